/*
 * Renders one scorer row for a table. bind fills the rank, flag, name, crest, team, matches played
 * and a goal figure from a GoleadoresDTO, then colours the row by position. GoleadorCell_ assigns
 * the views after inflation. The DTO's own modo field, not the modo argument, chooses between a
 * goal total and a goals-per-match ratio.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.GoleadoresDTO;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoleadorCell extends BindableView<GoleadoresDTO> {
    LinearLayout fondoCelda;

    TextView position;

    ImageView flagImage;

    TextView playerLabel;

    ImageView escudoImage;

    TextView equipoLabel, partidosLabel, golesLabel;

    private GoleadoresDTO goleadoresDTO;

    public GoleadorCell(Context context) {
        super(context);
    }

    public GoleadorCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(final GoleadoresDTO dto, final int position, int modo) {
        if (dto.goleador != null) {
            GoleadorCell.this.position.setText(Integer.toString(position + 1));

            // The flag and crest are looked up as drawables named flag or escudo plus the scorer's
            // value. An id of 0 means no such drawable exists, and the image view is left as it
            // was.
            int flagId = getResources().getIdentifier("flag" + dto.goleador.pais, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (flagId != 0) {
                String uri = "drawable://" + flagId;
                ImageLoader.getInstance().displayImage(uri, flagImage);
            }

            // Highlights the player's name when the scorer's team equals the user's team name,
            // compared with equals on goleador.equipo.
            if (dto.goleador.equipo.equals(dto.nombre_miequipo)) {
                playerLabel.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            } else {
                playerLabel.setTextColor(Color.BLACK);
            }

            playerLabel.setText(dto.goleador.nombre);

            int escudoId = getResources().getIdentifier("escudo" + dto.goleador.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if(escudoId != 0){
                String uri = "drawable://" + escudoId;
                ImageLoader.getInstance().displayImage(uri, escudoImage);
            }

            equipoLabel.setText(dto.goleador.equipo);
            partidosLabel.setText(Integer.toString(dto.goleador.partidos_jugados));
            // modo 0 shows the goal total. Any other value shows goals per match to two decimals,
            // using the default locale's decimal separator: 12 goals in 8 matches gives 1.50.
            if (dto.modo == 0) {
                golesLabel.setText(Integer.toString(dto.goleador.goles));
            }else{
                // The cast comes before the division so the result keeps its fraction; integer
                // division would truncate 12/8 to 1.
                float goalRatio = (float)dto.goleador.goles / dto.goleador.partidos_jugados;
                golesLabel.setText(String.format("%.2f", goalRatio));
            }

            setBackgroundForRow(position);
        }
    }

    /**
     * Even positions get COMMON_1 and odd ones COMMON_2, giving alternating stripes.
     */
    public void setBackgroundForRow(int position) {
        int backgroundDependingOn1or2;
        if (position % 2 == 0) {
            backgroundDependingOn1or2 = getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1);
            fondoCelda.setBackgroundColor(backgroundDependingOn1or2);
        } else {
            backgroundDependingOn1or2 = getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2);
            fondoCelda.setBackgroundColor(backgroundDependingOn1or2);
        }
    }
}
