/*
 * Holds six header buttons tagged 1 to 6, draws the selected one in black and reports presses to a
 * HeaderListener. init stores the listener, sets the tags and highlights the initial choice. The
 * *Clicked handlers pass a button's tag through buttonPressed, which re-highlights before
 * notifying. The button fields are not assigned in this class, so they must hold views before init
 * or any handler runs, or a NullPointerException follows.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.HeaderListener;

public class ManagerHeader extends LinearLayout {
    Button season_button, team_button, division_button, position_button, objective_button, objective_accomplished_button;

    private HeaderListener headerListener;

    public ManagerHeader(Context context) {
        super(context);
    }

    public ManagerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int selectedButton, HeaderListener headerListener) {
        this.headerListener = headerListener;

        // Tags run 1 to 6 in field order and match the branches of setSelectedButton, so a tag of
        // 4, for example, highlights position_button.
        season_button.setTag(1);
        team_button.setTag(2);
        division_button.setTag(3);
        position_button.setTag(4);
        objective_button.setTag(5);
        objective_accomplished_button.setTag(6);

        setSelectedButton(selectedButton);
    }

    /**
     * The highlight updates first, so the visible selection changes even without a listener; a
     * null listener is skipped.
     */
    private void buttonPressed(int buttonId) {
        setSelectedButton(buttonId);
        if (headerListener != null)
            headerListener.onButtonPressed(buttonId);
    }

    /**
     * Disabling all six buttons first keeps at most one black; a number that matches no button,
     * such as 0, leaves all of them at the default colour.
     */
    private void setSelectedButton(int buttonId) {
        disableButtons();

        if(buttonId==1){
            season_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==2){
            team_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==3){
            division_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==4){
            position_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==5){
            objective_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==6){
            objective_accomplished_button.setBackgroundColor(Color.BLACK);
        }

    }

    private void disableButtons() {
        season_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        team_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        division_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        position_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        objective_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        objective_accomplished_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
    }

    /**
     * Handler names differ from the buttons they read. This one reports season_button's tag 1, and
     * the five that follow report the tags of team_button, division_button, position_button,
     * objective_button and objective_accomplished_button, 2 to 6 in turn.
     */
    void player_name_buttonClicked(){
        buttonPressed((int)season_button.getTag());
    }

    void offer_buttonClicked(){
        buttonPressed((int)team_button.getTag());
    }

    void position_buttonClicked(){
        buttonPressed((int)division_button.getTag());
    }

    void age_buttonClicked(){
        buttonPressed((int)position_button.getTag());
    }

    void average_buttonClicked(){
        buttonPressed((int)objective_button.getTag());
    }

    void value_buttonClicked(){
        buttonPressed((int)objective_accomplished_button.getTag());
    }

}
