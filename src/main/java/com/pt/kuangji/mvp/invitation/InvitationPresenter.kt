/*
 * Sends an invite code to the server through setInviteCode. A failure shows the error and leaves
 * the screen open. A success shows the server's message and finishes the activity.
 */
package com.pt.kuangji.mvp.invitation

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.mvp.BasePresenter

class InvitationPresenter : BasePresenter<InvitationActivity>() {
    private lateinit var model : InvitationModel
    fun bindIdol(idolId:String){
        RequestManager.getInstance().setInviteCode(idolId,object : ResponseCallback<String>() {
            override fun onFailure(code: Int, msg: String?) {
                // msg is nullable here, and !! throws if it is null.
                view?.showMessage(msg!!)
            }

            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.showMessageAndFinish(baseResponse.msg)
            }
        })
    }
    override fun initData() {
        model = InvitationModel()
    }
}
