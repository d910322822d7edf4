package com.didi.sdk.foundation.map.util

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeUtil {
    /**
     * change time to  mm * min + ss * second format str
     *
     * @param timeUnitSecond unit time second
     * @return formatted time str
     */
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        // Negative input is clamped to zero.
        val timeSecond = if (timeUnitSecond >= 0) timeUnitSecond else 0L
        // Whole hours are dropped, so e.g. 3725 s leaves 125 s, shown as 2 minutes 5 seconds.
        val second = timeSecond % 3600
        val minuteUnitSecond = TimeUnit.SECONDS.toMinutes(second)
        val formatTime = String.format(
            BusinessApi.getInstance().appContext.getString(R.string.common_txt_minute_second),
            minuteUnitSecond,
            second - TimeUnit.MINUTES.toSeconds(minuteUnitSecond)
        )
        return formatTime
    }
}
