/*
 * Drives the reader's control overlay: a top bar, a bottom bar, and two sub-panels for progress
 * and brightness that slide and fade in and out. Taps on the bar buttons go through onClick. It
 * either toggles a sub-panel or passes the action to callbacks the host sets, such as
 * onPrevAndNext with "next" or "prev". The three isOpen flags track what is showing, and closing
 * the panel also closes both sub-panels and makes the window fullscreen. Brightness mode, level
 * and night flag are loaded from SharedPreferences at construction and saved again whenever the
 * switches or the slider change.
 */
package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ViewReadControllerBinding
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.utils.BrightnessUtils
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.VibratorUtils
import com.melvitix.tools.utils.ViewUtils
import com.melvitix.tools.utils.log

/**
 * Takes the activity for its window flags and screen brightness, and the binding whose views it
 * animates. It registers itself as the click listener for the bar buttons.
 */
class ComicViewNewHelper(
    val activity: FragmentActivity,
    val binding: ViewReadControllerBinding
) : View.OnClickListener {
    var isOpenPanel: Boolean = true
    var isOpenProgress  : Boolean = false
    var isOpenBrightness: Boolean = false
    /**
     * Stays 0 until vBg has been laid out, so a sub-panel closed before then slides down only by
     * its own height.
     */
    private var bottomBarHeight: Float = 0f
    private var sendRecommend: ((String) -> Unit)? = null

    /**
     * 0 means the auto switch is on and the system brightness is used; 1 means manual, using
     * brightness. Saved under "brightnessMode".
     */
    private var brightnessMode = 0
    /**
     * Manual level on the slider's 0 to 255 scale. It is updated while dragging and applied only
     * when the drag stops.
     */
    private var brightness = 0
    private var isNight = false

    /**
     *    返回
     */
    @set:JvmName("assignOnBackClick")
    var onBackClick: (() -> Unit)? = null

    /**
     *    加入收藏
     */
    @set:JvmName("assignOnCollectOnClick")
    var onCollectOnClick: (() -> Unit)? = null

    /**
     *    上一页下一页 流程
     */
    @set:JvmName("assignOnPrevAndNext")
    var onPrevAndNext: ((String) -> Unit)? = null

    /**
     *    目录
     */
    @set:JvmName("assignOnCatalogOnClick")
    var onCatalogOnClick: (() -> Unit)? = null

    /**
     *    进度条
     */
    @set:JvmName("assignOnProgress")
    var onProgress: ((Int) -> Unit)? = null

    /**
     *    面板展开时回调
     */
    @set:JvmName("assignOnPreShow")
    var onPreShow: (() -> Unit)? = null

    /**
     * These plain setters serve Kotlin lambda callers. The property setters are renamed with
     * JvmName, so the two do not clash on the JVM signature.
     */
    fun setOnBackClick(l: () -> Unit) {
        onBackClick = l
    }

    fun setOnCollectOnClick(l: () -> Unit) {
        onCollectOnClick = l
    }

    fun setOnPrevAndNext(l: (String) -> Unit) {
        onPrevAndNext = l
    }

    fun setOnCatalogOnClick(l: () -> Unit) {
        onCatalogOnClick = l
    }

    fun setOnProgress(l: (Int) -> Unit) {
        onProgress = l
    }

    fun setOnPreShow(l: () -> Unit) {
        onPreShow = l
    }

    init {
        // post waits until vBg has been measured, because its height is 0 before layout.
        binding.vBg.post {
            bottomBarHeight = binding.vBg.height.toFloat()
        }

        binding.ivIncludeTitleBack.setOnClickListener {
            onBackClick?.invoke()
        }

        binding.ivCollect.setOnClickListener(this)
        binding.ivCatalog.setOnClickListener(this)
        binding.ivProgressRate.setOnClickListener(this)
        binding.ivBrightness.setOnClickListener(this)
        binding.ivNext.setOnClickListener(this)
        binding.ivPrevious.setOnClickListener(this)
        binding.vBgLight.setOnClickListener(this)
        binding.vBgNight.setOnClickListener(this)

        initBrightness()

        // Reports progress only when the user releases the slider, truncated to Int, not on every
        // change.
        binding.sbProgress.setOnStopChangeListener { onProgress?.invoke(it.toInt()) }

        // isOpenPanel starts true, so this call takes the hiding branch: the overlay starts hidden
        // and the window fullscreen.
        closePanel()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_catalog -> {
                // Logs the tap, hides the sub-panels, then lets the host open the catalog.
                VolcanoUtils.readPageClick(mapOf("button" to "details"))
                closeAll()
                onCatalogOnClick?.invoke()
            }
            R.id.iv_progress_rate -> {
                // Progress and brightness panels are exclusive: opening one first closes the
                // other.
                closeBrightness()
                progress()
                VolcanoUtils.readPageClick(mapOf("button" to "speedOfProgress"))
            }
            R.id.iv_brightness -> {
                brightness()
                closeProgress()
                VolcanoUtils.readPageClick(mapOf("button" to "brightness"))
            }
            R.id.v_bg_light -> {}
            R.id.iv_collect -> {
                ViewUtils.delay(binding.ivCollect, 2000)
                VibratorUtils.vibrate(20)
                // With no logged-in user, opens login tagged "readPage" instead of calling the
                // collect callback.
                val user = Constant.user
                if (user == null)
                    SkipUtil.skipLoginActivity("readPage")
                else
                    onCollectOnClick?.invoke()
            }
            R.id.iv_next -> {
                onPrevAndNext?.invoke("next")
            }
            R.id.iv_previous -> {
                onPrevAndNext?.invoke("prev")
            }
        }
    }

    /**
     * Toggles on isOpenPanel; progress() and brightness() do the same for their sub-panels.
     */
    fun panel() {
        if (isOpenPanel) closePanel()
        else openPanel()
    }


    fun progress() {
        if (isOpenProgress) closeProgress()
        else openProgress()
    }

    fun brightness() {
        if (isOpenBrightness) closeBrightness()
        else openBrightness()
    }

    private fun closeAll() {
        closeProgress()
        closeProgress()
        closeBrightness()
    }

    /**
     * Makes clBottom visible before animating both bars back to translation 0 and full alpha. It
     * then leaves fullscreen and calls onPreShow. Returns true whether or not the panel was
     * already open.
     */
    fun openPanel(): Boolean  {
        if (!isOpenPanel){
            binding.clBottom.visibility = View.VISIBLE
            isOpenPanel = true
            binding.fl.animate().translationY(0f).alpha(1f).start()
            binding.clBottom.animate().translationY(0f).alpha(1f).start()
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            onPreShow?.invoke()
        }
        return true
    }

    fun closePanel() {
        if (isOpenPanel) {
            // Moves the top bar up by its own height and the bottom bar down by its own height.
            // Heights are read at call time, so they are 0 before layout.
            binding.fl.animate().translationY(-binding.fl.height.toFloat()).alpha(0f).start()
            binding.clBottom.animate().translationY(binding.clBottom.height.toFloat()).alpha(0f).start()
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            isOpenPanel = false
            // Closes the sub-panels too, so reopening the panel shows only the bars.
            closeAll()
            log("********closePanel")
        }
    }

    /**
     * Sets the flag right away; the animation is started but not awaited.
     */
    private fun openProgress() {
        if (!isOpenProgress) {
            isOpenProgress = true
            binding.clProgress.animate().translationY(0f).alpha(1f).start()
        }
    }

    private fun closeProgress() {
        if (isOpenProgress) {
                // Slides down past the bottom bar. For example, bottomBarHeight 120 plus height 200
                // moves it 320 px.
                binding.clProgress.animate().translationY(bottomBarHeight+binding.clProgress.height).alpha(0f).start()
            isOpenProgress = false
        }
    }

    private fun openBrightness() {
        if (!isOpenBrightness) {
            isOpenBrightness = true
            binding.clBrightness.animate().translationY(0f).alpha(1f).start()
        }
    }

    private fun closeBrightness() {
        if (isOpenBrightness) {
            binding.clBrightness.animate().translationY(bottomBarHeight+binding.clBrightness.height).alpha(0f).start()
            isOpenBrightness = false
        }
    }

    private fun initBrightness() {
        // Loads the saved mode, level and night flag. initBrightnessMode then checks the auto
        // switch only when the mode is 0.
        brightnessMode = SharedPreferencesUtils.getInt("brightnessMode")
        brightness = SharedPreferencesUtils.getInt("brightness")
        isNight = SharedPreferencesUtils.getBoolean("night")

        initBrightnessMode()

        // Turning auto off applies the saved manual level. Turning it on re-applies the system's
        // current brightness. Either way the new mode is saved and the switch is re-synced.
        binding.swAutoBrightness.setOnCheckedChanged {
                if (!it) {
                    brightnessMode = 1
                    BrightnessUtils.setScreenBrightness(
                        activity,
                        brightness
                    )
                } else {
                    brightnessMode = 0
                    BrightnessUtils.setScreenBrightness(
                        activity,
                        BrightnessUtils.getScreenBrightness(activity)
                    )
                }
                SharedPreferencesUtils.put("brightnessMode", brightnessMode)
                initBrightnessMode()
            }

        if (brightnessMode == 1) {
            //如果是手动调节模式的话，设置亮度
            BrightnessUtils.setScreenBrightness(
                activity,
                brightness
            )
        }

        // Dragging while in auto mode switches to manual (1) on release and saves that mode. The
        // level recorded by the changing listener is then applied and saved.
        binding.sbBrightness.setMax(255F).setProgress(brightness).setOnStopChangeListener {
                if (brightnessMode == 0) {
                    brightnessMode = 1
                    SharedPreferencesUtils.put("brightnessMode", brightnessMode)
                }
                BrightnessUtils.setScreenBrightness(
                    activity,
                    brightness
                )
                SharedPreferencesUtils.put("brightness", brightness)

                initBrightnessMode()
            }.setOnChangingListener {
                // Only records the level; nothing is applied until the stop listener runs.
                brightness = it.toInt()
            }

        initNight()
        // Only stores and saves the flag and re-syncs the switch; the screen itself is not changed
        // here.
        binding.swNightBrightness.setOnCheckedChanged {
                isNight = it
                initNight()
                SharedPreferencesUtils.put("night", isNight)
            }
    }

    private fun initBrightnessMode() {
        binding.swAutoBrightness.setChecked(brightnessMode == 0)
    }

    private fun initNight() {
        binding.swNightBrightness.setChecked(isNight)
    }

    /**
     * Stores the callback and returns this, so calls can be chained.
     */
    fun setSendRecommendOnclick(l: ((String) -> Unit)?):ComicViewNewHelper {
        sendRecommend = l
        return this
    }

}
