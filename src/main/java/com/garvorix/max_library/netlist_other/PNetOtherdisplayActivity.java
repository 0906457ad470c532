package com.garvorix.max_library.netlist_other;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 识别结果展示页 中介类: the screen makes no requests.
 */
public final class PNetOtherdisplayActivity extends BaseActivityP<NetOtherdisplayActivity> {
}
