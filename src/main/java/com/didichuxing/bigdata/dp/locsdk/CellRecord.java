package com.didichuxing.bigdata.dp.locsdk;

/**
 * One cell: its ids, type (1 GSM, 2 CDMA, 3 WCDMA, 4 LTE, 5 GSM from the cell location, 6 NR),
 * signal and age.
 */
public class CellRecord {
    public String mcc;
    public String mnc;
    public int lac;
    public int cid;
    public int dbm;
    public int type;
    public int lat;
    public int lon;
    public int pci;
    public int arfcn;
    public int rsrp;
    public int rsrq;
    public int snr;
    public int csiRsrp;
    public int csiRsrq;
    public int csiSinr;
    public long nci;
    public long timeSec;
    public long ageMs;
    public boolean registered;

    /** The same network, area and cell. */
    public boolean isSameCell(CellRecord other) {
        return other != null && type == other.type && lac == other.lac && cid == other.cid
                && nci == other.nci && java.util.Objects.equals(mcc, other.mcc)
                && java.util.Objects.equals(mnc, other.mnc);
    }
}
