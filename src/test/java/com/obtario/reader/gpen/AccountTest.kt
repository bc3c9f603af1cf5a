/*
 * Drives the My tab, login, settings, profile edit, account safety and feedback screens under
 * Robolectric against a StubServer made for every test. It checks both what each screen shows and
 * what the server holds afterwards. Activities are built with open, which records each controller
 * so tearDown can close them newest first before the server stops. started and openStarted follow
 * the intent an activity launched, and waiting helpers cover requests, dialogs and image loads
 * that land after the click. setUp resets the user state kept in Constant and in shared
 * preferences. Several tests log in through the API directly rather than through the login screen.
 */
package com.obtario.reader.gpen

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.createRetrofit
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.databinding.DialogGenderSelectBinding
import com.obtario.reader.gpen.databinding.DialogTitleOneButtonBinding
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.AboutUsActivity
import com.obtario.reader.gpen.mvvm.view.activity.FaceBackActivity
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.LoginActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.SafeActivity
import com.obtario.reader.gpen.mvvm.view.activity.SafeCancelActivity
import com.obtario.reader.gpen.mvvm.view.activity.SettingActivity
import com.obtario.reader.gpen.mvvm.view.activity.SettingEditActivity
import com.obtario.reader.gpen.mvvm.view.activity.WalletActivity
import com.obtario.reader.gpen.mvvm.view.fragment.MyFragment
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** The My tab and the account screens under it, against the replacement server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountTest {
    /**
     * A fresh server for each test, made in setUp and stopped in tearDown.
     */
    private lateinit var server: StubServer
    /**
     * Every controller built by open, kept so tearDown can end them all.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startBackend()
        // A new BaseLiveData, so this test does not share the instance an earlier test used.
        Constant.userInfo = BaseLiveData()
        // the preferences object outlives the test's application
        SharedPreferencesUtils.remove(SPConstant.userInfo)
        // clearCacheDeletesHistoryAndSearches writes this key and then expects it to be gone.
        SharedPreferencesUtils.remove("searchHistory")
    }

    @After
    fun tearDown() {
        // Newest first, so an activity is closed before the one that started it. runCatching keeps
        // an exception from one controller from skipping the rest and server.stop.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /**
     * setup runs the activity through create, start and resume, so its views are bound when it
     * returns.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes the next launch in
     * order.
     */
    private fun started(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Checks the launched class, then builds the activity from that same intent, so extras such as
     * from reach it.
     */
    private fun <T : Activity> openStarted(cls: Class<T>): T {
        val intent = started()
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Logs in as a tourist through the API and stores the result with the TOURS label, skipping
     * the login screen.
     */
    private fun touristLogin() = runBlocking {
        val bean = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).toursLogin()
        UserUtils.saveUserInfo(bean, "TOURS")
    }

    /**
     * Reads the user back from the server, to check what an action stored there.
     */
    private fun refreshedUser() = runBlocking { createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).refreshUser() }

    /**
     * Null when no toast has been shown since the last ShadowToast.reset.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Finds the newest added FastDialogFragment; waitFor is used because a dialog shows only once
     * its fragment transaction has run.
     */
    private fun dialog(activity: FragmentActivity): FastDialogFragment<*> =
        waitFor { activity.supportFragmentManager.fragments.lastOrNull { it is FastDialogFragment<*> && it.isAdded } as FastDialogFragment<*>? }

    /**
     * Fails with a cast error if the newest dialog uses another layout.
     */
    private fun twoButtons(activity: FragmentActivity) = dialog(activity).binding as DialogTitleTwoButtonBinding

    private fun myTab(main: MainActivity): MyFragment {
        val bar = main.binding.cbn
        // The bar must have a child for each adapter item before the Me item can be found by its
        // label.
        waitUntil { bar.childCount > 0 && bar.childCount == bar.adapter!!.itemCount }
        val me = (0 until bar.childCount).first { bar.getChildAt(it).findViewById<TextView>(R.id.tv)!!.text == "Me" }
        bar.getChildAt(me).performClick()
        // The fragment is found by the tag tab_ followed by its unchecked icon id.
        return main.supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_my_unchecked}") as MyFragment
    }

    /** Runs frames (layout, Coil's loads) until [condition]. */
    private fun frames(condition: () -> Boolean) = waitUntil {
        // Each pass moves the main looper's clock by 20 ms, so posted and delayed work such as
        // layout and image loads can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun menuRow(my: MyFragment, position: Int): View {
        // The menu has four rows; positions 0 to 3 are valid only once all of them are attached.
        waitUntil { my.binding.rv.childCount == 4 }
        return my.binding.rv.getChildAt(position)
    }

    @Test
    fun myTabShowsTouristProfileBannerAndMenu() {
        // No login beforehand: the launcher starts MainActivity, finishes itself and leaves a
        // tourist user in Constant.
        val launcher = open(LauncherActivity::class.java)
        val main = open(MainActivity::class.java, started())
        assertTrue(launcher.isFinishing)
        val my = myTab(main)
        val user = Constant.user!!
        assertEquals(1, user.isTourist)
        assertEquals("Guest ${user.id}", my.binding.tvNickName.text.toString())
        assertEquals("Guest ID: ${user.idnumber}", my.binding.tvId.text.toString())
        // the name's gradient is drawn at full strength
        assertEquals(255, Color.alpha(my.binding.tvNickName.currentTextColor))
        assertEquals(View.GONE, my.binding.tvLogin.visibility)
        assertEquals(View.GONE, my.binding.ivVipTag.visibility)
        assertEquals(View.VISIBLE, my.binding.clOpenVip.visibility)
        // the promo banner from ad position 26
        val pages = my.binding.banner.getChildAt(0) as ViewPager2
        waitUntil { pages.adapter!!.itemCount == 3 }
        // Waits until the first page's image holds a loaded bitmap.
        frames { pages.findViewById<ImageView>(R.id.riv)?.drawable is BitmapDrawable }
        // Row 0 shows the coins the server holds for this user.
        assertEquals(server.coinsOf(user.id!!).toString(), menuRow(my, 0).findViewById<TextView>(R.id.tv_value)!!.text.toString())
        shot(main, "account_my_tab")

        menuRow(my, 0).findViewById<View>(R.id.cl)!!.performClick()
        val wallet = started()
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        assertEquals("minePage", wallet.getStringExtra("from"))
        menuRow(my, 1).findViewById<View>(R.id.cl)!!.performClick()
        assertEquals(FaceBackActivity::class.java.name, started().component!!.className)
        // Row 2 is expected to start no activity; otherwise the next started call would return its
        // intent instead of the settings one.
        menuRow(my, 2).findViewById<View>(R.id.cl)!!.performClick()
        menuRow(my, 3).findViewById<View>(R.id.cl)!!.performClick()
        assertEquals(SettingActivity::class.java.name, started().component!!.className)
        my.binding.clOpenVip.performClick()
        assertEquals("mineVip", started().getStringExtra("from"))
    }

    @Test
    fun svipProfileShowsItsTagAndUnfoldingRights() {
        // Logs in through the Google endpoint before MainActivity opens, so the My tab shows the
        // SVIP layout from its first bind.
        val bean = runBlocking { createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).loginByGoogle("google-svip") }
        UserUtils.saveUserInfo(bean, "GOOGLE")
        val main = open(MainActivity::class.java)
        val my = myTab(main)
        assertEquals(View.VISIBLE, my.binding.clSvip.visibility)
        assertEquals(View.GONE, my.binding.clOpenVip.visibility)
        assertEquals(View.VISIBLE, my.binding.ivVipTag.visibility)
        // A non-tourist id has no Guest prefix.
        assertEquals("ID: 1003", my.binding.tvId.text.toString())
        my.binding.ivArrowShowMore.performClick()
        assertEquals(4, my.binding.rvRights.adapter!!.itemCount)
        frames { my.binding.rvRights.height > 0 && my.binding.rvRights.childCount == 4 }
        // All four rights must fit inside the list, which holds only once the unfold has finished.
        frames { my.binding.rvRights.getChildAt(3).bottom <= my.binding.rvRights.height }
        shot(main, "account_my_svip")
        my.binding.ivArrowShowMore.performClick()
        // A second tap folds the list back to zero height.
        frames { my.binding.rvRights.height == 0 }
    }

    @Test
    fun touristLoginFromTheMyTabNeedsPrivacyConsent() {
        val main = open(MainActivity::class.java)
        val my = myTab(main)
        // No user is logged in here, so the login entry shows.
        assertEquals(View.VISIBLE, my.binding.tvLogin.visibility)
        my.binding.tvLogin.performClick()
        val login = openStarted(LoginActivity::class.java)
        shot(login, "account_login")

        login.binding.llToursLogin.performClick()
        assertEquals(login.getString(R.string.please_agree_privacy), toast())
        // Runs anything the click posted, so a login started despite the refusal would show up
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(Constant.user)

        login.binding.checkboxPrivacy.isChecked = true
        login.binding.llToursLogin.performClick()
        // The login screen finishes itself on success, and the My tab then shows the new username.
        waitUntil { login.isFinishing }
        val user = Constant.user!!
        assertEquals(1, user.isTourist)
        assertTrue(Constant.token.isNotEmpty())
        waitUntil { my.binding.tvNickName.visibility == View.VISIBLE }
        assertEquals(user.username, my.binding.tvNickName.text.toString())
        assertEquals(View.GONE, my.binding.tvLogin.visibility)
    }

    @Test
    fun googleAndFacebookSignInEndAsFailures() {
        val login = open(LoginActivity::class.java, Intent().putExtra("from", "minePage"))
        login.binding.checkboxPrivacy.isChecked = true

        login.binding.llGoogleLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the sign-in screen of Play services, which is not here: it comes back cancelled
        val signIn = shadowOf(login).nextStartedActivityForResult!!
        assertTrue(signIn.intent.component!!.className.endsWith("SignInHubActivity"))
        // receiveResult delivers the cancelled result to login as if the sign-in screen had
        // returned it.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertEquals(login.getString(R.string.login_failed), toast())

        // the Facebook SDK can't start its login here
        ShadowToast.reset()
        login.binding.llFacebookLogin.performClick()
        assertEquals(login.getString(R.string.login_failed), toast())
        assertFalse(login.isFinishing)
        assertNull(Constant.user)
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        touristLogin()
        val setting = open(SettingActivity::class.java)
        waitUntil { setting.binding.tvNickName.visibility == View.VISIBLE }
        assertEquals(Constant.user!!.username, setting.binding.tvNickName.text.toString())
        // The language change row is hidden on this screen.
        assertEquals(View.GONE, setting.binding.tvChangeLanguage.visibility)
        shot(setting, "account_settings")

        setting.binding.rlUser.performClick()
        assertEquals(SettingEditActivity::class.java.name, started().component!!.className)
        setting.binding.tvSafe.performClick()
        assertEquals(SafeActivity::class.java.name, started().component!!.className)
        setting.binding.tvAbout.performClick()
        val about = openStarted(AboutUsActivity::class.java)
        assertTrue(about.binding.tvVersion.text.isNotEmpty())
        about.binding.tvPrivacyPolicy.performClick()
        // The privacy policy opens through a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, started().action)
    }

    @Test
    fun autoBuySwitchIsSavedOnTheServer() {
        touristLogin()
        val setting = open(SettingActivity::class.java)
        waitUntil { setting.binding.tvNickName.visibility == View.VISIBLE }
        // The tourist starts with auto_buy 0. The switch sets it to 1 in Constant and, as
        // refreshedUser shows, on the server.
        assertEquals(0, Constant.user!!.auto_buy)
        setting.binding.sSwitch.performClick()
        waitUntil { Constant.user!!.auto_buy == 1 }
        assertEquals(1, refreshedUser().data!!.auto_buy)
    }

    @Test
    fun clearCacheDeletesHistoryAndSearches() {
        touristLogin()
        val setting = open(SettingActivity::class.java)
        waitUntil { setting.binding.tvCacheSize.text.isNotEmpty() }
        setting.binding.tvClearCache.performClick()
        // With no reading history and no searches, the clear is refused with a toast and no
        // dialog.
        assertEquals(setting.getString(R.string.no_cache), toast())

        val dao = DatabaseManager.db.comicDao
        // Room refuses queries on the main thread by default, so the insert runs on its own thread
        // and join waits for it.
        thread { dao.insert(ComicEntity(name = "Read one", uid = Constant.userId, chapterId = "101001")) }.join()
        SharedPreferencesUtils.put("searchHistory", "dragon,tamer")
        // A new SettingActivity, so the cache size is measured again with the history row and the
        // searches present.
        val again = open(SettingActivity::class.java)
        waitUntil { again.cacheSize > 0 }
        again.binding.tvClearCache.performClick()
        val dialog = twoButtons(again)
        // The confirm dialog's title quotes the size shown on the screen.
        assertTrue(dialog.title.text.contains(again.binding.tvCacheSize.text))
        dialog.tvLeft.performClick()
        waitUntil { again.cacheSize == 0f }
        var left = -1
        // Read on a worker thread for the same reason as the insert.
        thread { left = dao.getComicHistory().size }.join()
        assertEquals(0, left)
        assertNull(SharedPreferencesUtils.getString("searchHistory"))
    }

    @Test
    fun logoutAsksThenDropsTheUser() {
        touristLogin()
        // The old token is kept and put back after logout; the server's 401 for it shows the
        // session was ended there too.
        val token = Constant.token
        val setting = open(SettingActivity::class.java)
        waitUntil { setting.binding.tvLogout.visibility == View.VISIBLE }
        setting.binding.tvLogout.performClick()
        val dialog = twoButtons(setting)
        assertEquals(setting.getString(R.string.whether_to_logout), dialog.title.text.toString())
        dialog.tvLeft.performClick()
        waitUntil { setting.isFinishing }
        assertNull(Constant.user)
        assertEquals("", Constant.token)
        Constant.token = token
        assertEquals(401, refreshedUser().code)
    }

    @Test
    fun vipLogoutOffersAnotherLoginInstead() {
        val bean = runBlocking { createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).loginByFacebook("facebook-demo") }
        UserUtils.saveUserInfo(bean, "FACEBOOK")
        // A Facebook login that counts as VIP; for such a user, logout asks to change account
        // instead of dropping the user.
        assertTrue(UserUtils.isVip())
        val setting = open(SettingActivity::class.java)
        waitUntil { setting.binding.tvLogout.visibility == View.VISIBLE }
        setting.binding.tvLogout.performClick()
        val dialog = twoButtons(setting)
        assertEquals(setting.getString(R.string.change_user_tip), dialog.title.text.toString())
        dialog.tvLeft.performClick()
        assertEquals("changeUser", started().getStringExtra("from"))
        // The current user stays in Constant while the login screen opens.
        assertEquals("Ben", Constant.user!!.username)
    }

    @Test
    fun profileEditChecksNicknameAndSignature() {
        touristLogin()
        val edit = open(SettingEditActivity::class.java)
        waitUntil { edit.binding.etNickName.text.isNotEmpty() }
        // Save stays hidden until a field differs from the stored profile.
        assertEquals(View.GONE, edit.binding.right.visibility)

        edit.binding.etNickName.setText("A")
        assertEquals(View.VISIBLE, edit.binding.right.visibility)
        edit.binding.right.performClick()
        // A one-letter nickname still shows save but is refused on tap.
        assertEquals(edit.getString(R.string.at_least_two_nicknames), toast())
        edit.binding.etNickName.setText("Reader")
        // a cancelled gender choice and a sign set back to the stored one keep the nickname's change
        edit.binding.tvSexInfo.performClick()
        (dialog(edit).binding as DialogGenderSelectBinding).tvCancel.performClick()
        assertEquals(View.VISIBLE, edit.binding.right.visibility)
        val sign = edit.binding.et.text.toString()
        edit.binding.et.setText("abc")
        edit.binding.et.setText(sign)
        // Save stays visible because the nickname still differs from the stored one.
        assertEquals(View.VISIBLE, edit.binding.right.visibility)
        edit.binding.et.setText("abc")
        edit.binding.right.performClick()
        // A three-character signature is refused.
        assertEquals(edit.getString(R.string.at_least_five_signatures), toast())

        edit.binding.tvSexInfo.performClick()
        val gender = dialog(edit).binding as DialogGenderSelectBinding
        gender.tvGirl.performClick()
        assertEquals(edit.getString(R.string.female_title), edit.binding.tvSexInfo.text.toString())
        edit.binding.et.setText("Reads at night")
        // The counter shows the signature's 14 characters against its limit of 50.
        assertEquals("14/50", edit.binding.tvNum.text.toString())
        shot(edit, "account_profile_edit")
        edit.binding.right.performClick()
        waitUntil { edit.isFinishing }
        assertEquals(edit.getString(R.string.saved_success), toast())
        val user = refreshedUser().data!!
        assertEquals("Reader", user.username)
        assertEquals("Reads at night", user.sign)
        // 2 is the sex value the server stores for the female choice.
        assertEquals(2, user.sex)
    }

    @Test
    fun accountDeletionFromAccountSafety() {
        touristLogin()
        // Kept for the server check at the end.
        val id = Constant.userId
        val safe = open(SafeActivity::class.java)
        shot(safe, "account_safety")
        safe.binding.tvCancel.performClick()
        val cancel = openStarted(SafeCancelActivity::class.java)
        assertEquals(Constant.user!!.username, cancel.binding.tvNickName.text.toString())
        cancel.binding.tvSubmit.performClick()
        twoButtons(cancel).tvLeft.performClick()
        // The confirmation uses the one-button layout; the search given to waitFor stays null
        // until such a dialog exists.
        val done = waitFor {
            cancel.supportFragmentManager.fragments.mapNotNull { (it as? FastDialogFragment<*>)?.binding as? DialogTitleOneButtonBinding }.firstOrNull()
        }
        assertEquals(cancel.getString(R.string.account_is_about_to_be_deleted), done.title.text.toString())
        // The test expects coinsOf to give -1 once the account is gone from the server.
        assertEquals(-1, server.coinsOf(id))
    }

    @Test
    fun privacyModeNeedsAPassword() {
        touristLogin()
        val safe = open(SafeActivity::class.java)
        safe.binding.etPassword.setText("12")
        // A two-digit password gets a toast and leaves privacy mode off.
        safe.binding.sPrivacy.performClick()
        waitUntil { toast() != null }
        assertEquals(0, Constant.user!!.privacyMode)
        safe.binding.etPassword.setText("1234")
        safe.binding.sPrivacy.performClick()
        waitUntil { Constant.user!!.privacyMode == 1 }
        // Turning privacy mode on clears the password field.
        assertEquals("", safe.binding.etPassword.text.toString())
        // Reset so the wait below needs a new toast, not the earlier one.
        ShadowToast.reset()
        safe.binding.etPassword.setText("9999")
        safe.binding.sPrivacy.performClick()
        waitUntil { toast() != null }
        // A different password does not turn privacy mode off.
        assertEquals(1, Constant.user!!.privacyMode)
    }

    @Test
    fun feedbackIsSentAndEmptyIsRefused() {
        touristLogin()
        val feedback = open(FaceBackActivity::class.java)
        // An empty feedback is refused at once with a toast.
        feedback.binding.tvSubmit.performClick()
        assertEquals(feedback.getString(R.string.feedback_empty), toast())

        feedback.binding.et.setText("Pages load slowly")
        // The counter shows 17 typed characters against 500.
        assertEquals("17/500", feedback.binding.tvNum.text.toString())
        // the contact the replacement stores is an email
        assertFalse(feedback.binding.etPhone.hint.contains("phone", ignoreCase = true))
        feedback.binding.etPhone.setText("not-an-email")
        feedback.binding.tvSubmit.performClick()
        // This toast comes later than the click, so the test waits for it, and the screen stays
        // open.
        waitUntil { toast() == "Invalid email address" }
        assertFalse(feedback.isFinishing)
        shot(feedback, "account_feedback")

        feedback.binding.etPhone.setText("me@example.com")
        feedback.binding.tvSubmit.performClick()
        waitUntil { feedback.isFinishing }
        // A valid email lets the request through; the screen finishes and thanks the user.
        assertEquals("Thank you for your feedback", toast())
    }
}
