/*
 * Unmarshals SeAppListItem values for Android's Parcelable.Creator contract. createFromParcel
 * delegates to createSeAppListItem, which builds the object through SeAppListItem's Parcel
 * constructor, and newArray delegates to newSeAppListItemArray, which returns an SeAppListItem
 * array of the requested size.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppListItemCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return createSeAppListItem(parcel);
  }

  public final SeAppListItem createSeAppListItem(Parcel parcel)
  {
    return new SeAppListItem(parcel);
  }

  public final SeAppListItem[] newSeAppListItemArray(int size)
  {
    return new SeAppListItem[size];
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newSeAppListItemArray(size);
  }
}
