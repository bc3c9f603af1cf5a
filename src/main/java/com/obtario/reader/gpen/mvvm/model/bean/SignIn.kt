package com.obtario.reader.gpen.mvvm.model.bean

class SignIn {
    /**
     * One day of the sign-in week; status -1 missed, 0 to come, 1 signed.
     */
    data class SignItem(
            val week: String? = null,
            val gold: Int = 0,
            val status: Int = 0
    )
}
