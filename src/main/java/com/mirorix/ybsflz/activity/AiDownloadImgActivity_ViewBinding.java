package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

/**
 * Assigns AiDownloadImgActivity's two TextView fields by id through ButterKnife's
 * findRequiredViewAsType, which throws on a missing or wrongly typed view; unbind does nothing.
 */
public class AiDownloadImgActivity_ViewBinding implements Unbinder {
  public AiDownloadImgActivity_ViewBinding(AiDownloadImgActivity target, View source) {
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
