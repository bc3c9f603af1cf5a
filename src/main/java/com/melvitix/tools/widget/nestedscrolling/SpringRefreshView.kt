package com.melvitix.tools.widget.nestedscrolling

/**
 * A SpringLayout refresh header that follows the pull.
 */
interface SpringRefreshView {

    /**
     * progress is the pulled distance over the refresh distance: 1 and above refreshes on release.
     */
    fun onPull(progress: Float)

    fun onRefreshing()

    fun onFinish()
}
