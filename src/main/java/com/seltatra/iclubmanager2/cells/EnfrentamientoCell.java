/*
 * Fills one list row from an EnfrentamientoDTO, either as a match line or as a standings line. For
 * a match it shows two teams, crests, league flags and a score; for standings it shows position,
 * points and match counts. It switches celdaResultado and celdaClasificacion so the chosen layout
 * is visible. bind stores the DTO in a field first, because getFlagStringForLeague and the six
 * click handlers read that field later. When mostrar_elegido is 9 it also reads the other leg of a
 * tie from championsDB to build an aggregate, and it shows section headers at fixed positions.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.EnfrentamientoDTO;
import com.seltatra.iclubmanager2.headers.ResultadosClasificacionHeader;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Row view for lists of EnfrentamientoDTO items. One DTO can carry a result part, a standings
 * part, or both, and each part is drawn by its own block in bind.
 */
public class EnfrentamientoCell extends BindableView<EnfrentamientoDTO> {

    /**
     * Last DTO that bind accepted with a result or standings part. getFlagStringForLeague reads
     * its general object and the click handlers read its standings part, so both depend on bind
     * having stored it.
     */
    private EnfrentamientoDTO enfrentamientoDTO;

    /**
     * Both constructors only delegate to BindableView, so every visible state of the row comes
     * from bind.
     */
    public EnfrentamientoCell(Context context) {
        super(context);


    }

    public EnfrentamientoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs three independent checks rather than an else chain: the result block, the standings
     * block, then the header block. If a DTO carried both parts, both blocks would run and the
     * later one would leave the standings layout visible. A null object skips the first two blocks
     * and hides the header.
     */
    @Override
    public void bind(EnfrentamientoDTO object, int position, int totalItems) {

        // Team names, crests and ids are read from equipoCasa and equipoFuera with no further
        // checks, so both teams must be present whenever resultadoDTO is set.
        if (object!=null && object.resultadoDTO!=null) {

            // The field is set before any flag lookup below, because getFlagStringForLeague reads
            // this.enfrentamientoDTO rather than the argument.
            enfrentamientoDTO = object;
            equipoCasaLabel.setText(object.resultadoDTO.equipoCasa.nombre);
            equipoFueraLabel.setText(object.resultadoDTO.equipoFuera.nombre);

            // Crests are found by resource name, "escudo" followed by the team's escudo value.
            // getIdentifier returns 0 when no drawable has that name, and then no load is
            // requested.
            int id_icono = getResources().getIdentifier("escudo"+object.resultadoDTO.equipoCasa.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_icono != 0) ImageLoader.getInstance().displayImage("drawable://" + id_icono, this.escudoCasaImage);

            id_icono = getResources().getIdentifier("escudo"+object.resultadoDTO.equipoFuera.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_icono != 0) ImageLoader.getInstance().displayImage("drawable://" + id_icono, this.escudoFueraImage);

            // Name color has three levels: COLOR_MI_EQUIPO when the team id equals id_miequipo,
            // COLOR_RIVAL when managerDB.busca_equipo_de_manager returns a positive value for that
            // team, and black otherwise. The same rule is applied to the away team below and to
            // the standings row.
            if (object.resultadoDTO.equipoCasa.id_eq_global == object.resultadoDTO.id_miequipo) {
                equipoCasaLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));

            } else {
                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(object.resultadoDTO.equipoCasa.id_eq_global) > 0) {
                    equipoCasaLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_RIVAL));
                } else {
                    equipoCasaLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.BLACK));
                }
            }

            if (object.resultadoDTO.equipoFuera.id_eq_global == object.resultadoDTO.id_miequipo) {
                equipoFueraLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));

            } else {
                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(object.resultadoDTO.equipoFuera.id_eq_global) > 0) {
                    equipoFueraLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_RIVAL));
                } else {
                    equipoFueraLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.BLACK));
                }
            }

            // Both scores are reset to black on every bind because the mostrar_elegido 9 branch
            // may paint one of them blue; without this a reused row would keep the blue from an
            // earlier item.
            resultadoCasa.setTextColor(ContextCompat.getColor(getContext(), R.color.BLACK));
            resultadoFuera.setTextColor(ContextCompat.getColor(getContext(), R.color.BLACK));

            // For values 1 to 4 a score is shown only for rounds already played. When jornada is
            // at or beyond jornada_actual, both sides show a dash. For example, with
            // jornada_actual 12 a jornada 12 match shows "-" and a jornada 11 match shows its
            // goals.
            if (object.mostrar_elegido == 1 || object.mostrar_elegido == 2 || object.mostrar_elegido == 3 || object.mostrar_elegido == 4) {

                if (object.resultadoDTO.jornada >= object.resultadoDTO.jornada_actual) {
                    resultadoCasa.setText("-");
                    resultadoFuera.setText("-");
                } else {
                    resultadoCasa.setText(Integer.toString(object.resultadoDTO.resultadoCasa));
                    resultadoFuera.setText(Integer.toString(object.resultadoDTO.resultadoFuera));
                }
            }

            // Values 5 to 8 show scores while fase is within fase_max. The exception is the
            // fase_max round while jugando_competicion is 1, which shows dashes.
            if (object.mostrar_elegido == 5 || object.mostrar_elegido == 6 || object.mostrar_elegido == 7 || object.mostrar_elegido == 8) {

                if (object.fase<=object.fase_max && !(object.resultadoDTO.jugando_competicion==1 && object.fase==object.fase_max)) {
                    // A score of 50 or more is printed minus 50 with " (p)" after it, so a stored
                    // 53 appears as "3 (p)". Lower values are printed as they are.
                    if (object.resultadoDTO.resultadoCasa>=50) {
                        resultadoCasa.setText(object.resultadoDTO.resultadoCasa-50 +" (p)");
                    } else {
                        resultadoCasa.setText(Integer.toString(object.resultadoDTO.resultadoCasa));
                    }

                    if (object.resultadoDTO.resultadoFuera>=50) {
                        resultadoFuera.setText(object.resultadoDTO.resultadoFuera-50 +" (p)");
                    } else {
                        resultadoFuera.setText(Integer.toString(object.resultadoDTO.resultadoFuera));
                    }
                } else {
                    resultadoCasa.setText("-");
                    resultadoFuera.setText("-");
                }

            }

            // Besides the plain leg score, this branch may add an aggregate from the paired leg
            // and paint one side blue.
            if (object.mostrar_elegido == 9) {

                // Worked case: fase 8 with jornada_actual 31 sets iguala to 1. Fase 7 with
                // jornada_actual 30 and jugando_competicion 2 leaves it at 0.
                int iguala=0;
                // Jugados ya todos los partidos de cuartos y todavía no ha comenzado la fase siguiente
                if (      (object.fase==7 || object.fase==8) &&
                        ((object.resultadoDTO.jornada_actual==30 && object.resultadoDTO.jugando_competicion!=2) || object.resultadoDTO.jornada_actual>30 )) {
                    iguala=1;
                }

                // ida is set only for fase 8 or 10, the higher fase of each pair, and only then is
                // the aggregate printed next to the score.
                int ida=0;
                int goles_casa_acu=0;
                int	goles_fuera_acu=0;

                // Jugados ya todos los partidos de semis y todavía no ha comenzado la final
                if ( ((object.fase==9 || object.fase==10) && ((object.resultadoDTO.jornada_actual==35 && object.resultadoDTO.jugando_competicion!=2) || object.resultadoDTO.jornada_actual>35 ))) {
                    // This value 2 is only ever tested for being nonzero, so it leads to the same
                    // steps as 1.
                    iguala=2;
                }

                // With iguala at 0 no other leg is read and both scores stay black. The sums stay 0 and
                // ida stays 0, so no aggregate is shown.
                if (iguala!=0) {
                    Champions champions;
                    // The paired leg is looked up by the home team's id: fases 7 and 9 read fase +
                    // 1, and fases 8 and 10 read fase - 1. The scores of the returned Champions
                    // record are read directly below.
                    if (object.fase!=8 && object.fase!=10) {
                        // Sumamos el partido de la fase siguiente
                        champions = GlobalMethods.getInstance(getContext()).championsDB.enfrentamiento_champions_equipo_fase(object.resultadoDTO.equipoCasa.id_eq_global, object.fase + 1);
                    } else {
                        ida=1;
                        // Sumamos el partido de la fase anterior
                        champions = GlobalMethods.getInstance(getContext()).championsDB.enfrentamiento_champions_equipo_fase(object.resultadoDTO.equipoCasa.id_eq_global, object.fase - 1);
                    }
                    // The teams swap sides in the paired leg, so this home team's goals there are
                    // resul2 and this away team's goals are resul1. Example: this leg 0-1 with
                    // resul1 1 and resul2 2 gives 0+2 = 2 for home and 1+1 = 2 for away.
                    goles_casa_acu =  object.resultadoDTO.resultadoCasa + champions.resul2;
                    goles_fuera_acu = object.resultadoDTO.resultadoFuera + champions.resul1;

                    // Con empate en el global, gol de visitante gana
                    int negrita = (goles_casa_acu > goles_fuera_acu || (goles_casa_acu == goles_fuera_acu && champions.resul2 > object.resultadoDTO.resultadoFuera)) ? 1 : 0;

                    // Exactly one side is painted blue whenever iguala is nonzero. A negrita of 0,
                    // including a level aggregate where the tiebreak fails, paints the away score.
                    if (negrita != 0)
                        resultadoCasa.setTextColor(ContextCompat.getColor(getContext(), R.color.BLUE));
                    else
                        resultadoFuera.setTextColor(ContextCompat.getColor(getContext(), R.color.BLUE));


                } else {
                    goles_casa_acu=0;
                    goles_fuera_acu=0;
                }
                // Unlike values 5 to 8, this check hides the fase_max round while
                // jugando_competicion is 2, not 1.
                if (object.fase<=object.fase_max && !(object.resultadoDTO.jugando_competicion==2 && object.fase==object.fase_max)) {

                    // Rows with ida 0, including those where iguala stayed 0, print only the leg
                    // score, with the same minus-50 " (p)" rule as above.
                    if (ida == 0) {
                        if (object.resultadoDTO.resultadoCasa >= 50) {
                            resultadoCasa.setText(String.format("%d (p)" ,object.resultadoDTO.resultadoCasa-50));
                        } else {
                            resultadoCasa.setText(Integer.toString(object.resultadoDTO.resultadoCasa));
                        }

                        if (object.resultadoDTO.resultadoFuera >= 50) {
                            resultadoFuera.setText(String.format("%d (p)" ,object.resultadoDTO.resultadoFuera-50));
                        } else {
                            resultadoFuera.setText(Integer.toString(object.resultadoDTO.resultadoFuera));
                        }
                    } else
                    {
                        // The home side prints "(aggregate) score" and the away side prints "score
                        // (aggregate)". With a score of 50 or more, 50 is taken from both numbers:
                        // resultadoCasa 51 with goles_casa_acu 53 prints "(3) 1 (p)".
                        if (object.resultadoDTO.resultadoCasa >= 50) {
                            resultadoCasa.setText(String.format("(%d) %d (p)" ,goles_casa_acu-50, object.resultadoDTO.resultadoCasa-50));
                        } else {
                            resultadoCasa.setText(String.format("(%d) %d" ,goles_casa_acu, object.resultadoDTO.resultadoCasa));
                        }

                        if (object.resultadoDTO.resultadoFuera >= 50) {
                            resultadoFuera.setText(String.format("%d (%d) (p)" ,object.resultadoDTO.resultadoFuera-50,goles_fuera_acu-50));
                        } else {
                            resultadoFuera.setText(String.format("%d (%d)" ,object.resultadoDTO.resultadoFuera,goles_fuera_acu));
                        }

                    }
                } else {
                    resultadoCasa.setText("-");
                    resultadoFuera.setText("-");
                }
            }

            // Bandera casa
            String flagCasa = this.getFlagStringForLeague(object.resultadoDTO.equipoCasa.liga);
            // A liga outside 1 to 4 yields a null name, and no flag is loaded. Otherwise the name
            // is resolved like the crests and skipped when no drawable matches.
            if(flagCasa!=null) {
                int id_icono_bandera = getResources().getIdentifier(flagCasa, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_icono_bandera != 0)
                    ImageLoader.getInstance().displayImage("drawable://" + id_icono_bandera, this.flagCasaImage);
            }

            // Bandera fuera
            String flagFuera = this.getFlagStringForLeague(object.resultadoDTO.equipoFuera.liga);
            if(flagFuera!=null) {
                int id_icono_bandera = getResources().getIdentifier(flagFuera, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_icono_bandera != 0)
                    ImageLoader.getInstance().displayImage("drawable://" + id_icono_bandera, this.flagFueraImage);
            }

            // The match layout is shown and the standings layout hidden. The background then
            // alternates by list position.
            this.celdaResultado.setVisibility(View.VISIBLE);
            this.celdaClasificacion.setVisibility(View.GONE);
            this.setBackgroundForRow(position);
        }

        /// RESULTADOS CLASIFICACION
        if (object!=null && object.resultadoClasificacionDTO!=null) {

            // Each count button gets the same code its click handler sends, 1000 to 1005. Note
            // that pj carries 1003, so the codes do not follow the order of the buttons.
            enfrentamientoDTO = object;
            pj.setTag(1003);
            pg.setTag(1000);
            pe.setTag(1001);
            pp.setTag(1002);
            gf.setTag(1004);
            gc.setTag(1005);

            posicion.setText(Integer.toString(object.resultadoClasificacionDTO.pos));


            int id_icono = getResources().getIdentifier("escudo"+object.resultadoClasificacionDTO.equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id_icono != 0) ImageLoader.getInstance().displayImage("drawable://" + id_icono, this.escudoImageView);


            if (object.resultadoClasificacionDTO.equipo.id_eq_global == object.resultadoClasificacionDTO.id_miequipo) {
                equipoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_MI_EQUIPO));

            } else {

                if (GlobalMethods.getInstance(getContext()).managerDB.busca_equipo_de_manager(object.resultadoClasificacionDTO.equipo.id_eq_global) > 0){
                    equipoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_RIVAL));
                } else {
                    equipoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.BLACK));
                }

            }
            equipoLabel.setText(object.resultadoClasificacionDTO.equipo.nombre);
            ptos.setText(Integer.toString(object.resultadoClasificacionDTO.equipo.puntos_copa2));
            // Played matches are not stored; they are the sum of won, drawn and lost copa2
            // matches, so 3 wins, 1 draw and 2 losses show 6.
            int pj_i = object.resultadoClasificacionDTO.equipo.partidos_ganados_copa2 + object.resultadoClasificacionDTO.equipo.partidos_empatados_copa2 + object.resultadoClasificacionDTO.equipo.partidos_perdidos_copa2;
            pj.setText(Integer.toString(pj_i));
            pg.setText(Integer.toString(object.resultadoClasificacionDTO.equipo.partidos_ganados_copa2));
            pe.setText(Integer.toString(object.resultadoClasificacionDTO.equipo.partidos_empatados_copa2));
            pp.setText(Integer.toString(object.resultadoClasificacionDTO.equipo.partidos_perdidos_copa2));
            gf.setText(Integer.toString(object.resultadoClasificacionDTO.equipo.goles_favor_copa2));
            gc.setText(Integer.toString(object.resultadoClasificacionDTO.equipo.goles_contra_copa2));

            int color_zona;
            // Positions 1 and 2 get the TABLE_CHAMPIONS band color, and every other position gets
            // TABLE_ZONA_TRANQUILA.
            if (object.resultadoClasificacionDTO.pos == 1 || object.resultadoClasificacionDTO.pos == 2) {
                color_zona = ContextCompat.getColor(getContext(), R.color.TABLE_CHAMPIONS);
            } else {
                color_zona = ContextCompat.getColor(getContext(), R.color.TABLE_ZONA_TRANQUILA);
            }
            this.zonaPosicionView.setBackgroundColor(color_zona);

            // Bandera
            String flagClasificacion = this.getFlagStringForLeague(object.resultadoClasificacionDTO.equipo.liga);

            if(flagClasificacion!=null) {
                int id_icono_bandera = getResources().getIdentifier(flagClasificacion, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (id_icono_bandera != 0)
                    ImageLoader.getInstance().displayImage("drawable://" + id_icono_bandera, this.clasificacionFlagImage);
            }

            this.celdaResultado.setVisibility(View.GONE);
            this.celdaClasificacion.setVisibility(View.VISIBLE);
            this.setBackgroundForRow(position);
        }

        // Cabeceras de los grupos de champions
        if (object != null && object.mostrar_elegido == 9 && object.fase<=6) {
            // Headers appear only when mostrar_elegido is 9 and fase is 6 or lower. The positions
            // assume six rows per group. Group titles with setClasificacionHeaderVisible(true) sit
            // over rows 0, 6, 12 and 18. Results titles with setClasificacionHeaderVisible(false)
            // sit over rows 4, 10, 16 and 22. Any other position hides the header, so only groups
            // A to D are labelled.
            if (position ==0) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.group) + " A";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(true);

            } else if (position ==4) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.results) + " (" + this.getResources().getString(R.string.group) + " A)";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(false);

            } else if (position ==6) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.group) + " B";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(true);

            } else if (position ==10) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.results) + " (" + this.getResources().getString(R.string.group) + " B)";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(false);

            } else if (position ==12) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.group) + " C";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(true);

            } else if (position ==16) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.results) + " (" + this.getResources().getString(R.string.group) + " C)";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(false);

            } else if (position ==18) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.group) + " D";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(true);

            } else if (position ==22) {
                this.headerClasificacion.setVisibility(View.VISIBLE);
                String header = this.getResources().getString(R.string.results) + " (" + this.getResources().getString(R.string.group) + " D)";
                this.headerClasificacion.setSectionTitle(header);
                this.headerClasificacion.setClasificacionHeaderVisible(false);

            } else {
                headerClasificacion.setVisibility(View.GONE);
            }

        } else {

            // Hiding the header here as well keeps a reused row from showing a header left by an
            // earlier item.
            headerClasificacion.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a liga of 1 to 4 to "flag" plus the matching bandera field of the stored DTO's general
     * object; for example, liga 3 yields "flag" followed by general.bandera_3. Any other value
     * returns null. The method reads the field, not an argument, so it works only after bind has
     * stored the DTO.
     */
    private String getFlagStringForLeague(int liga) {
        String flagClasificacion = null;
        switch (liga) {
            case 1:
                flagClasificacion = "flag" +this.enfrentamientoDTO.general.bandera_1;
                break;
            case 2:
                flagClasificacion = "flag" + this.enfrentamientoDTO.general.bandera_2;
                break;
            case 3:
                flagClasificacion = "flag" + this.enfrentamientoDTO.general.bandera_3;
                break;
            case 4:
                flagClasificacion = "flag" + this.enfrentamientoDTO.general.bandera_4;
                break;
            default:
                break;
        }
        return flagClasificacion;
    }

    /**
     * Standings views: crest, name, position, points and six count buttons whose tags are set in
     * bind.
     */
    @BindView(R.id.escudo_image) ImageView escudoImageView;
    @BindView(R.id.equipo_label) TextView equipoLabel;
    @BindView(R.id.posicion_label) TextView posicion;
    @BindView(R.id.ptos_label) TextView ptos;
    @BindView(R.id.pj_button) Button pj;
    @BindView(R.id.pg_button) Button pg;
    @BindView(R.id.pe_button) Button pe;
    @BindView(R.id.pp_button) Button pp;
    @BindView(R.id.gc_button) Button gc;
    @BindView(R.id.gf_button) Button gf;
    /**
     * After bind sets a result or standings part, exactly one of these two layouts is visible.
     */
    @BindView(R.id.celda_resultado) LinearLayout celdaResultado;
    @BindView(R.id.celda_clasificacion) LinearLayout celdaClasificacion;
    @BindView(R.id.zona_posicion_label) TextView zonaPosicionLabel;
    @BindView(R.id.zona_posicion_view) RelativeLayout zonaPosicionView;
    LinearLayout datosView;
    @BindView(R.id.clasificacion_flag_image) ImageView clasificacionFlagImage;
    @BindView(R.id.headerClasificacion) ResultadosClasificacionHeader headerClasificacion;
    @BindView(R.id.equipo_casa_label) TextView equipoCasaLabel;
    @BindView(R.id.equipo_fuera_label) TextView equipoFueraLabel;
    @BindView(R.id.escudo_casa_image) ImageView escudoCasaImage;
    @BindView(R.id.escudo_fuera_image) ImageView escudoFueraImage;
    @BindView(R.id.flag_casa_image) ImageView flagCasaImage;
    @BindView(R.id.flag_fuera_image) ImageView flagFueraImage;
    @BindView(R.id.resultado_casa) TextView resultadoCasa;
    @BindView(R.id.resultado_fuera) TextView resultadoFuera;
    @BindView(R.id.fondo_celda) LinearLayout fondoCelda;

    /**
     * Each count button passes the standings team and a fixed code to the listener of the stored
     * DTO's standings part; nothing happens when that listener is null. Every handler reaches the
     * listener through enfrentamientoDTO.resultadoClasificacionDTO, so it relies on the row having
     * been bound from a DTO with a standings part.
     */
    @OnClick(R.id.pj_button)
    void pjPressed() {

        if (this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener != null) {
            this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener.onBotonCargaPartidosPulsado(this.enfrentamientoDTO.resultadoClasificacionDTO.equipo, 1003);
        }
    }

    /**
     * Code 1000 here matches the tag bind sets on pg, just as each handler's code matches its
     * button's tag.
     */
    @OnClick(R.id.pg_button)
    void pgPressed() {
        if (this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener != null) {
            this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener.onBotonCargaPartidosPulsado(this.enfrentamientoDTO.resultadoClasificacionDTO.equipo, 1000);
        }
    }

    @OnClick(R.id.pe_button)
    void pePressed() {
        if (this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener != null) {
            this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener.onBotonCargaPartidosPulsado(this.enfrentamientoDTO.resultadoClasificacionDTO.equipo, 1001);
        }
    }

    @OnClick(R.id.pp_button)
    void ppPressed() {
        if (this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener != null) {
            this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener.onBotonCargaPartidosPulsado(this.enfrentamientoDTO.resultadoClasificacionDTO.equipo, 1002);
        }
    }

    @OnClick(R.id.gf_button)
    void gfPressed() {
        if (this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener != null) {
            this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener.onBotonCargaPartidosPulsado(this.enfrentamientoDTO.resultadoClasificacionDTO.equipo, 1004);
        }
    }

    @OnClick(R.id.gc_button)
    void gcPressed() {
        if (this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener != null) {
            this.enfrentamientoDTO.resultadoClasificacionDTO.resultadoClasificacionDTOListener.onBotonCargaPartidosPulsado(this.enfrentamientoDTO.resultadoClasificacionDTO.equipo, 1005);
        }
    }

    /**
     * Even rows (0, 2, 4) get COMMON_1 and odd rows get COMMON_2, and bind calls this for both
     * layouts so the stripes follow list position. A negative row falls to COMMON_2, since -1 % 2
     * is -1.
     */
    public void setBackgroundForRow(int row) {
        if (row % 2 == 0) {
            fondoCelda.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));
        } else  {
            fondoCelda.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
        }
    }
}
