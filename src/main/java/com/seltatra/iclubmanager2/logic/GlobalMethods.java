/*
 * Keeps one shared object that owns an open adapter for each of the eighteen database tables, plus
 * schema-upgrade helpers and static cost formulas for building, maintenance, scouting and
 * training. getInstance creates the object on first use and reopens every adapter whenever any of
 * them is null. redefine_base_datos always closes the current adapters before opening fresh ones,
 * and cierra_bases_datos nulls each field it closes, which makes the next getInstance call reopen
 * everything. The upgrade helpers use the adapters directly, so they only work after getInstance
 * has opened them.
 */
package com.seltatra.iclubmanager2.logic;

import android.content.Context;

import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.database.DbAdapterArticulo;
import com.seltatra.iclubmanager2.database.DbAdapterCaja;
import com.seltatra.iclubmanager2.database.DbAdapterCalendario;
import com.seltatra.iclubmanager2.database.DbAdapterCampeones;
import com.seltatra.iclubmanager2.database.DbAdapterChampions;
import com.seltatra.iclubmanager2.database.DbAdapterCopa;
import com.seltatra.iclubmanager2.database.DbAdapterEquipo;
import com.seltatra.iclubmanager2.database.DbAdapterEstadisticas;
import com.seltatra.iclubmanager2.database.DbAdapterGeneral;
import com.seltatra.iclubmanager2.database.DbAdapterHistorial;
import com.seltatra.iclubmanager2.database.DbAdapterJugador;
import com.seltatra.iclubmanager2.database.DbAdapterManager;
import com.seltatra.iclubmanager2.database.DbAdapterMsg;
import com.seltatra.iclubmanager2.database.DbAdapterOferta;
import com.seltatra.iclubmanager2.database.DbAdapterOfertaTV;
import com.seltatra.iclubmanager2.database.DbAdapterSeguimiento;
import com.seltatra.iclubmanager2.database.DbAdapterTraspaso;
import com.seltatra.iclubmanager2.database.DbAdapterTrofeo;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;

/**
 * Métodos globales para ser accedidos desde cualquier sitio.
 *
 */
public class GlobalMethods {

    /**
     * Created on the first getInstance call and reused afterwards; it is never reset to null here,
     * only its adapters are.
     */
    private static GlobalMethods dao = null;

    /**
     * Static, so every reference to the singleton reads and writes the same width; it stays 0
     * until setScreenWidth is called.
     */
    private static int screenWidth;

    /**
     * Each adapter field is null until redefine_base_datos opens it and goes back to null when
     * cierra_bases_datos closes it; callers use these public fields directly.
     */
    public DbAdapterJugador     jugadorDB       = null;
    public DbAdapterEquipo      equipoDB        = null;
    public DbAdapterCalendario  calendarioDB    = null;
    public DbAdapterCaja        cajaDB          = null;
    public DbAdapterManager     managerDB       = null;
    public DbAdapterCopa        copaDB          = null;
    public DbAdapterHistorial   historialDB     = null;
    public DbAdapterCampeones   campeonesDB     = null;
    public DbAdapterGeneral     generalDB       = null;
    public DbAdapterMsg         msgDB           = null;
    public DbAdapterOferta      ofertaDB        = null;
    public DbAdapterChampions   championsDB     = null;
    public DbAdapterTraspaso    traspasoDB      = null;
    public DbAdapterEstadisticas estadisticasDB = null;
    public DbAdapterTrofeo      trofeoDB        = null;
    public DbAdapterSeguimiento seguimientoDB   = null;
    public DbAdapterArticulo    articuloDB      = null;
    public DbAdapterOfertaTV    oferta_tvDB     = null;

    /**
     *  Obtiene una única instancia Singleton de esta clase. Si la clase todavía no
     *  se ha creado, en este punto se crea, junto con todas las bases de datos que usa.
     */
    public static GlobalMethods getInstance(Context context) {
        if (dao == null) {
            dao = new GlobalMethods();
        }

        // Si alguna de las bases de datos es null, volver a inicializarlas.
        if (dao.jugadorDB == null || dao.equipoDB == null ||
            dao.calendarioDB == null || dao.cajaDB == null ||
            dao.managerDB == null || dao.copaDB == null ||
            dao.historialDB == null || dao.campeonesDB == null ||
            dao.generalDB == null || dao.msgDB == null ||
            dao.ofertaDB == null || dao.championsDB == null ||
            dao.traspasoDB == null || dao.estadisticasDB == null ||
            dao.trofeoDB == null || dao.seguimientoDB == null ||
            dao.articuloDB == null || dao.oferta_tvDB == null) {
            // One null adapter is enough to close and rebuild all eighteen with the context passed
            // in, so after cierra_bases_datos the next getInstance reopens the whole set.
            dao.redefine_base_datos(context);
        }

        return dao;
    }

    /**
     *  Cierra todas las bases de datos y las vuelve a abrir.
     */
    public void redefine_base_datos(Context context) {
        // Closing first means adapters that are still open are released before their fields are
        // overwritten with new instances.
        cierra_bases_datos();

        // Each adapter is opened right after it is built, so when this method returns every field
        // is non-null and ready to query.
        jugadorDB = new DbAdapterJugador(context);
        jugadorDB.open();
        equipoDB = new DbAdapterEquipo(context);
        equipoDB.open();
        calendarioDB = new DbAdapterCalendario(context);
        calendarioDB.open();
        cajaDB = new DbAdapterCaja(context);
        cajaDB.open();
        managerDB = new DbAdapterManager(context);
        managerDB.open();
        copaDB = new DbAdapterCopa(context);
        copaDB.open();
        historialDB = new DbAdapterHistorial(context);
        historialDB.open();
        campeonesDB = new DbAdapterCampeones(context);
        campeonesDB.open();
        generalDB = new DbAdapterGeneral(context);
        generalDB.open();
        msgDB = new DbAdapterMsg(context);
        msgDB.open();
        ofertaDB = new DbAdapterOferta(context);
        ofertaDB.open();
        championsDB = new DbAdapterChampions(context);
        championsDB.open();
        traspasoDB = new DbAdapterTraspaso(context);
        traspasoDB.open();
        estadisticasDB = new DbAdapterEstadisticas(context);
        estadisticasDB.open();
        trofeoDB = new DbAdapterTrofeo(context);
        trofeoDB.open();
        seguimientoDB = new DbAdapterSeguimiento(context);
        seguimientoDB.open();
        articuloDB = new DbAdapterArticulo(context);
        articuloDB.open();
        oferta_tvDB = new DbAdapterOfertaTV(context);
        oferta_tvDB.open();

        // The image loader cache is cleared on every reopen, including the first one made from
        // getInstance.
        ActivityiClubManager.clearImageLoaderCache();
    }

    /**
     *  Cierra todas las bases de datos.
     */
    public void cierra_bases_datos() {
        // Each close is guarded by a null check and followed by setting the field to null, so
        // calling this twice, or before anything was opened, does nothing more.
        if (jugadorDB != null) {
            jugadorDB.close();
            jugadorDB = null;
        }
        if (equipoDB != null) {
            equipoDB.close();
            equipoDB = null;
        }
        if (calendarioDB != null) {
            calendarioDB.close();
            calendarioDB = null;
        }
        if (cajaDB != null) {
            cajaDB.close();
            cajaDB = null;
        }
        if (managerDB != null) {
            managerDB.close();
            managerDB = null;
        }
        if (copaDB != null) {
            copaDB.close();
            copaDB = null;
        }
        if (historialDB != null) {
            historialDB.close();
            historialDB = null;
        }
        if (campeonesDB != null) {
            campeonesDB.close();
            campeonesDB = null;
        }
        if (generalDB != null) {
            generalDB.close();
            generalDB = null;
        }
        if (msgDB != null) {
            msgDB.close();
            msgDB = null;
        }
        if (ofertaDB != null) {
            ofertaDB.close();
            ofertaDB = null;
        }
        if (championsDB != null) {
            championsDB.close();
            championsDB = null;
        }
        if (traspasoDB != null) {
            traspasoDB.close();
            traspasoDB = null;
        }
        if (estadisticasDB != null) {
            estadisticasDB.close();
            estadisticasDB = null;
        }
        if (trofeoDB != null) {
            trofeoDB.close();
            trofeoDB = null;
        }
        if (seguimientoDB != null) {
            seguimientoDB.close();
            seguimientoDB = null;
        }
        if (articuloDB != null) {
            articuloDB.close();
            articuloDB = null;
        }
        if (oferta_tvDB != null) {
            oferta_tvDB.close();
            oferta_tvDB = null;
        }
    }

    /**
     *  Actualiza la base de datos a la versión más reciente posible, según la versión
     *  actual de la base de datos.
     *
     *  @return
     *      True si se ha actualizado, false en caso contrario.
     */
    public boolean actualizaVersionBaseDatos() {
        // The stored version is only raised when the stadium columns are created successfully; if
        // that fails the version stays below 1.1, the method returns false and the next call tries
        // again. generalDB and equipoDB must already be open.
        boolean actualizada = false;
        General general = generalDB.datosGeneral();

        // The float version is widened to double here; the stored (float) 1.1 becomes about
        // 1.10000002, which is not below 1.1, so an upgraded database does not repeat the step.
        if (general.version < 1.1) {
            if (equipoDB.crea_nuevas_columnas_estadio()) {
                general.version = (float) 1.1;
                generalDB.actualizaGeneral(general);
                actualizada = true;
            }
        }

        return actualizada;
    }

    /**
     *  Comprueba si hace falta corregir la tabla de artículos para añadir nuevas columnas.
     */
    public void check_and_update_articulos_table() {
        // Ids run from 1 up to the manager count, so with 3 managers crea_columna_auto_fabricar is
        // called for ids 1, 2 and 3; with 0 managers the loop body never runs.
        int click = 1;
        int num_managers = managerDB.num_managers();
        for (int id = click; id <= num_managers; id++) {
            articuloDB.crea_columna_auto_fabricar(id);
        }
    }

    /**
     * Cost is filters × 8000 × (6 − division)²; for example 2 filters in division 1 give 2 × 8000
     * × 25 = 400000, and in division 5 give 16000.
     */
    public static double calcula_coste_filtro_ojeador_en_division(int division, int num_filtros) {
        return (num_filtros * 8000.0F) * Math.pow((6-division), 2);
    }

    /**
     * Cost is power × 600 × (6 − division)²; for example power 3 in division 2 gives 1800 × 16 =
     * 28800.
     */
    public static double calcula_coste_entrenamiento_en_division(int division, int power) {
        return (power * 600.0F) * Math.pow((6-division), 2);
    }

    /**
     *  Devuelve el coste de construcción de la instalación cuyo "id" interno se especifica.
     * @param obra
     *      Id de la instalación a construir.
     * @param equipo
     *      Equipo sobre el que se va a construir.
     * @return
     *      Coste de construcción de la obra.
     */
    public static float getCosteParaTipoObra(int obra, Equipo equipo) {
        // Ids not handled by the switch fall through with this 0, so an unknown work id costs
        // nothing.
        float coste_obra = 0;

        switch (obra) {
            case 1:
                // Works 1 and 3 cost 1.5 × capacity × 400, works 2 and 4 cost capacity × 400, and
                // works 5 to 8 cost two thirds of it; with capacity 10000 these give 6000000,
                // 4000000 and about 2666667.
                coste_obra = (float) (equipo.aforo * 400.0) * 3.0F / 2.0F;
                break;
            case 2:
            case 4:
                coste_obra = (float) (equipo.aforo * 400.0);
                break;
            case 3:
                coste_obra = (float) (equipo.aforo * 400.0) * 3.0F / 2.0F;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                coste_obra = (float) (equipo.aforo * 400.0) * 2.0F / 3.0F;
                break;
            case 9: // Tiendas.
                // Facility costs grow with the division factor and with how many are already
                // built; division 3 with 2 shops gives 100000 × 3 × 3 = 900000 for the next one.
                coste_obra = ((float) (100000 * (6 - equipo.division)) * (float) (equipo.tiendas + 1));
                break;
            case 10: // Parking.
                coste_obra = ((float) (150000 * (6 - equipo.division)) * (float) (equipo.parking + 1));
                break;
            case 11: // Hospital.
                coste_obra = ((float) (400000 * (6 - equipo.division)) * (float) (equipo.hospital + 1));
                break;
            case 12: // Campo entrenamiento.
                coste_obra = ((float) (150000 * (6 - equipo.division)) * (float) (equipo.campo_entrenamiento + 1));
                break;
        }

        return coste_obra;
    }

    /**
     *  Devuelve el coste de mantenimiento de cada una de las instalaciones secundarias.
     * @param obra
     *      Id de la obra a consultar.
     * @param equipo
     *      Equipo propietario de la instalación.
     * @param caja
     *      Si es true, se cuenta una instalación más además de las ya construidas.
     * @return
     *      Coste de mantenimiento para la instalación.
     */
    public static float getCosteMantenimientoParaInstalacion(int obra, Equipo equipo, boolean caja) {
        // Only parking, hospital and training ground have upkeep; any other id, including shops
        // (9), returns 0.
        float coste_mantenimiento = 0;

        // With caja true one extra unit is counted, the one about to be built; parking in division
        // 2 with 1 built gives 4 × 5000 × 2 = 40000 instead of 20000.
        int incrementoConstruccionActual = 0;
        if (caja)
            incrementoConstruccionActual = 1;

        switch (obra) {
            case 10: // Parking.
                coste_mantenimiento = (6 - equipo.division) * 5000.0F * (equipo.parking + incrementoConstruccionActual);
                break;
            case 11: // Hospital.
                coste_mantenimiento = (6 - equipo.division) * 30000.0F * (equipo.hospital + incrementoConstruccionActual);
                break;
            case 12: // Campo de entrenamiento.
                coste_mantenimiento = (6 - equipo.division) * 15000.0F * (equipo.campo_entrenamiento + incrementoConstruccionActual);
                break;

        }

        return coste_mantenimiento;
    }

    /**
     * Reads the static width shared by every reference, 0 if it was never set.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Writes the static field, not an instance field, so the new width is visible through every
     * call to getInstance.
     */
    public void setScreenWidth(int screenWidth) {
        GlobalMethods.screenWidth = screenWidth;
    }

}
