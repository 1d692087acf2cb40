/*
 * Handles in-app billing through one BillingClient, with a connected flag shared by every request.
 * Requests run at once while connected; otherwise a new connection is started and the request runs
 * only after a successful setup. A purchase first fetches the product's SkuDetails, then launches
 * the flow. Its outcome returns from the client to onPurchasesUpdated(BillingResult, List), which
 * passes it on to the listener. Failures at any step go to onFlowError, whose flag is true only
 * for a user cancel. Consumes report back through onConsumeFinished.
 */
package com.seltatra.iclubmanager2.logic.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the BillingClient. Creating it starts the connection; once set up, the listener gets
 * onBillingClientSetupFinished and then onPurchasesUpdated with the owned in-app purchases.
 * The results of purchase flows come back through onPurchasesUpdated or onFlowError.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String LOG_TAG = BillingManager.class.getName();

    /**
     * Callbacks of the owner. onFlowError(false) covers setup, query and SkuDetails failures, and
     * onFlowError(true) covers only USER_CANCELED.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onConsumeFinished(String token, BillingResult result);
        void onPurchasesUpdated(List<Purchase> purchases);
        void onFlowError(boolean userCanceled);
    }

    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    private final BillingClient mBillingClient;
    /**
     * True only after a setup returned OK. A disconnect or destroy() clears it, which makes the
     * next request reconnect first.
     */
    private boolean mIsServiceConnected = false;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        // The client is built with this object as its purchases listener, so each purchase flow's
        // result arrives at onPurchasesUpdated below.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();

        // On the first successful setup the listener hears setup finished before the owned
        // purchases are queried. If setup fails it gets onFlowError(false) and no purchase list.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                mBillingUpdatesListener.onBillingClientSetupFinished();
                queryPurchases();
            }
        });
    }

    /*
    Conexión
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        // The runnable only runs on an OK setup. On any other code it is dropped, so a request
        // that waited on this connection never runs.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    executeOnSuccess.run();
                } else {
                    Log.w(LOG_TAG, "Billing setup failed. Error code: " + billingResult.getResponseCode()
                            + " " + billingResult.getDebugMessage());
                    mBillingUpdatesListener.onFlowError(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag. Nothing reconnects here; the next executeServiceRequest
                // does.
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * Every public request goes through here, so it never calls the client while the flag says it
     * is unconnected.
     */
    private void executeServiceRequest(Runnable request) {
        if (mIsServiceConnected) {
            request.run();
        } else {
            startServiceConnection(request);
        }
    }

    /*
    Compras
     */
    private void queryPurchases() {
        // A synchronous query covering in-app products only, not subscriptions.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(LOG_TAG, "queryPurchases failed. Error code: " + purchasesResult.getResponseCode());
            mBillingUpdatesListener.onFlowError(false);
            return;
        }

        List<Purchase> purchases = purchasesResult.getPurchasesList();
        // A null list becomes an empty one, so the listener always gets a list.
        mBillingUpdatesListener.onPurchasesUpdated(purchases != null ? purchases : new ArrayList<Purchase>());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Both conditions are needed. An OK code with a null list is treated as an error and
        // reported with onFlowError(false).
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        } else {
            Log.w(LOG_TAG, "Purchase flow ended. Code: " + billingResult.getResponseCode()
                    + " " + billingResult.getDebugMessage());
            mBillingUpdatesListener.onFlowError(
                    billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED);
        }
    }

    /**
     * billingType is the SKU type used to look up the product, such as
     * BillingClient.SkuType.INAPP.
     */
    public void initiatePurchaseFlow(final String skuId, final String billingType) {
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        // The flow needs the SkuDetails of the product, so they are asked for first
        querySkuDetailsAsync(billingType, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                SkuDetails skuDetails = null;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // Every entry is checked and the last one whose SKU matches is kept.
                    for (SkuDetails details : skuDetailsList) {
                        if (details.getSku().equals(skuId)) {
                            skuDetails = details;
                        }
                    }
                }
                // Reached on a failed query, a null list or a list without skuId. Each case ends
                // with onFlowError(false) and no flow is launched.
                if (skuDetails == null) {
                    Log.w(LOG_TAG, "No SkuDetails for: " + skuId);
                    mBillingUpdatesListener.onFlowError(false);
                    return;
                }

                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                // This result only tells whether the flow could start. The purchase itself comes
                // back later through onPurchasesUpdated.
                BillingResult result = mBillingClient.launchBillingFlow(mActivity, flowParams);
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    mBillingUpdatesListener.onFlowError(
                            result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED);
                }
            }
        });
    }

    /**
     * The listener gets the client's response directly. Nothing here checks its code, which is
     * left to the caller.
     */
    public void querySkuDetailsAsync(final String skuType, final List<String> skuList,
                                     final SkuDetailsResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(skuType)
                        .build();
                mBillingClient.querySkuDetailsAsync(params, listener);
            }
        });
    }

    /**
     * The token and result are handed on unchanged, so the listener must check the result's code
     * to know if the consume worked.
     */
    public void consumeAsync(final String purchaseToken) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
                mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String token) {
                        mBillingUpdatesListener.onConsumeFinished(token, billingResult);
                    }
                });
            }
        });
    }

    public void destroy() {
        // endConnection is only called on a ready client. The flag is reset either way, so any
        // later request would try to reconnect.
        if (mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
        mIsServiceConnected = false;
    }
}
