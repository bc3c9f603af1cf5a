/*
 * Binds ComicUpdate items to update rows. show loads the image with Coil, sets the name and title,
 * and toggles the new tag. It then cancels any Job stored for the row view and registers the row
 * click.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.databinding.ItemComicUpdateBinding
import com.obtario.reader.gpen.mvvm.model.bean.ComicUpdate
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import kotlinx.coroutines.Job

class HomeUpdateAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemComicUpdateBinding, ComicUpdate>(context) {

    /**
     * Jobs are keyed by a row view's hashCode, so an entry follows the recycled view rather than
     * an adapter position.
     */
    private val timeMap = mutableMapOf<Int, Job>()

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemComicUpdateBinding {
        return ItemComicUpdateBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemComicUpdateBinding {
        return ItemComicUpdateBinding.bind(view)
    }

    override fun show(
        binding: ItemComicUpdateBinding,
        data: ComicUpdate,
        position: Int
    ) {
        binding.run {
            Coil.imageLoader(ivCover.context)
                .enqueue(ImageRequest.Builder(ivCover.context).data(data.image).target(ivCover).build())
            tvName.text = data.name
            tvDesc.text = data.title
            // Only an isNew of exactly 1 shows the tag; GONE also removes the tag's space for any
            // other value.
            tvTagNew.visibility = if (data.isNew == 1) View.VISIBLE else View.GONE

            // Any Job found under this view's key is cancelled before the view is reused for new
            // data.
            timeMap[root.hashCode()]?.cancel()

            onClick(root, this, data, position)
        }
    }
}
