/*
 * Shows the league standings table for a chosen division and league, read from the game database,
 * and lets the user open a team's chart or its match list. After the views are bound, initViews
 * sets up the action bar and calls inicio, which prepares ads, the list with its header, the
 * division selector and the four league flag buttons, then loads the table. Every change of
 * division or league leads to recarga_clasificacion, which refills the shared clasificacionDTOList
 * in place and notifies the adapter. When fin_temporada is 1 the screen acts as the end-of-season
 * table: back and close are ignored, and only Continue leaves.
 */
package com.seltatra.iclubmanager2.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.ClasificacionCell_;
import com.seltatra.iclubmanager2.dto.ClasificacionDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.headers.ClasificacionHeader;
import com.seltatra.iclubmanager2.headers.ClasificacionHeader_;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout and menu are named here; the generated subclass ActivityClasificacion_ inflates them and
 * wires the annotated views, extras, clicks and menu items, so the screen must be started through
 * that subclass.
 */
@EActivity(R.layout.activity_clasificacion)
@OptionsMenu(R.menu.clasificacion_menu)
public class ActivityClasificacion extends BaseAppCompatActivity {
    @ViewById(R.id.list_view)
    ListView listView;
    @ViewById(R.id.segmented_division)
    SegmentedGroup segmentedDivision;
    @ViewById(R.id.button_liga_one)
    ImageButton buttonLigaOne;
    @ViewById(R.id.button_liga_two)
    ImageButton buttonLigaTwo;
    @ViewById(R.id.button_liga_three)
    ImageButton buttonLigaThree;
    @ViewById(R.id.button_liga_four)
    ImageButton buttonLigaFour;

    @ViewById(R.id.ad_view)
    AdView adView;
    @ViewById(R.id.leader_team_image)
    ImageView leaderTeamImage;
    @ViewById(R.id.leader_team_name)
    TextView leaderTeamName;

    /**
     * Extras are copied from the launching Intent by the generated subclass before onCreate runs;
     * a key the caller did not set leaves the field at its default.
     */
    @Extra
    int id_miequipo;

    @Extra
    int jornada;
    @Extra
    int temporada;
    @Extra
    int division;
    @Extra
    int id_manager;
    @Extra
    int jugando_competicion;
    /**
     * The value 1 switches on end-of-season mode; because of the 0 default, any launch that does
     * not set it gets the ordinary table.
     */
    @Extra
    int fin_temporada = 0;

    private AABaseAdapter<ClasificacionDTO, ClasificacionCell_> adapter;
    private List<Equipo> equipos;
    /**
     * The adapter receives this one list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ClasificacionDTO> clasificacionDTOList = new ArrayList<>();
    Equipo miequipo;
    /**
     * Chosen league, 1 to 4 for the four flag buttons, passed unchanged as the liga filter to the
     * team queries.
     */
    private int indiceBotonLigaElegida;


    @AfterViews
    public void initViews() {
        // Skips all setup when the inherited shouldFinishActivity flag is set.
        if (shouldFinishActivity) return;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.table));
            // Up navigation is hidden on the final table so the user can only leave through
            // Continue.
            if (fin_temporada == 1) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        setStadiumImageBackground();
        inicio();
    }

    @OptionsItem(android.R.id.home)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed at the end of the season; the Up item also arrives here through
        // onBack.
        if (fin_temporada == 1) return;
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items can be found because the generated subclass inflates the menu before calling
        // this method.
        MenuItem menuCloseButton = menu.findItem(R.id.close_button);
        MenuItem menuContinueButton = menu.findItem(R.id.continue_button);
        if (fin_temporada == 1) {
            menuCloseButton.setVisible(false);
            menuContinueButton.setVisible(true);
        } else {
            menuCloseButton.setVisible(true);
            menuContinueButton.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @OptionsItem(R.id.continue_button)
    public void onContinueButtonPressed() {
        if (fin_temporada == 1) {
            // The season index is read when Continue is pressed and handed to the champion screen
            // together with the user's team.
            General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
            ActivityPantallaCampeon_
                    .intent(ActivityClasificacion.this)
                    .eq_temporada_anterior(miequipo)
                    .indice_temporada_acabada(general.indice_temporada)
                    .id_miequipo(id_miequipo)
                    .miequipo(miequipo)
                    .start();
            // Finishing removes the table from the back stack, so leaving the champion screen does
            // not return to it.
            finish();
        }
    }

    @OptionsItem(R.id.close_button)
    public void onCloseButtonPressed() {
        if (fin_temporada == 1) return;
        finish();
    }

    @OptionsItem(R.id.help_button)
    public void onHelpButtonPressed() {
        ActivityAyuda_.intent(ActivityClasificacion.this)
                .helpType(0)
                .start();
    }

    /**
     * The adapter must exist before any reload calls notifyDataSetChanged. The division listener
     * is attached before the stored division is checked, so checking it can already trigger a
     * reload.
     */
    public void inicio() {
        showHideAds();
        configureListView();

        segmentedDivision.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                recarga_clasificacion();
            }
        });

        // Everything below depends on the user's team; if it cannot be loaded, the selectors and
        // the table stay empty.
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
        if (miequipo != null) {
            // The division extra is 1-based while the selector is 0-based, e.g. division 3 checks
            // the third segment; the league shown first is the user's own.
            segmentedSelectDivision(division - 1);
            setSelectedLiga(miequipo.liga);
            General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
            if (general != null) {
                // Each flag is looked up by name from the general record; getIdentifier returns 0
                // when no such drawable exists, and the button then keeps its layout image.
                int idImage = getResources().getIdentifier("flag" + general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (idImage != 0)
                    buttonLigaOne.setImageResource(idImage);

                idImage = getResources().getIdentifier("flag" + general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (idImage != 0)
                    buttonLigaTwo.setImageResource(idImage);

                idImage = getResources().getIdentifier("flag" + general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (idImage != 0)
                    buttonLigaThree.setImageResource(idImage);

                idImage = getResources().getIdentifier("flag" + general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (idImage != 0)
                    buttonLigaFour.setImageResource(idImage);
            }

            if (fin_temporada == 1) {
                getSupportActionBar().setTitle(getString(R.string.final_table));
            }

            // Reloads once more now that both selectors are set.
            recarga_clasificacion();

            if (fin_temporada == 1) {
                // Only for the final table, records this season's positions through the statistics
                // database, which is given the team database to read from.
                GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_lista_posiciones_por_temporada(temporada, GlobalMethods.getInstance(getBaseContext()).equipoDB);
            }
        }
    }

    @Click(R.id.button_liga_one)
    public void botonLigaOnePressed() {
        setSelectedLiga(1);
    }

    @Click(R.id.button_liga_two)
    public void botonLigaTwoPressed() {
        setSelectedLiga(2);
    }

    @Click(R.id.button_liga_three)
    public void botonLigaThreePressed() {
        setSelectedLiga(3);
    }

    @Click(R.id.button_liga_four)
    public void botonLigaFourPressed() {
        setSelectedLiga(4);
    }

    /**
     * Clears all four highlights and sets one. Any value outside 2 to 4 highlights the first
     * button, but the raw value is still stored and used as the league filter. Ends by reloading
     * the table.
     */
    private void setSelectedLiga(int indiceLiga) {
        buttonLigaOne.setSelected(false);
        buttonLigaTwo.setSelected(false);
        buttonLigaThree.setSelected(false);
        buttonLigaFour.setSelected(false);
        indiceBotonLigaElegida = indiceLiga;
        switch (indiceLiga) {
            default:
            case 1:
                buttonLigaOne.setSelected(true);
                break;
            case 2:
                buttonLigaTwo.setSelected(true);
                break;
            case 3:
                buttonLigaThree.setSelected(true);
                break;
            case 4:
                buttonLigaFour.setSelected(true);
                break;
        }

        recarga_clasificacion();
    }

    /**
     * Maps a 0-based index to one of five segments; values out of range fall to the first.
     */
    private void segmentedSelectDivision(int indiceDivision) {
        switch (indiceDivision) {
            default:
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
        }
    }

    /**
     * Inverse of segmentedSelectDivision; with nothing checked (id -1), the default branch returns
     * 0, the first division.
     */
    private int getSelectedIndexSegmentDivision() {
        switch (segmentedDivision.getCheckedRadioButtonId()) {
            default:
            case R.id.segmented_division_b_one:
                return 0;
            case R.id.segmented_division_b_two:
                return 1;
            case R.id.segmented_division_b_three:
                return 2;
            case R.id.segmented_division_b_four:
                return 3;
            case R.id.segmented_division_b_five:
                return 4;
        }
    }

    private void configureListView() {
        // The header is added before setAdapter and takes a place among the ListView positions,
        // which is why clicks are shifted by one.
        ClasificacionHeader header = ClasificacionHeader_.build(getBaseContext());
        listView.addHeaderView(header);
        adapter = new AABaseAdapter<>(ClasificacionDTO.class, ClasificacionCell_.class, clasificacionDTOList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0) {
                    // Position 1 maps to row index 0; that row is marked selected, and the chart
                    // screen for its team opens with the current round and the season flags.
                    adapter.setSelectedPosition(position - 1);
                    ClasificacionDTO dto = clasificacionDTOList.get(position - 1);

                    ActivityGraficaClasificacion_
                            .intent(ActivityClasificacion.this)
                            .equipo(dto.equipo)
                            .jornada_actual(jornada)
                            .fin_de_temporada(fin_temporada)
                            .id_miequipo(id_miequipo)
                            .jugando_competicion(jugando_competicion)
                            .id_manager(id_manager)
                            .start();
                }
            }
        });
    }

    private void recarga_clasificacion() {
        // The division is derived again from the selector and written back to the field, so the
        // rows and later launches use the division shown, not the launch extra.
        division = getSelectedIndexSegmentDivision() + 1;
        int liga = indiceBotonLigaElegida;

        if (jornada == 1) {  //si es la primera jornada, muestro los equipos por ranking
            equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_posicion(division, liga);
        } else {    //si no, los muestro por puntos
            equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos(division, liga);
        }
        // Rebuilds the rows from equipos before notifying; adapter is null only if
        // configureListView has not run yet.
        creaArrayClasificacionDTO();

        if (adapter != null)
            adapter.notifyDataSetChanged();
        // The leader is simply the first team in the loaded order, so in round 1 it is the
        // top-ranked team rather than the points leader.
        if (leaderTeamImage != null && leaderTeamName != null) {
            if (equipos != null && equipos.size() > 0) {
                Equipo leaderTeam = equipos.get(0);
                leaderTeamName.setText(leaderTeam.nombre);
                int idImage = getResources().getIdentifier("drawable/escudo" + leaderTeam.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (idImage != 0)
                    ImageLoader.getInstance().displayImage("drawable://" + idImage, leaderTeamImage);
            }
        }
    }

    /**
     * A row's position is its list index plus one, e.g. the team at index 2 shows as 3rd. Every
     * row shares the same round, division and user-team id, and each row's listener opens that
     * team's match list.
     */
    private void creaArrayClasificacionDTO() {
        clasificacionDTOList.clear();
        for (int i = 0; i < equipos.size(); i++) {
            Equipo equipo = equipos.get(i);
            ClasificacionDTO dto = new ClasificacionDTO(equipo, i + 1, id_miequipo, jornada, division, 0, false, new ClasificacionDTO.ClasificacionDTOListener() {
                @Override
                public void onBotonCargaPartidosPulsado(Equipo equipo, int tipoPartidos) {
                    // Matches played is wins plus draws plus losses, e.g. 10 + 5 + 3 = 18; this is
                    // used as the round to load instead of the screen's jornada.
                    int jornada_real = equipo.partidos_ganados + equipo.partidos_empatados + equipo.partidos_perdidos;

                    ActivityListaPartidosEquipo_
                            .intent(ActivityClasificacion.this)
                            .id_equipo(equipo.id_eq_global)
                            .jornada(jornada_real)
                            .competicion(0)
                            .carga_tipo_partidos(tipoPartidos)
                            .id_miequipo(id_miequipo)
                            .start();
                }
            });
            clasificacionDTOList.add(dto);
        }
    }

    private void showHideAds() {
        // Premium users get the banner hidden and no ad request; other users get a new banner
        // request each time inicio runs.
        if (PremiumVersionHelper.getInstance().hasPremiumVersion()) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
}
