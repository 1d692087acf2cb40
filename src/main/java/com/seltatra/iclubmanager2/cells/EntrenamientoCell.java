/*
 * A list row for the training screen: it shows one player's stats and lets the user pick one of
 * five training types. bind copies an EntrenamientoDTO into the child views, including flag and
 * field images looked up by drawable name, the suspension card, injury and misplacement markers,
 * the position colour and which training button is selected. Five status views act as progress
 * bars whose widths depend on both the player data and the row width measured in onSizeChanged, so
 * updateTrainingStatuses runs from both places. onSizeChanged reads the stored DTO, so bind must
 * have stored one before the view is first sized. Button handlers forward to the listener carried
 * inside the DTO, with training codes 1 to 5.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.EntrenamientoDTO;
import com.seltatra.iclubmanager2.helper.GradientHelper;
import com.seltatra.iclubmanager2.helper.PixelDpHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EntrenamientoCell extends LinearLayout {

    /**
     * Last DTO accepted by bind; the button handlers read the listener and player from it.
     */
    private EntrenamientoDTO entrenamientoDTO;

    /**
     * Zero-based list index; the on-screen number is row + 1.
     */
    private int row;
    /**
     * -1 matches no row, since row indices start at 0, so no info panel is expanded.
     */
    private int selectedPosition = -1;

    /**
     * Computed in onSizeChanged; stays 0 until the first size change, so every bar is 0 px wide
     * before then.
     */
    private int trainingButtonWidth = 0;
    private int trainingButtonHeight = 0;

    /**
     * Width handed to GradientHelper when building the row background.
     */
    private int listWidth = 0;

    LinearLayout fondoCelda;
    TextView position;
    ImageView cardImage;
    ImageView flagImage;
    TextView playerName;
    TextView positionText;
    TextView defenderText;
    TextView passText;
    TextView shootText;
    TextView skillText;
    TextView energyText;
    TextView fitnessText;
    TextView moralText;
    TextView averageText;
    TextView effectiveAverageText;
    TextView ageText;
    TextView injuryText;

    Button positionButton;
    ImageView injuryImage;
    ImageView descolocadoImage;

    LinearLayout infoLayout;

    ImageButton infoButton;
    ImageButton fitnessButton;
    ImageButton defenseButton;
    ImageButton passButton;
    ImageButton shootButton;
    ImageButton skillButton;

    View fitnessStatus;
    View defenseStatus;
    View passStatus;
    View shootStatus;
    View skillStatus;

    public EntrenamientoCell(Context context) {
        super(context);
    }

    public EntrenamientoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the call entirely when the DTO or its player is null, leaving the previous contents
     * on screen. Otherwise it stores the DTO and indices, then refreshes every view.
     */
    public void bind(EntrenamientoDTO entrenamientoDTO, int row, int selectedPosition, int listWidth) {

        if (entrenamientoDTO != null && entrenamientoDTO.jugador != null) {
            this.entrenamientoDTO = entrenamientoDTO;
            this.row = row;
            this.selectedPosition = selectedPosition;

            this.listWidth = listWidth;

            // Row 0 is displayed as "1".
            position.setText(Integer.toString(row+1));

            playerName.setText(entrenamientoDTO.jugador.nombre);
            positionText.setText(entrenamientoDTO.jugador.devuelve_posicion_en_texto(getContext()));
            defenderText.setText(Integer.toString(entrenamientoDTO.jugador.defensa));
            passText.setText(Integer.toString(entrenamientoDTO.jugador.pase));
            shootText.setText(Integer.toString(entrenamientoDTO.jugador.tiro));
            skillText.setText(Integer.toString(entrenamientoDTO.jugador.habilidad));
            energyText.setText(Integer.toString(entrenamientoDTO.jugador.energia));
            fitnessText.setText(Integer.toString(entrenamientoDTO.jugador.estado_forma));
            moralText.setText(Integer.toString(entrenamientoDTO.jugador.moral));
            averageText.setText(Integer.toString(entrenamientoDTO.jugador.media));
            ageText.setText(Integer.toString(entrenamientoDTO.jugador.edad));

            // Only the row matching selectedPosition shows its info panel; the others use GONE, so
            // the hidden panel takes no space.
            if (selectedPosition == row) {
                infoLayout.setVisibility(View.VISIBLE);
            }
            else {
                infoLayout.setVisibility(View.GONE);
            }

            String image = "flag" + entrenamientoDTO.jugador.pais;
            // getIdentifier returns 0 when no drawable has the built name, and then the flag image
            // is left as it was.
            int resourceId = getResources().getIdentifier(image, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resourceId != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + resourceId, flagImage);
            }

            String field = "campo_pos" + entrenamientoDTO.jugador.pos_preferida;
            int positionResourceId = getResources().getIdentifier(field, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (positionResourceId != 0) {
                positionButton.setBackgroundResource(positionResourceId);
            }

            // A positive lesion value is shown as text; otherwise the text is hidden with
            // INVISIBLE, which keeps its space in the row.
            if (entrenamientoDTO.jugador.lesion > 0) {
                injuryText.setText(Integer.toString(entrenamientoDTO.jugador.lesion));
                injuryText.setVisibility(VISIBLE);

                injuryImage.setVisibility(VISIBLE);
            }
            else {
                injuryText.setVisibility(INVISIBLE);

                injuryImage.setVisibility(VISIBLE);
            }

            // jugando_competicion == 2 selects the *_champions counters; any other value uses the
            // league counters. The three checks run in order (red, double yellow, accumulation),
            // and each match overwrites the image, so the last one wins. For example, roja == 1
            // and doble_amarilla == 1 shows the double-yellow image. A player with lesion != 0
            // never gets a card. Accumulation needs 5 or more yellows and no double yellow. A
            // check whose drawable is not found leaves tarjeta unchanged.
            boolean tarjeta = false;
            int card;
            if(entrenamientoDTO.jugando_competicion == 2) {
                if(entrenamientoDTO.jugador.roja_champions == 1 && entrenamientoDTO.jugador.lesion == 0) {
                    card = getResources().getIdentifier("tarjeta_roja", "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (card != 0) {
                        cardImage.setImageResource(card);

                        tarjeta = true;
                    }
                }
                if(entrenamientoDTO.jugador.doble_amarilla_champions == 1 && entrenamientoDTO.jugador.lesion == 0) {
                    card = getResources().getIdentifier("tarjeta_doble_amarilla", "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (card != 0) {
                        cardImage.setImageResource(card);

                        tarjeta = true;
                    }
                }
                if(entrenamientoDTO.jugador.amarilla_champions > 4 && entrenamientoDTO.jugador.lesion == 0 && entrenamientoDTO.jugador.doble_amarilla_champions == 0) {
                    card = getResources().getIdentifier("tarjeta_acumulacion", "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (card != 0) {
                        cardImage.setImageResource(card);

                        tarjeta = true;
                    }
                }
            }
            else {
                if(entrenamientoDTO.jugador.roja == 1 && entrenamientoDTO.jugador.lesion == 0) {
                    card = getResources().getIdentifier("tarjeta_roja", "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (card != 0) {
                        cardImage.setImageResource(card);

                        tarjeta = true;
                    }
                }
                if(entrenamientoDTO.jugador.doble_amarilla == 1 && entrenamientoDTO.jugador.lesion == 0) {
                    card = getResources().getIdentifier("tarjeta_doble_amarilla", "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (card != 0) {
                        cardImage.setImageResource(card);

                        tarjeta = true;
                    }
                }
                if(entrenamientoDTO.jugador.amarilla > 4 && entrenamientoDTO.jugador.lesion == 0 && entrenamientoDTO.jugador.doble_amarilla == 0) {
                    card = getResources().getIdentifier("tarjeta_acumulacion", "drawable", ActivityiClubManager.PACKAGE_NAME);
                    if (card != 0) {
                        cardImage.setImageResource(card);

                        tarjeta = true;
                    }
                }
            }
            if(tarjeta) {
                cardImage.setVisibility(VISIBLE);
            }
            else {
                cardImage.setVisibility(INVISIBLE);
            }

            // This sets the injury image's final state: visible only when lesion > 0, overriding
            // the settings made above.
            if (entrenamientoDTO.jugador.lesion > 0) {
                injuryImage.setVisibility(View.VISIBLE);
            }
            else {
                injuryImage.setVisibility(View.INVISIBLE);
            }

            // Hidden first, so the marker stays hidden when the DTO carries no listener.
            descolocadoImage.setVisibility(View.GONE);

            if(entrenamientoDTO.entrenamientoListener != null) {
                // The listener decides whether the player is misplaced, given the player and this
                // row index.
                if (entrenamientoDTO.entrenamientoListener.onCompruebaJugadorDescolocado(entrenamientoDTO.jugador, row)) {
                    descolocadoImage.setVisibility(View.VISIBLE);
                } else {
                    descolocadoImage.setVisibility(View.GONE);
                }
            }

            // posicion values 0 to 3 map to the four position colours; any other value leaves the
            // text colour unchanged.
            if(entrenamientoDTO.jugador.posicion == 0) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER));
            }
            else if(entrenamientoDTO.jugador.posicion == 1) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_DEFENSE));
            }
            else if(entrenamientoDTO.jugador.posicion == 2) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER));
            }
            else if(entrenamientoDTO.jugador.posicion == 3) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_STRIKER));
            }

            effectiveAverageText.setText(Integer.toString(entrenamientoDTO.jugador.media_efectiva));

            // All five are cleared first, so binding the cell again never leaves an earlier
            // selection behind. Then at most one is selected, for entrenando 1 to 5; any other
            // value leaves none selected.
            fitnessButton.setSelected(false);
            defenseButton.setSelected(false);
            passButton.setSelected(false);
            shootButton.setSelected(false);
            skillButton.setSelected(false);

            if(entrenamientoDTO.jugador.entrenando == 1) {
                fitnessButton.setSelected(true);
            }
            else if(entrenamientoDTO.jugador.entrenando == 2) {
                defenseButton.setSelected(true);
            }
            else if(entrenamientoDTO.jugador.entrenando == 3) {
                passButton.setSelected(true);
            }
            else if(entrenamientoDTO.jugador.entrenando == 4) {
                shootButton.setSelected(true);
            }
            else if(entrenamientoDTO.jugador.entrenando == 5) {
                skillButton.setSelected(true);
            }

            // Bar widths depend on the newly bound entrenando and progress values, so they are
            // recomputed here as well as on resize.
            updateTrainingStatuses();

            // Row background alternates using this row's parity and the stored listWidth.
            setBackgroundForRow(row);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each training button is taken as 20% of the row width after subtracting 10 dp. For
        // example, w = 1000 px with 10 dp equal to 20 px gives (1000 - 20) * 0.20 = 196 px.
        trainingButtonWidth = (int)((w - PixelDpHelper.pxFromDp(getContext(), 10)) * 0.20);
        trainingButtonHeight = (int)PixelDpHelper.pxFromDp(getContext(), 2);

        updateTrainingStatuses();
    }

    /**
     * Sets one status view's width from the player's progress and zeroes the other four, so at
     * most one bar is visible.
     */
    private void updateTrainingStatuses() {

        // Fraction of the training bar to fill
        float w = (float)(entrenamientoDTO.jugador.jornadas_entrenando / 10.0);

        if(entrenamientoDTO.jugador.entrenando == 1) {
            // Fitness training shows estado_forma on a 0 to 99 scale instead of days trained;
            // estado_forma 99 fills the whole button width.
            w = (float)(entrenamientoDTO.jugador.estado_forma / 99.0);
            int width = (int)(trainingButtonWidth * w);

            ViewGroup.LayoutParams layoutParams = fitnessStatus.getLayoutParams();
            layoutParams.width = width;
            fitnessStatus.setLayoutParams(layoutParams);
        }
        else {
            ViewGroup.LayoutParams layoutParams = fitnessStatus.getLayoutParams();
            layoutParams.width = 0;
            fitnessStatus.setLayoutParams(layoutParams);
        }

        if(entrenamientoDTO.jugador.entrenando == 2) {
            int width = (int)(trainingButtonWidth * w);
            ViewGroup.LayoutParams layoutParams = defenseStatus.getLayoutParams();
            layoutParams.width = width;
            defenseStatus.setLayoutParams(layoutParams);
        }
        else {
            ViewGroup.LayoutParams layoutParams = defenseStatus.getLayoutParams();
            layoutParams.width = 0;
            defenseStatus.setLayoutParams(layoutParams);
        }

        if(entrenamientoDTO.jugador.entrenando == 3) {
            int width = (int)(trainingButtonWidth * w);
            ViewGroup.LayoutParams layoutParams = passStatus.getLayoutParams();
            layoutParams.width = width;
            passStatus.setLayoutParams(layoutParams);
        }
        else {
            ViewGroup.LayoutParams layoutParams = passStatus.getLayoutParams();
            layoutParams.width = 0;
            passStatus.setLayoutParams(layoutParams);
        }

        if(entrenamientoDTO.jugador.entrenando == 4) {
            int width = (int)(trainingButtonWidth * w);
            ViewGroup.LayoutParams layoutParams = shootStatus.getLayoutParams();
            layoutParams.width = width;
            shootStatus.setLayoutParams(layoutParams);
        }
        else {
            ViewGroup.LayoutParams layoutParams = shootStatus.getLayoutParams();
            layoutParams.width = 0;
            shootStatus.setLayoutParams(layoutParams);
        }

        if(entrenamientoDTO.jugador.entrenando == 5) {
            int width = (int)(trainingButtonWidth * w);
            ViewGroup.LayoutParams layoutParams = skillStatus.getLayoutParams();
            layoutParams.width = width;
            skillStatus.setLayoutParams(layoutParams);
        }
        else {
            ViewGroup.LayoutParams layoutParams = skillStatus.getLayoutParams();
            layoutParams.width = 0;
            skillStatus.setLayoutParams(layoutParams);
        }

        // Changing LayoutParams alone does not redraw the views, so a new layout pass and redraw
        // are requested to apply the widths.
        invalidate();
        requestLayout();
    }

    /**
     * Even indices use the "Odd" gradient; row 0 is displayed as number 1, which is odd.
     */
    public void setBackgroundForRow(int row) {
        if(row%2 == 0) {
            fondoCelda.setBackground(GradientHelper.getPlayerOddGradientDrawable(getContext(), listWidth));
        }
        else {
            fondoCelda.setBackground(GradientHelper.getPlayerEvenGradientDrawable(getContext(), listWidth));
        }
    }

    /**
     * Each handler does nothing when no DTO has been bound or it has no listener. This one passes
     * the player and row to the listener.
     */
    void infoButtonPressed() {
        if(entrenamientoDTO != null && entrenamientoDTO.entrenamientoListener != null) {
            entrenamientoDTO.entrenamientoListener.onBotonInfoPulsado(entrenamientoDTO.jugador, row);
        }
    }

    /**
     * The training codes sent (1 fitness, 2 defence, 3 pass, 4 shoot, 5 skill) match the
     * entrenando values that bind checks to pick the selected button.
     */
    void fitnessButtonPressed() {
        if(entrenamientoDTO != null && entrenamientoDTO.entrenamientoListener != null) {
            entrenamientoDTO.entrenamientoListener.onBotonEntrenamientoPulsado(entrenamientoDTO, 1);
        }
    }

    void defenseButtonPressed() {
        if(entrenamientoDTO != null && entrenamientoDTO.entrenamientoListener != null) {
            entrenamientoDTO.entrenamientoListener.onBotonEntrenamientoPulsado(entrenamientoDTO, 2);
        }
    }

    void passButtonPressed() {
        if(entrenamientoDTO != null && entrenamientoDTO.entrenamientoListener != null) {
            entrenamientoDTO.entrenamientoListener.onBotonEntrenamientoPulsado(entrenamientoDTO, 3);
        }
    }

    void shootButtonPressed() {
        if(entrenamientoDTO != null && entrenamientoDTO.entrenamientoListener != null) {
            entrenamientoDTO.entrenamientoListener.onBotonEntrenamientoPulsado(entrenamientoDTO, 4);
        }
    }

    void skillButtonPressed() {
        if(entrenamientoDTO != null && entrenamientoDTO.entrenamientoListener != null) {
            entrenamientoDTO.entrenamientoListener.onBotonEntrenamientoPulsado(entrenamientoDTO, 5);
        }
    }
}
