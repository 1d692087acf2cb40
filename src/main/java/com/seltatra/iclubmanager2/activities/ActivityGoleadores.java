/*
 * Shows a ranked list of players for one competition, read from the local game database, either
 * through the goleadores queries (view mode 0) or the porteros queries (view mode 1). initViews
 * runs inicio, which reads the general and team records, picks the starting competition and
 * division from the manager's team, builds the list and loads the first table. Every change of
 * division, view mode or competition goes through recarga_tabla, which rebuilds the shared
 * lista_goleadores in place and notifies the adapter. Tapping a row opens a dialog to make an
 * offer for that player or add them to the watchlist.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.GoleadorCell_;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Goleador;
import com.seltatra.iclubmanager2.dto.GoleadoresDTO;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Seguimiento;
import com.seltatra.iclubmanager2.headers.GoleadoresHeader;
import com.seltatra.iclubmanager2.headers.GoleadoresHeader_;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@EActivity(R.layout.activity_goleadores)
public class ActivityGoleadores extends BaseAppCompatActivity {

    @ViewById ListView listView;
    @ViewById AdView adView;

    @ViewById SegmentedGroup segmentedDivision;
    @ViewById SegmentedGroup segmentedModo;

    @ViewById Button buttonChooseCompetition;

    /**
     * Built and added as a list header only once, so that repeated calls to configureListView
     * never stack several headers; its mode is kept in step with the view-mode selector.
     */
    private GoleadoresHeader goleadoresHeader;
    private AABaseAdapter<GoleadoresDTO,GoleadorCell_> adapter;
    private General general;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<GoleadoresDTO> lista_goleadores = new ArrayList<>();

    @Extra int id_miequipo;
    @Extra int id_manager;
    @Extra int jornada_actual;

    /**
     * Competition choice from 1 to 9: 1-4 are the league entries, 5-8 the cup entries and 9 the
     * champions entry, in the same order as the list built in establece_nombre_boton_mostrar, so
     * that list is indexed with mostrar_elegido - 1.
     */
    private int mostrar_elegido;
    /**
     * Division number from 1 to 5, derived from the selected division segment on every reload.
     */
    private int division;

    @AfterViews
    public void initViews()
    {
        // The whole setup is skipped when the base class has flagged this activity to finish.
        if(!shouldFinishActivity)
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.scorers));
            }

            setStadiumImageBackground();

            inicio();
        }
    }

    @OptionsItem(android.R.id.home)
    void homeButtonPressed()
    {
        onBackPressed();
    }

    @OptionsItem(R.id.menu_help)
    public void onHelpButtonPressed()
    {
        ActivityAyuda_.intent(this).helpType(1).start();
    }

    @OptionsItem(R.id.close_activities_button)
    public void onCloseButtonPressed()
    {
        close();
    }

    /**
     * Back navigation and both close actions all end in close, which finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        close();
    }

    public void inicio()
    {
        showHideAds();

        //Listeners del SegmentedGroups
        segmentedDivision.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                recarga_tabla();
            }
        });

        segmentedModo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                recarga_tabla();
            }
        });

        //Obtenemos los datos generales.
        general = GlobalMethods.getInstance(getBaseContext()).generalDB.datosGeneral();

        //Obtenemos los datos del Equipo
        Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

        //Hacemos que en el segmented group este selecionado el numero de division del equipo
        division = equipo.division;

        segmentedSelectModo(0);
        // Team divisions are 1-based and segment indexes are 0-based; a team in division 2 selects
        // index 1, the second button.
        segmentedSelectDivision(equipo.division - 1);

        // Leagues 1 to 4 start the screen on the matching league entry, for example liga 3 gives
        // mostrar_elegido 3 and the button shows general.liga_3; any other value falls back to
        // entry 1.
        switch (equipo.liga)
        {
            case 1:
            {
                mostrar_elegido = 1;
                break;
            }

            case 2:
            {
                mostrar_elegido = 2;
                break;
            }

            case 3:
            {
                mostrar_elegido = 3;
                break;
            }

            case 4:
            {
                mostrar_elegido = 4;
                break;
            }

            default:
            {
                mostrar_elegido = 1;
                break;
            }
        }

        // Label first, then the list, then the data, so the first full reload finds both the
        // header and the adapter in place.
        establece_nombre_boton_mostrar();
        configureListView();
        recarga_tabla();
    }

    /**
     * Takes a 0-based index; anything outside 0-4 checks the first button.
     */
    private void segmentedSelectDivision(int division)
    {
        switch (division)
        {
            case 0:
            {
                segmentedDivision.check(R.id.segmented_division_b_one);
                break;
            }

            case 1:
            {
                segmentedDivision.check(R.id.segmented_division_b_two);
                break;
            }

            case 2:
            {
                segmentedDivision.check(R.id.segmented_division_b_three);
                break;
            }

            case 3:
            {
                segmentedDivision.check(R.id.segmented_division_b_four);
                break;
            }

            case 4:
            {
                segmentedDivision.check(R.id.segmented_division_b_five);
                break;
            }

            default:
            {
                segmentedDivision.check(R.id.segmented_division_b_one);
                break;
            }
        }
    }

    /**
     * Reverse of segmentedSelectDivision. When no button is checked, or an unknown id is returned,
     * the result stays 0, so callers always get an index from 0 to 4.
     */
    private int getSelectedIndexSegmentDivision()
    {
        int selectedIndex = 0;

        switch (segmentedDivision.getCheckedRadioButtonId())
        {
            case R.id.segmented_division_b_one:
            {
                selectedIndex = 0;
                break;
            }

            case R.id.segmented_division_b_two:
            {
                selectedIndex = 1;
                break;
            }

            case R.id.segmented_division_b_three:
            {
                selectedIndex = 2;
                break;
            }

            case R.id.segmented_division_b_four:
            {
                selectedIndex = 3;
                break;
            }

            case R.id.segmented_division_b_five:
            {
                selectedIndex = 4;
                break;
            }
        }

        return selectedIndex;
    }

    private void segmentedSelectModo(int modo)
    {
        switch (modo)
        {
            case 0:
            {
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;
            }

            case 1:
            {
                segmentedModo.check(R.id.segmented_modo_b_two);
                break;
            }

            default:
            {
                segmentedModo.check(R.id.segmented_modo_b_one);
                break;
            }
        }
    }

    /**
     * Reads the mode segment as 0 or 1, with 0 as the fallback when nothing known is checked.
     */
    private int getSelectedViewMode()
    {
        switch (segmentedModo.getCheckedRadioButtonId())
        {
            case R.id.segmented_modo_b_one:
            {
                return 0;
            }

            case R.id.segmented_modo_b_two:
            {
                return 1;
            }
        }

        return 0;
    }

    private void configureListView()
    {
        // The header occupies adapter position 0, which is why the click handler below subtracts
        // one.
        if(goleadoresHeader == null)
        {
            goleadoresHeader = GoleadoresHeader_.build(getBaseContext());
            goleadoresHeader.setModo(getSelectedViewMode());
            listView.addHeaderView(goleadoresHeader);
        }

        // A new adapter is bound to the same lista_goleadores instance that creaArrayGoleadoresDTO
        // refills.
        adapter = new AABaseAdapter<GoleadoresDTO, GoleadorCell_>(GoleadoresDTO.class, GoleadorCell_.class,lista_goleadores);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l)
            {
                // Position 0 is the header, so taps on it are ignored and row positions map to
                // list index position - 1.
                if(position > 0)
                {
                    adapter.setSelectedPosition(position - 1);

                    //obtenemos el goleador
                    GoleadoresDTO goleadorSeleccionado = lista_goleadores.get(position - 1);

                    //Sacamos el jugador seleccionado
                    final Jugador jugadorSeleccionado = GlobalMethods.getInstance(getBaseContext()).jugadorDB.datos_jugador_por_id(goleadorSeleccionado.goleador.id_jugador);

                    //Creamos el dialog para hacer una oferta por el jugador o seguirlo.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityGoleadores.this, R.style.ThemeMaterialDialog);
                    builder.setTitle(jugadorSeleccionado.nombre);
                    // The item order sets the which values below: 0 offer, 1 follow, 2 cancel.
                    // Cancel has no case, so choosing it only dismisses the dialog.
                    final CharSequence[] items = {getResources().getString(R.string.make_offer),getResources().getString(R.string.follow_player),getResources().getString(R.string.cancel)};
                    builder.setItems(items, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which)
                            {
                                case 0 : //Hacer oferta
                                {
                                    abre_vista_hacer_oferta(jugadorSeleccionado);
                                    break;
                                }

                                case 1 : //Seguir jugador
                                {
                                    //añado el jugador al seguimiento
                                    Seguimiento seguimiento = new Seguimiento(jugadorSeleccionado.id_jugador,0);

                                    // A result of 0 from the insert is taken to mean the player is
                                    // already watched, and a warning dialog is shown; any other
                                    // result gives no feedback.
                                    if(GlobalMethods.getInstance(getBaseContext()).seguimientoDB.inserta_seguimiento_nuevo(seguimiento,id_manager) == 0)
                                    {
                                        new DialogoInformativo(getResources().getString(R.string.warning),getResources().getString(R.string.already_on_your_watchlist),getResources().getString(R.string.accept),ActivityGoleadores.this);
                                    }

                                    break;
                                }
                            }
                        }
                    });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
            }
        });
    }

    /**
     * Turns the three selections into a query. The division segment becomes division 1-5 and
     * mostrar_elegido becomes a competition number plus a type, with 1 for league and 0 for cup or
     * champions. The type picks one of three branches and the view mode picks the query inside it.
     * The result replaces the list contents.
     */
    private void recarga_tabla()
    {
        //Segun la division, la competicion y el modo seleccionados cargamos la lista
        int division_temp = 0;

        // The segment index is shifted to a 1-based division, for example index 2 becomes division
        // 3.
        switch (getSelectedIndexSegmentDivision())
        {
            case 0:
            {
                division_temp = 1;

                break;
            }

            case 1:
            {
                division_temp = 2;
                break;
            }

            case 2:
            {
                division_temp = 3;
                break;
            }

            case 3:
            {
                division_temp = 4;
                break;
            }

            case 4:
            {
                division_temp = 5;
                break;
            }
        }

        division = division_temp;
        int competicion_temp = 0;
        int tipo_competicion = 0;

        // Cup entries reuse competition numbers 1-4 with type 0. For example mostrar_elegido 6
        // gives competition 2 and type 0, which takes the cup branch with goleadores_copa(2).
        // Entry 9 gives competition 0 and type 0, the champions branch.
        switch (mostrar_elegido)
        {
            case 1: //LIGA1
            {
                competicion_temp = 1;
                tipo_competicion = 1;
                break;
            }

            case 2: //LIGA2
            {
                competicion_temp = 2;
                tipo_competicion = 1;
                break;
            }

            case 3:
            {
                competicion_temp = 3;
                tipo_competicion = 1;
                break;
            }

            case 4:
            {
                competicion_temp = 4;
                tipo_competicion = 1;
                break;
            }

            case 5:
            {
                competicion_temp = 1;
                tipo_competicion = 0;
                break;
            }

            case 6:
            {
                competicion_temp = 2;
                tipo_competicion = 0;
                break;
            }

            case 7:
            {
                competicion_temp = 3;
                tipo_competicion = 0;
                break;
            }

            case 8:
            {
                competicion_temp = 4;
                tipo_competicion = 0;
                break;
            }

            case 9: //champions.
            {
                competicion_temp = 0;
                tipo_competicion = 0;
                break;
            }
        }

        // Round number passed only to the cup and champions porteros queries; each of those
        // branches replaces this default before use.
        int copa_jornada = 5;
        List<Goleador> lista_goleadores = null;

        if(tipo_competicion == 1) //Los goleadores de la competicion tipo liga
        {
            // League tables depend on the division, so the division selector is re-enabled here
            // after a cup or champions view may have disabled it.
            segmentedDivision.setEnabled(true);

            switch (getSelectedViewMode())
            {
                case 0:
                {
                    lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores(division, competicion_temp);
                    break;
                }

                case 1 :
                {
                    lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros(division, jornada_actual, competicion_temp);
                    break;
                }
            }

        } else if(tipo_competicion == 0 && competicion_temp != 0) //Los goleadores de Copa
        {
            // Cup round from the current matchday, for example jornada 15 falls in 14-20 and gives
            // round 3, and any jornada from 33 up gives round 6.
            if (jornada_actual < 9)
            {
                copa_jornada = 1;
            }
            else if (jornada_actual >= 9 && jornada_actual < 14)
            {
                copa_jornada = 2;
            }
            else if (jornada_actual >= 14 && jornada_actual < 21)
            {
                copa_jornada = 3;
            }
            else if (jornada_actual >= 21 && jornada_actual < 27)
            {
                copa_jornada = 4;
            }
            else if (jornada_actual >= 27 && jornada_actual < 33)
            {
                copa_jornada = 5;
            }
            else if (jornada_actual >= 33)
            {
                copa_jornada = 6;
            }
            else
            {
                copa_jornada = 0;
            }

            //No podre elegir division por que no la hay. Aqui todo sera para todos.
            segmentedDivision.setEnabled(false);

            //Ahora compruebo el modo
            switch (getSelectedViewMode())
            {
                case 0:
                {
                    lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores_copa(competicion_temp);
                    break;
                }

                case 1:
                {
                    lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros_copa(copa_jornada,competicion_temp);
                    break;
                }
            }
        }
        else if(tipo_competicion == 0 && competicion_temp == 0) //Los goleadores de la Champions
        {
            // Champions round from the current matchday, for example jornada 12 falls in 11-14 and
            // gives round 4, and jornada 30 gives round 8. Matchdays 19 to 28 all give round 6.
            if (jornada_actual < 3)
            {
                copa_jornada = 1;
            }
            else if (jornada_actual >= 3 && jornada_actual < 7)
            {
                copa_jornada = 2;
            }
            else if (jornada_actual >= 7 && jornada_actual < 11)
            {
                copa_jornada = 3;
            }
            else if (jornada_actual >= 11 && jornada_actual < 15)
            {
                copa_jornada = 4;
            }
            else if (jornada_actual >= 15 && jornada_actual < 19)
            {
                copa_jornada = 5;
            }
            else if (jornada_actual >= 19 && jornada_actual < 23)
            {
                copa_jornada = 6;
            }
            else if (jornada_actual >= 23 && jornada_actual < 29)
            {
                copa_jornada = 6;
            }
            else if (jornada_actual >= 29 && jornada_actual < 30)
            {
                copa_jornada = 7;
            }
            else if (jornada_actual >= 30 && jornada_actual < 34)
            {
                copa_jornada = 8;
            }
            else if (jornada_actual >= 34 && jornada_actual < 35)
            {
                copa_jornada = 9;
            }
            else if (jornada_actual >= 35 && jornada_actual < 37)
            {
                copa_jornada = 10;
            }
            else if (jornada_actual >= 37)
            {
                copa_jornada = 11;
            }
            else
            {
                copa_jornada = 0;
            }

            //No podre elegir division por que no la hay. Aqui todo sera para todos.
            segmentedDivision.setEnabled(false);

            switch (getSelectedViewMode())
            {
                case 0 :
                {
                    lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.goleadores_copa2();
                    break;
                }

                case 1 :
                {
                    lista_goleadores = GlobalMethods.getInstance(getBaseContext()).jugadorDB.porteros_copa2(copa_jornada);
                    break;
                }
            }
        }

        // Keeps the header columns in step with the chosen mode before the rows are redrawn.
        if(goleadoresHeader != null)
        {
            goleadoresHeader.setModo(getSelectedViewMode());
        }

        // If no branch assigned a list, null is passed and the previous rows stay, because
        // creaArrayGoleadoresDTO only rebuilds for a non-null list.
        creaArrayGoleadoresDTO(lista_goleadores);

        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each database row in a GoleadoresDTO that carries the current view mode and the
     * manager's team name. Clearing and refilling the shared list in place lets the adapter's
     * notifyDataSetChanged show the new rows.
     */
    private void creaArrayGoleadoresDTO(List<Goleador> listaDePartidos)
    {
        if(listaDePartidos != null)
        {
            lista_goleadores.clear();

            // The team is loaded once before the loop, and only its name is passed to each DTO.
            Equipo equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);

            for(Goleador goleador : listaDePartidos)
            {
                GoleadoresDTO dto = new GoleadoresDTO(goleador,getSelectedViewMode(),equipo.nombre);
                lista_goleadores.add(dto);
            }
        }
    }

    /**
     * Opens the offer screen for a result under request code 1006, passing the manager's team id,
     * manager id and the chosen player.
     */
    private void abre_vista_hacer_oferta(Jugador jugador)
    {
        ActivityOfertaJugador_.intent(this).id_miequipo(id_miequipo)
                .id_manager(id_manager).jugador(jugador).startForResult(1006);
    }

    /**
     * Sets the competition button's text and leading flag icon for the current mostrar_elegido.
     * The names list has nine entries in the order league 1-4, cup 1-4, champions, so
     * mostrar_elegido 1-9 maps to indexes 0-8.
     */
    private void establece_nombre_boton_mostrar()
    {
        List<String> lista_temporadas = Arrays.asList(general.liga_1,general.liga_2,general.liga_3,general.liga_4,general.copa_1,general.copa_2,general.copa_3,general.copa_4,general.champions);
        buttonChooseCompetition.setText(lista_temporadas.get(mostrar_elegido - 1));

        // The flag drawable is found by its resource name at runtime; an identifier of 0 means
        // there is no such drawable, and the button's icon is then left unchanged.
        int flag_resource = getResources().getIdentifier(getBanderaNameForRow(mostrar_elegido - 1), "drawable", ActivityiClubManager.PACKAGE_NAME);

        if (flag_resource != 0)
        {
            buttonChooseCompetition.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(flag_resource), null, null, null);
        }
    }

    /**
     * Builds a drawable name for a 0-based entry index. A league and the cup at the same offset
     * share one flag, so row 5, the second cup, gives "flag" + general.bandera_2. Row 8 uses a
     * fixed name, and any other row returns null.
     */
    private String getBanderaNameForRow(int row)
    {
        String bandera = null;

        switch (row)
        {
            case 0:
            case 4:
            {
                bandera = "flag" + general.bandera_1;
                break;
            }

            case 1:
            case 5:
            {
                bandera = "flag" + general.bandera_2;
                break;
            }

            case 2:
            case 6:
            {
                bandera = "flag" + general.bandera_3;
                break;
            }

            case 3:
            case 7:
            {
                bandera = "flag" + general.bandera_4;
                break;
            }

            case 8:
			{
				bandera = "flag100";
                break;
			}
        }

        return bandera;
    }

    /**
     * Lists the same nine competition names as the button label, so the tapped index lines up with
     * cerrar_selector_mostrar_datos.
     */
    @Click(R.id.buttonChooseCompetition)
    void buttonChooseCompetitionPressed()
    {
        List<String> lista_temporadas = Arrays.asList(general.liga_1,general.liga_2,general.liga_3,general.liga_4,general.copa_1,general.copa_2,general.copa_3,general.copa_4,general.champions);

        final CharSequence[] items_temporadas = lista_temporadas.toArray(new CharSequence[lista_temporadas.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityGoleadores.this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_competition));
        builder.setItems(items_temporadas, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int item)
            {
                cerrar_selector_mostrar_datos(item);
            }
        });

        builder.show();
    }

    /**
     * Maps the 0-based dialog index to mostrar_elegido by adding one, for example selection 4, the
     * first cup, gives 5. Values outside 0-8 leave the current choice as it is. The button and
     * table are refreshed in either case.
     */
    private void cerrar_selector_mostrar_datos(int selection)
    {
        switch (selection)
        {
            case 0:
            {
                mostrar_elegido = 1;
                break;
            }

            case 1:
            {
                mostrar_elegido = 2;
                break;
            }

            case 2:
            {
                mostrar_elegido = 3;
                break;
            }

            case 3:
            {
                mostrar_elegido = 4;
                break;
            }

            case 4:
            {
                mostrar_elegido = 5;
                break;
            }

            case 5:
            {
                mostrar_elegido = 6;
                break;
            }

            case 6:
            {
                mostrar_elegido = 7;
                break;
            }

            case 7:
            {
                mostrar_elegido = 8;
                break;
            }

            case 8:
            {
                mostrar_elegido = 9;
                break;
            }
        }

        //Actualizar el boton selector.
        establece_nombre_boton_mostrar();
        recarga_tabla();
    }

    /**
     * Premium users get the banner hidden and no ad request; otherwise the banner is shown and a
     * default ad request is loaded.
     */
    private void showHideAds()
    {
        if (PremiumVersionHelper.getInstance().hasPremiumVersion())
        {
            adView.setVisibility(View.GONE);
        } else
        {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    private void close()
    {
        finish();
    }
}
