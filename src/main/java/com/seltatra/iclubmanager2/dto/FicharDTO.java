/*
 * Bundles a Jugador with per-entry settings (modo, seguimiento, manager and team ids, showHeader,
 * order) and two callback listeners, all public and stored by reference. The static getComparator
 * returns a Comparator over FicharDTO objects that delegates each comparison to
 * Jugador.getComparator on the wrapped players, so the sort rules are defined only once in
 * Jugador.
 */
package com.seltatra.iclubmanager2.dto;

import com.seltatra.iclubmanager2.helper.HeaderListener;

import java.util.Comparator;

@SuppressWarnings("ALL")
public class FicharDTO {

    public Jugador jugador;
    public int modo;
    public boolean seguimiento;
    public int id_manager;
    public int id_miequipo;
    public boolean showHeader;
    public int order;
    public FicharDTOListener ficharDTOListener;
    public HeaderListener headerListener;

    public FicharDTO(Jugador jugador, int modo, boolean seguimiento, int id_manager, int id_miequipo, boolean showHeader, int order, FicharDTOListener ficharDTOListener, HeaderListener headerListener) {

        this.jugador = jugador;
        this.modo = modo;
        this.seguimiento = seguimiento;
        this.id_manager = id_manager;
        this.id_miequipo = id_miequipo;
        this.showHeader = showHeader;
        this.order = order;
        this.ficharDTOListener = ficharDTOListener;
        this.headerListener = headerListener;

    }

    public boolean isSeguimiento() {

        return seguimiento;
    }

    public void setSeguimiento(boolean seguimiento) {

        this.seguimiento = seguimiento;
    }

    /**
     * Implemented by whoever handles info-button presses for an entry, and it receives the player
     * together with the current modo.
     */
    public interface FicharDTOListener {

        void onBotonInfoPulsado(Jugador jugador, int modo);

    }

    public static Comparator<FicharDTO> getComparator(Jugador.SortParameter... params) {

        return new comparaObjetos(params);

    }

    // Sorts by the wrapped players using the player comparator
    private static class comparaObjetos implements Comparator<FicharDTO> {

        /**
         * Holds the caller's array by reference without copying it, so later changes to that array
         * change this comparator's order.
         */
        private Jugador.SortParameter[] parameters;

        private comparaObjetos(Jugador.SortParameter[] params) {

            parameters = params;

        }

        @Override
        public int compare(FicharDTO ficharDTO1, FicharDTO ficharDTO2) {

            // Builds a Jugador comparator from the stored parameters on every call and compares
            // only the jugador fields. The other FicharDTO fields never affect the order.
            return Jugador.getComparator(parameters).compare(ficharDTO1.jugador,ficharDTO2.jugador);
        }

    }

}
