/*
 * Shows the season-by-season champions of a chosen competition in a sortable list. initViews sets
 * up the action bar, then inicio wires the view-mode selector, the competition selector and four
 * league buttons, and each of these reloads data through carga_campeones. carga_campeones turns
 * the current competition and league choice into a competition id, loads the seasons with their
 * title counts, rebuilds campeonesDTOList and sorts it. The header's sort buttons only re-sort the
 * loaded list through ordena_lista. The adapter shares campeonesDTOList, so the list is refilled
 * in place and the adapter is notified after every sort.
 */
package com.seltatra.iclubmanager2.activities;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.CampeonesCell_;
import com.seltatra.iclubmanager2.dto.CampeonesDTO;
import com.seltatra.iclubmanager2.dto.Campeones_temporada;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.headers.CampeonesHeader;
import com.seltatra.iclubmanager2.headers.CampeonesHeader_;
import com.seltatra.iclubmanager2.helper.HeaderListener;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ActivityCampeones extends BaseAppCompatActivity {

    /**
     * Null until configureListView runs, so loads triggered earlier during inicio sort the list
     * without notifying anything.
     */
    private AABaseAdapter<CampeonesDTO, CampeonesCell_> adapter;
    /**
     * Team id handed to every CampeonesDTO; the subclass fills it from the "id_miequipo" intent
     * extra before onCreate continues.
     */
    int id_miequipo;

    ///// CAMPEONES HEADER /////
    private CampeonesHeader campeonesHeader;

    /////////// VARIABLES //////////
    private int ordenadosPor = 1;

    //////// DATOS, FUENTES ///////
    private General general;
    /**
     * Must stay the same instance once the adapter is built on it; creaArrayCampeonesDTO clears
     * and refills it rather than replacing it.
     */
    private List<CampeonesDTO> campeonesDTOList = new ArrayList<>();

    // Views
    ListView listView;
    /**
     * These view fields are assigned by the subclass's onViewChanged before initViews is called,
     * and inicio relies on all of them being non-null.
     */
    SegmentedGroup segmentedModo;
    SegmentedGroup segmentedCompetition;
    RadioButton segmentedCompetitionBThree;
    ImageButton buttonLigaOne;
    ImageButton buttonLigaTwo;
    ImageButton buttonLigaThree;
    ImageButton buttonLigaFour;

    /**
     * Read by carga_campeones only when the competition selector is on value 2 or 3.
     */
    private int indiceBotonLigaElegida; // 1-4
    /**
     * Toggled only by pressing the active header column again; switching column or view mode does
     * not reset it, so a reversed order carries over to the new sort key.
     */
    private boolean ordenInverso = false;

    //////// INICIO ////////
    // Inicializa las vistas.
    public void initViews() {
        // When the base-class flag is set, nothing is wired or loaded and the screen stays empty.
        if (shouldFinishActivity) return;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.champions));


        boolean isTablet = getResources().getBoolean(R.bool.tablet); // Cargamos la imagen de fondo.  Solo para tablets.
        if (isTablet) {
            setStadiumImageBackground();
        }

        inicio();
    }

    /**
     * Listeners are attached before each initial check call, so the initial selections, and
     * setSelectedLiga(1), may already call carga_campeones while the header and adapter are still
     * null; the final carga_campeones after configureListView is the load that reaches the screen.
     */
    private void inicio() {

//      Modo de vista.
        segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
                // A view-mode change resets the sort to season order (option 1), because the
                // header is rebuilt for the other mode in carga_campeones.
                ordenadosPor = 1;
                carga_campeones();
            }
        });
        segmentedSelectModo(0);

//      Selector de competición.
        segmentedCompetition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
                carga_campeones();
            }
        });
        segmentedSelectCompetition(2); // Empieza marcando la liga.

//      Seleción de liga.
        setSelectedLiga(1);

//      Banners de imágenes de liga.
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        if (general != null) {
            // Looks up a drawable named "flag" plus the stored flag value; getIdentifier returns 0
            // when no such resource exists, and the button then keeps the image from the layout.
            int imageID = getResources().getIdentifier("flag" + general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (imageID != 0)  {
                buttonLigaOne.setImageResource(imageID);
            }

            imageID = getResources().getIdentifier("flag" + general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (imageID != 0)  {
                buttonLigaTwo.setImageResource(imageID);
            }

            imageID = getResources().getIdentifier("flag" + general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (imageID != 0)  {
                buttonLigaThree.setImageResource(imageID);
            }

            imageID = getResources().getIdentifier("flag" + general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (imageID != 0)  {
                buttonLigaFour.setImageResource(imageID);
            }
        }

//      Modifica el String del texto del botón de Champions.
        segmentedCompetitionBThree.setText(general.champions);

        // Has to run before the final carga_campeones so that the header receives the view mode
        // and sort button and the adapter exists to be notified.
        configureListView();
        carga_campeones();
    }

    private void configureListView() {
        campeonesHeader = CampeonesHeader_.build(getBaseContext());
        // Pressing the column already in use flips ordenInverso; pressing another column switches
        // the sort key. Either way the loaded list is only re-sorted, with no reload from the
        // database.
        campeonesHeader.init(ordenadosPor, new HeaderListener() {
            @Override
            public void onButtonPressed(int sortOption) {
                if (ordenadosPor == sortOption) {
                    ordenInverso = !ordenInverso;
                } else {
                    ordenadosPor = sortOption;
                }
                ordena_lista();
            }
        });
        campeonesHeader.setHeaderType(getSelectedViewMode());
        // The header is added before setAdapter, the order that older ListView versions require.
        listView.addHeaderView(campeonesHeader);
        adapter = new AABaseAdapter<CampeonesDTO, CampeonesCell_>(CampeonesDTO.class, CampeonesCell_.class, campeonesDTOList);
        listView.setAdapter(adapter);
    }

    /**
     * Also keeps the header in step with the selected view mode and sort column before it reloads
     * the data.
     */
    private void carga_campeones() {
        if (campeonesHeader != null) {
            campeonesHeader.setHeaderType(getSelectedViewMode());
            campeonesHeader.setSelectedButton(ordenadosPor);
        }

        // Competition 2 maps league buttons 1–4 to ids 0–3, competition 3 maps them to 4–7, and
        // competition 4 is always 8; for example, competition 3 with button 3 gives id 6. A league
        // index outside 1–4 leaves the id at 0.
        int idCompeticion = 0;
        switch (getSelectedCompetition()) {
            case 2:
                switch (indiceBotonLigaElegida) {
                    case 1:
                        idCompeticion = 0;
                        break;
                    case 2:
                        idCompeticion = 1;
                        break;
                    case 3:
                        idCompeticion = 2;
                        break;
                    case 4:
                        idCompeticion = 3;
                        break;
                }
                break;
            case 3:
                switch (indiceBotonLigaElegida) {
                    case 1:
                        idCompeticion = 4;
                        break;
                    case 2:
                        idCompeticion = 5;
                        break;
                    case 3:
                        idCompeticion = 6;
                        break;
                    case 4:
                        idCompeticion = 7;
                        break;
                }
                break;
            case 4:
                idCompeticion = 8;
                break;
        }

        List<Campeones_temporada> campeones_temporadas = GlobalMethods.getInstance(getBaseContext()).campeonesDB.datosCampeones(idCompeticion);

        // Two extra queries per season count the titles of the champion and of the runner-up
        // within the same competition id, so 30 seasons cost 60 queries on top of the list query.
        for (Campeones_temporada temp : campeones_temporadas) {
            temp.veces_campeon = GlobalMethods.getInstance(getBaseContext()).campeonesDB.veces_campeon(idCompeticion, temp.campeon);
            temp.veces_subcampeon = GlobalMethods.getInstance(getBaseContext()).campeonesDB.veces_subcampeon(idCompeticion, temp.subcampeon);
        }

        creaArrayCampeonesDTO(campeones_temporadas);
        ordena_lista();
    }

    private void creaArrayCampeonesDTO(List<Campeones_temporada> campeones_temporadas) {
        if (campeonesDTOList == null) {
            campeonesDTOList = new ArrayList<>();
        } else {
            campeonesDTOList.clear();
        }

        for (Campeones_temporada campeones_temporada : campeones_temporadas) {
            // Each DTO captures the view mode when it is built, which is why a mode change
            // rebuilds the whole list instead of re-sorting it.
            CampeonesDTO campeonesDTO = new CampeonesDTO(campeones_temporada, id_miequipo, general, getSelectedViewMode());
            campeonesDTOList.add(campeonesDTO);
        }
    }

    /**
     * The header option picks the primary key, and season is the final tie-break; option 2 sorts
     * by title count, then champion team, then season. Any other option keeps the current order.
     * Collections.sort is stable, and the reverse step flips the whole result, tie-breaks
     * included.
     */
    private void ordena_lista() {
        switch (ordenadosPor) {
            case 1:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 2:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.VECES_CAMPEON, Campeones_temporada.SortParameter.EQUIPO_CAMPEON, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 3:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.VECES_SUBCAMPEON, Campeones_temporada.SortParameter.EQUIPO_SUBCAMPEON, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 4:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.GOLEADOR, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 5:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.PORTERO, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 6:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.EQUIPO_GOLEADOR, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 7:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.EQUIPO_PORTERO, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 8:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.GOLES, Campeones_temporada.SortParameter.TEMPORADA));
                break;
            case 9:
                Collections.sort(campeonesDTOList, CampeonesDTO.getComparator(Campeones_temporada.SortParameter.COEFICIENTE, Campeones_temporada.SortParameter.TEMPORADA));
                break;
        }

        if (ordenInverso) {
            Collections.reverse(campeonesDTOList);
        }

        // Guarded because ordena_lista can run from carga_campeones before configureListView has
        // created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    ///// OnCheckedChangeListener segmentedModo
    private void segmentedSelectModo(int viewMode) {
        // Only 1 selects the second button; any other value checks the first.
        switch (viewMode) {
            case 0:
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;
            case 1:
                segmentedModo.check(R.id.segmented_modo_b_two);
                break;
            default:
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;
        }
    }

    /**
     * Returns 0 when nothing is checked (-1) or the id is unknown, the same mode as the first
     * button.
     */
    private int getSelectedViewMode() {
        int viewMode = 0;

        switch (segmentedModo.getCheckedRadioButtonId()) {
            case R.id.segmented_modo_b_one:
                viewMode = 0;
                break;
            case R.id.segmented_modo_b_two:
                viewMode = 1;
                break;
        }

        return viewMode;
    }

    ///// OnCheckedChangeListener segmentedCompetition
    private void segmentedSelectCompetition(int competition) {
        // Uses the same 2/3/4 codes that getSelectedCompetition returns; any other value falls
        // back to the first tab.
        switch (competition) {
            case 2:
                segmentedCompetition.check(R.id.segmented_competition_b_one);
                break;
            case 3:
                segmentedCompetition.check(R.id.segmented_competition_b_two);
                break;
            case 4:
                segmentedCompetition.check(R.id.segmented_competition_b_three);
                break;
            default:
                segmentedCompetition.check(R.id.segmented_competition_b_one);
                break;
        }
    }

    private int getSelectedCompetition() {
        // Defaults to 2, the league tab, when no button is checked.
        int idCompeticion = 2;

        switch (segmentedCompetition.getCheckedRadioButtonId()) {
            case R.id.segmented_competition_b_one:
                idCompeticion = 2;
                break;
            case R.id.segmented_competition_b_two:
                idCompeticion = 3;
                break;
            case R.id.segmented_competition_b_three:
                idCompeticion = 4;
                break;
        }

        return idCompeticion;
    }

    ////////// LIGAS /////////
    public void botonLigaOnePressed() {
        setSelectedLiga(1);
    }
    public void botonLigaTwoPressed() {
        setSelectedLiga(2);
    }
    public void botonLigaThreePressed() {
        setSelectedLiga(3);
    }
    public void botonLigaFourPressed() {
        setSelectedLiga(4);
    }

    /**
     * Clears all four highlights first so that exactly one button ends up selected, then reloads
     * the list for the new league.
     */
    private void setSelectedLiga(int index) {
        buttonLigaOne.setSelected(false);
        buttonLigaTwo.setSelected(false);
        buttonLigaThree.setSelected(false);
        buttonLigaFour.setSelected(false);
        indiceBotonLigaElegida = index;

        switch (index) {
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
            default:
                buttonLigaOne.setSelected(true);
                break;
        }

        carga_campeones();
    }

    ////////// CLICKS DEL MENÚ Y FLECHA DE VOLVER
    void homeButtonPressed() {
        // The up arrow, the close menu item and the system back button all end in close(), which
        // finishes the activity without setting a result.
        onBackPressed();
    }
    public void onCloseButtonPressed() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
    }
}
