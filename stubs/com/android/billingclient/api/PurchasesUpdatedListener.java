// Stand-in for Google Play Billing (2.x/3.x API) com.android.billingclient.api.PurchasesUpdatedListener: the end of
// a purchase flow. purchases is null when nothing was bought.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
