/*
 * Holds one user's profile as a mutable bean: scalar profile fields plus four lists of nested
 * beans for fans, followed users, pictures and videos. Each value is only stored and returned
 * through plain getters and setters, with no checks or conversion. Every nested type is a static
 * class implementing Serializable, so the whole graph can go through Java serialization as long as
 * the List objects placed in the fields are serializable too. No constructor, equals or hashCode
 * is defined, so instances compare by identity and every field starts as null or 0 until set.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

/**
 * Profile of an SNS user (User/show). Serializable, with all nested beans, because it is
 * passed between activities and fragments as an Intent/Bundle extra.
 */
public class ModelUserBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
     * removing or retyping a field here or in a nested bean changes it, and bytes written with the
     * old shape then fail to deserialize.
     */
    private String avatar;
    /**
     * Null until set, since no method here creates an empty list, so callers should null-check
     * before iterating. FollowerBean and FollowingBean have the same three fields but are separate
     * types, so a FollowerBean cannot be put into the following list.
     */
    private List<FollowerBean> follower;
    /**
     * Counts are kept as text, unlike the int uid, so a caller that needs a number must parse it:
     * Integer.parseInt turns "12" into 12 but throws NumberFormatException on "" or null.
     */
    private String follower_count;
    private List<FollowingBean> following;
    private String following_count;
    private String intro;
    private String location;
    private List<PhotoBean> photo;
    private String remark;
    private String sex;
    /**
     * Primitive int, so a profile whose uid was never set reads 0, which cannot be told apart from
     * an explicit 0.
     */
    private int uid;
    private String uname;
    private List<VideoBean> video;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<FollowerBean> getFollower() {
        return follower;
    }

    public void setFollower(List<FollowerBean> follower) {
        this.follower = follower;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public List<FollowingBean> getFollowing() {
        return following;
    }

    public void setFollowing(List<FollowingBean> following) {
        this.following = following;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    /**
     * A fan of the user.
     */
    public static class FollowerBean implements Serializable {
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
     * A user this user follows.
     */
    public static class FollowingBean implements Serializable {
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
     * A picture posted by the user.
     */
    public static class PhotoBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * A video posted by the user: flashvar is the video URL, flashimg its thumbnail.
     */
    public static class VideoBean implements Serializable {
        private String flashimg;
        private String flashvar;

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
    }
}
