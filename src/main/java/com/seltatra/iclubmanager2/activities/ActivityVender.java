/*
 * Lists the managed team's players under a chosen filter and lets the manager sort them, toggle
 * their transferable and loanable flags, open renewal or offer screens, or dismiss them. inicio
 * loads the team and filter labels, then recarga_lista_jugadores fills venderDTOList, and
 * configureListView binds that same list to the adapter behind a sortable header. Every change
 * saves the player through the database helpers and reloads the list, so the screen always
 * reflects what is stored. Child screens return through onActivityResult, which reloads only on
 * their success codes. Sort column and direction live in ordenadosPor and ordenInverso and are
 * reapplied after each reload.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterContratos;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Traspaso;
import com.seltatra.iclubmanager2.dto.VenderDTO;
import com.seltatra.iclubmanager2.headers.VenderHeader;
import com.seltatra.iclubmanager2.headers.VenderHeader_;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.HeaderListener;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_vender)
@OptionsMenu(R.menu.menu_close_only)
public class ActivityVender extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityVender.class.getName();

    /**
     * Intent extras: the managed team, the manager and the current matchday index; indice_jornada
     * is written into dismissal ledger and transfer entries.
     */
    @Extra
    int id_miequipo;
    @Extra
    int jornada;
    @Extra
    int id_manager;
    @Extra
    int indice_jornada;

    /**
     * Created once in configureListView around venderDTOList; later reloads refill that list in
     * place so this adapter keeps showing current data.
     */
    private AdapterContratos adapterContratos;

    @ViewById(R.id.listView)
    ListView listView;

    @ViewById(R.id.button_filtro)
    Button mostrarButton;

    @ViewById
    AdView adView;

    /**
     * Backing list shared with the adapter; creaArrayVenderDTO clears and refills it rather than
     * replacing it, which keeps the adapter bound to the same instance.
     */
    private List<VenderDTO> venderDTOList = new ArrayList<>();
    /**
     * Header button id of the active sort column; 0 at start, which matches no case in
     * ordena_lista and keeps the order the database returned.
     */
    private int ordenadosPor = 0;
    private boolean ordenInverso = false;

    /**
     * Holds the localized label of the active filter; devuelve_filtro_elegido turns it back into
     * the numeric filter code by string comparison.
     */
    String filterSelected;
    List<String> showOptions = new ArrayList<>();

    private int lastListWidth = 0;
    /**
     * Loaded in inicio and kept in memory; dismissal subtracts from its dinero and saves this
     * object, so it must be loaded before any dismissal.
     */
    private Equipo miequipo;

    /**
     * Skips all setup when shouldFinishActivity is set, so no data is loaded for an activity that
     * is about to close.
     */
    public void initViews() {
        if (!shouldFinishActivity) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setTitle(getString(R.string.contracts));
            }
            setStadiumImageBackground();
            inicio();
        }
    }

    @OptionsItem(android.R.id.home)
    void homeButtonPressed() {
        onBackPressed();
    }

    @OptionsItem(R.id.action_close)
    public void onCloseButtonPressed() {
        this.close();
    }

    @OptionsItem(R.id.action_help)
    void helpButtonPressed() {
        ActivityAyuda_.intent(this).helpType(7).start();
    }

    @Override
    public void onBackPressed() {
        this.close();
    }

    /**
     * Order matters: the team and filter labels must exist before recarga_lista_jugadores runs,
     * and the list is filled before configureListView wraps it in the adapter. On this first load
     * the adapter is still null, so ordena_lista skips the refresh.
     */
    public void inicio() {
        showHideAds();
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

        // Label order defines the filter codes: the label at index k maps to code k in
        // devuelve_filtro_elegido, for example index 3 (transferable) gives code 3.
        showOptions.add(getResources().getString(R.string.current_squad));
        showOptions.add(getResources().getString(R.string.loaned_to_your_team));
        showOptions.add(getResources().getString(R.string.loaned_by_your_team));
        showOptions.add(getResources().getString(R.string.transferable));
        showOptions.add(getResources().getString(R.string.loanable));
        showOptions.add(getResources().getString(R.string.last_year_of_contract));
        showOptions.add(getResources().getString(R.string.signed_with_another_team_for_next_season));
        showOptions.add(getResources().getString(R.string.with_offer));
        showOptions.add(getResources().getString(R.string.retire_at_end_of_season));
        showOptions.add(getResources().getString(R.string.next_season_squad));
        showOptions.add(getResources().getString(R.string.signed_for_next_season));

        filterSelected = getResources().getString(R.string.current_squad);
        mostrarButton.setText(filterSelected);

        recarga_lista_jugadores();
        configureListView();
    }

    private void configureListView() {

        // Create your header
        VenderHeader header = VenderHeader_.build(getBaseContext());
        // Pressing the active column flips the direction; pressing another column changes the
        // column but keeps the current direction. Example: price, price again gives descending
        // price, then salary gives salary still reversed.
        header.init(ordenadosPor, new HeaderListener() {
            @Override
            public void onButtonPressed(int id) {
                if (ordenadosPor == id) {
                    ordenInverso = ! ordenInverso;
                } else {
                    ordenadosPor = id;
                }
                ordena_lista();
            }
        });

        // Add header to your listView
        listView.addHeaderView(header);

        if (adapterContratos == null) {
            adapterContratos = new AdapterContratos(venderDTOList);
            adapterContratos.setListWidth(GlobalMethods.getInstance(this).getScreenWidth());
        }

        listView.setAdapter(adapterContratos);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // I used ( i - 1 ) because the header view is the first one.
                // It is important to always make sure that i is greater than 0.
                if (i > 0) listItemSelected(venderDTOList.get(i - 1));
            }
        });
    }

    /**
     * Only players on this team and not marked cedido get a menu; tapping any other row does
     * nothing. The first two entries show the opposite of the current state, so a player with
     * en_venta 1 is offered "not transferable".
     */
    private void listItemSelected(final VenderDTO venderDTOSelected) {
        if (venderDTOSelected.jugador.cedido == 0 && venderDTOSelected.jugador.id_equipo == id_miequipo) {

            String transferText = "";
            String loanText = "";

            if (venderDTOSelected.jugador.en_venta == 1) {
                transferText = getResources().getString(R.string.not_transferable);
            } else {
                transferText = getResources().getString(R.string.transferable);
            }

            if (venderDTOSelected.jugador.cedible == 1) {
                loanText = getResources().getString(R.string.not_loanable);
            } else {
                loanText = getResources().getString(R.string.loanable);
            }

            // En caso de estar en oferta
            if (venderDTOSelected.jugador.oferta == 1)
            {
                // With an offer pending the menu gains a leading "see offers" entry, so every
                // later action index is one higher than in the menu without offers.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityVender.this, R.style.ThemeMaterialDialog);
                builder.setTitle(venderDTOSelected.jugador.nombre);

                builder.setItems(new CharSequence[]
                                {getResources().getString(R.string.see_offers),
                                        transferText,
                                        loanText,
                                        getResources().getString(R.string.renew),
                                        getResources().getString(R.string.dismiss),
                                        getResources().getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which)
                                {
                                    case 0:
                                        // Ver Ofertas
                                        abreListaOfertasJugador(venderDTOSelected.jugador);
                                        break;
                                    case 1:
                                        // Poner en venta
                                        changeTransferableState(venderDTOSelected.jugador);
                                        break;
                                    case 2:
                                        // Poner en cesible
                                        changeLoanableState(venderDTOSelected.jugador);
                                        break;
                                    case 3:
                                        // Renovar
                                        abreVistaHacerOferta(venderDTOSelected.jugador);
                                        break;
                                    case 4:
                                        // Despedir
                                        confirmar_despedir_jugador(venderDTOSelected.jugador);
                                        break;
                                    case 5:
                                        // Cancelar
                                        break;
                                }
                            }
                        });

                AlertDialog dialog = builder.create();

                dialog.show();
            }
            // Sino
            else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityVender.this, R.style.ThemeMaterialDialog);
                builder.setTitle(venderDTOSelected.jugador.nombre);

                builder.setItems(new CharSequence[]
                                {transferText,
                                        loanText,
                                        getResources().getString(R.string.renew),
                                        getResources().getString(R.string.dismiss),
                                        getResources().getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which)
                                {
                                    case 0:
                                        // Poner en venta
                                        changeTransferableState(venderDTOSelected.jugador);
                                        break;
                                    case 1:
                                        // Poner en cesible
                                        changeLoanableState(venderDTOSelected.jugador);
                                        break;
                                    case 2:
                                        // Renovar
                                        abreVistaHacerOferta(venderDTOSelected.jugador);
                                        break;
                                    case 3:
                                        // Despedir
                                        confirmar_despedir_jugador(venderDTOSelected.jugador);
                                        break;
                                    case 4:
                                        // Cancelar
                                        break;
                                }
                            }
                        });

                AlertDialog dialog = builder.create();

                dialog.show();
            }




        }
    }

    /**
     * Flags are treated as 1 or anything else: any value other than 1 becomes 1, and 1 becomes 0.
     * Saving reloads the list, so a player can leave the current filter, for example once they are
     * no longer transferable.
     */
    private void changeTransferableState(Jugador jugador) {
        if (jugador.en_venta == 1) {
            jugador.en_venta = 0;
        } else {
            jugador.en_venta = 1;
        }
        guardaJugador(jugador);
    }

    private void changeLoanableState(Jugador jugador) {
        if (jugador.cedible == 1) {
            jugador.cedible = 0;
        } else {
            jugador.cedible = 1;
        }
        guardaJugador(jugador);
    }

    /**
     * Persists the edited player and rebuilds the list with the active filter and sort, so the
     * displayed row objects are replaced rather than updated.
     */
    private void guardaJugador(Jugador jugador) {
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);
        recarga_lista_jugadores();
    }

    /**
     * The MensajesInGame call runs before the dialog is built, so it happens whether or not the
     * user then confirms.
     */
    private void confirmar_despedir_jugador(final Jugador jugador) {

        new MensajesInGame(getBaseContext()).mensaje_confirmar_despedir_jugador(jugador);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityVender.this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(getResources().getString(R.string.are_you_sure));

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Dismissal goes ahead only while the current squad holds at least 15 players.
                // Otherwise only a warning dialog appears, and no money, entry or player data
                // changes.
                if (GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_de_un_equipo(id_miequipo) >= Constantes.NumeroMinimoNecesarioJugadoresPlantilla) {
                    // Severance is half of contract length times salary, scaled by a million; for
                    // example contrato 3 and ficha 2 give 3 * 2 / 2 * 1000000 = 3000000 taken from
                    // dinero.
                    float valorSalida = jugador.contrato * jugador.ficha / 2.0f * 1000000;
                    miequipo.dinero = miequipo.dinero - valorSalida;
                    GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(miequipo);

                    // Creo un asiento de despido que afecta a la caja
                    Asiento nuevo_asiento = new Asiento();
                    // Ledger entry recorded as an expense of the same amount for the current
                    // matchday, saved under this manager.
                    nuevo_asiento.tipo_asiento = 26;
                    nuevo_asiento.cantidad = valorSalida;
                    nuevo_asiento.ingreso = 0;
                    nuevo_asiento.gasto = 1;
                    nuevo_asiento.jornada = indice_jornada;
                    // Lo guardo en la base de datos
                    GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(nuevo_asiento, id_manager);

                    // Despido al jugador
                    jugador.id_equipo = Constantes.IDEquipoJugadorLibre;
                    jugador.entrenando = 0;
                    jugador.en_venta = 0;
                    jugador.cedible = 0;
                    jugador.oferta = 0;

                    GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);

                    // Descubro la temporada que es.
                    General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

                    // Guardo una oferta en la base de datos Traspasos, pues el manager ha podido despedir al jugador, pero también otro equipo puede fichar al jugador libre y aparecer en el traspaso general.
                    Traspaso traspaso = new Traspaso();
                    traspaso.id_jugador = jugador.id_jugador;
                    traspaso.id_equipo_origen = miequipo.id_eq_global;
                    traspaso.id_equipo_destino = jugador.id_equipo;
                    traspaso.tipo_oferta = 3;
                    traspaso.cantidad = 0;
                    traspaso.ficha = 0;
                    traspaso.duracion = 0;
                    traspaso.jornada = indice_jornada;
                    traspaso.temporada = general.indice_temporada;
                    traspaso.inmediata = 0;
                    GlobalMethods.getInstance(getBaseContext()).traspasoDB.inserta_traspaso_nuevo(traspaso);


                    // Filter code 0 loads the full current squad into the shared list, temporarily
                    // replacing whatever filter is on screen.
                    creaArrayVenderDTO(GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(id_miequipo, 0, ordenadosPor));
                    // This runs on the reloaded current squad so that every player still in the
                    // team is renumbered.
                    reorganiza_id_alineacion();
                    // Reloads with the filter the user had chosen, undoing the squad-only load
                    // used for renumbering.
                    recarga_lista_jugadores();
                } else {
                    String mensaje = getResources().getString(R.string.not_enough_players_to_dismiss);
                    // Only shows the warning; nothing has been written to the database on this
                    // branch.
                    new DialogoInformativo(getResources().getString(R.string.warning), mensaje, getResources().getString(R.string.accept), ActivityVender.this);
                }

            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });
        builder.show();
    }

    /**
     * Sorting by the existing line-up id and then numbering from 0 closes gaps left by the
     * dismissed player; for example ids 0, 2, 5 become 0, 1, 2. The list is then resorted for
     * display, and every entry is saved, whatever its position.
     */
    private void reorganiza_id_alineacion() {
        Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.ID_ALINEACION));

        for (int i = 0; i < venderDTOList.size(); i++) {
            venderDTOList.get(i).jugador.id_alineacion = i;
        }

        ordena_lista();
        guardaJugadores();
    }

    /**
     * Saves every player currently in venderDTOList, so the result depends on which filter last
     * filled the list.
     */
    private void guardaJugadores() {
        List<Jugador> arrayJugadores = new ArrayList<>();

        for (VenderDTO venderDTO: venderDTOList) {
            arrayJugadores.add(venderDTO.jugador);
        }

        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(arrayJugadores);
    }

    /**
     * Request codes 1006 and 1007 here, and 1003 in creaArrayVenderDTO, are the ones
     * onActivityResult recognises.
     */
    private void abreVistaHacerOferta(Jugador jugador) {
        ActivityOfertaJugador_.intent(this).id_miequipo(id_miequipo).id_manager(id_manager).jugador(jugador).startForResult(1006);
    }

    private void abreListaOfertasJugador(Jugador jugador) {
        ActivityListaOfertasJugador_.intent(this).id_miequipo(id_miequipo).id_manager(id_manager).jugador(jugador).startForResult(1007);
    }

    /**
     * Each player is wrapped with a listener that opens the player info screen for result 1003. A
     * null input leaves the list empty.
     */
    private void creaArrayVenderDTO(List<Jugador> listaJugadores) {

        if (venderDTOList != null) {
            venderDTOList.clear();
        } else {
            venderDTOList = new ArrayList<>();
        }
        VenderDTO venderDTO;
        if (listaJugadores != null) {
            for (Jugador unJugador : listaJugadores) {
                venderDTO = new VenderDTO(unJugador, new VenderDTO.VenderDTOListener() {
                    @Override
                    public void onBotonInfoPulsado(Jugador jugador, int position) {
                        ActivityInfoJugador_.intent(ActivityVender.this).jugador(jugador).id_miequipo(id_miequipo).id_manager(id_manager).startForResult(1003);
                    }
                });

                venderDTOList.add(venderDTO);
            }
        }
    }

    /**
     * Fetches players for the active filter and sort column, then reapplies the in-memory sort and
     * direction and refreshes the adapter.
     */
    private void recarga_lista_jugadores() {

        int id_filtro_elegido = devuelve_filtro_elegido(filterSelected);

        creaArrayVenderDTO(GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(id_miequipo, id_filtro_elegido, ordenadosPor));
        ordena_lista();

    }

    /**
     * Compares against the same localized strings used to build showOptions; a label that matches
     * none falls back to 0, the current squad.
     */
    private int devuelve_filtro_elegido(String optionSelected) {
        int resultado = 0;

        if (optionSelected.equals(getResources().getString(R.string.current_squad))) {
            resultado = 0;
        } else if (optionSelected.equals(getResources().getString(R.string.loaned_to_your_team))) {
            resultado = 1;
        } else if (optionSelected.equals(getResources().getString(R.string.loaned_by_your_team))) {
            resultado = 2;
        } else if (optionSelected.equals(getResources().getString(R.string.transferable))) {
            resultado = 3;
        } else if (optionSelected.equals(getResources().getString(R.string.loanable))) {
            resultado = 4;
        } else if (optionSelected.equals(getResources().getString(R.string.last_year_of_contract))) {
            resultado = 5;
        } else if (optionSelected.equals(getResources().getString(R.string.signed_with_another_team_for_next_season))) {
            resultado = 6;
        } else if (optionSelected.equals(getResources().getString(R.string.with_offer))) {
            resultado = 7;
        } else if (optionSelected.equals(getResources().getString(R.string.retire_at_end_of_season))) {
            resultado = 8;
        } else if (optionSelected.equals(getResources().getString(R.string.next_season_squad))) {
            resultado = 9;
        } else if (optionSelected.equals(getResources().getString(R.string.signed_for_next_season))) {
            resultado = 10;
        }

        return resultado;
    }

    /**
     * Each sort uses the name as a tie-breaker except the name sort itself. Unlisted column ids
     * leave the order unchanged, but the reverse step still applies, so the direction flag works
     * even on the database order.
     */
    private void ordena_lista() {

        switch (ordenadosPor) {
            //Precio
            case 1:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.PRECIO, Jugador.SortParameter.NOMBRE));
                break;

            //Sueldo
            case 2:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.FICHA, Jugador.SortParameter.NOMBRE));
                break;

            //Contrato
            case 3:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.CONTRATO, Jugador.SortParameter.NOMBRE));
                break;

            //Posicion
            case 4:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.POSICION, Jugador.SortParameter.NOMBRE));
                break;

            //Nombre
            case 5:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.NOMBRE));
                break;

            //Calidad
            case 8:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.MEDIA, Jugador.SortParameter.NOMBRE));
                break;

            //Por oferta
            case 10:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.OFERTA, Jugador.SortParameter.NOMBRE));
                break;

            //Edad
            case 13:
                Collections.sort(venderDTOList, VenderDTO.getComparator(Jugador.SortParameter.EDAD, Jugador.SortParameter.NOMBRE));
                break;

        }

        if (ordenInverso) {
            Collections.reverse(venderDTOList);
        }

        // Refrescar el listado.
        if (adapterContratos != null) {
            adapterContratos.notifyDataSetChanged();
        }
    }

    /**
     * The chosen index picks the label from showOptions, which is shown on the button and then
     * converted back to a filter code by recarga_lista_jugadores.
     */
    @Click(R.id.button_filtro)
    void mostrarButtonPressed() {
        final CharSequence[] items = showOptions.toArray(new CharSequence[showOptions.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_competition));

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                filterSelected = showOptions.get(item);
                mostrarButton.setText(filterSelected);
                recarga_lista_jugadores();
            }
        });
        builder.show();
    }

    /**
     * Each request code reloads only on its own success code (2005, 2008 or 2009); result 0 is
     * just logged, and any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1003:
                if (resultCode == 0) {
                    Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_INFO_JUGADOR");
                } else if (resultCode == 2005) {
                    recarga_lista_jugadores();
                }
                break;
            case 1006:
                if (resultCode == 0) {
                    Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_OFERTA_JUGADOR");
                } else if (resultCode == 2008) {
                    recarga_lista_jugadores();
                }
                break;
            case 1007:
                if (resultCode == 0) {
                    Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_LISTA_OFERTAS_JUGADOR");
                } else if (resultCode == 2009) {
                    recarga_lista_jugadores();
                }
                break;
        }
    }

    /**
     * Premium users get the banner hidden and no ad request is made; everyone else gets a fresh ad
     * loaded each time inicio runs.
     */
    private void showHideAds() {
        if (PremiumVersionHelper.getInstance().hasPremiumVersion()) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad.
            adView.loadAd(adRequest);
        }
    }

    /**
     * Back navigation and the close menu item both end here.
     */
    private void close() {
        finish();
    }

}
