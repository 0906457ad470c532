/*
 * Binds a ViewHolderWithMenu by first running the parent binding for the shared row views, then
 * looking up the two menu buttons in the same source view; a missing tvNegative or tvPositive id
 * makes the lookup throw.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class RvMessageAdapter$ViewHolderWithMenu_ViewBinding extends RvMessageAdapter$CommonViewHolder_ViewBinding {
  public RvMessageAdapter$ViewHolderWithMenu_ViewBinding(RvMessageAdapter.ViewHolderWithMenu target,
      View source) {
    super(target, source);

    target.negative = Utils.findRequiredViewAsType(source, R.id.tvNegative, "field 'negative'", IconTextView.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.tvPositive, "field 'positive'", TextView.class);
  }
}
