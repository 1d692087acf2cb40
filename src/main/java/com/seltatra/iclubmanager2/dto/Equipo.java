/*
 * Keeps one team's full state as public fields: identity, league and copa2 standings, money,
 * stadium sections, facilities and tactic slot coordinates. It can be passed between Android
 * components through Parcel. asigna_objetivo_equipo derives the objetivo code from division and
 * media_estatica, and devuelve_objetivo_en_texto turns whatever objetivo holds into display text.
 * calcula_aforo_total rebuilds aforo from the eight stand fields, and the three devuelve_num_
 * methods classify tactic slots 2 to 11 by their x coordinate. writeToParcel and the private
 * Parcel constructor must keep the same field order.
 */
package com.seltatra.iclubmanager2.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

//Clase Equipo
public class Equipo implements Parcelable  {

    //Objeto equipo
    public int id_eq_global;
    public int id_equipo;
    public String nombre;
    public int posicion;
    public int puntos;
    public int partidos_ganados;
    public int partidos_empatados;
    public int partidos_perdidos;
    public int goles_favor;
    public int goles_contra;
    public String nombre_estadio;
    /**
     * Stored as given by the constructors; calcula_aforo_total overwrites it with the sum of the
     * eight grada_ and esquina_ fields, so it goes stale when those fields change until that
     * method is called again.
     */
    public double aforo;
    public float dinero;
    /**
     * Chooses the threshold set in asigna_objetivo_equipo; only values 1 to 5 have a case there.
     */
    public int division;
    public float precio_entrada;
    /**
     * Input to asigna_objetivo_equipo, compared against whole-number cut-offs that depend on
     * division.
     */
    public int media_estatica;
    /**
     * Holds a code from 1 to 5 when set by asigna_objetivo_equipo; devuelve_objetivo_en_texto
     * returns an empty string for any other value, including the default 0 left by the no-argument
     * constructor.
     */
    public int objetivo;
    public int copa;
    public int escudo;
    /**
     * The four grada_ values and the four esquina_ values below are the only inputs
     * calcula_aforo_total adds up.
     */
    public double grada_oeste;
    public double grada_norte;
    public double grada_este;
    public double grada_sur;
    public double esquina_1;
    public double esquina_2;
    public double esquina_3;
    public double esquina_4;
    public int tiendas;
    public int hospital;
    public int parking;
    public int campo_entrenamiento;
    public int liga;
    public int media_real;
    public int copa2;
    public int grupo;
    public int posicion_copa2;
    public int puntos_copa2;
    public int partidos_ganados_copa2;
    public int partidos_empatados_copa2;
    public int partidos_perdidos_copa2;
    public int goles_favor_copa2;
    public int goles_contra_copa2;
    public int agresividad;
    public int juego_corto_largo;
    /**
     * Coordinates exist only for slots 2 to 11, ten in all. Only the x values are read in this
     * class, to sort each slot into defence, midfield or attack; the y values are stored and
     * parcelled but not used here.
     */
    public float tactica_2_x;
    public float tactica_2_y;
    public float tactica_3_x;
    public float tactica_3_y;
    public float tactica_4_x;
    public float tactica_4_y;
    public float tactica_5_x;
    public float tactica_5_y;
    public float tactica_6_x;
    public float tactica_6_y;
    public float tactica_7_x;
    public float tactica_7_y;
    public float tactica_8_x;
    public float tactica_8_y;
    public float tactica_9_x;
    public float tactica_9_y;
    public float tactica_10_x;
    public float tactica_10_y;
    public float tactica_11_x;
    public float tactica_11_y;

    /**
     * Copies every argument to the field of the same name without any check. aforo is kept as
     * passed rather than recomputed, and objetivo is not derived from media_estatica.
     */
    public Equipo(int id_eq_global, int id_equipo, String nombre, int posicion, int puntos, int partidos_ganados, int partidos_empatados, int partidos_perdidos, int goles_favor, int goles_contra
                  ,String nombre_estadio, double aforo, float dinero, int division, float precio_entrada, int media_estatica, int objetivo, int copa, int escudo,
                  double grada_oeste, double grada_norte, double grada_este, double grada_sur, double esquina_1, double esquina_2, double esquina_3, double esquina_4, int tiendas, int hospital, int parking, int campo_entrenamiento, int liga, int media_real, int copa2, int grupo, int posicion_copa2, int puntos_copa2, int partidos_ganados_copa2, int partidos_empatados_copa2, int partidos_perdidos_copa2, int goles_favor_copa2, int goles_contra_copa2, int agresividad, int juego_corto_largo
                  , float tactica_2_x, float tactica_2_y, float tactica_3_x, float tactica_3_y, float tactica_4_x, float tactica_4_y, float tactica_5_x, float tactica_5_y,float tactica_6_x, float tactica_6_y, float tactica_7_x, float tactica_7_y, float tactica_8_x, float tactica_8_y, float tactica_9_x, float tactica_9_y, float tactica_10_x, float tactica_10_y,float tactica_11_x, float tactica_11_y)  {
        this.id_eq_global = id_eq_global;
        this.id_equipo = id_equipo;
        this.nombre = nombre;
        this.posicion = posicion;
        this.puntos = puntos;
        this.partidos_ganados = partidos_ganados;
        this.partidos_empatados = partidos_empatados;
        this.partidos_perdidos = partidos_perdidos;
        this.goles_favor = goles_favor;
        this.goles_contra = goles_contra;
        this.nombre_estadio = nombre_estadio;
        this.aforo = aforo;
        this.dinero = dinero;
        this.division = division;
        this.precio_entrada = precio_entrada;
        this.media_estatica = media_estatica;
        this.objetivo = objetivo;
        this.copa = copa;
        this.escudo = escudo;
        this.grada_oeste = grada_oeste;
        this.grada_norte = grada_norte;
        this.grada_este = grada_este;
        this.grada_sur = grada_sur;
        this.esquina_1 = esquina_1;
        this.esquina_2 = esquina_2;
        this.esquina_3 = esquina_3;
        this.esquina_4 = esquina_4;
        this.tiendas = tiendas;
        this.hospital = hospital;
        this.parking = parking;
        this.campo_entrenamiento = campo_entrenamiento;
        this.liga = liga;
        this.media_real = media_real;
        this.copa2 = copa2;
        this.grupo = grupo;
        this.posicion_copa2 = posicion_copa2;
        this.puntos_copa2 = puntos_copa2;
        this.partidos_ganados_copa2 = partidos_ganados_copa2;
        this.partidos_empatados_copa2 = partidos_empatados_copa2;
        this.partidos_perdidos_copa2 = partidos_perdidos_copa2;
        this.goles_favor_copa2 = goles_favor_copa2;
        this.goles_contra_copa2 = goles_contra_copa2;
        this.agresividad = agresividad;
        this.juego_corto_largo = juego_corto_largo;
        this.tactica_2_x = tactica_2_x;
        this.tactica_2_y = tactica_2_y;
        this.tactica_3_x = tactica_3_x;
        this.tactica_3_y = tactica_3_y;
        this.tactica_4_x = tactica_4_x;
        this.tactica_4_y = tactica_4_y;
        this.tactica_5_x = tactica_5_x;
        this.tactica_5_y = tactica_5_y;
        this.tactica_6_x = tactica_6_x;
        this.tactica_6_y = tactica_6_y;
        this.tactica_7_x = tactica_7_x;
        this.tactica_7_y = tactica_7_y;
        this.tactica_8_x = tactica_8_x;
        this.tactica_8_y = tactica_8_y;
        this.tactica_9_x = tactica_9_x;
        this.tactica_9_y = tactica_9_y;
        this.tactica_10_x = tactica_10_x;
        this.tactica_10_y = tactica_10_y;
        this.tactica_11_x = tactica_11_x;
        this.tactica_11_y = tactica_11_y;
    }//cierre constructor


    /**
     * Leaves every field at its Java default: numbers 0, nombre and nombre_estadio null. With
     * division 0, asigna_objetivo_equipo changes nothing.
     */
    public Equipo() {
    }


    //Metodo para asignar el objetivo a cada equipo
    public void asigna_objetivo_equipo(){

        // Sets objetivo only for divisions 1 to 5; for any other division no case matches and
        // objetivo keeps its previous value. Within each case the bands are contiguous over
        // integers, so every media_estatica picks exactly one branch.
        switch (division){

            // Only division 1 can yield codes 3 and 5. Example: a media of 70 gives 1, 71 through
            // 78 give 2, 80 gives 5 and 84 gives 3.
            case 1:
                if (media_estatica < 71) objetivo = 1;//permanencia
                else if (media_estatica >= 71 && media_estatica <= 78) objetivo = 2;//zona tranquila
                else if (media_estatica > 78 && media_estatica <= 83) objetivo = 5;//champions
                else if(media_estatica > 83) objetivo = 3;//ganar liga
                break;
            // Divisions 2 to 5 have three bands each, ending in code 4, and their cut-offs fall as
            // the division number rises. Example: in division 3 a media of 55 gives 1, 58 gives 2
            // and 62 gives 4.
            case 2:
                if(media_estatica < 61) objetivo = 1;//permanencia
                else if (media_estatica >= 61 && media_estatica <= 69)  objetivo = 2;//zona tranquila
                else if(media_estatica > 69) objetivo = 4;//ascender
                break;
            case 3:
                if (media_estatica < 56) objetivo = 1;//permanencia
                else if (media_estatica >= 56 && media_estatica <= 61)  objetivo = 2;//zona tranquila
                else if(media_estatica > 61) objetivo = 4;//ascender
                break;
            case 4:
                if (media_estatica < 47) objetivo = 1;//permanencia
                else if (media_estatica >= 47 && media_estatica <= 56)  objetivo = 2;//zona tranquila
                else if(media_estatica > 56) objetivo = 4;//ascender
                break;
            case 5:
                if (media_estatica < 41) objetivo = 1;//permanencia
                else if (media_estatica >= 41 && media_estatica <= 47) objetivo = 2;//zona tranquila
                else if(media_estatica > 47) objetivo = 4;//ascender
                break;
        }//final switch
    }//final metodo

    /**
     * Replaces aforo with the sum of the eight stand sections. Example: four grada_ values of 5000
     * and four esquina_ values of 1000 give an aforo of 24000.
     */
    public void calcula_aforo_total() {
        this.aforo = this.grada_oeste + this.grada_norte + this.grada_este + this.grada_sur + this.esquina_1 + this.esquina_2 + this.esquina_3 + this.esquina_4;
    }


    /**
     * Returns a localized resource string for codes 1 to 4 and the General record's champions text
     * for code 5. Any other objetivo leaves the empty starting string. Needs a Context both for
     * the resources and to reach the General data through GlobalMethods.
     */
    public String devuelve_objetivo_en_texto(Context context){

        String objetivo_texto = "";

        // Read from generalDB on every call, whatever objetivo is, though only code 5 uses it.
        General general = GlobalMethods.getInstance(context).generalDB.datosGeneral();

        switch (objetivo){

            case 1:
                objetivo_texto = context.getResources().getString(R.string.stay);
                break;
            case 2:
                objetivo_texto = context.getResources().getString(R.string.calm_zone);
                break;
            case 3:
                objetivo_texto = context.getResources().getString(R.string.title);
                break;
            case 4:
                objetivo_texto = context.getResources().getString(R.string.promotion);
                break;
            case 5:
                objetivo_texto = general.champions;
                break;
        }//cierre switch

        return objetivo_texto;
    }


    /**
     * Counts slots whose x lies in (0, 90]. The three counting methods use disjoint ranges that
     * cover every x above 0, so their totals add up to the number of slots with positive x, and a
     * slot with x of 0 or less is counted by none. Example: x values of 50, 60, 70, 80, 120, 130,
     * 140, 150, 200 and 210 give 4 defenders, 4 midfielders and 2 forwards.
     */
    public int devuelve_num_defensas_titulares(){

        int defensas = 0;

        if (tactica_2_x > 0 && tactica_2_x <= 90) defensas ++;
        if (tactica_3_x > 0 && tactica_3_x <= 90) defensas ++;
        if (tactica_4_x > 0 && tactica_4_x <= 90) defensas ++;
        if (tactica_5_x > 0 && tactica_5_x <= 90) defensas ++;
        if (tactica_6_x > 0 && tactica_6_x <= 90) defensas ++;
        if (tactica_7_x > 0 && tactica_7_x <= 90) defensas ++;
        if (tactica_8_x > 0 && tactica_8_x <= 90) defensas ++;
        if (tactica_9_x > 0 && tactica_9_x <= 90) defensas ++;
        if (tactica_10_x > 0 && tactica_10_x <= 90) defensas ++;
        if (tactica_11_x > 0 && tactica_11_x <= 90) defensas ++;

        return defensas;
    }

    /**
     * Counts x in (90, 180]; a slot at exactly 90 counts as a defender and one at exactly 180 as a
     * midfielder.
     */
    public int devuelve_num_medios_titulares(){

        int medios = 0;

        if (tactica_2_x > 90 && tactica_2_x <= 180) medios ++;
        if (tactica_3_x > 90 && tactica_3_x <= 180) medios ++;
        if (tactica_4_x > 90 && tactica_4_x <= 180) medios ++;
        if (tactica_5_x > 90 && tactica_5_x <= 180) medios ++;
        if (tactica_6_x > 90 && tactica_6_x <= 180) medios ++;
        if (tactica_7_x > 90 && tactica_7_x <= 180) medios ++;
        if (tactica_8_x > 90 && tactica_8_x <= 180) medios ++;
        if (tactica_9_x > 90 && tactica_9_x <= 180) medios ++;
        if (tactica_10_x > 90 && tactica_10_x <= 180) medios ++;
        if (tactica_11_x > 90 && tactica_11_x <= 180) medios ++;

        return medios;
    }

    /**
     * Counts x above 180, with no upper limit.
     */
    public int devuelve_num_delanteros_titulares(){

            int delanteros = 0;

            if (tactica_2_x > 180) delanteros ++;
            if (tactica_3_x > 180) delanteros ++;
            if (tactica_4_x > 180) delanteros ++;
            if (tactica_5_x > 180) delanteros ++;
            if (tactica_6_x > 180) delanteros ++;
            if (tactica_7_x > 180) delanteros ++;
            if (tactica_8_x > 180) delanteros ++;
            if (tactica_9_x > 180) delanteros ++;
            if (tactica_10_x > 180) delanteros ++;
            if (tactica_11_x > 180) delanteros ++;

            return delanteros;
        }

    /**
     * Returns 0 because only ints, strings, doubles and floats are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, each with its own type. The private Parcel
     * constructor reads them back in the same order, so adding, removing or reordering a field
     * here must be matched there, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id_eq_global);
        out.writeInt(id_equipo);
        out.writeString(nombre);
        out.writeInt(posicion);
        out.writeInt(puntos);
        out.writeInt(partidos_ganados);
        out.writeInt(partidos_empatados);
        out.writeInt(partidos_perdidos);
        out.writeInt(goles_favor);
        out.writeInt(goles_contra);
        out.writeString(nombre_estadio);
        out.writeDouble(aforo);
        out.writeFloat(dinero);
        out.writeInt(division);
        out.writeFloat(precio_entrada);
        out.writeInt(media_estatica);
        out.writeInt(objetivo);
        out.writeInt(copa);
        out.writeInt(escudo);
        out.writeDouble(grada_oeste);
        out.writeDouble(grada_norte);
        out.writeDouble(grada_este);
        out.writeDouble(grada_sur);
        out.writeDouble(esquina_1);
        out.writeDouble( esquina_2);
        out.writeDouble(esquina_3);
        out.writeDouble(esquina_4);
        out.writeInt(tiendas);
        out.writeInt(hospital);
        out.writeInt(parking);
        out.writeInt(campo_entrenamiento);
        out.writeInt(liga);
        out.writeInt(media_real);
        out.writeInt(copa2);
        out.writeInt(grupo);
        out.writeInt(posicion_copa2);
        out.writeInt(puntos_copa2);
        out.writeInt(partidos_ganados_copa2);
        out.writeInt(partidos_empatados_copa2);
        out.writeInt(partidos_perdidos_copa2);
        out.writeInt(goles_favor_copa2);
        out.writeInt(goles_contra_copa2);
        out.writeInt(agresividad);
        out.writeInt(juego_corto_largo);
        out.writeFloat(tactica_2_x);
        out.writeFloat(tactica_2_y);
        out.writeFloat(tactica_3_x);
        out.writeFloat(tactica_3_y);
        out.writeFloat(tactica_4_x);
        out.writeFloat(tactica_4_y);
        out.writeFloat(tactica_5_x);
        out.writeFloat(tactica_5_y);
        out.writeFloat(tactica_6_x);
        out.writeFloat(tactica_6_y);
        out.writeFloat(tactica_7_x);
        out.writeFloat(tactica_7_y);
        out.writeFloat(tactica_8_x);
        out.writeFloat(tactica_8_y);
        out.writeFloat(tactica_9_x);
        out.writeFloat(tactica_9_y);
        out.writeFloat(tactica_10_x);
        out.writeFloat(tactica_10_y);
        out.writeFloat(tactica_11_x);
        out.writeFloat(tactica_11_y);
    }

    /**
     * Android uses this static field to rebuild Equipo objects and arrays from a Parcel. It must
     * be public, static and named CREATOR for unparcelling to find it.
     */
    public static final Parcelable.Creator<Equipo> CREATOR
            = new Parcelable.Creator<Equipo>() {
        public Equipo createFromParcel(Parcel in) {
            return new Equipo(in);
        }

        public Equipo[] newArray(int size) {
            return new Equipo[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read, including the type of each read: double for aforo and
     * the stand fields, and float for dinero, precio_entrada and the tactic coordinates. A
     * mismatch shifts all following values.
     */
    private Equipo(Parcel in) {
        id_eq_global = in.readInt();
        id_equipo = in.readInt();
        nombre = in.readString();
        posicion = in.readInt();
        puntos = in.readInt();
        partidos_ganados = in.readInt();
        partidos_empatados = in.readInt();
        partidos_perdidos = in.readInt();
        goles_favor = in.readInt();
        goles_contra = in.readInt();
        nombre_estadio = in.readString();
        aforo = in.readDouble();
        dinero = in.readFloat();
        division = in.readInt();
        precio_entrada = in.readFloat();
        media_estatica = in.readInt();
        objetivo = in.readInt();
        copa = in.readInt();
        escudo = in.readInt();
        grada_oeste = in.readDouble();
        grada_norte = in.readDouble();
        grada_este = in.readDouble();
        grada_sur = in.readDouble();
        esquina_1 = in.readDouble();
        esquina_2 = in.readDouble();
        esquina_3 = in.readDouble();
        esquina_4 = in.readDouble();
        tiendas = in.readInt();
        hospital = in.readInt();
        parking = in.readInt();
        campo_entrenamiento = in.readInt();
        liga = in.readInt();
        media_real = in.readInt();
        copa2 = in.readInt();
        grupo = in.readInt();
        posicion_copa2 = in.readInt();
        puntos_copa2 = in.readInt();
        partidos_ganados_copa2  = in.readInt();
        partidos_empatados_copa2 = in.readInt();
        partidos_perdidos_copa2 = in.readInt();
        goles_favor_copa2 = in.readInt();
        goles_contra_copa2 = in.readInt();
        agresividad = in.readInt();
        juego_corto_largo = in.readInt();
        tactica_2_x = in.readFloat();
        tactica_2_y = in.readFloat();
        tactica_3_x = in.readFloat();
        tactica_3_y = in.readFloat();
        tactica_4_x = in.readFloat();
        tactica_4_y = in.readFloat();
        tactica_5_x = in.readFloat();
        tactica_5_y = in.readFloat();
        tactica_6_x = in.readFloat();
        tactica_6_y = in.readFloat();
        tactica_7_x = in.readFloat();
        tactica_7_y = in.readFloat();
        tactica_8_x = in.readFloat();
        tactica_8_y = in.readFloat();
        tactica_9_x = in.readFloat();
        tactica_9_y = in.readFloat();
        tactica_10_x = in.readFloat();
        tactica_10_y = in.readFloat();
        tactica_11_x = in.readFloat();
        tactica_11_y = in.readFloat();
    }
}//cierre clase
