/*
 * Extends the standings activity with the view binding, extra injection, menu dispatch and launch
 * builder that its annotations require. onCreate installs a per-activity view-change notifier,
 * copies the Intent extras into the inherited fields, runs the superclass, restores the previous
 * notifier and then sets the layout. Setting the layout fires onViewChanged, which looks up every
 * annotated view, attaches the league button clicks and finally calls initViews. IntentBuilder_
 * writes extras under the same keys that injectExtras_ reads, so callers start the screen through
 * intent(...).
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * BeanHolder is backed by a plain map, HasViews provides view lookup, and OnViewChangedListener
 * receives the bind callback.
 */
public final class ActivityClasificacion_ extends ActivityClasificacion implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder setters and injectExtras_; if one side were changed alone, the
     * field would stay at its default.
     */
    public static final String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public static final String JORNADA_EXTRA = "jornada";
    public static final String TEMPORADA_EXTRA = "temporada";
    public static final String DIVISION_EXTRA = "division";
    public static final String ID_MANAGER_EXTRA = "id_manager";
    public static final String JUGANDO_COMPETICION_EXTRA = "jugando_competicion";
    public static final String FIN_TEMPORADA_EXTRA = "fin_temporada";
    /**
     * Collects the listeners registered while it is the current notifier, and is fired by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that registration in init_ targets it. Extras are
        // injected before super.onCreate, and the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and then initViews, so the extras are already
        // in place when the screen is built.
        setContentView(R.layout.activity_clasificacion);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after setting content, so views are bound again and initViews runs
     * again whenever the content is replaced.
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

    /**
     * Entry points for a context, a platform fragment or an AndroidX fragment; a fragment is kept
     * for startForResult.
     */
    public static ActivityClasificacion_.IntentBuilder_ intent(Context context) {
        return new ActivityClasificacion_.IntentBuilder_(context);
    }

    public static ActivityClasificacion_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityClasificacion_.IntentBuilder_(fragment);
    }

    public static ActivityClasificacion_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityClasificacion_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast; returns null when no bean of that type was stored.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are cast to the types the base fields expect; an id missing from the layout leaves
        // its field null.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        segmentedDivision = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_division));
        buttonLigaOne = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_one));
        buttonLigaTwo = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_two));
        buttonLigaThree = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_three));
        buttonLigaFour = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_four));
        adView = ((AdView) hasViews.internalFindViewById(R.id.ad_view));
        leaderTeamImage = ((ImageView) hasViews.internalFindViewById(R.id.leader_team_image));
        leaderTeamName = ((TextView) hasViews.internalFindViewById(R.id.leader_team_name));
        {
            // Each league button forwards its click to the matching base handler, which highlights
            // that button and reloads the table; a null view gets no listener.
            View view = hasViews.internalFindViewById(R.id.button_liga_one);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        botonLigaOnePressed();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_liga_two);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        botonLigaTwoPressed();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_liga_three);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        botonLigaThreePressed();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_liga_four);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        botonLigaFourPressed();
                    }
                });
            }
        }
        // Runs last so that every field above is bound before the base setup uses it.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates before calling the base method, which then looks up the close and continue
        // items to toggle their visibility.
        getMenuInflater().inflate(R.menu.clasificacion_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes by item id; handled ids return true, and any other id falls through to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.continue_button:
                onContinueButtonPressed();
                return true;

            case R.id.close_button:
                onCloseButtonPressed();
                return true;

            case R.id.help_button:
                onHelpButtonPressed();
                return true;

            case android.R.id.home:
                onBack();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // Only keys present in the bundle overwrite fields, so absent extras keep their defaults,
        // e.g. fin_temporada stays 0; a null bundle leaves every field unchanged.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(JORNADA_EXTRA)) {
                jornada = extras_.getInt(JORNADA_EXTRA);
            }
            if (extras_.containsKey(TEMPORADA_EXTRA)) {
                temporada = extras_.getInt(TEMPORADA_EXTRA);
            }
            if (extras_.containsKey(DIVISION_EXTRA)) {
                division = extras_.getInt(DIVISION_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
            if (extras_.containsKey(JUGANDO_COMPETICION_EXTRA)) {
                jugando_competicion = extras_.getInt(JUGANDO_COMPETICION_EXTRA);
            }
            if (extras_.containsKey(FIN_TEMPORADA_EXTRA)) {
                fin_temporada = extras_.getInt(FIN_TEMPORADA_EXTRA);
            }
        }
    }

    /**
     * Replacing the Intent reads its extras into the fields again; the screen is not rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityClasificacion_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used; if both are null,
         * the launch goes through the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityClasificacion_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityClasificacion_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityClasificacion_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the AndroidX fragment first, then the platform fragment, then an Activity context.
         * With any other context the request code is dropped and a plain startActivity is used, so
         * no result returns. The AndroidX path does not pass the stored options.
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

        /**
         * Each setter stores one int extra under its key and returns the builder for chaining,
         * e.g. intent(ctx).division(2).jornada(1).start().
         */
        public ActivityClasificacion_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityClasificacion_.IntentBuilder_ jornada(int jornada) {
            return super.extra(JORNADA_EXTRA, jornada);
        }

        public ActivityClasificacion_.IntentBuilder_ temporada(int temporada) {
            return super.extra(TEMPORADA_EXTRA, temporada);
        }

        public ActivityClasificacion_.IntentBuilder_ division(int division) {
            return super.extra(DIVISION_EXTRA, division);
        }

        public ActivityClasificacion_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        public ActivityClasificacion_.IntentBuilder_ jugando_competicion(int jugando_competicion) {
            return super.extra(JUGANDO_COMPETICION_EXTRA, jugando_competicion);
        }

        /**
         * Passing 1 opens the table in end-of-season mode.
         */
        public ActivityClasificacion_.IntentBuilder_ fin_temporada(int fin_temporada) {
            return super.extra(FIN_TEMPORADA_EXTRA, fin_temporada);
        }

    }

}
