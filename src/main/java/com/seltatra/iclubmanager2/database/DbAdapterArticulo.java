/*
 * Reads and writes article rows in a per-manager SQLite table named `Articulo_<id>`; for example,
 * manager 7 uses `Articulo_7`. `open` must be called first: it stores a writable database in
 * `mDb`, which every other method uses, and `close` clears it. `crea_tabla_articulos` creates a
 * table, and `crea_columna_auto_fabricar` adds `auto_fabricar` to tables that lack it. The
 * remaining methods format SQL with `Locale.US` and run it directly, closing each cursor before
 * returning.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seltatra.iclubmanager2.dto.Articulo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterArticulo {

    /**
     * Used only in `open`, to obtain the database helper.
     */
    private Context mContext;
    private SQLiteDatabase mDb;
    private DbHelperiClub mDbHelper;

    public DbAdapterArticulo(Context context) {
        this.mContext = context;
    }

    /*
     * ACCESO A DATOS
     */

    public DbAdapterArticulo open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * After this `mDb` is null, so any query or update before the next `open` throws
     * `NullPointerException`.
     */
    public void close() {
        mDb = null;
        mDbHelper.close();
    }

    /*
     * CREACION DE TABLAS
     */

    public void crea_tabla_articulos(int id_manager) {

        // IF NOT EXISTS makes repeated calls harmless. `auto_fabricar` defaults to 0 for rows
        // inserted without it.
        String consulta =
                String.format(Locale.US, "CREATE TABLE IF NOT EXISTS Articulo_%d (" +
                                "_id INTEGER PRIMARY KEY, precio  FLOAT, stock DOUBLE, auto_fabricar DOUBLE DEFAULT 0)",
                        id_manager);
        mDb.execSQL(consulta);
    }

    /*
     * ACTUALIZACION DE ESTRUCTURA
     */

    // Añade la columna auto_fabricar si no existe; devuelve true si la ha creado
    public boolean crea_columna_auto_fabricar(int id_manager) {
        // The probe throws when the column does not exist. Any non-null cursor counts as found,
        // even on an empty table, because only the statement's compilation matters.
        String consulta = String.format(Locale.US, "SELECT auto_fabricar FROM Articulo_%d LIMIT 1",
                id_manager);

        boolean encontrado = false;

        Cursor cursor = null;

        try {
            cursor = mDb.rawQuery(consulta, null);
            if (cursor != null) {
                encontrado = true;
            }
        } catch (Exception e) {
            // The failure is only logged at debug level and is then treated as a missing column.
            Log.d("SQLite", e.getMessage().toString());
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        // ADD with DEFAULT 0 makes existing rows read 0. True is returned only when the column was
        // added here.
        if (!encontrado) {
            consulta = String.format(Locale.US,
                    "ALTER TABLE Articulo_%d ADD auto_fabricar DOUBLE DEFAULT 0",
                    id_manager);
            mDb.execSQL(consulta);

            return true;
        }

        return false;
    }

    /*
     * MANAGER
     */

    public List<Articulo> datosArticulos(int idmanager) {
        // Returns one `Articulo` per row in cursor order. An empty table gives an empty list,
        // because `isAfterLast` is true at once; null is returned only if `rawQuery` yields no
        // cursor.
        String consulta = String.format(Locale.US, "SELECT * FROM Articulo_%d",
                idmanager);

        Cursor cursor = mDb.rawQuery(consulta, null);

        if (cursor == null) {
            return null;
        } else
            cursor.moveToFirst();

        List<Articulo> articulo = new ArrayList<Articulo>();

        while (cursor.isAfterLast() == false) {
            // Columns are resolved by name on every row. A table without `auto_fabricar` makes
            // `getColumnIndexOrThrow` throw, so older tables need `crea_columna_auto_fabricar`
            // first.
            articulo.add(new Articulo(cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("precio")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("stock")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("auto_fabricar"))));

            cursor.moveToNext();
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return articulo;
    }

    /**
     * `_id` is the primary key, so at most one row matches; the result is null when the article is
     * absent.
     */
    public Articulo consulta_articulo_manager(int manager, int articulo) {
        String consulta = String.format(Locale.US,
                "SELECT * FROM Articulo_%d WHERE _id=%d", manager, articulo);
        Cursor cursor = mDb.rawQuery(consulta, null);

        if (cursor == null)
            return null;
        Articulo resultado = null;
        if (cursor.moveToFirst()) {
            do {
                resultado = new Articulo(cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getFloat(cursor.getColumnIndexOrThrow("precio")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("stock")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("auto_fabricar")));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return resultado;
    }

    public void inserta_articulo_nuevo(Articulo articulo, int manager) {
        // `%f` writes six decimals with a dot under `Locale.US`; for example, 15.5 becomes
        // 15.500000, and a comma locale would split the value in SQL. An `_id` already present
        // violates the primary key and `execSQL` throws `SQLException`.
        String consulta = String.format(Locale.US, "INSERT INTO Articulo_%d (_id, " +
                        "precio, stock, auto_fabricar) VALUES (%d, %f, %f, %f)",
                manager, articulo.id_articulo, articulo.precio, articulo.stock,
                articulo.auto_fabricar);
        mDb.execSQL(consulta);
    }

    public void actualiza_articulo_manager(int manager, Articulo articulo) {

        // Overwrites all three values. When no row has that `_id`, nothing changes and no error is
        // raised.
        String consulta = String.format(Locale.US,
                "UPDATE Articulo_%d SET precio=%f, stock=%f, auto_fabricar=%f WHERE _id=%d",
                manager, articulo.precio, articulo.stock, articulo.auto_fabricar, articulo.id_articulo);
        mDb.execSQL(consulta);
    }

    public void actualiza_precio_articulo_manager(int manager, float precio, int articulo) {

        String consulta = String.format(Locale.US, "UPDATE Articulo_%d SET precio=%f WHERE _id=%d",
                manager, precio, articulo);
        mDb.execSQL(consulta);
    }

    public void actualiza_stock_articulo_manager(int manager, double stock, int articulo) {

        String consulta = String.format(Locale.US, "UPDATE Articulo_%d SET stock=%f WHERE _id=%d",
                manager, stock, articulo);
        mDb.execSQL(consulta);
    }

    public void actualiza_auto_fabricar_articulo_manager(int manager, double auto_fabricar, int articulo) {

        String consulta = String.format(Locale.US, "UPDATE Articulo_%d SET auto_fabricar=%f WHERE _id=%d",
                manager, auto_fabricar, articulo);
        mDb.execSQL(consulta);
    }

    /**
     * Returns 0 both when the article is missing and when its stored price is 0, so a caller
     * cannot tell the two apart.
     */
    public float consulta_precio_articulo_manager(int manager, int articulo) {
        float valor = 0;
        String consulta = String.format(Locale.US,
                "SELECT precio FROM Articulo_%d WHERE _id=%d", manager, articulo);

        Cursor cursor = mDb.rawQuery(consulta, null);

        if (cursor == null) {
            return 0;
        } else
            cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {
            valor = cursor.getFloat(cursor.getColumnIndexOrThrow("precio"));

            cursor.moveToNext();
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return valor;
    }

    /**
     * Same lookup pattern for stock: a missing row and a stock of 0 both return 0.
     */
    public double consulta_stock_articulo_manager(int manager, int articulo) {
        double valor = 0;
        String consulta = String.format(Locale.US,
                "SELECT stock FROM Articulo_%d WHERE _id=%d", manager, articulo);

        Cursor cursor = mDb.rawQuery(consulta, null);

        if (cursor == null) {
            return 0;
        } else
            cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {
            valor = cursor.getDouble(cursor.getColumnIndexOrThrow("stock"));

            cursor.moveToNext();
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return valor;
    }

    /**
     * Same pattern again: a missing row returns 0, the column's default.
     */
    public double consulta_auto_fabricar_articulo_manager(int manager, int articulo) {
        double valor = 0;
        String consulta = String.format(Locale.US,
                "SELECT auto_fabricar FROM Articulo_%d WHERE _id=%d", manager, articulo);

        Cursor cursor = mDb.rawQuery(consulta, null);

        if (cursor == null) {
            return 0;
        } else
            cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {
            valor = cursor.getDouble(cursor.getColumnIndexOrThrow("auto_fabricar"));

            cursor.moveToNext();
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        return valor;
    }

    public void reinicia_valores_articulos_manager(int id_manager) {
        // No WHERE clause, so every row is touched. Prices for `_id` 0 to 4 become 15, 10, 5, 5
        // and 1, stock becomes 0, and `auto_fabricar` is left unchanged.
        String consulta = String.format(Locale.US,
                "UPDATE Articulo_%d SET precio = CASE WHEN _id = 0 THEN %f WHEN _id = 1 THEN %f WHEN _id = 2 THEN %f" +
                        " WHEN _id = 3 THEN %f WHEN _id = 4 THEN %f END, stock = 0",
                id_manager, 15.0, 10.0, 5.0, 5.0, 1.0);
        mDb.execSQL(consulta);
    }
}
