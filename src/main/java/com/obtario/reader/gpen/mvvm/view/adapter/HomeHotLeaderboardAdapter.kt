/*
 * Builds one ranked row of a leaderboard from a BannerInfo. show sizes the cover by ratio, queues
 * the badge and cover loads with Coil, and fills the title and the category text. It then picks
 * the rank display from the adapter position: the first three positions get medal images and later
 * ones get a number. Finally it passes the root view to onClick.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotLeaderboardChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class HomeHotLeaderboardAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemHomeHotLeaderboardChildBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeHotLeaderboardChildBinding {
        return ItemHomeHotLeaderboardChildBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemHomeHotLeaderboardChildBinding {
        return ItemHomeHotLeaderboardChildBinding.bind(view)
    }

    override fun show(binding: ItemHomeHotLeaderboardChildBinding, data: BannerInfo, position: Int) {
        val layoutParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // When ratio is null, the "w," default makes the width follow the height at 80:106.
        layoutParams.dimensionRatio = data.ratio ?: "w,80:106"//如果ratio为null，使用默认ratio
        Coil.imageLoader(binding.ivBadgeIcon.context).enqueue(
            ImageRequest.Builder(binding.ivBadgeIcon.context).data(data.cornerMark).target(binding.ivBadgeIcon)
                .build()
        )
        // The ratio set above takes effect only once the params are assigned back to the view.
        binding.ivCover.layoutParams = layoutParams
        Coil.imageLoader(binding.ivCover.context).enqueue(
            ImageRequest.Builder(binding.ivCover.context).data(data.thumb).target(binding.ivCover)
                .placeholder(R.mipmap.image_placeholder)
                .error(R.mipmap.image_placeholder)
                .build()
        )
        binding.tvTitle.text = data.title
        // A null categories list shows an empty subtitle instead of leaving the previous row's
        // text.
        binding.tvSubTitle.text = data.categories?.joinToString(" ") ?: ""
        // Position is 0-based, so positions 0, 1 and 2 are ranks 1 to 3. Every branch sets both
        // ivNum and tvNum visibility, because a recycled row may arrive showing the other rank
        // view.
        when (position) {
            0 -> {
                binding.ivNum.setImageResource(R.mipmap.icon_ranking_1)
                binding.ivNum.visibility = View.VISIBLE
                binding.tvNum.visibility = View.GONE
            }

            1 -> {
                binding.ivNum.setImageResource(R.mipmap.icon_ranking_2)
                binding.ivNum.visibility = View.VISIBLE
                binding.tvNum.visibility = View.GONE
            }

            2 -> {
                binding.ivNum.setImageResource(R.mipmap.icon_ranking_3)
                binding.ivNum.visibility = View.VISIBLE
                binding.tvNum.visibility = View.GONE
            }

            else -> {
                // The rank shown is position + 1, so position 3 shows "4". ivNum becomes
                // INVISIBLE, which keeps its space in the row.
                binding.tvNum.text = String.format("%d", position + 1)
                binding.ivNum.visibility = View.INVISIBLE
                binding.tvNum.visibility = View.VISIBLE
            }
        }
        onClick(binding.root, binding, data, position)
    }
}
