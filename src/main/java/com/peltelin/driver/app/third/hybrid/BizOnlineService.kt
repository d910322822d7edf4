package com.peltelin.driver.app.third.hybrid

/** The app's online-state service for web pages; no page asks it anything yet. */
class BizOnlineService
