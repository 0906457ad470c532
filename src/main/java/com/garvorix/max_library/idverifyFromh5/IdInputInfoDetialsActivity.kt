/*
 * Shows the name and id number passed in by intent in masked form. The next button forwards the
 * unmasked values to LiveCheckActivity and then closes this screen.
 */
package com.garvorix.max_library.idverifyFromh5

import android.widget.TextView
import android.view.View
import android.os.Bundle
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis
import com.garvorix.max_library.livecheck.LiveCheckActivity

class IdInputInfoDetialsActivity : BaseActivity<IdInputInfoDetials>() {
    private val tv_name_mubner get() = findViewById<TextView>(R.id.tv_name_mubner)
    private val iv_close get() = findViewById<View>(R.id.iv_close)
    private val btn_next get() = findViewById<View>(R.id.btn_next)
    override fun getLayoutId() = R.layout.activity_id_info_detials
    override fun newP() = IdInputInfoDetials()

    override fun initData(bundle: Bundle?) {
        val name = intent.getStringExtra("name")
        val idno = intent.getStringExtra("idno")
        var aname = ""
        var aidnoStart = ""
        var aidnoEnd = ""
        // Drops the first character of the name; a name shorter than two characters shows only the
        // leading asterisk.
        if (name.length >= 2) {
            aname = name.substring(1, name.length)
        }
        // For idno "123456", this keeps "12" and "56", giving "12**************56"; ids shorter
        // than four characters show only the asterisks.
        if (idno.length >= 4) {
            aidnoStart = idno.substring(0, 2)
            aidnoEnd = idno.substring(idno.length - 2, idno.length)
        }
        // Masked display: first name character and the middle of the id number are hidden
        tv_name_mubner.text = "*$aname, $aidnoStart**************$aidnoEnd"
        iv_close.setOnClickListener { finish() }
        btn_next.setOnClickListener {
            // Both extras are passed on under the keys they were read with, and finish then
            // removes this screen from the back stack.
            StartUtlis.build(LiveCheckActivity::class.java)
                .putString("name", name)
                .putString("idno", idno)
                .navigation(context)
            finish()
        }
    }
}
