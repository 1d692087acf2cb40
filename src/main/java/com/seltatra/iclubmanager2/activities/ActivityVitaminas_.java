/*
 * Connects ActivityVitaminas to its layout and intent extras and lets callers launch it. onCreate
 * installs this instance's notifier, registers for view changes and copies the id_manager and
 * showOnlyPremium extras before super.onCreate runs. It then restores the previous notifier and
 * sets the layout. Every setContentView overload notifies, so onViewChanged binds the three views
 * and calls initViews, which starts billing. The home menu item goes to onBack, and the nested
 * IntentBuilder_ writes the same extra keys and picks how to start the activity.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityVitaminas_
    extends ActivityVitaminas
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These key literals must match the ones used in injectExtras_ and in the builder setters.
     */
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String SHOW_ONLY_PREMIUM_EXTRA = "showOnlyPremium";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this instance's notifier goes in
        // first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate, so id_manager and showOnlyPremium are set
        // before any base-class code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only once this call notifies; before it, mainLayout, listView and
        // loadingView are null.
        setContentView(R.layout.activity_vitaminas);
    }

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
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews relies on all three fields: inicio uses listView and loadingView straight
        // away, and mainLayout anchors every snackbar.
        mainLayout = ((View) hasViews.internalFindViewById(R.id.main_layout));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, routed through onBack so that close can set the BUY_ITEMS
        // result; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBack();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id_manager")) {
                id_manager = extras_.getInt("id_manager");
            }
            // Read as a boolean; a missing key keeps the current value, which is false on first
            // creation.
            if (extras_.containsKey("showOnlyPremium")) {
                showOnlyPremium = extras_.getBoolean("showOnlyPremium");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects the extras so the fields match a replacement intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityVitaminas_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityVitaminas_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityVitaminas_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch path is tried in order: support fragment, then platform fragment, then an
         * Activity context. A plain Context starts the activity without a request code, so the
         * BUY_ITEMS result cannot reach the caller.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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

        public ActivityVitaminas_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra("id_manager", id_manager);
        }

        /**
         * Stored as a boolean extra, matching the getBoolean read in injectExtras_.
         */
        public ActivityVitaminas_.IntentBuilder_ showOnlyPremium(boolean showOnlyPremium) {
            return super.extra("showOnlyPremium", showOnlyPremium);
        }

    }

}
