/*
 * Shows the installed app version and opens the user agreement and privacy policy. init fills in
 * the title and version text. setListeners makes back call finish and sends both link taps to
 * onClick, which passes the matching Constant URL to open.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityAboutUsBinding
import com.melvitix.tools.base.BaseActivity

/**
 * App name and version, with the user agreement and privacy policy opened in the browser.
 */
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    override val inflate: (LayoutInflater) -> ActivityAboutUsBinding = ActivityAboutUsBinding::inflate

    override fun init() {
        binding.include.tvIncludeTitle.text = getString(R.string.about_us)
        // versionName is read from the installed package at run time and put into the version_name
        // format string.
        binding.tvVersion.text = String.format(
            getString(R.string.version_name),
            packageManager.getPackageInfo(packageName, 0).versionName
        )
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener { finish() }
        binding.tvUserAgreement.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
    }

    /**
     * Only the two link views reach this method, because back has its own listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_user_agreement -> open(Constant.urlUser)
            R.id.tv_privacy_policy -> open(Constant.urlPrivacy)
        }
    }

    private fun open(url: String) {
        // ACTION_VIEW on the parsed URL lets the system pick the app that shows the page.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
