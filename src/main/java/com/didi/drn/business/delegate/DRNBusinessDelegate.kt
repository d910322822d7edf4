package com.didi.drn.business.delegate

/** The business side that a React Native container hands its events to. */
interface DRNBusinessDelegate
