/*
 * Home tab. Each entry in IDS opens the screen at the same index in PAGES, except the first, which
 * opens LslSelectDialog. A scale animation starts in onCreateView, and setPause restarts or clears
 * it by tab position.
 */
package com.app.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.BaseActivity;
import com.app.ui.activity.notice.IntroductionMainActivity;
import com.app.ui.activity.notice.NoticeMainActivity;
import com.app.ui.activity.packets.PacketsMainActivity;
import com.app.ui.activity.phb.PhbMainActivity;
import com.app.ui.activity.shop.ShopMainListActivity;
import com.app.ui.fragment.dialog.LslSelectDialog;
import com.hlzy.chicken.R;

/**
 * 首页: entries to the food tasks and the other screens, and a looping animation that runs only
 * while this tab shows.
 */
public class MainFragmentOne extends Fragment implements View.OnClickListener {
    private static final int[] IDS = {R.id.one_lsl, R.id.one_hb, R.id.one_phb, R.id.one_gg, R.id.one_gl, R.id.one_shop};
    /**
     * Index 0 is null because one_lsl is handled before the lookup loop; the two arrays must keep
     * the same length and order.
     */
    private static final Class<?>[] PAGES = {null, PacketsMainActivity.class, PhbMainActivity.class,
            NoticeMainActivity.class, IntroductionMainActivity.class, ShopMainListActivity.class};
    private View mAnimView;
    private Animation mAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_one, container, false);
        for (int id : IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        mAnimView = view.findViewById(R.id.one_anim);
        // Scales from 1 to 1.2 around the view centre; with REVERSE and INFINITE, each 800 ms pass
        // alternates between growing and shrinking, so one full pulse takes 1600 ms.
        mAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(800);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimView.startAnimation(mAnimation);
        return view;
    }

    public void setPause(int position) {
        // setPause may be called before onCreateView has built the view, and then there is nothing
        // to change.
        if (mAnimView == null) {
            return;
        }
        // Only position 0 runs the pulse; any other tab index clears it.
        if (position == 0) {
            mAnimView.startAnimation(mAnimation);
        } else {
            mAnimView.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.one_lsl) {
            new LslSelectDialog().show(getParentFragmentManager(), "lsl");
            return;
        }
        // Starts at 1 to skip the dialog entry; a tap on one_phb matches i = 2 and opens
        // PhbMainActivity. The host activity must be a BaseActivity for the cast to hold.
        for (int i = 1; i < IDS.length; i++) {
            if (v.getId() == IDS[i]) {
                ((BaseActivity) getActivity()).startMyActivity(PAGES[i]);
            }
        }
    }
}
