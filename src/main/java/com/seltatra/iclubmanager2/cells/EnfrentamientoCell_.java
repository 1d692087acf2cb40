/*
 * Turns EnfrentamientoCell into a working view by inflating R.layout.celda_enfrentamiento into
 * itself, copying its child views into the parent's fields and wiring six stat buttons to the
 * parent's *Pressed methods. The constructors register this object with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls back into onViewChanged to do the lookups. The build factories call onFinishInflate
 * themselves, since a view created in code does not get that call from a layout inflater.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.headers.ResultadosClasificacionHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnfrentamientoCell_
        extends EnfrentamientoCell
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier whose only listener, added in init_, is this cell; notifyViewChanged
     * on it triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards inflation so the layout is added only once, even if onFinishInflate runs both from
     * build and from the framework.
     */
    private boolean alreadyInflated_ = false;

    public EnfrentamientoCell_(Context context) {
        super(context);
        init_();
    }

    public EnfrentamientoCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Factory for creating the cell in code: it constructs the cell, then forces inflation and
     * view binding before returning it.
     */
    public static EnfrentamientoCell build(Context context) {
        EnfrentamientoCell_ instance = new EnfrentamientoCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root adds the layout's views as children of this cell, so
            // findViewById on the cell can reach them.
            inflate(getContext(), R.layout.celda_enfrentamiento, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs after the fields are bound, so any code it runs already sees
        // populated views.
        super.onFinishInflate();
    }

    private void init_() {
        // The registration call is static and adds to whichever notifier is current, so this swaps
        // in the cell's own notifier, registers, then restores the previous one so other objects
        // keep their notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatched view type fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public static EnfrentamientoCell build(Context context, AttributeSet attrs) {
        EnfrentamientoCell_ instance = new EnfrentamientoCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may yield null when the id is absent from the inflated layout; casting null
        // is allowed, so the field is simply left null.
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        celdaResultado = (LinearLayout) hasViews.internalFindViewById(R.id.celda_resultado);
        equipoCasaLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_casa_label);
        escudoCasaImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_casa_image);
        flagCasaImage = (ImageView) hasViews.internalFindViewById(R.id.flag_casa_image);
        resultadoCasa = (TextView) hasViews.internalFindViewById(R.id.resultado_casa);
        equipoFueraLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_fuera_label);
        escudoFueraImage = (ImageView) hasViews.internalFindViewById(R.id.escudo_fuera_image);
        flagFueraImage = (ImageView) hasViews.internalFindViewById(R.id.flag_fuera_image);
        resultadoFuera = (TextView) hasViews.internalFindViewById(R.id.resultado_fuera);
        headerClasificacion = (ResultadosClasificacionHeader) hasViews.internalFindViewById(R.id.header_clasificacion);
        celdaClasificacion = (LinearLayout) hasViews.internalFindViewById(R.id.celda_clasificacion);
        posicion = (TextView) hasViews.internalFindViewById(R.id.posicion);
        escudoImageView = (ImageView) hasViews.internalFindViewById(R.id.escudo_image_view);
        clasificacionFlagImage = (ImageView) hasViews.internalFindViewById(R.id.clasificacion_flag_image);
        equipoLabel = (TextView) hasViews.internalFindViewById(R.id.equipo_label);
        zonaPosicionLabel = (TextView) hasViews.internalFindViewById(R.id.zona_posicion_label);
        zonaPosicionView = (RelativeLayout) hasViews.internalFindViewById(R.id.zona_posicion_view);
        datosView = (LinearLayout) hasViews.internalFindViewById(R.id.datos_view);
        ptos = (TextView) hasViews.internalFindViewById(R.id.ptos);
        pj = (Button) hasViews.internalFindViewById(R.id.pj);
        pg = (Button) hasViews.internalFindViewById(R.id.pg);
        pe = (Button) hasViews.internalFindViewById(R.id.pe);
        pp = (Button) hasViews.internalFindViewById(R.id.pp);
        gf = (Button) hasViews.internalFindViewById(R.id.gf);
        gc = (Button) hasViews.internalFindViewById(R.id.gc);
        // The null checks let a layout leave out any of these buttons without a crash; a missing
        // button just gets no handler.
        if (pj != null) {
            // Each button forwards to the parent method of the same prefix; for example a tap on
            // gc calls gcPressed.
            pj.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnfrentamientoCell_.this.pjPressed();
                }
            });
        }
        if (pg != null) {
            pg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnfrentamientoCell_.this.pgPressed();
                }
            });
        }
        if (pe != null) {
            pe.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnfrentamientoCell_.this.pePressed();
                }
            });
        }
        if (pp != null) {
            pp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnfrentamientoCell_.this.ppPressed();
                }
            });
        }
        if (gf != null) {
            gf.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnfrentamientoCell_.this.gfPressed();
                }
            });
        }
        if (gc != null) {
            gc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnfrentamientoCell_.this.gcPressed();
                }
            });
        }
    }
}
