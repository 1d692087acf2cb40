/*
 * Holds one football player's data and the game rules that change it. Stats, price and wage are
 * generated for a team's league position and division, and match results update form, energy and
 * morale within 0–99. Pitch coordinates from the team's formation decide whether the player is out
 * of position and which line he plays in. Transfer offers are checked, reported to other managers
 * and removed through the database helpers reached via GlobalMethods. Players can be sorted by
 * chained criteria and passed between Android components as a Parcelable.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Every field is public and mutable, and no method persists changes by itself. Methods that derive
 * one value from others, such as media from the four skills or media_efectiva from media and
 * descolocado, must be re-run after their inputs change.
 */
public class Jugador implements Parcelable{

/**
 * Coarse position code 0 to 3, which picks the goalkeeper, defender, midfielder or striker short
 * text and the skill bias in establece_parametros_precio_y_ficha.
 */
public int posicion;
/**
 * Detailed role code 1 to 18, shared by the pitch zones in
 * comprueba_jugador_descolocado_para_equipo and the labels in devuelve_texto_rol_jugador. Code 1
 * is the goalkeeper role.
 */
public int pos_preferida;
public String lista_posiciones;
/**
 * Energy, form and morale are kept between 0 and 99 by
 * actualiza_estado_forma_energia_moral_tras_partido. The generator always sets energy to 99.
 */
public int energia;
public int defensa;
public int pase;
public int tiro;
public int habilidad;
/**
 * Integer average of defensa, pase, tiro and habilidad, set by calcula_media.
 */
public int media;
public int moral;
public int estado_forma;
/**
 * Weighted score from energy, form, morale and media, minus 4 when descolocado is 1. See
 * calcula_media_efectiva.
 */
public int media_efectiva;
/**
 * ficha is derived from precio as precio divided by a random 28 to 32 when the player is
 * generated.
 */
public float precio;
public int id_jugador;
public int id_equipo;
/**
 * Formation slot. Slot 0 is handled as the goalkeeper slot, and slots 1 to 10 read the team's
 * tactica_2 to tactica_11 coordinates. Any other value leaves the coordinates at 0,0.
 */
public int id_alineacion;
public int goles;
public String nombre;
public int lesion;
public int en_venta;
public int cedible;
/**
 * Non-zero while offers exist. The two offer-removal methods reset it to 0 only when no offers
 * remain in the database.
 */
public int oferta;
public int cedido;
public float ficha;
public int contrato;
/**
 * Read as three states by the post-match update: 0, 1 and any other value. Each state gets its own
 * energy change.
 */
public int entrenando;
public int jornadas_entrenando;
public int partidos_jugados;
public int roja;
public int amarilla;
public int doble_amarilla;
public int roja_champions;
public int amarilla_champions;
public int doble_amarilla_champions;
public int pais;
/**
 * Only 0 or 1 is written by comprueba_jugador_descolocado_para_equipo. A value of 1 costs 4 points
 * of media_efectiva.
 */
public int descolocado; //si es TRUE es que está descolocado, esto es.. o ocupando una alineación de un tipo pero siendo de otra posición
                         //o por situararlo en una posicion diferente a la habitual
public int edad;
public int partidos_jugados_copa;
public int partidos_jugados_copa2;
public int goles_copa;
public int goles_copa2;
/**
 * Used with edad to cap the length of a renewed contract.
 */
public int edad_retiro;
public int contrato_firmado;

private static final String LOG_TAG = Jugador.class.getName();

/**
 * Leaves every int and float at 0 and both strings null. Callers must fill the fields they need
 * before sorting by NOMBRE or computing stats.
 */
public Jugador(){
	
}

//constructor para devolver el simplemente el estado de forma y moral de un jugador
public Jugador(int idjugador, int media, int moral, int estado_forma,
			   int media_efectiva, int id_alineacion, int id_equipo, int goles,
			   int partidos_jugados, int partidos_jugados_copa, int goles_copa, int partidos_jugados_copa2, int goles_copa2){
	// Fields not passed here stay at their defaults, including a null nombre. Such objects must
	// not be sorted by NOMBRE.
	this.id_jugador = idjugador;
	this.media = media;
	this.moral = moral;
	this.estado_forma = estado_forma;
	this.media_efectiva = media_efectiva;
	this.id_alineacion = id_alineacion;
	this.id_equipo = id_equipo;
	this.goles = goles;
	this.partidos_jugados = partidos_jugados;
	this.partidos_jugados_copa = partidos_jugados_copa;
	this.partidos_jugados_copa2 = partidos_jugados_copa2;
	this.goles_copa = goles_copa;
	this.goles_copa2 = goles_copa2;
}

//constructor que devuelve información para recalcular la alineación despues de una lesion o tarjeta roja
public Jugador(int id_jugador, int posicion, int id_alineacion, int id_equipo,
               int descolocado, int pos_preferida, String lista_posiciones, int media_efectiva,
               int lesion, int roja, int doble_amarilla, int amarilla, int roja_champions, int doble_amarilla_champions,
               int amarilla_champions, int energia){
	// Carries what is needed to rebuild a lineup: slot, roles, suspensions for both competitions,
	// injury and energy. Nombre stays null.
	this.id_jugador = id_jugador;
	this.posicion = posicion;
	this.id_alineacion = id_alineacion;
	this.id_equipo = id_equipo;
	this.descolocado = descolocado;
	this.pos_preferida = pos_preferida;
	this.lista_posiciones = lista_posiciones;
	this.media_efectiva = media_efectiva;
	this.lesion = lesion;
	this.roja = roja;
	this.doble_amarilla = doble_amarilla;
	this.amarilla = amarilla;
	this.roja_champions = roja_champions;
	this.doble_amarilla_champions = doble_amarilla_champions;
	this.amarilla_champions = amarilla_champions;
	this.energia = energia;	
}

//constructor de forma rapida para no poner todos los elementos por defecto
public Jugador (int id_jugador, String nombre, int posicion,int id_alineacion,
                int id_equipo,int lesion, int descolocado){
	// Fields not listed remain 0 or null.
	this.id_jugador = id_jugador;
	this.nombre = nombre;
	this.posicion = posicion;
	this.id_alineacion = id_alineacion;
	this.id_equipo = id_equipo;
	this.lesion = lesion;
	this.descolocado = descolocado;		
}

//constructor para devolver resumen de tarjetas de jugador
public Jugador(int id_jugador, String nombre, int posicion,int id_alineacion,
               int id_equipo,int lesion, int roja, int amarilla, int doble_amarilla, int descolocado){
	// Card counts cover only the domestic competition. The champions card fields stay at 0.
	this.id_jugador = id_jugador;
	this.nombre = nombre;
	this.posicion = posicion;
	this.id_alineacion = id_alineacion;
	this.id_equipo = id_equipo;
	this.lesion = lesion;
	this.roja = roja;
	this.amarilla = amarilla;
	this.doble_amarilla = doble_amarilla;
	this.descolocado = descolocado;	
}

//metodo principal, para ser usado en la principal de DDBB
public Jugador (int id_jugador, String nombre, int posicion, int pos_preferida,
				String lista_posiciones, int energia, int defensa, int pase,
                int tiro, int habilidad, int media, int moral, int estado_forma,
                int media_efectiva, float precio, int id_alineacion,
                int id_equipo, int goles, int lesion, int en_venta, int cedible,
                int oferta, int cedido, float ficha, int contrato, int entrenando,
                int jornadas_entrenando, int partidos_jugados, int roja, int amarilla,
                int doble_amarilla, int roja_champions, int amarilla_champions,
                int doble_amarilla_champions, int pais, int descolocado, int edad,
                int partidos_jugados_copa, int goles_copa, int partidos_jugados_copa2,
                int goles_copa2, int edad_retiro, int contrato_firmado){
	// The argument order differs from the field declaration order, for example goles_copa comes
	// before partidos_jugados_copa2. Callers must pass values in the parameter order shown.
	this.id_jugador = id_jugador;
	this.nombre = nombre;
	this.posicion = posicion;
	this.pos_preferida = pos_preferida;
	this.lista_posiciones = lista_posiciones;
	this.energia = energia;
	this.defensa = defensa;
	this.pase = pase;
	this.tiro = tiro;
	this.habilidad = habilidad;
	this.media = media;
	this.moral = moral;
	this.estado_forma = estado_forma;
	this.media_efectiva = media_efectiva;
	this.precio = precio;
	this.id_alineacion = id_alineacion;
	this.id_equipo = id_equipo;
	this.goles = goles;
	this.lesion = lesion;
	this.en_venta = en_venta;
	this.cedible = cedible;
	this.oferta = oferta;
	this.cedido = cedido;
	this.ficha = ficha;
	this.contrato = contrato;
	this.entrenando = entrenando;
	this.jornadas_entrenando = jornadas_entrenando;
	this.partidos_jugados = partidos_jugados;
	this.roja = roja;
	this.amarilla = amarilla;
	this.doble_amarilla = doble_amarilla;
	this.roja_champions = roja_champions;
	this.amarilla_champions = amarilla_champions;
	this.doble_amarilla_champions = doble_amarilla_champions;
	this.pais = pais;
	this.descolocado = descolocado;
	this.edad = edad;
	this.partidos_jugados_copa = partidos_jugados_copa;
	this.goles_copa = goles_copa;
	this.partidos_jugados_copa2 = partidos_jugados_copa2;
	this.goles_copa2 = goles_copa2;
	this.edad_retiro = edad_retiro;
	this.contrato_firmado = contrato_firmado;
}

//para crear el jugador a partir de una pool de repartir
public void establece_parametros_precio_y_ficha(Equipo equipo){
	// Reads posicion from the team and this player's posicion, so posicion must be set before
	// calling. The method fills the four skills, media, precio, energia and ficha.
	int posicion_en_liga = equipo.posicion;
	
	// Higher league positions lower the ceilings. Capping at 12 keeps every team from 12th down on
	// the same ranges. Example: 15th is treated as 12th, so max_main_1 = 83 - 12 = 71.
	if (posicion_en_liga > 12) posicion_en_liga = 12; //ponemos un limite a partir de la posicion 12
	// One ceiling per division, 1 highest to 5 lowest. Each range spans 14 values (max - 13 to
	// max). Example: a team 5th gets division 1 skills of 65 to 78.
	int max_main_1 = 83 - posicion_en_liga;
	int max_main_2 = 73 - posicion_en_liga;
	int max_main_3 = 66 - posicion_en_liga;
	int max_main_4 = 60 - posicion_en_liga;
	int max_main_5 = 50 - posicion_en_liga;
	int min_main_1 = max_main_1 - 13;
	int min_main_2 = max_main_2 - 13;
	int min_main_3 = max_main_3 - 13;
	int min_main_4 = max_main_4 - 13;
	int min_main_5 = max_main_5 - 13;

	//jugador genio: los rangos de todas las divisiones suben 15 puntos
	if (random.nextInt(100)<5){
		min_main_1 = min_main_1 + 15;
		min_main_2 = min_main_2 + 15;
		min_main_3 = min_main_3 + 15;
		min_main_4 = min_main_4 + 15;
		min_main_5 = min_main_5 + 15;
		max_main_1 = max_main_1 + 15;
		max_main_2 = max_main_2 + 15;
		max_main_3 = max_main_3 + 15;
		max_main_4 = max_main_4 + 15;
		max_main_5 = max_main_5 + 15;
		if (max_main_1>99) max_main_1 = 99;
		if (max_main_2>99) max_main_2 = 99;
		if (max_main_3>99) max_main_3 = 99;
		if (max_main_4>99) max_main_4 = 99;
		if (max_main_5>99) max_main_5 = 99;
	}

	//ajuste segun la posicion: main_1 defensa, main_2 pase, main_3 tiro
	int adicional_resto_stats_debido_a_posicion_inicial_main_1 		= 0;
	int adicional_resto_stats_debido_a_posicion_inicial_main_2 		= 0;
	int adicional_resto_stats_debido_a_posicion_inicial_main_3 		= 0;

	// posicion 0 adds 1 to 5 to defensa with no penalty. Positions 1 to 3 move the same amount
	// from one skill to another, so the expected total stays the same.
	if (posicion == 0) {
		adicional_resto_stats_debido_a_posicion_inicial_main_1 = random.nextInt(5)+1;
	} else if (posicion == 1) {
		adicional_resto_stats_debido_a_posicion_inicial_main_1 = random.nextInt(5)+1;
		adicional_resto_stats_debido_a_posicion_inicial_main_3 = -adicional_resto_stats_debido_a_posicion_inicial_main_1;
	} else if (posicion == 2){
		adicional_resto_stats_debido_a_posicion_inicial_main_2 = random.nextInt(5)+1;
		// A midfielder's pase bonus is paid for by defensa or tiro, chosen by a fair coin flip.
		int num_positivo = random.nextInt(2);
		if (num_positivo == 1){
			adicional_resto_stats_debido_a_posicion_inicial_main_1 = -adicional_resto_stats_debido_a_posicion_inicial_main_2;
		} else {
			adicional_resto_stats_debido_a_posicion_inicial_main_3 = -adicional_resto_stats_debido_a_posicion_inicial_main_2;
		}
	} else if (posicion == 3){
		adicional_resto_stats_debido_a_posicion_inicial_main_3 = random.nextInt(5)+1;	
		adicional_resto_stats_debido_a_posicion_inicial_main_1 = -adicional_resto_stats_debido_a_posicion_inicial_main_3;
	}

	//comprobamos la categoria
	switch (equipo.division){
	case 5:
		// The skill equals the minimum plus the position offset plus a uniform draw within the
		// range. Only the top is clamped to 99, so a negative offset can push a skill below the
		// range minimum.
		defensa = min_main_5 + adicional_resto_stats_debido_a_posicion_inicial_main_1 + random.nextInt(max_main_5-min_main_5+1);
		pase = min_main_5 + adicional_resto_stats_debido_a_posicion_inicial_main_2 + random.nextInt(max_main_5-min_main_5+1);
		tiro = min_main_5 + adicional_resto_stats_debido_a_posicion_inicial_main_3 + random.nextInt(max_main_5-min_main_5+1);
		habilidad = min_main_5 + random.nextInt(max_main_5-min_main_5+1);
		if (defensa>99) defensa=99;
		if (pase>99) pase=99;
		if (tiro>99) tiro=99;
		if (habilidad>99) habilidad=99;
		// media must be computed before precio, because the price grows with how far media sits
		// above the range minimum.
		calcula_media();
		// Price is in thousandths. Example: media 40 with min_main_5 35 and a draw of 60 gives (50
		// + 60 + 5 * 50) / 1000 = 0.36.
		precio = (50+random.nextInt(100+1)+(media-min_main_5)*50)/1000f;
		break;
	case 4:
		defensa = min_main_4 + adicional_resto_stats_debido_a_posicion_inicial_main_1 + random.nextInt(max_main_4-min_main_4+1);
		pase = min_main_4 + adicional_resto_stats_debido_a_posicion_inicial_main_2 + random.nextInt(max_main_4-min_main_4+1);
		tiro = min_main_4 + adicional_resto_stats_debido_a_posicion_inicial_main_3 + random.nextInt(max_main_4-min_main_4+1);
		habilidad = min_main_4 + random.nextInt(max_main_4-min_main_4+1);
		if (defensa>99) defensa=99;
		if (pase>99) pase=99;
		if (tiro>99) tiro=99;
		if (habilidad>99) habilidad=99;
		calcula_media();
		precio = (200+random.nextInt(400+1)+(media-min_main_4)*100)/1000f;
		break;
	case 3:
		defensa = min_main_3 + adicional_resto_stats_debido_a_posicion_inicial_main_1 + random.nextInt(max_main_3-min_main_3+1);
		pase = min_main_3 + adicional_resto_stats_debido_a_posicion_inicial_main_2 + random.nextInt(max_main_3-min_main_3+1);
		tiro = min_main_3 + adicional_resto_stats_debido_a_posicion_inicial_main_3 + random.nextInt(max_main_3-min_main_3+1);
		habilidad = min_main_3 + random.nextInt(max_main_3-min_main_3+1);
		if (defensa>99) defensa=99;
		if (pase>99) pase=99;
		if (tiro>99) tiro=99;
		if (habilidad>99) habilidad=99;
		calcula_media();
		precio = (400+random.nextInt(700+1)+(media-min_main_3)*400)/1000f;
		break;
	case 2:
		defensa = min_main_2 + adicional_resto_stats_debido_a_posicion_inicial_main_1 + random.nextInt(max_main_2-min_main_2+1);
		pase = min_main_2 + adicional_resto_stats_debido_a_posicion_inicial_main_2 + random.nextInt(max_main_2-min_main_2+1);
		tiro = min_main_2 + adicional_resto_stats_debido_a_posicion_inicial_main_3 + random.nextInt(max_main_2-min_main_2+1);
		habilidad = min_main_2 + random.nextInt(max_main_2-min_main_2+1);
		if (defensa>99) defensa=99;
		if (pase>99) pase=99;
		if (tiro>99) tiro=99;
		if (habilidad>99) habilidad=99;
		calcula_media();
		precio = (700+random.nextInt(1000+1)+(media-min_main_2)*1000)/1000f;
		break;
	case 1:
		defensa = min_main_1 + adicional_resto_stats_debido_a_posicion_inicial_main_1 + random.nextInt(max_main_1-min_main_1+1);
		pase = min_main_1 + adicional_resto_stats_debido_a_posicion_inicial_main_2 + random.nextInt(max_main_1-min_main_1+1);
		tiro = min_main_1 + adicional_resto_stats_debido_a_posicion_inicial_main_3 + random.nextInt(max_main_1-min_main_1+1);
		habilidad = min_main_1 + random.nextInt(max_main_1-min_main_1+1);
		if (defensa>99) defensa=99;
		if (pase>99) pase=99;
		if (tiro>99) tiro=99;
		if (habilidad>99) habilidad=99;
		calcula_media();
		// Division 1 has the steepest price slope. Example: media 70, min 65 and a draw of 500
		// give (1000 + 500 + 5 * 2000) / 1000 = 11.5.
		precio = (1000+random.nextInt(1500+1)+(media-min_main_1)*2000)/1000f;
		break;
	}

	energia = 99;
	
	// The wage is the price divided by 28 to 32. Example: precio 11.5 with divisor 30 gives ficha
	// of about 0.383.
	int divisor_ficha = random.nextInt(5) + 28; 
	ficha = precio / divisor_ficha;	
}

public void calcula_media_efectiva() {
	// The weights sum to 1.0 and the result is truncated toward zero. Example: energia 90, forma
	// 50, moral 70, media 80 and descolocado 1 give 9 + 10 + 7 + 48 - 4 = 70.
	media_efectiva = (int) (energia*0.1 + estado_forma*0.2 + moral*0.1 + media*0.6 - descolocado*4); 
}

public void calcula_media(){
	// Integer division drops the remainder. Example: 70, 71, 72 and 74 sum to 287, and 287 / 4 =
	// 71.
	media = (defensa+pase+tiro+habilidad)/4;
}

//funcion que devuelve la posicion en texto
public String devuelve_posicion_en_texto (Context context){
	// A posicion outside 0 to 3 matches no case and returns an empty string.
	String posicion_txt = new String();
	
	switch (this.posicion){
	case 0:
		posicion_txt = context.getResources().getString(R.string.goalkeeper_short);
		break;
	case 1:
		posicion_txt = context.getResources().getString(R.string.defender_short);
		break;
	case 2:
		posicion_txt = context.getResources().getString(R.string.midfielder_short);
		break;
	case 3:
		posicion_txt = context.getResources().getString(R.string.striker_short);
		break;
	}
	return posicion_txt;
}

//devuelve los atributos "estado_forma","energia" y "moral" ya actualizados tras un partido
//siendo para ello jugo=jugo en partido (1 lo hizo 0 no) y resultado: 1 sube la moral, 0 la baja
public void actualiza_estado_forma_energia_moral_tras_partido (int jugo, int resultado){
	
	// Form rises by 10 for a player who played and trained, and by 5 if he did only one of these.
	// It drops by 3 if he did neither. Each test is chosen so the result never goes past 99 or
	// below 0. Example: 91 after playing while training becomes 99, not 101.
	if (jugo == 1){
		if (this.entrenando==1){
			if (this.estado_forma<=89) this.estado_forma = this.estado_forma+10;
			else this.estado_forma = 99;
		} else {
			if (this.estado_forma<=94) this.estado_forma = this.estado_forma+5;
			else this.estado_forma = 99;
		}
	} else {
		if (this.entrenando==1){
			if (this.estado_forma<=94) this.estado_forma = this.estado_forma+5;
			else this.estado_forma = 99;
		} else {
			if (this.estado_forma>=3) this.estado_forma = this.estado_forma-3;
			else this.estado_forma = 0;
		}
	}
	
	// Playing costs energy: 3 when entrenando is 0, 1 when it is 1, and 2 for any other value.
	// Each result is floored at 0.
	if (jugo == 1){
		if (this.entrenando==0){
			if (this.energia>=3) this.energia = this.energia-3;
			else this.energia = 0;
		} else {
			// This inner test lets any entrenando value other than 0 and 1 reach the third branch.
			// The form block above instead treats such values as not training.
			if (this.entrenando==1){
				if (this.energia>=1) this.energia = this.energia-1;
				else this.energia = 0;
			} else {
				if (this.energia>=2) this.energia = this.energia-2;
				else this.energia = 0;
			}
		}
	} else {
		// Resting restores 40, 20 or 10 energy for the same three entrenando states, capped at 99.
		// Example: energia 70 with entrenando 0 is above 59, so it becomes 99.
		if (this.entrenando==0){
			if (this.energia<=59) this.energia = this.energia+40;
			else this.energia = 99;
		} else {
			if (this.entrenando==1){
				if (this.energia<=79) this.energia = this.energia+20;
				else this.energia = 99;
			} else {
				if (this.energia<=89) this.energia = this.energia+10;
				else this.energia = 99;
			}
		}
	}
	
	// Morale changes only when resultado is 1 or 0, and any other value leaves it untouched. A
	// player who played gains 10 or loses 3.
	if (jugo == 1){
		if (resultado == 1){
			if (this.moral<=89) this.moral = this.moral+10;
			else this.moral = 99;
		} else {
			if (resultado == 0){
				if (this.moral>=3) this.moral = this.moral-3;
				else this.moral = 0;
			}
		}
	} else {
		// A player who did not play gains 7 after a result of 1 or loses 4 after 0. The values are
		// kept within 0 to 99.
		if (resultado == 1){
			if (this.moral<=92) this.moral = this.moral+7;
			else this.moral = 99;
		} else {
			if (resultado == 0){
				if (this.moral>=4) this.moral = this.moral-4;
				else this.moral = 0;
			}	
		}
	}
	
}
    //return descolocado.
    //FUNCION QUE COMPRUEBA QUE EL JUGADOR ESTÁ DESCOLOCADO PARA EL EQUIPO EN LA ALINEACION QUE HAYA ELEGIDO
    //Devuelve 1 si descolocado, 0 si está bien situado
    public int comprueba_jugador_descolocado_para_equipo(Equipo equipo){
        // The slot's coordinates are read from the team. When id_alineacion matches no case, x and
        // y stay 0.
        float x = 0;
        float y = 0;
        switch (id_alineacion){
            case 1:
                x = equipo.tactica_2_x;
                y = equipo.tactica_2_y;
                break;
            case 2:
                x = equipo.tactica_3_x;
                y = equipo.tactica_3_y;
                break;
            case 3:
                x = equipo.tactica_4_x;
                y = equipo.tactica_4_y;
                break;
            case 4:
                x = equipo.tactica_5_x;
                y = equipo.tactica_5_y;
                break;
            case 5:
                x = equipo.tactica_6_x;
                y = equipo.tactica_6_y;
                break;
            case 6:
                x = equipo.tactica_7_x;
                y = equipo.tactica_7_y;
                break;
            case 7:
                x = equipo.tactica_8_x;
                y = equipo.tactica_8_y;
                break;
            case 8:
                x = equipo.tactica_9_x;
                y = equipo.tactica_9_y;
                break;
            case 9:
                x = equipo.tactica_10_x;
                y = equipo.tactica_10_y;
                break;
            case 10:
                x = equipo.tactica_11_x;
                y = equipo.tactica_11_y;
                break;
        }
        int max_x = 0;
        int min_x = 0;
        int max_y = 0;
        int min_y = 0;
        // Each role from 1 to 18 maps to a rectangle of pitch coordinates. A pos_preferida with no
        // case keeps the 0,0,0,0 rectangle, which no point can fall strictly inside.
        switch (pos_preferida){
            case 1: //portero
                if (id_alineacion==0 && pos_preferida!=1){
                    descolocado = 1;
                } else {
                    descolocado = 0;
                }
                min_x = 0;
                max_x = 0;
                min_y = 0;
                max_y = 0;
                break;
            case 2: //carrilero derecho
                min_x = 0;
                max_x = 90;
                min_y = 125;
                max_y = 180;
                break;
            case 3: //carrilero izquierdo
                min_x = 0;
                max_x = 90;
                min_y = 0;
                max_y = 55;
                break;
            case 4: //libero
                min_x = 0;
                max_x = 90;
                min_y = 60;
                max_y = 120;
                break;
            case 5: //central izquierdo
                min_x = 0;
                max_x = 90;
                min_y = 37;
                max_y = 90;
                break;
            case 6: //central derecho
                min_x = 0;
                max_x = 90;
                min_y = 90;
                max_y = 143;
                break;
            case 7: //mediocentro defensivo
                min_x = 60;
                max_x = 120;
                min_y = 60;
                max_y = 120;
                break;
            case 8: //medio derecho
                min_x = 90;
                max_x = 180;
                min_y = 120;
                max_y = 180;
                break;
            case 9: //medio centro derecha
                min_x = 90;
                max_x = 180;
                min_y = 90;
                max_y = 130;
                break;
            case 10: //medio centro izquierda
                min_x = 90;
                max_x = 180;
                min_y = 50;
                max_y = 90;
                break;
            case 11: //medio centro
                min_x = 90;
                max_x = 180;
                min_y = 50;
                max_y = 130;
                break;
            case 12: //medio izquierdo
                min_x = 90;
                max_x = 180;
                min_y = 0;
                max_y = 60;
                break;
            case 13: //medio ofensivo derecho
                min_x = 135;
                max_x = 200;
                min_y = 90;
                max_y = 140;
                break;
            case 14: //medio ofensivo izquierdo
                min_x = 135;
                max_x = 200;
                min_y = 40;
                max_y = 90;
                break;
            case 15: //medio ofensivo
                min_x = 135;
                max_x = 200;
                min_y = 40;
                max_y = 140;
                break;
            case 16: //delantero derecho
                min_x = 180;
                max_x = 270;
                min_y = 90;
                max_y = 180;
                break;
            case 17: //delantero centro
                min_x = 180;
                max_x = 270;
                min_y = 40;
                max_y = 140;
                break;
            case 18: //delantero izquierdo
                min_x = 180;
                max_x = 270;
                min_y = 0;
                max_y = 90;
                break;
        }
        // In slot 0, only role 1 escapes being marked out of position. In that case the value set
        // in the role-1 case is kept.
        if (id_alineacion==0){
            if (this.pos_preferida!=1){
                descolocado = 1;
            }
        } else {
            // The bounds are strict, so a point on an edge counts as out of position. Example: a
            // libero at x 45, y 120 is outside 60 < y < 120, so the result is 1. The role-1
            // rectangle rejects every point, so a goalkeeper outside slot 0 is always 1. Call
            // calcula_media_efectiva afterwards to apply the new flag.
            if (x>min_x && x<max_x && y>min_y && y<max_y){
                descolocado = 0;
            } else {
                descolocado = 1;
            }
        }
        return descolocado;
    }

    //funcion que devuelve 1 si defensa, 2 si centro campo, 3 si delantero correspondiente a la demarcacion dada la localizacion en el mapa de alineación
    public int averigua_demarcacion_correspondiente_a_tactica (Equipo equipo){
        // Reads the same slot-to-coordinate mapping as the out-of-position check. Only x, the
        // distance up the pitch, decides the result.
        float x = 0;
        float y = 0;
        switch (id_alineacion){
            case 1:
                x = equipo.tactica_2_x;
                y = equipo.tactica_2_y;
                break;
            case 2:
                x = equipo.tactica_3_x;
                y = equipo.tactica_3_y;
                break;
            case 3:
                x = equipo.tactica_4_x;
                y = equipo.tactica_4_y;
                break;
            case 4:
                x = equipo.tactica_5_x;
                y = equipo.tactica_5_y;
                break;
            case 5:
                x = equipo.tactica_6_x;
                y = equipo.tactica_6_y;
                break;
            case 6:
                x = equipo.tactica_7_x;
                y = equipo.tactica_7_y;
                break;
            case 7:
                x = equipo.tactica_8_x;
                y = equipo.tactica_8_y;
                break;
            case 8:
                x = equipo.tactica_9_x;
                y = equipo.tactica_9_y;
                break;
            case 9:
                x = equipo.tactica_10_x;
                y = equipo.tactica_10_y;
                break;
            case 10:
                x = equipo.tactica_11_x;
                y = equipo.tactica_11_y;
                break;
        }
        int demarcacion = 0; //devuelve 0 si es portero o si jugador no está en alineacion, 1 si defensa, 2 si centro campo y 3 si delantero
        // Upper bounds are inclusive here, unlike in the out-of-position check. Example: x 90
        // returns 1, x 135 returns 2 and x 200 returns 3. Slot 0, unknown slots and x 0 all return
        // 0.
        if (x > 0 && x <= 90){
            demarcacion = 1;
        } else {
            if (x > 90 && x <= 180){
                demarcacion = 2;
            } else {
                if (x > 180){
                    demarcacion = 3;
                }
            }
        }
        return demarcacion;
    }

    public void renueva_contrato(){
    	// Years left before retirement plus one, capped at 7. Example: edad 30 and edad_retiro 33
    	// give rango 4, and so a contract of 1 to 4. Any rango of 1 or less, including negative
    	// ones, gives 1.
    	int rango = this.edad_retiro - this.edad + 1;
        if (rango>7) rango = 7;
        if (rango>1){
            this.contrato = random.nextInt(rango)+1;
        } else {
            this.contrato = 1;
        }
    }

    public void comprueba_otras_ofertas_usuario(Oferta oferta, Context context){
        // Nothing is sent unless the player has at least two stored offers.
        List<Oferta> lista = new ArrayList<Oferta>();
	    lista = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador(this.id_jugador);
        if (lista.size()>1){ //se comprueba, porque tiene mas de una oferta
            for (Oferta oferta_individual: lista){
                // A result above 0 means the bidding team is run by a manager, and only those
                // teams get a news message.
                int equipo_es_de_un_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta_individual.equipo_oferta);
                // When the accepted offer is known, its own team is skipped. Every other managed
                // bidder is told that the player signed for the accepted offer's team.
                if (oferta!=null) {
                    if (equipo_es_de_un_manager > 0 && oferta.equipo_oferta != oferta_individual.equipo_oferta) {
                        Manager manager_de_ese_equipo = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta_individual.equipo_oferta);
                        Equipo equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);
                        MsgNoticia msg = new MsgNoticia().mensaje_rechaza_ficha_por_otro_equipo(this.nombre, equipo.nombre);
                        GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager_de_ese_equipo.id_manager);
                    }
                } else {
                    if (equipo_es_de_un_manager > 0) {
                        Manager manager_de_ese_equipo = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta_individual.equipo_oferta);
                        // With no accepted offer, the message names the player's current team,
                        // id_equipo, and no bidder is skipped.
                        Equipo equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(this.id_equipo);
                        MsgNoticia msg = new MsgNoticia().mensaje_rechaza_ficha_por_otro_equipo(this.nombre, equipo.nombre);
                        GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager_de_ese_equipo.id_manager);
                    }
                }
            }
        }
    }

    //eliminamos todas las ofertas por aquí en DDBB y además le quittamos la oferta al jugador
    public void elimina_ofertas_por_jugador (Context context){
        // Removes the stored offers and clears the in-memory flag, so this object matches the
        // database.
        GlobalMethods.getInstance(context).ofertaDB.elimina_ofertas_jugador(this.id_jugador);
        this.oferta = 0;
    }

    public void elimina_una_oferta_por_jugador (Context context, Oferta oferta){
        GlobalMethods.getInstance(context).ofertaDB.elimina_oferta(oferta.id_oferta);
        // The remaining offers are counted after the delete. The flag is cleared only when none
        // are left, so other pending offers keep oferta as it was.
        int numero_ofertas = GlobalMethods.getInstance(context).ofertaDB.numero_ofertas_jugador(this.id_jugador);
        if (numero_ofertas == 0){
            this.oferta = 0;
        }
    }

    //devuelve el texto con el nombre del rol elegido para el jugador
	public static String devuelve_texto_rol_jugador (int rol, Context context){
		// Uses the same 1 to 18 role codes as pos_preferida. Any other rol returns an empty
		// string.
		String texto = new String();
		
		switch (rol){
		case 1:
			texto = context.getResources().getString(R.string.goalkeeper);
			break;
		case 2:
			texto = context.getResources().getString(R.string.right_back);
			break;
		case 3:
			texto = context.getResources().getString(R.string.left_back);
			break;
		case 4:
			texto = context.getResources().getString(R.string.libero);
			break;
		case 5:
			texto = context.getResources().getString(R.string.left_centre_back);
			break;
		case 6:
			texto = context.getResources().getString(R.string.right_centre_back);
			break;
		case 7:
			texto = context.getResources().getString(R.string.defensive_midfielder);
			break;
		case 8:
			texto = context.getResources().getString(R.string.right_midfielder);
			break;
		case 9:
			texto = context.getResources().getString(R.string.right_centre_midfielder);
			break;
		case 10:
			texto = context.getResources().getString(R.string.left_centre_midfielder);
			break;
		case 11:
			texto = context.getResources().getString(R.string.centre_midfielder);
			break;
		case 12:
			texto = context.getResources().getString(R.string.left_midfielder);
			break;
		case 13:
			texto = context.getResources().getString(R.string.right_attacking_midfielder);
			break;
		case 14:
			texto = context.getResources().getString(R.string.left_attacking_midfielder);
			break;
		case 15:
			texto = context.getResources().getString(R.string.attacking_midfielder);
			break;
		case 16:
			texto = context.getResources().getString(R.string.right_wing);
			break;
		case 17:
			texto = context.getResources().getString(R.string.centre_forward);
			break;
		case 18:
			texto = context.getResources().getString(R.string.left_wing);
			break;		
		}
		return texto;
	}

    //DEFINICION DE PARÁMETROS PARA ORDENACION
    public enum SortParameter {
        /**
         * Each value names the field that the comparator compares for that criterion.
         */
        POSICION, NOMBRE, ID_ALINEACION, ID_EQUIPO, ENERGIA, DEFENSA, PASE, TIRO, HABILIDAD, ESTADO_FORMA,
        MORAL, MEDIA, MEDIA_EFECTIVA, EDAD, PRECIO, FICHA, OFERTA, EN_VENTA, ENTRENANDO, CONTRATO
    }

    /**
     * Applies the criteria in the order given, and each later one only breaks ties left by the
     * earlier ones.
     */
    private static class comparaJugadores implements Comparator<Jugador> {
        private Jugador.SortParameter[] parameters;
        private comparaJugadores(Jugador.SortParameter[] parameters) {
            this.parameters = parameters;
        }

        /**
         * Returns the first non-zero difference, so the order is ascending for every criterion
         * except OFERTA. If all criteria tie, or none were given, the result is 0.
         */
        public int compare(Jugador jugador1, Jugador jugador2) {
            int comparison;
            for (Jugador.SortParameter parameter:this.parameters){
                switch (parameter){
                    case POSICION:
                        comparison = jugador1.posicion - jugador2.posicion;
                        if (comparison != 0) return comparison;
                        break;
                    case NOMBRE:
                        // Uses the natural String ordering, which is case-sensitive. A null nombre
                        // on jugador1 throws a NullPointerException.
                        comparison = jugador1.nombre.compareTo(jugador2.nombre);
                        if (comparison != 0) return comparison;
                        break;
                    case ID_ALINEACION:
                        comparison = jugador1.id_alineacion - jugador2.id_alineacion;
                        if (comparison != 0) return comparison;
                        break;
                    case ID_EQUIPO:
                        comparison = jugador1.id_equipo - jugador2.id_equipo;
                        if (comparison != 0) return comparison;
                        break;
                    case ENERGIA:
                        comparison = jugador1.energia - jugador2.energia;
                        if (comparison != 0) return comparison;
                        break;
                    case DEFENSA:
                        comparison = jugador1.defensa - jugador2.defensa;
                        if (comparison != 0) return comparison;
                        break;
                    case PASE:
                        comparison = jugador1.pase - jugador2.pase;
                        if (comparison != 0) return comparison;
                        break;
                    case TIRO:
                        comparison = jugador1.tiro - jugador2.tiro;
                        if (comparison != 0) return comparison;
                        break;
                    case HABILIDAD:
                        comparison = jugador1.habilidad - jugador2.habilidad;
                        if (comparison != 0) return comparison;
                        break;
                    case ESTADO_FORMA:
                        comparison = jugador1.estado_forma - jugador2.estado_forma;
                        if (comparison != 0) return comparison;
                        break;
                    case MORAL:
                        comparison = jugador1.moral - jugador2.moral;
                        if (comparison != 0) return comparison;
                        break;
                    case MEDIA:
                        comparison = jugador1.media - jugador2.media;
                        if (comparison != 0) return comparison;
                        break;
                    case MEDIA_EFECTIVA:
                        comparison = jugador1.media_efectiva - jugador2.media_efectiva;
                        if (comparison != 0) return comparison;
                        break;
                    case EDAD:
                        comparison = jugador1.edad - jugador2.edad;
                        if (comparison != 0) return comparison;
                        break;
                    case PRECIO:
                        // The float fields are scaled by a million before truncating to int, so
                        // small fractions still decide the order. Example: 1.5 against 1.2 gives
                        // about 300000, and a positive result puts the cheaper player first.
                        comparison = (int) (jugador1.precio*1000000-jugador2.precio*1000000);
                        if (comparison != 0) return comparison;
                        break;
                    case FICHA:
                        comparison = (int) (jugador1.ficha*1000000-jugador2.ficha*1000000);
                        if (comparison != 0) return comparison;
                        break;
                    //ESTE ORDENA DE MAYOR A MENOR
                    case OFERTA:
                        // The operands are swapped so players with a higher oferta value come
                        // first.
                        comparison = jugador2.oferta - jugador1.oferta;
                        if (comparison != 0) return comparison;
                        break;
                    case EN_VENTA:
                        comparison = jugador1.en_venta - jugador2.en_venta;
                        if (comparison != 0) return comparison;
                        break;
                    case ENTRENANDO:
                        comparison = jugador1.entrenando - jugador2.entrenando;
                        if (comparison != 0) return comparison;
                        break;
                    case CONTRATO:
                        comparison = jugador1.contrato - jugador2.contrato;
                        if (comparison != 0) return comparison;
                        break;
                }
            }
            return 0;
        }
    }

    // creamos un comparator que se invocará a través del método estático getComparator de la propia clase
    public static Comparator<Jugador> getComparator(final Jugador.SortParameter... parameters) {
        // Example: getComparator(POSICION, MEDIA) groups by posicion and then orders by media
        // within each group, with lowest values first in both.
        return new Jugador.comparaJugadores(parameters);
    }

    /**
     * Required by Parcelable to rebuild Jugador objects and arrays on the receiving side.
     */
    public static final Parcelable.Creator<Jugador> CREATOR = new Parcelable.Creator<Jugador>() {
        public Jugador createFromParcel(Parcel in) {
            return new Jugador(in);
        }

        public Jugador[] newArray(int size) {
            return new Jugador[size];
        }
    };

    /**
     * Must read the fields in exactly the order writeToParcel writes them. For example, id_equipo
     * comes before id_alineacion in both lists. Adding or moving a field needs the same change in
     * both places, or later values are read into the wrong fields.
     */
    private Jugador(Parcel in) { // constructor Parcel
        id_jugador = in.readInt();
        nombre = in.readString();
        posicion = in.readInt();
        pos_preferida = in.readInt();
        lista_posiciones = in.readString();
        energia = in.readInt();
        defensa = in.readInt();
        pase = in.readInt();
        tiro = in.readInt();
        habilidad = in.readInt();
        media = in.readInt();
        moral = in.readInt();
        estado_forma = in.readInt();
        media_efectiva = in.readInt();
        precio = in.readFloat();
        id_equipo = in.readInt();
        id_alineacion = in.readInt();
        goles = in.readInt();
        lesion = in.readInt();
        en_venta = in.readInt();
        cedible = in.readInt();
        oferta = in.readInt();
        cedido = in.readInt();
        ficha = in.readFloat();
        contrato = in.readInt();
        entrenando = in.readInt();
        jornadas_entrenando = in.readInt();
        partidos_jugados = in.readInt();
        roja = in.readInt();
        amarilla = in.readInt();
        doble_amarilla = in.readInt();
        roja_champions = in.readInt();
        amarilla_champions = in.readInt();
        doble_amarilla_champions = in.readInt();
        pais = in.readInt();
        descolocado = in.readInt();
        edad = in.readInt();
        partidos_jugados_copa = in.readInt();
        goles_copa = in.readInt();
        partidos_jugados_copa2 = in.readInt();
        goles_copa2 = in.readInt();
        edad_retiro = in.readInt();
        contrato_firmado = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id_jugador);
        parcel.writeString(nombre);
        parcel.writeInt(posicion);
        parcel.writeInt(pos_preferida);
        parcel.writeString(lista_posiciones);
        parcel.writeInt(energia);
        parcel.writeInt(defensa);
        parcel.writeInt(pase);
        parcel.writeInt(tiro);
        parcel.writeInt(habilidad);
        parcel.writeInt(media);
        parcel.writeInt(moral);
        parcel.writeInt(estado_forma);
        parcel.writeInt(media_efectiva);
        parcel.writeFloat(precio);
        parcel.writeInt(id_equipo);
        parcel.writeInt(id_alineacion);
        parcel.writeInt(goles);
        parcel.writeInt(lesion);
        parcel.writeInt(en_venta);
        parcel.writeInt(cedible);
        parcel.writeInt(oferta);
        parcel.writeInt(cedido);
        parcel.writeFloat(ficha);
        parcel.writeInt(contrato);
        parcel.writeInt(entrenando);
        parcel.writeInt(jornadas_entrenando);
        parcel.writeInt(partidos_jugados);
        parcel.writeInt(roja);
        parcel.writeInt(amarilla);
        parcel.writeInt(doble_amarilla);
        parcel.writeInt(roja_champions);
        parcel.writeInt(amarilla_champions);
        parcel.writeInt(doble_amarilla_champions);
        parcel.writeInt(pais);
        parcel.writeInt(descolocado);
        parcel.writeInt(edad);
        parcel.writeInt(partidos_jugados_copa);
        parcel.writeInt(goles_copa);
        parcel.writeInt(partidos_jugados_copa2);
        parcel.writeInt(goles_copa2);
        parcel.writeInt(edad_retiro);
        parcel.writeInt(contrato_firmado);
    }

    /**
     * Each player gets its own generator, seeded from the nanosecond clock. Instance initializers
     * run before any constructor body, so every method can use it.
     */
    public Random random = new Random(System.nanoTime());

}
