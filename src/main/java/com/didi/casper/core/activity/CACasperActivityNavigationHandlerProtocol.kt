package com.didi.casper.core.activity

/** The app's page navigation for Casper cards; the app lists none yet. */
interface CACasperActivityNavigationHandlerProtocol
