/*
 * Connects the ActivityJugar screen to the Android lifecycle. It copies intent extras into the
 * superclass fields, binds layout views to superclass fields, and routes button and menu clicks to
 * superclass handlers. In onCreate it registers itself with a view-change notifier, injects the
 * extras, runs the superclass onCreate and then sets the layout. Setting the layout fires
 * onViewChanged, which binds the views and finally calls initViews. The nested IntentBuilder_
 * writes each value under the same key constants that injectExtras_ reads, so a builder chain and
 * this activity always agree on keys.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugada;
import com.seltatra.iclubmanager2.dto.JugadorResultado;
import com.seltatra.iclubmanager2.views.FieldResultView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extends ActivityJugar, whose fields and handlers it fills and calls. It acts as the BeanHolder,
 * HasViews and OnViewChangedListener that the AndroidAnnotations runtime types expect.
 */
public final class ActivityJugar_
    extends ActivityJugar
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and the IntentBuilder_ setters. Changing one string here
     * changes both sides, but an intent built elsewhere with the old key would no longer be read.
     */
    public final static String SOLO_MOSTRAR_INFO_EXTRA = "soloMostrarInfo";
    public final static String ID_MI_EQUIPO_EXTRA = "idMiEquipo";
    public final static String INDICE_JORNADA_EXTRA = "indiceJornada";
    public final static String LISTA_JUGADAS_EXTRA = "listaJugadas";
    public final static String GOLEADORES_EQUIPO_CASA_EXTRA = "goleadoresEquipoCasa";
    public final static String GOLEADORES_EQUIPO_FUERA_EXTRA = "goleadoresEquipoFuera";
    public final static String NUM_JUGADAS_ZONA_A_EXTRA = "numJugadasZonaA";
    public final static String NUM_JUGADAS_ZONA_B_EXTRA = "numJugadasZonaB";
    public final static String NUM_JUGADAS_ZONA_C_EXTRA = "numJugadasZonaC";
    public final static String INGRESOS_EXTRA = "ingresos";
    public final static String ASISTENCIA_EXTRA = "asistencia";
    public final static String AFORO_EXTRA = "aforo";
    public final static String EQUIPO_CASA_EXTRA = "equipoCasa";
    public final static String NOMBRE_EQUIPO_CASA_EXTRA = "nombreEquipoCasa";
    public final static String NOMBRE_EQUIPO_FUERA_EXTRA = "nombreEquipoFuera";
    public final static String ID_EQUIPO_CASA_EXTRA = "idEquipoCasa";
    public final static String ID_EQUIPO_FUERA_EXTRA = "idEquipoFuera";
    public final static String RES_CASA_EXTRA = "resCasa";
    public final static String RES_FUERA_EXTRA = "resFuera";
    public final static String NUM_ESCUDO_CASA_EXTRA = "numEscudoCasa";
    public final static String NUM_ESCUDO_FUERA_EXTRA = "numEscudoFuera";
    /**
     * Notifier owned by this instance. onCreate makes it the static current notifier while
     * listeners register, and setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean registry keyed by class; getBean returns null for any class never passed
     * to putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static current notifier for this instance's one, so registrations made in
        // init_ and super.onCreate land here. The previous notifier is restored right after
        // super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the superclass onCreate already sees the
        // values passed by the caller.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs last, after the notifier swap is undone. It still reaches onViewChanged because
        // setContentView fires onViewChangedNotifier_ directly rather than the static current one.
        setContentView(R.layout.activity_jugar_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface; here it is just the
        // activity's own findViewById.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // At this point the current notifier is onViewChangedNotifier_, so this activity becomes
        // its listener and receives onViewChanged on every setContentView.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so the lookups in onViewChanged find the new
        // views.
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
     * Entry point for callers: ActivityJugar_.intent(context) followed by setters such as
     * .idMiEquipo(3), then a start call.
     */
    public static ActivityJugar_.IntentBuilder_ intent(Context context) {
        return new ActivityJugar_.IntentBuilder_(context);
    }

    public static ActivityJugar_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityJugar_.IntentBuilder_(fragment);
    }

    public static ActivityJugar_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityJugar_.IntentBuilder_(supportFragment);
    }

    /**
     * The unchecked cast holds only while putBean stores an instance of the key's own type; a
     * missing class yields null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Reassigns every view field from the current layout; an id missing from the layout leaves its
     * field null. Click listeners are attached only to the two substitution buttons and the speed
     * button, and each is guarded by a null check so a layout without that button does not throw.
     */
    public void onViewChanged(HasViews hasViews) {
        equipoCasaText = ((TextView) hasViews.internalFindViewById(R.id.equipo_casa_text));
        equipoFueraText = ((TextView) hasViews.internalFindViewById(R.id.equipo_fuera_text));
        porpenaltiesCasa = ((TextView) hasViews.internalFindViewById(R.id.porpenalties_casa));
        porpenaltiesFuera = ((TextView) hasViews.internalFindViewById(R.id.porpenalties_fuera));
        resultadoCasa = ((TextView) hasViews.internalFindViewById(R.id.resultadoCasa));
        resultadoFuera = ((TextView) hasViews.internalFindViewById(R.id.resultadoFuera));
        escudoCasa = ((ImageView) hasViews.internalFindViewById(R.id.escudo_casa));
        escudoFuera = ((ImageView) hasViews.internalFindViewById(R.id.escudo_fuera));
        datoAforo = ((TextView) hasViews.internalFindViewById(R.id.dato_aforo));
        datoAsistencia = ((TextView) hasViews.internalFindViewById(R.id.dato_asistencia));
        datoIngresos = ((TextView) hasViews.internalFindViewById(R.id.dato_ingresos));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        botonSustitucionCasa = ((Button) hasViews.internalFindViewById(R.id.boton_sustitucion_casa));
        botonSustitucionFuera = ((Button) hasViews.internalFindViewById(R.id.boton_sustitucion_fuera));
        botonPausa = ((Button) hasViews.internalFindViewById(R.id.boton_pausa));
        botonVelocidad = ((Button) hasViews.internalFindViewById(R.id.boton_velocidad));
        segmentedMode = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_mode));
        fieldResultView = ((FieldResultView) hasViews.internalFindViewById(R.id.field_result_view));
        if (botonSustitucionCasa!= null) {
            botonSustitucionCasa.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJugar_.this.botonSustitucion1Pressed();
                }

            }
            );
        }
        if (botonSustitucionFuera!= null) {
            botonSustitucionFuera.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJugar_.this.botonSustitucion2Pressed();
                }

            }
            );
        }
        if (botonVelocidad!= null) {
            botonVelocidad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJugar_.this.botonVelocidadPressed();
                }

            }
            );
        }
        // Called after all view fields are assigned, so initViews can use any of them. It runs
        // again each time setContentView is called.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates continue_button_menu into the menu before delegating, so the item_button entry
        // is present when super decides the result.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.continue_button_menu, menu);
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item_button is handled here; returning true consumes the event, and every other
        // item falls through to the superclass.
        if (item.getItemId() == R.id.item_button) {
            menuButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only keys present in the bundle overwrite fields; an absent key keeps the superclass
     * default, and a null bundle leaves every field untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SOLO_MOSTRAR_INFO_EXTRA)) {
                soloMostrarInfo = extras_.getBoolean(SOLO_MOSTRAR_INFO_EXTRA);
            }
            if (extras_.containsKey(ID_MI_EQUIPO_EXTRA)) {
                idMiEquipo = extras_.getInt(ID_MI_EQUIPO_EXTRA);
            }
            if (extras_.containsKey(INDICE_JORNADA_EXTRA)) {
                indiceJornada = extras_.getInt(INDICE_JORNADA_EXTRA);
            }
            if (extras_.containsKey(LISTA_JUGADAS_EXTRA)) {
                // Reads the list written by the listaJugadas builder setter; a caller passing
                // another element type under this key would surface when the list is used, not
                // here.
                listaJugadas = extras_.getParcelableArrayList(LISTA_JUGADAS_EXTRA);
            }
            if (extras_.containsKey(GOLEADORES_EQUIPO_CASA_EXTRA)) {
                goleadoresEquipoCasa = extras_.getParcelableArrayList(GOLEADORES_EQUIPO_CASA_EXTRA);
            }
            if (extras_.containsKey(GOLEADORES_EQUIPO_FUERA_EXTRA)) {
                goleadoresEquipoFuera = extras_.getParcelableArrayList(GOLEADORES_EQUIPO_FUERA_EXTRA);
            }
            if (extras_.containsKey(NUM_JUGADAS_ZONA_A_EXTRA)) {
                numJugadasZonaA = extras_.getInt(NUM_JUGADAS_ZONA_A_EXTRA);
            }
            if (extras_.containsKey(NUM_JUGADAS_ZONA_B_EXTRA)) {
                numJugadasZonaB = extras_.getInt(NUM_JUGADAS_ZONA_B_EXTRA);
            }
            if (extras_.containsKey(NUM_JUGADAS_ZONA_C_EXTRA)) {
                numJugadasZonaC = extras_.getInt(NUM_JUGADAS_ZONA_C_EXTRA);
            }
            if (extras_.containsKey(INGRESOS_EXTRA)) {
                // ingresos, asistencia and aforo travel as Strings, not numbers, so callers must
                // pass preformatted text.
                ingresos = extras_.getString(INGRESOS_EXTRA);
            }
            if (extras_.containsKey(ASISTENCIA_EXTRA)) {
                asistencia = extras_.getString(ASISTENCIA_EXTRA);
            }
            if (extras_.containsKey(AFORO_EXTRA)) {
                aforo = extras_.getString(AFORO_EXTRA);
            }
            if (extras_.containsKey(EQUIPO_CASA_EXTRA)) {
                // Reads the Equipo written by the equipoCasa setter as a Parcelable.
                equipoCasa = extras_.getParcelable(EQUIPO_CASA_EXTRA);
            }
            if (extras_.containsKey(NOMBRE_EQUIPO_CASA_EXTRA)) {
                nombreEquipoCasa = extras_.getString(NOMBRE_EQUIPO_CASA_EXTRA);
            }
            if (extras_.containsKey(NOMBRE_EQUIPO_FUERA_EXTRA)) {
                nombreEquipoFuera = extras_.getString(NOMBRE_EQUIPO_FUERA_EXTRA);
            }
            if (extras_.containsKey(ID_EQUIPO_CASA_EXTRA)) {
                idEquipoCasa = extras_.getInt(ID_EQUIPO_CASA_EXTRA);
            }
            if (extras_.containsKey(ID_EQUIPO_FUERA_EXTRA)) {
                idEquipoFuera = extras_.getInt(ID_EQUIPO_FUERA_EXTRA);
            }
            if (extras_.containsKey(RES_CASA_EXTRA)) {
                resCasa = extras_.getString(RES_CASA_EXTRA);
            }
            if (extras_.containsKey(RES_FUERA_EXTRA)) {
                resFuera = extras_.getString(RES_FUERA_EXTRA);
            }
            if (extras_.containsKey(NUM_ESCUDO_CASA_EXTRA)) {
                numEscudoCasa = extras_.getInt(NUM_ESCUDO_CASA_EXTRA);
            }
            if (extras_.containsKey(NUM_ESCUDO_FUERA_EXTRA)) {
                numEscudoFuera = extras_.getInt(NUM_ESCUDO_FUERA_EXTRA);
            }
        }
    }

    /**
     * Re-reads extras so a replacement intent updates the fields. The views are not rebound or
     * reinitialised here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for intents targeting this activity. Each setter stores one extra under the
     * matching key and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityJugar_.IntentBuilder_>
    {

        /**
         * At most one of these is set, chosen by the constructor used. startForResult uses them to
         * decide which object launches the activity.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityJugar_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ActivityJugar_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityJugar_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority: support fragment first, then framework fragment, then an Activity
         * context via ActivityCompat. A non-Activity context falls back to plain startActivity,
         * where requestCode is ignored and no result comes back. The support-fragment path does
         * not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Returns a starter bound to the builder context, whatever branch launched the
            // activity.
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a boolean and read back with getBoolean, so a missing key leaves the
         * superclass default in place.
         */
        public ActivityJugar_.IntentBuilder_ soloMostrarInfo(boolean soloMostrarInfo) {
            return super.extra(SOLO_MOSTRAR_INFO_EXTRA, soloMostrarInfo);
        }

        public ActivityJugar_.IntentBuilder_ idMiEquipo(int idMiEquipo) {
            return super.extra(ID_MI_EQUIPO_EXTRA, idMiEquipo);
        }

        public ActivityJugar_.IntentBuilder_ indiceJornada(int indiceJornada) {
            return super.extra(INDICE_JORNADA_EXTRA, indiceJornada);
        }

        /**
         * Passed as a parcelable list, so Jugada elements must be Parcelable to be written into
         * the intent.
         */
        public ActivityJugar_.IntentBuilder_ listaJugadas(ArrayList<Jugada> listaJugadas) {
            return super.extra(LISTA_JUGADAS_EXTRA, listaJugadas);
        }

        /**
         * Home-side scorers; the fuera setter below uses a separate key, so the two lists never
         * overwrite each other.
         */
        public ActivityJugar_.IntentBuilder_ goleadoresEquipoCasa(ArrayList<JugadorResultado> goleadoresEquipoCasa) {
            return super.extra(GOLEADORES_EQUIPO_CASA_EXTRA, goleadoresEquipoCasa);
        }

        public ActivityJugar_.IntentBuilder_ goleadoresEquipoFuera(ArrayList<JugadorResultado> goleadoresEquipoFuera) {
            return super.extra(GOLEADORES_EQUIPO_FUERA_EXTRA, goleadoresEquipoFuera);
        }

        /**
         * The zone counts A, B and C each have their own int key and are read with getInt.
         */
        public ActivityJugar_.IntentBuilder_ numJugadasZonaA(int numJugadasZonaA) {
            return super.extra(NUM_JUGADAS_ZONA_A_EXTRA, numJugadasZonaA);
        }

        public ActivityJugar_.IntentBuilder_ numJugadasZonaB(int numJugadasZonaB) {
            return super.extra(NUM_JUGADAS_ZONA_B_EXTRA, numJugadasZonaB);
        }

        public ActivityJugar_.IntentBuilder_ numJugadasZonaC(int numJugadasZonaC) {
            return super.extra(NUM_JUGADAS_ZONA_C_EXTRA, numJugadasZonaC);
        }

        public ActivityJugar_.IntentBuilder_ ingresos(String ingresos) {
            return super.extra(INGRESOS_EXTRA, ingresos);
        }

        public ActivityJugar_.IntentBuilder_ asistencia(String asistencia) {
            return super.extra(ASISTENCIA_EXTRA, asistencia);
        }

        public ActivityJugar_.IntentBuilder_ aforo(String aforo) {
            return super.extra(AFORO_EXTRA, aforo);
        }

        /**
         * Only the home team is passed as a whole Equipo; the away side travels as name, id and
         * crest number.
         */
        public ActivityJugar_.IntentBuilder_ equipoCasa(Equipo equipoCasa) {
            return super.extra(EQUIPO_CASA_EXTRA, equipoCasa);
        }

        public ActivityJugar_.IntentBuilder_ nombreEquipoCasa(String nombreEquipoCasa) {
            return super.extra(NOMBRE_EQUIPO_CASA_EXTRA, nombreEquipoCasa);
        }

        public ActivityJugar_.IntentBuilder_ nombreEquipoFuera(String nombreEquipoFuera) {
            return super.extra(NOMBRE_EQUIPO_FUERA_EXTRA, nombreEquipoFuera);
        }

        public ActivityJugar_.IntentBuilder_ idEquipoCasa(int idEquipoCasa) {
            return super.extra(ID_EQUIPO_CASA_EXTRA, idEquipoCasa);
        }

        public ActivityJugar_.IntentBuilder_ idEquipoFuera(int idEquipoFuera) {
            return super.extra(ID_EQUIPO_FUERA_EXTRA, idEquipoFuera);
        }

        public ActivityJugar_.IntentBuilder_ resCasa(String resCasa) {
            return super.extra(RES_CASA_EXTRA, resCasa);
        }

        public ActivityJugar_.IntentBuilder_ resFuera(String resFuera) {
            return super.extra(RES_FUERA_EXTRA, resFuera);
        }

        /**
         * Crest numbers for both sides are plain ints, read into numEscudoCasa and numEscudoFuera.
         */
        public ActivityJugar_.IntentBuilder_ numEscudoCasa(int numEscudoCasa) {
            return super.extra(NUM_ESCUDO_CASA_EXTRA, numEscudoCasa);
        }

        public ActivityJugar_.IntentBuilder_ numEscudoFuera(int numEscudoFuera) {
            return super.extra(NUM_ESCUDO_FUERA_EXTRA, numEscudoFuera);
        }

    }

}
