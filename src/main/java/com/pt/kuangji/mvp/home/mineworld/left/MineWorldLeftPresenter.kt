/*
 * Sends three kinds of request through the RequestManager singleton and passes each asynchronous
 * result back to the attached fragment. Successes go to a different view method for each action.
 * Failures all go to onRefreshFailed with the server's message. Every callback first checks that a
 * view is still attached.
 */
package com.pt.kuangji.mvp.home.mineworld.left

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MiningMachineModel
import com.pt.kuangji.mvp.BasePresenter

/**
 * Presenter for the left mine-world list; machines come from getMiningInit and are handed to the
 * fragment's showItems.
 */
class MineWorldLeftPresenter : BasePresenter<MineWorldLeftFragment>() {

    private var model: MineWorldLeftModel? = null

    /**
     * Creates the model when the presenter initialises its data; the request methods below do not
     * use it.
     */
    override fun initData() {
        model = MineWorldLeftModel()
    }

    fun loadMachines() {
        RequestManager.getInstance().getMiningInit(object : ResponseCallback<MiningMachineModel>() {
            override fun onSuccess(baseResponse: BaseResponse<MiningMachineModel>) {
                // Network callbacks can arrive after the fragment has detached, so the result is
                // dropped when no view is present.
                if (view != null) {
                    view!!.showItems(baseResponse.data.list)
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                if (view != null) {
                    view!!.onRefreshFailed(errorMsg!!)
                }
            }
        })
    }

    /**
     * Sends the mine id to getGra; on success the server's msg text goes to the view.
     */
    fun collectReward(mine_id: String) {
        RequestManager.getInstance().getGra(mine_id, object : ResponseCallback<String>() {
            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.onRewardCollected(baseResponse.msg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                view?.onRefreshFailed(errorMsg!!)
            }
        })
    }

    /**
     * The count is forwarded unchanged to buyMine, and the server's reply message goes to
     * onMachineBought.
     */
    fun buyMachine(mine_id: String, count: Int) {
        RequestManager.getInstance().buyMine(mine_id, count, object : ResponseCallback<String>() {
            override fun onSuccess(baseResponse: BaseResponse<String>) {
                view?.onMachineBought(baseResponse.msg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                view?.onRefreshFailed(errorMsg!!)
            }
        })
    }
}
