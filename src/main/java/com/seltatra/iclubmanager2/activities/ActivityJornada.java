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

public class ActivityJornada extends BaseAppCompatActivity
{
	private static final String LOG_TAG = ActivityJornada.class.getName();
	
	private SoundPool soundPool;
	
	private String accion;
	private int casa;	
	private int id_manager;
	private int id_miequipo;
	int turno;
	private int rival;
	int jugandoCompeticion;
	int turnoCopa;
	int faseCopa;
	int numUsuariosCopa;
	int indiceTemporada;
	private int mirival_idglobal;
	int indiceJornada;
	//variables equipo casa equipo fuera noticias
	private int resul1, resul2;
	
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
	
	RelativeLayout homeButtonInfo;
	RelativeLayout loadingView;	
	
	TeamInfoView homeTeamInfoView;
	TeamInfoView awayTeamInfoView;
	
	TextView abreMensajesText;	
	
	ProgressBar salirDisabledProgress;
	ProgressBar jugarDisabledProgress;
	RelativeLayout layoutButtonJugar;
	RelativeLayout layoutButtonSalir;
	
	LateralView lateralView;	
	CalculandoResultadosView calculandoResultadosView;
	
	ImageView copaImage;	
	ImageView jornadaBackgroundImage;
	
	/**
	 * This is static, so its value is shared by all instances and survives the activity being
	 * recreated.
	 */
	private static int muestra_aviso = 0;
	
	private List<Enfrentamiento> calendario = new ArrayList<>();
	private String emparejamientos;
	private List<MsgNoticia> lista_noticias = new ArrayList<>();
	private List<Jugador> lista_jugadores_resultados = new ArrayList<>();
	private int cambio_turno_sin_jugar;
	private List<Integer> lista_equipos_ya_procesados = new ArrayList<>(); 
		
	 private Equipo equipo_antes_remodelacion;
	 
	 private BroadcastReceiver jornadaIniciaNuevaTemporadaReceiver;
	 private BroadcastReceiver jugarIniciaPartidoReceiver;
	 private BroadcastReceiver jugarPuedeContinuarProcesadoJornada;

	 private boolean revisandoEquipos = false;
	
	 /**
	  * This is seeded from System.nanoTime() once per activity instance.
	  */
	 public  Random rn = new Random(System.nanoTime());
	
	 @Override
	 protected void onDestroy()
	 {
		// Databases are closed on every destroy, including a rotation, since this does not depend
		// on isFinishing.
		super.onDestroy();		
  
	    //Cerrar bases de datos
	    GlobalMethods.getInstance(getBaseContext()).cierra_bases_datos();
	 }	
    
	 public void initViews()
	 {
		// When the activity is already marked to finish, the action bar, background and data load
		// are all skipped.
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
	 		// Landscape uses the tablet background. Any other orientation keeps the default one.
	 		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
	 			drawableID = R.drawable.fondo_jornada_tablet;
			}
	 		
	 		// Asignar el background a la imagen
	 		if (drawableID >= 0)
	 		{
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
	 		
			inicio();
		}
	 }	
	 
	 void homeButtonInfoClicked()
	 {
		 // This only hides the info panel. Nothing else changes state.
		 homeButtonInfo.setVisibility(View.GONE);
	 }
	 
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

	 public void botonPreferenciasPressed()
	 {
		 // Each startForResult here uses its own request code (1004, 1005, 1009, 1010, 1011, 1012,
		 // 1021). A new one must not reuse any of them.
		 ActivityPreferencias_.intent(this).startForResult(1012);
	 }
	 
	 public void buttonGuardarPressed()
	 {
		 // A new task is created on every press, because an AsyncTask instance can be executed
		 // only once.
		 new saveGameInThread().execute();
	 }
	 
	 public void buttonAbreMensajesPressed()
	 {
		 centro_notificaciones();
	 }	 
	 
	 /**
	  * This shows the loading overlay, saves off the main thread, then hides the overlay. The
	  * result is always null.
	  */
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
		// Receivers are registered before the manager data starts loading.
		registerNotifications(this.getBaseContext());
		
		//Configurar mercado de fichajes
		if(indiceJornada == 1 && indiceTemporada == 1 && turno == 1)
		{
			MercadoFichajes mercado = new MercadoFichajes(indiceJornada, indiceTemporada, id_miequipo, id_manager, this.getBaseContext());
			mercado.calculaJugadoresEnVenta();
			mercado.calculaJugadoresCedibles();
		}	
		 
		new carga_manager().execute();		
	 }

	 /**
	  * These setters post their change to the UI thread so they can be called from background
	  * tasks. Any exception is only logged.
	  */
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
	 /**
	  * An AsyncTask is created and executed from the main thread here, so this can be called from
	  * background code.
	  */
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
		  // The in-memory counter and the stored General row are changed together, using the same
		  // read, change and write pattern as incrementa_turno.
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
		// Only 0 counts as league. Both cup competitions (1 and 2) advance turno_copa, never
		// turno.
		if( jugandoCompeticion == 0 )
		{
			turno++;
			// The General row is read fresh and written back with one field changed, so the
			// in-memory counter and the stored one stay equal.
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
		  Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
		  
		  // The division comes from the manager's team row, so that team must exist in equipoDB.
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
		ActivityResultados_.intent(this)
		 	.id_miequipo(id_miequipo)
		 	.jornada_actual(indiceJornada)
		 	.jornada(indiceJornada)
		 	.jugando_competicion(jugandoCompeticion)
		 	.start();
	 }
	 
	 private void alineacion()
	 {
		  ActivityAlineacion_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.id_manager(id_manager)
		  	.jugando_competicion(jugandoCompeticion)
		  	.startForResult(1021);  
	}
	 
	 private void entrenamiento()
	 {
		  ActivityEntrenamiento_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.id_manager(id_manager)
		  	.jugando_competicion(jugandoCompeticion)
		  	.start();
	 }
	 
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
		  	.startForResult(1005);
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
		  // The stadium and cash screens take the team id stored on the manager row, not
		  // id_miequipo.
		  Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);	  
		  ActivityEstadio_.intent(this)
		  	.id_miequipo(manager.id_equipo_global)
		  	.semanas_obras(manager.semanas_obras)
		  	.grado_obra(manager.grado_obra)
		  	.id_manager(id_manager)
		  	.startForResult(1009);
	 }
	 
	 private void caja()
	 {
		  Manager manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);
		  ActivityCaja_.intent(this)
		  	.id_miequipo(manager.id_equipo_global)
		  	.jornada(indiceJornada)
		  	.coste_credito_semana(manager.coste_credito_semana)
		  	.semanas_credito(manager.semanas_credito)
		  	.id_manager(manager.id_manager)
		  	.startForResult(1010);	   
	 }
	 
	 private void manager()
	 {
		  ActivityManager_.intent(this)
		  	.id_miequipo(id_miequipo)
		  	.jornada_actual(indiceJornada)
		  	.temporada_actual(indiceTemporada)
		  	.id_manager(id_manager)
		  	.startForResult(1011);
	 }
	 
	 private void centro_notificaciones()
	 {
		  int sonido_efectos = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral().sonido_efectos;
		  ActivityCentroDeNotificaciones_.intent(this)
		  	.id_manager(id_manager)
		  	.startForResult(1004);
	 }
	 
	 private void jugar()
	 {
		final General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
		int num_jugadores_lesionados = 0;
		
		// Competition 2 counts unavailable players with its own query. Every other value uses the
		// league/cup count.
		if (jugandoCompeticion == 2)
		{
			num_jugadores_lesionados = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_lesionados_equipo_champions(id_miequipo);
		}
		else
		{
			num_jugadores_lesionados = GlobalMethods.getInstance(getBaseContext()).jugadorDB.jugadores_lesionados_equipo(id_miequipo);
		}
		
		// The warning appears only when at least one player is injured or sanctioned. Answering No
		// leaves both buttons enabled and the turn untouched.
		if (num_jugadores_lesionados > 0)
		{
			AlertDialog.Builder aaalerta = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
			aaalerta.setTitle(getResources().getString(R.string.warning));
			aaalerta.setMessage(getResources().getString(R.string.players_injured_or_sanctioned_dialog));
			aaalerta.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
			{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Both buttons are disabled before the turn starts, so a second tap
							// cannot start another turn while this one is being processed.
							botonJugar.setEnabled(false);
							botonSalir.setEnabled(false);
							lanza_cargar_jugar_turno();
						}
			});

			aaalerta.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							
							//Ninguna acción
						}
			});

			aaalerta.show();
		}
		else
		{
			botonJugar.setEnabled(false);
			botonSalir.setEnabled(false);
			lanza_cargar_jugar_turno();
		}
	 }
	 
	 private void abre_vista_campeones_copa(int uePosition)
	 {
		  ActivityCampeonCopas_.intent(this).start();
	 }
	 
	 private void abre_vista_campeon_champions(int uePosition)
	 {
		 ActivityCampeonChampions_.intent(this).start();
	 }

	 private void abre_vista_clasificacion_final()
	 {
		 Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
		  
		  // This is the same standings screen as clasificacion, with fin_temporada set to 1.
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
	 
	 
	 /**
	  * This maps a news type to the screen it opens. Type 1 opens the transfer screen directly on
	  * the manager's own offers. Unknown types open nothing.
	  */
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
		/**
		 * This pushes the current pairings text to the results view on the UI thread.
		 */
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
		
		/**
		 * This builds the display text of each news item in place, before the list is shown. An
		 * empty list does nothing.
		 */
		private void calcula_texto_noticias()
		{
			//Calcular el mensaje formado para todas las noticias
			for( int i = 0 ; i < lista_noticias.size(); i++ )
			{
				lista_noticias.get(i).calcula_mensaje_formado(getBaseContext());
			}
		}
		
		/**
		 * This hands the current news list to the results view on the UI thread. Any exception is
		 * ignored.
		 */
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
	
		private void lanza_cargar_jugar_turno()
		{
			// The turn is advanced and saved before anything else, so every branch below (match or
			// no match) runs against the new turn. Old news is cleared both in memory and in the
			// database before the new turn can produce news.
			incrementa_turno();
			
			lista_noticias.clear();
			GlobalMethods.getInstance(getBaseContext()).msgDB.elimina_noticias_manager(id_manager);

			// A value of 1 advances the turn without simulating a match and goes straight to
			// reloading the manager.
			if( cambio_turno_sin_jugar == 1 )
			{
				//Ejecutar sin jugar partido
				new carga_manager().execute();
			}
			else
			{
				//Ejecutar jugando partido
				General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
				
				// This is read again after incrementa_turno, so it is the stored row that already
				// holds the new turn. With modo_jugar 0 the match is calculated in the background
				// for the current competition (0 league, 1 cup, 2 the second cup). With modo_jugar
				// 1 the match view is opened instead. Any other value of either field starts
				// nothing here.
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
	 
	}
