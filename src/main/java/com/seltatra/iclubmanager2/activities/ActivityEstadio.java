/*
 * Runs the stadium screen: it shows capacity and ticket price, lets the player change the price
 * and saves each change, opens the graph, TV-offer and merchandising screens, and plans building
 * works. initViews calls inicio, which loads the team and manager by the ids passed as extras,
 * disables stands already at full size, shows any works in progress and wires the stadium drawing.
 * Choosing a stand or facility, either on the map buttons or on the drawn stadium, sets
 * grada_marcada and shows its cost. Confirming the works calls startWorks, which turns
 * grada_marcada into manager.grado_obra and a week count, saves the manager and locks the stand
 * buttons.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.EstadioView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@EActivity(R.layout.activity_estadio)
public class ActivityEstadio extends BaseAppCompatActivity {

    /**
     * Shows the stadium capacity (miequipo.aforo), formatted with no decimals in inicio.
     */
    @ViewById(R.id.datoAforo) TextView datoAforo;
    @ViewById(R.id.boton_mas) Button moreButton;
    @ViewById(R.id.boton_menos) Button lessButton;
    /**
     * Its label always shows the current ticket price. Pressing it opens a picker of every allowed
     * price.
     */
    @ViewById(R.id.boton_valor_entrada) Button ticketValueButton;
    @ViewById(R.id.boton_grafico_entradas) ImageButton ticketGraphButton;
    @ViewById(R.id.boton_veotv) Button tvOffersButton;
    @ViewById(R.id.boton_merchandising) Button merchandisingButton;
    @ViewById(R.id.boton_grada_oeste) ImageButton mapBotonGradaOeste;
    @ViewById(R.id.boton_grada_norte) ImageButton mapBotonGradaNorte;
    @ViewById(R.id.boton_grada_este) ImageButton mapBotonGradaEste;
    @ViewById(R.id.boton_grada_sur) ImageButton mapBotonGradaSur;
    @ViewById(R.id.boton_esquina_1) ImageButton mapBotonEsquina1;
    @ViewById(R.id.boton_esquina_2) ImageButton mapBotonEsquina2;
    @ViewById(R.id.boton_esquina_3) ImageButton mapBotonEsquina3;
    @ViewById(R.id.boton_esquina_4) ImageButton mapBotonEsquina4;
    @ViewById(R.id.texto_remodelacion) TextView textoRemodelacion;
    @ViewById(R.id.remodelar) RelativeLayout remodelarContainer;
    /**
     * Custom drawing of the stadium. Its buttons report ids 10–21 back through the listener set in
     * configureEstadioView, and seleccionaMejora takes the same ids.
     */
    @ViewById(R.id.estadio) EstadioView estadioView;
    @ViewById(R.id.boton_ver_ocultar) ImageButton showHideButton;
    /**
     * The works-info panel. showHideButtonPressed slides it by changing its bottom margin, and a
     * bottom margin of 0 is read as "shown".
     */
    @ViewById(R.id.contenedor_transparente) RelativeLayout remodelarView;
    @ViewById(R.id.boton_realizar) Button realizarButton;

    @ViewById(R.id.estadioScrollView) HorizontalScrollView estadioScrollView;

    /**
     * Database ids of the team and the manager, passed in the starting intent. inicio uses them to
     * load miequipo and manager.
     */
    @Extra int id_miequipo;
    @Extra int id_manager;
    /**
     * Loaded in inicio and changed in place by the price buttons and by startWorks. Each change is
     * written back through equipoDB or managerDB.
     */
    private Equipo miequipo;
    private Manager manager;

    /**
     * The works the player has chosen. 0 means nothing is chosen, 1–8 are the four stands and four
     * corners set in botonGradaPulsado, and 9–12 are the shops, parking, hospital and training
     * field set in the stadium listener. startWorks maps each value to a grado_obra and a
     * duration.
     */
    private int grada_marcada;
    /**
     * Last width seen for remodelarContainer, so the layout listener only reacts when the width
     * really changes.
     */
    private int lastListWidth = 0;
    /**
     * semanas_obras holds the works duration set by startWorks. inicio reads it to decide whether
     * to show the works-in-progress state.
     */
    int grado_obra, semanas_obras;

    /**
     * Setup entry point, run only when the base activity has not flagged the screen to finish. It
     * sets the action bar title and the Up arrow, then calls inicio to load data and fill the
     * views.
     */
    public void initViews() {

        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.stadium));
            }

            setStadiumImageBackground();

            inicio();

        }
    }

    /**
     * Up in the action bar acts like Back, so it also goes through close and sets the result code.
     */
    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
        close();
    }

    /**
     * Opens the help screen. The help type number is passed on as given.
     */
    void helpButtonPressed() {
        ActivityAyuda_.intent(this).helpType(9).start();
    }

    /**
     * Back is overridden so that leaving always sets RESULT_ACTIVITY_ESTADIO_CLOSED before
     * finishing, and the calling screen can tell this screen closed.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Loads fresh team and manager records, then fills the views from them. It must run before any
     * click handler, since all of them read miequipo, manager or grada_marcada.
     */
    public void inicio() {
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
        manager = GlobalMethods.getInstance(getBaseContext()).managerDB.datosManager(id_manager);

        datoAforo.setText(String.format("%.0f", miequipo.aforo));

        ticketValueButton.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getBaseContext(),
                miequipo.precio_entrada));

        // Disables stands already at their maximum size first. If works are running,
        // pone_botones_en_obras below then disables every stand anyway.
        pone_botones_max();
        textoRemodelacion.setText("");

        // With works running, the panel shows the remaining weeks and weekly spend stored on the
        // manager, and new works cannot be started.
        if (semanas_obras > 0) {
            String mensaje = new MensajesInGame(getBaseContext()).
                    mensaje_estadio_en_obras(manager.semanas_obras, manager.mi_gasto_obra);

            textoRemodelacion.setText(mensaje);

            realizarButton.setEnabled(false);

            pone_botones_en_obras();
        }
        else realizarButton.setEnabled(true);

        // Any earlier choice is cleared, so realizarButtonPressed asks for a stand until a new one
        // is picked.
        grada_marcada = 0;

        configureEstadioView();

        // Pass the container height to the stadium view whenever the container width changes
        lastListWidth = remodelarContainer.getWidth();
        remodelarContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A change of height alone, with the same width, does not call setParentHeight
                // again.
                if (v.getWidth() != lastListWidth) {
                    lastListWidth = v.getWidth();
                    int parentHeight = (remodelarContainer).getHeight();
                    estadioView.setParentHeight(parentHeight);
                }
            }
        });
    }

    /**
     * Registers the handler for taps on the drawn stadium, draws the stadium for the loaded team
     * and manager, then scrolls the view. It needs miequipo and manager, so it runs after they are
     * loaded.
     */
    private void configureEstadioView(){
        estadioView.setEstadioViewListener(new EstadioView.EstadioViewListener() {
            @Override
            public void onButtonPressed(int buttonId) {

                // Clears every highlight first, so at most one stand or facility looks selected
                // after the tap.
                pone_botones_normal();

                // Ids 10–17 are stands and corners. They go through the same botonGradaPulsado as
                // the map buttons, so both routes set the same grada_marcada and text.
                if (buttonId == 14) botonGradaPulsado(mapBotonEsquina1);
                if (buttonId == 15) botonGradaPulsado(mapBotonEsquina2);
                if (buttonId == 16) botonGradaPulsado(mapBotonEsquina3);
                if (buttonId == 17) botonGradaPulsado(mapBotonEsquina4);
                if (buttonId == 12) botonGradaPulsado(mapBotonGradaEste);
                if (buttonId == 11) botonGradaPulsado(mapBotonGradaNorte);
                if (buttonId == 10) botonGradaPulsado(mapBotonGradaOeste);
                if (buttonId == 13) botonGradaPulsado(mapBotonGradaSur);

                // Ids 18–21 are facilities handled here directly. Each has a fixed 10-week works,
                // so the weekly cost is the total divided by 10. For example, a cost of 5,000,000
                // shows as 5 million in total and 0.5 million per week.
                if (buttonId == 18) {
                    // Shops use grada_marcada 9, and startWorks maps it to grado_obra 18, the same
                    // id the tap reported.
                    grada_marcada = 9;
                    float coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
                    coste_obra = coste_obra / 1000000;
                    // The current shop level comes from miequipo.tiendas.
                    // merchandisingButtonPressed also checks this count before opening the shop
                    // screen.
                    String nivel = String.format("%s %d",
                            getResources().getString(R.string.current_level),
                            miequipo.tiendas);
                    textoRemodelacion.setText(String.format("%s.\n%s.\n%s: 10.\n%s: %s.  %s/%s.",
                            getResources().getString(R.string.builds_shopping_club_stores), nivel,
                            getResources().getString(R.string.weeks_in_works),
                            getResources().getString(R.string.cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / 10),
                            getResources().getString(R.string.week)));
                }
                if (buttonId == 19) {
                    // The training field keeps its own numbering: tap id 19 becomes grada_marcada
                    // 12, which startWorks maps back to grado_obra 19.
                    grada_marcada = 12;
                    float coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
                    // The weekly maintenance figure comes in whole units and is divided by one
                    // million for display, just like the build cost.
                    float gasto_mantenimiento = GlobalMethods.getCosteMantenimientoParaInstalacion(
                            grada_marcada, miequipo, true);

                    coste_obra = coste_obra / 1000000;
                    textoRemodelacion.setText(String.format("%s.\n%s: 10.\n%s: %s.  %s/%s.\n%s: %s/%s.",
                            getResources().getString(R.string.build_a_training_field),
                            getResources().getString(R.string.weeks_in_works),
                            getResources().getString(R.string.cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / 10),
                            getResources().getString(R.string.week),
                            getResources().getString(R.string.maintenance_cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(
                                    getBaseContext(), gasto_mantenimiento / 1000000),
                            getResources().getString(R.string.week)));
                }
                if (buttonId == 20) {

                    // Parking: tap id 20 becomes grada_marcada 10, which startWorks maps to
                    // grado_obra 20.
                    grada_marcada = 10;
                    float coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
                    float gasto_mantenimiento = GlobalMethods.getCosteMantenimientoParaInstalacion(
                            grada_marcada, miequipo, true);

                    coste_obra = coste_obra / 1000000;
                    textoRemodelacion.setText(String.format("%s.\n%s: 10.\n%s: %s.  %s/%s.\n%s: %s/%s.",
                            getResources().getString(R.string.build_a_parking),
                            getResources().getString(R.string.weeks_in_works),
                            getResources().getString(R.string.cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / 10),
                            getResources().getString(R.string.week),
                            getResources().getString(R.string.maintenance_cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(
                                    getBaseContext(), gasto_mantenimiento / 1000000),
                            getResources().getString(R.string.week)));
                }
                if (buttonId == 21) {

                    // Hospital: tap id 21 becomes grada_marcada 11, which startWorks maps to
                    // grado_obra 21.
                    grada_marcada = 11;
                    float coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
                    float gasto_mantenimiento = GlobalMethods.getCosteMantenimientoParaInstalacion(
                            grada_marcada, miequipo, true);

                    coste_obra = coste_obra / 1000000;
                    textoRemodelacion.setText(String.format("%s.\n%s: 10.\n%s: %s.  %s/%s.\n%s: %s/%s.",
                            getResources().getString(R.string.build_a_hospital),
                            getResources().getString(R.string.weeks_in_works),
                            getResources().getString(R.string.cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                            MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / 10),
                            getResources().getString(R.string.week),
                            getResources().getString(R.string.maintenance_cost),
                            MoneyHelper.convierte_dinero_millones_a_texto(
                                    getBaseContext(), gasto_mantenimiento / 1000000),
                            getResources().getString(R.string.week)));
                }
            }
        });

        // Draws the stadium from the team's stands and facilities and the manager's current works.
        // startWorks calls this again so the drawing shows newly started works.
        estadioView.cargaEstadioParaEquipo(miequipo, manager);
        // The scroll view exists only in layouts that contain it. When present, it is scrolled by
        // half the content's width and height.
        if (estadioScrollView != null) {
            int scrollX = (estadioScrollView.getChildAt(0).getWidth()) / 2;
            int scrollY = (estadioScrollView.getChildAt(0).getHeight()) / 2;

            estadioScrollView.scrollTo(scrollX, scrollY);
        }
    }

    /**
     * Lowers the price by 0.5. The test runs before the step, so from 0 the price does not go
     * down, and from 0.5 it goes to 0. Each press is saved right away through
     * actualiza_valor_precio_entradas.
     */
    @Click(R.id.boton_menos)
    void lessButtonPressed(){
        if (miequipo.precio_entrada > 0f)
            miequipo.precio_entrada -= (0.5f);
        actualiza_valor_precio_entradas(miequipo.precio_entrada);
    }

    /**
     * Raises the price by 0.5 up to 200. From 199.5 it becomes 200, and from 200 the test fails
     * and the price stays.
     */
    @Click(R.id.boton_mas)
    void moreButtonPressed(){
        if (miequipo.precio_entrada < 200f)
            miequipo.precio_entrada += 0.5f;
        actualiza_valor_precio_entradas(miequipo.precio_entrada);
    }

    /**
     * Builds 400 choices, from 0.5 to 200 in steps of 0.5. Steps of 0.5 are exact in float, so the
     * loop ends exactly at 200.
     */
    @Click(R.id.boton_valor_entrada)
    void ticketValueButtonPressed(){

        final List<String> precios = new ArrayList<>();

        for (float i = 0.5f; i <= 200f; i += 0.5f){
            // Locale.US forces a dot as the decimal sign, for example "12.5 €". Float.parseFloat
            // can then read the text back after the split.
            precios.add(String.format(Locale.US, "%.1f €", i));
        }

        CharSequence[] charSequences = precios.toArray(new CharSequence[precios.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.units));

        builder.setItems(charSequences, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The text before the first space is the number, so "12.5 €" gives "12.5", which
                // parses to 12.5f and is saved as the new price.
                String price = precios.get(which).split(" ")[0];
                float val = Float.parseFloat(price);
                actualiza_valor_precio_entradas(val);
            }
        });

        builder.show();
    }

    /**
     * Opens the graph screen for the manager's global team and the current matchday from the
     * general record. The chart type number is passed on as given.
     */
    @Click(R.id.boton_grafico_entradas)
    void ticketGraphButtonPressed(){
        General general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();
        ActivityGrafica_.intent(this)
                .id_eq_global(manager.id_equipo_global)
                .id_manager(id_manager)
                .jornada_actual(general.indice_jornada)
                .tipo_grafica(5)
                .start();
    }

    @Click(R.id.boton_veotv)
    void tvOffersButtonPressed(){
        // Passes the team object itself, not its id, to the TV offers screen.
        ActivityOfertasTV_.intent(this).id_manager(id_manager).miEquipo(miequipo).start();
    }

    @Click(R.id.boton_merchandising)
    void merchandisingButtonPressed(){
        // Premium gate first. After that the shop screen needs at least one built shop; with none,
        // only a warning dialog is shown.
        if (PremiumVersionHelper.shouldAllowFeatureOrBuyDialog(this)) {
            if (miequipo.tiendas > 0)
                ActivityMerchandising_.intent(this).id_manager(id_manager).start();
            else
                new DialogoInformativo(getResources().getString(R.string.warning),
                        getResources().getString(R.string.stadium_merchandising_need_build_shops),
                        getResources().getString(R.string.accept), this);
        }

    }

    /**
     * Switches the works panel between shown (bottom margin 0) and hidden (bottom margin from
     * hide_works_info_margin_bottom), and swaps the button icon to match.
     */
    @Click(R.id.boton_ver_ocultar)
    void showHideButtonPressed(){

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remodelarView.getLayoutParams();
        if (params.bottomMargin == 0) {

            params.setMargins(0, 0, 0,
                    (int) getResources().getDimension(R.dimen.hide_works_info_margin_bottom));
            remodelarView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage("drawable://2131231347", showHideButton);

        } else {

            params.setMargins(0, 0, 0, 0);
            remodelarView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage("drawable://2131231348", showHideButton);

        }
    }

    /**
     * Starts works only after the premium gate, a chosen stand or facility (grada_marcada not 0)
     * and a confirming dialog. Choosing "yes" runs startWorks.
     */
    @Click(R.id.boton_realizar)
    void realizarButtonPressed(){

        if (PremiumVersionHelper.shouldAllowFeatureOrBuyDialog(this)) {
            if (grada_marcada != 0) {


                //Do you want to start the works?
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
                builder.setTitle(getResources().getString(R.string.start_works));
                builder.setMessage(getResources().getString(R.string.are_you_sure));

                builder.setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startWorks();
                            }
                        });

                builder.setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            // Choosing "no" does nothing beyond closing the dialog, and the choice
                            // in grada_marcada is kept.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.show();

            } else
                new DialogoInformativo(getResources().getString(R.string.warning),
                        getResources().getString(R.string.you_must_choose_a_stand),
                        getResources().getString(R.string.accept), this);
        }
    }

    /**
     * All eight map buttons go through botonGradaPulsado, which tells them apart by comparing the
     * view it is given.
     */
    @Click(R.id.boton_esquina_1)
    void botonEsquina1Pressed(){
        botonGradaPulsado(mapBotonEsquina1);
    }
    @Click(R.id.boton_esquina_2)
    void botonEsquina2Pressed(){
        botonGradaPulsado(mapBotonEsquina2);
    }
    @Click(R.id.boton_esquina_3)
    void botonEsquina3Pressed(){
        botonGradaPulsado(mapBotonEsquina3);
    }
    @Click(R.id.boton_esquina_4)
    void botonEsquina4Pressed(){
        botonGradaPulsado(mapBotonEsquina4);
    }
    @Click(R.id.boton_grada_oeste)
    void botonGradaOestePressed(){
        botonGradaPulsado(mapBotonGradaOeste);
    }
    @Click(R.id.boton_grada_este)
    void botonGradaEstePressed(){
        botonGradaPulsado(mapBotonGradaEste);
    }
    @Click(R.id.boton_grada_norte)
    void botonGradaNortePressed(){
        botonGradaPulsado(mapBotonGradaNorte);
    }
    @Click(R.id.boton_grada_sur)
    void botonGradaSurPressed(){
        botonGradaPulsado(mapBotonGradaSur);
    }

    /**
     * Disables a stand whose seat count is exactly at its maximum: 24,000 for west and east,
     * 16,000 for north and south, and 4,000 for each corner. A value below the maximum leaves the
     * button as the layout set it.
     */
    private void pone_botones_max() {
        if (miequipo.grada_oeste == 24000) mapBotonGradaOeste.setEnabled(false);
        if (miequipo.grada_norte == 16000) mapBotonGradaNorte.setEnabled(false);
        if (miequipo.grada_este == 24000) mapBotonGradaEste.setEnabled(false);
        if (miequipo.grada_sur == 16000) mapBotonGradaSur.setEnabled(false);
        if (miequipo.esquina_1 == 4000) mapBotonEsquina1.setEnabled(false);
        if (miequipo.esquina_2 == 4000) mapBotonEsquina2.setEnabled(false);
        if (miequipo.esquina_3 == 4000) mapBotonEsquina3.setEnabled(false);
        if (miequipo.esquina_4 == 4000) mapBotonEsquina4.setEnabled(false);
    }

    /**
     * Marks the stand under construction as activated, using the 10–17 ids in manager.grado_obra.
     * Facility works (18–21) match no case and activate nothing. In every case all eight stand
     * buttons are then disabled, so no other works can be chosen.
     */
    private void pone_botones_en_obras() {

        switch (manager.grado_obra) {
            case 10: mapBotonGradaOeste.setActivated(true); break;
            case 11: mapBotonGradaNorte.setActivated(true); break;
            case 12: mapBotonGradaEste.setActivated(true); break;
            case 13: mapBotonGradaSur.setActivated(true); break;
            case 14: mapBotonEsquina1.setActivated(true); break;
            case 15: mapBotonEsquina2.setActivated(true); break;
            case 16: mapBotonEsquina3.setActivated(true); break;
            case 17: mapBotonEsquina4.setActivated(true); break;
        }

        mapBotonGradaOeste.setEnabled(false);
        mapBotonGradaNorte.setEnabled(false);
        mapBotonGradaEste.setEnabled(false);
        mapBotonGradaSur.setEnabled(false);
        mapBotonEsquina1.setEnabled(false);
        mapBotonEsquina2.setEnabled(false);
        mapBotonEsquina3.setEnabled(false);
        mapBotonEsquina4.setEnabled(false);
    }

    /**
     * Single path for price changes from the two step buttons and the picker. It sets the price,
     * refreshes the label and saves the whole team record.
     */
    private void actualiza_valor_precio_entradas(float valor) {
        miequipo.precio_entrada = valor;
        ticketValueButton.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getBaseContext(), miequipo.precio_entrada));
        GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(miequipo);
    }

    /**
     * Handles one of the eight stand buttons. It highlights the stand on the map and in the
     * drawing, sets grada_marcada to 1–8 and writes the capacity gain, duration and cost. Duration
     * and capacity are fixed per stand: 15 weeks and 6,000 seats for west and east, 11 weeks and
     * 4,000 for north and south, 7 weeks and 1,000 for each corner.
     */
    private void botonGradaPulsado(View boton) {

        float coste_obra;
        Integer semanas, capacidad;
        String mensaje;

        // Clears earlier highlights so that only the new stand is marked.
        pone_botones_normal();

        if (boton == mapBotonGradaOeste) {

            estadioView.seleccionaMejora(10);

            mapBotonGradaOeste.setSelected(true);
            grada_marcada = 1;
            // The cost is asked for by grada_marcada, so this value must be set before the call.
            // It is shown in millions: for example 3,000,000 over 15 weeks displays as 3 million
            // and 0.2 million per week.
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 15;
            capacidad = 6000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            // The weekly figure divides the cost in millions by the number of weeks. startWorks
            // divides the unscaled cost the same way when it stores the spend.
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonGradaNorte) {

            estadioView.seleccionaMejora(11);

            mapBotonGradaNorte.setSelected(true);
            grada_marcada = 2;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 11;
            capacidad = 4000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonGradaEste) {

            estadioView.seleccionaMejora(12);

            mapBotonGradaEste.setSelected(true);
            grada_marcada = 3;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 15;
            capacidad = 6000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonGradaSur) {

            estadioView.seleccionaMejora(13);

            mapBotonGradaSur.setSelected(true);
            grada_marcada = 4;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 11;
            capacidad = 4000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonEsquina1) {

            estadioView.seleccionaMejora(14);

            mapBotonEsquina1.setSelected(true);
            grada_marcada = 5;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 7;
            capacidad = 1000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonEsquina2) {

            estadioView.seleccionaMejora(15);

            mapBotonEsquina2.setSelected(true);
            grada_marcada = 6;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 7;
            capacidad = 1000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonEsquina3) {

            estadioView.seleccionaMejora(16);

            mapBotonEsquina3.setSelected(true);
            grada_marcada = 7;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 7;
            capacidad = 1000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }

        if (boton == mapBotonEsquina4) {

            estadioView.seleccionaMejora(17);

            mapBotonEsquina4.setSelected(true);
            grada_marcada = 8;
            coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);
            coste_obra = coste_obra / 1000000;
            semanas = 7;
            capacidad = 1000;
            mensaje = new MensajesInGame(getBaseContext()).mensaje_estadio_aumenta(capacidad);
            textoRemodelacion.setText(String.format("%s.\n%s: %d.\n%s: %s.  %s/%s.", mensaje,
                    getResources().getString(R.string.weeks_in_works), semanas,
                    getResources().getString(R.string.cost),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra),
                    MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), coste_obra / semanas),
                    getResources().getString(R.string.week)));
        }
    }

    /**
     * Clears the selected state on both sets of stand controls, the map image buttons and the
     * buttons inside the drawn stadium, so both views stay in step.
     */
    private void pone_botones_normal() {
        mapBotonGradaOeste.setSelected(false);
        mapBotonGradaNorte.setSelected(false);
        mapBotonGradaEste.setSelected(false);
        mapBotonGradaSur.setSelected(false);
        mapBotonEsquina1.setSelected(false);
        mapBotonEsquina2.setSelected(false);
        mapBotonEsquina3.setSelected(false);
        mapBotonEsquina4.setSelected(false);
        estadioView.getBotonEsquina1().setSelected(false);
        estadioView.getBotonEsquina2().setSelected(false);
        estadioView.getBotonEsquina3().setSelected(false);
        estadioView.getBotonEsquina4().setSelected(false);
        estadioView.getBotonGradaEste().setSelected(false);
        estadioView.getBotonGradaOeste().setSelected(false);
        estadioView.getBotonGradaNorte().setSelected(false);
        estadioView.getBotonGradaSur().setSelected(false);
    }

    /**
     * Turns the chosen works into the manager's works state. grado_obra uses the same 10–21 ids as
     * the stadium view, and semanas_obras is the duration. The manager is saved, the stand buttons
     * are locked, and the stadium is redrawn.
     */
    private void startWorks() {
        float coste_obra;

        // Stands 1–8 map to grado_obra 10–17. Facilities map to 18 (shops), 20 (parking), 21
        // (hospital) and 19 (training field), matching the ids the drawn buttons reported.
        switch (grada_marcada) {
            case 1:
                manager.grado_obra = 10;
                semanas_obras = 15;
                break;
            case 2:
                manager.grado_obra = 11;
                semanas_obras = 11;
                break;
            case 3:
                manager.grado_obra = 12;
                semanas_obras = 15;
                break;
            case 4:
                manager.grado_obra = 13;
                semanas_obras = 11;
                break;
            case 5:
                manager.grado_obra = 14;
                semanas_obras = 7;
                break;
            case 6:
                manager.grado_obra = 15;
                semanas_obras = 7;
                break;
            case 7:
                manager.grado_obra = 16;
                semanas_obras = 7;
                break;
            case 8:
                manager.grado_obra = 17;
                semanas_obras = 7;
                break;
            case 9:
                manager.grado_obra = 18;
                semanas_obras = 10;
                break;
            case 10:
                manager.grado_obra = 20;
                semanas_obras = 10;
                break;
            case 11:
                manager.grado_obra = 21;
                semanas_obras = 10;
                break;
            case 12:
                manager.grado_obra = 19;
                semanas_obras = 10;
                break;
        }

        // The cost is fetched again in whole units, not millions. For example, 3,000,000 over 15
        // weeks stores 200,000 as the weekly spend.
        coste_obra = GlobalMethods.getCosteParaTipoObra(grada_marcada, miequipo);

        manager.mi_gasto_obra = (coste_obra / semanas_obras);
        // The remaining weeks are stored on the manager, and inicio shows them in the works
        // message.
        manager.semanas_obras = semanas_obras;

        String mensaje = new MensajesInGame(getBaseContext()).
                mensaje_estadio_en_obras(manager.semanas_obras, manager.mi_gasto_obra);

        textoRemodelacion.setText(mensaje);

        // Saved before the buttons are locked. When the screen opens again, inicio rebuilds the
        // works state from these fields.
        GlobalMethods.getInstance(getBaseContext()).managerDB.actualizaManager(manager);

        pone_botones_en_obras();

        // Stays disabled until inicio finds no works running.
        realizarButton.setEnabled(false);

        estadioView.cargaEstadioParaEquipo(miequipo, manager);
    }

    /**
     * Sets the screen's closing result code before finishing. The Back and Up buttons, and the
     * close handler, all go through this method.
     */
    private void close() {
        setResult(Constantes.RESULT_ACTIVITY_ESTADIO_CLOSED);
        finish();
    }
}
