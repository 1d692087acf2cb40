/*
 * Subclass of ActivityEntrenamiento that connects it to AndroidAnnotations. Creation reads
 * id_miequipo, id_manager and jugando_competicion from the intent extras and installs this
 * activity's notifier. It then sets the layout, which fires onViewChanged to bind the list, the
 * cost text and the ad banner and to call initViews. The options menu maps home, help and close to
 * the parent's handlers. The nested IntentBuilder_ writes the three extras under the same keys
 * that are read back here and starts the screen from a Context or either kind of Fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityEntrenamiento_
    extends ActivityEntrenamiento
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Must match the literals the IntentBuilder_ setters write below; injectExtras_ reads the
     * values back under these keys.
     */
    public static final String JUGANDO_COMPETICION_EXTRA = "jugando_competicion";
    public static final String ID_MANAGER_EXTRA = "id_manager";
    public static final String ID_MIEQUIPO_EXTRA = "id_miequipo";
    /**
     * Fired by every setContentView overload, so its registered listener, this activity, rebinds
     * its views each time the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store behind getBean and putBean, with one entry per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that init_ registers the activity with it. The previous
        // one is restored after super.onCreate so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reads the extras before super.onCreate and before the layout is set, so the three ids
        // are already filled when initViews runs from onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which starts the whole screen setup.
        setContentView(R.layout.activity_entrenamiento);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ActivityEntrenamiento_.IntentBuilder_ intent(Context context) {
        return new ActivityEntrenamiento_.IntentBuilder_(context);
    }

    public static ActivityEntrenamiento_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityEntrenamiento_.IntentBuilder_(fragment);
    }

    public static ActivityEntrenamiento_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ActivityEntrenamiento_.IntentBuilder_(fragmentSupport);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends Object> T getBean(Class<T> beanClazz) {
        // Gives null for a class never stored, and the cast is unchecked.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // initViews uses listView, datoCoste and adView, so all three are bound before it is
        // called. An id missing from the layout leaves its field null.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        datoCoste = ((TextView) hasViews.internalFindViewById(R.id.dato_coste));
        adView = ((AdView) hasViews.internalFindViewById(R.id.ad_view));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Home goes through onBackPressed, and both it and close end in close(), so player data
        // and cost are saved on either path.
        if (itemId_ == android.R.id.home) {
            homeButtonPressed();
            return true;
        }
        if (itemId_ == R.id.help_button) {
            onHelpButtonPressed();
            return true;
        }
        if (itemId_ == R.id.close_button) {
            onCloseButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field at its current value, which is 0 on first creation. For
        // example, starting without id_manager leaves id_manager at 0.
        if (extras_ != null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
            if (extras_.containsKey(JUGANDO_COMPETICION_EXTRA)) {
                jugando_competicion = extras_.getInt(JUGANDO_COMPETICION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent. Views and lists already built
        // by initViews are not rebuilt.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityEntrenamiento_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEntrenamiento_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityEntrenamiento_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), ActivityEntrenamiento_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same launch order as the other builders: support fragment, then platform fragment,
            // then an Activity context through ActivityCompat. Otherwise it falls back to a plain
            // start with no result.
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
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra and returns the builder for chaining. For example,
         * intent(ctx).id_miequipo(7).id_manager(2) leaves jugando_competicion unset, so it reads
         * as 0.
         */
        public ActivityEntrenamiento_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra("id_miequipo", id_miequipo);
        }

        public ActivityEntrenamiento_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra("id_manager", id_manager);
        }

        public ActivityEntrenamiento_.IntentBuilder_ jugando_competicion(int jugando_competicion) {
            return super.extra("jugando_competicion", jugando_competicion);
        }

    }

}
