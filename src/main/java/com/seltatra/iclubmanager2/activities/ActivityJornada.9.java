package com.seltatra.iclubmanager2.activities;
import android.os.AsyncTask;
import android.view.View;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Enfrentamiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.LateralView;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityJornada extends BaseAppCompatActivity {
	
	private int id_manager;
	private int id_miequipo;
	private List<Enfrentamiento> calendario = new ArrayList<Enfrentamiento>();
	private List<MsgNoticia> lista_noticias = new ArrayList<MsgNoticia>();
	int numUsuariosCopa;
	int turno;	
	int turnoCopa;
	int faseCopa;
	int indiceJornada;
	int jugandoCompeticion;
	private int rival;
	private int mirival_idglobal;
	private int casa;	
	private int cambio_turno_sin_jugar;
	int indiceTemporada;
	LateralView lateralView;


	/**
	 * Background load of the manager whose turn it is. It reads that manager's fixture, rival,
	 * trophy image, titles and news for the competition being played: 0 is league, 1 is cup and 2
	 * is Champions. The results are left in the activity's fields.
	 */
	private class carga_manager extends AsyncTask<URL, Integer, Long> 
    {
		private String homeManagerNameString;
		private boolean homeIsPlayer;
		private String awayManagerNameString;
		private boolean awayIsPlayer;
		private Equipo homeTeam, awayTeam;
		private int trofeoImageId = 0;

		
		@Override
		protected Long doInBackground(URL... params) {

			
			General generalDTO =  GlobalMethods
	    				.getInstance(getBaseContext()).generalDB
	    				.datosGeneral();
			// These values are copied into activity fields so that code after this task sees the
			// same competition, round, phase and turn.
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
					List<Enfrentamiento> lista_enfrentamientos = GlobalMethods
		    				.getInstance(getBaseContext()).calendarioDB
		    				.lista_enfrentamientos(indiceJornada); 
					Equipo equipoDTO;
					Enfrentamiento enfrentamientoDTO;
					Manager managerDTO;
					int orden = 1;
					// Walks the fixtures in stored order and gives home before away consecutive
					// turn numbers, counting only teams that have a manager. For fixtures
					// A(managed) v B, C(managed) v D(managed), A gets 1, C gets 2 and D gets 3. If
					// no team is managed, no turn is assigned.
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
	
				id_manager = managerDTO.id_manager;
				id_manager = managerDTO.id_manager;
				id_miequipo = managerDTO.id_equipo_global;
			
				lista_noticias = GlobalMethods
	    				.getInstance(getBaseContext()).msgDB
	    				.lista_noticias(managerDTO.id_manager);
				
				Equipo equipoDTO = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(id_miequipo);
				
				int liga = equipoDTO.liga;
				
				// Si esta en 1 división, capturo el trofeo de 1 división, y sino, el de la división inferior
				switch (liga) {
				// Division 1 shows the league trophy. Any other division shows the lower-division
				// one.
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
				
				
				
				// indiceTemporada is not set in this task, so the title shows whatever value the
				// field already holds.
				setDatoTemporada(String.format("%s %d", ActivityJornada.this.getResources().getString(R.string.season), indiceTemporada));
				setJornadaTitle(String.format("%s %d",ActivityJornada.this.getResources().getString(R.string.match), indiceJornada));
				calendario = GlobalMethods
	    				.getInstance(getBaseContext()).calendarioDB
	    				.lista_enfrentamientos(indiceJornada); 
				equipoDTO = GlobalMethods
	    				.getInstance(getBaseContext()).equipoDB
	    				.datosEquipo(id_miequipo);
				
				// The fixture is looked up by the local id_equipo, while datosEquipo takes the
				// global id. The two ids must not be mixed up.
				Enfrentamiento enfrentamiento_actualDTO = GlobalMethods
	    				.getInstance(getBaseContext()).calendarioDB
	    				.enfrentamiento_equipo(equipoDTO.id_equipo,indiceJornada); 
				// League fixtures hold local team ids, so they are resolved with
				// datosEquipoIDequipo. The cup and Champions branches use datosEquipo instead.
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

				
				// homeIsPlayer and awayIsPlayer mark which side the current manager controls. Both
				// stay false when the fixture does not involve that manager.
				this.homeIsPlayer = false;  this.awayIsPlayer = false;
				if(managerDTOJuegaCasa!=null)
					if(managerDTOJuegaCasa.id_manager==id_manager)
						this.homeIsPlayer = true;
					
				if(managerDTOJuegaFuera!=null)
					if(managerDTOJuegaFuera.id_manager==id_manager)
						this.awayIsPlayer = true;
				
				// A team without a manager leaves its name string null.
				if(managerDTOJuegaCasa!=null)
					this.homeManagerNameString = managerDTOJuegaCasa.nombre;
							
				if(managerDTOJuegaFuera!=null)
					this.awayManagerNameString = managerDTOJuegaFuera.nombre; 
						
				// Only when both teams have a manager and the current manager plays at home does
				// the button read "next" and cambio_turno_sin_jugar become 1. A manager playing
				// away, or facing a team with no manager, gets "play".
				if(indicaJuegaCasaUnManager && indicaJuegaFueraUnManager && indicaJuegaCasaYo){
					cambio_turno_sin_jugar = 1;
					
					setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.next).toUpperCase());

					}else{
						cambio_turno_sin_jugar = 0;
						setBotonJugarText(ActivityJornada.this.getResources().getString(R.string.play).toUpperCase());

					}
					
					
				// If neither side of the fixture matches the team, casa, rival and
				// mirival_idglobal keep their previous values. Only the league branch sets casa
				// and rival.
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
				
				// Cups take the manager from turnoCopa, not turno. The league turn counter stays
				// as it was while a cup round is played.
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
				
				// Cup fixtures are found by global team id, phase and league. Their team ids are
				// global, so they are resolved with datosEquipo.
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
				
				// Stays empty if the league is outside 1..4.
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
				
				// Only phases 1..6 have a title. Any other phase shows an empty title.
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
					
					
				// The rival is whichever side is not the team's global id. If both sides differed,
				// the away team would win because it is checked last.
				if(homeTeam.id_eq_global!=id_miequipo){
					mirival_idglobal = homeTeam.id_eq_global;
				}
				
				if(awayTeam.id_eq_global!=id_miequipo){
					mirival_idglobal = awayTeam.id_eq_global;
				}
				
				setDatoTemporada(String.format("%s %d", ActivityJornada.this.getResources().getString(R.string.season), indiceTemporada));

				
				
			} else if (jugandoCompeticion == 2){
				
				Manager managerDTO = GlobalMethods
	    				.getInstance(getBaseContext()).managerDB
	    				.datosManager_turno(turnoCopa);
	
				id_manager = managerDTO.id_manager;				
				id_manager = managerDTO.id_manager;
				id_miequipo = managerDTO.id_equipo_global;
				lista_noticias = GlobalMethods
	    				.getInstance(getBaseContext()).msgDB
	    				.lista_noticias(managerDTO.id_manager);
				
				// Champions reuses faseCopa as its phase counter.
				Champions enfrentamiento_championsDTO = GlobalMethods
	    				.getInstance(getBaseContext()).championsDB
	    				.enfrentamiento_champions_equipo_fase(id_miequipo,faseCopa);
				
				String titulo_champions = new String();
				
				// Phases 1..6 are all group-stage matchdays. 7 and 8 are the quarter-final legs, 9
				// and 10 the semi-final legs, and 11 is the final. Other values give an empty
				// title.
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
				
				
				// Every league uses the same Champions trophy, so it does not depend on liga.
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
						
			// Runs after the branch so the view, messages and autosave use the manager and team
			// just chosen. If jugandoCompeticion is not 0..2, they use the previous values.
			actualizaDatosEquipoEnVista();
			manda_mensajes(lista_noticias);
			guarda_partida_auto();
			
			// The side panel is reloaded only when it exists and is visible.
			if(lateralView!=null)
			if(lateralView.getVisibility()==View.VISIBLE)
				lateralView.recarga_todo(id_miequipo,id_manager,indiceJornada, ActivityJornada.this);
            // The returned value carries no information.
            return 0L;
		}

		

	}

	
}
