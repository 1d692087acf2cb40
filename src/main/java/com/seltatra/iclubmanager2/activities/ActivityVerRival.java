/*
 * Shows a rival team's squad from the manager's side. inicio loads the rival team, fills the
 * header (name, star average, crest) and the tactic board, picks a squad list according to
 * modo_vista, and hands off to recargaTodo. recargaTodo sorts that list into lineup order and
 * rebuilds one AlineacionDTO row per player. Tapping a row offers to make a bid or to watch the
 * player, and a row's info button opens the player screen. When that screen returns an updated
 * player, the player is replaced in both lists and the rows are rebuilt; switching the segmented
 * mode also rebuilds them.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterAlineacion;
import com.seltatra.iclubmanager2.dto.AlineacionDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Seguimiento;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.StarsView;
import com.seltatra.iclubmanager2.views.TacticBlackboardView;
import com.nostra13.universalimageloader.core.ImageLoader;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityVerRival extends BaseAppCompatActivity
{
	private static final String LOG_TAG = ActivityVerRival.class.getName();
	
	@ViewById(R.id.segmented_modo)
	SegmentedGroup segmentedModo;
	@ViewById(R.id.list_view)
	ListView listView;
	@ViewById(R.id.teamName)
	TextView teamName;
	@ViewById(R.id.escudoImage)
	ImageView escudoImage;
	@ViewById(R.id.average_stars)
	StarsView averageStarsView;
	@ViewById(R.id.tactic_blackboard_view)
	TacticBlackboardView tacticsBlackboardView;
	
	private int seleccionado_cambio;
	private int num_cambios;
	private List<Integer> plantilla_antes_de_cambios;
	private List<Integer> lista_inicial_id_jug_titular;
	private List<Integer> lista_inicial_id_jug_suplentes;
	private List<Jugador> jugadores;
	/**
	 * Filled from the launching intent's extras; modo_vista decides which squad query inicio
	 * keeps.
	 */
	@Extra
	int id_miequipo;
	@Extra
	int id_manager;
	@Extra
	int id_rival;
	@Extra
	int jugando_competicion;
	private int tipo_competicion;
	@Extra
	int modo_vista;
	private int modo_alineacion;
	private List<Integer> lista_id_jug_4_amarillas;
	private AdapterAlineacion adapterAlineacion;
    /**
     * One row per entry of jugadores and in the same order, so a row index is also an index into
     * jugadores; onItemClick and onActivityResult depend on this.
     */
    private List<AlineacionDTO> alineacionDTOList = new ArrayList<>();
	
	private Jugador jugador_escogido;
	private Equipo eq_rival;
	private int lastListWidth = 0;
	
	
	@AfterViews
	public void initViews()
	{
		// When the base class has flagged the activity to finish, nothing is loaded and the views
		// stay empty.
		if (! shouldFinishActivity) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(getString(R.string.see_rival));
			}
			setStadiumImageBackground();
			inicio();
		}
	}
	
	@OptionsItem(android.R.id.home)
	void homeButtonPressed() {
		// app icon in action bar clicked; go home
		this.onBackPressed();
	}
	
	@OptionsItem(R.id.help_button)
	public void onHelpButtonPressed() {
		ActivityAyuda_.intent(this).helpType(5).start();
	}
	
	@OptionsItem(R.id.close_button)
	public void onCloseButtonPressed(){
		close();
	}
	
	@Override
	public void onBackPressed() {
		close();
	}
	
	public void inicio() {
		
		// The listener is attached before the default mode is checked. If that check fires it,
		// recargaTodo returns at once because jugadores is still null.
		segmentedModo.setOnCheckedChangeListener(new SegmentedGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				recargaTodo();
			}
		});
		segmentedSelectModo(0); // Default view mode
		
		eq_rival = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_rival);
		getSupportActionBar().setTitle(eq_rival.nombre);
		
		// Recomputes and stores the own team's effective averages before the own squad is read.
		GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva_equipo(id_miequipo);
		// The own squad is loaded first and is kept only when modo_vista is neither 0 nor 1; mode
		// 0 uses the rival ordering query and mode 1 the rival squad with arguments 0 and 4.
		jugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(id_miequipo, 0, 0);
		
		if (modo_vista == 0) {
			jugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada_rival(id_rival);
		}
		else if (modo_vista == 1) {
			jugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(id_rival, 0, 4);
		}
		
		teamName.setText(eq_rival.nombre);
		averageStarsView.setStarsImage(eq_rival.media_real, false, true, 0, 0);
		
		// getIdentifier returns 0 when no drawable named "escudo" plus the crest number exists; in
		// that case the crest image is left as it is.
		int resId = getResources().getIdentifier("escudo"+eq_rival.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
		if (resId != 0) {
			ImageLoader.getInstance().displayImage("drawable://"+resId, escudoImage);
		}
		
		recarga_tactica();
		
		recargaTodo();
	}
	
	
	private void configureListView() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				
				// The position is used directly as an index into jugadores, which works because
				// the rows were built from jugadores in its current sorted order.
				adapterAlineacion.setSelectedPosition(position);
				
				final Jugador jugadorSeleccionado = jugadores.get(position);
				
				CharSequence[] items = new CharSequence[3];
				items[0] = getResources().getString(R.string.make_offer);
				items[1] = getResources().getString(R.string.follow_player);
				items[2] = getResources().getString(R.string.cancel);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityVerRival.this, R.style.ThemeMaterialDialog);
				builder.setTitle(jugadorSeleccionado.nombre);
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abre_vista_hacer_oferta(jugadorSeleccionado);
								break;
							case 1:
								Seguimiento seguimiento = new Seguimiento(jugadorSeleccionado.id_jugador, 0);
								int add = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.inserta_seguimiento_nuevo(seguimiento, id_manager);
								if (add == 0) { // No ha podido añadirlo al listado de seguimiento, quiere decir que ya estaba
									new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.already_on_your_watchlist), getResources().getString(R.string.accept), ActivityVerRival.this);
								}
								break;
						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	
	private void recargaTodo() {
		if (jugadores != null) {
			// Sorted in place on every reload, so jugadores keeps the same order as the rows built
			// next.
			Collections.sort(jugadores, Jugador.getComparator(Jugador.SortParameter.ID_ALINEACION));
			
			creaArrayAlineacionDTO();
			
			// The adapter and the item-click listener are created only once; later reloads refresh
			// the existing adapter over the refilled list.
			if (adapterAlineacion == null) {
				adapterAlineacion = new AdapterAlineacion(alineacionDTOList);
				adapterAlineacion.setListWidth(GlobalMethods.getInstance(this).getScreenWidth());
				
				listView.setAdapter(adapterAlineacion);
				configureListView();
			}
			else {
				adapterAlineacion.actualiza();
			}
		}
	}
	
	private void creaArrayAlineacionDTO() {
        // Cleared and refilled in place, so the field keeps referring to the instance handed to
        // AdapterAlineacion on first creation.
        alineacionDTOList.clear();
		
		AlineacionDTO.AlineacionListener listener = new AlineacionDTO.AlineacionListener() {
			@Override
			public void onBotonPosicionPulsado(Jugador jugador, int position) {
			}
			@Override
			public void onBotonInfoPulsado(Jugador jugador, int position) {
				ActivityInfoJugador_.intent(ActivityVerRival.this).jugador(jugador).id_miequipo(id_miequipo).id_manager(id_manager).startForResult(1003);
			}
			@Override
			public boolean onCompruebaJugadorDescolocado(Jugador jugador, int position) {
				return comprueba_jugador_descolocado(jugador, position);
			}
			
			@Override
			public int onGetBandaColor(Jugador jugador, int position) {
				return devuelve_banda_posicion(jugador, position);
			}
		};
		
		AlineacionDTO alineacionDTO;
		int i = 0;
		
		for (Jugador jugador : jugadores) {
			// Incremented before use, so the first player's row gets 1, the second 2, and so on.
			i++;
			alineacionDTO = new AlineacionDTO(jugador, getSelectedViewMode(), i, jugando_competicion, modo_alineacion, lista_id_jug_4_amarillas, listener);
			alineacionDTOList.add(alineacionDTO);
		}
	}
	
	private boolean comprueba_jugador_descolocado(Jugador jugador, int i) {
		boolean jugador_descolocado = false;
		
		// Positions below 11 count as the starting eleven. Only a check result of 1 marks a
		// starter as out of position. Bench players have descolocado reset to 0 before their
		// effective average is recomputed, so they are never reported.
		if (i < 11) {
			if (jugador.comprueba_jugador_descolocado_para_equipo(eq_rival) == 1) {
				jugador_descolocado = true;
			}
			else {
				int descolocado = jugador.descolocado;
			}
			jugador.calcula_media_efectiva();
		}
		else {
			jugador.descolocado = 0;
			jugador.calcula_media_efectiva();
		}
		
		return jugador_descolocado;
	}
	
	private int devuelve_banda_posicion(Jugador jugador, int i) {
		int posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_SUBSTITUTE);
		
		// For example, position 0 always gets the goalkeeper colour whatever its demarcation,
		// while position 5 with demarcation 2 gets the midfielder colour. A starter whose
		// demarcation is not 1 to 3 keeps the substitute colour set at the start.
		if (i < 11) {
			int posicion_correspondiente = jugador.averigua_demarcacion_correspondiente_a_tactica(eq_rival);
			if (i == 0) {
				posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER); // Portero
			}
			else if (posicion_correspondiente == 1) {
				posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_DEFENSE); // Defensa
			}
			else if (posicion_correspondiente == 2) {
				posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER); // Centrocampista
			}
			else if (posicion_correspondiente == 3) {
				posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_STRIKER); // Delantero
			}
		}
		else {
			posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_SUBSTITUTE); // Suplente, sin color
		}
		
		return posicion;
	}
	
	private void recarga_tactica() {
		tacticsBlackboardView.bind(eq_rival, false, true);
	}

	
	// Segmented navigation: start
	private void segmentedSelectModo(int viewMode) {
		switch (viewMode) {
			case 0: // Default alignment
				segmentedModo.check(R.id.segmented_modo_b_one);
				break;
			case 1: // Match
				segmentedModo.check(R.id.segmented_modo_b_two);
				break;
			default:
				segmentedModo.check(R.id.segmented_modo_b_one);
				break;
		}
	}
	
	private int getSelectedViewMode() {
		// Any id other than the second button, including none checked, maps to mode 0.
		int selectedId = segmentedModo.getCheckedRadioButtonId();
		int selectedPage;
		
		switch (selectedId) {
			case R.id.segmented_modo_b_one:
			default:
				selectedPage = 0;
				break;
			case R.id.segmented_modo_b_two:
				selectedPage = 1;
				break;
		}
		
		return selectedPage;
	}
	// Segmented navigation: end
	
	private void abre_vista_hacer_oferta(Jugador jugador) {
		// Request code 1006 has no case in onActivityResult, so an offer's result reaches only
		// super.
		ActivityOfertaJugador_.intent(this).id_miequipo(id_miequipo).id_manager(id_manager).jugador(jugador).startForResult(1006);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			case 1002:
				if (resultCode == 0) {
					Log.d(LOG_TAG , "Error. onActivityResult. RESULT_ACTIVITY_TACTICA");
				}
				else {
					if (resultCode == 2004) { // Tactic changed
						eq_rival = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
						recarga_tactica();
						recargaTodo();
					}
				}
				// falls through
			case 1003:
				if (resultCode == 0) {
					Log.d(LOG_TAG , "Error. onActivityResult. RESULT_ACTIVITY_INFO_JUGADOR");
				}
				else {
					if (resultCode == 2005) {
						// The updated player comes as a Parcelable under "jugador" and is matched
						// by id_jugador. It replaces the old one in the row and at the same index
						// in jugadores, which relies on both lists sharing order; recargaTodo then
						// re-sorts and rebuilds the rows.
						Jugador jugador_recibido = data.getParcelableExtra("jugador");
						
						// sustituye el jugador actualizado en los listados
						for(int i = 0; i < alineacionDTOList.size(); i++) {
                            AlineacionDTO alineacionDTO = alineacionDTOList.get(i);
                            Jugador jugador = alineacionDTO.jugador;
							
							if (jugador.id_jugador == jugador_recibido.id_jugador){
								alineacionDTO.jugador = jugador_recibido;
								jugadores.set(i, jugador_recibido);
							}
						}
						recargaTodo();
					}
				}
				break;
		}
	}
	
	private void close() {
		// Back, home and the close item all end here; the activity finishes without setting a
		// result.
		finish();
	}
}
