/*
 * Concrete CampeonesHeader that inflates R.layout.header_campeones into itself, binds the two
 * group layouts and ten buttons, and attaches click listeners. The constructors register this
 * instance with a private AndroidAnnotations notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, and onViewChanged then looks up the views and points each
 * button's clicks at the matching parent method. build runs that sequence for code that creates
 * the view directly, so the returned header only needs init and setHeaderType.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampeonesHeader_
    extends CampeonesHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated, and the listeners attached, only once per instance.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds this view as its only listener, so notifyViewChanged binds this header alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CampeonesHeader_(Context context) {
        super(context);
        init_();
    }

    public CampeonesHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly because no inflater does it for a view created in code.
     * Without it, every field would be null and init would throw.
     */
    public static CampeonesHeader build(Context context) {
        CampeonesHeader_ instance = new CampeonesHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A repeated call from the framework after build skips inflation and goes straight to
        // super.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children of header_campeones are attached under this view, making them visible to
            // findViewById.
            inflate(getContext(), R.layout.header_campeones, this);
            // Triggers onViewChanged. This must happen after inflate so the lookups find the new
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register with it, then
        // restores the previous notifier for other views under construction.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast. The concrete type is checked by the explicit cast at each call
        // site in onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * Variant that passes XML attributes to LinearLayout, then completes inflation the same way.
     */
    public static CampeonesHeader build(Context context, AttributeSet attrs) {
        CampeonesHeader_ instance = new CampeonesHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The two group containers toggled by setHeaderType. A missing id leaves the field null,
        // and setHeaderType would then throw.
        teamsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.teams_layout));
        playersLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.players_layout));
        seasonButton = ((Button) hasViews.internalFindViewById(R.id.season_button));
        championButton = ((Button) hasViews.internalFindViewById(R.id.champion_button));
        runnerButton = ((Button) hasViews.internalFindViewById(R.id.runner_button));
        playersSeasonButton = ((Button) hasViews.internalFindViewById(R.id.players_season_button));
        scorerButton = ((Button) hasViews.internalFindViewById(R.id.scorer_button));
        scorerTeamButton = ((Button) hasViews.internalFindViewById(R.id.scorer_team_button));
        scorerGoalsButton = ((Button) hasViews.internalFindViewById(R.id.scorer_goals_button));
        goalkeeperButton = ((Button) hasViews.internalFindViewById(R.id.goalkeeper_button));
        goalkeeperTeamButton = ((Button) hasViews.internalFindViewById(R.id.goalkeeper_team_button));
        goalkeeperCoefButton = ((Button) hasViews.internalFindViewById(R.id.goalkeeper_coef_button));
        // A click listener is attached only to buttons that were found. A button missing from the
        // layout keeps its field null without failing here.
        if (seasonButton != null) {
            seasonButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each click goes to the parent's handler, which reads the tag set in init. A
                    // click before init therefore unboxes a null tag and throws.
                    CampeonesHeader_.this.seasonButtonPressed();
                }

            }
            );
        }
        if (championButton != null) {
            championButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to championButtonPressed, which reports code 2.
                    CampeonesHeader_.this.championButtonPressed();
                }

            }
            );
        }
        if (runnerButton != null) {
            runnerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to runnerButtonPressed, which reports code 3.
                    CampeonesHeader_.this.runnerButtonPressed();
                }

            }
            );
        }
        if (playersSeasonButton != null) {
            playersSeasonButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Reports code 1 like seasonButton. setSelectedButton highlights this button
                    // only while the type is 1.
                    CampeonesHeader_.this.playerSeasonButtonPressed();
                }

            }
            );
        }
        if (scorerButton != null) {
            scorerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to scorerButtonPressed, which reports code 4.
                    CampeonesHeader_.this.scorerButtonPressed();
                }

            }
            );
        }
        if (goalkeeperButton != null) {
            goalkeeperButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to goalkeeperButtonPressed, which reports code 5.
                    CampeonesHeader_.this.goalkeeperButtonPressed();
                }

            }
            );
        }
        if (scorerTeamButton != null) {
            scorerTeamButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to scorerTeamButtonPressed, which reports code 6.
                    CampeonesHeader_.this.scorerTeamButtonPressed();
                }

            }
            );
        }
        if (scorerGoalsButton != null) {
            scorerGoalsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to scorerGoalsButtonPressed, which reports code 8.
                    CampeonesHeader_.this.scorerGoalsButtonPressed();
                }

            }
            );
        }
        if (goalkeeperTeamButton != null) {
            goalkeeperTeamButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to goalkeeperTeamButtonPressed, which reports code 7.
                    CampeonesHeader_.this.goalkeeperTeamButtonPressed();
                }

            }
            );
        }
        if (goalkeeperCoefButton != null) {
            goalkeeperCoefButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to goalkeeperCoefButtonPressed, which reports code 9.
                    CampeonesHeader_.this.goalkeeperCoefButtonPressed();
                }

            }
            );
        }
    }

}
