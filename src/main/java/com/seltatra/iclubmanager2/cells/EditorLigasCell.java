/*
 * Shows one competition of a 13-row league editor. bind maps rows 0 to 12 onto the league, cup,
 * champions or lower-division fields of the DTO's general object. It then loads the matching
 * trophy and flag drawables through the Universal Image Loader. The EditorLigasCell_ subclass
 * assigns the three views and routes their clicks to the handlers here, which forward the stored
 * DTO's row to its listener.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.EditorLigasDTO;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EditorLigasCell extends BindableView<EditorLigasDTO>
{

	ImageView trophyImage;
	TextView competitionName;
	ImageView flagImage;

	private EditorLigasDTO editorLigasDTO;

	public EditorLigasCell( Context context )
	{
		super( context );
	}

	public EditorLigasCell( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	public void bind( EditorLigasDTO editorLigasDTO, int row, int columnWidth )
	{
		if(editorLigasDTO==null){
			return;
		}
		// Stored before the general check, so the click handlers can still reach the listener when
		// general is null and nothing is displayed.
		this.editorLigasDTO = editorLigasDTO;

		if( editorLigasDTO.general == null )
		{
			return;
		}

		// Despite their names these hold numbers that become drawable suffixes; a row outside 0 to
		// 12 keeps the empty name and 0 for both.
		String competitionNameString = "";
		int trophyImageString = 0;
		int flagImageString = 0;

		switch( row )
		{
			case 0:
				competitionNameString = editorLigasDTO.general.liga_1;
				trophyImageString = editorLigasDTO.general.trofeo_liga_1;
				flagImageString = editorLigasDTO.general.bandera_1;
				break;
			case 1:
				competitionNameString = editorLigasDTO.general.liga_2;
				trophyImageString = editorLigasDTO.general.trofeo_liga_2;
				flagImageString = editorLigasDTO.general.bandera_2;
				break;
			case 2:
				competitionNameString = editorLigasDTO.general.liga_3;
				trophyImageString = editorLigasDTO.general.trofeo_liga_3;
				flagImageString = editorLigasDTO.general.bandera_3;
				break;
			case 3:
				competitionNameString = editorLigasDTO.general.liga_4;
				trophyImageString = editorLigasDTO.general.trofeo_liga_4;
				flagImageString = editorLigasDTO.general.bandera_4;
				break;
			// Cup rows reuse the league flags: row 4 takes bandera_1 like row 0, up to row 7 with
			// bandera_4.
			case 4:
				competitionNameString = editorLigasDTO.general.copa_1;
				trophyImageString = editorLigasDTO.general.trofeo_copa_1;
				flagImageString = editorLigasDTO.general.bandera_1;
				break;
			case 5:
				competitionNameString = editorLigasDTO.general.copa_2;
				trophyImageString = editorLigasDTO.general.trofeo_copa_2;
				flagImageString = editorLigasDTO.general.bandera_2;
				break;
			case 6:
				competitionNameString = editorLigasDTO.general.copa_3;
				trophyImageString = editorLigasDTO.general.trofeo_copa_3;
				flagImageString = editorLigasDTO.general.bandera_3;
				break;
			case 7:
				competitionNameString = editorLigasDTO.general.copa_4;
				trophyImageString = editorLigasDTO.general.trofeo_copa_4;
				flagImageString = editorLigasDTO.general.bandera_4;
				break;
			case 8:
				competitionNameString = editorLigasDTO.general.champions;
				trophyImageString = editorLigasDTO.general.trofeo_champions;
				// Row 8 uses a fixed flag number rather than a general field, and flagPresed
				// ignores clicks on it.
				flagImageString = 100;
				break;
			case 9:
				// Rows 9 to 12 share the localized lower_divisions label and differ only in trophy
				// and flag, which again come from bandera_1 to bandera_4.
				competitionNameString = getResources().getString( R.string.lower_divisions );
				trophyImageString = editorLigasDTO.general.trofeo_liga_divinferior_1;
				flagImageString = editorLigasDTO.general.bandera_1;
				break;
			case 10:
				competitionNameString = getResources().getString( R.string.lower_divisions );
				trophyImageString = editorLigasDTO.general.trofeo_liga_divinferior_2;
				flagImageString = editorLigasDTO.general.bandera_2;
				break;
			case 11:
				competitionNameString = getResources().getString( R.string.lower_divisions );
				trophyImageString = editorLigasDTO.general.trofeo_liga_divinferior_3;
				flagImageString = editorLigasDTO.general.bandera_3;
				break;
			case 12:
				competitionNameString = getResources().getString( R.string.lower_divisions );
				trophyImageString = editorLigasDTO.general.trofeo_liga_divinferior_4;
				flagImageString = editorLigasDTO.general.bandera_4;
				break;
		}


		competitionName.setText( competitionNameString );

		int trophyImageResourceId = getResources().getIdentifier( "copa" + trophyImageString, "drawable", ActivityiClubManager.PACKAGE_NAME );
		if( trophyImageResourceId != 0 )
		{
			ImageLoader.getInstance().displayImage( "drawable://" + trophyImageResourceId, trophyImage );
		}

		int flagImageResourceId = getResources().getIdentifier( "flag" + flagImageString, "drawable", ActivityiClubManager.PACKAGE_NAME );
		if( flagImageResourceId != 0 )
		{
			ImageLoader.getInstance().displayImage( "drawable://" + flagImageResourceId, flagImage );
		}

	}

	void competitionNamePressed()
	{
		// League names are editable only for rows 0 to 8, judged by the DTO's row field. Each
		// handler here needs a prior bind that stored a DTO.
		if( editorLigasDTO.row >= 9 ){
			return;
		}
		if( editorLigasDTO.editorLigasListener != null )
		{
			editorLigasDTO.editorLigasListener.onLeagueNamePressed( editorLigasDTO );
		}
	}
	
	/**
	 * Trophy changes are offered for every row.
	 */
	void trophyPresed()
	{
		if( editorLigasDTO.editorLigasListener != null )
		{
			editorLigasDTO.editorLigasListener.onCambiaTrofeoPressed( editorLigasDTO.row );
		}
	}
	
	void flagPresed()
	{
		if( editorLigasDTO.row == 8 ){
			return;
		}

		if( editorLigasDTO.editorLigasListener != null )
		{
			editorLigasDTO.editorLigasListener.onCambiaPaisPressed( editorLigasDTO.row );
		}
	}
	
}
