package com.seltatra.iclubmanager2.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.cells.FicharCell;
import com.seltatra.iclubmanager2.cells.FicharCell_;
import com.seltatra.iclubmanager2.dto.FicharDTO;

import java.util.List;

/**
 * Adapter over the signing and scouting lists. Each row is a FicharCell built through its
 * generated subclass; the cell draws its own header when the DTO asks for it.
 */
public class AdapterFichar extends BaseAdapter {

    private int selectedPos = AdapterView.INVALID_POSITION;
    private int listWidth = 0;
    private List<FicharDTO> items;

    public AdapterFichar(List<FicharDTO> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FicharDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FicharCell celda = (FicharCell) convertView;
        if (celda == null) {
            celda = FicharCell_.build(parent.getContext());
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

    public int getSelectedPosition() {
        return selectedPos;
    }
}
