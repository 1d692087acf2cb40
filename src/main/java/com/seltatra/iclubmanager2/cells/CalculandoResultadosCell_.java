/*
 * Subclass of CalculandoResultadosCell that inflates celda_calculando_resultados into itself and
 * then finds fondo_celda and text_view, so an instance must be built before bind. It has only the
 * Context constructor, so Android cannot inflate it from XML, and it is made in code through
 * build.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalculandoResultadosCell_ extends CalculandoResultadosCell
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalculandoResultadosCell_(Context context) {
        super(context);
        init_();
    }

    public static CalculandoResultadosCell build(Context context) {
        CalculandoResultadosCell_ instance_ = new CalculandoResultadosCell_(context);
        // Called by hand because no layout inflater calls onFinishInflate on a view made with new.
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeat calls skip inflating the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.celda_calculando_resultados, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in so the static registration lands on it, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        textView = ((TextView) hasViews.internalFindViewById(R.id.text_view));
    }
}
