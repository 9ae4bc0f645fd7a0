/*
 * Holds app-wide configuration behind one lazily created shared instance. Most values sit in an
 * in-memory HashMap keyed by the private string constants, so they last only as long as the
 * process. Typed getters check that map with containsKey and return a fixed fallback when nothing
 * was set. A few values live only in the default shared preferences, and four (activity model,
 * zero-shop jump, walk mode, pop type) are written to both and copied from preferences into the
 * map on first read. Several setters post EventBus events, some sticky and some only on a real
 * change, and two route getters prefer a gender-specific entry over a default one.
 */
package com.obraren.vipgift.business.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.core.launch.PageLaunchChecker;
import com.obraren.vipgift.business.BuildConfig;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.bean.CommonGuideBean;
import com.obraren.vipgift.business.bean.YouzanPayResultBean;
import com.obraren.vipgift.business.channel.ChannelUtils;
import com.obraren.vipgift.business.message.CloseGameModuleEvent;
import com.obraren.vipgift.business.message.EmptyEvent;
import com.obraren.vipgift.business.message.SwitchEvent;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.config.TwoLevelConfig;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AppSettings {
    /**
     * Most of these constants are keys of the in-memory settings map; newUserGoldCountKey,
     * newUserRedpackCanCloseKey and closeGameModuleKey are used directly as preference names
     * instead.
     */
    private final String zeroBuyEntranceKey = "key_zero_buy_entrance";
    private final String taobaoH5SelfKey = "key_taobao_h5_self";
    private final String hasBuyRecordKey = "key_has_buy_record";
    private final String authoHomeKey = "key_autho_taobao_home";
    private final String zeroRoutUrlKey = "key_zero_rout_url";
    private final String zeroRoutUrlMaleKey = "key_zero_rout_url_male";
    private final String zeroRoutUrlFemaleKey = "key_zero_rout_url_female";
    private final String lessTagKey = "key_lessTag";
    private final String moreTagKey = "key_moreTag";
    private final String memoKey = "key_memo";
    private final String amountKey = "key_amount";
    private final String imgUrlKey = "key_imgUrl";
    private final String authoImgWithTaobaoKey = "key_autho_img_with_taobao";
    private final String authoImgNoTaobaoKey = "key_autho_img_no_taobao";
    private final String videoVolumeKey = "video_volume";
    /**普通颜色*/
    private final String fontNormalColorKey = "key_main_tab_bar_font_normal_color";
    /**选中颜色*/
    private final String fontSelectColorKey = "key_main_tab_bar_font_select_color";
    private final String mainBarBgUrlKey = "key_main_tab_bar_bg_url";
    private final String mainBarSizeKey = "key_main_tab_size";
    /*** 收集中心TAB的下标*/
    private final String collectTabIndexKey = "key_main_tab_collect_center_index";
    /** 是否显示性别选择弹窗*/
    private final String showSexDialogKey = "key_is_show_sex_dialog";
    /**是否模拟器测试phoneid开关*/
    private final String openTestPhoneIdKey = "key_open_test_phoneid";
    /**模拟器测试phoneid*/
    private final String modeTestPhoneIdKey = "key_mode_test_phoneid";
    /**是否广告链路*/
    private final String adChannelKey = "key_is_ad_channel";
    /** 新客活动模式*/
    private final String newUserModeKey = "mode_new_user";
    /**
     * 新用户首页金币数
     */
    private final String newUserGoldCountKey = "NEW_USER_GOLD_COUNT";
    /**新用户首页红包是否可关闭*/
    private final String newUserRedpackCanCloseKey = "NEW_USER_REDPACK_CAN_CLOSE";
    /**是否开启锁屏广告*/
    private final String openLockScreenAdKey = "key_is_open_lock_screen_ad";
    /** 是否关闭游戏模块*/
    private final String closeGameModuleKey = "key_is_close_game_module";
    /**
     * Plain field kept outside the settings map; it starts at 0 and is never persisted.
     */
    private int shopType = 0;

    /**
     * Read from the default shared preferences rather than the map, so it survives a restart; 0
     * until setNewUserGoldCount has stored a value.
     */
    public int getNewUserGoldCount() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        return preferenceUtils.getInt(newUserGoldCountKey, 0);
    }

    /**
     * Defaults to true when nothing has been stored under this preference name.
     */
    public boolean getNewUserRedpackCanClose() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        return preferenceUtils.getBoolean(newUserRedpackCanCloseKey, true);
    }

    /**
     * Both preference values are written and committed before the event is posted, so a subscriber
     * that reads them in its handler sees the new pair; being sticky, the event also reaches
     * subscribers that register later.
     */
    public void setNewUserGoldCount(int newUserGoldCount, boolean newUserRedpackCanClose) {
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putInt(newUserGoldCountKey, newUserGoldCount);
        preferenceUtils.putBoolean(newUserRedpackCanCloseKey, newUserRedpackCanClose);
        preferenceUtils.commitImmediate();
        EventBus.getDefault().postSticky(new EmptyEvent());
    }

    /**
     * 新用户秒杀资格
     */
    private final String newUserSeckillQualificationKey = "key_new_user_seckill_qualification";
    /**新用户秒杀弹窗的router*/
    private final String newUserSeckillRouterKey = "key_new_user_seckill_router";
    /**
     * 新用户秒杀方案Id
     */
    private final String newUserSeckillPlanIdKey = "key_new_user_seckill_planid";

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * 是否展示提现引导弹窗
     */
    private final String withdrawGuideQualificationKey = "key_withdraw_qualification_guide";
    private final String youzanPayResultBeanKey = "key_youzan_pay_result_bean";

    private final String newUserRedpacketQualificationKey = "key_new_user_redpacket_qualification";
    private final String newUserRedpacketMoneyKey = "key_new_user_redpacket_money";

    private final String twoLevelConfigKey = "key_two_level_config";

    private final String amountYouzanKey = "key_amount_youzan";

    private final String afterAuthArouterKey = "key_arouter_after_auth";
    private final String afterAuthArouterMaleKey = "key_arouter_after_auth_male";
    private final String afterAuthArouterFemaleKey = "key_arouter_after_auth_female";

    private final String newUserActivityModelKey = "key_new_user_activity_model";

    /**
     * 超级红包-淘系产品
     */
    private final String superRedpacketTaobaoUrlKey = "key_url_super_redpacket_taobao";
    private final String superRedpacketTaobaoBgKey = "key_bg_super_redpacket_taobao";

    private final String pedometerPageArouterKey = "key_arouter_pedometer_page";

    private final String afterAuthAgainTypeKey = "key_after_auth_again_type";

    /**
     * Three int constants 0, 1 and 2 grouped under one name for callers that switch on an item
     * type.
     */
    public interface ItemType {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
    }

    /**
     * Public so callers can name the setting, but it is used only as a key into the private
     * settings map through getKeyPhoneVerifyType and setKeyPhoneVerifyType.
     */
    public static final String KEY_PHONE_VERIFY_TYPE = "KEY_PHONE_VERIFY_TYPE";

    /**
     * Of the two values, getKeyPhoneVerifyType falls back to the second (1) when nothing was set,
     * not to the one named DEFAULT.
     */
    public static final int KEY_PHONE_VERIFY_TYPE_DEFAULT_VALUE = 0;
    public static final int KEY_PHONE_VERIFY_TYPE_JIGUANG_VALUE = 1;


    /**
     * Channels for which the game module counts as closed, consulted by isCloseGameModule only
     * while no explicit preference has been saved.
     */
    private static Set<String> closeGameChannels = new HashSet<>();

    static {
        // 默认关闭游戏模块的渠道号
        closeGameChannels.add("91006");
        closeGameChannels.add("91007");
        closeGameChannels.add("91008");
        closeGameChannels.add("91013");
        closeGameChannels.add("91020");
        closeGameChannels.add("51006");
        closeGameChannels.add("51007");
        closeGameChannels.add("51008");
        closeGameChannels.add("51013");
        closeGameChannels.add("51020");

        closeGameChannels.add("70001");
        closeGameChannels.add("70003");
        closeGameChannels.add("70005");
        closeGameChannels.add("70004");
        closeGameChannels.add("70002");
    }

    /**
     * 路由复制到剪切板功能开关
     */
    public static boolean OPEN_COPY_ROUTE_TO_CLIPBOARD = false;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    private static volatile AppSettings instance;

    /**
     * Shared store for most settings, values boxed as Object; each getter casts back to the type
     * its setter put in, so one key must always hold one type.
     */
    private HashMap<String, Object> settings = new HashMap<>();
    /**
     * Picture URLs by key; getProductPic returns null for a key never put.
     */
    private HashMap<String, String> productPics = new HashMap<>();

    /**
     * Records picture URLs already reported as failing so each is reported once.
     */
    private HashSet<String> errorPicUrls = new HashSet<>();

    /**
     * The constructor is public, so an instance built directly has its own empty maps; only
     * getInstance gives the shared one.
     */
    public AppSettings() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public void setVideoVolume(boolean isOpenVolume) {
        settings.put(videoVolumeKey, isOpenVolume);
    }

    /**
     * Returns false until setVideoVolume is called; the cast unboxes the stored Boolean.
     */
    public boolean getVideoVolume() {
        if (settings.containsKey(videoVolumeKey)) {
            return (boolean)settings.get(videoVolumeKey);
        } else {
            return false;
        }
    }

    public void putProductPic(String key, String value) {
        productPics.put(key, value);
    }

    public String getProductPic(String key) {
        return productPics.get(key);
    }

    /**
     * Returns true only the first time a URL is recorded and false for every repeat, which lets a
     * caller act just once per failing picture.
     */
    public boolean putErrorPicUrl(String picUrl) {
        if (!errorPicUrls.contains(picUrl)) {
            errorPicUrls.add(picUrl);
            return true;
        }
        return false;
    }

    public void setKeyAmount(int amount) {
        settings.put(amountKey, amount);
    }

    /**
     * Falls back to 15 when no amount has been set.
     */
    public int getKeyAmount() {
        if (settings.containsKey(amountKey)) {
            return (int)settings.get(amountKey);
        } else {
            return 15;
        }
    }

    public void setKeyImgUrl(String url) {
        settings.put(imgUrlKey, url);
    }

    /**
     * The string getters here return "" only for a missing key; a null passed to the setter is
     * stored and returned as null.
     */
    public String getKeyImgUrl() {
        if (settings.containsKey(imgUrlKey)) {
            return (String)settings.get(imgUrlKey);
        } else {
            return "";
        }
    }

    public void setKeyLessTag(String tag) {
        settings.put(lessTagKey, tag);
    }

    public String getKeyLessTag() {
        if (settings.containsKey(lessTagKey)) {
            return (String)settings.get(lessTagKey);
        } else {
            return "";
        }
    }

    public void setKeyMoreTag(String tag) {
        settings.put(moreTagKey, tag);
    }

    public String getKeyMoreTag() {
        if (settings.containsKey(moreTagKey)) {
            return (String)settings.get(moreTagKey);
        } else {
            return "";
        }
    }

    public void setKeyMemo(String memo) {
        settings.put(memoKey, memo);
    }

    public String getKeyMemo() {
        if (settings.containsKey(memoKey)) {
            return (String)settings.get(memoKey);
        } else {
            return "";
        }
    }

    public void setMainBarBgUrl(String url) {
        settings.put(mainBarBgUrlKey, url);
    }

    public String getMainBarBgUrl() {
        if (settings.containsKey(mainBarBgUrlKey)) {
            return (String) settings.get(mainBarBgUrlKey);
        } else {
            return "";
        }
    }

    public void setMainBarSize(int size) {
        settings.put(mainBarSizeKey, size);
    }

    /**
     * 0 when no size has been set.
     */
    public int getMainBarSize() {
        if (settings.containsKey(mainBarSizeKey)) {
            return (int) settings.get(mainBarSizeKey);
        } else {
            return 0;
        }
    }

    public void setCollectTabIndex(int index) {
        settings.put(collectTabIndexKey, index);
    }

    /**
     * -1 signals that no index was set, which a caller can tell apart from any real position
     * counted from 0.
     */
    public int getCollectTabIndex() {
        if (settings.containsKey(collectTabIndexKey)) {
            return (int) settings.get(collectTabIndexKey);
        } else {
            return -1;
        }
    }

    public void setFontSelectColor(String color) {
        settings.put(fontSelectColorKey, color);
    }

    public String getFontSelectColor() {
        if (settings.containsKey(fontSelectColorKey)) {
            return (String) settings.get(fontSelectColorKey);
        } else {
            return "";
        }
    }

    public void setFontNormalColor(String color) {
        settings.put(fontNormalColorKey, color);
    }

    public String getFontNormalColor() {
        if (settings.containsKey(fontNormalColorKey)) {
            return (String) settings.get(fontNormalColorKey);
        } else {
            return "";
        }
    }

    public void setIsShowSexDialog(boolean isShowSexDialog) {
        settings.put(showSexDialogKey, isShowSexDialog);
    }

    /**
     * Defaults to true, so the dialog counts as wanted until told otherwise.
     */
    public boolean isShowSexDialog() {
        if (settings.containsKey(showSexDialogKey)) {
            return (boolean) settings.get(showSexDialogKey);
        } else {
            return true;
        }
    }



    public void setZeroBuyEntrance(boolean isExist) {
        settings.put(zeroBuyEntranceKey, isExist);
    }

    public boolean isZeroBuyEntranceExist() {
        if (settings.containsKey(zeroBuyEntranceKey)) {
            return (boolean)settings.get(zeroBuyEntranceKey);
        } else {
            return false;
        }
    }

    public void setTaobaoH5Self(boolean isSelf) {
        settings.put(taobaoH5SelfKey, isSelf);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isTaobaoH5Self() {
        if (settings.containsKey(taobaoH5SelfKey)) {
            return (boolean)settings.get(taobaoH5SelfKey);
        } else {
            return true;
        }
    }

    public void setHasBuyRecord(boolean isSelf) {
        settings.put(hasBuyRecordKey, isSelf);
    }

    /**
     * Defaults to true when never set, regardless of any real record.
     */
    public boolean isHasBuyRecord() {
        if (settings.containsKey(hasBuyRecordKey)) {
            return (boolean)settings.get(hasBuyRecordKey);
        } else {
            return true;
        }
    }

    public void setAuthoHome(boolean needHome) {
        settings.put(authoHomeKey, needHome);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isAuthoHome() {
        if (settings.containsKey(authoHomeKey)) {
            return (boolean)settings.get(authoHomeKey);
        } else {
            return true;
        }
    }

    /**
     * 新手零元购页面地址
     * @param zeroRouteUrl
     */
    public void setKeyZeroRoutUrl(String zeroRouteUrl) {
        // Null or empty input is ignored, so an earlier non-empty URL is kept rather than cleared.
        if (TextUtils.isEmpty(zeroRouteUrl)) {
            return;
        }
        settings.put(zeroRoutUrlKey, zeroRouteUrl);
    }

    /**
     * 男性新手零元购页面地址
     * @param zeroRouteUrl
     */
    public void setKeyZeroRoutUrlMale(String zeroRouteUrl) {
        if (TextUtils.isEmpty(zeroRouteUrl)) {
            return;
        }
        settings.put(zeroRoutUrlMaleKey, zeroRouteUrl);
    }

    /**
     * 女性新手零元购页面地址
     * @param zeroRouteUrl
     */
    public void setKeyZeroRoutUrlFemale(String zeroRouteUrl) {
        if (TextUtils.isEmpty(zeroRouteUrl)) {
            return;
        }
        settings.put(zeroRoutUrlFemaleKey, zeroRouteUrl);
    }

    /**
     * 获取新手零元购页面地址
     * @return
     */
    public String getKeyZeroRoutUrl(String pageSource) {
        // All three candidates are read up front; only non-empty strings can be present, because
        // each setter rejects empty input.
        String routeUrl = null;
        Object defaultObj = settings.get(zeroRoutUrlKey);
        Object maleObj = settings.get(zeroRoutUrlMaleKey);
        Object femaleObj = settings.get(zeroRoutUrlFemaleKey);
        // Any result other than PERSONAL_MALE takes the female entry, so an unknown gender uses
        // the female route before the default.
        if (PersonalUtils.getPersonal(AppHelper.getApplicationContext()) == PersonalUtils.PERSONAL_MALE) {
            routeUrl = (maleObj != null ? (String)maleObj : null);
        } else {
            routeUrl = (femaleObj != null ? (String)femaleObj : null);
        }
        // The default route is used only when the chosen gender has no entry of its own.
        if (routeUrl == null) {
            routeUrl = defaultObj != null ? (String)defaultObj : null;
        }

        // When a route exists and carries an embedded htmlUrl parameter, the page source is
        // appended inside that encoded inner URL so the inner page receives it.
        if (!TextUtils.isEmpty(routeUrl)) {
            // 拼接pageSource参数
            if (routeUrl.contains("&htmlUrl=")) {
                // 9 is the length of "&htmlUrl=". For "/p?a=1&htmlUrl=https%3A%2F%2Fx.y%2Fz&b=2"
                // this yields "https%3A%2F%2Fx.y%2Fz&b=2".
                String htmlUrl = routeUrl.substring(routeUrl.indexOf("&htmlUrl=") + 9);
                int endIndex = htmlUrl.indexOf("&");
                // Trims at the next "&", giving "https%3A%2F%2Fx.y%2Fz"; only a positive index
                // cuts, so a value that itself starts with "&" is left whole.
                if (endIndex > 0) {
                    htmlUrl = htmlUrl.substring(0, endIndex);
                }
                String realUrl = URLDecoder.decode(htmlUrl);
                // With pageSource "home" the result is
                // "https%3A%2F%2Fx.y%2Fz%26zero_purchase_page_source%3Dhome"; the "&" and "=" get
                // encoded, so the outer route still sees one htmlUrl value. A null pageSource is
                // appended as the text "null".
                realUrl = URLEncoder.encode(realUrl + "&zero_purchase_page_source=" + pageSource);
                // String.replace swaps every occurrence of the old encoded value in the route.
                routeUrl = routeUrl.replace(htmlUrl, realUrl);
            }
        } else {
            // Callers get "" instead of null when no route is configured.
            routeUrl = "";
        }
        return routeUrl;
    }

    /**
     * 当前用户是否获得零元购资格
     * @return
     */
    public boolean hasZeroBuyNewUserQualifications() {
        // Uses the application context, so it can be called where no other Context is at hand.
        return hasZeroBuyNewUserQualifications(AppHelper.getApplicationContext());
    }
    
    public boolean hasZeroBuyNewUserQualifications(Context context) {
        // Read from the single-account preferences; any exception while getting or reading them is
        // printed and treated as no qualification.
        try {
            PreferenceUtils preferenceUtils = PreferenceUtils.getSingleAccountPrivatePreference(context);
            return preferenceUtils.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否访问过零元购页面，不表示是否有资格
     * @param context
     * @return
     */
    public boolean hasEnterZeroPage(Context context) {
        // Uses a different preference accessor than the qualification check and has no exception
        // handling, so a failure here reaches the caller.
        PreferenceUtils preferenceUtils = PreferenceUtils.getAccountPrivatePreference(context);
        return preferenceUtils.getBoolean("has_enter_zero_page", false);
    }

    public void setAuthoImgWithTaobao(String url) {
        // Empty input is ignored and the previous image URL stays in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        settings.put(authoImgWithTaobaoKey, url);
    }

    public String getAuthoImgWithTaobao() {
        if (settings.containsKey(authoImgWithTaobaoKey)) {
            return (String)settings.get(authoImgWithTaobaoKey);
        } else {
            return "";
        }
    }

    public void setAuthoImgNoTaobao(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        settings.put(authoImgNoTaobaoKey, url);
    }

    public String getAuthoImgNoTaobao() {
        if (settings.containsKey(authoImgNoTaobaoKey)) {
            return (String)settings.get(authoImgNoTaobaoKey);
        } else {
            return "";
        }
    }

    /**
     * 是否模拟器测试phoneid
     * @param isOpen
     */
    public void setOpenTestPhoneId(boolean isOpen){
        settings.put(openTestPhoneIdKey,isOpen);
    }

    public boolean isOpenTestPhoneId() {
        if (settings.containsKey(openTestPhoneIdKey)) {
            return (boolean)settings.get(openTestPhoneIdKey);
        } else {
            return false;
        }
    }
    /**
     * 模拟器测试随机phoneid开关
     * @param value
     */
    public void setModeTestPhoneId(boolean value) {
        settings.put(modeTestPhoneIdKey, value);
    }

    /**
     * Defaults to true, unlike isOpenTestPhoneId, which defaults to false.
     */
    public boolean getModeTestPhoneId() {
        if (settings.containsKey(modeTestPhoneIdKey)) {
            return (boolean) settings.get(modeTestPhoneIdKey);
        } else {
            return true;
        }
    }
    /**
     * 广告链路开关
     * @param isAdChannel true广告链路
     */
    public void setAdChannel(boolean isAdChannel) {
        settings.put(adChannelKey, isAdChannel);
    }
    /**
     * Treated as the ad channel (true) until setAdChannel says otherwise.
     */
    public boolean isAdChannel() {
        if (settings.containsKey(adChannelKey)) {
            return (boolean)settings.get(adChannelKey);
        } else {
            return true;
        }
    }

    /**
     * 分流A/B
     * @param context
     * @return
     */
    public static boolean isUserB(Context context) {
        // Users with no phone id always fall in group A (false).
        String phoneId = ApiRequestHelper.getPhoneId(context);
        if(TextUtils.isEmpty(phoneId)) {
            return false;
        }
        // charAt gives a char, which widens to its code point, so the parity is that of the
        // character code. Digits keep their own parity: '4' is 52, group B; '7' is 55, group A.
        if(Integer.valueOf(phoneId.charAt(phoneId.length() - 1)) % 2 == 0) {
            return true;
        }
        return false;
    }
    public void setNewUserMode(int newUserMode) {
        // The sticky message is posted on every call, even when the mode has not changed.
        settings.put(newUserModeKey, newUserMode);
        EventBus.getDefault().postSticky(new AccountMessage(21));
    }

    public int getNewUserMode() {
        if (settings.containsKey(newUserModeKey)) {
            return (int) settings.get(newUserModeKey);
        } else {
            // Without a runtime value, the mode compiled into BuildConfig applies.
            return BuildConfig.NEW_USER_MODE;
        }
    }

    public void seIsOpenLockScreenAd(boolean isOpen) {
        settings.put(openLockScreenAdKey, isOpen);
    }

    public boolean isOpenLockScreenAd() {
        if (settings.containsKey(openLockScreenAdKey)) {
            return (boolean)settings.get(openLockScreenAdKey);
        } else {
            return false;
        }
    }

    public void setIsCloseGameModule(boolean isCloseGameModule){
        // The old value is read before the new one is written; reversing the order would make the
        // change check below always see equal values.
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        boolean odlValue = isCloseGameModule();
        preferenceUtils.putBoolean(closeGameModuleKey, isCloseGameModule);
        preferenceUtils.commitImmediate();
        // SwitchEvent goes out only on a real change, while CloseGameModuleEvent below is posted
        // on every call.
        if(odlValue != isCloseGameModule) {
            EventBus.getDefault().postSticky(new SwitchEvent(1));
        }
        EventBus.getDefault().postSticky(new CloseGameModuleEvent(isCloseGameModule));
    }

    public boolean isCloseGameModule(){
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        // An explicitly saved preference always wins over the channel list.
        if(preferenceUtils.contains(closeGameModuleKey)) {
            return preferenceUtils.getBoolean(closeGameModuleKey,true);
        } else {
            // With no saved value, the APK channel decides: a channel in closeGameChannels means
            // closed, any other means open.
            String channelFromApk = ChannelUtils.getChannelFromApk(AppHelper.getApplicationContext());
            return closeGameChannels.contains(channelFromApk);
        }
    }

    public static boolean isTestAllRebateChannel(Context context) {
        String channelFromApk = ChannelUtils.getChannelFromApk(context);
        // Calls equals on the returned channel, so true only for that exact channel string.
        return channelFromApk.equals("81034");
    }


    /**
     * 新用户秒杀-当前设备是否有此权限
     * @param isQualification
     */
    public void setNewUserSeckillQualification(boolean isQualification) {
        settings.put(newUserSeckillQualificationKey, isQualification);
    }

    /**
     * Defaults to false, so no qualification is assumed until one is set.
     */
    public boolean getNewUserSeckillQualification() {
        if (settings.containsKey(newUserSeckillQualificationKey)) {
            return (boolean) settings.get(newUserSeckillQualificationKey);
        } else {
            return false;
        }
    }

    /**
     * 新用户秒杀弹窗，router地址
     * @param router
     */
    public void setNewUserSeckillArouter(String router) {
        settings.put(newUserSeckillRouterKey, router);
    }

    /**
     * "" when no router has been set.
     */
    public String getNewUserSeckillArouter() {
        if (settings.containsKey(newUserSeckillRouterKey)) {
            return (String) settings.get(newUserSeckillRouterKey);
        } else {
            return "";
        }
    }

    /**
     * 新用户秒杀-当前用户所在方案Id
     * @param id
     */
    public void setNewUserSeckillPlanId(int id) {
        settings.put(newUserSeckillPlanIdKey, id);
    }

    /**
     * 0 when no plan id has been set.
     */
    public int getNewUserSeckillPlanId() {
        if (settings.containsKey(newUserSeckillPlanIdKey)) {
            return (int) settings.get(newUserSeckillPlanIdKey);
        } else {
            return 0;
        }
    }

    /**
     * 设置是否要弹提现引导
     * @param value
     */
    public void setWithdrawGuideQualification(boolean value) {
        settings.put(withdrawGuideQualificationKey, value);
    }

    /**
     * False until setWithdrawGuideQualification is called.
     */
    public boolean getWithdrawGuideQualification() {
        if (settings.containsKey(withdrawGuideQualificationKey)) {
            return (boolean) settings.get(withdrawGuideQualificationKey);
        } else {
            return false;
        }
    }

    /**
     * Null when no pay result has been stored; callers must check before use.
     */
    public YouzanPayResultBean getYouzanPayResultKey() {
        if (settings.containsKey(youzanPayResultBeanKey)) {
            return (YouzanPayResultBean)settings.get(youzanPayResultBeanKey);
        } else {
            return null;
        }
    }

    public void setYouzanPayResultKey(YouzanPayResultBean bean) {
        settings.put(youzanPayResultBeanKey, bean);
    }

    /**
     * 当前设备是否有红包资格
     * @return
     */
    public boolean isDeviceHasNewUserRedpacket() {
        // False until setNewUserRedpacketQualification has run.
        if (settings.containsKey(newUserRedpacketQualificationKey)) {
            return (boolean) settings.get(newUserRedpacketQualificationKey);
        } else {
            return false;
        }
    }

    public void setNewUserRedpacketQualification(boolean qualification) {
        settings.put(newUserRedpacketQualificationKey, qualification);
    }

    public void setNewUserRedpacketMoney(double money) {
        settings.put(newUserRedpacketMoneyKey, money);
    }

    /**
     * The setter autoboxes a Double, which this cast unboxes; 0 when unset.
     */
    public double getNewUserRedpacketMoney() {
        if (settings.containsKey(newUserRedpacketMoneyKey)) {
            return (double) settings.get(newUserRedpacketMoneyKey);
        } else {
            return 0;
        }
    }

    /**
     * Key inside the properties file managed by PropertiesFileHelper, not in the settings map or
     * shared preferences.
     */
    private static final String pversionKey = "修改pversion";

    public int getDebugPversion() {
        // A stored text that isn't an integer makes parseInt throw NumberFormatException.
        int pversion = Integer.parseInt(PropertiesFileHelper.getInstance().getProperties(pversionKey, "0"));
        // 0, whether stored or the missing-key default, means use BuildConfig.PVERSON; any other
        // stored value overrides it.
        return pversion == 0 ? BuildConfig.PVERSON : pversion;
    }

    public void setDebugPversion(int pversion) {
        // Writing 0 restores the build value on the next getDebugPversion call.
        PropertiesFileHelper.getInstance().writeProperties(pversionKey, String.valueOf(pversion));
    }

    public void setAfterAuthArouter(String router) {
        settings.put(afterAuthArouterKey, router);
    }

    /**
     * 设置男性登录后跳转地址
     * @param router
     */
    public void setAfterAuthArouterMale(String router) {
        settings.put(afterAuthArouterMaleKey, router);
    }

    /**
     * 设置女性登录后跳转地址
     * @param router
     */
    public void setAfterAuthArouterFemale(String router) {
        settings.put(afterAuthArouterFemaleKey, router);
    }

    /**
     * Same gender selection as getKeyZeroRoutUrl, but these setters accept empty input, so an
     * empty gender entry wins over the default, and null is returned when nothing fits.
     */
    public String getAfterAuthArouter() {
        String resulr = null;
        Object defaultObj = settings.get(afterAuthArouterKey);
        Object maleObj = settings.get(afterAuthArouterMaleKey);
        Object femaleObj = settings.get(afterAuthArouterFemaleKey);
        if (PersonalUtils.getPersonal(AppHelper.getApplicationContext()) == PersonalUtils.PERSONAL_MALE) {
            resulr = (maleObj != null ? (String)maleObj : null);
        } else {
            resulr = (femaleObj != null ? (String)femaleObj : null);
        }
        // Only null falls through to the default; storing null for a gender key therefore behaves
        // like not setting it.
        if (resulr == null) {
            resulr = defaultObj != null ? (String)defaultObj : null;
        }

        return resulr;
    }

    public void setKeyAmountYouzan(int amount) {
        settings.put(amountYouzanKey, amount);
    }

    /**
     * 0 when no amount has been set.
     */
    public int getKeyAmountYouzan() {
        if (settings.containsKey(amountYouzanKey)) {
            return (int)settings.get(amountYouzanKey);
        } else {
            return 0;
        }
    }

    /**
     * Null until a config has been set.
     */
    public TwoLevelConfig getTwoLevelConfig() {
        if (settings.containsKey(twoLevelConfigKey)) {
            return (TwoLevelConfig)settings.get(twoLevelConfigKey);
        } else {
            return null;
        }
    }

    public void setTwoLevelConfig(TwoLevelConfig twoLevelConfig) {
        settings.put(twoLevelConfigKey, twoLevelConfig);
        // A plain post, not sticky, so only subscribers registered at this moment are told to
        // refresh.
        EventBus.getDefault().post(new TwoLevelConfig.TwoLevelConfigRefreshEvent());
    }



    /**
     * 城市名称
     */
    @Nullable
    public String getCityName(){
        // Persisted in the default preferences; null when no city was ever saved.
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        return preferenceUtils.getString("city_name", null);
    }

    public void setCityName(String name){
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putString("city_name",name);
        preferenceUtils.commit();
    }

    /**
     * 设置超级红包淘系产品H5地址
     * @param url
     */
    public void setSuperRedpacketTaobaoUrl(String url) {
        settings.put(superRedpacketTaobaoUrlKey, url);
    }

    /**
     * "" when no URL has been set.
     */
    public String getSuperRedpacketTaobaoUrl() {
        if (settings.containsKey(superRedpacketTaobaoUrlKey)) {
            return (String)settings.get(superRedpacketTaobaoUrlKey);
        } else {
            return "";
        }
    }

    /**
     * 设置超级红包淘系产品背景地址
     * @param bg
     */
    public void setSuperRedpacketTaobaoBg(String bg) {
        settings.put(superRedpacketTaobaoBgKey, bg);
    }

    public String getSuperRedpacketTaobaoBg() {
        if (settings.containsKey(superRedpacketTaobaoBgKey)) {
            return (String)settings.get(superRedpacketTaobaoBgKey);
        } else {
            return "";
        }
    }

    public void setPedometerPageArouter(String url) {
        settings.put(pedometerPageArouterKey, url);
    }

    /**
     * 获取计步器页面地址
     * @return
     */
    public String getPedometerPageArouter() {
        // Unlike most string getters here, returns null rather than "" when unset.
        if (settings.containsKey(pedometerPageArouterKey)) {
            return (String) settings.get(pedometerPageArouterKey);
        }
        return null;
    }

    /**
     * 存储当前活动模式
     */
    public void setNewUserActivityModel(int model) {
        // Kept in both the map and preferences, so the map serves fast reads and the preference
        // restores the value after a restart.
        settings.put(newUserActivityModelKey, model);
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putInt("new_user_activity_model", model);
        preferenceUtils.commit();
    }

    public int getNewUserActivityModel() {
        // On first access after a restart, the saved preference, or 0, is copied into the map so
        // later reads skip preferences.
        if (settings.containsKey(newUserActivityModelKey)) {
            return (int) settings.get(newUserActivityModelKey);
        } else {
            PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
            int model =  preferenceUtils.getInt("new_user_activity_model", 0);
            settings.put(newUserActivityModelKey, model);
            return model;
        }
    }


    private final String jumpZeroShopAgainKey = "key_new_user_jump_zeroshop_again";
    /**
     * 设置是否再次跳转零元购
     * @param bol true：需要再次跳转
     */
    public void setJumpZeroShopAgain(boolean bol) {
        // Saved under a preference name that differs from the map key; both must be kept in step
        // when changing either.
        settings.put(jumpZeroShopAgainKey, bol);
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putBoolean("new_user_jump_zeroshop_again", bol);
        preferenceUtils.commitImmediate();

    }

    public boolean isJumpZeroShopAgain() {
        // Lazily filled from preferences, defaulting to false, and cached in the map like
        // getNewUserActivityModel.
        if (settings.containsKey(jumpZeroShopAgainKey)) {
            return (boolean) settings.get(jumpZeroShopAgainKey);
        } else {
            PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
            boolean result =  preferenceUtils.getBoolean("new_user_jump_zeroshop_again", false);
            settings.put(jumpZeroShopAgainKey, result);
            return result;
        }
    }

    /**
     * 登录后需要跳转的页面类型
     * @param type
     */
    public void setAfterAuthAgainType(int type) {
        settings.put(afterAuthAgainTypeKey, type);
    }

    /**
     * -1 when no type has been set.
     */
    public int getAfterAuthAgainType() {
        if (settings.containsKey(afterAuthAgainTypeKey)) {
            return (int)settings.get(afterAuthAgainTypeKey);
        } else {
            return -1;
        }
    }

    private final String walkingModelKey = "key_is_walking_model";

    /**
     * synchronized on this instance, together with isWalkMode, so the read-compare-write of the
     * old value and the cache fill cannot interleave with each other.
     */
    public synchronized void saveWalkMode(boolean isWalkingModel){
        // The previous value is read first so an event is posted only on a change; it reflects the
        // build override in isWalkMode, so with that override saving false still posts the event.
        boolean oldIsWalkingModel = isWalkMode();
        settings.put(walkingModelKey, isWalkingModel);
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putBoolean("is_walking_model", isWalkingModel);
        preferenceUtils.commitImmediate();
        if (isWalkingModel!= oldIsWalkingModel){
            EventBus.getDefault().postSticky(new AccountMessage(24));
        }
    }

    /**
     * @return true 是遛弯模式
     */
    public synchronized boolean isWalkMode(){
        // A WALK_MODE of 1 from the build config forces walk mode regardless of anything saved.
        if (ServiceLocator.getInstance().iAllBuildConfig.WALK_MODE() == 1){
            return true;
        }
        if (settings.containsKey(walkingModelKey)) {
            return (boolean) settings.get(walkingModelKey);
        } else {
            // First read after a restart: load the saved flag, default false, and cache it in the
            // map.
            PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
            boolean isWalkModel =  preferenceUtils.getBoolean("is_walking_model", false);
            settings.put(walkingModelKey, isWalkModel);
            return isWalkModel;
        }
    }

    private final String newUserPopTypeKey = "key_new_user_pop_type";

    /**
     * 存储新用户弹窗样式
     */
    public synchronized void saveNewUserPopType(int value) {
        // Only 1 and 2 are accepted; any other value, such as 0 or 3, is saved as 1.
        if (value != 1 && value != 2){
            // 非法值时使用版本1
            value = 1;
        }
        // The old type is read after normalising, so saving 3 over an existing 1 posts no event.
        int oldPopType = getNewUserPopType();
        settings.put(newUserPopTypeKey, value);
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putInt("new_user_pop_type", value);
        preferenceUtils.commitImmediate();
        if (value != oldPopType){
            EventBus.getDefault().postSticky(new AccountMessage(25));
        }
    }

    /**
     * 首页弹窗样式，1 或 2
     *
     * @return
     */
    public synchronized int getNewUserPopType() {
        // Loads from preferences once, defaulting to 1, then serves the cached map value.
        if (settings.containsKey(newUserPopTypeKey)) {
            return (int) settings.get(newUserPopTypeKey);
        } else {
            // 默认展示首页弹窗版本1
            PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
            int newUserPopType =  preferenceUtils.getInt("new_user_pop_type", 1);
            settings.put(newUserPopTypeKey, newUserPopType);
            return newUserPopType;
        }
    }

    public int getKeyPhoneVerifyType() {
        if (settings.containsKey(KEY_PHONE_VERIFY_TYPE)) {
            return (int) settings.get(KEY_PHONE_VERIFY_TYPE);
        }
        // Unset yields 1, the constant KEY_PHONE_VERIFY_TYPE_JIGUANG_VALUE.
        return KEY_PHONE_VERIFY_TYPE_JIGUANG_VALUE;
    }

    public void setKeyPhoneVerifyType(int type) {
        settings.put(KEY_PHONE_VERIFY_TYPE, type);
    }

    /**
     * Pending guide dialogs, at most one per delay scene; created on first save and never
     * persisted.
     */
    private List<CommonGuideBean> commonGuideBeans;
    /**
     * 保存其他引导的弹窗信息
     */
    public void saveCommonGuideBean(CommonGuideBean commonGuideBean) {
        if (commonGuideBeans == null) {
            commonGuideBeans = new ArrayList<>();
        }
        // A bean for the same scene is dropped first, so the newest one replaces it.
        for (CommonGuideBean bean : commonGuideBeans) {
            if (bean.getDelayScene() == commonGuideBean.getDelayScene()) {
                // 同一场景只保留一个
                commonGuideBeans.remove(bean);
                // Leaving the loop right after remove prevents the for-each iterator from
                // advancing over the changed list, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
        commonGuideBeans.add(commonGuideBean);
    }

    /**
     * 获取并移除指定场景之前存储的引导弹窗信息
     * @param delayScene
     * @return
     */
    public CommonGuideBean getCommonGuideBean(int delayScene) {
        // Returns null when nothing was ever saved or nothing matches the scene.
        if (commonGuideBeans == null) {
            return null;
        }
        for (CommonGuideBean bean : commonGuideBeans) {
            if (bean.getDelayScene() == delayScene) {
                // Removing and then returning at once keeps the iteration valid and makes each
                // saved bean retrievable only once.
                commonGuideBeans.remove(bean);
                return bean;
            }
        }
        return null;
    }

    private PageLaunchChecker pageLaunchChecker;
    /**
     * Null until setAdSdkPageLaunchChecker is called; the reference is only held here, not
     * created.
     */
    public PageLaunchChecker getAdSdkPageLaunchChecker() {
        return pageLaunchChecker;
    }

    public void setAdSdkPageLaunchChecker(PageLaunchChecker pageLaunchChecker) {
        this.pageLaunchChecker = pageLaunchChecker;
    }

    private final String oaidKey = "key_oadi";
    /**
     * "" when no id has been set; stored only in memory.
     */
    public String getOAID(){
        if (settings.containsKey(oaidKey)) {
            return (String) settings.get(oaidKey);
        } else {
            return "";
        }
    }

    public void setOAID(String oaid){
        settings.put(oaidKey, oaid);
    }

    private final String channelKey = "key_channel";
    public void setChannel(String channel){
        settings.put(channelKey, channel);
    }
    /**
     * Returns the value given to setChannel, or "" if none; it is separate from the APK channel
     * that isCloseGameModule reads.
     */
    public String getChannel(){
        if (settings.containsKey(channelKey)) {
            return (String) settings.get(channelKey);
        } else {
            return "";
        }
    }

}
