/*
 * Links a player id to a number of tracking weeks, both set by the constructor.
 */
package com.seltatra.iclubmanager2.dto;

public class Seguimiento {
    public int id_jugador;
    public int semanas_seguimiento;

    public Seguimiento(int id_jugador, int semanas_seguimiento) {
        this.id_jugador = id_jugador;
        this.semanas_seguimiento = semanas_seguimiento;
    }
}
