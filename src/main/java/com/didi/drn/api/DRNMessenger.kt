package com.didi.drn.api

/** A party of the React Native host's messages (a container); the host names no message yet. */
interface DRNMessenger
