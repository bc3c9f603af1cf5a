/*
 * Reads a novel in binding.nv, typesetting one chapter at a time into pages. Init parses the
 * extras and the saved MyNovelConfig, sets the page padding and colours, reads the reading history
 * from the database on IO, then requests the chapter list. getNovelChapterDetail either replaces
 * the shown pages, for jumps and retypesetting, or adds a chapter beside the NovelReadLoadModel
 * placeholder that asked for it through loadChapter. Every page change saves the position to
 * history under historyLock. The menu, drawer, background and size controls edit myConfig, save it
 * to preferences and copy it into config.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ActivityNovelReadBinding
import com.obtario.reader.gpen.mvvm.contract.NovelContract
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelEntity
import com.obtario.reader.gpen.mvvm.viewmodel.NovelViewModelImpl
import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.NovelPageUtils
import com.melvitix.reader.lib.novel.bean.NovelChapter
import com.melvitix.reader.lib.novel.model.NovelModel
import com.melvitix.reader.lib.novel.solution.load.NovelLoadManager
import com.melvitix.reader.lib.novel.solution.load.NovelLoadModel
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseExtension.asJson
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils
import com.melvitix.tools.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Reads a novel page by page. Extras: bookId, chapterId (the chapter to start with when the novel
 * has no history) and novel (NovelList as JSON). The reading position is kept in NovelHistory.
 */
class NovelReadActivity : BaseActivity<ActivityNovelReadBinding>(), NovelContract.NovelView {

    companion object {
        /**
         * Preferences key under which myConfig is stored as JSON.
         */
        private const val SP_NOVEL_CONFIG = "novelConfig"

        // The catalogue's novels are in languages whose words are separated by spaces.
        private const val LANGUAGE = 1
    }

    /**
     * Created lazily, and build is given this activity as its view.
     */
    private val viewModel: NovelContract.NovelViewModel by lazy {
        val viewModel = ViewModelProvider(this).get(NovelViewModelImpl::class.java)
        viewModel.build(this)
        viewModel
    }

    private var bookId = ""
    private var chapterId = ""
    private var novel: NovelList? = null
    /**
     * The last saved history row. Its id is reused on each save, with 0 used before any row
     * exists.
     */
    private var history: NovelEntity? = null
    /**
     * Saves run on IO and can overlap, so this lock keeps each read-insert-update of history
     * whole.
     */
    private val historyLock = Mutex()
    /**
     * The chapter catalogue, where a chapter's index is its position in every request and page.
     */
    private val chapterList = mutableListOf<NovelChapterList>()

    /**
     * Set at the start of init, before anything reads it.
     */
    private lateinit var myConfig: MyNovelConfig
    private val config = NovelConfig()
    private val painter by lazy { NovelPainter(this) }

    /**
     * Placeholders waiting for their chapter, by chapter position.
     */
    private val loadingModels = mutableMapOf<Int, NovelLoadModel<*>>()
    /**
     * Creates NovelReadLoadModel placeholders and calls loadChapter with the chapter position that
     * a placeholder should be filled with.
     */
    private val loadManager by lazy {
        NovelLoadManager(binding.nv, { NovelReadLoadModel() }) { model, position -> loadChapter(model, position) }
    }

    private val chapterListAdapter by lazy { NovelReadChapterListAdapter(this) }
    private val bgAdapter by lazy { NovelSettingBgAdapter(this) }
    /**
     * Paired by index with textColors; for example, index 4 gives the night background with the
     * night text colour.
     */
    private val bgColors by lazy {
        listOf(R.color.F0F0F0, R.color.novel_bg_sepia, R.color.novel_bg_green, R.color.novel_bg_blue, R.color.novel_bg_night)
            .map { BaseExtension.getResColor(it) }
    }
    private val textColors by lazy {
        listOf(R.color.text_3, R.color.text_3, R.color.text_3, R.color.text_3, R.color.novel_text_night)
            .map { BaseExtension.getResColor(it) }
    }

    override val inflate: (LayoutInflater) -> ActivityNovelReadBinding = ActivityNovelReadBinding::inflate

    override fun init() {
        bookId = intent.getStringExtra("bookId") ?: ""
        chapterId = intent.getStringExtra("chapterId") ?: ""
        novel = try {
            // Missing or malformed JSON leaves novel null, so the titles stay empty.
            Gson().fromJson(intent.getStringExtra("novel"), NovelList::class.java)
        } catch (e: Exception) {
            null
        }
        // Unreadable stored JSON falls back to a default MyNovelConfig.
        myConfig = try {
            SharedPreferencesUtils.getString(SP_NOVEL_CONFIG)?.let { Gson().fromJson(it, MyNovelConfig::class.java) }
        } catch (e: Exception) {
            null
        } ?: MyNovelConfig()

        ViewUtils.paddingTopByStatusBar(binding.llTop)
        binding.includeTitle.tvIncludeTitle.text = novel?.title
        binding.tvDrawerTitle.text = novel?.title

        config.paddingLeft = SizeUtils.getPx(20f).toInt()
        config.paddingRight = SizeUtils.getPx(20f).toInt()
        // The painter draws the title in a 40dp band below the status bar and the footer in 44dp.
        config.paddingTop = ViewUtils.getStatusBarHeight(this) + SizeUtils.getPx(40f).toInt()
        config.paddingBottom = SizeUtils.getPx(44f).toInt()
        // Text settings and colours are filled in before config is handed to the view.
        applyTextConfig()
        applyColors()
        binding.nv.config = config

        binding.rvChapter.adapter = chapterListAdapter
        binding.rvChapter.itemAnimator = null
        binding.rvBg.adapter = bgAdapter
        bgAdapter.set(bgColors)
        // Ticks the saved background colour in the settings list.
        bgAdapter.check(bgColors.indexOf(myConfig.backgroundColor))

        lifecycleScope.launch {
            // The history is read off the main thread, and the chapter list is requested only
            // after that read returns.
            history = withContext(Dispatchers.IO) {
                DatabaseManager.getDB().createNovelDao().getNovelHistory(bookId)
            }
            // Without any history the request gets a null chapter position and word position 0.
            viewModel.getNovelChapterList(bookId, history?.chapterPosition, history?.firstWordPosition ?: 0)
        }
    }

    override fun setListeners() {
        binding.includeTitle.ivIncludeTitleBack.setOnClickListener(this)
        binding.tvPrevious.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.tvCatalog.setOnClickListener(this)
        binding.tvSetting.setOnClickListener(this)
        binding.tvSizeMinus.setOnClickListener(this)
        binding.tvSizePlus.setOnClickListener(this)
        binding.tvAlignment.setOnClickListener(this)
        binding.vMask.setOnClickListener(this)
        // For example, with a view width of 1080, taps strictly between 360 and 720 open the menu.
        // Side taps return false.
        binding.nv.setOnClick { x, _ ->
            // A tap in the middle third shows or hides the menu; any tap hides a shown menu.
            if (binding.llBottom.isVisible) {
                showMenu(false)
                true
            } else if (x > binding.nv.width / 3f && x < binding.nv.width * 2 / 3f) {
                showMenu(true)
                true
            } else {
                false
            }
        }
        binding.nv.setOnPageChanged { onPageChanged(it) }
        binding.nv.setOnFlipEnd { loadManager.onFlipEnd(it) }
        chapterListAdapter.setOnItemClick { _, _, _, position ->
            showDrawer(false)
            showMenu(false)
            // A word position of -1 opens the chapter at its first page.
            skipChapter(position, -1)
        }
        bgAdapter.setOnItemClick { _, _, data, position ->
            bgAdapter.check(position)
            // The item's data is the colour int from bgColors, and textColors at the same index
            // gives its matching text colour.
            myConfig.backgroundColor = (data as Number).toInt()
            myConfig.textColor = textColors[position]
            saveConfig()
            applyColors()
            // A colour change only redraws the pages; it does not need retypesetting.
            binding.nv.refresh()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_include_title_back -> finish()
            R.id.v_mask -> showDrawer(false)
            R.id.tv_previous -> currentPosition()?.let {
                // Moves back one chapter, or shows a toast at chapter 0.
                if (it > 0) skipChapter(it - 1, -1) else toast(getString(R.string.novel_first_chapter))
            }
            R.id.tv_next -> currentPosition()?.let {
                if (it < chapterList.size - 1) skipChapter(it + 1, -1) else toast(getString(R.string.novel_last_chapter))
            }
            R.id.tv_catalog -> {
                // Scrolls the drawer to the current chapter before showing it.
                currentPosition()?.let { binding.rvChapter.scrollToPosition(it) }
                showDrawer(true)
            }
            R.id.tv_setting -> binding.llSetting.isVisible = !binding.llSetting.isVisible
            // The size changes in steps of 2dp.
            R.id.tv_size_minus -> changeTextSize(-2f)
            R.id.tv_size_plus -> changeTextSize(2f)
            R.id.tv_alignment -> {
                // Toggles between 1 and 0, and any other stored value becomes 1.
                myConfig.alignment = if (myConfig.alignment == 1) 0 else 1
                saveConfig()
                applyTextConfig()
                // Alignment changes where the lines break, so the chapter is typeset again at the
                // same word.
                retypeset()
            }
        }
    }

    private fun showMenu(show: Boolean) {
        binding.llTop.isVisible = show
        binding.llBottom.isVisible = show
        // Hiding the menu also closes the settings panel.
        if (!show) binding.llSetting.isVisible = false
    }

    /**
     * The chapter list slides over the page with a mask; a tap on the mask closes it.
     */
    private fun showDrawer(show: Boolean) {
        binding.vMask.isVisible = show
        binding.llDrawer.isVisible = show
    }

    private fun applyTextConfig() {
        config.textSize = myConfig.textSize
        // Line spacing is half the text size; for example, 48px text gives 24px spacing.
        config.lineSpace = myConfig.textSize / 2f
        config.alignment = myConfig.alignment
        // myConfig.textSize is kept in px, so it is converted to dp for display.
        binding.tvSize.text = SizeUtils.getDp(myConfig.textSize.roundToInt()).roundToInt().toString()
        binding.tvAlignment.setTextColor(BaseExtension.getResColor(if (myConfig.alignment == 1) R.color.FF468D else R.color.text_3))
    }

    private fun applyColors() {
        config.textColor = myConfig.textColor
        binding.cl.setBackgroundColor(myConfig.backgroundColor)
        // The header and footer use the text colour with alpha 0x66, so they stay fainter than the
        // body text.
        painter.headerTextColor = ColorUtils.setAlphaComponent(myConfig.textColor, 0x66)
        painter.footerTextColor = ColorUtils.setAlphaComponent(myConfig.textColor, 0x66)
    }

    /**
     * Text sizes run from 12dp to 32dp.
     */
    private fun changeTextSize(dp: Float) {
        // The dp value is rounded and clamped. For example, 30 + 2 gives 32, while 32 + 2 stays
        // 32.
        val size = (SizeUtils.getDp(myConfig.textSize.roundToInt()) + dp).coerceIn(12f, 32f)
        // When clamping leaves the size unchanged, nothing is saved or retypeset.
        if (SizeUtils.getPx(size) == myConfig.textSize) return
        myConfig.textSize = SizeUtils.getPx(size)
        saveConfig()
        applyTextConfig()
        retypeset()
    }

    private fun saveConfig() {
        SharedPreferencesUtils.put(SP_NOVEL_CONFIG, myConfig.asJson())
    }

    /**
     * Null when no page is shown or the catalogue is still empty.
     */
    private fun currentPosition(): Int? =
        binding.nv.currentModel?.page?.chapterPosition?.takeIf { chapterList.isNotEmpty() }

    /**
     * Typesets the current chapter again, staying at the current page's first word.
     */
    private fun retypeset() {
        // Skipped while the current page is a loading placeholder, which has no real word
        // position.
        val page = binding.nv.currentModel?.takeIf { it !is NovelLoadModel<*> }?.page ?: return
        skipChapter(page.chapterPosition, page.firstWordPosition)
    }

    private fun skipChapter(position: Int, wordPosition: Int) {
        requestChapter(position, wordPosition, true)
    }

    private fun requestChapter(position: Int, wordPosition: Int, isSkip: Boolean) {
        // position must be a valid catalogue index; loadChapter and the previous/next buttons
        // check it first.
        val item = chapterList[position]
        // The content starts empty and is filled in when the detail arrives; the chapter also
        // carries its position and the total count for the pages.
        val chapter = NovelChapter(item.title, "", LANGUAGE, position, chapterList.size)
        viewModel.getNovelChapterDetail(item.chapterId, chapter, wordPosition, isSkip)
    }

    /**
     * Asked by a visible placeholder for the chapter next to it.
     */
    private fun loadChapter(model: NovelLoadModel<*>, position: Int) {
        if (position !in chapterList.indices) {
            // A position outside the catalogue, such as the chapter after the last, marks the
            // placeholder as failed right away.
            model.loadFailed()
            return
        }
        // The placeholder stays here until getNovelChapterDetail or onFail takes it out.
        loadingModels[position] = model
        requestChapter(position, -1, false)
    }

    private fun onPageChanged(model: NovelModel<*>) {
        // Placeholder pages neither move the catalogue's highlight nor change the history.
        if (model is NovelLoadModel<*>) return
        val page = model.page
        chapterListAdapter.checked = page.chapterPosition
        saveHistory(page.chapterPosition, page.chapterCount, page.firstWordPosition)
    }

    private fun saveHistory(chapterPosition: Int, chapterCount: Int, wordPosition: Int) {
        // Positions outside the catalogue are not saved.
        val chapter = chapterList.getOrNull(chapterPosition) ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            historyLock.withLock {
                val entity = NovelEntity(
                    id = history?.id ?: 0,
                    novelId = bookId,
                    chapterId = chapter.chapterId,
                    name = novel?.title,
                    novelDesc = novel?.desc,
                    cover = novel?.thumb,
                    firstWordPosition = wordPosition.coerceAtLeast(0),
                    chapterPosition = chapterPosition,
                    chapterCount = chapterCount,
                    updateTime = System.currentTimeMillis()
                )
                val id = DatabaseManager.getDB().createNovelDao().insert(entity)
                // Keeps the returned id, so the next save passes it back in.
                history = entity.copy(id = id.toInt())
            }
        }
    }

    override fun getNovelChapterList(bean: Bean<List<NovelChapterList>>, chapterPosition: Int?, wordPosition: Int?) {
        val list = bean.data
        // An empty list is treated as a failure, and nothing is loaded.
        if (bean.code != 200 || list.isNullOrEmpty()) {
            toast(bean.msg)
            return
        }
        chapterList.clear()
        chapterList.addAll(list)
        chapterListAdapter.set(chapterList)
        // The history's chapter, else the chapter the caller named, else the first.
        val position = chapterPosition?.takeIf { it in chapterList.indices }
            ?: chapterList.indexOfFirst { it.chapterId == chapterId }.coerceAtLeast(0)
        chapterListAdapter.checked = position
        // The history's word position is kept only when its chapter was used. For example, history
        // chapter 5 at word 1200 resumes there. A history chapter 90 in a 40-chapter list falls
        // back to the chapterId match, starting at the first page.
        requestChapter(position, if (chapterPosition == position) wordPosition ?: -1 else -1, true)
    }

    /**
     * isSkip replaces the shown pages with the chapter, at the page holding wordPosition; otherwise
     * the chapter is added next to the placeholder that asked for it.
     */
    override fun getNovelChapterDetail(bean: Bean<NovelChapterDetail>, chapter: NovelChapter, wordPosition: Int, isSkip: Boolean) {
        val data = bean.data
        // Taken out even when the request fails, so a later onFail cannot fail the same
        // placeholder twice.
        val loadModel = if (isSkip) null else loadingModels.remove(chapter.position)
        if (bean.code != 200 || data == null) {
            loadModel?.loadFailed()
            toast(bean.msg)
            return
        }
        chapter.title = data.title
        chapter.content = data.content
        // doOnLayout runs at once if binding.nv is already laid out, and otherwise waits for its
        // next layout.
        binding.nv.doOnLayout {
            lifecycleScope.launch {
                val pages = NovelPageUtils.typesetting(config, chapter)
                if (pages.isEmpty()) return@launch
                val models = pages.map { NovelReadPageModel(it, painter) }
                if (isSkip) {
                    // Picks the last page starting at or before wordPosition. For example, with
                    // pages starting at 0, 480 and 960, word 700 gives index 1. A value of -1
                    // gives index 0, and a miss is raised to 0.
                    val index = if (wordPosition < 0) 0 else pages.indexOfLast { it.firstWordPosition in 0..wordPosition }
                    loadManager.onModelSet(models, index.coerceAtLeast(0))
                } else if (loadModel != null && loadModel.isEnabled && binding.nv.adapter.data.contains(loadModel)) {
                    // Passes 0 for a placeholder tagged TAG_FIRST and 1 for any other.
                    loadManager.onModelAdd(if (loadModel.tag == NovelLoadManager.TAG_FIRST) 0 else 1, models)
                }
            }
        }
    }

    override fun onFail(e: Throwable) {
        // Any failure fails every pending placeholder, not only the one whose request broke.
        loadingModels.values.forEach { it.loadFailed() }
        loadingModels.clear()
    }
}
