/*
 * Shows a team's league career: a position graph that switches between per-round and per-season
 * modes, the last and next fixtures, recent form, top scorers, goal average and seasons spent in
 * each division. The intent fields are filled and the view fields bound from outside before
 * initViews runs. initViews then calls inicio, which wires the mode selector, draws the graph,
 * attaches the scorer adapter and runs loadTeamStats. All data comes from the GlobalMethods
 * singleton's database helpers, queried on each call. reloadGraph runs again whenever the
 * segmented selector changes, while the other panels are filled once.
 */
package com.seltatra.iclubmanager2.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.GoleadoresGraficaCell_;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Estadistica_Posicion;
import com.seltatra.iclubmanager2.dto.Goleador;
import com.seltatra.iclubmanager2.dto.GraphDataDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.GraphView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/*
 * Se pasa:
 *      equipo: info del equipo.
 *      jornada_actual: jornada actual del equipo.
 *      fin_de_temporada: temporada terminada (fin del proceso)
 *      id_miequipo: id global del equipo.
 *      jugando_competicion: flag que indica si se está jugando competición en esta jornada.
 *      id_manager: id del manager seleccionado.
 */
public class ActivityGraficaClasificacion extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityGraficaClasificacion.class.getName();

    /**
     * Team being shown, read from the "equipo" extra. Its id_equipo is matched against calendar
     * rows, while id_eq_global keys the scorer, statistics and rival lookups.
     */
    Equipo equipo;

    /**
     * Current round number. It picks which calendar entries count as played and divides the goal
     * total for the average. At 38 or below the next-match row is shown; above 38 it is hidden.
     */
    int jornada_actual;

    /**
     * When 1, the more-info button is hidden; any other value shows it.
     */
    int fin_de_temporada;

    /**
     * Passed unchanged to the rival screen, like jugando_competicion and id_manager below.
     */
    int id_miequipo;

    int jugando_competicion;

    int id_manager;

    /**
     * The view fields from here down must be bound before initViews runs, since inicio and
     * loadTeamStats use them directly.
     */
    GraphView graphView;

    SegmentedGroup segmentedModo;

    LinearLayout divisionLegend;

    TextView averageText;

    TextView lastHomeText;

    TextView lastResultText;

    TextView lastAwayText;

    TextView nextHomeText;

    TextView nextResultText;

    TextView nextAwayText;

    TextView averageGoalsText;

    TextView seasonsData1;

    TextView seasonsData2;

    TextView seasonsData3;

    TextView seasonsData4;

    TextView seasonsData5;

    /**
     * Form slots are filled in reverse order: loop index 0 writes lastMatch5 and index 4 writes
     * lastMatch1.
     */
    TextView lastMatch1;

    TextView lastMatch2;

    TextView lastMatch3;

    TextView lastMatch4;

    TextView lastMatch5;

    ListView topScorersListView;

    ImageButton moreInfoButton;

    /**
     * Backing list for the scorer adapter. loadTeamStats refills this same object rather than
     * assigning a new one, so the list handed to the adapter stays in use.
     */
    private List<Goleador> goleadorList = new ArrayList<>();
    private AABaseAdapter<Goleador, GoleadoresGraficaCell_> adapter;

    /**
     * Runs once the views are bound. It does nothing if the inherited shouldFinishActivity flag is
     * set; otherwise it shows an up arrow and the career title, then builds the screen.
     */
    public void initViews() {
        if (!shouldFinishActivity) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                supportActionBar.setTitle(getString(R.string.career));
            }

            inicio();
        }
    }

    /**
     * The up arrow goes through onBackPressed, so both paths end in close and finish the activity.
     */
    void homeButtonPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * The listener is attached before the default mode is checked, so if checking changes the
     * selection, the graph also reloads from the listener as well as from the explicit call after
     * it. configureListView must run before loadTeamStats so that the adapter exists to be
     * notified.
     */
    public void inicio() {
        segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                reloadGraph();
            }
        });

        segmentedSelectModo(0);

        reloadGraph();

        configureListView();

        loadTeamStats();
    }

    /**
     * Binds goleadorList to the list view; its rows arrive later from loadTeamStats.
     */
    private void configureListView() {
        adapter = new AABaseAdapter<>(Goleador.class, GoleadoresGraficaCell_.class, goleadorList);
        topScorersListView.setAdapter(adapter);
    }

    /**
     * Fills every panel except the graph, and does nothing when equipo is null. The code treats
     * the final calendar entry as the upcoming fixture while jornada_actual is 38 or less, and the
     * earlier entries as played.
     */
    private void loadTeamStats() {
        if (equipo != null) {
            // Load last results
            List<Enfrentamiento> resultados = GlobalMethods.getInstance(getBaseContext()).calendarioDB.lista_enfrentamientos_proximos_id_equipo(equipo.id_equipo, jornada_actual, equipo.liga);

            if (resultados != null && resultados.size() > 1) {
                // Before round 39 the final entry is the next match, so the last played one is
                // second to last. With 10 entries at round 10 this reads index 8; from round 39 on
                // it reads index 9. The size check above keeps the index at zero or more.
                Enfrentamiento enfrentamientoAnterior = resultados.get(resultados.size() - (jornada_actual > 38 ? 1 : 2));

                Equipo equipoAnteriorCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamientoAnterior.id_eq_casa);
                Equipo equipoAnteriorFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamientoAnterior.id_eq_fuera);

                lastHomeText.setText(equipoAnteriorCasa.nombre);
                lastAwayText.setText(equipoAnteriorFuera.nombre);
                // resul1 and resul2 are shown as home - away, matching the order of the names in
                // this row.
                lastResultText.setText(String.format("%d - %d",
                        enfrentamientoAnterior.resul1,
                        enfrentamientoAnterior.resul2));

                lastHomeText.setVisibility(View.VISIBLE);
                lastAwayText.setVisibility(View.VISIBLE);
                lastResultText.setVisibility(View.VISIBLE);
            } else {
                lastHomeText.setVisibility(View.GONE);
                lastAwayText.setVisibility(View.GONE);
                lastResultText.setVisibility(View.GONE);
            }

            // Round 38 is the last. Once it is played, the final entry counts as played and the
            // next-match row is hidden.
            if (jornada_actual <= 38) {
                // The final entry is the upcoming fixture, so its score is not shown, only a dash.
                Enfrentamiento enfrentamientoSiguiente = resultados.get(resultados.size() - 1);

                Equipo equipoSiguienteCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamientoSiguiente.id_eq_casa);
                Equipo equipoSiguienteFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamientoSiguiente.id_eq_fuera);

                nextHomeText.setText(equipoSiguienteCasa.nombre);
                nextAwayText.setText(equipoSiguienteFuera.nombre);
                nextResultText.setText(" - ");

                nextHomeText.setVisibility(View.VISIBLE);
                nextAwayText.setVisibility(View.VISIBLE);
                nextResultText.setVisibility(View.VISIBLE);
            } else {
                nextHomeText.setVisibility(View.GONE);
                nextAwayText.setVisibility(View.GONE);
                nextResultText.setVisibility(View.GONE);
            }

            // Scorers are keyed by the global team id. Refilling the adapter's list in place and
            // notifying the adapter updates the rows; an empty result hides the list instead.
            List<Goleador> goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores_equipo(equipo.id_eq_global);
            if (goleadorList != null) {
                goleadorList.clear();
            } else {
                goleadorList = new ArrayList<>();
            }
            goleadorList.addAll(goleadores);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (goleadores.size() == 0) {
                topScorersListView.setVisibility(View.GONE);
            } else {
                topScorersListView.setVisibility(View.VISIBLE);
            }

            // Average over rounds already played, jornada_actual - 1: 30 goals at round 11 gives
            // 30 / 10 = 3.00. At round 1 or lower it stays 0, which avoids dividing by zero.
            float averageGoals = 0;
            if (jornada_actual > 1) {
                averageGoals = (float) equipo.goles_favor / (float) (jornada_actual - 1);
            }
            averageGoalsText.setText(String.format("%.2f", averageGoals));

            averageText.setText(Integer.toString(equipo.media_real));

            if (fin_de_temporada == 1) {
                moreInfoButton.setVisibility(View.GONE);
            } else {
                moreInfoButton.setVisibility(View.VISIBLE);
            }

            // Obtenemos el número de temporadas en cada división
            int n_div_1 = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.num_temporadas_en_division(1, equipo.id_eq_global);
            int n_div_2 = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.num_temporadas_en_division(2, equipo.id_eq_global);
            int n_div_3 = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.num_temporadas_en_division(3, equipo.id_eq_global);
            int n_div_4 = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.num_temporadas_en_division(4, equipo.id_eq_global);
            int n_div_5 = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.num_temporadas_en_division(5, equipo.id_eq_global);

            // Divisions 1 to 5 map to seasonsData1 to seasonsData5 in order.
            seasonsData1.setText(Integer.toString(n_div_1));
            seasonsData2.setText(Integer.toString(n_div_2));
            seasonsData3.setText(Integer.toString(n_div_3));
            seasonsData4.setText(Integer.toString(n_div_4));
            seasonsData5.setText(Integer.toString(n_div_5));

            int finJornada = 38;

            // Number of played fixtures. From round 38 on every entry counts; before that the
            // final entry is the upcoming match and is left out. Example: 12 entries at round 12
            // gives 11.
            int ultimoEnfrentamiento;
            if (jornada_actual >= finJornada) {
                ultimoEnfrentamiento = resultados.size();
            } else {
                ultimoEnfrentamiento = resultados.size() - 1;
            }

            // With no played fixtures, all five slots are removed with GONE rather than left
            // blank.
            if (ultimoEnfrentamiento > 0) {
                // Only the first five entries of the list are read. esVisible is true for a slot
                // with no played fixture, and that slot is made INVISIBLE so the row keeps its
                // spacing. For example, with 3 played, indexes 0 to 2 show and lastMatch2 and
                // lastMatch1 are hidden.
                for (int i = 0; i < 5; i++) {
                    boolean esVisible = (i >= ultimoEnfrentamiento);
                    // -1: sin partido, no se cambia el color de fondo
                    int estadoEnfrentamiento = -1;
                    if (!esVisible) {
                        Enfrentamiento enfrentamiento = resultados.get(i);

                        // Outcome from this team's side: 1 is a win, 0 a draw and 2 a loss. At
                        // home a higher resul1 is a win; away the comparison is reversed, so 1-2
                        // away scores 1.
                        if (enfrentamiento.id_eq_casa == equipo.id_equipo) {
                            if (enfrentamiento.resul1 > enfrentamiento.resul2) {
                                estadoEnfrentamiento = 1;

                            } else if (enfrentamiento.resul1 == enfrentamiento.resul2) {
                                estadoEnfrentamiento = 0;
                            } else {
                                estadoEnfrentamiento = 2;
                            }
                        } else {
                            if (enfrentamiento.resul1 > enfrentamiento.resul2) {
                                estadoEnfrentamiento = 2;

                            } else if (enfrentamiento.resul1 == enfrentamiento.resul2) {
                                estadoEnfrentamiento = 0;
                            } else {
                                estadoEnfrentamiento = 1;
                            }
                        }
                    }

                    // Colours: 0 is light grey, 1 green and 2 red. State -1 leaves the slot's
                    // previous background in place.
                    switch (i) {
                        case 0: {
                            lastMatch5.setVisibility(esVisible ? View.INVISIBLE : View.VISIBLE);

                            if (estadoEnfrentamiento == 0) {
                                lastMatch5.setBackgroundColor(Color.LTGRAY);
                            }
                            if (estadoEnfrentamiento == 1) {
                                lastMatch5.setBackgroundColor(Color.GREEN);
                            }
                            if (estadoEnfrentamiento == 2) {
                                lastMatch5.setBackgroundColor(Color.RED);
                            }
                            break;
                        }
                        case 1: {
                            lastMatch4.setVisibility(esVisible ? View.INVISIBLE : View.VISIBLE);

                            if (estadoEnfrentamiento == 0) {
                                lastMatch4.setBackgroundColor(Color.LTGRAY);
                            }
                            if (estadoEnfrentamiento == 1) {
                                lastMatch4.setBackgroundColor(Color.GREEN);
                            }
                            if (estadoEnfrentamiento == 2) {
                                lastMatch4.setBackgroundColor(Color.RED);
                            }
                            break;
                        }
                        case 2: {
                            lastMatch3.setVisibility(esVisible ? View.INVISIBLE : View.VISIBLE);

                            if (estadoEnfrentamiento == 0) {
                                lastMatch3.setBackgroundColor(Color.LTGRAY);
                            }
                            if (estadoEnfrentamiento == 1) {
                                lastMatch3.setBackgroundColor(Color.GREEN);
                            }
                            if (estadoEnfrentamiento == 2) {
                                lastMatch3.setBackgroundColor(Color.RED);
                            }
                            break;
                        }
                        case 3: {
                            lastMatch2.setVisibility(esVisible ? View.INVISIBLE : View.VISIBLE);

                            if (estadoEnfrentamiento == 0) {
                                lastMatch2.setBackgroundColor(Color.LTGRAY);
                            }
                            if (estadoEnfrentamiento == 1) {
                                lastMatch2.setBackgroundColor(Color.GREEN);
                            }
                            if (estadoEnfrentamiento == 2) {
                                lastMatch2.setBackgroundColor(Color.RED);
                            }
                            break;
                        }
                        case 4: {
                            lastMatch1.setVisibility(esVisible ? View.INVISIBLE : View.VISIBLE);

                            if (estadoEnfrentamiento == 0) {
                                lastMatch1.setBackgroundColor(Color.LTGRAY);
                            }
                            if (estadoEnfrentamiento == 1) {
                                lastMatch1.setBackgroundColor(Color.GREEN);
                            }
                            if (estadoEnfrentamiento == 2) {
                                lastMatch1.setBackgroundColor(Color.RED);
                            }
                            break;
                        }
                    }
                }
            } else {
                lastMatch5.setVisibility(View.GONE);
                lastMatch4.setVisibility(View.GONE);
                lastMatch3.setVisibility(View.GONE);
                lastMatch2.setVisibility(View.GONE);
                lastMatch1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the graph for the mode picked in the segmented selector; an unknown selection falls
     * back to mode 0 through getSelectedViewMode.
     */
    private void reloadGraph() {
        int selectedViewMode = getSelectedViewMode();

        if (selectedViewMode == 0) {
            List<Estadistica_Posicion> listaPosiciones = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.datos_posicion_equipo_por_jornada(equipo.id_eq_global);
            // Mode 0 gives one point per round, the raw league position. It passes 38, the last
            // round, and 20, the same step that mode 1 adds per division.
            List<Float> pos = new ArrayList<>();
            for (Estadistica_Posicion estadistica_posicion : listaPosiciones) {
                pos.add((float) estadistica_posicion.posicion);
            }

            GraphDataDTO graphDataDTO = new GraphDataDTO(
                    0,
                    pos,
                    38,
                    20,
                    Color.BLUE);

            divisionLegend.setVisibility(View.GONE);
            graphView.loadPositionGraph(graphDataDTO);

        } else if (selectedViewMode == 1) {
            List<Estadistica_Posicion> listaPosiciones = GlobalMethods.getInstance(getBaseContext()).estadisticasDB.datos_posicion_equipo_por_temporada(equipo.id_eq_global);

            List<Float> pos = new ArrayList<>();
            List<Integer> divisiones = new ArrayList<>();
            for (Estadistica_Posicion estadistica_posicion : listaPosiciones) {
                // Mode 1 puts all divisions on one scale by adding 20 for each division below the
                // first, so 3rd in division 2 becomes 3 + 20 = 23. Twenty slots for each of the
                // five divisions counted in loadTeamStats add up to the 100 passed below.
                pos.add((float) (estadistica_posicion.posicion + ((estadistica_posicion.division - 1) * 20)));
                divisiones.add(estadistica_posicion.division);
            }

            divisionLegend.setVisibility(View.VISIBLE);

            // The range covers at least 15 seasons and grows with the data: 8 seasons use 15, and
            // 20 seasons use 20.
            int numTemps = 15;
            if (pos.size() >= 15) {
                numTemps = pos.size();
            }
            GraphDataDTO graphDataDTO = new GraphDataDTO(
                    1,
                    pos,
                    numTemps,
                    100,
                    Color.BLUE);

            // The raw division of each point is passed alongside, in the same order as pos.
            graphDataDTO.divisionVals = divisiones;

            graphView.loadPositionGraph(graphDataDTO);
        }
    }

    /**
     * Checks the button for a mode index; any index other than 1 selects mode 0.
     */
    private void segmentedSelectModo(final int indexModo) {
        switch (indexModo) {
            case 0: {
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;
            }
            case 1: {
                segmentedModo.check(R.id.segmented_modo_b_two);
                break;
            }
            default: {
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;
            }
        }
    }

    /**
     * Inverse of segmentedSelectModo. It returns 0 when nothing is checked or an unknown button is
     * checked.
     */
    private int getSelectedViewMode() {
        int checkedRadioButtonId = segmentedModo.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.segmented_modo_b_one) {
            return 0;
        } else if (checkedRadioButtonId == R.id.segmented_modo_b_two) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Opens the rival screen for this team by its global id, passing the intent values through
     * with view mode 1. The button that calls this is hidden at season end.
     */
    void moreInfoButtonPressed() {
        ActivityVerRival_
                .intent(this)
                .id_rival(equipo.id_eq_global)
                .id_miequipo(id_miequipo)
                .jugando_competicion(jugando_competicion)
                .id_manager(id_manager)
                .modo_vista(1)
                .start();
    }

    public void onCloseButtonPressed() {
        close();
    }

    /**
     * Shared exit for back, up and the close menu item.
     */
    private void close() {
        finish();
    }
}
