/*
 * Shows the account-security screen: a privacy-mode switch and a link to the cancellation screen.
 * The switch starts from the cached user's mode and is then overwritten by the server's safe info.
 * Toggling it sends the requested mode, together with the password field's text, to
 * privacyModeViewModel. A confirmed change updates privacyMode, the cached user and the password
 * field. A refused change or onFail returns the switch to privacyMode, so privacyMode is the
 * single value the switch is resynced from.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivitySafeBinding
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.SafeInfo
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.viewmodel.UserPrivacyModeViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserSafeViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean

/**
 * info：账号安全 - privacy mode and the way to account cancellation
 */
class SafeActivity : BaseActivity<ActivitySafeBinding>(), UserContract.UserSafeView,
    UserContract.UserPrivacyModeView {

    override val inflate: (LayoutInflater) -> ActivitySafeBinding = ActivitySafeBinding::inflate

    /**
     * Created lazily on first use, and build is given this activity as its view.
     */
    private val viewModel: UserContract.UserSafeViewModel by lazy {
        ViewModelProvider(this)[UserSafeViewModelImpl::class.java].apply { build(this@SafeActivity) }
    }

    private val privacyModeViewModel: UserContract.UserPrivacyModeViewModel by lazy {
        ViewModelProvider(this)[UserPrivacyModeViewModelImpl::class.java].apply { build(this@SafeActivity) }
    }

    /**
     * The mode the server last confirmed; a refused change puts the switch back to it.
     */
    private var privacyMode = 0

    override fun init() {
        binding.include.tvIncludeTitle.text = getString(R.string.account_security)
        // With no cached user the mode is 0; the switch is checked only for exactly 1.
        privacyMode = Constant.user?.privacyMode ?: 0
        binding.sPrivacy.setChecked(privacyMode == 1)
        // The answer comes back through getSafeInfo below.
        viewModel.getSafeInfo()
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener { finish() }
        binding.tvCancel.setOnClickListener(this)
        // Turning it on sets the password typed below; turning it off needs that password again.
        binding.sPrivacy.setOnCheckedChanged { isChecked ->
            privacyModeViewModel.setPrivacyMode(if (isChecked) 1 else 0, binding.etPassword.text.toString())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The only view routed here is tvCancel, which opens the cancellation screen.
            R.id.tv_cancel -> startActivity(Intent(this, SafeCancelActivity::class.java))
        }
    }

    override fun getSafeInfo(bean: Bean<SafeInfo>) {
        // A non-200 answer or null data leaves the switch and privacyMode as they were.
        if (bean.code == 200) {
            bean.data?.let {
                privacyMode = it.privacyMode
                binding.sPrivacy.setChecked(privacyMode == 1)
            }
        }
    }

    override fun setPrivacyMode(bean: Bean<Int>) {
        if (bean.code == 200 && bean.data != null) {
            privacyMode = bean.data!!
            // Keeps the cached user in step, so the next init reads the confirmed mode.
            Constant.user?.privacyMode = privacyMode
            // The password is cleared only after an accepted change.
            binding.etPassword.setText("")
        } else {
            bean.msg.showDefaultToast()
        }
        // Runs in both branches. For example, with privacyMode 0, if the user turns the switch on
        // and the server refuses, the switch goes back to off.
        binding.sPrivacy.setChecked(privacyMode == 1)
    }

    override fun onFail(e: Throwable) {
        // A failed request also returns the switch to the last confirmed mode.
        binding.sPrivacy.setChecked(privacyMode == 1)
    }
}
