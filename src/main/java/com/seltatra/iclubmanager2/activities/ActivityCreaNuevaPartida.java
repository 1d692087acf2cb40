/*
 * Builds a new game: the user adds up to eight player names, may pick a source database from a
 * list, and enters a game name. The source list shows an "original" label first, followed by the
 * original database file and every file in DbHelperiClub.DB_PATH whose name ends in "_editor.db";
 * the tapped row index decides which file is copied. Once the name passes validation,
 * CopiaBaseDatos copies the source to "<name>#<date>.db" and points DbHelperiClub.DB_NAME at it.
 * Only if the copy succeeds does a background task create tables and indices in that file. When
 * the task finishes, the player names go to ActivityNuevaPartida_ and this screen closes.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterCreaNuevaPartida;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.FileHelper;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.helper.SQLStringHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity
public class ActivityCreaNuevaPartida extends BaseAppCompatActivity {

    /**
     * Sentinel shared by both index fields, meaning no row has been tapped yet. It is negative, so
     * it can never equal a list position.
     */
    private static final int NO_PARTIDA_ELEGIDA = -1000;

    /**
     * Name of the database file that gets copied. CopiaBaseDatos sets it from the chosen row just
     * before copying.
     */
    private String BaseDatos_origen;
    /**
     * Source names in the order listViewBasedatos shows them. Position 0 is the original-game
     * label, and each later position i holds the base name of "<name>_editor.db", so a tapped row
     * index maps straight back to a file name.
     */
    private List<String> lista_dbs;
    /**
     * Input field of whichever input dialog (player name or game name) was built last. The accept
     * handlers read this field at click time, not when the dialog was built.
     */
    private AppCompatEditText entrada_texto;
    /**
     * Game name typed by the user. After validation it gains a "#date" suffix and becomes the base
     * of the new database file name.
     */
    private String nombre_partida;
    private ProgressDialog mProgressDialog;
    /**
     * Player names after SQLStringHelper.replaceUnwantedCharacters, with no duplicates and at most
     * eight entries. The whole list is handed on as the manager names when the game starts.
     */
    private ArrayList<String> lista_usuarios = new ArrayList<String>();
    /**
     * Row tapped in the source list. It stays at the sentinel unless a row is tapped, and the
     * background task writes the league and cup names only while it is the sentinel.
     */
    private int indice_partida_elegida = NO_PARTIDA_ELEGIDA;
    /**
     * Position of the last tapped player row. It is kept in a field because the removal happens
     * later, inside the dialog callback.
     */
    private int indice_usuario = NO_PARTIDA_ELEGIDA;

    @ViewById
    TextView cabeceraJugadores;
    @ViewById
    ListView listViewPlayers;
    @ViewById
    ListView listViewBasedatos;

    @ViewById
    Button botonNuevaPartida;
    @ViewById
    Button botonAddPlayer;

    private AdapterCreaNuevaPartida creaNuevaPartidaAdapter;
    private AdapterCreaNuevaPartida listaUsuariosAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initViews() {
        // shouldFinishActivity comes from the base class; when it is set, no views are wired and
        // no lists are loaded.
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.new_game));
            }

            setStadiumImageBackground();

            // Called before any player exists, so the header first shows a count of zero.
            actualiza_cabecera_jugadores();

            listViewBasedatos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // indice_partida_elegida nos indica que opción de base de datos (partida) se ha elegido.

                    indice_partida_elegida = position;
                    creaNuevaPartidaAdapter.setSelectedPosition(position);
                }
            });

            listViewPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Saved before the dialog opens, so that choosing remove deletes this exact
                    // position from lista_usuarios.
                    indice_usuario = position;

                    listaUsuariosAdapter.setSelectedPosition(position);
                    String valor = listaUsuariosAdapter.getItem(indice_usuario);
                    showConfirmationDialogRemovePlayer(valor);
                }
            });

            carga_lista_bases_datos_personalizadas();

            // The OK result is set up front, so the caller receives it however this screen is
            // later closed.
            setResult(RESULT_OK);

            // Si el espacio libre en memoria es menor de 7 MB avisamos al usuario.

            if (FileHelper.getFreeMemory() < 7) {
                Toast.makeText(getBaseContext(), R.string.memory_low, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Click
    void menuButtonPressed(){
        ActivityAyuda_.intent(this).helpType(15).start();
    }

    public void onBack(){
        finish();
    }

   @Click
    public void botonAddPlayerPressed() {

        pide_nombre_usuario();
    }

    @Click
    public void botonNuevaPartidaPressed() {

        // A game cannot start without players, so an empty list only shows a warning and the name
        // dialog is never opened.
        if (lista_usuarios.size() == 0) {
            new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.you_must_create_at_least_one_player), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
        } else {
            solicita_nombre_partida();
        }
    }

    /**
     * Fills the source list from carga_lista_bases_datos with the label in front, drops the raw
     * original file name, and rebuilds the adapter so that row positions match lista_dbs.
     */
    public void carga_lista_bases_datos_personalizadas() {

        String[] parts;

        List<String> arrayDbsOriginalCreadas = new ArrayList<>();

        arrayDbsOriginalCreadas.add(getResources().getString(R.string.original_of_the_game));
        // Appending after the label keeps it at position 0, which CopiaBaseDatos treats as the
        // original database.
        arrayDbsOriginalCreadas.addAll(arrayDbsOriginalCreadas.size(), carga_lista_bases_datos());

        List<String> arrayDbsSinOriginal = new ArrayList<>();
        Collections.sort(arrayDbsSinOriginal, String.CASE_INSENSITIVE_ORDER);

        for (String nombre_fichero : arrayDbsOriginalCreadas) {
            parts = nombre_fichero.split("_editor.db");
            // Each entry is cut at "_editor.db", so "Liga2_editor.db" becomes "Liga2". The
            // original file's own name is skipped because the label at position 0 already stands
            // for it.
            if (!parts[0].equals(Constantes.NombreBaseDatosOriginal)) {
                arrayDbsSinOriginal.add(parts[0]);
            }
        }

        lista_dbs = arrayDbsSinOriginal;

        creaNuevaPartidaAdapter = new AdapterCreaNuevaPartida(lista_dbs);
        listViewBasedatos.setAdapter(creaNuevaPartidaAdapter);
    }

    /**
     * Shows the tapped player's name as the title with the options from array_eliminar; choosing
     * the first option removes that player and refreshes the list and header.
     */
    private void showConfirmationDialogRemovePlayer(String valor) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreaNuevaPartida.this, R.style.ThemeMaterialDialog);

        builder.setTitle(valor)
                .setItems(R.array.array_eliminar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // El parametro "which" nos indica que boton se ha pulsado

                        if (which == 0) {

                            // Removes by the index stored when the row was tapped, which is the
                            // same row whose name is shown as the dialog title.
                            lista_usuarios.remove(indice_usuario);

                            // Refrescamos la lista de jugadores

                            if (listViewPlayers.getAdapter() == null) {
                                listaUsuariosAdapter = new AdapterCreaNuevaPartida(lista_usuarios);
                                listViewPlayers.setAdapter(listaUsuariosAdapter);
                            } else {
                                ((AdapterCreaNuevaPartida) listViewPlayers.getAdapter()).actualiza();
                            }

                            // Actualizamos la cabecera de jugadores

                            actualiza_cabecera_jugadores();
                        }
                    }
                });

        builder.create();

        builder.show();
    }

    /**
     * Opens a name dialog while fewer than eight players exist, and otherwise shows a warning. An
     * accepted name is added only if it is non-blank and not already in the list.
     */
    private void pide_nombre_usuario() {

        if (lista_usuarios.size() < 8) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreaNuevaPartida.this, R.style.ThemeMaterialDialog);

            LayoutInflater li = (LayoutInflater) ActivityCreaNuevaPartida.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View inputView = li.inflate(R.layout.dialog_input, (ViewGroup) findViewById(R.id.dialog_root));

            builder.setView(inputView);

            builder
                    .setTitle(getResources().getString(R.string.enter_the_name));

            // Set an EditText view to get user input

            entrada_texto = (AppCompatEditText) inputView.findViewById(R.id.text_input);

            builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Obtenemos el nombre del nuevo usuario

                    String nombre_usuario_introducido = (entrada_texto.getText().toString()).trim();

                    // Blank input is ignored without any message.
                    if (nombre_usuario_introducido.length() != 0) {

                        // Si el jugador ya esta en la lista no lo introducimos

                        if (lista_usuarios.contains(SQLStringHelper.replaceUnwantedCharacters(nombre_usuario_introducido))) {
                            // lista_usuarios holds sanitized names, so the input is sanitized
                            // before the check. Two inputs that differ only in characters the
                            // helper removes therefore count as the same player.
                            new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.there_is_already_a_player), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
                        } else {
                            // Procedemos a insertar el nuevo usuario en el jugador manager

                            nuevo_usuario(nombre_usuario_introducido);
                        }
                    }
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.show();
        } else {
            new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.you_can_not_add_more_players), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
        }
    }

    /**
     * Stores the sanitized form of the name, so that later duplicate checks and the names handed
     * to the next screen all use the same text.
     */
    private void nuevo_usuario(String usuario) {

        String nombre_usuario_introducido = SQLStringHelper.replaceUnwantedCharacters(usuario);

        // Introducimos los datos del nuevo usuario en la lista

        lista_usuarios.add(nombre_usuario_introducido);

        // Actualizamos el contenido del objeto list view

        listaUsuariosAdapter = new AdapterCreaNuevaPartida(lista_usuarios);
        // A fresh adapter is set after every addition instead of refreshing the old one.
        listViewPlayers.setAdapter(listaUsuariosAdapter);

        // Actualizamos la informacion de la cabecera de la lista de usuarios

        actualiza_cabecera_jugadores();
    }

    /**
     * Builds the header text from the current player count, so it must be called after every add
     * or remove to stay in step with lista_usuarios.
     */
    private void actualiza_cabecera_jugadores() {

        String valor_cabecera;

        valor_cabecera = new MensajesInGame(getBaseContext()).mensaje_numero_jugadores_creados(lista_usuarios.size());

        // Actualizamos el texto de la cabecera de la lista de jugadores

        cabeceraJugadores.setText(valor_cabecera);
    }

    /**
     * Asks for the game name and checks it in order: not blank and not the placeholder text, then
     * no '.', '_' or '#', then no spaces. Only then are the date suffix added, the database copied
     * and the background setup started.
     */
    public void solicita_nombre_partida() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreaNuevaPartida.this, R.style.ThemeMaterialDialog);

        // Set up the input

        LayoutInflater li = (LayoutInflater) ActivityCreaNuevaPartida.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View inputView = li.inflate(R.layout.dialog_input, (ViewGroup) findViewById(R.id.dialog_root));

        builder.setView(inputView);

        builder
                .setTitle(getResources().getString(R.string.name_of_the_game));

        entrada_texto = (AppCompatEditText) inputView.findViewById(R.id.text_input);

        // Set up the buttons

        builder.setPositiveButton(getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Obtenemos el texto introducido
                nombre_partida = (entrada_texto.getText().toString()).trim();

                // El nombre de la partida debe tener datos y no ser el texto inicial.

                if ((nombre_partida.equals(getResources().getString(R.string.name_of_the_game_brackets))) || (nombre_partida.length() == 0)) {
                    // Mostramos un mensaje para el usuario
                    new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.you_must_enter_data_to_proceed), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
                } else {
                    // En el nombre de la partida no pueden aparecer puntos, ni rayas baja, ni almohadillas.

                    int n_espacios = nombre_partida.split(" ").length;

                    // '#' is refused because the code below adds one as the separator before the
                    // date, so the final name contains exactly one '#'.
                    if (nombre_partida.indexOf(".") != -1 || nombre_partida.indexOf("_") != -1 || nombre_partida.indexOf("#") != -1) {
                        // No creamos la nueva partida

                        // Mostramos un mensaje para el usuario

                        new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.not_dot_underscore_semicolon), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
                    } else {

                        // After trimming, any inner space gives at least two pieces: "Mi Liga"
                        // gives 2 and is rejected, while "MiLiga" gives 1 and continues.
                        if (n_espacios == 1) {

                            Time fecha = new Time(Time.getCurrentTimezone());
                            fecha.setToNow();

                            String fecha_string = fecha.format("%d-%m-%Y");

                            // For example, "Liga" becomes "Liga#dd-mm-YYYY" with today's date. The
                            // same name typed twice on one day gives the same file, and
                            // CopiaBaseDatos then reports that it already exists.
                            nombre_partida = String.format("%s#%s", nombre_partida, fecha_string);

                            // On failure CopiaBaseDatos has already shown its own warning, so
                            // nothing more happens here and no setup task runs.
                            if (CopiaBaseDatos()) {

                                // Cerramos el teclado
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Closes the keyboard before the progress dialog covers the
                                // screen.
                                imm.hideSoftInputFromWindow(entrada_texto.getWindowToken(), 0);


                                inicia_hilo_procesado_nueva_partida();
                            }

                        } else {
                            // No podemos continuar sin un cambio de nombre

                            // Mostramos un mensaje para el usuario

                            new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.no_spaces), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
                        }

                    }
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });
        builder.show();
    }

    /**
     * Starts the background setup; it must run only after CopiaBaseDatos has pointed
     * DbHelperiClub.DB_NAME at the new file.
     */
    private void inicia_hilo_procesado_nueva_partida() {
        new procesa_datos_partida().execute();
    }

    /**
     * Chooses the source file from the selected row, probes whether "<nombre_partida>.db" already
     * exists, and copies only when it does not. It returns true only when FileHelper.copyFile
     * succeeds.
     */
    private boolean CopiaBaseDatos() {
        boolean result = false;

        // Determinamos la base de datos a copiar.
        if (indice_partida_elegida == NO_PARTIDA_ELEGIDA) {
            BaseDatos_origen = Constantes.NombreBaseDatosOriginal;
        } else {

            // Row 0 is the label for the original game, so it copies the same file as when no row
            // was tapped.
            if (indice_partida_elegida == 0) {
                BaseDatos_origen = Constantes.NombreBaseDatosOriginal;
            } else {
                // For example, row 2 holding "Liga2" copies "Liga2_editor.db".
                BaseDatos_origen = String.format("%s_editor.db", lista_dbs.get(indice_partida_elegida));
            }
        }

        String pathToDatabases = DbHelperiClub.DB_PATH;
        Boolean estaCreadaBaseDatos = false;
        SQLiteDatabase dbObj = null;
        String dbNameNew = nombre_partida + ".db";

        // Comprobamos si la base de datos ya existe
        try {
            // Opening the file read-only tests whether it exists. If it is missing the call
            // throws, dbObj stays null, and the catch ignores the error.
            dbObj = SQLiteDatabase.openDatabase(pathToDatabases + dbNameNew, null, SQLiteDatabase.OPEN_READONLY);
            dbObj.close();
        } catch (SQLiteException e) {
            ;
        }

        // dbObj is non-null only when the open call returned, meaning the file already exists.
        estaCreadaBaseDatos = (dbObj != null);

        if (!estaCreadaBaseDatos) {

            dbNameNew = nombre_partida + ".db";

            // Source and target are in the same database directory; only the file name changes.
            result = FileHelper.copyFile(pathToDatabases, pathToDatabases, BaseDatos_origen, dbNameNew);

            if (!result) {
                new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.error_creating_new_game), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
            }

            // Declaramos el nombre de base de datos al que apuntaremos en a partir de ahora al asignar
            // un objeto SQLITEOpenHelper

            DbHelperiClub.DB_NAME = dbNameNew;

        } else {
            // The existing file is left untouched and false is returned, so no setup runs on it.
            new DialogoInformativo(getResources().getString(R.string.warning), getResources().getString(R.string.there_is_already_a_database), getResources().getString(R.string.accept), ActivityCreaNuevaPartida.this);
        }

        return result;
    }

    /**
     * Returns the original database file name first, followed by every "_editor.db" file in
     * DbHelperiClub.DB_PATH, in the order that listFiles returns them.
     */
    private List<String> carga_lista_bases_datos() {

        List<String> dbs = new ArrayList<>();
        dbs.add(Constantes.NombreBaseDatosOriginal);

        File folder = new File(DbHelperiClub.DB_PATH);
        File[] listadoFicheros = folder.listFiles();

        // listFiles returns null when the path is not a readable directory; in that case only the
        // original file name is returned.
        if (listadoFicheros != null) {
            for (int i = 0; i < listadoFicheros.length; i++) {
                String nombre_fichero = listadoFicheros[i].getName();
                if (nombre_fichero.endsWith("_editor.db")) {
                    dbs.add(nombre_fichero);
                }
            }
        }

        return dbs;
    }

    /**
     * Runs the new game's schema setup off the UI thread behind a progress dialog, then opens the
     * next screen with the player list.
     */
    @SuppressWarnings("unused")
    private class procesa_datos_partida extends AsyncTask<URL, Integer, Long> {

        protected void onPreExecute() {

            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(ActivityCreaNuevaPartida.this, "", getResources().getString(R.string.loading), true);
            mProgressDialog.setCancelable(false);
        }

        /**
         * Runs on a worker thread. It first repoints GlobalMethods at the database named by
         * DbHelperiClub.DB_NAME, so every table and index call below acts on the newly copied
         * file.
         */
        protected Long doInBackground(URL... urls) {

            // Apuntamos a la base de datos que vamos a trabajar

            GlobalMethods.getInstance(getBaseContext()).redefine_base_datos(getBaseContext());

            // Si no se ha elegido ninguna base de datos, guardamos los nombres de las ligas y las copas.

            if (indice_partida_elegida == NO_PARTIDA_ELEGIDA) {

                // Reads the general record so that only the league and cup names are changed
                // before it is written back.
                General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

                general.liga_1 = getResources().getString(R.string.english_league);
                general.liga_2 = getResources().getString(R.string.spanish_league);
                general.liga_3 = getResources().getString(R.string.german_league);
                general.liga_4 = getResources().getString(R.string.italian_league);

                general.copa_1 = getResources().getString(R.string.english_cup);
                general.copa_2 = getResources().getString(R.string.spanish_cup);
                general.copa_3 = getResources().getString(R.string.german_cup);
                general.copa_4 = getResources().getString(R.string.italian_cup);

                GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);

            }

            // Indices are created on the team, player and calendar tables carried over from the
            // copied source.
            GlobalMethods.getInstance(getBaseContext()).equipoDB.crea_indices();
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.crea_indices();
            GlobalMethods.getInstance(getBaseContext()).calendarioDB.crea_indices();

            GlobalMethods.getInstance(getBaseContext()).managerDB.crea_tabla_manager();

            // Youth players are generated in the new database, which needs the context passed
            // here.
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.crea_juveniles(getBaseContext());

            GlobalMethods.getInstance(getBaseContext()).campeonesDB.crea_tablas_campeones();
            GlobalMethods.getInstance(getBaseContext()).campeonesDB.crea_indices();

            GlobalMethods.getInstance(getBaseContext()).ofertaDB.crea_tabla_oferta();
            GlobalMethods.getInstance(getBaseContext()).traspasoDB.crea_tabla_traspaso();

            GlobalMethods.getInstance(getBaseContext()).copaDB.crea_tablas_copa();

            GlobalMethods.getInstance(getBaseContext()).championsDB.crea_tabla_champions();

            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_tabla_estadisticas_clasificacion_por_jornada();
            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_indices_tabla_posicion_por_jornada();

            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_tabla_estadisticas_clasificacion_por_temporada();
            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_indices_tabla_posicion_por_temporada();

            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_tabla_estadisticas_articulos_por_jornada();
            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_indices_tabla_articulos_por_jornada();

            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_tabla_estadisticas_asistencia_por_jornada();
            GlobalMethods.getInstance(getBaseContext()).estadisticasDB.crea_indices_tabla_asistencia_por_jornada();

            // onPostExecute does not use this value.
            return (long) 0;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Runs on the UI thread after every setup step has finished.
         */
        protected void onPostExecute(Long result) {

            // The player names are passed as the manager names for the new game; this activity
            // then finishes.
            ActivityNuevaPartida_.intent(ActivityCreaNuevaPartida.this).nombresManager(lista_usuarios).start();
            finish();

            mProgressDialog.dismiss();
        }
    }
}
