/*
 * Wraps one int flagId in an object, with no other state or behaviour.
 */
package com.seltatra.iclubmanager2.dto;

public class FlagSelectorDTO {

    public int flagId;

    public FlagSelectorDTO(int flagId) {

        this.flagId = flagId;
    }

}
