/*
 * Shows results for one competition at a time: four leagues by matchday and division, four cups by
 * round, and a tournament whose group rounds mix standings with matches. inicio reads the user's
 * team and the general record, selects that team's league and division, and works out from
 * jornada_actual how far the cups and the tournament have gone. Each change from the division
 * selector, the competition dialog, the round dialog or the arrow buttons updates jornada, fase,
 * division or mostrar_elegido. It then calls recarga_tabla, which refills the one list the adapter
 * shows and notifies it.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.EnfrentamientoCell_;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.EnfrentamientoDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.ResultadoClasificacionDTO;
import com.seltatra.iclubmanager2.dto.ResultadoDTO;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The help menu is inflated for the toolbar. Its help item opens the help screen and its close
 * item finishes the activity.
 */
@OptionsMenu(R.menu.help_menu)
@EActivity(R.layout.activity_resultados)
public class ActivityResultados extends BaseAppCompatActivity {

    /**
     * General record loaded once in inicio. It supplies the nine competition names and the four
     * flag numbers used by the competition button, and it is handed to every row DTO.
     */
    private General general;

    /**
     * Current round, starting at 1. It is used only while a cup (1 to 6) or the tournament (1 to
     * 11) is shown. It is shared by both and is not reset when the competition changes.
     */
    private int fase;
    /**
     * Highest cup round the user may open, derived in inicio from jornada_actual. The arrow and
     * the round dialog never move fase past it.
     */
    private int fase_max;
    /**
     * Highest tournament round already reached, derived in inicio from jornada_actual. Group
     * rounds 1 to 6 stay reachable even when it is lower.
     */
    private int fase_max_champions;
    /**
     * League division from 1 to 5, taken from the segmented selector each time recarga_tabla runs.
     * Only league queries use it, but it is also passed to standings rows.
     */
    private int division;
    /**
     * Selected competition from 1 to 9, in the same order as the competition list: 1-4 leagues,
     * 5-8 cups, 9 the tournament. Almost every branch in this class is chosen from it.
     */
    private int mostrar_elegido;
    /**
     * Labels for the round dialog, one list per competition kind. Each is built on the first use
     * and then reused.
     */
    private List<String> opcionesJornada;
    private List<String> opcionesCopa;
    private List<String> opcionesChampions;
    /**
     * Rows shown by the list view. The three creaArray methods clear and refill this same object
     * and never reassign it, so the instance handed to the adapter in configureListView is the one
     * that changes.
     */
    private List<EnfrentamientoDTO> enfrentamientoDTOList = new ArrayList<>();
    private AABaseAdapter<EnfrentamientoDTO, EnfrentamientoCell_> adapter;

    /**
     * The user's team id, used to load the team in inicio and forwarded to every row and to the
     * team-matches screen.
     */
    @Extra int id_miequipo;
    /**
     * League matchday being viewed, from 1 to 38. It starts from the extra and the arrows and
     * match dialog change it.
     */
    @Extra int jornada;
    /**
     * Matchday the season has reached. It only sets fase_max and fase_max_champions and is passed
     * on to result rows.
     */
    @Extra int jornada_actual;
    /**
     * Not read here, only forwarded to each ResultadoDTO.
     */
    @Extra int jugando_competicion;

    @ViewById(R.id.segmented_division) SegmentedGroup segmentedDivision;
    @ViewById(R.id.nextmatch) ImageButton nextMatch;
    @ViewById(R.id.previousmatch) ImageButton previousMatch;
    @ViewById(R.id.select_match) Button selectMatch;
    @ViewById(R.id.button_choose_competition) Button buttonChooseCompetition;
    @ViewById(R.id.list_view) ListView listView;
    @ViewById(R.id.adView) AdView adView;

    /**
     * Runs after the injected views are bound. It does nothing when the inherited
     * shouldFinishActivity flag is set, so no database work starts for an activity about to
     * finish.
     */
    @AfterViews
    public void initViews() {
        if (!shouldFinishActivity) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                supportActionBar.setTitle(getString(R.string.results));
            }
            setStadiumImageBackground();
            inicio();
        }
    }

    /**
     * Routes the home action through onBackPressed, which finishes the activity.
     */
    void homeButtonPressed() {
        onBackPressed();
    }

    @OptionsItem(R.id.help)
    public void onHelpButtonPressed() {
        // helpType 2 selects which help content the help screen shows for this screen.
        ActivityAyuda_.intent(this)
                .helpType(2)
                .start();
    }

    @OptionsItem(R.id.close)
    public void onCloseButtonPressed() {
        close();
    }

    /**
     * Back finishes the activity through close, the same path as the close menu item.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Sets up the whole screen in order. It needs the team before it can choose a division and
     * league, and it must load general before establece_nombre_boton_mostrar reads names and flags
     * from it. The list view is configured before the first recarga_tabla so that the notify at
     * its end reaches the adapter.
     */
    public void inicio() {
        showHideAds();

        // Any change of the division segment reloads the rows for the newly selected division.
        segmentedDivision.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                recarga_tabla();
            }
        });

        // Loads the user's team with datosEquipo. Its division, shifted to a 0-based index, picks
        // the segment, and its league number picks the first competition shown.
        Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

        // For example, division 3 becomes index 2, so the third segment is checked.
        segmentedSelectDivision(equipo.division - 1);

        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        // Shows the starting matchday, for example the match label followed by 12 when jornada is
        // 12.
        selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), this.jornada));

        // League numbers 1 to 4 map directly to competition indexes 1 to 4. Any other value leaves
        // mostrar_elegido unchanged.
        switch (equipo.liga) {
            case 1:
                mostrar_elegido = 1;
                break;
            case 2:
                mostrar_elegido = 2;
                break;
            case 3:
                mostrar_elegido = 3;
                break;
            case 4:
                mostrar_elegido = 4;
                break;
        }
        establece_nombre_boton_mostrar();

        // Cups and the tournament always open on round 1, whatever round was played last.
        fase = 1;
        // Cup rounds unlock at matchdays 9, 14, 21, 27 and 33. For example, jornada_actual 15
        // falls in 14 to 20, so fase_max is 3 and rounds 1 to 3 can be viewed.
        if (jornada_actual < 9) {
            fase_max = 1;
        } else if (jornada_actual >= 9 && jornada_actual < 14) {
            fase_max = 2;
        } else if (jornada_actual >= 14 && jornada_actual < 21) {
            fase_max = 3;
        } else if (jornada_actual >= 21 && jornada_actual < 27) {
            fase_max = 4;
        } else if (jornada_actual >= 27 && jornada_actual < 33) {
            fase_max = 5;
        } else if (jornada_actual >= 33) {
            fase_max = 6;
        }
        // Tournament rounds unlock at matchdays 7, 11, 15, 19, 23, 29, 30, 34, 35 and 37.
        // Matchdays below 7 all give 1. For example, jornada_actual 20 falls in 19 to 22, so
        // fase_max_champions is 5.
        if (jornada_actual < 3) {
            fase_max_champions = 1;
        } else if (jornada_actual >= 3 && jornada_actual < 7) {
            fase_max_champions = 1;
        } else if (jornada_actual >= 7 && jornada_actual < 11) {
            fase_max_champions = 2;
        } else if (jornada_actual >= 11 && jornada_actual < 15) {
            fase_max_champions = 3;
        } else if (jornada_actual >= 15 && jornada_actual < 19) {
            fase_max_champions = 4;
        } else if (jornada_actual >= 19 && jornada_actual < 23) {
            fase_max_champions = 5;
        } else if (jornada_actual >= 23 && jornada_actual < 29) {
            fase_max_champions = 6;
        } else if (jornada_actual >= 29 && jornada_actual < 30) {
            fase_max_champions = 7;
        } else if (jornada_actual >= 30 && jornada_actual < 34) {
            fase_max_champions = 8;
        } else if (jornada_actual >= 34 && jornada_actual < 35) {
            fase_max_champions = 9;
        } else if (jornada_actual >= 35 && jornada_actual < 37) {
            fase_max_champions = 10;
        } else if (jornada_actual >= 37) {
            fase_max_champions = 11;
        }

        configureListView();

        recarga_tabla();
    }

    /**
     * Checks the segment for a 0-based division index from 0 to 4. Any other index falls back to
     * the first segment. Checking a segment fires the listener, which reloads the table.
     */
    private void segmentedSelectDivision(int division) {
        switch (division) {
            case 0:
                segmentedDivision.check(R.id.segmented_division_b_one);
                break;
            case 1:
                segmentedDivision.check(R.id.segmented_division_b_two);
                break;
            case 2:
                segmentedDivision.check(R.id.segmented_division_b_three);
                break;
            case 3:
                segmentedDivision.check(R.id.segmented_division_b_four);
                break;
            case 4:
                segmentedDivision.check(R.id.segmented_division_b_five);
                break;
            default:
                segmentedDivision.check(R.id.segmented_division_b_one);
                break;
        }
    }

    /**
     * Inverse of segmentedSelectDivision. It returns the 0-based index of the checked segment, and
     * 0 when no known segment is checked.
     */
    private int getSelectedIndexSegmentDivision() {
        int index;

        switch (segmentedDivision.getCheckedRadioButtonId()) {
            case R.id.segmented_division_b_one:
                index = 0;
                break;
            case R.id.segmented_division_b_two:
                index = 1;
                break;
            case R.id.segmented_division_b_three:
                index = 2;
                break;
            case R.id.segmented_division_b_four:
                index = 3;
                break;
            case R.id.segmented_division_b_five:
                index = 4;
                break;
            default:
                index = 0;
                break;
        }

        return index;
    }

    /**
     * Binds the list view to an adapter that builds one EnfrentamientoCell_ per DTO in
     * enfrentamientoDTOList.
     */
    private void configureListView() {
        this.adapter = new AABaseAdapter<>(EnfrentamientoDTO.class, EnfrentamientoCell_.class, enfrentamientoDTOList);
        listView.setAdapter(this.adapter);
    }

    /**
     * Labels the competition button with the name at mostrar_elegido - 1 in the same nine-item
     * order the dialog uses. It needs general to be loaded, and mostrar_elegido must be 1 to 9 or
     * the lookup throws.
     */
    private void establece_nombre_boton_mostrar() {
        List<String> lista = Arrays.asList(
                general.liga_1,
                general.liga_2,
                general.liga_3,
                general.liga_4,
                general.copa_1,
                general.copa_2,
                general.copa_3,
                general.copa_4,
                general.champions
        );

        buttonChooseCompetition.setText(lista.get(mostrar_elegido - 1));

        // Resolves the flag drawable by its resource name. getIdentifier returns 0 when no
        // drawable has that name, and then the button keeps whatever icon it had before.
        int imageId = getResources().getIdentifier(getBanderaNameForRow(mostrar_elegido - 1), "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (imageId != 0) {
            buttonChooseCompetition.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(imageId), null, null, null);
        }
    }

    /**
     * Builds the drawable name for a competition row. Cup rows 4 to 7 reuse the flags of leagues 1
     * to 4, so a cup shows its country's flag. Row 8, the tournament, uses the fixed name flag100.
     * It returns null for any row outside 0 to 8.
     */
    private String getBanderaNameForRow(int numeroFila) {
        String nombreBandera = null;

        switch (numeroFila) {
            case 0:
                nombreBandera = "flag" + (general.bandera_1);
                break;
            case 1:
                nombreBandera = "flag" + (general.bandera_2);
                break;
            case 2:
                nombreBandera = "flag" + (general.bandera_3);
                break;
            case 3:
                nombreBandera = "flag" + (general.bandera_4);
                break;
            case 4:
                nombreBandera = "flag" + (general.bandera_1);
                break;
            case 5:
                nombreBandera = "flag" + (general.bandera_2);
                break;
            case 6:
                nombreBandera = "flag" + (general.bandera_3);
                break;
            case 7:
                nombreBandera = "flag" + (general.bandera_4);
                break;
            case 8:
                nombreBandera = "flag100";
                break;
        }

        return nombreBandera;
    }

    @Click(R.id.button_choose_competition)
    void buttonChooseCompetitionPressed() {
        // The order here must match establece_nombre_boton_mostrar and
        // cerrar_selector_mostrar_datos, because the chosen index is turned into mostrar_elegido
        // as index + 1.
        List<String> lista = Arrays.asList(
                general.liga_1,
                general.liga_2,
                general.liga_3,
                general.liga_4,
                general.copa_1,
                general.copa_2,
                general.copa_3,
                general.copa_4,
                general.champions
        );

        CharSequence[] opciones = lista.toArray(new CharSequence[lista.size()]);

        // Creamos el alertdialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_competition));
        builder.setItems(opciones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cerrar_selector_mostrar_datos(which);
            }
        });
        builder.show();
    }

    /**
     * Maps the dialog index 0 to 8 to mostrar_elegido 1 to 9, relabels the button and reloads.
     * jornada and fase keep their values, so the new competition opens at the same matchday or
     * round.
     */
    private void cerrar_selector_mostrar_datos(int seleccion) {
        switch (seleccion) {
            case 0:
                mostrar_elegido = 1;
                break;
            case 1:
                mostrar_elegido = 2;
                break;
            case 2:
                mostrar_elegido = 3;
                break;
            case 3:
                mostrar_elegido = 4;
                break;
            case 4:
                mostrar_elegido = 5;
                break;
            case 5:
                mostrar_elegido = 6;
                break;
            case 6:
                mostrar_elegido = 7;
                break;
            case 7:
                mostrar_elegido = 8;
                break;
            case 8:
                mostrar_elegido = 9;
                break;
        }
        establece_nombre_boton_mostrar();

        recarga_tabla();
    }

    /**
     * Sets the round button text for the current competition. Leagues show the matchday, and cups
     * name rounds 1 to 6. The tournament shows group-stage matches 1 to 6, then the quarter-final
     * and semi-final legs, then the final at 11. A fase with no case leaves the text as it was.
     */
    private void establece_nombre_boton_jornada() {
        if (mostrar_elegido == 1 || mostrar_elegido == 2 || mostrar_elegido == 3 || mostrar_elegido == 4) {
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), this.jornada));
        } else if (mostrar_elegido == 5 || mostrar_elegido == 6 || mostrar_elegido == 7 || mostrar_elegido == 8) {
            switch (fase) {
                case 1:
                    selectMatch.setText(getResources().getString(R.string.round_1));
                    break;
                case 2:
                    selectMatch.setText(getResources().getString(R.string.round_2));
                    break;
                case 3:
                    selectMatch.setText(getResources().getString(R.string.round_of_16));
                    break;
                case 4:
                    selectMatch.setText(getResources().getString(R.string.quarter_finals));
                    break;
                case 5:
                    selectMatch.setText(getResources().getString(R.string.semi_finals));
                    break;
                case 6:
                    selectMatch.setText(getResources().getString(R.string.round_final));
                    break;
            }
        } else if (mostrar_elegido == 9) {
            switch (fase) {
                case 1:
                    selectMatch.setText(String.format("%s %s 1", getResources().getString(R.string.group_stage), getResources().getString(R.string.match_short)));
                    break;
                case 2:
                    selectMatch.setText(String.format("%s %s 2", getResources().getString(R.string.group_stage), getResources().getString(R.string.match_short)));
                    break;
                case 3:
                    selectMatch.setText(String.format("%s %s 3", getResources().getString(R.string.group_stage), getResources().getString(R.string.match_short)));
                    break;
                case 4:
                    selectMatch.setText(String.format("%s %s 4", getResources().getString(R.string.group_stage), getResources().getString(R.string.match_short)));
                    break;
                case 5:
                    selectMatch.setText(String.format("%s %s 5", getResources().getString(R.string.group_stage), getResources().getString(R.string.match_short)));
                    break;
                case 6:
                    selectMatch.setText(String.format("%s %s 6", getResources().getString(R.string.group_stage), getResources().getString(R.string.match_short)));
                    break;
                case 7 :
                    selectMatch.setText(getResources().getString(R.string.quarter_finals_1st_leg));
                    break;
                case 8 :
                    selectMatch.setText(getResources().getString(R.string.quarter_finals_2nd_leg));
                    break;
                case 9 :
                    selectMatch.setText(getResources().getString(R.string.semi_finals_1st_leg));
                    break;
                case 10 :
                    selectMatch.setText(getResources().getString(R.string.semi_finals_2nd_leg));
                    break;
                case 11 :
                    selectMatch.setText(getResources().getString(R.string.round_final));
                    break;
            }
        }
    }

    /**
     * Central reload. It reads the division from the selector and maps mostrar_elegido to a kind
     * and a group. tipo 1 with grupo 1-4 means a league, tipo 0 with grupo 1-4 means a cup, and
     * tipo 0 with grupo 0 means the tournament. It then rebuilds the rows, relabels the round
     * button and notifies the adapter.
     */
    private void recarga_tabla() {
        switch (getSelectedIndexSegmentDivision()) {
            case 0:
                division = 1;
                break;
            case 1:
                division = 2;
                break;
            case 2:
                division = 3;
                break;
            case 3:
                division = 4;
                break;
            case 4:
                division = 5;
                break;
        }

        // With no matching case, both stay 0 and the tournament branch is taken.
        int tipo = 0;
        int grupo = 0;

        switch (mostrar_elegido) {
            case 1:
                tipo = 1;
                grupo = 1;
                break;
            case 2:
                tipo = 1;
                grupo = 2;
                break;
            case 3:
                tipo = 1;
                grupo = 3;
                break;
            case 4:
                tipo = 1;
                grupo = 4;
                break;
            case 5:
                tipo = 0;
                grupo = 1;
                break;
            case 6:
                tipo = 0;
                grupo = 2;
                break;
            case 7:
                tipo = 0;
                grupo = 3;
                break;
            case 8:
                tipo = 0;
                grupo = 4;
                break;
            case 9:
                tipo = 0;
                grupo = 0;
                break;
        }

        // Only leagues are split by division, so the division selector is enabled only here and
        // disabled for cups and the tournament.
        if (tipo == 1) {
            segmentedDivision.setEnabled(true);
            creaArrayEnfrentamientoDTOParaLiga(carga_enfrentamientos(grupo));
            establece_nombre_boton_jornada();
        } else if (tipo == 0 && grupo != 0) {
            segmentedDivision.setEnabled(false);
            creaArrayEnfrentamientoDTOParaCopa(carga_enfrentamientos_copa(grupo));
            establece_nombre_boton_jornada();
        } else if (tipo == 0 && grupo == 0) {
            segmentedDivision.setEnabled(false);

            List<Champions> enfrentamientos = GlobalMethods.getInstance(getBaseContext()).championsDB.lista_enfrentamientos_fase(fase);
            List<Equipo> grupoA = null;
            List<Equipo> grupoB = null;
            List<Equipo> grupoC = null;
            List<Equipo> grupoD = null;
            // Group standings exist only for group rounds 1 to 6. In knockout rounds the four
            // lists stay null, and creaArrayEnfrentamientoDTOParaChampions never reads them then.
            if (fase <= 6) {
                grupoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos_champions_grupo(1);
                grupoB = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos_champions_grupo(2);
                grupoC = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos_champions_grupo(3);
                grupoD = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos_champions_grupo(4);
            }

            creaArrayEnfrentamientoDTOParaChampions(
                    enfrentamientos,
                    grupoA,
                    grupoB,
                    grupoC,
                    grupoD
            );

            establece_nombre_boton_jornada();
        }

        // The adapter can still be null when a division check fires before configureListView has
        // run in inicio.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * League fixtures are selected by the viewed matchday, the selected division and the league
     * number in grupo.
     */
    private List<Enfrentamiento> carga_enfrentamientos(int grupo) {
        return GlobalMethods.getInstance(getBaseContext()).calendarioDB.lista_enfrentamientos_division_liga(
                jornada,
                division,
                grupo
        );
    }

    /**
     * Cup fixtures are selected by round and cup number only. The division plays no part.
     */
    private List<Copa> carga_enfrentamientos_copa(int grupo) {
        return GlobalMethods.getInstance(getBaseContext()).copaDB.lista_enfrentamientos_fase_liga(fase, grupo);
    }

    /**
     * Replaces the rows with one result row per league fixture. Home and away teams are looked up
     * with datosEquipoIDequipo, unlike the cup and tournament methods, which use datosEquipo. Each
     * row carries fase_max as its phase limit.
     */
    private void creaArrayEnfrentamientoDTOParaLiga(List<Enfrentamiento> enfrentamientos) {
        if (enfrentamientoDTOList != null) {
            this.enfrentamientoDTOList.clear();

            for (Enfrentamiento enfrentamiento : enfrentamientos) {
                Equipo equipoCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_casa);
                Equipo equipoFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_fuera);

                ResultadoDTO resultadoDTO = new ResultadoDTO(
                        equipoCasa,
                        equipoFuera,
                        enfrentamiento.resul1,
                        enfrentamiento.resul2,
                        jornada,
                        id_miequipo,
                        jornada_actual,
                        jugando_competicion
                );

                // A row holds either a result or a standings entry. League and cup rows pass null
                // for the standings part.
                EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                        resultadoDTO,
                        null,
                        mostrar_elegido,
                        fase,
                        fase_max,
                        general
                );

                this.enfrentamientoDTOList.add(enfrentamientoDTO);
            }
        }
    }

    /**
     * Same as the league version, but for cup fixtures. Teams are looked up with datosEquipo.
     */
    private void creaArrayEnfrentamientoDTOParaCopa(List<Copa> enfrentamientos) {
        if (enfrentamientoDTOList != null) {
            this.enfrentamientoDTOList.clear();

            for (Copa enfrentamiento : enfrentamientos) {
                Equipo equipoCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_casa);
                Equipo equipoFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_fuera);

                ResultadoDTO resultadoDTO = new ResultadoDTO(
                        equipoCasa,
                        equipoFuera,
                        enfrentamiento.resul1,
                        enfrentamiento.resul2,
                        jornada,
                        id_miequipo,
                        jornada_actual,
                        jugando_competicion
                );

                EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                        resultadoDTO,
                        null,
                        mostrar_elegido,
                        fase,
                        fase_max,
                        general
                );

                this.enfrentamientoDTOList.add(enfrentamientoDTO);
            }
        }
    }

    /**
     * Builds the tournament rows. In group rounds, fase 1 to 6, the full table of a group is
     * inserted before the 1st, 3rd, 5th and 7th match. So with eight matches the order is table A,
     * m1, m2, table B, m3, m4, table C, m5, m6, table D, m7, m8. With fewer matches, the later
     * tables are not added. Knockout rounds show matches only. Every row carries
     * fase_max_champions.
     */
    private void creaArrayEnfrentamientoDTOParaChampions(List<Champions> enfrentamientos,
                                                         List<Equipo> grupoA,
                                                         List<Equipo> grupoB,
                                                         List<Equipo> grupoC,
                                                         List<Equipo> grupoD)
    {
        if (enfrentamientoDTOList != null) {
            this.enfrentamientoDTOList.clear();

            if (fase <= 6) {
                // counter is the index of the current match. It is checked before it is
                // incremented, so 0, 2, 4 and 6 come before the 1st, 3rd, 5th and 7th matches.
                int counter = 0;
                for (Champions champions : enfrentamientos) {
                    if (counter == 0) {
                        // Positions start at 1 and follow the order the standings query returns.
                        int position = 1;
                        for (Equipo team : grupoA) {
                            ResultadoClasificacionDTO clasificacionDTO = new ResultadoClasificacionDTO(
                                    team,
                                    position,
                                    id_miequipo,
                                    jornada,
                                    division,
                                    new ResultadoClasificacionDTO.ResultadoClasificacionDTOListener() {
                                        // Tapping a standings row's matches button opens that
                                        // team's match list through abreListaPartidos.
                                        @Override
                                        public void onBotonCargaPartidosPulsado(Equipo equipo, int tipo) {
                                            abreListaPartidos(equipo, tipo);
                                        }
                                    }
                            );

                            EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                                    null,
                                    clasificacionDTO,
                                    mostrar_elegido,
                                    fase,
                                    fase_max_champions,
                                    general
                            );

                            this.enfrentamientoDTOList.add(enfrentamientoDTO);

                            position++;
                        }
                    }
                    if (counter == 2) {
                        int position = 1;
                        for (Equipo team : grupoB) {
                            ResultadoClasificacionDTO clasificacionDTO = new ResultadoClasificacionDTO(
                                    team,
                                    position,
                                    id_miequipo,
                                    jornada,
                                    division,
                                    new ResultadoClasificacionDTO.ResultadoClasificacionDTOListener() {
                                        @Override
                                        public void onBotonCargaPartidosPulsado(Equipo equipo, int tipo) {
                                            abreListaPartidos(equipo, tipo);
                                        }
                                    }
                            );

                            EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                                    null,
                                    clasificacionDTO,
                                    mostrar_elegido,
                                    fase,
                                    fase_max_champions,
                                    general
                            );

                            this.enfrentamientoDTOList.add(enfrentamientoDTO);

                            position++;
                        }
                    }
                    if (counter == 4) {
                        int position = 1;
                        for (Equipo team : grupoC) {
                            ResultadoClasificacionDTO clasificacionDTO = new ResultadoClasificacionDTO(
                                    team,
                                    position,
                                    id_miequipo,
                                    jornada,
                                    division,
                                    new ResultadoClasificacionDTO.ResultadoClasificacionDTOListener() {
                                        @Override
                                        public void onBotonCargaPartidosPulsado(Equipo equipo, int tipo) {
                                            abreListaPartidos(equipo, tipo);
                                        }
                                    }
                            );

                            EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                                    null,
                                    clasificacionDTO,
                                    mostrar_elegido,
                                    fase,
                                    fase_max_champions,
                                    general
                            );

                            this.enfrentamientoDTOList.add(enfrentamientoDTO);

                            position++;
                        }
                    }
                    if (counter == 6) {
                        int position = 1;
                        for (Equipo team : grupoD) {
                            ResultadoClasificacionDTO clasificacionDTO = new ResultadoClasificacionDTO(
                                    team,
                                    position,
                                    id_miequipo,
                                    jornada,
                                    division,
                                    new ResultadoClasificacionDTO.ResultadoClasificacionDTOListener() {
                                        @Override
                                        public void onBotonCargaPartidosPulsado(Equipo equipo, int tipo) {
                                            abreListaPartidos(equipo, tipo);
                                        }
                                    }
                            );

                            EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                                    null,
                                    clasificacionDTO,
                                    mostrar_elegido,
                                    fase,
                                    fase_max_champions,
                                    general
                            );

                            this.enfrentamientoDTOList.add(enfrentamientoDTO);

                            position++;
                        }
                    }
                    counter++;

                    // The fixture's result row always follows any table added for the same counter
                    // value.
                    Equipo equipoCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_casa);
                    Equipo equipoFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_fuera);

                    ResultadoDTO resultadoDTO = new ResultadoDTO(
                            equipoCasa,
                            equipoFuera,
                            champions.resul1,
                            champions.resul2,
                            jornada,
                            id_miequipo,
                            jornada_actual,
                            jugando_competicion
                    );

                    EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                            resultadoDTO,
                            null,
                            mostrar_elegido,
                            fase,
                            fase_max_champions,
                            general
                    );

                    this.enfrentamientoDTOList.add(enfrentamientoDTO);
                }
            } else {
                for (Champions champions : enfrentamientos) {
                    Equipo equipoCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_casa);
                    Equipo equipoFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_fuera);

                    ResultadoDTO resultadoDTO = new ResultadoDTO(
                            equipoCasa,
                            equipoFuera,
                            champions.resul1,
                            champions.resul2,
                            jornada,
                            id_miequipo,
                            jornada_actual,
                            jugando_competicion
                    );

                    EnfrentamientoDTO enfrentamientoDTO = new EnfrentamientoDTO(
                            resultadoDTO,
                            null,
                            mostrar_elegido,
                            fase,
                            fase_max_champions,
                            general
                    );

                    this.enfrentamientoDTOList.add(enfrentamientoDTO);
                }
            }
        }
    }

    /**
     * Opens the match list of a team from a tournament table. The number of matches played is the
     * sum of its copa2 wins, draws and losses, for example 2 + 1 + 0 = 3. It is passed as jornada,
     * with competition 2 and the type reported by the row.
     */
    private void abreListaPartidos(Equipo equipo, int partidos) {
        // Number of matches already played in the competition
        int parametro = equipo.partidos_ganados_copa2
                + equipo.partidos_empatados_copa2
                + equipo.partidos_perdidos_copa2;

        ActivityListaPartidosEquipo_.intent(this)
                .id_equipo(equipo.id_eq_global)
                .jornada(parametro)
                .competicion(2)
                .carga_tipo_partidos(partidos)
                .id_miequipo(id_miequipo)
                .start();
    }

    /**
     * Steps back one matchday for leagues, or one round for cups and the tournament. jornada and
     * fase never go below 1.
     */
    @Click(R.id.previousmatch)
    void previousMatchPressed() {
        if (mostrar_elegido == 1 || mostrar_elegido == 2 || mostrar_elegido == 3 || mostrar_elegido == 4) {
            if ((this.jornada > 1)) {
                this.jornada--;
                establece_nombre_boton_jornada();
                recarga_tabla();
            }
        } else if (mostrar_elegido == 5 || mostrar_elegido == 6 || mostrar_elegido == 7 || mostrar_elegido == 8) {
            if (fase > 1) {
                fase--;
                establece_nombre_boton_jornada();
                recarga_tabla();
            }
        } else if (mostrar_elegido == 9) {
            if (fase > 1) {
                fase--;
                establece_nombre_boton_jornada();
                recarga_tabla();
            }
        }
    }

    /**
     * Opens a dialog of matchdays or rounds for the current competition. The options are 38
     * matchdays for leagues, 6 rounds for cups and 11 for the tournament. The chosen index is
     * handled by cerrar_selector_jornada.
     */
    @Click(R.id.select_match)
    void selectMatchPressed() {
        String titulo = null;
        CharSequence[] opciones = null;

        if (mostrar_elegido == 1 || mostrar_elegido == 2 || mostrar_elegido == 3 || mostrar_elegido == 4) {
            // Each label list is built on the first use and kept in its field.
            // cerrar_selector_jornada reads opcionesCopa and opcionesChampions back by index.
            if (opcionesJornada == null) {
                opcionesJornada = new ArrayList<>();
                for (int i = 1; i <= 38; i++) {
                    String valor = getResources().getString(R.string.match) + " " + i ;
                    opcionesJornada.add(valor);
                }
            }
            opciones = opcionesJornada.toArray(new CharSequence[opcionesJornada.size()]);
            titulo = getResources().getString(R.string.change_match);
        } else if (mostrar_elegido == 5 || mostrar_elegido == 6 || mostrar_elegido == 7 || mostrar_elegido == 8) {
            if (opcionesCopa == null) {
                opcionesCopa = Arrays.asList(
                        getResources().getString(R.string.round_1),
                        getResources().getString(R.string.round_2),
                        getResources().getString(R.string.round_of_16),
                        getResources().getString(R.string.quarter_finals),
                        getResources().getString(R.string.semi_finals),
                        getResources().getString(R.string.round_final)
                );
            }
            opciones = opcionesCopa.toArray(new CharSequence[opcionesCopa.size()]);
            titulo = getResources().getString(R.string.change_round);
        } else if (mostrar_elegido == 9) {
            if (opcionesChampions == null) {
                String textoJornada = getResources().getString(R.string.group_stage) + ", " + getResources().getString(R.string.match_short);

                opcionesChampions = Arrays.asList(
                        String.format("%s 1", textoJornada),
                        String.format("%s 2", textoJornada),
                        String.format("%s 3", textoJornada),
                        String.format("%s 4", textoJornada),
                        String.format("%s 5", textoJornada),
                        String.format("%s 6", textoJornada),
                        getResources().getString(R.string.quarter_finals_1st_leg),
                        getResources().getString(R.string.quarter_finals_2nd_leg),
                        getResources().getString(R.string.semi_finals_1st_leg),
                        getResources().getString(R.string.semi_finals_2nd_leg),
                        getResources().getString(R.string.round_final)
                );
            }
            opciones = opcionesChampions.toArray(new CharSequence[opcionesChampions.size()]);
            titulo = getResources().getString(R.string.change_round);
        }

        // Creamos el alertdialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(titulo);
        builder.setItems(opciones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cerrar_selector_jornada(which);
            }
        });
        builder.show();
    }

    /**
     * Applies the chosen index as a 1-based matchday or round. Any matchday may be chosen in a
     * league. A cup round is applied only up to fase_max. A tournament round is applied if it is a
     * group round, 1 to 6, or is at most fase_max_champions. A rejected choice leaves fase
     * unchanged, but the table still reloads.
     */
    private void cerrar_selector_jornada(int seleccion) {
        if (mostrar_elegido == 1 || mostrar_elegido == 2 || mostrar_elegido == 3 || mostrar_elegido == 4) {
            jornada = (seleccion + 1);
            selectMatch.setText(getResources().getString(R.string.match) + " " + jornada);
        } else if (mostrar_elegido == 5 || mostrar_elegido == 6 || mostrar_elegido == 7 || mostrar_elegido == 8) {
            int posicion = seleccion + 1;
            if (posicion <= fase_max) {
                fase = posicion;
                selectMatch.setText(opcionesCopa.get(seleccion));
            }
        } else if (mostrar_elegido == 9) {
            int posicion = seleccion + 1;
            // For example, with fase_max_champions 7, index 8 gives position 9, which is above
            // both 7 and 6, so it is ignored.
            if (posicion <= fase_max_champions || posicion <= 6) {
                fase = posicion;
                selectMatch.setText(opcionesChampions.get(seleccion));
            }
        }

        recarga_tabla();
    }

    /**
     * Steps forward with the same limits the round dialog enforces. Leagues stop at matchday 38.
     * Cups stop at round 6 and at fase_max. The tournament stops at 11, and a knockout round opens
     * only once fase_max_champions has reached it.
     */
    @Click(R.id.nextmatch)
    void nextMatchPressed() {
        if (mostrar_elegido == 1 || mostrar_elegido == 2 || mostrar_elegido == 3 || mostrar_elegido == 4) {
            if (jornada < 38) {
                jornada++;
                establece_nombre_boton_jornada();
                recarga_tabla();
            }
        } else if (mostrar_elegido == 5 || mostrar_elegido == 6 || mostrar_elegido == 7 || mostrar_elegido == 8) {
            if (fase < 6) {
                if (fase + 1 <= fase_max) {
                    fase++;
                    establece_nombre_boton_jornada();
                    recarga_tabla();
                }
            }
        } else if (mostrar_elegido == 9) {
            if (fase < 11) {
                if (fase + 1 <= fase_max_champions || (fase + 1) <= 6) {
                    fase++;
                    establece_nombre_boton_jornada();
                    recarga_tabla();
                }
            }
        }
    }

    /**
     * Premium users get the ad view hidden and no request is made. Otherwise the banner is shown
     * and a fresh ad request is loaded each time the screen starts.
     */
    private void showHideAds() {
        if (PremiumVersionHelper.getInstance().hasPremiumVersion()) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Back and the close menu item both end here and simply finish this activity.
     */
    private void close() {
        finish();
    }
}
