package com.melvitix.reader.lib.comic.model

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View

import coil.load

import com.melvitix.reader.R
import com.melvitix.reader.databinding.ModelComicImageBinding
import com.melvitix.reader.lib.comic.ComicConfig
import com.melvitix.reader.lib.comic.bean.ComicPage

/**
 * A page showing page.image, loaded through Coil.
 */
class ComicImageModel(page: ComicPage) : ComicModel<ModelComicImageBinding>(page) {

    override val viewType: Int = R.layout.model_comic_image

    override fun onBind(view: View): ModelComicImageBinding = ModelComicImageBinding.bind(view)

    override fun onShow(
        context: Context,
        binding: ModelComicImageBinding,
        data: ComicPage,
        position: Int,
        config: ComicConfig
    ) {
        val view = binding.root
        val image = data.image
        view.resetScale()
        view.setImageSize(image?.width ?: 0, image?.height ?: 0)
        view.load(image?.url) {
            crossfade(config.crossfade)
            placeholder(ColorDrawable(config.placeholderColor))
            error(ColorDrawable(config.errorColor))
        }
    }
}
