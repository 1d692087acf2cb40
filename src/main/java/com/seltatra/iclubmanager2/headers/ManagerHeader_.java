/*
 * Builds the manager header view. The first time onFinishInflate runs, it inflates
 * R.layout.header_manager into the view itself. Its notifier then calls back onViewChanged, which
 * looks up six buttons into fields inherited from ManagerHeader and sends each button's click to a
 * handler method on this instance. Both constructors register the instance as a listener on its
 * own notifier, so the constructors must run before onFinishInflate. The static build methods are
 * for creating the view from code: they construct it and run onFinishInflate at once, which the
 * framework does by itself after XML inflation.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagerHeader_
    extends ManagerHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate the layout and bind the views at most once, even when build
     * has already called it and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * This notifier belongs to this instance; init_ attaches the listener to it and
     * onFinishInflate fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ManagerHeader_(Context context) {
        super(context);
        init_();
    }

    public ManagerHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ManagerHeader build(Context context) {
        ManagerHeader_ instance = new ManagerHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the parent, so the layout's children become children of
            // the header itself.
            inflate(getContext(), R.layout.header_manager, this);
            // Runs after inflate so that the lookups in onViewChanged find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeated ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough for the static register
        // call to attach this listener to it. It then puts back whatever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. It returns null when no child has the id, and a wrong view type only
        // fails at the caller's cast.
        return ((T) findViewById(id));
    }

    public static ManagerHeader build(Context context, AttributeSet attrs) {
        ManagerHeader_ instance = new ManagerHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        season_button = ((Button) hasViews.internalFindViewById(R.id.season_button));
        team_button = ((Button) hasViews.internalFindViewById(R.id.team_button));
        division_button = ((Button) hasViews.internalFindViewById(R.id.division_button));
        position_button = ((Button) hasViews.internalFindViewById(R.id.position_button));
        objective_button = ((Button) hasViews.internalFindViewById(R.id.objective_button));
        objective_accomplished_button = ((Button) hasViews.internalFindViewById(R.id.objective_accomplished_button));
        // A button missing from the layout leaves its field null and gets no listener, instead of
        // throwing.
        if (season_button != null) {
            season_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.player_name_buttonClicked();
                }

            });
        }
        if (team_button != null) {
            team_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.offer_buttonClicked();
                }

            });
        }
        if (division_button != null) {
            division_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.position_buttonClicked();
                }

            });
        }
        if (position_button != null) {
            position_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.age_buttonClicked();
                }

            });
        }
        if (objective_button != null) {
            objective_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.average_buttonClicked();
                }

            });
        }
        if (objective_accomplished_button != null) {
            objective_accomplished_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManagerHeader_.this.value_buttonClicked();
                }

            });
        }
    }

}
