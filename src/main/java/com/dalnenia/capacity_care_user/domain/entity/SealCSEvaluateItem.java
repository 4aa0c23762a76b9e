package com.dalnenia.capacity_care_user.domain.entity;

/**
 * One item of the RongCloud customer-service evaluation list (see SealCSEvaluateInfo).
 */
public class SealCSEvaluateItem {
}
