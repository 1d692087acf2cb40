/*
 * Inflates celda_jugar_resumen into a JugarResumenCell and assigns the seven widget fields that
 * its bind method uses. Construction only registers this object with a private
 * OnViewChangedNotifier. The first onFinishInflate call, whether made by build or by the framework
 * after XML inflation, adds the layout and fires the notifier, so onViewChanged fills the fields.
 * Callers must not bind before that.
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

public final class JugarResumenCell_
    extends JugarResumenCell
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JugarResumenCell_(Context context) {
        super(context);
        init_();
    }

    public JugarResumenCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Direct construction gets no framework inflation callback, so build triggers onFinishInflate
     * itself and returns a view ready for bind.
     */
    public static JugarResumenCell build(Context context) {
        JugarResumenCell_ instance = new JugarResumenCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only once per instance; the flag stops a repeated call from adding the
        // layout children a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_jugar_resumen, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener attaches to the currently installed notifier, so this
        // instance's notifier is installed for that call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked; a wrong type surfaces as ClassCastException at the caller's
        // cast.
        return ((T) findViewById(id));
    }

    public static JugarResumenCell build(Context context, AttributeSet attrs) {
        JugarResumenCell_ instance = new JugarResumenCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged right after inflation; any id absent from the layout leaves
        // its field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        jugadorCasa = ((TextView) hasViews.internalFindViewById(R.id.jugador_casa));
        iconoCasa = ((ImageView) hasViews.internalFindViewById(R.id.icono_casa));
        minutoCasa = ((TextView) hasViews.internalFindViewById(R.id.minuto_casa));
        jugadorFuera = ((TextView) hasViews.internalFindViewById(R.id.jugador_fuera));
        iconoFuera = ((ImageView) hasViews.internalFindViewById(R.id.icono_fuera));
        minutoFuera = ((TextView) hasViews.internalFindViewById(R.id.minuto_fuera));
    }

}
