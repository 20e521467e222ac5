/*
 * Wraps one private SharedPreferences file, named by the constructor, with a getter and setter for
 * each fixed key; userInfo has a setter only. Every setter writes through one editor kept for the
 * object's lifetime, then calls commit, which writes to disk synchronously and returns a success
 * flag that these setters ignore. The string getters return an empty string when a key is missing,
 * so an unset key and a stored empty string look the same.
 */
package com.pt.kuangji.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.pt.kuangji.entity.UserInfo

class PreferencesStore(private val context: Context, private val fileName: String) {
    private var preferences: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    private var editor = preferences.edit()

    fun setAppId(appId: String) {
        editor.putString("appId", appId)
        editor.commit()
    }

    fun setGuide(guide: Boolean) {
        editor.putBoolean("isGuide", guide)
        editor.commit()
    }

    fun isGuide(): Boolean {
        // When the flag has never been written it reads as true, unlike every other getter here,
        // which defaults to empty or zero.
        return preferences.getBoolean("isGuide", true)
    }

    fun getAppId(): String {
        return preferences.getString("appId", "") ?: ""
    }

    fun setPhone(mobile: String) {
        editor.putString("phone", mobile)
        editor.commit()
    }

    fun getPhone(): String {
        return preferences.getString("phone", "") ?: ""
    }

    fun setGame(game: String) {
        editor.putString("game", game)
        editor.commit()
    }

    fun getGame(): String {
        return preferences.getString("game", "") ?: ""
    }

    fun setMall(mall: String) {
        editor.putString("mall", mall)
        editor.commit()
    }

    fun getMall(): String {
        return preferences.getString("mall", "") ?: ""
    }

    fun setSpecialId(specialId: String) {
        editor.putString("special_id", specialId)
        editor.commit()
    }

    fun getSpecialId(): String {
        return preferences.getString("special_id", "") ?: ""
    }

    fun setToken(token: String) {
        editor.putString("token", token)
        editor.commit()
    }

    fun getToken(): String {
        return preferences.getString("token", "") ?: ""
    }

    fun setUserInfo(userInfo: UserInfo) {
        // Stored as Gson JSON under the key userInfo, and no getter in this class reads it back.
        editor.putString("userInfo", Gson().toJson(userInfo))
        editor.commit()
    }

    /**
     * The server's user flag from login, kept apart from the guide flag above.
     */
    fun setIsOld(isOld: Int) {
        editor.putInt("isOld", isOld)
        editor.commit()
    }

    fun getIsOld(): Int {
        // A missing key reads as 0, so a flag that was never set and a stored 0 look the same.
        return preferences.getInt("isOld", 0)
    }

    fun setGraIn(graIn: String) {
        editor.putString("graIn", graIn)
        editor.commit()
    }

    fun getGraIn(): String {
        return preferences.getString("graIn", "") ?: ""
    }

}
