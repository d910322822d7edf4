/* Stand-in for the TSM service SDK's data type Amount (not served): a Parcelable with no fields. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Amount implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AmountCreator();

    public Amount(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
