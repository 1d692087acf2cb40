/*
 * Keeps game statistics in SQLite tables: the league position of each team per round and per
 * season, item sales per manager per round, and attendance per manager per round. open() must run
 * before any other method, because every query goes through the writable database it stores in
 * mDb; close() clears that field again. Each table has a create method that uses IF NOT EXISTS, an
 * index method, a reader that turns every cursor row into a DTO list, and writers. The two
 * position writers build a full ranking from lista_equipos_por_puntos and insert it in one
 * transaction.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Estadistica_Articulo;
import com.seltatra.iclubmanager2.dto.Estadistica_Asistencia;
import com.seltatra.iclubmanager2.dto.Estadistica_Posicion;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbAdapterEstadisticas {

    /**
     * Writable database, set by open() and cleared by close(); any query made while it is null
     * throws NullPointerException.
     */
    private SQLiteDatabase mDb;
    private Context mContext;
    private DbHelperiClub mDbHelper;

    /**
     * Only stores the context; nothing touches the database until open() is called.
     */
    public DbAdapterEstadisticas(Context context) {
        mContext = context;
    }
    public DbAdapterEstadisticas open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        // el helper nos suministra la DB de escritura:
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
    /**
     * Needs a prior open(), since mDbHelper is only assigned there; calling close() first throws
     * NullPointerException.
     */
    public void close() {
        mDb = null;
        mDbHelper.close();
    }

//----------------- Métodos para la tabla posiciones por jornada. -------------------

    // Método que crea la tabla de estadísticas de posición por jornada.
    public void crea_tabla_estadisticas_clasificacion_por_jornada(){
        String sql;

        // The composite key (id_equipo, jornada) allows one position per team per round, so a
        // second insert for the same pair fails.
        sql = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS E_clasificacion_jornada (id_equipo INTEGER, jornada INTEGER, posicion INTEGER, PRIMARY KEY (id_equipo, jornada))");

        mDb.execSQL(sql);

    }
    // Método que crea la tabla de estadísticas de posición por temporada.
    public void crea_tabla_estadisticas_clasificacion_por_temporada(){
        String sql;

        // The key (id_equipo, temporada) allows one row per team per season; division is stored
        // alongside so seasons can be counted per division.
        sql = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS E_clasificacion_temporada (id_equipo INTEGER, temporada INTEGER, division INTEGER, posicion INTEGER, PRIMARY KEY (id_equipo, temporada))");

        mDb.execSQL(sql);

    }
    // Método que crea los índices para la tabla de posiciones por jornada.
    public void crea_indices_tabla_posicion_por_jornada(){
        String sql;

        // Unlike the table creation, this has no IF NOT EXISTS, so a second call on the same
        // database throws SQLException because the index already exists.
        sql = String.format(Locale.US, "CREATE INDEX indice_posiciones_por_jornada ON E_clasificacion_jornada (id_equipo, jornada)");

        mDb.execSQL(sql);

    }
    // Método que crea los índices para la tabla de posiciones por temporada.
    public void crea_indices_tabla_posicion_por_temporada(){
        String sql;

        // Same rule as the round index: only the first call per database succeeds.
        sql = String.format(Locale.US, "CREATE INDEX indice_posiciones_por_temporada ON E_clasificacion_temporada (id_equipo, temporada)");

        mDb.execSQL(sql);

    }

    // Este método devuelve los datos entrantes para un equipo en todas las jornadas.
    public List<Estadistica_Posicion> datos_posicion_equipo_por_jornada(int id_equipo){
        String sql;
        Cursor cursor;
        List<Estadistica_Posicion> lista;

        // There is no ORDER BY, so rows come back in whatever order SQLite returns them, not
        // necessarily sorted by round.
        sql = String.format(Locale.US, "SELECT * FROM E_clasificacion_jornada WHERE id_equipo=%d", id_equipo);

        cursor = mDb.rawQuery(sql, null);

        if(cursor==null){
            return null;
        }

        lista = new ArrayList<>();

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list, not null, is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            // The round table has no season or division columns, so those two fields are filled
            // with 0; only id_equipo, jornada and posicion carry data.
            lista.add(new Estadistica_Posicion(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_equipo")),
                    0,
                    0,
                    cursor.getInt(cursor.getColumnIndexOrThrow("jornada")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("posicion"))

            ));
            cursor.moveToNext();
        }

        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }

        return lista;
    }


    // Este método devuelve los datos entrantes para un equipo en todas las temporadas.
    public List<Estadistica_Posicion> datos_posicion_equipo_por_temporada(int id_equipo){
        String sql;
        Cursor cursor;
        List<Estadistica_Posicion> lista;

        sql = String.format(Locale.US, "SELECT * FROM E_clasificacion_temporada WHERE id_equipo=%d", id_equipo);

        cursor = mDb.rawQuery(sql, null);

        if(cursor==null){
            return null;
        }

        lista = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            // Mirror of the round reader: here jornada is the field left at 0, while temporada and
            // division come from the row.
            lista.add(new Estadistica_Posicion(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_equipo")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("temporada")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("division")),
                    0,
                    cursor.getInt(cursor.getColumnIndexOrThrow("posicion"))

            ));
            cursor.moveToNext();
        }

        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }

        return lista;
    }

    // Este método devuelve cuántas temporadas ha estado un equipo en una división.
    public int num_temporadas_en_division(int division, int id_equipo){
        String sql;
        Cursor cursor;
        int num_temporadas;

        num_temporadas=0;

        // COUNT(*) always yields exactly one row, so the loop below reads that single value, and a
        // team never in the division gives 0. For example, rows for seasons 1 and 3 in division 2
        // make num_temporadas_en_division(2, id) return 2.
        sql = String.format(Locale.US, "SELECT COUNT(*) AS num FROM E_clasificacion_temporada WHERE id_equipo=%d AND division=%d", id_equipo, division);

        cursor = mDb.rawQuery(sql, null);

        if(cursor==null){
            return 0;
        }


        if (cursor.moveToFirst()){
            do{
                num_temporadas = cursor.getInt(cursor.getColumnIndexOrThrow("num"));
            } while(cursor.moveToNext());
        }

        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }

        return num_temporadas;
    }



    // Método que inserta la lista de posiciones completa: cada equipo debe estar y debe estar apuntada la posición.
    // Todas las inserciones se hacen en una sola transacción.
    public void inserta_lista_posiciones_por_jornada(Context context, int jornada){

        List<Estadistica_Posicion> lista_posiciones;
        List<Equipo> lista_equipos;

        lista_posiciones = new ArrayList<>();

        Equipo equipo;

        // Visits 20 groups, with i from 1 to 4 and j from 1 to 5, passing them as (j, i) to
        // lista_equipos_por_puntos; positions restart at 1 in each group.
        for (int i = 1; i<=4; i++){
            for (int j = 1; j<=5; j++){

                lista_equipos = new ArrayList<>();

                lista_equipos = GlobalMethods.getInstance(context).equipoDB.lista_equipos_por_puntos(j, i);

                int k = 0;
                while (k<lista_equipos.size()){

                    equipo=lista_equipos.get(k);

                    // k is incremented before the add, so positions are 1-based: a list of three
                    // teams becomes positions 1, 2 and 3 in list order.
                    k++;

                    lista_posiciones.add(new Estadistica_Posicion(equipo.id_eq_global, 0, 0, jornada, k));

                }

            }
        }


        // Una vez lista la lista a insertar, el código para insertarla...
        try{

            String sql;

            // All inserts share one transaction. If any execSQL throws SQLException,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row, so no
            // partial ranking is kept. Running this twice for the same jornada hits the primary
            // key and so writes nothing the second time.
            mDb.beginTransactionNonExclusive();

            for (Estadistica_Posicion sposicion : lista_posiciones){

                sql = String.format(Locale.US, "INSERT INTO E_clasificacion_jornada(id_equipo, jornada, posicion) VALUES (%d, %d, %d)",
                        sposicion.id_equipo, sposicion.jornada, sposicion.posicion);

                mDb.execSQL(sql);

            }

            mDb.setTransactionSuccessful();
        }catch(SQLException e){

        }finally{
            // Sits in finally so the transaction is ended on both paths; it commits only when
            // setTransactionSuccessful was reached.
            mDb.endTransaction();

        }

    }


    // Método que inserta la lista de posiciones completa: cada equipo debe estar y debe estar apuntada la posición.
    // Todas las inserciones se hacen en una sola transacción.
    public void inserta_lista_posiciones_por_temporada(int temporada, DbAdapterEquipo myDbHelper_eq){

        List<Estadistica_Posicion> lista_posiciones;
        List<Equipo> lista_equipos;

        lista_posiciones = new ArrayList<>();

        Equipo equipo;

        for (int i = 1; i<=4; i++){
            for (int j = 1; j<=5; j++){

                lista_equipos = new ArrayList<>();

                // Same grouping as the round version, but the teams come from the adapter passed
                // in rather than from GlobalMethods, and each row also records the team's
                // division.
                lista_equipos = myDbHelper_eq.lista_equipos_por_puntos(j, i);

                int k = 0;
                while (k<lista_equipos.size()){

                    equipo=lista_equipos.get(k);

                    k++;

                    lista_posiciones.add(new Estadistica_Posicion(
                            equipo.id_eq_global,
                            temporada,
                            equipo.division,
                            0,
                            k));

                }

            }
        }


        // Una vez lista la lista a insertar, el código para insertarla...
        try{

            String sql;

            // One transaction as in the round version; repeating a season hits the (id_equipo,
            // temporada) key and rolls the whole batch back.
            mDb.beginTransactionNonExclusive();

            for (Estadistica_Posicion sposicion : lista_posiciones){

                sql = String.format(Locale.US, "INSERT INTO E_clasificacion_temporada(id_equipo, temporada, division, posicion) VALUES (%d, %d, %d, %d)",
                        sposicion.id_equipo, sposicion.temporada, sposicion.division, sposicion.posicion);

                mDb.execSQL(sql);

            }

            mDb.setTransactionSuccessful();
        }catch(SQLException e){

        }finally{
            mDb.endTransaction();

        }

    }


    public void elimina_datos_posiciones_por_jornada(){
        String sql;

        // Removes the rows of every team and round; the table and its index remain.
        sql = String.format(Locale.US, "DELETE FROM E_clasificacion_jornada");

        mDb.execSQL(sql);
    }


//----------------- Métodos para la tabla de estadística de artículos. -------------------
    public void crea_tabla_estadisticas_articulos_por_jornada(){
        String sql;

        // precio and ingresos are FLOAT while stock and unidades_vendidas are DOUBLE; the key
        // includes indice, which the insert method below always writes as null.
        sql = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS E_articulos_jornada (id_manager INTEGER, id_articulo INTEGER, precio FLOAT, stock DOUBLE, unidades_vendidas DOUBLE, ingresos FLOAT, jornada INTEGER, indice INTEGER, PRIMARY KEY (id_manager, id_articulo, indice))");

        mDb.execSQL(sql);
    }

    public void crea_indices_tabla_articulos_por_jornada(){
        String sql;

        // Like the other index methods this lacks IF NOT EXISTS, so only the first call per
        // database succeeds.
        sql = String.format(Locale.US, "CREATE INDEX indice_articulos_por_jornada ON E_articulos_jornada (id_manager, id_articulo, indice)");

        mDb.execSQL(sql);

    }

    public List<Estadistica_Articulo> datos_articulo_manager_por_jornada(int id_manager, int tipo_articulo){
        String sql;
        Cursor cursor;
        List<Estadistica_Articulo> lista;

        // tipo_articulo is matched against the id_articulo column.
        sql = String.format(Locale.US, "SELECT * FROM E_articulos_jornada WHERE id_manager=%d AND id_articulo=%d", id_manager, tipo_articulo);

        cursor = mDb.rawQuery(sql, null);

        if(cursor==null){
            return null;
        }

        lista = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            // Rows written by this class hold null in indice, which getInt reads back as 0; a
            // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
            lista.add(new Estadistica_Articulo(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_manager")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_articulo")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("precio")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("stock")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("unidades_vendidas")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("ingresos")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("jornada")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("indice"))
            ));
            cursor.moveToNext();
        }

        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }

        return lista;
    }


    public void inserta_estadistica_articulo_jornada(Estadistica_Articulo estadistica_articulo){
        String sql;

        // Locale.US makes %f print a dot as the decimal separator, which the SQL text needs; in a
        // Spanish locale 12.5 would become "12,500000" and add an extra value to the VALUES list.
        // %f also rounds to six decimals, so 12.5 is written as 12.500000.
        sql = String.format(Locale.US, "INSERT INTO E_articulos_jornada (id_manager, id_articulo, precio, stock, unidades_vendidas, ingresos, jornada, indice)" +
                " VALUES (%d, %d, %f, %f, %f, %f, %d, null)",
                estadistica_articulo.id_manager,
                estadistica_articulo.id_articulo,
                estadistica_articulo.precio,
                estadistica_articulo.stock,
                estadistica_articulo.unidades_vendidas,
                estadistica_articulo.ingresos,
                estadistica_articulo.jornada);

        mDb.execSQL(sql);

    }

    public void elimina_datos_articulos_por_jornada(){
        String sql;

        // Clears the item statistics of all managers at once.
        sql = String.format(Locale.US, "DELETE FROM E_articulos_jornada");

        mDb.execSQL(sql);
    }


//----------------- Métodos para la tabla de estadística de asistencia. -------------------
    public void crea_tabla_estadisticas_asistencia_por_jornada(){
        String sql;

        // Attendance per manager per round; as with items, the insert method below fills indice
        // with null.
        sql = String.format(Locale.US, "CREATE TABLE IF NOT EXISTS E_asistencia_jornada (id_manager INTEGER, precio FLOAT, aforo DOUBLE, asistencia DOUBLE, ingresos FLOAT, jornada INTEGER, indice INTEGER, PRIMARY KEY (id_manager, indice))");

        mDb.execSQL(sql);


    }

    public void crea_indices_tabla_asistencia_por_jornada(){
        String sql;

        // No IF NOT EXISTS here either, so a second call fails.
        sql = String.format(Locale.US, "CREATE INDEX indice_asistencia_por_jornada ON E_asistencia_jornada (id_manager, indice)");

        mDb.execSQL(sql);

    }

    public List<Estadistica_Asistencia> datos_asistencia_manager_por_jornada(int id_manager){
        String sql;
        Cursor cursor;
        List<Estadistica_Asistencia> lista;

        sql = String.format(Locale.US, "SELECT * FROM E_asistencia_jornada WHERE id_manager=%d", id_manager);

        cursor = mDb.rawQuery(sql, null);

        if(cursor==null){
            return null;
        }

        lista = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            // Each column is read by name and passed positionally, so this argument order has to
            // match the Estadistica_Asistencia constructor.
            lista.add(new Estadistica_Asistencia(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id_manager")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("precio")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("aforo")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("asistencia")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("ingresos")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("jornada")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("indice"))
            ));
            cursor.moveToNext();
        }

        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }

        return lista;
    }


    public void inserta_estadistica_asistencia_jornada(Estadistica_Asistencia estadistica_asistencia){
        String sql;

        // As with items, Locale.US keeps the dot in the four %f values, and indice is left null.
        sql = String.format(Locale.US, "INSERT INTO E_asistencia_jornada (id_manager, precio, aforo, asistencia, ingresos, jornada, indice)" +
                        " VALUES (%d, %f, %f, %f, %f, %d, null)",
                estadistica_asistencia.id_manager,
                estadistica_asistencia.precio,
                estadistica_asistencia.aforo,
                estadistica_asistencia.asistencia,
                estadistica_asistencia.ingresos,
                estadistica_asistencia.jornada);

        mDb.execSQL(sql);

    }

    public void elimina_datos_asistencia_por_jornada(){
        String sql;

        // Removes the attendance rows of every manager.
        sql = String.format(Locale.US, "DELETE FROM E_asistencia_jornada");

        mDb.execSQL(sql);
    }

}
