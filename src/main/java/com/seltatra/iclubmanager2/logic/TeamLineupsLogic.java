/*
 * Builds starting lineups and substitute orders for computer-run teams and writes each player's
 * lineup slot (id_alineacion) back through jugadorDB. revisaEquipos handles every team and
 * revisaUnEquipo handles one. For a computer team, both pick a goalkeeper for slot 0 and fill the
 * defender, midfielder and forward slots in turn through buscar_jugador_en_posicion_concreta. They
 * then plug any empty slot with an out-of-position player and number the rest from 11. Teams run
 * by users only get their squad order saved as slots, and revisaEquiposInThread runs the full pass
 * off the UI thread before calling TeamLineupsLogicListener.
 */
package com.seltatra.iclubmanager2.logic;

import android.content.Context;
import android.os.AsyncTask;

import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugador;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class TeamLineupsLogic {

    private static String LOG_TAG = TeamLineupsLogic.class.getSimpleName();

    /**
     * Callback fired on the UI thread after the background pass in revisaEquiposInThread has
     * finished, including its effective-average recalculation.
     */
    public interface TeamLineupsLogicListener {
        void onRevisaEquiposCompleted();
    }

    /**
     * Runs revisaEquipos and then the player effective-average recalculation inside
     * doInBackground, so both have finished before the listener is called. The URL parameters and
     * Long result carry nothing; doInBackground always returns null.
     */
    public static class revisaEquiposInThread extends AsyncTask<URL, Integer, Long> {

        /**
         * Optional; onPostExecute skips the callback when it is null.
         */
        private TeamLineupsLogicListener listener;
        /**
         * Passed unchanged to revisaEquipos; the value 2 selects the *_champions card counters in
         * the availability checks, any other value the league counters.
         */
        private int competicion;
        /**
         * Shared with revisaEquipos, so every energy threshold of the pass is drawn from this one
         * generator; a seeded instance gives repeatable lineups for the same data.
         */
        private Random random;
        /**
         * Held weakly so the running task does not keep the Context alive; get() returns null once
         * the Context has been collected.
         */
        private WeakReference<Context> contextWeakReference;
        private Long start;

        public revisaEquiposInThread(Context context, int competicion, Random random, TeamLineupsLogicListener listener) {
            this.listener = listener;
            this.competicion = competicion;
            this.random = random;
            this.contextWeakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            start = System.currentTimeMillis();
        }

        @Override
        protected Long doInBackground(URL... params) {

            // Both calls run on the background thread, and the recalculation starts only after
            // every lineup, batched saves included, has been written.
            TeamLineupsLogic.revisaEquipos(contextWeakReference.get(), competicion, random);

            GlobalMethods.getInstance(contextWeakReference.get()).jugadorDB.guardaDatos_calcula_media_efectiva();

            return null;
        }

        @Override
        protected void onPostExecute(Long result) {
            // Runs on the UI thread after doInBackground returns.
            super.onPostExecute(result);
            if (listener != null) {
                listener.onRevisaEquiposCompleted();
            }
        }
    }

    /**
     * Rebuilds the lineup of every team returned by lista_equipos_completa for the given
     * competition and persists the slot numbers. Computer teams are built in memory and written in
     * batches through lista_jugadores_completa, while user teams are written at once. The team
     * averages for the competition and the static averages are refreshed only after every slot has
     * been saved.
     */
    public static void revisaEquipos(Context context, int competicion, Random random) {

        int id_jugador, num_medios, num_delanteros, num_defensas, id_alineacion = 0, contador = 0;

        List<Equipo> lista_equipos;
        Equipo equipoActual;
        Jugador jugadorActual;
        List<Jugador> lista_jugadores, titulares, suplentes, lista_suplentes, lista_id_jugadores, lista_jugadores_completa = new ArrayList<>();

        // Each Equipo supplies the formation counts and the tactic coordinates read by the slot
        // search.
        lista_equipos = GlobalMethods.getInstance(context).equipoDB.lista_equipos_completa();

        for (int j = 0; j < lista_equipos.size(); j++) {

            equipoActual = lista_equipos.get(j);
            titulares = new ArrayList<>();
            suplentes = new ArrayList<>();

            // contador counts every team, user teams included, so a batch closes after 100 teams
            // of any kind.
            contador = contador + 1;


            // The user-team list is fetched again for each team; a team found in it keeps its
            // manual order and goes to the else branch.
            if (!GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_array().contains(equipoActual.id_eq_global)) {

                // The formation counts set how many slots each line gets; slots are numbered from
                // 1 upward, defenders first, then midfielders, then forwards.
                num_delanteros = equipoActual.devuelve_num_delanteros_titulares();
                num_medios = equipoActual.devuelve_num_medios_titulares();
                num_defensas = equipoActual.devuelve_num_defensas_titulares();


                // This order decides ties: the first goalkeeper and the first fitting outfield
                // player found in it are preferred.
                lista_jugadores = GlobalMethods.getInstance(context).jugadorDB.lista_jugadores_ordenados_equipo(equipoActual.id_eq_global);


                lista_suplentes = new ArrayList<>();

                // The code uses posicion 0 for the goalkeeper slot and 1, 2 and 3 for the
                // defender, midfielder and forward loops below.
                lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 0));

                if (lista_suplentes.size() >= 1) {


                    // The first goalkeeper in query order is the default choice.
                    jugadorActual = lista_suplentes.get(0);


                    // The threshold is drawn from 50 to 60 inclusive. Example: a first goalkeeper
                    // with energy 45 and a draw of 55 gives way to the second, whatever the second
                    // one's energy. With energy 58 and the same draw, the first keeps the place.
                    int valor = random.nextInt(11) + 50;

                    id_jugador = 0;


                    // A tired first goalkeeper gives way to the second one
                    if (lista_suplentes.size() > 1) {

                        if (jugadorActual.energia < valor) {


                            jugadorActual = lista_suplentes.get(1);
                            id_jugador = 1;
                        }
                    }

                    // descolocado 0 marks a player placed in his own role.
                    jugadorActual.id_alineacion = 0;
                    jugadorActual.descolocado = 0;
                    titulares.add(jugadorActual);
                    // Removal is by index, so the chosen goalkeeper (index 0 or 1) leaves the list
                    // and every other goalkeeper becomes a substitute.
                    lista_suplentes.remove(id_jugador);

                    suplentes.addAll(lista_suplentes);

                }

                // With no goalkeeper, slot 0 stays empty here and the fill step below takes it.
                lista_suplentes.clear();

                // The slot counter runs through all three lines without resetting, so each line's
                // slots stay fixed even when a slot is skipped.
                id_alineacion = 1;

                lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 1));

                // Example with 4 defenders, 4 midfielders and 2 forwards: defenders try slots 1 to
                // 4, midfielders 5 to 8 and forwards 9 and 10. If slot 3 finds no fitting
                // defender, the counter still moves on, slot 3 stays empty and the next defender
                // tries slot 4.
                for (int m = 0; m < num_defensas; m++) {

                    if (lista_suplentes.size() >= 1) {


                        // Returns an index into lista_suplentes, or -1 when no fit defender's
                        // preferred area covers this slot's tactic point.
                        id_jugador = buscar_jugador_en_posicion_concreta(id_alineacion, equipoActual, lista_suplentes, competicion, random);

                        if (id_jugador != -1) {

                            jugadorActual = lista_suplentes.get(id_jugador);
                            jugadorActual.id_alineacion = id_alineacion;
                            id_alineacion = id_alineacion + 1;
                            jugadorActual.descolocado = 0;
                            titulares.add(jugadorActual);
                            // Taking the player out of lista_suplentes keeps him from being
                            // offered for the next slot of this line.
                            lista_suplentes.remove(id_jugador);

                        } else {

                            id_alineacion = id_alineacion + 1;

                        }

                    } else {

                        id_alineacion = id_alineacion + 1;

                    }
                }

                // Defenders left over become substitutes before the working list is reused for
                // midfielders.
                suplentes.addAll(lista_suplentes);

                lista_suplentes.clear();

                lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 2));

                for (int m = 0; m < num_medios; m++) {

                    if (lista_suplentes.size() >= 1) {


                        // Same slot search as for defenders, continuing the slot numbers where the
                        // defenders stopped.
                        id_jugador = buscar_jugador_en_posicion_concreta(id_alineacion, equipoActual, lista_suplentes, competicion, random);

                        if (id_jugador != -1) {

                            jugadorActual = lista_suplentes.get(id_jugador);
                            jugadorActual.id_alineacion = id_alineacion;
                            id_alineacion = id_alineacion + 1;
                            jugadorActual.descolocado = 0;
                            titulares.add(jugadorActual);
                            lista_suplentes.remove(id_jugador);

                        } else {

                            id_alineacion = id_alineacion + 1;

                        }

                    } else {

                        id_alineacion = id_alineacion + 1;

                    }
                }

                suplentes.addAll(lista_suplentes);

                lista_suplentes.clear();

                lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 3));

                for (int m = 0; m < num_delanteros; m++) {

                    if (lista_suplentes.size() >= 1) {


                        // Forwards take the last slots of the formation.
                        id_jugador = buscar_jugador_en_posicion_concreta(id_alineacion, equipoActual, lista_suplentes, competicion, random);

                        if (id_jugador != -1) {

                            jugadorActual = lista_suplentes.get(id_jugador);
                            jugadorActual.id_alineacion = id_alineacion;
                            id_alineacion = id_alineacion + 1;
                            jugadorActual.descolocado = 0;
                            titulares.add(jugadorActual);
                            lista_suplentes.remove(id_jugador);

                        } else {

                            id_alineacion = id_alineacion + 1;

                        }

                    } else {

                        id_alineacion = id_alineacion + 1;

                    }
                }

                // Unused forwards join the substitutes, so suplentes now holds every player not
                // yet starting.
                suplentes.addAll(lista_suplentes);

                lista_suplentes.clear();


                // Fill the empty lineup slots with out-of-position players
                if (titulares.size() < 11) {


                    // Reached only when a slot is empty. The substitutes are split into those able
                    // to play and those injured, suspended or goalkeepers. As a result, spare
                    // goalkeepers fill a gap only when no fit outfield player is left.
                    List<Jugador> lista_jugadores_puede_jugar = new ArrayList<>();
                    List<Jugador> lista_jugadores_lesion_sancion = new ArrayList<>();


                    lista_jugadores_puede_jugar.addAll(filtra_lista_por_puede_jugar(suplentes, competicion));


                    // Ascending by media_efectiva, so index 0 holds the lowest effective average
                    // and is tried first.
                    Collections.sort(lista_jugadores_puede_jugar, new Comparator<Jugador>() {
                        public int compare(Jugador emp1, Jugador emp2) {
                            return Integer.valueOf(emp1.media_efectiva).compareTo(emp2.media_efectiva);
                        }
                    });

                    // Sorted the same way, so the fallback below also starts from the lowest
                    // effective average.
                    lista_jugadores_lesion_sancion.addAll(filtra_lista_por_lesionados_o_sancionados(suplentes, competicion));


                    Collections.sort(lista_jugadores_lesion_sancion, new Comparator<Jugador>() {
                        public int compare(Jugador emp1, Jugador emp2) {
                            return Integer.valueOf(emp1.media_efectiva).compareTo(emp2.media_efectiva);
                        }
                    });


                    // titulares is ordered by ascending id_alineacion with no duplicates, so
                    // comparing the element at index m with m finds each gap. Example: with
                    // starters in slots 0, 1, 2, 4 and so on, at m=3 the element at index 3 holds
                    // slot 4. A filler is inserted at index 3, and slot 4 shifts to index 4 with
                    // the order kept for the next step.
                    for (int m = 0; m <= 10; m++) {

                        jugadorActual = null;

                        if (m < titulares.size()) {

                            jugadorActual = titulares.get(m);

                        }

                        // A null value means titulares has fewer than m+1 entries, so slot m and
                        // every later slot are still empty.
                        if (jugadorActual == null || jugadorActual.id_alineacion != m) {



                            if (lista_jugadores_puede_jugar.size() > 0) {

                                jugadorActual = lista_jugadores_puede_jugar.get(0);


                                // The threshold is drawn from 60 to 70 inclusive.
                                int valor = random.nextInt(11) + 60;

                                id_jugador = 0;


                                // A fresher player is searched for only when there are more fit
                                // substitutes than empty slots remaining (11 minus current
                                // starters). The search walks forward from index 1 while the
                                // current player's energy is below the threshold and stops at the
                                // first one that reaches it, or at the last one. Example:
                                // threshold 65 with energies 50, 62, 80 picks index 2; energies
                                // 50, 62 pick index 1.
                                if (lista_jugadores_puede_jugar.size() > 1 && lista_jugadores_puede_jugar.size() > 11 - titulares.size()) {

                                    for (int n = 1; n < lista_jugadores_puede_jugar.size() && jugadorActual.energia < valor; n++) {

                                        jugadorActual = lista_jugadores_puede_jugar.get(n);
                                        id_jugador = n;

                                    }

                                }


                                // descolocado 1 marks a starter placed in a slot that the position
                                // search did not give him.
                                jugadorActual.descolocado = 1;
                                jugadorActual.id_alineacion = m;
                                // Inserting at index m, rather than appending, keeps titulares
                                // sorted by slot for the next comparisons.
                                titulares.add(m, jugadorActual);
                                lista_jugadores_puede_jugar.remove(id_jugador);

                            } else {

                                // Taken when no fit substitute is left: the lowest-average
                                // injured, suspended or goalkeeper substitute starts. get(0)
                                // requires at least one such substitute to exist.
                                jugadorActual = lista_jugadores_lesion_sancion.get(0);
                                jugadorActual.descolocado = 1;
                                jugadorActual.id_alineacion = m;
                                titulares.add(m, jugadorActual);
                                lista_jugadores_lesion_sancion.remove(0);

                            }

                        }

                    }

                    // The remaining substitutes are rebuilt with fit players first, each group in
                    // ascending media_efectiva order.
                    suplentes.clear();
                    suplentes.addAll(lista_jugadores_puede_jugar);
                    suplentes.addAll(lista_jugadores_lesion_sancion);

                }

                // Substitutes get slots from 11 upward in list order; with 7 substitutes they take
                // 11 to 17.
                id_alineacion = 11;

                for (int m = 0; m < suplentes.size(); m++) {

                    suplentes.get(m).id_alineacion = id_alineacion;
                    id_alineacion = id_alineacion + 1;

                }



                // Starters first, then substitutes; this list is written in the batches below.
                lista_jugadores_completa.addAll(titulares);
                lista_jugadores_completa.addAll(suplentes);

            } else {

                // For a user team, the order returned by plantilla_ordenada becomes slots 0, 1, 2
                // and so on, and these are saved at once for this team only.
                lista_jugadores = GlobalMethods.getInstance(context).jugadorDB.plantilla_ordenada(equipoActual.id_eq_global, 0, 0);

                lista_id_jugadores = new ArrayList<>();

                for (int m = 0; m < lista_jugadores.size(); m++) {

                    jugadorActual = lista_jugadores.get(m);
                    jugadorActual.id_alineacion = m;
                    lista_id_jugadores.add(jugadorActual);

                }

                GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_id_jugadores);

            }


            // Lineups are saved in batches of 100 teams
            if (contador == 100) {

                System.currentTimeMillis();

                // Writes the computer-team players of the last 100 teams and resets the count, so
                // at most one batch is held in memory between saves.
                GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_jugadores_completa);

                lista_jugadores_completa.clear();
                contador = 0;

            }

        }

        // Saves the remainder when the team count is not a multiple of 100; for example, 250 teams
        // leave 50 teams to save here.
        if (!lista_jugadores_completa.isEmpty()) {

            GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_jugadores_completa);

            lista_jugadores_completa.clear();

        }


        // Runs only after every slot of every team has been saved.
        GlobalMethods.getInstance(context).equipoDB.actualiza_medias_reales_para_competicion(competicion);


        GlobalMethods.getInstance(context).equipoDB.actualiza_medias_estaticas();
    }


    /**
     * Keeps players who can play in the competition: no injury, no red card, fewer than 5 yellow
     * cards, no double yellow, and not a goalkeeper. competicion 2 reads the *_champions counters,
     * and any other value reads the league ones. Input order is kept.
     */
    private static List<Jugador> filtra_lista_por_puede_jugar(List<Jugador> lista_jugadores, int competicion) {

        List<Jugador> lista_disponibles = new ArrayList<>();
        Jugador jugadorActual = null;

        for (int n = 0; n < lista_jugadores.size(); n++) {

            jugadorActual = lista_jugadores.get(n);

            if (competicion == 2) {


                if (jugadorActual.lesion == 0) {


                    if (jugadorActual.roja_champions == 0) {


                        if (jugadorActual.amarilla_champions < 5) {


                            if (jugadorActual.doble_amarilla_champions == 0) {


                                if (jugadorActual.posicion != 0) {

                                    lista_disponibles.add(jugadorActual);

                                }
                            }
                        }
                    }
                }

            } else {

                if (jugadorActual.lesion == 0) {


                    if (jugadorActual.roja == 0) {


                        if (jugadorActual.amarilla < 5) {


                            if (jugadorActual.doble_amarilla == 0) {


                                if (jugadorActual.posicion != 0) {

                                    lista_disponibles.add(jugadorActual);

                                }
                            }
                        }
                    }
                }
            }
        }
        return lista_disponibles;
    }


    /**
     * Adds a player as soon as one of the checks of filtra_lista_por_puede_jugar fails. Every
     * goalkeeper lands here, and a player whose counters are zero or positive lands in exactly one
     * of the two lists. Input order is kept.
     */
    private static List<Jugador> filtra_lista_por_lesionados_o_sancionados(List<Jugador> lista_jugadores, int competicion) {

        List<Jugador> lista_lesionados_sancionados = new ArrayList<>();
        Jugador jugadorActual = null;

        for (int n = 0; n < lista_jugadores.size(); n++) {

            jugadorActual = lista_jugadores.get(n);

            if (competicion == 2) {


                if (jugadorActual.lesion > 0) {

                    lista_lesionados_sancionados.add(jugadorActual);

                } else {

                    if (jugadorActual.roja_champions > 0) {

                        lista_lesionados_sancionados.add(jugadorActual);

                    } else {

                        if (jugadorActual.amarilla_champions >= 5) {

                            lista_lesionados_sancionados.add(jugadorActual);

                        } else {

                            if (jugadorActual.doble_amarilla_champions > 0) {

                                lista_lesionados_sancionados.add(jugadorActual);

                            } else {


                                if (jugadorActual.posicion == 0) {

                                    lista_lesionados_sancionados.add(jugadorActual);

                                }
                            }
                        }
                    }
                }
            } else {


                if (jugadorActual.lesion > 0) {

                    lista_lesionados_sancionados.add(jugadorActual);

                } else {

                    if (jugadorActual.roja > 0) {

                        lista_lesionados_sancionados.add(jugadorActual);

                    } else {

                        if (jugadorActual.amarilla >= 5) {

                            lista_lesionados_sancionados.add(jugadorActual);

                        } else {

                            if (jugadorActual.doble_amarilla > 0) {

                                lista_lesionados_sancionados.add(jugadorActual);

                            } else {


                                if (jugadorActual.posicion == 0) {

                                    lista_lesionados_sancionados.add(jugadorActual);

                                }
                            }
                        }
                    }
                }
            }
        }
        return lista_lesionados_sancionados;
    }


    /**
     * Returns the players whose posicion equals id_posicion in input order, or an empty list when
     * none match.
     */
    private static List<Jugador> filtra_lista_por_demarcacion(List<Jugador> lista_jugadores, int id_posicion) {

        List<Jugador> lista_jugadores_demarcacion = new ArrayList<>();
        Jugador jugadorActual = null;

        for (int n = 0; n < lista_jugadores.size(); n++) {

            jugadorActual = lista_jugadores.get(n);

            if (jugadorActual.posicion == id_posicion) {

                lista_jugadores_demarcacion.add(jugadorActual);

            }
        }
        return lista_jugadores_demarcacion;
    }


    /**
     * Finds the index in lista_jugadores of the player for lineup slot id_alineacion (1 to 10), or
     * -1 when no player is found. Each code in a player's comma-separated lista_posiciones maps to
     * a rectangle on the field. A player fits when the team's tactic point for the slot lies
     * strictly inside one of his rectangles and he can play in the competition. The first fitting
     * player with enough energy wins; otherwise the result is the most recent medium-energy match,
     * unless a later match fell below the minimum.
     */
    private static int buscar_jugador_en_posicion_concreta(int id_alineacion, Equipo equipoActual, List<Jugador> lista_jugadores, int competicion, Random random) {

        int posicion_x = 0, posicion_x1 = 0, posicion_y = 0, posicion_y1 = 0;
        float tactica_x = 0, tactica_y = 0;
        int id_jugador_energia = -1, id_jugador_final = -1;

        // Tactic coordinates of the lineup slot
        switch (id_alineacion) {

            // Slot n reads the tactica_(n+1) coordinates; slot 0 and values above 10 leave the
            // point at 0, 0.
            case 1:

                tactica_x = equipoActual.tactica_2_x;
                tactica_y = equipoActual.tactica_2_y;
                break;

            case 2:

                tactica_x = equipoActual.tactica_3_x;
                tactica_y = equipoActual.tactica_3_y;
                break;

            case 3:

                tactica_x = equipoActual.tactica_4_x;
                tactica_y = equipoActual.tactica_4_y;
                break;

            case 4:

                tactica_x = equipoActual.tactica_5_x;
                tactica_y = equipoActual.tactica_5_y;
                break;

            case 5:

                tactica_x = equipoActual.tactica_6_x;
                tactica_y = equipoActual.tactica_6_y;
                break;

            case 6:

                tactica_x = equipoActual.tactica_7_x;
                tactica_y = equipoActual.tactica_7_y;
                break;

            case 7:

                tactica_x = equipoActual.tactica_8_x;
                tactica_y = equipoActual.tactica_8_y;
                break;

            case 8:

                tactica_x = equipoActual.tactica_9_x;
                tactica_y = equipoActual.tactica_9_y;
                break;

            case 9:

                tactica_x = equipoActual.tactica_10_x;
                tactica_y = equipoActual.tactica_10_y;
                break;

            case 10:

                tactica_x = equipoActual.tactica_11_x;
                tactica_y = equipoActual.tactica_11_y;
                break;
        }

        Jugador jugadorActual;
        String[] cadena_separada;


        // Once id_jugador_final is set, the remaining players are skipped, so the earliest fitting
        // player with enough energy wins.
        for (int n = 0; n < lista_jugadores.size(); n++) {

            if (id_jugador_final == -1) {

                jugadorActual = lista_jugadores.get(n);

                cadena_separada = jugadorActual.lista_posiciones.split(",");

                for (int p = 0; p < cadena_separada.length && id_jugador_final == -1; p++) {

                    posicion_x = 0;
                    posicion_x1 = 0;
                    posicion_y = 0;
                    posicion_y1 = 0;

                    // Codes are trimmed before parsing, so spaces around the commas are accepted;
                    // a non-numeric code throws NumberFormatException.
                    int id_posicion = Integer.parseInt(cadena_separada[p].trim());

                    // Field area covered by each preferred position
                    switch (id_posicion) {

                        // A code missing from this switch keeps the 0..0 box, which no point can
                        // lie strictly inside.
                        case 2:

                            posicion_x = 0;
                            posicion_x1 = 90;
                            posicion_y = 125;
                            posicion_y1 = 180;
                            break;

                        case 3:

                            posicion_x = 0;
                            posicion_x1 = 90;
                            posicion_y = 0;
                            posicion_y1 = 55;
                            break;

                        case 4:

                            posicion_x = 0;
                            posicion_x1 = 90;
                            posicion_y = 60;
                            posicion_y1 = 120;
                            break;

                        case 5:

                            posicion_x = 0;
                            posicion_x1 = 90;
                            posicion_y = 37;
                            posicion_y1 = 90;
                            break;

                        case 6:

                            posicion_x = 0;
                            posicion_x1 = 90;
                            posicion_y = 90;
                            posicion_y1 = 143;
                            break;

                        case 7:

                            posicion_x = 60;
                            posicion_x1 = 120;
                            posicion_y = 60;
                            posicion_y1 = 120;
                            break;

                        case 8:

                            posicion_x = 90;
                            posicion_x1 = 180;
                            posicion_y = 120;
                            posicion_y1 = 180;
                            break;

                        case 9:

                            posicion_x = 90;
                            posicion_x1 = 180;
                            posicion_y = 90;
                            posicion_y1 = 130;
                            break;

                        case 10:

                            posicion_x = 90;
                            posicion_x1 = 180;
                            posicion_y = 50;
                            posicion_y1 = 90;
                            break;

                        case 11:

                            posicion_x = 90;
                            posicion_x1 = 180;
                            posicion_y = 50;
                            posicion_y1 = 130;
                            break;

                        case 12:

                            posicion_x = 90;
                            posicion_x1 = 180;
                            posicion_y = 0;
                            posicion_y1 = 60;
                            break;

                        case 13:

                            posicion_x = 135;
                            posicion_x1 = 200;
                            posicion_y = 90;
                            posicion_y1 = 140;
                            break;

                        case 14:

                            posicion_x = 135;
                            posicion_x1 = 200;
                            posicion_y = 40;
                            posicion_y1 = 90;
                            break;

                        case 15:

                            posicion_x = 135;
                            posicion_x1 = 200;
                            posicion_y = 40;
                            posicion_y1 = 140;
                            break;

                        case 16:

                            posicion_x = 180;
                            posicion_x1 = 270;
                            posicion_y = 90;
                            posicion_y1 = 180;
                            break;

                        case 17:

                            posicion_x = 180;
                            posicion_x1 = 270;
                            posicion_y = 40;
                            posicion_y1 = 140;
                            break;

                        case 18:

                            posicion_x = 180;
                            posicion_x1 = 270;
                            posicion_y = 0;
                            posicion_y1 = 90;
                            break;
                    }

                    if (id_alineacion != 0) {

                        // The bounds are strict, so a point on an edge fits neither neighbouring
                        // box. Example: tactic point (40, 150) fits code 2 (x 0 to 90, y 125 to
                        // 180) but not code 6, whose y range ends at 143.
                        if (tactica_x > posicion_x) {

                            if (tactica_x < posicion_x1) {

                                if (tactica_y > posicion_y) {

                                    if (tactica_y < posicion_y1) {


                                        // Same fitness checks as filtra_lista_por_puede_jugar
                                        // without the goalkeeper test; competicion 2 uses the
                                        // *_champions counters.
                                        int noJuega = 1;
                                        if (competicion == 2) {

                                            if (jugadorActual.lesion == 0) {


                                                if (jugadorActual.roja_champions == 0) {


                                                    if (jugadorActual.amarilla_champions < 5) {


                                                        if (jugadorActual.doble_amarilla_champions == 0) {

                                                            noJuega = 0;

                                                        }
                                                    }
                                                }
                                            }

                                        } else {

                                            if (jugadorActual.lesion == 0) {


                                                if (jugadorActual.roja == 0) {


                                                    if (jugadorActual.amarilla < 5) {


                                                        if (jugadorActual.doble_amarilla == 0) {

                                                            noJuega = 0;

                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (noJuega == 0) {


                                            // Both thresholds are drawn again for each fitting
                                            // code: valor_energia from 50 to 80 and
                                            // valor_energia_min from 20 to 30.
                                            int valor_energia = random.nextInt(31) + 50;

                                            int valor_energia_min = random.nextInt(11) + 20;

                                            // Medium energy is kept as a fallback, enough energy ends the search
                                            if (jugadorActual.energia < valor_energia && jugadorActual.energia > valor_energia_min) {

                                                // Example with thresholds 70 and 25: energy 40
                                                // becomes the fallback and the search goes on;
                                                // energy 75, or exactly 25, ends the search; energy
                                                // 15 clears both results.
                                                id_jugador_energia = n;
                                                id_jugador_final = -1;

                                            } else {

                                                if (jugadorActual.energia >= valor_energia_min) {

                                                    id_jugador_final = n;

                                                } else {

                                                    // A fitting player below the minimum also drops any
                                                    // fallback found earlier.
                                                    id_jugador_final = -1;
                                                    id_jugador_energia = -1;

                                                }
                                            }

                                            // Set on every fit player whose code matched, whether
                                            // or not that player ends up chosen.
                                            jugadorActual.pos_preferida = id_posicion;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The fallback is returned only when no fitting player reached the energy threshold.
        if (id_jugador_energia != -1 && id_jugador_final == -1) {

            return id_jugador_energia;

        } else {

            return id_jugador_final;

        }
    }


    /**
     * Applies the same lineup rules as revisaEquipos to the single team id_equipo_global and saves
     * the slots in one write at the end. Unlike revisaEquipos, it does not refresh team averages.
     */
    public static void revisaUnEquipo(Context context, int id_equipo_global,  int id_competicion, Random random) {

        Equipo equipoActual;
        Jugador jugadorActual;
        List<Jugador> lista_jugadores, titulares, suplentes, lista_suplentes, lista_id_jugadores = new ArrayList<>(), lista_jugadores_completa = new ArrayList<>();
        int id_jugador, num_medios, num_delanteros, num_defensas, id_alineacion;

        // datosEquipo supplies the formation counts and tactic coordinates for this one team.
        equipoActual = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_equipo_global);
        titulares = new ArrayList<>();
        suplentes = new ArrayList<>();


        // A user team keeps its squad order as slots; a computer team goes through the full
        // selection below.
        if (!GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_array().contains(id_equipo_global)) {

            num_delanteros = equipoActual.devuelve_num_delanteros_titulares();
            num_medios = equipoActual.devuelve_num_medios_titulares();
            num_defensas = equipoActual.devuelve_num_defensas_titulares();


            lista_jugadores = GlobalMethods.getInstance(context).jugadorDB.lista_jugadores_ordenados_equipo(equipoActual.id_eq_global);


            lista_suplentes = new ArrayList<>();

            // posicion 0 fills the goalkeeper slot, as in revisaEquipos.
            lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 0));

            if (lista_suplentes.size() >= 1) {


                jugadorActual = lista_suplentes.get(0);


                // The threshold is drawn from 50 to 60 inclusive; below it, the first goalkeeper
                // gives way to the second whenever a second exists.
                int valor = random.nextInt(11) + 50;

                id_jugador = 0;


                // A tired first goalkeeper gives way to the second one
                if (lista_suplentes.size() > 1) {

                    if (jugadorActual.energia < valor) {


                        jugadorActual = lista_suplentes.get(1);
                        id_jugador = 1;
                    }
                }

                jugadorActual.id_alineacion = 0;
                jugadorActual.descolocado = 0;
                titulares.add(jugadorActual);
                lista_suplentes.remove(id_jugador);

                suplentes.addAll(lista_suplentes);

            }

            lista_suplentes.clear();

            // Slots run on from 1 through defenders, midfielders and forwards, and skipped slots
            // are left empty for the fill step.
            id_alineacion = 1;

            lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 1));

            for (int m = 0; m < num_defensas; m++) {

                if (lista_suplentes.size() >= 1) {


                    id_jugador = buscar_jugador_en_posicion_concreta(id_alineacion, equipoActual, lista_suplentes, 0, random);

                    if (id_jugador != -1) {

                        jugadorActual = lista_suplentes.get(id_jugador);
                        jugadorActual.id_alineacion = id_alineacion;
                        id_alineacion = id_alineacion + 1;
                        jugadorActual.descolocado = 0;
                        titulares.add(jugadorActual);
                        lista_suplentes.remove(id_jugador);

                    } else {

                        id_alineacion = id_alineacion + 1;

                    }

                } else {

                    id_alineacion = id_alineacion + 1;

                }
            }

            // Unused defenders become substitutes before the list is reused for midfielders.
            suplentes.addAll(lista_suplentes);

            lista_suplentes.clear();

            lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 2));

            for (int m = 0; m < num_medios; m++) {

                if (lista_suplentes.size() >= 1) {


                    id_jugador = buscar_jugador_en_posicion_concreta(id_alineacion, equipoActual, lista_suplentes, 0, random);

                    if (id_jugador != -1) {

                        jugadorActual = lista_suplentes.get(id_jugador);
                        jugadorActual.id_alineacion = id_alineacion;
                        id_alineacion = id_alineacion + 1;
                        jugadorActual.descolocado = 0;
                        titulares.add(jugadorActual);
                        lista_suplentes.remove(id_jugador);

                    } else {

                        id_alineacion = id_alineacion + 1;

                    }

                } else {

                    id_alineacion = id_alineacion + 1;

                }
            }

            suplentes.addAll(lista_suplentes);

            lista_suplentes.clear();

            lista_suplentes.addAll(filtra_lista_por_demarcacion(lista_jugadores, 3));

            for (int m = 0; m < num_delanteros; m++) {

                if (lista_suplentes.size() >= 1) {


                    id_jugador = buscar_jugador_en_posicion_concreta(id_alineacion, equipoActual, lista_suplentes, 0, random);

                    if (id_jugador != -1) {

                        jugadorActual = lista_suplentes.get(id_jugador);
                        jugadorActual.id_alineacion = id_alineacion;
                        id_alineacion = id_alineacion + 1;
                        jugadorActual.descolocado = 0;
                        titulares.add(jugadorActual);
                        lista_suplentes.remove(id_jugador);

                    } else {

                        id_alineacion = id_alineacion + 1;

                    }

                } else {

                    id_alineacion = id_alineacion + 1;

                }
            }

            suplentes.addAll(lista_suplentes);

            lista_suplentes.clear();


            // Fill the empty lineup slots with out-of-position players
            if (titulares.size() < 11) {


                // Reached only when a slot is empty; fit substitutes and injured, suspended or
                // goalkeeper substitutes are split as in revisaEquipos.
                List<Jugador> lista_jugadores_puede_jugar = new ArrayList<>();
                List<Jugador> lista_jugadores_lesion_sancion = new ArrayList<>();

                lista_jugadores_puede_jugar.addAll(filtra_lista_por_puede_jugar(suplentes, id_competicion));


                // Ascending by media_efectiva, so the lowest effective average is tried first.
                Collections.sort(lista_jugadores_puede_jugar, new Comparator<Jugador>() {
                    public int compare(Jugador emp1, Jugador emp2) {
                        return Integer.valueOf(emp1.media_efectiva).compareTo(emp2.media_efectiva);
                    }
                });

                lista_jugadores_lesion_sancion.addAll(filtra_lista_por_lesionados_o_sancionados(suplentes, id_competicion));


                Collections.sort(lista_jugadores_lesion_sancion, new Comparator<Jugador>() {
                    public int compare(Jugador emp1, Jugador emp2) {
                        return Integer.valueOf(emp1.media_efectiva).compareTo(emp2.media_efectiva);
                    }
                });


                // titulares stays sorted by slot, so a mismatch at index m marks slot m as empty
                // and the filler is inserted there.
                for (int m = 0; m <= 10; m++) {

                    jugadorActual = null;

                    if (m < titulares.size()) {

                        jugadorActual = titulares.get(m);

                    }

                    if (jugadorActual == null || jugadorActual.id_alineacion != m) {



                        if (lista_jugadores_puede_jugar.size() > 0) {

                            jugadorActual = lista_jugadores_puede_jugar.get(0);


                            // The threshold is drawn from 60 to 70 inclusive; the search for a
                            // fresher player runs only when fit substitutes outnumber the empty
                            // slots left.
                            int valor = random.nextInt(11) + 60;

                            id_jugador = 0;


                            if (lista_jugadores_puede_jugar.size() > 1 && lista_jugadores_puede_jugar.size() > 11 - titulares.size()) {

                                for (int n = 1; n < lista_jugadores_puede_jugar.size() && jugadorActual.energia < valor; n++) {

                                    jugadorActual = lista_jugadores_puede_jugar.get(n);
                                    id_jugador = n;

                                }

                            }


                            jugadorActual.descolocado = 1;
                            jugadorActual.id_alineacion = m;
                            titulares.add(m, jugadorActual);
                            lista_jugadores_puede_jugar.remove(id_jugador);

                        } else {

                            // Taken when no fit substitute is left; get(0) requires at least one
                            // injured, suspended or goalkeeper substitute.
                            jugadorActual = lista_jugadores_lesion_sancion.get(0);
                            jugadorActual.descolocado = 1;
                            jugadorActual.id_alineacion = m;
                            titulares.add(m, jugadorActual);
                            lista_jugadores_lesion_sancion.remove(0);

                        }

                    }

                }

                // Fit substitutes come first, then the others, each group in ascending
                // media_efectiva order.
                suplentes.clear();
                suplentes.addAll(lista_jugadores_puede_jugar);
                suplentes.addAll(lista_jugadores_lesion_sancion);

            }

            // Substitutes take slots from 11 upward in list order.
            id_alineacion = 11;

            for (int m = 0; m < suplentes.size(); m++) {

                suplentes.get(m).id_alineacion = id_alineacion;
                id_alineacion = id_alineacion + 1;

            }



            lista_jugadores_completa.addAll(titulares);
            lista_jugadores_completa.addAll(suplentes);

        } else {

            // The order returned by plantilla_ordenada becomes slots 0, 1, 2 and so on, saved at
            // once.
            lista_jugadores = GlobalMethods.getInstance(context).jugadorDB.plantilla_ordenada(equipoActual.id_eq_global, 0, 0);

            for (int m = 0; m < lista_jugadores.size(); m++) {

                jugadorActual = lista_jugadores.get(m);
                jugadorActual.id_alineacion = m;
                lista_id_jugadores.add(jugadorActual);

            }

            GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_id_jugadores);
        }

        // For a user team, lista_jugadores_completa is empty here, since that branch has already
        // saved its players.
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_jugadores_completa);

    }


}
