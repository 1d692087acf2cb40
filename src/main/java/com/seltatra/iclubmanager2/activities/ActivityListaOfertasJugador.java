/*
 * Shows the offers concerning one player and lets the user's team act on them. recarga_tabla reads
 * the signing, loan and renewal offers for jugador.id_jugador and refills listaOfertasJugadorDTOs
 * in place, the list the adapter was built over, then notifies the adapter. A tapped row goes to
 * ofertaSeleccionada, which compares the offer's team fields with id_miequipo to choose a dialog.
 * The dialog's choices either open the offer screen or call marcarOfertaAceptada or
 * marcarOfertaRechazada, which save the offer and reload the list. jugador and id_miequipo must be
 * set before initViews runs, and closing returns result code 2009.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.ListaOfertasJugadorCell_;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.ListaOfertasJugadorDTO;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.TagFormat;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class ActivityListaOfertasJugador extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityListaOfertasJugador.class.getName();
    /**
     * Player whose offers are listed: nombre titles the bar and the dialogs, and id_jugador keys
     * the three offer queries, so it must be non-null before initViews.
     */
    Jugador jugador;
    /**
     * User's team. It decides which dialog a row opens (bidder versus owner of the player) and is
     * the team whose squad size is checked before a sale.
     */
    int id_miequipo;
    /**
     * Only forwarded to the offer screen in abreVistaHacerOferta; the accept and reject paths use
     * a local of the same name instead.
     */
    int id_manager;
    LinearLayout fondoVista;
    ListView listView;

    private AABaseAdapter<ListaOfertasJugadorDTO, ListaOfertasJugadorCell_> adapter;
    /**
     * Created eagerly so the adapter is built over a non-null list; later reloads clear and refill
     * this same object rather than replacing it.
     */
    private List<ListaOfertasJugadorDTO> listaOfertasJugadorDTOs = new ArrayList<>();

    public void initViews() {
        // Skips all setup when the base activity has flagged it should finish, so no query runs
        // with missing extras.
        if (shouldFinishActivity) return;
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(jugador.nombre);
        }
        inicio();
    }

    /**
     * The adapter is built before the first load, so recarga_tabla finds it non-null and notifies
     * it.
     */
    private void inicio(){
        configureListView();
        recarga_tabla();
    }

    private void configureListView() {
        adapter = new AABaseAdapter<>(ListaOfertasJugadorDTO.class, ListaOfertasJugadorCell_.class, listaOfertasJugadorDTOs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes listaOfertasJugadorDTOs directly, the same list the
                // adapter was given.
                ofertaSeleccionada(listaOfertasJugadorDTOs.get(position));
            }
        });
    }

    /**
     * Picks a dialog from the offer's teams and type. Offers made by my team get Modify/Cancel.
     * Offers from another team for my player get Accept/Reject, but for a signing (tipoOferta 0)
     * only when the amount is below the asking price and the player is not contrato 1 with an
     * immediate offer. For example, price 5,000,000 and offer 4,000,000 with contrato 0 shows the
     * dialog, while an offer of 5,000,000 shows nothing. Renewal rows (tipoOferta 2) and rows
     * matching neither team do nothing.
     */
    private void ofertaSeleccionada(final ListaOfertasJugadorDTO listaOfertasJugadorDTO) {
        if(listaOfertasJugadorDTO==null){
            //Error
            return;
        }
        if(listaOfertasJugadorDTO.oferta == null){
            //Error
            return;
        }
        // Tested first, so an offer whose bidder is my team always lands here even if
        // equipo_origen is also mine.
        if (listaOfertasJugadorDTO.oferta.equipo_oferta == id_miequipo) {
            //es una oferta realizada por mi
            //mostrar alert dialog con 2 opciones
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
            builder.setTitle(jugador.nombre);
            CharSequence option_modificar = getResources().getString(R.string.modify_offer);
            CharSequence option_cerrar = getResources().getString(R.string.cancel);
            // The order of options fixes the indexes used by the switch: 0 modifies, 1 closes.
            CharSequence[] options = {option_modificar, option_cerrar};
            builder.setItems(options, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // Opens the offer screen for this screen's player, not for the row's
                            // offer; its result comes back to onActivityResult under 1006.
                            abreVistaHacerOferta(jugador);
                            break;
                        case 1: //opcion cancelar sin hacer nada
                            break;
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (listaOfertasJugadorDTO.oferta.equipo_origen == id_miequipo && listaOfertasJugadorDTO.oferta.equipo_oferta != id_miequipo) {
            //es una oferta para JUGADOR
            if(listaOfertasJugadorDTO.tipoOferta == 0){
                //Es un FICHAJE
                boolean es_rechazar_del_todo = false;
                // A contrato 1 player with an immediate offer gets no dialog at all, because the
                // flag blocks the condition below.
                if(jugador.contrato == 1 && listaOfertasJugadorDTO.oferta.inmediata == 1){
                    es_rechazar_del_todo = true;
                }
                // Offers at or above precio never open this dialog; only bids below the asking
                // price ask the user.
                if(listaOfertasJugadorDTO.oferta.oferta_cantidad < listaOfertasJugadorDTO.oferta.precio && !es_rechazar_del_todo){
                    String title_text = getResources().getString(R.string.do_you_accept_offer);
                    title_text = TagFormat.from(title_text).with("player", jugador.nombre).format();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
                    builder.setTitle(title_text);
                    CharSequence option_aceptar = getResources().getString(R.string.sell_accept_offer);
                    CharSequence option_rechazar = getResources().getString(R.string.reject);
                    CharSequence[] options = {option_aceptar, option_rechazar};
                    builder.setItems(options, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: //aceptar oferta
                                    marcarOfertaAceptada(listaOfertasJugadorDTO);
                                    break;
                                case 1: //rechazar oferta
                                    marcarOfertaRechazada(listaOfertasJugadorDTO);
                                    break;
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }else if (listaOfertasJugadorDTO.tipoOferta == 1){
                //Es una oferta de CESIÓN
                MsgNoticia msgNoticia = new MsgNoticia().mensaje_tienes_oferta_ceder(jugador.nombre, listaOfertasJugadorDTO.oferta.equipo_oferta);
                msgNoticia.calcula_mensaje_formado(getBaseContext());
                String noticia = msgNoticia.noticia_completa;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(noticia);
                CharSequence option_aceptar = getResources().getString(R.string.accept);
                CharSequence option_rechazar = getResources().getString(R.string.reject);
                CharSequence[] options = {option_aceptar, option_rechazar};
                builder.setItems(options, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: //aceptar oferta
                                marcarOfertaAceptada(listaOfertasJugadorDTO);
                                break;
                            case 1: //rechazar oferta de ceder
                                marcarOfertaRechazada(listaOfertasJugadorDTO);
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
     * Request code 1006 must match the check in onActivityResult for the list to reload after an
     * edit.
     */
    private void abreVistaHacerOferta(Jugador jugador) {
        ActivityOfertaJugador_.intent(this)
                .id_miequipo(id_miequipo)
                .id_manager(id_manager)
                .jugador(jugador)
                .startForResult(1006);
    }

    /**
     * The toast appears before any check, even when nothing changes. An offer already marked
     * accepted returns without saving or reloading. A sale is accepted only when my team has at
     * least 15 players: 15 saves the offer as accepted with motivo_rechazo 1 and notifies the
     * bidder, while 14 shows a warning and leaves the offer untouched. A loan is accepted without
     * a squad check. Renewal rows only reload.
     */
    private void marcarOfertaAceptada(ListaOfertasJugadorDTO listaOfertasJugadorDTO) {
        Toast.makeText(getBaseContext(), R.string.the_player_is_studying_the_offer, Toast.LENGTH_SHORT).show();
        // Equipo ya ha aceptado
        if (listaOfertasJugadorDTO.oferta.oferta_equipo_aceptada == 1) {
            return;
        }
        if (listaOfertasJugadorDTO.tipoOferta == 0) {
            //Mi equipo acepta la venta del jugador
            if (GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_de_un_equipo(id_miequipo) >= 15) {
                listaOfertasJugadorDTO.oferta.oferta_equipo_aceptada = 1;
                listaOfertasJugadorDTO.oferta.motivo_rechazo = 1;
                GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(listaOfertasJugadorDTO.oferta);
                // This local shadows the field and holds the result of looking up the bidding
                // team; a value of 0 or less means no news item is stored.
                int id_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(listaOfertasJugadorDTO.oferta.equipo_oferta);
                if (id_manager > 0) {
                    //El equipo ha aceptado la oferta de fichaje
                    MsgNoticia msgNoticia = new MsgNoticia().mensaje_equipo_acepta(jugador.nombre, listaOfertasJugadorDTO.oferta.equipo_origen, listaOfertasJugadorDTO.oferta.oferta_cantidad);
                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, id_manager);
                }
            } else {
                //no hay suficientes jugadores para poder vender
                new DialogoInformativo(getResources().getString(R.string.warning),
                        getResources().getString(R.string.not_enough_players_to_sell),
                        getResources().getString(R.string.accept), this);
            }
        } else if(listaOfertasJugadorDTO.tipoOferta == 1){
            //Mi equipo acepta la cesión del jugador
            listaOfertasJugadorDTO.oferta.oferta_equipo_aceptada = 1;
            listaOfertasJugadorDTO.oferta.motivo_rechazo = 1;
            GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(listaOfertasJugadorDTO.oferta);
        }
        recarga_tabla();
    }

    /**
     * Rejection saves oferta_equipo_aceptada 0 with motivo_rechazo -2 for a signing or -11 for a
     * loan. It then sends the matching news item to the bidding team's manager when one is found.
     * Renewal rows are not changed but the list still reloads.
     */
    private void marcarOfertaRechazada(final ListaOfertasJugadorDTO listaOfertasJugadorDTO) {
        //Oferta rechazada
        if(listaOfertasJugadorDTO.tipoOferta == 0){
            listaOfertasJugadorDTO.oferta.oferta_equipo_aceptada = 0;
            listaOfertasJugadorDTO.oferta.motivo_rechazo = -2;
            GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(listaOfertasJugadorDTO.oferta);
            int id_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(listaOfertasJugadorDTO.oferta.equipo_oferta);
            if(id_manager > 0){
                //El equipo no ha aceptado la oferta por insuficiente
                MsgNoticia msgNoticia = new MsgNoticia().mensaje_equipo_rechaza_oferta_insuficiente(jugador.nombre, listaOfertasJugadorDTO.oferta.equipo_origen, listaOfertasJugadorDTO.oferta.oferta_cantidad);
                GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, id_manager);
            }
        } else if(listaOfertasJugadorDTO.tipoOferta == 1){
            //se rechaza la cesión del jugador
            listaOfertasJugadorDTO.oferta.oferta_equipo_aceptada = 0;
            listaOfertasJugadorDTO.oferta.motivo_rechazo = -11;
            GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(listaOfertasJugadorDTO.oferta);
            int id_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(listaOfertasJugadorDTO.oferta.equipo_oferta);
            if(id_manager > 0){
                //El equipo no ha aceptado la cesión
                MsgNoticia msgNoticia = new MsgNoticia().mensaje_cesion_rechaza_sin_razon(jugador.nombre, listaOfertasJugadorDTO.oferta.equipo_origen);
                GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, id_manager);
            }
        }
        recarga_tabla();
    }

    private void recarga_tabla() {
        // The three queries run in this order, and that order fixes the display order signing,
        // loan, renewal.
        List<Oferta> listaOfertaJugadorFichar = GlobalMethods.getInstance(getBaseContext()).ofertaDB.lista_ofertas_jugador_fichar(jugador.id_jugador);
        List<Oferta> listaOfertaJugadorCeder = GlobalMethods.getInstance(getBaseContext()).ofertaDB.lista_ofertas_jugador_ceder(jugador.id_jugador);
        List<Oferta> listaOfertaJugadorRenovar = GlobalMethods.getInstance(getBaseContext()).ofertaDB.lista_ofertas_jugador_renovar(jugador.id_jugador);
        creaArrayListaOfertaJugadorDTO(listaOfertaJugadorFichar, listaOfertaJugadorCeder, listaOfertaJugadorRenovar);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flattens the three lists into one, tagging each entry with tipoOferta 0, 1 or 2 and marking
     * only the first entry of each non-empty group as a header. For example, 2 signings, 0 loans
     * and 1 renewal give [signing(header), signing, renewal(header)]. An empty group adds neither
     * rows nor a header.
     */
    private void creaArrayListaOfertaJugadorDTO(List<Oferta> listaOfertasFichar, List<Oferta> listaOfertasCeder, List<Oferta> listaOfertasRenovar) {
        if (listaOfertasJugadorDTOs == null) {
            listaOfertasJugadorDTOs = new ArrayList<>();
        }else{
            // Clearing keeps the same list object, so the adapter sees the new rows after
            // notifyDataSetChanged.
            listaOfertasJugadorDTOs.clear();
        }
        boolean header = true;
        //Ofertas obtenidas para FICHAR al jugador
        for(Oferta oferta : listaOfertasFichar){
            ListaOfertasJugadorDTO listaOfertasJugadorDTO = new ListaOfertasJugadorDTO(oferta, 0, header);
            listaOfertasJugadorDTOs.add(listaOfertasJugadorDTO);
            header = false;
        }
        header = true;
        //Ofertas obtenidas para CEDER al jugador
        for(Oferta oferta : listaOfertasCeder){
            ListaOfertasJugadorDTO listaOfertasJugadorDTO = new ListaOfertasJugadorDTO(oferta, 1, header);
            listaOfertasJugadorDTOs.add(listaOfertasJugadorDTO);
            header = false;
        }
        header = true;
        //Ofertas obtenidas para RENOVAR al jugador
        for(Oferta oferta : listaOfertasRenovar){
            ListaOfertasJugadorDTO listaOfertasJugadorDTO = new ListaOfertasJugadorDTO(oferta, 2, header);
            listaOfertasJugadorDTOs.add(listaOfertasJugadorDTO);
            header = false;
        }
        //Aquí ya tenemos todas las Ofertas ordenadas por tipos de Fichar, Ceder, Renovar
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to the 1006 request from the offer screen: a cancel is logged, 2008 reloads
        // the list, and any other code is ignored.
        if(requestCode == 1006){
            if(resultCode == RESULT_CANCELED){
                Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_OFERTA_JUGADOR");
            }else if(resultCode == 2008){
               //se recarga la tabla
                recarga_tabla();
            }
        }
    }

    /**
     * Called from the up arrow in ActivityListaOfertasJugador_'s menu handler, so up behaves like
     * back.
     */
    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
        close();
    }

    /**
     * Back is routed through close so the caller receives 2009, as it does for the up arrow and
     * the close button.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // The result is set before finish so it reaches the activity that started this screen.
        setResult(2009);
        this.finish();
    }
}
