package com.dalnenia.capacity_care_user.presentation.ui.fragments;

/**
 * 旧版圈子页（SNSFragment）的“动态”页：与新版的 PostFragment2 相同
 */
public class PostFragment extends PostFragment2 {
}
