/*
 * Wraps a Jugador together with its pos and row integers and a callback listener, so one object
 * carries both the player data and the handlers a row needs. Those handlers are a misplacement
 * check, delete, info and position presses, and a band colour lookup. getComparator returns a
 * comparator that orders these wrappers by their players alone, using whatever
 * Jugador.SortParameter values are passed.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.Comparator;

public class EditarEquipoJugadorDTO {

    public Jugador jugador;
    public int pos;
    public int row;
    public EditarEquipoJugadorListener editarEquipoJugadorListener;

    public EditarEquipoJugadorDTO(Jugador jugador, int pos, int row, EditarEquipoJugadorListener editarEquipoJugadorListener) {
        this.jugador = jugador;
        this.pos = pos;
        this.row = row;
        this.editarEquipoJugadorListener = editarEquipoJugadorListener;
    }

    public interface EditarEquipoJugadorListener {
        boolean onCompruebaJugadorDescolocado(Jugador jugador, int pos);
        void onDeleteButtonPressed(Jugador jugador, int row);
        void onBotonInfoPulsado(Jugador jugador, int row);
        void onBotonPosicionPulsado(Jugador jugador, int row);
        int onGetBandaColor(Jugador  jugador, int row);
    }

    public static Comparator<EditarEquipoJugadorDTO> getComparator(Jugador.SortParameter... sortParameters) {
        return new comparaObjetos(sortParameters);
    }

    private static class comparaObjetos implements Comparator<EditarEquipoJugadorDTO> {
        private Jugador.SortParameter[] parameters;

        private comparaObjetos(Jugador.SortParameter[] sortParameters) {
            this.parameters = sortParameters;
        }

        /**
         * Builds a new Jugador comparator from the stored parameters on each call and compares
         * only the jugador fields, so pos, row and the listener never affect the order.
         */
        public int compare(EditarEquipoJugadorDTO editarEquipoJugadorDTO1, EditarEquipoJugadorDTO editarEquipoJugadorDTO2) {
            return Jugador.getComparator(parameters).compare(editarEquipoJugadorDTO1.jugador, editarEquipoJugadorDTO2.jugador);
        }
    }
}
