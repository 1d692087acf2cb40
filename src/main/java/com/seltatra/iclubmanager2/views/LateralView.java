/*
 * Shows a side panel with a league table and a ranking of either top scorers or goalkeepers for
 * one league, picked with four flag buttons, and one division, picked with a five-segment group.
 * Every flag click and every change in the two segmented groups ends in
 * recarga_clasificacion_y_goleadores. That method reads the current selection back from the
 * widgets, queries equipoDB and jugadorDB through GlobalMethods, refills the two lists behind the
 * adapters and notifies them. Setup runs from the constructors and starts with league 1, division
 * 1 and scorers. recarga_todo later stores the user's team, manager and round, then moves the
 * selectors to that team's division and league on the UI thread.
 */
package com.seltatra.iclubmanager2.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.LateralViewClasificacionCell_;
import com.seltatra.iclubmanager2.cells.LateralViewGoleadorCell_;
import com.seltatra.iclubmanager2.dto.ClasificacionDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Goleador;
import com.seltatra.iclubmanager2.dto.GoleadoresDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class LateralView extends LinearLayout {

    private final String LOG_TAG = LateralView.class.getSimpleName();
    private SegmentedGroup
            lateralDivisionSelector,
            lateralScorersSelector;
    private ListView
            tableListView,
            topScorersListView;
    private TextView scorersHeaderText;
    private ImageButton
            buttonLigaOne,
            buttonLigaTwo,
            buttonLigaThree,
            buttonLigaFour;

    /**
     * Rows for the league table; this list object is handed to tableAdapter and is only cleared
     * and refilled by creaArrayClasificacionDTO, never reassigned.
     */
    private List<ClasificacionDTO> clasificacionDTOList = new ArrayList<>();
    private AABaseAdapter<ClasificacionDTO, LateralViewClasificacionCell_> tableAdapter;
    /**
     * Rows for the scorer or goalkeeper ranking; handed to scorersAdapter and only cleared and
     * refilled by creaArrayGoleadoresDTO, never reassigned.
     */
    private List<GoleadoresDTO> goleadoresDTOList = new ArrayList<>();
    private AABaseAdapter<GoleadoresDTO, LateralViewGoleadorCell_> scorersAdapter;
    /**
     * Teams of the selected division and league in the order the query returns them; that order
     * gives each table row its position.
     */
    private List<Equipo> equipos;

    private LinearLayout lateralLeagueSelector;
    /**
     * League passed to every query: whatever setSelectedLiga last received, 1 to 4 from the flag
     * buttons or the team's liga from recarga_todo.
     */
    private int indiceBotonLigaElegida = 1; // La abrimos para la liga uno

    private Context context;
    /**
     * division is rewritten from the division segment on each reload (1 to 5) and from the team in
     * recarga_todo; jornada 1 makes the table come from lista_equipos_por_posicion and any other
     * round from lista_equipos_por_puntos, and it also goes to the goalkeeper query and to each
     * table row.
     */
    private int
            division = 0,
            id_manager, id_miequipo, jornada = 1; // Por defecto la jornada 1
    private List<Integer> lista_id_equipos_manager;

    public LateralView(Context context) {
        super(context);
        init(context);
    }

    public LateralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout must be inflated before the lookups, and every view field must be set before
     * configureLateralView, which attaches listeners and adapters to them and then triggers
     * reloads.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_lateral, this);
        this.context = context;

        this.lateralLeagueSelector = (LinearLayout) findViewById(R.id.lateral_league_selector);
        this.lateralDivisionSelector = (SegmentedGroup) findViewById(R.id.lateral_division_selector);
        this.lateralScorersSelector = (SegmentedGroup) findViewById(R.id.lateral_scorers_selector);
        this.tableListView = (ListView) findViewById(R.id.table_list_view);
        this.topScorersListView = (ListView) findViewById(R.id.top_scorers_list_view);
        this.buttonLigaOne = (ImageButton) findViewById(R.id.button_liga_one);
        this.buttonLigaTwo = (ImageButton) findViewById(R.id.button_liga_two);
        this.buttonLigaThree = (ImageButton) findViewById(R.id.button_liga_three);
        this.buttonLigaFour = (ImageButton) findViewById(R.id.button_liga_four);
        this.scorersHeaderText = (TextView) findViewById(R.id.scorers_header_text);

        configureLateralView();
    }

    /**
     * Order matters: listeners are attached first, then the adapters, and only then
     * configureLeagueSelectors, whose selections fire those listeners and fill the lists behind
     * adapters that are already in place.
     */
    public void configureLateralView() {
        // BOTONES DE LIGA HOMOLOGADOS ---------------------------
        buttonLigaOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLiga(1);
            }
        });
        buttonLigaTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLiga(2);
            }
        });
        buttonLigaThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLiga(3);
            }
        });
        buttonLigaFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLiga(4);
            }
        });

        // RadioGroup calls this whenever the checked id changes, including changes made by
        // selectDivisionControlIndex, so a selection set from code reloads too.
        lateralDivisionSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // División cambió
                recarga_clasificacion_y_goleadores();
            }
        });
        lateralScorersSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Goleador o Portero cambió
                recarga_clasificacion_y_goleadores();
            }
        });

        // CLASIFICACION
        tableAdapter = new AABaseAdapter<ClasificacionDTO, LateralViewClasificacionCell_>(
                ClasificacionDTO.class,
                LateralViewClasificacionCell_.class,
                clasificacionDTOList);
        tableListView.setAdapter(tableAdapter);

        // PICHICHI
        scorersAdapter = new AABaseAdapter<GoleadoresDTO, LateralViewGoleadorCell_>(
                GoleadoresDTO.class,
                LateralViewGoleadorCell_.class,
                goleadoresDTOList);

        topScorersListView.setAdapter(scorersAdapter);

        configureLeagueSelectors();
    }

    /**
     * Sets each flag button image from the general data, then applies the starting selection; if
     * datosGeneral returns null the buttons keep the images from the layout.
     */
    private void configureLeagueSelectors() {
        // Cargamos las imágenes de países
        General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();
        if (general != null) {
            // BOTONES DE LIGA ---------------------------
            int resId = getResources().getIdentifier("flag" + general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resId != 0) {
                buttonLigaOne.setImageResource(resId);
            }
            resId = getResources().getIdentifier("flag" + general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resId != 0) {
                buttonLigaTwo.setImageResource(resId);
            }
            resId = getResources().getIdentifier("flag" + general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resId != 0) {
                buttonLigaThree.setImageResource(resId);
            }
            resId = getResources().getIdentifier("flag" + general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resId != 0) {
                buttonLigaFour.setImageResource(resId);
            }
        }

        // Scorers mode is set first so the reload from setSelectedLiga already uses it; each of
        // these calls can trigger a reload, and the final state is goals, league 1, division 1.
        selectScorersCotrolIndex(0);
        setSelectedLiga(1);
        selectDivisionControlIndex(0);
    }

    /**
     * Division and mode are read from the segmented groups at call time, while the league and
     * round come from indiceBotonLigaElegida and jornada.
     */
    private void recarga_clasificacion_y_goleadores() {
        // Recarga la clasificación y goleadores con las opciones seleccionadas

        switch (getSelectedIndexSegmentDivision()) {
            // Segment index 0 to 4 becomes division index + 1, and getSelectedIndexSegmentDivision
            // only returns 0 to 4, so division is always set: the third segment gives index 2 and
            // division 3.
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

        int liga = indiceBotonLigaElegida;
        // equipos must be non-null after this, because creaArrayClasificacionDTO iterates it
        // without a check.
        if (jornada == 1) {
            equipos = GlobalMethods.getInstance(context).equipoDB.lista_equipos_por_posicion(division, liga);
        } else {
            equipos = GlobalMethods.getInstance(context).equipoDB.lista_equipos_por_puntos(division, liga);
        }
        creaArrayClasificacionDTO();

        // getSelectedScorersIndex returns only 0 or 1, so both values are set; scorers stays null
        // only if the query returns null, and then the previous rows are kept while the header
        // still changes.
        List<Goleador> scorers = null;
        String title = "";
        switch (getSelectedScorersIndex()) {
            case 0: {
                scorers = GlobalMethods.getInstance(context).jugadorDB.goleadores(division, liga);
                title = context.getString(R.string.goals);
                break;
            }
            case 1: {
                // Unlike the scorers query, the goalkeeper query also takes the round.
                scorers = GlobalMethods.getInstance(context).jugadorDB.porteros(division, jornada, liga);
                title = context.getString(R.string.coefficient_short);

                break;
            }
        }
        if (scorers != null) {
            creaArrayGoleadoresDTO(scorers);
        }

        scorersHeaderText.setText(title);

        if (tableAdapter != null) {
            tableAdapter.notifyDataSetChanged();
        }
        if (scorersAdapter != null) {
            scorersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Positions are numbered from 1 in list order, so the first team gets 1 and the fifth gets 5;
     * each row also carries id_miequipo, jornada and division, with the remaining arguments fixed
     * at 0, false and null.
     */
    private void creaArrayClasificacionDTO() {
        clasificacionDTOList.clear();

        for (int i = 0; i < equipos.size(); i++) {
            Equipo equipo = equipos.get(i);

            ClasificacionDTO classificationDTO = new ClasificacionDTO(equipo, i + 1, id_miequipo, jornada, division, 0, false, null);
            clasificacionDTOList.add(classificationDTO);
        }
    }

    /**
     * Clears the rows and, only when team id_miequipo is found, adds one row per Goleador with the
     * current mode index and that team's nombre; if the team is missing the list stays empty.
     */
    private void creaArrayGoleadoresDTO(List<Goleador> scorers) {
        if (scorers != null) {
            goleadoresDTOList.clear();

            // Creamos un equipo para extraer el nombre
            Equipo equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_miequipo);
            if (equipo != null) {
                for (Goleador goleador : scorers) {
                    GoleadoresDTO scorerDTO = new GoleadoresDTO(goleador, getSelectedScorersIndex(), equipo.nombre);
                    goleadoresDTOList.add(scorerDTO);
                }
            }
        }
    }

    /**
     * Entry point for outside callers: stores the ids and round, takes division from the team
     * record, which must exist, and posts the selector update to the activity's UI thread.
     */
    public void recarga_todo(int id_miequipo, int manager, int jornada, Activity activity) {
        this.id_miequipo = id_miequipo;
        this.id_manager = manager;
        this.jornada = jornada;

        Equipo equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(id_miequipo);
        division = equipo.division;

        lista_id_equipos_manager = GlobalMethods.getInstance(context).managerDB.lista_equipos_usuarios_array();

        try {
            // Aquí el updateUI lo hacemos en su hilo para evitar problemas
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // division - 1 turns the division back into a segment index, so division 2
                    // checks the second segment; the check and setSelectedLiga both reload along
                    // the way, and the last call reloads with the final selection.
                    selectDivisionControlIndex(division - 1);
                    setSelectedLiga(equipo.liga);
                    recarga_clasificacion_y_goleadores();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Clears the highlight on all four buttons before setting one, so one button is selected
     * afterwards; every call ends in a full reload.
     */
    private void setSelectedLiga(int index) {
        // Reseteamos todos los botones de la liga a la apariencia no seleccionada
        buttonLigaOne.setSelected(false);
        buttonLigaTwo.setSelected(false);
        buttonLigaThree.setSelected(false);
        buttonLigaFour.setSelected(false);

        indiceBotonLigaElegida = index;
        switch (index) {
            case 1: {
                buttonLigaOne.setSelected(true);
                break;
            }
            case 2: {
                buttonLigaTwo.setSelected(true);
                break;
            }
            case 3: {
                buttonLigaThree.setSelected(true);
                break;
            }
            case 4: {
                buttonLigaFour.setSelected(true);
                break;
            }
            // Any other index lights button one, while indiceBotonLigaElegida keeps the index as
            // given.
            default: {
                buttonLigaOne.setSelected(true);
                break;
            }
        }

        recarga_clasificacion_y_goleadores();
    }

    /**
     * Inverse of getSelectedIndexSegmentDivision; indexes outside 0 to 4 fall back to the first
     * segment.
     */
    private void selectDivisionControlIndex(int index) {
        switch (index) {
            case 0: {
                lateralDivisionSelector.check(R.id.segmented_division_b_one);
                break;
            }
            case 1: {
                lateralDivisionSelector.check(R.id.segmented_division_b_two);
                break;
            }
            case 2: {
                lateralDivisionSelector.check(R.id.segmented_division_b_three);
                break;
            }
            case 3: {
                lateralDivisionSelector.check(R.id.segmented_division_b_four);
                break;
            }
            case 4: {
                lateralDivisionSelector.check(R.id.segmented_division_b_five);
                break;
            }
            default: {
                lateralDivisionSelector.check(R.id.segmented_division_b_one);
                break;
            }
        }
    }

    /**
     * Returns 0 both for the first segment and when nothing is checked, since
     * getCheckedRadioButtonId then returns -1 and no case matches.
     */
    private int getSelectedIndexSegmentDivision() {
        int index = 0; // Devolvemos por defecto la uno

        int id = lateralDivisionSelector.getCheckedRadioButtonId();
        switch (id) {
            case R.id.segmented_division_b_two: {
                index = 1;
                break;
            }
            case R.id.segmented_division_b_three: {
                index = 2;
                break;
            }
            case R.id.segmented_division_b_four: {
                index = 3;
                break;
            }
            case R.id.segmented_division_b_five: {
                index = 4;
                break;
            }
        }

        return index; // Si no ocurre ninguno devolvemos el index para la uno
    }

    /**
     * Index 0 selects goals and 1 goalkeepers; any other value falls back to goals.
     */
    private void selectScorersCotrolIndex(int index) {
        switch (index) {
            case 0: {
                lateralScorersSelector.check(R.id.segmented_modo_b_one);
                break;
            }
            case 1: {
                lateralScorersSelector.check(R.id.segmented_modo_b_two);
                break;
            }
            default: {
                lateralScorersSelector.check(R.id.segmented_modo_b_one);
                break;
            }
        }
    }

    /**
     * Only the second segment yields 1; every other state, including none checked, yields 0, which
     * the reload treats as scorers.
     */
    private int getSelectedScorersIndex() {
        int index = 0; // Devolvemos por defecto el de Goleadores
        int id = lateralScorersSelector.getCheckedRadioButtonId();
        switch (id) {
            case R.id.segmented_modo_b_two: {
                index = 1;
                break;
            }
        }

        return index; // Si no ocurre ninguno devolvemos el index para la uno
    }
}
