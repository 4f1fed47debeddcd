/*
 * Static helpers that find this app's private data directory through PackageManager and keep a
 * purchased flag in PrefUtil.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class AppUtils {
    companion object {

        /**
         * Returns null when PackageManager cannot find this app's own package; otherwise returns
         * dataDir from its ApplicationInfo.
         */
        fun getApplicationDir(context: Context): String? {
            val packageManager = context.packageManager
            val packageName = context.packageName

            val packageInfo: PackageInfo
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return null
            }

            return packageInfo.applicationInfo.dataDir
        }

        /**
         * False until purchased() has been called; PrefUtil prefixes the key with the package
         * name.
         */
        fun isPurchased(context: Context): Boolean {
            return PrefUtil.getBoolean(context, "_PREF_NAME_PURCHASED_")
        }

        fun purchased(context: Context) {
            PrefUtil.save(context, "_PREF_NAME_PURCHASED_", true)
        }
    }
}
