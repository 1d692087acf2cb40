/*
 * Renders one season of a manager's career from a ManagerDTO: season, team name, division, league
 * position, objective and whether it was met, plus the team's crest and league flag. The team is
 * resolved in two steps through GlobalMethods: its id is looked up in equipoDB from the stored
 * team name, then its data is loaded with that id. A row for the current season shows "-" for
 * position and for objective met. Backgrounds alternate between two solid colours by row position.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.ManagerDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ManagerCell extends BindableView<ManagerDTO> {

	public ManagerCell(Context context) {
		super(context);
	}

	public ManagerCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	TextView seasonText;

	TextView teamNameText;

	ImageView teamFlagImage;

	TextView divisionText;

	TextView objectiveText;

	TextView positionText;

	TextView objectiveAccomplishedText;

	ImageView teamLogoImage;
	
	LinearLayout fondoCelda;

	@Override
	public void bind(ManagerDTO info, int position, int totalCount) {
		// With null info or null history nothing is updated, so a reused row keeps the previous
		// season's values.
		if ((info != null) && (info.historial != null)) {
			seasonText.setText(Integer.toString(info.historial.temporada));
			teamNameText.setText(info.historial.nombre_equipo);
			divisionText.setText(Integer.toString(info.historial.division));
			// A temporada equal to temporada_actual marks the ongoing season, whose position and
			// objective result both show "-".
			if (info.historial.temporada == info.temporada_actual) {
				positionText.setText("-");
			}
			else {
				positionText.setText(Integer.toString(info.historial.posicion));
			}
			objectiveText.setText(info.historial.devuelve_objetivo_en_texto(getContext()));
			if (info.historial.temporada == info.temporada_actual) {
				objectiveAccomplishedText.setText("-");
			}
			else if (info.historial.objetivo_cumplido == 1) {
				objectiveAccomplishedText.setText(getResources().getString(R.string.yes));
			}
			else {
				objectiveAccomplishedText.setText(getResources().getString(R.string.no));
			}

			// The crest and flag come from whatever record id_equipo_por_nombre returns for the
			// stored name, not from an id kept in the history entry.
			int idEquipoHistorial = GlobalMethods.getInstance(getContext()).equipoDB.id_equipo_por_nombre(info.historial.nombre_equipo);
			Equipo equipo = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(idEquipoHistorial);

			// The name already carries the drawable/ type prefix, which getIdentifier accepts
			// alongside the type argument; a result of 0 skips loading the crest.
			String imageEscudoName = "drawable/escudo" + equipo.escudo;
			int imageDrawableEscudo = getResources().getIdentifier(imageEscudoName, "drawable", ActivityiClubManager.PACKAGE_NAME);
			if(imageDrawableEscudo!=0) {
				ImageLoader.getInstance().displayImage("drawable://" + imageDrawableEscudo, teamLogoImage);
			}
			
			int imageDrawableBandera = 0;
			
			// Leagues 1 to 4 pick the matching bandera field of info.general; any other league
			// leaves the identifier at 0, and no flag is drawn.
			switch (equipo.liga) {
				case 1:
					{
						imageDrawableBandera = getResources().getIdentifier("drawable/flag" + info.general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
					}
					break;
				case 2:
					{
						imageDrawableBandera = getResources().getIdentifier("drawable/flag" + info.general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
					}
					break;
				case 3:
					{
						imageDrawableBandera = getResources().getIdentifier("drawable/flag" + info.general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
					}
					break;
				case 4:
					{
						imageDrawableBandera = getResources().getIdentifier("drawable/flag" + info.general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
					}
					break;
			}

			if(imageDrawableBandera!=0) {
				ImageLoader.getInstance().displayImage("drawable://" + imageDrawableBandera, teamFlagImage);
			}
			
			setBackgroundColorForRow(position);
		}
	}

	/**
	 * Even positions use COMMON_1 and odd positions COMMON_2, the same two colours the match list
	 * rows alternate between.
	 */
	public void setBackgroundColorForRow(int position) {
		if ((position % 2) == 0) {
			fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));
		}
		else {
			fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
		}			
	}	

}
