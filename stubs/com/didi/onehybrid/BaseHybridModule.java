/*
 * Stand-in for the hybrid (H5) host's module base (the host is not rebuilt): a module serves the
 * bridge calls of the pages in one container. See HybridModules.
 */
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

public class BaseHybridModule {

    protected HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
