/*
 * Exercises the standings, scorers, results and manager screens after one or two simulated
 * matchdays. What each list shows is compared with rows read back through GlobalMethods. db and
 * team reread manager 1's club, and open presses a hub button and follows the started screen.
 * swapSlots rewrites two clubs' slot numbers directly in SQL, so the test can check that lookups
 * use the permanent id.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.widget.ListView;

import com.github.mikephil.charting.data.Entry;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Campeones_temporada;
import com.seltatra.iclubmanager2.dto.ClasificacionDTO;
import com.seltatra.iclubmanager2.dto.EnfrentamientoDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.GoleadoresDTO;
import com.seltatra.iclubmanager2.dto.ListaPartidosDTO;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.Trofeo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.seltatra.iclubmanager2.GameDriver.*;
import static org.junit.Assert.*;

/** Jobs 33-34: standings, scorers, results and the manager's history, from the matchday hub. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void standingsListEachLeagueAndDivisionWithATeamsGraphAndMatches() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Tabla", "Ana");
        playMatchday(hub);
        ActivityClasificacion_ tabla = open(hub, R.id.button_clasificacion, ActivityClasificacion_.class);
        ListView list = tabla.findViewById(R.id.list_view);
        Equipo mine = team(hub);
        // 21 rows: row 0 is a header and rows 1 to 20 hold clubs, which is why club i is later
        // compared with row i + 1.
        assertEquals(21, list.getAdapter().getCount());
        assertEquals(mine.division, ((ClasificacionDTO) list.getAdapter().getItem(1)).equipo.division);

        // Picks a league other than the manager's own, league two when the club plays in league
        // three and league three otherwise, and then the first division segment.
        press(tabla, mine.liga == 3 ? R.id.button_liga_two : R.id.button_liga_three);
        tabla.findViewById(R.id.segmented_division_b_one).performClick();
        idle();
        List<Equipo> clubs = db(hub).equipoDB.lista_equipos_por_puntos(1, mine.liga == 3 ? 2 : 3);
        for (int i = 0; i < clubs.size(); i++) {
            assertEquals(clubs.get(i).id_eq_global, ((ClasificacionDTO) list.getAdapter().getItem(i + 1)).equipo.id_eq_global);
        }
        Equipo leader = clubs.get(0);
        assertEquals(leader.nombre, text(tabla, R.id.leader_team_name));

        // Tapping the leader's row opens its standings graph. After one matchday it has one point,
        // at position 1, and the average text shows the leader's media_real.
        tapRow(list, 1);
        ActivityGraficaClasificacion_ grafica = follow(tabla, ActivityGraficaClasificacion_.class);
        List<Entry> positions = chartSeries(grafica).get(0).getYVals();
        assertEquals(1, positions.size());
        assertEquals(1f, positions.get(0).getVal(), 0f);
        assertEquals(Integer.toString(leader.media_real), text(grafica, R.id.average_text));

        // The pg cell opens the leader's won matches, as many rows as partidos_ganados. The pj
        // cell opens its played matches: one after one matchday, with the leader at home or away.
        list.getAdapter().getView(1, null, list).findViewById(R.id.pg).performClick();
        idle();
        ActivityListaPartidosEquipo_ won = follow(tabla, ActivityListaPartidosEquipo_.class);
        assertEquals(leader.partidos_ganados, ((ListView) won.findViewById(R.id.list_view)).getAdapter().getCount());
        list.getAdapter().getView(1, null, list).findViewById(R.id.pj).performClick();
        idle();
        ActivityListaPartidosEquipo_ played = follow(tabla, ActivityListaPartidosEquipo_.class);
        ListView matches = played.findViewById(R.id.list_view);
        assertEquals(1, matches.getAdapter().getCount());
        ListaPartidosDTO match = (ListaPartidosDTO) matches.getAdapter().getItem(0);
        assertTrue(match.resultadoDTO.equipoCasa.id_eq_global == leader.id_eq_global
                || match.resultadoDTO.equipoFuera.id_eq_global == leader.id_eq_global);
    }

    @Test
    public void scorersResultsAndTheManagersHistoryTrophiesAndChampions() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Datos", "Ana");
        playMatchday(hub);
        playMatchday(hub); // the Champions groups are drawn after matchday 2
        Equipo mine = team(hub);

        ActivityGoleadores_ goleadores = open(hub, R.id.button_goleadores, ActivityGoleadores_.class);
        ListView scorers = goleadores.findViewById(R.id.list_view);
        // Row 1 holds the first scorer, who must have scored. Dialog item 1 on his row adds him to
        // manager 1's watchlist.
        GoleadoresDTO top = (GoleadoresDTO) scorers.getAdapter().getItem(1);
        assertTrue(top.goleador.goles > 0);
        tapRow(scorers, 1);
        pickDialogItem(1);
        assertTrue(db(hub).seguimientoDB.datosSeguimiento(1).stream().anyMatch(s -> s.id_jugador == top.goleador.id_jugador));
        press(goleadores, R.id.button_choose_competition);
        // Competition item 8 selects the competition named by datosGeneral().champions, and the
        // button then shows that name.
        pickDialogItem(8);
        assertEquals(db(hub).generalDB.datosGeneral().champions, text(goleadores, R.id.button_choose_competition));

        ActivityResultados_ resultados = open(hub, R.id.button_resultado, ActivityResultados_.class);
        String match = resultados.getString(R.string.match);
        ListView fixtures = resultados.findViewById(R.id.list_view);
        // After two matchdays the results open on match 3. One step back shows match 2 with ten
        // fixtures, and item 0 of the match dialog jumps to match 1.
        assertEquals(match + " 3", text(resultados, R.id.select_match));
        press(resultados, R.id.previous_match);
        assertEquals(match + " 2", text(resultados, R.id.select_match));
        assertEquals(10, fixtures.getAdapter().getCount());
        EnfrentamientoDTO played = (EnfrentamientoDTO) fixtures.getAdapter().getItem(0);
        assertEquals(2, played.resultadoDTO.jornada);
        press(resultados, R.id.select_match);
        pickDialogItem(0);
        assertEquals(match + " 1", text(resultados, R.id.select_match));

        press(resultados, R.id.button_choose_competition);
        pickDialogItem(8);
        // The club in the first fixture is taken before the slots change.
        Equipo first = ((EnfrentamientoDTO) fixtures.getAdapter().getItem(0)).resultadoClasificacionDTO.equipo;
        // After a season a club's slot (id_equipo) is no longer its permanent id: so it is here for two clubs.
        swapSlots(hub, first, mine);
        // Reloading after the swap must still show the same club by its id_eq_global. Its
        // won-matches screen must receive that id, with carga_tipo_partidos 1000 and competicion
        // 2.
        press(resultados, R.id.button_choose_competition);
        pickDialogItem(8);
        assertEquals(first.id_eq_global, ((EnfrentamientoDTO) fixtures.getAdapter().getItem(0)).resultadoClasificacionDTO.equipo.id_eq_global);
        fixtures.getAdapter().getView(0, null, fixtures).findViewById(R.id.pg).performClick();
        idle();
        ActivityListaPartidosEquipo_ won = follow(resultados, ActivityListaPartidosEquipo_.class);
        assertEquals(first.id_eq_global, won.id_equipo);
        assertEquals(1000, won.carga_tipo_partidos);
        assertEquals(2, won.competicion);

        // Trophies and champions are written at the end of a season: one of each is made here.
        Trofeo trofeo = new Trofeo(0, 1, mine.nombre, 8, 0);
        db(hub).trofeoDB.inserta_trofeo_nuevo(trofeo, 1);
        Campeones_temporada campeones = new Campeones_temporada(0, 1, "Club 1", "Club 2", 1, 2, "Goleador", "Portero",
                1, 2, "Club 1", "Club 2", 30, 0.5f, 0, 0, 0);
        db(hub).campeonesDB.inserta_campeones_nuevo(campeones, 0);
        ActivityManager_ manager = open(hub, R.id.button_manager, ActivityManager_.class);
        assertEquals("Ana", text(manager, R.id.manager_name_text));
        // The manager's list holds one row more than the history entries.
        assertEquals(1 + db(hub).historialDB.datosHistorial(1).size(), ((ListView) manager.findViewById(R.id.list_view)).getAdapter().getCount());
        press(manager, R.id.trophies_button);
        ActivitySalaTrofeos_ trofeos = follow(manager, ActivitySalaTrofeos_.class);
        assertEquals(1, ((ListView) trofeos.findViewById(R.id.list_view)).getAdapter().getCount());
        press(manager, R.id.champions_button);
        ActivityCampeones_ campeonesScreen = follow(manager, ActivityCampeones_.class);
        ListView champions = campeonesScreen.findViewById(R.id.list_view);
        // The champions screen lists two rows in all, and choosing league two leaves one.
        assertEquals(2, champions.getAdapter().getCount());
        press(campeonesScreen, R.id.button_liga_two);
        assertEquals(1, champions.getAdapter().getCount());
    }

    private static GlobalMethods db(Activity a) {
        return GlobalMethods.getInstance(a.getBaseContext());
    }

    private static Equipo team(Activity a) {
        Manager manager = db(a).managerDB.datosManager(1);
        return db(a).equipoDB.datosEquipo(manager.id_equipo_global);
    }

    private static <T extends Activity> T open(ActivityJornada_ hub, int button, Class<T> screen) {
        press(hub, button);
        return follow(hub, screen);
    }

    /**
     * Swaps two clubs' id_equipo in one statement. The CASE gives the row with one's permanent id
     * the other's slot, and the other row one's slot. For example, one (id 5, slot 7) and other
     * (id 9, slot 3) end with slots 3 and 7. Both slots come from the objects passed in, so these
     * must match what is stored.
     */
    private static void swapSlots(Activity a, Equipo one, Equipo other) {
        DbHelperiClub.getInstance(a.getBaseContext()).getWritableDatabase().execSQL(
                "UPDATE Equipos SET id_equipo = CASE _id WHEN ? THEN ? ELSE ? END WHERE _id IN (?, ?)",
                new Object[]{one.id_eq_global, other.id_equipo, one.id_equipo, one.id_eq_global, other.id_eq_global});
    }
}
