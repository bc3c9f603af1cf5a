/*
 * Binds each ranked entry to a row with its cover, name, summary, a medal for the first three
 * positions and category tags. The cover is loaded asynchronously through Coil's image loader
 * straight into the ImageView, and the placeholder is shown while loading and on error. Clicks on
 * the row container go to the base class's onClick with the item and its position.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemLeaderboardDetailBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.view.widget.tag.Tag
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class LeaderboardDetailAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemLeaderboardDetailBinding, BannerInfo>(context) {


    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemLeaderboardDetailBinding {
        return ItemLeaderboardDetailBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemLeaderboardDetailBinding {
        return ItemLeaderboardDetailBinding.bind(view)
    }

    override fun show(binding: ItemLeaderboardDetailBinding, data: BannerInfo, position: Int) {
        val ivCover: ImageView = binding.ivCover
        // enqueue returns at once, and the image is set on ivCover when the request finishes.
        val loader = Coil.imageLoader(ivCover.context)
        val builder = ImageRequest.Builder(ivCover.context).data(data.thumb).target(ivCover)
        builder.placeholder(R.mipmap.image_placeholder)
        builder.error(R.mipmap.image_placeholder)
        loader.enqueue(builder.build())
        binding.tvName.setText(data.title)
        binding.tvSummary.setText(data.desc)
        // Rows are recycled, so visibility is set on every path. A row that showed position 1 and
        // is rebound at position 5 falls into the else branch below and hides its medal.
        if (position in 0..2) {
            binding.ivRanking.visibility = View.VISIBLE
        }
        // Positions 0, 1 and 2 map to the first, second and third medal icons.
        when (position) {
            0 -> binding.ivRanking.setImageResource(R.mipmap.icon_ranking_1)
            1 -> binding.ivRanking.setImageResource(R.mipmap.icon_ranking_2)
            2 -> binding.ivRanking.setImageResource(R.mipmap.icon_ranking_3)
            else -> binding.ivRanking.visibility = View.GONE
        }
        // Each category becomes a gray tag, and the built list replaces the previous tags; null
        // categories clear them.
        (data.categories ?: emptyList()).let {
            val tags = mutableListOf<Tag>()
            for (category in it) {
                val tag = Tag(category)
                tag.setTextColor(ContextCompat.getColor(context, R.color.text_9))
                tag.setBackgroundResource(R.drawable.bg_tag_gray_dedede)
                tags.add(tag)
            }
            binding.tag.setTags(tags)
        }
        // The whole row container is the click target.
        onClick(binding.cl, binding, data, position)
    }
}
