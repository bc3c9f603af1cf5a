/*
 * Collects feedback text and an optional contact field and sends both to a feedback view model,
 * which answers through feedback or onFail. The view model is built only on the first accepted
 * submit, since the lazy property is read nowhere else. While the user types, a text watcher keeps
 * the character counter current. A reply with code 200 closes the screen; any other reply or a
 * failure only shows a toast.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ActivityFaceBackBinding
import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.viewmodel.MyFeedbackViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.ViewUtils

/**
 * Feedback form: the problem (counted against 500) and an optional contact email.
 */
class FaceBackActivity : BaseActivity<ActivityFaceBackBinding>(), MyContract.MyFeedbackView {

    override val inflate: (LayoutInflater) -> ActivityFaceBackBinding = ActivityFaceBackBinding::inflate

    private val viewModel: MyContract.MyFeedbackViewModel by lazy {
        // build receives this screen, which implements MyFeedbackView, so the results reach
        // feedback and onFail below.
        ViewModelProvider(this)[MyFeedbackViewModelImpl::class.java].apply { build(this@FaceBackActivity) }
    }

    override fun init() {
        binding.include.tvIncludeTitle.text = getString(R.string.feedback)
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener { finish() }
        binding.tvSubmit.setOnClickListener(this)
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length over 500. For example, 37 characters give
                // "37/500", and a null Editable shows "0/500".
                binding.tvNum.text = "${s?.length ?: 0}/500"
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                // The text is trimmed, so input made only of spaces or new lines counts as empty
                // and is refused with a toast before any request.
                val content = binding.et.text.toString().trim()
                if (content.isEmpty()) {
                    showDefaultToast(getString(R.string.feedback_empty))
                    return
                }
                with(ViewUtils) { binding.tvSubmit.delay() }
                // The contact field is optional, so it is sent trimmed even when blank, and only
                // the feedback text is checked.
                viewModel.feedback(content, binding.etPhone.text.toString().trim())
            }
        }
    }

    /**
     * The server's message is shown either way; only a 200 closes the form.
     */
    override fun feedback(bean: Bean<Any>) {
        showDefaultToast(bean.msg)
        if (bean.code == 200) {
            finish()
        }
    }

    override fun onFail(e: Throwable) {
        // The message may be null, and it is passed on as is.
        showDefaultToast(e.message)
    }
}
