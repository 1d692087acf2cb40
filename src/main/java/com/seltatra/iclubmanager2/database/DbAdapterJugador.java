/*
 * Reads and writes player rows of the Jugadores table through one writable SQLite handle obtained
 * in open(), building every statement as a formatted SQL string with Locale.US. Row queries all
 * funnel into a few cursor readers (query_jugadores_varios, query_jugadores_un_jugador,
 * query_lista_goleadores and the two injury/sanction readers), which map column names onto Jugador
 * or Goleador objects and close the cursor before returning. Batch writers run one statement per
 * player inside a non-exclusive transaction, so a whole list is committed or rolled back together.
 * Season routines such as actualiza_media_por_edad, mejora_jugadores_entrenando and crea_juveniles
 * load players, change them in memory and hand them back to those batch writers. Many queries
 * splice in a condition string from GlobalMethods' managerDB to leave out teams run by users, and
 * open() must be called before any other method.
 */
package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Goleador;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.helper.NameGenerator;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

// Gestor BD Jugador
public class DbAdapterJugador {
    /**
     * Helper obtained in open(); kept only so close() can release it.
     */
    private DbHelperiClub mDbHelper;
    /**
     * Handle used directly by every query and update; it is null before open() and after close(),
     * so no other method may run outside that window.
     */
    private SQLiteDatabase mDb;
    private Context mContext;

    private static final String LOG_TAG = DbAdapterJugador.class.getSimpleName();

    /**
     * Only stores the context; no database is touched until open() is called.
     */
    public DbAdapterJugador(Context c){
        mContext = c;
    }

    /**
     * Returns this so a caller can chain construction and open in one expression;
     * getWritableDatabase may throw SQLException, which is passed on to the caller.
     */
    public DbAdapterJugador open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * mDb is cleared before the helper is closed, so any later call needs a fresh open() first.
     */
    public void close() {
        mDb = null;
        mDbHelper.close();
    }

    // Escapa comillas simples para literales de texto SQL
    private static String escapa(String texto) {
        // Doubles every single quote so a value can sit inside '...' in the SQL text, e.g. it's
        // becomes it''s; a null value stays null and String.format then prints it as the word null
        // between the quotes.
        return texto == null ? null : texto.replace("'", "''");
    }

    /**
     * Creates seven indexes shaped after the filters used below, e.g. (id_equipo, posicion,
     * media_efectiva) serves the per-position lookups ordered by media_efectiva; there is no IF
     * NOT EXISTS, so a second call on the same database throws SQLException and this must run once
     * per database.
     */
    public void crea_indices() {
        String indice;

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_0 ON Jugadores (id_equipo)");
        mDb.execSQL(indice);

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_1 ON Jugadores (id_equipo, id_alineacion, posicion)");
        mDb.execSQL(indice);

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_2 ON Jugadores (id_equipo, en_venta)");
        mDb.execSQL(indice);

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_3 ON Jugadores (_id, posicion)");
        mDb.execSQL(indice);

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_4 ON Jugadores (goles)");
        mDb.execSQL(indice);

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_5 ON Jugadores (id_alineacion)");
        mDb.execSQL(indice);

        indice = String.format(Locale.US, "CREATE INDEX indice_jugadores_6 ON Jugadores (id_equipo, posicion, media_efectiva)");
        mDb.execSQL(indice);

    }

    // Query JUGADORES VARIOS
    public List<Jugador> query_jugadores_varios(String query) {
        // The query must return every Jugador column under its bare name (SELECT * or
        // Jugadores.*), because getColumnIndexOrThrow throws IllegalArgumentException for any name
        // it cannot find.
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return null;
        List<Jugador> lista_jugadores = new ArrayList<>();

        // recorre cursor
        c.moveToFirst();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list, not null, is returned.
        while (c.isAfterLast()==false) {
            // Arguments follow the positional order of the full Jugador constructor: precio and
            // ficha are read as floats, nombre and lista_posiciones as strings, and every other
            // column as an int; reordering one side without the other silently swaps values.
            Jugador jugador = new Jugador(c.getInt(c.getColumnIndexOrThrow("_id")),
                    c.getString(c.getColumnIndexOrThrow("nombre")),
                    c.getInt(c.getColumnIndexOrThrow("posicion")), c.getInt(c.getColumnIndexOrThrow("pos_preferida")), c.getString(c.getColumnIndexOrThrow("lista_posiciones")),
                    c.getInt(c.getColumnIndexOrThrow("energia")), c.getInt(c.getColumnIndexOrThrow("defensa")), c.getInt(c.getColumnIndexOrThrow("pase")),
                    c.getInt(c.getColumnIndexOrThrow("tiro")), c.getInt(c.getColumnIndexOrThrow("habilidad")),c.getInt(c.getColumnIndexOrThrow("media")),
                    c.getInt(c.getColumnIndexOrThrow("moral")), c.getInt(c.getColumnIndexOrThrow("estado_forma")), c.getInt(c.getColumnIndexOrThrow("media_efectiva")),
                    c.getFloat(c.getColumnIndexOrThrow("precio")), c.getInt(c.getColumnIndexOrThrow("id_alineacion")), c.getInt(c.getColumnIndexOrThrow("id_equipo")),
                    c.getInt(c.getColumnIndexOrThrow("goles")), c.getInt(c.getColumnIndexOrThrow("lesion")), c.getInt(c.getColumnIndexOrThrow("en_venta")),
                    c.getInt(c.getColumnIndexOrThrow("cedible")),c.getInt(c.getColumnIndexOrThrow("oferta")),c.getInt(c.getColumnIndexOrThrow("cedido")), c.getFloat(c.getColumnIndexOrThrow("ficha")),
                    c.getInt(c.getColumnIndexOrThrow("contrato")), c.getInt(c.getColumnIndexOrThrow("entrenando")), c.getInt(c.getColumnIndexOrThrow("jornadas_entrenando")),
                    c.getInt(c.getColumnIndexOrThrow("partidos_jugados")), c.getInt(c.getColumnIndexOrThrow("roja")), c.getInt(c.getColumnIndexOrThrow("amarilla")),
                    c.getInt(c.getColumnIndexOrThrow("doble_amarilla")), c.getInt(c.getColumnIndexOrThrow("roja_champions")),
                    c.getInt(c.getColumnIndexOrThrow("amarilla_champions")),c.getInt(c.getColumnIndexOrThrow("doble_amarilla_champions")), c.getInt(c.getColumnIndexOrThrow("pais")),
                    c.getInt(c.getColumnIndexOrThrow("descolocado")),c.getInt(c.getColumnIndexOrThrow("edad")), c.getInt(c.getColumnIndexOrThrow("partidos_jugados_copa")),
                    c.getInt(c.getColumnIndexOrThrow("goles_copa")), c.getInt(c.getColumnIndexOrThrow("partidos_jugados_copa2")),
                    c.getInt(c.getColumnIndexOrThrow("goles_copa2")), c.getInt(c.getColumnIndexOrThrow("edad_retiro")), c.getInt(c.getColumnIndexOrThrow("contrato_firmado")));
            lista_jugadores.add(jugador);
            // Advancing at the end of the body is what ends the loop once the last row has been
            // read.
            c.moveToNext();
        }
        // Closing here releases the cursor window before the list is handed back; the list holds
        // copies, so it stays usable after the close.
        if (c != null && !c.isClosed()) {c.close();}
        return lista_jugadores;
    }

    // PLANTILLA JUGADORES (todos los jugadores de un equipo)
    public List<Jugador> plantilla(int id_equipo) {
        String query;

        // Filters on id_equipo alone with no ORDER BY, so row order is whatever SQLite returns.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d", id_equipo);
        return query_jugadores_varios(query);
    }

    /**
     * filtro must be 0 to 10 and orden one of 0 to 6 or 8 to 13; any other value leaves condicion
     * or order as an empty string and the final SELECT is malformed, so rawQuery throws.
     */
    public List<Jugador> plantilla_ordenada(int id_equipo, int filtro, int orden) {
        String condicion = "";
        String order = "";

        switch (filtro) {
            case 0:
                // todos
                condicion = String.format(Locale.US, "id_equipo=%d", id_equipo);
                break;
            case 1:
                // cedidos
                condicion = String.format(Locale.US, "id_equipo=%d AND cedido!=0", id_equipo);
                break;
            case 2:
                // De otros
                condicion = String.format(Locale.US, "cedido=%d", id_equipo);
                break;
            case 3:
                // en venta
                condicion = String.format(Locale.US, "en_venta=1 AND id_equipo=%d", id_equipo);
                break;
            case 4:
                // cedibles
                condicion = String.format(Locale.US, "cedible=1 AND id_equipo=%d", id_equipo);
                break;
            case 5:
                // libres
                condicion = String.format(Locale.US, "contrato=1 AND id_equipo=%d", id_equipo);
                break;
            case 6:
                // A otros
                condicion = String.format(Locale.US, "id_equipo=%d AND contrato_firmado!=%d AND contrato_firmado!=0", id_equipo, id_equipo);
                break;
            case 7:
                // con oferta
                condicion = String.format(Locale.US, "oferta=1 AND id_equipo=%d", id_equipo);
                break;
            case 8:
                // edad de retiro
                condicion = String.format(Locale.US, "edad=edad_retiro AND id_equipo=%d", id_equipo);
                break;
            case 9:
                // Proxima Temporada
                condicion = String.format(Locale.US, "(contrato>1 AND cedido=0 AND id_equipo=%d) OR (cedido=%d) OR contrato_firmado=%d", id_equipo, id_equipo, id_equipo);
                break;
            case 10:
                // contrato firmado con el equipo
                condicion = String.format(Locale.US, "contrato_firmado=%d", id_equipo);
                break;
        }

        // Orders that can tie add id_alineacion as a second key, so equal players keep lineup
        // order, e.g. two players with media 75 come out by slot number.
        switch (orden) {
            case 0:
                // alineacion
                order = "id_alineacion";
                break;
            case 1:
                // precio
                order = "precio DESC";
                break;
            case 2:
                // ficha
                order = "ficha DESC";
                break;
            case 3:
                // contrato
                order = "contrato DESC";
                break;
            case 4:
                // posicion
                order = "posicion, id_alineacion";
                break;
            case 5:
                // nombre
                order = "nombre";
                break;
            case 6:
                // estado de forma
                order = "estado_forma DESC";
                break;
            case 8:
                // media
                order = "media DESC, id_alineacion";
                break;
            case 9:
                // media efectiva
                order = "media_efectiva DESC, id_alineacion";
                break;
            case 10:
                // oferta
                order = "oferta DESC, id_alineacion";
                break;
            case 11:
                // entrenando
                order = "entrenando DESC, id_alineacion";
                break;
            case 12:
                // en venta
                order = "en_venta DESC";
                break;
            case 13:
                // edad
                order = "edad DESC, id_alineacion";
                break;
        }

        // Both pieces are inserted as raw SQL text, so they must be a complete condition and a
        // complete ORDER BY list.
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE %s ORDER BY %s", condicion, order);
        return query_jugadores_varios(query);
    }

    // PLANTILLA JUGADORES rival (titulares ordenados por id_alineacion)
    public List<Jugador> plantilla_ordenada_rival(int id_equipo) {
        String query;

        // Slots 0 to 10 are the starting eleven, so id_alineacion<11 keeps exactly the starters,
        // listed from slot 0 upward.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d AND id_alineacion<11 ORDER BY id_alineacion", id_equipo);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES aleatorios de equipos segun filtro (excepto un equipo)
    public List<Jugador> lista_jugadores_filtro(String filtro_zona, int id_equipo) {
        int numero;

        // Seeded from System.nanoTime, so each call draws a new sequence; nextInt(11)+5 gives a
        // limit from 5 to 15 inclusive.
        Random r = new Random(System.nanoTime());
        numero = r.nextInt(11) + 5;

        // filtro_zona is inserted as a raw condition and may refer to Equipos columns because of
        // the join; selecting only Jugadores.* keeps the column names the reader expects.
        String query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE %s AND Jugadores.id_equipo!=%d ORDER BY RANDOM() LIMIT %d", filtro_zona, id_equipo, numero);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES EN VENTA (ORDENADOS ALINEACION)
    public List<Jugador> jugadores_en_venta_ordenados(int id_equipo) {
        String query;
        // The parentheses keep the team filter on both flags; a player either listed for sale or
        // holding an offer is returned, in lineup order.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d AND (en_venta=1 OR oferta=1) ORDER BY id_alineacion", id_equipo);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES EN VENTA (SOLO EQUIPOS NO ENTRENADOS POR USUARIOS) (ORDENADO POR POSICION)
    public List<Jugador> jugadores_en_venta_ordenados_por_demarcacion_nousuarios(Context context) {
        // The returned string is used as a complete WHERE condition joined by AND, so it has to be
        // valid SQL on the Jugadores columns.
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE %s AND en_venta=1 ORDER BY posicion", equipos);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES CEDIBLES (SOLO EQUIPOS NO ENTRENADOS POR USUARIOS) (ORDENADO POR POSICION)
    public List<Jugador> jugadores_cedibles_ordenados_por_demarcacion_nousuarios(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE %s AND cedible=1 ORDER BY posicion", equipos);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES EN VENTA (EXCEPTO EQUIPO seleccionado) (ORDENADO POR POSICION)
    public List<Jugador> jugadores_en_venta_ordenados_por_demarcacion_excepto_equipo(int id_equipo) {
        String query;

        // Returns players for sale from every other team, free agents included, grouped by
        // posicion.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo!=%d AND en_venta=1 ORDER BY posicion", id_equipo);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES CEDIBLES (EXCEPTO EQUIPO seleccionado) (ORDENADO POR POSICION)
    public List<Jugador> jugadores_cedibles_ordenados_por_demarcacion_excepto_equipo(int id_equipo) {
        String query;

        // Same shape as the sale list, but keyed on the cedible flag for loan candidates.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo!=%d AND cedible=1 ORDER BY posicion", id_equipo);
        return query_jugadores_varios(query);
    }

    // Jugadores NO en venta EXCEPTO EQUIPO seleccionado EXCEPTO LIBRES
    public List<Jugador> jugadores_no_en_venta_ordenados_excepto_equipo(int id_equipo) {
        String query;

        // Leaves out both the given team and the free-agent team, and only players not listed for
        // sale.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo!=%d AND id_equipo!=%d AND en_venta=0 ORDER BY posicion", id_equipo, Constantes.IDEquipoJugadorLibre);
        return query_jugadores_varios(query);
    }

    // Jugadores NO en venta (solo los disponibles para Oferta desde IA a otros equipos)
    public List<Jugador> jugadores_lista_no_en_venta_nousuarios(Context context, int numero) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Besides leaving out user teams, it skips free agents, players already listed, loaned
        // players (cedido=0) and those with contrato 1; numero caps the random sample.
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE %s AND id_equipo!=%d AND en_venta=0 AND cedido=0 AND contrato!=1 ORDER BY Random() LIMIT %d", equipos, Constantes.IDEquipoJugadorLibre, numero);
        return query_jugadores_varios(query);
    }

    // Jugadores NO Cedibles (solo los disponibles para Oferta desde IA a otros equipos)
    public List<Jugador> jugadores_lista_no_cedibles_nousuarios(Context context, int numero) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Loan targets are limited to non-cedible, not-loaned players younger than 23 with
        // estado_forma below 50, picked at random up to numero.
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE %s AND id_equipo!=%d AND cedible=0 AND cedido=0 AND edad<23 AND estado_forma<50 ORDER BY Random() LIMIT %d", equipos, Constantes.IDEquipoJugadorLibre, numero);
        return query_jugadores_varios(query);
    }

    // Jugadores de otros equipos (excepto usuarios) con oferta realizada por usuario
    public List<Jugador> jugadores_con_oferta_mia_excepto_a_equipos_usuario(Context context, int id_equipo) {

        // This exclusion list may come back empty, and the branch below then drops the extra AND
        // so the SQL stays well formed.
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores_salvo(id_equipo);
        String query;
        if (equipos.length()==0) {
            // Only offers with fichaje_proxima_temporada=0, i.e. not marked for next season, are
            // joined; a player with several matching offers appears once per offer row.
            query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Oferta ON Jugadores._id=Oferta.id_jugador WHERE Oferta.equipo_oferta=%d AND Oferta.fichaje_proxima_temporada=0 ORDER BY Jugadores.posicion", id_equipo);
        } else {
            query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Oferta ON Jugadores._id=Oferta.id_jugador WHERE Oferta.equipo_oferta=%d AND Oferta.fichaje_proxima_temporada=0 AND %s ORDER BY Jugadores.posicion", id_equipo, equipos);
        }

        return query_jugadores_varios(query);
    }


    // Jugadores del equipo con oferta ACEPTADA
    public List<Jugador> jugadores_de_miequipo_con_oferta(int id_equipo) {
        String query;

        // Looks from the selling side: equipo_origen is the given team and the offer has
        // oferta_equipo_aceptada=1.
        query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Oferta ON Jugadores._id=Oferta.id_jugador WHERE Oferta.equipo_origen=%d AND oferta_equipo_aceptada=1 AND Oferta.fichaje_proxima_temporada=0 ORDER BY Jugadores.posicion", id_equipo);

        return query_jugadores_varios(query);
    }

    // Jugadores con oferta realizada por el equipo
    public List<Jugador> jugadores_con_oferta_mia(int id_equipo) {
        String query;
        // Unfiltered version of the user-side list: every current-season offer made by the team,
        // whatever team the player belongs to.
        query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Oferta ON Jugadores._id=Oferta.id_jugador WHERE Oferta.equipo_oferta=%d AND Oferta.fichaje_proxima_temporada=0 ORDER BY Jugadores.posicion", id_equipo);
        return query_jugadores_varios(query);
    }

    // Jugadores con oferta interviniendo equipos NO usuarios
    public List<Jugador> lista_jugadores_con_oferta_no_intervienen_usuarios(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // The exclusion condition is applied after the join with Oferta, so it decides which
        // joined rows remain.
        String query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Oferta ON Jugadores._id=Oferta.id_jugador WHERE %s AND Oferta.fichaje_proxima_temporada=0 ORDER BY posicion", equipos);
        return query_jugadores_varios(query);
    }

    // Jugadores con oferta rechazada realizadas por equipos NO Usuario
    public List<Jugador> lista_jugadores_con_oferta_rechazada_realizadas_equipos_nousuario(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_en_oferta_equipo_oferta();
        // Uses a different exclusion builder, one aimed at Oferta.equipo_oferta, and keeps only
        // offers whose motivo_rechazo is negative.
        String query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Oferta ON Jugadores._id=Oferta.id_jugador WHERE Oferta.motivo_rechazo<0 AND Oferta.fichaje_proxima_temporada=0 AND %s", equipos);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES TITULARES (TODOS LOS EQUIPOS (SALVO IDS USUARIOS)
    public List<Jugador> lista_jugadores_titulares_todos_equipos_salvo_usuarios(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Starters only (slot below 11) across every team left after the exclusion condition.
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_alineacion < 11 AND %s", equipos);
        return query_jugadores_varios(query);
    }

    // LISTA JUGADORES TITULARES DE EQUIPOS de copa (TODOS LOS EQUIPOS (SALVO IDS USUARIOS)
    public List<Jugador> lista_jugadores_titulares_equipos_copa_salvo_usuarios(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Joined to Equipos so the copa flag of the player's team can filter the starters.
        String query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.copa=1 AND Jugadores.id_alineacion < 11 AND %s", equipos);
        return query_jugadores_varios(query);
    }

    /**
     * Reads every row but keeps only the last, so callers give a single-row query (LIMIT 1 or a
     * unique _id); with no rows the method returns null.
     */
    public Jugador query_jugadores_un_jugador(String query) {
        Jugador jugador = null;

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return null;

        // recorre cursor
        if (c.moveToFirst()) {
            // Same positional mapping as query_jugadores_varios; both must be kept in step with
            // the Jugador constructor.
            do {
                jugador = new Jugador(c.getInt(c.getColumnIndexOrThrow("_id")),
                        c.getString(c.getColumnIndexOrThrow("nombre")),
                        c.getInt(c.getColumnIndexOrThrow("posicion")),c.getInt(c.getColumnIndexOrThrow("pos_preferida")), c.getString(c.getColumnIndexOrThrow("lista_posiciones")),
                        c.getInt(c.getColumnIndexOrThrow("energia")), c.getInt(c.getColumnIndexOrThrow("defensa")), c.getInt(c.getColumnIndexOrThrow("pase")),
                        c.getInt(c.getColumnIndexOrThrow("tiro")), c.getInt(c.getColumnIndexOrThrow("habilidad")),c.getInt(c.getColumnIndexOrThrow("media")),
                        c.getInt(c.getColumnIndexOrThrow("moral")), c.getInt(c.getColumnIndexOrThrow("estado_forma")), c.getInt(c.getColumnIndexOrThrow("media_efectiva")),
                        c.getFloat(c.getColumnIndexOrThrow("precio")), c.getInt(c.getColumnIndexOrThrow("id_alineacion")), c.getInt(c.getColumnIndexOrThrow("id_equipo")),
                        c.getInt(c.getColumnIndexOrThrow("goles")), c.getInt(c.getColumnIndexOrThrow("lesion")), c.getInt(c.getColumnIndexOrThrow("en_venta")),
                        c.getInt(c.getColumnIndexOrThrow("cedible")),c.getInt(c.getColumnIndexOrThrow("oferta")),c.getInt(c.getColumnIndexOrThrow("cedido")), c.getFloat(c.getColumnIndexOrThrow("ficha")),
                        c.getInt(c.getColumnIndexOrThrow("contrato")), c.getInt(c.getColumnIndexOrThrow("entrenando")),c.getInt(c.getColumnIndexOrThrow("jornadas_entrenando")),
                        c.getInt(c.getColumnIndexOrThrow("partidos_jugados")), c.getInt(c.getColumnIndexOrThrow("roja")), c.getInt(c.getColumnIndexOrThrow("amarilla")),
                        c.getInt(c.getColumnIndexOrThrow("doble_amarilla")), c.getInt(c.getColumnIndexOrThrow("roja_champions")), c.getInt(c.getColumnIndexOrThrow("amarilla_champions")),
                        c.getInt(c.getColumnIndexOrThrow("doble_amarilla_champions")), c.getInt(c.getColumnIndexOrThrow("pais")), c.getInt(c.getColumnIndexOrThrow("descolocado")),
                        c.getInt(c.getColumnIndexOrThrow("edad")), c.getInt(c.getColumnIndexOrThrow("partidos_jugados_copa")), c.getInt(c.getColumnIndexOrThrow("goles_copa")),
                        c.getInt(c.getColumnIndexOrThrow("partidos_jugados_copa2")), c.getInt(c.getColumnIndexOrThrow("goles_copa2")), c.getInt(c.getColumnIndexOrThrow("edad_retiro")),
                        c.getInt(c.getColumnIndexOrThrow("contrato_firmado")));

            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return jugador;
    }

    /*
    * QUERYS AUXILIARES
     */

    // BUSCA SUPLENTE POR POSICION (ordenado por media efectiva)
    public Jugador busca_suplente_en_posicion(int id_equipo, int posicion) {
        String query;

        // A player is available when not injured, with no red card, no double yellow and fewer
        // than 5 yellows; only bench players (slot above 10) in the given posicion qualify, best
        // media_efectiva first, and null comes back when none do.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE lesion=0 AND roja=0 AND doble_amarilla=0 AND amarilla<5 AND id_equipo=%d AND posicion=%d AND id_alineacion > 10 ORDER BY media_efectiva DESC LIMIT 1",id_equipo, posicion);
        return query_jugadores_un_jugador(query);
    }

    // BUSCA SUPLENTE CUALQUIERA
    public Jugador busca_suplente_cualquiera(int id_equipo) {
        String query;

        // Same availability rules as the per-position search but any position, picked at random.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE lesion=0 AND roja=0 AND doble_amarilla=0 AND amarilla<5 AND id_equipo=%d AND id_alineacion > 10 ORDER BY Random() LIMIT 1",id_equipo);
        return query_jugadores_un_jugador(query);
    }

    // BUSCA SUPLENTE CUALQUIERA INCLUSO SANCIONADO
    public Jugador busca_suplente_cualquiera_incluso_sancionado(int id_equipo) {
        String query;

        // Last resort: any bench player at random with no injury or card check, so the result may
        // be unavailable.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d AND id_alineacion > 10 ORDER BY Random() LIMIT 1",id_equipo);
        return query_jugadores_un_jugador(query);
    }

    // SUMA FICHAS de todos los jugadores (importe total por semana que gasta)
    public float calcula_gasto_semanal_fichas(int id_equipo) {
        float fichas = 0;

        // SUM over no rows is NULL, so a team with no players reads back as 0.
        String query = String.format(Locale.US, "SELECT SUM(ficha) AS sum FROM Jugadores WHERE id_equipo=%d", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                fichas = c.getFloat(c.getColumnIndexOrThrow("sum"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return fichas;
    }

    // CALCULA MEDIA ESTATICA (media de los 15 jugadores con mejor media)
    public int calcula_media_estatica(int id_equipo) {
        int media_estatica = 0;

        // The inner query keeps the 15 highest media values; with fewer than 15 players all are
        // averaged, e.g. 12 players give the mean of those 12.
        String query = String.format(Locale.US, "SELECT AVG(media) AS avg FROM (SELECT media FROM Jugadores WHERE id_equipo=%d ORDER BY media DESC LIMIT 15)", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                // AVG usually yields a fraction; getInt drops it, so 74.6 is returned as 74.
                media_estatica = c.getInt(c.getColumnIndexOrThrow("avg"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return media_estatica;
    }

    // CONSULTA NUMERO JUGADORES que tiene equipo
    public int consulta_num_jugadores(int id_equipo) {
        int num = 0;

        String query = String.format(Locale.US, "SELECT COUNT(*) AS count FROM Jugadores WHERE id_equipo=%d", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // CALCULA MEDIA REAL (segun 11 presentes en alineacion)
    public int calcula_media_real(int id_equipo, int competicion) {
        // Competición 0 --> liga. 1 --> copa. 2 --> champions
        int media_real = 0;
        // Stays empty for any competicion other than 0, 1 or 2.
        String query = "";

        if (competicion==0 || competicion==1) {
            // Always divides by 11 whatever the number of eligible starters, so a missing starter
            // lowers the value: ten eligible at 80 give 800/11, returned as 72.
            query = String.format(Locale.US, "SELECT SUM(media_efectiva)/11 AS avg FROM Jugadores WHERE id_equipo=%d AND id_alineacion<11 AND lesion=0 AND roja=0 AND amarilla<5 AND doble_amarilla=0 ORDER BY id_alineacion",id_equipo);
        } else if (competicion==2) {
            // Champions uses its own card columns, while lesion is shared across competitions.
            query = String.format(Locale.US, "SELECT SUM(media_efectiva)/11 AS avg FROM Jugadores WHERE id_equipo=%d AND id_alineacion<11 AND lesion=0 AND roja_champions=0 AND amarilla_champions<5 AND doble_amarilla_champions=0 ORDER BY id_alineacion",id_equipo);
        }

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                media_real = c.getInt(c.getColumnIndexOrThrow("avg"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return media_real;
    }

    // ACTUALIZA REGISTRO (jugador)
    public void guardaDatosJugador(Jugador jugador) {
        String query;
        // Overwrites every column of the row matched by _id with the object's values; %f writes
        // precio and ficha with six decimals and Locale.US keeps the decimal point that SQL needs,
        // e.g. 12.3 becomes 12.300000.
        query = String.format(Locale.US, "UPDATE Jugadores SET nombre='%s', posicion=%d, pos_preferida=%d, lista_posiciones='%s', energia=%d, defensa=%d, pase=%d, tiro=%d, habilidad=%d, " +
                        "media=%d, moral=%d, estado_forma=%d, media_efectiva=%d, precio=%f, id_equipo=%d, id_alineacion=%d, goles=%d, " +
                        "lesion=%d, en_venta=%d, cedible=%d, oferta=%d, cedido=%d, ficha=%f, contrato=%d, entrenando=%d, jornadas_entrenando=%d, " +
                        "partidos_jugados=%d, roja=%d, amarilla=%d, doble_amarilla=%d, roja_champions=%d, amarilla_champions=%d, " +
                        "doble_amarilla_champions=%d, pais=%d, descolocado=%d, edad=%d, partidos_jugados_copa=%d, goles_copa=%d, partidos_jugados_copa2=%d, goles_copa2=%d, edad_retiro=%d, contrato_firmado=%d WHERE _id=%d",
                escapa(jugador.nombre), jugador.posicion, jugador.pos_preferida, escapa(jugador.lista_posiciones),
                jugador.energia, jugador.defensa, jugador.pase, jugador.tiro, jugador.habilidad, jugador.media,
                jugador.moral, jugador.estado_forma, jugador.media_efectiva, jugador.precio,
                jugador.id_equipo, jugador.id_alineacion, jugador.goles, jugador.lesion,
                jugador.en_venta, jugador.cedible, jugador.oferta, jugador.cedido, jugador.ficha,
                jugador.contrato, jugador.entrenando, jugador.jornadas_entrenando,
                jugador.partidos_jugados, jugador.roja, jugador.amarilla,
                jugador.doble_amarilla, jugador.roja_champions, jugador.amarilla_champions, jugador.doble_amarilla_champions,
                jugador.pais, jugador.descolocado, jugador.edad, jugador.partidos_jugados_copa, jugador.goles_copa, jugador.partidos_jugados_copa2,
                jugador.goles_copa2, jugador.edad_retiro, jugador.contrato_firmado, jugador.id_jugador);
        // An UPDATE whose _id matches nothing changes no row and raises no error.
        mDb.execSQL(query);
    }

    // ACTUALIZA LISTA JUGADORES (todos datos)
    public void guardaDatos_lista_jugadores_todos_datos(List<Jugador> plantilla) {
        try {
            // The whole list runs inside one transaction, so it is written as a batch instead of
            // one commit per player.
            mDb.beginTransactionNonExclusive();
            for(Jugador jugador : plantilla) {
                String query;
                query = String.format(Locale.US, "UPDATE Jugadores SET nombre='%s', posicion=%d, pos_preferida=%d, lista_posiciones='%s', energia=%d, defensa=%d, pase=%d, tiro=%d, habilidad=%d, " +
                                "media=%d, moral=%d, estado_forma=%d, media_efectiva=%d, precio=%f, id_equipo=%d, id_alineacion=%d, goles=%d, " +
                                "lesion=%d, en_venta=%d, cedible=%d, oferta=%d, cedido=%d, ficha=%f, contrato=%d, entrenando=%d, jornadas_entrenando=%d, " +
                                "partidos_jugados=%d, roja=%d, amarilla=%d, doble_amarilla=%d, roja_champions=%d, amarilla_champions=%d, " +
                                "doble_amarilla_champions=%d, pais=%d, descolocado=%d, edad=%d, partidos_jugados_copa=%d, goles_copa=%d, partidos_jugados_copa2=%d, goles_copa2=%d, edad_retiro=%d, contrato_firmado=%d WHERE _id=%d",
                        escapa(jugador.nombre), jugador.posicion, jugador.pos_preferida, escapa(jugador.lista_posiciones),
                        jugador.energia, jugador.defensa, jugador.pase, jugador.tiro, jugador.habilidad, jugador.media,
                        jugador.moral, jugador.estado_forma, jugador.media_efectiva, jugador.precio,
                        jugador.id_equipo, jugador.id_alineacion, jugador.goles, jugador.lesion,
                        jugador.en_venta, jugador.cedible, jugador.oferta, jugador.cedido, jugador.ficha,
                        jugador.contrato, jugador.entrenando, jugador.jornadas_entrenando,
                        jugador.partidos_jugados, jugador.roja, jugador.amarilla,
                        jugador.doble_amarilla, jugador.roja_champions, jugador.amarilla_champions, jugador.doble_amarilla_champions,
                        jugador.pais, jugador.descolocado, jugador.edad, jugador.partidos_jugados_copa, jugador.goles_copa, jugador.partidos_jugados_copa2,
                        jugador.goles_copa2, jugador.edad_retiro, jugador.contrato_firmado, jugador.id_jugador);
                mDb.execSQL(query);
            }

            // Reached only if every UPDATE ran; an SQLException skips it, so endTransaction rolls
            // back the whole list and, because the exception is caught, the caller gets no signal.
            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                // endTransaction commits only when the transaction was marked successful; the
                // IllegalStateException catch absorbs a call made with no open transaction.
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // ACTUALIZA LISTA JUGADORES (tras partidos)
    public void guardaDatos_lista_jugadores_tras_partidos(List<Jugador> plantilla) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador jugador : plantilla) {
                String query;
                // Writes match-related columns only; nombre, pos_preferida, lista_posiciones,
                // precio, en_venta, cedible, oferta, cedido, ficha, contrato, pais and edad keep
                // their stored values, so market or contract changes saved elsewhere are not
                // overwritten by a stale object.
                query = String.format(Locale.US, "UPDATE Jugadores SET posicion=%d, energia=%d, defensa=%d, pase=%d, tiro=%d, habilidad=%d, " +
                                "media=%d, moral=%d, estado_forma=%d, media_efectiva=%d, id_equipo=%d, id_alineacion=%d, goles=%d, " +
                                "lesion=%d, entrenando=%d, jornadas_entrenando=%d, " +
                                "partidos_jugados=%d, roja=%d, amarilla=%d, doble_amarilla=%d, roja_champions=%d, amarilla_champions=%d, " +
                                "doble_amarilla_champions=%d, descolocado=%d, partidos_jugados_copa=%d, goles_copa=%d, partidos_jugados_copa2=%d, goles_copa2=%d, edad_retiro=%d, contrato_firmado=%d WHERE _id=%d",
                        jugador.posicion, jugador.energia, jugador.defensa, jugador.pase, jugador.tiro, jugador.habilidad, jugador.media,
                        jugador.moral, jugador.estado_forma, jugador.media_efectiva,
                        jugador.id_equipo, jugador.id_alineacion, jugador.goles, jugador.lesion,
                        jugador.entrenando, jugador.jornadas_entrenando,
                        jugador.partidos_jugados, jugador.roja, jugador.amarilla,
                        jugador.doble_amarilla, jugador.roja_champions, jugador.amarilla_champions, jugador.doble_amarilla_champions,
                        jugador.descolocado, jugador.partidos_jugados_copa, jugador.goles_copa, jugador.partidos_jugados_copa2,
                        jugador.goles_copa2, jugador.edad_retiro, jugador.contrato_firmado, jugador.id_jugador);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }


    // ACTUALIZA ID_ALINEACION de un jugador (UTILIZADO EN EL INTERCAMBIO DE JUGADORES)
    public void guarda_id_alineacion_Jugador(int id_alineacion, int id_jugador) {
        String query;

        // Touches only the lineup slot, so swapping two players needs one call for each of them.
        query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=%d WHERE _id=%d", id_alineacion, id_jugador);
        mDb.execSQL(query);
    }

    // ACTUALIZA TODAS MEDIAS EFECTIVAS de TODOS los jugadores (GUARDA EN Jugadores)
    public void guardaDatos_calcula_media_efectiva() {
        // Weights 0.1, 0.2, 0.1 and 0.6 add up to 1, less 4 per descolocado: energia 90,
        // estado_forma 50, moral 85, media 70 give 9+10+8.5+42 = 69.5, and 65.5 when descolocado
        // is 1.
        String query = String.format(Locale.US, "UPDATE Jugadores SET media_efectiva = (energia*0.1) + (estado_forma*0.2) + (moral*0.1) + (media*0.6) - (4*descolocado)");
        mDb.execSQL(query);
    }

    // ACTUALIZA TODAS MEDIAS EFECTIVAS de TODOS los jugadores UN EQUIPO (GUARDA EN Jugadores)
    public void guardaDatos_calcula_media_efectiva_equipo(int id_equipo) {
        String query;
        // Same formula limited to one team, for use after that team's players change.
        query = String.format(Locale.US, "UPDATE Jugadores SET media_efectiva = (energia*0.1) + (estado_forma*0.2) + (moral*0.1) + (media*0.6) - (4*descolocado) WHERE id_equipo=%d", id_equipo);
        mDb.execSQL(query);
    }

    // RESET TODOS LOS ESTADO_FORMA, moral y energia (a 50, 85 y 90), elimina goles, partidos, lesiones, tarjetas y entrenamiento
    public void reinicia_todos_estado_forma_moral() {
        // media_efectiva is not recomputed here, so one of the media_efectiva updates has to run
        // afterward for the new energia, estado_forma and moral to show.
        String query = String.format(Locale.US, "UPDATE Jugadores SET estado_forma=50, moral=85, energia=90, goles=0, partidos_jugados=0, roja=0, amarilla=0, doble_amarilla=0, roja_champions=0, amarilla_champions=0, doble_amarilla_champions=0, lesion=0, entrenando=0, partidos_jugados_copa=0, goles_copa=0, partidos_jugados_copa2=0, goles_copa2=0");
        mDb.execSQL(query);
    }

    // Incrementa Número de goles en 1 (de un jugador goleador)
    public void incrementa_gol_jugador(int posicionA, int id_equipo) {
        // Finds the scorer by lineup slot and team; posicion!=0 means a goal is never credited to
        // a goalkeeper even if one sits in that slot.
        String query = String.format(Locale.US, "UPDATE Jugadores SET goles=goles+1 WHERE id_alineacion=%d AND id_equipo=%d AND posicion!=%d", posicionA, id_equipo, 0);
        mDb.execSQL(query);
    }

    // INCREMENTA GOLES en lista de jugadores (tras simulacion)
    public void incrementa_gol_lista_jugadores(List<Jugador> jugadores) {
        try {
            // Every player in the list gets one goal per entry, so a player scoring twice must
            // appear twice.
            mDb.beginTransactionNonExclusive();
            for(Jugador goleador : jugadores) {
                // posicion!=0 skips goalkeepers here too, even when one is in the list.
                String query = String.format(Locale.US, "UPDATE Jugadores SET goles=goles+1 WHERE _id=%d AND posicion!=%d", goleador.id_jugador, 0);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // INCREMENTA GOLES COPA en lista de jugadores (tras simulacion)
    public void incrementa_gol_lista_jugadores_copa(List<Jugador> jugadores) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador goleador : jugadores) {
                // Same per-entry increment, on the cup tally goles_copa.
                String query = String.format(Locale.US, "UPDATE Jugadores SET goles_copa=goles_copa+1 WHERE _id=%d AND posicion!=%d", goleador.id_jugador, 0);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // INCREMENTA GOLES CHAMPIONS en lista de jugadores (tras simulacion)
    public void incrementa_gol_lista_jugadores_champions(List<Jugador> jugadores) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador goleador : jugadores) {
                // Same per-entry increment, on the second cup tally goles_copa2.
                String query = String.format(Locale.US, "UPDATE Jugadores SET goles_copa2=goles_copa2+1 WHERE _id=%d AND posicion!=%d", goleador.id_jugador, 0);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // Incrementa Número de goles de portero (partido) al portero titular (de un equipo)
    public void incrementa_goles_portero(int id_equipo, int goles) {
        // Only the starting goalkeeper matches (slot 0 and posicion 0), and the given number is
        // added at once.
        String query = String.format(Locale.US, "UPDATE Jugadores SET goles=goles+%d WHERE id_alineacion=%d AND posicion=%d AND id_equipo=%d", goles, 0, 0, id_equipo);
        mDb.execSQL(query);
    }

    // GUARDA GOLES de cada portero de la lista (tras simulacion)
    public void incrementa_gol_lista_porteros(List<Jugador> jugadores) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador goleador : jugadores) {
                // Writes the object's goles as an absolute value instead of adding, so the caller
                // must have added the match goals to the object first; non-goalkeepers in the list
                // are skipped by posicion=0.
                String query = String.format(Locale.US, "UPDATE Jugadores SET goles=%d WHERE _id=%d AND posicion=%d", goleador.goles, goleador.id_jugador,  0);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // GUARDA GOLES COPA de cada portero de la lista (tras simulacion)
    public void incrementa_gol_lista_porteros_copa(List<Jugador> jugadores) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador goleador : jugadores) {
                // Absolute write of goles_copa for goalkeepers, the same rule as the league
                // version.
                String query = String.format(Locale.US, "UPDATE Jugadores SET goles_copa=%d WHERE _id=%d AND posicion=%d", goleador.goles_copa, goleador.id_jugador,  0);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // GUARDA GOLES CHAMPIONS de cada portero de la lista (tras simulacion)
    public void incrementa_gol_lista_porteros_champions(List<Jugador> jugadores) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador goleador : jugadores) {
                // Absolute write of goles_copa2 for goalkeepers, the same rule as the league
                // version.
                String query = String.format(Locale.US, "UPDATE Jugadores SET goles_copa2=%d WHERE _id=%d AND posicion=%d", goleador.goles_copa2, goleador.id_jugador,  0);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // QUERY LISTA GOLEADORES
    public List<Goleador> query_lista_goleadores(String query) {
        // The query must return nombre, equipo, _id, goles, partidos_jugados, escudo and pais
        // under those names, which is why the callers alias Equipos.nombre as equipo and the cup
        // columns as goles and partidos_jugados.
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return null;
        List<Goleador> lista_goleadores = new ArrayList<>();

        // recorre cursor
        c.moveToFirst();
        while (c.isAfterLast()==false) {
            Goleador goleador = new Goleador(c.getString(c.getColumnIndexOrThrow("nombre")), c.getString(c.getColumnIndexOrThrow("equipo")),
                    c.getInt(c.getColumnIndexOrThrow("_id")), c.getInt(c.getColumnIndexOrThrow("goles")), c.getInt(c.getColumnIndexOrThrow("partidos_jugados")),
                    c.getInt(c.getColumnIndexOrThrow("escudo")), c.getInt(c.getColumnIndexOrThrow("pais")));

            lista_goleadores.add(goleador);
            c.moveToNext();
        }

        if (c != null && !c.isClosed()) {c.close();}

        return lista_goleadores;
    }

    // LISTA GOLEADORES de un EQUIPO (de Jugadores)
    public List<Goleador> goleadores_equipo(int id_equipo) {
        String query;

        // Ranked by goals, then by fewer matches, so of two players on 10 goals the one with 12
        // matches comes before the one with 15; goalkeepers and scoreless players are left out.
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles, Jugadores.partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos._id=%d AND Jugadores.posicion!=%d AND Jugadores.goles!=0 ORDER BY Jugadores.goles DESC, Jugadores.partidos_jugados ASC", id_equipo, 0);
        return query_lista_goleadores(query);
    }

    // LISTA GOLEADORES de division y liga
    public List<Goleador> goleadores(int division, int liga) {
        String query;

        // Same ranking across a whole division and liga instead of one team.
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles, Jugadores.partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.division=%d AND Equipos.liga=%d AND Jugadores.posicion!=%d AND Jugadores.goles!=0 ORDER BY Jugadores.goles DESC, Jugadores.partidos_jugados ASC", division, liga, 0);
        return query_lista_goleadores(query);
    }

    // LISTA PORTEROS de division y liga (ordenados por media goles/partido)
    public List<Goleador> porteros(int division, int num_jornadas, int liga) {
        String query;

        // A goalkeeper needs at least three fifths of num_jornadas, by integer division: 38
        // jornadas give 114/5 = 22 matches; rows are sorted by goles per match ascending, lowest
        // first.
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles, Jugadores.partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.division=%d AND Equipos.liga=%d AND Jugadores.posicion=%d AND Jugadores.partidos_jugados>=%d AND Jugadores.partidos_jugados!=0 ORDER BY (cast(Jugadores.goles AS Float)/cast(Jugadores.partidos_jugados AS Float))", division, liga, 0, (num_jornadas * 3) / 5);
        return query_lista_goleadores(query);
    }

    // LISTA GOLEADORES COPA
    public List<Goleador> goleadores_copa(int liga) {
        String query;

        // The filters sit in the ON clause; for an inner join this keeps the same rows as a WHERE
        // would.
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles_copa AS goles, Jugadores.partidos_jugados_copa AS partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id AND Equipos.liga=%d AND Jugadores.posicion!=%d AND Jugadores.goles_copa!=0 ORDER BY Jugadores.goles_copa DESC, Jugadores.partidos_jugados_copa ASC", liga, 0);
        return query_lista_goleadores(query);
    }

    // LISTA PORTEROS (copa nacional) de la liga (ordenados por media goles/partido)
    public List<Goleador> porteros_copa(int fase, int pais) {
        String query;
        int minimo = 0;

        // Phases 1 and 2 need 1 match, phase 3 needs 2, and 4 to 6 need 3; any other phase leaves
        // 0, but partidos_jugados_copa!=0 still asks for at least one.
        switch (fase) {
            case 1: minimo = 1; break; // 32avos
            case 2: minimo = 1; break; // 16avos
            case 3: minimo = 2; break; // EN OCTAVOS
            case 4:                    // EN CUARTOS
            case 5:                    // EN SEMIS
            case 6: minimo = 3; break; // EN FINAl
        }
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles_copa AS goles, Jugadores.partidos_jugados_copa AS partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.liga=%d AND Jugadores.posicion=%d AND Jugadores.partidos_jugados_copa>=%d AND Jugadores.partidos_jugados_copa!=0 ORDER BY (cast(Jugadores.goles_copa AS Float)/cast(Jugadores.partidos_jugados_copa AS Float))", pais, 0, minimo);
        return query_lista_goleadores(query);
    }

    // LISTA GOLEADORES COPA CHAMPIONS
    public List<Goleador> goleadores_copa2() {
        String query;
        // No liga filter, so scorers from every league are ranked together.
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles_copa2 AS goles, Jugadores.partidos_jugados_copa2 AS partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id AND Jugadores.posicion!=%d AND Jugadores.goles_copa2!=0 ORDER BY Jugadores.goles_copa2 DESC, Jugadores.partidos_jugados_copa2 ASC", 0);
        return query_lista_goleadores(query);
    }

    // LISTA PORTEROS (copa champions) (ordenados por media goles/partido)
    public List<Goleador> porteros_copa2(int fase) {
        String query;
        int minimo = 0;

        // Here an unlisted phase falls into default and needs 5 matches, unlike the national cup
        // version.
        switch (fase) {
            case 1: minimo = 1; break; // EN 1 GRUPOS
            case 2: minimo = 1; break; // EN 1 GRUPOS
            case 3: minimo = 2; break; // EN 2 GRUPOS
            case 4: minimo = 3; break; // EN 8avos
            case 5: minimo = 3; break; // EN 4tos
            case 6: minimo = 4; break; // EN FINAl
            default: minimo = 5; break;
        }
        query = String.format(Locale.US, "SELECT Jugadores.nombre, Jugadores._id, Jugadores.goles_copa2 AS goles, Jugadores.partidos_jugados_copa2 AS partidos_jugados, Equipos.nombre AS equipo, Equipos.escudo, Jugadores.pais FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Jugadores.posicion=%d AND Jugadores.partidos_jugados_copa2>=%d AND Jugadores.partidos_jugados_copa2!=0 ORDER BY (cast(Jugadores.goles_copa2 AS Float)/cast(Jugadores.partidos_jugados_copa2 AS Float))", 0, minimo);
        return query_lista_goleadores(query);
    }

    // DATOS 1 JUGADOR DE UN EQUIPO
    public Jugador datos_jugador_equipo(int id_alineacion, int id_equipo) {
        String query;
        // Finds one player by team and lineup slot; null if the slot is empty.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d AND id_alineacion=%d", id_equipo, id_alineacion);
        return query_jugadores_un_jugador(query);
    }

    // DATOS 1 JUGADOR (por id)
    public Jugador datos_jugador_por_id(int id_jugador) {
        String query;
        // Lookup by primary key, so at most one row comes back.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE _id=%d", id_jugador);
        return query_jugadores_un_jugador(query);
    }

    // JUGADORES EN ENTRENAMIENTO
    public int jugadores_entrenando_equipo(int id_equipo) {
        int num_entrenando = 0;
        String query;
        // entrenando>0 also counts value 1, which mejora_jugadores_entrenando treats as condition
        // training.
        query = String.format(Locale.US, "SELECT Count(_id) AS count FROM Jugadores WHERE id_equipo=%d AND entrenando>0", id_equipo);

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num_entrenando = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num_entrenando;
    }

    // CARGA UN JUGADOR ALEATORIO (para oferta fuera del Mercado Libre)
    public Jugador carga_jugador_aleatorio_para_oferta() {
        String query;
        // Any non-loaned player from any team, free agents included.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE cedido=0 ORDER BY RANDOM() LIMIT 1");
        return query_jugadores_un_jugador(query);
    }

    // CARGA UN JUGADOR ALEATORIO BUENO (media>79 Y DIVISION >1) O BUENO (media>70 Y EDAD < 22 Y EQUIPO 7000) (para oferta fuera del Mercado Libre)
    public Jugador carga_jugador_bueno_aleatorio_para_oferta() {
        String query;
        // Two groups joined by OR: non-loaned players with media above 79 on teams with division
        // above 1, or free agents younger than 22 with media above 70; the second group has no
        // cedido check.
        query = String.format(Locale.US,"SELECT Jugadores.* FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE (Jugadores.cedido=0 AND Jugadores.media>79 AND Equipos.division>1) OR (Jugadores.media>70 AND Jugadores.edad<22 AND Jugadores.id_equipo=%d) ORDER BY RANDOM() LIMIT 1",Constantes.IDEquipoJugadorLibre);
        return query_jugadores_un_jugador(query);
    }

    // CARGA UN JUGADOR ALEATORIO para oferta e intervenir en CESION (para oferta fuera del Mercado Libre)
    public Jugador carga_jugador_aleatorio_para_oferta_cesion() {
        String query;
        // Random pick limited to players flagged cedible.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE cedible=1 ORDER BY RANDOM() LIMIT 1");
        return query_jugadores_un_jugador(query);
    }

    // CARGA LISTA JUGADORES (aleatorio) (para oferta fuera del Mercado Libre)
    public List<Jugador> carga_jugadores_aleatorio_para_oferta(int num) {
        String query;

        // List form of the single random pick, limited to num rows.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE cedido=0 ORDER BY RANDOM() LIMIT %d", num);
        return query_jugadores_varios(query);
    }

    // CARGA LISTA JUGADORES (aleatorio buenos) (para oferta fuera del Mercado Libre)
    public List<Jugador> carga_jugadores_bueno_aleatorio_para_oferta(int num) {
        String query;

        // Same two-group condition as the single pick, limited to num rows.
        query = String.format(Locale.US,"SELECT Jugadores.* FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE (Jugadores.cedido=0 AND Jugadores.media>79 AND Equipos.division>1) OR (Jugadores.media>70 AND Jugadores.edad<22 AND Jugadores.id_equipo=%d) ORDER BY RANDOM() LIMIT %d",Constantes.IDEquipoJugadorLibre, num);
        return query_jugadores_varios(query);
    }

    // CARGA LISTA JUGADORES (aleatorio) para oferta e intervenir en CESION (para oferta fuera del Mercado Libre)
    public List<Jugador> carga_jugadores_aleatorio_para_oferta_cesion(int num) {
        String query;
        // List form of the cedible pick, limited to num rows.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE cedible=1 ORDER BY RANDOM() LIMIT %d", num);
        return query_jugadores_varios(query);
    }

    // LISTA Jugadores (aleatorios) para oferta de RENOVACIONES NO USUARIOS (edad!=edad_retiro)
    public List<Jugador> carga_lista_jugadores_aleatorio_para_oferta_renovacion_nousuario(Context context, int numero) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Players in their last contract year (contrato=1) who have not reached edad_retiro,
        // outside user teams.
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE contrato=1 AND edad!=edad_retiro AND %s ORDER BY RANDOM() LIMIT %d", equipos, numero);
        return query_jugadores_varios(query);
    }

    // LISTA Jugadores BUENOS (aleatorio) (para oferta fuera del Mercado Libre)
    public List<Jugador> carga_lista_jugadores_buenos_aleatorio_para_oferta(int num, int ids_usuario) {
        // Despite the parameter name, a single team id is matched; only players not for sale whose
        // media beats their team's stored media_estatica are returned.
        String query = String.format(Locale.US,"SELECT Jugadores.* FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Jugadores.en_venta=0 AND Jugadores.id_equipo=%d AND Jugadores.media>Equipos.media_estatica ORDER BY RANDOM() LIMIT %d", ids_usuario, num);
        return query_jugadores_varios(query);
    }

    // LISTA Jugadores BUENOS (aleatorio) para ofertas NO USUARIOS por renovación antes fin temporada
    public List<Jugador> carga_lista_jugadores_buenos_aleatorio_para_oferta_renovacion_nousuario(Context context, int numero) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Contract years 1 or 2, not at retirement age and better than their team's
        // media_estatica.
        String query = String.format(Locale.US,"SELECT Jugadores.* FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE (Jugadores.contrato=1 OR Jugadores.contrato=2) AND Jugadores.edad!=Jugadores.edad_retiro AND Jugadores.media>Equipos.media_estatica AND %s ORDER BY RANDOM() LIMIT %d", equipos, numero);
        return query_jugadores_varios(query);
    }

    // CARGA UN JUGADOR (por id)
    public Jugador carga_jugador(int id_jugador) {
        String query;

        // Same query as datos_jugador_por_id.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE _id=%d", id_jugador);
        return query_jugadores_un_jugador(query);
    }

    // QUERY LISTA JUGADORES LESION - SANCION
    public List<Jugador> query_lista_jugadores_lesion_sancion(String query) {
        // Reader for the reduced lesion/sanction queries: only _id, nombre, posicion,
        // id_alineacion, id_equipo, lesion and descolocado are read, into the seven-argument
        // Jugador constructor.
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return null;
        List<Jugador> lista_jugadores = new ArrayList<>();

        // recorre cursor
        c.moveToFirst();
        while (c.isAfterLast()==false) {
            Jugador jugador = new Jugador(c.getInt(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("nombre")), c.getInt(c.getColumnIndexOrThrow("posicion")),
                    c.getInt(c.getColumnIndexOrThrow("id_alineacion")), c.getInt(c.getColumnIndexOrThrow("id_equipo")), c.getInt(c.getColumnIndexOrThrow("lesion")),
                    c.getInt(c.getColumnIndexOrThrow("descolocado")));
            lista_jugadores.add(jugador);
            c.moveToNext();
        }

        if (c != null && !c.isClosed()) {c.close();}

        return lista_jugadores;
    }

    // QUERY UN JUGADOR LESION - SANCION
    public Jugador query_unjugador_lesion_sancion(String query) {
        // Keeps the last row read, or null with no rows, like the full single-player reader.
        Jugador jugador = null;

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return null;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                jugador = new Jugador(c.getInt(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("nombre")), c.getInt(c.getColumnIndexOrThrow("posicion")),
                        c.getInt(c.getColumnIndexOrThrow("id_alineacion")), c.getInt(c.getColumnIndexOrThrow("id_equipo")), c.getInt(c.getColumnIndexOrThrow("lesion")),
                        c.getInt(c.getColumnIndexOrThrow("descolocado")));

            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return jugador;
    }

    // ZONA DE lesionados y SANCIONADOS Y DESCOLOCADOS """""""""""""""""""""""""""""""""""""""""""""""
    // candidatos a lesion de una division (selecciona rand)
    public List<Jugador> carga_lista_jugadores_para_lesion(int num, int division) {
        // Candidates are uninjured starters plus bench players who are training, picked at random
        // from one division up to num.
        String query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, Jugadores.id_alineacion, Jugadores.lesion, Jugadores.descolocado  FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.division=%d AND Jugadores.lesion=0 AND (Jugadores.id_alineacion<11 OR (Jugadores.id_alineacion>10 AND Jugadores.entrenando>0)) ORDER BY Random() LIMIT %d", division, num);
        return query_lista_jugadores_lesion_sancion(query);
    }

    // TODOS LOS lesionados/sancionados/Descolocados (EXCEPTO LOS IDS_EQUIPOS DEL ARRAY)
    public List<Jugador> carga_lista_todos_jugadores_para_lesion_excepto (List<Integer> id_equipos) {
        // Builds an AND chain of inequalities, e.g. ids 4 and 9 give Jugadores.id_equipo!=4 AND
        // Jugadores.id_equipo!=9.
        String equipos = new String();

        for (int i=0; i<id_equipos.size(); i++) {
            if (equipos.length()!=0) {
                equipos = String.format(Locale.US, "%s AND Jugadores.id_equipo!=%d", equipos, id_equipos.get(i));
            } else {
                equipos = String.format(Locale.US, "Jugadores.id_equipo!=%d", id_equipos.get(i));
            }
        }

        String query;
        // An empty id list leaves the chain empty, so the query without the team filter is used
        // instead of a dangling AND.
        if (equipos.length()!=0) {
            query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, Jugadores.id_alineacion, Jugadores.lesion, Jugadores.descolocado  FROM Jugadores WHERE %s AND Jugadores.lesion=0 AND (Jugadores.id_alineacion<11 OR (Jugadores.id_alineacion>10 AND Jugadores.entrenando>0))", equipos);
        } else {
            query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, Jugadores.id_alineacion, Jugadores.lesion, Jugadores.descolocado  FROM Jugadores WHERE Jugadores.lesion=0 AND (Jugadores.id_alineacion<11 OR (Jugadores.id_alineacion>10 AND Jugadores.entrenando>0))");
        }
        return query_lista_jugadores_lesion_sancion(query);
    }

    // TODOS DEL EQUIPOS a lesionados/sancionados/Descolocados
    public List<Jugador> carga_lista_todos_jugadores_para_lesion_equipo (int id_equipo) {
        String query;
        // Same candidate rule as the division query, for every such player of one team.
        query = String.format(Locale.US,"SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, Jugadores.id_alineacion, Jugadores.lesion, Jugadores.descolocado  FROM Jugadores WHERE Jugadores.id_equipo=%d AND Jugadores.lesion=0 AND (Jugadores.id_alineacion<11 OR (Jugadores.id_alineacion>10 AND Jugadores.entrenando>0))", id_equipo);

        return query_lista_jugadores_lesion_sancion(query);
    }

    public Jugador carga_jugador_para_lesion(int id_jugador) {
        String query;
        // Returns null only when the id does not exist; no injury or lineup condition is applied.
        query = String.format(Locale.US, "SELECT _id, nombre, posicion, id_equipo, id_alineacion, lesion, descolocado  FROM Jugadores WHERE _id=%d", id_jugador);
        return query_unjugador_lesion_sancion(query);
    }

    public void guardaDatosJugador_lesion(Jugador jugador) {
        String query;

        // Writes the three fields an injury can change: lineup slot, weeks of injury and the
        // descolocado flag.
        query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=%d, lesion=%d, descolocado=%d WHERE _id=%d",
                jugador.id_alineacion, jugador.lesion, jugador.descolocado, jugador.id_jugador);
        mDb.execSQL(query);
    }

    /**
     * Batch form of guardaDatosJugador_lesion in one transaction, with the same rollback on
     * SQLException.
     */
    public void guardaDatos_lista_jugadores_lesionados(List<Jugador> lesionados) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador jugador : lesionados) {
                String query;

                query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=%d, lesion=%d, descolocado=%d WHERE _id=%d",
                        jugador.id_alineacion, jugador.lesion, jugador.descolocado, jugador.id_jugador);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // ZONA SANCIONADOS (solo titulares. En Lesiones se permite fuera de 11 si esta entrenando)
    public Jugador carga_jugador_para_sancion(int id_jugador) {
        String query;
        // Returns null when the player is not a starter or is already injured or sanctioned, so
        // callers can treat null as not eligible.
        query = String.format(Locale.US, "SELECT _id, nombre, posicion, id_equipo, id_alineacion, lesion, roja, amarilla, doble_amarilla, descolocado  FROM Jugadores WHERE _id=%d AND id_alineacion<11 AND roja=0 AND lesion=0 AND doble_amarilla=0 AND amarilla<5", id_jugador);
        return query_unjugador_lesion_sancion(query);
    }

    // candidatos a sancion de una division (selecciona rand)
    public List<Jugador> carga_lista_jugadores_para_sancion(int num, int division) {
        String query;
        // Random eligible starters from one division, limited to num.
        query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, id_alineacion, lesion, roja, amarilla, doble_amarilla, descolocado  FROM Jugadores INNER JOIN Equipos ON Jugadores.id_equipo=Equipos._id WHERE Equipos.division=%d AND Jugadores.id_alineacion<11 AND Jugadores.roja=0 AND Jugadores.lesion=0 AND Jugadores.doble_amarilla=0 AND Jugadores.amarilla<5 ORDER BY Random() LIMIT %d", division, num);
        return query_lista_jugadores_lesion_sancion(query);
    }

    // TODOS los sancionados/descolocados (EXCEPTO LOS IDS_EQUIPOS DEL ARRAY)
    public List<Jugador> carga_lista_todos_jugadores_para_sancion_excepto (List<Integer> id_equipos) {
        // Same AND chain of team exclusions as the injury version.
        String equipos = new String();

        for (int i=0; i<id_equipos.size(); i++) {
            if (equipos.length()!=0) {
                equipos = String.format(Locale.US, "%s AND Jugadores.id_equipo!=%d", equipos, id_equipos.get(i));
            } else {
                equipos = String.format(Locale.US, "Jugadores.id_equipo!=%d", id_equipos.get(i));
            }
        }

        String query;
        // With no ids the unfiltered branch is used, so every eligible starter is returned.
        if (equipos.length()!=0) {
            query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, id_alineacion, lesion, roja, amarilla, doble_amarilla, descolocado FROM Jugadores WHERE %s AND Jugadores.id_alineacion<11 AND Jugadores.roja=0 AND Jugadores.lesion=0 AND Jugadores.doble_amarilla=0 AND Jugadores.amarilla<5", equipos);
        } else {
            query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, id_alineacion, lesion, roja, amarilla, doble_amarilla, descolocado FROM Jugadores WHERE Jugadores.id_alineacion<11 AND Jugadores.roja=0 AND Jugadores.lesion=0 AND Jugadores.doble_amarilla=0 AND Jugadores.amarilla<5");
        }
        return query_lista_jugadores_lesion_sancion(query);
    }

    // ZONA DE: TODOS LOS sancionados/descolocados del equipos
    public List<Jugador> carga_lista_todos_jugadores_para_sancion_equipo(int id_equipo) {
        String query;
        // Every eligible starter of one team.
        query = String.format(Locale.US, "SELECT Jugadores._id, Jugadores.nombre, Jugadores.posicion, Jugadores.id_equipo, id_alineacion, lesion, roja, amarilla, doble_amarilla, descolocado FROM Jugadores WHERE Jugadores.id_equipo=%d AND Jugadores.id_alineacion<11 AND Jugadores.roja=0 AND Jugadores.lesion=0 AND Jugadores.doble_amarilla=0 AND Jugadores.amarilla<5", id_equipo);
        return query_lista_jugadores_lesion_sancion(query);
    }

    public void guardaDatosJugador_sancion(Jugador jugador) {
        String query;

        // Writes the sanction-related fields plus lineup slot, lesion and descolocado.
        query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=%d, lesion=%d, roja=%d, amarilla=%d, doble_amarilla=%d, descolocado=%d WHERE _id=%d",
                jugador.id_alineacion, jugador.lesion, jugador.roja, jugador.amarilla, jugador.doble_amarilla, jugador.descolocado, jugador.id_jugador);
        mDb.execSQL(query);
    }

    // ACTUALIZA LISTA JUGADORES (tras sanciones)
    public void guardaDatos_lista_jugadores_sancionados(List<Jugador> sancionados) {
        // Batch form of guardaDatosJugador_sancion inside one transaction.
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador jugador : sancionados) {
                String query;

                query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=%d, lesion=%d, roja=%d, amarilla=%d, doble_amarilla=%d, descolocado=%d WHERE _id=%d",
                        jugador.id_alineacion, jugador.lesion, jugador.roja, jugador.amarilla, jugador.doble_amarilla, jugador.descolocado, jugador.id_jugador);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // ZONA DE DECREMENTA SEMANAS LESION todos lesionados (excepto equipos de la lista)
    public void decrementa_semanas_lesionados_excepto (List<Integer> equipos_usuarios) {
        // The list must hold at least one team: an empty list leaves id_equipo empty and the
        // UPDATE becomes WHERE  AND lesion!=0, which SQLite rejects.
        String id_equipo = new String();

        for (int i=0; i<equipos_usuarios.size(); i++) {
            if (id_equipo.length()!=0) {
                id_equipo = String.format(Locale.US, "%s AND id_equipo!=%d", id_equipo, equipos_usuarios.get(i));
            } else {
                id_equipo = String.format(Locale.US, "id_equipo!=%d", equipos_usuarios.get(i));
            }
        }

        String query;

        // lesion counts remaining weeks: 3 becomes 2, and rows already at 0 are left alone by
        // lesion!=0.
        query = String.format(Locale.US, "UPDATE Jugadores SET lesion = lesion-1 WHERE %s AND lesion!=0", id_equipo);
        mDb.execSQL(query);
    }

    // ZONA DECREMENTA SEMANAS LESION EQUIPO
    public void decrementa_semanas_lesionados_equipo(int id_equipo) {
        String query;

        // Same one-week countdown for a single team.
        query = String.format(Locale.US, "UPDATE Jugadores SET lesion = lesion-1 WHERE id_equipo=%d AND lesion!=0", id_equipo);
        mDb.execSQL(query);
    }

    // ACTUALIZA ID_ALINEACION de los jugadores del equipo por detras de id_alineacion (resta 1)
    public void guardaDatos_tras_fichaje(int id_equipo, int id_alineacion) {
        String query;

        // Closes the gap left by a departed player: with slot 5 freed, slots 6, 7 and up move to
        // 5, 6 and so on, while slots below 5 stay put.
        query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=id_alineacion-1 WHERE id_equipo=%d AND id_alineacion > %d", id_equipo, id_alineacion);
        mDb.execSQL(query);
    }

    // LOS TITULARES DE UN EQUIPO LESIONADOS o sancionados
    public int jugadores_lesionados_equipo(int id_equipo) {
        int num_lesionados = 0;
        String query;

        // Counts starters who cannot play: injured, red or double yellow equal to 1, or 5 or more
        // yellows.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND (lesion>0 OR roja=1 OR doble_amarilla=1 OR amarilla>=5) AND id_alineacion<11", id_equipo);

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num_lesionados = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num_lesionados;
    }

    // LOS TITULARES DE UN EQUIPO LESIONADOS o sancionados CHAMPIONS
    public int jugadores_lesionados_equipo_champions(int id_equipo) {
        int num_lesionados = 0;
        String query;

        // Same count using the champions card columns, with the shared lesion.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND (lesion>0 OR roja_champions=1 OR doble_amarilla_champions=1 OR amarilla_champions>=5) AND id_alineacion<11", id_equipo);

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num_lesionados = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num_lesionados;
    }


    // LOS JUGADORES DE UN EQUIPO CON LESION (TOTAL)
    public int total_jugadores_lesionados_equipo(int id_equipo) {
        int num_lesionados = 0;
        String query;

        // Counts every injured player of the team, starters or not.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND lesion>0", id_equipo);

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num_lesionados = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num_lesionados;
    }


    // INCREMENTAR 1 PARTIDO JUGADO A LOS TITULARES DE LOS EQUIPOS
    public void incrementa_partidos_jugados(List<Equipo> equipos) {
        // Builds an OR chain of team ids, e.g. ids 3 and 8 give id_equipo=3 OR id_equipo=8.
        String ids_equipo = new String();

        for (int i=0; i<equipos.size(); i++) {
            if (ids_equipo.length()!=0) {
                ids_equipo = String.format(Locale.US, "%s OR id_equipo=%d", ids_equipo, equipos.get(i).id_eq_global);
            } else {
                ids_equipo = String.format(Locale.US, "id_equipo=%d", equipos.get(i).id_eq_global);
            }
        }

        // The parentheses keep the OR chain together; without them AND would bind tighter and the
        // position and slot filters would apply only to the first team; an empty list leaves ()
        // and the statement fails.
        String query = String.format(Locale.US, "UPDATE Jugadores SET partidos_jugados=partidos_jugados+1 WHERE posicion!=%d AND id_alineacion<11 AND (%s)", 0, ids_equipo);
        mDb.execSQL(query);
    }

    // INCREMENTAR 1 PARTIDO JUGADO A LOS TITULARES DE LOS EQUIPOS (PORTEROS)
    public void incrementa_partidos_jugados_porteros(List<Equipo> equipos) {
        String ids_equipo = new String();

        for (int i=0; i<equipos.size(); i++) {
            if (ids_equipo.length()!=0) {
                ids_equipo = String.format(Locale.US, "%s OR id_equipo=%d", ids_equipo, equipos.get(i).id_eq_global);
            } else {
                ids_equipo = String.format(Locale.US, "id_equipo=%d", equipos.get(i).id_eq_global);
            }
        }

        // Only the starting goalkeeper of each team (slot 0 with posicion 0) gets the match.
        String query = String.format(Locale.US, "UPDATE Jugadores SET partidos_jugados=partidos_jugados+1 WHERE posicion=%d AND id_alineacion=0 AND (%s)", 0, ids_equipo);
        mDb.execSQL(query);
    }

    // INCREMENTAR 1 PARTIDO JUGADO COPA A LOS TITULARES DE LOS EQUIPOS (jugadores NO porteros)
    public void incrementa_partidos_jugados_copa(List<Equipo> equipos) {
        String ids_equipo = new String();

        for (int i=0; i<equipos.size(); i++) {
            if (ids_equipo.length()!=0) {
                ids_equipo = String.format(Locale.US, "%s OR id_equipo=%d", ids_equipo, equipos.get(i).id_eq_global);
            } else {
                ids_equipo = String.format(Locale.US, "id_equipo=%d", equipos.get(i).id_eq_global);
            }
        }

        // Cup counter for outfield starters; same OR-chain rule and non-empty list requirement.
        String query = String.format(Locale.US, "UPDATE Jugadores SET partidos_jugados_copa=partidos_jugados_copa+1 WHERE posicion!=%d AND id_alineacion<11 AND (%s)", 0, ids_equipo);
        mDb.execSQL(query);
    }

    // INCREMENTAR 1 PARTIDO JUGADO COPA A LOS TITULARES DE LOS EQUIPOS (PORTEROS)
    public void incrementa_partidos_jugados_porteros_copa(List<Equipo> equipos) {
        String ids_equipo = new String();

        for (int i=0; i<equipos.size(); i++) {
            if (ids_equipo.length()!=0) {
                ids_equipo = String.format(Locale.US, "%s OR id_equipo=%d", ids_equipo, equipos.get(i).id_eq_global);
            } else {
                ids_equipo = String.format(Locale.US, "id_equipo=%d", equipos.get(i).id_eq_global);
            }
        }

        // Cup counter for the starting goalkeeper only.
        String query = String.format(Locale.US, "UPDATE Jugadores SET partidos_jugados_copa=partidos_jugados_copa+1 WHERE posicion=%d AND id_alineacion=0 AND (%s)", 0, ids_equipo);
        mDb.execSQL(query);
    }

    // INCREMENTAR 1 PARTIDO JUGADO CHAMPIONS A LOS TITULARES DE LOS EQUIPOS (jugadores NO porteros)
    public void incrementa_partidos_jugados_champions(List<Equipo> equipos) {
        String ids_equipo = new String();

        for (int i=0; i<equipos.size(); i++) {
            if (ids_equipo.length()!=0) {
                ids_equipo = String.format(Locale.US, "%s OR id_equipo=%d", ids_equipo, equipos.get(i).id_eq_global);
            } else {
                ids_equipo = String.format(Locale.US, "id_equipo=%d", equipos.get(i).id_eq_global);
            }
        }

        // Champions counter for outfield starters; same OR-chain rule.
        String query = String.format(Locale.US, "UPDATE Jugadores SET partidos_jugados_copa2=partidos_jugados_copa2+1 WHERE posicion!=%d AND id_alineacion<11 AND (%s)", 0, ids_equipo);
        mDb.execSQL(query);
    }

    // INCREMENTAR 1 PARTIDO JUGADO CHAMPIONS A LOS TITULARES DE LOS EQUIPOS (PORTEROS)
    public void incrementa_partidos_jugados_porteros_champions(List<Equipo> equipos) {
        String ids_equipo = new String();

        for (int i=0; i<equipos.size(); i++) {
            if (ids_equipo.length()!=0) {
                ids_equipo = String.format(Locale.US, "%s OR id_equipo=%d", ids_equipo, equipos.get(i).id_eq_global);
            } else {
                ids_equipo = String.format(Locale.US, "id_equipo=%d", equipos.get(i).id_eq_global);
            }
        }

        // Champions counter for the starting goalkeeper only.
        String query = String.format(Locale.US, "UPDATE Jugadores SET partidos_jugados_copa2=partidos_jugados_copa2+1 WHERE posicion=%d AND id_alineacion=0 AND (%s)", 0, ids_equipo);
        mDb.execSQL(query);
    }


    // Eliminar TARJETAS de todos los equipos excepto los de la lista
    public void limpia_tarjetas_excepto(List<Equipo> equipos_entrenados_por_manager) {
        // AND chain of exclusions; an empty list leaves WHERE with nothing after it, so at least
        // one team must be passed.
        String equipos = new String();
        for (int i=0; i<equipos_entrenados_por_manager.size(); i++) {
            if (equipos.length()!=0) {
                equipos = String.format(Locale.US, "%s AND id_equipo!=%d", equipos, equipos_entrenados_por_manager.get(i).id_eq_global);
            } else {
                equipos = String.format(Locale.US, "id_equipo!=%d", equipos_entrenados_por_manager.get(i).id_eq_global);
            }
        }

        // Red and double yellow always clear, but yellows reset only once they reach 5, the limit
        // the availability filters use: 3 stays 3 and 5 becomes 0.
        String query = String.format(Locale.US, "UPDATE Jugadores SET roja=0, doble_amarilla=0, amarilla = (CASE WHEN amarilla>4 THEN 0 ELSE amarilla END) WHERE %s", equipos);
        mDb.execSQL(query);
    }

    // LIMPIA TARJETAS EQUIPO
    public void limpia_tarjetas_equipo(int id_equipo) {
        // Same card reset for a single team.
        String query = String.format(Locale.US, "UPDATE Jugadores SET roja=0, doble_amarilla=0, amarilla = (CASE WHEN amarilla>4 THEN 0 ELSE amarilla END) WHERE id_equipo=%d", id_equipo);
        mDb.execSQL(query);
    }

    // PONE Y QUITA EN ENTRENAMIENTO (MANAGERS NO USUARIOS)
    public void pone_quita_entrenando_nousuario(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();

        Random rand = new Random(System.nanoTime());
        // Lower threshold drawn from 40 to 50 and upper from 80 to 90 on each call.
        int estado_forma_entrenando = rand.nextInt(11) + 40;
        int estado_forma_salir_entrenamiento = rand.nextInt(11) + 80;
        // With thresholds 45 and 85, a player at estado_forma 40 is set to 1, one at 90 to 0, and
        // one at 60 keeps his current value; the value 1 is not counted by
        // incrementa_jornadas_entrenando.
        String query = String.format(Locale.US, "UPDATE Jugadores SET entrenando = CASE WHEN estado_forma < %d THEN 1 WHEN estado_forma > %d THEN 0 ELSE entrenando END WHERE %s", estado_forma_entrenando, estado_forma_salir_entrenamiento, equipos);
        mDb.execSQL(query);
    }

    // INCREMENTA EDAD JUGADORES UNA TEMPORADA
    public void incrementa_edad() {
        // Ages every row, free agents included; this is what eventually makes edad equal
        // edad_retiro for the retirement queries.
        String query = String.format(Locale.US, "UPDATE Jugadores SET edad=edad+1");
        mDb.execSQL(query);
    }

    // ACTUALIZA ATRIBUTOS Y PRECIOS SEGUN EDAD:
    // menores de 23 con 10 o más partidos jugados (solo equipos NO usuarios): +3 en DEF, PASE, TIR y HAB
    // entre 23 y 29 (solo equipos usuarios): -2 en un atributo elegido al azar
    // 30 o más con media mayor de 30: entre -1 y -3 en cada atributo
    public void actualiza_media_por_edad(Context context) {
        Random r = new Random(System.nanoTime());
        // Ids of teams run by users, tested with contains against id_equipo and cedido below.
        List<Integer> usuarios = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_nsnumber();
        // Loads the whole table, since every player is checked against the age bands.
        List<Jugador> plantillas = query_jugadores_varios(String.format(Locale.US, "SELECT * FROM Jugadores"));

        for (int i=0; i<plantillas.size(); i++) {
            Jugador jugador = plantillas.get(i);

            if (jugador.edad<23) {
                // Matches are summed over the three competitions: 6 league, 3 cup and 1 champions
                // make 10, enough for the boost.
                if (jugador.partidos_jugados + jugador.partidos_jugados_copa + jugador.partidos_jugados_copa2>=10 && !usuarios.contains(jugador.id_equipo)) {
                    // NO USUARIOS mejora habilidades
                    if (jugador.defensa<=96) {jugador.defensa = jugador.defensa + 3;} else {jugador.defensa = 99;}
                    // Each attribute gets +3 up to 99: 96 becomes 99, and 97 or 98 are set
                    // straight to 99.
                    if (jugador.pase<=96) {jugador.pase = jugador.pase + 3;} else {jugador.pase = 99;}
                    if (jugador.tiro<=96) {jugador.tiro = jugador.tiro + 3;} else {jugador.tiro = 99;}
                    if (jugador.habilidad<=96) {jugador.habilidad = jugador.habilidad + 3;} else {jugador.habilidad = 99;}


                    // ajusta precios al alza
                    float random = (float)(r.nextInt(16) + 10);
                    jugador.precio = jugador.precio + (jugador.precio * random / (float)100);
                    // cedido holds a team id, so the ficha is left alone when the player is on
                    // loan to a user team.
                    if (!usuarios.contains(jugador.cedido)) {jugador.ficha = jugador.ficha + (jugador.ficha * random / (float)100);}  // Solo ajusta ficha si no está cedido a un equipo de usuario
                }
            } else if (jugador.edad>=23 && jugador.edad<30) {

                if (usuarios.contains(jugador.id_equipo)) {// USUARIOS: resta 2 a un atributo al azar
                    // Chooses one of the four attributes with equal chance; the other three are
                    // untouched.
                    int opcion = r.nextInt(4);

                    switch (opcion) {
                        case 0:
                            // DEF
                            if (jugador.defensa>=2) {
                                jugador.defensa = jugador.defensa - 2;
                            } else {
                                jugador.defensa = 0;
                            }
                            break;
                        case 1:
                            // PASE
                            if (jugador.pase>=2) {
                                jugador.pase = jugador.pase - 2;
                            } else {
                                jugador.pase = 0;
                            }
                            break;
                        case 2:
                            // TIRO
                            if (jugador.tiro>=2) {
                                jugador.tiro = jugador.tiro - 2;
                            } else {
                                jugador.tiro = 0;
                            }
                            break;
                        case 3:
                            // HAB
                            if (jugador.habilidad>=2) {
                                jugador.habilidad = jugador.habilidad - 2;
                            } else {
                                jugador.habilidad = 0;
                            }
                            break;
                    }
                }

            } else if (jugador.edad>=30 && jugador.media>30) { // reduce los atributos si su media es mayor de 30
                // Each attribute loses its own draw of 1 to 3, never going below 0.
                int restan;

                restan = r.nextInt(3) + 1;
                if (jugador.defensa>=restan) {
                    jugador.defensa = jugador.defensa - restan;
                } else {
                    jugador.defensa = 0;
                }

                restan = r.nextInt(3) + 1;
                if (jugador.pase>=restan) {
                    jugador.pase = jugador.pase - restan;
                } else {
                    jugador.pase = 0;
                }

                restan = r.nextInt(3) + 1;
                if (jugador.tiro>=restan) {
                    jugador.tiro = jugador.tiro - restan;
                } else {
                    jugador.tiro = 0;
                }

                restan = r.nextInt(3) + 1;
                if (jugador.habilidad>=restan) {
                    jugador.habilidad = jugador.habilidad - restan;
                } else {
                    jugador.habilidad = 0;
                }

                // ajusta precios al baja
                float random = (float)(r.nextInt(16) + 10);
                // The same 10 to 25 percent range now lowers the price: precio 10 with a draw of
                // 20 becomes 8.
                jugador.precio = jugador.precio - (jugador.precio * random / (float)100);
                if (!usuarios.contains(jugador.cedido)) {jugador.ficha = jugador.ficha - (jugador.ficha * random / (float)100);}
            }

            // Runs for every player, even one no band changed, so stored media values are
            // refreshed across the whole table.
            jugador.calcula_media();
            jugador.calcula_media_efectiva();
        }
        // Writes every loaded row back in one transaction, overwriting all columns with the
        // in-memory values.
        guardaDatos_lista_jugadores_todos_datos(plantillas);
    }

    // INCREMENTA JORNADAS ENTRENANDO (jugadores entrenando un atributo y sin lesion)
    public void incrementa_jornadas_entrenando() {
        String query;

        // Only codes above 1 (attribute training) and uninjured players accumulate jornadas;
        // condition training, code 1, never does.
        query = String.format(Locale.US, "UPDATE Jugadores SET jornadas_entrenando = jornadas_entrenando + 1 WHERE entrenando > 1 AND lesion = 0");
        mDb.execSQL(query);
    }

    // MEJORA JUGADORES ENTRENANDO (10 o más jornadas entrenando)
    public void mejora_jugadores_entrenando() {
        String query;

        // Any player with 10 or more accumulated jornadas gets his gain applied now.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE jornadas_entrenando >= 10");
        List<Jugador> plantilla = query_jugadores_varios(query);

        for (int i=0; i<plantilla.size(); i++) {
            Jugador jugador = plantilla.get(i);
            // Gain per cycle: 3 under 23, 1 from 23 to 29, and 0 from 30 up, so older players only
            // have their counter reset.
            int multiplicador = 0;

            if (jugador.edad<23) {
                multiplicador = 3;
            } else if (jugador.edad>=23 && jugador.edad<30) {
                multiplicador = 1;
            }

            // Codes 2 to 5 pick defensa, pase, tiro or habilidad; 0, 1 and any other value change
            // no attribute.
            switch (jugador.entrenando) {
                case 0: // nada
                    break;
                case 1: // condicion
                    break;
                case 2: // defensa
                    // Caps at 99: at age 20 a defensa of 97 fails 97 <= 96 and is set to 99.
                    if (jugador.defensa<=99-multiplicador) {
                        jugador.defensa = jugador.defensa + multiplicador;
                    } else {
                        jugador.defensa = 99;
                    }
                    break;
                case 3: // pases
                    if (jugador.pase<=99-multiplicador) {
                        jugador.pase = jugador.pase + multiplicador;
                    } else {
                        jugador.pase = 99;
                    }
                    break;
                case 4: // tiros
                    if (jugador.tiro<=99-multiplicador) {
                        jugador.tiro = jugador.tiro + multiplicador;
                    } else {
                        jugador.tiro = 99;
                    }
                    break;
                case 5: // habilidad
                    if (jugador.habilidad<=99-multiplicador) {
                        jugador.habilidad = jugador.habilidad + multiplicador;
                    } else {
                        jugador.habilidad = 99;
                    }
                    break;
            }

            // clear a 0 jornadas entrenamiento
            jugador.jornadas_entrenando = 0;

            // recalculo de medias
            jugador.calcula_media();
            jugador.calcula_media_efectiva();
        }

        // update base datos jugadores
        guardaDatos_lista_jugadores_todos_datos(plantilla);
    }

    // Jugadores de Equipo en edad de retiro (SOLO DE UN EQUIPO seleccionado)
    public List<Jugador> jugadores_en_edad_de_retirarse_solo_equipo(int id_equipo) {
        String query;
        // edad=edad_retiro finds players exactly at their retirement age.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE edad=edad_retiro AND id_equipo=%d", id_equipo);
        return query_jugadores_varios(query);
    }

    // Jugadores en edad de retiro - SOLO EQUIPOS NO ENTRENADOS POR NINGUN USUARIO
    public List<Jugador> jugadores_en_edad_de_retirarse_nousuarios(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        // Same retirement check over every team left after the user exclusion.
        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE edad=edad_retiro AND %s", equipos);
        return query_jugadores_varios(query);
    }

    // Jugadores con contrato de 0 años de un equipo
    public List<Jugador> jugadores_fin_contrato_solo_equipo(int id_usuario) {
        String query;
        // contrato counts years left, so 0 means the contract has ended.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE contrato=0 AND id_equipo=%d", id_usuario);
        return query_jugadores_varios(query);
    }

    // Jugadores con contrato de 0 años --> Caso EQUIPOS NO usuarios
    public List<Jugador> jugadores_fin_contrato_nousuarios(Context context) {
        String equipos = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_excluidos_para_jugadores();
        String query;
        // Free agents are left out, since their contracts are not counted down.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE contrato=0 AND id_equipo!=%d AND %s", Constantes.IDEquipoJugadorLibre, equipos); // id 7000 son libres
        return query_jugadores_varios(query);
    }

    // CONSULTA NUMERO JUGADORES EN EDAD DE RETIRARSE (de un equipo)
    public int num_jugadores_en_edad_de_retirarse_equipo(int id_equipo) {
        int num = 0;

        // Same retirement condition as the list queries, returned as a count.
        String query = String.format(Locale.US, "SELECT Count(_id) AS count FROM Jugadores WHERE edad_retiro=edad AND id_equipo=%d", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // CONSULTA NUMERO JUGADORES en el último año (de contrato) (de un equipo)
    public int num_jugadores_en_ultimo_ano(int id_equipo) {
        int num = 0;

        // Players with exactly one contract year left.
        String query = String.format(Locale.US, "SELECT Count(_id) AS count FROM Jugadores WHERE contrato=1 AND id_equipo=%d", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // CONSULTA NUMERO JUGADORES totales de un equipo
    public int num_jugadores_de_un_equipo(int id_equipo) {
        int num = 0;

        String query = String.format(Locale.US, "SELECT Count(_id) AS count FROM Jugadores WHERE id_equipo=%d",id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // ELIMINA UN JUGADOR
    public void elimina_jugador(int id_jugador) {
        String query;

        // Deletes by primary key; an unknown id deletes nothing.
        query = String.format(Locale.US, "DELETE FROM Jugadores WHERE _id=%d", id_jugador);
        mDb.execSQL(query);
    }

    // ELIMINA TODOS LOS JUGADORES DE UN EQUIPO
    public void elimina_todos_jugadores_equipo(int id_equipo) {
        String query;

        // Removes the whole squad of a team in one statement.
        query = String.format(Locale.US, "DELETE FROM Jugadores WHERE id_equipo=%d", id_equipo);
        mDb.execSQL(query);
    }

    // CONSULTA id más alto que hay en Jugadores
    public int consulta_id_jugador_mayor () {
        int id = 0;
        String query;

        // MAX over an empty table is NULL and reads back as 0.
        query = String.format(Locale.US, "SELECT MAX(_id) AS max_id FROM Jugadores");

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                id = c.getInt(c.getColumnIndexOrThrow("max_id"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return id;

    }

    // INSERTA LISTA JUGADORES CON TODOS LOS DATOS
    public void inserta_lista_jugadores_todos_datos(List<Jugador> jugadores) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador jugador : jugadores) {
                // _id is not in the column list, so SQLite assigns a new id to each inserted row.
                String query = String.format(Locale.US, "INSERT INTO Jugadores(nombre, posicion, pos_preferida, lista_posiciones, energia, defensa, pase, tiro, habilidad, media, moral, " +
                                "estado_forma, media_efectiva, precio, id_equipo, id_alineacion, goles, lesion, en_venta, cedible, oferta, cedido, " +
                                "ficha, contrato, entrenando, jornadas_entrenando, partidos_jugados, " +
                                "roja, amarilla, doble_amarilla, roja_champions, amarilla_champions, doble_amarilla_champions, pais, descolocado, edad, partidos_jugados_copa, " +
                                "goles_copa, partidos_jugados_copa2, goles_copa2, edad_retiro, contrato_firmado) VALUES "+
                                "('%s', %d, %d, '%s', %d, %d, %d, %d, %d, %d, %d, " +
                                "%d, %d, %f, %d, %d, %d, %d, %d, %d, %d, %d, " +
                                "%f, %d, %d, %d, %d, " +
                                "%d, %d, %d, %d, %d, %d, %d, %d, %d, %d, " +
                                "%d, %d, %d, %d, %d)",
                        escapa(jugador.nombre), jugador.posicion, jugador.pos_preferida, escapa(jugador.lista_posiciones),
                        jugador.energia, jugador.defensa, jugador.pase, jugador.tiro, jugador.habilidad, jugador.media,
                        jugador.moral, jugador.estado_forma, jugador.media_efectiva, jugador.precio,
                        jugador.id_equipo, jugador.id_alineacion, jugador.goles, jugador.lesion,
                        jugador.en_venta, jugador.cedible, jugador.oferta, jugador.cedido, jugador.ficha,
                        jugador.contrato, jugador.entrenando, jugador.jornadas_entrenando,
                        jugador.partidos_jugados, jugador.roja, jugador.amarilla,
                        jugador.doble_amarilla, jugador.roja_champions, jugador.amarilla_champions, jugador.doble_amarilla_champions,
                        jugador.pais, jugador.descolocado, jugador.edad, jugador.partidos_jugados_copa, jugador.goles_copa, jugador.partidos_jugados_copa2,
                        jugador.goles_copa2, jugador.edad_retiro, jugador.contrato_firmado);
                // A failing insert aborts the loop and the whole batch is rolled back in the
                // finally block.
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // JUGADORES LIBRES (al azar)
    public List<Jugador> jugadores_libres(int num) {
        String query;
        // Random sample of free agents, limited to num.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d ORDER BY RANDOM() LIMIT %d", Constantes.IDEquipoJugadorLibre, num);
        return query_jugadores_varios(query);
    }

    // JUGADORES LIBRES DISPONIBLES PARA ser OFERTADOS
    public List<Jugador> jugadores_libres_en_venta() {
        String query;
        // Free agents flagged for sale.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d AND en_venta=1", Constantes.IDEquipoJugadorLibre);
        return query_jugadores_varios(query);
    }

    // Consulta el NUMERO DE JUGADORES LIBRES existentes (hasta 23 años)
    public int num_jugadores_libres_existentes() {
        int num = 0;
        // The age cap used for counting: free agents aged 23 or younger are included.
        int edad_maxima = 23;

        String query = String.format(Locale.US, "SELECT Count(_id) AS count FROM Jugadores WHERE id_equipo=%d AND edad <= %d", Constantes.IDEquipoJugadorLibre, edad_maxima);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // NUMERO DE PORTEROS EN PLANTILLA (DE UN EQUIPO)
    public int num_porteros_equipo(int id_equipo) {
        int num = 0;

        // posicion 0 is the goalkeeper code, the same one used by the goalkeeper counters above.
        String query = String.format(Locale.US, "SELECT Count(_id) AS count FROM Jugadores WHERE id_equipo=%d AND posicion=%d", id_equipo, 0);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // JUGADORES DISPONIBLES EN POSICION CONCRETA y SIN SANCIONES (ordenados por media efectiva)
    public List<Jugador> jugadores_en_posicion_no_sancionados_equipo(int id_equipo, int pos, int num) {
        String query;
        // Same availability rules as busca_suplente_en_posicion but with no slot limit, so
        // starters are included; best media_efectiva first, up to num.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_equipo=%d AND posicion=%d AND lesion=0 AND roja=0 AND doble_amarilla=0 AND amarilla<5 ORDER BY media_efectiva DESC LIMIT %d", id_equipo, pos, num);
        return query_jugadores_varios(query);
    }

    // ACTUALIZA LISTA JUGADORES (SOLO id_alineacion, descolocado, pos_preferida)
    public void guardaDatos_lista_jugadores_solo_id_alineacion(List<Jugador> plantilla) {
        try {
            mDb.beginTransactionNonExclusive();
            for(Jugador jugador : plantilla) {
                // Writes only the lineup-related fields, leaving everything else as stored.
                String query = String.format(Locale.US, "UPDATE Jugadores SET id_alineacion=%d, descolocado=%d, pos_preferida=%d  WHERE _id=%d", jugador.id_alineacion, jugador.descolocado, jugador.pos_preferida, jugador.id_jugador);
                mDb.execSQL(query);
            }

            mDb.setTransactionSuccessful();
        } catch (SQLException texc) {
            // ERROR DE SQL AL TRATAR LA TRANSACTION

        } finally {
            try {
                mDb.endTransaction();
            } catch (IllegalStateException isee) {
                // ERROR : db intentando cerrar transaction despues del finally
            }
        }
    }

    // ZONA sumatorio precios jugadores (Patrimonio)
    public float calcula_suma_precios_jugadores(int id_equipo) {
        float sum = 0;

        // SUM over no rows is NULL and reads back as 0.
        String query = String.format(Locale.US, "SELECT SUM(precio) AS sum FROM Jugadores WHERE id_equipo=%d", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                sum = c.getFloat(c.getColumnIndexOrThrow("sum"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        // The total is divided by 4 before returning: precios adding up to 40 give 10.
        return sum/4;
    }


    // ZONA consulta num jugadores
    public int consulta_num_jugadores_en_pos(int id_equipo, int pos) {
        int num = 0;
        String query;

        // Count of a team's players in one posicion code.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND posicion=%d", id_equipo, pos);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }


    // NUMERO JUGADORES CON EDAD MENOR DE...(DE UN EQUIPO)
    public int consulta_num_jugadores_edad_menor_de(int edad, int id_equipo) {
        int num = 0;
        String query;

        // Strictly younger: with edad 23, a player aged 23 is not counted.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND edad<%d", id_equipo, edad);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // NUMERO JUGADORES CON EDAD MAYOR DE...(DE UN EQUIPO)
    public int consulta_num_jugadores_edad_mayor_de(int edad, int id_equipo) {
        int num = 0;
        String query;

        // Strictly older: with edad 30, a player aged 30 is not counted.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND edad>%d", id_equipo, edad);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }


    // Consulta la edad de retiro del JUGADOR
    public int consulta_edad_retiro_jugador(int id_jugador) {
        int edad_retiro = 0;
        String query;

        // Returns 0 when the id does not exist.
        query = String.format(Locale.US, "SELECT edad_retiro FROM Jugadores WHERE _id=%d", id_jugador);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                edad_retiro = c.getInt(c.getColumnIndexOrThrow("edad_retiro"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return edad_retiro;
    }

    // ZONA EDITA ENTRENAMIENTO DE UN JUGADOR
    public void guarda_jugador_entrenando(Jugador jugador) {
        // Saves only the training code; jornadas_entrenando keeps its count.
        String query = String.format(Locale.US, "UPDATE Jugadores SET entrenando=%d WHERE _id=%d",  jugador.entrenando, jugador.id_jugador);
        mDb.execSQL(query);
    }

    // REDUCE CONTRATOS A TODOS (EXCEPTO LIBRES)
    public void reduce_contratos() {
        // Every contract except free agents loses a year: 1 becomes 0, which the end-of-contract
        // queries then find.
        String query = String.format(Locale.US, "UPDATE Jugadores SET contrato=contrato-1 WHERE id_equipo!=%d", Constantes.IDEquipoJugadorLibre);
        mDb.execSQL(query);
    }

    // JUGADORES CEDIDOS
    public List<Jugador> jugadores_cedidos() {
        String query;

        // Any player whose cedido is set to a team id.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE cedido!=0");
        return query_jugadores_varios(query);
    }

    // RECUPERAR PORTERO TITULAR
    public Jugador consulta_portero_titular(int id_equipo) {
        String query;
        // Slot 0 is the goalkeeper's slot; null if the team has nobody there.
        query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE id_alineacion=%d AND id_equipo=%d", 0, id_equipo);
        return query_jugadores_un_jugador(query);
    }

    // Jugadores en una posicion ORDENADOS por sancion/lesion y media efectiva
    public List<Jugador> lista_jugadores_en_posicion_ordenados_equipo(int id_equipo, int posicion) {
        String query;
        // Unavailable players sort last: lesion + roja + doble_amarilla + amarilla/5 uses integer
        // division, so 4 yellows add 0 and 5 add 1, and ties go to the higher media_efectiva.
        query = String.format(Locale.US,"SELECT * FROM Jugadores WHERE id_equipo=%d AND posicion=%d ORDER BY (lesion + roja + doble_amarilla + amarilla/5) ASC, media_efectiva DESC", id_equipo, posicion);
        return query_jugadores_varios(query);
    }


    // Jugadores ORDENADOS por POSICION, sancion, media_efectiva (para cargar jugadores_alineación)
    public List<Jugador> lista_jugadores_ordenados_equipo(int id_equipo) {
        // Selects only the lineup fields and the computed alias sancion, so ordering inside each
        // posicion runs by availability, then media_efectiva.
        String query = String.format(Locale.US,"SELECT _id, posicion, id_equipo, id_alineacion, descolocado, pos_preferida, lista_posiciones, media_efectiva, lesion, roja, doble_amarilla, amarilla, roja_champions, doble_amarilla_champions, amarilla_champions, energia, (lesion + roja + doble_amarilla + amarilla/5) AS sancion FROM Jugadores WHERE id_equipo=%d ORDER BY posicion, sancion ASC, media_efectiva DESC", id_equipo);

        Cursor c = mDb.rawQuery(query, null);
        // Returns null only if rawQuery does; an empty team gives an empty list.
        if (c==null) return null;
        List<Jugador> lista_jugadores = new ArrayList<>();
        // recorre cursor
        c.moveToFirst();
        while (c.isAfterLast()==false) {
            // Uses the 16-argument Jugador constructor; the champions card columns are read too,
            // so the caller can judge availability in any competition.
            Jugador jugador = new Jugador(c.getInt(c.getColumnIndexOrThrow("_id")),
                    c.getInt(c.getColumnIndexOrThrow("posicion")), c.getInt(c.getColumnIndexOrThrow("id_alineacion")),
                    c.getInt(c.getColumnIndexOrThrow("id_equipo")), c.getInt(c.getColumnIndexOrThrow("descolocado")),
                    c.getInt(c.getColumnIndexOrThrow("pos_preferida")), c.getString(c.getColumnIndexOrThrow("lista_posiciones")),
                    c.getInt(c.getColumnIndexOrThrow("media_efectiva")), c.getInt(c.getColumnIndexOrThrow("lesion")),
                    c.getInt(c.getColumnIndexOrThrow("roja")), c.getInt(c.getColumnIndexOrThrow("doble_amarilla")),
                    c.getInt(c.getColumnIndexOrThrow("amarilla")), c.getInt(c.getColumnIndexOrThrow("roja_champions")),
                    c.getInt(c.getColumnIndexOrThrow("doble_amarilla_champions")), c.getInt(c.getColumnIndexOrThrow("amarilla_champions")),
                    c.getInt(c.getColumnIndexOrThrow("energia")));

            lista_jugadores.add(jugador);
            c.moveToNext();
        }

        if (c != null && !c.isClosed()) {c.close();}

        return lista_jugadores;

    }

    // CONSULTA NUMERO DE JUGADORES DEL EQUIPO LESIONADOS, SANCIONADOS O DESCOLOCADOS
    public int numero_titulares_lesionados_sancionados_descolocados_equipo(int id_equipo) {
        int lesionados_sancionados = 0;
        String query;
        // No slot filter is applied, so every player of the team counts, starters or not, once any
        // condition holds, including descolocado=1.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE id_equipo=%d AND (lesion>0 OR roja!=0 OR doble_amarilla!=0 OR amarilla>4 OR descolocado=1)", id_equipo);
        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                lesionados_sancionados = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return lesionados_sancionados;
    }

    // ZONA CONSULTA NUMERO DE JUGADORES DEL EQUIPO para proxima temporada
    public int numero_jugadores_proxima_temporada_antes_fin(int id_equipo) {
        int num = 0;
        String query;
        // Same condition as filter 9 of plantilla_ordenada, counted instead of listed; a row
        // matching several groups counts once.
        query = String.format(Locale.US, "SELECT Count(*) AS count FROM Jugadores WHERE (contrato>1 AND cedido=0 AND id_equipo=%d) OR (cedido=%d) OR contrato_firmado=%d", id_equipo, id_equipo, id_equipo);

        Cursor c = mDb.rawQuery(query, null);
        if (c==null) return 0;

        // recorre cursor
        if (c.moveToFirst()) {
            do {
                num = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {c.close();}

        return num;
    }

    // CONSULTA LISTA DE JUGADORES por id (de una lista de ids separados por comas)
    public List<Jugador> lista_jugadores_por_lista_ids_jugador(String ids) {
        String jugadores = new String();

        // ids must be digits separated by commas with no spaces, e.g. 3,7,12; an empty string
        // splits into one empty piece.
        String[] split_ids = ids.split(",");

        for (int i=0; i<split_ids.length; i++) {
            // parseInt throws NumberFormatException on a piece with spaces or that is empty, so
            // the query is never built for such input.
            int id_jugador = Integer.parseInt(split_ids[i]);

            // The first id starts the condition and each later one is added with OR: 3,7,12 gives
            // _id=3 OR _id=7 OR _id=12.
            if (i!=0) {
                jugadores = String.format(Locale.US, "%s OR _id=%d", jugadores, id_jugador);
            } else {
                jugadores = String.format(Locale.US, "_id=%d", id_jugador);
            }
        }

        String query = String.format(Locale.US, "SELECT * FROM Jugadores WHERE %s", jugadores);
        return query_jugadores_varios(query);
    }

    // CONSULTA JUGADORES seguidos por manager
    public List<Jugador> lista_jugadores_seguimiento_manager (int id_manager) {
        // Each manager has his own table named Seguimiento_ followed by the id, and it must exist
        // or rawQuery throws.
        String query = String.format(Locale.US, "SELECT Jugadores.* FROM Jugadores INNER JOIN Seguimiento_%d ON Jugadores._id=Seguimiento_%d.id_jugador", id_manager, id_manager);
        return query_jugadores_varios(query);
    }

    // Genera jugadores Juveniles libres (equipo 7000)
    public void crea_juveniles(Context context) {
        Random rand = new Random(System.nanoTime());
        // Any exception from the NameGenerator constructor is caught and ignored, leaving name_obj
        // null.
        NameGenerator name_obj = null;
        try {
            name_obj = new NameGenerator(context);
        } catch (Exception e) {
        }
        List<Jugador> lista_juveniles = new ArrayList<>();
        int numero_creados = 1; // numero minimo
        // The current number of free agents aged 23 or less, read through the shared GlobalMethods
        // instance.
        int jugadores_libres_ya_existentes = GlobalMethods.getInstance(context).jugadorDB.num_jugadores_libres_existentes();

        // One to three new players minus the free juniors already present: with 1 existing and a
        // draw of 2, 1+2-1 = 2 are created; with 3 or more existing, none are.
        numero_creados = numero_creados + rand.nextInt(3) - jugadores_libres_ya_existentes; // entre 1 y 3 menos los juveniles libres ya existentes
        if (numero_creados>0) {
            for (int i=0; i<numero_creados; i++) {

                int extra = 0;
                int pos = 0;
                Jugador jugador = new Jugador(); // CREA JUGADOR
                List<Integer> demarcaciones = new ArrayList<>();

                // Draws 0 to 3, one posicion code each: goalkeeper, defender, midfielder or
                // forward.
                int probabilidad_restringida = rand.nextInt(4) + 0; // posicion aleatoria

                // Sets how many extra positions are tried, from 1 to 3 draws in the loops below.
                extra = rand.nextInt(3);

                switch (probabilidad_restringida) {
                    case 0:
                        // PORTERO
                        jugador.posicion = 0;
                        // Goalkeepers get preferred index 1 and no extra positions.
                        jugador.pos_preferida = 1; // es el id indice!!
                        jugador.lista_posiciones = "1";
                        jugador.defensa = rand.nextInt(16) + 70;
                        jugador.pase  = rand.nextInt(16) + 50;
                        jugador.tiro = rand.nextInt(16) + 40;
                        jugador.habilidad = rand.nextInt(16) + 60;
                        break;
                    case 1:
                        // DEFENSA
                        jugador.posicion = 1;
                        // Defender indices run 2 to 7; the preferred one is stored first in
                        // lista_posiciones.
                        jugador.pos_preferida = rand.nextInt(6) + 2; // es el id indice!!
                        demarcaciones.add(jugador.pos_preferida);
                        jugador.lista_posiciones = String.format(Locale.US, "%d", jugador.pos_preferida);
                        // Makes extra+1 draws and skips repeats, so lista_posiciones has 1 to
                        // extra+2 entries: preferred 4 then draws 6, 4 give 4, 6.
                        for (int i2=0; i2<=extra; i2++) {
                            pos = rand.nextInt(6) + 2;
                            if (!demarcaciones.contains(pos)) {
                                jugador.lista_posiciones = String.format(Locale.US, "%s, %d", jugador.lista_posiciones, pos);
                                demarcaciones.add(pos);

                            }
                        }
                        jugador.defensa = rand.nextInt(16) + 70;
                        jugador.pase  = rand.nextInt(16) + 50;
                        jugador.tiro = rand.nextInt(16) + 50;
                        jugador.habilidad = rand.nextInt(16) + 60;
                        break;
                    case 2:
                        // CENTROCAMPISTA
                        jugador.posicion  = 2;
                        // Midfielder indices run 7 to 15, overlapping the defender and forward
                        // ranges at 7, 13, 14 and 15.
                        jugador.pos_preferida = rand.nextInt(9) + 7; // es el id indice!!
                        demarcaciones.add(jugador.pos_preferida);
                        jugador.lista_posiciones = String.format(Locale.US, "%d", jugador.pos_preferida);
                        for (int i1=0; i1<=extra; i1++) {
                            pos = rand.nextInt(9) + 7;
                            if (!demarcaciones.contains(pos)) {
                                jugador.lista_posiciones = String.format(Locale.US, "%s, %d", jugador.lista_posiciones, pos);
                                demarcaciones.add(pos);

                            }
                        }
                        jugador.defensa = rand.nextInt(16) + 50;
                        jugador.pase  = rand.nextInt(16) + 70;
                        jugador.tiro = rand.nextInt(16) + 60;
                        jugador.habilidad = rand.nextInt(16) + 60;
                        break;
                    case 3:
                        // DELANTERO
                        jugador.posicion  = 3;
                        // Forward indices run 13 to 18.
                        jugador.pos_preferida = rand.nextInt(6) + 13; // es el id indice!!
                        demarcaciones.add(jugador.pos_preferida);
                        jugador.lista_posiciones = String.format(Locale.US, "%d", jugador.pos_preferida);
                        for (int i3=0; i3<=extra; i3++) {
                            pos = rand.nextInt(6) + 13;
                            if (!demarcaciones.contains(pos)) {
                                jugador.lista_posiciones = String.format(Locale.US, "%s, %d", jugador.lista_posiciones, pos);
                                demarcaciones.add(pos);

                            }
                        }
                        jugador.defensa = rand.nextInt(16) + 40;
                        jugador.pase  = rand.nextInt(16) + 60;
                        jugador.tiro = rand.nextInt(16) + 50;
                        jugador.habilidad = rand.nextInt(16) + 60;
                        break;
                }




                jugador.energia = 99;
                // Called after all four attributes are set for the chosen position.
                jugador.calcula_media(); // calcula media

                // resto estados joven
                jugador.moral = rand.nextInt(50) + 50;
                jugador.estado_forma = rand.nextInt(50) + 50;
                // Called after moral and estado_forma are drawn, so those values are in place when
                // it runs.
                jugador.calcula_media_efectiva(); // calcula media EFECTIVA

                // precios de los juveniles libres
                jugador.precio = (200f + (float)rand.nextInt(400) + (((float)jugador.media - 50f)*600f))/1000f;


                // resto demás datos de jugador
                jugador.id_equipo = Constantes.IDEquipoJugadorLibre;
                // 99 lies above the starter range, so new free agents never match the
                // id_alineacion<11 filters.
                jugador.id_alineacion = 99;
                jugador.goles = 0;
                jugador.lesion = 0;
                jugador.en_venta = 0;
                jugador.cedible = 0;
                jugador.oferta = 0;
                jugador.cedido = 0;
                // With media 70 and a draw of 100, precio = (200+100+20*600)/1000 = 12.3 and ficha
                // = 12.3/30 = 0.41.
                jugador.ficha = jugador.precio/30f;
                // Contract length from 4 to 7 years.
                jugador.contrato = rand.nextInt(4) + 4;
                jugador.entrenando = 0;
                jugador.partidos_jugados = 0;
                jugador.roja = 0;
                jugador.amarilla  = 0;
                jugador.doble_amarilla = 0;

                // ZONA PAIS de procedencia
                General referencia = GlobalMethods.getInstance(context).generalDB.datosGeneral();
                // Draws below 15 take bandera_1, 15 to 29 and 45 to 59 take bandera_2, 30 to 44
                // take bandera_3, and 60 to 99 take a random country from 1 to 40.
                int seed_nacionalidad = rand.nextInt(100);
                if (seed_nacionalidad < 15) {
                    jugador.pais = referencia.bandera_1;
                } else if (seed_nacionalidad >= 15 && seed_nacionalidad < 30) {
                    jugador.pais = referencia.bandera_2;
                } else if (seed_nacionalidad >= 30 && seed_nacionalidad < 45 ) {
                    jugador.pais = referencia.bandera_3;
                } else if (seed_nacionalidad >= 45 && seed_nacionalidad < 60) {
                    jugador.pais = referencia.bandera_2;
                } else {
                    jugador.pais = rand.nextInt(40) + 1;
                }

                // ZONA CREA NOMBRE JUGADOR
                String nombre_simulador = new String();
                // Chooses between first name only, full name or surname only, each for the
                // player's pais.
                int estilo_nombre = rand.nextInt(3);

                if (estilo_nombre==0) {
                    nombre_simulador = name_obj.getName(jugador.pais);
                } else if (estilo_nombre==1) {
                    nombre_simulador = name_obj.getNameyApellido(jugador.pais);
                } else {
                    nombre_simulador = name_obj.getApellido(jugador.pais);
                }
                jugador.nombre  = nombre_simulador;
                jugador.descolocado = 0;
                // Juniors start between 15 and 19; edad_retiro is drawn from 33 to 39.
                jugador.edad = rand.nextInt(5) + 15;
                jugador.edad_retiro = rand.nextInt(7) + 33;
                jugador.contrato_firmado = 0;

                lista_juveniles.add(jugador);
            }
            // All new players go in one batched insert, and only when at least one was created.
            inserta_lista_jugadores_todos_datos(lista_juveniles);
        }
    }

}
