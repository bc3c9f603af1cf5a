/*
 * Binds ranked comic rows and numbers each one from its position, giving rank one a distinct
 * badge. Title, tag, view count and cover come from the ReadRankBean, and a tap on the root row is
 * passed to onClick.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemReadHotRankBinding
import com.obtario.reader.gpen.mvvm.model.bean.ReadRankBean
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class ReadHotRankAdapter(context: Context) : BaseRecyclerViewAdapter<ItemReadHotRankBinding, ReadRankBean>(context) {


    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemReadHotRankBinding {
        return ItemReadHotRankBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemReadHotRankBinding {
        return ItemReadHotRankBinding.bind(view)
    }

    override fun show(binding: ItemReadHotRankBinding, data: ReadRankBean, position: Int) {
        // Ranks count from one and are padded to two digits: position 0 shows "01", position 9
        // shows "10" and position 99 shows "100".
        binding.tvRankNum.text = "%02d".format(position + 1)

        //是第一个榜单 使用星星作为背景 字体调大 修改文字颜色为白色
        if (position == 0) {
            binding.tvRankNum.setBackgroundResource(R.drawable.icon_bg_read_hot_rank_star)
            binding.tvRankNum.setTextColor(Color.WHITE)
            binding.tvRankNum.textSize = 16f
        } else {
            // A reused row of rank one gets the plain look back.
            binding.tvRankNum.background = null
            binding.tvRankNum.setTextColor(ContextCompat.getColor(context, R.color._8B8E8F))
            binding.tvRankNum.textSize = 14f
        }

        binding.tvComicTitle.text = data.name
        binding.tvComicTag.text = data.desc
        // The count is shown as the raw number, with no grouping or abbreviation.
        binding.tvComicReadCount.text = data.view.toString()

        // The placeholder shows while the cover loads and also stays if loading fails; the image
        // crossfades in when it arrives.
        binding.ivComicImage.load(data.thumb) {
            crossfade(true)
            placeholder(R.mipmap.image_placeholder)
            error(R.mipmap.image_placeholder)
        }

        onClick(binding.itemReadHotRankRoot, binding, data, position)
    }
}
