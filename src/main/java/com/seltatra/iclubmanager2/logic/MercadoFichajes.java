package com.seltatra.iclubmanager2.logic;

import android.content.Context;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Asiento;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.dto.Oferta;
import com.seltatra.iclubmanager2.dto.Traspaso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MercadoFichajes {

    private static final String LOG_TAG = MercadoFichajes.class.getName();

    private Context context;

    // Nos hacen falta todos estos datos en distintas funciones de este objeto
    private int indice_jornada;
    private int indice_temporada;
    private int id_miequipo;
    private int id_manager;

    /**
     * This class only appends general news here and never reads or clears it, so news piles up if
     * the same instance processes more than one run.
     */
    public List<MsgNoticia> lista_noticias = new ArrayList<MsgNoticia>(); // Guardaremos aqui las noticias generadas durante el procesado
    /**
     * Every decision in this class draws from this one generator. Replacing it with a seeded
     * Random makes a run repeatable.
     */
    public Random random = new Random(System.nanoTime()); // Para generar números aleatorios

    // CONSTRUCTORES

    public MercadoFichajes() {
    }

    /**
     * id_miequipo decides which moves book cash entries. id_manager owns those entries. The
     * matchday and season are stamped on every Traspaso.
     */
    public MercadoFichajes(int indice_jornada, int indice_temporada, int id_miequipo, int id_manager, Context context) {
        this.indice_jornada = indice_jornada;
        this.indice_temporada = indice_temporada;
        this.id_miequipo = id_miequipo;
        this.id_manager = id_manager;
        this.context = context;
    }

    /**
     * Realizamos todo el proceso de cálculo del mercado de jugadores.
     */
    public void realizaProcesadoCompletoDeMercado() {
        System.currentTimeMillis();

        //calculo de jugadores en venta por parte del PC
        calculaJugadoresEnVenta();

        //también calculamos el listado de los jugadores que los equipos de la máquina colocan en el mercado de cesiones
        calculaJugadoresCedibles();

        //primero procesamos las ofertas rechazadas, así el equipo que ofertó puede mejorar o retirarse
        procesaOfertasRechazadas();

        //Procesamos las ofertas ya aceptadas por el equipo (fichajes y renovaciones) de jugadores en los que no intervienen usuarios
        procesaOfertasFichaJugadorNoUsuarios();

        // Procesamos las ofertas por traspaso y cesión aún no evaluadas de jugadores en los que no intervienen usuarios
        procesaOfertasNoUsuarios();
        // Generación de ofertas aleatoria para cualquier jugador
        calculaOfertaNoMiEquipo(0);
        // Generación de ofertas aleatoria para cualquier jugador "bueno"
        calculaOfertaNoMiEquipo(1);
        // Generación de ofertas aleatoria para cualquier jugador (equipo con mucho dinero)
        calculaOfertaNoMiEquipoMuchoDinero();
        // Compras por cesión de equipos de la máquina (solo hasta la jornada 30)
        if (indice_jornada < 30) {
            // indice_jornada is compared as stored, so loan requests stop once it reaches 30.
            calculaOfertasCesionNoUsuario();
        }
        // Renovaciones de jugadores propios de la máquina
        calculaOfertasRenovarNoUsuario();
    }


    /**
     * Calculamos los jugadores que se ponen en venta por parte de los equipos de la máquina.
     */
    public void calculaJugadoresEnVenta() {

        List<Jugador> lista_jug_ventas = new ArrayList<>();

        //primero tomamos los jugadores ya en venta, la máquina decide si los sigue vendiendo o no
        List<Jugador> lista_jug_ven_pc = GlobalMethods.getInstance(context).jugadorDB.jugadores_en_venta_ordenados_por_demarcacion_nousuarios(context);
        int po;
        for(Jugador jugador : lista_jug_ven_pc) {
            // Aproximadamente la mitad dejan de estar en venta
            po = random.nextInt(2);
            // Only players taken off the market are collected. Those still on sale keep their
            // stored flag and need no save.
            if(po==0) { jugador.en_venta=0; lista_jug_ventas.add(jugador); }
        } //for

        // Elegimos entre 4 y 24 jugadores más para ponerlos a la venta
        int num_ven_jug = random.nextInt(21) + 4;

        // Sacamos los jugadores que no están en venta
        List<Jugador> lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.jugadores_lista_no_en_venta_nousuarios(context, num_ven_jug);
        // Recorremos 'lista_jugador_venta' para poner a la venta estos jugadores
        for(Jugador jugador : lista_jugador_venta) {
            if(jugador!=null) {
                jugador.en_venta=1; // Los ponemos en venta
                lista_jug_ventas.add(jugador);
            } // if jugador!=null
        } // for lista_jugador_venta

        // Ahora buscamos jugadores libres para ponerlos en venta
        int num_jug_libres = random.nextInt(3)+0; // entre 0 y 2 jugadores libres
        // Sacamos la lista de jugadores libres de la base de datos (Nos pueden venir NULL)
        List<Jugador> lista_jugadores_libres = GlobalMethods.getInstance(context).jugadorDB.jugadores_libres(num_jug_libres);
        for(Jugador jugador : lista_jugadores_libres) {
            // Null entries from the free-agent query are skipped.
            if(jugador!=null) { // puede venir NULL
                jugador.en_venta=1;
                lista_jug_ventas.add(jugador);
            } // if jugador!=null
        } // for
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jug_ventas); // Guardo en la BBDD los jugadores modificados
    }

    /**
     * Calculamos los jugadores que se ponen en cesión por parte de los clubes de la máquina.
     */
    public void calculaJugadoresCedibles() {

        List<Jugador> lista_jug_cedibles = new ArrayList<>();

        //primero tomamos los jugadores ya cedibles, la máquina decide si los sigue cediendo o no
        List<Jugador> lista_jug_ced_pc = GlobalMethods.getInstance(context).jugadorDB.jugadores_cedibles_ordenados_por_demarcacion_nousuarios(context);
        int po;
        for(Jugador jugador : lista_jug_ced_pc) {
            // Aproximadamente la mitad dejan de ser cedibles
            po = random.nextInt(2);
            if(po==0) { jugador.cedible=0; lista_jug_cedibles.add(jugador); }
        } //for

        // Elegimos entre 4 y 24 jugadores más para ponerlos en cesión
        int num_ced_jug = random.nextInt(21) + 4;

        // Sacamos los jugadores que no son cedibles
        List<Jugador> lista_jugador_cesion = GlobalMethods.getInstance(context).jugadorDB.jugadores_lista_no_cedibles_nousuarios(context, num_ced_jug);
        // The query may return fewer than requested. The indexed loop is limited to the real size
        // so get(i) stays in range.
        if(lista_jugador_cesion.size()<num_ced_jug) num_ced_jug=lista_jugador_cesion.size();

        // Recorremos 'lista_jugador_cesion' para poner en cesión estos jugadores
        for(int i=0; i<num_ced_jug; i++) {
            Jugador jugador = lista_jugador_cesion.get(i);
            if(jugador!=null) {
                jugador.cedible=1; // Los ponemos en cesión
                lista_jug_cedibles.add(jugador);
            } // if jugador != null
        } // for lista_jugador_cesion

        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jug_cedibles); // Guardo en la BBDD los jugadores modificados
    }

    /**
     * Calcula un valor estimado por el que ofertar a cada jugador.
     * @param jugador Jugador en cuestión
     * @return Valor de la oferta
     */
    private float calcula_cantidad_por_jugador(Jugador jugador) {

        // Primero calculamos el porcentaje "neutro" del precio
        float precio_jug;

        // Obtenemos la suma de forma + moral + energia
        int suma = jugador.estado_forma + jugador.moral + jugador.energia;

        // Bands: suma above 270, 231 to 270, 121 to 230, and 120 or less.
        if (suma > 270) {
            precio_jug=random.nextInt(26)+75; // (de 75% a 100% de la clausula)
        } else if (suma <= 270 && suma > 230) {
            precio_jug=random.nextInt(26)+60; // (de 60% a 85% de la clausula)
        } else if (suma <= 230 && suma > 120) {
            precio_jug=random.nextInt(21)+50; // (de 50% a 70% de la clausula)
        } else {
            if (suma > 120) {
                precio_jug=0;
            } else { // (de 20% a 45% de la clausula)
                precio_jug=random.nextInt(26)+20;
            }
        }

        // Ahora obtenemos los datos del PROPIO EQUIPO y calculamos el % respecto del valor del jugador
        float porc = 0.5f; // Iniciamos
        Equipo equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(jugador.id_equipo); // equipo del jugador en cuestion

        // When the team lookup returns null, the bid is a flat 60% of precio and the form and
        // average terms are ignored.
        if (jugador==null || equipo_jugador==null) // Si no hay equipo ofertamos el 60% del precio
        {
            if (jugador!=null) { porc = (jugador.precio * 0.6f); }
            return porc;
        }

        // Sumamos el doble de la diferencia de la media del jugador con la estática de su equipo
        precio_jug=precio_jug+(jugador.media-equipo_jugador.media_estatica)*2;

        // Convertimos "precio" en porcentaje "porc" (mínimo un 5%)
        if (precio_jug>=5) { porc = precio_jug/100f; }
        else { porc = 5/100f; }

        // Si el porcentaje llega al 100% ofertamos el precio del jugador
        if (porc>=1) {
            return jugador.precio;
        } else {
            return jugador.precio*porc;
        }
    }

    /**
     * Wage to offer, scaled from the current ficha by form, morale and energy. Above 250 it adds
     * 15 to 30 percent; from 201 to 250 it adds 0 to 25; from 101 to 200 it adds 0 to 15.
     * evaluaOfertaJugador also uses this as the wage the player expects.
     */
    private float calcula_ficha_ofrecer_jugador(Jugador jugador) {

        // Según forma, moral y energía del jugador aumentamos más o menos la ficha
        int suma = jugador.estado_forma + jugador.moral + jugador.energia;
        float porc;

        if (suma > 250) {
            porc = random.nextInt(16)+15; // de 15% al 30%
            return jugador.ficha + (jugador.ficha * (porc/100));
        } else if (suma <= 250 && suma > 200) {
            porc = random.nextInt(26)+0; // de 0% a 25%
            return jugador.ficha + (jugador.ficha * (porc/100));
        } else if (suma <= 200 && suma > 100) {
            porc = random.nextInt(16)+0; // de 0% al 15%
            return jugador.ficha + (jugador.ficha * (porc/100));
        } else {
            if (jugador.estado_forma + jugador.moral > 100) {
                return 0;
            } else { // Ficha - porcentaje (de -15% a 5%)
                // porc runs -15 to 5 and is subtracted, so the wage moves from 15% up to 5% down.
                // A ficha of 2.0 with porc -10 gives 2.2.
                porc = random.nextInt(21)-15;
                porc = (porc/100f);
                return jugador.ficha - (jugador.ficha * porc);
            }
        }
    }

    /**
     * Calculamos la duración a ofrecer por el jugador.
     * @param jugador Jugador en cuestión
     * @param inmediata 0 firmara por detrás, 1 firmará ya
     * @return La duración de la oferta
     */
    private int calculaDuracionOfrecerJugador(Jugador jugador, int inmediata) {
        int duracion_random;

        // Duración del contrato de 3 a 7 años (edad < 25), de 3 a 5 (de 25 a 29) y de 1 a 3 (30 o más)
        if (jugador.edad<25) {
            duracion_random = random.nextInt(5) + 3;
        } else if (jugador.edad>=25 && jugador.edad<30) {
            duracion_random = random.nextInt(3) + 3;
        } else if (jugador.edad>=30) {
            duracion_random = random.nextInt(3) + 1;
        } else {
            duracion_random=1;
        }

        // La duración no puede superar los años que le quedan hasta la edad de retiro
        if (inmediata==1) {
            // inmediata 1 means the deal starts next season, so it must end by edad_retiro;
            // otherwise one extra year is allowed. For edad 33 and edad_retiro 35, a draw of 3
            // becomes 2 or stays 3. If edad already exceeds edad_retiro, the cap is zero or
            // negative and is returned as it is.
            if (duracion_random>((jugador.edad_retiro)-(jugador.edad))) { duracion_random=(jugador.edad_retiro)-(jugador.edad); }
        } else {
            if (duracion_random>(jugador.edad_retiro)-(jugador.edad)+1) { duracion_random=(jugador.edad_retiro)-(jugador.edad)+1; }
        }
        return duracion_random;
    }

    /**
     * Calculamos las ofertas que los distintos equipos de la máquina harán sobre nuestros jugadores.
     * @param miequipo Equipo del usuario
     * @param manager Manager del usuario
     */
    public void calculaOfertaMisJugadores(Equipo miequipo, Manager manager) {

        // Sacamos la lista de jugadores en venta del user (y de forma ordenada)
        List<Jugador> lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.jugadores_en_venta_ordenados(miequipo.id_eq_global);

        // Con un 5% de probabilidad añadimos a la lista jugadores buenos aleatorios
        int po = random.nextInt(100);
        int total;
        if (po<5) {

            // Obtenemos una lista de jugadores buenos (para la oferta)
            List<Jugador> lista_jugadores_clave = GlobalMethods.getInstance(context).jugadorDB.carga_lista_jugadores_buenos_aleatorio_para_oferta(1, miequipo.id_eq_global);
            // total counts every good player loaded, including those skipped as already listed.
            // The forced range below covers the last total positions of the list.
            total = lista_jugadores_clave.size();
            for (Jugador jugador : lista_jugadores_clave) {
                if (lista_jugador_venta.contains(jugador)) continue;
                lista_jugador_venta.add(jugador);
            }

        } else {
            total = 0;
        }

        // This is one more than the user's division, capped at 5, the division given to free
        // agents.
        int div = miequipo.division+1;
        if (div>5) { div=5; } // Limit

        for (int i=0; i<lista_jugador_venta.size(); i++) {
            Jugador jugador = lista_jugador_venta.get(i);
            Oferta oferta;

            if (jugador.oferta == 1) {
                // Revisamos las ofertas que ya tiene el jugador: el equipo puede retirarla o mejorarla
                List<Oferta> lista_ofertas = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador(jugador.id_jugador);
                for (int u=0; u<lista_ofertas.size(); u++) {
                    oferta = lista_ofertas.get(u);
                    // Solo ofertas de fichaje (0) o cesión (1) de equipos sin manager
                    if ((oferta.tipo_oferta!=0 && oferta.tipo_oferta!=1) || GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_oferta) >= 0) continue;
                    po = random.nextInt(10); // Devuelve un valor entre 0 y 9
                    // The draw happens before this check, so offers that are already settled still
                    // use up a random number.
                    if (oferta.motivo_rechazo!=0) continue;
                    // po runs 0 to 9, so values 6 to 9 withdraw the bid: 40%.
                    if (po>5) { // Retira la oferta...!!
                        if (oferta.tipo_oferta==0) {
                            MsgNoticia msg = new MsgNoticia().mensaje_retira_oferta_por_tu_jugador(jugador.nombre, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager.id_manager); // Notificamos que ha retirado
                        } else if (oferta.tipo_oferta==1) {
                            MsgNoticia msg = new MsgNoticia().mensaje_retira_oferta_por_tu_jugador(jugador.nombre, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager.id_manager);
                        }
                        jugador.elimina_una_oferta_por_jugador(context, oferta);
                        GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(jugador);
                    } else if (oferta.tipo_oferta==0) {
                        Equipo comprador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);
                        int porc_sube;
                        // A bid is raised 30% of the time when the player's media_efectiva beats
                        // the buyer's media_real, otherwise 15%. A raise that reaches precio is
                        // capped there and accepted (1/1).
                        if ((jugador.media_efectiva- comprador.media_real)>0) {
                            porc_sube = 30; // Posibilidades de que un equipo mejore la oferta
                        } else {
                            porc_sube = 15;
                        }

                        int dec = random.nextInt(100);
                        if (dec<porc_sube) {
                            // De un 5% a un 20% le subirá la oferta
                            float a = (5+(random.nextInt(16)));
                            a = (a / 100);
                            oferta.oferta_cantidad = (oferta.oferta_cantidad + (oferta.oferta_cantidad * a));
                            // Si la oferta llega al precio del jugador, queda aceptada por el equipo
                            if (oferta.oferta_cantidad>=jugador.precio) {
                                oferta.oferta_cantidad = jugador.precio;
                                oferta.oferta_equipo_aceptada=1;
                                oferta.motivo_rechazo=1;
                            } else { // Sino...
                                oferta.motivo_rechazo=0;
                                oferta.oferta_equipo_aceptada=0;
                            }
                            Manager manager_origen = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta.equipo_origen);
                            MsgNoticia msg = new MsgNoticia().mensaje_mejora_oferta_equipo_tu_jugador(jugador.nombre, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager_origen.id_manager); // Notificamos que nos mejora la oferta...
                        } else {
                            MsgNoticia msg = new MsgNoticia().mensaje_tienes_oferta_fichar(jugador.nombre, oferta.oferta_cantidad, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager.id_manager);
                        }
                    } else if (oferta.tipo_oferta==1) {
                        MsgNoticia msg = new MsgNoticia().mensaje_tienes_oferta_ceder(jugador.nombre, oferta.equipo_oferta);
                        GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, manager.id_manager);
                    }
                }
            }

            po = random.nextInt(100);
            // The good players added at the end are forced past the po>70 threshold so each of
            // them gets a bid.
            if (i>=(lista_jugador_venta.size()-total) && total>0) { po=100; } // Los jugadores buenos añadidos siempre reciben oferta

            // po runs 0 to 99, so 71 to 99 pass: 29 in 100.
            if (po>70) { // El 30% de los jugadores serán ofertados
                // Calculamos la cantidad
                float cantidad = calcula_cantidad_por_jugador(jugador);
                // Buscamos un equipo que le pueda intentar comprar
                int media_jugador = jugador.media;
                // Players below 40 are looked up as 40, so weak players still find a buyer.
                if (jugador.media<40) {
                    media_jugador=40;
                }

                Equipo equipo_comprador = GlobalMethods.getInstance(context).equipoDB.busca_equipo_comprador_nousuario(context, div, (cantidad*1000000f), media_jugador);
                if (equipo_comprador != null) {
                    int tiene_oferta = GlobalMethods.getInstance(context).ofertaDB.si_equipo_tiene_oferta_por_jugador(equipo_comprador.id_eq_global, jugador.id_jugador);
                    // At most one bid per buyer per player. Players who have already signed for
                    // next season are skipped.
                    if (tiene_oferta == 0 && jugador.contrato_firmado==0) {
                        oferta = new Oferta();
                        oferta.id_jugador = jugador.id_jugador; //id del jugador
                        oferta.equipo_origen = jugador.id_equipo; //id del club origen
                        oferta.equipo_oferta = equipo_comprador.id_eq_global; //id del club oferta

                        oferta.tipo_oferta = 0; // sera una oferta directa por traspaso
                        oferta.precio = jugador.precio;// el original para saber si es una compra venta aceptable
                        oferta.oferta_cantidad = cantidad;// cantidad a pagar
                        oferta.ficha = calcula_ficha_ofrecer_jugador(jugador);// la ficha a pagar
                        // A player in his last contract year is offered a free move for next
                        // season, already accepted by his club (1/1, inmediata 1). Free agents and
                        // players at their retirement age are left out.
                        if (jugador.contrato == 1 && jugador.id_equipo != Constantes.IDEquipoJugadorLibre && jugador.edad != jugador.edad_retiro) {
                            // Si le queda 1 año de contrato, se le ofrece ya para el año que viene sin costo
                            oferta.oferta_cantidad=0;
                            oferta.duracion=calculaDuracionOfrecerJugador(jugador, 1);
                            oferta.oferta_equipo_aceptada=1;
                            oferta.motivo_rechazo=1;
                            oferta.inmediata=1;
                        } else {
                            oferta.duracion = calculaDuracionOfrecerJugador(jugador, 0);
                            oferta.oferta_equipo_aceptada=0;
                            oferta.motivo_rechazo=0;
                            oferta.inmediata=0;
                        }
                        oferta.fichaje_proxima_temporada=0;

                        jugador.oferta=1; // Lo marcamos con oferta

                        if (cantidad>=jugador.precio) { // Si cubre la clausula, el equipo la acepta
                            oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;
                            MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada_cubre_precio(
                                    jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, manager.id_manager);
                        } else if (oferta.oferta_equipo_aceptada==1 && oferta.inmediata==1) {
                            MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(
                                    jugador.nombre, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, manager.id_manager);
                        } else {
                            MsgNoticia notic = new MsgNoticia().mensaje_tienes_oferta_fichar(jugador.nombre, oferta.oferta_cantidad, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, manager.id_manager); // Noticia de que ha recibido una oferta
                        }
                        GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(jugador); // Actualizamos al jugador
                        GlobalMethods.getInstance(context).ofertaDB.inserta_oferta_nueva(oferta); // insertamos la nueva oferta
                    } // if tiene_oferta
                } // if equipo_comprador
            } // if po>70
        } // for i
    }

    /**
     * Ofertas de equipos no vinculados a usuarios hacia jugadores aleatorios.
     * @param tipo_jugadores 0 Aleatorios, 1 Buenos
     */
    private void calculaOfertaNoMiEquipo(int tipo_jugadores) {
        List<Oferta> lista_ofertas = new ArrayList<>();
        List<Jugador> lista_jug_ofertados = new ArrayList<>();

        // Número de jugadores: de 1 a 8 para aleatorios y de 1 a 6 para buenos
        int rd;
        if (tipo_jugadores==0) {
            rd = random.nextInt(8);
        } else {
            rd = random.nextInt(6);
        }

        rd += 1;
        Oferta oferta;

        List<Jugador> lista_jugador_venta;
        if (tipo_jugadores==0) // Jugadores aleatorios
            lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.carga_jugadores_aleatorio_para_oferta(rd);
        else lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.carga_jugadores_bueno_aleatorio_para_oferta(rd);

        for (Jugador jugador : lista_jugador_venta) {
            Equipo equipo_jugador;
            if (jugador != null) {

                // 7000 marks a free agent. A placeholder team is built in memory with division 5
                // and is never saved.
                if (jugador.id_equipo==Constantes.IDEquipoJugadorLibre) {
                    //Seteamos manualmente los datos del libre
                    equipo_jugador = new Equipo();
                    equipo_jugador.nombre = context.getString(R.string.unemployed);
                    equipo_jugador.division = 5;
                    equipo_jugador.id_eq_global = Constantes.IDEquipoJugadorLibre;
                } else {
                    equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(jugador.id_equipo);
                }

                if (equipo_jugador != null) {
                    //calculo de la división
                    int div = equipo_jugador.division+1;
                    if (div>5) { div=5; } // Division Limit
                    //Primero calculamos la cantidad de la oferta que cada club puede dar por el jugador
                    float cantidad = calcula_cantidad_por_jugador(jugador);
                    // Buscamos un equipo que le pueda intentar comprar
                    int media_jugador = jugador.media;
                    if (jugador.media<40) {
                        media_jugador=40;
                    }
                    Equipo equipo_comprador = GlobalMethods.getInstance(context).equipoDB.busca_equipo_comprador_nousuario_ni_vendedor(context, div, equipo_jugador.id_eq_global,(cantidad*1000000f), media_jugador);
                    if (equipo_comprador!=null) {
                        int tiene_oferta = GlobalMethods.getInstance(context).ofertaDB.si_equipo_tiene_oferta_por_jugador(equipo_comprador.id_eq_global, jugador.id_jugador);
                        if (tiene_oferta == 0) {
                            // New offers are inserted only after the loop, so the database check
                            // misses duplicates made earlier in this call. This local check covers
                            // them.
                            tiene_oferta = compruebaEquipoYaTieneOferta(lista_ofertas, equipo_comprador.id_eq_global, jugador.id_jugador);
                        }
                        if (tiene_oferta == 0 && jugador.contrato_firmado==0) {

                            oferta = new Oferta();
                            oferta.id_jugador = jugador.id_jugador; //id del jugador
                            oferta.equipo_origen = jugador.id_equipo; //id del club origen
                            oferta.equipo_oferta = equipo_comprador.id_eq_global; //id del club oferta
                            oferta.tipo_oferta = 0; // sera una oferta directa por traspaso
                            oferta.precio = jugador.precio;// el original para saber si es una compra venta aceptable
                            oferta.oferta_cantidad = cantidad;// cantidad a pagar
                            oferta.ficha = calcula_ficha_ofrecer_jugador(jugador);// la ficha a pagar
                            if (jugador.contrato==1 && jugador.id_equipo != Constantes.IDEquipoJugadorLibre && jugador.edad != jugador.edad_retiro) {
                                // Si le queda 1 año de contrato, se le ofrece ya para el año que viene sin costo
                                oferta.oferta_cantidad=0;
                                oferta.duracion=calculaDuracionOfrecerJugador(jugador, 1);
                                oferta.oferta_equipo_aceptada=1;
                                oferta.motivo_rechazo=1;
                                oferta.inmediata=1;
                            } else {
                                oferta.duracion = calculaDuracionOfrecerJugador(jugador, 0);
                                oferta.oferta_equipo_aceptada=0;
                                oferta.motivo_rechazo=0;
                                oferta.inmediata=0;
                            }
                            oferta.fichaje_proxima_temporada=0;

                            jugador.oferta=1; // Lo colocamos a estar en oferta

                            // A free agent has no club to convince, so the bid is marked 1/1
                            // whatever the amount.
                            if (oferta.equipo_origen==Constantes.IDEquipoJugadorLibre) { // Si es alguien libre, es automático
                                oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;
                                MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada_jugador_libre(
                                        jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
                                lista_noticias.add(notic);
                            } else if (cantidad >= jugador.precio) { // Si cubre la clausula, el equipo la acepta (si tiene al menos 15 jugadores)
                                int num = GlobalMethods.getInstance(context).jugadorDB.consulta_num_jugadores(equipo_jugador.id_eq_global);
                                // Below 15 players, the offer stays at 0/0 and no news is made.
                                // procesaOfertasNoUsuarios applies the same 15-player rule later.
                                if (num>=15) {
                                    oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;
                                    int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                                    if (num_manager<0) {
                                        MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada_cubre_precio(
                                                jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                        lista_noticias.add(notic);
                                    } else {
                                        MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada_cubre_precio(
                                                jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                        GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, num_manager);
                                    }
                                }
                            } else if (oferta.oferta_equipo_aceptada==1 && oferta.inmediata==1) {
                                int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                                if (num_manager<0) {
                                    MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador(
                                            jugador.nombre, oferta.equipo_oferta);
                                    lista_noticias.add(notic);
                                } else {
                                    Manager man = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(jugador.id_equipo);
                                    MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(
                                            jugador.nombre, oferta.equipo_oferta);
                                    GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, man.id_manager);
                                }
                            } else {
                                int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                                if (num_manager<0) {
                                    MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada(
                                            jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                    lista_noticias.add(notic);
                                } else {
                                    MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada(
                                            jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                    GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, num_manager);
                                }
                            }
                            if (!lista_jug_ofertados.contains(jugador)) {
                                lista_jug_ofertados.add(jugador);
                            }
                            lista_ofertas.add(oferta); // la añadimos al arraylist
                        } // if tiene_oferta
                    } // if comprador
                } // if equipoJugador != null
            } //if jugador!=null
        } // for
        GlobalMethods.getInstance(context).ofertaDB.inserta_lista_ofertas_nuevas(lista_ofertas);
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jug_ofertados);
    }

    /**
     * Ofertas de equipos no vinculados a usuarios hacia jugadores buenos aleatorios,
     * buscando como compradores a equipos con mucho dinero.
     */
    private void calculaOfertaNoMiEquipoMuchoDinero() {
        List<Oferta> lista_ofertas = new ArrayList<>();
        List<Jugador> lista_jug_ofertados = new ArrayList<>();

        // De 1 a 6 jugadores buenos
        int rd = random.nextInt(6);

        rd += 1;
        Oferta oferta;

        List<Jugador> lista_jugador_venta;

        lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.carga_jugadores_bueno_aleatorio_para_oferta(rd);

        for (Jugador jugador : lista_jugador_venta) {
            Equipo equipo_jugador;
            if (jugador != null) {

                if (jugador.id_equipo==Constantes.IDEquipoJugadorLibre) {
                    //Seteamos manualmente los datos del libre
                    equipo_jugador = new Equipo();
                    equipo_jugador.nombre = context.getString(R.string.unemployed);
                    equipo_jugador.division = 5;
                    equipo_jugador.id_eq_global = Constantes.IDEquipoJugadorLibre;
                } else {
                    equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(jugador.id_equipo);
                }

                if (equipo_jugador != null) {
                    //calculo de la división
                    int div = equipo_jugador.division+1;
                    if (div>5) { div=5; } // Division Limit

                    //Primero calculamos la cantidad de la oferta que cada club puede dar por el jugador
                    float cantidad = calcula_cantidad_por_jugador(jugador);
                    // Buscamos un equipo que le pueda intentar comprar
                    int media_jugador = jugador.media;
                    if (jugador.media<40) {
                        media_jugador=40;
                    }
                    // Dinero exigible según la división para dar prioridad a los MUY ACAUDALADOS
                    float dinerito_para_muy_acaudalados;
                    // This switch uses the seller's own division, not div. Free agents count as
                    // division 5. Any division outside 1 to 5 needs no minimum sum.
                    switch(equipo_jugador.division) {
                        case 1: dinerito_para_muy_acaudalados = 150000000f; break; // 150.000.000
                        case 2: dinerito_para_muy_acaudalados = 22500000f; break; // 22.500.000
                        case 3: dinerito_para_muy_acaudalados = 7500000f; break; // 7.500.000
                        case 4: dinerito_para_muy_acaudalados = 6000000f; break; // 6.000.000
                        case 5: dinerito_para_muy_acaudalados = 2250000f; break; // 2.250.000
                        default: dinerito_para_muy_acaudalados = 0;
                    }

                    Equipo equipo_comprador = GlobalMethods.getInstance(context).equipoDB.busca_equipo_comprador_nousuario_ni_vendedor_con_mucho_dinero(context, div, equipo_jugador.id_eq_global, (cantidad*1000000f), dinerito_para_muy_acaudalados, media_jugador);
                    if (equipo_comprador!=null) {
                        int tiene_oferta = GlobalMethods.getInstance(context).ofertaDB.si_equipo_tiene_oferta_por_jugador(equipo_comprador.id_eq_global, jugador.id_jugador);
                        if (tiene_oferta == 0) {
                            tiene_oferta = compruebaEquipoYaTieneOferta(lista_ofertas, equipo_comprador.id_eq_global, jugador.id_jugador);
                        }
                        if (tiene_oferta == 0 && jugador.contrato_firmado==0) {

                            oferta = new Oferta();
                            oferta.id_jugador = jugador.id_jugador; //id del jugador
                            oferta.equipo_origen = jugador.id_equipo; //id del club origen
                            oferta.equipo_oferta = equipo_comprador.id_eq_global; //id del club oferta
                            oferta.tipo_oferta = 0; // sera una oferta directa por traspaso
                            oferta.precio = jugador.precio;// el original para saber si es una compra venta aceptable
                            oferta.oferta_cantidad = cantidad;// cantidad a pagar
                            oferta.ficha = calcula_ficha_ofrecer_jugador(jugador);// la ficha a pagar
                            if (jugador.contrato==1 && jugador.id_equipo != Constantes.IDEquipoJugadorLibre && jugador.edad != jugador.edad_retiro) {
                                // Si le queda 1 año de contrato, se le ofrece ya para el año que viene sin costo
                                oferta.oferta_cantidad=0;
                                oferta.duracion=calculaDuracionOfrecerJugador(jugador, 1);
                                oferta.oferta_equipo_aceptada=1;
                                oferta.motivo_rechazo=1;
                                oferta.inmediata=1;
                            } else {
                                oferta.duracion = calculaDuracionOfrecerJugador(jugador, 0);
                                oferta.oferta_equipo_aceptada=0;
                                oferta.motivo_rechazo=0;
                                oferta.inmediata=0;
                            }
                            oferta.fichaje_proxima_temporada=0;

                            jugador.oferta=1; // Lo colocamos a estar en oferta

                            if (oferta.equipo_origen==Constantes.IDEquipoJugadorLibre) { // Si es alguien libre, es automático
                                oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;
                                MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada_jugador_libre(
                                        jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
                                lista_noticias.add(notic);
                            } else if (cantidad >= jugador.precio) { // Si cubre la clausula, el equipo la acepta (si tiene al menos 15 jugadores)

                                int num = GlobalMethods.getInstance(context).jugadorDB.consulta_num_jugadores(equipo_jugador.id_eq_global);
                                if (num>=15) {

                                    oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;

                                    int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                                    if (num_manager<0) {
                                        MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada_cubre_precio(
                                                jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                        lista_noticias.add(notic);
                                    } else {
                                        MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada_cubre_precio(
                                                jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                        GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, num_manager);
                                    }
                                }

                            } else if (oferta.oferta_equipo_aceptada==1 && oferta.inmediata==1) {
                                int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                                if (num_manager<0) {
                                    MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador(
                                            jugador.nombre, oferta.equipo_oferta);
                                    lista_noticias.add(notic);
                                } else {
                                    Manager man = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(jugador.id_equipo);
                                    MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(
                                            jugador.nombre, oferta.equipo_oferta);
                                    GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, man.id_manager);
                                }
                            } else {
                                int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                                if (num_manager<0) {
                                    MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_fichar_realizada(
                                            jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                    lista_noticias.add(notic);
                                } else {
                                    MsgNoticia notic = new MsgNoticia().mensaje_oferta_fichar_realizada(
                                            jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                                    GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, num_manager);
                                }
                            }

                            if (!lista_jug_ofertados.contains(jugador)) {
                                lista_jug_ofertados.add(jugador);
                            }
                            lista_ofertas.add(oferta); // la añadimos al arraylist
                        }
                    }
                } // if equipoJugador != null
            } //if jugador!=null
        } // for
        GlobalMethods.getInstance(context).ofertaDB.inserta_lista_ofertas_nuevas(lista_ofertas);
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jug_ofertados);
    }

    /**
     * Comprobar para un jugador dado, si un equipo ya tiene una oferta por él en la lista
     * (para evitar tener más de una oferta desde el mismo equipo).
     * @param lista_ofertas Lista de ofertas.
     * @param num_eq_comprador ID del equipo
     * @param num_j ID del jugador
     * @return 0 no tiene ofertas anteriores, 1 si tiene oferta para este jugador
     */
    private int compruebaEquipoYaTieneOferta(List<Oferta> lista_ofertas, int num_eq_comprador, int num_j) {
        int tiene_oferta = 0;

        int num_ofertas = lista_ofertas.size();
        Oferta oferta;
        for (int i=0; i<num_ofertas; i++) {
            oferta = lista_ofertas.get(i);
            if (oferta.equipo_oferta == num_eq_comprador && oferta.id_jugador == num_j) {
                tiene_oferta = 1;
                break;
            } // if oferta...
        } // for
        return tiene_oferta;
    }

    /**
     * Realizamos las ofertas de cesión por parte de equipos que no pertenecen a usuarios.
     */
    private void calculaOfertasCesionNoUsuario() {

        List<Oferta> lista_ofertas = new ArrayList<>();
        List<Jugador> lista_jug_ofertados = new ArrayList<>();

        // De 1 a 3 jugadores
        int rd = random.nextInt(3)+1;
        Oferta oferta;

        List<Jugador> lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.carga_jugadores_aleatorio_para_oferta_cesion(rd);

        for (Jugador jugador : lista_jugador_venta) {
            if (jugador != null) {

                Equipo equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(jugador.id_equipo);
                // Buscamos un equipo que le pueda pedir en cesión
                int media_jugador = jugador.media;
                if (jugador.media<40) {
                    media_jugador=40;
                }

                Equipo equipo_comprador = GlobalMethods.getInstance(context).equipoDB.busca_equipo_peticion_cesion_nousuario_ni_vendedor(context, equipo_jugador.id_eq_global, media_jugador);
                if (equipo_comprador!=null) {
                    int tiene_oferta = GlobalMethods.getInstance(context).ofertaDB.si_equipo_tiene_oferta_por_jugador(equipo_comprador.id_eq_global, jugador.id_jugador);
                    if (tiene_oferta == 0) {
                        tiene_oferta = compruebaEquipoYaTieneOferta(lista_ofertas, equipo_comprador.id_eq_global, jugador.id_jugador);
                    }
                    if (tiene_oferta == 0) {
                        oferta = new Oferta();
                        oferta.id_jugador = jugador.id_jugador; //id del jugador
                        oferta.equipo_origen = jugador.id_equipo; //id del club origen
                        oferta.equipo_oferta = equipo_comprador.id_eq_global; //id del club oferta
                        oferta.tipo_oferta = 1; // sera una oferta de cesión
                        oferta.precio = jugador.precio;
                        oferta.oferta_cantidad = 0;// cantidad a pagar
                        oferta.ficha = 0;
                        oferta.duracion = 0; // duracion
                        oferta.motivo_rechazo = 0; // por defecto 0 (no ha sido procesada)
                        oferta.inmediata=0;
                        oferta.fichaje_proxima_temporada=0;

                        jugador.oferta=1; // Lo colocamos a estar en oferta

                        // Si el equipo del jugador es de un manager se le avisa a él, sino creamos una noticia para todos
                        int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(equipo_jugador.id_eq_global);
                        if (num_manager<0) {
                            MsgNoticia notic = new MsgNoticia().mensaje_noticias_oferta_cesion_realizada(
                                    jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                            lista_noticias.add(notic);
                        } else {
                            Manager man = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(jugador.id_equipo);
                            MsgNoticia notic = new MsgNoticia().mensaje_oferta_cesion_realizada(
                                    jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(notic, man.id_manager);
                        }
                        if (!lista_jug_ofertados.contains(jugador)) {
                            lista_jug_ofertados.add(jugador);
                        }
                        lista_ofertas.add(oferta); // la añadimos al arraylist
                    } // if tiene_oferta
                } // if comprador
            } //if jugador!=null
        } // for
        GlobalMethods.getInstance(context).ofertaDB.inserta_lista_ofertas_nuevas(lista_ofertas);
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jug_ofertados);
    }

    /**
     * Realizamos las ofertas de renovación a jugadores que no pertenecen a usuarios.
     */
    private void calculaOfertasRenovarNoUsuario() {

        int media_random = random.nextInt(41)+60; // Rango de 60 a 100

        List<Jugador> lista_jugador_venta = GlobalMethods.getInstance(context).jugadorDB.carga_lista_jugadores_buenos_aleatorio_para_oferta_renovacion_nousuario(context, media_random);
        Oferta oferta;
        List<Oferta> array_ofertas = new ArrayList<>();

        for (Jugador jugador : lista_jugador_venta) {
            if (jugador != null) {

                // Buscamos una oferta del equipo del jugador a él mismo para asegurarnos de que no la tiene
                Oferta of = GlobalMethods.getInstance(context).ofertaDB.datos_oferta_jugador_por_equipo(jugador.id_jugador, jugador.id_equipo);
                // A player who already has an offer from his own club gets no second one.
                if (of==null) {

                    oferta = new Oferta();
                    oferta.id_jugador = jugador.id_jugador; //id del jugador
                    oferta.equipo_origen = jugador.id_equipo; //id del club origen
                    oferta.equipo_oferta = jugador.id_equipo; //id del club oferta - En esta oferta siempre se repite...
                    oferta.tipo_oferta = 2; // sera una oferta de renovación
                    oferta.precio = 0;
                    oferta.oferta_cantidad = 0;// cantidad a pagar
                    oferta.ficha = calcula_ficha_ofrecer_jugador(jugador);
                    oferta.duracion = calculaDuracionOfrecerJugador(jugador, 0); // duracion del contrato
                    oferta.oferta_equipo_aceptada = 1; // la oferta queda aceptada por el equipo, solo falta la decisión del jugador
                    oferta.motivo_rechazo = 1;
                    oferta.inmediata=0;
                    oferta.fichaje_proxima_temporada=0;

                    array_ofertas.add(oferta);
                    jugador.oferta=1; // Lo colocamos a estar en oferta
                }
            } //if jugador!=null
        } // for
        GlobalMethods.getInstance(context).ofertaDB.inserta_lista_ofertas_nuevas(array_ofertas);
        // The whole loaded list is saved, including players who got no new offer. Their data is
        // unchanged.
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jugador_venta);
    }

    /**
     * Evaluación de ofertas que realiza un equipo sobre un jugador en especial.
     * @param jugador Jugador referido
     * @param oferta Oferta de un equipo
     * @return 1 si la acepta, -2 si la rechaza
     */
    private int evaluaOfertaEquipo(Jugador jugador, Oferta oferta) {

        int oferta_equipo_aceptada = 1;

        float cantidad_real = calcula_cantidad_por_jugador(jugador);

        if (oferta.oferta_cantidad>=jugador.precio) {
            // Si la oferta coincide o es mayor que el precio del jugador...lo acepta
            oferta_equipo_aceptada=1;
        } else {
            // Diferencia entre la cantidad estimada y la ofertada
            float dif = cantidad_real - oferta.oferta_cantidad;

            // La probabilidad de rechazo depende de cuánto menos se ofrece
            int base = random.nextInt(100);

            // Each band is a share of cantidad_real: under 1.5%, then 1.875%, 2.5%, 3.75%, 7.5%,
            // 15%, and above. Refusal odds are 9, 24, 39, 54, 69, 84 and 97 percent. With
            // cantidad_real 12: a bid of 11.9 (gap 0.1, under 0.18) is refused 9% of the time. A
            // bid of 11.0 (gap 1.0, between 0.9 and 1.8) is refused 84% of the time. A bid above
            // the estimate gives a negative gap and lands in the first band.
            if (dif<(cantidad_real*0.015f)) { // La rechaza si base>90
                if (base>90) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
            else if (dif>=(cantidad_real*0.015f) && dif<(cantidad_real*0.01875f)) { // La rechaza si base>75
                if (base>75) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
            else if (dif>=(cantidad_real*0.01875f) && dif<(cantidad_real*0.025f)) { // La rechaza si base>60
                if (base>60) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
            else if (dif>=(cantidad_real*0.025f) && dif<(cantidad_real*0.0375f)) { // La rechaza si base>45
                if (base>45) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
            else if (dif>=(cantidad_real*0.0375f) && dif<(cantidad_real*0.075f)) { // La rechaza si base>30
                if (base>30) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
            else if (dif>=(cantidad_real*0.075f) && dif<(cantidad_real*0.15f)) { // La rechaza si base>15
                if (base>15) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
            else { // La rechaza si base>2
                if (base>2) {
                    oferta_equipo_aceptada=0;
                } else { oferta_equipo_aceptada=1; }
            }
        }

        if (oferta_equipo_aceptada==0) {
            oferta_equipo_aceptada=-2;
        }

        return oferta_equipo_aceptada;
    }

    /**
     * Evaluación por parte del jugador de las condiciones de una oferta.
     * @param jugador Jugador referido
     * @param oferta Oferta de un equipo
     * @param diferencia_division Diferencia de división
     * @return 1 si se acepta, resto de números negativos según el motivo de rechazo
     */
    private int evaluaOfertaJugador(Jugador jugador, Oferta oferta, int diferencia_division) {
        int motivo_rechazo;

        // Calculamos la ficha que debe de pedir/esperar el jugador por firmar
        float ficha_por_firmar_jugador = calcula_ficha_ofrecer_jugador(jugador);
        boolean oferta_acepta = false;

        if (jugador.contrato_firmado != 0) { // Firmado para otro equipo (no acepta)
            motivo_rechazo=-10;
        } else if (( (jugador.edad+oferta.duracion)>((jugador.edad_retiro)+1) && oferta.inmediata==0 ) || (((jugador.edad+oferta.duracion)+1)>((jugador.edad_retiro)+1) && oferta.inmediata==1) ) { // El contrato acabaría después de su retiro
            motivo_rechazo=-4;
        } else {
            motivo_rechazo=-7; // Duración excesiva para su edad
            if (jugador.edad<23 && oferta.duracion<3) { // Quiere más duración
                motivo_rechazo=-6;
            } else if ((jugador.edad<=30 || oferta.duracion<=5) && (jugador.edad<=33 || oferta.duracion<=2)) {
                motivo_rechazo=0;
            }

            if (motivo_rechazo==0) {
                // A drop of exactly one division is allowed but raises the wage he expects below.
                // Any positive gap above that is refused outright.
                if (diferencia_division>1) { // No quiere bajar tanto de categoría
                    motivo_rechazo=-3;
                } else {
                    int media_estatica = GlobalMethods.getInstance(context).equipoDB.consulta_media_estatica_equipo(oferta.equipo_oferta);

                    int resta=0;
                    if (jugador.id_equipo == Constantes.IDEquipoJugadorLibre) {
                        // Only free agents get a reference value here: 75% of their media, cut to
                        // an int. Media 80 gives 60, and a buyer with media_estatica 55 then gives
                        // dif 5.
                        resta = (int) (jugador.media-(jugador.media*0.25)); // Solo a los libres
                    }
                    int dif = resta - media_estatica;
                    int porc = -40;
                    // One division down: the extra wage he expects is 4 points per point of dif,
                    // or 2 to 7 when dif is not positive, plus 0 to 5 more. Dif 5 gives 20 to 25
                    // percent more.
                    if (diferencia_division==1) {
                        int porc_base;
                        if (dif>0) {
                            porc_base = dif * 4;
                        } else {
                            porc_base = random.nextInt(6)+2;
                        }
                        porc = porc_base + random.nextInt(6);
                    } else if (diferencia_division!=0) { // sube de división
                        int porc_sube = (dif>0 ? dif * -2 : 0) + random.nextInt(6);
                        if (porc_sube>=-40) { // nunca menos de -40%
                            porc = porc_sube;
                        }
                    } else { // igual división
                        int porc_base;
                        if (dif>0) {
                            porc_base = dif * 2;
                        } else { porc_base=0; }
                        porc = porc_base + random.nextInt(6);
                    }

                    // Ficha que espera el jugador
                    float ficha_esperada = ficha_por_firmar_jugador+(porc/100f)*ficha_por_firmar_jugador;
                    // A player in his last contract year who is offered a move for next season
                    // asks 10 to 25 percent on top of the figure above.
                    if (jugador.contrato==1 && oferta.inmediata==1) {
                        ficha_esperada = ficha_esperada+((random.nextInt(16)+10f)/100f)*ficha_esperada; // entre un 10% y un 25% más
                    }
                    if (oferta.ficha<ficha_esperada) { // Si es menor, declinara la ficha.
                        motivo_rechazo=-5;
                    } else { oferta_acepta=true; }
                }
            }
        }

        if (oferta_acepta) {
            motivo_rechazo=1;
        }

        return motivo_rechazo;
    }

    /**
     * Estudio de las cesiones para saber si es valida o no para el jugador en base a su division, media, etc.
     * Se utiliza para jugadores que no pertenecen a ningún usuario.
     * @param jugador Jugador referido
     * @param oferta Oferta
     * @param diferencia_division Diferencia de división
     * @return 1 si se acepta, otro el motivo de rechazo (negativo)
     */
    private int evaluaOfertaCesion(Jugador jugador, Oferta oferta, int diferencia_division) {

        int motivo_rechazo;
        boolean eval_oferta_jugador;

        // Se puede ceder si es cedible, o si es de banquillo y no juega regularmente (40% o menos de las jornadas)
        if (jugador.cedible == 1 || (jugador.id_alineacion > 11 && !((float) jugador.partidos_jugados / indice_jornada > 0.4))) {
            eval_oferta_jugador=true;
            motivo_rechazo=0;
        } else { eval_oferta_jugador=false; motivo_rechazo=-9; }

        if (eval_oferta_jugador) {

            if (diferencia_division > 2) {
                motivo_rechazo=-3;
                eval_oferta_jugador=false;
            } else {

                int media_estatica = GlobalMethods.getInstance(context).equipoDB.consulta_media_estatica_equipo(oferta.equipo_oferta);

                int media_jugador = jugador.media;
                int dif = media_jugador - media_estatica;
                // Acceptance window: the player's media minus the buyer's media_estatica must lie
                // between -3..-5 and 8..12, both drawn fresh each time. Media 70 against 60 gives
                // dif 10, which is refused when the upper limit drawn is 8 or 9. Media 58 against
                // 62 gives -4, which is refused when the lower limit drawn is -3.
                int limite_rechazo = random.nextInt(5)+8; // Entre 8 y 12
                int limite_indulgencia = random.nextInt(3)+3;
                limite_indulgencia = -limite_indulgencia; // Entre -3 y -5

                boolean acepta_cesion;
                // Si la diferencia de medias se sale de los límites, lo considera un paso atrás
                if ((dif > limite_rechazo && dif >= 0) || (dif < limite_indulgencia && dif < 0)) {
                    acepta_cesion=false;
                    motivo_rechazo=-8;
                } else {

                    // Según MORAL, FORMA y ENERGÍA
                    int base = random.nextInt(100);
                    int suma = jugador.estado_forma+jugador.moral+jugador.energia;
                    // Base runs 0 to 99, so base<=30 covers 31 values. The real odds are 31, 41,
                    // 61 and 76 percent, falling as form, morale and energy rise.
                    if (suma>250 && base<=30) acepta_cesion=true; // 30% de probabilidades
                    else if (suma<=250 && suma>200 && base<=40) acepta_cesion=true; // 40%
                    else if (suma<=200 && suma>100 && base<=60) acepta_cesion=true; // 60%
                    else if (suma<=100 && base<=75) acepta_cesion=true; // 75%
                    else { acepta_cesion=false; motivo_rechazo=-8; }
                }
                eval_oferta_jugador = acepta_cesion;
            } // else...
        }

        if (eval_oferta_jugador) motivo_rechazo=1;

        return motivo_rechazo;
    }

    /**
     * Estudio de las cesiones para saber si es valida o no para nuestro jugador en base a su division, media, etc. Los jugadores pertenecen a usuarios.
     * @param jugador Jugador
     * @param oferta Oferta
     * @param diferencia_division Diferencia de division
     * @return 1 si se acepta, otro el motivo de rechazo
     */
    private int evaluaOfertaCesionMisJugadores(Jugador jugador, Oferta oferta, int diferencia_division) {
        int motivo_rechazo = -8;
        boolean eval_oferta_jugador;

        if (diferencia_division > 2) {
            motivo_rechazo=-3;
            eval_oferta_jugador=false;
        } else {

            int media_estatica = GlobalMethods.getInstance(context).equipoDB.consulta_media_estatica_equipo(oferta.equipo_oferta);
            int media_jugador = jugador.media;
            int dif = media_jugador - media_estatica;
            int limite_rechazo = random.nextInt(8)+8; // Entre 8 y 15

            boolean acepta_cesion;
            if (dif < limite_rechazo) {
                // Según MORAL, FORMA y ENERGÍA
                int base = random.nextInt(100);
                int suma = jugador.estado_forma + jugador.moral + jugador.energia;
                if (suma > 250 && base <= 30) {
                    acepta_cesion = true;
                }// 30% de probabilidades
                else if (suma <= 250 && suma > 200 && base <= 40) {
                    acepta_cesion = true;
                }// 40%
                else if (suma <= 200 && suma > 100 && base <= 60) {
                    acepta_cesion = true;
                }// 60%
                else if (suma <= 100 && base <= 75) {
                    acepta_cesion = true;
                }// 75%
                else {
                    acepta_cesion = false;
                }
            } else {
                // Lo considera un paso atrás en su carrera
                acepta_cesion=false;
            }
            eval_oferta_jugador = acepta_cesion;
        } // else...

        if (eval_oferta_jugador) motivo_rechazo=1;

        return motivo_rechazo;
    }

    /**
     * Traspasa a un jugador entre dos equipos, guardando los asientos de caja si interviene el equipo del usuario.
     * @param jugador Jugador
     * @param oferta Oferta
     * @param equipo_jugador Equipo origen
     * @param equipo_compra Equipo destino
     */
    private void traspasaJugadorEnTurno(Jugador jugador, Oferta oferta, Equipo equipo_jugador, Equipo equipo_compra) {

        boolean esta_libre = false;
        if (jugador.id_equipo==Constantes.IDEquipoJugadorLibre) { esta_libre=true; }

        // Primero modificamos y actualizamos los asientos del usuario y los datos de los 2 equipos
        equipo_compra.dinero=equipo_compra.dinero-(oferta.oferta_cantidad*1000000f);

        // Type 8 is spending and type 7 is income. Both are booked under this instance's
        // id_manager.
        if (equipo_compra.id_eq_global==id_miequipo && oferta.oferta_cantidad>0) {
            // Guardamos el asiento de salida de dinero basado en esa operación
            Asiento asiento = new Asiento();
            asiento.tipo_asiento = 8;
            asiento.cantidad = oferta.oferta_cantidad*1000000f; // de millones a unidades
            asiento.ingreso = 0;
            asiento.gasto = 1;
            asiento.jornada = indice_jornada;
            GlobalMethods.getInstance(context).cajaDB.guardaAsiento_nuevo(asiento, id_manager);
        }
        if (equipo_jugador.id_eq_global==id_miequipo && oferta.oferta_cantidad>0) { // Y hemos cobrado por él...?
            // Guardamos el asiento de entrada de dinero
            Asiento asiento = new Asiento();
            asiento.tipo_asiento = 7;
            asiento.cantidad = oferta.oferta_cantidad*1000000f; // de millones a unidades
            asiento.ingreso = 1;
            asiento.gasto = 0;
            asiento.jornada = indice_jornada;
            GlobalMethods.getInstance(context).cajaDB.guardaAsiento_nuevo(asiento, id_manager);
        }
        if (!esta_libre) { equipo_jugador.dinero=equipo_jugador.dinero+(oferta.oferta_cantidad*1000000f); }

        GlobalMethods.getInstance(context).equipoDB.guardaDatosEquipo(equipo_compra);
        if (!esta_libre) GlobalMethods.getInstance(context).equipoDB.guardaDatosEquipo(equipo_jugador);

        Jugador suplente;
        // Si era titular, colocamos a un suplente en su puesto del antiguo equipo
        if (!esta_libre && jugador.id_alineacion<11) {
            // Primero intentamos sustituirlo en su posicion correspondiente
            suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_en_posicion(jugador.id_equipo, jugador.posicion);
            if (suplente!=null) {
                suplente.descolocado = 0; // Lo colocamos en posición natural
            } else {
                // Si no hay, lo sustituimos por cualquier suplente
                suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_cualquiera(jugador.id_equipo);
                if (suplente != null) {
                    suplente.descolocado=1;
                } else {
                    // En último caso, cualquier suplente aunque esté sancionado
                    suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_cualquiera_incluso_sancionado(jugador.id_equipo);
                    if (suplente.posicion==jugador.posicion) suplente.descolocado=0;
                    else suplente.descolocado=1;
                }
            }
            suplente.id_alineacion = jugador.id_alineacion; // Lo colocamos en la alineación anterior del jugador

            GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(suplente);
        }

        // Generamos al nuevo jugador su nueva alineacion
        int num_jug_eq = GlobalMethods.getInstance(context).jugadorDB.num_jugadores_de_un_equipo(equipo_compra.id_eq_global);
        // Actualizamos todos sus datos
        jugador.id_equipo = oferta.equipo_oferta;
        jugador.id_alineacion = num_jug_eq;
        // Ficha y duración
        jugador.ficha = oferta.ficha;
        jugador.contrato = oferta.duracion;

        // Quitamos todas las ofertas
        jugador.en_venta=0;
        jugador.oferta=0;
        jugador.cedible=0; // Ya no es cedible
        jugador.cedido=0; // Dejamos de estar cedido
        jugador.entrenando=0;

        // Su precio sube entre un 5% y un 15%
        jugador.precio = jugador.precio + (jugador.precio * (random.nextInt(11)+5) / 100f);

        GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(jugador);
    }

    /**
     * Para traspasar a un jugador entre dos equipos sin asientos de caja.
     * La "oferta" tiene los datos correspondientes a los dos equipos y los datos para actualizar al jugador.
     * @param jugador Jugador
     * @param oferta Oferta
     * @param equipo_jugador Equipo origen
     * @param equipo_compra Equipo destino
     */
    public void traspasaJugadorEntreDosEquipos(Jugador jugador, Oferta oferta, Equipo equipo_jugador, Equipo equipo_compra) {

        boolean esta_libre=false;
        if (jugador.id_equipo==Constantes.IDEquipoJugadorLibre) { esta_libre=true; }

        // Primero actualizamos el dinero de los 2 equipos
        equipo_compra.dinero=equipo_compra.dinero-(oferta.oferta_cantidad*1000000f);

        if (!esta_libre) equipo_jugador.dinero=equipo_jugador.dinero+(oferta.oferta_cantidad*1000000f);

        GlobalMethods.getInstance(context).equipoDB.guardaDatosEquipo(equipo_compra);
        if (!esta_libre) GlobalMethods.getInstance(context).equipoDB.guardaDatosEquipo(equipo_jugador);

        Jugador suplente;
        // Si era titular, colocamos a un suplente en su puesto del antiguo equipo
        if (!esta_libre && jugador.id_alineacion<11) {
            // Primero intentamos sustituirlo en su posicion correspondiente
            suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_en_posicion(jugador.id_equipo, jugador.posicion);

            if (suplente!=null) {
                suplente.descolocado = 0; // Lo colocamos en posición natural
            } else {
                // Si no hay, lo sustituimos por cualquier suplente
                suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_cualquiera(jugador.id_equipo);
                if (suplente != null) {
                    suplente.descolocado=1;
                } else {
                    // En último caso, cualquier suplente aunque esté sancionado
                    suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_cualquiera_incluso_sancionado(jugador.id_equipo);
                    if (suplente.posicion==jugador.posicion) suplente.descolocado=0;
                    else suplente.descolocado=1;
                }
            }
            suplente.id_alineacion = jugador.id_alineacion; // Lo colocamos en la alineación anterior del jugador
            GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(suplente);
        }

        // Generamos al nuevo jugador su nueva alineacion
        int num_jug_eq = GlobalMethods.getInstance(context).jugadorDB.num_jugadores_de_un_equipo(equipo_compra.id_eq_global);

        // Actualizamos todos sus datos
        jugador.id_equipo = oferta.equipo_oferta;
        jugador.id_alineacion = num_jug_eq;

        // Ficha y duración
        jugador.ficha = oferta.ficha;
        jugador.contrato = oferta.duracion;

        // Quitamos todas las ofertas
        jugador.en_venta=0;
        jugador.oferta=0;
        jugador.cedible=0; // Ya no es cedible
        jugador.cedido=0; // Dejamos de estar cedido
        jugador.entrenando=0;

        // La moral no baja de 50 al cambiar de equipo
        if (jugador.moral < 50) jugador.moral = 50;

        // Su precio sube entre un 5% y un 15%
        jugador.precio = jugador.precio + (jugador.precio * (random.nextInt(11)+5) / 100f);

        GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(jugador);
    }

    /**
     * Para mover al jugador cedido desde su equipo al equipo que lo recibe en cesión.
     * @param jugador Jugador
     * @param equipo_jugador Equipo origen
     * @param equipo_compra Equipo destino
     */
    private void traspasaJugadorCedidoEntreDosEquipos(Jugador jugador, Equipo equipo_jugador, Equipo equipo_compra) {

        Jugador suplente;
        // Si era titular, colocamos a un suplente en su puesto del antiguo equipo
        if (jugador.id_alineacion < 11) {
            // Primero intentamos sustituirlo en su posicion correspondiente
            suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_en_posicion(jugador.id_equipo, jugador.posicion);

            if (suplente!=null) {
                suplente.descolocado = 0; // Lo colocamos en posición natural
            } else {
                // Si no hay, lo sustituimos por cualquier suplente
                suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_cualquiera(jugador.id_equipo);
                if (suplente != null) {
                    suplente.descolocado=1;
                } else {
                    // En último caso, cualquier suplente aunque esté sancionado
                    suplente = GlobalMethods.getInstance(context).jugadorDB.busca_suplente_cualquiera_incluso_sancionado(jugador.id_equipo);
                    if (suplente.posicion==jugador.posicion) suplente.descolocado=0;
                    else suplente.descolocado=1;
                }
            }
            suplente.id_alineacion = jugador.id_alineacion; // Lo colocamos en la alineación anterior del jugador
            GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(suplente);
        }

        // Generamos al nuevo jugador su nueva alineacion
        int num_jug_eq = GlobalMethods.getInstance(context).jugadorDB.num_jugadores_de_un_equipo(equipo_compra.id_eq_global);
        // Actualizamos todos sus datos
        jugador.id_equipo = equipo_compra.id_eq_global;
        jugador.id_alineacion = num_jug_eq;

        // Quitamos todas las ofertas
        jugador.en_venta=0;
        jugador.oferta=0;
        jugador.cedible=0; // Ya no es cedible
        jugador.cedido=equipo_jugador.id_eq_global; // Guardamos el equipo que lo cede
        jugador.entrenando=0;

        // La moral no baja de 50 al cambiar de equipo
        if (jugador.moral<50) jugador.moral=50;

        GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(jugador);
    }

    //------------------------------FIN DE FUNCIONES AUXILIARES DE MERCADO

    /**
     * Procesa las ofertas rechazadas hechas por equipos que no son de usuarios:
     * el equipo puede mejorarlas o retirarlas.
     */
    private void procesaOfertasRechazadas() {

        Oferta oferta;

        // Carga los jugadores con ofertas rechazadas realizadas por equipos no usuarios
        List<Jugador> lista_jugadores_noventa = GlobalMethods.getInstance(context).jugadorDB.lista_jugadores_con_oferta_rechazada_realizadas_equipos_nousuario(context);
        List<Jugador> lista_jugadores_modificados = new ArrayList<>(); // Los jugadores afectados por las ofertas
        List<Oferta> array_ofertas = new ArrayList<>(); // Las ofertas que siguen vivas

        for (Jugador jugador_del_tras : lista_jugadores_noventa) {

            // Sacamos la lista de ofertas del jugador para recorrerlo
            List<Oferta> lista_ofertas_jugador = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador(jugador_del_tras.id_jugador);

            for (int i=0; i<lista_ofertas_jugador.size(); i++) {

                // Sacamos la instancia de la oferta
                oferta = lista_ofertas_jugador.get(i);
                int tiene_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_oferta);

                if (tiene_manager < 0) {

                    if (oferta.motivo_rechazo == -1 || oferta.motivo_rechazo == -3 || oferta.motivo_rechazo == -4 || oferta.motivo_rechazo == -10) {

                        // En estos 4 casos, la oferta directamente la eliminaremos
                        jugador_del_tras.elimina_una_oferta_por_jugador(context, oferta);
                        lista_ofertas_jugador.remove(oferta);
                        i--;

                        // Comprobamos si hemos de notificar que retiramos la oferta al manager
                        if (GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_origen) > 0) {

                            Manager user_vendedor = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta.equipo_origen);
                            MsgNoticia msg = new MsgNoticia().mensaje_retira_oferta_por_tu_jugador(jugador_del_tras.nombre, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, user_vendedor.id_manager);

                        } else { // Sino creamos una noticia general
                            MsgNoticia notic = new MsgNoticia().mensaje_noticias_retira_oferta(jugador_del_tras.nombre, oferta.equipo_oferta);
                            lista_noticias.add(notic);
                        }

                    } else if (oferta.motivo_rechazo == -2) {

                        Equipo equipo_comprador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);
                        int posibilidad_mejora;
                        if ( (jugador_del_tras.media_efectiva-equipo_comprador.media_real)>0 ) {
                            // Improvement odds are 60% when the player's media_efectiva beats the
                            // buyer's media_real, otherwise 30%.
                            posibilidad_mejora = 60; // Posibilidad de que un equipo mejore la oferta
                        } else {
                            posibilidad_mejora = 30;
                        }

                        int dec = random.nextInt(100);
                        if (dec<posibilidad_mejora) {
                            // De un 5% a un 20% le subirá la oferta
                            float a = (5+(random.nextInt(16)));
                            a = (a / 100);
                            // A bid of 10.0 raised by a=0.12 becomes 11.2. Reaching precio caps it
                            // there and marks it accepted (1/1). Short of that, it goes back to
                            // pending (0/0), so procesaOfertasNoUsuarios judges it again later in
                            // this run.
                            oferta.oferta_cantidad = (oferta.oferta_cantidad + (oferta.oferta_cantidad * a));
                            // Si llega al precio del jugador, queda aceptada por el equipo
                            if (oferta.oferta_cantidad>=jugador_del_tras.precio) {
                                oferta.oferta_cantidad = jugador_del_tras.precio;
                                oferta.oferta_equipo_aceptada=1;
                                oferta.motivo_rechazo=1;
                            } else { // Sino...
                                oferta.motivo_rechazo=0;
                                oferta.oferta_equipo_aceptada=0;
                            }
                            // Avisamos al manager vendedor o creamos una noticia general
                            int ma = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_origen);
                            if (ma>0) {
                                Manager user_vendedor = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta.equipo_origen);
                                MsgNoticia msg = new MsgNoticia().mensaje_mejora_oferta_equipo_tu_jugador(jugador_del_tras.nombre, oferta.equipo_oferta);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, user_vendedor.id_manager); // Notificamos que nos mejora la oferta...
                            } else {
                                MsgNoticia notic = new MsgNoticia().mensaje_noticias_mejora_oferta_equipo(jugador_del_tras.nombre, oferta.equipo_oferta);
                                lista_noticias.add(notic);
                            }
                        }
                        else {
                            // Eliminamos la oferta
                            jugador_del_tras.elimina_una_oferta_por_jugador(context, oferta);
                            lista_ofertas_jugador.remove(oferta);
                            i--;

                            if (GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_origen) > 0) {
                                Manager user_vendedor = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta.equipo_origen);
                                MsgNoticia msg = new MsgNoticia().mensaje_retira_oferta_por_tu_jugador(jugador_del_tras.nombre, oferta.equipo_oferta);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, user_vendedor.id_manager);
                            } else {
                                MsgNoticia notic = new MsgNoticia().mensaje_noticias_retira_oferta(jugador_del_tras.nombre, oferta.equipo_oferta);
                                lista_noticias.add(notic);
                            }
                        } // else retira la oferta

                    } else if (oferta.motivo_rechazo == -5 || oferta.motivo_rechazo == -6 || oferta.motivo_rechazo == -7) {

                        Equipo equipo_comprador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);
                        int posibilidad_mejora;
                        if ( (jugador_del_tras.media_efectiva-equipo_comprador.media_real)>0 ) {
                            posibilidad_mejora = 60; // Posibilidad de que un equipo mejore la oferta
                        } else {
                            posibilidad_mejora = 30;
                        }

                        int dec = random.nextInt(100);

                        if (dec<posibilidad_mejora) {
                            // Mejoramos las condiciones según el motivo del rechazo

                            if (oferta.motivo_rechazo == -5) {
                                float a = (5+(random.nextInt(16))) / 100f; // subida de la ficha entre un 5% y un 20%
                                oferta.ficha = (oferta.ficha + (oferta.ficha * a));
                            } else if (oferta.motivo_rechazo == -7) {
                                // -7 removes one year and -6 adds one, for example 4 becomes 3 or
                                // 5. motivo_rechazo goes back to 1 while oferta_equipo_aceptada is
                                // kept, so the player decides again.
                                oferta.duracion = oferta.duracion-1; // quita una temporada
                            } else if (oferta.motivo_rechazo == -6) {
                                oferta.duracion = oferta.duracion+1; // le sube una temporada
                            }
                            oferta.motivo_rechazo = 1;
                            if (GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_origen) > 0) {
                                Manager user_vendedor = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta.equipo_origen);
                                MsgNoticia msg = new MsgNoticia().mensaje_mejora_oferta_condiciones_tu_jugador(jugador_del_tras.nombre, oferta.equipo_oferta);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, user_vendedor.id_manager);
                            } else if (oferta.tipo_oferta != 2) { // Las renovaciones no generan noticia
                                MsgNoticia notic = new MsgNoticia().mensaje_noticias_mejora_oferta_condiciones_jugador(jugador_del_tras.nombre, oferta.equipo_oferta);
                                lista_noticias.add(notic);
                            }
                        } else { // El equipo decide no mejorar la oferta
                            // Eliminamos la oferta
                            jugador_del_tras.elimina_una_oferta_por_jugador(context, oferta);
                            lista_ofertas_jugador.remove(oferta);
                            i--;
                            if (GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_origen) > 0) {
                                Manager user_vendedor = GlobalMethods.getInstance(context).managerDB.datosManager_equipo(oferta.equipo_origen);
                                MsgNoticia msg = new MsgNoticia().mensaje_retira_oferta_por_tu_jugador(jugador_del_tras.nombre, oferta.equipo_oferta);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(msg, user_vendedor.id_manager);
                            } else if (oferta.tipo_oferta != 2) { // Las renovaciones no generan noticia
                                MsgNoticia notic = new MsgNoticia().mensaje_noticias_retira_oferta(jugador_del_tras.nombre, oferta.equipo_oferta);
                                lista_noticias.add(notic);
                            }
                        } // retira la oferta sin mejorarla
                    }
                } // if tiene_manager
            } // for ofertas

            //vemos si el jugador se queda sin oferta o no
            if (lista_ofertas_jugador.size()>0) {
                jugador_del_tras.oferta=1;
            } else {
                jugador_del_tras.oferta=0;
            }

            //guardamos / actualizamos al jugador
            lista_jugadores_modificados.add(jugador_del_tras);

            // Surviving offers are written back in one batch. Deleted ones were already removed by
            // elimina_una_oferta_por_jugador.
            array_ofertas.addAll(lista_ofertas_jugador);
            lista_ofertas_jugador.clear();

        } //for jugadores que tienen ofertas rechazadas

        GlobalMethods.getInstance(context).ofertaDB.modifica_lista_ofertas(array_ofertas);
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jugadores_modificados);
    }

    /**
     * Procesa las ofertas del usuario por jugadores de equipos de la máquina. Solo se procesan las ofertas no evaluadas aún -> motivo_rechazo==0.
     * @param miequipo Equipo del usuario
     * @param manager Manager del usuario
     */
    public void procesaMisOfertas(Equipo miequipo, Manager manager) {

        // Saca los jugadores con ofertas del usuario, excepto los de equipos de usuarios
        List<Jugador> lista_jugadores_con_ofertas = GlobalMethods.getInstance(context).jugadorDB.jugadores_con_oferta_mia_excepto_a_equipos_usuario(context, miequipo.id_eq_global);

        for(int i=0; i<lista_jugadores_con_ofertas.size(); i++) {

            Jugador jugador = lista_jugadores_con_ofertas.get(i);
            Oferta oferta = GlobalMethods.getInstance(context).ofertaDB.datos_oferta_jugador_por_equipo(jugador.id_jugador, miequipo.id_eq_global); // oferta de un equipo por el jugador en cuestión

            // Decidimos por azar si se va a procesar o no esta oferta
            int pasa_del_equipo = random.nextInt(9);
            // nextInt(9) gives 0 to 8 and only 0 to 4 go on, so each offer has 5 in 9, about 56%,
            // of being handled on a given run. The same rule is used in the other processing
            // loops.
            if (pasa_del_equipo>=5) continue;

            // Solo procesamos las ofertas no aceptadas y no procesadas
            if (oferta.oferta_equipo_aceptada!=0 || oferta.motivo_rechazo!=0 || jugador.id_equipo==miequipo.id_eq_global) continue; // Nada que procesar

            int jugadores_de_mi_equipo;
            // Free agents have no squad to protect, so 100 is used to always pass the 15-player
            // check.
            if (jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                // Sacamos el número de jugadores que tiene su equipo actual
                jugadores_de_mi_equipo = GlobalMethods.getInstance(context).jugadorDB.consulta_num_jugadores(jugador.id_equipo);
            } else { jugadores_de_mi_equipo = 100; } // Si es libre no hay límite de plantilla

            // Solo procesaremos la oferta si el equipo tiene 15 jugadores o más
            if (jugadores_de_mi_equipo>=15) {
                switch (oferta.tipo_oferta) {
                    case 0: // Oferta por jugador
                        int oferta_manager_calificacion = evaluaOfertaEquipo(jugador, oferta);
                        int rechazo = oferta_manager_calificacion;
                        if (oferta_manager_calificacion==1) rechazo=0;
                        // No se vende al único portero
                        if (jugador.posicion==0 && GlobalMethods.getInstance(context).jugadorDB.num_porteros_equipo(oferta.equipo_origen)<=1 && jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                            oferta_manager_calificacion=0;
                            rechazo=-1;
                        }

                        if (oferta_manager_calificacion==1) { // Se acepta la oferta
                            oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;
                            GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                            MsgNoticia noticia = new MsgNoticia().mensaje_equipo_acepta(jugador.nombre, oferta.equipo_origen, oferta.oferta_cantidad);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

                        }
                        if (oferta_manager_calificacion!=1) {
                            if (rechazo==-1) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_equipo_rechaza_solo_un_portero(jugador.nombre, oferta.equipo_origen, oferta.oferta_cantidad);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else if (rechazo==-2) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_equipo_rechaza_oferta_insuficiente(jugador.nombre, oferta.equipo_origen, oferta.oferta_cantidad);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else {
                                MsgNoticia noticia = new MsgNoticia().mensaje_equipo_rechaza_sin_razon(jugador.nombre, oferta.equipo_origen, oferta.oferta_cantidad);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            }
                            oferta.motivo_rechazo=rechazo;
                            GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                        }
                        break;
                    case 1: // Oferta por cesión

                        // Sacamos los datos del club de destino y del equipo origen
                        Equipo equipo_oferta = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);
                        Equipo equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_origen);

                        int oferta_cesion_usuario_calificacion = evaluaOfertaCesion(jugador, oferta, equipo_oferta.division-equipo_jugador.division);
                        rechazo = oferta_cesion_usuario_calificacion;
                        if (oferta_cesion_usuario_calificacion==1) rechazo=0;
                        // No se cede al único portero
                        if (jugador.posicion==0 && GlobalMethods.getInstance(context).jugadorDB.num_porteros_equipo(oferta.equipo_origen)<=1 && jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                            rechazo=-1;
                            oferta_cesion_usuario_calificacion=0;
                        }

                        // An accepted loan moves the player at once. There is no separate player
                        // decision for loans on this path.
                        if (oferta_cesion_usuario_calificacion==1) { // Se acepta la oferta y lo pasamos a cesión

                            // Hacemos la cesión de jugadores
                            traspasaJugadorCedidoEntreDosEquipos(jugador, equipo_jugador, equipo_oferta);

                            // Crearemos el traspaso
                            Traspaso traspaso = new Traspaso();
                            traspaso.id_jugador = jugador.id_jugador; // id del jugador
                            traspaso.id_equipo_origen = equipo_jugador.id_eq_global; // id del equipo vendedor
                            traspaso.id_equipo_destino = equipo_oferta.id_eq_global; // id del equipo comprador
                            traspaso.tipo_oferta = 1; // el tipo de traspaso
                            traspaso.cantidad = oferta.oferta_cantidad; // importe del mismo
                            traspaso.ficha = oferta.ficha; // la ficha
                            traspaso.duracion = oferta.duracion; // la duración del contrato (años)
                            traspaso.jornada = indice_jornada; // la jornada
                            traspaso.temporada = indice_temporada; // la temporada actual
                            traspaso.inmediata = 0;

                            // Guardamos el traspaso
                            GlobalMethods.getInstance(context).traspasoDB.inserta_traspaso_nuevo(traspaso);

                            // Eliminamos las ofertas por el jugador
                            jugador.comprueba_otras_ofertas_usuario(oferta, context);
                            jugador.elimina_ofertas_por_jugador(context);

                            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_acepta(jugador.nombre, oferta.equipo_origen);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                        }
                        if (oferta_cesion_usuario_calificacion!=1) {
                            creaMensajeJugRechazaCesionDeManager(oferta, jugador, manager.id_manager, rechazo);
                            oferta.motivo_rechazo=rechazo;
                            GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                        }
                        break;
                } // switch
            } else { // <- Equipo sin suficientes jugadores
                MsgNoticia noticia = new MsgNoticia().mensaje_equipo_rechaza_no_tiene_suficientes_jugadores(jugador.nombre, oferta.equipo_origen);
                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
            }
        } // for listado de jugadores con ofertas
    } // Fin de "procesaMisOfertas"

    /**
     * Los jugadores deciden si aceptan las ofertas del usuario ya aceptadas por su equipo, y en su caso se realiza el traspaso.
     * @param miequipo Equipo del usuario
     * @param manager Manager del usuario
     */
    public void procesaMisOfertasFichaJugador(Equipo miequipo, Manager manager) {

        // Saca los jugadores con ofertas del usuario, excepto los de equipos de usuarios
        List<Jugador> lista_jugadores_con_ofertas = GlobalMethods.getInstance(context).jugadorDB.jugadores_con_oferta_mia_excepto_a_equipos_usuario(context, miequipo.id_eq_global);

        for(Jugador jugador : lista_jugadores_con_ofertas) {

            Oferta oferta = GlobalMethods.getInstance(context).ofertaDB.datos_oferta_jugador_por_equipo(jugador.id_jugador, miequipo.id_eq_global); // oferta de un equipo por el jugador en cuestión

            // Decidimos por azar si se va a procesar o no esta oferta
            int pasa_del_equipo = random.nextInt(9);
            if (pasa_del_equipo>=5) continue;

            // Solo procesamos las ofertas ya aceptadas por el equipo
            if (oferta.oferta_equipo_aceptada!=1 || oferta.motivo_rechazo!=1) continue; // Nada que procesar

            Equipo equipo_jugador;
            if (jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(jugador.id_equipo);
            } else {
                // Seteamos manualmente los datos del libre...
                equipo_jugador = new Equipo();
                equipo_jugador.nombre = context.getResources().getString(R.string.unemployed);
                equipo_jugador.division = 5;
                equipo_jugador.id_eq_global = Constantes.IDEquipoJugadorLibre;
            }

            switch (oferta.tipo_oferta) {

                case 0: // Oferta por jugador

                    //Primero evaluo al jugador
                    int jugador_evalua = evaluaOfertaJugador(jugador, oferta, miequipo.division - equipo_jugador.division); // 1 si acepta, negativo si rechaza
                    int rechazo;

                    if (jugador_evalua==1) rechazo=0;
                    else rechazo = jugador_evalua;

                    if (jugador_evalua==1) {

                        // Le informamos por mensaje al manager
                        MsgNoticia noticia = new MsgNoticia().mensaje_jugador_acepta(jugador.nombre, oferta.ficha, oferta.duracion);
                        GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

                        // traspasaJugadorEnTurno changes jugador.id_equipo. The Traspaso below
                        // takes its origin from equipo_jugador, which was loaded earlier, so the
                        // selling club is still recorded correctly.
                        if (oferta.inmediata==0) {
                            traspasaJugadorEnTurno(jugador, oferta, equipo_jugador, miequipo);
                        } else { // Firma ahora pero se incorpora la próxima temporada

                            jugador.contrato_firmado=oferta.equipo_oferta;
                            jugador.oferta=0; // Dejamos de tener ofertas..
                            GlobalMethods.getInstance(context).jugadorDB.guardaDatosJugador(jugador);

                            oferta.fichaje_proxima_temporada=1;
                            GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                        }

                        // DEFINIMOS EL TRASPASO
                        Traspaso traspaso = new Traspaso();
                        traspaso.id_jugador = jugador.id_jugador; // id del jugador
                        traspaso.id_equipo_origen = equipo_jugador.id_eq_global; // id del equipo vendedor
                        traspaso.id_equipo_destino = miequipo.id_eq_global; // id del equipo comprador
                        traspaso.tipo_oferta = 0; // el tipo de traspaso
                        traspaso.cantidad = oferta.oferta_cantidad; // importe del mismo
                        traspaso.ficha = oferta.ficha; // la ficha
                        traspaso.duracion = oferta.duracion; // la duración del contrato (años)
                        traspaso.jornada = indice_jornada; // la jornada
                        traspaso.temporada = indice_temporada; // la temporada actual
                        traspaso.inmediata = oferta.inmediata;

                        GlobalMethods.getInstance(context).traspasoDB.inserta_traspaso_nuevo(traspaso);

                        // Eliminamos las ofertas por el jugador
                        jugador.comprueba_otras_ofertas_usuario(oferta, context);
                        jugador.elimina_ofertas_por_jugador(context);

                    }

                    if (jugador_evalua!=1) {
                        creaMensajeJugRechazaOfertaDeManager(oferta, jugador, manager.id_manager, rechazo);
                        oferta.motivo_rechazo=rechazo;
                        GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                    }
                    break;

            }
        } // for listado de jugadores con ofertas
    } // Fin de "procesaMisOfertasFichaJugador"

    /**
     * Los jugadores del equipo del usuario deciden sobre las ofertas de renovación, cesión o fichaje por otro equipo.
     * @param miequipo Equipo del usuario
     * @param manager Manager del usuario
     */
    public void procesaOfertasFichaMisJugadores(Equipo miequipo, Manager manager) {

        List<Traspaso> array_traspasos = new ArrayList<>();
        List<Oferta> array_ofertas_todas = new ArrayList<>();

        List<Jugador> lista_jugadores_miequipo_con_oferta = GlobalMethods.getInstance(context).jugadorDB.jugadores_de_miequipo_con_oferta(miequipo.id_eq_global);
        List<Jugador> lista_jugadores_modificados = new ArrayList<>();
        List<Oferta> array_ofertas;

        Oferta oferta;
        Equipo equipo_oferta;

        for(Jugador jugador : lista_jugadores_miequipo_con_oferta) {

            // Offers come back ordered by ficha, and the first one the player accepts ends the
            // pass for him.
            array_ofertas = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador_ordenadas_por_ficha(jugador.id_jugador); // lista de ofertas del jugador

            for (int j=0; j<array_ofertas.size(); j++) {

                oferta = array_ofertas.get(j); // oferta de un equipo por el jugador en cuestión

                // Decidimos por azar si se va a procesar o no esta oferta
                int pasa_del_equipo = random.nextInt(9);
                if (pasa_del_equipo>=5) continue;

                // Solo procesamos las ofertas ya aceptadas por el equipo
                if (oferta.oferta_equipo_aceptada!=1 || oferta.motivo_rechazo!=1) continue; // Nada que procesar

                // Sacamos los datos del EQUIPO DE LA OFERTA
                equipo_oferta = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);

                switch (oferta.tipo_oferta) {

                    case 0: // Oferta por fichaje hacia otro equipo del jugador

                        //Primero evaluo al jugador
                        int jugador_evalua = evaluaOfertaJugador(jugador, oferta, equipo_oferta.division - miequipo.division);

                        int rechazo;
                        if (jugador_evalua==1) rechazo=0;
                        else rechazo = jugador_evalua;

                        if (jugador_evalua==1) {
                            // Si MI equipo tiene menos de 15 jugadores no se puede ir
                            int num = GlobalMethods.getInstance(context).jugadorDB.consulta_num_jugadores(miequipo.id_eq_global);
                            // With fewer than 15 players left, the user's club keeps the player.
                            // The offer stays at 1/1, so it can come up again on a later run.
                            if (num<15) {

                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_acepta_sin_jugadores(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

                            } else {

                                // Le informamos por mensaje al manager del propio equipo
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_acepta(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

                                // Y al manager del equipo destino (si lo tiene)
                                int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_oferta);
                                if (num_manager>0) {
                                    MsgNoticia noticia_destino = new MsgNoticia().mensaje_jugador_acepta(jugador.nombre, oferta.ficha, oferta.duracion);
                                    GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia_destino, num_manager);
                                }

                                // The user is the seller here, so traspasaJugadorEnTurno books an
                                // income entry (type 7).
                                if (oferta.inmediata==0) {
                                    traspasaJugadorEnTurno(jugador, oferta, miequipo, equipo_oferta);
                                } else {
                                    jugador.contrato_firmado=oferta.equipo_oferta;
                                    jugador.oferta=0;
                                    if (!lista_jugadores_modificados.contains(jugador)) { lista_jugadores_modificados.add(jugador); }
                                    else { lista_jugadores_modificados.set(lista_jugadores_modificados.indexOf(jugador), jugador); }
                                    oferta.fichaje_proxima_temporada=1;
                                    GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                                }

                                // DEFINIMOS EL TRASPASO
                                Traspaso traspaso = new Traspaso();
                                traspaso.id_jugador = jugador.id_jugador; // id del jugador
                                traspaso.id_equipo_origen = miequipo.id_eq_global; // id del equipo vendedor
                                traspaso.id_equipo_destino = equipo_oferta.id_eq_global; // id del equipo comprador
                                traspaso.tipo_oferta = 0; // el tipo de traspaso
                                traspaso.cantidad = oferta.oferta_cantidad; // importe del mismo
                                traspaso.ficha = oferta.ficha; // la ficha
                                traspaso.duracion = oferta.duracion; // la duración del contrato (años)
                                traspaso.jornada = indice_jornada; // la jornada
                                traspaso.temporada = indice_temporada; // la temporada actual
                                traspaso.inmediata = oferta.inmediata;

                                array_traspasos.add(traspaso);

                                // Eliminamos las ofertas por el jugador
                                jugador.comprueba_otras_ofertas_usuario(oferta, context);
                                jugador.elimina_ofertas_por_jugador(context);
                                // Clearing the list ends the inner loop and keeps the deleted
                                // offers out of array_ofertas_todas.
                                array_ofertas.clear();
                            }
                        } // if jugador accede

                        if (jugador_evalua!=1) {
                            creaMensajeJugMioRechazaOfertaEquipo(oferta, jugador, manager.id_manager, rechazo);
                            int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_oferta);
                            if (num_manager>0) {
                                creaMensajeJugRechazaOfertaDeManager(oferta, jugador, num_manager, rechazo);
                            }
                            // The reason is set only on the object in memory; it is stored through
                            // array_ofertas_todas at the end.
                            oferta.motivo_rechazo=rechazo;
                        }

                        break;

                    case 1: // Oferta por cesión

                        Equipo equipo_jugador = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_origen);

                        int jugador_evalua_cedido = evaluaOfertaCesionMisJugadores(jugador, oferta, equipo_oferta.division-equipo_jugador.division);
                        rechazo = jugador_evalua_cedido;
                        if (jugador_evalua_cedido==1) rechazo=0;

                        if (jugador_evalua_cedido==1) { // Se acepta la oferta y lo pasamos a cesión

                            traspasaJugadorCedidoEntreDosEquipos(jugador, equipo_jugador, equipo_oferta);

                            // DEFINIMOS EL TRASPASO
                            Traspaso traspaso = new Traspaso();
                            traspaso.id_jugador = jugador.id_jugador; // id del jugador
                            traspaso.id_equipo_origen = equipo_jugador.id_eq_global; // id del equipo que cede
                            traspaso.id_equipo_destino = equipo_oferta.id_eq_global; // id del equipo que recibe
                            traspaso.tipo_oferta = 1; // el tipo de traspaso
                            traspaso.cantidad = oferta.oferta_cantidad; // importe del mismo
                            traspaso.ficha = oferta.ficha; // la ficha
                            traspaso.duracion = oferta.duracion; // la duración del contrato (años)
                            traspaso.jornada = indice_jornada; // la jornada
                            traspaso.temporada = indice_temporada; // la temporada actual
                            traspaso.inmediata = 0;

                            array_traspasos.add(traspaso);

                            // Eliminamos las ofertas por el jugador y recargamos las que quedan
                            jugador.comprueba_otras_ofertas_usuario(oferta, context);
                            jugador.elimina_ofertas_por_jugador(context);

                            // After a loan the list is reloaded with the remaining offers, and the
                            // loop carries on from the current index j.
                            array_ofertas = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador_nousuarios_fichar(context, jugador.id_jugador);

                            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_jugador_mio_acepta(jugador.nombre, oferta.equipo_oferta);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

                            // Avisamos también al manager del equipo destino (si lo tiene)
                            int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_oferta);
                            if (num_manager>0) {
                                MsgNoticia noticia_destino = new MsgNoticia().mensaje_cesion_acepta(jugador.nombre, oferta.equipo_oferta);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia_destino, num_manager);
                            }
                        }
                        if (jugador_evalua_cedido!=1) {
                            creaMensajeJugMioRechazaCesionEquipo(oferta, jugador, manager.id_manager, rechazo);
                            int num_manager = GlobalMethods.getInstance(context).managerDB.busca_equipo_de_manager(oferta.equipo_oferta);
                            if (num_manager>0) {
                                creaMensajeJugRechazaCesionDeManager(oferta,jugador,num_manager,rechazo);
                            }
                            // Only the refused loan offer is deleted; the player's other offers
                            // stay.
                            jugador.elimina_una_oferta_por_jugador(context, oferta);
                            if (!lista_jugadores_modificados.contains(jugador)) { lista_jugadores_modificados.add(jugador); }
                            else { lista_jugadores_modificados.set(lista_jugadores_modificados.indexOf(jugador), jugador); }
                        }
                        break;

                    case 2: // Oferta de renovación

                        int jugador_evalua_renovacion = evaluaOfertaJugador(jugador, oferta, equipo_oferta.division - miequipo.division);
                        rechazo = jugador_evalua_renovacion;
                        if (jugador_evalua_renovacion==1) rechazo=0;

                        if (jugador_evalua_renovacion==1) { // ACEPTA LA FICHA/DURACIÓN DE CONTRATO
                            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_acepta(jugador.nombre, oferta.ficha, oferta.duracion);
                            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);

                            // A renewal changes contract and wage in place. No money moves and no
                            // Traspaso is recorded.
                            jugador.contrato=oferta.duracion;
                            jugador.ficha=oferta.ficha;

                            jugador.comprueba_otras_ofertas_usuario(oferta, context);
                            jugador.elimina_ofertas_por_jugador(context);
                            array_ofertas.clear();

                            if (!lista_jugadores_modificados.contains(jugador)) { lista_jugadores_modificados.add(jugador); }
                            else { lista_jugadores_modificados.set(lista_jugadores_modificados.indexOf(jugador), jugador); }
                        }
                        if (jugador_evalua_renovacion!=1) {
                            if (rechazo==-3) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_categoria_inferior(jugador.nombre, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else if (rechazo==-4) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_por_retiro(jugador.nombre, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else if (rechazo==-5) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_ficha(jugador.nombre, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else if (rechazo==-6) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_quiere_mas_duracion(jugador.nombre, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else if (rechazo==-7) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_quiere_menos_duracion(jugador.nombre, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else if (rechazo==-10) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_ya_ha_firmado_prox_temporada(jugador.nombre, jugador.contrato_firmado);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            } else {
                                MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_renovacion_rechaza_sin_razon(jugador.nombre, oferta.ficha, oferta.duracion);
                                GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, manager.id_manager);
                            }
                            oferta.motivo_rechazo=rechazo;
                        }
                        break;
                } // end-switch
            } // for recorre ofertas por jugador

            array_ofertas_todas.addAll(array_ofertas);
            array_ofertas.clear();
        } // for jugadores enOferta

        // GUARDAMOS LAS OFERTAS EXISTENTES AHORA MISMO
        GlobalMethods.getInstance(context).ofertaDB.modifica_lista_ofertas(array_ofertas_todas);

        // GUARDAMOS TODOS LOS TRASPASOS
        GlobalMethods.getInstance(context).traspasoDB.inserta_lista_traspasos_nuevos(array_traspasos);

        // GUARDAMOS TODOS LOS JUGADORES ACTUALIZADOS
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jugadores_modificados);

    } // Fin de "procesaOfertasFichaMisJugadores"

    // --------------------------------- Operaciones de fichajes entre equipos no usuarios

    /**
     * Los jugadores en los que no intervienen usuarios deciden sobre las ofertas de fichaje y renovación ya aceptadas por el equipo.
     */
    private void procesaOfertasFichaJugadorNoUsuarios() {
        List<Jugador> lista_jugadores_noventa = GlobalMethods.getInstance(context).jugadorDB.lista_jugadores_con_oferta_no_intervienen_usuarios(context);

        List<Traspaso> array_traspasos = new ArrayList<>();
        List<Oferta> array_ofertas_todas = new ArrayList<>();
        List<Jugador> lista_jugadores_modificados = new ArrayList<>();
        List<Oferta> array_ofertas;
        Oferta oferta;
        Equipo jugador_equipo, oferta_equipo;

        for(Jugador jugador : lista_jugadores_noventa) {

            // Sacamos la lista de ofertas del jugador para recorrerlo
            array_ofertas = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador_nousuarios_fichar(context, jugador.id_jugador);
            for (int i=0; i<array_ofertas.size(); i++) {

                // Sacamos las instancias y ofertamos
                oferta = array_ofertas.get(i);

                // Decidimos por azar si se va a procesar o no esta oferta
                int pasa_del_equipo = random.nextInt(9);
                if (pasa_del_equipo>=5) continue;

                // Comprobamos que la oferta ya haya sido aceptada por el equipo
                if (oferta.oferta_equipo_aceptada!=1 || oferta.motivo_rechazo!=1) continue; // Nada que procesar

                // Sacamos los datos del EQ jugador
                if (jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                    jugador_equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(jugador.id_equipo);
                } else {
                    jugador_equipo = new Equipo();
                    jugador_equipo.nombre = context.getResources().getString(R.string.unemployed);
                    jugador_equipo.division = 5;
                    jugador_equipo.id_eq_global = Constantes.IDEquipoJugadorLibre;
                }
                // El equipo de destino
                oferta_equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);

                switch (oferta.tipo_oferta) {

                    case 0: // Oferta por jugador

                        //Primero evaluo al jugador
                        int jugador_evalua_anulado = evaluaOfertaJugador(jugador, oferta, oferta_equipo.division-jugador_equipo.division); // 1 si acepta, negativo si rechaza

                        int rechazo;
                        if (jugador_evalua_anulado==1) rechazo=0;
                        else rechazo = jugador_evalua_anulado;

                        if (jugador_evalua_anulado==1) {

                            // Notificación por mensaje global
                            MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_acepta(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                            lista_noticias.add(noticia);

                            // traspasaJugadorEntreDosEquipos saves the player itself. Only players
                            // who sign for next season go into the batch list.
                            if (oferta.inmediata==0) {
                                traspasaJugadorEntreDosEquipos(jugador, oferta, jugador_equipo, oferta_equipo);
                            } else { // Firma ahora pero se incorpora la próxima temporada

                                jugador.contrato_firmado=oferta.equipo_oferta;
                                jugador.oferta=0;
                                if (!lista_jugadores_modificados.contains(jugador)) { lista_jugadores_modificados.add(jugador); }
                                else { lista_jugadores_modificados.set(lista_jugadores_modificados.indexOf(jugador), jugador); }
                                oferta.fichaje_proxima_temporada=1;
                                GlobalMethods.getInstance(context).ofertaDB.modifica_oferta(oferta);
                            }

                            // DEFINIMOS EL TRASPASO
                            Traspaso traspaso = new Traspaso();
                            traspaso.id_jugador = jugador.id_jugador; // id del jugador
                            traspaso.id_equipo_origen = jugador_equipo.id_eq_global; // id del equipo vendedor
                            traspaso.id_equipo_destino = oferta_equipo.id_eq_global; // id del equipo comprador
                            traspaso.tipo_oferta = 0; // el tipo de traspaso
                            traspaso.cantidad = oferta.oferta_cantidad; // importe del mismo
                            traspaso.ficha = oferta.ficha; // la ficha
                            traspaso.duracion = oferta.duracion; // la duración del contrato (años)
                            traspaso.jornada = indice_jornada; // la jornada
                            traspaso.temporada = indice_temporada; // la temporada actual
                            traspaso.inmediata = oferta.inmediata;

                            array_traspasos.add(traspaso);

                            // Eliminamos las ofertas por el jugador
                            jugador.comprueba_otras_ofertas_usuario(oferta, context);
                            jugador.elimina_ofertas_por_jugador(context);
                            array_ofertas.clear();

                        }

                        if (jugador_evalua_anulado!=1) {
                            // Notificación por mensaje global
                            if (rechazo==-3) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_categoria_inferior(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-4) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_por_retiro(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-5) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_ficha(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-6) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_quiere_mas_duracion(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-7) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_quiere_menos_duracion(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-10) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_ya_ha_firmado_prox_temporada(jugador.nombre, oferta.equipo_oferta, jugador.contrato_firmado);
                                lista_noticias.add(noticia);
                            } else {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_jugador_rechaza_sin_razon(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.ficha, oferta.duracion);
                                lista_noticias.add(noticia);
                            }
                            oferta.motivo_rechazo=rechazo;
                        }

                        break;

                    case 2: // Oferta de renovación

                        //Primero evaluo al jugador
                        int jugador_evalua_masaje = evaluaOfertaJugador(jugador, oferta, oferta_equipo.division-jugador_equipo.division);
                        // 1 becomes 0 here, the same as in the other branches, so an acceptance is
                        // never stored as a reason.
                        rechazo = jugador_evalua_masaje != 1 ? jugador_evalua_masaje : 0;

                        if (jugador_evalua_masaje==1) { // ACEPTA LA FICHA/DURACIÓN DE CONTRATO

                            jugador.contrato=oferta.duracion;
                            jugador.ficha=oferta.ficha;

                            jugador.comprueba_otras_ofertas_usuario(oferta, context);
                            jugador.elimina_ofertas_por_jugador(context);
                            array_ofertas.clear();

                            if (!lista_jugadores_modificados.contains(jugador)) { lista_jugadores_modificados.add(jugador); }
                            else { lista_jugadores_modificados.set(lista_jugadores_modificados.indexOf(jugador), jugador); }
                        }
                        if (jugador_evalua_masaje!=1) {
                            oferta.motivo_rechazo=rechazo;
                        }
                        break;
                }

            } // for recorre ofertas por jugador

            array_ofertas_todas.addAll(array_ofertas);
            array_ofertas.clear();
        } // for

        // GUARDAMOS LAS OFERTAS EXISTENTES AHORA MISMO
        GlobalMethods.getInstance(context).ofertaDB.modifica_lista_ofertas(array_ofertas_todas);

        // GUARDAMOS TODOS LOS TRASPASOS
        GlobalMethods.getInstance(context).traspasoDB.inserta_lista_traspasos_nuevos(array_traspasos);

        // GUARDAMOS TODOS LOS JUGADORES ACTUALIZADOS
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jugadores_modificados);
    }

    /**
     * Procesa las ofertas por traspaso y cesión aún no evaluadas de equipos no vinculados a usuarios.
     */
    private void procesaOfertasNoUsuarios() {

        List<Traspaso> array_traspasos = new ArrayList<>();

        List<Jugador> lista_jugadores_noventa = GlobalMethods.getInstance(context).jugadorDB.lista_jugadores_con_oferta_no_intervienen_usuarios(context);
        List<Jugador> lista_jugadores_modificados = new ArrayList<>();
        List<Oferta> array_ofertas_todas = new ArrayList<>();
        List<Oferta> array_ofertas;
        Oferta oferta;
        Equipo jugador_equipo, oferta_equipo;

        for(Jugador jugador : lista_jugadores_noventa) {

            // Sacamos la lista de ofertas del jugador para recorrerlo
            array_ofertas = GlobalMethods.getInstance(context).ofertaDB.lista_ofertas_jugador_nousuarios(context, jugador.id_jugador);
            for (int i=0; i<array_ofertas.size(); i++) {

                // Sacamos las instancias y ofertamos
                oferta = array_ofertas.get(i);

                // Decidimos por azar si se va a procesar o no esta oferta
                int pasa_del_equipo = random.nextInt(9);
                if (pasa_del_equipo>=5) continue;

                // Solo procesamos las ofertas no aceptadas y no procesadas
                if (oferta.oferta_equipo_aceptada!=0 || oferta.motivo_rechazo!=0) continue; // Nada que procesar

                // El equipo del jugador debe tener al menos 15 jugadores
                if (GlobalMethods.getInstance(context).jugadorDB.consulta_num_jugadores(jugador.id_equipo) < 15) continue;

                switch (oferta.tipo_oferta) {

                    case 0: // Oferta por jugador
                        int oferta_manager_calificacion = evaluaOfertaEquipo(jugador, oferta);

                        int rechazo;
                        if (oferta_manager_calificacion==1) rechazo=0;
                        else rechazo = oferta_manager_calificacion;

                        // No se vende al único portero
                        if (jugador.posicion==0 && GlobalMethods.getInstance(context).jugadorDB.num_porteros_equipo(oferta.equipo_origen)<=1 && jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                            oferta_manager_calificacion=0;
                            rechazo=-1;
                        }
                        if (oferta_manager_calificacion==1) { // Se acepta la oferta
                            oferta.oferta_equipo_aceptada=1; oferta.motivo_rechazo=1;
                            MsgNoticia noticia = new MsgNoticia().mensaje_noticias_acepta_oferta_equipo(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                            lista_noticias.add(noticia);
                        } else {
                            MsgNoticia noticia = new MsgNoticia().mensaje_noticias_rechaza_sin_razon(jugador.nombre, oferta.equipo_oferta, oferta.equipo_origen, oferta.oferta_cantidad);
                            lista_noticias.add(noticia);
                            // The reason stays on the offer, and procesaOfertasRechazadas picks it
                            // up on the next run.
                            oferta.motivo_rechazo=rechazo;
                        }
                        break;

                    case 1: // Oferta por cesión

                        // Obtenemos los datos de ambos EQ
                        oferta_equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_oferta);
                        jugador_equipo = GlobalMethods.getInstance(context).equipoDB.datosEquipo(oferta.equipo_origen);

                        int oferta_cesion_usuario_calificacion = evaluaOfertaCesion(jugador, oferta, oferta_equipo.division-jugador_equipo.division);
                        rechazo = oferta_cesion_usuario_calificacion;
                        if (oferta_cesion_usuario_calificacion==1) rechazo=0;

                        // No se cede al único portero
                        if (jugador.posicion==0 && GlobalMethods.getInstance(context).jugadorDB.num_porteros_equipo(oferta.equipo_origen)<=1 && jugador.id_equipo!=Constantes.IDEquipoJugadorLibre) {
                            oferta_cesion_usuario_calificacion=0;
                            rechazo=-1;
                        }

                        if (oferta_cesion_usuario_calificacion==1) { // Se acepta la oferta y lo pasamos a cesión

                            // Hacemos la cesión de jugadores
                            traspasaJugadorCedidoEntreDosEquipos(jugador, jugador_equipo, oferta_equipo);

                            // Crearemos el traspaso
                            Traspaso traspaso = new Traspaso();
                            traspaso.id_jugador = jugador.id_jugador;
                            traspaso.id_equipo_origen = jugador_equipo.id_eq_global;
                            traspaso.id_equipo_destino = oferta_equipo.id_eq_global;
                            traspaso.tipo_oferta = 1;
                            traspaso.cantidad = oferta.oferta_cantidad;
                            traspaso.ficha = oferta.ficha;
                            traspaso.duracion = oferta.duracion;
                            traspaso.jornada = indice_jornada;
                            traspaso.temporada = indice_temporada;
                            traspaso.inmediata = 0;

                            // Guardamos el traspaso
                            array_traspasos.add(traspaso);

                            // Eliminamos las ofertas por el jugador
                            jugador.comprueba_otras_ofertas_usuario(oferta, context);
                            jugador.elimina_ofertas_por_jugador(context);
                            array_ofertas.clear();

                            // Notificación por mensaje global
                            MsgNoticia noticia = new MsgNoticia().mensaje_noticias_cesion_acepta(jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                            lista_noticias.add(noticia);
                        }

                        if (oferta_cesion_usuario_calificacion!=1) {
                            if (rechazo==-1) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_cesion_rechaza_solo_un_portero(jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-9) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_cesion_rechaza_equipo_cuenta_con_el(jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-3) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_cesion_rechaza_no_quiere_ir_categoria_inferior(jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                                lista_noticias.add(noticia);
                            } else if (rechazo==-8) {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_cesion_rechaza_paso_atras_carrera(jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                                lista_noticias.add(noticia);
                            } else {
                                MsgNoticia noticia = new MsgNoticia().mensaje_noticias_cesion_rechaza_sin_razon(jugador.nombre, oferta.equipo_origen, oferta.equipo_oferta);
                                lista_noticias.add(noticia);
                            }
                            // A refused loan deletes every offer for the player, not just this
                            // one.
                            jugador.elimina_ofertas_por_jugador(context);
                            if (!lista_jugadores_modificados.contains(jugador)) { lista_jugadores_modificados.add(jugador); }
                            else { lista_jugadores_modificados.set(lista_jugadores_modificados.indexOf(jugador), jugador); }

                        }
                        break;
                } // end-switch
            } // for lista ofertas por jugador

            array_ofertas_todas.addAll(array_ofertas);
            array_ofertas.clear();
        } // for list jugadores

        // GUARDAMOS LAS OFERTAS EXISTENTES AHORA MISMO
        GlobalMethods.getInstance(context).ofertaDB.modifica_lista_ofertas(array_ofertas_todas);

        // GUARDAMOS TODOS LOS TRASPASOS
        GlobalMethods.getInstance(context).traspasoDB.inserta_lista_traspasos_nuevos(array_traspasos);

        // GUARDAMOS TODOS LOS JUGADORES ACTUALIZADOS
        GlobalMethods.getInstance(context).jugadorDB.guardaDatos_lista_jugadores_todos_datos(lista_jugadores_modificados);
    }

    // --------------------------------- Mensajes Varios

    /**
     * Avisamos al manager de que el jugador ha rechazado su oferta de fichaje.
     * @param oferta Objeto oferta de la base de datos
     * @param jugador Jugador que rechaza
     * @param id_manager Manager al que se le avisa del rechazo del jugador
     * @param motivo_rechazo Motivo del rechazo
     */
    private void creaMensajeJugRechazaOfertaDeManager(Oferta oferta, Jugador jugador, int id_manager, int motivo_rechazo) {

        if (motivo_rechazo==-3) {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_categoria_inferior(jugador.nombre, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);

        } else if (motivo_rechazo==-4) {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_por_retiro(jugador.nombre, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);

        } else if (motivo_rechazo==-5) {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_ficha(jugador.nombre, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);

        } else if (motivo_rechazo==-6) {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_quiere_mas_duracion(jugador.nombre, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);

        } else if (motivo_rechazo==-7) {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_quiere_menos_duracion(jugador.nombre, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);

        } else if (motivo_rechazo==-10) {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_ya_ha_firmado_prox_temporada(jugador.nombre, jugador.contrato_firmado);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);

        } else {

            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_rechaza_sin_razon(jugador.nombre, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        }
    }

    /**
     * Avisamos al usuario de que su jugador ha rechazado la oferta de otro equipo.
     * @param oferta Objeto oferta de la base de datos
     * @param jugador Jugador que rechaza la oferta
     * @param id_manager Manager del usuario
     * @param motivo_rechazo Motivo del rechazo por parte del jugador
     */
    private void creaMensajeJugMioRechazaOfertaEquipo(Oferta oferta, Jugador jugador, int id_manager, int motivo_rechazo) {

        if (motivo_rechazo==-3) {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_categoria_inferior(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-4) {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_por_retiro(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-5) {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_ficha(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-6) {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_quiere_mas_duracion(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-7) {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_quiere_menos_duracion(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-10) {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_ya_ha_firmado_prox_temporada(jugador.nombre, oferta.equipo_oferta, jugador.contrato_firmado);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else {
            MsgNoticia noticia = new MsgNoticia().mensaje_jugador_mio_rechaza_sin_razon(jugador.nombre, oferta.equipo_oferta, oferta.ficha, oferta.duracion);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        }
    }

    /**
     * Mandamos el mensaje al manager de que se rechaza la cesión de un jugador.
     * @param oferta Objeto Oferta
     * @param jugador Jugador
     * @param id_manager Manager al que se avisa
     * @param motivo_rechazo Motivo
     */
    private void creaMensajeJugRechazaCesionDeManager(Oferta oferta, Jugador jugador, int id_manager, int motivo_rechazo) {

        if (motivo_rechazo==-1) {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_rechaza_solo_un_portero(jugador.nombre, oferta.equipo_origen);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-9) {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_rechaza_equipo_cuenta_con_el(jugador.nombre, oferta.equipo_origen);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-3) {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_rechaza_no_quiere_ir_categoria_inferior(jugador.nombre, oferta.equipo_origen);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-8) {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_rechaza_paso_atras_carrera(jugador.nombre, oferta.equipo_origen);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_rechaza_sin_razon(jugador.nombre, oferta.equipo_origen);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        }
    }

    /**
     * Le decimos al manager que su jugador rechaza la cesión a otro equipo.
     * @param oferta Oferta
     * @param jugador Jugador mío en cuestión
     * @param id_manager Manager
     * @param motivo_rechazo valor
     */
    private void creaMensajeJugMioRechazaCesionEquipo(Oferta oferta, Jugador jugador, int id_manager, int motivo_rechazo) {

        if (motivo_rechazo==-3) {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_jugador_mio_rechaza_no_quiere_ir_categoria_inferior(jugador.nombre, oferta.equipo_oferta);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else if (motivo_rechazo==-8) {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_jugador_mio_rechaza_paso_atras_carrera(jugador.nombre, oferta.equipo_oferta);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        } else {
            MsgNoticia noticia = new MsgNoticia().mensaje_cesion_jugador_mio_rechaza_sin_razon(jugador.nombre, oferta.equipo_oferta);
            GlobalMethods.getInstance(context).msgDB.inserta_noticia_nuevo(noticia, id_manager);
        }
    }

}
