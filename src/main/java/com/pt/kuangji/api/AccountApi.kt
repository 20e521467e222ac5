/*
 * Registers a user by posting the name and password as a JSON object to the register endpoint,
 * whose URL first passes through ApiManager.serverUrl. OkHttp queues the call and register returns
 * at once. The response body or the failure message is only logged, so nothing reaches the caller,
 * and an exception thrown while building the request is caught with no further action.
 */
package com.pt.kuangji.api

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class AccountApi {

    /**
     * 注册
     */
    companion object {

        fun register(name: String, psw: String) {
            try {

                //新建一个OkHttpClient对象
                val mOkHttpClient = OkHttpClient()
                val JSON_TYPE = MediaType.parse("application/json; charset=utf-8")
                val gson = Gson()
                val map = HashMap<String, String>()
                map["UserName"] = name
                map["PassWord"] = psw
                // Gson turns the map into a JSON object with keys UserName and PassWord, in no
                // fixed key order because the map is a HashMap.
                val body = RequestBody.create(JSON_TYPE, gson.toJson(map))
                //Request  你可以使用JAVA Bean表示Request报文
                val request = Request.Builder()
                        .url(ApiManager.serverUrl("https://www.app.example/user/register"))
                        .post(body)
                        .build()

                // 创建Call
                val call1 = mOkHttpClient.newCall(request)
                //异步请求
                call1.enqueue(object : Callback {

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once.
                        Log.i("Tag", "Login" + response.body().string())
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        Log.i("Tag", "Login" + e.message)
                    }
                })

            } catch (e: Exception) {
            }
        }
    }
}
