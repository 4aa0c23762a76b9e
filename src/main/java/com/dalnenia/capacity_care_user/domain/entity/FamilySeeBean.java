package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Family relations: who can see me / whom I can see (CARE_MEMBER_RELATION_URL, _URL2).
 */
public class FamilySeeBean {
    /**
     * Null unless set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One family relation; passed as an intent extra, hence Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * The relation's id, separate from member_id. Use this id, not member_id, to act on the
         * relation itself.
         */
        private int id;
        private String relation_name;
        /**
         * Writing DataBean writes this field, which is why MemberBean below must also implement
         * Serializable.
         */
        private MemberBean member;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        /**
         * Has the same four fields as FamilyBean.MemberBean but is a distinct class, so values are
         * copied field by field, not cast.
         */
        public static class MemberBean implements Serializable {
            /**
             * int, so an unset member_id reads as 0.
             */
            private int member_id;
            private String nickname;
            private String face;
            private String mobile;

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

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
