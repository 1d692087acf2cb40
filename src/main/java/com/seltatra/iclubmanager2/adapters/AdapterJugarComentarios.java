/*
 * Shows the match commentary, one Jugada per row, straight from the list passed in. A row view
 * offered back for reuse is rebound to its Jugada and recoloured for its position instead of being
 * rebuilt.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.JugarComentarioCell;
import com.seltatra.iclubmanager2.cells.JugarComentarioCell_;
import com.seltatra.iclubmanager2.dto.Jugada;

import java.util.List;

/**
 * Adapter over the match commentary. Each row is a JugarComentarioCell built through its generated
 * subclass, with alternating row colours.
 */
public class AdapterJugarComentarios extends BaseAdapter {

    private List<Jugada> items;

    public AdapterJugarComentarios(List<Jugada> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Jugada getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so a new cell is built.
        JugarComentarioCell celda = (JugarComentarioCell) convertView;
        if (celda == null) {
            celda = JugarComentarioCell_.build(parent.getContext());
        }
        celda.bind(items.get(position));
        // The colour is set on every bind, since a reused cell still has the colour of the row it
        // showed before.
        celda.setBackgroundColorForRow(position);

        return celda;
    }
}
