/*
 * Renders one top-scorer row from a GoleadoresDTO: rank, country flag, player name and either the
 * goal count or goals per match. The row is highlighted when the player's team name equals the
 * user's team name. LateralViewGoleadorCell_ assigns the widget fields once the layout is
 * inflated, so bind needs that to have happened first.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.GoleadoresDTO;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LateralViewGoleadorCell extends BindableView<GoleadoresDTO> {

    LinearLayout fondoCelda;
    ImageView flagImage;
    TextView golesLabel;
    TextView playerLabel;
    TextView position;

    private GoleadoresDTO goleadoresDTO;

    // =============================================================================================
    // region Constructores

    public LateralViewGoleadorCell(Context context) {
        super(context);
    }

    public LateralViewGoleadorCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // endregion

    /***
     * This method can be called only after the view class has been inflated.
     */
    @Override
    public void bind(GoleadoresDTO model, int position, int size) {
        // Only goleador is checked here; when it is null the widgets keep their previous contents.
        if (model.goleador != null) {

            // Pongo la posicion
            this.position.setText(Integer.toString(position + 1));

            // Obtengo el identificador del drawable y lo cargo
            Integer resId = getResources().getIdentifier("flag" + model.goleador.pais, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resId != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + resId, flagImage);
            }

            // Pongo los colores si es mi equipo
            if (model.goleador.equipo.equals(model.nombre_miequipo)) {
                playerLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));
                this.position.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));
                golesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));
                fondoCelda.setBackgroundResource(R.drawable.box_shape);
            } else {
                playerLabel.setTextColor(Color.WHITE);
                this.position.setTextColor(Color.WHITE);
                golesLabel.setTextColor(Color.WHITE);
                fondoCelda.setBackground(null);
            }

            // Pongo el resto de datos
            playerLabel.setText(model.goleador.nombre);
            // modo 0 shows the raw goal count. Any other modo shows goals per match with two
            // decimals, e.g. 9 goals in 12 matches gives 0.75. With 0 matches the float division
            // gives NaN or Infinity instead of throwing. String.format uses the default locale, so
            // the separator may be a comma.
            if (model.modo == 0) {
                golesLabel.setText(Integer.toString(model.goleador.goles));
            } else {
                golesLabel.setText(String.format("%.2f", (float) model.goleador.goles / (float) model.goleador.partidos_jugados));
            }

        }
    }

}
