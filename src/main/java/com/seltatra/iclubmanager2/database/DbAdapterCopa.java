/*
 * Stores cup ties in four tables, Copa_1 to Copa_4, one per league id. Each row holds a phase,
 * home and away team ids, both scores and the league, which is also kept in a column. Ties are
 * inserted singly or in transactional batches, scores are updated by _id, and ties are read back
 * per phase or for one team in one phase. Every call needs a league from 1 to 4 because that
 * number picks the table, and open() must run first.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Copa;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterCopa {
    private Context mContext;
    private DbHelperiClub mDbHelper;
    private SQLiteDatabase mDb;

    public DbAdapterCopa(Context context) {
        this.mContext = context;
    }

    public DbAdapterCopa open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDb = null;
        mDbHelper.close();
    }


    public void crea_tablas_copa() {

        String sql_crea_tabla_copa;

        // Numbering starts at 1, unlike Campeones_0 to Campeones_8. A league of 0 or above 4 names
        // no Copa table, and statements on it throw.
        for (int i=1; i<=4; ++i) {
            sql_crea_tabla_copa = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS Copa_%d (_id INTEGER PRIMARY KEY, id_fase INTEGER, id_eq_casa INTEGER, id_eq_fuera INTEGER, resul1 INTEGER, resul2 INTEGER, liga INTEGER)", i);
            mDb.execSQL(sql_crea_tabla_copa);
        }
    }


    /**
     * id_liga picks the table and id_fase picks the rows; an empty result yields an empty list.
     */
    public List<Copa> lista_enfrentamientos_fase_liga(int id_fase, int id_liga) {

        String sql = String.format(Locale.US, "SELECT * FROM Copa_%d WHERE id_fase=%d", id_liga, id_fase);

        Cursor mCursor = mDb.rawQuery(sql, null);

        if (mCursor == null) return null;

        final List<Copa> lista = new ArrayList<>();

        mCursor.moveToFirst();

        while (!mCursor.isAfterLast()) {
            int id_enfrentamiento = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
            int id_fase_el = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_fase"));
            int id_eq_casa = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_casa"));
            int id_eq_fuera = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_fuera"));
            int resul1 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul1"));
            int resul2 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul2"));
            int liga = mCursor.getInt(mCursor.getColumnIndexOrThrow("liga"));
            Copa enfren = new Copa(id_enfrentamiento, id_fase_el, id_eq_casa, id_eq_fuera, resul1, resul2, liga);
            lista.add(enfren);
            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return lista;
    }


    public void inserta_enfrentamiento_copa(Copa copa) {

        // copa.liga is used twice, as the table suffix and as the stored liga column, so a tie
        // always lands in its own league's table.
        String sql = String.format(Locale.US, "INSERT INTO Copa_%d (_id, id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, liga) VALUES (null, %d, %d, %d, %d, %d, %d)", copa.liga, copa.id_fase, copa.id_eq_casa, copa.id_eq_fuera, copa.resul1, copa.resul2, copa.liga);

        mDb.execSQL(sql);
    }


    public void actualiza_enfrentamiento_copa(Copa copa) {

        // The table comes from copa.liga, so the object must carry the league it was inserted
        // under, or the _id is looked up in a different table.
        String sql = String.format(Locale.US, "UPDATE Copa_%d SET resul1=%d, resul2=%d WHERE _id=%d", copa.liga, copa.resul1, copa.resul2, copa.id_enfrentamiento);

        mDb.execSQL(sql);
    }


    public void inserta_lista_enfrentamientos_copa(List<Copa> enfrentamientos, int id_liga) {
		
		try {
			// The table comes from id_liga, but the liga column takes each tie's own liga field,
			// and the two are not compared. All inserts commit together, or they all roll back if
			// any throws SQLException, with no exception reaching the caller.
			mDb.beginTransactionNonExclusive();

			for (Copa enfrentamiento : enfrentamientos) {
				String sql = String.format(Locale.US, "INSERT INTO Copa_%d (_id, id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, liga) VALUES (null, %d, %d, %d, %d, %d, %d)", id_liga, enfrentamiento.id_fase, enfrentamiento.id_eq_casa, enfrentamiento.id_eq_fuera, enfrentamiento.resul1, enfrentamiento.resul2, enfrentamiento.liga);
				mDb.execSQL(sql);
			}

			mDb.setTransactionSuccessful();
		} catch (SQLException ignored) {
		} finally {
			mDb.endTransaction();
		}
    }

	
	public void actualiza_lista_enfrentamientos_copa(List<Copa> enfrentamientos, int id_liga) {

		try {
			// Same all-or-nothing batch, where every update targets the table for id_liga
			// regardless of each tie's liga field.
			mDb.beginTransactionNonExclusive();

			for (Copa enfrentamiento : enfrentamientos) {
				String sql = String.format(Locale.US, "UPDATE Copa_%d SET resul1=%d, resul2=%d WHERE _id=%d", id_liga, enfrentamiento.resul1, enfrentamiento.resul2, enfrentamiento.id_enfrentamiento);
				mDb.execSQL(sql);
			}

			mDb.setTransactionSuccessful();
		} catch (SQLException ignored) {
		} finally {
			mDb.endTransaction();
		}
	}
	

	public void elimina_enfrentamientos() {
        // Clears all four cup tables in separate statements outside any transaction.
        for (int i=1; i<=4; i++) {
            String sql = String.format(Locale.US, "DELETE FROM Copa_%d", i);
            mDb.execSQL(sql);
        }
    }


    public Copa enfrentamiento_copa_equipo_fase(int id_equipo, int id_fase, int id_liga) {

        String sql = String.format(Locale.US, "SELECT * FROM Copa_%d WHERE (id_eq_casa=%d OR id_eq_fuera=%d) AND id_fase=%d", id_liga, id_equipo, id_equipo, id_fase);

        Cursor mCursor = this.mDb.rawQuery(sql, null);

        if (mCursor == null) return null;

        Copa enfrentamiento = null;

        // Keeps the last matching row, or returns null when the team has no tie in that phase of
        // that league.
        if (mCursor.moveToFirst()) {
            do {
                int id_enfrentamiento = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
                int id_fase2 = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_fase"));
                int id_eq_casa = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_casa"));
                int id_eq_fuera = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_fuera"));
                int resul1 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul1"));
                int resul2 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul2"));
                int liga = mCursor.getInt(mCursor.getColumnIndexOrThrow("liga"));
                enfrentamiento = new Copa(id_enfrentamiento, id_fase2, id_eq_casa, id_eq_fuera, resul1, resul2, liga);
            } while (mCursor.moveToNext());
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return enfrentamiento;
    }
	
}
