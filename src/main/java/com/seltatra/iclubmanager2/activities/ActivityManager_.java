/*
 * Adds extra injection, view and click binding, and menu handling to ActivityManager. onCreate
 * makes this instance's notifier current, registers the activity and copies the four int extras
 * into the base fields. It then runs the base onCreate, restores the notifier and sets the
 * activity_manager layout. Setting the layout triggers onViewChanged, which binds the list, texts,
 * images and three buttons, attaches their click handlers and then calls initViews. IntentBuilder_
 * writes the extras read here and launches this activity from a Context or a Fragment, optionally
 * for a result.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import java.util.HashMap;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityManager_
    extends ActivityManager
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are read by injectExtras_ and written by the builder setters of the same name.
     * Both sides must match, or the field stays 0.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";

    public final static String JORNADA_ACTUAL_EXTRA = "jornada_actual";

    public final static String TEMPORADA_ACTUAL_EXTRA = "temporada_actual";

    public final static String ID_MANAGER_EXTRA = "id_manager";

    /**
     * Listeners registered while this notifier is current are attached to it. notifyViewChanged
     * calls only those.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Keyed by class, so one bean per class. getBean returns null for an unknown class.
     */
    private final java.util.Map<Class<?> , Object> beans_ = new HashMap();

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // init_ has to run while this notifier is current, so the registration attaches here
        // instead of to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the base class already has id_manager and
        // id_miequipo when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, then initViews and then inicio, so the database loads run
        // only after the views and extras are in place.
        setContentView(R.layout.activity_manager);
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {
        // No type check happens here; a wrong view type fails at the caller's cast. Unknown ids
        // return null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Attaches to the notifier made current in onCreate, not to a global one.
        injectExtras_();
    }

    @Override

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super ensures the new views exist when listeners look them up.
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
        // These are the fields inicio and the image updates write to. An id missing from the
        // layout leaves its field null.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        trophiesButton = ((Button) hasViews.internalFindViewById(R.id.trophies_button));
        championsButton = ((Button) hasViews.internalFindViewById(R.id.champions_button));
        managerNameText = ((TextView) hasViews.internalFindViewById(R.id.manager_name_text));
        levelImage = ((ImageView) hasViews.internalFindViewById(R.id.level_image));
        objectiveText = ((TextView) hasViews.internalFindViewById(R.id.objective_text));
        vitaminsButton = ((Button) hasViews.internalFindViewById(R.id.vitamins_button));
        trustImage = ((ImageView) hasViews.internalFindViewById(R.id.trust_image));
        // Each button gets a listener only if the layout contains it. The listeners forward to the
        // base class's handlers for trophies, champions and vitamins.
        if (trophiesButton!= null) {
            trophiesButton.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(View view) {
                    ActivityManager_.this.trophiesButtonPressed();
                }
            });
        }
        if (championsButton!= null) {
            championsButton.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(View view) {
                    ActivityManager_.this.championsButtonPressed();
                }
            });
        }
        if (vitaminsButton!= null) {
            vitaminsButton.setOnClickListener(new View.OnClickListener() {


                @Override

                public void onClick(View view) {
                    ActivityManager_.this.vitaminsButtonPressed();
                }
            });
        }
            // Called last, after every view and listener is set, because inicio writes straight
            // into managerNameText, objectiveText and the images.
            initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The close_help_menu adds the help item that the selection handler below routes to
        // helpButtonPressed.
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // The home arrow goes through onBackPressed, which the base class overrides to close. So
        // both home and close set result 2013, while help opens the help screen with type 11.
        if (i == android.R.id.home) {
            homeButtonPressed();
            return true;
        } else {
            if (i == R.id.close_button) {
                onCloseButtonPressed();
                return true;
            } else {
                if (i == R.id.help_button) {
                    helpButtonPressed();
                    return true;
                } else {
                    // Unmatched items go to the base handler, and its result is returned.
                    return super.onOptionsItemSelected(item);
                }
            }
        }
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, all four fields keep their current values.
        if (extras_!= null) {
            // A key is copied only if present, so a partial intent leaves the other fields
            // untouched.
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(JORNADA_ACTUAL_EXTRA)) {
                jornada_actual = extras_.getInt(JORNADA_ACTUAL_EXTRA);
            }
            if (extras_.containsKey(TEMPORADA_ACTUAL_EXTRA)) {
                temporada_actual = extras_.getInt(TEMPORADA_ACTUAL_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
        }
    }

    @Override

    public void setIntent(Intent newIntent) {
        // Re-reads the extras from a replacement intent. The list, images and texts are not
        // refreshed.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityManager_.IntentBuilder_>
    {

        /**
         * Exactly one of these is set only by the fragment constructors. The Context constructor
         * leaves both null, so launching then depends on the context type.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;

        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityManager_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityManager_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityManager_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, platform fragment, Activity context, then plain
            // Context. Only the first three route a result back to the launcher.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no result channel, so requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityManager_.IntentBuilder_ id_miequipo(int id_miequipo) {
            // Stores an int under its key and returns this builder, e.g.
            // intent(ctx).id_manager(7).temporada_actual(2).start().
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityManager_.IntentBuilder_ jornada_actual(int jornada_actual) {
            return super.extra(JORNADA_ACTUAL_EXTRA, jornada_actual);
        }

        public ActivityManager_.IntentBuilder_ temporada_actual(int temporada_actual) {
            return super.extra(TEMPORADA_ACTUAL_EXTRA, temporada_actual);
        }

        public ActivityManager_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

    }

}
