/*
 * Supplies GoleadoresGraficaCell with its inflated layout and view references through the
 * AndroidAnnotations HasViews and OnViewChangedListener pair. Registration happens in the
 * constructor, then inflation of celda_goleadores_grafica and notification in onFinishInflate,
 * then field lookup in onViewChanged, in that order. The build methods run onFinishInflate for
 * cells created in code, so bind can use the fields straight away.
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

public final class GoleadoresGraficaCell_ extends GoleadoresGraficaCell
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps onFinishInflate from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GoleadoresGraficaCell_(Context context) {
        super(context);
        init_();
    }

    public GoleadoresGraficaCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A cell made with new alone would stay empty; calling onFinishInflate here inflates the
     * layout and fills the fields.
     */
    public static GoleadoresGraficaCell build(Context context) {
        GoleadoresGraficaCell_ instance = new GoleadoresGraficaCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_goleadores_grafica, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Restoring previousNotifier keeps the registration limited to this cell's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static GoleadoresGraficaCell build(Context context, AttributeSet attrs) {
        GoleadoresGraficaCell_ instance = new GoleadoresGraficaCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        positionText = (TextView) hasViews.internalFindViewById(R.id.position_text);
        flagImage = (ImageView) hasViews.internalFindViewById(R.id.flag_image);
        nameText = (TextView) hasViews.internalFindViewById(R.id.name_text);
        goalsText = (TextView) hasViews.internalFindViewById(R.id.goals_text);
    }

}
