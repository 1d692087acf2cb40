/*
 * Shows a manager's profile: their name, their team's objective, level and trust images, and a
 * sortable table of past seasons. Once views are bound, initViews sets up the action bar and
 * background and calls inicio. inicio loads general data, the user's team and the manager through
 * GlobalMethods, then builds, sorts and displays the history list. Header buttons change
 * ordenadosPor and ordenInverso, and the shared managerDTOList is re-sorted in place for the
 * adapter. The vitamins screen is started for result 1020, and a 2022 result reloads the images.
 * Every close path finishes with result 2013.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.ManagerCell_;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Historial;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.ManagerDTO;
import com.seltatra.iclubmanager2.headers.ManagerHeader;
import com.seltatra.iclubmanager2.headers.ManagerHeader_;
import com.seltatra.iclubmanager2.helper.HeaderListener;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityManager extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityManager.class.getName();

    /**
     * Filled from intent extras by ActivityManager_ before onCreate. Each is 0 when its extra is
     * absent.
     */
    int id_miequipo;
    int jornada_actual;
    int temporada_actual;
    int id_manager;

    /**
     * Assigned when the layout is bound and null before then. inicio writes to them, so it must
     * run after binding.
     */
    ListView listView;
    Button trophiesButton, championsButton;
    TextView managerNameText, objectiveText;
    Button vitaminsButton;
    ImageView levelImage, trustImage;

    /**
     * The adapter keeps this same list instance, so sorting or clearing it in place is what
     * changes the rows shown. Assigning a new list would leave the adapter on the old one.
     */
    private List<ManagerDTO> managerDTOList = new ArrayList<>();
    private AABaseAdapter<ManagerDTO, ManagerCell_> adapter;

    private Manager manager;
    private General general;
    private Equipo miequipo;
    private int ordenadosPor = 1; // 1==TEMPORADA, 2==EQUIPO, 3==DIVISION, 4==POSICION, 5==OBJETIVO, 6==OBJETIVO_CUMPLIDO
    /**
     * This flag is not reset when the column changes. If the list is reversed and another column
     * is chosen, the new order is descending too.
     */
    private boolean ordenInverso = false;

    public void initViews() {
        // When shouldFinishActivity is set, all setup is skipped: texts stay unset and the list
        // gets no adapter.
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar!=null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.manager));
            }

            setStadiumImageBackground();

            // Para el ListView
            inicio();
        }
    }

    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
        close();
    }

    void helpButtonPressed() {
        ActivityAyuda_.intent(this).helpType(11).start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void inicio() {
        // Carga datos generales
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        // Devuelve equipo del usuario
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

        // Devuelve manager
        manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);

        // Rellena los datos
        managerNameText.setText(manager.nombre);
        objectiveText.setText(miequipo.devuelve_objetivo_en_texto(getBaseContext()));

        // On this first sort the adapter is still null, so no notify happens. configureListView
        // then attaches the already sorted list.
        loadHistorial();
        configureListView();
        // Reloads the manager from the database itself, so inicio's earlier load is only used for
        // the name and history.
        actualiza_imagenes_confianza_y_nivel();
    }

    /**
     * Método que rellena la lista con el historial del manager
     */
    private void loadHistorial() {
        // Carga el historial del manager
        List<Historial> historial = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial(manager.id_manager);

        // Crea la lista de ManagerDTO's
        creaArrayManagerDTO(historial);

        // Ordena el array en base al parámetro que diga la variable ordenadosPor
        ordena_lista();
    }

    /**
     * Método que crea el array que se mostrará en pantalla
     * @param historial Array de Historial con todas las temporadas
     */
    private void creaArrayManagerDTO(List<Historial> historial) {
        // Clearing instead of replacing keeps the adapter's reference valid if the list is
        // rebuilt.
        if (managerDTOList == null) {
            managerDTOList = new ArrayList<>();
        } else {
            managerDTOList.clear();
        }

        for (Historial historialDTO : historial) {
            // Creates one row per history entry, so an empty history yields an empty list under
            // the header.
            ManagerDTO managerDTO = new ManagerDTO(historialDTO, temporada_actual, general);
            managerDTOList.add(managerDTO);
        }
    }

    /**
     * Método que rellena el Header y asocia la lista a la listView
     */
    private void configureListView() {
        // addHeaderView adds another header on every call. This runs only from inicio, once per
        // screen.
        ManagerHeader headerView = ManagerHeader_.build(getBaseContext());
        headerView.init(ordenadosPor, new HeaderListener() {
            @Override
            public void onButtonPressed(int indice) {
                // Example: sorted by column 1, ascending. Pressing 1 sets ordenInverso to true
                // (descending). Pressing 3 then sets ordenadosPor to 3 while ordenInverso stays
                // true, giving division descending.
                if (ordenadosPor == indice) {
                    ordenInverso = !ordenInverso;
                } else {
                    ordenadosPor = indice;
                }
                ordena_lista();
            }
        });

        listView.addHeaderView(headerView);

        adapter = new AABaseAdapter<>(ManagerDTO.class, ManagerCell_.class, managerDTOList);
        listView.setAdapter(adapter);
    }

    /**
     * Método que ordena los elementos de la lista por el que diga la variable ordenadosPor
     */
    private void ordena_lista() {
        // Each case sorts by its main key, with season as the last tie-breaker. A value outside
        // 1..6 leaves the order as it was, but the reversal below still applies.
        switch (ordenadosPor) {
            case 1:
                Collections.sort(managerDTOList, ManagerDTO.getComparator(Historial.SortParameter.TEMPORADA));
                break;

            case 2:
                Collections.sort(managerDTOList, ManagerDTO.getComparator(Historial.SortParameter.NOMBRE_EQUIPO, Historial.SortParameter.TEMPORADA));
                break;

            case 3:
                Collections.sort(managerDTOList, ManagerDTO.getComparator(Historial.SortParameter.DIVISION, Historial.SortParameter.TEMPORADA));
                break;

            case 4:
                Collections.sort(managerDTOList, ManagerDTO.getComparator(Historial.SortParameter.POSICION, Historial.SortParameter.DIVISION, Historial.SortParameter.TEMPORADA));
                break;

            case 5:
                Collections.sort(managerDTOList, ManagerDTO.getComparator(Historial.SortParameter.OBJETIVO, Historial.SortParameter.TEMPORADA));
                break;

            case 6:
                Collections.sort(managerDTOList, ManagerDTO.getComparator(Historial.SortParameter.OBJETIVO_CUMPLIDO, Historial.SortParameter.TEMPORADA));
                break;
        }

        // Reversing after an ascending sort flips every key, including the tie-breakers. For
        // example, division descending also shows seasons newest first within each division.
        if(ordenInverso) {
            Collections.reverse(managerDTOList);
        }

        // Null only during the first sort, which comes from loadHistorial before configureListView
        // creates the adapter.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Método que actualiza la imagen con las estrellas y la de la confianza
     */
    private void actualiza_imagenes_confianza_y_nivel() {
        // Vuelve a cargar el manager para recoger las nuevas confianza, nivel y vitaminas
        manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);

        // The drawable name is built from the level, e.g. nivel 3 gives "estrellas_nivel3".
        // getIdentifier returns 0 when no such drawable exists, and the image then keeps what it
        // showed before.
        int resID = getResources().getIdentifier("estrellas_nivel" + manager.nivel, "drawable", ActivityiClubManager.PACKAGE_NAME);

        if(resID!=0) {
            String imageUri = "drawable://" + resID;
            ImageLoader.getInstance().displayImage(imageUri, levelImage);
        }

        // The same lookup for trust, e.g. confianza 2 gives "confianza2".
        resID = getResources().getIdentifier("confianza" + manager.confianza, "drawable", ActivityiClubManager.PACKAGE_NAME);

        if(resID!=0) {
            String imageUri = "drawable://" + resID;
            ImageLoader.getInstance().displayImage(imageUri, trustImage);
        }

    }

    void trophiesButtonPressed() {
        ActivitySalaTrofeos_.intent(this).id_manager(id_manager).start();
    }

    void championsButtonPressed() {
        ActivityCampeones_.intent(this).id_miequipo(id_miequipo).start();
    }

    void vitaminsButtonPressed() {
        // The 1020 request code is matched in onActivityResult to tell this launch apart.
        ActivityVitaminas_.intent(this).id_manager(id_manager).showOnlyPremium(false).startForResult(1020);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1020 is handled. Result 0 is only logged, 2022 refreshes the level and
        // trust images, and any other code is ignored.
        if(requestCode == 1020) {
            if(resultCode == 0) {
                Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_VITAMINAS");
            } else if(resultCode == 2022) {
                actualiza_imagenes_confianza_y_nivel();
            }
        }
    }

    private void close() {
        // Back, the home arrow and the close item all end here, so the caller always receives
        // 2013.
        setResult(2013);
        finish();
    }
}
