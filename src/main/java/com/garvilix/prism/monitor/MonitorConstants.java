/*
 * Groups shared string keys and integer status codes as compile-time constants in two nested
 * classes. Because the values are constants, compilers copy them into the code that uses them, so
 * changing one here takes effect only after that code is rebuilt.
 */
package com.garvilix.prism.monitor;

public class MonitorConstants {
    public class KeyNames {
        public static final String keyVq = "vq";
        public static final String keyVr = "vr";
        public static final String keyVl = "vl";
        public static final String keyVp = "vp";
        public static final String keyW = "w";
        public static final String keyH5 = "h5";
        public static final String keyVi = "vi";
        public static final String keyVf = "vf";
        public static final String keyAn = "an";
        public static final String keyWu = "wu";

        public static final String keyScheme = "scheme";

        /**
         * The two separators differ only in their middle character and are framed by underscores,
         * so each is a three-character token.
         */
        public static final String keySeparatorCaret = "_^_";
        public static final String keySeparatorAmp = "_&_";
    }

    /**
     * Fifteen consecutive codes, each CODE_n equal to n for n from 0 to 14; the names add nothing
     * beyond the number.
     */
    public class StatusCodes {

        public static final int CODE_0 = 0;

        public static final int CODE_1 = 1;

        public static final int CODE_2 = 2;

        public static final int CODE_3 = 3;

        public static final int CODE_4 = 4;

        public static final int CODE_5 = 5;

        public static final int CODE_6 = 6;

        public static final int CODE_7 = 7;

        public static final int CODE_8 = 8;

        public static final int CODE_9 = 9;

        public static final int CODE_10 = 10;

        public static final int CODE_11 = 11;

        public static final int CODE_12 = 12;

        public static final int CODE_13 = 13;

        public static final int CODE_14 = 14;
    }
}
