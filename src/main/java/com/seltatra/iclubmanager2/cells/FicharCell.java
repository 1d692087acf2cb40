/*
 * Fills one row of the player signing list from a FicharDTO and an optional section header. bind
 * looks up team, watchlist and offer data through GlobalMethods' database helpers. Its layout
 * follows ficharDTO.modo: modes 0 and 1, and mode 2 for the watchlist, show age, average, value,
 * wage and contract, masking some of them with "**" for players watched under three weeks. Any
 * other case shows the offer type and its status instead. The view fields are assigned by the
 * FicharCell_ subclass when its layout is inflated, so bind relies on that having happened.
 * infoButtonPressed forwards to the DTO's listener using the row stored by bind.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.FicharDTO;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.headers.FicharHeader;
import com.seltatra.iclubmanager2.helper.GradientHelper;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FicharCell extends LinearLayout {

    /**
     * Package-private so that FicharCell_ can assign them after inflating the layout; they are
     * null before that.
     */
    LinearLayout fondoCelda;
    FicharHeader ficharHeader;
    ImageButton infoButton;
    ImageView flagImage;
    TextView playerName;
    TextView teamName;
    TextView divisionText;
    ImageView escudoImage;
    ImageView offerImage;
    ImageView positionImage;
    TextView positionText;
    TextView ageText;
    TextView averageText;
    TextView valueText;
    TextView wageText;
    TextView yearsText;
    TextView tipoOfertaText;
    TextView estadoText;

    /**
     * State kept from the last successful bind and reused by setBackgroundForRow and
     * infoButtonPressed.
     */
    private FicharDTO ficharDTO;
    private int row;
    private int selectedPosition;
    private int listWidth = 0;

    public FicharCell(Context context) {
        super(context);
    }

    public FicharCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(FicharDTO ficharDTO, int row, int selectedPosition, int listWidth) {

        // With a null DTO or a null jugador nothing is updated, so a reused view keeps whatever
        // the previous bind showed.
        if (ficharDTO != null && ficharDTO.jugador != null) {

            this.ficharDTO = ficharDTO;
            this.row = row;
            this.selectedPosition = selectedPosition;
            this.listWidth = listWidth;

            if (ficharDTO.showHeader) {
                ficharHeader.setVisibility(VISIBLE);

                // Modes 0 and 1 get a header with no title and the third argument true.
                if (ficharDTO.modo == 0 || ficharDTO.modo == 1) {
                    ficharHeader.init(ficharDTO.order, null, true, listWidth, ficharDTO.headerListener);
                } else if (!ficharDTO.isSeguimiento()) {
                    String title = getResources().getString(R.string.offers_made);
                    ficharHeader.init(ficharDTO.order, title, false, listWidth, ficharDTO.headerListener);
                } else {
                    String title;

                    // Weekly watchlist cost is players × 500 × 2.5 × (6 − division). For example,
                    // 4 players in division 2 give 2000 × 2.5 × 4 = 20000, shown as "<watchlist>
                    // (<money>/<week>)".
                    int players = GlobalMethods.getInstance(getContext()).seguimientoDB.numero_jugadores_en_seguimiento(ficharDTO.id_manager);

                    if (players > 0) {
                        Equipo team = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(ficharDTO.id_miequipo);
                        double cost = players * 500.0F;
                        double division = 6 - (double) team.division;
                        cost = cost * 2.5 * division;

                        title = String.format("%s (%s/%s)", getResources().getString(R.string.watchlist),
                                MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), (float) cost),
                                getResources().getString(R.string.week));
                    } else {
                        // With no watched players the title carries no cost part.
                        title = getResources().getString(R.string.watchlist) + "";
                    }

                    ficharHeader.init(ficharDTO.order, title, true, listWidth, ficharDTO.headerListener);
                }
            } else {
                ficharHeader.setVisibility(GONE);
            }

            /* JUGADOR */
            playerName.setText(ficharDTO.jugador.nombre);
            positionText.setText(ficharDTO.jugador.devuelve_posicion_en_texto(getContext()));
            ageText.setText(Integer.toString(ficharDTO.jugador.edad));
            averageText.setText(Integer.toString(ficharDTO.jugador.media));

            /* FLAG */
            String flagString = "drawable/flag" + ficharDTO.jugador.pais;
            // A 0 from getIdentifier means no matching flag drawable, and the image then keeps its
            // previous content.
            int flag = getResources().getIdentifier(flagString, "drawable", ActivityiClubManager.PACKAGE_NAME);

            if (flag != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + flag, flagImage);
            }

            /* POSIC */
            String preferredPositionString = "campo_pos" + ficharDTO.jugador.pos_preferida;
            int preferredPosition = getResources().getIdentifier(preferredPositionString, "drawable", ActivityiClubManager.PACKAGE_NAME);

            if (preferredPosition != 0) {
                positionImage.setBackgroundResource(preferredPosition);
            }

            /* OFERTA */
            if (ficharDTO.jugador.oferta == 1) {
                offerImage.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout when there is no
                // offer.
                offerImage.setVisibility(INVISIBLE);
            }

            /* PRECIO */
            valueText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), ficharDTO.jugador.precio));

            /* FICHA */
            wageText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), ficharDTO.jugador.ficha));

            /* CONTRATO */
            if (ficharDTO.jugador.id_equipo != Constantes.IDEquipoJugadorLibre)
                yearsText.setText(Integer.toString(ficharDTO.jugador.contrato));
            else
                yearsText.setText("-");

            //MODO TRASPASOS
            if (ficharDTO.modo == 0 ||
                    ficharDTO.modo == 1 ||
                    (ficharDTO.modo == 2 && ficharDTO.isSeguimiento())) {
                averageText.setVisibility(VISIBLE);
                ageText.setVisibility(VISIBLE);
                valueText.setVisibility(VISIBLE);
                wageText.setVisibility(VISIBLE);
                yearsText.setVisibility(VISIBLE);
                tipoOfertaText.setVisibility(GONE);
                estadoText.setVisibility(GONE);

                //Si el jugador es libre no mostramos precio
                if (ficharDTO.jugador.id_equipo == Constantes.IDEquipoJugadorLibre) {
                    // Overrides the value text set above.
                    valueText.setText("-");
                }
                //Jugador en seguimiento que no está en venta ni es cedible
                if (ficharDTO.modo == 2 && ficharDTO.isSeguimiento() && ficharDTO.jugador.en_venta == 0 && ficharDTO.jugador.cedible == 0) {
                    // The mask depends on weeks of observation. For example, 2 weeks hide value,
                    // wage and contract behind "**", while 3 weeks or more show the real figures.
                    int tiempo = GlobalMethods.getInstance(getContext()).seguimientoDB.numero_semanas_seguimiento_jugador(ficharDTO.jugador.id_jugador, ficharDTO.id_manager);
                    //Si lleva menos de 3 semanas ocultamos precio, ficha y contrato
                    if (tiempo < 3) {
                        valueText.setText("**");
                        wageText.setText("**");
                        yearsText.setText("**");
                    }
                }
                //Si el jugador es cedible y lleva menos de 3 semanas ocultamos precio y contrato
                else if (ficharDTO.jugador.cedible == 1 && ficharDTO.jugador.en_venta == 0) {
                    int tiempo = GlobalMethods.getInstance(getContext()).seguimientoDB.numero_semanas_seguimiento_jugador(ficharDTO.jugador.id_jugador, ficharDTO.id_manager);
                    if (tiempo < 3) {
                        valueText.setText("**");
                        yearsText.setText("**");
                    }
                }
            }
            //MODO OFERTAS HECHAS
            else {
                averageText.setVisibility(GONE);
                ageText.setVisibility(GONE);
                valueText.setVisibility(GONE);
                wageText.setVisibility(GONE);
                yearsText.setVisibility(GONE);
                tipoOfertaText.setVisibility(VISIBLE);
                estadoText.setVisibility(VISIBLE);
                // Selecting the TextView and giving it focus is what lets text with marquee
                // ellipsizing scroll.
                estadoText.setSelected(true);
                estadoText.requestFocus();

                // Stays empty when motivo_rechazo is negative but matches none of the switch
                // cases.
                String estadoOfertaTexto = "";
                Oferta oferta = GlobalMethods.getInstance(getContext()).ofertaDB.datos_oferta_jugador_por_equipo(ficharDTO.jugador.id_jugador, ficharDTO.id_miequipo);

                //Establecemos el texto del tipo de oferta
                if (oferta.tipo_oferta == 0)
                    tipoOfertaText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getContext(), oferta.oferta_cantidad));
                else if (oferta.tipo_oferta == 1)
                    tipoOfertaText.setText(getResources().getString(R.string.on_loan));
                else if (oferta.tipo_oferta == 2)
                    tipoOfertaText.setText(getResources().getString(R.string.renew));

                // A non-negative motivo_rechazo means the offer is still pending. It waits on the
                // team while oferta_equipo_aceptada is 0, and on the player otherwise. A negative
                // value selects a rejection message in the switch.
                if (oferta.oferta_equipo_aceptada == 0 && oferta.motivo_rechazo >= 0) {
                    estadoOfertaTexto = getResources().getString(R.string.market_team_is_studying_the_offer);
                } else if (oferta.motivo_rechazo >= 0) {
                    estadoOfertaTexto = getResources().getString(R.string.the_player_is_studying_the_offer);
                } else {
                    switch (oferta.motivo_rechazo) {
                        case -11:
                            estadoOfertaTexto = getResources().getString(R.string.market_offer_rejected);
                            break;
                        case -1:
                            estadoOfertaTexto = getResources().getString(R.string.market_team_rejected_key_player);
                            break;
                        case -10:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_signed_other_next_season_);
                            break;
                        case -2:
                            estadoOfertaTexto = getResources().getString(R.string.market_team_offer_insufficient);
                            break;
                        case -4:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_plans_to_retire);
                            break;
                        case -3:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_does_not_want_division_);
                            break;
                        case -5:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_does_not_agree_wage);
                            break;
                        case -7:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_wants_fewer_years);
                            break;
                        case -6:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_wants_more_years);
                            break;
                        case -8:
                            estadoOfertaTexto = getResources().getString(R.string.market_player_step_back);
                            break;
                        case -9:
                            estadoOfertaTexto = getResources().getString(R.string.market_team_rejected_key_player);
                            break;
                    }
                }

                estadoText.setText(estadoOfertaTexto);
            }


            /* EQUIPO */
            if (ficharDTO.jugador.id_equipo != Constantes.IDEquipoJugadorLibre) {
                Equipo equipo = GlobalMethods.getInstance(getContext()).equipoDB.datosEquipo(ficharDTO.jugador.id_equipo);

                String teamShieldString = "drawable/escudo" + equipo.escudo;
                int teamShield = getResources().getIdentifier(teamShieldString, "drawable", ActivityiClubManager.PACKAGE_NAME);

                if (teamShield != 0) {
                    ImageLoader.getInstance().displayImage("drawable://" + teamShield, escudoImage);
                }

                teamName.setText(equipo.nombre);
                // For example, division 3 renders as "(<division_short> 3)".
                divisionText.setText(String.format("(%s %d)", getResources().getString(R.string.division_short), equipo.division));
                divisionText.setVisibility(VISIBLE);

            } else {
                ImageLoader.getInstance().displayImage("drawable://2131231428", escudoImage);
                teamName.setText(getResources().getString(R.string.unemployed));
                divisionText.setVisibility(GONE);
            }

            // posicion 0 to 3 picks the goalkeeper, defense, midfielder or striker colour; any
            // other value keeps the previous colour.
            if (ficharDTO.jugador.posicion == 0) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER));
            } else if (ficharDTO.jugador.posicion == 1) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_DEFENSE));
            } else if (ficharDTO.jugador.posicion == 2) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER));
            } else if (ficharDTO.jugador.posicion == 3) {
                positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_STRIKER));
            }
            // Painted last, using the row, selection and width just stored.
            setBackgroundForRow(row);
        }
    }

    /**
     * The selected row wins; otherwise rows 0, 2, 4 use the "Odd" gradient and rows 1, 3, 5 the
     * "Even" one. Before any bind, selectedPosition is 0 and listWidth is 0, so calling this with
     * 0 paints the selected gradient.
     */
    public void setBackgroundForRow(int position) {
        if (selectedPosition == position) {
            fondoCelda.setBackground(GradientHelper.getPlayerSelectedGradientDrawable(getContext(), listWidth));
        } else if (position % 2 == 0) {
            fondoCelda.setBackground(GradientHelper.getPlayerOddGradientDrawable(getContext(), listWidth));
        } else {
            fondoCelda.setBackground(GradientHelper.getPlayerEvenGradientDrawable(getContext(), listWidth));
        }
    }

    void infoButtonPressed() {
        // Does nothing before a successful bind or when no listener is set; it passes the row
        // stored by bind, not the current adapter position.
        if (ficharDTO != null && ficharDTO.ficharDTOListener != null) ficharDTO.ficharDTOListener.onBotonInfoPulsado(ficharDTO.jugador, row);
    }
}
