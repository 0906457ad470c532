package com.garvorix.max_library.bank_card

import com.garvorix.max_library.R
import com.garvorix.max_library.base.CaptureActivity
import com.garvorix.max_library.base.GarvoRixMax

/**
 * 银行卡识别: the shot goes to the OCR, whose fields (with the picture's path) go to the bankCardLinstener.
 */
class BankCardActivity : CaptureActivity<PBankCardActivity>() {

    override fun getLayoutId() = R.layout.activity_card_capture

    override fun newP() = PBankCardActivity()

    override fun onShot(path: String) {
        p.getCardData(path)
    }

    fun onSuccerData(json: String) {
        GarvoRixMax.bankCardLinstener?.onSuccess(json)
        finish()
    }
}
