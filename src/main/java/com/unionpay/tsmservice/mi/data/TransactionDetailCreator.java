/*
 * Rebuilds TransactionDetail objects from a Parcel and allocates TransactionDetail arrays; the raw
 * Parcelable.Creator methods createFromParcel and newArray just delegate to the typed fromParcel
 * and createArray.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;

final class TransactionDetailCreator implements android.os.Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return fromParcel(parcel);
    }

    public final TransactionDetail fromParcel(Parcel parcel)
    {
        return new TransactionDetail(parcel);
    }

    public final TransactionDetail[] createArray(int i)
    {
        return new TransactionDetail[i];
    }

    @Override
    public final Object[] newArray(int i)
    {
        return createArray(i);
    }
}
