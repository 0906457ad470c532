package com.garvorix.max_library.idverifyFromh5;

import com.garvorix.max_library.base.BaseActivityP;

/**
 * 身份信息录入页 中介类: the screen makes no requests.
 */
public final class PInputIdInfo extends BaseActivityP<IdInputInfoActivity> {
}
