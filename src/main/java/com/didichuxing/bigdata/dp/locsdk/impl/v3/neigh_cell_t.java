/*
 * Carries one neighbouring cell's radio measurements and serialises them either as a flat JSON
 * object or as a fixed-size big-endian record. toJson and fromJson use the same snake_case keys.
 * rssi is placed last in JSON but third in the byte layout. toBytes relies on byteSize to size its
 * buffer exactly.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;
import com.didichuxing.bigdata.dp.locsdk.LocLog;

import java.io.Serializable;
import java.nio.ByteBuffer;

class neigh_cell_t implements Serializable {
    long lac;                   // LAC,  8字节
    long cid;                   // CellID,8字节
    long rssi;                  // RSSI, 8字节

    /**
     * These initial values are what both serialised forms carry when a field is never assigned: -1
     * for pci, timeDiff and cid5G, and Integer.MAX_VALUE for rssnr.
     */
    public int rsrp = 0;        // RSRP, 4字节
    public int rsrq = 0;        // RSRQ, 4字节
    public int pci = -1;        // PCI,  4字节
    public int earfcn = 0;      // EARFCN, 4字节
    public long timeDiff = -1;  // Time Diff, 8字节
    public int rssnr = Integer.MAX_VALUE;     // RSSNR,4字节
    public int csiRsrp = 0;     // CSI-RSRP,4字节
    public int csiRsrq = 0;     // CSI-RSRQ,4字节
    public int csiSinr = 0;     // CSI-SINR,4字节
    public long cid5G = -1;

    String toJson() {
        String json = "{" +
                "\"lac\":" + lac +
                ",\"cid\":" + cid +
                ",\"rsrp\":" + rsrp +
                ",\"rsrq\":" + rsrq +
                ",\"pci\":" + pci +
                ",\"earfcn\":" + earfcn +
                ",\"time_diff\":" + timeDiff +
                ",\"rssnr\":" + rssnr +
                ",\"csi_rsrp\":" + csiRsrp +
                ",\"csi_rsrq\":" + csiRsrq +
                ",\"csi_sinr\":" + csiSinr +
                ",\"cid_5g\":" + cid5G +
                ",\"rssi\":" + rssi +
                "}";
        return json;
    }

    /**
     * All thirteen keys must be present and parse as whole numbers. One failure logs the exception
     * and returns null for the whole cell, never a partial one.
     */
    static neigh_cell_t fromJson(String json) {
        try {
            neigh_cell_t cell = new neigh_cell_t();
            cell.lac = Long.parseLong(JsonUtils.extractValue(json, "\"lac\""));
            cell.cid = Long.parseLong(JsonUtils.extractValue(json, "\"cid\""));
            cell.rssi = Long.parseLong(JsonUtils.extractValue(json, "\"rssi\""));

            // A value outside the int range makes Integer.parseInt throw, which takes the same
            // null path.
            cell.rsrp = Integer.parseInt(JsonUtils.extractValue(json, "\"rsrp\""));
            cell.rsrq = Integer.parseInt(JsonUtils.extractValue(json, "\"rsrq\""));
            cell.pci = Integer.parseInt(JsonUtils.extractValue(json, "\"pci\""));
            cell.earfcn = Integer.parseInt(JsonUtils.extractValue(json, "\"earfcn\""));
            cell.timeDiff = Long.parseLong(JsonUtils.extractValue(json, "\"time_diff\""));
            cell.rssnr = Integer.parseInt(JsonUtils.extractValue(json, "\"rssnr\""));
            cell.csiRsrp = Integer.parseInt(JsonUtils.extractValue(json, "\"csi_rsrp\""));
            cell.csiRsrq = Integer.parseInt(JsonUtils.extractValue(json, "\"csi_rsrq\""));
            cell.csiSinr = Integer.parseInt(JsonUtils.extractValue(json, "\"csi_sinr\""));
            cell.cid5G = Long.parseLong(JsonUtils.extractValue(json, "\"cid_5g\""));
            return cell;
        } catch (Exception e) {
            LocLog.logException(e);
            return null;
        }
    }

    /**
     * ByteBuffer defaults to big-endian order, and this write order is the byte layout. The buffer
     * is exactly byteSize bytes, so a put added here without a matching term in byteSize throws
     * BufferOverflowException.
     */
    byte[] toBytes() {
        ByteBuffer b = ByteBuffer.allocate(byteSize());
        b.putLong(lac)
                .putLong(cid)
                .putLong(rssi)
                .putInt(rsrp)
                .putInt(rsrq)
                .putInt(pci)
                .putInt(earfcn)
                .putLong(timeDiff)
                .putInt(rssnr)
                .putInt(csiRsrp)
                .putInt(csiRsrq)
                .putInt(csiSinr)
                .putLong(cid5G)
        ;
        return b.array();
    }

    /**
     * Sums to 72: three longs (24), four ints (16), timeDiff (8), four more ints (16) and cid5G
     * (8).
     */
    short byteSize() {
        return (short) (0
                + 8   // lac
                + 8   // cid
                + 8   // rssi
                + 4   // rsrp
                + 4   // rsrq
                + 4   // pci
                + 4   // earfcn
                + 8   // timeDiff
                + 4   // rssnr
                + 4   // csi_rsrp
                + 4   // csi_rsrq
                + 4   // csi_sinr
                + 8   // cid_5g
        );
    }

}
