/*
 * Keeps a season history for each id in its own SQLite table named Historial_<id>, so id 4 uses
 * Historial_4. A caller runs open() first to get the writable database from the helper, then
 * crea_tabla_historial so the table exists, and only then reads, inserts or updates rows. close()
 * drops the handle and closes the helper. Every statement is built with String.format under
 * Locale.US, so numbers are written with ASCII digits.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Historial;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterHistorial {

    private DbHelperiClub mDbHelper;
    /**
     * Set only by open(), and every other method uses it, so calling them before open() or after
     * close() throws a NullPointerException.
     */
    private SQLiteDatabase mDb;
    @SuppressWarnings("unused")
    private String DB_NAME;
    private Context mContext;

    public DbAdapterHistorial(Context context){
        this.mContext = context;
    }

    public DbAdapterHistorial open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();

        return this;
    }

    /**
     * Clears mDb before closing the helper, so a later call needs a fresh open().
     */
    public void close() {
        mDb = null;
        mDbHelper.close();
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless. The table declares no key or unique column, so
     * several rows with the same season are accepted.
     */
    public void crea_tabla_historial(int id) {

        String historial = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS Historial_%d (id_historial INTEGER, " +
                "temporada INTEGER, " +
                "nombre_equipo TEXT, " +
                "posicion INTEGER, " +
                "objetivo INTEGER, " +
                "objetivo_cumplido INTEGER, " +
                "division INTEGER)", id);

        mDb.execSQL(historial);
    }

    /**
     * Reads every row of Historial_<id> in the order the query returns them. An empty table gives
     * an empty list, and a table that does not exist makes rawQuery throw instead of returning
     * null.
     */
    public List<Historial> datosHistorial(int id) {

        Cursor mCursor;

        String data_where = String.format(Locale.US, "SELECT * FROM Historial_%d", id);

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return null;
        }

        List<Historial> list = new ArrayList<Historial>();

        // On an empty cursor moveToFirst leaves the position after the last row, so the loop body
        // never runs.
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            Historial partida = new Historial(
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("id_historial")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("temporada")),
                    mCursor.getString(mCursor.getColumnIndexOrThrow("nombre_equipo")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("posicion")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("objetivo")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("objetivo_cumplido")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("division"))
            );

            list.add(partida);

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return list;
    }

    /**
     * Each loop pass overwrites partida, so the result is the last row returned for that season,
     * or null when no row matches.
     */
    public Historial datosHistorial_temporada(int temporada, int id) {

        Cursor mCursor;

        Historial partida = null;

        String data_where = String.format(Locale.US, "SELECT * FROM Historial_%d WHERE temporada=%d", id, temporada);

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return null;
        }

        if (mCursor.moveToFirst()) {
            do {
                partida = new Historial(
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("id_historial")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("temporada")),
                        mCursor.getString(mCursor.getColumnIndexOrThrow("nombre_equipo")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("posicion")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("objetivo")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("objetivo_cumplido")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("division"))
                );

            } while (mCursor.moveToNext());
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return partida;
    }

    /**
     * id picks the table, so id 4 writes into Historial_4, while historial.id_historial fills the
     * id_historial column. String.valueOf turns a null name into the text null before it is
     * quoted.
     */
    public void guardaHistorial_nuevo(Historial historial, int id) {

        // Single quotes are doubled so the name stays inside the SQL literal
        String data = String.format(Locale.US, "INSERT INTO Historial_%d (id_historial, " +
                "temporada, " +
                "nombre_equipo, " +
                "posicion, " +
                "objetivo, " +
                "objetivo_cumplido, " +
                "division) " +
                "VALUES (%d, %d, '%s', %d, %d, %d, %d)", id, historial.id_historial, historial.temporada,
                String.valueOf(historial.nombre_equipo).replace("'", "''"),
                historial.posicion, historial.objetivo, historial.objetivo_cumplido, historial.division);

        mDb.execSQL(data);

    }

    /**
     * Only posicion and objetivo_cumplido change. The match uses temporada alone, so every row of
     * that season in the table is rewritten with the same values.
     */
    public void actualizaHistorial(Historial historial, int id) {

        String historial_data = String.format(Locale.US, "UPDATE Historial_%d SET posicion=%d, " +
                "objetivo_cumplido=%d " +
                "WHERE temporada=%d", id, historial.posicion, historial.objetivo_cumplido,
                historial.temporada);

        mDb.execSQL(historial_data);

    }

}
