/*
 * Training screen: loads the user's team and squad from the database, shows one row per player and
 * lets the user set or clear each player's training type. The running cost comes from the team's
 * division and how many players train. Setup starts in initViews once the views are bound: it
 * writes the starting cost to the manager record, then builds the sortable list with a header row.
 * Each training toggle updates the player, recomputes the cost and re-sorts. Leaving through back,
 * home or close saves every player and the final cost before finishing, and a player edited in the
 * info screen is swapped back into both lists on return.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterEntrenamiento;
import com.seltatra.iclubmanager2.dto.EntrenamientoDTO;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.headers.EntrenamientoHeader;
import com.seltatra.iclubmanager2.headers.EntrenamientoHeader_;
import com.seltatra.iclubmanager2.helper.HeaderListener;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityEntrenamiento extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityEntrenamiento.class.getName();

    /**
     * Bound from the layout before initViews runs, so none of these may be used earlier.
     */
    ListView listView;
    TextView datoCoste;
    AdView adView;

    /**
     * Read from the launching intent's extras; each stays 0 when its extra is absent.
     */
    int id_miequipo;
    int id_manager;
    int jugando_competicion;

    /**
     * Last computed training cost. It is shown in datoCoste and written to the manager record both
     * at start and in close.
     */
    private double coste;
    private Equipo miequipo;
    private List<Jugador> misjugadores;
    /**
     * One row model per player, in the order currently shown. The adapter is built on this same
     * list, so sorting it in place and calling notifyDataSetChanged is how the display is updated.
     */
    private List<EntrenamientoDTO> entrenamientoDTOList = new ArrayList<>();
    private AdapterEntrenamiento adapterEntrenamiento;
    /**
     * ordenados_por is the header button id of the active sort key, and ordenInverso flips the
     * sorted result.
     */
    private boolean ordenInverso;
    private int ordenados_por;
    private int lastListWidth = 0;

    public void initViews() {
        // When the base class flag shouldFinishActivity is set, no setup is done at all.
        if (shouldFinishActivity) {
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.training));
        }

        setStadiumImageBackground();
        this.inicio();
    }

    void homeButtonPressed() {
        // onBackPressed is overridden below, so the home arrow also goes through close and saves
        // data.
        this.onBackPressed();
    }

    public void onHelpButtonPressed() {
        ActivityAyuda_.intent(this).helpType(4).start();
    }

    public void onCloseButtonPressed() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void inicio() {
        showHideAds();

        // The team is needed for its division, which sets the cost scale in
        // calcula_coste_entrenamiento_en_division.
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

        ordenados_por = 0;
        ordenInverso = false;

        misjugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB
                .plantilla_ordenada(id_miequipo, 0, ordenados_por);
        // The starting cost counts training players as stored in the database. Later changes are
        // counted from the in-memory rows by actualiza_coste instead.
        int jugadores_entrenando = GlobalMethods.getInstance(getBaseContext()).jugadorDB
                .jugadores_entrenando_equipo(id_miequipo);

        // Recalcular coste
        coste = GlobalMethods.calcula_coste_entrenamiento_en_division(miequipo.division,
                jugadores_entrenando);
        datoCoste.setText(MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), (float) coste));

        // Coste total de entrenamiento
        Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
        manager.coste_entrenamiento = (float) coste;
        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

        configureListView();
    }

    private void configureListView() {

        // Cabecera
        EntrenamientoHeader header = EntrenamientoHeader_.build(getBaseContext());
        // Pressing the active column again flips ordenInverso. Pressing another column switches
        // the key but keeps the current direction, so a reversed list stays reversed under the new
        // key.
        header.init(ordenados_por, new HeaderListener() {
            @Override
            public void onButtonPressed(int id_boton) {
                if (ordenados_por == id_boton) {
                    ordenInverso = !ordenInverso;
                } else {
                    ordenados_por = id_boton;
                }
                sortPlayersOrdered();
            }
        });

        // Added before setAdapter, as older ListView versions require header views to exist before
        // an adapter is set. The header takes position 0, which shifts every player row down by
        // one.
        listView.addHeaderView(header);

        creaArrayEntrenamientoDTO();

        // Only the first call creates and sets the adapter. Later calls reuse it over the same
        // list.
        if (adapterEntrenamiento == null) {
            adapterEntrenamiento = new AdapterEntrenamiento(entrenamientoDTOList);
            adapterEntrenamiento.setListWidth(GlobalMethods.getInstance(this).getScreenWidth());
            listView.setAdapter(adapterEntrenamiento);
        }

        // Pulsacion item (la posicion 0 es la cabecera)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is shifted by one to skip the header. Tapping position 3 selects row
                // index 2; tapping it again resets the selection to -1, meaning none.
                if (position > 0) {
                    if (adapterEntrenamiento.getSelectedPosition() == position - 1) {
                        adapterEntrenamiento.setSelectedPosition(-1);
                    } else {
                        adapterEntrenamiento.setSelectedPosition(position - 1);
                    }
                }
            }
        });
    }

    private void creaArrayEntrenamientoDTO() {
        // Cleared first so that a rebuild never duplicates rows.
        entrenamientoDTOList.clear();

        // One listener is shared by every row and receives the player the row belongs to.
        EntrenamientoDTO.EntrenamientoListener listener = new EntrenamientoDTO.EntrenamientoListener() {
            @Override
            public void onBotonInfoPulsado(Jugador jugador, int position) {
                ActivityInfoJugador_.intent(ActivityEntrenamiento.this)
                        .jugador(jugador)
                        .id_miequipo(id_miequipo).id_manager(id_manager)
                        .startForResult(1003);
            }

            @Override
            public boolean onCompruebaJugadorDescolocado(Jugador jugador, int adapterPosition) {
                // No player is ever reported as out of position on this screen.
                return false;
            }

            @Override
            public void onBotonEntrenamientoPulsado(EntrenamientoDTO entrenamientoDTO, int tipoEntrenamiento) {
                boton_entrena_pulsado(entrenamientoDTO, tipoEntrenamiento);
            }
        };


        // Builds rows in misjugadores order, so the list starts in the order the database query
        // returned, matching ordenados_por 0.
        for (int i = 0; i < misjugadores.size(); i++) {
            Jugador jugador = misjugadores.get(i);

            EntrenamientoDTO entrenamientoDTO = new EntrenamientoDTO(jugador, jugando_competicion,
                    listener);

            entrenamientoDTOList.add(entrenamientoDTO);
        }
    }

    private void sortPlayersOrdered() {
        // Only header ids 0, 5, 13 and 11 have a sort. Each non-zero key breaks ties by lineup id,
        // so equal names, ages or training states keep a stable relative order.
        switch (this.ordenados_por) {
            case 0:
                Collections.sort(entrenamientoDTOList,
                        EntrenamientoDTO.getComparator(Jugador.SortParameter.ID_ALINEACION));
                break;
            case 5:
                Collections.sort(entrenamientoDTOList, EntrenamientoDTO.getComparator(
                        Jugador.SortParameter.NOMBRE, Jugador.SortParameter.ID_ALINEACION));
                break;
            case 13:
                Collections.sort(entrenamientoDTOList,
                        EntrenamientoDTO.getComparator(Jugador.SortParameter.EDAD,
                                Jugador.SortParameter.ID_ALINEACION));
                break;

            case 11:
                Collections.sort(entrenamientoDTOList,
                        EntrenamientoDTO.getComparator(Jugador.SortParameter.ENTRENANDO,
                                Jugador.SortParameter.ID_ALINEACION));
                break;
        }

        // Comprobar si hay que ordenar en inverso
        if (ordenInverso) {
            Collections.reverse(entrenamientoDTOList);
        }

        // The adapter is null only before configureListView has run.
        if (adapterEntrenamiento != null) {
            adapterEntrenamiento.notifyDataSetChanged();
        }
    }

    private void boton_entrena_pulsado(EntrenamientoDTO entrenamientoTO, int tipoEntrenamiento) {
        // Each button works as a toggle. With entrenando 3, pressing 3 sets it to 0 and pressing 2
        // sets it to 2. A type outside 1 to 5 leaves entrenando unchanged.
        switch (tipoEntrenamiento) {
            case 5:
                if (entrenamientoTO.jugador.entrenando != 5)
                    entrenamientoTO.jugador.entrenando = 5;
                else
                    entrenamientoTO.jugador.entrenando = 0;

                break;

            case 4:
                if (entrenamientoTO.jugador.entrenando != 4)
                    entrenamientoTO.jugador.entrenando = 4;
                else
                    entrenamientoTO.jugador.entrenando = 0;
                break;

            case 3:
                if (entrenamientoTO.jugador.entrenando != 3)
                    entrenamientoTO.jugador.entrenando = 3;
                else
                    entrenamientoTO.jugador.entrenando = 0;

                break;

            case 2:
                if (entrenamientoTO.jugador.entrenando != 2)
                    entrenamientoTO.jugador.entrenando = 2;
                else
                    entrenamientoTO.jugador.entrenando = 0;

                break;

            case 1:
                if (entrenamientoTO.jugador.entrenando != 1)
                    entrenamientoTO.jugador.entrenando = 1;
                else
                    entrenamientoTO.jugador.entrenando = 0;

                break;
        }

        // Reiniciar jornadas entrenando
        entrenamientoTO.jugador.jornadas_entrenando = 0;

        // Recalcula coste
        actualiza_coste();

        // Ordena
        sortPlayersOrdered();
    }

    private void actualiza_coste() {
        // Contar los jugadores que entrenan
        int jugadores_entrenando = 0;
        // Counts every player with a non-zero type. The cost shown is not stored on the manager
        // until close.
        for (EntrenamientoDTO entrenamientoTO : entrenamientoDTOList) {
            if (entrenamientoTO.jugador.entrenando > 0) {
                jugadores_entrenando = jugadores_entrenando + 1;
            }
        }

        // Recalcular coste
        coste = GlobalMethods.calcula_coste_entrenamiento_en_division(miequipo.division,
                jugadores_entrenando);
        datoCoste.setText(MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), (float) coste));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1003:
                // Result 0 is only logged. For 2005, the edited player from the extras replaces
                // the entry with the same id_jugador in both lists, so the row and the data saved
                // in close match it. Any other result code is ignored.
                switch (resultCode) {
                    case 0:
                        Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_INFO_JUGADOR");
                        break;
                    case 2005:
                        // Obtener jugador y actualizarlo en la lista
                        Jugador jugador = data.getParcelableExtra("jugador");
                        // A result without a player extra leaves both lists as they were.
                        if (jugador != null) {

                            // Actualizarlo en entrenamientoDTO
                            for (EntrenamientoDTO entrenamientoDTO : entrenamientoDTOList) {
                                if (entrenamientoDTO.jugador.id_jugador == jugador.id_jugador) {
                                    entrenamientoDTO.jugador = jugador;
                                    break;
                                }
                            }

                            // Actualizarlo en misjugadores
                            for (int i = 0; i < misjugadores.size(); i++) {
                                Jugador jugador_aux = misjugadores.get(i);
                                if (jugador_aux != null && jugador_aux.id_jugador == jugador.id_jugador) {
                                    misjugadores.set(i, jugador);
                                    break;
                                }
                            }

                            // Ordenar y avisar al adaptador de que hay cambios.
                            sortPlayersOrdered();
                        }
                        break;
                }
                break;
        }
    }

    private void showHideAds() {
        // Premium users get no ad. Otherwise the banner is shown and a new request is loaded each
        // time inicio runs.
        if (PremiumVersionHelper.getInstance().hasPremiumVersion()) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            // Load adView
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private void close() {
        // Guarda datos de jugadores
        GlobalMethods.getInstance(getBaseContext()).jugadorDB
                .guardaDatos_lista_jugadores_todos_datos(misjugadores);

        // Coste total de entrenamiento
        Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
        // Stores the latest cost from actualiza_coste, overwriting the value written in inicio.
        manager.coste_entrenamiento = (float) coste;
        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

        finish();
    }
}
