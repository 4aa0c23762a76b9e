/*
 * Plain serializable bean that pairs one banner string with a list of WeiBoBean entries, read and
 * written through getters and setters.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

public class ChannelWeiBoBean implements Serializable{
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }


    /**
     * Hands back the stored list itself, not a copy, so a caller's changes to it show in this
     * bean.
     */
    public List<WeiBoBean> getFeed_list() {
        return feed_list;
    }

    public void setFeed_list(List<WeiBoBean> feed_list) {
        this.feed_list = feed_list;
    }


    private String banner;//        Y         通用型  频道项目图片(资讯连接)
    private List<WeiBoBean> feed_list;//  混合结构体数组


}
