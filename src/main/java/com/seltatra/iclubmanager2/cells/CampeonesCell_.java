/*
 * Concrete CampeonesCell that inflates celda_campeones into itself and assigns every child view
 * the cell uses. Each constructor runs init_, which makes this instance the listener of its own
 * notifier. onFinishInflate then inflates the layout once and fires that notifier, whose callback
 * onViewChanged fills the inherited fields. Instances made in code come from build, which calls
 * onFinishInflate itself. The attrs constructor serves layout inflation, where the inflater makes
 * that call.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampeonesCell_ extends CampeonesCell
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call from adding the layout's views again as extra children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier, so the listener registered in init_ fires only for this cell.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CampeonesCell_(Context context) {
        super(context);
        init_();
    }

    public CampeonesCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CampeonesCell build(Context context) {
        CampeonesCell_ instance_ = new CampeonesCell_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.celda_campeones, this);
            // The views exist only after the inflate above, so the notification must follow it.
            // The super call runs on first and repeat calls alike.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the static current notifier. Registering in between attaches this
        // cell to its own notifier, and restoring the previous one leaves any outer registration
        // running as before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast defers type checking, so a wrong pairing of id and type fails with a
        // ClassCastException at the explicit casts in onViewChanged.
        return (T) findViewById(id);
    }

    public static CampeonesCell build(Context context, AttributeSet attrs) {
        CampeonesCell_ instance_ = new CampeonesCell_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the freshly inflated tree; an id absent from the layout leaves that
        // field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        teamsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.teams_layout));
        playersLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.players_layout));
        seasonText = ((TextView) hasViews.internalFindViewById(R.id.season_text));
        championLogoImage = ((ImageView) hasViews.internalFindViewById(R.id.champion_logo_image));
        championFlagImage = ((ImageView) hasViews.internalFindViewById(R.id.champion_flag_image));
        championNameText = ((TextView) hasViews.internalFindViewById(R.id.champion_name_text));
        runnerLogoImage = ((ImageView) hasViews.internalFindViewById(R.id.runner_logo_image));
        runnerFlagImage = ((ImageView) hasViews.internalFindViewById(R.id.runner_flag_image));
        runnerNameText = ((TextView) hasViews.internalFindViewById(R.id.runner_name_text));
        playersSeasonText = ((TextView) hasViews.internalFindViewById(R.id.players_season_text));
        scorerNameText = ((TextView) hasViews.internalFindViewById(R.id.scorer_name_text));
        scorerLogoImage = ((ImageView) hasViews.internalFindViewById(R.id.scorer_logo_image));
        scorerFlagImage = ((ImageView) hasViews.internalFindViewById(R.id.scorer_flag_image));
        scorerTeamNameText = ((TextView) hasViews.internalFindViewById(R.id.scorer_team_name_text));
        scorerGoalsText = ((TextView) hasViews.internalFindViewById(R.id.scorer_goals_text));
        goalkeeperNameText = ((TextView) hasViews.internalFindViewById(R.id.goalkeeper_name_text));
        goalkeeperLogoImage = ((ImageView) hasViews.internalFindViewById(R.id.goalkeeper_logo_image));
        goalkeeperFlagImage = ((ImageView) hasViews.internalFindViewById(R.id.goalkeeper_flag_image));
        goalkeeperTeamNameText = ((TextView) hasViews.internalFindViewById(R.id.goalkeeper_team_name_text));
        goalkeeperGoalsText = ((TextView) hasViews.internalFindViewById(R.id.goalkeeper_goals_text));
    }
}
