/*
 * Shows the home shortcut buttons and sends taps on them to other screens or to reporting. Each
 * time the holder binds, show builds the buttons from string and mipmap resources: classification,
 * ranking list, VIP and gold coin. It places them in a HomeButtonChildAdapter laid out by a
 * GridLayoutManager and registers one click handler that chooses what to do from the tapped
 * position. The inner adapter binds each HomeButtonBean to a cell and registers the cell container
 * for clicks.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeButtonBinding
import com.obtario.reader.gpen.databinding.ItemHomeButtonChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.local.HomeButtonBean
import com.obtario.reader.gpen.mvvm.view.activity.CategoryActivity
import com.obtario.reader.gpen.mvvm.view.activity.LeaderboardActivity
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.utils.ActivityUtils

/**
 * 首页图标按钮
 */
class HomeButtonViewHolder(data: List<HomeButtonBean>? = null) : BaseMultipleViewHolder<ItemHomeButtonBinding,List<HomeButtonBean>>(data) {

    private var layout = R.layout.item_home_button

    override fun getLayout() = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View) = ItemHomeButtonBinding.bind(view)

    override fun show(context: Context, binding: ItemHomeButtonBinding, data: List<HomeButtonBean>?, position: Int) {
        // title and icon are parallel lists, so entry i of one pairs with entry i of the other;
        // adding a title without an icon makes icon[index] throw.
        val title = mutableListOf(context.getString(R.string.classification),context.getString(R.string.ranking_list),context.getString(R.string.vip_title),context.getString(
            R.string.gold_coin))
        val icon = mutableListOf(R.mipmap.icon_home_sort,R.mipmap.icon_home_leaderboard,R.mipmap.icon_home_vip,R.mipmap.icon_home_gold)
        val list = ArrayList<HomeButtonBean>()
        title.forEachIndexed { index, item ->
            list.add(HomeButtonBean(item,icon[index]))
        }
        val adapter = HomeButtonChildAdapter(context)
        // The span count equals the number of titles, so all four buttons sit in one row, and each
        // added title adds a column.
        binding.rv.layoutManager = GridLayoutManager(context,title.size)
        binding.rv.adapter = adapter
        adapter.set(list)
        // The position must match the order of the title list: 0 classification, 1 ranking list, 2
        // VIP, 3 gold coin; any other position does nothing.
        adapter.setOnItemClick { view, binding, item, position ->
            when(position){
                0->{
                    // If getCurrentActivity returns null, the screen is not opened but the click
                    // is still reported.
                    ActivityUtils.getCurrentActivity()?.apply { startActivity(Intent(this,CategoryActivity::class.java)) }
                    VolcanoUtils.pageClick("homePageClick", "sortIconClick")
                }
                1->{
                    VolcanoUtils.pageClick("homePageClick", "rankClick")
                    ActivityUtils.getCurrentActivity()?.apply {  startActivity(Intent(this, LeaderboardActivity::class.java)) }
                }
                2->{
                    VolcanoUtils.pageClick("homePageClick", "vipClick")
                    SkipUtil.skipVipActivity("homePageVip")
                }
                3->{
                    VolcanoUtils.pageClick("homePageClick", "goldIconClick")
                    SkipUtil.skipWalletActivity("homePageVip")
                }
            }
        }
    }

    /**
     * Adapter for one grid cell per HomeButtonBean, using either an inflated or a bound
     * ItemHomeButtonChildBinding.
     */
    inner class HomeButtonChildAdapter(context: Context) : BaseRecyclerViewAdapter<ItemHomeButtonChildBinding, HomeButtonBean>(context) {
        override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) = ItemHomeButtonChildBinding.inflate(inflater, parent, attachToRoot)

        override fun setViewBinding(view: View) = ItemHomeButtonChildBinding.bind(view)

        override fun show(binding: ItemHomeButtonChildBinding, data: HomeButtonBean, position: Int) {
            // The icon loads only when it is non-null; otherwise the image view keeps whatever it
            // already showed.
            data.icon?.let {
                binding.iv0.load(it)
            }
            binding.tv0.text = data.title
            // Registers the cell container cl for clicks with this cell's binding, bean and
            // position.
            onClick(binding.cl,binding,data,position)
        }
    }
}
