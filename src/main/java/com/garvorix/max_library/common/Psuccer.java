package com.garvorix.max_library.common;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 成功结果页 中介类: the screen makes no requests.
 */
public final class Psuccer extends BaseActivityP<SuccessActivity> {
}
