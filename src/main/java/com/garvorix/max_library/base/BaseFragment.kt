/*
 * Base fragment that shows and hides a LoadingDialog created lazily from its host activity; the
 * first access while detached throws NullPointerException.
 */
package com.garvorix.max_library.base

import com.garvorix.max_library.view.dialog.LoadingDialog
import jmvp.mvp.IPresent
import jmvp.mvp.JFragment

abstract class BaseFragment<P : IPresent<*>> : JFragment<P>() {
    private val loadingDialog by lazy {
        activity?.run {
            LoadingDialog(this)
        } ?: kotlin.run {
            throw NullPointerException()
        }

    }

    fun showLoading(msg: String = "加载中...") {
        loadingDialog.show(msg)
    }

    fun stopLoading() {
        loadingDialog.dismiss()
    }

}
