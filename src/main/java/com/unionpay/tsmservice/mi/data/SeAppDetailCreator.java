/*
 * Rebuilds SeAppDetail objects from a Parcel and allocates SeAppDetail arrays; the raw
 * Parcelable.Creator methods createFromParcel and newArray just delegate to the typed fromParcel
 * and createArray.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;

final class SeAppDetailCreator
    implements android.os.Parcelable.Creator
{

    public final SeAppDetail[] createArray(int i)
    {
        return new SeAppDetail[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return fromParcel(parcel);
    }

    public final SeAppDetail fromParcel(Parcel parcel)
    {
        return new SeAppDetail(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return createArray(i);
    }
}
