package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.Converter;
import com.didichuxing.foundation.rpc.annotation.Dispatch;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.eyntdtewuiiodrehfnvnxkjvs;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

/**
 * The verify calls: each posts its params as JSON under its base URL, at "/" and its name, and
 * the answer reaches the listener on the main thread.
 */
public interface ApiService extends eyntdtewuiiodrehfnvnxkjvs {

    @Path("/verifyByToken")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object verifyByToken(@Param("") Map<String, Object> params,
                         @Dispatch(ThreadType.MAIN) eyntdtewuiiodrehfnvnqyatxajav_2<VerifyBean> listener);

    @Path("/getBindUrl")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object getBindUrl(@Param("") Map<String, Object> params,
                      @Dispatch(ThreadType.MAIN) eyntdtewuiiodrehfnvnqyatxajav_2<BindUrlBean> listener);

    @Path("/verifyIdentity")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object verifyIdentity(@Param("") Map<String, Object> params,
                          @Dispatch(ThreadType.MAIN) eyntdtewuiiodrehfnvnqyatxajav_2<IdentityBean> listener);

    @Path("/checkIdentity")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object checkIdentity(@Param("") Map<String, Object> params,
                         @Dispatch(ThreadType.MAIN) eyntdtewuiiodrehfnvnqyatxajav_2<IdentityBean> listener);

    @Path("/getUnionId")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object getUnionId(@Param("") Map<String, Object> params,
                      @Dispatch(ThreadType.MAIN) eyntdtewuiiodrehfnvnqyatxajav_2<UnionIdBean> listener);
}
