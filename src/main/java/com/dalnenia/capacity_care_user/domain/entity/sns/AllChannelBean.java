package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One channel of the SNS channel lists (Channel/get_all_channel and Channel/get_user_channel,
 * parsed with fastjson parseArray). is_follow is 1 when the user follows the channel.
 */
public class AllChannelBean {
    /**
     * Field names match the JSON keys, underscores included. fastjson maps by getter and setter
     * names, so renaming either pair silently leaves the field unset.
     */
    private int channel_category_id;
    private int count;
    private String image;
    /**
     * An absent key leaves 0, which reads as not following.
     */
    private int is_follow;
    private String title;

    public int getChannel_category_id() {
        return channel_category_id;
    }

    public void setChannel_category_id(int channel_category_id) {
        this.channel_category_id = channel_category_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
