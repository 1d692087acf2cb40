/*
 * Row view for one season in the champions list, showing either the club results or the individual
 * awards. modo 0 shows champion and runner-up, modo 1 shows top scorer and best goalkeeper, and
 * any other value only recolors the row. For each team, bind loads the record from GlobalMethods'
 * equipoDB and turns its crest and league into drawable names for ImageLoader. It colors the
 * team's name by whether it is the user's team, a team held by a manager, or neither.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.CampeonesDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CampeonesCell extends BindableView<CampeonesDTO> {

    /**
     * Child views, all null until CampeonesCell_ assigns them after inflating. teamsLayout and
     * playersLayout are the two alternative contents of the row.
     */
    LinearLayout fondoCelda;
    LinearLayout teamsLayout;
    LinearLayout playersLayout;
    TextView seasonText;
    ImageView championLogoImage;
    ImageView championFlagImage;
    TextView championNameText;
    ImageView runnerLogoImage;
    ImageView runnerFlagImage;
    TextView runnerNameText;
    TextView playersSeasonText;
    TextView scorerNameText;
    ImageView scorerLogoImage;
    ImageView scorerFlagImage;
    TextView scorerTeamNameText;
    TextView scorerGoalsText;
    TextView goalkeeperNameText;
    ImageView goalkeeperLogoImage;
    ImageView goalkeeperFlagImage;
    TextView goalkeeperTeamNameText;
    TextView goalkeeperGoalsText;

    /**
     * Set by bind before any lookup; getFlagImageIdForLeague returns 0 while it is null.
     */
    private CampeonesDTO campeonesDTO;

    public CampeonesCell(Context context) {
        super(context);
    }

    public CampeonesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(CampeonesDTO campeonesDTO, int position, int managerId) {
        // A null DTO returns at once, leaving the previous row's content and color in place.
        if (null == campeonesDTO) {
            return;
        }

        // Must come before the flag lookups below, which read general through this field.
        this.campeonesDTO = campeonesDTO;

        // modo picks which layout is visible; the other one is set GONE so it takes no space.
        if (campeonesDTO.modo == 0) { // TEAMS MODE
            // LAYOUTS
            teamsLayout.setVisibility(View.VISIBLE);
            playersLayout.setVisibility(View.GONE);

            // SEASON
            seasonText.setText(Integer.toString(campeonesDTO.campeonesTemporada.temporada));
            // CHAMPION
            championNameText.setText(String.format("%s (x%d)", campeonesDTO.campeonesTemporada.campeon, campeonesDTO.campeonesTemporada.veces_campeon));
            // Both names carry their title count: veces_subcampeon 3 gives "name (x3)".
            runnerNameText.setText(String.format("%s (x%d)", campeonesDTO.campeonesTemporada.subcampeon, campeonesDTO.campeonesTemporada.veces_subcampeon));

            // BUSCO LOS EQIPOS POR ID DESDE EL GENERAL
            Equipo equipoCampeon = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(campeonesDTO.campeonesTemporada.id_eq_campeon);
            // Crest and league are read straight from both records, so both ids must resolve to a
            // team in equipoDB.
            Equipo equipoSubcampeon = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(campeonesDTO.campeonesTemporada.id_eq_subcampeon);

            // LOGOS
            int escudoC = getResources().getIdentifier("drawable/escudo" + equipoCampeon.escudo,
                    "drawable", ActivityiClubManager.PACKAGE_NAME);

            // getIdentifier yields 0 when no drawable has that name; crest 12 looks up escudo12.
            // On 0 the image view keeps whatever it showed before.
            if (escudoC != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + escudoC, championLogoImage);
            }

            int escudoS = getResources().getIdentifier("drawable/escudo" + equipoSubcampeon.escudo,
                    "drawable", ActivityiClubManager.PACKAGE_NAME);

            if (escudoS != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + escudoS, runnerLogoImage);
            }

            // COLOR CAMPEON
            if (campeonesDTO.campeonesTemporada.id_eq_campeon == campeonesDTO.id_miequipo) { // MI EQUIPO
                championNameText.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            } else {

                // Any positive result from busca_equipo_de_manager counts as a rival. The user's
                // own team is checked first, so it never gets the rival color.
                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(campeonesDTO.campeonesTemporada.id_eq_campeon) > 0) { // RIVAL
                    championNameText.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
                } else { // NORMAL
                    championNameText.setTextColor(Color.BLACK);
                }
            }
            // COLOR SUBCAMPEON
            if (campeonesDTO.campeonesTemporada.id_eq_subcampeon == campeonesDTO.id_miequipo) { // MI EQUIPO
                runnerNameText.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            } else {

                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(campeonesDTO.campeonesTemporada.id_eq_subcampeon) > 0) { // RIVAL
                    runnerNameText.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
                } else { // NORMAL
                    runnerNameText.setTextColor(Color.BLACK);
                }
            }

            // The flag depends on the team's league, not on the team itself; see
            // getFlagImageIdForLeague.
            int flagCampeon = getFlagImageIdForLeague(equipoCampeon.liga);

            if (flagCampeon != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + flagCampeon, championFlagImage);
            }

            int flagSubcampeon = getFlagImageIdForLeague(equipoSubcampeon.liga);
            if (flagSubcampeon != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + flagSubcampeon, runnerFlagImage);
            }

        } else if (campeonesDTO.modo == 1) { // PLAYERS MODE
            // LAYOUTS
            teamsLayout.setVisibility(View.GONE);
            // Players mode fills only playersLayout; the team views keep their old content while
            // hidden.
            playersLayout.setVisibility(View.VISIBLE);

            // SEASON
            playersSeasonText.setText(Integer.toString(campeonesDTO.campeonesTemporada.temporada));
            // SCORER
            scorerNameText.setText(campeonesDTO.campeonesTemporada.max_goleador);
            scorerTeamNameText.setText(campeonesDTO.campeonesTemporada.equipo_goleador);
            // GOALKEEPER
            goalkeeperNameText.setText(campeonesDTO.campeonesTemporada.max_portero);
            goalkeeperTeamNameText.setText(campeonesDTO.campeonesTemporada.equipo_portero);
            // GOALS
            scorerGoalsText.setText(Integer.toString(campeonesDTO.campeonesTemporada.goles_goleador));
            // The keeper index is shown with two decimals in the default locale, so 0.8 becomes
            // "0.80" or "0,80".
            goalkeeperGoalsText.setText(String.format("%.2f", campeonesDTO.campeonesTemporada.indice_portero));
            // BUSCO LOS EQIPOS POR NOMBRE DESDE EL GENERAL(DADO QUE LOS CAMPEONES NO LLEVAN ID)
            int id_eq_goleador = GlobalMethods.getInstance(getContext()).equipoDB.id_equipo_por_nombre(campeonesDTO.campeonesTemporada.equipo_goleador);
            // The season record names the scorer's and keeper's teams but carries no ids for them,
            // so the ids come from a lookup by name in equipoDB.
            int id_eq_portero = GlobalMethods.getInstance(getContext()).equipoDB.id_equipo_por_nombre(campeonesDTO.campeonesTemporada.equipo_portero);

            Equipo equipoGoleador = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(id_eq_goleador);
            Equipo equipoPortero = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(id_eq_portero);

            // LOGOS
            int escudoG = getResources().getIdentifier("drawable/escudo" + equipoGoleador.escudo,
                    "drawable", ActivityiClubManager.PACKAGE_NAME);

            if (escudoG != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + escudoG, scorerLogoImage);
            }

            int escudoP = getResources().getIdentifier("drawable/escudo" + equipoPortero.escudo,
                    "drawable", ActivityiClubManager.PACKAGE_NAME);

            if (escudoP != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + escudoP, goalkeeperLogoImage);
            }

            // COLOR TEAM SCORER
            if (equipoGoleador.id_eq_global == campeonesDTO.id_miequipo) { // MI EQUIPO
                scorerTeamNameText.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            } else {

                // Here the rival check uses the looked-up record's id_eq_global, since the season
                // record has no team id for these players.
                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(equipoGoleador.id_eq_global) > 0) { // RIVAL
                    scorerTeamNameText.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
                } else { // NORMAL
                    scorerTeamNameText.setTextColor(Color.BLACK);
                }
            }
            // COLOR TEAM KEEPER
            if (equipoPortero.id_eq_global == campeonesDTO.id_miequipo) { // MI EQUIPO
                goalkeeperTeamNameText.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            } else {

                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(equipoPortero.id_eq_global) > 0) { // RIVAL
                    goalkeeperTeamNameText.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
                } else { // NORMAL
                    goalkeeperTeamNameText.setTextColor(Color.BLACK);
                }
            }

            // Same league-to-flag mapping as in teams mode.
            int flagScorerId = getFlagImageIdForLeague(equipoGoleador.liga);
            if (flagScorerId != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + flagScorerId, scorerFlagImage);
            }

            int flagGoalkeeperId = getFlagImageIdForLeague(equipoPortero.liga);
            if (flagGoalkeeperId != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + flagGoalkeeperId, goalkeeperFlagImage);
            }
        }


        // Runs after every branch, including an unknown modo.
        setBackgroundColorForRow(position);
    }

    /**
     * Maps league 1 to 4 to the flag drawable named by the matching bandera field of general:
     * league 2 with bandera_2 equal to 5 gives flag5. It returns 0 for any other league, for a
     * null DTO, or when no drawable has that name, and callers then skip loading.
     */
    private int getFlagImageIdForLeague(int league) {

        int flag = 0;
        if (null != campeonesDTO) {
            if (league == 1) { // PRIMERA

                flag = getResources().getIdentifier("drawable/flag" + campeonesDTO.general.bandera_1,
                        "drawable", ActivityiClubManager.PACKAGE_NAME);

            } else if (league == 2) { // SEGUNDA

                flag = getResources().getIdentifier("drawable/flag" + campeonesDTO.general.bandera_2,
                        "drawable", ActivityiClubManager.PACKAGE_NAME);
            } else if (league == 3) { // TERCERA

                flag = getResources().getIdentifier("drawable/flag" + campeonesDTO.general.bandera_3,
                        "drawable", ActivityiClubManager.PACKAGE_NAME);
            } else if (league == 4) { // CUARTA

                flag = getResources().getIdentifier("drawable/flag" + campeonesDTO.general.bandera_4,
                        "drawable", ActivityiClubManager.PACKAGE_NAME);
            }
        }

        return flag;
    }

    public void setBackgroundColorForRow(int position) {

        // Even positions use COMMON_1 and odd ones use COMMON_2, so rows 0, 2 and 4 share a color.
        if (position % 2 == 0) {

            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));

        } else {

            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
        }
    }
}
