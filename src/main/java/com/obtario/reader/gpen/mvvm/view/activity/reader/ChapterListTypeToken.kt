package com.obtario.reader.gpen.mvvm.view.activity.reader

import com.google.gson.reflect.TypeToken
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList

/**
 * The concrete subclass keeps List<ChapterList> in its supertype, so Gson can read the element
 * type at runtime.
 */
class ChapterListTypeToken : TypeToken<List<ChapterList>>()
