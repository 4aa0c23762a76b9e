package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * Element type of an image list in PostFragment2; no member of it is used.
 */
public class SNSImageBean {
}
