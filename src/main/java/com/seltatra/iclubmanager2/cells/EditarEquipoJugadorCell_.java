/*
 * Builds and wires EditarEquipoJugadorCell through the AndroidAnnotations view API. The
 * constructors register the cell with its own OnViewChangedNotifier. onFinishInflate inflates
 * celda_editar_equipos into the cell once and fires that notifier, and onViewChanged then looks up
 * every view field and attaches the click handlers. The static build methods are for cells created
 * in code, which are never inflated from XML, so they call onFinishInflate themselves; bind must
 * not run before that.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.headers.EditarEquiposHeader;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditarEquipoJugadorCell_ extends EditarEquipoJugadorCell implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice, since build calls onFinishInflate directly and the framework
     * may call it again for a cell declared in XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditarEquipoJugadorCell_(Context context) {
        super(context);
        init_();
    }

    public EditarEquipoJugadorCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EditarEquipoJugadorCell build(Context context) {
        EditarEquipoJugadorCell_ instance = new EditarEquipoJugadorCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_editar_equipos, this);
            // Runs onViewChanged with this cell as the HasViews, so the fields are filled right
            // after the child views exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is installed statically. This
        // cell's notifier is swapped in just for the call and the previous one is restored, so any
        // outer registration is untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException follows at the assignment.
        return (T) findViewById(id);
    }

    public static EditarEquipoJugadorCell build(Context context, AttributeSet attrs) {
        EditarEquipoJugadorCell_ instance = new EditarEquipoJugadorCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fondoCelda = (LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda);
        editarEquiposHeader = (EditarEquiposHeader) hasViews.internalFindViewById(R.id.editar_equipos_header);
        position = (TextView) hasViews.internalFindViewById(R.id.position);
        flagImage = (ImageView) hasViews.internalFindViewById(R.id.flag_image);
        playerName = (TextView) hasViews.internalFindViewById(R.id.player_name);
        positionColorView = hasViews.internalFindViewById(R.id.position_color_view);
        positionButton = (Button) hasViews.internalFindViewById(R.id.position_button);
        ageText = (TextView) hasViews.internalFindViewById(R.id.age_text);
        positionText = (TextView) hasViews.internalFindViewById(R.id.position_text);
        defenderText = (TextView) hasViews.internalFindViewById(R.id.defender_text);
        passText = (TextView) hasViews.internalFindViewById(R.id.pass_text);
        shootText = (TextView) hasViews.internalFindViewById(R.id.shoot_text);
        skillText = (TextView) hasViews.internalFindViewById(R.id.skill_text);
        averageText = (TextView) hasViews.internalFindViewById(R.id.average_text);
        descolocadoImage = (ImageView) hasViews.internalFindViewById(R.id.descolocado_image);
        // The info and delete buttons have no fields; they are fetched only to attach listeners.
        // Each listener is attached only when its view exists in the layout. The position button
        // reuses the field assigned above.
        View view_info_button = hasViews.internalFindViewById(R.id.info_button);
        View view_delete_button = hasViews.internalFindViewById(R.id.delete_button);
        if (view_info_button != null) {
            view_info_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditarEquipoJugadorCell_.this.infoButtonPressed();
                }
            });
        }
        if (positionButton != null) {
            positionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditarEquipoJugadorCell_.this.positionButtonPressed();
                }
            });
        }
        if (view_delete_button != null) {
            view_delete_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditarEquipoJugadorCell_.this.deleteButtonPressed();
                }
            });
        }
    }
}
