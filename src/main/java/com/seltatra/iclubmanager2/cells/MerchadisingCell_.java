/*
 * Makes MerchadisingCell a working view: it inflates celda_merchandising into itself once, fills
 * the nine inherited view fields by id and attaches click listeners that call the cell's eight
 * press handlers. init_ ties the instance to its own notifier. onFinishInflate inflates the layout
 * and fires that notifier, which runs onViewChanged. The build factories call onFinishInflate
 * straight away, so the returned cell already has its views and listeners; instances created from
 * XML get that call from the framework.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MerchadisingCell_
        extends MerchadisingCell
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate is called again, which would add the layout's
     * children twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MerchadisingCell_(Context context) {
        super(context);
        init_();
    }

    public MerchadisingCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view created in code is never inflated from XML;
     * without it, every field would stay null and bind would fail on its first label.
     */
    public static MerchadisingCell build(Context context) {
        MerchadisingCell_ instance = new MerchadisingCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_merchandising, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is held statically, so this instance's notifier is swapped in only
        // for the registration and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails with a ClassCastException at the assignment, and
        // an id with no match returns null.
        return (T) findViewById(id);
    }

    public static MerchadisingCell build(Context context, AttributeSet attrs) {
        MerchadisingCell_ instance = new MerchadisingCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        articuloImage = hasViews.internalFindViewById(R.id.articulo_image);
        tituloText = hasViews.internalFindViewById(R.id.titulo_text);
        precioDato = hasViews.internalFindViewById(R.id.precio_dato);
        datoCosteUnidad = hasViews.internalFindViewById(R.id.dato_coste_unidad);
        datoCosteTotal = hasViews.internalFindViewById(R.id.dato_coste_total);
        datoFabricar = hasViews.internalFindViewById(R.id.dato_fabricar);
        datoStock = hasViews.internalFindViewById(R.id.dato_stock);
        datoCosteAlmacenamiento = hasViews.internalFindViewById(R.id.dato_coste_almacenamiento);
        datoAuto = hasViews.internalFindViewById(R.id.dato_auto);
        // The buttons are kept only as locals, because they need a click listener but no field.
        View view_graph_button = hasViews.internalFindViewById(R.id.graph_button);
        View view_value_less_button = hasViews.internalFindViewById(R.id.value_less_button);
        View view_value_more_button = hasViews.internalFindViewById(R.id.value_more_button);
        View view_make_less_button = hasViews.internalFindViewById(R.id.make_less_button);
        View view_make_more_button = hasViews.internalFindViewById(R.id.make_more_button);
        View view_make_by_button = hasViews.internalFindViewById(R.id.make_button);
        View view_auto_less_button = hasViews.internalFindViewById(R.id.auto_less_button);
        View view_auto_more_button = hasViews.internalFindViewById(R.id.auto_more_button);
        // A layout without a given button leaves that action unwired instead of throwing. The text
        // fields have no such check, so a missing text id leaves its field null.
        if (view_graph_button != null) {
            // OnClickListener here is View.OnClickListener, inherited through the view class
            // hierarchy.
            view_graph_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    graphButtonPressed();
                }
            });
        }
        if (view_value_less_button != null) {
            view_value_less_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    valueLessButtonPressed();
                }
            });
        }
        if (view_value_more_button != null) {
            view_value_more_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    valueMoreButtonPressed();
                }
            });
        }
        if (view_make_less_button != null) {
            view_make_less_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeLessButtonPressed();
                }
            });
        }
        if (view_make_more_button != null) {
            view_make_more_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeMoreButtonPressed();
                }
            });
        }
        if (view_make_by_button != null) {
            view_make_by_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeButtonPressed();
                }
            });
        }
        if (view_auto_less_button != null) {
            view_auto_less_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoLessButtonPressed();
                }
            });
        }
        if (view_auto_more_button != null) {
            view_auto_more_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoMoreButtonPressed();
                }
            });
        }
    }
}
