package com.obtario.reader.gpen.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.ComicModel
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.view.utils.Base64Util
import com.melvitix.tools.base.BaseExtension.tryCatch
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicDetailsViewModelImpl :
    BaseViewModel<ComicContract.ComicDetailsView, ComicContract.ComicModel>(),
    ComicContract.ComicDetailsViewModel {

    private val details: BaseLiveData<Bean<Comic>> = BaseLiveData()
    private val list: BaseLiveData<Bean<List<ChapterList>>> = BaseLiveData()

    /**
     * Each value posted to details or list is forwarded to the matching view method through these
     * observers.
     */
    override fun init(): ComicModel {
        val model = ComicModel()
        observe(details) { view.getComicDetails(it) }
        observe(list) { view.getChapterList(it) }
        return model
    }

    override fun getComicDetails(workId: String) {
        launcher { model.getComicDetails(workId) }
            .success { details.post(it) }
            .fail { view.onFail(it) }
            .launch()
    }

    override fun getChapterList(workId: String) {
        launcher { model.getChapterList(workId) }
            .success { bean ->
                val rd = Bean<List<ChapterList>>()
                rd.code = bean.code
                rd.msg = bean.msg
                if (bean.data != null) {
                    val add = bean.data!!
                    // The chapter list arrives as salted Base64 JSON
                    val json = Base64Util.decodeSaltToString(add)
                    var entity: List<ChapterList>? = null
                    if (json != null) {
                        try {
                            entity = Gson().fromJson<List<ChapterList>>(
                                json,
                                object : TypeToken<List<ChapterList>>() {}.type
                            )
                        } catch (e: Exception) {
                            // Parse errors are only logged; they never reach onFail.
                            e.printStackTrace()
                        }
                    }
                    // If data is missing, cannot be decoded or fails to parse, data stays null
                    // while code and msg are still copied, so the view always receives a bean and
                    // must check data itself.
                    if (entity != null) {
                        rd.data = entity
                    }
                }
                list.post(rd)
            }
            .fail { view.onFail(it) }
            .launch()
    }

    override fun getComicDetailsAndList(comicId: String, chapterId: String, pagePosition: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val api = ApiUrl.create<ApiUrl.ComicChapter>()
            // Details and chapter list are requested in parallel; a failed request yields code -1008
            val list = listOf(
                async {
                    var bean: Bean<*> = Bean<Any?>()
                    api.tryCatch({ bean = Bean<Any?>(-1008, it.toString()) }) {
                        bean = getComicDetails(comicId)
                    }
                    bean
                },
                async {
                    var bean: Bean<*> = Bean<Any?>()
                    api.tryCatch({ bean = Bean<Any?>(-1008, it.toString()) }) {
                        bean = getChapterList(comicId)
                    }
                    bean
                }
            ).awaitAll()
            // The requests run on IO, but the view is only called on the main thread.
            withContext(Dispatchers.Main) {
                // awaitAll keeps the order of the async list, so index 0 is always the details
                // result and index 1 the chapter list.
                val data = list.map { item ->
                    val bean = Bean<Any?>(item.code, item.msg)
                    val rawData = item.data
                    // Only String payloads are treated as salted Base64 and replaced by the
                    // decoded text, which may be null; any other payload passes through unchanged,
                    // and no JSON is parsed here.
                    bean.data = if (rawData is String) {
                        Base64Util.decodeSaltToString(rawData)
                    } else {
                        rawData
                    }
                    bean
                }
                view.getComicDetailsAndList(data, pagePosition)
            }
        }
    }

    override fun getComicDetailsAndListV2(comicId: String, chapterId: String, pagePosition: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val api = ApiUrl.create<ApiUrl.ComicChapter>()
            // Details and chapter list are requested in parallel; a failed request yields code -1008
            val list = listOf(
                async {
                    var bean: Bean<*> = Bean<Any?>()
                    api.tryCatch({ bean = Bean<Any?>(-1008, it.toString()) }) {
                        bean = getComicDetails(comicId)
                    }
                    bean
                },
                async {
                    var bean: Bean<*> = Bean<Any?>()
                    api.tryCatch({ bean = Bean<Any?>(-1008, it.toString()) }) {
                        bean = getChapterList(comicId)
                    }
                    bean
                }
            ).awaitAll()
            withContext(Dispatchers.Main) {
                // Same order and decoding rules as getComicDetailsAndList: index 0 details, index
                // 1 chapter list.
                val data = list.map { item ->
                    val bean = Bean<Any?>(item.code, item.msg)
                    val rawData = item.data
                    bean.data = if (rawData is String) {
                        Base64Util.decodeSaltToString(rawData)
                    } else {
                        rawData
                    }
                    bean
                }
                view.getComicDetailsAndList(data, pagePosition)
            }
        }
    }
}
