/*
 * Holds page transforms that turn a page's position into translation, depth, alpha and scale.
 * Position 0 is the page in place, values above 0 lie to one side and values below 0 to the other.
 * The functions share no state.
 */
package com.melvitix.tools.widget.banner

import android.view.View
import com.melvitix.tools.utils.SizeUtils

object BannerTransformer {

    fun transformStacked(page: View, position: Float) {
        // The factor nearly cancels the page width, so a page one step away moves back almost
        // fully under the current one, e.g. width 1000 and getPx(10f) of 30 gives translationX
        // -970 and translationY 30.
        if (position > 0) {  // (0,Infinity]
            //透明度 从0.5到1
            val firstWidth = -page.width + SizeUtils.getPx(10f)
            val firstHeight = SizeUtils.getPx(10f)
            page.translationX = firstWidth * position//不能为0  即页面固定
            page.translationY = firstHeight * position

            if (position <= 1) {
                page.translationZ = -1f
                // Fades from 1 at position 0 to 0.5 at position 1, e.g. 0.5 gives 0.75; negative Z
                // keeps the page behind the current one.
                page.alpha = (1.0f - position) * 0.5f + 0.5f
            } else {//>1 即第三张
                page.translationZ = -2f
                // Continues the fade below 0.5, reaching 0 at position 2, e.g. 1.5 gives 0.25,
                // with Z -2 placing it under the first stacked page.
                page.alpha =
                    0.5f * (1 - (position - 1))
            }
        } else {
            // Pages at zero or negative positions are reset to their plain layout state.
            page.translationX = 0f
            page.translationY = 0f
            page.translationZ = 0f
            page.alpha = 1f
        }
    }

    fun transformOverlapped(page: View, position: Float) {
        // Shrinks from 0.8 at position 1 to 0 at position 2, e.g. 1.5 gives 0.4.
        if (position > 1 && position <= 2) { // (1,2]
            //偏移  右切换 用负
            page.translationX =
                (-page.width + SizeUtils.getPx(90f)) * position - 1
            page.translationY = 0f
            //处于垂直方向的z轴间隔性 [-2,2]
            page.translationZ = -2f
            //缩放  从0.8 到 0
            val scaleX = 0.8f * (2 - position)
            //缩放是从中间缩放，需要与page关联
            page.scaleX = scaleX
            page.scaleY = scaleX
        } else if (position > 0 && position <= 1) { // (0,1]
            //偏移  右切换 
            page.translationX = (-page.width + SizeUtils.getPx(90f)) * position//不能为0  即页面固定
            page.translationY = 0f
            //处于垂直方向的z轴间隔性 [-2,2]
            //z : 控制绘制的顺序, 大值在上, 小值在下, 默认为0
            if (position > 0.5) {
                page.translationZ = 0f//(0.5,1]
            } else {
                page.translationZ = 1f//(0,0.5]
            }
            //缩放  从1到0.8
            val scaleX = (1 - position) * 0.2f + 0.8f
            //缩放是从中间缩放，需要与page关联
            page.scaleX = scaleX
            page.scaleY = scaleX

        } else if (position >= -1 && position < 0) { //[-1,0)
            //偏移  右切换 用 负
            page.translationX = (-page.width + SizeUtils.getPx(90f)) * position//不能为0  即页面固定
            page.translationY = 0f
            //处于垂直方向的z轴间隔性 [-2,2]
            page.translationZ = 1f
            //缩放  从0.8 到1
            val scaleX = (1 + position) * 0.2f + 0.8f
            //缩放是从中间缩放，需要与page关联
            page.scaleX = scaleX
            page.scaleY = scaleX
        } else if (position >= -2 && position < -1) { //[-2,-1)
            //偏移  从0到width   右切换 用负
            page.translationX =
                (-page.width + SizeUtils.getPx(90f)) * position - 1
            page.translationY = 0f
            //处于垂直方向的z轴间隔性 [-2,2]
            page.translationZ = -2f
            //缩放  从0 到0.8
            val scaleX = 0.8f * (2 + position)
            //缩放是从中间缩放，需要与page关联
            page.scaleX = scaleX
            page.scaleY = scaleX

        } else { // position < -2 || position > 2 [-Infinity,-2)·(2,Infinity]
            // Pages beyond two steps are fully reset, with Z 1.
            page.translationX = 0f
            page.translationY = 0f
            page.translationZ = 1f
            page.scaleX = 1f
            page.scaleY = 1f
        }
    }

    fun transformScaled(page: View, position: Float) {
        val deAlpha = 1f
        val alpha = 0.8f
        var width = position
        // Clamps the position to [-1, 1], so pages further away keep the smallest scale.
        if (position < -1) { //[-Infinity,-1)
            width = -1f
        } else if (position > 1) { // (1,Infinity]
            width = 1f
        }
        // Scales linearly from 1 in place to 0.8 one page away, e.g. position 0.5 or -0.5 gives
        // 0.9.
        val scale = (deAlpha - alpha) * (if (width < 0) 1 + width else 1 - width) + alpha
        page.scaleX = scale
        page.scaleY = scale
    }
}
