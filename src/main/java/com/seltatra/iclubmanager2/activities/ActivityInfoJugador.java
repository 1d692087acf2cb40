/*
 * Shows one player's profile, passed in as a Jugador extra, and lets the user toggle that player's
 * transfer and loan flags. After the views are bound, initViews runs inicio, which fills in the
 * team, crest, flag and the two action buttons, then the skill, contract and statistics blocks in
 * turn. Team, follow-up and season data are read through GlobalMethods database helpers. The
 * transfer and loan buttons change the Jugador object, save it and set result 2005 carrying the
 * updated object, and the info button opens the transfer register filtered to this player. The up
 * arrow, the close item and the back key all end in finish().
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.JugadorPosicionApdapter;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;
import java.util.List;

public class ActivityInfoJugador extends BaseAppCompatActivity {
    
    /**
     * Player shown on screen; the button handlers change this same object before saving and
     * returning it.
     */
    @Extra
    Jugador jugador;
    
    /**
     * id_miequipo decides whether the player belongs to the user's team, which drives which
     * buttons appear and which contract values stay hidden; id_manager keys the follow-up count.
     */
    @Extra
    int id_manager, id_miequipo;
    
    @ViewById (R.id.fondo_vista)
    RelativeLayout fondoVista;
    
    @ViewById (R.id.player_name)
    TextView playerName;
    
    @ViewById (R.id.flag_image)
    ImageView flagImage;
    
    @ViewById (R.id.escudo_image)
    ImageView escudoImage;
    
    @ViewById (R.id.team_name)
    TextView equipoName;
    
    @ViewById (R.id.transferable_button)
    Button transferableButton;
    
    @ViewById (R.id.loanable_button)
    Button loanableButton;
    
    @ViewById (R.id.position_button)
    Button positionButton;
    
    @ViewById (R.id.position_text)
    TextView positionText;
    
    @ViewById (R.id.average_text)
    TextView averageText;
    
    @ViewById (R.id.moral_text)
    TextView moralText;
    
    @ViewById (R.id.fitness_text)
    TextView fitnessText;
    
    @ViewById (R.id.effective_average_text)
    TextView effectiveAverageText;
    
    @ViewById (R.id.age_text)
    TextView ageText;
    
    @ViewById (R.id.energy_text)
    TextView energyText;

    @ViewById (R.id.defense_text)
    TextView defenseText;

    @ViewById (R.id.pass_text)
    TextView passText;

    @ViewById (R.id.shoot_text)
    TextView shootText;


    @ViewById (R.id.skill_text)
    TextView skillText;


    @ViewById (R.id.injury_image)
    ImageView injuryImage;

    @ViewById (R.id.injury_text)
    TextView injuryText;


    @ViewById (R.id.value_text)
    TextView valueText;
    
    @ViewById (R.id.wage_text)
    TextView wageText;
    
    @ViewById (R.id.years_text)
    TextView yearsText;
    
    @ViewById (R.id.info_button)
    ImageButton infoButton;


    @ViewById (R.id.league_title)
    TextView leagueTitle;
    
    @ViewById (R.id.cup_title)
    TextView cupTitle;
    
    @ViewById (R.id.champions_title)
    TextView championsTitle;
    
    @ViewById (R.id.card_league_image)
    ImageView cardLeagueImage;

    @ViewById (R.id.card_league_text)
    TextView cardLeagueText;
    
    
    @ViewById (R.id.card_champions_image)
    ImageView cardChampionsImage;

    @ViewById (R.id.card_champions_text)
    TextView cardChampionsText;
    
    
    @ViewById (R.id.goles_liga)
    TextView golesLiga;
    
    @ViewById (R.id.goles_copa)
    TextView golesCopa;
    
    @ViewById (R.id.goles_champions)
    TextView golesChampions;
    
    
    @ViewById (R.id.pj_liga)
    TextView pjLiga;
    
    @ViewById (R.id.pj_copa)
    TextView pjCopa;
    
    @ViewById (R.id.pj_champions)
    TextView pjChampions;
    
    
    @AfterViews
    public void initViews() {
        
        // When the inherited shouldFinishActivity flag is set nothing is filled in, so no database
        // reads run.
        if (!shouldFinishActivity) {
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                // Empty title so the bar shows only the up arrow.
                ab.setTitle("");
            }
            
            inicio();
        }
    }
    
    /**
     * Every view field is dereferenced here without a null check, so the layout must contain all
     * bound views.
     */
    private void inicio() {

        playerName.setText(jugador.nombre);
        
        int identifier=0;
        String nombre_escudo;
        //7000: jugador sin equipo
        if (jugador.id_equipo != Constantes.IDEquipoJugadorLibre) {
            // Only players with a real team have a team record; free players get the unemployed
            // text and icono_libre instead.
            Equipo equipo = GlobalMethods.getInstance(this.getBaseContext()).equipoDB.datosEquipo(jugador.id_equipo);
            equipoName.setText(equipo.nombre);
            nombre_escudo = "drawable/escudo" + equipo.escudo;
            // getIdentifier returns 0 when no drawable has that name, for example no escudo12 for
            // crest 12, and the image is then left as the layout set it.
            identifier = getResources().getIdentifier(nombre_escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (identifier != 0) {
                escudoImage.setImageResource(identifier);
            }
        }
        else {
            equipoName.setText(getResources().getString(R.string.unemployed));
            nombre_escudo = "drawable/" + "icono_libre";
            identifier = getResources().getIdentifier(nombre_escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (identifier != 0) {
                escudoImage.setImageResource(identifier);
            }
        }
        
        
        // The flag drawable is named from the country code, e.g. pais 34 looks up flag34.
        String nombre_bandera = "flag" + jugador.pais;
        identifier = getResources().getIdentifier(nombre_bandera, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (identifier != 0) {
            flagImage.setImageResource(identifier);
        }
        
        
        
        // Button text offers the opposite of the current state: a player with en_venta 1 gets the
        // declare-not-transferable label.
        if (jugador.en_venta == 1) {
            transferableButton.setText(getResources().getString(R.string.declare_not_transferable));
        }
        else {
            transferableButton.setText(getResources().getString(R.string.declare_transferable));
        }
        if (jugador.cedible == 1) {
            loanableButton.setText(getResources().getString(R.string.declare_not_loanable));
        }
        else {
            loanableButton.setText(getResources().getString(R.string.declare_loanable));
        }
        
        // cedido holds the lending team's id; this block runs after the loan text above so the
        // loaned-by label overrides it.
        if (jugador.cedido != 0) {
            //Es jugador cedido
            Equipo equipoCede = GlobalMethods.getInstance(this.getBaseContext()).equipoDB.datosEquipo(jugador.cedido);
            loanableButton.setText(getResources().getString(R.string.loaned_by) + " " + equipoCede.nombre);
            //Si esta cedido, no se puede poner en venta, ni ceder cedido
            transferableButton.setEnabled(false);
            loanableButton.setEnabled(false);
        }
        
        
        //Si el jugador no es nuestro, no se ofrecen las opciones al usuario
        if ((jugador.id_equipo!=id_miequipo)&&(jugador.cedido==0)) {
            // A player from another team who is not on loan loses both buttons, so the user can
            // act only on their own squad.
            transferableButton.setVisibility(View.GONE);
            loanableButton.setVisibility(View.GONE);
        }
        else if ((jugador.id_equipo!=id_miequipo)&&(jugador.cedido!=0)) {
            //Jugador cedido por otro equipo
            transferableButton.setVisibility(View.GONE);
            // A player on loan from another team keeps the loan button visible, showing the
            // loaned-by text, but disabled.
            loanableButton.setEnabled(false);
        }
 
        // The four sections are independent; each reads only jugador and its own views.
        configSkils1Labels();
        configSkils2Labels();
        configContractLabels();
        configStats();
        
    }
    
    
    private void configSkils1Labels() {
        // The preferred-position field drawable is picked by name, e.g. pos_preferida 4 gives
        // campo_pos4.
        String nombre_campo_pos = "campo_pos" + jugador.pos_preferida;
        int identifier;
        identifier = getResources().getIdentifier(nombre_campo_pos, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (identifier != 0) {
            positionButton.setBackgroundResource(identifier);
        }
        
        //Posicion del jugador
        if (jugador.posicion==0) {
            // Values 0 to 3 select the goalkeeper, defence, midfield and striker colours; any
            // other value keeps the colour from the layout.
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_GOALKEEPER));
        }
        else if (jugador.posicion==1) {
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_DEFENSE));
        }
        else if (jugador.posicion==2) {
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_MIDFIELDER));
        }
        else if (jugador.posicion==3) {
            positionText.setTextColor(getResources().getColor(R.color.PLAYER_POSITION_STRIKER));
        }
        // The text comes from the player object, so the colour and label can differ if posicion
        // and the text mapping disagree.
        positionText.setText(jugador.devuelve_posicion_en_texto(getBaseContext()));
        
        averageText.setText(Integer.toString(jugador.media));
        moralText.setText(Integer.toString(jugador.moral));
        fitnessText.setText(Integer.toString(jugador.estado_forma));
        effectiveAverageText.setText(Integer.toString(jugador.media_efectiva));
        ageText.setText(Integer.toString(jugador.edad));
    }


    private void configSkils2Labels() {
        energyText.setText(Integer.toString(jugador.energia));
        defenseText.setText(Integer.toString(jugador.defensa));
        passText.setText(Integer.toString(jugador.pase));
        shootText.setText(Integer.toString(jugador.tiro));
        skillText.setText(Integer.toString(jugador.habilidad));
        
        injuryText.setText(Integer.toString(jugador.lesion));
        // An injured player shows the number from lesion next to the injury icon; otherwise the
        // icon is hidden and the number is replaced by the not-injured text.
        if (jugador.lesion > 0) {
            injuryImage.setVisibility(View.VISIBLE);
        }
        else {
            injuryImage.setVisibility(View.GONE);
            injuryText.setText(getResources().getString(R.string.not_injured));
        }
    }


    private void configContractLabels() {

        // Number of weeks the manager has followed this player; 3 or more unlocks the hidden
        // contract figures.
        int jornadas_seguimiento_jugador = GlobalMethods.getInstance(this.getBaseContext()).seguimientoDB.numero_semanas_seguimiento_jugador(jugador.id_jugador, id_manager);

        // Another team's player who is not on sale shows value "**" until followed 3 weeks; e.g. 2
        // weeks gives "**", 3 gives the price.
        if ((jugador.id_equipo!=id_miequipo)&&(jugador.en_venta!=1)) {
            //Solo se muestra si se ha seguido al jugador al menos 3 semanas
            if (jornadas_seguimiento_jugador >= 3) {
                valueText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), jugador.precio));
            }
            else {
                valueText.setText("**");
            }
        }
        else {
            // Reached only when the player is on sale or has id_miequipo as team; a free player
            // then shows "-" instead of a price.
            if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre) {
                valueText.setText("-");
            }
            else {
                valueText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), jugador.precio));
            }
        }
        
        // Wage is hidden under the same follow-up rule, but only when the player is also not
        // loanable; a loanable player always shows his wage.
        if (((jugador.id_equipo!=id_miequipo)&&(jugador.en_venta!=1))&&(jugador.cedible!=1))
        {
            if (jornadas_seguimiento_jugador >= 3) {
                wageText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), jugador.ficha));
            }
            else {
                wageText.setText("**");
            }
            
        }
        else {
            wageText.setText(MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), jugador.ficha));
        }

        // Years left follow the value rule: "**" for an unfollowed outside player not on sale, "-"
        // for a free player otherwise.
        if (((jugador.id_equipo!=id_miequipo)&&(jugador.en_venta!=1))) {
            if (jornadas_seguimiento_jugador >= 3) {
                yearsText.setText(Integer.toString(jugador.contrato));
            }
            else {
                yearsText.setText("**");
            }
        }
        else {
            if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre) {
                yearsText.setText("-");
            }
            else {
                yearsText.setText(Integer.toString(jugador.contrato));
            }
        }
    }
    
    
    private void configStats() {
        // General data supplies the third competition's title, which is not a string resource.
        General general = GlobalMethods.getInstance(this.getBaseContext()).generalDB.datosGeneral();
        
        leagueTitle.setText(getResources().getString(R.string.league));
        cupTitle.setText(getResources().getString(R.string.cup));
        championsTitle.setText(general.champions);

        // The league card icon follows a priority order: red, then double yellow, then more than 4
        // yellows (accumulation), then plain yellows.
        String nombre_tarjeta=null;
        int identifier;

        //Tarjetas Liga
        if(jugador.roja == 1) {
            //Roja
            nombre_tarjeta = "tarjeta_roja";
        }
        else if(jugador.doble_amarilla == 1) {
            //Doble amarilla
            nombre_tarjeta = "tarjeta_doble_amarilla";
        }
        else if(jugador.amarilla > 4) {
            //Acumulacion amarillas
            nombre_tarjeta = "tarjeta_acumulacion";
        }
        else if(jugador.amarilla > 0) {
            //Amarillas
            nombre_tarjeta = "tarjeta_amarilla";
            // Only the plain-yellow case writes a number, e.g. amarilla 2 shows the yellow icon
            // with "2"; the other cases leave the text as the layout set it.
            cardLeagueText.setText(Integer.toString(jugador.amarilla));
        }
        if (nombre_tarjeta != null) {
            identifier = getResources().getIdentifier(nombre_tarjeta, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (identifier != 0) {
                cardLeagueImage.setImageResource(identifier);
            }
        }
        // The icon is hidden only when all three counters are 0 or below; amarilla 5 gives the
        // accumulation icon and keeps it visible.
        if((jugador.roja <= 0)&&(jugador.doble_amarilla <= 0)&&(jugador.amarilla <= 0)) {
            //No hay tarjetas:
            cardLeagueImage.setVisibility(View.GONE);
            cardLeagueText.setText("");
        }
        else {
            cardLeagueImage.setVisibility(View.VISIBLE);
        }
        
        
        //Tarjetas Champions
        nombre_tarjeta=null;
        // Same priority and visibility rules applied to the champions-competition counters.
        if(jugador.roja_champions == 1) {
            //Roja
            nombre_tarjeta = "tarjeta_roja";
        }
        else if(jugador.doble_amarilla_champions == 1) {
            //Doble amarilla
            nombre_tarjeta = "tarjeta_doble_amarilla";
        }
        else if(jugador.amarilla_champions > 4) {
            //Acumulacion amarillas
            nombre_tarjeta = "tarjeta_acumulacion";
        }
        else if(jugador.amarilla_champions > 0) {
            //Amarillas
            nombre_tarjeta = "tarjeta_amarilla";
            cardChampionsText.setText(Integer.toString(jugador.amarilla_champions));
        }
        if (nombre_tarjeta != null) {
            identifier = getResources().getIdentifier(nombre_tarjeta, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (identifier != 0) {
                cardChampionsImage.setImageResource(identifier);
            }
        }
        if((jugador.roja_champions <= 0)&&(jugador.doble_amarilla_champions <= 0)&&(jugador.amarilla_champions <= 0)) {
            //No hay tarjetas:
            cardChampionsImage.setVisibility(View.GONE);
            cardChampionsText.setText("");
        }
        else {
            cardChampionsImage.setVisibility(View.VISIBLE);
        }
        
        //Goles
        golesLiga.setText(Integer.toString(jugador.goles));
        // The cup column uses the copa fields and the champions column uses the copa2 fields.
        golesCopa.setText(Integer.toString(jugador.goles_copa));
        golesChampions.setText(Integer.toString(jugador.goles_copa2));

        //PJ
        pjLiga.setText(Integer.toString(jugador.partidos_jugados));
        pjCopa.setText(Integer.toString(jugador.partidos_jugados_copa));
        pjChampions.setText(Integer.toString(jugador.partidos_jugados_copa2));
    }


    @Click(R.id.info_button)
    void infoButtonPressed() {
        General general = GlobalMethods.getInstance(this.getBaseContext()).generalDB.datosGeneral();
        // Opens the transfer register for this player at the current round and season, passing
        // both as the selected and the current values, in mode 1.
        ActivityRegistroDeTraspasos_.intent(this)
                .id_miequipo(id_miequipo)
                .jornada(general.indice_jornada)
                .jornada_actual(general.indice_jornada)
                .temporada(general.indice_temporada)
                .temporada_actual(general.indice_temporada)
                .id_jugador(jugador.id_jugador)
                .modo(1)
                .start();
    }

    @Click(R.id.transferable_button)
    void transferableButtonPressed() {
        // Any en_venta other than 1 becomes 1, so the button flips between the two states.
        if(jugador.en_venta == 1) {
            //Lo quitamos de la lista de transferibles
            jugador.en_venta = 0;
        }
        else {
            //Ponemos como Transferible
            jugador.en_venta = 1;
        }
        
        if(jugador.en_venta == 1) {
            transferableButton.setText(getResources().getString(R.string.declare_not_transferable));
        }
        else {
            transferableButton.setText(getResources().getString(R.string.declare_transferable));
        }
        
        // The change is saved immediately, and the result is set again on every press, so the
        // caller receives the last state when the screen closes.
        GlobalMethods.getInstance(this.getBaseContext()).jugadorDB.guardaDatosJugador(jugador);
        Intent intent = new Intent();
        intent.putExtra("jugador", jugador);
        this.setResult(2005, intent);
    }

    @Click(R.id.loanable_button)
    void loanableButtonPressed() {
        // A loanable player becomes not loanable; a player becomes loanable only when cedible is 0
        // and he is not on loan himself.
        if(jugador.cedible == 1) {
            //Lo quitamos de la lista de Cedibles
            jugador.cedible = 0;
        }
        else {
            // Loaned players already have this button disabled, so this check also guards any
            // other cedible value from being set to 1.
            if ((jugador.cedible == 0)&&(jugador.cedido==0)) {
                //Ponemos como Cedible
                jugador.cedible = 1;
            }
        }
        
        if(jugador.cedible == 1) {
            loanableButton.setText(getResources().getString(R.string.declare_not_loanable));
        }
        else {
            loanableButton.setText(getResources().getString(R.string.declare_loanable));
        }
        
        GlobalMethods.getInstance(this.getBaseContext()).jugadorDB.guardaDatosJugador(jugador);
        Intent intent = new Intent();
        intent.putExtra("jugador", jugador);
        this.setResult(2005, intent);
    }

    @Click(R.id.position_button)
    void positionButtonPressed() {

        // The comma-separated position list becomes one dialog row per entry, e.g. "DC,MC" gives
        // two rows.
        List<String> items = Arrays.asList(jugador.lista_posiciones.split(","));

        JugadorPosicionApdapter adapter = new JugadorPosicionApdapter(items);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityInfoJugador.this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.position_list));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            // Rows are for display only; picking one just closes the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Nada
            }
        });

        builder.show();

    }

    @OptionsItem(android.R.id.home)
    void homeButtonPressed() {
        // Routes through onBackPressed so the up arrow and the back key share the same close path.
        this.onBackPressed();
    }

    @OptionsItem(R.id.close_button)
    public void onCloseButtonPressed() {
        close();
    }

    @Override
    public void onBackPressed() {
        // Back is overridden to call close, so any result set by the buttons is delivered when the
        // activity finishes.
        close();
    }

    private void close() {
        // Finishing is the only step; the player was already saved by the button handlers.
        ActivityInfoJugador.this.finish();
    }
}
