/*
 * Lists the saved games found in the app's database folder and lets the user load or delete one.
 * When the views are ready, inicio first deletes stray working copies that have no saved
 * counterpart. It then collects every file named like "name_guardada.db" into lista_partidas,
 * which backs the list adapter. Tapping a row stores its position in indice_partida_elegida, which
 * the delete handler, copia_partida and the background task all read later. Loading copies the
 * saved file over "name.db", points DbHelperiClub.DB_NAME at it, and checks and upgrades the
 * database in the background. On success it opens the matchday screen and closes this one.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterCargaPartida;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.FileHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityCargarPartida extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityCargarPartida.class.getName();

    /**
     * Sentinel meaning no row has been chosen; list positions start at 0, so a negative value can
     * never match a real row.
     */
    private static final int NO_PARTIDA_ELEGIDA = -1000;

    ListView listView;

    RelativeLayout loadingView;

    /**
     * Shown in onPreExecute and dismissed in onPostExecute of the load task.
     */
    private ProgressDialog progressDialog;

    /**
     * Position in lista_partidas of the row last tapped; reset to the sentinel after a delete.
     */
    private int indice_partida_elegida = NO_PARTIDA_ELEGIDA;

    /**
     * File names such as "liga_guardada.db", in the order listFiles returned them; the adapter is
     * built from this list and the delete handler removes entries from it by index.
     */
    private List<String> lista_partidas = new ArrayList<>();

    private List<String> lista_partidas_sin_guardada = new ArrayList<>();

    private AdapterCargaPartida adapter;

    /**
     * Entry point once the layout's views are bound; does nothing when the base class flag
     * shouldFinishActivity is set, so no file scanning or deleting runs for an activity that is
     * about to close.
     */
    public void initViews() {

        if (!this.shouldFinishActivity) {

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {

                actionBar.setDisplayHomeAsUpEnabled(true);

                actionBar.setDisplayShowHomeEnabled(false);

                actionBar.setDisplayUseLogoEnabled(false);

                actionBar.setDisplayShowTitleEnabled(true);

                actionBar.setTitle(getString(R.string.load_game));
            }

            this.setStadiumImageBackground();

            inicio();
        }
    }

    public void onBack() {
        finish();
    }

    private void inicio() {

        //Elimina el exceso de partidas sin guardar
        elimina_partidas_sin_guardar();

        //Carga la lista de partidas
        carga_lista_partidas();

        // Built only after lista_partidas has been filled; the delete handler edits the same field
        // and then calls adapter.actualiza().
        this.adapter = new AdapterCargaPartida(this.lista_partidas);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored before the dialog opens because the dialog callbacks and the load task
                // read the choice from this field, not from the click arguments.
                indice_partida_elegida = position;

                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCargarPartida.this, R.style.ThemeMaterialDialog);
                // The index given to onClick follows this array: 0 load, 1 delete, 2 cancel; the
                // switch has no case for 2, so cancel only closes the menu.
                builder.setItems(new CharSequence[]{getResources().getString(R.string.load), getResources().getString(R.string.delete), getResources().getString(R.string.cancel)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builder;
                                AlertDialog alertDialog;

                                switch (which) {
                                    case 0:
                                        //Cargar
                                        cargar();
                                        break;
                                    case 1:
                                        //Elimina la partida
                                        builder = new AlertDialog.Builder(ActivityCargarPartida.this);
                                        builder.setMessage(getResources().getString(R.string.are_you_sure));
                                        // Files are deleted only after this second confirmation;
                                        // the negative button just dismisses it.
                                        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                                String path_base_datos = lista_partidas.get(indice_partida_elegida);

                                                lista_partidas.remove(indice_partida_elegida);

                                                // Cuts the 12-character suffix "_guardada.db" to get
                                                // the base name, e.g. "liga_guardada.db" becomes
                                                // "liga", which is what FileHelper.deleteDatabase
                                                // receives.
                                                path_base_datos = path_base_datos.substring(0, path_base_datos.length() - 12);

                                                FileHelper.deleteDatabase(getBaseContext(), path_base_datos);

                                                adapter.actualiza();

                                                // Clears the choice so cargar cannot act on an index
                                                // that may now point at another row or past the end
                                                // of the list.
                                                indice_partida_elegida = NO_PARTIDA_ELEGIDA;
                                            }
                                        });
                                        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                        alertDialog = builder.create();
                                        alertDialog.show();
                                        break;
                                }
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        // RESULT_OK is set once, during setup, whether or not a game is later loaded or deleted.
        setResult(Activity.RESULT_OK);
    }

    /**
     * Fills lista_partidas from the file names in DbHelperiClub.DB_PATH. A name is split on "_"
     * and listed only when its second piece is exactly "guardada.db", so "liga_guardada.db"
     * qualifies while "a_b_guardada.db" (second piece "b") and "liga.db" do not. Underscore-free
     * ".db" names go to lista_partidas_sin_guardada instead. Nothing is added when listFiles
     * returns null.
     */
    private void carga_lista_partidas() {

        File directory = null;

        //Recorre todos los archivos que hay en data/data el directorio packagename/databases y los lista
        directory = new File(DbHelperiClub.DB_PATH);

        String dataname = "";
        String gamename = "";

        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                dataname = file.getName();
                String[] bits = dataname.split("_");
                // Reset for each file so a name without "_" never inherits the previous file's
                // second piece.
                gamename = "";

                if (bits.length > 1) {

                    gamename = bits[1];
                }

                //Es un archivo a listar
                if (dataname.endsWith(".db") && (gamename.equals("guardada.db"))) {

                    this.lista_partidas.add(dataname);

                    //Si el archivo termina en .db y no contiene "_" es una base sin guardar
                } else if (dataname.endsWith(".db") && (bits.length == 1)) {

                    this.lista_partidas_sin_guardada.add(dataname);
                }
            }
        }
    }


    /**
     * Repeats the same scan into local lists, then deletes each underscore-free ".db" file whose
     * saved twin is absent. For "copa.db" the twin is built by cutting the last 3 characters and
     * appending "_guardada.db", giving "copa_guardada.db". Files whose names start with
     * Constantes.NombreBaseDatosOriginal are never deleted here.
     */
    private void elimina_partidas_sin_guardar() {

        // These locals shadow the fields of the same names, so this pass does not touch the lists
        // the adapter uses.
        List<String> lista_partidas = new ArrayList<>();

        List<String> lista_partidas_sin_guardada = new ArrayList<>();

        File directory = null;

        //Recorre todos los archivos que hay en data/data el directorio packagename/databases y los lista
        directory = new File(DbHelperiClub.DB_PATH);

        String dataname = "";
        String gamename = "";

        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                dataname = file.getName();
                String[] bits = dataname.split("_");
                gamename = "";

                if (bits.length > 1) {

                    gamename = bits[1];
                }

                if (dataname.endsWith(".db") && (gamename.equals("guardada.db"))) {

                    lista_partidas.add(dataname);

                    //Si el archivo termina en .db y no contiene "_" es una base sin guardar
                } else if (dataname.endsWith(".db") && (bits.length == 1)) {

                    lista_partidas_sin_guardada.add(dataname);
                }
            }
        }

        String guardada = "";

        for (int i = 0; i < lista_partidas_sin_guardada.size(); i++) {

            guardada = lista_partidas_sin_guardada.get(i);

            //Si el nombre de la partida no esta entre las guardadas entonces se borra el archivo
            //Los archivos que empiezan por iClubManager.db no se eliminan
            if (!lista_partidas.contains(guardada.substring(0, guardada.length() - 3) + "_guardada.db") && !guardada.startsWith(Constantes.NombreBaseDatosOriginal)) {

                FileHelper.deleteSingleDatabaseFile(getBaseContext(), guardada);
            }
        }
    }


    /**
     * Does nothing if no row is chosen; otherwise it starts the load task, which reads the chosen
     * index off the main thread.
     */
    private void cargar() {

        if (indice_partida_elegida != NO_PARTIDA_ELEGIDA) {

            // Procesamos datos de la partida
            new procesa_datos_partida().execute();
        }
    }


    /**
     * onPreExecute blocks the screen, doInBackground copies and opens the database, and
     * onPostExecute either moves on or reports the error. The success field carries the outcome
     * from the background step to onPostExecute.
     */
    private class procesa_datos_partida extends AsyncTask<URL, Integer, Long> {


        private boolean success = false;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ActivityCargarPartida.this, "",
                    getResources().getString(R.string.loading), true);

            // Not cancelable, so the dialog cannot be dismissed by the user until the task
            // finishes.
            progressDialog.setCancelable(false);

            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Long doInBackground(URL... urls) {

            // Extraemos el nombre de la base de datos
            String path_base_datos = lista_partidas.get(indice_partida_elegida);

            // The base name is the text before the first "_", e.g. "liga" from "liga_guardada.db";
            // copia_partida derives it the same way.
            String[] bits = path_base_datos.split("_");

            String nombreDB = bits[0];

            this.success = copia_partida();

            if (this.success) {

                // Set only after a successful copy; DB_NAME is static, so every later use of
                // DbHelperiClub targets this game's working file.
                DbHelperiClub.DB_NAME = nombreDB + ".db";

                // Each step runs only if the previous one succeeded; an SQLiteException from these
                // three calls is turned into a failure instead of ending the task.
                try {

                    GlobalMethods.getInstance(getBaseContext()).redefine_base_datos(getBaseContext());
                    this.success = DbHelperiClub.getInstance(ActivityCargarPartida.this).checkIntegrity();

                    if (this.success) {

                        GlobalMethods.getInstance(getBaseContext()).actualizaVersionBaseDatos();
                    }

                } catch (SQLiteException e) {
                    this.success = false;
                }

                if (this.success) {

                    // Outside the try block, so an SQLiteException thrown here is not caught by
                    // this task.
                    GlobalMethods.getInstance(getBaseContext()).check_and_update_articulos_table();
                }

            }

            // The return value is not read; the outcome travels in success.
            return 0L;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(Long result) {

            // Dismissed on both paths; on failure loadingView is hidden again so the list can be
            // used, while on success the activity finishes.
            progressDialog.dismiss();

            if (this.success) {
                abre_vista_jornada();

            } else {

                new DialogoInformativo(getResources().getString(R.string.warning),
                        getResources().getString(R.string.error_loading_game),
                        getResources().getString(R.string.accept),
                        ActivityCargarPartida.this);

                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the General record from the newly opened database, passes its turn, cup and season
     * fields as extras to the matchday screen, then finishes so back does not return here.
     */
    private void abre_vista_jornada() {

        //Se abre la vista Jornada
        //Obtenemos los datos del general
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        ActivityJornada_.intent(ActivityCargarPartida.this).turno(general.turno).turnoCopa(general.turno_copa).
                numUsuariosCopa(general.num_usuarios_copa).jugandoCompeticion(general.jugando_competicion).
                faseCopa(general.fase_copa).indiceJornada(general.indice_jornada).indiceTemporada(general.indice_temporada).start();

        finish();
    }

    private void salir() {
        finish();
    }

    /**
     * Replaces the working file with the saved one: deletes "name.db", then copies
     * "name_guardada.db" to "name.db" inside DB_PATH, returning FileHelper.copyFile's result.
     */
    private boolean copia_partida() {

        //El archivo a copiar sera la partida que se ha elegido en la lista de partidas

        String path_base_datos = lista_partidas.get(indice_partida_elegida);

        String[] bits = path_base_datos.split("_");

        String nombreDB = bits[0];

        String nombre_archivo_a_copiar = nombreDB + "_guardada.db";
        String nombre_archivo_copia = nombreDB + ".db";

        FileHelper.deleteSingleDatabaseFile(getBaseContext(), (nombreDB + ".db"));

        return FileHelper.copyFile(DbHelperiClub.DB_PATH, DbHelperiClub.DB_PATH, nombre_archivo_a_copiar, nombre_archivo_copia);

    }

    private void copia_partidas_library() {
    }
}
