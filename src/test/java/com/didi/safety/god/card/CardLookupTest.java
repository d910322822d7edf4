package com.didi.safety.god.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.didi.safety.god.http.Card;
import com.peltelin.driver.app.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardLookupTest {

    @Test
    public void labelsAndNamesComeFromResources() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CardLookup.initLabels(CardLookup.DRIVING_TYPE, activity);
        assertEquals("J", CardLookup.getCurrentType());
        assertEquals("Driving licence, main page", CardLookup.getLabel(CardLookup.getCardCode("J1")));
        assertEquals("Vehicle licence, back page", CardLookup.getLabel(CardLookup.getCardCode("X3")));
        assertEquals("ID card", CardLookup.getTypeName(activity, CardLookup.ID_TYPE));
        assertEquals("", CardLookup.getTypeName(activity, "?"));

        CardLookup.reset();
        assertEquals("", CardLookup.getCurrentType());
        assertNull(CardLookup.getLabel(1));
    }

    @Test
    public void strategyCodes() {
        assertEquals(5, CardLookup.getCardCode("X2"));
        assertEquals(4, CardLookup.getCardCode("X3"));
        assertEquals(88, CardLookup.getCardCode("C2"));
        assertEquals(0, CardLookup.getCardCode("unknown"));
    }

    @Test
    public void cardPlans() {
        List<Card> cards = CardLookup.buildCards(CardLookup.VEHICLE_TYPE);
        assertEquals(3, cards.size());
        assertEquals("X3", cards.get(2).getCardName());
        Set<String> first = new HashSet<>();
        first.add(cards.get(0).getCardName());
        first.add(cards.get(1).getCardName());
        assertEquals(Set.of("X1", "X2"), first);
        assertEquals(1, cards.get(0).getPicAutoDect());

        Card online = CardLookup.buildCards("WY").get(0);
        assertEquals("WY1", online.getCardName());
        assertEquals(0, online.getPicAutoDect());
        assertEquals(0, CardLookup.buildCards("?").size());
    }
}
