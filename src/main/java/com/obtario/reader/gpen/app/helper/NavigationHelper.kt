/*
 * Builds the bottom navigation tabs for MainActivity's cbn list from four parallel lists of icons
 * and names. A video tab is added when Constant.config.welfare is 1, and a VIP tab when the user
 * is VIP. The tabs are bound to a NavigationAdapter laid out as a grid with one column per tab.
 * setData creates and attaches the adapter when none is passed and reuses the given one otherwise.
 * It also remembers the activity weakly so that setBackgroundColor can reach the same list later.
 */
package com.obtario.reader.gpen.app.helper

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityMainBinding
import com.obtario.reader.gpen.mvvm.model.bean.local.NavigationBean
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.adapter.NavigationAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.viewholder.NavigationBarViewHolderV2
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import java.lang.ref.WeakReference

object NavigationHelper {

    /**
     * Last activity given to setData, held weakly; setBackgroundColor does nothing until setData
     * has run or once that activity is gone.
     */
    private var activity : WeakReference<MainActivity> ?= null

    /**
     * 设置底部导航数据，adapter 为空时新建并绑定
     */
    fun setData(activity: MainActivity, adapter: NavigationAdapter? = null, position : Int? = 0): NavigationAdapter {
        // Each call replaces the previously remembered activity.
        this.activity = WeakReference(activity)
        val tabs = refresh(activity)
        val binding: ActivityMainBinding = activity.binding
        // The new-adapter path does not call setSelectedPosition, so position is only applied when
        // an adapter is passed back in.
        return if (adapter == null) {
            // The item animator is switched off only when the adapter is first created.
            binding.cbn.itemAnimator = null
            val newAdapter = NavigationAdapter(activity)
            binding.cbn.adapter = newAdapter
            // The span count equals the tab count, so every tab sits in one row: 3 base tabs plus
            // video and VIP gives 5 columns.
            binding.cbn.layoutManager = GridLayoutManager(activity,tabs.size)
            newAdapter.set(tabs)
            newAdapter
        } else {
            // Rebuilt on reuse because the tab count can change between calls when welfare or VIP
            // status changes.
            binding.cbn.layoutManager = GridLayoutManager(activity, tabs.size)
            adapter.set(tabs)
            adapter.setSelectedPosition(position)
            adapter
        }
    }

    fun setBackgroundColor(color: Int) {
        // Silently does nothing when the activity was never set or has been collected.
        activity?.get()?.binding?.cbn?.setBackgroundColor(color)
    }

    /**
     * 赋值
     */
    private fun refresh(activity: FragmentActivity): MutableList<NavigationBarViewHolderV2> {
        /**
         * 底部导航图标
         */
        val unCheckIcons = mutableListOf<Int>(R.mipmap.icon_nav_comic_uncheck, R.mipmap.icon_nav_shelf_unchecked, R.mipmap.icon_nav_my_unchecked)
        // All four lists are indexed together below, so every insertion must be made at the same
        // index in each list.
        val checkIcons = mutableListOf<Int>(R.mipmap.icon_nav_comic_check, R.mipmap.icon_nav_shelf_check, R.mipmap.icon_nav_my_check)
        val names = mutableListOf<String>(activity.getString(R.string.navigation_home), activity.getString(R.string.navigation_shelf), activity.getString(R.string.navigation_my))

        val vipUncheckIcons = mutableListOf<Int>(R.mipmap.icon_nav_comic_vip_uncheck, R.mipmap.icon_nav_shelf_vip_unchecked, R.mipmap.icon_nav_my_vip_unchecked)
        /**
         * welfare 为 1 时添加视频的底部导航
         */
        if (Constant.config.welfare == 1) {
            if (!unCheckIcons.contains(R.mipmap.icon_nav_video_unchecked)) {
                // 给unCheckIcons的倒数第二位插入R.mipmap.icon_nav_video_unchecked
                unCheckIcons.add(unCheckIcons.size - 1, R.mipmap.icon_nav_video_unchecked)
                // Inserting before the last element puts video just before "my": home, shelf,
                // video, my.
                checkIcons.add(checkIcons.size - 1, R.mipmap.icon_nav_video_check)
                names.add(names.size-1,activity.getString(R.string.navigation_video))
                vipUncheckIcons.add(vipUncheckIcons.size - 1, R.mipmap.icon_nav_video_vip_unchecked)
            }
        }
        if (UserUtils.isVip()) {
            if (!unCheckIcons.contains(R.mipmap.icon_nav_vip_uncheck)) {
                // Index 2 places VIP after shelf: home, shelf, VIP, my; with video present it
                // becomes home, shelf, VIP, video, my.
                unCheckIcons.add(2, R.mipmap.icon_nav_vip_uncheck)
                checkIcons.add(2, R.mipmap.icon_nav_vip_check)
                names.add(2,activity.getString(R.string.zona_anggota))
                vipUncheckIcons.add(2, R.mipmap.icon_nav_vip_uncheck)
            }
        }
        // Every tab starts unselected; the adapter's setSelectedPosition picks the selected one.
        return mutableListOf<NavigationBarViewHolderV2>().apply {
            // The loop runs over names, so the icon lists must be at least as long as names.
            for (i in names.indices) {
                add(NavigationBarViewHolderV2(NavigationBean(names[i], unCheckIcons[i], checkIcons[i], vipUncheckIcons[i], false)))
            }
        }
    }
}
