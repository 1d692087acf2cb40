/*
 * Wraps Google Play Billing SkuDetails for one purchasable item, together with an item SKU string
 * and a buy listener, and exposes them through getters. Only the SKU and the listener have
 * setters, so the SkuDetails stays fixed after construction.
 */
package com.seltatra.iclubmanager2.dto;

import com.android.billingclient.api.SkuDetails;

public class VitaminasDTO {
    private SkuDetails skuDetails;
    private String itemSKU;
    private VitaminasDTOListener vitaminasDTOListener;

    public interface VitaminasDTOListener {
        /**
         * The cost is an int supplied by whoever fires the callback; nothing here derives it from
         * skuDetails.
         */
        void onBuyButtonPressed(String sku, int cost);
    }

    public VitaminasDTO(SkuDetails skuDetails, String itemSKU, VitaminasDTOListener vitaminasDTOListener) {
        this.skuDetails = skuDetails;
        this.itemSKU = itemSKU;
        this.vitaminasDTOListener = vitaminasDTOListener;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getItemSKU() {
        return itemSKU;
    }

    public void setItemSKU(String itemSKU) {
        this.itemSKU = itemSKU;
    }

    public VitaminasDTOListener getVitaminasDTOListener() {
        return vitaminasDTOListener;
    }

    public void setVitaminasDTOListener(VitaminasDTOListener vitaminasDTOListener) {
        this.vitaminasDTOListener = vitaminasDTOListener;
    }
}
