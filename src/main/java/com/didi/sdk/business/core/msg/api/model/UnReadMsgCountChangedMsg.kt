package com.didi.sdk.business.core.msg.api.model

/**
 * A card's report that the unread message count has changed; a type only so far.
 */
class UnReadMsgCountChangedMsg
