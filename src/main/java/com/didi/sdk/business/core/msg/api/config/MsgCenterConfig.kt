/*
 * Bundles four optional message center dependencies into one config. The config is built either
 * directly or through a Builder whose setters store each dependency and return the builder for
 * chaining. The companion build function creates a Builder, runs the caller's block on it as
 * receiver, then calls build.
 */
package com.didi.sdk.business.core.msg.api.config

class MsgCenterConfig(
    val businessFunction: IBusinessFunction?,
    val msgData: IMsgData?,
    val cardFactory: ICardFactory?,
    val tracker: MsgTracker.ITrackerDelegate?
) {
    companion object {

        /**
         * Any setter the block skips leaves that field null in the resulting config.
         */
        fun build(block: Builder.() -> Unit): MsgCenterConfig {
            return Builder().apply {
                block.invoke(this)
            }.build()
        }
    }

    class Builder {
        private var mBusinessFunction: IBusinessFunction? = null
        private var mMsgData: IMsgData? = null
        private var mCardFactory: ICardFactory? = null
        private var mTracker: MsgTracker.ITrackerDelegate? = null

        fun businessFunction(businessFunction: IBusinessFunction): Builder {
            mBusinessFunction = businessFunction
            return this
        }
        fun msgData(msgData: IMsgData): Builder {
            mMsgData = msgData
            return this
        }
        fun cardFactory(cardFactory: ICardFactory):Builder {
            mCardFactory = cardFactory
            return this
        }
        fun tracker(tracker: MsgTracker.ITrackerDelegate): Builder {
            mTracker = tracker
            return this
        }

        /**
         * Each call makes a new config from the builder's current fields, so setter calls made
         * later do not change configs already built.
         */
        fun build(): MsgCenterConfig {
            return MsgCenterConfig(
                mBusinessFunction, mMsgData, mCardFactory, mTracker
            )
        }
    }
}
