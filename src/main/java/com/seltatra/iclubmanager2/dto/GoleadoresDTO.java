/*
 * Pairs a Goleador with an int modo and a nombre_miequipo string. All three are stored by
 * reference without copying.
 */
package com.seltatra.iclubmanager2.dto;

public class GoleadoresDTO {

    public Goleador goleador;
    public int modo;
    public String nombre_miequipo;

    public GoleadoresDTO(Goleador goleador, int modo, String nombre_miequipo) {

        this.goleador = goleador;
        this.modo = modo;
        this.nombre_miequipo = nombre_miequipo;
    }

}
