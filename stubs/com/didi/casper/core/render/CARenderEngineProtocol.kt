/* Stand-in for the Casper card engine's render engine (not rebuilt): a type only. */
package com.didi.casper.core.render

interface CARenderEngineProtocol
