package com.seltatra.iclubmanager2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugada;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.JugadorResultado;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.MercadoFichajes;
import com.seltatra.iclubmanager2.logic.Partido;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a matchday: launches each manager's match and then simulates and saves the results of the
 * remaining teams.
 */
public class ActivityJornada extends BaseAppCompatActivity
{
    // region Constantes

    private static final String LOG_TAG = ActivityJornada.class.getName();

    // endregion

    // region Miembros

    // Listas
    private List<MsgNoticia> lista_noticias = new ArrayList<>();
    /**
     * Filled by the Partido listener and emptied once saved.
     */
    private List<Jugador> lista_jugadores_resultados = new ArrayList<>();  // Jugadores tras simular los partidos
    /**
     * Emptied at the end of each cup round.
     */
    private List<Integer> lista_equipos_ya_procesados = new ArrayList<>();

    // Progreso/Procesamiento
    private String accion;
    /**
     * Built up match by match as " | "-separated result lines.
     */
    private String emparejamientos;  //guardamos los partidos que se juegan para informar al usuario

    // Gestiona el progreso
    int turno, jugandoCompeticion, indiceJornada, indiceTemporada, faseCopa, numUsuariosCopa, turnoCopa;

    // IDs utilizados en los procesos de turno
    private int id_miequipo, id_manager;

    // Equipo antes de remodelar su cancha
    private Equipo equipo_antes_remodelacion;

    /**
     * Overwritten by every simulated match, so they hold only the last one.
     */
    private int resul1, resul2;

    RelativeLayout loadingView;

    /**
     * Compared with 1 to choose the pre-remodelling team when picking the home stadium.
     */
    private int casa;

    // Receivers
    private BroadcastReceiver jugarIniciaPartidoReceiver;

    // endregion

    private void carga_vista_jugar(Partido partido)
    {
        ArrayList<Jugada> lista_jugadas = null;
        ArrayList<JugadorResultado> goleadores_casa = null, goleadores_fuera = null;
        int num_jugadas_zona_1 = 0, num_jugadas_zona_2 = 0, num_jugadas_zona_3 = 0;
        String nombreEquipoA = "", nombreEquipoB = "", resultado1 = "", resultado2 = "";
        String ingresos = "", aforo = "", asistencia = "";
        Equipo equipo = null;
        Equipo equipoA, equipoB;
        int id_equipoA = 0, id_equipoB = 0, num_escudoA = 0, num_escudoB = 0;
        int id_liga_equipo;

        // Without a partido, plays and scorers stay null, zone counts 0 and income and attendance
        // empty.
        if (partido != null)
        {
            lista_jugadas = partido.lista_jugadas;
            goleadores_casa = partido.goleadores_casa;
            goleadores_fuera = partido.goleadores_fuera;
            num_jugadas_zona_1 = partido.num_jugadas_zona_1;
            num_jugadas_zona_2 = partido.num_jugadas_zona_2;
            num_jugadas_zona_3 = partido.num_jugadas_zona_3;
            ingresos = String.format("%s", MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), partido.ingresos));
            // "%.0f" rounds to whole people, so an attendance of 1234.6 becomes "1235".
            asistencia = String.format("%.0f %s", partido.asistencia, getResources().getString(R.string.people));
        }

        if (jugandoCompeticion == 1) //si se juega Copa
        {
            id_liga_equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.consulta_liga_equipo(id_miequipo);
            Copa copa = GlobalMethods.getInstance(getBaseContext()).copaDB.enfrentamiento_copa_equipo_fase(id_miequipo, faseCopa, id_liga_equipo);
            equipoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_casa);
            equipoB = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_fuera);
            nombreEquipoA = equipoA.nombre;
            nombreEquipoB = equipoB.nombre;
            id_equipoA = equipoA.id_eq_global;
            id_equipoB = equipoB.id_eq_global;
            resultado1 = String.format("%d", copa.resul1);
            resultado2 = String.format("%d", copa.resul2);
            aforo = String.format("%.0f", equipoA.aforo);
            equipo = equipoA;
            num_escudoA = equipoA.escudo;
            num_escudoB = equipoB.escudo;
        } else if (jugandoCompeticion == 2) //si se juega Champions
        {
            // Unlike the cup lookup, the Champions tie is found without a league id.
            Champions champions = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(id_miequipo, faseCopa);
            equipoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_casa);
            equipoB = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_fuera);
            nombreEquipoA = equipoA.nombre;
            nombreEquipoB = equipoB.nombre;
            id_equipoA = equipoA.id_eq_global;
            id_equipoB = equipoB.id_eq_global;
            resultado1 = String.format("%d", champions.resul1);
            resultado2 = String.format("%d", champions.resul2);
            aforo = String.format("%.0f", equipoA.aforo);
            equipo = equipoA;
            num_escudoA = equipoA.escudo;
            num_escudoB = equipoB.escudo;
        } else if (jugandoCompeticion == 0) //si se juega Liga
        {
            equipoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
            Enfrentamiento enfrentamiento = GlobalMethods.getInstance(getBaseContext()).calendarioDB.enfrentamiento_equipo(equipoA.id_equipo, indiceJornada);
            // League ties store id_equipo, so teams are loaded with datosEquipoIDequipo; the cup
            // and Champions branches load by global id with datosEquipo.
            Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_casa);
            Equipo equipo2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_fuera);
            nombreEquipoA = equipo1.nombre;
            nombreEquipoB = equipo2.nombre;
            id_equipoA = equipo1.id_eq_global;
            id_equipoB = equipo2.id_eq_global;
            resultado1 = String.format("%d", enfrentamiento.resul1);
            resultado2 = String.format("%d", enfrentamiento.resul2);

            if (GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar == 0) //JUGAR
            {
                if (casa == 1)
                {
                    // In play mode at home, capacity comes from the snapshot taken before
                    // remodelling rather than from the current team data.
                    aforo = String.format("%.0f", equipo_antes_remodelacion.aforo);
                    equipo = equipo_antes_remodelacion;
                } else
                {
                    aforo = String.format("%.0f", equipo1.aforo);
                    equipo = equipo1;
                }
            } else //MANAGER
            {
                aforo = String.format("%.0f", equipo1.aforo);
                equipo = equipo1;
            }
            num_escudoA = equipo1.escudo;
            num_escudoB = equipo2.escudo;
        }

        //si la opción es Manager ...
        if (GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar == 1)
        {
            // Registramos un receiver para que nos comunique cuando ActivityJugar_ inicia el partido
            jugarIniciaPartidoReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    ActivityJornada.this.activityJugarIniciaPartido();
                }
            };
            LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(jugarIniciaPartidoReceiver, new IntentFilter("JugarIniciaPartido"));
        }

        // Request code 1001 identifies this launch when the result comes back.
        ActivityJugar_.intent(this)
                .soloMostrarInfo(false) // Para indicar que tiene que representar la simulacion del partido
                .idMiEquipo(id_miequipo) // Id del equipo del usuario
                .indiceJornada(indiceJornada) // Indice de la jornada
                .listaJugadas(lista_jugadas) // Acciones del partido
                .goleadoresEquipoCasa(goleadores_casa) // Goleadores del equipo de casa
                .goleadoresEquipoFuera(goleadores_fuera) // Goleadores del equipo de fuera
                .numJugadasZonaA(num_jugadas_zona_1) // Numero de ocasiones de la zona A
                .numJugadasZonaB(num_jugadas_zona_2) // Numero de ocasiones de la zona B
                .numJugadasZonaC(num_jugadas_zona_3) // Numero de ocasiones de la zona C
                .ingresos(ingresos) // Ingresos por taquilla
                .asistencia(asistencia) // Afluencia a las gradas
                .aforo(aforo) // Aforo del estadio
                .equipoCasa(equipo) // El objeto de tipo Equipo
                .nombreEquipoCasa(nombreEquipoA) // Nombre del equipo A
                .nombreEquipoFuera(nombreEquipoB) // Nombre del equipo B
                .idEquipoCasa(id_equipoA) // Id equipo A
                .idEquipoFuera(id_equipoB) // Id equipo B
                .resCasa(resultado1) // Resultado en cadena de texto del equipo de casa
                .resFuera(resultado2) // Resultado en cadena de texto del equipo de fuera
                .numEscudoCasa(num_escudoA) // Id del escudo del equipo de casa
                .numEscudoFuera(num_escudoB) // Id del escudo del equipo de fuera
                .startForResult(1001); // Arranque del activity esperando recibir un resultado al cierre

        // Mostramos la vista de carga
        try
        {
            // The loading view is shown after the play screen is launched; a failure here is only
            // logged.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    loadingView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e)
        {
            Log.d(LOG_TAG, "runUiThread, exception in thread");
        }
    }

    /**
     * Decides, once the play screen closes, whether another manager still has to play or the
     * remaining teams are processed.
     */
    private void activityJugarClosed()
    {
        if (jugandoCompeticion == 0)
        {

            int num_managers_local = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();

            // A turn past the number of managers means every manager has played.
            if (turno > num_managers_local)
                // Si es el turno fuera de rango, procesamos el resto de equipos
                this.lanza_procesado_datos_partidos();
            else
                // Si es el turno un valor dentro de la cantidad de manager, permitimos que cada manager juegue su partido
                this.inicia_sincro_o_carga_manager();
        } else if (jugandoCompeticion == 1)
        {
            // Cup and Champions share turnoCopa and numUsuariosCopa as their turn counters.
            if (turnoCopa > numUsuariosCopa)
                this.lanza_procesado_datos_partidos();
            else
                this.inicia_sincro_o_carga_manager();
        } else if (jugandoCompeticion == 2)
        {
            if (turnoCopa > numUsuariosCopa)
                this.lanza_procesado_datos_partidos();
            else
                this.inicia_sincro_o_carga_manager();
        }
    }

    /**
     * Evento capturado desde el activity ActivityJugar_ por medio de un Broadcast Receiver
     */
    private void activityJugarIniciaPartido()
    {
        // Each competition has its own processing task; a jugandoCompeticion other than 0, 1 or 2
        // starts nothing.
        if (jugandoCompeticion == 1) // Copa
            new procesa_datos_partido_copa_turno_manager().execute();
        else if (jugandoCompeticion == 2) // Champions
            new procesa_datos_partido_copa2_turno_manager().execute();
        else if (jugandoCompeticion == 0) // Liga
            new procesa_datos_partido_turno_manager().execute();
    }

    /**
     * Genera los resultados de la competicion copa para los equipos
     * que no pertenecen a managers
     *
     * @param modo : (0) se procesa tambien el mercado de fichajes
     */
    private void nucleo_partidos_copa_nousuario(int modo)
    {
        List<Equipo> equipos_procesados = new ArrayList<>();
        List<Integer> equipos_usuarios =
                GlobalMethods.getInstance(getBaseContext()).managerDB.lista_equipos_usuarios_nsnumber();
        Equipo equipo1, equipo2;
        Partido partido;

        // News from the previous round is discarded; market news is added below only when modo is
        // 0.
        lista_noticias.clear();

        emparejamientos = ""; // Acumulado de partidos jugados en la ronda
        // Recorremos las 4 ligas
        for (int i = 1; i <= 4; i++)
        {
            // Obtenemos los enfrentamientos de la fase para la liga i
            List<Copa> enfrentamientos = GlobalMethods.getInstance(getBaseContext()).copaDB.lista_enfrentamientos_fase_liga(faseCopa, i);

            // Insertamos los enfrentamientos modificados en una lista clon, luego se insertara en la BBDD
            List<Copa> enfrentamientos_copa = new ArrayList<>();

            for (int ii = 0; ii < enfrentamientos.size(); ii++)
            {
                Copa copa = enfrentamientos.get(ii);

                equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_casa);
                equipo2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_fuera);

                // Lo jugamos siempre y cuando los dos equipos a enfrentar no pertenezcan a managers
                if (!equipos_usuarios.contains(equipo1.id_eq_global) &&
                        !equipos_usuarios.contains(equipo2.id_eq_global))
                {
                    partido = new Partido(
                            getBaseContext(),
                            this, new Partido.PartidoListener()
                    {
                        @Override
                        public void onAddPlantillas(List<Jugador> pl_local, List<Jugador> pl_visitante)
                        {
                            // Both squads of every simulated match pile up here until the bulk
                            // save after the loop.
                            lista_jugadores_resultados.addAll(pl_local);
                            lista_jugadores_resultados.addAll(pl_visitante);
                        }
                    });
                    // Simula el partido entre equipo_casa y equipo_fuera
                    partido.calcula_resultado(equipo1, equipo2, 3, false, 1, indiceJornada, faseCopa);
                    resul1 = partido.resul1;
                    resul2 = partido.resul2;

                    copa.resul1 = resul1;
                    copa.resul2 = resul2;

                    // On equal scores neither team's copa flag is set to 0, so both stay as they
                    // were.
                    if (resul1 > resul2) //Gana Casa
                    {
                        equipo2.copa = 0;
                    } else if (resul1 < resul2) //Gana Fuera
                    {
                        equipo1.copa = 0;
                    }

                    equipos_procesados.add(equipo1);
                    equipos_procesados.add(equipo2);

                    // Only simulated matches go into this list, so the save below receives just
                    // those rows, and an empty list when every tie in the league involves a
                    // manager.
                    enfrentamientos_copa.add(copa);

                    int resul_servicio1 = resul1;
                    int resul_servicio2 = resul2;
                    // a los marcadores de 50 o mas se les restan 50 para mostrarlos
                    if (resul_servicio1 >= 50) resul_servicio1 -= 50;
                    if (resul_servicio2 >= 50) resul_servicio2 -= 50;
                    accion = String.format("%s  %d - %d  %s", equipo1.nombre, resul_servicio1,
                            resul_servicio2,
                            equipo2.nombre);
                    // emparejamientos starts empty, so the first match leaves a leading separator:
                    // "" becomes " | A  2 - 1  B".
                    emparejamientos = String.format("%s | %s", emparejamientos, accion);
                    this.actualiza_accion_procesado(accion);
                    this.actualiza_lista_resultados();
                }
            }

            // Guardamos los resultados de la fase en la BBDD
            GlobalMethods.getInstance(getBaseContext()).
                    copaDB.actualiza_lista_enfrentamientos_copa(enfrentamientos_copa, i);
        }

        this.actualiza_estado_procesado();

        accion = String.format("%s %s...", getResources().getString(R.string.processing), getResources().getString(R.string.cup));
        this.actualiza_accion_procesado(accion);

        //guardamos los equipos tras el partido
        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(equipos_procesados);
        this.actualiza_estado_procesado();

        //guardamos los jugadores tras el partido
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_tras_partidos(lista_jugadores_resultados);
        // Cleared after saving so the next round does not save these players again.
        lista_jugadores_resultados.clear();
        // Actualizamos el estado del procesado
        this.actualiza_estado_procesado();

        // The transfer market runs only in mode 0.
        if (modo == 0)
        {
            // Realizamos la operativa del mercado
            MercadoFichajes fichajes = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, getBaseContext());
            fichajes.realizaProcesadoCompletoDeMercado();
            lista_noticias.addAll(fichajes.lista_noticias);
        }
        this.actualiza_estado_procesado();

        // Calculamos las noticias derivadas de las acciones resultantes
        this.actualiza_estado_procesado();
        this.calcula_texto_noticias();
        this.actualiza_mensajes_procesado();

        this.actualiza_estado_procesado();

        // Actualizar la media efectiva de los jugadores tras jugar la jornada
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();
        lista_equipos_ya_procesados.clear();

        // Once phase 6 results are saved, the cup winners view opens.
        if (faseCopa==6)
        {
            this.abre_vista_campeones_copa(0);
        }
    }
}
