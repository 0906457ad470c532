/*
 * Shows one bank receipt passed in as JSON. initData reads the "data" argument, parses it with
 * Gson into a BankResBean kept in the data field, and copies nine of its string values into the
 * matching EditText fields of the fragment_bank layout. When the argument is missing or empty, no
 * field is filled and data keeps its previous value.
 */
package com.garvorix.max_library.bank_receipt;

import android.os.Bundle;
import android.widget.EditText;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseFragment;

import com.google.gson.Gson;

/**
 * 银行回单
 * */
public final class BankFragment extends BaseFragment<PBankFragment>{

    /**
     * Holds the receipt parsed by the latest initData call. It is replaced only when a non-empty
     * argument arrives.
     */
    public BankResBean data;

    public final BankResBean getData() {
        return this.data;
    }

    public final void setData(BankResBean data) {
        this.data = data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank;
    }

    @Override
    public void initData(Bundle bundle) {
        String json = "";
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The "" default makes an absent key behave like an empty string, not null.
            json = arguments.getString("data","");
        }
        // XOR with true negates the test, so the block runs only for non-empty JSON.
        if ((json == null || json.length() == 0) ^ true) {
            // Each getter call below is guarded against a null parse result, and then the EditText
            // receives null text.
            this.data = new Gson().fromJson(json, BankResBean.class);
            ((EditText)this.getView().findViewById(R.id.edit_RA)).setText((CharSequence)(this.data != null ? this.data.getRA() : null));
            ((EditText)this.getView().findViewById(R.id.edit_RB)).setText((CharSequence)(this.data != null ? this.data.getRB() : null));
            ((EditText)this.getView().findViewById(R.id.edit_RN)).setText((CharSequence)(this.data != null ? this.data.getRN() : null));
            ((EditText)this.getView().findViewById(R.id.edit_PA)).setText((CharSequence)(this.data != null ? this.data.getPA() : null));
            ((EditText)this.getView().findViewById(R.id.edit_PB)).setText((CharSequence)(this.data != null ? this.data.getPB() : null));
            ((EditText)this.getView().findViewById(R.id.edit_PN)).setText((CharSequence)(this.data != null ? this.data.getPN() : null));
            ((EditText)this.getView().findViewById(R.id.edit_M)).setText((CharSequence)(this.data != null ? this.data.getM() : null));
            ((EditText)this.getView().findViewById(R.id.edit_D)).setText((CharSequence)(this.data != null ? this.data.getD() : null));
            ((EditText)this.getView().findViewById(R.id.edit_N)).setText((CharSequence)(this.data != null ? this.data.getN() : null));
        }

    }

    @Override
    public PBankFragment newP() {
        return new PBankFragment();
    }

}
