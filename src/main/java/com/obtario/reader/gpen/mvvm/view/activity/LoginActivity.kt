/*
 * Starts one of three logins once the privacy box is ticked. A tourist login goes straight to its
 * view model. A Google or Facebook sign-in first obtains a token, which is then sent to the
 * third-party view model. Both view models answer through the UserContract callbacks, and their
 * success paths share loginSuccess. The logging flag is set only when a request is actually sent.
 * It blocks further taps meanwhile and decides whether an answer may close the screen. Failures
 * clear the flag and show a toast, so the user can try again.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityLoginThirdBinding
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.utils.GoogleLoginUtil
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.viewmodel.UserThirdPartyLoginViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserToursLoginViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.ViewUtils

/**
 * Google, Facebook and tourist login. The view models save the user (UserUtils.saveUserInfo),
 * which every screen observing Constant.userInfo picks up; this screen then closes.
 */
class LoginActivity : BaseActivity<ActivityLoginThirdBinding>(), UserContract.UserToursLoginView,
    UserContract.UserThirdPartyLoginView {

    override val inflate: (LayoutInflater) -> ActivityLoginThirdBinding = ActivityLoginThirdBinding::inflate

    private val toursViewModel: UserContract.UserToursLoginViewModel by lazy {
        ViewModelProvider(this)[UserToursLoginViewModelImpl::class.java].apply { build(this@LoginActivity) }
    }

    private val thirdPartyViewModel: UserContract.UserThirdPartyLoginViewModel by lazy {
        ViewModelProvider(this)[UserThirdPartyLoginViewModelImpl::class.java].apply { build(this@LoginActivity) }
    }

    /**
     * Built on the first Google tap from the server client id resource.
     */
    private val googleSignInClient by lazy {
        GoogleLoginUtil.init(this, getString(R.string.google_server_client_id))
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        GoogleLoginUtil.onActivityResult(it.data)
    }

    /**
     * The same manager goes to registerCallback and to logIn, so the Facebook result reaches the
     * callback set in facebookLogin.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * True while a login started here waits for its answer. The view models observe
     * Constant.userInfo, which also replays the user held before this screen opened.
     */
    private var logging = false

    override fun init() {
        // Built before the screen starts, so the replayed user arrives while nothing is logging.
        toursViewModel
        thirdPartyViewModel
    }

    override fun setListeners() {
        binding.ivBackOff.setOnClickListener { finish() }
        binding.llGoogleLogin.setOnClickListener(this)
        binding.llFacebookLogin.setOnClickListener(this)
        binding.llToursLogin.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constant.urlPrivacy)))
        }
    }

    override fun onClick(v: View?) {
        // Taps are ignored while a login request is pending.
        if (v == null || logging) return
        if (!binding.checkboxPrivacy.isChecked) {
            showDefaultToast(getString(R.string.please_agree_privacy))
            return
        }
        with(ViewUtils) { v.delay() }
        when (v.id) {
            R.id.ll_tours_login -> {
                // Only the tourist path sets logging at tap time. Google and Facebook set it once
                // a token is in hand, so a cancelled or failed sign-in leaves the buttons usable.
                logging = true
                toursViewModel.toursLogin()
            }
            R.id.ll_google_login -> googleLogin()
            R.id.ll_facebook_login -> facebookLogin()
        }
    }

    private fun googleLogin() {
        try {
            GoogleLoginUtil.login(this, googleSignInClient, { account ->
                val token = account.idToken
                // An account without an idToken counts as a failure, and nothing is sent.
                if (token.isNullOrEmpty()) {
                    showDefaultToast(getString(R.string.login_failed))
                } else {
                    logging = true
                    thirdPartyViewModel.loginByGoogle(token)
                }
            }, {
                showDefaultToast(getString(R.string.login_failed))
            }, googleLauncher)
        } catch (e: Exception) {
            // No Google Play services to sign in with.
            showDefaultToast(getString(R.string.login_failed))
        }
    }

    private fun facebookLogin() {
        try {
            LoginManager.getInstance().apply {
                registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        logging = true
                        // The view model receives only the access token string.
                        thirdPartyViewModel.loginByFacebook(result.accessToken.token)
                    }

                    override fun onCancel() {
                        showDefaultToast(getString(R.string.login_cancelled))
                    }

                    override fun onError(error: FacebookException) {
                        showDefaultToast(getString(R.string.login_failed))
                    }
                })
                // Only the public_profile permission is requested.
                logIn(this@LoginActivity, callbackManager, listOf("public_profile"))
            }
        } catch (e: FacebookException) {
            // The SDK is not set up or its login screen can't be started.
            showDefaultToast(getString(R.string.login_failed))
        } catch (e: LinkageError) {
            // LoginManager links against androidx.browser, which may be absent.
            showDefaultToast(getString(R.string.login_failed))
        }
    }

    private fun loginSuccess(bean: Bean<UserInfo>) {
        // An answer closes the screen only if this screen started a login and the reply is a 200
        // with a user. A user replayed from Constant.userInfo while logging is false is ignored,
        // so opening this screen while signed in doesn't close it at once.
        if (logging && bean.code == 200 && bean.data != null) {
            logging = false
            finish()
        }
    }

    override fun toursLogin(bean: Bean<UserInfo>) {
        loginSuccess(bean)
    }

    override fun toursLoginFailed(e: Throwable) {
        // Clearing logging lets the buttons respond again, and the error message is shown, or a
        // default text when it is null.
        logging = false
        showDefaultToast(e.message ?: getString(R.string.login_failed))
    }

    override fun thirdPartyLoginSuccess(bean: Bean<UserInfo>) {
        loginSuccess(bean)
    }

    override fun thirdPartyLoginFailed(e: Throwable) {
        // Same reset as toursLoginFailed, so a failed Google or Facebook request can be retried.
        logging = false
        showDefaultToast(e.message ?: getString(R.string.login_failed))
    }
}
