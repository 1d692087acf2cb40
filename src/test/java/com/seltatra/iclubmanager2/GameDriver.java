package com.seltatra.iclubmanager2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.seltatra.iclubmanager2.activities.ActivityJornada_;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the program as a user does, from its start: presses views, answers dialogs and follows
 * the screens that an action starts. Background tasks run at once on the calling thread.
 */
public class GameDriver {

    /** The main menu, started as Android starts it. */
    public static Activity start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return StartProgram.launch();
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen made again by the system, as after a turn of the device, from its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        screen.recreate();
        idle();
        for (Activity again : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (again.getClass() == screen.getClass()) return (T) again;
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not made again");
    }

    /** The screen that `from` started last, created and resumed with the intent it was given. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is showing", dialog);
        return (AlertDialog) dialog;
    }

    /** The message of the dialog showing now. */
    public static String dialogMessage() {
        TextView message = dialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Types into the dialog's input and presses its positive button. */
    public static void answer(String text) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.text_input)).setText(text);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    public static void pressDialog(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Picks item `which` of the list dialog showing now. */
    public static void pickDialogItem(int which) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getChildAt(which), which, list.getItemIdAtPosition(which));
        idle();
    }

    /** Taps row `position` of a list (header rows count). */
    public static void tapRow(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String string(Activity activity, int id) {
        return activity.getString(id);
    }

    /**
     * Creates a game from the main menu as a user does: New game, one manager a name, the game's
     * name, then each manager picks the first club offered and presses Start. Returns the hub.
     */
    public static ActivityJornada_ newGame(Activity menu, String gameName, String... managers) {
        press(menu, R.id.boton_nueva_partida);
        Activity crea = follow(menu, com.seltatra.iclubmanager2.activities.ActivityCreaNuevaPartida_.class);
        for (String manager : managers) {
            press(crea, R.id.boton_add_player);
            answer(manager);
        }
        press(crea, R.id.boton_nueva_partida);
        answer(gameName);
        Activity nueva = follow(crea, com.seltatra.iclubmanager2.activities.ActivityNuevaPartida_.class);
        for (int i = 0; i < managers.length; i++) {
            tapRow((ListView) nueva.findViewById(R.id.list_view_ofertas), 1);
            press(nueva, R.id.button_comenzar);
        }
        return follow(nueva, ActivityJornada_.class);
    }

    /** The action bar's view of menu item `id`, or null while the item is hidden. */
    public static android.view.View menuItem(Activity activity, int id) {
        idle();
        return findMenuItem(activity.getWindow().getDecorView(), id);
    }

    private static android.view.View findMenuItem(android.view.View view, int id) {
        if (view instanceof androidx.appcompat.view.menu.ActionMenuItemView
                && ((androidx.appcompat.view.menu.ActionMenuItemView) view).getItemData().getItemId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findMenuItem(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Plays the hub's next matchday: Play (Yes if it warns of unavailable players), then OK on the match screen. */
    public static void playMatchday(ActivityJornada_ hub) {
        press(hub, R.id.boton_jugar);
        if (shadowOf(hub).peekNextStartedActivity() == null) {
            pressDialog(DialogInterface.BUTTON_POSITIVE);
        }
        Activity jugar = follow(hub, com.seltatra.iclubmanager2.activities.ActivityJugar_.class);
        shadowOf(jugar).clickMenuItem(R.id.item_button);
        idle();
    }

    /** Leaves `screen` with Back and hands its result to `parent`, which started it for a result. */
    public static void back(Activity screen, Activity parent) {
        screen.onBackPressed();
        idle();
        shadowOf(parent).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The series the chart stand-in of `screen` (view R.id.chart) was given to draw. */
    public static java.util.List<com.github.mikephil.charting.data.LineDataSet> chartSeries(Activity screen) throws Exception {
        java.lang.reflect.Field data = com.github.mikephil.charting.charts.LineChart.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((com.github.mikephil.charting.data.LineData) data.get(screen.findViewById(R.id.chart))).getDataSets();
    }
}
