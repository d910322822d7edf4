/*
 * Unmarshals SeAppDetail values for Android's Parcelable.Creator contract. createFromParcel
 * delegates to createSeAppDetail, which builds the object through SeAppDetail's Parcel
 * constructor, and newArray delegates to newSeAppDetailArray, which returns an SeAppDetail array
 * of the requested size.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppDetailCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return createSeAppDetail(parcel);
  }

  public final SeAppDetail createSeAppDetail(Parcel parcel)
  {
    return new SeAppDetail(parcel);
  }

  public final SeAppDetail[] newSeAppDetailArray(int size)
  {
    return new SeAppDetail[size];
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newSeAppDetailArray(size);
  }
}
