/*
 * Renders one scorer entry for a chart list. bind shows the one-based rank, the flag drawable
 * named flag plus the scorer's country value, the name and the goal count. GoleadoresGraficaCell_
 * supplies the views, and unlike GoleadorCell this class applies no row colour.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Goleador;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoleadoresGraficaCell extends BindableView<Goleador> {
    LinearLayout fondoCelda;

    TextView positionText;

    ImageView flagImage;

    TextView nameText;

    TextView goalsText;

    private Goleador goleador;

    public GoleadoresGraficaCell(Context context) {
        super(context);
    }

    public GoleadoresGraficaCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(final Goleador g, final int position, int modo) {
        if (g != null) {
            GoleadoresGraficaCell.this.goleador = g;

            positionText.setText(Integer.toString(position + 1));

            int flagId = getResources().getIdentifier("flag" + goleador.pais, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (flagId != 0) {
                String uri = "drawable://" + flagId;
                ImageLoader.getInstance().displayImage(uri, flagImage);
            }

            nameText.setText(g.nombre);
            goalsText.setText(Integer.toString(g.goles));
        }
    }
}
