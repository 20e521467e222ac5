/*
 * Sends list, reward and purchase requests through RequestManager and passes each result to the
 * attached fragment. Successes call showMachines, onRewardCollected or onMachineBought, and each
 * of these two actions leads the fragment to reload. Unlike the left presenter, failures are shown
 * with showToast.
 */
package com.pt.kuangji.mvp.home.mineworld.right

import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MiningMachineModel
import com.pt.kuangji.mvp.BasePresenter

/**
 * Same flow as the left presenter, but the list comes from getOldMiningInit and results go to this
 * fragment.
 */
class MineWorldRightPresenter : BasePresenter<MineWorldRightFragment>() {

    private var model: MineWorldRightModel? = null

    override fun initData() {
        model = MineWorldRightModel()
    }

    fun loadMachines() {
        // The list from the response may be null; showMachines handles that by showing the empty
        // tip.
        RequestManager.getInstance().getOldMiningInit(object : ResponseCallback<MiningMachineModel>() {
            override fun onSuccess(baseResponse: BaseResponse<MiningMachineModel>) {
                if (view != null) {
                    view!!.showMachines(baseResponse.data.list)
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                if (view != null) {
                    view!!.showToast(errorMsg!!)
                }
            }
        })
    }

    /**
     * After a successful collection the fragment shows the message and then reloads the list.
     */
    fun collectReward(mine_id: String) {
        RequestManager.getInstance().getGra(mine_id, object : ResponseCallback<String>() {
            override fun onSuccess(baseResponse: BaseResponse<String>) {
                if (view != null) {
                    view!!.onRewardCollected(baseResponse.msg)
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                if (view != null) {
                    view!!.showToast(errorMsg!!)
                }
            }
        })
    }

    /**
     * For free machines, the fragment passes count as can_buy minus mine_number.
     */
    fun buyMachine(mine_id: String, count: Int) {
        RequestManager.getInstance().buyMine(mine_id, count, object : ResponseCallback<String>() {
            override fun onSuccess(baseResponse: BaseResponse<String>) {
                if (view != null) {
                    view!!.onMachineBought(baseResponse.msg)
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                if (view != null) {
                    view!!.showToast(errorMsg!!)
                }
            }
        })
    }
}
