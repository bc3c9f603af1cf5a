package com.obtario.reader.gpen

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.view.utils.Base64Util
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stub.server.StubServer

/** The replacement server's rules that the app's jobs rest on, called through the app's own API and client. */
@RunWith(AppTestRunner::class)
class BackendTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> api(): T = createRetrofit(ApiUrl().baseUrl).create(T::class.java)

    private fun touristLogin() = runBlocking {
        val bean = api<ApiUrl.User>().toursLogin()
        assertEquals(200, bean.code)
        UserUtils.saveUserInfo(bean, "TOURS")
    }

    @Test
    fun chapterPurchaseNeedsTokenAndCoins() = runBlocking {
        val comic = api<ApiUrl.ComicChapter>()
        assertEquals(401, comic.buyChapter("101", "101004").code)

        touristLogin()
        assertTrue(Constant.token.isNotEmpty())
        val coins = server.coinsOf(Constant.userId)
        assertEquals(200, comic.buyChapter("101", "101004").code)
        assertEquals(coins - 30, server.coinsOf(Constant.userId))
        assertEquals(200, comic.buyChapter("101", "101005").code)
        assertEquals(402, comic.buyChapter("101", "101006").code)
        assertEquals(coins - 60, server.coinsOf(Constant.userId))
    }

    @Test
    fun chapterListIsSaltedDataTheAppDecodes() = runBlocking {
        touristLogin()
        val bean = api<ApiUrl.ComicChapter>().getChapterList("101")
        val json = Base64Util.decodeSaltToString(bean.data)
        val chapters: List<ChapterList> = Gson().fromJson(json, object : TypeToken<List<ChapterList>>() {}.type)
        assertEquals(8, chapters.size)
        assertEquals("101001", chapters.first().id)
    }

    @Test
    fun searchPagesThroughTitles() = runBlocking {
        touristLogin()
        val comic = api<ApiUrl.ComicChapter>()
        val first = comic.searchComic("a", 1, 4).data!!.list!!
        val second = comic.searchComic("a", 2, 4).data!!.list!!
        assertEquals(4, first.size)
        assertTrue(second.isNotEmpty())
        assertTrue(first.map { it.id }.intersect(second.map { it.id }.toSet()).isEmpty())
    }
}
