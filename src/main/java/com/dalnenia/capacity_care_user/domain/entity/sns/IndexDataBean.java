/*
 * Models one health home-page response as a wrapper whose single data field holds four sections:
 * two single doctor items and two lists. The vital-sign part nests three levels deep, from a sign
 * with a name and unit, through its parameters, down to the individual logged values with their
 * range bounds. Only that vital-sign chain implements Serializable, so it can travel as a
 * serialized object, while the carousel and doctor items cannot. All classes are plain holders
 * with no checks; unset objects and lists read as null and unset numbers as 0.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data of the health tab: carousel, latest doctor advice, latest health article and
 * the last vital-sign logs grouped by sign.
 */
public class IndexDataBean {
    /**
     * The whole payload sits under this one field; a response without it leaves data null, so
     * callers must test it before reaching any section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, so it cannot be written as a whole with Java serialization; only the
     * GroupParamLogListBean items inside it can.
     */
    public static class DataBean {
        /**
         * Single objects rather than lists: the page holds at most one advice and one article,
         * each null when absent.
         */
        private CareDoctorAdviceBean careDoctorAdvice;
        private CareHealthAdvertBean careHealthAdvert;
        /**
         * One entry per vital sign; each entry owns its own parameter and log lists, which are
         * null until set.
         */
        private List<GroupParamLogListBean> groupParamLogList;
        private List<IndexCarouselListBean> indexCarouselList;

        public CareDoctorAdviceBean getCareDoctorAdvice() {
            return careDoctorAdvice;
        }

        public void setCareDoctorAdvice(CareDoctorAdviceBean careDoctorAdvice) {
            this.careDoctorAdvice = careDoctorAdvice;
        }

        public CareHealthAdvertBean getCareHealthAdvert() {
            return careHealthAdvert;
        }

        public void setCareHealthAdvert(CareHealthAdvertBean careHealthAdvert) {
            this.careHealthAdvert = careHealthAdvert;
        }

        public List<GroupParamLogListBean> getGroupParamLogList() {
            return groupParamLogList;
        }

        public void setGroupParamLogList(List<GroupParamLogListBean> groupParamLogList) {
            this.groupParamLogList = groupParamLogList;
        }

        public List<IndexCarouselListBean> getIndexCarouselList() {
            return indexCarouselList;
        }

        public void setIndexCarouselList(List<IndexCarouselListBean> indexCarouselList) {
            this.indexCarouselList = indexCarouselList;
        }

        /**
         * The latest advice of a doctor; create_time is a timestamp.
         */
        public static class CareDoctorAdviceBean {
            private String content;
            /**
             * Kept as a long so a value above the int maximum of 2147483647, such as a 13-digit
             * count, is stored without overflow.
             */
            private long create_time;
            /**
             * doctor_id and shop_id are ints that stay 0 when unset, so a zero here cannot be told
             * from an actual id of 0.
             */
            private int doctor_id;
            private String doctor_name;
            private String face;
            private int shop_id;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }
        }

        /**
         * The latest health article of a doctor; create_time is a timestamp.
         */
        public static class CareHealthAdvertBean {
            /**
             * Same timestamp rule as the advice item: a long, read as 0 when unset.
             */
            private long create_time;
            private int doctor_id;
            private String doctor_name;
            private String face;
            private int shop_id;
            /**
             * Holds only the article title, not its body, unlike the advice item which carries
             * content.
             */
            private String title;

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One vital sign (e.g. blood pressure) with its parameters and latest logs. Serializable
         * because it is passed to SignData2Activity as an Intent extra.
         */
        public static class GroupParamLogListBean implements Serializable {
            /**
             * A list field inside a Serializable class: Java serialization writes the runtime list
             * object, so the list put here must itself be serializable, as ArrayList is, or
             * writing the bean throws NotSerializableException.
             */
            private List<ParamlogsBean> paramlogs;
            /**
             * unit is one string for the whole sign, shared by all of its parameters and logs,
             * which carry no unit of their own.
             */
            private String unit;
            /**
             * None of the Serializable classes here declares serialVersionUID, so the runtime
             * derives one from each class's members; adding, removing or retyping a field changes
             * it, and data written with the old shape then fails to read.
             */
            private String vital_signs_name;

            public List<ParamlogsBean> getParamlogs() {
                return paramlogs;
            }

            public void setParamlogs(List<ParamlogsBean> paramlogs) {
                this.paramlogs = paramlogs;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getVital_signs_name() {
                return vital_signs_name;
            }

            public void setVital_signs_name(String vital_signs_name) {
                this.vital_signs_name = vital_signs_name;
            }

            /**
             * One parameter of the sign with its settings and logs.
             */
            public static class ParamlogsBean implements Serializable {
                /**
                 * Every element class reachable from here, LogsBean and ParamBean, also implements
                 * Serializable; dropping it from either would make serializing the enclosing sign
                 * fail at runtime.
                 */
                private List<LogsBean> logs;
                private ParamBean param;

                public List<LogsBean> getLogs() {
                    return logs;
                }

                public void setLogs(List<LogsBean> logs) {
                    this.logs = logs;
                }

                public ParamBean getParam() {
                    return param;
                }

                public void setParam(ParamBean param) {
                    this.param = param;
                }

                /**
                 * One logged value with the normal range (min/max_value) and the user's own
                 * range (self_min/self_max_value).
                 */
                public static class LogsBean implements Serializable {
                    /**
                     * Doubles, so a whole number such as 120 from the response is held as 120.0
                     * and decimal readings keep their fraction.
                     */
                    private double max_value;
                    private double min_value;
                    /**
                     * Each log carries its own param_name string, so it can be labelled without
                     * reaching its ParamBean.
                     */
                    private String param_name;
                    /**
                     * Two separate range pairs are stored side by side and nothing here relates
                     * them; unset bounds read as 0.0, so an unset range of 0.0 to 0.0 looks like a
                     * real one.
                     */
                    private double self_max_value;
                    private double self_min_value;
                    /**
                     * vs_value is the logged reading itself; no code here compares it with either
                     * range.
                     */
                    private double vs_value;

                    public double getMax_value() {
                        return max_value;
                    }

                    public void setMax_value(double max_value) {
                        this.max_value = max_value;
                    }

                    public double getMin_value() {
                        return min_value;
                    }

                    public void setMin_value(double min_value) {
                        this.min_value = min_value;
                    }

                    public String getParam_name() {
                        return param_name;
                    }

                    public void setParam_name(String param_name) {
                        this.param_name = param_name;
                    }

                    public double getSelf_max_value() {
                        return self_max_value;
                    }

                    public void setSelf_max_value(double self_max_value) {
                        this.self_max_value = self_max_value;
                    }

                    public double getSelf_min_value() {
                        return self_min_value;
                    }

                    public void setSelf_min_value(double self_min_value) {
                        this.self_min_value = self_min_value;
                    }

                    public double getVs_value() {
                        return vs_value;
                    }

                    public void setVs_value(double vs_value) {
                        this.vs_value = vs_value;
                    }
                }

                /**
                 * Parameter definition with its alarm limits.
                 */
                public static class ParamBean implements Serializable {
                    private int group_id;
                    /**
                     * max_limit_end and min_limit_start are doubles kept on the parameter, not on
                     * each log, so all logs of one parameter share one pair of limits.
                     */
                    private double max_limit_end;
                    private double min_limit_start;
                    private String param_name;

                    public int getGroup_id() {
                        return group_id;
                    }

                    public void setGroup_id(int group_id) {
                        this.group_id = group_id;
                    }

                    public double getMax_limit_end() {
                        return max_limit_end;
                    }

                    public void setMax_limit_end(double max_limit_end) {
                        this.max_limit_end = max_limit_end;
                    }

                    public double getMin_limit_start() {
                        return min_limit_start;
                    }

                    public void setMin_limit_start(double min_limit_start) {
                        this.min_limit_start = min_limit_start;
                    }

                    public String getParam_name() {
                        return param_name;
                    }

                    public void setParam_name(String param_name) {
                        this.param_name = param_name;
                    }
                }
            }
        }

        /**
         * A carousel picture and the page it links to.
         */
        public static class IndexCarouselListBean {
            /**
             * Both are plain strings stored as given, with no check that either is present.
             */
            private String image_src;
            private String link_src;

            public String getImage_src() {
                return image_src;
            }

            public void setImage_src(String image_src) {
                this.image_src = image_src;
            }

            public String getLink_src() {
                return link_src;
            }

            public void setLink_src(String link_src) {
                this.link_src = link_src;
            }
        }
    }
}
