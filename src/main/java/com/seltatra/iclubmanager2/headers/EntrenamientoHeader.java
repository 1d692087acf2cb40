/*
 * Shows four header buttons, draws the selected one in black and reports presses to a
 * HeaderListener. init gives each button an integer tag. A click handler reads its button's tag,
 * and buttonPressed re-highlights and then forwards the same number to the listener. The button
 * fields are assigned by a subclass after layout inflation, so init and the click handlers work
 * only once the fields hold views.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.HeaderListener;

public class EntrenamientoHeader extends LinearLayout {
    Button position_button, player_name_button, training_button, age_button;

    private HeaderListener headerListener;

    public EntrenamientoHeader(Context context) {
        super(context);
    }

    public EntrenamientoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tags must be set before any click handler runs, because the handlers unbox getTag(), and an
     * unset tag is null, so unboxing it throws NullPointerException. selectedButton must be 0, 5,
     * 11 or 13 for any button to be highlighted.
     */
    public void init(int selectedButton, HeaderListener headerListener) {
        this.headerListener = headerListener;
        position_button.setTag(0);
        player_name_button.setTag(5);
        training_button.setTag(11);
        age_button.setTag(13);

        setSelectedButton(selectedButton);
    }

    /**
     * Highlighting happens even when no listener is set; the listener, if any, receives the same
     * number that was highlighted.
     */
    private void buttonPressed(int buttonId) {
        setSelectedButton(buttonId);
        if (headerListener != null)
            headerListener.onButtonPressed(buttonId);
    }

    /**
     * Resets all four buttons to the default colour first, so at most one stays black. For
     * example, 11 blackens only training_button, and a number that matches no tag leaves none
     * highlighted.
     */
    private void setSelectedButton(int buttonId) {

        disableButtons();

        if(buttonId==0){
            position_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==5){
            player_name_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==11){
            training_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==13){
            age_button.setBackgroundColor(Color.BLACK);
        }

    }

    private void disableButtons() {
        position_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        player_name_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        training_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        age_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
    }

    void position_buttonClicked(){
        buttonPressed((int)position_button.getTag());
    }

    void player_name_buttonClicked(){
        buttonPressed((int)player_name_button.getTag());
    }

    void training_buttonClicked(){
        buttonPressed((int)training_button.getTag());
    }

    void age_buttonClicked(){
        buttonPressed((int)age_button.getTag());
    }

}
