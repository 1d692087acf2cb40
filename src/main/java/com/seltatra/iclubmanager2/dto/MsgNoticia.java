/*
 * Holds one game message or news item as a message id, a type and flag pair, five text slots and
 * five numeric slots, and turns it into display text. Each builder method stamps a fixed
 * id_mensaje, tipo_mensaje and noticia, copies its arguments into particular slots, and returns
 * the same instance so calls can be chained. calcula_mensaje_formado later switches on id_mensaje,
 * reads those same slots back, casting numeric ones to int where the formatter wants an int, and
 * stores the text from MensajesInGame in noticia_completa. Instances also cross Android component
 * boundaries as a Parcelable; writeToParcel and the private Parcel constructor share one field
 * order and leave noticia_completa out. Every builder and its switch case must agree on which slot
 * holds which value.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.seltatra.iclubmanager2.helper.MensajesInGame;

import java.util.Random;

/**
 * Parcelable lets instances travel inside an Android Parcel; all data lives in public fields that
 * callers read and write directly, with no accessors or checks on ranges or nulls.
 */
public class MsgNoticia implements Parcelable {

    /**
     * Tag for the single debug line written when calcula_mensaje_formado meets an id with no case;
     * getName yields the fully qualified class name.
     */
    private static final String LOG_TAG = MsgNoticia.class.getName();

    /**
     * id_mensaje selects the switch case in calcula_mensaje_formado; tipo_mensaje and noticia are
     * fixed per builder and are stored and parcelled but not read by calcula_mensaje_formado.
     * id_not is set only by the full constructor and the Parcel constructor; everywhere else it
     * keeps Java's default 0.
     */
    public int id_not, id_mensaje, tipo_mensaje, noticia;
    /**
     * Text slots: arg1 is filled by most builders, arg2 by id 49, id 86 and the match builders
     * from 504 on, arg3 and arg4 only by match builders with player names. No builder fills arg5;
     * it only moves through the full constructor and the parcel.
     */
    public String arg1, arg2, arg3, arg4, arg5;
    /**
     * Numeric slots hold real amounts such as ficha alongside whole values such as ids, durations,
     * scores and random indexes. Ints fit in a double exactly, so 12345 is stored as 12345.0 and
     * comes back as 12345 after (int). No builder fills arg10, and arg9 is filled only by ids 26
     * to 31, 33 and 531.
     */
    public double arg6, arg7, arg8, arg9, arg10;
    /**
     * Rendered text, written only by calcula_mensaje_formado. It is not part of the parcel, so it
     * must be rebuilt after an instance is recreated.
     */
    public String noticia_completa;

    /**
     * Starts every slot empty so a builder can stamp its id and arguments onto a fresh instance.
     * Strings begin as "" rather than null, and noticia_completa starts as "", so an instance
     * whose id has no case still ends up with empty text. Builders don't clear slots they don't
     * use, so these starting values are what the unused slots carry.
     */
    public MsgNoticia() {
        id_mensaje = 0;
        tipo_mensaje = 0;
        noticia = 0;
        arg1 = "";
        arg2 = "";
        arg3 = "";
        arg4 = "";
        arg5 = "";
        arg6 = 0;
        arg7 = 0;
        arg8 = 0;
        arg9 = 0;
        arg10 = 0;

        noticia_completa = "";
    }

    /**
     * Sets every stored field at once from known values, including id_not, which no builder
     * touches. noticia_completa is left null here and stays null until calcula_mensaje_formado
     * finds a case for id_mensaje.
     */
    public MsgNoticia(int id_not, int id_mensaje, int tipo_mensaje, int noticia, String arg1,
                      String arg2, String arg3, String arg4, String arg5,
                      double arg6, double arg7, double arg8, double arg9, double arg10) {
        this.id_not = id_not;
        this.id_mensaje = id_mensaje;
        this.tipo_mensaje = tipo_mensaje;
        this.noticia = noticia;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
    }

    /**
     * Builds the display text by creating a MensajesInGame from context and calling the formatter
     * chosen by id_mensaje, passing the slots in the order the matching builder filled them. Call
     * it after a builder or constructor has set id_mensaje, and again after the object is rebuilt
     * from a parcel. Where the formatter takes an int, the double slot is narrowed with (int),
     * which truncates toward zero and clamps values beyond the int range. Real amounts such as
     * ficha are passed as double.
     */
    public void calcula_mensaje_formado(Context context) {
        // A new MensajesInGame is built on every call and dropped afterwards; this object keeps
        // only the resulting String.
        MensajesInGame default_messages = new MensajesInGame(context);
        // Cases cover ids 0 to 60 and 62 to 92 for club, transfer and loan messages, and 500 to
        // 536 for match events. Each case reads exactly the slots its builder below writes, so
        // editing one side alone shifts, drops or misreads arguments.
        switch (this.id_mensaje) {

            // Cases 0 to 7 share one layout: a name in arg1, arg6 passed as a double, and arg7
            // cast to int. Case 6 is the exception and reads only arg6, cast to int. Trace:
            // mensaje_jugador_acepta(name, 3.0, 12) leaves 3.0 in arg6 and 12.0 in arg7, so case 0
            // calls mensaje_jugador_acepta(name, 3.0, 12).
            case 0:
                this.noticia_completa = default_messages.mensaje_jugador_acepta(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 1:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_categoria_inferior(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 2:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_ficha(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 3:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_quiere_mas_duracion(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 4:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_quiere_menos_duracion(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 5:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_por_retiro(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 6:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_ya_ha_firmado_prox_temporada(this.arg1, (int) this.arg6);
                break;
            case 7:
                this.noticia_completa = default_messages.mensaje_jugador_rechaza_sin_razon(this.arg1, this.arg6, (int) this.arg7);
                break;
            // Cases 8 to 16 use the team-name-first layout: int from arg6, ficha from arg7 kept as
            // a double, and duracion from arg8 as an int. Case 15 differs and reads ano from arg7
            // as an int, with no arg8.
            case 8:
                this.noticia_completa = default_messages.mensaje_jugador_mio_acepta(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 9:
                this.noticia_completa = default_messages.mensaje_jugador_mio_acepta_sin_jugadores(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 10:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_categoria_inferior(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 11:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_ficha(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 12:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_quiere_mas_duracion(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 13:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_quiere_menos_duracion(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 14:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_por_retiro(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            case 15:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_ya_ha_firmado_prox_temporada(this.arg1, (int) this.arg6, (int) this.arg7);
                break;
            case 16:
                this.noticia_completa = default_messages.mensaje_jugador_mio_rechaza_sin_razon(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            // Case 17 passes arg6 as a double and casts arg7, which matches its builder's (double,
            // int) parameter order. Cases 18 to 22 read only the name and an int from arg6.
            case 17:
                this.noticia_completa = default_messages.mensaje_tienes_oferta_fichar(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 18:
                this.noticia_completa = default_messages.mensaje_tienes_oferta_ceder(this.arg1, (int) this.arg6);
                break;
            case 19:
                this.noticia_completa = default_messages.mensaje_retira_oferta_por_tu_jugador(this.arg1, (int) this.arg6);
                break;
            case 20:
                this.noticia_completa = default_messages.mensaje_mejora_oferta_equipo_tu_jugador(this.arg1, (int) this.arg6);
                break;
            case 21:
                this.noticia_completa = default_messages.mensaje_mejora_oferta_condiciones_tu_jugador(this.arg1, (int) this.arg6);
                break;
            // Cases 23 to 25 cast arg6 and arg7 to int and pass arg8 as the double ficha. Cases 26
            // to 33 add duracion from arg9 as an int, except case 32, which stops at arg7.
            case 22:
                this.noticia_completa = default_messages.mensaje_oferta_modificada(this.arg1, (int) this.arg6);
                break;
            case 23:
                this.noticia_completa = default_messages.mensaje_noticias_acepta_oferta_equipo(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            case 24:
                this.noticia_completa = default_messages.mensaje_noticias_rechaza_categoria_inferior(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            case 25:
                this.noticia_completa = default_messages.mensaje_noticias_rechaza_sin_razon(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            case 26:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_acepta(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            case 27:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_categoria_inferior(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            case 28:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_ficha(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            case 29:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_quiere_mas_duracion(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            case 30:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_quiere_menos_duracion(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            case 31:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_por_retiro(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            case 32:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_ya_ha_firmado_prox_temporada(this.arg1, (int) this.arg6, (int) this.arg7);
                break;
            case 33:
                this.noticia_completa = default_messages.mensaje_noticias_jugador_rechaza_sin_razon(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8, (int) this.arg9);
                break;
            // Case 34 reads the same four slots, in the same way, as case 23. Cases 35 to 38 need
            // only the name and an int from arg6.
            case 34:
                this.noticia_completa = default_messages.mensaje_noticias_oferta_fichar_realizada_cubre_precio(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            case 35:
                this.noticia_completa = default_messages.mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador(this.arg1, (int) this.arg6);
                break;
            case 36:
                this.noticia_completa = default_messages.mensaje_noticias_retira_oferta(this.arg1, (int) this.arg6);
                break;
            case 37:
                this.noticia_completa = default_messages.mensaje_noticias_mejora_oferta_equipo(this.arg1, (int) this.arg6);
                break;
            case 38:
                this.noticia_completa = default_messages.mensaje_noticias_mejora_oferta_condiciones_jugador(this.arg1, (int) this.arg6);
                break;
            // Cases 39 and 40 read their slots exactly as 34 and 35 do. Their builders differ only
            // in tipo_mensaje and noticia, and the switch ignores both fields.
            case 39:
                this.noticia_completa = default_messages.mensaje_oferta_fichar_realizada_cubre_precio(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            case 40:
                this.noticia_completa = default_messages.mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(this.arg1, (int) this.arg6);
                break;
            case 41:
                // Case 41 reads the same slots as case 42: team id in arg7 and ficha in arg8.
                this.noticia_completa = default_messages.mensaje_noticias_oferta_fichar_realizada(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            case 42:
                this.noticia_completa = default_messages.mensaje_oferta_fichar_realizada(this.arg1, (int) this.arg6, (int) this.arg7, this.arg8);
                break;
            // Case 43 follows the 8 to 16 layout rather than its neighbours: arg7 is the double
            // ficha and arg8 the int duracion, not a team id.
            case 43:
                this.noticia_completa = default_messages.mensaje_noticias_oferta_fichar_realizada_jugador_libre(this.arg1, (int) this.arg6, this.arg7, (int) this.arg8);
                break;
            // Cases 44 to 47 pass arg7 uncast as the double ficha, one slot earlier than the ficha
            // of cases 23 to 42. Case 48 reads no arg7.
            case 44:
                this.noticia_completa = default_messages.mensaje_equipo_acepta(this.arg1, (int) this.arg6, this.arg7);
                break;
            case 45:
                this.noticia_completa = default_messages.mensaje_equipo_rechaza_solo_un_portero(this.arg1, (int) this.arg6, this.arg7);
                break;
            case 46:
                this.noticia_completa = default_messages.mensaje_equipo_rechaza_oferta_insuficiente(this.arg1, (int) this.arg6, this.arg7);
                break;
            case 47:
                this.noticia_completa = default_messages.mensaje_equipo_rechaza_sin_razon(this.arg1, (int) this.arg6, this.arg7);
                break;
            case 48:
                this.noticia_completa = default_messages.mensaje_equipo_rechaza_no_tiene_suficientes_jugadores(this.arg1, (int) this.arg6);
                break;
            // Case 49 reads two text slots, arg1 then arg2, and no number.
            case 49:
                this.noticia_completa = default_messages.mensaje_rechaza_ficha_por_otro_equipo(this.arg1, this.arg2);
                break;
            // Cases 50 to 57 reuse the 0 to 7 layout slot for slot, including case 56, which takes
            // only an int from arg6.
            case 50:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_acepta(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 51:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_categoria_inferior(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 52:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_ficha(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 53:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_quiere_mas_duracion(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 54:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_quiere_menos_duracion(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 55:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_por_retiro(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 56:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_ya_ha_firmado_prox_temporada(this.arg1, (int) this.arg6);
                break;
            case 57:
                this.noticia_completa = default_messages.mensaje_jugador_mio_renovacion_rechaza_sin_razon(this.arg1, this.arg6, (int) this.arg7);
                break;
            // Cases 58 to 60 need only the name in arg1.
            case 58:
                this.noticia_completa = default_messages.mensaje_jugador_se_retira(this.arg1);
                break;
            case 59:
                this.noticia_completa = default_messages.mensaje_jugador_queda_libre(this.arg1);
                break;
            case 60:
                this.noticia_completa = default_messages.mensaje_jugador_se_va_tras_cesion(this.arg1);
                break;
            // Cases 62 and 63 read only arg6, cast to int; no text slot is passed.
            case 62:
                this.noticia_completa = default_messages.mensaje_jugadores_que_se_retiran((int) this.arg6);
                break;
            case 63:
                this.noticia_completa = default_messages.mensaje_jugadores_ultimo_ano((int) this.arg6);
                break;
            // Cases 64 to 69 pass arg6 uncast as a double, matching builders that take a double
            // id_oficina. Cases 70 to 75 also add an int from arg7.
            case 64:
                this.noticia_completa = default_messages.mensaje_cesion_acepta(this.arg1, this.arg6);
                break;
            case 65:
                this.noticia_completa = default_messages.mensaje_cesion_rechaza_solo_un_portero(this.arg1, this.arg6);
                break;
            case 66:
                this.noticia_completa = default_messages.mensaje_cesion_rechaza_no_quiere_ir_categoria_inferior(this.arg1, this.arg6);
                break;
            case 67:
                this.noticia_completa = default_messages.mensaje_cesion_rechaza_paso_atras_carrera(this.arg1, this.arg6);
                break;
            case 68:
                this.noticia_completa = default_messages.mensaje_cesion_rechaza_equipo_cuenta_con_el(this.arg1, this.arg6);
                break;
            case 69:
                this.noticia_completa = default_messages.mensaje_cesion_rechaza_sin_razon(this.arg1, this.arg6);
                break;
            case 70:
                this.noticia_completa = default_messages.mensaje_noticias_cesion_acepta(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 71:
                this.noticia_completa = default_messages.mensaje_noticias_cesion_rechaza_solo_un_portero(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 72:
                this.noticia_completa = default_messages.mensaje_noticias_cesion_rechaza_no_quiere_ir_categoria_inferior(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 73:
                this.noticia_completa = default_messages.mensaje_noticias_cesion_rechaza_paso_atras_carrera(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 74:
                this.noticia_completa = default_messages.mensaje_noticias_cesion_rechaza_equipo_cuenta_con_el(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 75:
                this.noticia_completa = default_messages.mensaje_noticias_cesion_rechaza_sin_razon(this.arg1, this.arg6, (int) this.arg7);
                break;
            // Cases 76 to 79 cast arg6 to int because their builders take an int id_oficina,
            // unlike the double used in 64 to 69.
            case 76:
                this.noticia_completa = default_messages.mensaje_cesion_jugador_mio_acepta(this.arg1, (int) this.arg6);
                break;
            case 77:
                this.noticia_completa = default_messages.mensaje_cesion_jugador_mio_rechaza_no_quiere_ir_categoria_inferior(this.arg1, (int) this.arg6);
                break;
            case 78:
                this.noticia_completa = default_messages.mensaje_cesion_jugador_mio_rechaza_paso_atras_carrera(this.arg1, (int) this.arg6);
                break;
            case 79:
                this.noticia_completa = default_messages.mensaje_cesion_jugador_mio_rechaza_sin_razon(this.arg1, (int) this.arg6);
                break;
            // Cases 80 and 81 share the 70 to 75 layout; only their builders' tipo_mensaje and
            // noticia tell them apart.
            case 80:
                this.noticia_completa = default_messages.mensaje_noticias_oferta_cesion_realizada(this.arg1, this.arg6, (int) this.arg7);
                break;
            case 81:
                this.noticia_completa = default_messages.mensaje_oferta_cesion_realizada(this.arg1, this.arg6, (int) this.arg7);
                break;
            // Cases 82 to 92 read few slots. Cases 83, 85, 90 and 91 read none, 86 reads two
            // names, 84 a name and an int, and 82 only an int. The rest read one name.
            case 82:
                this.noticia_completa = default_messages.mensaje_semanas_finalizar_obras((int) this.arg6);
                break;
            case 83:
                this.noticia_completa = default_messages.mensaje_tienes_ofertas_tv();
                break;
            case 84:
                this.noticia_completa = default_messages.mensaje_cesado_por(this.arg1, (int) this.arg6);
                break;
            case 85:
                this.noticia_completa = default_messages.mensaje_obras_han_finalizado();
                break;
            case 86:
                this.noticia_completa = default_messages.mensaje_bienvenida_equipo(this.arg1, this.arg2);
                break;
            case 87:
                this.noticia_completa = default_messages.mensaje_eliminado_de(this.arg1);
                break;
            case 88:
                this.noticia_completa = default_messages.mensaje_clasificado(this.arg1);
                break;
            case 89:
                this.noticia_completa = default_messages.mensaje_campeon_de(this.arg1);
                break;
            case 90:
                this.noticia_completa = default_messages.mensaje_credito_devuelto();
                break;
            case 91:
                this.noticia_completa = default_messages.mensaje_en_numeros_rojos();
                break;
            case 92:
                this.noticia_completa = default_messages.mensaje_jugador_juvenil_asciende(this.arg1);
                break;

            // Match-event ids start at 500. Case 500 casts arg6, which its builder filled from
            // jugador.lesion, to int. Cases 501 to 503 cast arg6, the player's id_equipo, and
            // arg7, dias.
            case 500:
                this.noticia_completa = default_messages.mensaje_lesion_jugador(this.arg1, (int)this.arg6);
                break;
            case 501:
                this.noticia_completa = default_messages.mensaje_tarjeta_roja_jugador(this.arg1, (int)this.arg6, (int)this.arg7);
                break;
            case 502:
                this.noticia_completa = default_messages.mensaje_tarjeta_doble_amarilla_jugador(this.arg1, (int)this.arg6, (int)this.arg7);
                break;
            case 503:
                this.noticia_completa = default_messages.mensaje_tarjeta_acumulacion_jugador(this.arg1, (int)this.arg6, (int)this.arg7);
                break;
            // From 504 on, most builders store a random index in arg6, and the case passes it as
            // the last int argument. For example, mensaje_jugada_corner draws nextInt(6), so arg6
            // is one of 0.0 to 5.0 and reaches the formatter as 0 to 5. Case 504 passes two names
            // with the index; cases 505 to 507 pass three.
            case 504:
                this.noticia_completa = default_messages.mensaje_jugada_falta(this.arg1, this.arg2, (int)this.arg6);
                break;
            case 505:
                this.noticia_completa = default_messages.mensaje_jugada_corner(this.arg1, this.arg2, this.arg3, (int)this.arg6);
                break;
            case 506:
                this.noticia_completa = default_messages.mensaje_jugada_tiro_libre(this.arg1, this.arg2, this.arg3, (int)this.arg6);
                break;
            case 507:
                this.noticia_completa = default_messages.mensaje_jugada_penalti(this.arg1, this.arg2, this.arg3, (int)this.arg6);
                break;
            // Cases 508 to 516 read two team names, two player names and the random index from
            // arg6, in that order.
            case 508:
                this.noticia_completa = default_messages.mensaje_jugada_area(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 509:
                this.noticia_completa = default_messages.mensaje_gol_penalti(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 510:
                this.noticia_completa = default_messages.mensaje_penalti_fuera(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 511:
                this.noticia_completa = default_messages.mensaje_penalti_parada(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 512:
                this.noticia_completa = default_messages.mensaje_penalti_anuncia_lanzador(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 513:
                this.noticia_completa = default_messages.mensaje_ocasion_fuera_juego(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 514:
                this.noticia_completa = default_messages.mensaje_ocasion_se_fue_fuera(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 515:
                this.noticia_completa = default_messages.mensaje_ocasion_detiene_la_defensa(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 516:
                this.noticia_completa = default_messages.mensaje_ocasion_parada(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;

            // Cases 517 and 518 read two names and a random index. Case 519 reads the added
            // minutes from arg6. Case 520 reads only its random index.
            case 517:
                this.noticia_completa = default_messages.mensaje_inicio_del_partido(this.arg1, this.arg2, (int)this.arg6);
                break;
            case 518:
                this.noticia_completa = default_messages.mensaje_segunda_parte(this.arg1, this.arg2, (int)this.arg6);
                break;
            case 519:
                this.noticia_completa = default_messages.mensaje_minutos_descuento((int)this.arg6);
                break;
            case 520:
                this.noticia_completa = default_messages.mensaje_final_partido((int)this.arg6);
                break;
            // Cases 521 to 527 keep the four-names-plus-index layout of 508 to 516.
            case 521:
                this.noticia_completa = default_messages.mensaje_gol_ocasion(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 522:
                this.noticia_completa = default_messages.mensaje_jugada_tarjeta_amarilla(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 523:
                this.noticia_completa = default_messages.mensaje_jugada_tarjeta_doble_amarilla(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 524:
                this.noticia_completa = default_messages.mensaje_jugada_segunda_amarilla_perdonada(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 525:
                this.noticia_completa = default_messages.mensaje_jugada_tarjeta_roja(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 526:
                this.noticia_completa = default_messages.mensaje_jugada_lesion(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            case 527:
                this.noticia_completa = default_messages.mensaje_jugada_lesion_y_tarjeta(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6);
                break;
            // Case 528 reads two player names and a random index. Case 529 reads a player name and
            // a team name and no number.
            case 528:
                this.noticia_completa = default_messages.mensaje_jugada_sustitucion(this.arg1, this.arg2, (int)this.arg6);
                break;
            case 529:
                this.noticia_completa = default_messages.mensaje_jugada_no_puede_realizar_sustitucion(this.arg1, this.arg2);
                break;
            // Case 530 reads only its random index. Case 531 passes the two scores and the minutes
            // from arg6, arg7 and arg8. Case 532 passes the int stored in arg6.
            case 530:
                this.noticia_completa = default_messages.mensaje_tanda_penalties((int)this.arg6);
                break;
            case 531:
                this.noticia_completa = default_messages.mensaje_fin_penaltis(this.arg1, this.arg2, (int)this.arg6, (int)this.arg7, (int)this.arg8);
                break;
            case 532:
                this.noticia_completa = default_messages.mensaje_sustituciones_maximas((int)this.arg6);
                break;
            // In the tanda cases 533 to 535, arg6 and arg7 hold the local and visiting scores, so
            // the random index lives in arg8 and is passed third. Trace: scores 3 and 2 with a
            // draw of 1 leave 3.0, 2.0 and 1.0 in the slots, and the call ends with (..., 3, 2,
            // 1).
            case 533:
                this.noticia_completa = default_messages.mensaje_gol_penalti_tanda(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6, (int)this.arg7, (int)this.arg8);
                break;
            case 534:
                this.noticia_completa = default_messages.mensaje_penalti_fuera_tanda(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6, (int)this.arg7, (int)this.arg8);
                break;
            case 535:
                this.noticia_completa = default_messages.mensaje_penalti_parada_tanda(this.arg1, this.arg2, this.arg3, this.arg4, (int)this.arg6, (int)this.arg7, (int)this.arg8);
                break;
            // Case 536 reads the name stored as nombre_jugador_mvp and a random index from arg6.
            case 536:
                this.noticia_completa = default_messages.mensaje_estadisticas_final_partido(this.arg1, (int)this.arg6);
                break;
            // Any id without a case, such as 61 or anything from 93 to 499, only produces a debug
            // log line. noticia_completa keeps its prior value: "" after the no-arg constructor,
            // or null after the other constructors if it was never rendered.
            default:
                Log.d(
                        LOG_TAG,
                        String.format("MENSAJE NOTICIAS NO GENERADO por falta de identificador")
                );
                break;
        }
    }

    /**
     * Each builder overwrites id_mensaje, tipo_mensaje and noticia plus the slots its case reads,
     * then returns this, so new MsgNoticia().mensaje_jugador_acepta(name, 3.0, 12) can be chained
     * straight into calcula_mensaje_formado. Slots a builder does not set keep their old values,
     * so reusing one instance carries earlier data into the parcel. The rendered text depends only
     * on the slots its case reads. This builder uses tipo_mensaje 2.
     */
    public MsgNoticia mensaje_jugador_acepta(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 0;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    /**
     * The rejection builders for ids 1 to 5 and 7 share the acceptance layout of id 0 but use
     * tipo_mensaje 1. id_oficina is stored as given, so a fractional value reaches the formatter
     * unchanged, because the case passes arg6 as a double.
     */
    public MsgNoticia mensaje_jugador_rechaza_categoria_inferior(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 1;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_rechaza_ficha(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 2;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_rechaza_quiere_mas_duracion(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 3;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_rechaza_quiere_menos_duracion(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 4;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_rechaza_por_retiro(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 5;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    /**
     * Id 6 stores only two values and leaves arg7 as it was; case 6 never reads arg7. The int
     * id_oficina widens to a double here and is narrowed back with (int) in the switch.
     */
    public MsgNoticia mensaje_jugador_rechaza_ya_ha_firmado_prox_temporada(String nombre_jugador, int id_oficina) {
        this.id_mensaje = 6;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_jugador_rechaza_sin_razon(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 7;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }

    /**
     * Ids 8 to 16 all use tipo_mensaje 3 and the team-name-first layout. Only ficha passes through
     * as a real number, so 1250.5 stays 1250.5, while duracion 3 is stored as 3.0 and cast back to
     * 3.
     */
    public MsgNoticia mensaje_jugador_mio_acepta(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 8;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_acepta_sin_jugadores(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 9;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_rechaza_categoria_inferior(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 10;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_rechaza_ficha(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 11;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_rechaza_quiere_mas_duracion(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 12;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_rechaza_quiere_menos_duracion(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 13;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_rechaza_por_retiro(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 14;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }
    /**
     * Id 15 puts the int ano where the other 8 to 16 builders put ficha and leaves arg8 untouched.
     * For this id the switch casts arg7 back to int.
     */
    public MsgNoticia mensaje_jugador_mio_rechaza_ya_ha_firmado_prox_temporada(String nombre_equipo, int id_jugador, int ano) {
        this.id_mensaje = 15;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ano;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_rechaza_sin_razon(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 16;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }


    /**
     * Id 17 takes id_oficina as a double followed by an int player id. The 18 to 22 builders take
     * a single int player id instead.
     */
    public MsgNoticia mensaje_tienes_oferta_fichar(String nombre_equipo, double id_oficina, int id_jugador) {
        this.id_mensaje = 17;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_oficina;
        this.arg7 = id_jugador;
        return this;
    }
    /**
     * Ids 18 to 22 are identical apart from id_mensaje: each stores a name and one int, with
     * tipo_mensaje 3 and noticia 0.
     */
    public MsgNoticia mensaje_tienes_oferta_ceder(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 18;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_retira_oferta_por_tu_jugador(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 19;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_mejora_oferta_equipo_tu_jugador(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 20;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_mejora_oferta_condiciones_tu_jugador(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 21;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_oferta_modificada(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 22;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }

    // Noticias
    public MsgNoticia mensaje_noticias_acepta_oferta_equipo(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        // The noticias builders start here and set tipo_mensaje 0 together with noticia 1. Every
        // builder in this class that sets noticia 1 also sets tipo_mensaje 0. Ids 23 to 25 share
        // one four-slot layout with ficha last, as a double.
        this.id_mensaje = 23;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }
    public MsgNoticia mensaje_noticias_rechaza_categoria_inferior(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        this.id_mensaje = 24;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }
    public MsgNoticia mensaje_noticias_rechaza_sin_razon(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        this.id_mensaje = 25;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }

    /**
     * Ids 26 to 31 and 33 add duracion in arg9 after ficha in arg8. They are the only non-match
     * builders that fill arg9, and the switch narrows it back to int.
     */
    public MsgNoticia mensaje_noticias_jugador_acepta(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 26;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }
    public MsgNoticia mensaje_noticias_jugador_rechaza_categoria_inferior(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 27;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }
    public MsgNoticia mensaje_noticias_jugador_rechaza_ficha(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 28;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }
    public MsgNoticia mensaje_noticias_jugador_rechaza_quiere_mas_duracion(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 29;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }
    public MsgNoticia mensaje_noticias_jugador_rechaza_quiere_menos_duracion(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 30;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }
    public MsgNoticia mensaje_noticias_jugador_rechaza_por_retiro(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 31;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }
    /**
     * Id 32 drops ficha and duracion. arg8 and arg9 keep any earlier values, and case 32 does not
     * read them.
     */
    public MsgNoticia mensaje_noticias_jugador_rechaza_ya_ha_firmado_prox_temporada(String nombre_equipo, int id_jugador, int id_equipo_fichado) {
        this.id_mensaje = 32;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        return this;
    }
    public MsgNoticia mensaje_noticias_jugador_rechaza_sin_razon(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha, int duracion) {
        this.id_mensaje = 33;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        this.arg9 = duracion;
        return this;
    }

    /**
     * Id 34 takes the same arguments, in the same slots, as id 39; it sets tipo_mensaje 0 and
     * noticia 1 where 39 sets 3 and 0.
     */
    public MsgNoticia mensaje_noticias_oferta_fichar_realizada_cubre_precio(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        this.id_mensaje = 34;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }
    /**
     * Ids 35 to 38 store only a name and an int. The id 35 builder pairs with id 40 the way 34
     * pairs with 39.
     */
    public MsgNoticia mensaje_noticias_oferta_fichar_realizada_prox_temporada_directo_jugador(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 35;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_noticias_retira_oferta(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 36;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_noticias_mejora_oferta_equipo(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 37;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }
    public MsgNoticia mensaje_noticias_mejora_oferta_condiciones_jugador(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 38;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }

    /**
     * Id 39 sets tipo_mensaje 3 and noticia 0. Its slots match those of id 34, so the switch reads
     * both the same way.
     */
    public MsgNoticia mensaje_oferta_fichar_realizada_cubre_precio(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        this.id_mensaje = 39;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }
    /**
     * Id 40 matches id 35 slot for slot, with tipo_mensaje 3 and noticia 0.
     */
    public MsgNoticia mensaje_oferta_fichar_realizada_prox_temporada_directo_jugador(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 40;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }

    /**
     * Id 41 pairs with id 42: same argument order, but tipo_mensaje 0 and noticia 1.
     */
    public MsgNoticia mensaje_noticias_oferta_fichar_realizada(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        this.id_mensaje = 41;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }
    /**
     * Id 42 carries the team id in arg7 as a double, which the switch casts back to int, while
     * ficha in arg8 is passed uncast.
     */
    public MsgNoticia mensaje_oferta_fichar_realizada(String nombre_equipo, int id_jugador, int id_equipo_fichado, double ficha) {
        this.id_mensaje = 42;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = id_equipo_fichado;
        this.arg8 = ficha;
        return this;
    }

    /**
     * Unlike 34 and 41, id 43 stores no team id: arg7 holds ficha and arg8 duracion, the same
     * order as ids 8 to 16.
     */
    public MsgNoticia mensaje_noticias_oferta_fichar_realizada_jugador_libre(String nombre_equipo, int id_jugador, double ficha, int duracion) {
        this.id_mensaje = 43;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        this.arg8 = duracion;
        return this;
    }

    /**
     * Ids 44 to 47 use tipo_mensaje 1 and store a team name, an int player id and ficha as a
     * double in arg7. That is one slot earlier than in ids 23 to 42, so the two families cannot
     * share a case.
     */
    public MsgNoticia mensaje_equipo_acepta(String nombre_equipo, int id_jugador, double ficha) {
        this.id_mensaje = 44;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        return this;
    }

    public MsgNoticia mensaje_equipo_rechaza_solo_un_portero(String nombre_equipo, int id_jugador, double ficha) {
        this.id_mensaje = 45;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        return this;
    }
    public MsgNoticia mensaje_equipo_rechaza_oferta_insuficiente(String nombre_equipo, int id_jugador, double ficha) {
        this.id_mensaje = 46;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        return this;
    }
    public MsgNoticia mensaje_equipo_rechaza_sin_razon(String nombre_equipo, int id_jugador, double ficha) {
        this.id_mensaje = 47;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        this.arg7 = ficha;
        return this;
    }
    /**
     * Id 48 stores no ficha. arg7 keeps its previous value, and case 48 skips it.
     */
    public MsgNoticia mensaje_equipo_rechaza_no_tiene_suficientes_jugadores(String nombre_equipo, int id_jugador) {
        this.id_mensaje = 48;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = id_jugador;
        return this;
    }

    /**
     * Id 49 is the only tipo_mensaje 1 builder with two text slots and no number; its numeric
     * slots are left unchanged.
     */
    public MsgNoticia mensaje_rechaza_ficha_por_otro_equipo(String nombre_equipo, String nombre_fichado) {
        this.id_mensaje = 49;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg2 = nombre_fichado;
        return this;
    }

    /**
     * Id 50 uses the 0 to 7 argument list but tipo_mensaje 3, while its rejection siblings 51 to
     * 57 use tipo_mensaje 1.
     */
    public MsgNoticia mensaje_jugador_mio_renovacion_acepta(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 50;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    /**
     * Ids 51 to 55 and 57 fill the same slots as ids 1 to 5 and 7, so case 51 reads arg6 as a
     * double and casts arg7 to int, just as case 1 does.
     */
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_categoria_inferior(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 51;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_ficha(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 52;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_quiere_mas_duracion(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 53;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_quiere_menos_duracion(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 54;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_por_retiro(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 55;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }
    /**
     * Id 56 matches id 6: a name plus one int widened into arg6, with arg7 left as it was.
     */
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_ya_ha_firmado_prox_temporada(String nombre_jugador, int id_oficina) {
        this.id_mensaje = 56;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_jugador_mio_renovacion_rechaza_sin_razon(String nombre_jugador, double id_oficina, int id_equipo) {
        this.id_mensaje = 57;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo;
        return this;
    }

    /**
     * Ids 58 to 60 store only the name, with tipo_mensaje 0 and noticia 0. The match-event
     * builders use the same pair. No numeric slot is touched.
     */
    public MsgNoticia mensaje_jugador_se_retira(String nombre_jugador) {
        this.id_mensaje = 58;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        return this;
    }

    public MsgNoticia mensaje_jugador_queda_libre(String nombre_jugador) {
        this.id_mensaje = 59;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        return this;
    }
    public MsgNoticia mensaje_jugador_se_va_tras_cesion(String nombre_jugador) {
        this.id_mensaje = 60;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        return this;
    }

    /**
     * Ids 62 and 63 store only the int named duracion in arg6 and leave every text slot alone.
     * arg1 may still hold a name from earlier use, which the switch does not read for these ids.
     */
    public MsgNoticia mensaje_jugadores_que_se_retiran(int duracion) {
        this.id_mensaje = 62;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg6 = duracion;
        return this;
    }
    public MsgNoticia mensaje_jugadores_ultimo_ano(int duracion) {
        this.id_mensaje = 63;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg6 = duracion;
        return this;
    }

    /**
     * Id 92 is declared here among the roster builders although its number follows 91; the switch
     * finds builders by id, not by where they sit. It uses tipo_mensaje 2.
     */
    public MsgNoticia mensaje_jugador_juvenil_asciende(String nombre_jugador) {
        this.id_mensaje = 92;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        return this;
    }

    /**
     * Id 64 is the only cesion builder with tipo_mensaje 2; ids 65 to 69 use 1. id_oficina stays a
     * double all the way to the formatter.
     */
    public MsgNoticia mensaje_cesion_acepta(String nombre_jugador, double id_oficina) {
        this.id_mensaje = 64;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    /**
     * Ids 65 to 69 differ only in id_mensaje and share this two-slot layout.
     */
    public MsgNoticia mensaje_cesion_rechaza_solo_un_portero(String nombre_jugador, double id_oficina) {
        this.id_mensaje = 65;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_rechaza_no_quiere_ir_categoria_inferior(String nombre_jugador, double id_oficina) {
        this.id_mensaje = 66;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_rechaza_paso_atras_carrera(String nombre_jugador, double id_oficina) {
        this.id_mensaje = 67;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_rechaza_equipo_cuenta_con_el(String nombre_jugador, double id_oficina) {
        this.id_mensaje = 68;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_rechaza_sin_razon(String nombre_jugador, double id_oficina) {
        this.id_mensaje = 69;
        this.tipo_mensaje = 1;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }

    /**
     * Ids 70 to 75 carry tipo_mensaje 0 and noticia 1. Their slots repeat those of 64 to 69, plus
     * the int id_equipo_cesion in arg7.
     */
    public MsgNoticia mensaje_noticias_cesion_acepta(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 70;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }
    public MsgNoticia mensaje_noticias_cesion_rechaza_solo_un_portero(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 71;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }
    public MsgNoticia mensaje_noticias_cesion_rechaza_no_quiere_ir_categoria_inferior(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 72;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }
    public MsgNoticia mensaje_noticias_cesion_rechaza_paso_atras_carrera(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 73;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }
    public MsgNoticia mensaje_noticias_cesion_rechaza_equipo_cuenta_con_el(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 74;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }
    public MsgNoticia mensaje_noticias_cesion_rechaza_sin_razon(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 75;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }

    /**
     * Ids 76 to 79 take id_oficina as an int, so the switch casts arg6. For example, 7 is stored
     * as 7.0 and passed as 7.
     */
    public MsgNoticia mensaje_cesion_jugador_mio_acepta(String nombre_jugador, int id_oficina) {
        this.id_mensaje = 76;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_jugador_mio_rechaza_no_quiere_ir_categoria_inferior(String nombre_jugador, int id_oficina) {
        this.id_mensaje = 77;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_jugador_mio_rechaza_paso_atras_carrera(String nombre_jugador, int id_oficina) {
        this.id_mensaje = 78;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }
    public MsgNoticia mensaje_cesion_jugador_mio_rechaza_sin_razon(String nombre_jugador, int id_oficina) {
        this.id_mensaje = 79;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        return this;
    }

    /**
     * Ids 80 and 81 take the same arguments. Id 80 sets tipo_mensaje 0 with noticia 1; id 81 sets
     * tipo_mensaje 3 with noticia 0.
     */
    public MsgNoticia mensaje_noticias_oferta_cesion_realizada(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 80;
        this.tipo_mensaje = 0;
        this.noticia = 1;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }
    public MsgNoticia mensaje_oferta_cesion_realizada(String nombre_jugador, double id_oficina, int id_equipo_cesion) {
        this.id_mensaje = 81;
        this.tipo_mensaje = 3;
        this.noticia = 0;
        this.arg1 = nombre_jugador;
        this.arg6 = id_oficina;
        this.arg7 = id_equipo_cesion;
        return this;
    }

    /**
     * Id 82 stores the week count in arg6. Only ids 82, 83 and 85 use tipo_mensaje 4.
     */
    public MsgNoticia mensaje_semanas_finalizar_obras(int semanas) {
        this.id_mensaje = 82;
        this.tipo_mensaje = 4;
        this.noticia = 0;
        this.arg6 = semanas;
        return this;
    }

    /**
     * Id 85 stores no slots, so only the three header fields change. It is declared before id 83,
     * but the switch goes by number, not by where a builder sits.
     */
    public MsgNoticia mensaje_obras_han_finalizado() {
        this.id_mensaje = 85;
        this.tipo_mensaje = 4;
        this.noticia = 0;
        return this;
    }

    public MsgNoticia mensaje_tienes_ofertas_tv() {
        this.id_mensaje = 83;
        this.tipo_mensaje = 4;
        this.noticia = 0;
        return this;
    }

    /**
     * Ids 87 to 89 share tipo_mensaje 7 and store only a competition name in arg1.
     */
    public MsgNoticia mensaje_eliminado_de(String nombre_competicion) {
        this.id_mensaje = 87;
        this.tipo_mensaje = 7;
        this.noticia = 0;
        this.arg1 = nombre_competicion;
        return this;
    }

    public MsgNoticia mensaje_clasificado(String nombre_competicion) {
        this.id_mensaje = 88;
        this.tipo_mensaje = 7;
        this.noticia = 0;
        this.arg1 = nombre_competicion;
        return this;
    }

    public MsgNoticia mensaje_campeon_de(String nombre_competicion) {
        this.id_mensaje = 89;
        this.tipo_mensaje = 7;
        this.noticia = 0;
        this.arg1 = nombre_competicion;
        return this;
    }

    /**
     * Ids 84 and 86 share tipo_mensaje 6. Id 84 stores a team name and an int called duracion,
     * which case 84 reads back with (int).
     */
    public MsgNoticia mensaje_cesado_por(String nombre_equipo, int duracion) {
        this.id_mensaje = 84;
        this.tipo_mensaje = 6;
        this.noticia = 0;
        this.arg1 = nombre_equipo;
        this.arg6 = duracion;
        return this;
    }
    /**
     * Id 86 fills arg1 and then arg2, and case 86 passes them to the formatter in that order, so
     * swapping the arguments swaps them in that call.
     */
    public MsgNoticia mensaje_bienvenida_equipo(String nombre_usuario, String nombre_club) {
        this.id_mensaje = 86;
        this.tipo_mensaje = 6;
        this.noticia = 0;
        this.arg1 = nombre_usuario;
        this.arg2 = nombre_club;
        return this;
    }

    /**
     * Ids 90 and 91 use tipo_mensaje 8 and carry no slot data; their text depends only on
     * MensajesInGame.
     */
    public MsgNoticia mensaje_credito_devuelto() {
        this.id_mensaje = 90;
        this.tipo_mensaje = 8;
        this.noticia = 0;
        return this;
    }
    public MsgNoticia mensaje_en_numeros_rojos() {
        this.id_mensaje = 91;
        this.tipo_mensaje = 8;
        this.noticia = 0;
        return this;
    }

    /**
     * Match builders read fields straight from the Jugador or Equipo passed in. A null argument
     * throws NullPointerException after id_mensaje, tipo_mensaje and noticia have already been
     * overwritten. Here arg6 takes jugador.lesion, which case 500 narrows with (int).
     */
    public MsgNoticia mensaje_lesion_jugador(Jugador jugador) {
        this.id_mensaje = 500;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = jugador.nombre;
        this.arg6 = jugador.lesion;
        return this;
    }

    /**
     * Ids 501 to 503 store the player's id_equipo in arg6 and the dias count in arg7; the switch
     * reads both back as ints.
     */
    public MsgNoticia mensaje_tarjeta_roja_jugador(Jugador jugador, int dias) {
        this.id_mensaje = 501;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = jugador.nombre;
        this.arg6 = jugador.id_equipo;
        this.arg7 = dias;
        return this;
    }

    public MsgNoticia mensaje_tarjeta_doble_amarilla_jugador(Jugador jugador, int dias) {
        this.id_mensaje = 502;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = jugador.nombre;
        this.arg6 = jugador.id_equipo;
        this.arg7 = dias;
        return this;
    }

    public MsgNoticia mensaje_tarjeta_acumulacion_jugador(Jugador jugador, int dias) {
        this.id_mensaje = 503;
        this.tipo_mensaje = 2;
        this.noticia = 0;
        this.arg1 = jugador.nombre;
        this.arg6 = jugador.id_equipo;
        this.arg7 = dias;
        return this;
    }

    /**
     * arg1 and arg2 take the nombre field of the first and second Equipo argument, in that order.
     */
    public MsgNoticia mensaje_jugada_falta(Equipo jugador1, Equipo jugador2) {
        this.id_mensaje = 504;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        // A new Random seeded from System.nanoTime is built on each call. nextInt(3) returns 0, 1
        // or 2, which is stored as 0.0 to 2.0 and narrowed back to the same int in case 504.
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Id 505 adds the Jugador's nombre in arg3 after the two team names.
     */
    public MsgNoticia mensaje_jugada_corner(Equipo jugador1, Equipo jugador2, Jugador jugador3) {
        this.id_mensaje = 505;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        // nextInt(6) yields 0 to 5; ids 505 and 506 both draw from six values.
        this.arg6 = new Random(System.nanoTime()).nextInt(6);
        return this;
    }

    public MsgNoticia mensaje_jugada_tiro_libre(Equipo jugador1, Equipo jugador2, Jugador jugador3) {
        this.id_mensaje = 506;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(6);
        return this;
    }

    /**
     * Id 507 has the same three-name layout as 505 but draws from nextInt(5), giving 0 to 4.
     */
    public MsgNoticia mensaje_jugada_penalti(Equipo jugador1, Equipo jugador2, Jugador jugador3) {
        this.id_mensaje = 507;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(5);
        return this;
    }

    /**
     * Id 508 starts the four-name layout: two Equipo names in arg1 and arg2, two Jugador names in
     * arg3 and arg4, then the index in arg6.
     */
    public MsgNoticia mensaje_jugada_area(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 508;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        // nextInt(8) yields 0 to 7, the widest range drawn in this class, also used by ids 522,
        // 523 and 525.
        this.arg6 = new Random(System.nanoTime()).nextInt(8);
        return this;
    }

    /**
     * Ids 509 to 512 keep the 508 layout. Ids 509 to 511 draw from four values and 512 from five.
     */
    public MsgNoticia mensaje_gol_penalti(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 509;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    /**
     * Id 533 is the 509 layout with two scores added. Because arg6 and arg7 now hold
     * marcador_local and marcador_visitante, the random index moves to arg8, and the switch passes
     * it last.
     */
    public MsgNoticia mensaje_gol_penalti_tanda(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4, int marcador_local, int marcador_visitante) {
        this.id_mensaje = 533;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = marcador_local;
        this.arg7 = marcador_visitante;
        // nextInt(4) yields 0 to 3; case 533 receives it as the third int, after the two scores.
        this.arg8 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }
    public MsgNoticia mensaje_penalti_fuera(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 510;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    /**
     * Id 534 uses the same scores-then-index layout as 533.
     */
    public MsgNoticia mensaje_penalti_fuera_tanda(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4, int marcador_local, int marcador_visitante) {
        this.id_mensaje = 534;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = marcador_local;
        this.arg7 = marcador_visitante;
        this.arg8 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    public MsgNoticia mensaje_penalti_parada(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 511;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    /**
     * Id 535 repeats the 533 layout. Moving the scores or the index means changing all three tanda
     * builders and their cases together.
     */
    public MsgNoticia mensaje_penalti_parada_tanda(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4, int marcador_local, int marcador_visitante) {
        this.id_mensaje = 535;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = marcador_local;
        this.arg7 = marcador_visitante;
        this.arg8 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    public MsgNoticia mensaje_penalti_anuncia_lanzador(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 512;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        // nextInt(5) yields 0 to 4.
        this.arg6 = new Random(System.nanoTime()).nextInt(5);
        return this;
    }

    /**
     * Ids 513 to 516 share the four-name layout and differ only in id and nextInt bound: 7, 5, 3
     * and 3 values.
     */
    public MsgNoticia mensaje_ocasion_fuera_juego(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 513;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(7);
        return this;
    }

    public MsgNoticia mensaje_ocasion_se_fue_fuera(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 514;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(5);
        return this;
    }

    public MsgNoticia mensaje_ocasion_detiene_la_defensa(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 515;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    public MsgNoticia mensaje_ocasion_parada(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 516;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Ids 517 and 518 store two team names and an index from 0 to 3.
     */
    public MsgNoticia mensaje_inicio_del_partido(Equipo jugador1, Equipo jugador2) {
        this.id_mensaje = 517;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    public MsgNoticia mensaje_segunda_parte(Equipo jugador1, Equipo jugador2) {
        this.id_mensaje = 518;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    /**
     * Id 519 is one of the few match builders without a random draw. arg6 holds the caller's
     * minutos_descuento, read back as an int, and the text slots are left as they were.
     */
    public MsgNoticia mensaje_minutos_descuento(int minutos_descuento) {
        this.id_mensaje = 519;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg6 = minutos_descuento;
        return this;
    }

    /**
     * Id 520 takes no arguments; only the header fields and a random index from 0 to 2 in arg6
     * change.
     */
    public MsgNoticia mensaje_final_partido() {
        this.id_mensaje = 520;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Id 521 shares the four-name layout and draws from five values, 0 to 4.
     */
    public MsgNoticia mensaje_gol_ocasion(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 521;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(5);
        return this;
    }

    /**
     * Ids 522, 523 and 525 draw from eight values and 524 from three; apart from that, the four
     * card builders are alike.
     */
    public MsgNoticia mensaje_jugada_tarjeta_amarilla(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 522;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(8);
        return this;
    }

    public MsgNoticia mensaje_jugada_tarjeta_doble_amarilla(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 523;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(8);
        return this;
    }

    public MsgNoticia mensaje_jugada_segunda_amarilla_perdonada(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 524;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    public MsgNoticia mensaje_jugada_tarjeta_roja(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 525;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(8);
        return this;
    }

    /**
     * Ids 526 and 527 draw from four and three values respectively.
     */
    public MsgNoticia mensaje_jugada_lesion(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 526;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(4);
        return this;
    }

    public MsgNoticia mensaje_jugada_lesion_y_tarjeta(Equipo jugador1, Equipo jugador2, Jugador jugador3, Jugador jugador4) {
        this.id_mensaje = 527;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg3 = jugador3.nombre;
        this.arg4 = jugador4.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Id 528 takes two Jugador arguments rather than Equipo. Their names go to arg1 and arg2 in
     * order, followed by an index from 0 to 2.
     */
    public MsgNoticia mensaje_jugada_sustitucion(Jugador jugador1, Jugador jugador2) {
        this.id_mensaje = 528;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Id 529 stores a player name and a team name and no number. arg6 keeps any earlier value,
     * which case 529 does not read.
     */
    public MsgNoticia mensaje_jugada_no_puede_realizar_sustitucion(Jugador jugador1, Equipo equipo) {
        this.id_mensaje = 529;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = equipo.nombre;
        return this;
    }

    /**
     * Id 530 stores only a random index from 0 to 2.
     */
    public MsgNoticia mensaje_tanda_penalties() {
        this.id_mensaje = 530;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Id 531 fills four numeric slots: the scores in arg6 and arg7, minutos in arg8 and a random
     * index from 0 to 2 in arg9.
     */
    public MsgNoticia mensaje_fin_penaltis(Equipo jugador1, Equipo jugador2, int marcador_local, int marcador_visitante, int minutos) {
        this.id_mensaje = 531;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = jugador1.nombre;
        this.arg2 = jugador2.nombre;
        this.arg6 = marcador_local;
        this.arg7 = marcador_visitante;
        this.arg8 = minutos;
        this.arg9 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Id 532 stores the int passed as marcador_local in arg6 with no random draw; case 532 hands
     * it back as an int.
     */
    public MsgNoticia mensaje_sustituciones_maximas(int marcador_local) {
        this.id_mensaje = 532;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg6 = marcador_local;
        return this;
    }

    /**
     * Id 536 stores one name and an index from 0 to 2.
     */
    public MsgNoticia mensaje_estadisticas_final_partido(String nombre_jugador_mvp) {
        this.id_mensaje = 536;
        this.tipo_mensaje = 0;
        this.noticia = 0;
        this.arg1 = nombre_jugador_mvp;
        this.arg6 = new Random(System.nanoTime()).nextInt(3);
        return this;
    }

    /**
     * Android finds a Parcelable's factory through this public static CREATOR field.
     * createFromParcel delegates to the private Parcel constructor, so all field reading stays in
     * one place.
     */
    public static final Creator<MsgNoticia> CREATOR = new Creator<MsgNoticia>() {
        public MsgNoticia createFromParcel(Parcel in) {
            return new MsgNoticia(in);
        }

        // newArray only allocates the array; its elements start null.
        public MsgNoticia[] newArray(int size) {
            return new MsgNoticia[size];
        }
    };

    /**
     * Returns 0 because nothing but plain values, and no file descriptors, is written to the
     * parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four ints, five strings and five doubles in a fixed order. The Parcel constructor
     * must read the same types in the same order, or every later field is misread.
     * noticia_completa is left out, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id_not);
        dest.writeInt(this.id_mensaje);
        dest.writeInt(this.tipo_mensaje);
        dest.writeInt(this.noticia);
        // writeString accepts null, so slots that the full constructor left null come back as
        // null.
        dest.writeString(this.arg1);
        dest.writeString(this.arg2);
        dest.writeString(this.arg3);
        dest.writeString(this.arg4);
        dest.writeString(this.arg5);
        // Doubles are written whole, so fractional amounts such as ficha, and ints stored as
        // doubles, come back unchanged.
        dest.writeDouble(this.arg6);
        dest.writeDouble(this.arg7);
        dest.writeDouble(this.arg8);
        dest.writeDouble(this.arg9);
        dest.writeDouble(this.arg10);
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same order. noticia_completa is not read and
     * stays null here, so call calcula_mensaje_formado on the result before showing its text.
     */
    private MsgNoticia(Parcel parcel) {
        this.id_not     = parcel.readInt();
        this.id_mensaje = parcel.readInt();
        this.tipo_mensaje = parcel.readInt();
        this.noticia = parcel.readInt();
        this.arg1 = parcel.readString();
        this.arg2 = parcel.readString();
        this.arg3 = parcel.readString();
        this.arg4 = parcel.readString();
        this.arg5 = parcel.readString();
        this.arg6 = parcel.readDouble();
        this.arg7 = parcel.readDouble();
        this.arg8 = parcel.readDouble();
        this.arg9 = parcel.readDouble();
        this.arg10 = parcel.readDouble();
    }
}
