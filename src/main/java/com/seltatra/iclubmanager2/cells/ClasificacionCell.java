/*
 * Renders one row of a league table from a ClasificacionDTO. The row shows the position, the crest
 * and the team name, coloured by owner. It also shows either the points and match counts or the
 * season objective, a coloured zone label, a cup marker and an alternating background. bind sets
 * the visibility of both the stats block and the objective on each call, so a reused cell never
 * shows both. The six buttons carry numeric codes, and their press handlers pass each code, with
 * the team, to the listener held in the bound DTO.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.ClasificacionDTO;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClasificacionCell extends BindableView<ClasificacionDTO> {

    /**
     * Kept from the last successful bind so the press handlers can reach the listener and the
     * team. It keeps its previous value when bind returns early.
     */
    private ClasificacionDTO clasificacionDTO;

    LinearLayout fondoCelda;
    TextView posicion, objetivo, equipoLabel, ptos, zonaPosicionLabel;
    Button pj, pg, pe, pp, gf, gc;
    RelativeLayout copaView, zonaPosicionView;
    LinearLayout datosView;
    ImageView escudoImageView;

    public ClasificacionCell(Context context) {
        super(context);
    }

    public ClasificacionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns without touching any view when the DTO or its team is null, so the cell keeps
     * whatever it showed before.
     */
    @Override
    public void bind(final ClasificacionDTO clasificacionDTO, int row, int itemRealCount) {

        if (clasificacionDTO == null || clasificacionDTO.equipo == null )
            return;

        this.clasificacionDTO = clasificacionDTO;

        // Each tag matches the code its press handler sends. For example, pg carries 1000 and
        // pgPressed passes 1000.
        pj.setTag(1003);
        pg.setTag(1000);
        pe.setTag(1001);
        pp.setTag(1002);
        gf.setTag(1004);
        gc.setTag(1005);

        posicion.setText(Integer.toString(clasificacionDTO.pos));

        // Looks up a drawable named escudo plus the team's crest value. getIdentifier returns 0
        // when no such drawable exists, and then the image view is left unchanged.
        int idEscudoDrawable = getResources().getIdentifier("drawable/escudo" + clasificacionDTO.equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (idEscudoDrawable != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + idEscudoDrawable, escudoImageView);
        }

        //si el mi_equipo
        if (clasificacionDTO.equipo.id_eq_global == clasificacionDTO.id_miequipo)
            equipoLabel.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
            //si es un equipo de manager
        else if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(clasificacionDTO.equipo.id_eq_global) > 0) {
            // Reached when the manager query returns a positive count for this team. A team
            // matching id_miequipo never gets here because that test comes first.
            equipoLabel.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
            //equipo rival
        } else equipoLabel.setTextColor(getResources().getColor(R.color.BLACK));

        equipoLabel.setText(clasificacionDTO.equipo.nombre);

        //si no es la jornada 1 ponemos los puntos y partidos
        if (clasificacionDTO.jornada != 1) {
            ptos.setText(Integer.toString(clasificacionDTO.equipo.puntos));

            // L is the sum of the three result counts. For example, 5 won, 2 drawn and 3 lost
            // gives 10.
            int L = clasificacionDTO.equipo.partidos_ganados + clasificacionDTO.equipo.partidos_empatados + clasificacionDTO.equipo.partidos_perdidos;
            pj.setText(Integer.toString(L));

            pg.setText(Integer.toString(clasificacionDTO.equipo.partidos_ganados));

            pe.setText(Integer.toString(clasificacionDTO.equipo.partidos_empatados));

            pp.setText(Integer.toString(clasificacionDTO.equipo.partidos_perdidos));

            gf.setText(Integer.toString(clasificacionDTO.equipo.goles_favor));

            gc.setText(Integer.toString(clasificacionDTO.equipo.goles_contra));
        } else {
           // On the first matchday the objective text is set instead of the stats. The stat views
           // are not cleared here; they are hidden below through datosView.
           objetivo.setText(clasificacionDTO.equipo.devuelve_objetivo_en_texto(getContext()));
        }

        // Exactly one of objetivo and datosView is visible: objetivo on matchday 1 and datosView
        // on any other.
        if (clasificacionDTO.jornada == 1)
            objetivo.setVisibility(View.VISIBLE);
        else objetivo.setVisibility(View.GONE);

        if (clasificacionDTO.jornada == 1)
            datosView.setVisibility(View.GONE);
        else datosView.setVisibility(View.VISIBLE);

        // seleccionamos el color de la caja según los puestos de la tabla
        int colorZonaCeldaTabla;

        // Branch order decides the zone. The two first-division checks come first, relegation (18
        // to 20) is tested for every division before promotion, and 15 to 17 is tested only after
        // that. For example, pos 3 in division 2 gets promotion, pos 3 in division 1 gets the
        // Champions colour, and pos 19 in any division gets relegation.
        if (clasificacionDTO.pos == 1 && clasificacionDTO.division == 1) {
            colorZonaCeldaTabla = getResources().getColor(R.color.TABLE_CAMPEON);
            zonaPosicionLabel.setText(getResources().getString(R.string.title).toUpperCase());
        } else if (clasificacionDTO.pos >= 2 && clasificacionDTO.pos <= 4 && clasificacionDTO.division == 1) {
            colorZonaCeldaTabla = getResources().getColor(R.color.TABLE_CHAMPIONS);
            // The label for places 2 to 4 of division 1 is read from the general record in the
            // database rather than from a string resource.
            General general = GlobalMethods.getInstance(getContext()).generalDB.datosGeneral();
            zonaPosicionLabel.setText(general.champions.toUpperCase());
        } else if ((clasificacionDTO.pos == 18 || clasificacionDTO.pos == 19 || clasificacionDTO.pos == 20)) {
            colorZonaCeldaTabla = getResources().getColor(R.color.TABLE_DESCENSO);
            zonaPosicionLabel.setText(getResources().getString(R.string.relegation).toUpperCase());
        } else if ((clasificacionDTO.pos == 1 || clasificacionDTO.pos == 2 || clasificacionDTO.pos == 3) && clasificacionDTO.division != 1) {
            colorZonaCeldaTabla = getResources().getColor(R.color.TABLE_ASCENSO);
            zonaPosicionLabel.setText(getResources().getString(R.string.promotion).toUpperCase());
        } else if (clasificacionDTO.pos >= 15 && clasificacionDTO.pos <= 17) {
            colorZonaCeldaTabla = getResources().getColor(R.color.TABLE_PERMANENCIA);
            zonaPosicionLabel.setText(getResources().getString(R.string.stay).toUpperCase());
        } else {
            colorZonaCeldaTabla = getResources().getColor(R.color.TABLE_ZONA_TRANQUILA);
            zonaPosicionLabel.setText(getResources().getString(R.string.calm_zone).toUpperCase());
        }

        zonaPosicionView.setBackgroundColor(colorZonaCeldaTabla);


        // The cup marker appears only for position 4 in division 4.
        if (clasificacionDTO.division == 4 && clasificacionDTO.pos == 4)
            copaView.setVisibility(View.VISIBLE);
        else copaView.setVisibility(View.GONE);

        setBackgroundForRow(row);
    }

    /**
     * Each press handler forwards the bound team and its button's code to the DTO's listener, and
     * does nothing when no listener is set.
     */
    void pjPressed() {
        if (clasificacionDTO.clasificacionDTOListener != null)
            clasificacionDTO.clasificacionDTOListener.onBotonCargaPartidosPulsado(clasificacionDTO.equipo, 1003);
    }

    void pgPressed() {
        if (clasificacionDTO.clasificacionDTOListener != null)
            clasificacionDTO.clasificacionDTOListener.onBotonCargaPartidosPulsado(clasificacionDTO.equipo, 1000);
    }

    void pePressed() {
        if (clasificacionDTO.clasificacionDTOListener != null)
            clasificacionDTO.clasificacionDTOListener.onBotonCargaPartidosPulsado(clasificacionDTO.equipo, 1001);
    }

    void ppPressed() {
        if (clasificacionDTO.clasificacionDTOListener != null)
            clasificacionDTO.clasificacionDTOListener.onBotonCargaPartidosPulsado(clasificacionDTO.equipo, 1002);
    }

    void gfPressed() {
        if (clasificacionDTO.clasificacionDTOListener != null)
            clasificacionDTO.clasificacionDTOListener.onBotonCargaPartidosPulsado(clasificacionDTO.equipo, 1004);
    }

    void gcPressed() {
        if (clasificacionDTO.clasificacionDTOListener != null)
            clasificacionDTO.clasificacionDTOListener.onBotonCargaPartidosPulsado(clasificacionDTO.equipo, 1005);
    }

    /**
     * Alternates by the parity of row. For example, row 4 gets TABLE_EVEN and row 7 gets
     * TABLE_ODD.
     */
    public void setBackgroundForRow(int row) {
        if (row % 2 == 0)
            fondoCelda.setBackgroundColor(getResources().getColor(R.color.TABLE_EVEN));
        else fondoCelda.setBackgroundColor(getResources().getColor(R.color.TABLE_ODD));
    }
}
