/*
 * Runs the pay pages under Robolectric against a stub backend: each test starts with Constant's
 * order desk and coupon cleared and the user toursLogin returns saved as TOURS. Tests open a page
 * through SkipUtil, or directly, and build the activity from the intent that was started.
 * payThrough picks a channel in PayDialog and returns the intent for the web pay page. The test
 * then either has the server mark the latest order paid or finishes the web page unpaid, and
 * checks what the paying page shows. The coupon test moves the system clock forward to let the
 * coupon expire.
 */
package com.obtario.reader.gpen

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.utils.createRetrofit
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.view.activity.UpdateToSVipActivity
import com.obtario.reader.gpen.mvvm.view.activity.VipActivity
import com.obtario.reader.gpen.mvvm.view.activity.WalletActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ReadBuyDialog
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.widget.dialog.PayDialog
import com.obtario.reader.gpen.mvvm.view.widget.dialog.ReadUpgradeSVipDialog
import com.synovo.pay.livpay.LivPayWebActivity
import com.synovo.pay.payermax.PayerMaxWebActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.Duration

/** The reader's coupon, paying from the wallet and the VIP page through a web channel and back, the SVIP upgrade offer. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PayPagesTest {
    /**
     * The stub backend, replaced in each setUp and stopped in tearDown.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
        // Constant's values are static; left set, a wait for orderDesk != null would pass before
        // the new page loads its own.
        Constant.orderDesk = null
        Constant.coupon = null
        runBlocking { UserUtils.saveUserInfo(createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).toursLogin(), "TOURS") }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Waits for the next intent started in the app and returns it.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    private fun latestSn(): String = runBlocking {
        // The newest order's orderSn from PayTest's Orders service; the cast throws if the value
        // is not a string.
        createRetrofit(ApiUrl().baseUrl).create(PayTest.Orders::class.java).latest().data!!["orderSn"] as String
    }

    /** Picks [channel] in the channel dialog that [activity] opened and returns the web pay page it starts. */
    private fun payThrough(activity: FragmentActivity, channel: String): Intent {
        // isAdded skips PayDialog instances that are no longer shown.
        val dialog = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PayDialog>().firstOrNull { it.isAdded } }
        val rv = dialog.binding.rv
        // Waits until every adapter item has a bound row, so the search below sees all channels.
        waitUntil { rv.adapter!!.itemCount > 0 && rv.childCount == rv.adapter!!.itemCount }
        // first throws if no row's name equals channel.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() == channel }
        (row.findViewById(R.id.cl) ?: row).performClick()
        // The row click picks the channel; tvPay then starts its web pay page.
        dialog.binding.tvPay.performClick()
        return nextStarted()
    }

    @Test
    fun couponFetchedWhenTheLockSheetClosesShowsItsCountdownAndGoesAwayWhenItExpires() {
        Constant.config.coupon = 1 // as stubs/server/data/config.json serves it
        // Opens the comic reader on book 101, chapter 101004, which shows the ReadBuyDialog lock
        // sheet.
        SkipUtil.skipComicReadActivity("101", "101004", "test")
        val reader = Robolectric.buildActivity(ComicReaderActivity::class.java, nextStarted()).setup().get()
        val sheet = waitFor { reader.supportFragmentManager.fragments.filterIsInstance<ReadBuyDialog>().firstOrNull { it.isAdded } }
        // Closing the lock sheet brings up another dialog, the one the coupon is shown in.
        sheet.binding.ivClose.performClick()
        val dialog = waitFor {
            // The sheet is left out, so only the dialog that follows it matches.
            reader.supportFragmentManager.fragments.filterIsInstance<FastDialogFragment<*>>().firstOrNull { it.isAdded && it !is ReadBuyDialog }
        }
        val shown = shotDialog(dialog, "pay_coupon_dialog")
        assertTrue(shown.toString(), shown.contains("First order 30% off"))
        // A countdown starting with 23:59 has less than a day to run.
        assertTrue(shown.toString(), shown.any { it.startsWith("Coupon expires in 23:59:") })
        assertEquals(View.VISIBLE, reader.binding.floatCoupon.visibility)
        assertTrue(texts(reader.binding.floatCoupon).any { it.startsWith("23:59:") })

        // Moving the clock 24 hours takes the coupon past its countdown; idling the looper lets
        // the page react, hiding floatCoupon.
        ShadowSystemClock.advanceBy(Duration.ofHours(24))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, reader.binding.floatCoupon.visibility)
        assertTrue(shotDialog(dialog, "pay_coupon_expired").none { it.startsWith("Coupon expires in") })
    }

    @Test
    fun walletPackPaidThroughPayerMaxCreditsTheCoins() {
        SkipUtil.skipWalletActivity("test")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, nextStarted()).setup().get()
        val rv = wallet.binding.rv
        // Waits for three packs and the loaded order desk before the first pack is picked.
        waitUntil { rv.childCount == 3 && Constant.orderDesk != null }
        // Coins before paying, for the difference checked below.
        val coins = server.coinsOf(Constant.userId)
        rv.getChildAt(0).findViewById<View>(R.id.cl)!!.performClick()
        val web = payThrough(wallet, "PayerMax")
        assertEquals(PayerMaxWebActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(PayerMaxWebActivity::class.java, web).setup().get()
        // The server marks the order paid before the web page closes, so the wallet finds it paid
        // on return.
        assertTrue(server.markOrderPaid(latestSn()))
        page.finish()
        // A dialog other than PayDialog appearing marks that the wallet has handled the result.
        waitFor { wallet.supportFragmentManager.fragments.filterIsInstance<FastDialogFragment<*>>().firstOrNull { it.isAdded && it !is PayDialog } }
        val credited = server.coinsOf(Constant.userId)
        // The first pack adds 150 coins on the server.
        assertEquals(coins + 150, credited)
        waitUntil { wallet.binding.tvBalance.text.toString() == "$credited" }
        shot(wallet, "pay_wallet_paid")
    }

    @Test
    fun vipPlanLeftUnpaidOnLivPayShowsPaymentCancelled() {
        SkipUtil.skipVipActivity("test")
        val vip = Robolectric.buildActivity(VipActivity::class.java, nextStarted()).setup().get()
        waitUntil { Constant.orderDesk != null && texts(vip.binding.rv).isNotEmpty() }
        shot(vip, "pay_vip_page")
        vip.binding.tvPay.performClick()
        val dialog = waitFor { vip.supportFragmentManager.fragments.filterIsInstance<PayDialog>().firstOrNull { it.isAdded } }
        // clMore is clicked before the channel search so that the LivPay row can be found.
        dialog.binding.clMore.performClick()
        val web = payThrough(vip, "LivPay")
        assertEquals(LivPayWebActivity::class.java.name, web.component!!.className)
        // The web page is finished without marking the order paid.
        Robolectric.buildActivity(LivPayWebActivity::class.java, web).setup().get().finish()
        waitUntil { ShadowToast.showedToast(vip.getString(R.string.payment_cancellation)) }
        // The cancelled order leaves the user without VIP.
        assertEquals(false, UserUtils.isVip())
    }

    @Test
    fun svipUpgradeDialogShowsEveryRightsIcon() {
        // Replaces the tourist login with the user the stub's Facebook login returns.
        runBlocking { UserUtils.saveUserInfo(createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).loginByFacebook("facebook-demo"), "FACEBOOK") }
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(UpdateToSVipActivity::class.java, Intent(app, UpdateToSVipActivity::class.java)).setup().get()
        val dialog = waitFor { page.supportFragmentManager.fragments.filterIsInstance<ReadUpgradeSVipDialog>().firstOrNull { it.isAdded } }
        val rows = dialog.binding.rvSvipRights
        fun icons() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<ImageView>(R.id.iv)!!.drawable }
        // Waits for four rights rows, each with its icon loaded.
        waitUntil { rows.childCount == 4 && icons().all { it != null } }
        assertTrue(shotDialog(dialog, "pay_svip_upgrade").contains(app.getString(R.string.no_ads_for_vip)))
        // on the dialog's white each icon is drawn, at least in part, in another colour
        icons().forEachIndexed { i, icon ->
            val bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
            icon.setBounds(0, 0, bitmap.width, bitmap.height)
            icon.draw(Canvas(bitmap))
            // getPixels fills the array row by row from the whole bitmap.
            val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            // A pixel counts if it is more than half opaque and its colour is not white.
            assertTrue("icon $i", pixels.any { Color.alpha(it) > 128 && Color.rgb(Color.red(it), Color.green(it), Color.blue(it)) != Color.WHITE })
        }
    }
}
