/*
 * Shows the installed version at view setup, then asks the presenter for the newest version and
 * fills in its number and content when the reply arrives; a failure only shows a toast.
 */
package com.pt.kuangji.mvp.version

import android.view.View
import com.pt.kuangji.R
import com.pt.kuangji.entity.CheckVersionResponse
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.util.AppVersion
import kotlinx.android.synthetic.main.activity_version.*

/**
 * 版本更新: this app's version beside the newest one the server gives, with its content.
 */
class VersionActivity : MvpActivity<VersionPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_version
    }

    override fun getToolbarId(): Int {
        return R.id.tb_version_title
    }

    override fun initView() {
        // Read locally from the app, so it shows even when the request fails.
        tv_version.text = "当前版本：" + AppVersion.getVersionName(this)
    }

    override fun loadData() {
        presenter.checkVersion()
    }

    fun showVersion(data: CheckVersionResponse) {
        // Both texts are shown exactly as the server sends them.
        tv_new_version.text = "最新版本：" + data.newversion
        tv_content.text = data.content
    }

    fun showMessage(msg: String) {
        showToast(msg)
    }

    override fun onClick(v: View?) {
    }

    override fun createPresenter(): VersionPresenter {
        return VersionPresenter()
    }
}
