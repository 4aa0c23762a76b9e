/*
 * Groups the five sections of one discovery response into separate lists, each of its own nested
 * item type; no section refers to another, and no code here orders, filters or limits them. Each
 * list is null until its setter runs, and the getters return the stored reference, so editing a
 * returned list changes the bean. Channels, topics and weibas each pair an image with an id or a
 * name, while banners hold only a picture.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Public/discover: the discovery page banner, topics, weibas, channels and
 * information articles.
 */
public class FoundBean {
    /**
     * Each banner entry holds just the picture string.
     */
    private List<BannerBean> banner;
    private List<ChannelsBean> channels;
    private List<InformationBean> information;
    private List<TopicsBean> topics;
    private List<WeibasBean> weibas;

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Stores the list reference passed in, null included; no copy is made.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public List<WeibasBean> getWeibas() {
        return weibas;
    }

    public void setWeibas(List<WeibasBean> weibas) {
        this.weibas = weibas;
    }

    /**
     * A banner picture.
     */
    public static class BannerBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * A channel shown on the discovery page.
     */
    public static class ChannelsBean {
        /**
         * Unlike AllChannelBean, which names its picture image and also carries count and
         * is_follow, this channel item uses pic and holds no follow state.
         */
        private int channel_category_id;
        private String pic;
        private String title;

        public int getChannel_category_id() {
            return channel_category_id;
        }

        public void setChannel_category_id(int channel_category_id) {
            this.channel_category_id = channel_category_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * An information article; url is opened in a web view.
     */
    public static class InformationBean {
        /**
         * id is an int and stays 0 when unset, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String pic;
        private String subject;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A topic shown on the discovery page.
     */
    public static class TopicsBean {
        /**
         * A topic here is identified only by its name string; there is no numeric id, unlike
         * channels and weibas.
         */
        private String pic;
        private String topic_name;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }
    }

    /**
     * A weiba shown on the discovery page.
     */
    public static class WeibasBean {
        /**
         * Uses avatar_big, whereas AllWeibaBean keeps avatar_middle, so the two forum types hold
         * their pictures under different keys.
         */
        private String avatar_big;
        private int weiba_id;
        private String weiba_name;

        public String getAvatar_big() {
            return avatar_big;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }

        public int getWeiba_id() {
            return weiba_id;
        }

        public void setWeiba_id(int weiba_id) {
            this.weiba_id = weiba_id;
        }

        public String getWeiba_name() {
            return weiba_name;
        }

        public void setWeiba_name(String weiba_name) {
            this.weiba_name = weiba_name;
        }
    }
}
