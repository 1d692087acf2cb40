/*
 * Connects ActivityVerRival to its layout, its intent extras and its options menu. onCreate
 * installs this instance's OnViewChangedNotifier, registers with it and copies the intent extras
 * into the inherited fields before super.onCreate runs. It then restores the previous notifier and
 * sets the layout. Each setContentView overload fires the notifier, whose onViewChanged callback
 * binds the views and calls initViews. The nested IntentBuilder_ lets callers put the same extra
 * keys into an Intent and launch the activity from a context, an activity or either fragment type.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.views.StarsView;
import com.seltatra.iclubmanager2.views.TacticBlackboardView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityVerRival_
    extends ActivityVerRival
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys; injectExtras_ and the builder setters use their own literals, which must stay
     * equal to these.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String JUGANDO_COMPETICION_EXTRA = "jugando_competicion";
    public final static String MODO_VISTA_EXTRA = "modo_vista";
    public final static String ID_RIVAL_EXTRA = "id_rival";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    /**
     * Notifier owned by this instance; init_ registers against it, and that is what later routes
     * setContentView to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store behind getBean and putBean, keyed by class, so each class holds at most one bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current at that moment, so this instance's
        // notifier is installed first and the previous one is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the inherited fields already hold the
        // intent values when the base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds the views and calls initViews; until
        // this call the view fields are still null.
        setContentView(R.layout.activity_ver_rival);
    }

    /**
     * The cast is unchecked, so a wrong view type only fails with a ClassCastException where the
     * caller casts the result.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after the layout is attached, so the views are
        // rebound and initViews runs again on each call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for this class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is absent from the current layout, so any of
        // these fields can end up null; initViews runs only after all six have been assigned.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        averageStarsView = ((StarsView) hasViews.internalFindViewById(R.id.average_stars_view));
        escudoImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image));
        teamName = ((TextView) hasViews.internalFindViewById(R.id.team_name));
        tacticsBlackboardView = ((TacticBlackboardView) hasViews.internalFindViewById(R.id.tactics_blackboard_view));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, help and close are handled here and return true; any other item falls through to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;

            case R.id.help_button:
                onHelpButtonPressed();
                return true;

            case R.id.close_button:
                onCloseButtonPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present, so a missing extra leaves the field at its
            // previous value (0 on first creation) instead of resetting it.
            if (extras_.containsKey("id_rival")) {
                id_rival = extras_.getInt("id_rival");
            }
            if (extras_.containsKey("id_miequipo")) {
                id_miequipo = extras_.getInt("id_miequipo");
            }
            if (extras_.containsKey("id_manager")) {
                id_manager = extras_.getInt("id_manager");
            }
            if (extras_.containsKey("jugando_competicion")) {
                jugando_competicion = extras_.getInt("jugando_competicion");
            }
            if (extras_.containsKey("modo_vista")) {
                modo_vista = extras_.getInt("modo_vista");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps the fields in step with the replacement intent; a key absent
        // from the new intent keeps its old value.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the matching constructor; startForResult uses
         * it to route the result back to that fragment.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityVerRival_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity() is null for a fragment that is not attached, which would leave the
            // builder without a context.
            super(fragment.getActivity(), ActivityVerRival_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityVerRival_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in this order: support fragment (lastOptions is not
            // passed), then platform fragment, then an Activity context. A plain Context can only
            // call startActivity, so requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public ActivityVerRival_.IntentBuilder_ id_rival(int id_rival) {
            // Each setter stores one int extra under the key that injectExtras_ reads and returns
            // the builder for chaining, e.g. intent(ctx).id_rival(5).modo_vista(1).
            return super.extra("id_rival", id_rival);
        }

        public ActivityVerRival_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra("id_miequipo", id_miequipo);
        }

        public ActivityVerRival_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra("id_manager", id_manager);
        }

        public ActivityVerRival_.IntentBuilder_ jugando_competicion(int jugando_competicion) {
            return super.extra("jugando_competicion", jugando_competicion);
        }

        public ActivityVerRival_.IntentBuilder_ modo_vista(int modo_vista) {
            return super.extra("modo_vista", modo_vista);
        }

    }

}
