/*
 * Binds the views of the activity_preferencias layout to the fields of ActivityPreferencias,
 * forwards their clicks and switch changes to its handler methods, and then calls initViews.
 * Binding runs through an OnViewChangedNotifier: onCreate registers this activity as its listener,
 * and each setContentView overload fires it, so onViewChanged follows every layout change. The
 * options menu adds a close item and routes home and close to the parent's handlers.
 * IntentBuilder_ starts the screen from a Context or from either kind of fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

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

public final class ActivityPreferencias_
    extends ActivityPreferencias
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for the BeanHolder contract, keyed by class; putBean for a class already present
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one, so the registration made in init_
        // lands on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires the notifier, which binds views and calls initViews, so
        // the parent's onCreate runs before any view field is assigned.
        setContentView(R.layout.activity_preferencias);
    }

    /**
     * Casts to whatever view type the assignment target has; a wrong type fails with
     * ClassCastException there, and an id absent from the layout gives null.
     */
    @SuppressWarnings({
        "uncheck"
    })
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is in place, so fields are rebound and listeners
     * reattached whenever the layout is replaced.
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

    public static ActivityPreferencias_ .IntentBuilder_ intent(Context context) {
        return new ActivityPreferencias_ .IntentBuilder_(context);
    }

    public static ActivityPreferencias_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityPreferencias_ .IntentBuilder_(fragment);
    }

    public static ActivityPreferencias_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityPreferencias_ .IntentBuilder_(supportFragment);
    }

    /**
     * Returns null when nothing was stored for the class; the cast is unchecked.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * A view missing from the layout leaves its field null and simply gets no listener.
     */
    public void onViewChanged(HasViews hasViews) {
        fondoVista = hasViews.internalFindViewById(R.id.fondo_vista);
        gameplayButton = hasViews.internalFindViewById(R.id.gameplay_button);
        currencyButton = hasViews.internalFindViewById(R.id.currency_button);
        soundEffectsSwitch = hasViews.internalFindViewById(R.id.sound_effects_switch);
        matchSoundSwitch = hasViews.internalFindViewById(R.id.match_sound_switch);
        if (gameplayButton!= null) {
            gameplayButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPreferencias_ .this.gameplayButtonPressed();
                }

            }
            );
        }
        if (currencyButton!= null) {
            currencyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPreferencias_ .this.currencyButtonPressed();
                }

            }
            );
        }
        if (soundEffectsSwitch!= null) {
            soundEffectsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ActivityPreferencias_ .this.soundEffectsSwitchChanged(compoundButton, ((boolean) isChecked));
                }

            }
            );
        }
        if (matchSoundSwitch!= null) {
            matchSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ActivityPreferencias_ .this.matchSoundSwitchChanged(compoundButton, ((boolean) isChecked));
                }

            }
            );
        }
        // Runs last so the parent's setup finds every field and listener already assigned.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // The close item is inflated first, and the parent's return value is kept.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Home and close are consumed here with true; any other id falls through to the parent.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            homeButtonPressed();
            return true;
        }
        if (itemId == R.id.close_button) {
            onCloseButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds intents aimed at ActivityPreferencias_; at most one of the two fragment fields is
     * set, and neither when built from a Context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityPreferencias_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityPreferencias_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as context, so the fragment has to be attached
            // when this runs.
            super(fragment.getActivity(), ActivityPreferencias_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityPreferencias_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses who launches: a support fragment first, then a platform fragment, then an
            // Activity context; the support fragment branch is the only one that drops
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
                        // A plain Context has no startActivityForResult, so this starts the screen
                        // normally and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
