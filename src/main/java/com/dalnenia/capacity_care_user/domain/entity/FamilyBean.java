/*
 * Holds one member looked up by mobile, with passed showing whether a family relation already
 * exists. Its MemberBean is a separate class from the ones in FamilyApplyBean and FamilySeeBean.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Member found by mobile (GET_RELATIVE_MEMBER_BY_MOBILE); passed 1 means already family.
 */
public class FamilyBean {
    /**
     * Only 1 means "already family". Any other value, including the default 0 when never set,
     * means the member is not yet family.
     */
    private int passed;
    /**
     * Null unless set, for example when no member matches the number.
     */
    private MemberBean member;

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public static class MemberBean {
        /**
         * int, so an unset member_id reads as 0.
         */
        private int member_id;
        private String nickname;
        /**
         * Holds the number as text, so leading zeros or a plus sign are kept.
         */
        private String mobile;
        private String face;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
