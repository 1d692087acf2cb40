/*
 * Records one transfer of a player from an origin team to a destination team. It holds the offer
 * type, amount, salary and duration, the matchday and season the transfer is tied to, and an int
 * flag for immediacy. The empty constructor leaves every field at zero.
 */
package com.seltatra.iclubmanager2.dto;

public class Traspaso {
    public int id_traspaso;
    public int id_jugador;
    public int id_equipo_origen;
    public int id_equipo_destino;
    public int tipo_oferta;
    public float cantidad;
    public float ficha;
    public int duracion;
    public int jornada;
    public int temporada;
    public int inmediata;

    public Traspaso(int id_traspaso, int id_jugador, int id_equipo_origen, int id_equipo_destino, int tipo_oferta, float cantidad, float ficha, int duracion, int jornada, int temporada, int inmediata) {
        this.id_traspaso = id_traspaso;
        this.id_jugador = id_jugador;
        this.id_equipo_origen = id_equipo_origen;
        this.id_equipo_destino = id_equipo_destino;
        this.tipo_oferta = tipo_oferta;
        this.cantidad = cantidad;
        this.ficha = ficha;
        this.duracion = duracion;
        this.jornada = jornada;
        this.temporada = temporada;
        this.inmediata = inmediata;
    }

    public Traspaso() {
    }
}
