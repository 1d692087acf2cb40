/*
 * Holds one season's champion, runner-up, top scorer and top goalkeeper entry for a competition,
 * and supplies a configurable comparator for such records. getComparator captures the given
 * SortParameter list, and compare walks it in order and returns the first non-zero result. Later
 * parameters therefore only break ties left by earlier ones. Every key sorts ascending, so a
 * caller wanting descending order has to reverse the comparator.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.Comparator;

public class Campeones_temporada {

    public int id_campeones;
    public int temporada;
    public String campeon;
    public String subcampeon;
    public int id_eq_campeon;
    public int id_eq_subcampeon;
    public String max_goleador;
    public String max_portero;
    public int id_jug_goleador;
    public int id_jug_portero;
    public String equipo_goleador;
    public String equipo_portero;
    public int goles_goleador;
    /**
     * Compared with Float.compare under the COEFICIENTE key.
     */
    public float indice_portero;
    public int veces_campeon;
    public int veces_subcampeon;
    /**
     * No sort key reads competicion.
     */
    public int competicion;

    /**
     * Leaves the strings null and the numbers zero; such a record cannot be sorted on a text key
     * until those fields are set.
     */
    public Campeones_temporada() {
    }

    public Campeones_temporada(int id_campeones, int temporada, String campeon, String subcampeon, int id_eq_campeon, int id_eq_subcampeon, String max_goleador, String max_portero, int id_jug_goleador, int id_jug_portero, String equipo_goleador, String equipo_portero, int goles_goleador, float indice_portero, int veces_campeon, int veces_subcampeon, int competicion) {
        this.id_campeones = id_campeones;
        this.temporada = temporada;
        this.campeon = campeon;
        this.subcampeon = subcampeon;
        this.id_eq_campeon = id_eq_campeon;
        this.id_eq_subcampeon = id_eq_subcampeon;
        this.max_goleador = max_goleador;
        this.max_portero = max_portero;
        this.id_jug_goleador = id_jug_goleador;
        this.id_jug_portero = id_jug_portero;
        this.equipo_goleador = equipo_goleador;
        this.equipo_portero = equipo_portero;
        this.goles_goleador = goles_goleador;
        this.indice_portero = indice_portero;
        this.veces_campeon = veces_campeon;
        this.veces_subcampeon = veces_subcampeon;
        this.competicion = competicion;
    }

    /**
     * The varargs array is stored by reference, so changing an array passed explicitly changes
     * later comparisons. Passing no parameters gives a comparator that treats every pair of
     * records as equal.
     */
    public static Comparator<Campeones_temporada> getComparator(Campeones_temporada.SortParameter... parameters) {
        return new comparaCampeones(parameters);
    }

    /**
     * TEMPORADA, GOLES, COEFICIENTE, VECES_CAMPEON and VECES_SUBCAMPEON compare numeric fields;
     * the other six constants compare names as text.
     */
    public enum SortParameter {
        TEMPORADA, EQUIPO_CAMPEON, EQUIPO_SUBCAMPEON, GOLEADOR, PORTERO, EQUIPO_GOLEADOR, EQUIPO_PORTERO, GOLES, COEFICIENTE, VECES_CAMPEON, VECES_SUBCAMPEON
    }

    private static class comparaCampeones implements Comparator<Campeones_temporada> {
        private Campeones_temporada.SortParameter[] parameters;

        private comparaCampeones(Campeones_temporada.SortParameter[] parameters) {
            this.parameters = parameters;
        }

        @Override
        public int compare(Campeones_temporada temporada1, Campeones_temporada temporada2) {
            // Example with parameters GOLES, TEMPORADA: goal counts 20 and 25 return -5, placing
            // the first record earlier. With equal counts of 20 and seasons 3 and 7, GOLES yields
            // 0, the loop moves on, and TEMPORADA returns -4. If every key ties, or the list is
            // empty, the loop ends and 0 is returned.
            for (Campeones_temporada.SortParameter parameter : parameters) {
                switch (parameter) {
                    case TEMPORADA:
                        // Comparator users rely only on the sign of this difference, not on its
                        // size.
                        int diferencia_temporadas = temporada1.temporada - temporada2.temporada;
                        if (diferencia_temporadas != 0) {
                            return diferencia_temporadas;
                        }
                        break;
                    case EQUIPO_CAMPEON:
                        // String.compareTo orders by UTF-16 code units, so it is case-sensitive
                        // and ignores locale. A null field on either record makes this call throw
                        // NullPointerException.
                        int comparaCampeones = temporada1.campeon.compareTo(temporada2.campeon);
                        if (comparaCampeones != 0) {
                            return comparaCampeones;
                        }
                        break;
                    case EQUIPO_SUBCAMPEON:
                        int comparaSubcampeones = temporada1.subcampeon.compareTo(temporada2.subcampeon);
                        if (comparaSubcampeones != 0) {
                            return comparaSubcampeones;
                        }
                        break;
                    case GOLEADOR:
                        int comparaGoleadores = temporada1.max_goleador.compareTo(temporada2.max_goleador);
                        if (comparaGoleadores != 0) {
                            return comparaGoleadores;
                        }
                        break;
                    case PORTERO:
                        int comparaPorteros = temporada1.max_portero.compareTo(temporada2.max_portero);
                        if (comparaPorteros != 0) {
                            return comparaPorteros;
                        }
                        break;
                    case EQUIPO_GOLEADOR:
                        int comparaEqGoleadores = temporada1.equipo_goleador.compareTo(temporada2.equipo_goleador);
                        if (comparaEqGoleadores != 0) {
                            return comparaEqGoleadores;
                        }
                        break;
                    case EQUIPO_PORTERO:
                        int comparaEqPorteros = temporada1.equipo_portero.compareTo(temporada2.equipo_portero);
                        if (comparaEqPorteros != 0) {
                            return comparaEqPorteros;
                        }
                        break;
                    case GOLES:
                        int diferenciaGoles = temporada1.goles_goleador - temporada2.goles_goleador;
                        if (diferenciaGoles != 0) {
                            return diferenciaGoles;
                        }
                        break;
                    case COEFICIENTE:
                        // Compare the fractional indices directly; truncating the difference would treat close values as equal
                        int diferenciaCoeficiente = Float.compare(temporada1.indice_portero, temporada2.indice_portero);
                        if (diferenciaCoeficiente != 0) {
                            return diferenciaCoeficiente;
                        }
                        break;
                    case VECES_CAMPEON:
                        int diferenciaCampeon = temporada1.veces_campeon - temporada2.veces_campeon;
                        if (diferenciaCampeon != 0) {
                            return diferenciaCampeon;
                        }
                        break;
                    case VECES_SUBCAMPEON:
                        int diferenciaSubcampeon = temporada1.veces_subcampeon - temporada2.veces_subcampeon;
                        if (diferenciaSubcampeon != 0) {
                            return diferenciaSubcampeon;
                        }
                        break;
                    default:
                        break;
                }
            }
            return 0;
        }
    }
}
