/*
 * Subclass of FieldResultView that inflates view_field_result into itself and then fills the
 * parent's ball, layout and zone text fields by id. The constructor registers this view with its
 * own notifier. onFinishInflate inflates once and notifies, which runs onViewChanged. The build
 * factories call onFinishInflate directly, so a view created in code is complete when returned.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FieldResultView_
        extends FieldResultView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a second call, from build and then the framework,
     * neither inflates nor rebinds again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FieldResultView_(Context context) {
        super(context);
        init_();
    }

    public FieldResultView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FieldResultView build(Context context) {
        FieldResultView_ instance = new FieldResultView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_field_result, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registry points at this view's notifier only while registering, then is
        // restored to the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FieldResultView build(Context context, AttributeSet attrs) {
        FieldResultView_ instance = new FieldResultView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are what setStats and setBallPosition read, so those calls must come after
        // this runs.
        fieldLayout = (FrameLayout) hasViews.internalFindViewById(R.id.field_layout);
        ballImage = (ImageView) hasViews.internalFindViewById(R.id.ball_image);
        finalStatsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.final_stats_layout);
        zoneAText = (TextView) hasViews.internalFindViewById(R.id.zone_a_text);
        zoneBText = (TextView) hasViews.internalFindViewById(R.id.zone_b_text);
        zoneCText = (TextView) hasViews.internalFindViewById(R.id.zone_c_text);
    }

}
