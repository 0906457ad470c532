package com.garvorix.max_library.aifont

import android.os.Bundle
import android.view.View
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.CaptureActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.google.gson.Gson

/**
 * AI字体: the shot of the handwriting goes to the host (type 0), which uploads it and calls
 * showLoading/stopLoading and, for a new shot, initLoadOpenCV on this screen; the four entries below
 * hand their type to the host (1 my works, 2 font test, 3 downloads, 4 settings).
 */
class AiFontActivityXG : CaptureActivity<BaseActivityP<AiFontActivityXG>>() {

    override fun getLayoutId() = R.layout.activity_ai_font_xg

    override fun newP() = BaseActivityP<AiFontActivityXG>()

    override fun initData(savedInstanceState: Bundle?) {
        GarvoRixMax.setAiFontActivity(this)
        listOf(R.id.tv_works, R.id.tv_test, R.id.tv_download, R.id.tv_setting).forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener { result(AiFontBean("", i + 1)) }
        }
        super.initData(savedInstanceState)
    }

    override fun onShot(path: String) {
        result(AiFontBean(path, 0))
    }

    private fun result(bean: AiFontBean) {
        GarvoRixMax.aiFontLinstener?.onSuccess(Gson().toJson(bean))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (GarvoRixMax.aiFontActivity === this) {
            GarvoRixMax.setAiFontActivity(null)
        }
    }
}
