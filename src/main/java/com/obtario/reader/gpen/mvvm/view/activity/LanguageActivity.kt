/*
 * Lists two fixed languages, starts with the saved language code in selected, and writes the
 * chosen code to shared preferences only when save is tapped. Tapping back closes the screen
 * without writing anything. A row tap changes selected and the checked row, but nothing is stored
 * until save.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.databinding.ActivityLanguageBinding
import com.obtario.reader.gpen.mvvm.model.bean.LanguageBean
import com.obtario.reader.gpen.mvvm.view.adapter.LanguageAdapter
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.SharedPreferencesUtils

/**
 * Language picker: the ticked language is saved under SPConstant.language on save.
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    override val inflate: (LayoutInflater) -> ActivityLanguageBinding = ActivityLanguageBinding::inflate

    private val adapter by lazy { LanguageAdapter(this) }

    /**
     * init always sets this, and each row tap replaces it, so save finds it set.
     */
    private var selected: LanguageBean? = null

    override fun init() {
        val languages = listOf(
            LanguageBean("English", "en"),
            LanguageBean("Bahasa Indonesia", "in")
        )
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        adapter.set(languages)
        val saved = SharedPreferencesUtils.getString(SPConstant.language)
        // Falls back to the first entry, English, when nothing is saved or the saved code matches
        // neither entry, for example a stored "fr".
        selected = languages.firstOrNull { it.language == saved } ?: languages[0]
    }

    override fun setListeners() {
        binding.ivBackOff.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener(this)
        adapter.setOnItemClick { _, _, data, position ->
            selected = data
            // Only the checked mark changes here; the preference is written in onClick.
            adapter.check(position)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.tvSave.id) {
            // The stored value is the code, such as "in", not the display name.
            selected?.let { SharedPreferencesUtils.put(SPConstant.language, it.language) }
            finish()
        }
    }
}
