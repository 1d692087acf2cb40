/*
 * Shows a winning team on a champion screen: its name and crest, the competition name, a flag
 * chosen by the team's league and a trophy picture, all read through GlobalMethods' data objects.
 * On first creation it also records the trophy for the team's manager. The subclass binds the five
 * view fields and then calls initViews, which sets up the action bar and runs inicio unless
 * shouldFinishActivity is set. Back, home and close all end in finish.
 */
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

public class ActivityCampeonChampions extends BaseAppCompatActivity {

    public void initViews() {

        // Skips all setup when shouldFinishActivity is true. getSupportActionBar is used without a
        // null check, so the theme must supply an action bar.
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);

            actionBar.setTitle(getResources().getString(R.string.champion));


            inicio();
        }
    }

    /**
     * Bound by the subclass before initViews runs, so inicio uses them directly.
     */
    ImageView trophyImage;
    TextView competitionName;
    ImageView flagImage;
    TextView teamName;
    ImageView escudoImage;

    private void inicio(){

        Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa2();
        teamName.setText(equipo.nombre);
        int escudoId = getResources().getIdentifier("escudo" + equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (escudoId != 0) {
            final String drawableUri = "drawable://" + escudoId;
            ImageLoader.getInstance().displayImage(drawableUri, escudoImage);
        }
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        competitionName.setText(general.champions);

        // League values 1 to 4 pick bandera_1 to bandera_4; any other value leaves the flag image
        // empty.
        switch (equipo.liga){
            case 1:
                int bandera_1 = getResources().getIdentifier("flag" + general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (bandera_1 != 0) {
                    final String drawableUri = "drawable://" + bandera_1;
                    ImageLoader.getInstance().displayImage(drawableUri, flagImage);
                }
                break;
            case 2:
                int bandera_2 = getResources().getIdentifier("flag" + general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (bandera_2 != 0) {
                    final String drawableUri = "drawable://" + bandera_2;
                    ImageLoader.getInstance().displayImage(drawableUri, flagImage);
                }
                break;
            case 3:
                int bandera_3 = getResources().getIdentifier("flag" + general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (bandera_3 != 0) {
                    final String drawableUri = "drawable://" + bandera_3;
                    ImageLoader.getInstance().displayImage(drawableUri, flagImage);
                }
                break;
            case 4:
                int bandera_4 = getResources().getIdentifier("flag" + general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (bandera_4 != 0) {
                    final String drawableUri = "drawable://" + bandera_4;
                    ImageLoader.getInstance().displayImage(drawableUri, flagImage);
                }
                break;
        }
        ////////picture of trophy earned

        int copa_id = getResources().getIdentifier("copa" + general.trofeo_champions, "drawable", ActivityiClubManager.PACKAGE_NAME);
        // The drawable named copa plus trofeo_champions is shown only when such a resource exists.
        if (copa_id != 0) {
            final String drawableUri = "drawable://" + copa_id;
            ImageLoader.getInstance().displayImage(drawableUri, trophyImage);
        }


        // Once: a screen made again from its saved state has recorded the trophy already.
        if (!isRecreated) {
            checkTeamIsChampionsChampion(equipo);
        }
    }

    // Records the title for the manager of the winning team, if it has one
    private void checkTeamIsChampionsChampion(Equipo equipo){

        // Reads general again and requires it to be non-null, plus a positive result from
        // busca_equipo_de_manager, before loading the manager. A null manager skips the insert.
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        if(general != null && GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo.id_eq_global) > 0){
            Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo.id_eq_global);
            if(manager != null){
                Trofeo trofeo = new Trofeo();
                trofeo.temporada = general.indice_temporada;
                trofeo.nombre_equipo = equipo.nombre;
                // Title code 8 is fixed for this screen, and the season comes from
                // indice_temporada.
                trofeo.titulo_conseguido = 8;
                GlobalMethods.getInstance(getBaseContext()).trofeoDB.inserta_trofeo_nuevo(trofeo, manager.id_manager);
            }

        }
    }

    void homeButtonPressed(){
        this.onBackPressed();
    }

    public void onCloseButtonPressed() {
        close();
    }

    /**
     * Back is routed through close, so home, back and the close menu item all just finish the
     * screen.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close(){

        finish();
    }

}
