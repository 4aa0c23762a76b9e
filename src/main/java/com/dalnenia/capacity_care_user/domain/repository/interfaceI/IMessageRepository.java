/*
 * Declares repository contracts for a welcome message, chat records, banner icons, step records
 * and a chat token lookup; each nested request method returns void, so none hands a result back to
 * its caller.
 */
package com.dalnenia.capacity_care_user.domain.repository.interfaceI;

public interface IMessageRepository {
    /**
     * Unlike the nested methods, this one returns its text directly.
     */
    public String getWelcomeMessage();

    /**获取聊天记录**/
    interface RecordTalksRepository{
        public void getRecordTalksMessage(String accountId,String startTime,String endTime);
    }

    /**获取列表头部icon**/
    interface HealthBannerIconRepository{
        public void getBannerIconMessage(String accountId);
    }

    /**运动记录*/
    interface HealthStepsRepository{
        public void getStepsMessage(String flag,String circleId,String familyId,String accountId,String searchTime);
    }

    /**融云获取Token*/
    interface RongYunTokenRepository{
        public void getTokenMessage(String userId,String name);
    }
}
