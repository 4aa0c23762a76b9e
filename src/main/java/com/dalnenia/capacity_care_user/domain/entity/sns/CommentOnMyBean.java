package com.dalnenia.capacity_care_user.domain.entity.sns;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * One item of the "comments / likes on me" lists (Weibo/user_comments_to_me,
 * Weibo/user_diggs_to_me). type is the type of the commented feed ("post", "postimage",
 * "postvideo", ...); feed_info is absent for comments on information articles, which carry
 * information_info instead.
 */
public class CommentOnMyBean {
    private String content;
    /**
     * ctime is kept as the raw string from the server; no time conversion happens here.
     */
    private String ctime;
    /**
     * An absent feed_id parses as 0, so 0 cannot be told apart from a missing id.
     */
    private int feed_id;
    /**
     * Either feed_info or information_info is expected to be filled. Code that reads either one
     * must handle null.
     */
    private FeedInfoBean feed_info;
    private InformationInfoBean information_info;
    private int is_favorite;
    /**
     * type is a free string, so compare it with equals(). Unknown types pass through unchanged.
     */
    private String type;
    private UserInfoBean user_info;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public FeedInfoBean getFeed_info() {
        return feed_info;
    }

    public void setFeed_info(FeedInfoBean feed_info) {
        this.feed_info = feed_info;
    }

    public InformationInfoBean getInformation_info() {
        return information_info;
    }

    public void setInformation_info(InformationInfoBean information_info) {
        this.information_info = information_info;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * The commented feed. attach_info is an object for videos and an array for pictures, and
     * source_info may be an object or an empty array, so both stay untyped and callers
     * re-parse them.
     */
    public static class FeedInfoBean {
        /**
         * Holds whatever the parser builds for the JSON value, a map-like object or a list. Test
         * with instanceof before casting.
         */
        private Object attach_info;
        private String content;
        /**
         * An empty array here means no source, and a cast to a map type fails on it.
         */
        private Object source_info;

        public Object getAttach_info() {
            return attach_info;
        }

        public void setAttach_info(Object attach_info) {
            this.attach_info = attach_info;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getSource_info() {
            return source_info;
        }

        public void setSource_info(Object source_info) {
            this.source_info = source_info;
        }
    }

    /**
     * The commented information article. The JSON key "abstract" is a Java keyword, hence the
     * field name abstractX.
     */
    public static class InformationInfoBean {
        @JSONField(name = "abstract")
        @SerializedName("abstract")
        private String abstractX;

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }
    }

    /**
     * The user who commented or liked.
     */
    public static class UserInfoBean {
        /**
         * The avatar is a nested object here, not a plain string as in ContectBean and
         * DiggListBean.
         */
        private AvatarBean avatar;
        /**
         * If the key is missing, follow_state is null rather than a state with following 0.
         */
        private FollowStateBean follow_state;
        /**
         * 0 when the key is absent.
         */
        private int uid;
        private String uname;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public FollowStateBean getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(FollowStateBean follow_state) {
            this.follow_state = follow_state;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        /**
         * following is 1 when the current user follows this user.
         */
        public static class FollowStateBean {
            private int following;

            public int getFollowing() {
                return following;
            }

            public void setFollowing(int following) {
                this.following = following;
            }
        }
    }
}
