/*
 * Declares the verification calls a caller can make. Each one returns nothing and delivers its
 * result bean to the listener passed last. VerifyApiImpl in this package implements it by building
 * parameter maps and sending them to remote services.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.eyntdtewuiiodrehfnvnxkjvs;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

public interface VerifyApi {

    /**
     * Shorthand for verifyByToken with no token or app source and zero for the numeric arguments.
     */
    void verify(eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<VerifyBean> listener);

    void verifyByToken(String appSource, String token, int unifiedProductId, boolean showToast, int openWeChatVip,
                       eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<VerifyBean> listener);

    void getBindUrl(int channelId, String token, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<BindUrlBean> listener);

    /**
     * opType chooses which field the implementation sends the openKey value under.
     */
    void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String openKey,
                        eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<IdentityBean> listener);

    void checkIdentity(int channelId, int unifiedProductId, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<IdentityBean> listener);

    void getUnionId(String wxAppId, String authCode, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<UnionIdBean> listener);
}
