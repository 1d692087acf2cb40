/*
 * Injects the scorers screen's team, manager and current round from the launching Intent, binds
 * its list, ad, two segmented selectors and competition button, and maps its menu items. Control
 * runs from onCreate to init_ (register listener, read extras), then super.onCreate, then
 * setContentView, onViewChanged and finally initViews, so initViews can rely on both the extras
 * and the views. The builder's three setters write the keys that injectExtras_ reads, and any key
 * left out leaves its field unchanged.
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
import com.google.android.gms.ads.AdView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, menu actions and intent extras onto ActivityGoleadores. Start it
 * through intent(...) so the extras below are set.
 */
public final class ActivityGoleadores_ extends ActivityGoleadores implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Keys must match between the builder and injectExtras_; a caller filling a plain Intent has
     * to use these strings.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String JORNADA_ACTUAL_EXTRA = "jornada_actual";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean map behind getBean and putBean; getBean returns null for a class never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this listener on this instance's notifier; the previous one
        // is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the base class already sees the fields filled.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, which binds the views and then calls initViews.
        setContentView(R.layout.activity_goleadores);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong widget class fails at the caller's assignment, and a missing id
        // gives null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration has to precede setContentView, or notifyViewChanged would find no listener
        // and onViewChanged would never run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called after super so the layout's views exist when onViewChanged looks them up.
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
     * Typical use chains id_miequipo, id_manager and jornada_actual before launching.
     */
    public static ActivityGoleadores_.IntentBuilder_ intent(Context context) {
        return new ActivityGoleadores_.IntentBuilder_(context);
    }

    public static ActivityGoleadores_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityGoleadores_.IntentBuilder_(fragment);
    }

    public static ActivityGoleadores_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityGoleadores_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs after every setContentView. All fields must be bound before initViews, which is why it
     * is called last.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids not in activity_goleadores; only the competition button is
        // null-checked before use here.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        adView = ((AdView) hasViews.internalFindViewById(R.id.ad_view));
        segmentedDivision = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_division));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        buttonChooseCompetition = ((Button) hasViews.internalFindViewById(R.id.button_choose_competition));
        // The guard keeps a layout without that button from failing when the listener is set.
        if (buttonChooseCompetition != null) {
            buttonChooseCompetition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityGoleadores_.this.buttonChooseCompetitionPressed();
                }
            });
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // close_help_menu provides both help_button and close_button, which are handled below.
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Each handled id returns true to consume the click; the up arrow goes to
        // homeButtonPressed.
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
        if (extras_!= null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
            // A missing jornada_actual leaves the field at its previous value rather than setting
            // it to 0.
            if (extras_.containsKey(JORNADA_ACTUAL_EXTRA)) {
                jornada_actual = extras_.getInt(JORNADA_ACTUAL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // On a new Intent only the fields change; views are not re-bound and initViews does not
        // run again.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityGoleadores_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityGoleadores_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityGoleadores_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityGoleadores_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment (without lastOptions), then platform fragment, then
            // an Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nothing to deliver a result to, so this
                        // falls back to startActivity and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityGoleadores_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityGoleadores_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        /**
         * For example, jornada_actual(5) stores 5 under "jornada_actual", which injectExtras_
         * copies into the field before initViews runs.
         */
        public ActivityGoleadores_.IntentBuilder_ jornada_actual(int jornada_actual) {
            return super.extra(JORNADA_ACTUAL_EXTRA, jornada_actual);
        }
    }

}
