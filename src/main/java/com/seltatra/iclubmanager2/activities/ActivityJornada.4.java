package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Estadistica_Articulo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.logic.MercadoFichajes;
import com.seltatra.iclubmanager2.logic.Partido;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings({"ALL", "deprecation"})
public class ActivityJornada extends BaseAppCompatActivity {
	private final static String LOG_TAG = ActivityJornada.class.getName();
	private List<MsgNoticia> lista_noticias = new ArrayList<>();
	private List<Jugador> lista_jugadores_resultados = new ArrayList<>();
	private List<Integer> lista_equipos_ya_procesados = new ArrayList<>();
	public Random rn = new Random(System.nanoTime());
	private String emparejamientos;
	private int resul1;
	private int resul2;
	private String accion;
	TextView abreMensajesText;
	TextView datoAforo;
	TextView datoPrecio;
	TextView datoDinero;
	int jugandoCompeticion;
	int indiceJornada;
	int indiceTemporada;
	int turno;
	int numUsuariosCopa;
	int turnoCopa;
	int faseCopa;
	private int id_manager;
	private int id_miequipo;

	// Plays this phase's ties where neither side belongs to a user. Ties involving a user are
	// skipped here. Only the played ties are written back.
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
			// lista_equipos_managers holds the global ids of user-managed teams.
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

				// Single-match phase: the loser's copa2 is cleared. The comparison uses the stored
				// results, including any 50 offset. On a draw neither team is cleared here.
				if (faseCopa == 11) {
					if (resul1 > resul2) {
						equipo2.copa2 = 0;
					} else if (resul1 < resul2) {
						equipo1.copa2 = 0;
					}
				} else if (faseCopa == 8 || faseCopa == 10) {
					// Second leg of a two-legged tie. The first-leg record is looked up in phase
					// faseCopa - 1 by this leg's home team. total_local is the aggregate of this
					// leg's away team and total_visitante that of equipo1. Example: first leg 2-1,
					// second leg 1-1 gives total_local 3 and total_visitante 2, so equipo1 is
					// eliminated.
					Champions lugar_champions_ida = GlobalMethods.getInstance(getBaseContext()).championsDB.enfrentamiento_champions_equipo_fase(lugar_champions.id_eq_casa, faseCopa - 1);
					int total_local = lugar_champions_ida.resul1 + lugar_champions.resul2;
					int total_visitante = lugar_champions_ida.resul2 + lugar_champions.resul1;
					if (total_visitante > total_local) {
						equipo2.copa2 = 0;
					} else if (total_visitante < total_local) {
						equipo1.copa2 = 0;
					} else {
						// Away goals compare this leg's away goals with the first leg's away
						// goals. If they are equal too, equipo2 is eliminated. Example: 1-1 then
						// 2-2 gives 2 > 1, so equipo1 goes out.
						if (lugar_champions.resul2 > lugar_champions_ida.resul2) {  // away goals decide the tie
							equipo1.copa2 = 0;
						} else {
							equipo2.copa2 = 0;
						}
					}
				}
				// Phases up to 6 are group matches: 3 points for a win, 1 each for a draw, and
				// goal totals.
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

				// A stored score of 50 or more is shown minus 50, e.g. 52 is shown as 2. The
				// stored result keeps the offset.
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

		GlobalMethods.getInstance(getBaseContext()).championsDB.actualiza_lista_enfrentamientos_champions(lista_champions_act);

		actualiza_estado_procesado();

		General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

		accion = String.format("%s %s...",getResources().getString(R.string.processing),general.champions);
		actualiza_accion_procesado(accion);

		GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatos_listaEquipos(lista_equipos_act);

		MsgNoticia mensaje;
		Manager manager_cuenta;

		Equipo lugar_equipo1;
		Equipo lugar_equipo2;

		// After phase 6, the teams at indices 2 and 3 of each group's points list (third and
		// fourth) leave the competition. Each of groups 1 to 4 must return at least four teams, or
		// get() throws.
		if (faseCopa == 6) {
			List<Equipo> lista_equipos_desafiliar = new ArrayList<>();

			List<Equipo> lista_equipos_grupo;

			for (i=1;i<=4;i++) {
				lista_equipos_grupo = GlobalMethods.getInstance(getBaseContext()).equipoDB.lista_equipos_por_puntos_champions_grupo(i);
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

			// The copa2 = 0 set above lives only on these objects, and the team list was saved
			// before this block. This call is what persists the eliminations.
			GlobalMethods.getInstance(getBaseContext()).equipoDB.pone_Copa2_0_lista_equipos(lista_equipos_desafiliar);

			List<Equipo> lista_equipos_x2;
			Equipo equipo_x2;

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
		// Cleared after saving so the next batch does not save these players again.
		lista_jugadores_resultados.clear();

		actualiza_estado_procesado();


		// The transfer market runs only when con_mercado is 0.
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

		if (faseCopa == 11) {
			abre_vista_campeon_champions(0);
		}
	}

	// Returns fans for a match as a fraction of capacity, in tenths, minus price losses. The
	// result is never above aforo but can be fractional after the parking bonus.
	private double calcula_asistencia(double aforo, float precio_entrada, int diferencia_nivel, int factor_division, int id_equipo, int es_fin_copa) {
		double asist;
		int asistencia_potencial = 0;
		boolean con_parking;

		// Only the user's team is graded by league position. On match day 1 it counts as first. A
		// position outside 1 to 20 leaves the potential at 0, later raised to 1.
		if (id_equipo == id_miequipo) {
			Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_equipo);

			int pos = equipo.posicion;
			if (indiceJornada == 1) {
				pos = 1;
			}
			con_parking = equipo.parking > 0;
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
			asistencia_potencial = rn.nextInt(7) + 4;
			con_parking = false;
		}
		// Cup rounds raise the potential. Type 1 after phase 4 adds 2 to 4 and drops the division
		// factor to 1. Type 2 adds 2 to 4 after phase 8, otherwise 1 to 2. Both are capped at 10.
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
		if (diferencia_nivel > 8) {
			asistencia_potencial = asistencia_potencial - 1;
		}
		if (-diferencia_nivel > 8) {
			asistencia_potencial = asistencia_potencial + 1;
		}
		if (asistencia_potencial < 1) {
			asistencia_potencial = 1;
		}
		if (asistencia_potencial > 10) {
			asist = aforo * 10 / 10;
		} else {
			asist = aforo * asistencia_potencial / 10;
		}

		asist = Math.floor(asist);

		// Ticket price penalty, scaled by division factor and attendance. Example: factor 1, price
		// 20, 10000 fans gives 1.065^20 ≈ 3.52, /1000 * 10000 ≈ 35. A further 0 to 99 fans are
		// then dropped at random.
		double perdida = Math.pow(1.065,factor_division * precio_entrada)/1000 * asist;

		asist = asist - Math.floor(perdida +  rn.nextInt(100));
		
		if (con_parking) {
			asist = asist + ((5 + rn.nextInt(6)) / 100f) * asist;
		}
		
		if (asist <= 0) {
			// Fallback when penalties wipe out the crowd. This is integer division, so factor 3
			// gives 33 plus 0 to 49. It is still capped to capacity below.
			asist = (100 / factor_division) + rn.nextInt(50);
		}
		
		if (asist > aforo) { 
			asist = aforo; 
		}
		
		return asist;
	}

	private void calcula_ventas_tiendas (Equipo equipo, int tipoArticulo, int es_copa, Equipo mi_equipo, Manager miManager) {
		float afluencia_tienda;

		Articulo articulo = GlobalMethods.getInstance(getBaseContext()).articuloDB.consulta_articulo_manager(miManager.id_manager,tipoArticulo);

		int attr_local=equipo.posicion;

		// On match day 1, a lower-division team placed below 17 is graded ten places higher, e.g.
		// 18 counts as 8.
		if (indiceJornada == 1 && equipo.division > 1 && equipo.posicion > 17 ){
			attr_local -=10;
		}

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

		// Base sales are 40% of capacity times footfall. Outside cups this is further cut to 70 to
		// 90%. Example: capacity 10000, footfall 0.9, cup gives 3600.
		double ventas = equipo.aforo * 4.0 / 10.0 * afluencia_tienda;
		if (es_copa!=1) {
			ventas = equipo.aforo * 4.0 /10.0 * ((7+ rn.nextInt(3))/10f) * afluencia_tienda;
		}
		ventas = Math.floor(ventas);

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

		// Price penalty per shop. Example: division 1, price 15, base 15 gives 1.35^1/1000 =
		// 0.00135 times sales per shop. Each unit of price above base - 1 multiplies it by
		// 1.35^division.
		double res = ventas / equipo.tiendas * (Math.pow(1.35,equipo.division * (articulo.precio +1- base)) /1000);

		double rt= rn.nextInt(100);
		ventas = ventas  - Math.floor(res+rt);
		
		if (ventas<0) { 
			ventas = 0;
		}
		// Sales are kept between 0 and the current stock. The stock is persisted before any
		// entries are written.
		if (ventas > articulo.stock) {
			ventas = articulo.stock;
		}
		
		float montante = 0.0f;
		montante = (float) (articulo.precio * ventas);
		
		articulo.stock -= ventas;

		GlobalMethods.getInstance(getBaseContext()).articuloDB.actualiza_stock_articulo_manager(miManager.id_manager,articulo.stock,tipoArticulo);
		if (montante > 0.0f) {
			Asiento asiento = new Asiento();
			mi_equipo.dinero +=  montante;

			int tipo_asiento;

			// sales entry type per article
			tipo_asiento = 0;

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

		// Leftover stock is booked as a waste expense at 1 per unit, with entry types 16 to 20.
		// Sales use 11 to 15 and manufacturing uses 21 to 25. An unknown article type gives type
		// 0.
		double merma_stock = 1.0f;
		
		if (articulo.stock > 0) {
			Asiento asiento = new Asiento();
			float montante_merma = (float) (articulo.stock * merma_stock);
			mi_equipo.dinero +=  montante;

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

		// Records the remaining stock after sales, before any auto manufacturing.
		Estadistica_Articulo estadistica_articulo = new Estadistica_Articulo(miManager.id_manager,articulo.id_articulo, articulo.precio, articulo.stock, ventas, montante, indiceJornada, 0);
		GlobalMethods.getInstance(getBaseContext()).estadisticasDB.inserta_estadistica_articulo_jornada(estadistica_articulo);

		fabricaArticuloAuto(equipo,tipoArticulo,miManager);
	}

	private void fabricaArticuloAuto(Equipo equipo, int tipoArticulo, Manager miManager) {
		// The article is re-read so it sees the stock just saved by the caller.
		Articulo articulo = GlobalMethods.getInstance(getBaseContext()).articuloDB.consulta_articulo_manager(miManager.id_manager, tipoArticulo);

		if (articulo.auto_fabricar > 0) {
			float coste_fabricar = Articulo.calculaCosteTotalFabricacion(articulo.auto_fabricar,articulo.id_articulo);

			// Manufacturing only runs when the team's money covers the whole batch. There are no
			// partial batches.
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

				General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

				Asiento asiento = new Asiento();

				asiento.tipo_asiento = tipoAsiento;
				asiento.unidades = articulo.auto_fabricar;
				asiento.cantidad = coste_fabricar;
				asiento.ingreso = 0;
				asiento.gasto = 1;
				// The entry is dated from the stored general record, not from indiceJornada.
				asiento.jornada = general.indice_jornada;
				GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, miManager.id_manager);
			}
		}
	}

	// Classifies the current match day: 3 for day 39, 1 or 2 for the listed days, 0 otherwise.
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

	private void actualizaDatosEquipoEnVista() {
		try {
		// The view is updated on the UI thread. The team is read from the database inside that
		// runnable.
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

	private void terminarPartida() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.ThemeMaterialDialog);
		dialog.setTitle(getResources().getString(R.string.leave));
		dialog.setMessage(getResources().getString(R.string.are_you_sure));
		dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GlobalMethods.getInstance(getBaseContext()).cierra_bases_datos();
				// DB_NAME is static, so this resets the file name for every later open in the
				// process.
				DbHelperiClub.DB_NAME = "iClubManager.db";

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

	private void manda_mensajes(List<MsgNoticia> mensajes) {
		String mensajes_completo ="";
		MsgNoticia mensaje;

		int i;
		for (i=0;i<mensajes.size();i++) {
			mensaje = mensajes.get(i);
			// Only messages with noticia == 0 are formatted and joined. The text view is replaced,
			// not appended to.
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


	private boolean guarda_partida_auto() {
		// State must be written first so the file copy contains it. The return value is the copy's
		// result.
		guarda_variables_en_base_datos();

		return realiza_copia_archivo_partida_guardar();
	}

	private void guarda_variables_en_base_datos() {
		General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

		general.turno = turno;
		general.turno_copa = turnoCopa;
		general.num_usuarios_copa = numUsuariosCopa;

		// Both branches store the same value when indiceJornada is 1.
		if (indiceJornada == 1 && turno == 1) {
			general.indice_jornada = 1;
		} else {
			general.indice_jornada = indiceJornada;
		}

		general.jugando_competicion = jugandoCompeticion;

		general.fase_copa = faseCopa;

		GlobalMethods.getInstance(getBaseContext()).generalDB.actualizaGeneral(general);
	}

}
