/*
 * Holds the two weiba lists of the weiba page. recommend is typed directly as RecommendBean. my is
 * kept as raw Objects because its JSON shape changes when the user has joined nothing, so callers
 * convert each element to MyBean themselves. MyBean and RecommendBean carry the same four fields
 * but are separate types, so one cannot be passed where the other is expected.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Weiba/weiba_detail: the weibas the user joined (my) and recommended ones.
 * my is [false] when nothing is joined, so it stays untyped and callers re-parse it as
 * MyBean.
 */
public class WeibaJoinBean {
    /**
     * Elements are generic parsed values, not MyBean instances. In the empty case the single
     * element is the boolean false, so a caller has to test for that element before re-parsing the
     * rest as MyBean.
     */
    private List<Object> my;
    private List<RecommendBean> recommend;

    public List<Object> getMy() {
        return my;
    }

    public void setMy(List<Object> my) {
        this.my = my;
    }

    /**
     * Unlike my, this list is typed, so the parser builds RecommendBean objects directly and no
     * conversion is needed.
     */
    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * A weiba the user joined.
     */
    public static class MyBean {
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
     * A recommended weiba.
     */
    public static class RecommendBean {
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
}
