/*
 * User tab. onCreateView only inflates the layout, and figures arrive only when requestData runs.
 * The reply's egg total, level, level red packet and both auth flags are written to
 * SharedPreferencesUtil before the labels are set.
 */
package com.app.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.bean.user.UserInfoBean;
import com.app.bean.user.UserInfoRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的: loads the user and stores the figures that other screens read.
 */
public class MainFragmentUser extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_user, container, false);
    }

    public void requestData() {
        UserInfoRequest request = new UserInfoRequest();
        // The stored token is sent as the user id.
        request.setUserid(SharedPreferencesUtil.getInstance().getToken());
        request.setSign();
        OkGo.<String>post(HttpUrls.getUserInfo).tag(this).upJson(Convert.toJson(request)).execute(new StringResponeListener() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UserInfoBean bean = Convert.fromJson(s, UserInfoBean.class);
                // A missing bean, a failed result or an empty body leaves both the stored values
                // and the labels unchanged.
                if (bean == null || !bean.IsSuccess() || bean.getBody() == null) {
                    return;
                }
                UserInfoBean.UserInfoBody body = bean.getBody();
                // The preferences are written first, so they update even if the view is gone by
                // the time the reply arrives.
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
                sp.setEggTotal(body.getEggs_total());
                sp.setUserLevel(body.getLevel());
                sp.setlevelRedpack(body.getLevel_redpack());
                sp.setUserwechat_auth(body.getWechat_auth());
                sp.setUseraop_auth(body.getAop_auth());
                // getView is null once the view is destroyed, and then only the preferences
                // change; a level of 3 shows as 等级：Lv3.
                View view = getView();
                if (view != null) {
                    ((TextView) view.findViewById(R.id.user_nickname)).setText(body.getNickname());
                    ((TextView) view.findViewById(R.id.user_eggs)).setText("鸡蛋：" + body.getEggs_total());
                    ((TextView) view.findViewById(R.id.user_level)).setText("等级：Lv" + body.getLevel());
                }
            }
        });
    }
}
