/* Stand-in for the FLP engine's network location (see FlpProvider). */
package com.didi.flp.data_structure;

public class NetLocation {

    private long timeStamp;
    private float accuracy;
    private float confidence;
    private double lat;
    private double lon;

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
