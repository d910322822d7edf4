/*
 * Maps the ten level constants to fixed integer values and exposes a maximum of 120 and a minimum
 * of 30, which bound all of them.
 */
package com.didi.sdk.map.mappoiselect.support;

public class MapConstants {

    /**
     * The values are private and reachable only through the getters; VALUE_95_A and VALUE_95_B are
     * equal, so levels 4 and 5 give the same result.
     */
    private static final int VALUE_120 = 120;
    private static final int VALUE_100 = 100;
    private static final int VALUE_95_A = 95;
    private static final int VALUE_90 = 90;
    private static final int VALUE_85 = 85;
    private static final int VALUE_75 = 75;
    private static final int VALUE_74 = 74;
    private static final int VALUE_73 = 73;
    private static final int VALUE_70 = 70;
    private static final int VALUE_65 = 65;
    private static final int VALUE_30 = 30;
    private static final int VALUE_95_B = 95;

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_7 = 7;
    public static final int LEVEL_8 = 8;
    public static final int LEVEL_9 = 9;
    public static final int LEVEL_10 = 10;

    /**
     * 返回对应等级的值
     */
    public static int getLevelValue(int level) {
        // The mapping is not ordered by size: level 3 returns 100, the largest, and level 8
        // returns 65, the smallest.
        switch (level) {
            case LEVEL_1:
                return VALUE_85;
            case LEVEL_2:
                return VALUE_90;
            case LEVEL_3:
                return VALUE_100;
            case LEVEL_4:
                return VALUE_95_A;
            case LEVEL_5:
                return VALUE_95_B;
            case LEVEL_6:
                return VALUE_75;
            case LEVEL_7:
                return VALUE_70;
            case LEVEL_8:
                return VALUE_65;
            case LEVEL_9:
                return VALUE_73;
            case LEVEL_10:
                return VALUE_74;
        }
        // Any level outside 1 to 10, such as 0 or 11, yields 0, which lies below getMinValue.
        return 0;
    }

    public static int getMaxValue() {
        return VALUE_120;
    }

    public static int getMinValue() {
        return VALUE_30;
    }

}
