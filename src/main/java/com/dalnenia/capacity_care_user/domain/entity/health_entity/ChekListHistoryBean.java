/*
 * Wraps a list of consultation-form records under data. Each DataBean joins a form id, its
 * creation time and its template name with a member nickname, a nested MemberBean for the patient
 * and a nested DoctorBean for the doctor. The nested beans are separate objects that stay null
 * until set, so callers reach patient and doctor details through null checks on getMember() and
 * getDoctor().
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

import java.util.List;

/**
 * Consultation forms of the user (CHECK_URL).
 */
public class ChekListHistoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int id, which reads 0 when unset.
         */
        private int id;
        /**
         * A long here, while HealthFragmentJkxj and HealthFragmentYz keep create_time as a String,
         * so each list type formats its dates differently.
         */
        private long create_time;
        private String template_name;
        /**
         * member_nickname sits on the record itself, because MemberBean has no nickname field.
         */
        private String member_nickname;
        private MemberBean member;
        private DoctorBean doctor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public DoctorBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        /**
         * Patient; sex 0 is female.
         */
        public static class MemberBean {
            /**
             * age and sex are primitive ints, so a record without them reads 0. For sex, 0 is the
             * same value as female.
             */
            private int age;
            private String face;
            private int sex;

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }

        /**
         * Doctor; doctor_age is the number of years in practice.
         */
        public static class DoctorBean {
            private String nickname;
            private String face;
            /**
             * DoctorBean repeats face, sex and age from MemberBean but is not a subclass of it, so
             * code written for one type cannot take the other.
             */
            private int sex;
            private int age;
            private int doctor_age;
            /**
             * doctor_type and address are free text; this class fixes no set of allowed values for
             * them.
             */
            private String doctor_type;
            private String address;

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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getDoctor_age() {
                return doctor_age;
            }

            public void setDoctor_age(int doctor_age) {
                this.doctor_age = doctor_age;
            }

            public String getDoctor_type() {
                return doctor_type;
            }

            public void setDoctor_type(String doctor_type) {
                this.doctor_type = doctor_type;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
