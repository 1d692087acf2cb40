/*
 * Builds ListaPartidosCell instances that inflate celda_lista_partidos into themselves and assign
 * the parent's view fields from it. The constructors register the cell with its private notifier.
 * build triggers onFinishInflate, which inflates and then notifies, causing onViewChanged to
 * resolve each field by id. A cell created in code with a constructor but without a call to
 * onFinishInflate keeps every view field null.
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

public final class ListaPartidosCell_ extends ListaPartidosCell implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a later call, from build or from XML inflation, does not
     * add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ListaPartidosCell_(Context context) {
        super(context);
        init_();
    }

    public ListaPartidosCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ListaPartidosCell build(Context context) {
        ListaPartidosCell_ instance = new ListaPartidosCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_lista_partidos, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this cell's notifier as the current one so the registration lands
        // on it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ListaPartidosCell build(Context context, AttributeSet attrs) {
        ListaPartidosCell_ instance = new ListaPartidosCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        jornadaLabel = (TextView) hasViews.internalFindViewById(R.id.jornada_label);
        equipoCasaLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_casa_label);
        escudoCasaImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_casa_image);
        flagCasaImage = (ImageView) hasViews.internalFindViewById(R.id.flag_casa_image);
        resultadoCasa = (TextView) hasViews.internalFindViewById(R.id.resultado_casa);
        equipoFueraLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_fuera_label);
        escudoFueraImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_fuera_image);
        flagFueraImage = (ImageView) hasViews.internalFindViewById(R.id.flag_fuera_image);
        resultadoFuera = (TextView) hasViews.internalFindViewById(R.id.resultado_fuera);
    }

}
