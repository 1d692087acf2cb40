package com.seltatra.iclubmanager2.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.OfertaTV;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.MercadoFichajes;
import com.seltatra.iclubmanager2.logic.TeamLineupsLogic;
import com.seltatra.iclubmanager2.views.LateralView;
import com.seltatra.iclubmanager2.views.TeamInfoView;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityJornada extends BaseAppCompatActivity {

    private List<MsgNoticia> lista_noticias = new ArrayList<>();
    private Equipo equipo_antes_remodelacion;
    /**
     * Passed unchanged to every calcula_ventas_tiendas call.
     */
    private int casa;
    private int id_miequipo;
    private int id_manager;
    private int mirival_idglobal;
    private boolean revisandoEquipos = false;

    ImageButton botonJugar;
    ImageButton botonSalir;
    RelativeLayout layoutButtonJugar;
    RelativeLayout layoutButtonSalir;
    ProgressBar jugarDisabledProgress;
    ProgressBar salirDisabledProgress;
    TeamInfoView homeTeamInfoView;
    TeamInfoView awayTeamInfoView;
    LateralView lateralView;

    int indiceJornada;
    int indiceTemporada;
    int jugandoCompeticion;

    /**
     * Seeded once from System.nanoTime() per activity instance. It is shared with the team
     * revision task.
     */
    public Random rn = new Random(System.nanoTime());

    /**
     * Processes the weekly transfers, expenses, works, shop sales, TV income, credit and news
     * of both teams when they belong to a manager.
     */
    private void procesa_ventas_remodelacion_credito_usuario(Equipo equipo, Equipo mirival, int calendario_jornada_liga){
        Equipo calendario_equipo_a;
        Equipo calendario_equipo_b;
        for (int codigo_equipo = 0; codigo_equipo <= 1; codigo_equipo++) {
            calendario_equipo_a = null;
            calendario_equipo_b = null;
            if (codigo_equipo == 0) {
                // This snapshot is taken only on pass 0, and before any of this method's writes.
                // It is taken even when the team has no manager.
                equipo_antes_remodelacion = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
                calendario_equipo_a = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
            } else {
                calendario_equipo_b = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(mirival.id_eq_global);
            }
            int es_del_usuario;
            if (codigo_equipo == 0)
                es_del_usuario = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(calendario_equipo_a.id_eq_global);
            else
                es_del_usuario = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(calendario_equipo_b.id_eq_global);
            // Only teams with a manager are charged, credited or sent news. If both teams have
            // managers, both get the full weekly processing.
            if (es_del_usuario > 0) {
                Manager manager_p = null;
                if (codigo_equipo == 0)
                    manager_p = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(calendario_equipo_a.id_eq_global);
                else
                    manager_p = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(calendario_equipo_b.id_eq_global);

                ///////////////////////////////////////////////////////////////////
                // Primer paso del mercado de fichajes
                ///////////////////////////////////////////////////////////////////
                MercadoFichajes mf = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, getBaseContext());
                if (codigo_equipo==0)
                    mf.procesaOfertasFichaMisJugadores(calendario_equipo_a, manager_p);
                else
                    mf.procesaOfertasFichaMisJugadores(calendario_equipo_b, manager_p);
                if (codigo_equipo==0)
                    mf.procesaMisOfertasFichaJugador(calendario_equipo_a, manager_p);
                else
                    mf.procesaMisOfertasFichaJugador(calendario_equipo_b, manager_p);
                // Only the news collected by mf up to this point is added to lista_noticias.
                lista_noticias.addAll(mf.lista_noticias);

                actualiza_estado_procesado();

                ///////////////////////////////////////////////////////////////////
                // Segundo paso del mercado de fichajes
                ///////////////////////////////////////////////////////////////////
                if (codigo_equipo==0)
                    mf.calculaOfertaMisJugadores(calendario_equipo_a, manager_p);
                else
                    mf.calculaOfertaMisJugadores(calendario_equipo_b, manager_p);
                if (codigo_equipo==0)
                    mf.procesaMisOfertas(calendario_equipo_a, manager_p);
                else
                    mf.procesaMisOfertas(calendario_equipo_b, manager_p);

                actualiza_estado_procesado();

                Equipo equipo_p1 = null;
                // The team is reloaded here instead of reusing calendario_equipo_a or
                // calendario_equipo_b, so it reflects whatever the transfer steps stored. All
                // later money changes go onto this object.
                if (codigo_equipo==0)
                    equipo_p1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
                else
                    equipo_p1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(mirival.id_eq_global);
                // The league position is set on the reloaded object, so the tiendas calculation
                // and the final save use the current standing.
                equipo_p1.posicion = GlobalMethods.getInstance(getBaseContext()).equipoDB.posicion_equipo_clasificacion(equipo_p1.division, equipo_p1.id_eq_global, equipo_p1.liga);

                // Weekly charges apply only when jugandoCompeticion is 0, the same value that
                // launches procesa_datos_partidos. Other competitions skip this block and the
                // countdowns below.
                if (jugandoCompeticion == 0) {
                    // Gasto de nóminas
                    double gasto_fichas = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_gasto_semanal_fichas(equipo_p1.id_eq_global) * 1000000f / 38f;
                    float gasto_fichas_semana = (float) (gasto_fichas * 1.5);
                    equipo_p1.dinero -= gasto_fichas_semana;
                    Asiento asiento_ventas = new Asiento();
                    asiento_ventas.tipo_asiento = 4; // Nominas
                    asiento_ventas.cantidad = gasto_fichas_semana;
                    asiento_ventas.ingreso = 0;
                    asiento_ventas.gasto = 1;
                    asiento_ventas.jornada = indiceJornada;
                    GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    // The works charge is taken while semanas_obras is still above 0. It is
                    // decremented only further down, so the final week is still charged.
                    if (manager_p.semanas_obras>0) {
                        equipo_p1.dinero -= manager_p.mi_gasto_obra;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 6; // Obras
                        asiento_ventas.cantidad = manager_p.mi_gasto_obra;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    if (manager_p.semanas_credito>0) {
                        equipo_p1.dinero -= manager_p.coste_credito_semana;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 9; // Credito
                        asiento_ventas.cantidad = manager_p.coste_credito_semana;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    // The stored cost only decides whether training is charged. The amount is
                    // recomputed from the players currently training, and that new value is saved
                    // on the manager at the end. If it comes out as 0, later weeks stop charging.
                    if (manager_p.coste_entrenamiento>0) {
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 5; // Entrenamiento
                        int num_jug_entrenando = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_entrenando_equipo(equipo_p1.id_eq_global);
                        manager_p.coste_entrenamiento = (float) GlobalMethods.calcula_coste_entrenamiento_en_division(equipo_p1.division, num_jug_entrenando);
                        asiento_ventas.cantidad = manager_p.coste_entrenamiento;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                        equipo_p1.dinero -= manager_p.coste_entrenamiento;
                    }
                    ///////////////////////////////////////////////
                    // Actualizo datos del jugadores_seguimiento_lista
                    ///////////////////////////////////////////////
                    GlobalMethods.getInstance(getBaseContext()).seguimientoDB.actualiza_semanas_seguimiento_lista_manager(manager_p.id_manager);
                    /////////////////////////////////////////////
                    // Cuento el numero de jugadores de la lista de seguimiento
                    // y genero gasto
                    /////////////////////////////////////////////
                    int num_jugadores_lista_seguimiento = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.numero_jugadores_en_seguimiento(manager_p.id_manager);
                    if (num_jugadores_lista_seguimiento > 0) {
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 27; // Seguimiento
                        // Example: 4 followed players in division 2 cost 4 * 500 * 2.5 * (6 - 2) =
                        // 20000. The factor drops by one per division number: division 1 gives 5,
                        // division 5 gives 1.
                        float coste_seguimiento = (float) (num_jugadores_lista_seguimiento * 500f * 2.5 * (6 - equipo_p1.division));
                        asiento_ventas.cantidad = coste_seguimiento;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                        equipo_p1.dinero -= coste_seguimiento;
                    }
                    /////////////////////////////////////////////
                    // Compruebo si tiene mantenimientos
                    /////////////////////////////////////////////
                    if (equipo_p1.hospital>0) {
                        // Codes 11, 10 and 12 are passed for hospital, parking and
                        // campo_entrenamiento respectively. Each charge is only taken when that
                        // facility is above 0.
                        float gasto_mantenimiento_hospital = GlobalMethods.getCosteMantenimientoParaInstalacion(11, equipo_p1, false);
                        equipo_p1.dinero -= gasto_mantenimiento_hospital;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 32; // Mantenimiento
                        asiento_ventas.cantidad = gasto_mantenimiento_hospital;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    if (equipo_p1.parking>0) {
                        float gasto_mantenimiento_parking = GlobalMethods.getCosteMantenimientoParaInstalacion(10, equipo_p1, false);
                        equipo_p1.dinero -= gasto_mantenimiento_parking;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 32; // Mantenimiento
                        asiento_ventas.cantidad = gasto_mantenimiento_parking;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    if (equipo_p1.campo_entrenamiento>0) {
                        float gasto_mantenimiento_final_entrenamiento = GlobalMethods.getCosteMantenimientoParaInstalacion(12, equipo_p1, false);
                        equipo_p1.dinero -= gasto_mantenimiento_final_entrenamiento;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 32; // Mantenimiento
                        asiento_ventas.cantidad = gasto_mantenimiento_final_entrenamiento;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                }
                actualiza_estado_procesado();
                /////////////////////////////////////////////
                // Calculo de ventas de las tiendas
                /////////////////////////////////////////////
                if (equipo_p1.tiendas>0) {
                    // equipo_p3 refers to the same object as equipo_p1, not a copy. Sales from
                    // each of the five calls are therefore seen by the next one.
                    Equipo equipo_p3 = equipo_p1;
                    calcula_ventas_tiendas(equipo_p1, 1, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 2, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 3, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 4, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 5, casa, equipo_p3, manager_p);
                    // Saved here and again at the end of the pass. Both saves write the same
                    // object.
                    GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo_p1);
                }
                actualiza_estado_procesado();

                // Counts down one league round of works. When the count reaches 0, the increase
                // for grado_obra is applied. Any other grado_obra value changes nothing, but
                // capacity is still recalculated.
                if (manager_p.semanas_obras>0 && jugandoCompeticion == 0) {
                    MsgNoticia msg_noticia;
                    manager_p.semanas_obras--;
                    MsgNoticia noticia = new MsgNoticia();
                    if (manager_p.semanas_obras>0)
                        msg_noticia = noticia.mensaje_semanas_finalizar_obras(manager_p.semanas_obras);
                    else
                        msg_noticia = noticia.mensaje_obras_han_finalizado();

                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    // Incremento variable en equipo
                    if (manager_p.semanas_obras==0) {
                        switch(manager_p.grado_obra) {
                            case 10: // Oeste
                                equipo_p1.grada_oeste += 6000f;
                                break;
                            case 11: // Norte
                                equipo_p1.grada_norte += 4000f;
                                break;
                            case 12: // Este
                                equipo_p1.grada_este += 6000f;
                                break;
                            case 13: // Sur
                                equipo_p1.grada_sur += 4000f;
                                break;
                            case 14: // Esquina 1
                                equipo_p1.esquina_1 += 1000f;
                                break;
                            case 15: // Esquina 2
                                equipo_p1.esquina_2 += 1000f;
                                break;
                            case 16: // Esquina 3
                                equipo_p1.esquina_3 += 1000f;
                                break;
                            case 17: // Esquina 4
                                equipo_p1.esquina_4 += 1000f;
                                break;
                            case 18: // Tiendas
                                equipo_p1.tiendas++;
                                break;
                            case 19: // Campo de entrenamiento
                                equipo_p1.campo_entrenamiento++;
                                break;
                            case 20: // Parking
                                equipo_p1.parking++;
                                break;
                            case 21: // Hospital
                                equipo_p1.hospital++;
                                break;
                        }
                        // Total capacity is recalculated after any stand or corner change, so it
                        // matches the new values when saved.
                        equipo_p1.calcula_aforo_total();
                    }
                }

                ///////////////////////////////////////////
                // Ingresos televisivos
                ///////////////////////////////////////////
                OfertaTV oferta_tv = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.consulta_oferta_tv_elegida_manager(manager_p.id_manager);
                // TV income comes from the chosen offer, in millions. Example: cantidad_liga 2.5
                // gives 2500000. calendario_jornada_liga 0 is league, 1 is copa and 2 is
                // champions. Any other value gives 0, and no entry is written.
                if (oferta_tv != null) {
                    float dinero_tv = 0;
                    if (calendario_jornada_liga == 0) {
                        dinero_tv = oferta_tv.cantidad_liga * 1000000f;
                    } else if (calendario_jornada_liga == 1) {
                        dinero_tv = oferta_tv.cantidad_copa * 1000000f;
                    } else if (calendario_jornada_liga == 2) {
                        dinero_tv = oferta_tv.cantidad_champions * 1000000f;
                    }
                    if (dinero_tv > 0f) {
                        equipo_p1.dinero += dinero_tv;
                        int tipo_tv = 0;
                        if (calendario_jornada_liga == 0)
                            tipo_tv = 29;
                        else if (calendario_jornada_liga == 1)
                            tipo_tv = 30;
                        else
                            tipo_tv = 31;
                        Asiento asiento_ventas_tv = new Asiento();
                        asiento_ventas_tv.tipo_asiento = tipo_tv; // Tipo tv
                        asiento_ventas_tv.cantidad = dinero_tv;
                        asiento_ventas_tv.ingreso = 1;
                        asiento_ventas_tv.gasto = 0;
                        // League TV entries are booked to indiceJornada. Copa and champions
                        // entries are booked to indiceJornada - 1.
                        if (calendario_jornada_liga == 0)
                            asiento_ventas_tv.jornada = indiceJornada;
                        else
                            asiento_ventas_tv.jornada = indiceJornada - 1;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas_tv, manager_p.id_manager);
                    }
                } else {
                    ////////////////////////////////////////////
                    // Oculto ofertas al azar
                    ////////////////////////////////////////////
                    List<OfertaTV> lista_oferta_tv = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.lista_ofertasTV(manager_p.id_manager);
                    if (lista_oferta_tv != null) {
                        if (lista_oferta_tv.size() > 0) {
                            for (OfertaTV temp_otv : lista_oferta_tv) {
                                if (temp_otv.oferta_elegida == 1)
                                    temp_otv.oculto = 0;
                                else {
                                    int azar = rn.nextInt(100);
                                    if (azar > 49)
                                        temp_otv.oculto = 1;
                                    else
                                        temp_otv.oculto = 0;
                                }
                            }
                            GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.actualiza_oculto_lista_ofertas_tv(lista_oferta_tv, manager_p.id_manager);
                        }
                    }
                }

                //////////////////////////////////////////////
                // Reviso credito que haya solicitado
                //////////////////////////////////////////////
                if (manager_p.semanas_credito>0 && jugandoCompeticion == 0) {
                    manager_p.semanas_credito--;
                    if (manager_p.semanas_credito==0) {
                        MsgNoticia msg_noticia = new MsgNoticia().mensaje_credito_devuelto();
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    }
                }

                MsgNoticia msg_noticia;
                // This check runs after every charge and income of this pass, so it uses the
                // week's final balance.
                if (equipo_p1.dinero<0) {
                    MsgNoticia noticia = new MsgNoticia();
                    msg_noticia = noticia.mensaje_en_numeros_rojos();
                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                }

                //////////////////////////////////////
                // Inserto noticia de jugadores que se van retirados si en esa semana están en edad de retirarse
                //////////////////////////////////////
                if (indiceJornada==30 || indiceJornada==34 || indiceJornada==37) {
                    int num_jugadores_en_edad_de_retirarse = GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_en_edad_de_retirarse_equipo(equipo_p1.id_eq_global);
                    if (num_jugadores_en_edad_de_retirarse>0) {
                        MsgNoticia noticia = new MsgNoticia();
                        msg_noticia = noticia.mensaje_jugadores_que_se_retiran(num_jugadores_en_edad_de_retirarse);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    }
                    //////////////////////////////////////////////////////////////
                    // Jugadores en el último año de contrato
                    //////////////////////////////////////////////////////////////
                    int num_jugadores_ultimo_ano = GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_en_ultimo_ano(equipo_p1.id_eq_global);
                    if (num_jugadores_ultimo_ano>0) {
                        MsgNoticia noticia = new MsgNoticia();
                        msg_noticia = noticia.mensaje_jugadores_ultimo_ano(num_jugadores_ultimo_ano);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    }
                }

                // The team and manager are written once, here, with all the pass's changes. These
                // include the decremented counters and the recomputed training cost, so any step
                // added above must come before these saves.
                GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo_p1);
                GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager_p);
            }
        }
        // Actualizo media efectiva en jugadores de ambos equipos
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();
    }

    /**
     * Launches the match-data processing task for the competition being played.
     */
    private void lanza_procesado_datos_partidos() {
        if (jugandoCompeticion == 1) {
            procesa_datos_partidos_copa procesarLaCopa = new procesa_datos_partidos_copa();
            procesarLaCopa.execute(new URL[0]);
        } else if (jugandoCompeticion == 2) {
            procesa_datos_partidos_copa2 procesarLaCopa2 = new procesa_datos_partidos_copa2();
            procesarLaCopa2.execute(new URL[0]);
        } else if (jugandoCompeticion == 0) {
            procesa_datos_partidos procesarLosPartidos = new procesa_datos_partidos();
            procesarLosPartidos.execute(new URL[0]);
        }
    }

    /**
     * While the task runs, both buttons are disabled and dimmed, their progress bars are shown,
     * and revisandoEquipos is true. The listener reverses all of this when the task completes.
     */
    private void startRevisaEquiposTask(int modo_ejecucion) {
        layoutButtonJugar.setAlpha(0.5f);
        botonJugar.setEnabled(false);
        jugarDisabledProgress.setVisibility(View.VISIBLE);
        layoutButtonSalir.setAlpha(0.5f);
        botonSalir.setEnabled(false);
        salirDisabledProgress.setVisibility(View.VISIBLE);
        revisandoEquipos = true;
        // The task receives the activity's own Random, so the revision and the weekly processing
        // draw from one sequence.
        TeamLineupsLogic.revisaEquiposInThread tareaRevisaEquipos = new TeamLineupsLogic.revisaEquiposInThread(getBaseContext(), modo_ejecucion, rn, new TeamLineupsLogic.TeamLineupsLogicListener() {
            @Override
            public void onRevisaEquiposCompleted() {
                layoutButtonJugar.setAlpha(1f);
                botonJugar.setEnabled(true);
                jugarDisabledProgress.setVisibility(View.GONE);
                layoutButtonSalir.setAlpha(1f);
                botonSalir.setEnabled(true);
                salirDisabledProgress.setVisibility(View.GONE);
                revisandoEquipos = false;
                // Fuerzo a que vuelva a redibujar la lista de componentes de mi equipo por
                // si han cambiado
                if (lateralView != null && lateralView.getVisibility() == View.VISIBLE)
                    lateralView.recarga_todo(id_miequipo, id_manager, indiceJornada, ActivityJornada.this);
                Equipo mirival_equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(mirival_idglobal);
                // Both info views are refreshed with the rival's reloaded data. If the rival
                // cannot be loaded, neither view is refreshed.
                if (mirival_equipo != null) {
                    if (homeTeamInfoView != null)
                        homeTeamInfoView.refreshAverageWithTeam(mirival_equipo);
                    if (awayTeamInfoView != null)
                        awayTeamInfoView.refreshAverageWithTeam(mirival_equipo);
                }
            }
        });
        tareaRevisaEquipos.execute(new URL[0]);
    }
}
