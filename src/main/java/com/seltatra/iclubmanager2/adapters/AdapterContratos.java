package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.VenderCell;
import com.seltatra.iclubmanager2.cells.VenderCell_;
import com.seltatra.iclubmanager2.dto.VenderDTO;

import java.util.List;

/**
 * Adapter over the contracts of the sell screen. Each row is a VenderCell built through its
 * generated subclass. No row is ever shown as selected.
 */
public class AdapterContratos extends BaseAdapter {

    private int listWidth = 0;
    private List<VenderDTO> items;

    public AdapterContratos(List<VenderDTO> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VenderDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VenderCell celda = (VenderCell) convertView;
        if (celda == null) {
            celda = VenderCell_.build(parent.getContext());
        }
        celda.bind(items.get(position), position, AdapterView.INVALID_POSITION, listWidth);

        return celda;
    }

    /**
     * Width of the list in px, handed to every cell for its row background.
     */
    public void setListWidth(int listWidth) {
        this.listWidth = listWidth;
    }
}
