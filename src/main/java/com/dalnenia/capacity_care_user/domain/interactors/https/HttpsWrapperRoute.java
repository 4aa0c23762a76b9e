/*
 * Holds shared string constants: two success markers, four route keys and one fixed JSON text.
 * Every member is public static final, so all are read straight from the class.
 */
package com.dalnenia.capacity_care_user.domain.interactors.https;

public class HttpsWrapperRoute {
    /**
     * Held as text, so a numeric status code has to be turned into a string before it can match
     * this.
     */
    public static final String POSTED_SUCCESS = "200";
    public static final String POSTED_SUCCESS_ = "true";

    /**
     * Each route key's value is exactly its own constant name, so the text names the constant it
     * came from.
     */
    public static final String RONGYUN_TOKEN = "RONGYUN_TOKEN";
    public static final String RECORD_TALK_LIST = "RECORD_TALK_LIST";
    public static final String HEALTH_MODULE_BANNER_ICON = "HEALTH_MODULE_BANNER_ICON";
    public static final String HEALTH_MODULE_STEPS = "HEALTH_MODULE_STEPS";
    /**
     * The pieces join with no line breaks, so this is one line of JSON where the leading spaces
     * are only whitespace between tokens. It is shaped as a page: 52 totalRecords at pageSize 12
     * gives totalPage 5, since four pages hold 48 and the fifth holds the last 4. The root array
     * carries a single reading with dbp 79, sbp 118, pulse 66, ox 96 and sportStep 11000, and
     * unset fields appear as JSON null.
     */
    public static  final  String SPORT_STEP="{" +
            "    \"totalRecords\": 52," +
            "    \"totalPage\": 5," +
            "    \"pageSize\": 12," +
            "    \"pageIndex\": 1," +
            "    \"success\": true," +
            "    \"root\": [" +
            "        {" +
            "            \"id\": \"5c53f706be9a2e2cb82cd8cc\"," +
            "            \"createTime\": \"2019-02-01 15:36:39\"," +
            "            \"archived\": null," +
            "            \"stationId\": \"5c3495dc7d7b46328b5f206b\"," +
            "            \"stationName\": \"示例站点\"," +
            "            \"userId\": \"5c3743897d7b4623b9b948c9\"," +
            "            \"userName\": \"测试用户\"," +
            "            \"deviceId\": \"5c4c3a347d7b46313d317eb9\"," +
            "            \"imei\": \"626160002276638\"," +
            "            \"logTime\": \"2019-02-01 15:36:38\"," +
            "            \"dbp\": 79," +
            "            \"sbp\": 118," +
            "            \"pulse\": 66," +
            "            \"temperature\": null," +
            "            \"bloodSugar\": null," +
            "            \"ox\": 96," +
            "            \"sportStep\": 11000," +
            "            \"sportDistance\": null," +
            "            \"sportCalorie\": null," +
            "            \"sportTime\": null," +
            "            \"memo\": \"action=sensor&deviceid=626160002276638&systolic=118&diastolic=79&ox=96&heart=66\"," +
            "            \"bpAlarm\": null," +
            "            \"sbpAlarm\": null," +
            "            \"dbpAlarm\": null," +
            "            \"pulseAlarm\": null," +
            "            \"temperatureAlarm\": null," +
            "            \"bloodSugarAlarm\": null," +
            "            \"oxAlarm\": null" +
            "        }" +
            "    ]" +
            "}";

}
