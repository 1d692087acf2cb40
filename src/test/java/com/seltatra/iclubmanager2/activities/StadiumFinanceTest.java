/*
 * Drives the stadium and finances screens through Robolectric. Each test starts a fresh game on
 * the matchday hub and checks both the widgets and the rows the game's database holds afterwards.
 * Screens are reached with open, which presses a hub button and follows the activity it started.
 * db, manager and team reread manager 1 and its club through GlobalMethods, so assertions see
 * stored state rather than an object read earlier. Finance rows are looked up by their entry type
 * through entry, and several tests turn on a premium flag that freeVersion clears after each test.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.CajaDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.OfertaTV;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.seltatra.iclubmanager2.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-32: ticket price, works, TV rights, merchandising, finances and loans, from the matchday hub. */
@RunWith(RobolectricTestRunner.class)
public class StadiumFinanceTest {

    /**
     * The premium helper is obtained through getInstance, so a flag set true in one test would
     * otherwise stay set for the tests that run after it.
     */
    @After
    public void freeVersion() throws Exception {
        PremiumVersionHelper.getInstance().setHasPremiumVersion(false);
    }

    @Test
    public void ticketPriceIsKeptShownOnTheHubAndDrawnInTheAttendanceGraph() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Entradas", "Ana");
        ActivityEstadio_ estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        // The starting price is read before any press so each step is checked against it: one more
        // press gives price + 0.5, and two less presses after that leave price - 0.5.
        float price = team(hub).precio_entrada;

        press(estadio, R.id.more_button);
        assertEquals(price + 0.5f, team(hub).precio_entrada, 0f);
        press(estadio, R.id.less_button);
        press(estadio, R.id.less_button);
        assertEquals(price - 0.5f, team(hub).precio_entrada, 0f);
        press(estadio, R.id.ticket_value_button);
        // The dialog item at index 39 is expected to store exactly 20, whatever the price was
        // before.
        pickDialogItem(39);
        assertEquals(20f, team(hub).precio_entrada, 0f);
        back(estadio, hub);
        // Back on the hub, its price field must show the same text as the stadium's price button,
        // so both screens format the stored price alike.
        assertEquals(text(estadio, R.id.ticket_value_button), text(hub, R.id.dato_precio));

        // Every club plays at home within the first three matchdays.
        for (int i = 0; i < 3 && db(hub).estadisticasDB.datos_asistencia_manager_por_jornada(1).isEmpty(); i++) {
            // The loop stops as soon as attendance data exists for manager 1 and never plays more
            // than three matchdays.
            playMatchday(hub);
        }
        estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        press(estadio, R.id.ticket_graph_button);
        ActivityGrafica_ grafica = follow(estadio, ActivityGrafica_.class);
        LineDataSet prices = null;
        for (LineDataSet set : chartSeries(grafica)) {
            // The price series is told apart from the other series only by its color, and the last
            // matching series is kept.
            if (set.getColor() == 0xffff00ff) prices = set;
        }
        assertNotNull("no price series", prices);
        // After one home match the price series holds a single point, and its value formatter must
        // print the chosen price as 20.
        assertEquals(1, prices.getYVals().size());
        Entry point = prices.getYVals().get(0);
        assertEquals("20", prices.getValueFormatter().getFormattedValue(point.getVal(), point, 0, null));
    }

    @Test
    public void worksStartOnTheChosenStandAndLockTheStadiumWhileTheyRun() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Obras", "Ana");
        // Works are refused in the free version, as the refusal test shows, so the premium flag is
        // set here and freeVersion clears it afterwards.
        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
        ActivityEstadio_ estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        // The expected cost is computed for works type 2 on the current club before any press.
        float cost = GlobalMethods.getCosteParaTipoObra(2, team(hub));

        press(estadio, R.id.map_boton_grada_oeste);
        press(estadio, R.id.map_boton_grada_norte);
        // After the west and then the north stand are pressed, the remodel text must start with
        // the message for a 4000-seat increase.
        assertTrue(text(estadio, R.id.texto_remodelacion).startsWith(new MensajesInGame(estadio).mensaje_estadio_aumenta(4000)));
        // Starting works first asks for confirmation, and only the positive button commits them.
        press(estadio, R.id.realizar_button);
        assertEquals(estadio.getString(R.string.are_you_sure), dialogMessage());
        pressDialog(BUTTON_POSITIVE);

        Manager manager = manager(hub);
        // The works are stored as grade 11 running 11 weeks. The weekly charge is the whole cost
        // split over those weeks, checked to within 1; for example, a cost of 1100000 gives 100000
        // per week.
        assertEquals(11, manager.grado_obra);
        assertEquals(11, manager.semanas_obras);
        assertEquals(cost / 11, manager.mi_gasto_obra, 1f);
        assertFalse(estadio.findViewById(R.id.realizar_button).isEnabled());

        // Reopening from the hub shows the lock comes from the stored manager and not from the
        // first screen: the works and stand buttons stay disabled, and the text shows 11 weeks at
        // the weekly cost.
        back(estadio, hub);
        estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        assertFalse(estadio.findViewById(R.id.realizar_button).isEnabled());
        assertFalse(estadio.findViewById(R.id.map_boton_grada_oeste).isEnabled());
        assertEquals(new MensajesInGame(estadio).mensaje_estadio_en_obras(11, manager.mi_gasto_obra), text(estadio, R.id.texto_remodelacion));
    }

    @Test
    public void signedTvOfferPaysEachLeagueMatchdayIntoTheFinances() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Tele", "Ana");
        // Clubs of the lower divisions get no offers at the start: two are made here.
        db(hub).oferta_tvDB.inserta_oferta_tv_nueva(new OfertaTV(0, 3, 0.5f, 0.1f, 0f, 2, 0, 0), 1);
        // The first offer pays 0.5 per league matchday and the second 0.4. The test later expects
        // 0.5 to arrive as 500000, so these amounts are in millions.
        db(hub).oferta_tvDB.inserta_oferta_tv_nueva(new OfertaTV(0, 4, 0.4f, 0.1f, 0f, 1, 0, 0), 1);
        ActivityEstadio_ estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        press(estadio, R.id.tv_offers_button);
        ActivityOfertasTV_ tv = follow(estadio, ActivityOfertasTV_.class);
        ListView offers = tv.findViewById(R.id.list_view);
        // Exactly the two inserted offers must be listed for manager 1.
        assertEquals(2, offers.getAdapter().getCount());

        // Tapping the first row signs it. Tapping the second one afterwards must not replace it:
        // the chosen offer still pays 0.5, and only row 0 shows the signed mark.
        tapRow(offers, 0);
        tapRow(offers, 1);
        assertEquals(0.5f, db(hub).oferta_tvDB.consulta_oferta_tv_elegida_manager(1).cantidad_liga, 0f);
        assertEquals(View.VISIBLE, offers.getAdapter().getView(0, null, offers).findViewById(R.id.signed_image).getVisibility());
        assertEquals(View.GONE, offers.getAdapter().getView(1, null, offers).findViewById(R.id.signed_image).getVisibility());
        // The TV screen is closed with its own back handling before leaving the stadium, so each
        // screen finishes in turn.
        tv.onBackPressed();
        back(estadio, hub);
        // The hub hides offers one by one as it does each matchday: the signed one stays shown.
        List<OfertaTV> listed = db(hub).oferta_tvDB.lista_ofertasTV(1);
        // Setting oculto to 1 - oferta_elegida hides each unsigned offer (chosen 0 gives 1) and
        // keeps the signed one visible (chosen 1 gives 0).
        for (OfertaTV o : listed) o.oculto = 1 - o.oferta_elegida;
        db(hub).oferta_tvDB.actualiza_oculto_lista_ofertas_tv(listed, 1);
        List<OfertaTV> shown = db(hub).oferta_tvDB.lista_ofertasTV_no_ocultas(1);
        assertEquals(1, shown.size());
        assertEquals(1, shown.get(0).oferta_elegida);

        // After one league matchday the finances open on match 1. There the TV row must be an
        // income of 0.5 million, that is 500000 within 1.
        playMatchday(hub);
        ActivityCaja_ caja = open(hub, R.id.button_caja, ActivityCaja_.class);
        assertEquals(caja.getString(R.string.match) + " 1", text(caja, R.id.select_match));
        Asiento tvIncome = entry(caja, 29);
        assertNotNull("no TV income in the finances", tvIncome);
        assertEquals(500000f, tvIncome.cantidad, 1f);
        assertEquals(1, tvIncome.ingreso);
    }

    @Test
    public void merchandisingSetsPricesMakesStockAndShowsItsGraph() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Tiendas", "Ana");
        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
        Equipo team = team(hub);
        team.tiendas = 1; // shops take ten matchdays of works
        // The change must be saved, because team(hub) rereads the club from the database.
        db(hub).equipoDB.guardaDatosEquipo(team);
        ActivityEstadio_ estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        press(estadio, R.id.merchandising_button);
        ActivityMerchandising_ merch = follow(estadio, ActivityMerchandising_.class);
        ListView list = merch.findViewById(R.id.list_view);
        // Five articles are listed, and the first one's stored values are read before any press as
        // the baseline for every later check.
        assertEquals(5, list.getAdapter().getCount());
        Articulo shirt = db(hub).articuloDB.datosArticulos(1).get(0);

        // getView with no recycled view builds one row bound to the first article, and that same
        // row object takes every later press.
        View row = list.getAdapter().getView(0, null, list);
        // Issue 15.4: more units between two rises, and the price still rises from the sale price.
        row.findViewById(R.id.value_more_button).performClick();
        row.findViewById(R.id.make_more_button).performClick();
        row.findViewById(R.id.value_more_button).performClick();
        row.findViewById(R.id.auto_more_button).performClick();
        row.findViewById(R.id.make_button).performClick();
        // idle runs the work the make button posts, so the confirmation dialog and the saved stock
        // exist before the checks.
        idle();

        assertEquals(merch.getString(R.string.units_have_been_manufactured), dialogMessage());
        Articulo made = db(hub).articuloDB.datosArticulos(1).get(0);
        // From the baseline, the two value presses add 1 in total to the price, the auto press
        // adds 500 to auto_fabricar, and the make press adds 1500 units of stock.
        assertEquals(shirt.precio + 1f, made.precio, 0f);
        assertEquals(shirt.auto_fabricar + 500, made.auto_fabricar, 0);
        assertEquals(shirt.stock + 1500, made.stock, 0);
        // The money must drop by exactly the cost of 1500 units of this article, and a finances
        // row of type 21 must book that amount and unit count.
        float cost = Articulo.calculaCosteTotalFabricacion(1500, shirt.id_articulo);
        assertEquals(team.dinero - cost, team(hub).dinero, 1f);
        Asiento expense = null;
        for (Asiento a : db(hub).cajaDB.datosCaja(1)) if (a.tipo_asiento == 21) expense = a;
        assertEquals(cost, expense.cantidad, 1f);
        assertEquals(1500, expense.unidades, 0);

        row.findViewById(R.id.graph_button).performClick();
        ActivityGrafica_ grafica = follow(merch, ActivityGrafica_.class);
        // The graph opened from the row must be titled with that article's name.
        assertEquals(shirt.devuelve_texto_nombre_articulo(grafica), grafica.getSupportActionBar().getTitle().toString());

        // At the top price nothing sells and the stock is left: the money moves as the finances book it.
        for (int i = 0; i < 200; i++) row.findViewById(R.id.value_more_button).performClick();
        // Start from the balance minus every booked entry (incomes subtracted, expenses added
        // back), then add all entries again after the matchday, so only the newly booked entries
        // remain. Example: a balance of 1000 with one income of 300 gives 700; if the matchday
        // books an expense of 50, the total is 700 + 300 - 50 = 950.
        double money = team(hub).dinero;
        for (Asiento a : db(hub).cajaDB.datosCaja(1)) money -= a.ingreso == 1 ? a.cantidad : -a.cantidad;
        playMatchday(hub);
        for (Asiento a : db(hub).cajaDB.datosCaja(1)) money += a.ingreso == 1 ? a.cantidad : -a.cantidad;
        // The matchday must still book an entry of type 16 even though nothing sells at the top
        // price.
        assertTrue(db(hub).cajaDB.datosCaja(1).stream().anyMatch(a -> a.tipo_asiento == 16));
        assertEquals(money, team(hub).dinero, 1f);
    }

    @Test
    public void loanIsLentAndReturnedThroughTheFinancesPerMatchdayAndAccumulated() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Caja", "Ana");
        float money = team(hub).dinero;
        ActivityCaja_ caja = open(hub, R.id.button_caja, ActivityCaja_.class);
        // The screen's money text must be the club's stored money in the game's own format.
        assertEquals(MoneyHelper.convierte_dinero_equipo_a_texto(caja, money), text(caja, R.id.money_data_text));

        ((EditText) caja.findViewById(R.id.credit_input)).setText("200");
        // The input 200 is in thousands, and weeks item 4 is expected to give 5 weeks. The loan
        // adds 200000 to the money and costs 210000 over 5 weeks, 42000 each.
        press(caja, R.id.weeks_button);
        pickDialogItem(4);
        press(caja, R.id.request_credit_button);
        Manager manager = manager(hub);
        assertEquals(5, manager.semanas_credito);
        assertEquals(210000f / 5, manager.coste_credito_semana, 1f);
        assertEquals(money + 200000f, team(hub).dinero, 1f);
        // While a loan runs, a second one cannot be requested and only returning is enabled.
        assertFalse(caja.findViewById(R.id.request_credit_button).isEnabled());
        assertTrue(caja.findViewById(R.id.return_credit_button).isEnabled());

        // Returning at once repays the whole 210000, so the money ends 10000 below where it
        // started and a new loan can be requested again.
        press(caja, R.id.return_credit_button);
        assertEquals(0, manager(hub).semanas_credito);
        assertEquals(money - 10000f, team(hub).dinero, 1f);
        assertTrue(caja.findViewById(R.id.request_credit_button).isEnabled());

        // Stepping back and forward, then picking item 0, must land on match 1. There the loan
        // shows as a type 10 row of 200000 lent and a type 9 row of 210000 repaid.
        press(caja, R.id.previous_match);
        press(caja, R.id.next_match);
        press(caja, R.id.select_match);
        pickDialogItem(0);
        assertEquals(caja.getString(R.string.match) + " 1", text(caja, R.id.select_match));
        assertEquals(200000f, entry(caja, 10).cantidad, 1f);
        assertEquals(210000f, entry(caja, 9).cantidad, 1f);
        // In the other display mode the lent row must still show 200000.
        caja.findViewById(R.id.segmented_modo_b_two).performClick();
        idle();
        assertEquals(200000f, entry(caja, 10).cantidad, 1f);

        press(caja, R.id.graph_button);
        ActivityGrafica_ grafica = follow(caja, ActivityGrafica_.class);
        LineDataSet income = null;
        // The income series is found by its color, and its first point must format to the income
        // sum ingresos_suma_caja_jornada(1, 1) returns.
        for (LineDataSet set : chartSeries(grafica)) {
            if (set.getColor() == 0xff00ff00) income = set;
        }
        Entry point = income.getYVals().get(0);
        assertEquals(MoneyHelper.convierte_dinero_equipo_a_texto(grafica, db(hub).cajaDB.ingresos_suma_caja_jornada(1, 1)),
                income.getValueFormatter().getFormattedValue(point.getVal(), point, 0, null));
        back(caja, hub);
        // The hub's money field must reflect the repayment, showing money - 10000.
        assertEquals(MoneyHelper.convierte_dinero_equipo_a_texto(hub, money - 10000f), text(hub, R.id.dato_dinero));

        // An entry of 0.25 with type 29 is booked. On reopening, the type 0 row must total
        // 200000.25 with zero tolerance, so the fraction is added and not dropped.
        db(hub).cajaDB.guardaAsiento_nuevo(new Asiento(29, 0, 0.25f, 1, 0, 1), 1);
        caja = open(hub, R.id.button_caja, ActivityCaja_.class);
        assertEquals("the total keeps the fraction", 200000.25f, entry(caja, 0).cantidad, 0f);
    }

    @Test
    public void stadiumRefusesFreeVersionUnchosenStandMissingShopsAndShortMoney() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Avisos", "Ana");
        ActivityEstadio_ estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        String gate = estadio.getString(R.string.need_the_premium_version);

        // In the free version, works and merchandising each stop at the premium dialog: no works
        // weeks are stored and no screen is started.
        press(estadio, R.id.map_boton_grada_oeste);
        press(estadio, R.id.realizar_button);
        assertEquals(gate, dialogMessage());
        pressDialog(android.content.DialogInterface.BUTTON_NEGATIVE);
        press(estadio, R.id.merchandising_button);
        assertEquals(gate, dialogMessage());
        pressDialog(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, manager(hub).semanas_obras);
        assertNull(shadowOf(estadio).peekNextStartedActivity());

        // With premium on and no shops, works without a chosen stand and merchandising are each
        // refused with their own message, and nothing is stored or started.
        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
        Equipo team = team(hub);
        team.tiendas = 0;
        db(hub).equipoDB.guardaDatosEquipo(team);
        estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        press(estadio, R.id.realizar_button);
        assertEquals(estadio.getString(R.string.you_must_choose_a_stand), dialogMessage());
        pressDialog(BUTTON_POSITIVE);
        assertEquals(0, manager(hub).semanas_obras);

        press(estadio, R.id.merchandising_button);
        assertEquals(estadio.getString(R.string.stadium_merchandising_need_build_shops), dialogMessage());
        pressDialog(BUTTON_POSITIVE);
        assertNull(shadowOf(estadio).peekNextStartedActivity());

        // With shops but only 1000 in money, making the default units must fail with not enough
        // money and leave both the money and the first article's stock unchanged.
        team.tiendas = 1;
        team.dinero = 1000f;
        db(hub).equipoDB.guardaDatosEquipo(team);
        double stock = db(hub).articuloDB.datosArticulos(1).get(0).stock;
        estadio = open(hub, R.id.button_estadio, ActivityEstadio_.class);
        press(estadio, R.id.merchandising_button);
        ActivityMerchandising_ merch = follow(estadio, ActivityMerchandising_.class);
        ListView list = merch.findViewById(R.id.list_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.make_button).performClick();
        idle();
        assertEquals(merch.getString(R.string.not_enough_money), dialogMessage());
        assertEquals(1000f, team(hub).dinero, 0f);
        assertEquals(stock, db(hub).articuloDB.datosArticulos(1).get(0).stock, 0);
    }

    @Test
    public void loansStayWithinTheDivisionCapAndOneAtATime() throws Exception {
        ActivityJornada_ hub = newGame(start(), "Prestamo", "Ana");
        float money = team(hub).dinero;
        // The cap in millions for divisions 1 to 5. The input is in thousands, so in division 2
        // the cap of 5 allows 5000 and refuses 5001.
        float cap = new float[]{10f, 5f, 1f, 0.5f, 0.25f}[team(hub).division - 1];
        ActivityCaja_ caja = open(hub, R.id.button_caja, ActivityCaja_.class);
        EditText amount = caja.findViewById(R.id.credit_input);

        // A zero amount is tried first. The checks after the over-cap try show that neither
        // request lent anything or booked a type 10 row.
        amount.setText("0");
        press(caja, R.id.request_credit_button);
        amount.setText(String.valueOf((int) (cap * 1000) + 1));
        press(caja, R.id.request_credit_button);
        // The refusal message must end with the cap printed to two decimals followed by m and the
        // currency text, e.g. 5.00m in division 2.
        assertTrue(dialogMessage(), dialogMessage().endsWith(String.format("%.2fm %s", cap, MoneyHelper.devuelve_moneda_texto(caja))));
        pressDialog(BUTTON_POSITIVE);
        assertEquals(0, manager(hub).semanas_credito);
        assertEquals(money, team(hub).dinero, 0f);
        assertTrue(db(hub).cajaDB.datosCaja(1).stream().noneMatch(a -> a.tipo_asiento == 10));

        // Exactly the cap is accepted, and with no weeks chosen the loan runs 10 weeks.
        amount.setText(String.valueOf((int) (cap * 1000)));
        press(caja, R.id.request_credit_button);
        assertEquals(10, manager(hub).semanas_credito);
        // Reopening shows the lock is read from storage: the request button and amount input are
        // disabled, and the weeks button shows 10 weeks.
        back(caja, hub);
        caja = open(hub, R.id.button_caja, ActivityCaja_.class);
        assertFalse(caja.findViewById(R.id.request_credit_button).isEnabled());
        assertFalse(caja.findViewById(R.id.credit_input).isEnabled());
        assertEquals("10 " + caja.getString(R.string.weeks), text(caja, R.id.weeks_button));
    }

    /**
     * Every helper goes through the GlobalMethods instance for the activity's base context, so
     * each call rereads the latest saved rows.
     */
    private static GlobalMethods db(Activity a) {
        return GlobalMethods.getInstance(a.getBaseContext());
    }

    private static Manager manager(Activity a) {
        return db(a).managerDB.datosManager(1);
    }

    private static Equipo team(Activity a) {
        return db(a).equipoDB.datosEquipo(manager(a).id_equipo_global);
    }

    /**
     * Presses the hub button, then returns the activity the hub started, typed as the requested
     * class.
     */
    private static <T extends Activity> T open(ActivityJornada_ hub, int button, Class<T> screen) {
        press(hub, button);
        return follow(hub, screen);
    }

    /** The finances row of type `tipo` that the screen lists now, or null. */
    private static Asiento entry(ActivityCaja_ caja, int tipo) {
        ListView list = caja.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Asiento a = ((CajaDTO) list.getAdapter().getItem(i)).asiento;
            if (a.tipo_asiento == tipo) return a;
        }
        return null;
    }
}
