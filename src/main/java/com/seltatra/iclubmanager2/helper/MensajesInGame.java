/*
 * Builds the player-facing text of the game as Spanish or English strings: transfer, loan and
 * renewal outcomes, news items, squad and dismissal warnings, stadium works, competition results,
 * cards and injuries, live match commentary, end-of-match statistics, TV offers and achievement
 * notices. Most methods test Locale.getDefault().getLanguage() against "es" when they are called,
 * and fall back to English for any other language before filling a String.format template. Team
 * names come from looking up ids through GlobalMethods.getInstance(ctx).equipoDB. Competition
 * names come from generalDB.datosGeneral(), money text from MoneyHelper and a few labels from
 * Android string resources, so the Context given to the constructor is the only state the methods
 * share. Transfer, loan and news methods return an empty string when a team their sentence depends
 * on is not found or the player name is null, and commentary methods return an empty string for a
 * variant index they do not handle.
 */
package com.seltatra.iclubmanager2.helper;

import android.content.Context;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.Locale;
import java.util.Random;

public class MensajesInGame {
	
	/**
	 * Single shared dependency of the class: it is handed to GlobalMethods.getInstance for team
	 * and general-data lookups, to MoneyHelper for money text and to getResources() for the stats,
	 * "or" and label strings. No other instance state exists, so any two instances built from
	 * equivalent contexts produce the same text.
	 */
	private Context ctx;
	
	/**
	 * Only stores the context; no lookup or resource read happens here, so the team data and the
	 * language shown reflect the game state and default locale at the moment each message method
	 * is later called.
	 */
	public MensajesInGame(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Only exactly 1 takes the singular noun; 0, negatives and every other value take the plural,
	 * so 1 gives "1 year" and 0 gives "0 years". The contract, renewal and TV duration messages
	 * route their anos argument through here rather than formatting it themselves.
	 */
	public String years_singular_plural(int anos) {
		// The language test reads the default locale on every call, so a locale change takes
		// effect on the next message; any language other than Spanish, not only English, receives
		// the English wording.
		if (Locale.getDefault().getLanguage().equals("es")) {
			if (anos == 1) {
				return String.format("%d a\u00f1o", anos);
			}
			else {
				return String.format("%d a\u00f1os", anos);
			}
		}
		else {
			if (anos == 1) {
				return String.format("%d year", anos);
			}
			else {
				return String.format("%d years", anos);
			}
		}
	}
	
	// ---------------------- INICIO MENSAJES FICHAJES  ---------------------------------------------------------     

	public String mensaje_jugador_acepta(String nombre, double precio, int anos) {
		// Reports to the user that a player accepted their contract offer. precio is the yearly
		// wage, narrowed from double to float before MoneyHelper renders it as a millions amount,
		// and anos becomes "N year(s)". Unlike the lookup-based messages there is no null guard,
		// so a null nombre is printed by String.format as the literal text null.
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha aceptado tu oferta de %s anuales durante %s", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has accepted your offer of %s a year for %s", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}

	/**
	 * Same argument shape as mensaje_jugador_acepta; the reason clause says the player refuses to
	 * drop to the offering club's category. Nothing is looked up, so the text can be produced even
	 * when no team data is loaded.
	 */
	public String mensaje_jugador_rechaza_categoria_inferior(String nombre, double precio, int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha rechazado tu oferta de %s al a\u00f1o durante %s porque no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has rejected your offer of %s a year for %s because he is not willing to play for a team in that category", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}

	/**
	 * Rejection because the offered wage (precio, per year) is not accepted; the wage is still
	 * echoed in the sentence so the user can compare it with their next offer.
	 */
	public String mensaje_jugador_rechaza_ficha(String nombre, double precio, int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha rechazado tu oferta de %s al a\u00f1o durante %s porque no est\u00e1 de acuerdo con la ficha ofrecida", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has rejected your offer of %s a year for %s because he does not agree with the wage offered", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}

	/**
	 * Rejection because the player wants a longer contract than anos; anos is echoed through
	 * years_singular_plural, so an offer of 1 reads "for 1 year because he wants more years".
	 */
	public String mensaje_jugador_rechaza_quiere_mas_duracion(String nombre, double precio, int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha rechazado tu oferta de %s al a\u00f1o durante %s porque quiere m\u00e1s a\u00f1os de contrato", nombre,
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has rejected your offer of %s a year for %s because he wants more years of contract", nombre,
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}

	/**
	 * Counterpart of the longer-contract rejection: the player wants fewer than anos years. The
	 * English template's wording is kept as it stands; changing it does not affect any logic
	 * because the string is display-only.
	 */
	public String mensaje_jugador_rechaza_quiere_menos_duracion(String nombre, double precio, int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha rechazado tu oferta de %s al a\u00f1o durante %s porque quiere menos a\u00f1os de contrato", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has rejected your offer of %s a year for %s because he wants less years of contract", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}

	/**
	 * Rejection because the player plans to retire before the offered contract would end, so the
	 * duration anos in the text is the value that triggered the refusal.
	 */
	public String mensaje_jugador_rechaza_por_retiro(String nombre, double precio, int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha rechazado tu oferta de %s al a\u00f1o durante %s porque piensa retirarse antes de que finalice el contrato ofrecido", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has rejected your offer of %s a year for %s because he plans to retire before the end of the contract offered", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}
	
	/**
	 * Here idEquipo is the club the player has already signed with for next season, not the user's
	 * club. The team is looked up first; if the lookup returns null or nombre is null the method
	 * returns "" and callers must be ready to skip an empty line.
	 */
	public String mensaje_jugador_rechaza_ya_ha_firmado_prox_temporada(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta porque ya ha firmado un contrato con %s para la pr\u00f3xima temporada", nombre, equipo.nombre);				
			}
			else {
				return String.format(" - %s has rejected your offer because he has already signed a contract with %s for next season", nombre, equipo.nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Generic rejection with no reason clause, used when none of the specific reasons applies; it
	 * carries the same wage and duration details as the reasoned variants.
	 */
	public String mensaje_jugador_rechaza_sin_razon(String nombre, double precio, int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s ha rechazado tu oferta de %s al a\u00f1o durante %s", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
		else {
			return String.format(" - %s has rejected your offer of %s a year for %s", nombre, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
		}
	}
	
	/**
	 * Concerns the user's own player: idEquipo is the club whose offer he accepted, named after
	 * "from". The empty-string return covers both an unknown team id and a null name.
	 */
	public String mensaje_jugador_mio_acepta(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha aceptado la de oferta de %s, %s anuales durante %s", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has accepted the offer from %s, %s a year for %s", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Variant of mensaje_jugador_mio_acepta that adds that the move did not happen because the
	 * user's squad is too small; the club, wage and years are filled in the same order.
	 */
	public String mensaje_jugador_mio_acepta_sin_jugadores(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha aceptado la de oferta de %s, %s anuales durante %s. Pero no ha sido traspaso porque no tienes suficientes jugadores en tu equipo", nombre, 
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has accepted the offer from %s, %s a year for %s. But he hasn't been transferred because you don't have enough players in your team", nombre, 
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The user's player refused club idEquipo's offer because of that club's category; the lookup
	 * result is checked for null before equipo.nombre is read, which prevents a
	 * NullPointerException on an unknown id.
	 */
	public String mensaje_jugador_mio_rechaza_categoria_inferior(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s, %s al a\u00f1o durante %s, porque no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else { 
				return String.format(" - %s has rejected the offer from %s, %s a year for %s, because he is not willing to play for a team in that category", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}


	/**
	 * The user's player refused club idEquipo's offer because of the wage; argument order into the
	 * template is name, club, wage, years.
	 */
	public String mensaje_jugador_mio_rechaza_ficha(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s, %s al a\u00f1o durante %s, porque no est\u00e1 de acuerdo con la ficha ofrecida", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				

			}
			else {
				return String.format(" - %s has rejected the offer from %s, %s a year for %s, because he does not agree with the wage offered", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The user's player refused club idEquipo's offer because he wants more years than anos.
	 */
	public String mensaje_jugador_mio_rechaza_quiere_mas_duracion(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s, %s al a\u00f1o durante %s, porque quiere m\u00e1s a\u00f1os de contrato", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has rejected the offer from %s, %s a year for %s, because he wants more years of contract", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The user's player refused club idEquipo's offer because he wants fewer years than anos.
	 */
	public String mensaje_jugador_mio_rechaza_quiere_menos_duracion(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s, %s al a\u00f1o durante %s, porque quiere menos a\u00f1os de contrato", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has rejected the offer from %s, %s a year for %s, because he wants less years of contract", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The user's player refused club idEquipo's offer because he would retire before the contract
	 * ends; as in the other lookups, a missing team or name yields "".
	 */
	public String mensaje_jugador_mio_rechaza_por_retiro(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s, %s al a\u00f1o durante %s, porque piensa retirarse antes de que finalice el contrato ofrecido", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has rejected the offer from %s, %s a year for %s, because he plans to retire before the end of the contract offered", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Two lookups: idEquipo is the club whose offer was refused and idOtroEquipo the club he
	 * already signed with for next season. Both must resolve, along with a non-null name, or the
	 * result is "".
	 */
	public String mensaje_jugador_mio_rechaza_ya_ha_firmado_prox_temporada(String nombre, int idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s porque ya ha firmado un contrato con %s para la pr\u00f3xima temporada", nombre, 
						equipo.nombre, otroEquipo.nombre);				
			}
			else {
				return String.format(" - %s has rejected the offer from %s because he has already signed a contract with %s for next season", nombre,
						equipo.nombre, otroEquipo.nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Reasonless refusal of club idEquipo's offer for the user's player, with wage and duration
	 * echoed.
	 */
	public String mensaje_jugador_mio_rechaza_sin_razon(String nombre, int idEquipo, double precio, int anos) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la oferta de %s, %s al a\u00f1o durante %s", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has rejected the offer from %s, %s a year for %s", nombre,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Tells the user that club idEquipo bid precio for their player nombre. The bid is a single
	 * amount with no duration, so years_singular_plural is not used; argument order is club,
	 * player, amount.
	 */
	public String mensaje_tienes_oferta_fichar(String nombre, double precio, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tienes una oferta del %s por %s de %s", equipo.nombre, nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio));				
			}
			else {
				return String.format(" - You have an offer of %s by %s of %s", equipo.nombre, nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Notice that club idEquipo asked to take the user's player on loan until the end of the
	 * season; no money or duration is involved.
	 */
	public String mensaje_tienes_oferta_ceder(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s te ha realizado una petici\u00f3n de cesi\u00f3n hasta final de temporada por %s", equipo.nombre, nombre);								
			}
			else {
				return String.format(" - %s has made a request for loan until end of season by %s", equipo.nombre, nombre);				
			}
		}
		else {
			return "";
		}
	}


	/**
	 * Club idEquipo withdrew its bid for the user's player; club name comes first in both
	 * languages.
	 */
	public String mensaje_retira_oferta_por_tu_jugador(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha retirado su oferta por %s", equipo.nombre, nombre);			
			}
			else {
				return String.format(" - %s has withdrawn its bid for %s", equipo.nombre, nombre);			
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Club idEquipo raised the transfer fee it offered for the user's player.
	 */
	public String mensaje_mejora_oferta_equipo_tu_jugador(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha mejorado su oferta por %s", equipo.nombre, nombre);			
			}
			else {
				return String.format(" - %s has improved its offer for %s", equipo.nombre, nombre);			
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Club idEquipo improved the personal contract terms it offers the user's player, as opposed
	 * to the fee handled by mensaje_mejora_oferta_equipo_tu_jugador.
	 */
	public String mensaje_mejora_oferta_condiciones_tu_jugador(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha mejorado las condiciones del contrato que ofrec\u00eda a %s", equipo.nombre, nombre);			
			}
			else {
				return String.format(" - %s has improved the contract terms offered to %s", equipo.nombre, nombre);			
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Club idEquipo changed its offer for the user's player without saying in which direction.
	 */
	public String mensaje_oferta_modificada(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha modificado su oferta por %s", equipo.nombre, nombre);			
			}
			else {
				return String.format(" - %s has changed its offer for %s", equipo.nombre, nombre);						
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News item: otroEquipo (idOtroEquipo) is the club that accepted, equipo (idEquipo) the
	 * bidder, and nombre the player sold. Both lookups must succeed; e.g. ids for clubs "A" and
	 * "B" with 3.0 give "News: B has accepted the offer from A of <3.0 as money> for nombre".
	 */
	public String mensaje_noticias_acepta_oferta_equipo(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha aceptado la oferta del %s de %s por %s", otroEquipo.nombre, equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);
			}
			else {
				return String.format(" - News: %s has accepted the offer from %s of %s for %s", otroEquipo.nombre, equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);
			}
		}
		else {
			return "";
		}
	}


	/**
	 * News item mirroring mensaje_noticias_acepta_oferta_equipo, but the deal failed because the
	 * player will not play in the bidder's category; the selling club is still the sentence
	 * subject.
	 */
	public String mensaje_noticias_rechaza_categoria_inferior(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la oferta del %s de %s por %s porque el jugador no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", 
						otroEquipo.nombre, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);
			}
			else {
				return String.format(" - News: %s has rejected the offer from %s of %s for %s because the player is not willing to play for a team in that category", 
						otroEquipo.nombre, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News item for a refused transfer bid with no reason; argument roles match
	 * mensaje_noticias_acepta_oferta_equipo.
	 */
	public String mensaje_noticias_rechaza_sin_razon(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la oferta del %s de %s por %s", otroEquipo.nombre, equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);
			}
			else {
				return String.format(" - News: %s has rejected the offer from %s of %s for %s", otroEquipo.nombre, equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * News that a player accepted club idEquipo's contract. The origin club idOtroEquipo is
	 * optional: for the free-agent sentinel, or when the lookup returns null, the origin clause is
	 * empty rather than making the whole message "". Only a missing idEquipo team or null name
	 * empties the result.
	 */
	public String mensaje_noticias_jugador_acepta(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		// otroEquipoTexto starts empty so the format below still works when no origin is known.
		String comentario; String otroEquipoTexto = "";
		// Con 7000 no se indica equipo de procedencia
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					// The clause carries its own leading and trailing commas because it is spliced
					// directly after the name, e.g. "Ana" plus ", from Team B," gives "Ana, from
					// Team B, has accepted..."; without it the sentence reads "Ana has
					// accepted...".
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);									
				}
			}
		}
		// comentario is just an alias of the clause; the template places it immediately after
		// nombre with no space between the two %s.
		comentario = otroEquipoTexto;		
		// The destination club is looked up only after the origin clause is built; its absence is
		// the only lookup failure that returns "".
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha aceptado la oferta del %s, %s anuales durante %s", nombre, comentario,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
			else {
				return String.format(" - News: %s%s has accepted the offer from %s, %s a year for %s", nombre, comentario,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Same origin-clause pattern as mensaje_noticias_jugador_acepta: the free-agent id or an
	 * unknown origin team leaves the clause out. The reason given is the destination club's
	 * category.
	 */
	public String mensaje_noticias_jugador_rechaza_categoria_inferior(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		String comentario; String otroEquipoTexto = "";
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);						
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);													
				}
			}
		}
		comentario = otroEquipoTexto;
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha rechazado la oferta del %s, %s al a\u00f1o durante %s, porque no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
			else {
				return String.format(" - News: %s%s has rejected the offer from %s, %s a year for %s, because he is not willing to play for a team in that category",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}


	/**
	 * News for a player refusing club idEquipo's wage; the optional origin clause is built exactly
	 * as in mensaje_noticias_jugador_acepta and spliced after the name.
	 */
	public String mensaje_noticias_jugador_rechaza_ficha(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		String comentario; String otroEquipoTexto = "";
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);				
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);									
				}
			}
		}
		comentario = otroEquipoTexto;
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha rechazado la oferta del %s, %s al a\u00f1o durante %s, porque no est\u00e1 de acuerdo con la ficha ofrecida",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - News: %s%s has rejected the offer from %s, %s a year for %s, because he does not agree with the wage offered",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));								
			}
		}
		else {
			return "";
		}
	}


	/**
	 * News for a player refusing because he wants more years; origin clause optional, destination
	 * team required.
	 */
	public String mensaje_noticias_jugador_rechaza_quiere_mas_duracion(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		String comentario; String otroEquipoTexto = "";
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);				
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);												
				}
			}
		}
		comentario = otroEquipoTexto;
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha rechazado la oferta del %s, %s al a\u00f1o durante %s, porque quiere m\u00e1s a\u00f1os de contrato",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - News: %s%s has rejected the offer from %s, %s a year for %s, because he wants more years of contract",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));								
			}
		}
		else {
			return "";
		}
	}


	/**
	 * News for a player refusing because he wants fewer years; origin clause optional, destination
	 * team required.
	 */
	public String mensaje_noticias_jugador_rechaza_quiere_menos_duracion(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		String comentario; String otroEquipoTexto = "";
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);				
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);											
				}
			}
		}
		comentario = otroEquipoTexto;
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha rechazado la oferta del %s, %s al a\u00f1o durante %s, porque quiere menos a\u00f1os de contrato",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
			else {
				return String.format(" - News: %s%s has rejected the offer from %s, %s a year for %s, because he wants less years of contract",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));											
			}
		}
		else {
			return "";
		}
	}

	/**
	 * News for a player refusing because he would retire before the contract ends; origin clause
	 * optional, destination team required.
	 */
	public String mensaje_noticias_jugador_rechaza_por_retiro(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		String comentario; String otroEquipoTexto = "";
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);				
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);													
				}
			}
		}
		comentario = otroEquipoTexto;
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha rechazado la oferta del %s, %s al a\u00f1o durante %s, porque piensa retirarse antes de que finalice el contrato ofrecido",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
			else {
				return String.format(" - News: %s%s has rejected the offer from %s, %s a year for %s, because he plans to retire before the end of the contract offered",
						nombre, comentario, equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));								
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Unlike the other news refusals, there is no free-agent check and no optional clause: both
	 * idEquipo (the refused bidder) and idOtroEquipo (the club already signed with) must resolve,
	 * otherwise the result is "".
	 */
	public String mensaje_noticias_jugador_rechaza_ya_ha_firmado_prox_temporada(String nombre, int idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la oferta de %s porque ya ha firmado un contrato con %s para la pr\u00f3xima temporada", nombre, 
						equipo.nombre, otroEquipo.nombre);							
			}
			else {
				return String.format(" - News: %s has rejected the offer from %s because he has already signed a contract with %s for next season", nombre,
						equipo.nombre, otroEquipo.nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Reasonless news refusal with the same optional origin clause; wage and years are echoed
	 * after the destination club name.
	 */
	public String mensaje_noticias_jugador_rechaza_sin_razon(String nombre, int idEquipo, int idOtroEquipo, double precio, int anos) {
		String comentario; String otroEquipoTexto = "";
		if (idOtroEquipo != Constantes.IDEquipoJugadorLibre) {
			Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
			if (otroEquipo != null) {
				if (Locale.getDefault().getLanguage().equals("es")) {
					otroEquipoTexto = String.format(", procedente del %s,", otroEquipo.nombre);
				}
				else {
					otroEquipoTexto = String.format(", from %s,", otroEquipo.nombre);									
				}
			}
		}
		comentario = otroEquipoTexto;
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s%s ha rechazado la oferta del %s, %s al a\u00f1o durante %s", nombre, comentario,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - News: %s%s has rejected the offer from %s, %s a year for %s", nombre, comentario,
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));							
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News that club idEquipo paid precio to club idOtroEquipo, meeting the asking price, and is
	 * now talking directly to the player. Both clubs must exist; note the buyer comes first and
	 * the seller third in the template.
	 */
	public String mensaje_noticias_oferta_fichar_realizada_cubre_precio(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha ofrecido %s al %s cubriendo el precio de %s y est\u00e1 negociando directamente con \u00e9l",
					equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), otroEquipo.nombre, nombre);
			}
			else {
				return String.format(" - News: %s has offered %s to %s covering the price of %s and is negotiating directly with him",
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), otroEquipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News that nombre's contract ends this season and club idEquipo is negotiating a deal with
	 * him for next season; only one team is involved.
	 */
	public String mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s acaba contrato esta temporada y %s est\u00e1 negociando directamente con \u00e9l para la pr\u00f3xima temporada", 
						nombre, equipo.nombre);
			}
			else {
				return String.format(" - News: %s ends its contract this season and %s is negotiating directly with him for next season", 
						nombre, equipo.nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News that club idEquipo withdrew its bid for a player who is not the user's; wording matches
	 * mensaje_retira_oferta_por_tu_jugador with a "News:" prefix.
	 */
	public String mensaje_noticias_retira_oferta(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha retirado su oferta por %s", 
						equipo.nombre, nombre);
			}
			else {
				return String.format(" - News: %s has withdrawn its bid for %s", 
						equipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News that club idEquipo raised its transfer bid for another club's player.
	 */
	public String mensaje_noticias_mejora_oferta_equipo(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha mejorado su oferta por %s", 
						equipo.nombre, nombre);
			}
			else {
				return String.format(" - News: %s has improved its offer for %s", 
						equipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News that club idEquipo improved the contract terms offered to the player.
	 */
	public String mensaje_noticias_mejora_oferta_condiciones_jugador(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha mejorado las condiciones del contrato que ofrec\u00eda a %s",
						equipo.nombre, nombre);
			}
			else {
				return String.format(" - News: %s has improved the contract terms offered to %s",
						equipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Warning version of mensaje_noticias_oferta_fichar_realizada_cubre_precio; the text is
	 * identical except the prefix is an alert instead of "News:", with buyer, amount, seller and
	 * player in that order.
	 */
	public String mensaje_oferta_fichar_realizada_cubre_precio(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Cuidado! %s ha ofrecido %s al %s cubriendo el precio de %s y est\u00e1 negociando directamente con \u00e9l",
					equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), otroEquipo.nombre, nombre);				
			}
			else {
				return String.format(" - Look out! %s has offered %s to %s covering the price of %s and is negotiating directly with him",
						equipo.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), otroEquipo.nombre, nombre);								
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Warning version of mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador,
	 * with the same player-then-club argument order.
	 */
	public String mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Cuidado! %s acaba contrato esta temporada y %s est\u00e1 negociando directamente con \u00e9l para la pr\u00f3xima temporada", 
						nombre, equipo.nombre);				
			}
			else {
				return String.format(" - Look out! %s ends its contract this season and %s is negotiating directly with him for next season", 
						nombre, equipo.nombre);								
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * News that club idEquipo made an offer of precio to club idOtroEquipo for nombre; the amount
	 * is last in the template, after the player.
	 */
	public String mensaje_noticias_oferta_fichar_realizada(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha realizado una oferta al %s por %s de %s", 
						equipo.nombre, otroEquipo.nombre, nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio));				
			}
			else {
				return String.format(" - News: %s has made an offer to %s for %s of %s", 
						equipo.nombre, otroEquipo.nombre, nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio));								
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Non-news version of mensaje_noticias_oferta_fichar_realizada; same lookups, same argument
	 * order and same empty-string fallback.
	 */
	public String mensaje_oferta_fichar_realizada(String nombre, int idEquipo, int idOtroEquipo, double precio) {
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha realizado una oferta al %s por %s de %s", 
						equipo.nombre, otroEquipo.nombre, nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio));					
			}
			else {
				return String.format(" - %s has made an offer to %s for %s of %s", 
						equipo.nombre, otroEquipo.nombre, nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio));									
			}
		}
		else {
			return "";
		}
	}

	
// ---------------------- INICIO MENSAJES JUGADOR FICHAJE AGENTE LIBRE ---------------------------------------------------------     

	public String mensaje_noticias_oferta_fichar_realizada_jugador_libre(String nombre, int idEquipo, double precio, int anos) {
		// News that club idEquipo offered a player with no club precio per year for anos years;
		// since there is no selling club, only one lookup is needed.
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha realizado una oferta por %s de %s al a\u00f1o durante %s", 
					equipo.nombre, nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - News: %s has made an offer for %s of %s a year for %s", 
						equipo.nombre, nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));								
			}
		}
		else {
			return "";
		}
	}

	
// ---------------------- INICIO MENSAJES COMPRA  ---------------------------------------------------------     

	public String mensaje_equipo_acepta(String nombre, int idEquipo, double precio) {
		// The selling club idEquipo accepted the user's fee of precio for nombre. The fee is a
		// one-off amount, so no duration appears, and the club name leads the sentence.
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha aceptado tu oferta de %s por %s", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);			
			}
			else {
				return String.format(" - %s has accepted your offer of %s for %s", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);							
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The selling club rejected the user's bid because nombre is its only goalkeeper; the fee is
	 * still echoed.
	 */
	public String mensaje_equipo_rechaza_solo_un_portero(String nombre, int idEquipo, double precio) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de %s por %s porque es el \u00fanico portero del que dispone", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);			
			}
			else {
				return String.format(" - %s has rejected your offer of %s for %s because he is the only goalkeeper they have", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);										
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The selling club rejected the user's bid as too low; the amount shown is the rejected
	 * precio.
	 */
	public String mensaje_equipo_rechaza_oferta_insuficiente(String nombre, int idEquipo, double precio) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de %s por %s porque considera que la cantidad ofrecida es insuficiente", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);			
			}
			else {
				return String.format(" - %s has rejected your offer of %s for %s because they believe that the amount offered is insufficient", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);																
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Reasonless rejection of the user's bid by the selling club.
	 */
	public String mensaje_equipo_rechaza_sin_razon(String nombre, int idEquipo, double precio) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de %s por %s", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);						
			}
			else {
				return String.format(" - %s has rejected your offer of %s for %s", equipo.nombre, 
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), nombre);														
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The selling club rejected the user's bid because its squad is too small; no fee is passed,
	 * so the sentence omits the amount.
	 */
	public String mensaje_equipo_rechaza_no_tiene_suficientes_jugadores(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta por %s porque no tiene suficientes jugadores en su plantilla", 
						equipo.nombre, nombre);											
			}
			else {
				return String.format(" - %s has rejected your offer for %s because they do not have enough players in their squad", 
						equipo.nombre, nombre);																
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Takes the rival club's name as text instead of an id, so no lookup occurs and only nombre is
	 * guarded. A null nombreEquipo is not checked and would be printed by String.format as the
	 * word null.
	 */
	public String mensaje_rechaza_ficha_por_otro_equipo(String nombre, String nombreEquipo) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta porque ha firmado con el %s", nombre, nombreEquipo);									
			}
			else {
				return String.format(" - %s has rejected your offer because he signed with %s", nombre, nombreEquipo);											
			}
		}
		else {
			return "";
		}
	}

// ---------------------- INICIO MENSAJES RENOVACIONES ---------------------------------------------------------     

	
	public String mensaje_jugador_mio_renovacion_acepta(String nombre, double precio, int anos) {
		// Renewal accepted by one of the user's players: precio is the new yearly wage and anos
		// the new length. No team is involved, so only a null name yields "".
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha renovado su contrato, %s anuales durante %s", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
			else {
				return String.format(" - %s has renewed his contract, %s a year for %s", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Renewal refused because of the category of the user's club; only nombre is guarded.
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_categoria_inferior(String nombre, double precio, int anos) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n, %s al a\u00f1o durante %s, porque no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else { 
				return String.format(" - %s has declined your offer of renewal, %s a year for %s, because he is not willing to play for a team in that category", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Renewal refused because of the offered wage.
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_ficha(String nombre, double precio, int anos) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n, %s al a\u00f1o durante %s, porque no est\u00e1 de acuerdo con la ficha ofrecida", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				

			}
			else {
				return String.format(" - %s has declined your offer of renewal, %s a year for %s, because he does not agree with the wage offered", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Renewal refused because the player wants more than anos years.
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_quiere_mas_duracion(String nombre, double precio, int anos) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n, %s al a\u00f1o durante %s, porque quiere m\u00e1s a\u00f1os de contrato", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has declined your offer of renewal, %s a year for %s, because he wants more years of contract", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Renewal refused because the player wants fewer than anos years.
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_quiere_menos_duracion(String nombre, double precio, int anos) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n, %s al a\u00f1o durante %s, porque quiere menos a\u00f1os de contrato", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has declined your offer of renewal, %s a year for %s, because he wants less years of contract", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Renewal refused because of planned retirement. The two languages are not word-for-word: the
	 * Spanish text ties it to the offered contract, the English one to the end of the season. Both
	 * are display-only.
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_por_retiro(String nombre, double precio, int anos) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n, %s al a\u00f1o durante %s, porque piensa retirarse antes de que finalice el cotrato ofrecido", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has declined your offer of renewal, %s a year for %s, because he will retire at the end of season", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Renewal refused because the player already signed elsewhere: idEquipo is that other club, so
	 * here a lookup is needed and an unknown id yields "".
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_ya_ha_firmado_prox_temporada(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n porque ya ha firmado un contrato con %s para la pr\u00f3xima temporada", nombre, 
						equipo.nombre);				
			}
			else {
				return String.format(" - %s has declined your offer of renewal because he has already signed a contract with %s for next season", nombre,
						equipo.nombre);
			}
		}
		else {
			return "";
		}
	}
	
	/**
	 * Reasonless renewal refusal with wage and duration echoed.
	 */
	public String mensaje_jugador_mio_renovacion_rechaza_sin_razon(String nombre, double precio, int anos) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu oferta de renovaci\u00f3n, %s al a\u00f1o durante %s", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));				
			}
			else {
				return String.format(" - %s has declined your offer of renewal, %s a year for %s", nombre,
						MoneyHelper.convierte_dinero_millones_a_texto(ctx, (float) precio), years_singular_plural(anos));
			}
		}
		else {
			return "";
		}
	}
	
	// ---------------------- INICIO MENSAJES NOTICIAS ---------------------------------------------------------     

	public String mensaje_jugador_se_retira(String nombre) {
		// Retirement notice; the age reason is fixed text, so the caller decides when a player
		// retires and only passes the name.
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s se ha retirado debido a su edad", nombre);				
			}
			else {
				return String.format(" - %s has retired because of his age", nombre);								
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Notice that a player became a free agent because his contract was not renewed.
	 */
	public String mensaje_jugador_queda_libre(String nombre) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha quedado libre al no haber sido renovado su contrato", nombre);				
			}
			else {
				return String.format(" - %s became unemployed since it was not renewed his contract", nombre);								
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Notice that a loaned player went back to his club; no club name is included, so no lookup is
	 * made.
	 */
	public String mensaje_jugador_se_va_tras_cesion(String nombre) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha vuelto a su equipo tras la cesi\u00f3n", nombre);				
			}
			else {
				return String.format(" - %s has returned to his team after the loan", nombre);								
			}
		}
		else return "";

	}

// ---------------------- INICIO MENSAJES AVISO DESPEDIDO ---------------------------------------------------------     
	
	// Mensajes aviso despedido
	public String mensaje_confirmar_despedir_jugador(Jugador jugador) {
		// Warning shown before the user dismisses a player. A null player gives "" instead of
		// reading fields from null.
		if (jugador != null) {
			// The severance is half of contrato times ficha and is passed to the millions
			// formatter, e.g. contrato 3 and ficha 1.5 give 4.5 / 2 = 2.25. The float arithmetic
			// means fractional results are kept rather than truncated.
			float comp = jugador.contrato * jugador.ficha / 2.0f;
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format("Si despides a %s deber\u00e1s pagar la mitad del contrato pendiente con el jugador, %s, y quedar\u00e1 libre para firmar por cualquier equipo", 
						jugador.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, comp));				
			}
			else {
				return String.format("If you dismiss %s, then you will have to pay half of the pending contract with the player, %s, and he will be free to sign up with any team", 
						jugador.nombre, MoneyHelper.convierte_dinero_millones_a_texto(ctx, comp));
			}
		}
		else {
			return "";
		}
	}

// ---------------------- INICIO MENSAJES AVISOS JUGADOR FIN DE CONTRATO ---------------------------------------------------------        

	public String mensaje_jugadores_que_se_retiran(int numero) {
		// The squad-size threshold quoted in the warning; it is only text here, and
		// mensaje_jugadores_ultimo_ano writes the same 15 inline, so both must be changed together
		// to stay consistent.
		Integer jugadoresAmenazadoCeso = 15;
		// Only exactly 1 takes the singular sentence; 0 and larger counts use the plural sentence,
		// so a caller passing 0 gets "You have 0 players...".
		if (numero == 1) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tienes %d jugador que se retira a final de temporada. Vigila el n\u00famero de integrantes de tu plantilla, porque si te quedas con menos de %d jugadores la directiva te cesar\u00e1.", 
						numero, jugadoresAmenazadoCeso);				
			}
			else {
				return String.format(" - You have %d player who retires at the end of season. Watch the number of members of your squad, because if it goes down to less than %d players the board will cease you.", 
						numero, jugadoresAmenazadoCeso);								
			}
		}
		else {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tienes %d jugadores que se retiran a final de temporada. Vigila el n\u00famero de integrantes de tu plantilla, porque si te quedas con menos de %d jugadores la directiva te cesar\u00e1.", 
						numero, jugadoresAmenazadoCeso);
			}
			else {
				return String.format(" - You have %d players who retire at the end of season. Watch the number of members of your squad, because if it goes down to less than %d players the board will cease you.", 
						numero, jugadoresAmenazadoCeso);
			}
		}
	}

	/**
	 * Same singular/plural split as mensaje_jugadores_que_se_retiran, for players whose contract
	 * ends this season; the threshold 15 is written directly into each template rather than passed
	 * as an argument.
	 */
	public String mensaje_jugadores_ultimo_ano(int numero) {
		if (numero == 1) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tienes %d jugador que acaba contrato a final de temporada. Vigila el n\u00famero de integrantes de tu plantilla, porque si te quedas con menos de 15 jugadores la directiva te cesar\u00e1.", 
						numero);				
			}
			else {
				return String.format(" - You have %d player who finishes his contract at the end of season. Watch the number of members of your squad, because if it goes down to less than 15 players the board will cease you.", 
						numero);								
			}
		}
		else {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tienes %d jugadores que acaban contrato a final de temporada. Vigila el n\u00famero de integrantes de tu plantilla, porque si te quedas con menos de 15 jugadores la directiva te cesar\u00e1.", 
						numero);
			}
			else {
				return String.format(" - You have %d players who finish their contract at the end of season. Watch the number of members of your squad, because if it goes down to less than 15 players the board will cease you.", 
						numero);
			}
		}
	}

// ---------------------- INICIO MENSAJES AVISOS JUGADOR JUVENIL / CESIONES ---------------------------------------------------------        

	public String mensaje_jugador_juvenil_asciende(String nombre) {
		// Youth promotion notice; only the name is needed, and a null name gives "".
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha sido ascendido a la primera plantilla", nombre);				
			}
			else {
				return String.format(" - %s has been promoted to the first team", nombre);								
			}
		}
		else {
			return "";
		}
	}


	/**
	 * The club id arrives as a double and is narrowed with (int), which drops the fraction, e.g.
	 * 12.9 becomes 12. The message says nombre came on loan from that club to the user's team.
	 */
	public String mensaje_cesion_acepta(String nombre, double idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s, procedente del %s, ha sido cedido a tu equipo hasta final de temporada", nombre,
						equipo.nombre);				
			}
			else {
				return String.format(" - %s, from %s, has been loaned to your team until end of season", nombre,
						equipo.nombre);								
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Loan request refused by club idEquipo because the player is its only goalkeeper; the double
	 * id is truncated to int before lookup.
	 */
	public String mensaje_cesion_rechaza_solo_un_portero(String nombre, double idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu petici\u00f3n de cesi\u00f3n por %s porque es el \u00fanico portero del que dispone", equipo.nombre, 
						nombre);				
			}
			else {
				return String.format(" - %s has rejected your loan request for %s because he is the only goalkeeper they have", equipo.nombre,
						nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Loan request refused because the player will not join a club of the user's category; club
	 * then player in the template.
	 */
	public String mensaje_cesion_rechaza_no_quiere_ir_categoria_inferior(String nombre, double idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu petici\u00f3n de cesi\u00f3n por %s porque el jugador no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", equipo.nombre, 
						nombre);				
			}
			else {
				return String.format(" - %s has rejected your loan request for %s because the player is not willing to play for a team in that category", equipo.nombre,
						nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Loan request refused because the player sees it as a step back in his career.
	 */
	public String mensaje_cesion_rechaza_paso_atras_carrera(String nombre, double idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu petici\u00f3n de cesi\u00f3n por %s porque el jugador considera que es un paso atr\u00e1s en su carrera", equipo.nombre,
						nombre);				
			}
			else {
				return String.format(" - %s has rejected your loan request for %s because the player believes it is a step back in his career", equipo.nombre, 
						nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Loan request refused because the club counts on the player; the lookup uses the truncated id
	 * like the other loan replies.
	 */
	public String mensaje_cesion_rechaza_equipo_cuenta_con_el(String nombre, double idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu petici\u00f3n de cesi\u00f3n por %s porque es un jugador importante en los esquemas del equipo", 
						equipo.nombre, nombre);				
			}
			else {
				return String.format(" - %s has rejected your loan request for %s because it is an important player in the team schemes", equipo.nombre, 
						nombre);
			}
		}
		else {
			return "";
		}
	}


	/**
	 * Reasonless loan refusal; empty string when the truncated id finds no team or nombre is null.
	 */
	public String mensaje_cesion_rechaza_sin_razon(String nombre, double idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado tu petici\u00f3n de cesi\u00f3n por %s", equipo.nombre, 
						nombre);				
			}
			else {
				return String.format(" - %s has rejected your loan request for %s", equipo.nombre, 
						nombre);
			}
		}
		else {
			return "";
		}
	}

// ---------------------- INICIO MENSAJES NOTICIAS CESIONES ---------------------------------------------------------   

	public String mensaje_noticias_cesion_acepta(String nombre, double idEquipo, int idOtroEquipo) {
		// News that a player was loaned: equipo (double id, truncated) is the lending club and
		// otroEquipo the receiving club. Both must resolve, otherwise "".
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s, procedente del %s, ha sido cedido al %s hasta final de temporada", 
						nombre, equipo.nombre, otroEquipo.nombre);								
			}
			else {
				return String.format(" - News: %s, from %s, has been loaned to %s until end of season", nombre, equipo.nombre,
						otroEquipo.nombre);											
			}
		}
		else {
			return "";
		}
	}

	/**
	 * News of a refused loan: equipo (truncated double id) is the refusing owner and otroEquipo
	 * the club that asked, because the player is its only goalkeeper.
	 */
	public String mensaje_noticias_cesion_rechaza_solo_un_portero(String nombre, double idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s por %s porque es el \u00fanico portero del que dispone", equipo.nombre, 
						otroEquipo.nombre, nombre);				
			}
			else {
				return String.format(" - News: %s has rejected the loan request from %s for %s because he is the only goalkeeper they have", equipo.nombre,
						otroEquipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * News of a refused loan because the player will not drop to the asking club's category; roles
	 * as in mensaje_noticias_cesion_rechaza_solo_un_portero.
	 */
	public String mensaje_noticias_cesion_rechaza_no_quiere_ir_categoria_inferior(String nombre, double idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s por %s porque el jugador no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", equipo.nombre, otroEquipo.nombre, 
						nombre);				
			}
			else {
				return String.format(" - News: %s has rejected the loan request from %s for %s because the player is not willing to play for a team in that category", equipo.nombre,
						otroEquipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * News of a refused loan because the player sees it as a step back; the English text reads
	 * "your loan request" although it is a news item, which changes wording only.
	 */
	public String mensaje_noticias_cesion_rechaza_paso_atras_carrera(String nombre, double idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s por %s porque el jugador considera que es un paso atr\u00e1s en su carrera", equipo.nombre,
						otroEquipo.nombre, nombre);				
			}
			else {
				return String.format(" - News: %s has rejected your loan request from %s for %s because the player believes it is a step back in his career", equipo.nombre, 
						otroEquipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}


	/**
	 * News of a refused loan because the owner counts on the player.
	 */
	public String mensaje_noticias_cesion_rechaza_equipo_cuenta_con_el(String nombre, double idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s por %s porque es un jugador importante en los esquemas del equipo", equipo.nombre, 
						otroEquipo.nombre, nombre);				
			}
			else {
				return String.format(" - News: %s has rejected the loan request from %s for %s because it is an important player in the team schemes", equipo.nombre,
						otroEquipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}


	/**
	 * Reasonless loan refusal news; both the truncated double id and the int id must resolve.
	 */
	public String mensaje_noticias_cesion_rechaza_sin_razon(String nombre, double idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s por %s", equipo.nombre, 
						otroEquipo.nombre, nombre);				
			}
			else {
				return String.format(" - News: %s has rejected the loan request from %s for %s", equipo.nombre,
						otroEquipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}

	
// ---------------------- INICIO MENSAJES CESIONES JUGADOR JUGADOR MIO ---------------------------------------------------------   

	public String mensaje_cesion_jugador_mio_acepta(String nombre, int idEquipo) {
		// One of the user's players went on loan to club idEquipo; here the id is an int, so no
		// truncation takes place.
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha sido cedido al %s hasta final de temporada", 
						nombre, equipo.nombre);								
			}
			else {
				return String.format(" - %s has been loaned to %s until end of season", nombre,
						equipo.nombre);											
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The user's player refused a loan to club idEquipo because of its category; the player is the
	 * subject, unlike the owner-as-subject replies above.
	 */
	public String mensaje_cesion_jugador_mio_rechaza_no_quiere_ir_categoria_inferior(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s porque no est\u00e1 dispuesto a jugar en un equipo de esa categor\u00eda", nombre,
						equipo.nombre);				
			}
			else {
				return String.format(" - %s has rejected the loan request from %s because he is not willing to play for a team in that category", nombre,
						equipo.nombre);
			}
		}
		else {
			return "";
		}
	}


	/**
	 * The user's player refused the loan because it would be a career step back.
	 */
	public String mensaje_cesion_jugador_mio_rechaza_paso_atras_carrera(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s porque considera que es un paso atr\u00e1s en su carrera", nombre,
						equipo.nombre);				
			}
			else {
				return String.format(" - %s has rejected the loan request from %s because he believes it is a step back in his career", nombre,
						equipo.nombre);			
			}
		}
		else {
			return "";
		}
	}

	/**
	 * The user's player refused the loan without a stated reason.
	 */
	public String mensaje_cesion_jugador_mio_rechaza_sin_razon(String nombre, int idEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo);
		if (equipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha rechazado la petici\u00f3n de cesi\u00f3n de %s", nombre, 
						equipo.nombre);				
			}
			else {
				return String.format(" - %s has rejected the loan request from %s", nombre,
						equipo.nombre);
			}
		}
		else {
			return "";
		}
	}


// ---------------------- INICIO MENSAJES CESIONES OFERTA CESION REALIZADA ---------------------------------------------------------   

	public String mensaje_noticias_oferta_cesion_realizada(String nombre, double idEquipo, int idOtroEquipo) {
		// News that the club with id idOtroEquipo asked the club with id idEquipo (double,
		// truncated) to loan nombre; the asker is formatted first even though its id is the last
		// argument.
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Noticias: %s ha realizado una petici\u00f3n de cesi\u00f3n al %s por %s", 
						otroEquipo.nombre, equipo.nombre, nombre);								
			}
			else {
				return String.format(" - News: %s has made a loan request to %s for %s",
						otroEquipo.nombre, equipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Non-news version of mensaje_noticias_oferta_cesion_realizada with the same argument roles
	 * and lookups.
	 */
	public String mensaje_oferta_cesion_realizada(String nombre, double idEquipo, int idOtroEquipo) {
		Equipo equipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo((int) idEquipo);
		Equipo otroEquipo = GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idOtroEquipo);
		if (equipo != null && otroEquipo != null && nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s ha realizado una petici\u00f3n de cesi\u00f3n al %s por %s", 
						otroEquipo.nombre, equipo.nombre, nombre);								
			}
			else {
				return String.format(" - %s has made a loan request to %s for %s",
						otroEquipo.nombre, equipo.nombre, nombre);
			}
		}
		else {
			return "";
		}
	}

// ---------------------- INICIO MENSAJES OBRAS ESTADIO ---------------------------------------------------------   

	public String mensaje_semanas_finalizar_obras(int semanas) {
		// Weeks-left notice for stadium works; the Spanish and English templates both use the
		// plural, so 1 reads "1 weeks" in English.
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - Quedan %d semanas para finalizar las obras del estadio", semanas);
		}
		else {
			return String.format(" - %d weeks left to finish the work on the stadium", semanas);
		}
	}

	public String mensaje_obras_han_finalizado() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			// A format string without arguments still passes through String.format, so a literal
			// percent sign added to such a template would have to be written as %%.
			return String.format(" - Las obras del estadio han finalizado");
		}
		else {
			return String.format(" - Works of the stadium have been completed");
		}
	}

	/**
	 * Capacity increase text with no list prefix, unlike the " - " notices; plazas is printed with
	 * %d in the default locale.
	 */
	public String mensaje_estadio_aumenta(int plazas) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("Aumenta el aforo en %d plazas", plazas);
		}
		else {
			return String.format("Increases capacity by %d seats", plazas);
		}
	}

	public String mensaje_estadio_en_obras(int semanas, float costePorSemana) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			// The total debt is semanas times costePorSemana scaled down by one million for the
			// millions formatter, e.g. 4 weeks at 250000 per week gives 1000000 / 1000000 = 1.0.
			return String.format("EN OBRAS.\nFaltan %d semana/s.\nDeuda: %s", semanas, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (semanas * costePorSemana) / 1000000.0f));
		}
		else {
			return String.format("IN WORKS.\n%d week/s left.\nDebt: %s", semanas, 
					MoneyHelper.convierte_dinero_millones_a_texto(ctx, (semanas * costePorSemana) / 1000000.0f));
		}
	}


// ---------------------- INICIO WIDGET COMPETICIONES MENSAJES ---------------------------------------------------------   

	public String devuelve_competicion(int idEquipo, int tipo) {
		// Returns a competition label for the red-card and suspension messages: for tipo 0 or 1
		// the league and cup names of the team's division joined by the localized "or" resource,
		// for tipo 2 the continental competition name. Any other tipo, or a division outside 1..4,
		// leaves the result null.
		General general = GlobalMethods.getInstance(ctx).generalDB.datosGeneral();
		String competicion = null;

		// 0 y 1: liga y copa de la division del equipo; 2: champions
		switch (tipo) {
		// Cases 0 and 1 share the same text because the caller's tipo does not tell league from
		// cup here, so both names are offered.
		case 0:
		case 1:
			// The team must exist: .liga is read straight from the lookup result without a null
			// test, so an unknown idEquipo stops the method with a NullPointerException rather
			// than returning null.
			switch (GlobalMethods.getInstance(ctx).equipoDB.datosEquipo(idEquipo).liga) {
			case 1:
				// Each division number selects the matching liga_N and copa_N fields of General,
				// e.g. division 2 gives "<liga_2> <or> <copa_2>".
				competicion = String.format("%s %s %s", general.liga_1, ctx.getResources().getString(R.string.or), general.copa_1);
				break;
			case 2:
				competicion = String.format("%s %s %s", general.liga_2, ctx.getResources().getString(R.string.or), general.copa_2);
				break;
			case 3:
				competicion = String.format("%s %s %s", general.liga_3, ctx.getResources().getString(R.string.or), general.copa_3);
				break;
			case 4:
				competicion = String.format("%s %s %s", general.liga_4, ctx.getResources().getString(R.string.or), general.copa_4);
				break;
			}
			break;
		case 2:
			competicion = String.format("%s", general.champions);
			break;
		}
		// May be null; mensaje_eliminado_de and the other result messages turn a null label into
		// "".
		return competicion;
	}

	/**
	 * Null-guarded on competicion, so a null from devuelve_competicion produces no line instead of
	 * the word null.
	 */
	public String mensaje_eliminado_de(String competicion) {
		if (competicion != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tu equipo ha sido eliminado de la %s.", competicion);
			}
			else {
				return String.format(" - Your team has been eliminated from the %s.", competicion);				
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Qualification notice; a null competition yields "".
	 */
	public String mensaje_clasificado(String competicion) {
		if (competicion != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Tu equipo se ha clasificado para la siguiente ronda de %s.", competicion);
			}
			else {
				return String.format(" - Your team has qualified for the next round of %s.", competicion);
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Title notice; a null competition yields "".
	 */
	public String mensaje_campeon_de(String competicion) {
		if (competicion != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - Has ganado la %s!, la directiva te felicita por el logro conseguido.", competicion);
			}
			else {
				return String.format(" - You have won the %s!, the board congratulates you on the obtained achievement.", competicion);

			}
		}
		else {
			return "";
		}
	}

	/**
	 * Injury notice with the number of weeks out; semanas is not checked, so 0 reads "for 0
	 * week/s".
	 */
	public String mensaje_lesion_jugador(String nombre, int semanas) {
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s se ha lesionado para %d semana/s", nombre, semanas);				
			}
			else { 
				return String.format(" - %s has been injured for %d week/s", nombre, semanas);				
			}
		}
		else {
			return "";
		}
	}
	
	public String mensaje_tarjeta_roja_jugador(String nombre, int idEquipo, int tipo) {
		// The label is computed before the null-name test and is not checked; if
		// devuelve_competicion returns null, String.format renders it as the word null in the
		// sentence.
		String competicion = devuelve_competicion(idEquipo, tipo);
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s tiene tarjeta roja y no jugar\u00e1 el pr\u00f3ximo partido de %s", nombre, competicion);				
			}
			else {
				return String.format(" - %s has red card and will not play the next match of %s", nombre, competicion);								
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Double-yellow suspension; competition label built the same way as in
	 * mensaje_tarjeta_roja_jugador.
	 */
	public String mensaje_tarjeta_doble_amarilla_jugador(String nombre, int idEquipo, int tipo) {
		String competicion = devuelve_competicion(idEquipo, tipo);
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s tiene doble tarjeta amarilla y no jugar\u00e1 el pr\u00f3ximo partido de %s", nombre, competicion);												
			}
			else {
				return String.format(" - %s has double yellow card and will not play the next match of %s", nombre, competicion);												
			}
		}
		else {
			return "";
		}
	}

	/**
	 * Suspension for card accumulation; competition label built the same way as in
	 * mensaje_tarjeta_roja_jugador.
	 */
	public String mensaje_tarjeta_acumulacion_jugador(String nombre, int idEquipo, int tipo) {
		String competicion = devuelve_competicion(idEquipo, tipo);
		if (nombre != null) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - %s tiene acumulaci\u00f3n de tarjetas y no jugar\u00e1 el pr\u00f3ximo partido de %s", nombre, competicion);												
			}
			else {
				return String.format(" - %s has accumulation of cards and will not play the next match of %s", nombre, competicion);												
			}
		}
		else {
			return "";
		}
	}
	
// ---------------------- INICIO SIMULACIÓN PARTIDO MENSAJES ---------------------------------------------------------   

	/** Jugadas de acción ---------------------------------------------------------------------------------- */
	// Mensajes de simulación de partido

	public String mensaje_jugada_falta(String equipo, String equipoRival, int tipo) {
		// titular starts empty so an unhandled tipo returns "" instead of null.
		String titular = "";

		// tipo selects one of four foul narrations; cases 0, 1 and 3 name the fouled side equipo,
		// while case 2 names equipoRival as the offender.
		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro se\u00f1al\u00f3 falta favorable al %s.", equipo);
			}
			else {
				titular= String.format("Referee gives a foul %s's way.", equipo);				
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Falta sobre un jugador del %s que no fue sancionada. Est\u00e1 alejada del \u00e1rea y no entra\u00f1a peligro.", equipo);
			}
			else {
				titular= String.format("Foul on %s's player that was not sanctioned. It is far from the area and it isn't dangerous.", equipo);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Es falta de un jugador del %s.", equipoRival);
			}
			else {
				titular= String.format("It's foul by %s's player.", equipoRival);								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Falta sobre un jugador del %s. Se levanta y contin\u00faa sin problema.", equipo);
			}
			else {
				titular= String.format("Foul on %s's player. He gets up and continues without problem.", equipo);												
			}
			break;
		}
		// Returns "" for any tipo outside 0..3, so the caller's variant range must match the cases
		// here.
		return titular;
	}

	/**
	 * Corner narration: tipo 0..5 picks a variant; cases 0 and 3 name the defending side
	 * equipoRival, cases 1, 4 and 5 use the player name, and any other tipo returns "".
	 * equipoRival and jugador may be unused depending on the case.
	 */
	public String mensaje_jugada_corner(String equipo, String equipoRival, String jugador, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La jugada acab\u00f3 en un disparo que rebot\u00f3 en un defensa del %s y se fue a corner.", equipoRival);
			}
			else {
				titular= String.format("The play ended in a shot that deflected off a defender of %s and went to corner.", equipoRival);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Corner tras un bal\u00f3n colgado al \u00e1rea de %s.", jugador);
			}
			else {
				titular= String.format("Corner after a long ball into the area by %s.", jugador);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Corner a favor del %s.", equipo);
			}
			else {
				titular= String.format("Corner to %s.", equipo);								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El bal\u00f3n toc\u00f3 en el defensa del %s. Es corner.", equipoRival);
			}
			else {
				titular= String.format("The ball hit the %s's defender. It's corner.", equipoRival);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El portero rechaz\u00f3 un disparo lejano de %s. Es corner.", jugador);
			}
			else {
				titular= String.format("The goalkeeper cleared a shot from distance of %s. It's corner.", jugador);												
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s consigue un corner gracias al disparo de %s.", equipo, jugador);
			}
			else {
				titular= String.format("%s wins a corner thanks to the shot of %s.", equipo, jugador);												
			}
			break;
		}
		return titular;
	}

	/**
	 * Free-kick narration with variants 0..5; equipoRival is accepted but no case formats it, and
	 * an unhandled tipo returns "".
	 */
	public String mensaje_jugada_tiro_libre(String equipo, String equipoRival, String jugador, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Falta peligrosa para %s. Desde la frontal del \u00e1rea.", equipo);
			}
			else {
				titular= String.format("Dangerous foul for %s. From the edge of the area.", equipo);								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha ca\u00eddo cerca del \u00e1rea. Es falta favorable al %s.", jugador, equipo);
			}
			else {
				titular= String.format("%s has fallen near the area. It's foul to %s.", jugador, equipo);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Algo dudosa, pero el \u00e1rbitro pit\u00f3 la falta a favor del %s, muy cercana al \u00e1rea.", equipo);
			}
			else {
				titular= String.format("Something dubious, but the referee awarded a free kick for %s, very close to the opponent area.", equipo);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Es falta sobre %s, habr\u00e1 tiro libre en la frontal del \u00e1rea.", jugador);
			}
			else {
				titular= String.format("It's foul on %s, it will be a free kick from the edge of the area.", jugador);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro concede un tiro libre por una falta sobre %s.", jugador);
			}
			else {
				titular= String.format("The referee concedes a free kick for a foul on %s.", jugador);												
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Pudo ser tarjeta. Tiro libre para el %s por la entrada sobre %s.", equipo, jugador);
			}
			else {
				titular= String.format("Could be a card. Free kick to %s for the tackle on %s.", equipo, jugador);												
			}
			break;
		}
		return titular;
	}

	/**
	 * Penalty-awarded narration with variants 0..4; only case 3 names the team, the rest name the
	 * fouled player, and equipoRival is not used.
	 */
	public String mensaje_jugada_penalti(String equipo, String equipoRival, String jugador, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Penalti sobre %s!.", jugador);
			}
			else {
				titular= String.format("Penalty on %s!", jugador);								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Es penalti! %s ha ca\u00eddo en el \u00e1rea.", jugador);
			}
			else {
				titular= String.format("It's penalty! %s has fallen in the area.", jugador);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Ojo, ocasi\u00f3n clara!, el \u00e1rbitro pit\u00f3 penalti cuando %s se internaba en el \u00e1rea.", jugador);
			}
			else {
				titular= String.format("Chance!, The referee awarded penalty when %s was entering into the area.", jugador);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Penalti a favor del %s!!!", equipo);
			}
			else {
				titular= String.format("Penalty to %s!!!", equipo);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Parece que %s se dej\u00f3 caer, pero el \u00e1rbitro se\u00f1al\u00f3 penalti!", jugador);
			}
			else {
				titular= String.format("Looks like %s dropped, but the referee said penalty!", jugador);												
			}
			break;
		}
		return titular;
	}

	/**
	 * Build-up narration with variants 0..7; cases 1 and 7 also name the defender jugadorRival,
	 * cases 4 and 6 the attacking team, and equipoRival is not used.
	 */
	public String mensaje_jugada_area(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s se acerca al \u00e1rea tras una jugada por la banda.", jugador);
			}
			else {
				titular= String.format("%s approaches the area after a play near the touchline.", jugador);								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha recibido un pase preciso y se encara hacia porter\u00eda, %s corre para defenderlo.", jugador, jugadorRival);
			}
			else {
				titular= String.format("%s has received an accurate pass and he's facing towards goal, %s runs to defend him.", jugador, jugadorRival);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha colgado un bal\u00f3n al \u00e1rea. Hay peligro.", jugador);
			}
			else {
				titular= String.format("%s has put a ball into the area. There is danger.", jugador);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s intenta el disparo desde la frontal.", jugador);
			}
			else {
				titular= String.format("%s tries the shot from the edge.", jugador);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Se acerca el %s al \u00e1rea rival por medio de %s.", equipo, jugador);
			}
			else {
				titular= String.format("%s is approaching the opponent area with the help of %s.", equipo, jugador);												
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Tremenda jugada en solitario de %s que se planta pr\u00e1cticamente solo frente al portero rival.", jugador);
			}
			else {
				titular= String.format("Tremendous play solo by %s who stands almost alone against the goalkeeper.", jugador);												
			}
			break;
		case 6:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Ocasi\u00f3n clara de gol para el %s.", equipo);
			}
			else {
				titular= String.format("Great chance of goal for %s.", equipo);												
			}
			break;
		case 7:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Lo intenta ahora %s frente a %s.", jugador, jugadorRival);
			}
			else {
				titular= String.format("Now %s tries to progress in front of %s.", jugador, jugadorRival);												
			}
			break;
		}

		return titular;
	}


	// Mensajes penaltis

	public String mensaje_gol_penalti(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		// Penalty goal narration with variants 0..3; jugadorRival is the goalkeeper in cases 0 and
		// 1, and the team arguments are accepted but not formatted.
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Gooooool!! %s transform\u00f3 la pena m\u00e1xima. %s no pudo hacer nada", jugador, jugadorRival);
			}
			else {
				titular= String.format("Gooooal!!! %s converted the penalty. %s could do nothing", jugador, jugadorRival);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Gol!! %s bati\u00f3 a %s de penalti", jugador, jugadorRival);
			}
			else {
				titular= String.format("Goal!! %s beat %s in the penalty", jugador, jugadorRival);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("GOOOL! %s anot\u00f3 el penalti.", jugador);
			}
			else {
				titular= String.format("GOAL! %s scored the penalty", jugador);																
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Gol de penalti de %s!", jugador);
			}
			else {
				titular= String.format("Goal of penalty by %s! ", jugador);												
			}
			break;
		}

		return titular;
	}

	public String mensaje_gol_penalti_tanda(String equipo, String equipoRival, String jugador, String jugadorRival, int ventajaLocalTanda, int ventajaVisitanteTanda, int tipo) {
		// Reuses the in-game variant text so shoot-out and in-match goals read the same apart from
		// the score prefix.
		String mensaje = mensaje_gol_penalti(equipo, equipoRival, jugador, jugadorRival, tipo);
		// Prefixes the running shoot-out score as given, home then away, e.g. 3 and 2 give "(3 -
		// 2) Goal! ...". If the inner tipo is unhandled the result is the prefix followed by
		// nothing.
		return String.format("(%d - %d) %s", ventajaLocalTanda, ventajaVisitanteTanda, mensaje);
	}

	/**
	 * Missed penalty narration with variants 0..3; case 3 needs no names and the English text ends
	 * with a trailing space.
	 */
	public String mensaje_penalti_fuera(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Fueeera!! %s lanz\u00f3 fuera su disparo. Ocasi\u00f3n desperdiciada.", jugador);
			}
			else {
				titular= String.format("Out!! %s sent his shot out of the goal. Missed opportunity.", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Fall\u00f3!! %s mand\u00f3 el bal\u00f3n fuera. Los aficionados est\u00e1n muy decepcionados.", jugador);
			}
			else {
				titular= String.format("Failed!! %s sent the ball out. Their fans are very disappointed.", jugador);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Noooo! el tiro de %s sali\u00f3 rozando la porter\u00eda.", jugador);
			}
			else {
				titular= String.format("Noooo! the shot of %s went out skimming the goal.", jugador);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Fueraaa!!!");
			}
			else {
				titular= String.format("Missed!!! ");												
			}
			break;
		}

		return titular;
	}

	public String mensaje_penalti_fuera_tanda(String equipo, String equipoRival, String jugador, String jugadorRival, int ventajaLocalTanda, int ventajaVisitanteTanda, int tipo) {
		// Same score-prefix wrapping as mensaje_gol_penalti_tanda, applied to a missed kick.
		String mensaje = mensaje_penalti_fuera(equipo, equipoRival, jugador, jugadorRival, tipo);
		return String.format("(%d - %d) %s", ventajaLocalTanda, ventajaVisitanteTanda, mensaje);
	}

	/**
	 * Saved penalty narration: cases 0 and 1 name the keeper via jugadorRival, case 2 names the
	 * keeper's team equipoRival, case 3 is name-free.
	 */
	public String mensaje_penalti_parada(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Par\u00f3!! %s lanz\u00f3 correctamente, pero %s adivin\u00f3 sus intenciones.", jugador, jugadorRival);
			}
			else {
				titular= String.format("Saved!! %s  made a good shot, but %s guessed his thoughts.", jugador, jugadorRival);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Parad\u00f3n del portero %s!!", jugadorRival);
			}
			else {
				titular= String.format("Great save of the goalkeeper %s!!", jugadorRival);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Atrap\u00f3 el portero del %s!", equipoRival);
			}
			else {
				titular= String.format("%s's goalkeeper caught the ball!", equipoRival);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Par\u00f3!!!");
			}
			else {
				titular= String.format("Saved!!!");												
			}
			break;
		}

		return titular;
	}

	public String mensaje_penalti_parada_tanda(String equipo, String equipoRival, String jugador, String jugadorRival, int ventajaLocalTanda, int ventajaVisitanteTanda, int tipo) {
		// Same score-prefix wrapping, applied to a saved kick.
		String mensaje = mensaje_penalti_parada(equipo, equipoRival, jugador, jugadorRival, tipo);
		return String.format("(%d - %d) %s", ventajaLocalTanda, ventajaVisitanteTanda, mensaje);
	}

	/**
	 * Announces the next penalty taker with variants 0..4; case 4 names only the team, and the
	 * rival arguments are not used.
	 */
	public String mensaje_penalti_anuncia_lanzador(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s se dispone a lanzar el penalti.", jugador);
			}
			else {
				titular= String.format("%s prepares to the penalty.", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Turno del %s. Lanzar\u00e1 %s.", equipo, jugador);
			}
			else {
				titular= String.format("%s's turn. %s is going to throw the penalty.", equipo, jugador);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s, del %s, coloca el bal\u00f3n para lanzar el penalti.", jugador, equipo);
			}
			else {
				titular= String.format("%s, from %s, places the ball to throw the penalty.", jugador, equipo);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El jugador del %s, %s, est\u00e1 listo para lanzar.", equipo, jugador);
			}
			else {
				titular= String.format("The player of %s, %s, is ready to shoot.", equipo, jugador);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Lanza %s.", equipo);
			}
			else {
				titular= String.format("%s's turn.", equipo);
			}
			break;
		}

		return titular;
	}

	/**
	 * Offside narration with variants 0..6; case 1 names nobody, case 4 names the defending
	 * equipoRival, and an unhandled tipo gives "".
	 */
	public String mensaje_ocasion_fuera_juego(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La jugada de %s acab\u00f3 en fuera de juego.", jugador);
			}
			else {
				titular= String.format("The play of %s finished offside.", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Un jugador est\u00e1 en fuera de juego.");
			}
			else {
				titular= String.format("One player is caught offside.");												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La jugada ten\u00eda buena pinta, pero hab\u00eda un jugador del %s en fuera de juego.", equipo);
			}
			else {
				titular= String.format("The play looked good, but a %s's player was offside.", equipo);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro se\u00f1ala fuera de juego en la jugada del %s", equipo);
			}
			else {
				titular= String.format("The referee blows for offside on the play of %s", equipo);																
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La jugada era dudosa, pero era fuera de juego. Respira el %s.", equipoRival);
			}
			else {
				titular= String.format("The play was dubious, but it was offside. %s breathes.", equipoRival);												
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El disparo de %s acab\u00f3 en la red, pero ha sido anulado por fuera de juego.", jugador);
			}
			else {
				titular= String.format("The shot of %s finished in the net but it was disallowed for offside.", jugador);												
			}
			break;
		case 6:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Es fuera de juego! la jugada del %s est\u00e1 invalidada.", equipo);
			}
			else {
				titular= String.format("It's offside! the play of %s is invalid.", equipo);																
			}
			break;
		}

		return titular;
	}


	/**
	 * Near-miss narration with variants 0..4, naming either the shooter or his team.
	 */
	public String mensaje_ocasion_se_fue_fuera(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s la tuvo, pero su disparo se fue por poco.", jugador);
			}
			else {
				titular= String.format("%s had a good chance, but his shot went just wide.", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Huuuy! casi marca el %s.", equipo);
			}
			else {
				titular= String.format("Missed!! %s almost scored.", equipo);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La jugada del %s acab\u00f3 en un remate que se fue fuera por poco.", equipo);
			}
			else {
				titular= String.format("The play of %s finished in a shot that went just wide.", equipo);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s envi\u00f3 el disparo fuera de meta.", jugador);
			}
			else {
				titular= String.format("%s sent the shot wide of the target.", jugador);																
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s remata a porter\u00eda desde fuera del \u00e1rea pero se va lejos del poste izquierdo.", equipo);
			}
			else {
				titular= String.format("%s has an effort at goal from just outside the area which goes wide of the left-hand post.", equipo);																
			}
			break;
		}

		return titular;
	}

	/**
	 * Defensive stop narration: in case 0 jugadorRival is the defender and comes first in the
	 * template, cases 1 and 2 name the defending team equipoRival.
	 */
	public String mensaje_ocasion_detiene_la_defensa(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Buena defensa de %s que detiene a %s.", jugadorRival, jugador);
			}
			else {
				titular= String.format("Good defending from %s as he clears off %s.", jugadorRival, jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La defensa del %s detiene el ataque.", equipoRival);
			}
			else {
				titular= String.format("%s defenders stop the attack.", equipoRival);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La defensa del %s no cometi\u00f3 errores y detiene la jugada.", equipoRival);
			}
			else {
				titular= String.format("%s defenders didn't make mistakes and they stopped the play.", equipoRival);												
			}
			break;
		}

		return titular;
	}

	/**
	 * Keeper save during open play with variants 0..2; unlike mensaje_penalti_parada it never
	 * names the keeper.
	 */
	public String mensaje_ocasion_parada(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Par\u00f3!! %s lanz\u00f3 correctamente, pero el portero adivin\u00f3 sus intenciones.", jugador);
			}
			else {
				titular= String.format("Saved!! %s  made a good shot, but the goalkeeper guessed his thoughts.", jugador);																
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Atrap\u00f3 el portero del %s!", equipoRival);
			}
			else {
				titular= String.format("%s's goalkeeper caught the ball!", equipoRival);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Par\u00f3!!!");
			}
			else {
				titular= String.format("Saved!!!");																
			}
			break;
		}

		return titular;
	}

	/**
	 * Kick-off line with variants 0..3; none of them use the team arguments.
	 */
	public String mensaje_inicio_del_partido(String equipo, String equipoRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El juego se pone en marcha.");
			}
			else {
				titular= String.format("The game gets underway.");								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro da comienzo al partido.");
			}
			else {
				titular= String.format("The referee gets the game started.");								
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Comienza el partido.");
			}
			else {
				titular= String.format("The match begins.");								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Saque inicial.");
			}
			else {
				titular= String.format("Kick-Off.");												
			}
			break;
		}

		return titular;
	}

	/**
	 * Despite the name, every variant announces half-time; team arguments are not used.
	 */
	public String mensaje_segunda_parte(String equipo, String equipoRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Descanso.");
			}
			else {
				titular= String.format("Half Time.");				
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro se\u00f1ala el fin de la primera parte.");
			}
			else {
				titular= String.format("The ref blows to signal half-time.");								
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El partido ha llegado al descanso.");
			}
			else {
				titular= String.format("The match has reached half-time.");								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Este es el final de la primera parte.");
			}
			else {
				titular= String.format("That's the end of the first half.");												
			}
			break;
		}

		return titular;
	}

	/**
	 * Stoppage-time announcement. Zero minutes gives a fixed "no extra time" line; any other
	 * value, negatives included, gets a randomly chosen sentence with the singular unit only for
	 * exactly 1.
	 */
	public String mensaje_minutos_descuento(int minutos) {
		String unidadMinutos = "";
		String mensaje = "";

		if (minutos == 0) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				mensaje = String.format("No se a\u00f1ade tiempo extra.");
			}
			else {
				mensaje = String.format("No extra time is added.");				
			}
		}

		// The unit word is computed even for 0, where it is not used because the zero sentence has
		// no placeholder.
		if (minutos == 1) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				unidadMinutos = "minuto";
			}
			else {
				unidadMinutos = "minute";				
			}
		}
		else {
			if (Locale.getDefault().getLanguage().equals("es")) {
				unidadMinutos = "minutos";
			}
			else {
				unidadMinutos = "minutes";				
			}
		}

		if (minutos != 0) {
			// Seeding with System.nanoTime() on each call picks a fresh generator per message;
			// nextInt(3) returns 0, 1 or 2, matching the three cases below, so mensaje is never
			// left empty for a non-zero input.
			Random r = new Random(System.nanoTime());
			int descuentos = r.nextInt(3);
			switch (descuentos) {
			case 0:
				if (Locale.getDefault().getLanguage().equals("es")) {
					mensaje = String.format("Habr\u00e1 %d %s de tiempo a\u00f1adido.", minutos, unidadMinutos);
				}
				else {
					mensaje = String.format("There will be %d %s added time.", minutos, unidadMinutos);												
				}
				break;
			case 1:
				if (Locale.getDefault().getLanguage().equals("es")) {
					mensaje = String.format("%d %s de tiempo a\u00f1adido.", minutos, unidadMinutos);
				}
				else {
					mensaje = String.format("%d %s of added time to be played.", minutos, unidadMinutos);																
				}
				break;
			case 2:
				if (Locale.getDefault().getLanguage().equals("es")) {
					mensaje = String.format("Tendremos %d %s de tiempo a\u00f1adido al terminar los 90 minutos.", minutos, unidadMinutos);
				}
				else {
					mensaje = String.format("There will be %d %s of added time at the end of the 90 minutes.", minutos, unidadMinutos);																
				}
				break;
			}
		}

		return mensaje;
	}

	/**
	 * Full-time line with variants 0..2; an unhandled tipo returns "", which then becomes the
	 * first line of mensaje_estadisticas_final_partido.
	 */
	public String mensaje_final_partido(int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Final.");
			}
			else {
				titular= String.format("Full Time.");	
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro se\u00f1ala el final del partido.");
			}
			else {
				titular= String.format("The final whistle is blown by the referee.");																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro pit\u00f3 y el partido ha terminado.");
			}
			else {
				titular= String.format("The game is over, as the referee blows his whistle.");												
			}
			break;
		}

		return titular;
	}


	/**
	 * Open-play goal narration with variants 0..4; case 1 names the scoring team, case 2 the
	 * beaten defence equipoRival.
	 */
	public String mensaje_gol_ocasion(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Gooooool!! Gol de %s.", jugador);
			}
			else {
				titular= String.format("Gooooal!!! Goal by %s.", jugador);								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Gol!! %s consigue un gol gracias a %s.", equipo, jugador);
			}
			else {
				titular= String.format("Goal!! %s gets a goal thanks to %s.", equipo, jugador);								
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("GOOOL! La defensa de %s no pudo hacer nada. Anot\u00f3 %s.", equipoRival, jugador);
			}
			else {
				titular= String.format("GOAL! %s defenders couldn't do nothing. %s scored.", equipoRival, jugador);								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Gol de %s!!!!", jugador);
			}
			else {
				titular= String.format("Goal by %s!!!! ", jugador);				
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Es gol!!   goool de %s!!", jugador);
			}
			else {
				titular= String.format("It's goal!!   goal by %s!! ", jugador);		
			}
			break;
		}

		return titular;
	}

	/**
	 * Yellow card narration with variants 0..7; cases 3, 4 and 6 also name the fouled player
	 * jugadorRival.
	 */
	public String mensaje_jugada_tarjeta_amarilla(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s recibi\u00f3 tarjeta amarilla.", jugador);
			}
			else {
				titular= String.format("%s receives a yellow card.", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro ha mostrado tarjeta amarilla a %s.", jugador);
			}
			else {
				titular= String.format("The referee shows %s a yellow card.", jugador);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha visto tarjeta amarilla.", jugador);
			}
			else {
				titular= String.format("%s is shown a yellow card.", jugador);								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("La dura entrada de %s sobre %s fue sancionada con tarjeta amarilla.", jugador, jugadorRival);
			}
			else {
				titular= String.format("The hard tackle of %s on %s was sanctioned with yellow card.", jugador, jugadorRival);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El jugador de %s, %s, ha sido amonestado por una dura entrada a %s.", equipo, jugador, jugadorRival);
			}
			else {
				titular= String.format("%s's %s goes in the book for a wild challenge on %s.", equipo, jugador, jugadorRival);												
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s es amonestado.", jugador);
			}
			else {
				titular= String.format("%s is booked.", jugador);								
			}
			break;
		case 6:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha sido amonestado por una falta sobre %s. Entr\u00f3 con la plancha.", jugador, jugadorRival);
			}
			else {
				titular= String.format("%s is booked for a foul on %s. Studs were high there.", jugador, jugadorRival);								
			}
			break;
		case 7:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Amarilla para %s.", jugador);
			}
			else {
				titular= String.format("Yellow card for %s.", jugador);								
			}
			break;
		}

		return titular;
	}

	/**
	 * Second-yellow (sending-off) narration, parallel to mensaje_jugada_tarjeta_amarilla with the
	 * same eight variant indexes and roles.
	 */
	public String mensaje_jugada_tarjeta_doble_amarilla(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s recibi\u00f3 tarjeta amarilla. Es la segunda.", jugador);
			}
			else {
				titular= String.format("%s receives a yellow card. It' the second.", jugador);								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro ha mostrado la segunda tarjeta amarilla a %s.", jugador);
			}
			else {
				titular= String.format("The referee shows %s the second yellow card.", jugador);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha visto de nuevo tarjeta amarilla.", jugador);
			}
			else {
				titular= String.format("%s is shown again a yellow card.", jugador);								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("A la calle! La dura entrada de %s sobre %s fue sancionada con la segunda tarjeta amarilla.", jugador, jugadorRival);
			}
			else {
				titular= String.format("Sent off! The hard tackle of %s on %s was sanctioned with another yellow card.", jugador, jugadorRival);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El jugador de %s, %s, ha sido expulsado por una dura entrada a %s.", equipo, jugador, jugadorRival);
			}
			else {
				titular= String.format("%s's %s has been sent off for a wild challenge on %s.", equipo, jugador, jugadorRival);																
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s es amonestado con la segunda tarjeta amarilla.", jugador);
			}
			else {
				titular= String.format("%s is booked with the second yellow card.", jugador);																
			}
			break;
		case 6:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha sido amonestado por una falta sobre %s. Entr\u00f3 con la plancha. Era la segunda.", jugador, jugadorRival);
			}
			else {
				titular= String.format("%s is booked for a foul on %s. Studs were high there. That was the second one.", jugador, jugadorRival);												
			}
			break;
		case 7:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Amarilla para %s y expulsi\u00f3n.", jugador);
			}
			else {
				titular= String.format("Yellow card for %s and he is sent off.", jugador);																
			}
			break;
		}

		return titular;
	}


	/**
	 * A second yellow the referee did not show; variants 0..2 name only the offender.
	 */
	public String mensaje_jugada_segunda_amarilla_perdonada(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s hizo una dura entrada, pero el \u00e1rbitro le perdon\u00f3 la segunda tarjeta.", jugador);
			}
			else {
				titular= String.format("%s made a hard tackle, but the referee forgave the second card.", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Dura entrada de %s. El \u00e1rbitro pudo mostrar la segunda amarilla, pero no lo hizo.", jugador);
			}
			else {
				titular= String.format("Hard tackle from %s. The referee could have shown the second yellow, but did not.", jugador);												
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha estado a punto de ser expulsado por su entrada. El \u00e1rbitro no ha querido sacar la tarjeta.", jugador);
			}
			else {
				titular= String.format("%s has been on the verge of being sent off for his foul. The referee did not want to show the card.", jugador);												
			}
			break;
		}

		return titular;
	}

	/**
	 * Straight red narration with the same eight variant indexes and argument roles as the yellow
	 * card methods.
	 */
	public String mensaje_jugada_tarjeta_roja(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s recibi\u00f3 tarjeta roja!", jugador);
			}
			else {
				titular= String.format("%s receives a red card!", jugador);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro ha mostrado tarjeta roja a %s!", jugador);
			}
			else {
				titular= String.format("The referee shows %s red card!", jugador);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha visto tarjeta roja!", jugador);
			}
			else {
				titular= String.format("%s is shown a red card!", jugador);								
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("A la calle! La dura entrada de %s sobre %s fue sancionada con tarjeta roja.", jugador, jugadorRival);
			}
			else {
				titular= String.format("Sent off! The hard tackle of %s on %s was sanctioned with red card.", jugador, jugadorRival);												
			}
			break;
		case 4:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El jugador de %s, %s, ha sido expulsado por una dura entrada a %s.", equipo, jugador, jugadorRival);
			}
			else {
				titular= String.format("%s's %s has been sent off for a wild challenge on %s.", equipo, jugador, jugadorRival);																
			}
			break;
		case 5:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s es amonestado con tarjeta roja.", jugador);
			}
			else {
				titular= String.format("%s is booked with red card.", jugador);								
			}
			break;
		case 6:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha sido amonestado por una falta sobre %s. Entr\u00f3 con la plancha. Es roja!", jugador, jugadorRival);
			}
			else {
				titular= String.format("%s is booked for a foul on %s. Studs were high there. It's red!", jugador, jugadorRival);																
			}
			break;
		case 7:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Roja para %s y expulsi\u00f3n.", jugador);
			}
			else {
				titular= String.format("Red card for %s and he is sent off.", jugador);								
			}
			break;
		}

		return titular;
	}

	/**
	 * Injury narration where the injured player is jugadorRival, not jugador; case 3 hints that a
	 * card was deserved.
	 */
	public String mensaje_jugada_lesion(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s se ha lesionado y deber\u00e1 abandonar el campo.", jugadorRival);
			}
			else {
				titular= String.format("%s is injured and must leave the field.", jugadorRival);								
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s est\u00e1 tendido en el cesped. Est\u00e1 lesionado y ser\u00e1 sustituido.", jugadorRival);
			}
			else {
				titular= String.format("%s is lying on the grass. He's injured and will be replaced.", jugadorRival);								
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s no puede continuar por lesi\u00f3n.", jugadorRival);
			}
			else {
				titular= String.format("%s can't continue due to injury.", jugadorRival);												
			}
			break;
		case 3:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s est\u00e1 lesionado. Quiz\u00e1s el \u00e1rbitro deb\u00eda haber mostrado la tarjeta.", jugadorRival);
			}
			else {
				titular= String.format("%s is injured. Perhaps the referee should have shown the card.", jugadorRival);																
			}
			break;
		}

		return titular;
	}

	/**
	 * Injury after a card: jugadorRival is the injured player and, in case 1, jugador the booked
	 * one.
	 */
	public String mensaje_jugada_lesion_y_tarjeta(String equipo, String equipoRival, String jugador, String jugadorRival, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("El \u00e1rbitro hizo justicia al mostrar la tarjeta. %s se ha lesionado y deber\u00e1 abandonar el campo.", jugadorRival);
			}
			else {
				titular= String.format("The referee did justice by showing the card. %s is injured and must leave the field.", jugadorRival);																
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s est\u00e1 tendido en el cesped. Tarjeta merecida para %s.", jugadorRival, jugador);
			}
			else {
				titular= String.format("%s is lying on the grass. Deserved card for %s.", jugadorRival, jugador);								
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Y no es para menos, %s no puede continuar por lesi\u00f3n.", jugadorRival);
			}
			else {
				titular= String.format("And it is not for less, %s can't continue due to injury.", jugadorRival);								
			}
			break;
		}

		return titular;
	}



	/**
	 * Substitution narration with variants 0..2; the outgoing player is always formatted first.
	 */
	public String mensaje_jugada_sustitucion(String jugadorSale, String jugadorEntra, int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Sale del campo %s y entra %s.", jugadorSale, jugadorEntra);
			}
			else {
				titular= String.format("%s leaves the field and enters %s.", jugadorSale, jugadorEntra);												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("%s ha sido sustituido por %s.", jugadorSale, jugadorEntra);
			}
			else {
				titular= String.format("%s has been replaced by %s.", jugadorSale, jugadorEntra);																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular= String.format("Hay cambio. %s por %s.", jugadorSale, jugadorEntra);
			}
			else {
				titular= String.format("There is a substitution, %s by %s.", jugadorSale, jugadorEntra);								
			}
			break;
		}

		return titular;
	}

	/**
	 * Fixed text with no variant: the team has used all substitutions and continues a player short
	 * after jugadorLesionado's injury.
	 */
	public String mensaje_jugada_no_puede_realizar_sustitucion(String jugadorLesionado, String equipo) {
		String titular = "";

		if (Locale.getDefault().getLanguage().equals("es")) {
			titular = String.format("%s ha realizado todos sus cambios. Con la lesi\u00f3n de %s, el equipo tendr\u00e1 que continuar el partido con un jugador menos.", equipo, jugadorLesionado);
		}
		else {
			titular = String.format("%s has made all his substitutions. With the injury of %s, the team will have to continue the game with one less player.", equipo, jugadorLesionado);												
		}

		return titular;
	}

	/**
	 * Announces a shoot-out after a draw, variants 0..2.
	 */
	public String mensaje_tanda_penalties(int tipo) {
		String titular = "";

		switch (tipo) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("El partido finaliz\u00f3 en empate. Nos vamos a la tanda de penaltis.");
			}
			else {
				titular = String.format("The game ended in a draw. We go to penalty shoot-outs.");												
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("El vencedor saldr\u00e1 en la tanda de penaltis.");
			}
			else {
				titular = String.format("The winner will appear in the penalty shoot-outs.");																
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("Empate! A la tanda de penaltis.");
			}
			else {
				titular = String.format("Draw! to penalty shoot-outs.");								
			}
			break;
		}

		return titular;
	}


	/**
	 * Chooses which of the two names wins from the tally. ganador is used only when
	 * ventajaLocalTanda is strictly greater; a lower or equal local tally picks otro, e.g. 5-4
	 * picks ganador and 3-4 or 4-4 picks otro. The caller therefore has to pass the home side
	 * first.
	 */
	public String mensaje_fin_penaltis(String ganador, String otro, int ventajaLocalTanda, int ventajaVisitanteTanda, int numeroPenaltis) {
		String titular = "";
		// This initial value is always overwritten by the comparison below.
		String vencedor = ganador;

		if (ventajaLocalTanda > ventajaVisitanteTanda) {
			vencedor = ganador;
		} else vencedor = otro;

		// Fresh generator per call, nextInt(3) in 0..2, so one of the three cases always fills
		// titular.
		Random r = new Random(System.nanoTime());
		int penaltiesFin = r.nextInt(3);
		switch (penaltiesFin) {
		case 0:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("Fin de la tanda de penaltis. %s venci\u00f3 tras %d penaltis.", vencedor, numeroPenaltis);
			}
			else {
				titular = String.format("End of penalty shoot-outs. %s won after %d penalties.", vencedor, numeroPenaltis);																
			}
			break;
		case 1:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("La victoria finalmente es para %s tras %d penaltis.", vencedor, numeroPenaltis);
			}
			else {
				titular = String.format("The victory is finally for %s after %d penalties.", vencedor, numeroPenaltis);								
			}
			break;
		case 2:
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("Despu\u00e9s de %d penaltis, %s consigui\u00f3 la victoria.", numeroPenaltis, vencedor);
			}
			else {
				titular = String.format("After %d penalties, %s got the victory.", numeroPenaltis, vencedor);												
			}
			break;
		}

		return titular;
	}	

	/**
	 * Remaining-substitutions text: 0 gives a "no more" line, 1 the singular, and every other
	 * value, negatives included, the plural with the number.
	 */
	public String mensaje_sustituciones_maximas(int cantidad) {
		String titular = "";

		if (cantidad == 0) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("No puedes hacer m\u00e1s sustituciones");
			}
			else {
				titular = String.format("You can't make more substitutions");								
			}
		}
		else if (cantidad == 1) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("S\u00f3lo puedes realizar %d sustituci\u00f3n", cantidad);
			}
			else {
				titular = String.format("You can only make %d substitution", cantidad);												
			}
		}
		else {
			if (Locale.getDefault().getLanguage().equals("es")) {
				titular = String.format("S\u00f3lo puedes realizar %d sustituciones", cantidad);
			}
			else {
				titular = String.format("You can only make %d substitutions", cantidad);																
			}
		}

		return titular;
	}

	/**
	 * Turns a semicolon-separated stats record into the full-time line plus six labelled home-away
	 * pairs. It needs at least twelve fields; fewer throws ArrayIndexOutOfBoundsException and
	 * non-numeric fields throw NumberFormatException.
	 */
	public String mensaje_estadisticas_final_partido(String estadisticas, int tipoFinal) {
		String final_partido = mensaje_final_partido(tipoFinal);
		// Field order is possession home/away, corners, fouls, offsides, shots on target, shots
		// off target, each home then away; extra fields past index 11 are ignored.
		String[] cadena = estadisticas.split(";");
		// Float.parseFloat expects a dot decimal separator regardless of the device locale, e.g.
		// "55.5".
		float posesionLocal = Float.parseFloat(cadena[0]);
		float posesionVisitante = Float.parseFloat(cadena[1]);
		int cornersLocal = Integer.parseInt(cadena[2]);
		int cornersVisitante = Integer.parseInt(cadena[3]);
		int faltasLocal = Integer.parseInt(cadena[4]);
		int faltasVisitante = Integer.parseInt(cadena[5]);
		int fuerasLocal = Integer.parseInt(cadena[6]);
		int fuerasVisitante = Integer.parseInt(cadena[7]);
		int tirosPuertaLocal = Integer.parseInt(cadena[8]);
		int tirosPuertaVisitante = Integer.parseInt(cadena[9]);
		int tirosFueraLocal = Integer.parseInt(cadena[10]);
		int tirosFueraVisitante = Integer.parseInt(cadena[11]);
		// Possession is shown with two decimals and a literal percent, e.g. 55.5 becomes "55.50%",
		// using the default locale's decimal separator; labels come from string resources rather
		// than the language test.
		return (String.format("%s\n%s:\n  - %s: %.2f%% - %.2f%%\n  - %s: %d - %d\n  - %s: %d - %d\n  - %s: %d - %d\n  - %s: %d - %d\n  - %s: %d - %d", final_partido, ctx.getResources().getString(R.string.stats), 
				ctx.getResources().getString(R.string.possession), posesionLocal, posesionVisitante, ctx.getResources().getString(R.string.corners), cornersLocal, cornersVisitante, 
				ctx.getResources().getString(R.string.fouls), faltasLocal, faltasVisitante, ctx.getResources().getString(R.string.offsides), fuerasLocal, fuerasVisitante,
				ctx.getResources().getString(R.string.shots_on_target), tirosPuertaLocal, tirosPuertaVisitante, ctx.getResources().getString(R.string.shots_off_target),
				tirosFueraLocal, tirosFueraVisitante));
	}


// ---------------------- INICIO MENSAJES OFERTAS TV ---------------------------------------------------------   

	public String mensaje_oferta_tv(float oferta, String tipoOferta) {
		// oferta is in millions and is scaled up by one million for the units-based formatter,
		// e.g. 0.25 becomes 250000; tipoOferta names the kind of match.
		if (Locale.getDefault().getLanguage().equals("es")) {
			return (String.format("\u2022 %s por partido de %s", MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(ctx, oferta * 1000000.0f), tipoOferta));
		}
		else {
			return (String.format("\u2022 %s per %s match", MoneyHelper.convierte_dinero_unidades_a_texto_en_u_k_m(ctx, oferta * 1000000.0f), tipoOferta));
		}
	}

	/**
	 * Contract length line for a TV offer, with the year word handled by years_singular_plural.
	 */
	public String mensaje_oferta_tv_duracion(int anos) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("\u2022 A\u00f1os de contrato: %s", years_singular_plural(anos));
		}
		else {
			return String.format("\u2022 Years of contract: %s", years_singular_plural(anos));
		}
	}

	/**
	 * Fixed notice that TV rights offers are waiting.
	 */
	public String mensaje_tienes_ofertas_tv() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - Tienes ofertas por los derechos de televisi\u00f3n");
		}
		else {
			return String.format(" - You have offers for the TV rights");
		}
	}

// ---------------------- INICIO WIDGET MENSAJES ---------------------------------------------------------       

	public String mensaje_numero_jugadores_creados(int jugadoresDefecto) {
		// Progress text against a fixed requirement of 8 players, e.g. 5 gives "5 of 8 players";
		// values above 8 are printed as given.
		int jugadoresRequeridos = 8;
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("%d de %d jugadores", jugadoresDefecto, jugadoresRequeridos);
		}
		else {
			return String.format("%d of %d players", jugadoresDefecto, jugadoresRequeridos);
		}
	}

	/**
	 * valor is printed with two decimals in the default locale and moneda is appended with no
	 * space, e.g. 5.0 and "M" give "5.00M".
	 */
	public String mensaje_caja_limite_credito(float valor, String moneda) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("La directiva no permite pedir cr\u00e9ditos superiores a %.2f%s", valor, moneda);
		}
		else {
			return String.format("The board does not allow to ask for credits greater than %.2f%s", valor, moneda);
		}
	}

	/**
	 * Dismissal reason by code: -2 bankruptcy, -1 league goals, -3 squad management; any other
	 * code, including positive ones, returns "".
	 */
	public String mensaje_cesado_por(String equipo, int motivo) {
		// -2: quiebra, -1: objetivos de liga, -3: gestion de la plantilla
		if (motivo == -2) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - La directiva de %s no te ha renovado el contrato por haber dejado al equipo en situaci\u00f3n de quiebra", equipo);				
			}
			else {
				return String.format(" - The board of %s has not renewed your contract for leaving the team in bankruptcy", equipo);												
			}
		}
		else if (motivo == -1) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - La directiva de %s no te ha renovado el contrato por no cumplir con los objetivos del equipo en la liga", equipo);
			}
			else {
				return String.format(" - The board of %s has not renewed your contract for failure to meet the team's goals in the league", equipo);
			}
		}
		else if (motivo == -3) {
			if (Locale.getDefault().getLanguage().equals("es")) {
				return String.format(" - La directiva de %s no te ha renovado el contrato por la p\u00e9sima gesti\u00f3n de la plantilla", equipo);
			}
			else { 
				return String.format(" - The board of %s has not renewed your contract for the bad management of the squad", equipo);
			}
		}
		else return "";
	}

	/**
	 * Welcome line; equipo is formatted first and nombre second in both languages.
	 */
	public String mensaje_bienvenida_equipo(String equipo, String nombre) {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - %s, %s te da la bienvenida al equipo", equipo, nombre);
		}
		else {
			return String.format(" - %s, %s gives the welcome to the team", equipo, nombre);
		}
	}


	/**
	 * Fixed notice that the requested loan was fully repaid.
	 */
	public String mensaje_credito_devuelto() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - Se ha devuelto \u00edntegramente el cr\u00e9dito que fue solicitado");
		}
		else {
			return String.format(" - The credit you requested has been refunded in full");
		}
	}

	/**
	 * Fixed warning that the club is in the red and the manager will be let go if the season ends
	 * that way.
	 */
	public String mensaje_en_numeros_rojos() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format(" - Tu equipo est\u00e1 en n\u00fameros rojos. Si acabas la temporada en esta situaci\u00f3n la directiva te despedir\u00e1 a final de la misma");
		}
		else {
			return String.format(" - Your team is in red numbers. If you finish the season in this situation the team will dismiss you at the end of it");
		}
	}

	public String mensaje_gamecenter_logro_campeon(String logro) {
		// Club-wide competition names are read from General at each call so renamed competitions
		// show their current names.
		General general = GlobalMethods.getInstance(ctx).generalDB.datosGeneral();
		String logroTexto = null;
		// logro must not be null, since equals is called on it; keys are matched exactly and
		// case-sensitively.
		if (logro.equals("CampeonLiga1")) {
			logroTexto = general.liga_1;
		}
		else if (logro.equals("CampeonLiga2")) {
			logroTexto = general.liga_2;
		}
		else if (logro.equals("CampeonLiga3")) {
			logroTexto = general.liga_3;
		}			
		else if (logro.equals("CampeonLiga4")) {
			logroTexto = general.liga_4;
		}
		else if (logro.equals("CampeonCopa1")) {
			logroTexto = general.copa_1;
		}
		else if (logro.equals("CampeonCopa2")) {
			logroTexto = general.copa_2;
		}
		else if (logro.equals("CampeonCopa3")) {
			logroTexto = general.copa_3;
		}
		else if (logro.equals("CampeonCopa4")) {
			logroTexto = general.copa_4;
		}
		else if (logro.equals("CampeonChampions")) {
			logroTexto = general.champions;
		}
		// An unmatched key leaves logroTexto null, which String.format prints as the word null
		// inside the sentence.
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("Eres campe\u00f3n de %s!",logroTexto );
		}
		else {
			return String.format("You are the %s champion!",logroTexto );
		}
	}

	/**
	 * Fixed promotion achievement text.
	 */
	public String mensaje_gamecenter_logro_asciende() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("Tu equipo ha ascendido!");
		}
		else {
			return String.format("Your team has promoted!");
		}
	}

	/**
	 * Fixed lower-division title achievement text.
	 */
	public String mensaje_gamecenter_logro_campeon_div_inferior() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("Eres campe\u00f3n de la divisi\u00f3n!");
		}
		else {
			return String.format("You are champion in your division!");
		}
	}

	/**
	 * Fixed text for passing 100 points in a league; the threshold is only wording here.
	 */
	public String mensaje_gamecenter_logro_mas_100_puntos() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("Has conseguido m\u00e1s de 100 puntos en una liga!");
		}
		else {
			return String.format("You got more than 100 points in a league!");
		}
	}

	/**
	 * Fixed text for reaching maximum team confidence.
	 */
	public String mensaje_gamecenter_logro_max_confianza() {
		if (Locale.getDefault().getLanguage().equals("es")) {
			return String.format("Has alcanzado la m\u00e1xima confianza de tu equipo!");
		}
		else {
			return String.format("You have reached the maximum confidence of your team!");
		}
	}

	/**
	 * Fixed text for reaching the top manager level.
	 */
	public String mensaje_gamecenter_logro_max_nivel() {
		if (Locale.getDefault().getLanguage().equals("es")) {		
			return String.format("Has alcanzado el m\u00e1ximo nivel como m\u00e1nager!");
		}
		else {
			return String.format("You reached the highest level as manager!");
		}
	}

	/**
	 * Achievement points line; puntos is formatted with %d in the default locale.
	 */
	public String mensaje_gamecenter_puntos(int puntos) {
		if (Locale.getDefault().getLanguage().equals("es")) {		
			return String.format("Has conseguido %d puntos en Game Center!", puntos);
		}
		else {
			return String.format("You have obtained %d points in Game Center!", puntos);
		}
	}

}
