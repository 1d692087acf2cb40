/*
 * Generic RecyclerView adapter that creates view holders by reflection from a given holder class
 * and layout resource, then binds each item of type D into them. Before each bind the adapter's
 * ListEventListener is handed to the holder, so one listener set on the adapter reaches every row.
 * setItems swaps the list and refreshes the whole view.
 */
package com.seltatra.iclubmanager2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.helper.ListEventListener;
import com.seltatra.iclubmanager2.views.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class RecyclerViewBaseAdapter<D, V extends BaseViewHolder<D>> extends RecyclerView.Adapter<BaseViewHolder<D>> {

    private static final String LOG_TAG = RecyclerViewBaseAdapter.class.getName();
    protected int layoutResourceId;
    protected Class objectClass;
    protected Class viewClass;
    protected List<D> items;
    protected ListEventListener listEventListener;

    public RecyclerViewBaseAdapter(Class<D> objectClass, Class<V> viewClass, int layoutResourceId, List<D> items) {
        this.objectClass = objectClass;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        this.viewClass = viewClass;
    }

    @Override
    public BaseViewHolder<D> onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder<D> viewHolder = null;
        try {
            // The holder class V must declare a public constructor taking (Context, View);
            // getConstructor finds only public constructors.
            Constructor<V> c = viewClass.getConstructor(Context.class, View.class);
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout's parameters are resolved against it.
            View currentItem = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            viewHolder = c.newInstance(parent.getContext(), currentItem);
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<D> holder, int position) {
        // The listener is set before bind so that bind can already use it, and is set again each
        // time because holders are recycled.
        holder.setListEventListener(listEventListener);
        holder.bind(getItem(position));
    }

    public void setListEventListener(ListEventListener listEventListener) {
        this.listEventListener = listEventListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public D getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<D> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<D> getItems() {
        return items;
    }

}
