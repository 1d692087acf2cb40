/*
 * Lets the user arrange a team's squad, where a player's list position is also his lineup slot:
 * slots 0 to 10 are the starters and later slots are the bench. Two taps on the list swap the two
 * players' slots. In match mode (modo_alineacion 1) each swap is first checked against cards,
 * injuries and the starters the screen opened with. After every change misjugadores is re-sorted
 * by slot, the star average is recomputed and the DTO list behind the adapter is rebuilt. Closing
 * in mode 0 saves to the database; in mode 1 it checks the substitution limit and either
 * broadcasts the new squad or restores the opening order.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterAlineacion;
import com.seltatra.iclubmanager2.adapters.JugadorPosicionApdapter;
import com.seltatra.iclubmanager2.dto.AlineacionDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.StarsView;
import com.seltatra.iclubmanager2.views.TacticBlackboardView;
import com.nostra13.universalimageloader.core.ImageLoader;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_alineacion)
public class ActivityAlineacion extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityAlineacion.class.getName();

    private AdapterAlineacion adapterAlineacion;
    /**
     * The same list instance is passed once to the adapter, and creaArrayAlineacionDTO then clears
     * and refills it in place instead of replacing it. Only actualiza is called after that.
     */
    private ArrayList<AlineacionDTO> alineacionDTOList = new ArrayList<>();
    private int lastListWidth = 0;

    /**
     * jugando_competicion selects which card counters recalcula_media_real reads: 0 and 1 use the
     * domestic counters, 2 uses the champions counters, and any other value adds nothing to the
     * average.
     */
    @Extra
    int id_manager, id_miequipo, jugando_competicion;

    @Extra
    Equipo miequipo;

    @Extra
    ArrayList<Jugador> misjugadores;

    /**
     * Also decides which menu button is visible, whether swaps are checked against cards and
     * injuries, and what close does.
     */
    @Extra
    int modo_alineacion = 0; //*** 0: modo libre. Editar tus alineación sin condiciones para mas
    //                               adelante ir a jugar un partido y guardar datos.
    //*** 1: elegir el 11 nada más empezar un partido.

    ArrayList<Integer> lista_id_jug_4_amarillas;
    /**
     * 100 is the "no row selected" marker. Any smaller value is the list position of the first
     * tap, which is still waiting for the second tap.
     */
    private int seleccionado_cambio;

    //***************************************************************************************************
// Titulares y suplentes al abrir la pantalla, para poder contar los cambios realizados.
    private ArrayList<Integer> lista_inicial_id_jug_titular;
    /**
     * Bench ids at opening. close uses them to find players who left the eleven: bench players
     * whose id is not in this list.
     */
    private ArrayList<Integer> lista_inicial_id_jug_suplentes;
    /**
     * close allows at most 3 in total when the new changes are added to this count.
     */
    @Extra
    int num_cambios; //*** Porque el total de cambios puede irse almacenando a lo largo del partido
    /**
     * Every id in its order at opening, so a player's index here is his slot at opening. For
     * example, if id 42 sat at index 3, a refused close puts him back in slot 3.
     */
    private ArrayList<Integer> plantilla_antes_de_cambios;
    /**
     * The swap checks read this value, where value 2 selects the champions card counters. The star
     * average reads jugando_competicion instead.
     */
    int tipo_competicion; //*** 0: Liga; 1:Copa Nacional; 2:Copa Europeá
    //***************************************************************************************************

    @ViewById
    ListView listView;

    @ViewById
    StarsView averageStarsView;

    @ViewById
    TacticBlackboardView tacticsBlackboardView;

    @ViewById
    TextView teamName;

    @ViewById
    SegmentedGroup segmentedModo;

    @ViewById
    Button tacticsButton;

    @ViewById
    ImageView teamImage;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only delegates to the superclass; no lineup state is written to the bundle.
        super.onSaveInstanceState(savedInstanceState);
    }

    @AfterViews
    public void initViews() {
        // When the base class has flagged the activity to finish, nothing is set up and the list
        // stays empty.
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.squad));
            }

            setStadiumImageBackground();
            // Runs after the action bar and background because inicio uses the injected views.
            inicio();
        }
    }

    @Click
    void homeButtonPressed() {
        // Routed through onBackPressed, so the home button gets the same save or limit check as
        // back.
        onBackPressed();
    }

    @OptionsItem(R.id.help_button)
    public void onHelpButtonPressed() {
        ActivityAyuda_.intent(this).helpType(3).start();
    }

    @OptionsItem(R.id.cancel_button)
    public void onCloseButtonPressed() {
        close();
    }

    @Override
    public void onBackPressed() {
        // Overridden so that leaving always goes through close, which may refuse and keep the
        // screen open.
        close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menu_help_button = menu.findItem(R.id.help_button);
        MenuItem menu_cancel_button = menu.findItem(R.id.cancel_button);

        // Mode 0 shows help and mode 1 shows cancel. Any other mode leaves both items as the menu
        // defined them.
        if (modo_alineacion == 0) {
            menu_help_button.setVisible(true);
            menu_cancel_button.setVisible(false);
        } else if (modo_alineacion == 1) {
            menu_help_button.setVisible(false);
            menu_cancel_button.setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void inicio() {

        // The listener is attached before the first segment is checked, so the check below can
        // already trigger recargaTodo. In mode 0 misjugadores may still be null at that point,
        // which recargaTodo returns early on.
        segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                recargaTodo();
            }
        });

        segmentedSelectModo(0);

        switch (modo_alineacion) {
            case 0:
                // In mode 0 the team is always reloaded from the database, replacing any team
                // passed as an extra.
                miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

                // Runs before plantilla_ordenada reads the squad.
                GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva_equipo(id_miequipo);

                // If no list was passed, an empty one is created so the database squad can be
                // appended to it.
                if (misjugadores == null) {
                    misjugadores = new ArrayList<Jugador>();
                }
                misjugadores.addAll(GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(id_miequipo, 0, 0));
                recalcula_media_real();
                break;
            case 1:
                // Mode 1 takes the squad from the extra as is. It needs at least 11 players with
                // the starters in the first 11 positions; with fewer, get throws
                // IndexOutOfBoundsException.
                recalcula_media_real();

                lista_inicial_id_jug_titular = new ArrayList<Integer>();
                for (int i = 0; i < 11; i++) {
                    Jugador jug_aux = misjugadores.get(i);
                    lista_inicial_id_jug_titular.add(jug_aux.id_jugador);
                }
                lista_inicial_id_jug_suplentes = new ArrayList<Integer>();
                for (int i = 11; i < misjugadores.size(); i++) {
                    Jugador jug_aux = misjugadores.get(i);
                    lista_inicial_id_jug_suplentes.add(jug_aux.id_jugador);
                }

                // The whole squad's order is recorded, not just the starters, so close can restore
                // every slot.
                plantilla_antes_de_cambios = new ArrayList<Integer>();
                for (int i = 0; i < misjugadores.size(); i++) {
                    Jugador jug_aux = misjugadores.get(i);
                    plantilla_antes_de_cambios.add(jug_aux.id_jugador);
                }

                break;
        }

        if (teamImage != null && teamName != null && miequipo != null) {
            teamName.setText(miequipo.nombre);

            // Builds the resource name from the team's escudo value. getIdentifier returns 0 when
            // no such drawable exists, and then the crest is skipped.
            int resID_escudo_equipo = getResources().getIdentifier("drawable/escudo" + miequipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resID_escudo_equipo != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + resID_escudo_equipo, teamImage);
            }
        }

        // No row is selected when the screen opens.
        seleccionado_cambio = 100;

        // The tactics board is bound first, then the list is built, which also recomputes the
        // stars.
        recarga_tactica();
        recargaTodo();
    }

    private void configureListView() {
        // Swaps use the tapped list position both as the index into misjugadores and as the new
        // id_alineacion. This relies on the list being sorted by slot and slots running 0, 1, 2
        // without gaps. Tapping the same row twice gives each player the slot he already had, so
        // nothing changes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id_alineacion, long id) {

                adapterAlineacion.setSelectedPosition(id_alineacion);

                // First tap: remember the position and wait for the second tap.
                if (seleccionado_cambio == 100) {
                    seleccionado_cambio = id_alineacion;
                } else {
                    // Bloque de código referente al cambio de jugadores titulares
                    if (id_alineacion < 11) {
                        // Second tap is on a starter slot. jug_1 is the first-tapped player and
                        // jug_2 is the starter being replaced.
                        Jugador jug_1 = misjugadores.get(seleccionado_cambio);
                        Jugador jug_2 = misjugadores.get(id_alineacion);

                        boolean no_se_puede_cambiar = false;
                        boolean no_se_puede_entrar = false;

                        if (modo_alineacion == 1) {
                            // A starter who was sent off, by a red card or a double yellow, cannot
                            // be replaced by a bench player (jug_1 slot above 10).
                            // Starter-to-starter swaps stay allowed.
                            if (tipo_competicion != 2) {
                                if (jug_2.roja == 1 || jug_2.doble_amarilla == 1) {
                                    if (jug_1.id_alineacion > 10) {
                                        no_se_puede_cambiar = true;
                                    }
                                }
                            } else {
                                if (jug_2.roja_champions == 1 || jug_2.doble_amarilla_champions == 1) {
                                    if (jug_1.id_alineacion > 10) {
                                        no_se_puede_cambiar = true;
                                    }
                                }
                            }

                            if (no_se_puede_cambiar == true) {
                                new DialogoInformativo(getResources().getString(R.string.warning),
                                        getResources().getString(R.string.cant_replace_a_player_sent_off),
                                        getResources().getString(R.string.accept),
                                        ActivityAlineacion.this);
                            }

                            // A bench player cannot come on with a red card, a double yellow, 5 or
                            // more yellows, or an injury above 0. Both warning dialogs can show
                            // for the same tap.
                            if (tipo_competicion != 2) {
                                if (jug_1.roja == 1 || jug_1.doble_amarilla == 1 || jug_1.amarilla >= 5 || jug_1.lesion > 0) {
                                    if (jug_1.id_alineacion > 10) {
                                        no_se_puede_entrar = true;
                                    }
                                }
                            } else {
                                if (jug_1.roja_champions == 1 || jug_1.doble_amarilla_champions == 1 || jug_1.amarilla_champions >= 5 || jug_1.lesion > 0) {
                                    if (jug_1.id_alineacion > 10) {
                                        no_se_puede_entrar = true;
                                    }
                                }
                            }

                            // A bench player who started the match was already substituted and
                            // cannot come back. For example, id 7 started, was moved to slot 14,
                            // and is now refused for any starter slot.
                            if (jug_1.id_alineacion >= 11) {
                                if (lista_inicial_id_jug_titular.contains(jug_1.id_jugador)) {
                                    no_se_puede_entrar = true;
                                }
                            }

                            if (no_se_puede_entrar == true) {
                                new DialogoInformativo(getResources().getString(R.string.warning),
                                        getResources().getString(R.string.the_substitute_can_not_play),
                                        getResources().getString(R.string.accept),
                                        ActivityAlineacion.this);
                            }
                        }

                        // Swaps only when neither check failed. In mode 0 both flags stay false,
                        // so every swap is applied.
                        if (no_se_puede_cambiar == false && no_se_puede_entrar == false) {
                            jug_1.id_alineacion = id_alineacion;
                            jug_2.id_alineacion = seleccionado_cambio;

                            // Once the out-of-position player ends up on the bench, the flag is
                            // cleared and his effective average is recomputed.
                            if (jug_2.descolocado == 1) {
                                if (jug_2.id_alineacion > 10) {
                                    jug_2.descolocado = 0;
                                    jug_2.calcula_media_efectiva();
                                }
                            }
                        }
                    } else {
                        // Bloque de código referente al cambio de suplentes

                        Jugador jug_1 = misjugadores.get(seleccionado_cambio);
                        // Second tap is on a bench slot. The roles mirror the block above: jug_1
                        // is the player moving out and jug_2 is the bench player moving in.
                        Jugador jug_2 = misjugadores.get(id_alineacion);

                        boolean no_se_puede_cambiar = false;
                        boolean no_se_puede_entrar = false;

                        if (modo_alineacion == 1) {
                            if (tipo_competicion != 2) {
                                // A starter who was sent off cannot be moved to the bench.
                                if (jug_1.roja == 1 || jug_1.doble_amarilla == 1) {
                                    if (jug_1.id_alineacion <= 10) {
                                        no_se_puede_cambiar = true;
                                    }
                                }
                            } else {
                                if (jug_1.roja_champions == 1 || jug_1.doble_amarilla_champions == 1) {
                                    if (jug_1.id_alineacion <= 10) {
                                        no_se_puede_cambiar = true;
                                    }
                                }
                            }

                            if (no_se_puede_cambiar == true) {
                                new DialogoInformativo(getResources().getString(R.string.warning),
                                        getResources().getString(R.string.cant_replace_a_player_sent_off),
                                        getResources().getString(R.string.accept),
                                        ActivityAlineacion.this);
                            }

                            // A suspended or injured bench player cannot take a starter's place.
                            // This only applies when jug_1 is a starter.
                            if (tipo_competicion != 2) {
                                if (jug_2.roja == 1 || jug_2.doble_amarilla == 1 || jug_2.amarilla >= 5 || jug_2.lesion > 0) {
                                    if (jug_1.id_alineacion <= 10) {
                                        no_se_puede_entrar = true;
                                    }
                                }
                            } else {
                                if (jug_2.roja_champions == 1 || jug_2.doble_amarilla_champions == 1 || jug_2.amarilla_champions >= 5 || jug_2.lesion > 0) {
                                    if (jug_1.id_alineacion <= 10) {
                                        no_se_puede_entrar = true;
                                    }
                                }
                            }

                            // A bench player who started the match cannot re-enter.
                            if (jug_1.id_alineacion < 11) {
                                if (lista_inicial_id_jug_titular.contains(jug_2.id_jugador)) {
                                    no_se_puede_entrar = true;
                                }
                            }

                            if (no_se_puede_entrar == true) {
                                new DialogoInformativo(getResources().getString(R.string.warning),
                                        getResources().getString(R.string.the_substitute_can_not_play),
                                        getResources().getString(R.string.accept),
                                        ActivityAlineacion.this);
                            }
                        }

                        if (no_se_puede_cambiar == false && no_se_puede_entrar == false) {
                            jug_1.id_alineacion = id_alineacion;

                            // jug_1 now sits in a bench slot, so the out-of-position flag no
                            // longer applies to him.
                            if (jug_1.descolocado == 1) {
                                jug_1.descolocado = 0;
                                jug_1.calcula_media_efectiva();
                            }

                            jug_2.id_alineacion = seleccionado_cambio;
                        }
                    }

                    // Whether or not the swap happened, the selection is cleared and the list is
                    // re-sorted and redrawn.
                    seleccionado_cambio = 100;
                    adapterAlineacion.setSelectedPosition(-1);
                    recargaTodo();
                }
            }
        });
    }

    /**
     * Sorts by slot, recomputes the stars and rebuilds the DTOs. The adapter and the click
     * listener are created only on the first call, so the listener is attached once; later calls
     * only refresh the adapter.
     */
    private void recargaTodo() {

        if (misjugadores == null) return;

        // Clasificamos la lista de jugadores por id_alineación
        Collections.sort(misjugadores, Jugador.getComparator(Jugador.SortParameter.ID_ALINEACION));

        recalcula_media_real();
        creaArrayAlineacionDTO();

        if (adapterAlineacion == null) {
            adapterAlineacion = new AdapterAlineacion(alineacionDTOList);
            // The row width comes from the screen width.
            adapterAlineacion.setListWidth(GlobalMethods.getInstance(this).getScreenWidth());
            listView.setAdapter(adapterAlineacion);

            configureListView();
        } else {
            adapterAlineacion.actualiza();
        }
    }

    /**
     * One listener object is shared by every DTO. pos + 1 is passed as the row's 1-based number,
     * and each DTO gets the view mode currently chosen in the segmented control.
     */
    private void creaArrayAlineacionDTO() {
        alineacionDTOList.clear();

        AlineacionDTO.AlineacionListener alineacionListener = new AlineacionDTO.AlineacionListener() {

            @Override
            public void onBotonInfoPulsado(Jugador jugador, int position) {
                // Request code 1003; onActivityResult swaps the edited player back in.
                ActivityInfoJugador_.intent(ActivityAlineacion.this).jugador(jugador)
                        .id_miequipo(id_miequipo).id_manager(id_manager).startForResult(1003);
            }

            @Override
            public void onBotonPosicionPulsado(final Jugador jugador, final int position) {

                // lista_posiciones is read as comma-separated numbers. For example, "1, 3" gives
                // the items "1" and " 3", and choosing the second item sets pos_preferida to 3
                // after trimming. An entry that is not a number makes Integer.valueOf throw
                // NumberFormatException.
                final List<String> items = Arrays.asList(jugador.lista_posiciones.split(","));
                JugadorPosicionApdapter adapter = new JugadorPosicionApdapter(items);

                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAlineacion.this, R.style.ThemeMaterialDialog);
                builder.setTitle(getResources().getString(R.string.choose_the_position));

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        String valor = items.get(arg1);
                        valor = valor.trim();
                        jugador.pos_preferida = Integer.valueOf(valor);
                        // Only the adapter is refreshed; the list is not re-sorted, because slots
                        // do not change.
                        adapterAlineacion.actualiza();
                    }
                });

                builder.show();
            }

            @Override
            public boolean onCompruebaJugadorDescolocado(Jugador jugador, int position) {
                // Called from the DTOs while rows are drawn. Besides answering, it updates the
                // player's effective average and the stars.
                return comprueba_jugador_descolocado(jugador, position);
            }

            @Override
            public int onGetBandaColor(Jugador jugador, int position) {
                return devuelve_banda_posicion(jugador, position);
            }
        };

        for (int pos = 0; pos < misjugadores.size(); pos++) {
            Jugador jugador = misjugadores.get(pos);

            AlineacionDTO alineacionDTO = new AlineacionDTO(jugador, getSelectedViewMode(), pos + 1, jugando_competicion, modo_alineacion, lista_id_jug_4_amarillas, alineacionListener);

            alineacionDTOList.add(alineacionDTO);
        }
    }

    /**
     * For a starter slot (below 11), asks the player whether he is out of position for the team's
     * tactic and returns true only when the answer is 1. For a bench slot it clears the flag and
     * returns false. Both branches recompute the player's effective average and the team stars.
     */
    private boolean comprueba_jugador_descolocado(Jugador jugador, int asignado) {

        int descolocado_devolver;
        boolean es_descolocado = false;

        if (asignado < 11) {
            descolocado_devolver = jugador.comprueba_jugador_descolocado_para_equipo(miequipo);
            if (descolocado_devolver == 1) {
                es_descolocado = true;
            } else {
                descolocado_devolver = jugador.descolocado;
            }
            jugador.calcula_media_efectiva();
            recalcula_media_real();
        } else {
            jugador.descolocado = 0;
            jugador.calcula_media_efectiva();
            recalcula_media_real();
        }

        return es_descolocado;
    }

    private int devuelve_banda_posicion(Jugador jugador, int asignado) {
        // The substitute colour is the default, so a starter whose demarcation is not 1, 2 or 3
        // also gets it.
        int color_posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_SUBSTITUTE);

        if (asignado < 11) {
            int posicion = jugador.averigua_demarcacion_correspondiente_a_tactica(miequipo);

            // Slot 0 always gets the goalkeeper colour, whatever the tactic says. Slots 1 to 10
            // map demarcation 1 to defense, 2 to midfield and 3 to striker.
            if (asignado == 0) {
                color_posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER);
            } else if (posicion == 1) {
                color_posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_DEFENSE);
            } else if (posicion == 2) {
                color_posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER);
            } else if (posicion == 3) {
                color_posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_STRIKER);
            }
        } else {
            color_posicion = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_SUBSTITUTE);
        }

        return color_posicion;
    }

    /**
     * Adds the effective averages of the players in slots up to 10 who are not suspended under the
     * counters chosen by jugando_competicion, then divides by 11 whatever the count. For example,
     * ten eligible players at 70 each plus one suspended player gives 700 / 11 = 63.6, which is
     * drawn as 63.
     */
    private void recalcula_media_real() {
        int media_r = 0;
        int media_dibuja = 0;

        for (Jugador jug_aux : misjugadores) {
            if (jug_aux.id_alineacion <= 10) {
                switch (jugando_competicion) {
                    case 0:
                    case 1:
                        if (jug_aux.roja == 0 && jug_aux.doble_amarilla == 0 && jug_aux.amarilla < 5) {
                            media_r = media_r + jug_aux.media_efectiva;
                        }
                        break;
                    case 2:
                        if (jug_aux.roja_champions == 0 && jug_aux.doble_amarilla_champions == 0 && jug_aux.amarilla_champions < 5) {
                            media_r = media_r + jug_aux.media_efectiva;
                        }
                        break;
                }
            }
        }
        // Dividing by 11.0F keeps the fraction, and floor rounds it down before the cast.
        media_dibuja = (int) Math.floor(media_r / 11.0F);

        averageStarsView.setStarsImage(media_dibuja, false, true, 0, 0);
    }

    private void recarga_tactica() {
        // Redraws the board from miequipo's tactic, so it must run after miequipo is reloaded.
        tacticsBlackboardView.bind(miequipo, false, true);
    }

    /**
     * Segment 1 selects the second button; 0 and any other value select the first.
     */
    private void segmentedSelectModo(int selectedSegment) {
        switch (selectedSegment) {
            case 1:
                segmentedModo.check(R.id.segmented_modo_b_two);
                break;
            case 0:
            default:
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;

        }
    }

    /**
     * Maps the checked button back to 0 or 1, the view mode handed to every DTO.
     */
    private int getSelectedViewMode() {
        switch (segmentedModo.getCheckedRadioButtonId()) {
            case R.id.segmented_modo_b_two:
                return 1;
            case R.id.segmented_modo_b_one:
            default:
                return 0;
        }
    }

    @Click
    void tacticsButtonPressed() {
        // Request code 1002; a result of 2004 reloads the team and redraws.
        ActivityTactica_.intent(this).equipo(miequipo).startForResult(1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result code of 0 is the cancelled result and is only logged.
        switch (requestCode) {
            case 1002:
                if (resultCode == 0) {
                    Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_TACTICA");
                } else if (resultCode == 2004) {
                    // The tactic may have changed, so the team is read again before the board and
                    // the out-of-position checks use it.
                    miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
                    recarga_tactica();
                    recargaTodo();
                }
                break;
            case 1003:
                if (resultCode == 0) {
                    Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_INFO_JUGADOR");
                } else if (resultCode == 2005) {
                    Jugador jugador_recibido = data.getParcelableExtra("jugador");

                    // Buscar el dto correspondiente y sustituir el jugador:
                    for (int i = 0; i < alineacionDTOList.size(); i++){
                        AlineacionDTO dto = alineacionDTOList.get(i);
                        if(dto.jugador.id_jugador == jugador_recibido.id_jugador){
                            dto.jugador = jugador_recibido;
                            misjugadores.set(i, jugador_recibido);
                        }
                    }
                    // Rebuilds the DTOs from the updated list and re-sorts in case the slot
                    // changed.
                    recargaTodo();
                }
                break;
            default:
                break;
        }
    }

    private void close() {
        boolean no_puede_cambiar = false;

        // Mode 0 saves every player, then recomputes the team's real average with tipo_competicion
        // and saves the team.
        if (modo_alineacion == 0) {
            // Guardar todos los datos de los jugadores
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(misjugadores);

            miequipo.media_real = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_media_real(id_miequipo, tipo_competicion);

            // Guardar la nueva media real del equipo
            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(miequipo);
        } else if (modo_alineacion == 1) {
            // En la alineación inicial compruebo cambios que hace el usuario en el 11 inicial para ver si
            // los suplentes son distintos a lo que se haya gastado en el partido y poder calcular
            // así el número de cambios.

            int num_cambios_now = 0;
            ArrayList<Jugador> lista_jug_salen = new ArrayList<>();
            ArrayList<Jugador> lista_jug_entran = new ArrayList<>();

            // Each player in slots 0 to 10 who was not an opening starter counts as one change and
            // is listed as entering.
            for (int i = 0; i < 11; i++) {
                Jugador jug_aux = misjugadores.get(i);
                if (lista_inicial_id_jug_titular.contains(jug_aux.id_jugador) == false) {
                    num_cambios_now = num_cambios_now + 1;
                    lista_jug_entran.add(jug_aux);
                }
            }

            // Players leaving are collected only when at least one change was made. They are bench
            // players who were not on the bench at opening. For example, sub 12 replacing starter
            // 5 gives entran [12] and salen [5].
            if (num_cambios_now > 0) {
                for (int i = 11; i < misjugadores.size(); i++) {
                    Jugador jug_aux = misjugadores.get(i);
                    if (lista_inicial_id_jug_suplentes.contains(jug_aux.id_jugador) == false) {
                        lista_jug_salen.add(jug_aux);
                    }
                }
            }

            // Hacemos comprobación para ver si se rebasa el número máximo de cambios
            // permitidos.
            if (num_cambios_now + num_cambios <= 3) {
                // Todos los cambios están permitidos
                // Actualizamos el número de cambios realizados totales en el partido.
                num_cambios = num_cambios + num_cambios_now;

                // A fresh list holding the current order is put into the broadcast, together with
                // the team, the new total and the in and out lists.
                ArrayList<Jugador> misjugadores_aux = new ArrayList<>();
                misjugadores_aux.addAll(misjugadores);

                // Sent through LocalBroadcastManager, so only receivers inside this app that are
                // registered for this action get it.
                Intent intent = new Intent("PartidoDevuelveAlineacion");
                intent.putParcelableArrayListExtra("plantilla", misjugadores_aux);
                intent.putExtra("equipo", miequipo);
                intent.putExtra("num_cambios", num_cambios);
                intent.putParcelableArrayListExtra("lista_jug_salen", lista_jug_salen);
                intent.putParcelableArrayListExtra("lista_jug_entran", lista_jug_entran);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            } else {
                // Se siente, no puede realizar más cambios.

                no_puede_cambiar = true;

                MensajesInGame mensajesInGame = new MensajesInGame(getBaseContext());
                // The message receives the number of changes still allowed, 3 - num_cambios, which
                // here counts only the earlier changes.
                String mensaje_full = mensajesInGame.mensaje_sustituciones_maximas(3 - num_cambios);

                new DialogoInformativo(getResources().getString(R.string.warning),
                        mensaje_full,
                        getResources().getString(R.string.accept),
                        ActivityAlineacion.this);

                // La plantilla vuelve a como estaba al abrir la pantalla.
                for (Jugador jug_aux : misjugadores) {
                    // Every slot is reset to the player's index at opening. recargaTodo then
                    // re-sorts the list into that order.
                    jug_aux.id_alineacion = plantilla_antes_de_cambios.indexOf(jug_aux.id_jugador);
                }
                recargaTodo();
            }
        }

        // When the change limit is exceeded the screen stays open with the squad as it was when
        // it opened, so the user can redo the changes or leave. Result 2023 is only set when
        // closing is accepted.
        if (no_puede_cambiar == false) {
            setResult(2023);
            finish();
        }
    }

}
