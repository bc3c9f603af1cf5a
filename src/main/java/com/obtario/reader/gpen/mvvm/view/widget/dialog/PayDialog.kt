/*
 * Lists pay channels from Constant.orderDesk in a bottom sheet and keeps one row marked as chosen.
 * init shows either the whole list or only the first-screen channels plus the more row, and
 * tapping more swaps in the whole list while carrying the chosen channel across. PayTypeAdapter
 * owns the chosen index and every set call clears it, so each list swap here is followed by a
 * check call. The pay button dismisses the sheet. It then passes the chosen channel, the comic id
 * from setComicId and the channel's index in the list shown at that moment to the listener from
 * setOnClickListener.
 */
package com.obtario.reader.gpen.mvvm.view.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogPayBinding
import com.obtario.reader.gpen.databinding.ItemPayTypeBinding
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.melvitix.tools.base.BaseDialogFragment
import com.melvitix.tools.base.BaseRecyclerViewAdapter

/**
 * 选择支付渠道：先列出首屏展示的渠道，其余在“更多”里展开；确认后回调所选渠道、漫画id和它在列表中的位置。
 */
class PayDialog(@Suppress("UNUSED_PARAMETER") context: Context? = null) : BaseDialogFragment<DialogPayBinding>() {

    override val inflate: (LayoutInflater) -> DialogPayBinding = DialogPayBinding::inflate

    /**
     * Only stored and handed back to the listener on pay; nothing else in the dialog reads it.
     */
    private var comicId: String? = null
    private var onClickListener: ((OrderDesk, String?, Int) -> Unit)? = null
    private val adapter by lazy { PayTypeAdapter(requireActivity) }

    fun setComicId(comicId: String?): PayDialog {
        this.comicId = comicId
        return this
    }

    fun setOnClickListener(l: ((payType: OrderDesk, comicId: String?, position: Int) -> Unit)?): PayDialog {
        onClickListener = l
        return this
    }

    fun show(manager: FragmentManager) {
        // A second show while the dialog is already added is ignored instead of adding it twice
        // under the same tag.
        if (isAdded) return
        show(manager, javaClass.name)
    }

    override fun init() {
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setGravity(Gravity.BOTTOM)
        binding.rv.layoutManager = LinearLayoutManager(requireActivity)
        binding.rv.adapter = adapter
        val orders = Constant.orderDesk ?: listOf()
        val first = orders.filter { it.isFirstScreenDisplay == 1 }
        // 没有首屏渠道时直接全部展示
        if (first.isEmpty() || first.size == orders.size) {
            adapter.set(orders)
            binding.clMore.visibility = View.GONE
        } else {
            adapter.set(first)
            binding.clMore.visibility = View.VISIBLE
        }
        // Must follow set, which resets the chosen index to -1; with an empty list check(0) is out
        // of range and no row is marked.
        adapter.check(0)
    }

    override fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.clMore.setOnClickListener(this)
        binding.tvPay.setOnClickListener(this)
        adapter.setOnItemClick { _, _, _, position ->
            adapter.check(position)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.cl_more -> {
                // The chosen channel is kept as an object, because the set call below clears the
                // index.
                val checked = adapter.data.getOrNull(adapter.check)
                val orders = Constant.orderDesk ?: listOf()
                adapter.set(orders)
                // Example: a first screen of [A, C] with C chosen at 1 and a full list of [A, B,
                // C] gives index 2; if indexOf finds nothing it returns -1, and the first row is
                // chosen instead.
                adapter.check(orders.indexOf(checked).coerceAtLeast(0))
                binding.clMore.visibility = View.GONE
            }

            R.id.tv_pay -> {
                // This is -1 when nothing is marked, as with an empty list; getOrNull then yields
                // null and the tap does nothing.
                val position = adapter.check
                adapter.data.getOrNull(position)?.let { payType ->
                    dismiss()
                    onClickListener?.invoke(payType, comicId, position)
                }
            }
        }
    }

    class PayTypeAdapter(context: Context) : BaseRecyclerViewAdapter<ItemPayTypeBinding, OrderDesk>(context) {

        /**
         * -1 means no row is chosen; only check and set change it.
         */
        var check = -1
            private set

        fun check(position: Int) {
            // Out-of-range positions, including every position in an empty list, are ignored and
            // leave the old choice in place.
            if (position !in 0 until itemCount) return
            val old = check
            check = position
            // Only the old and the new row are rebound, so their check icons swap without
            // redrawing the whole list.
            if (old in 0 until itemCount) notifyItemChanged(old)
            notifyItemChanged(position)
        }

        override fun set(data: List<OrderDesk>, onChange: ((OrderDesk) -> Unit)?) {
            // Cleared first because an index kept from the old data would mark a different channel
            // in the new list.
            check = -1
            super.set(data, onChange)
        }

        override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ItemPayTypeBinding {
            return ItemPayTypeBinding.inflate(inflater, parent, attachToRoot)
        }

        override fun setViewBinding(view: View): ItemPayTypeBinding {
            return ItemPayTypeBinding.bind(view)
        }

        override fun show(binding: ItemPayTypeBinding, data: OrderDesk, position: Int) {
            binding.ivIcon.load(data.icon) {
                placeholder(R.mipmap.image_placeholder)
                error(R.mipmap.image_placeholder)
            }
            binding.tvName.text = data.name
            binding.tvDetail.text = data.detail
            // A row without a detail collapses that line rather than showing it empty.
            binding.tvDetail.visibility = if (data.detail.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.ivCheck.setImageResource(if (position == check) R.mipmap.icon_checked_privacy else R.mipmap.icon_uncheck_privacy)
            onClick(binding.cl, binding, data, position)
        }
    }
}
