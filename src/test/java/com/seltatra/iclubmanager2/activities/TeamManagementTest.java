/*
 * Drives the line-up, tactics, training, player card and rival screens from a new game's hub. What
 * they save is checked by querying the game's SQLite database directly through value. pressInRow
 * clicks a button in a freshly built list row and then idles, drag sends one touch gesture to a
 * tactics marker, and team reads the club id a screen was started with. Saving is checked as each
 * screen is left, including the result code it hands back to the screen that opened it.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team management from the matchday hub: line-up, tactics, training, the player card, the rival. */
@RunWith(RobolectricTestRunner.class)
public class TeamManagementTest {

    /**
     * Each test begins with a new game named Liga for the manager Ana, on the matchday hub.
     */
    private static ActivityJornada_ hub() throws Exception {
        return GameDriver.newGame(GameDriver.start(), "Liga", "Ana");
    }

    /** The first value of a query on the game's database. */
    private static String value(String sql, Object... args) {
        // Each argument is turned into its string form because rawQuery takes only string
        // selection arguments.
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        Cursor c = DbHelperiClub.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, params);
        // Only the first column of the first row is read, so each query here is expected to return
        // at least one row.
        c.moveToFirst();
        String v = c.getString(0);
        c.close();
        return v;
    }

    /** Presses a view inside row `position` of a list. */
    private static void pressInRow(ListView list, int position, int id) {
        // getView with a null recycled view builds a new row bound to that position, so the click
        // reaches that row's own listener; idle then runs any posted work before the checks.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        GameDriver.idle();
    }

    private static int team(Activity screen) {
        // Gives -1 when the screen was started without the id_miequipo extra.
        return screen.getIntent().getIntExtra("id_miequipo", -1);
    }

    @Test
    public void lineUpSwapsTwoRowsAndPicksAPositionSavedOnLeaving() throws Exception {
        ActivityJornada_ jornada = hub();
        GameDriver.press(jornada, R.id.button_alineacion);
        ActivityAlineacion_ alineacion = GameDriver.follow(jornada, ActivityAlineacion_.class);
        int team = team(alineacion);
        // The players in line-up slots 1 and 12 are looked up first so the swap can be checked by
        // player id.
        String starter = value("SELECT _id FROM Jugadores WHERE id_equipo = ? AND id_alineacion = 1", team);
        String sub = value("SELECT _id FROM Jugadores WHERE id_equipo = ? AND id_alineacion = 12", team);
        ListView list = alineacion.findViewById(R.id.list_view);

        // Tapping row 1 and then row 12 swaps those two players, so the position button on row 1
        // then acts on the substitute who moved there.
        GameDriver.tapRow(list, 1);
        GameDriver.tapRow(list, 12);
        pressInRow(list, 1, R.id.position_button);
        GameDriver.pickDialogItem(0);
        alineacion.onBackPressed();

        // Leaving must finish the screen with result 2023 and save the swap: the starter ends in
        // slot 12 and the sub in slot 1. Item 0 sets the sub's pos_preferida to the first entry of
        // lista_posiciones.
        assertTrue(alineacion.isFinishing());
        assertEquals(2023, shadowOf(alineacion).getResultCode());
        assertEquals("12", value("SELECT id_alineacion FROM Jugadores WHERE _id = ?", starter));
        assertEquals("1", value("SELECT id_alineacion FROM Jugadores WHERE _id = ?", sub));
        String first = value("SELECT lista_posiciones FROM Jugadores WHERE _id = ?", sub).split(",")[0].trim();
        assertEquals(first, value("SELECT pos_preferida FROM Jugadores WHERE _id = ?", sub));
    }

    private static void drag(View marker, float dx, float dy) {
        // All three events share one timestamp: the marker is pressed at (100, 100), moved by (dx,
        // dy) and released there, and idle lets the screen handle the move.
        long t = SystemClock.uptimeMillis();
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        GameDriver.idle();
    }

    @Test
    public void tacticsAreKeptOnSaveAndDroppedOnLeavingWithoutSave() throws Exception {
        ActivityJornada_ jornada = hub();
        // hospital is set to 1 on the manager's club before the screen opens, so the test can show
        // that saving tactics leaves this unrelated column untouched.
        DbHelperiClub.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE Equipos SET hospital = 1 WHERE _id = (SELECT id_equipo_global FROM Manager)");
        GameDriver.press(jornada, R.id.button_alineacion);
        ActivityAlineacion_ alineacion = GameDriver.follow(jornada, ActivityAlineacion_.class);
        int team = team(alineacion);
        // The stored x of the second player is kept so the drag can be shown to raise it.
        String x = value("SELECT tactica_2_x FROM Equipos WHERE _id = ?", team);

        GameDriver.press(alineacion, R.id.tactics_button);
        ActivityTactica_ tactica = GameDriver.follow(alineacion, ActivityTactica_.class);
        drag(tactica.findViewById(R.id.player_two_button), 20, 0);
        ((SeekBar) tactica.findViewById(R.id.agresividad_seek_bar)).setProgress(9);
        ((SeekBar) tactica.findViewById(R.id.corto_largo_seek_bar)).setProgress(1);
        GameDriver.press(tactica, R.id.save_tactic_button);

        // Saving returns code 2004 and stores each seek bar as its progress minus 5, so 9 gives
        // aggression 4 and 1 gives -4; the dragged marker's x grows.
        assertEquals(2004, shadowOf(tactica).getResultCode());
        assertEquals("4", value("SELECT agresividad FROM Equipos WHERE _id = ?", team));
        assertEquals("-4", value("SELECT juego_corto_largo FROM Equipos WHERE _id = ?", team));
        assertTrue(Float.parseFloat(value("SELECT tactica_2_x FROM Equipos WHERE _id = ?", team)) > Float.parseFloat(x));
        assertEquals("1", value("SELECT hospital FROM Equipos WHERE _id = ?", team));
        tactica.onBackPressed();
        // The line-up screen is handed the tactics result as it would receive it when the tactics
        // screen closes.
        shadowOf(alineacion).receiveResult(tactica.getIntent(), 2004, null);

        GameDriver.press(alineacion, R.id.tactics_button);
        ActivityTactica_ again = GameDriver.follow(alineacion, ActivityTactica_.class);
        ((SeekBar) again.findViewById(R.id.agresividad_seek_bar)).setProgress(0);
        // Leaving without saving drops the new aggression: the stored value stays 4, and leaving
        // the line-up afterwards keeps it at 4.
        again.onBackPressed();
        assertEquals("4", value("SELECT agresividad FROM Equipos WHERE _id = ?", team));

        alineacion.onBackPressed();
        assertEquals("4", value("SELECT agresividad FROM Equipos WHERE _id = ?", team));
    }

    @Test
    public void trainingAPlayerShowsAndKeepsTheWeeklyCost() throws Exception {
        ActivityJornada_ jornada = hub();
        GameDriver.press(jornada, R.id.button_entrenamiento);
        ActivityEntrenamiento_ entrenamiento = GameDriver.follow(jornada, ActivityEntrenamiento_.class);
        int team = team(entrenamiento);
        int division = Integer.parseInt(value("SELECT division FROM Equipos WHERE _id = ?", team));
        ListView list = entrenamiento.findViewById(R.id.list_view);
        // Issue 15.5: an amount under 1000 carries only its currency.
        assertEquals("0.00 " + MoneyHelper.devuelve_moneda_texto(entrenamiento), GameDriver.text(entrenamiento, R.id.dato_coste));

        // Row 1 is the first player. One training player costs 600 × (6 − division)², e.g. 600 ×
        // 16 = 9600 in division 2 and 600 × 25 = 15000 in division 1.
        pressInRow(list, 1, R.id.fitness_button);
        float cost = 600f * (6 - division) * (6 - division);
        assertEquals(MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(entrenamiento, cost), GameDriver.text(entrenamiento, R.id.dato_coste));
        // Leaving stores that cost in coste_entrenamiento and marks exactly one player of the club
        // as training.
        entrenamiento.onBackPressed();

        assertEquals(cost, Float.parseFloat(value("SELECT coste_entrenamiento FROM Manager")), 0.01f);
        assertEquals("1", value("SELECT count(*) FROM Jugadores WHERE id_equipo = ? AND entrenando = 1", team));
    }

    @Test
    public void playerCardDeclaresTransferableAndLoanableAndShowsTheHistory() throws Exception {
        ActivityJornada_ jornada = hub();
        GameDriver.press(jornada, R.id.button_alineacion);
        ActivityAlineacion_ alineacion = GameDriver.follow(jornada, ActivityAlineacion_.class);
        int team = team(alineacion);
        // The player in line-up slot 0 is row 0 of this list.
        String player = value("SELECT _id FROM Jugadores WHERE id_equipo = ? AND id_alineacion = 0", team);
        pressInRow(alineacion.findViewById(R.id.list_view), 0, R.id.info_button);
        ActivityInfoJugador_ card = GameDriver.follow(alineacion, ActivityInfoJugador_.class);

        // Declaring the player transferable and loanable sets en_venta and cedible to 1, flips the
        // button text, and sets result code 2005.
        GameDriver.press(card, R.id.transferable_button);
        GameDriver.press(card, R.id.loanable_button);

        assertEquals(2005, shadowOf(card).getResultCode());
        assertEquals("1", value("SELECT en_venta FROM Jugadores WHERE _id = ?", player));
        assertEquals("1", value("SELECT cedible FROM Jugadores WHERE _id = ?", player));
        assertEquals(card.getString(R.string.declare_not_transferable), GameDriver.text(card, R.id.transferable_button));
        // Handing the card's result to the line-up and leaving it must keep en_venta at 1.
        shadowOf(alineacion).receiveResult(card.getIntent(), 2005, shadowOf(card).getResultIntent());
        alineacion.onBackPressed();
        assertEquals("1", value("SELECT en_venta FROM Jugadores WHERE _id = ?", player));

        // The history button opens the transfer record in modo 1 with its controls hidden.
        GameDriver.press(card, R.id.info_button);
        ActivityRegistroDeTraspasos_ registro = GameDriver.follow(card, ActivityRegistroDeTraspasos_.class);
        assertEquals(1, registro.getIntent().getIntExtra("modo", -1));
        assertEquals(View.GONE, registro.findViewById(R.id.controls_layout).getVisibility());
    }

    @Test
    public void scoutingTheRivalShowsItsElevenAndOffersOrFollows() throws Exception {
        ActivityJornada_ jornada = hub();
        GameDriver.press(jornada, R.id.button_ver_rival);
        ActivityVerRival_ rival = GameDriver.follow(jornada, ActivityVerRival_.class);
        ListView list = rival.findViewById(R.id.list_view);
        // The rival id comes from the screen's intent and must differ from the manager's club; the
        // list shows the eleven players in slots below 11.
        int rivalTeam = rival.getIntent().getIntExtra("id_rival", -1);
        assertTrue(rivalTeam != team(rival));
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("11", value("SELECT count(*) FROM Jugadores WHERE id_equipo = ? AND id_alineacion < 11", rivalTeam));

        // On row 3, dialog item 0 opens the offer screen for that player, and item 1 adds him to
        // Seguimiento_1, which must then hold one row.
        GameDriver.tapRow(list, 3);
        GameDriver.pickDialogItem(0);
        GameDriver.follow(rival, ActivityOfertaJugador_.class);

        GameDriver.tapRow(list, 3);
        GameDriver.pickDialogItem(1);
        assertEquals("1", value("SELECT count(*) FROM Seguimiento_1"));
    }

    @Test
    public void trainingCostCountsTrainingPlayersTimesTheDivisionFactor() throws Exception {
        ActivityJornada_ jornada = hub();
        int team = Integer.parseInt(value("SELECT id_equipo_global FROM Manager"));
        Equipo equipo = GlobalMethods.getInstance(jornada).equipoDB.datosEquipo(team);
        // The club is moved to division 2 and saved before the screen opens, so the factor is (6 −
        // 2)² = 16 and one player costs 9600.
        equipo.division = 2;
        GlobalMethods.getInstance(jornada).equipoDB.guardaDatosEquipo(equipo);
        GameDriver.press(jornada, R.id.button_entrenamiento);
        ActivityEntrenamiento_ entrenamiento = GameDriver.follow(jornada, ActivityEntrenamiento_.class);
        ListView list = entrenamiento.findViewById(R.id.list_view);
        String first = value("SELECT _id FROM Jugadores WHERE id_equipo = ? AND id_alineacion = 0", team);

        // Two players on different buttons cost 2 × 9600. Pressing defense on row 2 again takes
        // that player off training, and pass on row 1 changes the first player's training without
        // adding cost, leaving 9600.
        pressInRow(list, 1, R.id.fitness_button);
        pressInRow(list, 2, R.id.defense_button);
        assertEquals(MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(entrenamiento, 2 * 600 * 16), GameDriver.text(entrenamiento, R.id.dato_coste));
        pressInRow(list, 2, R.id.defense_button);
        pressInRow(list, 1, R.id.pass_button);
        assertEquals(MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(entrenamiento, 600 * 16), GameDriver.text(entrenamiento, R.id.dato_coste));
        entrenamiento.onBackPressed();

        // After leaving, the first player holds the value 3 that the pass choice stores, only one
        // player trains, and the manager's cost is 9600.
        assertEquals("3", value("SELECT entrenando FROM Jugadores WHERE _id = ?", first));
        assertEquals("1", value("SELECT count(*) FROM Jugadores WHERE id_equipo = ? AND entrenando > 0", team));
        assertEquals(9600f, Float.parseFloat(value("SELECT coste_entrenamiento FROM Manager")), 0.01f);
    }

    @Test
    public void followingTwiceWarnsAndTheCardShowsTheValueAfterThreeWeeks() throws Exception {
        ActivityJornada_ jornada = hub();
        GameDriver.press(jornada, R.id.button_ver_rival);
        ActivityVerRival_ rival = GameDriver.follow(jornada, ActivityVerRival_.class);
        ListView list = rival.findViewById(R.id.list_view);
        String player = value("SELECT _id FROM Jugadores WHERE id_equipo = ? AND id_alineacion = 3", rival.getIntent().getIntExtra("id_rival", -1));
        // The player is made neither transferable nor loanable before he is followed.
        DbHelperiClub.getInstance(rival).getWritableDatabase().execSQL("UPDATE Jugadores SET en_venta = 0, cedible = 0 WHERE _id = ?", new Object[]{player});

        // Following the same player twice must show the already-on-watchlist message and keep a
        // single row for him.
        GameDriver.tapRow(list, 3);
        GameDriver.pickDialogItem(1);
        GameDriver.tapRow(list, 3);
        GameDriver.pickDialogItem(1);
        assertEquals(rival.getString(R.string.already_on_your_watchlist), GameDriver.dialogMessage());
        assertEquals("1", value("SELECT count(*) FROM Seguimiento_1 WHERE id_jugador = ?", player));

        // Right after following, the card shows the value as **. After three weekly updates of the
        // watch weeks it must show the player's precio in millions format.
        pressInRow(list, 3, R.id.info_button);
        assertEquals("**", GameDriver.text(GameDriver.follow(rival, ActivityInfoJugador_.class), R.id.value_text));
        for (int week = 0; week < 3; week++) {
            GlobalMethods.getInstance(rival).seguimientoDB.actualiza_semanas_seguimiento_lista_manager(1);
        }
        pressInRow(list, 3, R.id.info_button);
        ActivityInfoJugador_ card = GameDriver.follow(rival, ActivityInfoJugador_.class);
        assertEquals(MoneyHelper.convierte_dinero_millones_a_texto(card, Float.parseFloat(value("SELECT precio FROM Jugadores WHERE _id = ?", player))),
                GameDriver.text(card, R.id.value_text));
    }
}
