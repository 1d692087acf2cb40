/*
 * Draws one row of a team line-up from an AlineacionDTO: row number, name, flag,
 * preferred-position button, stats, injury and card markers, and a background. bind fills
 * everything and stores the item, row index, selected row and list width, which the button
 * handlers and setBackgroundForRow then use. Whether the player is out of position and the side
 * band colour are asked of the item's alineacionListener, which also receives the info and
 * position button presses. The view fields are filled in by the AlineacionCell_ subclass once its
 * layout is inflated.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.AlineacionDTO;
import com.seltatra.iclubmanager2.headers.AlineacionHeader;
import com.seltatra.iclubmanager2.helper.GradientHelper;
import com.seltatra.iclubmanager2.views.StarsView;

public class AlineacionCell extends LinearLayout {

    LinearLayout fondoCelda;

    AlineacionHeader alineacionHeader;

    TextView position;

    ImageButton infoButton;

    ImageView flagImage;

    TextView playerName;

    TextView injuryText;

    ImageView injuryImage;

    ImageView cardImage;

    View positionColorView;

    Button positionButton;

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

    ImageView descolocadoImage;

    TextView ageText;

    TextView pjText;

    TextView goalsText;

    RelativeLayout starsLayout;

    StarsView starsView;

    private int row;
    private AlineacionDTO alineacionDTO;
    /**
     * -1 means no row is highlighted; setBackgroundForRow compares it with the row index.
     */
    private int selectedPosition = -1;
    private int listWidth = 0; // Ancho del fondo de fila


    public AlineacionCell(Context context) {
        super(context);
    }

    public AlineacionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AlineacionDTO alineacionDTO, int row, int selectedPosition, int listWidth) {

        // A null item or player returns at once, leaving the cell and its stored fields as last
        // bound.
        if (alineacionDTO == null || alineacionDTO.jugador == null) {
            return;
        }
        this.alineacionDTO = alineacionDTO;
        this.row = row;
        this.selectedPosition = selectedPosition;
        this.listWidth = listWidth;

        // Título de cabecera
        if (row == 0) {
            // Index 0 and index 11 both show a header, with the first argument true only at index
            // 0; every other row hides it with GONE so it takes no space.
            alineacionHeader.setVisibility(VISIBLE);
            alineacionHeader.init(true, alineacionDTO.modoVista, listWidth);
        } else if (row == 11) {
            alineacionHeader.setVisibility(VISIBLE);
            alineacionHeader.init(false, alineacionDTO.modoVista, listWidth);
        } else {
            alineacionHeader.setVisibility(GONE);
        }

        // Rows are numbered from 1, so index 0 shows "1".
        position.setText(Integer.toString(row + 1));

        playerName.setText(alineacionDTO.jugador.nombre);

        positionText.setText(alineacionDTO.jugador.devuelve_posicion_en_texto(getContext()));

        // Dependiendo del tipo de vista, vamos a mostrar una serie de datos u otros.
        if (alineacionDTO.modoVista == 0) {
            // modoVista 0 shows the eight skill and condition numbers and hides age, matches,
            // goals and stars; any other value does the reverse and draws stars from the player's
            // average. Each branch sets every one of these views, so a recycled row never keeps
            // the other mode's layout.
            defenderText.setText(Integer.toString(alineacionDTO.jugador.defensa));
            passText.setText(Integer.toString(alineacionDTO.jugador.pase));
            shootText.setText(Integer.toString(alineacionDTO.jugador.tiro));
            skillText.setText(Integer.toString(alineacionDTO.jugador.habilidad));
            energyText.setText(Integer.toString(alineacionDTO.jugador.energia));
            fitnessText.setText(Integer.toString(alineacionDTO.jugador.estado_forma));
            moralText.setText(Integer.toString(alineacionDTO.jugador.moral));
            averageText.setText(Integer.toString(alineacionDTO.jugador.media));
            defenderText.setVisibility(VISIBLE);
            passText.setVisibility(VISIBLE);
            shootText.setVisibility(VISIBLE);
            skillText.setVisibility(VISIBLE);
            energyText.setVisibility(VISIBLE);
            fitnessText.setVisibility(VISIBLE);
            moralText.setVisibility(VISIBLE);
            averageText.setVisibility(VISIBLE);
            ageText.setVisibility(GONE);
            pjText.setVisibility(GONE);
            goalsText.setVisibility(GONE);
            starsLayout.setVisibility(GONE);
        } else {
            ageText.setText(Integer.toString(alineacionDTO.jugador.edad));
            pjText.setText(Integer.toString(alineacionDTO.jugador.partidos_jugados));
            goalsText.setText(Integer.toString(alineacionDTO.jugador.goles));
            ageText.setVisibility(VISIBLE);
            pjText.setVisibility(VISIBLE);
            goalsText.setVisibility(VISIBLE);
            starsLayout.setVisibility(VISIBLE);
            defenderText.setVisibility(GONE);
            passText.setVisibility(GONE);
            shootText.setVisibility(GONE);
            skillText.setVisibility(GONE);
            energyText.setVisibility(GONE);
            fitnessText.setVisibility(GONE);
            moralText.setVisibility(GONE);
            averageText.setVisibility(GONE);
            starsView.setStarsImage(alineacionDTO.jugador.media, true, false, 0, 0);
        }

        // Imagen de bandera
        String name = "flag" + alineacionDTO.jugador.pais;
        // The drawable name is built from data, e.g. pais 34 gives "flag34"; when no drawable has
        // that name getIdentifier returns 0 and the image is left as it was.
        int id = getResources().getIdentifier(name, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (id != 0) {
            flagImage.setImageResource(id);
        }

        // Posición preferida
        name = "campo_pos" + alineacionDTO.jugador.pos_preferida;
        // Same lookup with "campo_pos" plus pos_preferida, used as the button background.
        id = getResources().getIdentifier(name, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (id != 0) {
            positionButton.setBackgroundResource(id);
        }

        // Indicamos los días de lesión del jugador
        if (alineacionDTO.jugador.lesion > 0) {
            // The injury days show only when lesion is above 0; the injury icon's final visibility
            // is set again further down, after the card checks.
            injuryText.setText(Integer.toString(alineacionDTO.jugador.lesion));
            injuryText.setVisibility(VISIBLE);
            injuryImage.setVisibility(VISIBLE);
        } else {
            injuryText.setVisibility(INVISIBLE);
            injuryImage.setVisibility(VISIBLE);
        }

        // Card checks run in order red, double yellow, accumulation, each replacing the image, so
        // the last match wins: with lesion 0, roja 1 and doble_amarilla 1, the double-yellow card
        // is shown. An injured player shows no card.
        boolean cardVisible = false;
        // jugando_competicion 2 reads the Champions counters; any other value reads the plain
        // counters, with the same rules in both branches.
        if (alineacionDTO.jugando_competicion == 2) {
            if (alineacionDTO.jugador.roja_champions == 1 && alineacionDTO.jugador.lesion == 0) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_roja));
                cardVisible = true;
            }

            if (alineacionDTO.jugador.doble_amarilla_champions == 1 && alineacionDTO.jugador.lesion == 0) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_doble_amarilla));
                cardVisible = true;
            }

            if (alineacionDTO.modo_alineacion == 1) {
                // In modo_alineacion 1 the accumulation card also needs a non-null
                // lista_id_jug_4_amarillas that lacks the player's id. Accumulation needs more
                // than 4 yellows, e.g. 5, no injury and no double yellow.
                if ( (alineacionDTO.lista_id_jug_4_amarillas != null && !alineacionDTO.lista_id_jug_4_amarillas.contains(alineacionDTO.jugador.id_jugador)) && alineacionDTO.jugador.amarilla_champions > 4 && alineacionDTO.jugador.lesion == 0 && alineacionDTO.jugador.doble_amarilla_champions==0) {
                    cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_acumulacion));
                    cardVisible = true;
                }
            } else {
                if (alineacionDTO.jugador.amarilla_champions > 4 && alineacionDTO.jugador.lesion == 0 && alineacionDTO.jugador.doble_amarilla_champions==0) {
                    cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_acumulacion));
                    cardVisible = true;
                }
            }

        } else {
            if (alineacionDTO.jugador.roja == 1 && alineacionDTO.jugador.lesion == 0) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_roja));
                cardVisible = true;
            }

            if (alineacionDTO.jugador.doble_amarilla == 1 && alineacionDTO.jugador.lesion == 0) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_doble_amarilla));
                cardVisible = true;
            }

            if (alineacionDTO.modo_alineacion == 1) {
                if ( (alineacionDTO.lista_id_jug_4_amarillas != null && !alineacionDTO.lista_id_jug_4_amarillas.contains(alineacionDTO.jugador.id_jugador)) && alineacionDTO.jugador.amarilla > 4 && alineacionDTO.jugador.lesion == 0 && alineacionDTO.jugador.doble_amarilla==0) {
                    cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_acumulacion));
                    cardVisible = true;
                }
            } else {
                if (alineacionDTO.jugador.amarilla > 4 && alineacionDTO.jugador.lesion == 0 && alineacionDTO.jugador.doble_amarilla==0) {
                    cardImage.setImageDrawable(getResources().getDrawable(R.drawable.tarjeta_acumulacion));
                    cardVisible = true;
                }
            }

        }

        // INVISIBLE rather than GONE keeps the card's space in the layout.
        if (cardVisible)
            cardImage.setVisibility(VISIBLE);
        else
            cardImage.setVisibility(INVISIBLE);

        // Indicamos si el jugador es baja por lesión
        if (alineacionDTO.jugador.lesion > 0) {
            // This sets the injury icon's final state, overriding the earlier step: shown only
            // when lesion is above 0.
            injuryImage.setVisibility(VISIBLE);
        } else {
            injuryImage.setVisibility(INVISIBLE);
        }

        // Descolocado
        descolocadoImage.setVisibility(GONE);
        // The out-of-position marker was just hidden and is shown only when a listener exists and
        // answers true for this player and row.
        if (alineacionDTO.alineacionListener!=null) {
            if (alineacionDTO.alineacionListener.onCompruebaJugadorDescolocado(alineacionDTO.jugador, row)) {
                descolocadoImage.setVisibility(VISIBLE);
            } else {
                descolocadoImage.setVisibility(GONE);
            }
        }

        // Color de la banda de la fila
        if (alineacionDTO.alineacionListener!=null) {
            // Without a listener the band keeps whatever colour it had.
            positionColorView.setBackgroundColor(alineacionDTO.alineacionListener.onGetBandaColor(alineacionDTO.jugador, row));
        }

        // Color de la posición del jugador
        if (alineacionDTO.jugador.posicion == 0) {
            // Posicion 0 to 3 pick the goalkeeper, defence, midfield and striker colours; other
            // values leave the text colour unchanged.
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER));
        } else if (alineacionDTO.jugador.posicion == 1) {
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_DEFENSE));
        } else if (alineacionDTO.jugador.posicion == 2) {
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER));
        } else if (alineacionDTO.jugador.posicion == 3) {
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_STRIKER));
        }

        // Efectividad
        effectiveAverageText.setText(Integer.toString(alineacionDTO.jugador.media_efectiva));

        // Fondo de celda
        setBackgroundForRow(row);
    }

    /**
     * Runs from the info button's click handler; does nothing until bind has stored an item with a
     * listener, and reports the row stored at bind.
     */
    void infoButtonPressed() {
        if (alineacionDTO != null && alineacionDTO.alineacionListener != null) {
            alineacionDTO.alineacionListener.onBotonInfoPulsado(alineacionDTO.jugador, row);
        }
    }

    void positionButtonPressed() {
        if (alineacionDTO != null && alineacionDTO.alineacionListener != null) {
            alineacionDTO.alineacionListener.onBotonPosicionPulsado(alineacionDTO.jugador, row);
        }
    }

    /**
     * The selected row gets the selected gradient; other rows alternate by index, even indexes (0,
     * 2, ...) taking getPlayerOddGradientDrawable and odd ones getPlayerEvenGradientDrawable, all
     * sized by the stored listWidth.
     */
    public void setBackgroundForRow(int row) {
        if (selectedPosition == row) {
            fondoCelda.setBackground(GradientHelper.getPlayerSelectedGradientDrawable(getContext(), listWidth));
        } else {
            if (row % 2==0)
                fondoCelda.setBackground(GradientHelper.getPlayerOddGradientDrawable(getContext(), listWidth));
            else
                fondoCelda.setBackground(GradientHelper.getPlayerEvenGradientDrawable(getContext(), listWidth));
        }
    }

}
