/*
 * Pairs a Historial record with the current season and a General object. It also offers a
 * comparator that orders these wrappers by their Historial alone, passing the same sort parameters
 * to Historial.getComparator.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.Comparator;

public class ManagerDTO  {
    public Historial historial;
    public int temporada_actual;
    public General general;

    public ManagerDTO(Historial historial, int temporada_actual, General general) {
        this.historial = historial;
        this.temporada_actual = temporada_actual;
        this.general = general;
    }

    public static Comparator<ManagerDTO> getComparator(Historial.SortParameter ... parameters) {
        return new comparaObjetos(parameters);
    }

    private static class comparaObjetos implements Comparator<ManagerDTO>  {

        private Historial.SortParameter[] parameters;


        private comparaObjetos(Historial.SortParameter[] parameters) {

            this.parameters = parameters;
        }


        @Override
        public int compare(ManagerDTO o1, ManagerDTO o2) {
            // A new Historial comparator is built on every comparison. Only the historial fields
            // decide the order; temporada_actual and general play no part in it.
            return Historial.getComparator(parameters).compare(o1.historial, o2.historial);
        }
    }
}
