/* Stand-in for the Casper card engine's second render engine (not rebuilt): a type only. */
package com.didi.casper.core.render

interface CARenderEngineProtocolV2
