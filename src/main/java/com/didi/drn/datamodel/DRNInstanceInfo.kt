package com.didi.drn.datamodel

/** The React Native instance a container is bound to. */
class DRNInstanceInfo
