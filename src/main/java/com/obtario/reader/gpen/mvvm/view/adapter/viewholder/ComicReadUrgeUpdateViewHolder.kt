/*
 * Renders the like and urge-update controls for one comic in the reader. Show logs a display event
 * and loads the Lottie like animation. It then sets each control's image and text from the bean's
 * like and urgeUpdate flags, where only 0 and 1 change the views, and registers both image views
 * with the base class's onClick. changeStatus and urgeUpdate write a new flag into the held bean
 * and update the same views, so a later show of that bean matches.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemComicUrgeUpdateBinding
import com.obtario.reader.gpen.mvvm.model.bean.LikeAndUrgeBean
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder

class ComicReadUrgeUpdateViewHolder(likeBean: LikeAndUrgeBean) :
    BaseMultipleViewHolder<ItemComicUrgeUpdateBinding, LikeAndUrgeBean>(likeBean) {

    init { setLayout(R.layout.item_comic_urge_update) }

    override fun setViewBinding(view: View): ItemComicUrgeUpdateBinding {
        return ItemComicUrgeUpdateBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: ItemComicUrgeUpdateBinding,
        data: LikeAndUrgeBean?,
        position: Int
    ) {
        data?.let {
            VolcanoUtils.pageShow("promptButtonShow", it.comicId.toString())
            // The animation is set before progress so the progress values below apply to this
            // composition.
            binding.ivLike.setAnimation("lottie/like.json")
            binding.tvLike.text = context.getString(R.string.read_like)
            it.like?.let {like->
                if (like==0){
                    // Progress 0 shows the first, unliked frame and 1 the final, liked frame,
                    // without playing; a null like leaves progress as it was.
                    binding.ivLike.progress=0f
                }else if (like==1){
                    binding.ivLike.progress=1f
                }
            }
            it.urgeUpdate?.let { urge->
                if (urge==0){
                    binding.ivUrge.load(R.mipmap.icon_read_urge_update_normal)
                    binding.tvUrge.text="Komik pengingat"
                }else if (urge==1){
                    binding.ivUrge.load(R.mipmap.icon_read_urge_update)
                    binding.tvUrge.text="Telah menerima pengingat"
                }
            }
            onClick(binding.ivLike)
            onClick(binding.ivUrge)
        }
    }

    fun changeStatus(status: Int) {
        data?.like = status
        // Status 1 plays the like animation. Any other value stops it and resets it to the first
        // frame, while the stored value is still the given status.
        if (status == 1) {
            binding.ivLike.playAnimation()
        } else {
            binding.ivLike.cancelAnimation()
            binding.ivLike.progress = 0f
        }
    }

    fun urgeUpdate(urgeUpdate: Int?){
        data?.urgeUpdate = urgeUpdate
        // A null value, or any value other than 0 and 1, is only stored, and the image and text
        // keep their current state.
        if (urgeUpdate==0){
            binding.ivUrge.load(R.mipmap.icon_read_urge_update_normal)
            binding.tvUrge.text="Komik pengingat"
        }else if (urgeUpdate==1){
            binding.ivUrge.load(R.mipmap.icon_read_urge_update)
            binding.tvUrge.text="Telah menerima pengingat"
        }
    }
}
