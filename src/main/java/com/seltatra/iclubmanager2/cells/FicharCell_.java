/*
 * Builds the signing-list row view: it inflates celda_fichar into itself, assigns every view field
 * of FicharCell, including the FicharHeader, and hooks the info button to infoButtonPressed. Each
 * constructor registers the cell with its own notifier. onFinishInflate, called from build or by
 * the framework, inflates once and triggers onViewChanged. FicharCell.bind uses these fields, so
 * it needs to run after that step.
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
import com.seltatra.iclubmanager2.headers.FicharHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FicharCell_
    extends FicharCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating and binding twice if onFinishInflate is reached more than once.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this cell as listener, so notifyViewChanged calls this cell's onViewChanged
     * alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FicharCell_(Context context) {
        super(context);
        init_();
    }

    public FicharCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For cells created in code, where no inflater calls onFinishInflate; the factory calls it so
     * the cell comes back ready for bind.
     */
    public static FicharCell build(Context context) {
        FicharCell_ instance = new FicharCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_fichar, this);
            // Must follow inflate so the lookups in onViewChanged can find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this cell's notifier current so the registration goes into it, then
        // restores the previous one for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type only fails at the caller's assignment.
        return ((T) findViewById(id));
    }

    public static FicharCell build(Context context, AttributeSet attrs) {
        FicharCell_ instance = new FicharCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        // The header is a custom view found by id like the rest; bind calls init on it, so a
        // layout without fichar_header would leave this field null.
        ficharHeader = ((FicharHeader) hasViews.internalFindViewById(R.id.fichar_header));
        infoButton = ((ImageButton) hasViews.internalFindViewById(R.id.info_button));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.flag_image));
        playerName = ((TextView) hasViews.internalFindViewById(R.id.player_name));
        teamName = ((TextView) hasViews.internalFindViewById(R.id.team_name));
        divisionText = ((TextView) hasViews.internalFindViewById(R.id.division_text));
        escudoImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image));
        offerImage = ((ImageView) hasViews.internalFindViewById(R.id.offer_image));
        positionImage = ((ImageView) hasViews.internalFindViewById(R.id.position_image));
        positionText = ((TextView) hasViews.internalFindViewById(R.id.position_text));
        ageText = ((TextView) hasViews.internalFindViewById(R.id.age_text));
        averageText = ((TextView) hasViews.internalFindViewById(R.id.average_text));
        valueText = ((TextView) hasViews.internalFindViewById(R.id.value_text));
        wageText = ((TextView) hasViews.internalFindViewById(R.id.wage_text));
        yearsText = ((TextView) hasViews.internalFindViewById(R.id.years_text));
        tipoOfertaText = ((TextView) hasViews.internalFindViewById(R.id.tipo_oferta_text));
        estadoText = ((TextView) hasViews.internalFindViewById(R.id.estado_text));
        // Without this button in the layout the row simply has no info click.
        if (infoButton!= null) {
            infoButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FicharCell_.this.infoButtonPressed();
                }

            }
            );
        }
    }

}
