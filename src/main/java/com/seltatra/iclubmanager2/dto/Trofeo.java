/*
 * Stores one trophy entry: trophy id, season, team name, an int title flag and a count. The empty
 * constructor leaves the numbers at zero and the name null.
 */
package com.seltatra.iclubmanager2.dto;

public class Trofeo {
    public int id_trofeo;
    public int temporada;
    public String nombre_equipo;
    public int titulo_conseguido;
    public int count;

    public Trofeo(int id_trofeo, int temporada, String nombre_equipo, int titulo_conseguido, int count) {
        this.id_trofeo = id_trofeo;
        this.temporada = temporada;
        this.nombre_equipo = nombre_equipo;
        this.titulo_conseguido = titulo_conseguido;
        this.count = count;
    }

    public Trofeo() {
    }
}
