/*
 * Fills one row of a new-game team list from a NuevaPartidaDTO, showing the team's crest, league
 * flag, name, objective, division and rating, and colouring the row background. The view fields
 * are package-private and are not assigned in this class; the NuevaPartidaCell_ subclass fills
 * them after inflating the layout, so bind only works on an instance whose views are already set.
 * Selection is worked out in bind and then reused when the background is chosen.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.NuevaPartidaDTO;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NuevaPartidaCell extends BindableView<NuevaPartidaDTO> {

    LinearLayout fondoCelda;
    ImageView escudoImage;
    ImageView banderaImage;
    TextView equipoText;
    TextView objetivoText;
    TextView divisionText;
    TextView mediaText;

    private NuevaPartidaDTO nuevaPartidaDTO;
    private boolean isSelected;

    public NuevaPartidaCell(Context context) {
        super(context);
    }

    public NuevaPartidaCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(NuevaPartidaDTO element, int position, int selectedPosition) {
        this.nuevaPartidaDTO = element;
        // Selection is decided here, before the null check, so isSelected is updated even when the
        // team is missing and nothing else gets redrawn.
        this.isSelected = (position == selectedPosition);
        if(element.equipo != null){
            // getIdentifier returns 0 when no drawable has that name, so a team whose crest has no
            // drawable keeps whatever image the view already held.
            int resEscudo = getResources().getIdentifier("escudo"+element.equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resEscudo != 0) {
                ImageLoader.getInstance().displayImage("drawable://"+ resEscudo, escudoImage);
            }
            // The name turns blue only when a previous-season team exists and has the same global
            // id as the current team; in every other case it is black.
            if(element.equipoTemporadaAnterior != null && (element.equipo.id_eq_global == element.equipoTemporadaAnterior.id_eq_global)){
                equipoText.setTextColor(this.getResources().getColor(R.color.BLUE));
            }else {
                equipoText.setTextColor(this.getResources().getColor(R.color.BLACK));
            }
            equipoText.setText(element.equipo.nombre);
            objetivoText.setText(element.equipo.devuelve_objetivo_en_texto(getContext()));
            divisionText.setText(Integer.toString(element.equipo.division));
            mediaText.setText(Integer.toString(element.equipo.media_estatica));
            // The league number picks which bandera_N field from the general data names the flag
            // drawable, so league 3 looks up "flag" plus bandera_3.
            int ligaImage = 0;
            switch(element.equipo.liga){
                case 1:
                    ligaImage = getResources().getIdentifier("flag"+element.general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
                    break;
                case 2:
                    ligaImage = getResources().getIdentifier("flag"+element.general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
                    break;
                case 3:
                    ligaImage = getResources().getIdentifier("flag"+element.general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
                    break;
                case 4:
                    ligaImage = getResources().getIdentifier("flag"+element.general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
                    break;
            }

            ImageLoader.getInstance().displayImage("drawable://"+ligaImage, banderaImage);
            // The background is set last, once isSelected already reflects this bind.
            this.setBackgroundColorForRow(position);
        }
    }

    /**
     * Selection takes precedence over row parity. For example, position 3 gives NEW_GAME_ODD when
     * not selected, and NEW_GAME_SELECTED when selectedPosition is also 3.
     */
    public void setBackgroundColorForRow(int position){
        if(this.isSelected){
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.NEW_GAME_SELECTED));
        }else if((position % 2) == 0){
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.NEW_GAME_EVEN));
        }else{
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.NEW_GAME_ODD));
        }
    }
}
