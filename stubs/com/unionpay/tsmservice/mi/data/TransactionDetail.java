/* Stand-in for the TSM service SDK's data type TransactionDetail (not served): a Parcelable with no fields. */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionDetail implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TransactionDetailCreator();

    public TransactionDetail(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
