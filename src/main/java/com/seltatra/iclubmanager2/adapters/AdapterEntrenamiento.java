package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.EntrenamientoCell;
import com.seltatra.iclubmanager2.cells.EntrenamientoCell_;
import com.seltatra.iclubmanager2.dto.EntrenamientoDTO;

import java.util.List;

/**
 * Adapter over the training rows. Each row is an EntrenamientoCell built through its generated
 * subclass; the selected row shows its training panel.
 */
public class AdapterEntrenamiento extends BaseAdapter {

    private int selectedPos = AdapterView.INVALID_POSITION;
    private int listWidth = 0;
    private List<EntrenamientoDTO> items;

    public AdapterEntrenamiento(List<EntrenamientoDTO> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EntrenamientoDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntrenamientoCell celda = (EntrenamientoCell) convertView;
        if (celda == null) {
            celda = EntrenamientoCell_.build(parent.getContext());
        }
        celda.bind(items.get(position), position, selectedPos, listWidth);

        return celda;
    }

    /**
     * Width of the list in px, handed to every cell for its row background and training buttons.
     */
    public void setListWidth(int listWidth) {
        this.listWidth = listWidth;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }
}
