/*
 * Shows a success screen built from launch extras: a title, an optional heading and message, an
 * optional image resource, and a data string that is never displayed. On tap of the back text,
 * that data string is handed to the result listener in GarvoRixMax chosen by exact title match,
 * and then the screen closes. Companion.open writes the five extras under the keys initData reads,
 * so both sides must keep the same names.
 */
package com.garvorix.max_library.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.common.route.StartUtlis;
import com.garvorix.max_library.interfaces.AuthenticationListener;
import com.garvorix.max_library.interfaces.CarMVRCResult;
import com.garvorix.max_library.interfaces.IdcardResulData;
import com.garvorix.max_library.interfaces.LiveDetectionResultData;

/**
 * 成功提示页面
 */
public final class SuccessActivity extends BaseActivity<Psuccer> {

    
    /**
     * Single shared instance, so callers launch this screen with
     * SuccessActivity.Companion.open(...).
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_succer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final String title = getIntent().getStringExtra("title");
        // Holds 0 when the extra is absent. Only positive values are used as a drawable resource
        // id below, so 0 keeps the layout's own image.
        int intExtra = getIntent().getIntExtra("imgSuccer", 0);
        String stringExtra = getIntent().getStringExtra("succerTitleMsg");
        final String succerMsg = getIntent().getStringExtra("succerMsg");
        // Kept final so the click listener can pass it on; it is the payload listeners receive,
        // not something shown on screen.
        final String succerData = getIntent().getStringExtra("succerData");
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        // A null or empty heading hides the view with INVISIBLE, so the view still takes up its
        // space in the layout.
        if (TextUtils.isEmpty(stringExtra)) {
            TextView msgTitleView = (TextView) findViewById(R.id.tv_msg_title);
            msgTitleView.setVisibility(View.INVISIBLE);
        } else {
            TextView msgTitleView = (TextView) findViewById(R.id.tv_msg_title);
            msgTitleView.setText(stringExtra);
        }
        if (TextUtils.isEmpty(succerMsg)) {
            TextView succerMsgView = (TextView) findViewById(R.id.tv_succer_msg);
            succerMsgView.setVisibility(View.INVISIBLE);
        } else {
            TextView succerMsgView = (TextView) findViewById(R.id.tv_succer_msg);
            succerMsgView.setText(succerMsg);
        }
        if (intExtra > 0) {
            ((ImageView) findViewById(R.id.iv_succer)).setImageResource(intExtra);
        }
        // Sets the message text whatever the branch above chose; the visibility set there is left
        // unchanged, so a hidden message stays hidden.
        TextView succerMsgView = (TextView) findViewById(R.id.tv_succer_msg);
        succerMsgView.setText(succerMsg);
        ((TextView) findViewById(R.id.text_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // Needed because a switch on a null String throws NullPointerException.
                if (title != null) {
                    // The four cases go to CarMVRCResult, LiveDetectionResultData, IdcardResulData
                    // and AuthenticationListener in that order. A title with no case, or a
                    // listener that is null, reports nothing.
                    switch (title) {
                        case "机动车登记证": {
                            CarMVRCResult mvrcResult = GarvoRixMax.Companion.getMVRC$max_library_release();
                            if (mvrcResult != null) {
                                mvrcResult.onSuccess(succerData);
                            }
                            break;
                        }
                        case "活体检测": {
                            LiveDetectionResultData liveListener = GarvoRixMax.Companion.getLiveListener$max_library_release();
                            if (liveListener != null) {
                                liveListener.onSuccess(succerData);
                            }
                            break;
                        }
                        case "证件识别": {
                            IdcardResulData idcardResult = GarvoRixMax.Companion.getIdcard$max_library_release();
                            if (idcardResult != null) {
                                idcardResult.onSuccess(succerData);
                            }
                            break;
                        }
                        case "身份认证": {
                            AuthenticationListener authenticationListener = GarvoRixMax.Companion.getAuthentication$max_library_release();
                            if (authenticationListener != null) {
                                authenticationListener.onSuccess(succerData);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Always closes, whether or not a listener received the data.
                SuccessActivity.this.finish();
            }
        });
    }

    @Override
    public Psuccer newP() {
        return new Psuccer();
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * An imgSuccer of 0 or below leaves the default image. An empty heading or message hides
         * its view, while title and succerData are passed through as given.
         */
        public final void open(int imgSuccer, String title, String succerTitleMsg, String succerMsg, String succerData) {
            StartUtlis.build(SuccessActivity.class).putInt("imgSuccer", imgSuccer).putString("title", title).putString("succerTitleMsg", succerTitleMsg).putString("succerMsg", succerMsg).putString("succerData", succerData).navigation();
        }
    }
}
