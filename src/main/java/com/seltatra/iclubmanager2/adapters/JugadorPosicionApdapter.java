/*
 * Feeds a list of strings into PosicionJugadorCell views, reusing a recycled cell when the list
 * offers one and building a new one otherwise, then binding the string with its row index. The
 * list is kept by reference, so after changing it a caller calls actualiza to redraw; setting the
 * selected position also redraws.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.PosicionJugadorCell;
import com.seltatra.iclubmanager2.cells.PosicionJugadorCell_;

import java.util.List;

public class JugadorPosicionApdapter extends BaseAdapter {

    private int selectedPos = AdapterView.INVALID_POSITION;
    private List<String> items;

    public JugadorPosicionApdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void actualiza() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view handed back came from this adapter and is a
        // PosicionJugadorCell.
        PosicionJugadorCell celda = (PosicionJugadorCell) convertView;
        if (celda == null) {
            celda = PosicionJugadorCell_.build(parent.getContext());
        }
        celda.bind(items.get(position), position);

        return celda;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }
}
