/*
 * Stores one summary row per season, with champion, runner-up, top scorer and top goalkeeper, in
 * nine tables, Campeones_0 to Campeones_8, chosen by formatting the league number into each
 * statement. A caller builds the adapter and calls open() to get the writable database. It creates
 * the tables and indexes once, then inserts one Campeones_temporada per season and reads back
 * history lists, title counts and scorer or goalkeeper rankings. Every method after open() uses
 * mDb, which close() sets to null, so calls must fall between open() and close().
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Campeones_temporada;
import com.seltatra.iclubmanager2.dto.JugTablaMax;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterCampeones {
	private Context mContext;
	private DbHelperiClub mDbHelper;
	/**
	 * Null until open() runs and again after close().
	 */
	private SQLiteDatabase mDb;

	public DbAdapterCampeones(Context context) {
		this.mContext = context;
	}

	public DbAdapterCampeones open() throws SQLException {
		mDbHelper = DbHelperiClub.getInstance(mContext);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDb = null;
		mDbHelper.close();
	}

	
	public void crea_tablas_campeones() {
	    
		String sql_crea_tabla_campeones;
		
		// Indices 0 to 8 give nine tables, and the other methods accept only liga values in that
		// range because they format liga into the table name. IF NOT EXISTS lets repeated calls
		// pass.
		for (int i=0; i<9; i++) {
			sql_crea_tabla_campeones = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS Campeones_%d (_id INTEGER PRIMARY KEY, temporada INTEGER, campeon TEXT, subcampeon TEXT, id_eq_campeon INTEGER, id_eq_subcampeon INTEGER, max_goleador TEXT, max_portero TEXT, id_jug_goleador INTEGER, id_jug_portero INTEGER, equipo_goleador TEXT, equipo_portero TEXT, goles_goleador INTEGER, indice_portero FLOAT)", i);
			mDb.execSQL(sql_crea_tabla_campeones);
		}
		
	}
	
	
	public void crea_indices() {

		String sql_crea_indices;
		
		// There is no IF NOT EXISTS here, so a second call on the same database throws
		// SQLException once indice_campeones_0 exists. Call it once, after crea_tablas_campeones.
		for (int i=0; i<9; i++) {
			sql_crea_indices = String.format(Locale.US, "CREATE INDEX indice_campeones_%d ON Campeones_%d (campeon)", i, i);
			mDb.execSQL(sql_crea_indices);
		}
		
	}
	
	
	/**
	 * Accepts any caller-built SELECT whose result has all fourteen Campeones columns, because
	 * each is fetched with getColumnIndexOrThrow and a missing one throws
	 * IllegalArgumentException. liga is not read from the rows; it is copied into every object
	 * along with two zero arguments.
	 */
	public List<Campeones_temporada> query_lista_campeones(String sql, int liga) {
		
		Cursor mCursor = mDb.rawQuery(sql, null);
		
		if (mCursor == null) return null;
		
		List<Campeones_temporada> lista = new ArrayList<>();
		
		// On an empty result this leaves the cursor after the last row, so the loop is skipped and
		// an empty list is returned, not null.
		mCursor.moveToFirst();
		
		while (mCursor.isAfterLast() == false) {

			int id_added = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
			int temporada = mCursor.getInt(mCursor.getColumnIndexOrThrow("temporada"));
			String campeon = mCursor.getString(mCursor.getColumnIndexOrThrow("campeon"));
			String subcampeon = mCursor.getString(mCursor.getColumnIndexOrThrow("subcampeon"));
			int id_eq_campeon = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_campeon"));
			int id_eq_subcampeon = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_eq_subcampeon"));
			String max_goleador = mCursor.getString(mCursor.getColumnIndexOrThrow("max_goleador"));
			String max_portero = mCursor.getString(mCursor.getColumnIndexOrThrow("max_portero"));
			int id_jug_goleador = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_jug_goleador"));
			int id_jug_portero = mCursor.getInt(mCursor.getColumnIndexOrThrow("id_jug_portero"));
			String equipo_goleador = mCursor.getString(mCursor.getColumnIndexOrThrow("equipo_goleador"));
			String equipo_portero = mCursor.getString(mCursor.getColumnIndexOrThrow("equipo_portero"));
			int goles_goleador = mCursor.getInt(mCursor.getColumnIndexOrThrow("goles_goleador"));
			float indice_portero = mCursor.getFloat(mCursor.getColumnIndexOrThrow("indice_portero"));
			Campeones_temporada c_t = new Campeones_temporada(id_added, temporada, campeon, subcampeon, id_eq_campeon, id_eq_subcampeon, max_goleador, max_portero, id_jug_goleador, id_jug_portero, equipo_goleador, equipo_portero, goles_goleador, indice_portero, 0, 0, liga);
			lista.add(c_t);
			
			mCursor.moveToNext();
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		
		return lista;
	}
	
	
	public List<Campeones_temporada> datosCampeones(int liga) {

		// liga 3 gives SELECT * FROM Campeones_3. A value outside 0 to 8 names a table
		// crea_tablas_campeones never made, and rawQuery throws.
		String sql = String.format(Locale.US, "SELECT * FROM Campeones_%d", liga);
		
		return query_lista_campeones(sql, liga);
	}
	
	
	public int veces_campeon(int liga, String el_equipo){
		
		// The team name is bound as a parameter. COUNT without GROUP BY yields exactly one row, so
		// the loop runs once and veces is that count, 0 when the team never won.
		String sql = String.format(Locale.US, "SELECT COUNT(campeon) AS count FROM Campeones_%d WHERE campeon=?", liga);
		
		// String.valueOf on a null String picks the Object overload and binds the text null.
		Cursor mCursor = mDb.rawQuery(sql, new String[]{String.valueOf(el_equipo)});
		
		if (mCursor == null) return 0;
		
		int veces = 0;
		
		if (mCursor.moveToFirst()) {
			do { 
				veces = mCursor.getInt(mCursor.getColumnIndexOrThrow("count"));
			} while (mCursor.moveToNext());
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		
		return veces;
	}
	
	
	public int veces_subcampeon(int liga, String el_equipo){
		
		String sql = String.format(Locale.US, "SELECT COUNT(subcampeon) AS count FROM Campeones_%d WHERE subcampeon=?", liga);
		
		Cursor mCursor = mDb.rawQuery(sql, new String[]{String.valueOf(el_equipo)});
		
		if (mCursor == null) return 0;
		
		int veces = 0;
		
		if (mCursor.moveToFirst()) {
			do { 
				veces = mCursor.getInt(mCursor.getColumnIndexOrThrow("count"));
			} while (mCursor.moveToNext());
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		
		return veces;
	}
	
	
	public List<JugTablaMax> max_goleadores(int liga) {
		
		// Puts the highest goal total first, with one entry per stored row, so a player who topped
		// several seasons appears several times.
		String sql = String.format(Locale.US, "SELECT max_goleador, equipo_goleador, goles_goleador FROM Campeones_%d ORDER BY goles_goleador DESC", liga);
		
		Cursor mCursor = mDb.rawQuery(sql, null);
		
		if (mCursor == null) return null;
		
		List<JugTablaMax> lista = new ArrayList<>();
		
		mCursor.moveToFirst();
		
		while (mCursor.isAfterLast() == false) {

			String max_goleador = mCursor.getString(mCursor.getColumnIndexOrThrow("max_goleador"));
			String el_equipo = mCursor.getString(mCursor.getColumnIndexOrThrow("equipo_goleador"));
			int goles_goleador = mCursor.getInt(mCursor.getColumnIndexOrThrow("goles_goleador"));
			JugTablaMax max_gol = new JugTablaMax(max_goleador, el_equipo, goles_goleador);
			lista.add(max_gol);
			
			mCursor.moveToNext();
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		
		return lista;
	}
	
	
	public List<JugTablaMax> max_porteros(int liga) {
		
		// Ascending order puts the lowest indice_portero first, the opposite of max_goleadores,
		// and JugTablaMax receives a float here instead of an int.
		String sql = String.format(Locale.US, "SELECT max_portero, equipo_portero, indice_portero FROM Campeones_%d ORDER BY indice_portero ASC", liga);
		
		Cursor mCursor = mDb.rawQuery(sql, null);
		
		if (mCursor == null) return null;
		
		List<JugTablaMax> lista = new ArrayList<>();
		
		mCursor.moveToFirst();
		
		while (mCursor.isAfterLast() == false) {

			String max_portero = mCursor.getString(mCursor.getColumnIndexOrThrow("max_portero"));
			String el_equipo = mCursor.getString(mCursor.getColumnIndexOrThrow("equipo_portero"));
			float indice_portero = mCursor.getFloat(mCursor.getColumnIndexOrThrow("indice_portero"));
			JugTablaMax max_portero_el = new JugTablaMax(max_portero, el_equipo, indice_portero);
			lista.add(max_portero_el);
			
			mCursor.moveToNext();
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		
		return lista;
	}
	
	
	public void inserta_campeones_nuevo(Campeones_temporada c_t, int liga) {
		
		// Passing _id as null lets SQLite assign the next rowid, and c_t.id_added is ignored. The
		// thirteen values bind in the listed column order, so any change to one list must be made
		// in the other.
		String sql = String.format(Locale.US, "INSERT INTO Campeones_%d (_id, temporada, campeon, subcampeon, id_eq_campeon, id_eq_subcampeon, max_goleador, max_portero, id_jug_goleador, id_jug_portero, equipo_goleador, equipo_portero, goles_goleador, indice_portero) VALUES (null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", liga);
		
		mDb.execSQL(sql, new Object[]{c_t.temporada, c_t.campeon, c_t.subcampeon, c_t.id_eq_campeon, c_t.id_eq_subcampeon, c_t.max_goleador, c_t.max_portero, c_t.id_jug_goleador, c_t.id_jug_portero, c_t.equipo_goleador, c_t.equipo_portero, c_t.goles_goleador, c_t.indice_portero});
    }
	
}
