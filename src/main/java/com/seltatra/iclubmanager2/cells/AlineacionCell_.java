/*
 * Wires AlineacionCell to its layout through AndroidAnnotations: build creates the cell and calls
 * onFinishInflate, which inflates celda_alineacion into the cell once and then fires the cell's
 * own notifier. That notifier calls onViewChanged, which looks up every child view into the parent
 * class's fields and attaches the info and position button click handlers. The views are usable
 * only after onFinishInflate has run, which build ensures and which XML inflation triggers itself.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.headers.AlineacionHeader;
import com.seltatra.iclubmanager2.views.StarsView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlineacionCell_
    extends AlineacionCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlineacionCell_(Context context) {
        super(context);
        init_();
    }

    public AlineacionCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Builds a cell from code; onFinishInflate is called by hand because no XML inflater calls it
     * for a view made with new.
     */
    public static AlineacionCell build(Context context) {
        AlineacionCell_ instance = new AlineacionCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root makes the layout's views children of this cell.
            inflate(getContext(), R.layout.celda_alineacion, this);
            // Must follow the inflate call, since onViewChanged looks the views up by id.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, even when the layout was already
        // inflated.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in, this cell registered on it, and the earlier notifier restored, leaving other
        // views' setup undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found, or a
        // ClassCastException surfaces where the result is cast or assigned.
        return ((T) findViewById(id));
    }

    /**
     * Same as the one-argument build but passes attrs to the constructor.
     */
    public static AlineacionCell build(Context context, AttributeSet attrs) {
        AlineacionCell_ instance = new AlineacionCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in celda_alineacion with the cast type; an id missing from the layout
        // leaves its field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        alineacionHeader = ((AlineacionHeader) hasViews.internalFindViewById(R.id.alineacion_header));
        position = ((TextView) hasViews.internalFindViewById(R.id.position));
        infoButton = ((ImageButton) hasViews.internalFindViewById(R.id.info_button));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.flag_image));
        playerName = ((TextView) hasViews.internalFindViewById(R.id.player_name));
        injuryText = ((TextView) hasViews.internalFindViewById(R.id.injury_text));
        injuryImage = ((ImageView) hasViews.internalFindViewById(R.id.injury_image));
        cardImage = ((ImageView) hasViews.internalFindViewById(R.id.card_image));
        positionColorView = (hasViews.internalFindViewById(R.id.position_color_view));
        positionButton = ((Button) hasViews.internalFindViewById(R.id.position_button));
        positionText = ((TextView) hasViews.internalFindViewById(R.id.position_text));
        defenderText = ((TextView) hasViews.internalFindViewById(R.id.defender_text));
        passText = ((TextView) hasViews.internalFindViewById(R.id.pass_text));
        shootText = ((TextView) hasViews.internalFindViewById(R.id.shoot_text));
        skillText = ((TextView) hasViews.internalFindViewById(R.id.skill_text));
        energyText = ((TextView) hasViews.internalFindViewById(R.id.energy_text));
        fitnessText = ((TextView) hasViews.internalFindViewById(R.id.fitness_text));
        moralText = ((TextView) hasViews.internalFindViewById(R.id.moral_text));
        averageText = ((TextView) hasViews.internalFindViewById(R.id.average_text));
        effectiveAverageText = ((TextView) hasViews.internalFindViewById(R.id.effective_average_text));
        descolocadoImage = ((ImageView) hasViews.internalFindViewById(R.id.descolocado_image));
        ageText = ((TextView) hasViews.internalFindViewById(R.id.age_text));
        pjText = ((TextView) hasViews.internalFindViewById(R.id.pj_text));
        goalsText = ((TextView) hasViews.internalFindViewById(R.id.goals_text));
        starsLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.stars_layout));
        starsView = ((StarsView) hasViews.internalFindViewById(R.id.stars_view));
        // The click handlers are attached only when the buttons exist, and forward to the parent's
        // handler methods.
        if (infoButton != null) {
            infoButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlineacionCell_.this.infoButtonPressed();
                }

            }
            );
        }
        if (positionButton != null) {
            positionButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlineacionCell_.this.positionButtonPressed();
                }

            }
            );
        }
    }

}
