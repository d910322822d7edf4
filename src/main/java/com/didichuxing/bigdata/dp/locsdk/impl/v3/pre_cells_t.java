/*
 * Describes one previously recorded cell: operator codes, cell identity, type and dt alongside the
 * same signal metrics as neigh_cell_t. It converts the cell to a JSON object, back from one, or to
 * a fixed 104-byte big-endian record. fromJson reads exactly the keys toJson writes, and toBytes
 * sizes its buffer from byteSize, so each pair must change together when a field is added.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;
import com.didichuxing.bigdata.dp.locsdk.LocLog;

import java.io.Serializable;
import java.nio.ByteBuffer;

class pre_cells_t implements Serializable{
    long mcc;           // 8
    long mnc_sid;       // 8
    long lac_nid;       // 8
    long cellid_bsid;   // 8
    long type;          // 8
    long dt;            // 8
    long rssi;          // 8

    /**
     * These defaults are serialised as-is when nothing assigns them: pci, timeDiff and cid5g at
     * -1, rssnr at Integer.MAX_VALUE, the others at 0.
     */
    public int rsrp = 0;        // RSRP, 4字节
    public int rsrq = 0;        // RSRQ, 4字节
    public int pci = -1;        // PCI,  4字节
    public int earfcn = 0;      // EARFCN, 4字节
    public long timeDiff = -1;  // Time Diff, 8字节
    public int rssnr = Integer.MAX_VALUE;   // RSSNR,4字节
    public int csiRsrp = 0;     // CSI-RSRP,4字节
    public int csiRsrq = 0;     // CSI-RSRQ,4字节
    public int csiSinr = 0;     // CSI-SINR,4字节
    /**
     * Named cid5g here but cid5G in neigh_cell_t; both map to the JSON key cid_5g.
     */
    public long cid5g = -1;


    /**
     * Keys follow field order except rssi, which is written last, so the text order differs from
     * the byte order used by toBytes.
     */
    String toJson() {
        String json = "{" +
                "\"mcc\":" + mcc +
                ",\"mnc_sid\":" + mnc_sid +
                ",\"lac_nid\":" + lac_nid +
                ",\"cellid_bsid\":" + cellid_bsid +
                ",\"type\":" + type +
                ",\"dt\":" + dt +
                ",\"rsrp\":" + rsrp +
                ",\"rsrq\":" + rsrq +
                ",\"pci\":" + pci +
                ",\"earfcn\":" + earfcn +
                ",\"time_diff\":" + timeDiff +
                ",\"rssnr\":" + rssnr +
                ",\"csi_rsrp\":" + csiRsrp +
                ",\"csi_rsrq\":" + csiRsrq +
                ",\"csi_sinr\":" + csiSinr +
                ",\"cid_5g\":" + cid5g +
                ",\"rssi\":" + rssi +
                "}";
        return json;
    }

    /**
     * All seventeen keys must be present with integer text. The first failure is logged and null
     * is returned, so callers must check for null rather than expect defaults.
     */
    static pre_cells_t fromJson(String json) {
        try {
            pre_cells_t cell = new pre_cells_t();
            cell.mcc = Long.parseLong(JsonUtils.extractValue(json, "\"mcc\""));
            cell.mnc_sid = Long.parseLong(JsonUtils.extractValue(json, "\"mnc_sid\""));
            cell.lac_nid = Long.parseLong(JsonUtils.extractValue(json, "\"lac_nid\""));
            cell.cellid_bsid = Long.parseLong(JsonUtils.extractValue(json, "\"cellid_bsid\""));
            cell.type = Long.parseLong(JsonUtils.extractValue(json, "\"type\""));
            cell.dt = Long.parseLong(JsonUtils.extractValue(json, "\"dt\""));
            cell.rssi = Long.parseLong(JsonUtils.extractValue(json, "\"rssi\""));

            cell.rsrp = Integer.parseInt(JsonUtils.extractValue(json, "\"rsrp\""));
            cell.rsrq = Integer.parseInt(JsonUtils.extractValue(json, "\"rsrq\""));
            cell.pci = Integer.parseInt(JsonUtils.extractValue(json, "\"pci\""));
            cell.earfcn = Integer.parseInt(JsonUtils.extractValue(json, "\"earfcn\""));
            cell.timeDiff = Long.parseLong(JsonUtils.extractValue(json, "\"time_diff\""));
            cell.rssnr = Integer.parseInt(JsonUtils.extractValue(json, "\"rssnr\""));
            cell.csiRsrp = Integer.parseInt(JsonUtils.extractValue(json, "\"csi_rsrp\""));
            cell.csiRsrq = Integer.parseInt(JsonUtils.extractValue(json, "\"csi_rsrq\""));
            cell.csiSinr = Integer.parseInt(JsonUtils.extractValue(json, "\"csi_sinr\""));
            cell.cid5g = Long.parseLong(JsonUtils.extractValue(json, "\"cid_5g\""));
            return cell;
        } catch (Exception e) {
            LocLog.logException(e);
            return null;
        }
    }

    /**
     * Writes the seven leading longs first, rssi last among them. The final 48 bytes, rsrp through
     * cid5g, then follow the same order as neigh_cell_t.toBytes.
     */
    byte[] toBytes() {
        ByteBuffer b = ByteBuffer.allocate(byteSize());
        b.putLong(mcc)
                .putLong(mnc_sid)
                .putLong(lac_nid)
                .putLong(cellid_bsid)
                .putLong(type)
                .putLong(dt)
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
                .putLong(cid5g)
        ;
        return b.array();
    }

    /**
     * Sums to 104: seven longs (56), four ints (16), timeDiff (8), four more ints (16) and cid5g
     * (8). This is well within short range.
     */
    short byteSize() {
        return (short) (0
                + 8   // mcc
                + 8   // mnc_sid
                + 8   // lac_nid
                + 8   // cellid_bsid
                + 8   // type
                + 8   // dt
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
