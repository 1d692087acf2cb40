/*
 * Inflates celda_lateral_clasificacion into a LateralViewClasificacionCell and assigns the six
 * widget fields its bind reads. Each constructor registers this object with a per-instance
 * OnViewChangedNotifier. The first onFinishInflate call then adds the layout and fires the
 * notifier, so onViewChanged looks the views up by id. Both build methods run that call, so their
 * result can be bound at once.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LateralViewClasificacionCell_
    extends LateralViewClasificacionCell
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LateralViewClasificacionCell_(Context context) {
        super(context);
        init_();
    }

    public LateralViewClasificacionCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Views built in code never receive the framework's onFinishInflate, so it is called here
     * before the instance is handed out.
     */
    public static LateralViewClasificacionCell build(Context context) {
        LateralViewClasificacionCell_ instance = new LateralViewClasificacionCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Repeated onFinishInflate calls skip inflation, so the row never holds two copies of the
        // layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_lateral_clasificacion, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static call registers with whichever notifier is installed, so this instance's
        // notifier is installed only for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast leaves the type check to the caller's cast, which throws
        // ClassCastException on a mismatch.
        return ((T) findViewById(id));
    }

    public static LateralViewClasificacionCell build(Context context, AttributeSet attrs) {
        LateralViewClasificacionCell_ instance = new LateralViewClasificacionCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called once after inflation; an id not present in the layout leaves that field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        posicion = ((TextView) hasViews.internalFindViewById(R.id.posicion));
        escudoImageView = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image_view));
        equipoLabel = ((TextView) hasViews.internalFindViewById(R.id.equipo_label));
        zonaPosicionView = ((RelativeLayout) hasViews.internalFindViewById(R.id.zona_posicion_view));
        ptos = ((TextView) hasViews.internalFindViewById(R.id.ptos));
    }

}
