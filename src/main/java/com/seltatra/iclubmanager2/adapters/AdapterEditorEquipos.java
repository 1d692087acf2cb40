/*
 * Shows the team editor's players as rows, handing each cell its player, its position, the
 * selected position and the list width so the cell draws itself. Selection and width are set from
 * outside and kept here. A new selection redraws the list at once, while a new width only takes
 * effect in rows drawn later.
 */
package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.EditarEquipoJugadorCell;
import com.seltatra.iclubmanager2.cells.EditarEquipoJugadorCell_;
import com.seltatra.iclubmanager2.dto.EditarEquipoJugadorDTO;

import java.util.List;

/**
 * Adapter over the players of the team editor. Each row is an EditarEquipoJugadorCell built
 * through its generated subclass.
 */
public class AdapterEditorEquipos extends BaseAdapter {

    /**
     * Starts at INVALID_POSITION (-1), so no row counts as selected until setSelectedPosition is
     * called.
     */
    private int selectedPos = AdapterView.INVALID_POSITION;
    private int listWidth = 0;
    private List<EditarEquipoJugadorDTO> items;

    public AdapterEditorEquipos(List<EditarEquipoJugadorDTO> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EditarEquipoJugadorDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so a clicked row must be found by its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditarEquipoJugadorCell celda = (EditarEquipoJugadorCell) convertView;
        if (celda == null) {
            celda = EditarEquipoJugadorCell_.build(parent.getContext());
        }
        celda.bind(items.get(position), position, selectedPos, listWidth);

        return celda;
    }

    /**
     * Width of the list in px, handed to every cell for its row background.
     */
    public void setListWidth(int listWidth) {
        this.listWidth = listWidth;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        // Makes the list rebind its visible rows, so both the old and the new selected row redraw.
        notifyDataSetChanged();
    }
}
