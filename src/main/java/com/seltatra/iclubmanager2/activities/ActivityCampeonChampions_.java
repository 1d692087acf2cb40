/*
 * Connects ActivityCampeonChampions to the activity_campeon_champions layout through
 * AndroidAnnotations. onCreate registers this activity as a listener on its own notifier, and
 * setContentView then triggers onViewChanged, which binds the five image and text fields and calls
 * initViews. It adds a close-only options menu, a class-keyed bean store and an intent builder. It
 * reads no intent extras, so the parent gets its data only through GlobalMethods.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityCampeonChampions_
    extends ActivityCampeonChampions
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_'s registration lands on it, then restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored and still reaches this listener, because the
        // instance notifier keeps it. This call is what finally runs initViews.
        setContentView(R.layout.activity_campeon_champions);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Only registers the listener; there are no extras to inject here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every content-view change notifies again, which rebinds the fields and reruns initViews,
     * including the trophy insert unless isRecreated is set.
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

    public static ActivityCampeonChampions_.IntentBuilder_ intent(Context context) {
        return new ActivityCampeonChampions_.IntentBuilder_(context);
    }

    public static ActivityCampeonChampions_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityCampeonChampions_.IntentBuilder_(fragment);
    }

    public static ActivityCampeonChampions_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityCampeonChampions_.IntentBuilder_(fragment);
    }

    /**
     * Returns null for a class never put; putting the same class twice keeps only the last bean.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T>  void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Fields are assigned even when an id is missing, leaving null. initViews runs last so inicio
     * sees the bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        trophyImage = ((ImageView) hasViews.internalFindViewById(R.id.trophy_image));
        competitionName = ((TextView) hasViews.internalFindViewById(R.id.competition_name));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.flag_image));
        teamName = ((TextView) hasViews.internalFindViewById(R.id.team_name));
        escudoImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image));
        initViews();
    }

    /**
     * Inflates close_only_menu, which is matched by onOptionsItemSelected handling only home and
     * close.
     */
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes to homeButtonPressed, which calls onBackPressed and so ends in finish. Handled
     * items return true and others go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityCampeonChampions_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCampeonChampions_.class);
        }

        /**
         * Takes the fragment's host activity as the context and keeps the fragment as the result
         * target.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCampeonChampions_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCampeonChampions_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the result target in order: androidx fragment, then platform fragment, then
         * Activity context. A non-Activity context falls back to startActivity and cannot receive
         * a result.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
