/*
 * Holds two trophies, a General object and a mode value. The empty constructor leaves the trophies
 * and General null and mode at zero.
 */
package com.seltatra.iclubmanager2.dto;

public class SalaTrofeosDTO {
    public Trofeo trofeo1;
    public Trofeo trofeo2;
    public General general;
    public int modo;

    public SalaTrofeosDTO() {
    }

    public SalaTrofeosDTO(Trofeo trofeo1, Trofeo trofeo2, General general, int modo) {
        this.trofeo1 = trofeo1;
        this.trofeo2 = trofeo2;
        this.general = general;
        this.modo = modo;
    }
}
