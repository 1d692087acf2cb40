package com.seltatra.iclubmanager2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.helper.FileHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.TeamLineupsLogic;
import com.seltatra.iclubmanager2.views.CalculandoResultadosView;
import com.seltatra.iclubmanager2.views.TeamInfoView;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityJornada extends BaseAppCompatActivity {

   // -------------------------------------------------------------------------
   // CONSTANTES VALORES
   // -------------------------------------------------------------------------

   // LOG Tag
   private static final String LOG_TAG = ActivityJornada.class.getName();

   // CONSTANTES

   // RESPONSE Request. requestCode de Activity con response.
   private static final int RESULT_ACTIVITY_ALINEACION = 1021;
   private static final int RESULT_ACTIVITY_JUGAR = 1001;
   private static final int RESULT_ACTIVITY_ESTADIO = 1009;
   private static final int RESULT_ACTIVITY_CAJA = 1010;
   private static final int RESULT_ACTIVITY_MANAGER = 1011;
   private static final int RESULT_ACTIVITY_PREFERENCES = 1012;
   private static final int RESULT_ACTIVITY_FICHAR = 1005;
   private static final int RESULT_ACTIVITY_CENTRO_NOTIFICACIONES = 1004;


   // RESULT CODES

   private static final int RESULT_ALINEACIONES_CANCEL = 0;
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
   /**
    * These action strings must match the senders' exactly, or the broadcasts are never delivered.
    */
   private static final String ACTION_JOBSERVICE_CONTINUACION_PROCESADO_JORNADA = "JugarPuedeContinuarProcesadoJornada";
   private BroadcastReceiver jugarIniciaPartidoReceiver;
   private BroadcastReceiver jornadaIniciaNuevaTemporadaReceiver;
   private BroadcastReceiver jugarPuedeContinuarProcesadoJornada;



   int indiceTemporada;
   private int id_miequipo;
   int turno;
   int indiceJornada;
   int jugandoCompeticion;
   /**
    * Static, so the flag survives recreation of the activity.
    */
   private static int muestra_aviso=0;

   private List<MsgNoticia> lista_noticias= new ArrayList<>();


   Button botonGuardar;
   TeamInfoView homeTeamInfoView;
   TeamInfoView awayTeamInfoView;
   CalculandoResultadosView calculandoResultadosView;



   private SoundPool soundPool;


   /**
    * Seeded from nanoTime so each run differs. Passed to TeamLineupsLogic so team checks share one
    * sequence.
    */
   public java.util.Random rn = new java.util.Random(System.nanoTime());


   // -------------------------------------------------------------------------
   // FUNCIONES
   // -------------------------------------------------------------------------


   // If the current or old database is not fully integrated or otherwise
   // damaged nothing happens and the function returns false.
   private boolean realiza_copia_archivo_partida_guardar() {

      String currentDatabaseFilename = DbHelperiClub.DB_NAME;
      // For a name like game.db this gives game_guardada.db, and the next line gives
      // game_guardada_bkp.dp. String.replace changes every ".db" in the name, not only the
      // extension.
      String currentDatabaseBackupFilename = currentDatabaseFilename.replace(".db", "_guardada.db");
      String oldDatabaseFilename = currentDatabaseBackupFilename.replace(".db", "_bkp.dp");



      // Stays false unless the integrity check passes, the previous backup is moved aside and the
      // copy succeeds. Moving the old backup first is what lets a failed copy rename it back, so
      // an earlier good save is not lost.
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
         result=FileHelper.copyFile("/data/data/com.seltatra.iclubmanager2/databases/",
                 "/data/data/com.seltatra.iclubmanager2/databases/",
                 currentDatabaseFilename, currentDatabaseBackupFilename);


         // If copy succefully
         if (result) {

            // Get time
            Calendar c = Calendar.getInstance();
            // 24-hour clock in the default locale, e.g. a save at 2:05:09 pm shows "14:05:09".
            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
            final String time = dateformat.format(c.getTime());

            // Mensaje OK
            try {
               // The button may only be touched on the UI thread. runOnUiThread runs the Runnable
               // at once when already on it and posts it otherwise, so this works from a
               // background task too.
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

         // Read before posting and kept final so the Runnable can capture it.
         final long freeMemory = FileHelper.getFreeMemory();
         try {
            runOnUiThread(new Runnable() {
               @Override
               public void run() {

                  // muestra_aviso is static and is only ever set to 1 here, so the low-memory
                  // toast appears at most once per process. Every later failure shows the generic
                  // save error instead, even when memory is still low.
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



   @Override
   protected void onActivityResult(int requestCode,
                                   int resultCode, Intent data) {

      // Every *_CANCEL code is 0, the value of Activity.RESULT_CANCELED, so a child closed with
      // Back lands in the cancel branch and only logs. Request codes not listed here are ignored.
      switch (requestCode) {

         case RESULT_ACTIVITY_ALINEACION:
         if (resultCode == RESULT_ALINEACIONES_CANCEL) {
            Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_ALINEACION");
         } else if (resultCode == RESULT_ALINEACIONES_SALIR) {

            // The lineup screen may have changed the team, so it is reloaded from the database.
            // Both info views are refreshed with the user's team, and a null result leaves them
            // unchanged.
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
               // The match screen's result is processed before its receiver is dropped. Setting
               // the field to null keeps a second result from unregistering it twice.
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

               // The child must return a non-null Intent with RESULT_CENTRO_SALIR, because data is
               // read without a check. A missing extra gives tipoNoticia 0.
               openActivityForNoticia(tipoNoticia);


            }
            break;
      }

   }


   /**
    * LocalBroadcastManager delivers onReceive on the main thread, so these handlers may update
    * views directly. Every call here must be paired with freeNotifications, or the receivers keep
    * this activity alive.
    */
   private void registerNotifications(Context context) {


      // Receptor del aviso de nueva temporada
      jornadaIniciaNuevaTemporadaReceiver = new BroadcastReceiver() {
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

            activityJugarClosed();


         }

      };
      // LocalBroadcastManager is one per application, so getBaseContext() and context reach the
      // same instance.
      LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver((jugarPuedeContinuarProcesadoJornada),
              new IntentFilter(ACTION_JOBSERVICE_CONTINUACION_PROCESADO_JORNADA));



   }

   /**
    * jugarIniciaPartidoReceiver is not released here. It is dropped in onActivityResult once the
    * match screen continues.
    */
   private void freeNotifications(Context context) {


      LocalBroadcastManager.getInstance(context).unregisterReceiver(jornadaIniciaNuevaTemporadaReceiver);
      LocalBroadcastManager.getInstance(context).unregisterReceiver(jugarPuedeContinuarProcesadoJornada);
   }


   /**
    * Order matters for the labels: the season is incremented before it is shown, e.g. season 2
    * becomes "Season 3", and the round restarts at 1 together with the turn.
    */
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

      final General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
      // Only the value 1 enables effects; any other value keeps the click silent.
      if (general.sonido_efectos==1) {
         loadAndPlaySoundEffect("sounds/effects/click.mp3");
      }
   }


   /**
    * Each call releases the previous pool and builds a new one, so a click still sounding from an
    * earlier call is cut off. A missing asset raises IOException and the click is silently
    * skipped.
    */
   private void loadAndPlaySoundEffect(final String fichero_sonido) {

      try {
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
               try {

                  AssetFileDescriptor soundEffectAsset = getBaseContext().getAssets().openFd(fichero_sonido);

                  // Create soundpool if doesn't exists
                  if (soundPool==null) {

                     // SoundPool.Builder exists only from API 21. Older devices use the
                     // constructor with the music stream and source quality 0.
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



                  // load is asynchronous, so play is only called from the completion listener.
                  // Calling play straight after load would find no decoded sample.
                  final int soundId = soundPool.load(soundEffectAsset, 1);
                  soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                     @Override
                     public void onLoadComplete(SoundPool soundPool, int sampleId,
                                                int status) {

                        // Full left and right volume, priority 0, no loop (0 repeats) and normal
                        // rate 1.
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


   /**
    * Not calling super keeps Back from finishing this screen.
    */
   @Override
   public void onBackPressed() {
   }





   /**
    * onPreExecute and onPostExecute run on the UI thread, doInBackground on a worker. Managers are
    * numbered 1..num_managers and each gets the same lista_noticias; with zero managers nothing is
    * inserted. The competition flag is cleared in the field and in the stored General before the
    * manager data is reloaded.
    */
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


   /**
    * Same flow as procesa_datos_partidos_copa, but for the second cup competition.
    */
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


}
