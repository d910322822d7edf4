package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for SeAppDetail. The raw Creator type forces the Object return types on the
 * overrides.
 */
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
    // All field reading happens in the SeAppDetail(Parcel) constructor.
    SeAppDetail seAppDetail = new SeAppDetail(parcel);
    return seAppDetail;
  }

  public final SeAppDetail[] newSeAppDetailArray(int size)
  {
    SeAppDetail[] seAppDetails = new SeAppDetail[size];
    return seAppDetails;
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newSeAppDetailArray(size);
  }
}
