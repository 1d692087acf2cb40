package com.seltatra.iclubmanager2.dto;

/**
 * One role code (1 to 18, drawn as "campo_pos" plus the code) of the position selector, and
 * whether the player has it in lista_posiciones.
 */
public class PositionSelectorDTO {

    private int position;
    private boolean selected;

    public PositionSelectorDTO(int position, boolean selected) {
        this.position = position;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
