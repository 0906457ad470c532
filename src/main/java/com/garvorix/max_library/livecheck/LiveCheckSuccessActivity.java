/*
 * Screen built from layout activity_live_check_success whose only behaviour is closing itself when
 * the text_back view is tapped. It overrides BaseActivity's getLayoutId, initData and newP to
 * supply the layout id, the click setup and a PliveCheckSuccess object.
 */
package com.garvorix.max_library.livecheck;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;

public final class LiveCheckSuccessActivity extends BaseActivity<PliveCheckSuccess> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_check_success;
    }

    @Override
    public void initData(Bundle bundle) {
        ((TextView) findViewById(R.id.text_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    @Override
    public PliveCheckSuccess newP() {
        return new PliveCheckSuccess();
    }
}
