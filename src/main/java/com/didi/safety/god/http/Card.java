package com.didi.safety.god.http;

/**
 * One document page to capture: its strategy name (e.g. "X3") and whether the picture is taken
 * automatically on detection (1) or not (0).
 */
public class Card {

    private int picAutoDect;
    private String cardName;

    public int getPicAutoDect() {
        return picAutoDect;
    }

    public void setPicAutoDect(int picAutoDect) {
        this.picAutoDect = picAutoDect;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
