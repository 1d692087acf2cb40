/*
 * Creates a header view that consists only of R.layout.header_registro_traspasos, inflated into
 * itself on the first onFinishInflate. The class binds no views and registers no listener on its
 * notifier, so notifyViewChanged after inflation reaches no one. Calling build is the way to get a
 * ready instance from code, because it runs onFinishInflate straight after construction.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistroTraspasosHeader_
    extends RegistroTraspasosHeader
    implements HasViews
{

    /**
     * Set on the first inflation, so that repeat calls to onFinishInflate only forward to super.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RegistroTraspasosHeader_(Context context) {
        super(context);
        init_();
    }

    public RegistroTraspasosHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RegistroTraspasosHeader build(Context context) {
        RegistroTraspasosHeader_ instance = new RegistroTraspasosHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Uses this view as the parent, so the inflated children are added directly to the
            // header.
            inflate(getContext(), R.layout.header_registro_traspasos, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only swaps the notifier in and back out, because this class has no listener to register.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a missing id gives null.
        return ((T) findViewById(id));
    }

    public static RegistroTraspasosHeader build(Context context, AttributeSet attrs) {
        RegistroTraspasosHeader_ instance = new RegistroTraspasosHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
