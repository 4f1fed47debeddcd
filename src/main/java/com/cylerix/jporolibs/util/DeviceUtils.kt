/*
 * Static helpers that read the device's system locale, screen density bucket, SIM or network
 * country and build properties. The locale helpers fall back to Locale.getDefault when the system
 * configuration lookup throws. getInfo combines getCountry with Build fields into a multi-line
 * text, which RestfulController.feedback sends to the server.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.support.v4.os.ConfigurationCompat
import android.telephony.TelephonyManager
import java.util.Locale

class DeviceUtils {
    companion object {

        /**
         * Reads the first locale of the system configuration rather than the app's resources, so
         * an app-level locale override does not change the result, e.g. "en".
         */
        fun getLanguage(): String {
            return try {
                val systemLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                systemLocale.language
            } catch (e: Exception) {
                val systemLocale = Locale.getDefault()
                systemLocale.language
            }
        }

        /**
         * displayCountry is the country name localised for the default locale, e.g. "United
         * States" for US when the default locale is English.
         */
        fun getCountryName(): String {
            return try {
                val systemLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                systemLocale.displayCountry
            } catch (e: Exception) {
                val systemLocale = Locale.getDefault()
                systemLocale.language
            }
        }

        /**
         * Thresholds are checked from highest to lowest and the first match wins, so each bucket
         * is a lower bound. For example, density 2.625 gives "xhdpi", 1.0 gives "mdpi" and 0.75
         * gives "ldpi".
         */
        fun getDensityName(context: Context): String {
            val density = context.resources.displayMetrics.density
            if (density >= 4.0) {
                return "xxxhdpi"
            }
            if (density >= 3.0) {
                return "xxhdpi"
            }
            if (density >= 2.0) {
                return "xhdpi"
            }
            if (density >= 1.5) {
                return "hdpi"
            }
            return if (density >= 1.0) {
                "mdpi"
            } else "ldpi"
        }

        /**
         * The SIM country code is preferred; the network country is tried only when the SIM value
         * is not two characters and the phone type is not CDMA. The result is a lowercase
         * two-letter code, or null, including when any exception occurs, such as a null telephony
         * service failing the cast.
         */
        fun getCountry(context: Context): String? {
            var country: String?
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                country = tm.simCountryIso
                if (country != null && country.length == 2) {
                    country = country.toLowerCase(Locale.US)
                } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    country = tm.networkCountryIso
                    if (country != null && country.length == 2) {
                        country = country.toLowerCase(Locale.US)
                    } else {
                        return null
                    }
                } else {
                    return null
                }
            } catch (e: Exception) {
                return null
            }

            return country
        }

        /**
         * When getCountry returns null, the text "null" appears after the COUNTRY label.
         */
        fun getInfo(context: Context): String {
            val info = StringBuilder()
                .append("COUNTRY" + getCountry(context))
                .append("\nSERIAL: " + Build.SERIAL)
                .append("\nMODEL: " + Build.MODEL)
                .append("\nID: " + Build.ID)
                .append("\nManufacture: " + Build.MANUFACTURER)
                .append("\nBrand: " + Build.BRAND)
                .append("\nType: " + Build.TYPE)
                .append("\nUser: " + Build.USER)
                .append("\nBASE: " + Build.VERSION_CODES.BASE)
                .append("\nINCREMENTAL: " + Build.VERSION.INCREMENTAL)
                .append("\nSDK:  " + Build.VERSION.SDK)
                .append("\nBOARD: " + Build.BOARD)
                .append("\nBRAND: " + Build.BRAND)
                .append("\nHOST: " + Build.HOST)
                .append("\nFINGERPRINT: " + Build.FINGERPRINT)
                .append("\nVersion Code: " + Build.VERSION.RELEASE)
            return info.toString()
        }

        /**
         * getPackageInfo with flags 0 serves only as an existence check; NameNotFoundException
         * means not found.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            val pm = context.packageManager
            try {
                pm.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
            return true
        }
    }

}
