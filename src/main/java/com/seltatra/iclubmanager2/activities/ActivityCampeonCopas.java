package com.seltatra.iclubmanager2.activities;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.Trofeo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityCampeonCopas extends BaseAppCompatActivity {

    /**
     * Each group holds one view per cup slot, and suffix n matches slot n; all of them stay null
     * until the views are bound.
     */
    ImageView trophyImage1, trophyImage2, trophyImage3, trophyImage4;
    TextView competitionName1, competitionName2, competitionName3, competitionName4;
    ImageView flagImage1, flagImage2, flagImage3, flagImage4;
    TextView teamName1, teamName2, teamName3, teamName4;
    ImageView escudoImage1, escudoImage2, escudoImage3, escudoImage4;

    /**
     * Does nothing when shouldFinishActivity is set, so a screen that is about to close never
     * loads data; the up arrow enabled here reaches homeButtonPressed through the options menu
     * handler.
     */
    public void initViews() {
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.champions));
            inicio();
        }
    }

    private void inicio() {

        // One lookup per cup slot, and the same 1 to 4 numbering is used for the view suffixes
        // and, offset by 3, for the trophy codes; each slot must yield a team, because its fields
        // are read below without a null check.
        Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(1);
        Equipo equipo2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(2);
        Equipo equipo3 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(3);
        Equipo equipo4 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(4);

        teamName1.setText(equipo1.nombre);
        teamName2.setText(equipo2.nombre);
        teamName3.setText(equipo3.nombre);
        teamName4.setText(equipo4.nombre);

        // The crest name is "escudo" followed by the team's escudo key, so a key of 12 gives
        // "escudo12"; getIdentifier returns 0 when no drawable has that name, and the view then
        // keeps its layout default.
        String usuario_escudo = "escudo" + equipo1.escudo;
        int resID = this.getResources().getIdentifier(usuario_escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID, escudoImage1);
        }

        String usuario_escudo2 = "escudo" + equipo2.escudo;
        int resID2 = this.getResources().getIdentifier(usuario_escudo2, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID2 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID2, escudoImage2);
        }

        String usuario_escudo3 = "escudo" + equipo3.escudo;
        int resID3 = this.getResources().getIdentifier(usuario_escudo3, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID3 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID3, escudoImage3);
        }

        String usuario_escudo4 = "escudo" + equipo4.escudo;
        int resID4 = this.getResources().getIdentifier(usuario_escudo4, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID4 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID4, escudoImage4);
        }

        // Read once for display; checkTeamIsCupChampion fetches its own copy on each call.
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        competitionName1.setText(general.copa_1);
        competitionName2.setText(general.copa_2);
        competitionName3.setText(general.copa_3);
        competitionName4.setText(general.copa_4);

        // Same lookup with the "flag" prefix, so a bandera_1 of 3 resolves to "flag3".
        String bandera_1 = "flag" + general.bandera_1;
        int resID5 = this.getResources().getIdentifier(bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID5 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID5, flagImage1);
        }

        String bandera_2 = "flag" + general.bandera_2;
        int resID6 = this.getResources().getIdentifier(bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID6 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID6, flagImage2);
        }

        String bandera_3 = "flag" + general.bandera_3;
        int resID7 = this.getResources().getIdentifier(bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID7 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID7, flagImage3);
        }

        String bandera_4 = "flag" + general.bandera_4;
        int resID8 = this.getResources().getIdentifier(bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID8 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID8, flagImage4);
        }

        // Trophy images use the "copa" prefix with each cup's trofeo key.
        String trofeo_copa_1 = "copa" + general.trofeo_copa_1;
        int resID9 = this.getResources().getIdentifier(trofeo_copa_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID9 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID9, trophyImage1);
        }

        String trofeo_copa_2 = "copa" + general.trofeo_copa_2;
        int resID10 = this.getResources().getIdentifier(trofeo_copa_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID10 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID10, trophyImage2);
        }

        String trofeo_copa_3 = "copa" + general.trofeo_copa_3;
        int resID11 = this.getResources().getIdentifier(trofeo_copa_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID11 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID11, trophyImage3);
        }

        String trofeo_copa_4 = "copa" + general.trofeo_copa_4;
        int resID12 = this.getResources().getIdentifier(trofeo_copa_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID12 != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + resID12, trophyImage4);
        }


        //Se introduce el campeon de la copa en los trofeos si tenemos un manager para ese equipo
        // (once: a screen made again from its saved state has recorded them already).
        if (!isRecreated) {
            // Slots map to title codes 4, 5, 6 and 7, so the slot 3 winner is stored with
            // titulo_conseguido 6, which keeps each cup's title distinct in trofeoDB.
            checkTeamIsCupChampion(equipo1, 4);
            checkTeamIsCupChampion(equipo2, 5);
            checkTeamIsCupChampion(equipo3, 6);
            checkTeamIsCupChampion(equipo4, 7);
        }

    }

    /**
     * Writes a trophy only if busca_equipo_de_manager returns a positive value for the team's
     * global id and datosManager_equipo returns a manager; otherwise nothing is written. The
     * trophy carries the current season index, the team name and the title code, and is inserted
     * under that manager's id. Nothing here checks for an existing trophy, which is why inicio
     * guards the calls.
     */
    private void checkTeamIsCupChampion(Equipo equipo, int titulo_conseguido) {

        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        if (general != null) {

            if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo.id_eq_global) > 0) {

                Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo.id_eq_global);
                if (manager != null) {
                    Trofeo trofeo = new Trofeo();
                    trofeo.temporada = general.indice_temporada;
                    trofeo.nombre_equipo = equipo.nombre;
                    trofeo.titulo_conseguido = titulo_conseguido;

                    GlobalMethods.getInstance(getBaseContext()).trofeoDB.inserta_trofeo_nuevo(trofeo, manager.id_manager);

                }
            }
        }

    }


    /**
     * The up arrow goes through onBackPressed, so up and back both end in close.
     */
    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
        close();
    }

    /**
     * Overridden so that back only finishes this screen, the same as the close menu button.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
    }
}
