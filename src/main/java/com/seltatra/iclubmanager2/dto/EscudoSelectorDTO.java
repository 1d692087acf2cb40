/*
 * Wraps one int escudoId in an object, with no other state or behaviour.
 */
package com.seltatra.iclubmanager2.dto;

public class EscudoSelectorDTO {

    public int escudoId;

    public EscudoSelectorDTO(int escudoId) {
        this.escudoId = escudoId;
    }

}
