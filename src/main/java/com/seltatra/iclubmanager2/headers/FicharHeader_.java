/*
 * Supplies the inflation and view binding that FicharHeader relies on. It inflates header_fichar
 * into itself, assigns the two containers, the section title and the eight buttons, and attaches
 * click listeners that call the parent's matching *Clicked methods. Each constructor registers the
 * instance on its own notifier, and onFinishInflate inflates once and then fires that notifier so
 * onViewChanged can look the views up. The build methods run this sequence immediately, so a
 * header made in code can have init called on it straight away.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FicharHeader_ extends FicharHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and binding to one pass even if onFinishInflate runs from both XML inflation
     * and build.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Only this header is registered on this per-instance notifier, so notifyViewChanged binds
     * just this view's fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FicharHeader_(Context context) {
        super(context);
        init_();
    }

    public FicharHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FicharHeader build(Context context) {
        FicharHeader_ instance = new FicharHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children under this header; this must happen before the notify
            // call, because onViewChanged finds them by id.
            inflate(getContext(), R.layout.header_fichar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this notifier in as the static current one so the registration lands on it, then
        // restores the previous notifier so other views' registrations are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static FicharHeader build(Context context, AttributeSet attrs) {
        FicharHeader_ instance = new FicharHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * init dereferences parameters_container and all eight buttons, and the section views whenever
     * a name is given, so an id missing from header_fichar leads to NullPointerException there.
     */
    public void onViewChanged(HasViews hasViews) {
        section = ((LinearLayout) hasViews.internalFindViewById(R.id.section));
        parameters_container = ((LinearLayout) hasViews.internalFindViewById(R.id.parameters_container));
        section_title = ((TextView) hasViews.internalFindViewById(R.id.section_title));
        player_name_button = ((Button) hasViews.internalFindViewById(R.id.player_name_button));
        team_button = ((Button) hasViews.internalFindViewById(R.id.team_button));
        position_button = ((Button) hasViews.internalFindViewById(R.id.position_button));
        age_button = ((Button) hasViews.internalFindViewById(R.id.age_button));
        average_button = ((Button) hasViews.internalFindViewById(R.id.average_button));
        value_button = ((Button) hasViews.internalFindViewById(R.id.value_button));
        wage_button = ((Button) hasViews.internalFindViewById(R.id.wage_button));
        years_button = ((Button) hasViews.internalFindViewById(R.id.years_button));
        // Each listener is attached only when its button was found, and it routes the click to the
        // parent's handler for that button.
        if (player_name_button!= null) {
            player_name_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.player_name_buttonClicked();
                }
            });
        }
        if (team_button!= null) {
            team_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.team_buttonClicked();
                }
            });
        }
        if (position_button!= null) {
            position_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.position_buttonClicked();
                }
            });
        }
        if (age_button!= null) {
            age_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.age_buttonClicked();
                }
            });
        }
        if (average_button!= null) {
            average_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.average_buttonClicked();
                }
            });
        }
        if (value_button!= null) {
            value_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.value_buttonClicked();
                }
            });
        }
        if (wage_button!= null) {
            wage_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.wage_buttonClicked();
                }
            });
        }
        if (years_button!= null) {
            years_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FicharHeader_.this.years_buttonClicked();
                }
            });
        }
    }

}
