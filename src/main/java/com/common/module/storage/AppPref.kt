/*
 * Process-wide SharedPreferences wrapper. initialize must run before any getInstance call;
 * otherwise getInstance throws UninitializedPropertyAccessException from the lateinit field. Every
 * setter uses apply, so the value is visible in memory at once and written to disk later.
 */
package com.common.module.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's preferences, one file per package. */
class AppPref private constructor(application: Application) {
    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Reading a key that was stored with another type throws ClassCastException from
     * SharedPreferences.
     */
    fun getValue(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun getValue(key: String, default: Long): Long = sharedPreferences.getLong(key, default)

    fun get(key: String, default: Int): Int = sharedPreferences.getInt(key, default)

    fun setValue(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun setValue(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun setValue(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    fun setValue(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun removePrefUsingKey(key: String) = sharedPreferences.edit().remove(key).apply()

    companion object {
        private lateinit var appPref: AppPref

        fun initialize(application: Application) {
            appPref = AppPref(application)
        }

        fun getInstance(): AppPref = appPref
    }
}
