/*
 * Maps the detail response of one weiba into three parts: the weiba's own data in WeibaInfoBean,
 * the follow flag and the list of its posts. Posts reuse WeibaAllBean through the empty subclass
 * WeibaPostBean. They are therefore Serializable, even though this class and WeibaInfoBean are
 * not.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Weiba/detail: the weiba, whether the user has joined it (follow == 1) and its
 * posts.
 */
public class WeibaDetailBean {
    /**
     * An int flag rather than a boolean: 1 means joined, and any other value, including 0 when
     * unset, means not joined.
     */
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
        /**
         * A flat URL string on the weiba itself, unlike a post author's avatar, which is a nested
         * AvatarBean object.
         */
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
    public static class WeibaPostBean extends WeibaAllBean {
    }
}
