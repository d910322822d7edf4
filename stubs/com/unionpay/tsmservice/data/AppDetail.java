/* Stand-in for the TSM service SDK's data type AppDetail (not served): a Parcelable with no fields. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AppDetail implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppDetailCreator();

    public AppDetail(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
