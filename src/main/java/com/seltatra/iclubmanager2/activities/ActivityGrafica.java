/*
 * Draws a history chart for one data set, chosen by tipo_grafica: the club's league position by
 * match day or by season, income against expenses, the figures of one article, or stadium
 * attendance. initViews sets up the action bar and background and then calls inicio, which ties
 * the two-button mode selector to reloadGraph and draws the first chart. Each reload first runs
 * setTitulo_grafica, which sets the title and configures up to five legend rows (label, colour,
 * checkbox tag and checked state). It then runs recarga_datos, which reads statistics through
 * GlobalMethods, turns them into float lists wrapped in GraphDataDTO objects and hands them to the
 * GraphView. Ticking a tagged checkbox goes through checkedChanged and redraws without touching
 * the legend, while a mode switch reruns both steps and so rechecks the boxes. Nothing in this
 * class assigns the view fields or the ids, so they must hold values before initViews is called.
 */
package com.seltatra.iclubmanager2.activities;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Estadistica_Articulo;
import com.seltatra.iclubmanager2.dto.Estadistica_Asistencia;
import com.seltatra.iclubmanager2.dto.Estadistica_Posicion;
import com.seltatra.iclubmanager2.dto.GraphDataDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.GraphView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class ActivityGrafica extends BaseAppCompatActivity {
    private static final String LOG_TAG = ActivityGrafica.class.getName();

    /**
     * Selects the chart: 0 and 1 show career positions, 2 and 3 finances, 4 one article, 5 stadium
     * attendance; any other value sets no title beyond the one from initViews and draws nothing.
     */
    int tipo_grafica;
    /**
     * Keys the finance and attendance queries, and with id_articulo picks the article for type 4.
     */
    int id_manager;
    int id_articulo;
    /**
     * Keys every team position query, both per match day and per season.
     */
    int id_eq_global;
    /**
     * Finance series are padded with filler values up to match day jornada_actual - 1, so the x
     * axis reaches the last completed match day even without entries.
     */
    int jornada_actual;

    //boton de modo
    SegmentedGroup segmentedModo;
    /**
     * Hidden for types 4 and 5, whose data does not depend on the mode; nothing here makes it
     * visible again.
     */
    LinearLayout layoutSegmentedContainer;

    //Tags de los checkbox
    private final static int BotonTagClasificacion = 1;
    /**
     * These values are stored as checkbox tags in setTitulo_grafica; the shown code reads only
     * whether a tag is present (in checkedChanged), never its value.
     */
    private final static int BotonTagPrecio = 2;
    private final static int BotonTagStock = 3;
    private final static int BotonTagUnidadesVendidas = 4;
    private final static int BotonTagIngresos = 5;
    private final static int BotonTagGastos = 6;
    private final static int BotonTagAforo = 7;
    private final static int BotonTagAsistencia = 8;

    /**
     * Does nothing when shouldFinishActivity is set, so no view field is touched on an activity
     * that is about to close. The generic title set here is replaced by setTitulo_grafica for
     * types 0 to 5.
     */
    public void initViews() {
        if (! shouldFinishActivity){
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.history));
            }

            setStadiumImageBackground();
            this.inicio();
        }
    }

    /**
     * Routes the action-bar home button through the same path as the back key, so both end in
     * close().
     */
    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed(){
        close();
    }

    /**
     * Finishes the activity directly rather than calling the superclass, so back always closes
     * this screen.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * The listener is registered before the first button is checked, so the check can already
     * trigger a reload when it changes the selection; the explicit reloadGraph call afterwards
     * makes sure a chart is drawn even when that button was already checked.
     */
    public void inicio(){
        this.segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                reloadGraph();
            }
        });

        this.segmentedSelectModo(0);
        this.reloadGraph();

    }

    /**
     * The legend must be configured before the data load, because recarga_datos decides which
     * series to include from the checkbox states that setTitulo_grafica has just reset.
     */
    private void reloadGraph(){
        setTitulo_grafica();
        recarga_datos();
    }

    /**
     * Configures title and legend rows for tipo_grafica. Because every case re-ticks its
     * checkboxes, each call discards the user's earlier choices.
     */
    private void setTitulo_grafica(){

        ActionBar actionBar = getSupportActionBar();
        switch(this.tipo_grafica){
            case 0:
            // Career charts have a single series, so all legend rows are hidden and the mode
            // selector alone switches between match days and seasons.
            case 1:{
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.career));
                }

                this.graphSelection1.setVisibility(LinearLayout.GONE);
                this.graphSelection2.setVisibility(LinearLayout.GONE);
                this.graphSelection3.setVisibility(LinearLayout.GONE);
                this.graphSelection4.setVisibility(LinearLayout.GONE);
                this.graphSelection5.setVisibility(LinearLayout.GONE);
                this.graphSelection6.setVisibility(LinearLayout.GONE);
            }break;
            //Finanzas
            case 3:
            // Finances use three rows (position, income, expenses); the colours set here match
            // those given to the series in recarga_datos.
            case 2: {
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.finances));
                }

                // Each row label is a marker glyph followed by the localized series name, coloured
                // like its line.
                this.graphTitle1.setText("\u25C6 " + getResources().getString(R.string.table));
                this.graphTitle1.setTextColor(Color.YELLOW);
                this.checkbox1.setChecked(true);
                this.checkbox1.setTag(BotonTagClasificacion);

                this.graphTitle2.setText("\u25C6 " + this.getResources().getString(R.string.income));
                this.graphTitle2.setTextColor(0xff00ff00);
                this.checkbox2.setChecked(true);
                this.checkbox2.setTag(BotonTagIngresos);

                this.graphTitle3.setText("\u25C6 " + this.getResources().getString(R.string.expenses));
                this.graphTitle3.setTextColor(Color.RED);
                this.checkbox3.setChecked(true);
                this.checkbox3.setTag(BotonTagGastos);

                this.graphSelection1.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection2.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection3.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection4.setVisibility(LinearLayout.GONE);
                this.graphSelection5.setVisibility(LinearLayout.GONE);
                this.graphSelection6.setVisibility(LinearLayout.GONE);

                // Sets the checked states again for all six boxes, so rows 4 to 6, unused here,
                // are left unticked even after an earlier configuration.
                this.checkbox1.setChecked(true);
                this.checkbox2.setChecked(true);
                this.checkbox3.setChecked(true);
                this.checkbox4.setChecked(false);
                this.checkbox5.setChecked(false);
                this.checkbox6.setChecked(false);


            }break;
            // Article view: five rows (position, value, stock, units sold, income); the mode
            // selector is hidden because case 4 of recarga_datos ignores the mode.
            case 4: {
                //articulos y marketing
                this.layoutSegmentedContainer.setVisibility(LinearLayout.GONE);

                // The article record is looked up only to build the action-bar title from its
                // localized name.
                Articulo articulo = GlobalMethods.getInstance(this.getBaseContext()).articuloDB.consulta_articulo_manager(this.id_manager, this.id_articulo);

                if (actionBar != null) {
                    actionBar.setTitle(articulo.devuelve_texto_nombre_articulo(this.getBaseContext()));
                }

                this.graphTitle1.setText("\u25C6 " + getResources().getString(R.string.table));
                this.graphTitle1.setTextColor(Color.YELLOW);
                this.checkbox1.setChecked(true);
                this.checkbox1.setTag(BotonTagClasificacion);

                this.graphTitle2.setText("\u25C6 " + getResources().getString(R.string.value));
                this.graphTitle2.setTextColor(Color.MAGENTA);
                this.checkbox2.setChecked(true);
                this.checkbox2.setTag(BotonTagPrecio);

                this.graphTitle3.setText("\u25C6 " + getResources().getString(R.string.stock));
                this.graphTitle3.setTextColor(Color.CYAN);
                this.checkbox3.setChecked(true);
                this.checkbox3.setTag(BotonTagStock);

                this.graphTitle4.setText("\u25C6 " + getResources().getString(R.string.units_sold));
                this.graphTitle4.setTextColor(Color.RED);
                this.checkbox4.setChecked(true);
                this.checkbox4.setTag(BotonTagUnidadesVendidas);

                this.graphTitle5.setText("\u25C6 " + getResources().getString(R.string.income));
                this.graphTitle5.setTextColor(0xff00ff00);
                this.checkbox5.setChecked(true);
                this.checkbox5.setTag(BotonTagIngresos);

                this.graphSelection1.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection2.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection3.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection4.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection5.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection6.setVisibility(LinearLayout.GONE);

                this.checkbox1.setChecked(true);
                this.checkbox2.setChecked(true);
                this.checkbox3.setChecked(true);
                this.checkbox4.setChecked(true);
                this.checkbox5.setChecked(true);
                this.checkbox6.setChecked(false);
            }break;
            // Stadium view mirrors the article layout, with capacity and attendance in rows 3 and
            // 4; the value row reuses the BotonTagPrecio tag.
            case 5: {
                this.layoutSegmentedContainer.setVisibility(LinearLayout.GONE);

                if (actionBar != null) {
                    actionBar.setTitle(getResources().getString(R.string.stadium_attendance));
                }

                this.graphTitle1.setText("\u25C6 " + getResources().getString(R.string.table));
                this.graphTitle1.setTextColor(Color.YELLOW);
                this.checkbox1.setChecked(true);
                this.checkbox1.setTag(BotonTagClasificacion);

                this.graphTitle2.setText("\u25C6 " + getResources().getString(R.string.value));
                this.graphTitle2.setTextColor(Color.MAGENTA);
                this.checkbox2.setChecked(true);
                this.checkbox2.setTag(BotonTagPrecio);

                this.graphTitle3.setText("\u25C6 " + getResources().getString(R.string.capacity));
                this.graphTitle3.setTextColor(Color.CYAN);
                this.checkbox3.setChecked(true);
                this.checkbox3.setTag(BotonTagAforo);

                this.graphTitle4.setText("\u25C6 " + getResources().getString(R.string.attendance));
                this.graphTitle4.setTextColor(Color.RED);
                this.checkbox4.setChecked(true);
                this.checkbox4.setTag(BotonTagAsistencia);

                this.graphTitle5.setText("\u25C6 " + getResources().getString(R.string.income));
                this.graphTitle5.setTextColor(0xff00ff00);
                this.checkbox5.setChecked(true);
                this.checkbox5.setTag(BotonTagIngresos);

                this.graphSelection1.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection2.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection3.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection4.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection5.setVisibility(LinearLayout.VISIBLE);
                this.graphSelection6.setVisibility(LinearLayout.GONE);

                this.checkbox1.setChecked(true);
                this.checkbox2.setChecked(true);
                this.checkbox3.setChecked(true);
                this.checkbox4.setChecked(true);
                this.checkbox5.setChecked(true);
                this.checkbox6.setChecked(false);
            }break;
        }

    }


    /**
     * Each of the six legend rows groups a container, a coloured label and the checkbox that
     * switches that row's series on or off; row n drives the n-th series in recarga_datos.
     */
    LinearLayout graphSelection1;
    TextView graphTitle1;
    CheckBox checkbox1;

    LinearLayout graphSelection2;
    TextView graphTitle2;
    CheckBox checkbox2;

    LinearLayout graphSelection3;
    TextView graphTitle3;
    CheckBox checkbox3;

    LinearLayout graphSelection4;
    TextView graphTitle4;
    CheckBox checkbox4;

    LinearLayout graphSelection5;
    TextView graphTitle5;
    CheckBox checkbox5;

    /**
     * Row six is hidden and unchecked in every case, and its label is never set.
     */
    LinearLayout graphSelection6;
    TextView graphTitle6;
    CheckBox checkbox6;


    /**
     * Receives either a single position chart (loadPositionGraph) or a list of series
     * (loadMultipleGraph).
     */
    GraphView graphView;

    /**
     * Builds the series for tipo_grafica and sends them to the GraphView. For multi-series charts,
     * an unticked box leaves its series out of the list; the data is still queried.
     */
    private void recarga_datos(){
        // 0 when the first selector button is checked, otherwise 1 only for the second; read once
        // here and again in some branches, with the same result.
        int mode = this.getSelectedViewMode();

        switch(this.tipo_grafica){
            //Carrera
            case 0:
            case 1:
            {
                // Per-match-day mode: one value per stored position, in the order the query
                // returns them.
                if (mode == 0) {
                    //Jornadas
                    List<Estadistica_Posicion> posiciones = GlobalMethods.getInstance(this.getBaseContext()).estadisticasDB.datos_posicion_equipo_por_jornada(this.id_eq_global);
                    List<Float> data = new ArrayList<>();

                    for (Estadistica_Posicion ep: posiciones) {
                        data.add((float) ep.posicion);
                    }

                    GraphDataDTO dto = new GraphDataDTO(0,data, 38,20, Color.BLUE);
                    this.graphView.loadPositionGraph(dto);

                } else if (this.getSelectedViewMode() == 1) {
                    //Temporadas

                    List<Estadistica_Posicion> posiciones = GlobalMethods.getInstance(this.getBaseContext()).estadisticasDB.datos_posicion_equipo_por_temporada(this.id_eq_global);
                    List<Float> data = new ArrayList<>();
                    List<Integer> divisionVals = new ArrayList<>();

                    for (Estadistica_Posicion ep: posiciones) {
                        // Stacks divisions on one scale with 20 places per division: 5th in
                        // division 2 becomes 5 + 20 = 25, 1st in division 1 stays 1, so a lower
                        // position in the table gives a higher value.
                        data.add(ep.posicion + (float) ((ep.division - 1) * 20));
                        divisionVals.add(ep.division);
                    }

                    // The x range is at least 15 seasons: 8 seasons give 15, 20 seasons give 20.
                    int graphLimit = (data.size() >= 15)? data.size() :15;

                    GraphDataDTO dto = new GraphDataDTO(1,data, graphLimit,100, Color.BLUE);
                    // The raw division numbers travel with the DTO alongside the stacked values.
                    dto.divisionVals = divisionVals;
                    this.graphView.loadPositionGraph(dto);
                }
            }break;

            //Gastos vs ingresos
            case 2:
            case 3:
                {
                    // Per-match-day mode: each match day gets its own income or expense amount,
                    // with 0 where nothing is recorded.
                    if (this.getSelectedViewMode() == 0) {
                        //MODO AL ESTILO EXCEL - ESTE MODO DE CALCULO LO HACE POR GASTOS E INGRESOS INDIVIDUAL
                        List<GraphDataDTO> aDtoList = new ArrayList<>();
                        //Posicion

                        if (this.checkbox1.isChecked()){
                            // When ticked, the position series is always the first element of the
                            // list, ahead of income and expenses.
                            aDtoList.add(this.getGraphDTOforPositionList());
                        }

                        //Lista de ingresos
                        List<Asiento> ingresos = GlobalMethods.getInstance(this.getBaseContext()).cajaDB.lista_ingresos_total_por_jornada_todas_las_jornadas(this.id_manager);
                        List<Float> data = new ArrayList<>();

                        // The counter makes index k of data stand for match day k+1. For entries
                        // on days 2 (100) and 4 (50) with jornada_actual 6, the loop adds 0 and
                        // 100, then 0 and 50, and the tail adds 0, giving [0, 100, 0, 50, 0]. This
                        // mapping holds only while the list has at most one income entry per day,
                        // in ascending order.
                        int jornada = 1;
                        for (Asiento asiento : ingresos) {
                            while (jornada < asiento.jornada) {
                                data.add(0.0f);
                                jornada++;
                            }

                            // An entry not flagged as income adds nothing and does not advance the
                            // counter; a later entry's padding fills its day instead.
                            if (asiento.ingreso == 1) {
                                data.add(asiento.cantidad);
                                jornada++;
                            }
                        }
                        // Pads the days after the last entry; with jornada_actual at 1 or less
                        // nothing is added.
                        while (jornada <= (this.jornada_actual-1)) {
                            data.add(0.0f); //Rellena vacios tambien el final
                            jornada++;
                        }

                        // An empty list (no entries and no padding) produces no series at all,
                        // even when the box is ticked.
                        if (data.size() > 0) {
                            GraphDataDTO dto = new GraphDataDTO(6, data, data.size(), 38, 0xff00ff00);

                            if (this.checkbox2.isChecked()){
                                aDtoList.add(dto);
                            }
                        }


                        //Lista de gastos
                        List<Asiento> gastos = GlobalMethods.getInstance(this.getBaseContext()).cajaDB.lista_gastos_total_por_jornada_todas_las_jornadas(this.id_manager);
                        // A new list is needed because the previous one is now held by the income
                        // DTO.
                        data = new ArrayList<>();

                        jornada = 1;
                        for (Asiento asiento : gastos) {
                            while (jornada < asiento.jornada) {
                                data.add(0.0f);
                                jornada++;
                            }

                            // The expense series follows the same gap-filling rules as income,
                            // using the expense flag.
                            if (asiento.gasto == 1) {
                                data.add(asiento.cantidad);
                                jornada++;
                            }
                        }
                        while (jornada <= (this.jornada_actual-1)) {
                            data.add(0.0f); //Rellena vacios tambien el final
                            jornada++;
                        }

                        if (data.size() > 0) {
                            GraphDataDTO dto = new GraphDataDTO(7, data, data.size(), 38, Color.RED);

                            if (this.checkbox3.isChecked()){
                                aDtoList.add(dto);
                            }
                        }


                        // The first argument distinguishes the chart kinds: 2 here, 3 for
                        // cumulative finances, 4 for articles, 5 for the stadium.
                        this.graphView.loadMultipleGraph(2, aDtoList);
                    }else{
                        //MODO ACUMULAR
                        List<GraphDataDTO> aDtoList = new ArrayList<>();

                        if (this.checkbox1.isChecked()){
                            aDtoList.add(this.getGraphDTOforPositionList());
                        }

                        List<Asiento> ingresos = GlobalMethods.getInstance(this.getBaseContext()).cajaDB.lista_ingresos_total_por_jornada_todas_las_jornadas(this.id_manager);
                        List<Float> data = new ArrayList<>();

                        // Cumulative mode: gaps repeat the running total instead of 0. The same
                        // entries as above (day 2: 100, day 4: 50, jornada_actual 6) give [0, 100,
                        // 100, 150, 150].
                        Float i = 0.0f;
                        int jornada = 1;
                        for (Asiento asiento : ingresos) {
                            while (jornada < asiento.jornada) {
                                data.add(i);
                                jornada++;
                            }

                            if (asiento.ingreso == 1) {
                                i += asiento.cantidad;
                                data.add(i);
                                jornada++;
                            }
                        }
                        while (jornada <= (this.jornada_actual-1)) {
                            data.add(i); //Rellena vacios tambien el final
                            jornada++;
                        }

                        if (data.size() > 0) {
                            GraphDataDTO dto = new GraphDataDTO(6, data, data.size(), 38, 0xff00ff00);

                            if (this.checkbox2.isChecked()){
                                aDtoList.add(dto);
                            }
                        }

                        //Lista de gastos
                        List<Asiento> gastos = GlobalMethods.getInstance(this.getBaseContext()).cajaDB.lista_gastos_total_por_jornada_todas_las_jornadas(this.id_manager);
                        data = new ArrayList<>();

                        // The running total restarts at 0 so expenses do not build on the income
                        // total.
                        i = 0.0f;
                        jornada = 1;
                        for (Asiento asiento : gastos) {
                            while (jornada < asiento.jornada) {
                                data.add(i);
                                jornada++;
                            }

                            if (asiento.gasto == 1) {
                                i += asiento.cantidad;
                                data.add(i);
                                jornada++;
                            }
                        }
                        while (jornada <= (this.jornada_actual-1)) {
                            data.add(i); //Rellena vacios tambien el final
                            jornada++;
                        }

                        if (data.size() > 0) {
                            GraphDataDTO dto = new GraphDataDTO(7, data, data.size(), 38, Color.RED);

                            if (this.checkbox3.isChecked()){
                                aDtoList.add(dto);
                            }
                        }

                        this.graphView.loadMultipleGraph(3, aDtoList);
                    }
                }break;

                //Articulos marketing
                case 4: {
                    // Article chart: one point per stored statistics row, with each x label set to
                    // that row's match day.
                    List<GraphDataDTO> aDtoList = new ArrayList<>();

                    List<Estadistica_Articulo> eas = GlobalMethods.getInstance(this.getBaseContext()).estadisticasDB.datos_articulo_manager_por_jornada(this.id_manager, this.id_articulo);
                    List<Float> price = new ArrayList<>();
                    List<Float> stock = new ArrayList<>();
                    List<Float> unitsSold = new ArrayList<>();
                    List<Float> incomes = new ArrayList<>();
                    List<Integer> jornadaRefs = new ArrayList<>();

                    // Builds four parallel value lists plus the match-day list, so index i in
                    // every list refers to the same row.
                    for (Estadistica_Articulo articulo : eas) {
                        price.add(articulo.precio);
                        stock.add((float)articulo.stock);
                        unitsSold.add((float)articulo.unidades_vendidas);
                        incomes.add(articulo.ingresos);
                        jornadaRefs.add(articulo.jornada);
                    }

                    //CARGAMOS LA POSICION DEL EQUIPO
                    if (this.checkbox1.isChecked()){
                        //Posicion
                        aDtoList.add(this.getGraphDTOforPositionListAtCertainMatchDays(jornadaRefs));
                    }


                    // One label list is built and shared by every article series, so all of them
                    // use the same x axis.
                    ArrayList<String> jornadaXVals = this.getXValsForJornadaList(jornadaRefs);

                    // With no statistics rows, only the position series (if ticked) is sent.
                    if (eas != null && eas.size() > 0) {
                        // Point count and the fourth argument both equal the number of rows;
                        // colours match the legend rows set in setTitulo_grafica.
                        GraphDataDTO dtoPrice = new GraphDataDTO(8, price, price.size(), eas.size(), 0xffff00ff);
                        GraphDataDTO dtoStock = new GraphDataDTO(9, stock, stock.size(), eas.size(), 0xff00ffff);
                        GraphDataDTO dtoUnitsSold = new GraphDataDTO(10, unitsSold, unitsSold.size(), eas.size(), 0xffff0000);
                        GraphDataDTO dtoIncome = new GraphDataDTO(11, incomes, incomes.size(), eas.size(), 0xff00ff00);

                        dtoPrice.xVals = jornadaXVals;
                        dtoStock.xVals = jornadaXVals;
                        dtoUnitsSold.xVals = jornadaXVals;
                        dtoIncome.xVals = jornadaXVals;

                        if (this.checkbox2.isChecked()){
                            aDtoList.add(dtoPrice);
                        }

                        if (this.checkbox3.isChecked()){
                            aDtoList.add(dtoStock);
                        }

                        if (this.checkbox4.isChecked()){
                            aDtoList.add(dtoUnitsSold);
                        }

                        if (this.checkbox5.isChecked()){
                            aDtoList.add(dtoIncome);
                        }
                    }

                    // An empty list is still passed on when no series is ticked or no data exists.
                    this.graphView.loadMultipleGraph(4, aDtoList);

                }break;
                //Estadio - Aforo/Asistencia
                case 5: {



                    // Stadium chart: same construction as the article chart, from attendance
                    // statistics for this manager.
                    List<GraphDataDTO> aDtoList = new ArrayList<>();

                    List<Estadistica_Asistencia> ea = GlobalMethods.getInstance(this.getBaseContext()).estadisticasDB.datos_asistencia_manager_por_jornada(this.id_manager);
                    List<Float> price = new ArrayList<>();
                    List<Float> aforo = new ArrayList<>();
                    List<Float> assists = new ArrayList<>();
                    List<Float> incomes = new ArrayList<>();
                    List<Integer> jornadaRefs = new ArrayList<>();

                    for (Estadistica_Asistencia asistencia : ea) {
                        price.add(asistencia.precio);
                        aforo.add((float) asistencia.aforo);
                        // The attendance value goes through int, so any fractional part is dropped
                        // before it becomes a float.
                        assists.add((float) (int) asistencia.asistencia);
                        incomes.add(asistencia.ingresos);
                        jornadaRefs.add(asistencia.jornada);
                    }


                    //CARGAMOS LA POSICION DEL EQUIPO
                    if (jornadaRefs.size() > 0) {
                        // Unlike the article chart, position is left out when there are no
                        // attendance rows.
                        if (this.checkbox1.isChecked()) {
                            aDtoList.add(this.getGraphDTOforPositionListAtCertainMatchDays(jornadaRefs));
                        }
                    }

                    ArrayList<String> jornadaXVals = this.getXValsForJornadaList(jornadaRefs);

                    // The four stadium series each have one point per attendance row and share the
                    // match-day labels.
                    if (ea != null && ea.size() > 0) {
                        GraphDataDTO dtoPrice = new GraphDataDTO(12, price, price.size(), ea.size(), 0xffff00ff);
                        GraphDataDTO dtoAforo = new GraphDataDTO(13, aforo, aforo.size(), ea.size(), 0xff00ffff);
                        GraphDataDTO dtoAssists = new GraphDataDTO(14, assists, assists.size(), ea.size(), 0xffff0000);
                        GraphDataDTO dtoIncome = new GraphDataDTO(15, incomes, incomes.size(), ea.size(), 0xff00ff00);

                        dtoPrice.xVals = jornadaXVals;
                        dtoAforo.xVals = jornadaXVals;
                        dtoAssists.xVals = jornadaXVals;
                        dtoIncome.xVals = jornadaXVals;

                        if (this.checkbox2.isChecked()){
                            aDtoList.add(dtoPrice);
                        }

                        if (this.checkbox3.isChecked()){
                            aDtoList.add(dtoAforo);
                        }

                        if (this.checkbox4.isChecked()){
                            aDtoList.add(dtoAssists);
                        }

                        if (this.checkbox5.isChecked()){
                            aDtoList.add(dtoIncome);
                        }
                    }

                    // Series order in the list follows the legend rows: position, value, capacity,
                    // attendance, income.
                    this.graphView.loadMultipleGraph(5, aDtoList);

                }break;
        }
    }

    /**
     * Posiciones del equipo solo en las jornadas indicadas.
     */
    private GraphDataDTO getGraphDTOforPositionListAtCertainMatchDays(List<Integer> jornadaRefs){
        // Loads every per-match-day position, then keeps those whose match day appears in
        // jornadaRefs, preserving the query's order.
        List<Estadistica_Posicion> posiciones = GlobalMethods.getInstance(this.getBaseContext()).estadisticasDB.datos_posicion_equipo_por_jornada(this.id_eq_global);

        List<Float> data = new ArrayList<>();

        for (Estadistica_Posicion ep: posiciones) {
            // contains works because the int match day is boxed and compared with equals. For refs
            // [3, 5, 7] and positions for days 1 to 6, the result is the positions of days 3 and
            // 5.
            if (jornadaRefs.contains(ep.jornada)){
                data.add((float) ep.posicion);
            }
        }

        // The point count is the number of matched positions, which can be smaller than
        // jornadaRefs.size() when some days have no stored position.
        GraphDataDTO dto = new GraphDataDTO(0,data, data.size(), jornadaRefs.size(), Color.YELLOW);

        ArrayList<String> strArray = new ArrayList<>();
        for (int i : jornadaRefs) {
            strArray.add(Integer.toString(i));
        }

        // Labels come from every requested match day, so they can outnumber the data points, as
        // with labels 3, 5, 7 for two values.
        dto.xVals = strArray;

        return dto;
    }

    /**
     * Full per-match-day position series in yellow with the same fixed limits as career mode 0,
     * used as the first finance series.
     */
    private GraphDataDTO getGraphDTOforPositionList(){
        List<Estadistica_Posicion> posiciones = GlobalMethods.getInstance(this.getBaseContext()).estadisticasDB.datos_posicion_equipo_por_jornada(this.id_eq_global);
        List<Float> data = new ArrayList<>();

        for (Estadistica_Posicion ep: posiciones) {
            data.add((float) ep.posicion);
        }

        return new GraphDataDTO(0,data, 38,20, Color.YELLOW);
    }

    /**
     * Turns match-day numbers into x-axis labels in the same order; each element is unboxed, so
     * the list must not contain null.
     */
    private ArrayList<String> getXValsForJornadaList(final List<Integer> jornadaRes){
        ArrayList<String> strArray = new ArrayList<>();
        for (int i : jornadaRes) {
            strArray.add(Integer.toString(i));
        }

        return strArray;
    }

    /**
     * Redraws only the data; the legend rows and check states are left as the user set them.
     */
    void checkedChanged(final CompoundButton buttonView, final boolean isChecked){
        // The cast runs before the null check, so any non-CheckBox button would fail here; a null
        // argument passes the cast and is filtered by the check.
        CheckBox checkBox = (CheckBox) buttonView;

        if (checkBox != null){
            // Tags are set only for types 2 to 5, so in the career view checkbox changes trigger
            // no reload.
            if (checkBox.getTag() != null){
                this.recarga_datos();
            }
        }
    }

    /**
     * Value 1 selects the second button; 0 and any other value select the first.
     */
    private void segmentedSelectModo(int value){
        switch (value){
            case 1:
                segmentedModo.check(R.id.segmented_modo_b_two);
                break;
            case 0: default:
                segmentedModo.check(R.id.segmented_modo_b_one);
        }
    }

    /**
     * Maps the checked button to a mode: 1 for the second button, 0 for anything else, including
     * when no button is checked.
     */
    private int getSelectedViewMode(){
        int selectedViewId = segmentedModo.getCheckedRadioButtonId();

        switch (selectedViewId){
            case R.id.segmented_modo_b_two:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Both the back key and the close button end here; the activity is finished without any result
     * being set.
     */
    private void close(){
        this.finish();
    }
}
