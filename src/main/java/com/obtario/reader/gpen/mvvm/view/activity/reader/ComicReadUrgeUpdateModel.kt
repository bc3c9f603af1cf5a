/*
 * A comic reader page model that shows a like prompt and an urge-update prompt, with its state
 * held in a LikeAndUrgeBean. onShow sends a rate-limited show event, draws both prompts from the
 * bean's like and urgeUpdate values, and passes both views to onClick. urgeUpdate and changeStatus
 * first write the new value into the bean, then redraw only if a binding is present, so a later
 * onShow draws from the stored state.
 */
package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.content.Context
import android.view.View

import coil.Coil
import coil.request.ImageRequest

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemComicUrgeUpdateBinding
import com.obtario.reader.gpen.mvvm.model.bean.LikeAndUrgeBean
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.reader.lib.comic.ComicConfig
import com.melvitix.reader.lib.comic.bean.ComicPage
import com.melvitix.reader.lib.comic.model.ComicModel

/**
 * @Description 点赞与催更提醒
 */
class ComicReadUrgeUpdateModel(page: ComicPage, val likeBean: LikeAndUrgeBean) :
    ComicModel<ItemComicUrgeUpdateBinding>(page) {

    override val viewType: Int
        get() = R.layout.item_comic_urge_update

    /**
     * Time of the last reported show event in milliseconds. It starts at 0, so the first onShow
     * always reports. The throttle applies per model instance.
     */
    private var lastEventTime = 0L

    override fun onBind(view: View): ItemComicUrgeUpdateBinding {
        return ItemComicUrgeUpdateBinding.bind(view)
    }

    override fun onShow(
        context: Context,
        binding: ItemComicUrgeUpdateBinding,
        data: ComicPage,
        position: Int,
        config: ComicConfig
    ) {
        // Report the show event at most once every 2 seconds
        if (System.currentTimeMillis() - lastEventTime > 2000) {
            VolcanoUtils.pageShow("promptButtonShow", likeBean.comicId.toString())
            lastEventTime = System.currentTimeMillis()
        }
        binding.ivLike.setAnimation("lottie/like.json")
        binding.tvLike.text = context.getString(R.string.read_like)
        // A like value of 0 shows the animation's first frame and 1 its last, without playing it.
        // Any other value leaves the progress as setAnimation set it.
        when (likeBean.like) {
            0 -> {
                binding.ivLike.progress = 0f
            }

            1 -> {
                binding.ivLike.progress = 1f
            }
        }
        // Null or any value other than 0 or 1 matches no branch, so the view keeps whatever icon
        // and text it already shows.
        when (likeBean.urgeUpdate) {
            1 -> {
                Coil.imageLoader(binding.ivUrge.context).enqueue(
                    ImageRequest.Builder(binding.ivUrge.context)
                        .data(R.mipmap.icon_read_urge_update)
                        .target(binding.ivUrge)
                        .build()
                )
                binding.tvUrge.text = "Telah menerima pengingat"
            }

            0 -> {
                Coil.imageLoader(binding.ivUrge.context).enqueue(
                    ImageRequest.Builder(binding.ivUrge.context)
                        .data(R.mipmap.icon_read_urge_update_normal)
                        .target(binding.ivUrge)
                        .build()
                )
                binding.tvUrge.text = "Komik pengingat"
            }
        }

        onClick(binding.ivLike)
        onClick(binding.ivUrge)
    }

    fun urgeUpdate(status: Int?) {
        likeBean.urgeUpdate = status
        // The bean is updated before the binding check, so the new status survives while the view
        // is unbound and onShow uses it later.
        val binding = binding ?: return
        when (status) {
            0 -> {
                Coil.imageLoader(binding.ivUrge.context).enqueue(
                    ImageRequest.Builder(binding.ivUrge.context)
                        .data(R.mipmap.icon_read_urge_update_normal)
                        .target(binding.ivUrge)
                        .build()
                )
                binding.tvUrge.text = "Komik pengingat"
            }

            1 -> {
                Coil.imageLoader(binding.ivUrge.context).enqueue(
                    ImageRequest.Builder(binding.ivUrge.context)
                        .data(R.mipmap.icon_read_urge_update)
                        .target(binding.ivUrge)
                        .build()
                )
                binding.tvUrge.text = "Telah menerima pengingat"
            }
        }
    }

    fun changeStatus(like: Int) {
        likeBean.like = like
        val binding = binding ?: return
        // Only 1 plays the like animation. Any other value takes the reset path, which matches
        // onShow's 0 case.
        if (like == 1) {
            //点赞状态
            binding.ivLike.playAnimation()
        } else {
            //取消点赞
            binding.ivLike.cancelAnimation()
            // Cancelling leaves the animation on the frame where it stopped, so the progress is
            // reset to show the unliked frame.
            binding.ivLike.progress = 0f
        }
    }

}
