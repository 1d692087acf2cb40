/*
 * Extends ActivityCampeones to bind it to its layout, intent extras and options menu through the
 * AndroidAnnotations API. onCreate registers this activity with its own OnViewChangedNotifier,
 * reads the id_miequipo extra, then restores the previous notifier and sets the layout. Every
 * setContentView overload fires that notifier, which calls onViewChanged; onViewChanged assigns
 * the view fields, attaches the league-button clicks and finally calls initViews. IntentBuilder_
 * starts the screen from a Context or from either fragment type and carries the team id as an
 * extra.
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

public final class ActivityCampeones_
    extends ActivityCampeones
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same literal is used as the key in IntentBuilder_.id_miequipo, so both must change
     * together.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class; getBean returns null for a class that was never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes registrations done in init_ land here; the
        // previous notifier is put back so that registrations elsewhere are undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView still notifies this
        // activity's own notifier, so views are bound and initViews runs within onCreate.
        setContentView(R.layout.activity_campeones);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later layout change re-runs onViewChanged, which rebinds the views and calls
        // initViews again.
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

    public static ActivityCampeones_ .IntentBuilder_ intent(Context context) {
        return new ActivityCampeones_ .IntentBuilder_(context);
    }

    public static ActivityCampeones_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityCampeones_ .IntentBuilder_(fragment);
    }

    public static ActivityCampeones_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ActivityCampeones_ .IntentBuilder_(fragmentSupport);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the league buttons are null-checked; the other views are used without a check in
        // initViews.
        listView = hasViews.internalFindViewById(R.id.list_view);
        segmentedModo = hasViews.internalFindViewById(R.id.segmented_modo);
        segmentedCompetition = hasViews.internalFindViewById(R.id.segmented_competition);
        segmentedCompetitionBThree = hasViews.internalFindViewById(R.id.segmented_competition_b_three);
        buttonLigaOne = hasViews.internalFindViewById(R.id.button_liga_one);
        buttonLigaTwo = hasViews.internalFindViewById(R.id.button_liga_two);
        buttonLigaThree = hasViews.internalFindViewById(R.id.button_liga_three);
        buttonLigaFour = hasViews.internalFindViewById(R.id.button_liga_four);
        if (buttonLigaOne!= null) {
            buttonLigaOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCampeones_ .this.botonLigaOnePressed();
                }
            });
        }
        if (buttonLigaTwo!= null) {
            buttonLigaTwo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCampeones_ .this.botonLigaTwoPressed();
                }
            });
        }
        if (buttonLigaThree!= null) {
            buttonLigaThree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCampeones_ .this.botonLigaThreePressed();
                }
            });
        }
        if (buttonLigaFour!= null) {
            buttonLigaFour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCampeones_ .this.botonLigaFourPressed();
                }
            });
        }
        // Runs last, because inicio uses every field assigned above.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow and the close item are consumed here; all other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without the extra, id_miequipo keeps its current value, which is 0 on first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates id_miequipo, but the list is not rebuilt, so DTOs already created
        // keep the old team id.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityCampeones_ .IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ActivityCampeones_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityCampeones_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), ActivityCampeones_ .class);
            this.fragmentSupport = fragmentSupport;
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context; a
         * plain Context can only call startActivity, so no result is delivered back in that case.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
         * Stores the team id under the key that injectExtras_ reads.
         */
        public ActivityCampeones_ .IntentBuilder_ id_miequipo(int id_miequipo) {
            return ((ActivityCampeones_ .IntentBuilder_) super.extra("id_miequipo", id_miequipo));
        }

    }

}
