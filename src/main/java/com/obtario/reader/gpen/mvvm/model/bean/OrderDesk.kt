package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//桌面引导bean
@Parcelize
data class OrderDesk(
    var id: Int,
    var type: String? = null,
    var icon: String? = null,
    var name: String? = null,
    var detail: String? = null,
    //点击icon切换app 图标后是否在首页展示
    var isFirstScreenDisplay: Int
) : Parcelable
