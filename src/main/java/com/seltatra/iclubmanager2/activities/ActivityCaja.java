/*
 * Shows a club's cash ledger for one match or accumulated up to it, and lets the manager take out
 * and repay a single loan. inicio loads the team and manager, sets up the loan controls and picks
 * the match to show, then recarga_asientos and creaArrayCajaDTO turn income and expense entries
 * into the shared cajaDTOList, which the list adapter displays. The match navigation buttons and
 * the mode selector change jornada or the mode and call recarga_asientos again. solicitar and
 * devolver change the team's money and the manager's loan fields, save both, and record a ledger
 * entry. The unit, weeks and amount controls all recompute the weekly cost through
 * calcula_coste_semanal.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.CajaCell_;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.CajaDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@EActivity(R.layout.activity_caja)
public class ActivityCaja extends BaseAppCompatActivity {
    private static final String LOG_TAG = ActivityCaja.class.getName();

    @Extra
    int id_manager;
    @Extra
    int id_miequipo;
    @Extra
    int jornada;
    /**
     * Holds the match number received on launch, because jornada itself is moved back one step in
     * inicio and then changed by navigation; it is the upper bound for browsing and the match
     * stamped on new loan entries.
     */
    private int jornada_actual;

    /**
     * Created once in configureListView over cajaDTOList, so later reloads must mutate that same
     * list rather than replace it.
     */
    private AABaseAdapter<CajaDTO, CajaCell_> adapter;

    /**
     * Filled on first use and then reused, since both lists depend only on values that do not
     * change while the activity is open.
     */
    private List<String> opcionesJornada;
    private List<String> opcionesUnidades;

    @ViewById(R.id.activity_caja_segmented_modo)
    SegmentedGroup segmentedModo;
    @ViewById(R.id.activity_caja_listview)
    ListView listView;
    @ViewById(R.id.activity_caja_dinero_input)
    TextView moneyDataText;
    @ViewById(R.id.activity_caja_container_dinero)
    LinearLayout availableMoneyContainer;
    @ViewById(R.id.activity_caja_prestamo_b_input)
    Button requestCreditButton;
    @ViewById(R.id.activity_caja_prestamo_dinero_input)
    EditText creditInput;
    @ViewById(R.id.activity_caja_prestamo_dinero_unidad_b)
    Button creditUnitButton;
    @ViewById(R.id.activity_caja_prestamo_duracion_b)
    Button weeksButton;
    @ViewById(R.id.activity_caja_prestamo_infotexto)
    TextView creditDataText;
    @ViewById(R.id.activity_caja_prestamo_devolver_b)
    Button returnCreditButton;
    @ViewById(R.id.activity_caja_b_grafica)
    ImageButton graphButton;
    @ViewById(R.id.activity_caja_jornada_anterior_b)
    ImageButton previousMatch;
    @ViewById(R.id.activity_caja_jornada_siguiente_b)
    ImageButton nextMatch;
    @ViewById(R.id.activity_caja_mostrar_jornada_b)
    Button selectMatch;

    private List<CajaDTO> cajaDTOList = new ArrayList<>();

    private Manager manager;
    private Equipo miequipo;
    /**
     * Weeks of the active loan; a non-zero value is what makes inicio treat a loan as active and
     * lock the request controls. Both fields are reset to zero by devolver.
     */
    int semanas_credito;
    /**
     * Weekly repayment in currency units, not millions, as set by calcula_coste_semanal.
     */
    float coste_credito_semana;

    public void initViews() {
        // shouldFinishActivity comes from the base activity; when it is set, no views are
        // configured and inicio never runs.
        if (!shouldFinishActivity) {
            ActionBar supportActionBar = getSupportActionBar();

            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                supportActionBar.setTitle(getString(R.string.finances));
            }

            setStadiumImageBackground();

            inicio();
        }
    }

    @OptionsItem({android.R.id.home})
    void homeButtonPressed() {
        onBackPressed();
    }

    @OptionsItem({R.id.menu_close})
    public void onCloseButtonPressed() {
        close();
    }

    @OptionsItem(R.id.help)
    void helpButtonPressed() {
        ActivityAyuda_
                .intent(this)
                .helpType(10)
                .start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void inicio() {
        // The listener is attached before the default mode is checked, so that check may already
        // trigger a reload through recarga_asientos while the adapter is still null.
        segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                recarga_asientos();
            }
        });
        segmentedSelectModo(0);

        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
        manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);

        // The red background marks a negative balance; solicitar and devolver repeat the same rule
        // after changing the money.
        moneyDataText.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), miequipo.dinero));
        if (miequipo.dinero < 0f) {
            availableMoneyContainer.setBackgroundResource(R.drawable.fondo_texto_120_rojos);
        } else {
            availableMoneyContainer.setBackgroundResource(R.drawable.fondo_texto_120);
        }

        // PRESTAMO
        if (semanas_credito != 0) {
            requestCreditButton.setEnabled(false);
            weeksButton.setEnabled(false);
            creditUnitButton.setEnabled(false);
            creditInput.setEnabled(false);
            float x = (float) semanas_credito * coste_credito_semana;
            creditInput.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), x / 1000000f));
            creditUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), x / 1000000f));
            weeksButton.setText(String.format("%d %s", semanas_credito, getResources().getString(R.string.weeks)));
            creditDataText.setText(String.format("%s/%s", MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_credito_semana / 1000000f), getResources().getString(R.string.week)));
        } else {
            // With no loan, the controls start at amount 0, unit k and 10 weeks, and the return
            // button stays disabled because there is nothing to repay.
            creditInput.setText("0");
            requestCreditButton.setEnabled(true);
            weeksButton.setEnabled(true);
            creditUnitButton.setEnabled(true);
            creditInput.setEnabled(true);
            returnCreditButton.setEnabled(false);
            creditUnitButton.setText(String.format("k %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
            weeksButton.setText(String.format("10 %s", getResources().getString(R.string.weeks)));
            creditDataText.setText("");
        }

        // The ledger opens on the match before the received one, which is presumably the last one
        // with complete entries. Match 1 has no earlier match, so it is kept.
        jornada_actual = jornada;
        if (jornada > 1) {
            jornada = jornada - 1;
        }
        selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));

        // The ledger rows must be built before configureListView, so the adapter starts with the
        // filled list.
        recarga_asientos();
        configureListView();
    }

    /**
     * Mode 0 lists the single entries of the selected match. Mode 1 lists per-type sums
     * accumulated up to and including that match. In both modes a synthetic entry with
     * tipo_asiento 0 carrying the total is appended to each list, so it always becomes the last
     * row of its section.
     */
    private void recarga_asientos() {
        List<Asiento> ingresos = new ArrayList<>();
        List<Asiento> gastos = new ArrayList<>();
        float balance_ingresos = 0;
        float balance_gastos = 0;

        int selectedViewMode = getSelectedViewMode();

        if (selectedViewMode == 0) {
            ingresos = GlobalMethods.getInstance(getBaseContext()).cajaDB.ingresos_caja_jornada(jornada, id_manager);
            gastos = GlobalMethods.getInstance(getBaseContext()).cajaDB.gastos_caja_jornada(jornada, id_manager);
            balance_ingresos = GlobalMethods.getInstance(getBaseContext()).cajaDB.ingresos_suma_caja_jornada(jornada, id_manager);
            balance_gastos = GlobalMethods.getInstance(getBaseContext()).cajaDB.gastos_suma_caja_jornada(jornada, id_manager);

            Asiento asiento_balance_ganos = new Asiento();
            asiento_balance_ganos.tipo_asiento = 0;
            asiento_balance_ganos.cantidad = balance_ingresos;
            ingresos.add(asiento_balance_ganos);

            Asiento asiento_balance_gastos = new Asiento();
            asiento_balance_gastos.tipo_asiento = 0;
            asiento_balance_gastos.cantidad = balance_gastos;
            gastos.add(asiento_balance_gastos);
        } else {
            balance_ingresos = GlobalMethods.getInstance(getBaseContext()).cajaDB.ingresos_suma_caja_hasta_jornada(jornada, id_manager);
            balance_gastos = GlobalMethods.getInstance(getBaseContext()).cajaDB.gastos_suma_caja_hasta_jornada(jornada, id_manager);
            ingresos = GlobalMethods.getInstance(getBaseContext()).cajaDB.listas_asientos_suma_ingresos_caja_hasta_jornada(jornada, id_manager);
            gastos = GlobalMethods.getInstance(getBaseContext()).cajaDB.listas_asientos_suma_gastos_caja_hasta_jornada(jornada, id_manager);

            Asiento asiento_balance_ganos = new Asiento();
            asiento_balance_ganos.tipo_asiento = 0;
            asiento_balance_ganos.cantidad = balance_ingresos;
            ingresos.add(asiento_balance_ganos);

            Asiento asiento_balance_gastos = new Asiento();
            asiento_balance_gastos.tipo_asiento = 0;
            asiento_balance_gastos.cantidad = balance_gastos;
            gastos.add(asiento_balance_gastos);
        }

        // Rebuilds the rows in place. The adapter exists only after the first call from inicio,
        // hence the null check before notifying it.
        creaArrayCajaDTO(ingresos, gastos);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Income rows come first, then expense rows. Each row is told whether it is the first or last
     * of its own section; with three incomes plus the total row, index 0 is first and index 3, the
     * total, is last. A null list simply adds no rows.
     */
    private void creaArrayCajaDTO(List<Asiento> ingresos, List<Asiento> gastos) {
        if (cajaDTOList == null) {
            cajaDTOList = new ArrayList<>();
        } else {
            cajaDTOList.clear();
        }

        if (ingresos != null) {
            for (int i = 0; i < ingresos.size(); i++) {
                Asiento asiento = ingresos.get(i);

                CajaDTO cajaDTO = new CajaDTO(asiento, i == ingresos.size() - 1, false, i == 0, false, id_miequipo);

                cajaDTOList.add(cajaDTO);
            }
        }

        if (gastos != null) {
            for (int i = 0; i < gastos.size(); i++) {
                Asiento asiento = gastos.get(i);

                CajaDTO cajaDTO = new CajaDTO(asiento, false, i == gastos.size() - 1, false, i == 0, id_miequipo);

                cajaDTOList.add(cajaDTO);
            }
        }
    }

    private void configureListView() {
        // The adapter keeps a reference to cajaDTOList, which creaArrayCajaDTO clears and refills,
        // so notifyDataSetChanged is enough to refresh the view.
        adapter = new AABaseAdapter<>(CajaDTO.class, CajaCell_.class, cajaDTOList);
        listView.setAdapter(adapter);
    }

    /**
     * Segmented group methods
     */

    private void segmentedSelectModo(int index) {
        // Any index other than 1 falls back to the first button, matching getSelectedViewMode,
        // which treats anything but button two as mode 0.
        switch (index) {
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

    private int getSelectedViewMode() {
        int selectedOption = segmentedModo.getCheckedRadioButtonId();
        int mode;
        if (selectedOption == R.id.segmented_modo_b_two) {
            mode = 1;
        } else {
            mode = 0;
        }

        return mode;
    }
    /**
     * End
     */

    @Click(R.id.activity_caja_prestamo_b_input)
    void solicitar() {
        // The loan ceiling, in millions, depends on the team's division. A division outside 1 to 5
        // leaves the limit at 0, so every positive amount goes to the warning branch.
        float cantidad_maxima_prestamo = 0f; // millones
        switch (miequipo.division) {
            case 1:
                cantidad_maxima_prestamo = 10.0f;
                break;
            case 2:
                cantidad_maxima_prestamo = 5.0f;
                break;
            case 3:
                cantidad_maxima_prestamo = 1.0f;
                break;
            case 4:
                cantidad_maxima_prestamo = 0.5f;
                break;
            case 5:
                cantidad_maxima_prestamo = 0.25f;
                break;
        }

        // The typed amount and the chosen unit are combined into millions, so they compare
        // directly with the ceiling. An amount of zero or below does nothing.
        float cantidad_prestamo = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(),
                creditInput.getText().toString(),
                creditUnitButton.getText().toString());

        if (cantidad_prestamo > 0) {
            if (cantidad_prestamo <= cantidad_maxima_prestamo) {
                // The weekly cost is computed from the current input before the weeks are stored.
                // Both use the same button text, so the stored weeks match the cost.
                calcula_coste_semanal();
                semanas_credito = getCreditWeeks();
                // Money is kept in currency units, so the amount in millions is scaled by one
                // million before it is added and the team is saved.
                miequipo.dinero = miequipo.dinero + (cantidad_prestamo * 1000000f);
                GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(miequipo);

                moneyDataText.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), miequipo.dinero));
                if (miequipo.dinero < 0f) {
                    availableMoneyContainer.setBackgroundResource(R.drawable.fondo_texto_120_rojos);
                } else {
                    availableMoneyContainer.setBackgroundResource(R.drawable.fondo_texto_120);
                }

                requestCreditButton.setEnabled(false);
                weeksButton.setEnabled(false);
                creditUnitButton.setEnabled(false);
                creditInput.setEnabled(false);
                returnCreditButton.setEnabled(true);

                // The loan terms are copied onto the manager and saved, which lets them persist
                // beyond this screen.
                manager.coste_credito_semana = coste_credito_semana;
                manager.semanas_credito = semanas_credito;
                GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

                // The loan is recorded as an income entry of type 10 on the current match, not on
                // the match being browsed.
                Asiento asiento = new Asiento();
                asiento.tipo_asiento = 10;
                asiento.cantidad = cantidad_prestamo * 1000000f;
                asiento.ingreso = 1;
                asiento.gasto = 0;
                asiento.jornada = jornada_actual;
                GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, id_manager);
            } else {
                MensajesInGame m_ig = new MensajesInGame(getBaseContext());
                // The limit is shown in millions with the m unit label, because the ceiling values
                // are in millions.
                String mensaje = m_ig.mensaje_caja_limite_credito(cantidad_maxima_prestamo, String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));

                DialogoInformativo dialogo_informativo = new DialogoInformativo(getResources().getString(R.string.warning), mensaje, getResources().getString(R.string.accept),  this);
            }
        }
    }

    @Click(R.id.activity_caja_prestamo_devolver_b)
    void devolver() {
        // Repaying costs the full schedule at once, weeks times weekly cost, for example 10 ×
        // 210000 = 2100000 taken from the team's money, which can then go negative.
        float total_devolucion = (float) semanas_credito * coste_credito_semana;
        miequipo.dinero = miequipo.dinero - total_devolucion;
        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(miequipo);

        moneyDataText.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), miequipo.dinero));
        if (miequipo.dinero < 0f) {
            availableMoneyContainer.setBackgroundResource(R.drawable.fondo_texto_120_rojos);
        } else {
            availableMoneyContainer.setBackgroundResource(R.drawable.fondo_texto_120);
        }

        creditInput.setText("0");
        creditDataText.setText("");
        requestCreditButton.setEnabled(true);
        weeksButton.setEnabled(true);
        creditUnitButton.setEnabled(true);
        creditInput.setEnabled(true);
        returnCreditButton.setEnabled(false);
        creditUnitButton.setText(String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));

        // Zeroing both fields on the activity and on the saved manager marks the loan as closed,
        // so the request controls stay usable.
        semanas_credito = 0;
        coste_credito_semana = 0;
        manager.coste_credito_semana = coste_credito_semana;
        manager.semanas_credito = semanas_credito;
        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

        // The repayment is recorded as an expense entry of type 9 on the current match.
        Asiento asiento = new Asiento();
        asiento.tipo_asiento = 9;
        asiento.cantidad = total_devolucion;
        asiento.ingreso = 0;
        asiento.gasto = 1;
        asiento.jornada = jornada_actual;

        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, id_manager);
    }

    /**
     * Reads the number before the first space of the weeks button text, such as 10 from "10
     * weeks". The text comes either from inicio or from the weeks dialog, and both put the number
     * first.
     */
    private int getCreditWeeks() {
        int weeks = 0;
        String[] info = weeksButton.getText().toString().split(" ");
        if (info != null && info.length > 0) {
            weeks = Integer.parseInt(info[0]);
        }

        return weeks;
    }

    private void calcula_coste_semanal() {
        double cantidad_prestada = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(),
                                                                    creditInput.getText().toString(),
                                                                    creditUnitButton.getText().toString());
        int semanas = getCreditWeeks();
        // 5 % de interés sobre la cantidad prestada, repartido por semanas
        double porcentaje = cantidad_prestada * 0.05;
        double devolver = cantidad_prestada + porcentaje;
        // Weeks come from the button, whose choices run from 1 to 25, so the divisor is at least 1
        // for those texts.
        devolver = (float) devolver / semanas;
        // The label uses the value in millions, while the stored field is scaled to currency units
        // in the next step.
        creditDataText.setText(String.format("%s/%s", MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), (float) devolver), getResources().getString(R.string.week)));
        coste_credito_semana = (float) devolver * 1000000f;
    }

    @Click(R.id.activity_caja_prestamo_dinero_unidad_b)
    void creditUnitButtonPressed() {
        if (opcionesUnidades == null) {
            opcionesUnidades = new ArrayList<>();
            opcionesUnidades.add(String.format("k %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
            opcionesUnidades.add(String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
        }

        // The dialog item index maps straight back to opcionesUnidades, which is what onClick
        // relies on.
        CharSequence[] opciones_divisas = opcionesUnidades.toArray(new CharSequence[opcionesUnidades.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_the_units));
        builder.setItems(opciones_divisas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int indiceSeleccionado) {
                // Changing the unit changes what the typed number means, for example 500 with k
                // versus m, so the weekly cost is recomputed if the amount is positive.
                creditUnitButton.setText(opcionesUnidades.get(indiceSeleccionado));

                //comprobar si el campo cantidad_prestamo contiene algo que recalcular con el cambio de unidad

                float cantidad_prestamo = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(),
                                                                                                 creditInput.getText().toString(),
                                                                                                 creditUnitButton.getText().toString());
                if (cantidad_prestamo > 0) {
                    calcula_coste_semanal();
                }
            }
        });
        builder.show();
    }

    @Click(R.id.activity_caja_prestamo_duracion_b)
    void weeksButtonPressed() {
        List<String> lista_semanas = new ArrayList<>();
        // Offers 1 to 25 weeks, with the singular word for 1. Locale.US keeps the number in ASCII
        // digits so getCreditWeeks can parse it.
        for (int i = 1; i <= 25; i++) {
            String semanas = getResources().getString(R.string.weeks);
            String semana = getResources().getString(R.string.week);

            if (i == 1) {
                semanas = semana;
            }

            lista_semanas.add(String.format(Locale.US, "%d %s", i, semanas));
        }

        CharSequence[] weeksOptions = lista_semanas.toArray(new CharSequence[lista_semanas.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.weeks));
        builder.setItems(weeksOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int indiceSeleccionado) {
                weeksButton.setText(lista_semanas.get(indiceSeleccionado));

                float cantidad_prestamo = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(),
                                                                                                 creditInput.getText().toString(),
                                                                                                 creditUnitButton.getText().toString());

                if (cantidad_prestamo > 0) {
                    calcula_coste_semanal();
                }
            }
        });
        builder.show();

    }

    @Click(R.id.activity_caja_jornada_siguiente_b)
    void nextMatchButtonPressed() {
        // Forward navigation stops at the match received on launch and never goes past 38.
        if (jornada < 38 && jornada < jornada_actual) {
            jornada = jornada + 1;
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));

            recarga_asientos();
        }
    }

    @Click(R.id.activity_caja_jornada_anterior_b)
    void previousMatchButtonPressed() {
        // Backward navigation stops at match 1.
        if (jornada > 1) {
            jornada = jornada - 1;
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));

            recarga_asientos();
        }
    }

    @Click(R.id.activity_caja_mostrar_jornada_b)
    void selectMatchPressed() {
        if (opcionesJornada == null) {
            opcionesJornada = new ArrayList<>();
            // Lists every match from 1 up to jornada_actual, so dialog index i maps to match i +
            // 1.
            for (int i = 1; i <= jornada_actual; i++) {
                String jornada_texto = getResources().getString(R.string.match) + " " + i;

                opcionesJornada.add(jornada_texto);
            }
        }

        CharSequence[] jornadaOptions = opcionesJornada.toArray(new CharSequence[opcionesJornada.size()]);
        String change_match = getResources().getString(R.string.change_match);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(change_match);
        builder.setItems(jornadaOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int indiceSeleccionado) {
                jornada = indiceSeleccionado + 1;
                selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));

                // Recargar asientos
                recarga_asientos();
            }
        });
        builder.show();
    }

    @TextChange(R.id.activity_caja_prestamo_dinero_input)
    void creditInputTextChanged() {
        // Runs on every edit of the amount. Text that converts to zero or less leaves the last
        // weekly cost label unchanged.
        float cantidad_prestamo = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(),
                                                                                         creditInput.getText().toString(),
                                                                                         creditUnitButton.getText().toString());
        if (cantidad_prestamo > 0) {
            calcula_coste_semanal();
        }
    }

    @Click(R.id.activity_caja_b_grafica)
    void graphButtonPressed() {
        // The graph is given the season's current match from the general data, not the match being
        // browsed here.
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        ActivityGrafica_
                .intent(this)
                .id_eq_global(manager.id_equipo_global)
                .id_manager(id_manager)
                .jornada_actual(general.indice_jornada)
                .tipo_grafica(2)
                .start();
    }

    /**
     * The back button, the up button and the close menu item all end here, so every exit returns
     * the same result code.
     */
    private void close() {
        setResult(2012);
        finish();
    }
}
