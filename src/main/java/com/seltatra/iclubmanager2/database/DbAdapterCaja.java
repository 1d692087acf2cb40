/*
 * Keeps each cash box's ledger entries in its own SQLite table named Caja_ followed by the box id,
 * and turns query results into Asiento objects. open() must run before any other call, because
 * every method works through the database handle it sets. crea_tabla_caja must have run for an id
 * before inserts or reads against that box. Some reads return entry rows and others sum amounts or
 * units per matchday, up to a matchday, or per entry type. The ingreso and gasto columns act as
 * flags, and a value of 1 selects income or expense rows.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Asiento;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterCaja {
	
	private DbHelperiClub mDbHelper;
	private SQLiteDatabase mDb;
	
	private Context mContext;
	
	public DbAdapterCaja(Context context){
		this.mContext = context;
	}
	
	/**
	 * Gets the helper from DbHelperiClub.getInstance and a writable database from it; until this
	 * runs mDb is null and every query method would throw a NullPointerException.
	 */
	public DbAdapterCaja open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        
        return this;
    }
	
	/**
	 * Clears the handle before closing the helper, so any later call needs a fresh open().
	 */
	public void close(){
		mDb = null;
		mDbHelper.close();
	}
	
	/**
	 * Locale.US keeps the id in ASCII digits, so id 3 always names table Caja_3; IF NOT EXISTS
	 * lets repeated calls leave existing rows untouched.
	 */
	public void crea_tabla_caja(int id_caja){
		String crea_tabla = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS Caja_%d (tipo_asiento INTEGER, unidades FLOAT, cantidad FLOAT, ingreso INTEGER, gasto INTEGER, jornada INTEGER)",
												id_caja);
		
		mDb.execSQL(crea_tabla);
	}
	
	/**
	 * Maps each row to an Asiento by column name; getColumnIndexOrThrow throws
	 * IllegalArgumentException if the query omits any of the six columns, so callers pass SELECT *
	 * style queries. A query with no rows yields an empty list, and null comes back only when the
	 * cursor itself is null.
	 */
	public List<Asiento> query_lista_asientos(String query){
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		List<Asiento> lista_asientos = new ArrayList<Asiento>();
		
		// moveToFirst on an empty cursor leaves it after the last row, so the loop body never
		// runs.
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Asiento nuevo_asiento = new Asiento(c.getInt(c.getColumnIndexOrThrow("tipo_asiento")),
												c.getFloat(c.getColumnIndexOrThrow("unidades")),
												c.getFloat(c.getColumnIndexOrThrow("cantidad")),
												c.getInt(c.getColumnIndexOrThrow("ingreso")),
												c.getInt(c.getColumnIndexOrThrow("gasto")),
												c.getInt(c.getColumnIndexOrThrow("jornada")));
			
			lista_asientos.add(nuevo_asiento);
		}
		
		// The cursor is closed before returning so its window is released; the Asiento objects
		// already hold copies of the values.
		if (c != null && !c.isClosed())
			c.close();
		
		return lista_asientos;
	}
	
	public List<Asiento> datosCaja (int id_caja){
		String query = String.format(Locale.US, "SELECT * FROM Caja_%d", id_caja);
		List<Asiento> lista_asientos = query_lista_asientos(query);
		
		return lista_asientos;
	}
	
	/**
	 * Returns one Asiento per matchday holding the summed income amount, with type and units set
	 * to 0 and the flags fixed to income. For example, income rows (jornada 1, 10), (jornada 1, 5)
	 * and (jornada 2, 7) give 15 for jornada 1 and 7 for jornada 2. There is no ORDER BY, so list
	 * order is whatever SQLite returns.
	 */
	public List<Asiento> lista_ingresos_total_por_jornada_todas_las_jornadas (int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS cantidad, jornada FROM Caja_%d WHERE ingreso=1 GROUP BY jornada", id_caja);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		List<Asiento> lista_asientos = new ArrayList<Asiento>();
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Asiento nuevo_asiento = new Asiento(0,
												0,
												c.getFloat(c.getColumnIndexOrThrow("cantidad")),
												1,
												0,
												c.getInt(c.getColumnIndexOrThrow("jornada")));
			
			lista_asientos.add(nuevo_asiento);
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return lista_asientos;
	}
	
	/**
	 * Mirror of the income version above with the expense flag: amounts summed per matchday,
	 * ingreso 0 and gasto 1 in every result.
	 */
	public List<Asiento> lista_gastos_total_por_jornada_todas_las_jornadas (int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS cantidad, jornada FROM Caja_%d WHERE gasto=1 GROUP BY jornada", id_caja);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		List<Asiento> lista_asientos = new ArrayList<Asiento>();
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Asiento nuevo_asiento = new Asiento(0,
												0,
												c.getFloat(c.getColumnIndexOrThrow("cantidad")),
												0,
												1,
												c.getInt(c.getColumnIndexOrThrow("jornada")));
			
			lista_asientos.add(nuevo_asiento);
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return lista_asientos;
	}
	
	/**
	 * Returns the raw income rows of a single matchday; an empty list means that matchday has
	 * none.
	 */
	public List<Asiento> ingresos_caja_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT * FROM Caja_%d WHERE jornada=%d AND ingreso=1", id_caja, jornada);
		List<Asiento> lista_asientos = query_lista_asientos(query);
		
		return lista_asientos;
	}
	
	public float ingresos_suma_caja_jornada (int jornada, int id_caja){
		// SUM is read with getFloat, so the fraction is kept. For example, 12.5 + 3.25 = 15.75
		// comes back as 15.75. An aggregate with no GROUP BY yields exactly one row, so the loop
		// runs once.
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS sum FROM Caja_%d WHERE jornada=%d AND ingreso=1", id_caja, jornada);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float ingreso = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			ingreso = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return ingreso;
	}
	
	public List<Asiento> gastos_caja_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT * FROM Caja_%d WHERE jornada=%d AND gasto=1", id_caja, jornada);
		List<Asiento> lista_asientos = query_lista_asientos(query);
		
		return lista_asientos;
	}
	
	/**
	 * With no matching rows SQLite's SUM gives NULL, which the cursor window reads as 0, so the
	 * result is 0 either way.
	 */
	public float gastos_suma_caja_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS sum FROM Caja_%d WHERE jornada=%d AND gasto=1", id_caja, jornada);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float gasto = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			gasto = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return gasto;
	}
	
	/**
	 * Cumulative: jornada<= takes every matchday up to and including the one given, so jornada 3
	 * adds matchdays 1, 2 and 3 for that entry type.
	 */
	public float ingresos_caja_hasta_jornada (int jornada, int tipo_asiento, int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS sum FROM Caja_%d WHERE jornada<=%d AND ingreso=1 AND tipo_asiento=%d", id_caja, jornada, tipo_asiento);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float ingreso = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			ingreso = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return ingreso;
	}
	
	/**
	 * Groups income rows up to the matchday by entry type, summing units and amounts; ingreso is 1
	 * because of the WHERE, while gasto is a bare column that SQLite takes from one row of each
	 * group. The jornada field is filled with the requested matchday, not a stored value.
	 */
	public List<Asiento> listas_asientos_suma_ingresos_caja_hasta_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT tipo_asiento, SUM(unidades) AS suma_unidades, SUM(cantidad) AS suma_cantidad, ingreso, gasto FROM Caja_%d WHERE jornada<=%d AND ingreso=1 GROUP BY tipo_asiento", id_caja, jornada);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		List<Asiento> lista_asientos = new ArrayList<Asiento>();
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Asiento nuevo_asiento = new Asiento(c.getInt(c.getColumnIndexOrThrow("tipo_asiento")),
												c.getFloat(c.getColumnIndexOrThrow("suma_unidades")),
												c.getFloat(c.getColumnIndexOrThrow("suma_cantidad")),
												c.getInt(c.getColumnIndexOrThrow("ingreso")),
												c.getInt(c.getColumnIndexOrThrow("gasto")),
												jornada);
			
			lista_asientos.add(nuevo_asiento);
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return lista_asientos;
	}
	
	/**
	 * Same cumulative income total as above but across every entry type.
	 */
	public float ingresos_suma_caja_hasta_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS sum FROM Caja_%d WHERE jornada<=%d AND ingreso=1", id_caja, jornada);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float ingreso = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			ingreso = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return ingreso;
	}
	
	/**
	 * Expense counterpart of ingresos_caja_hasta_jornada, summing amounts for one type through the
	 * given matchday.
	 */
	public float gastos_hasta_caja_jornada (int jornada, int tipo_asiento, int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS sum FROM Caja_%d WHERE jornada<=%d AND gasto=1 AND tipo_asiento=%d", id_caja, jornada, tipo_asiento);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float gasto = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			gasto = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return gasto;
	}
	
	/**
	 * Expense counterpart of the grouped income list: one Asiento per type with summed units and
	 * amounts, and jornada set to the argument.
	 */
	public List<Asiento> listas_asientos_suma_gastos_caja_hasta_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT tipo_asiento, SUM(unidades) AS suma_unidades, SUM(cantidad) AS suma_cantidad, ingreso, gasto FROM Caja_%d WHERE jornada<=%d AND gasto=1 GROUP BY tipo_asiento", id_caja, jornada);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return null;
		}
		
		List<Asiento> lista_asientos = new ArrayList<Asiento>();
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Asiento nuevo_asiento = new Asiento(c.getInt(c.getColumnIndexOrThrow("tipo_asiento")),
												c.getFloat(c.getColumnIndexOrThrow("suma_unidades")),
												c.getFloat(c.getColumnIndexOrThrow("suma_cantidad")),
												c.getInt(c.getColumnIndexOrThrow("ingreso")),
												c.getInt(c.getColumnIndexOrThrow("gasto")),
												jornada);
			
			lista_asientos.add(nuevo_asiento);
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return lista_asientos;
	}
	
	/**
	 * Total expense amount of every type from the first matchday through the given one.
	 */
	public float gastos_suma_caja_hasta_jornada (int jornada, int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(cantidad) AS sum FROM Caja_%d WHERE jornada<=%d AND gasto=1", id_caja, jornada);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float gasto = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			gasto = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return gasto;
	}
	
	/**
	 * No ingreso or gasto filter, so units from income and expense rows of that type are added
	 * together.
	 */
	public float unidades_hasta_jornada (int jornada, int tipo_asiento, int id_caja){
		String query = String.format(Locale.US, "SELECT SUM(unidades) AS sum FROM Caja_%d WHERE jornada<=%d AND tipo_asiento=%d", id_caja, jornada, tipo_asiento);
		Cursor c = mDb.rawQuery(query, null);
		
		if (c == null) {
			return 0;
		}
		
		float unidades = 0;
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){			
			unidades = c.getFloat(c.getColumnIndexOrThrow("sum"));
		}
		
		if (c != null && !c.isClosed())
			c.close();
		
		return unidades;
	}
	
	/**
	 * %f prints six decimals with a dot under Locale.US, so 2.5 becomes 2.500000; a locale using a
	 * comma would split the value into two SQL literals. The Caja table for id_caja must already
	 * exist.
	 */
	public void guardaAsiento_nuevo (Asiento asiento, int id_caja){
		String insert_asiento = String.format(Locale.US, "INSERT INTO Caja_%d (tipo_asiento, unidades, cantidad, ingreso, gasto, jornada) VALUES (%d, %f, %f, %d, %d, %d)",
								id_caja,
								asiento.tipo_asiento,
								asiento.unidades,
								asiento.cantidad,
								asiento.ingreso,
								asiento.gasto,
								asiento.jornada);
		
		mDb.execSQL(insert_asiento);
	}
	
	/**
	 * Removes every row but keeps the table, so later inserts need no new crea_tabla_caja call.
	 */
	public void elimina_datos_caja(int id_caja){
		String query = String.format(Locale.US, "DELETE FROM Caja_%d", id_caja);
		
		mDb.execSQL(query);
	}

}
