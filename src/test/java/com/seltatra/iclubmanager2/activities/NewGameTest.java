package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.database.DbHelperiClub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating a game from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void newGameFromTheMenuReachesTheMatchdayHub() throws Exception {
        Activity menu = GameDriver.start();

        ActivityJornada_ jornada = GameDriver.newGame(menu, "Liga", "Ana");

        assertTrue(DbHelperiClub.DB_NAME.startsWith("Liga#"));
        File db = new File(DbHelperiClub.DB_PATH, DbHelperiClub.DB_NAME);
        assertTrue(db.exists());
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (String table : new String[]{"Manager", "MsgNoticia_1", "Caja_1", "Articulo_1", "OfertasTV_1", "Copa_1", "Oferta", "Traspaso"}) {
            Cursor c = sql.rawQuery("SELECT count(*) FROM sqlite_master WHERE name = ?", new String[]{table});
            c.moveToFirst();
            assertEquals(table, 1, c.getInt(0));
            c.close();
        }
        Cursor managers = sql.rawQuery("SELECT nombre FROM Manager", null);
        assertEquals(1, managers.getCount());
        managers.moveToFirst();
        assertEquals("Ana", managers.getString(0));
        managers.close();
        sql.close();
        assertEquals(1, jornada.indiceJornada);
    }
}
