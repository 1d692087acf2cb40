/*
 * Drives a whole live match through the Android UI under Robolectric. The first test unlocks
 * gameplay mode 1 in settings and starts the match on its own background thread. It steps that
 * thread by running queued UI work and interrupting its sleep, makes one substitution from the
 * squad screen while paused, then plays to full time and hands the result back to the hub. The
 * second test opens the squad screen directly with a prepared squad and checks each refusal dialog
 * and the limit on changes. The match and deadline fields are shared by the two stepping helpers
 * and are set only by the first test.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a match minute by minute (gameplay mode 1), with in-match substitutions. */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchTest {

    /** The thread the match runs on, as on a device (the game's match task sleeps between minutes). */
    private Thread match;
    /**
     * Wall-clock limit for the live match, set just before kick-off; step fails the test once it
     * has passed, so a stalled match cannot loop forever.
     */
    private long deadline;

    /**
     * JUnit runs this after every test, including failing ones, so the next test starts with the
     * free version and with AsyncTasks run inline on the calling thread.
     */
    @After
    public void tearDown() {
        PremiumVersionHelper.getInstance().setHasPremiumVersion(false);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void liveMatchWithASubstitutionFromKickOffToFullTime() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Live", "Ana");

        // Settings: the free version only gets the premium gate's dialog.
        GameDriver.press(hub, R.id.boton_preferencias);
        Activity prefs = GameDriver.follow(hub, ActivityPreferencias_.class);
        GameDriver.press(prefs, R.id.gameplay_button);
        // With premium off, the gameplay button only shows this message; cancelling it must leave
        // the stored mode at 0.
        assertEquals(prefs.getString(R.string.need_the_premium_version), GameDriver.dialogMessage());
        GameDriver.pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, general().modo_jugar);
        // With premium on, the same button offers a list, and item index 1 must be stored in
        // General before the settings screen is left.
        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
        GameDriver.press(prefs, R.id.gameplay_button);
        GameDriver.pickDialogItem(1);
        assertEquals(1, general().modo_jugar);
        prefs.onBackPressed();

        GameDriver.press(hub, R.id.boton_jugar);
        // Kept so the same intent can be handed back to the hub together with the result at full
        // time.
        Intent jugarIntent = shadowOf(hub).peekNextStartedActivity();
        ActivityJugar_ jugar = GameDriver.follow(hub, ActivityJugar_.class);
        Button pausa = jugar.findViewById(R.id.boton_pausa);
        Button velocidad = jugar.findViewById(R.id.boton_velocidad);
        // Before kick-off the pause button reads kick-off, and the speed button and the OK menu
        // item are both disabled.
        assertEquals(jugar.getString(R.string.kick_off), pausa.getText().toString());
        assertFalse(velocidad.isEnabled());
        assertFalse(GameDriver.menuItem(jugar, R.id.item_button).isEnabled());

        // For kick-off only, the executor override runs the match task on a new thread stored in
        // match. It is reset straight after, so any later task runs inline again. The deadline
        // bounds every later stepping loop.
        deadline = System.currentTimeMillis() + 120_000;
        ShadowPausedAsyncTask.overrideExecutor(r -> { match = new Thread(r); match.start(); });
        pausa.performClick();
        GameDriver.idle();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertEquals(jugar.getString(R.string.pause), pausa.getText().toString());
        while (jugar.findViewById(R.id.dato_asistencia).getVisibility() != View.VISIBLE) step();
        velocidad.performClick();
        GameDriver.idle();
        assertEquals("2x", velocidad.getText().toString());

        // Pause (unless the match just paused itself), and bring a substitute on from the squad screen.
        if (!pausa.getText().toString().equals(jugar.getString(R.string.resume))) pausa.performClick();
        GameDriver.idle();
        assertEquals(jugar.getString(R.string.resume), pausa.getText().toString());
        assertFalse(GameDriver.menuItem(jugar, R.id.item_button).isEnabled());
        untilTheMatchWaits();
        // Whichever of the home or away substitution buttons is visible is used, home first.
        Button squad = jugar.findViewById(R.id.boton_sustitucion_casa);
        if (squad.getVisibility() != View.VISIBLE) squad = jugar.findViewById(R.id.boton_sustitucion_fuera);
        assertTrue(squad.isEnabled());
        GameDriver.press(jugar, squad.getId());
        ActivityAlineacion_ alineacion = GameDriver.follow(jugar, ActivityAlineacion_.class);
        // Mode 1 is the squad screen as the match opens it, and no change has been made yet.
        assertEquals(1, alineacion.modo_alineacion);
        assertEquals(0, alineacion.num_cambios);
        // Rows 0 to 10 hold the starters and rows from 11 the bench. The first bench player who
        // can play is chosen, and the search for a starter goes down from row 10, skipping anyone
        // sent off.
        int bench = 11;
        while (!canPlay(alineacion.misjugadores.get(bench))) bench++;
        int starter = 10;
        while (alineacion.misjugadores.get(starter).roja == 1 || alineacion.misjugadores.get(starter).doble_amarilla == 1) starter--;
        int comesOn = alineacion.misjugadores.get(bench).id_jugador;
        ListView list = alineacion.findViewById(R.id.list_view);
        // Tapping a bench row and then a starter row swaps them, so the incoming id must now be in
        // the starter's row.
        GameDriver.tapRow(list, bench);
        GameDriver.tapRow(list, starter);
        assertEquals(comesOn, alineacion.misjugadores.get(starter).id_jugador);
        // Leaving the screen sends the squad back to the match, as the second test's broadcast
        // receiver shows; idle delivers that pending work.
        alineacion.onBackPressed();
        GameDriver.idle();
        assertTrue(alineacion.isFinishing());

        // The match took the change: the squad screen now counts one substitution.
        GameDriver.press(jugar, squad.getId());
        alineacion = GameDriver.follow(jugar, ActivityAlineacion_.class);
        assertEquals(1, alineacion.num_cambios);
        assertEquals(comesOn, alineacion.misjugadores.get(starter).id_jugador);
        alineacion.onBackPressed();
        GameDriver.idle();

        // Resuming must disable the substitution button until the next pause.
        pausa.performClick();
        GameDriver.idle();
        assertEquals(jugar.getString(R.string.pause), pausa.getText().toString());
        assertFalse(squad.isEnabled());

        // Play on to full time, resuming after half time; Back is ignored and OK waits for the end.
        while (match.isAlive()) {
            // Half time pauses the match by itself, so a resume click is needed whenever the
            // button reads resume; the loop ends only when the match thread has returned.
            if (pausa.getText().toString().equals(jugar.getString(R.string.resume))) pausa.performClick();
            step();
        }
        // Back must not close the finished match; only the OK item, now enabled, closes it with
        // result code 2001.
        jugar.onBackPressed();
        assertFalse(jugar.isFinishing());
        View ok = GameDriver.menuItem(jugar, R.id.item_button);
        assertTrue(ok.isEnabled());
        assertFalse(pausa.isEnabled());
        ok.performClick();
        GameDriver.idle();
        assertTrue(jugar.isFinishing());
        assertEquals(2001, shadowOf(jugar).getResultCode());

        // Back in the hub the rest of the matchday is played.
        shadowOf(hub).receiveResult(jugarIntent, 2001, null);
        GameDriver.idle();
        assertEquals(2, general().indice_jornada);
        assertEquals(2, hub.indiceJornada);
    }

    /**
     * Builds the in-match squad screen from the ordered squad returned by plantilla_ordenada(1, 0,
     * 0). Each player's list position becomes its lineup slot and every absence is cleared, so
     * only the three marked players can cause a refusal.
     */
    @Test
    public void inMatchSubstitutionsAreRefusedAsTheRulesSay() throws Exception {
        Activity menu = GameDriver.start();
        GlobalMethods game = GlobalMethods.getInstance(menu);
        ArrayList<Jugador> squad = new ArrayList<>(game.jugadorDB.plantilla_ordenada(1, 0, 0));
        for (int i = 0; i < squad.size(); i++) {
            Jugador j = squad.get(i);
            j.id_alineacion = i;
            j.lesion = j.roja = j.doble_amarilla = j.amarilla = 0;
        }
        squad.get(1).roja = 1;       // a starter sent off in this match
        squad.get(12).lesion = 2;    // an injured substitute
        squad.get(13).amarilla = 5;  // a suspended substitute
        // The squad screen as the match screen opens it, one substitution already made.
        Intent intent = new Intent(menu, ActivityAlineacion_.class)
                .putExtra("modo_alineacion", 1)
                .putParcelableArrayListExtra("misjugadores", squad)
                .putExtra("miequipo", game.equipoDB.datosEquipo(1))
                .putIntegerArrayListExtra("lista_id_jug_4_amarillas", new ArrayList<>())
                .putExtra("num_cambios", 1)
                .putExtra("tipo_competicion", 0)
                .putExtra("jugando_competicion", 0);
        // setup moves the activity through create, start and resume, so its list view exists
        // before rows are tapped.
        ActivityAlineacion_ screen = Robolectric.buildActivity(ActivityAlineacion_.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        List<Intent> returned = new ArrayList<>();
        // Collects every intent the screen sends on the PartidoDevuelveAlineacion local broadcast,
        // so the test can check what is returned and when.
        LocalBroadcastManager.getInstance(menu).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                returned.add(i);
            }
        }, new IntentFilter("PartidoDevuelveAlineacion"));

        String sentOff = screen.getString(R.string.cant_replace_a_player_sent_off);
        String cantPlay = screen.getString(R.string.the_substitute_can_not_play);
        // Neither direction gets round the sent-off rule: a bench player onto the red-carded
        // starter, or that starter onto the bench. The injured (lesion 2) and the suspended
        // (amarilla 5) substitutes both get the other message.
        refused(screen, 11, 1, sentOff);
        refused(screen, 1, 11, sentOff);
        refused(screen, 12, 2, cantPlay);
        refused(screen, 13, 3, cantPlay);
        // A valid swap moves the starter from row 4 to row 14, and trying to bring him straight
        // back on is refused like any substitute who cannot play.
        swap(screen, 14, 4);
        refused(screen, 14, 5, cantPlay); // the player just taken off
        // Two more swaps make three changes in this visit, on top of the one passed in as
        // num_cambios.
        swap(screen, 15, 5);
        swap(screen, 16, 6);

        // 1 + 3 changes: the screen stays open, tells how many were left, and returns nothing.
        screen.onBackPressed();
        GameDriver.idle();
        // The 2 in the message is the number of changes left when the screen opened with one
        // already made.
        assertEquals("You can only make 2 substitutions", GameDriver.dialogMessage());
        assertFalse(screen.isFinishing());
        assertTrue(returned.isEmpty());

        // The squad is put back as the screen opened, so it can be left without changes.
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog restores the squad as it was opened, so row 4 again holds its
        // original player. A second Back then closes the screen and broadcasts num_cambios still
        // at 1.
        assertEquals(squad.get(4).id_jugador, screen.misjugadores.get(4).id_jugador);
        screen.onBackPressed();
        GameDriver.idle();
        assertTrue(screen.isFinishing());
        assertEquals(1, returned.get(0).getIntExtra("num_cambios", 0));
    }

    /**
     * Taps the from row and then the to row, and asserts that the player from the first row now
     * fills the second.
     */
    private static void swap(ActivityAlineacion_ screen, int from, int to) {
        int comes = screen.misjugadores.get(from).id_jugador;
        GameDriver.tapRow((ListView) screen.findViewById(R.id.list_view), from);
        GameDriver.tapRow((ListView) screen.findViewById(R.id.list_view), to);
        assertEquals(comes, screen.misjugadores.get(to).id_jugador);
    }

    /**
     * Comparing the latest dialog before and after the taps keeps a leftover dialog from an
     * earlier refusal from passing the check. After OK the target row must still hold the player
     * it had.
     */
    private static void refused(ActivityAlineacion_ screen, int from, int to, String message) {
        Dialog before = ShadowDialog.getLatestDialog();
        int stays = screen.misjugadores.get(to).id_jugador;
        GameDriver.tapRow((ListView) screen.findViewById(R.id.list_view), from);
        GameDriver.tapRow((ListView) screen.findViewById(R.id.list_view), to);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertEquals(message, GameDriver.dialogMessage());
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(stays, screen.misjugadores.get(to).id_jugador);
    }

    /**
     * Reads the General row through the app's GlobalMethods singleton, so assertions see what the
     * settings screen stored.
     */
    private static General general() {
        return GlobalMethods.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).generalDB.datosGeneral();
    }

    /**
     * The same conditions the second test marks as refused (injury, red card, second yellow, 5 or
     * more yellows); used to pick a bench player the screen will accept.
     */
    private static boolean canPlay(Jugador j) {
        return j.lesion == 0 && j.roja == 0 && j.doble_amarilla == 0 && j.amarilla < 5;
    }

    /** Delivers what the match sent and wakes it from its pause between minutes. */
    private void step() throws InterruptedException {
        // Fails instead of hanging once the two-minute deadline has passed.
        assertTrue("the match stopped going on", System.currentTimeMillis() < deadline);
        GameDriver.idle();
        // The 2 ms sleep gives the woken thread time to post its next minute before the following
        // idle.
        match.interrupt();
        Thread.sleep(2);
    }

    /** Waits until the paused match has finished its minute and waits in its paused loop. */
    private void untilTheMatchWaits() throws InterruptedException {
        // Counts consecutive steps in which the thread's top frame is partido_90_minutos,
        // resetting to 0 on any other frame. Ten in a row is taken as the thread waiting in its
        // paused loop and not in the middle of a minute.
        for (int seen = 0; seen < 10; ) {
            step();
            StackTraceElement[] at = match.getStackTrace();
            seen = at.length > 0 && at[0].getMethodName().equals("partido_90_minutos") ? seen + 1 : 0;
        }
    }
}
