package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator for AppStatus. newArray returns an array of nulls of the requested size.
 */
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
    // Field reading is left to the AppStatus(Parcel) constructor.
    AppStatus appStatus = new AppStatus(parcel);
    return appStatus;
  }

  public final AppStatus[] newAppStatusArray(int size)
  {
    AppStatus[] appStatuses = new AppStatus[size];
    return appStatuses;
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newAppStatusArray(size);
  }
}
