package com.seltatra.iclubmanager2.activities;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.CalculandoResultadosView;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Matchday screen. Holds the background tasks that draw the fixtures of the
 * cup (per league) and of the champions-style cup, then hand off to the
 * result-processing steps.
 */
public class ActivityJornada extends BaseAppCompatActivity  {
	private static final String LOG_TAG = ActivityJornada.class.getName();

	// WIDGETS
	CalculandoResultadosView calculandoResultadosView;
	

	private int id_manager;
	private String accion, emparejamientos;
	private int resul1, resul2;
	int jugandoCompeticion, indiceJornada, faseCopa, turnoCopa, numUsuariosCopa;
	int turno;

	private List<Integer> lista_equipos_ya_procesados = new ArrayList<Integer>();

	/**
	 * Seeded with System.nanoTime, so draws differ from run to run.
	 */
	public Random rn = new Random (System.nanoTime());


	
	/**
	 * Draws the cup pairings for the current phase, one set per league. It then either plays
	 * matches with no user team right away or leaves the cup pending for the managers.
	 */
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
			// Only these matchday indexes map to a cup phase. Any other index leaves fase at 0.
			switch(indiceJornada) {
				case 5: fase=1; break;
				case 9: fase=2; break;
				case 14: fase=3; break;
				case 21: fase=4; break;
				case 27: fase=5; break;
				case 33: fase=6; break;
			}

			faseCopa=fase;
			// All turns are cleared first, so only managers whose team is drawn in this phase end
			// up with a non-zero turn.
			GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.pone_turno_0();
			int turno_manager=1;
			turnoCopa=1;
			numUsuariosCopa = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.numero_equipos_copa_usuario();
			General general = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.datosGeneral();
			general.fase_copa = faseCopa;
			general.turno_copa = turnoCopa;
			general.num_usuarios_copa = numUsuariosCopa;
			GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.actualizaGeneral(general);

			// Each of the four leagues runs its own cup draw, and its fixtures are inserted tagged
			// with that league.
			for (int i=1; i<=4; i++) {
				List<Equipo> equipos_liga = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.lista_equipos_copa_liga(i);
				List<Equipo> lista_copa = new ArrayList<Equipo>();
				lista_copa.addAll(equipos_liga);
				List<Copa> lista_partidos_copa = new ArrayList<Copa>();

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

					// Teams are taken two at a time, so each league list needs an even count.
					// nextInt requires a positive bound, so a draw from an empty list throws.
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

					// Turns count up in draw order. If the first pair drawn has a managed home
					// team and the second pair a managed away team, those managers get turns 1 and
					// 2.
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
					// emparejamientos keeps growing with every pairing drawn, each one appended
					// after " | ".
					emparejamientos = String.format("%s | %s", emparejamientos, accion);

					actualiza_accion_sorteo(accion);
					actualiza_estado_sorteo();
					actualiza_lista_resultados();

					lista_partidos_copa.add(enfrentamiento_copa);

				}
				//Rutina que se inserta la lista de partidos de copa
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).copaDB.inserta_lista_enfrentamientos_copa(lista_partidos_copa,i);
			}

			// With no user team in the cup, the remaining cup matches are played here and now,
			// instead of flagging the competition as in progress.
			if (numUsuariosCopa==0) {
				//lanza los partidos de copa restantes
				try {
					// doInBackground runs off the UI thread, so the view reset is posted to it. A
					// failure only gets logged and the draw carries on.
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
				// Manager ids are queried as 1 through num_managers. Their teams are recorded as
				// already processed before the cup matches are run.
				for (int a=1;a<=num_managers;a++) {
					int id_eq = GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).managerDB.consulta_idequipo_de_manager(a);
					lista_equipos_ya_procesados.add(id_eq);
				}

				nucleo_partidos_copa_nousuario(1);
			}else {
				// A value of 1 marks the cup as being played. It is saved in the same General row
				// updated above, which already holds fase_copa, turno_copa and num_usuarios_copa.
				jugandoCompeticion = 1;
				general.jugando_competicion = jugandoCompeticion;
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).generalDB.actualizaGeneral(general);
			}
			// This runs on both branches, after the fixtures and turns are stored.
			ejecuta_carga_manager_hilo_principal();
			return 0L;
		}
			
		@Override
		protected void onPostExecute(Long result) {
			// The progress view is hidden and reset once the background work finishes, whichever
			// branch ran.
			calculandoResultadosView.setVisibility(View.GONE);
			calculandoResultadosView.resetProgreso();
		}

	}



	/**
	 * Draws or loads the champions-style cup fixtures for the current phase and assigns manager
	 * turns. It then plays the phase directly when no user team takes part.
	 */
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
			// Only these matchday indexes map to a phase. Phase 1 is the group draw; 7, 9 and 11
			// are knockout draws.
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

			if (fase==1) {
				List<Equipo> lista_equipos_champions_copa = new ArrayList<Equipo>();
				for (int i=1; i<=4 ; i++) {
					List<Equipo> grupo_casa = new ArrayList<Equipo>();
					List<Equipo> grupo_fuera = new ArrayList<Equipo>();

					// Each group takes two home-side and two away-side teams. Four groups
					// therefore draw 16 teams, and nextInt throws once the list runs out.
					for (int j=0; j<2; j++) {
						//partido en casa
						int pos1 = rn.nextInt(lista_champions.size());
						Equipo eq1 = lista_champions.get(pos1);
						// grupo is set on the shared Equipo object and is persisted with
						// guardaDatos_listaEquipos below.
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

					// ida flips after every round. Rounds k=1,3,5 put the grupo_fuera team at home
					// and k=2,4,6 the grupo_casa team, so each pairing's second meeting swaps the
					// venue. For example, c0-f0 has f0 at home in round 1 and c0 at home in round
					// 4.
					boolean ida = false;
					for (int k=1; k<=6; k++) {
						if (k==4) ida=true;
						if (!ida) {
							for (int l=0; l<2; l++) {
								Equipo eq_casa = grupo_casa.get(l);
								Equipo eq_fuera = grupo_fuera.get(l);

								Champions enfrentamiento_copa = new Champions();
								// All six group rounds are stored in one go, with the round number
								// as id_fase. The later group phases 2-6 only read these rows back
								// and never draw again.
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

						// Circle-method rotation. grupo_casa[0] stays put and the other three
						// teams turn one place. From casa=[c0,c1], fuera=[f0,f1] the next round is
						// casa=[c0,f0], fuera=[f1,c1], then casa=[c0,f1], fuera=[c1,f0]. After
						// three rounds the pairings repeat, so rounds 4-6 replay rounds 1-3 and
						// each team meets the other three twice.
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
				GlobalMethods.getInstance(ActivityJornada.this.getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_champions_copa);

				if (numUsuariosCopa>0) {
					// Turns for round 1 are taken from the rows just inserted, so they follow
					// stored order rather than draw order.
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

						// Phases 7 and 9 are two-legged. The return leg is stored as phase fase+1
						// with home and away swapped, while phase 11 stays a single match.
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
				// A value of 2 marks the champions-style cup as being played, as opposed to 1 for
				// the league cup.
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

}
