/*
 * Rebuilds Amount objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * forwards to createAmount, which calls Amount's Parcel constructor, and newArray forwards to
 * newAmountArray for a typed array.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AmountCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return createAmount(parcel);
  }

  public final Amount createAmount(Parcel parcel)
  {
    return new Amount(parcel);
  }

  public final Amount[] newAmountArray(int size)
  {
    return new Amount[size];
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newAmountArray(size);
  }
}
