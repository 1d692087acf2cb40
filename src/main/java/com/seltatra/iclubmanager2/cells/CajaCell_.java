/*
 * Concrete CajaCell that inflates the celda_caja layout into itself and looks up the cell's child
 * views. Each constructor runs init_, which registers the instance as listener on its own
 * notifier. onFinishInflate inflates once and fires that notifier, whose callback onViewChanged
 * fills the inherited fields. build covers instances made in code, which no layout inflater calls
 * onFinishInflate on.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.headers.CajaHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CajaCell_ extends CajaCell
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflating the layout and finding the
     * views again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CajaCell_(Context context) {
        super(context);
        init_();
    }

    public CajaCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CajaCell build(Context context) {
        CajaCell_ instance_ = new CajaCell_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.celda_caja, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is static: this instance's notifier is swapped in so the
        // registration lands on it, then the previous one is restored so outer registrations go on
        // as before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static CajaCell build(Context context, AttributeSet attrs) {
        CajaCell_ instance_ = new CajaCell_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        conceptText = ((TextView) hasViews.internalFindViewById(R.id.concept_text));
        amountText = ((TextView) hasViews.internalFindViewById(R.id.amount_text));
        cajaHeader = ((CajaHeader) hasViews.internalFindViewById(R.id.caja_header));
    }
}
