/*
 * Bundles one match result with the user's team id and a General object into a single value, which
 * the constructor fills.
 */
package com.seltatra.iclubmanager2.dto;

public class ListaPartidosDTO {
    public ResultadoDTO resultadoDTO;
    public int id_miequipo;
    public General general;

    public ListaPartidosDTO(ResultadoDTO resultadoDTO, int id_miequipo, General general) {
        this.resultadoDTO = resultadoDTO;
        this.id_miequipo = id_miequipo;
        this.general = general;
    }
}
