// Back-end stand-in (test code): the care API's home page (GET_INDEX_DATA: carousel, the user's latest doctor
// advice and health bulletin, the vital-sign groups with their latest values), the older carousel
// (INDEX_IMG_URL), the carousel images, and the push-device registration (REGISTER_DEVICE). The carousel is
// what the operators entered (seed key "index_carousel"); the rest comes from DoctorApi's and HealthApi's state.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public final class HomeApi {

    /** Where the carousel images are served: BANNER_IMAGES + n + ".png". */
    public static final String BANNER_IMAGES = ConstantHttp.URL_WEB_BASE + "banner/";

    private final Store store;
    /** uid → the push registration the app sent (jpush_register_id, ostype, model, brand). */
    public final Map<String, Map<String, String>> devices = new HashMap<>();

    private static final Map<Store, HomeApi> BY_STORE = new WeakHashMap<>();

    private HomeApi(Store store) {
        this.store = store;
    }

    /** The HomeApi serving this Store. */
    public static synchronized HomeApi of(Store store) {
        return BY_STORE.computeIfAbsent(store, HomeApi::new);
    }

    public void routes(BackendServer s) {
        s.post(ConstantHttp.GET_INDEX_DATA, this::index);
        s.post(ConstantHttp.INDEX_IMG_URL, this::carousel);
        s.get(BANNER_IMAGES + "{name}", this::bannerImage);
        s.post(ConstantHttp.REGISTER_DEVICE, this::registerDevice);
    }

    private JSONArray carouselList() {
        JSONArray list = new JSONArray();
        for (Object o : store.seedArray("index_carousel")) {
            JSONObject item = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("image_src", BANNER_IMAGES + item.getIntValue("id") + ".png");
            row.put("link_src", item.getString("link_src"));
            list.add(row);
        }
        return list;
    }

    /** POST shopid → data{indexCarouselList, careDoctorAdvice, careHealthAdvert, groupParamLogList}. */
    private void index(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        JSONObject data = new JSONObject(true);
        data.put("indexCarouselList", carouselList());
        JSONObject advice = store.doctors.advice().stream()
                .filter(ad -> a.uid.equals(ad.getString("member_uid")))
                .max(Comparator.comparingLong(ad -> ad.getLongValue("publish_time"))).orElse(null);
        if (advice != null) {
            JSONObject row = doctorRow(advice);
            row.put("create_time", advice.getLongValue("publish_time"));
            row.put("content", advice.getString("content"));
            data.put("careDoctorAdvice", row);
        }
        JSONObject advert = store.doctors.adverts().stream()
                .filter(ad -> store.doctors.bindings(a.uid).stream().anyMatch(b -> "active".equals(b.status)
                        && b.doctorId == ad.getIntValue("doctor_id")))
                .max(Comparator.comparingLong(ad -> ad.getLongValue("create_time"))).orElse(null);
        if (advert != null) {
            JSONObject row = doctorRow(advert);
            row.put("create_time", advert.getLongValue("create_time"));
            row.put("title", advert.getString("title"));
            data.put("careHealthAdvert", row);
        }
        data.put("groupParamLogList", HealthApi.of(store).groupParamLogList(a.uid));
        JSONObject body = new JSONObject(true);
        body.put("success", true);
        body.put("data", data);
        call.json(200, body);
    }

    private JSONObject doctorRow(JSONObject item) {
        JSONObject doctor = store.doctors.doctor(item.getIntValue("doctor_id"));
        JSONObject row = new JSONObject(true);
        row.put("doctor_id", item.getIntValue("doctor_id"));
        row.put("shop_id", item.getIntValue("shop_id"));
        row.put("doctor_name", doctor == null ? "" : doctor.getString("nickname"));
        row.put("face", doctor == null || doctor.getString("face") == null ? "" : doctor.getString("face"));
        return row;
    }

    /** POST shopid, uid → {success, data: [{image_src, link_src}]}. */
    private void carousel(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        JSONObject body = new JSONObject(true);
        body.put("success", "true");
        body.put("data", carouselList());
        call.json(200, body);
    }

    /** A carousel picture: a plain coloured PNG, one colour per picture. */
    private void bannerImage(HttpCall call) throws Exception {
        int n = Math.abs(call.path("name").hashCode());
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((n % 12) / 12f, 0.45f, 0.9f));
        g.fillRect(0, 0, 320, 120);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.bytes(200, "image/png", png.toByteArray());
    }

    /** POST member_id, jpush_register_id, ostype, model, brand → kept for the user. */
    private void registerDevice(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        Map<String, String> device = new HashMap<>();
        for (String key : new String[]{"jpush_register_id", "ostype", "model", "brand"}) {
            device.put(key, call.param(key));
        }
        synchronized (devices) {
            devices.put(a.uid, device);
        }
        JSONObject body = new JSONObject(true);
        body.put("success", true);
        body.put("message", "注册成功");
        call.json(200, body);
    }
}
