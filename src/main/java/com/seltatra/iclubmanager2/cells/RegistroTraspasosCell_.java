/*
 * Gives RegistroTraspasosCell its layout and view fields through the AndroidAnnotations view API.
 * Each constructor registers the new instance with its own OnViewChangedNotifier. The first
 * onFinishInflate inflates celda_registro_traspasos into this view and fires that notifier. This
 * runs onViewChanged, which assigns every field that bind uses. build creates a cell and inflates
 * it in one step for code that constructs rows directly.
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

public final class RegistroTraspasosCell_ extends RegistroTraspasosCell
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, since onFinishInflate runs both from build and, for views
     * inflated from XML, from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier(); public RegistroTraspasosCell_(Context context) {
        super(context); init_();
    }

    public RegistroTraspasosCell_(Context context, AttributeSet attrs) {
        super(context, attrs); init_();
    }

    public static RegistroTraspasosCell build(Context context) {
        RegistroTraspasosCell_ instance = new RegistroTraspasosCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) { alreadyInflated_ = true; inflate(getContext(), R.layout.celda_registro_traspasos, this);
            onViewChangedNotifier_.notifyViewChanged(this); }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's own only long enough to
        // register this as a listener, then the previous one is restored. This way the
        // registration lands in onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this); OnViewChangedNotifier.replaceNotifier(previousNotifier); }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: the caller's expected type must match the view with that id, or the
        // assignment throws ClassCastException.
        return (T) findViewById(id);
    }

    public static RegistroTraspasosCell build(Context context, AttributeSet attrs) {
        RegistroTraspasosCell_ instance = new RegistroTraspasosCell_(context, attrs);
        instance.onFinishInflate(); return instance; }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up in the just-inflated celda_registro_traspasos. An id missing from
        // that layout leaves its field null.
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        jornadaLabel = (TextView) hasViews.internalFindViewById(R.id.jornada_label);
        flagImage = (ImageView) hasViews.internalFindViewById(R.id.flag_image);
        playerName = (TextView) hasViews.internalFindViewById(R.id.player_name);
        incorporacionText = (TextView) hasViews.internalFindViewById(R.id.incorporacion_text);
        cantidadText = (TextView) hasViews.internalFindViewById(R.id.cantidad_text);
        tipoText = (TextView) hasViews.internalFindViewById(R.id.tipo_text);
        escudoDesdeImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_desde_image);
        equipoDesdeText = (TextView) hasViews.internalFindViewById(R.id.equipo_desde_text);
        escudoHaciaImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_hacia_image);
        equipoHaciaText = (TextView) hasViews.internalFindViewById(R.id.equipo_hacia_text);
    }

}
