/*
 * Creates CreaNuevaPartidaCell from the celda_crea_nueva_partida layout and fills its fondoCelda
 * and textView fields. The constructor registers this instance on its own notifier, and build
 * calls onFinishInflate to inflate once and fire that notifier. onViewChanged then looks up both
 * views, so bind needs build or an inflation to have run first.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreaNuevaPartidaCell_
    extends CreaNuevaPartidaCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CreaNuevaPartidaCell_(Context context) {
        super(context);
        init_();
    }

    public static CreaNuevaPartidaCell build(Context context) {
        CreaNuevaPartidaCell_ instance = new CreaNuevaPartidaCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_crea_nueva_partida, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Restoring the previous notifier right after registering keeps this listener tied to this
        // instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        textView = ((TextView) hasViews.internalFindViewById(R.id.text_view));
    }

}
