/*
 * Describes a transfer offer for one player between an origin team and an offering team. It holds
 * the offer type, price, offered amount, salary and duration, plus int codes for acceptance,
 * rejection reason, immediacy and next-season signing. Every field is public and mutable, and the
 * empty constructor leaves all of them at zero.
 */
package com.seltatra.iclubmanager2.dto;

public class Oferta {
    public int id_oferta;
    public int id_jugador;
    public int equipo_origen;
    public int equipo_oferta;
    public int tipo_oferta;
    public float precio;
    public float oferta_cantidad;
    public float ficha;
    public int duracion;
    public int oferta_equipo_aceptada;

    public int motivo_rechazo;

    // Para ofertas/traspasos que se realizarán de forma inmediata.
    public int inmediata;

    /**
     * Like inmediata, this is an int flag rather than a boolean, so callers compare it against
     * numeric values.
     */
    public int fichaje_proxima_temporada;

    public Oferta(int id_oferta, int id_jugador, int equipo_origen, int equipo_oferta, int tipo_oferta, float precio, float oferta_cantidad, float ficha, int duracion, int oferta_equipo_aceptada, int motivo_rechazo, int inmediata, int fichaje_proxima_temporada) {
        this.id_oferta = id_oferta;
        this.id_jugador = id_jugador;
        this.equipo_origen = equipo_origen;
        this.equipo_oferta = equipo_oferta;
        this.tipo_oferta = tipo_oferta;
        this.precio = precio;
        this.oferta_cantidad = oferta_cantidad;
        this.ficha = ficha;
        this.duracion = duracion;
        this.oferta_equipo_aceptada = oferta_equipo_aceptada;
        this.motivo_rechazo = motivo_rechazo;
        this.inmediata = inmediata;
        this.fichaje_proxima_temporada = fichaje_proxima_temporada;
    }

    public Oferta() {
    }
}
