/*
 * Concrete activity built on ActivityCargarPartida that inflates its layout, binds the list and
 * loading views, and only then calls initViews. onCreate installs this instance's
 * OnViewChangedNotifier while the parent's onCreate runs, and init_ registers this activity as a
 * listener on it. Each setContentView variant then fires onViewChanged, which looks up the views.
 * Static intent methods return a builder that launches the screen from a context or from either
 * kind of fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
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

public final class ActivityCargarPartida_ extends ActivityCargarPartida
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate and the previous one is
        // restored, so the listener registration lands on this activity's notifier without
        // affecting others.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; this call triggers onViewChanged, so the views are
        // bound and initViews runs at this point.
        setContentView(R.layout.activity_cargar_partida);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id) );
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

    public static ActivityCargarPartida_.IntentBuilder_ intent(Context context) {
        return new ActivityCargarPartida_.IntentBuilder_( context);
    }
    /**
     * Per-instance store for getBean and putBean; getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static ActivityCargarPartida_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityCargarPartida_.IntentBuilder_( fragment);
    }

    public static ActivityCargarPartida_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityCargarPartida_.IntentBuilder_( fragment);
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
        // Both fields must be set before initViews, which uses listView during setup; the load
        // task uses loadingView later.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initViews arrives here and finishes the activity through
            // onBack.
            case android.R.id.home:
                onBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityCargarPartida_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCargarPartida_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityCargarPartida_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCargarPartida_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in order: support fragment, platform fragment, then the context if
         * it is an Activity. A non-Activity context falls back to startActivity, where no request
         * code is used and so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    }

}
