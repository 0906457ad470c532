/*
 * Shows bank receipt OCR results as a horizontal strip of image entries, each backed by a
 * BankFragment keyed by its image path, with a trailing "add" entry that opens the gallery.
 * Picking an image stores its file path and passes the Uri to the presenter, and succerData later
 * stamps that path onto a BankResBean and sends it as JSON to GarvoRixMax.bankLinstener. While
 * this screen is open, addData installs a listener there that forwards each JSON to the host
 * listener and inserts or replaces a strip entry and its fragment. mAdapterData and
 * fragmentControl are kept in step by hand, and onDestroy restores the host listener.
 */
package com.garvorix.max_library.bank_receipt

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.adapter.BankOcrItemAdapter
import com.garvorix.max_library.adapter.OnItemclickChildListener
import com.garvorix.max_library.adapter.OnItemclickListener
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.interfaces.BankLinstener
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.FragmentControl
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgMirorixDialog

class BankReciptDisplayActivity : BaseActivity<PBankReciptDisplayActivity>() {

    /**
     * Holds one fragment per strip entry, keyed by the entry's imgPath; removeFragment and
     * selectOrAddFrame must get the same string that addFragment used.
     */
    lateinit var fragmentControl: FragmentControl
    /**
     * True when the gallery was opened from tv_collection, so the next result replaces the
     * selected entry instead of going before the "add" entry.
     */
    var isCollection = false
    val TAG = "BankReciptDisplayActivity"
    /**
     * Entries in display order; the "add" entry stays last because new entries are inserted at
     * size - 1 or earlier.
     */
    var mAdapterData = arrayListOf<BankOcrReciptBean>()
    var mAdapter = BankOcrItemAdapter(mAdapterData)
    /**
     * Set from the picked image's path in onActivityResult and copied onto the result in
     * succerData.
     */
    var imagePath = "";
    /**
     * Shows errorMsg in a dialog; cancelling closes the screen, confirming leaves it open, and
     * errorcode is not used.
     */
    fun onErrorData(errorcode: String, errorMsg: String) {
        MsgMirorixDialog.MsgBuild(this).setTitle(errorMsg)
            .setCancelListener {
                finish()
            }.setYesListener {
            }.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_recipt_display
    }

    override fun newP(): PBankReciptDisplayActivity {
        return PBankReciptDisplayActivity();
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The fragment set starts empty because initFragment adds nothing, so fragments appear
        // only as results arrive.
        fragmentControl =
            object : FragmentControl(R.id.fl_content, false, supportFragmentManager) {
                override fun selectedChange(id: String?) {

                }

                override fun initFragment() {
                }
            }

        fragmentControl.initControl()
        var collection = findViewById<TextView>(R.id.tv_collection)
        collection.setOnClickListener {
            isCollection = true
            getPermissions()
        }

        // fragmentControl is assigned above before initRecycler and addData because their click
        // and result callbacks use it.
        initRecycler()
        addData()
        var close = findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener {
            finish()
        }
        var btnTure = findViewById<Button>(R.id.btn_submit)
        btnTure.setOnClickListener {
            finish()
        }
    }

    // The host's bank-slip listener: it still gets each result, and is set back when this screen closes.
    private val hostLinstener = GarvoRixMax.bankLinstener

    override fun onDestroy() {
        super.onDestroy()
        // hostLinstener is a property initialiser, so it read GarvoRixMax.bankLinstener when the
        // activity object was built, before initData called addData and replaced it.
        GarvoRixMax.setBankOcr(hostLinstener)
    }

    private fun addData() {
        GarvoRixMax.setBankOcr(object : BankLinstener {
            override fun onSuccess(json: String) {
                LogUtil.i("接收到的数据", json)
                // The host gets each result before the strip changes.
                hostLinstener?.onSuccess(json)
                var gson = Gson()
                var info = gson.fromJson(json, BankResBean::class.java)
                var mBundle = Bundle().apply {
                    putString("data", json)
                }
                var index = mAdapterData.size - 1;//默认添加到add少
                // Visits every entry except the trailing "add" entry and clears its selection.
                // Example: [A, B selected, add] with isCollection true removes B and its fragment
                // and sets index 1, giving [A, new, add]; with isCollection false index stays 2,
                // giving [A, B, new, add].
                for (i in 0 until mAdapterData.size - 1) {
                    var reciptInfo = mAdapterData[i]
                    if (isCollection && reciptInfo.isSelect) {
                        //如果是再次收集删除正在选择的图片
                        mAdapterData.removeAt(i)
                        fragmentControl.removeFragment(reciptInfo.imgPath)
                        index = i //替换相应的位置
                    }
                    reciptInfo.isSelect = false
                }
                // The new entry starts selected and is the only selected one, since the loop
                // cleared the rest.
                mAdapterData.add(index, BankOcrReciptBean(info.imgPath, true))
                var fragmentBank = BankFragment().apply {
                    arguments = mBundle
                }
                // Keyed by info.imgPath, the same string stored on the new entry, so later taps
                // and deletes find this fragment.
                fragmentControl.addFragment(fragmentBank, info.imgPath)
                fragmentControl.selectOrAddFrame(supportFragmentManager, info.imgPath)
                mAdapter.notifyDataSetChanged()
                var recycler = findViewById<RecyclerView>(R.id.recycler)
                // Scrolls toward the last position, which is the "add" entry.
                smoothMoveToPosition(recycler, mAdapterData.size - 1)


            }
        })
    }

    //选择照片
    private fun getPermissions() {
        // On grant, opens the gallery with request code 200, which onActivityResult checks; on
        // denial, either dialog button closes the screen.
        requestPermissionsBase({
            startActivityForResult(BitmapUtils.getGalleryIntent(Intent()), 200)
        }, {
            MsgMirorixDialog.MsgBuild(this).setTitle("权限不足请先打开权限")
                .setCancelListener {
                    finish()
                }
                .setYesListener {
                    finish()
                }.show()
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun initRecycler() {
        // The "add" sentinel is matched by its imgPath in the click handler below and is the only
        // entry at start.
        mAdapterData.add(BankOcrReciptBean("add", false))
        var recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler = findViewById<RecyclerView>(R.id.recycler)

        recycler.adapter = mAdapter
        mAdapter.setOnClickItemListener(object : OnItemclickListener<BankOcrReciptBean> {
            override fun onItemclickListener(position: Int, item: BankOcrReciptBean) {
                // Tapping "add" always adds a new entry; tapping an image entry makes it the only
                // selected one and shows its fragment.
                if (TextUtils.equals("add", item.imgPath)) {
                    isCollection = false;
                    getPermissions()
                } else {
                    mAdapterData.forEach { it.isSelect = false }
                    item.isSelect = true
                    fragmentControl.selectOrAddFrame(supportFragmentManager, item.imgPath!!)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        mAdapter.setOnClickItemChildListener(object : OnItemclickChildListener<BankOcrReciptBean> {
            override fun onItemclickListener(view: View, position: Int, s: BankOcrReciptBean) {
                // Asks before removing the entry at position and its fragment keyed by imgPath.
                AlertDialog.Builder(context)
                    .setMessage("确定删除此页数据吗")
                    .setPositiveButton("确定",
                        DialogInterface.OnClickListener { dialog, which ->
                            mAdapterData.removeAt(position)
                            fragmentControl.removeFragment(s.imgPath)
                            // Only the "add" entry is left when size is 1, so nothing is selected
                            // then. Otherwise the first entry becomes the only selected one.
                            if (mAdapterData.size > 1) {
                                mAdapterData.forEach { it.isSelect = false }
                                var first = mAdapterData.get(0)
                                fragmentControl.selectOrAddFrame(
                                    supportFragmentManager,
                                    first.imgPath!!
                                )
                                mAdapterData.get(0).isSelect = true
                            }
                            mAdapter.notifyDataSetChanged()
                        }).setNeutralButton("取消", null).create().show()
            }
        })

        // Gives each item 10 px on the left and 5 px on the right, as raw pixels rather than dp.
        var itemDeco = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = 10
                outRect.right = 5
            }
        }

        var recyclerView = findViewById<RecyclerView>(R.id.recycler);
        recyclerView.addItemDecoration(itemDeco)
    }

    //滑动到指定位置
    private fun smoothMoveToPosition(recyclerView: RecyclerView, position: Int) {
        // Adapter positions of the first and last children currently laid out, which bound what is
        // on screen.
        val firstItem = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
        val lastItem =
            recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        // Example: with positions 2 to 5 visible, target 0 or 7 jumps with scrollToPosition, while
        // target 3 gives movePosition 1 and scrolls by that child's top offset.
        if (position < firstItem) {
            recyclerView.scrollToPosition(position)

        } else if (position <= lastItem) {
            var movePosition = position - firstItem

            if (movePosition >= 0 && movePosition < recyclerView.childCount) {
                val childr = recyclerView.getChildAt(movePosition)
                recyclerView.smoothScrollBy(0, childr.top)
            }

        } else {
            recyclerView.scrollToPosition(position)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 200 is the gallery request code from getPermissions; cancelled or other results are
        // ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                var uri = data!!.data;

                var path = BitmapUtils.getPath(this, uri);
                // Kept before the presenter call so succerData can attach the path to the result
                // that comes back.
                imagePath = path;
                if (uri != null) {
                    p?.getData(uri)
                }


            }
        }


    }

    /**
     * Stamps the picked image's path onto the result, which addData's listener then uses as the
     * entry and fragment key, and sends it as JSON to the current GarvoRixMax.bankLinstener;
     * nothing is sent when none is set.
     */
    fun succerData(info: BankResBean) {
        LogUtil.i(TAG, "收到数据银行回单数据" + info)
        info.imgPath = imagePath;
        var ocrLinstener = GarvoRixMax.bankLinstener
        if (ocrLinstener != null) {
            var gson = Gson()
            var json = gson.toJson(info)
            ocrLinstener.onSuccess(json)

        }
    }

}
