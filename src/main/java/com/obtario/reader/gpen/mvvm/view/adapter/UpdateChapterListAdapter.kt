/*
 * Binds chapter rows for an update list, choosing the badge, lock, advance and new markers from
 * each chapter's purchase, status and SVIP flags plus the user's VIP and SVIP standing, read from
 * UserUtils at bind time. A host registers a callback through setSVipClickBlock, and the badge
 * group fires it for SVIP-only chapters.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemUpdateChapterListBinding
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseExtension.getResColor
import com.melvitix.tools.base.BaseExtension.setGroupClickListener
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class UpdateChapterListAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemUpdateChapterListBinding, ChapterList>(context) {

    private var sVipClickBlock: (() -> Unit)? = null

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemUpdateChapterListBinding = ItemUpdateChapterListBinding.inflate(inflater, parent, attachToRoot)


    override fun setViewBinding(view: View): ItemUpdateChapterListBinding = ItemUpdateChapterListBinding.bind(view)

    override fun show(binding: ItemUpdateChapterListBinding, data: ChapterList, position: Int) {
        binding.tvTitle.text = data.title
        // The badge shows only for an unbought chapter with nonzero status to a non-SVIP user, and
        // for a chapter with isSVip 0 only if the user is also not VIP, so a VIP user sees no
        // badge there.
        binding.groupSvip.isVisible = data.is_buy != 1 && data.status != 0 && !UserUtils.isSVip() && (data.isSVip != 0 || !UserUtils.isVip())
        if (data.isSVip == 1 && !UserUtils.isSVip()) {
            binding.tvSvip.text = context.getString(R.string.tag_svip)
            binding.tvSvip.setBackgroundColor(getResColor(R.color._232323))
            binding.ivTips.setImageResource(R.mipmap.icon_tips_round_yellow)
        } else {
            binding.tvSvip.text = context.getString(R.string.vip_title)
            binding.tvSvip.setBackgroundColor(getResColor(R.color.FF468D))
            binding.ivTips.setImageResource(R.mipmap.icon_tips_round_border)
        }
        binding.ivAdvancedChapter.isVisible = data.isAheadChapter == 1
        // Taps reach the host callback only on the SVIP-labelled badge; the VIP-labelled badge
        // ignores them.
        binding.groupSvip.setGroupClickListener {
            if (data.isSVip == 1 && !UserUtils.isSVip()) {
                sVipClickBlock?.invoke()
            }
        }
        // The lock repeats the badge condition but also shows on any unbought advance chapter.
        binding.ivLock.isVisible = (data.isAheadChapter == 1 && data.is_buy != 1) ||
                (data.is_buy != 1 && data.status != 0 && !UserUtils.isSVip() && (data.isSVip != 0 || !UserUtils.isVip()))
        binding.tvNew.isVisible = data.is_new == 1
        binding.clItemUpdateChapterList.onClick(binding, data, position)
    }

    fun setSVipClickBlock(block: () -> Unit) {
        sVipClickBlock = block
    }
}
