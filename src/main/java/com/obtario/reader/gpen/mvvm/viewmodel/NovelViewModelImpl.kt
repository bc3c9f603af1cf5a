/*
 * Loads the book list for a plat value, a book's chapter list and one chapter's text through
 * NovelModel. Only the book list goes through novelList and its observer; the chapter calls hand
 * the caller's extra arguments back with each result. All three send failures to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.NovelContract
import com.obtario.reader.gpen.mvvm.model.NovelModel
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelList
import com.melvitix.reader.lib.novel.bean.NovelChapter
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class NovelViewModelImpl : BaseViewModel<NovelContract.NovelView, NovelContract.NovelModel>(),
    NovelContract.NovelViewModel {

    private val novelList = BaseLiveData<Bean<List<NovelList>>>()

    /**
     * The book list goes through LiveData; chapter results go straight to the view, because the
     * positions and the chapter travel with each request.
     */
    override fun init(): NovelModel {
        val model = NovelModel()
        observe(novelList) { view.getNovelList(it) }
        return model
    }

    override fun getNovelList(plat: String) {
        launcher {
            model.getNovelList(plat)
        }.success {
            novelList.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * Only bookId reaches the model; chapterPosition and wordPosition may be null and are passed
     * back as given.
     */
    override fun getNovelChapterList(bookId: String, chapterPosition: Int?, wordPosition: Int?) {
        launcher {
            model.getNovelChapterList(bookId)
        }.success {
            view.getNovelChapterList(it, chapterPosition, wordPosition)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * Only chapterId is sent; chapter, wordPosition and isSkip return with the text.
     */
    override fun getNovelChapterDetail(
        chapterId: String,
        chapter: NovelChapter,
        wordPosition: Int,
        isSkip: Boolean
    ) {
        launcher {
            model.getNovelChapterDetail(chapterId)
        }.success {
            view.getNovelChapterDetail(it, chapter, wordPosition, isSkip)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
