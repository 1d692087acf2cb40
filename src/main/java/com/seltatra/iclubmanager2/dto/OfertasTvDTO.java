/*
 * Wraps one TV offer with the user's team, a General object and a flag that says whether the stamp
 * animates.
 */
package com.seltatra.iclubmanager2.dto;

public class OfertasTvDTO {
    public OfertaTV ofertaTV;
    public Equipo miequipo;
    public General general;
    public boolean sello_animado;

    public OfertasTvDTO(OfertaTV ofertaTV, Equipo miequipo, General general, boolean sello_animado) {
        this.ofertaTV = ofertaTV;
        this.miequipo = miequipo;
        this.general = general;
        this.sello_animado = sello_animado;
    }
}
