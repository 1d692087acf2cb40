/*
 * Shows one player row of a team-editing list. bind copies the player's name, stats, position and
 * age into the views, and builds drawable names to pick the flag and preferred-position icon. It
 * also asks the DTO's listener whether the player is out of position and which band color to
 * paint. The views are assigned by the EditarEquipoJugadorCell_ subclass, so bind works only after
 * that subclass has inflated the layout. The stored DTO lets the three button handlers report back
 * to the same listener.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.EditarEquipoJugadorDTO;
import com.seltatra.iclubmanager2.headers.EditarEquiposHeader;
import com.seltatra.iclubmanager2.helper.GradientHelper;

public class EditarEquipoJugadorCell extends LinearLayout
{

	LinearLayout fondoCelda;
	EditarEquiposHeader editarEquiposHeader;
	TextView position;
	ImageView flagImage;
	TextView playerName;
	View positionColorView;
	Button positionButton;
	TextView ageText;
	TextView positionText;
	TextView defenderText;
	TextView passText;
	TextView shootText;
	TextView skillText;
	TextView averageText;
	ImageView descolocadoImage;

	/**
	 * The DTO, selectedPosition and listWidth are kept so button handlers and later
	 * setBackgroundForRow calls work without rebinding.
	 */
	private EditarEquipoJugadorDTO editarEquipoJugadorDTO;
	private int selectedPosition;
	private int listWidth = 0;

	public EditarEquipoJugadorCell( Context context )
	{
		super( context );
	}
	
	public EditarEquipoJugadorCell( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	/**
	 * Returns before touching any view when the DTO or its player is null, leaving the views
	 * unchanged.
	 */
	public void bind( EditarEquipoJugadorDTO editarEquipoJugadorDTO, int row, int selectedRow, int listWidth )
	{

		if( editarEquipoJugadorDTO == null || editarEquipoJugadorDTO.jugador == null ){
			return;
		}
		
		/* Guardo los DTO por si pulsa sobre algún boton */
		this.editarEquipoJugadorDTO = editarEquipoJugadorDTO;
		this.selectedPosition = selectedRow;
		this.listWidth = listWidth;

		// Only rows 0 and 11 show the header, with init's first argument true for row 0 and false
		// for row 11; other rows use GONE so the header takes no space.
		if( row == 0 )
		{
			editarEquiposHeader.setVisibility( View.VISIBLE );
			editarEquiposHeader.init( true, listWidth );
		}
		else if( row == 11 )
		{
			editarEquiposHeader.setVisibility( View.VISIBLE );
			editarEquiposHeader.init( false, listWidth );
		}
		else{
			editarEquiposHeader.setVisibility( View.GONE );
		}
		
		// Numbering is one-based: row 0 shows "1".
		position.setText( Integer.toString( row + 1 ) );

		playerName.setText( editarEquipoJugadorDTO.jugador.nombre );
		positionText.setText( editarEquipoJugadorDTO.jugador.devuelve_posicion_en_texto( getContext() ) );
		defenderText.setText( Integer.toString( editarEquipoJugadorDTO.jugador.defensa ) );
		passText.setText( Integer.toString( editarEquipoJugadorDTO.jugador.pase ) );
		shootText.setText( Integer.toString( editarEquipoJugadorDTO.jugador.tiro ) );
		skillText.setText( Integer.toString( editarEquipoJugadorDTO.jugador.habilidad ) );
		averageText.setText( Integer.toString( editarEquipoJugadorDTO.jugador.media ) );
		ageText.setText( Integer.toString( editarEquipoJugadorDTO.jugador.edad ) );
		
		// E.g. pais 7 gives "flag7"; getIdentifier returns 0 when no such drawable exists, and
		// then the flag view is not changed.
		String flagImageString = "flag" + editarEquipoJugadorDTO.jugador.pais;
		int flagImageResourceId = getResources().getIdentifier( flagImageString, "drawable", ActivityiClubManager.PACKAGE_NAME );
		if( flagImageResourceId != 0 )
		{
			flagImage.setImageResource( flagImageResourceId );
		}

		// Same lookup for the preferred position, e.g. "campo_pos2"; the button background is
		// replaced only when the drawable exists.
		String positionIconImageString = "campo_pos" + editarEquipoJugadorDTO.jugador.pos_preferida;
		int positionIconImageResourceId = getResources().getIdentifier( positionIconImageString, "drawable", ActivityiClubManager.PACKAGE_NAME );
		if( positionIconImageResourceId != 0 )
		{
			positionButton.setBackgroundResource( positionIconImageResourceId );
		}
		
		// Hidden first so the marker stays off without a listener; with one, the listener's answer
		// for this player and row decides.
		descolocadoImage.setVisibility( View.GONE );
		if( editarEquipoJugadorDTO.editarEquipoJugadorListener != null ){
			
			boolean compruebaJugadorDescolocado = editarEquipoJugadorDTO.editarEquipoJugadorListener.onCompruebaJugadorDescolocado( editarEquipoJugadorDTO.jugador, row );
			
			if( compruebaJugadorDescolocado )
			{
				descolocadoImage.setVisibility( View.VISIBLE );
			}
			else
			{
				descolocadoImage.setVisibility( View.GONE );
			}
		}

		// The band color comes only from the listener; without one the view keeps its previous
		// color.
		if( editarEquipoJugadorDTO.editarEquipoJugadorListener != null ){
			
			int jugadorColorBanda = editarEquipoJugadorDTO.editarEquipoJugadorListener.onGetBandaColor( editarEquipoJugadorDTO.jugador, row );
			
			positionColorView.setBackgroundColor( jugadorColorBanda );

		}
		
		// A text color is set only for posicion 0 to 3; other values leave the color unchanged.
		if( editarEquipoJugadorDTO.jugador.posicion == 0 )
		{
			positionText.setTextColor( getResources().getColor( R.color.PLAYER_POSITION_GOALKEEPER ) );
		}
		else if( editarEquipoJugadorDTO.jugador.posicion == 1 )
		{
			positionText.setTextColor( getResources().getColor( R.color.PLAYER_POSITION_DEFENSE ) );
		}
		else if( editarEquipoJugadorDTO.jugador.posicion == 2 )
		{
			positionText.setTextColor( getResources().getColor( R.color.PLAYER_POSITION_MIDFIELDER ) );
		}
		else if( editarEquipoJugadorDTO.jugador.posicion == 3 )
		{
			positionText.setTextColor( getResources().getColor( R.color.PLAYER_POSITION_STRIKER ) );
		}

		setBackgroundForRow( row );
		
	}

	/**
	 * Selection wins over striping. E.g. with 5 selected, row 5 gets the selected gradient, row 4
	 * (4 % 2 is 0) the Odd gradient and row 3 the Even one, all sized to listWidth.
	 */
	public void setBackgroundForRow( int row )
	{
		if( this.selectedPosition == row )
		{
			this.fondoCelda.setBackground( GradientHelper.getPlayerSelectedGradientDrawable( getContext(), listWidth ) );
		}
		else if( row % 2 == 0 )
		{
			this.fondoCelda.setBackground( GradientHelper.getPlayerOddGradientDrawable( getContext(), listWidth  ) );
		}
		else
		{
			this.fondoCelda.setBackground( GradientHelper.getPlayerEvenGradientDrawable( getContext(), listWidth  ) );
		}
	}
	
	/**
	 * Handlers wired by the subclass; each does nothing before a bind with a listener, and passes
	 * the DTO's row field, not bind's row.
	 */
	void infoButtonPressed()
	{
		if( editarEquipoJugadorDTO != null && editarEquipoJugadorDTO.editarEquipoJugadorListener != null )
		{
			editarEquipoJugadorDTO.editarEquipoJugadorListener.onBotonInfoPulsado( editarEquipoJugadorDTO.jugador, editarEquipoJugadorDTO.row );
		}
	}

	void positionButtonPressed()
	{
		if( editarEquipoJugadorDTO != null && editarEquipoJugadorDTO.editarEquipoJugadorListener != null )
		{
			editarEquipoJugadorDTO.editarEquipoJugadorListener.onBotonPosicionPulsado( editarEquipoJugadorDTO.jugador, editarEquipoJugadorDTO.row );
		}
	}
	
	void deleteButtonPressed()
	{
		if( editarEquipoJugadorDTO != null && editarEquipoJugadorDTO.editarEquipoJugadorListener != null )
		{
			editarEquipoJugadorDTO.editarEquipoJugadorListener.onDeleteButtonPressed( editarEquipoJugadorDTO.jugador, editarEquipoJugadorDTO.row );
		}
	}
	
	
}
