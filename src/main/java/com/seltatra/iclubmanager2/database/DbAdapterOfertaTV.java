package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.OfertaTV;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DbAdapterOfertaTV {

    private Context mContext;
    private SQLiteDatabase mDb;
    private DbHelperiClub mDbHelper;

    //	CONSTRUCTOR
    public DbAdapterOfertaTV(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called before any query or update, because every method goes through mDb.
     */
    public DbAdapterOfertaTV open() throws SQLException {
        mDbHelper = DbHelperiClub.getInstance(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // After close, mDb is null, so any method called before the next open() throws
        // NullPointerException.
        mDb = null;
        mDbHelper.close();
    }

    //	METODOS PUBLICOS

    //crea tabla ofertastv del manager si no existia
    public void crea_tabla_ofertastv(int id_manager) {
        // Each manager gets a separate table named by id, e.g. id_manager 7 gives OfertasTV_7.
        // This must run before any other method here touches that manager's table.
        String create_sql = String.format(Locale.US,
                "CREATE TABLE IF NOT EXISTS OfertasTV_%d (_id INTEGER PRIMARY KEY, logo INTEGER, " +
                        "cantidad_liga  FLOAT, cantidad_copa  FLOAT, cantidad_champions  FLOAT, " +
                        "years INTEGER, oferta_elegida INTEGER, oculto INTEGER)"
                , id_manager);

        mDb.execSQL(create_sql);
    }

    //dada una sql regresa lista con Ofertas
    public List<OfertaTV> query_lista_ofertas_tv(String sql) {

        // The SQL must return all eight OfertaTV columns, because getColumnIndexOrThrow throws
        // IllegalArgumentException if one is missing. Returns null only when rawQuery gives no
        // cursor. With no matching rows, the list is empty.
        final Cursor mCursor = mDb.rawQuery(sql, null);
        if (mCursor == null) {
            return null;
        }

        List<OfertaTV> mLista = new ArrayList<>();

        for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            OfertaTV mOfertaTV = new OfertaTV(
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("_id")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("logo")),
                    mCursor.getFloat(mCursor.getColumnIndexOrThrow("cantidad_liga")),
                    mCursor.getFloat(mCursor.getColumnIndexOrThrow("cantidad_copa")),
                    mCursor.getFloat(mCursor.getColumnIndexOrThrow("cantidad_champions")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("years")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("oferta_elegida")),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow("oculto"))
            );
            mLista.add(mOfertaTV);
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return mLista;
    }

    //regresa lista con ofertasTV
    public List<OfertaTV> lista_ofertasTV(int mId) {
        // Includes hidden rows (oculto=1). Use lista_ofertasTV_no_ocultas for the ones the manager
        // can see.
        String sql = String.format(Locale.US, "SELECT * FROM OfertasTV_%d", mId);
        return query_lista_ofertas_tv(sql);
    }

    //regresa lista con ofertasTV no ocultas
    public List<OfertaTV> lista_ofertasTV_no_ocultas(int mId) {
        String sql = String.format(Locale.US, "SELECT * FROM OfertasTV_%d WHERE oculto=0", mId);
        return query_lista_ofertas_tv(sql);
    }

    //sql que regresa ofertaTV
    public OfertaTV query_una_oferta_tv(String sql) {
        OfertaTV mOfertaTV = null;

        final Cursor mCursor = mDb.rawQuery(sql, null);
        if (mCursor == null) {
            return null;
        }

        // Every matching row is read but only the last one is kept. With no rows, the result stays
        // null.
        if (mCursor.moveToFirst()) {
            do {
                mOfertaTV = new OfertaTV(
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("_id")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("logo")),
                        mCursor.getFloat(mCursor.getColumnIndexOrThrow("cantidad_liga")),
                        mCursor.getFloat(mCursor.getColumnIndexOrThrow("cantidad_copa")),
                        mCursor.getFloat(mCursor.getColumnIndexOrThrow("cantidad_champions")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("years")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("oferta_elegida")),
                        mCursor.getInt(mCursor.getColumnIndexOrThrow("oculto"))
                );
            } while (mCursor.moveToNext());
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return mOfertaTV;
    }

    //devuelve oferta_tv del manager id_manager con id=id_oferta
    public OfertaTV consulta_oferta_tv_manager(int id_manager, int id_oferta) {
        String sql = String.format(Locale.US, "SELECT * FROM OfertasTV_%d WHERE _id=%d", id_manager, id_oferta);
        return query_una_oferta_tv(sql);
    }

    //devuelve oferta_tv elegida del manager id_manager
    public OfertaTV consulta_oferta_tv_elegida_manager(int id_manager) {

        // activa_oferta_elegida_manager does not reset other rows. If several rows have
        // oferta_elegida=1, this returns the last one the cursor yields.
        String sql = String.format(Locale.US, "SELECT * FROM OfertasTV_%d WHERE oferta_elegida=1"
                , id_manager);

        return query_una_oferta_tv(sql);
    }

    //devuelve el numero de Ofertas existentes
    public int consulta_num_ofertas_existentes(int id_manager) {

        // COUNT always returns exactly one row, so an empty table yields 0 rather than no row.
        String sql = String.format(Locale.US, "SELECT Count(_id) AS count FROM OfertasTV_%d",
                id_manager);

        final Cursor mCursor = mDb.rawQuery(sql, null);
        if (mCursor == null) {
            return 0;
        }

        int contador = 0;
        if (mCursor.moveToFirst()) {
            do {
                contador = mCursor.getInt(mCursor.getColumnIndexOrThrow("count"));
            } while (mCursor.moveToNext());
        }

        //cierra el cursor para liberar memoria
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return contador;
    }

    //INSERTA una oferta nueva
    public void inserta_oferta_tv_nueva(OfertaTV oferta, int id_manager) {

        // Locale.US makes %f write a dot as the decimal separator, which SQL needs; a comma would
        // split the value into two columns. %f keeps six decimals, so 7/38 is stored as 0.184211.
        String sql = String.format(Locale.US, "INSERT INTO OfertasTV_%d (" +
                        "logo, cantidad_liga, cantidad_copa, " +
                        "cantidad_champions, years, oferta_elegida, " +
                        "oculto) " +
                        "VALUES (%d, %f, %f, %f, %d, %d, %d)", id_manager,
                oferta.logo, oferta.cantidad_liga, oferta.cantidad_copa, oferta.cantidad_champions,
                oferta.years, oferta.oferta_elegida, oferta.oculto);

        mDb.execSQL(sql);
    }

    //INSERTA lista de ofertas
    public void inserta_lista_ofertas_tv(List<OfertaTV> mListaOfertas, int id_manager) {

        // All inserts commit together or not at all. An SQLException skips
        // setTransactionSuccessful, so endTransaction rolls back every row already inserted. The
        // exception is swallowed, so the caller cannot tell that nothing was saved.
        try {
            // introducir las operaciones con la DB en un TRANSACTION acelera el proceso
            mDb.beginTransactionNonExclusive();

            //inserta Ofertas de mListaOfertas
            for (OfertaTV ofertaTV : mListaOfertas) {
                String sql = String.format(Locale.US, "INSERT INTO OfertasTV_%d (" +
                                "logo, cantidad_liga, cantidad_copa, " +
                                "cantidad_champions, years, oferta_elegida, " +
                                "oculto) " +
                                "VALUES (%d, %f, %f, %f, %d, %d, %d)", id_manager,
                        ofertaTV.logo, ofertaTV.cantidad_liga, ofertaTV.cantidad_copa, ofertaTV.cantidad_champions,
                        ofertaTV.years, ofertaTV.oferta_elegida, ofertaTV.oculto);

                mDb.execSQL(sql);
            }

            // operaciones DB correctas, marca como exitosas
            mDb.setTransactionSuccessful();

        } catch (SQLException e) {
            //do nothing o RollBack automatico
        } finally {
            // This runs in finally, so the transaction is also closed when an exception other than
            // SQLException propagates.
            mDb.endTransaction();
        }
    }

    //modifica el campo oculto de las ofertas: 0->visible, 1->oculta
    public void actualiza_oculto_lista_ofertas_tv(List<OfertaTV> mListaOfertas, int id_manager) {

        try {
            mDb.beginTransactionNonExclusive();
            for (OfertaTV ofertaTV : mListaOfertas) {
                String sql = String.format(Locale.US, "UPDATE OfertasTV_%d SET " +
                        "oculto=%d WHERE _id=?", id_manager, ofertaTV.oculto);
                mDb.execSQL(sql, new Object[]{ofertaTV.id_oferta});
            }
            mDb.setTransactionSuccessful();

        } catch (SQLException e) {
            //do nothing o RollBack automatico
        } finally {
            mDb.endTransaction();
        }
    }

    //marca la oferta id_oferta del manager como elegida. Pasa a oferta_elegida=1
    public void activa_oferta_elegida_manager(int id_manager, int id_oferta) {
        // Only this row is changed; other rows keep their oferta_elegida value.
        String sql = String.format(Locale.US, "UPDATE OfertasTV_%d SET " +
                "oferta_elegida=1 WHERE _id=%d", id_manager, id_oferta);

        mDb.execSQL(sql);
    }

    //decrementa years de la oferta elegida del manager
    public void decrementa_years_oferta_elegida_manager(int id_manager) {

        // Applies to every row with oferta_elegida=1, not just one.
        String sql = String.format(Locale.US, "UPDATE OfertasTV_%d SET " +
                "years=years-1 WHERE oferta_elegida=1", id_manager);

        mDb.execSQL(sql);
    }

    //borra ofertas de la tabla salvo la oferta elegida con years distinto de 1
    public void elimina_ofertas_tv_salvo_elegida(int id_manager) {

        // Non-chosen offers are always removed. The chosen one is removed as well when years is 1.
        // Example: chosen with years=2 survives, chosen with years=1 is deleted.
        String sql = String.format(Locale.US, "DELETE FROM OfertasTV_%d WHERE (" +
                "oferta_elegida!=1 OR (" +
                "oferta_elegida=1 AND years=1))", id_manager);

        mDb.execSQL(sql);
    }

    //borra todas las Ofertas de la tabla.
    public void elimina_ofertas_tv(int id_manager) {
        String sql = String.format(Locale.US, "DELETE FROM OfertasTV_%d", id_manager);
        mDb.execSQL(sql);
    }

    // genera al azar las ofertas que disponemos, segun division, copa y objetivo del equipo
    public void genera_ofertas_tv(int id_manager, Context context) {

        //para obtener id_division del club elegido
        Manager manager = GlobalMethods.getInstance(context).managerDB.datosManager(id_manager);
        // manager.id_equipo_global must point to an existing team; clubElegido is dereferenced
        // right below without a null check.
        Equipo clubElegido = GlobalMethods.getInstance(context).equipoDB.datosEquipo(manager.id_equipo_global);

        Random mRandom = new Random(System.nanoTime());
        float horizontal_change;

        //si hay ofertas en el juego no generamos ofertas
        boolean hay_ofertas = consulta_num_ofertas_existentes(id_manager) != 0;

        //solo se generan ofertas para division 1, division 2 o si el equipo esta en la Copa
        if ((clubElegido.division == 1 || clubElegido.division == 2 || clubElegido.copa == 1)
                && (!hay_ofertas)) {
            boolean notificacion = false;
            // Between 6 and 10 offers per call.
            int num_ofertas = mRandom.nextInt(5) + 6;

            //lista de ofertas generadas
            List<OfertaTV> mOfertaTV_lista = new ArrayList<>();

            OfertaTV ofertaTV;

            //ponemos un logo random para cada oferta diferente
            List<Integer> lista_logos_disponibles = new ArrayList<>();
            // There are 20 logos and at most 10 offers. Each offer removes its logo from the pool,
            // so logos within one batch are never repeated and the pool cannot run empty.
            for (int c = 1; c <= 20; c++) {
                lista_logos_disponibles.add(c);
            }
            // The pool is only drawn from in the branches that set a logo. A division 1 or 2
            // objetivo not listed below leaves logo as built by new OfertaTV().
            int id_logo_oferta;

            //generamos las ofertas: logo, cantidades que pagan, duracion y ocultas o no
            for (int ofe = 0; ofe < num_ofertas; ofe++) {
                ofertaTV = new OfertaTV();

                ofertaTV.years = 0;

                if (clubElegido.division == 1) {
                    if (clubElegido.objetivo == 1) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        // The divisor ranges from 38 to 43. Example: objetivo 1 pays between 7/43
                        // ≈ 0.163 and 7/38 ≈ 0.184 per league matchday.
                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 7.0f / horizontal_change;
                    } else if (clubElegido.objetivo == 2) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 10.0f / horizontal_change;
                    } else if (clubElegido.objetivo == 5) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 18.0f / horizontal_change;
                    } else if (clubElegido.objetivo == 3) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 25.0f / horizontal_change;
                    }

                    //ponemos la cantidad de pasta para la Copa
                    horizontal_change = 6 + mRandom.nextInt(5);
                    ofertaTV.cantidad_copa = 5.0f / horizontal_change;

                    //ponemos la cantidad de pasta para la champions si esta activa
                    if (clubElegido.copa2 == 1) {
                        // The divisor ranges from 11 to 15, giving between about 0.667 and 0.909.
                        // When copa2 is not 1, cantidad_champions keeps the value set by new
                        // OfertaTV().
                        horizontal_change = 11 + mRandom.nextInt(5);
                        ofertaTV.cantidad_champions = 10.0f / horizontal_change;
                    }

                    //DURACION OFERTA
                    ofertaTV.years = mRandom.nextInt(3) + 1;
                } else if (clubElegido.division == 2) {
                    if (clubElegido.objetivo == 1) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        // Division 2 uses the same 38 to 43 divisor with smaller numerators.
                        // Example: objetivo 1 gives between about 0.023 and 0.026.
                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 1.0f / horizontal_change;
                    } else if (clubElegido.objetivo == 2) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 3.0f / horizontal_change;
                    } else if (clubElegido.objetivo == 4) {
                        id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                        //quitamos el logo ya elegido de la lista
                        lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                        ofertaTV.logo = id_logo_oferta;

                        horizontal_change = 38 + mRandom.nextInt(6);
                        ofertaTV.cantidad_liga = 5.0f / horizontal_change;
                    }

                    //ponemos la cantidad de pasta para la Copa
                    horizontal_change = 6 + mRandom.nextInt(5);
                    ofertaTV.cantidad_copa = 4.0f / horizontal_change;

                    //no hay Champions
                    ofertaTV.cantidad_champions = 0f;

                    //DURACION OFERTA
                    ofertaTV.years = mRandom.nextInt(3) + 1;
                } else if (clubElegido.copa == 1) {
                    id_logo_oferta = lista_logos_disponibles.get(mRandom.nextInt(lista_logos_disponibles.size()));
                    //quitamos el logo ya elegido de la lista
                    lista_logos_disponibles.remove(lista_logos_disponibles.indexOf(id_logo_oferta));
                    ofertaTV.logo = id_logo_oferta;

                    //no hay cantidad jornada liga
                    ofertaTV.cantidad_liga = 0f;

                    //ponemos la cantidad de pasta para la Copa
                    horizontal_change = 6 + mRandom.nextInt(5);
                    ofertaTV.cantidad_copa = 3.0f / horizontal_change;

                    //no hay Champions
                    ofertaTV.cantidad_champions = 0f;

                    //DURACION OFERTA
                    ofertaTV.years = mRandom.nextInt(2) + 1;
                }

                //todavia no hemos elegido ofertas
                ofertaTV.oferta_elegida = 0;

                //un 50 % de las ofertas quedan ocultas
                if (mRandom.nextInt(100) > 49) {
                    ofertaTV.oculto = 1;
                } else {
                    //Oferta tv visible
                    ofertaTV.oculto = 0;
                    // The notice is sent if at least one generated offer is visible.
                    notificacion = true;
                }

                if (ofertaTV.years != 0) {
                    mOfertaTV_lista.add(ofertaTV);
                }

            }       // FIN for ofertas

            //insertamos la lista de ofertas en la BD
            if (mOfertaTV_lista.size() > 0) {

                // If this insert rolls back, the notice below is still posted, because the insert
                // does not report failure.
                inserta_lista_ofertas_tv(mOfertaTV_lista, id_manager);

                //Si hay ofertas tv visibles-> insertamos una notificacion para el manager
                if (notificacion) {
                    MsgNoticia mensaje = new MsgNoticia();
                    mensaje = mensaje.mensaje_tienes_ofertas_tv();

                    GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(mensaje, id_manager);
                }
            }
        }
    }


}
