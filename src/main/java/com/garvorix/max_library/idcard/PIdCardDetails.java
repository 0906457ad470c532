/*
 * Presenter for IdCardDetails that holds only a log tag and adds no behavior.
 */
package com.garvorix.max_library.idcard;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 身份证 结果展示 中介类
 */
public final class PIdCardDetails extends BaseActivityP<IdCardDetails> {
    public final String TAG = "PIdCardDetails";


    
    public final String getTAG() {
        return this.TAG;
    }
}
