package com.pt.kuangji.mvp.authentication

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.view.View
import com.bumptech.glide.Glide
import com.pt.kuangji.R
import com.pt.kuangji.entity.UserAuthResponse
import com.pt.kuangji.mvp.MvpPictureActivity
import kotlinx.android.synthetic.main.activity_authentication.*
import java.io.File

/**
 * 实名认证: name, ID number and both sides of the ID card, each photo uploaded before submitting.
 */
class AuthenticationActivity : MvpPictureActivity<AuthenticationPresenter>() {

    // Which photo the next pick or capture is for: 1 front, 2 back.
    private var side = 1
    private var frontUrl = ""
    private var backUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_authentication
    }

    override fun getToolbarId(): Int {
        return R.id.tb_authentication_title
    }

    override fun bindListeners() {
        iv_front.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        btn_auth_commit.setOnClickListener(this)
    }

    override fun loadData() {
        presenter.loadAuth()
    }

    // Kept across a recreation while the camera or gallery is open, so the photo goes to its side.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("side", side)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        side = savedInstanceState.getInt("side")
    }

    override fun createPresenter(): AuthenticationPresenter {
        return AuthenticationPresenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_front -> choosePhoto(1)
            R.id.iv_back -> choosePhoto(2)
            R.id.btn_auth_commit -> {
                val realName = et_real_name.text.toString().trim()
                val idCard = et_id_card.text.toString().trim()
                // Checks run in order; only the first failing one is shown.
                when {
                    realName.isEmpty() -> showToast("请输入真实姓名")
                    idCard.isEmpty() -> showToast("请输入身份证号码")
                    frontUrl.isEmpty() -> showToast("请上传身份证正面照片")
                    backUrl.isEmpty() -> showToast("请上传身份证反面照片")
                    else -> presenter.submitAuth(realName, idCard, frontUrl, backUrl)
                }
            }
        }
    }

    private fun choosePhoto(which: Int) {
        side = which
        AlertDialog.Builder(this)
                .setItems(arrayOf("拍照", "从相册选择")) { _, item ->
                    if (item == 0) {
                        takePhoto(getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                    } else {
                        pickPhoto()
                    }
                }
                .show()
    }

    override fun onPhotoPicked(uri: Uri) {
        presenter.upload(side, File(getPathFromUri(uri)))
    }

    override fun onPhotoCaptured(uri: Uri, file: File) {
        presenter.upload(side, file)
    }

    // No crop is started from this screen.
    override fun onPhotoCropped(uri: Uri, file: File) {
    }

    /**
     * Shows the state the server holds: 0 none, 1 passed, 2 rejected with its reason, 3 under review.
     */
    fun showAuth(data: UserAuthResponse) {
        tv_auth_status.text = when (data.is_auth) {
            "1" -> "实名认证通过"
            "2" -> "审核失败：${data.auth_msg}"
            "3" -> "实名认证审核中"
            else -> "未认证"
        }
    }

    fun onUploaded(which: Int, file: File, url: String) {
        if (which == 1) {
            frontUrl = url
            Glide.with(this).load(file).into(iv_front)
        } else {
            backUrl = url
            Glide.with(this).load(file).into(iv_back)
        }
    }

    fun showMessage(msg: String) {
        showToast(msg)
    }

    fun showMessageAndFinish(msg: String) {
        showToast(msg)
        finish()
    }
}
