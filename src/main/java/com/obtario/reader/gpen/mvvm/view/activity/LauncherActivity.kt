/*
 * Runs the startup chain. Deep-link data is handed on, install-source lookups are started and the
 * config is fetched. Then a user is restored from preferences or created by a tourist login, and
 * MainActivity opens. Both config outcomes lead to login, and both tourist-login outcomes lead to
 * skipMain, so every path ends in MainActivity. The one exception is when MainActivity already
 * exists: then this screen simply closes. The skipped flag keeps MainActivity from starting twice
 * if more than one callback arrives.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtario.reader.gpen.app.helper.DeepLinkHelper
import com.obtario.reader.gpen.app.helper.InstallSources
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.databinding.ActivityLauncherBinding
import com.obtario.reader.gpen.mvvm.contract.ConfigContract
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.Config
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.viewmodel.ConfigViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserToursLoginViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.SharedPreferencesUtils

/**
 * Start screen: config, then the stored user or a tourist login, then MainActivity.
 */
class LauncherActivity : BaseActivity<ActivityLauncherBinding>(), ConfigContract.ConfigView,
    UserContract.UserToursLoginView {

    override val inflate: (LayoutInflater) -> ActivityLauncherBinding
        get() = ActivityLauncherBinding::inflate

    /**
     * Set by the first skipMain call; later calls return at once.
     */
    private var skipped = false

    override fun init() {
        // The link data goes to DeepLinkHelper before the early return below, so this call happens
        // even when MainActivity already exists.
        DeepLinkHelper.deepSkip(intent?.data)
        // An existing MainActivity means the app is already running, so the chain is not started
        // again.
        if (ActivityUtils.exist(MainActivity::class.java)) {
            finish()
            return
        }
        // The callbacks are empty, so the chain does not wait for these lookups.
        InstallSources.getInstallReferrer(this) {}
        InstallSources.initGaid(this)
        InstallSources.getSEChannel {}
        ViewModelProvider(this)[ConfigViewModelImpl::class.java].apply { build(this@LauncherActivity) }.getConfig()
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun getConfig(bean: Bean<Config>) {
        // A reply with null data keeps the Constant.config held before, and login runs either way.
        bean.data?.let { Constant.config = it }
        login()
    }

    override fun onFail(e: Throwable) {
        login()
    }

    private fun login() {
        val stored = SharedPreferencesUtils.getString(SPConstant.userInfo)
        if (!stored.isNullOrEmpty()) {
            // The stored JSON is parsed as Bean<UserInfo> and saved with the "STORED" tag, with no
            // network call. The TypeToken keeps the generic argument that Gson would otherwise
            // lose.
            UserUtils.saveUserInfo(Gson().fromJson(stored, object : TypeToken<Bean<UserInfo>>() {}.type), "STORED")
            skipMain()
        } else {
            // With no stored user, a tourist login is requested, and its answer arrives in
            // toursLogin or toursLoginFailed.
            ViewModelProvider(this)[UserToursLoginViewModelImpl::class.java].apply { build(this@LauncherActivity) }.toursLogin()
        }
    }

    override fun toursLogin(bean: Bean<UserInfo>) {
        // The reply is not checked; the app moves on whatever the outcome.
        skipMain()
    }

    override fun toursLoginFailed(e: Throwable) {
        skipMain()
    }

    private fun skipMain() {
        if (skipped) return
        skipped = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
