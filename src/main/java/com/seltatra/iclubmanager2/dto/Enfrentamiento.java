/*
 * Holds one fixture as public fields: match id, jornada, home and away team ids, the two scores
 * resul1 and resul2, and the division and liga it belongs to.
 */
package com.seltatra.iclubmanager2.dto;

public class Enfrentamiento {

    public int id_enfrentamiento;
    public int id_eq_casa;
    public int id_eq_fuera;
    public int resul1;
    public int resul2;
    public int id_jornada;
    public int division;
    public int liga;

    /**
     * Argument order differs from field order: id_jornada comes second, before the home and away
     * team ids.
     */
    public Enfrentamiento(int id_enfrentamiento, int id_jornada, int id_eq_casa, int id_eq_fuera,
                          int resul1, int resul2, int division, int liga) {
        this.id_enfrentamiento = id_enfrentamiento;
        this.id_eq_casa = id_eq_casa;
        this.id_eq_fuera = id_eq_fuera;
        this.resul1 = resul1;
        this.resul2 = resul2;
        this.id_jornada = id_jornada;
        this.division = division;
        this.liga = liga;
    }
}
