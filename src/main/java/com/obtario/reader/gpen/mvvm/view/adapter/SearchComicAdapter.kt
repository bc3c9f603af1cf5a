/*
 * Binds each comic search result: the cover loaded with Coil behind a placeholder, the title
 * passed through highlight, the categories joined with spaces, and the description. Taps on the
 * row go to the base adapter's click handling. The key is read at bind time, so the list must be
 * rebound after it changes for titles to be recoloured.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

import coil.load

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemSearchComicBinding
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.melvitix.tools.base.BaseRecyclerViewAdapter

/**
 * Search results; every match of [key] in a title is coloured.
 */
class SearchComicAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemSearchComicBinding, Comic>(context) {

    var key: String? = null

    override fun setViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean
    ): ItemSearchComicBinding {
        return ItemSearchComicBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemSearchComicBinding {
        return ItemSearchComicBinding.bind(view)
    }

    override fun show(binding: ItemSearchComicBinding, data: Comic, position: Int) {
        binding.ivCover.load(data.vThumb) {
            placeholder(R.mipmap.image_placeholder)
            error(R.mipmap.image_placeholder)
        }
        binding.tvTitle.text = highlight(data.title ?: "")
        binding.tvSubTitle.text = data.categories?.joinToString(" ")
        binding.tvDesc.text = data.describe
        onClick(binding.cl, binding, data, position)
    }

    private fun highlight(title: String): CharSequence {
        // The key is trimmed, so spaces around the query don't stop matches. A null, empty or
        // all-space key returns the title unstyled.
        val k = key?.trim()
        if (k.isNullOrEmpty()) return title
        val span = SpannableString(title)
        val color = ContextCompat.getColor(context, R.color.FF468D)
        var start = title.indexOf(k, ignoreCase = true)
        // Matching ignores case and resumes after the end of each match, so matches never overlap.
        // For key aa in title aaaa, the first search finds 0, the next one starts at 2 and finds
        // 2, and the one from 4 finds nothing, which colours 0 to 2 and 2 to 4.
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + k.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = title.indexOf(k, start + k.length, ignoreCase = true)
        }
        return span
    }
}
