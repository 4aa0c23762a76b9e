// Back-end stand-in (test code): the discovery side of the community API, registered on SnsApi's api.php with its
// on(…): the discover page (Public/discover), health information (Information), forums
// (Weiba: lists, search, a forum's posts, posting, favourites), channels (Channel), topics, favourite posts and the
// notification lists (Weibo/…, User/getSystemMessage). It answers from SnsApi.Data (members, posts, forums, forum
// posts, follows, favourites) and keeps its own state here: channel follows, information categories, articles and
// their comments, the discover banner, topic pictures and system notices, read from the seed's "sns_discover" key
// (which also gives forums, channels and topics: new ones, or pictures for those of the "sns" key). Pictures are
// served as plain coloured PNGs under PICTURES, an article's page under ARTICLES. One instance per Store: of(store).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every action reads or changes the shared SnsApi.Data and this object's own lists, and answers
 * through r.call.json, r.ok or r.fail. routes must run before any request, because it sets the sns
 * reference that user, feedInfo, weibo and the article page depend on, and it loads the seed once
 * while holding the lock on data. Lists are built newest first by walking the stored lists
 * backwards, then cut by the static page helper, which keeps up to count items whose id is below
 * max_id. Seed forums and channels that already exist only have a missing picture filled in.
 */
public final class SnsDiscoverApi {

    /** Pictures the operators named (banner, forums, channels, topics, articles): PICTURES + name + ".png". */
    public static final String PICTURES = SnsApi.HOST + "data/discover/";
    /** An article's page: ARTICLES + id + ".html". */
    public static final String ARTICLES = SnsApi.HOST + "information/";

    /** A health-information article. */
    public static final class Article {
        public int id;
        public int cid;
        public String subject;
        public String summary;
        public String image;
        public String content;
        public final List<SnsApi.Comment> comments = new ArrayList<>();
    }

    /** A notice the operators sent to every member. */
    public static final class Notice {
        public String body;
        public long ctime;
    }

    public final Map<Integer, String> categories = new LinkedHashMap<>();        // information: id -> name
    public final List<Article> articles = new ArrayList<>();                       // oldest first
    public final Map<Integer, Set<Integer>> channelFollows = new HashMap<>();      // uid -> channel ids
    public final Map<String, String> topicPictures = new HashMap<>();
    public final List<String> banner = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();

    private static final Map<Store, SnsDiscoverApi> BY_STORE = new WeakHashMap<>();
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=\"([^\"]+)\"");

    private final Store store;
    private final SnsApi.Data data;
    private SnsApi sns;
    private int nextCommentId = 1;
    private boolean loaded;

    private SnsDiscoverApi(Store store) {
        this.store = store;
        this.data = store.sns;
    }

    /** The discovery API of this Store. */
    public static synchronized SnsDiscoverApi of(Store store) {
        return BY_STORE.computeIfAbsent(store, SnsDiscoverApi::new);
    }

    /** Adds the actions to the community API and serves the pictures and article pages. */
    public void routes(BackendServer s, SnsApi sns) {
        this.sns = sns;
        load();
        sns.on("Public", "discover", this::discover);
        sns.on("Information", "newsCate", this::newsCategories);
        sns.on("Information", "newsList", this::newsList);
        sns.on("Information", "addComment", this::addComment);
        sns.on("Weiba", "all_wieba", r -> r.call.json(200, weibas(r.me, w -> true)));
        sns.on("Weiba", "findWeiba", this::findWeiba);
        sns.on("Weiba", "weiba_detail", this::joinedAndRecommended);
        sns.on("Weiba", "detail", this::weibaDetail);
        sns.on("Weiba", "post_all", r -> r.call.json(200, posts(page(newest(p -> true), r), r)));
        sns.on("Weiba", "recommend_all", r -> r.call.json(200, posts(hot(r.intParam("count", 20)), r)));
        sns.on("Weiba", "recommend_topic", this::recommendPosts);
        sns.on("Weiba", "search_topic", this::searchPosts);
        sns.on("Weiba", "getUserFavorite", this::favoritePosts);
        sns.on("Weiba", "add_post", this::addPost);
        sns.on("Weiba", "upload_photo", this::addPost);
        sns.on("Channel", "get_all_channel", r -> r.call.json(200, channels(r.me, c -> true)));
        sns.on("Channel", "get_user_channel", r -> r.call.json(200, channels(r.me, c -> followsOf(r.me.uid).contains(c.id))));
        sns.on("Channel", "channel_follow", this::followChannel);
        sns.on("Channel", "channel_detail", this::channelDetail);
        sns.on("Weibo", "all_topic", this::allTopics);
        sns.on("Weibo", "topic_timeline", this::topicTimeline);
        sns.on("Weibo", "user_collections", r -> feed(r, p -> data.favoritesOf(r.me.uid).contains(p.id)));
        sns.on("Weibo", "user_related", r -> feed(r, p -> p.uid != r.me.uid && p.content.contains("@" + r.me.uname)));
        sns.on("Weibo", "user_comments_to_me", this::commentsToMe);
        sns.on("Weibo", "user_diggs_to_me", this::diggsToMe);
        sns.on("User", "getSystemMessage", this::systemMessages);
        s.get(PICTURES + "{name}", this::picture);
        s.get(ARTICLES + "{name}", this::articlePage);
    }

    /** Reads the seed's "sns_discover" key once. */
    private void load() {
        synchronized (data) {
            if (loaded) return;
            loaded = true;
            JSONObject seed = store.seed().getJSONObject("sns_discover");
            if (seed == null) return;
            for (Object o : array(seed, "banner")) banner.add(picture((String) o));
            for (Object o : array(seed, "weibas")) {
                JSONObject j = (JSONObject) o;
                SnsApi.Weiba w = data.weibas.get(j.getIntValue("weiba_id"));
                if (w == null) {
                    w = new SnsApi.Weiba();
                    w.id = j.getIntValue("weiba_id");
                    w.name = j.getString("weiba_name");
                    w.intro = orEmpty(j.getString("intro"));
                    w.uid = j.getIntValue("uid");
                    data.weibas.put(w.id, w);
                }
                if (w.avatar.isEmpty()) w.avatar = picture(j.getString("picture"));
            }
            for (Object o : array(seed, "channels")) {
                JSONObject j = (JSONObject) o;
                SnsApi.Channel c = channel(j.getIntValue("channel_category_id"));
                if (c == null) {
                    c = new SnsApi.Channel();
                    c.id = j.getIntValue("channel_category_id");
                    c.title = j.getString("title");
                    c.image = "";
                    data.channels.add(c);
                }
                if (c.image.isEmpty()) c.image = picture(j.getString("picture"));
            }
            for (Object o : array(seed, "topics")) {
                JSONObject j = (JSONObject) o;
                data.topics.putIfAbsent(j.getString("topic_name"), 0);
                topicPictures.put(j.getString("topic_name"), picture(j.getString("picture")));
            }
            for (Object o : array(seed, "information_categories")) {
                JSONObject j = (JSONObject) o;
                categories.put(j.getIntValue("id"), j.getString("name"));
            }
            for (Object o : array(seed, "information")) {
                JSONObject j = (JSONObject) o;
                Article a = new Article();
                a.id = j.getIntValue("id");
                a.cid = j.getIntValue("cid");
                a.subject = j.getString("subject");
                a.summary = orEmpty(j.getString("abstract"));
                a.image = picture(j.getString("picture"));
                a.content = orEmpty(j.getString("content"));
                articles.add(a);
            }
            for (Object o : array(seed, "system_messages")) {
                JSONObject j = (JSONObject) o;
                Notice n = new Notice();
                n.body = j.getString("body");
                n.ctime = j.getLongValue("ctime");
                notices.add(n);
            }
        }
    }

    // ---- Public ----

    /** The discover page: banner, hot topics, forums, channels, newest articles. */
    private void discover(SnsApi.Req r) throws Exception {
        JSONObject o = new JSONObject(true);
        JSONArray pictures = new JSONArray();
        for (String image : banner) pictures.add(obj("image", image));
        o.put("banner", pictures);
        JSONArray topics = new JSONArray();
        for (String name : hotTopics()) {
            if (topics.size() < 6) topics.add(obj("topic_name", name, "pic", orEmpty(topicPictures.get(name))));
        }
        o.put("topics", topics);
        JSONArray weibas = new JSONArray();
        for (SnsApi.Weiba w : data.weibas.values()) {
            if (weibas.size() < 6) weibas.add(obj("weiba_id", w.id, "weiba_name", w.name, "avatar_big", w.avatar));
        }
        o.put("weibas", weibas);
        JSONArray channels = new JSONArray();
        for (SnsApi.Channel c : data.channels) channels.add(obj("channel_category_id", c.id, "title", c.title, "pic", c.image));
        o.put("channels", channels);
        JSONArray information = new JSONArray();
        for (int i = articles.size() - 1; i >= 0 && information.size() < 6; i--) {
            Article a = articles.get(i);
            information.add(obj("id", a.id, "subject", a.subject, "pic", a.image, "url", ARTICLES + a.id + ".html"));
        }
        o.put("information", information);
        r.call.json(200, o);
    }

    // ---- Information ----

    private void newsCategories(SnsApi.Req r) throws Exception {
        JSONArray out = new JSONArray();
        for (Map.Entry<Integer, String> c : categories.entrySet()) out.add(obj("id", c.getKey(), "name", c.getValue()));
        r.call.json(200, obj("data", out));
    }

    /** Newest first; cid (absent or 0: every category), count, max_id. */
    private void newsList(SnsApi.Req r) throws Exception {
        int cid = r.intParam("cid", 0);
        List<Article> newest = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0; i--) if (cid == 0 || articles.get(i).cid == cid) newest.add(articles.get(i));
        JSONArray out = new JSONArray();
        for (Article a : page(newest, r.intParam("count", 20), r.intParam("max_id", 0), x -> x.id)) {
            out.add(obj("id", a.id, "subject", a.subject, "abstract", a.summary, "image", a.image, "url", ARTICLES + a.id + ".html"));
        }
        r.call.json(200, obj("data", out));
    }

    private void addComment(SnsApi.Req r) throws Exception {
        Article a = article(r.intParam("id", 0));
        String content = clean(r.param("content"));
        if (a == null) {
            r.fail("资讯不存在");
        } else if (content.isEmpty()) {
            r.fail("评论内容不能为空");
        } else {
            SnsApi.Comment c = new SnsApi.Comment();
            c.id = nextCommentId++;
            c.uid = r.me.uid;
            c.content = content;
            c.ctime = Store.now();
            a.comments.add(c);
            r.ok("评论成功");
        }
    }

    /** The article as the app's web view shows it: subject, text and its comments. */
    private void articlePage(HttpCall call) throws Exception {
        StringBuilder body = new StringBuilder();
        synchronized (data) {
            Article a = article(number(call.path("name")));
            if (a == null) {
                call.bytes(404, "text/html;charset=UTF-8", html("资讯", "<p>资讯不存在</p>"));
                return;
            }
            body.append("<h2>").append(escape(a.subject)).append("</h2><p>").append(escape(a.content)).append("</p><h3>评论</h3>");
            for (SnsApi.Comment c : a.comments) {
                SnsApi.Member m = sns.member(c.uid);
                body.append("<p>").append(escape(m == null ? "" : m.uname)).append("：").append(escape(c.content)).append("</p>");
            }
        }
        call.bytes(200, "text/html;charset=UTF-8", html("资讯", body.toString()));
    }

    // ---- Weiba: forums ----

    /** AllWeibaBean for each forum that passes: following is the caller's. */
    private JSONArray weibas(SnsApi.Member me, Predicate<SnsApi.Weiba> which) {
        JSONArray out = new JSONArray();
        for (SnsApi.Weiba w : data.weibas.values()) {
            if (!which.test(w)) continue;
            out.add(obj("weiba_id", w.id, "weiba_name", w.name, "avatar_middle", w.avatar, "intro", w.intro,
                    "following", w.followers.contains(me.uid) ? 1 : 0));
        }
        return out;
    }

    /** [number found, the forums whose name or intro contains key]. */
    private void findWeiba(SnsApi.Req r) throws Exception {
        String key = orEmpty(r.param("key")).trim();
        JSONArray found = key.isEmpty() ? new JSONArray() : weibas(r.me, w -> w.name.contains(key) || w.intro.contains(key));
        JSONArray out = new JSONArray();
        out.add(found.size());
        out.add(found);
        r.call.json(200, out);
    }

    /** The forums the caller joined ([false] for none) and the others, to join. */
    private void joinedAndRecommended(SnsApi.Req r) throws Exception {
        JSONArray my = weibas(r.me, w -> w.followers.contains(r.me.uid));
        if (my.isEmpty()) my.add(false);
        r.call.json(200, obj("my", my, "recommend", weibas(r.me, w -> !w.followers.contains(r.me.uid))));
    }

    private void weibaDetail(SnsApi.Req r) throws Exception {
        SnsApi.Weiba w = data.weibas.get(r.intParam("weiba_id", 0));
        if (w == null) {
            r.fail("微吧不存在");
            return;
        }
        JSONObject o = new JSONObject(true);
        o.put("follow", w.followers.contains(r.me.uid) ? 1 : 0);
        o.put("weiba_info", obj("weiba_id", w.id, "weiba_name", w.name, "intro", w.intro, "avatar_middle", w.avatar));
        o.put("weiba_post", posts(page(newest(p -> p.weibaId == w.id), r), r));
        r.call.json(200, o);
    }

    /** commend: the hottest posts; my: the newest posts of the forums the caller joined. */
    private void recommendPosts(SnsApi.Req r) throws Exception {
        List<SnsApi.ForumPost> mine = newest(p -> data.weibas.get(p.weibaId) != null && data.weibas.get(p.weibaId).followers.contains(r.me.uid));
        r.call.json(200, obj("commend", posts(hot(5), r), "my", posts(mine.subList(0, Math.min(10, mine.size())), r)));
    }

    /** Posts whose title or text contains key, newest first. */
    private void searchPosts(SnsApi.Req r) throws Exception {
        String key = orEmpty(r.param("key")).trim();
        r.call.json(200, key.isEmpty() ? new JSONArray()
                : posts(newest(p -> p.title.contains(key) || text(p.content).contains(key)), r));
    }

    /** The caller's saved forum posts: {max_id: the last one's id (0: none), data}. */
    private void favoritePosts(SnsApi.Req r) throws Exception {
        List<SnsApi.ForumPost> saved = page(newest(p -> p.favoredBy.contains(r.me.uid)), r);
        r.call.json(200, obj("max_id", saved.isEmpty() ? 0 : saved.get(saved.size() - 1).id, "data", posts(saved, r)));
    }

    /** add_post, and upload_photo with the pictures under "imageFile" (shown in the post). Members of the forum only. */
    private void addPost(SnsApi.Req r) throws Exception {
        SnsApi.Weiba w = data.weibas.get(r.intParam("weiba_id", 0));
        String title = clean(r.param("title"));
        String content = clean(r.param("content"));
        List<Multipart.Part> pictures = r.files("imageFile");
        if (w == null) {
            r.fail("微吧不存在");
        } else if (!w.followers.contains(r.me.uid)) {
            r.fail("请先加入该微吧");
        } else if (title.isEmpty()) {
            r.fail("帖子标题不能为空");
        } else if (content.isEmpty()) {
            r.fail("帖子内容不能为空");
        } else if ("upload_photo".equals(r.param("act")) && pictures.isEmpty()) {
            r.fail("请选择要上传的图片");
        } else {
            StringBuilder html = new StringBuilder(escape(content));
            for (Multipart.Part f : pictures) html.append("<br/><img src=\"").append(data.keep(f.filename, f.contentType, f.data)).append("\"/>");
            data.addForumPost(w.id, r.me.uid, title, html.toString()).from = r.intParam("from", 0);
            r.ok("发帖成功");
        }
    }

    /** Forum posts that pass, newest first. */
    private List<SnsApi.ForumPost> newest(Predicate<SnsApi.ForumPost> which) {
        List<SnsApi.ForumPost> out = new ArrayList<>();
        for (int i = data.forumPosts.size() - 1; i >= 0; i--) if (which.test(data.forumPosts.get(i))) out.add(data.forumPosts.get(i));
        return out;
    }

    /** The most answered and liked posts, newest first among equals. */
    private List<SnsApi.ForumPost> hot(int count) {
        List<SnsApi.ForumPost> all = newest(p -> true);
        all.sort(Comparator.comparingInt((SnsApi.ForumPost p) -> -(p.replies.size() + p.diggs.size())));
        return all.subList(0, Math.min(count, all.size()));
    }

    private List<SnsApi.ForumPost> page(List<SnsApi.ForumPost> newest, SnsApi.Req r) {
        return page(newest, r.intParam("count", 20), r.intParam("max_id", 0), p -> p.id);
    }

    /** WeibaAllBean: a post in a list (its id is also its feed_id, the cursor of the lists). */
    private JSONArray posts(List<SnsApi.ForumPost> posts, SnsApi.Req r) {
        JSONArray out = new JSONArray();
        for (SnsApi.ForumPost p : posts) {
            JSONArray img = new JSONArray();
            Matcher m = IMG.matcher(p.content);
            while (m.find()) img.add(obj("small", m.group(1)));
            out.add(obj("post_id", p.id, "feed_id", p.id, "title", p.title, "content", text(p.content),
                    "post_time", String.valueOf(p.ctime), "read_count", 0, "reply_count", p.replies.size(), "img", img,
                    "user_info", user(p.uid)));
        }
        return out;
    }

    // ---- Channel ----

    /** AllChannelBean: count is the channel's posts, is_follow the caller's. */
    private JSONArray channels(SnsApi.Member me, Predicate<SnsApi.Channel> which) {
        JSONArray out = new JSONArray();
        for (SnsApi.Channel c : data.channels) {
            if (!which.test(c)) continue;
            int count = 0;
            for (SnsApi.Post p : data.posts) if (p.channel == c.id) count++;
            out.add(obj("channel_category_id", c.id, "title", c.title, "image", c.image, "count", count,
                    "is_follow", followsOf(me.uid).contains(c.id) ? 1 : 0));
        }
        return out;
    }

    /** type 1 follows, 0 unfollows. */
    private void followChannel(SnsApi.Req r) throws Exception {
        SnsApi.Channel c = channel(r.intParam("channel_category_id", 0));
        String type = orEmpty(r.param("type"));
        if (c == null) r.fail("频道不存在");
        else if (!"1".equals(type) && !"0".equals(type)) r.fail("操作类型有误");
        else if ("1".equals(type) ? !followsOf(r.me.uid).add(c.id) : !followsOf(r.me.uid).remove(c.id)) r.fail("1".equals(type) ? "已经关注了" : "还没有关注");
        else r.ok("1".equals(type) ? "关注成功" : "已取消关注");
    }

    /** {banner: the channel's picture, feed_list: its posts}. */
    private void channelDetail(SnsApi.Req r) throws Exception {
        SnsApi.Channel c = channel(r.intParam("channel_category_id", 0));
        if (c == null) {
            r.fail("频道不存在");
            return;
        }
        r.call.json(200, obj("banner", c.image, "feed_list", weibo(r, p -> p.channel == c.id)));
    }

    // ---- Weibo: topics, favourites, notifications ----

    /** commends: topics by how many posts use them; lists: topics by their newest post. */
    private void allTopics(SnsApi.Req r) throws Exception {
        JSONArray commends = new JSONArray();
        for (String name : hotTopics()) if (commends.size() < 10) commends.add(obj("topic_name", name, "count", uses(name)));
        List<String> recent = new ArrayList<>();
        for (int i = data.posts.size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile("#([^#]+)#").matcher(data.posts.get(i).content);
            while (m.find()) if (!recent.contains(m.group(1).trim()) && recent.size() < 10) recent.add(m.group(1).trim());
        }
        JSONArray lists = new JSONArray();
        for (String name : recent) lists.add(obj("topic_name", name, "count", uses(name)));
        r.call.json(200, obj("commends", commends, "lists", lists));
    }

    /** {data: the posts with #topic_name#, detail: {count, pic}}. */
    private void topicTimeline(SnsApi.Req r) throws Exception {
        String name = orEmpty(r.param("topic_name")).trim();
        if (name.isEmpty()) {
            r.fail("请选择话题");
            return;
        }
        r.call.json(200, obj("data", weibo(r, p -> p.content.contains("#" + name + "#")),
                "detail", obj("count", uses(name), "pic", orEmpty(topicPictures.get(name)))));
    }

    private List<String> hotTopics() {
        List<String> names = new ArrayList<>(data.topics.keySet());
        names.sort(Comparator.comparingInt((String n) -> -uses(n)));
        return names;
    }

    private int uses(String topic) {
        int n = 0;
        for (SnsApi.Post p : data.posts) if (p.content.contains("#" + topic + "#")) n++;
        return n;
    }

    private void feed(SnsApi.Req r, Predicate<SnsApi.Post> which) throws Exception {
        r.call.json(200, weibo(r, which));
    }

    /** WeiBoBean of the posts that pass, newest first, paged by count and max_id. */
    private JSONArray weibo(SnsApi.Req r, Predicate<SnsApi.Post> which) {
        List<SnsApi.Post> newest = new ArrayList<>();
        for (int i = data.posts.size() - 1; i >= 0; i--) if (which.test(data.posts.get(i))) newest.add(data.posts.get(i));
        JSONArray out = new JSONArray();
        for (SnsApi.Post p : page(newest, r.intParam("count", 20), r.intParam("max_id", 0), x -> x.id)) out.add(sns.weiboBean(r.me, p));
        return out;
    }

    /**
     * Others' comments on the caller's posts, or answering the caller, newest post first (max_id: posts before it).
     * type=weiba_post: the same on the caller's forum posts.
     */
    private void commentsToMe(SnsApi.Req r) throws Exception {
        int count = r.intParam("count", 10);
        int maxId = r.intParam("max_id", 0);
        JSONArray out = new JSONArray();
        if ("weiba_post".equals(r.param("type"))) {
            for (SnsApi.ForumPost p : newest(p -> maxId <= 0 || p.id < maxId)) {
                for (int i = p.replies.size() - 1; i >= 0 && out.size() < count; i--) {
                    SnsApi.Comment c = p.replies.get(i);
                    if (c.uid == r.me.uid || p.uid != r.me.uid && c.toUid != r.me.uid) continue;
                    JSONObject source = obj("title", p.title, "source_url", "/api.php?mod=Weiba&act=post_detail&id=" + p.id);
                    out.add(notice(r, "weiba_post", c.content, c.ctime, p.id, obj("content", p.title, "attach_info", new JSONArray(), "source_info", source), c.uid));
                }
            }
        } else {
            for (int j = data.posts.size() - 1; j >= 0; j--) {
                SnsApi.Post p = data.posts.get(j);
                if (maxId > 0 && p.id >= maxId) continue;
                for (int i = p.comments.size() - 1; i >= 0 && out.size() < count; i--) {
                    SnsApi.Comment c = p.comments.get(i);
                    if (c.uid == r.me.uid || p.uid != r.me.uid && c.toUid != r.me.uid) continue;
                    out.add(notice(r, p.type, c.content, c.ctime, p.id, feedInfo(r, p), c.uid));
                }
            }
        }
        r.call.json(200, out);
    }

    /** Others' likes on the caller's posts, newest post first (a like keeps no time: the post's is given). */
    private void diggsToMe(SnsApi.Req r) throws Exception {
        int count = r.intParam("count", 10);
        int maxId = r.intParam("max_id", 0);
        JSONArray out = new JSONArray();
        for (int j = data.posts.size() - 1; j >= 0; j--) {
            SnsApi.Post p = data.posts.get(j);
            if (p.uid != r.me.uid || maxId > 0 && p.id >= maxId) continue;
            for (int uid : p.diggs) if (uid != r.me.uid && out.size() < count) out.add(notice(r, p.type, "", p.ctime, p.id, feedInfo(r, p), uid));
        }
        r.call.json(200, out);
    }

    /** CommentOnMyBean. */
    private JSONObject notice(SnsApi.Req r, String type, String content, long ctime, int feedId, JSONObject feedInfo, int from) {
        JSONObject user = user(from);
        user.put("follow_state", obj("following", data.followingOf(r.me.uid).contains(from) ? 1 : 0));
        return obj("type", type, "content", content, "ctime", String.valueOf(ctime), "feed_id", feedId, "is_favorite",
                data.favoritesOf(r.me.uid).contains(feedId) ? 1 : 0, "feed_info", feedInfo, "user_info", user);
    }

    /** The post a notice is about: its content, attachments and source, as the feeds show them. */
    private JSONObject feedInfo(SnsApi.Req r, SnsApi.Post p) {
        JSONObject bean = sns.weiboBean(r.me, p);
        return obj("content", bean.get("content"), "attach_info", bean.containsKey("attach_info") ? bean.get("attach_info") : new JSONArray(),
                "source_info", bean.containsKey("source_info") ? bean.get("source_info") : new JSONArray());
    }

    private void systemMessages(SnsApi.Req r) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = notices.size() - 1; i >= 0 && out.size() < r.intParam("count", 15); i--) {
            out.add(obj("body", notices.get(i).body, "ctime", String.valueOf(notices.get(i).ctime)));
        }
        r.call.json(200, out);
    }

    // ---- pictures ----

    /** A picture the seed names: a plain PNG in a colour of its own. */
    private void picture(HttpCall call) throws Exception {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((call.path("name").hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.bytes(200, "image/png", png.toByteArray());
    }

    // ---- helpers ----

    private Set<Integer> followsOf(int uid) {
        return channelFollows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private SnsApi.Channel channel(int id) {
        for (SnsApi.Channel c : data.channels) if (c.id == id) return c;
        return null;
    }

    private Article article(int id) {
        for (Article a : articles) if (a.id == id) return a;
        return null;
    }

    /** {uid, uname, avatar{avatar_middle}}. */
    private JSONObject user(int uid) {
        SnsApi.Member m = sns.member(uid);
        return obj("uid", uid, "uname", m == null ? "" : m.uname, "avatar", obj("avatar_middle", m == null ? "" : m.avatar));
    }

    /** At most count items of a newest-first list, after the one whose id is maxId (0: from the start). */
    private static <T> List<T> page(List<T> newest, int count, int maxId, ToIntFunction<T> id) {
        List<T> out = new ArrayList<>();
        for (T t : newest) if ((maxId <= 0 || id.applyAsInt(t) < maxId) && out.size() < count) out.add(t);
        return out;
    }

    private static String picture(String name) {
        return name == null || name.isEmpty() ? "" : PICTURES + name + ".png";
    }

    /** What members type is kept as text: markup is dropped. */
    private static String clean(String s) {
        return s == null ? "" : s.replaceAll("<[^>]*>", "").trim();
    }

    /** A forum post's HTML as text. */
    private static String text(String html) {
        return html.replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static int number(String name) {
        try {
            return Integer.parseInt(name.replace(".html", ""));
        } catch (RuntimeException e) {
            return 0;
        }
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
