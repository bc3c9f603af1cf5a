/*
 * Stateless Android helpers built on ActivityManager, ContentResolver, PackageManager and Intent
 * launches. They find the current process name, read phone contacts, list installed packages and
 * store apps, pick a store package from the device brand, open this app's store page, install an
 * APK, open a URI and check whether packages are installed. Every method takes its Context per
 * call. openApp launches only after isInstall finds a matching activity, and getStorePackageName's
 * result can be passed to skipStore as marketPkg.
 */
package com.melvitix.tools.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.melvitix.tools.base.BaseExtension.toInt
import com.melvitix.tools.bean.Contact
import java.io.File
import java.net.URISyntaxException
import java.util.Locale

/**
 * App工具
 */
object AppUtils {
    /**
     * [context] Context.
     * @return 根据Pid得到进程名.
     */
    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        // Matches the entry whose pid equals this process's pid; returns null when no running
        // entry matches.
        for (info in processInfos) {
            if (info.pid == Process.myPid()) {
                return info.processName
            }
        }
        return null
    }

    /**
     * [context] Context.
     * @return 获取联系人列表.
     */
    @SuppressLint("Recycle")
    fun getContact(context: Context): List<Contact> {
        val list = arrayListOf<Contact>()
        val cr = context.contentResolver
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        // Null selection and sort order return every phone row, so a contact with two numbers
        // yields two Contact entries. Column indices below follow the projection order: 0 id, 1
        // number, 2 name.
        val cursor = cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            null,
            null,
            null
        )
        if (cursor != null) try {
            while (cursor.moveToNext()) {
                val contactId = cursor.getInt(0)
                val name = cursor.getString(2)
                var phone = cursor.getString(1)
                // Strips spaces, dashes and every "+86", e.g. "+86 123-4567" becomes "1234567".
                phone = phone
                    .replace(" ", "")
                    .replace("-", "")
                    .replace("+86", "")
                val contact = Contact().apply {
                    this.name = name
                    this.phone = phone
                }
                list.add(contact)
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            cursor.close()
        }
        return list
    }

    /**
     * 获取安装的应用列表.
     * @param context Context
     * @return 应用列表
     */
    fun getInstalledPackages(context: Context): List<PackageInfo> {
        return context.packageManager.getInstalledPackages(0)
    }

    /**
     * 判断是否是系统应用.
     * @param context Context
     * @param packageName 应用包名
     * @throws PackageManager.NameNotFoundException
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun isSystemApp(context: Context, packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception reaches the caller. The result tests the FLAG_SYSTEM bit of the
        // application flags.
        return (context.packageManager.getPackageInfo(packageName, 0).applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) > 0
    }

    /**
     * @param context Context
     * @return 获取安装的应用商店包名列表.
     */
    fun getInstalledMarketPkgs(context: Context): List<String> {
        val pkgNames = arrayListOf<String>()
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("market://details?id=")

        val pm = context.packageManager
        val activityInfoList = pm.queryIntentActivities(intent, 0)
        if (activityInfoList.isEmpty()) {
            return pkgNames
        }
        val count = activityInfoList.size
        for (i in 0 until count) {
            var pkgName = ""
            try {
                pkgName = activityInfoList[i].activityInfo.packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgNames.add(pkgName)
            }
        }
        return pkgNames
    }

    private const val OPPO_PACKAGE_NAME = "com.heytap.market"
    private const val VIVO_PACKAGE_NAME = "com.bbk.appstore"
    private const val XIAOMI_PACKAGE_NAME = "com.xiaomi.market"
    private const val HUAWEI_PACKAGE_NAME = "com.huawei.appmarket"

    /**
     * 获取商店包名.
     */
    fun getStorePackageName(): String? {
        // Uppercasing with Locale.ROOT keeps the comparison independent of the device locale. A
        // brand not listed returns null.
        return when (Build.BRAND.uppercase(Locale.ROOT)) {
            "HUAWEI", "HONOR" -> { //　华为
                HUAWEI_PACKAGE_NAME
            }
            "XIAOMI", "BLACKSHARK", "REDMI" -> { //　小米
                XIAOMI_PACKAGE_NAME
            }
            "OPPO", "ONEPLUS", "REALME" -> { //　欧珀
                OPPO_PACKAGE_NAME
            }
            "VIVO", "IQOO" -> { //　维沃
                VIVO_PACKAGE_NAME
            }
            else -> null
        }
    }

    /**
     * 跳转到应用商店.
     * 如果[marketPkg]为null，则直接跳转系统应用商店列表包含的商店
     */
    fun skipStore(context: Context, marketPkg: String? = null) {
        try {
            // The URI always names this app's own package. Without marketPkg, the system decides
            // which store handles it. Failures such as no matching activity are printed and
            // swallowed.
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!marketPkg.isNullOrBlank()) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 安装APP
     */
    fun install(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /**
     * 根据URI启动应用程序
     */
    @Throws(URISyntaxException::class)
    fun openApp(context: Context, scheme: String): Boolean {
        // A malformed string throws URISyntaxException, which reaches the caller.
        val intent = Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME)
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing the component and adding BROWSABLE make the intent resolve only to activities
        // that accept browsable links, not to a component named inside the URI.
        intent.component = null
        // Returns false without launching when no default activity resolves.
        return if (isInstall(context, intent)) {
            context.startActivity(intent)
            true
        } else false
    }

    /**
     * 应用是否存在
     */
    fun isInstall(context: Context, intent: Intent) = context.packageManager
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0

    /**
     * @return 判断应用是否安装.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Uses the launch intent as the test, so an installed package without a launcher activity
        // reports false.
        return context.packageManager.getLaunchIntentForPackage(packageName) != null
    }

    /**
     * @return 飞书、企业微信或钉钉是否安装.
     */
    fun isInstalledFeiShu(context: Context): Int {
        val pm = context.packageManager

        // Once boo becomes true, the remaining names are skipped, though the loop still visits
        // them. The result is boo converted with the toInt extension from BaseExtension.
        var boo = false
        mutableListOf(
            "com.larksuite.suite",
            "com.ss.android.lark",
            "com.tencent.wework",
            "com.alibaba.android.rimet"
        ).forEach {
            if (!boo) {
                val intent = pm.getLaunchIntentForPackage(it)
                if (null != intent) {
                    boo = true
                }
            }
        }
        return boo.toInt()
    }
}
