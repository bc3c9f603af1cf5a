/*
 * Binds NovelList entries to novel rows in a RecyclerView. The base adapter gets a binding from
 * one of the two setViewBinding overrides, then calls show for each row. show loads the cover with
 * Coil, fills the title and chapter text, and registers the row click.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemNovelBinding
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelList
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class HomeNovelAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemNovelBinding, NovelList>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemNovelBinding {
        return ItemNovelBinding.inflate(inflater, parent, attachToRoot);
    }

    override fun setViewBinding(view: View): ItemNovelBinding {
        return ItemNovelBinding.bind(view)
    }


    override fun show(
        binding: ItemNovelBinding,
        data: NovelList,
        position: Int
    ) {
        binding.run {
            Coil.imageLoader(ivCover.context)
                .enqueue(ImageRequest.Builder(ivCover.context).data(data.thumb).target(ivCover).build())
            tvName.text = data.title
            // The chapter count is put into the localized update_page_now_chapter format with
            // String.format, so the placeholder in that resource must fit chapterNum's type.
            tvDesc.text =
                String.format(context.getString(R.string.update_page_now_chapter), data.chapterNum)

            onClick(root, this, data, position)
        }
    }
}
