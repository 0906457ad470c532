package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import e0.ViewFinder;

public class AiDownloadImgActivity_ViewBinding implements Unbinder {
  /**
   * Fills both fields by id from the inflated view tree, once inflation is done.
   */
  public AiDownloadImgActivity_ViewBinding(AiDownloadImgActivity target, View source) {
    target.tv_download = ViewFinder.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_back = ViewFinder.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

}
