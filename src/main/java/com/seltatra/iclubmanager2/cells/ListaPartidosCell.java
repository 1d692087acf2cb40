/*
 * Renders one fixture or result row from a ListaPartidosDTO: matchday, both teams' names, crests,
 * league flags and scores, with each team name coloured by who runs the team. bind stores the DTO
 * first because getFlagStringForLeague reads its general data. For each team that is not the
 * user's, bind queries managerDB through GlobalMethods. Rows alternate between two solid
 * background colours, and the view fields are filled by ListaPartidosCell_ after it inflates the
 * layout.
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
import com.seltatra.iclubmanager2.dto.ListaPartidosDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListaPartidosCell extends BindableView<ListaPartidosDTO> {

	private ListaPartidosDTO listaPartidosDTO;
	
	public ListaPartidosCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListaPartidosCell(Context context) {
		super(context);
	}
	
	LinearLayout fondoCelda;

	TextView jornadaLabel;

	TextView equipoCasaLabel;

	ImageView escudoCasaImage;

	ImageView flagCasaImage;

	TextView resultadoCasa;

	TextView equipoFueraLabel;

	ImageView escudoFueraImage;

	ImageView flagFueraImage;

	TextView resultadoFuera;

	@Override
	public void bind(ListaPartidosDTO info, int position, int totalCount) {
		// Null info or a null result skips all updates, leaving a reused row showing its old
		// match.
		if ((info != null) && (info.resultadoDTO != null)) {
			// Must be set before the flag lookups below, which read listaPartidosDTO.general
			// rather than the info parameter.
			listaPartidosDTO = info;

			jornadaLabel.setText(Integer.toString(info.resultadoDTO.jornada));

			//EQUIPO CASA
			equipoCasaLabel.setText(info.resultadoDTO.equipoCasa.nombre);

			//EQUIPO FUERA
			equipoFueraLabel.setText(info.resultadoDTO.equipoFuera.nombre);

			String imageNameEquipoCasa = "escudo" + info.resultadoDTO.equipoCasa.escudo;
			// An identifier of 0 means no crest drawable has that name, and the image view is left
			// as it was.
			int imageResourceCasa = getResources().getIdentifier(imageNameEquipoCasa, "drawable", ActivityiClubManager.PACKAGE_NAME);
			if(imageResourceCasa!=0) {
				ImageLoader.getInstance().displayImage("drawable://" + imageResourceCasa, escudoCasaImage);
			}

			String imageNameEquipoFuera = "escudo" + info.resultadoDTO.equipoFuera.escudo;
			int imageResourceFuera = getResources().getIdentifier(imageNameEquipoFuera, "drawable", ActivityiClubManager.PACKAGE_NAME);
			if(imageResourceFuera!=0) {
				ImageLoader.getInstance().displayImage("drawable://" + imageResourceFuera, escudoFueraImage);
			}
			
			// The user's own team wins first. Only otherwise is managerDB asked whether a manager
			// holds the team: a positive result gives the rival colour, and anything else gives
			// black.
			if (info.resultadoDTO.equipoCasa.id_eq_global == info.resultadoDTO.id_miequipo) {
				equipoCasaLabel.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
			}
			else if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(info.resultadoDTO.equipoCasa.id_eq_global) > 0) {
				equipoCasaLabel.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
			}
			else {
				equipoCasaLabel.setTextColor(Color.BLACK);
			}

			if (info.resultadoDTO.equipoFuera.id_eq_global == info.resultadoDTO.id_miequipo) {
				equipoFueraLabel.setTextColor(getResources().getColor(R.color.COLOR_MI_EQUIPO));
			}
			else if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(info.resultadoDTO.equipoFuera.id_eq_global) > 0) {
				equipoFueraLabel.setTextColor(getResources().getColor(R.color.COLOR_RIVAL));
			}
			else {
				equipoFueraLabel.setTextColor(Color.BLACK);
			}

			//RESULTADO CASA
			if (info.resultadoDTO.resultadoCasa >= 50) {
				resultadoCasa.setText(String.format("%d (p)", info.resultadoDTO.resultadoCasa - 50));
			}
			else {
				resultadoCasa.setText(Integer.toString(info.resultadoDTO.resultadoCasa));
			}
						
			//RESULTADO FUERA
			if (info.resultadoDTO.resultadoFuera >= 50) {
				resultadoFuera.setText(String.format("%d (p)", info.resultadoDTO.resultadoFuera - 50));
			}
			else {
				resultadoFuera.setText(Integer.toString(info.resultadoDTO.resultadoFuera));
			}
			
			//FLAG CASA
			String flagCasa = getFlagStringForLeague(info.resultadoDTO.equipoCasa.liga);
			// Null means the team's league is not 1 to 4, so no flag is loaded and the image view
			// keeps its earlier content.
			if (flagCasa != null) {
				int imageCasaResource = getResources().getIdentifier(flagCasa, "drawable", ActivityiClubManager.PACKAGE_NAME);
				if(imageCasaResource!=0) {
					ImageLoader.getInstance().displayImage("drawable://" + imageCasaResource, flagCasaImage);
				}
			}

			//FLAG FUERA
			String flagFuera = getFlagStringForLeague(info.resultadoDTO.equipoFuera.liga);
			if (flagFuera != null) {
				int imageFueraResource = getResources().getIdentifier(flagFuera, "drawable", ActivityiClubManager.PACKAGE_NAME);
				if(imageFueraResource!=0) {
					ImageLoader.getInstance().displayImage("drawable://" + imageFueraResource, flagFueraImage);
				}
			}

			setBackgroundForRow(position);
		}
	}
	
	/**
	 * Maps league ids 1 to 4 to "flag" plus the matching bandera field of the stored DTO's general
	 * data; for example, league 3 with bandera_3 equal to 7 gives "flag7". Any other id returns
	 * null. bind must have stored listaPartidosDTO before this runs.
	 */
	private String getFlagStringForLeague(int idLeague) {
		String cadenaRetorno = null;
		
		switch (idLeague) {
			case 1:
				cadenaRetorno = "flag" + listaPartidosDTO.general.bandera_1;
				break;
			case 2:
				cadenaRetorno = "flag" + listaPartidosDTO.general.bandera_2;
				break;
			case 3:
				cadenaRetorno = "flag" + listaPartidosDTO.general.bandera_3;
				break;
			case 4:
				cadenaRetorno = "flag" + listaPartidosDTO.general.bandera_4;
				break;
		}
		 
		return cadenaRetorno;
	}
	
	/**
	 * Position 0 and other even positions use COMMON_1, odd positions COMMON_2.
	 */
	public void setBackgroundForRow(int position) {
		if ((position % 2) == 0) {
			fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));
		}
		else {
			fondoCelda.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
		}			
	}	

}
