package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * The location of an LTE cell: tracking area and cell id.
 */
public class LteCellLocation extends CellLocation {

    private int tac;
    private int ci;

    public LteCellLocation(int tac, int ci) {
        this.tac = tac;
        this.ci = ci;
    }

    public int getTac() {
        return tac;
    }

    public int getCi() {
        return ci;
    }

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("tac", tac);
        bundle.putInt("ci", ci);
    }

    @Override
    public boolean isEmpty() {
        return tac == -1 && ci == -1;
    }

    @Override
    public void setStateInvalid() {
        tac = -1;
        ci = -1;
    }
}
