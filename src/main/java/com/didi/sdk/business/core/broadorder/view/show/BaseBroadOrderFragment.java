package com.didi.sdk.business.core.broadorder.view.show;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel;
import com.didi.sdk.business.core.broadorder.view.apollo.BroadOrderEventDispatcher;
import java.util.ArrayList;
import java.util.List;

/**
 * What the broadcast-order pages share: closing the page, the busy state while a request runs
 * (its views are disabled), the cache check and handing a won order on. Each page calls the
 * members under its own names; twins hand on to one another.
 */
public abstract class BaseBroadOrderFragment extends Fragment {

    protected Context context;
    private final List<View> lockViews = new ArrayList<>();
    private boolean busy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** Removes this page from its screen. */
    protected void closeFragment() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    protected void dismissSelf() {
        closeFragment();
    }

    /** The views that a request in flight disables. */
    protected void initButtons(List<View> views) {
        lockViews.clear();
        lockViews.addAll(views);
    }

    protected void animateViews(List<View> views) {
        initButtons(views);
    }

    /** A request is in flight: the views are disabled until the buttons are reset. */
    protected void showLoading() {
        busy = true;
        setViewsEnabled(false);
    }

    /** A new order is shown: the views take taps again. */
    protected void resetViews() {
        busy = false;
        setViewsEnabled(true);
    }

    /** resetViews at the same step of the assign page's refresh. */
    protected void updateMap() {
        resetViews();
    }

    private void setViewsEnabled(boolean enabled) {
        for (View view : lockViews) {
            view.setEnabled(enabled);
        }
    }

    public boolean isBusy() {
        return busy;
    }

    /** No order is cached, or it is past its life. */
    protected boolean isCacheIllegal() {
        return BroadOrderCache.getInstance().getOrderManager().isIllegal();
    }

    /** The driver chose not to grab the order shown (the screen's ViewModel). */
    public boolean isGrabDisabled() {
        return new ViewModelProvider(requireActivity()).get(BroadOrderViewModel.class).isGrabDisabled();
    }

    protected void resetButtonStates() {
        resetViews();
    }

    protected void resetGrabButton() {
        resetButtonStates();
    }

    protected void clearButtonState() {
        resetButtonStates();
    }

    /**
     * Hands a won order on: the cache drops it and the win is reported. from is where the order
     * came from; assigned and source tell the page that won it.
     */
    protected void notifyResult(String oid, BroadOrderStriveResult result, String from, boolean assigned, int source) {
        BroadOrderCache.getInstance().dropOrder(oid);
        BroadOrderEventDispatcher.getInstance().dispatch(BusinessApi.getInstance().getSessionId(), result);
    }

    protected void submitStrive(String oid, BroadOrderStriveResult result, String from, boolean assigned, int source) {
        notifyResult(oid, result, from, assigned, source);
    }
}
