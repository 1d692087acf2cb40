/*
 * Gives SalaTrofeosCell its layout and view fields through the AndroidAnnotations view API. Each
 * constructor registers the instance with its own OnViewChangedNotifier. The first onFinishInflate
 * inflates celda_sala_trofeos into this view and fires that notifier, which runs onViewChanged to
 * assign the fields bind uses. build creates and inflates a cell in one call.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaTrofeosCell_ extends SalaTrofeosCell
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, since onFinishInflate runs from build and, for XML-inflated
     * views, from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier(); public SalaTrofeosCell_(Context context) {
        super(context); init_();
    }

    public SalaTrofeosCell_(Context context, AttributeSet attrs) {
        super(context, attrs); init_();
    }

    public static SalaTrofeosCell build(Context context) {
        SalaTrofeosCell_ instance = new SalaTrofeosCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) { alreadyInflated_ = true; inflate(getContext(), R.layout.celda_sala_trofeos, this);
            onViewChangedNotifier_.notifyViewChanged(this); }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the static current one so the listener
        // registration lands there, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this); OnViewChangedNotifier.replaceNotifier(previousNotifier); }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: the caller's expected type must match the view with that id.
        return (T) findViewById(id);
    }

    public static SalaTrofeosCell build(Context context, AttributeSet attrs) {
        SalaTrofeosCell_ instance = new SalaTrofeosCell_(context, attrs);
        instance.onFinishInflate(); return instance; }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are looked up in the inflated celda_sala_trofeos; an id absent from it leaves its
        // field null.
        trophyBackgroundImage = (ImageView) hasViews.internalFindViewById(R.id.trophy_background_image);
        trophy1 = (ImageView) hasViews.internalFindViewById(R.id.trophy_1);
        trophy2 = (ImageView) hasViews.internalFindViewById(R.id.trophy_2);
        titleText1 = (TextView) hasViews.internalFindViewById(R.id.title_text_1);
        teamText1 = (TextView) hasViews.internalFindViewById(R.id.team_text_1);
        seasonText1 = (TextView) hasViews.internalFindViewById(R.id.season_text_1);
        titleText2 = (TextView) hasViews.internalFindViewById(R.id.title_text_2);
        teamText2 = (TextView) hasViews.internalFindViewById(R.id.team_text_2);
        seasonText2 = (TextView) hasViews.internalFindViewById(R.id.season_text_2);
    }

}
