/*
 * Loads the user's invite code and share image addresses straight through RequestManager when the
 * screen loads. It writes the code into its label and lists the images with ShareAdapter. A
 * failure shows the server message as a toast.
 */
package com.pt.kuangji.mvp.share

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.api.RequestManager
import com.pt.kuangji.api.ResponseCallback
import com.pt.kuangji.entity.BaseResponse
import com.pt.kuangji.entity.MyInviteEntity
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.ui.adapter.ShareAdapter
import kotlinx.android.synthetic.main.activity_share.*

/**
 * 我的-分享: the user's invite code and the share images the server gives.
 */
class ShareActivity : MvpActivity<SharePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun getToolbarId(): Int {
        return R.id.tb_share_title
    }

    override fun initView() {
        // The layout manager is set at view setup, so the list is ready by the time showInvite
        // attaches its adapter.
        rv_share.layoutManager = LinearLayoutManager(this)
    }

    override fun loadData() {
        RequestManager.getInstance().getMyInvite(object : ResponseCallback<MyInviteEntity>() {
            override fun onFailure(code: Int, msg: String) {
                showToast(msg)
            }

            override fun onSuccess(baseResponse: BaseResponse<MyInviteEntity>) {
                showInvite(baseResponse.data)
            }
        })
    }

    fun showInvite(data: MyInviteEntity) {
        tv_invite_code.text = "我的邀请码：${data.invite_code}"
        // Each load builds a new adapter over the reply's list instead of updating an earlier one.
        rv_share.adapter = ShareAdapter(data.list)
    }

    override fun onClick(v: View?) {
    }

    override fun createPresenter(): SharePresenter {
        return SharePresenter()
    }
}
