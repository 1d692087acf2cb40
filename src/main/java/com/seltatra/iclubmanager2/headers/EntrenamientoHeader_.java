/*
 * Supplies the inflation and view binding that EntrenamientoHeader relies on. It inflates
 * header_entrenamiento into itself, assigns the four button fields and attaches click listeners
 * that call the parent's *Clicked methods. Each constructor registers the instance on its private
 * OnViewChangedNotifier, and onFinishInflate inflates once and fires that notifier, which runs
 * onViewChanged. The build methods create an instance and call onFinishInflate right away, so a
 * header made in code is bound before its init is called.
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

public final class EntrenamientoHeader_ extends EntrenamientoHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to a single pass even if onFinishInflate runs both from XML inflation and
     * from build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EntrenamientoHeader_(Context context) {
        super(context);
        init_();
    }

    public EntrenamientoHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EntrenamientoHeader build(Context context) {
        EntrenamientoHeader_ instance = new EntrenamientoHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children to this header as their root; this must come before
            // the notify call, because onViewChanged finds the buttons by id.
            inflate(getContext(), R.layout.header_entrenamiento, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the static current notifier, so this instance's notifier is swapped
        // in for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static EntrenamientoHeader build(Context context, AttributeSet attrs) {
        EntrenamientoHeader_ instance = new EntrenamientoHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        position_button = ((Button) hasViews.internalFindViewById(R.id.position_button));
        player_name_button = ((Button) hasViews.internalFindViewById(R.id.player_name_button));
        training_button = ((Button) hasViews.internalFindViewById(R.id.training_button));
        age_button = ((Button) hasViews.internalFindViewById(R.id.age_button));
        // A button missing from the layout stays null and gets no listener, so its click handler
        // is never reached; the parent's init would still dereference it and throw
        // NullPointerException.
        if (position_button!= null) {
            position_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    EntrenamientoHeader_.this.position_buttonClicked();
                }
            });
        }
        if (player_name_button!= null) {
            player_name_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    EntrenamientoHeader_.this.player_name_buttonClicked();
                }
            });
        }
        if (training_button!= null) {
            training_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    EntrenamientoHeader_.this.training_buttonClicked();
                }
            });
        }
        if (age_button!= null) {
            age_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    EntrenamientoHeader_.this.age_buttonClicked();
                }
            });
        }
    }

}
