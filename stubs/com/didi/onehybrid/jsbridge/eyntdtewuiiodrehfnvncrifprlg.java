/* Stand-in for the hybrid host's callback to the calling page; its modules here call none. */
package com.didi.onehybrid.jsbridge;

public interface eyntdtewuiiodrehfnvncrifprlg {
}
