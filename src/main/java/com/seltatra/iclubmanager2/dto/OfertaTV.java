/*
 * Represents a TV rights offer with separate amounts for league, cup and champions competitions.
 * It also holds a duration in years, a logo reference and int flags for the chosen and hidden
 * states. The empty constructor leaves everything at zero.
 */
package com.seltatra.iclubmanager2.dto;

public class OfertaTV {
    public int id_oferta;
    public int logo;
    public float cantidad_liga;
    public float cantidad_copa;
    public float cantidad_champions;
    public int years;
    public int oferta_elegida;
    public int oculto;

    public OfertaTV(int id_oferta, int logo, float cantidad_liga, float cantidad_copa, float cantidad_champions, int years, int oferta_elegida, int oculto) {
        this.id_oferta = id_oferta;
        this.logo = logo;
        this.cantidad_liga = cantidad_liga;
        this.cantidad_copa = cantidad_copa;
        this.cantidad_champions = cantidad_champions;
        this.years = years;
        this.oferta_elegida = oferta_elegida;
        this.oculto = oculto;
    }

    public OfertaTV() {
    }
}
