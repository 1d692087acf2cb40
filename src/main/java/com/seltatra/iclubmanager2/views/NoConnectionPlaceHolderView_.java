/*
 * Fills a NoConnectionPlaceHolderView with the view_no_connection_place_holder layout and wires up
 * its settings button. Each constructor registers the instance on its own OnViewChangedNotifier.
 * The first onFinishInflate inflates the layout and fires that notifier, and its callback
 * onViewChanged finds settings_button and sends its clicks to settingsButtonClicked. The build
 * methods construct the view and call onFinishInflate directly, for views made in code.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoConnectionPlaceHolderView_ extends NoConnectionPlaceHolderView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoConnectionPlaceHolderView_(Context context) {
        super(context);
        init_();
    }

    public NoConnectionPlaceHolderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NoConnectionPlaceHolderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static NoConnectionPlaceHolderView build(Context context) {
        NoConnectionPlaceHolderView_ instance = new NoConnectionPlaceHolderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen once per instance even if this runs again, for example
        // after build has already called it; super is called every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_no_connection_place_holder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current, so this instance's
        // notifier is swapped in for it and the earlier one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NoConnectionPlaceHolderView build(Context context, AttributeSet attrs) {
        NoConnectionPlaceHolderView_ instance = new NoConnectionPlaceHolderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NoConnectionPlaceHolderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        NoConnectionPlaceHolderView_ instance = new NoConnectionPlaceHolderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        settingsButton = ((Button) hasViews.internalFindViewById(R.id.settings_button));
        // If the layout has no settings_button, the field stays null and no listener is set.
        if (settingsButton!= null) {
            settingsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NoConnectionPlaceHolderView_.this.settingsButtonClicked();
                }

            });
        }
    }

}
