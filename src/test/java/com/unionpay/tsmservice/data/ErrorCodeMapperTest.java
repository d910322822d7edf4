package com.unionpay.tsmservice.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeMapperTest {

    @Test
    public void seCodesAreMappedCollapsedOrPrefixed() {
        assertEquals("00004", ErrorCodeMapper.mapSeErrorCode("10017"));
        assertEquals("00001", ErrorCodeMapper.mapSeErrorCode("10001"));
        assertEquals("00001", ErrorCodeMapper.mapSeErrorCode("10004"));
        assertEquals("", ErrorCodeMapper.mapSeErrorCode("0000"));
        assertEquals("00000", ErrorCodeMapper.mapSeErrorCode(null));
        assertEquals("00000", ErrorCodeMapper.mapSeErrorCode(""));
        assertEquals("110002", ErrorCodeMapper.mapSeErrorCode("10002"));
    }

    @Test
    public void thirdPartyCodesIgnoreCaseOrArePrefixed() {
        assertEquals("20000", ErrorCodeMapper.mapThirdPartyErrorCode(""));
        assertEquals("", ErrorCodeMapper.mapThirdPartyErrorCode("000000"));
        assertEquals("20001", ErrorCodeMapper.mapThirdPartyErrorCode("third_party_sdk_0001"));
        assertEquals("20045", ErrorCodeMapper.mapThirdPartyErrorCode("THIRD_PARTY_SDK_0003"));
        assertEquals("2E01", ErrorCodeMapper.mapThirdPartyErrorCode("E01"));
    }

    @Test
    public void eachCreatorBuildsItsOwnType() {
        Parcelable.Creator<?>[] creators = {Amount.CREATOR, AppDetail.CREATOR, AppStatus.CREATOR, SeAppDetail.CREATOR,
                SeAppListItem.CREATOR, com.unionpay.tsmservice.mi.data.SeAppDetail.CREATOR,
                com.unionpay.tsmservice.mi.data.TransactionDetail.CREATOR, com.unionpay.tsmservice.mi.data.UpdateInfo.CREATOR};
        Class<?>[] types = {Amount.class, AppDetail.class, AppStatus.class, SeAppDetail.class, SeAppListItem.class,
                com.unionpay.tsmservice.mi.data.SeAppDetail.class, com.unionpay.tsmservice.mi.data.TransactionDetail.class,
                com.unionpay.tsmservice.mi.data.UpdateInfo.class};
        for (int i = 0; i < creators.length; i++) {
            Parcel parcel = Parcel.obtain();
            assertEquals(types[i], creators[i].createFromParcel(parcel).getClass());
            parcel.recycle();
            Object[] array = creators[i].newArray(2);
            assertEquals(types[i], array.getClass().getComponentType());
            assertEquals(2, array.length);
        }
    }
}
