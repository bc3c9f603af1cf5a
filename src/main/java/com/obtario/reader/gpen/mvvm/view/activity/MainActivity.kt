/*
 * Hosts the bottom navigation and shows the selected tab's page in fl, creating each page once and
 * hiding the others. init publishes a weak reference to this screen in Constant, fills the bar
 * through NavigationHelper and shows the first tab. It also registers for EventBus events, binds
 * AdService and may show the update dialog, and onDestroy undoes the registration and the binding.
 * Main-thread events can rebuild the bar when the VIP tab changes, or jump to a tab by its icon.
 * That icon resource is also the key for fragment tags and for choosing each page.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.app.helper.DeepLinkHelper
import com.obtario.reader.gpen.app.helper.NavigationHelper
import com.obtario.reader.gpen.app.service.AdService
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.databinding.ActivityMainBinding
import com.obtario.reader.gpen.mvvm.model.bean.local.NavigationBean
import com.obtario.reader.gpen.mvvm.view.adapter.NavigationAdapter
import com.obtario.reader.gpen.mvvm.view.fragment.HomeFragment
import com.obtario.reader.gpen.mvvm.view.fragment.HomeVipFragment
import com.obtario.reader.gpen.mvvm.view.fragment.MyFragment
import com.obtario.reader.gpen.mvvm.view.fragment.ShelfFragment
import com.obtario.reader.gpen.mvvm.view.fragment.YouLiaoFragment
import com.obtario.reader.gpen.mvvm.view.widget.dialog.UpdateDialog
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.utils.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Bottom bar in cbn, and the page of the selected tab in fl.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    override val inflate: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate

    /**
     * Set in init before the first select call; select and the event handler both depend on it.
     */
    lateinit var navigationAdapter: NavigationAdapter

    override fun init() {
        // A WeakReference, so the static holder does not keep a destroyed screen alive.
        Constant.mainActivity = WeakReference(this)
        navigationAdapter = NavigationHelper.setData(this)
        navigationAdapter.setOnItemClick { _, _, position -> select(position) }
        // The first tab is shown before the event registration below.
        select(0)
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        DeepLinkHelper.queryDeepLink(this)
        // bindService reports whether binding began. onDestroy unbinds only in that case, since
        // unbinding a connection that was never bound throws.
        adBound = bindService(Intent(this, AdService::class.java), adConnection, Context.BIND_AUTO_CREATE)
        showUpdateDialog()
    }

    /**
     * Keeps AdService bound, and so its broadcast receiver registered, while this screen lives.
     */
    private var adBound = false
    /**
     * No binder is used; the connection exists only so the binding can be held and released.
     */
    private val adConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Shows UpdateDialog when the config names a newer version than this app's: every start when
     * the update is forced (type 2), otherwise at most once a day.
     */
    private fun showUpdateDialog() {
        // No version in the config means no dialog.
        val version = Constant.config.version ?: return
        val current = packageManager.getPackageInfo(packageName, 0).versionName
        if (!isNewer(version.versionName, current)) return
        if (version.type != 2) {
            val now = System.currentTimeMillis()
            // An optional update waits 86,400,000 ms between prompts. If it was last shown at
            // 09:00, a start at 20:00 the same day is 11 hours later and shows nothing. The time
            // is saved only when the dialog is about to show.
            if (now - SharedPreferencesUtils.getLong(SPConstant.lastShowUpdatePromptDialogTime) < 24 * 60 * 60 * 1000L) return
            SharedPreferencesUtils.put(SPConstant.lastShowUpdatePromptDialogTime, now)
        }
        UpdateDialog().showNow(supportFragmentManager)
    }

    /**
     * Compares dotted version names number by number, e.g. "1.4.0" is newer than "1.3.6".
     */
    private fun isNewer(name: String?, current: String?): Boolean {
        // A null config name never counts as newer, and a null current name compares as all zeros.
        // Parts that aren't numbers count as 0, so "1.4.beta" reads as 1, 4, 0.
        val a = name?.split('.')?.map { it.trim().toIntOrNull() ?: 0 } ?: return false
        val b = current?.split('.')?.map { it.trim().toIntOrNull() ?: 0 } ?: listOf()
        // Missing parts count as 0, so "1.4" against "1.4.0" is equal and returns false. The first
        // differing part decides: "1.10" against "1.9" gives 10 − 9 > 0, so it is newer.
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * Selects tab [position] and shows its page, one instance per tab kept in the fragment manager.
     */
    fun select(position: Int) {
        // An out-of-range position, or an entry with null data, returns without changing the tab.
        val bean = navigationAdapter.data.getOrNull(position)?.data as NavigationBean? ?: return
        navigationAdapter.setSelectedPosition(position)
        // The tag comes from the icon resource, so each icon has at most one page, and the event
        // handler finds pages by the same tag.
        val tag = "tab_${bean.icon}"
        val transaction = supportFragmentManager.beginTransaction()
        // Only tab pages are hidden, which leaves other fragments such as the update dialog alone.
        // The page to be shown is hidden too, and show below makes it visible in the same
        // transaction.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab_") == true }.forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag(tag)
        if (shown != null) {
            transaction.show(shown)
        } else {
            // An icon that page doesn't know adds no page, but the bar still marks the tab
            // selected.
            page(bean.icon)?.let { transaction.add(binding.fl.id, it, tag) }
        }
        // The commit is immediate and allows state loss. A switch triggered by an event after
        // state saving does not throw, and the page exists as soon as select returns.
        transaction.commitNowAllowingStateLoss()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (adBound) unbindService(adConnection)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent<Any>) {
        when (event.code) {
            EventCode.HOME_VIP_SWITCH -> {
                // The VIP tab comes or goes with the user's tier; the shown page stays selected.
                val icon = (navigationAdapter.data.getOrNull(navigationAdapter.selectedPosition ?: 0)?.data as NavigationBean?)?.icon
                // setData rebuilds the entries, and indices can shift when the VIP tab is added or
                // removed. The old tab is therefore found again by its icon. If it is gone, for
                // example the VIP tab was removed while shown, the first tab is selected.
                NavigationHelper.setData(this, navigationAdapter, navigationAdapter.selectedPosition)
                val position = navigationAdapter.data.indexOfFirst { (it.data as NavigationBean?)?.icon == icon }
                select(if (position >= 0) position else 0)
            }
            EventCode.SWITCH_VIDEO -> selectIcon(R.mipmap.icon_nav_video_unchecked)
            EventCode.SWITCH_HOME_UPDATE -> {
                // selectIcon runs first, so the home page exists before it is told which page to
                // show. The page is 1 when the event carries no Int.
                selectIcon(R.mipmap.icon_nav_comic_uncheck)
                (supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_comic_uncheck}") as? HomeFragment)
                    ?.selectPage(event.data as? Int ?: 1)
            }
            EventCode.GO_TO_HISTORY_PAGE -> {
                // The shelf page reads homeClickGoShelfPage to show its history list.
                selectIcon(R.mipmap.icon_nav_shelf_unchecked)
                Constant.homeClickGoShelfPage.value = EventCode.GO_TO_HISTORY_PAGE
            }
        }
    }

    /**
     * Selects the tab whose unchecked icon is [icon], if the bar has it.
     */
    private fun selectIcon(icon: Int) {
        val position = navigationAdapter.data.indexOfFirst { (it.data as NavigationBean?)?.icon == icon }
        if (position >= 0) select(position)
    }

    /**
     * The page each tab shows, chosen by the tab's icon.
     */
    private fun page(icon: Int?): Fragment? = when (icon) {
        R.mipmap.icon_nav_comic_uncheck -> HomeFragment()
        R.mipmap.icon_nav_vip_uncheck -> HomeVipFragment()
        R.mipmap.icon_nav_video_unchecked -> YouLiaoFragment()
        R.mipmap.icon_nav_shelf_unchecked -> ShelfFragment()
        R.mipmap.icon_nav_my_unchecked -> MyFragment()
        else -> null
    }
}
