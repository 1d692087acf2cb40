/*
 * Abstract LinearLayout for list items that subclasses fill through bind, with an optional
 * list-event listener that is null until setListEventListener is called.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.helper.ListEventListener;

public abstract class BindableView<T> extends LinearLayout {

    private ListEventListener<T> listEventListener;

    public BindableView(Context context) {
        super(context);
    }

    public BindableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Besides the item, subclasses get its position and the total count, so a row can be drawn
     * differently by where it sits, for example as first or last.
     */
    public abstract void bind(T value, int position, int count);

    public void setListEventListener(ListEventListener<T> listEventListener) {
        this.listEventListener = listEventListener;
    }

    public ListEventListener<T> getListEventListener() {
        return this.listEventListener;
    }
}
