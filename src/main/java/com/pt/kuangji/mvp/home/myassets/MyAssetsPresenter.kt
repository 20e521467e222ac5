/*
 * Sends the asset and logout requests through the RequestManager singleton and routes each
 * callback to the attached MyAssetsFragment. Failures from both requests go to showError. Every
 * callback reads view at reply time and does nothing when it is null.
 */
package com.pt.kuangji.mvp.home.myassets

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.moudle.MyAssetsResponseNew
import com.pt.kuangji.mvp.BasePresenter

class MyAssetsPresenter : BasePresenter<MyAssetsFragment>() {

    private var model : MyAssetsModel? = null

    public override fun initData() {
        model = MyAssetsModel()
    }

    /**
     * On success the fragment is updated only when both data and view are non-null, and a reply
     * without data triggers no fragment method.
     */
    fun loadAssets(){
        RequestManager.getInstance().getUserInit(object : ResponseCallback<MyAssetsResponseNew>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showError(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<MyAssetsResponseNew>) {
                val data = baseResponse.data
                val v = view
                // view is copied into v first so the null check and the call use the same
                // reference.
                if (data != null && v != null){
                    v.showAssets(data)
                }
            }
        })
    }

    /**
     * Only the server's msg is passed on success. Clearing stored credentials is left to the
     * fragment.
     */
    fun logout(){
        RequestManager.getInstance().logout(object : ResponseCallback<String>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showError(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.onLogoutSuccess(baseResponse.msg)
            }
        })
    }
}
