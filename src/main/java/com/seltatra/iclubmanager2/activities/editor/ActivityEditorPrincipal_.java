/*
 * Subclass of ActivityEditorPrincipal that is the screen actually started: it binds the views,
 * builds the options menu and provides intent builders. onCreate registers this object with an
 * OnViewChangedNotifier before super.onCreate and then sets the layout; every setContentView
 * override fires that notifier. onViewChanged then looks up listView and loadingView and calls
 * initViews, so the parent's setup always runs with its views in place. Menu selections are routed
 * to the parent's onBack and createMenuButtonPressed.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

public final class ActivityEditorPrincipal_ extends ActivityEditorPrincipal implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; calling notifyViewChanged on it reaches onViewChanged
     * below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, read with getBean and stored with putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate so the registration in
        // init_ lands on this activity's notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which binds the views and runs initViews.
        setContentView(R.layout.activity_editor_principal);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static ActivityEditorPrincipal_.IntentBuilder_ intent(Context context) {
        return new ActivityEditorPrincipal_.IntentBuilder_(context);
    }

    public static ActivityEditorPrincipal_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityEditorPrincipal_.IntentBuilder_(fragment);
    }

    public static ActivityEditorPrincipal_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityEditorPrincipal_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> beanClass) { return ((T) this.beans_.get(beanClass));
    }

    public<T extends Object> void putBean(Class<T> beanClass, T bean) { this.beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up from the layout just set; these fields must be filled before initViews, which
        // uses listView.
        this.listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        this.loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
        this.initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.editor_principal_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar up arrow closes the screen through onBack.
        if (itemId == android.R.id.home) {
            this.onBack();
            return true;
        }
        // Both handled items return true to mark the event consumed; anything else goes to the
        // superclass.
        if (itemId == R.id.create_button) {
            this.createMenuButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the intent that starts ActivityEditorPrincipal_, from a context, a platform fragment
     * or a support fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityEditorPrincipal_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEditorPrincipal_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorPrincipal_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorPrincipal_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment first, then the platform fragment, then an Activity
            // context; only these paths deliver a result. The support-fragment path does not pass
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
                        // A context that is not an Activity can only start the screen without
                        // waiting for a result, so requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
