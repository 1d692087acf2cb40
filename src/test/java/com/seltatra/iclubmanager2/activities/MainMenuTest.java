/*
 * Launches the program through StartProgram and checks the main menu. It checks which screen or
 * view intent each button starts, and that start-up copies the bundled database into the app's
 * database folder and shows the free-version state. It also checks that the music button flips a
 * stored preference back and forth. Each test launches the program afresh.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.StartProgram;
import com.seltatra.iclubmanager2.activities.editor.ActivityEditorPrincipal_;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.helper.UserPreferences_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's jobs, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Takes the next started intent from the Robolectric shadow, removing it from the queue, so
     * each call sees only what its own click started; it is null if the click started nothing.
     */
    private static Intent press(Activity menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Activity menu = StartProgram.launch();

        assertEquals(ActivityCreaNuevaPartida_.class.getName(), press(menu, R.id.boton_nueva_partida).getComponent().getClassName());
        assertEquals(ActivityCargarPartida_.class.getName(), press(menu, R.id.boton_cargar_partida).getComponent().getClassName());
        assertEquals(ActivityEditorPrincipal_.class.getName(), press(menu, R.id.boton_editor).getComponent().getClassName());
        Intent help = press(menu, R.id.boton_info);
        assertEquals(ActivityAyuda_.class.getName(), help.getComponent().getClassName());
        // The help screen must be opened with help type 12 in its extra.
        assertEquals(12, help.getIntExtra(ActivityAyuda_.HELP_TYPE_EXTRA, -1));
        // The two social buttons open external pages through ACTION_VIEW intents and not app
        // screens.
        Intent facebook = press(menu, R.id.boton_facebook);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Intent.ACTION_VIEW, press(menu, R.id.boton_twitter).getAction());
    }

    @Test
    public void startCopiesTheBaseDatabaseAndShowsTheFreeVersion() throws Exception {
        Activity menu = StartProgram.launch();

        // The copied database file must be non-empty, and DB_PATH must be the app's database
        // directory with a trailing slash.
        assertTrue(new File(DbHelperiClub.DB_PATH, "iClubManager.db").length() > 0);
        assertEquals(menu.getDatabasePath("iClubManager.db").getParent() + "/", DbHelperiClub.DB_PATH);
        assertFalse(PremiumVersionHelper.getInstance().hasPremiumVersion());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.free_logo_image).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.loading_premium_view).getVisibility());
        assertEquals("1.0", ((TextView) menu.findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void musicButtonTogglesAndKeepsTheChoice() throws Exception {
        Activity menu = StartProgram.launch();
        UserPreferences_ preferences = new UserPreferences_(menu);
        // The intro music preference is on at first, and each click must store the opposite value
        // at once.
        assertTrue(preferences.introMusicOn().get());

        menu.findViewById(R.id.boton_musica).performClick();
        assertFalse(preferences.introMusicOn().get());

        menu.findViewById(R.id.boton_musica).performClick();
        assertTrue(preferences.introMusicOn().get());
    }
}
