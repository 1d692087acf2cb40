/*
 * Connects OfertasTvCell to the layout celda_ofertas_tv through AndroidAnnotations. Each
 * constructor registers the instance with its own notifier. onFinishInflate inflates the layout a
 * single time and fires that notifier, which makes onViewChanged fill the parent's view fields.
 * The build factories construct an instance and trigger inflation immediately, so it can be used
 * without XML inflation.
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

public final class OfertasTvCell_ extends OfertasTvCell
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate idempotent, so a second call does not add the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OfertasTvCell_(Context context) {
        super(context);
        init_();
    }

    public OfertasTvCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OfertasTvCell build(Context context) {
        OfertasTvCell_ instance = new OfertasTvCell_(context);
        // A cell created in code is never inflated by the framework, so this call is the only
        // thing that gives it views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must happen before notification, because the lookups in onViewChanged
            // search this view's children.
            inflate(getContext(), R.layout.celda_ofertas_tv, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current static notifier is swapped for this instance's notifier only while
        // registering, then the previous one is restored, so the registration goes to the right
        // notifier.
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
        // Unchecked generic cast; a type mismatch fails at the caller with ClassCastException.
        return ((T) findViewById(id));
    }

    public static OfertasTvCell build(Context context, AttributeSet attrs) {
        OfertasTvCell_ instance = new OfertasTvCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills all seven fields that OfertasTvCell.bind uses; an id missing from the layout
        // leaves its field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        logoImage = ((ImageView) hasViews.internalFindViewById(R.id.logo_image));
        ingresosLigaText = ((TextView) hasViews.internalFindViewById(R.id.ingresos_liga_text));
        ingresosCopaText = ((TextView) hasViews.internalFindViewById(R.id.ingresos_copa_text));
        ingresosChampionsText = ((TextView) hasViews.internalFindViewById(R.id.ingresos_champions_text));
        duracionText = ((TextView) hasViews.internalFindViewById(R.id.duracion_text));
        signedImage = ((ImageView) hasViews.internalFindViewById(R.id.signed_image));
    }

}
