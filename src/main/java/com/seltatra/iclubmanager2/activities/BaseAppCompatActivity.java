/*
 * Base activity that points DbHelperiClub at the app's database folder and saves the current
 * database name in the saved state. When it is recreated after the static name was lost, it closes
 * the databases, restarts the main activity and finishes itself. It also locks the orientation to
 * portrait on phones and to sensor landscape on tablets, using the tablet boolean resource. It
 * notes when the current orientation does not match, so setStadiumImageBackground skips loading
 * the device-specific background into main_layout.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BaseAppCompatActivity
        extends AppCompatActivity {

    private final static String LOG_TAG = BaseAppCompatActivity.class.getSimpleName();

    private String dbName;
    /**
     * Set just before finish in recoverActivityState, so subclass code that runs after this
     * onCreate can tell it should stop its own setup.
     */
    protected boolean shouldFinishActivity = false;
    /** Set when the system makes the screen again from its saved state, e.g. after a turn. */
    protected boolean isRecreated = false;
    /**
     * True when the current orientation differs from the one about to be requested. It tells image
     * loading that this instance is about to change orientation.
     */
    private boolean changingOrientation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every create and keeps the trailing slash, so the helper can append a file name
        // directly.
        DbHelperiClub.DB_PATH = getDatabasePath(Constantes.NombreBaseDatosOriginal).getParent() + "/";

        if (savedInstanceState != null) {

            isRecreated = true;
            // This may be null if no database name was set when the state was saved.
            dbName = savedInstanceState.getString("dbName");

            // Recreated after the process died: the database it worked on is no longer set.
            if (dbName != null && DbHelperiClub.DB_NAME == null) {
                recoverActivityState();
            }
        }

        if (!getResources().getBoolean(R.bool.tablet)) {

            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && !changingOrientation) {
                changingOrientation = true;
            }

            // Requesting an orientation that differs from the current one changes the
            // configuration.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !changingOrientation) {
                changingOrientation = true;
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // The current static name is copied at save time, so a restored instance can detect
        // whether the process lost it.
        dbName = DbHelperiClub.DB_NAME;
        outState.putString("dbName", dbName);

        super.onSaveInstanceState(outState);
    }

    /**
     * Cierra las bases de datos y vuelve a la actividad principal.
     */
    private void recoverActivityState(){

        // Cerramos las bases de datos.
        GlobalMethods.getInstance(getBaseContext()).cierra_bases_datos();

        //Open the main activity
        ActivityiClubManager_.intent(getApplicationContext())
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();

        // The flag is set before finish so that subclasses checking it after super.onCreate do not
        // keep using the closed databases.
        shouldFinishActivity = true;
        finish();
    }

    protected void setStadiumImageBackground() {

        int idImageFondo;

        if (getResources().getBoolean(R.bool.tablet)) {
            idImageFondo = R.drawable.fondo_vista_ipad;
        } else {
            idImageFondo = R.drawable.fondo_vista_iphone;
        }

        // Loading is skipped while the orientation is changing, because this instance is about to
        // be replaced.
        if (idImageFondo >= 0 && !changingOrientation) {
            ImageLoader.getInstance().loadImage("drawable://" + idImageFondo, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                    // The callback runs after loading finishes, so the layout is looked up at that
                    // time. A layout without main_layout is left unchanged.
                    View mainLayout = findViewById(R.id.main_layout);
                    if (mainLayout != null) {
                        mainLayout.setBackground(new BitmapDrawable(getResources(), loadedImage));
                    }

                }
            });
        }
    }
}
