/*
 * Shows one match's result screen: teams, shields, score, attendance, zone percentages on a pitch
 * view, and a list that switches between a scorer summary and play-by-play commentary. When
 * general.modo_jugar is 0 it just displays already processed data and sends
 * JugarPuedeContinuarProcesadoJornada. When it is 1, and soloMostrarInfo is false, it registers
 * local-broadcast receivers. Through them a separate match engine pushes score, ball position,
 * play lists, speed, squad data and the end of the match. The activity in turn sends kick-off,
 * pause, resume, speed and squad requests back over the same LocalBroadcastManager. Closing is
 * possible only after the match ends, via the toolbar item.
 */
package com.seltatra.iclubmanager2.activities;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterJugarComentarios;
import com.seltatra.iclubmanager2.adapters.AdapterJugarResumen;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugada;
import com.seltatra.iclubmanager2.dto.JugadorResultado;
import com.seltatra.iclubmanager2.dto.JugarResultadoDTO;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.FieldResultView;
import com.nostra13.universalimageloader.core.ImageLoader;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_jugar)
public class ActivityJugar extends BaseAppCompatActivity {

    /**
     * Logical indices of the two list modes; getSelectedSegmentMode and segmentedModeSelected map
     * them to and from the segmented radio button ids.
     */
    private static final int SEGMENTED_RESUMEN = 0, SEGMENTED_COMENTARIOS = 1;
    @ViewById(R.id.equipo_casa_text)
    TextView equipoCasaText;
    @ViewById(R.id.equipo_fuera_text)
    TextView equipoFueraText;
    @ViewById(R.id.resul_casa_text)
    TextView resultadoCasa;
    @ViewById(R.id.penalties_casa_text)
    TextView porpenaltiesCasa;
    @ViewById(R.id.penalties_fuera_text)
    TextView porpenaltiesFuera;
    @ViewById(R.id.resul_fuera_text)
    TextView resultadoFuera;
    @ViewById(R.id.datos_asistencia_text)
    TextView datoAsistencia;
    @ViewById(R.id.datos_aforo_text)
    TextView datoAforo;
    @ViewById(R.id.datos_ingresos_text)
    TextView datoIngresos;
    @ViewById(R.id.boton_pausa)
    Button botonPausa;
    @ViewById(R.id.escudo_casa_imageview)
    ImageView escudoCasa;
    @ViewById(R.id.escudo_fuera_imageview)
    ImageView escudoFuera;
    @ViewById(R.id.segmentedButtonGroup)
    SegmentedGroup segmentedMode;
    @ViewById(R.id.field_result_view)
    FieldResultView fieldResultView;
    @ViewById(R.id.listView)
    ListView listView;
    Button botonVelocidad;
    Button botonSustitucionCasa;
    Button botonSustitucionFuera;

    /**
     * Team ids; idEquipoCasa and idEquipoFuera are checked against managerDB to decide which squad
     * buttons may appear and be enabled.
     */
    int idEquipoCasa, idEquipoFuera, idMiEquipo;
    Equipo equipoCasa;
    /**
     * Score strings as shown on the scoreboard; actualiza_marcador parses them, so they must hold
     * integers before carga_datos_vista runs.
     */
    String resCasa, resFuera;
    String nombreEquipoCasa, nombreEquipoFuera;
    String asistencia, aforo, ingresos;
    int numEscudoCasa, numEscudoFuera;
    /**
     * When true the screen only displays data: no receivers are registered and cerrar simply
     * finishes.
     */
    boolean soloMostrarInfo;

    private Button balon;
    private View campo_view;
    /**
     * The *_anterior_val fields keep the last score that was animated, so the fade-in plays only
     * when a team's score goes up, not on every refresh.
     */
    private int resul1_val, resul1_anterior_val;
    private int resul2_val, resul2_anterior_val;
    private int num_filas_resumen;
    private BroadcastReceiver jugarFinDelPartidoReceiver, jugarMuestraAsistenciaReceiver, jugarDeshabilitaPausarReceiver;
    private BroadcastReceiver jugarMuestraPorcentajeFinalZonasReceiver;
    /**
     * Kept between calls so muestra_porcentaje_final_zonas(null) can redraw percentages from the
     * counts it already has.
     */
    int numJugadasZonaA, numJugadasZonaB, numJugadasZonaC;
    private int jugando_competicion;
    private BroadcastReceiver jugarPausaPartidoReceiver;
    private BroadcastReceiver jugarActualizaPosicionBalonReceiver;
    private BroadcastReceiver jugarActualizaResultadoReceiver;
    private BroadcastReceiver jugarRecargaListaJugadasReceiver;
    private BroadcastReceiver jugarVelocidadCambiadaReceiver;
    private int resul_copa1, resul_copa2;
    private BroadcastReceiver jugarRecibeAlineacionReceiver;
    /**
     * Read by onCreateOptionsMenu; change it only through setCerrarButtonEnabled so the menu is
     * rebuilt.
     */
    private boolean botonCerrarEnabled = false;

    int indiceJornada;


    ArrayList<JugadorResultado> goleadoresEquipoCasa;
    ArrayList<JugadorResultado> goleadoresEquipoFuera;
    ArrayList<Jugada> listaJugadas;
    private AdapterJugarResumen adapterJugarResumen;
    private AdapterJugarComentarios adapterJugarComentarios;
    /**
     * Rows for the summary adapter; refilled in place so an existing AdapterJugarResumen can be
     * refreshed with notifyDataSetChanged.
     */
    private List<JugarResultadoDTO> jugarResultadoDTOList = new ArrayList<>();

    private General general;


    /**
     * Does nothing when the base activity has flagged that it should finish; otherwise sets up the
     * toolbar and background before inicio, which needs the view fields to be bound.
     */
    public void initViews() {
        if (!shouldFinishActivity) {
            //Set custom toolbar
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.result));
            }

            //Set stadium custom image background
            setStadiumImageBackground();

            //Continue setup
            inicio();
        }
    }

    /**
     * The item's enabled state is rebuilt from botonCerrarEnabled each time the menu is
     * invalidated, so the close button stays greyed out until the match ends or the results are
     * merely being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Disable OK button unless game has finished
        menu.findItem(R.id.item_button).setEnabled(botonCerrarEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Left empty so the back key cannot leave the screen; the toolbar item handled by cerrar is
     * the only way out, which lets it unregister receivers and set the result first.
     */
    @Override
    public void onBackPressed() {
    }

    @OptionsItem(R.id.item_button)
    void menuButtonPressed() {
        cerrar();
    }

    /**
     * Invalidating the menu makes Android call onCreateOptionsMenu again, which is what applies
     * the new flag.
     */
    private void setCerrarButtonEnabled(boolean enabled) {
        botonCerrarEnabled = enabled;
        invalidateOptionsMenu();
    }

    @Click
    public void botonSustitucion1Pressed() {
        alineacion_equipo_1();
    }

    @Click
    public void botonSustitucion2Pressed() {
        alineacion_equipo_2();
    }

    @Click
    public void botonVelocidadPressed() {
        cambia_velocidad();
    }

    /**
     * Every control button starts hidden and disabled; only the live mode (modo_jugar 1, not
     * soloMostrarInfo) shows pause and speed, and shows a squad button only for teams run by a
     * manager.
     */
    public void inicio() {
        botonPausa.setVisibility(View.GONE);
        botonVelocidad.setVisibility(View.GONE);
        botonSustitucionCasa.setVisibility(View.GONE);
        botonSustitucionFuera.setVisibility(View.GONE);

        botonPausa.setEnabled(false);
        botonVelocidad.setEnabled(false);
        botonSustitucionCasa.setEnabled(false);
        botonSustitucionFuera.setEnabled(false);

        // The general settings row decides the mode, so it must be loaded before the modo_jugar
        // checks below and before cerrar runs.
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        // Any segment change rebuilds the list with a null intent, so the score is left untouched
        // by this path.
        segmentedMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //Reload data
                recarga_tabla(null);
            }
        });
        segmentedModeSelected(SEGMENTED_RESUMEN);

        carga_datos_vista();

        calcula_texto_jugadas();  //Esto se hace al principio y luego en el evento de recarga de jugadas

        // Display-only path: percentages are redrawn from the stored zone counts, closing is
        // allowed at once, and the play list is reversed so the newest play comes first, as
        // recibe_lista_jugadas does for live updates.
        if (general.modo_jugar == 0)  //Solo para mostrar los resultados ya procesados
        {
            muestra_porcentaje_final_zonas(null);

            setCerrarButtonEnabled(true);
            invalidateOptionsMenu();

            Collections.reverse(listaJugadas);
            recarga_tabla(null);

            // Tells the day-processing code it may carry on now that this result is on screen.
            Intent mIntent = new Intent("JugarPuedeContinuarProcesadoJornada");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);
        }


        if (!soloMostrarInfo) {
            if (general.modo_jugar == 1) {
                // Receivers are registered only in this branch; cerrar and onDestroy release them.
                registerNotifications(getBaseContext());

                datoAsistencia.setVisibility(View.GONE);
                datoIngresos.setVisibility(View.GONE);

                botonPausa.setVisibility(View.VISIBLE);
                botonVelocidad.setVisibility(View.VISIBLE);
                if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(idEquipoCasa) > 0)
                    botonSustitucionCasa.setVisibility(View.VISIBLE);
                if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(idEquipoFuera) > 0)
                    botonSustitucionFuera.setVisibility(View.VISIBLE);

                // Before kick-off only the pause button works, labelled as kick-off; speed is
                // enabled by iniciar_partido and squad buttons only while paused.
                botonPausa.setEnabled(true);
                botonVelocidad.setEnabled(false);
                botonSustitucionCasa.setEnabled(false);
                botonSustitucionFuera.setEnabled(false);

                botonPausa.setText(getResources().getString(R.string.kick_off));
                botonSustitucionCasa.setText(getResources().getString(R.string.squad));
                botonSustitucionFuera.setText(getResources().getString(R.string.squad));
                botonVelocidad.setText("1x");

                botonPausa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iniciar_partido();
                    }
                });

                setCerrarButtonEnabled(false);
                invalidateOptionsMenu();

                // Live matches open on the commentary view, which replaces the summary mode set
                // earlier by segmentedModeSelected.
                segmentedMode.check(R.id.segmented_button_comentarios);
                // Scores and their previous values start at zero so the first goal, for example 0
                // to 1, triggers the fade-in in actualiza_marcador.
                resul1_val = 0;
                resul2_val = 0;
                resul1_anterior_val = 0;
                resul2_anterior_val = 0;
                resultadoCasa.setText(String.format("%d", 0));
                resultadoFuera.setText(String.format("%d", resul2_val));
            }
        }
    }

    /**
     * Any checked id other than the commentary button, including -1 when nothing is checked, maps
     * to the summary mode.
     */
    private int getSelectedSegmentMode() {
        int mode = 0;
        int checkedId = segmentedMode.getCheckedRadioButtonId();

        switch (checkedId) {
            case R.id.segmented_button_comentarios:
                mode = SEGMENTED_COMENTARIOS;
                break;
        }
        return mode;
    }


    private void segmentedModeSelected(int selector) {
        switch (selector) {
            case SEGMENTED_RESUMEN:
                segmentedMode.check(R.id.segmented_button_resumen);
                break;

            case SEGMENTED_COMENTARIOS:
                segmentedMode.check(R.id.segmented_button_comentarios);
                break;

            default:
                segmentedMode.check(R.id.segmented_button_resumen);
        }
    }

    /**
     * Each receiver only forwards to a handler method; the action strings here must match what the
     * match engine broadcasts, and every receiver created here is released in freeNotifications.
     */
    private void registerNotifications(Context context) {
        jugarFinDelPartidoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fin_del_partido();
            }
        };
        jugarMuestraAsistenciaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_datos_asistencia(intent);
            }
        };
        jugarDeshabilitaPausarReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                deshabililta_pausar();
            }
        };
        jugarMuestraPorcentajeFinalZonasReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_datos_porcentaje_final(intent);
            }
        };
        jugarPausaPartidoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pausa_el_partido();
            }
        };
        jugarActualizaPosicionBalonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_datos_posicion_balon(intent);
            }
        };
        jugarActualizaResultadoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_datos_resultado(intent);
            }
        };
        jugarRecargaListaJugadasReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_lista_jugadas(intent);
            }
        };
        jugarVelocidadCambiadaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_velocidad(intent);
            }
        };
        jugarRecibeAlineacionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibe_datos_equipo(intent);
            }
        };

        LocalBroadcastManager.getInstance(context).registerReceiver(jugarFinDelPartidoReceiver, new IntentFilter("JugarFinDelPartido"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarMuestraAsistenciaReceiver, new IntentFilter("JugarMuestraAsistencia"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarDeshabilitaPausarReceiver, new IntentFilter("JugarDeshabilitaPausar"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarMuestraPorcentajeFinalZonasReceiver, new IntentFilter("JugarMuestraPorcentajeFinalZonas"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarPausaPartidoReceiver, new IntentFilter("JugarPausaPartido"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarActualizaPosicionBalonReceiver, new IntentFilter("JugarActualizaPosicionBalon"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarActualizaResultadoReceiver, new IntentFilter("JugarActualizaResultado"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarRecargaListaJugadasReceiver, new IntentFilter("JugarRecargaListaJugadas"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarVelocidadCambiadaReceiver, new IntentFilter("JugarVelocidadCambiada"));
        LocalBroadcastManager.getInstance(context).registerReceiver(jugarRecibeAlineacionReceiver, new IntentFilter("JugarRecibeAlineacion"));
    }

    /**
     * Must be called with a context whose LocalBroadcastManager is the one used in
     * registerNotifications; both use getBaseContext here.
     */
    private void freeNotifications(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarFinDelPartidoReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarMuestraAsistenciaReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarDeshabilitaPausarReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarMuestraPorcentajeFinalZonasReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarPausaPartidoReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarActualizaPosicionBalonReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarActualizaResultadoReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarRecargaListaJugadasReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarVelocidadCambiadaReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarRecibeAlineacionReceiver);
    }

    /**
     * Parses the current score strings, so resCasa and resFuera must be set before this runs; team
     * names must be non-null for toUpperCase.
     */
    private void carga_datos_vista() {
        actualiza_marcador();

        equipoCasaText.setText(nombreEquipoCasa.toUpperCase());
        equipoFueraText.setText(nombreEquipoFuera.toUpperCase());

        datoAsistencia.setText(asistencia);
        datoAforo.setText(aforo);
        datoIngresos.setText(ingresos);

        // getIdentifier returns 0 when no drawable named "escudo" plus the number exists, so that
        // shield is left unchanged instead of loading a bad resource.
        int resourceIDEscudoCasa = getResources().getIdentifier("escudo" + numEscudoCasa, "drawable", getPackageName());
        if (resourceIDEscudoCasa != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resourceIDEscudoCasa, escudoCasa);
        }

        int resourceIDEscudoFuera = getResources().getIdentifier("escudo" + numEscudoFuera, "drawable", getPackageName());
        if (resourceIDEscudoFuera != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resourceIDEscudoFuera, escudoFuera);
        }
    }

    /**
     * Hands the update to the UI thread because it changes views; runOnUiThread runs the action at
     * once when already on the UI thread, so the catch also swallows any exception from the update
     * itself.
     */
    private void recibe_datos_resultado(final Intent intent) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    actualiza_el_resultado(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    private void actualiza_el_resultado(Intent intent) {
        Bundle bundle = intent.getExtras();

        int resul1 = bundle.getInt("resul1");
        int resul2 = bundle.getInt("resul2");

        actualiza_resultado_con_resul1(resul1, resul2);
    }

    /**
     * Stores the numeric scores and their string forms, then redraws; resul1_val and resul2_val
     * are what the fade-in comparison uses.
     */
    private void actualiza_resultado_con_resul1(int resul1, int resul2) {
        resul1_val = resul1;
        resul2_val = resul2;

        resCasa = String.format("%d", resul1_val);
        resFuera = String.format("%d", resul2_val);

        actualiza_marcador();
    }

    /**
     * A score above 49 encodes a penalty-shootout win: 50 is subtracted for display and the
     * won-on-penalties label is shown. For example "52" is shown as 2 with the label, while "3" is
     * shown as 3 and the label is hidden.
     */
    private void actualiza_marcador() {
        int r1 = Integer.valueOf(resCasa).intValue();

        if (r1 > 49) {
            resultadoCasa.setText(String.format("%d", Integer.valueOf(resCasa).intValue() - 50));
            porpenaltiesCasa.setText(getResources().getString(R.string.won_on_penalties));
            porpenaltiesCasa.setVisibility(View.VISIBLE);
        } else {
            resultadoCasa.setText(resCasa);
            porpenaltiesCasa.setVisibility(View.GONE);
        }

        int r2 = Integer.valueOf(resFuera).intValue();

        if (r2 > 49) {
            resultadoFuera.setText(String.format("%d", Integer.valueOf(resFuera).intValue() - 50));
            porpenaltiesFuera.setText(getResources().getString(R.string.won_on_penalties));
            porpenaltiesFuera.setVisibility(View.VISIBLE);
        } else {
            resultadoFuera.setText(resFuera);
            porpenaltiesFuera.setVisibility(View.GONE);
        }

        // Fades the number in only when the score rose since the last animation, then records the
        // new value so repeated refreshes with the same score do not animate again.
        if (resul1_val > resul1_anterior_val) {
            resul1_anterior_val = resul1_val;
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(resultadoCasa, "alpha", new float[]{0.0F, 1.0F});
            anim1.setDuration(1000L);
            anim1.start();
        }
        if (resul2_val > resul2_anterior_val) {
            resul2_anterior_val = resul2_val;
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(resultadoFuera, "alpha", new float[]{0.0F, 1.0F});
            anim2.setDuration(1000L);
            anim2.start();
        }
    }

    private void recibe_datos_posicion_balon(final Intent intent) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    actualiza_posicion_balon(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Coordinates arrive as floats and are truncated to whole pixels, for example 120.9 becomes
     * 120.
     */
    private void actualiza_posicion_balon(Intent intent) {
        Bundle bundle = intent.getExtras();

        float posicion_balon_x = bundle.getFloat("posicion_balon_x");
        float posicion_balon_y = bundle.getFloat("posicion_balon_y");

        fieldResultView.setBallPosition((int) posicion_balon_x, (int) posicion_balon_y);
    }

    /**
     * Scorer lists replace the previous ones outright; the play list is refilled in place, keeping
     * the same list object that muestraTablaComentarios gave to its adapter.
     */
    private void recibe_lista_jugadas(final Intent intent) {
        Bundle bundle = intent.getExtras();

        goleadoresEquipoCasa = bundle.getParcelableArrayList("goleadores_casa");
        goleadoresEquipoFuera = bundle.getParcelableArrayList("goleadores_fuera");

        ArrayList<Jugada> lista_jugadas = bundle.getParcelableArrayList("lista_jugadas");
        if (listaJugadas == null)
            listaJugadas = new ArrayList<Jugada>();
        else {
            listaJugadas.clear();
            listaJugadas.addAll(lista_jugadas);

            //Para que lo veamos en positivo
            Collections.reverse(listaJugadas);
        }

        // The table reload is posted to the UI thread and also applies the resul1 and resul2
        // extras carried by this same intent.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recarga_tabla(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The summary is rebuilt from the scorer lists; commentary first formats each play's message
     * and makes sure a list exists for the adapter. A null intent means only the list is refreshed
     * and the score stays as it is.
     */
    private void recarga_tabla(Intent intent) {
        if (getSelectedSegmentMode() == SEGMENTED_RESUMEN) {
            muestraTablaResumen();
        } else {
            calcula_texto_jugadas();
            if (listaJugadas == null)
                listaJugadas = new ArrayList<>();
            muestraTablaComentarios();
        }

        if (intent != null) {
            Bundle bundle = intent.getExtras();

            int resul1 = bundle.getInt("resul1");
            int resul2 = bundle.getInt("resul2");

            actualiza_resultado_con_resul1(resul1, resul2);
        }
    }

    /**
     * Builds one row per index pairing the home and away scorer at that position, with as many
     * rows as the longer list. For example, 3 home scorers and 1 away scorer give 3 rows, where
     * rows two and three have a null away side.
     */
    private void muestraTablaResumen() {
        if (jugarResultadoDTOList == null) {
            jugarResultadoDTOList = new ArrayList<>();
        } else {
            jugarResultadoDTOList.clear();
        }

        int size = 0;
        if (goleadoresEquipoCasa != null) size = goleadoresEquipoCasa.size();

        if (goleadoresEquipoFuera != null) {
            if (goleadoresEquipoFuera.size() > size)
                size = goleadoresEquipoFuera.size();
        }

        for (int i = 0; i < size; i++) {
            JugadorResultado jcasa = null;
            if (goleadoresEquipoCasa != null)
                if (goleadoresEquipoCasa.size() > i)
                    jcasa = goleadoresEquipoCasa.get(i);

            JugadorResultado jfuera = null;
            if (goleadoresEquipoFuera != null)
                if (goleadoresEquipoFuera.size() > i)
                    jfuera = goleadoresEquipoFuera.get(i);

            JugarResultadoDTO jugarResultadoDTO = new JugarResultadoDTO(jcasa, jfuera);
            jugarResultadoDTOList.add(jugarResultadoDTO);
        }

        // The adapter is created once with this list and later just notified, because the list
        // object itself is refilled rather than replaced.
        if (adapterJugarResumen == null)
            adapterJugarResumen = new AdapterJugarResumen(jugarResultadoDTOList);
        else
            adapterJugarResumen.notifyDataSetChanged();

        listView.invalidate();
        // Setting the adapter again is needed because the same ListView is shared with the
        // commentary adapter when the segment changes.
        listView.setAdapter(adapterJugarResumen);
    }

    /**
     * Created once around listaJugadas; later calls rely on that list having been refilled in
     * place, then reattach it since the summary adapter may have been on the ListView.
     */
    private void muestraTablaComentarios() {
        if (adapterJugarComentarios == null) {
            adapterJugarComentarios = new AdapterJugarComentarios(listaJugadas);
            listView.setAdapter(adapterJugarComentarios);
        } else {
            adapterJugarComentarios.notifyDataSetChanged();
        }

        listView.invalidate();
        listView.setAdapter(adapterJugarComentarios);
    }

    private void recibe_datos_asistencia(Intent intent) {
        muestra_asistencia(intent);
    }

    /**
     * Unlike the other handlers this one is not posted with runOnUiThread. Attendance is rounded
     * to a whole number, for example 12345.6 becomes "12346" followed by the people string; income
     * text comes from MoneyHelper.
     */
    private void muestra_asistencia(Intent intent) {
        Bundle bundle = intent.getExtras();

        float asist = bundle.getFloat("asistencia");
        float ingreso = bundle.getFloat("ingresos");

        asistencia = String.format("%.0f %s", Float.valueOf(asist), getResources().getString(R.string.people));
        ingresos = String.format("%s", MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), ingreso));

        datoAsistencia.setText(asistencia);
        datoIngresos.setText(ingresos);

        // These views are hidden at kick-off in live mode, so they are made visible again here
        // before fading in over one second.
        datoAsistencia.setVisibility(View.VISIBLE);
        datoIngresos.setVisibility(View.VISIBLE);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(datoAsistencia, "alpha", new float[]{0.0F, 1.0F});
        anim1.setDuration(1000L);
        anim1.start();
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(datoIngresos, "alpha", new float[]{0.0F, 1.0F});
        anim2.setDuration(1000L);
        anim2.start();
    }

    private void recibe_datos_porcentaje_final(final Intent intent) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    muestra_porcentaje_final_zonas(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A null intent reuses the stored zone counts; otherwise they are taken from the extras first.
     * Each zone's percentage is its share of all plays, for example counts 10, 20 and 10 give
     * "25.00 %", "50.00 %" and "25.00 %".
     */
    private void muestra_porcentaje_final_zonas(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            numJugadasZonaA = bundle.getInt("num_jugadas_zona_1");
            numJugadasZonaB = bundle.getInt("num_jugadas_zona_2");
            numJugadasZonaC = bundle.getInt("num_jugadas_zona_3");
        }

        float numJugadasTotal = numJugadasZonaA + numJugadasZonaB + numJugadasZonaC;
        float porcentA = ((float) numJugadasZonaA) / numJugadasTotal * 100;
        float porcentB = ((float) numJugadasZonaB) / numJugadasTotal * 100;
        float porcentC = ((float) numJugadasZonaC) / numJugadasTotal * 100;

        String zonaA;
        String zonaB;
        String zonaC;
        zonaA = String.format("%.2f %%", porcentA);
        zonaB = String.format("%.2f %%", porcentB);
        zonaC = String.format("%.2f %%", porcentC);
        fieldResultView.setStats(zonaA, zonaB, zonaC);
    }

    /**
     * Each play's message is built with the current context before the commentary list shows it; a
     * null list is skipped.
     */
    private void calcula_texto_jugadas() {
        if (listaJugadas != null) {
            for (int j = 0; j < listaJugadas.size(); j++)
                listaJugadas.get(j).descripcion.calcula_mensaje_formado(getBaseContext());
        }
    }

    /**
     * After kick-off the same button becomes the pause button, and speed changes are allowed from
     * then on.
     */
    private void iniciar_partido() {
        Intent mIntent = new Intent(Constantes.JugarIniciaPartido);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        botonPausa.setText(getResources().getString(R.string.pause));
        botonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausa_el_partido();
            }
        });

        botonVelocidad.setEnabled(true);
    }


    /**
     * Only requests a change; the new label arrives later through JugarVelocidadCambiada and is
     * applied by velocidad_cambiada.
     */
    private void cambia_velocidad() {
        Intent mIntent = new Intent("PartidoCambiaVelocidad");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);
    }

    private void recibe_velocidad(final Intent intent) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    velocidad_cambiada(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows the speed text exactly as sent in the velocidad extra; the button starts as "1x".
     */
    private void velocidad_cambiada(Intent intent) {
        Bundle bundle = intent.getExtras();

        String velocidad = bundle.getString("velocidad");

        botonVelocidad.setText(velocidad);
    }

    /**
     * Reached both from the button and from the JugarPausaPartido broadcast, so an external pause
     * updates the UI the same way. Match and sound are paused by two separate broadcasts before
     * the UI changes.
     */
    private void pausa_el_partido() {
        Intent mIntent = new Intent("PartidoPausaPartido");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        mIntent = new Intent("PartidoPausaSonido");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    actualiza_interfaz_pausa_partido();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Squad changes are allowed only while paused and only for teams run by a manager;
     * reanudar_partido disables them again.
     */
    private void actualiza_interfaz_pausa_partido() {
        botonPausa.setText(getResources().getString(R.string.resume));
        botonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reanudar_partido();
            }
        });

        if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(idEquipoCasa) > 0) {
            botonSustitucionCasa.setEnabled(true);
        }
        if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(idEquipoFuera) > 0) {
            botonSustitucionFuera.setEnabled(true);
        }
    }


    /**
     * Mirrors pausa_el_partido: resumes match and sound, turns the button back into pause and
     * disables both squad buttons so the lineup cannot change while play runs.
     */
    private void reanudar_partido() {
        Intent mIntent = new Intent("PartidoReanudaPartido");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        mIntent = new Intent("PartidoReanudaSonido");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        botonPausa.setText(getResources().getString(R.string.pause));
        botonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausa_el_partido();
            }
        });

        botonSustitucionCasa.setEnabled(false);
        botonSustitucionFuera.setEnabled(false);
    }

    /**
     * The home button sends code 6 and the away button code 7 as jugada_equipo.
     */
    private void alineacion_equipo_1() {
        solicita_datos_equipo(6);
    }

    private void alineacion_equipo_2() {
        solicita_datos_equipo(7);
    }

    /**
     * Only sends the request; a squad payload arriving on JugarRecibeAlineacion is handled by
     * recibe_datos_equipo and opens the lineup screen.
     */
    private void solicita_datos_equipo(int jugada_equipo) {
        Intent mIntent = new Intent("PartidoSolicitaAlineacion");
        mIntent.putExtra("jugada_equipo", jugada_equipo);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);
    }

    private void recibe_datos_equipo(final Intent intent) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    abre_alineacion(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the squad, team, the list of ids under the lista_id_jug_4_amarillas key and the
     * substitution count to the lineup activity in mode 1; the competition type is sent under both
     * its own key and jugando_competicion.
     */
    private void abre_alineacion(Intent intent) {
        Bundle b = intent.getExtras();
        // The competition being played comes with the squad from the match.
        jugando_competicion = b.getInt("tipo_competicion");
        Intent i = new Intent(this, ActivityAlineacion_.class);
        //Le pasamos la plantilla y el equipo
        i.putExtra("modo_alineacion", 1);
        i.putParcelableArrayListExtra("misjugadores", b.getParcelableArrayList("plantilla"));
        i.putExtra("miequipo", (Parcelable) b.getParcelable("equipo"));
        i.putIntegerArrayListExtra("lista_id_jug_4_amarillas", b.getIntegerArrayList("lista_id_jug_4_amarillas"));
        i.putExtra("num_cambios", b.getInt("num_cambios"));
        i.putExtra("tipo_competicion", b.getInt("tipo_competicion"));
        i.putExtra("jugando_competicion", jugando_competicion);

        startActivity(i);
    }

    /**
     * Invoked by the JugarDeshabilitaPausar broadcast so the pause button can no longer be
     * pressed.
     */
    private void deshabililta_pausar()
    {
        botonPausa.setEnabled(false);
    }

    /**
     * Triggered by JugarFinDelPartido; enabling the toolbar item is what finally lets the user
     * leave the screen.
     */
    private void fin_del_partido() {
        setCerrarButtonEnabled(true);
        invalidateOptionsMenu();
    }

    /**
     * In live mode the receivers are released before finishing. Any mode other than 0 reports
     * result code 2001 to the caller, while display-only screens just finish.
     */
    private void cerrar() {
        if (!soloMostrarInfo) {
            if (general.modo_jugar == 1) {
                freeNotifications(getBaseContext());
            }
            if (general.modo_jugar != 0)
                setResult(2001);
            finish();
        } else {
            finish();
        }
    }

    /**
     * A non-null receiver field means registerNotifications ran, so receivers are released here
     * too if the activity is destroyed without going through cerrar.
     */
    @Override
    protected void onDestroy() {
        if (jugarFinDelPartidoReceiver != null) {
            freeNotifications(getBaseContext());
        }
        super.onDestroy();
    }

}
