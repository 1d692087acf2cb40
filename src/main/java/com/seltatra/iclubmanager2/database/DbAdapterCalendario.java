/*
 * Reads and updates Calendario rows, each a match between a home and an away team on a matchday,
 * and returns them as Enfrentamiento objects. open() must run before any other call, because every
 * method works through the database handle it sets. The list queries build a SQL string and pass
 * it to one shared reader that maps all eight columns by name. Another shared reader returns the
 * single match that a query finds. Writes update the stored matches by _id, one at a time or in
 * one transaction for a whole list.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Enfrentamiento;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterCalendario {
	
	private DbHelperiClub mDbHelper;
	private SQLiteDatabase mDb;
	
	private Context mContext;
	
	public DbAdapterCalendario(Context context){
		this.mContext = context;
	}
	
	public DbAdapterCalendario open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        
        return this;
    }
	
	public void close(){
		mDb = null;
		mDbHelper.close();
	}
	
	/**
	 * Plain CREATE INDEX without IF NOT EXISTS, so a second call throws SQLException because the
	 * names are taken. The first index serves matchday lookups; the second starts with id_eq_casa.
	 */
	public void crea_indices(){
		String indice = String.format(Locale.US, "CREATE INDEX indice_calendario_0 ON Calendario (id_jornada)");
		mDb.execSQL(indice);
		
		String indice2 = String.format(Locale.US, "CREATE INDEX indice_calendario_1 ON Calendario (id_eq_casa, id_eq_fuera, id_jornada)");
		mDb.execSQL(indice2);
	}
	
	/**
	 * Every selected row must carry all eight columns, or getColumnIndexOrThrow throws; no rows
	 * give an empty list.
	 */
	public List<Enfrentamiento> query_enfrentamientos_todos (String query){
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		List<Enfrentamiento> lista_enfrentamientos = new ArrayList<Enfrentamiento>();
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Enfrentamiento nuevo_enfrentamiento = new Enfrentamiento(c.getInt(c.getColumnIndexOrThrow("_id")),
																	 c.getInt(c.getColumnIndexOrThrow("id_jornada")),
																	 c.getInt(c.getColumnIndexOrThrow("id_eq_casa")),
																	 c.getInt(c.getColumnIndexOrThrow("id_eq_fuera")),
																	 c.getInt(c.getColumnIndexOrThrow("resul1")),
																	 c.getInt(c.getColumnIndexOrThrow("resul2")),
																	 c.getInt(c.getColumnIndexOrThrow("division")),
																	 c.getInt(c.getColumnIndexOrThrow("liga")));
			
			lista_enfrentamientos.add(nuevo_enfrentamiento);
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return lista_enfrentamientos;
	}

	public List<Enfrentamiento> lista_enfrentamientos (int JornadaNumero){
		String query = String.format(Locale.US, "SELECT * FROM Calendario WHERE id_jornada=%d", JornadaNumero);
		List<Enfrentamiento> lista_partidos = query_enfrentamientos_todos(query);
		
		return lista_partidos;
	}
	
	/**
	 * Cumulative over matchdays up to JornadaNumero within one division and league. resul1 is read
	 * as the home side's result and resul2 as the away side's, so the win test checks the team's
	 * own side. tipo_enfrentamiento_query must be one of the six codes below; any other leaves
	 * condicion empty and the final SQL ends in a bare AND.
	 */
	public List<Enfrentamiento> lista_enfrentamientos_equipo_tipo (int JornadaNumero, int equipoId, int tipo_enfrentamiento_query, int division, int liga){
		String condicion = new String();
		
		switch (tipo_enfrentamiento_query){
			case 1003: // all matches of the team
				condicion = String.format(Locale.US, "(id_eq_casa=%d OR id_eq_fuera=%d)", equipoId, equipoId);
				break;
			case 1000: // won
				condicion = String.format(Locale.US, "((resul1 > resul2 AND id_eq_casa=%d) OR (resul1 < resul2 AND id_eq_fuera=%d))", equipoId, equipoId);
				break;
			case 1001: // drawn
				condicion = String.format(Locale.US, "(resul1=resul2 AND (id_eq_casa=%d OR id_eq_fuera=%d))", equipoId, equipoId);
				break;
			case 1002: // lost
				condicion = String.format(Locale.US, "((resul1 < resul2 AND id_eq_casa=%d) OR (resul1 > resul2 AND id_eq_fuera=%d))", equipoId, equipoId);
				break;
			case 1004: // scored
				// The team's side has a result above 0, checked through resul1 at home and resul2
				// away.
				condicion = String.format(Locale.US, "((resul1 > 0 AND id_eq_casa=%d) OR (resul2 > 0 AND id_eq_fuera=%d))", equipoId, equipoId);
				break;
			case 1005: // conceded
				condicion = String.format(Locale.US, "((resul2 > 0 AND id_eq_casa=%d) OR (resul1 > 0 AND id_eq_fuera=%d))", equipoId, equipoId);
				break;
		}
		
		String query = String.format(Locale.US, "SELECT * FROM Calendario WHERE division=%d AND liga=%d AND id_jornada<=%d AND %s", division, liga, JornadaNumero, condicion);
		
		List<Enfrentamiento> lista_enfrentamientos = query_enfrentamientos_todos(query);
		
		return lista_enfrentamientos;
	}

	public List<Enfrentamiento> lista_enfrentamientos_division_liga(int jornada_actual, int division, int liga){
		String query = String.format(Locale.US, "SELECT * FROM Calendario WHERE id_jornada=%d AND division=%d AND liga=%d", jornada_actual, division, liga);
		List<Enfrentamiento> lista_partidos = query_enfrentamientos_todos(query);
		
		return lista_partidos;
	}
	
	public List<Enfrentamiento> lista_enfrentamientos_proximos_id_equipo(int equipoId, int jornada, int liga){
		// Window of six matchdays ending at the given one, inclusive at both ends: jornada 10
		// covers 5 to 10.
		String query = String.format(Locale.US, "SELECT * FROM Calendario WHERE (id_jornada<=%d AND id_jornada>=%d) AND (id_eq_casa=%d OR id_eq_fuera=%d) AND liga=%d", jornada, jornada-5, equipoId, equipoId, liga);
		
		List<Enfrentamiento> lista_partidos = query_enfrentamientos_todos(query);
		
		return lista_partidos;
	}
	
	/**
	 * Overwrites every column of the row whose _id matches; if no row has that id nothing changes.
	 */
	public void guardaDatosEnfrentamiento (Enfrentamiento enfrentamiento){
		String query = String.format(Locale.US, "UPDATE Calendario SET id_eq_casa=%d, id_eq_fuera=%d, resul1=%d, resul2=%d, id_jornada=%d, division=%d, liga=%d WHERE _id=%d",
							enfrentamiento.id_eq_casa,
							enfrentamiento.id_eq_fuera,
							enfrentamiento.resul1,
							enfrentamiento.resul2,
							enfrentamiento.id_jornada,
							enfrentamiento.division,
							enfrentamiento.liga,
							enfrentamiento.id_enfrentamiento);
		
		mDb.execSQL(query);
	}
	
	/**
	 * All updates share one transaction, so they commit together.
	 */
	public void guardaDatos_listaEnfrentamientos (List<Enfrentamiento> lista_enfrentamientos) {
		
		try {
			mDb.beginTransactionNonExclusive();
			
			for (Enfrentamiento enfrentamiento : lista_enfrentamientos){
				String query = String.format(Locale.US, "UPDATE Calendario SET id_eq_casa=%d, id_eq_fuera=%d, resul1=%d, resul2=%d, id_jornada=%d, division=%d, liga=%d WHERE _id=%d",
												enfrentamiento.id_eq_casa,
												enfrentamiento.id_eq_fuera,
												enfrentamiento.resul1,
												enfrentamiento.resul2,
												enfrentamiento.id_jornada,
												enfrentamiento.division,
												enfrentamiento.liga,
												enfrentamiento.id_enfrentamiento);
				
				mDb.execSQL(query);
			}
			
			// Reached only if no statement threw; otherwise endTransaction rolls back every update
			// in the list and the method returns normally.
			mDb.setTransactionSuccessful();
		} catch (SQLException e){
		} finally {
			mDb.endTransaction();
		}
	}
	
	public Enfrentamiento query_enfrentamientos_un_enfrentamiento (String query){
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		Enfrentamiento nuevo_enfrentamiento = null;
		
		// Each row overwrites the previous object, so the last row wins; with no rows the result
		// stays null.
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			nuevo_enfrentamiento = new Enfrentamiento(c.getInt(c.getColumnIndexOrThrow("_id")),
					   c.getInt(c.getColumnIndexOrThrow("id_jornada")),
					   c.getInt(c.getColumnIndexOrThrow("id_eq_casa")),
					   c.getInt(c.getColumnIndexOrThrow("id_eq_fuera")),
					   c.getInt(c.getColumnIndexOrThrow("resul1")),
					   c.getInt(c.getColumnIndexOrThrow("resul2")),
					   c.getInt(c.getColumnIndexOrThrow("division")),
					   c.getInt(c.getColumnIndexOrThrow("liga")));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return nuevo_enfrentamiento;
	}
	
	/**
	 * Finds the team's match on that matchday whether it plays at home or away; if several rows
	 * match, the last one read is returned.
	 */
	public Enfrentamiento enfrentamiento_equipo (int equipoId, int jornada){
		String query = String.format(Locale.US, "SELECT * FROM Calendario WHERE (id_eq_casa=%d OR id_eq_fuera=%d) AND id_jornada=%d", equipoId, equipoId, jornada);
		
		Enfrentamiento nuevo_enfrentamiento = query_enfrentamientos_un_enfrentamiento(query);
				
		return nuevo_enfrentamiento;
	}

}
