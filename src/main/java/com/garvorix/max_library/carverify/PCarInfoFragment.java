package com.garvorix.max_library.carverify;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 登记证书表单 中介类: the screen makes no requests.
 */
public final class PCarInfoFragment extends BaseActivityP<CarInfoFragment> {
}
