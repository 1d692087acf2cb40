/*
 * Shows seven adjustable search filters taken from ojeadorDTO in a list and keeps a running cost
 * in the datoCoste label. When the user confirms, it writes the chosen settings back into
 * ojeadorDTO and returns that object to the caller. The fields id_miequipo and ojeadorDTO arrive
 * as intent extras, and the views are bound before initViews builds the filter list and attaches
 * it to the list view. The initial setup, every filter change and every apply all recompute the
 * cost from the number of active filters and the team's division. Applying asks for confirmation
 * and checks the team's money against the cost; only then does it copy the values and finish with
 * a result.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.FiltroOjeadorCell_;
import com.seltatra.iclubmanager2.dto.FiltroOjeadorDTO;
import com.seltatra.iclubmanager2.dto.OjeadorDTO;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.TagFormat;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class ActivityFiltroOjeador
        extends BaseAppCompatActivity
{

    /**
     * Team id used to read the division for pricing and the money for the affordability check.
     */
    int id_miequipo
            ;

    /**
     * Must be set before initViews, because addFilters reads its seven state and value pairs; this
     * same object is returned as the result.
     */
    OjeadorDTO ojeadorDTO;

    ListView listView;

    Button searchPlayersButton;

    TextView datoCoste;

    private AABaseAdapter<FiltroOjeadorDTO, FiltroOjeadorCell_> adapter;

    /**
     * After addFilters this holds seven filters in a fixed order. confirmApplyFilter reads them by
     * index 0 to 6 and maps each one to the same-numbered ojeadorDTO fields, so changing the order
     * changes that mapping.
     */
    private List<FiltroOjeadorDTO> filtroOjeadorDTOList = new ArrayList<>();

    public void initViews()
    {
        // When the inherited flag is set, the toolbar, the background and the filter list are all
        // skipped.
        if (shouldFinishActivity) {
            return;
        }

        // Toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.parameters));
        }

        setStadiumImageBackground();

        inicio();
    }

    /**
     * Home, close and back all end in close(false), which finishes without setResult, so the
     * caller receives a cancelled result.
     */
    void homeButtonPressed()
    {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
        close(false);
    }

    @Override
    public void onBackPressed()
    {
        close(false);
    }

    public void inicio()
    {
        // The filters must exist before the adapter is built, because the adapter is given this
        // same list object.
        addFilters();
        configureListView();
    }

    /**
     * Seeds filter N from estado_filtro_N and valor_int_filtro_N, and gives each filter a listener
     * that recomputes the cost when that filter changes. Filters are appended rather than
     * replacing what is there. The final cost call shows the starting price and needs datoCoste to
     * be bound already.
     */
    private void addFilters()
    {
        // Filtro 1
        FiltroOjeadorDTO filtroOjeadorDTO1 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_AVERAGE,
                        ojeadorDTO.estado_filtro_1,
                        ojeadorDTO.valor_int_filtro_1,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // Filtro 2
        FiltroOjeadorDTO filtroOjeadorDTO2 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_AGE,
                        ojeadorDTO.estado_filtro_2,
                        ojeadorDTO.valor_int_filtro_2,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // Filtro 3
        FiltroOjeadorDTO filtroOjeadorDTO3 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_VALUE,
                        ojeadorDTO.estado_filtro_3,
                        ojeadorDTO.valor_int_filtro_3,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // Filtro 4
        FiltroOjeadorDTO filtroOjeadorDTO4 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_WAGE,
                        ojeadorDTO.estado_filtro_4,
                        ojeadorDTO.valor_int_filtro_4,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // Filtro 5
        FiltroOjeadorDTO filtroOjeadorDTO5 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_POSITION,
                        ojeadorDTO.estado_filtro_5,
                        ojeadorDTO.valor_int_filtro_5,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // Filtro 6
        FiltroOjeadorDTO filtroOjeadorDTO6 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_DIVISION,
                        ojeadorDTO.estado_filtro_6,
                        ojeadorDTO.valor_int_filtro_6,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // Filtro 7
        FiltroOjeadorDTO filtroOjeadorDTO7 =
                new FiltroOjeadorDTO(
                        FiltroOjeadorDTO.FilterType.FILTER_TYPE_ROLE,
                        ojeadorDTO.estado_filtro_7,
                        ojeadorDTO.valor_int_filtro_7,
                        new FiltroOjeadorDTO.FiltroOjeadorListener() {
                            @Override
                            public void onFilterChanged(FiltroOjeadorDTO filtroOjeadorDTO) {
                                calcula_coste_filtro();
                            }
                        });

        // The order of these adds fixes the indices that confirmApplyFilter uses.
        filtroOjeadorDTOList.add(filtroOjeadorDTO1);
        filtroOjeadorDTOList.add(filtroOjeadorDTO2);
        filtroOjeadorDTOList.add(filtroOjeadorDTO3);
        filtroOjeadorDTOList.add(filtroOjeadorDTO4);
        filtroOjeadorDTOList.add(filtroOjeadorDTO5);
        filtroOjeadorDTOList.add(filtroOjeadorDTO6);
        filtroOjeadorDTOList.add(filtroOjeadorDTO7);

        calcula_coste_filtro();
    }

    private void configureListView()
    {
        // Wraps filtroOjeadorDTOList itself, so the cost and apply code read the same filter
        // objects that the list displays.
        adapter = new AABaseAdapter<>(
                FiltroOjeadorDTO.class,
                FiltroOjeadorCell_.class,
                filtroOjeadorDTOList);

        listView.setAdapter(adapter);
    }

    void aplicarFiltro() {
        // The cost is recomputed from the current filters; when it is zero or less, the button
        // does nothing and no dialog appears.
        float costeFiltro = calcula_coste_filtro();
        if (costeFiltro > 0) {
            // The placeholder named cost in the confirm message is filled with the amount
            // formatted by MoneyHelper.
            String message = TagFormat.from(getResources().getString(R.string.talent_scout_confirm_alert_message))
                                      .with("cost", MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), costeFiltro))
                                      .format();

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmApplyFilter();
                }
            });
            // Choosing no only closes the dialog; the filters and ojeadorDTO stay unchanged.
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        }
    }

    private void confirmApplyFilter() {
        // The cost is recomputed at confirmation rather than carried over from aplicarFiltro, so
        // it matches the current filters. Paying requires money to be at least the cost: money 800
        // with cost 800 proceeds, while money 500 with cost 800 shows the not-enough-money dialog
        // and the screen stays open.
        float costeFiltro = calcula_coste_filtro();

        // Si el dinero < coste filtro -> Dialog
        if (!(GlobalMethods
                .getInstance(getBaseContext())
                .equipoDB
                .datosEquipo(id_miequipo).dinero >= costeFiltro))
        {
            // Dialogo no hay pasta suficiente
            new DialogoInformativo(
                    getResources().getString(R.string.warning),
                    getResources().getString(R.string.not_enough_money),
                    getResources().getString(R.string.accept),
                    ActivityFiltroOjeador.this);
        }
        else // Puede pagar el filtro
        {
            // Each filter's stepper value, on/off state and display text are copied into the
            // same-numbered ojeadorDTO fields; the text is built with the base context.
            FiltroOjeadorDTO filtro1 = filtroOjeadorDTOList.get(0);
            FiltroOjeadorDTO filtro2 = filtroOjeadorDTOList.get(1);
            FiltroOjeadorDTO filtro3 = filtroOjeadorDTOList.get(2);
            FiltroOjeadorDTO filtro4 = filtroOjeadorDTOList.get(3);
            FiltroOjeadorDTO filtro5 = filtroOjeadorDTOList.get(4);
            FiltroOjeadorDTO filtro6 = filtroOjeadorDTOList.get(5);
            FiltroOjeadorDTO filtro7 = filtroOjeadorDTOList.get(6);

            ojeadorDTO.valor_int_filtro_1 = filtro1.stepperValue;
            ojeadorDTO.valor_int_filtro_2 = filtro2.stepperValue;
            ojeadorDTO.valor_int_filtro_3 = filtro3.stepperValue;
            ojeadorDTO.valor_int_filtro_4 = filtro4.stepperValue;
            ojeadorDTO.valor_int_filtro_5 = filtro5.stepperValue;
            ojeadorDTO.valor_int_filtro_6 = filtro6.stepperValue;
            ojeadorDTO.valor_int_filtro_7 = filtro7.stepperValue;

            ojeadorDTO.estado_filtro_1 = filtro1.isFilterOn();
            ojeadorDTO.estado_filtro_2 = filtro2.isFilterOn();
            ojeadorDTO.estado_filtro_3 = filtro3.isFilterOn();
            ojeadorDTO.estado_filtro_4 = filtro4.isFilterOn();
            ojeadorDTO.estado_filtro_5 = filtro5.isFilterOn();
            ojeadorDTO.estado_filtro_6 = filtro6.isFilterOn();
            ojeadorDTO.estado_filtro_7 = filtro7.isFilterOn();

            ojeadorDTO.valor_filtro_1 = filtro1.devuelveDatoTexto(getBaseContext());
            ojeadorDTO.valor_filtro_2 = filtro2.devuelveDatoTexto(getBaseContext());
            ojeadorDTO.valor_filtro_3 = filtro3.devuelveDatoTexto(getBaseContext());
            ojeadorDTO.valor_filtro_4 = filtro4.devuelveDatoTexto(getBaseContext());
            ojeadorDTO.valor_filtro_5 = filtro5.devuelveDatoTexto(getBaseContext());
            ojeadorDTO.valor_filtro_6 = filtro6.devuelveDatoTexto(getBaseContext());
            ojeadorDTO.valor_filtro_7 = filtro7.devuelveDatoTexto(getBaseContext());

            // Sends the updated ojeadorDTO back and finishes.
            close(true);
        }
    }

    /**
     * Counts the active filters, asks GlobalMethods for the price at the team's division for that
     * count, shows the price in datoCoste and returns it. For example, with filters 1, 3 and 5 on,
     * filtro_count is 3. Because every call also refreshes the label, the filter listeners call it
     * just for that effect.
     */
    private float calcula_coste_filtro()
    {
        int filtro_count = 0;

        // Contar los filtros activos
        for (FiltroOjeadorDTO item : filtroOjeadorDTOList)
        {
            if (item.isFilterOn())
                filtro_count++;
        }

        float costeFiltro = (float) GlobalMethods.calcula_coste_filtro_ojeador_en_division(
                GlobalMethods.getInstance(getBaseContext())
                             .equipoDB
                             .datosEquipo(id_miequipo).division,
                filtro_count);
        datoCoste.setText(MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), costeFiltro));
        return costeFiltro;
    }

    /**
     * With offerApplied true, the result uses code 2010 and carries ojeadorDTO under the key
     * ojeadorDTO, which is the same key the subclass reads; callers must match that code. With
     * false, the screen finishes with no result set.
     */
    private void close(boolean offerApplied) {
        if (offerApplied) {
            Intent intent = new Intent();
            intent.putExtra("ojeadorDTO", ojeadorDTO);
            setResult(2010, intent);
        }
        finish();
    }

}
