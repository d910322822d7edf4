/*
 * Declares the integer view types for home list items and the ItemData contract that carries one,
 * with an IntDef that lets lint check type values against the listed constants.
 */
package com.didi.sdk.business.core.home.api

import androidx.annotation.IntDef

class HomeItemViewType {
	@IntDef(
		ItemViewType.TYPE_HOME_CARD,ItemViewType.TYPE_REWARD_WEB_CONTAINER_CARD,ItemViewType.TYPE_HEADER, ItemViewType.TYPE_MSG_CARD_NORMAL
		, ItemViewType.TYPE_MESSAGE_CARD_WEAK, ItemViewType.TYPE_PLATFORM_RULES, ItemViewType.TYPE_REWARD_BANNER_CARD
		, ItemViewType.TYPE_REWARD_CARD, ItemViewType.TYPE_MSG_CARD_WITH_PICTURE, ItemViewType.TYPE_HOME_CARD, ItemViewType.TYPE_LOC
		, ItemViewType.TYPE_REWARD_LIST_HEADER, ItemViewType.TYPE_REWARD_LIST_GROUP_TITLE, ItemViewType.JIN_GANG_WEI,ItemViewType.TYPE_MSG_CARD_SERVE_NOTICE
	)
	@Retention(AnnotationRetention.RUNTIME)
	annotation class ItemViewType {
		companion object {
			const val TYPE_HEADER = 5

			const val TYPE_MSG_CARD_NORMAL = 6

			const val TYPE_MESSAGE_CARD_WEAK = 7
			const val TYPE_PLATFORM_RULES = 8

			const val TYPE_REWARD_BANNER_CARD = 9
			const val TYPE_REWARD_CARD = 10

			const val TYPE_MSG_CARD_WITH_PICTURE = 11

			/**
			 * 首页卡片的类型
			 */
			const val TYPE_HOME_CARD = 12

			const val TYPE_REWARD_LIST_HEADER = 16
			/**
			 * This is zero written in hex, the lowest value in a set that isn't contiguous.
			 */
			const val TYPE_REWARD_LIST_GROUP_TITLE = 0x00

			const val JIN_GANG_WEI = 21

			/**
			 * web container card
			 */
			const val TYPE_REWARD_WEB_CONTAINER_CARD = 3

			const val TYPE_LOC = 14
            const val TYPE_MSG_CARD_SERVE_NOTICE = 20
		}
	}

	interface ItemData {
		/**
		 * Placing the annotation on the getter makes lint check each implementation's returned
		 * type against ItemViewType.
		 */
		@get:ItemViewType
		val type: Int
		val `data`: Any?
	}
}
