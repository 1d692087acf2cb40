/*
 * Carries one merchandising item, the manager id and a listener with two callbacks, each of which
 * receives the item. The listener is only stored here, never invoked.
 */
package com.seltatra.iclubmanager2.dto;

public class MerchandisingDTO {
    public ArticuloMerchandising articuloMerchandising;
    public int id_manager;
    public MerchandisingListener merchandisingListener;

    public interface MerchandisingListener{
        void onBotonFabricarPulsado(ArticuloMerchandising articuloMerchandising);
        void onBotonGraficaPulsado(ArticuloMerchandising articuloMerchandising);
    }

    public MerchandisingDTO(ArticuloMerchandising articuloMerchandising, int id_manager, MerchandisingListener merchandisingListener) {
        this.articuloMerchandising = articuloMerchandising;
        this.id_manager = id_manager;
        this.merchandisingListener = merchandisingListener;
    }
}
