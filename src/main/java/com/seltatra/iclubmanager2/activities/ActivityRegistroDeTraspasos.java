/*
 * Lists transfer records either for one match of one season (modo 0) or for one player (modo 1),
 * driven by int values passed as intent extras. initViews sets up the action bar and calls inicio,
 * which attaches the adapter, loads the records and shows or hides the match and season controls
 * for the mode. Every change of match or season relabels its button and calls carga_traspasos,
 * which queries traspasoDB, fetches each record's player from jugadorDB and refills the list the
 * adapter was built over. The arrows keep jornada within 1 to 38, and next-match, the match dialog
 * and season changes keep it no later than jornada_actual in the current season.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.RegistroTraspasosCell_;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.RegistroTraspasosDTO;
import com.seltatra.iclubmanager2.dto.Traspaso;
import com.seltatra.iclubmanager2.headers.RegistroTraspasosHeader;
import com.seltatra.iclubmanager2.headers.RegistroTraspasosHeader_;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

public class ActivityRegistroDeTraspasos extends BaseAppCompatActivity {
    @ViewById(R.id.list_view)
    ListView listView;
    @ViewById(R.id.select_match)
    Button selectMatch;
    @ViewById(R.id.select_season)
    Button selectSeason;
    @ViewById(R.id.controls_layout)
    LinearLayout controlsLayout;

    /**
     * Every extra is an int; a key absent from the intent leaves its field at 0.
     */
    @Extra("id_miequipo")
    int id_miequipo;
    @Extra("jornada")
    int jornada;
    @Extra("jornada_actual")
    int jornada_actual;
    @Extra("temporada")
    int temporada;
    @Extra("temporada_actual")
    int temporada_actual;
    @Extra("modo")
    int modo; // Especifica si se quiere mostrar para un jugador o para una jornada
    @Extra("id_jugador")
    int id_jugador; // Si se busca por jugador

    /**
     * Built over registroTraspasosDTOList, which creaArrayRegistroTraspasosDTO clears and refills
     * in place before notifyDataSetChanged is called.
     */
    private AABaseAdapter<RegistroTraspasosDTO, RegistroTraspasosCell_> adapter;
    private List<RegistroTraspasosDTO> registroTraspasosDTOList = new ArrayList<>();
    /**
     * Dialog labels, built on first use; opcionesJornada is rebuilt when its size no longer
     * matches the season shown.
     */
    private List<String> opcionesJornada;
    private List<String> opcionesTemporada;

    @AfterViews
    public void initViews() {
        // When the base class has set shouldFinishActivity, no views are set up and no data is
        // loaded.
        if (!shouldFinishActivity) {
            // Set the action bar
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                supportActionBar.setTitle(getResources().getString(R.string.transfers));
            }

            // The stadium background is applied only where the boolean resource tablet is true.
            if (getResources().getBoolean(R.bool.tablet)) {
                setStadiumImageBackground();
            }

            inicio();
        }
    }

    private void inicio() {
        // The adapter is set before the first load so carga_traspasos can notify it.
        configureListView();
        carga_traspasos();

        // left_panel is looked up directly and null-checked, so with a layout that lacks it only
        // controlsLayout is toggled.
        LinearLayout layout = findViewById(R.id.left_panel);

        if (modo == 0) { // Entra por jornada
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));
            selectSeason.setText(String.format("%s %d", getResources().getString(R.string.season), temporada));
            controlsLayout.setVisibility(View.VISIBLE);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        } else if (modo == 1) { // Entra por jugador
            // In player mode the controls are removed from the layout (GONE), while the left panel
            // is only hidden (INVISIBLE) and keeps its space.
            controlsLayout.setVisibility(View.GONE);
            if (layout != null) {
                layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void configureListView() {
        // The header is added before setAdapter and takes list position 0, so data rows start at
        // position 1.
        RegistroTraspasosHeader header = RegistroTraspasosHeader_.build(getBaseContext());
        listView.addHeaderView(header);

        adapter = new AABaseAdapter<>(RegistroTraspasosDTO.class, RegistroTraspasosCell_.class, registroTraspasosDTOList);
        listView.setAdapter(adapter);
    }

    private void carga_traspasos() {
        List<Traspaso> listaTraspasos = null;

        if (modo == 0) { // Entra buscando una jornada
            // Mode 0 queries by jornada and temporada, mode 1 by id_jugador alone; the other
            // extras don't affect the query.
            listaTraspasos = GlobalMethods.getInstance(getBaseContext()).traspasoDB.lista_traspasos_jornada(jornada, temporada);
        } else if (modo == 1) { // Entra buscando un jugador en concreto
            listaTraspasos = GlobalMethods.getInstance(getBaseContext()).traspasoDB.lista_traspasos_jugador(id_jugador);
        }

        creaArrayRegistroTraspasosDTO(listaTraspasos);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void creaArrayRegistroTraspasosDTO(List<Traspaso> listaTraspasos) {
        if (registroTraspasosDTOList == null) {
            registroTraspasosDTOList = new ArrayList<>();
        } else {
            registroTraspasosDTOList.clear();
        }

        // For each transfer the player is fetched by traspaso.id_jugador and wrapped with the
        // transfer, modo and id_miequipo, keeping the order the query returned.
        for (Traspaso traspaso : listaTraspasos) {
            Jugador jugador = GlobalMethods.getInstance(getBaseContext()).jugadorDB.datos_jugador_por_id(traspaso.id_jugador);
            RegistroTraspasosDTO registroTraspasosDTO = new RegistroTraspasosDTO(jugador, traspaso, modo, id_miequipo);
            registroTraspasosDTOList.add(registroTraspasosDTO);
        }
    }

    @Click(R.id.next_match)
    void nextMatchButtonPressed() {
        // Past seasons can advance up to match 38, while the current season stops at
        // jornada_actual. Example: temporada 3 equal to temporada_actual and jornada_actual 10:
        // from 9 it goes to 10, at 10 it stops; in season 2 it runs on to 38.
        if (jornada < 38 && (jornada < jornada_actual || temporada < temporada_actual)) {
            jornada++;
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));
            carga_traspasos();
        }
    }

    @Click(R.id.previous_match)
    void previousMatchButtonPressed() {
        // Stops at match 1.
        if (jornada > 1) {
            jornada--;
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));
            carga_traspasos();
        }
    }

    @Click(R.id.select_match)
    void selectMatchPressed() {
        // Built on the first open and rebuilt whenever the season shown needs a different match
        // count; otherwise reused.
        if (opcionesJornada == null || opcionesJornada.size() != (temporada >= temporada_actual ? jornada_actual : 38)) {
            opcionesJornada = new ArrayList<>();

            // Past seasons offer all 38 matches; the current season, or any later one, offers 1 to
            // jornada_actual. Example: jornada_actual 10 gives ten entries, match 1 to match 10.
            int matches_played = 38;
            if (temporada >= temporada_actual) {
                matches_played = jornada_actual;
            }
            for (int i=1; i<=matches_played; i++) {
                String partido = getResources().getString(R.string.match) + " " + i;
                opcionesJornada.add(partido);
            }
        }

        CharSequence[] items = opcionesJornada.toArray(new CharSequence[opcionesJornada.size()]);
        String title = getResources().getString(R.string.change_match);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The dialog index is zero-based, so item 0 selects match 1.
                jornada = item+1;
                selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));
                carga_traspasos();
            }
        });
        builder.show();
    }

    @Click(R.id.next_season)
    void nextSeasonButtonPressed() {
        if (temporada < temporada_actual) {
            temporada++;
            // Clamped before the reload so the query never asks for a match past jornada_actual in
            // the current season.
            limita_jornada_a_temporada();
            selectSeason.setText(String.format("%s %d", getResources().getString(R.string.season), temporada));
            carga_traspasos();
        }
    }

    // The current season has no match after jornada_actual to show.
    private void limita_jornada_a_temporada() {
        // Example: temporada_actual 3, jornada_actual 10, showing season 2 match 25; moving to
        // season 3 sets jornada to 10 and relabels the match button.
        if (temporada >= temporada_actual && jornada > jornada_actual) {
            jornada = jornada_actual;
            selectMatch.setText(String.format("%s %d", getResources().getString(R.string.match), jornada));
        }
    }

    @Click(R.id.previous_season)
    void previousSeasonButtonPressed() {
        // Stops at season 1; moving to an earlier season leaves jornada unchanged.
        if (temporada > 1) {
            temporada--;
            selectSeason.setText(String.format("%s %d", getResources().getString(R.string.season), temporada));
            carga_traspasos();
        }
    }

    @Click(R.id.select_season)
    void selectSeasonPressed() {
        // Built once with one entry per season from 1 to temporada_actual, then reused on later
        // opens.
        if (opcionesTemporada == null) {
            opcionesTemporada = new ArrayList<>();

            for (int i=1; i<=temporada_actual; i++) {
                String partido = getResources().getString(R.string.season) + " " + i;
                opcionesTemporada.add(partido);
            }
        }

        CharSequence[] items = opcionesTemporada.toArray(new CharSequence[opcionesTemporada.size()]);
        String title = getResources().getString(R.string.change_season);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Index 0 is season 1; the match is clamped and both labels updated before
                // reloading.
                temporada = item+1;
                limita_jornada_a_temporada();
                selectSeason.setText(String.format("%s %d", getResources().getString(R.string.season), temporada));
                carga_traspasos();
            }
        });
        builder.show();
    }

    @OptionsItem(android.R.id.home)
    void homeButtonPressed() {
        // Up navigation is treated like Back; both end in close().
        onBackPressed();
    }

    @OptionsItem(R.id.close_button)
    public void onCloseButtonPressed() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Up, the close item and Back all finish the activity here without setting a result.
     */
    private void close() {
        finish();
    }
}
