/*
 * Describes one match: the home and away teams with their scores, the matchday of the match, the
 * current matchday, the user's team id and an int code for the competition being played. Comparing
 * jornada with jornada_actual is left to callers.
 */
package com.seltatra.iclubmanager2.dto;

public class ResultadoDTO {
    public Equipo equipoCasa;
    public Equipo equipoFuera;
    public int resultadoCasa;
    public int resultadoFuera;
    public int jornada;
    public int id_miequipo;
    public int jornada_actual;
    public int jugando_competicion;

    public ResultadoDTO(Equipo equipoCasa, Equipo equipoFuera, int resultadoCasa, int resultadoFuera, int jornada, int id_miequipo, int jornada_actual, int jugando_competicion) {
        this.equipoCasa = equipoCasa;
        this.equipoFuera = equipoFuera;
        this.resultadoCasa = resultadoCasa;
        this.resultadoFuera = resultadoFuera;
        this.jornada = jornada;
        this.id_miequipo = id_miequipo;
        this.jornada_actual = jornada_actual;
        this.jugando_competicion = jugando_competicion;
    }
}
