package com.obtario.reader.gpen.mvvm.model.bean

/**
 * lable is the shown name, language the code saved under SPConstant.language.
 */
data class LanguageBean(
        val lable: String = "",
        val language: String = ""
)
