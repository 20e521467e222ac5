/*
 * Launch screen that asks for the storage permission group and then, after a two-second pause,
 * opens the guide, login or home screen. initData starts the request, and XXPermissions answers
 * through hasPermission or noPermission on this activity. A grant schedules a delayed message
 * whose handler checks the guide flag in sharedPrefs and otherwise leaves the choice to
 * navigateNext. A refusal either sends the user to the system settings page, where onRestart
 * checks again on return, or asks again after two seconds.
 */
package com.pt.kuangji.mvp.luncher

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.gyf.barlibrary.BarHide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.pt.kuangji.R
import com.pt.kuangji.base.MyActivity
import com.pt.kuangji.mvp.home.HomeActivity
import com.pt.kuangji.mvp.login.LoginActivity

/**
 * Permission callbacks hasPermission and noPermission are implemented here, and this class passes
 * itself as the receiver when it requests permissions.
 */
class LauncherActivity : MyActivity(), OnPermission {
    override fun getLayoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun getToolbarId(): Int {
        return 0
    }

    override fun initView() {
        // Full-screen with the status bar hidden and transparent, so the launch layout covers the
        // whole display.
        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentStatusBar().init()
    }

    override fun initData() {
        requestPermissions()
    }

    override fun initSwipeBack() {
    }

    /**
     * Returns the opposite of whatever the base class reports.
     */
    override fun isBackBlocked(): Boolean {
        return !super.isBackBlocked()
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        // STORAGE is an array of permission names, spread into the vararg so the whole group is
        // requested at once.
        val dangerous = com.hjq.permissions.Permission.Group.STORAGE
        XXPermissions.with(this).permission(*dangerous).request(this)
    }


    /**
     * Both arguments are ignored, which is why onRestart can pass null here; only the fact of
     * being granted matters.
     */
    override fun hasPermission(permissions: List<String>?, allGranted: Boolean) {
        // A no-argument Handler is bound to the looper of the calling thread; its only message is
        // sent with a 2000 ms delay, which gives the two-second pause.
        object : Handler() {
            override fun handleMessage(msg: Message) {
                if (sharedPrefs.isGuide()) {
                    val intent = Intent(this@LauncherActivity, GuideActivity::class.java)
                    startActivity(intent)
                    // Cleared after GuideActivity is opened, so a later launch with the flag
                    // already false goes to navigateNext instead.
                    sharedPrefs.setGuide(false)
                    finish()
                } else {
                    navigateNext()
                }
            }
        }.sendEmptyMessageDelayed(0, 2000)
    }

    override fun noPermission(denied: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            showToast("没有权限访问文件，请手动授予权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true)
        } else {
            showToast("请先授予文件读写权限")
            // Without the do-not-ask-again state this keeps re-requesting every two seconds until
            // the user grants or permanently denies.
            window.decorView.postDelayed({ requestPermissions() }, 2000)
        }
    }

    /**
     * Runs when the user returns to this activity, for example from the settings page opened
     * above, and resumes the same grant or request path.
     */
    override fun onRestart() {
        super.onRestart()
        if (XXPermissions.isHasPermission(this, *com.hjq.permissions.Permission.Group.STORAGE)) {
            hasPermission(null, true)
        } else {
            requestPermissions()
        }
    }

    /**
     * 下一步
     */
    fun navigateNext() {
        // A null or empty token opens login; any other value opens home.
        val token: String? = sharedPrefs.getToken()
        if (token.isNullOrEmpty()) {
            openActivity(LoginActivity::class.java)
        } else {
            openActivity(HomeActivity::class.java)
        }
    }

    /**
     * Empty body, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
        //拦截返回
    }
}
