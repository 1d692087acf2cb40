/*
 * Subclass of `VenderCell` that inflates `R.layout.celda_vender` into itself and wires its child
 * views. Each constructor registers the instance with its own `OnViewChangedNotifier`.
 * `onFinishInflate` inflates once and then notifies, which runs `onViewChanged` to fill the view
 * fields and attach the info button's click handler. The `build` factories construct and call
 * `onFinishInflate` in one step, so the fields are ready before `bind`.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VenderCell_ extends VenderCell
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice if `onFinishInflate` is called both by `build`
     * and by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
    new OnViewChangedNotifier();

    public VenderCell_(Context context) {
        super(context);
        init_();
    }

    public VenderCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Construction plus an immediate `onFinishInflate`, so the returned cell already has its child
     * views assigned.
     */
    public static VenderCell build(Context context) {
        VenderCell_ instance = new VenderCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_vender, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily installs this instance's notifier so the registration goes to it, then restores
     * whatever notifier was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with `ClassCastException` at the field
        // assignment in `onViewChanged`.
        return (T) findViewById(id);
    }

    public static VenderCell build(Context context, AttributeSet attrs) {
        VenderCell_ instance = new VenderCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        position = (TextView) hasViews.internalFindViewById(R.id.position);
        infoButton = (ImageButton) hasViews.internalFindViewById(R.id.info_button);
        flagImage = (ImageView) hasViews.internalFindViewById(R.id.flag_image);
        playerName = (TextView) hasViews.internalFindViewById(R.id.player_name);
        offerImage = (ImageView) hasViews.internalFindViewById(R.id.offer_image);
        positionImage = (ImageView) hasViews.internalFindViewById(R.id.position_image);
        positionText = (TextView) hasViews.internalFindViewById(R.id.position_text);
        ageText = (TextView) hasViews.internalFindViewById(R.id.age_text);
        averageText = (TextView) hasViews.internalFindViewById(R.id.average_text);
        valueText = (TextView) hasViews.internalFindViewById(R.id.value_text);
        wageText = (TextView) hasViews.internalFindViewById(R.id.wage_text);
        yearsText = (TextView) hasViews.internalFindViewById(R.id.years_text);
        transferableView = hasViews.internalFindViewById(R.id.transferable_view);
        loanableView = hasViews.internalFindViewById(R.id.loanable_view);
        // When the layout has no `info_button`, no handler is attached and `infoButtonPressed` is
        // never reached.
        if (infoButton != null) {
            infoButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    VenderCell_.this.infoButtonPressed();
                }
            });
        }
    }
}
