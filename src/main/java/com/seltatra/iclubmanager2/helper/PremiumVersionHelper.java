/*
 * Holds a process-wide premium flag and gates features on it. getInstance lazily creates the
 * single shared instance, setHasPremiumVersion records whether premium is owned, and the two
 * static helpers read that flag to either let a feature through or show a non-cancelable dialog
 * whose Buy button opens ActivityVitaminas_ limited to premium offers.
 */
package com.seltatra.iclubmanager2.helper;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityVitaminas_;

public class PremiumVersionHelper {

    private static PremiumVersionHelper instance;
    /**
     * Starts false and lives only in memory, so it reads false until setHasPremiumVersion(true) is
     * called in this process.
     */
    private boolean hasPremiumVersion = false;

    public static PremiumVersionHelper getInstance() {

        if (instance == null)
            instance = new PremiumVersionHelper();

        return instance;

    }

    public boolean hasPremiumVersion() {
        return hasPremiumVersion;
    }

    public void setHasPremiumVersion(boolean hasPremiumVersion) {
        this.hasPremiumVersion = hasPremiumVersion;
    }

    /**
     * Returns true at once when premium is owned; otherwise shows the purchase dialog and returns
     * false without waiting for the user's choice, so a false result means the feature was not
     * allowed.
     */
    public static boolean shouldAllowFeatureOrBuyDialog(final Activity activity) {

        if (getInstance().hasPremiumVersion())
            return true;
        else {
            final AlertDialog popup =

                    new AlertDialog.Builder(activity,R.style.ThemeMaterialDialog)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.need_the_premium_version)
                            .setCancelable(false)
                            .setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogoeij, int id) {
                                    ActivityVitaminas_.intent(activity).showOnlyPremium(true).start();
                                }
                            })
                            .setNegativeButton(R.string.accept, new DialogInterface.OnClickListener() {
                                // Accept only dismisses the dialog.
                                public void onClick(DialogInterface dialogue, int id) {

                                }
                            }).create();
            popup.show();
            return false;
        }
    }

    /**
     * Shows the same kind of dialog with a free-version message but returns nothing; it does
     * nothing for premium users or a null activity, and shows only while the activity is not
     * finishing.
     */
    public static void showPremiumDialogIfNeeded(final Activity activity) {

        if (getInstance().hasPremiumVersion())
            return;
        else if (activity == null)
            return;

        final AlertDialog popup =

                new AlertDialog.Builder(activity,R.style.ThemeMaterialDialog)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.vitamins_this_is_free_version)
                        .setCancelable(false)
                        .setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogoeij, int id) {
                                if (activity != null)
                                    ActivityVitaminas_.intent(activity).showOnlyPremium(true).start();
                            }
                        })
                        .setNegativeButton(R.string.accept, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogue, int id) {

                            }
                        }).create();
        if (activity != null && !activity.isFinishing()) {
            popup.show();
        }
    }

}
