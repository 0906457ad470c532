package com.garvorix.max_library.common;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 错误结果页 中介类: the screen makes no requests.
 */
public final class Perror extends BaseActivityP<ErrorActivity> {
}
