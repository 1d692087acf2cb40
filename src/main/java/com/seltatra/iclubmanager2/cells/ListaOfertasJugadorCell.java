/*
 * Renders one row of a player's incoming offers list from a ListaOfertasJugadorDTO. The row has an
 * optional section header titled by offer type, the bidding team's crest and name, when the player
 * would join, the offer amount, wage and contract length, and a status light. The package-private
 * view fields are filled from the inflated layout by ListaOfertasJugadorCell_ before bind can be
 * called. On every call, bind loads the bidding team from equipoDB through GlobalMethods, then
 * ends by painting an alternating gradient background through setBackgroundForRow.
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
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.ListaOfertasJugadorDTO;
import com.seltatra.iclubmanager2.helper.GradientHelper;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListaOfertasJugadorCell extends BindableView<ListaOfertasJugadorDTO> {
	
	private ListaOfertasJugadorDTO listaOfertasJugadorDTO;

	public ListaOfertasJugadorCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListaOfertasJugadorCell(Context context) {
		super(context);
	}
	
	LinearLayout section;

	TextView sectionTitle;

	LinearLayout fondoCelda;

	ImageView semaforoImage;

	ImageView escudoImage;

	TextView equipoLabel;

	TextView incorporationLabel;
	
	TextView ofertaLabel;

	TextView fichaLabel;

	TextView contratoLabel;

	@Override
	public void bind(ListaOfertasJugadorDTO info, int position, int totalCount) {
		// With null info or a null offer the method returns without touching any view, so a reused
		// row keeps whatever the previous bind drew.
		if ((info != null) && (info.oferta != null)) {
			listaOfertasJugadorDTO = info; 

			// An offer type outside 0 to 2 still shows the header but leaves the previous title
			// text in place.
			if (info.showHeader) {
				section.setVisibility(View.VISIBLE);
				section.setBackground(GradientHelper.getHeaderGradientDrawable(getContext(), section.getWidth()));

				// Offer types: 0 = transfer, 1 = loan, 2 = renewal
				if (info.tipoOferta == 0) {
					sectionTitle.setText(getResources().getString(R.string.transfer_offers));
				}
				else if (info.tipoOferta == 1) {
					sectionTitle.setText(getResources().getString(R.string.loan_offers));
				}
				else if (info.tipoOferta == 2) {
					sectionTitle.setText(getResources().getString(R.string.renewal_offers));
				}
			} else {
				section.setVisibility(View.GONE);
			}
			
			//TRAEMOS LOS DATOS DEL EQUIPO POSTULANTE
			Equipo equipo = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(info.oferta.equipo_oferta);
			String imageName = "escudo" + equipo.escudo;
			// getIdentifier returns 0 when no drawable has this name; the crest is then not loaded
			// and the image view keeps its prior content.
			int imageResource = getResources().getIdentifier(imageName, "drawable", ActivityiClubManager.PACKAGE_NAME);
			if(imageResource!=0) {
				ImageLoader.getInstance().displayImage("drawable://" + imageResource, escudoImage);
			}

			equipoLabel.setText(equipo.nombre);
					
			// Only zero selects the immediate text; any other value shows the next-season text.
			if (info.oferta.inmediata == 0) {
				incorporationLabel.setText(getResources().getString(R.string.immediate));
			} else {
				incorporationLabel.setText(getResources().getString(R.string.next_season));
			}

			// Only type 0 shows an amount, and only type 1 blanks wage and contract below, so type
			// 2 shows wage and duration but no amount.
			if (info.tipoOferta == 0) {
				ofertaLabel.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), info.oferta.oferta_cantidad));
			}
			else {
				ofertaLabel.setText("-");
			}
			
			
			if (info.tipoOferta == 1) {
				fichaLabel.setText("-");
			} else {
				fichaLabel.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), info.oferta.ficha));
			}
			
			if (info.tipoOferta == 1) {
				contratoLabel.setText("-");
			} else {
				contratoLabel.setText(Integer.toString(info.oferta.duracion));
			}

			// Acceptance takes precedence: an accepted value of 1 is green even when
			// motivo_rechazo is negative. Otherwise a negative reason gives red, and zero or
			// positive gives the off light.
			if (info.oferta.oferta_equipo_aceptada == 1) {
				semaforoImage.setImageResource(R.drawable.semaforo_verde);
			} else if (info.oferta.motivo_rechazo < 0) {
				semaforoImage.setImageResource(R.drawable.semaforo_rojo);
			} else {
				semaforoImage.setImageResource(R.drawable.semaforo_apagado);
			}

			setBackgroundForRow(position);
		}
	}
	
	/**
	 * Position 0 and other even positions get the even gradient, odd positions the odd one. The
	 * width passed is the view's width from its last layout, which is 0 before the first layout.
	 */
	public void setBackgroundForRow(int position) {
		if ((position % 2) == 0) {
			fondoCelda.setBackground(GradientHelper.getCommonEvenGradientDrawable(getContext(), fondoCelda.getWidth()));
		}
		else {
			fondoCelda.setBackground(GradientHelper.getCommonOddGradientDrawable(getContext(), fondoCelda.getWidth()));
		}			
	}	

}
