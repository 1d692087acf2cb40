/*
 * Writes a loan-offer news item for manager 1 directly through msgDB, opens the message centre
 * from the hub, finds the item by its message id and checks its text. Tapping the item finishes
 * the centre with result code 2006. The test hands that result to the hub by hand, and the hub
 * must then open the sell screen. Finally the test replays 2006 with each tipoNoticia extra from 0
 * to 8 and checks which screen, if any, the hub starts.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: reading the news and going from an item to its screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void aNewsItemOpensItsScreenFromTheHub() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Noticias", "Ana");
        GlobalMethods game = GlobalMethods.getInstance(hub);
        // The rival is the team whose global id follows manager 1's own club. The test only needs
        // a club other than Ana's to make the offer.
        Equipo rival = game.equipoDB.datosEquipo(game.managerDB.datosManager_turno(1).id_equipo_global + 1);
        // A loan request for one of Ana's players, as the transfer market writes it.
        game.msgDB.inserta_noticia_nuevo(new MsgNoticia().mensaje_tienes_oferta_ceder("Pablo", rival.id_eq_global), 1);

        GameDriver.press(hub, R.id.abre_mensajes_text);
        Activity centro = GameDriver.follow(hub, ActivityCentroDeNotificaciones_.class);
        ListView list = centro.findViewById(R.id.list_view);
        // row stays -1 when no item has id_mensaje 18, and the assertion below fails in that case.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MsgNoticia noticia = (MsgNoticia) list.getAdapter().getItem(i);
            if (noticia.id_mensaje == 18) row = i;
        }
        assertTrue(row >= 0);
        String shown = ((MsgNoticia) list.getAdapter().getItem(row)).noticia_completa;
        // The full text must name both the rival club and the player. The text itself is the
        // failure message.
        assertTrue(shown, shown.contains(rival.nombre) && shown.contains("Pablo"));

        GameDriver.tapRow(list, row);
        // Tapping an item closes the centre and reports back through its result code instead of
        // starting a screen itself.
        assertTrue(centro.isFinishing());
        assertEquals(2006, shadowOf(centro).getResultCode());
        // The test passes the centre's result to the hub's onActivityResult itself.
        shadowOf(hub).receiveResult(centro.getIntent(), shadowOf(centro).getResultCode(), shadowOf(centro).getResultIntent());
        GameDriver.idle();
        assertFalse(hub.isFinishing());
        // follow fails unless the hub started the sell screen in answer to the result.
        GameDriver.follow(hub, ActivityVender_.class);

        // Each type of news opens its screen; type 0 opens none.
        Class<?>[] screens = {null, ActivityFichar_.class, ActivityAlineacion_.class, ActivityVender_.class, ActivityEstadio_.class,
                ActivityClasificacion_.class, ActivityManager_.class, ActivityResultados_.class, ActivityCaja_.class};
        for (int tipo = 0; tipo < screens.length; tipo++) {
            shadowOf(hub).receiveResult(centro.getIntent(), 2006, new Intent().putExtra("tipoNoticia", tipo));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen started by its own result. For type 0 it returns null.
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertEquals("tipo " + tipo, screens[tipo] == null ? null : screens[tipo].getName(), started == null ? null : started.getComponent().getClassName());
            // Type 1 also sets an extra that tells the signing screen to open on its offers list.
            if (tipo == 1) assertTrue(started.getBooleanExtra(ActivityFichar_.SHOULD_OPEN_MIS_OFERTAS_EXTRA, false));
        }
    }
}
