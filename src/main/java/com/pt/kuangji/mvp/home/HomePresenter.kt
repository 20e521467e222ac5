/*
 * Fetches the menu configuration through the shared RequestManager and passes the result to the
 * attached HomeActivity: the menu data on success, or the error message on failure.
 */
package com.pt.kuangji.mvp.home

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MenuInitEntity
import com.pt.kuangji.mvp.BasePresenter

class HomePresenter : BasePresenter<HomeActivity>() {

    private var model: HomeModel? = null

    override fun initData() {
        model = HomeModel()
    }

    fun loadMenu() {
        RequestManager.getInstance().getMenuInit(object : ResponseCallback<MenuInitEntity>() {
            override fun onSuccess(baseResponse: BaseResponse<MenuInitEntity>) {
                // The callback can arrive after the view is gone, so the update is skipped when
                // getView() returns null.
                if (getView() != null) {
                    getView()!!.updateMenu(baseResponse.data)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                if (getView() != null) {
                    getView()!!.showMessage(msg)
                }
            }
        })
    }
}
