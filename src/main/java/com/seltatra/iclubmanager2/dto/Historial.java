/*
 * Represents one history record: temporada, nombre_equipo, division, posicion, objetivo and
 * objetivo_cumplido. devuelve_objetivo_en_texto turns the objetivo code into localized text, and
 * for code 5 it uses the shared General data reached through GlobalMethods. getComparator builds a
 * chained Comparator that tries each SortParameter in the order given and returns the first
 * nonzero result. Later parameters therefore act only as tie-breakers for earlier ones.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.Comparator;

@SuppressWarnings("ALL")
public class Historial {

    /**
     * Each constant names the single field the comparator compares at that step of the chain.
     */
    public enum SortParameter {
        TEMPORADA,
        NOMBRE_EQUIPO,
        DIVISION,
        POSICION,
        OBJETIVO,
        OBJETIVO_CUMPLIDO
    }

    public int id_historial;
    public int temporada;
    public String nombre_equipo;
    public int posicion;
    public int objetivo;
    public int objetivo_cumplido;
    public int division;

    public Historial(int id_historial, int temporada, String nombre_equipo, int posicion, int objetivo, int objetivo_cumplido, int division) {

        this.id_historial = id_historial;
        this.temporada = temporada;
        this.nombre_equipo = nombre_equipo;
        this.posicion = posicion;
        this.objetivo = objetivo;
        this.objetivo_cumplido = objetivo_cumplido;
        this.division = division;

    }

    /**
     * Leaves every int at 0 and nombre_equipo null. Sorting such an object by NOMBRE_EQUIPO
     * therefore throws NullPointerException.
     */
    public Historial() {


    }

    /**
     * Codes 1-4 map to string resources and code 5 maps to General.champions. Any other objetivo,
     * including 0, yields an empty string.
     */
    public String devuelve_objetivo_en_texto(Context context) {

        String objetivo_en_texto = "";

        // Fetched before the switch whatever objetivo is, although only case 5 reads it.
        General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();

        switch (objetivo) {

            case 1:
                objetivo_en_texto = context.getResources().getString(R.string.stay);
                break;

            case 2:
                objetivo_en_texto = context.getResources().getString(R.string.calm_zone);
                break;

            case 3:
                objetivo_en_texto = context.getResources().getString(R.string.title);
                break;

            case 4:
                objetivo_en_texto = context.getResources().getString(R.string.promotion);
                break;

            case 5:
                objetivo_en_texto = general.champions;
                break;
        }

        return objetivo_en_texto;

    }

    /**
     * Parameters apply left to right. For example, (DIVISION, POSICION) orders by division first
     * and by posicion within equal divisions. With no parameters, every pair compares equal.
     */
    public static Comparator<Historial> getComparator(SortParameter... params){

        return new comparaHistoriales(params);

    }

    // Compares by each sort parameter in turn until one differs
    private static class comparaHistoriales implements Comparator<Historial> {

        /**
         * Holds the varargs array by reference; it is not copied.
         */
        private SortParameter[] parameters;

        private comparaHistoriales(SortParameter[] params) {

            parameters = params;

        }

        @Override
        public int compare(Historial historial1, Historial historial2) {

            for(SortParameter sortParameter : parameters) {

                int comparison;

                switch (sortParameter) {

                    case TEMPORADA:

                        // The sign of the subtraction gives the order. For example, temporada 3
                        // against 5 gives -2, so the earlier season sorts first. This holds only
                        // while the difference fits in an int.
                        comparison = historial1.temporada - historial2.temporada;

                        if (comparison != 0) {

                            return comparison;

                        }

                        break;

                    case NOMBRE_EQUIPO:

                        // Uses natural, case-sensitive String order, so "Z" sorts before "a". A
                        // null name on the left side throws.
                        comparison = historial1.nombre_equipo.compareTo(historial2.nombre_equipo);

                        if (comparison != 0) {

                            return comparison;

                        }

                        break;

                    case DIVISION:

                        comparison = historial1.division - historial2.division;

                        if (comparison != 0) {

                            return comparison;

                        }

                        break;

                    case POSICION:

                        comparison = historial1.posicion - historial2.posicion;

                        if (comparison != 0) {

                            return comparison;

                        }

                        break;

                    case OBJETIVO:

                        comparison = historial1.objetivo - historial2.objetivo;

                        if (comparison != 0) {

                            return comparison;

                        }

                        break;

                    case OBJETIVO_CUMPLIDO:

                        comparison = historial1.objetivo_cumplido - historial2.objetivo_cumplido;

                        if (comparison != 0) {

                            return comparison;

                        }

                        break;
                }

            }

            // Reached only when every parameter compares equal or no parameters were given.
            return 0;
        }

    }

}
