/*
 * Season-end summary screen that gets the previous and current team objects, the index of the
 * finished season and the team id as intent extras. The activity's own notifier is installed while
 * init_ registers it and copies extras, and the base onCreate runs. Afterwards setContentView
 * triggers onViewChanged. That method resolves the league, cup, scorer, goalkeeper, objective and
 * navigation views. It then attaches click handlers that forward to the base class's previous,
 * next, select-manager and four league-button methods, and finally calls initViews. IntentBuilder_
 * puts the same four extras under the key constants injectExtras_ reads.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityPantallaCampeon_
    extends ActivityPantallaCampeon
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during onCreate are collected here and notified each time the content
     * view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, empty unless putBean is called.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which must be restored
        // afterwards. Otherwise later registrations elsewhere would leak into this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras must be injected before the base onCreate so that code there already sees
        // eq_temporada_anterior, miequipo and the two ints.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens only here, after the base onCreate, so every view field is still null
        // during it.
        setContentView(R.layout.activity_pantalla_campeon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; if a layout id refers to a view of another type, the
        // ClassCastException occurs at the caller's explicit cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means the new hierarchy is in place before views are
        // looked up again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same re-binding as the layout-id variant, for content supplied as a view with layout
        // params.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same re-binding for content supplied as a bare view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen from any Context.
     */
    public static ActivityPantallaCampeon_.IntentBuilder_ intent(Context context) {
        return new ActivityPantallaCampeon_.IntentBuilder_(context);
    }

    /**
     * Entry point from a framework fragment; the fragment is kept so a result returns to it.
     */
    public static ActivityPantallaCampeon_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityPantallaCampeon_.IntentBuilder_(fragment);
    }

    /**
     * Entry point from a support fragment, which takes priority when starting for a result.
     */
    public static ActivityPantallaCampeon_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityPantallaCampeon_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Yields null when nothing is stored under beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Overwrites any earlier bean registered under the same class.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup below returns null for ids missing from the current layout; these fields
        // are assigned without a check, so the base class must tolerate that.
        segmentedDivision = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_division));
        buttonLigaOne = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_one));
        buttonLigaTwo = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_two));
        buttonLigaThree = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_three));
        buttonLigaFour = ((ImageButton) hasViews.internalFindViewById(R.id.button_liga_four));
        leagueTrophyImage = ((ImageView) hasViews.internalFindViewById(R.id.league_trophy_image));
        leagueCompetitionName = ((TextView) hasViews.internalFindViewById(R.id.league_competition_name));
        equipoLeagueName = ((TextView) hasViews.internalFindViewById(R.id.equipo_league_name));
        escudoLeagueImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_league_image));
        cupTrophyImage = ((ImageView) hasViews.internalFindViewById(R.id.cup_trophy_image));
        cupCompetitionName = ((TextView) hasViews.internalFindViewById(R.id.cup_competition_name));
        equipoCupName = ((TextView) hasViews.internalFindViewById(R.id.equipo_cup_name));
        escudoCupImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_cup_image));
        nombreGoleador = ((TextView) hasViews.internalFindViewById(R.id.nombre_goleador));
        escudoGoleador = ((ImageView) hasViews.internalFindViewById(R.id.escudo_goleador));
        equipoGoleador = ((TextView) hasViews.internalFindViewById(R.id.equipo_goleador));
        datoGoleador = ((TextView) hasViews.internalFindViewById(R.id.dato_goleador));
        nombrePortero = ((TextView) hasViews.internalFindViewById(R.id.nombre_portero));
        escudoPortero = ((ImageView) hasViews.internalFindViewById(R.id.escudo_portero));
        equipoPortero = ((TextView) hasViews.internalFindViewById(R.id.equipo_portero));
        datoPortero = ((TextView) hasViews.internalFindViewById(R.id.dato_portero));
        miEscudoImage = ((ImageView) hasViews.internalFindViewById(R.id.mi_escudo_image));
        miEquipoLabel = ((TextView) hasViews.internalFindViewById(R.id.mi_equipo_label));
        posicionLabel = ((TextView) hasViews.internalFindViewById(R.id.posicion_label));
        objetivoLabel = ((TextView) hasViews.internalFindViewById(R.id.objetivo_label));
        objetivoCumplidoLabel = ((TextView) hasViews.internalFindViewById(R.id.objetivo_cumplido_label));
        iconoObjetivo = ((ImageView) hasViews.internalFindViewById(R.id.icono_objetivo));
        sinDineroLabel = ((TextView) hasViews.internalFindViewById(R.id.sin_dinero_label));
        previousButton = ((ImageButton) hasViews.internalFindViewById(R.id.previous_button));
        selectManager = ((Button) hasViews.internalFindViewById(R.id.select_manager));
        nextButton = ((ImageButton) hasViews.internalFindViewById(R.id.next_button));
        loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
        // Only the seven buttons get listeners, and each one only if it was found; the other views
        // are display-only here.
        if (previousButton!= null) {
            previousButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.previousButtonPressed();
                }

            }
            );
        }
        // Next and previous map to separate base-class handlers, so paging logic lives entirely in
        // those two methods.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.nextButtonPressed();
                }

            }
            );
        }
        if (selectManager!= null) {
            selectManager.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.selectManagerButtonPressed();
                }

            }
            );
        }
        // The four league buttons each call their own handler rather than one shared handler with
        // an index.
        if (buttonLigaOne!= null) {
            buttonLigaOne.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.botonLigaOnePressed();
                }

            }
            );
        }
        if (buttonLigaTwo!= null) {
            buttonLigaTwo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.botonLigaTwoPressed();
                }

            }
            );
        }
        if (buttonLigaThree!= null) {
            buttonLigaThree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.botonLigaThreePressed();
                }

            }
            );
        }
        if (buttonLigaFour!= null) {
            buttonLigaFour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityPantallaCampeon_.this.botonLigaFourPressed();
                }

            }
            );
        }
        // Called after all lookups and listeners so initViews can populate and use every bound
        // view.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This screen uses its own menu resource; the continue and home entries handled below are
        // expected in it.
        getMenuInflater().inflate(R.menu.pantalla_campeon_menu, menu);
        boolean retVal = super.onCreateOptionsMenu(menu);
        return retVal;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Continue and home are consumed and return true; any other item falls through to the base
        // implementation.
        switch (item.getItemId()) {
            case R.id.continue_button:
                onContinueButtonPressed();
                return true;
            case android.R.id.home:
                // The home (up) item calls onBack rather than the system back handling.
                onBack();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // No extras bundle means no field is touched, leaving all four at their defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EQ_TEMPORADA_ANTERIOR_EXTRA)) {
                // The Equipo extras are read as Parcelable and cast; a value of another Parcelable
                // type under this key would throw ClassCastException.
                eq_temporada_anterior = ((Equipo) extras_.getParcelable(EQ_TEMPORADA_ANTERIOR_EXTRA));
            }
            if (extras_.containsKey(INDICE_TEMPORADA_ACABADA_EXTRA)) {
                // Ints are read only when the key exists, so a missing key does not overwrite the
                // field with getInt's default of 0.
                indice_temporada_acabada = extras_.getInt(INDICE_TEMPORADA_ACABADA_EXTRA);
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(MIEQUIPO_EXTRA)) {
                miequipo = ((Equipo) extras_.getParcelable(MIEQUIPO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injection on setIntent lets a replacement intent refresh the season and team fields
        // without recreating the activity.
        injectExtras_();
    }

    /**
     * Keys used by both the builder setters and injectExtras_; the two must stay in sync.
     */
    public final static String EQ_TEMPORADA_ANTERIOR_EXTRA = "eq_temporada_anterior";
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String INDICE_TEMPORADA_ACABADA_EXTRA = "indice_temporada_acabada";
    public final static String MIEQUIPO_EXTRA = "miequipo";

    /**
     * Fluent builder; each setter returns the builder so extras can be chained before start or
     * startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityPantallaCampeon_.IntentBuilder_>
    {

        /**
         * At most one of these is set, according to the constructor used; both null means a plain
         * Context launch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityPantallaCampeon_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, used for the Intent and for
            // the returned PostActivityStarter.
            super(fragment.getActivity(), ActivityPantallaCampeon_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityPantallaCampeon_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then framework fragment, then Activity, so the result
            // is delivered to the most specific caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so it only starts the
                        // screen and the request code is lost.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The team is stored as a Parcelable extra and rebuilt by getParcelable on the receiving
         * side.
         */
        public ActivityPantallaCampeon_.IntentBuilder_ eq_temporada_anterior(Equipo eq_temporada_anterior) {
            return super.extra(EQ_TEMPORADA_ANTERIOR_EXTRA, eq_temporada_anterior);
        }

        public ActivityPantallaCampeon_.IntentBuilder_ indice_temporada_acabada(int indice_temporada_acabada) {
            // Puts the finished-season index as an int extra for injectExtras_ to read back.
            return super.extra(INDICE_TEMPORADA_ACABADA_EXTRA, indice_temporada_acabada);
        }

        public ActivityPantallaCampeon_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityPantallaCampeon_.IntentBuilder_ miequipo(Equipo miequipo) {
            // Same Parcelable path as eq_temporada_anterior, under the miequipo key.
            return super.extra(MIEQUIPO_EXTRA, miequipo);
        }

    }

}
