/*
 * Creates a header view whose whole content is R.layout.header_nueva_partida, inflated into itself
 * the first time onFinishInflate runs. Nothing is bound or wired afterwards: the class holds no
 * view fields and registers no listener. Because of that, the notifier call after inflation
 * reaches no listener. The build methods construct an instance and run onFinishInflate at once,
 * for use from code.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NuevaPartidaHeader_
    extends NuevaPartidaHeader
    implements HasViews
{

    /**
     * Stops a second onFinishInflate call, first from build and then from the framework, from
     * inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NuevaPartidaHeader_(Context context) {
        super(context);
        init_();
    }

    public NuevaPartidaHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NuevaPartidaHeader build(Context context) {
        NuevaPartidaHeader_ instance = new NuevaPartidaHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_nueva_partida, this);
            // No listener was registered on this notifier, so the call has nothing to notify.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // No listener is registered between the two swaps, so the net effect is to leave the
        // previous notifier current again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id not present in the inflated layout.
        return ((T) findViewById(id));
    }

    public static NuevaPartidaHeader build(Context context, AttributeSet attrs) {
        NuevaPartidaHeader_ instance = new NuevaPartidaHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
