/*
 * Renders a header with an optional titled section, an optional parameters row and eight buttons.
 * The selected button is drawn black and each press is reported to a HeaderListener. init sets the
 * visibility of the section and the row, tags every button with the integer later sent to the
 * listener, and highlights the initial choice. Clicks go through the *Clicked methods to
 * buttonPressed, which re-highlights before notifying. All view fields are assigned by a subclass
 * after inflation and must be set before init runs.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.GradientHelper;
import com.seltatra.iclubmanager2.helper.HeaderListener;

public class FicharHeader extends LinearLayout {
    Button player_name_button, team_button, position_button, age_button, average_button, value_button, wage_button, years_button;
    TextView section_title;
    LinearLayout section, parameters_container;

    private HeaderListener headerListener;

    public FicharHeader(Context context) {
        super(context);
    }

    public FicharHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int selectedButton, String sectionName, boolean showParams, int width, HeaderListener headerListener) {
        this.headerListener = headerListener;


        // The section and its title are touched only when a name is given; a null sectionName just
        // hides the section, so the gradient and title are left unchanged.
        if (sectionName != null) {
            int sW = width;
            // A width of zero or less falls back to the section's current width, which reflects
            // its real size only after it has been laid out. For example, width -1 with a
            // 600-pixel section builds the gradient for 600.
            if(width<=0){
                sW = section.getWidth();
            }
            section.setBackground(GradientHelper.getHeaderGradientDrawable(getContext(), sW));
            section_title.setText(sectionName);
            section.setVisibility(VISIBLE);
        } else {
            section.setVisibility(GONE);
        }

        if (showParams) {
            parameters_container.setVisibility(VISIBLE);
        } else {
            parameters_container.setVisibility(GONE);
        }

        // These tags are the values passed to onButtonPressed and must match the branches in
        // setSelectedButton. Before init sets them, the click handlers throw NullPointerException
        // when unboxing a null tag.
        player_name_button.setTag(5);
        team_button.setTag(15);
        position_button.setTag(4);
        age_button.setTag(13);
        average_button.setTag(8);
        value_button.setTag(1);
        wage_button.setTag(2);
        years_button.setTag(3);

        setSelectedButton(selectedButton);
    }

    /**
     * The highlight updates even with no listener; the listener, if present, receives the same
     * number that was highlighted.
     */
    private void buttonPressed(int buttonId) {
        setSelectedButton(buttonId);
        if (headerListener != null)
            headerListener.onButtonPressed(buttonId);
    }

    /**
     * Clears all eight buttons back to the default colour before blackening the match, so 8, for
     * example, leaves only average_button black. A number that matches no tag leaves none
     * highlighted.
     */
    private void setSelectedButton(int buttonId) {
        disableButtons();

        if(buttonId==5){
            player_name_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==15){
            team_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==4){
            position_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==13){
            age_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==8){
            average_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==1){
            value_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==2){
            wage_button.setBackgroundColor(Color.BLACK);
        } else if(buttonId==3){
            years_button.setBackgroundColor(Color.BLACK);
        }
    }

    private void disableButtons() {
        player_name_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        team_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        position_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        age_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        average_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        value_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        wage_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        years_button.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
    }

    void player_name_buttonClicked(){
        buttonPressed((int)player_name_button.getTag());
    }

    void team_buttonClicked(){
        buttonPressed((int)team_button.getTag());
    }

    void position_buttonClicked(){
        buttonPressed((int)position_button.getTag());
    }

    void age_buttonClicked(){
        buttonPressed((int)age_button.getTag());
    }

    void average_buttonClicked(){
        buttonPressed((int)average_button.getTag());
    }

    void value_buttonClicked(){
        buttonPressed((int)value_button.getTag());
    }

    void wage_buttonClicked(){
        buttonPressed((int)wage_button.getTag());
    }

    void years_buttonClicked(){
        buttonPressed((int)years_button.getTag());
    }

}
