/*
 * Shows the manager's merchandising articles in a list and lets the user manufacture units of each
 * one or open its sales chart. When the views are ready, initViews sets up the action bar, binds
 * an adapter to a list it keeps for the whole life of the screen, and fills that list from the
 * article database. A row's manufacture button checks the team's money, then updates stock and
 * money, records an expense entry and shows a dialog. The chart button starts the chart screen for
 * that article.
 */
package com.seltatra.iclubmanager2.activities;

import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.MerchadisingCell_;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.ArticuloMerchandising;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MerchandisingDTO;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class ActivityMerchandising extends BaseAppCompatActivity {
    int id_manager;
    ListView listView;

    private AABaseAdapter<MerchandisingDTO, MerchadisingCell_> adapter;
    private List<MerchandisingDTO> merchandisingDTOList = new ArrayList<>();

    /**
     * Runs once the content view is set, so listView is already bound. It does nothing when
     * shouldFinishActivity is set.
     */
    public void initViews() {
        if (!shouldFinishActivity) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getResources().getString(R.string.merchandising));
            }

            // The stadium background is applied only when the tablet resource flag is true.
            if (getResources().getBoolean(R.bool.tablet)) {
                setStadiumImageBackground();
            }

            inicio();
        }
    }

    /**
     * The adapter must exist before the data load so that the notify at the end of carga_datos
     * reaches it.
     */
    private void inicio() {
        configureListView();
        carga_datos();
    }

    /**
     * The adapter keeps a reference to merchandisingDTOList, so later loads must change that same
     * list rather than assign a new one.
     */
    private void configureListView() {
        // Create the adapter to convert the array to views
        adapter = new AABaseAdapter<>(MerchandisingDTO.class, MerchadisingCell_.class, merchandisingDTOList);
        // Attach the adapter to the list view
        listView.setAdapter(adapter);
    }

    /**
     * Wraps each stored article with its current price, the fixed value 1000.0 and its 1-based
     * position in the query result. For example, the third article returned gets 3.
     */
    private void carga_datos() {
        List<ArticuloMerchandising> list_articulos_merchandising = new ArrayList<>();
        // CARGO ArticuloMerchandising
        List<Articulo> list_articulo = GlobalMethods.getInstance(getBaseContext()).articuloDB.datosArticulos(id_manager);

        for (int i = 0; i < list_articulo.size(); i++) {
            Articulo articulo = list_articulo.get(i);
            ArticuloMerchandising articulo_merchandising = new ArticuloMerchandising(articulo, articulo.precio, 1000.0, i + 1);
            list_articulos_merchandising.add(articulo_merchandising);
        }

        creaArrayMerchandisingDTO(list_articulos_merchandising);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties and refills the list in place, so the adapter built in configureListView keeps
     * seeing current rows. Each row gets a listener that sends its two buttons back to this
     * screen.
     */
    private void creaArrayMerchandisingDTO(List<ArticuloMerchandising> listArticulosMerchandising) {
        if (merchandisingDTOList == null) {
            merchandisingDTOList = new ArrayList<>();
        } else {
            merchandisingDTOList.clear();
        }
        for (ArticuloMerchandising articuloMerchandising : listArticulosMerchandising) {
            MerchandisingDTO merchandisingDTO = new MerchandisingDTO(articuloMerchandising, id_manager, new MerchandisingDTO.MerchandisingListener() {
                @Override
                public void onBotonFabricarPulsado(ArticuloMerchandising articulo) {
                    boton_fabricar_pulsado(articulo);
                }

                @Override
                public void onBotonGraficaPulsado(ArticuloMerchandising articulo) {
                    abreGrafica(articulo);
                }
            });
            merchandisingDTOList.add(merchandisingDTO);
        }
    }

    /**
     * A request for zero or fewer units returns at once, with no dialog and no refresh.
     */
    private void boton_fabricar_pulsado(ArticuloMerchandising articulo) {
        if (articulo.unidades_fabricar > 0) {

            Asiento asiento_nuevo = new Asiento();
            // Obtengo cantidad disponible para fabricar
            Manager manager_bd = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
            Equipo equipo_bd = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(manager_bd.id_equipo_global);
            // Calculo cantidad total invertida en fabricar esas unidades
            float cantidad_total = Articulo.calculaCosteTotalFabricacion(articulo.unidades_fabricar, articulo.articulo.id_articulo);
            // Stock and money change only when the team can pay the whole cost. Otherwise only the
            // warning dialog is shown.
            if (equipo_bd.dinero >= cantidad_total) {
                // The in-memory stock is raised before it is saved, so the row shows the new
                // figure once the adapter is notified.
                articulo.articulo.stock = articulo.articulo.stock + articulo.unidades_fabricar;
                GlobalMethods.getInstance(getBaseContext()).articuloDB.actualiza_stock_articulo_manager(id_manager, articulo.articulo.stock, articulo.articulo.id_articulo);
                equipo_bd.dinero = equipo_bd.dinero - cantidad_total;
                GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo_bd);
                int tipo_asiento = 0;
                // Products 1 to 5 map to entry types 21 to 25, so product 3 is recorded as type
                // 23. Any other product is recorded as type 0.
                switch (articulo.id_producto) {
                    case 1:
                        tipo_asiento = 21;
                        break;
                    case 2:
                        tipo_asiento = 22;
                        break;
                    case 3:
                        tipo_asiento = 23;
                        break;
                    case 4:
                        tipo_asiento = 24;
                        break;
                    case 5:
                        tipo_asiento = 25;
                        break;
                    default:
                        tipo_asiento = 0;
                        break;
                }
                General general_bd = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
                asiento_nuevo.tipo_asiento = tipo_asiento;
                asiento_nuevo.unidades = articulo.unidades_fabricar;
                asiento_nuevo.cantidad = cantidad_total;
                // With ingreso 0 and gasto 1, the entry is stored as an expense of the full
                // manufacturing cost, for the current matchday.
                asiento_nuevo.ingreso = 0;
                asiento_nuevo.gasto = 1;
                asiento_nuevo.jornada = general_bd.indice_jornada;
                GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_nuevo, manager_bd.id_manager);
                new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.units_have_been_manufactured), getResources().getString(R.string.accept), this);
            } else {
                new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.not_enough_money), getResources().getString(R.string.accept), this);
            }
            // The refresh runs after both branches, so a row redraws even when nothing changed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void abreGrafica(ArticuloMerchandising articulo) {
        General general_bd = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        Manager manager_bd = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
        // Chart type 4 is requested for this article, with the manager's team, the manager and the
        // current matchday.
        ActivityGrafica_.intent(this).id_eq_global(manager_bd.id_equipo_global).id_manager(id_manager).jornada_actual(general_bd.indice_jornada).tipo_grafica(4).id_articulo(articulo.articulo.id_articulo).start();
    }

    /**
     * The Up button and the system back both end in close(), which only finishes the screen.
     */
    void homeButtonPressed() {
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
