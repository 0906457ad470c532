/*
 * Inflates fragment_mine and wires fourteen rows to the single onClick, which starts one activity
 * per row. The avatar and nickname come from the profile request in loadData, and that callback
 * writes ivAvatar and tvNick, so onViewCreated must have found both before the response arrives.
 * The fetched PersonalBean is kept because the settings row forwards it. Only the messages row is
 * started for a result, and onActivityResult turns that result into a call on MainActivity.
 */
package com.mirorix.ybsflz.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.APPShareActivity;
import com.mirorix.ybsflz.activity.FindMoreActivity;
import com.mirorix.ybsflz.activity.FindMorePackageActivity;
import com.mirorix.ybsflz.activity.MainActivity;
import com.mirorix.ybsflz.activity.MessageActivity;
import com.mirorix.ybsflz.activity.MyCouponActivity;
import com.mirorix.ybsflz.activity.MyOndemandListActivity;
import com.mirorix.ybsflz.activity.MyTaskActivity;
import com.mirorix.ybsflz.activity.MyWorksActivity;
import com.mirorix.ybsflz.activity.OnlineRechargeActivity;
import com.mirorix.ybsflz.activity.OrbitActivity;
import com.mirorix.ybsflz.activity.OrderActivity;
import com.mirorix.ybsflz.activity.QuestionStoreActivity;
import com.mirorix.ybsflz.activity.SettingActivity;
import com.mirorix.ybsflz.activity.XGNewMyCourseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import base.BaseFragment2;

import retrofit2.Call;

/**
 * The "mine" tab (MainActivity's third): the profile from getPersonal, and one entry per screen
 * that nothing else starts; each entry is one view of fragment_mine and one case of onClick.
 */
public class MineFragment extends BaseFragment2 implements View.OnClickListener {
    ImageView ivAvatar;
    TextView tvNick;
    /**
     * Null until getPersonal first succeeds. A later failed load leaves the last successful
     * profile in place.
     */
    PersonalBean personal;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        // Kept as fields because the loadData callback fills them later, outside this method.
        ivAvatar = view.findViewById(R.id.iv_mine_avatar);
        tvNick = view.findViewById(R.id.tv_mine_nick);
        // Every row registers this fragment as its listener. A new row needs both a line here and
        // a case in onClick; an id with no case does nothing when tapped.
        view.findViewById(R.id.ll_mine_message).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_order).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_course).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_task).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_coupon).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_recharge).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_invite).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_apps).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_packages).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_question_store).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_orbit).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_ondemand).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_works).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_setting).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // HttpCallback guarantees a non-null BaseResponse with code 0 here, but the next
                // two lines also need getData() to be non-null.
                personal = response.getData();
                tvNick.setText(personal.getNick());
                // apiService and imageLoader are not declared in this class and come from
                // BaseFragment2.
                imageLoader.loadImage(personal.getAvatar(), ivAvatar);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a short toast with the message is shown, and the nick and avatar
                // keep whatever they showed before.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_message:
                // 4200 is the request code that onActivityResult tests, so the two values must
                // stay equal.
                startActivityForResult(new Intent(context, MessageActivity.class), 4200);
                break;
            case R.id.ll_mine_order:
                startActivity(new Intent(context, OrderActivity.class));
                break;
            case R.id.ll_mine_course:
                startActivity(new Intent(context, XGNewMyCourseActivity.class));
                break;
            case R.id.ll_mine_task:
                startActivity(new Intent(context, MyTaskActivity.class));
                break;
            case R.id.ll_mine_coupon:
                startActivity(new Intent(context, MyCouponActivity.class));
                break;
            case R.id.ll_mine_recharge:
                startActivity(new Intent(context, OnlineRechargeActivity.class));
                break;
            case R.id.ll_mine_invite:
                startActivity(new Intent(context, APPShareActivity.class));
                break;
            case R.id.ll_mine_apps:
                startActivity(new Intent(context, FindMoreActivity.class));
                break;
            case R.id.ll_mine_packages:
                startActivity(new Intent(context, FindMorePackageActivity.class));
                break;
            case R.id.ll_mine_question_store:
                startActivity(new Intent(context, QuestionStoreActivity.class));
                break;
            case R.id.ll_mine_orbit:
                startActivity(new Intent(context, OrbitActivity.class));
                break;
            case R.id.ll_mine_ondemand:
                startActivity(new Intent(context, MyOndemandListActivity.class));
                break;
            case R.id.ll_mine_works:
                startActivity(new Intent(context, MyWorksActivity.class));
                break;
            case R.id.ll_mine_setting:
                // Forwards the whole profile as the Serializable "UserData" extra. If no profile
                // has loaded yet, the extra is null.
                startActivity(new Intent(context, SettingActivity.class).putExtra("UserData", personal));
                break;
        }
    }

    /** MessageActivity answers 1 when nothing is left unread: the dot goes. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and result 1 must match; any other result from MessageActivity
        // does nothing. The cast requires the host activity to be a MainActivity.
        if (requestCode == 4200 && resultCode == 1) {
            ((MainActivity) getActivity()).onCreateExtra();
        }
    }
}
