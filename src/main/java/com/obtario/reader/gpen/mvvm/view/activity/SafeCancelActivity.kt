/*
 * Shows the signed-in user's nickname, avatar and id, and lets them ask for account deletion. The
 * submit button opens a two-button confirmation dialog, and its confirming button calls the view
 * model's cancel. The activity hands itself to the view model through build when the view model is
 * first created. A result Bean handled in cancel(bean) either opens a one-button notice or shows a
 * toast.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider

import coil.Coil
import coil.request.ImageRequest

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivitySafeCancelBinding
import com.obtario.reader.gpen.databinding.DialogTitleOneButtonBinding
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.viewmodel.UserSafeCancelViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean

/**
 * info：账号安全 - 注销账号
 */

class SafeCancelActivity : BaseActivity<ActivitySafeCancelBinding>() ,
    UserContract.UserSafeCancelView{

    /**
     * Created lazily, so ViewModelProvider is queried and build runs only when the confirm button
     * first uses the view model. That happens at most once per activity instance.
     */
    private val viewModel: UserContract.UserSafeCancelViewModel by lazy {
        ViewModelProvider(this)[UserSafeCancelViewModelImpl::class.java].apply {
            build(this@SafeCancelActivity)
        }
    }

    override val inflate: (inflater: LayoutInflater) -> ActivitySafeCancelBinding =
        ActivitySafeCancelBinding::inflate

    override fun init() {
        // When Constant.user is null, the nickname, avatar and id views keep whatever the layout
        // gives them.
        Constant.user?.let { user ->
            binding.tvNickName.text = user.username

            // A null or empty thumb loads the default cover directly. Otherwise the remote thumb
            // loads, with that same cover as placeholder and as error image.
            if (user.thumb.isNullOrEmpty()) {
                val view = binding.ivAvatar
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(R.mipmap.icon_default_cover)
                        .target(view)
                        .build()
                )
            } else {
                val view = binding.ivAvatar
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(user.thumb)
                        .target(view)
                        .placeholder(R.mipmap.icon_default_cover)
                        .error(R.mipmap.icon_default_cover)
                        .build()
                )
            }

            binding.tvId.text = user.idnumber

        }

    }

    override fun setListeners() {
        binding.ivIncludeTitleBack.setOnClickListener {
            this@SafeCancelActivity.finish()
        }
        binding.tvSubmit.setOnClickListener {
            val dialog = dialog(DialogTitleTwoButtonBinding::inflate)
            dialog.onBinding { dialogBinding ->
                dialogBinding.title.text = getString(R.string.account_cancellation_warning)
                // The left button confirms: it starts the cancellation and closes the dialog. The
                // right button only closes it.
                dialogBinding.tvLeft.setOnClickListener {
                    viewModel.cancel()
                    dialog.dismiss()
                }
                dialogBinding.tvRight.setOnClickListener {
                    dialog.dismiss()
                }

            }.showNow(supportFragmentManager)
        }
    }

    override fun cancel(bean: Bean<Any>) {
        // Only code 200 counts as success. Any other code shows bean.msg as a toast and opens no
        // dialog.
        if (bean.code == 200) {
            val dialog = dialog(DialogTitleOneButtonBinding::inflate)
            dialog.onBinding { dialogBinding ->
                dialogBinding.title.text = getString(R.string.account_is_about_to_be_deleted)
                dialogBinding.tvBt.text = getString(R.string.i_got_it)
                // Dismissing the notice leaves this activity open; nothing here finishes it.
                dialogBinding.tvBt.setOnClickListener {
                    dialog.dismiss()
                }
            }.showNow(supportFragmentManager)
        } else {
            bean.msg.showDefaultToast()
        }
    }

    /**
     * Clicks are wired directly in setListeners, so this callback does nothing.
     */
    override fun onClick(v: View?) {}

    override fun onFail(e: Throwable) {

    }


    }
