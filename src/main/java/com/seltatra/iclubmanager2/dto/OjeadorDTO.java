/*
 * Holds the state of seven search filters, each with an on/off flag, a text value and an int
 * value, and implements Parcelable so the state can travel in an Android Bundle or Intent.
 * writeToParcel writes all seven strings, then all seven ints, then all seven flags as bytes. The
 * private Parcel constructor reads them back in exactly that order. The public constructor turns
 * every filter off, sets each int value to 1 except filter 5 at 0, and leaves the text values
 * null.
 */
package com.seltatra.iclubmanager2.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class OjeadorDTO implements Parcelable {
    public boolean estado_filtro_1;
    public boolean estado_filtro_2;
    public boolean estado_filtro_3;
    public boolean estado_filtro_4;
    public boolean estado_filtro_5;
    public boolean estado_filtro_6;
    public boolean estado_filtro_7;
    public String valor_filtro_1;
    public String valor_filtro_2;
    public String valor_filtro_3;
    public String valor_filtro_4;
    public String valor_filtro_5;
    public String valor_filtro_6;
    public String valor_filtro_7;

    public int valor_int_filtro_1;
    public int valor_int_filtro_2;
    public int valor_int_filtro_3;
    public int valor_int_filtro_4;
    public int valor_int_filtro_5;
    public int valor_int_filtro_6;
    public int valor_int_filtro_7;


    public OjeadorDTO() {
        estado_filtro_1 = false;
        estado_filtro_2 = false;
        estado_filtro_3 = false;
        estado_filtro_4 = false;
        estado_filtro_5 = false;
        estado_filtro_6 = false;
        estado_filtro_7 = false;

        valor_int_filtro_1 = 1;
        valor_int_filtro_2 = 1;
        valor_int_filtro_3 = 1;
        valor_int_filtro_4 = 1;
        // Filter 5 is the only int default of 0. The Parcel constructor does not apply these
        // defaults; it keeps whatever was written.
        valor_int_filtro_5 = 0;
        valor_int_filtro_6 = 1;
        valor_int_filtro_7 = 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is a contract with the Parcel constructor. Adding, removing or
        // reordering a write without the matching read shifts every later field. Null strings are
        // allowed, and readString gives them back as null.
        parcel.writeString(valor_filtro_1);
        parcel.writeString(valor_filtro_2);
        parcel.writeString(valor_filtro_3);
        parcel.writeString(valor_filtro_4);
        parcel.writeString(valor_filtro_5);
        parcel.writeString(valor_filtro_6);
        parcel.writeString(valor_filtro_7);

        parcel.writeInt(valor_int_filtro_1);
        parcel.writeInt(valor_int_filtro_2);
        parcel.writeInt(valor_int_filtro_3);
        parcel.writeInt(valor_int_filtro_4);
        parcel.writeInt(valor_int_filtro_5);
        parcel.writeInt(valor_int_filtro_6);
        parcel.writeInt(valor_int_filtro_7);

        parcel.writeByte((byte) (estado_filtro_1 ? 1 : 0));     //if myBoolean == true, byte == 1
        parcel.writeByte((byte) (estado_filtro_2 ? 1 : 0));     //if myBoolean == true, byte == 1
        parcel.writeByte((byte) (estado_filtro_3 ? 1 : 0));     //if myBoolean == true, byte == 1
        parcel.writeByte((byte) (estado_filtro_4 ? 1 : 0));     //if myBoolean == true, byte == 1
        parcel.writeByte((byte) (estado_filtro_5 ? 1 : 0));     //if myBoolean == true, byte == 1
        parcel.writeByte((byte) (estado_filtro_6 ? 1 : 0));     //if myBoolean == true, byte == 1
        parcel.writeByte((byte) (estado_filtro_7 ? 1 : 0));     //if myBoolean == true, byte == 1
    }

    /**
     * Android looks for this public static CREATOR to rebuild instances. createFromParcel hands
     * off to the private constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<OjeadorDTO> CREATOR = new Parcelable.Creator<OjeadorDTO>() {
        @Override
        public OjeadorDTO createFromParcel(Parcel source) {
            return new OjeadorDTO(source);  // Construye una instancia OjeadorDTO desde Parcel.
        }
        @Override
        public OjeadorDTO[] newArray(int size) {
            return new OjeadorDTO[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field, so the two methods must always change together.
     */
    private OjeadorDTO(Parcel parcel) {
        valor_filtro_1 = parcel.readString();
        valor_filtro_2 = parcel.readString();
        valor_filtro_3 = parcel.readString();
        valor_filtro_4 = parcel.readString();
        valor_filtro_5 = parcel.readString();
        valor_filtro_6 = parcel.readString();
        valor_filtro_7 = parcel.readString();

        valor_int_filtro_1 = parcel.readInt();
        valor_int_filtro_2 = parcel.readInt();
        valor_int_filtro_3 = parcel.readInt();
        valor_int_filtro_4 = parcel.readInt();
        valor_int_filtro_5 = parcel.readInt();
        valor_int_filtro_6 = parcel.readInt();
        valor_int_filtro_7 = parcel.readInt();

        estado_filtro_1 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
        estado_filtro_2 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
        estado_filtro_3 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
        estado_filtro_4 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
        estado_filtro_5 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
        estado_filtro_6 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
        estado_filtro_7 = parcel.readByte() != 0;   //myBoolean == true if byte ≠ 0
    }
}
