package com.didi.drn.datamodel

/** A React Native engine's state, as a container knows it. */
enum class DRNInstanceState {
    UNKNOWN,
}
