package com.seltatra.iclubmanager2.logic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugada;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.JugadorResultado;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * An instance serves a single match: calcula_resultado unregisters the receivers and sets ctx and
 * activity to null when it finishes, so any later call would hand null to every GlobalMethods and
 * LocalBroadcastManager lookup.
 */
public class Partido {
    /**
     * The class only reads these two values, when it broadcasts attendance at kick-off, and never
     * assigns them.
     */
    public float asistencia;
    public float ingresos;
    /**
     * Narrated events in the order they happen, sent in full to the screen by
     * recarga_lista_jugadas_en_vista. Most appends check es_usuario, but the plain-foul message in
     * sortea_falta and the messages in muestra_jugada_sustituciones_usuario are added in every
     * match.
     */
    public ArrayList<Jugada> lista_jugadas;
    /**
     * Ball-position counters by thirds of the x axis, filled by
     * actualiza_porcentajes_posesion_zona. Each pass of sorteo_movimiento_balon calls that method
     * twice, after the move and again at the end of the pass, so one move can be counted twice.
     */
    public int num_jugadas_zona_1;
    public int num_jugadas_zona_2;
    public int num_jugadas_zona_3;
    /**
     * JugadorResultado entries for goals, cards and injuries of each side, filled only when
     * es_usuario is true and sent to the screen with every event list refresh.
     */
    public ArrayList<JugadorResultado> goleadores_casa;
    public ArrayList<JugadorResultado> goleadores_fuera;
    /**
     * Goals of equipo1 and equipo2; ronda_penalties adds 50 to the shoot-out winner, so a 1-1 draw
     * won 4-3 on penalties ends as 51-1.
     */
    public int resul1;
    public int resul2;
    private static final String LOG_TAG = Partido.class.getName();
    /**
     * Player currently on the ball. It is cleared every minute and then filled by the movement
     * draw, the set-piece code or the card and injury methods, which also write it back when they
     * have to pick a random starter.
     */
    private Jugador atacante;
    /**
     * True for the user's match. It gates almost all narration, sounds, pauses and whether squads
     * are written to the database or handed to the listener.
     */
    private boolean es_usuario;
    /**
     * Only read by ronda_penalties when tipo_competicion is 2, to decide whether this match can
     * end in a shoot-out.
     */
    private int fase_copa;
    /**
     * Flags of 0 or 1 cleared each minute. sortea_falta or the penalty award sets them, and
     * sortea_tarjetas and sortea_lesion do nothing unless their flag is 1.
     */
    private int hay_lesion;
    private int hay_tarjeta;
    private Jugador defensor;
    /**
     * Receives both squads at the end of a match that is not the user's, instead of a database
     * write; it may be null.
     */
    private PartidoListener partidoListener;
    /**
     * Milliseconds slept by pausa_hilo_calcula_resultado between events. It cycles 2000, 1500,
     * 1000, 500 and back, and also picks the sound effect playback rate.
     */
    private long tiempo_pausa;
    /**
     * Recreated for every sound effect by loadAndPlaySoundEffect and released when the background
     * sound is stopped for good.
     */
    private SoundPool soundPool;
    private MediaPlayer mediaPlayer;
    /**
     * Last minute of the match, including added time, between 90 and 94.
     */
    private int minuto_final;
    /**
     * Moves won by each side, counted once per pass in sorteo_movimiento_balon; their ratio gives
     * the final possession percentage.
     */
    private int num_jugadas_equipo_1;
    private int num_jugadas_equipo_2;
    /**
     * Set to 1 by sortea_jugada when a corner, free kick, penalty or area play is in progress;
     * decide_jugada_ocasion_gol only resolves a shot when it is 1.
     */
    private int ocasion_de_gol;
    /**
     * Percentage threshold in the 0 to 99 draws that decide which side has the ball.
     * sorteo_movimiento_balon recomputes it at the start of every pass from the two media_real
     * values, so the plus or minus 5 adjustments made after cards, injuries or missing
     * substitutions last only until the next pass, while media_real recalculated after an
     * expulsion feeds straight into it.
     */
    private int porcentaje_1;
    /**
     * Both squads as returned by plantilla_ordenada. Index 0 is used as the goalkeeper throughout,
     * and indexes 1 to 10 are matched to the tactica slots in busca_lista_jugadores_por_zona, so
     * each list needs at least 11 players for those lookups.
     */
    private ArrayList<Jugador> plantilla_1;
    private ArrayList<Jugador> plantilla_2;
    /**
     * Kind of play set up by the last movement draw: -1 none or possession lost, 1 corner, 2 free
     * kick, 3 penalty, 5 area play, and 4 is handled by sortea_jugada as a foul. It is not cleared
     * at the start of each minute, so it keeps its value until sorteo_movimiento_balon writes it
     * again.
     */
    private int jugada_anterior;
    /**
     * 6 means equipo1 has the ball and 7 means equipo2; in the shoot-out it marks which side is
     * kicking.
     */
    private int jugada_equipo;
    /**
     * Outcome of the chance: -1 not resolved, 8 no goal, 9 goal;
     * reasigna_posesion_y_posicion_balon reads it to place the ball.
     */
    private int resultado_jugada;
    /**
     * Ball coordinates with x from 0 to 270 and y from 0 to 180, centre spot at 135,90. Equipo1
     * attacks towards x 270 and equipo2 towards x 0, as the area checks in sorteo_movimiento_balon
     * show.
     */
    private float posicion_balon_x;
    private float posicion_balon_y;
    /**
     * Only checked in sortea_lesion, where a value of 38 suppresses the injury news message.
     */
    private int indice_jornada;
    /**
     * Loaded once in the constructor; modo_jugar 1 switches on the live mode with broadcasts and
     * pauses, and sonido_partido 1 switches on audio.
     */
    private General general;
    private Equipo equipo1;
    private Equipo equipo2;
    /**
     * Loop counter of partido_90_minutos, also pushed forward by set pieces, goals and injuries so
     * that those events use up match time.
     */
    private int minuto;
    /**
     * Seeded from System.nanoTime, so every run of a match differs.
     */
    private Random rn = new Random(System.nanoTime());
    /**
     * Volatile because it is written from the broadcast receivers and read by the busy wait in
     * partido_90_minutos running on the simulation thread.
     */
    private volatile boolean matchPaused = false;
    private Context ctx;
    /**
     * All seven receivers are registered in the constructor and unregistered at the end of
     * calcula_resultado.
     */
    private BroadcastReceiver partidoCambiaVelocidadReceiver;
    private BroadcastReceiver partidoPausaPartidoReceiver;
    private BroadcastReceiver partidoReanudaPartidoReceiver;
    /**
     * 0, 1 or 2; selects which appearance, goal and card counters are used, and when it is 2 the
     * *_champions card fields replace the ordinary ones. A draw with value 1 always leads to a
     * shoot-out.
     */
    private int tipo_competicion;
    private BroadcastReceiver partidoPausaSonidoReceiver;
    private BroadcastReceiver partidoReanudaSonidoReceiver;
    private BroadcastReceiver partidoSolicitaAlineacionReceiver;
    private BroadcastReceiver partidoDevuelveAlineacionReceiver;
    /**
     * Ids of players from both squads who start with exactly four bookings, sent to the screen
     * with the lineup.
     */
    private ArrayList<Integer> lista_id_jug_4_amarillas;
    /**
     * Match statistics for each side, reported in the final statistics event.
     */
    private int num_faltas_eq1;
    private int num_faltas_eq2;
    private int num_fuera_juego_eq1;
    private int num_fuera_juego_eq2;
    private int num_corners_eq1;
    private int num_corners_eq2;
    private int num_disparos_porteria_eq1;
    private int num_disparos_porteria_eq2;
    private int num_disparos_fuera_eq1;
    private int num_disparos_fuera_eq2;
    /**
     * Snapshots taken at kick-off of who is already suspended or injured;
     * decrementa_lesionados_sancionados only reduces these players, so a card or injury picked up
     * in this match is not reduced by the same match.
     */
    private List<Integer> jugadores_roja_1;
    private List<Integer> jugadores_roja_2;
    private List<Integer> jugadores_doble_amarilla_1;
    private List<Integer> jugadores_doble_amarilla_2;
    private List<Integer> jugadores_acumulacion_1;
    private List<Integer> jugadores_acumulacion_2;
    private List<Integer> jugadores_lesion_1;
    private List<Integer> jugadores_lesion_2;
    /**
     * Ids booked during this match in either team; a second booking for a listed id goes down the
     * second-yellow branch of sortea_tarjetas.
     */
    private List<Integer> lista_jugadores_amarilla;
    /**
     * Substitutions used per side; sustitucion refuses to make more than three.
     */
    private int num_cambios_1;
    private int num_cambios_2;
    /**
     * Sendings-off per side; they raise the chance a second yellow is waived and cap straight reds
     * at two per side.
     */
    private int num_expulsiones_1;
    private int num_expulsiones_2;
    /**
     * Ids that took part, starters plus substitutes; decides the participation flag in the
     * post-match form update.
     */
    private List<Integer> lista_han_jugado_1;
    private List<Integer> lista_han_jugado_2;
    /**
     * Number of events already sent to the screen, so each refresh can report how many are new.
     */
    private int count_lista_jugadas;
    /**
     * Used only to run media calls on the UI thread.
     */
    private Activity activity;
    private List<String> lista_sonidos;

    /**
     * Registers the broadcast receivers at once, so the instance reacts to pause, speed and lineup
     * broadcasts from construction until calcula_resultado ends. The substitution, expulsion and
     * played lists are set here and not in inicializa_partido.
     */
    public Partido(Context ctx, Activity activity, PartidoListener partidoListener) {
        this.ctx = ctx;
        this.partidoListener = partidoListener;
        registerNotifications(this.ctx);
        lista_jugadas = new ArrayList<>();
        goleadores_casa = new ArrayList<>();
        goleadores_fuera = new ArrayList<>();
        resul1 = 0;
        resul2 = 0;
        tiempo_pausa = 2000;
        num_cambios_1 = 0;
        num_cambios_2 = 0;
        num_expulsiones_1 = 0;
        num_expulsiones_2 = 0;
        lista_han_jugado_1 = new ArrayList<>();
        lista_han_jugado_2 = new ArrayList<>();
        lista_sonidos = new ArrayList<>();
        // General settings are read once; a change to modo_jugar or sonido_partido during the
        // match is not seen.
        general = GlobalMethods.getInstance(ctx).generalDB.datosGeneral();
        this.activity = activity;
    }

    /**
     * Runs a full match synchronously; in live mode it sleeps for seconds at a time, so it is
     * meant to run off the UI thread. Only pp equal to 3 initialises the match; any other value
     * plays on whatever squads and counters the fields already hold.
     */
    public void calcula_resultado(Equipo eq1, Equipo eq2, int pp, boolean usuario, int tipo_competicion, int indice_jornada, int fase_copa) {

        // se inicializa el partido
        if (pp == 3) {
            inicializa_partido(eq1, eq2, usuario, tipo_competicion, indice_jornada, fase_copa);
        }

        // The attendance broadcast is only sent on the initialising call of the user's live match.
        if (general.modo_jugar == 1 && pp == 3 && usuario) {
            // Se muestra la asistencia al partido en el modo automanager
            Intent intent = new Intent("JugarMuestraAsistencia");
            intent.putExtra("asistencia", asistencia);
            intent.putExtra("ingresos", ingresos);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

        // se calcula el partido de 90 minutos
        partido_90_minutos();

        // Sent right after the last minute so the screen cannot pause during the shoot-out and
        // wrap-up.
        if (general.modo_jugar == 1 && usuario) {
            // se deshabilitan los botones en automanager para pausar el partido
            Intent intent = new Intent("JugarDeshabilitaPausar");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

        // Final statistics only go into the event list for the user's match.
        if (usuario) {
            float porcentaje_final_equipo_1 = 0;
            // Possession percentage from move counts, for example 60 moves for equipo1 and 40 for
            // equipo2 give 60.00 and 40.00. With no moves at all the float division yields NaN.
            porcentaje_final_equipo_1 = (((float) num_jugadas_equipo_1) / (num_jugadas_equipo_1 + num_jugadas_equipo_2)) * 100;

            // se inserta la lista de estadisticas finales del partido en la lista de jugadas
            MsgNoticia noticia = new MsgNoticia().mensaje_estadisticas_final_partido(
                    String.format(Locale.US, "%.2f;%.2f;%d;%d;%d;%d;%d;%d;%d;%d;%d;%d",
                            porcentaje_final_equipo_1, (float) 100 - porcentaje_final_equipo_1,
                            num_corners_eq1, num_corners_eq2, num_faltas_eq1, num_faltas_eq2,
                            num_fuera_juego_eq1, num_fuera_juego_eq2, num_disparos_porteria_eq1,
                            num_disparos_porteria_eq2, num_disparos_fuera_eq1, num_disparos_fuera_eq2
                    ));
            // The statistics string built above uses Locale.US so decimals keep a dot; its twelve
            // semicolon fields are both possessions, then equipo1 and equipo2 pairs for corners,
            // fouls, offsides, shots on target and shots off target. The event is stamped with the
            // last minute.
            Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Tiempo);
            lista_jugadas.add(jugada);
        }

        // The pause pushes the statistics event to the screen before the zone totals are sent.
        if (general.modo_jugar == 1 && usuario) {
            // se hace una pausa
            pausa_hilo_calcula_resultado();
        }

        if (general.modo_jugar == 1 && usuario) {
            // Se muestra el porcentaje final por zonas en el modo automanager
            Intent intent = new Intent("JugarMuestraPorcentajeFinalZonas");
            intent.putExtra("num_jugadas_zona_1", num_jugadas_zona_1);
            intent.putExtra("num_jugadas_zona_2", num_jugadas_zona_2);
            intent.putExtra("num_jugadas_zona_3", num_jugadas_zona_3);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

        // se comprueba si hay que lanzar penalties
        ronda_penalties();

        // The shoot-out has already run at this point and may have added 50 to the winner, and the
        // background sound is released for good with stop set to true.
        if (usuario && general.modo_jugar == 1) {
            // se para el sonido del partido de fondo
            para_sonido_fondo_partido(true);
        }

        // se actualizan los jugadores que han jugado en cuanto a sus estados de forma y energia,
        // y tambien se decrementa los partidos de lesion y sancion de los jugadores de ambos
        // equipos
        decrementa_lesionados_sancionados();

        // se guardan las plantillas de ambos equipos
        guarda_plantillas();

        // Post-match updates must run after the shoot-out so the +50 counts as a win, and saving
        // must follow them so the updated form, injuries and suspensions are stored. Receivers are
        // removed last, after which ctx and activity are cleared.
        unregisteredNotifications(this.ctx);

        ctx = null;
        activity = null;
    }

    /**
     * Wraps each handler in a BroadcastReceiver keyed by an action name. LocalBroadcastManager
     * delivers on the main thread, so the pause receiver can only end the busy wait in
     * partido_90_minutos when the simulation runs on another thread.
     */
    private void registerNotifications(Context ctx) {
        partidoCambiaVelocidadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // se cambia el valor del tiempo_pausa
                cambia_tiempo_pausa();
            }
        };
        partidoPausaPartidoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pausa_partido();
            }
        };
        partidoReanudaPartidoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reanuda_partido();
            }
        };
        partidoPausaSonidoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                para_sonido_fondo_partido(false);
            }
        };
        partidoReanudaSonidoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reanuda_sonido_fondo_partido();
            }
        };
        partidoSolicitaAlineacionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                jugar_solicita_alineacion(intent);
            }
        };
        partidoDevuelveAlineacionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                jugar_devuelve_alineacion(intent);
            }
        };

        // Registration uses the ctx passed in; unregistering must use the same
        // LocalBroadcastManager instance, which calcula_resultado does before clearing ctx.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoCambiaVelocidadReceiver, new IntentFilter("PartidoCambiaVelocidad"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoPausaPartidoReceiver, new IntentFilter("PartidoPausaPartido"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoReanudaPartidoReceiver, new IntentFilter("PartidoReanudaPartido"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoPausaSonidoReceiver, new IntentFilter("PartidoPausaSonido"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoReanudaSonidoReceiver, new IntentFilter("PartidoReanudaSonido"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoSolicitaAlineacionReceiver, new IntentFilter("PartidoSolicitaAlineacion"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(partidoDevuelveAlineacionReceiver, new IntentFilter("PartidoDevuelveAlineacion"));
    }

    /**
     * Called once at the end of calcula_resultado; after it, pause, speed and lineup broadcasts no
     * longer reach this instance.
     */
    private void unregisteredNotifications(Context ctx) {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoCambiaVelocidadReceiver);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoPausaPartidoReceiver);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoReanudaPartidoReceiver);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoPausaSonidoReceiver);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoReanudaSonidoReceiver);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoSolicitaAlineacionReceiver);
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(partidoDevuelveAlineacionReceiver);
    }

    /**
     * Resets the match counters, loads both squads, counts the starting elevens as having played
     * and takes snapshots of suspended and injured players, then sets the initial possession
     * threshold. Substitution, expulsion and played-list fields are not reset here.
     */
    private void inicializa_partido(Equipo eq1, Equipo eq2, boolean usuario, int tipo_competicion, int indice_jornada, int fase_copa) {
        equipo1 = eq1;
        equipo2 = eq2;
        porcentaje_1 = 0;
        num_corners_eq1 = 0;
        num_corners_eq2 = 0;
        num_faltas_eq1 = 0;
        num_faltas_eq2 = 0;
        num_fuera_juego_eq1 = 0;
        num_fuera_juego_eq2 = 0;
        num_disparos_porteria_eq1 = 0;
        num_disparos_porteria_eq2 = 0;
        num_disparos_fuera_eq1 = 0;
        num_disparos_fuera_eq2 = 0;
        minuto = 1;
        // nextInt(5) gives 0 to 4, so the match lasts 90 to 94 minutes.
        minuto_final = rn.nextInt(5) + 90;
        num_jugadas_equipo_1 = 0;
        num_jugadas_equipo_2 = 0;
        jugada_anterior = -1;
        count_lista_jugadas = 0;
        this.tipo_competicion = tipo_competicion;
        es_usuario = usuario;
        // Kick-off from the centre spot of the 270 by 180 grid.
        posicion_balon_x = 135;
        posicion_balon_y = 90;
        num_jugadas_zona_1 = 0;
        num_jugadas_zona_2 = 0;
        num_jugadas_zona_3 = 0;
        resultado_jugada = -1;
        this.indice_jornada = indice_jornada;
        this.fase_copa = fase_copa;

        List<Jugador> lista_plantilla_ordenada_1 = GlobalMethods.getInstance(ctx).jugadorDB.plantilla_ordenada(equipo1.id_eq_global, 0, 0);
        List<Jugador> lista_plantilla_ordenada_2 = GlobalMethods.getInstance(ctx).jugadorDB.plantilla_ordenada(equipo2.id_eq_global, 0, 0);

        // Copied into new ArrayLists because later code sorts these lists in place and the lineup
        // screen replaces them.
        plantilla_1 = new ArrayList<>();
        plantilla_2 = new ArrayList<>();
        plantilla_1.addAll(lista_plantilla_ordenada_1);
        plantilla_2.addAll(lista_plantilla_ordenada_2);

        // Both squads share one list of players on four bookings.
        lista_id_jug_4_amarillas = new ArrayList<>();
        lista_jugadores_amarilla = new ArrayList<>();
        resul1 = 0;
        resul2 = 0;

        // Se añaden los partidos jugados a los 11 titulares
        int num_jugadores_alineados = 10;
        // The first 11 entries are the starters; with fewer than 11 players the whole squad is
        // used, for example 9 players give indexes 0 to 8, and an empty squad runs no iteration.
        if (plantilla_1.size() < 11) {
            num_jugadores_alineados = plantilla_1.size() - 1;
        }
        for (int i = 0; i <= num_jugadores_alineados; i++) {
            Jugador jugador = plantilla_1.get(i);
            // Starters who are suspended for this competition get no appearance and are kept off
            // the played list.
            if (tipo_competicion == 0) {
                if (jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                    jugador.partidos_jugados++;
                    lista_han_jugado_1.add(jugador.id_jugador);
                }
            } else if (tipo_competicion == 1) {
                if (jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                    jugador.partidos_jugados_copa++;
                    lista_han_jugado_1.add(jugador.id_jugador);
                }
            } else if (tipo_competicion == 2) {
                // Competition type 2 checks the *_champions card fields and counts
                // partidos_jugados_copa2.
                if (jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0 && jugador.amarilla_champions < 5) {
                    jugador.partidos_jugados_copa2++;
                    lista_han_jugado_1.add(jugador.id_jugador);
                }
            }
        }

        // Suspension and injury snapshots for equipo1 over the whole squad, not only the starters.
        jugadores_roja_1 = new ArrayList<>();
        jugadores_doble_amarilla_1 = new ArrayList<>();
        jugadores_acumulacion_1 = new ArrayList<>();
        jugadores_lesion_1 = new ArrayList<>();
        for (int i = 0; i < plantilla_1.size(); i++) {
            Jugador jugador = plantilla_1.get(i);
            if (jugador.lesion > 0) {
                jugadores_lesion_1.add(jugador.id_jugador);
            }
            // Type 2 looks only at the *_champions fields and the other types only at the ordinary
            // ones, so a suspension counts only in the competition it belongs to.
            if ((tipo_competicion != 2 && jugador.roja > 0) || (tipo_competicion == 2 && jugador.roja_champions > 0)) {
                jugadores_roja_1.add(jugador.id_jugador);
            }
            if ((tipo_competicion != 2 && jugador.doble_amarilla > 0) || (tipo_competicion == 2 && jugador.doble_amarilla_champions > 0)) {
                jugadores_doble_amarilla_1.add(jugador.id_jugador);
            }
            // Five or more bookings mean a suspension; after the match the counter is reset to 0.
            if ((tipo_competicion != 2 && jugador.amarilla >= 5) || (tipo_competicion == 2 && jugador.amarilla_champions >= 5)) {
                jugadores_acumulacion_1.add(jugador.id_jugador);
            }
            // Exactly four bookings, the last step before the suspension threshold.
            if ((tipo_competicion != 2 && jugador.amarilla == 4) || (tipo_competicion == 2 && jugador.amarilla_champions == 4)) {
                lista_id_jug_4_amarillas.add(jugador.id_jugador);
            }
        }

        // Se añaden los partidos jugados a los 11 titulares
        num_jugadores_alineados = 10;
        // Same starting-eleven rule for equipo2.
        if (plantilla_2.size() < 11) {
            num_jugadores_alineados = plantilla_2.size() - 1;
        }
        for (int i = 0; i <= num_jugadores_alineados; i++) {
            Jugador jugador = plantilla_2.get(i);
            if (tipo_competicion == 0) {
                if (jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                    jugador.partidos_jugados++;
                    lista_han_jugado_2.add(jugador.id_jugador);
                }
            } else if (tipo_competicion == 1) {
                if (jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                    jugador.partidos_jugados_copa++;
                    lista_han_jugado_2.add(jugador.id_jugador);
                }
            } else if (tipo_competicion == 2) {
                if (jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0 && jugador.amarilla_champions < 5) {
                    jugador.partidos_jugados_copa2++;
                    lista_han_jugado_2.add(jugador.id_jugador);
                }
            }
        }

        jugadores_roja_2 = new ArrayList<>();
        jugadores_doble_amarilla_2 = new ArrayList<>();
        jugadores_acumulacion_2 = new ArrayList<>();
        jugadores_lesion_2 = new ArrayList<>();
        for (int i = 0; i < plantilla_2.size(); i++) {
            Jugador jugador = plantilla_2.get(i);
            if (jugador.lesion > 0) {
                jugadores_lesion_2.add(jugador.id_jugador);
            }
            if ((tipo_competicion != 2 && jugador.roja > 0) || (tipo_competicion == 2 && jugador.roja_champions > 0)) {
                jugadores_roja_2.add(jugador.id_jugador);
            }
            if ((tipo_competicion != 2 && jugador.doble_amarilla > 0) || (tipo_competicion == 2 && jugador.doble_amarilla_champions > 0)) {
                jugadores_doble_amarilla_2.add(jugador.id_jugador);
            }
            if ((tipo_competicion != 2 && jugador.amarilla >= 5) || (tipo_competicion == 2 && jugador.amarilla_champions >= 5)) {
                jugadores_acumulacion_2.add(jugador.id_jugador);
            }
            if ((tipo_competicion != 2 && jugador.amarilla == 4) || (tipo_competicion == 2 && jugador.amarilla_champions == 4)) {
                lista_id_jug_4_amarillas.add(jugador.id_jugador);
            }
        }


        // Initial threshold from the media_real difference. For 70 against 62 the difference is 8,
        // case 1, a reduction of -5 to -1 gives 53 to 57, and the later bonus of 0 to 4 gives 53
        // to 61.
        int media_1 = equipo1.media_real;
        int media_2 = equipo2.media_real;
        int casillero = 0;
        int deficit = media_1 - media_2;

        // A negative difference means equipo2 is stronger; the absolute value is kept and case 2
        // mirrors the formula around 100.
        if (deficit < 0) {
            deficit = -deficit;
            casillero = 2;
        } else if (deficit == 0) {
            casillero = 0;
        } else {
            casillero = 1;
        }

        // nextInt(5) - 5 lies between -5 and -1, so the reduction always lowers the value by at
        // least 1.
        if (casillero == 1) {
            int reduccion = rn.nextInt(5);
            reduccion = reduccion - 5;
            deficit = deficit + 50;
            porcentaje_1 = deficit + reduccion;
        } else if (casillero == 2) {
            int reduccion = rn.nextInt(5);
            reduccion = reduccion - 5;
            deficit = deficit + 50;
            porcentaje_1 = 100 - (deficit + reduccion);
        } else if (casillero == 0) {
            int reduccion = rn.nextInt(5);
            reduccion = reduccion - 5;
            porcentaje_1 = 50 + reduccion;
        }

        // Only a lower bound of 30 is applied; a difference of 60 gives 105 to 109 before the
        // bonus.
        if (porcentaje_1 < 30) {
            porcentaje_1 = 30;
        }

        // A random 0 to 4 added for equipo1 in every case.
        int sumo_posesion = rn.nextInt(5);
        porcentaje_1 += sumo_posesion;

        // Clears any pause left from before so the minute loop does not wait at once.
        matchPaused = false;
    }

    /**
     * Chooses who kicks off, then runs the minute loop until minuto_final, handling the start,
     * half-time and added-time events on the way.
     */
    private void partido_90_minutos() {

        // Kick-off goes to equipo1 when the draw is at most porcentaje_1; a threshold of 55 means
        // 56 of the 100 values.
        int sorteo_saque_inicial = rn.nextInt(100);
        if (sorteo_saque_inicial <= porcentaje_1) {
            jugada_equipo = 6;
        } else {
            jugada_equipo = 7;
        }

        // Broadcast so the live screen shows the ball at the centre.
        posicion_balon_x = 135;
        posicion_balon_y = 90;

        actualiza_posicion_balon();

        // minuto is also changed inside the loop by set pieces, goals and injuries, so minutes are
        // skipped. Those jumps stop at 44 and 89, and the ++ then lands exactly on 45 and 90, so
        // the half-time and added-time events still run.
        for (minuto = minuto; minuto <= minuto_final; minuto++) {

            // Per-minute state is cleared, but jugada_anterior keeps its value from the last
            // minute.
            ocasion_de_gol = 0;
            hay_tarjeta = 0;
            hay_lesion = 0;
            resultado_jugada = -1;
            atacante = null;
            defensor = null;

            // Opening event and background sound only for the user's match.
            if (minuto == 1 && es_usuario) {
                MsgNoticia noticia = new MsgNoticia().mensaje_inicio_del_partido(equipo1, equipo2);
                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Pitido);
                lista_jugadas.add(jugada);

                if (general.modo_jugar == 1) {
                    // se inicia el sonido de fondo del partido
                    inicia_sonido_fondo_partido();
                }

            }

            // Half-time event; the ball goes back to the centre but possession stays as it was.
            if (minuto == 45 && es_usuario) {
                MsgNoticia noticia = new MsgNoticia().mensaje_segunda_parte(equipo1, equipo2);
                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Tiempo);
                lista_jugadas.add(jugada);

                // Asks the screen to pause at half-time in live mode.
                if (general.modo_jugar == 1) {
                    // se pausa el partido
                    Intent intent = new Intent("JugarPausaPartido");
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                }

                posicion_balon_x = 135;
                posicion_balon_y = 90;
                actualiza_posicion_balon();
            }

            // Added time is minuto_final - 90, so 0 to 4 minutes are announced.
            if (minuto == 90 && es_usuario) {
                MsgNoticia noticia = new MsgNoticia().mensaje_minutos_descuento(minuto_final - 90);
                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Tiempo);
                lista_jugadas.add(jugada);
            }


            // Sleeps once per minute in live mode, which sets the pace of the replay.
            if (general.modo_jugar == 1 && es_usuario) {
                // se hace una pausa
                pausa_hilo_calcula_resultado();
            }

            // Spins without sleeping until reanuda_partido clears matchPaused from a broadcast;
            // the field is volatile so this loop sees the change.
            while (matchPaused) {
                // El partido esta pausado y no hacemos nada

            }


            // Sortea y asigna la jugada y su resultado a cada equipo
            sortea_jugada();

            // Calcula la jugada y ocasion de gol
            decide_jugada_ocasion_gol();

            // Reasigna la posesion y la posicion del balon tras la jugada
            reasigna_posesion_y_posicion_balon();
        }
    }

    /**
     * Runs the movement draw, which may set jugada_anterior, then prepares the set piece it names
     * by choosing the player, updating counters, narrating and advancing the clock.
     */
    private void sortea_jugada() {
        // Se sortea el campo donde se mueve el balon
        sorteo_movimiento_balon();

        // Se procesan los distintos resultados
        if (jugada_anterior >= 0) {
            // A corner is taken by a random eligible starter; decide_jugada_ocasion_gol later
            // swaps in a different player for the header.
            if (jugada_anterior == 1) {
                if (jugada_equipo == 6) {
                    num_corners_eq1++;
                    List<Jugador> list = filtra_plantilla_titular_cualquiera(plantilla_1);
                    asigna_atacante_aleatorio_de_array(list);
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_corner(equipo1, equipo2, atacante);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                        lista_jugadas.add(jugada);
                    }
                } else {
                    num_corners_eq2++;
                    List<Jugador> list = filtra_plantilla_titular_cualquiera(plantilla_2);
                    asigna_atacante_aleatorio_de_array(list);
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_corner(equipo2, equipo1, atacante);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                        lista_jugadas.add(jugada);
                    }
                }

                // Taking the set piece uses 0 to 2 minutes. For example, at minute 43 plus 2 the
                // clock is set to 44 so the loop still reaches the half-time event, and crossing
                // 90 sets 89 for the same reason.
                int lanza_minutos = minuto + rn.nextInt(3);
                if (minuto < 45 && lanza_minutos >= 45) {
                    minuto = 44;
                } else if (minuto < 90 && lanza_minutos >= 90) {
                    minuto = 89;
                } else if (lanza_minutos > minuto_final) {
                    minuto = minuto_final;
                } else {
                    minuto = lanza_minutos;
                }
                ocasion_de_gol = 1;
            } else if (jugada_anterior == 2) {
                // Free kicks go to one of the three best starters by media_efectiva: the sort is
                // reversed to put the highest first, and nextInt(3) picks among indexes 0 to 2.
                List<Jugador> list;
                if (jugada_equipo == 6) {
                    list = filtra_plantilla_titular_cualquiera(plantilla_1);
                    Collections.sort(list, Jugador.getComparator(Jugador.SortParameter.MEDIA_EFECTIVA));
                    Collections.reverse(list);
                    // With fewer than three eligible starters no taker is chosen and atacante
                    // keeps the player from the movement draw, which may be null.
                    if (list.size() > 2) {
                        atacante = list.get(rn.nextInt(3));
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_tiro_libre(equipo1, equipo2, atacante);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                        lista_jugadas.add(jugada);
                    }
                } else {
                    list = filtra_plantilla_titular_cualquiera(plantilla_2);
                    Collections.sort(list, Jugador.getComparator(Jugador.SortParameter.MEDIA_EFECTIVA));
                    Collections.reverse(list);
                    if (list.size() > 2) {
                        atacante = list.get(rn.nextInt(3));
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_tiro_libre(equipo2, equipo1, atacante);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                        lista_jugadas.add(jugada);
                    }
                }

                int lanza_minutos = minuto + rn.nextInt(3);
                if (minuto < 45 && lanza_minutos >= 45) {
                    minuto = 44;
                } else if (minuto < 90 && lanza_minutos >= 90) {
                    minuto = 89;
                } else if (lanza_minutos > minuto_final) {
                    minuto = minuto_final;
                } else {
                    minuto = lanza_minutos;
                }
                ocasion_de_gol = 1;
            } else if (jugada_anterior == 3) {
                // A penalty keeps the attacker from the duel when there is one, otherwise one of
                // the three best starters takes it.
                List<Jugador> list;
                if (jugada_equipo == 6) {
                    // The shot on target is counted when the penalty is given, before its outcome
                    // is known.
                    num_disparos_porteria_eq1++;
                    if (atacante == null) {
                        list = filtra_plantilla_titular_cualquiera(plantilla_1);
                        Collections.sort(list, Jugador.getComparator(Jugador.SortParameter.MEDIA_EFECTIVA));
                        Collections.reverse(list);
                        if (list.size() > 2) {
                            atacante = list.get(rn.nextInt(3));
                        }
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_penalti(equipo1, equipo2, atacante);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Penalti);
                        lista_jugadas.add(jugada);
                    }
                } else {
                    num_disparos_porteria_eq2++;
                    if (atacante == null) {
                        list = filtra_plantilla_titular_cualquiera(plantilla_2);
                        Collections.sort(list, Jugador.getComparator(Jugador.SortParameter.MEDIA_EFECTIVA));
                        Collections.reverse(list);
                        if (list.size() > 2) {
                            atacante = list.get(rn.nextInt(3));
                        }
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_penalti(equipo2, equipo1, atacante);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Penalti);
                        lista_jugadas.add(jugada);
                    }
                }
                // The user's side hears applause for its own penalty and protest for one against
                // it.
                if (es_usuario && general.modo_jugar == 1) {
                    // En modo automanager, se reproduce un sonido por la concesion de una penalti
                    if (jugada_equipo == 6) {
                        efectos_sonido_aplausos();
                    } else {
                        efectos_sonido_protesta();
                    }
                }
                // Sorteo de tarjeta en caso de penalti
                if (rn.nextInt(100) > 40) {
                    // Reached when nextInt(100) is over 40, so 59 of the 100 values give a card,
                    // which goes to the defending player.
                    hay_tarjeta = 1;
                    if (es_usuario) {
                        hay_tarjeta = 1;
                    }
                    // false sends the card to the defender, meaning the side that gave away the
                    // penalty.
                    sortea_tarjetas(false);
                }
                int lanza_minutos = minuto + rn.nextInt(3);
                if (minuto < 45 && lanza_minutos >= 45) {
                    minuto = 44;
                } else if (minuto < 90 && lanza_minutos >= 90) {
                    minuto = 89;
                } else if (lanza_minutos > minuto_final) {
                    minuto = minuto_final;
                } else {
                    minuto = lanza_minutos;
                }
                ocasion_de_gol = 1;
            } else if (jugada_anterior == 4) {
                // Code 4 is handled as a foul by the defender.
                sortea_falta(false);
            } else if (jugada_anterior == 5) {
                // An area play needs both a shooter and a marker; each missing one comes from a
                // zone search and, when that returns nobody, from a random eligible starter.
                List<Jugador> list1, list2;
                jugada_anterior = 5;
                if (jugada_equipo == 6) {
                    if (atacante == null) {
                        // The zone bounds cover the attacking half; busca_lista_jugadores_por_zona
                        // mirrors them itself for equipo2.
                        list1 = busca_lista_jugadores_por_zona(135, 270, 180, 0, equipo1);
                        if (list1.size() > 0) {
                            atacante = list1.get(rn.nextInt(list1.size()));
                        } else {
                            list1 = filtra_plantilla_titular_cualquiera(plantilla_1);
                            asigna_atacante_aleatorio_de_array(list1);
                        }
                    }
                    if (defensor == null) {
                        list2 = busca_lista_jugadores_por_zona(135, 270, 180, 0, equipo2);
                        if (list2.size() > 0) {
                            defensor = list2.get(rn.nextInt(list2.size()));
                        } else {
                            list2 = filtra_plantilla_titular_cualquiera(plantilla_2);
                            asigna_defensor_aleatorio_de_array(list2);
                        }
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_area(equipo1, equipo2, atacante, defensor);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                        lista_jugadas.add(jugada);
                    }
                } else {
                    if (atacante == null) {
                        list1 = busca_lista_jugadores_por_zona(135, 270, 180, 0, equipo2);
                        if (list1.size() > 0) {
                            atacante = list1.get(rn.nextInt(list1.size()));
                        } else {
                            list1 = filtra_plantilla_titular_cualquiera(plantilla_2);
                            asigna_atacante_aleatorio_de_array(list1);
                        }
                    }
                    if (defensor == null) {
                        list2 = busca_lista_jugadores_por_zona(135, 270, 180, 0, equipo1);
                        if (list2.size() > 0) {
                            defensor = list2.get(rn.nextInt(list2.size()));
                        } else {
                            list2 = filtra_plantilla_titular_cualquiera(plantilla_1);
                            asigna_defensor_aleatorio_de_array(list2);
                        }
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_area(equipo2, equipo1, atacante, defensor);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                        lista_jugadas.add(jugada);
                    }
                }
                ocasion_de_gol = 1;
            }
        }
    }

    /**
     * Counts a foul, narrates it when there is no sanction, and draws whether it brings a card, an
     * injury or both. true means the team with the ball committed it and the booked player is
     * atacante; false means the defender did.
     */
    private void sortea_falta(boolean eran_de_equipo_jugada) {
        // The fouler must not be null, since its id_equipo is read to decide which side's foul
        // counter grows.
        Jugador lanzador;
        if (eran_de_equipo_jugada) {
            lanzador = atacante;
        } else {
            lanzador = defensor;
        }

        // eq_lanzador ends up as the fouler's side and eq_no_lanzador as the fouled side; for
        // example jugada_equipo 6 with a defender foul makes equipo2 the fouler.
        Equipo eq_lanzador = null;
        Equipo eq_no_lanzador = null;

        if (jugada_equipo == 6 && eran_de_equipo_jugada) {
            eq_lanzador = equipo1;
            eq_no_lanzador = equipo2;
        } else if (jugada_equipo == 7 && eran_de_equipo_jugada) {
            eq_lanzador = equipo2;
            eq_no_lanzador = equipo1;
        } else if (jugada_equipo == 6 && !eran_de_equipo_jugada) {
            eq_lanzador = equipo2;
            eq_no_lanzador = equipo1;
        } else if (jugada_equipo == 7 && !eran_de_equipo_jugada) {
            eq_lanzador = equipo1;
            eq_no_lanzador = equipo2;
        }

        // The counter follows the fouler's own id_equipo, not the eq_lanzador choice above.
        if (lanzador.id_equipo == equipo1.id_eq_global) {
            num_faltas_eq1++;
        } else {
            num_faltas_eq2++;
        }

        boolean en_zona_1 = false;
        boolean en_zona_2 = false;
        boolean en_zona = false;
        if (posicion_balon_x < 54 && posicion_balon_x > 0) {
            if (posicion_balon_y < 144 && posicion_balon_y > 36) {
                en_zona_1 = true;
            }
        }
        if (posicion_balon_x > 216 && posicion_balon_x < 270) {
            if (posicion_balon_y < 144 && posicion_balon_y > 36) {
                en_zona_2 = true;
            }
        }
        if (en_zona_1 && jugada_equipo == 7 && eran_de_equipo_jugada) {
            en_zona = true;
        } else if (en_zona_2 && jugada_equipo == 6 && eran_de_equipo_jugada) {
            en_zona = true;
        }

        if (en_zona && rn.nextInt(100) < 10) {
            if (eq_no_lanzador.id_eq_global == equipo1.id_eq_global) {
                lanzador = plantilla_1.get(0);
            } else {
                lanzador = plantilla_2.get(0);
            }
        }

        // Decide si la falta es sancionada con tarjeta o lesion
        int sanciona_falta = rn.nextInt(100);
        // 0 to 79 is a plain foul (80 of 100), 80 to 97 a card (18), 98 an injury (1) and 99 both
        // (1). The plain-foul event is added without checking es_usuario.
        if (sanciona_falta < 80) {
            // En caso de que no haya tarjeta ni lesion se notifica la falta directa
            MsgNoticia noticia = new MsgNoticia().mensaje_jugada_falta(eq_no_lanzador, eq_lanzador);
            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
            lista_jugadas.add(jugada);
        } else if (sanciona_falta >= 80 && sanciona_falta < 98) {
            // The card flag alone is set; sortea_tarjetas, called next, reads it.
            hay_tarjeta = 1;
        } else if (sanciona_falta >= 98 && sanciona_falta < 99) {
            // Only the injury flag; sortea_lesion, called after sortea_tarjetas, reads it.
            hay_lesion = 1;
        } else if (sanciona_falta >= 99 && sanciona_falta < 100) {
            // Both flags; the card is drawn first, so sortea_lesion sees hay_tarjeta as 1 and uses
            // the combined injury-and-card message.
            hay_tarjeta = 1;
            hay_lesion = 1;
        }
        // si no hay tarjeta no se hace nada, si la hay se lanza el metodo
        sortea_tarjetas(eran_de_equipo_jugada);
        // si no hay lesion no se hace nada, si la hay se lanza el metodo
        sortea_lesion(eran_de_equipo_jugada);
    }

    /**
     * Up to three passes, each drawing who keeps the ball and where it lands. A pass ends the play
     * early by setting the counter a to 3 after a throw-in, goal kick, corner, lost duel, missing
     * attacker or a chance in the final third.
     */
    private void sorteo_movimiento_balon() {
        // Se sortea el desarrollo de la jugada en hasta tres movimientos; si el balon sale
        // o se produce alguna incidencia, la jugada se corta

        // Solo se sortea una falta por jugada
        boolean falta_sorteada = false;

        for (int a = 0; a < 3; a++) {
            // Porcentaje para sortear si el equipo con la jugada conserva la posesion
            porcentaje_1 = (equipo1.media_real - equipo2.media_real) + 50;
            int rn_naturaleza = rn.nextInt(100);
            boolean ganado_rn_naturaleza = false;
            if (jugada_equipo == 6 && rn_naturaleza < porcentaje_1) {
                ganado_rn_naturaleza = true;
            } else if (jugada_equipo == 7 && rn_naturaleza > porcentaje_1) {
                ganado_rn_naturaleza = true;
            }

            // Losing the draw hands the ball over before the move is drawn.
            if (!ganado_rn_naturaleza) {
                if (jugada_equipo == 6) {
                    jugada_equipo = 7;
                } else {
                    jugada_equipo = 6;
                }
            }

            // The move counts for whoever holds the ball after the draw; these totals give the
            // final possession percentage.
            if (jugada_equipo == 6) {
                num_jugadas_equipo_1 += 1;
            } else {
                num_jugadas_equipo_2 += 1;
            }

            // Despite the names, eq_rival is the side with the ball, and its juego_corto_largo
            // value shapes the distance bands.
            Equipo eq_jugador = null;
            Equipo eq_rival = null;
            int porcentaje_corto_largo = 0;
            // eq_rival es el equipo que tiene la jugada y marca el juego corto o largo
            if (jugada_equipo == 6) {
                eq_jugador = equipo2;
                eq_rival = equipo1;
            } else {
                jugada_equipo = 7;
                eq_jugador = equipo1;
                eq_rival = equipo2;
            }
            porcentaje_corto_largo = eq_rival.juego_corto_largo;

            // Band limits with juego_corto_largo c: short up to 45 - 2c, medium up to 83 - c, long
            // up to 98, and the last 2 values place the ball anywhere. With c 0 the bands are 45,
            // 38, 15 and 2 values; with c 5 they are 35, 43, 20 and 2.
            int p0_50 = 45 - (2 * porcentaje_corto_largo);
            int p51_88 = p0_50 + (38 + porcentaje_corto_largo);
            int p89_93 = p51_88 + (15 + porcentaje_corto_largo);
            int rn_distancia = rn.nextInt(100);

            // Short moves land at x 90 to 179, medium at 180 to 244, long at 271 to 295, beyond
            // the end line at x 270, and the last band at x 0 to 269 with y from -25 to 179. All
            // are worked out in equipo1's direction of attack and do not depend on where the ball
            // was before.
            if (rn_distancia < p0_50) {
                posicion_balon_x = rn.nextInt(180 - 90) + 90;
                posicion_balon_y = rn.nextInt(155) + 25;
            } else if (rn_distancia >= p0_50 && rn_distancia < p51_88) {
                posicion_balon_x = rn.nextInt(245 - 180) + 180;
                posicion_balon_y = rn.nextInt(155) + 25;
            } else if (rn_distancia >= p51_88 && rn_distancia < p89_93) {
                posicion_balon_x = rn.nextInt((296 - 271)) + 271;
                posicion_balon_y = rn.nextInt(180) + 0;
            } else if (rn_distancia >= p89_93) {
                posicion_balon_x = rn.nextInt(270) + 0;
                posicion_balon_y = rn.nextInt(205) - 25;
            }

            // Mirrors the x value for equipo2, who attack towards x 0; for example 200 becomes 70
            // and 280 becomes -10.
            if (jugada_equipo == 7) {
                posicion_balon_x = 270 - posicion_balon_x;
            }

            // The screen is told of the raw landing point before the out-of-play checks clamp it.
            actualiza_posicion_balon();
            actualiza_porcentajes_posesion_zona();

            // Si se produce un saque de banda o por meta se para la jugada
            if (posicion_balon_y < 0 || posicion_balon_y > 180) {
                // A ball past a side line hands possession over, clamps y to the line, and ends
                // the play.
                jugada_anterior = -1;
                if (jugada_equipo == 6) {
                    jugada_equipo = 7;
                } else {
                    jugada_equipo = 6;
                }
                if (posicion_balon_y < 0) {
                    posicion_balon_y = 0;
                } else if (posicion_balon_y > 180) {
                    posicion_balon_y = 180;
                }
                a = 3;
            }
            // Past an end line: a draw below 30 (30 of 100) gives a corner to the side still
            // holding the ball, placed at one of the two corners. Otherwise possession changes and
            // the ball is restarted at y 90 on that end line.
            if (posicion_balon_x < 0 || posicion_balon_x > 270) {
                int rn_banda = rn.nextInt(100);
                if (rn_banda < 30) {
                    // Corner
                    jugada_anterior = 1;
                    if (posicion_balon_x < 0) {
                        posicion_balon_x = 0;
                    } else if (posicion_balon_x > 270) {
                        posicion_balon_x = 270;
                    }
                    int rn_lado = rn.nextInt(100);
                    if (rn_lado < 50) {
                        posicion_balon_y = 0;
                    } else {
                        posicion_balon_y = 180;
                    }
                } else {
                    jugada_anterior = -1;
                    if (jugada_equipo == 6) {
                        jugada_equipo = 7;
                    } else {
                        jugada_equipo = 6;
                    }

                    if (posicion_balon_x < 0) {
                        posicion_balon_x = 0;
                    } else if (posicion_balon_x > 270) {
                        posicion_balon_x = 270;
                    }

                    posicion_balon_y = 90;
                }
                a = 3;
            }

            actualiza_posicion_balon();


            // Reached only while the ball is in play, to find the two players contesting it.
            if (a < 3) {

                // Se filtran los jugadores de ambos equipos que se van a enfrentar en esta jugada
                Equipo equipo_ataca = null, equipo_defiende = null;
                // Attacker and defender are picked from their teams' tactical positions inside a
                // 70 by 50 box around the ball.
                if (jugada_equipo == 6) {
                    equipo_ataca = equipo1;
                    equipo_defiende = equipo2;
                } else {
                    equipo_ataca = equipo2;
                    equipo_defiende = equipo1;
                }

                // The search box is x plus or minus 35 and y plus or minus 25 around the ball in
                // the pitch frame; mirroring for equipo2 happens inside the search.
                List<Jugador> lista_jugadores_ataca = busca_lista_jugadores_por_zona(
                        posicion_balon_x - 35, posicion_balon_x + 35,
                        posicion_balon_y - 25, posicion_balon_y + 25, equipo_ataca
                );
                List<Jugador> lista_jugadores_defiende = busca_lista_jugadores_por_zona(
                        posicion_balon_x - 35, posicion_balon_x + 35,
                        posicion_balon_y - 25, posicion_balon_y + 25, equipo_defiende
                );

                // No team-mate near the ball means possession is lost and the play ends.
                if (lista_jugadores_ataca.size() > 0) {
                    atacante = lista_jugadores_ataca.get(rn.nextInt(lista_jugadores_ataca.size()));
                } else {
                    jugada_anterior = -1;
                    if (jugada_equipo == 6) {
                        jugada_equipo = 7;
                    } else {
                        jugada_equipo = 6;
                    }
                    a = 3;
                }

                // Left true when nobody of the defending side is near, so the attacker goes on
                // unchallenged.
                boolean no_hay_defensor = true;
                if (lista_jugadores_defiende.size() > 0) {
                    defensor = lista_jugadores_defiende.get(rn.nextInt(lista_jugadores_defiende.size()));
                    no_hay_defensor = false;
                }

                // El balon esta en el propio tercio del equipo que tiene la jugada
                boolean balon_lejos_de_jugadores = false;
                // Ball in the holding side's own third (equipo1 below x 90, equipo2 above x 180):
                // no duel and no foul are drawn.
                if (jugada_equipo == 6 && posicion_balon_x < 90) {
                    balon_lejos_de_jugadores = true;
                }
                if (jugada_equipo == 7 && posicion_balon_x > 180) {
                    balon_lejos_de_jugadores = true;
                }

                // Outside that third a duel, an area check and possibly a foul follow.
                if (!balon_lejos_de_jugadores) {
                    // Si hay defensor y atacante en la jugada va a haber batalla de habilidades
                    if (a < 3 && !no_hay_defensor) {
                        // batalla_entre_jugadores returns true when the attacker wins, so true
                        // here means the play continues and false leads to the turnover branch.
                        no_hay_defensor = batalla_entre_jugadores();
                    }

                    // Both boxes cover x within 54 of an end line and y from 36 to 144; only the
                    // box the holding side attacks counts.
                    boolean hay_area = false;
                    boolean zona_39 = false;
                    boolean zona_9 = false;

                    // Se comprueba si el balon esta en el area rival
                    if (posicion_balon_x < 54
                            && posicion_balon_x > 0) {
                        if (posicion_balon_y < 144
                                && posicion_balon_y > 36) {
                            zona_39 = true;
                        }
                    }
                    if (posicion_balon_x > 216
                            && posicion_balon_x < 270) {
                        if (posicion_balon_y < 144
                                && posicion_balon_y > 36) {
                            zona_9 = true;
                        }
                    }

                    // equipo2 attacks the box at low x and equipo1 the box at high x.
                    if (zona_39 && jugada_equipo == 7) {
                        hay_area = true;
                    } else if (zona_9 && jugada_equipo == 6) {
                        hay_area = true;
                    }

                    // At most one foul per call to sorteo_movimiento_balon, never inside the
                    // penalty area, and only when both players exist.
                    if (!falta_sorteada && !hay_area && atacante != null && defensor != null) {

                        // En esta jugada ver si se produce falta
                        int para_falta = rn.nextInt(100);
                        // Draws 0 to 24 (25 of 100) are a defender foul and 96 to 99 (4 of 100) an
                        // attacker foul.
                        if (para_falta < 25) {
                            // Falta cometida por el defensor
                            sortea_falta(false);
                            // An attacker hurt by the foul cannot go on with the move.
                            if (atacante.lesion > 0) {
                                // Si el jugador sale lesionado, no se volvera a asignar atacante a la jugada
                                atacante = null;
                            }
                            // After a defender foul the attacking side keeps the ball and the
                            // final-third branch may turn it into a set piece.
                            no_hay_defensor = true;
                            falta_sorteada = true;
                        } else if (para_falta > 95) {
                            // Falta cometida por el atacante
                            sortea_falta(true);
                            // After an attacker foul a hurt defender is cleared.
                            if (defensor.lesion > 0) {
                                // Si el jugador sale lesionado, no se volvera a asignar defensor a la jugada
                                defensor = null;
                            }
                            // An attacker foul leads to the turnover branch and the ball changes
                            // hands.
                            no_hay_defensor = false;
                            falta_sorteada = true;
                        }
                    }
                } else {
                    no_hay_defensor = true;
                }

                // Attacker through or unchallenged: in the final third this becomes a set piece or
                // chance and the play ends; elsewhere the next pass goes on.
                if (no_hay_defensor) {
                    // Este apartado es para elegir una jugada en los metros finales: tiro libre,
                    // jugada de area o penalti
                    boolean ocasion_gol = false;
                    // && binds tighter than ||, so this reads as equipo1 beyond x 180 or equipo2
                    // below x 90.
                    if (jugada_equipo == 6 && posicion_balon_x > 180 || jugada_equipo == 7 && posicion_balon_x < 90) {
                        ocasion_gol = true;
                    }
                    if (ocasion_gol) {
                        // Draws 0 to 28 give a free kick (29 of 100), 29 to 98 an area play (70)
                        // and 99 a penalty (1).
                        int extrae_jugada_final = rn.nextInt(100);
                        if (extrae_jugada_final <= 28) {
                            jugada_anterior = 2;
                            if (jugada_equipo == 6) {
                                // An equipo1 free kick inside the box is moved back to x 211, just
                                // outside it.
                                if (posicion_balon_x > 216) {
                                    posicion_balon_x = 211;
                                }
                            } else {
                                // For equipo2 any x above 54 is set to 59, and a ball already
                                // below 54 keeps its x.
                                if (posicion_balon_x > 54) {
                                    posicion_balon_x = 59;
                                }
                            }
                            // The first test covers y between 36 and 90 and moves the ball to 31;
                            // any other y below 144 becomes 149. For example 60 gives 31, and both
                            // 100 and 20 give 149, while 150 is kept.
                            if (posicion_balon_y > 36 && posicion_balon_y < 90) {
                                posicion_balon_y = 31;
                            } else if (posicion_balon_y < 144) {
                                posicion_balon_y = 149;
                            }
                        } else if (extrae_jugada_final > 28 && extrae_jugada_final <= 98) {
                            jugada_anterior = 5;
                        } else {
                            // The penalty spot, 45 units from the goal line being attacked.
                            jugada_anterior = 3;
                            if (jugada_equipo == 6) {
                                posicion_balon_x = 225;
                            } else {
                                posicion_balon_x = 45;
                            }
                            posicion_balon_y = 90;
                        }
                        // The set piece itself is resolved in the following sortea_jugada pass.
                        actualiza_posicion_balon();
                        a = 3;
                    }
                } else {
                    // El defensor gana la batalla y cambia la posesion
                    jugada_anterior = -1;
                    // The defender won the duel, so the ball changes hands and the play ends.
                    if (jugada_equipo == 6) {
                        jugada_equipo = 7;
                    } else {
                        jugada_equipo = 6;
                    }
                    a = 3;
                }
            }

            // Counted a second time per pass, after any clamping or moving of the ball.
            actualiza_porcentajes_posesion_zona();
        }
    }

    /**
     * Only the user's live match broadcasts positions; other matches skip the work.
     */
    private void actualiza_posicion_balon() {
        if (es_usuario && general.modo_jugar == 1) {
            // Se actualiza la posicion del balon en el partido en modo automanager
            Intent intent = new Intent("JugarActualizaPosicionBalon");
            intent.putExtra("posicion_balon_x", posicion_balon_x);
            intent.putExtra("posicion_balon_y", posicion_balon_y);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }

    /**
     * Boundary values 90 and 180 fall in the middle zone, and x of exactly 0 or 270 is not counted
     * in any zone.
     */
    private void actualiza_porcentajes_posesion_zona() {
        if (posicion_balon_x > 0 && posicion_balon_x < 90) {
            num_jugadas_zona_1++;
        } else if (posicion_balon_x >= 90 && posicion_balon_x <= 180) {
            num_jugadas_zona_2++;
        } else if (posicion_balon_x > 180 && posicion_balon_x < 270) {
            num_jugadas_zona_3++;
        }
    }

    /**
     * Returns true when the attacker wins the duel with the current atacante and defensor; both
     * must be set.
     */
    private boolean batalla_entre_jugadores() {
        Equipo eq_jugador;
        Equipo eq_rival;
        int puntos_finales_jugador, puntos_finales_rival;
        int diferencia_puntos;
        int porcentaje_choque;
        int rn_choque;
        boolean ganado_choque = false;

        // eq_jugador is the side with the ball and eq_rival the defending side, so each player is
        // adjusted by his own team's agresividad.
        if (jugada_equipo == 6) {
            eq_jugador = equipo1;
            eq_rival = equipo2;
        } else {
            eq_jugador = equipo2;
            eq_rival = equipo1;
        }

        // Puntos del defensor, restando la agresividad de su equipo
        puntos_finales_jugador = (int) (0.8 * defensor.media_efectiva
                + 0.2 * ((defensor.defensa + defensor.habilidad) / 2) - eq_rival.agresividad);

        // Puntos del atacante, sumando la agresividad de su equipo
        puntos_finales_rival = (int) (0.8 * atacante.media_efectiva
                + 0.2 * ((atacante.tiro + atacante.habilidad) / 2) + eq_jugador.agresividad);

        // Each side scores 0.8 times media_efectiva plus 0.2 times the integer mean of two skills,
        // and the gap is scaled by 1.5. For example defender 68 and attacker 62 give (68 - 62) *
        // 1.5 = 9, so porcentaje_choque is 41.
        diferencia_puntos = (int) ((puntos_finales_jugador - puntos_finales_rival) * 1.5);
        // An even duel leaves the attacker 51 of 100 draws, since the check below uses <=.
        porcentaje_choque = 50;
        if (diferencia_puntos > 0) {
            porcentaje_choque = 50 - diferencia_puntos;
        } else if (diferencia_puntos < 0) {
            diferencia_puntos = -diferencia_puntos;
            porcentaje_choque = 50 + diferencia_puntos;
        }
        // Clamped to 0 to 99, so the attacker always keeps at least 1 of 100 draws and never more
        // than 100.
        if (porcentaje_choque > 99) {
            porcentaje_choque = 99;
        }
        if (porcentaje_choque < 0) {
            porcentaje_choque = 0;
        }

        // true si el atacante gana el choque
        rn_choque = rn.nextInt(100);
        // With 41 the attacker wins on 0 to 41, which is 42 of 100.
        if (rn_choque <= porcentaje_choque) {
            ganado_choque = true;
        }

        return ganado_choque;
    }

    /**
     * Resolves the chance set up this minute: a penalty against the goalkeeper, or any other
     * chance as offside, blocked or wide, saved, or a goal, updating the score, scorer records,
     * statistics and the clock.
     */
    private void decide_jugada_ocasion_gol() {
        // Nothing happens unless sortea_jugada marked a chance this minute.
        if (ocasion_de_gol == 1) {
            // The pause before the outcome lets the set-piece event show first in live mode.
            if (general.modo_jugar == 1 && es_usuario) {
                pausa_hilo_calcula_resultado();
            }

            // Penalty branch: local defensor and atacante hide the fields so the goalkeeper can be
            // the defender without changing the field.
            if (jugada_anterior == 3) {
                int atacavalorportero = 0;
                int defiendevalorportero = 0;
                int diferencia_valor;
                int porcentajegol;
                Jugador defensor;
                Jugador atacante;

                // defensor es el portero del equipo que recibe el penalti
                if (jugada_equipo == 6) {
                    // The goalkeeper is index 0 of the side that conceded the penalty.
                    defensor = plantilla_2.get(0);
                    atacante = this.atacante;
                    if (atacante == null) {
                        atacante = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_1));
                    }
                } else {
                    defensor = plantilla_1.get(0);
                    atacante = this.atacante;
                    if (atacante == null) {
                        atacante = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_2));
                    }
                }
                // The comparison is only made when index 0 really has posicion 0; the names are
                // swapped, as atacavalorportero holds the keeper's value.
                if (defensor.posicion == 0) {
                    atacavalorportero = (int) (0.7 * defensor.media_efectiva + 0.2 * defensor.defensa + 0.1 * defensor.habilidad);
                    defiendevalorportero = (int) (0.7 * atacante.media_efectiva + 0.2 * atacante.tiro + 0.1 * atacante.habilidad);
                    diferencia_valor = atacavalorportero - defiendevalorportero;
                } else {
                    // Without a goalkeeper in goal the gap is fixed at -15, which lowers the save
                    // threshold and helps the taker.
                    diferencia_valor = -15;
                }

                // Draws below 10 miss the target, from 10 up to porcentajegol they are saved, and
                // from porcentajegol up they are goals. The base of 40 gives 60 of 100 goals; a
                // keeper 10 points better gives 40 to 49 and so 50 to 59 goals, and the -15 case
                // gives 26 to 40.
                porcentajegol = 40;
                if (diferencia_valor > 0) {
                    porcentajegol = 40 + rn.nextInt(diferencia_valor);
                } else if (diferencia_valor < 0) {
                    porcentajegol = 40 - rn.nextInt(-diferencia_valor);
                }

                // Clamped to 15 to 100, so at worst 0 and at best 85 of 100 draws are goals.
                if (porcentajegol > 100) {
                    porcentajegol = 100;
                }
                if (porcentajegol < 15) {
                    porcentajegol = 15;
                }

                int azar_penalti = rn.nextInt(100);
                // The first 10 values always miss the target, whatever the players' values.
                if (azar_penalti < 10) {
                    resultado_jugada = 8;
                    if (jugada_equipo == 6) {
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_penalti_fuera(equipo1, equipo2, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_penalti_fuera(equipo2, equipo1, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    }
                } else if (azar_penalti >= 10 && azar_penalti < porcentajegol) {
                    // A save also ends the chance without a goal; the user's side hears applause
                    // only when its own keeper saves.
                    resultado_jugada = 8;
                    if (jugada_equipo == 6) {
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_penalti_parada(equipo1, equipo2, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_penalti_parada(equipo2, equipo1, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    }
                    // Only a save against the opponent's kick sounds for the user's side.
                    if (es_usuario && general.modo_jugar == 1) {
                        // En modo automanager, se reproduce un sonido si para el portero del equipo1
                        if (jugada_equipo != 6) {
                            efectos_sonido_aplausos();
                        }
                    }
                } else if (azar_penalti >= porcentajegol && azar_penalti < 100) {
                    // Goal: the scorer's counter for this competition type goes up.
                    resultado_jugada = 9;

                    if (tipo_competicion == 0) {
                        atacante.goles++;
                    } else if (tipo_competicion == 1) {
                        atacante.goles_copa++;
                    } else if (tipo_competicion == 2) {
                        atacante.goles_copa2++;
                    }
                    // Si el rival es portero tambien se le suma el gol en su contador
                    if (defensor.posicion == 0) {
                        // A goal is also added to the goalkeeper's own goles counter when index 0
                        // is a goalkeeper.
                        if (tipo_competicion == 0) {
                            defensor.goles++;
                        } else if (tipo_competicion == 1) {
                            defensor.goles_copa++;
                        } else if (tipo_competicion == 2) {
                            defensor.goles_copa2++;
                        }
                    }

                    // The five flags after the name mark goal, red, second yellow, yellow and
                    // injury; here the first one is set.
                    JugadorResultado goleador = null;
                    if (es_usuario) {
                        goleador = new JugadorResultado(atacante.nombre, 1, 0, 0, 0, 0, minuto);
                    }

                    // Score and scorer list follow the side that took the penalty.
                    if (jugada_equipo == 6) {
                        ++resul1;

                        if (es_usuario) {
                            goleadores_casa.add(goleador);
                        }
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_gol_penalti(equipo1, equipo2, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Gol);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        ++resul2;
                        if (es_usuario) {
                            goleadores_fuera.add(goleador);
                        }
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_gol_penalti(equipo2, equipo1, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Gol);
                            lista_jugadas.add(jugada);
                        }
                    }
                    if (es_usuario && general.modo_jugar == 1) {
                        // En modo automanager, se reproduce un sonido por el gol del penalti
                        if (jugada_equipo == 6) {
                            efectos_sonido_gol();
                        } else {
                            efectos_sonido_pitada();
                        }
                    }
                    // A goal uses 1 to 4 minutes with the same clamping at 44, 89 and minuto_final
                    // as the set pieces.
                    int lanza_minutos = minuto + 1 + rn.nextInt(4);
                    if (minuto < 45 && lanza_minutos >= 45) {
                        minuto = 44;
                    } else if (minuto < 90 && lanza_minutos >= 90) {
                        minuto = 89;
                    } else if (lanza_minutos > minuto_final) {
                        minuto = minuto_final;
                    } else {
                        minuto = lanza_minutos;
                    }
                }
            } else {
                // Tras un corner remata un jugador distinto del que lo lanza
                if (this.jugada_anterior == 1) {
                    // After a corner the shot comes from a starter other than the taker, whose
                    // id_jugador is read here so the taker must not be null.
                    if (jugada_equipo == 6) {
                        this.atacante = randomObjectFromArray(
                                filtra_plantilla_titular_distinto_del_lanzador_falta(plantilla_1,
                                        this.atacante.id_jugador));
                    } else {
                        this.atacante = randomObjectFromArray(
                                filtra_plantilla_titular_distinto_del_lanzador_falta(plantilla_2,
                                        this.atacante.id_jugador));
                    }
                }
                // When no other starter is eligible a random eligible starter is taken, which may
                // be the taker again.
                if (this.atacante == null) {
                    asigna_atacante_aleatorio_de_array(filtra_plantilla_titular_cualquiera(jugada_equipo == 6 ? plantilla_1 : plantilla_2));
                }
                // The defending player, if still missing, is a random eligible starter of the
                // other side.
                if (this.defensor == null) {
                    asigna_defensor_aleatorio_de_array(filtra_plantilla_titular_cualquiera(jugada_equipo == 6 ? plantilla_2 : plantilla_1));
                }

                // Names are swapped: atacavalorportero holds the defending player's value and
                // defiendevalorportero the shooter's; a missing player counts as 0.
                int atacavalorportero = 0;
                int defiendevalorportero = 0;
                // Portero del equipo que defiende
                Jugador portero;
                // The goalkeeper is only used for the goals-conceded counter; the defending player
                // is the one compared.
                if (jugada_equipo == 6) {
                    portero = plantilla_2.get(0);
                } else {
                    portero = plantilla_1.get(0);
                }

                // Valor del defensor
                if (this.defensor != null) {
                    // Both values weight media_efectiva 0.7 and two skills 0.2 and 0.1.
                    atacavalorportero = (int) (0.7 * this.defensor.media_efectiva + 0.2 * this.defensor.defensa
                            + 0.1 * this.defensor.habilidad);
                }

                // Valor del atacante
                if (this.atacante != null) {
                    // The shooter's value uses tiro where the defender's uses defensa.
                    defiendevalorportero = (int) (0.7 * this.atacante.media_efectiva + 0.2 * this.atacante.tiro
                            + 0.1 * this.atacante.habilidad);
                }

                // Positive when the shooter is stronger.
                int diferencia_valor = defiendevalorportero - atacavalorportero;

                // Limite superior de los casos sin gol
                int porcentajegol_fallo = 90;
                // Values from here up to 99 are goals; the base of 90 gives 10 of 100. A shooter
                // 10 points better gets 81 to 90, meaning 10 to 19 goals.
                if (diferencia_valor > 0) {
                    porcentajegol_fallo = 90 - rn.nextInt(diferencia_valor);
                } else if (diferencia_valor < 0) {
                    porcentajegol_fallo = 90 + rn.nextInt(-diferencia_valor);
                }
                // Clamped to 50 to 100, so the goal chance stays between 0 and 50 of 100.
                if (porcentajegol_fallo > 100) {
                    porcentajegol_fallo = 100;
                }
                if (porcentajegol_fallo < 50) {
                    porcentajegol_fallo = 50;
                }

                // Limite superior de los casos en que la jugada no llega a puerta
                int porcentaje_defensavalor = 50;
                // Upper bound of the offside and defended band, base 50 and lowered for a stronger
                // shooter, so fewer chances are stopped before a shot.
                if (diferencia_valor > 0) {
                    porcentaje_defensavalor = 50 - rn.nextInt(diferencia_valor);
                } else if (diferencia_valor < 0) {
                    porcentaje_defensavalor = 50 + rn.nextInt(-diferencia_valor);
                }
                // Kept at least 5 below the goal threshold so a save band always remains.
                if (porcentaje_defensavalor >= porcentajegol_fallo) {
                    porcentaje_defensavalor = porcentajegol_fallo - 5;
                }
                // The floor of 20 keeps room for offside (5 or 15) below it.
                if (porcentaje_defensavalor < 20) {
                    porcentaje_defensavalor = 20;
                }

                // Tras corner o tiro libre el fuera de juego es menos probable
                int porcentaje_caso_fuera_juego;
                // Draws for an even duel after open play: 0 to 14 offside, 15 to 49 defended or
                // wide, 50 to 89 saved, 90 to 99 goal.
                if (jugada_anterior == 1 || jugada_anterior == 2) {
                    porcentaje_caso_fuera_juego = 5;
                } else {
                    porcentaje_caso_fuera_juego = 15;
                }
                int extrae_caso_posible_gol = rn.nextInt(100);
                // Offside counts for the attacking side and ends the chance.
                if (extrae_caso_posible_gol < porcentaje_caso_fuera_juego) {
                    resultado_jugada = 8;
                    // Fuera de juego
                    if (jugada_equipo == 6) {
                        num_fuera_juego_eq1++;
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_ocasion_fuera_juego(equipo1, equipo2, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        num_fuera_juego_eq2++;
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_ocasion_fuera_juego(equipo2, equipo1, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    }
                    if (es_usuario && general.modo_jugar == 1) {
                        // En modo automanager, se reproduce un sonido por el fuera de juego si fue equipo1
                        if (jugada_equipo == 6) {
                            efectos_sonido_protesta();
                        }
                    }
                } else if (extrae_caso_posible_gol >= porcentaje_caso_fuera_juego &&
                        extrae_caso_posible_gol < porcentaje_defensavalor) {
                    // El disparo se va fuera o lo detiene la defensa
                    resultado_jugada = 8;
                    // Of the stopped chances, 31 of 100 (0 to 30) are blocked by the defence and
                    // not counted as shots, and 69 of 100 go wide and count as shots off target.
                    int si_extrae_1_2 = rn.nextInt(100);
                    // Only the wide branch adds to the off-target counter.
                    if (si_extrae_1_2 > 30) {
                        // La jugada es fuera
                        if (jugada_equipo == 6) {
                            num_disparos_fuera_eq1++;
                            if (es_usuario) {
                                MsgNoticia noticia = new MsgNoticia()
                                        .mensaje_ocasion_se_fue_fuera(equipo1, equipo2, atacante, defensor);
                                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                                lista_jugadas.add(jugada);
                            }
                        } else {
                            num_disparos_fuera_eq2++;
                            if (es_usuario) {
                                MsgNoticia noticia = new MsgNoticia()
                                        .mensaje_ocasion_se_fue_fuera(equipo2, equipo1, atacante, defensor);
                                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                                lista_jugadas.add(jugada);
                            }
                        }
                        if (es_usuario && general.modo_jugar == 1) {
                            // En modo automanager, se reproduce un sonido por el disparo fuera si fue equipo1
                            if (jugada_equipo == 6) {
                                efectos_sonido_uy();
                            }
                        }
                    } else {
                        // La defensa detiene la jugada
                        if (jugada_equipo == 6) {
                            if (es_usuario) {
                                MsgNoticia noticia = new MsgNoticia()
                                        .mensaje_ocasion_detiene_la_defensa(equipo1, equipo2, atacante, defensor);
                                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                                lista_jugadas.add(jugada);
                            }
                        } else {
                            if (es_usuario) {
                                MsgNoticia noticia = new MsgNoticia()
                                        .mensaje_ocasion_detiene_la_defensa(equipo2, equipo1, atacante, defensor);
                                Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                                lista_jugadas.add(jugada);
                            }
                        }
                        if (es_usuario && general.modo_jugar == 1) {
                            // En modo automanager, se reproduce un sonido si la defensa del equipo1 detiene la jugada
                            if (jugada_equipo != 6) {
                                efectos_sonido_aplausos();
                            }
                        }
                    }
                } else if (extrae_caso_posible_gol >= porcentaje_defensavalor && extrae_caso_posible_gol < porcentajegol_fallo) {
                    // Parada del portero
                    resultado_jugada = 8;
                    // A save counts as a shot on target for the attacking side.
                    if (jugada_equipo == 6) {
                        num_disparos_porteria_eq1++;
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_ocasion_parada(equipo1, equipo2, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        num_disparos_porteria_eq2++;
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_ocasion_parada(equipo2, equipo1, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    }
                    if (general.modo_jugar == 1 && es_usuario) {
                        // En modo automanager, se reproduce un sonido por la parada
                        if (jugada_equipo == 6) {
                            efectos_sonido_uy();
                        } else {
                            efectos_sonido_aplausos();
                        }
                    }
                } else {
                    // Gol
                    resultado_jugada = 9;
                    // Goal: like a penalty goal it updates the scorer's counter, the goalkeeper's
                    // counter, the score, the shots on target and the clock.
                    if (tipo_competicion == 0) {
                        atacante.goles++;
                    } else if (tipo_competicion == 1) {
                        atacante.goles_copa++;
                    } else if (tipo_competicion == 2) {
                        atacante.goles_copa2++;
                    }
                    // Si el rival es portero tambien se le suma el gol en su contador
                    if (portero.posicion == 0) {
                        // As with penalties, the goalkeeper's own goles counter goes up when index
                        // 0 is a goalkeeper.
                        if (tipo_competicion == 0) {
                            portero.goles++;
                        } else if (tipo_competicion == 1) {
                            portero.goles_copa++;
                        } else if (tipo_competicion == 2) {
                            portero.goles_copa2++;
                        }
                    }

                    JugadorResultado goleador = null;
                    if (es_usuario) {
                        goleador = new JugadorResultado(atacante.nombre, 1, 0, 0, 0, 0, minuto);
                    }

                    // This branch counts the goal as a shot on target too.
                    if (jugada_equipo == 6) {
                        num_disparos_porteria_eq1++;
                        ++resul1;
                        if (es_usuario) {
                            goleadores_casa.add(goleador);
                        }
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_gol_ocasion(equipo1, equipo2, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Gol);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        num_disparos_porteria_eq2++;
                        ++resul2;
                        if (es_usuario) {
                            goleadores_fuera.add(goleador);
                        }
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_gol_ocasion(equipo2, equipo1, atacante, defensor);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Gol);
                            lista_jugadas.add(jugada);
                        }
                    }
                    if (es_usuario && general.modo_jugar == 1) {
                        // En modo automanager, se reproduce un sonido por el gol
                        if (jugada_equipo == 6) {
                            efectos_sonido_gol();
                        } else {
                            efectos_sonido_pitada();
                        }
                    }
                    // The goal uses 1 to 4 minutes, clamped like the other clock jumps.
                    int lanza_minutos = minuto + 1 + rn.nextInt(4);
                    if (minuto < 45 && lanza_minutos >= 45) {
                        minuto = 44;
                    } else if (minuto < 90 && lanza_minutos >= 90) {
                        minuto = 89;
                    } else if (lanza_minutos > minuto_final) {
                        minuto = minuto_final;
                    } else {
                        minuto = lanza_minutos;
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless hay_tarjeta is 1; then books the fouling player with a yellow, a second
     * yellow or a straight red, handles goalkeeper expulsions, sends news to managers and
     * recalculates media_real. true books atacante, false books defensor; the other player is only
     * the one named in the message.
     */
    private void sortea_tarjetas(boolean genera_tarjeta_jugador_atacante) {
        if (hay_tarjeta == 1) {
            int rn_tarjeta = 0;
            JugadorResultado goleador = null;

            // jugador is the booked player and jugador1 the opponent in the message.
            Jugador jugador;
            Jugador jugador1;
            if (genera_tarjeta_jugador_atacante) {
                jugador = atacante;
                jugador1 = defensor;
            } else {
                jugador1 = atacante;
                jugador = defensor;
            }

            // eq is the booked player's side, worked out from jugada_equipo and which player
            // fouled.
            Equipo eq = null;
            Equipo eq_rival = null;

            if (jugada_equipo == 6 && genera_tarjeta_jugador_atacante) {
                eq = equipo1;
                eq_rival = equipo2;
            } else if (jugada_equipo == 7 && genera_tarjeta_jugador_atacante) {
                eq = equipo2;
                eq_rival = equipo1;
            } else if (jugada_equipo == 6 && !genera_tarjeta_jugador_atacante) {
                eq = equipo2;
                eq_rival = equipo1;
            } else if (jugada_equipo == 7 && !genera_tarjeta_jugador_atacante) {
                eq = equipo1;
                eq_rival = equipo2;
            }

            // A missing player is replaced by a random eligible starter of the right side and
            // written back to the fields, so later steps in the same minute see the same players.
            if (jugador == null || jugador1 == null) {
                if (jugador == null) {
                    if (eq.id_eq_global == equipo1.id_eq_global) {
                        jugador = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_1));
                    } else {
                        jugador = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_2));
                    }
                }
                if (jugador1 == null) {
                    if (eq_rival.id_eq_global == equipo1.id_eq_global) {
                        jugador1 = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_1));
                    } else {
                        jugador1 = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_2));
                    }
                }
                if (genera_tarjeta_jugador_atacante) {
                    atacante = jugador;
                    defensor = jugador1;
                } else {
                    defensor = jugador;
                    atacante = jugador1;
                }
            }

            // Draws 0 to 94 give a yellow (95 of 100) and 95 to 99 a straight red (5).
            rn_tarjeta = rn.nextInt(100);

            // The double-yellow icon is the default; the yellow and red branches only replace it
            // in the user's match.
            int icono_tarjeta = Constantes.Jugada_Icono_DobleAmarilla;
            // For a penalty the draw is moved to 75 to 99, so 5 of 25 values (20 of 100) give a
            // red, and in 25 of 100 cases the booking moves to index 0 of the offending side.
            if (jugada_anterior == 3) {
                // En un penalti la roja es mas probable y la tarjeta puede recaer en el portero
                rn_tarjeta = 75 + rn.nextInt(25);
                int rn_empeora_estado = rn.nextInt(100);
                if (rn_empeora_estado < 25) {
                    if (eq.id_eq_global == equipo1.id_eq_global) {
                        jugador = plantilla_1.get(0);
                    } else {
                        jugador = plantilla_2.get(0);
                    }
                }
            }

            // The yellow band checks first whether the player was already booked in this match.
            if (rn_tarjeta < 95) {

                if (lista_jugadores_amarilla.contains(jugador.id_jugador)) {
                    // Segunda amarilla: se puede perdonar, con mas probabilidad cuantas mas expulsiones lleve el equipo
                    int expulsiones = 0;
                    // The waiver chance grows with the sendings-off the side already has.
                    if (jugador.id_equipo == equipo1.id_eq_global) {
                        expulsiones = num_expulsiones_1;
                    } else {
                        expulsiones = num_expulsiones_2;
                    }
                    // A second yellow is waived on draws below 70 + 5 times the expulsions, for
                    // example 75 of 100 after one expulsion; a waived booking changes no counter.
                    if (rn.nextInt(100) < 70 + (expulsiones * 5)) {
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_jugada_segunda_amarilla_perdonada(eq, eq_rival, jugador, jugador1);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }
                    } else {
                        // porcentaje_1 moves by 5, up when the player belongs to equipo1 and down
                        // (only while above 20) otherwise; the next movement pass recalculates it
                        // anyway.
                        if (jugador.id_equipo == equipo1.id_eq_global) {
                            porcentaje_1 += 5;
                            num_expulsiones_1++;
                        } else {
                            if (porcentaje_1 > 20) {
                                porcentaje_1 -= 5;
                            }
                            num_expulsiones_2++;
                        }

                        // Second yellows are counted separately from reds, and this branch does
                        // not check the two-expulsion cap.
                        if (tipo_competicion != 2) {
                            jugador.doble_amarilla++;
                        } else {
                            jugador.doble_amarilla_champions++;
                        }

                        if (es_usuario) {
                            goleador = new JugadorResultado(jugador.nombre, 0, 0, 1, 0, 0, minuto);
                        }
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_jugada_tarjeta_doble_amarilla(eq, eq_rival, jugador, jugador1);
                            Jugada jugada = new Jugada(minuto, noticia, icono_tarjeta);
                            lista_jugadas.add(jugada);
                            if (general.modo_jugar == 1) {
                                // En modo automanager, se reproduce un sonido por la expulsion
                                if (jugador.id_equipo == equipo1.id_eq_global) {
                                    efectos_sonido_protesta();
                                } else {
                                    efectos_sonido_aplausos();
                                }

                            }
                        }
                        // Only a goalkeeper sent off leads to a substitution. Managed teams are
                        // changed at once in the automatic mode, the user's side pauses so the
                        // user can choose, and every other team is changed at once.
                        if (jugador.posicion == 0) {
                            // Si el expulsado es portero se comprueba si su equipo es de un manager
                            int indice_manager = GlobalMethods.getInstance(ctx).managerDB.busca_equipo_de_manager(jugador.id_equipo);
                            // busca_equipo_de_manager returns 0 or more for a team with a manager
                            // in this check.
                            if (indice_manager >= 0) {
                                if (general.modo_jugar == 0) {
                                    sustitucion(jugador);
                                } else {
                                    // En modo automanager, si el jugador expulsado pertenece al equipo del usuario, se
                                    // pausa el partido para que el usuario haga la sustitucion

                                    if (es_usuario) {
                                        // se pausa el partido
                                        Intent intent = new Intent("JugarPausaPartido");
                                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                                    } else {
                                        sustitucion(jugador);
                                    }

                                }
                            } else {
                                sustitucion(jugador);
                            }
                        }

                        // News for the player's manager is only stored for a positive result and
                        // for the user's match.
                        if (GlobalMethods.getInstance(ctx).managerDB.busca_equipo_de_manager(jugador.id_equipo) > 0 && es_usuario) {
                            Manager manager = GlobalMethods.getInstance(ctx).managerDB.datosManager_equipo(jugador.id_equipo);
                            MsgNoticia noticia = new MsgNoticia()
                                    .mensaje_tarjeta_doble_amarilla_jugador(jugador, tipo_competicion);
                            GlobalMethods.getInstance(ctx).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                        }

                        // The expelled player is left out of the sum but the divisor stays 11;
                        // eleven players at 66 give 66 and without one of them 660 / 11 = 60. The
                        // next movement pass turns that into a lower possession threshold.
                        if (jugador.id_equipo == equipo1.id_eq_global) {
                            equipo1.media_real = recalcula_media_real(equipo1.id_eq_global);
                        } else {
                            equipo2.media_real = recalcula_media_real(equipo2.id_eq_global);
                        }
                    }
                } else {
                    // First booking in this match: the season counter goes up and the id is
                    // recorded for a possible second yellow.
                    if (tipo_competicion != 2) {
                        jugador.amarilla++;
                    } else {
                        jugador.amarilla_champions++;
                    }
                    lista_jugadores_amarilla.add(jugador.id_jugador);
                    if (es_usuario) {
                        goleador = new JugadorResultado(jugador.nombre, 0, 0, 0, 1, 0, minuto);
                        icono_tarjeta = Constantes.Jugada_Icono_Amarilla;
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia()
                                .mensaje_jugada_tarjeta_amarilla(eq, eq_rival, jugador, jugador1);
                        Jugada jugada = new Jugada(minuto, noticia, icono_tarjeta);
                        lista_jugadas.add(jugada);
                        if (general.modo_jugar == 1) {
                            // En modo automanager, se reproduce un sonido por la amarilla
                            if (jugador.id_equipo == equipo1.id_eq_global) {
                                efectos_sonido_protesta();
                            } else {
                                efectos_sonido_aplausos();
                            }
                        }
                    }
                }
            } else {
                // Roja directa, como maximo hasta dos expulsiones por equipo
                if ((jugador.id_equipo == equipo1.id_eq_global ? num_expulsiones_1 : num_expulsiones_2) < 2) {
                    // A straight red is only given while the side has fewer than two expulsions;
                    // otherwise the draw has no effect at all.
                    if (jugador.id_equipo == equipo1.id_eq_global) {
                        porcentaje_1 += 5;
                        num_expulsiones_1++;
                    } else {
                        if (porcentaje_1 > 20) {
                            porcentaje_1 -= 5;
                        }
                        num_expulsiones_2++;
                    }

                    // A red is stored as 1, not added to the counter, and sustitucion checks for
                    // that exact value.
                    if (tipo_competicion != 2) {
                        jugador.roja = 1;
                    } else {
                        jugador.roja_champions = 1;
                    }

                    if (es_usuario) {
                        goleador = new JugadorResultado(jugador.nombre, 0, 1, 0, 0, 0, minuto);
                        icono_tarjeta = Constantes.Jugada_Icono_Roja;
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia()
                                .mensaje_jugada_tarjeta_roja(eq, eq_rival, jugador, jugador1);
                        Jugada jugada = new Jugada(minuto, noticia, icono_tarjeta);
                        lista_jugadas.add(jugada);
                        if (general.modo_jugar == 1) {
                            // En modo automanager, se reproduce un sonido por la expulsion
                            if (jugador.id_equipo == equipo1.id_eq_global) {
                                efectos_sonido_protesta();
                            } else {
                                efectos_sonido_aplausos();
                            }
                        }
                    }

                    // As with a second yellow, only an expelled goalkeeper is substituted.
                    if (jugador.posicion == 0) {
                        // Si el expulsado es portero se comprueba si su equipo es de un manager
                        int indice_manager = GlobalMethods.getInstance(ctx).managerDB.busca_equipo_de_manager(jugador.id_equipo);
                        if (indice_manager >= 0) {

                            if (general.modo_jugar == 0) {
                                sustitucion(jugador);
                            } else {
                                // En modo automanager, si el jugador expulsado pertenece al equipo del usuario, se
                                // pausa el partido para que el usuario haga la sustitucion
                                if (es_usuario) {
                                    // se pausa el partido
                                    Intent intent = new Intent("JugarPausaPartido");
                                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                                } else {
                                    sustitucion(jugador);
                                }
                            }
                        } else {
                            sustitucion(jugador);
                        }
                    }

                    if (GlobalMethods.getInstance(ctx).managerDB.busca_equipo_de_manager(jugador.id_equipo) > 0 && es_usuario) {
                        Manager manager = GlobalMethods.getInstance(ctx).managerDB.datosManager_equipo(jugador.id_equipo);
                        MsgNoticia noticia = new MsgNoticia()
                                .mensaje_tarjeta_roja_jugador(jugador, tipo_competicion);
                        GlobalMethods.getInstance(ctx).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                    }

                    // The expulsion lowers media_real through the fixed divisor of 11.
                    if (jugador.id_equipo == equipo1.id_eq_global) {
                        equipo1.media_real = recalcula_media_real(equipo1.id_eq_global);
                    } else {
                        equipo2.media_real = recalcula_media_real(equipo2.id_eq_global);
                    }
                }
            }

            // Only the yellow and red branches and the second-yellow branch create an entry; a
            // waived booking adds nothing.
            if (goleador != null && es_usuario) {
                if (jugador.id_equipo == equipo1.id_eq_global) {
                    goleadores_casa.add(goleador);
                } else {
                    goleadores_fuera.add(goleador);
                }
            }

        }
    }

    /**
     * Does nothing unless hay_lesion is 1; otherwise injures the player who suffered the foul,
     * narrates it, advances the clock and substitutes or pauses. true means atacante committed the
     * foul, so defensor is the one hurt, and false the other way round.
     */
    private void sortea_lesion(boolean genera_lesion_jugador_atacante) {
        // jugador is the fouler and jugador1 the injured player.
        if (hay_lesion == 1) {
            Jugador jugador;
            Jugador jugador1;
            if (genera_lesion_jugador_atacante) {
                jugador = atacante;
                jugador1 = defensor;
            } else {
                jugador1 = atacante;
                jugador = defensor;
            }

            Equipo eq = null;
            Equipo eq_rival = null;

            if (jugada_equipo == 6 && genera_lesion_jugador_atacante) {
                eq = equipo1;
                eq_rival = equipo2;
            } else if (jugada_equipo == 7 && genera_lesion_jugador_atacante) {
                eq = equipo2;
                eq_rival = equipo1;
            } else if (jugada_equipo == 6 && !genera_lesion_jugador_atacante) {
                eq = equipo2;
                eq_rival = equipo1;
            } else if (jugada_equipo == 7 && !genera_lesion_jugador_atacante) {
                eq = equipo1;
                eq_rival = equipo2;
            }

            // Missing players are filled and written back exactly as in sortea_tarjetas.
            if (jugador == null || jugador1 == null) {
                if (jugador == null) {
                    if (eq.id_eq_global == equipo1.id_eq_global) {
                        jugador = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_1));
                    } else {
                        jugador = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_2));
                    }
                }
                if (jugador1 == null) {
                    if (eq_rival.id_eq_global == equipo1.id_eq_global) {
                        jugador1 = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_1));
                    } else {
                        jugador1 = randomObjectFromArray(filtra_plantilla_titular_cualquiera(plantilla_2));
                    }
                }
                if (genera_lesion_jugador_atacante) {
                    atacante = jugador;
                    defensor = jugador1;
                } else {
                    defensor = jugador;
                    atacante = jugador1;
                }
            }

            // El lesionado es el jugador que recibe la falta
            jugador1.lesion = rn.nextInt(6) + 1;

            // The injury lasts 1 to 6 matches; the last flag of the JugadorResultado marks an
            // injury.
            JugadorResultado goleador = null;
            if (es_usuario) {
                goleador = new JugadorResultado(jugador1.nombre, 0, 0, 0, 0, 1, minuto);
            }
            // The message names the card too when sortea_tarjetas has just run for the same foul.
            if (hay_tarjeta == 0) {
                if (es_usuario) {
                    MsgNoticia noticia = new MsgNoticia()
                            .mensaje_jugada_lesion(eq, eq_rival, jugador, jugador1);
                    Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Lesion);
                    lista_jugadas.add(jugada);
                }
            } else {
                if (es_usuario) {
                    MsgNoticia noticia = new MsgNoticia()
                            .mensaje_jugada_lesion_y_tarjeta(eq, eq_rival, jugador, jugador1);
                    Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Lesion);
                    lista_jugadas.add(jugada);
                }
            }

            // Treating the injury uses 0 to 2 minutes, clamped like the other clock jumps.
            int lanza_minutos = minuto + rn.nextInt(3);
            if (minuto < 45 && lanza_minutos >= 45) {
                minuto = 44;
            } else if (minuto < 90 && lanza_minutos >= 90) {
                minuto = 89;
            } else if (lanza_minutos > minuto_final) {
                minuto = minuto_final;
            } else {
                minuto = lanza_minutos;
            }


            // Managed teams substitute at once in the automatic mode and pause in the user's live
            // match; other teams substitute at once.
            if (GlobalMethods.getInstance(ctx).managerDB.busca_equipo_de_manager(jugador1.id_equipo) >= 0) {
                // El lesionado pertenece a un equipo de manager
                if (general.modo_jugar == 0) {
                    sustitucion(jugador1);
                } else {
                    // En modo automanager, si el jugador lesionado pertenece al equipo del usuario, se
                    // pausa el partido para que el usuario haga la sustitucion
                    if (es_usuario) {
                        // se pausa el partido
                        Intent intent = new Intent("JugarPausaPartido");
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    } else {
                        sustitucion(jugador1);
                    }
                }
            } else {
                sustitucion(jugador1);
            }

            // Si quedan titulares lesionados se ajusta la posesion
            if (jugador1.id_equipo == equipo1.id_equipo) {
                if (comprueba_si_hay_titulares_lesionados(plantilla_1)) {
                    if (porcentaje_1 > 20) {
                        porcentaje_1 -= 5;
                    }
                }
            } else {
                if (comprueba_si_hay_titulares_lesionados(plantilla_2)) {
                    porcentaje_1 += 5;
                }
            }

            // News is stored only for a positive manager lookup, for the user's match and when
            // indice_jornada is not 38.
            if (GlobalMethods.getInstance(ctx).managerDB.busca_equipo_de_manager(jugador1.id_equipo) > 0
                    && indice_jornada != 38 && es_usuario) {
                Manager manager = GlobalMethods.getInstance(ctx).managerDB.datosManager_equipo(jugador1.id_equipo);
                MsgNoticia noticia = new MsgNoticia()
                        .mensaje_lesion_jugador(jugador1);
                GlobalMethods.getInstance(ctx).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
            }

            if (es_usuario) {
                if (jugador1.id_equipo == equipo1.id_eq_global) {
                    goleadores_casa.add(goleador);
                } else {
                    goleadores_fuera.add(goleador);
                }
            }
        }
    }

    /**
     * After a resolved set piece or chance the ball goes to the centre after a goal, or to the
     * defending side's goal line otherwise, and possession always changes.
     */
    private void reasigna_posesion_y_posicion_balon() {
        // Any value from 1 to 5 counts; with no outcome set, as after a foul, the ball stays where
        // it is but possession still changes.
        if (jugada_anterior > 0) {
            if (resultado_jugada == 9) {
                posicion_balon_x = 135;
                posicion_balon_y = 90;
            } else if (resultado_jugada == 8) {
                // After equipo1 misses, the ball restarts at x 270, the end equipo1 attacks, and
                // for equipo2 at x 0.
                if (jugada_equipo == 6) {
                    posicion_balon_x = 270;
                    posicion_balon_y = 90;
                } else {
                    posicion_balon_x = 0;
                    posicion_balon_y = 90;
                }
            }

            // Possession changes after a goal as well, so the side that conceded restarts.
            if (jugada_equipo == 6) {
                jugada_equipo = 7;
            } else {
                jugada_equipo = 6;
            }

            actualiza_posicion_balon();
        }
    }

    /**
     * Returns the available outfield players of eq whose tactical positions lie strictly inside a
     * box. The first two bounds are on x and the two named o_ariX and o_abaX are on y. Slots
     * tactica_2 to tactica_11 map to squad indexes 1 to 10, so index 0 is never returned.
     */
    List<Jugador> busca_lista_jugadores_por_zona(float o_izqX, float o_derX, float o_ariX, float o_abaX, Equipo eq) {
        List<Integer> lista_id_jugadores = new ArrayList<>();
        List<Jugador> lista_jug_valid = new ArrayList<>();
        Jugador jugador;
        // The original bounds are saved first because mirroring swaps them and each one is needed
        // twice.
        float o_izqX_guarda = o_izqX;
        float o_derX_guarda = o_derX;
        float o_ariX_guarda = o_ariX;
        float o_abaX_guarda = o_abaX;

        // Si el equipo ataca desde la derecha se modifican las zonas para compensarlas desde su lado
        if (eq.id_eq_global == equipo2.id_eq_global) {
            // Tactics are stored in each side's own direction of attack, so for equipo2 the box is
            // mirrored: x 150 to 220 becomes 50 to 120 and y 20 to 70 becomes 110 to 160.
            o_izqX = 270 - o_derX_guarda;
            o_derX = 270 - o_izqX_guarda;
            o_ariX = 180 - o_abaX_guarda;
            o_abaX = 180 - o_ariX_guarda;
        }

        // The checks are strict, so a player exactly on an edge is not included.
        if (eq.tactica_11_x > o_izqX && eq.tactica_11_x < o_derX) {
            if (eq.tactica_11_y > o_ariX && eq.tactica_11_y < o_abaX) {
                lista_id_jugadores.add(10);
            }
        }
        if (eq.tactica_10_x > o_izqX && eq.tactica_10_x < o_derX) {
            if (eq.tactica_10_y > o_ariX && eq.tactica_10_y < o_abaX) {
                lista_id_jugadores.add(9);
            }
        }
        if (eq.tactica_9_x > o_izqX && eq.tactica_9_x < o_derX) {
            if (eq.tactica_9_y > o_ariX && eq.tactica_9_y < o_abaX) {
                lista_id_jugadores.add(8);
            }
        }
        if (eq.tactica_8_x > o_izqX && eq.tactica_8_x < o_derX) {
            if (eq.tactica_8_y > o_ariX && eq.tactica_8_y < o_abaX) {
                lista_id_jugadores.add(7);
            }
        }
        if (eq.tactica_7_x > o_izqX && eq.tactica_7_x < o_derX) {
            if (eq.tactica_7_y > o_ariX && eq.tactica_7_y < o_abaX) {
                lista_id_jugadores.add(6);
            }
        }
        if (eq.tactica_6_x > o_izqX && eq.tactica_6_x < o_derX) {
            if (eq.tactica_6_y > o_ariX && eq.tactica_6_y < o_abaX) {
                lista_id_jugadores.add(5);
            }
        }
        if (eq.tactica_5_x > o_izqX && eq.tactica_5_x < o_derX) {
            if (eq.tactica_5_y > o_ariX && eq.tactica_5_y < o_abaX) {
                lista_id_jugadores.add(4);
            }
        }
        if (eq.tactica_4_x > o_izqX && eq.tactica_4_x < o_derX) {
            if (eq.tactica_4_y > o_ariX && eq.tactica_4_y < o_abaX) {
                lista_id_jugadores.add(3);
            }
        }
        if (eq.tactica_3_x > o_izqX && eq.tactica_3_x < o_derX) {
            if (eq.tactica_3_y > o_ariX && eq.tactica_3_y < o_abaX) {
                lista_id_jugadores.add(2);
            }
        }
        if (eq.tactica_2_x > o_izqX && eq.tactica_2_x < o_derX) {
            if (eq.tactica_2_y > o_ariX && eq.tactica_2_y < o_abaX) {
                lista_id_jugadores.add(1);
            }
        }

        // The squad is chosen by id_eq_global and read by index, so it needs at least 11 entries.
        for (int j = 0; j < lista_id_jugadores.size(); j++) {
            int indice_jugador = lista_id_jugadores.get(j);
            if (eq.id_eq_global == equipo1.id_eq_global) {
                jugador = plantilla_1.get(indice_jugador);
            } else {
                jugador = plantilla_2.get(indice_jugador);
            }

            // Players who are injured, suspended for this competition or on five or more bookings
            // are left out.
            if (jugador != null) {
                if (tipo_competicion != 2) {
                    if (jugador.lesion == 0 && jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                        lista_jug_valid.add(jugador);
                    }
                } else {
                    if (jugador.lesion == 0 && jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0 && jugador.amarilla_champions < 5) {
                        lista_jug_valid.add(jugador);
                    }
                }
            }
        }
        return lista_jug_valid;
    }

    /**
     * Decides whether the match goes to a shoot-out and plays it kick by kick, adding 50 to the
     * winner's score and broadcasting the new result.
     */
    private void ronda_penalties() {
        boolean hay_penaltis = false;

        // Every draw with competition type 1 goes to penalties.
        if (tipo_competicion == 1) {
            if (resul1 == resul2) {
                hay_penaltis = true;
            }
        } else if (tipo_competicion == 2) {
            // No se tendran en cuenta los grupos
            if (fase_copa > 6) {
                // With type 2 and fase_copa 11 a draw goes to penalties.
                if (fase_copa == 11) {
                    if (resul1 == resul2) {
                        hay_penaltis = true;
                    }
                } else if (fase_copa == 8 || fase_copa == 10) {
                    // Partido de vuelta: se tiene en cuenta el resultado de la ida
                    Champions e = GlobalMethods.getInstance(ctx).championsDB.enfrentamiento_champions_equipo_fase(
                            equipo1.id_eq_global, fase_copa - 1
                    );
                    // The earlier match comes from fase_copa - 1 and is looked up by equipo1's id.
                    // Its resul1 is added to this match's resul2 and its resul2 to resul1.
                    int resul_global_1 = e.resul1 + resul2;
                    int resul_global_2 = e.resul2 + resul1;
                    // Penalties need equal totals and the same resul2 in both matches; for example
                    // an earlier 1-2 and now 1-2 gives 3-3 with resul2 2 both times.
                    if (resul_global_1 == resul_global_2 && resul2 == e.resul2) {
                        hay_penaltis = true;
                    }
                }
            }
        }

        // With no shoot-out the result stands and nothing more is broadcast.
        if (hay_penaltis == true) {
            if (es_usuario) {
                MsgNoticia noticia = new MsgNoticia().mensaje_tanda_penalties();
                Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Sinicono);
                lista_jugadas.add(jugada);
            }

            if (general.modo_jugar == 1 && es_usuario) {
                pausa_hilo_calcula_resultado();
            }

            // Kick order per side: eligible starters in the order given by the comparator, which
            // this call does not reverse.
            List<Integer> ordinal_1 = new ArrayList<>();
            List<Integer> ordinal_2 = new ArrayList<>();
            List<Jugador> list = filtra_plantilla_titular_cualquiera(plantilla_1);
            Collections.sort(list, Jugador.getComparator(Jugador.SortParameter.MEDIA_EFECTIVA, Jugador.SortParameter.TIRO));
            for (int i = 0; i < list.size(); i++) {
                Jugador jugador = list.get(i);
                ordinal_1.add(jugador.id_jugador);
            }
            list = filtra_plantilla_titular_cualquiera(plantilla_2);
            Collections.sort(list, Jugador.getComparator(Jugador.SortParameter.MEDIA_EFECTIVA, Jugador.SortParameter.TIRO));
            for (int i = 0; i < list.size(); i++) {
                Jugador jugador = list.get(i);
                ordinal_2.add(jugador.id_jugador);
            }

            Jugador jugador1 = null;
            // rePenaltis starts at 5 and grows by one for each tied round from the fifth on, which
            // gives sudden death.
            int rePenaltis = 5, marcaCasa = 0, marcaFuera = 0, ronda_penalti_final = 0;
            // Each round has an equipo1 kick and, when it can still change the result, an equipo2
            // kick.
            for (int ronda_penalti = 1; ronda_penalti <= rePenaltis; ronda_penalti++) {
                for (int a = 0; a <= 1; a++) {
                    // para_subir_el_rn is 1 when equipo1 leads or the scores are level, allowing
                    // one more goal of margin in the test below.
                    int reevalua_posicion = 0, diferencia_penaltis_marcador = 0, para_subir_el_rn = 0;
                    // The margin is only worked out during the first five rounds, and it is
                    // recomputed before the second kick, after the first one has been taken.
                    if (ronda_penalti <= 5) {
                        diferencia_penaltis_marcador = marcaCasa - marcaFuera;
                        if (diferencia_penaltis_marcador < 0) {
                            para_subir_el_rn = 0;
                            diferencia_penaltis_marcador = -diferencia_penaltis_marcador;
                        } else {
                            para_subir_el_rn = 1;
                        }
                    }
                    // equipo1 always kicks.
                    if (a == 0) {
                        reevalua_posicion = 1;
                    } else if (a == 1) {
                        // El equipo2 solo lanza si aun puede cambiar el resultado de la tanda
                        if (ronda_penalti <= 5) {
                            // equipo2 kicks only if the margin is at most 5 - round +
                            // para_subir_el_rn. In round 4 at 4-1 the margin 3 is above 2 and the
                            // kick is skipped; in round 5 at 3-3 the margin 0 is within 1.
                            if (diferencia_penaltis_marcador <= 5 - ronda_penalti + para_subir_el_rn) {
                                reevalua_posicion = 1;
                            }
                        } else {
                            reevalua_posicion = 1;
                        }
                    }

                    // A skipped kick leaves every counter and ronda_penalti_final untouched.
                    if (reevalua_posicion == 1) {
                        jugada_equipo = 0;
                        if (a == 0) {
                            jugada_equipo = 6;
                        } else {
                            jugada_equipo = 7;
                        }

                        // The kicker faces index 0 of the other side.
                        Jugador portero;
                        if (jugada_equipo == 6) {
                            portero = plantilla_2.get(0);
                            // Wraps the round number round the kick order; with 10 eligible
                            // starters round 12 uses index 1. The order needs at least one entry.
                            int ronda = ronda_penalti - 1;
                            for (; ronda > ordinal_1.size() - 1; ronda -= ordinal_1.size()) {

                            }
                            int id_jugador_encarga_penalti = ordinal_1.get(ronda);
                            jugador1 = devuelve_jugador_por_id_de_plantilla(plantilla_1, id_jugador_encarga_penalti);
                        } else {
                            portero = plantilla_1.get(0);
                            int ronda = ronda_penalti - 1;
                            for (; ronda > ordinal_2.size() - 1; ronda -= ordinal_2.size()) {

                            }
                            int id_jugador_encarga_penalti = ordinal_2.get(ronda);
                            jugador1 = devuelve_jugador_por_id_de_plantilla(plantilla_2, id_jugador_encarga_penalti);
                        }

                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia();
                            if (jugada_equipo == 6) {
                                noticia = noticia.mensaje_penalti_anuncia_lanzador(equipo1, equipo2, jugador1, portero);
                            } else {
                                noticia = noticia.mensaje_penalti_anuncia_lanzador(equipo2, equipo1, jugador1, portero);
                            }
                            Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Sinicono);
                            lista_jugadas.add(jugada);
                        }

                        if (general.modo_jugar == 1 && es_usuario) {
                            pausa_hilo_calcula_resultado();
                        }

                        // Each kick uses the same formula and thresholds as a penalty during the
                        // match.
                        int atacavalorportero = 0;
                        int defiendevalorportero = 0;
                        int diferencia_valor;
                        int porcentajegol;

                        // A keeper slot without posicion 0 fixes the gap at -15, which favours the
                        // kicker.
                        if (portero.posicion == 0) {
                            atacavalorportero = (int) (0.7 * portero.media_efectiva + 0.2 * portero.defensa + 0.1 * portero.habilidad);
                            defiendevalorportero = (int) (0.7 * jugador1.media_efectiva + 0.2 * jugador1.tiro + 0.1 * jugador1.habilidad);
                            diferencia_valor = atacavalorportero - defiendevalorportero;
                        } else {
                            diferencia_valor = -15;
                        }

                        // Base 40: draws under 10 miss, 10 up to porcentajegol are saved, the rest
                        // score, so even players score 60 of 100.
                        porcentajegol = 40;
                        if (diferencia_valor > 0) {
                            porcentajegol = 40 + rn.nextInt(diferencia_valor);
                        } else if (diferencia_valor < 0) {
                            porcentajegol = 40 - rn.nextInt(-diferencia_valor);
                        }

                        if (porcentajegol > 100) {
                            porcentajegol = 100;
                        }
                        if (porcentajegol < 15) {
                            porcentajegol = 15;
                        }

                        int azar_penalti = rn.nextInt(100);
                        // Misses and saves only narrate and sound; the tally does not change.
                        if (azar_penalti < 10) {
                            if (es_usuario) {
                                MsgNoticia noticia = new MsgNoticia();
                                if (jugada_equipo == 6) {
                                    noticia = noticia.mensaje_penalti_fuera_tanda(equipo1, equipo2, jugador1, portero, marcaCasa, marcaFuera);
                                } else {
                                    noticia = noticia.mensaje_penalti_fuera_tanda(equipo2, equipo1, jugador1, portero, marcaCasa, marcaFuera);
                                }
                                Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Sinicono);
                                lista_jugadas.add(jugada);
                            }

                            if (general.modo_jugar == 1 && es_usuario) {
                                // En modo automanager, se reproduce un sonido por el penalti fallado
                                if (jugada_equipo == 6) {
                                    efectos_sonido_protesta();
                                } else {
                                    efectos_sonido_aplausos();
                                }
                            }
                        } else if (azar_penalti >= 10 && azar_penalti < porcentajegol) {
                            if (es_usuario) {
                                MsgNoticia noticia = new MsgNoticia();

                                if (jugada_equipo == 6) {
                                    noticia = noticia.mensaje_penalti_parada_tanda(equipo1, equipo2, jugador1, portero, marcaCasa, marcaFuera);
                                } else {
                                    noticia = noticia.mensaje_penalti_parada_tanda(equipo2, equipo1, jugador1, portero, marcaCasa, marcaFuera);
                                }
                                Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Sinicono);
                                lista_jugadas.add(jugada);
                            }

                            if (general.modo_jugar == 1 && es_usuario) {
                                // En modo automanager, se reproduce un sonido por la parada del penalti
                                if (jugada_equipo == 6) {
                                    efectos_sonido_pitada();
                                } else {
                                    efectos_sonido_aplausos();
                                }
                            }
                        } else if (azar_penalti >= porcentajegol && azar_penalti < 100) {

                            // El jugador acierta el penalti
                            MsgNoticia noticia = new MsgNoticia();
                            // Only a goal moves the shoot-out tally; it is narrated with the
                            // running score.
                            if (jugada_equipo == 6) {
                                marcaCasa++;
                                if (es_usuario) {
                                    noticia = noticia.mensaje_gol_penalti_tanda(equipo1, equipo2, jugador1, portero, marcaCasa, marcaFuera);
                                    Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Gol);
                                    lista_jugadas.add(jugada);
                                }
                            } else {
                                marcaFuera++;
                                if (es_usuario) {
                                    noticia = noticia.mensaje_gol_penalti_tanda(equipo2, equipo1, jugador1, portero, marcaCasa, marcaFuera);
                                    Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Gol);
                                    lista_jugadas.add(jugada);
                                }
                            }

                            if (general.modo_jugar == 1 && es_usuario) {
                                if (jugada_equipo == 6) {
                                    efectos_sonido_gol();
                                } else {
                                    efectos_sonido_pitada();
                                }
                            }
                        }

                        if (general.modo_jugar == 1 && es_usuario) {
                            // se hace una pausa tras el penalti en modo automanager
                            pausa_hilo_calcula_resultado();
                        }

                        // The last round in which a kick was taken, reported in the final
                        // shoot-out event.
                        ronda_penalti_final = ronda_penalti;
                    }
                }

                // After rounds 1 to 4 a margin above 5 - round ends the shoot-out; at 3-0 after
                // round 3 the margin 3 is above 2.
                if (ronda_penalti < 5) {
                    int diferencia_penaltis_marcador = marcaCasa - marcaFuera;
                    if (diferencia_penaltis_marcador < 0) {
                        diferencia_penaltis_marcador = -diferencia_penaltis_marcador;
                    }
                    // Setting ronda_penalti past rePenaltis stops the outer loop after its ++.
                    if (diferencia_penaltis_marcador > 5 - ronda_penalti) {
                        ronda_penalti = rePenaltis + 1;
                    }
                }

                // From round 5 a level score extends the limit by one round, so the loop only ends
                // with one side ahead.
                if (ronda_penalti >= 5 && marcaCasa == marcaFuera) {
                    // Si hay empate se lanza otra ronda
                    rePenaltis++;
                }

            }

            // Summary event with the final tally and the round reached.
            if (es_usuario) {
                MsgNoticia noticia = new MsgNoticia().mensaje_fin_penaltis(equipo1, equipo2, marcaCasa, marcaFuera, ronda_penalti_final);
                Jugada jugada = new Jugada(minuto_final, noticia, Constantes.Jugada_Icono_Pitido);
                lista_jugadas.add(jugada);
            }

            // Se suman 50 al resultado del ganador de la tanda
            if (marcaCasa > marcaFuera) {
                // The loop cannot end level, so the else branch means equipo2 won the shoot-out.
                this.resul1 += 50;
            } else {
                this.resul2 += 50;
            }


            // Se actualiza el resultado en la vista
            Intent intent = new Intent("JugarActualizaResultado");
            // This broadcast is sent in every match that goes to penalties, with or without
            // es_usuario or live mode.
            intent.putExtra("resul1", this.resul1);
            intent.putExtra("resul2", this.resul2);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

            if (general.modo_jugar == 1 && es_usuario) {
                // se hace una pausa antes del sonido del fin del partido en modo automanager
                pausa_hilo_calcula_resultado();
            }

        }
    }

    /**
     * Ends one match of every pre-match injury and suspension, resets accumulated bookings, and
     * updates form, energy and morale from the result and from whether each player took part.
     */
    private void decrementa_lesionados_sancionados() {
        for (int i = 0; i < plantilla_1.size(); i++) {
            Jugador jugador = plantilla_1.get(i);
            // For equipo1 injuries are only reduced in competition type 0; a hospital greater than
            // 0 takes one more match off while the injury is still above 8, so 10 becomes 8.
            if (tipo_competicion == 0) {
                if (jugadores_lesion_1.contains(jugador.id_jugador)) {
                    jugador.lesion--;
                    if (equipo1.hospital > 0) {
                        if (jugador.lesion > 8) {
                            jugador.lesion--;
                        }
                    }
                }
            }

            // Suspensions in the snapshot lose one match in the competition's own counter.
            if (jugadores_roja_1.contains(jugador.id_jugador)) {
                if (tipo_competicion == 2) {
                    jugador.roja_champions--;
                } else {
                    jugador.roja--;
                }
            }
            if (jugadores_doble_amarilla_1.contains(jugador.id_jugador)) {
                if (tipo_competicion == 2) {
                    jugador.doble_amarilla_champions--;
                } else {
                    jugador.doble_amarilla--;
                }
            }
            // Players who served a booking suspension start again from zero bookings.
            if (jugadores_acumulacion_1.contains(jugador.id_jugador)) {
                if (tipo_competicion == 2) {
                    jugador.amarilla_champions = 0;
                } else {
                    jugador.amarilla = 0;
                }
            }

            // Se actualiza la forma, energia y moral de cada jugador tras el partido
            int resultado = 0;
            // Only players on the played list count as having taken part.
            int jugador_participa = 0;
            if (lista_han_jugado_1.contains(jugador.id_jugador)) {
                jugador_participa = 1;
            }

            // The result flag is 1 for a win, 0 for a loss and -1 for a draw; the shoot-out +50
            // turns a drawn match into a win or loss here.
            if (resul1 > resul2) {
                resultado = 1;
            } else if (resul1 < resul2) {
                resultado = 0;
            } else {
                resultado = -1;
            }
            jugador.actualiza_estado_forma_energia_moral_tras_partido(jugador_participa, resultado);

        }

        // equipo2 gets the same treatment, with the result from its own side.
        for (int i = 0; i < plantilla_2.size(); i++) {
            Jugador jugador = plantilla_2.get(i);

            // For equipo2 injuries are reduced in every competition type and without the hospital
            // rule.
            if (jugadores_lesion_2.contains(jugador.id_jugador)) {
                jugador.lesion--;
            }
            if (jugadores_roja_2.contains(jugador.id_jugador)) {
                if (tipo_competicion == 2) {
                    jugador.roja_champions--;
                } else {
                    jugador.roja--;
                }
            }
            if (jugadores_doble_amarilla_2.contains(jugador.id_jugador)) {
                if (tipo_competicion == 2) {
                    jugador.doble_amarilla_champions--;
                } else {
                    jugador.doble_amarilla--;
                }
            }
            if (jugadores_acumulacion_2.contains(jugador.id_jugador)) {
                if (tipo_competicion == 2) {
                    jugador.amarilla_champions = 0;
                } else {
                    jugador.amarilla = 0;
                }
            }

            // Se actualiza la forma, energia y moral de cada jugador tras el partido
            int resultado = 0;
            int jugador_participa = 0;
            if (lista_han_jugado_2.contains(jugador.id_jugador)) {
                jugador_participa = 1;
            }

            if (resul1 < resul2) {
                resultado = 1;
            } else if (resul1 > resul2) {
                resultado = 0;
            } else {
                resultado = -1;
            }
            jugador.actualiza_estado_forma_energia_moral_tras_partido(jugador_participa, resultado);
        }
    }

    /**
     * Both squads are written to the database for the user's match; in any other match they are
     * handed to the listener, if there is one, for the caller to store.
     */
    private void guarda_plantillas() {
        if (es_usuario) {
            List<Jugador> lista_jugadores = new ArrayList<>();
            lista_jugadores.addAll(plantilla_1);
            lista_jugadores.addAll(plantilla_2);
            GlobalMethods.getInstance(ctx).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jugadores);
        } else {
            if (partidoListener != null) {
                // Se devuelven las plantillas al listener
                partidoListener.onAddPlantillas(
                        plantilla_1,
                        plantilla_2
                );
            }
        }
    }

    /**
     * Replaces an injured player or an expelled goalkeeper with a bench player by swapping
     * id_alineacion values, within three changes per side. It then recalculates media_real and
     * sorts the squad list by id_alineacion.
     */
    private List<Jugador> sustitucion(Jugador jugador_id_sustitucion) {
        List<Jugador> nueva_plantilla = new ArrayList<>();
        ArrayList<Jugador> plantilla;
        int num_cambios;
        int sw_cambio;
        // The side is chosen by the player's id_equipo compared with equipo1's id_eq_global.
        if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
            plantilla = plantilla_1;
            num_cambios = num_cambios_1;
        } else {
            plantilla = plantilla_2;
            num_cambios = num_cambios_2;
        }

        // With three changes used, only the possession shift and a notice happen.
        if (num_cambios < 3) {
            sw_cambio = 0;
            if (jugador_id_sustitucion.lesion > 0) {
                // First a bench player with the same preferred position, then one with the same
                // position.
                Jugador sustituto = filtra_plantilla_sustituto_en_posicion(plantilla, jugador_id_sustitucion);
                if (sustituto == null) {
                    // Failing that, any available bench player, marked as out of position with
                    // media_efectiva recalculated before he comes on.
                    sustituto = filtra_plantilla_sustituto_en_cualquier_posicion(plantilla);
                    if (sustituto != null) {
                        sustituto.descolocado = 1;
                        sustituto.calcula_media_efectiva();
                    }
                }
                if (sustituto != null) {
                    // Exchanging lineup slots moves the injured player to the bench slot and the
                    // substitute into his place.
                    int id_alineacion_1 = jugador_id_sustitucion.id_alineacion;
                    jugador_id_sustitucion.id_alineacion = sustituto.id_alineacion;
                    sustituto.id_alineacion = id_alineacion_1;

                    if (tipo_competicion == 0) {
                        sustituto.partidos_jugados++;
                    } else if (tipo_competicion == 1) {
                        sustituto.partidos_jugados_copa++;
                    } else if (tipo_competicion == 2) {
                        sustituto.partidos_jugados_copa2++;
                    }
                    if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
                        lista_han_jugado_1.add(sustituto.id_jugador);
                    } else {
                        lista_han_jugado_2.add(sustituto.id_jugador);
                    }
                    if (es_usuario) {
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugada_sustitucion(jugador_id_sustitucion, sustituto);
                        Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Cambio);
                        lista_jugadas.add(jugada);
                    }
                    sw_cambio = 1;
                }
            }
            // An expulsion here means a red or second yellow counter equal to 1 for this
            // competition.
            boolean expulsion_de_titular = false;
            if (tipo_competicion == 2) {
                if (jugador_id_sustitucion.roja_champions == 1 || jugador_id_sustitucion.doble_amarilla_champions == 1) {
                    expulsion_de_titular = true;
                }
            } else {
                if (jugador_id_sustitucion.roja == 1 || jugador_id_sustitucion.doble_amarilla == 1) {
                    expulsion_de_titular = true;
                }
            }
            // Only a player in slot 0 goes through the expulsion change.
            if (expulsion_de_titular == true && jugador_id_sustitucion.id_alineacion == 0) {
                // El portero expulsado se cambia por un titular, que a su vez deja su sitio al portero suplente
                List<Jugador> lista = filtra_plantilla_titular_cualquiera(plantilla);
                // Needs at least one eligible outfield starter to give up his place.
                if (lista.size() > 0) {
                    // Traced with keeper K in slot 0, starter S in slot s and bench keeper B in
                    // slot b: first S takes 0 and K takes s, then B takes 0 and S takes b. The
                    // expelled keeper ends in a starter slot, still excluded by his card, S goes
                    // to the bench and B goes in goal.
                    Jugador jugador = lista.get(0);
                    int id_alineacion_1 = jugador.id_alineacion;
                    jugador.id_alineacion = jugador_id_sustitucion.id_alineacion;
                    jugador_id_sustitucion.id_alineacion = id_alineacion_1;

                    // Se busca un portero suplente
                    Jugador jugador2 = filtra_plantilla_portero_suplente(plantilla);
                    // Without a bench goalkeeper the outfield starter stays in slot 0 and no
                    // change is used up.
                    if (jugador2 != null) {
                        int id_alineacion_2 = jugador2.id_alineacion;
                        jugador2.id_alineacion = jugador.id_alineacion;
                        jugador.id_alineacion = id_alineacion_2;
                        if (tipo_competicion == 0) {
                            jugador2.partidos_jugados++;
                        } else if (tipo_competicion == 1) {
                            jugador2.partidos_jugados_copa++;
                        } else if (tipo_competicion == 2) {
                            jugador2.partidos_jugados_copa2++;
                        }
                        if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
                            lista_han_jugado_1.add(jugador2.id_jugador);
                        } else {
                            lista_han_jugado_2.add(jugador2.id_jugador);
                        }
                        if (es_usuario) {
                            MsgNoticia noticia = new MsgNoticia().mensaje_jugada_sustitucion(jugador, jugador2);
                            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Cambio);
                            lista_jugadas.add(jugada);
                        }

                        sw_cambio = 1;
                    }
                }
            }
            // An injury change and an expulsion change in one call still use up only one change.
            if (sw_cambio == 1) {
                if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
                    num_cambios_1++;
                } else {
                    num_cambios_2++;
                }

                if (general.modo_jugar == 1 && es_usuario) {
                    // En modo automanager, se reproduce un sonido tras el cambio
                    if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
                        efectos_sonido_aplausos();
                    } else {
                        efectos_sonido_pitada();
                    }

                }
            }

        } else {
            // Out of changes: porcentaje_1 moves by 5 against the player's side until the next
            // movement pass recalculates it.
            if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
                if (porcentaje_1 > 20) {
                    porcentaje_1 -= 5;
                }
            } else {
                porcentaje_1 += 5;
            }
            // Sin cambios disponibles se avisa de que no se puede sustituir al lesionado
            if (es_usuario) {
                // The notice names the first starter with an injury, which may not be the player
                // passed in.
                Jugador jugador = filtra_plantilla_busca_titular_lesionado(plantilla);
                if (jugador != null) {
                    Equipo eq;
                    if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
                        eq = equipo1;
                    } else {
                        eq = equipo2;
                    }
                    MsgNoticia noticia = new MsgNoticia()
                            .mensaje_jugada_no_puede_realizar_sustitucion(jugador, eq);
                    Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Sinicono);
                    lista_jugadas.add(jugada);
                }
            }
        }

        // media_real is recalculated in every case, including when no change was made.
        if (jugador_id_sustitucion.id_equipo == equipo1.id_eq_global) {
            equipo1.media_real = recalcula_media_real(equipo1.id_eq_global);
        } else {
            equipo2.media_real = recalcula_media_real(equipo2.id_eq_global);
        }

        // nueva_plantilla is the same list as the squad field, so the sort below reorders the
        // shared squad in place and index-based lookups follow the new slots.
        nueva_plantilla = plantilla;

        Collections.sort(nueva_plantilla, Jugador.getComparator(Jugador.SortParameter.ID_ALINEACION));
        return nueva_plantilla;
    }

    /**
     * Sums media_efectiva over the first 11 entries that have id_alineacion up to 10 and no
     * suspension for this competition, then divides by 11 with integer division. Injuries are not
     * checked, and a side with one man fewer drops by about a tenth.
     */
    private int recalcula_media_real(int id_equipo) {
        int media_real = 0;
        List<Jugador> lista = null;
        if (id_equipo == equipo1.id_eq_global) {
            lista = plantilla_1;
        } else {
            lista = plantilla_2;
        }

        // Only the first 11 list entries are examined, which relies on the id_alineacion sort done
        // in sustitucion.
        for (int i = 0; i < 11; i++) {
            Jugador jugador = lista.get(i);

            if (jugador.id_alineacion <= 10) {
                if (tipo_competicion == 0) {
                    // Se tiene en cuenta en la liga
                    if (jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                        media_real += jugador.media_efectiva;
                    }
                } else if (tipo_competicion == 1) {
                    // Se tiene en cuenta en la copa
                    if (jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                        media_real += jugador.media_efectiva;
                    }
                } else if (tipo_competicion == 2) {
                    // Se tiene en cuenta en la champions
                    if (jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0 && jugador.amarilla_champions < 5) {
                        media_real += jugador.media_efectiva;
                    }
                }

            }
        }
        // Integer division, so 725 / 11 gives 65.
        return (media_real / 11);
    }

    /**
     * Records changes made on the lineup screen: each outgoing player at index i is paired with
     * the incoming one at the same index, so both lists must be the same length.
     */
    private void muestra_jugada_sustituciones_usuario(ArrayList<Jugador> lista_jug_salen, ArrayList<Jugador> lista_jug_entran) {

        // Se muestra con mensajes como se van sustituyendo los jugadores
        for (int i = 0; i < lista_jug_salen.size(); i++) {
            Jugador jugador_sale = lista_jug_salen.get(i);
            Jugador jugador_entra = lista_jug_entran.get(i);
            if (tipo_competicion == 0) {
                jugador_entra.partidos_jugados++;
            } else if (tipo_competicion == 1) {
                jugador_entra.partidos_jugados_copa++;
            } else if (tipo_competicion == 2) {
                jugador_entra.partidos_jugados_copa2++;
            }

            // The side comes from jugada_equipo, which jugar_devuelve_alineacion sets just before
            // calling here.
            if (jugada_equipo == 6) {
                lista_han_jugado_1.add(jugador_entra.id_jugador);
            } else {
                lista_han_jugado_2.add(jugador_entra.id_jugador);
            }

            MsgNoticia noticia = new MsgNoticia().mensaje_jugada_sustitucion(jugador_sale, jugador_entra);
            Jugada jugada = new Jugada(minuto, noticia, Constantes.Jugada_Icono_Cambio);

            lista_jugadas.add(jugada);
            // The screen is refreshed after every change so each one shows up.
            recarga_lista_jugadas_en_vista();
        }
    }

    /**
     * Pushes pending events to the screen, then blocks the calling thread for tiempo_pausa; an
     * interruption just ends the sleep early.
     */
    private void pausa_hilo_calcula_resultado() {
        recarga_lista_jugadas_en_vista();
        try {
            // Se pausa el hilo el tiempo configurado antes de mostrar el nuevo mensaje
            Thread.sleep(tiempo_pausa);
        } catch (InterruptedException e) {
        }
    }

    private void recarga_lista_jugadas_en_vista() {
        int diferencia = 0;

        // Sends nothing when no event was added since the last refresh.
        if (lista_jugadas.size() > count_lista_jugadas) {
            diferencia = lista_jugadas.size() - count_lista_jugadas;
            count_lista_jugadas = lista_jugadas.size();

            // The whole event list is sent together with the number of new items at its end, the
            // scorer lists and the score.
            Intent intent = new Intent("JugarRecargaListaJugadas");
            intent.putParcelableArrayListExtra("goleadores_casa", goleadores_casa);
            intent.putParcelableArrayListExtra("goleadores_fuera", goleadores_fuera);
            intent.putParcelableArrayListExtra("lista_jugadas", lista_jugadas);
            intent.putExtra("num_nuevos_elementos", diferencia);
            intent.putExtra("resul1", resul1);
            intent.putExtra("resul2", resul2);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }

    /**
     * Steps through the four speeds and tells the screen the new label. A value outside the four
     * leaves both the delay and a null label unchanged.
     */
    private String cambia_tiempo_pausa() {
        String label = null;

        // 2000 ms shows as 1x, 1500 as 2x, 1000 as 3x and 500 as 4x, and 500 goes back to 2000.
        if (tiempo_pausa == 2000) {
            tiempo_pausa = 1500;
            label = "2x";
        } else if (tiempo_pausa == 1500) {
            tiempo_pausa = 1000;
            label = "3x";
        } else if (tiempo_pausa == 1000) {
            tiempo_pausa = 500;
            label = "4x";
        } else if (tiempo_pausa == 500) {
            tiempo_pausa = 2000;
            label = "1x";
        }

        Intent intent = new Intent("JugarVelocidadCambiada");
        intent.putExtra("velocidad", label);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

        return label;
    }

    /**
     * An empty list leaves the current defensor unchanged, which may be null.
     */
    private void asigna_defensor_aleatorio_de_array(List<Jugador> list) {
        if (list.size() > 0) {
            defensor = list.get(rn.nextInt(list.size()));
        }
    }

    /**
     * An empty list leaves the current atacante unchanged.
     */
    private void asigna_atacante_aleatorio_de_array(List<Jugador> list) {
        if (list.size() > 0) {
            atacante = list.get(rn.nextInt(list.size()));
        }
    }

    /**
     * Makes the minute loop spin until reanuda_partido runs.
     */
    private void pausa_partido() {
        matchPaused = true;
    }

    private void reanuda_partido() {
        matchPaused = false;
    }

    /**
     * Answers the lineup screen with the squad, team, players on four bookings, competition type
     * and changes used; a jugada_equipo extra of 6 means equipo1 and any other value equipo2.
     */
    private void jugar_solicita_alineacion(Intent intent) {
        Bundle extras = intent.getExtras();
        int id_equipo_solicita = extras.getInt("jugada_equipo");
        if (id_equipo_solicita == 6) {
            Log.d(LOG_TAG, "Broadcasting message");
            Intent intent_devuelve_alineacion = new Intent("JugarRecibeAlineacion");
            intent_devuelve_alineacion.putParcelableArrayListExtra("plantilla", plantilla_1);
            intent_devuelve_alineacion.putExtra("equipo", equipo1);
            // The four-booking list covers both squads, not only the requested side.
            intent_devuelve_alineacion.putIntegerArrayListExtra("lista_id_jug_4_amarillas", lista_id_jug_4_amarillas);
            intent_devuelve_alineacion.putExtra("tipo_competicion", tipo_competicion);
            intent_devuelve_alineacion.putExtra("num_cambios", num_cambios_1);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent_devuelve_alineacion);
        } else {
            Log.d(LOG_TAG, "Broadcasting message");
            Intent intent_devuelve_alineacion = new Intent("JugarRecibeAlineacion");
            intent_devuelve_alineacion.putParcelableArrayListExtra("plantilla", plantilla_2);
            intent_devuelve_alineacion.putExtra("equipo", equipo2);
            intent_devuelve_alineacion.putIntegerArrayListExtra("lista_id_jug_4_amarillas", lista_id_jug_4_amarillas);
            intent_devuelve_alineacion.putExtra("tipo_competicion", tipo_competicion);
            intent_devuelve_alineacion.putExtra("num_cambios", num_cambios_2);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent_devuelve_alineacion);
        }
    }

    /**
     * Takes the lineup edited on screen: the side whose id_eq_global matches gets its team, squad
     * and change count replaced by the objects in the intent, then the changes are narrated.
     */
    private void jugar_devuelve_alineacion(Intent intent) {
        Bundle extras = intent.getExtras();

        Equipo equipo_devuelve = extras.getParcelable("equipo");

        // Any id not matching equipo1 is treated as equipo2.
        if (equipo_devuelve.id_eq_global == equipo1.id_eq_global) {
            equipo1 = equipo_devuelve;
            plantilla_1 = extras.getParcelableArrayList("plantilla");
            num_cambios_1 = extras.getInt("num_cambios");

            // The side that changed its lineup is given the ball, and
            // muestra_jugada_sustituciones_usuario uses this value to pick its played list.
            jugada_equipo = 6;
        } else {
            equipo2 = equipo_devuelve;
            plantilla_2 = extras.getParcelableArrayList("plantilla");
            num_cambios_2 = extras.getInt("num_cambios");
            jugada_equipo = 7;
        }

        // Both lists are read from the extras and must be present and of equal length.
        ArrayList<Jugador> lista_jug_salen = extras.getParcelableArrayList("lista_jug_salen");
        ArrayList<Jugador> lista_jug_entran = extras.getParcelableArrayList("lista_jug_entran");

        muestra_jugada_sustituciones_usuario(lista_jug_salen, lista_jug_entran);
    }

    /**
     * Eligible outfield starters: lineup slots 1 to 10, so the goalkeeper slot 0 and the bench are
     * left out, with no injury and no red or second yellow; booking counts are not checked.
     */
    private List<Jugador> filtra_plantilla_titular_cualquiera(List<Jugador> plan) {
        List<Jugador> lista = new ArrayList<>();
        Jugador jugador;
        int count = plan.size();
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);
            if (tipo_competicion != 2) {
                if (jugador.id_alineacion <= 10 && jugador.id_alineacion > 0
                        && jugador.lesion == 0 && jugador.roja == 0 && jugador.doble_amarilla == 0) {
                    lista.add(jugador);
                }
            } else {
                if (jugador.id_alineacion <= 10 && jugador.id_alineacion > 0 && jugador.lesion == 0
                        && jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0) {
                    lista.add(jugador);
                }
            }

        }
        return lista;
    }

    /**
     * Same rule as filtra_plantilla_titular_cualquiera, also leaving out the given player id.
     */
    private List<Jugador> filtra_plantilla_titular_distinto_del_lanzador_falta(List<Jugador> plan, int id_jugador) {
        List<Jugador> lista = new ArrayList<>();
        Jugador jugador;
        int count = plan.size();
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);
            if (tipo_competicion != 2) {
                if (jugador.id_alineacion <= 10 && jugador.id_alineacion > 0
                        && jugador.lesion == 0 && jugador.roja == 0 && jugador.doble_amarilla == 0
                        && jugador.id_jugador != id_jugador) {
                    lista.add(jugador);
                }
            } else {
                if (jugador.id_alineacion <= 10 && jugador.id_alineacion > 0 && jugador.lesion == 0
                        && jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0
                        && jugador.id_jugador != id_jugador) {
                    lista.add(jugador);
                }
            }
        }
        return lista;
    }

    /**
     * Returns the first available bench player (slot above 10) with the same pos_preferida as jug,
     * or else the first with the same posicion, or null.
     */
    private Jugador filtra_plantilla_sustituto_en_posicion(List<Jugador> plan, Jugador jug) {
        Jugador jugador = null;
        int count = plan.size();
        int tipo_comp = tipo_competicion;
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);
            if (tipo_comp != 2) {
                if (jugador.id_alineacion > 10 && jugador.lesion == 0
                        && jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5
                        && jugador.pos_preferida == jug.pos_preferida) {
                    return jugador;
                }
            } else {
                if (jugador.id_alineacion > 10 && jugador.lesion == 0 && jugador.roja_champions == 0
                        && jugador.doble_amarilla_champions == 0 && jugador.amarilla_champions < 5
                        && jugador.pos_preferida == jug.pos_preferida) {
                    return jugador;
                }
            }

        }

        // The second pass only runs when no preferred-position match was found.
        jugador = null;
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);
            if (tipo_comp != 2) {
                if (jugador.id_alineacion > 10 && jugador.lesion == 0
                        && jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5
                        && jugador.posicion == jug.posicion) {
                    return jugador;
                }
            } else {
                if (jugador.id_alineacion > 10 && jugador.lesion == 0
                        && jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0
                        && jugador.amarilla_champions < 5 && jugador.posicion == jug.posicion) {
                    return jugador;
                }
            }

        }
        return null;
    }

    /**
     * First available bench player in list order, whatever his position, or null.
     */
    private Jugador filtra_plantilla_sustituto_en_cualquier_posicion(List<Jugador> plan) {
        Jugador jugador = null;
        int count = plan.size();
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);
            if (tipo_competicion != 2) {
                if (jugador.id_alineacion > 10 && jugador.lesion == 0
                        && jugador.roja == 0 && jugador.doble_amarilla == 0 && jugador.amarilla < 5) {
                    return jugador;
                }
            } else {
                if (jugador.id_alineacion > 10 && jugador.lesion == 0
                        && jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0
                        && jugador.amarilla_champions < 5) {
                    return jugador;
                }
            }

        }

        return null;
    }

    /**
     * Each player's lista_posiciones is split on commas and every entry must parse as an integer
     * after trimming, or Integer.valueOf throws NumberFormatException.
     */
    private Jugador filtra_plantilla_portero_suplente(List<Jugador> plan) {
        // Devuelve el ultimo suplente disponible que puede jugar de portero
        Jugador portero_suplente = null;
        int count = plan.size();
        List<String> lista_posiciones = null;
        for (int i = 0; i < count; i++) {
            Jugador jugador = plan.get(i);

            lista_posiciones = Arrays.asList(jugador.lista_posiciones.split(","));
            for (int b = 0; b < lista_posiciones.size(); b++) {
                // The break only leaves the inner loop; the outer loop goes on, so a later match
                // replaces an earlier one.
                int posicion_valida = Integer.valueOf(lista_posiciones.get(b).trim());
                if (posicion_valida == 1 && (tipo_competicion != 2
                        ? jugador.id_alineacion > 10 && jugador.lesion == 0 && jugador.roja == 0
                        && jugador.doble_amarilla == 0 && jugador.amarilla < 5
                        : jugador.id_alineacion > 10 && jugador.lesion == 0
                        && jugador.roja_champions == 0 && jugador.doble_amarilla_champions == 0
                        && jugador.amarilla_champions < 5)) {
                    portero_suplente = jugador;
                    break;
                }
            }

        }

        return portero_suplente;
    }

    /**
     * Slot 0 counts here, so an injured goalkeeper can be the one returned.
     */
    private Jugador filtra_plantilla_busca_titular_lesionado(List<Jugador> plan) {
        Jugador jugador = null;
        int count = plan.size();
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);

            if (jugador.id_alineacion <= 10 && jugador.lesion > 0) {
                return jugador;
            }
        }

        return null;
    }

    /**
     * Unlike the previous method, only slots 1 to 10 are checked.
     */
    private boolean comprueba_si_hay_titulares_lesionados(List<Jugador> plan) {
        Jugador jugador = null;
        int count = plan.size();
        for (int i = 0; i < count; i++) {
            jugador = plan.get(i);

            if (jugador.id_alineacion <= 10 && jugador.id_alineacion > 0) {
                if (jugador.lesion > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Linear search by id; returns null when the id is not in the list.
     */
    private Jugador devuelve_jugador_por_id_de_plantilla(List<Jugador> plantilla, int id_jugador) {
        Jugador jugador = null;
        int count = plantilla.size();
        for (int i = 0; i < count; i++) {
            jugador = plantilla.get(i);
            if (jugador.id_jugador == id_jugador) {
                return jugador;
            }
        }
        return null;
    }

    /**
     * Returns null for an empty list, which callers then pass on to fields such as atacante.
     */
    private Jugador randomObjectFromArray(List<Jugador> plantilla) {
        Jugador jugador = null;
        if (plantilla.size() > 0) {
            jugador = plantilla.get(rn.nextInt(plantilla.size()));
        }
        return jugador;
    }

    /**
     * Starts a looping background track chosen at random from two files, on the UI thread; file
     * errors are ignored and the match goes on silent.
     */
    private void inicia_sonido_fondo_partido() {

        if (general.sonido_partido == 1) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt(2) + 1 picks file 1 or 2.
                        String filePath = String.format("sounds/match/fondo%d.mp3", rn.nextInt(2) + 1);
                        AssetFileDescriptor afd;
                        try {
                            afd = ctx.getAssets().openFd(filePath);
                            // The same MediaPlayer object is reused when one exists.
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                            }
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mediaPlayer.setVolume(0.7f, 0.7f);
                            // Looping keeps the track going until para_sonido_fondo_partido stops
                            // or pauses it.
                            mediaPlayer.setLooping(true);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (IOException e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the UI thread because the MediaPlayer was created there.
     */
    private void para_sonido_fondo_partido(final boolean stop) {
        // si stop esta en false quiere decir que solo se pausa, si stop esta en true, se cierra
        // porque el partido ya ha acabado

        if (general.sonido_partido == 1) {
            if (mediaPlayer != null) {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stopping releases both the background player and the effects pool
                            // and clears them, so the track must be started again with
                            // inicia_sonido_fondo_partido.
                            if (stop) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                mediaPlayer.release();
                                mediaPlayer = null;
                                if (soundPool != null) {
                                    soundPool.release();
                                    soundPool = null;
                                }
                            } else if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Resumes the paused track; with no player nothing happens.
     */
    private void reanuda_sonido_fondo_partido() {
        if (general.sonido_partido == 1) {
            if (mediaPlayer != null) {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.start();
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Each effect picks a numbered file at random and plays it only when match sound is on.
     */
    private void efectos_sonido_gol() {
        if (general.sonido_partido == 1) {
            // Goal sounds have two variants, the other effects three.
            String filePath = String.format("sounds/match/gol%d.mp3", rn.nextInt(2) + 1);
            loadAndPlaySoundEffect(filePath);
        }
    }

    private void efectos_sonido_pitada() {
        if (general.sonido_partido == 1) {
            String filePath = String.format("sounds/match/pitada%d.mp3", rn.nextInt(3) + 1);
            loadAndPlaySoundEffect(filePath);
        }
    }

    private void efectos_sonido_protesta() {
        if (general.sonido_partido == 1) {
            String filePath = String.format("sounds/match/protesta%d.mp3", rn.nextInt(3) + 1);
            loadAndPlaySoundEffect(filePath);
        }
    }

    private void efectos_sonido_aplausos() {
        if (general.sonido_partido == 1) {
            String filePath = String.format("sounds/match/aplausos%d.mp3", rn.nextInt(3) + 1);
            loadAndPlaySoundEffect(filePath);
        }
    }

    private void efectos_sonido_uy() {
        if (general.sonido_partido == 1) {
            String filePath = String.format("sounds/match/uy%d.mp3", rn.nextInt(3) + 1);
            loadAndPlaySoundEffect(filePath);
        }
    }

    /**
     * Plays one short asset. Each call builds a fresh SoundPool with up to 8 streams and releases
     * the previous one, which also stops an effect still playing.
     */
    private void loadAndPlaySoundEffect(final String fileName) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AssetFileDescriptor afd;
                    try {
                        afd = ctx.getAssets().openFd(fileName);
                        // API level 21 and up use SoundPool.Builder; older levels use the
                        // constructor with the music stream.
                        if (soundPool == null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                soundPool = new SoundPool.Builder().setMaxStreams(8).build();
                            } else {
                                soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
                            }
                        } else {
                            soundPool.release();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                soundPool = new SoundPool.Builder().setMaxStreams(8).build();
                            } else {
                                soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
                            }
                        }
                        // load returns a sample id and works asynchronously, so the sound is
                        // played from the load-complete listener.
                        int streamId = soundPool.load(afd, 1);
                        afd.close();
                        // The rate follows the replay speed: 2000 ms plays at 1, 1500 at 2, 1000
                        // at 3 and 500 at 4.
                        float rate = 1;
                        if (tiempo_pausa == 2000) {
                            rate = 1f;
                        } else if (tiempo_pausa == 1500) {
                            rate = 2f;
                        } else if (tiempo_pausa == 1000) {
                            rate = 3f;
                        } else if (tiempo_pausa == 500) {
                            rate = 4f;
                        }
                        final float finalRate = rate;
                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                // Both channels play at full volume with priority 0 and no loop.
                                soundPool.play(streamId, 1f, 1f, 0, 0, finalRate);
                            }
                        });
                    } catch (IOException e) {
                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Callback that receives both squads after a match that is not the user's, so the caller can
     * store them itself.
     */
    public interface PartidoListener {
        void onAddPlantillas(List<Jugador> plantilla_1, List<Jugador> plantilla_2);
    }

    // Condiciones en las que puede estar el partido
    private enum CondicionPartido {
        condicion_en_juego,
        condicion_pausado,
    }
}
