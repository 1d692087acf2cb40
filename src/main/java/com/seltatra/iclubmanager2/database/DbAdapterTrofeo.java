/*
 * Keeps one SQLite table per team, named Trofeos_ followed by the team id (id 7 gives Trofeos_7),
 * and reads or adds rows through the shared DbHelperiClub handle. open() must come first.
 * crea_tabla_trofeos must have run for that id before datosTrofeos, recuentoTrofeos or
 * inserta_trofeo_nuevo, or SQLite reports that there is no such table. Both reads map cursor rows
 * onto Trofeo by column name, and close() shuts the shared helper as in the other adapters.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Trofeo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterTrofeo {

    private DbHelperiClub mDbHelper;
    private SQLiteDatabase mDb;
    private Context mContext;

    public DbAdapterTrofeo(Context context) {
        this.mContext = context;
    }

    /** Open the trofeos database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an initialization call)
     * @throws android.database.SQLException if the database could be neither opened or created
     */
    public DbAdapterTrofeo open() throws SQLException {

        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();

        return this;
    }

    public void close() {
        mDb = null;
        mDbHelper.close();
    }

    /**
     * The table has no key or unique constraint, so inserting the same trophy twice stores two
     * rows.
     */
    public void crea_tabla_trofeos(int id_equipo) {
        final String sql = String.format(Locale.US,
                "CREATE TABLE IF NOT EXISTS " +
                        "Trofeos_%d (" +
                        "id_trofeo INTEGER, " +
                        "temporada INTEGER, " +
                        "nombre_equipo TEXT, " +
                        "titulo_conseguido INTEGER)", id_equipo);

        mDb.execSQL(sql);
    }

    /**
     * Returns every row of the team's table, with the fifth Trofeo argument fixed at 0 because no
     * count is selected here; an empty table gives an empty list.
     */
    public List<Trofeo> datosTrofeos(int id_equipo) {
        final String sql = String.format(Locale.US,
                "SELECT * FROM Trofeos_%d", id_equipo);

        Cursor cursor = mDb.rawQuery(sql, null);

        if (cursor == null) {
            return null;
        }

        List<Trofeo> lista_trofeos = new ArrayList<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Trofeo trofeo = new Trofeo(cursor.getInt(cursor.getColumnIndexOrThrow("id_trofeo")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("temporada")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nombre_equipo")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("titulo_conseguido")),
                    0);

            lista_trofeos.add(trofeo);

            cursor.moveToNext();
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        return lista_trofeos;
    }

    /**
     * Groups rows by titulo_conseguido and counts each group, largest first. For example, rows
     * with titulo_conseguido 3, 3 and 5 give 3 with count 2, then 5 with count 1. The other
     * selected columns are not grouped, so SQLite takes them from one arbitrary row of each group.
     */
    public List<Trofeo> recuentoTrofeos(int id_equipo) {
        final String sql = String.format(Locale.US,
                "SELECT id_trofeo, temporada, nombre_equipo, titulo_conseguido, COUNT(id_trofeo) AS count " +
                        "FROM Trofeos_%d " +
                        "GROUP BY titulo_conseguido " +
                        "ORDER BY count DESC", id_equipo);

        Cursor cursor = mDb.rawQuery(sql, null);

        if (cursor == null) {
            return null;
        }

        List<Trofeo> lista_trofeos = new ArrayList<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Trofeo trofeo = new Trofeo(cursor.getInt(cursor.getColumnIndexOrThrow("id_trofeo")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("temporada")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nombre_equipo")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("titulo_conseguido")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("count")));

            lista_trofeos.add(trofeo);

            cursor.moveToNext();
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        return lista_trofeos;
    }

    /**
     * id_equipo only picks the table and must match the id given to crea_tabla_trofeos.
     */
    public void inserta_trofeo_nuevo(Trofeo trofeo, int id_equipo) {
        // The team name is bound as a parameter so quotes in it are handled safely
        final String sql = String.format(Locale.US,
                "INSERT INTO Trofeos_%d (id_trofeo, temporada, nombre_equipo, titulo_conseguido) " +
                "VALUES (%d, %d, ?, %d)", id_equipo, trofeo.id_trofeo, trofeo.temporada,
                trofeo.titulo_conseguido);

        // The array fills the single ? placeholder, so its one element must stay in step with the
        // SQL text.
        mDb.execSQL(sql, new Object[]{trofeo.nombre_equipo});
    }

}
