/*
 * Feeds a ListView from the caller's list of lineup rows, held by reference, binding each row with
 * its index, the selected index and the list width. All rows share the selected index and the
 * width, so setSelectedPosition redraws every row, while setListWidth only reaches rows bound
 * after it.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.AlineacionCell;
import com.seltatra.iclubmanager2.cells.AlineacionCell_;
import com.seltatra.iclubmanager2.dto.AlineacionDTO;

import java.util.List;

/**
 * Adapter over the lineup rows. Each row is an AlineacionCell built through its generated
 * subclass.
 */
public class AdapterAlineacion extends BaseAdapter {

    private int selectedPos = AdapterView.INVALID_POSITION;
    private int listWidth = 0;
    private List<AlineacionDTO> items;

    public AdapterAlineacion(List<AlineacionDTO> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AlineacionDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Call after changing the shared list in place, so every visible row is bound again from it.
     */
    public void actualiza() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be reused, so a new cell is built; otherwise the
        // reused row is rebound with fresh data.
        AlineacionCell celda = (AlineacionCell) convertView;
        if (celda == null) {
            celda = AlineacionCell_.build(parent.getContext());
        }
        celda.bind(items.get(position), position, selectedPos, listWidth);

        return celda;
    }

    /**
     * Width of the list in px, handed to every cell for its header and row background.
     */
    public void setListWidth(int listWidth) {
        this.listWidth = listWidth;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }
}
