package com.garvorix.max_library.bank_receipt;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 银行回单表单 中介类: the screen makes no requests.
 */
public final class PBankFragment extends BaseActivityP<BankFragment> {
}
