/*
 * Subclass of ActivityResultados that fills in its view fields, click handlers, options menu and
 * intent extras at runtime, then hands control to the parent's initViews. In onCreate the intent
 * extras are copied into the inherited fields and the parent's onCreate runs. Then setContentView
 * notifies this instance's OnViewChangedNotifier, which calls back onViewChanged to look up each
 * view by id and attach listeners. The nested IntentBuilder_ is how callers start this screen. It
 * writes the same four extra keys that injectExtras_ later reads, so the key names must stay
 * matched on both sides.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.google.android.gms.ads.AdView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityResultados_ extends ActivityResultados implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Intent extra keys. Each one is written by the matching IntentBuilder_ method and read back
     * by injectExtras_, so renaming only one side silently leaves the field at its default.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String JORNADA_ACTUAL_EXTRA = "jornada_actual";
    public final static String JORNADA_EXTRA = "jornada";
    public final static String JUGANDO_COMPETICION_EXTRA = "jugando_competicion";
    /**
     * Per-instance notifier. The setContentView overloads fire it, and its listener is this
     * activity, registered in init_ while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by implementation class, holding at most one instance per class; a second
     * putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that registerOnViewChangedListener in init_
        // attaches to it; the previous notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so inherited fields such as jornada already hold
        // the caller's values while the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the prior notifier so later registrations elsewhere are not captured by this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged and hence onViewChanged, so view binding
        // and initViews happen here, at the end of onCreate.
        setContentView(R.layout.activity_resultados);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so asking for the wrong widget
        // type fails with ClassCastException at the assignment, and an id not in the layout yields
        // null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-notifies, so replacing the content view rebinds all
        // view fields and runs initViews again.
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

    /**
     * Entry point for launching this screen; chain the extra setters on the returned builder
     * before starting it.
     */
    public static ActivityResultados_.IntentBuilder_ intent(Context context) {
        return new ActivityResultados_.IntentBuilder_(context);
    }

    public static ActivityResultados_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityResultados_.IntentBuilder_(fragment);
    }

    public static ActivityResultados_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityResultados_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanImplementationClass) {
        // Returns null when no bean was stored for the class; the cast to T is unchecked.
        return ((T) beans_.get(beanImplementationClass));
    }

    @Override
    public <T> void putBean(Class<T> beanImplementationClass, T bean) {
        beans_.put(beanImplementationClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup runs against the content view just set; an id missing from the layout leaves
        // its field null.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        segmentedDivision = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_division));
        previousMatch = ((ImageButton) hasViews.internalFindViewById(R.id.previous_match));
        selectMatch = ((Button) hasViews.internalFindViewById(R.id.select_match));
        nextMatch = ((ImageButton) hasViews.internalFindViewById(R.id.next_match));
        buttonChooseCompetition = ((Button) hasViews.internalFindViewById(R.id.button_choose_competition));
        adView = ((AdView) hasViews.internalFindViewById(R.id.ad_view));
        // Listeners are attached only to buttons actually found, so a missing button is skipped
        // instead of throwing; listView, segmentedDivision and adView get no listener here.
        if (buttonChooseCompetition != null) {
            buttonChooseCompetition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityResultados_.this.buttonChooseCompetitionPressed();
                }
            });
        }
        if (previousMatch != null) {
            previousMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityResultados_.this.previousMatchPressed();
                }
            });
        }
        if (selectMatch != null) {
            selectMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityResultados_.this.selectMatchPressed();
                }
            });
        }
        if (nextMatch != null) {
            nextMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityResultados_.this.nextMatchPressed();
                }
            });
        }
        // Called only after every view field and click listener is assigned, so initViews can rely
        // on them.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // The up arrow, help and close items are consumed here and return true; any other item
        // falls through to the superclass.
        if (itemId_ == android.R.id.home) {
            homeButtonPressed();
            return true;
        }
        if (itemId_ == R.id.help_button) {
            onHelpButtonPressed();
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
        // With no extras bundle every field keeps its current value, and each key below is applied
        // only if present, so an omitted key never overwrites its field.
        if (extras_!= null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(JORNADA_ACTUAL_EXTRA)) {
                jornada_actual = extras_.getInt(JORNADA_ACTUAL_EXTRA);
            }
            if (extras_.containsKey(JORNADA_EXTRA)) {
                jornada = extras_.getInt(JORNADA_EXTRA);
            }
            if (extras_.containsKey(JUGANDO_COMPETICION_EXTRA)) {
                jugando_competicion = extras_.getInt(JUGANDO_COMPETICION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras into the fields, but views are not rebound and
        // initViews is not called again here.
        injectExtras_();
    }

    /**
     * Builds the launch Intent for this activity; each setter adds one int extra and returns the
     * builder for chaining.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityResultados_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityResultados_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from fragment.getActivity() at construction, so the fragment must
            // already be attached to an activity.
            super(fragment.getActivity(), ActivityResultados_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityResultados_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch path is chosen in order: support fragment, platform fragment, an Activity
            // context, then a plain Context. Only the first three deliver a result back. For
            // example, a builder made from an application context takes the last branch and
            // requestCode is ignored. The support-fragment branch passes no options bundle.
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
            // Wraps the builder's context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Uses ID_MIEQUIPO_EXTRA so injectExtras_ reads it into id_miequipo; the other three
         * setters pair with their keys the same way.
         */
        public ActivityResultados_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityResultados_.IntentBuilder_ jornada_actual(int jornada_actual) {
            return super.extra(JORNADA_ACTUAL_EXTRA, jornada_actual);
        }

        public ActivityResultados_.IntentBuilder_ jornada(int jornada) {
            return super.extra(JORNADA_EXTRA, jornada);
        }

        public ActivityResultados_.IntentBuilder_ jugando_competicion(int jugando_competicion) {
            return super.extra(JUGANDO_COMPETICION_EXTRA, jugando_competicion);
        }
    }

}
