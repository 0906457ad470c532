/*
 * Shows a business contact form with a close label that finishes the screen and a confirm button
 * that validates, then submits. The confirm handler checks name, mobile and company in that order
 * and stops with a toast at the first blank one. Only when all three hold text are all six fields
 * read as strings and passed to the presenter's postMsg. The presenter calls postSuccess back
 * after the server replies with success, and postSuccess confirms and closes the screen.
 */
package com.garvorix.max_library.businessconnect;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;

import jmvp.utils.ToastUtils;

/**
 * description: 商务联系页面
 */
public final class BusinessConnectActivity extends BaseActivity<PBusinessConnect> {

  public int getLayoutId() {
    return R.layout.activity_business_connect;
  }

  /**
   * Only wires the two click listeners; nothing is read or sent until the confirm button is
   * tapped.
   */
  public void initData(Bundle savedInstanceState) {
    ((TextView) this.findViewById(R.id.text_close)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        BusinessConnectActivity.this.finish();
      }
    });
    ((Button) this.findViewById(R.id.btn_ensure)).setBackgroundColor(Color.parseColor("#419FFF"));
    ((Button) this.findViewById(R.id.btn_ensure)).setOnClickListener(new View.OnClickListener() {
      // Because validation is nested, a form with all three required fields empty shows only the
      // name message; the user sees the next message after fixing each field in turn.
      public final void onClick(View it) {
        Editable nameText = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_name)).getText();
        boolean isBlank;
        // A null Editable or a true result from StringsKt.isBlank marks the field as missing.
        if (nameText != null && !StringsKt.isBlank(nameText)) {
          isBlank = false;
        } else {
          isBlank = true;
        }

        if (isBlank) {
          // Toast text says the name must not be empty.
          ToastUtils.Toast(BusinessConnectActivity.this.context, "姓名不能为空");
        } else {
          // isBlank is reassigned on both branches here, so the name result cannot carry over into
          // the mobile check.
          Editable mobileText = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_mobile)).getText();
          if (mobileText != null && !StringsKt.isBlank(mobileText)) {
            isBlank = false;
          } else {
            isBlank = true;
          }

          if (isBlank) {
            ToastUtils.Toast(BusinessConnectActivity.this.context, "手机号不能为空");
          } else {
            Editable companyText = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_company)).getText();
            boolean isCompanyBlank;
            // The company check uses the same null-or-blank test as the name and mobile checks, in
            // a separate flag.
            if (companyText != null && !StringsKt.isBlank(companyText)) {
              isCompanyBlank = false;
            } else {
              isCompanyBlank = true;
            }

            if (isCompanyBlank) {
              ToastUtils.Toast(BusinessConnectActivity.this.context, "公司名称不能为空");
            } else {
              // If getP returns null, a tap that passed validation does nothing at all.
              PBusinessConnect presenter = BusinessConnectActivity.this.getP();
              if (presenter != null) {
                // The fields are read again instead of reusing the Editables above; mail, job and
                // need are never checked, so an empty one is sent as an empty string.
                String name = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_name)).getText().toString();
                String mobile = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_mobile)).getText().toString();
                String company = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_company)).getText().toString();
                String mail = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_mail)).getText().toString();
                String job = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_job)).getText().toString();
                String need = ((EditText) BusinessConnectActivity.this.findViewById(R.id.edit_need)).getText().toString();
                presenter.postMsg(name, mobile, company, mail, job, need);
              }

            }
          }
        }
      }
    });
  }

  /**
   * Called from PBusinessConnect only when the parsed reply has success true, so the screen closes
   * only after an accepted submission.
   */
  public final void postSuccess() {
    ToastUtils.Toast(context, "提交成功");
    finish();
  }

  /**
   * Supplies the presenter that getP later returns to the confirm handler.
   */
  public PBusinessConnect newP() {
    return new PBusinessConnect();
  }
}
