/*
 * Builds the sell header: the first onFinishInflate inflates R.layout.header_vender into the view
 * and fires its notifier. The notifier calls onViewChanged, which looks up the eight buttons into
 * VenderHeader's fields and makes each click call the matching Pressed method there. The
 * constructors register this instance on its notifier beforehand, so construction comes before
 * binding. The callers still have to call init afterwards, because binding sets no tags and no
 * listener. Both build methods construct the view and run onFinishInflate straight away for use
 * from code.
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

public final class VenderHeader_
    extends VenderHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and binding happen once, even if build and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this instance; init_ registers the listener on it and onFinishInflate fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VenderHeader_(Context context) {
        super(context);
        init_();
    }

    public VenderHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static VenderHeader build(Context context) {
        VenderHeader_ instance = new VenderHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children directly to this view.
            inflate(getContext(), R.layout.header_vender, this);
            // Called after inflate so the button lookups can succeed.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in so the static register call attaches this listener to
        // it. It then restores the earlier notifier for any other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null for an id not in the layout.
        return ((T) findViewById(id));
    }

    public static VenderHeader build(Context context, AttributeSet attrs) {
        VenderHeader_ instance = new VenderHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids come from header_vender; any id missing there leaves its field null.
        playerNameButton = ((Button) hasViews.internalFindViewById(R.id.player_name_button));
        offerButton = ((Button) hasViews.internalFindViewById(R.id.offer_button));
        positionButton = ((Button) hasViews.internalFindViewById(R.id.position_button));
        ageButton = ((Button) hasViews.internalFindViewById(R.id.age_button));
        averageButton = ((Button) hasViews.internalFindViewById(R.id.average_button));
        valueButton = ((Button) hasViews.internalFindViewById(R.id.value_button));
        wageButton = ((Button) hasViews.internalFindViewById(R.id.wage_button));
        yearsButton = ((Button) hasViews.internalFindViewById(R.id.years_button));
        // Null checks skip listeners for missing buttons. The parent's init and disableButtons
        // still call methods on all eight fields, so every button must be present.
        if (playerNameButton != null) {
            playerNameButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.playerNameButtonPressed();
                }

            });
        }
        if (offerButton != null) {
            offerButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.offerButtonPressed();
                }

            });
        }
        if (positionButton != null) {
            positionButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.positionButtonPressed();
                }

            });
        }
        if (ageButton != null) {
            ageButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.ageButtonPressed();
                }

            });
        }
        if (averageButton != null) {
            averageButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.averageButtonPressed();
                }

            });
        }
        if (valueButton != null) {
            valueButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.valueButtonPressed();
                }

            });
        }
        if (wageButton != null) {
            wageButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.wageButtonPressed();
                }

            });
        }
        if (yearsButton != null) {
            yearsButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    VenderHeader_.this.yearsButtonPressed();
                }

            });
        }
    }

}
