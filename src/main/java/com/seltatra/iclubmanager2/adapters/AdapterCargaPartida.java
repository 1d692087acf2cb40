/*
 * Feeds a ListView from the caller's list of names, held by reference, and gives each row a
 * background chosen from its index.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.CargaPartidaCell;
import com.seltatra.iclubmanager2.cells.CargaPartidaCell_;

import java.util.List;

/**
 * Adapter over saved game (or custom database) names. Each row is a CargaPartidaCell built through
 * its generated subclass, with alternating row colours.
 */
public class AdapterCargaPartida extends BaseAdapter {

    private List<String> items;

    public AdapterCargaPartida(List<String> items) {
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

    /**
     * Call after changing the shared list in place, so the rows are rebound from it.
     */
    public void actualiza() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CargaPartidaCell celda = (CargaPartidaCell) convertView;
        if (celda == null) {
            celda = CargaPartidaCell_.build(parent.getContext());
        }
        celda.bind(items.get(position));
        // The background is set again on every bind, because a reused row may still carry the
        // colour of the index it showed before.
        celda.setBackgroundColorForRow(position);

        return celda;
    }
}
