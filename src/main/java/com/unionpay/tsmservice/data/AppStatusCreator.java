/*
 * Unmarshals AppStatus values for Android's Parcelable.Creator contract. createFromParcel
 * delegates to createAppStatus, which builds the object through AppStatus's Parcel constructor,
 * and newArray delegates to newAppStatusArray, which returns an AppStatus array of the requested
 * size.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AppStatusCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return createAppStatus(parcel);
  }

  public final AppStatus createAppStatus(Parcel parcel)
  {
    return new AppStatus(parcel);
  }

  public final AppStatus[] newAppStatusArray(int size)
  {
    return new AppStatus[size];
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newAppStatusArray(size);
  }
}
