/*
 * Feeds a list view one line of text per row, reading its size and entries straight from the list
 * passed in, and reuses a row view the list offers back before building a new cell.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.CalculandoResultadosCell;
import com.seltatra.iclubmanager2.cells.CalculandoResultadosCell_;

import java.util.List;

/**
 * Adapter over the progress messages shown while results are calculated. Each row is a
 * CalculandoResultadosCell built through its generated subclass.
 */
public class AdapterCalculandoResultados extends BaseAdapter {

    private List<String> items;

    public AdapterCalculandoResultados(List<String> items) {
        // Keeps the caller's list itself, not a copy, so later changes to it show in rows drawn
        // afterwards.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means the list has no row to reuse yet, so a new cell is built.
        CalculandoResultadosCell celda = (CalculandoResultadosCell) convertView;
        if (celda == null) {
            celda = CalculandoResultadosCell_.build(parent.getContext());
        }
        celda.bind(items.get(position));

        return celda;
    }
}
