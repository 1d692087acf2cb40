/*
 * Holds a nombre and six int fields: gol, roja, doble_amarilla, amarilla, lesion and minuto. It
 * implements Parcelable, so writeToParcel flattens these seven values in a fixed order and the
 * private constructor reads them back through CREATOR.
 */
package com.seltatra.iclubmanager2.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class JugadorResultado implements Parcelable {

    public String nombre;
    public int gol;
    public int roja;
    public int doble_amarilla;
    public int amarilla;
    public int lesion;
    public int minuto;

    public JugadorResultado(String nombre, int gol, int roja, int doble_amarilla, int amarilla, int lesion, int minuto) {
        this.nombre = nombre;
        this.gol = gol;
        this.roja = roja;
        this.doble_amarilla = doble_amarilla;
        this.amarilla = amarilla;
        this.lesion = lesion;
        this.minuto = minuto;
    }


    @Override
    public int describeContents() {

        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // This sequence is the parcel layout. Adding a field means inserting it at the same
        // position here and in the Parcel constructor.
        parcel.writeString(nombre);
        parcel.writeInt(gol);
        parcel.writeInt(roja);
        parcel.writeInt(doble_amarilla);
        parcel.writeInt(amarilla);
        parcel.writeInt(lesion);
        parcel.writeInt(minuto);

    }

    /**
     * Android uses this to recreate single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<JugadorResultado> CREATOR = new Parcelable.Creator<JugadorResultado>(){

        @Override
        public JugadorResultado createFromParcel(Parcel parcel) {

            return new JugadorResultado(parcel);
        }

        @Override
        public JugadorResultado[] newArray(int size) {

            return new JugadorResultado[size];
        }
    };

    /**
     * Reads the values back in the order they were written. All six values after nombre are ints,
     * so a reordering on either side would not fail. It would silently put values into the wrong
     * fields.
     */
    private JugadorResultado(Parcel parcel){

        nombre = parcel.readString();
        gol = parcel.readInt();
        roja = parcel.readInt();
        doble_amarilla = parcel.readInt();
        amarilla = parcel.readInt();
        lesion = parcel.readInt();
        minuto = parcel.readInt();

    }

}
