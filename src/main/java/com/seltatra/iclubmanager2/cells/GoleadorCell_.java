/*
 * Creates GoleadorCell instances with their views in place. The constructor registers this cell on
 * its own OnViewChangedNotifier. onFinishInflate inflates celda_goleador once and fires the
 * notifier, and onViewChanged copies the child views into the inherited fields. No listeners are
 * attached here, so the row only displays data. Use build when creating a cell in code, since it
 * triggers the onFinishInflate that XML inflation would otherwise call.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoleadorCell_ extends GoleadorCell
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so repeated onFinishInflate calls keep a single copy of the
     * layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GoleadorCell_(Context context) {
        super(context);
        init_();
    }

    public GoleadorCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a cell made with new would otherwise get no children,
     * and bind needs the views that step sets.
     */
    public static GoleadorCell build(Context context) {
        GoleadorCell_ instance = new GoleadorCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_goleador, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this cell's notifier just long enough to register the listener on it, then restores
     * the previous one.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static GoleadorCell build(Context context, AttributeSet attrs) {
        GoleadorCell_ instance = new GoleadorCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        position = (TextView) hasViews.internalFindViewById(R.id.position);
        flagImage = (ImageView) hasViews.internalFindViewById(R.id.flag_image);
        playerLabel = (TextView) hasViews.internalFindViewById(R.id.player_label);
        escudoImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_image);
        equipoLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_label);
        partidosLabel = (TextView) hasViews.internalFindViewById(R.id.partidos_label);
        golesLabel = (TextView) hasViews.internalFindViewById(R.id.goles_label);
    }

}
