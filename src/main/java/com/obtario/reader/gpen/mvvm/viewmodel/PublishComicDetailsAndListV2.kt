package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.view.utils.Base64Util
import com.melvitix.tools.bean.Bean

//将字符串类型的 data 解密后，把结果列表回调给 view
internal fun publishComicDetailsAndListV2(
    dataList: List<Bean<*>>,
    viewModel: ComicDetailsViewModelImpl,
    pagePosition:Int
                                         ) {
    val array = dataList.map {
        return@map Bean<Any>(it.code, it.msg).apply {
            // Only String data is decoded. Other types, including null, pass through unchanged,
            // and code and msg are always kept.
            data = if (it.data is String) {
                Base64Util.decodeSaltToString(it.data!!.toString())
            } else it.data
        }
    }
    // The list keeps the size and order of dataList.
    viewModel.view.getComicDetailsAndListV2(array,pagePosition)
}
