/*
 * Creates the league-table cell from the celda_clasificacion layout, fills the view fields
 * declared in ClasificacionCell and wires the six buttons to their press handlers. Either
 * constructor registers the instance on its own notifier. build then calls onFinishInflate, which
 * inflates once and fires the notifier, so onViewChanged runs only after the child views exist.
 * Every view field is null until then, so bind must only be called after inflation.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClasificacionCell_
    extends ClasificacionCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that later onFinishInflate calls skip both inflating and
     * rebinding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClasificacionCell_(Context context) {
        super(context);
        init_();
    }

    public ClasificacionCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use build rather than the bare constructor when creating the cell in code, because the
     * constructor alone does not inflate the layout.
     */
    public static ClasificacionCell build(Context context) {
        ClasificacionCell_ instance = new ClasificacionCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as the other build, but passes the XML attributes through to the view constructor.
     */
    public static ClasificacionCell build(Context context, AttributeSet attrs) {
        ClasificacionCell_ instance = new ClasificacionCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children to this view itself, so findViewById in onViewChanged
            // searches them.
            inflate(getContext(), R.layout.celda_clasificacion, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers through a temporarily swapped static notifier and then restores the previous one,
     * so the registration lands only on this instance's notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs once per inflation and overwrites every view field declared in the parent class.
     */
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        posicion = ((TextView) hasViews.internalFindViewById(R.id.posicion));
        copaView = ((RelativeLayout) hasViews.internalFindViewById(R.id.copa_view));
        escudoImageView = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image_view));
        equipoLabel = ((TextView) hasViews.internalFindViewById(R.id.equipo_label));
        zonaPosicionLabel = ((TextView) hasViews.internalFindViewById(R.id.zona_posicion_label));
        zonaPosicionView = ((RelativeLayout) hasViews.internalFindViewById(R.id.zona_posicion_view));
        datosView = ((LinearLayout) hasViews.internalFindViewById(R.id.datos_view));
        ptos = ((TextView) hasViews.internalFindViewById(R.id.ptos));
        pj = ((Button) hasViews.internalFindViewById(R.id.pj));
        pg = ((Button) hasViews.internalFindViewById(R.id.pg));
        pe = ((Button) hasViews.internalFindViewById(R.id.pe));
        pp = ((Button) hasViews.internalFindViewById(R.id.pp));
        gf = ((Button) hasViews.internalFindViewById(R.id.gf));
        gc = ((Button) hasViews.internalFindViewById(R.id.gc));
        objetivo = ((TextView) hasViews.internalFindViewById(R.id.objetivo));
        // Listeners are attached only to buttons present in the layout, so a missing id leaves
        // that field null instead of throwing here. Each click calls the matching press handler in
        // ClasificacionCell.
        if (pj != null) {
            pj.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    ClasificacionCell_.this.pjPressed();
                }

            });
        }
        if (pg != null) {
            pg.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    ClasificacionCell_.this.pgPressed();
                }

            });
        }
        if (pe != null) {
            pe.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    ClasificacionCell_.this.pePressed();
                }

            });
        }
        if (pp != null) {
            pp.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    ClasificacionCell_.this.ppPressed();
                }

            });
        }
        if (gf != null) {
            gf.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    ClasificacionCell_.this.gfPressed();
                }

            });
        }
        if (gc != null) {
            gc.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    ClasificacionCell_.this.gcPressed();
                }

            });
        }
    }

}
