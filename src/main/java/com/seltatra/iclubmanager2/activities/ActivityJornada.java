/*
 * Runs the matchday screen of a game that several managers share, one turn at a time.
 * carga_manager reloads the turn counters from the stored General row and picks the manager whose
 * turn it is. The play button advances the turn and starts a *_turno_manager task, which simulates
 * that manager's fixture, books gate money and weekly finances, and then opens ActivityJugar_.
 * activityJugarClosed compares the turn with the number of managers to either load the next
 * manager or start the task that simulates every remaining fixture, runs the market and news, and
 * may start a cup draw. Instance fields are shared between UI code and AsyncTask background
 * threads, and each step writes its progress back to the database.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.MercadoFichajes;
import com.seltatra.iclubmanager2.views.CalculandoResultadosView;
import com.seltatra.iclubmanager2.views.LateralView;
import com.seltatra.iclubmanager2.views.TeamInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.OfertaTV;
import com.seltatra.iclubmanager2.logic.TeamLineupsLogic;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Jugada;
import com.seltatra.iclubmanager2.dto.JugadorResultado;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.Partido;
import android.graphics.Color;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.Estadistica_Articulo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Build;
import android.widget.Toast;
import com.seltatra.iclubmanager2.helper.FileHelper;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.seltatra.iclubmanager2.dto.Estadistica_Asistencia;

/**
 * Matchday screen. Runs a matchday: launches each manager's match and then simulates and saves the
 * results of the remaining teams. Holds the background tasks that draw the fixtures of the cup
 * (per league) and of the champions-style cup, then hand off to the result-processing steps.
 */
@SuppressWarnings({"ALL", "deprecation"})
public class ActivityJornada extends BaseAppCompatActivity
{
    // region Constantes
   // -------------------------------------------------------------------------
   // CONSTANTES VALORES
   // -------------------------------------------------------------------------
   // LOG Tag
	private static final String LOG_TAG = ActivityJornada.class.getName();

   // CONSTANTES

   // RESPONSE Request. requestCode de Activity con response.
   private static final int RESULT_ACTIVITY_ALINEACION = 1021;
   // Request codes passed to startForResult and matched in onActivityResult. Each must be
   // distinct, because the switch there routes a returning screen only by this value. Screens
   // opened with plain start(), such as standings or training, send nothing back here.
   private static final int RESULT_ACTIVITY_JUGAR = 1001;
   private static final int RESULT_ACTIVITY_ESTADIO = 1009;
   private static final int RESULT_ACTIVITY_CAJA = 1010;
   private static final int RESULT_ACTIVITY_MANAGER = 1011;
   private static final int RESULT_ACTIVITY_PREFERENCES = 1012;
   private static final int RESULT_ACTIVITY_FICHAR = 1005;
   private static final int RESULT_ACTIVITY_CENTRO_NOTIFICACIONES = 1004;


   // RESULT CODES

   private static final int RESULT_ALINEACIONES_CANCEL = 0;
   // Result codes that each child screen sends back. Every CANCEL value is 0, which is Android's
   // RESULT_CANCELED, so backing out of a child screen is only logged. Only the matching SALIR (or
   // CONTINUAR) code triggers a refresh or moves the round on.
   private static final int RESULT_ALINEACIONES_SALIR = 2023;
   private static final int RESULT_JUGAR_CANCEL = 0;
   private static final int RESULT_JUGAR_CONTINUAR = 2001;
   private static final int RESULT_ESTADIO_CANCEL = 0;
   private static final int RESULT_ESTADIO_SALIR = 2011;
   private static final int RESULT_CAJA_CANCEL = 0;
   private static final int RESULT_CAJA_SALIR = 2012;
   private static final int RESULT_MANAGER_CANCEL = 0;
   private static final int RESULT_MANAGER_SALIR = 2013;
   private static final int RESULT_PREFERENCES_CANCEL = 0;
   private static final int RESULT_PREFERENCES_SALIR = 2014;
   private static final int RESULT_FICHAR_CANCEL = 0;
   private static final int RESULT_FICHAR_SALIR = 2007;
   private static final int RESULT_CENTRO_CANCEL = 0;
   private static final int RESULT_CENTRO_SALIR = 2006;


   // Acciones de broadcast locales
   private static final String ACTION_JOBSERVICE_NUEVA_TEMPORADA = "JornadaIniciaNuevaTemporada";
   // Both action strings are the IntentFilters registered in registerNotifications. A local
   // broadcast with the second one makes activityJugarClosed run exactly as if the match screen
   // had returned CONTINUAR.
   private static final String ACTION_JOBSERVICE_CONTINUACION_PROCESADO_JORNADA = "JugarPuedeContinuarProcesadoJornada";
    // endregion
    // region Miembros
	
	private SoundPool soundPool;
	
    // Progreso/Procesamiento
	private String accion;
    /**
     * Passed unchanged to every calcula_ventas_tiendas call. Compared with 1 to choose the
     * pre-remodelling team when picking the home stadium.
     */
	private int casa;	
    // IDs utilizados en los procesos de turno
	private int id_manager;
	// carga_manager overwrites id_manager and id_miequipo on every load with the manager whose
	// turn it is, so both change between turns. id_miequipo holds the team's global id
	// (id_eq_global), not the league-table id_equipo used by calendar queries.
	private int id_miequipo;
    // Gestiona el progreso
	int turno;
	// Set by carga_manager only in the league branch, to the opponent's league id (id_equipo)
	// taken from the current fixture.
	private int rival;
	// Competition being played: 0 league, 1 the per-league cup in copaDB, 2 the competition in
	// championsDB. It selects the task, table, title and turn counter everywhere. carga_manager
	// reloads it from General, the draw tasks set it to 1 or 2, and the copa round-processing
	// tasks reset it to 0.
	int jugandoCompeticion;
	// Turn counter used instead of turno while jugandoCompeticion is 1 or 2. The draw tasks reset
	// it to 1, and incrementa_turno raises it once per manager turn.
	int turnoCopa;
	// Round of the current cup, derived from indiceJornada in the draw tasks. copa uses 1 to 6,
	// with 6 the final. The championsDB competition uses 1 to 11: 1 to 6 are group matchdays, 7/8
	// and 9/10 are two-legged ties, and 11 is the final.
	int faseCopa;
	// Number of manager teams still in the current cup, counted at draw time. Once turnoCopa
	// exceeds it, activityJugarClosed simulates the rest of the round.
	int numUsuariosCopa;
	// Season number shown in the header. estableceValoresNuevaTemporada increments it when the
	// new-season broadcast arrives, and the early market seeding in inicio checks it.
	int indiceTemporada;
	// Global id of the current manager's opponent. verrival uses it, and the revision listener
	// uses it to refresh both info views. carga_manager sets it in every competition branch.
	private int mirival_idglobal;
	// Matchday index. procesa_datos_partidos advances it after each league round.
	// es_jornada_liga_copa_champions and the draw tasks map particular values to a season end, a
	// copa round or a champions round.
	int indiceJornada;
	//variables equipo casa equipo fuera noticias
	private int resul1, resul2;
	
	// WIDGETS
	// Activity
	RelativeLayout mainLayout;
	ImageButton buttonClasificacion;
	ImageButton buttonGoleadores;
	ImageButton buttonResultado;
	ImageButton buttonAlineacion;
	ImageButton buttonManager;
	ImageButton buttonEntrenamiento;
	ImageButton buttonVerRival;
	ImageButton buttonFichar;
	ImageButton buttonVender;
	ImageButton buttonOjeador;
	ImageButton buttonEstadio;
	ImageButton buttonCaja;
	ImageButton botonJugar;
	ImageButton botonSalir;
	Button botonPreferencias;
	Button botonGuardar;
	TextView datoTemporada;
	TextView datoAforo;
	TextView datoDinero;
	TextView datoPrecio;
	TextView botonJugarText; 
	
	// Info overlay on the home screen. homeButtonInfoClicked hides it, and nothing in this class
	// shows it again.
	RelativeLayout homeButtonInfo;
	// Full-screen overlay. carga_manager, the save task and carga_vista_jugar show it, and the
	// onPostExecute of carga_manager or of the save task hides it.
	RelativeLayout loadingView;	
	
	TeamInfoView homeTeamInfoView;
	TeamInfoView awayTeamInfoView;
	
	TextView abreMensajesText;	
	
	// Spinners over the play and exit buttons. They stay visible, with the button layouts at half
	// opacity, while startRevisaEquiposTask runs.
	ProgressBar salirDisabledProgress;
	ProgressBar jugarDisabledProgress;
	RelativeLayout layoutButtonJugar;
	RelativeLayout layoutButtonSalir;
	
	LateralView lateralView;	
	// Progress panel. Every processing and draw task shows it in onPreExecute and advances it
	// through the actualiza_* helpers from the background thread, then hides and resets it in
	// onPostExecute.
	CalculandoResultadosView calculandoResultadosView;
	
	ImageView copaImage;	
	ImageView jornadaBackgroundImage;
	
	// Static, so it survives new instances of this activity within the process. After the
	// low-memory toast has been shown once, later save failures only show the generic save error.
	private static int muestra_aviso = 0;
	
    // Listas
	private List<Enfrentamiento> calendario = new ArrayList<>();
    // Accumulates the pairings or scores of one round as " | "-separated text for the results
    // panel. The nucleo_* methods and procesa_datos_partidos reset it to empty, and each match or
    // draw appends to it.
    private String emparejamientos;  //guardamos los partidos que se juegan para informar al usuario
	// News produced during processing. It is cleared when a turn starts and before simulations,
	// replaced by carga_manager with the manager's stored news, and copied to every manager id
	// from 1 to num_managers by the round-processing tasks.
	private List<MsgNoticia> lista_noticias = new ArrayList<>();
    // Each Partido listener appends both squads here. Entries added during a manager's own match
    // stay until the round-processing method saves the whole list in bulk and clears it.
    private List<Jugador> lista_jugadores_resultados = new ArrayList<>();  // Jugadores tras simular los partidos
	// carga_manager sets this to 1 when both teams in the fixture have managers and the current
	// manager is at home. lanza_cargar_jugar_turno then only advances the turn, so the fixture is
	// simulated once, on the away manager's later turn.
	private int cambio_turno_sin_jugar;
    /**
     * Filled by procesa_datos_partido_turno_manager and cleared at the end of
     * procesa_datos_partidos, so it covers a single round. Also emptied at the end of each cup
     * round.
     */
	private List<Integer> lista_equipos_ya_procesados = new ArrayList<>(); 
		
    // Equipo antes de remodelar su cancha
	 private Equipo equipo_antes_remodelacion;
	 
    // Receivers
	 private BroadcastReceiver jornadaIniciaNuevaTemporadaReceiver;
	 // Created and registered in carga_vista_jugar only when modo_jugar is 1, so ActivityJugar_
	 // can signal kickoff. It is unregistered and nulled when the match screen returns CONTINUAR.
	 private BroadcastReceiver jugarIniciaPartidoReceiver;
	 // Listens for the continue-processing action. Registered in registerNotifications and
	 // released in freeNotifications together with the new-season receiver.
	 private BroadcastReceiver jugarPuedeContinuarProcesadoJornada;

	 // True from startRevisaEquiposTask until its listener fires. carga_manager checks it so it
	 // does not re-enable play and exit while the revision still keeps them disabled.
	 private boolean revisandoEquipos = false;
	
	/**
	 * Seeded once from System.nanoTime() per activity instance, so draws differ from run to run.
	 * It is shared with the team revision task: it is passed to TeamLineupsLogic so team checks
	 * share one sequence.
	 */
	 public  Random rn = new Random(System.nanoTime());
    // endregion
	
	 @Override
	 public void setContentView(int layoutResID)
	 {
		// Recreated without its game (recoverActivityState): the side view would read General from no database.
		if(!shouldFinishActivity)
		{
			super.setContentView(layoutResID);
		}
	 }

	 @Override
	 protected void onDestroy()
	 {
		super.onDestroy();		
  
	    // The new-season receiver is only non-null after inicio has registered both receivers.
	    // This keeps unregistering from running when initViews stopped early because
	    // shouldFinishActivity was set.
	    if (jornadaIniciaNuevaTemporadaReceiver != null)
	    {
	    	freeNotifications(getBaseContext());
	    }

	    //Cerrar bases de datos
	    GlobalMethods.getInstance(getBaseContext()).cierra_bases_datos();
	 }	
    
	 // Sets the action bar title and a background suited to the orientation, then starts the game
	 // flow through inicio. Everything is skipped when shouldFinishActivity is set, matching
	 // setContentView, because no game database is available then.
	 public void initViews()
	 {
		if(!shouldFinishActivity)
		{
	    	//Manejar titulo actionbar
	 		ActionBar actionBar = getSupportActionBar();
	 		if (actionBar != null)
	 		{
	 			actionBar.setDisplayShowHomeEnabled(false);  
	 			actionBar.setDisplayShowTitleEnabled(true); 
	 			actionBar.setTitle(getString(R.string.match)); 
	 		}
	 		
	 		// Calcular el resource drawable a utilizar para el background
	 		int drawableID = R.drawable.fondo_jornada;
	 		// Landscape loads the tablet background. The choice is made per configuration, so a
	 		// rotation that recreates the activity picks the other drawable.
	 		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
	 			drawableID = R.drawable.fondo_jornada_tablet;
			}
	 		
	 		// Asignar el background a la imagen
	 		if (drawableID >= 0)
	 		{
	 			// The image loader decodes the drawable away from the calling code and calls back
	 			// with a bitmap. The bitmap is wrapped in a BitmapDrawable that uses this
	 			// activity's resources, so density scaling applies.
	 			ImageLoader.getInstance().loadImage("drawable://" + drawableID, new SimpleImageLoadingListener()
				{
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
					{
						super.onLoadingComplete(imageUri, view, loadedImage);
						
						BitmapDrawable background = new BitmapDrawable(getResources(), loadedImage);
						jornadaBackgroundImage.setImageDrawable(background);
					}
				});
	 		}
	 		
			// inicio registers the receivers and starts carga_manager, which reads all turn state
			// from the database.
			inicio();
		}
	 }	
	 
	 void homeButtonInfoClicked()
	 {
		 homeButtonInfo.setVisibility(View.GONE);
	 }
	 
	 // Every button handler except preferences, save and messages plays the click sound first, if
	 // sound effects are enabled in General, and then opens its screen.
	 public void buttonClasificacionPressed()
	 {
		 playButtonClick();
		 clasificacion();
	 }
	 
	 public void buttonGoleadoresPressed()
	 {
		 playButtonClick();
		 goleadores();
	 }
	 
	 public void buttonResultadoPressed()
	 {
		 playButtonClick();
		 resultados();
	 }
	 
	 public void buttonAlineacionPressed()
	 {
		 playButtonClick();
		 alineacion();
	 }
	 
	 public void buttonEntrenamientoPressed()
	 {
		 playButtonClick();
		 entrenamiento();
	 }
	 
	 public void buttonVerRivalPressed()
	 {
		 playButtonClick();
		 verrival();
	 }
	 
	 // false opens the transfer screen on its default page. openActivityForNoticia passes true for
	 // transfer news so the screen opens on the user's own offers.
	 public void buttonFicharPressed()
	 {
		 playButtonClick();
		 fichar(false);
	 }
	 
	 public void buttonVenderPressed()
	 {
		 playButtonClick();
		 vender();
	 }
	 
	 public void buttonOjeadorPressed()
	 {
		 playButtonClick();
		 haceroferta();
	 }
	 
	 public void buttonEstadioPressed()
	 {
		 playButtonClick();
		 estadio();
	 }
	 
	 public void buttonCajaPressed()
	 {
		 playButtonClick();
		 caja();
	 }
	 
	 public void buttonManagerPressed()
	 {
		 playButtonClick();
		 manager();
	 }	
	 
	 // Only asks for confirmation. Closing the databases and finishing the activity happen in the
	 // dialog's positive button.
	 public void botonSalirPressed()
	 {
		 playButtonClick();
		 terminarPartida();
	 }

	 public void botonJugarPressed()
	 {
		 playButtonClick();
		 jugar();
	 }

	 // Started for result. A PREFERENCES_SALIR return refreshes capacity, price and money in the
	 // header.
	 public void botonPreferenciasPressed()
	 {
		 ActivityPreferencias_.intent(this).startForResult(RESULT_ACTIVITY_PREFERENCES);
	 }
	 
	 // Saving runs in an AsyncTask because it checks database integrity and copies the database
	 // file. The loading overlay blocks the screen meanwhile.
	 public void buttonGuardarPressed()
	 {
		 new saveGameInThread().execute();
	 }
	 
	 public void buttonAbreMensajesPressed()
	 {
		 centro_notificaciones();
	 }	 
	 
	// Saves the game in the background while the loading view is shown
	 private class saveGameInThread extends AsyncTask<URL, Integer, Long>
	 {
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			loadingView.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Long doInBackground(URL... urls)
		{
			// Writes the turn fields to General before copying the file, so the copy contains the
			// current progress. The boolean result is dropped here;
			// realiza_copia_archivo_partida_guardar reports failures itself with a toast.
			guarda_partida_auto();
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Long result)
		{
			super.onPostExecute(result);
			
			loadingView.setVisibility(View.GONE);
		}
		 
	 }	 
	 
	 private void inicio()
	 {
		// Registers the new-season and continue-processing receivers. freeNotifications, called
		// from onDestroy and from terminarPartida, unregisters them.
		registerNotifications(this.getBaseContext());
		
		//Configurar mercado de fichajes
		if(indiceJornada == 1 && indiceTemporada == 1 && turno == 1)
		{
			MercadoFichajes mercado = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, this.getBaseContext());
			mercado.calculaJugadoresEnVenta();
			mercado.calculaJugadoresCedibles();
		}	
		 
		// carga_manager picks the manager whose turn it is and fills the screen. It is the first
		// database-driven load of this activity.
		new carga_manager().execute();		
	 }

	 // Background tasks call this, so the title change is posted to the UI thread. runOnUiThread
	 // runs the Runnable at once when already on the UI thread. setDatoTemporada,
	 // setBotonJugarText and setCopaImage follow the same pattern.
	 private void setJornadaTitle(final String title)
	 {
		try
	    {
	    	runOnUiThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	            	getSupportActionBar().setTitle(title);
	            }	            
	        });
		}
	    catch(Exception e)
	    {
	    	Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	 }

	 private void setDatoTemporada(final String dato)
	 {
		try
	    {
	    	runOnUiThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	            	datoTemporada.setText(dato);
	            }	            
	        });
		}
	    catch(Exception e)
	    {
	    	Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	 }
	 
	 private void setBotonJugarText(final String text)
	 {
		try
	    {
	    	runOnUiThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	            	botonJugarText.setText(text);
			    }	            
	        });
		}
	    catch(Exception e)
	    {
	    	Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	 }
	 
	 private void setCopaImage(final int copa_ID)
	 {
		try
	    {
	    	runOnUiThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
            		ImageLoader.getInstance().displayImage("drawable://" + copa_ID, copaImage);
	            }	            
	        });
		}
	    catch(Exception e)
	    {
	    	Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	 }
	 // AsyncTask.execute is meant to be called on the UI thread. Background tasks and broadcast
	 // receivers therefore start carga_manager through this method.
	 private void ejecuta_carga_manager_hilo_principal()
	 {
		try
	    {
	    	runOnUiThread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	            	new carga_manager().execute();
	            }	            
	        });
		}
	    catch(Exception e)
	    {
	    	Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	 }
	
	 /**
	  * Incrementa el índice de la jornada en los datos generales.
	  */
	 private void incrementa_jornada()
	 {
		  // Updates the field and the stored General row together, so a reload sees the new
		  // matchday. The whole General row is read, changed and written back.
		  indiceJornada++;
		  General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
		  general.indice_jornada = indiceJornada;
		  GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
	 }	 
	 
	 /**
	  * Incrementa el turno de liga o el turno de copa en los datos generales.
	  */
	 private void incrementa_turno()
	 {
		// League turns and cup turns are separate counters, and jugandoCompeticion at call time
		// decides which one advances. For example, during a cup round turnoCopa goes from 2 to 3
		// while turno is left unchanged.
		if( jugandoCompeticion == 0 )
		{
			turno++;
			General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
			general.turno = turno;
			GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
		}
		else
		{
			turnoCopa++;
			General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
			general.turno_copa = turnoCopa;
			GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
		}
	 }

	 /**
	  * Lanza carga_manager en el hilo principal.
	  */
	 private void inicia_sincro_o_carga_manager()
	 {
	    ejecuta_carga_manager_hilo_principal();
	 }

	 private void clasificacion()
	 {
		  // Reads the current manager's team only to pass its division to the standings screen.
		  Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
		  
		  ActivityClasificacion_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.jornada(indiceJornada)
		  	.temporada(indiceTemporada)
		  	.division(equipo.division)
		  	.id_manager(id_manager)
		  	.jugando_competicion(jugandoCompeticion)
		  	.start();
	}
	 
	 private void goleadores()
	 {
		ActivityGoleadores_.intent(this)
		 	.id_miequipo(id_miequipo)
		 	.jornada_actual(indiceJornada)
		 	.id_manager(id_manager)
		 	.start();
	 }
	 
	 private void resultados()
	 {
		// The current matchday is passed both as jornada_actual and as the matchday to show, so
		// the screen opens on this round.
		ActivityResultados_.intent(this)
		 	.id_miequipo(id_miequipo)
		 	.jornada_actual(indiceJornada)
		 	.jornada(indiceJornada)
		 	.jugando_competicion(jugandoCompeticion)
		 	.start();
	 }
	 
	 private void alineacion()
	 {
		  // Started for result, so onActivityResult can refresh the team averages in both info
		  // views after the lineup changes.
		  ActivityAlineacion_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.id_manager(id_manager)
		  	.jugando_competicion(jugandoCompeticion)
		  	.startForResult(RESULT_ACTIVITY_ALINEACION);  
	}
	 
	 private void entrenamiento()
	 {
		  ActivityEntrenamiento_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.id_manager(id_manager)
		  	.jugando_competicion(jugandoCompeticion)
		  	.start();
	 }
	 
	 // modo_vista(0) together with mirival_idglobal, which carga_manager set, shows the opponent
	 // of the current fixture.
	 private void verrival()
	 {
		 ActivityVerRival_.intent(this)
		 	.id_rival(mirival_idglobal)
		 	.id_miequipo(id_miequipo)
		 	.id_manager(id_manager)
		 	.jugando_competicion(jugandoCompeticion)
		 	.modo_vista(0)
		 	.start();
	 }
	 
	 private void fichar(boolean shouldOpenMisOfertas)
	 {
		  ActivityFichar_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.jornada(indiceJornada)
		  	.id_manager(id_manager)
		  	.shouldOpenMisOfertas(shouldOpenMisOfertas)
		  	.startForResult(RESULT_ACTIVITY_FICHAR);
	 }
	 
	 private void vender()
	 {
		  ActivityVender_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.jornada(indiceJornada)
		  	.id_manager(id_manager)
		  	.indice_jornada(indiceJornada)
		  	.start();
	 }
	 
	 private void haceroferta()
	 {
		 ActivityOjeador_.intent(this)
		 	.id_miequipo(id_miequipo)
		 	.id_manager(id_manager)
		 	.indice_jornada(indiceJornada)
		 	.start();
	 }
	 
	 private void estadio()
	 {
		  // Takes the team id from the manager row rather than from id_miequipo. It passes the
		  // works counters so the stadium screen knows about works in progress.
		  Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);	  
		  ActivityEstadio_.intent(this)
		  	.id_miequipo(manager.id_equipo_global)
		  	.semanas_obras(manager.semanas_obras)
		  	.grado_obra(manager.grado_obra)
		  	.id_manager(id_manager)
		  	.startForResult(RESULT_ACTIVITY_ESTADIO);
	 }
	 
	 private void caja()
	 {
		  // Passes the weekly credit cost and remaining weeks from the manager row. These are the
		  // same values procesa_ventas_remodelacion_credito_usuario charges and counts down.
		  Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
		  ActivityCaja_.intent(this)
		  	.id_miequipo(manager.id_equipo_global)
		  	.jornada(indiceJornada)
		  	.coste_credito_semana(manager.coste_credito_semana)
		  	.semanas_credito(manager.semanas_credito)
		  	.id_manager(manager.id_manager)
		  	.startForResult(RESULT_ACTIVITY_CAJA);	   
	 }
	 
	 private void manager()
	 {
		  ActivityManager_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.jornada_actual(indiceJornada)
		  	.temporada_actual(indiceTemporada)
		  	.id_manager(id_manager)
		  	.startForResult(RESULT_ACTIVITY_MANAGER);
	 }
	 
	 private void centro_notificaciones()
	 {
		  // Started for result. A CENTRO_SALIR return carries a tipoNoticia extra that
		  // onActivityResult hands to openActivityForNoticia.
		  int sonido_efectos = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().sonido_efectos;
		  ActivityCentroDeNotificaciones_.intent(this)
		  	.id_manager(id_manager)
		  	.startForResult(RESULT_ACTIVITY_CENTRO_NOTIFICACIONES);
	 }
	 
	 // Checks for unavailable players before starting a turn. The whole turn runs from
	 // lanza_cargar_jugar_turno, either right away or after the user confirms.
	 private void jugar()
	 {
		final General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
		int num_jugadores_lesionados = 0;
		
		// In competition 2 the count comes from the champions-specific query, otherwise from the
		// general one. Cup rounds in competition 1 therefore use the general count.
		if (jugandoCompeticion == 2)
		{
			num_jugadores_lesionados = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_lesionados_equipo_champions(id_miequipo);
		}
		else
		{
			num_jugadores_lesionados = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_lesionados_equipo(id_miequipo);
		}
		
		// When any player is injured or sanctioned the user must confirm. Choosing No leaves the
		// buttons enabled and the turn counter untouched.
		if (num_jugadores_lesionados > 0)
		{
			AlertDialog.Builder alerta = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
			alerta.setTitle(getResources().getString(R.string.warning));
			alerta.setMessage(getResources().getString(R.string.players_injured_or_sanctioned_dialog));
			alerta.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
			{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The buttons are disabled before the turn starts so a second tap
							// cannot start another turn. carga_manager's onPostExecute re-enables
							// them unless a team revision is still running.
							botonJugar.setEnabled(false);
							botonSalir.setEnabled(false);
							lanza_cargar_jugar_turno();
						}
			});

			alerta.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							
							//Ninguna acción
						}
			});

			alerta.show();
		}
		else
		{
			botonJugar.setEnabled(false);
			botonSalir.setEnabled(false);
			lanza_cargar_jugar_turno();
		}
	 }
	 
	 // Opens the cup champions screen. nucleo_partidos_copa_nousuario calls it from its background
	 // thread once round 6, the final, has been processed.
	 private void abre_vista_campeones_copa(int uePosition)
	 {
		  ActivityCampeonCopas_.intent(this).start();
	 }
	 
	 private void abre_vista_campeon_champions(int uePosition)
	 {
		 ActivityCampeonChampions_.intent(this).start();
	 }

	 // Same standings screen as clasificacion, but with fin_temporada(1). procesa_datos_partidos
	 // opens it when the matchday it has just advanced reaches 39.
	 private void abre_vista_clasificacion_final()
	 {
		 Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
		  
		  ActivityClasificacion_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.jornada(indiceJornada)
		  	.temporada(indiceTemporada)
		  	.division(equipo.division)
		  	.id_manager(id_manager)
		  	.jugando_competicion(jugandoCompeticion)
		  	.fin_temporada(1)
		  	.start();	   
	 }
	 
	 
	 // Maps the news type chosen in the notification centre to a screen: 1 transfers on the user's
	 // own offers, 2 lineup, 3 selling, 4 stadium, 5 standings, 6 manager, 7 results, 8 cash. Any
	 // other value, including 0 when the extra is missing, does nothing.
	 private void openActivityForNoticia(int noticiaType)
	 {
		switch (noticiaType)
		{
			case 1:
				
				fichar(true);
				
				break;
			case 2:
				
				alineacion();
				
				break;
			case 3:
				
				vender();
				
				break;
			case 4:
				
				estadio();
				
				break;
			case 5:
				
				clasificacion();				
				
				break;
			case 6:
				
				manager();
				
				break;
			case 7:
				
				resultados();
				
				break;
			case 8:
				
				caja();
				
				break;
			default:
				
				break;
		}
	 }
	
	 // The actualiza_* helpers are called from doInBackground. Each one posts a single update of
	 // calculandoResultadosView to the UI thread and swallows any exception from posting.
	 private void actualiza_estado_sorteo()
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						calculandoResultadosView.avanzaProgreso();
					}
				});
			}
			catch(Exception e)
			{

			}		
		} 
		 
		private void actualiza_accion_sorteo(final String texto)
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						calculandoResultadosView.setCalculandoResultadosEstado(texto);
					}
				});
			}
			catch(Exception e)
			{

			}
		} 
		// The Runnable reads the emparejamientos field when it runs, not when it is posted, so the
		// panel shows whatever text has accumulated by then.
		private void actualiza_lista_resultados()
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						calculandoResultadosView.actualiza_lista_resultados(emparejamientos);
					}
				});
			}
			catch(Exception e)
			{

			}		
		}

		private void actualiza_estado_procesado()
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						calculandoResultadosView.avanzaProgreso();
					}
				});
			}
			catch(Exception e)
			{

			}		
		} 
		 
		private void actualiza_accion_procesado(final String texto)
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						calculandoResultadosView.setCalculandoResultadosEstado(texto);
					}
				});
			}
			catch(Exception e)
			{

			}
		} 
		
		// Fills each news item's formatted text with localized strings. It must run before
		// actualiza_mensajes_procesado or manda_mensajes shows the items.
		private void calcula_texto_noticias()
		{
			//Calcular el mensaje formado para todas las noticias
			for( int i = 0 ; i < lista_noticias.size(); i++ )
			{
				lista_noticias.get(i).calcula_mensaje_formado(getBaseContext());
			}
		}
		
		// Passes the live list reference to the view on the UI thread, while the background task
		// can still add items to it.
		private void actualiza_mensajes_procesado()
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						calculandoResultadosView.actualiza_mensajes(lista_noticias);
					}
				});
			}
			catch(Exception e)
			{
				
			}
		}
	
		// Turn flow: advance the counter, drop this manager's stored news, then either skip to the
		// next manager or simulate this manager's fixture.
		private void lanza_cargar_jugar_turno()
		{
			// Incrementing first means turno already points at the next manager while this match
			// is processed. With 2 managers, turn 1 becomes 2, and activityJugarClosed sees 2 > 2
			// as false and loads manager 2. Turn 2 becomes 3, and 3 > 2 starts the round
			// processing.
			incrementa_turno();
			
			lista_noticias.clear();
			GlobalMethods.getInstance(getBaseContext()).msgDB.elimina_noticias_manager(id_manager);

			// Skip path for a home manager facing another manager. No match is simulated, and
			// carga_manager loads the next manager directly.
			if( cambio_turno_sin_jugar == 1 )
			{
				//Ejecutar sin jugar partido
				new carga_manager().execute();
			}
			else
			{
				//Ejecutar jugando partido
				General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
				
				// modo_jugar 0 simulates now, and the task then opens the match screen with the
				// result. modo_jugar 1 opens the match screen first; its JugarIniciaPartido
				// broadcast reaches activityJugarIniciaPartido, which starts the same task.
				if( general.modo_jugar == 0 )
				{
					if( jugandoCompeticion == 1 )
					{
						new procesa_datos_partido_copa_turno_manager().execute();
					}
					else if( jugandoCompeticion == 2 )
					{
						new procesa_datos_partido_copa2_turno_manager().execute();
					}
					else if( jugandoCompeticion == 0 )
					{					
						new procesa_datos_partido_turno_manager().execute();
					}
				}
				else if( general.modo_jugar == 1 )
				{
					//Se calcula el partido para mostrar la vista
					carga_vista_jugar(null);
				}
			}
		}

    /**
     * Processes the weekly transfers, expenses, works, shop sales, TV income, credit and news
     * of both teams when they belong to a manager.
     */
    private void procesa_ventas_remodelacion_credito_usuario(Equipo equipo, Equipo mirival, int calendario_jornada_liga){
        Equipo calendario_equipo_a;
        Equipo calendario_equipo_b;
        // Pass 0 handles the first argument's team and pass 1 the second's. Each team is reloaded
        // from the database, so it includes what the calling task has already saved.
        for (int codigo_equipo = 0; codigo_equipo <= 1; codigo_equipo++) {
            calendario_equipo_a = null;
            calendario_equipo_b = null;
            if (codigo_equipo == 0) {
                // Snapshot of the first team before this week's works can finish below. In
                // modo_jugar 0, carga_vista_jugar shows its capacity when casa is 1.
                equipo_antes_remodelacion = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
                calendario_equipo_a = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
            } else {
                calendario_equipo_b = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(mirival.id_eq_global);
            }
            int es_del_usuario;
            if (codigo_equipo == 0)
                es_del_usuario = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(calendario_equipo_a.id_eq_global);
            else
                es_del_usuario = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(calendario_equipo_b.id_eq_global);
            // Only teams with a manager get the weekly market, finances and news. A team without
            // one is skipped entirely, apart from the shared recalculation after the loop.
            if (es_del_usuario > 0) {
                Manager manager_p = null;
                if (codigo_equipo == 0)
                    manager_p = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(calendario_equipo_a.id_eq_global);
                else
                    manager_p = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(calendario_equipo_b.id_eq_global);

                ///////////////////////////////////////////////////////////////////
                // Primer paso del mercado de fichajes
                ///////////////////////////////////////////////////////////////////
                MercadoFichajes mf = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, getBaseContext());
                // The market object is built with the current manager's ids, while each call
                // receives this pass's team and manager. The first step resolves offers on this
                // team's players and the manager's own offers, and its news goes into
                // lista_noticias.
                if (codigo_equipo==0)
                    mf.procesaOfertasFichaMisJugadores(calendario_equipo_a, manager_p);
                else
                    mf.procesaOfertasFichaMisJugadores(calendario_equipo_b, manager_p);
                if (codigo_equipo==0)
                    mf.procesaMisOfertasFichaJugador(calendario_equipo_a, manager_p);
                else
                    mf.procesaMisOfertasFichaJugador(calendario_equipo_b, manager_p);
                lista_noticias.addAll(mf.lista_noticias);

                actualiza_estado_procesado();

                ///////////////////////////////////////////////////////////////////
                // Segundo paso del mercado de fichajes
                ///////////////////////////////////////////////////////////////////
                if (codigo_equipo==0)
                    mf.calculaOfertaMisJugadores(calendario_equipo_a, manager_p);
                else
                    mf.calculaOfertaMisJugadores(calendario_equipo_b, manager_p);
                // Second market step: the offers the manager receives are computed, then the
                // manager's own pending offers are processed.
                if (codigo_equipo==0)
                    mf.procesaMisOfertas(calendario_equipo_a, manager_p);
                else
                    mf.procesaMisOfertas(calendario_equipo_b, manager_p);

                actualiza_estado_procesado();

                Equipo equipo_p1 = null;
                // Reloaded after both market steps, which may have changed money and squad. It
                // then gets its current league position, which the shop sales formula uses.
                if (codigo_equipo==0)
                    equipo_p1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
                else
                    equipo_p1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(mirival.id_eq_global);
                // Position within the team's own division and league, as computed by
                // posicion_equipo_clasificacion.
                equipo_p1.posicion = GlobalMethods.getInstance(getBaseContext()).equipoDB.posicion_equipo_clasificacion(equipo_p1.division, equipo_p1.id_eq_global, equipo_p1.liga);

                // Weekly costs apply only on league days. Cup and champions days skip wages,
                // works, credit, training, scouting and maintenance, but still run shop sales and
                // TV income.
                if (jugandoCompeticion == 0) {
                    // Gasto de nóminas
                    double gasto_fichas = GlobalMethods.getInstance(getBaseContext()).jugadorDB.calcula_gasto_semanal_fichas(equipo_p1.id_eq_global) * 1000000f / 38f;
                    // Weekly wage is the value from calcula_gasto_semanal_fichas times 1,000,000
                    // divided by 38, then times 1.5. For example, a value of 19 gives 19 ×
                    // 1,000,000 / 38 = 500,000, which is booked as 750,000.
                    float gasto_fichas_semana = (float) (gasto_fichas * 1.5);
                    equipo_p1.dinero -= gasto_fichas_semana;
                    // Every expense follows the same pattern. The amount is subtracted from
                    // equipo_p1.dinero in memory and a ledger entry with gasto = 1 is written. The
                    // balance itself is saved at the end of the pass.
                    Asiento asiento_ventas = new Asiento();
                    asiento_ventas.tipo_asiento = 4; // Nominas
                    asiento_ventas.cantidad = gasto_fichas_semana;
                    asiento_ventas.ingreso = 0;
                    asiento_ventas.gasto = 1;
                    asiento_ventas.jornada = indiceJornada;
                    GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    // Works are charged while semanas_obras is still positive. The counter is
                    // decremented further down, so the final week of works is charged as well.
                    if (manager_p.semanas_obras>0) {
                        equipo_p1.dinero -= manager_p.mi_gasto_obra;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 6; // Obras
                        asiento_ventas.cantidad = manager_p.mi_gasto_obra;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    // Credit instalments are charged while semanas_credito is positive. The
                    // countdown and the repaid news come later in this pass.
                    if (manager_p.semanas_credito>0) {
                        equipo_p1.dinero -= manager_p.coste_credito_semana;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 9; // Credito
                        asiento_ventas.cantidad = manager_p.coste_credito_semana;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    // A positive coste_entrenamiento acts as a switch. The cost is recomputed from
                    // the division and the number of players training, and that fresh value is
                    // both charged and stored back in the manager.
                    if (manager_p.coste_entrenamiento>0) {
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 5; // Entrenamiento
                        int num_jug_entrenando = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_entrenando_equipo(equipo_p1.id_eq_global);
                        manager_p.coste_entrenamiento = (float) GlobalMethods.calcula_coste_entrenamiento_en_division(equipo_p1.division, num_jug_entrenando);
                        asiento_ventas.cantidad = manager_p.coste_entrenamiento;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                        equipo_p1.dinero -= manager_p.coste_entrenamiento;
                    }
                    ///////////////////////////////////////////////
                    // Actualizo datos del jugadores_seguimiento_lista
                    ///////////////////////////////////////////////
                    GlobalMethods.getInstance(getBaseContext()).seguimientoDB.actualiza_semanas_seguimiento_lista_manager(manager_p.id_manager);
                    /////////////////////////////////////////////
                    // Cuento el numero de jugadores de la lista de seguimiento
                    // y genero gasto
                    /////////////////////////////////////////////
                    int num_jugadores_lista_seguimiento = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.numero_jugadores_en_seguimiento(manager_p.id_manager);
                    // Players on the scouting list cost money only when at least one is followed.
                    // The weeks on the list were updated just before.
                    if (num_jugadores_lista_seguimiento > 0) {
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 27; // Seguimiento
                        // Cost is 500 × 2.5 × (6 − division) per followed player. For example, 4
                        // players in division 2 cost 4 × 1,250 × 4 = 20,000.
                        float coste_seguimiento = (float) (num_jugadores_lista_seguimiento * 500f * 2.5 * (6 - equipo_p1.division));
                        asiento_ventas.cantidad = coste_seguimiento;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                        equipo_p1.dinero -= coste_seguimiento;
                    }
                    /////////////////////////////////////////////
                    // Compruebo si tiene mantenimientos
                    /////////////////////////////////////////////
                    if (equipo_p1.hospital>0) {
                        // Each facility with a level above zero adds the maintenance cost from
                        // GlobalMethods. The first argument picks the facility as used here: 11
                        // hospital, 10 parking, 12 training ground.
                        float gasto_mantenimiento_hospital = GlobalMethods.getCosteMantenimientoParaInstalacion(11, equipo_p1, false);
                        equipo_p1.dinero -= gasto_mantenimiento_hospital;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 32; // Mantenimiento
                        asiento_ventas.cantidad = gasto_mantenimiento_hospital;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    if (equipo_p1.parking>0) {
                        float gasto_mantenimiento_parking = GlobalMethods.getCosteMantenimientoParaInstalacion(10, equipo_p1, false);
                        equipo_p1.dinero -= gasto_mantenimiento_parking;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 32; // Mantenimiento
                        asiento_ventas.cantidad = gasto_mantenimiento_parking;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                    if (equipo_p1.campo_entrenamiento>0) {
                        float gasto_mantenimiento_final_entrenamiento = GlobalMethods.getCosteMantenimientoParaInstalacion(12, equipo_p1, false);
                        equipo_p1.dinero -= gasto_mantenimiento_final_entrenamiento;
                        asiento_ventas = new Asiento();
                        asiento_ventas.tipo_asiento = 32; // Mantenimiento
                        asiento_ventas.cantidad = gasto_mantenimiento_final_entrenamiento;
                        asiento_ventas.ingreso = 0;
                        asiento_ventas.gasto = 1;
                        asiento_ventas.jornada = indiceJornada;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas, manager_p.id_manager);
                    }
                }
                // Progress step shown on the panel. The league-day expenses above were skipped on
                // cup and champions days.
                actualiza_estado_procesado();
                /////////////////////////////////////////////
                // Calculo de ventas de las tiendas
                /////////////////////////////////////////////
                if (equipo_p1.tiendas>0) {
                    // Shop sales run for all five article types only when the team has at least
                    // one shop. The same object is both the club whose crowd drives demand and the
                    // one credited. casa comes from the field the turn task set.
                    Equipo equipo_p3 = equipo_p1;
                    calcula_ventas_tiendas(equipo_p1, 1, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 2, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 3, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 4, casa, equipo_p3, manager_p);
                    calcula_ventas_tiendas(equipo_p1, 5, casa, equipo_p3, manager_p);
                    GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo_p1);
                }
                actualiza_estado_procesado();

                // Works advance one week per league day. The news says either how many weeks
                // remain or that the works are finished.
                if (manager_p.semanas_obras>0 && jugandoCompeticion == 0) {
                    MsgNoticia msg_noticia;
                    manager_p.semanas_obras--;
                    MsgNoticia noticia = new MsgNoticia();
                    if (manager_p.semanas_obras>0)
                        msg_noticia = noticia.mensaje_semanas_finalizar_obras(manager_p.semanas_obras);
                    else
                        msg_noticia = noticia.mensaje_obras_han_finalizado();

                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    // Incremento variable en equipo
                    if (manager_p.semanas_obras==0) {
                        // When works end, grado_obra selects what is added. West and east stands
                        // grow by 6,000 seats, north and south by 4,000, each corner by 1,000, and
                        // shops, training ground, parking or hospital go up one level. Any other
                        // value adds nothing.
                        switch(manager_p.grado_obra) {
                            case 10: // Oeste
                                equipo_p1.grada_oeste += 6000f;
                                break;
                            case 11: // Norte
                                equipo_p1.grada_norte += 4000f;
                                break;
                            case 12: // Este
                                equipo_p1.grada_este += 6000f;
                                break;
                            case 13: // Sur
                                equipo_p1.grada_sur += 4000f;
                                break;
                            case 14: // Esquina 1
                                equipo_p1.esquina_1 += 1000f;
                                break;
                            case 15: // Esquina 2
                                equipo_p1.esquina_2 += 1000f;
                                break;
                            case 16: // Esquina 3
                                equipo_p1.esquina_3 += 1000f;
                                break;
                            case 17: // Esquina 4
                                equipo_p1.esquina_4 += 1000f;
                                break;
                            case 18: // Tiendas
                                equipo_p1.tiendas++;
                                break;
                            case 19: // Campo de entrenamiento
                                equipo_p1.campo_entrenamiento++;
                                break;
                            case 20: // Parking
                                equipo_p1.parking++;
                                break;
                            case 21: // Hospital
                                equipo_p1.hospital++;
                                break;
                        }
                        // Recomputes total capacity from the stand and corner fields that were
                        // just changed.
                        equipo_p1.calcula_aforo_total();
                    }
                }

                ///////////////////////////////////////////
                // Ingresos televisivos
                ///////////////////////////////////////////
                OfertaTV oferta_tv = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.consulta_oferta_tv_elegida_manager(manager_p.id_manager);
                // With a chosen TV deal, calendario_jornada_liga selects the amount (0 league, 1
                // cup, 2 champions), which is multiplied by 1,000,000. For example, cantidad_copa
                // 1.5 pays 1,500,000.
                if (oferta_tv != null) {
                    float dinero_tv = 0;
                    if (calendario_jornada_liga == 0) {
                        dinero_tv = oferta_tv.cantidad_liga * 1000000f;
                    } else if (calendario_jornada_liga == 1) {
                        dinero_tv = oferta_tv.cantidad_copa * 1000000f;
                    } else if (calendario_jornada_liga == 2) {
                        dinero_tv = oferta_tv.cantidad_champions * 1000000f;
                    }
                    if (dinero_tv > 0f) {
                        equipo_p1.dinero += dinero_tv;
                        int tipo_tv = 0;
                        if (calendario_jornada_liga == 0)
                            tipo_tv = 29;
                        else if (calendario_jornada_liga == 1)
                            tipo_tv = 30;
                        else
                            tipo_tv = 31;
                        Asiento asiento_ventas_tv = new Asiento();
                        asiento_ventas_tv.tipo_asiento = tipo_tv; // Tipo tv
                        asiento_ventas_tv.cantidad = dinero_tv;
                        asiento_ventas_tv.ingreso = 1;
                        asiento_ventas_tv.gasto = 0;
                        // Cup and champions TV income is dated indiceJornada − 1, the same date as
                        // the gate receipts in those tasks. League income uses indiceJornada.
                        if (calendario_jornada_liga == 0)
                            asiento_ventas_tv.jornada = indiceJornada;
                        else
                            asiento_ventas_tv.jornada = indiceJornada - 1;
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento_ventas_tv, manager_p.id_manager);
                    }
                } else {
                    ////////////////////////////////////////////
                    // Oculto ofertas al azar
                    ////////////////////////////////////////////
                    List<OfertaTV> lista_oferta_tv = GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.lista_ofertasTV(manager_p.id_manager);
                    if (lista_oferta_tv != null) {
                        if (lista_oferta_tv.size() > 0) {
                            for (OfertaTV temp_otv : lista_oferta_tv) {
                                if (temp_otv.oferta_elegida == 1)
                                    temp_otv.oculto = 0;
                                else {
                                    // Without a chosen deal, each offer not marked as chosen gets
                                    // a coin flip. rn.nextInt(100) above 49, which is 50 of the
                                    // 100 values, hides it, and the rest stay visible.
                                    int azar = rn.nextInt(100);
                                    if (azar > 49)
                                        temp_otv.oculto = 1;
                                    else
                                        temp_otv.oculto = 0;
                                }
                            }
                            GlobalMethods.getInstance(getBaseContext()).oferta_tvDB.actualiza_oculto_lista_ofertas_tv(lista_oferta_tv, manager_p.id_manager);
                        }
                    }
                }

                //////////////////////////////////////////////
                // Reviso credito que haya solicitado
                //////////////////////////////////////////////
                if (manager_p.semanas_credito>0 && jugandoCompeticion == 0) {
                    // The credit countdown runs only on league days. Reaching 0 posts the repaid
                    // news.
                    manager_p.semanas_credito--;
                    if (manager_p.semanas_credito==0) {
                        MsgNoticia msg_noticia = new MsgNoticia().mensaje_credito_devuelto();
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    }
                }

                MsgNoticia msg_noticia;
                // A red-numbers warning is posted every processed week in which the balance is
                // below zero after all the charges above.
                if (equipo_p1.dinero<0) {
                    MsgNoticia noticia = new MsgNoticia();
                    msg_noticia = noticia.mensaje_en_numeros_rojos();
                    GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                }

                //////////////////////////////////////
                // Inserto noticia de jugadores que se van retirados si en esa semana están en edad de retirarse
                //////////////////////////////////////
                if (indiceJornada==30 || indiceJornada==34 || indiceJornada==37) {
                    // On matchdays 30, 34 and 37 managers are warned about players of retirement
                    // age and players in the last year of their contract.
                    int num_jugadores_en_edad_de_retirarse = GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_en_edad_de_retirarse_equipo(equipo_p1.id_eq_global);
                    if (num_jugadores_en_edad_de_retirarse>0) {
                        MsgNoticia noticia = new MsgNoticia();
                        msg_noticia = noticia.mensaje_jugadores_que_se_retiran(num_jugadores_en_edad_de_retirarse);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    }
                    //////////////////////////////////////////////////////////////
                    // Jugadores en el último año de contrato
                    //////////////////////////////////////////////////////////////
                    int num_jugadores_ultimo_ano = GlobalMethods.getInstance(getBaseContext()).jugadorDB.num_jugadores_en_ultimo_ano(equipo_p1.id_eq_global);
                    if (num_jugadores_ultimo_ano>0) {
                        MsgNoticia noticia = new MsgNoticia();
                        msg_noticia = noticia.mensaje_jugadores_ultimo_ano(num_jugadores_ultimo_ano);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg_noticia, manager_p.id_manager);
                    }
                }

                // The team and manager are saved together at the end, so every in-memory change
                // above (money, stands, counters) is stored.
                GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo_p1);
                GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager_p);
            }
        }
        // Actualizo media efectiva en jugadores de ambos equipos
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();
    }

    /**
     * Launches the match-data processing task for the competition being played.
     */
    private void lanza_procesado_datos_partidos() {
        // Called once the last manager of the round has played. The matching task then simulates
        // every remaining fixture of the current competition.
        if (jugandoCompeticion == 1) {
            procesa_datos_partidos_copa procesarLaCopa = new procesa_datos_partidos_copa();
            procesarLaCopa.execute(new URL[0]);
        } else if (jugandoCompeticion == 2) {
            procesa_datos_partidos_copa2 procesarLaCopa2 = new procesa_datos_partidos_copa2();
            procesarLaCopa2.execute(new URL[0]);
        } else if (jugandoCompeticion == 0) {
            procesa_datos_partidos procesarLosPartidos = new procesa_datos_partidos();
            procesarLosPartidos.execute(new URL[0]);
        }
    }

    // Disables play and exit, shows spinners and dims both layouts until TeamLineupsLogic finishes
    // revising the teams. Callers pass 0 after cup rounds and on plain league days, and 2 when a
    // champions draw follows.
    private void startRevisaEquiposTask(int modo_ejecucion) {
        layoutButtonJugar.setAlpha(0.5f);
        botonJugar.setEnabled(false);
        jugarDisabledProgress.setVisibility(View.VISIBLE);
        layoutButtonSalir.setAlpha(0.5f);
        botonSalir.setEnabled(false);
        salirDisabledProgress.setVisibility(View.VISIBLE);
        // Read by carga_manager's onPostExecute, which may finish first and must not re-enable the
        // buttons early.
        revisandoEquipos = true;
        TeamLineupsLogic.revisaEquiposInThread tareaRevisaEquipos = new TeamLineupsLogic.revisaEquiposInThread(getBaseContext(), modo_ejecucion, rn, new TeamLineupsLogic.TeamLineupsLogicListener() {
            @Override
            public void onRevisaEquiposCompleted() {
                layoutButtonJugar.setAlpha(1f);
                botonJugar.setEnabled(true);
                jugarDisabledProgress.setVisibility(View.GONE);
                layoutButtonSalir.setAlpha(1f);
                botonSalir.setEnabled(true);
                salirDisabledProgress.setVisibility(View.GONE);
                revisandoEquipos = false;
                // Fuerzo a que vuelva a redibujar la lista de componentes de mi equipo por
                // si han cambiado
                if (lateralView != null && lateralView.getVisibility() == View.VISIBLE)
                    lateralView.recarga_todo(id_miequipo, id_manager, indiceJornada, ActivityJornada.this);
                // The revision may change lineups, so the rival is re-read and both info views
                // refresh their displayed average with it.
                Equipo mirival_equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(mirival_idglobal);
                if (mirival_equipo != null) {
                    if (homeTeamInfoView != null)
                        homeTeamInfoView.refreshAverageWithTeam(mirival_equipo);
                    if (awayTeamInfoView != null)
                        awayTeamInfoView.refreshAverageWithTeam(mirival_equipo);
                }
            }
        });
        tareaRevisaEquipos.execute(new URL[0]);
    }


    // Collects everything ActivityJugar_ needs. With a simulated Partido (modo_jugar 0) the plays,
    // scorers, zone counts, receipts and crowd are passed on. With null (modo_jugar 1) those stay
    // empty and the screen starts the simulation itself.
    private void carga_vista_jugar(Partido partido)
    {
        ArrayList<Jugada> lista_jugadas = null;
        ArrayList<JugadorResultado> goleadores_casa = null, goleadores_fuera = null;
        int num_jugadas_zona_1 = 0, num_jugadas_zona_2 = 0, num_jugadas_zona_3 = 0;
        String nombreEquipoA = "", nombreEquipoB = "", resultado1 = "", resultado2 = "";
        String ingresos = "", aforo = "", asistencia = "";
        Equipo equipo = null;
        Equipo equipoA, equipoB;
        int id_equipoA = 0, id_equipoB = 0, num_escudoA = 0, num_escudoB = 0;
        int id_liga_equipo;

        // partido is null only in modo_jugar 1, where the match has not been simulated yet.
        if (partido != null)
        {
            lista_jugadas = partido.lista_jugadas;
            goleadores_casa = partido.goleadores_casa;
            goleadores_fuera = partido.goleadores_fuera;
            num_jugadas_zona_1 = partido.num_jugadas_zona_1;
            num_jugadas_zona_2 = partido.num_jugadas_zona_2;
            num_jugadas_zona_3 = partido.num_jugadas_zona_3;
            // Receipts are formatted with the u/k/m unit helper, and attendance as a whole number
            // followed by the localized "people".
            ingresos = String.format("%s", MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(getBaseContext(), partido.ingresos));
            asistencia = String.format("%.0f %s", partido.asistencia, getResources().getString(R.string.people));
        }

        // Cup and champions views show the home team's current capacity. The teams are read from
        // the database after the turn task has saved them.
        if (jugandoCompeticion == 1) //si se juega Copa
        {
            id_liga_equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.consulta_liga_equipo(id_miequipo);
            Copa copa = GlobalMethods.getInstance(getBaseContext()).copaDB.enfrentamiento_copa_equipo_fase(id_miequipo, faseCopa, id_liga_equipo);
            equipoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_casa);
            equipoB = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_fuera);
            nombreEquipoA = equipoA.nombre;
            nombreEquipoB = equipoB.nombre;
            id_equipoA = equipoA.id_eq_global;
            id_equipoB = equipoB.id_eq_global;
            resultado1 = String.format("%d", copa.resul1);
            resultado2 = String.format("%d", copa.resul2);
            aforo = String.format("%.0f", equipoA.aforo);
            equipo = equipoA;
            num_escudoA = equipoA.escudo;
            num_escudoB = equipoB.escudo;
        } else if (jugandoCompeticion == 2) //si se juega Champions
        {
            Champions champions = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(id_miequipo, faseCopa);
            equipoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_casa);
            equipoB = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(champions.id_eq_fuera);
            nombreEquipoA = equipoA.nombre;
            nombreEquipoB = equipoB.nombre;
            id_equipoA = equipoA.id_eq_global;
            id_equipoB = equipoB.id_eq_global;
            resultado1 = String.format("%d", champions.resul1);
            resultado2 = String.format("%d", champions.resul2);
            aforo = String.format("%.0f", equipoA.aforo);
            equipo = equipoA;
            num_escudoA = equipoA.escudo;
            num_escudoB = equipoB.escudo;
        } else if (jugandoCompeticion == 0) //si se juega Liga
        {
            equipoA = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
            Enfrentamiento enfrentamiento = GlobalMethods.getInstance(getBaseContext()).calendarioDB.enfrentamiento_equipo(equipoA.id_equipo, indiceJornada);
            Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_casa);
            Equipo equipo2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipoIDequipo(enfrentamiento.id_eq_fuera);
            nombreEquipoA = equipo1.nombre;
            nombreEquipoB = equipo2.nombre;
            id_equipoA = equipo1.id_eq_global;
            id_equipoB = equipo2.id_eq_global;
            resultado1 = String.format("%d", enfrentamiento.resul1);
            resultado2 = String.format("%d", enfrentamiento.resul2);

            if (GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar == 0) //JUGAR
            {
                // casa == 1 means the current manager plays at home. In that case the capacity
                // before this week's works finished is shown, so a stand completed this week does
                // not change that match's stadium.
                if (casa == 1)
                {
                    aforo = String.format("%.0f", equipo_antes_remodelacion.aforo);
                    equipo = equipo_antes_remodelacion;
                } else
                {
                    aforo = String.format("%.0f", equipo1.aforo);
                    equipo = equipo1;
                }
            } else //MANAGER
            {
                aforo = String.format("%.0f", equipo1.aforo);
                equipo = equipo1;
            }
            num_escudoA = equipo1.escudo;
            num_escudoB = equipo2.escudo;
        }

        //si la opción es Manager ...
        if (GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar == 1)
        {
            // Registramos un receiver para que nos comunique cuando ActivityJugar_ inicia el partido
            jugarIniciaPartidoReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    ActivityJornada.this.activityJugarIniciaPartido();
                }
            };
            // Registered before the screen starts, so its kickoff broadcast is not missed.
            // onActivityResult unregisters it on CONTINUAR.
            LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(jugarIniciaPartidoReceiver, new IntentFilter(Constantes.JugarIniciaPartido));
        }

        // In modo_jugar 0 this runs from a turn task's background thread. The screen's result
        // comes back to onActivityResult under RESULT_ACTIVITY_JUGAR.
        ActivityJugar_.intent(this)
                .soloMostrarInfo(false) // Para indicar que tiene que representar la simulacion del partido
                .idMiEquipo(id_miequipo) // Id del equipo del usuario
                .indiceJornada(indiceJornada) // Indice de la jornada
                .listaJugadas(lista_jugadas) // Acciones del partido
                .goleadoresEquipoCasa(goleadores_casa) // Goleadores del equipo de casa
                .goleadoresEquipoFuera(goleadores_fuera) // Goleadores del equipo de fuera
                .numJugadasZonaA(num_jugadas_zona_1) // Numero de ocasiones de la zona A
                .numJugadasZonaB(num_jugadas_zona_2) // Numero de ocasiones de la zona B
                .numJugadasZonaC(num_jugadas_zona_3) // Numero de ocasiones de la zona C
                .ingresos(ingresos) // Ingresos por taquilla
                .asistencia(asistencia) // Afluencia a las gradas
                .aforo(aforo) // Aforo del estadio
                .equipoCasa(equipo) // El objeto de tipo Equipo
                .nombreEquipoCasa(nombreEquipoA) // Nombre del equipo A
                .nombreEquipoFuera(nombreEquipoB) // Nombre del equipo B
                .idEquipoCasa(id_equipoA) // Id equipo A
                .idEquipoFuera(id_equipoB) // Id equipo B
                .resCasa(resultado1) // Resultado en cadena de texto del equipo de casa
                .resFuera(resultado2) // Resultado en cadena de texto del equipo de fuera
                .numEscudoCasa(num_escudoA) // Id del escudo del equipo de casa
                .numEscudoFuera(num_escudoB) // Id del escudo del equipo de fuera
                .startForResult(RESULT_ACTIVITY_JUGAR); // Arranque del activity esperando recibir un resultado al cierre

        // Mostramos la vista de carga
        try
        {
            // The overlay stays up until a later carga_manager run hides it.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    loadingView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e)
        {
            Log.d(LOG_TAG, "runUiThread, exception in thread");
        }
    }

    // Decides whether another manager still has to play this round. For example, with 3 league
    // managers, after the third manager's match turno is 4, and 4 > 3 starts the round processing.
    // Otherwise carga_manager loads the manager whose turn number is now current.
    private void activityJugarClosed()
    {
        if (jugandoCompeticion == 0)
        {

            int num_managers_local = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();

            // turno has already been advanced by lanza_cargar_jugar_turno, so the comparison uses
            // the next turn.
            if (turno > num_managers_local)
                // Si es el turno fuera de rango, procesamos el resto de equipos
                this.lanza_procesado_datos_partidos();
            else
                // Si es el turno un valor dentro de la cantidad de manager, permitimos que cada manager juegue su partido
                this.inicia_sincro_o_carga_manager();
        } else if (jugandoCompeticion == 1)
        {
            // Cup rounds compare turnoCopa with numUsuariosCopa, the number of manager teams
            // counted at draw time, instead of the total number of managers.
            if (turnoCopa > numUsuariosCopa)
                this.lanza_procesado_datos_partidos();
            else
                this.inicia_sincro_o_carga_manager();
        } else if (jugandoCompeticion == 2)
        {
            if (turnoCopa > numUsuariosCopa)
                this.lanza_procesado_datos_partidos();
            else
                this.inicia_sincro_o_carga_manager();
        }
    }

    /**
     * Evento capturado desde el activity ActivityJugar_ por medio de un Broadcast Receiver
     */
    private void activityJugarIniciaPartido()
    {
        // Same tasks as the modo_jugar 0 path. Here they finish by broadcasting JugarFinDelPartido
        // to the already open match screen instead of opening it.
        if (jugandoCompeticion == 1) // Copa
            new procesa_datos_partido_copa_turno_manager().execute();
        else if (jugandoCompeticion == 2) // Champions
            new procesa_datos_partido_copa2_turno_manager().execute();
        else if (jugandoCompeticion == 0) // Liga
            new procesa_datos_partido_turno_manager().execute();
    }

    /**
     * Genera los resultados de la competicion copa para los equipos
     * que no pertenecen a managers
     *
     * @param modo : (0) se procesa tambien el mercado de fichajes
     */
    private void nucleo_partidos_copa_nousuario(int modo)
    {
        List<Equipo> equipos_procesados = new ArrayList<>();
        // Any fixture with a manager team is skipped. The copa turn task has already played those
        // and added their teams to lista_equipos_ya_procesados.
        List<Integer> equipos_usuarios =
                GlobalMethods.getInstance(getBaseContext()).managerDB.lista_equipos_usuarios_nsnumber();
        Equipo equipo1, equipo2;
        Partido partido;

        lista_noticias.clear();

        emparejamientos = ""; // Acumulado de partidos jugados en la ronda
        // Recorremos las 4 ligas
        for (int i = 1; i <= 4; i++)
        {
            // Obtenemos los enfrentamientos de la fase para la liga i
            List<Copa> enfrentamientos = GlobalMethods.getInstance(getBaseContext()).copaDB.lista_enfrentamientos_fase_liga(faseCopa, i);

            // Insertamos los enfrentamientos modificados en una lista clon, luego se insertara en la BBDD
            List<Copa> enfrentamientos_copa = new ArrayList<>();

            for (int ii = 0; ii < enfrentamientos.size(); ii++)
            {
                Copa copa = enfrentamientos.get(ii);

                equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_casa);
                equipo2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(copa.id_eq_fuera);

                // Lo jugamos siempre y cuando los dos equipos a enfrentar no pertenezcan a managers
                if (!equipos_usuarios.contains(equipo1.id_eq_global) &&
                        !equipos_usuarios.contains(equipo2.id_eq_global))
                {
                    // Each Partido reports both squads through the listener, so all players can be
                    // saved in one call after the loop.
                    partido = new Partido(
                            getBaseContext(),
                            this, new Partido.PartidoListener()
                    {
                        @Override
                        public void onAddPlantillas(List<Jugador> pl_local, List<Jugador> pl_visitante)
                        {
                            lista_jugadores_resultados.addAll(pl_local);
                            lista_jugadores_resultados.addAll(pl_visitante);
                        }
                    });
                    // Simula el partido entre equipo_casa y equipo_fuera
                    partido.calcula_resultado(equipo1, equipo2, 3, false, 1, indiceJornada, faseCopa);
                    resul1 = partido.resul1;
                    resul2 = partido.resul2;

                    copa.resul1 = resul1;
                    copa.resul2 = resul2;

                    // A single match decides the tie, and the loser's copa flag is cleared. With
                    // equal scores neither flag is cleared here.
                    if (resul1 > resul2) //Gana Casa
                    {
                        equipo2.copa = 0;
                    } else if (resul1 < resul2) //Gana Fuera
                    {
                        equipo1.copa = 0;
                    }

                    // Only played fixtures are collected. enfrentamientos_copa holds just those,
                    // and it is written per league after the inner loop.
                    equipos_procesados.add(equipo1);
                    equipos_procesados.add(equipo2);

                    enfrentamientos_copa.add(copa);

                    int resul_servicio1 = resul1;
                    int resul_servicio2 = resul2;
                    // a los marcadores de 50 o mas se les restan 50 para mostrarlos
                    if (resul_servicio1 >= 50) resul_servicio1 -= 50;
                    if (resul_servicio2 >= 50) resul_servicio2 -= 50;
                    // For example, a stored 52–1 is shown as 2–1. The stored values stay
                    // unchanged.
                    accion = String.format("%s  %d - %d  %s", equipo1.nombre, resul_servicio1,
                            resul_servicio2,
                            equipo2.nombre);
                    emparejamientos = String.format("%s | %s", emparejamientos, accion);
                    this.actualiza_accion_procesado(accion);
                    this.actualiza_lista_resultados();
                }
            }

            // Guardamos los resultados de la fase en la BBDD
            GlobalMethods.getInstance(getBaseContext()).
                    copaDB.actualiza_lista_enfrentamientos_copa(enfrentamientos_copa, i);
        }

        this.actualiza_estado_procesado();

        accion = String.format("%s %s...", getResources().getString(R.string.processing), getResources().getString(R.string.cup));
        this.actualiza_accion_procesado(accion);

        //guardamos los equipos tras el partido
        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(equipos_procesados);
        this.actualiza_estado_procesado();

        //guardamos los jugadores tras el partido
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_tras_partidos(lista_jugadores_resultados);
        // Cleared right after the bulk save so the same players are not saved again by the next
        // round's processing.
        lista_jugadores_resultados.clear();
        // Actualizamos el estado del procesado
        this.actualiza_estado_procesado();

        // modo 0 runs the full transfer market. The draw task passes 1 when no manager team is
        // left in the cup, so the market is skipped on that path.
        if (modo == 0)
        {
            // Realizamos la operativa del mercado
            MercadoFichajes fichajes = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, getBaseContext());
            fichajes.realizaProcesadoCompletoDeMercado();
            lista_noticias.addAll(fichajes.lista_noticias);
        }
        this.actualiza_estado_procesado();

        // Calculamos las noticias derivadas de las acciones resultantes
        this.actualiza_estado_procesado();
        this.calcula_texto_noticias();
        this.actualiza_mensajes_procesado();

        this.actualiza_estado_procesado();

        // Actualizar la media efectiva de los jugadores tras jugar la jornada
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();
        // Clears the teams the copa turn tasks recorded this round, or that the draw task added
        // for managers.
        lista_equipos_ya_procesados.clear();

        // Round 6 is the copa final, so the champions screen opens once its results are saved.
        if (faseCopa==6)
        {
            this.abre_vista_campeones_copa(0);
        }
    }

	// Plays every fixture of round faseCopa in which no manager team takes part. Rounds 1 to 6
	// update the group tables, and rounds 8, 10 and 11 clear copa2 flags. After round 6 the last
	// two of each group are removed. Then the method saves players, optionally runs the market and
	// prepares the news.
	private void nucleo_partidos_copa2_nousuario(int con_mercado) {
		int i;
		Equipo equipo1;
		Equipo equipo2;

		List<Equipo> lista_equipos_act = new ArrayList<>();
		Partido partido;

		List<Integer> lista_equipos_managers = GlobalMethods.getInstance(getBaseContext()).managerDB.lista_equipos_usuarios_nsnumber();

		lista_noticias.clear();
		emparejamientos = "";

		List<Champions> lista_champions = GlobalMethods.getInstance(getBaseContext()).championsDB.lista_enfrentamientos_fase(faseCopa);
		Champions lugar_champions;

		List<Champions> lista_champions_act = new ArrayList<>();

		for (i = 0; i < lista_champions.size(); i++) {
			lugar_champions = lista_champions.get(i);
			equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(lugar_champions.id_eq_casa);
			equipo2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(lugar_champions.id_eq_fuera);
			// Same skip rule as the copa version: matches with a manager team were played on that
			// manager's turn.
			if (!lista_equipos_managers.contains(equipo1.id_eq_global) && !lista_equipos_managers.contains(equipo2.id_eq_global)) {
				partido = new Partido(getBaseContext(), this, new Partido.PartidoListener() {
					@Override
					public void onAddPlantillas(List<Jugador> jugadores1, List<Jugador> jugadores2) {
						lista_jugadores_resultados.addAll(jugadores1);
						lista_jugadores_resultados.addAll(jugadores2);
					}
				});
				partido.calcula_resultado(equipo1, equipo2, 3, false, 2, indiceJornada, faseCopa);

				resul1 = partido.resul1;
				resul2 = partido.resul2;

				lugar_champions.resul1 = resul1;
				lugar_champions.resul2 = resul2;

				// Round 11 is a single final, so only a decisive score clears the loser's flag. A
				// draw clears neither.
				if (faseCopa == 11) {
					if (resul1 > resul2) {
						equipo2.copa2 = 0;
					} else if (resul1 < resul2) {
						equipo1.copa2 = 0;
					}
				} else if (faseCopa == 8 || faseCopa == 10) {
					// A second leg looks up the first leg in round − 1 by this match's home team,
					// who played away there. So total_local is this match's away team's aggregate
					// and total_visitante its home team's.
					Champions lugar_champions_ida = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(lugar_champions.id_eq_casa, faseCopa - 1);
					int total_local = lugar_champions_ida.resul1 + lugar_champions.resul2;
					int total_visitante = lugar_champions_ida.resul2 + lugar_champions.resul1;
					// Worked tie: first leg A 2–1 B, second leg B 1–0 A gives 2–2 on aggregate.
					// resul2 here is 0, not above B's 1 away goal, so equipo2, A, is eliminated.
					if (total_visitante > total_local) {
						equipo2.copa2 = 0;
					} else if (total_visitante < total_local) {
						equipo1.copa2 = 0;
					} else {
						if (lugar_champions.resul2 > lugar_champions_ida.resul2) {  // away goals decide the tie
							equipo1.copa2 = 0;
						} else {
							equipo2.copa2 = 0;
						}
					}
				}
				// Rounds 1 to 6 are the group stage: 3 points for a win, 1 each for a draw, and
				// goals added for and against both teams.
				if (faseCopa <= 6) {
					if (resul1 > resul2) {
						equipo1.puntos_copa2 += 3;
						equipo1.partidos_ganados_copa2++;
						equipo2.partidos_perdidos_copa2++;
					} else if (resul1 == resul2) {
						equipo1.puntos_copa2++;
						equipo2.puntos_copa2++;
						equipo1.partidos_empatados_copa2++;
						equipo2.partidos_empatados_copa2++;
					} else if (resul1 < resul2) {
						equipo2.puntos_copa2 += 3;
						equipo2.partidos_ganados_copa2++;
						equipo1.partidos_perdidos_copa2++;
					}
					equipo1.goles_favor_copa2 += resul1;
					equipo1.goles_contra_copa2 += resul2;
					equipo2.goles_favor_copa2 += resul2;
					equipo2.goles_contra_copa2 += resul1;
				}

				lista_equipos_act.add(equipo1);
				lista_equipos_act.add(equipo2);
				lista_champions_act.add(lugar_champions);

				// For display only: a score of 50 or more is shown reduced by 50, as in the copa
				// method.
				int goles1 = resul1;
				int goles2 = resul2;
				if (goles1>=50) {
					goles1-=50;
				}
				if (goles2>=50) {
					goles2-=50;
				}

				accion = String.format("%s  %d - %d  %s",equipo1.nombre,goles1,goles2,equipo2.nombre);
				emparejamientos= String.format("%s | %s",emparejamientos,accion);
				actualiza_accion_procesado(accion);

				actualiza_lista_resultados();
			}
		}

		// Saves only the fixtures played here. Manager fixtures were saved by the copa2 turn task.
		GlobalMethods.getInstance(getBaseContext()).championsDB.actualiza_lista_enfrentamientos_champions(lista_champions_act);

		actualiza_estado_procesado();

		General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

		// general.champions is the competition's display name, stored in General.
		accion = String.format("%s %s...",getResources().getString(R.string.processing),general.champions);
		actualiza_accion_procesado(accion);

		GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_act);

		MsgNoticia mensaje;
		Manager manager_cuenta;

		Equipo lugar_equipo1;
		Equipo lugar_equipo2;

		// After the last group matchday, each of the four groups is read in points order.
		// Positions 3 and 4 (indices 2 and 3) lose their copa2 flag. Their managers get
		// elimination news, and each manager team still in gets qualification news.
		if (faseCopa == 6) {
			List<Equipo> lista_equipos_desafiliar = new ArrayList<>();

			List<Equipo> lista_equipos_grupo;

			for (i=1;i<=4;i++) {
				lista_equipos_grupo = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos_champions_grupo(i);
				// Each group list is assumed to hold at least four teams, the number the round-1
				// draw puts in each group.
				lugar_equipo1 = lista_equipos_grupo.get(2);
				lugar_equipo2 = lista_equipos_grupo.get(3);

				lugar_equipo1.copa2=0;
				lugar_equipo2.copa2=0;


				manager_cuenta = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(lugar_equipo1.id_eq_global);
				if (manager_cuenta != null) {
					mensaje = new MsgNoticia().mensaje_eliminado_de(general.champions);
					GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje,manager_cuenta.id_manager);
				}
				manager_cuenta = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(lugar_equipo2.id_eq_global);
				if (manager_cuenta != null) {
					mensaje = new MsgNoticia().mensaje_eliminado_de(general.champions);
					GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje,manager_cuenta.id_manager);
				}

				lista_equipos_desafiliar.add(lugar_equipo1);
				lista_equipos_desafiliar.add(lugar_equipo2);
			}

			// Stores the cleared flags for the eight eliminated teams in one call.
			GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa2_0_lista_equipos(lista_equipos_desafiliar);

			List<Equipo> lista_equipos_x2;
			Equipo equipo_x2;

			// Read after the flags are stored, so it only returns teams still in the competition.
			lista_equipos_x2 = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_usuario_siguen_champions();


			for (i=0;i<lista_equipos_x2.size();i++) {
				equipo_x2 = lista_equipos_x2.get(i);

				if (equipo_x2 != null) {
					manager_cuenta = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_x2.id_eq_global);
					if (manager_cuenta != null) {
						mensaje = new MsgNoticia().mensaje_clasificado(general.champions);
						GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(mensaje,manager_cuenta.id_manager);
					}
				}
			}
		}

		actualiza_estado_procesado();

		// guarda jugadores

		GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_lista_jugadores_tras_partidos(lista_jugadores_resultados);
		lista_jugadores_resultados.clear();

		actualiza_estado_procesado();


		// 0 runs the full market. The draw task passes 1 when no manager team is in this round.
		if (con_mercado == 0) {
			MercadoFichajes mercado = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager,getBaseContext());
			mercado.realizaProcesadoCompletoDeMercado();
			lista_noticias.addAll(mercado.lista_noticias);
		}

		actualiza_estado_procesado();

		actualiza_estado_procesado();
		calcula_texto_noticias();
		actualiza_mensajes_procesado();
		actualiza_estado_procesado();
		GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatos_calcula_media_efectiva();

		lista_equipos_ya_procesados.clear();

		// Round 11 is the final, so the champion screen opens after it.
		if (faseCopa == 11) {
			abre_vista_campeon_champions(0);
		}
	}

	// Returns the crowd for a home match. A score from 1 to 10 gives the share of capacity in
	// tenths; the ticket price then removes spectators exponentially, parking adds some, and the
	// result stays between a small floor and capacity.
	private double calcula_asistencia(double aforo, float precio_entrada, int diferencia_nivel, int factor_division, int id_equipo, int es_fin_copa) {
		double asist;
		int asistencia_potencial = 0;
		boolean con_parking;

		if (id_equipo == id_miequipo) {
			Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_equipo);

			int pos = equipo.posicion;
			// On matchday 1 the current manager's team is treated as first in the table.
			if (indiceJornada == 1) {
				pos = 1;
			}
			con_parking = equipo.parking > 0;
			// Score bands for the current manager's team: positions 1–5 give 8–10, 6–10 give 7–9,
			// 11–15 give 4–7, 16–20 give 3–6. A position above 20 leaves 0, which is raised to 1
			// later.
			if (pos <= 5) {
				asistencia_potencial = rn.nextInt(3) + 8;
			} else if (pos <= 10 && pos > 5) {
				asistencia_potencial = rn.nextInt(3) + 7;
			} else if (pos <= 15 && pos > 10) {
				asistencia_potencial = rn.nextInt(4) + 4;
			} else if (pos <= 20 && pos > 15) {
				asistencia_potencial = rn.nextInt(4) + 3;
			}
		} else {
			// Any other home team gets 4–10 at random and never counts parking.
			asistencia_potencial = rn.nextInt(7) + 4;
			con_parking = false;
		}
		// es_fin_copa 1 is copa. From round 5 it adds 2 plus 0–2, capped at 10, and forces the
		// division factor to 1 so the price penalty is computed as in division 1.
		if (es_fin_copa == 1) {
			if (faseCopa > 4) {
				asistencia_potencial = asistencia_potencial + 2;
				asistencia_potencial = asistencia_potencial + rn.nextInt(3);
				if (asistencia_potencial > 10) asistencia_potencial = 10;
				factor_division = 1;
			}
		} else if (es_fin_copa == 2) {
			if (faseCopa > 8) {
				asistencia_potencial = asistencia_potencial + 2;
				asistencia_potencial = asistencia_potencial + rn.nextInt(3);
				if (asistencia_potencial > 10) asistencia_potencial = 10;
			} else {
				asistencia_potencial = asistencia_potencial + 1;
				asistencia_potencial = asistencia_potencial + rn.nextInt(2);
				if (asistencia_potencial > 10) asistencia_potencial = 10;
			}
		}
		// diferencia_nivel is home media_real minus away. A home side more than 8 stronger loses
		// one point, and one more than 8 weaker gains one.
		if (diferencia_nivel > 8) {
			asistencia_potencial = asistencia_potencial - 1;
		}
		if (-diferencia_nivel > 8) {
			asistencia_potencial = asistencia_potencial + 1;
		}
		if (asistencia_potencial < 1) {
			asistencia_potencial = 1;
		}
		// A score of 11, reachable in the league when the +1 is added to 10, fills the stadium
		// just as 10 does.
		if (asistencia_potencial > 10) {
			asist = aforo * 10 / 10;
		} else {
			asist = aforo * asistencia_potencial / 10;
		}

		asist = Math.floor(asist);

		// Price loss is 1.065^(division × price) / 1000 × crowd. For division 2 at price 20,
		// 1.065^40 ≈ 12.4, so a crowd of 10,000 loses about 124, plus a random 0–99 in the next
		// line.
		double perdida = Math.pow(1.065,factor_division * precio_entrada)/1000 * asist;

		asist = asist - Math.floor(perdida +  rn.nextInt(100));
		
		// Parking adds 5 to 10 percent of the crowd left after the price loss.
		if (con_parking) {
			asist = asist + ((5 + rn.nextInt(6)) / 100f) * asist;
		}
		
		// If the price wipes out the crowd, a floor of 100 / division plus 0–49 is used. For
		// example, division 3 gives 33 (integer division) plus up to 49.
		if (asist <= 0) {
			asist = (100 / factor_division) + rn.nextInt(50);
		}
		
		// The crowd never exceeds capacity, whatever the parking bonus or floor added.
		if (asist > aforo) { 
			asist = aforo; 
		}
		
		return asist;
	}

	// Sells one article type from the manager's stock. Demand comes from capacity and league
	// position, and a price above the article's base cuts sales exponentially. Sales are capped by
	// stock, income and waste for unsold stock are booked, and the article may then be
	// manufactured automatically. Money changes go to mi_equipo.dinero in memory.
	private void calcula_ventas_tiendas (Equipo equipo, int tipoArticulo, int es_copa, Equipo mi_equipo, Manager miManager) {
		float afluencia_tienda;

		Articulo articulo = GlobalMethods.getInstance(getBaseContext()).articuloDB.consulta_articulo_manager(miManager.id_manager,tipoArticulo);

		int attr_local=equipo.posicion;

		// On matchday 1 a lower-division team ranked 18th or worse is treated as ten places
		// higher, so 19th counts as 9th.
		if (indiceJornada == 1 && equipo.division > 1 && equipo.posicion > 17 ){
			attr_local -=10;
		}

		// Demand percentage by position: 1–5 gives 90–100, 6–10 gives 75–90, 11–15 gives 60–74,
		// 16–20 gives 40–60, and anything above 20 gives no buyers.
		if (attr_local <= 5) {
			afluencia_tienda = rn.nextInt(11)+ 90;
		} else if ((attr_local <=10) && (attr_local >5)) {
			afluencia_tienda = rn.nextInt(16)+ 75;
		} else if ((attr_local <=15) && (attr_local >10)) {
			afluencia_tienda = rn.nextInt(15)+ 60;
		} else if ((attr_local <=20) && (attr_local >15)) {
			afluencia_tienda = rn.nextInt(21)+ 40;
		} else {
			afluencia_tienda = 0;
		}
		afluencia_tienda = afluencia_tienda/100f;

		// Buyers are 40 percent of capacity times demand. When es_copa is not 1 an extra random
		// factor of 70–90 percent applies. For example, 20,000 seats at 80 percent demand give
		// 6,400, or 4,480 with a factor of 0.7.
		double ventas = equipo.aforo * 4.0 / 10.0 * afluencia_tienda;
		if (es_copa!=1) {
			ventas = equipo.aforo * 4.0 /10.0 * ((7+ rn.nextInt(3))/10f) * afluencia_tienda;
		}
		ventas = Math.floor(ventas);

		// Base price per article type: 15, 10, 5, 5 and 1 for types 1 to 5. Prices above base + 1
		// lose buyers faster.
		float base = 0;
		if (tipoArticulo==1) {
			base = 15;
		} else if (tipoArticulo==2) {
			base = 10;
		} else if (tipoArticulo==3) {
			base = 5;
		} else if (tipoArticulo==4) {
			base = 5;
		} else if (tipoArticulo==5) {
			base = 1;
		}

		// Loss is buyers / shops × 1.35^(division × (price + 1 − base)) / 1000. For example, 6,400
		// buyers, 1 shop, division 1 and type 1 priced at 20 give 1.35^6 ≈ 6.05, so about 38.7
		// buyers are lost, plus a random 0–99.
		double res = ventas / equipo.tiendas * (Math.pow(1.35,equipo.division * (articulo.precio +1- base)) /1000);

		double rt= rn.nextInt(100);
		ventas = ventas  - Math.floor(res+rt);
		
		// Sales never go below zero and never exceed the units in stock.
		if (ventas<0) { 
			ventas = 0;
		}
		if (ventas > articulo.stock) {
			ventas = articulo.stock;
		}
		
		float montante = 0.0f;
		montante = (float) (articulo.precio * ventas);
		
		articulo.stock -= ventas;

		// The reduced stock is written back before waste is booked and before fabricaArticuloAuto
		// reads the article again.
		GlobalMethods.getInstance(getBaseContext()).articuloDB.actualiza_stock_articulo_manager(miManager.id_manager,articulo.stock,tipoArticulo);
		if (montante > 0.0f) {
			Asiento asiento = new Asiento();
			mi_equipo.dinero +=  montante;

			int tipo_asiento;

			// sales entry type per article
			tipo_asiento = 0;

			// Sales income is booked with ledger types 11 to 15, matching article types 1 to 5.
			if (tipoArticulo==1) {
				tipo_asiento = 11;
			} else if (tipoArticulo==2) {
				tipo_asiento = 12;
			} else if (tipoArticulo==3) {
				tipo_asiento = 13;
			} else if (tipoArticulo==4) {
				tipo_asiento = 14;
			} else if (tipoArticulo==5) {
				tipo_asiento = 15;
			}

			asiento.tipo_asiento = tipo_asiento;
			asiento.unidades = ventas;
			asiento.cantidad = montante;
			asiento.ingreso = 1;
			asiento.gasto = 0;
			asiento.jornada = indiceJornada;
			GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento,miManager.id_manager);
		}

		double merma_stock = 1.0f;
		
		// Every unit still in stock after the sales costs 1.0 as waste, booked with types 16 to
		// 20. For example, 300 units left cost 300. The stock itself is not reduced by this
		// charge.
		if (articulo.stock > 0) {
			Asiento asiento = new Asiento();
			float montante_merma = (float) (articulo.stock * merma_stock);
			mi_equipo.dinero -=  montante_merma;

			int tipo_asiento;

			// waste entry type per article
			tipo_asiento = 0;

			if (tipoArticulo==1) {
				tipo_asiento = 16;
			} else if (tipoArticulo==2) {
				tipo_asiento = 17;
			} else if (tipoArticulo==3) {
				tipo_asiento = 18;
			} else if (tipoArticulo==4) {
				tipo_asiento = 19;
			} else if (tipoArticulo==5) {
				tipo_asiento = 20;
			}

			asiento.tipo_asiento = tipo_asiento;
			asiento.unidades = articulo.stock;
			asiento.cantidad = montante_merma;
			asiento.ingreso = 0;
			asiento.gasto = 1;
			asiento.jornada = indiceJornada;
			GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento,miManager.id_manager);
		}

		// Per-matchday statistics row with price, remaining stock, units sold and income for this
		// article.
		Estadistica_Articulo estadistica_articulo = new Estadistica_Articulo(miManager.id_manager,articulo.id_articulo, articulo.precio, articulo.stock, ventas, montante, indiceJornada, 0);
		GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_estadistica_articulo_jornada(estadistica_articulo);

		// Manufacturing runs after the statistics, so those record the stock before any new units
		// are added.
		fabricaArticuloAuto(equipo,tipoArticulo,miManager);
	}

	// Re-reads the article so the stock just written by calcula_ventas_tiendas is the base. If
	// auto_fabricar is positive and the team can pay the total cost, that many units are added,
	// the team is charged and saved, and an entry of type 21 to 25 is booked.
	private void fabricaArticuloAuto(Equipo equipo, int tipoArticulo, Manager miManager) {
		Articulo articulo = GlobalMethods.getInstance(getBaseContext()).articuloDB.consulta_articulo_manager(miManager.id_manager, tipoArticulo);

		if (articulo.auto_fabricar > 0) {
			float coste_fabricar = Articulo.calculaCosteTotalFabricacion(articulo.auto_fabricar,articulo.id_articulo);

			if (equipo.dinero >= coste_fabricar) {
				articulo.stock += articulo.auto_fabricar;
				GlobalMethods.getInstance(getBaseContext()).articuloDB.actualiza_stock_articulo_manager(miManager.id_manager,articulo.stock,articulo.id_articulo);

				equipo.dinero -= coste_fabricar;
				GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(equipo);

				// manufacturing entry type per article
				int tipoAsiento = 0;

				if (tipoArticulo==1) {
					tipoAsiento = 21;
				} else if (tipoArticulo==2) {
					tipoAsiento = 22;
				} else if (tipoArticulo==3) {
					tipoAsiento = 23;
				} else if (tipoArticulo==4) {
					tipoAsiento = 24;
				} else if (tipoArticulo==5) {
					tipoAsiento = 25;
				}

				// Unlike the other ledger entries, which use indiceJornada, this one takes its
				// matchday from the stored General row.
				General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

				Asiento asiento = new Asiento();

				asiento.tipo_asiento = tipoAsiento;
				asiento.unidades = articulo.auto_fabricar;
				asiento.cantidad = coste_fabricar;
				asiento.ingreso = 0;
				asiento.gasto = 1;
				asiento.jornada = general.indice_jornada;
				GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, miManager.id_manager);
			}
		}
	}

	// Classifies indiceJornada, which procesa_datos_partidos has already advanced. 39 gives 3
	// (season end); 5, 9, 14, 21, 27 and 33 give 1 (copa draw); 3, 7, 11, 15, 19, 23, 29, 30, 34,
	// 35 and 37 give 2 (champions round); anything else gives 0. The draw tasks map the same
	// matchdays to their rounds.
	private int es_jornada_liga_copa_champions(int es_jornada_fin) {
		int es_fin;

		if (indiceJornada == 39) {
			es_fin = 3;
		} else if ((indiceJornada == 5) || (indiceJornada == 9) || (indiceJornada == 14) || (indiceJornada == 21) ||(indiceJornada == 27) || (indiceJornada == 33)){
			es_fin = 1;
		} else if ((indiceJornada == 3) || (indiceJornada == 7) || (indiceJornada == 11) || (indiceJornada == 15) || (indiceJornada == 19) || (indiceJornada == 23) || (indiceJornada == 29) ||
				(indiceJornada == 30) || (indiceJornada == 34) || (indiceJornada == 35) || (indiceJornada == 37)) {
			es_fin = 2;
		} else {
			es_fin = 0;
		}

		return es_fin;
	}

	// The database read runs inside the Runnable, so on the UI thread. The money label turns red
	// when the balance is negative.
	private void actualizaDatosEquipoEnVista() {
		try {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Equipo miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

				datoAforo.setText(String.format("%.0f", miequipo.aforo));
				datoPrecio.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getBaseContext(), miequipo.precio_entrada));

				datoDinero.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), miequipo.dinero));

				if (miequipo.dinero<0) {
					datoDinero.setTextColor(Color.RED);
				} else {
					datoDinero.setTextColor(Color.WHITE);
				}

			}
		});
		} catch (Exception e) {
			Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	}

	// Confirm dialog for leaving the game. The negative button does nothing.
	private void terminarPartida() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.ThemeMaterialDialog);
		dialog.setTitle(getResources().getString(R.string.leave));
		dialog.setMessage(getResources().getString(R.string.are_you_sure));
		dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GlobalMethods.getInstance(getBaseContext()).cierra_bases_datos();
				// Resets the static database name to the original constant before finishing, so
				// later database opens use that name.
				DbHelperiClub.DB_NAME = Constantes.NombreBaseDatosOriginal;

				freeNotifications(getBaseContext());
				finish();
			}
		});
		dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.show();
	}

	// Only items whose noticia field is 0 are formatted and concatenated, with no separator added
	// between them.
	private void manda_mensajes(List<MsgNoticia> mensajes) {
		String mensajes_completo ="";
		MsgNoticia mensaje;

		int i;
		for (i=0;i<mensajes.size();i++) {
			mensaje = mensajes.get(i);
			if (mensaje.noticia == 0) {
				mensaje.calcula_mensaje_formado(getBaseContext());
				mensajes_completo = mensajes_completo + mensaje.noticia_completa;
			}
		}

		try {
			final String mensajes_completo_final = mensajes_completo;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				abreMensajesText.setText(mensajes_completo_final);
			}
		});
		} catch (Exception e) {
			Log.d(LOG_TAG, "runUiThread, exception in thread");
		}
	}


	// Stores the turn state first, so the file copy includes it. Returns whether the backup copy
	// succeeded.
	private boolean guarda_partida_auto() {
		guarda_variables_en_base_datos();

		return realiza_copia_archivo_partida_guardar();
	}

	// Stores turn counters, matchday, competition mode and round in General, so a reload resumes
	// in the middle of a round. carga_manager reads the same fields back.
	private void guarda_variables_en_base_datos() {
		General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

		general.turno = turno;
		general.turno_copa = turnoCopa;
		general.num_usuarios_copa = numUsuariosCopa;

		if (indiceJornada == 1 && turno == 1) {
			general.indice_jornada = 1;
		} else {
			general.indice_jornada = indiceJornada;
		}

		general.jugando_competicion = jugandoCompeticion;

		general.fase_copa = faseCopa;

		GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
	}


   // -------------------------------------------------------------------------
   // FUNCIONES
   // -------------------------------------------------------------------------


   // If the current or old database is not fully integrated or otherwise
   // damaged nothing happens and the function returns false.
   private boolean realiza_copia_archivo_partida_guardar() {

      // Backup names are derived from the current name. For example, "partida.db" gives
      // "partida_guardada.db", and the previous backup is kept meanwhile as
      // "partida_guardada_bkp.dp".
      String currentDatabaseFilename = DbHelperiClub.DB_NAME;
      String currentDatabaseBackupFilename = currentDatabaseFilename.replace(".db", "_guardada.db");
      String oldDatabaseFilename = currentDatabaseBackupFilename.replace(".db", "_bkp.dp");



      boolean result=false;


      // Check integrity of the database to be backed up
      // and rename the old backup. If any of these steps
      // fail nothing happens and we return false, which
      // means save failure
      if (DbHelperiClub.getInstance(getBaseContext()).checkIntegrity()
              && FileHelper.renameDatabase(getBaseContext(), currentDatabaseBackupFilename, oldDatabaseFilename)) {


         // Borramos la copia guardada
         FileHelper.deleteSingleDatabaseFile(getBaseContext(), currentDatabaseBackupFilename);


         // Realizamos la copia
         result=FileHelper.copyFile(DbHelperiClub.DB_PATH,
                 DbHelperiClub.DB_PATH,
                 currentDatabaseFilename, currentDatabaseBackupFilename);


         // If copy succefully
         if (result) {

            // Get time
            Calendar c = Calendar.getInstance();
            // Time of day for the save button label, formatted with the default locale.
            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
            final String time = dateformat.format(c.getTime());

            // Mensaje OK
            try {
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     botonGuardar.setText(String.format("%s (%s)", getResources().getString(R.string.saved), time));

                  }
               });
            } catch (Exception ignored) {
            }

            // Deletes previous backup file
            FileHelper.deleteSingleDatabaseFile(getBaseContext(), oldDatabaseFilename);
         } else {

            // Recover old backup if copy fails
            FileHelper.renameDatabase(getBaseContext(), oldDatabaseFilename, currentDatabaseBackupFilename);
         }

      }

      // Si falla algo, mostramos un mensaje de que no hemos podido salvar
      // la partida con el dispositivo actual
      if (!result) {

         // Values below 7 from FileHelper.getFreeMemory trigger the low-memory toast, but only the
         // first time in the process; otherwise the save error toast is shown.
         final long freeMemory = FileHelper.getFreeMemory();
         try {
            runOnUiThread(new Runnable() {
               @Override
               public void run() {

                  // Runs on the UI thread because the save is usually called from an AsyncTask's
                  // background thread.
                  if (freeMemory<7 && muestra_aviso==0) {

                     Toast.makeText(getBaseContext(), R.string.memory_low, Toast.LENGTH_SHORT).show();
                     muestra_aviso=1;

                  } else {
                     Toast.makeText(getBaseContext(), R.string.save_game_error, Toast.LENGTH_SHORT).show();
                  }

               }
            });
         } catch (Exception ignored) {
         }
      }


      return result;
   }



   // Routes each child screen by request code. A result of 0 is only logged, while the SALIR or
   // CONTINUAR code refreshes the affected data or moves the round on.
   @Override
   protected void onActivityResult(int requestCode,
                                   int resultCode, Intent data) {

      switch (requestCode) {

         case RESULT_ACTIVITY_ALINEACION:
         if (resultCode == RESULT_ALINEACIONES_CANCEL) {
            Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_ALINEACION");
         } else if (resultCode == RESULT_ALINEACIONES_SALIR) {

            // After a lineup change, both info views are refreshed with the current manager's
            // team.
            final Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
            if (equipo != null) {
               if (homeTeamInfoView != null)
                  homeTeamInfoView.refreshAverageWithTeam(equipo);
               if (awayTeamInfoView != null)
                  awayTeamInfoView.refreshAverageWithTeam(equipo);

            }
         }
         break;


         case RESULT_ACTIVITY_JUGAR:
            if (resultCode == RESULT_JUGAR_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_JUGAR");

               // Pulsa continuar
            } else if (resultCode == RESULT_JUGAR_CONTINUAR) {
               // CONTINUAR moves the round on first. The kickoff receiver is then released, so the
               // next modo_jugar 1 match registers a fresh one.
               activityJugarClosed();

               // Release our jobservice receiver
               if(jugarIniciaPartidoReceiver !=null) {
                  LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(jugarIniciaPartidoReceiver);
                  jugarIniciaPartidoReceiver =null;
               }

            }
            break;

         case RESULT_ACTIVITY_ESTADIO:
            if (resultCode == RESULT_ESTADIO_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_ESTADIO");
            } else if (resultCode == RESULT_ESTADIO_SALIR) {
               // Actualiza los datos del equipo en la vista
               actualizaDatosEquipoEnVista();
            }
            break;

         case RESULT_ACTIVITY_CAJA:
            if (resultCode == RESULT_CAJA_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_CAJA");
            } else if (resultCode == RESULT_CAJA_SALIR) {
               // Actualiza los datos del equipo en la vista
               actualizaDatosEquipoEnVista();
            }
            break;

         case RESULT_ACTIVITY_MANAGER:
            if (resultCode == RESULT_MANAGER_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_MANAGER");
            } else if (resultCode == RESULT_MANAGER_SALIR) {
               // Actualiza los datos del equipo en la vista
               actualizaDatosEquipoEnVista();
            }
            break;

         case RESULT_ACTIVITY_PREFERENCES:
            if (resultCode == RESULT_PREFERENCES_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_PREFERENCES");
            } else if (resultCode == RESULT_PREFERENCES_SALIR) {
               // Actualiza los datos del equipo en la vista
               actualizaDatosEquipoEnVista();
            }
            break;

         case RESULT_ACTIVITY_FICHAR:
            if (resultCode == RESULT_FICHAR_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_FICHAR");
            } else if (resultCode == RESULT_FICHAR_SALIR) {
               // Actualiza los datos del equipo en la vista
               actualizaDatosEquipoEnVista();
            }
            break;

         case RESULT_ACTIVITY_CENTRO_NOTIFICACIONES:
            if (resultCode == RESULT_CENTRO_CANCEL) {
               Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_CENTRO_NOTIFICACIONES");
            } else if (resultCode == RESULT_CENTRO_SALIR) {



               // Abre la pantalla correspondiente al tipo de noticia elegido
               int tipoNoticia = data.getIntExtra("tipoNoticia", 0);

               // getIntExtra returns 0 when the extra is missing, and openActivityForNoticia
               // ignores 0.
               openActivityForNoticia(tipoNoticia);


            }
            break;
      }

   }


   // Both receivers use LocalBroadcastManager, so only broadcasts sent inside this app's process
   // reach them.
   private void registerNotifications(Context context) {


      // Receptor del aviso de nueva temporada
      jornadaIniciaNuevaTemporadaReceiver = new BroadcastReceiver() {
         // New-season broadcast: resets matchday and turn in memory, revises all teams, then loads
         // the manager on the UI thread.
         @Override
         public void onReceive(Context context, Intent intent) {


            // Avanza a una nueva temporada
            estableceValoresNuevaTemporada();

            // Revisa los equipos
            TeamLineupsLogic.revisaEquipos(getBaseContext(), 0, rn);

            // Carga los datos del manager
            ejecuta_carga_manager_hilo_principal();


         }
      };
      LocalBroadcastManager.getInstance(context).registerReceiver((jornadaIniciaNuevaTemporadaReceiver),
              new IntentFilter(ACTION_JOBSERVICE_NUEVA_TEMPORADA));


      // Listening to another intent broadcast
      jugarPuedeContinuarProcesadoJornada = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {

            // Lets another component finish the round in the same way the match screen's CONTINUAR
            // result does.
            activityJugarClosed();


         }

      };
      LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver((jugarPuedeContinuarProcesadoJornada),
              new IntentFilter(ACTION_JOBSERVICE_CONTINUACION_PROCESADO_JORNADA));



   }

   // Uses the same LocalBroadcastManager as registration. It is called from onDestroy and from the
   // exit dialog.
   private void freeNotifications(Context context) {


      LocalBroadcastManager.getInstance(context).unregisterReceiver(jornadaIniciaNuevaTemporadaReceiver);
      LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarPuedeContinuarProcesadoJornada);
   }


   // Changes the fields and the header labels only. Nothing is written to General here.
   private void estableceValoresNuevaTemporada() {

// Reset jornada and turn, next season

      indiceJornada=1;
      indiceTemporada++;

      // Turno pasa a uno
      turno=1;


      // Actualiza dato temporada
      setDatoTemporada(String.format("%s %d", getResources().getString(R.string.season), indiceTemporada));


      // Actualizamos el título de jornada
      setJornadaTitle(String.format("%s %d", getResources().getString(R.string.match), indiceJornada));


   }


   // Plays the click sound if sound effects are enabled
   private void playButtonClick() {

      // Reads General on every click, so a change to the effects setting applies immediately.
      final General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
      if (general.sonido_efectos==1) {
         loadAndPlaySoundEffect("sounds/effects/click.mp3");
      }
   }


   // Builds a new SoundPool for every click, releasing the previous one. It loads the asset and
   // plays it once loading completes. Assets that cannot be opened are silently skipped.
   private void loadAndPlaySoundEffect(final String fichero_sonido) {

      try {
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
               try {

                  // Opens the asset as a file descriptor, which requires the asset to be stored
                  // uncompressed in the APK.
                  AssetFileDescriptor soundEffectAsset = getBaseContext().getAssets().openFd(fichero_sonido);

                  // Create soundpool if doesn't exists
                  if (soundPool==null) {

                     if (Build.VERSION.SDK_INT>=21) {

                        SoundPool.Builder builder = new SoundPool.Builder();
                        builder.setMaxStreams(8);
                        soundPool = builder.build();

                     } else {
                        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
                     }

                  } else {

                     // If exists previous one, release and create a new one
                     soundPool.release();

                     if (Build.VERSION.SDK_INT>=21) {

                        SoundPool.Builder builder = new SoundPool.Builder();
                        builder.setMaxStreams(8);
                        soundPool = builder.build();

                     } else {
                        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
                     }
                  }



                  // load returns before loading completes. The listener set next plays the sample
                  // when the pool reports it ready.
                  final int soundId = soundPool.load(soundEffectAsset, 1);
                  soundEffectAsset.close();
                  soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                     @Override
                     public void onLoadComplete(SoundPool soundPool, int sampleId,
                                                int status) {

                        // Full volume on both channels, priority 0, no loop, normal rate.
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                     }
                  });

               } catch (IOException ignored) {
               }
            }
         });
      } catch (Exception ignored) {

      }
   }


   private void anima_nombre_label(TextView textView) {


   }




   private void para_animacion_label(TextView tv) {

   }




   private void abre_preferencias() {



   }


   // Empty override, so the back key does nothing here. Leaving the game goes through the exit
   // button and its confirmation.
   @Override
   public void onBackPressed() {
   }





   // copa round processing after the last manager has played. It simulates the remaining ties with
   // the market, gives the round's news to every manager id, sets jugandoCompeticion back to 0 in
   // memory and in General, then reloads the manager and revises the teams.
   private class procesa_datos_partidos_copa extends AsyncTask<URL, Integer, Long> {


      @Override
      protected void onProgressUpdate(Integer... values) {

      }

      protected void onPreExecute() {


         calculandoResultadosView.setVisibility(View.VISIBLE);
         calculandoResultadosView.setCalculandoResultadosEstado(ActivityJornada.this.getString(R.string.loading));

      }

      protected Long doInBackground(URL... urls) {


         // Procesa los partidos de copa de los equipos no usuarios
         nucleo_partidos_copa_nousuario(0);


         // Inserta las noticias para cada manager
         int num_managers = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
         // The loop passes 1 to num_managers as manager ids, so every manager receives the same
         // news list.
         for (int i = 1; i <= num_managers; i++) {


            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_lista_noticias(lista_noticias, i);


         }


         // El jugador ya NO está jugando la competicion
         jugandoCompeticion=0;
         // Leaving competition mode means the next carga_manager runs its league branch with the
         // saved turno.
         General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
         general.jugando_competicion = jugandoCompeticion;
         GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);


         return 0L;

      }

      protected void onPostExecute(Long resul) {


         // Runs on the UI thread after the background work. carga_manager then shows the next
         // league turn.
         calculandoResultadosView.setVisibility(View.GONE);
         calculandoResultadosView.resetProgreso();

         // Carga los datos del manager
         new carga_manager().execute();

         // Revisa los equipos
         startRevisaEquiposTask(0);

      }
   }


   // Same sequence as procesa_datos_partidos_copa, but for the championsDB competition and
   // nucleo_partidos_copa2_nousuario.
   private class procesa_datos_partidos_copa2 extends AsyncTask<URL, Integer, Long> {


      @Override
      protected void onProgressUpdate(Integer... values) {

      }

      protected void onPreExecute() {


         calculandoResultadosView.setVisibility(View.VISIBLE);
         calculandoResultadosView.setCalculandoResultadosEstado(ActivityJornada.this.getString(R.string.loading));

      }

      protected Long doInBackground(URL... urls) {


         // Procesa los partidos de copa2 de los equipos no usuarios
         nucleo_partidos_copa2_nousuario(0);


         // Inserta las noticias para cada manager
         int num_managers = GlobalMethods.getInstance(getBaseContext()).managerDB.num_managers();
         for (int i = 1; i <= num_managers; i++) {


            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_lista_noticias(lista_noticias, i);


         }


         // El jugador ya NO está jugando la competicion
         jugandoCompeticion=0;
         General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
         general.jugando_competicion = jugandoCompeticion;
         GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);


         return 0L;

      }

      protected void onPostExecute(Long resul) {


         calculandoResultadosView.setVisibility(View.GONE);
         calculandoResultadosView.resetProgreso();

         // Carga los datos del manager
         new carga_manager().execute();

         // Revisa los equipos
         startRevisaEquiposTask(0);

      }
   }

    // Plays the current manager's champions match. It sets the crowd and gate money for the home
    // side, simulates, applies knockout flags, posts news for manager teams and updates the group
    // table. It then saves, runs the weekly economy with TV type 2, and finally opens or notifies
    // the match screen.
    private class procesa_datos_partido_copa2_turno_manager extends AsyncTask<URL, Integer, Long> {

        protected void onPreExecute() {

            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));

        }

        protected void onProgressUpdate(Integer... progreso) {

        }

        protected void onPostExecute(Long result) {

            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();

        }

        protected Long doInBackground(URL... urls) {

            float ingresos;
            float asistencia = 0;

            List<Equipo> lista_equipos_para_actualizar = new ArrayList<Equipo>();
            List<Champions> lista_enfrentamientos_copa_para_actualizar = new ArrayList<Champions>();

            //Cargar partido copa
            Champions enfrentamiento = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(id_miequipo, faseCopa);

            Equipo equipo0 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_casa);

            Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_fuera);

            // Records both teams as processed this round. nucleo_partidos_copa2_nousuario clears
            // the list at the end of the round.
            lista_equipos_ya_procesados.add(equipo0.id_eq_global);
            lista_equipos_ya_procesados.add(equipo1.id_eq_global);

            //Calcular asistencia
            asistencia = (float) calcula_asistencia(equipo0.aforo, equipo0.precio_entrada, equipo0.media_real - equipo1.media_real, equipo0.division, equipo0.id_eq_global, 2);

            ingresos = 0;

            // Gate money is computed for the home side whether or not it has a manager, because
            // Partido receives it below. Only a manager's home team gets the money, a statistics
            // row and a ledger entry of type 3.
            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;

                if (i == 0) {
                    equipo_turno = equipo0;
                } else {
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);

                    if (i == 0) { //soy local
                        //Asiento
                        ingresos = equipo_turno.precio_entrada * asistencia;

                        GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_estadistica_asistencia_jornada(new Estadistica_Asistencia(manager_turno.id_manager, equipo_turno.precio_entrada, equipo_turno.aforo, Double.valueOf(asistencia).doubleValue(), ingresos, indiceJornada, 0)); //Se guardará en las estadísticas de manager

                        if (i == 0) {
                            // Sets casa to 1 when a manager's team plays at home.
                            // procesa_ventas_remodelacion_credito_usuario passes that value to the
                            // shop sales.
                            casa = 1;
                        }

                        equipo_turno.dinero = equipo_turno.dinero + ingresos;

                        Asiento asiento = new Asiento();
                        asiento.tipo_asiento = 3;
                        asiento.unidades = Float.valueOf(asistencia).doubleValue();
                        asiento.cantidad = Float.valueOf(ingresos).floatValue();
                        asiento.ingreso = 1; //Ingreso
                        asiento.gasto = 0; //No es gasto
                        // Dated indiceJornada − 1. The draw that starts a champions round runs
                        // after procesa_datos_partidos has already advanced the matchday.
                        asiento.jornada = (indiceJornada - 1);
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, manager_turno.id_manager);
                    }

                    GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager_turno);

                } else {

                    if (i == 0) { //soy local
                        ingresos = equipo_turno.precio_entrada * asistencia;
                    }

                }


            }

            Partido partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                @Override
                public void onAddPlantillas(List<Jugador> plantilla0, List<Jugador> plantilla1) {
                    lista_jugadores_resultados.addAll(plantilla0);
                    lista_jugadores_resultados.addAll(plantilla1);
                }
            });

            // Crowd and receipts are set before the simulation so the match screen can show them.
            partido.asistencia = asistencia;
            partido.ingresos = ingresos;

            // true here, as in every manager turn task. The no-manager simulations pass false.
            partido.calcula_resultado(equipo0, equipo1, 3, true, 2, indiceJornada, faseCopa);

            resul1 = partido.resul1;

            resul2 = partido.resul2;

            enfrentamiento.resul1 = resul1;
            enfrentamiento.resul2 = resul2;

            if (faseCopa == 11) { //Final
                if (resul1 > resul2) {
                    equipo1.copa2 = 0;
                } else if (resul1 < resul2) {
                    equipo0.copa2 = 0;
                }
            } else if ((faseCopa == 8) || (faseCopa == 10)) {
                //Partido de vuelta
                Champions enfrentamiento_global = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(enfrentamiento.id_eq_casa, (faseCopa - 1));

                // As in the no-manager method, the first leg is found by this match's home team.
                // global0 is the away team's aggregate and global1 the home team's, and equal
                // aggregates go to away goals.
                int global0 = enfrentamiento_global.resul1 + enfrentamiento.resul2;

                int global1 = enfrentamiento_global.resul2 + enfrentamiento.resul1;

                if (global1 > global0) {
                    equipo1.copa2 = 0;
                } else if (global1 < global0) {
                    equipo0.copa2 = 0;
                } else { //Empatan
                    if (enfrentamiento.resul2 > enfrentamiento_global.resul2) {
                        equipo0.copa2 = 0;
                    } else {
                        equipo1.copa2 = 0;
                    }
                }
            }

            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;
                int resul_favor;
                int resul_contra;

                if (i == 0) {
                    resul_favor = resul1;
                    resul_contra = resul2;
                    equipo_turno = equipo0;
                } else {
                    resul_favor = resul2;
                    resul_contra = resul1;
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);
                    General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

                    // News for manager teams: elimination or qualification after second legs, and
                    // champion news for the side that still has its copa2 flag after the final. In
                    // group rounds no news is posted.
                    if ((equipo_turno.copa2 == 0) && ((faseCopa == 8) || (faseCopa == 10))) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_eliminado_de(general.champions);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    } else if ((equipo_turno.copa2 == 1) && ((faseCopa == 8) || (faseCopa == 10))) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_clasificado(general.champions);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    } else if ((equipo_turno.copa2 == 1) && (faseCopa == 11)) { //Final
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_campeon_de(general.champions);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    }
                }

            }

            // Group rounds 1 to 6 update points, results and goals in the same way as the
            // no-manager method.
            if (faseCopa <= 6) { //Liga
                if (resul1 > resul2) {
                    equipo0.puntos_copa2 = equipo0.puntos_copa2 + 3;
                    ++equipo0.partidos_ganados_copa2;
                    ++equipo1.partidos_perdidos_copa2;
                } else if (resul1 == resul2) {
                    ++equipo0.puntos_copa2;
                    ++equipo1.puntos_copa2;
                    ++equipo0.partidos_empatados_copa2;
                    ++equipo1.partidos_empatados_copa2;
                } else if (resul1 < resul2) {
                    equipo1.puntos_copa2 = equipo1.puntos_copa2 + 3;
                    ++equipo1.partidos_ganados_copa2;
                    ++equipo0.partidos_perdidos_copa2;
                }

                equipo0.goles_favor_copa2 = equipo0.goles_favor_copa2 + resul1;
                equipo0.goles_contra_copa2 = equipo0.goles_contra_copa2 + resul2;

                equipo1.goles_favor_copa2 = equipo1.goles_favor_copa2 + resul2;
                equipo1.goles_contra_copa2 = equipo1.goles_contra_copa2 + resul1;

            }

            lista_equipos_para_actualizar.add(equipo0);
            lista_equipos_para_actualizar.add(equipo1);

            lista_enfrentamientos_copa_para_actualizar.add(enfrentamiento);

            actualiza_estado_procesado();

            accion = getResources().getString(R.string.processing_data);
            actualiza_estado_procesado();

            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_para_actualizar);

            GlobalMethods.getInstance(getBaseContext()).championsDB.actualiza_lista_enfrentamientos_champions(lista_enfrentamientos_copa_para_actualizar);

            // Weekly economy for both teams, with the champions TV amount chosen by argument 2.
            procesa_ventas_remodelacion_credito_usuario(equipo0, equipo1, 2);

            actualiza_estado_procesado();

            int modo_jugar = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar;

            // modo_jugar 0 opens the match screen from this background thread. Otherwise the
            // already open screen is told the match is over through the JugarFinDelPartido
            // broadcast.
            if (modo_jugar == 0) {
                carga_vista_jugar(partido);
            } else {
                Intent FiDelPartido = new Intent("JugarFinDelPartido");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(FiDelPartido);
            }

            return 0L;
        }

    }


    // Plays the current manager's copa tie in the same way as the champions turn task, but the tie
    // is found by league, receipts use ledger type 2, each tie is a single match, the news names
    // the league's cup, and round 6 is the final.
    private class procesa_datos_partido_copa_turno_manager extends AsyncTask<URL, Integer, Long> {

        protected void onPreExecute() {

            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));

        }

        protected void onProgressUpdate(Integer... progreso) {

        }

        protected void onPostExecute(Long result) {

            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();

        }

        protected Long doInBackground(URL... urls) {

            float ingresos;
            float asistencia = 0;

            List<Equipo> lista_equipos_para_actualizar = new ArrayList<Equipo>();
            List<Copa> lista_enfrentamientos_copa_para_actualizar = new ArrayList<Copa>();

            // The cup tie is stored per league, so the current team's league is needed to find it.
            int liga = GlobalMethods.getInstance(getBaseContext()).equipoDB.consulta_liga_equipo(id_miequipo);

            //Cargar partido copa
            Copa enfrentamiento = GlobalMethods.getInstance(getBaseContext()).copaDB.enfrentamiento_copa_equipo_fase(id_miequipo, faseCopa, liga);

            Equipo equipo0 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_casa);

            Equipo equipo1 = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(enfrentamiento.id_eq_fuera);

            lista_equipos_ya_procesados.add(equipo0.id_eq_global);
            lista_equipos_ya_procesados.add(equipo1.id_eq_global);

            //Calcular asistencia
            asistencia = (float) calcula_asistencia(equipo0.aforo, equipo0.precio_entrada, equipo0.media_real - equipo1.media_real, equipo0.division, equipo0.id_eq_global, 1);

            ingresos = 0;

            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;

                if (i == 0) {
                    equipo_turno = equipo0;
                } else {
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);

                    if (i == 0) { //soy local
                        //Asiento
                        ingresos = equipo_turno.precio_entrada * asistencia;

                        GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_estadistica_asistencia_jornada(new Estadistica_Asistencia(manager_turno.id_manager, equipo_turno.precio_entrada, equipo_turno.aforo, Double.valueOf(asistencia).doubleValue(), ingresos, indiceJornada, 0)); //Se guardará en las estadísticas de manager

                        if (i == 0) {
                            casa = 1;
                        }

                        equipo_turno.dinero = equipo_turno.dinero + ingresos;

                        Asiento asiento = new Asiento();
                        // Ledger type 2 for copa gate money. The league task uses 1 and the
                        // champions task uses 3.
                        asiento.tipo_asiento = 2;
                        asiento.unidades = Float.valueOf(asistencia).doubleValue();
                        asiento.cantidad = Float.valueOf(ingresos).floatValue();
                        asiento.ingreso = 1; //Ingreso
                        asiento.gasto = 0; //No es gasto
                        asiento.jornada = (indiceJornada - 1);
                        GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, manager_turno.id_manager);
                    }

                    GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager_turno);

                } else {

                    if (i == 0) { //soy local
                        ingresos = equipo_turno.precio_entrada * asistencia;
                    }

                }


            }

            Partido partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                @Override
                public void onAddPlantillas(List<Jugador> plantilla0, List<Jugador> plantilla1) {
                    lista_jugadores_resultados.addAll(plantilla0);
                    lista_jugadores_resultados.addAll(plantilla1);
                }
            });

            partido.asistencia = asistencia;
            partido.ingresos = ingresos;

            partido.calcula_resultado(equipo0, equipo1, 3, true, 1, indiceJornada, faseCopa);

            resul1 = partido.resul1;

            resul2 = partido.resul2;

            enfrentamiento.resul1 = resul1;
            enfrentamiento.resul2 = resul2;

            // A single match decides the tie. With a draw neither copa flag is cleared.
            if (resul1 > resul2) {
                equipo1.copa = 0;
            } else if (resul1 < resul2) {
                equipo0.copa = 0;
            }

            for (int i = 0; i <= 1; i++) {

                Equipo equipo_turno;
                int resul_favor;
                int resul_contra;

                if (i == 0) {
                    resul_favor = resul1;
                    resul_contra = resul2;
                    equipo_turno = equipo0;
                } else {
                    resul_favor = resul2;
                    resul_contra = resul1;
                    equipo_turno = equipo1;
                }

                int busca_equipo = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(equipo_turno.id_eq_global);

                if (busca_equipo > 0) {
                    Manager manager_turno = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager_equipo(equipo_turno.id_eq_global);
                    General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

                    String copa = new String();
                    // The cup's display name depends on the team's league (1 to 4). For any other
                    // value the name stays empty.
                    switch (equipo_turno.liga) {
                        case 1:
                            copa = general.copa_1;
                            break;
                        case 2:
                            copa = general.copa_2;
                            break;
                        case 3:
                            copa = general.copa_3;
                            break;
                        case 4:
                            copa = general.copa_4;
                            break;
                    }

                    // Before the final, losers get elimination news and winners qualification
                    // news; after a draw both teams get qualification news. In the final only a
                    // side whose copa flag is still 1 gets champion news.
                    if ((equipo_turno.copa == 0) && (faseCopa != 6)) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_eliminado_de(copa);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    } else if ((equipo_turno.copa == 1) && (faseCopa != 6)) {
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_clasificado(copa);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    }  else if ((equipo_turno.copa == 1) && (faseCopa == 6)) { //Final
                        //Mensaje noticia
                        MsgNoticia msgNoticia = new MsgNoticia();
                        msgNoticia = msgNoticia.mensaje_campeon_de(copa);
                        GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msgNoticia, manager_turno.id_manager);
                    }
                }

            }

            lista_equipos_para_actualizar.add(equipo0);
            lista_equipos_para_actualizar.add(equipo1);

            lista_enfrentamientos_copa_para_actualizar.add(enfrentamiento);

            actualiza_estado_procesado();

            accion = getResources().getString(R.string.processing_data);
            actualiza_accion_procesado(accion);

            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_para_actualizar);

            // Saved under the tie's own league, which is the only league this list touches.
            GlobalMethods.getInstance(getBaseContext()).copaDB.actualiza_lista_enfrentamientos_copa(lista_enfrentamientos_copa_para_actualizar, enfrentamiento.liga);

            procesa_ventas_remodelacion_credito_usuario(equipo0, equipo1, 1);

            actualiza_estado_procesado();

            int modo_jugar = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().modo_jugar;

            if (modo_jugar == 0) {
                carga_vista_jugar(partido);
            } else {
                Intent FiDelPartido = new Intent("JugarFinDelPartido");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(FiDelPartido);
            }

            return 0L;
        }

    }


	
	// Draws the copa round for matchday 5, 9, 14, 21, 27 or 33 (rounds 1 to 6). For each of the
	// four leagues it pairs the teams still in the cup at random and numbers the manager teams'
	// turns in draw order. It then either simulates the whole round when no manager team is left
	// or switches to competition 1.
	private class procesa_sorteo_previo_copa extends AsyncTask<URL, Integer, Long> {
		@Override
		protected void onPreExecute() {
			//lanza spinner
			calculandoResultadosView.setVisibility(View.VISIBLE);
			calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));
		}
		
		@Override
		protected void onProgressUpdate(Integer... porcentaje) {
			// actualiza ProgressDialog si fuera necesario
			//con calculandoResultadosView
		}
			
		@Override
		protected Long doInBackground(URL... urls) {

			int fase=0;
			// Any other matchday leaves round 0. procesa_datos_partidos only starts this task on
			// the six matchdays listed.
			switch(indiceJornada) {
				case 5: fase=1; break;
				case 9: fase=2; break;
				case 14: fase=3; break;
				case 21: fase=4; break;
				case 27: fase=5; break;
				case 33: fase=6; break;
			}

			faseCopa=fase;
			// Manager turns are reset through pone_turno_0 and then renumbered 1, 2, … in the
			// order their teams are drawn, across all four leagues.
			GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.pone_turno_0();
			int turno_manager=1;
			turnoCopa=1;
			numUsuariosCopa = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.numero_equipos_copa_usuario();
			General general = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.datosGeneral();
			general.fase_copa = faseCopa;
			general.turno_copa = turnoCopa;
			general.num_usuarios_copa = numUsuariosCopa;
			GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.actualizaGeneral(general);

			for (int i=1; i<=4; i++) {
				List<Equipo> equipos_liga = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.lista_equipos_copa_liga(i);
				List<Equipo> lista_copa = new ArrayList<Equipo>();
				lista_copa.addAll(equipos_liga);
				List<Copa> lista_partidos_copa = new ArrayList<Copa>();

				// Each pass removes two random teams, with the first drawn playing at home. For
				// example, 8 teams give 4 ties. Each league's list therefore needs an even number
				// of teams.
				while (lista_copa.size()>0) {
					int pos1=rn.nextInt(lista_copa.size());
					String nombre_eq1 = new String();
					int id_eq1=0;
					if (lista_copa.size()>0) {
						Equipo eq1 = lista_copa.get(pos1);
						nombre_eq1 = eq1.nombre;
						id_eq1 = eq1.id_eq_global;
						lista_copa.remove(pos1);
					}

					int pos2=rn.nextInt(lista_copa.size());
					String nombre_eq2 = new String();
					int id_eq2=0;
					if (lista_copa.size()>0) {
						Equipo eq2 = lista_copa.get(pos2);
						nombre_eq2 = eq2.nombre;
						id_eq2 = eq2.id_eq_global;
						lista_copa.remove(pos2);
					}

					Copa enfrentamiento_copa = new Copa();
					enfrentamiento_copa.id_fase = fase;
					enfrentamiento_copa.id_eq_casa = id_eq1;
					enfrentamiento_copa.id_eq_fuera = id_eq2;
					enfrentamiento_copa.liga = i;
					enfrentamiento_copa.resul1 = 0;
					enfrentamiento_copa.resul2 = 0;

					// A manager team gets the next turn number as soon as it is drawn.
					// carga_manager later finds managers by these numbers through turnoCopa.
					if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(id_eq1)>0) {
						Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(id_eq1);
						manager.turno = turno_manager;
						GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
						turno_manager++;
					}

					if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(id_eq2)>0) {
						Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(id_eq2);
						manager.turno = turno_manager;
						GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
						turno_manager++;
					}

					accion=String.format("%s vs %s", nombre_eq1, nombre_eq2);
					emparejamientos = String.format("%s | %s", emparejamientos, accion);

					actualiza_accion_sorteo(accion);
					actualiza_estado_sorteo();
					actualiza_lista_resultados();

					lista_partidos_copa.add(enfrentamiento_copa);

				}
				//Rutina que se inserta la lista de partidos de copa
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).copaDB.inserta_lista_enfrentamientos_copa(lista_partidos_copa,i);
			}

			// With no manager team left, every manager's team is marked as processed and the round
			// is simulated at once, without the market (mode 1).
			if (numUsuariosCopa==0) {
				//lanza los partidos de copa restantes
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							calculandoResultadosView.resetProgreso();
						}
					});
				}catch (Exception e) {
					Log.d(LOG_TAG, "runUiThread, exception in thread");
				}

				accion = getResources().getString(R.string.processing_results);
				actualiza_accion_sorteo(accion);

				int num_managers = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.num_managers();
				for (int a=1;a<=num_managers;a++) {
					int id_eq = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.consulta_idequipo_de_manager(a);
					lista_equipos_ya_procesados.add(id_eq);
				}

				nucleo_partidos_copa_nousuario(1);
			}else {
				// Otherwise the game enters cup mode. carga_manager then picks the manager whose
				// turn number is 1.
				jugandoCompeticion = 1;
				general.jugando_competicion = jugandoCompeticion;
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.actualizaGeneral(general);
			}
			// carga_manager is started on the UI thread from here on both paths. On the no-manager
			// path jugandoCompeticion stays 0, so it loads the league turn.
			ejecuta_carga_manager_hilo_principal();
			return 0L;
		}
			
		@Override
		protected void onPostExecute(Long result) {
			calculandoResultadosView.setVisibility(View.GONE);
			calculandoResultadosView.resetProgreso();
		}

	}



	// Prepares the champions round for matchdays 3 to 37 (rounds 1 to 11). Round 1 forms four
	// groups of four and writes all six group matchdays. Rounds 2–6, 8 and 10 reuse stored
	// fixtures and only renumber manager turns. Rounds 7, 9 and 11 draw random pairs.
	private class procesa_sorteo_previo_copa2 extends AsyncTask<URL, Integer, Long> {
		@Override
		protected void onPreExecute() {
			//lanza spinner
			calculandoResultadosView.setVisibility(View.VISIBLE);
			calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));
		}

		@Override
		protected void onProgressUpdate(Integer... porcentaje) {
			// actualiza ProgressDialog si fuera necesario
			//con calculandoResultadosView
		}

		@Override
		protected Long doInBackground(URL... urls) {
			int fase=0;
			// Same matchdays that es_jornada_liga_copa_champions classifies as 2, mapped in order
			// to rounds 1 to 11.
			switch(indiceJornada) {
				case 3:  fase=1; break;
				case 7:  fase=2; break;
				case 11: fase=3; break;
				case 15: fase=4; break;
				case 19: fase=5; break;
				case 23: fase=6; break;
				case 29: fase=7; break;
				case 30: fase=8; break;
				case 34: fase=9; break;
				case 35: fase=10; break;
				case 37: fase=11; break;
			}

			faseCopa = fase;
			GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.pone_turno_0();
			turnoCopa=1;
			numUsuariosCopa = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.numero_equipos_champions_usuario();
			General general = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.datosGeneral();
			general.fase_copa = faseCopa;
			general.turno_copa = turnoCopa;
			general.num_usuarios_copa = numUsuariosCopa;
			GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.actualizaGeneral(general);

			List<Equipo> equipos_champions = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.lista_equipos_champions();
			List<Equipo> lista_champions = new ArrayList<Equipo>();
			lista_champions.addAll(equipos_champions);
			List<Champions> lista_partidos_copa = new ArrayList<Champions>();

			// Round 1 takes 16 teams from the list: two for a home pot and two for an away pot in
			// each of four groups.
			if (fase==1) {
				List<Equipo> lista_equipos_champions_copa = new ArrayList<Equipo>();
				for (int i=1; i<=4 ; i++) {
					List<Equipo> grupo_casa = new ArrayList<Equipo>();
					List<Equipo> grupo_fuera = new ArrayList<Equipo>();

					// Each team is tagged with its group number. The tagged teams are saved in
					// bulk after all fixtures are built.
					for (int j=0; j<2; j++) {
						//partido en casa
						int pos1 = rn.nextInt(lista_champions.size());
						Equipo eq1 = lista_champions.get(pos1);
						eq1.grupo = i;
						lista_equipos_champions_copa.add(eq1);
						grupo_casa.add(eq1);
						lista_champions.remove(pos1);


						//partido fuera
						int pos2 = rn.nextInt(lista_champions.size());
						Equipo eq2 = lista_champions.get(pos2);
						eq2.grupo = i;
						lista_equipos_champions_copa.add(eq2);
						grupo_fuera.add(eq2);
						lista_champions.remove(pos2);
					}

					boolean ida = false;
					// Six matchdays are built. The branch alternates which pot hosts, and setting
					// ida at k 4 makes day 4 start again with the home pot hosting, so each return
					// match swaps the hosts.
					for (int k=1; k<=6; k++) {
						if (k==4) ida=true;
						if (!ida) {
							for (int l=0; l<2; l++) {
								Equipo eq_casa = grupo_casa.get(l);
								Equipo eq_fuera = grupo_fuera.get(l);

								Champions enfrentamiento_copa = new Champions();
								enfrentamiento_copa.id_fase = k;
								enfrentamiento_copa.id_eq_casa = eq_fuera.id_eq_global;
								enfrentamiento_copa.id_eq_fuera = eq_casa.id_eq_global;
								enfrentamiento_copa.grupo = i;
								enfrentamiento_copa.resul1 = 0;
								enfrentamiento_copa.resul2 = 0;

								lista_partidos_copa.add(enfrentamiento_copa);
							}
						}else {
							for (int l=0; l<2; l++) {
								Equipo eq_casa = grupo_casa.get(l);
								Equipo eq_fuera = grupo_fuera.get(l);

								Champions enfrentamiento_copa = new Champions();
								enfrentamiento_copa.id_fase = k;
								enfrentamiento_copa.id_eq_casa = eq_casa.id_eq_global;
								enfrentamiento_copa.id_eq_fuera = eq_fuera.id_eq_global;
								enfrentamiento_copa.grupo = i;
								enfrentamiento_copa.resul1 = 0;
								enfrentamiento_copa.resul2 = 0;

								lista_partidos_copa.add(enfrentamiento_copa);
							}
						}

						// rotate the teams for the next round
						Equipo eq_aux1 = grupo_fuera.get(0);
						Equipo eq_aux2 = grupo_casa.get(1);

						// Rotation keeps grupo_casa[0] fixed and cycles the other three. With pots
						// c0,c1 and f0,f1: day 1 is f0–c0 and f1–c1, day 2 c0–f1 and f0–c1, day 3
						// c1–c0 and f0–f1, and days 4 to 6 repeat these with the hosts swapped.
						for (int l=0; l<2; l++) {
							if (l==1) {
								grupo_casa.set(1,eq_aux1);
								grupo_fuera.set(1,eq_aux2);
							}else{
								grupo_casa.set(1-l, grupo_casa.get(1-l-1));
								grupo_fuera.set(l,grupo_fuera.get(l+1));
							}
						}
						ida=!ida;
					}
				}

				//Rutina que se inserta la lista de partidos de copa
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).championsDB.inserta_lista_enfrentamientos_champions(lista_partidos_copa);
				// Saves the group tags set above, so group tables and the round-6 elimination can
				// read teams by group.
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_champions_copa);

				// Turns are numbered from the stored round-1 fixtures, home team before away team.
				if (numUsuariosCopa>0) {
					List<Champions> lista_enf = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).championsDB.lista_enfrentamientos_fase(fase);
					int turno_manager=1;
					for (int i=0; i<lista_enf.size();i++) {
						Champions enfrentamiento_copa = lista_enf.get(i);

						if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(enfrentamiento_copa.id_eq_casa)>0) {
							Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(enfrentamiento_copa.id_eq_casa);
							manager.turno = turno_manager;
							GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
							turno_manager++;
						}

						if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(enfrentamiento_copa.id_eq_fuera)>0) {
							Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(enfrentamiento_copa.id_eq_fuera);
							manager.turno = turno_manager;
							GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
							turno_manager++;
						}

					}
				}
			}else if (fase==2||fase==3||fase==4||fase==5 || fase==6 ||fase==8||fase==10){
				// Rounds whose fixtures already exist only need the manager turns renumbered from
				// those fixtures.
				if (numUsuariosCopa>0) {
					List<Champions> lista_enf = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).championsDB.lista_enfrentamientos_fase(fase);
					int turno_manager=1;
					for (int i=0; i<lista_enf.size();i++) {
						Champions enfrentamiento_copa = lista_enf.get(i);

						if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(enfrentamiento_copa.id_eq_casa)>0) {
							Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(enfrentamiento_copa.id_eq_casa);
							manager.turno = turno_manager;
							GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
							turno_manager++;
						}

						if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(enfrentamiento_copa.id_eq_fuera)>0) {
							Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(enfrentamiento_copa.id_eq_fuera);
							manager.turno = turno_manager;
							GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
							turno_manager++;
						}

					}
				}

			}else if(fase==7||fase==9||fase==11){
				int turno_manager=1;
				// Pairs at random from the teams lista_equipos_champions returns, with the first
				// drawn team at home.
				while (lista_champions.size()>0) {
					int pos1=rn.nextInt(lista_champions.size());
					String nombre_eq1 = new String();
					int id_eq1=0;
					if (lista_champions.size()>0) {
						Equipo eq1 = lista_champions.get(pos1);
						nombre_eq1 = eq1.nombre;
						id_eq1 = eq1.id_eq_global;
						lista_champions.remove(pos1);
					}

					// a team left without a rival is not paired
					if (lista_champions.size()>0) {
						int pos2=rn.nextInt(lista_champions.size());
						String nombre_eq2 = new String();
						int id_eq2=0;
						if (lista_champions.size()>0) {
							Equipo eq2 = lista_champions.get(pos2);
							nombre_eq2 = eq2.nombre;
							id_eq2 = eq2.id_eq_global;
							lista_champions.remove(pos2);
						}

						Champions enfrentamiento_copa = new Champions();
						enfrentamiento_copa.id_fase = fase;
						enfrentamiento_copa.id_eq_casa = id_eq1;
						enfrentamiento_copa.id_eq_fuera = id_eq2;
						enfrentamiento_copa.grupo = 0;
						enfrentamiento_copa.resul1 = 0;
						enfrentamiento_copa.resul2 = 0;

						lista_partidos_copa.add(enfrentamiento_copa);

						// For rounds 7 and 9 the return leg is stored at once as round 8 or 10
						// with the hosts swapped. That is why rounds 8 and 10 only renumber turns.
						if (fase==7 || fase==9) {
							enfrentamiento_copa = new Champions();
							enfrentamiento_copa.id_fase = fase+1;
							enfrentamiento_copa.id_eq_casa = id_eq2;
							enfrentamiento_copa.id_eq_fuera = id_eq1;
							enfrentamiento_copa.grupo = 0;
							enfrentamiento_copa.resul1 = 0;
							enfrentamiento_copa.resul2 = 0;
							lista_partidos_copa.add(enfrentamiento_copa);
						}

						if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(id_eq1)>0) {
							Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(id_eq1);
							manager.turno = turno_manager;
							GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
							turno_manager++;
						}

						if (GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.busca_equipo_de_manager(id_eq2)>0) {
							Manager manager = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.datosManager_equipo(id_eq2);
							manager.turno = turno_manager;
							GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.actualizaManager_turno(manager.turno, manager.id_manager);
							turno_manager++;
						}

						accion = String.format("%s vs %s", nombre_eq1, nombre_eq2);
						emparejamientos = String.format("%s | %s", emparejamientos, accion);

						actualiza_accion_sorteo(accion);
						actualiza_estado_sorteo();
						actualiza_lista_resultados();
					}

				}
				//Rutina que se inserta la lista de partidos de copa
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).championsDB.inserta_lista_enfrentamientos_champions(lista_partidos_copa);
			}


			// Same ending as the copa draw: simulate at once without the market when no manager
			// team is in the round, otherwise switch to competition 2.
			if (numUsuariosCopa==0) {
				//lanza los partidos de copa restantes
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							calculandoResultadosView.resetProgreso();
						}
					});
				}catch (Exception e) {
					Log.d(LOG_TAG, "runUiThread, exception in thread");
				}
				accion = getResources().getString(R.string.processing_results);
				actualiza_accion_sorteo(accion);

				int num_managers = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.num_managers();
				for (int a=1;a<=num_managers;a++) {
					int id_eq = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.consulta_idequipo_de_manager(a);
					lista_equipos_ya_procesados.add(id_eq);
				}

				nucleo_partidos_copa2_nousuario(1);
			}else {
				jugandoCompeticion = 2;
				general.jugando_competicion = jugandoCompeticion;
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.actualizaGeneral(general);
			}
			ejecuta_carga_manager_hilo_principal();
			return 0L;
		}

		@Override
		protected void onPostExecute(Long result) {
			calculandoResultadosView.setVisibility(View.GONE);
			calculandoResultadosView.resetProgreso();
		}

	}

    // League round processing after the last manager has played. It simulates every calendario
    // fixture without a manager team, updates points and goals, and saves teams, fixtures and
    // players in bulk. It then updates training, runs the market, advances the matchday and writes
    // news and standings history. Finally it opens the season-end standings or starts a draw.
    private class procesa_datos_partidos extends AsyncTask<URL, Integer, Long> {
        protected void onPreExecute() {
            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));
        }


        protected Long doInBackground(URL... params) {
            GlobalMethods gInstance = GlobalMethods.getInstance(getBaseContext());

            // ARRAYLIST para hacer inserciones masivas

            List<Equipo> equipos = new ArrayList<>();
            // Lists for bulk writes, so teams and fixtures are saved in two calls rather than per
            // match.
            List<Enfrentamiento> jornadas = new ArrayList<>();

// DATOS DE EQUIPOS MANAGER
            List<Integer> lista_id_equipos_managers = gInstance.managerDB.lista_equipos_usuarios_nsnumber();

            Partido partido;

            lista_noticias.clear();
            emparejamientos = "";
            Enfrentamiento jornada_actual;
            // calendario was loaded by carga_manager for this matchday, before indiceJornada is
            // advanced below.
            int size = calendario.size();
            for (int i = 0; i < size; i++) {
                jornada_actual = calendario.get(i);
                Equipo equipo_casa = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_casa);
                Equipo equipo_fuera = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_fuera);

                if (!lista_id_equipos_managers.contains(equipo_casa.id_eq_global) && !lista_id_equipos_managers.contains(equipo_fuera.id_eq_global)) {
                    partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                        @Override
                        public void onAddPlantillas(List<Jugador> plantilla_casa, List<Jugador> plantilla_fuera) {
                            lista_jugadores_resultados.addAll(plantilla_casa);
                            lista_jugadores_resultados.addAll(plantilla_fuera);
                        }
                    });

                    partido.calcula_resultado(equipo_casa, equipo_fuera, 3, false, 0, indiceJornada, faseCopa);
                    resul1 = partido.resul1;
                    resul2 = partido.resul2;
                    jornada_actual.resul1 = resul1;
                    jornada_actual.resul2 = resul2;
                    accion = String.format("%s  %d - %d  %s", equipo_casa.nombre, resul1, resul2, equipo_fuera.nombre);
                    emparejamientos = String.format("%s | %s", emparejamientos, accion);
                    actualiza_accion_procesado(getString(R.string.processing_data));
                    actualiza_accion_procesado(accion);

                    actualiza_lista_resultados();
                    // Standard table: 3 points for a win and 1 each for a draw. Goals are added
                    // for and against both teams.
                    if (resul1 > resul2) {
                        equipo_casa.puntos += 3;
                        equipo_casa.partidos_ganados++;
                        equipo_fuera.partidos_perdidos++;
                    } else if (resul1 == resul2) {
                        equipo_casa.puntos += 1;
                        equipo_fuera.puntos += 1;
                        equipo_casa.partidos_empatados++;
                        equipo_fuera.partidos_empatados++;
                    } else if (resul1 < resul2) {
                        equipo_fuera.puntos += 3;
                        equipo_fuera.partidos_ganados++;
                        equipo_casa.partidos_perdidos++;
                    }
                    equipo_casa.goles_favor += resul1;
                    equipo_casa.goles_contra += resul2;
                    equipo_fuera.goles_favor += resul2;
                    equipo_fuera.goles_contra += resul1;
                    equipos.add(equipo_casa);
                    equipos.add(equipo_fuera);
                    jornadas.add(jornada_actual);

                }
            }

            actualiza_estado_procesado();

            accion = getResources().getString(R.string.processing_data);
            actualiza_accion_procesado(accion);

            long time_ant = System.currentTimeMillis();
            // INSERTA LAS LISTAS DE EQUIPOS Y PARTIDOS
            gInstance.equipoDB.guardaDatos_listaEquipos(equipos);
            gInstance.calendarioDB.guardaDatos_listaEnfrentamientos(jornadas);


            actualiza_estado_procesado();

            gInstance.jugadorDB.guardaDatos_lista_jugadores_tras_partidos(lista_jugadores_resultados);
            lista_jugadores_resultados.clear();

            // Training runs after the player save: non-manager teams' training flags are updated,
            // then training weeks and improvements are applied to players in training.
            gInstance.jugadorDB.pone_quita_entrenando_nousuario(getBaseContext());

            actualiza_estado_procesado();

            gInstance.jugadorDB.incrementa_jornadas_entrenando();

            gInstance.jugadorDB.mejora_jugadores_entrenando();

            actualiza_estado_procesado();
            // MERCADOS DE FICHAJES
            MercadoFichajes mercado = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, getBaseContext());
            mercado.realizaProcesadoCompletoDeMercado();
            lista_noticias.addAll(mercado.lista_noticias);

            actualiza_estado_procesado();
            // AHORA SOLO FALTA ACTUALIZAR LA JORNADA
            calcula_texto_noticias();
            actualiza_mensajes_procesado();

            // The matchday advances here, so everything below, including
            // es_jornada_liga_copa_champions, sees the next matchday.
            incrementa_jornada();

            actualiza_estado_procesado();
            // RESET DE VARIABLES + actualiza mensajes + copia clasificacion
            calcula_texto_noticias();
            actualiza_mensajes_procesado();
            int num_managers = gInstance.managerDB.num_managers();
            for (int i = 1; i <= num_managers; i++) {
                gInstance.msgDB.inserta_lista_noticias(lista_noticias, i);
            }

            lista_equipos_ya_procesados.clear();

            // Standings snapshot stored for the matchday just played, which is indiceJornada − 1.
            gInstance.estadisticasDB.inserta_lista_posiciones_por_jornada(getBaseContext(), indiceJornada - 1);
            // Next matchday 39 opens the final standings. On copa or champions draw days this
            // round's news is cleared and the draw task is started on the UI thread.
            int valor = es_jornada_liga_copa_champions(indiceJornada);
            if (valor == 3) {
                abre_vista_clasificacion_final();

            } else if (valor == 1) {
                lista_noticias.clear();

                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new procesa_sorteo_previo_copa().execute();
                        }
                    }); // Update the UI
                } catch (Exception e) {
                    Log.d(LOG_TAG, "runUiThread, exception in thread");
                }

            } else if (valor == 2) {
                lista_noticias.clear();

                String accion = String.format("%s: %s", gInstance.generalDB.datosGeneral().champions, getResources().getString(R.string.draws));
                actualiza_accion_procesado(accion);

                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new procesa_sorteo_previo_copa2().execute();
                        }
                    }); // Update the UI
                } catch (Exception e) {
                    Log.d(LOG_TAG, "runUiThread, exception in thread");
                }

            }
            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Only plain league days reload the manager here. The draw tasks start carga_manager
         * themselves when they finish, and matchday 39 shows the final standings.
         */
        protected void onPostExecute(Long result) {
            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();
            // CARGA SIGUIENTE VISTA
            int valor_es_jornada = es_jornada_liga_copa_champions(indiceJornada);
            if (valor_es_jornada == 0) {
                new carga_manager().execute();
            }
            int fase_taimense = 0;
            // Revision mode 2 on champions draw days and 0 otherwise.
            if (es_jornada_liga_copa_champions(indiceJornada) == 2) fase_taimense = 2;
            startRevisaEquiposTask(fase_taimense);
        }
    }

    // Plays the current manager's league fixture. It sets the crowd for the home side and books
    // gate money (type 1) only for a manager's home team. It then simulates with display on,
    // updates the table, saves the fixture and both teams, and runs the weekly economy with league
    // TV income.
    private class procesa_datos_partido_turno_manager extends AsyncTask<URL, Integer, Long> {
        protected void onPreExecute() {
            calculandoResultadosView.setVisibility(View.VISIBLE);
            calculandoResultadosView.setCalculandoResultadosEstado(getString(R.string.loading));
        }


        protected Long doInBackground(URL... params) {
            GlobalMethods gInstance = GlobalMethods.getInstance(getBaseContext());

            List<Equipo> equipos = new ArrayList<>();
            Equipo equipo_casa, equipo_fuera;
            Enfrentamiento jornada_actual;
            Partido partido;

            Equipo equipo_jugador = gInstance.equipoDB.datosEquipo(id_miequipo);
            jornada_actual = gInstance.calendarioDB.enfrentamiento_equipo(equipo_jugador.id_equipo, indiceJornada);
            equipo_casa = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_casa);
            equipo_fuera = gInstance.equipoDB.datosEquipoIDequipo(jornada_actual.id_eq_fuera);
            lista_equipos_ya_procesados.add(equipo_casa.id_eq_global);
            lista_equipos_ya_procesados.add(equipo_fuera.id_eq_global);

            float ingresos = 0;
            // The crowd always depends on the home team's capacity, price and division, and on the
            // strength gap to the visitors.
            float asistencia = (float) calcula_asistencia(equipo_casa.aforo, equipo_casa.precio_entrada, (equipo_casa.media_real - equipo_fuera.media_real), equipo_casa.division, equipo_casa.id_eq_global, 0);
            
            for (int j = 0; j <= 1; j++) {
                int asistencia_y_precio = j;

                Equipo equipo_involucrado;

                if (asistencia_y_precio == 0) {
                    equipo_involucrado = equipo_casa;
                } else {
                    equipo_involucrado = equipo_fuera;
                }

                if (gInstance.managerDB.busca_equipo_de_manager(equipo_involucrado.id_eq_global) > 0) {
                    Manager manager_involucrado = gInstance.managerDB.datosManager_equipo(equipo_involucrado.id_eq_global);

                    // Only the home side earns gate money. For a manager at home it is added to
                    // the balance, recorded in statistics and booked with ledger type 1.
                    if (asistencia_y_precio == 0) // SOLO SI JUEGA EN CASA
                    {
                        ingresos = equipo_involucrado.precio_entrada * asistencia;
                        double verdadera_asistencia = asistencia;
                        Estadistica_Asistencia asiste = new Estadistica_Asistencia(manager_involucrado.id_manager, equipo_involucrado.precio_entrada, equipo_involucrado.aforo, verdadera_asistencia, ingresos, indiceJornada, 0);
                        gInstance.estadisticasDB.inserta_estadistica_asistencia_jornada(asiste);
                        equipo_involucrado.dinero += ingresos;
                        Asiento nuevo_ingreso = new Asiento();
                        int tipo_asiento = 1; // 1 es ingreso por taquilla
                        nuevo_ingreso.tipo_asiento = tipo_asiento;
                        nuevo_ingreso.unidades = verdadera_asistencia; // ponemos la asistencia
                        nuevo_ingreso.cantidad = ingresos; // ponemos los ingresos

                        nuevo_ingreso.ingreso = 1; // si es ingreso se pone a 1
                        nuevo_ingreso.gasto = 0;
                        // League receipts are dated to the current matchday, unlike the cup tasks,
                        // which use indiceJornada − 1.
                        nuevo_ingreso.jornada = indiceJornada; // pone la jornada de la semana
                        gInstance.cajaDB.guardaAsiento_nuevo(nuevo_ingreso, manager_involucrado.id_manager);
                    }
                    gInstance.managerDB.actualizaManager(manager_involucrado);
                } else {
                    if (asistencia_y_precio == 0) // SOLO SI JUEGA EN CASA
                        ingresos = equipo_involucrado.precio_entrada * asistencia;
                }
            }

            partido = new Partido(getBaseContext(), ActivityJornada.this, new Partido.PartidoListener() {
                @Override
                public void onAddPlantillas(List<Jugador> plantilla_casa, List<Jugador> plantilla_fuera) {
                    lista_jugadores_resultados.addAll(plantilla_casa);
                    lista_jugadores_resultados.addAll(plantilla_fuera);
                }
            });
            partido.asistencia = asistencia;
            partido.ingresos = ingresos;

            partido.calcula_resultado(equipo_casa, equipo_fuera, 3, true, 0, indiceJornada, faseCopa);
            resul1 = partido.resul1;
            resul2 = partido.resul2;
            jornada_actual.resul1 = resul1;
            jornada_actual.resul2 = resul2;

            for (int j = 0; j <= 1; j++) {
                int asistencia_y_precio = j;

                Equipo equipo_involucrado;
                int goles_favor = 0;
                int goles_contra = 0;

                if (asistencia_y_precio == 0) {
                    goles_favor = resul1;
                    goles_contra = resul2;
                    equipo_involucrado = equipo_casa;
                } else {
                    goles_favor = resul2;
                    goles_contra = resul1;
                    equipo_involucrado = equipo_fuera;
                }

                if (gInstance.managerDB.busca_equipo_de_manager(equipo_involucrado.id_eq_global) > 0) {
                    gInstance.managerDB.num_managers();
                }
            }

            if (resul1 > resul2) {
                equipo_casa.puntos += 3;
                equipo_casa.partidos_ganados++;
                equipo_fuera.partidos_perdidos++;
            } else if (resul1 == resul2) {
                equipo_casa.puntos += 1;
                equipo_fuera.puntos += 1;
                equipo_casa.partidos_empatados++;
                equipo_fuera.partidos_empatados++;
            } else if (resul1 < resul2) {
                equipo_fuera.puntos += 3;
                equipo_fuera.partidos_ganados++;
                equipo_casa.partidos_perdidos++;
            }
            equipo_casa.goles_favor += resul1;
            equipo_casa.goles_contra += resul2;
            equipo_fuera.goles_favor += resul2;
            equipo_fuera.goles_contra += resul1;
            equipos.add(equipo_casa);
            equipos.add(equipo_fuera);
            // The single fixture is saved here. Other fixtures of the matchday are saved in bulk
            // by procesa_datos_partidos.
            gInstance.calendarioDB.guardaDatosEnfrentamiento(jornada_actual);

            actualiza_accion_procesado(getString(R.string.processing_data));
            actualiza_estado_procesado();

            gInstance.equipoDB.guardaDatos_listaEquipos(equipos);

            // Runs after the teams are saved, because it reloads both teams from the database
            // before applying the weekly economy.
            procesa_ventas_remodelacion_credito_usuario(equipo_casa, equipo_fuera, 0);

            actualiza_estado_procesado();

            // CARGA LA VISTA DEL PARTIDO
            if (gInstance.generalDB.datosGeneral().modo_jugar == 0) {
                carga_vista_jugar(partido);
            } else {
                Intent start = new Intent("JugarFinDelPartido");
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(start);
            }

            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(Long result) {
            calculandoResultadosView.setVisibility(View.GONE);
            calculandoResultadosView.resetProgreso();

        }
    }


	// Fills the home and away team views and the trophy image
	private class carga_manager extends AsyncTask<URL, Integer, Long> 
    {
		/**
		 * Values computed in doInBackground and bound to the team views in onPostExecute, on the
		 * UI thread.
		 */
		private String homeManagerNameString;
		private boolean homeIsPlayer;
		private String awayManagerNameString;
		private boolean awayIsPlayer;
		private Equipo homeTeam, awayTeam;
		private int trofeoImageId = 0;	// 0 = no trophy image

		
        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

		@Override
		protected Long doInBackground(URL... params) {

			
			// Reloads every progress counter from General on each load, so the stored row decides
			// whose turn it is. In the league, a turno above the number of managers, left over
			// from the previous round, wraps to 1.
			General generalDTO =  GlobalMethods
	    				.getInstance(getBaseContext()).generalDB
	    				.datosGeneral();
			jugandoCompeticion = generalDTO.jugando_competicion;
			indiceJornada = generalDTO.indice_jornada;
			faseCopa = generalDTO.fase_copa;
			turnoCopa = generalDTO.turno_copa;
			turno = generalDTO.turno;
			numUsuariosCopa = generalDTO.num_usuarios_copa;
			// Si estoy jugando la liga...
			if(jugandoCompeticion == 0){
	
				
				// Número de managers existentes
				int num_managers  = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.num_managers();

				// Si el turno es mayor al número de managers, es que vuelve a comenzar el orden de los managers...
				if(turno>num_managers)
					turno=1;
				
				// Si el turno es uno, se vuelve a crear el orden de turno de los managers según los enfrentamientos de la jornada
				if (turno == 1){
					// On turn 1 the manager order is rebuilt from this matchday's fixtures, home
					// team before away team. For example, fixtures A(manager)–B, C–D(manager) and
					// E(manager)–F(manager) give A 1, D 2, E 3 and F 4.
					List<Enfrentamiento> lista_enfrentamientos = GlobalMethods
		    				.getInstance(getBaseContext()).calendarioDB
		    				.lista_enfrentamientos(indiceJornada); 
					Equipo equipoDTO;
					Enfrentamiento enfrentamientoDTO;
					Manager managerDTO;
					int orden = 1;
					for(int i=0; i<lista_enfrentamientos.size(); i++ ){
						
						enfrentamientoDTO = lista_enfrentamientos.get(i);
			
						// Si el equipo de casa lo lleva un manager, le asigno el siguiente turno
						equipoDTO = GlobalMethods
			    				.getInstance(getBaseContext()).equipoDB
			    				.datosEquipoIDequipo(enfrentamientoDTO.id_eq_casa);
		
						managerDTO = GlobalMethods
			    				.getInstance(getBaseContext()).managerDB
			    				.datosManager_equipo(equipoDTO.id_eq_global);
						
						if(managerDTO!=null){
							managerDTO.turno = orden; orden++;
							
							GlobalMethods
		    				.getInstance(getBaseContext()).managerDB
		    				.actualizaManager_turno(managerDTO.turno, managerDTO.id_manager);
							
						}
 							
						
						
						// y ahora para el equipo de fuera...
						equipoDTO = GlobalMethods
			    				.getInstance(getBaseContext()).equipoDB
			    				.datosEquipoIDequipo(enfrentamientoDTO.id_eq_fuera);
						
						managerDTO = GlobalMethods
			    				.getInstance(getBaseContext()).managerDB
			    				.datosManager_equipo(equipoDTO.id_eq_global);
						
						if(managerDTO!=null){
							managerDTO.turno = orden; orden++;
							
							GlobalMethods
		    				.getInstance(getBaseContext()).managerDB
		    				.actualizaManager_turno(managerDTO.turno, managerDTO.id_manager);
						}
											
					}
					
				}
				// Obtengo el manager al que le toca el turno actual
				Manager managerDTO = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_turno(turno);
	
				// The manager holding the current turn number becomes the active manager and team
				// for every screen.
				id_manager = managerDTO.id_manager;
				id_manager = managerDTO.id_manager;
				id_miequipo = managerDTO.id_equipo_global;
			
				// The manager's stored news replaces the in-memory list. manda_mensajes then shows
				// it in the side text.
				lista_noticias = GlobalMethods
	    				.getInstance(getBaseContext()).msgDB
	    				.lista_noticias(managerDTO.id_manager);
				
				Equipo equipoDTO = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(id_miequipo);
				
				int liga = equipoDTO.liga;
				
				// Si esta en 1 división, capturo el trofeo de 1 división, y sino, el de la división inferior
				switch (liga) {
				// First-division teams show the league trophy, other divisions the lower-division
				// trophy. getIdentifier returns 0 when no drawable has that name, and
				// onPostExecute then shows no image.
				case 1: if(equipoDTO.division==1) this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_1, "drawable",ActivityiClubManager.PACKAGE_NAME );
						else  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_divinferior_1, "drawable", ActivityiClubManager.PACKAGE_NAME ); 
		
						
						break;
				case 2: if(equipoDTO.division==1) this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_2, "drawable", ActivityiClubManager.PACKAGE_NAME );
						else  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_divinferior_2, "drawable", ActivityiClubManager.PACKAGE_NAME ); 
 
						break;
				case 3:  if(equipoDTO.division==1) this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_3, "drawable", ActivityiClubManager.PACKAGE_NAME );
						  else  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_divinferior_3, "drawable", ActivityiClubManager.PACKAGE_NAME ); 
						
						break; 
				case 4:  if(equipoDTO.division==1) this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_4, "drawable", ActivityiClubManager.PACKAGE_NAME );
						  else  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_liga_divinferior_4, "drawable", ActivityiClubManager.PACKAGE_NAME ); 
						
						break;
				default:break;
				}
				
				
				
				setDatoTemporada(String.format("%s %d", ActivityJornada.this.getResources().getString(R.string.season), indiceTemporada));
				setJornadaTitle(String.format("%s %d",ActivityJornada.this.getResources().getString(R.string.match), indiceJornada));
				// Loaded for procesa_datos_partidos, which simulates every fixture of this
				// matchday that has no manager team.
				calendario = GlobalMethods
	    				.getInstance(getBaseContext()).calendarioDB
	    				.lista_enfrentamientos(indiceJornada); 
				equipoDTO = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(id_miequipo);
				
				Enfrentamiento enfrentamiento_actualDTO = GlobalMethods
	    				.getInstance(getBaseContext()).calendarioDB
	    				.enfrentamiento_equipo(equipoDTO.id_equipo,indiceJornada); 
				homeTeam = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipoIDequipo(enfrentamiento_actualDTO.id_eq_casa);
				awayTeam = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipoIDequipo(enfrentamiento_actualDTO.id_eq_fuera);
				
				Manager managerDTOJuegaCasa = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_equipo(homeTeam.id_eq_global);
				
				Manager managerDTOJuegaFuera = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_equipo(awayTeam.id_eq_global);
				
				boolean indicaJuegaCasaUnManager = false, indicaJuegaFueraUnManager = false;
				boolean indicaJuegaCasaYo= false; 
				if(managerDTOJuegaCasa!=null)
					indicaJuegaCasaUnManager=true;
				if(managerDTOJuegaFuera!=null)
					indicaJuegaFueraUnManager = true;
			
				
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						indicaJuegaCasaYo = true;

				
				this.homeIsPlayer = false;  this.awayIsPlayer = false;
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						this.homeIsPlayer = true;
					
				if(managerDTOJuegaFuera!=null)
					if(managerDTOJuegaFuera.id_manager==id_manager)
						this.awayIsPlayer = true;
				
				if(managerDTOJuegaCasa!=null)
					this.homeManagerNameString = managerDTOJuegaCasa.nombre;
							
				if(managerDTOJuegaFuera!=null)
					this.awayManagerNameString = managerDTOJuegaFuera.nombre; 
						
				// The turn is skipped only when both teams have managers and the current one is at
				// home. The button then reads NEXT instead of PLAY.
				if(indicaJuegaCasaUnManager && indicaJuegaFueraUnManager && indicaJuegaCasaYo){
					cambio_turno_sin_jugar = 1;
					
					setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.next).toUpperCase());

					}else{
						cambio_turno_sin_jugar = 0;
						setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.play).toUpperCase());

					}
					
					
				// casa and the opponent are set from the fixture. Shop sales and the match view
				// read casa later.
				if(enfrentamiento_actualDTO.id_eq_casa==equipoDTO.id_equipo){
					casa = 1;
					rival =enfrentamiento_actualDTO.id_eq_fuera;
					mirival_idglobal = awayTeam.id_eq_global;

				}else if(enfrentamiento_actualDTO.id_eq_fuera==equipoDTO.id_equipo){
					casa = 0;
					rival=enfrentamiento_actualDTO.id_eq_casa;
					mirival_idglobal = homeTeam.id_eq_global;
	
				}
				
				
			}else if (jugandoCompeticion == 1){
				
				// In cup mode the manager is picked by turnoCopa, using the numbers the draw
				// assigned.
				Manager managerDTO = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_turno(turnoCopa);
	
				id_manager = managerDTO.id_manager;				
				id_manager = managerDTO.id_manager;
				id_miequipo = managerDTO.id_equipo_global;
				lista_noticias = GlobalMethods
	    				.getInstance(getBaseContext()).msgDB
	    				.lista_noticias(managerDTO.id_manager);
				
				Equipo equipoDTO = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(id_miequipo);
				
				// The tie is looked up by team, round and league, because copa fixtures are stored
				// per league.
				Copa enfrentamiento_copaDTO = GlobalMethods
	    				.getInstance(getBaseContext()).copaDB
	    				.enfrentamiento_copa_equipo_fase(id_miequipo,faseCopa,equipoDTO.liga);
				
				

				
				// Trofeo de la copa de la liga del equipo
				int liga = equipoDTO.liga;
				
				switch (liga) {
					case 1:  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_copa_1, "drawable",ActivityiClubManager.PACKAGE_NAME );
							
							break;
					case 2:  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_copa_2, "drawable", ActivityiClubManager.PACKAGE_NAME );
									
							break;
					case 3:  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_copa_3, "drawable", ActivityiClubManager.PACKAGE_NAME );
									
							break; 
					case 4:  this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_copa_4, "drawable", ActivityiClubManager.PACKAGE_NAME );
							
							break;
					default:break;
				}
				
				String nombre_copa = new String();
				
				switch (liga) {
				case 1: 
					nombre_copa = generalDTO.copa_1;
					break;
				case 2: 
					nombre_copa = generalDTO.copa_2;
					break;
				case 3: 
					nombre_copa = generalDTO.copa_3;
					break;
				case 4: 
					nombre_copa = generalDTO.copa_4;
					break;
				}
				
				String titulo_copa = new String();
				
				// Title is the cup name plus the localized round name. A round outside 1 to 6
				// leaves the title empty.
				switch (faseCopa) {
				case 1: 
					titulo_copa = String.format("%s: %s", nombre_copa,ActivityJornada.this.getResources().getString(R.string.round_1));;
					break;
				case 2: 
					titulo_copa = String.format("%s: %s", nombre_copa,ActivityJornada.this.getResources().getString(R.string.round_2));;
					break;
				case 3: 
					titulo_copa = String.format("%s: %s", nombre_copa,ActivityJornada.this.getResources().getString(R.string.round_of_16));;
					break;
				case 4: 
					titulo_copa = String.format("%s: %s", nombre_copa,ActivityJornada.this.getResources().getString(R.string.quarter_finals));;
					break;
				case 5: 
					titulo_copa = String.format("%s: %s", nombre_copa,ActivityJornada.this.getResources().getString(R.string.semi_finals));;
					break;
				case 6: 
					titulo_copa = String.format("%s: %s", nombre_copa,ActivityJornada.this.getResources().getString(R.string.round_final));;
					break;
				}
				setJornadaTitle(titulo_copa);
							
				homeTeam = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(enfrentamiento_copaDTO.id_eq_casa);
				awayTeam = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(enfrentamiento_copaDTO.id_eq_fuera);
				
				Manager managerDTOJuegaCasa = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_equipo(homeTeam.id_eq_global);
				
				Manager managerDTOJuegaFuera = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_equipo(awayTeam.id_eq_global);
				
				boolean indicaJuegaCasaUnManager = false, indicaJuegaFueraUnManager = false;
				boolean indicaJuegaCasaYo= false; 
				if(managerDTOJuegaCasa!=null)
					indicaJuegaCasaUnManager=true;
				if(managerDTOJuegaFuera!=null)
					indicaJuegaFueraUnManager = true;
			
				
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						indicaJuegaCasaYo = true;

				
				this.homeIsPlayer = false;  this.awayIsPlayer = false;
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						this.homeIsPlayer = true;
					
				if(managerDTOJuegaFuera!=null)
					if(managerDTOJuegaFuera.id_manager==id_manager)
						this.awayIsPlayer = true;
				
				if(managerDTOJuegaCasa!=null)
					this.homeManagerNameString = managerDTOJuegaCasa.nombre;
							
				if(managerDTOJuegaFuera!=null)
					this.awayManagerNameString = managerDTOJuegaFuera.nombre; 
						
				if(indicaJuegaCasaUnManager && indicaJuegaFueraUnManager && indicaJuegaCasaYo){
					cambio_turno_sin_jugar = 1;
					
					setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.next).toUpperCase());
					}else{
						cambio_turno_sin_jugar = 0;
						setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.play).toUpperCase());
						
					}
					
					
				// The opponent is whichever side is not the current team.
				if(homeTeam.id_eq_global!=id_miequipo){
					mirival_idglobal = homeTeam.id_eq_global;
				}
				
				if(awayTeam.id_eq_global!=id_miequipo){
					mirival_idglobal = awayTeam.id_eq_global;
				}
				
				setDatoTemporada(String.format("%s %d", ActivityJornada.this.getResources().getString(R.string.season), indiceTemporada));

				
				
			} else if (jugandoCompeticion == 2){
				
				// The champions branch mirrors the cup branch, but fixtures are not split by
				// league and a single trophy is used.
				Manager managerDTO = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_turno(turnoCopa);
	
				id_manager = managerDTO.id_manager;				
				id_manager = managerDTO.id_manager;
				id_miequipo = managerDTO.id_equipo_global;
				lista_noticias = GlobalMethods
	    				.getInstance(getBaseContext()).msgDB
	    				.lista_noticias(managerDTO.id_manager);
				
				// Found by team and round only. Each team has one fixture per champions round.
				Champions enfrentamiento_championsDTO = GlobalMethods
	    				.getInstance(getBaseContext()).championsDB
	    				.enfrentamiento_champions_equipo_fase(id_miequipo,faseCopa);
				
				String titulo_champions = new String();
				
				switch (faseCopa) {
				
				case 1: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.group_stage));;
					break;
				case 2: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.group_stage));;
					break;
				case 3: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.group_stage));;
					break;
				case 4: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.group_stage));;
					break;
				case 5: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.group_stage));;
					break;
				case 6:
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.group_stage));;
					break;
				case 7: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.quarter_finals_1st_leg));;
					break;
				case 8: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.quarter_finals_2nd_leg));;
					break;
				case 9: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.semi_finals_1st_leg));;
					break;
				case 10: 
					titulo_champions= String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.semi_finals_2nd_leg));;
					break;
				case 11: 
					titulo_champions = String.format("%s: %s", generalDTO.champions,ActivityJornada.this.getResources().getString(R.string.round_final));;
					break;
				}
				setJornadaTitle(titulo_champions);
				
				
				// One trophy image for the whole competition, looked up by name as in the other
				// branches.
				this.trofeoImageId = getResources().getIdentifier("drawable/copa"+generalDTO.trofeo_champions, "drawable", ActivityiClubManager.PACKAGE_NAME );
				
				
				homeTeam = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(enfrentamiento_championsDTO.id_eq_casa);
				awayTeam = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(enfrentamiento_championsDTO.id_eq_fuera);
				
				Manager managerDTOJuegaCasa = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_equipo(homeTeam.id_eq_global);
				
				Manager managerDTOJuegaFuera = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_equipo(awayTeam.id_eq_global);
				
				boolean indicaJuegaCasaUnManager = false, indicaJuegaFueraUnManager = false;
				boolean indicaJuegaCasaYo= false; 
				if(managerDTOJuegaCasa!=null)
					indicaJuegaCasaUnManager=true;
				if(managerDTOJuegaFuera!=null)
					indicaJuegaFueraUnManager = true;
			
				
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						indicaJuegaCasaYo = true;

				
				this.homeIsPlayer = false;  this.awayIsPlayer = false;
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						this.homeIsPlayer = true;
					
				if(managerDTOJuegaFuera!=null)
					if(managerDTOJuegaFuera.id_manager==id_manager)
						this.awayIsPlayer = true;
				
				if(managerDTOJuegaCasa!=null)
					this.homeManagerNameString = managerDTOJuegaCasa.nombre;
							
				if(managerDTOJuegaFuera!=null)
					this.awayManagerNameString = managerDTOJuegaFuera.nombre; 
						
				if(indicaJuegaCasaUnManager && indicaJuegaFueraUnManager && indicaJuegaCasaYo){
					cambio_turno_sin_jugar = 1;
					
					setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.next).toUpperCase());
					}else{
						cambio_turno_sin_jugar = 0;
						setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.play).toUpperCase());
						
					}
					
					
				if(homeTeam.id_eq_global!=id_miequipo){
					mirival_idglobal = homeTeam.id_eq_global;
					
				}
				
				if(awayTeam.id_eq_global!=id_miequipo){
					mirival_idglobal = awayTeam.id_eq_global;
				
					
				}
				
				setDatoTemporada(String.format("%s %d", ActivityJornada.this.getResources().getString(R.string.season), indiceTemporada));

				
				
			}
						
			// Refreshes the header, shows the news text and autosaves on every manager load, so
			// once per turn.
			actualizaDatosEquipoEnVista();
			manda_mensajes(lista_noticias);
			// The autosave runs on this task's background thread. Its toasts and button label are
			// posted to the UI thread.
			guarda_partida_auto();
			
			if(lateralView!=null)
			if(lateralView.getVisibility()==View.VISIBLE)
				lateralView.recarga_todo(id_miequipo,id_manager,indiceJornada, ActivityJornada.this);
            return 0L;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Long result) {
			if (trofeoImageId != 0) {
				ActivityJornada.this.setCopaImage(trofeoImageId);
			}
			// Binds both teams with their home/away role, whether each one belongs to the current
			// manager, and the manager names, which stay null for teams without a manager.
			homeTeamInfoView.bindWithEquipo(homeTeam, true, homeIsPlayer, homeManagerNameString);
			awayTeamInfoView.bindWithEquipo(awayTeam, false, awayIsPlayer, awayManagerNameString);

			// Buttons stay disabled while the teams are being reviewed
			if (!revisandoEquipos) {
				botonJugar.setEnabled(true);
				botonSalir.setEnabled(true);
			}
			loadingView.setVisibility(View.GONE);
		}

		

	}
	 
	}
