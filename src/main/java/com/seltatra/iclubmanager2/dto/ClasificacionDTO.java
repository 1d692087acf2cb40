/*
 * Carries one standings row: the Equipo, its position, the user's team id, jornada and division,
 * plus rowGraficaCell and isGraficaCellPresented. The listener lets the row hand a button press
 * back to its owner, passing the team and position.
 */
package com.seltatra.iclubmanager2.dto;

public class ClasificacionDTO {

    public Equipo equipo;
    public int pos;
    public int id_miequipo;
    public int jornada;
    public int division;
    public int rowGraficaCell;
    public boolean isGraficaCellPresented;
    public ClasificacionDTOListener clasificacionDTOListener;

    public ClasificacionDTO(Equipo equipo, int pos, int id_miequipo, int jornada, int division, int rowGraficaCell, boolean isGraficaCellPresented, ClasificacionDTOListener clasificacionDTOListener) {
        this.equipo = equipo;
        this.pos = pos;
        this.id_miequipo = id_miequipo;
        this.jornada = jornada;
        this.division = division;
        this.rowGraficaCell = rowGraficaCell;
        this.isGraficaCellPresented = isGraficaCellPresented;
        this.clasificacionDTOListener = clasificacionDTOListener;
    }

    public interface ClasificacionDTOListener {
        void onBotonCargaPartidosPulsado(Equipo equipo, int pos);
    }
}
