/*
 * Pairs two JugadorResultado objects, jugadorResCasa and jugadorResFuera, behind getters and
 * setters. Unlike the other classes in this package, its fields are private. Neither the
 * constructor nor the setters check their arguments, so either side can be null.
 */
package com.seltatra.iclubmanager2.dto;

public class JugarResultadoDTO {

    private JugadorResultado jugadorResCasa;
    private JugadorResultado jugadorResFuera;

    public JugarResultadoDTO(JugadorResultado jugadorResCasa, JugadorResultado jugadorResFuera) {

        this.jugadorResCasa = jugadorResCasa;
        this.jugadorResFuera = jugadorResFuera;
    }

    public JugadorResultado getJugadorResCasa() {

        return jugadorResCasa;
    }

    public void setJugadorResCasa(JugadorResultado jugadorResCasa) {

        this.jugadorResCasa = jugadorResCasa;
    }

    public JugadorResultado getJugadorResFuera() {

        return jugadorResFuera;
    }

    public void setJugadorResFuera(JugadorResultado jugadorResFuera) {

        this.jugadorResFuera = jugadorResFuera;
    }
}
