/*
 * Base activity that, on creation, keeps the screen on, locks portrait orientation and styles the
 * status and navigation bars white with dark status text. It tracks registered HttpURLBuild
 * requests and countdown timers in two lists, and onDestroy cancels and empties both. A single
 * lazily built loading dialog is shown or hidden on the UI thread. Permission requests go through
 * the PermissionsUtils singleton, and onRequestPermissionsResult forwards results back to it.
 */
package com.garvorix.max_library.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import com.garvorix.max_library.util.HttpURLBuild
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.LoadingDialog2
import com.gyf.barlibrary.ImmersionBar
import java.util.ArrayList
import jmvp.mvp.IPresent
import jmvp.mvp.JActivity

abstract class BaseActivity<P : IPresent<*>> : JActivity<P>() {
    /**
     * Requests added by addNetCall, kept until cancelAllBuild cancels and clears them.
     */
    var netBuilderList = ArrayList<HttpURLBuild>()

    /**
     * Built on first access, and onDestroy also accesses it, so a dialog is created there even if
     * loading was never shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog2(this)
    }

    fun addNetCall(build: HttpURLBuild) {
        netBuilderList.add(build)
    }

    fun cancelAllBuild() {
        // Each build is cancelled in order and then the list is emptied; an empty list is skipped.
        if (netBuilderList.size > 0) {
            for (i in 0 until netBuilderList.size) {
                netBuilderList[i].cancel()
            }
            netBuilderList.clear()
        }
    }

    /**
     * 取消屏幕常亮
     */
    fun cancelKeepSCreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Timers started by startDonwTime; a timer removes itself when it finishes, and onDestroy
     * cancels whatever is left.
     */
    var countDownTimeListener = ArrayList<CountDownTimer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every subclass keeps the screen on until cancelKeepSCreen clears this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        initStatusBar()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(android.R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(android.R.color.white)
            fitsSystemWindows(true)
            keyboardEnable(true)
            navigationBarEnable(false)
            keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }.init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to the same singleton that started the request in requestPermissionsBase.
        PermissionsUtils.getInstance().onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    fun showLoading(msg: String = "加载中...") {
        // Posted to the UI thread, so callers on other threads can use it; while the dialog is
        // showing the call is ignored, so a new msg does not replace the shown text.
        runOnUiThread(object : Runnable {
            override fun run() {
                if (!loadingDialog.isShowing) {
                    loadingDialog.setMsg(msg)
                    loadingDialog.show()
                }
            }
        })
    }

    /**
     * 请求权限
     */
    fun requestPermissionsBase(
        passPermissons: () -> Unit, forbitPermissons: () -> Unit,
        vararg permissionName: String
    ) {
        // Wraps the two lambdas in an IPermissionsResult; unlike the other overload, this one has
        // no empty check.
        PermissionsUtils.getInstance()
            .chekPermissions(this, permissionName, object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    passPermissons.invoke()
                }

                override fun forbitPermissons() {
                    forbitPermissons.invoke()
                }
            })
    }


    /**
     * 请求权限
     */
    fun requestPermissionsBase(
        listener: PermissionsUtils.IPermissionsResult,
        vararg permissionName: String
    ) {
        // With no permission names, neither listener method is called.
        if (permissionName.size == 0) {
            return
        }
        PermissionsUtils.getInstance().chekPermissions(this, permissionName, listener)
    }

    fun startDonwTime(
        second: Float,
        listener: (aLong: Long, isOnFinish: Boolean) -> Unit,
    ):CountDownTimer {
        // For example, second = 2.5 gives 2500 ms with ticks every 1000 ms; toLong truncates, so
        // 0.0005 gives 0 ms.
        val tempDown = object : CountDownTimer((second * 1000).toLong(), 1000L) {
            override fun onFinish() {
                // A finish is reported as (0, true); removing the timer afterwards keeps onDestroy
                // from cancelling it again.
                listener.invoke(0L, true)
                cancel()
                countDownTimeListener.remove(this)
            }
            override fun onTick(millisUntilFinished: Long) {
                listener.invoke(millisUntilFinished, false)
            }
        }.start()
        // Added after start() and returned; a timer the caller cancels stays in the list until
        // onDestroy.
        countDownTimeListener.add(tempDown)
        return tempDown
    }


    fun stopLoading() {
        runOnUiThread(object : Runnable {
            override fun run() {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelAllBuild()
        //销毁未销毁的倒计时
        if (countDownTimeListener.size > 0) {
            // Walking from the end means removeAt(i) never shifts an element that has not been
            // visited yet.
            for (i in countDownTimeListener.size - 1 downTo 0) {
                countDownTimeListener[i].cancel()
                countDownTimeListener.removeAt(i)
                LogUtil.e("取消倒计时 ", "取消并移除倒计时")
            }
        }
        loadingDialog?.run {
            dismiss()
        }
    }

    interface DonwTimeListener {
        fun onDonwTimeFinish()
    }

}
