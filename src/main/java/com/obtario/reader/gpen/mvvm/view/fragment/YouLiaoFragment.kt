/*
 * Shows a refreshable list of videos, one per row: a tap plays that row's video in place through
 * the shared VideoManager, and the read button opens the matching comic chapter. The view model
 * loads the list and answers through getVideoList or onFail. The fields playing and playingBinding
 * together track the one active row; play sets both, and stop restores that row's cover and play
 * icon, clears both and releases the player. stop runs on refresh, when the row scrolls away, and
 * on hiding, pausing and view teardown.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.FragmentHomeYouLiaoBinding
import com.obtario.reader.gpen.databinding.ItemVideoWelfareBinding
import com.obtario.reader.gpen.mvvm.contract.VideoContract
import com.obtario.reader.gpen.mvvm.model.bean.VideoBean
import com.obtario.reader.gpen.mvvm.model.bean.VideoInfoBean
import com.obtario.reader.gpen.mvvm.view.adapter.VideoWelfareAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.widget.video.VideoManager
import com.obtario.reader.gpen.mvvm.viewmodel.VideoListViewModelImpl
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.bean.Bean

/**
 * The video tab: welfare videos, one playing at a time in its own row.
 */
class YouLiaoFragment : BaseFragment<FragmentHomeYouLiaoBinding>(), VideoContract.VideoListView {
    override val inflate: (LayoutInflater) -> FragmentHomeYouLiaoBinding =
        FragmentHomeYouLiaoBinding::inflate

    /**
     * Built on first use, which init triggers; build hands this fragment to the view model as the
     * view that receives getVideoList and onFail.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[VideoListViewModelImpl::class.java].apply { build(this@YouLiaoFragment) }
    }
    private val adapter by lazy { VideoWelfareAdapter(requireContext) }

    /**
     * Position of the row whose video VideoManager holds, -1 for none.
     */
    private var playing = -1
    /**
     * Binding of the playing row, kept so stop can restore its cover and play icon; play sets it
     * together with playing, and stop clears both.
     */
    private var playingBinding: ItemVideoWelfareBinding? = null

    override fun init() {
        binding.rv.adapter = adapter
        binding.rv.itemAnimator = null
        viewModel.getVideoList()
    }

    override fun setListeners() {
        // Playback stops before reloading because the new list can put different items at the same
        // positions.
        binding.sl.setRefreshEnabled(true).setOnRefresh {
            stop()
            viewModel.getVideoList()
        }
        adapter.setOnItemClick { view, itemBinding, data, position ->
            if (view?.id == R.id.tv_read) {
                stop()
                SkipUtil.skipComicReadActivity(data.comicId, data.chapterId, "videoPage")
            } else {
                play(itemBinding, data, position)
            }
        }
        // A row scrolled away takes its video with it.
        binding.rv.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // getChildAdapterPosition gives -1 for a view with no adapter position, so the
                // check on playing keeps that from matching the idle state.
                if (playing != -1 && binding.rv.getChildAdapterPosition(view) == playing) stop()
            }
        })
    }

    override fun onClick(v: View?) = Unit

    override fun getVideoList(bean: Bean<String>) {
        binding.sl.finishRefresh()
        // Only a 200 code replaces the list; null or unparsable data becomes an empty list that
        // clears the rows, while any other code keeps the current ones.
        if (bean.code == 200) {
            val list = try {
                Gson().fromJson(bean.data, Array<VideoInfoBean>::class.java)?.toList() ?: listOf()
            } catch (e: Exception) {
                listOf()
            }
            adapter.set(list)
        }
        binding.tvNoData.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onFail() {
        binding.sl.finishRefresh()
        binding.tvNoData.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A tap on the playing row pauses or resumes it; a tap on another row plays that one instead.
     */
    private fun play(itemBinding: ItemVideoWelfareBinding, data: VideoInfoBean, position: Int) {
        if (position == playing) {
            VideoManager.playOrPause()
            return
        }
        // The previous row is reset and the player released before this row takes over.
        stop()
        playing = position
        playingBinding = itemBinding
        // Plays as soon as the row's surface exists, at once when it already does.
        itemBinding.videoView.isAvailable = {
            VideoManager.play(VideoBean(itemBinding.videoView, data.videoUrl, onPlay = {
                itemBinding.ivCover.visibility = View.GONE
                itemBinding.ivPlay.visibility = View.GONE
            }, onPause = {
                itemBinding.ivPlay.visibility = View.VISIBLE
            }, onVideoSizeChanged = { ratio ->
                (itemBinding.videoView.layoutParams as ConstraintLayout.LayoutParams).let {
                    // The H, prefix makes ConstraintLayout derive the view's height from its width
                    // and the reported ratio.
                    it.dimensionRatio = "H,$ratio"
                    itemBinding.videoView.layoutParams = it
                }
            }))
        }
    }

    private fun stop() {
        playingBinding?.run {
            videoView.isAvailable = null
            ivCover.visibility = View.VISIBLE
            ivPlay.visibility = View.VISIBLE
        }
        playingBinding = null
        // Releases only when a row was active, so repeated calls from refresh, pause, hiding and
        // teardown do nothing more.
        if (playing != -1) {
            playing = -1
            VideoManager.release()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) stop()
    }

    override fun onPause() {
        super.onPause()
        stop()
    }

    override fun onDestroyView() {
        // Stops before the base teardown runs.
        stop()
        super.onDestroyView()
    }
}
