package com.didi.sdk.business.core.broadorder.model;

/**
 * The anti-cheat data an order carries in the new cheat flow (its JSON field "cheatModel"); a grab
 * hands it back.
 */
public class BroadOrderCheatModel extends BroadOrderGrabRequest {
}
