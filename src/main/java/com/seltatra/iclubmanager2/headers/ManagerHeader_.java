package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the ManagerHeader content from R.layout.header_manager and binds its six buttons to click
 * handlers once that layout is inflated.
 */
public final class ManagerHeader_
    extends ManagerHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when both build() and the framework call
     * onFinishInflate().
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ManagerHeader_(Context context) {
        super(context);
        init_();
    }

    public ManagerHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For views created in code: the framework calls onFinishInflate() only for views inflated
     * from XML, so build() calls it here to load the children.
     */
    public static ManagerHeader build(Context context) {
        ManagerHeader_ instance = new ManagerHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_manager, this);
            // Runs onViewChanged, which fills the button fields; they stay null until this point.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while this view registers, then restores the
        // previous one so later registrations go to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ManagerHeader build(Context context, AttributeSet attrs) {
        ManagerHeader_ instance = new ManagerHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        seasonButton = ((Button) hasViews.internalFindViewById(R.id.season_button));
        teamButton = ((Button) hasViews.internalFindViewById(R.id.team_button));
        divisionButton = ((Button) hasViews.internalFindViewById(R.id.division_button));
        positionButton = ((Button) hasViews.internalFindViewById(R.id.position_button));
        objectiveButton = ((Button) hasViews.internalFindViewById(R.id.objective_button));
        objective_accomplishedButton = ((Button) hasViews.internalFindViewById(R.id.objective_accomplished_button));
        // A button missing from the layout leaves its field null and gets no listener.
        if (seasonButton != null) {
            seasonButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.playerNameButtonPressed();
                }

            });
        }
        if (teamButton != null) {
            teamButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.offerButtonPressed();
                }

            });
        }
        if (divisionButton != null) {
            divisionButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.positionButtonPressed();
                }

            });
        }
        if (positionButton != null) {
            positionButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.ageButtonPressed();
                }

            });
        }
        if (objectiveButton != null) {
            objectiveButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.averageButtonPressed();
                }

            });
        }
        if (objective_accomplishedButton != null) {
            objective_accomplishedButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.valueButtonPressed();
                }

            });
        }
    }

}
