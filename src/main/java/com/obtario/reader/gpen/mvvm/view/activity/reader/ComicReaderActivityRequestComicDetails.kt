package com.obtario.reader.gpen.mvvm.view.activity.reader

/**
 * Uses the activity's current comicId and currentChapterId; pagePosition is passed through
 * unchanged.
 */
internal fun ComicReaderActivity.requestComicDetails(pagePosition: Int) {
    detailsViewModel.getComicDetailsAndListV2(comicId, currentChapterId, pagePosition)
}
