package com.melvitix.tools.widget.nestedscrolling

import android.content.Context
import android.view.View

object SpringConst {

    /**
     * Makes the header each SpringLayout shows above its content while it is pulled down. A view
     * that implements SpringRefreshView is told the pull progress and the refresh.
     */
    internal var refreshViewCreator: ((Context) -> View)? = null
        private set

    fun setRefreshViewCreator(creator: (Context) -> View) {
        refreshViewCreator = creator
    }
}
