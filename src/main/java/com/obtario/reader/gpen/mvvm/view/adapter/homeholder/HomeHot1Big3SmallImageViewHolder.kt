/*
 * Shows a recommendation module as one large cover, with a title and description, above a grid of
 * up to three smaller items. show converts the module content to BannerInfo objects through Gson,
 * uses the first one for the cover and gives the next ones to a HomeHotGridAdapter. Taps on the
 * cover or on a grid item report the module label and open the item through SkipUtil.skip. The
 * more button opens SeeMoreActivity with the label and the id. If data is null, the conversion
 * fails or the content is empty, show returns without binding anything.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHot1Big3SmallImageBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotGridAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.ViewUtils.delay

/**
 * 一对三，一张大图标题加三张小图的显示类型
 */
class HomeHot1Big3SmallImageViewHolder(data: HomeRecommendList.HomeRecommend?): BaseMultipleViewHolder<ItemHomeHot1Big3SmallImageBinding,HomeRecommendList.HomeRecommend>(data) {

    override fun setViewBinding(view: View) = ItemHomeHot1Big3SmallImageBinding.bind(view)

    private var layout = R.layout.item_home_hot_1_big_3_small_image

    override fun getLayout() = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(context: Context, binding: ItemHomeHot1Big3SmallImageBinding, data: HomeRecommendList.HomeRecommend?, position: Int) {
        if (data == null){
            return
        }
        val list = try {
            // content is written to a JSON tree and read back as an array of BannerInfo; any
            // mismatch throws, and the catch makes show return.
            Gson().fromJson(Gson().toJsonTree(data.content),Array<BannerInfo>::class.java).toList()
        }catch (err: Exception) {
            return
        }
        // This check sits after parsing but before list[0], so empty content returns instead of
        // throwing an index error.
        if (data.content.isEmpty()){
            return
        }
        val bigInfo = list[0]
        binding.tvTitle.text = data.label
        binding.ivBadgeIcon.load(bigInfo.cornerMark)
        val layoutParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // Without a ratio from the server, the cover uses the ConstraintLayout ratio string
        // "w,345:194".
        layoutParams.dimensionRatio = bigInfo.ratio ?: "w,345:194"
        binding.ivCover.layoutParams = layoutParams
        binding.ivCover.load(bigInfo.thumb){placeholder(R.mipmap.image_placeholder);error(R.mipmap.image_placeholder)}
        binding.tvMainComicName.text = bigInfo.title
        binding.tvMainComicDesc.text = bigInfo.desc
        binding.ivCover.setOnClickListener {
            it.delay(500L)
            VolcanoUtils.pageClick(mapOf("moduleclick" to data.label))
            SkipUtil.skip(bigInfo,"homePage")
        }
        binding.tvMore.setOnClickListener {
            it.delay(500L)
            VolcanoUtils.pageClick(mapOf("moduleclick" to data.label))

            //构建bundle包，并传入字符串数据
            val bundle = Bundle()
            bundle.putString("title",data.label)
            // Both extras are strings, so the id is converted with toString() before it is put in
            // the bundle.
            bundle.putString("id",data.id.toString())
            ActivityUtils.getCurrentActivity()?.apply {
                val intent = Intent(this, SeeMoreActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        val adapter = HomeHotGridAdapter(context, false, true)
        binding.rv.adapter = adapter
        adapter.setOnItemClick { view, binding, item,position ->
            VolcanoUtils.pageClick(mapOf("moduleclick" to data.label))
            SkipUtil.skip(item,"homePage")
        }
        // Grid items are the entries after the cover, up to three: 5 entries give indices 1 to 3,
        // 2 entries give index 1 only, and 1 entry gives an empty grid.
        if (list.size > 3) {
            adapter.set(list.subList(1, 4))
        } else {
            adapter.set(list.subList(1, list.size))
        }
    }
}
