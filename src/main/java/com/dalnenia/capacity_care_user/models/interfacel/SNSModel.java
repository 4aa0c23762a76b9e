/*
 * Social-feed contract covering uploads, generic GET and POST requests, listing by string code,
 * paging of posts, favourites, deletion, comments, likes and follows. All methods report through
 * SNSCallBack. Most take a token string; postRequest and getRequest do not.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import java.io.File;
import java.util.Map;

/**
 * Where comments list codes, one method serves several actions, selected by the code or by
 * separate methods.
 */
public interface SNSModel {

    /**
     * Takes two File arguments, a video and a file, along with a form map.
     */
    void uploadVideo(Map<String, String> map, String id, String memberId,
                     File video, String type, String token, File file, SNSCallBack snsCallBack);

    /**
     * The file map lets one request carry several named file parts.
     */
    void uploadMoreRequest(Map<String, String> params, String token, Map<String, File> file,
                           SNSCallBack snsCallBack);

    /**
     * Sends a single File, named key here, with the form map and an id.
     */
    void uploadRequest(Map<String, String> params, String token, String id, File key, SNSCallBack snsCallBack);

    //post请求
    void postRequest(Map<String, String> map, SNSCallBack snsCallBack);

    /**
     * The final modifier on the parameter does not bind implementations.
     */
    void getRequest(final String diet, String id, SNSCallBack snsCallBack);

    /**
     * Adds a token and a parameter map to getRequest's diet argument.
     */
    void getRequestAll(final String diet, String token, final Map<String, String> param, SNSCallBack snsCallBack);

    /**
     * 0488 按省区筛选瘾控话题
     * 0543 查询所有瘾控话题
     * 0068 按时间查询瘾友圈列表
     * */
    void getURLRequest(String code, String province, String id, String token, int page, SNSCallBack snsCallBack);

    /**
     * The page number and page size are ints here.
     */
    void getAllPost(int pageNo, int pageSize, String token, String memberId, SNSCallBack snsCallBack);

    /**
     * 0521 收藏瘾友圈
     * 0527 收藏瘾控话题
     * 0528 收藏瘾控资料
     * 0522 取消收藏瘾友圈
     * 0529 取消收藏话题
     * 0530 取消收藏资料*/
    void weibaFavorite(int code, int postId, int status, int type, String token, String id, SNSCallBack snsCallBack);
    /**
     * 0513 删除瘾友圈
     * 0514 删除话题
     * 0515 删除话题评论
     * */
    void deletePost(int postId, String token, String id, SNSCallBack snsCallBack);

    /**
     * 瘾控话题评论
     * 0516
     * 瘾控资料评论
     * 0518
     * 瘾控资料的点赞点踩
     * 0519
     * 瘾控话题点赞
     * 0526
     * 瘾控资料点赞
     * 0524
     * 删除评论点赞
     * 0525
     * */
    void comments(int code, int postId, String token, int status, String id, String memberId, SNSCallBack snsCallBack);
    /**
     * *瘾友圈评论.点赞
     * 0513
     * */
    void zan(int code, int postId, String token, String content, String id, SNSCallBack snsCallBack);
    //关注
    /**
     * 0520 关注瘾友圈
     * 0485 取消关注瘾友圈
     * */
    void weibaFlow(int postId, String token, String memberId, SNSCallBack snsCallBack);
    /**
     * 0523 收藏瘾控资料
     * 0531 取消收藏资料
     * */
    void weiboFavorite(int postId, String token, String memberId, SNSCallBack snsCallBack);

    //删除评论
    void deleteCommand(int commentId, String token, String memberId, int postId, SNSCallBack snsCallBack);
    //删除评论点赞
    void deletePostCommand(int commentId, String token, String memberId, SNSCallBack snsCallBack);
    //赞、踩
    void setDigg(int postId, String token, String memberId, SNSCallBack snsCallBack);
    //赞、退赞
    void setFlowing(int postId, String token, String memberId, SNSCallBack snsCallBack);
}
