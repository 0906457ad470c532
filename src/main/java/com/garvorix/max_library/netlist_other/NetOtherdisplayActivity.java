/*
 * Shows the result of a recognition request on one screen. initData reads an image path, a type
 * label and a JSON string from the launching Intent, shows the image and the title, then fills
 * ll_content with one label-and-text row per value. The type picks the renderer: addBankOcrView
 * relabels a fixed set of top-level keys, and addInvoiceOcrView walks the JSON recursively, with
 * isArrayOrObject deciding each step. Both renderers read jsonData, so the Intent extras must be
 * read before either runs. Any other type value shows only the image and the title.
 */
package com.garvorix.max_library.netlist_other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.util.LogUtil;

import java.io.FileInputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetOtherdisplayActivity extends BaseActivity<PNetOtherdisplayActivity> {
    public static final Companion Companion = new Companion(null);
    /**
     * These labels serve both as the Intent "type" values and as the title text; only Bank_Ocr and
     * Invoice_Ocr have a renderer in initData's switch.
     */
    public static final String Bank_Ocr = "银行回单";
    public static final String Invoice_Ocr = "发票OCR";
    public static final String Business_License_Ocr = "营业执照";
    public static final String Car_Plate = "车牌识别";
    /**
     * The fields start as empty strings, but getStringExtra gives null for a missing extra, so
     * after initData any of them may be null.
     */
    public String imgPath = "";
    public String jsonData = "";
    public String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_otherdisplay;
    }

    @Override
    public void initData(Bundle bundle) {
        try {
            imgPath = getIntent().getStringExtra("imgPath");
            type= getIntent().getStringExtra("type");
            jsonData = getIntent().getStringExtra("jsonData");

            Bitmap bitmap = null;
            // TextUtils.isEmpty is true for both null and "", so nothing is decoded without a
            // path; a path that can't be opened throws FileNotFoundException, which goes on to
            // sneakyThrow.
            if(!TextUtils.isEmpty(imgPath)){
                bitmap = BitmapFactory.decodeStream(new FileInputStream(imgPath));
                ((ImageView)findViewById(R.id.iv_img)).setImageBitmap(bitmap);
            }
            if(!TextUtils.isEmpty(type)){
                ((TextView)findViewById(R.id.tv_title)).setText(this.type);
            }

            // A null type is skipped here because switching on a null String throws
            // NullPointerException.
            if (type != null) {
                switch (type){
                    case Bank_Ocr:
                        addBankOcrView();
                        break;
                    case Invoice_Ocr:
                        // The invoice renderer takes a parsed object so it can call itself on
                        // nested objects; malformed jsonData throws JSONException at this point.
                        addInvoiceOcrView(new JSONObject(jsonData));
                        break;
                }
            }


            ((ImageView)findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Throwable t) {
            // Checked exceptions from decoding or JSON parsing leave initData unchanged, even
            // though the overridden method doesn't declare them.
            throw sneakyThrow(t);
        }

    }


    @Override
    public PNetOtherdisplayActivity newP() {
        return new PNetOtherdisplayActivity();
    }

    // 解析json
    private void addBankOcrView() throws JSONException {
        String keyName = "";
        JSONObject jsonObject = new JSONObject(jsonData);

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            LogUtil.d(key, jsonObject.opt(key));

            // Each of the nine known keys gets a fixed display label; any other key resets keyName
            // to empty so the check below skips it, e.g. {"RN":"x","Q":1} yields a single row.
            switch (key) {
                case "RN":
                    keyName = "收款人姓名";
                    break;
                case "RA":
                    keyName = "收款账号";
                    break;
                case "RB":
                    keyName = "收款银行";
                    break;
                case "PN":
                    keyName = "付款人姓名";
                    break;
                case "PA":
                    keyName = "付款人账号";
                    break;
                case "PB":
                    keyName = "付款银行";
                    break;
                case "M":
                    keyName = "转账金额";
                    break;
                case "D":
                    keyName = "转账时间";
                    break;
                case "N":
                    keyName = "附言，摘要，用途";
                    break;
                default:
                    keyName = "";
                    break;
            }
            if (!TextUtils.isEmpty(keyName)) {
                // Each row is inflated fresh with no parent and appended to ll_content, so running
                // this twice would list every field twice.
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false);
                TextView textView = itemView.findViewById(R.id.tv1);
                textView.setText(keyName);
                EditText editText = itemView.findViewById(R.id.et1);
                editText.setText(jsonObject.optString(key));
                ((LinearLayout) findViewById(R.id.ll_content)).addView(itemView);
            }
        }

    }


    // 解析json
    private void addInvoiceOcrView(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        JSONObject childObject = null;
        JSONArray childArray = null;
        JSONObject jsonObj = null;
        LinearLayout llcontent =   findViewById(R.id.ll_content);
        while (keys.hasNext()) {
            String key = keys.next();
            switch (isArrayOrObject(key,jsonObject)){
                case 1:
                    childObject =  jsonObject.optJSONObject(key);
                    addInvoiceOcrView(childObject);
                    break;
                case 2:
                    childArray = jsonObject.optJSONArray(key);
                    // isArrayOrObject returns 2 only after getJSONArray succeeded, so childArray
                    // holds an array here.
                    int length = childArray.length();
                    for(int i=0;i<length;i++){
                        try {
                            jsonObj = childArray.getJSONObject(i);
                            addInvoiceOcrView(jsonObj);
                        }catch (JSONException e){
                            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false);
                            TextView textView = itemView.findViewById(R.id.tv1);
                            textView.setText(key);
                            EditText editText = itemView.findViewById(R.id.et1);
                            editText.setText(childArray.toString());
                            llcontent.addView(itemView);
                            break;
                        }
                    }

                    break;
                // Case 3 covers strings, numbers, booleans and JSON null, each shown as the text
                // optString gives for it.
                case 3:
                    View itemView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false);
                    TextView textView = itemView.findViewById(R.id.tv1);
                    textView.setText(key);
                    EditText editText = itemView.findViewById(R.id.et1);
                    editText.setText(jsonObject.optString(key));
                    llcontent.addView(itemView);
                    break;
            }

        }
    }

    // 1jsonobject 2jsonarray 3其它
    private int  isArrayOrObject(String key,JSONObject jsonObject){
        try {
            JSONObject resultJsonObject = jsonObject.getJSONObject(key);
            if (resultJsonObject!=null)
            {
                return 1;
            }
        }
        catch (JSONException e) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if (jsonArray!=null)
                {
                    return 2;
                }
            }
            catch (JSONException err) {
                return 3;
            }
        }
        return 3;
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final String getJsonData() {
        return this.jsonData;
    }

    public final void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Holds no state; the constructor taking a marker ignores it and delegates to the no-argument
     * one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
