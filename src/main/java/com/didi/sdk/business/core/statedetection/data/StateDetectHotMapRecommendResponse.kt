package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.business.api.MapServiceProvider

/**
 * The hot areas the listening page recommends: a card with its icon, title and one row per area.
 */
class StateDetectHotMapRecommendResponse {

    class RecommendData(
        val recommends: List<Recommend>? = null,
        val headIcon: String? = null,
        val title: String? = null,
    ) {
        /** An area: its hot tag, distance, feature tags and where to navigate; showDivider is set by the card. */
        class Recommend(
            var showDivider: Boolean = false,
            val hotTag: Tag? = null,
            val distance: String? = null,
            val featureTags: List<Tag>? = null,
            val navInfo: MapServiceProvider.NavInfo? = null,
        )

        class Tag(val text: String? = null)
    }
}
