/*
 * Sets up the matchday hub screen on top of ActivityJornada: it fills seven int fields (turno,
 * turnoCopa, numUsuariosCopa, indiceJornada, indiceTemporada, jugandoCompeticion and faseCopa)
 * from the launch intent, binds the layout's views and routes their clicks to the parent's
 * handlers. In onCreate the instance temporarily installs its own view-change notifier, registers
 * itself and injects the extras, then lets the parent's onCreate run. setContentView with
 * activity_jornada_layout then fires onViewChanged, which resolves each view, attaches listeners
 * and ends with initViews. Extras are re-read whenever setIntent replaces the intent.
 * IntentBuilder_ writes each value under the key injectExtras_ reads, giving callers a typed way
 * to launch the screen.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.views.CalculandoResultadosView;
import com.seltatra.iclubmanager2.views.LateralView;
import com.seltatra.iclubmanager2.views.TeamInfoView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityJornada_
    extends ActivityJornada
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Seven extra keys, each matched to one builder method and one int field; the strings must
     * stay identical on both sides or the value is silently dropped.
     */
    public final static String FASE_COPA_EXTRA = "faseCopa";
    public final static String INDICE_JORNADA_EXTRA = "indiceJornada";
    public final static String INDICE_TEMPORADA_EXTRA = "indiceTemporada";
    public final static String JUGANDO_COMPETICION_EXTRA = "jugandoCompeticion";
    public final static String NUM_USUARIOS_COPA_EXTRA = "numUsuariosCopa";
    public final static String TURNO_COPA_EXTRA = "turnoCopa";
    public final static String TURNO_EXTRA = "turno";
    /**
     * Notifier owned by this activity; only listeners registered while it was current in onCreate
     * receive its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store backing getBean and putBean; one bean per class, and later puts
     * overwrite earlier ones.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier, which is put back after
        // super.onCreate so listener registration stays scoped to this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the parent already sees the injected turn, season
        // and cup values when its own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // From here on, registrations go to the restored notifier, not to this activity's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged via the override; any code that needs the view
        // fields must run after this point.
        setContentView(R.layout.activity_jornada_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged to resolve ids against the current content; an id not in the
        // layout gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration must happen while this activity's notifier is current, which onCreate
        // guarantees by calling init_ between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means every layout swap re-runs the full binding,
        // including initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same re-binding for content set from a view with explicit layout parameters.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same re-binding for content set from a view alone.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for launching from an activity or other context, e.g.
     * intent(ctx).turno(2).indiceJornada(5).startForResult(7).
     */
    public static ActivityJornada_.IntentBuilder_ intent(Context context) {
        return new ActivityJornada_.IntentBuilder_(context);
    }

    /**
     * Variant for a framework fragment, so a result is delivered to that fragment rather than its
     * activity.
     */
    public static ActivityJornada_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityJornada_.IntentBuilder_(fragment);
    }

    /**
     * Variant for a support-library fragment; its startForResult path does not pass lastOptions.
     */
    public static ActivityJornada_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityJornada_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast; the caller's class argument must match what putBean stored or a
        // ClassCastException surfaces at the use site.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        // Replaces any bean already stored for this class.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned even when the lookup returns null; the parent's code must
        // tolerate null for views missing from the layout.
        mainLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.main_layout));
        jornadaBackgroundImage = ((ImageView) hasViews.internalFindViewById(R.id.jornada_background_image));
        buttonClasificacion = ((ImageButton) hasViews.internalFindViewById(R.id.button_clasificacion));
        buttonGoleadores = ((ImageButton) hasViews.internalFindViewById(R.id.button_goleadores));
        buttonResultado = ((ImageButton) hasViews.internalFindViewById(R.id.button_resultado));
        buttonAlineacion = ((ImageButton) hasViews.internalFindViewById(R.id.button_alineacion));
        buttonEntrenamiento = ((ImageButton) hasViews.internalFindViewById(R.id.button_entrenamiento));
        buttonVerRival = ((ImageButton) hasViews.internalFindViewById(R.id.button_ver_rival));
        buttonFichar = ((ImageButton) hasViews.internalFindViewById(R.id.button_fichar));
        buttonVender = ((ImageButton) hasViews.internalFindViewById(R.id.button_vender));
        buttonOjeador = ((ImageButton) hasViews.internalFindViewById(R.id.button_ojeador));
        buttonEstadio = ((ImageButton) hasViews.internalFindViewById(R.id.button_estadio));
        buttonCaja = ((ImageButton) hasViews.internalFindViewById(R.id.button_caja));
        buttonManager = ((ImageButton) hasViews.internalFindViewById(R.id.button_manager));
        abreMensajesText = ((TextView) hasViews.internalFindViewById(R.id.abre_mensajes_text));
        botonPreferencias = ((Button) hasViews.internalFindViewById(R.id.boton_preferencias));
        botonGuardar = ((Button) hasViews.internalFindViewById(R.id.boton_guardar));
        botonSalir = ((ImageButton) hasViews.internalFindViewById(R.id.boton_salir));
        salirDisabledProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.salir_disabled_progress));
        layoutButtonSalir = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_button_salir));
        botonJugar = ((ImageButton) hasViews.internalFindViewById(R.id.boton_jugar));
        layoutButtonJugar = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_button_jugar));
        jugarDisabledProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.jugar_disabled_progress));
        botonJugarText = ((TextView) hasViews.internalFindViewById(R.id.boton_jugar_text));
        datoTemporada = ((TextView) hasViews.internalFindViewById(R.id.dato_temporada));
        copaImage = ((ImageView) hasViews.internalFindViewById(R.id.copa_image));
        // These three are custom view classes; the casts fail if the layout declares a different
        // type at these ids.
        homeTeamInfoView = ((TeamInfoView) hasViews.internalFindViewById(R.id.home_team_info_view));
        awayTeamInfoView = ((TeamInfoView) hasViews.internalFindViewById(R.id.away_team_info_view));
        calculandoResultadosView = ((CalculandoResultadosView) hasViews.internalFindViewById(R.id.calculando_resultados_view));
        loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
        datoAforo = ((TextView) hasViews.internalFindViewById(R.id.dato_aforo));
        datoPrecio = ((TextView) hasViews.internalFindViewById(R.id.dato_precio));
        datoDinero = ((TextView) hasViews.internalFindViewById(R.id.dato_dinero));
        homeButtonInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.home_button_info));
        lateralView = ((LateralView) hasViews.internalFindViewById(R.id.lateral_view));
        // homeButtonInfo is a layout, not a button, yet it is made clickable the same way; every
        // listener below is attached only when its view exists.
        if (homeButtonInfo!= null) {
            // Each listener simply forwards to the same-named handler in ActivityJornada, so
            // behaviour changes belong there, not in these anonymous classes.
            homeButtonInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.homeButtonInfoClicked();
                }

            }
            );
        }
        if (buttonClasificacion!= null) {
            buttonClasificacion.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonClasificacionPressed();
                }

            }
            );
        }
        if (buttonGoleadores!= null) {
            buttonGoleadores.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonGoleadoresPressed();
                }

            }
            );
        }
        if (buttonResultado!= null) {
            buttonResultado.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonResultadoPressed();
                }

            }
            );
        }
        if (buttonAlineacion!= null) {
            buttonAlineacion.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonAlineacionPressed();
                }

            }
            );
        }
        if (buttonEntrenamiento!= null) {
            buttonEntrenamiento.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonEntrenamientoPressed();
                }

            }
            );
        }
        if (buttonVerRival!= null) {
            buttonVerRival.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonVerRivalPressed();
                }

            }
            );
        }
        if (buttonFichar!= null) {
            buttonFichar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonFicharPressed();
                }

            }
            );
        }
        if (buttonVender!= null) {
            buttonVender.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonVenderPressed();
                }

            }
            );
        }
        if (buttonOjeador!= null) {
            buttonOjeador.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonOjeadorPressed();
                }

            }
            );
        }
        if (buttonEstadio!= null) {
            buttonEstadio.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonEstadioPressed();
                }

            }
            );
        }
        if (buttonCaja!= null) {
            buttonCaja.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonCajaPressed();
                }

            }
            );
        }
        if (buttonManager!= null) {
            buttonManager.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonManagerPressed();
                }

            }
            );
        }
        // The exit and play buttons sit inside their own layouts next to progress bars; only the
        // buttons themselves receive clicks.
        if (botonSalir!= null) {
            botonSalir.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.botonSalirPressed();
                }

            }
            );
        }
        if (botonJugar!= null) {
            botonJugar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.botonJugarPressed();
                }

            }
            );
        }
        if (botonPreferencias!= null) {
            botonPreferencias.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.botonPreferenciasPressed();
                }

            }
            );
        }
        if (botonGuardar!= null) {
            botonGuardar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // botonGuardar is wired to buttonGuardarPressed, whose name differs from the
                    // boton prefix used for the other Button fields.
                    ActivityJornada_.this.buttonGuardarPressed();
                }

            }
            );
        }
        if (abreMensajesText!= null) {
            // A TextView is made clickable to open messages; the handler is
            // buttonAbreMensajesPressed.
            abreMensajesText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityJornada_.this.buttonAbreMensajesPressed();
                }

            }
            );
        }
        // Called once all views and listeners are bound, and again after every setContentView, so
        // initViews must be safe to repeat.
        initViews();
    }

    private void injectExtras_() {
        // Without a bundle nothing is injected and all seven fields keep their current values
        // (zero on a fresh instance, as ints default to zero).
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is checked separately, so a partial intent updates only what it carries:
            // with only turno=3 and faseCopa=1, turno becomes 3, faseCopa becomes 1 and the other
            // five stay unchanged.
            if (extras_.containsKey(TURNO_EXTRA)) {
                turno = extras_.getInt(TURNO_EXTRA);
            }
            if (extras_.containsKey(TURNO_COPA_EXTRA)) {
                turnoCopa = extras_.getInt(TURNO_COPA_EXTRA);
            }
            if (extras_.containsKey(NUM_USUARIOS_COPA_EXTRA)) {
                numUsuariosCopa = extras_.getInt(NUM_USUARIOS_COPA_EXTRA);
            }
            if (extras_.containsKey(INDICE_JORNADA_EXTRA)) {
                indiceJornada = extras_.getInt(INDICE_JORNADA_EXTRA);
            }
            if (extras_.containsKey(INDICE_TEMPORADA_EXTRA)) {
                indiceTemporada = extras_.getInt(INDICE_TEMPORADA_EXTRA);
            }
            if (extras_.containsKey(JUGANDO_COMPETICION_EXTRA)) {
                // Though its name reads like a flag, this is read as an int, matching the int the
                // builder writes.
                jugandoCompeticion = extras_.getInt(JUGANDO_COMPETICION_EXTRA);
            }
            if (extras_.containsKey(FASE_COPA_EXTRA)) {
                faseCopa = extras_.getInt(FASE_COPA_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The base class stores the new intent first, so injectExtras_ then reads from it through
        // getIntent.
        super.setIntent(newIntent);
        // Only keys present in the new intent overwrite fields; values from the earlier intent
        // persist for absent keys.
        injectExtras_();
    }

    /**
     * Fluent launcher for this activity; each setter returns the builder so the seven values can
     * be chained in any order before starting.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityJornada_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on the constructor used; both stay null for a
         * plain context.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityJornada_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity supplies the context used to build the intent, while the fragment is
            // kept so startForResult can route the result to it.
            super(fragment.getActivity(), ActivityJornada_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityJornada_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first; its call passes no options bundle, unlike the
            // other branches.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result; ActivityCompat handles
                    // passing the options bundle across platform levels.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Any other context gets a plain start; requestCode is ignored, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain actions on the same context after the launch.
            return new PostActivityStarter(context);
        }

        public ActivityJornada_.IntentBuilder_ turno(int turno) {
            // Written under TURNO_EXTRA; injectExtras_ copies it into the turno field on create or
            // setIntent.
            return super.extra(TURNO_EXTRA, turno);
        }

        public ActivityJornada_.IntentBuilder_ turnoCopa(int turnoCopa) {
            // Written under TURNO_COPA_EXTRA and read back into turnoCopa.
            return super.extra(TURNO_COPA_EXTRA, turnoCopa);
        }

        public ActivityJornada_.IntentBuilder_ numUsuariosCopa(int numUsuariosCopa) {
            // Written under NUM_USUARIOS_COPA_EXTRA and read back into numUsuariosCopa.
            return super.extra(NUM_USUARIOS_COPA_EXTRA, numUsuariosCopa);
        }

        public ActivityJornada_.IntentBuilder_ indiceJornada(int indiceJornada) {
            // Written under INDICE_JORNADA_EXTRA and read back into indiceJornada.
            return super.extra(INDICE_JORNADA_EXTRA, indiceJornada);
        }

        public ActivityJornada_.IntentBuilder_ indiceTemporada(int indiceTemporada) {
            // Written under INDICE_TEMPORADA_EXTRA and read back into indiceTemporada.
            return super.extra(INDICE_TEMPORADA_EXTRA, indiceTemporada);
        }

        public ActivityJornada_.IntentBuilder_ jugandoCompeticion(int jugandoCompeticion) {
            // Written as an int under JUGANDO_COMPETICION_EXTRA, matching the getInt read in
            // injectExtras_.
            return super.extra(JUGANDO_COMPETICION_EXTRA, jugandoCompeticion);
        }

        public ActivityJornada_.IntentBuilder_ faseCopa(int faseCopa) {
            // Written under FASE_COPA_EXTRA and read back into faseCopa; calling a setter twice
            // keeps the last value.
            return super.extra(FASE_COPA_EXTRA, faseCopa);
        }

    }

}
