/*
 * Builds and wires a FiltroOjeadorCell using AndroidAnnotations view support. The constructor
 * registers this instance with its own notifier. onFinishInflate inflates celda_filtro_ojeador
 * into the cell and fires that notifier, and onViewChanged then looks up the child views and
 * attaches the click and switch listeners. The build factories serve cells created in code, where
 * nothing else would call onFinishInflate, so they call it themselves. Once build returns, the
 * inherited fields are set and bind may be called.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiltroOjeadorCell_ extends FiltroOjeadorCell
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation, so a second onFinishInflate call neither adds the layout twice nor
     * attaches the listeners again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier with only this cell registered on it, so notifyViewChanged reaches
     * only this cell's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FiltroOjeadorCell_(Context context) {
        super(context);
        init_();
    }

    public FiltroOjeadorCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view made with new is not inflated from XML and
     * would otherwise have no children.
     */
    public static FiltroOjeadorCell build(Context context) {
        FiltroOjeadorCell_ instance = new FiltroOjeadorCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_filtro_ojeador, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this cell's notifier the current one just long enough for
     * registerOnViewChangedListener to attach to it, then restores the previous notifier so other
     * views being built are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns. An id whose view has a different
        // type fails at the explicit cast in onViewChanged.
        return (T) findViewById(id);
    }

    public static FiltroOjeadorCell build(Context context, AttributeSet attrs) {
        FiltroOjeadorCell_ instance = new FiltroOjeadorCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        filterTitle = (TextView) hasViews.internalFindViewById(R.id.filter_title);
        filterData = (TextView) hasViews.internalFindViewById(R.id.filter_data);
        switchButton = (Switch) hasViews.internalFindViewById(R.id.switch_button);
        View view_less_button = hasViews.internalFindViewById(R.id.less_button);
        View view_more_button = hasViews.internalFindViewById(R.id.more_button);
        if (view_less_button != null) {
            view_less_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiltroOjeadorCell_.this.lessButtonPressed();
                }
            });
        }
        if (view_more_button != null) {
            view_more_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiltroOjeadorCell_.this.moreButtonPressed();
                }
            });
        }
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    FiltroOjeadorCell_.this.switchChanged(compoundButton, b);
                }
            });
        }
    }

}
