package com.obtario.reader.gpen.mvvm.view.activity.reader

import com.google.gson.reflect.TypeToken
import com.obtario.reader.gpen.mvvm.model.bean.ChapterDetails

/**
 * Subclassing captures ChapterDetails as a Type that Gson can read at runtime.
 */
class ChapterDetailsTypeToken : TypeToken<ChapterDetails>()
