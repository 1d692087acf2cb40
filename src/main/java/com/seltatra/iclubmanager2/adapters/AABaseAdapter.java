package com.seltatra.iclubmanager2.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.seltatra.iclubmanager2.views.BindableView;

import java.util.List;

/**
 * Generic ListView adapter that creates its rows by reflection, the ListView counterpart of
 * RecyclerViewBaseAdapter. V is a generated cell (XCell_) with a public static build(Context)
 * factory. The list is held by reference, so callers refill it in place and then call
 * notifyDataSetChanged.
 */
public class AABaseAdapter<D, V extends BindableView<D>> extends BaseAdapter {

    protected Class objectClass;
    protected Class viewClass;
    protected List<D> items;
    /**
     * Passed to every cell as the third bind argument; INVALID_POSITION matches no row.
     */
    protected int selectedPosition = AdapterView.INVALID_POSITION;

    public AABaseAdapter(Class<D> objectClass, Class<V> viewClass, List<D> items) {
        this.objectClass = objectClass;
        this.viewClass = viewClass;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BindableView<D> cell;

        // Rows are only ever built here, so a recycled view is always a cell of viewClass.
        if (convertView instanceof BindableView) {
            cell = (BindableView<D>) convertView;
        } else {
            cell = build(parent.getContext());
        }

        cell.bind(getItem(position), position, selectedPosition);

        return cell;
    }

    /**
     * Stores the selected row and redraws, so the cells that compare it with their own row
     * restyle themselves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private BindableView<D> build(Context context) {
        // The generated build(Context) inflates the cell and binds its views, which a plain
        // constructor would not do.
        try {
            return (BindableView<D>) viewClass.getMethod("build", Context.class).invoke(null, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
