/*
 * Wires NuevaPartidaCell to the layout celda_nueva_partida with AndroidAnnotations. The
 * constructors register this instance as the listener of its own notifier. onFinishInflate
 * inflates the layout once and then fires the notifier, which calls onViewChanged to look up and
 * assign the parent's view fields. The static build methods create an instance and run inflation
 * right away, so the cell can be used without being inflated from XML.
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

public final class NuevaPartidaCell_ extends NuevaPartidaCell
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated a second time when onFinishInflate runs more than once,
     * for example from build and again from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NuevaPartidaCell_(Context context) {
        super(context);
        init_();
    }

    public NuevaPartidaCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calling onFinishInflate here is what inflates the layout and binds the views for an instance
     * made in code.
     */
    public static NuevaPartidaCell build(Context context) {
        NuevaPartidaCell_ instance = new NuevaPartidaCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout has to be attached before the notifier fires, because onViewChanged finds
            // its views through findViewById on this view.
            inflate(getContext(), R.layout.celda_nueva_partida, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in as the current one, so the registration goes to it,
        // and then puts back the previous notifier so any enclosing component keeps its own.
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
        // An unchecked cast: if the view with this id has a different type, the ClassCastException
        // shows up at the caller's assignment.
        return ((T) findViewById(id));
    }

    public static NuevaPartidaCell build(Context context, AttributeSet attrs) {
        NuevaPartidaCell_ instance = new NuevaPartidaCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns every field used by NuevaPartidaCell.bind; a missing id in the layout leaves
        // that field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        escudoImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image));
        banderaImage = ((ImageView) hasViews.internalFindViewById(R.id.bandera_image));
        equipoText = ((TextView) hasViews.internalFindViewById(R.id.equipo_text));
        objetivoText = ((TextView) hasViews.internalFindViewById(R.id.objetivo_text));
        divisionText = ((TextView) hasViews.internalFindViewById(R.id.division_text));
        mediaText = ((TextView) hasViews.internalFindViewById(R.id.media_text));
    }

}
