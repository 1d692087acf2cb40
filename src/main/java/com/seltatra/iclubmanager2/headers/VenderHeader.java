package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.HeaderListener;

/**
 * Sort header with eight buttons, each carrying one sort order code. Pressing a button highlights
 * it in black, resets the others to the header label color and reports its code to a
 * HeaderListener. The buttons are package-private so that VenderHeader_ can bind them and send
 * clicks to the Pressed methods. init must run after the buttons are bound and before any click:
 * it stores the listener, sets the codes as tags that the press methods unbox, and highlights the
 * starting order.
 */
public class VenderHeader extends LinearLayout {

    Button playerNameButton, offerButton;
    Button positionButton, ageButton;
    Button averageButton;
    Button valueButton, wageButton, yearsButton;
    /**
     * May be null; presses then only move the highlight.
     */
    private HeaderListener headerListener;

    public VenderHeader(Context context) {
        super(context);
    }

    public VenderHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int actualOrder, HeaderListener headerListener) {
        this.headerListener = headerListener;
        // Each button's tag is the sort order it selects
        playerNameButton.setTag(5);
        offerButton.setTag(10);
        positionButton.setTag(4);
        ageButton.setTag(13);
        averageButton.setTag(8);
        valueButton.setTag(1);
        wageButton.setTag(2);
        yearsButton.setTag(3);
        // For example, init(13, l) leaves only ageButton black. A code that no button carries,
        // such as 0, leaves every button in the default color.
        setSelectedButton(actualOrder);
    }

    void playerNameButtonPressed() {
        // The tag is the Integer set in init. Before init it is null, and the unboxing cast throws
        // NullPointerException.
        buttonPressed((int) playerNameButton.getTag());
    }

    void offerButtonPressed() {
        buttonPressed((int) offerButton.getTag());
    }

    void positionButtonPressed() {
        buttonPressed((int) positionButton.getTag());
    }

    void ageButtonPressed() {
        buttonPressed((int) ageButton.getTag());
    }

    void averageButtonPressed() {
        buttonPressed((int) averageButton.getTag());
    }

    void valueButtonPressed() {
        buttonPressed((int) valueButton.getTag());
    }

    void wageButtonPressed() {
        buttonPressed((int) wageButton.getTag());
    }

    void yearsButtonPressed() {
        buttonPressed((int) yearsButton.getTag());
    }

    private void buttonPressed(int tag) {
        // Pressing valueButton passes 1: the highlight moves to valueButton, then
        // onButtonPressed(1) is called. Pressing the button that is already selected sends its
        // code again.
        setSelectedButton(tag);
        if (headerListener != null)
            headerListener.onButtonPressed(tag);
    }

    private void setSelectedButton(int actualOrder) {
        // Resets all eight first, so at most one button stays black.
        disableButtons();
        if (actualOrder == 5) {
            playerNameButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 10) {
            offerButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 4) {
            positionButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 13) {
            ageButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 8) {
            averageButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 1) {
            valueButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 2) {
            wageButton.setBackgroundColor(Color.BLACK);
        } else if (actualOrder == 3) {
            yearsButton.setBackgroundColor(Color.BLACK);
        }
    }

    private void disableButtons() {
        // Every button gets the same default color, read from resources on each call.
        playerNameButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        offerButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        positionButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        ageButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        averageButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        valueButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        wageButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
        yearsButton.setBackgroundColor(getResources().getColor(R.color.COLOR_BACKGROUND_HEADER_LABEL));
    }
}
