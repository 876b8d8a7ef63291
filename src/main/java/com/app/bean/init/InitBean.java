/*
 * Startup response whose body carries androidUpStatus, version, androidDownUrl and a NoticeBean
 * notice.
 */
package com.app.bean.init;

import com.app.bean.ErrorBean;
import com.app.bean.gg.NoticeBean;

public class InitBean extends ErrorBean {
    private Body body;

    public Body getBody() { return body; }

    public static class Body {
        /**
         * An int, so it is 0 when the JSON omits it, while the Strings and notice stay null
         * instead.
         */
        private int androidUpStatus;
        private String version;
        private String androidDownUrl;
        private NoticeBean notice;

        public int getAndroidUpStatus() { return androidUpStatus; }
        public String getVersion() { return version; }
        public String getAndroidDownUrl() { return androidDownUrl; }
        public NoticeBean getNotice() { return notice; }
    }
}
