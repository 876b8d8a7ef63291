package com.app.ui.fragment.notice;

/**
 * 攻略列表: the helps of mRequestType (set by IntroductionMainActivity)
 */
public class IntroductionListFragment extends NoticeListFragment {
}
