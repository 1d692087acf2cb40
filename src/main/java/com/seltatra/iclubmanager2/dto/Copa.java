/*
 * Stores one Copa fixture row: its id, id_fase, the team ids id_eq_casa and id_eq_fuera, resul1,
 * resul2 and a liga number. The empty constructor leaves every field at zero.
 */
package com.seltatra.iclubmanager2.dto;

public class Copa {

    public int id_enfrentamiento;
    public int id_fase;
    public int id_eq_casa;
    public int id_eq_fuera;
    public int resul1;
    public int resul2;
    public int liga;

    public Copa(){};

    public Copa(int id_enfrentamiento, int id_fase, int id_eq_casa, int id_eq_fuera, int resul1, int resul2, int liga) {
        this.id_enfrentamiento = id_enfrentamiento;
        this.id_fase = id_fase;
        this.id_eq_casa = id_eq_casa;
        this.id_eq_fuera = id_eq_fuera;
        this.resul1 = resul1;
        this.resul2 = resul2;
        this.liga = liga;
    }
}
