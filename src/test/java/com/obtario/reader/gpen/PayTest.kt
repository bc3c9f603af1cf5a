/*
 * Drives the locked-chapter payment flow of the comic reader against a StubServer started fresh
 * for each test, with a tourist account logged in first. Each test opens the reader through
 * SkipUtil, takes the intent Robolectric recorded, and builds the activity from it. It then works
 * the ReadBuyDialog lock sheet: coin unlock, auto-buy, and the PayDialog channel list reached from
 * its VIP button. Results are checked both in the app (Constant.user, dialogs, toasts, started
 * activities) and on the server (coinsOf, the Orders endpoint, markOrderPaid). Constant.orderDesk
 * is global state: setUp clears it, and payDialog waits for it to be filled again before tapping.
 */
package com.obtario.reader.gpen

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.createRetrofit
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.view.activity.WalletActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ReadBuyDialog
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.widget.dialog.PayDialog
import com.synovo.pay.livpay.LivPayWebActivity
import com.synovo.pay.payermax.PayerMaxWebActivity
import com.synovo.pay.utils.HttpUtils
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
import org.robolectric.shadows.ShadowToast
import retrofit2.http.POST
import stub.server.StubServer

/** The lock sheet of a locked chapter and the pay channels it leads to, on the replacement server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PayTest {
    /**
     * Replaced in setUp and stopped in tearDown, so no server state carries from one test to the
     * next.
     */
    private lateinit var server: StubServer

    /**
     * Retrofit view of the server's order-status call, used only by latestOrder to read back the
     * newest order the app created.
     */
    interface Orders {
        @POST("pay/orderStatus")
        suspend fun latest(): Bean<Map<String, Any>>
    }

    @Before
    fun setUp() {
        server = startBackend()
        // Clearing the shared desk lets payDialog tell when this test's reader has loaded a desk
        // of its own, instead of seeing one left by an earlier test.
        Constant.orderDesk = null
        // Logs in as a tourist through the app's own API and stores the result with the "TOURS"
        // tag. Constant.userId and Constant.user, which the tests read, are expected to be set by
        // this step.
        runBlocking { UserUtils.saveUserInfo(createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).toursLogin(), "TOURS") }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each call consumes one intent from the application's started-activity queue, so calls must
     * match the order in which the app starts activities.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** The reader opened at [chapterId] as SkipUtil opens it, for the tourist of setUp. */
    private fun openReader(chapterId: String): ComicReaderActivity {
        // The comic id is the chapter id without its last three digits; for example "102005" gives
        // comic "102".
        SkipUtil.skipComicReadActivity(chapterId.dropLast(3), chapterId, "test")
        return Robolectric.buildActivity(ComicReaderActivity::class.java, nextStarted()).setup().get()
    }

    /**
     * Returns the first lock sheet that is still added. A dismissed sheet stops matching, which is
     * why the test after a finished web page can call this again and get a reopened sheet.
     */
    private fun sheet(reader: ComicReaderActivity): ReadBuyDialog =
        waitFor { reader.supportFragmentManager.fragments.filterIsInstance<ReadBuyDialog>().firstOrNull { it.isAdded } }

    private fun latestOrder(): Map<String, Any> = runBlocking {
        // The `!!` makes the test fail at once if the server returns no order data.
        createRetrofit(ApiUrl().baseUrl).create(Orders::class.java).latest().data!!
    }

    /** Opens the VIP choice of the lock sheet: the desk has four channels, so the channel dialog comes up. */
    private fun payDialog(reader: ComicReaderActivity): PayDialog {
        val sheet = sheet(reader)
        // The tap only means something once the desk is loaded and the sheet's list is filled;
        // tapping earlier could act on an empty desk.
        waitUntil { Constant.orderDesk != null && sheet.binding.rv.adapter!!.itemCount > 0 }
        sheet.binding.tvOpen.performClick()
        return waitFor { reader.supportFragmentManager.fragments.filterIsInstance<PayDialog>().firstOrNull { it.isAdded } }
    }

    private fun rows(dialog: PayDialog): Map<String, android.view.View> {
        val rv = dialog.binding.rv
        // Rows are read only once every adapter item has a laid-out child. associateBy keeps the
        // rows in screen order, and the tests compare that key order.
        waitUntil { rv.childCount == rv.adapter!!.itemCount }
        return (0 until rv.childCount).map { rv.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    private fun choose(dialog: PayDialog, name: String) {
        val row = rows(dialog).getValue(name)
        (row.findViewById(R.id.cl) ?: row).performClick()
        dialog.binding.tvPay.performClick()
    }

    @Test
    fun coinUnlockOpensTheChapterAndTooFewCoinsLeadToTheWallet() {
        val reader = openReader("102005")
        val sheet = sheet(reader)
        // The lock sheet's texts must show the chapter price of 40.
        assertTrue(shotDialog(sheet, "pay_lock_sheet").any { it.contains("40") })
        val coins = server.coinsOf(Constant.userId)
        sheet.binding.tvUnlock.performClick()
        // Both the server balance and the app's cached score must drop by the same 40. For
        // example, 100 coins would have to become 60 in both places.
        waitUntil { server.coinsOf(Constant.userId) == coins - 40 && Constant.user?.score == coins - 40 }
        waitUntil { !sheet.isAdded }
        shot(reader, "pay_unlocked")

        // A second locked chapter, opened after the 40-coin spend, costs more than what is left,
        // so the unlock leads to the wallet instead.
        val second = openReader("101004")
        sheet(second).binding.tvUnlock.performClick()
        val wallet = nextStarted()
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        // The balance is unchanged by the failed unlock: still coins - 40.
        assertEquals(coins - 40, server.coinsOf(Constant.userId))
        val activity = Robolectric.buildActivity(WalletActivity::class.java, wallet).setup().get()
        waitUntil { texts(activity.window.decorView).any { it.contains("1200") } }
        shot(activity, "pay_wallet")
    }

    @Test
    fun autoBuyOpensTheNextLockedChapterWithoutTheSheet() {
        val reader = openReader("101004")
        val sheet = sheet(reader)
        // Ticks auto-buy before unlocking, so the same purchase also turns on auto_buy for the
        // user.
        sheet.binding.ivTick.performClick()
        sheet.binding.tvUnlock.performClick()
        // After this unlock the server holds 30 coins. Going to the next chapter then spends those
        // 30 with no sheet shown, which leads to 0.
        waitUntil { Constant.user?.auto_buy == 1 && server.coinsOf(Constant.userId) == 30 }
        reader.binding.controller.ivNext.performClick()
        waitUntil { server.coinsOf(Constant.userId) == 0 }
        waitUntil { reader.currentChapterId == "101005" }
        assertTrue(reader.supportFragmentManager.fragments.filterIsInstance<ReadBuyDialog>().none { it.isAdded })
    }

    @Test
    fun channelChoiceShowsFirstScreenChannelsThenAllAndAnUnpaidWebPayReopensTheSheet() {
        val reader = openReader("101004")
        val dialog = payDialog(reader)
        assertEquals(listOf("Google Play", "PayerMax"), rows(dialog).keys.toList())
        dialog.binding.clMore.performClick()
        assertEquals(listOf("Google Play", "PayerMax", "LivPay", "SitoBank"), rows(dialog).keys.toList())
        shotDialog(dialog, "pay_channels")
        choose(dialog, "LivPay")
        val web = nextStarted()
        assertEquals(LivPayWebActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(LivPayWebActivity::class.java, web).setup()
        page.get().finish()
        waitUntil { sheet(reader).isAdded }
        // The untyped map holds the status as a Double, so 0.0 is compared. 0 means the order
        // stayed unpaid after the web page closed.
        assertEquals(0.0, latestOrder()["orderStatus"])
    }

    @Test
    fun googlePayOrderStaysUnpaidAndEndsAsAFailure() {
        val reader = openReader("101004")
        choose(payDialog(reader), "Google Play")
        // The toast is matched by the text of the app's string resource. This wait is given an
        // explicit limit of 30000.
        waitUntil(30000) { ShadowToast.showedToast(reader.getString(R.string.tidak_ditemui_pembayaran_pesanan)) }
        assertEquals(0.0, latestOrder()["orderStatus"])
        shot(reader, "pay_google_failed")
        // an error status of the pay host reaches the pay SDK as that status
        assertEquals(404, runBlocking { HttpUtils.post(server.baseUrl() + "notify/unknown", emptyMap(), "{}") }.code)
    }

    @Test
    fun webPayMarkedPaidShowsSuccessAndMakesTheUserVip() {
        val reader = openReader("101004")
        choose(payDialog(reader), "PayerMax")
        val web = nextStarted()
        assertEquals(PayerMaxWebActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(PayerMaxWebActivity::class.java, web).setup().get()
        val sn = latestOrder()["orderSn"] as String
        // The web page must load the server's payweb path with the order number taken from the
        // latest order.
        assertEquals(server.baseUrl() + "payweb/" + sn, shadowOf(page.findViewById<WebView>(com.synovo.pay.R.id.wb)).lastLoadedUrl)
        assertEquals("PayerMax", page.findViewById<TextView>(com.synovo.pay.R.id.tv_title)!!.text.toString())
        shot(page, "pay_payermax")
        // The order is marked paid on the server before the page closes, so the reader's check on
        // return finds it paid.
        assertTrue(server.markOrderPaid(sn))
        page.finish()
        // Takes any added FastDialogFragment on the reader as the success dialog. Its texts must
        // include the membership line, and the user's vipType must then become positive.
        val success = waitFor { reader.supportFragmentManager.fragments.filterIsInstance<FastDialogFragment<*>>().firstOrNull { it.isAdded } }
        assertTrue(shotDialog(success, "pay_success").any { it.startsWith("Membership active until") })
        waitUntil { (Constant.user?.vipType ?: 0) > 0 }
    }
}
