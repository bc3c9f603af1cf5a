/*
 * Binds comment rows: the commenter's avatar, name, VIP tag, time, optional chapter title and
 * text, plus a nested list of replies drawn by ComicCommentReplyAdapter. Only the like icon is
 * passed to onClick.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.obtario.reader.gpen.databinding.ItemComicDetailCommentListBinding
import com.obtario.reader.gpen.mvvm.model.bean.comment.CommentList
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.utils.TimeUtils

class ComicDetailCommentAdapter(context: Context) : BaseRecyclerViewAdapter<ItemComicDetailCommentListBinding, CommentList>(context) {

    override fun setViewBinding(view: View): ItemComicDetailCommentListBinding = ItemComicDetailCommentListBinding.bind(view)

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemComicDetailCommentListBinding = ItemComicDetailCommentListBinding.inflate(inflater, parent, attachToRoot)

    override fun show(binding: ItemComicDetailCommentListBinding, data: CommentList, position: Int) {
        data.comment?.apply {
            binding.ivAvatar.load(userAvatar)
            binding.nickName.text = userName
            // The VIP tag shows only when level is above 1, so levels 0 and 1 hide it.
            binding.ivVipTag.visibility = if (level > 1) View.VISIBLE else View.GONE
            // The time line is commentTime, converted with toLong and formatted. It is followed by
            // two spaces, a label and the chapter title only when chapterTitle is non-empty.
            binding.tvTime.text = StringBuilder().run {
                append(TimeUtils.format(commentTime.toLong()))
                if (!chapterTitle.isNullOrEmpty()) {
                    append("  ")
                    append("来自：")
                    append(chapterTitle)
                }
                toString()
            }
            binding.tvContent.text = this.content
        }
        // A reply list is built only when replies is non-null and non-empty. Each bind creates a
        // new nested adapter and layout manager; otherwise a reused row's old list is removed.
        data.replies?.takeIf { it.isNotEmpty() }?.apply {
            val adapter = ComicCommentReplyAdapter(context)
            binding.rv.adapter = adapter
            binding.rv.layoutManager = LinearLayoutManager(context)
            adapter.set(this)
        } ?: run { binding.rv.adapter = null }
        // Only ivLike is handed to onClick, so the rest of the row is not registered as a click
        // target here.
        onClick(binding.ivLike, binding, data, position)
    }
}
