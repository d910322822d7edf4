/* Stand-in for one of the Hummer extension's native components (the engine is not rebuilt): a type
 * that a HummerContext registers. */
package com.didi.hummerx.comp;

public class STATE_NONE {
}
