/*
 * Response listing tasks for LsiDialogListAdapter, which labels a row by type: type 1 uses isSign,
 * and type 2 uses videos_see_nums and videos.
 */
package com.app.bean.lsl;

import com.app.bean.ErrorBean;

import java.util.List;

public class LslListBean extends ErrorBean {
    private List<LslListItem> body;

    public List<LslListItem> getBody() { return body; }

    public static class LslListItem {
        private String title;
        private int type;
        private int isSign;
        private int foods;
        private int videoid;
        /**
         * Text, while videos is an int; with values 2 and 5 the adapter shows 观看(2/5).
         */
        private String videos_see_nums;
        private int video_see_time;
        private int videos;

        public String getTitle() { return title; }
        public int getType() { return type; }
        public int getIsSign() { return isSign; }
        /**
         * The only setter on the item, letting isSign change after parsing; for example, setting
         * it to 1 makes the adapter show 已签到.
         */
        public void setIsSign(int isSign) { this.isSign = isSign; }
        public int getFoods() { return foods; }
        public int getVideoid() { return videoid; }
        public String getVideos_see_nums() { return videos_see_nums; }
        public int getVideo_see_time() { return video_see_time; }
        public int getVideos() { return videos; }
    }
}
