/*
 * Wraps one SharedPreferences file, opened in private mode and named by NAME, behind a lazily
 * created process-wide instance. Setters go through one Editor created in the constructor. Most of
 * them save with apply, so they return before the data reaches disk, while putInt alone uses
 * commit and reports success. Getters fall back to an empty string, zero or false for absent keys.
 * String arrays are stored as one '#'-joined string and maps as Gson JSON text, so each must be
 * read back with its matching getter.
 */
package com.unicom.lygemergency.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SPUtil {
    private SharedPreferences share;
    private Context cntext;
    private Editor edit;
    /**
     * Set once by getSPInstance and never replaced, so a context passed in later calls is ignored.
     */
    private static SPUtil sharePreferenceInstance;
    public static final String MSG_FIRST = "MSG_FIRST";
    /**
     * Names the preferences file rather than a stored key.
     */
    public static final String NAME = "linkdood";
    public static final String PWD = "test";
    public static final String UN = "hello";
    public static final String APP_ID = "app_id";
    public static final String SCORE = "scope";
    public static final String USER_ID_LOGIN = "user_id_login";
    public static final String IS_LOGIN = "login_state";
    public static final String REMEMBERME = "rememberme";

    public static final String REAL_NAME = "real_name";             // 用户真实姓名
    public static final String AVATAR = "avatar";                     // 用户头像
    public static final String PHONE = "phone";                          // 用户电话

    public static final String USER_ID = "user_id";                    // 用户id
    public static final String USER_NAME = "user_name";              // 用于显示的名称
    public static final String USER_PWD = "user_pwd";               // 用户密码
    public static final String USER_TYPE = "user_type";             //用户类型
    public static final String USER_SIGN = "user_sign";
    public static final String TOKEN_TYPE = "token_type";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";    // 刷新token
    public static final String TICKET = "ticket";
    public static final String LOGIN_ENCODE_INFO = "login_encode_info";// 登陆信息

    public static final String FIRST_LOGIN = "first_login";
    public static final String LAST_SUCCESS_LOGIN_USERID = "last_success_login_userid";
    public static final String BEE = "bee";
    public static final String VOICE = "voice";


    public static final String ROLE_TYPE = "roleType";
    public static final String ORG_NAME = "orgName";
    public static final String EVENT_ID = "event_id";
    public static final String DEVICE_IP = "deviceIp";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String MSG = "msg";

    /**
     * With a null context, share and edit stay unset, and every getter and setter below
     * dereferences them, so a non-null context is required.
     */
    public SPUtil(Context cntext) {
        this.cntext = cntext;
        if (this.cntext != null) {
            share = this.cntext.getSharedPreferences(SPUtil.NAME,
                    Context.MODE_PRIVATE);
            edit = share.edit();
        }

    }

    /**
     * Double-checked creation: the first caller's context builds the instance and later calls
     * return it unchanged, whatever context they pass.
     */
    public static SPUtil getSPInstance(Context context) {
        if (sharePreferenceInstance == null) {
            synchronized (SPUtil.class) {
                if (sharePreferenceInstance == null) {
                    sharePreferenceInstance = new SPUtil(context);
                }
            }
        }
        return sharePreferenceInstance;
    }

    public void putString(String key, String content) {
        // Null is stored as an empty string, which getString also returns for a missing key, so
        // the two cannot be told apart.
        if (content == null) {
            content = "";
        }
        edit.putString(key, content);
        edit.apply();
    }


    /**
     * #分割字符串
     */
    public String[] getStringList(String key) {
        String regularEx = "#";
        String values = null;
        String[] lastLoginUserIds = null;
        // A missing key gives "", and splitting "" yields a one-element array holding an empty
        // string, not an empty array.
        values = share.getString(key, "");
        // split drops trailing empty strings, so the trailing '#' written by putStringList is
        // ignored: "a#b#" gives {"a","b"}, while an element that itself contains '#' comes back as
        // several.
        lastLoginUserIds = values.split(regularEx);
        return lastLoginUserIds;

    }
    /**
     * #分割字符串
     */
    public void putStringList(String key, String[] strings) {
        String regularEx = "#";
        String values = "";
        // A null or empty array writes nothing and leaves any earlier value under the key in
        // place.
        if (strings != null && strings.length > 0) {
            for (String string : strings) {
                values += string;
                values += regularEx;
            }
            Editor et = share.edit();
            et.putString(key, values);
            et.apply();
        }
    }
    public boolean putInt(String key, int intdata) {
        edit.putInt(key, intdata);
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // used by the other setters.
        return edit.commit();
    }

    public void putFloat(String key, float floatdata) {
        edit.putFloat(key, floatdata);
        edit.apply();
    }

    public void putBoolean(String key, boolean booleandata) {
        edit.putBoolean(key, booleandata);
        edit.apply();
    }

    public void putLong(String key, long longdata) {
        edit.putLong(key, longdata);
        edit.apply();
    }

    /**
     * 把Map转换成json字符串
     *
     * @param key
     * @param map
     * @return
     */
    public <K, V> boolean putHashMapData(String key, Map<K, V> map) {
        boolean result;
        try {
            Gson gson = new Gson();
            //转换成json数据，再保存
            String strJson = gson.toJson(map);
            edit.putString(key, strJson);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        // apply runs even when toJson threw, so other changes pending on the shared editor are
        // still saved and only this key stays as it was.
        edit.apply();
        return result;
    }

    /**
     * 获取保存的Map对象
     *
     * @param key
     * @return
     */
    public HashMap<String, String> getHashMapData(String key) {
        HashMap<String, String> datalist = new HashMap<String, String>();
        String strJson = getString(key);
        // An absent or empty entry yields an empty map instead of reaching the parser.
        if ("".equals(strJson) || strJson == null) {
            return new HashMap<>();
        }
        // The stored text must be a JSON object, as written by putHashMapData.
        JsonObject jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
        Set<Entry<String, JsonElement>> entrySet = jsonObject.entrySet();

        for (Entry<String, JsonElement> entry : entrySet) {

            String entryKey = entry.getKey();
            // Each value is read in its string form, so a stored number 1 comes back as "1" and
            // the original value type is lost.
            String value = entry.getValue().getAsString();
            datalist.put(entryKey, value.toString());
        }
        Log.e("SharedPreferencesUtil", jsonObject.toString());

        return datalist;

    }

    public String getString(String key) {
        String content = share.getString(key, "");
        return content;

    }

    public int getInt(String key) {
        // Absent keys read as 0; getIntDefault exists for keys where 0 is a meaningful stored
        // value.
        int informationDb = share.getInt(key, 0);
        return informationDb;
    }
    public int getIntDefault(String key,int defaultint) {
        int informationDb = share.getInt(key, defaultint);
        return informationDb;
    }

    public float getFloat(String key) {
        float informationDb = share.getFloat(key, 0);
        return informationDb;
    }

    public long getLong(String key) {
        long informationDb = share.getLong(key, 0);
        return informationDb;
    }


    public boolean getBoolean(String key) {
        // getBoolean, getBooleandefaultfalse and getBooleanDfalse all read the same way and
        // default to false.
        boolean is_first = share.getBoolean(key, false);
        return is_first;
    }

    public boolean getBooleandefaultfalse(String key) {
        boolean is_first = share.getBoolean(key, false);
        return is_first;
    }

    public void removeKey(String key) {
        // Removal goes through the shared editor, so this apply also saves any other changes
        // pending on it.
        edit.remove(key);
        edit.apply();
    }

    public boolean getBooleanDfalse(String key) {
        boolean is_first = share.getBoolean(key, false);
        return is_first;
    }


    /**
     * 清空保存的全部数据
     *
     */
    public void clearInfo() {
        // Clears every key in this preferences file, not only those named by the constants above,
        // and apply saves the result asynchronously.
        edit.clear();
        edit.apply();

    }
}
