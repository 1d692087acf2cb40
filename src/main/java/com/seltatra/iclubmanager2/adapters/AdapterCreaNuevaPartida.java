/*
 * Feeds a ListView from the caller's list of names, held by reference, and flags at most one row
 * as selected by comparing each row's index with the stored selected index.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.CreaNuevaPartidaCell;
import com.seltatra.iclubmanager2.cells.CreaNuevaPartidaCell_;

import java.util.List;

/**
 * Adapter over the database and player names of the new game screen. Each row is a
 * CreaNuevaPartidaCell built through its generated subclass; the selected row is highlighted.
 */
public class AdapterCreaNuevaPartida extends BaseAdapter {

    /**
     * INVALID_POSITION equals no row index, so no row is flagged until setSelectedPosition is
     * called.
     */
    private int selectedPos = AdapterView.INVALID_POSITION;
    private List<String> items;

    public AdapterCreaNuevaPartida(List<String> items) {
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

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void actualiza() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreaNuevaPartidaCell celda = (CreaNuevaPartidaCell) convertView;
        if (celda == null) {
            celda = CreaNuevaPartidaCell_.build(parent.getContext());
        }
        // The flag is computed again on every bind, so a reused row that was flagged gets false
        // when it shows a different index.
        celda.bind(items.get(position), position == selectedPos, position);

        return celda;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }
}
