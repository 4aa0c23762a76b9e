/*
 * Returns a fixed welcome greeting after blocking the calling thread for two seconds, so it should
 * not run on a thread that must stay responsive.
 */
package com.dalnenia.capacity_care_user.domain.repository.impl;

import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;

/**
 * 仓库的实现
 * 提供一个获取欢迎信息的方法
 */
public class WelcomeIMessageRepository implements IMessageRepository {

    //仓库的实现:暂时随便写了一个简单的方法
    @Override
    public String getWelcomeMessage() {
        //用于演示,这里会通过sleep这里进行延时
        String msg = "Welcome,friend!";
        //发一个异步请求来获取欢迎消息(在下面sleep方法模拟的就是请求过程消耗的时间)

        try {
            Thread.sleep(2000);//用于演示,将花费两秒钟
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return msg;
    }
}
