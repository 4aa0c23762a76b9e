package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * Banner item of the health page (indexcarousel/getlist).
 */
public class HealthFragmentBannerIconDatas {
}
