/*
 * Runs the settings screen: it shows the signed-in user's profile or a not-signed-in state, and it
 * offers an auto-buy switch, cache clearing, logout and links to other pages. Profile data comes
 * from observing Constant.userInfo into userInfo, and refreshPage then redraws the views from it.
 * The switch sends a request through autoBuyViewModel, and a successful reply to autoBuy() asks
 * userRefreshViewModel for fresh user data. initCache measures the stored history on IO and keeps
 * the result in cacheSize, which the clear-cache dialog checks. Logout goes from a confirmation
 * dialog to viewModel.logout(), and only a 200 reply in logout() signs out.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.databinding.ActivitySettingBinding
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.utils.MultiplexDialog
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.viewmodel.MyAutoBuyViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.MyLogoutViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserRefreshViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.BigDecimalUtils
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.ViewUtils
import com.melvitix.tools.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseActivity<ActivitySettingBinding>(), UserContract.UserRefreshView,
    MyContract.MyAutoBuyView, MyContract.MyLogoutView {

    /**
     * Each view model is created on first use and is handed this activity through build, which
     * links it to the callbacks below.
     */
    private val viewModel: MyContract.MyLogoutViewModel by lazy {
        ViewModelProvider(this)[MyLogoutViewModelImpl::class.java].apply { build(this@SettingActivity) }
    }

    private val autoBuyViewModel: MyContract.MyAutoBuyViewModel by lazy {
        ViewModelProvider(this)[MyAutoBuyViewModelImpl::class.java].apply { build(this@SettingActivity) }
    }

    private val userRefreshViewModel: UserContract.UserRefreshViewModel by lazy {
        ViewModelProvider(this)[UserRefreshViewModelImpl::class.java].apply {
            build(this@SettingActivity)
        }
    }

    /**
     * A null value means no user data has arrived yet. While it is null, the switch sends nothing
     * and tapping the user row opens login.
     */
    private var userInfo: UserInfo? = null

    /**
     * This is the byte count found by the last initCache run. It stays 0 until that run finishes,
     * so a tap on clear cache before then only shows the no-cache toast.
     */
    var cacheSize = 0f

    override val inflate: (LayoutInflater) -> ActivitySettingBinding = ActivitySettingBinding::inflate

    /**
     * With a user, it fills the name, id and avatar and shows the logout entry. Without one, it
     * hides those views, shows the not-logged-in label and unchecks the switch.
     */
    private fun refreshPage() = userInfo?.let {
        binding.tvNickName.text = it.username
        binding.tvId.text = it.idnumber
        // A null or empty thumb loads the default cover directly. A failed URL load falls back to
        // the same image.
        if (!it.thumb.isNullOrEmpty()) {
            binding.ivAvatar.load(it.thumb) {
                placeholder(R.mipmap.icon_default_cover)
                error(R.mipmap.icon_default_cover)
            }
        } else {
            binding.ivAvatar.load(R.mipmap.icon_default_cover)
        }
        binding.tvNotLogin.visibility = View.GONE
        binding.tvNickName.visibility = View.VISIBLE
        binding.tvId.visibility = View.VISIBLE
        binding.tvLogout.visibility = View.VISIBLE
        // Only auto_buy == 1 checks the switch; every other value leaves it unchecked.
        binding.sSwitch.setChecked(it.auto_buy == 1)
    } ?: kotlin.run {
        binding.ivAvatar.load(R.mipmap.icon_default_cover)
        binding.tvNotLogin.visibility = View.VISIBLE
        binding.tvNickName.visibility = View.GONE
        binding.tvId.visibility = View.GONE
        binding.tvLogout.visibility = View.GONE
        binding.sSwitch.setChecked(false)
    }

    override fun init() {
        binding.tvTitle.text = getString(R.string.edit_profile)
        // The first non-null data is always taken. After that, the page only redraws when
        // UserUtils.userInfoIsChange reports a difference. Null data that arrives while userInfo
        // is still null is ignored.
        Constant.userInfo.observe(this) {
            if (this.userInfo != null) {
                if (UserUtils.userInfoIsChange(userInfo, it.data)) {
                    this.userInfo = it.data
                    refreshPage()
                }
            } else {
                if (it.data != null) {
                    this.userInfo = it.data
                    refreshPage()
                }
            }
        }
        initCache()

        //Disable languages
        binding.tvChangeLanguage.visibility = View.GONE
        // The label text is still set below even though both language views are hidden. "in" maps
        // to Bahasa Indonesia, while "en", null and any other value map to English.
        binding.tvCurrentLanguage.visibility = View.GONE
        val language = SharedPreferencesUtils.getString(SPConstant.language)
        if (language == "en") {
            binding.tvCurrentLanguage.text = "English"
        } else if (language == "in") {
            binding.tvCurrentLanguage.text = "Bahasa Indonesia"
        } else {
            binding.tvCurrentLanguage.text = "English"
        }
    }

    override fun setListeners() {
        binding.rlUser.setOnClickListener(this)
        binding.tvSafe.setOnClickListener(this)
        binding.tvClearCache.setOnClickListener(this)
        binding.tvAbout.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)

        binding.tvChangeLanguage.setOnClickListener(this)

        binding.tvSafe.setOnClickListener(this)
        binding.ivBackOff.setOnClickListener { finish() }
        // Toggling with no user only flips the switch locally. With a user, checked sends "1" and
        // unchecked sends "0".
        binding.sSwitch.setOnCheckedChanged { isChecked ->
            userInfo?.let {
                autoBuyViewModel.autoBuy(if (isChecked) "1" else "0")
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_user -> if (userInfo == null) SkipUtil.skipLoginActivity("minePage") else
                startActivity(Intent(this, SettingEditActivity::class.java))
            // The activity is started from ActivityUtils.currentActivity, so nothing opens when
            // that is null. The same holds for the two branches below.
            R.id.tv_safe -> ActivityUtils.currentActivity?.let {
                it.startActivity(Intent(it, SafeActivity::class.java))
            }
            R.id.tv_about -> ActivityUtils.currentActivity?.let {
                it.startActivity(Intent(it, AboutUsActivity::class.java))
            }
            R.id.tv_change_language -> ActivityUtils.currentActivity?.let {
                it.startActivity(Intent(it, LanguageActivity::class.java))
            }
            R.id.tv_clear_cache -> {
                with(ViewUtils) { binding.tvClearCache.delay() }
                if (cacheSize > 0) {
                    val dialog = dialog(DialogTitleTwoButtonBinding::inflate)
                    dialog.onBinding {
                        // The hint reuses the size text already shown on screen, not a fresh
                        // measurement.
                        it.title.text =
                            String.format(getString(R.string.clear_cache_hint), binding.tvCacheSize.text.toString())
                        it.tvLeft.setOnClickListener {
                            // The deletes and the event post run on IO. initCache runs only after
                            // the deletion, so the shown size reflects the cleared data before the
                            // dialog closes.
                            lifecycleScope.launch(Dispatchers.IO) {
                                DatabaseManager.db.comicDao.apply {
                                    getComicHistory()?.apply { deleteList(this) }
                                    SharedPreferencesUtils.remove("searchHistory")
                                    EventUtils.post(BaseEvent(EventCode.CLEAR_CACHE_SUCCESS, null))
                                    withContext(Dispatchers.Main) {
                                        initCache()
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }
                        it.tvRight.setOnClickListener {
                            dialog.dismiss()
                        }
                    }.showNow(activity.supportFragmentManager)
                } else {
                    toast(getString(R.string.no_cache))
                }
            }
            R.id.tv_logout -> {
                with(ViewUtils) { binding.tvLogout.delay() }
                // VIP users get MultiplexDialog.changeUserTipDialog instead of the logout
                // confirmation.
                if (UserUtils.isVip()) {
                    MultiplexDialog.changeUserTipDialog(activity)
                } else {
                    val dialog = dialog(DialogTitleTwoButtonBinding::inflate)
                    dialog.onBinding {
                        it.title.text = getString(R.string.whether_to_logout)
                        it.tvLeft.setOnClickListener {
                            // The dialog closes at once, without waiting for the request. The
                            // outcome arrives later in logout().
                            viewModel.logout()
                            dialog.dismiss()
                        }
                        it.tvRight.setOnClickListener {
                            dialog.dismiss()
                        }
                    }.showNow(activity.supportFragmentManager)
                }
            }
        }
    }

    /**
     * The reported size is the UTF-8 byte length of the current user's history as JSON plus the
     * stored search history string. A missing or empty part counts as 0. The reads run on IO and only the
     * view update runs on Main.
     */
    internal fun initCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            val size =
                (with(BaseExtension) { DatabaseManager.db.comicDao.getComicHistory(Constant.userId).takeIf { it.isNotEmpty() }?.asJson() }
                    ?.toByteArray()?.size?.toLong() ?: 0L) +
                        (SharedPreferencesUtils.getString("searchHistory")?.toByteArray()?.size?.toLong() ?: 0L)
            withContext(Dispatchers.Main) {
                // cacheSize and the label are updated together on Main, so the clear-cache check
                // matches what the user sees.
                cacheSize = size.toFloat()
                binding.tvCacheSize.text = getSize(size)
            }
        }
    }

    /**
     * Bytes are divided by 1024 to get KB, and values of 1024 KB or more are divided again to get
     * MB, then scaled to 2 places. For example, 2048 bytes is 2.0 KB and shows as KB, while
     * 1,572,864 bytes is 1536 KB and shows as 1.5 MB.
     */
    internal fun getSize(size: Long): String {
        val display = size * 1.0 / 1024
        return if (display < 1024)
            BigDecimalUtils.scale(display, 2) + "KB"
        else BigDecimalUtils.scale(display / 1024, 2) + "MB"
    }


    override fun logout(bean: Bean<Any>) {
        // Any code other than 200 leaves the user signed in and the screen open, with no message.
        if (bean.code == 200) {
            UserUtils.logout()
            finish()
        }
    }

    override fun autoBuy(bean: Bean<Any>) {
        // A successful change triggers a user refresh so the stored auto_buy value can catch up.
        // On other codes the switch keeps the position the user gave it.
        if (bean.code == 200) {
            userRefreshViewModel.refreshUser()
        }
    }

    /**
     * Failures from any of the three view models end here and are ignored, so the screen shows no
     * error.
     */
    override fun onFail(e: Throwable) {
    }

    override fun refreshToken(bean: Bean<String>) {
    }

    /**
     * The refreshed user is not read here; the page only redraws through the Constant.userInfo
     * observer in init.
     */
    override fun refreshUser(bean: Bean<UserInfo>) {
    }
}
