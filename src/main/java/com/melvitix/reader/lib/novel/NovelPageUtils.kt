/*
 * Splits a chapter into screen pages in four passes, each using only the previous pass's list:
 * paragraphs, measured Word items, lines no wider than config.pageWidth, and pages shorter than
 * config.pageHeight. Each Paint uses config.textFont and is sized per word, so widths measured in
 * getWords match the gaps computed in getLines. Languages 1 to 5 are laid out as space-separated
 * words with a measured space between them; any other language is laid out one character at a time
 * with no gap.
 */
package com.melvitix.reader.lib.novel

import android.graphics.Paint

import com.melvitix.reader.lib.novel.bean.Line
import com.melvitix.reader.lib.novel.bean.NovelChapter
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.lib.novel.bean.Word

import kotlin.math.min

/**
 * 分页工具类
 */
object NovelPageUtils {

    /**
     * 对章节内容进行排版
     * @param config NovelConfig
     * @param chapter NovelChapter
     * @return List<NovelPage>
     */
    suspend fun typesetting(config: NovelConfig, chapter: NovelChapter): List<NovelPage> {
        // Order matters: the title must be paragraph 0, because getWords treats index 0 as the
        // title; getLines reads it from the words, as a blank title leaves no words.
        val paragraphs = getParagraphs(chapter) //获取章节内容段落
        val words = getWords(config, chapter, paragraphs) //获取段落文字
        val lines = getLines(config, chapter, words) //获取文字行数
        val pages = getPages(config, chapter, lines) //按照行数进行分页
        return pages
    }

    /**
     * Puts chapter.title first even when it is blank, then adds each content line trimmed,
     * dropping blank ones; content "  a\n\n b " gives [title, "a", "b"].
     */
    private fun getParagraphs(chapter: NovelChapter): List<String> {
        val paragraphs = mutableListOf<String>()
        paragraphs.add(chapter.title)
        for (paragraph in chapter.content.split("\n")) {
            val trim = paragraph.trim()
            if (trim.isNotBlank()) {
                paragraphs.add(trim)
            }
        }
        return paragraphs
    }


    /**
     * 获取排版后的段落
     * @param config NovelConfig
     * @param chapter NovelChapter
     * @param paragraphs List<String>
     * @return List<List<Word>>
     */
    private fun getWords(config: NovelConfig, chapter: NovelChapter, paragraphs: List<String>): List<List<Word>> {
        val isEnglish = chapter.language == 1 || chapter.language == 2 || chapter.language == 3 || chapter.language == 4 || chapter.language == 5
        // Runs across the whole chapter: every Word, indentation included, takes the next value,
        // and the count never restarts per paragraph.
        var position = 0
        val texts = mutableListOf<List<Word>>()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { config.textFont?.let { this.typeface = it } }
        for ((index, text) in paragraphs.withIndex()) {
            val isTitle = index == 0 //是否是标题
            // The title is drawn at 20/16 of the body size, so 16 becomes 20; getLines uses the
            // same factor for its line height.
            paint.textSize = if (isTitle) config.textSize / 16f * 20f else config.textSize //标题显示特殊大小

            val paragraph = mutableListOf<Word>()
            // The indent is a single Word of two full-width spaces, so it is measured and wrapped
            // like text.
            if (!isTitle && config.indentation) {
                paragraph.add(Word("　　", paint.measureText("　　"), paint.textSize, false, position))
                position++
            }
            if (isEnglish) {
                // Repeated spaces produce empty strings, which are skipped.
                for (word in text.split(" ")) {
                    if (word.isNotEmpty()) {
                        cropWord(config, word, paint).forEach {
                            paragraph.add(Word(it, paint.measureText(it), paint.textSize, isTitle, position))
                            position++
                        }
                    }
                }
            } else {
                // split("") returns each character plus an empty string at both ends; the empty
                // ones are dropped, so each character becomes its own Word.
                text.split("").forEach { word ->
                    if (word.isNotEmpty()) {
                        paragraph.add(Word(word, paint.measureText(word), paint.textSize, isTitle, position))
                        position++
                    }
                }
            }
            // Only a blank title gives an empty list, so the result may begin with the first
            // content paragraph.
            if (paragraph.isNotEmpty()) {
                texts.add(paragraph)
            }
        }
        return texts
    }

    /**
     * Returns the word unchanged when it fits; otherwise fills chunks greedily, and the
     * overflowing character starts the next chunk. With pageWidth 100 and characters 40 wide,
     * "abcde" gives "ab", "cd", "e".
     */
    fun cropWord(config: NovelConfig, word: String, paint: Paint): MutableList<String> {
        if (paint.measureText(word) <= config.pageWidth) {
            return mutableListOf(word)
        } else {
            val words = mutableListOf<String>()
            val stringBuilder = StringBuilder()
            var width = 0f
            word.split("").forEach { char ->
                val charWidth = paint.measureText(char)
                width += charWidth
                if (width <= config.pageWidth) {
                    stringBuilder.append(char)
                } else {
                    words.add(stringBuilder.toString())
                    stringBuilder.clear()
                    stringBuilder.append(char)
                    width = charWidth
                }
            }
            if (stringBuilder.isNotEmpty()) {
                words.add(stringBuilder.toString())
            }
            return words
        }
    }

    /**
     * 获取排版后的文字行数
     * 遍历段落文字、将处理好换行的文字添加到Lines
     * @param chapter NovelChapter
     * @param texts List<List<Word>>
     * @return List<Line>
     */
    private fun getLines(config: NovelConfig, chapter: NovelChapter, texts: List<List<Word>>): List<Line> {
        val pageWidth = config.pageWidth

        // wordWidth holds the placed widths plus one wordSpace after each word; a word that would
        // push it past pageWidth closes the line. A paragraph's remaining words are flushed as its
        // own last line, so no line mixes two paragraphs.
        val lines = mutableListOf<Line>()
        var line = mutableListOf<Word>()
        var isFirstLine = true
        var wordWidth = 0f
        var wordSpace = 0f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { config.textFont?.let { this.typeface = it } }
        for (paragraph in texts) {
            val isTitle = paragraph.first().isTitle
            val lineSpace = if (isTitle) config.textSize / 16f * 20f else config.textSize //标题行高需要进行调整
            for ((wordIndex, word) in paragraph.withIndex()) {
                // Marks the paragraph's first line until the first wrap; getPages gives such lines
                // double spacing.
                if (wordIndex == 0) isFirstLine = true
                if (wordWidth + word.width <= pageWidth) { //当前行绘制得下
                    line.add(word) //按行添加文字
                    paint.textSize = word.textSize
                    // The gap is a space measured at the word's own size, so title lines get wider
                    // gaps.
                    wordSpace = getSpace(chapter.language, paint)
                    wordWidth += word.width + wordSpace
                } else {
                    // With alignment 1 a full line is justified by sharing its leftover width
                    // among its gaps: three 80-wide words on a 300-wide page give (300 - 240) / 2
                    // = 30.
                    if (config.alignment == 1) {
                        wordSpace = (pageWidth - line.sumOf { it.width.toBigDecimal() }.toFloat()) / (line.size - 1).toFloat()
                    }
                    lines.add(Line(line, lineSpace, isFirstLine, false, wordSpace))
                    line = mutableListOf()
                    line.add(word)
                    isFirstLine = false
                    paint.textSize = word.textSize
                    wordSpace = getSpace(chapter.language, paint)
                    wordWidth = word.width + wordSpace
                }
            }
            if (line.isNotEmpty()) { //换行
                // A paragraph's last line is justified no wider than the line before it, so a
                // short last line does not stretch across the page.
                if (config.alignment == 1 && !isFirstLine && lines.isNotEmpty()) {
                    wordSpace = min(
                        lines[lines.size - 1].wordSpace,
                        (pageWidth - line.sumOf { it.width.toBigDecimal() }.toFloat()) / (line.size - 1).toFloat()
                    )
                }
                // The last line of a paragraph passes true where wrapped lines pass false.
                lines.add(Line(line, lineSpace, isFirstLine, true, wordSpace))
                line = mutableListOf()
                wordWidth = 0f
                isFirstLine = false
            }
        }
        return lines
    }

    private fun getSpace(language: Int, paint: Paint): Float {
        val isEnglish = language == 1 || language == 2 || language == 3 || language == 4 || language == 5
        return if (isEnglish) paint.measureText(" ") else 0f
    }

    /**
     * 获取分页
     * @param config NovelConfig
     * @param chapter NovelChapter
     * @param lines List<Line>
     * @return List<NovelPage>
     */
    private fun getPages(config: NovelConfig, chapter: NovelChapter, lines: List<Line>): List<NovelPage> {
        val pageHeight = config.pageHeight

        // A line joins the page while the total stays strictly below pageHeight. lineHeight counts
        // the spacing before every line except the page's first.
        val pages = mutableListOf<NovelPage>()
        var page = mutableListOf<Line>()
        var lineHeight = 0f
        var space = 0f
        for (line in lines) {
            // Lines that open a paragraph get twice config.lineSpace. The value is stored on the
            // line even when it starts a page and is not counted.
            val lineSpace = if (line.isFirst) config.lineSpace * 2 else config.lineSpace //如果是段首多一倍行间距
            if (line.height + (lineHeight + lineSpace) < pageHeight) {
                if (page.size > 0) {
                    lineHeight += lineSpace
                }
                lineHeight += line.height //累加当前行高度
                line.lineSpace = lineSpace
                page.add(line)
            } else {
                // The finished page's unused height is spread over its gaps: pageHeight 1000 with
                // 900 used by 4 lines gives 100 / 3 ≈ 33.3.
                space = (pageHeight - lineHeight) / (page.size - 1).toFloat()
                pages.add(NovelPage(page, space))
                page = mutableListOf()
                lineHeight = line.height
                line.lineSpace = lineSpace
                page.add(line)
            }
        }
        if (page.isNotEmpty()) {
            if (pages.isNotEmpty()) {
                // The last page takes no more extra spacing than the page before it; a single-page
                // chapter keeps 0.
                space = min(pages[pages.size - 1].lineSpaceExtra, (pageHeight - lineHeight) / (page.size - 1).toFloat())
            }
            pages.add(NovelPage(page, space))
        }
        // Page and chapter numbers are stamped only after all pages exist, so pageCount is known.
        for (index in pages.indices) {
            pages[index].pagePosition = index
            pages[index].pageCount = pages.size
            pages[index].chapterPosition = chapter.position
            pages[index].chapterCount = chapter.count
            pages[index].chapterTitle = chapter.title
        }
        return pages
    }
}
