/*
 * Response whose body holds the money amount as a String.
 */
package com.app.bean.packet;

import com.app.bean.ErrorBean;

public class PackGetBean extends ErrorBean {
    private Body body;

    public Body getBody() { return body; }

    public static class Body {
        private String money;

        public String getMoney() { return money; }
    }
}
