/*
 * Inflates header_goleadores into a GoleadoresHeader and binds its goals_text field, so setModo
 * can be called on the result. Each constructor registers the instance on its own notifier,
 * onFinishInflate inflates once and fires that notifier, and onViewChanged looks the view up. The
 * build methods run this sequence immediately for headers made in code.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoleadoresHeader_ extends GoleadoresHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs from both XML inflation and build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GoleadoresHeader_(Context context) {
        super(context);
        init_();
    }

    public GoleadoresHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GoleadoresHeader build(Context context) {
        GoleadoresHeader_ instance = new GoleadoresHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout must be attached before the notify call, or the goals_text lookup in
            // onViewChanged finds nothing and leaves the field null.
            inflate(getContext(), R.layout.header_goleadores, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier by swapping it in as the static current one,
        // then restores the previous notifier so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static GoleadoresHeader build(Context context, AttributeSet attrs) {
        GoleadoresHeader_ instance = new GoleadoresHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        goals_text = ((TextView) hasViews.internalFindViewById(R.id.goals_text));
    }

}
