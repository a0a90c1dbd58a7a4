/*
 * Plain address value that can be passed between Android components as a Parcelable. Only city,
 * state, zip and address are written to and read from the parcel, in that order, and CREATOR
 * rebuilds instances from that stream.
 */
package com.nornevel.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Address implements Parcelable {

    public Map<String, Object> additionalProperties = new HashMap<>();
    public String city;
    public String state;
    public String zip;
    public String address; // street address
    public String street;

    public Address() {
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side shifts every value
     * into the wrong field.
     */
    public Address(Parcel in) {
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        address = in.readString();
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getFullAddress() {
        // %S upper-cases the street line under Locale.US, so address "12 main st", city
        // "Springfield", state "IL", zip "62701" gives "12 MAIN ST\nSpringfield, IL 62701"; a null
        // field prints as "null", or "NULL" for address.
        return String.format(Locale.US, "%S\n%s, %s %s", address, city, state, zip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(address);
    }
}
