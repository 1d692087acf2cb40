/*
 * Wraps an Oferta together with an int tipoOferta and a showHeader flag, all public and set by the
 * constructor.
 */
package com.seltatra.iclubmanager2.dto;

@SuppressWarnings("ALL")
public class ListaOfertasJugadorDTO {

    public Oferta oferta;
    public int tipoOferta;
    public boolean showHeader;

    public ListaOfertasJugadorDTO(Oferta oferta, int tipoOferta, boolean siguiente_activo) {

         this.oferta = oferta;
         this.tipoOferta = tipoOferta;
         // The constructor's siguiente_activo argument is copied unchanged into showHeader, even
         // though the names differ.
         this.showHeader = siguiente_activo;

    }


}
