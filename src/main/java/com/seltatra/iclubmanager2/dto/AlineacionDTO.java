/*
 * Bundles one Jugador with the view and lineup settings a lineup row needs, plus a listener that
 * the row's owner supplies. The object only stores the constructor values in public fields. Button
 * presses, the int from onGetBandaColor and the boolean from onCompruebaJugadorDescolocado are all
 * decided by that listener.
 */
package com.seltatra.iclubmanager2.dto;

import java.util.List;

public class AlineacionDTO {

    public Jugador jugador;
    public int modoVista;
    public int pos;
    public int jugando_competicion;
    public int modo_alineacion;
    public List<Integer> lista_id_jug_4_amarillas;
    public AlineacionListener alineacionListener;

    public AlineacionDTO(Jugador jugador, int modoVista, int pos, int jugando_competicion, int modo_alineacion, List<Integer> lista_id_jug_4_amarillas, AlineacionListener alineacionListener) {
        this.jugador = jugador;
        this.modoVista = modoVista;
        this.pos = pos;
        this.jugando_competicion = jugando_competicion;
        this.modo_alineacion = modo_alineacion;
        this.lista_id_jug_4_amarillas = lista_id_jug_4_amarillas;
        this.alineacionListener = alineacionListener;
    }

    /**
     * Every callback receives both the player and the row position, so a single listener instance
     * can tell rows apart and serve a whole list.
     */
    public interface AlineacionListener {

        void onBotonPosicionPulsado(Jugador jugador, int position);

        void onBotonInfoPulsado(Jugador jugador, int position);

        int onGetBandaColor(Jugador jugador, int position);

        boolean onCompruebaJugadorDescolocado(Jugador jugador, int position);
    }

}
