/*
 * Creates ListaOfertasJugadorCell instances that inflate celda_lista_ofertas_jugador into
 * themselves and fill the parent's view fields from it. Each constructor registers the instance as
 * a listener on its own notifier. build then calls onFinishInflate, which inflates the layout once
 * and notifies, so that onViewChanged looks up every view by id. Registration must come before
 * inflation, otherwise onViewChanged never runs and bind would meet null fields.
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

public final class ListaOfertasJugadorCell_ extends ListaOfertasJugadorCell implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate runs both from build and from the framework
     * after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ListaOfertasJugadorCell_(Context context) {
        super(context);
        init_();
    }

    public ListaOfertasJugadorCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ListaOfertasJugadorCell build(Context context) {
        ListaOfertasJugadorCell_ instance = new ListaOfertasJugadorCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_lista_ofertas_jugador, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is registered with whichever notifier is current, so this cell's notifier
        // is swapped in and the previous one restored, leaving the static current notifier as it
        // was for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ListaOfertasJugadorCell build(Context context, AttributeSet attrs) {
        ListaOfertasJugadorCell_ instance = new ListaOfertasJugadorCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        section = (LinearLayout) hasViews.internalFindViewById(R.id.section);
        sectionTitle = (TextView) hasViews.internalFindViewById(R.id.section_title);
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        semaforoImage = (ImageView) hasViews.internalFindViewById(R.id.semaforo_image);
        escudoImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_image);
        equipoLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_label);
        incorporationLabel = (TextView) hasViews.internalFindViewById(R.id.incorporation_label);
        ofertaLabel = (TextView) hasViews.internalFindViewById(R.id.oferta_label);
        fichaLabel = (TextView) hasViews.internalFindViewById(R.id.ficha_label);
        contratoLabel = (TextView) hasViews.internalFindViewById(R.id.contrato_label);
    }

}
