/*
 * Keeps every match of one competition in a single Champions table, each row holding a phase, home
 * and away team ids, two scores and a group number. Rows are inserted singly or in a batch
 * transaction, scores are later rewritten by _id, and reads return Champions objects. Reads cover
 * a whole phase, one team in one phase, or matches filtered by outcome up to a phase. All values
 * are formatted into the SQL text with %d and Locale.US rather than bound. open() must run before
 * any call, and close() nulls the handle.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Champions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterChampions {
    private Context mContext;
    private DbHelperiClub mDbHelper;
    private SQLiteDatabase mDb;

    public DbAdapterChampions(Context context) {
        this.mContext = context;
    }

    public DbAdapterChampions open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDb = null;
        mDbHelper.close();
    }

    
    public void crea_tabla_champions() {
    	
		// The format string has no placeholders, so it passes unchanged, and IF NOT EXISTS lets
		// repeated calls pass.
		String sql_crea_tabla_champions = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS Champions (_id INTEGER PRIMARY KEY, id_fase INTEGER, id_eq_casa INTEGER, id_eq_fuera INTEGER, resul1 INTEGER, resul2 INTEGER, grupo INTEGER)");
		mDb.execSQL(sql_crea_tabla_champions);

	}


    /**
     * Shared row mapper for the read methods. The SQL must select all seven columns, each fetched
     * through getColumnIndexOrThrow, and an empty result gives an empty list.
     */
    public List<Champions> query_lista_enfrentamientos(String sql) {
    	
        Cursor mCursor = mDb.rawQuery(sql, null);
        
        if (mCursor == null) return null;
        
        final List<Champions> lista = new ArrayList<>();
        
        mCursor.moveToFirst();
        
        while (!mCursor.isAfterLast()) {
            int id_enfrentamiento = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
            int id_fase = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_fase"));
            int id_eq_casa = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_casa"));
            int id_eq_fuera = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_fuera"));
            int resul1 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul1"));
            int resul2 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul2"));
            int grupo = mCursor.getInt(mCursor.getColumnIndexOrThrow("grupo"));
            Champions enfren = new Champions(id_enfrentamiento, id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, grupo);
            lista.add(enfren);
            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return lista;
    }


    public List<Champions> lista_enfrentamientos_fase(int id_fase) {

        String sql = String.format(Locale.US, "SELECT * FROM Champions WHERE id_fase=%d", id_fase);

        return query_lista_enfrentamientos(sql);
    }


    /**
     * resul1 is read as the home score and resul2 as the away score. Example: team 7 beats team 3
     * at home 2-1 in phase 2. With id_fase 4 and tipo 1000, the row passes id_fase<=4 and
     * resul1>resul2 AND id_eq_casa=7, so it is returned. A tipo outside 1000 to 1005 leaves
     * condicion null, which is formatted as the text null, and the WHERE clause then matches no
     * rows.
     */
    public List<Champions> lista_enfrentamientos_hasta_fase(int id_fase, int id_equipo, int tipo_consulta) {
    	
    	if (id_fase > 6) id_fase = 6; // phases are capped at 6
    	
    	String condicion = null;
    	
    	switch (tipo_consulta) {
		
    		case 1000: // wins
   				condicion = String.format(Locale.US, "((resul1 > resul2 AND id_eq_casa=%d) OR (resul1 < resul2 AND id_eq_fuera=%d))", id_equipo, id_equipo);
    			break;
    	
    		case 1001: // draws
   				condicion = String.format(Locale.US, "(resul1=resul2 AND (id_eq_casa=%d OR id_eq_fuera=%d))", id_equipo, id_equipo);
   				break;
    	
    		case 1002: // losses
   				condicion = String.format(Locale.US, "((resul1 < resul2 AND id_eq_casa=%d) OR (resul1 > resul2 AND id_eq_fuera=%d))", id_equipo, id_equipo);
   				break;
    	
    		case 1003: // matches played
   				condicion = String.format(Locale.US, "(id_eq_casa=%d OR id_eq_fuera=%d)", id_equipo, id_equipo);
   				break;
    	
    		// Goals scored come from the team's own side: resul1 when it played at home, resul2
    		// when away. Case 1005 swaps the sides to count goals conceded.
    		case 1004: // matches where the team scored
   				condicion = String.format(Locale.US, "((resul1 > 0 AND id_eq_casa=%d) OR (resul2 > 0 AND id_eq_fuera=%d))", id_equipo, id_equipo); 
   				break;
    	
    		case 1005: // matches where the team conceded
   				condicion = String.format(Locale.US, "((resul2 > 0 AND id_eq_casa=%d) OR (resul1 > 0 AND id_eq_fuera=%d))", id_equipo, id_equipo);
   				break;
			}

        // Phases up to and including id_fase match, so a larger id_fase, once capped, reads phases
        // 6 and below.
        String sql = String.format(Locale.US, "SELECT * FROM Champions WHERE id_fase<=%d AND %s", id_fase, condicion);

        return query_lista_enfrentamientos(sql);
    }


    public void inserta_enfrentamiento_champions(Champions champions) {

        // Passing _id as null lets SQLite assign the key; only the update methods read
        // id_enfrentamiento.
        String sql = String.format(Locale.US, "INSERT INTO Champions (_id, id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, grupo) VALUES (null, %d, %d, %d, %d, %d, %d)", champions.id_fase, champions.id_eq_casa, champions.id_eq_fuera, champions.resul1, champions.resul2, champions.grupo);

        mDb.execSQL(sql);
    }


    public void actualiza_enfrentamiento_champions(Champions champions) {

        // Only the two scores change; phase, teams and group keep their inserted values.
        String sql = String.format(Locale.US, "UPDATE Champions SET resul1=%d, resul2=%d WHERE _id=%d", champions.resul1, champions.resul2, champions.id_enfrentamiento);

        mDb.execSQL(sql);
    }


    public void inserta_lista_enfrentamientos_champions(List<Champions> enfrentamientos) {
		
		try {
			// The whole batch runs in one transaction. setTransactionSuccessful is reached only
			// after every insert runs. If any execSQL throws SQLException, it is caught,
			// endTransaction rolls back, and none of the rows remain, while the method still
			// returns normally.
			mDb.beginTransactionNonExclusive();

			for (Champions enfrentamiento : enfrentamientos) {
				String sql = String.format(Locale.US, "INSERT INTO Champions (_id, id_fase, id_eq_casa, id_eq_fuera, resul1, resul2, grupo) VALUES (null, %d, %d, %d, %d, %d, %d)", enfrentamiento.id_fase, enfrentamiento.id_eq_casa, enfrentamiento.id_eq_fuera, enfrentamiento.resul1, enfrentamiento.resul2, enfrentamiento.grupo);
				mDb.execSQL(sql);
			}

			mDb.setTransactionSuccessful();
		} catch (SQLException ignored) {
		} finally {
			mDb.endTransaction();
		}
    }

	
	public void actualiza_lista_enfrentamientos_champions(List<Champions> enfrentamientos) {

		try {
			// Same all-or-nothing batch as the insert, applied to score updates by _id.
			mDb.beginTransactionNonExclusive();

			for (Champions enfrentamiento : enfrentamientos) {
				String sql = String.format(Locale.US, "UPDATE Champions SET resul1=%d, resul2=%d WHERE _id=%d", enfrentamiento.resul1, enfrentamiento.resul2, enfrentamiento.id_enfrentamiento);
				mDb.execSQL(sql);
			}

			mDb.setTransactionSuccessful();
		} catch (SQLException ignored) {
		} finally {
			mDb.endTransaction();
		}
	}
	

	public void elimina_enfrentamientos() {
        // Empties the table. With no rows left and no AUTOINCREMENT, the next inserted _id starts
        // again at 1.
        String sql = String.format(Locale.US, "DELETE FROM Champions");
        mDb.execSQL(sql);
    }


    public Champions enfrentamiento_champions_equipo_fase(int id_equipo, int id_fase) {

        // If several rows match, each pass overwrites enfrentamiento and the last row read is
        // returned; the result is null when none match.
        String sql = String.format(Locale.US, "SELECT * FROM Champions WHERE (id_eq_casa=%d OR id_eq_fuera=%d) AND id_fase=%d", id_equipo, id_equipo, id_fase);

        Cursor mCursor = this.mDb.rawQuery(sql, null);

        if (mCursor == null) return null;

        Champions enfrentamiento = null;

        if (mCursor.moveToFirst()) {
            do {
                int id_enfrentamiento = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
                int id_fase2 = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_fase"));
                int id_eq_casa = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_casa"));
                int id_eq_fuera = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_fuera"));
                int resul1 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul1"));
                int resul2 = mCursor.getInt(mCursor.getColumnIndexOrThrow("resul2"));
                int grupo = mCursor.getInt(mCursor.getColumnIndexOrThrow("grupo"));
                enfrentamiento = new Champions(id_enfrentamiento, id_fase2, id_eq_casa, id_eq_fuera, resul1, resul2, grupo);
            } while (mCursor.moveToNext());
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return enfrentamiento;
    }
	
}
