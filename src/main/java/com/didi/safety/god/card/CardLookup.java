/*
 * Keeps process-wide static state for a card scan: the current scan type and a table of display
 * labels keyed by integer card codes. initLabels fills that table from string resources,
 * getCardCode turns a strategy string such as X3 into the code used as its key, and buildCards
 * produces the ordered list of Card entries to capture for a type. reset clears both the type and
 * the labels, so labels must be loaded again through initLabels before getLabel returns anything.
 */
package com.didi.safety.god.card;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.didi.safety.god.R;
import com.didi.safety.god.http.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 证件类型名称、证件文案及待采集证件列表
 */
public class CardLookup {


    /**
     * Holds one of the type constants or WY/WJ; it is null until setCurrentType or initLabels
     * runs, and an empty string after reset.
     */
    private static String currentType;  //扫描类型

    /**
     * Static, so every caller shares one table, and a later initLabels overwrites the entries
     * stored under the same codes.
     */
    private static SparseArray<String> labels = new SparseArray<>();

    public static final String DRIVING_TYPE = "J";
    public static final String VEHICLE_TYPE = "X";
    public static final String CAR_TYPE     = "C";
    public static final String ID_TYPE      = "S";


    /**
     * Leaves currentType as an empty string rather than null, so passing it to buildCards or
     * getTypeName takes their default branch (empty list, empty name) instead of failing on a null
     * switch.
     */
    public static void reset() {
        currentType = "";
        labels.clear();
    }

    /**
     * Returns null for a code with no entry, for example any code before initLabels has run; codes
     * 12 and 88 from getCardCode are never registered by initLabels.
     */
    public static String getLabel(int code) {
        return labels.get(code);
    }

    public static void setCurrentType(String currentType) {
        CardLookup.currentType = currentType;
    }

    public static String getCurrentType() {
        return currentType;
    }

    /**
     * SparseArray.put replaces any label already stored under the same code.
     */
    public static void putLabel(int code, String label) {
        labels.put(code, label);
    }

    /**
     * Sets the current type, then loads the whole table whatever the type is; most labels join a
     * card name resource with a pre1 or pre2 suffix resource, while codes 4, 8, 9, -1 and -2 each
     * use a single resource.
     */
    public static void initLabels(String type, Activity context) {
        setCurrentType(type);
        putLabel(1, context.getString(R.string.safety_god_driving_lis) + context.getString(R.string.safety_god_detection_card_pre1));
        putLabel(2, context.getString(R.string.safety_god_driving_lis) + context.getString(R.string.safety_god_detection_card_pre2));

        // Vehicle codes 3, 4 and 5 match getCardCode's X1, X3 and X2 in that order.
        putLabel(3, context.getString(R.string.safety_god_vehicle_lis) + context.getString(R.string.safety_god_detection_card_pre1));
        putLabel(4, context.getString(R.string.safety_god_vehicle_lis_b));
        putLabel(5, context.getString(R.string.safety_god_vehicle_lis) + context.getString(R.string.safety_god_detection_card_pre2));

        putLabel(6, context.getString(R.string.safety_god_id) + context.getString(R.string.safety_god_detection_id_card_pre1));
        putLabel(7, context.getString(R.string.safety_god_id) + context.getString(R.string.safety_god_detection_id_card_pre2));
        putLabel(8, context.getString(R.string.safety_god_car));
        putLabel(9, context.getString(R.string.safety_god_car_plate));

        // Negative codes match getCardCode's WJ1 (-1) and WY1 (-2).
        putLabel(-1, context.getString(R.string.safety_god_wycj));
        putLabel(-2, context.getString(R.string.safety_god_wycy));
    }

    /**
     * 获得类型名称
     * @param context
     * @param type
     */
    public static String getTypeName(Context context, String type) {
        // An unmatched type falls to the default branch and returns this empty string; a null type
        // throws NullPointerException at the switch.
        String name = "";
        switch (type) {
            case VEHICLE_TYPE: {
                name = context.getString(R.string.safety_god_vehicle);
            }
            break;
            case DRIVING_TYPE: {
                name = context.getString(R.string.safety_god_driving_lis);
            }
            break;
            case CAR_TYPE: {
                name = context.getString(R.string.safety_god_car);
            }
            break;
            case "WY": {
                name = context.getString(R.string.safety_god_wycy);
            }
            break;
            case "WJ": {
                name = context.getString(R.string.safety_god_wycj);
            }
            break;
            case ID_TYPE: {
                name = context.getString(R.string.safety_god_id);
            }
            break;
            default: {
                break;
            }
        }
        return name;
    }

    /**
     * Maps a strategy string, a card prefix plus an index, to the code used as a label key: X2
     * gives 5 and X3 gives 4, C2 gives 88 and VIN1 gives 12. Any other string returns 0, and a
     * null strategy throws NullPointerException at the switch.
     */
    public static int getCardCode(String strategy) {
        switch (strategy) {
            case "J1": {
                return 1;
            }
            case "J2": {
                return 2;
            }
            case "X1": {
                return 3;
            }
            case "X2": {
                return 5;
            }
            case "X3": {
                return 4;
            }
            case "S1": {
                return 6;
            }
            case "S2": {
                return 7;
            }
            case "C1": {
                return 8;
            }
            case "C2": {
                return 88;
            }
            case "WJ1": {
                return -1;
            }
            case "WY1": {
                return -2;
            }
            case "VIN1": {
                return 12;
            }
        }
        return 0;
    }

    /**
     * An unrecognised type returns the empty list created here; WY and WJ pass picAutoDect 0,
     * every other case passes 1.
     */
    public static List<Card> buildCards(String currentType) {
        List<Card> cards = new ArrayList<>();
        switch (currentType) {
            case DRIVING_TYPE:
                cards = createCards("J", 2, 1);
                break;
            case VEHICLE_TYPE:
                cards = createCards("X", 3, 1);
                break;
            case ID_TYPE:
                cards = createCards("S", 2, 1);
                break;
            case CAR_TYPE:
                cards = createCards("C", 1, 1);
                break;
            case "WY":
                cards = createCards("WY", 1, 0);
                break;
            case "WJ":
                cards = createCards("WJ", 1, 0);
                break;
            default:
                break;
        }
        return cards;
    }

    /**
     * Creates cardNumber cards named prefix plus an index. With two or three cards, the first two
     * are indexes 1 and 2 in random order and the third is always 3; for example, startIndex 2
     * with prefix X gives X2, X1, X3. A cardNumber other than 1, 2 or 3 returns an empty list.
     */
    private static List<Card> createCards(String prefix, int cardNumber, int picAutoDect) {
        List<Card> cards = new ArrayList<>(cardNumber);
        Random random = new Random();
        // nextInt(2) yields 0 or 1, so startIndex is 1 or 2.
        int startIndex = random.nextInt(2) + 1;
        if (cardNumber == 1) {
            Card card = new Card();
            card.setPicAutoDect(picAutoDect);
            // A single card always gets index 1, so startIndex has no effect here; type C yields
            // just C1.
            card.setCardName(prefix + 1);
            cards.add(card);
        } else if (cardNumber == 2) {
            Card card = new Card();
            card.setPicAutoDect(picAutoDect);
            card.setCardName(prefix + startIndex);
            cards.add(card);

            card = new Card();
            card.setPicAutoDect(picAutoDect);
            // The second card takes whichever of 1 and 2 the first card did not.
            card.setCardName(prefix + (startIndex == 1 ? 2 : 1));
            cards.add(card);
        } else if (cardNumber == 3) {
            Card card = new Card();
            card.setPicAutoDect(picAutoDect);
            card.setCardName(prefix + startIndex);
            cards.add(card);

            card = new Card();
            card.setPicAutoDect(picAutoDect);
            card.setCardName(prefix + (startIndex == 1 ? 2 : 1));
            cards.add(card);

            card = new Card();
            card.setPicAutoDect(picAutoDect);
            card.setCardName(prefix + 3);
            cards.add(card);
        }
        return cards;
    }

}
