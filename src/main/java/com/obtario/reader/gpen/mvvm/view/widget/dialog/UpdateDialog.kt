/*
 * Shows the app-version dialog built from the version record in Constant.config and drives the APK
 * download and install. init fills in the texts and picks the forced or prompt layout from the
 * version type. It then switches to the downloaded layout when a complete APK is already on disk.
 * Button clicks start a download through DownloadUtils, whose callbacks move the layout from
 * updating to downloaded and launch installation. upgradeStatus is where the four view groups are
 * toggled, and each state shows one of them.
 */
package com.obtario.reader.gpen.mvvm.view.widget.dialog

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogVersionBinding
import com.obtario.reader.gpen.mvvm.view.utils.copyToClipboard
import com.melvitix.tools.base.BaseDialogFragment
import com.melvitix.tools.utils.AppUtils
import com.melvitix.tools.utils.DownloadUtils
import com.melvitix.tools.utils.FileUtils

import java.io.File

class UpdateDialog : BaseDialogFragment<DialogVersionBinding>(), View.OnClickListener {
    override val inflate: (LayoutInflater) -> DialogVersionBinding = DialogVersionBinding::inflate

    /**
     * Read once when the dialog is constructed; later code uses this snapshot and null-checks it.
     */
    private val version = Constant.config.version

    /**
     * apk文件名
     */
    private val apkName = "/reader-${version?.versionName}.apk"

    /**
     * 获取apk文件
     */
    private val apkFile
        get() = File(FileUtils.getExternalFilesDir(requireActivity(), Environment.DIRECTORY_DOWNLOADS), apkName)

    /**
     * 检测是否以及下载了
     */
    private fun checkApk(): Boolean {
        // A file counts as downloaded only if its byte length equals apkSize, so a partial or
        // mismatched file fails this check and is replaced on the next tv_upgrade click.
        return apkFile.exists() && version != null && apkFile.length() == version.apkSize
    }

    override fun init() {
        version?.let {
            binding.tvTitle.text = it.title
            binding.tvTitleSub.text = it.subtitle
            binding.tvContent.text = it.content
            // Type 2 is the forced update: cancelling is disabled, and download's success callback
            // keeps the dialog open after install starts.
            if (it.type == 2) {
                setDialogCancelable(false)
                setCanceledOnTouchOutside(false)

                upgradeStatus(Upgrade.FORCE_UPDATE.value)
            } else {
                upgradeStatus(Upgrade.PROMPT_UPDATE.value)
            }
            // Checked after the type branch so that an existing complete APK overrides the forced
            // or prompt layout.
            if (checkApk())
                upgradeStatus(Upgrade.DOWNLOADED.value)
        }
    }

    override fun setListeners() {
        binding.tvUpgrade.setOnClickListener(this)
        binding.tvNotUpgrade.setOnClickListener(this)
        binding.tvNowUpgrade.setOnClickListener(this)
        binding.copy.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_upgrade -> {
                if (checkApk()) {
                    AppUtils.install(requireActivity, apkFile)
                } else {
                    // A file that failed checkApk is deleted before downloading again under the
                    // same name.
                    FileUtils.delete(apkFile.absolutePath)
                    binding.tvUpgrade.text = requireActivity.getString(R.string.now_update)
                    upgradeStatus(Upgrade.UPDATING.value)
                    version?.url?.let { download(it) }
                }
            }
            R.id.tv_not_upgrade -> {
                dismiss()
            }
            R.id.tv_now_upgrade -> {
                // This path starts the download directly, without the delete step taken for
                // tv_upgrade.
                upgradeStatus(Upgrade.UPDATING.value)
                version?.url?.let { download(it) }
            }
            R.id.copy -> {
                // Copies the fixed link to the clipboard and opens it with an ACTION_VIEW intent.
                val uri = Uri.parse("https://at.umtrack.com/H1rauC")
                copyToClipboard("https://at.umtrack.com/H1rauC")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    private fun download(url: String) {
        FileUtils.getExternalFilesDir(requireActivity(), Environment.DIRECTORY_DOWNLOADS)
        val downloadUtils = DownloadUtils(
            requireActivity,
            url,
            apkName
        )
        // All callbacks are chained onto the builder first, and download() starts the transfer
        // last.
        with(downloadUtils) {
            setOnPrepare {
                // Prepare hides the two choice groups and shows the progress group; gDownloaded
                // keeps whatever visibility it had.
                binding.gUpdating.visibility = View.VISIBLE
                binding.gForceUpdate.visibility = View.GONE
                binding.gPromptUpdate.visibility = View.GONE
            }.setOnProgress {
                // Each progress update reapplies the updating layout, then writes the toInt value
                // to the progress view and the label, e.g. 57 shows as "57%".
                val progress = it.toInt()
                upgradeStatus(Upgrade.UPDATING.value)
                binding.pv.setPosition(progress)
                binding.tvProgress.text = "$progress%"
            }.setOnSuccess {
                // On success the installer opens on apkFile; non-forced updates close the dialog,
                // while forced ones (type 2) keep it open.
                upgradeStatus(Upgrade.DOWNLOADED.value)
                AppUtils.install(requireActivity, apkFile)
                if (version?.type != 2) dismiss()
            }.download()
        }
    }

    /**
     * These ints mirror the cases in upgradeStatus, and callers pass .value rather than the enum
     * itself.
     */
    enum class Upgrade(val value: Int) {
        FORCE_UPDATE(0),
        PROMPT_UPDATE(1),
        UPDATING(2),
        DOWNLOADED(3);

        fun value(): Upgrade = this
    }

    /**
     * Values outside 0..3 match no case and leave the views unchanged. Every case sets tvUpgrade's
     * text to the same now_update string.
     */
    private fun upgradeStatus(value: Int) {
        when (value) {
            Upgrade.FORCE_UPDATE.value -> {
                binding.gForceUpdate.visibility = View.VISIBLE
                binding.gPromptUpdate.visibility = View.GONE
                binding.gUpdating.visibility = View.GONE
                binding.gDownloaded.visibility = View.GONE
                binding.tvUpgrade.text = getString(R.string.now_update)
            }
            Upgrade.PROMPT_UPDATE.value -> {
                binding.gForceUpdate.visibility = View.GONE
                binding.gPromptUpdate.visibility = View.VISIBLE
                binding.gUpdating.visibility = View.GONE
                binding.gDownloaded.visibility = View.GONE
                binding.tvUpgrade.text = getString(R.string.now_update)
            }
            Upgrade.UPDATING.value -> {
                binding.gForceUpdate.visibility = View.GONE
                binding.gPromptUpdate.visibility = View.GONE
                binding.gUpdating.visibility = View.VISIBLE
                binding.gDownloaded.visibility = View.GONE
                binding.tvUpgrade.text = getString(R.string.now_update)
            }
            Upgrade.DOWNLOADED.value -> {
                binding.gForceUpdate.visibility = View.GONE
                binding.gPromptUpdate.visibility = View.GONE
                binding.gUpdating.visibility = View.GONE
                binding.gDownloaded.visibility = View.VISIBLE
                binding.tvUpgrade.text = getString(R.string.now_update)
            }
        }
    }


}
