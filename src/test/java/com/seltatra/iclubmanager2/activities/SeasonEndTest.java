/*
 * Plays the end of a two-manager game's first season through the UI and checks each screen against
 * the database. The test creates a game and leaves it, then edits the saved copy with
 * lastMatchdayIsNext so matchday 38 comes next with a fixed table and both cups at their finals.
 * It loads that copy, plays the matchday for each manager, then walks the final table, the
 * champions screen and the team offers. lastMatchdayIsNext also fills ids with each league,
 * division and position slot's _id, so clubs can be followed after the rollover renumbers them.
 * The static helpers read one value from a view or from the first row of a query.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.NuevaPartidaDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ending a season: the last matchday, the final table, the champions, the rollover and the new club. */
@RunWith(RobolectricTestRunner.class)
public class SeasonEndTest {

    @Test
    public void lastMatchdayLeadsThroughTheFinalTableToSeasonTwo() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Final", "Ana", "Bea");
        // The name without ".db" so that "_guardada.db" can be added to it.
        String game = DbHelperiClub.DB_NAME.replace(".db", "");

        // Leave the game, make its saved copy reach the last matchday, and load it again.
        GameDriver.press(hub, R.id.boton_salir);
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        SQLiteDatabase saved = SQLiteDatabase.openDatabase(new File(DbHelperiClub.DB_PATH, game + "_guardada.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The saved copy is edited and then loaded, so the hub starts at matchday 38, as the
        // assertion below checks.
        lastMatchdayIsNext(saved);
        saved.close();
        GameDriver.press(menu, R.id.boton_cargar_partida);
        Activity cargar = GameDriver.follow(menu, ActivityCargarPartida_.class);
        GameDriver.tapRow((ListView) cargar.findViewById(R.id.list_view), 0);
        GameDriver.pickDialogItem(0);
        hub = GameDriver.follow(cargar, ActivityJornada_.class);
        assertEquals(38, hub.indiceJornada);
        // A direct handle on the loaded game, used to check what the screens show.
        SQLiteDatabase sql = DbHelperiClub.getInstance(hub).getWritableDatabase();

        // Each manager plays matchday 38 in turn.
        for (int turn = 1; turn <= 2; turn++) {
            GameDriver.press(hub, R.id.boton_jugar);
            // peek leaves the intent queued for follow. The match screen is followed only when
            // pressing play actually started it.
            Intent started = shadowOf(hub).peekNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(ActivityJugar_.class.getName())) {
                GameDriver.follow(hub, ActivityJugar_.class);
            }
        }
        // Both turns were played, so the matchday has moved on from 38 to 39.
        assertEquals(39, general().indice_jornada);

        // The final table: Continue is the only way on.
        ActivityClasificacion_ table = GameDriver.follow(hub, ActivityClasificacion_.class);
        assertEquals(1, table.fin_temporada);
        // A club's card from the final table: its last result is its matchday-38 match.
        GameDriver.tapRow((ListView) table.findViewById(R.id.list_view), 1);
        ActivityGraficaClasificacion_ card = GameDriver.follow(table, ActivityGraficaClasificacion_.class);
        // The query builds "home goals - goals away" for the matchday-38 fixture in which the
        // card's club, matched by _id, played on either side. It is compared with the three views
        // joined by spaces.
        assertEquals(text(sql, "SELECT h.nombre || ' ' || c.resul1 || ' - ' || c.resul2 || ' ' || a.nombre FROM Calendario c JOIN Equipos h ON h.id_equipo = c.id_eq_casa"
                + " JOIN Equipos a ON a.id_equipo = c.id_eq_fuera JOIN Equipos t ON t.id_equipo IN (c.id_eq_casa, c.id_eq_fuera) WHERE c.id_jornada = 38 AND t._id = ?", card.equipo.id_eq_global),
                text(card, R.id.last_home_text) + " " + text(card, R.id.last_result_text) + " " + text(card, R.id.last_away_text));
        // Back is ignored and there is no close item, so Continue is the only way forward.
        table.onBackPressed();
        assertFalse(table.isFinishing());
        assertNull(GameDriver.menuItem(table, R.id.close_button));
        GameDriver.menuItem(table, R.id.continue_button).performClick();
        GameDriver.idle();

        // The champions of the league of the manager who played last, and each manager's verdict.
        ActivityPantallaCampeon_ champions = GameDriver.follow(table, ActivityPantallaCampeon_.class);
        int liga = champions.miequipo.liga;
        // Made again by the system, the screen records the season's champions only once.
        String records = "SELECT count(*) FROM Campeones_" + (liga - 1) + " WHERE temporada = ?";
        int recorded = number(sql, records, 1);
        champions = GameDriver.recreate(champions);
        assertEquals(recorded, number(sql, records, 1));
        // With points set by slot, club 1 of the league tops the table. Club 5 won the cup final,
        // 2-1 over club 6.
        assertEquals(text(sql, "SELECT nombre FROM Equipos WHERE id_equipo = ?", 1 + (liga - 1) * 100), text(champions, R.id.equipo_league_name));
        assertEquals(text(sql, "SELECT nombre FROM Equipos WHERE id_equipo = ?", 5 + (liga - 1) * 100), text(champions, R.id.equipo_cup_name));
        String[] verdicts = new String[3];
        int[] clubs = new int[3];
        // The screen shows one manager at a time and next_button moves to the next one. The arrays
        // are indexed by manager number, and index 0 is unused.
        for (int m = 1; m <= 2; m++) {
            int team = clubs[m] = GlobalMethods.getInstance(hub).managerDB.datosManager(m).id_equipo_global;
            assertEquals(m == 1 ? "Ana" : "Bea", text(champions, R.id.select_manager));
            assertEquals(text(sql, "SELECT nombre FROM Equipos WHERE _id = ?", team), text(champions, R.id.mi_equipo_label));
            // Points fall with id_equipo, so the position is that number's place within its block
            // of 20. For example, id_equipo 47 gives (46 % 20) + 1 = 7.
            int position = (number(sql, "SELECT id_equipo FROM Equipos WHERE _id = ?", team) - 1) % 20 + 1;
            assertTrue(text(champions, R.id.posicion_label).endsWith(" " + position));
            boolean reason = champions.findViewById(R.id.sin_dinero_label).getVisibility() == View.VISIBLE;
            // When the reason label is visible, the verdict is stored as "verdict / reason", the
            // same form as the expected value built below.
            verdicts[m] = text(champions, R.id.objetivo_cumplido_label) + (reason ? " / " + text(champions, R.id.sin_dinero_label) : "");
            GameDriver.press(champions, R.id.next_button);
        }
        GameDriver.menuItem(champions, R.id.continue_button).performClick();
        GameDriver.idle();

        // The rollover: a new season, the verdicts as shown, and the top three of each lower
        // division up, the bottom three of each upper division down, in each other's places.
        assertEquals(2, general().indice_temporada);
        boolean[] keepsClub = new boolean[3];
        for (int m = 1; m <= 2; m++) {
            int met = number(sql, "SELECT objetivo_cumplido FROM Historial_" + m + " WHERE temporada = ?", 1);
            // The club is kept when the objective was met, or when the code is -1 and the
            // manager's confianza is 3.
            keepsClub[m] = met == 1 || (met == -1 && GlobalMethods.getInstance(hub).managerDB.datosManager(m).confianza == 3);
            // why[met + 3] maps code -3, -2 and -1 to squad management, bankruptcy and table
            // position.
            String[] why = {champions.getString(R.string.bad_management_of_the_squad), champions.getString(R.string.bankruptcy), champions.getString(R.string.bad_position_in_table)};
            assertEquals(met == 1 ? champions.getString(R.string.goal_accomplished)
                    : champions.getString(R.string.goal_not_accomplished) + " / " + why[met + 3], verdicts[m]);
        }
        for (int l = 0; l < 4; l++) {
            for (int d = 1; d <= 5; d++) {
                for (int p = 1; p <= 20; p++) {
                    // For example, division 2 position 2 moves to division 1 position 19, and
                    // division 1 position 19 moves to division 2 position 2. The expected
                    // id_equipo is then position + (division - 1) * 20 + league * 100, so league
                    // 1, division 2, position 1 gives 21.
                    int division = d, position = p;
                    if (p <= 3 && d > 1) { division = d - 1; position = 17 + p; }
                    if (p >= 18 && d < 5) { division = d + 1; position = p - 17; }
                    String what = "league " + (l + 1) + " division " + d + " position " + p;
                    assertEquals(what, division, number(sql, "SELECT division FROM Equipos WHERE _id = ?", ids[l][d - 1][p - 1]));
                    assertEquals(what, position + (division - 1) * 20 + l * 100, number(sql, "SELECT id_equipo FROM Equipos WHERE _id = ?", ids[l][d - 1][p - 1]));
                }
            }
        }

        // Next season's club, manager by manager: the old club is offered only to a manager who met
        // the objective (or has full confidence); none picked is refused; then the first offer.
        Activity offers = GameDriver.follow(champions, ActivityOfertasEquipo_.class);
        String[] picked = new String[3];
        for (int m = 1; m <= 2; m++) {
            assertEquals(m == 1 ? "Ana" : "Bea", ((AppCompatActivity) offers).getSupportActionBar().getTitle().toString());
            ListView list = offers.findViewById(R.id.list_view_ofertas);
            boolean offered = false;
            // Rows are read from index 1 on, and each one holds a NuevaPartidaDTO whose equipo is
            // the club offered.
            for (int row = 1; row < list.getAdapter().getCount(); row++) {
                offered |= ((NuevaPartidaDTO) list.getAdapter().getItem(row)).equipo.id_eq_global == clubs[m];
            }
            assertEquals(keepsClub[m], offered);
            GameDriver.press(offers, R.id.button_comenzar);
            // Starting with no club picked shows this message, and the manager stays on the screen
            // until it is dismissed.
            assertEquals(offers.getString(R.string.you_must_select_a_team), GameDriver.dialogMessage());
            GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
            // Taps row 1, the first offer, and records the name the screen then shows as picked.
            GameDriver.tapRow(list, 1);
            picked[m] = text(offers, R.id.dato_equipo);
            GameDriver.press(offers, R.id.button_comenzar);
        }
        // Once both managers have picked a club, the offers screen finishes itself.
        assertTrue(offers.isFinishing());

        for (int m = 1; m <= 2; m++) {
            Manager manager = GlobalMethods.getInstance(hub).managerDB.datosManager(m);
            assertEquals(picked[m], text(sql, "SELECT nombre FROM Equipos WHERE _id = ?", manager.id_equipo_global));
            assertEquals(picked[m], text(sql, "SELECT nombre_equipo FROM Historial_" + m + " WHERE temporada = ?", 2));
        }
        assertEquals(2, hub.indiceTemporada);
        assertEquals(1, hub.indiceJornada);
        assertEquals(1, general().indice_jornada);
    }

    /**
     * Indexed [league][division][position], all from 0, and holding each club's _id. It is filled
     * before the rollover so clubs can be found again after their id_equipo changes.
     */
    private int[][][] ids = new int[4][5][20];

    /**
     * Matchday 38 comes next, with a table whose order it cannot change (4 points between
     * neighbours), and both cups played to their finals (the 5th club of each league won its cup,
     * the 1st club of league 1 the Champions), after a season of 37 league and 6 cup matches each
     * with goals for every outfield player.
     */
    private void lastMatchdayIsNext(SQLiteDatabase db) {
        // Turn 1 and no competition in play, so manager 1 plays league matchday 38 next.
        db.execSQL("UPDATE General SET indice_jornada = 38, turno = 1, jugando_competicion = 0");
        db.execSQL("UPDATE Jugadores SET partidos_jugados = 37, goles = posicion, partidos_jugados_copa = 6, goles_copa = posicion");
        // Slot 1 of each block of 20 gets 100 points and slot 20 gets 24. A 4-point gap cannot be
        // closed in one match. copa and copa2 store the comparisons as 1 or 0.
        db.execSQL("UPDATE Equipos SET puntos = 100 - 4 * ((id_equipo - 1) % 20), copa = (id_equipo % 100 = 5), copa2 = (id_equipo = 1)");
        for (int liga = 1; liga <= 4; liga++) {
            // Records each league's final (phase 6) with club 5 beating club 6 2-1, looking both
            // clubs' _id up from their id_equipo.
            db.execSQL("INSERT INTO Copa_" + liga + " (id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, liga)"
                    + " SELECT 6, a._id, b._id, 2, 1, ? FROM Equipos a, Equipos b WHERE a.id_equipo = ? AND b.id_equipo = ?",
                    new Object[]{liga, 5 + (liga - 1) * 100, 6 + (liga - 1) * 100});
        }
        // The Champions final (phase 11) is club 1 of league 1 beating club 1 of league 2, 1-0.
        db.execSQL("INSERT INTO Champions (id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, grupo)"
                + " SELECT 11, a._id, b._id, 1, 0, 0 FROM Equipos a, Equipos b WHERE a.id_equipo = 1 AND b.id_equipo = 101");
        Cursor c = db.rawQuery("SELECT _id, id_equipo FROM Equipos", null);
        while (c.moveToNext()) {
            // For example, id_equipo 247 gives slot 246, which is league index 2, division index
            // 46 / 20 = 2 and position index 6: league 3, division 3, position 7.
            int slot = c.getInt(1) - 1;
            ids[slot / 100][slot % 100 / 20][slot % 20] = c.getInt(0);
        }
        c.close();
    }

    private static General general() {
        // Reads General through GlobalMethods bound to the application, so the value reflects
        // whatever database the app currently has open.
        return GlobalMethods.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).generalDB.datosGeneral();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int number(SQLiteDatabase db, String query, int arg) {
        // The one integer argument is bound as text, and the first column of the first row is
        // returned, so the query must return a row.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(arg)});
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    private static String text(SQLiteDatabase db, String query, int arg) {
        // Same as number, but returns the first column of the first row as a String.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(arg)});
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }
}
