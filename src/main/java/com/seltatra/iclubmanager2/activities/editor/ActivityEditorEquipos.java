/*
 * Squad editor screen: the user picks one of four leagues from the general settings, then one of
 * five divisions, then a team, whose squad is loaded into row DTOs sorted by lineup slot. Tapping
 * two rows swaps their lineup slots. Row buttons change a player's preferred position, open the
 * single-player editor, or delete the player. The add button generates a random player and saves
 * at once. Saving rewrites the team record and replaces all of the team's players in the database,
 * and it is refused under 15 players. Switching team and closing save first whenever a team is
 * loaded.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.adapters.AdapterEditorEquipos;
import com.seltatra.iclubmanager2.adapters.JugadorPosicionApdapter;
import com.seltatra.iclubmanager2.dto.EditarEquipoJugadorDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@EActivity(R.layout.activity_editor_equipos)
public class ActivityEditorEquipos extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityEditorEquipos.class.getName();

    @ViewById
    ListView listView;

    /**
     * The choose buttons unlock in a chain: a league enables division, a division enables team,
     * and a team enables edit and add. inicio disables all but the league button.
     */
    @ViewById
    Button chooseLeagueButton;

    @ViewById
    Button chooseDivisionButton;

    @ViewById
    Button chooseTeamButton;

    @ViewById
    Button editTeamButton;

    @ViewById
    Button addPlayerButton;

    /**
     * Wraps the same list object as editarEquipoJugadorDTOList, so clearing or adding to that list
     * and then calling notifyDataSetChanged refreshes the view.
     */
    private AdapterEditorEquipos adapterEditorEquipos;

    /**
     * One row per squad player. The tap handler treats list positions as lineup slots, so the list
     * is re-sorted by id_alineacion after each slot change.
     */
    private List<EditarEquipoJugadorDTO> editarEquipoJugadorDTOList;

    /**
     * Team being edited, null until one is picked. Its presence decides whether switching team or
     * closing saves first.
     */
    private Equipo equipo;

    /**
     * 1-based league number (1 to 4) passed to the team query; set from the league dialog as item
     * index + 1.
     */
    private int leagueIndex;
    /**
     * 1-based division number (1 to 5) from the division dialog.
     */
    private int division;
    /**
     * List position of the first tapped row waiting for a second tap; the value 100 means nothing
     * is pending.
     */
    private int playerSelected;
    private int lastListWidth;
    /**
     * Loaded in inicio; supplies the league names and the flag values used when generating
     * players.
     */
    private General general;

    /**
     * Defaults to league 1, division 1, and no pending row selection.
     */
    public ActivityEditorEquipos() {

        editarEquipoJugadorDTOList = new ArrayList<>();
        leagueIndex = 1;
        division = 1;
        playerSelected = 100;
        lastListWidth = 0;
    }

    /**
     * Skips all setup when the inherited shouldFinishActivity flag is set.
     */
    @AfterViews
    public void initViews() {

        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.editor_title));
            }

            setStadiumImageBackground();
            inicio();
        }
    }

    /**
     * The toolbar up arrow takes the same path as back, so it also saves and closes.
     */
    @OptionsItem(android.R.id.home)
    void homeButtonPressed() {

        onBackPressed();
    }

    @Click
    public void onCloseButtonPressed() {

        close();
    }

    /**
     * Does not call super; close() saves when a team is loaded and then finishes the activity
     * itself.
     */
    @Override
    public void onBackPressed() {

        close();
    }

    /**
     * Only the league button stays enabled, because the division, team, edit and add steps each
     * need the previous choice.
     */
    public void inicio() {

        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        chooseDivisionButton.setEnabled(false);
        chooseTeamButton.setEnabled(false);
        editTeamButton.setEnabled(false);
        addPlayerButton.setEnabled(false);

        configureListView();
    }

    /**
     * The adapter is given the screen width as its list width, and a row tap either marks the
     * first row or completes a swap.
     */
    private void configureListView() {

        adapterEditorEquipos = new AdapterEditorEquipos(editarEquipoJugadorDTOList);
        int listWidth = GlobalMethods.getInstance(this).getScreenWidth();
        adapterEditorEquipos.setListWidth(listWidth);

        listView.setAdapter(adapterEditorEquipos);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id_alineacion, long id) {

                // Highlights the tapped row. The highlight is cleared once a swap completes.
                adapterEditorEquipos.setSelectedPosition(id_alineacion);

                if(playerSelected == 100)
                {
                    playerSelected = id_alineacion;
                } else {
                    // Guards against a pending position that no longer exists, for example after a
                    // deletion shrank the list. In that case the selection is dropped.
                    if (playerSelected < editarEquipoJugadorDTOList.size()) {
                        Jugador jugador1 = editarEquipoJugadorDTOList.get(playerSelected).jugador;
                        Jugador jugador2 = editarEquipoJugadorDTOList.get(id_alineacion).jugador;

                        // Example: tap row 3, then row 7. The player in row 3 gets slot 7 and the
                        // player in row 7 gets slot 3, and the sort moves them. Tapping the same
                        // row twice gives it its own slot, so nothing moves.
                        jugador1.id_alineacion = id_alineacion;
                        jugador2.id_alineacion = playerSelected;

                        playerSelected = 100;
                        adapterEditorEquipos.setSelectedPosition(-1);

                        Collections.sort(editarEquipoJugadorDTOList,
                                EditarEquipoJugadorDTO.getComparator(Jugador.SortParameter.ID_ALINEACION));
                        adapterEditorEquipos.notifyDataSetChanged();

                    } else playerSelected = 100;
                }
            }
        });
    }

    /**
     * Rebuilds every row from a squad list. Each row gets shirt number i+1 and flag i from its
     * order in the given list, plus a listener that routes the row's buttons back into this
     * activity.
     */
    private void creaArrayEquipoJugadorDTO(List<Jugador> lista_jugadores_plantilla) {

        Jugador jugador;
        int numero_dorsal;
        int flag;
        EditarEquipoJugadorDTO equipoJugadorDTO;
        EditarEquipoJugadorDTO.EditarEquipoJugadorListener editarEquipoJugadorListener;

        if (editarEquipoJugadorDTOList == null) {
            editarEquipoJugadorDTOList = new ArrayList<EditarEquipoJugadorDTO>();
        } else {
            editarEquipoJugadorDTOList.clear();
        }
        // Old positions refer to the previous rows, so any pending selection and highlight are
        // reset.
        playerSelected = 100;
        adapterEditorEquipos.setSelectedPosition(-1);

        editarEquipoJugadorListener = new EditarEquipoJugadorDTO.EditarEquipoJugadorListener() {
            @Override
            public void onBotonPosicionPulsado(Jugador jugador_pulsado, int id_alineacion) {

                changePlayerPosition(jugador_pulsado, id_alineacion);
            }

            @Override
            public boolean onCompruebaJugadorDescolocado(Jugador jugador2, int index) {

                return comprueba_jugador_descolocado(jugador2, index);
            }

            @Override
            public int onGetBandaColor(Jugador jugador2, int index) {

                return devuelve_banda_posicion(jugador2, index);
            }

            @Override
            public void onBotonInfoPulsado(Jugador jugador_pulsado, int id_alineacion) {

                ActivityEditorUnJugador_.intent(ActivityEditorEquipos.this)
                        .jugador(jugador_pulsado).startForResult(1018);
            }

            @Override
            public void onDeleteButtonPressed(Jugador jugador_pulsado, int id_alineacion) {

                deletePlayer(jugador_pulsado, id_alineacion);
            }
        };

        // Numbers follow the order returned by the database. Display order comes from the
        // id_alineacion sort that follows.
        for (int i = 0, my_table_size = lista_jugadores_plantilla.size(); i < my_table_size; i++) {
            numero_dorsal = i + 1;
            jugador = lista_jugadores_plantilla.get(i);
            flag = i;
            equipoJugadorDTO = new EditarEquipoJugadorDTO(jugador, numero_dorsal, flag, editarEquipoJugadorListener);
            editarEquipoJugadorDTOList.add(equipoJugadorDTO);
        }

        Collections.sort(editarEquipoJugadorDTOList, EditarEquipoJugadorDTO.getComparator(Jugador.SortParameter.ID_ALINEACION));
        adapterEditorEquipos.notifyDataSetChanged();
    }

    /**
     * Splits the player's comma-separated position codes into a dialog list and stores the chosen
     * code as pos_preferida. It does nothing when the player or the code string is null.
     */
    private void changePlayerPosition(final Jugador jugador, int id_alineacion) {

        if (jugador != null && jugador.lista_posiciones != null) {
            String[] array_posiciones;
            List<String> listaPosiciones;
            JugadorPosicionApdapter adapter_posiciones;
            final ArrayList<String> lista_posiciones = new ArrayList<>();
            int i, size;

            array_posiciones = jugador.lista_posiciones.split(",");

            size = array_posiciones.length;
            for (i = 0; i < size; i++) {
                lista_posiciones.add(array_posiciones[i]);
            }

            // The adapter shows the array view, while the click reads the copied list; both hold
            // the same entries in the same order.
            listaPosiciones = Arrays.asList(array_posiciones);
            adapter_posiciones = new JugadorPosicionApdapter(listaPosiciones);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);

            // Title
            String choose_position = this.getResources().getString(R.string.choose_the_position);
            builder.setTitle(choose_position);
            builder.setAdapter(adapter_posiciones, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    String dev = lista_posiciones.get(which);
                    // The trim is needed because createPlayer joins codes with ", ". For example,
                    // "7, 9" splits into "7" and " 9", and choosing the second entry stores 9.
                    jugador.pos_preferida = Integer.valueOf(dev.trim());
                    adapterEditorEquipos.notifyDataSetChanged();
                }
            });

            builder.show();
        }

    }

    /**
     * Only slots 0 to 10 can be reported out of position, and only when the player's check against
     * the loaded team returns 1. Slots from 11 up reset the player's descolocado to 0 and report
     * false.
     */
    private boolean comprueba_jugador_descolocado(Jugador jugador, int id_alineacion) {

        boolean descolocado = true;

        if (id_alineacion < 11) {
            if (jugador.comprueba_jugador_descolocado_para_equipo(equipo) != 1) {
                descolocado = false;
            }
        } else {
            jugador.descolocado = 0;
            descolocado = false;
        }
        return descolocado;
    }

    /**
     * Slot 0 always gets the goalkeeper colour. Slots 1 to 10 get a colour from the demarcation
     * code for the team's tactic: 1 defense, 2 midfielder, 3 striker. Any other code, and every
     * slot from 11 up, gets the substitute colour.
     */
    private int devuelve_banda_posicion(Jugador jugador, int id_alineacion) {

        int color = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_SUBSTITUTE);
        int ad;

        if (id_alineacion < 11) {
            ad = jugador.averigua_demarcacion_correspondiente_a_tactica(equipo);
            if (id_alineacion == 0) {
                color = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER);
            } else {
                if (ad == 1) {
                    color = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_DEFENSE);
                } else {
                    if (ad == 2) {
                        color = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER);
                    } else {
                        if (ad == 3) {
                            color = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_STRIKER);

                        }
                    }
                }
            }
        } else
            color = getBaseContext().getResources().getColor(R.color.PLAYER_POSITION_SUBSTITUTE);

        return color;
    }

    @Click
    void chooseLeagueButtonPressed() {

        // The dialog item order matches the switch below, so item index 0 to 3 maps to liga_1 to
        // liga_4.
        List<String> listaLigas = Arrays.asList(general.liga_1, general.liga_2, general.liga_3, general.liga_4);
        final CharSequence[] items = listaLigas.toArray(new CharSequence[listaLigas.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);

        // Title
        String choose_league = this.getResources().getString(R.string.choose_league);
        builder.setTitle(choose_league);

        // Items
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String temp_nombre_liga1;

                switch (which) {
                    case 0:
                        temp_nombre_liga1 = general.liga_1;
                        break;

                    case 1:
                        temp_nombre_liga1 = general.liga_2;
                        break;

                    case 2:
                        temp_nombre_liga1 = general.liga_3;
                        break;

                    case 3:
                        temp_nombre_liga1 = general.liga_4;
                        break;

                    default:
                        temp_nombre_liga1 = "";
                        break;
                }

                // For example, the third item sets leagueIndex to 3.
                leagueIndex = which + 1;

                chooseLeagueButton.setText(temp_nombre_liga1);
                chooseDivisionButton.setEnabled(true);
            }
        });

        builder.show();
    }

    @Click
    void chooseDivisionButtonPressed() {

        // Five fixed labels, "Division 1" to "Division 5" in the localized word; the chosen index
        // + 1 becomes division.
        List<String> listaLigas = Arrays.asList(String.format("%s %d", this.getResources().getString(R.string.division_capital), 1),
                String.format("%s %d", this.getResources().getString(R.string.division_capital), 2),
                String.format("%s %d", this.getResources().getString(R.string.division_capital), 3),
                String.format("%s %d", this.getResources().getString(R.string.division_capital), 4),
                String.format("%s %d", this.getResources().getString(R.string.division_capital), 5));
        final CharSequence[] items = listaLigas.toArray(new CharSequence[listaLigas.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);

        // Title
        String choose_division = this.getResources().getString(R.string.choose_division);
        builder.setTitle(choose_division);

        // Items
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                division = which + 1;
                chooseDivisionButton.setText(String.format("%s %d",
                        ActivityEditorEquipos.this.getResources().getString(R.string.division_capital), division));

                chooseTeamButton.setEnabled(true);
            }
        });

        builder.show();
    }

    @Click
    void chooseTeamButtonPressed() {

        final List<Equipo> lista_equipos;
        List<String> nombresEquipos;
        final CharSequence[] items;

        // The loaded team is saved before another is offered. If the save is refused because the
        // squad has fewer than 15 players, no team list is shown.
        if (this.equipo != null) {
            if (!savePlayersAndTeamInDatabase()) { return; } }

        // Teams are queried with the current league and division numbers, and the names are shown
        // in the order returned.
        lista_equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_liga_division(leagueIndex, division);

        nombresEquipos = new ArrayList<>();
        for (Equipo equipo : lista_equipos) {
            nombresEquipos.add(equipo.nombre);
        }

        items = nombresEquipos.toArray(new CharSequence[nombresEquipos.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        // Title
        String choose_team = this.getResources().getString(R.string.choose_team);
        builder.setTitle(choose_team);

        // Items
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The team is replaced only when an item is picked; dismissing the dialog keeps
                // the current team and its rows.
                equipo = lista_equipos.get(which);

                chooseTeamButton.setText(equipo.nombre);
                editTeamButton.setEnabled(true);
                addPlayerButton.setEnabled(true);
                loadPlayersForSelectedTeam();
            }
        });
        builder.show();
    }

    private void loadPlayersForSelectedTeam() {

        List<Jugador> lista_jugadores_plantilla;

        // Reads the squad by the team's global id and rebuilds the rows, discarding any in-memory
        // edits that were not saved.
        lista_jugadores_plantilla = GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(equipo.id_eq_global, 0, 0);
        creaArrayEquipoJugadorDTO(lista_jugadores_plantilla);
    }

    @Click
    void editTeamButtonPressed() {

        // Request 1015; onActivityResult takes the edited team back and may reload the players.
        ActivityEditorUnEquipo_.intent(this).equipo(equipo).startForResult(1015);
    }

    @Click
    void addPlayerButtonPressed() {

        // The save runs right after the player is generated. Under 15 rows it shows the warning
        // instead, and the new player stays only in the in-memory list.
        createPlayer();
        savePlayersAndTeamInDatabase();
    }

    /**
     * Returns true only when the team and its players were written. With fewer than 15 rows it
     * shows a warning and returns false; with no team loaded it returns false silently.
     */
    private boolean savePlayersAndTeamInDatabase() {

        List<Jugador> jugadorList;
        boolean correcto;

        correcto = false;

        if (editarEquipoJugadorDTOList.size() >= 15) {

            jugadorList = new ArrayList<>();
            // Players are collected in the current row order, with their id_alineacion values as
            // edited.
            for (EditarEquipoJugadorDTO dto : editarEquipoJugadorDTOList) {
                jugadorList.add(dto.jugador);
            }

            if (equipo != null) {
                GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo);

                // The delete must come before the insert, otherwise the freshly inserted players
                // would be removed along with the old ones.
                GlobalMethods.getInstance(getBaseContext()).jugadorDB.elimina_todos_jugadores_equipo(equipo.id_eq_global);
                GlobalMethods.getInstance(getBaseContext()).jugadorDB.inserta_lista_jugadores_todos_datos(jugadorList);
                // The insert gives every player a new _id, and the player editor saves by _id.
                loadPlayersForSelectedTeam();

                correcto = true;
            }
        } else {
            String tituloAlert = getResources().getString(R.string.warning);
            String msgAlert = getResources().getString(R.string.squad_min_player_to_save);
            String okBtnTxt = getResources().getString(R.string.accept);
            new DialogoInformativo(tituloAlert, msgAlert, okBtnTxt, this);
        }

        return correcto;
    }

    /**
     * Builds a random player for the loaded team in one of four categories (0 to 3). Each category
     * sets its own position code range and attribute bases, then the row is appended to the list
     * and scrolled into view.
     */
    private void createPlayer() {

        Random al;
        Jugador jugador;
        int codigoPos;
        int min_pos;
        int rand_ele;
        int codPos;
        List<Integer> lista_posiciones_jugador;

        al = new Random(System.nanoTime());

        jugador = new Jugador();

        codigoPos = al.nextInt(4) + 0;

        // min_pos is 0 to 2, so the loops below draw 1 to 3 extra codes. Duplicates are skipped,
        // so a player ends with 1 to 4 codes.
        min_pos = al.nextInt(3);

        lista_posiciones_jugador = new ArrayList<>();
        switch (codigoPos) {

            case 0:
                jugador.posicion = codigoPos;

                jugador.pos_preferida = 1;

                // Category 0 always gets the single code 1. The others draw from 2 to 7, 7 to 15
                // and 13 to 18.
                jugador.lista_posiciones = "1";
                // Each attribute is its category's base plus 0 to 15.
                jugador.defensa = 70 + al.nextInt(16);
                jugador.pase = 50 + al.nextInt(16);
                jugador.tiro = 40 + al.nextInt(16);
                jugador.habilidad = 60 + al.nextInt(16);
                break;

            case 1:

                jugador.posicion = codigoPos;
                jugador.pos_preferida = 2 + al.nextInt(6);
                lista_posiciones_jugador.add(jugador.pos_preferida);
                jugador.lista_posiciones = String.format("%d", jugador.pos_preferida);

                for (rand_ele = 0; rand_ele <= min_pos; rand_ele++) {
                    codPos = 2 + al.nextInt(6);

                    if (!(lista_posiciones_jugador.contains(codPos))) {
                        // Codes are appended with ", ". For example, a preferred code of 9
                        // followed by draws of 9 and 12 gives "9, 12".
                        jugador.lista_posiciones = String.format("%s, %d", jugador.lista_posiciones, codPos);
                        lista_posiciones_jugador.add(codPos);
                    }
                }

                jugador.defensa = 70 + al.nextInt(16);
                jugador.pase = 50 + al.nextInt(16);
                jugador.tiro = 50 + al.nextInt(16);
                jugador.habilidad = 60 + al.nextInt(16);

                break;

            case 2:
                jugador.posicion = codigoPos;
                jugador.pos_preferida = 7 + al.nextInt(9);
                lista_posiciones_jugador.add(jugador.pos_preferida);
                jugador.lista_posiciones = String.format("%d", jugador.pos_preferida);

                for (rand_ele = 0; rand_ele <= min_pos; rand_ele++) {
                    codPos = 7 + al.nextInt(9);

                    if (!(lista_posiciones_jugador.contains(codPos))) {
                        jugador.lista_posiciones = String.format("%s, %d", jugador.lista_posiciones, codPos);
                        lista_posiciones_jugador.add(codPos);
                    }
                }

                jugador.defensa = 50 + al.nextInt(16);
                jugador.pase = 70 + al.nextInt(16);
                jugador.tiro = 60 + al.nextInt(16);
                jugador.habilidad = 60 + al.nextInt(16);

                break;

            case 3:
                jugador.posicion = codigoPos;
                jugador.pos_preferida = 13 + al.nextInt(6);
                lista_posiciones_jugador.add(jugador.pos_preferida);
                jugador.lista_posiciones = String.format("%d", jugador.pos_preferida);

                for (rand_ele = 0; rand_ele <= min_pos; rand_ele++) {
                    codPos = 13 + al.nextInt(6);
                    if (!(lista_posiciones_jugador.contains(codPos))) {
                        jugador.lista_posiciones = String.format("%s, %d", jugador.lista_posiciones, codPos);
                        lista_posiciones_jugador.add(codPos);
                    }
                }

                jugador.defensa = 40 + al.nextInt(16);
                jugador.pase = 60 + al.nextInt(16);
                jugador.tiro = 50 + al.nextInt(16);
                jugador.habilidad = 60 + al.nextInt(16);
                break;
        }

        jugador.energia = 99;
        // The average is computed after all four attributes are set. The effective average is
        // computed after moral and form are drawn, each 50 to 99.
        jugador.calcula_media();
        jugador.moral = 50 + al.nextInt(50);
        jugador.estado_forma = 50 + al.nextInt(50);
        jugador.calcula_media_efectiva();

        // Price is (200 + 0..399 + (media - 50) * 600) / 1000. For example, with media 70 and a
        // draw of 100 this gives (200 + 100 + 12000) / 1000 = 12.3, and ficha below is 12.3 / 30 ≈
        // 0.41.
        jugador.precio = (float) (200 + al.nextInt(400) + (jugador.media - 50) * 600) / 1000.0f;
        jugador.id_equipo = equipo.id_eq_global;

        // The new player takes the slot after the last row, so it sorts to the end of the list.
        jugador.id_alineacion = editarEquipoJugadorDTOList.size();

        jugador.goles = 0;
        jugador.lesion = 0;
        jugador.en_venta = 0;
        jugador.cedible = 0;
        jugador.oferta = 0;
        jugador.cedido = 0;
        jugador.ficha = jugador.precio / 30.0f;
        jugador.contrato = 4 + al.nextInt(4);
        jugador.entrenando = 0;
        jugador.partidos_jugados = 0;
        jugador.roja = 0;
        jugador.amarilla = 0;
        jugador.doble_amarilla = 0;
        // Draws 0 to 14 give bandera_1, 15 to 29 and 45 to 59 give bandera_2, 30 to 44 give
        // bandera_3, and 60 to 99 give a country code from 1 to 41.
        rand_ele = al.nextInt(100);
        if (rand_ele < 15) {
            jugador.pais = general.bandera_1;
        } else {
            if (rand_ele >= 15 && rand_ele < 30) {
                jugador.pais = general.bandera_2;
            } else {
                if (rand_ele >= 30 && rand_ele < 45) {
                    jugador.pais = general.bandera_3;
                } else {
                    if (rand_ele >= 45 && rand_ele < 60) {
                        jugador.pais = general.bandera_2;
                    } else {
                        jugador.pais = al.nextInt(41) + 1;
                    }
                }
            }
        }

        jugador.nombre = getResources().getString(R.string.new_player);

        jugador.descolocado = 0;
        // Age is 15 to 29 and retirement age is 31 to 36.
        jugador.edad = 15 + al.nextInt(15);
        jugador.edad_retiro = 31 + al.nextInt(6);
        jugador.contrato_firmado = 0;

        // Shirt number and flag follow the same slot+1 and slot rule as creaArrayEquipoJugadorDTO.
        int numero_dorsal = jugador.id_alineacion+1;
        int flag = jugador.id_alineacion;

        // Routes this row's buttons to the same handlers as the rows built in
        // creaArrayEquipoJugadorDTO.
        EditarEquipoJugadorDTO.EditarEquipoJugadorListener editarEquipoJugadorListener =
                new EditarEquipoJugadorDTO.EditarEquipoJugadorListener() {
                    @Override
                    public void onBotonPosicionPulsado(Jugador jugador_pulsado, int id_alineacion) {

                        changePlayerPosition(jugador_pulsado, id_alineacion);
                    }

                    @Override
                    public boolean onCompruebaJugadorDescolocado(Jugador jugador2, int index) {

                        return comprueba_jugador_descolocado(jugador2, index);
                    }

                    @Override
                    public int onGetBandaColor(Jugador jugador2, int index) {

                        return devuelve_banda_posicion(jugador2, index);
                    }

                    @Override
                    public void onBotonInfoPulsado(Jugador jugador_pulsado, int id_alineacion) {

                        ActivityEditorUnJugador_.intent(ActivityEditorEquipos.this)
                                .jugador(jugador_pulsado).startForResult(1018);
                    }

                    @Override
                    public void onDeleteButtonPressed(Jugador jugador_pulsado, int id_alineacion) {

                        deletePlayer(jugador_pulsado, id_alineacion);
                    }
                };

        EditarEquipoJugadorDTO equipoJugadorDTO = new EditarEquipoJugadorDTO(jugador, numero_dorsal, flag, editarEquipoJugadorListener);

        // Clears any pending tap. Unlike creaArrayEquipoJugadorDTO, it leaves the adapter
        // highlight as it is.
        playerSelected = 100;

        editarEquipoJugadorDTOList.add(equipoJugadorDTO);
        adapterEditorEquipos.notifyDataSetChanged();
        listView.smoothScrollToPosition(editarEquipoJugadorDTOList.size() - 1);
    }

    /**
     * Asks for confirmation, then removes the first row whose id_jugador matches. The change stays
     * in memory until the next save.
     */
    private void deletePlayer(final Jugador jugador, int id_alineacion) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setMessage(getResources().getString(R.string.are_you_sure));

        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                for (EditarEquipoJugadorDTO dto : editarEquipoJugadorDTOList) {

                    if (dto.jugador.id_jugador == jugador.id_jugador) {
                        // The loop stops right after the removal, because iterating on after
                        // changing the list in a for-each would throw
                        // ConcurrentModificationException.
                        editarEquipoJugadorDTOList.remove(dto);
                        playerSelected = 100;
                        break;
                    }
                }
                // Renumbers slots to 0..n-1 in list order, so positions and slots stay equal for
                // the tap handler. For example, deleting slot 4 of 16 moves the former slots 5 to
                // 15 to 4 to 14.
                for (int i = 0; i < editarEquipoJugadorDTOList.size(); i++) {
                    editarEquipoJugadorDTOList.get(i).jugador.id_alineacion = i;
                }
                adapterEditorEquipos.notifyDataSetChanged();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                return;
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Equipo equipo_temporal;
        Bundle extras;

        // A 2017 result from the team editor replaces the loaded team with the one in the "equipo"
        // extra. The team is kept only when the extras and the parcel are both present.
        switch (requestCode) {

            case 1015:
                if (resultCode == 2017) {
                    Log.d(LOG_TAG, "Team edited data");
                    extras = data.getExtras();

                    if (extras != null) {
                        equipo_temporal = extras.getParcelable("equipo");

                        if (equipo_temporal != null) {

                            equipo = equipo_temporal;
                            adapterEditorEquipos.notifyDataSetChanged();
                            chooseTeamButton.setText(equipo.nombre);
                        }
                    }
                }
                break;
        }

        // A 2020 result from either editor reloads the squad from the database, so unsaved
        // in-memory changes to rows are replaced by the stored ones.
        switch (requestCode) {

            case 1015:
            case 1018:
                if (resultCode == 2020) {
                    Log.d(LOG_TAG, "Player edited data");
                    loadPlayersForSelectedTeam();
                }
                break;
                default:
                    break;
        }

    }

    /**
     * The save's result is not checked, so the activity still closes when the save is refused, and
     * those rows are not written.
     */
    private void close() {

        if (equipo != null) {
            savePlayersAndTeamInDatabase();
        }

        // The databases are closed before finish.
        GlobalMethods.getInstance(getBaseContext()).cierra_bases_datos();

        finish();
    }

}
