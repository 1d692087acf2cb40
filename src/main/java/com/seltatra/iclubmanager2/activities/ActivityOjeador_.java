/*
 * Screen that receives a team id, a manager id and a matchday index as intent extras and hands a
 * bound layout to the base activity's own logic. onCreate first makes this activity's notifier the
 * current one, so init_ can register the activity as its listener and copy the extras into fields
 * before the base onCreate runs. Setting the content view then fires onViewChanged, which looks up
 * the views, wires the reports button and calls initViews. The nested IntentBuilder_ writes extras
 * under the same key constants that injectExtras_ reads, so launching through it fills those
 * fields.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOjeador_
    extends ActivityOjeador
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners that are told when the content view is set; onViewChanged is the only
     * one this class registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Simple per-activity store keyed by class; nothing here fills it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and the base onCreate, so listeners
        // registered during that window land on this activity's notifier. It is restored before
        // setContentView, which notifies the instance field directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers view binding; anything in the base onCreate
        // that touches the bound view fields would still see null.
        setContentView(R.layout.activity_ojeador);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong type only fails with ClassCastException where
        // the result is assigned. A missing id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-notifies, so replacing the content re-binds every view
        // field and runs initViews again.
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

    public static ActivityOjeador_.IntentBuilder_ intent(Context context) {
        return new ActivityOjeador_.IntentBuilder_(context);
    }

    public static ActivityOjeador_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityOjeador_.IntentBuilder_(fragment);
    }

    public static ActivityOjeador_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityOjeador_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put with the same class replaces the first bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup leaves the field null if the id is not in the current layout.
        listView = hasViews.internalFindViewById(R.id.list_view);
        requestReportsButton = hasViews.internalFindViewById(R.id.request_reports_button);
        datoDinero = ((TextView) hasViews.internalFindViewById(R.id.dato_dinero));
        layoutDatoPresupuesto = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_dato_presupuesto));
        // The click listener is attached only when the button exists in the layout, so a layout
        // without it is tolerated.
        if (requestReportsButton!= null) {
            requestReportsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOjeador_.this.requestReportsButtonPressed();
                }

            }
            );
        }
        // Runs last so that initViews sees every field already bound.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        // The menu is inflated before the base call, so the base class can still alter or add
        // items; its return value decides whether the menu shows.
        boolean retVal = super.onCreateOptionsMenu(menu);
        return retVal;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home, close and help items are consumed here; any other id goes to the base
        // class.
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
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only if its key is present, so absent extras keep whatever
            // value the field already had.
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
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
        // Replacing the intent re-reads the extras, so a newly set intent updates the three
        // fields.
        injectExtras_();
    }

    /**
     * These keys are shared by the builder setters and injectExtras_; changing one side alone
     * would stop the value from arriving.
     */
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String INDICE_JORNADA_EXTRA = "indice_jornada";
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOjeador_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityOjeador_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityOjeador_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityOjeador_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in order: support fragment, then framework fragment, then
            // an Activity context. A plain Context falls back to startActivity, where requestCode
            // is ignored and no result comes back. The support-fragment path does not pass
            // lastOptions.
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

        public ActivityOjeador_.IntentBuilder_ id_miequipo(int id_miequipo) {
            // Stores an int extra under the team-id key and returns this builder for chaining.
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityOjeador_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        public ActivityOjeador_.IntentBuilder_ indice_jornada(int indice_jornada) {
            return super.extra(INDICE_JORNADA_EXTRA, indice_jornada);
        }

    }

}
