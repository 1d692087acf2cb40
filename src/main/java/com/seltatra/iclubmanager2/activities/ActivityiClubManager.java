/*
 * Main menu screen. Most buttons start another screen or open a web page, and the music button
 * toggles a looping intro track. A premium check hides the free logo once the full version is
 * found among the purchases. onCreate first prepares shared state: the package name, the image
 * loader, the bundled database and the screen width. initViews needs every view field set; it
 * fills the version label and the music icon, then starts the purchase check. The music follows
 * onStart, onStop and the introMusicOn preference, and mediaPlayer is null whenever nothing is
 * playing.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.editor.ActivityEditorPrincipal_;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.helper.UserPreferences_;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.billing.BillingManager;

import java.io.IOException;
import java.util.List;

/**
 * Menú principal: nueva partida, cargar partida, editor, ayuda, redes sociales y música.
 */
public class ActivityiClubManager extends BaseAppCompatActivity {

    /**
     * Paquete con el que se buscan los recursos por nombre (getIdentifier).
     */
    public static String PACKAGE_NAME = "com.seltatra.iclubmanager2";

    private static final String URL_FACEBOOK = "https://www.facebook.com";
    private static final String URL_TWITTER = "https://twitter.com";
    /**
     * Opened with openFd, which only works on an asset stored uncompressed; otherwise the
     * IOException is caught in iniciaMusica and no music plays.
     */
    private static final String MUSICA_INTRO = "sounds/music/intro.mp3";

    /**
     * Its introMusicOn preference is read at onStart, when drawing the music icon and when
     * toggling.
     */
    UserPreferences_ preferences;

    RelativeLayout rootView;
    Button botonNuevaPartida;
    Button botonCargarPartida;
    Button botonEditor;
    ImageButton botonFacebook;
    ImageButton botonTwitter;
    ImageButton botonMusica;
    ImageView freeLogoImage;
    RelativeLayout loadingPremiumView;
    TextView versionText;

    private MediaPlayer mediaPlayer;
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default with the package actually installed, so getIdentifier lookups use
        // the right name.
        PACKAGE_NAME = getPackageName();

        // Universal Image Loader se inicializa antes de que ninguna pantalla lo use.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }

        // La base de datos original se copia desde assets la primera vez.
        DbHelperiClub.DB_NAME = Constantes.NombreBaseDatosOriginal;
        // DB_NAME is assigned before the helper is fetched; the helper is closed straight after
        // createDataBase, so no database stays open.
        DbHelperiClub.getInstance(this).createDataBase();
        DbHelperiClub.getInstance(this).close();

        // Width in pixels of the current display, stored in the GlobalMethods singleton.
        GlobalMethods.getInstance(getBaseContext()).setScreenWidth(getResources().getDisplayMetrics().widthPixels);
    }

    public void initViews() {

        try {
            versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }

        actualizaBotonMusica();

        compruebaVersionPremium();
    }

    /**
     * La música suena mientras el menú está a la vista.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (preferences.introMusicOn().get()) {
            // iniciaMusica returns at once if a player already exists, so repeated starts create
            // no second player.
            iniciaMusica();
        }
    }

    @Override
    protected void onStop() {
        // The player is released, not paused, so the next onStart builds a new one and the track
        // starts from the beginning.
        paraMusica();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Null when initViews never ran, since that is where the manager is created.
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pregunta una vez a Billing por las compras realizadas; mientras espera muestra loadingPremiumView.
     */
    private void compruebaVersionPremium() {

        // Uses the stored premium flag straight away, so the logo is right before the purchase
        // query answers.
        freeLogoImage.setVisibility(PremiumVersionHelper.getInstance().hasPremiumVersion() ? View.GONE : View.VISIBLE);
        loadingPremiumView.setVisibility(View.VISIBLE);

        billingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onConsumeFinished(String token, BillingResult result) {
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Purchases only ever set the flag to true; a list without the full-version
                // purchase leaves it as it was.
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && purchase.getSku().equals(Constantes.SKU_VersionCompleta)) {
                        PremiumVersionHelper.getInstance().setHasPremiumVersion(true);
                    }
                }
                freeLogoImage.setVisibility(PremiumVersionHelper.getInstance().hasPremiumVersion() ? View.GONE : View.VISIBLE);
                // Hidden after the logo is updated, ending the wait shown by
                // compruebaVersionPremium.
                loadingPremiumView.setVisibility(View.GONE);
            }

            @Override
            public void onFlowError(boolean userCanceled) {
                // On error only the loading view is hidden; the logo keeps the value set before
                // the query.
                loadingPremiumView.setVisibility(View.GONE);
            }
        });
    }

    void botonNuevaPartidaPressed() {
        ActivityCreaNuevaPartida_.intent(this).start();
    }

    void botonCargarPartidaPressed() {
        ActivityCargarPartida_.intent(this).start();
    }

    void botonEditorPressed() {
        ActivityEditorPrincipal_.intent(this).start();
    }

    void botonInfoPressed() {
        ActivityAyuda_.intent(this).helpType(12).start();
    }

    void botonFacebookPressed() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_FACEBOOK)));
    }

    void botonTwitterPressed() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_TWITTER)));
    }

    void botonMusicaPressed() {

        // The stored value is flipped and saved with apply, which updates the in-memory value at
        // once, so actualizaBotonMusica reads the new state.
        boolean musicaOn = !preferences.introMusicOn().get();
        preferences.edit().introMusicOn().put(musicaOn).apply();

        if (musicaOn) {
            iniciaMusica();
        } else {
            paraMusica();
        }

        actualizaBotonMusica();
    }

    private void actualizaBotonMusica() {
        botonMusica.setImageResource(preferences.introMusicOn().get() ? R.drawable.musica_on : R.drawable.musica_off);
    }

    private void iniciaMusica() {

        if (mediaPlayer != null) {
            return;
        }

        try {
            AssetFileDescriptor afd = getAssets().openFd(MUSICA_INTRO);
            mediaPlayer = new MediaPlayer();
            // Offset and length pick the asset's bytes out of the file the descriptor refers to.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // Reset to null so a later call tries to open the music again.
            mediaPlayer = null;
        }
    }

    private void paraMusica() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Set to null so iniciaMusica can create a fresh player.
            mediaPlayer = null;
        }
    }

    public static void clearImageLoaderCache() {

        // Clears only after onCreate has initialised the loader; before that it does nothing.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }
}
