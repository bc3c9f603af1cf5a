package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.view.LayoutInflater

import com.obtario.reader.gpen.databinding.ActivityComicReadBinding

/**
 * A function object that inflates ActivityComicReadBinding wherever a LayoutInflater-to-binding
 * factory is expected.
 */
internal object ActivityComicReadInflater : (LayoutInflater) -> ActivityComicReadBinding {
    override fun invoke(inflater: LayoutInflater): ActivityComicReadBinding {
        return ActivityComicReadBinding.inflate(inflater)
    }
}
