/*
 * Runs the end-of-season step in which each manager in turn picks a club for the next season from
 * a list of offers. On start, procesa_datos_equipos recomputes and saves every team's data and
 * objective, then carga_ofertas_manager adjusts the current manager's level and confidence from
 * last season's history and fills the list with offered teams. Tapping a row stores the pick in
 * eq_elegido, and the start button runs hilo_tareas_seguir. That task either keeps the manager at
 * the same club and rolls its TV offers, or moves the manager and resets club-bound data; it then
 * saves a new history row and advances indice_manager. When indice_manager passes the manager
 * count, a "JornadaIniciaNuevaTemporada" local broadcast is sent and the activity finishes.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.NuevaPartidaCell_;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Historial;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.NuevaPartidaDTO;
import com.seltatra.iclubmanager2.dto.OfertaTV;
import com.seltatra.iclubmanager2.headers.NuevaPartidaHeader;
import com.seltatra.iclubmanager2.headers.NuevaPartidaHeader_;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityOfertasEquipo extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityOfertasEquipo.class.getName();

    /**
     * Built over nuevaPartidaDTOList; the rows are refreshed by clearing or refilling that list
     * and then calling notifyDataSetChanged.
     */
    private AABaseAdapter<NuevaPartidaDTO, NuevaPartidaCell_> adapter;
    TextView datoEquipo;
    TextView datoEstadio;
    TextView datoPresupuesto;
    Button buttonComenzar;
    ListView listViewOfertas;
    RelativeLayout loadingView;

    private General general;
    /**
     * The team picked by tapping a row. carga_ofertas_manager resets it to null, so every manager
     * must make a fresh pick before comenzar proceeds.
     */
    Equipo eq_elegido;
    /**
     * Holds the manager's confidence before carga_ofertas_manager raises or zeroes it.
     * hilo_tareas_seguir uses it to decide on the farewell message.
     */
    int confianza_temporada_anterior;
    int indice_temporada_acabada;
    /**
     * 1-based index of the manager who is choosing now. inicio sets it to 1, and each run of
     * hilo_tareas_seguir increments it.
     */
    private int indice_manager;
    /**
     * False while either background task runs; each task's onPostExecute sets it back to true.
     * comenzar ignores presses while it is false, so a second task cannot start over a running
     * one.
     */
    private boolean canContinue = false;
    private List<NuevaPartidaDTO> nuevaPartidaDTOList = new ArrayList<>();
    Manager manager;
    /**
     * The manager's club at the end of the finished season. Its id is compared with the pick to
     * choose between the stay and move branches.
     */
    Equipo eq_temporada_anterior;

    /**
     * Delegates to onBackPressed, which this class overrides with an empty body, so this call has
     * no effect.
     */
    public void onBack() {
        onBackPressed();
    }

    public void initViews() {
        // When shouldFinishActivity is set, no toolbar, background or data loading is done.
        if(!shouldFinishActivity) {
            // TOOLBAR =====================================================================
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.offers_made));
            }

            setStadiumImageBackground();

            inicio();
        }
    }

    /**
     * Loads general before configureListView, because the DTOs are built with that field. Sets
     * indice_manager before the task starts, because the task reads it in the background through
     * carga_ofertas_manager.
     */
    private void inicio(){

        // The first title always shows manager 1, matching indice_manager = 1 below.
        actualiza_titulo(GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(1).nombre);
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        configureListView();

        indice_manager = 1;
        new procesa_datos_equipos().execute();
    }

    private void configureListView() {
        /*HEADER*/
        NuevaPartidaHeader header = NuevaPartidaHeader_.build(getBaseContext());
        // The header is added before setAdapter, which older ListView versions require. This also
        // shifts every row position by one.
        listViewOfertas.addHeaderView(header);

        adapter = new AABaseAdapter<>(NuevaPartidaDTO.class, NuevaPartidaCell_.class, nuevaPartidaDTOList);
        listViewOfertas.setAdapter(adapter);

        listViewOfertas.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // position 0 is the header
                        int index = position - 1;

                        // The header row gives index -1 and is ignored; tapping position 3 selects
                        // DTO 2.
                        if(index >= 0) {
                            eq_elegido = nuevaPartidaDTOList.get(index).equipo;
                            datoEquipo.setText(eq_elegido.nombre);
                            // Capacity is shown with no decimals; "%.0f" rounds, so 45000.6
                            // becomes "45001".
                            datoEstadio.setText(String.format("%.0f", eq_elegido.aforo));
                            datoPresupuesto.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), eq_elegido.dinero));
                            adapter.setSelectedPosition(index);
                        }

                    }
                });
    }

    /**
     * Rebuilds the shared list in place instead of replacing it, so the adapter keeps seeing the
     * same list. A null input leaves the list empty. Each DTO pairs a team with
     * eq_temporada_anterior and general, so both must already be set.
     */
    private void creaArrayNuevaPartidaDTO(List<Equipo> lista){

        if(nuevaPartidaDTOList == null) {
            nuevaPartidaDTOList = new ArrayList<>();
        } else {
            nuevaPartidaDTOList.clear();
        }

        if(lista != null) {
            for (Equipo equipo : lista) {
                NuevaPartidaDTO nuevaPartidaDTO = new NuevaPartidaDTO(equipo, eq_temporada_anterior, general);
                nuevaPartidaDTOList.add(nuevaPartidaDTO);
            }
        }
    }

    /**
     * Called from procesa_datos_equipos.doInBackground on a worker thread and from
     * hilo_tareas_seguir.onPostExecute on the UI thread, so its database reads run on either
     * thread. Only the view and list updates are posted with runOnUiThread.
     */
    private void carga_ofertas_manager() {

        Historial historial;
        final List<Equipo> lista_equipos = new ArrayList<>();

        eq_elegido = null;

        try {
            // This method also runs from doInBackground, so the views and the adapter's list are
            // only touched through runOnUiThread.
            runOnUiThread(new Runnable() {
                public void run() {
                    nuevaPartidaDTOList.clear();
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                    datoEstadio.setText("");
                    datoEquipo.setText("");
                    datoPresupuesto.setText("");
                }
            });
        }catch (Exception ex){
            Log.d(LOG_TAG,"runUiThread, exception in thread");
        }

        manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(indice_manager);
        eq_temporada_anterior = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(manager.id_equipo_global);
        confianza_temporada_anterior = manager.confianza;
        //CONFIANZA ANTERIOR 3=ALTA  2=MEDIA  1=BAJO(NINGUNA)  0=NINGUNA(DESTITUIDO)

        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        // Reads the finished season's history, hence indice_temporada-1.
        historial = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial_temporada(general.indice_temporada-1, indice_manager);


        // The current club is offered again when the objective was met, or when confidence was 3
        // and objetivo_cumplido is -1. This check runs before confidence is changed below.
        if( historial.objetivo_cumplido==1 ||
            ( manager.confianza==3 && historial.objetivo_cumplido==-1 )){ //asegurando equipo para el siguiente año
            lista_equipos.add( GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(manager.id_equipo_global));
        }

        //subida o bajada de nivel del manager

        if(historial.objetivo_cumplido==1){
            manager.nivel++;
            if(manager.confianza<3)
                manager.confianza++;
        }else{
            manager.nivel = manager.nivel-3;
            manager.confianza=0;
        }

        if(historial.posicion==1)
            manager.nivel = manager.nivel+5;

        // Second or third place earns +2 only outside division 1.
        if(historial.posicion==2 || historial.posicion==3) {
            if(historial.division!=1)
                manager.nivel = manager.nivel + 2;
        }

        if(historial.posicion==18 || historial.posicion==19)
            manager.nivel = manager.nivel-5;

        if(historial.posicion==20)
            manager.nivel = manager.nivel-10;

        // The level is kept within 1..20.
        if(manager.nivel<1)
            manager.nivel=1;

        if(manager.nivel>20)
            manager.nivel=20;

        // The level is saved before the offer query, which depends on the new level.
        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

        //obtener la lista de equipos según el nuevo nivel

        List<Equipo> mis_ofertas = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_ofrecer_segun_nivel(getBaseContext(), manager.nivel);
        lista_equipos.addAll(mis_ofertas);

        // At level 15 or higher, the offers also include the list returned for the arguments 0 and
        // 65.
        if (manager.nivel >= 15) {
            List<Equipo> list_inferiores = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_inferiores_excepto_elegidos(getBaseContext(), 0, 65);

            if (list_inferiores != null && list_inferiores.size() > 0) {
                lista_equipos.addAll(list_inferiores);
            }
        }

        // The list is never left empty: with no offers, the current club is offered.
        if(lista_equipos.size()<1){
            lista_equipos.add( GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(manager.id_equipo_global));
        }

        // From a worker thread this posts to the UI thread; on the UI thread runOnUiThread runs
        // the code at once.
        try{
            // The list is refilled and the adapter is told on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    creaArrayNuevaPartidaDTO(lista_equipos);
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });
        }catch (Exception ex){
            Log.d(LOG_TAG,"runUiThread, exception in thread");
        }
    }

    public void buttonComenzarPressed(){
        comenzar();
    }

    private void actualiza_titulo(String name_manager){

        String str_titulo = name_manager;

        getSupportActionBar().setTitle(str_titulo);
    }

    private void comenzar(){
        // Presses are ignored while a task is running or before the first load has finished.
        if (!canContinue) {
            return;
        }
        // With no pick, a dialog asks the user to select a team, and no task starts.
        if(eq_elegido!=null){
            arranca_hilo_seguir_o_siguiente_manager();
        }else {
            new DialogoInformativo(getBaseContext().getResources().getString(R.string.warning),
                    getBaseContext().getResources().getString(R.string.you_must_select_a_team),
                    getBaseContext().getResources().getString(R.string.accept),
                    this);
        }

    }

    private void arranca_hilo_seguir_o_siguiente_manager(){
        new hilo_tareas_seguir().execute();
    }

    /**
     * Applies one manager's choice to the database in the background. onPostExecute then moves on
     * to the next manager or ends the step.
     */
    private class hilo_tareas_seguir extends AsyncTask<URL, Integer, Long> {

        @Override
        protected void onPreExecute() {

            canContinue = false;

            int initialViewOfflineVisibility = View.VISIBLE;
            loadingView.setVisibility(initialViewOfflineVisibility);
        }

        protected Long doInBackground(URL... urls) {


            General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

            //actualizar oferta tv //////////////////////////////////////////////////////////////////////
            int flag = 1;

            // Same club: offers other than the chosen TV offer are deleted, and the chosen offer
            // loses one year.
            if(eq_elegido.id_eq_global==eq_temporada_anterior.id_eq_global){
                //manager sigue mismo equipo
                GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.elimina_ofertas_tv_salvo_elegida(manager.id_manager);

                OfertaTV oferta_tv = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.consulta_oferta_tv_elegida_manager(manager.id_manager);

                if(oferta_tv!=null){
                    //no se renueva, decrementar 1 año
                    GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.decrementa_years_oferta_elegida_manager(manager.id_manager);

                    // The local copy is decremented to match the database update, so no re-read is
                    // needed. Example: years 1 becomes 0, which deletes all offers and sets flag
                    // to 0 so new ones are generated.
                    oferta_tv.years--;

                    if(oferta_tv.years==0) {
                        //eliminar todas las ofertas
                        GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.elimina_ofertas_tv(manager.id_manager);
                        flag=0;
                    }
                }
                else{
                    // Without a chosen TV offer, new offers are generated.
                    flag=0;
                }

                if(flag==0){
                    GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.genera_ofertas_tv(manager.id_manager, getBaseContext());
                }


            }else{
                //manager cambia de equipo
                manager.id_equipo_global = eq_elegido.id_eq_global;
                // Changing club clears construction, credit and confidence data tied to the old
                // club.
                manager.semanas_obras = 0;
                manager.mi_gasto_obra = 0;
                manager.grado_obra = 0;
                manager.semanas_credito = 0;
                manager.coste_credito_semana = 0;
                int dinero = 5000;
                // Training cost is 5000 per player training at the new club; 3 players give 15000.
                float coste_entrenador = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_entrenando_equipo(eq_elegido.id_eq_global)*dinero;
                manager.coste_entrenamiento = coste_entrenador;
                manager.confianza = 0;
                GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

                //mensaje bienvenida equipo
                GlobalMethods.getInstance(getBaseContext()).msgDB.elimina_noticias_manager_para_usuario(manager.id_manager);
                MsgNoticia msgNoticia = new MsgNoticia();
                msgNoticia = msgNoticia.mensaje_bienvenida_equipo(manager.nombre, eq_elegido.nombre);
                GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager.id_manager);

                // The finished season's history is read again here, to decide on the farewell
                // message below.
                Historial historial = GlobalMethods.getInstance(getBaseContext()).historialDB.datosHistorial_temporada(general.indice_temporada-1, manager.id_manager);

                //mensaje despedida de antiguo equipo manager.. si cumple objetivo no hay mensaje
                if (confianza_temporada_anterior<3 && historial.objetivo_cumplido!=1 ) {
                    MsgNoticia msgNoticia2 = new MsgNoticia();
                    msgNoticia2 = msgNoticia2.mensaje_cesado_por(eq_temporada_anterior.nombre, historial.objetivo_cumplido);
                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia2, manager.id_manager);
                }

                //elimina seguimientos
                GlobalMethods.getInstance(getBaseContext()).seguimientoDB.elimina_lista_completa_seguimiento_manager(manager.id_manager);

                //elimina ofertas del equipo anterior
                GlobalMethods.getInstance(getBaseContext()).ofertaDB.elimina_ofertas_por_equipo(eq_temporada_anterior.id_eq_global);

                //caen a cero las renegociaciones
                GlobalMethods.getInstance(getBaseContext()).articuloDB.reinicia_valores_articulos_manager(manager.id_manager);

                //ofertas tv
                GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.elimina_ofertas_tv(manager.id_manager);
                // Existing TV offers are deleted before new ones are generated, so the manager
                // gets only offers made after the move.
                GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.genera_ofertas_tv(manager.id_manager, getBaseContext());


            }

            //GUARDAR HISTORIAL del equipo del manager para la siguiente temporada
            Historial historial = new Historial();

            //historial temporada siguiente
            historial.temporada = general.indice_temporada;
            // The history id equals the new season's index. Position 0 and objetivo_cumplido 0
            // mark a season that has not been played.
            historial.id_historial = historial.temporada;
            historial.nombre_equipo = eq_elegido.nombre;
            historial.posicion = 0;
            historial.objetivo = eq_elegido.objetivo;
            historial.objetivo_cumplido = 0;
            historial.division = eq_elegido.division;
            GlobalMethods.getInstance(getBaseContext()).historialDB.guardaHistorial_nuevo(historial, manager.id_manager);

            // Incremented in the background; onPostExecute reads the new value.
            indice_manager++;


            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(Long result) {

            int num_managers = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();

            // Once every manager has chosen, the broadcast starts the new season and the activity
            // closes.
            if(indice_manager>num_managers){ //ya todos los managers procesados
                Intent broadcastIntent = new Intent("JornadaIniciaNuevaTemporada");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(broadcastIntent);
                finish();
            }else{
                Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(indice_manager);
                actualiza_titulo(manager.nombre);
                // Here carga_ofertas_manager runs on the UI thread for the next manager.
                carga_ofertas_manager();
                // Presses are allowed again only after the next list is loaded.
                canContinue = true;
                loadingView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs once from inicio. It refreshes all teams and then loads manager 1's offers.
     */
    private class procesa_datos_equipos extends AsyncTask<URL, Integer, Long> {

        @Override
        protected void onPreExecute() {

            canContinue = false;

            int initialViewOfflineVisibility = View.VISIBLE;
            loadingView.setVisibility(initialViewOfflineVisibility);
        }

        protected Long doInBackground(URL... urls) {

            // Averages are updated before objectives are assigned below.
            GlobalMethods.getInstance(getBaseContext()).equipoDB.actualiza_medias_estaticas();

            List<Equipo> lista = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_completa();

            List<Equipo> lista_equipos = new ArrayList<>();

            for(Equipo eq : lista){

                // Every team gets its objective recomputed; the whole list is then saved in one
                // call.
                eq.asigna_objetivo_equipo();
                lista_equipos.add(eq);
            }

            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos);

            // Loads manager 1's offers on this worker thread once team data is saved.
            carga_ofertas_manager();

            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(Long result) {

            canContinue = true;
            loadingView.setVisibility(View.GONE);
        }
    }


    //BACK BUTTON................................................................................
    @Override
    public void onBackPressed() {

    }
}
