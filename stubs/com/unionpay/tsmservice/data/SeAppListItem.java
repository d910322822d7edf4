/* Stand-in for the TSM service SDK's data type SeAppListItem (not served): a Parcelable with no fields. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SeAppListItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SeAppListItemCreator();

    public SeAppListItem(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
