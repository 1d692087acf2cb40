/*
 * Carries one team's row in a standings table: its position, the user's team id, the matchday, the
 * division and a listener. The listener's single callback receives the team and the division when
 * the load-matches button is pressed.
 */
package com.seltatra.iclubmanager2.dto;

public class ResultadoClasificacionDTO {
    public Equipo equipo;
    public int pos;
    public int id_miequipo;
    public int jornada;
    public int division;

    public ResultadoClasificacionDTOListener resultadoClasificacionDTOListener;

    public interface ResultadoClasificacionDTOListener {
        void onBotonCargaPartidosPulsado(Equipo equipo, int division);
    }

    public ResultadoClasificacionDTO(Equipo equipo, int pos, int id_miequipo, int jornada, int division, ResultadoClasificacionDTOListener resultadoClasificacionDTOListener) {
        this.equipo = equipo;
        this.pos = pos;
        this.id_miequipo = id_miequipo;
        this.jornada = jornada;
        this.division = division;
        this.resultadoClasificacionDTOListener = resultadoClasificacionDTOListener;
    }
}
