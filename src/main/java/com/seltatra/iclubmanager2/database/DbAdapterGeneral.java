/*
 * Reads and writes the General row, keyed by _id, that holds game-wide state: turn and round
 * counters, competition names, flags, trophy counts, sound settings and a version number. open()
 * must run first, because the data methods use the writable database it stores in mDb. Reads go
 * through query_datos_general, which maps every column onto the General constructor. The INSERT
 * and UPDATE build their SQL in two stages: numbers are formatted into the text with
 * String.format, and the nine competition names are bound as ? parameters by execSQL.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.General;

import java.util.Locale;

public class DbAdapterGeneral{
    private Context mContext;
    //referencias a la base de datos:
    private SQLiteDatabase mDb;
    /**
     * Helper obtained in open(); close() closes it, so close() requires open() to have run.
     */
    private DbHelperiClub mDbHelper;

    /**
     * Only stores the context; the database is opened later by open().
     */
    public DbAdapterGeneral(Context context) {
        mContext = context;
    }
    public DbAdapterGeneral open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        // el helper nos suministra la DB de escritura:
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
    /**
     * Needs a prior open(), since mDbHelper is set only there; afterwards mDb is null and any
     * query throws NullPointerException.
     */
    public void close() {
        mDb = null;
        mDbHelper.close();
    }



//---------------   Métodos para la tabla General  ---------------------

    // Ejecuta la consulta y devuelve la última fila leída como General, o null si no hay filas.
    public General query_datos_general(String sql){

        Cursor cursor;
        General pieza_datos;
        pieza_datos = null;

        // The caller's SQL runs as is; it must return every column read below, otherwise
        // getColumnIndexOrThrow throws IllegalArgumentException.
        cursor = mDb.rawQuery(sql,null);

        if(cursor==null){
            return null;
        }

        if (cursor.moveToFirst()){
            // Si el resultado está vacío, moveToFirst() devuelve false y no se lee nada.
            do{

                // Each row builds a new General that replaces the previous one, which is why only
                // the last row survives.
                pieza_datos = new General(
                        cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("turno")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("turno_copa")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("num_usuarios_copa")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("indice_jornada")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("indice_temporada")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("jugando_competicion")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("fase_copa")),
                        cursor.getString(cursor.getColumnIndexOrThrow("liga_1")),
                        cursor.getString(cursor.getColumnIndexOrThrow("liga_2")),
                        cursor.getString(cursor.getColumnIndexOrThrow("liga_3")),
                        cursor.getString(cursor.getColumnIndexOrThrow("liga_4")),
                        cursor.getString(cursor.getColumnIndexOrThrow("copa_1")),
                        cursor.getString(cursor.getColumnIndexOrThrow("copa_2")),
                        cursor.getString(cursor.getColumnIndexOrThrow("copa_3")),
                        cursor.getString(cursor.getColumnIndexOrThrow("copa_4")),
                        cursor.getString(cursor.getColumnIndexOrThrow("champions")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("moneda")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bandera_1")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bandera_2")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bandera_3")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bandera_4")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_1")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_2")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_3")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_4")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_copa_1")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_copa_2")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_copa_3")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_copa_4")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_champions")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_divinferior_1")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_divinferior_2")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_divinferior_3")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("trofeo_liga_divinferior_4")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("modo_jugar")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("sonido_efectos")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("sonido_musica")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("sonido_partido")),
                        cursor.getFloat(cursor.getColumnIndexOrThrow("version"))
                );
            } while(cursor.moveToNext());
        }
        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }

        return pieza_datos;
    }

    public General datosGeneral(){
        // Para conseguir los datos de la fila única de General.
        String sql;
        General general;

        general = null;

        // The format has no specifiers; the fixed _id=1 selects the row, and null comes back when
        // no such row exists.
        sql = String.format(Locale.US,
                "SELECT * FROM General "
                        + "WHERE _id=1");

        general = query_datos_general(sql);

        return general;
    }

    /**
     * Inserts a complete General row whose _id is taken from general.id_general. The name strings
     * are bound in the order liga_1 to liga_4, copa_1 to copa_4, then champions, which must match
     * the order of their ? marks in VALUES.
     */
    public void guardaGeneral_nuevo(General general){
        String sql;
        // The nine ? marks pass through String.format untouched, because only % starts a
        // specifier, so they remain for execSQL to bind. The numeric arguments follow the column
        // order with the names skipped: id_general to fase_copa fill the first eight %d, and
        // moneda onward fill the rest. Adding a column therefore means changing the column list,
        // VALUES and this argument list together. With Locale.US, a version of 1.5f is written as
        // 1.500000.
        sql = String.format(Locale.US,
                "INSERT INTO General (_id, turno, turno_copa, num_usuarios_copa, indice_jornada, indice_temporada, " +
                        "jugando_competicion, fase_copa, " +
                        "liga_1, liga_2, liga_3, liga_4, copa_1, copa_2, copa_3, copa_4, champions, " +
                        "moneda, bandera_1, bandera_2, bandera_3, bandera_4, " +
                        "trofeo_liga_1, trofeo_liga_2, trofeo_liga_3, trofeo_liga_4, " +
                        "trofeo_copa_1, trofeo_copa_2, trofeo_copa_3, trofeo_copa_4, trofeo_champions, " +
                        "trofeo_liga_divinferior_1, trofeo_liga_divinferior_2, trofeo_liga_divinferior_3, trofeo_liga_divinferior_4, " +
                        "modo_jugar, sonido_efectos, sonido_musica, sonido_partido, " +
                        "version) "
                        + "VALUES (%d, %d, %d, %d, %d, %d, %d, %d, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                        "%d, %d, %d, %d, %d, " +
                        "%d, %d, %d, %d, %d, %d, %d, %d, %d, " +
                        "%d, %d, %d, %d, " +
                        "%d, %d, %d, %d, " +
                        "%f)",
                general.id_general,
                general.turno,
                general.turno_copa,
                general.num_usuarios_copa,
                general.indice_jornada,
                general.indice_temporada,
                general.jugando_competicion,
                general.fase_copa,
                general.moneda,
                general.bandera_1,
                general.bandera_2,
                general.bandera_3,
                general.bandera_4,
                general.trofeo_liga_1,
                general.trofeo_liga_2,
                general.trofeo_liga_3,
                general.trofeo_liga_4,
                general.trofeo_copa_1,
                general.trofeo_copa_2,
                general.trofeo_copa_3,
                general.trofeo_copa_4,
                general.trofeo_champions,
                general.trofeo_liga_divinferior_1,
                general.trofeo_liga_divinferior_2,
                general.trofeo_liga_divinferior_3,
                general.trofeo_liga_divinferior_4,
                general.modo_jugar,
                general.sonido_efectos,
                general.sonido_musica,
                general.sonido_partido,
                general.version);
        // Con esto ejecuta el INSERT; los nombres de ligas y copas van como parámetros.
        mDb.execSQL(sql, new Object[]{
                String.valueOf(general.liga_1),
                String.valueOf(general.liga_2),
                String.valueOf(general.liga_3),
                String.valueOf(general.liga_4),
                String.valueOf(general.copa_1),
                String.valueOf(general.copa_2),
                String.valueOf(general.copa_3),
                String.valueOf(general.copa_4),
                String.valueOf(general.champions)});
    }

    /**
     * Overwrites every column except _id on the row whose _id equals general.id_general; if no row
     * matches, nothing changes and no error is raised.
     */
    public void actualizaGeneral(General general){
        String sql;
        // id_general is the last format argument because it fills the %d in WHERE, after version's
        // %f. The nine ? marks in SET are bound in order from liga_1 to champions by the bindArgs
        // array passed to execSQL.
        sql = String.format(Locale.US,
                "UPDATE General " +
                        "SET turno=%d, turno_copa=%d, num_usuarios_copa=%d," +
                        " indice_jornada=%d, indice_temporada=%d, jugando_competicion=%d, fase_copa=%d," +
                        " liga_1=?, liga_2=?, liga_3=?, liga_4=?," +
                        " copa_1=?, copa_2=?, copa_3=?, copa_4=?, champions=?," +
                        " moneda=%d, bandera_1=%d, bandera_2=%d, bandera_3=%d, bandera_4=%d," +
                        " trofeo_liga_1=%d, trofeo_liga_2=%d, trofeo_liga_3=%d, trofeo_liga_4=%d," +
                        " trofeo_copa_1=%d, trofeo_copa_2=%d, trofeo_copa_3=%d, trofeo_copa_4=%d, trofeo_champions=%d," +
                        " trofeo_liga_divinferior_1=%d, trofeo_liga_divinferior_2=%d, trofeo_liga_divinferior_3=%d, trofeo_liga_divinferior_4=%d," +
                        " modo_jugar=%d, sonido_efectos=%d, sonido_musica=%d, sonido_partido=%d," +
                        " version=%f WHERE _id=%d",
                general.turno,
                general.turno_copa,
                general.num_usuarios_copa,
                general.indice_jornada,
                general.indice_temporada,
                general.jugando_competicion,
                general.fase_copa,
                general.moneda,
                general.bandera_1,
                general.bandera_2,
                general.bandera_3,
                general.bandera_4,
                general.trofeo_liga_1,
                general.trofeo_liga_2,
                general.trofeo_liga_3,
                general.trofeo_liga_4,
                general.trofeo_copa_1,
                general.trofeo_copa_2,
                general.trofeo_copa_3,
                general.trofeo_copa_4,
                general.trofeo_champions,
                general.trofeo_liga_divinferior_1,
                general.trofeo_liga_divinferior_2,
                general.trofeo_liga_divinferior_3,
                general.trofeo_liga_divinferior_4,
                general.modo_jugar,
                general.sonido_efectos,
                general.sonido_musica,
                general.sonido_partido,
                general.version,
                general.id_general);
        // Con esto ejecuta el UPDATE; los nombres de ligas y copas van como parámetros.
        mDb.execSQL(sql, new Object[]{
                String.valueOf(general.liga_1),
                String.valueOf(general.liga_2),
                String.valueOf(general.liga_3),
                String.valueOf(general.liga_4),
                String.valueOf(general.copa_1),
                String.valueOf(general.copa_2),
                String.valueOf(general.copa_3),
                String.valueOf(general.copa_4),
                String.valueOf(general.champions)});
    }

}
