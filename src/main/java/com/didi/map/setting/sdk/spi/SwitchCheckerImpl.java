/*
 * Implements an externally declared interface by answering its Context-taking check with the
 * isEnabled flag of the topContent instance obtained for that Context; the class annotation names
 * that same interface as its value.
 */
package com.didi.map.setting.sdk.spi;

import android.content.Context;

import com.didi.map.setting.sdk.topContent;
import com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav_2;
import com.weltetor.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnkxxnu;

@eyntdtewuiiodrehfnvnqyatxajav_2(eyntdtewuiiodrehfnvnqyatxajav = eyntdtewuiiodrehfnvnkxxnu.class)
public class SwitchCheckerImpl implements eyntdtewuiiodrehfnvnkxxnu {

    @Override
    public boolean eyntdtewuiiodrehfnvnqyatxajav(Context context) {
        return topContent.getInstance(context).isEnabled();
    }
}
