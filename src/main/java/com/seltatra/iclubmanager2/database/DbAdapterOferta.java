/*
 * Persists player offers in a single Oferta table and turns its rows back into Oferta objects.
 * open must be called first, since it supplies the writable database held in mDb. Most readers
 * build a SELECT string and hand it to query_lista_ofertas or query_una_oferta, which map the
 * thirteen columns by name. lista_ofertas_fichajes_proxima_temporada and lista_ofertas_equipo
 * repeat that mapping inline. The fichaje_proxima_temporada flag splits the table: most queries
 * see only rows with 0, while two methods read or clear rows marked 1. The nousuarios variants
 * fetch the user-controlled team ids and exclude offers involving those teams.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterOferta {
	
	private Context mContext;
	private DbHelperiClub mDbHelper;
	/**
	 * Set by open and cleared by close; any query method called outside that window hits a null
	 * reference.
	 */
	private SQLiteDatabase mDb;

	public DbAdapterOferta(Context ctx) {
		this.mContext = ctx;
	}

	public DbAdapterOferta open() throws SQLException {
		mDbHelper = DbHelperiClub.getInstance(mContext);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDb = null;
		mDbHelper.close();
	}

	public void crea_tabla_oferta() {
		
		// String.format without arguments returns the text unchanged; IF NOT EXISTS lets this run
		// on every start without error.
		String query = String.format("CREATE TABLE IF NOT EXISTS Oferta (_id INTEGER PRIMARY KEY, id_jugador INTEGER, equipo_origen INTEGER, equipo_oferta INTEGER, tipo_oferta INTEGER, precio FLOAT, oferta_cantidad FLOAT, ficha FLOAT, duracion INTEGER, oferta_equipo_aceptada INTEGER, motivo_rechazo INTEGER, inmediata INTEGER, fichaje_proxima_temporada INTEGER)");
		
		mDb.execSQL(query);
		
	}

	/**
	 * Runs whatever SQL the caller passes; the result must expose all thirteen Oferta columns
	 * under these exact names, or getColumnIndexOrThrow throws. An empty result yields an empty
	 * list, and the cursor is closed before returning.
	 */
	public List<Oferta> query_lista_ofertas (String query) {
		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {

			return null;

		} else {

			List<Oferta> arrayOferta = new ArrayList<>();

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				Oferta oferta = new Oferta(
						cursor.getInt(	cursor.getColumnIndexOrThrow("_id")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("id_jugador")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_origen")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_oferta")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("tipo_oferta")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("precio")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("oferta_cantidad")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("ficha")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("duracion")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("oferta_equipo_aceptada")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("motivo_rechazo")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("inmediata")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("fichaje_proxima_temporada")));

				arrayOferta.add(oferta);

				cursor.moveToNext();
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			return arrayOferta;

		}
	}

	/**
	 * Walks every returned row and overwrites oferta each time, so it returns the last row. For
	 * example, two matches return the second, and no match returns null.
	 */
	public Oferta query_una_oferta (String query) {
		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {

			return null;

		} else {

			Oferta oferta = null;

			if(cursor.moveToFirst())

				do {
					 oferta = new Oferta(
							cursor.getInt(	cursor.getColumnIndexOrThrow("_id")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("id_jugador")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_origen")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_oferta")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("tipo_oferta")),
							cursor.getFloat(	cursor.getColumnIndexOrThrow("precio")),
							cursor.getFloat(	cursor.getColumnIndexOrThrow("oferta_cantidad")),
							cursor.getFloat(	cursor.getColumnIndexOrThrow("ficha")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("duracion")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("oferta_equipo_aceptada")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("motivo_rechazo")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("inmediata")),
							cursor.getInt(	cursor.getColumnIndexOrThrow("fichaje_proxima_temporada")));
				} while (cursor.moveToNext());


			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			return oferta;

		}
	}

	public List<Oferta> lista_ofertas_todos() {
		
		// No filter, so rows with either fichaje_proxima_temporada value are included.
		String query = String.format("SELECT * FROM Oferta");		
		return query_lista_ofertas(query);
	}
	
	
	public List<Oferta> lista_ofertas_jugador(int jugador) {
		
		String query = String.format(Locale.US, "SELECT * FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0", jugador);		
		return query_lista_ofertas(query);
	}
	
	public List<Oferta> lista_ofertas_jugador_ordenadas_por_ficha(int jugador) {
		
		// ORDER BY ficha DESC puts the highest ficha first.
		String query = String.format(Locale.US, "SELECT * FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0 ORDER BY ficha DESC", jugador);
		return query_lista_ofertas(query);
	}

	public List<Oferta> lista_ofertas_jugador_nousuarios(Context context, int jugador)
	{
		List<Oferta> arrayOfertas = new ArrayList<>();
		String query;
		List<Integer> equipos_usuario = GlobalMethods
				.getInstance(context).managerDB
				.lista_equipos_usuarios_array();

		String filtro_oferta = new String();
		String filtro_origen = new String();
		// Builds two AND chains over the user team ids, with no leading AND on the first id. For
		// example, ids 3 and 7 give equipo_oferta!=3 AND equipo_oferta!=7, and the same pattern
		// for equipo_origen.
		for (int i = 0; i < equipos_usuario.size(); i++) {
			int id = equipos_usuario.get(i);
			if (i != 0) {
				filtro_oferta = String.format(Locale.US, "%s AND equipo_oferta!=%d",
						filtro_oferta, id);
				filtro_origen = String.format(Locale.US, "%s AND equipo_origen!=%d",
						filtro_origen, id);
			} else {
				filtro_oferta = String.format(Locale.US, "equipo_oferta!=%d", id);
				filtro_origen = String.format(Locale.US, "equipo_origen!=%d", id);
			}
		}

		// Keeps only offers where neither the offering team nor the origin team is
		// user-controlled, highest ficha first.
		query = String
				.format(Locale.US, "SELECT * FROM Oferta WHERE %s AND %s AND id_jugador=%d AND fichaje_proxima_temporada=0 ORDER BY ficha DESC",
						filtro_oferta, filtro_origen, jugador);
		arrayOfertas = query_lista_ofertas(query);

		return arrayOfertas;
	}
	
	public List<Oferta> lista_ofertas_jugador_nousuarios_fichar(Context context, int jugador)
	{
		List<Oferta> arrayOfertas = new ArrayList<>();
		String query;
		List<Integer> equipos_usuario = GlobalMethods
				.getInstance(context).managerDB
				.lista_equipos_usuarios_array();

		String filtro_oferta = new String();
		String filtro_origen = new String();
		for (int i = 0; i < equipos_usuario.size(); i++) {
			int id = equipos_usuario.get(i);
			if (i != 0) {
				filtro_oferta = String.format(Locale.US, "%s AND equipo_oferta!=%d",
						filtro_oferta, id);
				filtro_origen = String.format(Locale.US, "%s AND equipo_origen!=%d",
						filtro_origen, id);
			} else {
				filtro_oferta = String.format(Locale.US, "equipo_oferta!=%d", id);
				filtro_origen = String.format(Locale.US, "equipo_origen!=%d", id);
			}
		}

		// Adds a filter on tipo_oferta 0 or 2, the same two values selected by
		// lista_ofertas_jugador_fichar and lista_ofertas_jugador_renovar.
		query = String
				.format(Locale.US, "SELECT * FROM Oferta WHERE %s AND %s AND id_jugador=%d AND" +
								" fichaje_proxima_temporada=0 AND (tipo_oferta=%d OR tipo_oferta=%d)" +
								" ORDER BY ficha DESC",
						filtro_oferta, filtro_origen, jugador, 0, 2);
		arrayOfertas = query_lista_ofertas(query);

		return arrayOfertas;
	}

	/**
	 * Builds the same team filters, but from a DbAdapterManager passed in rather than the
	 * GlobalMethods instance. It selects tipo_oferta 1 and applies no ordering.
	 */
	public List<Oferta> lista_ofertas_jugador_nousuarios_ceder(
			int jugador, DbAdapterManager managerDB) {
		List<Oferta> arrayOfertas = new ArrayList<>();
		String query;
		List<Integer> equipos_usuario = managerDB
				.lista_equipos_usuarios_array();

		String filtro_oferta = new String();
		String filtro_origen = new String();
		for (int i = 0; i < equipos_usuario.size(); i++) {
			int id = equipos_usuario.get(i);
			if (i != 0) {
				filtro_oferta = String.format(Locale.US, "%s AND equipo_oferta!=%d",
						filtro_oferta, id);
				filtro_origen = String.format(Locale.US, "%s AND equipo_origen!=%d",
						filtro_origen, id);
			} else {
				filtro_oferta = String.format(Locale.US, "equipo_oferta!=%d", id);
				filtro_origen = String.format(Locale.US, "equipo_origen!=%d", id);
			}
		}

		query = String
				.format(Locale.US, "SELECT * FROM Oferta WHERE %s AND %s AND id_jugador=%d AND" +
								" fichaje_proxima_temporada=0 AND tipo_oferta=%d",
						filtro_oferta, filtro_origen, jugador, 1);
		arrayOfertas = query_lista_ofertas(query);

		return arrayOfertas;
	}

	public int numero_ofertas_jugador(int jugador) {
		
		int num = 0;
		
		// The alias num lets the count be read by column name; an aggregate returns exactly one
		// row, so the loop reads it once. A null cursor gives 0.
		String query = String.format(Locale.US, "SELECT Count(*) AS num FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0", jugador);
		
		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {

			return 0;

		} else {

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				num = cursor.getInt(	cursor.getColumnIndexOrThrow("num"));

				cursor.moveToNext();
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		
		return num;
	}

	public List<Oferta> lista_ofertas_jugador_fichar(int jugador) {
		
		String query = String.format(Locale.US, "SELECT * FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0 AND tipo_oferta=%d", jugador, 0);
		return query_lista_ofertas(query);
	}
	
	public List<Oferta> lista_ofertas_jugador_ceder(int jugador) {
		
		String query = String.format(Locale.US, "SELECT * FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0 AND tipo_oferta=%d", jugador, 1);
		return query_lista_ofertas(query);
	}
	
	public List<Oferta> lista_ofertas_jugador_renovar(int jugador) {
		
		String query = String.format(Locale.US, "SELECT * FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0 AND tipo_oferta=%d", jugador, 2);
		return query_lista_ofertas(query);
	}

	
	public List<Oferta> lista_ofertas_fichajes_proxima_temporada() {
		
		// Selects only rows marked 1, which are the rows the per-player lists leave out.
		String query = String.format("SELECT * FROM Oferta WHERE fichaje_proxima_temporada=1");
		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {

			return null;

		} else {

			List<Oferta> arrayOferta = new ArrayList<>();

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				Oferta oferta = new Oferta(
						cursor.getInt(	cursor.getColumnIndexOrThrow("_id")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("id_jugador")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_origen")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_oferta")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("tipo_oferta")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("precio")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("oferta_cantidad")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("ficha")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("duracion")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("oferta_equipo_aceptada")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("motivo_rechazo")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("inmediata")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("fichaje_proxima_temporada")));

				arrayOferta.add(oferta);

				cursor.moveToNext();
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			return arrayOferta;

		}
	}
	
	
	public Oferta datos_oferta_jugador_por_equipo(int jugador, int equipo) {
		
		// If several offers match, query_una_oferta returns the last one.
		String query = String.format(Locale.US, "SELECT * FROM Oferta WHERE id_jugador=%d AND equipo_oferta=%d AND fichaje_proxima_temporada=0", jugador, equipo);		
		return query_una_oferta(query);
	}

	public List<Oferta> lista_ofertas_equipo(int equipo)
	{
		
		// The join keeps offers whose player row in Jugadores has id_equipo equal to equipo, that
		// is, offers for that team's players, whichever team made them. SELECT * also returns the
		// Jugadores columns, but only the Oferta names are read.
		String query = String.format(Locale.US, "SELECT * FROM Oferta INNER JOIN Jugadores ON Jugadores._id=Oferta.id_jugador WHERE Jugadores.id_equipo=%d AND Oferta.fichaje_proxima_temporada=0", equipo);
		
		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {

			return null;

		} else {

			List<Oferta> arrayOferta = new ArrayList<>();

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				Oferta oferta = new Oferta(
						cursor.getInt(	cursor.getColumnIndexOrThrow("_id")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("id_jugador")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_origen")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("equipo_oferta")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("tipo_oferta")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("precio")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("oferta_cantidad")),
						cursor.getFloat(	cursor.getColumnIndexOrThrow("ficha")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("duracion")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("oferta_equipo_aceptada")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("motivo_rechazo")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("inmediata")),
						cursor.getInt(	cursor.getColumnIndexOrThrow("fichaje_proxima_temporada")));
				arrayOferta.add(oferta);

				cursor.moveToNext();
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

			return arrayOferta;

		}
	}

	public void inserta_oferta_nueva (Oferta oferta) {

		// _id is omitted so SQLite assigns it; Locale.US keeps the %f decimal point a dot, with
		// six decimals, so a precio of 1.25 is written as 1.250000.
		String query = String
				.format(Locale.US,
						"INSERT INTO Oferta (id_jugador, equipo_origen, equipo_oferta, tipo_oferta, precio, oferta_cantidad, ficha, duracion, oferta_equipo_aceptada, motivo_rechazo, inmediata, fichaje_proxima_temporada) VALUES (%d, %d, %d, %d, %f, %f, %f, %d, %d, %d, %d, %d)",
						oferta.id_jugador, oferta.equipo_origen,
						oferta.equipo_oferta, oferta.tipo_oferta,
						oferta.precio, oferta.oferta_cantidad, oferta.ficha,
						oferta.duracion, oferta.oferta_equipo_aceptada,
						oferta.motivo_rechazo, oferta.inmediata,
						oferta.fichaje_proxima_temporada);

		mDb.execSQL(query);
	}
	
	public void inserta_lista_ofertas_nuevas(List<Oferta> ofertas) {
		
		try {

			// One transaction covers every insert. A SQLException skips setTransactionSuccessful,
			// so endTransaction rolls back all rows; the exception is neither logged nor rethrown.
			mDb.beginTransactionNonExclusive();

			for (Oferta oferta : ofertas) {

				String query = String
						.format(Locale.US,
								"INSERT INTO Oferta (id_jugador, equipo_origen, equipo_oferta, tipo_oferta, precio, oferta_cantidad, ficha, duracion, oferta_equipo_aceptada, motivo_rechazo, inmediata, fichaje_proxima_temporada) VALUES (%d, %d, %d, %d, %f, %f, %f, %d, %d, %d, %d, %d)",
								oferta.id_jugador, oferta.equipo_origen,
								oferta.equipo_oferta, oferta.tipo_oferta,
								oferta.precio, oferta.oferta_cantidad,
								oferta.ficha, oferta.duracion,
								oferta.oferta_equipo_aceptada,
								oferta.motivo_rechazo, oferta.inmediata,
								oferta.fichaje_proxima_temporada);

				mDb.execSQL(query);
			}

			mDb.setTransactionSuccessful();

		} catch (SQLException e) {
		} finally {
			mDb.endTransaction();
		}
		
	}
	
	public void elimina_oferta(int id_oferta) {
		// Deletes by _id whatever the fichaje_proxima_temporada flag.
		String query = String.format(Locale.US, "DELETE FROM Oferta WHERE _id=%d", id_oferta);
		mDb.execSQL(query);
	}
	
	public void elimina_ofertas_jugador(int jugador) {
		String query = String.format(Locale.US, "DELETE FROM Oferta WHERE id_jugador=%d AND fichaje_proxima_temporada=0", jugador);
		mDb.execSQL(query);
	}
	
	public void elimina_ofertas_por_equipo(int equipo) {
		String query = String.format(Locale.US, "DELETE FROM Oferta WHERE equipo_oferta=%d AND fichaje_proxima_temporada=0", equipo);
		mDb.execSQL(query);
	}
	
	public void elimina_ofertas_fichajes_proxima_temporada() {
		// Clears every row marked for next season, leaving the current-season offers alone.
		String query = String.format("DELETE FROM Oferta WHERE fichaje_proxima_temporada=1");
		mDb.execSQL(query);
	}
	
	public void modifica_oferta(Oferta oferta) {
		
		// Rewrites every column of the row whose _id equals id_oferta; if no row has that id,
		// nothing changes.
		String query = String.format(Locale.US, "UPDATE Oferta SET id_jugador=%d, equipo_origen=%d, equipo_oferta=%d, tipo_oferta=%d, precio=%f, oferta_cantidad=%f, ficha=%f, duracion=%d, oferta_equipo_aceptada=%d, motivo_rechazo=%d, inmediata=%d, fichaje_proxima_temporada=%d WHERE _id=%d", oferta.id_jugador, oferta.equipo_origen, oferta.equipo_oferta, oferta.tipo_oferta, oferta.precio, oferta.oferta_cantidad, oferta.ficha, oferta.duracion, oferta.oferta_equipo_aceptada, oferta.motivo_rechazo, oferta.inmediata, oferta.fichaje_proxima_temporada, oferta.id_oferta);
		mDb.execSQL(query);
	}
	
	public void modifica_lista_ofertas(List<Oferta> ofertas) {

		try {

			// Same all-or-nothing pattern as inserta_lista_ofertas_nuevas: a failing update rolls
			// back the earlier ones in the batch.
			mDb.beginTransactionNonExclusive();

			for (Oferta oferta : ofertas) {
				String query = String
						.format(Locale.US,
								"UPDATE Oferta SET id_jugador=%d, equipo_origen=%d, equipo_oferta=%d, tipo_oferta=%d, precio=%f, oferta_cantidad=%f, ficha=%f, duracion=%d, oferta_equipo_aceptada=%d, motivo_rechazo=%d, inmediata=%d, fichaje_proxima_temporada=%d WHERE _id=%d",
								oferta.id_jugador, oferta.equipo_origen,
								oferta.equipo_oferta, oferta.tipo_oferta,
								oferta.precio, oferta.oferta_cantidad,
								oferta.ficha, oferta.duracion,
								oferta.oferta_equipo_aceptada,
								oferta.motivo_rechazo, oferta.inmediata,
								oferta.fichaje_proxima_temporada,
								oferta.id_oferta);
				mDb.execSQL(query);
			}

			mDb.setTransactionSuccessful();

		} catch (SQLException e) {
		} finally {
			mDb.endTransaction();
		}
	}
	
	public int si_equipo_tiene_oferta_por_jugador(int equipo, int jugador) {
		
		int num = 0;
		
		// Not filtered by fichaje_proxima_temporada, so rows with either flag match. The result is
		// the _id of the last matching row, or 0 when none matches. SQLite-assigned _id values
		// from these inserts start at 1, so 0 means no offer.
		String query = String.format(Locale.US, "SELECT _id FROM Oferta WHERE id_jugador=%d AND equipo_oferta=%d", jugador, equipo);
		
		Cursor cursor = mDb.rawQuery(query, null);

		if (cursor == null) {

			return 0;

		} else {

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				num = cursor.getInt(	cursor.getColumnIndexOrThrow("_id"));

				cursor.moveToNext();
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		
		return num;
	}

}
