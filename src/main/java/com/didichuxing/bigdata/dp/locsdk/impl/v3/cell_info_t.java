/*
 * Models one cell reading plus its neighbour and pre-cell lists, and converts it to and from a
 * JSON-like string and a binary record. toJson and fromJson delegate each list entry to
 * neigh_cell_t and pre_cells_t. toBytes writes the scalar fields, then each list behind a two-byte
 * length. byteSize computes the exact buffer size that toBytes allocates, so the two must cover
 * the same fields in the same order.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;
import com.didichuxing.bigdata.dp.locsdk.LocLog;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class cell_info_t implements Serializable {
    long mcc;
    long mnc_sid;
    long lac_nid;
    long cellid_bsid;
    long rssi;
    long type;
    double lon_cdma;
    double lat_cdma;
    /**
     * These public fields carry explicit starting values: -1 for pci, timeDiff and cid5g, and
     * Integer.MAX_VALUE for rssnr. toJson and toBytes write those values as they are if nothing
     * assigns the fields.
     */
    public int rsrp = 0;
    public int rsrq = 0;
    public int pci = -1;
    public int earfcn = 0;
    public long timeDiff = -1;
    public int rssnr = Integer.MAX_VALUE;
    public int csiRsrp = 0;
    public int csiRsrq = 0;
    public int csiSinr = 0;
    public long cid5g = -1;
    List<neigh_cell_t> neighcells;

    List<pre_cells_t> precells;

    /**
     * Both lists start empty rather than null, so byteSize and toBytes can loop over them without
     * checks and fromJson can append straight into them.
     */
    cell_info_t() {
        neighcells = new ArrayList<>();
        precells = new ArrayList<>();
    }

    /**
     * Builds the text by hand with a StringBuilder; each nested entry comes from that element's
     * own toJson, so neigh_cell_t and pre_cells_t decide their own format.
     */
    String toJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("").append(":")
                .append(mcc).append(",");
        sb.append("").append(":")
                .append(mnc_sid).append(",");
        sb.append("").append(":")
                .append(lac_nid).append(",");

        sb.append("\"").append("cellid_bsid").append("\"").append(":")
                .append(cellid_bsid).append(",");
        sb.append("\"").append("rssi").append("\"").append(":").append(rssi)
                .append(",");

        sb.append("\"").append("type").append("\"").append(":").append(type)
                .append(",");

        sb.append("").append(":").append(rsrp)
                .append(",");

        sb.append("").append(":").append(rsrq)
                .append(",");

        sb.append("").append(":").append(pci)
                .append(",");

        sb.append("").append(":")
                .append(earfcn).append(",");

        sb.append("\"").append("time_diff").append("\"").append(":")
                .append(timeDiff).append(",");

        sb.append("").append(":").append(rssnr)
                .append(",");
        sb.append("").append(":")
                .append(csiRsrp).append(",");
        sb.append("").append(":")
                .append(csiRsrq).append(",");
        sb.append("").append(":")
                .append(csiSinr).append(",");

        sb.append("").append(":").append(cid5g)
                .append(",");

        sb.append("\"").append("neighcells").append("\"").append(":");
        sb.append("[");
        if (null != neighcells && neighcells.size() > 0) {
            for (int idx = 0; idx < neighcells.size(); idx++) {
                // Commas go only between elements: for three neighbours, idx 1 and 2 each get one,
                // giving a,b,c; an empty or null list leaves the brackets with nothing between
                // them.
                if (0 != idx) {
                    sb.append(",");
                }
                sb.append(neighcells.get(idx).toJson());
            }
        }
        sb.append("]").append(",");

        sb.append("").append(":");
        sb.append("");
        if (null != precells && precells.size() > 0) {
            for (int i = 0; i < precells.size(); i++) {
                if (0 != i) {
                    sb.append(",");
                }
                sb.append(precells.get(i).toJson());
            }
        }
        sb.append("]");
        sb.append("}");

        return sb.toString();
    }

    /**
     * Every field is parsed inside one try block, so a single missing or malformed value makes
     * parseLong or parseInt throw NumberFormatException, and the whole call logs the error and
     * returns null rather than a partial object.
     */
    static cell_info_t fromJson(final String s) {
        try {
            cell_info_t cell = new cell_info_t();
            cell.mcc = Long.parseLong(JsonUtils.getJsonValue(s,
                    ""));
            cell.mnc_sid = Long.parseLong(JsonUtils.getJsonValue(s,
                    ""));
            cell.lac_nid = Long.parseLong(JsonUtils.getJsonValue(s,
                    ""));
            cell.cellid_bsid = Long.parseLong(JsonUtils.getJsonValue(s,
                    "\"cellid_bsid\""));
            cell.rssi = Long.parseLong(JsonUtils.getJsonValue(s,
                    "\"rssi\""));
            cell.type = Long.parseLong(JsonUtils.getJsonValue(s,
                    "\"type\""));
            cell.lon_cdma = Double.parseDouble(JsonUtils.getJsonValue(s,
                    ""));
            cell.lat_cdma = Double.parseDouble(JsonUtils.getJsonValue(s,
                    ""));

            cell.rsrp = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.rsrq = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.pci = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.earfcn = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.timeDiff = Long.parseLong(JsonUtils.getJsonValue(s,
                    "\"time_diff\""));
            cell.rssnr = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.csiRsrp = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.csiRsrq = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.csiSinr = Integer.parseInt(JsonUtils.getJsonValue(s,
                    ""));
            cell.cid5g = Long.parseLong(JsonUtils.getJsonValue(s,
                    ""));

            // The neighbour array text is split into element strings, and each one is parsed and
            // appended in order.
            List<String> neighs = JsonUtils.splitJsonArray(JsonUtils
                    .getJsonValue(s, "\"neighcells\""));
            for (String neighStr : neighs) {
                neigh_cell_t neigh = neigh_cell_t.fromJson(neighStr);
                cell.neighcells.add(neigh);
            }
            List<String> preCells = JsonUtils.splitJsonArray(JsonUtils
                    .getJsonValue(s, ""));
            for (String preCell : preCells) {
                pre_cells_t pre_c = pre_cells_t.fromJson(preCell);
                cell.precells.add(pre_c);
            }

            return cell;
        } catch (Exception e) {
            LocLog.error(e);
            return null;
        }
    }

    /**
     * Allocates exactly byteSize() bytes and fills them in ByteBuffer's default big-endian order.
     * Each list is preceded by a short holding the total byte length of its block, not the element
     * count. With both lists empty the result is 116 bytes, ending in two zero shorts.
     */
    byte[] toBytes() {
        short bSize = byteSize();
        short neighListSize = 0;
        for (int idx = 0; idx < neighcells.size(); idx++) {
            neighListSize += neighcells.get(idx).byteSize();
        }
        short preListSize = 0;
        for (int i = 0; i < precells.size(); i++) {
            preListSize += precells.get(i).byteSize();
        }

        ByteBuffer bb = ByteBuffer.allocate(bSize);
        // The order and widths here must match the sum in byteSize; adding a field here without
        // adding it there throws BufferOverflowException.
        bb.putLong(mcc).putLong(mnc_sid).putLong(lac_nid).putLong(cellid_bsid)
                .putLong(rssi).putLong(type).putDouble(lon_cdma)
                .putDouble(lat_cdma).putInt(rsrp).putInt(rsrq).putInt(pci)
                .putInt(earfcn).putLong(timeDiff).putInt(rssnr)
                .putInt(csiRsrp).putInt(csiRsrq).putInt(csiSinr).putLong(cid5g);

        bb.putShort(neighListSize);
        for (int idx = 0; idx < neighcells.size(); idx++) {
            bb.put(neighcells.get(idx).toBytes());
        }
        bb.putShort(preListSize);
        for (int i = 0; i < precells.size(); i++) {
            bb.put(precells.get(i).toBytes());
        }

        // array() returns the whole backing array, which is exactly bSize long because the buffer
        // was allocated rather than wrapped.
        return bb.array();
    }

    /**
     * Adds each neighbour's and pre-cell's byteSize to 112 bytes of scalar fields and 4 bytes for
     * the two length prefixes. For example, two 40-byte neighbours and no pre-cells give 80 + 116
     * = 196. All totals are shorts and += narrows silently, so a record must stay below 32768
     * bytes.
     */
    short byteSize() {
        short bSize = 0;
        for (int idx = 0; idx < neighcells.size(); idx++) {
            bSize += neighcells.get(idx).byteSize();
        }
        short preSize = 0;
        for (int idx = 0; idx < precells.size(); idx++) {
            preSize += precells.get(idx).byteSize();
        }

        bSize += 6 * Long.BYTES + 2 * Double.BYTES + 4 * Integer.BYTES
                + Long.BYTES + Integer.BYTES * 4 + Long.BYTES
                + Short.BYTES * 2 + preSize;
        return bSize;
    }
}
