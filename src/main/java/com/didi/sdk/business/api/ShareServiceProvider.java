/*
 * Defines the contract for sharing content to external apps, together with the data types that
 * travel through it. Share payloads arrive as JSON and Gson maps them into a ShareModel tree,
 * whose buttons list holds per-channel entries and whose optional blocks carry prepared chat-app
 * and SMS fields. fromJson is the entry point that turns a JSONObject into that tree. Callers hand
 * a model, or raw link and image arguments, to the share methods and learn the outcome through
 * ShareCallback. JumpThirdPlatform pairs each jump target with an icon and a label for display.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.share.api.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * 分享至第三方应用
 */
@com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnutfzwzf_2
public interface ShareServiceProvider {

    /**
     * Implements Serializable, as do all its nested model classes, so the whole tree stays
     * serializable end to end; ShareImage further down does not.
     */
    class ShareModel implements Serializable {

        // 公共部分
        public static final String COPY_LINK = "copyLink";
        public static final String SAVE_PICTURE = "savePicture";
        public static final String SHARE_PAGE_REFRESH = "sharePageRefresh";

        // 微信
        public static final String SHARE_WEIXIN_APPMSG = "shareWeixinAppmsg";
        public static final String SHARE_WEIXIN_TIMELINE = "shareWeixinTimeline";

        public static final String SHARE_WHATSAPP = "shareWhatsApp";
        public static final String SHARE_LINE = "shareLine";
        public static final String SHARE_FACEBOOK = "shareFacebook";
        public static final String SHARE_TWITTER = "shareTwitter";
        public static final String SHARE_SMS = "shareSMS";
        public static final String SHARE_EMAIL = "shareEmail";
        public static final String SHARE_FB_MESSENGER = "shareFBMessenger";

        // 国内分享渠道
        public static final String SHARE_QQ_APPMSG = "shareQqAppmsg";
        public static final String SHARE_QZONE = "shareQzone";
        public static final String SHARE_ALIPAY_LIFE = "shareAlipayLife";
        public static final String SHARE_ALIPAY_FRIENDS = "shareAlipayFriends";

        /**
         * One entry of the buttons list, holding a channel type string and its payload; either
         * field is null when its key is absent from the JSON.
         */
        public static class ChannelModel implements Serializable {
            @SerializedName("type")
            public String type;

            @SerializedName("data")
            public ChannelData data;
        }

        public static class ChannelData implements Serializable {

            @SerializedName("phone")
            public String phone;

            /**
             * The field name differs from the JSON key url. An absent key keeps the empty-string
             * default, because Gson builds the object through its no-argument constructor; phone
             * and icon have no default and stay null.
             */
            @SerializedName("url")
            public String share_url = "";

            @SerializedName("icon")
            public String icon;

            @SerializedName("title")
            public String share_title = "";

            @SerializedName("content")
            public String share_content = "";
        }

        @SerializedName("buttons")
        public List<ChannelModel> channelModels;

        @SerializedName("share_weixin_appmsg") //微信好友
        public WXModel mShareWXFriends;

        @SerializedName("share_weixin_timeline") //微信朋友圈
        public WXModel mShareWXCircle;

        @SerializedName("share_sms")
        public SMSModel mShareSMS;

        public static class WXModel implements Serializable {

            @SerializedName("share_url")
            public String share_url = "";

            /**
             * Read from the share_img_url key, not share_icon_url, so renaming either side
             * silently breaks the mapping.
             */
            @SerializedName("share_img_url")
            public String share_icon_url = "";

            @SerializedName("share_title")
            public String share_title = "";

            @SerializedName("share_content")
            public String share_content = "";

        }

        public static class SMSModel implements Serializable {

            @SerializedName("content")
            public String content;

            @SerializedName("phone")
            public String phone;

        }

        /**
         * Round-trips through the JSON text and Gson, and unknown keys are ignored. Any failure,
         * whether malformed content or a null json (its toString throws inside the try), is logged
         * and yields null, so callers must null-check the result.
         */
        public static ShareModel fromJson(JSONObject json) {
            ShareModel shareModel = null;
            try {
                shareModel = new Gson().fromJson(json.toString(), ShareModel.class);
            } catch (Exception e) {
                Log.e("ShareService", "Fail to parse shareModel", e);
                shareModel = null;
            }
            return shareModel;
        }
    }

    class ShareImage {
        @SerializedName("picUrl")
        public String imageUrl;//图片

        /**
         * Read from the yaxis key; when the key is missing the float stays at 0.
         */
        @SerializedName("yaxis")
        public float yOffsetPercent;//偏移百分比
    }

    /**
     * An annotation type used here only to hold int constants, which are implicitly public static
     * final: image is 0 and text is 1.
     */
    @interface PlatformType {
        int TYPE_IMAGE = 0;
        int TYPE_TEXT = 1;
    }

    interface ShareCallback {
        void onComplete(int platform);
        void onCancel(int platform);
        void onFailure(int platform);
        void onProgress(int platform, int progress);
    }

    /**
     * fromJson returns null on failure, so its result should be checked before it is passed here.
     */
    void share(FragmentActivity activity, ShareModel shareModel, ShareCallback callback);

    boolean isChannelAvailable(String channelName, int shareFlag, String auth, String token);

    /**
     * shareFlag, auth and token are the same three values isChannelAvailable takes, so a caller
     * can test a channel with them before sharing.
     */
    void shareWithImage(int shareFlag, FragmentActivity activity, String bizName, String auth, String token, Bitmap imageFile, JSONObject extendJSON, ShareCallback callback);

    void shareWithLink(int shareFlag, FragmentActivity activity, String bizName, String auth, String token, String title, JSONObject linkInfo, ShareCallback callback);

    /**
     * The jump method below takes a Kotlin Function0<Unit>, so a Java lambda passed to it has to
     * return Unit.INSTANCE.
     */
    void init(Context context);

    /**
     * 跳转到第三方分享平台
     */
    void jumpToThirdPlatform(Context context, JumpThirdPlatform platform, Function0<Unit> callback);

    /**
     * 展示分享图片
     */
    void showShareImage(ShareImage shareImage);

    /**
     * Each constant gets its drawable and label through the constructor. WeChat and WeChatFriends
     * have identical resources and labels, so code that must tell them apart has to compare the
     * constants themselves, not the getter values.
     */
    enum JumpThirdPlatform {

        WeChat(
                R.drawable.tone_share_icon_wechat_normal,
                "打开微信"
        ),
        WeChatFriends(
                R.drawable.tone_share_icon_wechat_normal,
                "打开微信"
        ),

        WeChatMoments(
                R.drawable.tone_share_icon_friends_normal,
                "打开微信"
        );

        public final int getDrawableRes() {
            return drawableRes;
        }

        private final int drawableRes;

        public final String getNameStr() {
            return nameStr;
        }

        private final String nameStr;

        /**
         * Enum constructors are implicitly private; the values are fixed per constant and read
         * only through the final getters.
         */
        JumpThirdPlatform(int drawableRes, String nameStr) {
            this.drawableRes = drawableRes;
            this.nameStr = nameStr;
        }
    }
}
