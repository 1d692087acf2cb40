/*
 * Defines the game-wide table of named codes, limits and string keys, with no behavior of its own.
 * Each value is a public static final primitive or String with a constant initializer, so javac
 * copies the value into every class that reads it, and a changed value only takes effect once
 * those readers are recompiled. The numeric groups are plain enumerations: related groups reuse
 * the same small integers in parallel orders. Some values are shared across groups, so a bare int
 * means nothing without knowing which group it came from. The string groups act as exact-match
 * keys, so changing any character changes which key matches.
 */
package com.seltatra.iclubmanager2;

/**
 * Declared abstract and given only a private constructor, so the class cannot be instantiated, and
 * it cannot be subclassed outside its own body either. Callers always read the fields statically,
 * as Constantes.Name.
 */
public abstract class Constantes {

	//PARA DEBUG
	public static final int 				AUTO_Debug										= 0;
	
	//DATOS JUEGOS
	public static final boolean 			EsPartidoDeUsuario 								= true;
	public static final boolean 			NoEsPartidoDeUsuario 							= false;	
	
	/**
	 * The next three pairs each use the values 0 and 1. Which meaning applies depends on the
	 * parameter or field that receives the value, not on the number itself.
	 */
	public static final int 				RegistroNormal				 					= 0;
	public static final int 				RegistroJugador					 				= 1;
	/**
	 * VerRivalDesdeClasificacion has the same value 1 as RegistroJugador and
	 * PantallaCampeon_Informativa, so a stored 1 cannot show which of these three pairs produced
	 * it.
	 */
	public static final int 				VerRivalNormal						 			= 0;
	public static final int 				VerRivalDesdeClasificacion		 				= 1;
	public static final int 				PantallaCampeon_Normal						 	= 0;
	public static final int 				PantallaCampeon_Informativa						= 1;
		
	//MONEDA
	public static final int 				moneda_Euro										= 0;
	public static final int 				moneda_LibraEsterlina							= 1;
	public static final int 				moneda_DolarAmericano							= 2;
	public static final int 				moneda_YenJapones								= 3;
	public static final int 				moneda_YuanChino								= 4;
	public static final int 				moneda_RealBrasil								= 5;
	public static final int 				moneda_PesoArgentino							= 6;
	public static final int 				moneda_PesoMejicano								= 7;
	public static final int 				moneda_RubloRuso								= 8;
	public static final int 				moneda_DolarAustraliano							= 9;
	public static final int 				moneda_FrancoSuizo								= 10;
		
	//DIRECCIONES DEL ESTADIO
	public static final String				CabeceraExportar								= "ICM2DB";
	/**
	 * Declared first but numbered last. The stadium zone codes run 1 to 12 with no gaps: the
	 * stands 1–4, the corners 5–8, shops 9, parking 10, hospital 11 and the training ground 12.
	 */
	public static final int					CampoEntrenamiento								= 12;
	public static final int					GradaOeste										= 1;
	public static final int					GradaNorte										= 2;
	public static final int					GradaEste										= 3;
	public static final int					GradaSur										= 4;
	public static final int					Esquina1										= 5;
	public static final int					Esquina2										= 6;
	public static final int					Esquina3										= 7;
	public static final int					Esquina4										= 8;
	public static final int					Tiendas											= 9;
	public static final int					Parking											= 10;
	public static final int					Hospital										= 11;
	
	/**
	 * The upgrade codes follow no single offset from the zone codes. Stands, corners and shops add
	 * 9 (GradaOeste 1 → 10, Tiendas 9 → 18), the training ground adds 7 (12 → 19), and parking and
	 * hospital add 10 (10 → 20, 11 → 21).
	 */
	public static final int					MejoraGradaOeste								= 10;
	public static final int					MejoraGradaNorte								= 11;
	/**
	 * MejoraGradaEste and CampoEntrenamiento are both 12, and MejoraGradaOeste and Parking are
	 * both 10. A zone code and an upgrade code therefore cannot share one variable without
	 * ambiguity.
	 */
	public static final int					MejoraGradaEste									= 12;
	public static final int					MejoraGradaSur									= 13;
	public static final int					MejoraEsquina1									= 14;
	public static final int					MejoraEsquina2									= 15;
	public static final int					MejoraEsquina3									= 16;
	public static final int					MejoraEsquina4									= 17;
	public static final int					MejoraTiendas									= 18;
	public static final int					MejoraCampoEntrenamiento						= 19;
	public static final int					MejoraParking									= 20;
	public static final int					MejoraHospital									= 21;
	
	//CAPACIDAD DE LAS GRADAS
	public static final int					CapacidadGradaOeste								= 6000;
	public static final int					CapacidadGradaNorte								= 4000;
	public static final int					CapacidadGradaEste								= 6000;
	public static final int					CapacidadGradaSur								= 4000;
	public static final int					CapacidadGradaEsquina							= 1000;
	
	//OBRAS
	public static final int					ObrasSemanasGradaEsteOeste						= 15;
	public static final int					ObrasSemanasGradaNorteSur						= 11;
	public static final int					ObrasSemanasEsquinas							= 7;
	public static final int					ObrasSemanasTiendas								= 10;
	public static final int					ObrasSemanasParking								= 7;
	public static final int					ObrasSemanasCampoEntrenamiento					= 10;
	public static final int					ObrasSemanasHospital							= 15;
	/**
	 * Eight weeks is below the 15-week hospital build in ObrasSemanasHospital, so this threshold
	 * falls inside the hospital's own construction period.
	 */
	public static final int					SemanasMinimasSirveHospital						= 8;
	
	//ARTICULO DE MERCHANSDISING
	public static final int					Articulo_Camiseta								= 1;
	public static final int					Articulo_Balon									= 2;
	public static final int					Articulo_Bufanda								= 3;
	public static final int					Articulo_Bandera								= 4;
	public static final int					Articulo_Gorra									= 5;	
	
	//COSTE DE LOS ARTICULOS
	public static final double				Coste_unidad_camiseta							= 15;
	public static final double				Coste_unidad_balon								= 10;
	public static final double				Coste_unidad_bufanda							= 5;
	public static final double				Coste_unidad_bandera							= 5;
	public static final double				Coste_unidad_gorra								= 1;
	/**
	 * The storage cost is a single value for every article type, unlike the per-unit costs above,
	 * which differ per article.
	 */
	public static final double				Coste_almacenamiento_semana						= 1;	
	
	//TIPOS DE OFERTAS POR JUGADORES
	public static final int					OfertaJugadorFichar								= 0;
	public static final int					OfertaJugadorCesion								= 1;
	public static final int					OfertaJugadorRenovar							= 2;
	
	//TIPOS DE OFERTAS
	public static final int					OfertaInmediata									= 0;
	public static final int					OfertaProximaTemporada							= 1;
	
	//OPCION DE OFERTA ACEPTADA LUEGO VER SI LA FIRMA PE PROXIMA TEMPORADA
	public static final int					OfertaNoFirmadaProximaTemporada					= 0;
	public static final int					OfertaFirmadaProximaTemporada					= 1;
	
	//ENTRENAMIENTOS
	public static final int					Entrenamiento_no_entrena						 = 0;
	public static final int					Entrenamiento_estado_forma						 =  1;
	public static final int					Entrenamiento_defensa							 =  2;
	public static final int					Entrenamiento_pase								 =  3;
	public static final int					Entrenamiento_tiro								 =  4;
	public static final int					Entrenamiento_habilidad							 =  5;
	
	// CONCEPTOS DE MOVIMIENTOS DE CAJA
	public static final int					Concepto_Asiento_Suma							= 0;
	/**
	 * Attendance income for the league, cup and champions competitions uses 1, 2 and 3. TV income
	 * for the same three uses 29, 30 and 31, keeping the order league, cup, champions.
	 */
	public static final int					Concepto_Asistencia_champions					= 3;
	public static final int					Concepto_Asistencia_copa						= 2;
	public static final int					Concepto_Asistencia_liga						= 1;
	/**
	 * The article-related codes follow the article codes by fixed offsets: sales are 10 + article,
	 * storage is 15 + article and manufacturing is 20 + article. For example, Articulo_Balon 2
	 * maps to 12, 17 and 22. Renumbering either group breaks this alignment.
	 */
	public static final int					Concepto_Coste_almacenamiento_Balones			= 17;
	public static final int					Concepto_Coste_almacenamiento_Banderas			= 19;
	public static final int					Concepto_Coste_almacenamiento_Bufandas			= 18;
	public static final int					Concepto_Coste_almacenamiento_Camisetas			= 16;
	public static final int					Concepto_Coste_almacenamiento_Gorras			= 20;
	public static final int					Concepto_Coste_entrenamiento					= 5;
	public static final int					Concepto_Credito_concedido						= 10;
	public static final int					Concepto_Despido								= 26;
	public static final int					Concepto_Devolucion_credito						= 9;
	public static final int					Concepto_Fabricacion_Balones					= 22;
	public static final int					Concepto_Fabricacion_Banderas					= 24;
	public static final int					Concepto_Fabricacion_Bufandas					= 23;
	public static final int					Concepto_Fabricacion_Camisetas					= 21;
	public static final int					Concepto_Fabricacion_Gorras						= 25;
	public static final int					Concepto_Fichaje								= 8;
	public static final int					Concepto_Fichas									= 4;
	public static final int					Concepto_Informes								= 28;
	public static final int					Concepto_Ingresos_TV_champions					= 31;
	public static final int					Concepto_Ingresos_TV_copa						= 30;
	public static final int					Concepto_Ingresos_TV_liga						= 29;
	public static final int					Concepto_Mantenimiento_Instalaciones			= 32;
	public static final int					Concepto_Obras									= 6;
	public static final int					Concepto_Seguimiento							= 27;
	public static final int					Concepto_Venta_Balones							= 12;
	public static final int					Concepto_Venta_Banderas							= 14;
	public static final int					Concepto_Venta_Bufandas							= 13;
	public static final int					Concepto_Venta_Camisetas						= 11;
	public static final int					Concepto_Venta_Gorras							= 15;
	public static final int					Concepto_Venta_jugador							= 7;
	
	//BILLLETES, PRECIOS
	public static final int					TICKETS_DIV_1_TOP_LIMIT 						= 40;
	public static final int					TICKETS_DIV_1_BOTTOM_LIMIT 						= 15;
	public static final int					TICKETS_DIV_2_TOP_LIMIT 						= 30;
	public static final int					TICKETS_DIV_2_BOTTOM_LIMIT 						= 15;
	public static final int					TICKETS_DIV_3_TOP_LIMIT 						= 25;
	public static final int					TICKETS_DIV_3_BOTTOM_LIMIT 						= 10;
	public static final int					TICKETS_DIV_4_TOP_LIMIT 						= 20;
	public static final int					TICKETS_DIV_4_BOTTOM_LIMIT						= 10;
	public static final int					TICKETS_DIV_5_TOP_LIMIT 						= 15;
	public static final int					TICKETS_DIV_5_BOTTOM_LIMIT						= 5;
	
	//CAJA MODO PANTALLA
	public static final int					ModoCajaPorJornada								= 0;
	public static final int					ModoCajaPorAcumulado							= 1;
	
	//ESTADOS EN QUE PUE DE ESTAR UN JUGADOR
	public static final int					Pos_Sin_rol										= 0;
	public static final int					Pos_Portero										= 1;
	public static final int					Pos_Lateral_derecho								= 2;
	public static final int					Pos_Lateral_izquierdo							= 3;
	public static final int					Pos_Libero										= 4;
	public static final int					Pos_Central_derecho								= 6;
	public static final int					Pos_Central_izquierdo							= 5;
	public static final int					Pos_Medio_centro_defensivo						= 7;
	public static final int					Pos_Centrocampista_derecha						= 8;
	public static final int					Pos_Interior_derecho							= 9;
	public static final int					Pos_Interior_izquierdo							= 10;
	public static final int					Pos_Medio_centro_organizador					= 11;
	public static final int					Pos_Centrocampista_izquierda					= 12;
	public static final int					Pos_Media_punta_derecha							= 13;
	public static final int					Pos_Media_punta_izquierda						= 14;
	public static final int					Pos_Mediapunta_por_el_centro					= 15;
	public static final int					Pos_Extremo_derecho								= 16;
	public static final int					Pos_Delantero_centro							= 17;
	public static final int					Pos_Extremo_izquierdo							= 18;
	
	/**
	 * Four small column counts, each a single fixed integer. The scudo, flag and position sets all
	 * use 4, while the trophy set uses 2.
	 */
	public static final int					ESCUDO_COLUMNS									= 4;
	public static final int					FLAG_COLUMNS									= 4;
	public static final int					TROPHY_COLUMNS									= 2;
	public static final int					POSITION_COLUMNS								= 4;
	
	//MODOS DE JUEGO
	public static final int					ModoCompleto									= 0;
	public static final int					ModoResumen										= 1;
	
	public static final int					ModoJuego_Resultado								= 0;
	public static final int					ModoJuego_MinutoAMinuto							= 1;
	
	//FILTROS OJEADOR
	public static final int					Demarcacion_POR									= 0;
	public static final int					Demarcacion_DEF									= 1;
	public static final int					Demarcacion_MED									= 2;
	public static final int					Demarcacion_DEL									= 3;
		
	//SALA TROFEOS
	public static final int					SalaTrofeosPorTemporada							= 0;
	public static final int					SalaTrofeosTotales								= 1;
	
	//CAMPEONES
	public static final int					ModoCampeonesEquipos							= 0;
	public static final int					ModoCampeonesJugadores							= 1;
	public static final int					ModoCampeonesLiga								= 2;
	public static final int					ModoCampeonesCopa								= 3;
	public static final int					ModoCampeonesChampions							= 4;
	
	/**
	 * Codes 0 to 8 line up one for one with the Competicion codes further down. For example,
	 * CampeonCopa_2 and CompeticionCopa_2 are both 5. Codes 9 to 12 extend the list for the lower
	 * divisions.
	 */
	public static final int					CampeonLiga_1									= 0;
	public static final int					CampeonLiga_2									= 1;
	public static final int					CampeonLiga_3									= 2;
	public static final int					CampeonLiga_4									= 3;
	public static final int					CampeonCopa_1									= 4;
	public static final int					CampeonCopa_2									= 5;
	public static final int					CampeonCopa_3									= 6;
	public static final int					CampeonCopa_4									= 7;
	public static final int					CampeonChampions								= 8;
	public static final int					CampeonDivisionInferior_1						= 9;
	public static final int					CampeonDivisionInferior_2						= 10;
	public static final int					CampeonDivisionInferior_3						= 11;
	public static final int					CampeonDivisionInferior_4						= 12;
		
	//FASES
	public static final int					FaseMaxCopa										= 6;
	public static final int					FaseMaxChampions								= 11;
	
	/**
	 * The cup phases fall on matchdays 5, 9, 14, 21, 27 and 33. The gaps between them are 4, 5, 7,
	 * 6 and 6, so the spacing is irregular and cannot be computed from the phase number.
	 */
	public static final int					JornadaCopa_fase1								= 5;
	public static final int					JornadaCopa_fase2								= 9;
	public static final int					JornadaCopa_fase3								= 14;
	public static final int					JornadaCopa_fase4								= 21;
	public static final int					JornadaCopa_fase5								= 27;
	public static final int					JornadaCopa_fase6								= 33;
		
	/**
	 * The champions phases are spaced 4 matchdays apart from 3 up to 23. After that the gaps are
	 * 6, 1, 4, 1 and 2, reaching 29, 30, 34, 35 and 37. Matchday 37 is the latest matchday any
	 * phase constant here names.
	 */
	public static final int					JornadaChampions_fase1							= 3;
	public static final int					JornadaChampions_fase2							= 7;
	public static final int					JornadaChampions_fase3							= 11;
	public static final int					JornadaChampions_fase4							= 15;
	public static final int					JornadaChampions_fase5							= 19;
	public static final int					JornadaChampions_fase6							= 23;
	public static final int					JornadaChampions_fase7							= 29;
	public static final int					JornadaChampions_fase8							= 30;
	public static final int					JornadaChampions_fase9							= 34;
	public static final int					JornadaChampions_fase10							= 35;
	public static final int					JornadaChampions_fase11							= 37;
	
	//COMPETICIONES	
	public static final int 				CompeticionLiga_1								= 0;
	public static final int 				CompeticionLiga_2								= 1;
	public static final int 				CompeticionLiga_3								= 2;
	public static final int 				CompeticionLiga_4								= 3;
	public static final int 				CompeticionCopa_1								= 4;
	public static final int 				CompeticionCopa_2								= 5;
	public static final int 				CompeticionCopa_3								= 6;
	public static final int 				CompeticionCopa_4								= 7;
	public static final int 				CompeticionChampionsCup							= 8;
	
	/**
	 * Each display code is its competition code plus one. For example, CompeticionLiga_3 is 2 and
	 * MostrarLiga_3 is 3, and CompeticionChampionsCup is 8 while MostrarChampionsCup is 9. This
	 * leaves 0 unused among the display codes.
	 */
	public static final int 				MostrarLiga_1									= 1;
	public static final int 				MostrarLiga_2									= 2;
	public static final int 				MostrarLiga_3									= 3;
	public static final int 				MostrarLiga_4									= 4;
	public static final int 				MostrarCopa_1									= 5;
	public static final int 				MostrarCopa_2									= 6;
	public static final int 				MostrarCopa_3									= 7;
	public static final int 				MostrarCopa_4									= 8;
	public static final int 				MostrarChampionsCup								= 9;
	
	//ESTADO DE COMPETICION
	public static final int					JugandoLiga										= 0;
	public static final int					JugandoCopa										= 1;
	public static final int					JugandoChampions								= 2;
	
	//FECHAS
	
	public static final int					Es_jornada_liga									= 0;
	public static final int					Es_jornada_copa									= 1;
	public static final int					Es_jornada_champions							= 2;
	public static final int					Es_fin_temporada								= 3;
		
	
	//GOLEADORES Y PORTEROS
	
	public static final int					JugadorFundamental								= -9;
	public static final int					SinJugadores									= -3;
	public static final int					SoloUnPortero									= -1;
	public static final int					OfertaEquipoInsuficiente						= -2;
	public static final int					Bancarrota										= -2;
	
	
	//JUGADORES - MENSAJE DE CREACION/REPOSICION
	public static final int					NoAceptaLaFicha									= -5;
	public static final int					QuiereMasDuracion								= -6;
	public static final int					QuiereMenosDuracion								= -7;
	public static final int					PasoAtrasCarrera								= -8;
	public static final int					NoQuiereIrCategoriaInferior						= -3;
	public static final int					SeRetira										= -4;
	public static final int					HaFirmadoConOtroEquipoProxTemporada				= -10;
	public static final int					SinRazon										= -11;
	
	//PARTIDOS LOCAL/VISITANTE
	public static final int					ReanudacionPartido								= 2;
	public static final int					InicioPartido									= 3;
	
	//JUGADAS DE PARTIDOS
	public static final int					Jugada_MinutoVacio								= 0;
	public static final int					Jugada_Corner									= 1;
	public static final int					Jugada_TiroCercanoArea							= 2;
	public static final int					Jugada_Penalti									= 3;
	public static final int					Jugada_Falta									= 4;
	public static final int					Jugada_EnArea									= 5;
	public static final int					Jugada_EquipoCasa								= 6;
	public static final int					Jugada_EquipoVisitante							= 7;
	
	//ICONOS DE JUGADAS DE PARTIDOS
	public static final int					Jugada_Icono_Sinicono							= 0;
	public static final int					Jugada_Icono_Roja								= 1;
	public static final int					Jugada_Icono_Amarilla							= 2;
	public static final int					Jugada_Icono_DobleAmarilla						= 3;
	public static final int					Jugada_Icono_Lesion								= 4;
	public static final int					Jugada_Icono_Pitido								= 5;
	public static final int					Jugada_Icono_Gol								= 6;
	public static final int					Jugada_Icono_Cambio								= 7;
	public static final int					Jugada_Icono_Tiempo								= 8;
	public static final int					Jugada_Icono_Penalti							= 9;
	
	//DECIDIR ALINEACION DEL PARTIDO
	public static final int					AlineacionNormal								= 0;
	public static final int					AlineacionPartido								= 1;
	
	//RESULTADOS
	public static final int					ResultadoJugada_saque_porteria					= 8;
	public static final int					ResultadoJugada_saque_centro					= 9;
	
	//ESQUINAS CAMPO
	public static final float				Ancho_Campo							 			= 270; 
	public static final float				Alto_Campo							 			= 180; 
	
	//AREAS PARA DISPARAR
	public static final int					Area_Lateral_derecho_y1							= 125;
	public static final int					Area_Lateral_derecho_y2							= 180;
	public static final int					Area_Lateral_derecho_x1							= 0;
	public static final int					Area_Lateral_derecho_x2							= 90;
	
	/**
	 * The left-back area mirrors the right-back area about the line y = 90. The right back covers
	 * y 125–180, and 180 − 125 gives 55, the left back's upper bound.
	 */
	public static final int					Area_Lateral_izquierdo_y1						= 0;
	public static final int					Area_Lateral_izquierdo_y2						= 55;
	public static final int					Area_Lateral_izquierdo_x1						= 0;
	public static final int					Area_Lateral_izquierdo_x2						= 90;
	
	/**
	 * The centre-back areas also mirror about y = 90: right covers 90–143 and left covers 37–90,
	 * since 180 − 143 = 37. The right-back and right-centre-back areas overlap at y 125–143.
	 */
	public static final int					Area_Central_derecho_y1							= 90;
	public static final int					Area_Central_derecho_y2							= 143;	
	public static final int					Area_Central_derecho_x1							= 0;
	public static final int					Area_Central_derecho_x2							= 90;
	
	public static final int					Area_Central_izquierdo_y1						= 37;
	public static final int					Area_Central_izquierdo_y2						= 90;	
	public static final int					Area_Central_izquierdo_x1						= 0;
	public static final int					Area_Central_izquierdo_x2						= 90;
	
	/**
	 * The wide-midfielder areas hold the middle third of x. Right covers y 120–180 and left covers
	 * 0–60, mirror images about y = 90.
	 */
	public static final int					Area_Centrocampista_derecha_y1					= 120;
	public static final int					Area_Centrocampista_derecha_y2					= 180;	
	public static final int					Area_Centrocampista_derecha_x1					= 90;
	public static final int					Area_Centrocampista_derecha_x2					= 180;
	
	public static final int					Area_Centrocampista_izquierda_y1				= 0;
	public static final int					Area_Centrocampista_izquierda_y2				= 60;	
	public static final int					Area_Centrocampista_izquierda_x1				= 90;
	public static final int					Area_Centrocampista_izquierda_x2				= 180;
	
	/**
	 * The inside-midfielder areas are narrower bands next to the centre line: right covers y
	 * 90–130 and left covers 50–90, again symmetric about y = 90.
	 */
	public static final int					Area_Interior_derecho_y1						= 90;
	public static final int					Area_Interior_derecho_y2						= 130;
	public static final int					Area_Interior_derecho_x1						= 90;
	public static final int					Area_Interior_derecho_x2						= 180;
	
	public static final int					Area_Interior_izquierdo_y1						= 50;
	public static final int					Area_Interior_izquierdo_y2						= 90;
	public static final int					Area_Interior_izquierdo_x1						= 90;
	public static final int					Area_Interior_izquierdo_x2						= 180;
	
	/**
	 * The winger areas each take a full half of the width in the final third. Right covers y
	 * 90–180 and left covers 0–90, so together they cover the whole 180 width.
	 */
	public static final int					Area_Extremo_derecho_y1							= 90;
	public static final int					Area_Extremo_derecho_y2							= 180;
	public static final int					Area_Extremo_derecho_x1							= 180;
	public static final int					Area_Extremo_derecho_x2							= 270;
	
	public static final int					Area_Extremo_izquierdo_y1						= 0;
	public static final int					Area_Extremo_izquierdo_y2						= 90;
	public static final int					Area_Extremo_izquierdo_x1						= 180;
	public static final int					Area_Extremo_izquierdo_x2						= 270;
	
	/**
	 * The attacking-midfielder areas extend x to 135–200, which spans the boundary at 180 between
	 * the middle and final thirds.
	 */
	public static final int					Area_Media_punta_derecha_y1						= 90;
	public static final int					Area_Media_punta_derecha_y2						= 140;
	public static final int					Area_Media_punta_derecha_x1						= 135;
	public static final int					Area_Media_punta_derecha_x2						= 200;
	
	public static final int					Area_Media_punta_izquierda_y1					= 40;
	public static final int					Area_Media_punta_izquierda_y2					= 90;
	public static final int					Area_Media_punta_izquierda_x1					= 135;
	public static final int					Area_Media_punta_izquierda_x2					= 200;
	
	/**
	 * The central attacking midfielder's y range of 40–140 is exactly the union of the right and
	 * left attacking-midfielder ranges, 90–140 and 40–90, over the same x range.
	 */
	public static final int					Area_Mediapunta_por_el_centro_y1				= 40;
	public static final int					Area_Mediapunta_por_el_centro_y2				= 140;
	public static final int					Area_Mediapunta_por_el_centro_x1				= 135;
	public static final int					Area_Mediapunta_por_el_centro_x2				= 200;
	
	/**
	 * The centre forward shares the y band 40–140 but sits in the final third, x 180–270.
	 */
	public static final int					Area_Delantero_centro_y1						= 40;
	public static final int					Area_Delantero_centro_y2						= 140;
	public static final int					Area_Delantero_centro_x1						= 180;
	public static final int					Area_Delantero_centro_x2						= 270;
	
	/**
	 * The libero area is centred on the width, y 60–120 around the midline 90, inside the
	 * defensive third.
	 */
	public static final int					Area_Libero_y1									= 60;
	public static final int					Area_Libero_y2									= 120;
	public static final int					Area_Libero_x1									= 0;
	public static final int					Area_Libero_x2									= 90;
	
	/**
	 * The defensive midfielder's x range of 60–120 straddles the line x = 90. It is the only area
	 * here that does not start or end on a boundary of the 0–90 or 90–180 thirds.
	 */
	public static final int					Area_Medio_centro_defensivo_y1					= 60;
	public static final int					Area_Medio_centro_defensivo_y2					= 120;
	public static final int					Area_Medio_centro_defensivo_x1					= 60;
	public static final int					Area_Medio_centro_defensivo_x2					= 120;
	
	/**
	 * The organising midfielder covers the middle third with y 50–130. That band is symmetric
	 * about 90 and is wider than the defensive midfielder's band of 60–120.
	 */
	public static final int					Area_Medio_centro_organizador_y1				= 50;
	public static final int					Area_Medio_centro_organizador_y2				= 130;
	public static final int					Area_Medio_centro_organizador_x1				= 90;
	public static final int					Area_Medio_centro_organizador_x2				= 180;

	// PANTALLA MANAGER
	public static final int					Objetivo_Permanencia							= 1;
	public static final int					Objetivo_Zona_tranquila							= 2;
	public static final int					Objetivo_Titulo									= 3;
	public static final int					Objetivo_Ascenso								= 4;
	public static final int					Objetivo_Champions								= 5;

	// PANTALLA OFERTA LIBRE
	public static final String				JornadaIniciaNuevaTemporada						= "JornadaIniciaNuevaTemporada";
	
	//ESTADO DE OFERTAS
	public static final int					OfertaNoEvaluada								=  0;
	public static final int					EstudiandoOferta								= 1;
	
	//OFERTA DE FICHAJE
	public static final int					Fichar											= 0;
	public static final int					Ceder											= 1;
	public static final int					Renovar											= 2;
	public static final int					Despido											= 3;
	
	// CONSTANTES 
	public static final int					NumeroPaises									= 41;
	public static final int					NumeroMaximoJugadoresPlantilla					= 35;
	public static final int					NumeroMinimoNecesarioJugadoresPlantilla			= 15;
	public static final int					NumeroMaximoJugadoresPartida					= 8;
	public static final int					NumeroJugadoresTitularesPlantilla				= 11;
	/**
	 * The manager level starts at 1. The Aumento and Decremento amounts further down are applied
	 * against this scale.
	 */
	public static final int					NivelInicialManager								= 1;
	
	
	//VARIABLES DE GRAFICAS
	public static final int					ModoGraficaPorJornada							= 0;
	public static final int					ModoGraficaPorTemporada							= 1;
	
	/**
	 * The chart codes run 0 to 15 with no gaps across both blocks. The blank line before
	 * Grafica_articulo_precio does not restart the numbering.
	 */
	public static final int					Grafica_posicion_por_jornada					= 0;
	public static final int					Grafica_posicion_por_temporada					= 1;
	public static final int					Grafica_caja_por_jornada						= 2;
	public static final int					Grafica_caja_por_acumulado						= 3;
	public static final int					Grafica_articulo_por_jornada						= 4;
	public static final int					Grafica_asistencia_por_jornada					= 5;
	public static final int					Grafica_caja_ingresos							= 6;
	public static final int					Grafica_caja_gastos								= 7;

	public static final int					Grafica_articulo_precio 						= 8;
	public static final int					Grafica_articulo_stock							= 9;
	public static final int					Grafica_articulo_unidades_vendidas				= 10;
	public static final int					Grafica_articulo_ingresos						= 11;
	public static final int					Grafica_asistencia_precio						= 12;
	public static final int					Grafica_asistencia_aforo						= 13;
	public static final int					Grafica_asistencia_asistencia					= 14;
	public static final int					Grafica_asistencia_ingresos						= 15;
	/**
	 * A fixed size of 1000 with no unit stated in the constant.
	 */
	public static final int					QueryBufferSize									= 1000;
	
	//DATOS PARA GRAFICAS DE POSICION DE LIGA
	public static final int					MalaClasificacion								= -1;
	/**
	 * The scouting period is a fixed count of 3 weeks.
	 */
	public static final int					Num_Semanas_Ojeador								= 3;

	//ESTADISTICAS DE PARTIDOS
	public static final int					CargaPartidosGanados							= 1000;
	public static final int					CargaPartidosEmpatados							= 1001;
	public static final int					CargaPartidosPerdidos							= 1002;
	public static final int					CargaPartidosJugados							= 1003;
	public static final int					CargaPartidosGolesFavor							= 1004;
	public static final int					CargaPartidosGolesContra						= 1005;

	//ORDENACION
	public static final int					ORD_id_alineacion								= 0;
	public static final int					ORD_precio										= 1;
	public static final int					ORD_ficha										= 2;
	public static final int					ORD_contrato									= 3;
	public static final int					ORD_posicion									= 4;
	public static final int					ORD_nombre										= 5;
	public static final int					ORD_estado_forma								= 6;
	public static final int					ORD_moral										= 7;
	public static final int					ORD_media										= 8;
	public static final int					ORD_media_efectiva								= 9;
	public static final int					ORD_oferta										= 10;
	public static final int					ORD_entrenando									= 11;
	public static final int					ORD_en_venta									= 12;
	public static final int					ORD_edad										= 13;
	public static final int					ORD_division									= 14;
	public static final int					ORD_equipo										= 15;
	public static final int					ORD_duracion									= 16;
	
	/**
	 * The champions-list ordering runs 1 to 9. Zero is not used in this group.
	 */
	public static final int					ORD_temporada									= 1;
	public static final int					ORD_equipoCampeon								= 2;
	public static final int					ORD_equipoSubcampeon							= 3;
	public static final int					ORD_goleador									= 4;
	public static final int					ORD_portero										= 5;
	public static final int					ORD_equipoGoledor								= 6;
	public static final int					ORD_equipoPortero								= 7;
	public static final int					ORD_goles										= 8;
	public static final int					ORD_coeficiente									= 9;
	
	/**
	 * The manager-history ordering runs 1 to 6.
	 */
	public static final int					ORD_manager_temporada							= 1;
	public static final int					ORD_manager_equipo								= 2;
	public static final int					ORD_manager_division							= 3;
	public static final int					ORD_manager_posicion							= 4;
	public static final int					ORD_manager_objetivo							= 5;
	public static final int					ORD_manager_obj_cumplido						= 6;

	// TIPOS DE NOTICIAS
	public static final int					Noticia_de_usuario								= 0;
	public static final int					Noticia_ajena									= 1;
	
	// CONSULTAR NOTICIAS DE UNA MANERA U OTRA	
	public static final int					TipoNoticia_Nulo								= 0;
	public static final int					TipoNoticia_Abre_Comprar						= 1;
	public static final int					TipoNoticia_Abre_Alineacion						= 2;
	public static final int					TipoNoticia_Abre_Vender							= 3;
	public static final int					TipoNoticia_Abre_Estadio						= 4;	
	public static final int					TipoNoticia_Abre_Clasificacion					= 5;
	public static final int					TipoNoticia_Abre_Manager						= 6;
	public static final int					TipoNoticia_Abre_Resultados						= 7;
	public static final int					TipoNoticia_Abre_Caja							= 8;

	//REGISTRO PARTIDO USUARIO DIRECTO
	public static final int					Procesando_datos								= 0;
	public static final int					Procesando_copa									= 1;
	public static final int					Procesando_champions							= 2;
	
	//TIEMPOS
	public static final double				TiempoPausaJugada								= 2000;
	
	//BANDERAS
	public static final String				DRAWABLES_URI_PATH								= "drawable://";
	
	//COMPRAR BILLETES OFERTAS
	public static final int					ComprarTransferibles							= 0;
	public static final int					ComprarCedibles									= 1;
	public static final int					ComprarMisOfertas								= 2;
	
	//ACCESOS A PANTALLAS
	public static final int					AyudaClasificacion								= 0;
	public static final int					AyudaGoleadores									= 1;
	public static final int					AyudaResultados									= 2;
	public static final int					AyudaAlineacion									= 3;
	public static final int					AyudaEntrenamiento								= 4;
	public static final int					AyudaVerRival									= 5;
	public static final int					AyudaFichar										= 6;
	public static final int					AyudaContratos									= 7;
	public static final int					AyudaOjeador									= 8;
	public static final int					AyudaEstadio									= 9;
	public static final int					AyudaCaja										= 10;
	public static final int					AyudaManager									= 11;
	public static final int					AyudaMensajes									= 12;
	public static final int					AyudaEditor										= 13;
	public static final int					AyudaMultiplayerGameCenter						= 14;
	public static final int					AyudaNuevaPartida								= 15;
	
	//ESTADOS DE LOS JUGADORES
	public static final int					MostrarPlantillaActual							= 0;
	public static final int					MostrarJugadoresCedidosAmiEquipo				= 1;
	public static final int					MostrarJugadoresCedidosDeMiEquipo				= 2;
	public static final int					MostrarJugadoresEnVentaDeMiEquipo				= 3;
	public static final int					MostrarJugadoresCediblesDeMiEquipo				= 4;
	public static final int					MostrarJugadoresUltimoAnoContrato				= 5;
	public static final int					MostrarJugadoresHanFirmadoOtroEquipoProxTemporada	= 6;
	public static final int					MostrarJugadoresConOferta						= 7;
	public static final int					MostrarJugadoresSeRetiran						= 8;
	public static final int					MostrarPlantillaProximaTemporada				= 9;
	public static final int					MostrarFichajesProximaTemporada					= 10;
	
	//TITULOS 
	public static final String				PartidoPausaPartido								= "PartidoPausaPartido";
	public static final String				PartidoPausaSonido								= "PartidoPausaSonido";
	public static final String				PartidoReanudaPartido							= "PartidoReanudaPartido";
	public static final String				PartidoReanudaSonido							= "PartidoReanudaSonido";
	public static final String				PartidoSolicitaAlineacion						= "PartidoSolicitaAlineacion";
	public static final String				PartidoCambiaVelocidad							= "PartidoCambiaVelocidad";
	public static final String				PartidoDevuelveAlineacion						= "PartidoDevuelveAlineacion";
	
	//MENSAJES 
	public static final int 				MSG_mensaje_jugador_acepta 						= 0;
	public static final int 				MSG_mensaje_jugador_rechaza_categoria_inferior 	= 1;
	public static final int 				MSG_mensaje_jugador_rechaza_ficha 				= 2;
	public static final int 				MSG_mensaje_jugador_rechaza_quiere_mas_duracion	= 3;
	public static final int 				MSG_mensaje_jugador_rechaza_quiere_menos_duracion = 4;
	public static final int 				MSG_mensaje_jugador_rechaza_por_retiro 			= 5;
	public static final int 				MSG_mensaje_jugador_rechaza_ya_ha_firmado_prox_temporada = 6;
	public static final int 				MSG_mensaje_jugador_rechaza_sin_razon 			= 7;
	public static final int 				MSG_mensaje_jugador_mio_acepta 					= 8;
	public static final int 				MSG_mensaje_jugador_mio_acepta_sin_jugadores 	= 9;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_categoria_inferior 	= 10;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_ficha 			= 11;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_quiere_mas_duracion = 12;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_quiere_menos_duracion = 13;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_por_retiro 		 = 14;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_ya_ha_firmado_prox_temporada = 15;
	public static final int 				MSG_mensaje_jugador_mio_rechaza_sin_razon 		= 16;
	public static final int 				MSG_mensaje_tienes_oferta_fichar 				= 17;
	public static final int 				MSG_mensaje_tienes_oferta_ceder 				= 18;
	public static final int 				MSG_mensaje_retira_oferta_por_tu_jugador 		= 19;
	public static final int 				MSG_mensaje_mejora_oferta_equipo_tu_jugador 	= 20;
	public static final int 				MSG_mensaje_mejora_oferta_condiciones_tu_jugador = 21;
	public static final int 				MSG_mensaje_oferta_modificada 					= 22;
	public static final int 				MSG_mensaje_noticias_acepta_oferta_equipo 		= 23;
	public static final int 				MSG_mensaje_noticias_rechaza_categoria_inferior = 24;
	public static final int 				MSG_mensaje_noticias_rechaza_sin_razon 			= 25;
	public static final int 				MSG_mensaje_noticias_jugador_acepta 			= 26;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_categoria_inferior 	= 27;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_ficha 			= 28;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_quiere_mas_duracion = 29;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_quiere_menos_duracion = 30;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_por_retiro = 31;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_ya_ha_firmado_prox_temporada 	= 32;
	public static final int 				MSG_mensaje_noticias_jugador_rechaza_sin_razon 	 	= 33;
	
	/**
	 * This block continues the single numbering started above: 34 to 44 follow 33 without
	 * restarting.
	 */
	public static final int 				MSG_mensaje_noticias_oferta_fichar_realizada_cubre_precio 	= 34;
	public static final int 				MSG_mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador = 35;
	public static final int 				MSG_mensaje_noticias_retira_oferta 					= 36;
	public static final int 				MSG_mensaje_noticias_mejora_oferta_equipo 			= 37;
	public static final int 				MSG_mensaje_noticias_mejora_oferta_condiciones_jugador = 38;
	public static final int 				MSG_mensaje_oferta_fichar_realizada_cubre_precio 	= 39;
	public static final int 				MSG_mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador 	= 40;
	public static final int 				MSG_mensaje_noticias_oferta_fichar_realizada 		= 41;
	public static final int 				MSG_mensaje_oferta_fichar_realizada 				= 42;
	public static final int 				MSG_mensaje_noticias_oferta_fichar_realizada_jugador_libre 	= 43;
	public static final int 				MSG_mensaje_equipo_acepta 							= 44;
	
	/**
	 * The numbering runs from 45 to 60 with no gaps. After 60 the next value is 62.
	 */
	public static final int 				MSG_mensaje_equipo_rechaza_solo_un_portero		 	= 45;
	public static final int 				MSG_mensaje_equipo_rechaza_oferta_insuficiente 		= 46;
	public static final int 				MSG_mensaje_equipo_rechaza_sin_razon 				= 47;
	public static final int 				MSG_mensaje_equipo_rechaza_no_tiene_suficientes_jugadores = 48;
	public static final int 				MSG_mensaje_rechaza_ficha_por_otro_equipo 			= 49;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_acepta 			= 50;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_categoria_inferior 	= 51;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_ficha 	 		= 52;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_quiere_mas_duracion 	= 53;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_quiere_menos_duracion = 54;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_por_retiro 	 		= 55;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_ya_ha_firmado_prox_temporada = 56;
	public static final int 				MSG_mensaje_jugador_mio_renovacion_rechaza_sin_razon 	 	= 57;
	public static final int 				MSG_mensaje_jugador_se_retira 								= 58;
	public static final int 				MSG_mensaje_jugador_queda_libre 							= 59;
	public static final int 				MSG_mensaje_jugador_se_va_tras_cesion						= 60;
	
	/**
	 * Numbering resumes at 62. Any new code should avoid values already taken, checked across the
	 * whole MSG_ range.
	 */
	public static final int 				MSG_mensaje_jugadores_que_se_retiran 						= 62;
	public static final int 				MSG_mensaje_jugadores_ultimo_ano 							= 63;
	public static final int 				MSG_mensaje_cesion_acepta 									= 64;
	public static final int 				MSG_mensaje_cesion_rechaza_solo_un_portero 					= 65;
	public static final int 				MSG_mensaje_cesion_rechaza_no_quiere_ir_categoria_inferior 	= 66;
	public static final int 				MSG_mensaje_cesion_rechaza_paso_atras_carrera 				= 67;
	public static final int 				MSG_mensaje_cesion_rechaza_equipo_cuenta_con_el 			= 68;
	public static final int 				MSG_mensaje_cesion_rechaza_sin_razon 						= 69;
	public static final int 				MSG_mensaje_noticias_cesion_acepta 							= 70;
	public static final int 				MSG_mensaje_noticias_cesion_rechaza_solo_un_portero 		= 71;
	public static final int 				MSG_mensaje_noticias_cesion_rechaza_no_quiere_ir_categoria_inferior = 72;
	public static final int 				MSG_mensaje_noticias_cesion_rechaza_paso_atras_carrera 		= 73;
	public static final int 				MSG_mensaje_noticias_cesion_rechaza_equipo_cuenta_con_el 	= 74;
	public static final int 				MSG_mensaje_noticias_cesion_rechaza_sin_razon 				= 75;	
	public static final int 				MSG_mensaje_cesion_jugador_mio_acepta 						= 76;
	public static final int 				MSG_mensaje_cesion_jugador_mio_rechaza_no_quiere_ir_categoria_inferior 	= 77;
	public static final int 				MSG_mensaje_cesion_jugador_mio_rechaza_paso_atras_carrera 	= 78;
	public static final int 				MSG_mensaje_cesion_jugador_mio_rechaza_sin_razon 			= 79;
	public static final int 				MSG_mensaje_noticias_oferta_cesion_realizada 				= 80;
	public static final int 				MSG_mensaje_oferta_cesion_realizada 						= 81;
	public static final int 				MSG_mensaje_semanas_finalizar_obras 						= 82;
	public static final int 				MSG_mensaje_tienes_ofertas_tv 								= 83;
	public static final int 				MSG_mensaje_cesado_por 										= 84;
	public static final int 				MSG_mensaje_obras_han_finalizado 							= 85;
	public static final int 				MSG_mensaje_bienvenida_equipo 								= 86;
	public static final int 				MSG_mensaje_eliminado_de 									= 87;
	public static final int 				MSG_mensaje_clasificado 									= 88;
	public static final int 				MSG_mensaje_campeon_de 										= 89;
	
	/**
	 * The last messages in this range are 90 to 92. The next group begins at 500.
	 */
	public static final int 				MSG_mensaje_credito_devuelto 								= 90;
	public static final int 				MSG_mensaje_en_numeros_rojos 								= 91;					
	public static final int 				MSG_mensaje_jugador_juvenil_asciende 						= 92;
	
	/**
	 * Match-event messages start at 500. This keeps them well above the general message codes that
	 * end at 92, so the two kinds never collide.
	 */
	public static final int 				MSG_mensaje_lesion_jugador 									= 500;
	public static final int 				MSG_mensaje_tarjeta_roja_jugador 							= 501;
	public static final int 				MSG_mensaje_tarjeta_doble_amarilla_jugador 					= 502;
	public static final int 				MSG_mensaje_tarjeta_acumulacion_jugador 					= 503;
	public static final int 				MSG_mensaje_jugada_falta 									= 504;	
	public static final int 				MSG_mensaje_jugada_corner 									= 505;
	public static final int 				MSG_mensaje_jugada_tiro_libre 								= 506;
	public static final int 				MSG_mensaje_jugada_penalti 									= 507;
	public static final int 				MSG_mensaje_jugada_area 									= 508;
	public static final int 				MSG_mensaje_gol_penalti 									= 509;
	public static final int 				MSG_mensaje_penalti_fuera 									= 510;
	public static final int 				MSG_mensaje_penalti_parada 									= 511;
	public static final int 				MSG_mensaje_penalti_anuncia_lanzador 						= 512;
	
	/**
	 * Codes 513 to 536 continue the match-event range with no gaps. The last of them is the
	 * end-of-match statistics message at 536.
	 */
	public static final int 				MSG_mensaje_ocasion_fuera_juego 							= 513;
	public static final int 				MSG_mensaje_ocasion_se_fue_fuera 							= 514;
	public static final int 				MSG_mensaje_ocasion_detiene_la_defensa 						= 515;
	public static final int 				MSG_mensaje_ocasion_parada 									= 516;
	public static final int 				MSG_mensaje_inicio_del_partido 								= 517;
	public static final int 				MSG_mensaje_segunda_parte 									= 518;
	public static final int 				MSG_mensaje_minutos_descuento 								= 519;
	public static final int 				MSG_mensaje_final_partido 									= 520;
	public static final int 				MSG_mensaje_gol_ocasion 									= 521;
	public static final int 				MSG_mensaje_jugada_tarjeta_amarilla 						= 522;
	public static final int 				MSG_mensaje_jugada_tarjeta_doble_amarilla 					= 523;
	public static final int 				MSG_mensaje_jugada_segunda_amarilla_perdonada 				= 524;
	public static final int 				MSG_mensaje_jugada_tarjeta_roja 							= 525;
	public static final int 				MSG_mensaje_jugada_lesion 									= 526;
	public static final int 				MSG_mensaje_jugada_lesion_y_tarjeta 						= 527;
	public static final int 				MSG_mensaje_jugada_sustitucion 								= 528;
	public static final int 				MSG_mensaje_jugada_no_puede_realizar_sustitucion 			= 529;
	public static final int 				MSG_mensaje_tanda_penalties 								= 530;
	public static final int 				MSG_mensaje_fin_penaltis 									= 531;
	public static final int 				MSG_mensaje_sustituciones_maximas 							= 532;
	public static final int 				MSG_mensaje_gol_penalti_tanda 								= 533;
	public static final int 				MSG_mensaje_penalti_fuera_tanda 							= 534;
	public static final int 				MSG_mensaje_penalti_parada_tanda 							= 535;
	public static final int 				MSG_mensaje_estadisticas_final_partido 						= 536;
	 
	//CONFIGURACION INICIAL DEL JUEGO O AL RESETEAR EL JUEGO
	public static final int					AumentoNivelManagerAscenso						= 2;
	public static final int					AumentoNivelManagerObjetivoCumplido				= 1;
	public static final int					AumentoNivelManagerCampeon						= 5;
	
	/**
	 * Level losses range from 3 for a missed objective to 20 for bankruptcy. Relegation and
	 * running out of players each cost 5, and finishing last costs 10.
	 */
	public static final int					DecrementoNivelManagerSinJugadores 				= 5;
	public static final int					DecrementoNivelManagerDescenso					= 5;
	public static final int					DecrementoNivelManagerQuiebra					= 20;
	public static final int					DecrementoNivelManagerObjetivoNoConseguido		= 3;
	public static final int					DecrementoNivelManagerUltimo					= 10;
	
	//LOGROS QUE AVISAN AL SERVIDOR
	public static final String AchievementCampeonLiga1 					= "CampeonLiga1";
	public static final String AchievementCampeonLiga2 					= "CampeonLiga2";
	public static final String AchievementCampeonLiga3 					= "CampeonLiga3";
	public static final String AchievementCampeonLiga4 					= "CampeonLiga4";
	public static final String AchievementCampeonCopa1 					= "CampeonCopa1";
	public static final String AchievementCampeonCopa2 					= "CampeonCopa2";
	public static final String AchievementCampeonCopa3 					= "CampeonCopa3";
	public static final String AchievementCampeonCopa4 					= "CampeonCopa4";
	public static final String AchievementCampeonChampions 				= "CampeonChampions";
	public static final String AchievementMaxNivel 						= "MaxNivel";
	public static final String AchievementAsciende 						= "Asciende";
	public static final String AchievementCampeonDivInferior 			= "CampeonDivInferior";	
	public static final String AchievementMas100PtosLiga 				= "Mas100PtosLiga";
	public static final String AchievementMaxConfianza 					= "MaxConfianza";
	
	//TABLAS GOOGLE GAMES
	public static final String LeaderboardTitulos 					= "TablaTitulos";
	public static final String LeaderboardPuntosPorPartidos			= "TablaPuntosPartidos";
	
	/**
	 * A float constant for one million. Multiplying an int literal by it gives a float, so 200 *
	 * UN_MILLON is the float 2.0E8.
	 */
	public static final float 				UN_MILLON										= 1000000;
	/**
	 * Budget windows per division. Division 1 spans 5M–200M and division 5 spans 0.1M–3M. Adjacent
	 * windows overlap; for example, division 2's top of 30M is above division 1's bottom of 5M.
	 */
	public static final float 				BUDGET_DIV_1_TOP_LIMIT 							= 200 * UN_MILLON;
	public static final float 				BUDGET_DIV_1_BOTTOM_LIMIT 						= 5 * UN_MILLON;
	public static final float 				BUDGET_DIV_2_TOP_LIMIT 							= 30 * UN_MILLON;
	public static final float 				BUDGET_DIV_2_BOTTOM_LIMIT 						= 1 * UN_MILLON;
	public static final float 				BUDGET_DIV_3_TOP_LIMIT 							= 10 * UN_MILLON;
	/**
	 * The product 0.5 * UN_MILLON is computed in double and then cast to float. The float variable
	 * needs the cast because Java does not narrow double to float implicitly.
	 */
	public static final float 				BUDGET_DIV_3_BOTTOM_LIMIT 						= (float) (0.5 * UN_MILLON);
	public static final float 				BUDGET_DIV_4_TOP_LIMIT 							= 8 * UN_MILLON;
	public static final float 				BUDGET_DIV_4_BOTTOM_LIMIT 						= (float) (0.25 * UN_MILLON);
	public static final float 				BUDGET_DIV_5_TOP_LIMIT 							= 3 * UN_MILLON;
	public static final float 				BUDGET_DIV_5_BOTTOM_LIMIT 						= (float) (0.1 * UN_MILLON);
	
	/**
	 * A fixed team identifier of 7000. Any real team id must differ from it for the two not to be
	 * confused.
	 */
	public static final int					IDEquipoJugadorLibre							= 7000;
	
	/**
	 * These twelve keys each spell their own constant name. They must stay distinct from each
	 * other and from the Partido keys above.
	 */
	public static final String				JugarIniciaPartido 		= "JugarIniciaPartido";
	public static final String				JugarActualizaResultado  	= "JugarActualizaResultado";
	public static final String				JugarFinDelPartido 		= "JugarFinDelPartido";
	public static final String				JugarMuestraAsistencia  	= "JugarMuestraAsistencia";
	public static final String				JugarMuestraPorcentajeFinalZonas 	= "JugarMuestraPorcentajeFinalZonas";
	public static final String				JugarActualizaPosicionBalon 		= "JugarActualizaPosicionBalon";
	public static final String				JugarPausaPartido 		= "JugarPausaPartido";
	public static final String				JugarVelocidadCambiada 	= "JugarVelocidadCambiada";
	public static final String				JugarRecargaListaJugadas 	= "JugarRecargaListaJugadas";
	public static final String				JugarRecibeAlineacion 	= "JugarRecibeAlineacion";
	public static final String				JugarDeshabilitaPausar 	= "JugarDeshabilitaPausar";
	public static final String				JugarPuedeContinuarProcesadoJornada 	= "JugarPuedeContinuarProcesadoJornada";
	
	/**
	 * Purchase identifiers compared as exact strings. Each must match, character for character,
	 * the identifier it is checked against.
	 */
	public static final String 				SKU_AumentarNivelManagerMaximo	 				= "aumentar_nivel_manager_maximo";
	
	/**
	 * Three numbered level-increase identifiers, 1 to 3. They are separate from the "maximo"
	 * identifier above.
	 */
	public static final String 				SKU_AumentarNivelManager1 						= "aumentar_nivel_manager_1";
	public static final String 				SKU_AumentarNivelManager2 						= "aumentar_nivel_manager_2";
	public static final String 				SKU_AumentarNivelManager3 						= "aumentar_nivel_manager_3";
	
	/**
	 * The budget identifiers differ only in their suffixes: 10m, 50m, 100m and 1000m.
	 */
	public static final String 				SKU_AumentarPresupuesto10m 						= "aumentar_presupuesto_10m";
	public static final String 				SKU_AumentarPresupuesto50m 						= "aumentar_presupuesto_50m";
	public static final String 				SKU_AumentarPresupuesto100m 					= "aumentar_presupuesto_100m";
	public static final String 				SKU_AumentarPresupuesto1000m 					= "aumentar_presupuesto_1000m";
	
	/**
	 * Three numbered confidence identifiers, 1 to 3. The full-version identifier follows them in
	 * the same block.
	 */
	public static final String 				SKU_AumentarConfianza1							= "aumentar_confianza_1";
	public static final String 				SKU_AumentarConfianza2 							= "aumentar_confianza_2";
	public static final String 				SKU_AumentarConfianza3 							= "aumentar_confianza_3";
	public static final String 				SKU_VersionCompleta 							= "version_completa";
	
	/**
	 * A resend interval of 60, with the unit given in the constant's name.
	 */
	public static final int 				TimerReSendSeconds 								= 60;	
	/**
	 * A fragment size of 75, with the unit given in the constant's name.
	 */
	public static final int 				KBPaqueteFragmentado 							= 75;
	
	/**
	 * The database file name, used as an exact string.
	 */
	public static final String				NombreBaseDatosOriginal							= "iClubManager.db";
	
	/**
	 * Screen request codes use 10xx and their result codes use 20xx. Most results are the request
	 * plus 1002: MANAGER is 1011 and its CLOSED result is 2013. JUGAR breaks the pattern, with
	 * CLOSED at 2001 (+1000) and HABILITA_BOTON at 2003.
	 */
	public static final int 				RESULT_ACTIVITY_JUGAR        					= 1001;
	public static final int 				RESULT_ACTIVITY_JUGAR_CLOSED        			= 2001;
	public static final int 				RESULT_ACTIVITY_JUGAR_HABILITA_BOTON        	= 2003;
	public static final int 				RESULT_ACTIVITY_MANAGER        					= 1011;
	public static final int 				RESULT_ACTIVITY_MANAGER_CLOSED					= 2013;
	public static final int 				RESULT_ACTIVITY_ESTADIO        					= 1009;
	public static final int 				RESULT_ACTIVITY_ESTADIO_CLOSED					= 2011;
	public static final int 				RESULT_ACTIVITY_CAJA        					= 1010;
	public static final int 				RESULT_ACTIVITY_CAJA_CLOSED        				= 2012;
	public static final int 				RESULT_ACTIVITY_EDITOR_UN_JUGADOR        		= 1018;
	public static final int 				RESULT_ACTIVITY_EDITOR_UN_JUGADOR_CLOSED        = 2020;
	public static final int 				RESULT_ACTIVITY_POSITION_SELECTOR        		= 1019;
	public static final int 				RESULT_ACTIVITY_POSITION_SELECTOR_CLOSED        = 2021;
	public static final int 				RESULT_ACTIVITY_VITAMINAS        				= 1020;
	public static final int 				RESULT_ACTIVITY_VITAMINAS_ITEM_PURCHASED        = 2022;
	public static final int 				RESULT_ACTIVITY_ALINEACION     					= 1021;
	public static final int 				RESULT_ACTIVITY_ALINEACION_CLOSED        		= 2023;
	
	/**
	 * The same +1002 pattern holds here. For example, EDITOR_UN_EQUIPO is 1015 and its CLOSED
	 * result is 2017, and TROPHY_SELECTOR is 1013 with 2015. EDITOR_TACTICA at 1017 has no result
	 * constant of its own.
	 */
	public static final int 				RESULT_ACTIVITY_EDITOR_UN_EQUIPO        		= 1015;
	public static final int 				RESULT_ACTIVITY_EDITOR_UN_EQUIPO_CLOSED        	= 2017;
	public static final int 				RESULT_ACTIVITY_ESCUDO_SELECTOR					= 1016;
	public static final int 				RESULT_ACTIVITY_ESCUDO_SELECTOR_CLOSED			= 2018;
	public static final int 				RESULT_ACTIVITY_EDITOR_TACTICA					= 1017;
	public static final int 				RESULT_ACTIVITY_FLAG_SELECTOR        			= 1014;
	public static final int 				RESULT_ACTIVITY_FLAG_SELECTOR_CLOSED        	= 2016;
	public static final int 				RESULT_ACTIVITY_TROPHY_SELECTOR        			= 1013;
	public static final int 				RESULT_ACTIVITY_TROPHY_SELECTOR_CLOSED        	= 2015;
	public static final int 				RESULT_ACTIVITY_PREFERENCES        				= 1012;
	public static final int 				RESULT_ACTIVITY_PREFERENCES_CLOSED        		= 2014;
	public static final int 				RESULT_ACTIVITY_TACTICA        					= 1002;
	public static final int 				RESULT_ACTIVITY_TACTICA_UPDATED        			= 2004;
	public static final int 				RESULT_ACTIVITY_INFO_JUGADOR        			= 1003;
	public static final int 				RESULT_ACTIVITY_INFO_JUGADOR_UPDATED        	= 2005;
	
	/**
	 * The request codes here run from 1004 to 1008, and each result is again the request plus
	 * 1002. For example, FICHAR is 1005 and its CLOSED result is 2007.
	 */
	public static final int 				RESULT_ACTIVITY_CENTRO_NOTIFICACIONES        	= 1004;
	public static final int 				RESULT_ACTIVITY_CENTRO_NOTIFICACIONES_OPEN_RELATED 	= 2006;
	public static final int 				RESULT_ACTIVITY_FICHAR        					= 1005;
	public static final int 				RESULT_ACTIVITY_FICHAR_CLOSED        			= 2007;
	public static final int 				RESULT_ACTIVITY_OFERTA_JUGADOR        			= 1006;
	public static final int 				RESULT_ACTIVITY_OFERTA_JUGADOR_CLOSED        	= 2008;
	public static final int 				RESULT_ACTIVITY_LISTA_OFERTAS_JUGADOR        	= 1007;
	public static final int 				RESULT_ACTIVITY_LISTA_OFERTAS_JUGADOR_CLOSED	= 2009;
	public static final int 				RESULT_ACTIVITY_FILTRO_OJEADOR        			= 1008;
	public static final int 				RESULT_ACTIVITY_FILTRO_OJEADOR_CLOSED        	= 2010;
	
	/**
	 * Being private, the constructor can be called only from inside this class. Together with the
	 * abstract modifier, this leaves the fields as the class's only use.
	 */
	private Constantes() {}
	
}
