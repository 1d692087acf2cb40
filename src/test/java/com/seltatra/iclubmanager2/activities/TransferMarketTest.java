/*
 * Robolectric tests that drive the transfer market screens the way a player would, starting from a
 * new game's matchday screen, and then check both the widgets and the rows the game's database
 * helpers return. Each test calls startGame first, which fills the shared fields: the matchday
 * activity, the GlobalMethods instance and the id of the player's club. The private helpers
 * prepare data straight through the database, such as money, a listed player, a squad trimmed to
 * 14 or an offer from another club, so that a screen opens in a known state. Screens are chained
 * with press, follow, tapRow and pickDialogItem, and a child's result reaches its parent through
 * closeInto or closeIntoResult. Matchdays are played with playMatchday, so the weekly market logic
 * can resolve offers.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.FicharDTO;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.dto.Traspaso;
import com.seltatra.iclubmanager2.dto.VenderDTO;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.seltatra.iclubmanager2.GameDriver.dialogMessage;
import static com.seltatra.iclubmanager2.GameDriver.follow;
import static com.seltatra.iclubmanager2.GameDriver.pickDialogItem;
import static com.seltatra.iclubmanager2.GameDriver.press;
import static com.seltatra.iclubmanager2.GameDriver.pressDialog;
import static com.seltatra.iclubmanager2.GameDriver.string;
import static com.seltatra.iclubmanager2.GameDriver.tapRow;
import static com.seltatra.iclubmanager2.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transfer market's jobs (22-27), each from the main menu through a new game. */
@RunWith(RobolectricTestRunner.class)
public class TransferMarketTest {

    /**
     * Set by startGame; every helper that presses a main-menu button starts from this activity.
     */
    private ActivityJornada_ jornada;
    private GlobalMethods db;
    /**
     * Id of the club run by manager 1, read from that manager's id_equipo_global; "my club" in the
     * helper comments means this id.
     */
    private int mine;

    /**
     * PremiumVersionHelper is a process-wide singleton, so a test that turns premium on would
     * otherwise leave it on for the tests that run after it, and the gating test needs it off.
     */
    @After
    public void resetPremium() {
        PremiumVersionHelper.getInstance().setHasPremiumVersion(false);
    }

    private void startGame() throws Exception {
        // Every test must call this first, since db and mine are only set here.
        jornada = GameDriver.newGame(GameDriver.start(), "Liga", "Ana");
        db = GlobalMethods.getInstance(jornada);
        mine = db.managerDB.datosManager(1).id_equipo_global;
    }

    /**
     * Reads the club row, changes only its money and writes the row back, so the other club fields
     * keep their stored values.
     */
    private void setMoney(float money) {
        Equipo equipo = db.equipoDB.datosEquipo(mine);
        equipo.dinero = money;
        db.equipoDB.guardaDatosEquipo(equipo);
    }

    /** A player of another club of my division, not a goalkeeper, 23-30, put on the transfer list. */
    private Jugador listedPlayer() {
        // Locale.US keeps %d as plain digits. The query takes the first match, and get(0) throws
        // if the division has no such player. contrato>1 and the 23-30 age range keep the pick
        // within what the offer and signing tests expect.
        Jugador jugador = db.jugadorDB.query_jugadores_varios(String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.division=%d AND Jugadores.id_equipo!=%d AND Jugadores.posicion!=0 AND Jugadores.edad BETWEEN 23 AND 30 AND Jugadores.contrato>1 LIMIT 1", db.equipoDB.datosEquipo(mine).division, mine)).get(0);
        // en_venta=1 puts the player in the signing screen's first mode, whose row count the first
        // test compares with jugadores_en_venta_ordenados_por_demarcacion_excepto_equipo.
        jugador.en_venta = 1;
        db.jugadorDB.guardaDatosJugador(jugador);
        return jugador;
    }

    private List<Jugador> squad() {
        return db.jugadorDB.plantilla_ordenada(mine, 0, 0);
    }

    /** An offer by another club for one of my players, as the market writes it. */
    private Oferta offerFor(Jugador jugador, int tipo, float cantidad) {
        Oferta oferta = new Oferta();
        oferta.id_jugador = jugador.id_jugador;
        oferta.equipo_origen = mine;
        oferta.equipo_oferta = mine == 1 ? 2 : 1;
        oferta.tipo_oferta = tipo;
        oferta.precio = jugador.precio;
        oferta.oferta_cantidad = cantidad;
        oferta.ficha = jugador.ficha;
        oferta.duracion = 2;
        db.ofertaDB.inserta_oferta_nueva(oferta);
        // The player's oferta flag is set as well as the offer row, because the sell screen's
        // with-offers filter and the accept path read the player too.
        jugador.oferta = 1;
        db.jugadorDB.guardaDatosJugador(jugador);
        // Returns the row as read back from the database rather than the object just built, so the
        // caller sees the stored fields.
        return db.ofertaDB.datos_oferta_jugador_por_equipo(jugador.id_jugador, oferta.equipo_oferta);
    }

    /**
     * Signing lists and scout results hold FicharDTO rows and the sell list holds VenderDTO rows.
     * Any other item, such as the header in row 0, maps to null and is skipped. The AssertionError
     * names the player, so a missing row reads as a failed check rather than as a wrong index.
     */
    private static int rowOf(ListView list, Jugador jugador) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            Jugador row = item instanceof FicharDTO ? ((FicharDTO) item).jugador : item instanceof VenderDTO ? ((VenderDTO) item).jugador : null;
            if (row != null && row.id_jugador == jugador.id_jugador) return i;
        }
        throw new AssertionError(jugador.nombre + " is not listed");
    }

    /**
     * Returns the text of the entry at that index in the latest dialog's list, so a test can check
     * the menu entry before it picks it.
     */
    private static String item(int which) {
        return GameDriver.dialog().getListView().getAdapter().getItem(which).toString();
    }

    /** Closes `child` as its own close button does and hands its result to `parent`. */
    private static void closeInto(Activity parent, Activity child) {
        child.onBackPressed();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        GameDriver.idle();
    }

    private ActivityVender_ openSell() {
        press(jornada, R.id.button_vender);
        return follow(jornada, ActivityVender_.class);
    }

    /**
     * The index is the entry in the show menu: 0 gives the whole squad, 3 the transferable players
     * and 7 the players with offers, going by the labels and counts the tests assert.
     */
    private static void filter(ActivityVender_ vender, int which) {
        press(vender, R.id.mostrar_button);
        pickDialogItem(which);
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when the offer button is pressed.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void playMatchday() {
        // Clears the dialog record so that a dialog left over from an earlier step can't be taken
        // for this matchday's warning.
        ShadowDialog.reset();
        press(jornada, R.id.boton_jugar);
        // When no activity has been started, the play button stopped at a confirmation dialog, and
        // only its positive button lets the match begin.
        if (shadowOf(jornada).peekNextStartedActivity() == null) {
            pressDialog(DialogInterface.BUTTON_POSITIVE); // injured or suspended players: play anyway
        }
        // The match screen is finished at once, so the next playMatchday starts again from the
        // matchday screen.
        follow(jornada, ActivityJugar_.class).finish();
    }

    @Test
    public void browseFollowOfferAndDeleteInTheSigningLists() throws Exception {
        startGame();
        setMoney(100000000f);
        Jugador target = listedPlayer();

        press(jornada, R.id.button_fichar);
        ActivityFichar_ fichar = follow(jornada, ActivityFichar_.class);
        ListView list = fichar.findViewById(R.id.list_view);
        assertEquals(db.jugadorDB.jugadores_en_venta_ordenados_por_demarcacion_excepto_equipo(mine).size(), list.getAdapter().getCount());
        // The second mode lists loanable players from other clubs; the check that follows needs at
        // least 4 of them at the start of a game.
        fichar.findViewById(R.id.segmented_modo_b_two).performClick();
        // Issue 15.8: the computer's clubs put young players in low form up for loan from the start.
        List<Jugador> loans = db.jugadorDB.jugadores_cedibles_ordenados_por_demarcacion_excepto_equipo(mine);
        assertTrue(loans.size() >= 4);
        assertEquals(loans.size(), list.getAdapter().getCount());
        // Used as an assertion: it throws if the first loanable player is not shown.
        rowOf(list, loans.get(0));
        // Goes back to the for-sale list, because the target only appears in that mode.
        fichar.findViewById(R.id.segmented_modo_b_one).performClick();

        // For a player with no offer yet, the row menu has make an offer at 0 and follow at 1.
        tapRow(list, rowOf(list, target));
        assertEquals(string(fichar, R.string.follow_player), item(1));
        pickDialogItem(1);
        // The watchlist count is kept per manager, and manager 1 is the one playing.
        assertEquals(1, db.seguimientoDB.numero_jugadores_en_seguimiento(1));

        tapRow(list, rowOf(list, target));
        assertEquals(string(fichar, R.string.make_offer), item(0));
        pickDialogItem(0);
        ActivityOfertaJugador_ oferta = follow(fichar, ActivityOfertaJugador_.class);
        press(oferta, R.id.make_offer_button);
        // The make-offer button asks for confirmation first, and only Yes writes the offer.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        closeInto(fichar, oferta);
        assertNotNull(db.ofertaDB.datos_oferta_jugador_por_equipo(target.id_jugador, mine));

        fichar.findViewById(R.id.segmented_modo_b_three).performClick();
        assertEquals(2, list.getAdapter().getCount()); // my offer, then the watchlist
        tapRow(list, 0);
        assertEquals(string(fichar, R.string.see_offers), item(0));
        // Once an offer exists, entry 0 becomes see offers. It opens the offer list, which holds
        // just the one offer made above.
        pickDialogItem(0);
        ActivityListaOfertasJugador_ ofertas = follow(fichar, ActivityListaOfertasJugador_.class);
        assertEquals(1, ((ListView) ofertas.findViewById(R.id.list_view)).getAdapter().getCount());

        // The signing screen is still live under the offer list, so its row menu can be used again
        // without closing the child.
        tapRow(list, 0);
        assertEquals(string(fichar, R.string.delete_the_offer), item(2));
        pickDialogItem(2);
        assertNull(db.ofertaDB.datos_oferta_jugador_por_equipo(target.id_jugador, mine));
        // Deleting the offer also clears the player's oferta flag, so only the follow row is left
        // in this mode.
        assertEquals(0, db.jugadorDB.datos_jugador_por_id(target.id_jugador).oferta);
        assertEquals(1, list.getAdapter().getCount());

        tapRow(list, 0);
        assertEquals(string(fichar, R.string.unfollow), item(1));
        pickDialogItem(1);
        assertEquals(0, db.seguimientoDB.numero_jugadores_en_seguimiento(1));
        assertEquals(0, list.getAdapter().getCount());

        press(fichar, R.id.transfers_button);
        ActivityRegistroDeTraspasos_ registro = follow(fichar, ActivityRegistroDeTraspasos_.class);
        // In a new game the transfer log opens on match 1 of season 1.
        assertEquals(string(registro, R.string.match) + " 1", text(registro, R.id.select_match));
        assertEquals(string(registro, R.string.season) + " 1", text(registro, R.id.select_season));
    }

    @Test
    public void scoutSearchChargesTheFiltersAndListsMatchingPlayers() throws Exception {
        startGame();
        // The scout filter screen is premium only, and the After method turns the flag off again.
        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
        Equipo equipo = db.equipoDB.datosEquipo(mine);
        press(jornada, R.id.button_ojeador);
        ActivityOjeador_ ojeador = follow(jornada, ActivityOjeador_.class);
        press(ojeador, R.id.request_reports_button);
        ActivityFiltroOjeador_ filtro = follow(ojeador, ActivityFiltroOjeador_.class);
        ListView filters = filtro.findViewById(R.id.list_view);
        // The filter screen lists 7 switches; the ones at 4 and 5 are turned on below.
        assertEquals(7, filters.getAdapter().getCount());
        filters.getAdapter().getView(4, null, filters).findViewById(R.id.switch_button).performClick(); // position: GK
        filters.getAdapter().getView(5, null, filters).findViewById(R.id.switch_button).performClick(); // division 1

        press(filtro, R.id.search_players_button);
        // Yes on the cost dialog makes the screen charge the club and finish itself, which is why
        // closeIntoResult is used instead of a back press.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        closeIntoResult(ojeador, filtro);

        // Each switched filter costs 8000 times the square of (6 - division). For division 1 that
        // is 2 x 8000 x 25 = 400,000.
        float cost = 2 * 8000f * (6 - equipo.division) * (6 - equipo.division);
        assertEquals(equipo.dinero - cost, db.equipoDB.datosEquipo(mine).dinero, 1f);
        // The cash book's last entry must be this charge, of type 28 and of the same amount.
        Asiento asiento = db.cajaDB.datosCaja(1).get(db.cajaDB.datosCaja(1).size() - 1);
        assertEquals(28, asiento.tipo_asiento);
        assertEquals(cost, asiento.cantidad, 1f);
        ListView results = ojeador.findViewById(R.id.list_view);
        // Row 0 of the result list is not a player, so there must be at least one more row, and
        // the loop checks from index 1: each result is a keeper at a division 1 club.
        assertTrue(results.getAdapter().getCount() > 1);
        for (int i = 1; i < results.getAdapter().getCount(); i++) {
            Jugador jugador = ((FicharDTO) results.getAdapter().getItem(i)).jugador;
            assertEquals(0, jugador.posicion);
            assertEquals(1, db.equipoDB.datosEquipo(jugador.id_equipo).division);
        }
        // A scouted player gets the same first two menu entries as a player in the signing list.
        tapRow(results, 1);
        assertEquals(string(ojeador, R.string.make_offer), item(0));
        assertEquals(string(ojeador, R.string.follow_player), item(1));
    }

    /** The filter screen returns its result only through its own Yes; it closes itself. */
    private static void closeIntoResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        GameDriver.idle();
    }

    @Test
    public void scoutIsGatedAndChecksFiltersAndMoney() throws Exception {
        startGame();
        press(jornada, R.id.button_ojeador);
        ActivityOjeador_ ojeador = follow(jornada, ActivityOjeador_.class);
        press(ojeador, R.id.request_reports_button);
        // Without premium, the request button only shows a message and starts no activity.
        assertEquals(string(ojeador, R.string.need_the_premium_version), dialogMessage());
        assertNull(shadowOf(ojeador).peekNextStartedActivity());

        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
        Equipo equipo = db.equipoDB.datosEquipo(mine);
        // Division 2 makes each filter cost 8000 x 16 = 128,000, so three filters cost 384,000,
        // and the money is set one below that.
        equipo.division = 2;
        equipo.dinero = 3 * 8000f * 16 - 1;
        db.equipoDB.guardaDatosEquipo(equipo);
        press(ojeador, R.id.request_reports_button);
        ActivityFiltroOjeador_ filtro = follow(ojeador, ActivityFiltroOjeador_.class);
        // Cleared so that the null check below sees only what the search button does with no
        // filter on.
        ShadowDialog.reset();
        press(filtro, R.id.search_players_button);
        assertNull("no filter: nothing to apply", ShadowDialog.getLatestDialog());

        ListView filters = filtro.findViewById(R.id.list_view);
        for (int i = 0; i < 3; i++) {
            filters.getAdapter().getView(i, null, filters).findViewById(R.id.switch_button).performClick();
        }
        // Shows the worked cost of the three switches; the money set above is one short of it.
        assertEquals("384.00k €", text(filtro, R.id.dato_coste)); // 3 x 8000 x (6 - 2)^2
        press(filtro, R.id.search_players_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(filtro, R.string.not_enough_money), dialogMessage());
        // When the money check fails, the screen stays open and the club's money is unchanged to
        // the cent.
        assertFalse(filtro.isFinishing());
        assertEquals(equipo.dinero, db.equipoDB.datosEquipo(mine).dinero, 0f);
    }

    @Test
    public void offerIsMadeAndTheWeeklyMarketWritesTheTransfer() throws Exception {
        startGame();
        setMoney(100000000f);
        Jugador target = listedPlayer();
        int seller = target.id_equipo;
        press(jornada, R.id.button_fichar);
        ActivityFichar_ fichar = follow(jornada, ActivityFichar_.class);
        ListView list = fichar.findViewById(R.id.list_view);
        tapRow(list, rowOf(list, target));
        pickDialogItem(0);
        ActivityOfertaJugador_ oferta = follow(fichar, ActivityOfertaJugador_.class);
        // Typing 2 and picking the m unit stores a wage of 2f, so wages are kept in millions.
        type(oferta, R.id.wage_offer, "2");
        press(oferta, R.id.wage_unit_button);
        pickDialogItem(1); // m
        // The seven presses down and one up leave a duration of 2, which both the stored offer and
        // the signed contract are checked against below.
        for (int i = 0; i < 7; i++) press(oferta, R.id.less_years_button);
        press(oferta, R.id.more_years_button);
        press(oferta, R.id.make_offer_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogMessage().endsWith(string(oferta, R.string.is_studying_your_offer)));
        Oferta made = db.ofertaDB.datos_oferta_jugador_por_equipo(target.id_jugador, mine);
        assertEquals(0, made.tipo_oferta);
        // The amount was never typed, so the offer keeps its default, the player's price.
        assertEquals(target.precio, made.oferta_cantidad, 0.0001f);
        assertEquals(2f, made.ficha, 0.0001f);
        assertEquals(2, made.duracion);
        assertEquals(1, db.jugadorDB.datos_jugador_por_id(target.id_jugador).oferta);
        closeInto(fichar, oferta);
        // Closes the signing screen so that playMatchday starts from the matchday screen.
        fichar.onBackPressed();

        // The club, then the player, each decide on a matchday at random; a fair offer is taken.
        for (int week = 0; week < 20 && made != null && made.motivo_rechazo >= 0; week++) {
            playMatchday();
            made = db.ofertaDB.datos_oferta_jugador_por_equipo(target.id_jugador, mine);
        }
        assertNull("the offer is resolved and removed", made);
        Jugador signed = db.jugadorDB.datos_jugador_por_id(target.id_jugador);
        assertEquals(mine, signed.id_equipo);
        assertEquals(2f, signed.ficha, 0.0001f);
        // The signed contract length comes from the offer's duration of 2, and the wage from its
        // ficha of 2f.
        assertEquals(2, signed.contrato);
        List<Traspaso> traspasos = db.traspasoDB.lista_traspasos_jugador(target.id_jugador);
        assertEquals(1, traspasos.size());
        assertEquals(0, traspasos.get(0).tipo_oferta);
        assertEquals(seller, traspasos.get(0).id_equipo_origen);
        assertEquals(mine, traspasos.get(0).id_equipo_destino);
        assertEquals(target.precio, traspasos.get(0).cantidad, 0.0001f);
    }

    @Test
    public void offerChecks() throws Exception {
        startGame();
        // 1000 is far below any amount the offer screen can ask for, so only the money check can
        // stop the offer with nonzero values.
        setMoney(1000f);
        Jugador target = listedPlayer();
        press(jornada, R.id.button_fichar);
        ActivityFichar_ fichar = follow(jornada, ActivityFichar_.class);
        ListView list = fichar.findViewById(R.id.list_view);
        tapRow(list, rowOf(list, target));
        pickDialogItem(0);
        ActivityOfertaJugador_ oferta = follow(fichar, ActivityOfertaJugador_.class);
        type(oferta, R.id.team_offer, "0");
        type(oferta, R.id.wage_offer, "0");
        press(oferta, R.id.make_offer_button);
        // A zero amount or a zero wage is refused before the confirmation dialog.
        assertEquals(string(oferta, R.string.enter_a_number_greater_than_zero), dialogMessage());
        type(oferta, R.id.team_offer, "5");
        type(oferta, R.id.wage_offer, "10");
        press(oferta, R.id.make_offer_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(oferta, R.string.not_enough_money_to_make_the_offer), dialogMessage());
        assertNull(db.ofertaDB.datos_oferta_jugador_por_equipo(target.id_jugador, mine));
        closeInto(fichar, oferta);

        // The seller keeps 14 players.
        setMoney(100000000f);
        List<Jugador> sellers = db.jugadorDB.plantilla_ordenada(target.id_equipo, 0, 0);
        for (Jugador jugador : sellers) {
            if (db.jugadorDB.consulta_num_jugadores(target.id_equipo) > 14 && jugador.id_jugador != target.id_jugador) {
                jugador.id_equipo = mine == 1 ? 2 : 1;
                db.jugadorDB.guardaDatosJugador(jugador);
            }
        }
        tapRow(list, rowOf(list, target));
        pickDialogItem(0);
        oferta = follow(fichar, ActivityOfertaJugador_.class);
        press(oferta, R.id.make_offer_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The message is matched by its ending, since it may begin with text about this player;
        // transfer and loan offers are both refused at 14 players.
        assertTrue(dialogMessage().endsWith(string(oferta, R.string.market_not_enough_players)));
        press(oferta, R.id.button_mode_two); // loan
        press(oferta, R.id.make_offer_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogMessage().endsWith(string(oferta, R.string.market_not_enough_players)));
        assertNull(db.ofertaDB.datos_oferta_jugador_por_equipo(target.id_jugador, mine));

        // Renewing one of mine for a wage of 0.
        ActivityVender_ vender = openSell();
        // Row 1 is the first player, because row 0 of the sell list is not a player; entry 2 of
        // its menu is renew.
        tapRow((ListView) vender.findViewById(R.id.list_view), 1);
        pickDialogItem(2);
        ActivityOfertaJugador_ renueva = follow(vender, ActivityOfertaJugador_.class);
        type(renueva, R.id.wage_offer, "0");
        press(renueva, R.id.make_offer_button);
        assertEquals(string(renueva, R.string.enter_a_number_greater_than_zero), dialogMessage());
        // My club must have no stored offers at all after the refused renewal.
        assertTrue(db.ofertaDB.lista_ofertas_equipo(mine).isEmpty());
    }

    @Test
    public void offersReceivedAreAcceptedOrRejectedAndMyOwnModified() throws Exception {
        startGame();
        List<Jugador> squad = squad();
        // Squad rows 5 and 6 get offers from another club, as a transfer at half the price and as
        // a loan for nothing.
        Jugador sold = squad.get(5), loaned = squad.get(6);
        offerFor(sold, 0, sold.precio / 2);
        offerFor(loaned, 1, 0f);
        ActivityVender_ vender = openSell();
        ListView list = vender.findViewById(R.id.list_view);
        filter(vender, 7); // with offers
        // Three rows: the header and the two players with offers.
        assertEquals(3, list.getAdapter().getCount());

        tapRow(list, rowOf(list, sold));
        assertEquals(string(vender, R.string.see_offers), item(0));
        pickDialogItem(0);
        ActivityListaOfertasJugador_ ofertas = follow(vender, ActivityListaOfertasJugador_.class);
        ListView rows = ofertas.findViewById(R.id.list_view);
        tapRow(rows, 0);
        // Rejecting sets motivo_rechazo to -2 and leaves the club's acceptance at 0. The same
        // offer can still be accepted afterwards.
        pickDialogItem(1); // reject
        Oferta oferta = db.ofertaDB.lista_ofertas_jugador(sold.id_jugador).get(0);
        assertEquals(0, oferta.oferta_equipo_aceptada);
        assertEquals(-2, oferta.motivo_rechazo);
        tapRow(rows, 0);
        pickDialogItem(0); // accept
        oferta = db.ofertaDB.lista_ofertas_jugador(sold.id_jugador).get(0);
        assertEquals(1, oferta.oferta_equipo_aceptada);
        // Accepting sets acceptance to 1 and motivo_rechazo to 1, and the toast says that the
        // player now decides.
        assertEquals(1, oferta.motivo_rechazo);
        assertEquals(string(ofertas, R.string.the_player_is_studying_the_offer), ShadowToast.getTextOfLatestToast());
        closeInto(vender, ofertas);

        tapRow(list, rowOf(list, loaned));
        pickDialogItem(0);
        ofertas = follow(vender, ActivityListaOfertasJugador_.class);
        tapRow((ListView) ofertas.findViewById(R.id.list_view), 0);
        pickDialogItem(1); // reject the loan
        oferta = db.ofertaDB.lista_ofertas_jugador(loaned.id_jugador).get(0);
        assertEquals(0, oferta.oferta_equipo_aceptada);
        // A rejected loan gets -11 as its motivo_rechazo rather than the -2 of a rejected
        // transfer.
        assertEquals(-11, oferta.motivo_rechazo);

        // My own offer: modify it.
        setMoney(100000000f);
        Jugador target = listedPlayer();
        press(jornada, R.id.button_fichar);
        ActivityFichar_ fichar = follow(jornada, ActivityFichar_.class);
        ListView fl = fichar.findViewById(R.id.list_view);
        tapRow(fl, rowOf(fl, target));
        pickDialogItem(0);
        ActivityOfertaJugador_ hace = follow(fichar, ActivityOfertaJugador_.class);
        press(hace, R.id.make_offer_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        closeInto(fichar, hace);
        // Now that the target has my offer, entry 0 of its row menu opens the offer list instead
        // of the offer screen.
        tapRow(fl, rowOf(fl, target));
        pickDialogItem(0); // see offers
        ofertas = follow(fichar, ActivityListaOfertasJugador_.class);
        tapRow((ListView) ofertas.findViewById(R.id.list_view), 0);
        assertEquals(string(ofertas, R.string.modify_offer), item(0));
        pickDialogItem(0);
        ActivityOfertaJugador_ modifica = follow(ofertas, ActivityOfertaJugador_.class);
        type(modifica, R.id.team_offer, "9");
        press(modifica, R.id.value_unit_button);
        pickDialogItem(1); // m
        press(modifica, R.id.make_offer_button);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        List<Oferta> mias = db.ofertaDB.lista_ofertas_jugador(target.id_jugador);
        // Modifying replaces the existing offer: there is still one offer, now for 9 m, stored as
        // 9f.
        assertEquals(1, mias.size());
        assertEquals(9f, mias.get(0).oferta_cantidad, 0.0001f);
    }

    @Test
    public void sellScreenFiltersAndMarksPlayersTransferableOrLoanable() throws Exception {
        startGame();
        ActivityVender_ vender = openSell();
        ListView list = vender.findViewById(R.id.list_view);
        assertEquals(string(vender, R.string.current_squad), text(vender, R.id.mostrar_button));
        // One extra row besides the squad, the non-player row 0 that the tests skip.
        assertEquals(squad().size() + 1, list.getAdapter().getCount());
        press(vender, R.id.mostrar_button);
        assertEquals(11, GameDriver.dialog().getListView().getAdapter().getCount());
        pickDialogItem(3);
        assertEquals(string(vender, R.string.transferable), text(vender, R.id.mostrar_button));
        // No player is transferable in a new game, so only the extra row is shown.
        assertEquals(1, list.getAdapter().getCount());

        filter(vender, 0);
        Jugador jugador = ((VenderDTO) list.getAdapter().getItem(1)).jugador;
        tapRow(list, 1);
        assertEquals(string(vender, R.string.transferable), item(0));
        pickDialogItem(0);
        assertEquals(1, db.jugadorDB.datos_jugador_por_id(jugador.id_jugador).en_venta);
        tapRow(list, rowOf(list, jugador));
        assertEquals(string(vender, R.string.loanable), item(1));
        pickDialogItem(1);
        // The same player can be both transferable and loanable, and the second change uses the
        // second menu entry.
        assertEquals(1, db.jugadorDB.datos_jugador_por_id(jugador.id_jugador).cedible);
        filter(vender, 3);
        assertEquals(2, list.getAdapter().getCount());
        tapRow(list, 1);
        assertEquals(string(vender, R.string.not_transferable), item(0));
        pickDialogItem(0);
        assertEquals(0, db.jugadorDB.datos_jugador_por_id(jugador.id_jugador).en_venta);
        // Clearing the flag takes the player out of the transferable view at once.
        assertEquals(1, list.getAdapter().getCount());
        filter(vender, 4);
        assertEquals(2, list.getAdapter().getCount());

        tapRow(list, 1);
        assertEquals(string(vender, R.string.renew), item(2));
        pickDialogItem(2);
        ActivityOfertaJugador_ renueva = follow(vender, ActivityOfertaJugador_.class);
        // A renewal opens the offer screen in mode three, with mode one and the fee field
        // disabled, so only the terms of the contract can change.
        assertTrue(renueva.findViewById(R.id.button_mode_three).isSelected());
        assertFalse(renueva.findViewById(R.id.button_mode_one).isEnabled());
        assertFalse(renueva.findViewById(R.id.team_offer).isEnabled());
    }

    @Test
    public void dismissPaysHalfTheContractAndFreesThePlayer() throws Exception {
        startGame();
        float money = db.equipoDB.datosEquipo(mine).dinero;
        int players = squad().size();
        ActivityVender_ vender = openSell();
        ListView list = vender.findViewById(R.id.list_view);
        Jugador jugador = ((VenderDTO) list.getAdapter().getItem(1)).jugador;
        tapRow(list, 1);
        assertEquals(string(vender, R.string.dismiss), item(3));
        pickDialogItem(3);
        assertEquals(string(vender, R.string.are_you_sure), dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        // The club pays half of the contract's remaining value: for example, 3 years at a wage of
        // 0.5 gives 3 x 0.5 / 2 x 1,000,000 = 750,000.
        float pay = jugador.contrato * jugador.ficha / 2f * 1000000;
        assertEquals(money - pay, db.equipoDB.datosEquipo(mine).dinero, 1f);
        List<Asiento> caja = db.cajaDB.datosCaja(1);
        assertEquals(26, caja.get(caja.size() - 1).tipo_asiento);
        assertEquals(pay, caja.get(caja.size() - 1).cantidad, 1f);
        // The player moves to club 7000, and a log entry of type 3 records the move from my club
        // to it.
        assertEquals(7000, db.jugadorDB.datos_jugador_por_id(jugador.id_jugador).id_equipo);
        Traspaso traspaso = db.traspasoDB.lista_traspasos_jugador(jugador.id_jugador).get(0);
        assertEquals(3, traspaso.tipo_oferta);
        assertEquals(mine, traspaso.id_equipo_origen);
        assertEquals(7000, traspaso.id_equipo_destino);
        List<Jugador> left = squad();
        assertEquals(players - 1, left.size());
        // The list is rebuilt at once: players - 1 players plus the extra row.
        assertEquals(players, list.getAdapter().getCount());
        // The squad left behind is renumbered without gaps, from 0 in the order squad() returns.
        for (int i = 0; i < left.size(); i++) {
            assertEquals(i, left.get(i).id_alineacion);
        }
    }

    @Test
    public void squadSizeChecksForSellingAndDismissing() throws Exception {
        startGame();
        ActivityVender_ vender = openSell();
        ListView list = vender.findViewById(R.id.list_view);
        tapRow(list, 1);
        pickDialogItem(0); // transferable
        filter(vender, 3);
        Jugador listed = ((VenderDTO) list.getAdapter().getItem(1)).jugador;
        tapRow(list, 1);
        pickDialogItem(3);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The whole squad counts, not the filtered rows, and every player left is renumbered.
        assertNotEquals(mine, db.jugadorDB.datos_jugador_por_id(listed.id_jugador).id_equipo);
        List<Jugador> squad = squad();
        Collections.sort(squad, Jugador.getComparator(Jugador.SortParameter.ID_ALINEACION));
        for (int i = 0; i < squad.size(); i++) assertEquals(i, squad.get(i).id_alineacion);

        // Moves every player from position 14 onwards to another club, so my club keeps 14.
        for (int i = 14; i < squad.size(); i++) {
            squad.get(i).id_equipo = mine == 1 ? 2 : 1;
            db.jugadorDB.guardaDatosJugador(squad.get(i));
        }
        Jugador sold = squad.get(0);
        offerFor(sold, 0, sold.precio / 2);
        // The sell screen is opened again, because the open one still lists the players just
        // moved.
        vender.onBackPressed();
        vender = openSell();
        list = vender.findViewById(R.id.list_view);
        tapRow(list, rowOf(list, squad.get(1)));
        pickDialogItem(3);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // At 14 players, dismissing is refused and the squad size stays at 14.
        assertEquals(string(vender, R.string.not_enough_players_to_dismiss), dialogMessage());
        assertEquals(14, squad().size());
        tapRow(list, rowOf(list, sold));
        pickDialogItem(0);
        ActivityListaOfertasJugador_ ofertas = follow(vender, ActivityListaOfertasJugador_.class);
        tapRow((ListView) ofertas.findViewById(R.id.list_view), 0);
        pickDialogItem(0); // accept
        assertEquals(string(ofertas, R.string.not_enough_players_to_sell), dialogMessage());
        // Accepting an offer is refused at 14 players too, and the offer stays unaccepted.
        assertEquals(0, db.ofertaDB.lista_ofertas_jugador(sold.id_jugador).get(0).oferta_equipo_aceptada);
    }
}
