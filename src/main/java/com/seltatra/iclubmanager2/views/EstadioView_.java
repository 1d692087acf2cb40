/*
 * Subclass of EstadioView that inflates the stadium layout into itself and wires the parent's view
 * fields and its touch handler. Each constructor registers this instance as a listener on its own
 * notifier. onFinishInflate then inflates view_estadio once and fires the notifier, which calls
 * onViewChanged to look up every child by id and attach the touch listener. Views created from XML
 * reach onFinishInflate through the framework, while the build factories call it directly for
 * views made in code, so the parent's fields are filled only after that call.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EstadioView_
        extends EstadioView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, since onFinishInflate can run both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EstadioView_(Context context) {
        super(context);
        init_();
    }

    public EstadioView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Factory for views made in code: calls onFinishInflate itself so the layout and fields are
     * ready on return.
     */
    public static EstadioView build(Context context) {
        EstadioView_ instance = new EstadioView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_estadio, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier lookup is static, so this one is swapped in just long enough to register
        // this view, and the previous one is put back, keeping other views' registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static EstadioView build(Context context, AttributeSet attrs) {
        EstadioView_ instance = new EstadioView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the inflated layout has no view with that id; only
        // estadioBase is null-checked before use.
        mainLayout = (FrameLayout) hasViews.internalFindViewById(R.id.main_layout);
        estadioBase = (ImageView) hasViews.internalFindViewById(R.id.estadio_base);
        botonEsquina1 = (ImageView) hasViews.internalFindViewById(R.id.boton_esquina_1);
        botonEsquina2 = (ImageView) hasViews.internalFindViewById(R.id.boton_esquina_2);
        botonEsquina3 = (ImageView) hasViews.internalFindViewById(R.id.boton_esquina_3);
        botonEsquina4 = (ImageView) hasViews.internalFindViewById(R.id.boton_esquina_4);
        botonGradaOeste = (ImageView) hasViews.internalFindViewById(R.id.boton_grada_oeste);
        botonGradaEste = (ImageView) hasViews.internalFindViewById(R.id.boton_grada_este);
        botonGradaNorte = (ImageView) hasViews.internalFindViewById(R.id.boton_grada_norte);
        botonGradaSur = (ImageView) hasViews.internalFindViewById(R.id.boton_grada_sur);
        gruaImage = (ImageView) hasViews.internalFindViewById(R.id.grua_image);
        botonParking = (ImageView) hasViews.internalFindViewById(R.id.boton_parking);
        botonTiendas = (ImageView) hasViews.internalFindViewById(R.id.boton_tiendas);
        botonCampoEntrenamiento = (ImageView) hasViews.internalFindViewById(R.id.boton_campo_entrenamiento);
        botonHospital = (ImageView) hasViews.internalFindViewById(R.id.boton_hospital);
        botonMejoraCampoEntrenamiento = (ImageView) hasViews.internalFindViewById(R.id.boton_mejora_campo_entrenamiento);
        botonMejoraHospital = (ImageView) hasViews.internalFindViewById(R.id.boton_mejora_hospital);
        botonMejoraParking = (ImageView) hasViews.internalFindViewById(R.id.boton_mejora_parking);
        botonMejoraTiendas = (ImageView) hasViews.internalFindViewById(R.id.boton_mejora_tiendas);
        if (estadioBase != null) {
            estadioBase.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    EstadioView_.this.estadioTouched(view, motionEvent);
                    // Returning true consumes every touch on the base image, so estadioTouched
                    // receives the whole gesture, including moves and the release.
                    return true;
                }
            });
        }
    }

}
