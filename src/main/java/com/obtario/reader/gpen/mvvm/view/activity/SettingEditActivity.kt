/*
 * Lets the user edit the nickname, sign and gender of the user held in Constant.userInfo and
 * submit them through UserEditViewModelImpl. Each emission from Constant.userInfo stores the user
 * and refills the fields through initPage. The text watchers and the gender dialog's dismiss
 * handler recompute edited and assign it to isChange, whose setter shows or hides the right
 * button. Clicking right validates the input and calls viewModel.editUserInfo. The outcome returns
 * through editUserInfo(bean) or onFail, which this activity implements as the UserEditView.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivitySettingEditBinding
import com.obtario.reader.gpen.databinding.DialogGenderSelectBinding
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.viewmodel.UserEditViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import androidx.lifecycle.ViewModelProvider

class SettingEditActivity : BaseActivity<ActivitySettingEditBinding>(),
    UserContract.UserEditView {
    /**
     * Stays null until the first emission from Constant.userInfo. While it is null, edited is
     * true, because no text or gender equals null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Gender code: 0 shows "please select", 1 is male, and 2 is female. initPage also shows any
     * other value as female.
     */
    private var gender = 0
    /**
     * The false initializer writes the backing field without running the setter, so the button's
     * first visibility comes from the layout.
     */
    private var isChange = false
        private set(value) {
            binding.right.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /** Whether the nickname, the sign or the gender differs from the stored user. */
    private val edited
        get() = binding.etNickName.text.toString() != userInfo?.username
                || binding.et.text.toString() != userInfo?.sign.toString() || gender != userInfo?.sex

    /**
     * Built on first access, which is the first save that passes validation. At that point apply
     * hands this activity to build once.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(UserEditViewModelImpl::class.java).apply {
            build(this@SettingEditActivity)
        }
    }

    override val inflate: (LayoutInflater) -> ActivitySettingEditBinding
        get() = ActivitySettingEditBinding::inflate

    /**
     * Every new value replaces userInfo and rewrites the fields, so any unsaved edits are lost.
     */
    override fun init() {
        Constant.userInfo.observe(this) {
            this.userInfo = it.data
            initPage()
        }
    }


    override fun setListeners() {
        binding.ivIncludeTitleBack.setOnClickListener {
            finish()
        }
        // All four views go through onClick(this). Three of them open the same gender dialog.
        binding.right.setOnClickListener(this)
        binding.sex.setOnClickListener(this)
        binding.tvSexInfo.setOnClickListener(this)
        binding.sexEnter.setOnClickListener(this)
        binding.etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The comparison is with the stored user, so after initPage fills the fields,
                // this is false until something is edited.
                isChange = edited
            }

        })
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, 12 typed characters show "12/50".
                binding.tvNum.text = "${s.toString().length}/50"
                isChange = edited
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right -> {
                val nickName = binding.etNickName.text.toString()
                val sign = binding.et.text.toString()
                // The checks run in order and stop at the first failure. For example, nickname "A"
                // with sign "hi" gives only the nickname toast, and the sign length is never
                // checked.
                if (nickName == userInfo?.username && sign == userInfo?.sign
                    && gender == userInfo?.sex
                ) {
                    showDefaultToast(getString(R.string.haven_t_changed_anything))
                    return
                }
                if (nickName.length < 2) {
                    showDefaultToast(getString(R.string.at_least_two_nicknames))
                    return
                }
                if (sign.length < 5) {
                    showDefaultToast(getString(R.string.at_least_five_signatures))
                    return
                }
                // The outcome comes back in editUserInfo(bean) or onFail.
                viewModel.editUserInfo(nickName, gender, sign)
            }
            R.id.sex,
            R.id.tv_sex_info,
            R.id.sex_enter -> {
                val genderDialog = dialog(DialogGenderSelectBinding::inflate)
                    .setGravity(Gravity.BOTTOM).setWindowAnimations(R.style.dialog_anim_bottom_up)
                // Boy sets gender to 1 and girl sets it to 2. Cancel keeps the current gender.
                // Each choice dismisses the dialog, which triggers setOnDismiss.
                genderDialog.onBinding {
                    it.tvBoy.setOnClickListener { _ ->
                        binding.tvSexInfo.text = getString(R.string.male_title)
                        gender = 1
                        genderDialog.dismiss()
                    }
                    it.tvGirl.setOnClickListener { _ ->
                        gender = 2
                        binding.tvSexInfo.text = getString(R.string.female_title)
                        genderDialog.dismiss()
                    }
                    it.tvCancel.setOnClickListener { _ ->
                        genderDialog.dismiss()
                    }
                }.setOnDismiss {
                    // This runs on every dismissal, including cancel, so the save button reflects
                    // whether anything differs from the stored user.
                    isChange = edited
                }.showNow(supportFragmentManager)
            }
        }
    }

    /**
     * 初始化界面
     */
    private fun initPage() = userInfo?.run {
        // Set first, so the text watchers below compare the stored gender.
        gender = sex
        // The hint shows the stored name only when the field is empty.
        binding.etNickName.hint = username
        // toString turns a null username into the text "null".
        binding.etNickName.setText(username.toString())
        // 0 selects "please select", 1 selects male, and every other value selects female.
        binding.tvSexInfo.text = when (sex) {
            0 -> {
                getString(R.string.please_select)
            }
            1 -> {
                getString(R.string.male_title)
            }
            else -> {
                getString(R.string.female_title)
            }
        }
        binding.tvIdInfo.text = idnumber.toString()
        binding.et.setText(sign.toString())
        // Makes the run block return Unit. The function yields null when userInfo is null.
        Unit
    }

    /**
     * On code 200 it closes the screen and then shows the saved toast. Any other code shows
     * bean.msg.
     */
    override fun editUserInfo(bean: Bean<Any>) {
        if (bean.code == 200) {
            finish()
            showDefaultToast(getString(R.string.saved_success))
        } else {
            showDefaultToast(bean.msg)
        }
    }


    /**
     * Shows the throwable's message, which may be null.
     */
    override fun onFail(e: Throwable) {
        showDefaultToast(e.message)
    }
}
