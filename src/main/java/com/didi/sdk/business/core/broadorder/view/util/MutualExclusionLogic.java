package com.didi.sdk.business.core.broadorder.view.util;

import com.didi.sdk.business.core.broadorder.view.apollo.ClickGuard;

/**
 * ClickGuard under the serial order card's name.
 */
public class MutualExclusionLogic extends ClickGuard {
}
