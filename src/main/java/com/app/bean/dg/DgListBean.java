/*
 * The outer class has no fields and only namespaces DgListItem, a mutable holder for one ad task
 * whose values are filled through its setters.
 */
package com.app.bean.dg;

public class DgListBean {

    /**
     * 一次广告任务：video_type 广告类型(1开屏 2插屏 3原生 5激励视频)
     */
    public static class DgListItem {
        /**
         * Kept as a String here, while AdvertTjRequest carries its video_type as an int.
         */
        private String video_type;
        private boolean bannerGet;
        private int videoid;
        private String foods;

        public String getVideo_type() { return video_type; }
        public void setVideo_type(String video_type) { this.video_type = video_type; }
        public boolean isBannerGet() { return bannerGet; }
        public void setBannerGet(boolean bannerGet) { this.bannerGet = bannerGet; }
        public int getVideoid() { return videoid; }
        public void setVideoid(int videoid) { this.videoid = videoid; }
        public String getFoods() { return foods; }
        public void setFoods(String foods) { this.foods = foods; }
    }
}
