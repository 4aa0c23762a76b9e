/*
 * Describes a family request: its id, its state in passed, the relation name, and a MemberBean
 * with the face and nickname of the member who sent it.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Pending family request (GET_WAIT_PASSLIST); passed: 0 pending, 1 accepted, -1 rejected.
 */
public class FamilyApplyBean {
    /**
     * The request id, which accept or reject calls refer to.
     */
    private int id;
    /**
     * int defaults to 0, so a request whose passed was never set reads as pending rather than
     * decided.
     */
    private int passed;
    private String relation_name;
    /**
     * Null unless set; this MemberBean is separate from the nested classes in FamilyBean and
     * FamilySeeBean.
     */
    private MemberBean member;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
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

    public static class MemberBean {
        private String face;
        private String nickname;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
