/*
 * Declares the home-screen contracts: HomeModel holds the suspend calls returning a Flow of Bean,
 * and each ViewModel and View pair covers one section. In each pair the view model triggers a
 * model call and the view takes the result through a same-named callback. Most views here declare
 * onFail without a body, so implementers must handle errors. LeaderboardViewModel/View and
 * HomeLeaderboardViewModel/View have identical members but are separate types, so a class must
 * implement the one its owner expects.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.Category
import com.obtario.reader.gpen.mvvm.model.bean.ComicUpdate
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
import com.obtario.reader.gpen.mvvm.model.bean.LogoutRetain
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.obtario.reader.gpen.mvvm.model.bean.Recommend
import com.obtario.reader.gpen.mvvm.model.bean.SERecommend
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface HomeContract {

    interface HomeModel {

        /**
         * 获取新作上架列表
         */
        suspend fun getUpdateList(): Flow<Bean<List<ComicUpdate>>>

        /**
         * 获取SE推荐列表
         */
        suspend fun getSERecommend(): Flow<Bean<SERecommend>>

        /**
         * 获取推荐列表
         */
        suspend fun getRecommend(plat: Int): Flow<Bean<Recommend>>

        /**
         * channel defaults to 1 here and separately in HomeRecommendViewModel.getHomeHotData;
         * changing one default leaves the other as it is.
         */
        suspend fun getHomeHotData(plat: Int, channel: Int = 1): Flow<Bean<HomeRecommendList>>

        /**
         * 获取登出挽留列表
         */
        suspend fun getLogoutRetain(ids: String): Flow<Bean<LogoutRetain>>

        // 排行榜
        suspend fun getLeaderboardList(): Flow<Bean<List<LeaderboardBean>>>

        // 排行榜详情
        suspend fun getLeaderboardDetail(id: String): Flow<Bean<List<BannerInfo>>>

        /**
         * 获取全部列表
         */
        suspend fun getMoreList(id: String, page: Int, limit: Int): Flow<Bean<List<BannerInfo>>>

        /**
         * 获取分类列表
         */
        suspend fun getCategory(): Flow<Bean<List<Category>>>

        /**
         * Takes six Int filter and paging values with no defaults at the model level;
         * HomeCategoryViewModel supplies limit from Constant.limit when it is omitted.
         */
        suspend fun getCategoryDetails(
            id: Int,
            free: Int,
            status: Int,
            hot: Int,
            page: Int,
            limit: Int
        ): Flow<Bean<Page>>

        /**
         * Returns a Page, whereas getMoreList returns a plain List of BannerInfo, so within this
         * model only the free list and category details carry the Page wrapper.
         */
        suspend fun getFreeList(page: Int, limit: Int): Flow<Bean<Page>>

    }


    interface HomeUpdateViewModel {

        /**
         * 获取新作上架列表
         */
        fun getUpdateList()

    }

    interface HomeUpdateView {

        /**
         * 获取新作上架列表
         */
        fun getUpdateList(bean: Bean<List<ComicUpdate>>)

        /**
         * Declared without a body, so every implementer must provide error handling.
         */
        fun onFail(e: Throwable)

    }

    interface HomeFreeListViewModel {

        /**
         * 获取免费列表
         */
        fun getFreeList(page: Int, limit: Int)

    }

    interface HomeFreeListView {

        /**
         * 获取免费列表
         */
        fun getFreeList(bean: Bean<Page>)

        fun onFail(e: Throwable)

    }

    interface HomeSERecommendViewModel {

        /**
         * 获取SE推荐列表
         */
        fun getSERecommend()

    }

    /**
     * The callback is spelled getSeRecommend, while the trigger in HomeSERecommendViewModel is
     * getSERecommend.
     */
    interface HomeSERecommendView {

        /**
         * 获取SE推荐列表
         */
        fun getSeRecommend(bean: Bean<SERecommend>)

        fun onFail(e: Throwable)

    }

    interface HomeRecommendViewModel {

        /**
         * 获取推荐列表
         */
        fun getRecommend(plat: Int)

        /**
         * 获取首页推荐列表
         */
        fun getHomeHotData(plat: Int, channel: Int = 1)
    }

    /**
     * Both result callbacks have empty default bodies, so a view can override only the section it
     * renders, but onFail must be implemented.
     */
    interface HomeRecommendView {

        /**
         * 获取推荐列表
         */
        fun getRecommend(bean: Bean<Recommend>) {

        }

        /** 首页数据
         */
        fun getHomeHotData(bean: Bean<HomeRecommendList>) {

        }

        fun onFail(e: Throwable)

    }

    interface HomeLogoutRetainViewModel {

        /**
         * 获取登出挽留列表
         */
        fun getLogoutRetain(ids: String)

    }

    /**
     * Errors arrive through getLogoutRetainFail rather than onFail, and it does nothing unless
     * overridden.
     */
    interface HomeLogoutRetainView {

        /**
         * 获取登出挽留列表
         */
        fun getLogoutRetain(bean: Bean<LogoutRetain>)

        /**
         * 获取登出挽留列表失败
         */
        fun getLogoutRetainFail(e: Throwable) {

        }

    }

    // 排行榜
    interface LeaderboardViewModel {
        fun getLeaderboardList()
        fun getLeaderboardDetail(id: String)
    }

    interface LeaderboardView {
        fun getLeaderboardList(bean: Bean<List<LeaderboardBean>>)
        fun getLeaderboardDetail(bean: Bean<List<BannerInfo>>)
        fun onFail(e: Throwable)
    }

    // 首页排行榜
    interface HomeLeaderboardViewModel {
        fun getLeaderboardList()
        fun getLeaderboardDetail(id: String)
    }

    interface HomeLeaderboardView {
        fun getLeaderboardList(bean: Bean<List<LeaderboardBean>>)
        fun getLeaderboardDetail(bean: Bean<List<BannerInfo>>)
        fun onFail(e: Throwable)
    }

    interface HomeSeeMoreViewModel {
        fun getMoreList(id: String, page: Int, limit: Int)
    }

    /**
     * Receives a plain List rather than a Page, so paging state for getMoreList's page and limit
     * has to be kept by the caller.
     */
    interface HomeSeeMoreView {
        fun getMoreList(bean: Bean<List<BannerInfo>>)
        fun onFail(e: Throwable)
    }

    interface HomeCategoryViewModel {
        fun getCategory()
        fun getCategoryDetails(id: Int, free: Int, status: Int, hot: Int, page: Int, limit: Int = Constant.limit)
    }

    interface HomeCategoryView {
        fun getCategory(bean: Bean<List<Category>>)
        fun getCategoryDetails(bean: Bean<Page>)
        fun onFail(e: Throwable)
    }

}
