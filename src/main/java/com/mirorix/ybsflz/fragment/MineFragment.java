package com.mirorix.ybsflz.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.MyCouponActivity;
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

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        ivAvatar = view.findViewById(R.id.iv_mine_avatar);
        tvNick = view.findViewById(R.id.tv_mine_nick);
        view.findViewById(R.id.ll_mine_coupon).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean pb = response.getData();
                tvNick.setText(pb.getNick());
                imageLoader.loadImage(pb.getAvatar(), ivAvatar);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_coupon:
                startActivity(new Intent(context, MyCouponActivity.class));
                break;
        }
    }
}
