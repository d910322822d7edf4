/*
 * Feeds a RecyclerView of order cards, a footer and a banner from one flat list of Data items,
 * choosing each row's holder by the ordinal of its DataType. Each holder receives the adapter on
 * bind, so refresh and grab clicks and shown tips pops come back here, and clicks are forwarded to
 * the OnBusinessOperatorListener. Attaching to a RecyclerView registers a scroll listener that
 * dismisses the tracked guide pop once vertical scrolling settles, and detaching removes that
 * listener and dismisses the pop.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.view.widgets.OrderSelectorBannerView
import com.didi.sdk.business.core.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.widgets.GuidePop

class InstantOrderListAdapter : RecyclerView.Adapter<BaseRecyclerViewHolder>(), View.OnClickListener,
        OrderChooserViewHolder.OnTipsPopShownListener {
    /**
     * One row: type picks the holder, and data is the payload handed to it; for a grab click the
     * payload is read as a BroadOrder, or null if it is anything else.
     */
    class Data(val type: DataType, var rawIndex: Int = 0, var data: Any? = null)

    private val _layoutInflater by lazy {
        LayoutInflater.from(BusinessApi.getInstance().context)
    }

    private val mList = ArrayList<Data>()

    enum class DataType {
        CONTENT, FOOTER, BANNER
    }

    private var mOnBusinessOperatorListener: OnBusinessOperatorListener? = null

    private var mScrollListener = ScrollListener()

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds rather
     * than being diffed.
     */
    fun refreshData(list: MutableList<Data>) {
        OrderSelectorGrabButton.reset()
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * viewType is the DataType ordinal returned by getItemViewType, so reordering the enum changes
     * which number maps to which layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return when (viewType) {
            DataType.CONTENT.ordinal -> {
                val itemView =
                        _layoutInflater.inflate(R.layout.hh_orderselector_layout_instant_order_card, parent,
                                false)
                OrderChooserViewHolder(itemView, this)
            }
            DataType.FOOTER.ordinal -> {
                val itemView =
                        _layoutInflater.inflate(R.layout.hh_orderselector_layout_order_list_footer,
                                parent, false)
                FooterViewHolder(itemView)
            }
            DataType.BANNER.ordinal -> {
                val itemView =
                        OrderSelectorBannerView(parent.context).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                        }

                OrderBannerViewHolder(itemView)
            }
            else -> {
                // EMPTY view
                EmptyViewHolder(view = View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // Passes the adapter as the holder's listener, which routes the holder's clicks to
        // onClick.
        holder.bind(mList[position], position, this)
    }

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int {
        return mList[position].type.ordinal
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.refreshTipsBtn -> {
                if (!DoubleClickUtil.isFastDoubleClick()) {
                    mOnBusinessOperatorListener?.onRefreshClick()
                }
            }

            R.id.grabBtn -> {
                // Reads the row position from the button's tag as an Int, so the holder must store
                // it there. A tag left over from a longer list, such as 5 when the list has 3
                // items, fails the range check and the click is ignored.
                val position = v!!.tag as Int
                if (position in 0 until mList.size) {
                    mOnBusinessOperatorListener?.onGrabClick(v, position, mList[position].data as? BroadOrder)
                }
            }
        }
    }

    fun setOnBusinessOperatorListener(listener: OnBusinessOperatorListener?) {
        this.mOnBusinessOperatorListener = listener
    }

    override fun onViewAttachedToWindow(holder: BaseRecyclerViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is OrderChooserViewHolder ->
                mOnBusinessOperatorListener?.onItemAttached(holder.itemView, holder.adapterPosition, holder.order)

            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseRecyclerViewHolder) {
        when (holder) {
            is OrderChooserViewHolder -> {
                // Clears the holder's listener while it is off screen, before the base detach
                // runs.
                holder.setBusinessOperatorListener(null)
            }
            else -> {
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(mScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(mScrollListener)
        // Dismisses any open pop so it does not outlive the list.
        hideTipsPop()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Holds only the latest shown pop. A newer pop replaces the reference without dismissing the
     * older one.
     */
    private var mShowingGuidePop: GuidePop? = null
    override fun onTipsPopShown(pop: GuidePop) {
        mShowingGuidePop = pop
    }

    fun hideTipsPop() {
        mShowingGuidePop?.let {
            it.dismiss()
            // Nulling after dismiss makes repeated calls do nothing.
            mShowingGuidePop = null
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        private var scrolled = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Hides the pop only when a scroll that moved vertically comes to rest, then resets
            // the flag so the next idle state without movement leaves the pop alone.
            if (scrolled && newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                Log.e("orders", "onScrollStateChanged SCROLL_STATE_IDLE")
                hideTipsPop()
                scrolled = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Horizontal-only movement never sets the flag, so it never hides the pop.
            if (dy != 0) {
                scrolled = true
            }
        }
    }
}
