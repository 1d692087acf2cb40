/*
 * Builds a ManagerCell by inflating the celda_manager layout into itself and filling the inherited
 * view fields with the children found by id. init_ registers the instance as a listener on its own
 * notifier. onFinishInflate inflates once and then fires that notifier, which runs onViewChanged.
 * The build factories call onFinishInflate right away, while instances created from XML get that
 * call from the framework.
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

public final class ManagerCell_
        extends ManagerCell
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate runs again, which would add the layout's
     * children a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ManagerCell_(Context context) {
        super(context);
        init_();
    }

    public ManagerCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view created in code is never inflated from XML;
     * without this call, every view field would stay null.
     */
    public static ManagerCell build(Context context) {
        ManagerCell_ instance = new ManagerCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_manager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is held statically, so this swaps in the instance's own notifier
        // only for the registration and then puts the previous one back untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with a ClassCastException where the result
        // is assigned, and an id with no match gives null.
        return (T) findViewById(id);
    }

    public static ManagerCell build(Context context, AttributeSet attrs) {
        ManagerCell_ instance = new ManagerCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = hasViews.internalFindViewById(R.id.fondo_celda);
        seasonText = hasViews.internalFindViewById(R.id.season_text);
        teamLogoImage = hasViews.internalFindViewById(R.id.team_logo_image);
        teamFlagImage = hasViews.internalFindViewById(R.id.team_flag_image);
        teamNameText = hasViews.internalFindViewById(R.id.team_name_text);
        divisionText = hasViews.internalFindViewById(R.id.division_text);
        positionText = hasViews.internalFindViewById(R.id.position_text);
        objectiveText = hasViews.internalFindViewById(R.id.objective_text);
        objectiveAccomplishedText = hasViews.internalFindViewById(R.id.objective_accomplished_text);
    }
}
