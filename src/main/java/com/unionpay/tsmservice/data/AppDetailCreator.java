/*
 * Unmarshals AppDetail values for Android's Parcelable.Creator contract. createFromParcel
 * delegates to createAppDetail, which builds the object through AppDetail's Parcel constructor,
 * and newArray delegates to newAppDetailArray, which returns an AppDetail array of the requested
 * size.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDetailCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return createAppDetail(parcel);
  }

  public final AppDetail createAppDetail(Parcel parcel)
  {
    return new AppDetail(parcel);
  }

  public final AppDetail[] newAppDetailArray(int size)
  {
    return new AppDetail[size];
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newAppDetailArray(size);
  }
}
