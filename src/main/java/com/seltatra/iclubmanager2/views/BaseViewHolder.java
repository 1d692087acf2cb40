/*
 * Abstract RecyclerView holder that keeps the row's root view and the Context it was built with
 * for subclasses, plus an optional list-event listener that stays null until setListEventListener
 * is called; subclasses fill the row's views in bind.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatra.iclubmanager2.helper.ListEventListener;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected View rootView;

    private ListEventListener<T> listEventListener;

    protected Context context;

    public BaseViewHolder(Context context, View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
    }

    public void setListEventListener(ListEventListener<T> listEventListener) {
        this.listEventListener = listEventListener;
    }

    public ListEventListener<T> getListEventListener() {
        return this.listEventListener;
    }

    public abstract void bind(T item);
}
