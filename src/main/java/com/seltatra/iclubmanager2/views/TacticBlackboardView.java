/*
 * Shows a team's formation as eleven player buttons on a field and lets the user drag ten of them
 * to edit it. Call bind first; it needs the child view fields already set and a non-null Equipo,
 * and saveTactic can follow. bind turns the Equipo's stored tactic coordinates into button
 * positions, halved for a half-size field, and attaches a TouchListener to each movable button
 * when touch is enabled. While a button is dragged, two axis views follow its centre as a
 * crosshair. saveTactic reads the button positions back and writes them into the same Equipo it
 * returns.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.helper.PixelDpHelper;

public class TacticBlackboardView extends LinearLayout {
    /**
     * Default radius, kept on a half field, where button sizes are left unchanged; positions are
     * offset by it so that a stored coordinate marks the button's centre.
     */
    private static final int BUTTON_RADIUS = 10; // dp
    /**
     * Radius used on a full field; setButtonRadius resizes every button to twice this value.
     */
    private static final int BUTTON_RADIUS_BIG = 15; // dp

    private Equipo equipo;
    /**
     * Current radius in dp, shared by bind and saveTactic: the centre-to-corner offset that bind
     * subtracts is added back on save. It is only ever raised to BUTTON_RADIUS_BIG and never
     * reset, so later binds of the same instance keep that value.
     */
    private int buttonRadius = BUTTON_RADIUS;
	/**
	 * These child view fields are not assigned in this class; TacticBlackboardView_ sets them in
	 * onViewChanged after inflation, which must happen before bind or any touch handling.
	 */
	FrameLayout fieldLayout;
	Button playerOneButton;
	Button playerTwoButton;
	Button playerThreeButton;
	Button playerFourButton;
	Button playerFiveButton;
	Button playerSixButton;
	Button playerSevenButton;
	Button playerEightButton;
	Button playerNineButton;
	Button playerTenButton;
	Button playerElevenButton;
	/**
	 * Guide views that bind hides and TouchListener shows while a button is dragged; the first is
	 * moved along Y, the second along X.
	 */
	View tacticAxex;
	View tacticAxey;
	
	public TacticBlackboardView(Context context) {
		super(context);
	}
	
	public TacticBlackboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Precondition: the child view fields are set and equipo is not null, because every tactic
     * field is read without a check. Only the reference is kept, so saveTactic later writes into
     * this same object.
     */
    public void bind(Equipo equipo, boolean touchEnabled, boolean halfField) {

        // Hide tactic axis
        tacticAxex.setVisibility(View.GONE);
        tacticAxey.setVisibility(View.GONE);

        this.equipo = equipo;

        // Tags hold each button's zero-based player index: 0 for player one through 10 for player
        // eleven.
        playerOneButton.setTag(Integer.valueOf(0));
        playerTwoButton.setTag(Integer.valueOf(1));
        playerThreeButton.setTag(Integer.valueOf(2));
        playerFourButton.setTag(Integer.valueOf(3));
        playerFiveButton.setTag(Integer.valueOf(4));
        playerSixButton.setTag(Integer.valueOf(5));
        playerSevenButton.setTag(Integer.valueOf(6));
        playerEightButton.setTag(Integer.valueOf(7));
        playerNineButton.setTag(Integer.valueOf(8));
        playerTenButton.setTag(Integer.valueOf(9));
        playerElevenButton.setTag(Integer.valueOf(10));

        // size scales the stored coordinates, and fieldHeight is the field height in dp used to
        // centre player one. A half field gives 0.5 and 90; a full field keeps 1 and 180 and also
        // enlarges the buttons.
        float size = 1f;
        int fieldHeight = 180;
        if (halfField) {
            size = 0.5f;
            fieldHeight = 90;
        } else {
            buttonRadius = BUTTON_RADIUS_BIG;
            setButtonRadius(buttonRadius);
        }

        // Player one is not read from equipo; it sits at the left edge, centred vertically. Full
        // field: 180 / 2 - 15 = 75 dp from the top; half field: 90 / 2 - 10 = 35 dp.
        playerOneButton.setX(PixelDpHelper.pxFromDp(this.getContext(), 0));
        playerOneButton.setY(PixelDpHelper.pxFromDp(this.getContext(), fieldHeight / 2 - buttonRadius));

        // Modify buttons on size
        playerTwoButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_2_x * size - buttonRadius));
        // Each stored coordinate is treated as a centre point. It is scaled by size, and
        // buttonRadius is subtracted to get the top-left corner before pxFromDp. Example:
        // tactica_2_x = 100 gives 100 * 1 - 15 = 85 dp on a full field and 100 * 0.5 - 10 = 40 dp
        // on a half field.
        playerTwoButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_2_y * size - buttonRadius));
        playerThreeButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_3_x * size - buttonRadius));
        playerThreeButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_3_y * size - buttonRadius));
        playerFourButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_4_x * size - buttonRadius));
        playerFourButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_4_y * size - buttonRadius));
        playerFiveButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_5_x * size - buttonRadius));
        playerFiveButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_5_y * size - buttonRadius));
        playerSixButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_6_x * size - buttonRadius));
        playerSixButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_6_y * size - buttonRadius));
        playerSevenButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_7_x * size - buttonRadius));
        playerSevenButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_7_y * size - buttonRadius));
        playerEightButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_8_x * size - buttonRadius));
        playerEightButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_8_y * size - buttonRadius));
        playerNineButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_9_x * size - buttonRadius));
        playerNineButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_9_y * size - buttonRadius));
        playerTenButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_10_x * size - buttonRadius));
        playerTenButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_10_y * size - buttonRadius));
        playerElevenButton.setX(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_11_x * size - buttonRadius));
        playerElevenButton.setY(PixelDpHelper.pxFromDp(this.getContext(), equipo.tactica_11_y * size - buttonRadius));

        // Listeners are only ever attached here, never removed, so a later bind with touchEnabled
        // false leaves earlier listeners in place.
        if (touchEnabled) {
            configureTouchMove();
        }
    }
	
	/**
	 * Player one gets no listener, so it cannot be dragged. Each button gets its own TouchListener
	 * because the listener keeps the grab offset of a single drag in its fields.
	 */
	private void configureTouchMove() {
		playerTwoButton.setOnTouchListener(new TouchListener());
		playerThreeButton.setOnTouchListener(new TouchListener());
		playerFourButton.setOnTouchListener(new TouchListener());
		playerFiveButton.setOnTouchListener(new TouchListener());
		playerSixButton.setOnTouchListener(new TouchListener());
		playerSevenButton.setOnTouchListener(new TouchListener());
		playerEightButton.setOnTouchListener(new TouchListener());
		playerNineButton.setOnTouchListener(new TouchListener());
		playerTenButton.setOnTouchListener(new TouchListener());
		playerElevenButton.setOnTouchListener(new TouchListener());
	}
	
	/**
	 * Handles the drag of one button. DOWN records the offset between the button's corner and the
	 * finger. MOVE repositions the button to keep that offset while clamping it inside
	 * fieldLayout. UP or CANCEL hides the guide axes. Returning true on DOWN claims the gesture,
	 * so the MOVE and UP events that follow reach this listener.
	 */
	private final class TouchListener implements OnTouchListener {
		/**
		 * Difference between the button's position in its parent and the finger's raw screen
		 * position, set on ACTION_DOWN and reused by every MOVE of the same drag.
		 */
		float deltaX;
		float deltaY;

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are used because coordinates relative to the view would
                // shift each time the button moves under the finger.
                deltaX = view.getX() - event.getRawX();
                deltaY = view.getY() - event.getRawY();

                tacticAxex.setVisibility(View.VISIBLE);
                tacticAxey.setVisibility(View.VISIBLE);

                // Places the axes through the button's centre by adding half the button's size to
                // its top-left corner.
                tacticAxex.setY(view.getY() + view.getWidth() / 2);
                tacticAxey.setX(view.getX() + view.getHeight() / 2);

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                // Example: a button at X 50 grabbed with the finger at raw X 120 gives deltaX -70;
                // when the finger reaches raw X 200, the button goes to 130.
                float x = deltaX + event.getRawX();
                float y = deltaY + event.getRawY();

                // Largest top-left position, in pixels, that keeps the whole button inside the
                // field.
                float areaWidth = fieldLayout.getWidth() - view.getWidth();
                float areaHeight = fieldLayout.getHeight() - view.getHeight();

                // Clamps into the range one pixel in from each edge. Example: with areaWidth 270,
                // x = 280 becomes 269 and x = -5 becomes 1.
                if (x <= 0) {
                    x = 1;
                }
                if (x >= areaWidth) {
                    x = areaWidth - 1;
                }
                if (y <= 0) {
                    y = 1;
                }
                if (y >= areaHeight) {
                    y = areaHeight - 1;
                }

                // After clamping, this check fails only when areaWidth or areaHeight is 1 or less;
                // the button and axes then stay where they are.
                if (x > 0 && x < areaWidth) {
                    if (y > 0 && y < areaHeight) {
                        tacticAxex.setY(y + view.getWidth() / 2);
                        tacticAxey.setX(x + view.getHeight() / 2);
                        // A zero-duration animation applies the new position at once.
                        view.animate().x(x).y(y).setDuration(0).start();
                    }
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Hiding on CANCEL as well keeps the axes from staying visible when the gesture is
                // taken away mid-drag.
                tacticAxex.setVisibility(View.GONE);
                tacticAxey.setVisibility(View.GONE);
                return true;
            } else {
                // Any other action is left unhandled.
                return false;
            }
        }
    }
	
	/**
	 * Reverses bind's placement: each button's top-left X and Y are taken back from pixels with
	 * dpFromPx, and adding buttonRadius gives the centre stored in equipo. Example: a button at 85
	 * dp with radius 15 stores 100. Needs a prior bind, since equipo is null until then. Player
	 * one's position is not saved, and the object returned is the one passed to bind.
	 */
	public Equipo saveTactic() {
		equipo.tactica_2_x = PixelDpHelper.dpFromPx(this.getContext(), playerTwoButton.getX()) + buttonRadius;
        equipo.tactica_2_y = PixelDpHelper.dpFromPx(this.getContext(), playerTwoButton.getY()) + buttonRadius;
        equipo.tactica_3_x = PixelDpHelper.dpFromPx(this.getContext(), playerThreeButton.getX()) + buttonRadius;
        equipo.tactica_3_y = PixelDpHelper.dpFromPx(this.getContext(), playerThreeButton.getY()) + buttonRadius;
        equipo.tactica_4_x = PixelDpHelper.dpFromPx(this.getContext(), playerFourButton.getX()) + buttonRadius;
        equipo.tactica_4_y = PixelDpHelper.dpFromPx(this.getContext(), playerFourButton.getY()) + buttonRadius;
        equipo.tactica_5_x = PixelDpHelper.dpFromPx(this.getContext(), playerFiveButton.getX()) + buttonRadius;
        equipo.tactica_5_y = PixelDpHelper.dpFromPx(this.getContext(), playerFiveButton.getY()) + buttonRadius;
        equipo.tactica_6_x = PixelDpHelper.dpFromPx(this.getContext(), playerSixButton.getX()) + buttonRadius;
        equipo.tactica_6_y = PixelDpHelper.dpFromPx(this.getContext(), playerSixButton.getY()) + buttonRadius;
        equipo.tactica_7_x = PixelDpHelper.dpFromPx(this.getContext(), playerSevenButton.getX()) + buttonRadius;
        equipo.tactica_7_y = PixelDpHelper.dpFromPx(this.getContext(), playerSevenButton.getY()) + buttonRadius;
        equipo.tactica_8_x = PixelDpHelper.dpFromPx(this.getContext(), playerEightButton.getX()) + buttonRadius;
        equipo.tactica_8_y = PixelDpHelper.dpFromPx(this.getContext(), playerEightButton.getY()) + buttonRadius;
        equipo.tactica_9_x = PixelDpHelper.dpFromPx(this.getContext(), playerNineButton.getX()) + buttonRadius;
        equipo.tactica_9_y = PixelDpHelper.dpFromPx(this.getContext(), playerNineButton.getY()) + buttonRadius;
        equipo.tactica_10_x = PixelDpHelper.dpFromPx(this.getContext(), playerTenButton.getX()) + buttonRadius;
        equipo.tactica_10_y = PixelDpHelper.dpFromPx(this.getContext(), playerTenButton.getY()) + buttonRadius;
        equipo.tactica_11_x = PixelDpHelper.dpFromPx(this.getContext(), playerElevenButton.getX()) + buttonRadius;
        equipo.tactica_11_y = PixelDpHelper.dpFromPx(this.getContext(), playerElevenButton.getY()) + buttonRadius;

        return equipo;
	}

    /**
     * Gives every button, player one included, a square layout size of 2 * radius dp converted to
     * pixels and truncated to an int. Example: radius 15 gives 30 dp per side.
     */
    private void setButtonRadius(float radius) {
        int diameter = (int) PixelDpHelper.pxFromDp(this.getContext(), 2 * radius);
        playerOneButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerTwoButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerThreeButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerFourButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerFiveButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerSixButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerSevenButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerEightButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerNineButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerTenButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
        playerElevenButton.setLayoutParams(new FrameLayout.LayoutParams(diameter, diameter));
    }
}
