package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * Detail of an information article. The app only uses the type of its comments
 * (DataBean.CommentInfoBean); the object itself is never parsed.
 */
public class InformationDetailBean {
    /**
     * Holds no fields of its own, so parsing a detail response into it would keep nothing.
     */
    public static class DataBean {
        /**
         * A comment on an information article; to_uid is the replied user.
         */
        public static class CommentInfoBean {
            private String content;
            /**
             * ctime is kept as the server's string; no time conversion happens here.
             */
            private String ctime;
            /**
             * to_uid is 0 when the key is missing, so 0 cannot be told apart from no reply target.
             */
            private int to_uid;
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

            /**
             * The commenting user.
             */
            public static class UserInfoBean {
                /**
                 * This UserInfoBean and its AvatarBean duplicate the ones in CommentOnMyBean but
                 * are separate types. Instances cannot be passed between the two.
                 */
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
}
