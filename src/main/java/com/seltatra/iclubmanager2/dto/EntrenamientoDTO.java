/*
 * Wraps a Jugador with its jugando_competicion value and a listener offering info and training
 * button callbacks and a misplacement check. getComparator lets a list of these wrappers be sorted
 * by the same Jugador.SortParameter rules used for players.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.Comparator;

public class EntrenamientoDTO {

    public Jugador jugador;
    public int jugando_competicion;
    public EntrenamientoListener entrenamientoListener;

    public EntrenamientoDTO(Jugador jugador, int jugando_competicion, EntrenamientoListener entrenamientoListener) {
        this.jugador = jugador;
        this.jugando_competicion = jugando_competicion;
        this.entrenamientoListener = entrenamientoListener;
    }

    public interface EntrenamientoListener {
        void onBotonInfoPulsado(Jugador jugador, int pos);
        void onBotonEntrenamientoPulsado(EntrenamientoDTO entrenamientoDTO, int pos);
        boolean onCompruebaJugadorDescolocado(Jugador jugador, int pos);
    }

    public static Comparator<EntrenamientoDTO> getComparator(Jugador.SortParameter... sortParameters) {
        return new comparaObjetos(sortParameters);
    }

    private static class comparaObjetos implements Comparator<EntrenamientoDTO> {
        private Jugador.SortParameter[] parameters;

        private comparaObjetos(Jugador.SortParameter[] sortParameters) {
            this.parameters = sortParameters;
        }

        /**
         * Creates a Jugador comparator from the stored parameters each time and compares only the
         * wrapped players, so jugando_competicion and the listener play no part in the order.
         */
        public int compare(EntrenamientoDTO entrenamientoDTO1, EntrenamientoDTO entrenamientoDTO2) {
        return Jugador.getComparator(parameters).compare(entrenamientoDTO1.jugador, entrenamientoDTO2.jugador);
        }
    }
}
