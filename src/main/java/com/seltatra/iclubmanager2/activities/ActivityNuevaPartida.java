/*
 * Lets each manager named in the launch extras pick a starting team, then builds that manager's
 * saved game. Once every name has a team, it opens the match-day screen. initViews sets up the
 * action bar and list, then inicio runs procesa_datos_equipos in the background to refresh team
 * data before showing the first manager's offers. Tapping a row stores the chosen Equipo and shows
 * its details. The start button runs hilo_tareas_comenzar, which writes the per-manager tables and
 * advances indice_manager. That index is the shared cursor into nombresManager, and canContinue
 * blocks the button while either background task runs.
 */
package com.seltatra.iclubmanager2.activities;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.NuevaPartidaCell_;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Historial;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.NuevaPartidaDTO;
import com.seltatra.iclubmanager2.headers.NuevaPartidaHeader;
import com.seltatra.iclubmanager2.headers.NuevaPartidaHeader_;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityNuevaPartida extends BaseAppCompatActivity {

    /**
     * These views are not looked up here; the subclass assigns them in onViewChanged before it
     * calls initViews.
     */
    ListView listViewOfertas;
    TextView   datoEquipo;
    TextView   datoEstadio;
    TextView   datoPresupuesto;
    Button     buttonComenzar;
    RelativeLayout loadingView;

    private General             general;
    private Equipo              eq_elegido;
    /**
     * Position in nombresManager of the manager now choosing. It starts at 0 and grows by one at
     * the end of each hilo_tareas_comenzar run; reaching nombresManager.size() means every manager
     * has a team.
     */
    private int                 indice_manager;
    private int                 indiceEquipoElegido;
    private AABaseAdapter<NuevaPartidaDTO, NuevaPartidaCell_> adapter;
    /**
     * The adapter holds this same list instance, so it is always cleared and refilled, never
     * replaced; notifyDataSetChanged then shows the new rows.
     */
    private List<NuevaPartidaDTO> nuevaPartidaDTOList = new ArrayList<>();
    /**
     * Filled from the nombresManager intent extra by the subclass's injectExtras_ before the views
     * are bound.
     */
    ArrayList<String>           nombresManager;

    /**
     * False until the first background load ends and again while a game is being created; comenzar
     * ignores presses while it is false, so two creation tasks cannot overlap.
     */
    private boolean             canContinue = false;

    public void initViews() {
        // Skips all setup when the base activity has flagged itself to finish.
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.new_game));
            }
            setStadiumImageBackground();
            configureListView();
            // Runs last because its background task ends by refreshing the adapter that
            // configureListView creates.
            inicio();
        }
    }

    private void inicio() {
        // Leo el registro General
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        indice_manager = 0;

        procesa_datos_equipos o = new procesa_datos_equipos();
        o.execute();
    }

    private void configureListView() {
        // The header takes list position 0, which is why click positions are shifted by one below.
        NuevaPartidaHeader header = NuevaPartidaHeader_.build(getBaseContext());
        listViewOfertas.addHeaderView(header);

        adapter = new AABaseAdapter<>(NuevaPartidaDTO.class, NuevaPartidaCell_.class, nuevaPartidaDTOList);
        listViewOfertas.setAdapter(adapter);
        listViewOfertas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // La primera fila es la cabecera
                int indice = i - 1;

                // The header tap (i = 0 gives -1) and any position past the data are ignored.
                // Example: tapping the third team row gives i = 3 and indice = 2.
                if (indice >= 0 && indice < nuevaPartidaDTOList.size()) {
                    ActivityNuevaPartida.this.indiceEquipoElegido = indice;

                    // Selección del equipo
                    eq_elegido = nuevaPartidaDTOList.get(indiceEquipoElegido).equipo;

                    // Se visualizan los datos del equipo elegido
                    datoEquipo.setText(eq_elegido.nombre);
                    // %.0f prints the capacity with no decimals.
                    datoEstadio.setText(String.format("%.0f", eq_elegido.aforo));
                    // The budget is scaled to millions before formatting. For example, 12,500,000
                    // is passed as 12.5.
                    datoPresupuesto.setText(MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), eq_elegido.dinero / 1000000F));

                    // Uses the header-free index, matching the data list the adapter holds.
                    adapter.setSelectedPosition(indice);
                }
            }
        });
    }

    public void buttonComenzarPressed() {
        comenzar();
    }

    /**
     * Overload taking a String that goes straight to the support action bar. Its only caller is
     * the UI-thread runnable in recarga_ofertas_usuario.
     */
    private void setTitle(final String text) {
        getSupportActionBar().setTitle(text);
    }

    /**
     * A null lista leaves the list empty. Each row pairs one team with the shared general record
     * and null for the second argument.
     */
    private void creaArrayNuevaPartidaDTO(List<Equipo> lista) {
        if (nuevaPartidaDTOList == null) {
            nuevaPartidaDTOList = new ArrayList<>();
        } else {
            nuevaPartidaDTOList.clear();
        }

        if (lista != null) {
            for (Equipo equipo : lista) {
                NuevaPartidaDTO nuevaPartidaDTO = new NuevaPartidaDTO(equipo, null, general);
                nuevaPartidaDTOList.add(nuevaPartidaDTO);
            }
        }
    }

    /**
     * Called from both tasks' onPostExecute, so it already runs on the UI thread, where
     * runOnUiThread executes the runnable at once. The title becomes "<jobs text>: <manager
     * name>", the rows are rebuilt for that manager, and the adapter is told to redraw.
     */
    private void recarga_ofertas_usuario() {
        try {
            this.runOnUiThread(new Runnable() {
                public void run()
                {
                    String nombre_manager_actual = nombresManager.get(indice_manager);
                    setTitle(String.format("%s: %s"
                            , getBaseContext().getResources().getString(R.string.jobs)
                            , nombre_manager_actual));
                }
            });
        } catch (Exception e) {
            Log.i("runOnUiThread", "Exception in thread");
        }

        rellena_lista_equipos();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the previous selection and detail texts so a team picked by one manager cannot be
     * started for the next. It then loads level-1 offers into the rows.
     */
    private void rellena_lista_equipos()
    {
        // Referencia al equipo
        eq_elegido = null;

        try
        {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    datoEquipo.setText("");
                    datoEstadio.setText("");
                    datoPresupuesto.setText("");
                }
            });
        }
        catch (Exception e) {
            Log.i("runOnUiThread", "Exception in thread");
        }

        List<Equipo> lista_equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB
                          .lista_equipos_ofrecer_segun_nivel(getBaseContext(), 1);

        // Fewer than six level-1 offers (or none) are replaced, not merged, by the level-2 list.
        // For example, 4 teams at level 1 means only level-2 teams are shown.
        if (lista_equipos == null || lista_equipos.size()<6) {  //si no hay ofertas o son muy pocas.
            lista_equipos = GlobalMethods.getInstance(getBaseContext()).equipoDB
                                .lista_equipos_ofrecer_segun_nivel(getBaseContext(), 2);
        }

        creaArrayNuevaPartidaDTO(lista_equipos);
    }

    /*
     * Comenzar partida
     **/
    private void comenzar() {
        // Presses during loading or game creation do nothing.
        if (!canContinue) {
            return;
        }
        // With no row tapped since the last reload, a warning dialog is shown instead of starting.
        if (eq_elegido != null) {
            arranca_hilo_inicio_partida_o_siguiente_manager();
        } else {
            new DialogoInformativo(getBaseContext().getResources().getString(R.string.warning)
                    , getBaseContext().getResources().getString(R.string.you_must_select_a_team_for_starting_the_game)
                    , getBaseContext().getResources().getString(R.string.accept)
                    , this);
        }
    }


    /**
     * *****************************************************************************************************************
     * Proceso datos equipos
     * *****************************************************************************************************************
     */
    private class procesa_datos_equipos extends AsyncTask<URL, Integer, Long>
    {
        @Override
        protected void onPreExecute() {
            // Disables starting, refreshes the options menu and shows the loading overlay before
            // the background work begins.
            canContinue = false;
            invalidateOptionsMenu();

            loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * Runs database upkeep off the UI thread in this order: version upgrade, player averages,
         * clearing the selection, team real and static averages, then objectives for every team.
         */
        @Override
        protected Long doInBackground(URL... urls) {

            // Si cambié de versión de la base de datos ejecuto el código pertinente.
            GlobalMethods.getInstance(getBaseContext()).actualizaVersionBaseDatos();

            // Crear lista de equipos con los datos correctos.
            List<Equipo> lista_equipos_nueva = new ArrayList<>();

            // Preparar datos y equipos para jugar competiciones
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();

            // Referencia al equipo
            eq_elegido = null;

            try
            {
                // doInBackground runs on a worker thread, so the text views are only touched
                // through runOnUiThread.
                ActivityNuevaPartida.this.runOnUiThread(new Runnable() {
                    public void run()
                    {
                        datoEquipo.setText("");
                        datoEstadio.setText("");
                        datoPresupuesto.setText("");
                    }
                });
            }
            catch (Exception e) {
                Log.i("runOnUiThread", "Exception in thread");
            }

            //ACTUALIZO media_real_equipo en Tabla Equipo
            GlobalMethods.getInstance(getBaseContext()).equipoDB.actualiza_medias_reales_para_competicion(0);

            //ACTUALIZO medias_estaticas en Tabla Equipo
            GlobalMethods.getInstance(getBaseContext()).equipoDB.actualiza_medias_estaticas();

            // Every team is loaded, given its objective after the averages above are refreshed,
            // and saved back in a single call.
            List<Equipo> lista_equipos_erroneos = GlobalMethods.getInstance(getBaseContext()).equipoDB
                                                               .lista_equipos_completa();
            for (Equipo equipo : lista_equipos_erroneos) {
                equipo.asigna_objetivo_equipo();
                lista_equipos_nueva.add(equipo);
            }

            //actualizo equipos
            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_nueva);

            // The return value is not used by onPostExecute.
            return 0L;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the UI thread. It shows the first manager's offers, then unlocks the start
         * button and hides the overlay.
         */
        @Override
        protected void onPostExecute(Long result) {

            // Cargar ofertas del primer manager/usuario.
            recarga_ofertas_usuario();

            canContinue = true;
            invalidateOptionsMenu();

            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * *****************************************************************************************************************
     * Proceso hilo tareas comenzar
     * *****************************************************************************************************************
     */
    private class hilo_tareas_comenzar extends AsyncTask<URL, Integer, Long>
    {
        @Override
        protected void onPreExecute() {
            canContinue = false;
            invalidateOptionsMenu();

            loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * Creates the saved game for the manager at indice_manager with the team chosen last. The
         * two trophy calls run on every execution, once per manager.
         */
        @Override
        protected Long doInBackground(URL... urls) {

            // Asigna Trofeos
            GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa_1();
            GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa2_1();

            // Lo que ocurre cada vez que se crea una partida para un nuevo manager/usuario.

            // Genera Manager
            Manager manager = new Manager();
            // Ids are one-based: the name at index 0 gets id 1. That id keys every per-manager
            // table created below.
            manager.id_manager = indice_manager + 1;
            manager.nombre = nombresManager.get(indice_manager);
            manager.playerID = "";
            manager.nivel = 1;           //Dificultad inicial del manager
            manager.id_equipo_global = eq_elegido.id_eq_global;
            manager.semanas_obras = 0;
            manager.mi_gasto_obra = 0f;

            // Guardo manager
            GlobalMethods.getInstance(getBaseContext()).managerDB.guardaManager(manager);

            // Genera tabla de noticias y mensaje de bienvenida para cada manager.
            GlobalMethods.getInstance(getBaseContext()).msgDB.crea_tabla_noticias(manager.id_manager);
            // Mensaje inicial de bienvenida
            MsgNoticia noticia = new MsgNoticia().mensaje_bienvenida_equipo(manager.nombre, eq_elegido.nombre);
            // The news table is created just above, before this insert.
            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

            // Crea Tabla Caja
            GlobalMethods.getInstance(getBaseContext()).cajaDB.crea_tabla_caja(manager.id_manager);

            // Genera Temporada
            Historial historial = new Historial();
            // The first season row starts at season 1 with position 0 and no objective met,
            // copying the team's name, objective and division.
            historial.id_historial = 1;
            historial.temporada = 1;
            historial.nombre_equipo = eq_elegido.nombre;
            historial.posicion = 0;
            historial.objetivo = eq_elegido.objetivo;
            historial.objetivo_cumplido = 0;
            historial.division = eq_elegido.division;

            // Crea tabla historial para el manager
            GlobalMethods.getInstance(getBaseContext()).historialDB.crea_tabla_historial(manager.id_manager);

            // Guardo temporada
            GlobalMethods.getInstance(getBaseContext()).historialDB.guardaHistorial_nuevo(historial, manager.id_manager);

            //Tabla Trofeos. Genero tabla para cada manager.
            GlobalMethods.getInstance(getBaseContext()).trofeoDB.crea_tabla_trofeos(manager.id_manager);

            //Tabla Seguimiento. Genero tabla para cada manager.
            GlobalMethods.getInstance(getBaseContext()).seguimientoDB.crea_tabla_seguimiento(manager.id_manager);

            //Tabla Articulos. Genero tabla para cada manager.
            GlobalMethods.getInstance(getBaseContext()).articuloDB.crea_tabla_articulos(manager.id_manager);

            // Seeds five Articulo rows, ids 1 to 5, with float values 15, 10, 5, 5 and 1 and two
            // zeros each.
            Articulo articulo = new Articulo(1, 15f, 0, 0);
            GlobalMethods.getInstance(getBaseContext()).articuloDB.inserta_articulo_nuevo(articulo, manager.id_manager);
            articulo = new Articulo(2, 10f, 0, 0);
            GlobalMethods.getInstance(getBaseContext()).articuloDB.inserta_articulo_nuevo(articulo, manager.id_manager);
            articulo = new Articulo(3, 5f, 0, 0);
            GlobalMethods.getInstance(getBaseContext()).articuloDB.inserta_articulo_nuevo(articulo, manager.id_manager);
            articulo = new Articulo(4, 5f, 0, 0);
            GlobalMethods.getInstance(getBaseContext()).articuloDB.inserta_articulo_nuevo(articulo, manager.id_manager);
            articulo = new Articulo(5, 1f, 0, 0);
            GlobalMethods.getInstance(getBaseContext()).articuloDB.inserta_articulo_nuevo(articulo, manager.id_manager);

            // Ofertas TV: Creo tabla y genero las ofertas para comenzar.
            GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.crea_tabla_ofertastv(manager.id_manager);

            // Generar las Ofertas
            GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.genera_ofertas_tv(manager.id_manager, getBaseContext());

            // Se prepara para el siguiente manager
            indice_manager++;

            return 0L;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Long result) {
            // Todos los managers tienen ya equipo
            if (indice_manager == nombresManager.size()) {
                // Abre vista jornada
                abre_vista_jornada();
                // Closing this screen keeps it from staying on the back stack behind the match-day
                // screen.
                finish();
            } else {
                recarga_ofertas_usuario();

                canContinue = true;
                invalidateOptionsMenu();

                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new task object is made each time because an AsyncTask instance can execute only once.
     */
    private void arranca_hilo_inicio_partida_o_siguiente_manager() {
        hilo_tareas_comenzar o = new hilo_tareas_comenzar();
        o.execute();
    }

    /**
     * Starts the match-day screen at turn 1, round 1 and season 1, with the cup and competition
     * counters at 0.
     */
    public void abre_vista_jornada() {
        ActivityJornada_.intent(this).turno(1).turnoCopa(0).jugandoCompeticion(0)
                .indiceJornada(1).indiceTemporada(1).faseCopa(0).start();
    }

    /**
     * Back is swallowed so the setup cannot be left halfway. The subclass routes the home item
     * here through onBack.
     */
    @Override
    public void onBackPressed() {
        // Nothing happens on back pressed
    }

    public void onBack() {
        onBackPressed();
    }
}
