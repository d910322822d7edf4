package com.didi.map.sdk.assistant.ui;

/**
 * The presenter of the voice assistant's view: tells its item listener what happens to the items
 * it shows, until it is released.
 */
public class VoicePresenter {

    private volatile boolean released;
    private ItemListener itemListener;

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        itemListener = null;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Hears the items of the view. */
    public interface ItemListener {
        void onItemAdded(VoiceItem item);

        void onItemAction(VoiceItem item, int action);

        void onItemChanged(VoiceItem item);

        void onItemRemoved(VoiceItem item);
    }
}
