/*
 * Lists the match summary, one JugarResultadoDTO per row, from the caller's own list, which is
 * held and not copied. A row view offered back for reuse is rebound and recoloured for its new
 * position instead of being rebuilt.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.JugarResumenCell;
import com.seltatra.iclubmanager2.cells.JugarResumenCell_;
import com.seltatra.iclubmanager2.dto.JugarResultadoDTO;

import java.util.List;

/**
 * Adapter over the match summary rows (home and away events). Each row is a JugarResumenCell built
 * through its generated subclass, with alternating row colours.
 */
public class AdapterJugarResumen extends BaseAdapter {

    private List<JugarResultadoDTO> items;

    public AdapterJugarResumen(List<JugarResultadoDTO> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JugarResultadoDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JugarResumenCell celda = (JugarResumenCell) convertView;
        if (celda == null) {
            celda = JugarResumenCell_.build(parent.getContext());
        }
        celda.bind(items.get(position));
        // The row is recoloured on each bind as well as on first build, so a recycled cell does
        // not keep the shade of its previous position.
        celda.setBackgroundColorForRow(position);

        return celda;
    }
}
