package com.seltatra.iclubmanager2.activities;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Estadistica_Asistencia;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.Partido;
import com.seltatra.iclubmanager2.views.CalculandoResultadosView;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityJornada extends BaseAppCompatActivity {

    private int id_miequipo;
    private int id_manager;

    private List<Jugador> lista_jugadores_resultados = new ArrayList<Jugador>();

    private String accion;

    int faseCopa;
    int indiceJornada;

    private int resul1;
    private int resul2;

    CalculandoResultadosView calculandoResultadosView;

    private List<Integer> lista_equipos_ya_procesados = new ArrayList<Integer>();

    private int casa = 0;

    /**
     * Background task that plays and saves the current-phase match for id_miequipo in the second
     * cup competition (Champions records, competition code 2). onPreExecute and onPostExecute run
     * on the UI thread and show and hide the progress view; doInBackground does all database work
     * off it.
     */
    private class procesa_datos_partido_copa2_turno_manager extends AsyncTask<URL, Integer, Long> {

        protected void onPreExecute() {

            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));

        }

        protected void onProgressUpdate(Integer... progreso) {

        }

        protected void onPostExecute(Long result) {

            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();

        }

        protected Long doInBackground(URL... urls) {

            float ingresos;
            float asistencia = 0;

            List<Equipo> lista_equipos_para_actualizar = new ArrayList<Equipo>();
            List<Champions> lista_enfrentamientos_copa_para_actualizar = new ArrayList<Champions>();

            //Cargar partido copa
            Champions enfrentamiento = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(id_miequipo, faseCopa);

            Equipo equipo0 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_casa);

            Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_fuera);

            // Both ids go into the activity-level list. This task only adds to it and never clears
            // it.
            lista_equipos_ya_procesados.add(equipo0.id_eq_global);
            lista_equipos_ya_procesados.add(equipo1.id_eq_global);

            //Calcular asistencia
            asistencia = (float) calcula_asistencia(equipo0.aforo, equipo0.precio_entrada, equipo0.media_real - equipo1.media_real, equipo0.division, equipo0.id_eq_global, 2);

            ingresos = 0;

            // Gate income is worked out for the home side whether or not a manager runs it,
            // because Partido needs it below. Money, the attendance statistic and the ledger entry
            // are written only when the home side has a manager.
            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;

                if (i == 0) {
                    equipo_turno = equipo0;
                } else {
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);

                    if (i == 0) { //soy local
                        //Asiento
                        ingresos = equipo_turno.precio_entrada * asistencia;

                        GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_estadistica_asistencia_jornada(new Estadistica_Asistencia(manager_turno.id_manager, equipo_turno.precio_entrada, equipo_turno.aforo, Double.valueOf(asistencia).doubleValue(), ingresos, indiceJornada, 0)); //Se guardará en las estadísticas de manager

                        // casa is set only when the home side is managed, and this task never
                        // resets it to 0.
                        if (i == 0) {
                            casa = 1;
                        }

                        equipo_turno.dinero = equipo_turno.dinero + ingresos;

                        Asiento asiento = new Asiento();
                        asiento.tipo_asiento = 3;
                        asiento.unidades = Float.valueOf(asistencia).doubleValue();
                        asiento.cantidad = Float.valueOf(ingresos).doubleValue();
                        asiento.ingreso = 1; //Ingreso
                        asiento.gasto = 0; //No es gasto
                        // The ledger entry is stored against the previous matchday, while the
                        // attendance statistic above uses indiceJornada as it is.
                        asiento.jornada = (indiceJornada - 1);
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, manager_turno.id_manager);
                    }

                    // This runs for every managed side, home or away.
                    GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager_turno);

                } else {

                    if (i == 0) { //soy local
                        ingresos = equipo_turno.precio_entrada * asistencia;
                    }

                }


            }

            // Both squads are appended to the activity-level list on each match, so it grows
            // across calls.
            Partido partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                @Override
                public void onAddPlantillas(List<Jugador> plantilla0, List<Jugador> plantilla1) {
                    lista_jugadores_resultados.addAll(plantilla0);
                    lista_jugadores_resultados.addAll(plantilla1);
                }
            });

            partido.asistencia = (float) asistencia;
            partido.ingresos = (float) ingresos;

            partido.calcula_resultado(equipo0, equipo1, 3, true, 2, indiceJornada, faseCopa);

            resul1 = partido.resul1;

            resul2 = partido.resul2;

            // The score is copied into the tie record here so it is saved with the list further
            // down.
            enfrentamiento.resul1 = resul1;
            enfrentamiento.resul2 = resul2;

            // Phase 11 is the final, played as one match. The loser loses its copa2 flag; on a
            // draw neither flag changes here.
            if (faseCopa == 11) { //Final
                if (resul1 > resul2) {
                    equipo1.copa2 = 0;
                } else if (resul1 < resul2) {
                    equipo0.copa2 = 0;
                }
            } else if ((faseCopa == 8) || (faseCopa == 10)) {
                //Partido de vuelta
                Champions enfrentamiento_global = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(enfrentamiento.id_eq_casa, (faseCopa - 1));

                // Example: first leg equipo1 2–1 equipo0, second leg equipo0 2–1 equipo1. Then
                // global0 = 2 + 1 = 3 and global1 = 1 + 2 = 3, which goes to the tie-break.
                int global0 = enfrentamiento_global.resul1 + enfrentamiento.resul2;

                int global1 = enfrentamiento_global.resul2 + enfrentamiento.resul1;

                if (global1 > global0) {
                    equipo1.copa2 = 0;
                } else if (global1 < global0) {
                    equipo0.copa2 = 0;
                } else { //Empatan
                    // On a level aggregate, away goals decide. equipo1's away goals now are
                    // compared with equipo0's away goals in the first leg. If they are equal too,
                    // equipo1 goes out, as in the example above.
                    if (enfrentamiento.resul2 > enfrentamiento_global.resul2) {
                        equipo0.copa2 = 0;
                    } else {
                        equipo1.copa2 = 0;
                    }
                }
            }

            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;
                int resul_favor;
                int resul_contra;

                if (i == 0) {
                    resul_favor = resul1;
                    resul_contra = resul2;
                    equipo_turno = equipo0;
                } else {
                    resul_favor = resul2;
                    resul_contra = resul1;
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);
                    General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

                    // News is sent only to managed sides, and only after second legs (8, 10) or
                    // the final (11). Group phases and first legs send none. In the final, only
                    // the winner gets a message.
                    if ((equipo_turno.copa2 == 0) && ((faseCopa == 8) || (faseCopa == 10))) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_eliminado_de(general.champions);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    } else if ((equipo_turno.copa2 == 1) && ((faseCopa == 8) || (faseCopa == 10))) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_clasificado(general.champions);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    } else if ((equipo_turno.copa2 == 1) && (faseCopa == 11)) { //Final
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_campeon_de(general.champions);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    }
                }

            }

            // Phases up to 6 are the group stage: 3 points for a win, 1 each for a draw, and goals
            // go into both teams' totals. Knockout phases leave these tables untouched.
            if (faseCopa <= 6) { //Liga
                if (resul1 > resul2) {
                    equipo0.puntos_copa2 = equipo0.puntos_copa2 + 3;
                    ++equipo0.partidos_ganados_copa2;
                    ++equipo1.partidos_perdidos_copa2;
                } else if (resul1 == resul2) {
                    ++equipo0.puntos_copa2;
                    ++equipo1.puntos_copa2;
                    ++equipo0.partidos_empatados_copa2;
                    ++equipo1.partidos_empatados_copa2;
                } else if (resul1 < resul2) {
                    equipo1.puntos_copa2 = equipo1.puntos_copa2 + 3;
                    ++equipo1.partidos_ganados_copa2;
                    ++equipo0.partidos_perdidos_copa2;
                }

                equipo0.goles_favor_copa2 = equipo0.goles_favor_copa2 + resul1;
                equipo0.goles_contra_copa2 = equipo0.goles_contra_copa2 + resul2;

                equipo1.goles_favor_copa2 = equipo1.goles_favor_copa2 + resul2;
                equipo1.goles_contra_copa2 = equipo1.goles_contra_copa2 + resul1;

            }

            lista_equipos_para_actualizar.add(equipo0);
            lista_equipos_para_actualizar.add(equipo1);

            lista_enfrentamientos_copa_para_actualizar.add(enfrentamiento);

            actualiza_estado_procesado();

            accion = getResources().getString(R.string.processing_data);
            actualiza_estado_procesado();

            // Teams and the tie are saved before procesa_ventas_remodelacion_credito_usuario,
            // which is handed the same in-memory equipo0 and equipo1.
            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_para_actualizar);

            GlobalMethods.getInstance(getBaseContext()).championsDB.actualiza_lista_enfrentamientos_champions(lista_enfrentamientos_copa_para_actualizar);

            procesa_ventas_remodelacion_credito_usuario(equipo0, equipo1, 2);

            actualiza_estado_procesado();

            // With modo_jugar 0 the match view is loaded. Any other value skips it and sends the
            // local "JugarFinDelPartido" broadcast instead.
            int modo_jugar = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar;

            if (modo_jugar == 0) {
                carga_vista_jugar(partido);
            } else {
                Intent FiDelPartido = new Intent("JugarFinDelPartido");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(FiDelPartido);
            }

            return 0L;
        }

    }


    /**
     * Same flow as the task above, but for the domestic cup (Copa records, competition code 1).
     * Here each tie is one match and phase 6 is the final.
     */
    private class procesa_datos_partido_copa_turno_manager extends AsyncTask<URL, Integer, Long> {

        protected void onPreExecute() {

            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));

        }

        protected void onProgressUpdate(Integer... progreso) {

        }

        protected void onPostExecute(Long result) {

            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();

        }

        protected Long doInBackground(URL... urls) {

            float ingresos;
            float asistencia = 0;

            List<Equipo> lista_equipos_para_actualizar = new ArrayList<Equipo>();
            List<Copa> lista_enfrentamientos_copa_para_actualizar = new ArrayList<Copa>();

            // Domestic cup ties are stored per league, so the team's league is needed to find the
            // tie.
            int liga = GlobalMethods.getInstance(getBaseContext()).equipoDB.consulta_liga_equipo(id_miequipo);

            //Cargar partido copa
            Copa enfrentamiento = GlobalMethods.getInstance(getBaseContext()).copaDB.enfrentamiento_copa_equipo_fase(id_miequipo, faseCopa, liga);

            Equipo equipo0 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_casa);

            Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_fuera);

            lista_equipos_ya_procesados.add(equipo0.id_eq_global);
            lista_equipos_ya_procesados.add(equipo1.id_eq_global);

            //Calcular asistencia
            asistencia = (float) calcula_asistencia(equipo0.aforo, equipo0.precio_entrada, equipo0.media_real - equipo1.media_real, equipo0.division, equipo0.id_eq_global, 1);

            ingresos = 0;

            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;

                if (i == 0) {
                    equipo_turno = equipo0;
                } else {
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);

                    if (i == 0) { //soy local
                        //Asiento
                        ingresos = equipo_turno.precio_entrada * asistencia;

                        GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_estadistica_asistencia_jornada(new Estadistica_Asistencia(manager_turno.id_manager, equipo_turno.precio_entrada, equipo_turno.aforo, Double.valueOf(asistencia).doubleValue(), ingresos, indiceJornada, 0)); //Se guardará en las estadísticas de manager

                        if (i == 0) {
                            casa = 1;
                        }

                        equipo_turno.dinero = equipo_turno.dinero + ingresos;

                        Asiento asiento = new Asiento();
                        // Ledger type 2 marks domestic cup gate income; the other task uses 3.
                        asiento.tipo_asiento = 2;
                        asiento.unidades = Float.valueOf(asistencia).doubleValue();
                        asiento.cantidad = Float.valueOf(ingresos).doubleValue();
                        asiento.ingreso = 1; //Ingreso
                        asiento.gasto = 0; //No es gasto
                        asiento.jornada = (indiceJornada - 1);
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, manager_turno.id_manager);
                    }

                    GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager_turno);

                } else {

                    if (i == 0) { //soy local
                        ingresos = equipo_turno.precio_entrada * asistencia;
                    }

                }


            }

            Partido partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                @Override
                public void onAddPlantillas(List<Jugador> plantilla0, List<Jugador> plantilla1) {
                    lista_jugadores_resultados.addAll(plantilla0);
                    lista_jugadores_resultados.addAll(plantilla1);
                }
            });

            partido.asistencia = (float) asistencia;
            partido.ingresos = (float) ingresos;

            partido.calcula_resultado(equipo0, equipo1, 3, true, 1, indiceJornada, faseCopa);

            resul1 = partido.resul1;

            resul2 = partido.resul2;

            enfrentamiento.resul1 = resul1;
            enfrentamiento.resul2 = resul2;

            // A single match decides the tie. The loser's copa flag drops to 0; on a draw neither
            // flag changes here.
            if (resul1 > resul2) {
                equipo1.copa = 0;
            } else if (resul1 < resul2) {
                equipo0.copa = 0;
            }

            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;
                int resul_favor;
                int resul_contra;

                if (i == 0) {
                    resul_favor = resul1;
                    resul_contra = resul2;
                    equipo_turno = equipo0;
                } else {
                    resul_favor = resul2;
                    resul_contra = resul1;
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);
                    General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

                    String copa = new String();
                    // The cup name depends on the managed team's own league. Only leagues 1 to 4
                    // pick a name from General.
                    switch (equipo_turno.liga) {
                        case 1:
                            copa = general.copa_1;
                            break;
                        case 2:
                            copa = general.copa_2;
                            break;
                        case 3:
                            copa = general.copa_3;
                            break;
                        case 4:
                            copa = general.copa_4;
                            break;
                    }

                    // Every phase except 6 sends either an eliminated or a qualified message. In
                    // the final, phase 6, only the winner gets a message.
                    if ((equipo_turno.copa == 0) && (faseCopa != 6)) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_eliminado_de(copa);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    } else if ((equipo_turno.copa == 1) && (faseCopa != 6)) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_clasificado(copa);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    }  else if ((equipo_turno.copa == 1) && (faseCopa == 6)) { //Final
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_campeon_de(copa);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    }
                }

            }

            lista_equipos_para_actualizar.add(equipo0);
            lista_equipos_para_actualizar.add(equipo1);

            lista_enfrentamientos_copa_para_actualizar.add(enfrentamiento);

            actualiza_estado_procesado();

            accion = getResources().getString(R.string.processing_data);
            actualiza_accion_procesado(accion);

            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_para_actualizar);

            // Ties are saved under the league stored on the tie itself.
            GlobalMethods.getInstance(getBaseContext()).copaDB.actualiza_lista_enfrentamientos_copa(lista_enfrentamientos_copa_para_actualizar, enfrentamiento.liga);

            procesa_ventas_remodelacion_credito_usuario(equipo0, equipo1, 1);

            actualiza_estado_procesado();

            int modo_jugar = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar;

            if (modo_jugar == 0) {
                carga_vista_jugar(partido);
            } else {
                Intent FiDelPartido = new Intent("JugarFinDelPartido");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(FiDelPartido);
            }

            return 0L;
        }

    }

}
