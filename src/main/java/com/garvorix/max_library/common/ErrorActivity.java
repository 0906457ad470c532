/*
 * Shows an error screen with a title and message taken from launch extras. When the back text is
 * tapped, it reports the error code and message to the result listener that matches the title,
 * then closes. Companion.open packs the three extras under the same keys that initData reads, so a
 * key changed on one side must change on the other. Listeners are read from GarvoRixMax at tap
 * time, so a listener registered after the screen opened is still reached.
 */
package com.garvorix.max_library.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.common.route.StartUtlis;
import com.garvorix.max_library.interfaces.AuthenticationListener;
import com.garvorix.max_library.interfaces.CarMVRCResult;
import com.garvorix.max_library.interfaces.LiveDetectionResultData;

/**
 * 错误提示页面
 */
public final class ErrorActivity extends BaseActivity<Perror> {

    
    /**
     * Single shared instance, so callers launch this screen with
     * ErrorActivity.Companion.open(...).
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final String title = getIntent().getStringExtra("title");
        // A missing errorCode extra reaches the listener as -1.
        final int errorCode = getIntent().getIntExtra("errorCode", -1);
        final String errorMsg = getIntent().getStringExtra("errorMsg");
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        TextView msgView = (TextView) findViewById(R.id.tv_succer_msg);
        msgView.setText(errorMsg);
        ((TextView) findViewById(R.id.text_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // A null title skips every listener, so the tap only closes the screen.
                if (title != null) {
                    // 根据标题回调对应业务的错误监听
                    // The titles are those the screens pass ("活体检测", "机动车登记证", ...).
                    String titleText = title;
                    // The hash compare only narrows the choice, and each branch still checks
                    // equals, so a different title with a colliding hash calls no listener. Only
                    // three titles route anywhere. Any other title falls through to finish.
                    int hashCode = titleText.hashCode();
                    if (hashCode != -169511852) {
                        if (hashCode != 853420035) {
                            if (hashCode == 1108633039 && titleText.equals("\u8eab\u4efd\u8ba4\u8bc1")) {
                                AuthenticationListener authenticationListener = GarvoRixMax.Companion.getAuthentication$max_library_release();
                                if (authenticationListener != null) {
                                    authenticationListener.onError(errorCode, errorMsg);
                                }
                            }
                        } else if (titleText.equals("\u6d3b\u4f53\u68c0\u6d4b")) {
                            LiveDetectionResultData liveListener = GarvoRixMax.Companion.getLiveListener$max_library_release();
                            if (liveListener != null) {
                                liveListener.onError(errorCode, errorMsg);
                            }
                        }
                    } else if (titleText.equals("\u673a\u52a8\u8f66\u767b\u8bb0\u8bc1")) {
                        CarMVRCResult mvrcResult = GarvoRixMax.Companion.getMVRC$max_library_release();
                        if (mvrcResult != null) {
                            mvrcResult.onError(errorCode, errorMsg);
                        }
                    }
                }
                // Runs whether or not a matching listener was found or registered, so the tap
                // always closes the screen.
                ErrorActivity.this.finish();
            }
        });
    }

    @Override
    public Perror newP() {
        return new Perror();
    }


    public static final class Companion {
        public Companion() {
        }

        public final void open(String title, int errorCode, String errorMsg) {
            StartUtlis.build(ErrorActivity.class).putString("title", title).putInt("errorCode", errorCode).putString("errorMsg", errorMsg).navigation();
        }
    }
}
