package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * The location of a 5G (NR) cell, which its record describes.
 */
public class NrCellLocation extends CellLocation {

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void setStateInvalid() {
    }
}
