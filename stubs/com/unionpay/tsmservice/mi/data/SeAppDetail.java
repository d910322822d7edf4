/* Stand-in for the TSM service SDK's data type SeAppDetail (not served): a Parcelable with no fields. */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SeAppDetail implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SeAppDetailCreator();

    public SeAppDetail(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
