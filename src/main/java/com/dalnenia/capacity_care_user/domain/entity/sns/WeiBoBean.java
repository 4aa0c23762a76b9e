/*
 * Models one feed entry as a mutable bean: scalar fields for content, counters and flags, typed
 * lists of comments and likers, a nested author object, and two fields kept as plain Object whose
 * runtime type the reader must inspect. All nested types are static and Serializable, so an entry,
 * its comments, its likers and its author chain can go through Java serialization together. Field
 * values are only stored and returned; no method checks, converts or derives anything, and with no
 * equals or hashCode, entries compare by identity.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

/**
 * One share (feed) of the SNS timelines. type is "post", "postimage", "postvideo", "repost"
 * or "weiba_repost". attach_info (object for videos, array for pictures) and source_info
 * (object, or an empty array) depend on the type, so they stay untyped and callers re-parse
 * them as AttachInfoBean, SourceInfoBean or PostSourceInfoBean.
 * Serializable because ChannelWeiBoBean, which is Serializable, holds a list of it.
 */
public class WeiBoBean implements Serializable {
    private String address;
    /**
     * Declared as Object, so any value can be stored; a reader must test the runtime type with
     * instanceof before casting, because a cast to the wrong type throws ClassCastException.
     * Because the class is Serializable, the object held here must also be serializable, or
     * writing the entry throws NotSerializableException.
     */
    private Object attach_info;
    /**
     * The count is stored independently of comment_info, and nothing here keeps them equal, so
     * comment_count can differ from the list size, for example 12 counted with 3 in the list.
     */
    private int comment_count;
    private List<CommentInfoBean> comment_info;
    private String content;
    /**
     * The same holds for digg_count and digg_users. A caller that changes is_digg must also adjust
     * digg_count itself, for example from 4 to 5, because no setter touches the other field.
     */
    private int digg_count;
    private List<DiggUsersBean> digg_users;
    private int feed_id;
    private String from;
    /**
     * These three flags are ints, not booleans, and read 0 until set; no setter restricts them to
     * 0 or 1.
     */
    private int is_digg;
    private int is_favorite;
    private int is_focus;
    /**
     * Times are kept as text here and in the nested beans, and comparing them as strings orders by
     * characters, so parse them before sorting or comparing: "9" sorts after "10".
     */
    private String publish_time;
    /**
     * Same Object contract as attach_info: an instanceof check is needed before any cast, and the
     * stored value must be serializable for the entry to serialize.
     */
    private Object source_info;
    private String source_name;
    private String source_url;
    private String title;
    /**
     * Free text, not an enum, so any string is accepted; a new or misspelled value is stored
     * unchanged and matches none of the comparisons against the listed names.
     */
    private String type;
    /**
     * Kept beside user_info, which has its own uid; the two are set separately, and nothing here
     * checks that they agree.
     */
    private int uid;
    /**
     * Null until set, so reading user_info.getAvatar().getAvatar_middle() needs a null check at
     * both levels.
     */
    private UserInfoBean user_info;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getAttach_info() {
        return attach_info;
    }

    public void setAttach_info(Object attach_info) {
        this.attach_info = attach_info;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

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

    public int getDigg_count() {
        return digg_count;
    }

    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public List<DiggUsersBean> getDigg_users() {
        return digg_users;
    }

    public void setDigg_users(List<DiggUsersBean> digg_users) {
        this.digg_users = digg_users;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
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

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public Object getSource_info() {
        return source_info;
    }

    public void setSource_info(Object source_info) {
        this.source_info = source_info;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * An attachment: a picture (attach_small/attach_middle) or a video (flashvar is the video
     * URL, flashimg its thumbnail, source the page to play it; host "1" means a direct file).
     */
    public static class AttachInfoBean implements Serializable {
        /**
         * One class serves both attachment kinds, and nothing here enforces which fields are
         * filled, so a reader should null-check each field it uses. Being static, it holds no
         * reference to a WeiBoBean and serializes on its own.
         */
        private String attach_middle;
        private String attach_small;
        private String flashimg;
        private String flashvar;
        /**
         * host is a String, so test it with "1".equals(host) rather than ==; a null host then
         * simply compares false.
         */
        private String host;
        private String source;

        public String getAttach_middle() {
            return attach_middle;
        }

        public void setAttach_middle(String attach_middle) {
            this.attach_middle = attach_middle;
        }

        public String getAttach_small() {
            return attach_small;
        }

        public void setAttach_small(String attach_small) {
            this.attach_small = attach_small;
        }

        public String getFlashimg() {
            return flashimg;
        }

        public void setFlashimg(String flashimg) {
            this.flashimg = flashimg;
        }

        public String getFlashvar() {
            return flashvar;
        }

        public void setFlashvar(String flashvar) {
            this.flashvar = flashvar;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * A comment of the share; to_uid is the replied user.
     */
    public static class CommentInfoBean implements Serializable {
        /**
         * comment_id and to_uid are ints that read 0 when unset. This class differs from
         * WeiBoDetailBean.CommentInfoBean, which has no to_uid, so the two are not
         * interchangeable.
         */
        private int comment_id;
        private String content;
        private String ctime;
        private int to_uid;
        /**
         * Refers to WeiBoBean.UserInfoBean, so a comment author carries the same follow_state
         * structure as the entry author.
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

        public int getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(int to_uid) {
            this.to_uid = to_uid;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * A user who liked the share.
     */
    public static class DiggUsersBean implements Serializable {
        /**
         * Here avatar is a plain URL string, while UserInfoBean wraps it in AvatarBean, so code
         * showing likers and authors reads the two differently.
         */
        private String avatar;
        private int uid;
        private String uname;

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

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }

    /**
     * Source of a repost of a weiba post or of an information article.
     */
    public static class PostSourceInfoBean implements Serializable {
        /**
         * Shares content and user_info with SourceInfoBean but adds title and the source fields
         * and has no feed_id, so a caller must pick the class that matches the entry type.
         */
        private String content;
        private String source_name;
        private String source_url;
        private String title;
        private UserInfoBean user_info;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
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
    }

    /**
     * The original share of a repost.
     */
    public static class SourceInfoBean implements Serializable {
        private String content;
        /**
         * An int, so a source without an id reads 0.
         */
        private int feed_id;
        private String publish_time;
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

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * Author of a share or a comment.
     */
    public static class UserInfoBean implements Serializable {
        /**
         * AvatarBean wraps the image URL one level down, so the address is read as
         * getAvatar().getAvatar_middle(), with a null check at each step.
         */
        private AvatarBean avatar;
        /**
         * Null until set; the two int flags inside it read 0 when unset.
         */
        private FollowStateBean follow_state;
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
        public static class AvatarBean implements Serializable {
            private String avatar_middle;

            public String getAvatar_middle() {
                return avatar_middle;
            }

            public void setAvatar_middle(String avatar_middle) {
                this.avatar_middle = avatar_middle;
            }
        }

        /**
         * following is 1 when the current user follows this user, follower when this user
         * follows the current user.
         */
        public static class FollowStateBean implements Serializable {
            /**
             * The two flags are independent ints, so both equal to 1 describes a mutual follow,
             * and each reads 0 until set.
             */
            private int following;
            private int follower;

            public int getFollowing() {
                return following;
            }

            public void setFollowing(int following) {
                this.following = following;
            }

            public int getFollower() {
                return follower;
            }

            public void setFollower(int follower) {
                this.follower = follower;
            }
        }
    }
}
