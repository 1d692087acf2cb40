package com.seltatra.iclubmanager2.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.views.TeamInfoView;
import java.net.URL;

public class ActivityJornada extends BaseAppCompatActivity {

	// Activity
	RelativeLayout loadingView;
	TeamInfoView homeTeamInfoView;
	TeamInfoView awayTeamInfoView;
	ImageButton botonJugar;
	ImageButton botonSalir;

	private boolean revisandoEquipos = false;

	// Fills the home and away team views and the trophy image
	private class carga_manager extends AsyncTask<URL, Integer, Long> {

		private Equipo homeTeam;
		private boolean homeIsPlayer;
		private String homeManagerNameString;

		private Equipo awayTeam;
		private boolean awayIsPlayer;
		private String awayManagerNameString;

		private int trofeoImageId = 0;	// 0 = no trophy image

		@Override
		protected Long doInBackground(URL... urls) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Long result) {
			// An id of 0 leaves the current trophy image unchanged.
			if (trofeoImageId != 0) {
				ActivityJornada.this.setCopaImage(trofeoImageId);
			}
			homeTeamInfoView.bindWithEquipo(homeTeam, true, homeIsPlayer, homeManagerNameString);
			awayTeamInfoView.bindWithEquipo(awayTeam, false, awayIsPlayer, awayManagerNameString);

			// Buttons stay disabled while the teams are being reviewed
			if (!revisandoEquipos) {
				botonJugar.setEnabled(true);
				botonSalir.setEnabled(true);
			}
			// Runs on the UI thread and hides the loading view only after both team views are
			// bound.
			loadingView.setVisibility(View.GONE);
		}
	}



	// Saves the game in the background while the loading view is shown
	private class saveGameInThread extends AsyncTask<URL, Integer, Long> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground starts, so the loading view
			// covers the whole save.
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Long doInBackground(URL... urls) {
			// Runs on a worker thread, so the save must not touch views; showing and hiding the
			// loading view happen on the UI thread before and after it.
			guarda_partida_auto();
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			super.onPostExecute(result);
			loadingView.setVisibility(View.GONE);
		}
	}
}
