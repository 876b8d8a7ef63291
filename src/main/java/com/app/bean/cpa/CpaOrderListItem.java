/*
 * Response listing a user's task orders; each entry has a title, an add time and pics.
 */
package com.app.bean.cpa;

import com.app.bean.ErrorBean;

import java.util.List;

public class CpaOrderListItem extends ErrorBean {
    private List<CpaOrderList> body;

    public List<CpaOrderList> getBody() { return body; }

    public static class CpaOrderList {
        private String title;
        private String addtime;
        /**
         * Comma-separated image URLs; CpaOrderListAdapter shows at most the first four.
         */
        private String pics;

        public String getTitle() { return title; }
        public String getAddtime() { return addtime; }
        public String getPics() { return pics; }
    }
}
