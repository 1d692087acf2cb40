/*
 * Subclass of TacticBlackboardView that inflates the view_tactic_blackboard layout into itself and
 * then fills the parent's child view fields. Each constructor registers the instance as a listener
 * on its own OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which
 * calls onViewChanged to look up each child by id. The static build methods create an instance in
 * code and call onFinishInflate themselves, because the framework calls it only after inflating a
 * view from XML.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TacticBlackboardView_ extends TacticBlackboardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate and notify at most once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TacticBlackboardView_(final Context context) {
        super(context);
        init_();
    }

    public TacticBlackboardView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TacticBlackboardView build(final Context context) {
        TacticBlackboardView_ instance = new TacticBlackboardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notification so that onViewChanged can find the
            // children; the parent's onFinishInflate then runs with the fields already set.
            inflate(getContext(), R.layout.view_tactic_blackboard, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps a shared current notifier. This instance's notifier is installed
        // only long enough for registerOnViewChangedListener to attach this view to it, and the
        // previous notifier is then restored so other objects being built are unaffected.
        OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast: a mismatched type fails with ClassCastException at the caller's
        // assignment, and an id missing from the layout gives null.
        return ((T) findViewById(id));
    }

    public static TacticBlackboardView build(final Context context, final AttributeSet attrs) {
        TacticBlackboardView_ instance = new TacticBlackboardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Every view field that TacticBlackboardView uses is set here; an id absent from the
        // inflated layout leaves its field null.
        this.fieldLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.field_layout));
        this.playerOneButton = ((Button) hasViews.internalFindViewById(R.id.player_one_button));
        this.playerTwoButton = ((Button) hasViews.internalFindViewById(R.id.player_two_button));
        this.playerThreeButton = ((Button) hasViews.internalFindViewById(R.id.player_three_button));
        this.playerFourButton = ((Button) hasViews.internalFindViewById(R.id.player_four_button));
        this.playerFiveButton = ((Button) hasViews.internalFindViewById(R.id.player_five_button));
        this.playerSixButton = ((Button) hasViews.internalFindViewById(R.id.player_six_button));
        this.playerSevenButton = ((Button) hasViews.internalFindViewById(R.id.player_seven_button));
        this.playerEightButton = ((Button) hasViews.internalFindViewById(R.id.player_eight_button));
        this.playerNineButton = ((Button) hasViews.internalFindViewById(R.id.player_nine_button));
        this.playerTenButton = ((Button) hasViews.internalFindViewById(R.id.player_ten_button));
        this.playerElevenButton = ((Button) hasViews.internalFindViewById(R.id.player_eleven_button));
        this.tacticAxex = ((View) hasViews.internalFindViewById(R.id.tactic_axex));
        this.tacticAxey = ((View) hasViews.internalFindViewById(R.id.tactic_axey));
    }

}
