/*
 * Wraps one private SharedPreferences file named by MyPREFERENCES, cached in a companion field
 * after first access, with typed save and get methods. genKey prefixes every key with the package
 * name, so values written here are only found again through this class. Reads return fixed
 * defaults when a key is absent: "", false unless overridden, 0 or 0L.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.SharedPreferences

class PrefUtil {
    companion object {
        private var sharedpreferences: SharedPreferences? = null
        val MyPREFERENCES = "MyPrefs"

        /**
         * Opened on the first call; later calls reuse the cached instance whatever context they
         * pass.
         */
        fun getSharedPreferences(context: Context): SharedPreferences {
            if (sharedpreferences == null) {
                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
            }
            return sharedpreferences!!
        }

        fun save(context: Context, key: String, value: String) {
            val editor = getSharedPreferences(context).edit()
            editor.putString(genKey(context, key), value)
            // commit writes synchronously and blocks until the value is stored, so a read right
            // after sees it.
            editor.commit()
        }

        fun save(context: Context, key: String, value: Boolean) {
            val editor = getSharedPreferences(context).edit()
            editor.putBoolean(genKey(context, key), value)
            editor.commit()
        }

        fun save(context: Context, key: String, value: Long) {
            val editor = getSharedPreferences(context).edit()
            editor.putLong(genKey(context, key), value)
            editor.commit()
        }

        fun save(context: Context, key: String, value: Int) {
            val editor = getSharedPreferences(context).edit()
            editor.putInt(genKey(context, key), value)
            editor.commit()
        }

        fun getString(context: Context, key: String): String {
            // A missing key and a stored empty string both come back as "".
            return getSharedPreferences(context).getString(genKey(context, key), "") ?: ""
        }

        fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean {
            return getSharedPreferences(context).getBoolean(genKey(context, key), default)
        }

        fun getInt(context: Context, key: String): Int {
            return getSharedPreferences(context).getInt(genKey(context, key), 0)
        }

        fun getLong(context: Context, key: String): Long {
            return getSharedPreferences(context).getLong(genKey(context, key), 0L)
        }

        /**
         * There is no separator between package and key: package "a.b" with key
         * "_PREF_NAME_PURCHASED_" gives "a.b_PREF_NAME_PURCHASED_".
         */
        private fun genKey(context: Context, key: String): String {
            return context.packageName + key
        }
    }
}
