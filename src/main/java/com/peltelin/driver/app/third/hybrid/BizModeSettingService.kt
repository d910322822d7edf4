package com.peltelin.driver.app.third.hybrid

/** The app's mode-setting service for web pages; no page asks it anything yet. */
class BizModeSettingService
