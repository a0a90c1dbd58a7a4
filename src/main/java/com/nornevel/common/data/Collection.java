/*
 * Parcelable holder of four aging buckets plus a total, all kept as strings.
 */
package com.nornevel.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Collection implements Parcelable {

    public String aging_61to90;
    public String aging_91plus;
    public String aging_31to60;
    public String total;
    public String aging_0to30;

    public Collection() {
    }

    /**
     * Reads in the same order writeToParcel writes (61 to 90, 91 plus, 31 to 60, total, 0 to 30);
     * both sides must change together or values land in the wrong fields.
     */
    public Collection(Parcel in) {
        aging_61to90 = in.readString();
        aging_91plus = in.readString();
        aging_31to60 = in.readString();
        total = in.readString();
        aging_0to30 = in.readString();
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not sorted by age, and it must match the Parcel constructor exactly.
        dest.writeString(aging_61to90);
        dest.writeString(aging_91plus);
        dest.writeString(aging_31to60);
        dest.writeString(total);
        dest.writeString(aging_0to30);
    }
}
