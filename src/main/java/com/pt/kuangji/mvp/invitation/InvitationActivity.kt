/*
 * Lets the user enter an invite code and submit it. The confirm button checks that the field is
 * not empty and then calls presenter.bindIdol. The presenter reports back through showMessage on
 * failure, which keeps the screen open, or through showMessageAndFinish on success, which closes
 * it.
 */
package com.pt.kuangji.mvp.invitation

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.pt.kuangji.R
import com.pt.kuangji.mvp.MvpActivity

class InvitationActivity : MvpActivity<InvitationPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_invitation
    }

    override fun getToolbarId(): Int {
        return R.id.tb_invitation_title
    }

    override fun initData() {
    }

    override fun bindListeners() {
        val btnSure:Button = findViewById(R.id.btn_sure)
        btnSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_sure->{
                val etCode:EditText = findViewById(R.id.et_code)
                // The text is not trimmed, so a code made only of spaces passes the empty check
                // and is sent.
                val code = etCode.text.toString()
                if (code.isEmpty()){
                    showToast("请填写邀请码")
                }else{
                    presenter.bindIdol(code)
                }
            }
        }
    }

    override fun createPresenter(): InvitationPresenter {
        return InvitationPresenter()
    }

    fun showMessage(msg:String){
        showToast(msg)
    }
    fun showMessageAndFinish(msg: String){
        showToast(msg)
        finish()
    }
}
