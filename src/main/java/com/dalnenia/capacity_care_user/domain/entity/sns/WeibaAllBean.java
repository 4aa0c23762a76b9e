/*
 * Data holder for one post as it appears in the post-list responses. Each field keeps the
 * underscore spelling of the JSON key. The nested ImgBean, UserInfoBean and AvatarBean types
 * mirror the nested objects of a post. All four classes implement Serializable, because
 * serializing a WeibaAllBean also serializes its img list and its user_info with the avatar inside
 * it; a nested type that was not Serializable would make that fail. WeibaDetailBean.WeibaPostBean
 * extends this class, so posts from the detail response carry the same fields and can be handled
 * as WeibaAllBean.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

/**
 * One weiba post of the post lists (Weiba/post_all, Weiba/recommend_all, favourites).
 * Serializable because CollectionsWeibaBean, which is Serializable, holds a list of it.
 */
public class WeibaAllBean implements Serializable {
    private String content;
    private int feed_id;
    /**
     * One ImgBean per picture of the post; a post without pictures gives an empty or unset list,
     * so check before reading the first thumbnail.
     */
    private List<ImgBean> img;
    private int post_id;
    /**
     * Kept as the text the server sent, not parsed into a date, so any formatting is done where it
     * is shown.
     */
    private String post_time;
    /**
     * This count and reply_count hold the values from the response; nothing in this class changes
     * them when the user reads or replies.
     */
    private int read_count;
    private int reply_count;
    private String title;
    /**
     * The avatar URL sits two levels down, as user_info.avatar.avatar_middle.
     */
    private UserInfoBean user_info;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * One picture of a post; only the small thumbnail URL is read.
     */
    public static class ImgBean implements Serializable {
        private String small;

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }

    /**
     * Author of a post: name and avatar.
     */
    public static class UserInfoBean implements Serializable {
        private AvatarBean avatar;
        private String uname;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        /**
         * The avatar object of a user; only the middle-size image URL is read.
         */
        public static class AvatarBean implements Serializable {
            private String avatar_middle;

            public String getAvatar_middle() {
                return avatar_middle;
            }

            public void setAvatar_middle(String avatar_middle) {
                this.avatar_middle = avatar_middle;
            }
        }
    }
}
