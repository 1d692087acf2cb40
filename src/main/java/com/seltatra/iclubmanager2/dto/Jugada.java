/*
 * Holds an int minuto, a MsgNoticia descripcion and an int icono. It implements Parcelable so
 * instances can be placed in a Bundle or Intent and rebuilt through CREATOR. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order.
 */
package com.seltatra.iclubmanager2.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class Jugada implements Parcelable {

    public int minuto;
    public MsgNoticia descripcion;
    public int icono;

    public Jugada(int minuto, MsgNoticia descripcion, int icono) {

        this.minuto=minuto;
        this.descripcion=descripcion;
        this.icono = icono;
    }

    @Override
    public int describeContents() {

        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeInt(minuto);
        // Nests descripcion as its own Parcelable, so MsgNoticia must also implement Parcelable.
        parcel.writeParcelable(descripcion, flags);
        parcel.writeInt(icono);

    }

    /**
     * Required by the Parcelable contract. createFromParcel rebuilds an instance, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Jugada> CREATOR = new Parcelable.Creator<Jugada>(){

        @Override
        public Jugada createFromParcel(Parcel parcel) {

            return new Jugada(parcel);
        }

        @Override
        public Jugada[] newArray(int size) {

            return new Jugada[size];
        }
    };

    private Jugada(Parcel parcel){

        minuto = parcel.readInt();
        // Passes MsgNoticia's class loader so the nested object can be resolved when it is read
        // back.
        descripcion = parcel.readParcelable(MsgNoticia.class.getClassLoader());
        icono = parcel.readInt();

    }

}
