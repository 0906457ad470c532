package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.view.TopBar;

import util.SpanUtils;

/**
 * Shows one message passed in the launching intent's extras under "type", "message", "date" and
 * "orderType".
 */
public class MessageDetailActivity extends BaseActivity {
  @BindView(R.id.topbar)
  public TopBar topbar;
  @BindView(R.id.tv_detail)
  public TextView tvDetail;
  @BindView(R.id.tv_date)
  public TextView tvDate;
  @BindView(R.id.rl_content)
  public RelativeLayout rlContent;
  public String type;
  public String message;
  public String date;
  /**
   * Stays 1 when the extras carry no "orderType".
   */
  public int orderType = 1;

  @Override
  public void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Missing keys fall back to empty strings.
      type = bundle.getString("type", "");
      message = bundle.getString("message", "");
      date = bundle.getString("date", "");
      orderType = bundle.getInt("orderType", 1);
    }
    // Only "order" and "remind" change the title; any other type keeps the title from the layout.
    if (type.equals("order")) {
      topbar.getTv_title().setText("订单详情");
    } else if (type.equals("remind")) {
      topbar.getTv_title().setText("消息详情");
    }
    // A null content shows the raw message as plain text; otherwise the content is rendered as a
    // spannable built from its cid and vid.
    String content = SpanUtils.getContent(message);
    if (content != null) {
      String cid_str = SpanUtils.getCid(message);
      String vid = SpanUtils.getVid(message);
      // debug text, built but not used further
      String debugText = "--cid_str" + cid_str + "--vid" + vid;
      if (vid != null) {
        SpannableStringBuilder s = SpanUtils.buildSpannable(this, content, cid_str, vid);
        tvDetail.setText(s);
        // LinkMovementMethod makes clickable spans respond to taps; without it they are drawn but
        // do nothing.
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
        SpannableStringBuilder s = SpanUtils.buildSpannable(this, content, cid_str, null);
        tvDetail.setText(s);
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
      }
    } else {
      tvDetail.setText(message);
    }
    tvDate.setText(date);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_message_detail;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void bindEvents() {

  }

  /**
   * Only "order" messages react to a tap. They open OrderActivity with orderType passed under the
   * key "type".
   */
  @OnClick(R.id.rl_content)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_content:
        if (type.equals("order")) {
          // Join left for the lead: OrderActivity (area G) is not in the build yet; these lines open it.
          // Intent intent = new Intent(context, OrderActivity.class);
          // Bundle bundle = new Bundle();
          // bundle.putInt("type", orderType);
          // intent.putExtras(bundle);
          // startActivity(intent);
        }
        break;
    }
  }


}
