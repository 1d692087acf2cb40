/*
 * Lists the matches of one team in the league or the Champions competition. inicio loads the team
 * for id_equipo and the general data, builds the adapter, then recarga_tabla chooses the source by
 * competicion: 0 reads calendarioDB and 2 reads championsDB. Each match is turned into home and
 * away Equipo objects, wrapped in a ResultadoDTO and then a ListaPartidosDTO, and added to the
 * list behind the adapter. Any other competicion value leaves the list empty, and closing finishes
 * without setting a result.
 */
package com.seltatra.iclubmanager2.activities;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.ListaPartidosCell_;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.ListaPartidosDTO;
import com.seltatra.iclubmanager2.dto.ResultadoDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class ActivityListaPartidosEquipo extends BaseAppCompatActivity {

    /*Variables para la vista*/
    LinearLayout fondoVista;
    ListView listView;
    /*Variables extra*/
    int id_equipo;
    int id_miequipo;
    int jornada;
    /**
     * Only 0 and 2 load anything; any other value shows an empty list.
     */
    int competicion; //0-Liga, 2-Champions
    /**
     * Passed unchanged as the match-type filter to both the league and the Champions query.
     */
    int carga_tipo_partidos;
    /*Variables globales*/
    private Equipo equipo;
    private General general;
    private List<ListaPartidosDTO> listaPartidosDTOList = new ArrayList<>();
    private AABaseAdapter<ListaPartidosDTO, ListaPartidosCell_> adapter;

    public void initViews() {
        if(shouldFinishActivity) return;
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(getString(R.string.fixtures));
        }
        inicio();
    }

    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void inicio() {
        // equipo must resolve here, because carga_enfrentamientos reads its id, division and
        // league without a null check.
        equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_equipo);
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        configureListView();
        recarga_tabla();
    }

    private void configureListView() {
        adapter = new AABaseAdapter<>(ListaPartidosDTO.class, ListaPartidosCell_.class, listaPartidosDTOList);
        listView.setAdapter(adapter);
    }

    /*Utiles*/
    private void carga_enfrentamientos() {
        if(competicion == 0) {
            // League matches are filtered by jornada, team id, match type, division and league.
            List<Enfrentamiento> listaEnfrentamientos = GlobalMethods.getInstance(getBaseContext()).calendarioDB.lista_enfrentamientos_equipo_tipo(jornada, equipo.id_equipo, carga_tipo_partidos, equipo.division, equipo.liga);
            creaArrayListaPartidosDTOParaLiga(listaEnfrentamientos);
        }
        if (competicion == 2){
            // The Champions query keys on equipo.id_eq_global instead of id_equipo, together with
            // jornada and the match type.
            List<Champions> listaEnfrentamientos = GlobalMethods.getInstance(getBaseContext()).championsDB.lista_enfrentamientos_hasta_fase(jornada, equipo.id_eq_global, carga_tipo_partidos);
            creaArrayListaPartidosDTOParaChampions(listaEnfrentamientos);
        }
    }

    private void creaArrayListaPartidosDTOParaLiga(List<Enfrentamiento> listaEnfrentamientos) {
        if (listaPartidosDTOList != null) {
            listaPartidosDTOList.clear();
            for(Enfrentamiento enfrentamiento : listaEnfrentamientos){
                // League rows resolve teams with datosEquipoIDequipo, whereas Champions rows below
                // use datosEquipo.
                Equipo equipoCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_casa);
                Equipo equipoFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_fuera);
                // The league round id fills the slot where Champions rows pass id_fase; jornada
                // and competicion go in too.
                ResultadoDTO resultadoDTO = new ResultadoDTO(equipoCasa, equipoFuera, enfrentamiento.resul1, enfrentamiento.resul2, enfrentamiento.id_jornada, id_miequipo, jornada, competicion);
                ListaPartidosDTO listaPartidosDTO = new ListaPartidosDTO(resultadoDTO, id_miequipo, general);
                listaPartidosDTOList.add(listaPartidosDTO);
            }
        }
    }

    private void creaArrayListaPartidosDTOParaChampions(List<Champions> listaEnfrentamientos) {
        if (listaPartidosDTOList != null) {
            listaPartidosDTOList.clear();
            for(Champions enfrentamiento : listaEnfrentamientos){
                Equipo equipoCasa = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_casa);
                Equipo equipoFuera = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_fuera);
                ResultadoDTO resultadoDTO = new ResultadoDTO(equipoCasa, equipoFuera, enfrentamiento.resul1, enfrentamiento.resul2, enfrentamiento.id_fase, id_miequipo, jornada, competicion);
                ListaPartidosDTO listaPartidosDTO = new ListaPartidosDTO(resultadoDTO, id_miequipo, general);
                listaPartidosDTOList.add(listaPartidosDTO);
            }
        }
    }

    private void recarga_tabla() {
        carga_enfrentamientos();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /*Utiles*/

    private void close() {
        // Finishes without setResult, so a caller waiting for a result gets the default cancel
        // code.
        this.finish();
    }


}
