/*
 * Groups a team, a second Equipo for the previous season and a General object, all set once by the
 * constructor.
 */
package com.seltatra.iclubmanager2.dto;

public class NuevaPartidaDTO {

    public Equipo equipo;
    public Equipo equipoTemporadaAnterior;
    public General general;

    public NuevaPartidaDTO(Equipo equipo, Equipo equipoTemporadaAnterior, General general) {
        this.equipo = equipo;
        this.equipoTemporadaAnterior = equipoTemporadaAnterior;
        this.general = general;
    }
}
