package com.dalnenia.capacity_care_user.domain.entity;

import java.util.List;

/**
 * Banner data holder for BGABanner; callers read the public tips field directly.
 */
public class BannerModel {
    /**
     * Public and without an initialiser, so it is null until a caller assigns it.
     */
    public List<String> tips;
}
