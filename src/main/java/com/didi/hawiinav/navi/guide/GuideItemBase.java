package com.didi.hawiinav.navi.guide;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Base of a guidance item: its sub code and extra info, and how a kind of item reads and writes
 * its data.
 */
public class GuideItemBase {

    public int subCode;
    public String extraInfo = "";

    public void read(DataInputStream input) throws Exception {
    }

    public void write(DataOutputStream output) throws Exception {
    }
}
