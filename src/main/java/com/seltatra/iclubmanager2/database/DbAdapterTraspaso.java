/*
 * Reads and writes rows of the SQLite Traspaso table through the database handle of the shared
 * DbHelperiClub instance. A caller must call open() before any other method, because every query
 * and statement goes through mDb. The caller must also call close() afterwards. The list queries
 * build their SQL with String.format and hand it to query_lista_traspasos, which maps each cursor
 * row onto a Traspaso by column name. query_un_traspaso does the same mapping for a single result,
 * and writes go straight to execSQL, with the batch insert wrapped in one transaction.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Traspaso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterTraspaso {

	/**
	 * Set only by open(), so calling close() before open() throws NullPointerException.
	 */
	private DbHelperiClub mDbHelper;
	private SQLiteDatabase mDb;
    private Context mContext;
	
	public DbAdapterTraspaso(Context context) {
		this.mContext = context;
	}

    /** Open the traspasos database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DbAdapterTraspaso open() throws SQLException {

	    // getInstance hands back the one shared helper and builds it from the application context
	    // on first use, so every adapter opened meanwhile uses the same database connection.
	    mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();

        return this;
    }

    public void close() {
	    // Closing the helper also sets its singleton to null and closes the connection, so other
	    // adapters holding a handle from the same helper lose it; the next open() builds a fresh
	    // helper.
	    mDb = null;
        mDbHelper.close();
    }

	/**
	 * IF NOT EXISTS turns repeated calls into a no-op once the table exists; _id INTEGER PRIMARY
	 * KEY aliases the rowid, so SQLite fills it in when an insert passes null or leaves it out.
	 */
	public void crea_tabla_traspaso() {
        final String sql = String.format(Locale.US,
                "CREATE TABLE IF NOT EXISTS " +
                "Traspaso (" +
                "_id INTEGER PRIMARY KEY, " +
                "id_jugador INTEGER, " +
                "id_equipo_origen INTEGER, " +
                "id_equipo_destino INTEGER, " +
                "tipo_oferta INTEGER, " +
                "cantidad FLOAT, " +
                "ficha FLOAT, " +
                "duracion INTEGER, " +
                "jornada INTEGER, " +
                "temporada INTEGER, " +
                "inmediata INTEGER)");

        mDb.execSQL(sql);
	}

    /**
     * Runs whatever SELECT the caller gives and turns each row into a Traspaso. The result must
     * carry all eleven columns under these exact names, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public List<Traspaso> query_lista_traspasos(String sql) {

        Cursor cursor = mDb.rawQuery(sql, null);

        if (cursor == null) {
            return null;
        }

        List<Traspaso> lista_traspasos = new ArrayList<Traspaso>();

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned, not null.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Traspaso jugador = new Traspaso(cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_jugador")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_equipo_origen")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_equipo_destino")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo_oferta")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("cantidad")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("ficha")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("duracion")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("jornada")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("temporada")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("inmediata")));
            lista_traspasos.add(jugador);
            cursor.moveToNext();
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        return lista_traspasos;
    }

    /**
     * Uses the same mapping as query_lista_traspasos, but each row overwrites the previous one, so
     * the last row wins: a query matching three rows returns the third. With no rows the result
     * stays null.
     */
    public Traspaso query_un_traspaso(String sql) {

        Traspaso traspaso = null;

        Cursor cursor = mDb.rawQuery(sql, null);

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            do {
                traspaso = new Traspaso(cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_jugador")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_equipo_origen")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_equipo_destino")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("tipo_oferta")),
                        cursor.getFloat(cursor.getColumnIndexOrThrow("cantidad")),
                        cursor.getFloat(cursor.getColumnIndexOrThrow("ficha")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("duracion")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("jornada")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("temporada")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("inmediata")));

            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        return traspaso;
    }

	public List<Traspaso> lista_traspasos_todos() {

        final String sql = String.format(Locale.US,
                "SELECT * FROM Traspaso");

        return query_lista_traspasos(sql);
	}

    public List<Traspaso> lista_traspasos_jugador(int jugador_id) {

        final String sql = String.format(Locale.US,
                "SELECT * FROM Traspaso " +
                "WHERE id_jugador=%d", jugador_id);

        return query_lista_traspasos(sql);
    }

    /**
     * Both filters must match; for example (5, 2) builds WHERE jornada=5 AND temporada=2.
     */
    public List<Traspaso> lista_traspasos_jornada(int numero_jornada, int idTemporada) {

        final String sql = String.format(Locale.US,
                "SELECT * FROM Traspaso " +
                "WHERE jornada=%d AND temporada=%d", numero_jornada, idTemporada);

        return query_lista_traspasos(sql);
    }

	/**
	 * Passing null for _id makes SQLite assign the next rowid, so whatever _id the given Traspaso
	 * holds is not stored.
	 */
	public void inserta_traspaso_nuevo(Traspaso traspaso) {
        // Locale.US keeps a decimal point in %f, so cantidad 1500.5 is written as 1500.500000; a
        // locale using a decimal comma would turn it into two SQL values.
        final String sql = String.format(Locale.US,
                "INSERT INTO Traspaso (_id, id_jugador, id_equipo_origen, id_equipo_destino, tipo_oferta, cantidad, ficha, duracion, jornada, temporada, inmediata) " +
                "VALUES (null, %d, %d, %d, %d, %f, %f, %d, %d, %d, %d)",
                traspaso.id_jugador,
                traspaso.id_equipo_origen,
                traspaso.id_equipo_destino,
                traspaso.tipo_oferta,
                traspaso.cantidad,
                traspaso.ficha,
                traspaso.duracion,
                traspaso.jornada,
                traspaso.temporada,
                traspaso.inmediata);

        mDb.execSQL(sql);
	}

    /**
     * Inserts the whole list in one transaction, so either every row is stored or none is; an
     * empty list commits nothing.
     */
    public void inserta_lista_traspasos_nuevos(List<Traspaso> lista_traspasos) {

        try {
            mDb.beginTransactionNonExclusive();

            for (Traspaso t : lista_traspasos) {
                // _id is left out of the column list so SQLite gives each row its own rowid.
                final String sql = String.format(Locale.US,
                        "INSERT INTO Traspaso (id_jugador, id_equipo_origen, id_equipo_destino, tipo_oferta, cantidad, ficha, duracion, jornada, temporada, inmediata) " +
                        "VALUES (%d, %d, %d, %d, %f, %f, %d, %d, %d, %d)",
                        t.id_jugador,
                        t.id_equipo_origen,
                        t.id_equipo_destino,
                        t.tipo_oferta,
                        t.cantidad,
                        t.ficha,
                        t.duracion,
                        t.jornada,
                        t.temporada,
                        t.inmediata);

                mDb.execSQL(sql);
            }

            // Reached only if every insert succeeded. A SQLException skips it, so endTransaction
            // rolls back all rows of the list and the caller receives no exception.
            mDb.setTransactionSuccessful();
        } catch (SQLException e) {
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Removes every row but keeps the table, so crea_tabla_traspaso is not needed before inserting
     * again.
     */
    public void elimina_todos_traspasos() {

        final String sql = String.format(Locale.US,
                "DELETE FROM Traspaso");

        mDb.execSQL(sql);

    }

    public void elimina_traspasos_jugador(int id_jugador) {

        final String sql = String.format(Locale.US,
                "DELETE FROM Traspaso " +
                "WHERE id_jugador=%d", id_jugador);

        mDb.execSQL(sql);

    }

}
