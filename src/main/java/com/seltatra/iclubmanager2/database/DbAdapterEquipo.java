/*
 * Reads and writes rows of the SQLite Equipos table and turns them into Equipo objects. A caller
 * builds the adapter with a Context and must call open() first, because every method works on the
 * writable database that open() takes from the shared DbHelperiClub instance. List lookups format
 * a SELECT under Locale.US and pass it to query_equipos_completa, single-team lookups pass theirs
 * to query_equipos_un_equipo, and scalar lookups walk their own cursor. Several searches splice in
 * the SQL condition returned by managerDB.lista_equipos_usuarios_excluidos() from GlobalMethods.
 * Writes are UPDATE statements keyed on _id, with text run through escapa_comillas, and
 * guardaDatos_listaEquipos groups its updates in one transaction.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// ***************************************************************************************************************************
// *** CLASE ENCARGADA DE EJECUTAR TODAS LAS INSTRUCCIONES PARA EL ACCESO COMPLETO A LA BASE DE DATOS -TABLA EQUIPOS- DE iClub
// ***************************************************************************************************************************


public class DbAdapterEquipo {

	/**
	 * Helper taken from DbHelperiClub.getInstance in open(). close() calls close() on it, so it
	 * must not be null when close() runs, which means open() has to come first.
	 */
	private DbHelperiClub mDbHelper;
	/**
	 * Null until open() runs and again after close(). Every query and update below dereferences
	 * it, so calling any of them outside an open()/close() pair throws NullPointerException.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Kept from the constructor and read by open() to fetch the helper.
	 */
	private Context mContext;
	private static final String LOG_TAG = DbAdapterEquipo.class.getSimpleName();


	/**
	 * Stores the context and touches no database. Nothing is usable until open() is called.
	 */
	public DbAdapterEquipo(Context ctx){
		this.mContext = ctx;
	}

	/**
	 * Returns this so a caller can chain construction and opening in one expression. The helper
	 * and database handle replace any earlier ones held by this adapter.
	 */
	public DbAdapterEquipo open() throws SQLException {
		mDbHelper = DbHelperiClub.getInstance(mContext);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * mDb is cleared before the helper is closed. A later call on this adapter then fails on the
	 * null handle rather than running against a closed database.
	 */
	public void close() {
		mDb = null;
		mDbHelper.close();
	}	


	
	/**
	 * Each CREATE INDEX runs in its own try block. The statements have no IF NOT EXISTS, so on a
	 * second run each one throws because the name already exists. That error is only logged, and
	 * the remaining indexes are still attempted. Without the separate blocks, the first existing
	 * index would stop all the ones after it.
	 */
	public void crea_indices() {
    	String sql_1;
    	
    	sql_1 = String.format(Locale.US,				
    			"CREATE INDEX indice_equipos_0 ON Equipos (id_equipo)");	
		try {
			mDb.execSQL(sql_1);		
			}
		catch(Exception e) {
			// Only the exception message is logged under the "SQLite" tag, and the method goes on
			// to the next statement.
			Log.d("SQLite", e.getMessage().toString());
			}
		
    	sql_1 = String.format(Locale.US,				
    			"CREATE INDEX indice_equipos_1 ON Equipos (liga)");
		try {
			mDb.execSQL(sql_1);
			}
		catch(Exception e) {
			Log.d("SQLite", e.getMessage().toString());
			}
		
    	sql_1 = String.format(Locale.US,				
    			"CREATE INDEX indice_equipos_2 ON Equipos (division)");	
		try {
			mDb.execSQL(sql_1);	
			}
		catch(Exception e) {
			Log.d("SQLite", e.getMessage().toString());
			}
		
    	// The column order division, liga, _id matches queries that filter on division and liga
    	// together, such as lista_equipos_excepto and lista_equipos_por_puntos.
    	sql_1 = String.format(Locale.US,				
    			"CREATE INDEX indice_equipos_3 ON Equipos (division, liga, _id)");
		try {
			mDb.execSQL(sql_1);
			}
		catch(Exception e) {
			Log.d("SQLite", e.getMessage().toString());
			}
		
    	sql_1 = String.format(Locale.US,				
				"CREATE INDEX indice_equipos_4 ON Equipos (media_estatica)");	
		try {
			mDb.execSQL(sql_1);	
			}
		catch(Exception e) {
			Log.d("SQLite", e.getMessage().toString());
			}
		
    	sql_1 = String.format(Locale.US,				
				"CREATE INDEX indice_equipos_5 ON Equipos (division, dinero, media_estatica, media_estatica)");
		try {
			mDb.execSQL(sql_1);
			}
		catch(Exception e) {
			Log.d("SQLite", e.getMessage().toString());
			}
		}

		
	//*** METODOS AUXILIARES DE OPERACIONES A BASE DE DATOS ****************************************************************

	// Duplica las comillas simples para poder usar el texto dentro de un literal SQL
	private static String escapa_comillas(String texto_) {
		// For example, Club 'X' becomes Club ''X'', which SQLite reads back as the original text
		// inside a quoted literal. A null argument stays null, and String.format then writes the
		// letters null between the quotes.
		return texto_ == null ? null : texto_.replace("'", "''");
	}

public List<Equipo> query_equipos_completa(String sql_query) {
		
		// The SQL text runs exactly as built by the caller, with no bind arguments. Every value
		// must already be formatted into it, and any text must already be escaped.
		Cursor c = mDb.rawQuery(sql_query, null);

			if (c==null){    
				return null;
			}

		// Starts empty and is returned empty, not null, when the query matches no rows. Null is
		// returned only if rawQuery itself yields null.
		List<Equipo> res = new ArrayList<>();
		
		int id_ = 0;
		int id_equipo_ = 0;
		String nombre_ = "";
		int posicion_ = 0;
		int puntos_ = 0;
		int partidos_ganados_ = 0;
		int partidos_empatados_ = 0;
		int partidos_perdidos_ = 0;
		int goles_favor_ = 0;
		int goles_contra_ = 0;
		String nombre_estadio_ = "";
		double aforo_ = 0;
		float dinero_ = 0;
		int division_ = 0;
		float precio_entrada_ = 0;
		int media_estatica_ = 0;
		// Every local here is overwritten for each row before the Equipo is built, so these
		// starting values never reach a result.
		int objetivo_ = -1;
		int copa_ = 0;
		int escudo_ = 0;
		double grada_oeste_ = 0.0;
		double grada_norte_ = 0.0;    
		double grada_sur_ = 0.0;    
		double grada_este_ = 0.0; 
		double esquina_1_ = 0.0;
		double esquina_2_ = 0.0;    
		double esquina_3_ = 0.0;    
		double esquina_4_ = 0.0; 
		int tiendas_= 0;  
		int liga_ = 0;
		int media_real_ = 0;
		int copa2_ = 0;
		int grupo_ = 0;
		int posicion_copa2_ = 0;
		int puntos_copa2_ = 0;
		int partidos_ganados_copa2_ = 0;
		int partidos_empatados_copa2_ = 0;
		int partidos_perdidos_copa2_ = 0;
		int goles_favor_copa2_ = 0;
		int goles_contra_copa2_ = 0;
		int agresividad_ = 0;
		int juego_corto_largo_ = 0;
		float tactica_2_x_ = 0;
		float tactica_2_y_ = 0;
		float tactica_3_x_ = 0;
		float tactica_3_y_ = 0;
		float tactica_4_x_ = 0;
		float tactica_4_y_ = 0;
		float tactica_5_x_ = 0;
		float tactica_5_y_ = 0;
		float tactica_6_x_ = 0;
		float tactica_6_y_ = 0;
		float tactica_7_x_ = 0;
		float tactica_7_y_ = 0;
		float tactica_8_x_ = 0;
		float tactica_8_y_ = 0;
		float tactica_9_x_ = 0;
		float tactica_9_y_ = 0;		
		float tactica_10_x_ = 0;
		float tactica_10_y_ = 0;		
		float tactica_11_x_ = 0;
		float tactica_11_y_ = 0;
		int hospital_ = 0;
		int parking_ = 0;
		int campo_entrenamiento_ = 0;
		
		// On an empty result, moveToFirst leaves the cursor after the last row, so the while loop
		// below never runs.
		c.moveToFirst();
		
		while (!c.isAfterLast()) {					
			
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column. The
			// query must therefore return every column read below, which is why callers use SELECT
			// * or Equipos.*. A database without hospital, parking and campo_entrenamiento fails
			// here until crea_nuevas_columnas_estadio has added them.
			id_ = c.getInt(c.getColumnIndexOrThrow("_id"));
			id_equipo_ = c.getInt(c.getColumnIndexOrThrow("id_equipo"));
			nombre_ = c.getString(c.getColumnIndexOrThrow("nombre"));
			posicion_ = c.getInt(c.getColumnIndexOrThrow("posicion"));
			puntos_ = c.getInt(c.getColumnIndexOrThrow("puntos"));
			partidos_ganados_ = c.getInt(c.getColumnIndexOrThrow("partidos_ganados"));
			partidos_empatados_ = c.getInt(c.getColumnIndexOrThrow("partidos_empatados"));
			partidos_perdidos_ = c.getInt(c.getColumnIndexOrThrow("partidos_perdidos"));
			goles_favor_ = c.getInt(c.getColumnIndexOrThrow("goles_favor"));
			goles_contra_ = c.getInt(c.getColumnIndexOrThrow("goles_contra"));
			nombre_estadio_ = c.getString(c.getColumnIndexOrThrow("nombre_estadio"));
			aforo_ = c.getDouble(c.getColumnIndexOrThrow("aforo"));
			dinero_ = c.getFloat(c.getColumnIndexOrThrow("dinero"));
			division_ = c.getInt(c.getColumnIndexOrThrow("division"));
			precio_entrada_ = c.getFloat(c.getColumnIndexOrThrow("precio_entrada"));
			media_estatica_ = c.getInt(c.getColumnIndexOrThrow("media_estatica"));
			objetivo_ = c.getInt(c.getColumnIndexOrThrow("objetivo"));
			copa_ = c.getInt(c.getColumnIndexOrThrow("copa"));
			escudo_ = c.getInt(c.getColumnIndexOrThrow("escudo"));
			grada_oeste_ = c.getDouble(c.getColumnIndexOrThrow("grada_oeste"));
			grada_norte_ = c.getDouble(c.getColumnIndexOrThrow("grada_norte"));
			// grada_este is read before grada_sur here and passed in that same order to the
			// constructor, although the locals are declared the other way round.
			grada_este_ = c.getDouble(c.getColumnIndexOrThrow("grada_este"));
			grada_sur_ = c.getDouble(c.getColumnIndexOrThrow("grada_sur"));
			esquina_1_ = c.getDouble(c.getColumnIndexOrThrow("esquina_1"));
			esquina_2_ = c.getDouble(c.getColumnIndexOrThrow("esquina_2"));
			esquina_3_ = c.getDouble(c.getColumnIndexOrThrow("esquina_3"));
			esquina_4_ = c.getDouble(c.getColumnIndexOrThrow("esquina_4"));
			tiendas_ = c.getInt(c.getColumnIndexOrThrow("tiendas"));  
			liga_ = c.getInt(c.getColumnIndexOrThrow("liga"));
			media_real_ = c.getInt(c.getColumnIndexOrThrow("media_real"));
			copa2_ = c.getInt(c.getColumnIndexOrThrow("copa2"));
			grupo_ = c.getInt(c.getColumnIndexOrThrow("grupo"));
			posicion_copa2_ = c.getInt(c.getColumnIndexOrThrow("posicion_copa2"));
			puntos_copa2_ = c.getInt(c.getColumnIndexOrThrow("puntos_copa2"));
			partidos_ganados_copa2_ = c.getInt(c.getColumnIndexOrThrow("partidos_ganados_copa2"));
			partidos_empatados_copa2_ = c.getInt(c.getColumnIndexOrThrow("partidos_empatados_copa2"));
			partidos_perdidos_copa2_ = c.getInt(c.getColumnIndexOrThrow("partidos_perdidos_copa2"));
			goles_favor_copa2_ = c.getInt(c.getColumnIndexOrThrow("goles_favor_copa2"));
			goles_contra_copa2_ = c.getInt(c.getColumnIndexOrThrow("goles_contra_copa2"));
			agresividad_ = c.getInt(c.getColumnIndexOrThrow("agresividad"));
			juego_corto_largo_ = c.getInt(c.getColumnIndexOrThrow("juego_corto_largo"));
			tactica_2_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_2_x"));
			tactica_2_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_2_y"));
			tactica_3_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_3_x"));
			tactica_3_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_3_y"));
			tactica_4_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_4_x"));
			tactica_4_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_4_y"));
			tactica_5_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_5_x"));
			tactica_5_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_5_y"));
			tactica_6_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_6_x"));
			tactica_6_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_6_y"));
			tactica_7_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_7_x"));
			tactica_7_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_7_y"));
			tactica_8_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_8_x"));
			tactica_8_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_8_y"));
			tactica_9_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_9_x"));
			tactica_9_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_9_y"));
			tactica_10_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_10_x"));
			tactica_10_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_10_y"));
			tactica_11_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_11_x"));
			tactica_11_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_11_y"));

			// These three columns are read last but go to the constructor right after tiendas_.
			hospital_ = c.getInt(c.getColumnIndexOrThrow("hospital")); 
			parking_= c.getInt(c.getColumnIndexOrThrow("parking")); 
			campo_entrenamiento_ = c.getInt(c.getColumnIndexOrThrow("campo_entrenamiento")); 
			
		  // The Equipo constructor takes its arguments in its own order, not the order the columns
		  // are read: hospital_, parking_ and campo_entrenamiento_ come right after tiendas_, and
		  // liga_ follows them. A new column must be added at the matching position in both this
		  // call and the one in query_equipos_un_equipo.
		  res.add(new Equipo(id_, id_equipo_, nombre_, posicion_, puntos_, partidos_ganados_, partidos_empatados_, partidos_perdidos_, goles_favor_, goles_contra_, nombre_estadio_, aforo_, 
			  				 dinero_, division_, precio_entrada_, media_estatica_, objetivo_, copa_, escudo_, grada_oeste_, grada_norte_, grada_este_, grada_sur_, esquina_1_, esquina_2_, esquina_3_, esquina_4_, 
			  				 tiendas_, hospital_, parking_, campo_entrenamiento_, liga_, media_real_, copa2_, grupo_, posicion_copa2_, puntos_copa2_, partidos_ganados_copa2_, partidos_empatados_copa2_, partidos_perdidos_copa2_, goles_favor_copa2_, goles_contra_copa2_, 
			  				 agresividad_, juego_corto_largo_, tactica_2_x_, tactica_2_y_, tactica_3_x_, tactica_3_y_, tactica_4_x_, tactica_4_y_, tactica_5_x_, tactica_5_y_, tactica_6_x_, tactica_6_y_, tactica_7_x_, 
			  				 tactica_7_y_, tactica_8_x_, tactica_8_y_, tactica_9_x_, tactica_9_y_, tactica_10_x_, tactica_10_y_, tactica_11_x_, tactica_11_y_
			  				));
		  c.moveToNext();
		}	
		
		// The cursor is closed only after every row has been copied into Equipo objects, so the
		// returned list does not depend on it.
		if (c != null && ! c.isClosed()){
			c.close();
		}	
		
		// Devolver el valor del proceso
		return res;
	}	

	
	//*** METODOS AUXILIARES DE OPERACIONES A BASE DE DATOS LISTAS DE EQUIPOS  ****************************************************************
	
public List<Equipo> lista_equipos_completa() {
	
		// Returns every team in the table in the order SQLite yields them. No ORDER BY is given.
		String sql_query = "";
		
		sql_query = String.format(Locale.US, "SELECT * FROM Equipos");

		return query_equipos_completa(sql_query);

		}	

/**
 * The condition from managerDB becomes the whole WHERE clause. Unlike the methods further down,
 * this one does not test for an empty condition before formatting.
 */
public List<Equipo> lista_equipos_completa_excepto_usuarios(Context context) {
	
	String sql_query = "";
	
	GlobalMethods mGlobal = GlobalMethods.getInstance(context);
	
	sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();

	sql_query = String.format(Locale.US, "SELECT * FROM Equipos WHERE %s", sql_query);

	return query_equipos_completa(sql_query);

	}	
	
/**
 * Returns the teams of one league and one division, unordered. Standings order comes from
 * lista_equipos_por_puntos or lista_equipos_por_posicion.
 */
public List<Equipo> lista_equipos_liga_division(int liga_, int division_) {
	
	String sql_query = "";

	sql_query = String.format(Locale.US,
			"SELECT * FROM Equipos WHERE liga=%d AND division=%d", 
			liga_, division_);	

	return query_equipos_completa(sql_query);
}

/**
 * Same filter as lista_equipos_liga_division, minus the team whose _id is given. The order of the
 * arguments here is division first, then liga.
 */
public List<Equipo> lista_equipos_excepto(int division_, int liga_, int _id_) {

	String sql_query = "";

	sql_query = String.format(Locale.US,
			"SELECT * FROM Equipos WHERE division=%d AND liga=%d AND _id!=%d", 
			division_, liga_, _id_);

	return query_equipos_completa(sql_query);
}

/**
 * BETWEEN includes both ends. For example, 50 and 55 accept media_estatica 50 through 55. At most
 * 10 rows come back, in random order, so two calls with the same bounds can differ.
 */
public List<Equipo> lista_equipos_por_medias(int min_media, int max_media) {

		String sql_query = "";

		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE media_estatica BETWEEN %d AND %d ORDER BY Random() LIMIT 10", 
				min_media, max_media);		

		return query_equipos_completa(sql_query);
}

/**
 * A null or empty exclusion condition drops that part of the WHERE clause. Otherwise it is ANDed
 * with the media range. At most 5 random rows are returned.
 */
public List<Equipo> lista_equipos_inferiores_excepto_elegidos(Context context, int min_media, int max_media) {
	
	String sql_query = "";

	GlobalMethods mGlobal = GlobalMethods.getInstance(context);
	
	sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();

	if (sql_query == null || sql_query.length() == 0){
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE media_estatica BETWEEN %d AND %d ORDER BY Random() LIMIT 5", 
				min_media, max_media);			
	}
	else {
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE %s AND media_estatica BETWEEN %d AND %d ORDER BY Random() LIMIT 5",
				sql_query, min_media, max_media);					
	}	
	
	return query_equipos_completa(sql_query);
	}

public List<Equipo> lista_equipos_por_medias_excepto_elegidos(Context context, int min_media, int max_media) {
	
		String sql_query = "";

		GlobalMethods mGlobal = GlobalMethods.getInstance(context);
		
		sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();

	// The exclusion condition is used without a null test here, so managerDB must return a string,
	// even an empty one.
	if (sql_query.length() == 0){
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE media_estatica BETWEEN %d AND %d ORDER BY Random() LIMIT 10", 
				min_media, max_media);			
	}
	else {
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE %s AND media_estatica BETWEEN %d AND %d ORDER BY Random() LIMIT 10",
				sql_query, min_media, max_media);					
	}	
			
		return query_equipos_completa(sql_query);
}

/**
 * Maps a level from 1 to 20 to an inclusive media_estatica range and returns up to 10 random teams
 * in it. For example, level 8 searches 53 to 62. The ranges overlap, so one team can be offered at
 * several levels. Any other level matches no case and returns the empty list created above.
 */
public List<Equipo> lista_equipos_ofrecer_segun_nivel(Context context, int nivel) {

	List<Equipo> res = new ArrayList<>();
	
	switch (nivel){
		case 1: res = lista_equipos_por_medias_excepto_elegidos(context, 0, 45); break;
		case 2: res = lista_equipos_por_medias_excepto_elegidos(context, 40, 49); break;
		case 3: res = lista_equipos_por_medias_excepto_elegidos(context, 43, 51); break;
		case 4: res = lista_equipos_por_medias_excepto_elegidos(context, 45, 53); break;
		case 5: res = lista_equipos_por_medias_excepto_elegidos(context, 47, 55); break;
		case 6: res = lista_equipos_por_medias_excepto_elegidos(context, 49, 57); break;
		case 7: res = lista_equipos_por_medias_excepto_elegidos(context, 51, 59); break;
		case 8: res = lista_equipos_por_medias_excepto_elegidos(context, 53, 62); break;
		case 9: res = lista_equipos_por_medias_excepto_elegidos(context, 55, 64); break;
		case 10: res = lista_equipos_por_medias_excepto_elegidos(context, 57, 66); break;
		case 11: res = lista_equipos_por_medias_excepto_elegidos(context, 60, 68); break;
		case 12: res = lista_equipos_por_medias_excepto_elegidos(context, 62, 70); break;
		case 13: res = lista_equipos_por_medias_excepto_elegidos(context, 64, 72); break;
		case 14: res = lista_equipos_por_medias_excepto_elegidos(context, 66, 74); break;
		case 15: res = lista_equipos_por_medias_excepto_elegidos(context, 68, 76); break;
		case 16: res = lista_equipos_por_medias_excepto_elegidos(context, 70, 78); break;
		case 17: res = lista_equipos_por_medias_excepto_elegidos(context, 72, 80); break;
		case 18: res = lista_equipos_por_medias_excepto_elegidos(context, 73, 82); break;
		case 19: res = lista_equipos_por_medias_excepto_elegidos(context, 74, 84); break;
		// The top level takes every team from 75 upward, since the upper bound of 100 is passed
		// straight into BETWEEN.
		case 20: res = lista_equipos_por_medias_excepto_elegidos(context, 75, 100); break;
		}
	
	return res;
	}

/**
 * The id_equipo argument is compared with the _id column, not with the id_equipo column. Up to 10
 * random teams inside the inclusive media range are returned.
 */
public List<Equipo> lista_equipos_por_medias_excepto(int min_media, int max_media, int id_equipo) {

	String sql_query = "";

	sql_query = String.format(Locale.US,
			"SELECT * FROM Equipos WHERE _id!=%d AND media_estatica BETWEEN %d AND %d ORDER BY Random() LIMIT 10",
			id_equipo, min_media, max_media);


	return query_equipos_completa(sql_query);
}

/**
 * Standings order: points first, then goal difference computed in SQL. For example, two teams on
 * 40 points with +5 and +3 list the +5 team first. Teams equal on both keep whatever order SQLite
 * yields. posicion_equipo_clasificacion relies on this order.
 */
public List<Equipo> lista_equipos_por_puntos(int division_, int liga_) {

		String sql_query = "";

		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division=%d AND liga=%d ORDER BY puntos DESC, goles_favor-goles_contra DESC",
				division_, liga_);

		return query_equipos_completa(sql_query);
}

/**
 * Sorts by the stored posicion column, which guardaPosicionEquipo writes. The result follows the
 * last saved positions, not the current points.
 */
public List<Equipo> lista_equipos_por_posicion(int division_, int liga_) {

	String sql_query = "";

	sql_query = String.format(Locale.US,
			"SELECT * FROM Equipos WHERE division=%d AND liga=%d ORDER BY posicion ASC",
			division_, liga_);

	return query_equipos_completa(sql_query);
}
	
/**
 * Returns the teams of one league whose copa flag is 1, in random order on each call.
 */
public List<Equipo> lista_equipos_copa_liga(int liga_) {
	
	String sql_query = "";

	sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE copa=1 AND liga=%d ORDER BY Random()", liga_);	
	
	return query_equipos_completa(sql_query);	

	}

/**
 * Same as lista_equipos_copa_liga but for the copa2 flag, across every league.
 */
public List<Equipo> lista_equipos_champions() {
	
	String sql_query = "";
	
	sql_query = String.format(Locale.US,
			"SELECT * FROM Equipos WHERE copa2=1 ORDER BY Random()");
	
	return query_equipos_completa(sql_query);
	
	}

/**
 * Counts Manager rows joined to a team whose copa is 1. Because of the inner join, a team
 * referenced by two Manager rows is counted twice, and teams with no Manager row are not counted.
 */
public int numero_equipos_copa_usuario() {
	
	Cursor c; 
	int num = 0;
	String sql = "";
	
    sql = String.format(Locale.US,
		    "SELECT Count(*) AS num FROM Equipos INNER JOIN Manager ON Equipos._id=Manager.id_equipo_global WHERE Equipos.copa=1");
	
	c=mDb.rawQuery(sql, null);
	  if (c==null){
		  return 0;
	  }
	 // Count(*) always returns exactly one row, so the loop reads it once. A count of zero comes
	 // back as 0.
	 if (c.moveToFirst()){
		do {		   
		    num = c.getInt(c.getColumnIndexOrThrow("num")); 	
		} while (c.moveToNext());
	 }
		if (c != null && ! c.isClosed()){
			c.close();
		}
	return num;
}

/**
 * Same count as numero_equipos_copa_usuario, using the copa2 flag.
 */
public int numero_equipos_champions_usuario() {

	Cursor c; 
	int num = 0;
	String sql = "";

    sql = String.format(Locale.US,
		    "SELECT Count(*) AS num FROM Equipos INNER JOIN Manager ON Equipos._id=Manager.id_equipo_global WHERE Equipos.copa2=1");

    c = mDb.rawQuery(sql, null);
		if (c==null){			
		 return 0;
		}
		if (c.moveToFirst()){
			do {		   
				num = c.getInt(c.getColumnIndexOrThrow("num")); 	
			} while (c.moveToNext());
		}
		if (c != null && ! c.isClosed()){
			c.close();
		}
		return num;

}

//*** METODOS AUXILIARES DE OPERACIONES A BASE DE DATOS UN EQUIPO  ****************************************************************


public Equipo query_equipos_un_equipo(String sql_query) {
	
	// Shares its column mapping with query_equipos_completa but keeps a single result. It returns
	// null when rawQuery yields null or when no row matches.
	Cursor c = mDb.rawQuery(sql_query, null);
	  if (c==null){    		 		
		return null;
	  }
	
	Equipo res = null;
	
	int id_ = 0;
	int id_equipo_ = 0;
	String nombre_ = "";
	int posicion_ = 0;
	int puntos_ = 0;
	int partidos_ganados_ = 0;
	int partidos_empatados_ = 0;
	int partidos_perdidos_ = 0;
	int goles_favor_ = 0;
	int goles_contra_ = 0;
	String nombre_estadio_ = "";
	double aforo_ = 0;
	float dinero_ = 0;
	int division_ = 0;
	float precio_entrada_ = 0;
	int media_estatica_ = 0;
	int objetivo_ = -1;
	int copa_ = 0;
	int escudo_ = 0;
	double grada_oeste_ = 0.0;
	double grada_norte_ = 0.0;    
	double grada_sur_ = 0.0;    
	double grada_este_ = 0.0; 
	double esquina_1_ = 0.0;
	double esquina_2_ = 0.0;    
	double esquina_3_ = 0.0;    
	double esquina_4_ = 0.0; 
	int tiendas_= 0;  
	int liga_ = 0;
	int media_real_ = 0;
	int copa2_ = 0;
	int grupo_ = 0;
	int posicion_copa2_ = 0;
	int puntos_copa2_ = 0;
	int partidos_ganados_copa2_ = 0;
	int partidos_empatados_copa2_ = 0;
	int partidos_perdidos_copa2_ = 0;
	int goles_favor_copa2_ = 0;
	int goles_contra_copa2_ = 0;
	int agresividad_ = 0;
	int juego_corto_largo_ = 0;
	float tactica_2_x_ = 0;
	float tactica_2_y_ = 0;
	float tactica_3_x_ = 0;
	float tactica_3_y_ = 0;
	float tactica_4_x_ = 0;
	float tactica_4_y_ = 0;
	float tactica_5_x_ = 0;
	float tactica_5_y_ = 0;
	float tactica_6_x_ = 0;
	float tactica_6_y_ = 0;
	float tactica_7_x_ = 0;
	float tactica_7_y_ = 0;
	float tactica_8_x_ = 0;
	float tactica_8_y_ = 0;
	float tactica_9_x_ = 0;
	float tactica_9_y_ = 0;		
	float tactica_10_x_ = 0;
	float tactica_10_y_ = 0;		
	float tactica_11_x_ = 0;
	float tactica_11_y_ = 0;
	int hospital_ = 0;
	int parking_ = 0;
	int campo_entrenamiento_ = 0;
	
	// Each row replaces res. When the query matches several rows, the last one the cursor returns
	// is the result. The queries that use LIMIT 1 or an _id filter never hit that case.
	if (c.moveToFirst()) {
	
	do {							
		
		id_ = c.getInt(c.getColumnIndexOrThrow("_id"));
		id_equipo_ = c.getInt(c.getColumnIndexOrThrow("id_equipo"));
		nombre_ = c.getString(c.getColumnIndexOrThrow("nombre"));
		posicion_ = c.getInt(c.getColumnIndexOrThrow("posicion"));
		puntos_ = c.getInt(c.getColumnIndexOrThrow("puntos"));
		partidos_ganados_ = c.getInt(c.getColumnIndexOrThrow("partidos_ganados"));
		partidos_empatados_ = c.getInt(c.getColumnIndexOrThrow("partidos_empatados"));
		partidos_perdidos_ = c.getInt(c.getColumnIndexOrThrow("partidos_perdidos"));
		goles_favor_ = c.getInt(c.getColumnIndexOrThrow("goles_favor"));
		goles_contra_ = c.getInt(c.getColumnIndexOrThrow("goles_contra"));
		nombre_estadio_ = c.getString(c.getColumnIndexOrThrow("nombre_estadio"));
		aforo_ = c.getDouble(c.getColumnIndexOrThrow("aforo"));
		dinero_ = c.getFloat(c.getColumnIndexOrThrow("dinero"));
		division_ = c.getInt(c.getColumnIndexOrThrow("division"));
		precio_entrada_ = c.getFloat(c.getColumnIndexOrThrow("precio_entrada"));
		media_estatica_ = c.getInt(c.getColumnIndexOrThrow("media_estatica"));
		objetivo_ = c.getInt(c.getColumnIndexOrThrow("objetivo"));
		copa_ = c.getInt(c.getColumnIndexOrThrow("copa"));
		escudo_ = c.getInt(c.getColumnIndexOrThrow("escudo"));
		grada_oeste_ = c.getDouble(c.getColumnIndexOrThrow("grada_oeste"));
		grada_norte_ = c.getDouble(c.getColumnIndexOrThrow("grada_norte"));
		grada_este_ = c.getDouble(c.getColumnIndexOrThrow("grada_este"));
		grada_sur_ = c.getDouble(c.getColumnIndexOrThrow("grada_sur"));
		esquina_1_ = c.getDouble(c.getColumnIndexOrThrow("esquina_1"));
		esquina_2_ = c.getDouble(c.getColumnIndexOrThrow("esquina_2"));
		esquina_3_ = c.getDouble(c.getColumnIndexOrThrow("esquina_3"));
		esquina_4_ = c.getDouble(c.getColumnIndexOrThrow("esquina_4"));
		tiendas_ = c.getInt(c.getColumnIndexOrThrow("tiendas"));  
		liga_ = c.getInt(c.getColumnIndexOrThrow("liga"));
		media_real_ = c.getInt(c.getColumnIndexOrThrow("media_real"));
		copa2_ = c.getInt(c.getColumnIndexOrThrow("copa2"));
		grupo_ = c.getInt(c.getColumnIndexOrThrow("grupo"));
		posicion_copa2_ = c.getInt(c.getColumnIndexOrThrow("posicion_copa2"));
		puntos_copa2_ = c.getInt(c.getColumnIndexOrThrow("puntos_copa2"));
		partidos_ganados_copa2_ = c.getInt(c.getColumnIndexOrThrow("partidos_ganados_copa2"));
		partidos_empatados_copa2_ = c.getInt(c.getColumnIndexOrThrow("partidos_empatados_copa2"));
		partidos_perdidos_copa2_ = c.getInt(c.getColumnIndexOrThrow("partidos_perdidos_copa2"));
		goles_favor_copa2_ = c.getInt(c.getColumnIndexOrThrow("goles_favor_copa2"));
		goles_contra_copa2_ = c.getInt(c.getColumnIndexOrThrow("goles_contra_copa2"));
		agresividad_ = c.getInt(c.getColumnIndexOrThrow("agresividad"));
		juego_corto_largo_ = c.getInt(c.getColumnIndexOrThrow("juego_corto_largo"));
		tactica_2_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_2_x"));
		tactica_2_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_2_y"));
		tactica_3_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_3_x"));
		tactica_3_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_3_y"));
		tactica_4_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_4_x"));
		tactica_4_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_4_y"));
		tactica_5_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_5_x"));
		tactica_5_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_5_y"));
		tactica_6_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_6_x"));
		tactica_6_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_6_y"));
		tactica_7_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_7_x"));
		tactica_7_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_7_y"));
		tactica_8_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_8_x"));
		tactica_8_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_8_y"));
		tactica_9_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_9_x"));
		tactica_9_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_9_y"));
		tactica_10_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_10_x"));
		tactica_10_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_10_y"));
		tactica_11_x_ = c.getFloat(c.getColumnIndexOrThrow("tactica_11_x"));
		tactica_11_y_ = c.getFloat(c.getColumnIndexOrThrow("tactica_11_y"));
		
		hospital_ = c.getInt(c.getColumnIndexOrThrow("hospital")); 
		parking_= c.getInt(c.getColumnIndexOrThrow("parking")); 
		campo_entrenamiento_ = c.getInt(c.getColumnIndexOrThrow("campo_entrenamiento")); 
	
		  res = new Equipo(id_, id_equipo_, nombre_, posicion_, puntos_, partidos_ganados_, partidos_empatados_, partidos_perdidos_, goles_favor_, goles_contra_, nombre_estadio_, aforo_, 
			  				dinero_, division_, precio_entrada_, media_estatica_, objetivo_, copa_, escudo_, grada_oeste_, grada_norte_, grada_este_, grada_sur_, esquina_1_, esquina_2_, esquina_3_, esquina_4_, 
			  				tiendas_, hospital_, parking_, campo_entrenamiento_, liga_, media_real_, copa2_, grupo_, posicion_copa2_, puntos_copa2_, partidos_ganados_copa2_, partidos_empatados_copa2_, partidos_perdidos_copa2_, goles_favor_copa2_, goles_contra_copa2_,
			  				agresividad_, juego_corto_largo_, tactica_2_x_, tactica_2_y_, tactica_3_x_, tactica_3_y_, tactica_4_x_, tactica_4_y_, tactica_5_x_, tactica_5_y_, tactica_6_x_, tactica_6_y_, tactica_7_x_, 
			  				tactica_7_y_, tactica_8_x_, tactica_8_y_, tactica_9_x_, tactica_9_y_, tactica_10_x_, tactica_10_y_, tactica_11_x_, tactica_11_y_
							); 
	
	} while (c.moveToNext());	
	
	}
	
	if (c != null && ! c.isClosed()){
		c.close();
	}
	
	// Devolver el valor del proceso
	return res;
}		

//*** METODOS AUXILIARES DE OPERACIONES A BASE DE DATOS ****************************************************************
	
public Equipo datosEquipo(int id_g_) {
	
	  // Looks a team up by its _id, the key every UPDATE in this class uses. It returns null when
	  // that id does not exist.
	  String sql = "";

	    sql = String.format(Locale.US,
			    "SELECT * FROM Equipos WHERE _id=%d",
			    id_g_);	   
	    
	    return query_equipos_un_equipo(sql);	
}

public Equipo datosEquipoIDequipo(int id_equipo_) {
	
	  String sql = "";

	    // Filters on the id_equipo column, not on _id. If several rows share the value, the last
	    // one read is returned.
	    sql = String.format(Locale.US,
			    "SELECT * FROM Equipos WHERE id_equipo=%d",
			    id_equipo_);	    
	    
	    return query_equipos_un_equipo(sql);	
}
	
/**
 * Returns an empty string, not null, when no row has that _id. The name is read directly, without
 * building a full Equipo.
 */
public String consulta_nombre_equipo(int id_g_eq) {	
	
	  Cursor c; 
	  String sql = "", res = new String();
	  
	    sql = String.format(Locale.US,
			    "SELECT nombre FROM Equipos WHERE _id=%d",
				id_g_eq);
	    
	    c=mDb.rawQuery(sql, null);
	  if (c==null){
		  return res;
	  }

	 if (c.moveToFirst()){
		 do {		   
		    res = c.getString(c.getColumnIndexOrThrow("nombre")); 			  
		    } while (c.moveToNext());}

	  if (c != null && ! c.isClosed()){
		  c.close();
		}	
	
	return res;
}	

/**
 * Returns 0 when no row matches, which is indistinguishable from a stored media of 0.
 */
public int consulta_media_estatica_equipo(int id_g_eq) {

	Cursor c; 
	String sql = "";
	int res = 0;

	sql = String.format(Locale.US,
			"SELECT media_estatica FROM Equipos WHERE _id=%d",
			id_g_eq);

	c=mDb.rawQuery(sql, null);
	if (c==null){
		return 0;
	}

	if (c.moveToFirst()){
		do {		   
			res = c.getInt(c.getColumnIndexOrThrow("media_estatica")); 		  
		} while (c.moveToNext());
	}

	if (c != null && ! c.isClosed()){
		c.close();
	}	

	return res;

}

/**
 * The name is escaped before it goes into the quoted literal, so a name containing a quote still
 * matches. The method returns 0 when no team has that exact name, and returns the _id of the last
 * row read when several share it.
 */
public int id_equipo_por_nombre(String nombre_equipo_) {
	
	Cursor c; 
	String sql = "";
	int res = 0;

    sql = String.format(Locale.US,
    			"SELECT _id FROM Equipos WHERE nombre='%s'",
				escapa_comillas(nombre_equipo_));
		
    c=mDb.rawQuery(sql, null);
	  if (c==null){
		  return 0;
	  }
	
	 if (c.moveToFirst()){
		do {		   
		    res = c.getInt(c.getColumnIndexOrThrow("_id")); 					   
		} while (c.moveToNext());}

	if (c != null && ! c.isClosed()){
		c.close();
	}
	
	return res;
	
}

/**
 * Overwrites every stored column of the row whose _id equals equipo_.id_eq_global with the
 * object's fields. The id_eq_global field itself is only used as the key and never written.
 */
public void guardaDatosEquipo(final Equipo equipo_) {

	
	String sql_1;
	
// Locale.US makes %f use a dot as the decimal separator, so the SQL stays valid on devices whose
// locale writes a comma. %f also rounds to six decimals: a dinero of 0.1234567 is stored as
// 0.123457.
sql_1 = String.format(Locale.US,				
		"UPDATE Equipos SET id_equipo=%d, nombre='%s', posicion=%d, puntos=%d, partidos_ganados=%d, partidos_empatados=%d, partidos_perdidos=%d, goles_favor=%d, goles_contra=%d, " +
		"nombre_estadio='%s', aforo=%f, dinero=%f, division=%d, precio_entrada=%f, media_estatica=%d, objetivo=%d, copa=%d, escudo=%d, grada_oeste=%f, grada_norte=%f, grada_este=%f, grada_sur=%f, " +
		"esquina_1=%f, esquina_2=%f, esquina_3=%f, esquina_4=%f, tiendas=%d, " +
		"liga=%d, media_real=%d, copa2=%d, grupo=%d, posicion_copa2=%d, puntos_copa2=%d, partidos_ganados_copa2=%d, partidos_empatados_copa2=%d, partidos_perdidos_copa2=%d, " +
		"goles_favor_copa2=%d, goles_contra_copa2=%d, agresividad=%d, juego_corto_largo=%d, tactica_2_x=%f, tactica_2_y=%f, " + 
		"tactica_3_x=%f, tactica_3_y=%f, tactica_4_x=%f, tactica_4_y=%f, tactica_5_x=%f, tactica_5_y=%f, " + 
		"tactica_6_x=%f, tactica_6_y=%f, tactica_7_x=%f, tactica_7_y=%f, tactica_8_x=%f, tactica_8_y=%f, tactica_9_x=%f, tactica_9_y=%f, tactica_10_x=%f, tactica_10_y=%f, tactica_11_x=%f, tactica_11_y=%f, " +
		"hospital=%d, parking=%d, campo_entrenamiento=%d WHERE _id=%d",
		equipo_.id_equipo, escapa_comillas(equipo_.nombre), equipo_.posicion, equipo_.puntos, equipo_.partidos_ganados, equipo_.partidos_empatados, equipo_.partidos_perdidos, equipo_.goles_favor, equipo_.goles_contra,
		escapa_comillas(equipo_.nombre_estadio), equipo_.aforo, equipo_.dinero, equipo_.division, equipo_.precio_entrada, equipo_.media_estatica, equipo_.objetivo, equipo_.copa, equipo_.escudo, equipo_.grada_oeste, 
		equipo_.grada_norte, equipo_.grada_este, equipo_.grada_sur, equipo_.esquina_1, equipo_.esquina_2, equipo_.esquina_3, equipo_.esquina_4, equipo_.tiendas,
		equipo_.liga, equipo_.media_real, equipo_.copa2, equipo_.grupo, equipo_.posicion_copa2, equipo_.puntos_copa2, equipo_.partidos_ganados_copa2, equipo_.partidos_empatados_copa2, equipo_.partidos_perdidos_copa2,
		equipo_.goles_favor_copa2, equipo_.goles_contra_copa2, equipo_.agresividad, equipo_.juego_corto_largo, equipo_.tactica_2_x, equipo_.tactica_2_y, 
		equipo_.tactica_3_x, equipo_.tactica_3_y, equipo_.tactica_4_x, equipo_.tactica_4_y, equipo_.tactica_5_x, equipo_.tactica_5_y,
		equipo_.tactica_6_x, equipo_.tactica_6_y, equipo_.tactica_7_x, equipo_.tactica_7_y, equipo_.tactica_8_x, equipo_.tactica_8_y, equipo_.tactica_9_x, equipo_.tactica_9_y, equipo_.tactica_10_x, equipo_.tactica_10_y, equipo_.tactica_11_x, equipo_.tactica_11_y,
		equipo_.hospital, equipo_.parking, equipo_.campo_entrenamiento, equipo_.id_eq_global);	   		   

			// No exception handling here, so an SQLException from the update reaches the caller.
			mDb.execSQL(sql_1);	

	return;
}
	
/**
 * Writes only the six league match counters. Position, money and the copa2 counters of the row are
 * left as they are.
 */
public void guarda_estadisticas_equipo(Equipo equipo_) {
	
	String sql_1;

	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET " +
			"puntos=%d, partidos_ganados=%d, partidos_empatados=%d, partidos_perdidos=%d, goles_favor=%d, goles_contra=%d WHERE _id=%d",
			equipo_.puntos, equipo_.partidos_ganados, equipo_.partidos_empatados, equipo_.partidos_perdidos, equipo_.goles_favor, equipo_.goles_contra,
			equipo_.id_eq_global);

	mDb.execSQL(sql_1);

}

/**
 * Sets the stored position used by lista_equipos_por_posicion and by the champion and runner-up
 * lookups.
 */
public void guardaPosicionEquipo(int posicion_, int id_g_eq_) {

	String sql_1;

	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET posicion=%d WHERE _id=%d", 
			posicion_, id_g_eq_);

	mDb.execSQL(sql_1);	
}

/**
 * Counterpart of guarda_estadisticas_equipo for the copa2 counters. The league counters are left
 * as they are.
 */
public void guarda_estadisticas_equipo_champions(Equipo equipo_) {
	
	String sql_1;

	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET puntos_copa2=%d, partidos_ganados_copa2=%d, partidos_empatados_copa2=%d, partidos_perdidos_copa2=%d, " +
			"goles_favor_copa2=%d, goles_contra_copa2=%d WHERE _id=%d",
			equipo_.puntos_copa2, equipo_.partidos_ganados_copa2, equipo_.partidos_empatados_copa2, equipo_.partidos_perdidos_copa2,
			equipo_.goles_favor_copa2, equipo_.goles_contra_copa2, equipo_.id_eq_global);

	mDb.execSQL(sql_1);

}

public void guardaPosicionEquipo_champions(int posicion_, int id_g_eq_) {

	String sql_1;

	// Writes posicion_copa2, the copa2 counterpart of guardaPosicionEquipo.
	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET posicion_copa2=%d WHERE _id=%d", 
			posicion_, id_g_eq_);	   

	mDb.execSQL(sql_1);	
}

public void guardaDineroEquipo(float dinero_, int id_g_eq_) {
	
	String sql_1;		

// The amount is subtracted from the stored balance, not assigned. A positive argument lowers
// dinero and a negative one raises it. For example, 1500.5 on a balance of 10000 leaves 8499.5.
// The balance can go below zero, which lista_equipos_presupuesto_negativo then finds.
sql_1 = String.format(Locale.US,				
		"UPDATE Equipos SET dinero= dinero - %f WHERE _id=%d", 
		dinero_, id_g_eq_);	   

	mDb.execSQL(sql_1);	

	return;
}	

public void guardaMedia_EstaticaEquipo(int media_, int media_real_, int id_g_eq_, int objetivo_) {
	
	String sql_1;	

// The SQL writes objetivo after media_real, while objetivo_ is the last parameter of the method.
// Both the placeholder order and the argument order below follow the SQL.
sql_1 = String.format(Locale.US,				
		"UPDATE Equipos SET media_estatica=%d, media_real=%d, objetivo=%d WHERE _id=%d", 
		media_, media_real_, objetivo_, id_g_eq_);	   

	mDb.execSQL(sql_1);	

	return;
}	

public void pone_Copa_0() {
	
	String sql_1;
	
	// Clears the copa flag on every row in every league and division.
	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET copa=0");	
		
	mDb.execSQL(sql_1);	

	}

public void pone_Copa_1() {
	
	String sql_1;	
	
	// Division values below 4 always get 1. In division 4 only positions 1 to 4 get 1; for
	// example, posicion 3 gets 1 and posicion 5 gets 0. Every other row is set to 0, so no earlier
	// flag survives.
	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET copa= CASE WHEN division<4 THEN 1 WHEN division=4 AND posicion < 5 THEN 1 ELSE 0 END");	
	
	mDb.execSQL(sql_1);	

	}

/**
 * Returns 0 when no row has that _id, which is indistinguishable from a stored copa of 0.
 */
public int copa_por_id_global(int id_g_eq_) {

	Cursor c; 
	int num = 0;
	String sql = "";

	sql = String.format(Locale.US,
			"SELECT copa FROM Equipos WHERE _id=%d",
			id_g_eq_);

	c=mDb.rawQuery(sql, null);
	if (c==null){
		return 0;
	}

	if (c.moveToFirst()){
		do {		   
			num = c.getInt(c.getColumnIndexOrThrow("copa")); 					   
		} while (c.moveToNext());
	}

	if (c != null && ! c.isClosed()){
		c.close();
	}

	return num;		

}

/**
 * Clears the copa2 flag on every row.
 */
public void pone_Copa2_0() {
	
	String sql_1;
	
	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET copa2=0");	
		
	mDb.execSQL(sql_1);	
	
	}

public void pone_Copa2_1() {

	String sql_1;		

	// Only division 1 teams in positions 1 to 4 get copa2 = 1, across every league. All other rows
	// are reset to 0.
	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET copa2= CASE WHEN division=1 AND posicion < 5 THEN 1 ELSE 0 END");	
	
	mDb.execSQL(sql_1);		
	
	}

/**
 * Builds one UPDATE that clears copa2 for every team in the list, instead of issuing one statement
 * per team.
 */
public void pone_Copa2_0_lista_equipos(List<Equipo> lista_equipos_) {
	
	String sql_1;
	String sql_2 = new String();
	Equipo equipo_ = null;
	
	// Joins one _id test per team with OR. For teams with ids 3, 7 and 9 the condition becomes
	// _id=3 OR _id=7 OR _id=9. The first pass runs the else branch because sql_2 starts empty.
	for (int i = 0 ; i < lista_equipos_.size() ; i++) {
		
	    if (sql_2.length() != 0) {
	        equipo_ = lista_equipos_.get(i);
			sql_2 = String.format(Locale.US, 
					"%s OR _id=%d",
					sql_2, equipo_.id_eq_global);
	    }
	    else {
	        equipo_ = lista_equipos_.get(i);
			sql_2 = String.format(Locale.US, 
					"_id=%d",
					equipo_.id_eq_global);
	    }
	}
	
	sql_1 = String.format(Locale.US,				
			"UPDATE Equipos SET copa2=0 WHERE (%s)", sql_2);			
	
	mDb.execSQL(sql_1);	
	
	}

/**
 * Returns 0 when no row has that _id, which is indistinguishable from a stored copa2 of 0.
 */
public int copa2_por_id_global(int id_g_eq_) {

	Cursor c; 
	int num = 0;
	String sql = "";

	sql = String.format(Locale.US,
			"SELECT copa2 FROM Equipos WHERE _id=%d",
			id_g_eq_);

	c=mDb.rawQuery(sql, null);
	if (c==null){
		return 0;
	}

	if (c.moveToFirst()){
		do {		   
			num = c.getInt(c.getColumnIndexOrThrow("copa2")); 					   
		} while (c.moveToNext());
	}

	if (c != null && ! c.isClosed()){
		c.close();
	}

	return num;		

}

/**
 * Returns at most one random team: the first row from ORDER BY Random() LIMIT 1, or null when
 * nothing qualifies. A team must hold at least dinero_necesario_. When the exclusion condition
 * from managerDB is not empty, it is ANDed into the WHERE clause as well.
 */
public Equipo busca_equipo_comprador_nousuario(Context context, int division_final_, float dinero_necesario_, int media_estatica_) {
	
	Equipo equipo_ = null;
	
	String sql_query = "";

	GlobalMethods mGlobal = GlobalMethods.getInstance(context);
	
	sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();	
	
	if (sql_query.length() == 0){
		// The media window is exclusive at both ends. With media_estatica_ 60 it keeps
		// media_estatica 43 to 64. division<=division_final_ admits that division and any
		// lower-numbered one. No match returns null.
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division<=%d AND dinero>=%f AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				division_final_, dinero_necesario_, media_estatica_ - 18, media_estatica_ + 5);			
	}
	else {
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division<=%d AND %s AND dinero>=%f AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				division_final_, sql_query, dinero_necesario_, media_estatica_ - 18, media_estatica_ + 5);					
	}	
	
	equipo_ = query_equipos_un_equipo(sql_query);

	return equipo_;	
}	

/**
 * Like busca_equipo_comprador_nousuario, but it also leaves out the team id_g_eq_venta_ and uses a
 * narrower media window, open at both ends. With media_estatica_ 60 it keeps 51 to 64. It returns
 * null when no team qualifies.
 */
public Equipo busca_equipo_comprador_nousuario_ni_vendedor(Context context, int division_final_, int id_g_eq_venta_, float dinero_necesario_, int media_estatica_) {
	
	Equipo equipo_ = null;
	
	String sql_query = "";
	
	GlobalMethods mGlobal = GlobalMethods.getInstance(context);
	
	sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();	
	
	if (sql_query.length() == 0){
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division<=%d AND _id!=%d AND dinero>=%f AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				division_final_, id_g_eq_venta_, dinero_necesario_, media_estatica_ - 10, media_estatica_ + 5);			
	}
	else {
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division<=%d AND _id!=%d AND %s AND dinero>=%f AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				division_final_, id_g_eq_venta_, sql_query, dinero_necesario_, media_estatica_ - 10, media_estatica_ + 5);					
	}

	// Buscar un equipo para comprar al traspasar a un jugador
	equipo_ = query_equipos_un_equipo(sql_query);
	
	return equipo_;		
	}

/**
 * Both money limits must hold, so in effect the larger one applies. For example, 2000000 and
 * 3500000 require dinero of at least 3500000. The open media window runs from media_jugador_ - 15
 * to + 5, so 70 keeps 56 to 74. The seller id_g_eq_venta_ is left out.
 */
public Equipo busca_equipo_comprador_nousuario_ni_vendedor_con_mucho_dinero(Context context, int division_final_, int id_g_eq_venta_, float dinero_necesario_1_, float dinero_necesario_2_, int media_jugador_) {
	
	Equipo equipo_ = null;
	
	String sql_query = "";
	
	GlobalMethods mGlobal = GlobalMethods.getInstance(context);
	
	sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();	
	
	if (sql_query.length() == 0){
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division<=%d AND _id!=%d AND dinero>=%f AND dinero>=%f AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				division_final_, id_g_eq_venta_, dinero_necesario_1_, dinero_necesario_2_, media_jugador_ - 15, media_jugador_ + 5);			
	}
	else {
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE division<=%d AND _id!=%d AND %s AND dinero>=%f AND dinero>=%f AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				division_final_, id_g_eq_venta_, sql_query, dinero_necesario_1_, dinero_necesario_2_, media_jugador_ - 15, media_jugador_ + 5);					
	}

	// Buscar un equipo para comprar al traspasar a un jugador
	equipo_ = query_equipos_un_equipo(sql_query);
	
	return equipo_;		
	}	

/**
 * No division or money filter here, only an open window of 10 on each side of media_jugador_. For
 * example, 50 keeps 41 to 59. The team id_g_eq_apunta_ is left out, and the method returns null
 * when no team qualifies.
 */
public Equipo busca_equipo_peticion_cesion_nousuario_ni_vendedor(Context context, int id_g_eq_apunta_, int media_jugador_) {
	
	Equipo equipo_ = null;
	
	String sql_query = "";
	
	GlobalMethods mGlobal = GlobalMethods.getInstance(context);
	
	sql_query = mGlobal.managerDB.lista_equipos_usuarios_excluidos();	
	
	if (sql_query.length() == 0){
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE _id!=%d AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				id_g_eq_apunta_, media_jugador_ - 10, media_jugador_ + 10);			
	}
	else {
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE _id!=%d AND %s AND media_estatica>%d AND media_estatica<%d ORDER BY Random() LIMIT 1",
				id_g_eq_apunta_, sql_query, media_jugador_ - 10, media_jugador_ + 10);					
	}

	equipo_ = query_equipos_un_equipo(sql_query);
	
	return equipo_;	
	
}

/**
 * Relies on the stored posicion and division being current. The result is null when no league team
 * has posicion 1 in division 1.
 */
public Equipo datosEquipo_campeon(int liga_) {
	
	String sql_query = "";
	Equipo mEquipo = null;
	
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE posicion=1 AND division=1 AND liga=%d", liga_);	   
	
	mEquipo = query_equipos_un_equipo(sql_query);
	
	return mEquipo;
}

/**
 * Same lookup as datosEquipo_campeon with posicion 2.
 */
public Equipo datosEquipo_subcampeon(int liga_) {
	
			String sql_query = "";
			Equipo mEquipo = null;
			
				sql_query = String.format(Locale.US,
						"SELECT * FROM Equipos WHERE posicion=2 AND division=1 AND liga=%d", liga_);	   
			
			mEquipo = query_equipos_un_equipo(sql_query);
			
			return mEquipo;
}

/**
 * Picks a league team still flagged with copa = 1. If several rows carry the flag,
 * query_equipos_un_equipo returns the last one read.
 */
public Equipo datosEquipo_campeon_copa(int liga_) {
	
				String sql_query = "";
				Equipo mEquipo = null;
				
					sql_query = String.format(Locale.US,
							"SELECT * FROM Equipos WHERE copa=1 AND liga=%d", liga_);	    	

				mEquipo = query_equipos_un_equipo(sql_query);
				
				return mEquipo;
}

/**
 * Takes the first pairing that copaDB returns for phase 6 of this league and loads both teams by
 * _id. The list is indexed without a size test, so the pairing must already exist. Which side is
 * returned is chosen from the copa flags below.
 */
public Equipo datosEquipo_subcampeon_copa(Context context, int liga_) {
	
	List<Copa> lista_enfrentamientos = null;
	Copa enfrentamiento_ = null; 
	Equipo mEquipo_1 = null;
	Equipo mEquipo_2 = null;
	Equipo mEquipo_res = null;
	
	GlobalMethods mGlobal = GlobalMethods.getInstance(context); 
	
	lista_enfrentamientos = mGlobal.copaDB.lista_enfrentamientos_fase_liga(6, liga_); 
	enfrentamiento_ = lista_enfrentamientos.get(0);

	mEquipo_1 = datosEquipo(enfrentamiento_.id_eq_casa);
	mEquipo_2 = datosEquipo(enfrentamiento_.id_eq_fuera);
	
	// If the home team's copa is 0, the home team is returned, whatever the away flag is. If the
	// home team is flagged, the away team is returned only when its flag is 0. When both are
	// flagged the result stays null.
	if (mEquipo_1.copa != 0) {
		if (mEquipo_2.copa == 0) {
				mEquipo_res = mEquipo_2; 
		}
	}
	else {
			mEquipo_res = mEquipo_1;				
	}
	
	return mEquipo_res;	
	
	}

/**
 * Returns the last row read among the teams flagged with copa2 = 1, across every league, or null
 * when none is flagged.
 */
public Equipo datosEquipo_campeon_copa2() {
	
					String sql_query = "";
					Equipo mEquipo = null;
					
						sql_query = String.format(Locale.US,
								"SELECT * FROM Equipos WHERE copa2=1");	    	

					mEquipo = query_equipos_un_equipo(sql_query);
					
					return mEquipo;
}

/**
 * Same choice as datosEquipo_subcampeon_copa, using the first pairing of championsDB phase 11 and
 * the copa2 flags. That list is also indexed without a size test.
 */
public Equipo datosEquipo_subcampeon_copa2(Context context) {
	
		List<Champions> lista_enfrentamientos = null;
		Champions enfrentamiento_ = null; 
		Equipo mEquipo_1 = null;
		Equipo mEquipo_2 = null;
		Equipo mEquipo_res = null;
		
		GlobalMethods mGlobal = GlobalMethods.getInstance(context); 
		
		lista_enfrentamientos = mGlobal.championsDB.lista_enfrentamientos_fase(11);
		enfrentamiento_ = lista_enfrentamientos.get(0);

		mEquipo_1 = datosEquipo(enfrentamiento_.id_eq_casa);
		mEquipo_2 = datosEquipo(enfrentamiento_.id_eq_fuera);
		
		if (mEquipo_1.copa2 != 0) {
			if (mEquipo_2.copa2 == 0) {
					mEquipo_res = mEquipo_2; 
			}
		}
		else {
				mEquipo_res = mEquipo_1;				
		}
		
		return mEquipo_res;	
		
		}

/**
 * Writes the same columns as guardaDatosEquipo except hospital, parking and campo_entrenamiento,
 * which keep their stored values. Each team is matched by id_eq_global.
 */
public void guardaDatos_listaEquipos(List <Equipo> listaEquipos_) {


	String sql_1;
	Equipo equipo_ = null;

	try {
		// A single transaction makes the batch all-or-nothing. If any UPDATE throws, the loop
		// stops, setTransactionSuccessful is never reached, and endTransaction in the finally
		// block rolls back every update already run for this list.
		mDb.beginTransactionNonExclusive();
		for (Equipo aListaEquipos : listaEquipos_) {
			equipo_ = aListaEquipos;

			sql_1 = String.format(Locale.US,
					"UPDATE Equipos SET id_equipo=%d, nombre='%s', posicion=%d, puntos=%d, partidos_ganados=%d, partidos_empatados=%d, partidos_perdidos=%d, goles_favor=%d, goles_contra=%d, " +
							"nombre_estadio='%s', aforo=%f, dinero=%f, division=%d, precio_entrada=%f, media_estatica=%d, objetivo=%d, copa=%d, escudo=%d, grada_oeste=%f, grada_norte=%f, grada_este=%f, grada_sur=%f, " +
							"esquina_1=%f, esquina_2=%f, esquina_3=%f, esquina_4=%f, tiendas=%d, " +
							"liga=%d, media_real=%d, copa2=%d, grupo=%d, posicion_copa2=%d, puntos_copa2=%d, partidos_ganados_copa2=%d, partidos_empatados_copa2=%d, partidos_perdidos_copa2=%d, " +
							"goles_favor_copa2=%d, goles_contra_copa2=%d, agresividad=%d, juego_corto_largo=%d, tactica_2_x=%f, tactica_2_y=%f, " +
							"tactica_3_x=%f, tactica_3_y=%f, tactica_4_x=%f, tactica_4_y=%f, tactica_5_x=%f, tactica_5_y=%f, " +
							"tactica_6_x=%f, tactica_6_y=%f, tactica_7_x=%f, tactica_7_y=%f, tactica_8_x=%f, tactica_8_y=%f, tactica_9_x=%f, tactica_9_y=%f, tactica_10_x=%f, tactica_10_y=%f, tactica_11_x=%f, tactica_11_y=%f " +
							"WHERE _id=%d",
					equipo_.id_equipo, escapa_comillas(equipo_.nombre), equipo_.posicion, equipo_.puntos, equipo_.partidos_ganados, equipo_.partidos_empatados, equipo_.partidos_perdidos, equipo_.goles_favor, equipo_.goles_contra,
					escapa_comillas(equipo_.nombre_estadio), equipo_.aforo, equipo_.dinero, equipo_.division, equipo_.precio_entrada, equipo_.media_estatica, equipo_.objetivo, equipo_.copa, equipo_.escudo, equipo_.grada_oeste,
					equipo_.grada_norte, equipo_.grada_este, equipo_.grada_sur, equipo_.esquina_1, equipo_.esquina_2, equipo_.esquina_3, equipo_.esquina_4, equipo_.tiendas,
					equipo_.liga, equipo_.media_real, equipo_.copa2, equipo_.grupo, equipo_.posicion_copa2, equipo_.puntos_copa2, equipo_.partidos_ganados_copa2, equipo_.partidos_empatados_copa2, equipo_.partidos_perdidos_copa2,
					equipo_.goles_favor_copa2, equipo_.goles_contra_copa2, equipo_.agresividad, equipo_.juego_corto_largo, equipo_.tactica_2_x, equipo_.tactica_2_y,
					equipo_.tactica_3_x, equipo_.tactica_3_y, equipo_.tactica_4_x, equipo_.tactica_4_y, equipo_.tactica_5_x, equipo_.tactica_5_y,
					equipo_.tactica_6_x, equipo_.tactica_6_y, equipo_.tactica_7_x, equipo_.tactica_7_y, equipo_.tactica_8_x, equipo_.tactica_8_y, equipo_.tactica_9_x, equipo_.tactica_9_y, equipo_.tactica_10_x, equipo_.tactica_10_y, equipo_.tactica_11_x, equipo_.tactica_11_y,
					equipo_.id_eq_global);

			mDb.execSQL(sql_1);
		}

		// The SQLException caught below is discarded, so the caller gets no sign that the batch
		// was rolled back.
		mDb.setTransactionSuccessful();
	}

	catch (SQLException ignored) {

	}

	finally {

		try{

			// Any IllegalStateException from ending the transaction is caught and ignored, so this
			// method returns normally even then.
			mDb.endTransaction();

		}

		catch (IllegalStateException e1){

		}

	}

	return;
}
	

//*** METODOS AUXILIARES DE OPERACIONES A BASE DE DATOS - LISTAS DE EQUIPOS  ****************************************************************


public List<Equipo> lista_equipos_presupuesto_negativo(int id_eq_global_) {

	String sql_query = "";

	// Returns every team with dinero below zero across all leagues, except the team whose _id is
	// given.
	sql_query = String.format(Locale.US,
			"SELECT * FROM Equipos WHERE dinero<0 AND _id!=%d",
			id_eq_global_);

	return query_equipos_completa(sql_query);
}
	

/**
 * Reads the standings in lista_equipos_por_puntos order and returns the 1-based index of the team.
 * For example, a team third in that list gets 3. It returns 0 when the team is not in that league
 * and division.
 */
public int posicion_equipo_clasificacion(int division_, int id_eq_global_, int liga_) {
	
	int posicion = 0;

	List<Equipo> listaEquipos;
	Equipo equipo_;
	
 listaEquipos = lista_equipos_por_puntos(division_, liga_);
 
	for (int i = 0 ; i < listaEquipos.size() ; i++) {
		
	    equipo_ = listaEquipos.get(i);
	    if (equipo_.id_eq_global == id_eq_global_) {
	    	posicion = i+1;
	    	break;
	    	}
	}

	return posicion;
}

/**
 * Returns 0 when no row has that _id.
 */
public double aforo_equipo(int id_g_eq_) {
	
	
	Cursor c;
	String sql = "";
	double res = 0;

	sql = String.format(Locale.US,
			"SELECT aforo FROM Equipos WHERE _id=%d",
			id_g_eq_);

	c=mDb.rawQuery(sql, null);
	if (c==null){
		return 0;
	}

	if (c.moveToFirst()){
		do {		   
			res = c.getDouble(c.getColumnIndexOrThrow("aforo")); 					   
		} while (c.moveToNext());
	}

	if (c != null && ! c.isClosed()){
		c.close();
	}

	return res;					
}

/**
 * Returns 0 when no row has that _id, the same value as a team stored with liga 0.
 */
public int consulta_liga_equipo(int id_g_eq) {	
	
	  Cursor c; 
	  String sql = "";
	  int res = 0;
	  
	    sql = String.format(Locale.US,
			    "SELECT liga FROM Equipos WHERE _id=%d",
				id_g_eq);
	    
	    c=mDb.rawQuery(sql, null);
	  if (c==null){
		  return res;
	  }

	 if (c.moveToFirst()){
		 do {		   
		    res = c.getInt(c.getColumnIndexOrThrow("liga")); 			   
		    } while (c.moveToNext());}

	  if (c != null && ! c.isClosed()){
		  c.close();
		}	
	
	return res;
	
}

/**
 * Sets each team's media_estatica to the average media of its 15 highest-rated players in
 * Jugadores. A squad of 20 ignores its 5 lowest. A smaller squad averages whoever it has. A team
 * with no players gets the SQL AVG of no rows, which is NULL.
 */
public void actualiza_medias_estaticas() {
	
	  String sql = "";

	    sql = String.format(Locale.US,
			    "UPDATE Equipos SET media_estatica=(SELECT AVG(media) FROM (SELECT media FROM Jugadores WHERE Jugadores.id_equipo=Equipos._id ORDER BY Jugadores.media DESC LIMIT 15))");
	    
	    mDb.execSQL(sql);		

	return;
	
}

public void actualiza_medias_reales_para_competicion(int id_competicion_) {

	String sql = "";

	// Case 0 and case 1 filter on the league card columns, roja, doble_amarilla and amarilla. Case
	// 2 uses their _champions counterparts. Every case counts only players with id_alineacion
	// below 11, no pending card limit and lesion 0, and divides the sum by 11 whatever number
	// qualify. For example, ten eligible players summing 600 give 600/11.
	switch (id_competicion_){

		case 0: sql = String.format(Locale.US,
				"UPDATE Equipos SET media_real=(SELECT SUM(media_efectiva)/11 FROM (SELECT media_efectiva FROM Jugadores WHERE Jugadores.id_equipo=Equipos._id AND Jugadores.id_alineacion<11 AND Jugadores.roja=0 AND Jugadores.doble_amarilla=0 AND Jugadores.amarilla<5 AND Jugadores.lesion=0))"); break;
		case 2: sql = String.format(Locale.US,
				"UPDATE Equipos SET media_real=(SELECT SUM(media_efectiva)/11 FROM (SELECT media_efectiva FROM Jugadores WHERE Jugadores.id_equipo=Equipos._id AND Jugadores.id_alineacion<11 AND Jugadores.roja_champions=0 AND Jugadores.doble_amarilla_champions=0 AND Jugadores.amarilla_champions<5 AND Jugadores.lesion=0))"); break;
		case 1: sql = String.format(Locale.US,
				"UPDATE Equipos SET media_real=(SELECT SUM(media_efectiva)/11 FROM (SELECT media_efectiva FROM Jugadores WHERE Jugadores.id_equipo=Equipos._id AND Jugadores.id_alineacion<11 AND Jugadores.roja=0 AND Jugadores.doble_amarilla=0 AND Jugadores.amarilla<5 AND Jugadores.lesion=0))"); break;
		}

	mDb.execSQL(sql);		

	return;

}
	
public List<Equipo> lista_equipos_por_puntos_champions_grupo(int id_grupo_) {
	
		
		String sql_query = "";
	
		// Only teams that have played at least one copa2 match are listed. They are ordered by
		// copa2 points, then copa2 goal difference.
		sql_query = String.format(Locale.US,
				"SELECT * FROM Equipos WHERE grupo=%d AND (partidos_ganados_copa2>0 OR partidos_empatados_copa2>0 OR partidos_perdidos_copa2>0) ORDER BY puntos_copa2 DESC, goles_favor_copa2-goles_contra_copa2 DESC",
				id_grupo_);
				
		return query_equipos_completa(sql_query);
	
	}

	
public List<Equipo> lista_equipos_usuario_siguen_champions() {
	
String sql_query = "";
	
	// Selecting Equipos.* keeps the column set query_equipos_completa requires, even with the
	// join. A team appears once for each Manager row that points to it.
	sql_query = String.format(Locale.US,
			"SELECT Equipos.* FROM Equipos INNER JOIN Manager ON Equipos._id=Manager.id_equipo_global WHERE Equipos.copa2=1");	   

return query_equipos_completa(sql_query);

}

/**
 * Adds hospital, parking and campo_entrenamiento to Equipos and sets them to 0. It returns false
 * only when the probe cursor below comes back null. The constructors in both mappers read these
 * columns, so they must exist before any team is loaded.
 */
public boolean crea_nuevas_columnas_estadio() {


	Cursor c = null;

	try {
		// Selecting the hospital column throws when the column does not exist. That exception is
		// caught and only logged, so the method goes on to the ALTER TABLE steps.
		c = mDb.rawQuery("SELECT hospital from Equipos LIMIT 1", null);

		if (c == null) {
			return false;
		}
	}
	catch(Exception e) {
		Log.d("SQLite", e.getMessage().toString());
	}

	if (c != null && ! c.isClosed()){
		c.close();
	}

	// Each new column is added as INTEGER with no default, so rows already in the table hold NULL
	// until the UPDATE below.
	mDb.execSQL("ALTER TABLE Equipos ADD hospital INTEGER");
	mDb.execSQL("ALTER TABLE Equipos ADD parking INTEGER");
	mDb.execSQL("ALTER TABLE Equipos ADD campo_entrenamiento INTEGER");

	// Sets all three new columns to 0 on every row, so the mappers read 0 rather than NULL.
	mDb.execSQL("UPDATE Equipos SET hospital=0, parking=0, campo_entrenamiento=0");

	return true;

	}

}
