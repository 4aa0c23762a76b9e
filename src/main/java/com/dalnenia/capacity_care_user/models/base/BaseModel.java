/*
 * Callback contract receiving either a request's response or its error.
 */
package com.dalnenia.capacity_care_user.models.base;

public interface BaseModel {

    /**
     * 请求成功
     */
    public void onResponse(Object response);
    /**
     * 请求失败
     */
    public void onError(Object error);
}
