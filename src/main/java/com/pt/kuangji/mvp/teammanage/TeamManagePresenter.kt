/*
 * Fetches one tier of team members with RequestManager.getMyGroup for TeamManageActivity. The list
 * goes to showTeamList on success and the error text goes to showMessage on failure. If no view is
 * attached, the reply is dropped.
 */
package com.pt.kuangji.mvp.teammanage

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MyGroup
import com.pt.kuangji.mvp.BasePresenter

class TeamManagePresenter : BasePresenter<TeamManageActivity>() {

    private var model: TeamManageModel? = null

    override fun initData() {
        model = TeamManageModel()
    }

    fun requestTeamList(level: Int, page: Int){
        RequestManager.getInstance().getMyGroup(level, page, object : ResponseCallback<MyGroup>(){
            override fun onFailure(code: Int, msg: String) {
                view?.showMessage(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<MyGroup>) {
               view?.showTeamList(baseResponse.data.list)
            }
        })
    }
}
