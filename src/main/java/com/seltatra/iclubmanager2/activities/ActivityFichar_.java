/*
 * Extends ActivityFichar with its runtime wiring. It copies four intent extras into inherited
 * fields, inflates activity_fichar, binds the transfers button, the list and the segmented
 * control, and sends toolbar menu items to the parent's handlers. During onCreate it installs its
 * own view-change notifier, so setting the content view calls onViewChanged, which binds the views
 * and then calls initViews. The nested IntentBuilder_ lets other screens put those same extras on
 * an intent and start this activity, with or without a result.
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
import android.widget.Button;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityFichar_ extends ActivityFichar
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by IntentBuilder_ when writing and injectExtras_ when reading; a caller that
     * uses any other key string leaves the matching field untouched.
     */
    public static final String SHOULD_OPEN_MIS_OFERTAS_EXTRA = "shouldOpenMisOfertas";

    public static final String ID_MANAGER_EXTRA = "id_manager";

    public static final String JORNADA_EXTRA = "jornada";

    public static final String ID_MIEQUIPO_EXTRA = "id_miequipo";

    /**
     * Collects the listener registered in init_; the setContentView overloads notify it, so view
     * binding runs each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in before init_ so that
        // registerOnViewChangedListener(this) lands on this activity's notifier, and it is
        // restored after super.onCreate. Extras are injected before super.onCreate, so the fields
        // already hold their values when the parent runs; setContentView comes last and triggers
        // onViewChanged and then initViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fichar);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after the view is set, so onViewChanged runs on every content change,
     * not only the one in onCreate.
     */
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

    /**
     * Choose the overload that matches the caller, so that startForResult routes the result back
     * to that activity or fragment.
     */
    public static ActivityFichar_.IntentBuilder_ intent(Context context) {
        return new ActivityFichar_.IntentBuilder_(context);
    }

    public static ActivityFichar_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityFichar_.IntentBuilder_(fragment);
    }

    public static ActivityFichar_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityFichar_.IntentBuilder_(fragment);
    }

    /**
     * Returns null when nothing was stored under that class; the cast is unchecked, and a second
     * putBean for the same class replaces the first.
     */
    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout just set, and a missing id leaves its field null. Only
        // the transfers button gets a listener, and only when it exists; initViews runs after all
        // three fields are assigned.
        transfersButton = ((Button) hasViews.internalFindViewById(R.id.transfers_button));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        if (transfersButton!= null) {
            transfersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transfersButtonPressed();
                }
            });
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, close and help are consumed by returning true; any other item falls through to the
        // parent's handling.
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
        // Only keys present in the extras overwrite fields. For example, an intent carrying only
        // jornada changes jornada and leaves id_miequipo, id_manager and shouldOpenMisOfertas as
        // they were.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = (extras_.getInt(ID_MIEQUIPO_EXTRA));
            }
            if (extras_.containsKey(JORNADA_EXTRA)) {
                jornada = (extras_.getInt(JORNADA_EXTRA));
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = (extras_.getInt(ID_MANAGER_EXTRA));
            }
            if (extras_.containsKey(SHOULD_OPEN_MIS_OFERTAS_EXTRA)) {
                shouldOpenMisOfertas = (extras_.getBoolean(SHOULD_OPEN_MIS_OFERTAS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-runs injection so a replacement intent updates the fields, under the same
        // keep-if-absent rule.
        super.setIntent(intent);
        injectExtras_();
    }

    /**
     * Each setter adds one extra and returns the builder for chaining; the two fragment fields
     * record which fragment, if any, should receive the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityFichar_.IntentBuilder_>
    {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityFichar_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityFichar_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityFichar_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is the support fragment first (without launch options), then the
            // platform fragment, then an Activity context. A non-Activity context falls back to
            // plain startActivity, which ignores requestCode and delivers no result.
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

        public ActivityFichar_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityFichar_.IntentBuilder_ jornada(int jornada) {
            return super.extra(JORNADA_EXTRA, jornada);
        }

        public ActivityFichar_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        public ActivityFichar_.IntentBuilder_ shouldOpenMisOfertas(boolean shouldOpenMisOfertas) {
            return super.extra(SHOULD_OPEN_MIS_OFERTAS_EXTRA, shouldOpenMisOfertas);
        }

    }

}
