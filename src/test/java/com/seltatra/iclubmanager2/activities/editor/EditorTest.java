/*
 * Robolectric tests that walk the in-app database editor from the main menu through GameDriver
 * helpers, the way a user would tap through it. Each test creates an editor database, edits
 * leagues, squads, teams or players, and then reads the SQLite files under DbHelperiClub.DB_PATH
 * directly to check what was written. Child screens started for a result are reached with
 * GameDriver.follow, and returnResult then hands their result back to the parent by hand. Several
 * helpers build on each other: openClub1 chains openEditor, create, pick and chooseClub1.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityCreaNuevaPartida_;
import com.seltatra.iclubmanager2.activities.ActivityJornada_;
import com.seltatra.iclubmanager2.activities.ActivityNuevaPartida_;
import com.seltatra.iclubmanager2.activities.ActivityTactica_;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's jobs, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Starts a fresh main menu through GameDriver.start and opens the editor from it.
     */
    private static ActivityEditorPrincipal_ openEditor() throws Exception {
        return openEditor(GameDriver.start());
    }

    /**
     * Takes an existing menu, so a test can come back to that same menu after leaving the editor.
     */
    private static ActivityEditorPrincipal_ openEditor(Activity menu) {
        GameDriver.press(menu, R.id.boton_editor);
        return GameDriver.follow(menu, ActivityEditorPrincipal_.class);
    }

    /**
     * The idle lets the name dialog appear before GameDriver.answer types the name and confirms
     * it.
     */
    private static void create(ActivityEditorPrincipal_ editor, String name) {
        shadowOf(editor).clickMenuItem(R.id.create_button);
        GameDriver.idle();
        GameDriver.answer(name);
    }

    /** Taps row `position` of the editor databases and picks `item` (0 leagues, 1 teams, 2 delete). */
    private static void pick(ActivityEditorPrincipal_ editor, int position, int item) {
        // The tap opens the per-database action dialog, and the picked item chooses the action.
        GameDriver.tapRow((ListView) editor.findViewById(R.id.list_view), position);
        GameDriver.pickDialogItem(item);
    }

    /** Presses view `id` in row `row` of a list. */
    private static void pressInRow(ListView list, int row, int id) {
        // A null convertView makes the adapter build a fresh view for that row, so the click runs
        // the listener the adapter set on it even though the view is not attached to the list.
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
        GameDriver.idle();
    }

    /** Taps item `position` of a selector grid. */
    private static void tapGrid(Activity selector, int position) {
        RecyclerView grid = selector.findViewById(R.id.recycler_view);
        // A RecyclerView creates no view holders until it is measured and laid out; the fixed
        // 1080x1920 size gives it room to lay out rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.scrollToPosition(position);
        // The second layout binds holders around the scrolled-to position; without it
        // findViewHolderForAdapterPosition can return null and the click throws.
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        GameDriver.idle();
    }

    /** Hands the result that `child` finished with back to `parent`. */
    private static void returnResult(Activity parent, Activity child) {
        // The child must have finished, or its result code and intent are not final.
        assertTrue(child.isFinishing());
        // Pairs the next start-for-result request recorded on the parent with the child's result
        // code and data, standing in for the result delivery a real device would perform.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        GameDriver.idle();
    }

    /**
     * Returns the first column of the first row as a string, or null when the query matches no
     * row; the file is opened read-only, so this check never writes to the app's data.
     */
    private static String query(String db, String sql, String... args) {
        SQLiteDatabase data = SQLiteDatabase.openDatabase(new File(DbHelperiClub.DB_PATH, db).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = data.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        data.close();
        return value;
    }

    @Test
    public void createsAnEditorDatabase() throws Exception {
        ActivityEditorPrincipal_ editor = openEditor();
        create(editor, "Mine");
        // The new database is a file named after the typed name plus "_editor.db", and it must not
        // be empty.
        assertTrue(new File(DbHelperiClub.DB_PATH, "Mine_editor.db").length() > 0);
        ListView list = editor.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void deletesAnEditorDatabase() throws Exception {
        ActivityEditorPrincipal_ editor = openEditor();
        create(editor, "Mine");
        // Item 2 is delete, which still needs the positive confirmation below.
        pick(editor, 0, 2);
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(DbHelperiClub.DB_PATH, "Mine_editor.db").exists());
        assertEquals(0, ((ListView) editor.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void editsLeagues() throws Exception {
        ActivityEditorPrincipal_ editor = openEditor();
        create(editor, "Mine");
        pick(editor, 0, 0);
        // Opening the league editor switches the shared static DB_NAME to the chosen editor file,
        // which is what the later queries read.
        assertEquals("Mine_editor.db", DbHelperiClub.DB_NAME);
        ActivityEditorLigas_ ligas = GameDriver.follow(editor, ActivityEditorLigas_.class);
        ListView list = ligas.findViewById(R.id.list_view);
        // A fresh editor database lists 13 leagues.
        assertEquals(13, list.getAdapter().getCount());

        pressInRow(list, 0, R.id.competition_name);
        GameDriver.answer("Premier X");
        pressInRow(list, 1, R.id.trophy_image);
        ActivityTrophySelector_ trophies = GameDriver.follow(ligas, ActivityTrophySelector_.class);
        // Tapping a grid item finishes the selector; the test expects result code 2015 here.
        tapGrid(trophies, 4);
        assertEquals(2015, shadowOf(trophies).getResultCode());
        returnResult(ligas, trophies);
        pressInRow(list, 2, R.id.flag_image);
        ActivityFlagSelector_ flags = GameDriver.follow(ligas, ActivityFlagSelector_.class);
        tapGrid(flags, 6);
        returnResult(ligas, flags);

        // Row indexes map to numbered columns one higher (row 0 to liga_1, row 1 to trofeo_liga_2,
        // row 2 to bandera_3), and grid positions are stored one higher too: trophy 4 becomes "5"
        // and flag 6 becomes "7".
        assertEquals("Premier X", query("Mine_editor.db", "SELECT liga_1 FROM General"));
        assertEquals("5", query("Mine_editor.db", "SELECT trofeo_liga_2 FROM General"));
        assertEquals("7", query("Mine_editor.db", "SELECT bandera_3 FROM General"));
    }

    /** Opens the team editor on a new editor database "Mine" and picks league 1, division 1, "Club 1". */
    private static ActivityEditorEquipos_ openClub1() throws Exception {
        ActivityEditorPrincipal_ editor = openEditor();
        create(editor, "Mine");
        pick(editor, 0, 1);
        return chooseClub1(GameDriver.follow(editor, ActivityEditorEquipos_.class));
    }

    private static ActivityEditorEquipos_ chooseClub1(ActivityEditorEquipos_ equipos) {
        // Picks the first item of the league, division and team choosers, in that order, which
        // lands on "Club 1".
        for (int id : new int[]{R.id.choose_league_button, R.id.choose_division_button, R.id.choose_team_button}) {
            GameDriver.press(equipos, id);
            GameDriver.pickDialogItem(0);
        }
        assertEquals("Club 1", GameDriver.text(equipos, R.id.choose_team_button));
        return equipos;
    }

    private static String player(String name, String column) {
        // The name is bound as a query argument, but the column is pasted into the SQL, so callers
        // pass only literal column names.
        return query("Mine_editor.db", "SELECT " + column + " FROM Jugadores WHERE id_equipo = 1 AND nombre = ?", name);
    }

    @Test
    public void editsASquad() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        ListView list = equipos.findViewById(R.id.list_view);
        // A fresh editor squad has 22 players.
        assertEquals(22, list.getAdapter().getCount());

        // Two taps in a row on rows 0 and 1 pair up; the assertions at the end check the slots
        // each player is stored with.
        GameDriver.tapRow(list, 0);
        GameDriver.tapRow(list, 1);
        pressInRow(list, 2, R.id.position_button);
        GameDriver.pickDialogItem(1);
        // Deleting row 21 and then adding one player keeps the count at 22; the new player takes
        // slot 21, the one just freed.
        pressInRow(list, 21, R.id.delete_button);
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        GameDriver.press(equipos, R.id.add_player_button);
        // Switching to another team is what writes Club 1's squad to the database, so every check
        // below runs after it.
        GameDriver.press(equipos, R.id.choose_team_button);
        GameDriver.pickDialogItem(1);

        assertEquals("Club 2", GameDriver.text(equipos, R.id.choose_team_button));
        assertEquals("22", query("Mine_editor.db", "SELECT count(*) FROM Jugadores WHERE id_equipo = 1"));
        assertEquals("0", player("Adam Roberts", "id_alineacion"));
        assertEquals("1", player("Michael Wright", "id_alineacion"));
        assertEquals("5", player("Oliver Davies", "pos_preferida"));
        assertEquals(null, player("Jack Roberts", "_id"));
        assertEquals("21", player("New player", "id_alineacion"));
    }

    /** A middle row deleted renumbers the slots, and a team change drops a pending tap. */
    @Test
    public void slotsStayDistinctAfterAMiddleDeleteAndATeamChange() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        ListView list = equipos.findViewById(R.id.list_view);
        // Deleting a middle row forces the remaining slots to be renumbered, and the added player
        // must not collide with any of them.
        pressInRow(list, 5, R.id.delete_button);
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        GameDriver.press(equipos, R.id.add_player_button);
        // This tap is left pending when the team changes.
        GameDriver.tapRow(list, 0);
        GameDriver.press(equipos, R.id.choose_team_button);
        GameDriver.pickDialogItem(1);
        // Twenty-two distinct slots for 22 players means no two players share a slot.
        assertEquals("22", query("Mine_editor.db", "SELECT count(DISTINCT id_alineacion) FROM Jugadores WHERE id_equipo = 1"));
        // Club 2's keeper is recorded before the tap below, so the test can show the earlier tap
        // did not carry over to the new team.
        String keeper = query("Mine_editor.db", "SELECT nombre FROM Jugadores WHERE id_equipo = 2 AND id_alineacion = 0");
        GameDriver.tapRow(list, 1);
        // Closing saves Club 2; if the dropped tap had paired with row 1, the player in slot 0
        // would change.
        shadowOf(equipos).clickMenuItem(R.id.close_button);
        assertEquals(keeper, query("Mine_editor.db", "SELECT nombre FROM Jugadores WHERE id_equipo = 2 AND id_alineacion = 0"));
    }

    @Test
    public void editsATeam() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        GameDriver.press(equipos, R.id.edit_team_button);
        ActivityEditorUnEquipo_ team = GameDriver.follow(equipos, ActivityEditorUnEquipo_.class);

        GameDriver.press(team, R.id.tactics_button);
        ActivityTactica_ tactica = GameDriver.follow(team, ActivityTactica_.class);
        ((SeekBar) tactica.findViewById(R.id.agresividad_seek_bar)).setProgress(9);
        GameDriver.press(tactica, R.id.save_tactic_button);
        shadowOf(tactica).clickMenuItem(R.id.close_button);
        returnResult(team, tactica);

        ((EditText) team.findViewById(R.id.team_name_input)).setText("Rovers");
        ((EditText) team.findViewById(R.id.budget_input)).setText("150");
        GameDriver.press(team, R.id.stadium_more_button);
        GameDriver.press(team, R.id.shop_more_button);
        GameDriver.press(team, R.id.escudo_button);
        ActivityEscudoSelector_ escudos = GameDriver.follow(team, ActivityEscudoSelector_.class);
        // Crest position 9 is stored as escudo 10, the same plus-one mapping the other selectors
        // use.
        tapGrid(escudos, 9);
        returnResult(team, escudos);
        // Going back finishes the team screen, and its result makes the team chooser show the new
        // name.
        team.onBackPressed();
        returnResult(equipos, team);
        assertEquals("Rovers", GameDriver.text(equipos, R.id.choose_team_button));
        // Closing the squad editor writes the team row checked below.
        shadowOf(equipos).clickMenuItem(R.id.close_button);

        // Joining the columns with '|' lets one query check every field at once.
        String row = query("Mine_editor.db", "SELECT nombre || '|' || dinero || '|' || grada_oeste || '|' || tiendas || '|' || escudo || '|' || agresividad FROM Equipos WHERE _id = 1");
        assertEquals("Rovers|150000000.0|24000.0|4|10|4", row);
    }

    @Test
    public void editsAPlayer() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        ListView list = equipos.findViewById(R.id.list_view);
        pressInRow(list, 1, R.id.info_button);
        ActivityEditorUnJugador_ jugador = GameDriver.follow(equipos, ActivityEditorUnJugador_.class);

        ((EditText) jugador.findViewById(R.id.player_name_input)).setText("Zed Zulu");
        GameDriver.press(jugador, R.id.unit_value_button);
        // Value unit item 1 with 25 gives precio 25.0, while wage unit item 0 with 300 gives ficha
        // 0.3; both columns hold millions, so 300 in that unit equals 0.3 million.
        GameDriver.pickDialogItem(1);
        ((EditText) jugador.findViewById(R.id.value_input)).setText("25");
        GameDriver.press(jugador, R.id.unit_wage_button);
        GameDriver.pickDialogItem(0);
        ((EditText) jugador.findViewById(R.id.wage_input)).setText("300");
        // Contract, age and pass change by one step from their starting values, and defense is
        // typed as 90.
        GameDriver.press(jugador, R.id.years_more_button);
        GameDriver.press(jugador, R.id.age_less_button);
        ((EditText) jugador.findViewById(R.id.def_data_text)).setText("90");
        GameDriver.press(jugador, R.id.pass_more_button);
        GameDriver.press(jugador, R.id.position_button);
        GameDriver.pickDialogItem(3);
        GameDriver.press(jugador, R.id.role_button);
        ActivityPositionSelector_ roles = GameDriver.follow(jugador, ActivityPositionSelector_.class);
        // Role grid position 17 becomes pos_preferida 18 and is put first in lista_posiciones
        // ("18, 2, 3").
        tapGrid(roles, 17);
        // The home button finishes the role selector so its result can be returned.
        shadowOf(roles).clickMenuItem(android.R.id.home);
        returnResult(jugador, roles);
        GameDriver.press(jugador, R.id.flag_image);
        ActivityFlagSelector_ flags = GameDriver.follow(jugador, ActivityFlagSelector_.class);
        // Flag position 4 is stored as pais 5.
        tapGrid(flags, 4);
        returnResult(jugador, flags);
        jugador.onBackPressed();
        returnResult(equipos, jugador);

        // The expected numbers are relative to this player's starting values, read from
        // iClubManager.db.
        String before = query("iClubManager.db", "SELECT contrato || '|' || edad || '|' || pase FROM Jugadores WHERE _id = 2");
        String[] was = before.split("\\|");
        String row = query("Mine_editor.db", "SELECT nombre || '|' || precio || '|' || ficha || '|' || contrato || '|' || edad || '|' || defensa || '|' || pase || '|' || posicion || '|' || pos_preferida || '|' || lista_posiciones || '|' || pais FROM Jugadores WHERE _id = 2");
        assertEquals("Zed Zulu|25.0|0.3|" + (Integer.parseInt(was[0]) + 1) + "|" + (Integer.parseInt(was[1]) - 1) + "|90|" + (Integer.parseInt(was[2]) + 1) + "|3|18|18, 2, 3|5", row);
        // The squad row shows the new name once the player screen's result has come back.
        assertEquals("Zed Zulu", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.player_name)).getText().toString());
    }

    /** Issue 15.1: a player opened and closed untouched keeps his value and a wage under 1 m. */
    @Test
    public void aPlayerClosedUntouchedKeepsHisMoney() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        pressInRow((ListView) equipos.findViewById(R.id.list_view), 1, R.id.info_button);
        ActivityEditorUnJugador_ jugador = GameDriver.follow(equipos, ActivityEditorUnJugador_.class);
        jugador.onBackPressed();
        returnResult(equipos, jugador);
        // Opening and closing a player without changes must leave the value near 15.13 and the
        // wage near 0.5043 (both in millions, within 0.01); a wage under 1 must not be rounded or
        // rescaled.
        assertEquals(15.13, Double.parseDouble(query("Mine_editor.db", "SELECT precio FROM Jugadores WHERE _id = 2")), 0.01);
        assertEquals(0.5043, Double.parseDouble(query("Mine_editor.db", "SELECT ficha FROM Jugadores WHERE _id = 2")), 0.01);
    }

    @Test
    public void aNewGameFromAnEditorDatabasePlaysWithItsData() throws Exception {
        // The menu is kept so a new game can be started from it once the editor is closed.
        Activity menu = GameDriver.start();
        ActivityEditorPrincipal_ editor = openEditor(menu);
        create(editor, "Mine");
        pick(editor, 0, 0);
        ActivityEditorLigas_ ligas = GameDriver.follow(editor, ActivityEditorLigas_.class);
        pressInRow((ListView) ligas.findViewById(R.id.list_view), 0, R.id.competition_name);
        GameDriver.answer("Premier X");
        // Leaving the league editor returns to the editor list, where the same database can be
        // opened for teams.
        ligas.onBack();
        pick(editor, 0, 1);
        ActivityEditorEquipos_ equipos = chooseClub1(GameDriver.follow(editor, ActivityEditorEquipos_.class));
        GameDriver.press(equipos, R.id.edit_team_button);
        ActivityEditorUnEquipo_ team = GameDriver.follow(equipos, ActivityEditorUnEquipo_.class);
        ((EditText) team.findViewById(R.id.team_name_input)).setText("Rovers");
        team.onBackPressed();
        returnResult(equipos, team);
        shadowOf(equipos).clickMenuItem(R.id.close_button);
        // Going back from the editor returns to the kept menu.
        editor.onBack();

        GameDriver.press(menu, R.id.boton_nueva_partida);
        Activity crea = GameDriver.follow(menu, ActivityCreaNuevaPartida_.class);
        ListView dbs = crea.findViewById(R.id.list_view_basedatos);
        // The new editor database appears as "Mine" at index 1 of the databases offered for a new
        // game.
        assertEquals("Mine", dbs.getAdapter().getItem(1));
        GameDriver.tapRow(dbs, 1);
        GameDriver.press(crea, R.id.boton_add_player);
        GameDriver.answer("Ana");
        GameDriver.press(crea, R.id.boton_nueva_partida);
        GameDriver.answer("Liga");
        Activity nueva = GameDriver.follow(crea, ActivityNuevaPartida_.class);
        GameDriver.tapRow((ListView) nueva.findViewById(R.id.list_view_ofertas), 1);
        GameDriver.press(nueva, R.id.button_comenzar);
        GameDriver.follow(nueva, ActivityJornada_.class);

        // The game runs on its own database, whose name starts with the game name typed earlier
        // plus "#".
        assertTrue(DbHelperiClub.DB_NAME.startsWith("Liga#"));
        // Both the league name and the team name edited earlier must reach the new game's data.
        assertEquals("Premier X", GlobalMethods.getInstance(menu).generalDB.datosGeneral().liga_1);
        assertEquals("Rovers", GlobalMethods.getInstance(menu).equipoDB.datosEquipo(1).nombre);
    }

    @Test
    public void editorDatabaseNamesAreChecked() throws Exception {
        ActivityEditorPrincipal_ editor = openEditor();
        ListView list = editor.findViewById(R.id.list_view);
        // An empty name creates nothing.
        create(editor, "");
        assertEquals(0, list.getAdapter().getCount());
        // Names with a dot or an underscore are refused with a message, and nothing is created.
        for (String name : new String[]{"a.b", "a_b"}) {
            create(editor, name);
            assertEquals(editor.getString(R.string.not_dot_or_underscore_in_name), GameDriver.dialogMessage());
        }
        assertEquals(0, list.getAdapter().getCount());
        create(editor, "Mine");
        // A second database with the same name is refused, so the list keeps one entry.
        create(editor, "Mine");
        assertEquals(editor.getString(R.string.there_is_already_a_database), GameDriver.dialogMessage());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void budgetAboveTheCapAndSquadsUnder15AreNotSaved() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        // The budget is read before editing, so the test can show that rejected values never reach
        // the database.
        String budget = query("Mine_editor.db", "SELECT dinero FROM Equipos WHERE _id = 1");
        GameDriver.press(equipos, R.id.edit_team_button);
        ActivityEditorUnEquipo_ team = GameDriver.follow(equipos, ActivityEditorUnEquipo_.class);
        for (String value : new String[]{"250", "0"}) {
            // Resetting the shadow toasts makes the latest toast come from this setText alone.
            ShadowToast.reset();
            ((EditText) team.findViewById(R.id.budget_input)).setText(value);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("The budget can't be more than 200"));
        }
        team.onBackPressed();
        returnResult(equipos, team);
        // Switching teams triggers the save, after which the budget must be unchanged.
        GameDriver.press(equipos, R.id.choose_team_button);
        GameDriver.pickDialogItem(0);
        assertEquals(budget, query("Mine_editor.db", "SELECT dinero FROM Equipos WHERE _id = 1"));

        ListView list = equipos.findViewById(R.id.list_view);
        // Eight deletes from row 0 leave 22 - 8 = 14 players, one under the minimum of 15.
        for (int i = 0; i < 8; i++) {
            pressInRow(list, 0, R.id.delete_button);
            GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(14, list.getAdapter().getCount());
        // Both switching teams and closing show the minimum-squad message instead of saving;
        // closing still finishes the screen, and the database keeps all 22 players.
        GameDriver.press(equipos, R.id.choose_team_button);
        assertEquals(equipos.getString(R.string.squad_min_player_to_save), GameDriver.dialogMessage());
        shadowOf(equipos).clickMenuItem(R.id.close_button);
        assertEquals(equipos.getString(R.string.squad_min_player_to_save), GameDriver.dialogMessage());
        assertTrue(equipos.isFinishing());
        assertEquals("22", query("Mine_editor.db", "SELECT count(*) FROM Jugadores WHERE id_equipo = 1"));
    }

    @Test
    public void aPlayerAddedToTheSquadCanBeEdited() throws Exception {
        ActivityEditorEquipos_ equipos = openClub1();
        ListView list = equipos.findViewById(R.id.list_view);
        GameDriver.press(equipos, R.id.add_player_button);
        // The added player is the 23rd row, at index 22.
        pressInRow(list, 22, R.id.info_button);
        ActivityEditorUnJugador_ jugador = GameDriver.follow(equipos, ActivityEditorUnJugador_.class);
        ((EditText) jugador.findViewById(R.id.player_name_input)).setText("Newcomer");
        jugador.onBackPressed();
        returnResult(equipos, jugador);
        // The edited newcomer keeps slot 22, and the list row shows his new name.
        assertEquals("22", player("Newcomer", "id_alineacion"));
        assertEquals("Newcomer", ((TextView) list.getAdapter().getView(22, null, list).findViewById(R.id.player_name)).getText().toString());
    }
}
