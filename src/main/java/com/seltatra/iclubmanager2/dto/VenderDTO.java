/*
 * Wraps a player with a listener for an info button. It also provides a comparator that orders
 * these wrappers by their players, passing the given sort parameters to Jugador.getComparator.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.Comparator;

public class VenderDTO {
    public Jugador jugador;
    public VenderDTOListener venderDTOListener;

    public interface VenderDTOListener {
        /**
         * The callback also takes a db_order value that this DTO does not hold, so whoever fires
         * the listener must supply it.
         */
        void onBotonInfoPulsado(Jugador jugador, int db_order);
    }
    public VenderDTO(Jugador jugador, VenderDTOListener venderDTOListener) {
        this.jugador = jugador;
        this.venderDTOListener = venderDTOListener;
    }

    public static Comparator<VenderDTO> getComparator(Jugador.SortParameter ... parameters) {
        return new comparaObjetos(parameters);
    }

    private static class comparaObjetos implements Comparator<VenderDTO> {

        private Jugador.SortParameter[] parameters;


        private comparaObjetos(Jugador.SortParameter[] parameters) {

            this.parameters = parameters;
        }


        @Override
        public int compare(VenderDTO o1, VenderDTO o2) {
            // A new Jugador comparator is built on every comparison, and the listener never
            // affects the order.
            return Jugador.getComparator(parameters).compare(o1.jugador, o2.jugador);
        }
    }
}
