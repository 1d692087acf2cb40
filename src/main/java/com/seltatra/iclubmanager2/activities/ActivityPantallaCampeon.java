/*
 * End-of-season screen for a football management game: it shows each league's league and cup
 * champions, the top scorer and best goalkeeper of the chosen division, and each human manager's
 * season-goal verdict, then rolls the save data into the next season. A first AsyncTask ranks
 * every division by points, posts the initial display to the UI thread, raises cup-winning
 * managers' confianza, and records the winners; when it finishes, the Continue menu item appears.
 * Continue starts a second AsyncTask that judges goals, awards trophies, promotes and relegates,
 * resets standings, and processes transfers, loans, retirements, youth players, expiring
 * contracts, squad filling, budgets and cup and statistics tables, then opens the team-offers
 * screen. Database work runs on the background threads and view updates are posted back with
 * runOnUiThread. Display state is shared through indiceBotonLigaElegida, the division segment,
 * id_manager_mostrado, num_usuarios and canContinue.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Campeones_temporada;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Goleador;
import com.seltatra.iclubmanager2.dto.Historial;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.dto.Traspaso;
import com.seltatra.iclubmanager2.dto.Trofeo;
import com.seltatra.iclubmanager2.helper.NameGenerator;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.MercadoFichajes;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

@EActivity
@OptionsMenu(R.menu.activity_liga)
public class ActivityPantallaCampeon extends BaseAppCompatActivity {

    /**
     * Tag for the debug log written when posting work to the UI thread throws.
     */
    private static final String LOG_TAG = ActivityPantallaCampeon.class.getName();

    /**
     * Index of the season that has just ended. It is stored in every Campeones_temporada row and
     * every Traspaso written here, used for each Historial lookup, and passed on to the offers
     * screen.
     */
    @Extra
    int indice_temporada_acabada;
    @Extra
    Equipo eq_temporada_anterior;
    @Extra
    int id_miequipo;
    /**
     * Team of the player's own save; its liga and division pick the league button and division
     * segment shown first.
     */
    @Extra
    Equipo miequipo;

    /**
     * Manager-result panel: the manager name button, arrows that cycle through managers, the team
     * crest and name, league position, goal text and icon, and a reason label that is visible only
     * when the goal was missed.
     */
    @ViewById Button selectManager;
    @ViewById ImageButton previousButton;
    @ViewById ImageButton nextButton;
    @ViewById TextView miEquipoLabel;
    @ViewById ImageView miEscudoImage;
    @ViewById TextView objetivoLabel;
    @ViewById ImageView iconoObjetivo;
    @ViewById TextView posicionLabel;
    @ViewById TextView objetivoCumplidoLabel;
    @ViewById TextView sinDineroLabel;

    /**
     * One button per league, whose images are replaced by the flags stored in General, plus the
     * five-way division selector that decides which division's scorer and goalkeeper are listed.
     */
    @ViewById ImageButton buttonLigaOne;
    @ViewById ImageButton buttonLigaTwo;
    @ViewById ImageButton buttonLigaThree;
    @ViewById ImageButton buttonLigaFour;
    @ViewById SegmentedGroup segmentedDivision;
    /**
     * Champion panel views, filled by escribe_campeon_liga_copa for the selected league and
     * division.
     */
    @ViewById TextView leagueCompetitionName;
    @ViewById TextView cupCompetitionName;
    @ViewById ImageView leagueTrophyImage;
    @ViewById ImageView cupTrophyImage;
    @ViewById TextView equipoLeagueName;
    @ViewById ImageView escudoLeagueImage;
    @ViewById TextView equipoCupName;
    @ViewById ImageView escudoCupImage;
    @ViewById TextView nombreGoleador;
    @ViewById ImageView escudoGoleador;
    @ViewById TextView equipoGoleador;
    @ViewById TextView datoGoleador;
    @ViewById TextView nombrePortero;
    @ViewById ImageView escudoPortero;
    @ViewById TextView equipoPortero;
    @ViewById TextView datoPortero;
    /**
     * Overlay shown while either background task runs; it is hidden when the first task ends, and
     * the second task ends by leaving the screen.
     */
    @ViewById RelativeLayout loadingView;

    /**
     * One-based manager index shown in the result panel, matching the ids passed to
     * managerDB.datosManager; the arrows wrap it between 1 and num_usuarios.
     */
    private int id_manager_mostrado;
    /**
     * Manager count loaded by the first background task; several methods read their own local
     * num_usuarios instead of this field.
     */
    private int num_usuarios;
    /**
     * Controls whether the Continue menu item is visible. It becomes true only in
     * procesa_datos_campeones.onPostExecute and false again when procesa_datos_equipos starts, so
     * the season can only be rolled over after the winners are saved, and only once per run.
     */
    private boolean canContinue = false;
    /**
     * Produces names for recycled and newly created players. It stays null if loading it throws
     * IOException in inicio.
     */
    private NameGenerator nameGenerator;
    /**
     * Shared source for every random roll on this screen, seeded from System.nanoTime.
     */
    public Random random = new Random(System.nanoTime());

    @AfterViews
    public void initViews() {
        // When the base class marks the activity to finish, no views are set up and no background
        // task is started.
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.end_of_season));
                actionBar.setDisplayHomeAsUpEnabled(false);
            }

            // Tablets, as flagged by a boolean resource, also get the stadium background.
            if (getResources().getBoolean(R.bool.tablet)) {
                setStadiumImageBackground();
            }

            inicio();
        }
    }

    /**
     * Runs again each time invalidateOptionsMenu is called, so toggling canContinue and then
     * invalidating is what shows or hides Continue.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem continueItem = menu.findItem(R.id.continue_button);
        if (canContinue) {
            continueItem.setVisible(true);
        } else {
            continueItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * League currently displayed, from 1 to 4, set only through setSelectedLiga. It is 0 until the
     * first task posts the user's league, and it is passed as the league argument to the champion
     * and scorer queries.
     */
    private int indiceBotonLigaElegida;

    /**
     * Starts the season rollover; canContinue hides this item once the task begins, so it cannot
     * be started twice from the menu.
     */
    @OptionsItem(R.id.continue_button)
    public void onContinueButtonPressed() {
        new procesa_datos_equipos().execute();
    }

    /**
     * Wires the division listener, shows the loading overlay, sets the flag images, loads the name
     * generator and starts the first task. Flags come from drawables named "flag" plus the stored
     * number; getIdentifier returns 0 when no such drawable exists, and then the button keeps its
     * layout image.
     */
    public void inicio() {

        // The listener is attached before the first task checks a division, so that programmatic
        // check also redraws the champion panel.
        segmentedDivision.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                escribe_campeon_liga_copa();
            }
        });

        loadingView.setVisibility(View.VISIBLE);

        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        // With no General row the buttons keep their default images.
        if (general != null) {
            int id_bandera_uno = getResources().getIdentifier("flag" + general.bandera_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_bandera_uno != 0) {
                buttonLigaOne.setImageResource(id_bandera_uno);
            }
            int id_bandera_dos = getResources().getIdentifier("flag" + general.bandera_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_bandera_dos != 0) {
                buttonLigaTwo.setImageResource(id_bandera_dos);
            }
            int id_bandera_tres = getResources().getIdentifier("flag" + general.bandera_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_bandera_tres != 0) {
                buttonLigaThree.setImageResource(id_bandera_tres);
            }
            int id_bandera_cuatro = getResources().getIdentifier("flag" + general.bandera_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_bandera_cuatro != 0) {
                buttonLigaFour.setImageResource(id_bandera_cuatro);
            }
        }

        // A failed load is swallowed, leaving nameGenerator null for the player-naming code later
        // on.
        try {
            nameGenerator = new NameGenerator(getBaseContext());
        } catch (IOException e) {
        }

        // From here on the work happens on the background thread, and the overlay stays up until
        // onPostExecute.
        new procesa_datos_campeones().execute();
    }

    /**
     * Saves the season's winners: for each league 1 to 4, one row for the league and one for its
     * cup, plus one row for the second cup competition. League rows go to slot i - 1 and cup rows
     * to slot i + 3; for example, league 2 writes slots 1 and 5, and the second cup writes slot 8,
     * giving nine slots, 0 to 8. Scorer and goalkeeper are the first entries of the lists the
     * player queries return.
     */
    private void inserta_campeones_base_datos() {
        for (int i = 1; i <= 4; i++) {
            Equipo campeon = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon(i);
            Equipo campeon_copa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(i);
            Equipo subcampeon = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_subcampeon(i);
            Equipo subcampeon_copa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_subcampeon_copa(getBaseContext(), i);

            // The league queries pass 1 where the display passes the selected division plus one,
            // so the stored scorer and goalkeeper are those of the first division.
            List<Goleador> lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores(1, i);
		    List<Goleador> lista_porteros = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros(1, 38, i);
		    List<Goleador> lista_goleadores_copa = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores_copa(i);
		    List<Goleador> lista_porteros_copa = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros_copa(6, i);
            Goleador goleador = null;
            Goleador portero = null;
            Goleador goleador_copa = null;
            Goleador portero_copa = null;
            if ((lista_goleadores != null) && (lista_goleadores.size() > 0)) {
		        goleador = lista_goleadores.get(0);
		    }
		    if ((lista_porteros != null) && (lista_porteros.size() > 0)) {
		        portero = lista_porteros.get(0);
		    }
		    if ((lista_goleadores_copa != null) && (lista_goleadores_copa.size() > 0)) {
		        goleador_copa = lista_goleadores_copa.get(0);
		    }
		    if ((lista_porteros_copa != null) && (lista_porteros_copa.size() > 0)) {
                portero_copa = lista_porteros_copa.get(0);
            }

            // Nothing is written for a league unless both cup lists gave a first entry; the league
            // row is skipped together with the cup row.
            if ((goleador_copa != null) && (portero_copa != null)) {
                Campeones_temporada campeones_temporada = new Campeones_temporada();
                campeones_temporada.temporada = indice_temporada_acabada;
                campeones_temporada.campeon = campeon.nombre;
                campeones_temporada.subcampeon = subcampeon.nombre;
                campeones_temporada.id_eq_campeon = campeon.id_eq_global;
                campeones_temporada.id_eq_subcampeon = subcampeon.id_eq_global;
                campeones_temporada.max_goleador = goleador.nombre;
                campeones_temporada.max_portero = portero.nombre;
                campeones_temporada.id_jug_goleador = goleador.id_jugador;
                campeones_temporada.id_jug_portero = portero.id_jugador;
                campeones_temporada.equipo_goleador = goleador.equipo;
                campeones_temporada.equipo_portero = portero.equipo;
                campeones_temporada.goles_goleador = goleador.goles;
                // Goalkeeper index is goles over partidos_jugados in float, for example 30 and 38
                // give about 0.79. Because the division is in float, zero matches yields Infinity
                // or NaN rather than throwing.
                campeones_temporada.indice_portero = (float) portero.goles / portero.partidos_jugados;

                GlobalMethods.getInstance(getBaseContext()).campeonesDB.inserta_campeones_nuevo(campeones_temporada, i - 1);

                Campeones_temporada campeones_temporada_copa = new Campeones_temporada();
                campeones_temporada_copa.temporada = indice_temporada_acabada;
                campeones_temporada_copa.campeon = campeon_copa.nombre;
                campeones_temporada_copa.subcampeon = subcampeon_copa.nombre;
                campeones_temporada_copa.id_eq_campeon = campeon_copa.id_eq_global;
                campeones_temporada_copa.id_eq_subcampeon = subcampeon_copa.id_eq_global;
                campeones_temporada_copa.max_goleador = goleador_copa.nombre;
                campeones_temporada_copa.max_portero = portero_copa.nombre;
                campeones_temporada_copa.id_jug_goleador = goleador_copa.id_jugador;
                campeones_temporada_copa.id_jug_portero = portero_copa.id_jugador;
                campeones_temporada_copa.equipo_goleador = goleador_copa.equipo;
                campeones_temporada_copa.equipo_portero = portero_copa.equipo;
                campeones_temporada_copa.goles_goleador = goleador_copa.goles;
                campeones_temporada_copa.indice_portero = (float) portero_copa.goles / portero_copa.partidos_jugados;

                GlobalMethods.getInstance(getBaseContext()).campeonesDB.inserta_campeones_nuevo(campeones_temporada_copa, i + 4 - 1);
            }
        }

        // Second cup competition, queried across all leagues, so one row covers it.
        List<Goleador> lista_goleadores_copa = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores_copa2();
        List<Goleador> lista_porteros_copa = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros_copa2(9);
        Goleador goleador_copa = null;
        Goleador portero_copa = null;
        if ((lista_goleadores_copa != null) && (lista_goleadores_copa.size() > 0)) {
            goleador_copa = lista_goleadores_copa.get(0);
        }
        if ((lista_porteros_copa != null) && (lista_porteros_copa.size() > 0)) {
            portero_copa = lista_porteros_copa.get(0);
        }

        Equipo campeon_copa_2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa2();
        Equipo subcampeon_copa_2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_subcampeon_copa2(getBaseContext());

        if ((goleador_copa != null) && (portero_copa != null)) {
            Campeones_temporada campeones_temporada_copa = new Campeones_temporada();
            campeones_temporada_copa.temporada = indice_temporada_acabada;
            campeones_temporada_copa.campeon = campeon_copa_2.nombre;
            campeones_temporada_copa.subcampeon = subcampeon_copa_2.nombre;
            campeones_temporada_copa.id_eq_campeon = campeon_copa_2.id_eq_global;
            campeones_temporada_copa.id_eq_subcampeon = subcampeon_copa_2.id_eq_global;
            campeones_temporada_copa.max_goleador = goleador_copa.nombre;
            campeones_temporada_copa.max_portero = portero_copa.nombre;
            campeones_temporada_copa.id_jug_goleador = goleador_copa.id_jugador;
            campeones_temporada_copa.id_jug_portero = portero_copa.id_jugador;
            campeones_temporada_copa.equipo_goleador = goleador_copa.equipo;
            campeones_temporada_copa.equipo_portero = portero_copa.equipo;
            campeones_temporada_copa.goles_goleador = goleador_copa.goles;
            campeones_temporada_copa.indice_portero = (float) portero_copa.goles / portero_copa.partidos_jugados;

            GlobalMethods.getInstance(getBaseContext()).campeonesDB.inserta_campeones_nuevo(campeones_temporada_copa, 8);
        }
    }

    /**
     * Fills the champion panel on the calling thread, which is the UI thread in every caller here.
     * League and cup champions depend only on indiceBotonLigaElegida; the scorer and goalkeeper
     * depend on both that league and the division segment. Crests come from drawables named
     * "escudo" plus the team's escudo value.
     */
    private void escribe_campeon_liga_copa() {
        Equipo campeon = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon(indiceBotonLigaElegida);
        equipoLeagueName.setText(campeon.nombre);
        int id_escudo = getResources().getIdentifier("escudo" + campeon.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (id_escudo != 0) {
            setImageInMainThread(id_escudo, escudoLeagueImage);
        }

        Equipo campeon_copa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(indiceBotonLigaElegida);
        equipoCupName.setText(campeon_copa.nombre);
        id_escudo = getResources().getIdentifier("escudo" + campeon_copa.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (id_escudo != 0) {
            setImageInMainThread(id_escudo, escudoCupImage);
        }

        // The segment index is zero-based, so one is added to get the division number the queries
        // take.
        List<Goleador> lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores(getSelectedIndexSegmentDivision() + 1, indiceBotonLigaElegida);
        List<Goleador> lista_porteros = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros(getSelectedIndexSegmentDivision() + 1, 38, indiceBotonLigaElegida);
        Goleador goleador = null;
        Goleador portero = null;
        if ((lista_goleadores != null) && (lista_goleadores.size() > 0)) {
            goleador = lista_goleadores.get(0);
        }
        if ((lista_porteros != null) && (lista_porteros.size() > 0)) {
            portero = lista_porteros.get(0);
        }

        // An empty list leaves the previous scorer's or goalkeeper's texts and images on screen,
        // because the views are not cleared.
        if (goleador != null) {
            nombreGoleador.setText(goleador.nombre);
            equipoGoleador.setText(goleador.equipo);
            datoGoleador.setText(Integer.toString(goleador.goles));
            id_escudo = getResources().getIdentifier("escudo" + goleador.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_escudo != 0) {
                setImageInMainThread(id_escudo, escudoGoleador);
            }
        }
        if (portero != null) {
            nombrePortero.setText(portero.nombre);
            equipoPortero.setText(portero.equipo);
            // Shown with two decimals in Locale.US so the separator is always a dot; for example
            // 25 conceded in 38 matches shows "0.66".
            datoPortero.setText(String.format(Locale.US, "%.2f", (float) portero.goles / portero.partidos_jugados));
            id_escudo = getResources().getIdentifier("escudo" + portero.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_escudo != 0) {
                setImageInMainThread(id_escudo, escudoPortero);
            }
        }

        // Trophy images, named "copa" plus the stored trophy number, and competition names come
        // from the General fields matching the league. An index outside 1 to 4 leaves them
        // unchanged.
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        switch (indiceBotonLigaElegida) {
            case 1:
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_liga_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, leagueTrophyImage);
                }
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_copa_1, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, cupTrophyImage);
                }
                leagueCompetitionName.setText(general.liga_1);
                cupCompetitionName.setText(general.copa_1);
                break;
            case 2:
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_liga_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, leagueTrophyImage);
                }
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_copa_2, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, cupTrophyImage);
                }
                leagueCompetitionName.setText(general.liga_2);
                cupCompetitionName.setText(general.copa_2);
                break;
            case 3:
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_liga_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, leagueTrophyImage);
                }
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_copa_3, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, cupTrophyImage);
                }
                leagueCompetitionName.setText(general.liga_3);
                cupCompetitionName.setText(general.copa_3);
                break;
            case 4:
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_liga_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, leagueTrophyImage);
                }
                id_escudo = getResources().getIdentifier("copa" + general.trofeo_copa_4, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_escudo != 0) {
                    setImageInMainThread(id_escudo, cupTrophyImage);
                }
                leagueCompetitionName.setText(general.liga_4);
                cupCompetitionName.setText(general.copa_4);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the result of manager id_manager_mostrado and recomputes the goal verdict from current
     * data rather than reading Historial.objetivo_cumplido. The verdict is 1 for met and -1 for a
     * missed position; the money and squad checks below then override it. Any objetivo code
     * outside 1 to 5 leaves 0, which shows "not accomplished" with no reason label.
     */
    private void carga_resultado_manager() {

        Manager m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager_mostrado);
        selectManager.setText(m.nombre);

        Equipo e = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(m.id_equipo_global);

        miEquipoLabel.setText(e.nombre);
        posicionLabel.setText(getResources().getString(R.string.position_league_short) + " " + e.posicion);
        objetivoLabel.setText(e.devuelve_objetivo_en_texto(getBaseContext()));

        int id_escudo = getResources().getIdentifier("escudo" + e.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (id_escudo != 0) {
            ImageLoader.getInstance().displayImage("drawable://" + id_escudo, miEscudoImage);
        }

        Historial h = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial_temporada (indice_temporada_acabada, id_manager_mostrado);
        int objetivo_cumplido = 0;
        // Each goal code maps to the worst position that still meets it: 1 to 17th, 2 to 14th, 5
        // to 4th, 4 to 3rd, 3 to 1st. For example, objetivo 2 with posicion 15 gives -1.
        if (h.objetivo == 1) {
            if (e.posicion <= 17) {
                objetivo_cumplido = 1;
            } else {
                objetivo_cumplido = -1;
            }
        } else if (h.objetivo == 2) {
            if (e.posicion <= 14) {
                objetivo_cumplido = 1;
            } else {
                objetivo_cumplido = -1;
            }
        } else if (h.objetivo == 5) {
            if (e.posicion <= 4) {
                objetivo_cumplido = 1;
            } else {
                objetivo_cumplido = -1;
            }
        } else if (h.objetivo == 4) {
            if (e.posicion <= 3) {
                objetivo_cumplido = 1;
            } else {
                objetivo_cumplido = -1;
            }
        } else if (h.objetivo == 3) {
            if (e.posicion <= 1) {
                objetivo_cumplido = 1;
            } else {
                objetivo_cumplido = -1;
            }
        }

        // Negative money overrides the position result, and the later squad check overrides both.
        // A bankrupt team with 14 players therefore shows the squad reason, the same precedence
        // procesa_datos_equipos uses when it stores the verdict.
        if (e.dinero < 0) {
            objetivo_cumplido = -2;
        }

        int num_jugadores_proxima_temporada = GlobalMethods.getInstance(getBaseContext()).jugadorDB.numero_jugadores_proxima_temporada_antes_fin(e.id_eq_global);
        if (num_jugadores_proxima_temporada < 15) {
            objetivo_cumplido = -3;
        }

        // The reason label is hidden first, so switching from a failed manager to a successful one
        // does not leave an old reason visible.
        sinDineroLabel.setVisibility(View.GONE);
        if (objetivo_cumplido == 1) {
            objetivoCumplidoLabel.setText(getResources().getString(R.string.goal_accomplished));
            iconoObjetivo.setImageResource(R.drawable.icon_objetivo_cumplido);
        } else {
            objetivoCumplidoLabel.setText(getResources().getString(R.string.goal_not_accomplished));
            iconoObjetivo.setImageResource(R.drawable.icon_objetivo_incumplido);
            switch (objetivo_cumplido) {
                case -1:
                    sinDineroLabel.setText(getResources().getString(R.string.bad_position_in_table));
                    sinDineroLabel.setVisibility(View.VISIBLE);
                    break;
                case -2:
                    sinDineroLabel.setText(getResources().getString(R.string.bankruptcy));
                    sinDineroLabel.setVisibility(View.VISIBLE);
                    break;
                case -3:
                    sinDineroLabel.setText(getResources().getString(R.string.bad_management_of_the_squad));
                    sinDineroLabel.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Handles players at retirement age in two passes. Computer-team players are removed, or their
     * rows are reused as new young players. Then each human manager's retiring players are
     * processed and that squad's id_alineacion is renumbered. This runs after
     * procesa_datos_equipos has stored Historial.objetivo_cumplido, which the second pass reads.
     */
    private void procesa_retiros() {
        List<Jugador> lista_retiros = new ArrayList<Jugador> ();

        List<Jugador> lista_retirados = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_en_edad_de_retirarse_nousuarios(getBaseContext());

        for (Jugador j : lista_retirados) {
            // Free agents at retirement age are always deleted.
            if (j.id_equipo != Constantes.IDEquipoJugadorLibre) {
                Equipo e = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(j.id_equipo);
                int num_jugadores_plantilla = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores(j.id_equipo);
                // Deleted only when all three hold: media more than 20 below the team's
                // media_estatica, more than six teammates in that position, and at least 15
                // players. For example, media 50 against media_estatica 75 passes the first test
                // because 50 < 55. Failing any test recycles the row instead.
                if ((j.media < (e.media_estatica - 20)) && (GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_en_pos(j.id_equipo, j.posicion) > 6) && (num_jugadores_plantilla >= 15)){
                    j.elimina_ofertas_por_jugador(getBaseContext());
                    GlobalMethods.getInstance(getBaseContext()).traspasoDB.elimina_traspasos_jugador(j.id_jugador);
                    GlobalMethods.getInstance(getBaseContext()).jugadorDB.elimina_jugador(j.id_jugador);
                } else {
                    j.elimina_ofertas_por_jugador(getBaseContext());
                    GlobalMethods.getInstance(getBaseContext()).traspasoDB.elimina_traspasos_jugador(j.id_jugador);

                    // The row becomes a new player: 75 of 100 rolls take the flag of the team's
                    // league, the rest a country from 1 to 41. Then comes one of three name
                    // styles, age 17 to 23, retirement age 31 to 36, and price and wage recomputed
                    // for the team.
                    General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
                    int r = random.nextInt (100);
                    if (r < 75) {
                        // A liga outside 1 to 4 keeps the player's old pais.
                        switch (e.liga) {
                            case 1:
                                j.pais = general.bandera_1;
                                break;
                            case 2:
                                j.pais = general.bandera_2;
                                break;
                            case 3:
                                j.pais = general.bandera_3;
                                break;
                            case 4:
                                j.pais = general.bandera_4;
                                break;
                            default:
                                break;
                        }
                    } else {
                        j.pais = random.nextInt(41) + 1;
                    }
                    r = random.nextInt(3);
                    if (r == 0) {
                        j.nombre = nameGenerator.getName(j.pais);
                    } else if (r == 1) {
                        j.nombre = nameGenerator.getNameyApellido(j.pais);
                    } else {
                        j.nombre = nameGenerator.getApellido(j.pais);
                    }

                    j.edad = random.nextInt(7)+17;
                    j.edad_retiro = random.nextInt(6)+31;

                    j.establece_parametros_precio_y_ficha (e);

                    lista_retiros.add(j);
                }
            } else {
                j.elimina_ofertas_por_jugador(getBaseContext());
                GlobalMethods.getInstance(getBaseContext()).traspasoDB.elimina_traspasos_jugador(j.id_jugador);
                GlobalMethods.getInstance(getBaseContext()).jugadorDB.elimina_jugador(j.id_jugador);
            }
        }

        // Written in one batch. Both lists are cleared afterwards because lista_retiros is reused
        // for each manager in the loop below.
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_retiros);

        lista_retirados.clear();
        lista_retiros.clear();

        // Managers are addressed by ids 1 to num_managers.
        int num_usuarios = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
        for (int i = 1; i <= num_usuarios; i++) {
            Manager m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(i);

            Historial h = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial_temporada(indice_temporada_acabada, m.id_manager);

            List<Jugador> lista_jugadores_retirados_usuario = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_en_edad_de_retirarse_solo_equipo(m.id_equipo_global);
            for (Jugador j : lista_jugadores_retirados_usuario) {
                if (j.id_equipo == m.id_equipo_global) {
                    // A manager whose squad verdict was not -3 loses retiring players, and a news
                    // item is posted. After a -3 verdict the players are recycled into new 18 to
                    // 24 year olds instead, so the squad is not shrunk further.
                    if (h.objetivo_cumplido != -3) {
                        GlobalMethods.getInstance(getBaseContext()).ofertaDB.elimina_ofertas_jugador(j.id_jugador);
                        GlobalMethods.getInstance(getBaseContext()).traspasoDB.elimina_traspasos_jugador(j.id_jugador);
                        GlobalMethods.getInstance(getBaseContext()).jugadorDB.elimina_jugador(j.id_jugador);

                        MsgNoticia mensaje = new MsgNoticia().mensaje_jugador_se_retira(j.nombre);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje, m.id_manager);
                    } else {
                        j.elimina_ofertas_por_jugador(getBaseContext());
                        GlobalMethods.getInstance(getBaseContext()).traspasoDB.elimina_traspasos_jugador(j.id_jugador);

                        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
                        int r = random.nextInt(100);
                        Equipo e = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(m.id_equipo_global);
                        if (r < 75) {
                            switch (e.liga) {
                                case 1:
                                    j.pais = general.bandera_1;
                                    break;
                                case 2:
                                    j.pais = general.bandera_2;
                                    break;
                                case 3:
                                    j.pais = general.bandera_3;
                                    break;
                                case 4:
                                    j.pais = general.bandera_4;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            j.pais = random.nextInt(41) + 1;
                        }
                        r = random.nextInt(3);
                        if (r == 0) {
                            j.nombre = nameGenerator.getName(j.pais);
                        } else if (r == 1) {
                            j.nombre = nameGenerator.getNameyApellido(j.pais);
                        } else {
                            j.nombre = nameGenerator.getApellido(j.pais);
                        }

                        j.edad = random.nextInt(7) + 18;
                        j.edad_retiro = random.nextInt(6) + 31;

                        j.establece_parametros_precio_y_ficha(GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(m.id_equipo_global));

                        lista_retiros.add(j);
                    }
                }
            }

            if (lista_retiros.size() > 0) {
                GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_retiros);
            }

            lista_jugadores_retirados_usuario.clear();
            lista_retiros.clear();


            // Gives the manager's squad consecutive id_alineacion values from 0 in the order
            // plantilla_ordenada returns, closing the gaps left by deleted players.
            List<Jugador> jug_plantilla = GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(m.id_equipo_global, 0, 0);
            for (int k = 0; k < jug_plantilla.size(); k++) {
                Jugador j = jug_plantilla.get(k);
                j.id_alineacion = k;
                lista_retiros.add(j);
            }
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_retiros);

        }

    }

    /**
     * Handles players whose contract is ending, computer teams first and then each human manager.
     * Weak computer players over 30 are deleted. Younger weak ones become free agents, with a type
     * 3 Traspaso at jornada 38 of the finished season. All others renew. In each case pending
     * offers are checked with comprueba_otras_ofertas_usuario and then removed.
     */
    private void procesa_fin_contrato() {
        List<Jugador> lista_fin_contrato_nousuario = new ArrayList<Jugador> ();

        List<Jugador> lista_finalizados_contrato = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_fin_contrato_nousuarios(getBaseContext());

        for (Jugador j : lista_finalizados_contrato) {
            Equipo e = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(j.id_equipo);
            int num_jugadores_plantilla = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores(j.id_equipo);
            // Same weakness test as procesa_retiros: media more than 20 below media_estatica, more
            // than six in the position, and a squad of at least 15.
            if ((j.media < (e.media_estatica - 20)) && (GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_en_pos(j.id_equipo, j.posicion) > 6) && (num_jugadores_plantilla >= 15)){
                if (j.edad > 30) {
                    j.elimina_ofertas_por_jugador(getBaseContext());
                    GlobalMethods.getInstance(getBaseContext()).jugadorDB.elimina_jugador(j.id_jugador);
                } else {
                    j.comprueba_otras_ofertas_usuario(null, getBaseContext());
                    GlobalMethods.getInstance(getBaseContext()).ofertaDB.elimina_ofertas_jugador(j.id_jugador);
                    j.id_equipo = Constantes.IDEquipoJugadorLibre;
                    j.oferta = 0;
                    j.en_venta = 0;
                    j.cedible = 0;

                    lista_fin_contrato_nousuario.add(j);

                    Traspaso traspaso = new Traspaso();
                    traspaso.id_jugador = j.id_jugador;
                    traspaso.id_equipo_origen = e.id_eq_global;
                    // Read after the player was moved to Constantes.IDEquipoJugadorLibre, so the
                    // destination recorded is the free-agent id.
                    traspaso.id_equipo_destino = j.id_equipo;
                    traspaso.tipo_oferta = 3;
                    traspaso.cantidad = 0;
                    traspaso.ficha = 0;
                    traspaso.duracion = 0;
                    traspaso.jornada = 38;
                    traspaso.temporada = indice_temporada_acabada;
                    traspaso.inmediata = 0;

                    GlobalMethods.getInstance(getBaseContext()).traspasoDB.inserta_traspaso_nuevo(traspaso);
                }
            } else {
                // Renewed players earn at least precio/30, and players over 30 get exactly
                // precio/30; for example, precio 3.0 gives a wage of 0.1.
                j.renueva_contrato();

                if (j.ficha < (j.precio / 30f)) {
                    j.ficha = j.precio / 30f;
                } else if (j.edad > 30) {
                    j.ficha = j.precio / 30f;
                }

                lista_fin_contrato_nousuario.add(j);

                j.comprueba_otras_ofertas_usuario(null, getBaseContext());
                j.elimina_ofertas_por_jugador(getBaseContext());
            }


        }

        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_fin_contrato_nousuario);

        lista_finalizados_contrato.clear();
        lista_fin_contrato_nousuario.clear();

        int num_usuarios = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
        for (int i = 1; i <= num_usuarios; i++) {
            Manager m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(i);

            Historial h = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial_temporada(indice_temporada_acabada, m.id_manager);

            List<Jugador> lista_fin_contrato_jugadores_usuario = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_fin_contrato_solo_equipo(m.id_equipo_global);
            for (Jugador j : lista_fin_contrato_jugadores_usuario) {
                if (j.id_equipo == m.id_equipo_global) {
                    // On human teams the policy is reversed from retirement: unless the squad
                    // verdict was -3, expiring players leave for free with a transfer record and a
                    // news item. After -3 they are renewed automatically.
                    if (h.objetivo_cumplido != -3) {
                        j.comprueba_otras_ofertas_usuario(null, getBaseContext());
                        j.elimina_ofertas_por_jugador(getBaseContext());

                        j.id_equipo = Constantes.IDEquipoJugadorLibre;
                        j.en_venta = 0;
                        j.cedible = 0;

                        lista_fin_contrato_nousuario.add(j);

                        Traspaso traspaso = new Traspaso();
                        traspaso.id_jugador = j.id_jugador;
                        traspaso.id_equipo_origen = m.id_equipo_global;
                        traspaso.id_equipo_destino = j.id_equipo;
                        traspaso.tipo_oferta = 3;
                        traspaso.cantidad = 0;
                        traspaso.ficha = 0;
                        traspaso.duracion = 0;
                        traspaso.jornada = 38;
                        traspaso.temporada = indice_temporada_acabada;
                        traspaso.inmediata = 0;

                        GlobalMethods.getInstance(getBaseContext()).traspasoDB.inserta_traspaso_nuevo(traspaso);

                        MsgNoticia mensaje = new MsgNoticia().mensaje_jugador_queda_libre(j.nombre);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje, m.id_manager);
                    } else {
                        j.renueva_contrato();

                        lista_fin_contrato_nousuario.add(j);
                    }
                }
            }

            if (lista_fin_contrato_nousuario.size() > 0) {
                GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_fin_contrato_nousuario);
            }

            lista_fin_contrato_jugadores_usuario.clear();
            lista_fin_contrato_nousuario.clear();


            List<Jugador> jug_plantilla = GlobalMethods.getInstance(getBaseContext()).jugadorDB.plantilla_ordenada(m.id_equipo_global, 0, 0);
            for (int k = 0; k < jug_plantilla.size(); k++) {
                Jugador j = jug_plantilla.get(k);
                j.id_alineacion = k;
                lista_fin_contrato_nousuario.add(j);
            }
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_solo_id_alineacion(lista_fin_contrato_nousuario);

        }

    }

    private void procesa_jugadores_fichados_proxima_temporada() {

        List<Oferta> lista_ofertas = GlobalMethods.getInstance(getBaseContext()).ofertaDB.lista_ofertas_fichajes_proxima_temporada();
        List<Jugador> jugFichaciones = new ArrayList<Jugador>();
        for (Oferta o : lista_ofertas) {
            Jugador j_pasa = GlobalMethods.getInstance(getBaseContext()).jugadorDB.datos_jugador_por_id(o.id_jugador);

            Equipo e;

            if (j_pasa.id_equipo != Constantes.IDEquipoJugadorLibre) {
                e = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(j_pasa.id_equipo);
            } else {
                e = new Equipo ();
                e.nombre = getResources().getString(R.string.unemployed);
                e.division = 5;
                e.id_eq_global = Constantes.IDEquipoJugadorLibre;
            }
            Equipo e_dest = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(o.equipo_oferta);

            j_pasa.contrato_firmado = 0;

            j_pasa.comprueba_otras_ofertas_usuario(null, getBaseContext());

            (new MercadoFichajes()).traspasaJugadorEntreDosEquipos(j_pasa, o, e, e_dest);

            j_pasa.elimina_ofertas_por_jugador(getBaseContext());

            jugFichaciones.add(j_pasa);
        }

        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(jugFichaciones);
        GlobalMethods.getInstance(getBaseContext()).ofertaDB.elimina_ofertas_fichajes_proxima_temporada();
    }

    /**
     * Returns every loaned player to the team in cedido and clears the loan and sale flags. The
     * news item goes to the manager of the borrowing team, whose id is still in id_equipo when it
     * is looked up. The player is placed after the owner's current squad by taking that squad's
     * size as id_alineacion.
     */
    private void procesa_jugadores_cedidos() {
        List<Jugador> jug_cedidos = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_cedidos();

        for (Jugador j : jug_cedidos) {
            int tam_plantilla = GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_de_un_equipo(j.cedido);
            int indice_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(j.id_equipo);
            if (indice_equipo > 0) {
                MsgNoticia mensaje = new MsgNoticia().mensaje_jugador_se_va_tras_cesion(j.nombre);
                GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje, indice_equipo);
            }

            j.id_equipo = j.cedido;
            j.id_alineacion = tam_plantilla;
            j.en_venta = 0;
            j.oferta = 0;
            j.cedible = 0;
            j.cedido = 0;
        }

        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_todos_datos(jug_cedidos);

    }

    /**
     * Stores a 1-based posicion for every team by walking each of 4 leagues and 5 divisions in
     * lista_equipos_por_puntos order. The first background task runs this before anything reads
     * posicion.
     */
    private void ordena_equipos() {
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 5; j++) {
                List<Equipo> list_equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos (j, i);
                for (int h = 0; h < list_equipos.size(); h++) {
                    Equipo e = list_equipos.get(h);
                    GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaPosicionEquipo(h+1, e.id_eq_global);
                }
            }
        }
    }

    /**
     * Tops up computer-controlled squads, meaning teams with no manager, and inserts all new
     * players in one batch at the end. The number to add starts as veterans, counted above a
     * random age of 32 to 34, minus players under 26. It is capped so the squad stays at 35 or
     * fewer, forced to reach 20 when the squad has 20 or fewer, and set to 1 for a top-five team
     * under 27 players that would add none. Missing minimums of 2 keepers and 4 defenders,
     * midfielders and forwards are filled first and count toward it.
     */
    private void crea_jugadores_pocos_efectivos () {

        List<Equipo> lista_equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_completa();
        List<Jugador> plantilla_equipo = new ArrayList<Jugador> ();

        for (Equipo e : lista_equipos) {

            if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(e.id_eq_global) < 0) {
                int alineacion = 0;

                int num_porteros = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_en_pos(e.id_eq_global, 0);
                int num_defensas = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_en_pos(e.id_eq_global, 1);
                int num_centrocampistas = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_en_pos(e.id_eq_global, 2);
                int num_delanteros = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_en_pos(e.id_eq_global, 3);
                int num_menores_joven = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_edad_menor_de(26, e.id_eq_global);
                int edad_mayor = random.nextInt(3) + 32;
                int num_mayores_veterano = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores_edad_mayor_de(edad_mayor, e.id_eq_global);
                int num_jugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores(e.id_eq_global);

                // Example: 6 veterans and 4 young players with 30 on the squad give 2; 18 players
                // give 20 - 18 = 2. A negative count simply skips the final loop.
                int tam_plantilla = num_mayores_veterano - num_menores_joven;
                if (tam_plantilla + num_jugadores > 35) {
                    tam_plantilla = 35 - num_jugadores;
                }
                if (num_jugadores <= 20) {
                    tam_plantilla = 20 - num_jugadores;
                }
                if ((tam_plantilla == 0) && (e.posicion <= 5) && (num_jugadores < 27)) {
                    tam_plantilla = 1;
                }
                // New players are numbered after the number of players counted by position;
                // crea_jugador_en_posicion adds one more to each index it receives.
                alineacion = num_porteros + num_defensas + num_centrocampistas + num_delanteros;
                if (num_porteros < 2) {
                    Jugador j = crea_jugador_en_posicion(0, e, alineacion);
                    alineacion++;
                    tam_plantilla--;
                    plantilla_equipo.add(j);
                }
                if (num_defensas < 4) {
                    Jugador j = crea_jugador_en_posicion(1, e, alineacion);
                    alineacion++;
                    tam_plantilla--;
                    plantilla_equipo.add(j);
                }
                if (num_centrocampistas < 4) {
                    Jugador j = crea_jugador_en_posicion(2, e, alineacion);
                    alineacion++;
                    tam_plantilla--;
                    plantilla_equipo.add(j);
                }
                if (num_delanteros < 4) {
                    Jugador j = crea_jugador_en_posicion(3, e, alineacion);
                    alineacion++;
                    tam_plantilla--;
                    plantilla_equipo.add(j);
                }
                // Remaining slots draw positions 1 to 3, so extra players are never goalkeepers.
                for (int k = 0; k < tam_plantilla; k++) {

                    Jugador j = crea_jugador_en_posicion(random.nextInt(3) + 1, e, alineacion);
                    alineacion++;
                    plantilla_equipo.add(j);
                }
            }
        }

        GlobalMethods.getInstance(getBaseContext()).jugadorDB.inserta_lista_jugadores_todos_datos(plantilla_equipo);
    }

    /**
     * Each human manager whose team has a campo_entrenamiento above 0 gets one youth player at a
     * random position, plus a news item, provided the squad has 35 or fewer players.
     */
    private void crea_juvenil_manager_con_campo_entrenamiento () {

        List<Jugador> lista_nuevos_jugadores = new ArrayList<Jugador> ();

        int num_usuarios = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
        for (int i = 1; i <= num_usuarios; i++) {
            Manager m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(i);
            Equipo e = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(m.id_equipo_global);
            if (e.campo_entrenamiento > 0) {
                Jugador j;
                int num_jugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores(e.id_eq_global);
                if (num_jugadores <= 35) {
                    j = crea_jugador_en_posicion (generaPosicionAleatoria(), e, num_jugadores);
                    lista_nuevos_jugadores.add(j);

                    MsgNoticia mensaje = new MsgNoticia().mensaje_jugador_juvenil_asciende(j.nombre);
                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje, m.id_manager);
                }
            }
        }
        if (lista_nuevos_jugadores.size() > 0) {
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.inserta_lista_jugadores_todos_datos(lista_nuevos_jugadores);
        }
    }

    /**
     * Returns 0 to 3 with equal chance, the same position codes crea_jugador_en_posicion accepts
     * from keeper to forward.
     */
    private int generaPosicionAleatoria () {
        int posicion_juvenil = random.nextInt(4);
        if (posicion_juvenil == 0)
            posicion_juvenil = 0;
        if (posicion_juvenil == 1)
            posicion_juvenil = 1;
        if (posicion_juvenil == 2)
            posicion_juvenil = 2;
        if (posicion_juvenil == 3)
            posicion_juvenil = 3;

        return posicion_juvenil;
    }

    /**
     * For computer teams whose money lies outside their division's band, the budget is reset to
     * the sum of player prices times one million, capped at the band's top. A new ticket price is
     * also drawn. For example, a division 2 team holding 40,000,000 with prices summing to 25 gets
     * 25,000,000; a sum of 45 is capped at 30,000,000. No floor is applied, so the reset value can
     * still be below the band's bottom.
     */
    private void ajusta_presupuestos() {

        List<Equipo> lista_equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_completa();
        List<Equipo> lista_equipos_cambio = new ArrayList<Equipo> ();

        for (Equipo e : lista_equipos) {
            if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(e.id_eq_global) < 0) {
                switch (e.division) {
                    case 1:
                        if ((e.dinero < 5000000) || (e.dinero > 200000000)) {
                            float nuevo_presupuesto = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_suma_precios_jugadores(e.id_eq_global) * 1000000f;

                            if (nuevo_presupuesto < 200000000) {
                                e.dinero = nuevo_presupuesto;
                            } else {
                                e.dinero = 200000000;
                            }
                            // Ticket ranges by division: 15 to 39, 15 to 29, 10 to 24, 10 to 19
                            // and 5 to 14.
                            e.precio_entrada = random.nextInt(25) + 15;
                            lista_equipos_cambio.add(e);
                        }
                        break;
                    case 2:
                        if ((e.dinero < 1000000) || (e.dinero > 30000000)) {
                            float nuevo_presupuesto = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_suma_precios_jugadores(e.id_eq_global) * 1000000f;

                            if (nuevo_presupuesto < 30000000) {
                                e.dinero = nuevo_presupuesto;
                            } else {
                                e.dinero = 30000000;
                            }
                            e.precio_entrada = random.nextInt(15) + 15;
                            lista_equipos_cambio.add(e);
                        }
                        break;
                    case 3:
                        if ((e.dinero < 500000) || (e.dinero > 10000000)) {
                            float nuevo_presupuesto = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_suma_precios_jugadores(e.id_eq_global) * 1000000f;

                            if (nuevo_presupuesto < 10000000) {
                                e.dinero = nuevo_presupuesto;
                            } else {
                                e.dinero = 10000000;
                            }

                            e.precio_entrada = random.nextInt(15) + 10;
                            lista_equipos_cambio.add(e);
                        }
                        break;
                    case 4:
                        if ((e.dinero < 250000) || (e.dinero > 8000000)) {
                            float nuevo_presupuesto = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_suma_precios_jugadores(e.id_eq_global) * 1000000f;

                            if (nuevo_presupuesto < 8000000) {
                                e.dinero = nuevo_presupuesto;
                            } else {
                                e.dinero = 8000000;
                            }
                            e.precio_entrada = random.nextInt(10) + 10;
                            lista_equipos_cambio.add(e);
                        }
                        break;
                    case 5:
                        if ((e.dinero < 100000) || (e.dinero > 3000000)) {
                            float nuevo_presupuesto = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_suma_precios_jugadores(e.id_eq_global) * 1000000f;

                            if (nuevo_presupuesto < 3000000) {
                                e.dinero = nuevo_presupuesto;
                            } else {
                                e.dinero = 3000000;
                            }
                            e.precio_entrada = random.nextInt(10) + 5;
                            lista_equipos_cambio.add(e);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_cambio);
    }

    /**
     * Builds an unsaved player for team e at the given position code: 0 keeper, 1 defender, 2
     * midfielder, 3 forward. Preferred pitch slots are drawn from 1 for keepers, 2 to 7 for
     * defenders, 7 to 15 for midfielders and 13 to 18 for forwards. One to three extra draws add
     * secondary slots and skip repeats, so lista_posiciones holds one to four comma-separated
     * values. Any other code leaves these fields unset.
     */
    private Jugador crea_jugador_en_posicion (int posicion, Equipo e, int indice_mayor_alineacion) {
        Jugador j = new Jugador();
        j.posicion = posicion;
        int num_posiciones_secundarias = random.nextInt(3);
        List<Integer> lista_posiciones_posibles = new ArrayList<Integer> ();
        if (j.posicion == 0) {
            j.pos_preferida = 1;
            j.lista_posiciones = "1";
        } else if (j.posicion == 1) {
            j.pos_preferida = random.nextInt(6)+2;
            lista_posiciones_posibles.add(j.pos_preferida);
            j.lista_posiciones = Integer.toString(j.pos_preferida);
            for (int k = 0; k <= num_posiciones_secundarias; k++) {
                int pos_sec = random.nextInt(6)+2;
                if (!lista_posiciones_posibles.contains(pos_sec)) {
                    j.lista_posiciones = String.format("%s, %d", j.lista_posiciones, pos_sec);
                    lista_posiciones_posibles.add(pos_sec);
                }
            }
        } else if (j.posicion == 2) {
            j.pos_preferida = random.nextInt(9)+7;
            lista_posiciones_posibles.add(j.pos_preferida);
            j.lista_posiciones = Integer.toString(j.pos_preferida);
            for (int k = 0; k <= num_posiciones_secundarias; k++) {
                int pos_sec = random.nextInt(9)+7;
                if (!lista_posiciones_posibles.contains(pos_sec)) {
                    j.lista_posiciones = String.format("%s, %d", j.lista_posiciones, pos_sec);
                    lista_posiciones_posibles.add(pos_sec);
                }
            }
        } else if (j.posicion == 3) {
            j.pos_preferida = random.nextInt(6)+13;
            lista_posiciones_posibles.add(j.pos_preferida);
            j.lista_posiciones = Integer.toString(j.pos_preferida);
            for (int k = 0; k <= num_posiciones_secundarias; k++) {
                int pos_sec = random.nextInt(6)+13;
                if (!lista_posiciones_posibles.contains(pos_sec)) {
                    j.lista_posiciones = String.format("%s, %d", j.lista_posiciones, pos_sec);
                    lista_posiciones_posibles.add(pos_sec);
                }
            }
        }

        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        int pais_jugador = random.nextInt(100);
        if (pais_jugador < 75) {
            switch (e.liga) {
                case 1:
                    j.pais = general.bandera_1;
                    break;
                case 2:
                    j.pais = general.bandera_2;
                    break;
                case 3:
                    j.pais = general.bandera_3;
                    break;
                case 4:
                    j.pais = general.bandera_4;
                    break;
                default:
                    break;
            }
        } else {
            j.pais = random.nextInt(41) + 1;
        }
        int r = random.nextInt(3);
        if (r == 0) {
            j.nombre = nameGenerator.getName(j.pais);
        } else if (r == 1) {
            j.nombre = nameGenerator.getNameyApellido(j.pais);
        } else {
            j.nombre = nameGenerator.getApellido(j.pais);
        }

        // Price and wage are set from the team after pais is chosen. Moral and estado_forma are
        // assigned before calcula_media_efectiva, which runs after them.
        j.establece_parametros_precio_y_ficha(e);

        j.moral = random.nextInt(50)+50;
        j.estado_forma = random.nextInt(50)+50;
        j.calcula_media_efectiva();

        j.id_equipo = e.id_eq_global;
        // The index passed in is the highest used so far, so the new player takes the next one.
        j.id_alineacion = indice_mayor_alineacion + 1;
        j.goles = 0;
        j.lesion = 0;
        j.en_venta = 0;
        j.cedible = 0;
        j.oferta = 0;
        j.cedido = 0;
        j.contrato = random.nextInt(6)+2;
        j.entrenando = 0;
        j.partidos_jugados = 0;
        j.roja = 0;
        j.amarilla = 0;
        j.doble_amarilla = 0;
        j.descolocado = 0;
        // Age 17 to 22, retirement 31 to 36, and a contract of 2 to 7.
        j.edad = random.nextInt(6)+17;
        j.edad_retiro = random.nextInt(6)+31;
        j.contrato_firmado = 0;

        return j;
    }

    /**
     * Wraps around: with three managers, pressing previous on manager 1 shows manager 3.
     */
    @Click
    void previousButtonPressed () {
        if (id_manager_mostrado == 1) {
            id_manager_mostrado = num_usuarios;
        } else {
            id_manager_mostrado--;
        }
        carga_resultado_manager();
    }

    @Click
    void nextButtonPressed () {
        if (id_manager_mostrado == num_usuarios) {
            id_manager_mostrado = 1;
        } else {
            id_manager_mostrado++;
        }
        carga_resultado_manager();
    }

    /**
     * Lists manager names in id order 1 to n, so a dialog row's zero-based position plus one is
     * the manager id.
     */
    @Click
    void selectManagerButtonPressed () {
        CharSequence[] nombres_choice;
        List<String> nombres = new ArrayList<String> ();
        int num_usuarios = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
        for (int i = 0; i < num_usuarios; i++) {
            Manager m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(i+1);
            nombres.add(m.nombre);
        }
        nombres_choice = nombres.toArray(new CharSequence[nombres.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.select_manager));

        builder.setItems(nombres_choice, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int itemSelected) {
                id_manager_mostrado = itemSelected + 1;

                carga_resultado_manager();
            }
        });
        builder.show();
    }

    @Click(R.id.buttonLigaOne)
    public void botonLigaOnePressed() {
        setSelectedLiga(1);
    }

    @Click(R.id.buttonLigaTwo)
    public void botonLigaTwoPressed() {
        setSelectedLiga(2);
    }

    @Click(R.id.buttonLigaThree)
    public void botonLigaThreePressed() {
        setSelectedLiga(3);
    }

    @Click(R.id.buttonLigaFour)
    public void botonLigaFourPressed() {
        setSelectedLiga(4);
    }

    /**
     * Highlights one league button and redraws the panel. An index outside 1 to 4 highlights the
     * first button but is still stored as given, so the queries use that index.
     */
    private void setSelectedLiga(int index) {
        buttonLigaOne.setSelected(false);
        buttonLigaTwo.setSelected(false);
        buttonLigaThree.setSelected(false);
        buttonLigaFour.setSelected(false);

        indiceBotonLigaElegida = index;
        switch (indiceBotonLigaElegida) {
            case 1:
                buttonLigaOne.setSelected(true);
                break;
            case 2:
                buttonLigaTwo.setSelected(true);
                break;
            case 3:
                buttonLigaThree.setSelected(true);
                break;
            case 4:
                buttonLigaFour.setSelected(true);
                break;
            default:
                buttonLigaOne.setSelected(true);
        }

        escribe_campeon_liga_copa();
    }

    /**
     * Takes a zero-based division, defaulting to the first. Checking a different button fires the
     * listener set in inicio, which redraws the panel.
     */
    private void segmentedSelectDivision(int division) {
        switch (division) {
            case 0:
                segmentedDivision.check(R.id.segmented_division_b_one);
                break;
            case 1:
                segmentedDivision.check(R.id.segmented_division_b_two);
                break;
            case 2:
                segmentedDivision.check(R.id.segmented_division_b_three);
                break;
            case 3:
                segmentedDivision.check(R.id.segmented_division_b_four);
                break;
            case 4:
                segmentedDivision.check(R.id.segmented_division_b_five);
                break;
            default:
                segmentedDivision.check(R.id.segmented_division_b_one);
                break;
        }
    }

    /**
     * Maps the checked button back to a zero-based division; with none checked it returns 0.
     */
    private int getSelectedIndexSegmentDivision() {
        int index = 0;
        int selectedId = segmentedDivision.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.segmented_division_b_one:
                index = 0;
                break;
            case R.id.segmented_division_b_two:
                index = 1;
                break;
            case R.id.segmented_division_b_three:
                index = 2;
                break;
            case R.id.segmented_division_b_four:
                index = 3;
                break;
            case R.id.segmented_division_b_five:
                index = 4;
                break;
        }

        return index;
    }

    /**
     * Opening task. It runs the ranking, posts the user's league and division to the UI, gives
     * each manager whose team won its league's cup one confianza point up to a maximum of 3, posts
     * the manager and champion panels, and saves the winners. onPostExecute then reveals Continue
     * and hides the overlay.
     */
    private class procesa_datos_campeones extends AsyncTask<URL, Integer, Long> {

        protected Long doInBackground(URL... urls) {

            ordena_equipos();

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSelectedLiga(miequipo.liga);
                        // division is stored from 1, while the segment helper takes a zero-based
                        // index.
                        segmentedSelectDivision(miequipo.division - 1);
                    }
                });
            } catch (Exception e) {
                Log.d(LOG_TAG, "runUiThread, exception in thread");
            }

            // Set on the background thread before the runnable that reads these values is posted.
            id_manager_mostrado = 1;
            num_usuarios = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();

            // A screen made again from its saved state has raised the confianza already.
            for (int i = 1; !isRecreated && i <= num_usuarios; i++) {
                Manager m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(i);
                int liga_equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.consulta_liga_equipo(m.id_equipo_global);
                Equipo campeon_copa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo_campeon_copa(liga_equipo);

                // A cup winner already at 3 is still written back unchanged.
                if (campeon_copa.id_eq_global == m.id_equipo_global) {
                    if (m.confianza < 3) {
                        m.confianza++;
                    }
                    GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(m);
                }
            }

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        carga_resultado_manager();
                        escribe_campeon_liga_copa();
                    }
                });
            } catch (Exception e) {
                Log.d(LOG_TAG, "runUiThread, exception in thread");
            }

            // Runs after the display is posted; Continue appears only once this has finished. A
            // screen made again from its saved state has stored the winners already.
            if (!isRecreated) {
                inserta_campeones_base_datos();
            }

            return 0L;

        }

        @Override
        protected void onPreExecute() {
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(Long result) {
            canContinue = true;
            invalidateOptionsMenu();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Season rollover, started from Continue. It moves General to the next season at jornada 1,
     * then for every team resets league and second-cup stats. For teams with a manager it stores
     * the final position, the goal verdict and any trophy, then applies promotion and relegation
     * and rebuilds id_equipo. After saving teams, it runs the player steps in a fixed order and
     * clears cup pairings, cash data and per-round statistics.
     */
    private class procesa_datos_equipos extends AsyncTask<URL, Integer, Long> {

        protected Long doInBackground(URL... urls) {
            List<Equipo> lista_equipos = new ArrayList<Equipo> ();

            General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
            general.indice_temporada++;
            general.indice_jornada = 1;
            GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);

            List<Equipo> lista_aux = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_completa();
            for (Equipo e : lista_aux) {
                e.puntos = 0;
                e.partidos_ganados = 0;
                e.partidos_perdidos = 0;
                e.partidos_empatados = 0;
                e.goles_favor = 0;
                e.goles_contra = 0;
                e.puntos_copa2 = 0;
                e.partidos_ganados_copa2 = 0;
                e.partidos_empatados_copa2 = 0;
                e.partidos_perdidos_copa2 = 0;
                e.goles_favor_copa2 = 0;
                e.goles_contra_copa2 = 0;
                e.grupo = 0;
                e.posicion_copa2 = 0;

                Manager m;
                // The manager's verdict is computed before the switch below rewrites posicion, so
                // it and h.posicion use the final league place. A squad under 15 gives -3 and
                // costs 5 nivel; negative money gives -2 and costs 20. Otherwise the position
                // thresholds apply; nivel never drops below 1.
                if (GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(e.id_eq_global) > 0) {
                    m = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(e.id_eq_global);

                    Historial h = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial_temporada(indice_temporada_acabada, m.id_manager);
                    h.posicion = e.posicion;

                    int num_jugadores_proxima_temporada = GlobalMethods.getInstance(getBaseContext()).jugadorDB.numero_jugadores_proxima_temporada_antes_fin(e.id_eq_global);
                    if (num_jugadores_proxima_temporada < 15) {
                        h.objetivo_cumplido = -3;
                        m.nivel -= 5;
                        if (m.nivel < 1) {
                            m.nivel = 1;
                        }
                        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(m);
                    } else if (e.dinero < 0) {
                        h.objetivo_cumplido = -2;
                        m.nivel -= 20;
                        if (m.nivel < 1) {
                            m.nivel = 1;
                        }
                        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(m);
                    } else if (h.objetivo == 1) {
                        if (e.posicion <= 17) {
                            h.objetivo_cumplido = 1;
                        } else {
                            h.objetivo_cumplido = -1;
                        }
                    } else if (h.objetivo == 2) {
                        if (e.posicion <= 14) {
                            h.objetivo_cumplido = 1;
                        } else {
                            h.objetivo_cumplido = -1;
                        }
                    } else if (h.objetivo == 5) {
                        if (e.posicion <= 4) {
                            h.objetivo_cumplido = 1;
                        } else {
                            h.objetivo_cumplido = -1;
                        }
                    } else if (h.objetivo == 4) {
                        if (e.posicion <= 3) {
                            h.objetivo_cumplido = 1;
                        } else {
                            h.objetivo_cumplido = -1;
                        }
                    } else if (h.objetivo == 3) {
                        if (e.posicion <= 1) {
                            h.objetivo_cumplido = 1;
                        } else {
                            h.objetivo_cumplido = -1;
                        }
                    }

                    GlobalMethods.getInstance(getBaseContext()).historialDB.actualizaHistorial(h, m.id_manager);

                    // A league win is recorded for the season just ended. titulo_conseguido is 0
                    // to 3 by league in the first division and 9 to 12 by league in lower
                    // divisions.
                    if (e.posicion == 1) {
                        Trofeo t = new Trofeo();
                        t.temporada = general.indice_temporada - 1;
                        t.nombre_equipo = e.nombre;
                        if (e.division == 1) {
                            switch (e.liga) {
                                case 1:
                                    t.titulo_conseguido = 0;
                                    break;
                                case 2:
                                    t.titulo_conseguido = 1;
                                    break;
                                case 3:
                                    t.titulo_conseguido = 2;
                                    break;
                                case 4:
                                    t.titulo_conseguido = 3;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (e.liga) {
                                case 1:
                                    t.titulo_conseguido = 9;
                                    break;
                                case 2:
                                    t.titulo_conseguido = 10;
                                    break;
                                case 3:
                                    t.titulo_conseguido = 11;
                                    break;
                                case 4:
                                    t.titulo_conseguido = 12;
                                    break;
                                default:
                                    break;
                            }
                        }
                        GlobalMethods.getInstance(getBaseContext()).trofeoDB.inserta_trofeo_nuevo(t, m.id_manager);
                    }
                }

                // The top three of a lower division move up as positions 18 to 20, and the bottom
                // three of a non-bottom division move down as 1 to 3. Teams in the first
                // division's top three, or the fifth division's bottom three, stay where they are.
                switch (e.posicion) {
                    case 1:
                        if (e.division != 1) {
                            e.division--;
                            e.posicion = 18;
                        }
                        break;
                    case 2:
                        if (e.division != 1) {
                            e.division--;
                            e.posicion = 19;
                        }
                        break;
                    case 3:
                        if (e.division != 1) {
                            e.division--;
                            e.posicion = 20;
                        }
                        break;
                    case 18:
                        if (e.division != 5) {
                            e.division++;
                            e.posicion = 1;
                        }
                        break;
                    case 19:
                        if (e.division != 5) {
                            e.division++;
                            e.posicion = 2;
                        }
                        break;
                    case 20:
                        if (e.division != 5) {
                            e.division++;
                            e.posicion = 3;
                        }
                        break;
                    default:
                        break;
                }

                // Encodes the slot from 1 within its league: for example, liga 2, division 3,
                // posicion 5 gives 5 + 40 + 100 = 145.
                e.id_equipo = e.posicion + (e.division - 1) * 20 + (e.liga - 1) * 100;

                lista_equipos.add(e);
            }
            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos);

            // Order matters here. Contracts are shortened before transfers and loans are applied.
            // Retirements run before ages go up, so the age checks use last season's ages. Youth
            // players are created before expiring contracts are handled. Squads are topped up and
            // budgets reset only after all departures.
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.actualiza_media_por_edad(getBaseContext());
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.reduce_contratos();

            procesa_jugadores_fichados_proxima_temporada();
            procesa_jugadores_cedidos();
            procesa_retiros();
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.incrementa_edad();
            crea_juvenil_manager_con_campo_entrenamiento();
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.crea_juveniles(getBaseContext());
            procesa_fin_contrato();
            crea_jugadores_pocos_efectivos();
            ajusta_presupuestos();

            GlobalMethods.getInstance(getBaseContext()).jugadorDB.reinicia_todos_estado_forma_moral();
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();

            GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa_0();
            GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa_1();
            GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa2_0();
            GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa2_1();

            GlobalMethods.getInstance(getBaseContext()).copaDB.elimina_enfrentamientos();
            GlobalMethods.getInstance(getBaseContext()).championsDB.elimina_enfrentamientos();

            // Cash data is cleared for manager ids 1 to num_managers.
            int num_usuarios = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
            for (int i = 1; i <= num_usuarios; i++) {
                GlobalMethods.getInstance(getBaseContext()).cajaDB.elimina_datos_caja(i);
            }

            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.elimina_datos_posiciones_por_jornada();
            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.elimina_datos_articulos_por_jornada();
            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.elimina_datos_asistencia_por_jornada();

            return 0L;
        }

        @Override
        protected void onPreExecute() {
            canContinue = false;
            invalidateOptionsMenu();
            loadingView.setVisibility(View.VISIBLE);
        }
        protected void onProgressUpdate(Integer... progress) {  }

        /**
         * Hands the finished season index to the offers screen and finishes, so this screen cannot
         * be returned to.
         */
        protected void onPostExecute(Long result) {
            ActivityOfertasEquipo_.intent(ActivityPantallaCampeon.this).indice_temporada_acabada(indice_temporada_acabada).start();
            finish();
        }
    }

    /**
     * Back does nothing here; the way out is Continue, whose task finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Delegates to onBackPressed, so it also does nothing.
     */
    public void onBack() {
        onBackPressed();
    }

    /**
     * Loads a drawable resource into the view via Universal Image Loader on the UI thread. Called
     * from the UI thread, Activity.runOnUiThread runs it immediately; from another thread it is
     * queued.
     */
    private void setImageInMainThread(final int imageId, final ImageView imageView) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().displayImage("drawable://" + imageId, imageView);
                }
            });
        } catch (Exception e) {
            Log.d(LOG_TAG, "runUiThread, exception in thread");
        }
    }
}
