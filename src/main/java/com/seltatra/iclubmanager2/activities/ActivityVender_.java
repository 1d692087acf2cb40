/*
 * Wires up ActivityVender at runtime. onCreate copies the launching intent's integer extras into
 * the parent's fields. Loading activity_vender through setContentView then notifies the registered
 * listener, which finds the button, list and ad views, attaches the button's click handler and
 * calls initViews. A static IntentBuilder_ lets callers set the four extras by name and start the
 * screen from a Context or from either kind of Fragment. Menu selections are routed to the
 * parent's home, close and help handlers, and a class-keyed map holds beans.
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
import android.widget.Button;
import android.widget.ListView;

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

public final class ActivityVender_
    extends ActivityVender
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String JORNADA_EXTRA = "jornada";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String INDICE_JORNADA_EXTRA = "indice_jornada";
    /**
     * Owned by this activity only; each setContentView override fires it, so every content change
     * repeats the view lookup in onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class: putBean with the same class replaces the earlier bean, and
     * getBean returns null for a class never put.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration inside init_ lands on this
        // activity's notifier. It is restored after super.onCreate so later components register on
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in the parent's fields when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes last because it triggers onViewChanged and then initViews, which therefore sees
        // both the injected extras and the looked-up views.
        setContentView(R.layout.activity_vender);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any setContentView variant a second time runs the lookups and initViews again.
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

    public static ActivityVender_.IntentBuilder_ intent(Context context) {
        return new ActivityVender_.IntentBuilder_(context);
    }

    public static ActivityVender_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityVender_.IntentBuilder_(fragment);
    }

    public static ActivityVender_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityVender_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast; this is correct only if putBean stored an instance of the same class
        // under that key.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can yield null if the current layout lacks the id; the button is checked
        // before a listener is attached, while the list and ad fields take whatever is found.
        mostrarButton = hasViews.internalFindViewById(R.id.mostrar_button);
        listView = (ListView) hasViews.internalFindViewById(R.id.list_view);
        adView = hasViews.internalFindViewById(R.id.ad_view);
        if (mostrarButton!= null) {
            mostrarButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityVender_.this.mostrarButtonPressed();
                }
            }
            );
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The close/help menu is inflated before delegating, so super sees the items already
        // added.
        menuInflater.inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home, close and help ids are consumed and return true; any other item falls
        // through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
            case R.id.help_button:
                helpButtonPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras at all, every field keeps its previous value. Each key is also checked on
        // its own, so a missing key leaves only that field unchanged.
        if (extras_!= null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(JORNADA_EXTRA)) {
                jornada = extras_.getInt(JORNADA_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
            if (extras_.containsKey(INDICE_JORNADA_EXTRA)) {
                indice_jornada = extras_.getInt(INDICE_JORNADA_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras, so a new intent overwrites exactly the fields it carries.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityVender_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on which constructor built the builder;
         * startForResult uses them to choose the caller.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityVender_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityVender_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityVender_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, Activity context; a plain
            // Context falls back to startActivity, which carries no request code, so no result
            // comes back.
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

        public ActivityVender_.IntentBuilder_ id_miequipo(int id_miequipo) {
            // Stored as an int under the same key that injectExtras_ reads, so builder calls and
            // injected fields stay paired.
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityVender_.IntentBuilder_ jornada(int jornada) {
            return super.extra(JORNADA_EXTRA, jornada);
        }

        public ActivityVender_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        public ActivityVender_.IntentBuilder_ indice_jornada(int indice_jornada) {
            return super.extra(INDICE_JORNADA_EXTRA, indice_jornada);
        }

    }

}
