/*
 * Builds the results header: on the first onFinishInflate it inflates
 * R.layout.header_resultados_clasificacion into itself and fires its own notifier. That notifier
 * calls onViewChanged on this instance, which was registered during construction. onViewChanged
 * fills the parent's section, sectionTitle and clasificacionHeader fields, which setSectionTitle
 * and setClasificacionHeaderVisible need. The static build methods construct the view and run
 * onFinishInflate immediately, so the fields are bound before the caller uses it.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultadosClasificacionHeader_
    extends ResultadosClasificacionHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated again, and the fields from being looked up again, on
     * later onFinishInflate calls.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ResultadosClasificacionHeader_(Context context) {
        super(context);
        init_();
    }

    public ResultadosClasificacionHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ResultadosClasificacionHeader build(Context context) {
        ResultadosClasificacionHeader_ instance = new ResultadosClasificacionHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_resultados_clasificacion, this);
            // Must follow inflate; the lookups run against the freshly added children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the static register call adds this
        // listener to it. The earlier notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null when the id is absent.
        return ((T) findViewById(id));
    }

    public static ResultadosClasificacionHeader build(Context context, AttributeSet attrs) {
        ResultadosClasificacionHeader_ instance = new ResultadosClasificacionHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the parent's package-private fields. A missing id leaves that field null, and
        // the parent's methods would then throw when they use it.
        section = ((LinearLayout) hasViews.internalFindViewById(R.id.section));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.section_title));
        clasificacionHeader = ((LinearLayout) hasViews.internalFindViewById(R.id.clasificacion_header));
    }

}
