package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Seguimiento;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each manager has a separate table, Seguimiento_<id_manager>. Rows have no key, so one row per
 * player is kept only by the check in inserta_seguimiento_nuevo.
 */
public class DbAdapterSeguimiento {

    // ATRIBUTOS comunes a todo Activity Asociada
    private Context mContext;
    private SQLiteDatabase mDb;
    private DbHelperiClub mDbHelper;

    //	CONSTRUCTOR
    public DbAdapterSeguimiento(Context context)
    {
        this.mContext=context;
    }

    // abre la DB en cuestion
    public DbAdapterSeguimiento open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
    public void close()
    {
        mDb=null;
        mDbHelper.close();
    }

    //	METODOS PUBLICOS
    // Crea tabla Seguimiento si no existia
    public void crea_tabla_seguimiento(int id_manager) {
        // Must run before any other method here uses this manager's table.
        String create_sql = String.format(Locale.US,
                "CREATE TABLE IF NOT EXISTS Seguimiento_%d (id_jugador INTEGER, semanas_seguimiento INTEGER)",
                id_manager);
        mDb.execSQL(create_sql);
    }

    //devuelve todos los jugadores en seguimiento del manager
    public List<Seguimiento> datosSeguimiento(int id_manager) {
        String query = String.format(Locale.US, "SELECT * FROM Seguimiento_%d", id_manager);

        // Returns null only when rawQuery gives no cursor. With no rows tracked, the list is
        // empty.
        final Cursor mCursor = mDb.rawQuery(query, null);

        if (mCursor == null) {
            return null;
        }

        List<Seguimiento> mLista_seguimiento = new ArrayList<>() ;
        for ( mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            // Anadimos el seguimiento a la lista
            mLista_seguimiento.add(
                    new Seguimiento(
                            mCursor.getInt(mCursor.getColumnIndexOrThrow("id_jugador")),
                            mCursor.getInt(mCursor.getColumnIndexOrThrow("semanas_seguimiento"))
                    )
            );
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return mLista_seguimiento;
    }

    //inserta en la tabla de seguimiento del manager el id_jugador y sus semanas
    //si no esta ya en seguimiento
    //devuelve 1 si se inserta a 0 en caso contrario
    public int inserta_seguimiento_nuevo(Seguimiento mSeguimiento, int id_manager) {
        //comprobamos que no existe un seguimiento con ese id_jugador
        boolean existe = true;

        String query = String.format(Locale.US, "SELECT * FROM Seguimiento_%d WHERE " +
                "id_jugador=%d", id_manager, mSeguimiento.id_jugador);

        final Cursor mCursor = mDb.rawQuery(query, null);

        if (mCursor == null) {
            return 0;
        }

        // existe stays true only when no row has this id_jugador.
        if (mCursor.moveToFirst()) {
            do {
                // loop all
                existe = false;
            } while (mCursor.moveToNext());
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        // The row is inserted and 1 is returned only when the player was not already tracked.
        // Otherwise the table is unchanged and 0 is returned.
        if (existe) {
            String insert_sql = String.format(Locale.US,
                    "INSERT INTO Seguimiento_%d (" +
                            "id_jugador, semanas_seguimiento" +
                            ") VALUES (%d, %d)", id_manager, mSeguimiento.id_jugador, mSeguimiento.semanas_seguimiento);

            mDb.execSQL(insert_sql);
        }

        return existe ? 1 : 0;
    }

    // incrementa en 1 las semanas de seguimiento de todos los jugadores del manager
    public void actualiza_semanas_seguimiento_lista_manager(int id_manager) {
        // Every tracked player advances by one week. Example: 3 becomes 4.
        String update_sql = String.format(Locale.US, "UPDATE Seguimiento_%d SET " +
                "semanas_seguimiento=semanas_seguimiento+1", id_manager);

        mDb.execSQL(update_sql);
    }

    //borra jugador de la tabla seguimiento
    public void elimina_seguimiento_jugador(int id_manager, int id_jugador) {
        String delete_sql = String.format(	Locale.US,
                "DELETE FROM Seguimiento_%d WHERE id_jugador=%d"
                , id_manager, id_jugador);
        mDb.execSQL(delete_sql);
    }

    //borra todos los jugadores en seguimiento del manager
    public void elimina_lista_completa_seguimiento_manager(int id_manager) {
        String delete_sql = String.format(Locale.US, "DELETE FROM Seguimiento_%d", id_manager);
        mDb.execSQL(delete_sql);
    }

    //devuelve el numero de jugadores en seguimiento de este manager
    public int numero_jugadores_en_seguimiento(int id_manager) {
        // Count(*) always yields one row, so an empty table returns 0.
        String sql = String.format(Locale.US, "SELECT Count(*) AS num FROM Seguimiento_%d", id_manager);

        final Cursor mCursor = mDb.rawQuery(sql, null);
        if (mCursor == null) {
            return 0;
        }

        int num = 0;
        if (mCursor.moveToFirst()) {
            do {
                num = mCursor.getInt(mCursor
                        .getColumnIndexOrThrow("num"));
            } while (mCursor.moveToNext());
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return num;
    }

    //devuelve el numero de semanas en seguimiento de un jugador
    public int numero_semanas_seguimiento_jugador(int id_jugador, int id_manager) {
        String sql = String.format(Locale.US, "SELECT semanas_seguimiento" +
                " FROM Seguimiento_%d WHERE id_jugador" +
                "=%d", id_manager, id_jugador);

        final Cursor mCursor = mDb.rawQuery(sql, null);

        if (mCursor == null) {
            return 0;
        }

        int num = 0;
        // If no row matches, 0 is returned, the same value as a player tracked for zero weeks.
        if (mCursor.moveToFirst()) {
            do {
                num = mCursor.getInt(mCursor
                        .getColumnIndexOrThrow("semanas_seguimiento"));
            } while (mCursor.moveToNext());
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return num;
    }
}
