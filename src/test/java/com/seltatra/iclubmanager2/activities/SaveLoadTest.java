/*
 * Drives the app from the main menu under Robolectric to check how a game's working database and
 * its saved copy behave when the game is saved, left, loaded and deleted, and when a screen is
 * recreated after its database name was cleared. Each test starts the menu and creates a game
 * through GameDriver, then presses buttons and dialog entries as a player would. Results are
 * checked by opening files under DbHelperiClub.DB_PATH directly with the file, exec and query
 * helpers. In every test the saved copy's name is the working name with ".db" replaced by
 * "_guardada.db". The static DbHelperiClub.DB_NAME is shared state that the app changes as games
 * open, close and load.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static com.seltatra.iclubmanager2.GameDriver.dialogMessage;
import static com.seltatra.iclubmanager2.GameDriver.follow;
import static com.seltatra.iclubmanager2.GameDriver.pickDialogItem;
import static com.seltatra.iclubmanager2.GameDriver.press;
import static com.seltatra.iclubmanager2.GameDriver.pressDialog;
import static com.seltatra.iclubmanager2.GameDriver.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving, leaving, loading and deleting games, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    @Test
    public void saveWritesTheSavedGameAndShowsItsTime() throws Exception {
        ActivityJornada_ jornada = GameDriver.newGame(GameDriver.start(), "Liga", "Ana");
        File saved = file(DbHelperiClub.DB_NAME.replace(".db", "_guardada.db"));
        // The manager's turn loading saved the game already.
        assertTrue(saved.exists());
        // Removing the copy made when the turn loaded means the exists check after the press can
        // only pass if the save button wrote the file again.
        assertTrue(saved.delete());
        // The working copy is set to matchday 9, while the assertion below expects 1, so the test
        // can tell a save that copies the database's value from one that writes the hub's own
        // matchday.
        exec(DbHelperiClub.DB_NAME, "UPDATE General SET indice_jornada = 9");

        press(jornada, R.id.boton_guardar);

        assertTrue(saved.exists());
        // No file with the _guardada_bkp.dp suffix may be left behind once the save has finished.
        assertFalse(file(DbHelperiClub.DB_NAME.replace(".db", "_guardada_bkp.dp")).exists());
        // The hub's own matchday goes into the save.
        assertEquals("1", query(saved.getName(), "SELECT indice_jornada FROM General"));
        // The label becomes the saved string, a space, then a time in parentheses made of three
        // two-digit groups separated by colons.
        assertTrue(GameDriver.text(jornada, R.id.boton_guardar).matches(jornada.getString(R.string.saved) + " \\(\\d\\d:\\d\\d:\\d\\d\\)"));
    }

    @Test
    public void exitClosesTheGameAndGoesBackToTheMenu() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ jornada = GameDriver.newGame(menu, "Liga", "Ana");
        // The handle is taken before leaving so the test can check afterwards that confirming the
        // exit closed it.
        SQLiteDatabase game = DbHelperiClub.getInstance(jornada).getWritableDatabase();

        press(jornada, R.id.boton_salir);
        assertEquals(jornada.getString(R.string.are_you_sure), dialogMessage());
        // Cancelling must leave both the hub and its database open.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(jornada.isFinishing());
        assertTrue(game.isOpen());

        press(jornada, R.id.boton_salir);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(jornada.isFinishing());
        assertFalse(game.isOpen());
        // After exiting, DB_NAME holds the fixed name again instead of the game's own name.
        assertEquals("iClubManager.db", DbHelperiClub.DB_NAME);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void loadOpensTheHubAtTheSavedMatchday() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ jornada = GameDriver.newGame(menu, "Liga", "Ana");
        String game = DbHelperiClub.DB_NAME;
        String save = game.replace(".db", "_guardada.db");
        press(jornada, R.id.boton_salir);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Only the saved copy is changed, so a loaded hub at matchday 5 proves that loading read
        // the save and not the working copy.
        exec(save, "UPDATE General SET indice_jornada = 5");

        press(menu, R.id.boton_cargar_partida);
        Activity cargar = follow(menu, ActivityCargarPartida_.class);
        ListView list = cargar.findViewById(R.id.list_view);
        // The list holds file names, and the save is the only entry.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(save, list.getAdapter().getItem(0));
        tapRow(list, 0);
        // Item 0 of the row's dialog loads the game, and item 1 deletes it, as the delete test
        // shows.
        pickDialogItem(0);

        ActivityJornada_ loaded = follow(cargar, ActivityJornada_.class);
        assertTrue(cargar.isFinishing());
        // After loading, DB_NAME is the working game's name again, not the save's name.
        assertEquals(game, DbHelperiClub.DB_NAME);
        assertEquals(5, loaded.indiceJornada);
    }

    /** Issue 15.2: the load list keeps a saved game's working copy, so its name stays taken. */
    @Test
    public void aSavedGamesNameStaysTakenAfterTheLoadList() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ jornada = GameDriver.newGame(menu, "Sur", "Ana");
        press(jornada, R.id.boton_salir);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        press(menu, R.id.boton_cargar_partida);
        // Between leaving the game and creating a new one, the only step is opening the load list
        // and backing out of it.
        follow(menu, ActivityCargarPartida_.class).onBackPressed();

        press(menu, R.id.boton_nueva_partida);
        Activity crea = follow(menu, ActivityCreaNuevaPartida_.class);
        press(crea, R.id.boton_add_player);
        GameDriver.answer("Ana");
        press(crea, R.id.boton_nueva_partida);
        GameDriver.answer("Sur");
        assertEquals(crea.getString(R.string.there_is_already_a_database), dialogMessage());
    }

    /** Delete asks first; opening the list drops unsaved working copies; a broken save does not load. */
    @Test
    public void deleteAsksThenRemovesTheSavedGame() throws Exception {
        Activity menu = GameDriver.start();
        // These are empty databases: Vieja is a working copy without a save, and Otra has both a
        // working copy and a save.
        for (String name : new String[]{"Vieja#01-01-2020.db", "Otra#02-01-2020.db", "Otra#02-01-2020_guardada.db"}) {
            SQLiteDatabase.openOrCreateDatabase(file(name), null).close();
        }
        // A file named like a save but holding plain text, so it cannot be opened as a database.
        try (FileOutputStream broken = new FileOutputStream(file("Rota#03-01-2020_guardada.db"))) {
            broken.write("not a database".getBytes());
        }

        press(menu, R.id.boton_cargar_partida);
        Activity cargar = follow(menu, ActivityCargarPartida_.class);
        // Opening the list deletes the working copy that has no save, and keeps Otra's copy and
        // the fixed iClubManager.db.
        assertFalse(file("Vieja#01-01-2020.db").exists());
        assertTrue(file("Otra#02-01-2020.db").exists());
        assertTrue(file("iClubManager.db").exists());
        ListView list = cargar.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // The test does not rely on the list's order and finds Otra's row by its name.
        int otra = "Otra#02-01-2020_guardada.db".equals(list.getAdapter().getItem(0)) ? 0 : 1;

        tapRow(list, otra);
        pickDialogItem(1);
        assertEquals(cargar.getString(R.string.are_you_sure), dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file("Otra#02-01-2020_guardada.db").exists());

        tapRow(list, otra);
        pickDialogItem(1);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file("Otra#02-01-2020_guardada.db").exists());
        // The adapter drops the deleted row right away, without reopening the screen.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Rota#03-01-2020_guardada.db", list.getAdapter().getItem(0));

        tapRow(list, 0);
        pickDialogItem(0);
        assertEquals(cargar.getString(R.string.error_loading_game), dialogMessage());
        // A load that fails shows the error and starts no activity.
        assertNull(shadowOf(cargar).getNextStartedActivity());
    }

    /** Issue 6: a screen recreated after the process lost DB_NAME goes back to the main menu. */
    @Test
    public void recreatedScreenWithoutItsDatabaseRestartsTheMenu() throws Exception {
        Activity menu = GameDriver.start();
        press(menu, R.id.boton_cargar_partida);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The load screen is built from the exact intent the menu sent, and its saved state is
        // captured before DB_NAME is lost.
        ActivityController<ActivityCargarPartida_> first = Robolectric.buildActivity(ActivityCargarPartida_.class, intent).setup();
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        // Clearing the static name stands in for a process that restarted and lost it.
        DbHelperiClub.DB_NAME = null;

        ActivityCargarPartida_ again = Robolectric.buildActivity(ActivityCargarPartida_.class, intent).setup(state).get();

        assertTrue(again.isFinishing());
        // The restart intent is read from the application's shadow, because it is started from the
        // application and not from the finishing activity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityiClubManager_.class.getName(), restart.getComponent().getClassName());
    }

    private static File file(String name) {
        // Resolves a bare database file name inside the app's database directory.
        return new File(DbHelperiClub.DB_PATH, name);
    }

    private static void exec(String db, String sql) {
        // OPEN_READWRITE without a create flag makes SQLite fail when the file is missing, so the
        // file must already exist.
        SQLiteDatabase d = SQLiteDatabase.openDatabase(file(db).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        d.execSQL(sql);
        d.close();
    }

    /**
     * Returns the first column of the query's first row as text, so the query must return at least
     * one row.
     */
    private static String query(String db, String sql) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(file(db).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = d.rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        d.close();
        return value;
    }
}
