/*
 * Declares only the nested DataBean; the outer class has no fields, so the caller must hold any
 * list of forms.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * Consultation form list; DataBean is one form.
 */
public class MyCheckListEntity2 {
    public static class DataBean {
        private int id;
        private String template_name;
        /**
         * A long, as in ChekListHistoryBean.DataBean, which adds member and doctor details to the
         * same id, template name and creation time.
         */
        private long create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
