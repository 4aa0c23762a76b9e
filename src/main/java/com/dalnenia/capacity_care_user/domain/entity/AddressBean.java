/*
 * Each level of the region tree carries an id, a display name and a child list. The levels nest as
 * AddressBean, ChildrenBeanX, ChildrenBean and Children, so the four levels are typed differently
 * even though they share one shape. MyApplication.addresList holds a cached list of these province
 * nodes.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import com.dalnenia.capacity_care_user.domain.Children;

import java.util.List;

/**
 * One province of the region tree (province, city, county, town) returned as a bare array
 * by GET_ADDRESS.
 */
public class AddressBean {
    /**
     * Integer rather than int, so an id that is never set stays null instead of reading as 0.
     */
    private Integer id;
    private String local_name;
    /**
     * Stays null unless set, so code walking down the tree should check each level's list before
     * iterating.
     */
    private List<ChildrenBeanX> children;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Second level of the region tree (city).
     */
    public static class ChildrenBeanX {
        /**
         * Same fields as the province level. Only the element type of children changes.
         */
        private Integer id;
        private String local_name;
        private List<ChildrenBean> children;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getLocal_name() {
            return local_name;
        }

        public void setLocal_name(String local_name) {
            this.local_name = local_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }

    /**
     * Third level of the region tree (county); its children are the towns.
     */
    public static class ChildrenBean {
        private Integer id;
        private String local_name;
        /**
         * Leaf level: Children has no child list, so the tree stops here.
         */
        private List<Children> children;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getLocal_name() {
            return local_name;
        }

        public void setLocal_name(String local_name) {
            this.local_name = local_name;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }
    }
}
