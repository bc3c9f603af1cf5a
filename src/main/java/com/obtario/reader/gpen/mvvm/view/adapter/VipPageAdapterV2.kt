/*
 * Builds a VIP purchase page as a RecyclerView of section holders and wires their clicks together.
 * setVipList rebuilds the sections from a VipPayItemV2: a rights section first, then a product
 * list when subscriptions (renewal) or skus exist, a subscription tip in the renewal case, a
 * comment banner when comments exist, and a tips section last. Choosing a product pushes its
 * rights into the rights section and reports the item through onItemClickListener, flagged when
 * the same position was chosen last. The product list keeps the coupon from setCoupon, and the
 * rights and banner sections read the stored bean and activity.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemVipPageChildBannerBinding
import com.obtario.reader.gpen.databinding.ItemVipPageCommentBannerBinding
import com.obtario.reader.gpen.databinding.ItemVipPageRightsV2Binding
import com.obtario.reader.gpen.databinding.ItemVipPageTipsBinding
import com.obtario.reader.gpen.databinding.ItemVipPageVipListBinding
import com.obtario.reader.gpen.databinding.ItemVipSubscribeSkuTipBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.VipComment
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.VipRightItem
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.log
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils

/**
 * Holders are inner classes so they can reach the adapter's shared fields: rightsHolder,
 * vipPayItemV2, activity and onClick.
 */
class VipPageAdapterV2(context: Context) : BaseMultipleRecyclerViewAdapter(context) {

    /**
     * Position of the last chosen product, -1 before any click; onClick compares against it to
     * flag a repeated choice.
     */
    private var oldHolderItemPosition = -1

    /**
     * Read when the comment banner binds; while it is null the banner pages are set but
     * start(scope) is never called.
     */
    var activity: FragmentActivity? = null

    private val holderList by lazy { mutableListOf<BaseMultipleViewHolder<*, *>>() }

    /**
     * Sends a page click event with the item id, tells the listener whether this position equals
     * the last one, then records it. Example: clicks at 1, 1, 2 report false, true, false.
     */
    private var onClick: ((Int, PayItemV2) -> Unit)? = { position, payItem ->
        VolcanoUtils.pageClick("vipPayClick", payItem.id)
        onItemClickListener?.invoke(payItem, oldHolderItemPosition == position)
        oldHolderItemPosition = position
        log("VipPageAdapter  holderItemPosition =$position b = ${oldHolderItemPosition != position}")
    }

    private var commentBannerHolder: CommentBannerHolder? = null
    private var rightsHolder: RightsHolder? = null
    /**
     * Bean from the last setVipList call; RightsHolder reads its skusType when binding.
     */
    private var vipPayItemV2: VipPayItemV2? = null


    /**
     * Gets the chosen item and true when the same position was chosen last time.
     */
    var onItemClickListener: ((PayItemV2, Boolean)->Unit)? = null

    /**
     * Rebuilds every section. Because addRights always inserts at the front, both branches end in
     * the same order: rights, product list, the subscription tip (renewal only), comments, tips.
     */
    fun setVipList(vipBean: VipPayItemV2) {
        refresh()

        vipPayItemV2 = vipBean


        // Renewal beans list the subscriptions and take the rights of the first one. A null or
        // empty list makes the elvis fall back to the bean's own rights, with no product list or
        // tip.
        if (vipBean.isRenewal == 1) {
            vipBean.subscription?.takeIf { it.isNotEmpty() }?.let { skus ->
                SVipListHolder(skus, vipBean.skuTitle).also {
                    svipHolder = it
                    holderList.add(it)
                    skus.takeIf { it.isNotEmpty() }?.let { addRights(it[0].rights) }
                    holderList.add(
                        SubscribeVipSkuTipHolder(context.getString(R.string.subscribe_sku_tip))
                    )
                }
            } ?: this.addRights(vipBean.rights)

        } else  {
            // Other beans list the skus instead, with the same fallback to vipBean.rights when
            // there are none.
            vipBean.skus?.takeIf { it.isNotEmpty() }?.let { skus ->
                SVipListHolder(skus, vipBean.skuTitle).also {
                    svipHolder = it
                    skus.takeIf { it.isNotEmpty() }?.let { addRights(it[0].rights) }
                    holderList.add(it)
                }
            } ?: this.addRights(vipBean.rights)
        }


        // The banner section exists only for a non-empty comment list.
        vipBean.comments?.takeIf { it.isNotEmpty() }?.let {
            CommentBannerHolder(it).also {
                commentBannerHolder = it
                holderList.add(it)
            }
        }

        initTips()
        set(holderList)
    }

    private fun initTips() {
        holderList.add(TipsHolder())
    }


    /**
     * Index 0 keeps the rights above the product list whatever the call order; the holder is kept
     * so refreshRights can reach it.
     */
    private fun addRights(item: List<VipRightItem>?) {
        RightsHolder(item).also {
            rightsHolder = it
            holderList.add(0, it)
        }
    }

    /**
     * Empties both the local holder list and the adapter's items so no section from an earlier
     * call stays.
     */
    private fun refresh() {
        holderList.clear()
        clear()
        // A click on the rebuilt page is a first click.
        oldHolderItemPosition = -1
    }


    /**
     * Target of setCoupon; null until a bean with products is set, and a coupon sent before then
     * is dropped.
     */
    private var svipHolder: SVipListHolder? = null

    fun setCoupon(coupon: CouponDetail?) {
        svipHolder?.setCoupon(coupon)
    }

    inner class SVipListHolder(
        list: List<PayItemV2>,
        private val title: String? = ""
    ) : BaseMultipleViewHolder<ItemVipPageVipListBinding, List<PayItemV2>>(list) {

        init { setLayout(R.layout.item_vip_page_vip_list) }
        /**
         * One inner adapter per holder, reattached to the view at each bind.
         */
        private val readCommodityAdapterV2 by lazy { ReadCommoditySvipAdapterV2(context) }

        override fun setViewBinding(view: View): ItemVipPageVipListBinding {
            return ItemVipPageVipListBinding.bind(view)
        }

        override fun show(
            context: Context,
            binding: ItemVipPageVipListBinding,
            data: List<PayItemV2>?,
            position: Int
        ) {
            data?.let {
                binding.run {
                    rv.adapter = readCommodityAdapterV2
                    // With no item animator, selection changes redraw without change animations.
                    rv.itemAnimator = null
                    rv.layoutManager = LinearLayoutManager(context)
                    vipTitle.text = title
                    readCommodityAdapterV2.apply {
                        set(it)
                        setCoupon(this@SVipListHolder.coupon)
                        // On a product click the selection is updated, that product's rights are
                        // pushed into the rights section, and only then is onClick told.
                        setOnItemClick { v, _, item, pos ->
                            v?.run { with(ViewUtils) { delay() } }
                            check(pos)
                            rightsHolder?.refreshRights(item.rights)
                            onClick?.invoke(pos, item)
                        }
                    }
                }
            }
        }


        private var coupon: CouponDetail? = null

        /**
         * The coupon is kept and applied in show() at each bind. After binding, it also goes
         * straight to the inner adapter.
         */
        fun setCoupon(coupon: CouponDetail?){
            this.coupon = coupon
            // Before the holder has a context only the stored value is kept, and show() applies it
            // at bind.
            if (isContextInitialized()) {
                readCommodityAdapterV2.setCoupon(coupon)
            }
        }

    }


    inner class SubscribeVipSkuTipHolder(tip: String) :
        BaseMultipleViewHolder<ItemVipSubscribeSkuTipBinding, String>(tip) {

        init { setLayout(R.layout.item_vip_subscribe_sku_tip) }

        override fun setViewBinding(view: View): ItemVipSubscribeSkuTipBinding {
            return ItemVipSubscribeSkuTipBinding.bind(view)
        }

        override fun show(
            context: Context, binding: ItemVipSubscribeSkuTipBinding, data: String?, position: Int
        ) {
            binding.tvSubscribeSkuTip.text = data
        }

    }


    inner class RightsHolder(rights: List<VipRightItem>?) :
        BaseMultipleViewHolder<ItemVipPageRightsV2Binding, List<VipRightItem>>(rights) {

        init { setLayout(R.layout.item_vip_page_rights_v2) }

        override fun setViewBinding(view: View): ItemVipPageRightsV2Binding {
            return ItemVipPageRightsV2Binding.bind(view)
        }


        override fun show(
            context: Context,
            binding: ItemVipPageRightsV2Binding,
            data: List<VipRightItem>?,
            position: Int
        ) {
            binding.tvTips.isSelected = true
            // Moves the section below the status bar plus 60: the bar height in px is turned into
            // dp, 60 added, and the sum turned back to px. Example at 3x density: 72px gives 24dp,
            // plus 60 is 84dp, giving 252px.
            val statusBarHeight = ViewUtils.getStatusBarHeight(context)
            (binding.cl.layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = SizeUtils.getPx(SizeUtils.getDp(statusBarHeight) + 60).toInt()
                binding.cl.layoutParams = this
            }
            // SVIP layout for skusType 2, or for skusType 0 with a non-empty rights list; any
            // other type or a null bean uses the plain list. Example: type 0 with no rights gives
            // false.
            val isSvip = vipPayItemV2?.skusType == 2
                    || (vipPayItemV2?.skusType == 0 && data?.isNotEmpty() == true)
            binding.rlSvip.visibility = if (isSvip) View.VISIBLE else View.GONE

            // Fresh adapters are made at each bind and only one receives data, so the other list
            // shows nothing.
            val rightsAdapter = VipPageRightsAdapterV2(context)
            val svipRightsAdapter = VipPageRightsAdapterV2(context)

            binding.rvRights.adapter = rightsAdapter
            binding.rvSvipRights.adapter = svipRightsAdapter

            data?.let {
                if (isSvip) {
                    svipRightsAdapter.set(it)
                } else {
                    rightsAdapter.set( it)
                }
            }
        }


        /**
         * Works on the adapter's rightsHolder, the one last made by addRights. A null list changes
         * nothing. The data is always stored, but change() runs only when both context and binding
         * are set, meaning the holder has been bound; otherwise the next bind shows the stored
         * data.
         */
        fun refreshRights(rights: List<VipRightItem>?) {
            rights?.apply {
                rightsHolder?.setData(this)
                if (rightsHolder?.isContextInitialized() == true
                    && rightsHolder?.isBindingInitialized() == true
                )
                rightsHolder?.change()
            }
        }


    }

    inner class TipsHolder : BaseMultipleViewHolder<ItemVipPageTipsBinding, Any?>() {

        init { setLayout(R.layout.item_vip_page_tips) }

        override fun setViewBinding(view: View): ItemVipPageTipsBinding {
            return ItemVipPageTipsBinding.bind(view)
        }

        override fun show(
            context: Context,
            binding: ItemVipPageTipsBinding,
            data: Any?,
            position: Int
        ) {
            binding.tvIllustrate.text = context.getString(R.string.customer_service_hint)
        }
    }

    inner class CommentBannerHolder(
        list: List<VipComment>
    ) : BaseMultipleViewHolder<ItemVipPageCommentBannerBinding, List<VipComment>>(list) {

        init { setLayout(R.layout.item_vip_page_comment_banner) }

        override fun setViewBinding(view: View): ItemVipPageCommentBannerBinding {
            return ItemVipPageCommentBannerBinding.bind(view)
        }


        override fun show(
            context: Context,
            binding: ItemVipPageCommentBannerBinding,
            data: List<VipComment>?,
            position: Int
        ) {
            data?.apply {
                // Each comment becomes its own page; the dot indicator follows the banner's scroll
                // and is given the page count.
                map { ChildBannerHolder(it) }.also {
                    binding.banner.run {
                        onPageScrolled { positionValue, offset, offsetPixels ->
                            binding.idDot.onScrolled(positionValue, offset, offsetPixels)
                        }
                        set(it)
                        // Started in the activity's lifecycleScope; with no activity the pages
                        // show but are not started.
                        activity?.lifecycleScope?.let { scope -> start(scope) }
                    }
                    binding.idDot.onPrepared(it.size)
                }
            }
        }
    }

    inner class ChildBannerHolder(vipComment: VipComment) :
        BaseMultipleViewHolder<ItemVipPageChildBannerBinding, VipComment?>(vipComment) {

        init { setLayout(R.layout.item_vip_page_child_banner) }

        override fun setViewBinding(view: View): ItemVipPageChildBannerBinding {
            return ItemVipPageChildBannerBinding.bind(view)
        }


        override fun show(
            context: Context,
            binding: ItemVipPageChildBannerBinding,
            data: VipComment?,
            position: Int
        ) {
            data?.apply {
                val avatarView: ImageView = binding.ivAvatar
                // The avatar loads asynchronously through Coil's shared image loader straight into
                // the ImageView.
                Coil.imageLoader(avatarView.context).enqueue(
                    ImageRequest.Builder(avatarView.context).data(avatar).target(avatarView).build()
                )
                binding.tvNickName.text = name
                binding.tvContent.text = content
                binding.tvTag.text = rating.toString()
                (binding.tvTag.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Each branch sets the same seven things (margins, tag icon, tag colour, name
                    // colour, leave tag visibility, content colour, background), so a reused view
                    // does not keep the previous comment's style. Type 1 has no margins and shows
                    // ivLeaveTag; type 2 and every other type use 7 on the left and 8 at the
                    // bottom, converted by SizeUtils.getPx.
                    when (data.type) {
                        2 -> {
                            setMargins(SizeUtils.getPx(7f).toInt(), 0, 0, SizeUtils.getPx(8f).toInt())
                            binding.ivTag.setImageResource(R.mipmap.icon_vip_page_leave_2)
                            binding.tvTag.setTextColor(BaseExtension.getColor(R.color.FFD96D))
                            binding.tvNickName.setTextColor(BaseExtension.getColor(R.color._80Ffffff))
                            binding.ivLeaveTag.visibility = View.GONE
                            binding.tvContent.setTextColor(BaseExtension.getColor(R.color.white))
                            binding.bg.setBackgroundResource(R.drawable.shape_bd954f_ffd386_16)
                        }

                        1 -> {
                            setMargins(0, 0, 0, 0)
                            binding.ivTag.setImageResource(R.mipmap.icon_vip_page_leave_1)
                            binding.tvTag.setTextColor(BaseExtension.getColor(R.color.EEFAFF))
                            binding.tvNickName.setTextColor(BaseExtension.getColor(R.color.A5BBD9))
                            binding.ivLeaveTag.visibility = View.VISIBLE
                            binding.tvContent.setTextColor(BaseExtension.getColor(R.color._8693A5))
                            binding.bg.setBackgroundResource(R.drawable.shape_359bff_ffffff_16)
                        }

                        else -> {
                            setMargins(SizeUtils.getPx(7f).toInt(), 0, 0, SizeUtils.getPx(8f).toInt())
                            binding.ivTag.setImageResource(R.mipmap.icon_vip_page_leave_3)
                            binding.tvTag.setTextColor(BaseExtension.getColor(R.color.E8F1FE))
                            binding.tvNickName.setTextColor(BaseExtension.getColor(R.color._80Ffffff))
                            binding.ivLeaveTag.visibility = View.GONE
                            binding.tvContent.setTextColor(BaseExtension.getColor(R.color.white))
                            binding.bg.setBackgroundResource(R.drawable.shape_d7d8d9_bebebe_16)
                        }
                    }
                    // The edited params are assigned back so the new margins take effect.
                    binding.tvTag.layoutParams = this
                }
            }
        }
    }
}
