/*
 * Shows the bid form for one player and writes the user's transfer, loan or renewal bid to the
 * game database. Setup runs from initViews into inicio. inicio loads the player's club, the user's
 * team and any bid this team already has on the player, then picks a mode: 0 sign, 1 loan or 2
 * renew. inicializa_campos then fills and enables the fields for that mode, and pressing a mode
 * button runs it again. The make-offer button dispatches by mode to a check, a confirmation dialog
 * and a confirma method, which stores an Oferta, sets the player's oferta flag to 1 and may send
 * news to the selling team's manager. Form state lives in selectedMode, yearsOffer and
 * immediateIncorporation, and closing always returns the player to the caller with result code
 * 2008.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * jugador, id_miequipo and id_manager must be set before initViews runs, because inicio reads
 * jugador at once and uses both ids in database queries.
 */
public class ActivityOfertaJugador extends BaseAppCompatActivity
{
    private static final String LOG_TAG = ActivityOfertaJugador.class.getName();

    /**
     * Compared with jugador.id_equipo to tell the user's own players, who can only be renewed,
     * from other players; it is also stored as equipo_oferta on every bid.
     */
    int id_miequipo;
    /**
     * Used only to count how many weeks the player has been on this manager's watch list.
     */
    int id_manager;
    /**
     * Player being bid on. Its oferta flag is set to 1 and saved on each confirmed bid, and the
     * object is handed back to the caller in close.
     */
    Jugador jugador;

    TextView playerName;
    ImageView escudoImage;
    TextView equipoName;
    ImageView flagImage;
    TextView datoDinero;
    LinearLayout datoDineroContainer;
    RelativeLayout fondoVista;
    /**
     * These are the buttons for modes 0, 1 and 2; setSelectedMode keeps exactly one of them marked
     * selected.
     */
    Button buttonModeOne;
    Button buttonModeTwo;
    Button buttonModeThree;
    ImageButton infoButton;
    EditText teamOffer;
    EditText wageOffer;
    /**
     * The text on valueUnitButton and wageUnitButton is passed to the money conversion together
     * with the typed amount, so the unit shown changes the value that is stored.
     */
    Button valueUnitButton;
    Button wageUnitButton;
    TextView contractText;
    Button lessYearsButton;
    Button moreYearsButton;
    TextView moralText;
    /**
     * Disabled after a bid is stored and for players already on loan; no code in this class
     * enables it again.
     */
    Button makeOfferButton;
    Button lessIncorporationButton;
    Button moreIncorporationButton;
    TextView incorporationText;

    // Datos miequipo
    private Equipo miequipo;

    // Datos campos formulario
    private Oferta oferta;
    /**
     * Contract length in years. The minus and plus buttons keep it between 1 and 7, and loan mode
     * forces it to 1. A value loaded from a stored bid or from the player's contract is used as it
     * is.
     */
    private int yearsOffer = 1;
    /**
     * True means immediate incorporation. It is stored inverted in Oferta.inmediata: 0 for
     * immediate and 1 for next season.
     */
    private boolean immediateIncorporation = true;

    // Modo de oferta
    private int selectedMode = 0;

    // Dialog units
    private List<String> opcionesUnidades;

    public void initViews()
    {
        // All setup is skipped when shouldFinishActivity is set, so inicio never touches views or
        // data on a screen that is about to close.
        if (!shouldFinishActivity)
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                // With an empty title and title display switched on, the bar shows only the up
                // arrow.
                actionBar.setTitle("");
            }

            inicio();
        }
    }

    /**
     * The order matters here. miequipo must be loaded before rellena_dinero and oferta before the
     * mode is chosen. The mode must be set before inicializa_campos, which reads getSelectedMode
     * to decide which fields to fill and enable.
     */
    private void inicio()
    {
        playerName.setText(jugador.nombre);

        Equipo equipo;
        String escudoID;
        int resID;

        // Muestra escudo y nombre del equipo
        if (jugador.id_equipo != Constantes.IDEquipoJugadorLibre)
        {
            // Obtiene datos de equipo
            equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(jugador.id_equipo);
            // Only a club player loads a team record; a free agent gets the unemployed label and
            // the free icon instead.
            equipoName.setText(equipo.nombre);

            // Muestra escudo del equipo
            escudoID = "escudo" + equipo.escudo;
            // getIdentifier returns 0 when no drawable has that name, so a missing crest leaves
            // the image as it was instead of loading an invalid drawable URI.
            resID = getResources().getIdentifier(escudoID, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resID != 0) ImageLoader.getInstance().displayImage("drawable://" + resID, escudoImage);
        }
        else
        {
            // Muestra datos de equipo
            equipoName.setText(getResources().getString(R.string.unemployed));

            // Muestra escudo
            escudoID = "icono_libre";
            resID = getResources().getIdentifier(escudoID, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resID != 0) ImageLoader.getInstance().displayImage("drawable://" + resID, escudoImage);
        }

        // Muestra bandera del país
        escudoID = "flag" + jugador.pais;
        resID = getResources().getIdentifier(escudoID, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (resID != 0) ImageLoader.getInstance().displayImage("drawable://" + resID, flagImage);

        // Obtiene datos del usuario
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

        // Establece valor en botones de unidad
        String unidadDinero = MoneyHelper.devuelve_moneda_texto(getBaseContext());
        // The default unit text has the same format as the first entry of the unit picker: "k "
        // followed by the currency text.
        valueUnitButton.setText("k " + unidadDinero);
        wageUnitButton.setText("k " + unidadDinero);

        // Obtiene datos de oferta derivada del jugador por el usuario
        oferta = GlobalMethods.getInstance(getBaseContext()).ofertaDB.datos_oferta_jugador_por_equipo(jugador.id_jugador, id_miequipo);
        // Own players start in mode 0 here, and inicializa_campos then moves them to mode 2. An
        // existing bid reuses its tipo_oferta when that is 0 or 1, and with no bid a loanable
        // player (cedible 1) starts in loan mode. A stored tipo_oferta of 2 on another club's
        // player calls nothing, so selectedMode keeps its earlier value.
        if (jugador.id_equipo == id_miequipo)
        {
            setSelectedMode(0, false);
        }
        else if (oferta != null)
        {
            // Comprueba modo oferta
            if (oferta.tipo_oferta == 0)
            {
                setSelectedMode(0, false);
            }
            else if (oferta.tipo_oferta == 1)
            {
                setSelectedMode(1, false);
            }
        }
        else
        {
            // Comprueba modo oferta que corresponde
            if (jugador.cedible == 1)
            {
                setSelectedMode(1, false);
            }
            else
            {
                setSelectedMode(0, false);
            }
        }

        // The calls above pass false, so setSelectedMode does not run inicializa_campos itself; it
        // runs once, here.
        inicializa_campos();
        // Refreshes the duration label, which inicializa_campos does not update when the mode is
        // 2.
        actualiza_dato_duracion();

        // Desactiva botones de modo
        if (jugador.cedido != 0)
        {
            // A player already on loan (cedido not 0) leaves only the loan mode button usable. All
            // mode buttons are first enabled again, which undoes anything disabled earlier, then
            // sign and renew are switched off and no bid can be sent.
            enableModeButtons();
            disableModeButton(0);
            disableModeButton(2);

            // Inactiva botón de hacer oferta
            makeOfferButton.setEnabled(false);
        }

        // Establece nombre del jugador
        playerName.setText(jugador.nombre);

        // Muestra dinero del usuario
        rellena_dinero();
    }

    // Inicializa campos con los datos por defecto
    private void inicializa_campos()
    {
        // Establece valores
        teamOffer.setEnabled(true);
        // Everything is enabled first because earlier passes may have disabled fields. The
        // branches below and activa_desactiva_campos_segun_segmented then switch off what the
        // current mode does not allow.
        valueUnitButton.setEnabled(true);
        wageOffer.setEnabled(true);
        wageUnitButton.setEnabled(true);
        contractText.setEnabled(true);
        lessYearsButton.setEnabled(true);
        moreYearsButton.setEnabled(true);

        // For an own player the fee field is locked. The form shows the stored bid's fee, wage,
        // years and timing, or the player's current wage and remaining contract when there is no
        // stored bid.
        if (jugador.id_equipo == id_miequipo)
        {
            // Desactiva campo precio
            teamOffer.setEnabled(false);
            valueUnitButton.setEnabled(false);

            // Establece valores
            setSelectedMode(2, false);

            // Activa botones de modo
            enableModeButtons();

            // Desactiva botones de modo
            disableModeButton(0);
            disableModeButton(1);

            // Comprueba si existe
            if (oferta != null)
            {
                valueUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), oferta.oferta_cantidad));
                teamOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), oferta.oferta_cantidad));
                wageUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), oferta.ficha));
                wageOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), oferta.ficha));
                yearsOffer = oferta.duracion;
                // Stored inmediata 0 means immediate, so it maps back to true.
                if (oferta.inmediata == 0)
                {
                    immediateIncorporation = true;
                }
                else
                {
                    immediateIncorporation = false;
                }
            }
            else
            {
                wageUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), jugador.ficha));
                wageOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), jugador.ficha));
                yearsOffer = jugador.contrato;
                immediateIncorporation = true;
            }
        }
        else
        {
            rellena_datos_jugador_no_miequipo();
        }

        // Runs after the fill so the mode rules win over values just loaded; for example, the fee
        // is set to zero in loan and renew modes.
        activa_desactiva_campos_segun_segmented();
    }

    // Actualiza campos del formulario
    private void activa_desactiva_campos_segun_segmented()
    {
        // Activa desactiva algunos campos según estado de los segmented buttons
        if ((getSelectedMode() == 0) && (jugador.contrato == 1) && ((jugador.id_equipo != id_miequipo) && (jugador.id_equipo != Constantes.IDEquipoJugadorLibre)) && (!immediateIncorporation))
        {
            // Comprueba si existe un jugador de tantas semanas en el seguimiento
            int semanas = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.numero_semanas_seguimiento_jugador(jugador.id_jugador, id_manager);
            // This branch runs only in sign mode for a player at another club who is in the last
            // contract year (contrato 1) with next-season incorporation chosen. The fee is set to
            // 0 when the player has been watched for at least 3 weeks or is on sale; otherwise the
            // text is left alone. The fee field's enabled state is not touched in this branch.
            if ((semanas >= 3) || (jugador.en_venta == 1))
            {
                teamOffer.setText("0");
            }
        }
        else
        {
            // Activa campo precio, salvo para jugador libre
            teamOffer.setEnabled(jugador.id_equipo != Constantes.IDEquipoJugadorLibre);
            // Fee and its unit are editable for every player except free agents.
            valueUnitButton.setEnabled(jugador.id_equipo != Constantes.IDEquipoJugadorLibre);
        }

        // Incorporation can only be changed in sign mode, and not for free agents.
        if (getSelectedMode() == 0)
        {
            if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre)
            {
                incorporationText.setEnabled(false);
                lessIncorporationButton.setEnabled(false);
                moreIncorporationButton.setEnabled(false);
            }
            else
            {
                incorporationText.setEnabled(true);
                lessIncorporationButton.setEnabled(true);
                moreIncorporationButton.setEnabled(true);
            }
            // The labels are refreshed because yearsOffer and immediateIncorporation may just have
            // been loaded from a bid or from the player.
            actualiza_dato_duracion();
            actualiza_dato_incorporacion();
        }
        // Loan mode fixes every term: fee 0, wage locked, one year, immediate incorporation.
        // confirmaOfertaCesion stores zeros for these terms anyway.
        if (getSelectedMode() == 1)
        {
            teamOffer.setText("0");
            // Desactiva campo precio
            teamOffer.setEnabled(false);
            valueUnitButton.setEnabled(false);
            // Desactiva campo ficha
            wageOffer.setEnabled(false);
            wageUnitButton.setEnabled(false);
            // Desactiva campo duración
            yearsOffer = 1;
            // The label is refreshed right after one year is forced, so it never shows the old
            // length.
            actualiza_dato_duracion();
            contractText.setEnabled(false);
            lessYearsButton.setEnabled(false);
            moreYearsButton.setEnabled(false);

            incorporationText.setEnabled(false);
            lessIncorporationButton.setEnabled(false);
            moreIncorporationButton.setEnabled(false);
            immediateIncorporation = true;
            actualiza_dato_incorporacion();
        }
        // Renewal keeps wage and contract years editable, but fixes the fee at 0 and incorporation
        // at immediate.
        if (getSelectedMode() == 2)
        {
            teamOffer.setText("0");
            // Desactiva campo precio
            teamOffer.setEnabled(false);
            valueUnitButton.setEnabled(false);
            // Desactiva incorporación
            incorporationText.setEnabled(false);
            lessIncorporationButton.setEnabled(false);
            moreIncorporationButton.setEnabled(false);
            immediateIncorporation = true;
            actualiza_dato_incorporacion();
        }
    }
    // Rellena datos cuando el jugador no es del equipo del usuario
    private void rellena_datos_jugador_no_miequipo()
    {
        // Desactiva botón de modo renovar
        disableModeButton(2);

        // porvalor stays true unless a stored bid of type 0 exists while sign mode is active. In
        // that case the bid's wage, years and timing fill the form and the player's own data is
        // not used. The stored fee is shown whenever any bid exists, whatever its type.
        boolean porvalor = true;

        // Comprueba si tiene oferta y rellena menos el modo oferta
        if (oferta != null)
        {
            // Comprueba si el jugador es libre
            if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre)
            {
                // Free agents carry no fee, and the loan mode button is disabled for them too.
                teamOffer.setText("0");
                // Desactiva botón precio
                teamOffer.setEnabled(false);
                valueUnitButton.setEnabled(false);
                disableModeButton(1);
            }
            else
            {
                teamOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), oferta.oferta_cantidad));
                valueUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), oferta.oferta_cantidad));
            }

            if ((oferta.tipo_oferta == 0) && (getSelectedMode() == 0))
            {
                wageOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), oferta.ficha));
                wageUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), oferta.ficha));
                yearsOffer = oferta.duracion;
                if (oferta.inmediata == 0) immediateIncorporation = true;
                else immediateIncorporation = false;
                porvalor = false;
            }
        }

        // Comprueba si es por valor o por datos del jugador
        if (porvalor)
        {
            // Comprueba si está en venta o está en seguimiento
            boolean tiene_seguimiento = false;
            // At least three watched weeks counts as being followed, the same limit used in
            // activa_desactiva_campos_segun_segmented.
            int semanas = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.numero_semanas_seguimiento_jugador(jugador.id_jugador, id_manager);
            if (semanas >= 3) tiene_seguimiento = true;

            // Por valor
            if ((jugador.en_venta != 1) && (!tiene_seguimiento))
            {
                // Muestra datos de cesión del jugador
                if (jugador.cedible == 1)
                {
                    // Player neither on sale nor followed, and loanable: only the wage is
                    // prefilled from the player's current wage, and the fee text is left
                    // unchanged.
                    wageOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), jugador.ficha));
                    wageUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), jugador.ficha));
                }
                else
                {
                    // Player neither on sale nor followed, and not loanable: fee and wage are
                    // blanked so the user types them, with one year and immediate incorporation.
                    teamOffer.setText("");
                    wageOffer.setText("");
                    yearsOffer = 1;
                    immediateIncorporation = true;
                }
            }
            else
            {
                // Comprueba si el jugador es libre
                if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre)
                {
                    teamOffer.setText("0");
                    // Desactiva botón precio
                    teamOffer.setEnabled(false);
                    valueUnitButton.setEnabled(false);
                    disableModeButton(1);
                    yearsOffer = 1;
                    immediateIncorporation = true;
                }
                else
                {
                    // Por precio de libro
                    teamOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), jugador.precio));
                    // Player on sale or followed: the fee defaults to the player's price and the
                    // years to the remaining contract.
                    valueUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), jugador.precio));
                    yearsOffer = jugador.contrato;
                    immediateIncorporation = true;
                }
                // In both the on-sale and followed cases the wage defaults to the player's current
                // wage.
                wageOffer.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), jugador.ficha));
                wageUnitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), jugador.ficha));
            }
        }
    }

    // Rellena dinero del usuario
    private void rellena_dinero()
    {
        // The team's money gets the red background only when it is below zero; zero or more uses
        // the normal one.
        datoDinero.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), miequipo.dinero));
        if (miequipo.dinero < 0.0f)
        {
            datoDineroContainer.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fondo_texto_120_rojos));
        }
        else
        {
            datoDineroContainer.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fondo_texto_120));
        }
    }

    // Realiza la oferta segun las condiciones
    private void realizar_oferta()
    {
        // Mode 0 signs, mode 1 asks for a loan and mode 2 renews; any other mode value sends
        // nothing.
        if (getSelectedMode() == 0)
        {
            fichar();
        }
        else if (getSelectedMode() == 1)
        {
            pedir_cesion();
        }
        else if (getSelectedMode() == 2)
        {
            renovar_jugador();
        }
    }

    // Hacer oferta
    private void fichar()
    {
        // Quita foco a campo dinero y ficha
        teamOffer.clearFocus();
        wageOffer.clearFocus();

        // Lee datos
        float dinero = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), teamOffer.getText().toString(), valueUnitButton.getText().toString());
        // Each amount is converted from its typed text together with the unit label on its own
        // button.
        float ficha = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), wageOffer.getText().toString(), wageUnitButton.getText().toString());

        // Comprueba datos correctos
        if ((dinero <= 0) && (ficha <= 0.0f))
        {
            // A bid is refused only when both amounts are zero or less. A fee of 0 with a positive
            // wage goes on to confirmation, and free agents depend on that because their fee is
            // fixed at 0.
            String tittleTxt = getResources().getString(R.string.warning);
            String messageTxt = getResources().getString(R.string.enter_a_number_greater_than_zero);
            String okTxt = getResources().getString(R.string.accept);
            new DialogoInformativo(tittleTxt, messageTxt, okTxt, this);
        }
        else
        {
            // Muestra diálogo de aviso para confirmar oferta de fichaje
            String tittleTxt = getResources().getString(R.string.warning);
            // The confirmation text names the player and the fee only, not the wage.
            String messageTxt = String.format("%s %s %s %s, %s", getResources().getString(R.string.you_will_make_a_bid_for), jugador.nombre, getResources().getString(R.string.of), MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), dinero), getResources().getString(R.string.are_you_sure));
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
            builder.setTitle(tittleTxt);
            builder.setMessage(messageTxt);
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Nothing is stored until Yes is tapped; No just closes the dialog.
                    confirmaOfertaFichar();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });
            builder.show();
        }
    }

    // Rellena oferta de fichaje
    private void confirmaOfertaFichar()
    {
        // Comprueba si el jugador es libre
        if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre)
        {
            // Lee datos
            float ficha = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), wageOffer.getText().toString(), wageUnitButton.getText().toString());

            // Deja al jugador con una oferta
            jugador.oferta = 1;
            // Free agent path: there is no money or squad-size check, the fee is stored as 0 and
            // the bid is marked as already accepted by the club (oferta_equipo_aceptada 1,
            // motivo_rechazo 1). No news is sent to any manager. The player flag is saved before
            // the bid is written.
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);

            // Comprueba si ya existe una oferta
            if (oferta == null)
            {
                // Genera una oferta nueva
                Oferta ofertaNueva = new Oferta();
                ofertaNueva.id_jugador = jugador.id_jugador;
                ofertaNueva.equipo_origen = jugador.id_equipo;
                ofertaNueva.equipo_oferta = id_miequipo;
                ofertaNueva.tipo_oferta = 0;
                ofertaNueva.precio = jugador.precio;
                ofertaNueva.oferta_cantidad = 0.0f;
                ofertaNueva.ficha = ficha;
                ofertaNueva.duracion = yearsOffer;
                ofertaNueva.oferta_equipo_aceptada = 1;
                ofertaNueva.motivo_rechazo = 1;
                ofertaNueva.inmediata = (immediateIncorporation) ? 0 : 1;
                ofertaNueva.fichaje_proxima_temporada = 0;
                GlobalMethods.getInstance(getBaseContext()).ofertaDB.inserta_oferta_nueva(ofertaNueva);
            }
            else
            {
                // Modifica la oferta
                oferta.tipo_oferta = 0;
                // An existing bid is switched to type 0; its precio and fichaje_proxima_temporada
                // keep their stored values.
                oferta.oferta_cantidad = 0.0f;
                oferta.oferta_equipo_aceptada = 1;
                oferta.ficha = ficha;
                oferta.duracion = yearsOffer;
                oferta.motivo_rechazo = 1;
                oferta.inmediata = (immediateIncorporation) ? 0 : 1;
                GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(oferta);
            }

            // Hace inactivo el botón de hacer oferta
            makeOfferButton.setEnabled(false);

            // Muestra alerta de oferta realizada
            String messageTxtFA = String.format("%s. %s %s", getResources().getString(R.string.offer_made), jugador.nombre, getResources().getString(R.string.is_studying_your_offer));
            new DialogoInformativo(getResources().getString(R.string.warning), messageTxtFA, getResources().getString(R.string.accept), this);
        }
        else
        {
            // Lee datos
            float dinero = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), teamOffer.getText().toString(), valueUnitButton.getText().toString());
            // The fee is treated as millions against the team's money in plain units; for example,
            // a fee of 2.5 needs miequipo.dinero of at least 2,500,000. The selling team must then
            // have at least NumeroMinimoNecesarioJugadoresPlantilla players. If either check
            // fails, a warning is shown and nothing is stored.
            float ficha = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), wageOffer.getText().toString(), wageUnitButton.getText().toString());

            // Lee datos del equipo
            Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(jugador.id_equipo);

            // Lee número de jugadores para comprobar si el equipo vendedor tiene al menos 15 jugadores
            int numJugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores(jugador.id_equipo);

            // Comprueba si tienes dinero suficiente para hacer la oferta
            if (miequipo.dinero >= dinero * 1000000)
            {
                // Comprueba los jugadores
                if (numJugadores >= Constantes.NumeroMinimoNecesarioJugadoresPlantilla)
                {
                    // Deja al jugador con una oferta
                    jugador.oferta = 1;
                    // The player flag is saved before the bid is written.
                    GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);

                    // Comprueba si ya existe una oferta
                    if (oferta == null)
                    {
                        // Genera una oferta nueva
                        Oferta ofertaNueva = new Oferta();
                        ofertaNueva.id_jugador = jugador.id_jugador;
                        ofertaNueva.equipo_origen = jugador.id_equipo;
                        ofertaNueva.equipo_oferta = id_miequipo;
                        ofertaNueva.tipo_oferta = 0;
                        ofertaNueva.precio = jugador.precio;
                        ofertaNueva.oferta_cantidad = dinero;
                        ofertaNueva.ficha = ficha;
                        ofertaNueva.duracion = yearsOffer;
                        // Last contract year with next-season incorporation: the bid is stored as
                        // already accepted by the club, and the seller's manager gets the
                        // next-season message. Otherwise the club's answer starts at 0 and the
                        // normal new-bid message is sent. The message is sent before inmediata is
                        // set and before the insert, which works because the helpers read only
                        // equipo_origen, equipo_oferta and oferta_cantidad, all set above.
                        if ((jugador.contrato == 1) && (!immediateIncorporation))
                        {
                            ofertaNueva.oferta_equipo_aceptada = 1;
                            ofertaNueva.motivo_rechazo = 1;
                            // Comprueba si notifica al vendedor porque es un usuario
                            comprueba_vendedor_usuario_caso_oferta_fichar_prox_temp_sin_pagar(ofertaNueva);
                        }
                        else
                        {
                            ofertaNueva.oferta_equipo_aceptada = 0;
                            ofertaNueva.motivo_rechazo = 0;
                            // Comprueba si notifica al vendedor porque es un usuario
                            comprueba_vendedor_usuario_caso_oferta_fichar(ofertaNueva);
                        }
                        ofertaNueva.inmediata = (immediateIncorporation) ? 0 : 1;
                        ofertaNueva.fichaje_proxima_temporada = 0;
                        // The insert comes after the flags and notification above have been
                        // settled.
                        GlobalMethods.getInstance(getBaseContext()).ofertaDB.inserta_oferta_nueva(ofertaNueva);
                    }
                    else
                    {
                        // Si cambia el importe o la incorporación, notifica al vendedor si es usuario
                        boolean inmediateInt = !immediateIncorporation;
                        oferta.tipo_oferta = 0;
                        // inmediateInt true means next season, so the stored value to match is 1
                        // when incorporation is not immediate. Example: stored fee 1.0 and
                        // inmediata 0, new fee 1.0 and immediate: nothing changed, so the flags
                        // stay and no message is sent. Fees are compared with exact float
                        // equality.
                        if (!((oferta.oferta_cantidad == dinero) && (oferta.inmediata == ((inmediateInt) ? 1 : 0))))
                        {
                            oferta.oferta_cantidad = dinero;
                            if ((jugador.contrato == 1) && (!immediateIncorporation))
                            {
                                oferta.oferta_equipo_aceptada = 1;
                                oferta.motivo_rechazo = 1;
                                // Comprueba si notifica al vendedor porque es un usuario
                                comprueba_vendedor_usuario_caso_oferta_fichar_prox_temp_sin_pagar(oferta);
                            }
                            else
                            {
                                // A changed bid on a normal transfer resets the club's answer to 0
                                // and sends the modified-bid message, not the new-bid one.
                                oferta.oferta_equipo_aceptada = 0;
                                oferta.motivo_rechazo = 0;
                                // Comprueba si notifica al vendedor porque es un usuario
                                comprueba_vendedor_usuario_caso_oferta_modificada(oferta);
                            }
                            // The stored timing is updated only inside the change branch; outside
                            // it the stored value already matched.
                            oferta.inmediata = (immediateIncorporation) ? 0 : 1;
                        }

                        // Keeps motivo_rechazo at 1 for an accepted bid even when the change test
                        // above found nothing new.
                        if (oferta.oferta_equipo_aceptada == 1) oferta.motivo_rechazo = 1;

                        // Completa otros datos
                        oferta.ficha = ficha;
                        // Wage and years are overwritten on every resubmission, whether or not
                        // they changed, but they never trigger a message.
                        oferta.duracion = yearsOffer;

                        // Modifica la oferta
                        GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(oferta);
                    }

                    // Hace inactivo el botón de hacer oferta
                    makeOfferButton.setEnabled(false);

                    // Muestra alerta de oferta realizada
                    String messageTxtFC = String.format("%s. %s %s", getResources().getString(R.string.offer_made), jugador.nombre, getResources().getString(R.string.is_studying_your_offer));
                    new DialogoInformativo(getResources().getString(R.string.warning), messageTxtFC, getResources().getString(R.string.accept), this);
                }
                else
                {
                    // Mensaje de aviso por falta de jugadores
                    String messageTxtJ = String.format("%s. %s %s %s %s", getResources().getString(R.string.market_offer_rejected), equipo.nombre, getResources().getString(R.string.market_has_rejected_the_offer_for), jugador.nombre, getResources().getString(R.string.market_not_enough_players));
                    // equipo, loaded from jugador.id_equipo, supplies the club name for this
                    // rejection text.
                    new DialogoInformativo(getResources().getString(R.string.warning), messageTxtJ, getResources().getString(R.string.accept), this);
                }
            }
            else
            {
                // Muestra diálogo de aviso por falta de dinero
                String messageTxtD = getResources().getString(R.string.not_enough_money_to_make_the_offer);
                new DialogoInformativo(getResources().getString(R.string.warning), messageTxtD, getResources().getString(R.string.accept), this);
            }
        }
    }

    // Pedir cesiones
    private void pedir_cesion()
    {
        // Quita foco a campo dinero y ficha
        teamOffer.clearFocus();
        // A loan checks no amounts; Yes leads to confirmaOfertaCesion, which stores fixed zero
        // terms.
        wageOffer.clearFocus();

        // Muestra diálogo de aviso para confirmar oferta de cesión
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(getResources().getString(R.string.ask_loan_confirmation_dialog));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                confirmaOfertaCesion();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.show();
    }

    // Datos de oferta de cesión del jugador
    private void confirmaOfertaCesion()
    {
        // Lee datos del equipo
        Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(jugador.id_equipo);

        // Lee número de jugadores para comprobar si el equipo vendedor tiene al menos 15 jugadores
        int numJugadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.consulta_num_jugadores(jugador.id_equipo);

        // Comprueba los jugadores
        if (numJugadores >= Constantes.NumeroMinimoNecesarioJugadoresPlantilla)
        {
            // Deja al jugador con una oferta
            jugador.oferta = 1;
            // A loan request skips the money check but keeps the same minimum squad-size rule as a
            // signing. New and existing bids both become type 1 with fee, price, wage and duration
            // 0, and the club's answer reset to 0.
            GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);

            // Comprueba si ya existe una oferta
            if (oferta == null)
            {
                // Genera una oferta nueva
                Oferta ofertaNueva = new Oferta();
                ofertaNueva.id_jugador = jugador.id_jugador;
                ofertaNueva.equipo_origen = jugador.id_equipo;
                ofertaNueva.equipo_oferta = id_miequipo;
                ofertaNueva.tipo_oferta = 1;
                ofertaNueva.precio = 0.0f;
                ofertaNueva.oferta_cantidad = 0.0f;
                ofertaNueva.ficha = 0.0f;
                ofertaNueva.duracion = 0;
                ofertaNueva.oferta_equipo_aceptada = 0;
                ofertaNueva.motivo_rechazo = 0;
                ofertaNueva.inmediata = 0;
                ofertaNueva.fichaje_proxima_temporada = 0;
                // Here the seller message is sent after the insert; in confirmaOfertaFichar it is
                // sent before.
                GlobalMethods.getInstance(getBaseContext()).ofertaDB.inserta_oferta_nueva(ofertaNueva);
                // Comprueba si notifica al vendedor porque es un usuario
                comprueba_vendedor_usuario_caso_oferta_cesion(ofertaNueva);
            }
            else
            {
                // Modifica la oferta
                oferta.tipo_oferta = 1;
                // inmediata and fichaje_proxima_temporada keep the values the stored bid already
                // had.
                oferta.precio = 0.0f;
                oferta.oferta_cantidad = 0.0f;
                oferta.ficha = 0.0f;
                oferta.duracion = 0;
                oferta.oferta_equipo_aceptada = 0;
                oferta.motivo_rechazo = 0;
                // Every resubmitted loan request, changed or not, leads to the modified-bid
                // message.
                GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(oferta);
                // Comprueba si notifica al vendedor porque es un usuario
                comprueba_vendedor_usuario_caso_oferta_modificada(oferta);
            }

            // Hace inactivo el botón de hacer oferta
            makeOfferButton.setEnabled(false);

            // Muestra alerta de oferta realizada
            String messageTxtCA = String.format("%s. %s %s %s", getResources().getString(R.string.offer_made), equipo.nombre, getResources().getString(R.string.is_studying_the_offer_for), jugador.nombre);
            new DialogoInformativo(getResources().getString(R.string.warning), messageTxtCA, getResources().getString(R.string.accept), this);
        }
        else
        {
            // Mensaje de aviso por falta de jugadores
            String messageTxtJC = String.format("%s. %s %s %s %s", getResources().getString(R.string.market_offer_rejected), equipo.nombre, getResources().getString(R.string.market_has_rejected_the_offer_for), jugador.nombre, getResources().getString(R.string.market_not_enough_players));
            new DialogoInformativo(getResources().getString(R.string.warning), messageTxtJC, getResources().getString(R.string.accept), this);
        }
    }

    // Propuesta de renovación
    private void renovar_jugador()
    {
        // Quita foco a campo dinero y ficha
        teamOffer.clearFocus();
        // Renewal needs a positive wage; the fee is not read because it is fixed at 0 in this
        // mode.
        wageOffer.clearFocus();

        // Lee datos
        float ficha = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), wageOffer.getText().toString(), wageUnitButton.getText().toString());
        // Comprueba datos correctos
        if (ficha <= 0.0f)
        {
            String messageTxtRA = getResources().getString(R.string.enter_a_number_greater_than_zero);
            new DialogoInformativo(getResources().getString(R.string.warning), messageTxtRA, getResources().getString(R.string.accept), this);
        }
        else
        {
            // Muestra de diálogo para confirmar la oferta
            String messageRenovaTxt = getResources().getString(R.string.player_renewal_confirmation_dialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
            builder.setTitle(getResources().getString(R.string.warning));
            builder.setMessage(messageRenovaTxt);
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    confirmaOfertaRenovar();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });
            builder.show();
        }
    }

    // Datos de renovación de jugador
    private void confirmaOfertaRenovar()
    {
        // Deja al jugador con una oferta
        jugador.oferta = 1;
        // Renewal mode is only selectable for the user's own players, so equipo_origen is the
        // user's team. There is no money or squad check and no message is sent. The bid is stored
        // as type 2, already accepted by the club (1 and 1), with fee and price 0.
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);

        // Lee datos
        float ficha = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), wageOffer.getText().toString(), wageUnitButton.getText().toString());

        // Comprueba si ya existe una oferta
        if (oferta == null)
        {
            // Genera una oferta nueva
            Oferta ofertaNueva = new Oferta();
            ofertaNueva.id_jugador = jugador.id_jugador;
            ofertaNueva.equipo_origen = jugador.id_equipo;
            ofertaNueva.equipo_oferta = id_miequipo;
            ofertaNueva.tipo_oferta = 2;
            ofertaNueva.precio = 0.0f;
            ofertaNueva.oferta_cantidad = 0.0f;
            ofertaNueva.ficha = ficha;
            ofertaNueva.duracion = yearsOffer;
            ofertaNueva.oferta_equipo_aceptada = 1;
            ofertaNueva.motivo_rechazo = 1;
            ofertaNueva.inmediata = (immediateIncorporation) ? 0 : 1;
            ofertaNueva.fichaje_proxima_temporada = 0;
            GlobalMethods.getInstance(getBaseContext()).ofertaDB.inserta_oferta_nueva(ofertaNueva);
        }
        else
        {
            // Modifica la oferta
            oferta.tipo_oferta = 2;
            oferta.ficha = ficha;
            oferta.duracion = yearsOffer;
            oferta.precio = 0.0f;
            oferta.oferta_cantidad = 0.0f;
            oferta.oferta_equipo_aceptada = 1;
            oferta.motivo_rechazo = 1;
            oferta.inmediata = (immediateIncorporation) ? 0 : 1;
            GlobalMethods.getInstance(getBaseContext()).ofertaDB.modifica_oferta(oferta);
        }

        // Hace inactivo el botón de hacer oferta
        makeOfferButton.setEnabled(false);

        // Muestra alerta de oferta realizada
        String messageTxtRAA = String.format("%s. %s %s", getResources().getString(R.string.offer_made), jugador.nombre, getResources().getString(R.string.is_studying_your_offer));
        new DialogoInformativo(getResources().getString(R.string.warning), messageTxtRAA, getResources().getString(R.string.accept), this);
    }

    // Comprueba cuando hace la oferta si el vendedor es un usuario para notificar cambios
    private void comprueba_vendedor_usuario_caso_oferta_fichar(Oferta oferta)
    {
        // The lookup uses the selling team id. A result above 0 is used as the manager number that
        // receives the news; 0 or less sends nothing.
        int numero_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(oferta.equipo_origen);

        // Comprueba si el equipo tiene manager
        if (numero_manager > 0)
        {
            // The message carries the player name, the fee and the bidding team.
            MsgNoticia msg = new MsgNoticia().mensaje_tienes_oferta_fichar(jugador.nombre, oferta.oferta_cantidad, oferta.equipo_oferta);
            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg, numero_manager);
        }
    }
    // Comprueba si ha realizado una oferta a un usuario pagable próxima temporada y le notifica posible oferta
    private void comprueba_vendedor_usuario_caso_oferta_fichar_prox_temp_sin_pagar(Oferta oferta)
    {
        int numero_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(oferta.equipo_origen);

        // Comprueba si el equipo tiene manager
        if (numero_manager > 0)
        {
            // The next-season message carries the player name and bidding team but no fee.
            MsgNoticia msg = new MsgNoticia().mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(jugador.nombre, oferta.equipo_oferta);
            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg, numero_manager);
        }
    }
    // Comprueba cuando se hace la oferta si el vendedor es un usuario para notificar cambios
    private void comprueba_vendedor_usuario_caso_oferta_cesion(Oferta oferta)
    {
        int numero_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(oferta.equipo_origen);

        // Comprueba si el equipo tiene manager
        if (numero_manager > 0)
        {
            // The loan message carries no amounts, matching the zero terms of a loan bid.
            MsgNoticia msg = new MsgNoticia().mensaje_tienes_oferta_ceder(jugador.nombre, oferta.equipo_oferta);
            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg, numero_manager);
        }
    }
    // Comprueba cuando se modifica una oferta si el vendedor es un usuario para notificar cambios
    private void comprueba_vendedor_usuario_caso_oferta_modificada(Oferta oferta)
    {
        int numero_manager = GlobalMethods.getInstance(getBaseContext()).managerDB.busca_equipo_de_manager(oferta.equipo_origen);

        // Comprueba si el equipo tiene manager
        if (numero_manager > 0)
        {
            // Used both for changed transfer bids and for every resubmitted loan request.
            MsgNoticia msg = new MsgNoticia().mensaje_oferta_modificada(jugador.nombre, oferta.equipo_oferta);
            GlobalMethods.getInstance(getBaseContext()).msgDB.inserta_noticia_nuevo(msg, numero_manager);
        }
    }

    // Buttons modo oferta pressed
    public void botonLigaOnePressed()
    {
        // Mode buttons pass true so the form is filled and enabled again for the new mode. The
        // loaded oferta is reused, so going back to sign mode brings back a stored sign bid's
        // values.
        setSelectedMode(0, true);
    }
    public void botonLigaTwoPressed()
    {
        setSelectedMode(1, true);
    }
    public void botonLigaThreePressed()
    {
        setSelectedMode(2, true);
    }

    private int getSelectedMode()
    {
        return selectedMode;
    }
    /**
     * All three buttons are unselected first so only one stays marked. A mode outside 0 to 2 marks
     * button one but is still stored as given, so realizar_oferta would then send nothing.
     */
    private void setSelectedMode(int mode, boolean huboInteraccion)
    {
        buttonModeOne.setSelected(false);
        buttonModeTwo.setSelected(false);
        buttonModeThree.setSelected(false);

        selectedMode = mode;
        switch (mode)
        {
            case 0:
                buttonModeOne.setSelected(true);
                break;
            case 1:
                buttonModeTwo.setSelected(true);
                break;
            case 2:
                buttonModeThree.setSelected(true);
                break;
            default:
                buttonModeOne.setSelected(true);
                break;
        }

        // inicializa_campos itself calls setSelectedMode(2, false); passing true there would make
        // the two methods call each other without end.
        if (huboInteraccion)
        {
            inicializa_campos();
        }
    }

    /**
     * This is called only in the own-player and on-loan paths. A mode button disabled elsewhere
     * stays disabled across mode switches.
     */
    private void enableModeButtons()
    {
        buttonModeOne.setEnabled(true);
        buttonModeTwo.setEnabled(true);
        buttonModeThree.setEnabled(true);
    }
    /**
     * Values other than 0, 1 and 2 change nothing.
     */
    private void disableModeButton(int mode)
    {
        switch (mode)
        {
            case 0:
                buttonModeOne.setEnabled(false);
                break;
            case 1:
                buttonModeTwo.setEnabled(false);
                break;
            case 2:
                buttonModeThree.setEnabled(false);
                break;
        }
    }

    // Actualiza dato duración según el valor de la variable
    private void actualiza_dato_duracion()
    {
        // The plural label is used from 2 years up, and the singular for 1 or less.
        if (yearsOffer > 1)
        {
            contractText.setText(Integer.toString(yearsOffer) + " " + getResources().getString(R.string.years));
        }
        else
        {
            contractText.setText(Integer.toString(yearsOffer) + " " + getResources().getString(R.string.year));
        }
    }
    // Actualiza dato incorporación según el valor de la variable
    private void actualiza_dato_incorporacion()
    {
        if (immediateIncorporation)
        {
            incorporationText.setText(getResources().getString(R.string.immediate));
        }
        else
        {
            incorporationText.setText(getResources().getString(R.string.next_season));
        }
    }

    /**
     * Opens the transfer register for this player at the current matchday and season, passing the
     * same index as both the selected and the current value.
     */
    void infoButtonPressed()
    {
        // Obtiene datos generales
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        ActivityRegistroDeTraspasos_.intent(this)
                .id_miequipo(id_miequipo)
                .jornada(general.indice_jornada).jornada_actual(general.indice_jornada)
                .temporada(general.indice_temporada).temporada_actual(general.indice_temporada)
                .id_jugador(jugador.id_jugador)
                .modo(1)
                .start();
    }

    // Botón menos años del contrato
    void lessYearsButtonPressed()
    {
        // Lower limit of 1 year; the label is refreshed even when the value does not change.
        if (yearsOffer > 1)
        {
            yearsOffer--;
        }

        actualiza_dato_duracion();
    }

    // Botón más años del contrato
    void moreYearsButtonPressed()
    {
        // Upper limit of 7 years.
        if (yearsOffer < 7)
        {
            yearsOffer++;
        }

        actualiza_dato_duracion();
    }

    // Botón incorporación del jugador
    void lessIncorporationButtonPressed()
    {
        // The two arrows behave the same way: each toggles between immediate and next season.
        immediateIncorporation = !immediateIncorporation;
        actualiza_dato_incorporacion();
    }
    void moreIncorporationButtonPressed()
    {
        immediateIncorporation = !immediateIncorporation;
        actualiza_dato_incorporacion();
    }

    // Selector de unidades ficha y dinero
    void valueUnitButtonPressed()
    {
        // The unit options are built once and shared by the fee and wage pickers: index 0 is "k"
        // and index 1 is "m", each followed by the currency text. The chosen text is written
        // straight onto the button and read back when the bid is converted.
        if (opcionesUnidades == null)
        {
            opcionesUnidades = new ArrayList<String>();
            opcionesUnidades.add(String.format("k %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
            opcionesUnidades.add(String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
        }
        final CharSequence[] items = opcionesUnidades.toArray(new CharSequence[opcionesUnidades.size()]);

        // Muestra menú de segmented button
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_the_units));
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int opcionSeleccionada)
            {
                // opcionSeleccionada indexes the same list the dialog items were built from, so it
                // always falls within the list.
                valueUnitButton.setText(opcionesUnidades.get(opcionSeleccionada));
            }
        });
        builder.show();
    }
    void wageUnitButtonPressed()
    {
        if (opcionesUnidades == null)
        {
            opcionesUnidades = new ArrayList<String>();
            opcionesUnidades.add(String.format("k %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
            opcionesUnidades.add(String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
        }
        final CharSequence[] items = opcionesUnidades.toArray(new CharSequence[opcionesUnidades.size()]);

        // Muestra menú de segmented button
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_the_units));
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int opcionSeleccionada)
            {
                wageUnitButton.setText(opcionesUnidades.get(opcionSeleccionada));
            }
        });
        builder.show();
    }

    // Botón hacer oferta
    void makeOfferButtonPressed()
    {
        realizar_oferta();
    }

    // Botón home
    void homeButtonPressed()
    {
        // The up arrow goes through onBackPressed, so every exit from the screen ends in close.
        onBackPressed();
    }

    // Botón cerrar
    public void onCloseButtonPressed()
    {
        close();
    }

    // Override para sobreescribir onBackPressed
    @Override
    public void onBackPressed()
    {
        // The default back behaviour is replaced so the player is always returned through close.
        close();
    }

    /**
     * Returns jugador with result code 2008, so the caller gets the oferta flag changed by any
     * confirmed bid.
     */
    private void close()
    {
        Intent returnIntent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("jugador", jugador);
        returnIntent.putExtras(b);
        setResult(2008, returnIntent);
        finish();
    }
}
