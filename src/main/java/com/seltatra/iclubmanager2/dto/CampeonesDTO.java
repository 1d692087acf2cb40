/*
 * Wraps a Campeones_temporada record with a team id, the General record and a mode value. Lists of
 * these wrappers are sorted by delegating to the Campeones_temporada multi-key comparator on the
 * wrapped records.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.Comparator;

public class CampeonesDTO {

    public Campeones_temporada campeonesTemporada;
    public int id_miequipo;
    public General general;
    public int modo;

    public CampeonesDTO(Campeones_temporada campeonesTemporada, int id_miequipo, General general, int modo) {
        this.campeonesTemporada = campeonesTemporada;
        this.id_miequipo = id_miequipo;
        this.general = general;
        this.modo = modo;
    }

    public static Comparator<CampeonesDTO> getComparator(Campeones_temporada.SortParameter... parameters) {
        return new comparaObjetos(parameters);
    }

    private static class comparaObjetos implements Comparator<CampeonesDTO> {
        private Campeones_temporada.SortParameter[] parameters;

        private comparaObjetos(Campeones_temporada.SortParameter[] parameters) {
            this.parameters = parameters;
        }

        @Override
        public int compare(CampeonesDTO o1, CampeonesDTO o2) {
            // Builds a fresh Campeones_temporada comparator on each comparison from the same
            // parameter array. The ordering therefore equals sorting the bare records with those
            // parameters.
            return Campeones_temporada.getComparator(parameters).compare(o1.campeonesTemporada, o2.campeonesTemporada);
        }
    }

}
