/*
 * Sells in-app items and applies their effects to the current manager and team. initViews sets up
 * the action bar and the list, shows the wait screen and creates a BillingManager. Its purchase
 * callback marks the premium item as owned, consumes each other item that is in the purchased
 * state, rebuilds the product id list and queries the store for details. Those details become one
 * VitaminasDTO row per listed id. A row's buy button starts the purchase flow, a confirmed consume
 * applies the bought boost through the manager and team stores, and close reports BUY_ITEMS to the
 * caller once any boost has been applied.
 */
package com.seltatra.iclubmanager2.activities;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterVitaminas;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.VitaminasDTO;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.billing.BillingManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityVitaminas
    extends BaseAppCompatActivity
{
    private static final String LOG_TAG = ActivityVitaminas.class.getName();

    //Resultado Activity
    private static final int BUY_ITEMS = 2022;

    /**
     * Filled from the intent extras: id_manager selects the manager that benefits are applied to,
     * and showOnlyPremium limits the catalogue to the premium item.
     */
    int id_manager;
    boolean showOnlyPremium;

//Views
    View mainLayout;
    ListView listView;
    RelativeLayout loadingView;

    //BillingWrapper
    private List<String> itemsList = new ArrayList<>();
    private BillingManager mBillingManager;
    /**
     * Rows shown in the list, rebuilt in itemsList order by creaArrayVitaminasDTO; this same list
     * object is handed to the adapter.
     */
    private List<VitaminasDTO> vitaminasDTOList = new ArrayList<>();
    private AdapterVitaminas vitaminasAdapter;

    private boolean billingInitialized = false;
    /**
     * Set only when the user starts buying the premium item here, so the success alert appears for
     * that purchase and not for a premium purchase that is merely found again when purchases are
     * reloaded.
     */
    private boolean inAppPremiumPurchaseFlowInitiated = false;
    /**
     * Becomes true after a consumed item's benefit has been saved; close turns it into the
     * BUY_ITEMS result.
     */
    private boolean somethingBought = false;

    /**
     * Maps purchase token to product id for items sent to be consumed, because onConsumeFinished
     * receives only the token and needs the id to pick the benefit.
     */
    private HashMap<String, String> consumablePurchasedProducts = new HashMap<>();

    void initViews() {
        // Nothing is set up when the base class has flagged the activity to finish.
        if(!shouldFinishActivity) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(false);
                ab.setDisplayUseLogoEnabled(false);
                ab.setDisplayShowTitleEnabled(true);
                ab.setTitle(getResources().getString(R.string.vitamins));
            }

            // The stadium background is applied only where the tablet bool resource is true.
            if(getResources().getBoolean(R.bool.tablet)) {
                setStadiumImageBackground();
            }

            inicio();
        }
    }

    public void onBack() {
        close();
    }

    /*
    Inicio
     */
    private void inicio() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final String sku = itemsList.get(position);
                if(vitaminasAdapter != null) {
                    // Tapping a row only marks it as selected; buying starts from the row's own
                    // buy button, through VitaminasDTOListener.
                    vitaminasAdapter.setSelectedPosition(position);
                }
            }
        });

        // The adapter is created once and reused if initViews runs again, so it keeps wrapping the
        // same vitaminasDTOList.
        if(vitaminasAdapter == null) {
            vitaminasAdapter = new AdapterVitaminas(getBaseContext(), vitaminasDTOList);
        }
        listView.setAdapter(vitaminasAdapter);

        // The wait screen stays up until product rows are built or a purchase flow reports an
        // error.
        setWaitScreen(true);

        //Setup Billing
        setUpBilling();

    }

    /*
    BILLING
     */
    private void fillItems() {
        // The list is rebuilt from scratch each time, so the premium id drops out once
        // PremiumVersionHelper reports it owned; the order here is the display order.
        itemsList.clear();

        //Build Products
        if (!PremiumVersionHelper.getInstance().hasPremiumVersion()) {
            itemsList.add("version_completa");
        }

        // If showOnlyPremium is set and premium is already owned, the list ends up empty.
        if(!showOnlyPremium) {
            itemsList.add("aumentar_nivel_manager_1");
            itemsList.add("aumentar_nivel_manager_2");
            itemsList.add("aumentar_nivel_manager_3");
            itemsList.add("aumentar_nivel_manager_maximo");
            itemsList.add("aumentar_presupuesto_1000m");
            itemsList.add("aumentar_presupuesto_100m");
            itemsList.add("aumentar_presupuesto_50m");
            itemsList.add("aumentar_presupuesto_10m");
            itemsList.add("aumentar_confianza_1");
            itemsList.add("aumentar_confianza_2");
            itemsList.add("aumentar_confianza_3");
        }
    }
    /**
     * For each listed id in order, adds a row for every store detail with that id, so ids the
     * store did not return get no row; with all twelve ids listed and one missing, eleven rows are
     * built.
     */
    private void creaArrayVitaminasDTO(List<SkuDetails> skuDetailsList) {
        vitaminasDTOList.clear();

        for(String sku : itemsList) {
            for(SkuDetails skuDetails : skuDetailsList) {
                if(skuDetails.getSku().equals(sku)) {
                    VitaminasDTO vitaminasDTO = new VitaminasDTO(skuDetails, sku, new VitaminasDTO.VitaminasDTOListener() {
                        @Override
                        public void onBuyButtonPressed(String sku, int position) {
                            requestBuyItem(sku);
                        }
                    });
                    vitaminasDTOList.add(vitaminasDTO);
                }
            }
        }

        if(vitaminasAdapter != null) {
            vitaminasAdapter.notifyDataSetChanged();
        }

        setWaitScreen(false);
    }

    //Billing
    private void setUpBilling() {
        mBillingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                billingInitialized = true;
            }

            @Override
            public void onConsumeFinished(String token, BillingResult result) {
                // Benefits are granted only after the store confirms the consume; a failed consume
                // grants nothing.
                if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    String sku = consumablePurchasedProducts.get(token);
                    performPurchasedSkuBenefits(sku);
                }
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Cleared on every update, so the map holds only tokens from the latest purchase
                // list.
                consumablePurchasedProducts.clear();
                for(Purchase purchase : purchases) {
                    // Purchases in any state other than PURCHASED are skipped, neither unlocking
                    // nor consuming anything.
                    if(purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    // The premium item is never consumed; it only sets the premium flag.
                    if(purchase.getSku().equals("version_completa")) {
                        PremiumVersionHelper mPremiumVersionHelper = PremiumVersionHelper.getInstance();
                        mPremiumVersionHelper.setHasPremiumVersion(true);

                        //Premium Purchase Completed
                        if(inAppPremiumPurchaseFlowInitiated) {
                            inAppPremiumPurchaseFlowInitiated = false;
                            alert(getResources().getString(R.string.vitamins_you_got_it));
                        }
                    }
                    else {
                        consumablePurchasedProducts.put(purchase.getPurchaseToken(), purchase.getSku());
                        // Consuming lets the same item be bought again; the benefit itself is
                        // applied later, in onConsumeFinished.
                        mBillingManager.consumeAsync(purchase.getPurchaseToken());
                    }
                }

                fillItems();  //Some items could have been removed, so reload them
                // Details are requested for the rebuilt list, and the response ends in
                // creaArrayVitaminasDTO.
                checkForAvailablePurchasesDetails();
            }

            @Override
            public void onFlowError(boolean userCanceled) {
                // Runs for a user cancel as well as for other errors; in both cases only the wait
                // screen is dropped.
                setWaitScreen(false);
            }
        });
    }
    private void checkForAvailablePurchasesDetails() {
        mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, itemsList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> SkuDetailsList) {
                // A failed query logs the error and shows a short toast; it and a null or empty
                // result both leave the current rows unchanged.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.w(LOG_TAG, "Unsuccessful query for type: " + BillingClient.SkuType.INAPP
                            + ". Error code: " + billingResult.getResponseCode());
                    complain(getResources().getString(R.string.network_error));
                }
                else if (SkuDetailsList != null && SkuDetailsList.size() > 0) {
                    creaArrayVitaminasDTO(SkuDetailsList);
                }
            }
        });
    }
    private void requestBuyItem(String sku) {
        // Null or empty ids are ignored.
        if(sku != null && sku.length() > 0) {
            setWaitScreen(true);

            if(sku.equals("version_completa")) {
                inAppPremiumPurchaseFlowInitiated = true;
            }

            mBillingManager.initiatePurchaseFlow(sku, BillingClient.SkuType.INAPP);
        }
    }
    private void performPurchasedSkuBenefits(String sku) {
        // Loads the manager by id_manager and that manager's team, applies one boost, clamps the
        // values and saves both records.
        Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
        Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(manager.id_equipo_global);

        if(sku.equals("aumentar_nivel_manager_1")) {
            // The level items add 2, 4 or 6; the maximum item sets the level to 20 directly.
            manager.nivel = manager.nivel + 2;
        }
        else if(sku.equals("aumentar_nivel_manager_2")) {
            manager.nivel = manager.nivel + 4;
        }
        else if(sku.equals("aumentar_nivel_manager_3")) {
            manager.nivel = manager.nivel + 6;
        }
        else if(sku.equals("aumentar_nivel_manager_maximo")) {
            manager.nivel = 20;
        }
        else if(sku.equals("aumentar_presupuesto_1000m")) {
            equipo.dinero = equipo.dinero + 1000000000;
        }
        else if(sku.equals("aumentar_presupuesto_100m")) {
            equipo.dinero = equipo.dinero + 100000000;
        }
        else if(sku.equals("aumentar_presupuesto_50m")) {
            equipo.dinero = equipo.dinero + 50000000;
        }
        else if(sku.equals("aumentar_presupuesto_10m")) {
            equipo.dinero = equipo.dinero + 10000000;
        }
        else if(sku.equals("aumentar_confianza_1")) {
            manager.confianza = manager.confianza + 1;
        }
        else if(sku.equals("aumentar_confianza_2")) {
            manager.confianza = manager.confianza + 2;
        }
        else if(sku.equals("aumentar_confianza_3")) {
            manager.confianza = manager.confianza + 3;
        }

        // The caps run after any item and also clamp values that were already too high. For
        // example, confianza 2 plus aumentar_confianza_3 gives 5, which is stored as 3, and nivel
        // 17 plus 4 gives 21, which is stored as 20.
        if(manager.confianza > 3) {
            manager.confianza = 3;
        }
        if(manager.nivel > 20) {
            manager.nivel = 20;
        }

        // Both records are saved even when the item changed only one of them.
        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);
        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo);

        somethingBought = true;
        alert(getResources().getString(R.string.vitamins_you_got_it));
    }

    /*
    PANTALLA DE ESPERA
     */
    private void setWaitScreen(boolean set) {
        // GONE takes the overlay out of the layout entirely instead of only hiding it.
        loadingView.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /*
    ALERTS
     */
    private void complain(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    private void alert(String message) {
        alert(message, false);
    }

    private void alert(String message, boolean showButtonOK) {
        // An indefinite snackbar stays on screen until its Accept action dismisses it.
        Snackbar snackBar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction(getString(R.string.accept), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
            }
        });
        //Let long messages wrap over several lines
        ((TextView)snackBar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
        snackBar.show();
    }

    /*
    CIERRA ACTIVITY
     */
    private void close() {
        // Without a purchase, no result code is set here, so the caller receives the activity's
        // default result.
        if(somethingBought) {
            setResult(BUY_ITEMS);
        }

        finish();
    }
}
