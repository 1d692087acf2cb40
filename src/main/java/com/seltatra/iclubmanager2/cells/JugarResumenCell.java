/*
 * Fills a two-sided summary row with the name, minute and event icon of the Casa and Fuera entries
 * of a JugarResultadoDTO, and tints the row by its parity. The widget fields are declared here but
 * assigned by JugarResumenCell_ after it inflates its layout. So bind and setBackgroundColorForRow
 * work only once that subclass's onFinishInflate has run.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.JugarResultadoDTO;

public class JugarResumenCell extends LinearLayout {

    /**
     * Package-private so JugarResumenCell_ can assign them in onViewChanged; they are null before
     * inflation.
     */
    LinearLayout fondoCelda;
    ImageView iconoCasa;
    ImageView iconoFuera;
    TextView jugadorCasa;
    TextView jugadorFuera;
    TextView minutoCasa;
    TextView minutoFuera;

    // =============================================================================================
    // region Constructores

    public JugarResumenCell(Context context) {
        super(context);
    }

    public JugarResumenCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // endregion

    /***
     * This method can be called only after the view class has been inflated.
     */
    public void bind(JugarResultadoDTO res) {
        // A null result leaves every widget as it was. A null side clears its texts and hides its
        // icon, so no earlier entry stays on screen.
        if (res != null) {

            if (res.getJugadorResCasa() != null) {
                jugadorCasa.setText(res.getJugadorResCasa().nombre);
                minutoCasa.setText(Integer.toString(res.getJugadorResCasa().minuto));

                // Ahora pongo el icono
                String img = null;
                // Each later flag equal to 1 overwrites the earlier choice, so the priority is
                // lesion, gol, amarilla, doble_amarilla, roja; for example gol == 1 with amarilla
                // == 1 gives "gol".
                if (res.getJugadorResCasa().roja == 1) {
                    img = "tarjeta_roja";
                }
                if (res.getJugadorResCasa().doble_amarilla == 1) {
                    img = "tarjeta_doble_amarilla";
                }
                if (res.getJugadorResCasa().amarilla == 1) {
                    img = "tarjeta_amarilla";
                }
                if (res.getJugadorResCasa().gol == 1) {
                    img = "gol";
                }
                if (res.getJugadorResCasa().lesion == 1) {
                    img = "lesion";
                }
                if (img != null) {
                    // getIdentifier looks the name up at run time in
                    // ActivityiClubManager.PACKAGE_NAME and returns 0 when no drawable has it; in
                    // that case the icon keeps its previous image and visibility.
                    Integer resId = getResources().getIdentifier(img, "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (resId != 0) {
                        iconoCasa.setImageResource(resId);
                        iconoCasa.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no flag set, GONE hides the icon and frees its space in the row.
                    iconoCasa.setVisibility(View.GONE);
                }
            } else {
                jugadorCasa.setText("");
                minutoCasa.setText("");
                iconoCasa.setVisibility(View.GONE);
            }

            if (res.getJugadorResFuera() != null) {
                jugadorFuera.setText(res.getJugadorResFuera().nombre);
                minutoFuera.setText(Integer.toString(res.getJugadorResFuera().minuto));

                // Ahora pongo el icono
                String img = null;
                // Same override order as the Casa side: lesion beats gol, which beats amarilla,
                // doble_amarilla and roja.
                if (res.getJugadorResFuera().roja == 1) {
                    img = "tarjeta_roja";
                }
                if (res.getJugadorResFuera().doble_amarilla == 1) {
                    img = "tarjeta_doble_amarilla";
                }
                if (res.getJugadorResFuera().amarilla == 1) {
                    img = "tarjeta_amarilla";
                }
                if (res.getJugadorResFuera().gol == 1) {
                    img = "gol";
                }
                if (res.getJugadorResFuera().lesion == 1) {
                    img = "lesion";
                }
                if (img != null) {
                    Integer resId = getResources().getIdentifier(img, "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (resId != 0) {
                        iconoFuera.setImageResource(resId);
                        iconoFuera.setVisibility(View.VISIBLE);
                    }
                } else {
                    iconoFuera.setVisibility(View.GONE);
                }
            } else {
                jugadorFuera.setText("");
                minutoFuera.setText("");
                iconoFuera.setVisibility(View.GONE);
            }

        }
    }

    public void setBackgroundColorForRow(int row) {
        // Even rows get COMMON_1 and odd rows COMMON_2, e.g. row 0 and row 2 share one colour and
        // row 1 the other. A negative odd row gives remainder -1, so it also gets COMMON_2.
        if (row % 2 == 0) {
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));
        } else {
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
        }
    }

}
