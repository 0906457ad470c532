package com.garvorix.max_library.livecheck;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 活体检测成功页 中介类: the screen makes no requests.
 */
public final class PliveCheckSuccess extends BaseActivityP<LiveCheckSuccessActivity> {
}
