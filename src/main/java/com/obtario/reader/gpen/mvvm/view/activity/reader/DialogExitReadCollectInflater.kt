package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.view.LayoutInflater

import com.obtario.reader.gpen.databinding.DialogExitReadCollectBinding

/**
 * A function object that inflates DialogExitReadCollectBinding wherever a
 * LayoutInflater-to-binding factory is expected.
 */
internal object DialogExitReadCollectInflater : (LayoutInflater) -> DialogExitReadCollectBinding {
    override fun invoke(inflater: LayoutInflater): DialogExitReadCollectBinding {
        return DialogExitReadCollectBinding.inflate(inflater)
    }
}
