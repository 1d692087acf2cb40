/*
 * Plays matchdays from the hub screen and checks the saved game directly in SQLite. The tests
 * cover the result screen's contents, the league table arithmetic and order, turn order with two
 * managers, qualification from the copa2 groups, and both finals with their trophy records. The
 * query helpers open the working database by path for each call and close it again. reload edits
 * the saved copy between leaving the game and loading it, so a test can jump to a chosen matchday
 * or competition phase. play and closeResult act as the user at the result screen and hand its
 * result back to the hub by hand.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.JugadorResultado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing matchdays from the hub: the user's match, the rest of the fixtures, turns, draws and finals. */
@RunWith(RobolectricTestRunner.class)
public class MatchdayTest {

    /**
     * Clears injuries, cards and suspensions for every player, so the two-manager test starts with
     * nobody absent.
     */
    private static final String NO_ABSENCES = "UPDATE Jugadores SET lesion = 0, roja = 0, doble_amarilla = 0, amarilla = 0";

    /**
     * Opens a file in the game's database folder read-write; each caller closes it again, so every
     * query sees what the game last wrote.
     */
    private static SQLiteDatabase open(String name) {
        return SQLiteDatabase.openDatabase(new File(DbHelperiClub.DB_PATH, name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private static void exec(String sql, Object... args) {
        SQLiteDatabase db = open(DbHelperiClub.DB_NAME);
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * Binds each argument as a string and returns the first column of the first row. It returns -1
     * when there is no row, so a missing fixture shows up as a failed equality and not as an
     * exception.
     */
    private static int queryInt(String sql, Object... args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = String.valueOf(args[i]);
        SQLiteDatabase db = open(DbHelperiClub.DB_NAME);
        Cursor c = db.rawQuery(sql, strings);
        int value = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        db.close();
        return value;
    }

    /**
     * Unlike queryInt, there is no empty-result fallback, so the query must return at least one
     * row.
     */
    private static String textOf(String sql) {
        SQLiteDatabase db = open(DbHelperiClub.DB_NAME);
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        db.close();
        return value;
    }

    /** Points, played, won, drawn, lost, goals for and against of every team, by fixture slot. */
    private static Map<Integer, int[]> table() {
        Map<Integer, int[]> table = new HashMap<>();
        SQLiteDatabase db = open(DbHelperiClub.DB_NAME);
        Cursor c = db.rawQuery("SELECT id_equipo, puntos, partidos_ganados, partidos_empatados, partidos_perdidos, goles_favor, goles_contra FROM Equipos", null);
        while (c.moveToNext()) {
            // Indexes 0 to 5 hold points, won, drawn, lost, goals for and goals against, in the
            // order the table test reads b[] and a[].
            table.put(c.getInt(0), new int[]{c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5), c.getInt(6)});
        }
        c.close();
        db.close();
        return table;
    }

    /** The manager's club as its fixture slot. */
    private static int slot(int idManager) {
        // Maps the manager's club from its Equipos _id to the id_equipo slot that Calendario uses
        // for fixtures.
        return queryInt("SELECT e.id_equipo FROM Manager m JOIN Equipos e ON e._id = m.id_equipo_global WHERE m._id = ?", idManager);
    }

    /** Leaves the hub for the menu, changes the saved game with the statements given and loads it again. */
    private static ActivityJornada_ reload(Activity menu, ActivityJornada_ hub, String... statements) {
        // The saved copy has the working database's name with _guardada before .db.
        String saved = DbHelperiClub.DB_NAME.replace(".db", "_guardada.db");
        GameDriver.press(hub, R.id.boton_salir);
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The statements are run on the saved copy after leaving, and loading the first saved game
        // (row 0, then item 0) opens a new hub from it; callers replace their hub with the
        // returned one.
        SQLiteDatabase db = open(saved);
        for (String statement : statements) db.execSQL(statement);
        db.close();
        GameDriver.press(menu, R.id.boton_cargar_partida);
        Activity cargar = GameDriver.follow(menu, ActivityCargarPartida_.class);
        GameDriver.tapRow((ListView) cargar.findViewById(R.id.list_view), 0);
        GameDriver.pickDialogItem(0);
        return GameDriver.follow(cargar, ActivityJornada_.class);
    }

    /** The result screen the hub started: OK, and its result back to the hub. */
    private static ActivityJugar_ closeResult(ActivityJornada_ hub) {
        // Clicking OK must finish the result screen. Its code and intent are then given to the hub
        // through receiveResult, and idle lets the hub process the rest of the matchday.
        ActivityJugar_ jugar = GameDriver.follow(hub, ActivityJugar_.class);
        assertTrue(shadowOf(jugar).clickMenuItem(R.id.item_button));
        assertTrue(jugar.isFinishing());
        shadowOf(hub).receiveResult(jugar.getIntent(), shadowOf(jugar).getResultCode(), shadowOf(jugar).getResultIntent());
        GameDriver.idle();
        return jugar;
    }

    /** Play, Yes to the warning of injured or suspended players if it shows, then the result screen. */
    private static ActivityJugar_ play(ActivityJornada_ hub) {
        GameDriver.press(hub, R.id.boton_jugar);
        // The warning only appears when the user's side has absent players, so it is answered only
        // if the latest dialog is still showing and not one dismissed earlier.
        Dialog warning = ShadowDialog.getLatestDialog();
        if (warning != null && warning.isShowing()) GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        return closeResult(hub);
    }

    @Test
    public void playingAMatchdayShowsTheResultAndReachesTheNextMatchday() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Liga", "Ana");
        int miEquipo = queryInt("SELECT id_equipo_global FROM Manager");
        // Injuring the player in lineup slot 1 of the user's club makes Play show the warning.
        exec("UPDATE Jugadores SET lesion = 2 WHERE id_equipo = ? AND id_alineacion = 1", miEquipo);

        // The injured warning: No changes nothing.
        GameDriver.press(hub, R.id.boton_jugar);
        assertEquals(hub.getString(R.string.players_injured_or_sanctioned_dialog), GameDriver.dialogMessage());
        // No must start no screen, keep the turn at 1 and leave Play enabled.
        GameDriver.pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(hub).peekNextStartedActivity());
        assertEquals(1, queryInt("SELECT turno FROM General"));
        assertTrue(hub.findViewById(R.id.boton_jugar).isEnabled());

        GameDriver.press(hub, R.id.boton_jugar);
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        ActivityJugar_ jugar = closeResult(hub);
        // The shown score must equal resul1 and resul2 of the club's matchday-1 fixture, found
        // through its slot on either side.
        int slot = slot(1);
        String fixture = " FROM Calendario WHERE id_jornada = 1 AND (id_eq_casa = ? OR id_eq_fuera = ?)";
        assertEquals("" + queryInt("SELECT resul1" + fixture, slot, slot), GameDriver.text(jugar, R.id.resultadoCasa));
        assertEquals("" + queryInt("SELECT resul2" + fixture, slot, slot), GameDriver.text(jugar, R.id.resultadoFuera));
        assertTrue(GameDriver.text(jugar, R.id.dato_asistencia).endsWith(hub.getString(R.string.people)));
        assertFalse(GameDriver.text(jugar, R.id.dato_ingresos).isEmpty());
        assertFalse(GameDriver.text(jugar, R.id.dato_aforo).isEmpty());
        // Summary: a row per scorer line, the goals adding up to the score; comments: a row per play.
        ListView list = jugar.findViewById(R.id.list_view);
        // The summary has as many rows as the longer of the two scorer lists, and the gol values
        // of the home scorers must add up to the home score.
        assertEquals(Math.max(jugar.goleadoresEquipoCasa.size(), jugar.goleadoresEquipoFuera.size()), list.getAdapter().getCount());
        int goals = 0;
        for (JugadorResultado goleador : jugar.goleadoresEquipoCasa) goals += goleador.gol;
        assertEquals(GameDriver.text(jugar, R.id.resultadoCasa), "" + goals);
        // The comments tab lists one row per stored play.
        jugar.findViewById(R.id.segmented_button_comentarios).performClick();
        assertTrue(jugar.listaJugadas.size() > 0);
        assertEquals(jugar.listaJugadas.size(), list.getAdapter().getCount());

        assertEquals(2, hub.indiceJornada);
        assertEquals(2, queryInt("SELECT indice_jornada FROM General"));
        // Processing stores one position row for each of the 400 clubs, two for each of the 200
        // fixtures the table test checks, and every club has exactly one result recorded.
        assertEquals(400, queryInt("SELECT count(*) FROM E_clasificacion_jornada WHERE jornada = 1"));
        assertEquals(0, queryInt("SELECT count(*) FROM Equipos WHERE partidos_ganados + partidos_empatados + partidos_perdidos <> 1"));
        // The calculating overlay must be hidden and Play enabled again once processing ends.
        assertEquals(View.GONE, hub.findViewById(R.id.calculando_resultados_view).getVisibility());
        assertTrue(hub.findViewById(R.id.boton_jugar).isEnabled());

        // Matchday 2 leads to the Champions draw on matchday 3.
        play(hub);
        assertEquals(3, hub.indiceJornada);
        // The draw must also move fase_copa to 1.
        assertEquals(48, queryInt("SELECT count(*) FROM Champions"));
        assertEquals(1, queryInt("SELECT fase_copa FROM General"));
    }

    @Test
    public void resultsGivePointsAndGoalsInTheLeagueTable() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Tabla", "Ana");
        // A table in mid-season.
        exec("UPDATE Equipos SET puntos = _id % 7, partidos_ganados = _id % 3, partidos_empatados = _id % 2, partidos_perdidos = _id % 5, goles_favor = _id % 11, goles_contra = _id % 13");
        // The modulo values give the clubs varied starting figures, so a counter that is reset
        // instead of increased would show up.
        Map<Integer, int[]> before = table();

        play(hub);

        Map<Integer, int[]> after = table();
        SQLiteDatabase db = open(DbHelperiClub.DB_NAME);
        // Every matchday-1 fixture is checked from both sides, with goals for and against swapped
        // for the away club. For example, a 2-1 home win adds 3 points, one win, 2 for and 1
        // against to the home club, and one loss, 1 for and 2 against to the away club.
        Cursor c = db.rawQuery("SELECT id_eq_casa, id_eq_fuera, resul1, resul2 FROM Calendario WHERE id_jornada = 1", null);
        assertEquals(200, c.getCount());
        while (c.moveToNext()) {
            int home = c.getInt(0), away = c.getInt(1), r1 = c.getInt(2), r2 = c.getInt(3);
            for (int side = 0; side < 2; side++) {
                int team = side == 0 ? home : away, gf = side == 0 ? r1 : r2, ga = side == 0 ? r2 : r1;
                int[] b = before.get(team), a = after.get(team);
                int won = gf > ga ? 1 : 0, drawn = gf == ga ? 1 : 0, lost = gf < ga ? 1 : 0;
                // The failure message names the club and the score, so a failing assertion points
                // at the fixture.
                String at = "team " + team + " " + r1 + "-" + r2;
                assertEquals(at, b[0] + 3 * won + drawn, a[0]);
                assertEquals(at, b[1] + won, a[1]);
                assertEquals(at, b[2] + drawn, a[2]);
                assertEquals(at, b[3] + lost, a[3]);
                assertEquals(at, b[4] + gf, a[4]);
                assertEquals(at, b[5] + ga, a[5]);
            }
        }
        c.close();
        // The positions of the matchday follow points, then goal difference.
        c = db.rawQuery("SELECT e.puntos, e.goles_favor - e.goles_contra FROM E_clasificacion_jornada p JOIN Equipos e ON e._id = p.id_equipo"
                + " WHERE p.jornada = 1 AND e.liga = 1 AND e.division = 1 ORDER BY p.posicion", null);
        assertEquals(20, c.getCount());
        int points = Integer.MAX_VALUE, difference = Integer.MAX_VALUE;
        while (c.moveToNext()) {
            assertTrue(c.getInt(0) < points || (c.getInt(0) == points && c.getInt(1) <= difference));
            points = c.getInt(0);
            difference = c.getInt(1);
        }
        c.close();
        db.close();
    }

    /** The fixture of a club on a matchday: its row id and the opponent's slot. */
    private static int[] fixture(int jornada, int slot) {
        String where = " FROM Calendario WHERE id_jornada = ? AND (id_eq_casa = ? OR id_eq_fuera = ?)";
        // The opponent's slot is home plus away minus the club's own slot; for example, a fixture
        // 7 against 12 asked for 12 gives 7.
        return new int[]{queryInt("SELECT _id" + where, jornada, slot, slot), queryInt("SELECT id_eq_casa + id_eq_fuera - " + slot + where, jornada, slot, slot)};
    }

    @Test
    public void twoManagersTakeTheirTurnsInFixtureOrder() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Duo", "Ana", "Bea");
        // a and b are the two managers' slots. fa and fb hold each one's matchday-1 fixture id and
        // opponent slot, and fa2 and fb2 the same for matchday 2.
        int a = slot(1), b = slot(2);
        int[] fa = fixture(1, a), fb = fixture(1, b), fa2 = fixture(2, a), fb2 = fixture(2, b);
        int other = queryInt("SELECT _id FROM Calendario WHERE id_jornada = 2 AND _id <> ?", fa2[0]);
        int otherAway = queryInt("SELECT id_eq_fuera FROM Calendario WHERE _id = ?", other);
        // Ana's club at home to Bea's on matchday 1; on matchday 2 they play others.
        List<String> data = new ArrayList<>(Arrays.asList(NO_ABSENCES,
                "UPDATE Calendario SET id_eq_casa = " + fa[1] + ", id_eq_fuera = " + fb[1] + " WHERE _id = " + fb[0],
                "UPDATE Calendario SET id_eq_casa = " + a + ", id_eq_fuera = " + b + " WHERE _id = " + fa[0]));
        // If the draw already put them together on matchday 2, b takes the away place in another
        // fixture, and that fixture's away club moves into a's fixture with a at home; every club
        // still plays once.
        if (fa2[0] == fb2[0]) {
            data.add("UPDATE Calendario SET id_eq_fuera = " + b + " WHERE _id = " + other);
            data.add("UPDATE Calendario SET id_eq_casa = " + a + ", id_eq_fuera = " + otherAway + " WHERE _id = " + fa2[0]);
        }
        // The matchday-1 edits also keep every club in one fixture: b's old fixture goes to the
        // two clubs a and b leave behind, and a's fixture becomes a at home to b.
        hub = reload(menu, hub, data.toArray(new String[0]));

        // Matchday 1: Ana, at home to another manager, passes the turn; Bea plays the match.
        assertEquals(hub.getString(R.string.next).toUpperCase(), GameDriver.text(hub, R.id.boton_jugar_text));
        GameDriver.press(hub, R.id.boton_jugar);
        assertNull(shadowOf(hub).peekNextStartedActivity());
        assertEquals(2, queryInt("SELECT turno FROM General"));
        assertEquals(hub.getString(R.string.play).toUpperCase(), GameDriver.text(hub, R.id.boton_jugar_text));
        ActivityJugar_ jugar = play(hub);
        // The shared match is shown with a's club at home and b's away, with the names
        // upper-cased.
        assertEquals(textOf("SELECT upper(nombre) FROM Equipos WHERE id_equipo = " + a), GameDriver.text(jugar, R.id.equipo_casa_text));
        assertEquals(textOf("SELECT upper(nombre) FROM Equipos WHERE id_equipo = " + b), GameDriver.text(jugar, R.id.equipo_fuera_text));
        assertEquals(2, hub.indiceJornada);

        // Matchday 2: each plays in turn, in fixture order; the rest is processed after the last.
        int first = queryInt("SELECT _id FROM Manager WHERE turno = 1");
        jugar = play(hub);
        // The first result must involve the club of the manager on turn 1, compared by Equipos _id
        // because the result screen holds _id values and not slots.
        int mine = slot(first);
        assertTrue(jugar.idEquipoCasa == queryInt("SELECT _id FROM Equipos WHERE id_equipo = ?", mine)
                || jugar.idEquipoFuera == queryInt("SELECT _id FROM Equipos WHERE id_equipo = ?", mine));
        // After the first manager's match the matchday is not over yet: the index stays 2, the
        // turn moves to 2 and no positions are stored for matchday 2.
        assertEquals(2, hub.indiceJornada);
        assertEquals(2, queryInt("SELECT turno FROM General"));
        assertEquals(0, queryInt("SELECT count(*) FROM E_clasificacion_jornada WHERE jornada = 2"));
        play(hub);
        assertEquals(3, hub.indiceJornada);
        // Only after the second manager's match does every club show two results.
        assertEquals(0, queryInt("SELECT count(*) FROM Equipos WHERE partidos_ganados + partidos_empatados + partidos_perdidos <> 2"));
    }

    @Test
    public void aClubThroughTheChampionsGroupsIsToldItQualified() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Grupos", "Ana");
        int miEquipo = queryInt("SELECT id_equipo_global FROM Manager");
        // Ana's club in the Champions in place of another: the groups are drawn after matchday 2.
        hub = reload(menu, hub, "UPDATE General SET indice_jornada = 2",
                "UPDATE Equipos SET copa2 = 0 WHERE _id = (SELECT max(_id) FROM Equipos WHERE copa2 = 1 AND _id <> " + miEquipo + ")",
                "UPDATE Equipos SET copa2 = 1 WHERE _id = " + miEquipo);
        play(hub);
        // After the draw the General row must show competition 2 as being played.
        assertEquals(2, queryInt("SELECT jugando_competicion FROM General"));
        // The last group matchday, Ana's club well ahead in its group: it goes through, and Ana is told.
        hub = reload(menu, hub, "UPDATE General SET fase_copa = 6", "UPDATE Equipos SET puntos_copa2 = 18 WHERE _id = " + miEquipo);
        play(hub);
        // The club stays in copa2, and exactly one news message with id 88 is stored for the
        // manager.
        assertEquals(1, queryInt("SELECT copa2 FROM Equipos WHERE _id = ?", miEquipo));
        assertEquals(1, queryInt("SELECT count(*) FROM MsgNoticia_1 WHERE id_mensaje = 88"));
    }

    /** Ana's club and the first other clubs of each league, two to a league, are left in the cup. */
    private static String cupFinalists(int miEquipo) {
        // For each of the four leagues this keeps the lowest other _id, plus the next lowest when
        // the user's club is in a different league, so every league ends with two. For example,
        // with the user in league 2, that league keeps the user and one other club, and leagues 1,
        // 3 and 4 keep two clubs each.
        StringBuilder ids = new StringBuilder("" + miEquipo);
        for (int liga = 1; liga <= 4; liga++) {
            int first = queryInt("SELECT min(_id) FROM Equipos WHERE liga = ? AND _id <> ?", liga, miEquipo);
            ids.append(',').append(first);
            if (queryInt("SELECT liga FROM Equipos WHERE _id = ?", miEquipo) != liga) {
                ids.append(',').append(queryInt("SELECT min(_id) FROM Equipos WHERE liga = ? AND _id > ? AND _id <> ?", liga, first, miEquipo));
            }
        }
        // SQLite gives the IN test as 1 or 0, so copa is cleared for every club not listed.
        return "UPDATE Equipos SET copa = (_id IN (" + ids + "))";
    }

    @Test
    public void cupAndChampionsFinalsShowTheirWinners() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Final", "Ana");
        int miEquipo = queryInt("SELECT id_equipo_global FROM Manager");
        // Trophy rows are counted by title code: liga + 3 for a league cup and 8 for copa2 in the
        // assertions below.
        String trophies = "SELECT count(*) FROM Trofeos_1 WHERE titulo_conseguido = ?";
        String name = "SELECT nombre FROM Equipos WHERE ";

        // Matchday 32, and Ana's club one of the two left in its league's cup: the final is drawn
        // on matchday 33 and Ana plays it.
        hub = reload(menu, hub, "UPDATE General SET indice_jornada = 32", cupFinalists(miEquipo));
        // After matchday 32 the final is drawn, so on matchday 33 competition 1 is being played
        // with fase_copa at 6.
        play(hub);
        assertEquals(33, hub.indiceJornada);
        assertEquals(1, queryInt("SELECT jugando_competicion FROM General"));
        assertEquals(6, queryInt("SELECT fase_copa FROM General"));
        play(hub);
        // Playing the final opens the cup champions screen, and each league's cup must end with
        // exactly one winner.
        Activity copas = GameDriver.follow(hub, ActivityCampeonCopas_.class);
        int liga = queryInt("SELECT liga FROM Equipos WHERE _id = ?", miEquipo);
        for (int l = 1; l <= 4; l++) {
            assertEquals(1, queryInt("SELECT count(*) FROM Equipos WHERE copa = 1 AND liga = ?", l));
        }
        assertEquals(textOf(name + "copa = 1 AND liga = 1"), GameDriver.text(copas, R.id.team_name_1));
        // copa is 1 only if the user's club won, so the trophy count must be 1 after a win and 0
        // after a loss.
        int anaWon = queryInt("SELECT copa FROM Equipos WHERE _id = ?", miEquipo);
        assertEquals(anaWon, queryInt(trophies, liga + 3));
        // Made again by the system, with Ana's club as the winner so that a second record would
        // show, the screen records no trophy a second time.
        exec("UPDATE Equipos SET copa = (_id = ?) WHERE liga = ?", miEquipo, liga);
        GameDriver.recreate(copas);
        // The count must be unchanged after recreation, and jugando_competicion must be back at 0.
        assertEquals(anaWon, queryInt(trophies, liga + 3));
        assertEquals(0, queryInt("SELECT jugando_competicion FROM General"));

        // Matchday 36, and Ana's club one of two left in the Champions: the final is drawn on
        // matchday 37 and Ana plays it.
        hub = reload(menu, hub, "UPDATE General SET indice_jornada = 36",
                "UPDATE Equipos SET copa2 = (_id IN (" + miEquipo + ", (SELECT min(_id) FROM Equipos WHERE _id <> " + miEquipo + ")))");
        play(hub);
        assertEquals(37, hub.indiceJornada);
        assertEquals(2, queryInt("SELECT jugando_competicion FROM General"));
        play(hub);
        Activity champions = GameDriver.follow(hub, ActivityCampeonChampions_.class);
        // Exactly one copa2 club must remain, and its name must appear on the champions screen.
        assertEquals(1, queryInt("SELECT count(*) FROM Equipos WHERE copa2 = 1"));
        assertEquals(textOf(name + "copa2 = 1"), GameDriver.text(champions, R.id.team_name));
        int anaWonChampions = queryInt("SELECT copa2 FROM Equipos WHERE _id = ?", miEquipo);
        assertEquals(anaWonChampions, queryInt(trophies, 8));
        // The same for the Champions screen.
        exec("UPDATE Equipos SET copa2 = (_id = ?)", miEquipo);
        GameDriver.recreate(champions);
        assertEquals(anaWonChampions, queryInt(trophies, 8));
    }
}
