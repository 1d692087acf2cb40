/*
 * Records a team's posicion for one jornada of a temporada and division as five public ints, which
 * the constructor sets without range checks.
 */
package com.seltatra.iclubmanager2.dto;

public class Estadistica_Posicion {

    public int id_equipo;
    public int temporada;
    public int division;
    public int jornada;
    public int posicion;

    public Estadistica_Posicion(int id_equipo, int temporada, int division, int jornada, int posicion) {

        this.id_equipo=id_equipo;
        this.temporada=temporada;
        this.division=division;
        this.jornada=jornada;
        this.posicion=posicion;

    }

}
