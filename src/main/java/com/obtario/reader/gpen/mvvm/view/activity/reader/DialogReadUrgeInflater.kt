package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.view.LayoutInflater

import com.obtario.reader.gpen.databinding.DialogReadUrgeBinding

/**
 * A function object that inflates DialogReadUrgeBinding wherever a LayoutInflater-to-binding
 * factory is expected.
 */
internal object DialogReadUrgeInflater : (LayoutInflater) -> DialogReadUrgeBinding {
    override fun invoke(inflater: LayoutInflater): DialogReadUrgeBinding {
        return DialogReadUrgeBinding.inflate(inflater)
    }
}
