package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Estadistica_Asistencia;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.MercadoFichajes;
import com.seltatra.iclubmanager2.logic.Partido;
import com.seltatra.iclubmanager2.views.CalculandoResultadosView;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityJornada extends BaseAppCompatActivity {
    private static final String LOG_TAG = ActivityJornada.class.getName();
    private final List<Enfrentamiento> calendario = new ArrayList<>();
    private final List<MsgNoticia> lista_noticias = new ArrayList<>();
    private final List<Jugador> lista_jugadores_resultados = new ArrayList<>();
    /**
     * Filled by procesa_datos_partido_turno_manager and cleared at the end of
     * procesa_datos_partidos, so it covers a single round.
     */
    private final List<Integer> lista_equipos_ya_procesados = new ArrayList<>();

    CalculandoResultadosView calculandoResultadosView;
    RelativeLayout loadingView;

    private int id_miequipo, id_manager, resul1, resul2;
    private String emparejamientos, accion;

    int indiceJornada;
    int indiceTemporada;
    int faseCopa;

    /**
     * Simulates every fixture in calendario that has no manager-run team, then saves standings,
     * player updates, training, the transfer market and news, and advances the matchday.
     */
    private class procesa_datos_partidos extends AsyncTask<URL, Integer, Long> {
        protected void onPreExecute() {
            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));
        }


        protected Long doInBackground(URL... params) {
            GlobalMethods gInstance = GlobalMethods.getInstance(getBaseContext());

            // ARRAYLIST para hacer inserciones masivas

            List<Equipo> equipos = new ArrayList<>();
            List<Enfrentamiento> jornadas = new ArrayList<>();

// DATOS DE EQUIPOS MANAGER
            List<Integer> lista_id_equipos_managers = gInstance.managerDB.lista_equipos_usuarios_nsnumber();

            Partido partido;

            // Reset on each run so news and pairings from the previous matchday are not carried
            // over.
            lista_noticias.clear();
            emparejamientos = "";
            Enfrentamiento jornada_actual;
            int size = calendario.size();
            for (int i = 0; i < size; i++) {
                jornada_actual = calendario.get(i);
                Equipo equipo_casa = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_casa);
                Equipo equipo_fuera = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_fuera);

                // Fixtures with a manager team on either side are skipped here;
                // procesa_datos_partido_turno_manager plays those.
                if (!lista_id_equipos_managers.contains(equipo_casa.id_eq_global) && !lista_id_equipos_managers.contains(equipo_fuera.id_eq_global)) {
                    partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                        @Override
                        public void onAddPlantillas(List<Jugador> plantilla_casa, List<Jugador> plantilla_fuera) {
                            lista_jugadores_resultados.addAll(plantilla_casa);
                            lista_jugadores_resultados.addAll(plantilla_fuera);
                        }
                    });

                    partido.calcula_resultado(equipo_casa, equipo_fuera, 3, false, 0, indiceJornada, faseCopa);
                    resul1 = partido.resul1;
                    resul2 = partido.resul2;
                    jornada_actual.resul1 = resul1;
                    jornada_actual.resul2 = resul2;
                    // The list starts empty, so after the first match emparejamientos reads " |
                    // Home  2 - 1  Away", with a leading separator.
                    accion = String.format("%s  %d - %d  %s", equipo_casa.nombre, resul1, resul2, equipo_fuera.nombre);
                    emparejamientos = String.format("%s | %s", emparejamientos, accion);
                    actualiza_accion_procesado(getString(R.string.processing_data));
                    actualiza_accion_procesado(accion);

                    actualiza_lista_resultados();
                    // A win gives 3 points and a draw 1 each. For 2-1 the home side gains 3
                    // points, 2 goals for and 1 against, and the away side 1 for and 2 against.
                    if (resul1 > resul2) {
                        equipo_casa.puntos += 3;
                        equipo_casa.partidos_ganados++;
                        equipo_fuera.partidos_perdidos++;
                    } else if (resul1 == resul2) {
                        equipo_casa.puntos += 1;
                        equipo_fuera.puntos += 1;
                        equipo_casa.partidos_empatados++;
                        equipo_fuera.partidos_empatados++;
                    } else if (resul1 < resul2) {
                        equipo_fuera.puntos += 3;
                        equipo_fuera.partidos_ganados++;
                        equipo_casa.partidos_perdidos++;
                    }
                    equipo_casa.goles_favor += resul1;
                    equipo_casa.goles_contra += resul2;
                    equipo_fuera.goles_favor += resul2;
                    equipo_fuera.goles_contra += resul1;
                    // Teams and fixtures are collected and written in one batch after the loop,
                    // not one save per match.
                    equipos.add(equipo_casa);
                    equipos.add(equipo_fuera);
                    jornadas.add(jornada_actual);

                }
            }

            actualiza_estado_procesado();

            accion = getResources().getString(R.string.processing_data);
            actualiza_accion_procesado(accion);

            long time_ant = System.currentTimeMillis();
            // INSERTA LAS LISTAS DE EQUIPOS Y PARTIDOS
            gInstance.equipoDB.guardaDatos_listaEquipos(equipos);
            gInstance.calendarioDB.guardaDatos_listaEnfrentamientos(jornadas);


            actualiza_estado_procesado();

            // This list is filled by the PartidoListener callbacks of both tasks. It is cleared
            // after saving so the same squads are not saved again on the next run.
            gInstance.jugadorDB.guardaDatos_lista_jugadores_tras_partidos(lista_jugadores_resultados);
            lista_jugadores_resultados.clear();

            gInstance.jugadorDB.pone_quita_entrenando_nousuario(getBaseContext());

            actualiza_estado_procesado();

            gInstance.jugadorDB.incrementa_jornadas_entrenando();

            gInstance.jugadorDB.mejora_jugadores_entrenando();

            actualiza_estado_procesado();
            // MERCADOS DE FICHAJES
            MercadoFichajes mercado = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, getBaseContext());
            mercado.realizaProcesadoCompletoDeMercado();
            lista_noticias.addAll(mercado.lista_noticias);

            actualiza_estado_procesado();
            // AHORA SOLO FALTA ACTUALIZAR LA JORNADA
            calcula_texto_noticias();
            actualiza_mensajes_procesado();

            // Everything after this line sees the advanced matchday, so the standings snapshot
            // below uses indiceJornada - 1 for the matchday just played.
            incrementa_jornada();

            actualiza_estado_procesado();
            // RESET DE VARIABLES + actualiza mensajes + copia clasificacion
            calcula_texto_noticias();
            actualiza_mensajes_procesado();
            int num_managers = gInstance.managerDB.num_managers();
            // Manager ids are taken as 1..num_managers, and each one gets the same news list.
            for (int i = 1; i <= num_managers; i++) {
                gInstance.msgDB.inserta_lista_noticias(lista_noticias, i);
            }

            lista_equipos_ya_procesados.clear();

            gInstance.estadisticasDB.inserta_lista_posiciones_por_jornada(getBaseContext(), indiceJornada - 1);
            // Per the branches below, 3 opens the final table, 1 runs the cup draw and 2 runs the
            // draw with the champions text. Any other value runs no draw, and onPostExecute then
            // loads carga_manager only on 0.
            int valor = es_jornada_liga_copa_champions(indiceJornada);
            if (valor == 3) {
                abre_vista_clasificacion_final();

            } else if (valor == 1) {
                // The news is already stored for every manager, so it is cleared before the draw
                // adds its own.
                lista_noticias.clear();

                try {
                    // An AsyncTask must be created and started on the UI thread, so the draw task
                    // is posted from this background thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new procesa_sorteo_previo_copa().execute();
                        }
                    }); // Update the UI
                } catch (Exception e) {
                    Log.d(LOG_TAG, "runUiThread, exception in thread");
                }

            } else if (valor == 2) {
                lista_noticias.clear();

                String accion = String.format("%s: %s", gInstance.generalDB.datosGeneral().champions, getResources().getString(R.string.draws));
                actualiza_accion_procesado(accion);

                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new procesa_sorteo_previo_copa2().execute();
                        }
                    }); // Update the UI
                } catch (Exception e) {
                    Log.d(LOG_TAG, "runUiThread, exception in thread");
                }

            }
            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the UI thread after the matchday has advanced, so es_jornada_liga_copa_champions
         * sees the new indiceJornada.
         */
        protected void onPostExecute(Long result) {
            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();
            // CARGA SIGUIENTE VISTA
            int valor_es_jornada = es_jornada_liga_copa_champions(indiceJornada);
            if (valor_es_jornada == 0) {
                new carga_manager().execute();
            }
            int fase_taimense = 0;
            // startRevisaEquiposTask runs in every case, with phase 2 only on a draw of type 2 and
            // 0 otherwise.
            if (es_jornada_liga_copa_champions(indiceJornada) == 2) fase_taimense = 2;
            startRevisaEquiposTask(fase_taimense);
        }
    }

    /**
     * Plays the one fixture of the user's team: attendance and gate income first, then the result,
     * then the saves.
     */
    private class procesa_datos_partido_turno_manager extends AsyncTask<URL, Integer, Long> {
        protected void onPreExecute() {
            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));
        }


        protected Long doInBackground(URL... params) {
            GlobalMethods gInstance = GlobalMethods.getInstance(getBaseContext());

            List<Equipo> equipos = new ArrayList<>();
            Equipo equipo_casa, equipo_fuera;
            Enfrentamiento jornada_actual;
            Partido partido;

            Equipo equipo_jugador = gInstance.equipoDB.datosEquipo(id_miequipo);
            jornada_actual = gInstance.calendarioDB.enfrentamiento_equipo(equipo_jugador.id_equipo, indiceJornada);
            equipo_casa = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_casa);
            equipo_fuera = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_fuera);
            // Both teams are recorded as done for this round. The list is cleared when the round
            // finishes.
            lista_equipos_ya_procesados.add(equipo_casa.id_eq_global);
            lista_equipos_ya_procesados.add(equipo_fuera.id_eq_global);

            float ingresos = 0;
            // Attendance depends on the home ground's capacity, ticket price and division, and on
            // the rating gap home minus away. A stronger visitor gives a negative gap.
            float asistencia = (float) calcula_asistencia(equipo_casa.aforo, equipo_casa.precio_entrada, (equipo_casa.media_real - equipo_fuera.media_real), equipo_casa.division, equipo_casa.id_eq_global, 0);
            
            // j = 0 is the home team and j = 1 the away team. Gate income only ever goes to the
            // home side.
            for (int j = 0; j <= 1; j++) {
                int asistencia_y_precio = j;

                Equipo equipo_involucrado;

                if (asistencia_y_precio == 0) {
                    equipo_involucrado = equipo_casa;
                } else {
                    equipo_involucrado = equipo_fuera;
                }

                if (gInstance.managerDB.busca_equipo_de_manager(equipo_involucrado.id_eq_global) > 0) {
                    Manager manager_involucrado = gInstance.managerDB.datosManager_equipo(equipo_involucrado.id_eq_global);

                    if (asistencia_y_precio == 0) // SOLO SI JUEGA EN CASA
                    {
                        // For example, a price of 20 and 1500 spectators gives 30000.
                        ingresos = equipo_involucrado.precio_entrada * asistencia;
                        double verdadera_asistencia = asistencia;
                        Estadistica_Asistencia asiste = new Estadistica_Asistencia(manager_involucrado.id_manager, equipo_involucrado.precio_entrada, equipo_involucrado.aforo, verdadera_asistencia, ingresos, indiceJornada, 0);
                        gInstance.estadisticasDB.inserta_estadistica_asistencia_jornada(asiste);
                        // equipo_involucrado is equipo_casa here, so this money is saved with the
                        // equipos list further down.
                        equipo_involucrado.dinero += ingresos;
                        Asiento nuevo_ingreso = new Asiento();
                        // This ledger entry marks gate income. The spectator count goes in
                        // unidades and the amount in cantidad, with ingreso set to 1 and gasto to
                        // 0.
                        int tipo_asiento = 1; // 1 es ingreso por taquilla
                        nuevo_ingreso.tipo_asiento = tipo_asiento;
                        nuevo_ingreso.unidades = verdadera_asistencia; // ponemos la asistencia
                        nuevo_ingreso.cantidad = ingresos; // ponemos los ingresos

                        nuevo_ingreso.ingreso = 1; // si es ingreso se pone a 1
                        nuevo_ingreso.gasto = 0;
                        nuevo_ingreso.jornada = indiceJornada; // pone la jornada de la semana
                        gInstance.cajaDB.guardaAsiento_nuevo(nuevo_ingreso, manager_involucrado.id_manager);
                    }
                    // Runs for both the home and away manager, not just the home one.
                    gInstance.managerDB.actualizaManager(manager_involucrado);
                } else {
                    // When the home team has no manager, income is still computed for the match,
                    // but it is not added to the team's money or recorded in the ledger.
                    if (asistencia_y_precio == 0) // SOLO SI JUEGA EN CASA
                        ingresos = equipo_involucrado.precio_entrada * asistencia;
                }
            }

            partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                @Override
                public void onAddPlantillas(List<Jugador> plantilla_casa, List<Jugador> plantilla_fuera) {
                    lista_jugadores_resultados.addAll(plantilla_casa);
                    lista_jugadores_resultados.addAll(plantilla_fuera);
                }
            });
            // Both values are set before calcula_resultado runs.
            partido.asistencia = asistencia;
            partido.ingresos = ingresos;

            partido.calcula_resultado(equipo_casa, equipo_fuera, 3, true, 0, indiceJornada, faseCopa);
            resul1 = partido.resul1;
            resul2 = partido.resul2;
            jornada_actual.resul1 = resul1;
            jornada_actual.resul2 = resul2;

            for (int j = 0; j <= 1; j++) {
                int asistencia_y_precio = j;

                Equipo equipo_involucrado;
                int goles_favor = 0;
                int goles_contra = 0;

                if (asistencia_y_precio == 0) {
                    goles_favor = resul1;
                    goles_contra = resul2;
                    equipo_involucrado = equipo_casa;
                } else {
                    goles_favor = resul2;
                    goles_contra = resul1;
                    equipo_involucrado = equipo_fuera;
                }

                if (gInstance.managerDB.busca_equipo_de_manager(equipo_involucrado.id_eq_global) > 0) {
                    gInstance.managerDB.num_managers();
                }
            }

            if (resul1 > resul2) {
                equipo_casa.puntos += 3;
                equipo_casa.partidos_ganados++;
                equipo_fuera.partidos_perdidos++;
            } else if (resul1 == resul2) {
                equipo_casa.puntos += 1;
                equipo_fuera.puntos += 1;
                equipo_casa.partidos_empatados++;
                equipo_fuera.partidos_empatados++;
            } else if (resul1 < resul2) {
                equipo_fuera.puntos += 3;
                equipo_fuera.partidos_ganados++;
                equipo_casa.partidos_perdidos++;
            }
            equipo_casa.goles_favor += resul1;
            equipo_casa.goles_contra += resul2;
            equipo_fuera.goles_favor += resul2;
            equipo_fuera.goles_contra += resul1;
            equipos.add(equipo_casa);
            equipos.add(equipo_fuera);
            // This fixture is saved on its own. The batch save in procesa_datos_partidos only
            // covers fixtures without managers.
            gInstance.calendarioDB.guardaDatosEnfrentamiento(jornada_actual);

            actualiza_accion_procesado(getString(R.string.processing_data));
            actualiza_estado_procesado();

            gInstance.equipoDB.guardaDatos_listaEquipos(equipos);

            procesa_ventas_remodelacion_credito_usuario(equipo_casa, equipo_fuera, 0);

            actualiza_estado_procesado();

            // CARGA LA VISTA DEL PARTIDO
            if (gInstance.generalDB.datosGeneral().modo_jugar == 0) {
                carga_vista_jugar(partido);
            } else {
                Intent start = new Intent("JugarFinDelPartido");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(start);
            }

            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(Long result) {
            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();

        }
    }

    private class carga_manager extends AsyncTask<URL, Integer, Long> {
        private Equipo homeTeam, awayTeam;
        private boolean homeIsPlayer, awayIsPlayer;
        private String homeManagerNameString, awayManagerNameString;
        private int trofeoImageId = 0;

        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Long doInBackground(URL... params) {
            return 0L;
        }

    }

}
