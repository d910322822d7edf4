package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/**
 * The cells the phone sees.
 */
public interface CellProvider {

    void init(Context context);

    List<CellRecord> getCellRecords();

    String getImei();

    void refresh();

    void reset();

    void requestLocationUpdate();

    void stop();

    void refineCellType();

    boolean isStale(boolean required);
}
