/*
 * Pairs a player with a Traspaso record, plus a mode value and the user's team id, all set once by
 * the constructor.
 */
package com.seltatra.iclubmanager2.dto;

public class RegistroTraspasosDTO {
    public Jugador jugador;
    public Traspaso traspaso;
    public int modo;
    public int id_miequipo;

    public RegistroTraspasosDTO(Jugador jugador, Traspaso traspaso, int modo, int id_miequipo) {
        this.jugador = jugador;
        this.traspaso = traspaso;
        this.modo = modo;
        this.id_miequipo = id_miequipo;
    }
}
