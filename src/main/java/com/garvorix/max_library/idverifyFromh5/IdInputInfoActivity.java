/*
 * Collects a name and ID number, checks each, then opens the next verification step, carrying both
 * values as "name" and "idno" extras. The checks run in a fixed order: blank name, blank ID, short
 * name, short ID. The first failure shows a toast and stops the click. The "isH5" intent extra
 * picks the target: the web verification screen, which leaves this screen open, or the details
 * screen, which replaces it. A later result with request code IDVERIFY_CODE and RESULT_OK also
 * closes this screen.
 */
package com.garvorix.max_library.idverifyFromh5;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.common.route.StartUtlis;

import jmvp.utils.ToastUtils;

/**
 * 描述：输入姓名和身份证号
 */
public final class IdInputInfoActivity extends BaseActivity<PInputIdInfo> {

    /**
     * Request code compared in onActivityResult; value 1.
     */
    public final int IDVERIFY_CODE = 1;

    public final int getIDVERIFY_CODE() {
        return IDVERIFY_CODE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_input_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Button btn_next = findViewById(R.id.btn_next);
        btn_next.setBackgroundColor(Color.parseColor("#419FFF"));

        TextView text_close = findViewById(R.id.text_close);
        text_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText edit_name = findViewById(R.id.edit_name);
                // isBlank also treats whitespace-only input such as "  " as empty, so it toasts
                // and nothing is launched.
                if (edit_name.getText() == null || StringsKt.isBlank(edit_name.getText())) {
                    ToastUtils.Toast(context, "姓名不能为空");
                    return;
                }
                EditText edit_idno = findViewById(R.id.edit_idno);
                if (edit_idno.getText() == null || StringsKt.isBlank(edit_idno.getText())) {
                    ToastUtils.Toast(context, "身份证号不能为空");
                    return;
                }

                // Length counts raw characters, spaces included, so "A" fails but " A" (length 2)
                // passes.
                if (edit_name.getText().length() < 2) {
                    ToastUtils.Toast(context, "姓名格式错误");
                    return;
                }

                // Only a minimum length of 18 is enforced; longer input or non-digit characters
                // are not rejected here.
                if (edit_idno.getText().length() < 18) {
                    ToastUtils.Toast(context, "身份证号格式错误");
                    return;
                }

                // A missing extra reads as false, which selects the details screen branch.
                if (getIntent().getBooleanExtra("isH5", false)) {

                    StartUtlis.build(IdVerifyWebActivity.class).putString("name", edit_name.getText().toString()).
                            putString("idno", edit_idno.getText().toString()).navigation(context);
                } else {
                    StartUtlis.build(IdInputInfoDetialsActivity.class).putString("name", edit_name.getText().toString()).
                            putString("idno", edit_idno.getText().toString()).navigation(context);
                    // Finishing right after launching drops this screen from the back stack,
                    // unlike the H5 branch.
                    finish();
                }
            }
        });
    }

    @Override
    public PInputIdInfo newP() {
        return new PInputIdInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; any other code or a cancelled result leaves the screen open.
        if (requestCode == IDVERIFY_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
