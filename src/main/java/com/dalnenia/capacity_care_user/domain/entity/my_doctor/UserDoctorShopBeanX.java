/*
 * Models doctor bindings grouped by shop in three shapes, all nested under DataBean:
 * ActiveBindVOListBean, ChiefBindBean and RemoveBindVOListBean. Each shape pairs a shop_do object
 * with a doctor_member_volist list. The active shape is the fullest. ChiefBindBean reuses its shop
 * and doctor classes through empty subclasses, while RemoveBindVOListBean declares its own slimmer
 * classes that keep names and faces but no ids. DataBean declares no fields, so the caller fills
 * and holds the three shapes separately.
 */
package com.dalnenia.capacity_care_user.domain.entity.my_doctor;

import java.util.List;

/**
 * Doctors of the user grouped by shop (USER_DOCTOR_SHOP). The three lists of data
 * (chiefBind, activeBindVOList, removeBindVOList) are parsed separately with Gson, so field
 * names are the JSON keys.
 */
public class UserDoctorShopBeanX {
    public static class DataBean {
        /**
         * Shop with the doctors the user is actively bound to.
         */
        public static class ActiveBindVOListBean {
            /**
             * Stays null if never set, and getShop_do().getShop_id() then throws. Check it before
             * copying the id into each DoctorMemberVolistBean.
             */
            private ShopDoBean shop_do;
            /**
             * Each element pairs one doctor with a member_volist list.
             */
            private List<DoctorMemberVolistBean> doctor_member_volist;

            public ShopDoBean getShop_do() {
                return shop_do;
            }

            public void setShop_do(ShopDoBean shop_do) {
                this.shop_do = shop_do;
            }

            public List<DoctorMemberVolistBean> getDoctor_member_volist() {
                return doctor_member_volist;
            }

            public void setDoctor_member_volist(List<DoctorMemberVolistBean> doctor_member_volist) {
                this.doctor_member_volist = doctor_member_volist;
            }

            public static class ShopDoBean {
                /**
                 * A primitive int, so it reads 0 when absent, and 0 is then the value copied into
                 * shopId.
                 */
                private int shop_id;
                private String shop_name;

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }
            }

            /**
             * shopId is not sent by the server; MyDoctorAdapter copies shop_do.shop_id into it.
             */
            public static class DoctorMemberVolistBean {
                private DoctorBean doctor;
                /**
                 * Each MemberVolistBean carries only bool_chief, so per entry this list records
                 * whether the chief flag is set and nothing more.
                 */
                private List<MemberVolistBean> member_volist;
                /**
                 * Unlike the other fields, its name has no underscore. It stays 0 until a caller
                 * sets it, so any code that needs the shop of a doctor entry must set it before
                 * reading it.
                 */
                private int shopId;

                public DoctorBean getDoctor() {
                    return doctor;
                }

                public void setDoctor(DoctorBean doctor) {
                    this.doctor = doctor;
                }

                public List<MemberVolistBean> getMember_volist() {
                    return member_volist;
                }

                public void setMember_volist(List<MemberVolistBean> member_volist) {
                    this.member_volist = member_volist;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public static class DoctorBean {
                    /**
                     * An int, while LoginBean keeps the user's uid as a String.
                     */
                    private int uid;
                    private String nickname;
                    private String face;

                    public int getUid() {
                        return uid;
                    }

                    public void setUid(int uid) {
                        this.uid = uid;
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
                }

                public static class MemberVolistBean {
                    /**
                     * A primitive boolean, false when never set.
                     */
                    private boolean bool_chief;

                    public boolean isBool_chief() {
                        return bool_chief;
                    }

                    public void setBool_chief(boolean bool_chief) {
                        this.bool_chief = bool_chief;
                    }
                }
            }
        }

        /**
         * Shop with the user's chief doctor.
         */
        public static class ChiefBindBean {
            /**
             * Typed as ShopDoBeanX, which adds nothing to ShopDoBean, so any code written for
             * ShopDoBean also accepts it.
             */
            private ShopDoBeanX shop_do;
            private List<DoctorMemberVolistBeanX> doctor_member_volist;

            public ShopDoBeanX getShop_do() {
                return shop_do;
            }

            public void setShop_do(ShopDoBeanX shop_do) {
                this.shop_do = shop_do;
            }

            public List<DoctorMemberVolistBeanX> getDoctor_member_volist() {
                return doctor_member_volist;
            }

            public void setDoctor_member_volist(List<DoctorMemberVolistBeanX> doctor_member_volist) {
                this.doctor_member_volist = doctor_member_volist;
            }

            /**
             * An empty subclass: it inherits shop_id and shop_name with their accessors and gives
             * the chief shape its own type.
             */
            public static class ShopDoBeanX extends ActiveBindVOListBean.ShopDoBean {
            }

            /**
             * Unlike DoctorMemberVolistBean, it has no member_volist and no shopId; it keeps only
             * the doctor.
             */
            public static class DoctorMemberVolistBeanX {
                private DoctorBeanX doctor;

                public DoctorBeanX getDoctor() {
                    return doctor;
                }

                public void setDoctor(DoctorBeanX doctor) {
                    this.doctor = doctor;
                }

                /**
                 * An empty subclass of the active shape's DoctorBean, so it carries uid, nickname
                 * and face.
                 */
                public static class DoctorBeanX extends ActiveBindVOListBean.DoctorMemberVolistBean.DoctorBean {
                }
            }
        }

        /**
         * Shop with doctors the user is no longer bound to.
         */
        public static class RemoveBindVOListBean {
            /**
             * ShopDoBeanXX is unrelated to ShopDoBean and has no shop_id, so a removed binding
             * cannot be matched to a shop by id.
             */
            private ShopDoBeanXX shop_do;
            /**
             * The list stays null when never set, so iterate only after a null check.
             */
            private List<DoctorMemberVolistBeanXX> doctor_member_volist;

            public ShopDoBeanXX getShop_do() {
                return shop_do;
            }

            public void setShop_do(ShopDoBeanXX shop_do) {
                this.shop_do = shop_do;
            }

            public List<DoctorMemberVolistBeanXX> getDoctor_member_volist() {
                return doctor_member_volist;
            }

            public void setDoctor_member_volist(List<DoctorMemberVolistBeanXX> doctor_member_volist) {
                this.doctor_member_volist = doctor_member_volist;
            }

            public static class ShopDoBeanXX {
                private String shop_name;

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }
            }

            public static class DoctorMemberVolistBeanXX {
                private DoctorBeanXX doctor;

                public DoctorBeanXX getDoctor() {
                    return doctor;
                }

                public void setDoctor(DoctorBeanXX doctor) {
                    this.doctor = doctor;
                }

                /**
                 * DoctorBeanXX stands alone, with nickname and face but no uid, so a removed
                 * doctor cannot be identified by id from this object.
                 */
                public static class DoctorBeanXX {
                    private String nickname;
                    private String face;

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
                }
            }
        }
    }
}
