/*
 * Wraps Google Sign-In: init builds a client that asks for an ID token for the given server client
 * id and for the email, login stores the result callbacks and launches the sign-in intent, and
 * onActivityResult turns the returned intent into a success or failure call.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

object GoogleLoginUtil {

    /**
     * Held in the object between login and onActivityResult, so a later login replaces the
     * callbacks of an earlier one.
     */
    private var loginSuccess: ((GoogleSignInAccount) -> Unit)? = null
    private var loginFail: ((String?) -> Unit)? = null

    /**
     * 初始化 GoogleSignInClient
     *
     * @context
     * @serverClientId  申请的clientId
     *
     */
    fun init(context: Context, serverClientId: String): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, gso)
    }

    fun login(
        activity: Activity,
        googleSignInClient: GoogleSignInClient,
        loginSuccess: (GoogleSignInAccount) -> Unit,
        loginFail: (String?) -> Unit,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        this.loginSuccess = loginSuccess
        this.loginFail = loginFail
        activity.runOnUiThread {
            val signInIntent = googleSignInClient.signInIntent
            activityResultLauncher.launch(signInIntent)
        }
    }

    /**
     * Must receive the intent the launcher delivered; a sign-in error reaches loginFail as its
     * status code in text, and nothing is called if login never ran.
     */
    fun onActivityResult(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)

        try {
            val account = task.getResult(ApiException::class.java)
            loginSuccess?.invoke(account!!)
        } catch (e: ApiException) {
            // 处理登录错误
            loginFail?.invoke(e.statusCode.toString())
        }
    }
}
