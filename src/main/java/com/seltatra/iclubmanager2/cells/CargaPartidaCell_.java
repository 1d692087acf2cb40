/*
 * Builds the cell view from the celda_carga_partida layout and fills the fondoCelda, textView and
 * dateText fields that CargaPartidaCell declares. The constructor registers this instance on its
 * own notifier. build then calls onFinishInflate, which inflates the layout once and fires that
 * notifier, so onViewChanged can look up the three child views. Those fields stay null until that
 * inflation has run.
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

public final class CargaPartidaCell_
    extends CargaPartidaCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that a later onFinishInflate call neither inflates the layout
     * again nor rebinds the fields.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CargaPartidaCell_(Context context) {
        super(context);
        init_();
    }

    public static CargaPartidaCell build(Context context) {
        CargaPartidaCell_ instance = new CargaPartidaCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_carga_partida, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register the listener, then
        // restores the previous one so that other views keep their own.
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
        dateText = ((TextView) hasViews.internalFindViewById(R.id.date_text));
    }

}
