/*
 * Binds PosicionJugadorCell to the layout celda_posicion_jugador through AndroidAnnotations. The
 * constructors register the instance with its own notifier. onFinishInflate inflates the layout
 * once and notifies, and onViewChanged then assigns the three view fields of the parent. The build
 * factories create an instance and inflate it straight away for use from code.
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

public final class PosicionJugadorCell_ extends PosicionJugadorCell
        implements HasViews, OnViewChangedListener
{

    /**
     * Without this guard, a repeated onFinishInflate would inflate a second copy of the layout
     * into the cell.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PosicionJugadorCell_(Context context) {
        super(context);
        init_();
    }

    public PosicionJugadorCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PosicionJugadorCell build(Context context) {
        PosicionJugadorCell_ instance = new PosicionJugadorCell_(context);
        // Makes sure a cell created in code gets its layout and view references before bind is
        // called.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must exist before notifyViewChanged, because onViewChanged finds them
            // by id on this view.
            inflate(getContext(), R.layout.celda_posicion_jugador, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a wrong type fails at the assignment with
        // ClassCastException.
        return ((T) findViewById(id));
    }

    public static PosicionJugadorCell build(Context context, AttributeSet attrs) {
        PosicionJugadorCell_ instance = new PosicionJugadorCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // fondoCelda is assigned here, although PosicionJugadorCell.bind itself only uses the
        // image and the description.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        positionImage = ((ImageView) hasViews.internalFindViewById(R.id.position_image));
        positionDescription = ((TextView) hasViews.internalFindViewById(R.id.position_description));
    }

}
