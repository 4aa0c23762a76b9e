/*
 * Models one post with its replies and likers as a mutable bean whose fields are only stored and
 * returned. Unlike WeiBoBean, it is not Serializable: only CommentInfoBean and its UserInfoBean
 * and AvatarBean chain implement Serializable. A reply can therefore be serialized alone, while
 * writing the outer object, a DiggInfoBean or a WeibaBean with Java serialization throws
 * NotSerializableException. The nested classes reuse the simple names CommentInfoBean and
 * UserInfoBean from WeiBoBean but are distinct types, so imports must name the right outer class.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a weiba post (Weiba/post_detail). content is HTML.
 */
public class WeiBoDetailBean {
    /**
     * Null until set. reply_count is kept separately, so the list size and the count can differ,
     * and neither updates the other.
     */
    private List<CommentInfoBean> comment_info;
    /**
     * Kept as raw text with any markup intact; no method here strips or escapes it.
     */
    private String content;
    private List<DiggInfoBean> digg_info;
    private String from;
    /**
     * is_digg and is_favorite are int flags that read 0 until set, and no setter adjusts any
     * counter when a flag changes.
     */
    private int is_digg;
    private int is_favorite;
    private int post_id;
    /**
     * post_time is text, so parse it before comparing, because string order differs from numeric
     * order.
     */
    private String post_time;
    /**
     * post_uid and user_info.uid are set separately, and nothing here checks that they agree.
     */
    private int post_uid;
    private int praise;
    private int reply_count;
    private String title;
    private UserInfoBean user_info;
    private WeibaBean weiba;
    /**
     * weiba_id also appears inside WeibaBean, and the two are independent copies.
     */
    private int weiba_id;

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DiggInfoBean> getDigg_info() {
        return digg_info;
    }

    public void setDigg_info(List<DiggInfoBean> digg_info) {
        this.digg_info = digg_info;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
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

    public int getPost_uid() {
        return post_uid;
    }

    public void setPost_uid(int post_uid) {
        this.post_uid = post_uid;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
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

    public WeibaBean getWeiba() {
        return weiba;
    }

    public void setWeiba(WeibaBean weiba) {
        this.weiba = weiba;
    }

    public int getWeiba_id() {
        return weiba_id;
    }

    public void setWeiba_id(int weiba_id) {
        this.weiba_id = weiba_id;
    }

    /**
     * A reply to the post. Serializable because it is passed to ForwardingPostActivity as an
     * Intent extra.
     */
    public static class CommentInfoBean implements Serializable {
        /**
         * Has no to_uid, unlike WeiBoBean.CommentInfoBean, so code that handles both kinds of
         * reply cannot share one type.
         */
        private int comment_id;
        private String content;
        private String ctime;
        /**
         * Points to this class's UserInfoBean, which is Serializable along with its AvatarBean, so
         * serializing a reply writes its author too.
         */
        private UserInfoBean user_info;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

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

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * A user who liked the post.
     */
    public static class DiggInfoBean {
        /**
         * Holds only an avatar URL and a uid, with no uname. The class is not Serializable, so it
         * cannot be carried inside a serialized object.
         */
        private String avatar;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Author of the post or of a reply.
     */
    public static class UserInfoBean implements Serializable {
        /**
         * Same shape as WeiBoBean.UserInfoBean without follow_state; the avatar URL is read
         * through getAvatar().getAvatar_middle(), so check both for null.
         */
        private AvatarBean avatar;
        private int uid;
        private String uname;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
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

    /**
     * The weiba of the post; follow is 1 when the user has joined it.
     */
    public static class WeibaBean {
        /**
         * The counts here are ints, while ModelUserBean keeps its counts as strings, so no parsing
         * is needed; each reads 0 until set.
         */
        private String avatar_middle;
        /**
         * follow is an int flag that reads 0 until set, and changing it does not adjust
         * follower_count: after joining, a count of 20 stays 20 unless the caller sets 21.
         */
        private int follow;
        private int follower_count;
        private int thread_count;
        private int uid;
        private int weiba_id;
        private String weiba_name;

        public String getAvatar_middle() {
            return avatar_middle;
        }

        public void setAvatar_middle(String avatar_middle) {
            this.avatar_middle = avatar_middle;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFollower_count() {
            return follower_count;
        }

        public void setFollower_count(int follower_count) {
            this.follower_count = follower_count;
        }

        public int getThread_count() {
            return thread_count;
        }

        public void setThread_count(int thread_count) {
            this.thread_count = thread_count;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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
