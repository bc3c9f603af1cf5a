/*
 * Binds recommended comics as a cover and a title. Tapping a card records a click event and opens
 * the comic's reader at the recommended chapter.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.obtario.reader.gpen.databinding.ItemSerecommendBinding
import com.obtario.reader.gpen.mvvm.model.bean.SERecommendList
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class SERecommendAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemSerecommendBinding, SERecommendList>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemSerecommendBinding {
        return ItemSerecommendBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemSerecommendBinding {
        return ItemSerecommendBinding.bind(view)
    }

    override fun show(binding: ItemSerecommendBinding, data: SERecommendList, position: Int) {
        binding.run {
            iv.load(data.cover)
            tvTitle.text = data.title
            // A new listener is set on each bind and replaces the old one, so a recycled card
            // opens the comic it now shows rather than an earlier one.
            cl.setOnClickListener {
                // 点击埋点后跳转阅读页
                VolcanoUtils.pageShow("relievePageClick",   data.comicId.toString())
                // The ids are passed as strings, with "relievePage" as the third argument.
                SkipUtil.skipComicReadActivity(data.comicId.toString(),data.chapterId.toString(),"relievePage")
            }
        }
    }
}
