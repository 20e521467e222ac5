/*
 * Hosts five top-level screens under a bottom navigation bar and switches between them by hiding
 * the shown fragment and showing the chosen one. Each fragment is added to navigation_content the
 * first time it is chosen. Indices 0 to 4 tie each button to its entry in fragments, and
 * displayedIndex records which one is on screen. Besides taps, an EventBus "TradingCenter" message
 * goes through onClick to select index 1, and updateMenu shows or hides the mall and game buttons.
 * Back needs two presses; the second sends the task to the background and then calls
 * ActivityTracker's finishAllActivities.
 */
package com.pt.kuangji.mvp.home

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pt.kuangji.R
import com.pt.kuangji.entity.MenuInitEntity
import com.pt.kuangji.entity.MessageEvent
import com.pt.kuangji.mvp.MvpActivity
import com.pt.kuangji.mvp.home.game.GameFragment
import com.pt.kuangji.mvp.home.mall.MallFragment
import com.pt.kuangji.mvp.home.mineworld.MineWorldFragment
import com.pt.kuangji.mvp.home.myassets.MyAssetsFragment
import com.pt.kuangji.mvp.home.tradingcenter.TradingCenterFragment
import com.pt.kuangji.util.ActivityTracker
import com.pt.kuangji.util.BackPressUtils
import android.util.Log
import com.pt.kuangji.util.hide
import com.pt.kuangji.util.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : MvpActivity<HomePresenter>(){

    /**
     * Index of the button last tapped, set at the start of each onClick branch before it is
     * compared with displayedIndex.
     */
    private var selectedIndex = 0
    /**
     * Index of the fragment on screen. It starts at 0 to match fragments[0], which initView adds
     * and shows. Every switch hides fragments[displayedIndex], so this must stay in step with the
     * visible fragment.
     */
    private var displayedIndex = 0
    private var params: String = ""

    //Fragments
    private val fragments: ArrayList<Fragment> = arrayListOf(
        MineWorldFragment(),
        TradingCenterFragment(),
        MyAssetsFragment(),
        MallFragment(),
        GameFragment()
    )

    /**
     * EventBus delivers this on the main thread, which the fragment transaction in onClick needs.
     * It fires only while the activity is registered, between onStart and onStop.
     */
    @Suppress("DEPRECATION")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only an exact "TradingCenter" text triggers the switch. Passing the trading button to
        // onClick reuses the index check, highlighting and transaction, so nothing happens if
        // trading is already shown.
        if (messageEvent.msg.equals("TradingCenter")) {
            onClick(findViewById<FloatingActionButton>(R.id.iv_trading))
        }
    }

    fun updateMenu(data: MenuInitEntity) {
        // Any is_hidden value other than "1" takes the show branch.
        if (data.is_hidden.equals("1")) {
            //    0:模块正常显示 1:不显示商城和游戏
            findViewById<View>(R.id.ll_mall).hide()
            findViewById<View>(R.id.ll_game).hide()
        } else {//显示商城和游戏
            findViewById<View>(R.id.ll_mall).show()
            findViewById<View>(R.id.ll_game).show()
            // Shop and game values are stored only in the show branch; when the modules are
            // hidden, earlier stored values stay unchanged.
            sharedPrefs.setMall(data.shop)
            sharedPrefs.setGame(data.game)
        }
    }

    fun showMessage(message: String) {
        showToast(message)
    }

    override fun isBackBlocked(): Boolean {
        return !super.isBackBlocked()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun getToolbarId(): Int {
        return 0
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_mining).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.iv_trading).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_assets).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_mall).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_game).setOnClickListener(this)
        // This starting highlight matches displayedIndex 0. Without it, no button would look
        // selected until the first tap.
        findViewById<ImageView>(R.id.iv_mining).isSelected = true
        findViewById<TextView>(R.id.tv_mining).setTextColor(resources.getColor(R.color.colorOrange))

        // Only the first fragment is added here; onClick adds the rest through its isAdded check.
        supportFragmentManager.beginTransaction().add(R.id.navigation_content, fragments[0]).show(fragments[0]).commit()

        // Logs pixel width, pixel height and smallest width in dp at error level each time
        // initView runs.
        Log.e("TAG", "screenWidth--->${resources.displayMetrics.widthPixels},screenHeight--->${resources.displayMetrics.heightPixels},sw--->${activityContext.resources.configuration.smallestScreenWidthDp}")
    }

    override fun loadData() {
        presenter.loadMenu()
    }

    override fun createPresenter() = newPresenter()

    protected fun newPresenter(): HomePresenter = HomePresenter()

    override fun onBackPressed() {
        // A first press only shows the exit hint; a press that BackPressUtils reports as a double
        // click leaves.
        if (BackPressUtils.isDoubleClick()) {
            // Sends the whole task to the background without finishing anything. The runnable
            // posted next then finishes activities 300 ms later, after the task has left the
            // foreground.
            moveTaskToBack(false)
            window.decorView.postDelayed(ExitAppRunnable.instance, 300L)
        } else {
            showToast(resources.getString(R.string.home_exit_hint))
        }
    }

    override fun onClick(view: View?) {
        // When view is null, view?.id is null and matches no branch, so the tap is ignored.
        when(view?.id) {
            R.id.ll_mining -> {
                selectedIndex = 0

                // Tapping the tab already shown skips all work, so no recoloring or transaction
                // happens. Example: while on 0, tapping assets sets selectedIndex to 2, hides
                // fragments[0], adds fragments[2] if new, shows it and sets displayedIndex to 2.
                if (displayedIndex != selectedIndex) {
                    findViewById<ImageView>(R.id.iv_mining).isSelected = true
                    findViewById<FloatingActionButton>(R.id.iv_trading).isSelected = false
                    findViewById<ImageView>(R.id.iv_assets).isSelected = false
                    findViewById<ImageView>(R.id.iv_mall).isSelected = false
                    findViewById<ImageView>(R.id.iv_game).isSelected = false

                    findViewById<TextView>(R.id.tv_mining).setTextColor(resources.getColor(R.color.colorOrange))
                    findViewById<TextView>(R.id.tv_trading).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_assets).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_mall).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.colorGray66))

                    // The hide must target displayedIndex before it is overwritten below. Updating
                    // it first would hide the fragment that is about to be shown.
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(fragments[displayedIndex])
                    // Adding an already added fragment makes FragmentManager throw, hence the
                    // isAdded check. After its first add a fragment is only hidden and shown, so
                    // it keeps its state between switches.
                    if (!fragments[selectedIndex].isAdded) {
                        transaction.add(R.id.navigation_content, fragments[selectedIndex])
                    }
                    transaction.show(fragments[selectedIndex]).commit()
                    displayedIndex = selectedIndex
                }
            }

            // Trading uses a FloatingActionButton instead of a LinearLayout but follows the same
            // steps for index 1; onMessageEvent also ends up here.
            R.id.iv_trading -> {
                selectedIndex = 1

                if (displayedIndex != selectedIndex) {
                    findViewById<ImageView>(R.id.iv_mining).isSelected = false
                    findViewById<FloatingActionButton>(R.id.iv_trading).isSelected = true
                    findViewById<ImageView>(R.id.iv_assets).isSelected = false
                    findViewById<ImageView>(R.id.iv_mall).isSelected = false
                    findViewById<ImageView>(R.id.iv_game).isSelected = false

                    findViewById<TextView>(R.id.tv_mining).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_trading).setTextColor(resources.getColor(R.color.colorOrange))
                    findViewById<TextView>(R.id.tv_assets).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_mall).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.colorGray66))

                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(fragments[displayedIndex])
                    if (!fragments[selectedIndex].isAdded) {
                        transaction.add(R.id.navigation_content, fragments[selectedIndex])
                    }
                    transaction.show(fragments[selectedIndex]).commit()
                    displayedIndex = selectedIndex
                }
            }

            // Same steps for index 2. Each branch selects its own icon and turns its text orange,
            // while the other four go to unselected and gray66.
            R.id.ll_assets -> {
                selectedIndex = 2

                if (displayedIndex != selectedIndex) {
                    findViewById<ImageView>(R.id.iv_mining).isSelected = false
                    findViewById<FloatingActionButton>(R.id.iv_trading).isSelected = false
                    findViewById<ImageView>(R.id.iv_assets).isSelected = true
                    findViewById<ImageView>(R.id.iv_mall).isSelected = false
                    findViewById<ImageView>(R.id.iv_game).isSelected = false

                    findViewById<TextView>(R.id.tv_mining).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_trading).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_assets).setTextColor(resources.getColor(R.color.colorOrange))
                    findViewById<TextView>(R.id.tv_mall).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.colorGray66))

                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(fragments[displayedIndex])
                    if (!fragments[selectedIndex].isAdded) {
                        transaction.add(R.id.navigation_content, fragments[selectedIndex])
                    }
                    transaction.show(fragments[selectedIndex]).commit()
                    displayedIndex = selectedIndex
                }
            }

            // Index 3 is MallFragment, whose button updateMenu may hide.
            R.id.ll_mall -> {
                selectedIndex = 3

                if (displayedIndex != selectedIndex) {
                    findViewById<ImageView>(R.id.iv_mining).isSelected = false
                    findViewById<FloatingActionButton>(R.id.iv_trading).isSelected = false
                    findViewById<ImageView>(R.id.iv_assets).isSelected = false
                    findViewById<ImageView>(R.id.iv_mall).isSelected = true
                    findViewById<ImageView>(R.id.iv_game).isSelected = false

                    findViewById<TextView>(R.id.tv_mining).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_trading).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_assets).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_mall).setTextColor(resources.getColor(R.color.colorOrange))
                    findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.colorGray66))

                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(fragments[displayedIndex])
                    if (!fragments[selectedIndex].isAdded) {
                        transaction.add(R.id.navigation_content, fragments[selectedIndex])
                    }
                    transaction.show(fragments[selectedIndex]).commit()
                    displayedIndex = selectedIndex
                }
            }

            // Index 4 is GameFragment, the last entry in fragments; updateMenu may hide this
            // button as well.
            R.id.ll_game -> {
                selectedIndex = 4

                if (displayedIndex != selectedIndex) {
                    findViewById<ImageView>(R.id.iv_mining).isSelected = false
                    findViewById<FloatingActionButton>(R.id.iv_trading).isSelected = false
                    findViewById<ImageView>(R.id.iv_assets).isSelected = false
                    findViewById<ImageView>(R.id.iv_mall).isSelected = false
                    findViewById<ImageView>(R.id.iv_game).isSelected = true

                    findViewById<TextView>(R.id.tv_mining).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_trading).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_assets).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_mall).setTextColor(resources.getColor(R.color.colorGray66))
                    findViewById<TextView>(R.id.tv_game).setTextColor(resources.getColor(R.color.colorOrange))

                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(fragments[displayedIndex])
                    if (!fragments[selectedIndex].isAdded) {
                        transaction.add(R.id.navigation_content, fragments[selectedIndex])
                    }
                    transaction.show(fragments[selectedIndex]).commit()
                    displayedIndex = selectedIndex
                }
            }
        }
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * Events posted while the activity is stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart, so a stop without an earlier registration does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The task that onBackPressed posts to the decor view to finish activities after the task is
     * sent back.
     */
    internal class ExitAppRunnable : Runnable {

        companion object{
            /**
             * One shared instance is posted on every exit, so each exit reuses the same Runnable
             * object.
             */
            val instance = ExitAppRunnable()
        }

        override fun run() {
            ActivityTracker.getInstance().finishAllActivities()
        }
    }

}
