package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemVideoWelfareBinding
import com.obtario.reader.gpen.mvvm.model.bean.VideoInfoBean
import com.melvitix.tools.base.BaseRecyclerViewAdapter

/**
 * Welfare videos; a tap on the picture and one on the read button both go to onItemClick.
 */
class VideoWelfareAdapter(context: Context) : BaseRecyclerViewAdapter<ItemVideoWelfareBinding, VideoInfoBean>(context) {

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ItemVideoWelfareBinding =
        ItemVideoWelfareBinding.inflate(inflater, parent, attachToRoot)

    override fun setViewBinding(view: View): ItemVideoWelfareBinding = ItemVideoWelfareBinding.bind(view)

    override fun show(binding: ItemVideoWelfareBinding, data: VideoInfoBean, position: Int) {
        binding.run {
            tvTitle.text = data.title
            tvDesc.text = data.desc
            // A bound row starts on its cover; the page shows the video when it plays.
            videoView.isAvailable = null
            ivCover.visibility = View.VISIBLE
            ivPlay.visibility = View.VISIBLE
            ivCover.load(data.cover) {
                placeholder(R.mipmap.image_placeholder)
                error(R.mipmap.image_placeholder)
            }
            ivCover.onClick(this, data, position)
            ivPlay.onClick(this, data, position)
            videoView.onClick(this, data, position)
            tvRead.onClick(this, data, position)
        }
    }
}
