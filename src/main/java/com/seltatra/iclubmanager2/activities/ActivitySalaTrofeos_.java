/*
 * Subclass of ActivitySalaTrofeos that injects the id_manager extra, binds listView and
 * segmentedModo from activity_sala_trofeos, and routes the up and close menu items to the parent's
 * handlers. onCreate reads the extras first, runs the parent's onCreate, then sets the layout.
 * That setContentView call notifies this instance's notifier, whose onViewChanged binds the two
 * views and calls initViews. IntentBuilder_ builds the matching launch intent, so id_manager
 * reaches the parent only if the caller set that key.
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

public final class ActivitySalaTrofeos_ extends ActivitySalaTrofeos implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Shared by IntentBuilder_.id_manager and injectExtras_; without this key id_manager stays 0
     * and the trophy queries run for that value.
     */
    public final static String ID_MANAGER_EXTRA = "id_manager";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier while init_ runs ties the listener registration to this
        // activity; the old notifier is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // id_manager is set here, before any of the parent's setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and therefore initViews, so the trophy
        // list is loaded only after this line.
        setContentView(R.layout.activity_sala_trofeos);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The requested type is cast unchecked; a wrong type surfaces as ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds both views and calls initViews again, which reloads the
        // trophies.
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

    public static ActivitySalaTrofeos_.IntentBuilder_ intent(Context context) {
        return new ActivitySalaTrofeos_.IntentBuilder_(context);
    }

    public static ActivitySalaTrofeos_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivitySalaTrofeos_.IntentBuilder_(fragment);
    }

    public static ActivitySalaTrofeos_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivitySalaTrofeos_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanImplementationClass) {
        // Yields null for a class with no stored bean.
        return ((T) beans_.get(beanImplementationClass));
    }

    @Override
    public <T> void putBean(Class<T> beanImplementationClass, T bean) {
        beans_.put(beanImplementationClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be assigned before initViews, since inicio calls methods on
        // segmentedModo and configureListView sets the adapter on listView.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu offers only a close item; the up arrow comes from the action bar configured in
        // initViews.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Up and close are consumed and handled by the parent; other ids go to the superclass.
        if (itemId_ == android.R.id.home) {
            homeButtonPressed();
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
        // A missing bundle or missing key leaves id_manager untouched.
        if (extras_!= null) {
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Updates id_manager from a new intent without reloading the list.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivitySalaTrofeos_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivitySalaTrofeos_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is read at construction, so a fragment not yet attached gives a null
            // context.
            super(fragment.getActivity(), ActivitySalaTrofeos_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivitySalaTrofeos_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then the context as an
            // Activity. A non-Activity context falls back to startActivity, and no result comes
            // back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
         * Writes the key that injectExtras_ reads into id_manager.
         */
        public ActivitySalaTrofeos_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }
    }

}
