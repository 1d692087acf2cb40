/*
 * Holds one scorer entry as public fields: nombre and equipo strings, id_jugador, goles,
 * partidos_jugados and two int codes, escudo and pais, all set by the constructor without checks.
 */
package com.seltatra.iclubmanager2.dto;

@SuppressWarnings("ALL")
public class Goleador {

    public String nombre;
    public String equipo;
    public int id_jugador;
    public int goles;
    public int partidos_jugados;
    public int escudo;
    public int pais;

    public Goleador(String nombre, String equipo, int id_jugador, int goles, int partidos_jugados, int escudo, int pais) {

        this.nombre = nombre;
        this.equipo = equipo;
        this.id_jugador = id_jugador;
        this.goles = goles;
        this.partidos_jugados = partidos_jugados;
        this.escudo = escudo;
        this.pais = pais;
    }

}
