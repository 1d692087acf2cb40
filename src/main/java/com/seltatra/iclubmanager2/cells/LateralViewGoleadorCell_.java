/*
 * Inflates celda_lateral_goleador into a LateralViewGoleadorCell and assigns the five widget
 * fields its bind uses. Each constructor registers this object on its own OnViewChangedNotifier.
 * The first onFinishInflate call inflates the layout and fires that notifier, which calls
 * onViewChanged to look up the views. Bind must wait until then.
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

public final class LateralViewGoleadorCell_
    extends LateralViewGoleadorCell
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LateralViewGoleadorCell_(Context context) {
        super(context);
        init_();
    }

    public LateralViewGoleadorCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Programmatic construction gets no inflation callback from the framework, so build invokes
     * onFinishInflate to inflate and wire the view before returning it.
     */
    public static LateralViewGoleadorCell build(Context context) {
        LateralViewGoleadorCell_ instance = new LateralViewGoleadorCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation happen once even if onFinishInflate runs from both build and
        // the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_lateral_goleador, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the currently installed notifier, so this one is installed briefly
        // and the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong view type fails only at the caller's cast.
        return ((T) findViewById(id));
    }

    public static LateralViewGoleadorCell build(Context context, AttributeSet attrs) {
        LateralViewGoleadorCell_ instance = new LateralViewGoleadorCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id in the layout leaves the matching field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        position = ((TextView) hasViews.internalFindViewById(R.id.position));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.flag_image));
        playerLabel = ((TextView) hasViews.internalFindViewById(R.id.player_label));
        golesLabel = ((TextView) hasViews.internalFindViewById(R.id.goles_label));
    }

}
