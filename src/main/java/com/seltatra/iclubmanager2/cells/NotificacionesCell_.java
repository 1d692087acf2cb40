/*
 * Makes NotificacionesCell a working view by inflating celda_notificaciones into itself once and
 * assigning its background layout and text label by id. It uses the same notifier handshake: init_
 * registers the listener, and onFinishInflate inflates the layout and fires the notifier. Both
 * build factories call onFinishInflate, so bind can use the fields right away.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificacionesCell_
        extends NotificacionesCell
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NotificacionesCell_(Context context) {
        super(context);
        init_();
    }

    public NotificacionesCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Inflates immediately, since a view created in code never gets onFinishInflate from an XML
     * inflater.
     */
    public static NotificacionesCell build(Context context) {
        NotificacionesCell_ instance = new NotificacionesCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_notificaciones, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, then restores the previous
        // static one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NotificacionesCell build(Context context, AttributeSet attrs) {
        NotificacionesCell_ instance = new NotificacionesCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bind and setBackgroundForRow use both of these fields; an id missing from the layout
        // would leave its field null.
        fondoCelda = hasViews.internalFindViewById(R.id.fondo_celda);
        textLabel = hasViews.internalFindViewById(R.id.text_label);
    }
}
