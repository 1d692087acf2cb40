/*
 * Holds one set of game-wide values as public, mutable fields with no validation. These are int
 * counters such as turno, turno_copa, indice_jornada and indice_temporada, name strings for
 * leagues, cups and champions, numbered groups of four bandera and trofeo ints, int sound settings
 * and a float version. Historial fetches an instance through GlobalMethods and reads its champions
 * string to label one objective.
 */
package com.seltatra.iclubmanager2.dto;

public class General {

    public int id_general;
    public int turno;
    public int turno_copa;
    public int num_usuarios_copa;
    public int indice_jornada;
    public int indice_temporada;
    public int jugando_competicion;
    public int fase_copa;
    /**
     * Numbered 1-4 like the bandera and trofeo groups below. Nothing in this class ties slot N of
     * one group to slot N of another.
     */
    public String liga_1;
    public String liga_2;
    public String liga_3;
    public String liga_4;
    public String copa_1;
    public String copa_2;
    public String copa_3;
    public String copa_4;
    /**
     * Historial.devuelve_objetivo_en_texto returns this string unchanged for objetivo 5, so it
     * also serves as a display label.
     */
    public String champions;
    public int moneda;

    public int bandera_1;
    public int bandera_2;
    public int bandera_3;
    public int bandera_4;

    public int trofeo_liga_1;
    public int trofeo_liga_2;
    public int trofeo_liga_3;
    public int trofeo_liga_4;

    public int trofeo_copa_1;
    public int trofeo_copa_2;
    public int trofeo_copa_3;
    public int trofeo_copa_4;

    public int trofeo_champions;
    public int trofeo_liga_divinferior_1;
    public int trofeo_liga_divinferior_2;
    public int trofeo_liga_divinferior_3;
    public int trofeo_liga_divinferior_4;

    /**
     * These settings are stored as int rather than boolean, so what each value means is decided by
     * the code that reads them.
     */
    public int modo_jugar;
    public int sonido_efectos;
    public int sonido_musica;
    public int sonido_partido;

    public float version;

    /**
     * Takes forty parameters in field declaration order. Many neighbours share a type (int or
     * String), so swapping two arguments still compiles. Check the order whenever a field is added
     * or moved.
     */
    public General(int id_general, int turno, int turno_copa, int num_usuarios_copa, int indice_jornada, int indice_temporada, int jugando_competicion,
                   int fase_copa, String liga_1, String liga_2, String liga_3, String liga_4, String copa_1, String copa_2, String copa_3,
                   String copa_4, String champions, int moneda, int bandera_1, int bandera_2, int bandera_3, int bandera_4, int trofeo_liga_1,
                   int trofeo_liga_2, int trofeo_liga_3, int trofeo_liga_4, int trofeo_copa_1, int trofeo_copa_2, int trofeo_copa_3,
                   int trofeo_copa_4, int trofeo_champions, int trofeo_liga_divinferior_1, int trofeo_liga_divinferior_2, int trofeo_liga_divinferior_3,
                   int trofeo_liga_divinferior_4, int modo_jugar, int sonido_efectos, int sonido_musica, int sonido_partido, float version) {

        this.id_general = id_general;
        this.turno = turno;
        this.turno_copa = turno_copa;
        this.num_usuarios_copa = num_usuarios_copa;
        this.indice_jornada = indice_jornada;
        this.indice_temporada = indice_temporada;
        this.jugando_competicion = jugando_competicion;
        this.fase_copa = fase_copa;
        this.liga_1 = liga_1;
        this.liga_2 = liga_2;
        this.liga_3 = liga_3;
        this.liga_4 = liga_4;
        this.copa_1 = copa_1;
        this.copa_2 = copa_2;
        this.copa_3 = copa_3;
        this.copa_4 = copa_4;
        this.champions = champions;
        this.moneda = moneda;

        this.bandera_1 = bandera_1;
        this.bandera_2 = bandera_2;
        this.bandera_3 = bandera_3;
        this.bandera_4 = bandera_4;

        this.trofeo_liga_1 = trofeo_liga_1;
        this.trofeo_liga_2 = trofeo_liga_2;
        this.trofeo_liga_3 = trofeo_liga_3;
        this.trofeo_liga_4 = trofeo_liga_4;

        this.trofeo_copa_1 = trofeo_copa_1;
        this.trofeo_copa_2 = trofeo_copa_2;
        this.trofeo_copa_3 = trofeo_copa_3;
        this.trofeo_copa_4 = trofeo_copa_4;

        this.trofeo_champions = trofeo_champions;
        this.trofeo_liga_divinferior_1 = trofeo_liga_divinferior_1;
        this.trofeo_liga_divinferior_2 = trofeo_liga_divinferior_2;
        this.trofeo_liga_divinferior_3 = trofeo_liga_divinferior_3;
        this.trofeo_liga_divinferior_4 = trofeo_liga_divinferior_4;

        this.modo_jugar = modo_jugar;
        this.sonido_efectos = sonido_efectos;
        this.sonido_musica = sonido_musica;
        this.sonido_partido = sonido_partido;

        this.version = version;

    }

}
