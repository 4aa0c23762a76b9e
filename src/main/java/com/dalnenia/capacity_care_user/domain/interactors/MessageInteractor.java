/*
 * Groups the callback contracts used by the interactor classes. Callback only receives a result or
 * an error text. Each other nested interface pairs a trigger method with a success and a failure
 * method. The impl classes implement these nested interfaces themselves as well as taking one as
 * their callback.
 */
package com.dalnenia.capacity_care_user.domain.interactors;

import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentBannerIconDatas;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentDatas;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.MessageEntity;
import com.dalnenia.capacity_care_user.domain.interactors.base.Interactor;

import java.util.ArrayList;

public interface MessageInteractor extends Interactor {
    /**
     * MessageInteractorImpl delivers the fetched message or the failure text to this callback from
     * a Runnable posted to the main thread.
     */
    interface Callback {
        void onMessageRetrieved(String message);

        void onRetrievalFailed(String error);
    }

    /****
     * health模块 获取底部banner数据
     */
    interface HealthModuleBannerIconInteractorCallback {

        /**
         * Starts the fetch with no arguments, so anything the request needs must come from the
         * implementing object.
         */
        void execute();

        /**
         * Gets the text result, the list of entries and one further entry passed separately from
         * the list.
         */
        void onMessageRetrieved(String message, ArrayList<HealthFragmentBannerIconDatas> myEntityJsonDatas, HealthFragmentBannerIconDatas pageProperties);

        void onRetrievalFailed(String error);
    }

    /****
     * health模块 获取中间步数数据
     */
    interface HealthModuleStepsInteractorCallback {

        void execute();

        /**
         * Same shape as the banner callback: text, list of entries, then one more entry on its
         * own.
         */
        void onMessageRetrieved(String message, ArrayList<HealthFragmentDatas> myEntityJsonDatas, HealthFragmentDatas healthFragmentDatas1);

        void onRetrievalFailed(String error);
    }

    /****
     * 融云
     */
    interface RongYunInteractorCallback {

        void execute();

        void onMessageRetrieved(String message);

        void onRetrievalFailed(String error);
    }

    /****
     * 获取就诊记录
     */
    interface RecordTalkInteractorCallback {

        /**
         * Paging values arrive as strings in the order limit, sort, start, and an implementation
         * must keep that order when it passes them on.
         */
        void execute(String limit, String sort, String start);

        /**
         * Success delivers the text result with the list of record entries.
         */
        void onMessageRetrieved(String message, ArrayList<MessageEntity> myEntityJsonRecordTalkDatas);

        void onRetrievalFailed(String error);
    }
}
