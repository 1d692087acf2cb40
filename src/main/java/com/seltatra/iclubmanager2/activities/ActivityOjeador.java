/*
 * Shows a scout screen where the manager pays for a player search over up to seven criteria and
 * then acts on the players found. initViews sets up the action bar and calls inicio, which loads
 * the manager's team, shows its money and builds the sortable list with its header. The report
 * button opens a filter screen. When that screen returns its filter state, onActivityResult stores
 * it in ojeadorDTO and runs iniciar_busqueda_por_parametros, which charges the team, builds an SQL
 * condition, loads matching players into ficharDTOList and sorts them. Tapping a row opens a menu
 * to make an offer, see offers or follow the player, and offer results sent back update the
 * matching row in place.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterFichar;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.FicharDTO;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.OjeadorDTO;
import com.seltatra.iclubmanager2.dto.Seguimiento;
import com.seltatra.iclubmanager2.headers.FicharHeader;
import com.seltatra.iclubmanager2.headers.FicharHeader_;
import com.seltatra.iclubmanager2.helper.DialogoInformativo;
import com.seltatra.iclubmanager2.helper.HeaderListener;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ActivityOjeador extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityOjeador.class.getName() ;

    /**
     * These ids are read throughout but never assigned in this class. id_miequipo picks the team
     * loaded in inicio and hides the menu for the team's own players. id_manager keys the ledger,
     * follow and offer records. indice_jornada stamps the ledger entry.
     */
    int id_miequipo ;
    int id_manager ;
    int indice_jornada ;

    private Equipo miequipo ;
    private OjeadorDTO ojeadorDTO ;

    private List<FicharDTO> ficharDTOList = new ArrayList<>() ;
    private AdapterFichar adapterFichar ;
    /**
     * Sort code read by ordena_lista; 4 sorts by position, and a code with no case there sorts
     * nothing.
     */
    private int ordenadosPor = 4 ; //POSICION
    /**
     * Flipped only when the column already in use is pressed again, so it carries over when the
     * column changes.
     */
    private boolean ordenInverso = false;
    /**
     * Handed to the header when it is built and never changed in this class, so the header always
     * receives 0.
     */
    private int lastListWidth = 0 ;

    ListView listView ;
    Button requestReportsButton ;
    TextView datoDinero ;
    LinearLayout layoutDatoPresupuesto ;

    //REQUEST CODES
    private static final int RC_ACTIVITY_SEE_FILTER_OJEADOR = 1008 ;

    //RESULT CODES
    private static final int RESULT_ACTIVITY_FILTRO_OJEADOR = 2010 ;

    public void initViews() {

        // shouldFinishActivity comes from the base class; when it is set, no view is touched and
        // inicio never runs, so miequipo stays null.
        if(!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.talent_scout));
            }

            setStadiumImageBackground();

            inicio();
        }

    }

    void homeButtonPressed() {
        onBackPressed();
    }

    public void onCloseButtonPressed() {
         close();
    }

    void helpButtonPressed() {
        ActivityAyuda_.intent(this)
                .helpType(8)
                .start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void inicio(){
        // miequipo must be loaded before escribe_dinero_disponible, which reads its money; every
        // later cost check and save works on this same object.
        miequipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(id_miequipo);
        escribe_dinero_disponible();

        // This fresh filter state is what the filter screen receives the first time the report
        // button is pressed.
        ojeadorDTO = new OjeadorDTO() ;

        configureListView();
    }

    /**
     * Called once from inicio; every call adds another header view to the list.
     */
    private void configureListView(){
        //CREATE LIST VIEW
        FicharHeader header = FicharHeader_.build(getBaseContext()) ;
        // The listener reverses direction when the active column is pressed again, otherwise it
        // switches column and keeps the direction. For example, with ordenadosPor 4 and
        // ordenInverso false, pressing 4 reverses the list, and then pressing 8 sorts by average
        // still reversed.
        header.init(ordenadosPor,
                null,
                true,
                lastListWidth,
                new HeaderListener() {
                    @Override
                    public void onButtonPressed(int sortOption) {
                        if(ordenadosPor==sortOption) {
                            ordenInverso = !ordenInverso;
                        }
                        else {
                            ordenadosPor = sortOption;
                        }

                        ordena_lista();
                    }
                });
        // The header occupies list position 0, which is why the item listener below shifts every
        // position down by one.
        listView.addHeaderView(header);

        // The adapter is built once over ficharDTOList, and that list is later cleared and
        // refilled in place rather than replaced.
        if(adapterFichar==null) {
            adapterFichar = new AdapterFichar(ficharDTOList);
            adapterFichar.setListWidth(GlobalMethods.getInstance(this).getScreenWidth());
        }
        listView.setAdapter(adapterFichar);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored; a row at position 3 maps to
                // ficharDTOList index 2. Tapping the row already selected clears the selection to
                // -1, and any other row becomes the selected one.
                if(position>0) {
                    FicharDTO ficharDTOSelected = ficharDTOList.get(position - 1);
                    listItemSelected(ficharDTOSelected);
                    if(adapterFichar.getSelectedPosition()==position-1){
                        adapterFichar.setSelectedPosition(-1);
                    } else {
                        adapterFichar.setSelectedPosition(position-1);
                    }
                }
            }
        });

    }

    void requestReportsButtonPressed() {
        // Goes on only when the premium check allows it. The current ojeadorDTO is sent so the
        // filter screen starts from the last chosen filters, and its answer comes back to
        // onActivityResult under RC_ACTIVITY_SEE_FILTER_OJEADOR.
        if(PremiumVersionHelper.shouldAllowFeatureOrBuyDialog(this)) {
            ActivityFiltroOjeador_.intent(this)
                    .id_miequipo(id_miequipo)
                    .ojeadorDTO(ojeadorDTO)
                    .startForResult(RC_ACTIVITY_SEE_FILTER_OJEADOR);
        }
    }

    private void iniciar_busqueda_por_parametros(){

        // Counts the active filters, from 0 to 7, because the search cost depends on the team's
        // division and on this count.
        int count_filtros = 0;
        if(ojeadorDTO.estado_filtro_1){
            count_filtros++ ;
        }
        if(ojeadorDTO.estado_filtro_2){
            count_filtros++ ;
        }
        if(ojeadorDTO.estado_filtro_3){
            count_filtros++ ;
        }
        if(ojeadorDTO.estado_filtro_4){
            count_filtros++ ;
        }
        if(ojeadorDTO.estado_filtro_5){
            count_filtros++ ;
        }
        if(ojeadorDTO.estado_filtro_6){
            count_filtros++ ;
        }
        if(ojeadorDTO.estado_filtro_7){
            count_filtros++ ;
        }

        float coste = (float) GlobalMethods.calcula_coste_filtro_ojeador_en_division(miequipo.division, count_filtros) ;
        // The float cost is both the amount checked against the balance and the amount charged;
        // with too little money the method ends with no message, no charge and no change to the
        // list.
        if(miequipo.dinero>=coste) {

            //CARGAR ASIENTO
            Asiento asiento = new Asiento();
            // The charge is written as a ledger entry marked as an expense (ingreso 0, gasto 1)
            // for the current round. It is then taken from the team's money and saved, so the
            // ledger and balance both move before any filter text is parsed.
            asiento.tipo_asiento = 28;
            asiento.cantidad = coste;
            asiento.ingreso = 0;
            asiento.gasto = 1;
            asiento.jornada = indice_jornada;
            GlobalMethods.getInstance(getBaseContext()).cajaDB.guardaAsiento_nuevo(asiento, id_manager);

            miequipo.dinero = miequipo.dinero - coste;
            GlobalMethods.getInstance(getBaseContext()).equipoDB.guardaDatosEquipo(miequipo);
            // Refreshes the balance label and its background right after the charge.
            escribe_dinero_disponible();

            //BUSCAR JUGADORES QUE CUMPLAN LOS FILTROS
            String query = "" ;

            //FILTRO 1
            if(ojeadorDTO.estado_filtro_1){

                // Range values use " - " as separator, and a single part means an open upper bound
                // written with a trailing "+". For example, "80+" gives "Jugadores.media >= 80"
                // and "70 - 79" gives both bounds. Locale.US keeps digits and decimal points in a
                // form SQL accepts whatever the device locale is.
                String[] split = ojeadorDTO.valor_filtro_1.split(" - ") ;
                if(split.length==1){
                    //SE HAN ESCOGIDO TODOS POR ENCIMA DE X
                    int media_minima = Integer.valueOf(split[0].replace("+",""));
                    query = String.format(Locale.US, "Jugadores.media >= %d", media_minima) ;

                } else {

                    // The range form needs two numeric parts; Integer.valueOf throws
                    // NumberFormatException on any other text.
                    int media_minima = Integer.valueOf(split[0]);
                    int media_maxima = Integer.valueOf(split[1]);
                    query = String.format(Locale.US, "Jugadores.media >= %d AND Jugadores.media <= %d", media_minima, media_maxima) ;

                }

            }

            //FILTRO 2
            if(ojeadorDTO.estado_filtro_2){

                String[] split = ojeadorDTO.valor_filtro_2.split(" - ") ;
                if(split.length==1){
                    //SE HAN ESCOGIDO TODOS POR ENCIMA DE X
                    int edad_minima = Integer.valueOf(split[0].replace("+",""));

                    // Each filter prefixes "AND" only when an earlier filter already wrote a
                    // condition, so the query never starts with AND.
                    if(query.length()!=0){
                        query = String.format(Locale.US, "%s AND Jugadores.edad >= %d", query, edad_minima) ;
                    } else {
                        query = String.format(Locale.US, "Jugadores.edad >= %d", edad_minima) ;
                    }

                } else {

                    int edad_minima = Integer.valueOf(split[0]);
                    int edad_maxima = Integer.valueOf(split[1]);

                    if(query.length()!=0){
                        query = String.format(Locale.US, "%s AND Jugadores.edad >= %d AND Jugadores.edad <= %d", query, edad_minima, edad_maxima) ;
                    } else {
                        query = String.format(Locale.US, "Jugadores.edad >= %d AND Jugadores.edad <= %d", edad_minima, edad_maxima) ;
                    }

                }

            }

            //FILTRO 3
            if(ojeadorDTO.estado_filtro_3){

                // Money bounds accept a k or m suffix, and the value is divided by 1,000,000 after
                // currency conversion. For example, "1.5m - 3m" strips the letters to 1.5 and 3,
                // multiplies each by 1,000,000 and passes them through convierte_moneda_a_euros.
                // Dividing again gives 1.500000 and 3.000000 in the query when the conversion
                // leaves the amounts unchanged.
                String[] split = ojeadorDTO.valor_filtro_3.split(" - ") ;
                if(split.length==1){
                    //SE HAN ESCOGIDO TODOS POR ENCIMA DE X
                    String precio_minimoS = split[0].replaceAll("[+km]","");
                    // The open form also strips the "+", so "500k+" becomes 500, then 500,000
                    // after scaling, then 0.5 after the division if the conversion leaves it
                    // unchanged.
                    float precio_minimo = Float.valueOf(precio_minimoS) ;
                    if(split[0].contains("k")) {
                        precio_minimo = precio_minimo * 1000 ;
                    } else if(split[0].contains("m")){
                        precio_minimo = precio_minimo * 1000000 ;
                    }

                    precio_minimo = MoneyHelper.convierte_moneda_a_euros(getBaseContext(), precio_minimo) ;
                    precio_minimo = precio_minimo/1000000 ;

                    if(query.length()!=0){
                        query = String.format(Locale.US, "%s AND Jugadores.precio >= %f", query, precio_minimo) ;
                    } else {
                        query = String.format(Locale.US, "Jugadores.precio >= %f", precio_minimo) ;
                    }

                } else if(split.length>1){

                    // The range branch strips only k and m, and each bound is scaled by its own
                    // suffix, so "800k - 2m" gives 800,000 and 2,000,000 before conversion.
                    String precio_minimoS = split[0].replaceAll("[km]","");
                    String precio_maximoS = split[1].replaceAll("[km]","");
                    float precio_minimo = Float.valueOf(precio_minimoS);
                    float precio_maximo = Float.valueOf(precio_maximoS) ;

                    if(split[0].contains("k")) {
                        precio_minimo = precio_minimo * 1000 ;
                    } else if(split[0].contains("m")){
                        precio_minimo = precio_minimo * 1000000 ;
                    }
                    if(split[1].contains("k")) {
                        precio_maximo = precio_maximo * 1000 ;
                    } else if(split[1].contains("m")){
                        precio_maximo = precio_maximo * 1000000 ;
                    }

                    precio_minimo = MoneyHelper.convierte_moneda_a_euros(getBaseContext(), precio_minimo) ;
                    precio_maximo = MoneyHelper.convierte_moneda_a_euros(getBaseContext(), precio_maximo) ;

                    precio_minimo = precio_minimo/1000000 ;
                    precio_maximo = precio_maximo/1000000 ;

                    if(query.length()!=0){
                        query = String.format(Locale.US, "%s AND Jugadores.precio >= %f AND Jugadores.precio <= %f", query, precio_minimo, precio_maximo) ;
                    } else {
                        query = String.format(Locale.US, "Jugadores.precio >= %f AND Jugadores.precio <= %f", precio_minimo, precio_maximo) ;
                    }

                }

            }

            //FILTRO 4
            if(ojeadorDTO.estado_filtro_4){

                // Salary bounds use the same suffix scaling, conversion and division by 1,000,000
                // as the price filter, applied to Jugadores.ficha.
                String[] split = ojeadorDTO.valor_filtro_4.split(" - ") ;
                if(split.length==1){
                    //SE HAN ESCOGIDO TODOS POR ENCIMA DE X
                    String ficha_minimaS = split[0].replaceAll("[+km]","");
                    float ficha_minima = Float.valueOf(ficha_minimaS) ;
                    if(split[0].contains("k")) {
                        ficha_minima = ficha_minima * 1000 ;
                    } else if(split[0].contains("m")){
                        ficha_minima = ficha_minima * 1000000 ;
                    }

                    ficha_minima = MoneyHelper.convierte_moneda_a_euros(getBaseContext(), ficha_minima) ;
                    ficha_minima = ficha_minima/1000000 ;

                    if(query.length()!=0){
                        query = String.format(Locale.US, "%s AND Jugadores.ficha >= %f", query, ficha_minima) ;
                    } else {
                        query = String.format(Locale.US, "Jugadores.ficha >= %f", ficha_minima) ;
                    }

                } else {

                    String ficha_minimaS = split[0].replaceAll("[km]","");
                    String ficha_maximaS = split[1].replaceAll("[km]","");
                    float ficha_minima = Float.valueOf(ficha_minimaS);
                    float ficha_maxima = Float.valueOf(ficha_maximaS) ;

                    if(split[0].contains("k")) {
                        ficha_minima = ficha_minima * 1000 ;
                    } else if(split[0].contains("m")){
                        ficha_minima = ficha_minima * 1000000 ;
                    }
                    if(split[1].contains("k")) {
                        ficha_maxima = ficha_maxima * 1000 ;
                    } else if(split[1].contains("m")){
                        ficha_maxima = ficha_maxima * 1000000 ;
                    }

                    ficha_minima = MoneyHelper.convierte_moneda_a_euros(getBaseContext(), ficha_minima) ;
                    ficha_maxima = MoneyHelper.convierte_moneda_a_euros(getBaseContext(), ficha_maxima) ;

                    ficha_minima = ficha_minima/1000000 ;
                    ficha_maxima = ficha_maxima/1000000 ;

                    if(query.length()!=0){
                        query = String.format(Locale.US, "%s AND Jugadores.ficha >= %f AND Jugadores.ficha <= %f", query, ficha_minima, ficha_maxima) ;
                    } else {
                        query = String.format(Locale.US, "Jugadores.ficha >= %f AND Jugadores.ficha <= %f", ficha_minima, ficha_maxima) ;
                    }

                }

            }

            //FILTRO 5
            if(ojeadorDTO.estado_filtro_5){

                // The position filter uses the integer in valor_int_filtro_5 directly, with no
                // text parsing.
                if(query.length()!=0) {
                    query = String.format(Locale.US, "%s AND Jugadores.posicion=%d", query , ojeadorDTO.valor_int_filtro_5);
                } else {
                    query = String.format(Locale.US, "Jugadores.posicion=%d", ojeadorDTO.valor_int_filtro_5);
                }

            }

            //FILTRO 6
            if(ojeadorDTO.estado_filtro_6){

                // The division is the second space-separated word of the chosen text, so a value
                // of the form "<label> 3" gives Equipos.division=3. This condition refers to the
                // Equipos table rather than Jugadores.
                String[] split = ojeadorDTO.valor_filtro_6.split(" ") ;
                int division = Integer.valueOf(split[1]) ;

                if(query.length()!=0) {
                    query = String.format(Locale.US, "%s AND Equipos.division=%d", query, division) ;
                } else {
                    query = String.format(Locale.US, "Equipos.division=%d", division) ;
                }

            }

            //FILTRO 7
            if(ojeadorDTO.estado_filtro_7){

                // Matches a player whose preferred position equals the chosen number, or whose
                // comma-separated position list holds it in the middle, at the start or at the
                // end. In String.format, %% writes a literal % for LIKE, so with 5 the patterns
                // are '%, 5,%', '5,%' and '%, 5'.
                if(query.length()!=0){
                    query = String.format(Locale.US, "%s AND " +
                                    "(Jugadores.pos_preferida=%d OR " +
                                    "Jugadores.lista_posiciones LIKE '%%, %d,%%' OR " +
                                    "Jugadores.lista_posiciones LIKE '%d,%%' OR " +
                                    "Jugadores.lista_posiciones LIKE '%%, %d')",
                            query, ojeadorDTO.valor_int_filtro_7, ojeadorDTO.valor_int_filtro_7, ojeadorDTO.valor_int_filtro_7, ojeadorDTO.valor_int_filtro_7) ;
                } else {
                    query = String.format(Locale.US, "(Jugadores.pos_preferida=%d OR " +
                                    "Jugadores.lista_posiciones LIKE '%%, %d,%%' OR " +
                                    "Jugadores.lista_posiciones LIKE '%d,%%' OR " +
                                    "Jugadores.lista_posiciones LIKE '%%, %d')",
                            ojeadorDTO.valor_int_filtro_7, ojeadorDTO.valor_int_filtro_7, ojeadorDTO.valor_int_filtro_7, ojeadorDTO.valor_int_filtro_7) ;
                }

            }

            // An empty query means no filter was active. Otherwise the old results are dropped,
            // matching players are loaded using the team's global id, and the list is re-sorted
            // with the current column and direction.
            if(query.length()!=0){

                ficharDTOList.clear();

                List<Jugador> lista_jugadores_libres = GlobalMethods.getInstance(getBaseContext()).jugadorDB.lista_jugadores_filtro(query, miequipo.id_eq_global) ;

                creaArrayFicharDTO(lista_jugadores_libres);

                ordena_lista();
            }
            else{
                String mensaje = getResources().getString(R.string.you_must_select_at_least_one_parameter_to_search_for_players) ;
                new DialogoInformativo(getResources().getString(R.string.warning), mensaje, getResources().getString(R.string.accept), this) ;

            }

        }

    }

    private void ordena_lista(){
        // Each sort except the name sort uses the name as tie-breaker, so players with equal
        // values stay in alphabetical order.
        switch (ordenadosPor) {
            case 15:
                //EQUIPO
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.ID_EQUIPO,Jugador.SortParameter.NOMBRE));
                break;
            case 8:
                //MEDIA
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.MEDIA,Jugador.SortParameter.NOMBRE));
                break;
            case 2:
                //FICHA
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.FICHA,Jugador.SortParameter.NOMBRE));
                break;
            case 3:
                //CONTRATO
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.CONTRATO,Jugador.SortParameter.NOMBRE));
                break;
            case 13:
                //EDAD
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.EDAD, Jugador.SortParameter.NOMBRE));
                break;
            case 5:
                //NOMBRE
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.NOMBRE));
                break;
            case 1:
                //PRECIO
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.PRECIO, Jugador.SortParameter.NOMBRE));
                break;
            case 4:
                //POSICION
                Collections.sort(ficharDTOList, FicharDTO.getComparator(Jugador.SortParameter.POSICION, Jugador.SortParameter.NOMBRE));
                break;
        }

        // Reversal runs after sorting, so descending order is the ascending result turned around;
        // with a code that has no case, the current order is simply reversed.
        if(ordenInverso) {
            Collections.reverse(ficharDTOList);
        }

        // adapterFichar is null only until configureListView has run.
        if(adapterFichar!=null) {
            adapterFichar.notifyDataSetChanged();
        }
    }

    private void escribe_dinero_disponible(){
        datoDinero.setText(MoneyHelper.convierte_dinero_equipo_a_texto(getBaseContext(), miequipo.dinero));
        // A negative balance turns the budget box red; zero or more uses the normal background.
        if(miequipo.dinero < 0){
            layoutDatoPresupuesto.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fondo_texto_120_rojos));
        }
        else{
            layoutDatoPresupuesto.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fondo_texto_120));
        }
    }

    private void listItemSelected(final FicharDTO ficharDTOSelected) {
        // Players already in the manager's team get no menu at all.
        if (ficharDTOSelected.jugador.id_equipo != id_miequipo) {

            // oferta 0 means the player has no offer, so the menu has three items. Otherwise a
            // "see offers" item comes first and shifts the other indexes by one. The which index
            // follows the order of the item array.
            if (ficharDTOSelected.jugador.oferta == 0) {
                //EL JUGADOR NO TIENE NINGUNA OFERTA

                AlertDialog.Builder dialogo = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
                dialogo.setTitle(ficharDTOSelected.jugador.nombre);
                dialogo.setItems(new CharSequence[]{getResources().getString(R.string.make_offer), getResources().getString(R.string.follow_player), getResources().getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                //HACER OFERTA
                                abreVistaHacerOferta(ficharDTOSelected.jugador);
                                break;
                            case 1:
                                //SEGUIR JUGADOR
                                sigueJugador(ficharDTOSelected.jugador) ;
                                break;
                            case 2:
                                //CANCELAR
                                break;
                        }

                    }
                });

                AlertDialog dialog = dialogo.create();
                dialog.show();

            } else {
                //EL JUGADOR TIENE UNA OFERTA

                AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
                dialogo.setTitle(ficharDTOSelected.jugador.nombre);
                dialogo.setItems(new CharSequence[]{getResources().getString(R.string.see_offers), getResources().getString(R.string.make_offer), getResources().getString(R.string.follow_player), getResources().getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                //ABRIR VISTA VER OFERTAS
                                abreListaOfertasJugador(ficharDTOSelected.jugador);
                                break;
                            case 1:
                                //HACER OFERTA
                                abreVistaHacerOferta(ficharDTOSelected.jugador);
                                break;
                            case 2:
                                sigueJugador(ficharDTOSelected.jugador);
                            case 3:
                                //CANCELAR
                                break;
                        }
                    }
                });

                AlertDialog dialog = dialogo.create();
                dialog.show();

            }

        }
    }

    private void abreVistaHacerOferta(Jugador jugadorTocado){

        // Request code 1006 brings the result back to the branch in onActivityResult that copies
        // the new offer state into the list.
        ActivityOfertaJugador_.intent(this)
                .id_miequipo(id_miequipo)
                .id_manager(id_manager)
                .jugador(jugadorTocado)
                .startForResult(1006);

    }

    private void abreListaOfertasJugador(Jugador jugadorTocado){

        // Request code 1007 has no case in onActivityResult, so its result reaches the default
        // branch and is ignored.
        ActivityListaOfertasJugador_.intent(this)
                .id_miequipo(id_miequipo)
                .id_manager(id_manager)
                .jugador(jugadorTocado)
                .startForResult(1007);

    }

    private void sigueJugador(Jugador jugador){

        // Creates a follow record for the player under the manager. An insert that changes 0 rows
        // is taken to mean the player is already followed, and only then is the warning built.
        Seguimiento seguimiento = new Seguimiento(jugador.id_jugador, 3);
        int filas_actualizadas = GlobalMethods.getInstance(getBaseContext()).seguimientoDB.inserta_seguimiento_nuevo(seguimiento, id_manager) ;
        if(filas_actualizadas==0){
            //SE HA INTENTADO CREAR UN SEGUIMIENTO CUANDO YA SE SIGUE A ESE JUGADOR.
            String titulo_dialogo = getResources().getString(R.string.warning) ;
            String mensaje_dialogo = getResources().getString(R.string.already_on_your_watchlist) ;
            String button_text = getResources().getString(R.string.accept) ;
            DialogoInformativo dialogoInformacionJugadorSigueSeguimiento = new DialogoInformativo(titulo_dialogo, mensaje_dialogo, button_text, this) ;
        }

    }

    /**
     * Wraps each player in a FicharDTO carrying the current sort code and an info-button listener.
     * The list is refilled in place, and a null player list leaves it empty.
     */
    private void creaArrayFicharDTO(List<Jugador> listaJugadores) {

        if(this.ficharDTOList == null){
            this.ficharDTOList = new ArrayList<>();
        } else {
            this.ficharDTOList.clear();
        }

        if(listaJugadores!=null){
            for (Jugador jugador : listaJugadores) {
                FicharDTO ficharDTO = new FicharDTO(jugador,
                        0,
                        false,
                        id_manager,
                        id_miequipo,
                        false,
                        ordenadosPor,
                        new FicharDTO.FicharDTOListener() {
                            @Override
                            public void onBotonInfoPulsado(Jugador jugador, int tipoFichar) {
                                // Opens the player info screen with request code 1003, which
                                // onActivityResult sends to its default branch and ignores.
                                ActivityInfoJugador_.intent(ActivityOjeador.this)
                                        .jugador(jugador)
                                        .id_miequipo(id_miequipo)
                                        .id_manager(id_manager)
                                        .startForResult(1003);
                            }
                        }, null);
                this.ficharDTOList.add(ficharDTO);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only request codes 1006 and RC_ACTIVITY_SEE_FILTER_OJEADOR can reach the trailing log;
        // any other code returns at default.
        switch (requestCode) {
            case 1006:
                //VENGO DE VISTA OFERTAR JUGADOR
                if (resultCode == 2008){
                    Bundle extras = intent.getExtras() ;
                    if(extras!=null){
                        Jugador jugadorModificado = extras.getParcelable("jugador") ;
                        if(jugadorModificado != null) {
                            for (FicharDTO ficharDTO : ficharDTOList) {
                                if (jugadorModificado.id_jugador == ficharDTO.jugador.id_jugador) {
                                    ficharDTO.jugador.oferta = jugadorModificado.oferta;
                                    if(adapterFichar!=null) {
                                        adapterFichar.notifyDataSetChanged();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                break;

            case RC_ACTIVITY_SEE_FILTER_OJEADOR:
                //VENGO DE ACTIVITY FILTRO OJEADOR
                if(resultCode==RESULT_CANCELED){
                    Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_FILTRO_OJEADOR") ;
                }
                else if (resultCode == RESULT_ACTIVITY_FILTRO_OJEADOR){

                    // The returned filter state replaces the old one and the paid search runs at
                    // once, so each accepted filter screen charges the team again when it has
                    // enough money.
                    ojeadorDTO = intent.getParcelableExtra("ojeadorDTO");
                    iniciar_busqueda_por_parametros();
                }
                break;

            default:
                return;
        }

        // Runs for a cancelled result from either handled request code.
        if(resultCode==RESULT_CANCELED){
            Log.d(LOG_TAG, "Error. onActivityResult. RESULT_ACTIVITY_OFERTA_JUGADOR") ;
        }

    }

    private void close() {
        // Back, the home button and the close button all end in this call.
        finish();
    }

}
