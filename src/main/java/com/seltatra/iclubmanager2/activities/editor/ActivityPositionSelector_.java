/*
 * Subclass that wires ActivityPositionSelector at runtime: onCreate registers it as a view-change
 * listener and reads the jugador extra before super.onCreate, and inflating the layout through any
 * of the setContentView overrides then notifies it, so onViewChanged binds recycler_view and runs
 * initViews. The static intent methods return an IntentBuilder_ that carries the player as the
 * jugador extra and starts the screen for a result from an activity, a platform fragment or an
 * androidx fragment. getBean and putBean share one map per activity instance, keyed by class.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Jugador;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds recycler_view for ActivityPositionSelector, reads the jugador extra and provides intent
 * builders to start it for a result.
 */
public final class ActivityPositionSelector_
        extends ActivityPositionSelector
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Key of the Parcelable player in the starting intent; the parent class puts the edited player
     * on its result intent under the same name, so the caller reads it back with this constant.
     */
    public final static String JUGADOR_EXTRA = "jugador";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backing store for getBean and putBean; it lives only as long as this activity instance.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers with it, then restores the
        // previous notifier once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, before the layout is inflated, so jugador is already set when
        // initViews reaches fillPositionList and splits its lista_posiciones.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating fires onViewChanged, which binds recyclerView and then runs initViews.
        setContentView(R.layout.activity_position_selector);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's target type decides this unchecked cast, so a mismatch throws
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate made current, which is onViewChangedNotifier_,
        // so the setContentView overrides reach this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified only after the view tree is attached, so findViewById in onViewChanged can find
        // recycler_view; every setContentView call rebinds and reruns initViews, which rebuilds
        // both lists from jugador.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActivityPositionSelector_.IntentBuilder_ intent(Context context) {
        return new ActivityPositionSelector_.IntentBuilder_(context);
    }

    public static ActivityPositionSelector_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityPositionSelector_.IntentBuilder_(fragment);
    }

    public static ActivityPositionSelector_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityPositionSelector_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns whatever putBean stored for that class, or null for a class never put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before initViews so configureRecyclerView can set its layout manager and adapter
        // on it.
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow calls onBack, which finishes. The caller gets the result set by the
            // last tap, or RESULT_CANCELED when nothing was changed.
            case android.R.id.home:
                onBack();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(JUGADOR_EXTRA)) {
                // The parcel is read back as a Jugador, so another Parcelable type under this key
                // throws ClassCastException here.
                jugador = ((Jugador) extras_.getParcelable(JUGADOR_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra when the intent is replaced; the grid is not rebuilt, since initViews
        // only runs from onViewChanged.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Only one of these two fields is set, by whichever constructor was used; both stay null
         * for the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityPositionSelector_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityPositionSelector_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityPositionSelector_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The androidx fragment is tried first, then the platform fragment, then the context;
            // each fragment path routes the result to that fragment's onActivityResult.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // From a non-Activity context the requestCode is dropped and the edited
                        // player is never delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityPositionSelector_.IntentBuilder_ jugador(Jugador jugador) {
            // Stores the player as a Parcelable under JUGADOR_EXTRA, which injectExtras_ reads
            // back when the screen starts.
            return super.extra(JUGADOR_EXTRA, jugador);
        }
    }
}
