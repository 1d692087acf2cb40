/*
 * Tab-like button bar with two groups. setHeaderType shows the team buttons (type 0) or the player
 * buttons (type 1). init gives each button an integer code as its tag and highlights the one
 * passed in. A click, wired by CampeonesHeader_, reads the button's tag, turns that button black
 * after resetting all ten to the label colour, and passes the code to the HeaderListener. Code 1
 * belongs to both seasonButton and playersSeasonButton, so the field type decides which one is
 * highlighted. For that reason, call setHeaderType before init when the player group is wanted.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.HeaderListener;

public class CampeonesHeader extends LinearLayout {

    LinearLayout teamsLayout;
    LinearLayout playersLayout;

    Button seasonButton;
    Button championButton;
    Button runnerButton;
    Button playersSeasonButton;
    Button scorerButton;
    Button scorerTeamButton;
    Button scorerGoalsButton;
    Button goalkeeperButton;
    Button goalkeeperTeamButton;
    Button goalkeeperCoefButton;

    public CampeonesHeader(Context context) {
        super(context);
    }

    public CampeonesHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be null. buttonPressed then only updates the highlight.
     */
    private HeaderListener headerListener;
    /**
     * Defaults to 0, the team group. Only setHeaderType changes it, and setSelectedButton reads it
     * to resolve code 1.
     */
    private int type = 0;

    public void init(int pressedButton, HeaderListener headerListener) {
        this.headerListener = headerListener;

        // These tags are the codes handed to the listener and matched in setSelectedButton. Team
        // codes are 1 to 3; player codes are 1 and 4 to 9.
        seasonButton.setTag(1);
        championButton.setTag(2);
        runnerButton.setTag(3);
        // Shares code 1 with seasonButton. The listener receives 1 from either button and must
        // tell them apart using the header type it set.
        playersSeasonButton.setTag(1);
        scorerButton.setTag(4);
        goalkeeperButton.setTag(5);
        scorerTeamButton.setTag(6);
        scorerGoalsButton.setTag(8);
        goalkeeperTeamButton.setTag(7);
        goalkeeperCoefButton.setTag(9);

        // Uses the type as it stands now. For example, init(1, l) with type still 0 highlights
        // seasonButton, even if setHeaderType(1) is called afterwards.
        setSelectedButton(pressedButton);
    }

    // Type 0 shows the team buttons, type 1 the player buttons
    public void setHeaderType(int type) {
        this.type = type;

        // Any value other than 0 or 1 is stored, but neither layout's visibility is changed.
        if (type == 0) {
            teamsLayout.setVisibility(View.VISIBLE);
            playersLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            teamsLayout.setVisibility(View.GONE);
            playersLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void buttonPressed(int pressedButton) {
        // The highlight is updated before the listener runs, so the listener sees the new
        // selection already drawn.
        setSelectedButton(pressedButton);

        if (headerListener != null) {
            headerListener.onButtonPressed(pressedButton);
        }
    }

    public void setSelectedButton(int pressedButton) {

        disableButtons();

        // Checks run in order, and the first match wins. With pressedButton 1 and type 2, neither
        // code-1 branch matches, so every button is left in the reset colour. The same happens for
        // an unknown code such as 0 or 10.
        if (pressedButton == 1 && type == 0) {
            seasonButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 2) {
            championButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 3) {
            runnerButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 1 && type == 1) {
            playersSeasonButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 4) {
            scorerButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 5) {
            goalkeeperButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 6) {
            scorerTeamButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 8) {
            scorerGoalsButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 7) {
            goalkeeperTeamButton.setBackgroundColor(Color.BLACK);
        } else if (pressedButton == 9) {
            goalkeeperCoefButton.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Resources.getColor(int) is deprecated on newer APIs, and this suppresses the warning for all
     * ten calls.
     */
    @SuppressWarnings("deprecation")
    private void disableButtons() {
        // All ten buttons are reset, including the ones in the hidden group, so only one button in
        // the header is ever black.
        seasonButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        championButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        runnerButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        playersSeasonButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        scorerButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        goalkeeperButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        scorerTeamButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        scorerGoalsButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        goalkeeperTeamButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        goalkeeperCoefButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
    }

    void seasonButtonPressed() {
        // Reads back the tag set in init and unboxes it. If init has not run yet, the tag is null
        // and the unboxing throws.
        buttonPressed((int) seasonButton.getTag());
    }

    void championButtonPressed() {
        buttonPressed((int) championButton.getTag());
    }

    void runnerButtonPressed() {
        buttonPressed((int) runnerButton.getTag());
    }

    void playerSeasonButtonPressed() {
        buttonPressed((int) playersSeasonButton.getTag());
    }

    void scorerButtonPressed() {
        buttonPressed((int) scorerButton.getTag());
    }

    void goalkeeperButtonPressed() {
        buttonPressed((int) goalkeeperButton.getTag());
    }

    void scorerTeamButtonPressed() {
        buttonPressed((int) scorerTeamButton.getTag());
    }

    void scorerGoalsButtonPressed() {
        buttonPressed((int) scorerGoalsButton.getTag());
    }

    void goalkeeperTeamButtonPressed() {
        buttonPressed((int) goalkeeperTeamButton.getTag());
    }

    void goalkeeperCoefButtonPressed() {
        buttonPressed((int) goalkeeperCoefButton.getTag());
    }
}
