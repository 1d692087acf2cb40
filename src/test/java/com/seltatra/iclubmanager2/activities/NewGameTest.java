/*
 * Drives game creation through the real screens under Robolectric, then opens the SQLite file the
 * app wrote and checks its tables, managers and General row. GameDriver performs the taps, name
 * prompts, dialog reads and activity following. The static DbHelperiClub.DB_PATH and DB_NAME tell
 * each test which file to open afterwards, and DB_NAME shows whether a game was switched to at
 * all. The tests cover a default one-manager game, a two-manager game from an editor copy, and the
 * refusal dialogs that must create nothing. scalar reads the first column of the first row as a
 * string.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;
import android.widget.ListView;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.helper.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.seltatra.iclubmanager2.GameDriver.answer;
import static com.seltatra.iclubmanager2.GameDriver.dialogMessage;
import static com.seltatra.iclubmanager2.GameDriver.follow;
import static com.seltatra.iclubmanager2.GameDriver.pickDialogItem;
import static com.seltatra.iclubmanager2.GameDriver.press;
import static com.seltatra.iclubmanager2.GameDriver.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a game from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void newGameFromTheMenuReachesTheMatchdayHub() throws Exception {
        // start returns the main menu. newGame drives it to the matchday hub, using "Liga" as the
        // game name and "Ana" as the only manager.
        Activity menu = GameDriver.start();

        ActivityJornada_ jornada = GameDriver.newGame(menu, "Liga", "Ana");

        // Only the game-name prefix and the "#" separator are checked, because the rest of the
        // file name is not fixed by the input.
        assertTrue(DbHelperiClub.DB_NAME.startsWith("Liga#"));
        File db = new File(DbHelperiClub.DB_PATH, DbHelperiClub.DB_NAME);
        assertTrue(db.exists());
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Each table must appear exactly once in sqlite_master. The table name is the assertion
        // message, so a failure names the missing table.
        for (String table : new String[]{"Manager", "MsgNoticia_1", "Caja_1", "Articulo_1", "OfertasTV_1", "Copa_1", "Oferta", "Traspaso"}) {
            Cursor c = sql.rawQuery("SELECT count(*) FROM sqlite_master WHERE name = ?", new String[]{table});
            c.moveToFirst();
            assertEquals(table, 1, c.getInt(0));
            c.close();
        }
        // Exactly one manager row must exist, and it must hold the name typed into the prompt.
        Cursor managers = sql.rawQuery("SELECT nombre FROM Manager", null);
        assertEquals(1, managers.getCount());
        managers.moveToFirst();
        assertEquals("Ana", managers.getString(0));
        managers.close();
        // No source row was tapped: the default league names go into General.
        assertEquals(menu.getString(R.string.english_league), scalar(sql, "SELECT liga_1 FROM General"));
        sql.close();
        // A new game opens the hub on jornada index 1.
        assertEquals(1, jornada.indiceJornada);
    }

    /** An editor copy as the source, two managers, and Start refused until each one picks a club. */
    @Test
    public void twoManagersFromAnEditorCopyMustEachPickAClub() throws Exception {
        Activity menu = GameDriver.start();
        // Copies the base database to a file ending in "_editor.db", which the create screen lists
        // as a second source. Its liga_1 is changed so later checks can tell that the game was
        // built from this copy and not from the default.
        FileHelper.copyFile(DbHelperiClub.DB_PATH, DbHelperiClub.DB_PATH, "iClubManager.db", "Mundial_editor.db");
        SQLiteDatabase editor = SQLiteDatabase.openDatabase(DbHelperiClub.DB_PATH + "Mundial_editor.db", null, SQLiteDatabase.OPEN_READWRITE);
        editor.execSQL("UPDATE General SET liga_1 = ?", new Object[]{"Liga Mundial"});
        editor.close();

        press(menu, R.id.boton_nueva_partida);
        Activity crea = follow(menu, ActivityCreaNuevaPartida_.class);
        ListView sources = crea.findViewById(R.id.list_view_basedatos);
        // The list holds the default source first and the editor copy second. The copy is shown as
        // "Mundial", without the "_editor.db" ending.
        assertEquals(2, sources.getAdapter().getCount());
        assertEquals("Mundial", sources.getAdapter().getItem(1));
        tapRow(sources, 1);
        // Each press of add opens a name prompt, and answer types the name and confirms it, so the
        // managers are added in the order Ana, Bea.
        for (String name : new String[]{"Ana", "Bea"}) {
            press(crea, R.id.boton_add_player);
            answer(name);
        }
        press(crea, R.id.boton_nueva_partida);
        // The start button asks for the game name, here "Copa".
        answer("Copa");
        ActivityNuevaPartida_ nueva = follow(crea, ActivityNuevaPartida_.class);
        ListView offers = nueva.findViewById(R.id.list_view_ofertas);

        // The first manager has picked no offer yet, so start must be refused with a dialog.
        press(nueva, R.id.button_comenzar);
        assertEquals(nueva.getString(R.string.you_must_select_a_team_for_starting_the_game), dialogMessage());
        tapRow(offers, 1);
        // A second press while the first start task is still running is ignored.
        nueva.findViewById(R.id.button_comenzar).performClick();
        press(nueva, R.id.button_comenzar);
        // The title names the second manager. Only one start was accepted, so the flow advanced by
        // exactly one manager.
        assertEquals(nueva.getString(R.string.jobs) + ": Bea", nueva.getSupportActionBar().getTitle().toString());
        // The second manager must pick again: the first one's pick does not carry over.
        press(nueva, R.id.button_comenzar);
        assertEquals(nueva.getString(R.string.you_must_select_a_team_for_starting_the_game), dialogMessage());
        // The refusal must also keep the screen from starting any activity.
        assertNull(shadowOf(nueva).getNextStartedActivity());
        tapRow(offers, 1);
        press(nueva, R.id.button_comenzar);
        // Both managers have now picked, so start reaches the hub.
        follow(nueva, ActivityJornada_.class);

        SQLiteDatabase sql = SQLiteDatabase.openDatabase(DbHelperiClub.DB_PATH + DbHelperiClub.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        // The copied league name shows that the editor copy was the source.
        assertEquals("Liga Mundial", scalar(sql, "SELECT liga_1 FROM General"));
        // Ordering by _id gives the insertion order, so managers are stored in the order they were
        // added.
        assertEquals("Ana,Bea", scalar(sql, "SELECT group_concat(nombre) FROM (SELECT nombre FROM Manager ORDER BY _id)"));
        // Both managers tapped row 1, yet each ended with a different club, so row 1 held a
        // different offer for each manager.
        assertEquals("2", scalar(sql, "SELECT count(DISTINCT id_equipo_global) FROM Manager"));
        // The tables suffixed _2 must exist with these counts: five Articulo rows and one news
        // row.
        assertEquals("5", scalar(sql, "SELECT count(*) FROM Articulo_2"));
        assertEquals("1", scalar(sql, "SELECT count(*) FROM MsgNoticia_2"));
        sql.close();
    }

    /** The checks of the new-game screen answer as written and create nothing. */
    @Test
    public void newGameScreenRefusesBadManagersAndGameNames() throws Exception {
        Activity menu = GameDriver.start();
        press(menu, R.id.boton_nueva_partida);
        Activity crea = follow(menu, ActivityCreaNuevaPartida_.class);
        ListView players = crea.findViewById(R.id.list_view_players);

        // Pressing start with an empty player list is refused before any name prompt.
        press(crea, R.id.boton_nueva_partida);
        assertEquals(crea.getString(R.string.you_must_create_at_least_one_player), dialogMessage());

        press(crea, R.id.boton_add_player);
        answer("Ana");
        press(crea, R.id.boton_add_player);
        // A second "Ana" is refused with a dialog.
        answer("Ana");
        assertEquals(crea.getString(R.string.there_is_already_a_player), dialogMessage());
        press(crea, R.id.boton_add_player);
        // A blank name is dropped without a message, so the count stays at 1.
        answer("   ");
        assertEquals(1, players.getAdapter().getCount());
        // Adds M2 to M8, which brings the list to 8 players. The ninth add is then refused.
        for (int i = 2; i <= 8; i++) {
            press(crea, R.id.boton_add_player);
            answer("M" + i);
        }
        assertEquals(8, players.getAdapter().getCount());
        press(crea, R.id.boton_add_player);
        assertEquals(crea.getString(R.string.you_can_not_add_more_players), dialogMessage());
        // Tapping a name offers to remove it.
        tapRow(players, 0);
        // Dialog item 0 removes the tapped player, so Ana goes and M2 moves up to row 0.
        pickDialogItem(0);
        assertEquals(7, players.getAdapter().getCount());
        assertEquals("M2", players.getAdapter().getItem(0));

        // Creates an empty database named "Usada#" plus today's date in day-month-year form, so
        // that the game name "Usada" collides with it below.
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        SQLiteDatabase.openOrCreateDatabase(DbHelperiClub.DB_PATH + "Usada#" + today.format("%d-%m-%Y") + ".db", null).close();
        // Each pair holds the typed game name and the dialog message it must produce.
        String[][] cases = {
                {"", crea.getString(R.string.you_must_enter_data_to_proceed)},
                {"a.b", crea.getString(R.string.not_dot_underscore_semicolon)},
                {"a_b", crea.getString(R.string.not_dot_underscore_semicolon)},
                {"a#b", crea.getString(R.string.not_dot_underscore_semicolon)},
                {"a b", crea.getString(R.string.no_spaces)},
                {"Usada", crea.getString(R.string.there_is_already_a_database)},
        };
        for (String[] c : cases) {
            press(crea, R.id.boton_nueva_partida);
            answer(c[0]);
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], dialogMessage());
        }
        assertNull(shadowOf(crea).getNextStartedActivity());
        // DB_NAME still holds the base file name, so no game was created or switched to.
        assertEquals("iClubManager.db", DbHelperiClub.DB_NAME);
    }

    /**
     * moveToFirst is not checked. A query with no rows leaves the cursor before the first row, and
     * getString then throws. An SQL NULL comes back as null.
     */
    private static String scalar(SQLiteDatabase sql, String query) {
        Cursor c = sql.rawQuery(query, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }
}
