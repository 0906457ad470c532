/*
 * Turns the JSON string passed in the "data" argument into a Res object and shows its values in
 * the fragment_carinfo layout. initData takes the "res" object from that JSON, maps it with Gson
 * and hands it to queryResultSuccess. queryResultSuccess sets the header, calls addDataItemView to
 * rebuild the ll_idCard rows, then copies fixed Res properties into named EditTexts.
 * addDataItemView uses reflection: each non-empty String field whose name contains
 * "jdcsyrOrSfzmmcOrHm" produces three rows, joined by that name's last character. Every view
 * lookup goes through requireView(), so these methods must run only while the fragment's view
 * exists, or they throw.
 */
package com.garvorix.max_library.carverify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Field

/**
 * Shows one vehicle's record; the paired PCarInfoFragment comes from newP.
 */
class CarInfoFragment : BaseFragment<PCarInfoFragment>() {
    val TAG: String = "CarInfoFragment"
    /**
     * Keeps the raw argument string so the parse below can read it after the null check.
     */
    var resultDataJson: String? = null
    @SuppressLint("SetTextI18n", "MissingInflatedId")
    override fun initData(savedInstanceState: Bundle?) {
        resultDataJson = arguments?.getString("data")

        // With a missing or empty argument nothing is filled, and the layout keeps its default
        // contents.
        if (resultDataJson.isNullOrEmpty().not()) {
            // A malformed string makes JSONObject throw here. A missing "res" key makes
            // optJSONObject return null, which becomes the text "null"; Gson maps that to a null
            // Res.
            var resdata = JSONObject(resultDataJson).optJSONObject("res").toString()
            val resultBean = Gson().fromJson(resdata, Res::class.java)
            queryResultSuccess(resultBean)
            return
        }

    }

    /**
     * Gives BaseFragment a new PCarInfoFragment each time it asks.
     */
    override fun newP(): PCarInfoFragment {
        return PCarInfoFragment()
    }


    /**
     * Builds the repeating identity, date and number rows from Res by reflection; a null Res
     * leaves the container untouched.
     */
    private fun addDataItemView(res: Res?) {
        if (res == null) return
        // Clearing first keeps a second call from stacking duplicate rows.
        requireView().findViewById<LinearLayout>(R.id.ll_idCard).removeAllViews()
        // 获取 res 对象的类对象
        val clazz: Class<Res> = res.javaClass
        // 获取 res 类对象的所有字段（包括公共和私有字段）
        val declaredFields = clazz.declaredFields
        // 遍历字段并获取其名字和值
        for (field in declaredFields) {
            try {
                // Needed because declaredFields includes private fields, and get() on them fails
                // otherwise.
                field.isAccessible = true

                var fieldName = field.name
                if (fieldName.isEmpty()) continue
                // Only the identity fields start a group; the date and number fields are read
                // later by their matching names.
                if (fieldName.contains("jdcsyrOrSfzmmcOrHm").not()) continue

                // 获取字段的值
                val value = field.get(res)

                // Non-String values and empty Strings add no group.
                if (value is String) {
                    if (value.isNullOrEmpty()) continue
                    val itemView =
                        LayoutInflater.from(activity).inflate(
                            R.layout.layout_dengji_content_fragment_item,
                            null,
                            false
                        )
                    // The index is one character only, e.g. "jdcsyrOrSfzmmcOrHm0" gives "0", and
                    // "…Hm12" would give "2". A non-digit makes toInt throw on the next line,
                    // before any row is added, so the catch below skips that field.
                    var num = fieldName.substring(fieldName.length - 1, fieldName.length)
                    var num1Object: Any? = ""

                    // The label counts from one: index 0 shows as "身份证明1".
                    itemView.findViewById<TextView>(R.id.tv1).setText("身份证明" + (num.toInt() + 1))
                    itemView.findViewById<EditText>(R.id.et1).setText(value)
                    // The tag repeats the field name with its index, so each EditText can be
                    // matched back to its Res field.
                    itemView.findViewById<EditText>(R.id.et1).tag = "jdcsyrOrSfzmmcOrHm$num"
                    requireView().findViewById<LinearLayout>(R.id.ll_idCard).addView(itemView)

                    //日期
                    var itemView1 =
                        LayoutInflater.from(activity).inflate(
                            R.layout.layout_dengji_content_fragment_item,
                            null,
                            false
                        )
                    var num1Field: Field? = null
                    // A missing djrq field throws NoSuchFieldException, which is swallowed, so
                    // num1Field stays null.
                    try {
                        num1Field = clazz.getDeclaredField("djrq${num.toInt()}").apply {
                            isAccessible = true // 设置私有成员可访问
                        }
                    } catch (e: Exception) {
                    }
                    // When the field is absent or holds null, num1Object is null, and toString()
                    // below puts the text "null" in the box.
                    num1Object = num1Field?.get(res)
                    itemView1.findViewById<TextView>(R.id.tv1)
                        .setText("登记日期" + (num.toInt() + 1))
                    itemView1.findViewById<EditText>(R.id.et1).setText(num1Object.toString())
                    itemView1.findViewById<EditText>(R.id.et1).tag = "djrq$num"
                    requireView().findViewById<LinearLayout>(R.id.ll_idCard).addView(itemView1)


                    //登记编号
                    var itemView2 =
                        LayoutInflater.from(activity).inflate(
                            R.layout.layout_dengji_content_fragment_item,
                            null,
                            false
                        )

                    // Same lookup as the date row, using the jdcdjbh prefix and the same index.
                    var num2Field: Field? = null
                    try {
                        num2Field = clazz.getDeclaredField("jdcdjbh${num.toInt()}").apply {
                            isAccessible = true // 设置私有成员可访问
                        }
                    } catch (e: Exception) {
                    }
                    // Reuses num1Object, overwriting the date value already shown in the row
                    // above.
                    num1Object = num2Field?.get(res)
                    itemView2.findViewById<TextView>(R.id.tv1)
                        .setText("登记编号" + (num.toInt() + 1))
                    itemView2.findViewById<EditText>(R.id.et1).setText(num1Object.toString())
                    itemView2.findViewById<EditText>(R.id.et1).tag = "jdcdjbh$num"
                    requireView().findViewById<LinearLayout>(R.id.ll_idCard).addView(itemView2)
                }

            } catch (e: Exception) {
                // Any failure only skips the current field; fields already processed keep their
                // rows.
                e.printStackTrace()
            }

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_carinfo
    }

    /**
     * Public entry point that fills the whole screen from one Res; with null Res the row step
     * returns early, and each property read below gives null.
     */
    fun queryResultSuccess(res: Res?) {
        requireView().findViewById<TextView>(R.id.tv_ymbq).setText("信息栏")
        addDataItemView(res)
        var edit_jdcdjzsbh = requireView().findViewById<EditText>(R.id.et_jdcdjzsbh)
        edit_jdcdjzsbh.setText(res?.jdcdjzsbh)
        // Only the djjg0 property is shown; the view id has no index.
        requireView().findViewById<EditText>(R.id.edit_djjg).setText(res?.djjg0)
        requireView().findViewById<EditText>(R.id.edit_cllx).setText(res?.cllx)
        requireView().findViewById<EditText>(R.id.edit_clpp).setText(res?.clpp)
        requireView().findViewById<EditText>(R.id.edit_clxh).setText(res?.clxh)
        requireView().findViewById<EditText>(R.id.edit_csys).setText(res?.csys)
        // Property and view names differ here: cjsbdhOrCjh fills edit_cjh, and fdjxh fills edit_xh
        // two lines below.
        requireView().findViewById<EditText>(R.id.edit_cjh).setText(res?.cjsbdhOrCjh)
        requireView().findViewById<EditText>(R.id.edit_gc_or_jk).setText(res?.gcOrJk)
        requireView().findViewById<EditText>(R.id.edit_fdjh).setText(res?.fdjh)
        requireView().findViewById<EditText>(R.id.edit_xh).setText(res?.fdjxh)

        requireView().findViewById<EditText>(R.id.edit_rlzl).setText(res?.rlzl)
        // The two plOrGl values go to two separate boxes, as lj, wkcc and cxnbcc do below.
        requireView().findViewById<EditText>(R.id.edit_pl_gl0).setText(res?.plOrGl0)
        requireView().findViewById<EditText>(R.id.edit_pl_gl1).setText(res?.plOrGl1)
        requireView().findViewById<EditText>(R.id.edit_zzcmc).setText(res?.zzcmc)
        requireView().findViewById<EditText>(R.id.edit_zxfs).setText(res?.zxfs)
        requireView().findViewById<EditText>(R.id.edit_lj0).setText(res?.lj0)

        requireView().findViewById<EditText>(R.id.edit_lj1).setText(res?.lj1)
        requireView().findViewById<EditText>(R.id.edit_lts).setText(res?.lts)
        requireView().findViewById<EditText>(R.id.edit_ltgg).setText(res?.ltgg)
        // gbthps fills edit_thps; likewise cxnbcc0–2 fill edit_nbcc0–2, clhdfs fills edit_hdfs and
        // clccrq fills edit_ccrq.
        requireView().findViewById<EditText>(R.id.edit_thps).setText(res?.gbthps)
        requireView().findViewById<EditText>(R.id.edit_zj).setText(res?.zj)
        requireView().findViewById<EditText>(R.id.edit_zs).setText(res?.zs)
        requireView().findViewById<EditText>(R.id.edit_wkcc0).setText(res?.wkcc0)
        requireView().findViewById<EditText>(R.id.edit_wkcc1).setText(res?.wkcc1)
        requireView().findViewById<EditText>(R.id.edit_wkcc2).setText(res?.wkcc2)
        requireView().findViewById<EditText>(R.id.edit_nbcc0).setText(res?.cxnbcc0)
        requireView().findViewById<EditText>(R.id.edit_nbcc1).setText(res?.cxnbcc1)
        requireView().findViewById<EditText>(R.id.edit_nbcc2).setText(res?.cxnbcc2)
        requireView().findViewById<EditText>(R.id.edit_zzl).setText(res?.zzl)
        requireView().findViewById<EditText>(R.id.edit_hdzzl).setText(res?.hdzzl)
        requireView().findViewById<EditText>(R.id.edit_hdzk).setText(res?.hdzk)
        requireView().findViewById<EditText>(R.id.edit_zqyzzl).setText(res?.zqyzzl)
        requireView().findViewById<EditText>(R.id.edit_jsszk).setText(res?.jsszk)
        requireView().findViewById<EditText>(R.id.edit_syxz).setText(res?.syxz)
        requireView().findViewById<EditText>(R.id.edit_hdfs).setText(res?.clhdfs)
        requireView().findViewById<EditText>(R.id.edit_ccrq).setText(res?.clccrq)
        requireView().findViewById<EditText>(R.id.edit_fzrq).setText(res?.fzrq)



    }


}
