/*
 * Tests preferences, the in-app store, the premium flag, the free version's gates and ads, crash
 * logging and image loading, all on a game created through GameDriver. The billing client holds a
 * static ownedPurchasesForTests list that the store reads as the user's purchases.
 * PremiumVersionHelper is a singleton whose flag survives between tests. Both are therefore reset
 * in tearDown. Game data is read through the GlobalMethods singleton for manager 1, its club and
 * the General row. Store rows are read by building each adapter view, and the gates are checked
 * with one shared dialog assertion.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Preferences, premium and purchases, the free version's limits and the other outside services (jobs 41 to 44). */
@RunWith(RobolectricTestRunner.class)
public class PreferencesPremiumTest {

    /**
     * The product id of the premium version, used for the purchases queued below.
     */
    private static final String PREMIUM = "version_completa";

    @After
    public void tearDown() {
        // Both values are static and outlive the test. Resetting them makes the next test start on
        // the free version with no owned purchases.
        PremiumVersionHelper.getInstance().setHasPremiumVersion(false);
        BillingClient.ownedPurchasesForTests.clear();
    }

    private static GlobalMethods game(Activity activity) {
        return GlobalMethods.getInstance(activity);
    }

    private static Manager manager(Activity activity) {
        // Every test here has a single manager, stored under id 1.
        return game(activity).managerDB.datosManager(1);
    }

    private static Equipo team(Activity activity) {
        return game(activity).equipoDB.datosEquipo(manager(activity).id_equipo_global);
    }

    /** The screen the hub opens with the button `id`. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        GameDriver.press(from, id);
        return GameDriver.follow(from, screen);
    }

    private static ActivityVitaminas_ vitaminsFromTheManagerScreen(Activity hub) {
        ActivityManager_ manager = open(hub, R.id.button_manager, ActivityManager_.class);
        return open(manager, R.id.vitamins_button, ActivityVitaminas_.class);
    }

    private static ListView storeList(Activity store) {
        return store.findViewById(R.id.list_view);
    }

    private static String sku(ListView list, int position) {
        // Builds a fresh row view (null convertView) and reads its title, such as "version
        // completa". Only the displayed title is read, not the product id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_name)).getText().toString();
    }

    /**
     * Clicks the buy button of the first row whose title matches, then idles so the billing
     * callbacks run. If no title matches, it throws an AssertionError.
     */
    private static void buy(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.item_name)).getText().toString().equals(title)) {
                row.findViewById(R.id.buy_button).performClick();
                GameDriver.idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Up on the store: its result code. */
    private static int closeStore(Activity store) {
        // Selecting the home item is the Up action, which must finish the store with a result
        // code.
        shadowOf(store).clickMenuItem(android.R.id.home);
        assertTrue(store.isFinishing());
        return shadowOf(store).getResultCode();
    }

    private static void assertPremiumDialog(Activity activity) {
        assertEquals(activity.getString(R.string.need_the_premium_version), GameDriver.dialogMessage());
        // A gate passes only if the refusal dialog shows and no activity was started. The negative
        // button then dismisses the dialog and buys nothing.
        assertNull("a gate let the free version through", shadowOf(activity).getNextStartedActivity());
        GameDriver.pressDialog(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void preferencesFromTheHubKeepCurrencyAndSoundsInGeneral() throws Exception {
        ActivityJornada_ hub = GameDriver.newGame(GameDriver.start(), "Ajustes", "Ana");
        General before = game(hub).generalDB.datosGeneral();
        // A new game shows money in euros.
        assertTrue(GameDriver.text(hub, R.id.dato_dinero).endsWith("€"));

        ActivityPreferencias_ preferences = open(hub, R.id.boton_preferencias, ActivityPreferencias_.class);
        GameDriver.press(preferences, R.id.currency_button);
        // Item 1 of the currency list is the pound, as the button text checked below confirms.
        GameDriver.pickDialogItem(1);
        GameDriver.press(preferences, R.id.sound_effects_switch);
        GameDriver.press(preferences, R.id.match_sound_switch);

        General after = game(hub).generalDB.datosGeneral();
        assertEquals(1, after.moneda);
        // Each switch stores 0 or 1, so one press turns the stored value v into 1 - v.
        assertEquals(1 - before.sonido_efectos, after.sonido_efectos);
        assertEquals(1 - before.sonido_partido, after.sonido_partido);
        assertEquals(after.sonido_efectos == 1, ((CompoundButton) preferences.findViewById(R.id.sound_effects_switch)).isChecked());
        assertEquals("Pound sterling (£)", GameDriver.text(preferences, R.id.currency_button));

        preferences.onBackPressed();
        // Back finishes preferences with result 2014, and the hub reacts to that code by
        // reformatting the money label in the new currency.
        assertEquals(2014, shadowOf(preferences).getResultCode());
        shadowOf(hub).receiveResult(new Intent(hub, ActivityPreferencias_.class), 2014, null);
        GameDriver.idle();
        assertTrue(GameDriver.text(hub, R.id.dato_dinero), GameDriver.text(hub, R.id.dato_dinero).endsWith("£"));
        // A new visit shows what was kept.
        ActivityPreferencias_ again = open(hub, R.id.boton_preferencias, ActivityPreferencias_.class);
        assertEquals("Pound sterling (£)", GameDriver.text(again, R.id.currency_button));
        assertEquals(after.sonido_partido == 1, ((CompoundButton) again.findViewById(R.id.match_sound_switch)).isChecked());
    }

    @Test
    public void vitaminsFromTheManagerScreenListTheStoreItems() throws Exception {
        ActivityJornada_ hub = GameDriver.newGame(GameDriver.start(), "Tienda", "Ana");

        ActivityVitaminas_ store = vitaminsFromTheManagerScreen(hub);

        ListView list = storeList(store);
        // The store lists 12 products, with the premium version first and "aumentar confianza 3"
        // last.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("version completa", sku(list, 0));
        assertEquals("aumentar confianza 3", sku(list, 11));
        assertEquals("0,99 EUR", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_price)).getText().toString());
        // The loading overlay is hidden once the product details have arrived.
        assertEquals(View.GONE, store.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void aPurchaseThroughTheStandInGrantsNothing() throws Exception {
        ActivityJornada_ hub = GameDriver.newGame(GameDriver.start(), "Impago", "Ana");
        Manager before = manager(hub);
        float money = team(hub).dinero;
        ActivityVitaminas_ store = vitaminsFromTheManagerScreen(hub);

        // ownedPurchasesForTests is empty, so no buy flow ends in an owned purchase.
        buy(storeList(store), "version completa");
        buy(storeList(store), "aumentar presupuesto 1000m");
        buy(storeList(store), "aumentar nivel manager maximo");
        buy(storeList(store), "aumentar confianza 3");

        assertFalse(PremiumVersionHelper.getInstance().hasPremiumVersion());
        assertEquals(View.GONE, store.findViewById(R.id.loading_view).getVisibility());
        assertEquals(money, team(hub).dinero, 0f);
        assertEquals(before.nivel, manager(hub).nivel);
        assertEquals(before.confianza, manager(hub).confianza);
        // With nothing bought, the premium version is still on offer and the list keeps all 12
        // items.
        assertEquals(12, storeList(store).getAdapter().getCount());
        // Closing the store after buying nothing returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, closeStore(store));
        // The gates stay closed.
        ActivityPreferencias_ preferences = open(hub, R.id.boton_preferencias, ActivityPreferencias_.class);
        GameDriver.press(preferences, R.id.gameplay_button);
        assertPremiumDialog(preferences);
    }

    @Test
    public void boughtItemsGrantTheirBenefitsCappedAsWritten() throws Exception {
        ActivityJornada_ hub = GameDriver.newGame(GameDriver.start(), "Pagado", "Ana");
        Manager start = manager(hub);
        // Level 17 and confidence 2 are stored before the store opens, so the bought items push
        // both values past their caps.
        start.nivel = 17;
        start.confianza = 2;
        game(hub).managerDB.actualizaManager(start);
        float money = team(hub).dinero;
        // The purchases are queued before the store opens, and the store applies them as soon as
        // it opens.
        BillingClient.ownedPurchasesForTests.add(new Purchase(PREMIUM, "token-1", Purchase.PurchaseState.PURCHASED));
        BillingClient.ownedPurchasesForTests.add(new Purchase("aumentar_nivel_manager_3", "token-2", Purchase.PurchaseState.PURCHASED));
        BillingClient.ownedPurchasesForTests.add(new Purchase("aumentar_confianza_2", "token-3", Purchase.PurchaseState.PURCHASED));
        BillingClient.ownedPurchasesForTests.add(new Purchase("aumentar_presupuesto_50m", "token-4", Purchase.PurchaseState.PURCHASED));
        // A pending purchase is also queued, and it must grant nothing.
        BillingClient.ownedPurchasesForTests.add(new Purchase("aumentar_presupuesto_10m", "token-5", Purchase.PurchaseState.PENDING));

        ActivityVitaminas_ store = vitaminsFromTheManagerScreen(hub);

        assertTrue(PremiumVersionHelper.getInstance().hasPremiumVersion());
        assertEquals(20, manager(hub).nivel);          // 17 + 6, capped at 20
        assertEquals(3, manager(hub).confianza);       // 2 + 2, capped at 3
        // dinero is a float. Near fifty million, neighbouring floats are several units apart, so
        // the sum is checked within 8 and not exactly.
        assertEquals(money + 50000000f, team(hub).dinero, 8f); // the pending purchase grants nothing
        assertEquals(2, BillingClient.ownedPurchasesForTests.size()); // the premium version is kept, the paid consumables are used up
        assertEquals(11, storeList(store).getAdapter().getCount()); // the premium version is no longer offered
        // A store that applied purchases closes with 2022 and not RESULT_CANCELED.
        assertEquals(2022, closeStore(store));
    }

    @Test
    public void anOwnedPremiumVersionIsFoundAgainAtStart() throws Exception {
        // Queued before start, so the check for owned purchases that runs at launch finds the
        // premium version.
        BillingClient.ownedPurchasesForTests.add(new Purchase(PREMIUM, "token-1", Purchase.PurchaseState.PURCHASED));

        Activity menu = GameDriver.start();

        assertTrue(PremiumVersionHelper.getInstance().hasPremiumVersion());
        // With premium found, the menu hides the free logo and its loading view.
        assertEquals(View.GONE, menu.findViewById(R.id.free_logo_image).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.loading_premium_view).getVisibility());
    }

    @Test
    public void freeVersionGatesRefuseAndAdsShowInTheirPlaces() throws Exception {
        ActivityJornada_ hub = GameDriver.newGame(GameDriver.start(), "Gratis", "Ana");

        ActivityPreferencias_ preferences = open(hub, R.id.boton_preferencias, ActivityPreferencias_.class);
        GameDriver.press(preferences, R.id.gameplay_button);
        assertPremiumDialog(preferences);
        // The refused gameplay choice leaves modo_jugar at 0.
        assertEquals(0, game(hub).generalDB.datosGeneral().modo_jugar);
        ActivityOjeador_ scout = open(hub, R.id.button_ojeador, ActivityOjeador_.class);
        GameDriver.press(scout, R.id.request_reports_button);
        assertPremiumDialog(scout);
        ActivityEstadio_ stadium = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        GameDriver.press(stadium, R.id.realizar_button);
        assertPremiumDialog(stadium);
        GameDriver.press(stadium, R.id.merchandising_button);
        assertEquals(stadium.getString(R.string.need_the_premium_version), GameDriver.dialogMessage());
        // Buy opens the store with the premium version alone.
        GameDriver.pressDialog(DialogInterface.BUTTON_POSITIVE);
        ActivityVitaminas_ store = GameDriver.follow(stadium, ActivityVitaminas_.class);
        // A store opened from a gate offers only the premium version.
        assertEquals(1, storeList(store).getAdapter().getCount());
        assertEquals("version completa", sku(storeList(store), 0));

        // On the free version, the hub shows its ad inside the results-calculation view.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.calculando_resultados_view).findViewById(R.id.ad_view).getVisibility());
        for (int button : new int[]{R.id.button_clasificacion, R.id.button_goleadores, R.id.button_resultado,
                R.id.button_entrenamiento, R.id.button_vender, R.id.abre_mensajes_text}) {
            // Each screen is built from its own start intent, so its ad visibility reflects the
            // free flag at creation.
            assertEquals(View.VISIBLE, screenFrom(hub, button).findViewById(R.id.ad_view).getVisibility());
        }
    }

    @Test
    public void premiumHidesTheAdsAndOpensTheGameplayChoice() throws Exception {
        ActivityJornada_ hub = GameDriver.newGame(GameDriver.start(), "Premium", "Ana");
        // The flag is set after the game is created. Only screens built from here on read it.
        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);

        for (int button : new int[]{R.id.button_clasificacion, R.id.button_goleadores, R.id.button_resultado,
                R.id.button_entrenamiento, R.id.button_vender, R.id.abre_mensajes_text}) {
            assertEquals(View.GONE, screenFrom(hub, button).findViewById(R.id.ad_view).getVisibility());
        }
        ActivityPreferencias_ preferences = open(hub, R.id.boton_preferencias, ActivityPreferencias_.class);
        GameDriver.press(preferences, R.id.gameplay_button);
        // With premium, the gameplay button opens a choice, and item 1 sets modo_jugar to 1, which
        // is shown as minute by minute.
        GameDriver.pickDialogItem(1);
        assertEquals(1, game(hub).generalDB.datosGeneral().modo_jugar);
        assertEquals(hub.getString(R.string.minute_by_minute), GameDriver.text(preferences, R.id.gameplay_button));
    }

    @Test
    public void crashlyticsLogsAFailedNewsInsertAndImagesComeFromDrawables() throws Exception {
        Activity menu = GameDriver.start();
        // Universal Image Loader is set up during app start, before any game exists.
        assertTrue(ImageLoader.getInstance().isInited());
        // The news table the new game will use refuses every row.
        SQLiteDatabase base = SQLiteDatabase.openDatabase(new File(DbHelperiClub.DB_PATH, "iClubManager.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Creates MsgNoticia_1 in the base database, with a trigger that aborts every insert. Each
        // insert then fails with an SQLite error, which Android reports as an SQLException
        // subclass.
        base.execSQL("CREATE TABLE MsgNoticia_1 (_id INTEGER PRIMARY KEY, id_mensaje INTEGER, tipo_mensaje INTEGER, noticia INTEGER, "
                + "arg1 TEXT, arg2 TEXT, arg3 TEXT, arg4 TEXT, arg5 TEXT, arg6 DOUBLE, arg7 DOUBLE, arg8 DOUBLE, arg9 DOUBLE, arg10 DOUBLE)");
        base.execSQL("CREATE TRIGGER refuse BEFORE INSERT ON MsgNoticia_1 BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        base.close();
        // Clearing the log keeps only the entries written while the new game is created.
        ShadowLog.clear();

        ActivityJornada_ hub = GameDriver.newGame(menu, "Fallo", "Ana");

        // Both conditions are needed: an error entry carrying the SQLException, and an entry whose
        // message names the insert method and its query.
        boolean exception = false, query = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            exception |= item.type == Log.ERROR && item.throwable instanceof android.database.SQLException;
            query |= item.msg.startsWith("SQLException in 'inserta_noticia_nuevo' with query: INSERT INTO MsgNoticia_1");
        }
        assertTrue(exception && query);
        ImageView background = hub.findViewById(R.id.jornada_background_image);
        // Polls up to 800 times at 25 ms each, about 20 seconds in all, until the background holds
        // a decoded bitmap.
        for (int i = 0; i < 800 && !(background.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(25); // Universal Image Loader decodes on its own threads
            GameDriver.idle();
        }
        assertTrue(((BitmapDrawable) background.getDrawable()).getBitmap().getWidth() > 0);
    }

    /** The screen `button` of the hub starts, created with its intent. */
    private static Activity screenFrom(Activity hub, int button) throws Exception {
        GameDriver.press(hub, button);
        // Robolectric records the start intent but does not launch the screen. The screen is built
        // here with that intent and taken through setup, so it runs its full startup.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        GameDriver.idle();
        return screen;
    }
}
