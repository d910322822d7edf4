/*
 * Base for a presenter bound to one wake scene. enterScene stores the scene and its key and
 * attaches a VoicePresenter, and item actions from that presenter are forwarded to the subclass
 * through onViewEvent. The view presenter is held only by a weak reference and is returned only
 * while it is reachable and not released. A WakeSceneTimer host set through setHost supplies the
 * remaining time. destroy marks the presenter as destroyed and drops the scene, after which
 * getSceneIfActive returns null.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.DebugLogger;
import com.didi.map.sdk.assistant.business.scene.SceneOptions;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.VoiceItem;
import com.didi.map.sdk.assistant.ui.VoicePresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.map.sdk.assistant.ui.WakeSceneTimer;

import java.lang.ref.WeakReference;

public abstract class WakeScenePresenter {

    private static final String TAG = "WakeScenePresenter";

    private String sceneKey;

     protected WakeSceneTimer host;

    /**
     * Weak, so this object does not keep the view presenter from being garbage collected. Callers
     * go through getViewPresenter, which may return null.
     */
    private WeakReference<VoicePresenter> viewRef;

    protected WakeScene scene;

    protected boolean destroyed;

    public void enterScene(Context context, String key, WakeScene scene, SceneOptions.SceneConfig config, VoicePresenter presenter) {
        log("enterScene " + scene);
        this.scene = scene;
        sceneKey = key;
        bindViewPresenter(presenter);
    }

    public abstract void onActionResult(ActionResult result);

    protected abstract void onViewEvent(VoiceItem item, int event);

    protected VoicePresenter getViewPresenter() {

        // Read into a local so the null check and get act on the same reference, even if
        // bindViewPresenter replaces the field in between.
        final WeakReference<VoicePresenter> viewRef = this.viewRef;
        if (viewRef != null) {
            final VoicePresenter viewPresenter = viewRef.get();
            if (viewPresenter != null) {

                // a released presenter is treated as absent
                return viewPresenter.isReleased() ? null : viewPresenter;
            }
        }
        return null;
    }

    void setHost(WakeSceneTimer wakeSceneTimer) {
        host = wakeSceneTimer;
    }

    protected long getRetainTime() {
        // The value -1 means no remaining time is known. It is returned when there is no scene
        // (for example after destroy) or no host has been set.
        long retainTime = -1;
        if (scene != null && host != null) {
            retainTime = host.getRemainTime();

            log("getWakeSceneRetainTime hostRemainTime=" + retainTime);
        }
        return retainTime;
    }

    protected WakeScene getScene() {
        return scene;
    }

    protected String getSceneKey() {
        return sceneKey;
    }

    public String getVoiceTag() {
        return null;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * A null presenter leaves any earlier binding as it was.
     */
    void bindViewPresenter(VoicePresenter presenter) {
        if (presenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }

        viewRef = new WeakReference<>(presenter);

        // Of the four item callbacks, only item actions are forwarded, to onViewEvent. Added,
        // changed and removed items are ignored here.
        presenter.setItemListener(new VoicePresenter.ItemListener() {
            @Override
            public void onItemAdded(VoiceItem item) {
            }

            @Override
            public void onItemAction(VoiceItem item, int action) {
                onViewEvent(item, action);
            }

            @Override
            public void onItemChanged(VoiceItem item) {
            }

            @Override
            public void onItemRemoved(VoiceItem item) {
            }
        });
    }

    protected void log(String msg) {
        DebugLogger.Holder.getInstance().log(TAG, msg);
    }


    public WakeScene getSceneIfActive() {
        return destroyed ? null : scene;
    }

    public void destroy() {
        destroyed = true;
        // Dropping the scene also makes getScene return null and getRetainTime return -1. The
        // scene key, host and view binding are left in place.
        scene = null;
    }
}
