/*
 * Turns the training cell into a working view: it inflates the celda_entrenamiento layout into
 * itself, fills the view fields inherited from EntrenamientoCell and sends clicks on six buttons
 * to the parent's handler methods. Each constructor registers the cell with its own
 * OnViewChangedNotifier. Later, onFinishInflate inflates the layout once and fires that notifier,
 * which calls onViewChanged to look up every view. onFinishInflate is called either by the static
 * build factories or by the framework after XML inflation. Until that has happened every view
 * field is still null.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EntrenamientoCell_
    extends EntrenamientoCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout's children are added and bound only once,
     * even if the method is reached again.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier whose only registered listener is this cell, so notifyViewChanged
     * reaches just this cell's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EntrenamientoCell_(Context context) {
        super(context);
        init_();
    }

    public EntrenamientoCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For cells created in code: the constructor does not inflate anything, so the factory calls
     * onFinishInflate itself and returns a cell whose fields are already bound.
     */
    public static EntrenamientoCell build(Context context) {
        EntrenamientoCell_ instance = new EntrenamientoCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children under this view, where
            // findViewById can then reach them.
            inflate(getContext(), R.layout.celda_entrenamiento, this);
            // Must come after inflate, because the lookups in onViewChanged only find views that
            // are already attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after binding, so anything the parent does here already sees the view fields set.
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this cell's notifier as the current one so that the registration lands in it.
        // The previous notifier is then restored, so registrations made by other views are not
        // redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T comes from the caller's assignment, so a view of the wrong type fails
        // with ClassCastException there, not here.
        return ((T) findViewById(id));
    }

    /**
     * Same as the other factory, but the attributes are passed to the constructor.
     */
    public static EntrenamientoCell build(Context context, AttributeSet attrs) {
        EntrenamientoCell_ instance = new EntrenamientoCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is missing from the layout; the field is assigned
        // anyway, and only the click wiring below checks for null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        position = ((TextView) hasViews.internalFindViewById(R.id.position));
        infoButton = ((ImageButton) hasViews.internalFindViewById(R.id.info_button));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.flag_image));
        playerName = ((TextView) hasViews.internalFindViewById(R.id.player_name));
        injuryText = ((TextView) hasViews.internalFindViewById(R.id.injury_text));
        injuryImage = ((ImageView) hasViews.internalFindViewById(R.id.injury_image));
        cardImage = ((ImageView) hasViews.internalFindViewById(R.id.card_image));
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
        infoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.info_layout));
        fitnessButton = ((ImageButton) hasViews.internalFindViewById(R.id.fitness_button));
        // The status fields take no cast; T is inferred from the field's declared type.
        fitnessStatus = hasViews.internalFindViewById(R.id.fitness_status);
        defenseButton = ((ImageButton) hasViews.internalFindViewById(R.id.defense_button));
        defenseStatus = hasViews.internalFindViewById(R.id.defense_status);
        passButton = ((ImageButton) hasViews.internalFindViewById(R.id.pass_button));
        passStatus = hasViews.internalFindViewById(R.id.pass_status);
        shootButton = ((ImageButton) hasViews.internalFindViewById(R.id.shoot_button));
        shootStatus = hasViews.internalFindViewById(R.id.shoot_status);
        skillButton = ((ImageButton) hasViews.internalFindViewById(R.id.skill_button));
        skillStatus = hasViews.internalFindViewById(R.id.skill_status);
        // A layout without this button simply gets no click handler instead of failing.
        if (infoButton!= null) {
            infoButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrenamientoCell_.this.infoButtonPressed();
                }

            }
            );
        }
        // Each of the five remaining buttons follows the same pattern, calling its own pressed
        // method on the parent.
        if (fitnessButton!= null) {
            fitnessButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrenamientoCell_.this.fitnessButtonPressed();
                }

            }
            );
        }
        if (defenseButton!= null) {
            defenseButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrenamientoCell_.this.defenseButtonPressed();
                }

            }
            );
        }
        if (passButton!= null) {
            passButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrenamientoCell_.this.passButtonPressed();
                }

            }
            );
        }
        if (shootButton!= null) {
            shootButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrenamientoCell_.this.shootButtonPressed();
                }

            }
            );
        }
        if (skillButton!= null) {
            skillButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrenamientoCell_.this.skillButtonPressed();
                }

            }
            );
        }
    }

}
