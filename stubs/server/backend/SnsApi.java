// Back-end stand-in (test code): the community API, ThinkSNS-style "api.php?mod=…&act=…" at the URL of
// models/impl/SNSModelImpl. One route takes every call and hands it to the action
// registered for its mod/act (on(…); an area adds its own there). The member is the one whose oauth pair
// (oauth_token, oauth_token_secret, added to the query by utils/SignInterceptor) the call carries. All state
// is in Data (Store.sns); uploaded files are served back under FILES.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SnsApi {

    public static final String HOST = "http://www.sns-host.example/";
    /** Every call of SNSModelImpl (note the double slash). */
    public static final String URL = HOST + "/api.php";
    /** Uploaded pictures, videos and avatars are served here. */
    public static final String FILES = HOST + "data/upload/";

    /** One mod/act. */
    public interface Action {
        void handle(Req req) throws Exception;
    }

    /** A call as an action sees it: its parameters (multipart field, form field or query) and the member. */
    public static final class Req {
        public final HttpCall call;
        public final Member me;
        public final List<Multipart.Part> parts;

        Req(HttpCall call, Member me, List<Multipart.Part> parts) {
            this.call = call;
            this.me = me;
            this.parts = parts;
        }

        public String param(String name) {
            for (Multipart.Part p : parts) if (name.equals(p.name) && p.filename == null) return p.text();
            return call.param(name);
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        public List<Multipart.Part> files(String name) {
            List<Multipart.Part> out = new ArrayList<>();
            for (Multipart.Part p : parts) if (name.equals(p.name) && p.filename != null) out.add(p);
            return out;
        }

        public void ok(String msg) throws Exception {
            call.json(200, status(1, msg));
        }

        public void fail(String msg) throws Exception {
            call.json(200, status(0, msg));
        }
    }

    // ---- state ----

    /** A member of the community: an account's SNS identity and profile. */
    public static final class Member {
        public int uid;
        public String uname;
        public String sex = "男";
        public String intro = "";
        public String location = "";
        public String avatar = "";
        public String oauthToken;
        public String oauthTokenSecret;
    }

    public static final class Comment {
        public int id;
        public int uid;
        public String content;
        public long ctime;
        public int toCommentId;
        public int toUid;
    }

    /** A post of the feeds ("微博"): type post, postimage, postvideo, repost or weiba_repost. */
    public static final class Post {
        public int id;
        public int uid;
        public String type = "post";
        public String content;
        public long ctime;
        public int from;
        public String address = "";
        public String latitude;
        public String longitude;
        public int channel;
        public final List<String> images = new ArrayList<>();
        /** "1": a video uploaded here (played in the feed); else the site a shared video is on (played full screen). */
        public String videoHost = "1";
        public String video;
        public String videoPic;
        public int sourceFeed;
        public int sourceForumPost;
        public final Set<Integer> diggs = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Channel {
        public int id;
        public String title;
        public String image;
    }

    /** A forum ("微吧"). */
    public static final class Weiba {
        public int id;
        public String name;
        public String intro = "";
        public String avatar = "";
        public int uid;
        public final Set<Integer> followers = new LinkedHashSet<>();
    }

    /** A post of a forum ("帖子"); its content is HTML. */
    public static final class ForumPost {
        public int id;
        public int weibaId;
        public int uid;
        public String title;
        public String content;
        public long ctime;
        public int from;
        public final Set<Integer> diggs = new LinkedHashSet<>();
        public final Set<Integer> favoredBy = new LinkedHashSet<>();
        public final List<Comment> replies = new ArrayList<>();
    }

    public static final class Upload {
        public final String contentType;
        public final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Everything the community API holds. Lock it (synchronized (data)) to read it while the app runs. */
    public static final class Data {
        public final Map<Integer, Member> members = new LinkedHashMap<>();            // by SNS uid
        public final List<Post> posts = new ArrayList<>();                            // oldest first
        public final Map<Integer, Set<Integer>> following = new HashMap<>();          // uid -> uids it follows
        public final Map<Integer, Set<Integer>> favorites = new HashMap<>();          // uid -> feed ids
        public final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();    // uid -> (uid -> remark)
        public final Map<String, Upload> uploads = new HashMap<>();                   // file name under FILES
        public final List<Channel> channels = new ArrayList<>();
        public final Map<String, Integer> topics = new LinkedHashMap<>();             // name -> posts using it
        public final Map<Integer, Weiba> weibas = new LinkedHashMap<>();
        public final List<ForumPost> forumPosts = new ArrayList<>();
        int nextFeedId = 1;
        int nextCommentId = 1;
        int nextForumPostId = 1;
        int nextUpload = 1;
        boolean loaded;

        public synchronized Post post(int id) {
            for (Post p : posts) if (p.id == id) return p;
            return null;
        }

        public synchronized ForumPost forumPost(int id) {
            for (ForumPost p : forumPosts) if (p.id == id) return p;
            return null;
        }

        public synchronized Set<Integer> followingOf(int uid) {
            return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        }

        public synchronized Set<Integer> favoritesOf(int uid) {
            return favorites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        }

        /** Adds a post of the feeds, as post_weibo does; for tests and for other actions. */
        public synchronized Post addPost(int uid, String type, String content) {
            Post p = new Post();
            p.id = nextFeedId++;
            p.uid = uid;
            p.type = type;
            p.content = content;
            p.ctime = Store.now();
            p.from = 2;
            posts.add(p);
            return p;
        }

        /** Adds a forum post (Weiba/add_post, of the forums area); for tests and for other actions. */
        public synchronized ForumPost addForumPost(int weibaId, int uid, String title, String content) {
            ForumPost p = new ForumPost();
            p.id = nextForumPostId++;
            p.weibaId = weibaId;
            p.uid = uid;
            p.title = title;
            p.content = content;
            p.ctime = Store.now();
            p.from = 2;
            forumPosts.add(p);
            return p;
        }

        synchronized String keep(String originalName, String contentType, byte[] bytes) {
            String ext = originalName == null || originalName.lastIndexOf('.') < 0 ? "" : originalName.substring(originalName.lastIndexOf('.'));
            String name = (nextUpload++) + ext.replaceAll("[^.A-Za-z0-9]", "");
            uploads.put(name, new Upload(contentType == null ? "application/octet-stream" : contentType, bytes));
            return FILES + name;
        }
    }

    private final Store store;
    private final Data data;
    private final Map<String, Action> actions = new HashMap<>();

    public SnsApi(Store store) {
        this.store = store;
        this.data = store.sns;
        load();
        // Weibo: feeds and posts. Newest first, count a page, max_id the last feed_id shown.
        // friends: the member's and the people it follows; channels: posts put in a channel; recommended: posts
        // someone liked.
        on("Weibo", "public_timeline", r -> timeline(r, p -> true));
        on("Weibo", "friends_timeline", r -> timeline(r, p -> p.uid == r.me.uid || data.followingOf(r.me.uid).contains(p.uid)));
        on("Weibo", "channels_timeline", r -> timeline(r, p -> p.channel > 0));
        on("Weibo", "recommend_timeline", r -> timeline(r, p -> !p.diggs.isEmpty()));
        on("Weibo", "user_timeline", r -> timeline(r, p -> p.uid == r.intParam("user_id", 0)));
        on("Weibo", "weibo_detail", this::weiboDetail);
        on("Weibo", "post_weibo", r -> postWeibo(r, "post"));
        on("Weibo", "upload_photo", r -> postWeibo(r, "postimage"));
        on("Weibo", "upload_video", r -> postWeibo(r, "postvideo"));
        on("Weibo", "repost_weibo", this::repost);
        on("Weibo", "comment_weibo", this::comment);
        on("Weibo", "delComment", this::deleteComment);
        on("Weibo", "del_weibo", this::deletePost);
        on("Weibo", "digg_weibo", r -> digg(r, true));
        on("Weibo", "undigg_weibo", r -> digg(r, false));
        on("Weibo", "favorite_weibo", r -> favorite(r, true));
        on("Weibo", "unfavorite_weibo", r -> favorite(r, false));
        on("Weibo", "weibo_diggs", this::weiboDiggs);
        on("Weibo", "search_topic", this::searchTopic);
        // User: people, follows, own profile
        on("User", "follow", r -> follow(r, true));
        on("User", "unfollow", r -> follow(r, false));
        on("User", "show", this::show);
        on("User", "save_user_info", this::saveUserInfo);
        on("User", "upload_avatar", this::uploadAvatar);
        on("User", "set_remark", this::setRemark);
        on("User", "user_following", r -> people(r, false));
        on("User", "user_follower", r -> people(r, true));
        on("User", "user_friend", this::friends);
        // Weiba: reading and answering one forum post
        on("Weiba", "post_detail", this::postDetail);
        on("Weiba", "comment_post", this::commentPost);
        on("Weiba", "delReply", this::deleteReply);
        on("Weiba", "add_post_digg", r -> forumDigg(r, true));
        on("Weiba", "del_post_digg", r -> forumDigg(r, false));
        on("Weiba", "favorite", r -> forumFavorite(r, true));
        on("Weiba", "unfavorite", r -> forumFavorite(r, false));
        on("Weiba", "digg_lists", this::forumDiggs);
        on("Weiba", "doFollowWeiba", r -> followWeiba(r, true));
        on("Weiba", "unFollowWeiba", r -> followWeiba(r, false));
    }

    /** Registers (or replaces) the action of one mod/act. */
    public void on(String mod, String act, Action action) {
        actions.put(mod + "/" + act, action);
    }

    public void routes(BackendServer s) {
        s.route(null, URL, this::dispatch);
        s.get(FILES + "{name}", this::file);
    }

    /** Reads the seed's "sns" key once: members, channels, topics, forums. */
    private void load() {
        synchronized (data) {
            if (data.loaded) return;
            data.loaded = true;
            JSONObject seed = store.seed().getJSONObject("sns");
            if (seed == null) return;
            for (Object o : array(seed, "users")) {
                JSONObject j = (JSONObject) o;
                Store.Account a = new Store.Account();
                a.mobile = j.getString("mobile");
                a.nickname = j.getString("nickname");
                a.sex = j.getString("sex");
                a.snsUid = j.getIntValue("sns_uid");
                store.addAccount(a);
                Member m = member(a.snsUid);
                m.intro = orEmpty(j.getString("intro"));
                m.location = orEmpty(j.getString("location"));
            }
            for (Object o : array(seed, "channels")) {
                JSONObject j = (JSONObject) o;
                Channel c = new Channel();
                c.id = j.getIntValue("channel_category_id");
                c.title = j.getString("title");
                c.image = orEmpty(j.getString("image"));
                data.channels.add(c);
            }
            for (Object o : array(seed, "topics")) data.topics.put(String.valueOf(o), 0);
            for (Object o : array(seed, "weibas")) {
                JSONObject j = (JSONObject) o;
                Weiba w = new Weiba();
                w.id = j.getIntValue("weiba_id");
                w.name = j.getString("weiba_name");
                w.intro = orEmpty(j.getString("intro"));
                w.avatar = orEmpty(j.getString("avatar"));
                w.uid = j.getIntValue("uid");
                data.weibas.put(w.id, w);
            }
        }
    }

    // ---- dispatch ----

    private void dispatch(HttpCall call) throws Exception {
        Req unsigned = new Req(call, null, Multipart.parse(call));
        Action action = actions.get(unsigned.param("mod") + "/" + unsigned.param("act"));
        if (action == null) {
            unsigned.fail("没有这个接口");
            return;
        }
        synchronized (data) {
            Member me = signedMember(call);
            if (me == null) {
                unsigned.fail("登录状态失效,请重新登录");
                return;
            }
            action.handle(new Req(call, me, unsigned.parts));
        }
    }

    /** The member whose oauth pair the call carries, or null. */
    private Member signedMember(HttpCall call) {
        String token = call.query("oauth_token");
        String secret = call.query("oauth_token_secret");
        if (token == null || token.isEmpty() || secret == null) return null;
        for (Store.Account a : store.accounts()) {
            if (token.equals(a.oauthToken) && secret.equals(a.oauthTokenSecret)) return member(a.snsUid);
        }
        return null;
    }

    private void file(HttpCall call) throws Exception {
        Upload u;
        synchronized (data) {
            u = data.uploads.get(call.path("name"));
        }
        if (u == null) call.error(404, "no such file");
        else call.bytes(200, u.contentType, u.data);
    }

    /** The member with this SNS uid (made from its account on first use), or null. */
    Member member(int uid) {
        Member m = data.members.get(uid);
        if (m != null) return m;
        for (Store.Account a : store.accounts()) {
            if (a.snsUid != uid) continue;
            m = new Member();
            m.uid = uid;
            m.uname = a.nickname;
            m.sex = "0".equals(a.sex) ? "女" : "男";
            m.avatar = orEmpty(a.face);
            m.oauthToken = a.oauthToken;
            m.oauthTokenSecret = a.oauthTokenSecret;
            data.members.put(uid, m);
            return m;
        }
        return null;
    }

    private List<Member> allMembers() {
        for (Store.Account a : store.accounts()) member(a.snsUid);
        return new ArrayList<>(data.members.values());
    }

    // ---- Weibo ----

    private void timeline(Req r, Predicate<Post> which) throws Exception {
        int count = r.intParam("count", 20);
        int maxId = r.intParam("max_id", 0);
        JSONArray out = new JSONArray();
        for (int i = data.posts.size() - 1; i >= 0 && out.size() < count; i--) {
            Post p = data.posts.get(i);
            if ((maxId <= 0 || p.id < maxId) && which.test(p)) out.add(weiboBean(r.me, p));
        }
        r.call.json(200, out);
    }

    private void weiboDetail(Req r) throws Exception {
        Post p = data.post(r.intParam("feed_id", 0));
        if (p == null) r.fail("该分享已被删除");
        else r.call.json(200, weiboBean(r.me, p));
    }

    /** post_weibo, upload_photo (files "fileMore"), upload_video (files "pic" and "video"). */
    private void postWeibo(Req r, String type) throws Exception {
        String content = clean(r.param("content"));
        if (content.isEmpty()) {
            r.fail("请输入分享内容");
            return;
        }
        int channel = r.intParam("channel_category_id", 0);
        if (channel > 0 && channel(channel) == null) {
            r.fail("频道不存在");
            return;
        }
        List<Multipart.Part> images = r.files("fileMore");
        List<Multipart.Part> video = r.files("video");
        List<Multipart.Part> pic = r.files("pic");
        if ("postimage".equals(type) && images.isEmpty() || "postvideo".equals(type) && (video.isEmpty() || pic.isEmpty())) {
            r.fail("请选择要上传的文件");
            return;
        }
        Post p = data.addPost(r.me.uid, type, content);
        p.from = r.intParam("from", 0);
        p.address = orEmpty(r.param("address"));
        p.latitude = r.param("latitude");
        p.longitude = r.param("longitude");
        p.channel = channel;
        for (Multipart.Part f : images) p.images.add(data.keep(f.filename, f.contentType, f.data));
        if (!video.isEmpty()) {
            p.video = data.keep(video.get(0).filename, video.get(0).contentType, video.get(0).data);
            p.videoPic = data.keep(pic.get(0).filename, pic.get(0).contentType, pic.get(0).data);
        }
        countTopics(content);
        r.ok("发布成功");
    }

    private void repost(Req r) throws Exception {
        Post source = data.post(r.intParam("feed_id", 0));
        String content = clean(r.param("content"));
        if (source == null) {
            r.fail("原分享已被删除");
            return;
        }
        if (content.isEmpty()) {
            r.fail("请输入转发内容");
            return;
        }
        Post p = data.addPost(r.me.uid, "repost", content);
        p.from = r.intParam("from", 0);
        // a forward of a forward points at the first post
        p.sourceFeed = "repost".equals(source.type) && data.post(source.sourceFeed) != null ? source.sourceFeed : source.id;
        countTopics(content);
        r.ok("转发成功");
    }

    private void comment(Req r) throws Exception {
        Post p = data.post(r.intParam("feed_id", 0));
        String content = clean(r.param("content"));
        if (p == null) {
            r.fail("该分享已被删除");
            return;
        }
        if (content.isEmpty()) {
            r.fail("评论内容不能为空");
            return;
        }
        Comment c = newComment(r.me.uid, content);
        for (Comment to : p.comments) {
            if (to.id == r.intParam("to_comment_id", 0)) {
                c.toCommentId = to.id;
                c.toUid = to.uid;
            }
        }
        p.comments.add(c);
        r.ok("评论成功");
    }

    /** The comment's author or the post's author may delete it. */
    private void deleteComment(Req r) throws Exception {
        int id = r.intParam("commentid", 0);
        for (Post p : data.posts) {
            for (Comment c : p.comments) {
                if (c.id != id) continue;
                if (c.uid != r.me.uid && p.uid != r.me.uid) {
                    r.fail("没有权限删除这条评论");
                    return;
                }
                p.comments.remove(c);
                r.ok("删除成功");
                return;
            }
        }
        r.fail("评论不存在");
    }

    private void deletePost(Req r) throws Exception {
        Post p = data.post(r.intParam("feed_id", 0));
        if (p == null || p.uid != r.me.uid) {
            r.fail(p == null ? "该分享已被删除" : "只能删除自己的分享");
            return;
        }
        data.posts.remove(p);
        for (Set<Integer> f : data.favorites.values()) f.remove(p.id);
        r.ok("删除成功");
    }

    private void digg(Req r, boolean on) throws Exception {
        Post p = data.post(r.intParam("feed_id", 0));
        if (p == null) {
            r.fail("该分享已被删除");
        } else if (on ? !p.diggs.add(r.me.uid) : !p.diggs.remove(r.me.uid)) {
            r.fail(on ? "已经赞过了" : "还没有赞过");
        } else {
            r.ok(on ? "点赞成功" : "已取消赞");
        }
    }

    private void favorite(Req r, boolean on) throws Exception {
        Post p = data.post(r.intParam("feed_id", 0));
        Set<Integer> mine = data.favoritesOf(r.me.uid);
        if (p == null) {
            r.fail("该分享已被删除");
        } else if (on ? !mine.add(p.id) : !mine.remove(p.id)) {
            r.fail(on ? "已经收藏过了" : "还没有收藏");
        } else {
            r.ok(on ? "收藏成功" : "已取消收藏");
        }
    }

    private void weiboDiggs(Req r) throws Exception {
        Post p = data.post(r.intParam("feed_id", 0));
        r.call.json(200, likers(r.me, p == null ? Collections.<Integer>emptySet() : p.diggs));
    }

    /** Topics containing key, or without key the operators' topics and the most used ones. */
    private void searchTopic(Req r) throws Exception {
        String key = orEmpty(r.param("key")).trim();
        List<Map.Entry<String, Integer>> topics = new ArrayList<>(data.topics.entrySet());
        topics.sort(Comparator.comparing((Map.Entry<String, Integer> e) -> -e.getValue()));
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> t : topics) {
            if (out.size() < 20 && t.getKey().contains(key)) out.add(obj("topic_name", t.getKey()));
        }
        r.call.json(200, out);
    }

    // ---- User ----

    private void follow(Req r, boolean on) throws Exception {
        Member other = member(r.intParam("user_id", 0));
        Set<Integer> mine = data.followingOf(r.me.uid);
        if (other == null) {
            r.fail("用户不存在");
            return;
        }
        if (other.uid == r.me.uid) {
            r.fail("不能关注自己");
            return;
        }
        if (on) mine.add(other.uid);
        else mine.remove(other.uid);
        JSONObject body = status(1, on ? "关注成功" : "已取消关注");
        body.put("following", mine.contains(other.uid) ? 1 : 0);
        body.put("follower", data.followingOf(other.uid).contains(r.me.uid) ? 1 : 0);
        r.call.json(200, body);
    }

    /** ModelUserBean: profile, counts, followers, following, pictures and videos of its posts. */
    private void show(Req r) throws Exception {
        Member m = member(r.intParam("user_id", 0));
        if (m == null) {
            r.fail("用户不存在");
            return;
        }
        List<Integer> followers = followersOf(m.uid);
        JSONObject u = new JSONObject(true);
        u.put("uid", m.uid);
        u.put("uname", m.uname);
        u.put("avatar", m.avatar);
        u.put("sex", m.sex);
        u.put("intro", m.intro);
        u.put("location", m.location);
        u.put("remark", remark(r.me, m.uid));
        u.put("follower_count", String.valueOf(followers.size()));
        u.put("following_count", String.valueOf(data.followingOf(m.uid).size()));
        u.put("follower", brief(followers));
        u.put("following", brief(new ArrayList<>(data.followingOf(m.uid))));
        JSONArray photo = new JSONArray();
        JSONArray video = new JSONArray();
        for (int i = data.posts.size() - 1; i >= 0; i--) {
            Post p = data.posts.get(i);
            if (p.uid != m.uid) continue;
            for (String image : p.images) photo.add(obj("image_url", image));
            if (p.video != null) video.add(obj("flashimg", p.videoPic, "flashvar", p.video));
        }
        u.put("photo", photo);
        u.put("video", video);
        r.call.json(200, u);
    }

    /** Any of uname, intro, sex (1 男, 2 女) of the member itself; a nickname is one member's only. */
    private void saveUserInfo(Req r) throws Exception {
        String uname = r.param("uname");
        String intro = r.param("intro");
        String sex = r.param("sex");
        if (uname != null) {
            uname = clean(uname);
            if (uname.isEmpty()) {
                r.fail("昵称不能为空");
                return;
            }
            for (Member m : allMembers()) {
                if (m.uid != r.me.uid && uname.equals(m.uname)) {
                    r.fail("该昵称已被使用");
                    return;
                }
            }
        }
        if (sex != null && !"1".equals(sex) && !"2".equals(sex)) {
            r.fail("性别有误");
            return;
        }
        if (uname != null) r.me.uname = uname;
        if (intro != null) r.me.intro = clean(intro);
        if (sex != null) r.me.sex = "1".equals(sex) ? "男" : "女";
        r.ok("修改成功");
    }

    private void uploadAvatar(Req r) throws Exception {
        List<Multipart.Part> file = r.files("Filedata");
        if (file.isEmpty() || file.get(0).data.length == 0) {
            r.fail("请选择头像");
            return;
        }
        r.me.avatar = data.keep(file.get(0).filename, file.get(0).contentType, file.get(0).data);
        r.ok("上传成功");
    }

    private void setRemark(Req r) throws Exception {
        Member other = member(r.intParam("uid", 0));
        String remark = clean(r.param("remark"));
        if (other == null) {
            r.fail("用户不存在");
        } else if (remark.isEmpty()) {
            r.fail("备注不能为空");
        } else {
            data.remarks.computeIfAbsent(r.me.uid, k -> new HashMap<>()).put(other.uid, remark);
            r.ok("设置成功");
        }
    }

    /** Whom user_id follows, or who follows it; key filters by name. follow_status is the caller's. */
    private void people(Req r, boolean followers) throws Exception {
        int uid = r.intParam("user_id", 0);
        String key = orEmpty(r.param("key")).trim();
        JSONArray out = new JSONArray();
        for (int id : followers ? followersOf(uid) : new ArrayList<>(data.followingOf(uid))) {
            Member m = member(id);
            if (m == null || !m.uname.contains(key)) continue;
            JSONObject o = obj("uid", m.uid, "uname", m.uname, "avatar", m.avatar, "intro", m.intro);
            o.put("follow_status", obj("following", data.followingOf(r.me.uid).contains(m.uid) ? 1 : 0));
            out.add(o);
        }
        r.call.json(200, out);
    }

    /** The people the caller follows, with the caller's remarks; key matches the name or the remark. */
    private void friends(Req r) throws Exception {
        String key = orEmpty(r.param("key")).trim();
        JSONArray out = new JSONArray();
        for (int id : data.followingOf(r.me.uid)) {
            Member m = member(id);
            String remark = remark(r.me, id);
            if (m != null && (m.uname.contains(key) || remark.contains(key) && !key.isEmpty())) {
                out.add(obj("uid", m.uid, "uname", m.uname, "avatar", m.avatar, "remark", remark));
            }
        }
        r.call.json(200, out);
    }

    // ---- Weiba: one forum post ----

    private void postDetail(Req r) throws Exception {
        ForumPost p = data.forumPost(r.intParam("id", 0));
        if (p == null) {
            r.fail("帖子不存在");
            return;
        }
        Weiba w = data.weibas.get(p.weibaId);
        JSONObject o = new JSONObject(true);
        o.put("post_id", p.id);
        o.put("weiba_id", p.weibaId);
        o.put("post_uid", p.uid);
        o.put("title", p.title);
        o.put("content", p.content);
        o.put("from", from(p.from));
        o.put("post_time", String.valueOf(p.ctime));
        o.put("praise", p.diggs.size());
        o.put("reply_count", p.replies.size());
        o.put("is_digg", p.diggs.contains(r.me.uid) ? 1 : 0);
        o.put("is_favorite", p.favoredBy.contains(r.me.uid) ? 1 : 0);
        o.put("user_info", userInfo(r.me, p.uid, false));
        if (w != null) {
            JSONObject wb = obj("weiba_id", w.id, "weiba_name", w.name, "avatar_middle", w.avatar, "uid", w.uid);
            wb.put("follow", w.followers.contains(r.me.uid) ? 1 : 0);
            wb.put("follower_count", w.followers.size());
            int threads = 0;
            for (ForumPost fp : data.forumPosts) if (fp.weibaId == w.id) threads++;
            wb.put("thread_count", threads);
            o.put("weiba", wb);
        }
        JSONArray replies = new JSONArray();
        for (Comment c : p.replies) {
            replies.add(obj("comment_id", c.id, "content", c.content, "ctime", String.valueOf(c.ctime), "user_info", userInfo(r.me, c.uid, false)));
        }
        o.put("comment_info", replies);
        JSONArray diggs = new JSONArray();
        for (int uid : p.diggs) diggs.add(obj("uid", uid, "avatar", member(uid).avatar));
        o.put("digg_info", diggs);
        r.call.json(200, o);
    }

    /** A reply (to_comment_id: to a reply); with ifShareFeed=1 it is also shared to the feeds. */
    private void commentPost(Req r) throws Exception {
        ForumPost p = data.forumPost(r.intParam("post_id", 0));
        String content = clean(r.param("content"));
        if (p == null) {
            r.fail("帖子不存在");
            return;
        }
        if (content.isEmpty()) {
            r.fail("回复内容不能为空");
            return;
        }
        Comment c = newComment(r.me.uid, content);
        for (Comment to : p.replies) {
            if (to.id == r.intParam("to_comment_id", 0)) {
                c.toCommentId = to.id;
                c.toUid = to.uid;
            }
        }
        p.replies.add(c);
        if ("1".equals(r.param("ifShareFeed"))) {
            Post feed = data.addPost(r.me.uid, "weiba_repost", content);
            feed.from = r.intParam("from", 0);
            feed.address = orEmpty(r.param("address"));
            feed.latitude = r.param("latitude");
            feed.longitude = r.param("longitude");
            feed.sourceForumPost = p.id;
            countTopics(content);
        }
        r.ok("回复成功");
    }

    private void deleteReply(Req r) throws Exception {
        int id = r.intParam("comment_id", 0);
        for (ForumPost p : data.forumPosts) {
            for (Comment c : p.replies) {
                if (c.id != id) continue;
                if (c.uid != r.me.uid) {
                    r.fail("只能删除自己的回复");
                    return;
                }
                p.replies.remove(c);
                r.ok("删除成功");
                return;
            }
        }
        r.fail("回复不存在");
    }

    private void forumDigg(Req r, boolean on) throws Exception {
        ForumPost p = data.forumPost(r.intParam("post_id", 0));
        if (p == null) r.fail("帖子不存在");
        else if (on ? !p.diggs.add(r.me.uid) : !p.diggs.remove(r.me.uid)) r.fail(on ? "已经赞过了" : "还没有赞过");
        else r.ok(on ? "点赞成功" : "已取消赞");
    }

    private void forumFavorite(Req r, boolean on) throws Exception {
        ForumPost p = data.forumPost(r.intParam("post_id", 0));
        if (p == null) r.fail("帖子不存在");
        else if (on ? !p.favoredBy.add(r.me.uid) : !p.favoredBy.remove(r.me.uid)) r.fail(on ? "已经收藏过了" : "还没有收藏");
        else r.ok(on ? "收藏成功" : "已取消收藏");
    }

    private void forumDiggs(Req r) throws Exception {
        ForumPost p = data.forumPost(r.intParam("post_id", 0));
        r.call.json(200, likers(r.me, p == null ? Collections.<Integer>emptySet() : p.diggs));
    }

    private void followWeiba(Req r, boolean on) throws Exception {
        Weiba w = data.weibas.get(r.intParam("weiba_id", 0));
        if (w == null) r.fail("微吧不存在");
        else if (on ? !w.followers.add(r.me.uid) : !w.followers.remove(r.me.uid)) r.fail(on ? "已经加入了" : "还没有加入");
        else r.ok(on ? "加入成功" : "已退出");
    }

    // ---- shapes ----

    /** WeiBoBean as the viewer sees it. */
    JSONObject weiboBean(Member viewer, Post p) {
        JSONObject o = new JSONObject(true);
        o.put("feed_id", p.id);
        o.put("uid", p.uid);
        o.put("type", p.type);
        o.put("content", render(p.content));
        o.put("publish_time", String.valueOf(p.ctime));
        o.put("from", from(p.from));
        o.put("address", p.address);
        o.put("comment_count", p.comments.size());
        o.put("digg_count", p.diggs.size());
        o.put("is_digg", p.diggs.contains(viewer.uid) ? 1 : 0);
        o.put("is_favorite", data.favoritesOf(viewer.uid).contains(p.id) ? 1 : 0);
        o.put("user_info", userInfo(viewer, p.uid, true));
        if ("postimage".equals(p.type)) {
            JSONArray images = new JSONArray();
            for (String url : p.images) images.add(obj("attach_small", url, "attach_middle", url));
            o.put("attach_info", images);
        } else if ("postvideo".equals(p.type)) {
            o.put("attach_info", obj("host", p.videoHost, "flashvar", p.video, "flashimg", p.videoPic, "source", p.video, "attach_middle", p.videoPic));
        }
        Post source = data.post(p.sourceFeed);
        if (source != null) {
            o.put("source_info", obj("feed_id", source.id, "content", render(source.content),
                    "publish_time", String.valueOf(source.ctime), "user_info", userInfo(viewer, source.uid, false)));
        }
        ForumPost forumPost = data.forumPost(p.sourceForumPost);
        if (forumPost != null) {
            Weiba w = data.weibas.get(forumPost.weibaId);
            o.put("source_info", obj("title", forumPost.title, "content", forumPost.content, "source_name", w == null ? "" : w.name,
                    "source_url", "/api.php?mod=Weiba&act=post_detail&id=" + forumPost.id, "user_info", userInfo(viewer, forumPost.uid, false)));
        }
        JSONArray diggs = new JSONArray();
        for (int uid : p.diggs) diggs.add(obj("uid", uid, "uname", member(uid).uname, "avatar", member(uid).avatar));
        o.put("digg_users", diggs);
        JSONArray comments = new JSONArray();
        for (Comment c : p.comments) {
            comments.add(obj("comment_id", c.id, "content", c.content, "ctime", String.valueOf(c.ctime), "to_uid", c.toUid,
                    "user_info", userInfo(viewer, c.uid, false)));
        }
        o.put("comment_info", comments);
        return o;
    }

    /** {uid, uname, avatar{avatar_middle}} and, with follow state, follow_state{following, follower} seen from the viewer. */
    private JSONObject userInfo(Member viewer, int uid, boolean followState) {
        Member m = member(uid);
        JSONObject o = obj("uid", uid, "uname", m == null ? "" : m.uname, "avatar", obj("avatar_middle", m == null ? "" : m.avatar));
        if (followState) {
            o.put("follow_state", obj("following", data.followingOf(viewer.uid).contains(uid) ? 1 : 0,
                    "follower", data.followingOf(uid).contains(viewer.uid) ? 1 : 0));
        }
        return o;
    }

    /** DiggListBean: likers with the viewer's remarks. */
    private JSONArray likers(Member viewer, Set<Integer> uids) {
        JSONArray out = new JSONArray();
        for (int uid : uids) {
            Member m = member(uid);
            out.add(obj("uid", uid, "uname", m.uname, "avatar", m.avatar, "remark", remark(viewer, uid)));
        }
        return out;
    }

    private JSONArray brief(List<Integer> uids) {
        JSONArray out = new JSONArray();
        for (int uid : uids) {
            Member m = member(uid);
            if (m != null) out.add(obj("uid", uid, "uname", m.uname, "avatar", m.avatar));
        }
        return out;
    }

    private List<Integer> followersOf(int uid) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : data.following.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        Collections.sort(out);
        return out;
    }

    private String remark(Member viewer, int uid) {
        Map<Integer, String> mine = data.remarks.get(viewer.uid);
        return mine == null || mine.get(uid) == null ? "" : mine.get(uid);
    }

    private Channel channel(int id) {
        for (Channel c : data.channels) if (c.id == id) return c;
        return null;
    }

    private Comment newComment(int uid, String content) {
        Comment c = new Comment();
        c.id = data.nextCommentId++;
        c.uid = uid;
        c.content = content;
        c.ctime = Store.now();
        return c;
    }

    private void countTopics(String content) {
        Matcher m = Pattern.compile("#([^#]+)#").matcher(content);
        while (m.find()) data.topics.merge(m.group(1).trim(), 1, Integer::sum);
    }

    /** Content as the feeds show it: each "@name" of a member becomes a link to that member's page. */
    private String render(String content) {
        List<String> names = new ArrayList<>();
        for (Member m : allMembers()) if (m.uname != null && !m.uname.isEmpty()) names.add(Pattern.quote(m.uname));
        if (names.isEmpty() || content == null) return content;
        names.sort(Comparator.comparing(String::length).reversed());
        Matcher at = Pattern.compile("@(" + String.join("|", names) + ")").matcher(content);
        StringBuffer out = new StringBuffer();
        while (at.find()) {
            int uid = 0;
            for (Member m : data.members.values()) if (at.group(1).equals(m.uname)) uid = m.uid;
            at.appendReplacement(out, Matcher.quoteReplacement("<a href=\"" + HOST + "index.php?app=public&mod=Profile&act=index&uid=" + uid + "\" >@" + at.group(1) + "</a>"));
        }
        at.appendTail(out);
        return out.toString();
    }

    /** What members type is kept as text: markup is dropped. */
    private static String clean(String s) {
        return s == null ? "" : s.replaceAll("<[^>]*>", "").trim();
    }

    private static String from(int from) {
        switch (from) {
            case 1:
                return "来自手机网页";
            case 2:
                return "来自Android";
            case 3:
                return "来自iPhone";
            default:
                return "来自网页";
        }
    }

    static JSONObject status(int status, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("message", msg);
        return o;
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
