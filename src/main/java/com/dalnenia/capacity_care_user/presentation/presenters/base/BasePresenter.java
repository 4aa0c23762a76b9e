package com.dalnenia.capacity_care_user.presentation.presenters.base;

/**
 * Lifecycle hooks a screen forwards to its presenter; onError receives a readable message.
 */
public interface BasePresenter {
    //创建
    void oncreate();
    //开始
    void resume();
    //暂停
    void pause();
    //停止
    void stop();
    //结束
    void destroy();
    //错误信息
    void onError(String message);
}
