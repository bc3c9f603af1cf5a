/*
 * Loads the video list: getVideoList runs the model call and posts the result into videoList,
 * whose observer from init hands it to view.getVideoList.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.VideoContract
import com.obtario.reader.gpen.mvvm.model.VideoModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class VideoListViewModelImpl :
    BaseViewModel<VideoContract.VideoListView, VideoContract.VideoModel>(),
    VideoContract.VideoListViewModel {

    private var videoList = BaseLiveData<Bean<String>>()


    override fun init(): VideoModel {
        return VideoModel().apply {
            observe(videoList){
                view.getVideoList(it)
            }
        }
    }

    override fun getVideoList() {
        launcher { model.getVideoList() }.success {
            videoList.post(it)
        }.fail {
            // The failure reaches the view without its throwable, so the view cannot tell causes
            // apart.
            view.onFail()
        }.launch()
    }

}
