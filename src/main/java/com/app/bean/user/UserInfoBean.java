/*
 * Response whose body carries user fields, every one a String, including eggs_total and level, so
 * callers get text and must parse any number themselves.
 */
package com.app.bean.user;

import com.app.bean.ErrorBean;

/**
 * getUserInfo answer.
 */
public class UserInfoBean extends ErrorBean {
    private UserInfoBody body;

    public UserInfoBody getBody() {
        return body;
    }

    public static class UserInfoBody {
        private String nickname;
        private String eggs_total;
        private String level;
        private String level_redpack;
        /**
         * The two auth fields are Strings as well and stay null when the JSON lacks them.
         */
        private String wechat_auth;
        private String aop_auth;

        public String getNickname() {
            return nickname;
        }

        public String getEggs_total() {
            return eggs_total;
        }

        public String getLevel() {
            return level;
        }

        public String getLevel_redpack() {
            return level_redpack;
        }

        public String getWechat_auth() {
            return wechat_auth;
        }

        public String getAop_auth() {
            return aop_auth;
        }
    }
}
