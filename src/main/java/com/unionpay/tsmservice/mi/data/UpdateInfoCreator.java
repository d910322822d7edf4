/*
 * Rebuilds UpdateInfo objects from a Parcel and allocates UpdateInfo arrays; the raw
 * Parcelable.Creator methods createFromParcel and newArray just delegate to the typed fromParcel
 * and createArray.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;

final class UpdateInfoCreator
    implements android.os.Parcelable.Creator
{

    public final UpdateInfo[] createArray(int i)
    {
        return new UpdateInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return fromParcel(parcel);
    }

    public final UpdateInfo fromParcel(Parcel parcel)
    {
        return new UpdateInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return createArray(i);
    }
}
