/*
 * Shows one player row of a sell list. `bind` copies a `VenderDTO`'s player fields into child
 * views that `VenderCell_.onViewChanged` assigns, so it must run only after that lookup. It picks
 * flag and position drawables by resource name, toggles the transfer, loan and offer markers, and
 * paints the row background. The DTO, row index, selected position and list width stay in fields,
 * so `setBackgroundForRow` and `infoButtonPressed` can use them after `bind` returns.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.VenderDTO;
import com.seltatra.iclubmanager2.helper.GradientHelper;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VenderCell extends LinearLayout {

    /**
     * Container whose background `setBackgroundForRow` replaces; the other view fields hold the
     * row's texts and icons.
     */
    LinearLayout fondoCelda;

    TextView position;
    ImageButton infoButton;
    ImageView flagImage;
    TextView playerName;
    ImageView offerImage;

    ImageView positionImage;
    TextView positionText;

    TextView ageText;
    TextView averageText;

    TextView valueText;
    TextView wageText;
    TextView yearsText;

    /**
     * Shown or set to GONE from the player's `en_venta` and `cedible` flags; only the value 1
     * shows them.
     */
    View transferableView;
    View loanableView;

    /**
     * Zero-based index: shown as row + 1 and handed back to the listener when the info button is
     * pressed.
     */
    private int row;
    private VenderDTO venderDTO;
    /**
     * Compared with `row` in `setBackgroundForRow` to choose the highlighted gradient.
     */
    private int selectedPosition;
    /**
     * Passed to the `GradientHelper` builders; it stays 0 until the first successful `bind`.
     */
    private int listWidth = 0;

    public VenderCell(Context context) {
        super(context);
    }

    public VenderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the DTO or its `jugador` is null, nothing is assigned, so the cell keeps whatever it
     * showed before, including the old DTO for the info button.
     */
    public void bind(VenderDTO venderDTO, int row, int selectedPosition, int listWidth) {

        if (venderDTO != null && venderDTO.jugador != null) {

            this.venderDTO = venderDTO;

            this.row = row;

            this.selectedPosition = selectedPosition;

            this.listWidth = listWidth;

            // Row 0 is displayed as "1".
            position.setText(Integer.toString(row + 1));

            playerName.setText(venderDTO.jugador.nombre);

            positionText.setText(venderDTO.jugador.devuelve_posicion_en_texto(this.getContext()));
            ageText.setText(Integer.toString(venderDTO.jugador.edad));
            averageText.setText(Integer.toString(venderDTO.jugador.media));

            // The drawable is looked up by name; for example, a `pais` of 34 gives "flag34".
            // `getIdentifier` returns 0 when no such drawable exists, and the flag image is then
            // left as it was.
            String pais = "flag" + venderDTO.jugador.pais;
            int id_flag = this.getResources().getIdentifier(pais, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_flag != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + id_flag, flagImage);
            }

            // Same name lookup for the preferred-position pitch image; a missing drawable leaves
            // the previous background.
            String pos_preferida = "campo_pos" + venderDTO.jugador.pos_preferida;
            int id_position = this.getResources().getIdentifier(pos_preferida, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_position != 0) {
                positionImage.setBackgroundResource(id_position);
            }

            // Tipo de vender, venta, cesión
            if (venderDTO.jugador.en_venta == 1) {
                transferableView.setVisibility(View.VISIBLE);
            } else {
                transferableView.setVisibility(View.GONE);
            }

            if (venderDTO.jugador.cedible == 1) {
                loanableView.setVisibility(View.VISIBLE);
            } else {
                loanableView.setVisibility(View.GONE);
            }

            // Icono de oferta
            if (venderDTO.jugador.oferta == 1) {
                // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift
                // between rows with and without an offer.
                offerImage.setVisibility(View.VISIBLE);
            } else {
                offerImage.setVisibility(View.INVISIBLE);
            }

            // Valor del jugador
            valueText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), venderDTO.jugador.precio));

            // Salario del jugador
            wageText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), venderDTO.jugador.ficha));

            // Contrato del jugador
            if (venderDTO.jugador.id_equipo != Constantes.IDEquipoJugadorLibre) {
                // Contract years are shown only for players whose team is not
                // `IDEquipoJugadorLibre`; free agents get "-".
                yearsText.setText(Integer.toString(venderDTO.jugador.contrato));
            } else {
                yearsText.setText("-");
            }

            // Color del nombre de la posición
            if (venderDTO.jugador.posicion == 0){
                // `posicion` values 0–3 each get a colour; any other value leaves the text colour
                // the view already had.
                positionText.setTextColor(this.getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER));
            } else if (venderDTO.jugador.posicion == 1){
                positionText.setTextColor(this.getResources().getColor(R.color.PLAYER_POSITION_DEFENSE));
            } else if (venderDTO.jugador.posicion == 2) {
                positionText.setTextColor(this.getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER));
            } else if (venderDTO.jugador.posicion == 3) {
                positionText.setTextColor(this.getResources().getColor(R.color.PLAYER_POSITION_STRIKER));
            }

            // Color de la celda
            setBackgroundForRow(row);

        }
    }

    /**
     * Selection wins over alternation. Otherwise even rows get the "Odd" gradient and odd rows the
     * "Even" one; for example, row 0 gets `getPlayerOddGradientDrawable`. It uses the
     * `selectedPosition` and `listWidth` stored by the last `bind`.
     */
    public void setBackgroundForRow(int row) {

        if (selectedPosition == row) {

            fondoCelda.setBackground(
                    GradientHelper.getPlayerSelectedGradientDrawable(this.getContext(), listWidth)
            );

        } else if (row % 2 == 0) {

            fondoCelda.setBackground(
                    GradientHelper.getPlayerOddGradientDrawable(this.getContext(), listWidth)
            );

        } else {

            fondoCelda.setBackground(
                    GradientHelper.getPlayerEvenGradientDrawable(this.getContext(), listWidth)
            );
        }
    }


    /*
     * CLICK LISTENERS
     */

    void infoButtonPressed() {

        // Before any successful `bind`, `venderDTO` is null and a press does nothing; otherwise
        // the listener receives the player and the zero-based row.
        if (venderDTO != null && venderDTO.venderDTOListener != null) {
            venderDTO.venderDTOListener.onBotonInfoPulsado(venderDTO.jugador, row);
        }
    }
}
