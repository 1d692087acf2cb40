/*
 * Android screen that lists players the user's team can sign, in three modes picked by a segmented
 * control: the for-sale query, the cedibles query (both excluding id_miequipo), and players
 * carrying one of the user's own offers followed by the manager's followed players. initViews
 * configures the action bar and calls inicio, which installs the mode listener, selects the
 * starting mode, fills the list and binds it. Every reload queries the database through
 * GlobalMethods, rebuilds ficharDTOList in place, then runs ordena_lista to sort, place followed
 * rows last, flag headers and notify the one shared adapter. Tapping a row opens an options
 * dialog, and child screens started for result trigger a reload when they report a change.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterFichar;
import com.seltatra.iclubmanager2.dto.FicharDTO;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.dto.Seguimiento;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.HeaderListener;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_fichar)
public class ActivityFichar extends BaseAppCompatActivity {

	@ViewById
	SegmentedGroup segmentedModo;

	@ViewById
	ListView listView;

	@Extra
	int id_manager;

	@Extra
	int id_miequipo;

	@Extra
	int jornada;

	@Extra
	boolean shouldOpenMisOfertas;

	@ViewById
	Button transfersButton;

	/**
	 * Created once in configureListView around ficharDTOList itself, so every rebuild has to
	 * mutate that same list object for the adapter to see the new rows.
	 */
	private AdapterFichar adapterFichar;
	private List<FicharDTO> ficharDTOList = new ArrayList<>();
	/**
	 * Only filled in mode 2, where it is appended after the offer rows.
	 */
	private List<Jugador> seguimientoList;

	/**
	 * Sort key code matched by the switch in ordena_lista; 4 sorts by position then name. Header
	 * buttons change it through the HeaderListener built for each row.
	 */
	private int ordenadosPor = 4;
	/**
	 * When true the sorted list is reversed, so the screen opens with the position sort in reverse
	 * order.
	 */
	private boolean ordenInverso = true;

    private int lastListWidth = 0;

	private static final String LOG_TAG = ActivityFichar.class.getName();

    /*
     * Activity lifecycle methods
	 */

	public void initViews() {
		// Skips all setup when the base class has flagged the activity to finish.
		if (!shouldFinishActivity) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(getString(R.string.sign_up));
			}

			setStadiumImageBackground();
			inicio();
		}
	}

	/*
     * Listeners
	 */
	@Click
	void homeButtonPressed() {
		// Home, close and back all end in close(), so the caller always receives result 2007.
		onBackPressed();
	}

	@Click
    public void onCloseButtonPressed() {
        close();
    }

	@Click
	void helpButtonPressed() {
		ActivityAyuda_.intent(this)
				.helpType(6)
				.start();
	}

	@Override
	public void onBackPressed() {
		close();
	}

    /*
     * Others
	 */
	public void inicio() {
		// The listener is installed before any mode is selected, so a mode change made by
		// segmentedSelectModo can already reload the list through it; the explicit loads below
		// fill the list either way.
		segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				recarga_tabla_comprar();
			}
		});


		segmentedSelectModo(0);

		// Opening straight into mode 2 needs its own reload, because that mode also merges
		// followed players, which the plain for-sale load below does not.
		if(shouldOpenMisOfertas) {
			segmentedSelectModo(2);
			recarga_tabla_comprar();
		} else {
			List<Jugador> jugadorList = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_en_venta_ordenados_por_demarcacion_excepto_equipo(id_miequipo);
			creaArrayFicharDTO(jugadorList);
			ordena_lista();
		}

		configureListView();
	}

	private void configureListView() {
		// The adapter is built only on the first call and is given the screen width; later calls
		// reuse it because it already holds ficharDTOList.
		if (adapterFichar == null) {
			adapterFichar = new AdapterFichar(ficharDTOList);
			int listWidth = GlobalMethods.getInstance(this).getScreenWidth();
			adapterFichar.setListWidth(listWidth);
		}

		listView.setAdapter(adapterFichar);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// listItemSelected runs before the selection toggle: tapping the row that is
				// already selected clears the highlight with -1, any other row becomes the new
				// selection. The position indexes ficharDTOList directly, so adapter rows must
				// match list entries one for one.
				if (position >= 0) {
					listItemSelected(ficharDTOList.get(position));
					if (adapterFichar.getSelectedPosition() == position) {
						adapterFichar.setSelectedPosition(-1);
					} else {
						adapterFichar.setSelectedPosition(position);
					}
				}
			}
		});
	}

	/**
	 * Builds a dialog from three facts: whether the list is in mode 2 with a followed row (offer
	 * unfollow) or not (offer follow), whether the user's team already has an offer for the
	 * player, and how many offers the player has in total. An own offer gives see, modify and
	 * delete options; other offers alone give see and make; no offers gives make only.
	 */
	private void listItemSelected(final FicharDTO ficharDTOSelected) {
		Oferta oferta = GlobalMethods.getInstance(getBaseContext()).ofertaDB.datos_oferta_jugador_por_equipo(ficharDTOSelected.jugador.id_jugador, id_miequipo);
		int numero_ofertas_jugador = GlobalMethods.getInstance(getBaseContext()).ofertaDB.numero_ofertas_jugador(ficharDTOSelected.jugador.id_jugador);

		if (getSelectedViewMode() == 2 && ficharDTOSelected.isSeguimiento()) {
			if (oferta != null) {
				AlertDialog.Builder opciones = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
				opciones.setTitle(ficharDTOSelected.jugador.nombre);
				// Each switch below maps item indexes to this array's order; the final cancel
				// entry has no case, so choosing it just closes the dialog.
				CharSequence[] values = {getResources().getString(R.string.see_offers), getResources().getString(R.string.modify_offer), getResources().getString(R.string.delete_the_offer), getResources().getString(R.string.unfollow), getResources().getString(R.string.cancel)};
				opciones.setItems(values, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abreListaOfertasJugador(ficharDTOSelected.jugador);
								break;
							case 1:
								abreVistaHacerOferta(ficharDTOSelected.jugador);
								break;
							case 2:
								eliminarOferta(ficharDTOSelected.jugador);
								break;
							case 3:
								dejaDeSeguirJugador(ficharDTOSelected.jugador);
								break;
						}
					}
				});
				AlertDialog alert = opciones.create();
				alert.show();
			} else if (numero_ofertas_jugador > 0) {
				AlertDialog.Builder opciones = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
				opciones.setTitle(ficharDTOSelected.jugador.nombre);
				CharSequence[] values = {getResources().getString(R.string.see_offers), getResources().getString(R.string.make_offer), getResources().getString(R.string.unfollow), getResources().getString(R.string.cancel)};
				opciones.setItems(values, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abreListaOfertasJugador(ficharDTOSelected.jugador);
								break;
							case 1:
								abreVistaHacerOferta(ficharDTOSelected.jugador);
								break;
							case 2:
								dejaDeSeguirJugador(ficharDTOSelected.jugador);
								break;
						}
					}
				});
				AlertDialog alert = opciones.create();
				alert.show();
			} else {
				AlertDialog.Builder opciones = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
				opciones.setTitle(ficharDTOSelected.jugador.nombre);
				CharSequence[] values = {getResources().getString(R.string.make_offer), getResources().getString(R.string.unfollow), getResources().getString(R.string.cancel)};
				opciones.setItems(values, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abreVistaHacerOferta(ficharDTOSelected.jugador);
								break;
							case 1:
								dejaDeSeguirJugador(ficharDTOSelected.jugador);
								break;
						}
					}
				});
				AlertDialog alert = opciones.create();
				alert.show();
			}
		} else {
			if (oferta != null) {
				AlertDialog.Builder opciones = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
				opciones.setTitle(ficharDTOSelected.jugador.nombre);
				CharSequence[] values = {getResources().getString(R.string.see_offers), getResources().getString(R.string.modify_offer), getResources().getString(R.string.delete_the_offer), getResources().getString(R.string.follow_player), getResources().getString(R.string.cancel)};
				opciones.setItems(values, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abreListaOfertasJugador(ficharDTOSelected.jugador);
								break;
							case 1:
								abreVistaHacerOferta(ficharDTOSelected.jugador);
								break;
							case 2:
								eliminarOferta(ficharDTOSelected.jugador);
								break;
							case 3:
								sigueJugador(ficharDTOSelected.jugador);
								break;
						}
					}
				});
				AlertDialog alert = opciones.create();
				alert.show();
			} else if (numero_ofertas_jugador > 0) {
				AlertDialog.Builder opciones = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
				opciones.setTitle(ficharDTOSelected.jugador.nombre);
				CharSequence[] values = {getResources().getString(R.string.see_offers), getResources().getString(R.string.make_offer), getResources().getString(R.string.follow_player), getResources().getString(R.string.cancel)};
				opciones.setItems(values, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abreListaOfertasJugador(ficharDTOSelected.jugador);
								break;
							case 1:
								abreVistaHacerOferta(ficharDTOSelected.jugador);
								break;
							case 2:
								sigueJugador(ficharDTOSelected.jugador);
								break;
							default:
								break;
						}
					}
				});
				AlertDialog alert = opciones.create();
				alert.show();
			} else {
				AlertDialog.Builder opciones = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
				opciones.setTitle(ficharDTOSelected.jugador.nombre);
				// Example: with no offers at all the items are make offer, follow, cancel, so
				// index 1 calls sigueJugador and index 2 does nothing.
				CharSequence[] values = {getResources().getString(R.string.make_offer), getResources().getString(R.string.follow_player), getResources().getString(R.string.cancel)};
				opciones.setItems(values, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
							case 0:
								abreVistaHacerOferta(ficharDTOSelected.jugador);
								break;
							case 1:
								sigueJugador(ficharDTOSelected.jugador);
								break;
						}
					}
				});
				AlertDialog alert = opciones.create();
				alert.show();
			}
		}
	}

	/**
	 * Request code 1006 is checked in onActivityResult, where result 2008 reloads the list.
	 */
	private void abreVistaHacerOferta(Jugador jugador) {
		ActivityOfertaJugador_.intent(this)
				.id_miequipo(id_miequipo)
				.id_manager(id_manager)
				.jugador(jugador)
				.startForResult(1006);
	}

	/**
	 * Request code 1007 is checked in onActivityResult, where result 2009 reloads the list.
	 */
	private void abreListaOfertasJugador(Jugador jugador) {
		ActivityListaOfertasJugador_.intent(this)
				.id_miequipo(id_miequipo)
				.id_manager(id_manager)
				.jugador(jugador)
				.startForResult(1007);
	}

	private void eliminarOferta(Jugador jugador) {
		// The offer is read again rather than taken from the dialog. It must exist, since its
		// fields are read below; the options that call this are only shown when the user's team
		// has an offer.
		Oferta oferta = GlobalMethods.getInstance(getBaseContext()).ofertaDB.datos_oferta_jugador_por_equipo(jugador.id_jugador, id_miequipo);

		jugador.elimina_una_oferta_por_jugador(getBaseContext(), oferta);

		// The player is saved after the offer is removed from it, so the stored player matches the
		// change.
		GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);

		// si el equipo de origen del jugador pertenece a un manager, se le avisa de que se ha retirado la oferta
		int id_manager_oferta = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(oferta.equipo_origen);

		// A positive id means the player's origin team is run by a manager, who is then sent a
		// news message that the offer was withdrawn.
		if (id_manager_oferta > 0) {
			MsgNoticia noticia = new MsgNoticia().mensaje_retira_oferta_por_tu_jugador(jugador.nombre, oferta.equipo_oferta);

			GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(noticia, id_manager_oferta);

		}

		recarga_tabla_comprar();
	}

	private void sigueJugador(Jugador jugador) {
		// The follow origin is 3 for a player on sale (en_venta == 1) and 0 otherwise.
		int procedencia_seguimiento = 0;

		if (jugador.en_venta == 1)
			procedencia_seguimiento = 3;

		Seguimiento seguimiento = new Seguimiento(jugador.id_jugador, procedencia_seguimiento);

		long id_seguimiento = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.inserta_seguimiento_nuevo(seguimiento, id_manager);

		// An insert id of 0 is taken to mean the player is already followed, and a warning dialog
		// is shown; the list reloads in either case.
		if (id_seguimiento == 0) {
			String texto = getResources().getString(R.string.already_on_your_watchlist);
			new DialogoInformativo(getResources().getString(R.string.warning), texto, getResources().getString(R.string.accept), ActivityFichar.this);
		}
		recarga_tabla_comprar();
	}

	/**
	 * Removes the follow for this manager and player, then reloads so the row moves or disappears
	 * in mode 2.
	 */
	private void dejaDeSeguirJugador(Jugador jugador) {
		GlobalMethods.getInstance(getBaseContext()).seguimientoDB.elimina_seguimiento_jugador(id_manager, jugador.id_jugador);

		recarga_tabla_comprar();
	}

	/**
	 * Clears and refills the list in place so the adapter keeps its reference. Each row records
	 * the current mode, follow flag false and the current sort key, plus two callbacks: the info
	 * button opens the player screen with request 1003, which onActivityResult ignores.
	 */
	private void creaArrayFicharDTO(List<Jugador> jugadorList) {
		if (ficharDTOList == null) {
			ficharDTOList = new ArrayList<>();
		} else {
			ficharDTOList.clear();
		}

		if (jugadorList != null) {
			for (Jugador jugador : jugadorList) {
				FicharDTO ficharDTO = new FicharDTO(jugador, getSelectedViewMode(), false, id_manager, id_miequipo, false, ordenadosPor, new FicharDTO.FicharDTOListener() {
					@Override
					public void onBotonInfoPulsado(Jugador jugador, int position) {
						ActivityInfoJugador_.intent(ActivityFichar.this)
								.jugador(jugador)
								.id_miequipo(id_miequipo)
								.id_manager(id_manager)
								.startForResult(1003);
					}
				}, new HeaderListener() {
					@Override
					public void onButtonPressed(int order) {
						// Pressing the active sort key again flips the direction; a new key keeps
						// the current direction. Example: key 4 reversed, press 4 → ascending;
						// then press 8 → sort by media, still ascending.
						if (ordenadosPor == order) {
							ordenInverso = !ordenInverso;
						} else {
							ordenadosPor = order;
						}

						ordena_lista();
					}
				});
				ficharDTOList.add(ficharDTO);
			}
		}
	}

	/**
	 * Appends without clearing, so in mode 2 it must run after creaArrayFicharDTO to put followed
	 * rows after the offer rows. The rows get the follow flag true but otherwise share the same
	 * callbacks.
	 */
	private void addJugadoresSeguimientoToArryFicharDTO(List<Jugador> jugadorArrayList) {
		if (jugadorArrayList != null) {
			if (ficharDTOList == null) {
				ficharDTOList = new ArrayList<>();
			}

			for (Jugador jugador : jugadorArrayList) {
				FicharDTO ficharDTO = new FicharDTO(jugador, getSelectedViewMode(), true, id_manager, id_miequipo, false, ordenadosPor, new FicharDTO.FicharDTOListener() {
					@Override
					public void onBotonInfoPulsado(Jugador jugador, int position) {
						ActivityInfoJugador_.intent(ActivityFichar.this)
								.jugador(jugador)
								.id_miequipo(id_miequipo)
								.id_manager(id_manager)
								.startForResult(1003);
					}
				}, new HeaderListener() {
					@Override
					public void onButtonPressed(int order) {
						if (ordenadosPor == order) {
							ordenInverso = !ordenInverso;
						} else {
							ordenadosPor = order;
						}

						ordena_lista();
					}
				});
				ficharDTOList.add(ficharDTO);
			}
		}
	}

	/**
	 * Mode 0 loads the for-sale query, mode 1 the cedibles query, mode 2 the user's offers plus
	 * followed players. Every branch ends in ordena_lista.
	 */
	private void recarga_tabla_comprar() {
		List<Jugador> jugador_arraylist;

		if (getSelectedViewMode() == 0) {
			jugador_arraylist = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_en_venta_ordenados_por_demarcacion_excepto_equipo(id_miequipo);

			creaArrayFicharDTO(jugador_arraylist);

		} else if (getSelectedViewMode() == 1) {
			jugador_arraylist = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_cedibles_ordenados_por_demarcacion_excepto_equipo(id_miequipo);

			creaArrayFicharDTO(jugador_arraylist);

		} else {
			jugador_arraylist = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_con_oferta_mia(id_miequipo);

			seguimientoList = GlobalMethods.getInstance(getBaseContext()).jugadorDB.lista_jugadores_seguimiento_manager(id_manager);

			creaArrayFicharDTO(jugador_arraylist);

			addJugadoresSeguimientoToArryFicharDTO(seguimientoList);
		}

		ordena_lista();
	}

	/**
	 * Followed rows are lifted out first so only the other rows are sorted; they are then appended
	 * back at the end in their existing order.
	 */
	private void ordena_lista() {
		List<FicharDTO> jugadoresSeguimiento = new ArrayList<>();
		for (FicharDTO ficharDTO : ficharDTOList) {
			if (ficharDTO.isSeguimiento()) {
				jugadoresSeguimiento.add(ficharDTO);
			}
		}

		for (FicharDTO seguido : jugadoresSeguimiento) {
			if (ficharDTOList.contains(seguido)) {
				ficharDTOList.remove(seguido);
			}
		}

		// Each key sorts by one player field and breaks ties by name; a code not listed leaves the
		// current order as it is before the reverse step.
		switch (ordenadosPor) {
			case 8:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.MEDIA, Jugador.SortParameter.NOMBRE));
				break;
			case 4:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.POSICION, Jugador.SortParameter.NOMBRE));
				break;
			case 5:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.NOMBRE));
				break;
			case 13:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.EDAD, Jugador.SortParameter.NOMBRE));
				break;
			case 15:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.ID_EQUIPO, Jugador.SortParameter.NOMBRE));
				break;
			case 1:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.PRECIO, Jugador.SortParameter.NOMBRE));
				break;
			case 2:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.FICHA, Jugador.SortParameter.NOMBRE));
				break;
			case 3:
				Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.CONTRATO, Jugador.SortParameter.NOMBRE));
				break;
			default:
				break;
		}

		// Reversing after the sort turns ascending into descending for the whole non-followed
		// block, ties included.
		if (ordenInverso) {
			Collections.reverse(ficharDTOList);
		}

		ficharDTOList.addAll(jugadoresSeguimiento);

		// Add header when needed
		boolean headerInsertSeguimiento = false;
		// The first row always shows a header, and the first followed row after it shows a second
		// one. Example: [A, B, S1, S2] gives headers on A and S1; if the first row is followed,
		// only it gets a header.
		if (ficharDTOList != null && ficharDTOList.size() > 0) {
			for (int i = 0; i < ficharDTOList.size(); i++) {
				FicharDTO ficharDTO = ficharDTOList.get(i);
				if (i == 0) {
					ficharDTO.showHeader = true;
					headerInsertSeguimiento = ficharDTO.isSeguimiento();
				} else if (ficharDTO.isSeguimiento() && !headerInsertSeguimiento) {
					ficharDTO.showHeader = true;
					headerInsertSeguimiento = true;
				} else {
					ficharDTO.showHeader = false;
				}

				// Every row stores the current key so its header can show which column is active.
				ficharDTO.order = ordenadosPor;
			}
		}

		// The adapter is still null during the first load from inicio, because configureListView
		// runs afterwards and binds the already sorted list.
		if (adapterFichar != null) {
			adapterFichar.notifyDataSetChanged();
		}
	}

	/**
	 * Maps modes 0 to 2 onto the three buttons; any other value falls back to the first button.
	 */
	private void segmentedSelectModo(int posicion) {
		switch (posicion) {
			case 0:
				segmentedModo.check(R.id.segmented_modo_b_one);
				break;

			case 1:
				segmentedModo.check(R.id.segmented_modo_b_two);
				break;

			case 2:
				segmentedModo.check(R.id.segmented_modo_b_three);
				break;

			default:
				segmentedModo.check(R.id.segmented_modo_b_one);
				break;
		}
	}

	/**
	 * Inverse of segmentedSelectModo: the third button gives 2, the second 1, and the first button
	 * or no selection gives 0.
	 */
	private int getSelectedViewMode() {
		int viewMode = 0;
		int checkedRadioButtonId = segmentedModo.getCheckedRadioButtonId();
		switch (checkedRadioButtonId) {
			case R.id.segmented_modo_b_three:
				viewMode = 2;
				break;

			case R.id.segmented_modo_b_two:
				viewMode = 1;
				break;
		}

		return viewMode;
	}

	@Click
	void transfersButtonPressed() {
		// The current round and season are passed both as the values to show and as the current
		// ones, so the transfer log opens on the present point of the game, with modo 0.
		General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

		ActivityRegistroDeTraspasos_.intent(this)
				.id_miequipo(id_miequipo)
				.jornada(general.indice_jornada)
				.jornada_actual(general.indice_jornada)
				.temporada(general.indice_temporada)
				.temporada_actual(general.indice_temporada)
				.modo(0)
				.start();
	}

	/**
	 * CALLBACK result from childs
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results 2008 and 2009 from the offer screens reload the list; result 0 is just
		// logged, and other request codes such as 1003 are ignored.
		switch (requestCode) {
			case 1006:
				if (resultCode == 0) {
					Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_OFERTA_JUGADOR");
				} else if (resultCode == 2008) {
					recarga_tabla_comprar();
				}
				break;

			case 1007:
				if (resultCode == 0) {
					Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_LISTA_OFERTAS_JUGADOR");
				} else if (resultCode == 2009) {
					recarga_tabla_comprar();
				}
				break;

			default:
				// nothing to do
				break;
		}
	}

	private void close() {
		// Code 2007 lets the screen that opened this one know it was closed from here.
		setResult(2007);
		finish();
	}
}
