/*
 * Subclass that reads the six intent extras into the parent's fields, binds the parent's view
 * fields and builds launch intents. onCreate swaps in this instance's view notifier, registers the
 * activity, injects the extras, runs the parent onCreate, restores the previous notifier and only
 * then sets the layout. Setting the layout notifies the listener, so onViewChanged binds every
 * view and finally calls initViews. The extras must already be injected at that point, because the
 * screen reads them while building. IntentBuilder_ writes under the same key constants that
 * injectExtras_ reads.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.views.GraphView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityGraficaClasificacion_
        extends ActivityGraficaClasificacion
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by injectExtras_ and the IntentBuilder_ setters, so changing a value here
     * changes both the writing and the reading side.
     */
    public static final String EQUIPO_EXTRA = "equipo";
    public static final String JORNADA_ACTUAL_EXTRA = "jornada_actual";
    public static final String FIN_DE_TEMPORADA_EXTRA = "fin_de_temporada";
    public static final String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public static final String JUGANDO_COMPETICION_EXTRA = "jugando_competicion";
    public static final String ID_MANAGER_EXTRA = "id_manager";
    /**
     * Notifier for this instance's own view listeners. It is made current only around init_, so
     * the registration there lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. The extras are read in init_ before super.onCreate, and the layout is set
        // last so that view binding and initViews see the injected fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_grafica_clasificacion);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a wrong view type fails with
        // ClassCastException where the result is assigned.
        return ((T) (findViewById(id)));
    }

    /**
     * Registers this activity while its own notifier is current, then copies the extras into the
     * fields.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies once the content is in place, so calling any of
        // them again rebinds the views and runs initViews again.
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
     * Builder entry points from a context, a platform fragment or an AndroidX fragment.
     */
    public static ActivityGraficaClasificacion_.IntentBuilder_ intent(Context context) {
        return new ActivityGraficaClasificacion_.IntentBuilder_(context);
    }

    public static ActivityGraficaClasificacion_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityGraficaClasificacion_.IntentBuilder_(fragment);
    }

    public static ActivityGraficaClasificacion_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityGraficaClasificacion_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Binds every view field by id from the layout, attaches the click handler and then starts the
     * screen. A field whose id is missing from the layout ends up null; in this method only the
     * more-info button is checked before use.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        graphView = ((GraphView) hasViews.internalFindViewById(R.id.graph_view));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        divisionLegend = ((LinearLayout) hasViews.internalFindViewById(R.id.division_legend));
        averageText = ((TextView) hasViews.internalFindViewById(R.id.average_text));
        lastHomeText = ((TextView) hasViews.internalFindViewById(R.id.last_home_text));
        lastResultText = ((TextView) hasViews.internalFindViewById(R.id.last_result_text));
        lastAwayText = ((TextView) hasViews.internalFindViewById(R.id.last_away_text));
        nextHomeText = ((TextView) hasViews.internalFindViewById(R.id.next_home_text));
        nextResultText = ((TextView) hasViews.internalFindViewById(R.id.next_result_text));
        nextAwayText = ((TextView) hasViews.internalFindViewById(R.id.next_away_text));
        averageGoalsText = ((TextView) hasViews.internalFindViewById(R.id.average_goals_text));
        seasonsData1 = ((TextView) hasViews.internalFindViewById(R.id.seasons_data_1));
        seasonsData2 = ((TextView) hasViews.internalFindViewById(R.id.seasons_data_2));
        seasonsData3 = ((TextView) hasViews.internalFindViewById(R.id.seasons_data_3));
        seasonsData4 = ((TextView) hasViews.internalFindViewById(R.id.seasons_data_4));
        seasonsData5 = ((TextView) hasViews.internalFindViewById(R.id.seasons_data_5));
        lastMatch1 = ((TextView) hasViews.internalFindViewById(R.id.last_match_1));
        lastMatch2 = ((TextView) hasViews.internalFindViewById(R.id.last_match_2));
        lastMatch3 = ((TextView) hasViews.internalFindViewById(R.id.last_match_3));
        lastMatch4 = ((TextView) hasViews.internalFindViewById(R.id.last_match_4));
        lastMatch5 = ((TextView) hasViews.internalFindViewById(R.id.last_match_5));
        topScorersListView = ((ListView) hasViews.internalFindViewById(R.id.top_scorers_list_view));
        moreInfoButton = ((ImageButton) hasViews.internalFindViewById(R.id.more_info_button));
        if (moreInfoButton != null) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click goes to moreInfoButtonPressed in the parent.
                    ActivityGraficaClasificacion_.this.moreInfoButtonPressed();
                }
            });
        }
        // initViews runs last, after every field above is assigned, because the parent reads them
        // straight away.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the close item from close_only_menu, then returns the parent's result so the parent
        // still decides whether the menu shows.
        boolean ret = true;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.close_only_menu, menu);
        ret = super.onCreateOptionsMenu(menu);
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow and the close item both end in finish; other items fall through to the
        // parent.
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                ret = true;
                break;
            case R.id.close_button:
                onCloseButtonPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    private void injectExtras_() {
        // Copies only the keys that are present. An absent key leaves its field as it was, which
        // is null or 0 on first creation, and an intent with no extras leaves every field
        // unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EQUIPO_EXTRA)) {
                equipo = ((Equipo) extras_.getParcelable(EQUIPO_EXTRA));
            }
            if (extras_.containsKey(JORNADA_ACTUAL_EXTRA)) {
                jornada_actual = extras_.getInt(JORNADA_ACTUAL_EXTRA);
            }
            if (extras_.containsKey(FIN_DE_TEMPORADA_EXTRA)) {
                fin_de_temporada = extras_.getInt(FIN_DE_TEMPORADA_EXTRA);
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(JUGANDO_COMPETICION_EXTRA)) {
                jugando_competicion = extras_.getInt(JUGANDO_COMPETICION_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras for a replaced intent; the fields change, but the screen is not
        // rebuilt here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent. Each setter puts its value under the matching key and returns the
     * builder for chaining.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityGraficaClasificacion_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityGraficaClasificacion_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment constructors take the fragment's activity as context and keep the
            // fragment, so that results go back to it.
            super(fragment.getActivity(), ActivityGraficaClasificacion_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityGraficaClasificacion_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launches through the support fragment if one is set, otherwise the platform
            // fragment, otherwise the context as an Activity. A context that is not an Activity
            // falls back to startActivity, which delivers no result.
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

        public ActivityGraficaClasificacion_.IntentBuilder_ equipo(Equipo extra) {
            // Stored through the base builder's extra method; the activity reads it back with
            // getParcelable.
            return ((ActivityGraficaClasificacion_.IntentBuilder_) super.extra(EQUIPO_EXTRA, extra));
        }

        public ActivityGraficaClasificacion_.IntentBuilder_ jornada_actual(int extra) {
            // Round number; the screen treats values above 38 as after the final round.
            return ((ActivityGraficaClasificacion_.IntentBuilder_) super.extra(JORNADA_ACTUAL_EXTRA, extra));
        }

        public ActivityGraficaClasificacion_.IntentBuilder_ fin_de_temporada(int extra) {
            // Passing 1 hides the more-info button on the screen.
            return ((ActivityGraficaClasificacion_.IntentBuilder_) super.extra(FIN_DE_TEMPORADA_EXTRA, extra));
        }

        public ActivityGraficaClasificacion_.IntentBuilder_ id_miequipo(int extra) {
            return ((ActivityGraficaClasificacion_.IntentBuilder_) super.extra(ID_MIEQUIPO_EXTRA, extra));
        }

        public ActivityGraficaClasificacion_.IntentBuilder_ jugando_competicion(int extra) {
            return ((ActivityGraficaClasificacion_.IntentBuilder_) super.extra(JUGANDO_COMPETICION_EXTRA, extra));
        }

        public ActivityGraficaClasificacion_.IntentBuilder_ id_manager(int extra) {
            return ((ActivityGraficaClasificacion_.IntentBuilder_) super.extra(ID_MANAGER_EXTRA, extra));
        }

    }

}
