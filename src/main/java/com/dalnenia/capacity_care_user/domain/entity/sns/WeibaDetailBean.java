package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Weiba/detail: the weiba, whether the user has joined it (follow == 1) and its
 * posts.
 */
public class WeibaDetailBean {
    private int follow;
    private WeibaInfoBean weiba_info;
    private List<WeibaPostBean> weiba_post;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public WeibaInfoBean getWeiba_info() {
        return weiba_info;
    }

    public void setWeiba_info(WeibaInfoBean weiba_info) {
        this.weiba_info = weiba_info;
    }

    public List<WeibaPostBean> getWeiba_post() {
        return weiba_post;
    }

    public void setWeiba_post(List<WeibaPostBean> weiba_post) {
        this.weiba_post = weiba_post;
    }

    /**
     * The weiba itself.
     */
    public static class WeibaInfoBean {
        private String avatar_middle;
        private String intro;
        private int weiba_id;
        private String weiba_name;

        public String getAvatar_middle() {
            return avatar_middle;
        }

        public void setAvatar_middle(String avatar_middle) {
            this.avatar_middle = avatar_middle;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getWeiba_id() {
            return weiba_id;
        }

        public void setWeiba_id(int weiba_id) {
            this.weiba_id = weiba_id;
        }

        public String getWeiba_name() {
            return weiba_name;
        }

        public void setWeiba_name(String weiba_name) {
            this.weiba_name = weiba_name;
        }
    }

    /**
     * A post of the weiba.
     */
    public static class WeibaPostBean {
        private String content;
        private int feed_id;
        private List<ImgBean> img;
        private int post_id;
        private String post_time;
        private int read_count;
        private int reply_count;
        private String title;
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
        public static class ImgBean {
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
        public static class UserInfoBean {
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
            public static class AvatarBean {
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
}
