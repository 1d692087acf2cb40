/*
 * Lists the TV offers that oferta_tvDB returns for a manager and lets the user sign one of them.
 * initViews runs once listView, id_manager and miEquipo are set. It calls configureListView to
 * attach the adapter, then carga_datos to fill ofertasTvDTOList. A tap goes to firma_oferta, which
 * stores the choice in the database, marks the row in memory and sets hay_oferta_elegida. The
 * click listener checks that flag before signing again.
 */
package com.seltatra.iclubmanager2.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.OfertasTvCell_;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.OfertaTV;
import com.seltatra.iclubmanager2.dto.OfertasTvDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * TV rights offers of the manager (OfertasTV_%d). While no offer is chosen, tapping one signs it;
 * once an offer is chosen the list is only shown.
 */
public class ActivityOfertasTV extends BaseAppCompatActivity {

    ListView listView;

    int id_manager;
    Equipo miEquipo;

    private AABaseAdapter<OfertasTvDTO, OfertasTvCell_> adapter;
    /**
     * Never reassigned. carga_datos and firma_oferta change its contents and then call
     * notifyDataSetChanged on the adapter that was given this list.
     */
    private List<OfertasTvDTO> ofertasTvDTOList = new ArrayList<>();
    /**
     * Set from the database on load and by firma_oferta; while it is true, taps on rows are
     * ignored.
     */
    private boolean hay_oferta_elegida = false;

    public void initViews() {
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.tv_offers));
            }

            setStadiumImageBackground();

            inicio();
        }
    }

    private void inicio() {
        configureListView();
        carga_datos();
    }

    private void configureListView() {
        adapter = new AABaseAdapter<>(OfertasTvDTO.class, OfertasTvCell_.class, ofertasTvDTOList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one offer can be signed; after that the list does not react.
                if (!hay_oferta_elegida) {
                    firma_oferta(ofertasTvDTOList.get(position));
                }
            }
        });
    }

    private void carga_datos() {
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        // The chosen offer, if any, is the one Jornada pays from each matchday.
        OfertaTV oferta_elegida = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.consulta_oferta_tv_elegida_manager(id_manager);
        // A null result means no offer has been chosen yet, which keeps the list tappable.
        hay_oferta_elegida = oferta_elegida != null;

        // Cleared before refilling so a second load does not append duplicate rows; a null query
        // result leaves the list empty.
        ofertasTvDTOList.clear();
        List<OfertaTV> lista_ofertas = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.lista_ofertasTV_no_ocultas(id_manager);
        if (lista_ofertas != null) {
            for (OfertaTV ofertaTV : lista_ofertas) {
                ofertasTvDTOList.add(new OfertasTvDTO(ofertaTV, miEquipo, general, false));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void firma_oferta(OfertasTvDTO ofertasTvDTO) {
        // The database is updated first and the in-memory row second, so the stamp appears without
        // reloading the list.
        GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.activa_oferta_elegida_manager(id_manager, ofertasTvDTO.ofertaTV.id_oferta);

        // The row shows the signed stamp from oferta_elegida.
        ofertasTvDTO.ofertaTV.oferta_elegida = 1;
        // Only the row just signed is flagged for the animated stamp.
        ofertasTvDTO.sello_animado = true;
        hay_oferta_elegida = true;

        adapter.notifyDataSetChanged();
    }

    // Button Actions
    void homeButtonPressed() {
        // Routes the up arrow through onBackPressed, so both paths end in close.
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
