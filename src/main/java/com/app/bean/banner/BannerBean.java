/*
 * Response whose body holds an isShow int, which is 0 when the JSON omits it.
 */
package com.app.bean.banner;

import com.app.bean.ErrorBean;

public class BannerBean extends ErrorBean {
    private Body body;

    public Body getBody() { return body; }

    public static class Body {
        private int isShow;

        public int getIsShow() { return isShow; }
    }
}
