/*
 * Renders one row of a player-transfer history list from a RegistroTraspasosDTO. The view fields
 * are assigned by RegistroTraspasosCell_ after inflation, so bind must only run once
 * onFinishInflate has completed on that subclass. Each side of the move becomes either the
 * free-player icon and "unemployed" label, or a team record read through GlobalMethods' equipoDB.
 * A team record is tinted when it is the user's own club. The item's mode chooses between showing
 * the player's flag and name or the season and match of the move, and the offer type chooses the
 * amount and the type label.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.RegistroTraspasosDTO;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RegistroTraspasosCell extends BindableView<RegistroTraspasosDTO> {

    /**
     * Holds the item from the latest non-null bind; a null item leaves the previous one in place.
     */
    private RegistroTraspasosDTO registroTraspasosDTO;

    /**
     * Package-private so RegistroTraspasosCell_, in the same package, can assign them in
     * onViewChanged; they stay null until that runs.
     */
    LinearLayout fondoCelda;
    TextView jornadaLabel;
    ImageView flagImage;
    TextView playerName;
    TextView incorporacionText;
    TextView cantidadText;
    TextView tipoText;
    ImageView escudoDesdeImage;
    TextView equipoDesdeText;
    ImageView escudoHaciaImage;
    TextView equipoHaciaText;

    public RegistroTraspasosCell(Context context) {
        super(context);
    }

    public RegistroTraspasosCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(RegistroTraspasosDTO item, int position, int totalCells) {

        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }

        registroTraspasosDTO = item;

        if (item.modo == 0) {

            String namePart = "flag" + item.jugador.pais;
            int flagID = getResources().getIdentifier(namePart, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (flagID != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + flagID, flagImage);
            }
        }

        if (item.modo == 0) {
            playerName.setText(item.jugador.nombre);
        }
        else {
            // Outside mode 0, the name slot shows when the move happened, as "<season label>:
            // <temporada> / <match label>: <jornada>", with both labels taken from string
            // resources.
            playerName.setText(String.format("%s: %d / %s: %d", getResources().getString(R.string.season), item.traspaso.temporada, getResources().getString(R.string.match), item.traspaso.jornada));
        }

        //7000: sin equipo (jugador libre).
        if (item.traspaso.id_equipo_origen == Constantes.IDEquipoJugadorLibre) {
            escudoDesdeImage.setImageResource(R.drawable.icono_libre);
            equipoDesdeText.setText(getResources().getString(R.string.unemployed));
            equipoDesdeText.setTextColor(Color.BLACK);
        }
        else {
            GlobalMethods globalMethods = GlobalMethods.getInstance(getContext());
            // The origin team is read from the database on every bind. Its escudo value builds the
            // crest drawable name, for example "escudo" followed by that value.
            Equipo equipoDTO = globalMethods.equipoDB.datosEquipo(item.traspaso.id_equipo_origen);

            String namePart = "escudo" + equipoDTO.escudo;
            int escudoID = getResources().getIdentifier(namePart, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (escudoID != 0) {
                final String url = "drawable://" + escudoID;
                ImageLoader.getInstance().displayImage(url, escudoDesdeImage);
            }

            //Color si la cedencia es mi equipo.
            if (equipoDTO.id_eq_global == item.id_miequipo) {
                equipoDesdeText.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            }
            else {
                equipoDesdeText.setTextColor(Color.BLACK);
            }

            equipoDesdeText.setText(equipoDTO.nombre);
        }

        // Repeats the origin steps for the destination team, writing to the destination crest and
        // text views.
        if (item.traspaso.id_equipo_destino == Constantes.IDEquipoJugadorLibre) {
            escudoHaciaImage.setImageResource(R.drawable.icono_libre);
            equipoHaciaText.setText(getResources().getString(R.string.unemployed));
            equipoHaciaText.setTextColor(Color.BLACK);
        }
        else {
            GlobalMethods globalMethods = GlobalMethods.getInstance(getContext());
            Equipo equipoDTO = globalMethods.equipoDB.datosEquipo(item.traspaso.id_equipo_destino);

            String namePart = "escudo" + equipoDTO.escudo;
            int escudoID = getResources().getIdentifier(
                    namePart,
                    "drawable",
                    ActivityiClubManager.PACKAGE_NAME);
            if (escudoID != 0) {
                final String url = "drawable://" + escudoID;
                ImageLoader.getInstance().displayImage(url, escudoHaciaImage);
            }

            if (equipoDTO.id_eq_global == item.id_miequipo) {
                equipoHaciaText.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            }
            else {
                equipoHaciaText.setTextColor(Color.BLACK);
            }

            equipoHaciaText.setText(equipoDTO.nombre);
        }

        // An inmediata of 0 picks the immediate label; any other value picks the next-season
        // label.
        if (item.traspaso.inmediata == 0) {
            incorporacionText.setText(getResources().getString(R.string.immediate));
        }
        else {
            incorporacionText.setText(getResources().getString(R.string.next_season));
        }

        // Only offer type 0 shows an amount, formatted by MoneyHelper. Even then, a move whose
        // origin is the free-player id shows "-" instead.
        if (item.traspaso.tipo_oferta == 0) {

            if (item.traspaso.id_equipo_origen == Constantes.IDEquipoJugadorLibre) {
                cantidadText.setText("-");
            }
            else {
                cantidadText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), item.traspaso.cantidad));
            }
        }
        else if (item.traspaso.tipo_oferta == 1) {
            cantidadText.setText("-");
        }
        else if (item.traspaso.tipo_oferta == 3) {
            cantidadText.setText("-");
        }


        // Offer type 0 maps to the transferred label, 1 to loaned and 3 to dismissal.
        if (item.traspaso.tipo_oferta == 0) {
            tipoText.setText(getResources().getString(R.string.transferred));
        }
        else if (item.traspaso.tipo_oferta == 1) {
            tipoText.setText(getResources().getString(R.string.loaned));
        }
        else if (item.traspaso.tipo_oferta == 3) {
            tipoText.setText(getResources().getString(R.string.dismissal));
        }

        setBackgroundForRow(position);
    }

    public void setBackgroundForRow(int position) {
        // Even positions take COMMON_1 and odd ones COMMON_2, so position 4 gives COMMON_1 and
        // position 7 gives COMMON_2.
        if (position % 2 == 0) {
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));
        }
        else {
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
        }
    }
}
