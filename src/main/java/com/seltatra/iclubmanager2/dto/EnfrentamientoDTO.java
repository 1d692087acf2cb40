/*
 * Groups a ResultadoDTO, a ResultadoClasificacionDTO, a General record and the integers
 * mostrar_elegido, fase and fase_max into one object with public fields and no behaviour of its
 * own.
 */
package com.seltatra.iclubmanager2.dto;

public class EnfrentamientoDTO {

    public ResultadoDTO resultadoDTO;
    public ResultadoClasificacionDTO resultadoClasificacionDTO;
    public int mostrar_elegido;
    public int fase;
    public int fase_max;
    public General general;

    public EnfrentamientoDTO(ResultadoDTO resultadoDTO, ResultadoClasificacionDTO resultadoClasificacionDTO, int mostrar_elegido, int fase, int fase_max, General general) {
        this.resultadoDTO = resultadoDTO;
        this.resultadoClasificacionDTO = resultadoClasificacionDTO;
        this.mostrar_elegido = mostrar_elegido;
        this.fase = fase;
        this.fase_max = fase_max;
        this.general = general;
    }
}
