/*
 * Handles the Manager table: creating it, reading a row into a Manager object, inserting, updating
 * and deleting rows, and turning the set of managed team ids into lists or into SQL condition
 * fragments for other queries. open() must run first because it sets mDb, which every other method
 * uses, and close() clears it again. Single-manager lookups all pass a full SELECT to
 * query_datos_manager. The team-id helpers each run SELECT id_equipo_global FROM Manager and fold
 * the rows in different ways. Statements are formatted under Locale.US, so floats keep a dot as
 * the decimal separator.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterManager {

    private DbHelperiClub mDbHelper;
    /**
     * Assigned in open() and nulled in close(). Calls made outside that window throw a
     * NullPointerException.
     */
    private SQLiteDatabase mDb;
    private Context mContext;

    public DbAdapterManager(Context context){
        this.mContext = context;
    }

    /**
     * Gets the helper instance and its writable database, then returns this so the call can be
     * chained, as in new DbAdapterManager(ctx).open().
     */
    public DbAdapterManager open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();

        return this;
    }

    /**
     * Nulls mDb before closing the helper, so a later query without a new open() fails at once
     * instead of reaching a closed database.
     */
    public void close() {
        mDb = null;
        mDbHelper.close();
    }

    /**
     * The statement has no IF NOT EXISTS, so a second call on a database that already holds
     * Manager makes execSQL throw. _id is declared INTEGER PRIMARY KEY, which makes it SQLite's
     * rowid alias.
     */
    public void crea_tabla_manager() {

        String manager = String.format(Locale.US, "CREATE TABLE Manager (_id INTEGER PRIMARY KEY  NOT NULL, " +
                "nombre CHAR, " +
                "nivel INTEGER, " +
                "id_equipo_global INTEGER, " +
                "semanas_obras INTEGER, " +
                "mi_gasto_obra FLOAT, " +
                "grado_obra INTEGER, " +
                "coste_entrenamiento FLOAT, " +
                "semanas_credito INTEGER, " +
                "coste_credito_semana FLOAT, " +
                "confianza INTEGER DEFAULT (0), " +
                "turno INTEGER DEFAULT (0), " +
                "playerID TEXT)");

        mDb.execSQL(manager);
    }

    /**
     * Runs whatever SELECT it is given and maps each row to a Manager. The do-while overwrites
     * elmanager on every row, so the result is the last row returned, or null when there are none.
     * The statement must yield every column read below, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public Manager query_datos_manager(String data_where) {

        Cursor mCursor;

        Manager elmanager = null;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return null;
        }

        if (mCursor.moveToFirst()) {
            do {
                elmanager = new Manager(
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("_id")),
                        mCursor.getString(mCursor.getColumnIndexOrThrow("nombre")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("nivel")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("id_equipo_global")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("semanas_obras")),
                        mCursor.getFloat(mCursor.getColumnIndexOrThrow("mi_gasto_obra")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("grado_obra")),
                        mCursor.getFloat(mCursor.getColumnIndexOrThrow("coste_entrenamiento")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("semanas_credito")),
                        mCursor.getFloat(mCursor.getColumnIndexOrThrow("coste_credito_semana")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("confianza")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("turno")),
                        mCursor.getString(mCursor.getColumnIndexOrThrow("playerID"))
                );

            } while (mCursor.moveToNext());
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return elmanager;
    }

    public Manager datosManager(int id) {

        String data_where = String.format(Locale.US, "SELECT * FROM Manager WHERE _id=%d", id);

        return query_datos_manager(data_where);

    }

    /**
     * Several managers can share a turn value, for example all of them after pone_turno_0. In that
     * case the last row returned wins.
     */
    public Manager datosManager_turno(int turno) {

        String data_where = String.format(Locale.US, "SELECT * FROM Manager WHERE turno=%d", turno);

        return query_datos_manager(data_where);

    }

    public Manager datosManager_equipo(int id_equipo) {

        String data_where = String.format(Locale.US, "SELECT * FROM Manager WHERE id_equipo_global=%d", id_equipo);

        return query_datos_manager(data_where);

    }

    /**
     * A null playerID becomes the text null through String.valueOf, so it matches only a row that
     * stores that text, not a SQL NULL.
     */
    public Manager datosManager_playerID(String playerID) {

        String columna ="playerID";
        // Single quotes are doubled so the id stays inside the SQL literal
        String data_where = String.format(Locale.US, "SELECT * FROM Manager WHERE %s='%s'", columna,
                String.valueOf(playerID).replace("'", "''"));

        return query_datos_manager(data_where);

    }

    /**
     * Passing null for _id lets SQLite assign the next rowid, so any id_manager in the object is
     * ignored. Each %f writes six decimals with a dot under Locale.US, so 1250.5 becomes
     * 1250.500000.
     */
    public void guardaManager(Manager elmanager) {

        String data = String.format(Locale.US, "INSERT INTO Manager (_id, " +
                "nombre, " +
                "nivel, " +
                "id_equipo_global, " +
                "semanas_obras, " +
                "mi_gasto_obra, " +
                "grado_obra, " +
                "coste_entrenamiento, " +
                "semanas_credito, " +
                "coste_credito_semana, " +
                "confianza, " +
                "turno, " +
                "playerID) " +
                "VALUES (null, '%s', %d, " +
                "%d, %d, %f, %d, %f, %d, %f, %d, %d, '%s')",
                String.valueOf(elmanager.nombre).replace("'", "''"), elmanager.nivel, elmanager.id_equipo_global,
                elmanager.semanas_obras, elmanager.mi_gasto_obra, elmanager.grado_obra, elmanager.coste_entrenamiento,
                elmanager.semanas_credito, elmanager.coste_credito_semana, elmanager.confianza, elmanager.turno,
                String.valueOf(elmanager.playerID).replace("'", "''"));

        mDb.execSQL(data);

    }

    /**
     * Rewrites every column except nombre in the row whose _id equals manager.id_manager. If no
     * row matches, nothing changes and no error is raised.
     */
    public void actualizaManager(Manager manager) {

        String manager_data = String.format(Locale.US, "UPDATE Manager " +
                "SET nivel=%d, " +
                "id_equipo_global=%d, " +
                "semanas_obras=%d, " +
                "mi_gasto_obra=%f, " +
                "grado_obra=%d, " +
                "coste_entrenamiento=%f, " +
                "semanas_credito=%d, " +
                "coste_credito_semana=%f, " +
                "confianza=%d, " +
                "turno=%d, " +
                "playerID='%s' " +
                "WHERE _id=%d", manager.nivel, manager.id_equipo_global, manager.semanas_obras,
                manager.mi_gasto_obra, manager.grado_obra, manager.coste_entrenamiento, manager.semanas_credito, manager.coste_credito_semana, manager.confianza, manager.turno,
                String.valueOf(manager.playerID).replace("'", "''"),
                manager.id_manager);

        mDb.execSQL(manager_data);

    }

    /**
     * Count(*) returns exactly one row, so the loop reads retval once. The method returns 0 for an
     * empty table and also when rawQuery gives back null.
     */
    public int num_managers() {

        Cursor mCursor;
        int num = 0;

        String data_where = String.format(Locale.US, "SELECT Count(*) AS retval FROM Manager");

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return 0;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            num = mCursor.getInt(mCursor.getColumnIndexOrThrow("retval"));

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return num;
    }

    /**
     * Resets the turn of every manager in one statement. actualizaManager_turno then sets the turn
     * of one manager by _id.
     */
    public void pone_turno_0() {

        String historial_data = String.format(Locale.US, "UPDATE Manager SET turno=0");

        mDb.execSQL(historial_data);

    }

    public void actualizaManager_turno(int turno, int id) {

        String historial_data = String.format(Locale.US, "UPDATE Manager SET turno=%d WHERE _id=%d", turno, id);

        mDb.execSQL(historial_data);

    }

    /**
     * Returns the _id of the manager running team id_equipo, or the last such row if several
     * match. It returns -1 when no manager runs the team and 0 when rawQuery gives back null.
     */
    public int busca_equipo_de_manager(int id_equipo) {

        Cursor mCursor;
        int id = -1;

        String columna_buscada = "_id";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager WHERE id_equipo_global=%d", columna_buscada, id_equipo);

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return 0;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return id;
    }

    /**
     * Lists the team id of every manager in row order, with one entry per manager, so duplicates
     * are kept. lista_equipos_usuarios_array returns the same list.
     */
    public List<Integer> lista_equipos_usuarios_nsnumber() {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        List<Integer> list = new ArrayList<Integer>();

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return list;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            list.add(id);

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return list;
    }

    /**
     * Builds a condition that excludes every managed team by _id, so team ids 3 and 7 give _id!=3
     * AND _id!=7. With no managers it returns an empty string, which the caller has to handle
     * before joining it into a WHERE clause.
     */
    public String lista_equipos_usuarios_excluidos() {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        String lista = new String();
        String separador_AND = " AND ";
        String separador = "!=";
        int id;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return lista;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            // The first id starts the string with no separator, and each later one is prefixed
            // with AND.
            if (lista.length() != 0) {

                lista = String.format(Locale.US, "%s"+separador_AND+"_id"+separador+"%d", lista, id);

            }
            else {

                lista = String.format(Locale.US, "_id"+separador+"%d", id);

            }

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return lista;
    }

    /**
     * Builds the same kind of condition on Jugadores.id_equipo but leaves out id_salvo. Teams 3, 5
     * and 7 with id_salvo 5 give Jugadores.id_equipo!=3 AND Jugadores.id_equipo!=7. If id_salvo is
     * the only managed team, the result is empty.
     */
    public String lista_equipos_usuarios_excluidos_para_jugadores_salvo(int id_salvo) {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        String lista = new String();
        String separador_AND = " AND ";
        String separador = "!=";
        int id;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return lista;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            // The emptiness check sits inside this test, so a skipped first row does not leave a
            // leading AND.
            if (id != id_salvo) {

            if (lista.length() != 0) {

                lista = String.format(Locale.US, "%s"+separador_AND+"Jugadores.id_equipo"+separador+"%d", lista, id);

            }
            else {

                lista = String.format(Locale.US, "Jugadores.id_equipo"+separador+"%d", id);

            }

            }

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return lista;
    }

    /**
     * Excludes every managed team on Jugadores.id_equipo, so 3 and 7 give Jugadores.id_equipo!=3
     * AND Jugadores.id_equipo!=7. Because the column is qualified with the table name, the
     * fragment only fits a query that has Jugadores in its FROM clause. It is empty when there are
     * no managers.
     */
    public String lista_equipos_usuarios_excluidos_para_jugadores() {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        String lista = new String();
        String separador_AND = " AND ";
        String separador = "!=";
        int id;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return lista;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            if (lista.length() != 0) {

                lista = String.format(Locale.US, "%s"+separador_AND+"Jugadores.id_equipo"+separador+"%d", lista, id);

            }
            else {

                lista = String.format(Locale.US, "Jugadores.id_equipo"+separador+"%d", id);

            }

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return lista;
    }

    /**
     * Builds the same kind of fragment on Oferta.equipo_oferta, using concat instead of
     * String.format. Team ids 3 and 7 give Oferta.equipo_oferta!=3 AND Oferta.equipo_oferta!=7.
     */
    public String lista_equipos_usuarios_excluidos_en_oferta_equipo_oferta() {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        String lista = new String();
        String separador_AND = " AND ";
        String separador = "!=";
        int id;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return lista;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            if (lista.length() != 0) {

                // concat returns a new string rather than changing lista, so each result has to be
                // assigned back.
                lista = lista.concat(separador_AND);
                lista = lista.concat("Oferta.equipo_oferta");
                lista = lista.concat(separador);
                lista = lista.concat(String.format(Locale.US, "%d", id));

            }
            else {

                lista = lista.concat("Oferta.equipo_oferta");
                lista = lista.concat(separador);
                lista = lista.concat(String.format(Locale.US, "%d", id));

            }

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return lista;
    }

    /**
     * Runs the same query and gives the same result as lista_equipos_usuarios_nsnumber.
     */
    public List<Integer> lista_equipos_usuarios_array() {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        List<Integer> resultado = new ArrayList<Integer>();
        int id;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return resultado;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            id = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            resultado.add(id);

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return resultado;
    }

    /**
     * Returns the team of manager idmanager, or 0 when no such manager exists. Callers cannot tell
     * that case apart from a stored team id of 0.
     */
    public int consulta_idequipo_de_manager(int idmanager) {

        Cursor mCursor;

        String columna_buscada = "id_equipo_global";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager WHERE _id=%d", columna_buscada, idmanager);

        int resultado = 0;

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return resultado;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            resultado = mCursor.getInt(mCursor.getColumnIndexOrThrow(columna_buscada));

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return resultado;
    }

    /**
     * Collects the playerID of every manager in row order. A NULL column comes back as a null
     * element, because getString returns null for SQL NULL.
     */
    public List<String> lista_playerID_todos_manager() {

        Cursor mCursor;

        String columna_buscada = "playerID";
        String data_where = String.format(Locale.US, "SELECT %s FROM Manager", columna_buscada);

        List<String> list = new ArrayList<String>();

        mCursor =
                mDb.rawQuery(data_where, null);

        if (mCursor == null) {
            return list;
        }

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            String playerID = mCursor.getString(mCursor.getColumnIndexOrThrow(columna_buscada));

            list.add(playerID);

            mCursor.moveToNext();
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return list;
    }

    /**
     * Removes the row with that _id. An unknown id deletes nothing and raises no error.
     */
    public void deleteManager(int id) {

        String sql = String.format(Locale.US, "DELETE FROM Manager WHERE _id=%d", id);

        mDb.execSQL(sql);

    }

}
