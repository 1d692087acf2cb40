/*
 * Wraps a single trophy id, which the constructor sets.
 */
package com.seltatra.iclubmanager2.dto;

public class TrophySelectorDTO {
    public int trophyId;

    public TrophySelectorDTO(int trophyId) {
        this.trophyId = trophyId;
    }
}
