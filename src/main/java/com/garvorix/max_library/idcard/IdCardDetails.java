/*
 * Displays recognized ID card fields in editable text boxes. initData stores the JSON from the
 * data extra, wires both the close icon and the next button to simply finish, then calls showData.
 * showData parses the JSON into a DataBean, keeps it in currentData, and fills each box from it.
 * Edits made in the boxes are not copied back into currentData.
 */
package com.garvorix.max_library.idcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;

import com.google.gson.Gson;

/**
 * 身份证 识别结果 信息展示页面
 */
public final class IdCardDetails extends BaseActivity<PIdCardDetails> {

    
    /**
     * Overwritten by the data extra in initData, so it becomes null when that extra is absent.
     */
    public String idcardJsonData = "";
    
    /**
     * Starts as an all-empty bean and keeps it when no JSON arrives. After parsing it holds the
     * parsed bean, which is null if the JSON text is the literal null.
     */
    public DataBean currentData = new DataBean();
    public final String TAG = "IdCardDetails";

    private final void showData() {
        CharSequence charSequence = this.idcardJsonData;
        // Null or empty JSON skips parsing and leaves the boxes as the layout defines them.
        // Malformed JSON makes Gson throw from here.
        if (!(charSequence == null || charSequence.length() == 0)) {
            DataBean dataBean = (DataBean) new Gson().fromJson(this.idcardJsonData, DataBean.class);
            this.currentData = dataBean;
            if (dataBean != null) {
                ((EditText) findViewById(R.id.text_name)).setText(dataBean.getName());
                ((EditText) findViewById(R.id.text_idno)).setText(dataBean.getId_no());
                ((EditText) findViewById(R.id.text_gender)).setText(dataBean.getGender());
                ((EditText) findViewById(R.id.text_race)).setText(dataBean.getRace());
                ((EditText) findViewById(R.id.text_birth)).setText(dataBean.getBirth());
                ((EditText) findViewById(R.id.text_address)).setText(dataBean.getAddress());
                ((EditText) findViewById(R.id.text_issued_by)).setText(dataBean.getIssued_by());
                ((EditText) findViewById(R.id.text_date)).setText(dataBean.getValid_date());
            }
        }
    }

    
    public final DataBean getCurrentData() {
        return this.currentData;
    }

    
    public final String getIdcardJsonData() {
        return this.idcardJsonData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idcard_detials;
    }

    
    public final String getTAG() {
        return this.TAG;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String stringExtra = getIntent().getStringExtra("data");
        this.idcardJsonData = stringExtra;
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                IdCardDetails.this.finish();
            }
        });
        ((Button) findViewById(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                IdCardDetails.this.finish();
            }
        });
        // Must come after the assignment above, because showData reads idcardJsonData.
        showData();
    }

    public final void setCurrentData(DataBean currentData) {
        this.currentData = currentData;
    }

    public final void setIdcardJsonData(String idcardJsonData) {
        this.idcardJsonData = idcardJsonData;
    }

    @Override
    public PIdCardDetails newP() {
        return new PIdCardDetails();
    }
}
