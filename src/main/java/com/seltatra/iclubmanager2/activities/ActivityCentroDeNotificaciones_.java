/*
 * Concrete activity built on ActivityCentroDeNotificaciones that reads the id_manager extra,
 * inflates the message-centre layout, binds the list and ad views, and then calls initViews. init_
 * registers this activity for view-change callbacks and injects the extras before the parent's
 * onCreate. That way id_manager is set before setContentView triggers onViewChanged and inicio
 * queries the messages. It also adds a close-only menu and a builder that launches the screen with
 * the manager id.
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
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityCentroDeNotificaciones_
        extends ActivityCentroDeNotificaciones
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Key shared by injectExtras_ and IntentBuilder_.id_manager; both must use it for the id to
     * arrive.
     */
    public static final String ID_MANAGER_EXTRA = "id_manager";


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate and the previous one is
        // restored, so the listener registered in init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, which binds the views and
        // runs initViews.
        setContentView(R.layout.activity_centro_notificaciones);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id) );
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

    public static ActivityCentroDeNotificaciones_.IntentBuilder_ intent(Context context) {
        return new ActivityCentroDeNotificaciones_.IntentBuilder_( context);
    }
    /**
     * Per-instance store for getBean and putBean; getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static ActivityCentroDeNotificaciones_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityCentroDeNotificaciones_.IntentBuilder_( fragment);
    }

    public static ActivityCentroDeNotificaciones_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityCentroDeNotificaciones_.IntentBuilder_( fragment);
    }



    @Override
    public <T> T getBean(Class<T> clazz){
        return(T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean){
        beans_.put(clazz,bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        // adView must be bound before initViews, since showHideAds in inicio uses it straight
        // away.
        adView = ((com.google.android.gms.ads.AdView) hasViews.internalFindViewById(R.id.ad_view));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the close button item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // close_button and the home arrow both end in finish(), the home route going through
        // onBackPressed.
        switch (item.getItemId()) {
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
            case android.R.id.home:
                homeButtonPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves id_manager unchanged when there are no extras or the key is missing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityCentroDeNotificaciones_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCentroDeNotificaciones_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityCentroDeNotificaciones_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCentroDeNotificaciones_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in order: support fragment, platform fragment, then the context if
         * it is an Activity. A non-Activity context falls back to startActivity, so the 2006
         * result from a tapped message cannot reach it.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
         * Stores the manager id under ID_MANAGER_EXTRA, which injectExtras_ reads back in the
         * launched activity.
         */
        public ActivityCentroDeNotificaciones_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }
    }

}
