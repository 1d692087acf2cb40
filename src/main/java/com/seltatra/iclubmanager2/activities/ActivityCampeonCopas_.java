/*
 * Subclass that Intents built here start, and that wires layout, views and menu through the
 * AndroidAnnotations runtime. During onCreate it installs its own OnViewChangedNotifier, so init_
 * registers this activity as a listener on that notifier. Each later setContentView fires the
 * notifier, which calls onViewChanged; that method looks up the twenty row views and then calls
 * initViews. The static intent methods return an IntentBuilder_ that can start this class from a
 * Context, a platform Fragment or a support Fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public final class ActivityCampeonCopas_
        extends ActivityCampeonCopas
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only, and reaches this activity because init_ registers the
     * listener while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class: putBean replaces any earlier bean of the same class, and getBean
     * returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static ActivityCampeonCopas_.IntentBuilder_ intent(Context context) {
        return new ActivityCampeonCopas_.IntentBuilder_(context);
    }

    public static ActivityCampeonCopas_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityCampeonCopas_.IntentBuilder_(fragment);
    }

    public static ActivityCampeonCopas_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityCampeonCopas_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ and super.onCreate, because registerOnViewChangedListener
        // attaches to whichever notifier is current; restoring the previous one afterwards keeps
        // later registrations off this activity. setContentView comes last, so the base onCreate
        // has run before the views are bound and initViews is reached.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_campeon_copas);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is set, so the view fields are bound again and
     * initViews runs again for any new content.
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

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All twenty fields are bound by id before initViews, because inicio writes to them
        // directly.
        trophyImage1 = (ImageView) hasViews.internalFindViewById(R.id.trophy_image_1);
        competitionName1 = (TextView) hasViews.internalFindViewById(R.id.competition_name_1);
        flagImage1 = (ImageView) hasViews.internalFindViewById(R.id.flag_image_1);
        teamName1 = (TextView) hasViews.internalFindViewById(R.id.team_name_1);
        escudoImage1 = (ImageView) hasViews.internalFindViewById(R.id.escudo_image_1);
        trophyImage2 = (ImageView) hasViews.internalFindViewById(R.id.trophy_image_2);
        competitionName2 = (TextView) hasViews.internalFindViewById(R.id.competition_name_2);
        flagImage2 = (ImageView) hasViews.internalFindViewById(R.id.flag_image_2);
        teamName2 = (TextView) hasViews.internalFindViewById(R.id.team_name_2);
        escudoImage2 = (ImageView) hasViews.internalFindViewById(R.id.escudo_image_2);
        trophyImage3 = (ImageView) hasViews.internalFindViewById(R.id.trophy_image_3);
        competitionName3 = (TextView) hasViews.internalFindViewById(R.id.competition_name_3);
        flagImage3 = (ImageView) hasViews.internalFindViewById(R.id.flag_image_3);
        teamName3 = (TextView) hasViews.internalFindViewById(R.id.team_name_3);
        escudoImage3 = (ImageView) hasViews.internalFindViewById(R.id.escudo_image_3);
        trophyImage4 = (ImageView) hasViews.internalFindViewById(R.id.trophy_image_4);
        competitionName4 = (TextView) hasViews.internalFindViewById(R.id.competition_name_4);
        flagImage4 = (ImageView) hasViews.internalFindViewById(R.id.flag_image_4);
        teamName4 = (TextView) hasViews.internalFindViewById(R.id.team_name_4);
        escudoImage4 = (ImageView) hasViews.internalFindViewById(R.id.escudo_image_4);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Adds the close_only_menu items, whose close_button is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home (the up arrow) and the close button both end by finishing the screen; any other
        // item falls through to the base class.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Holds at most one fragment, set by the constructor used, so that startForResult can deliver
     * the result to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ActivityCampeonCopas_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCampeonCopas_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context is taken from fragment.getActivity(), so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), ActivityCampeonCopas_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCampeonCopas_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is preferred, then the platform fragment; only if neither is
            // set is the context used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can start for a result; any other context starts the screen
                    // plainly, which drops requestCode, so no result comes back.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent , lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
