/*
 * Concrete ClasificacionHeader that inflates R.layout.header_clasificacion into itself and binds
 * clasificacionHeader through a per-instance AndroidAnnotations notifier. The constructors
 * register the listener, the first onFinishInflate inflates the layout and notifies, and build
 * runs that step for views created in code.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClasificacionHeader_
    extends ClasificacionHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs both from build and from XML
     * inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClasificacionHeader_(Context context) {
        super(context);
        init_();
    }

    public ClasificacionHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Without this explicit onFinishInflate call, a view created in code would stay empty, since
     * only XML inflation calls it otherwise.
     */
    public static ClasificacionHeader build(Context context) {
        ClasificacionHeader_ instance = new ClasificacionHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The first call inflates and binds. Later calls only reach super.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_clasificacion, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers with this instance's notifier by making it current for a moment, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ClasificacionHeader build(Context context, AttributeSet attrs) {
        ClasificacionHeader_ instance = new ClasificacionHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if header_clasificacion lacks this id. Nothing shown reads the field.
        clasificacionHeader = ((LinearLayout) hasViews.internalFindViewById(R.id.clasificacion_header));
    }

}
