/*
 * Shows a manager's trophies in a list, two per row, with a two-button segmented control switching
 * between the datosTrofeos and recuentoTrofeos queries. initViews sets up the action bar, an
 * optional tablet background and the list background. Then inicio wires the mode listener, loads
 * the general record, attaches the adapter and performs the first load. Every reload goes through
 * carga_trofeos, which queries the trophy store for id_manager, rebuilds the shared DTO list in
 * place and notifies the adapter.
 */
package com.seltatra.iclubmanager2.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.SalaTrofeosCell_;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.SalaTrofeosDTO;
import com.seltatra.iclubmanager2.dto.Trofeo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitySalaTrofeos extends BaseAppCompatActivity {

    private General general;
    private AABaseAdapter<SalaTrofeosDTO, SalaTrofeosCell_> adapter;
    /**
     * The same list object is handed to the adapter in configureListView; reloads clear and refill
     * it rather than replace it.
     */
    private List<SalaTrofeosDTO> salaTrofeosDTOList = new ArrayList<>();

    // Views
    ListView listView;

    SegmentedGroup segmentedModo;

    // Parameters
    int id_manager;

    public void initViews() {
        // When shouldFinishActivity is set, no views are configured and nothing is loaded.
        if(!shouldFinishActivity) {
            // Action Bar
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getResources().getString(R.string.room_of_trophies));
            }

            if(getResources().getBoolean(R.bool.tablet)) {
                setStadiumImageBackground();
            }

            // Loaded asynchronously; the bitmap becomes the list background only when loading
            // completes, so a failed load leaves the background as it was.
            ImageLoader.getInstance().loadImage("drawable://2131231383", new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    listView.setBackground(new BitmapDrawable(getResources(), loadedImage));
                }
            });

            inicio();
        }
    }

    private void inicio() {
        // The listener is set before the default mode is checked, so that check may already call
        // carga_trofeos while adapter is still null; this is why carga_trofeos tests adapter
        // before notifying.
        segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                carga_trofeos();
            }
        });
        segmentedSelectModo(0);

        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        configureListView();

        // This load runs after general and the adapter exist, so its rows carry the general record
        // and the list is refreshed.
        carga_trofeos();
    }

    private void configureListView() {
        adapter = new AABaseAdapter<>(SalaTrofeosDTO.class, SalaTrofeosCell_.class, salaTrofeosDTOList);
        listView.setAdapter(adapter);
    }

    private void carga_trofeos() {
        List<Trofeo> arrayTrofeos;

        // Mode 0 shows datosTrofeos in reversed order; mode 1 shows recuentoTrofeos as returned.
        if(getSelectedViewMode() == 0) {
            // Todos
            arrayTrofeos = GlobalMethods.getInstance(getBaseContext()).trofeoDB.datosTrofeos(id_manager);
            Collections.reverse(arrayTrofeos);
        } else {
            // Recuento
            arrayTrofeos = GlobalMethods.getInstance(getBaseContext()).trofeoDB.recuentoTrofeos(id_manager);
        }

        creaArraySalaTrofeoDTO(arrayTrofeos);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void creaArraySalaTrofeoDTO(List<Trofeo> arrayTrofeos) {

        // Clearing in place keeps the list object configureListView passed to the adapter, so
        // notifyDataSetChanged picks up the new rows.
        if (salaTrofeosDTOList == null) {
            salaTrofeosDTOList = new ArrayList<>();
        } else {
            salaTrofeosDTOList.clear();
        }
        // Packs trophies two per row. With 5 trophies, i goes 0→2→4→5, giving 3 rows, and the last
        // row has only trofeo1. An empty result gives no rows.
        int i = 0;
        while (i < arrayTrofeos.size()) {
            SalaTrofeosDTO salaTrofeosDTO = new SalaTrofeosDTO();
            if (i < arrayTrofeos.size()) {
                salaTrofeosDTO.trofeo1 = arrayTrofeos.get(i);
                i++;
            }
            if (i < arrayTrofeos.size()) {
                salaTrofeosDTO.trofeo2 = arrayTrofeos.get(i);
                i++;
            }
            salaTrofeosDTO.modo = getSelectedViewMode();
            salaTrofeosDTO.general = general;

            salaTrofeosDTOList.add(salaTrofeosDTO);
        }
    }

    private void segmentedSelectModo(int position) {
        switch (position) {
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
        int viewMode;

        // Maps the checked button to 0 or 1; no selection (-1) or any other id falls back to 0,
        // matching segmentedSelectModo's default.
        switch (segmentedModo.getCheckedRadioButtonId()) {
            case R.id.segmented_modo_b_one:
                viewMode = 0;
                break;
            case R.id.segmented_modo_b_two:
                viewMode = 1;
                break;
            default:
                viewMode = 0;
                break;
        }

        return viewMode;
    }

    // Button Actions
    void homeButtonPressed() {
        // The up arrow, back and the close item all end in close(), which only finishes the
        // activity.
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
