/*
 * Turns the reader's chapter, purchase and ad-unlock requests into ComicModel calls run through
 * launcher, and hands each answer to the matching view method. Current, next and previous chapters
 * all come from model.getChapterDetails and pass through toChapterDetails before the view sees
 * them. Buy and unlock answers go on unchanged. Any failure goes to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.google.gson.Gson
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.ComicModel
import com.obtario.reader.gpen.mvvm.model.bean.ChapterDetails
import com.obtario.reader.gpen.mvvm.view.activity.reader.ChapterDetailsTypeToken
import com.obtario.reader.gpen.mvvm.view.utils.Base64Util
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class ComicReadViewModelImpl : BaseViewModel<ComicContract.ComicReadView, ComicContract.ComicModel>(),
    ComicContract.ComicReadViewModel {

    /**
     * Results go straight to the view from the success callbacks, because the page position and
     * scroll flags travel with each request.
     */
    override fun init(): ComicModel = ComicModel()

    override fun getChapterDetails(workId: String, chapterId: String) {
        launcher {
            model.getChapterDetails(workId, chapterId)
        }.success {
            view.getChapterDetails(toChapterDetails(it))
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * The extra arguments are not sent to the model; they come back unchanged with the chapter.
     */
    override fun getChapterDetails(
        workId: String,
        chapterId: String,
        pagePosition: Int,
        isSmoothScroll: Boolean?,
        overwrite: Boolean?
    ) {
        launcher {
            model.getChapterDetails(workId, chapterId)
        }.success {
            view.getChapterDetails(toChapterDetails(it), pagePosition, isSmoothScroll, overwrite)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun buyChapter(workId: String, chapterId: String) {
        launcher {
            model.buyChapter(workId, chapterId)
        }.success {
            view.buyChapter(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * isSmoothScroll and overwrite only ride along to view.buyChapter.
     */
    override fun buyChapter(workId: String, chapterId: String, isSmoothScroll: Boolean?, overwrite: Boolean?) {
        launcher {
            model.buyChapter(workId, chapterId)
        }.success {
            view.buyChapter(it, isSmoothScroll, overwrite)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun unlockByAd(workId: String, chapterId: String) {
        launcher {
            model.unlockByAd(workId, chapterId)
        }.success {
            view.unlockByAd(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * Same request as getChapterDetails; only the view callback tells a next chapter apart from a
     * previous or current one.
     */
    override fun getNext(workId: String, chapterId: String) {
        launcher {
            model.getChapterDetails(workId, chapterId)
        }.success {
            view.getNext(toChapterDetails(it))
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun getPrev(workId: String, chapterId: String) {
        launcher {
            model.getChapterDetails(workId, chapterId)
        }.success {
            view.getPrev(toChapterDetails(it))
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * The chapter arrives as salted Base64 JSON. code and msg are always copied; data stays null
     * when it is missing or cannot be decoded or parsed.
     */
    private fun toChapterDetails(bean: Bean<String>): Bean<ChapterDetails> {
        // A new bean is built because the payload type changes from the encoded String to
        // ChapterDetails.
        val rd = Bean<ChapterDetails>()
        rd.code = bean.code
        rd.msg = bean.msg
        bean.data?.let {
            val json = Base64Util.decodeSaltToString(it)
            try {
                // ChapterDetailsTypeToken supplies the type that Gson parses into.
                rd.data = Gson().fromJson<ChapterDetails>(json, ChapterDetailsTypeToken().type)
            } catch (e: Exception) {
                // A parse error is only printed; the view still gets the server's code and msg,
                // with null data.
                e.printStackTrace()
            }
        }
        return rd
    }
}
