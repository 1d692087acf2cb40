/*
 * Pairs a General record with a row index and the listener that handles league-name, country and
 * trophy presses for that row and receives an updated General.
 */
package com.seltatra.iclubmanager2.dto;

public class EditorLigasDTO {

    public General general;
    public int row;
    public EditorLigasListener editorLigasListener;

    public EditorLigasDTO(General general, int row, EditorLigasListener editorLigasListener) {
        this.general = general;
        this.row = row;
        this.editorLigasListener = editorLigasListener;
    }

    public interface EditorLigasListener {
        void onLeagueNamePressed(EditorLigasDTO editorLigasDTO);
        void onCambiaPaisPressed(int row);
        void onCambiaTrofeoPressed(int row);
        void  onGeneralUpdated(General general);
    }
}
