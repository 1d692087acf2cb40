/*
 * Renders one standings row from a ClasificacionDTO with position, crest, team name and points.
 * Text colour marks the user's team or a team found by the database lookup, and a zone colour is
 * picked from position and division. The widget fields are filled by LateralViewClasificacionCell_
 * after inflation, which must happen before bind. The crest goes through the Universal Image
 * Loader singleton, and the team check queries managerDB through GlobalMethods.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.ClasificacionDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LateralViewClasificacionCell extends BindableView<ClasificacionDTO> {

    /**
     * Package-private so LateralViewClasificacionCell_ can assign them after inflating; null until
     * then.
     */
    TextView equipoLabel;
    LinearLayout fondoCelda;
    ImageView escudoImageView;
    TextView posicion;
    TextView ptos;
    RelativeLayout zonaPosicionView;

    private ClasificacionDTO clasificacionDTO;

    // =============================================================================================
    // region Constructores

    public LateralViewClasificacionCell(Context context) {
        super(context);
    }

    public LateralViewClasificacionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // endregion

    /***
     * This method can be called only after the view class has been inflated.
     */
    @Override
    public void bind(ClasificacionDTO model, int position, int size) {
        // A null model or null equipo returns without touching any widget, so the view keeps
        // whatever the previous bind showed.
        if (model != null) {
            if (model.equipo != null) {
                // Pongo la posicion
                posicion.setText(Integer.toString(model.pos));

                // Obtengo el identificador del drawable y lo cargo
                Integer resId = getResources().getIdentifier("drawable/escudo" + model.equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (resId != 0) {
                    ImageLoader.getInstance().displayImage("drawable://" + resId, escudoImageView);
                }

                // Pongo los colores si es mi equipo o es un equipo propio
                if (model.equipo.id_eq_global == model.id_miequipo) {
                    equipoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));
                    posicion.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));
                    ptos.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));
                    fondoCelda.setBackgroundResource(R.drawable.box_shape);
                } else {
                    if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(model.equipo.id_eq_global) > 0) {
                        equipoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_RIVAL));
                        posicion.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_RIVAL));
                        ptos.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_RIVAL));
                        // The background is cleared because an earlier bind of this view may have
                        // set box_shape.
                        fondoCelda.setBackground(null);
                    } else {
                        equipoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.WHITE));
                        posicion.setTextColor(ContextCompat.getColor(getContext(), R.color.WHITE));
                        ptos.setTextColor(ContextCompat.getColor(getContext(), R.color.WHITE));
                        fondoCelda.setBackground(null);
                    }
                }

                // Pongo el resto de datos
                equipoLabel.setText(model.equipo.nombre);
                ptos.setText(Integer.toString(model.equipo.puntos));

                // Ahora tengo que pintar de un color concreto el circulo de la izquierda
                // Dependiendo de lo compicado que queramos hacerlo.
                int color;

                // Branches are tried in order and the first match wins. Pos 1 in division 1 is
                // champion, 2 to 4 in division 1 Champions, and 18 to 20 in any division
                // relegation. Pos 1 to 3 outside division 1 is promotion and 15 to 17 permanence.
                // For example pos 3 in division 2 fails the first three checks and gets
                // TABLE_ASCENSO, while pos 19 in division 1 gets TABLE_DESCENSO.
                if ((model.pos == 1) && (model.division == 1)) {
                    // ¿Campeón?
                    color = getResources().getColor(R.color.TABLE_CAMPEON);
                } else if ((model.pos >= 2) && (model.pos <= 4) && (model.division == 1)) {
                    // ¿Champions?
                    color = getResources().getColor(R.color.TABLE_CHAMPIONS);
                } else if ((model.pos == 18) || (model.pos == 19) || (model.pos == 20)) {
                    // ¿Descenso de categoria?
                    color = getResources().getColor(R.color.TABLE_DESCENSO);
                } else if (((model.pos == 1) || (model.pos == 2) || (model.pos == 3)) && (model.division != 1)) {
                    // ¿Ascenso a división superior?
                    color = getResources().getColor(R.color.TABLE_ASCENSO);
                } else if ((model.pos >= 15) && (model.pos <= 17)) {
                    // ¿Posibles descensos?
                    color = getResources().getColor(R.color.TABLE_PERMANENCIA);
                } else {
                    // Everything unmatched lands here, including pos 5 to 14 in division 1, pos 4
                    // to 14 elsewhere, and any pos above 20 or below 1.
                    color = getResources().getColor(R.color.TABLE_ZONA_TRANQUILA);
                }

                zonaPosicionView.setBackgroundColor(color);
            }
        }
    }

}
