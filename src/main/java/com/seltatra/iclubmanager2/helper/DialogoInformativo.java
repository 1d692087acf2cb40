/*
 * Shows a one-button alert dialog in the app's material dialog style as soon as it is constructed.
 * The button's listener does nothing, so pressing it only dismisses the dialog.
 */
package com.seltatra.iclubmanager2.helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;

public class DialogoInformativo {

    /**
     * The dialog is displayed immediately, so the Context must be able to host a window, such as
     * an Activity.
     */
    public DialogoInformativo(String title, String message, String OK, Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeMaterialDialog);
        builder.setMessage(message)
                .setTitle(title)
                .setPositiveButton(OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        // Crear y mostrar el diálogo
        builder.create();
        builder.show();
    }

}
