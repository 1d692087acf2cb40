/*
 * Puts the view_graph layout inside a GraphView and binds its LineChart, with id chart, into the
 * inherited chart field. Each constructor registers the instance on its own OnViewChangedNotifier.
 * The first onFinishInflate inflates the layout and fires that notifier, whose callback
 * onViewChanged looks the chart up. The static build methods construct the view and then call
 * onFinishInflate themselves, for views made in code.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.seltatra.iclubmanager2.R;
import com.github.mikephil.charting.charts.LineChart;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GraphView_ extends GraphView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GraphView_(Context context) {
        super(context);
        init_();
    }

    public GraphView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GraphView build(Context context) {
        GraphView_ instance = new GraphView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound twice if this runs more than
        // once, while super is called every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_graph, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current, so this instance's
        // notifier is swapped in and the earlier one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static GraphView build(Context context, AttributeSet attrs) {
        GraphView_ instance = new GraphView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chart = ((LineChart) hasViews.internalFindViewById(R.id.chart));
    }

}
