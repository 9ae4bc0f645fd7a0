/*
 * Stand-in for the step app's backend (tool-step-service, currency-service-api, tool-fanli-service and the
 * ad host's scenead_core_service sign-in): users and tokens, sign-in days and coins, steps to coins, coin
 * bubbles, invite codes, withdrawals, bottom tabs and start-up settings, all from standin-data.json and the
 * request. Answers are {"code":0,"msg":"","data":...}; a refusal has another code and its message.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class StepBackend {

    static final Set<String> SERVICES = new HashSet<>(Arrays.asList(
            "tool-step-service", "currency-service-api", "tool-fanli-service", "scenead_core_service"));

    static final int NOT_LOGGED_IN = 401;
    static final int REFUSED = 1;

    private final StandinServer server;
    private final JSONObject config;
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private int nextUserId = 1;
    private int nextOrder = 1;

    StepBackend(StandinServer server, JSONObject config) {
        this.server = server;
        this.config = config;
    }

    /** One user of the step app, first met by device, later bound to a WeChat openid by login. */
    private final class User {
        final String id;
        final String deviceId;
        String token;
        String openId;
        String nickName;
        String avatar;
        String channel;
        final String inviteCode;
        String invitedBy;
        final List<JSONObject> invitees = new ArrayList<>();
        int coins;
        LocalDate coinDay;
        int coinsOnCoinDay;
        int signStreak;
        int signCycles;
        LocalDate lastSign;
        int signCountOnSignDay;
        boolean signReminder = true;
        LocalDate stepDay;
        int steps;
        int stepCoinsClaimed;
        final Set<String> bubblesClaimed = new HashSet<>();
        Integer ignoredVersion;
        final List<JSONObject> withdrawals = new ArrayList<>();

        User(String deviceId) {
            this.id = String.valueOf(nextUserId++);
            this.deviceId = deviceId;
            this.nickName = "用户" + id;
            this.inviteCode = String.format("%06d", (Integer.parseInt(id) * 7919 + 100003) % 1000000);
        }

        int coinsToday() {
            return server.today().equals(coinDay) ? coinsOnCoinDay : 0;
        }

        void addCoins(int amount) {
            if (!server.today().equals(coinDay)) {
                coinDay = server.today();
                coinsOnCoinDay = 0;
            }
            coins += amount;
            coinsOnCoinDay += amount;
        }

        /** Resets the daily step counters when a new day begins. */
        void rollStepDay() {
            if (!server.today().equals(stepDay)) {
                stepDay = server.today();
                steps = 0;
                stepCoinsClaimed = 0;
                bubblesClaimed.clear();
            }
        }

        boolean signedToday() {
            return server.today().equals(lastSign);
        }

        /** Days signed in the running 7-day round, 0 when the streak broke or a round just ended. */
        int roundDays() {
            if (signedToday()) {
                return signStreak;
            }
            if (server.today().minusDays(1).equals(lastSign) && signStreak < 7) {
                return signStreak;
            }
            return 0;
        }
    }

    String answer(StandinServer.Call call) {
        JSONObject answer = new JSONObject(true);
        try {
            Object data = route(call, call.path);
            answer.put("code", 0);
            answer.put("msg", "");
            answer.put("data", data);
        } catch (StandinServer.Refusal refusal) {
            answer.put("code", refusal.code);
            answer.put("msg", refusal.getMessage());
        }
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
    }

    private Object route(StandinServer.Call call, String path) {
        JSONObject in = call.fields();
        User user = user(call, in);
        switch (path) {
            case "tool-step-service/api/index":
                return registerDevice(user, in);
            case "tool-step-service/api/tab":
                return tabs(user);
            case "tool-step-service/api/startUp":
                return object("distinctId", "step-" + user.id);
            case "tool-step-service/api/pageStartUpTime":
                return object("showAdDtTime", config.getIntValue("launchAdShowDtTime"));
            case "tool-step-service/api/activityChannel/getActivityChannel":
                return object("activityChannel", user.channel == null ? config.getString("defaultChannel") : user.channel);
            case "currency-service-api/api/commonUpdate/getLastUpdate":
                return lastUpdate(call, user);
            case "currency-service-api/api/commonUpdate/insertRemind":
                user.ignoredVersion = in.getInteger("appVersionCode");
                return object("appVersionCode", user.ignoredVersion);
            case "tool-step-service/api/reviewInfo":
                return object("isReview", config.getBooleanValue("isReview"));
            case "tool-fanli-service/api/getPolicyCheckV2":
                return policy();
            case "tool-step-service/api/signInfo":
                return signInfo(user);
            case "tool-step-service/api/signInfo/update":
                user.signReminder = Boolean.parseBoolean(in.getString("status"));
                return String.valueOf(user.signReminder);
            case "tool-step-service/api/signInfo/countTodaySign":
                return countTodaySign(user);
            case "scenead_core_service/api/signIn":
                return signIn(user);
            case "tool-step-service/api/iosStep/getBusinessId":
                return object("businessId", config.getString("stepBusinessId") + "-" + user.id);
            case "tool-step-service/api/iosStep/getUserStep":
                return stepState(user);
            case "tool-step-service/api/iosStep/androidStep":
                return submitSteps(user, in.getString("stepSecr"));
            case "tool-step-service/api/clickCoin":
                return clickCoin(user, in);
            case "tool-step-service/api/my/info":
                return userInfo(user);
            case "tool-step-service/api/user/login":
                return login(user, in);
            case "tool-step-service/api/user/checkManyUser":
                return usersOf(in.getString("openid"));
            case "tool-step-service/api/user/selectUser":
                return selectUser(in);
            case "tool-step-service/api/logOut":
                return logOut(user);
            case "tool-step-service/api/user/checkInvite":
                return checkInvite(user, in.getString("inviteCode"));
            case "currency-service-api/api/common/invitate/info":
                return inviteInfo(user);
            case "tool-step-service/api/userBalance/getUserWithdrawPage":
                return withdrawPage(user);
            case "tool-step-service/api/userCreateWithdraw/CreateWithdraw":
                return withdraw(user, in);
            default:
                throw new StandinServer.Refusal(404, "no such endpoint: " + path);
        }
    }

    /** The caller: by token (header or phead), else by device id (header, phead or imei), else the shared guest. */
    private User user(StandinServer.Call call, JSONObject in) {
        JSONObject phead = call.body.getJSONObject("phead");
        if (phead == null) {
            phead = in.getJSONObject("phead");
        }
        String token = call.header("token");
        if (token == null && phead != null) {
            token = phead.getString("token");
        }
        if (token != null && usersByToken.containsKey(token)) {
            return usersByToken.get(token);
        }
        String device = call.header("deviceId");
        if (device == null && phead != null) {
            device = phead.getString("deviceId") != null ? phead.getString("deviceId") : phead.getString("phoneid");
        }
        if (device == null) {
            device = in.getString("imei");
        }
        if (device == null || device.isEmpty()) {
            device = "guest";
        }
        return usersByDevice.computeIfAbsent(device, key -> {
            User created = new User(key);
            usersById.put(created.id, created);
            return created;
        });
    }

    private Object registerDevice(User user, JSONObject in) {
        if (in.getString("url") != null && !in.getString("url").isEmpty()) {
            user.channel = in.getString("url");
        }
        JSONObject out = object("userId", user.id);
        out.put("channel", user.channel);
        return out;
    }

    private Object tabs(User user) {
        JSONArray tabs = new JSONArray();
        for (Object item : config.getJSONArray("tabs")) {
            JSONObject tab = (JSONObject) ((JSONObject) item).clone();
            // The sign-in tab shows a red point until today's sign-in is done.
            tab.put("redPoint", tab.getBooleanValue("signTab") && !user.signedToday());
            tab.remove("signTab");
            // A tab page that the stand-in serves itself is named by its path, for this user.
            if (!tab.getString("url").isEmpty() && !tab.getString("url").startsWith("http")) {
                tab.put("url", server.getBaseUrl() + tab.getString("url") + "?userId=" + user.id);
            }
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * The user's step tab page: a button per coin bubble opens the video reward dialog, one for today's
     * step coins not yet taken opens the step reward dialog, a switch picks the step source, all through
     * the app's "AppWeb" bridge.
     */
    String stepPage(String userId) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>走路赚金币</h3>");
        User user = usersById.get(userId);
        int stepCoins = user == null ? 0 : stepState(user).getIntValue("coin");
        JSONObject stepReward = object("type", 1);
        stepReward.put("config", object("awardCoin", stepCoins));
        page.append("<p><button onclick='AppWeb.showDialog(\"stepReward\", JSON.stringify(").append(stepReward)
                .append("))'>领取步数金币 ").append(stepCoins).append("</button></p>");
        for (Map.Entry<String, Object> bubble : config.getJSONObject("coinBubbles").entrySet()) {
            JSONObject data = object("rewardCoin", bubble.getValue());
            data.put("coinId", Integer.valueOf(bubble.getKey()));
            data.put("coinCode", 0);
            data.put("coinType", 2);
            page.append("<button onclick='AppWeb.showDialog(\"videoReward\", JSON.stringify(").append(data)
                    .append("))'>").append(bubble.getValue()).append(" 金币</button> ");
        }
        return page.append("<p><label><input type=\"checkbox\" onchange=\"AppWeb.setWeixinStep(this.checked)\">"
                + "微信步数</label></p><script>function onLaunchFinish() {}"
                + "AppWeb.setPageHeight('step', document.body.scrollHeight);</script></body></html>").toString();
    }

    private Object lastUpdate(StandinServer.Call call, User user) {
        JSONObject latest = config.getJSONObject("latestVersion");
        int latestCode = latest.getIntValue("versionCode");
        JSONObject phead = call.body.getJSONObject("phead");
        String clientVersion = call.header("versionCode");
        if (clientVersion == null) {
            clientVersion = phead != null ? phead.getString("versionCode") : call.query.get("versionCode");
        }
        int current = clientVersion == null ? 0 : Integer.parseInt(clientVersion.trim());
        JSONObject out = (JSONObject) latest.clone();
        boolean ignored = user.ignoredVersion != null && user.ignoredVersion >= latestCode;
        out.put("needUpdate", current < latestCode && !ignored);
        out.put("ignored", ignored);
        return out;
    }

    private Object policy() {
        JSONObject policy = config.getJSONObject("policy");
        JSONObject out = object("isPop", policy.getBooleanValue("isPop"));
        out.put("pageName", policy.getString("pageName"));
        return out;
    }

    private JSONObject signInfo(User user) {
        JSONObject out = new JSONObject(true);
        JSONArray coins = config.getJSONArray("signCoins");
        int days = user.roundDays();
        out.put("signCount", days);
        out.put("signCountToday", user.signedToday() ? user.signCountOnSignDay : 0);
        out.put("coinState", user.signedToday() ? 0 : 1);
        out.put("receiveCoupon", user.signCycles > 0);
        out.put("signReminderStatus", user.signReminder);
        out.put("todayCoin", user.signedToday() ? coins.getIntValue(days - 1) : coins.getIntValue(days % 7));
        JSONArray list = new JSONArray();
        for (int day = 1; day <= 7; day++) {
            JSONObject item = object("day", day);
            item.put("coin", coins.getIntValue(day - 1));
            item.put("signed", day <= days);
            list.add(item);
        }
        out.put("signInfoList", list);
        return out;
    }

    /** Signs in for today: the streak goes on from yesterday (a new 7-day round after day 7). */
    private Object signIn(User user) {
        if (user.signedToday()) {
            throw new StandinServer.Refusal(REFUSED, "今天已经签到过了");
        }
        int days = user.roundDays();
        if (days == 0 && server.today().minusDays(1).equals(user.lastSign) && user.signStreak == 7) {
            user.signCycles++;
        }
        user.signStreak = days + 1;
        user.lastSign = server.today();
        user.signCountOnSignDay = 0;
        int award = config.getJSONArray("signCoins").getIntValue(user.signStreak - 1);
        user.addCoins(award);
        JSONObject out = new JSONObject(true);
        out.put("signCount", user.signStreak);
        out.put("signInAwardCoin", award);
        out.put("coin", user.coins);
        out.put("money", money(user.coins));
        JSONObject info = object("newVer", user.signCycles > 0);
        info.put("signCount", user.signStreak);
        out.put("stepSignInInfo", info);
        return out;
    }

    private Object countTodaySign(User user) {
        if (!user.signedToday()) {
            throw new StandinServer.Refusal(REFUSED, "今天还没有签到");
        }
        user.signCountOnSignDay++;
        return user.signCountOnSignDay;
    }

    private int stepCoinsEarned(User user) {
        int earned = user.steps / config.getIntValue("stepsPerCoin");
        return Math.min(earned, config.getIntValue("dailyStepCoinLimit"));
    }

    private JSONObject stepState(User user) {
        user.rollStepDay();
        JSONObject out = new JSONObject(true);
        out.put("step", user.steps);
        out.put("coin", stepCoinsEarned(user) - user.stepCoinsClaimed);
        out.put("stepCoinToday", user.stepCoinsClaimed);
        out.put("stepsPerCoin", config.getIntValue("stepsPerCoin"));
        out.put("dailyStepCoinLimit", config.getIntValue("dailyStepCoinLimit"));
        return out;
    }

    /** Takes today's step count: AES text of the app's AesCipher, or plain; a lower count is ignored. */
    private Object submitSteps(User user, String secret) {
        Integer steps = readSteps(secret);
        if (steps == null || steps < 0) {
            throw new StandinServer.Refusal(REFUSED, "步数无效");
        }
        user.rollStepDay();
        user.steps = Math.max(user.steps, steps);
        return stepState(user);
    }

    private Integer readSteps(String secret) {
        if (secret == null) {
            return null;
        }
        String text = secret.trim();
        if (!text.matches("-?\\d+") && !text.startsWith("{")) {
            try {
                JSONObject key = config.getJSONObject("stepCipher");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE,
                        new SecretKeySpec(key.getString("key").getBytes(StandardCharsets.US_ASCII), "AES"),
                        new IvParameterSpec(key.getString("iv").getBytes(StandardCharsets.US_ASCII)));
                text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8).trim();
            } catch (Exception e) {
                return null;
            }
        }
        if (text.matches("-?\\d+")) {
            return Integer.parseInt(text);
        }
        try {
            JSONObject json = JSON.parseObject(text);
            for (String name : new String[]{"step", "steps", "stepNum", "todayStep"}) {
                if (json.containsKey(name)) {
                    return json.getInteger(name);
                }
            }
        } catch (RuntimeException ignored) {
            // not a step payload
        }
        return null;
    }

    /**
     * Pays out coins. type 1: the step coins earned and not yet taken today; any other type: the coin
     * bubble coinId, once a day. code 2 doubles the award (after a reward video).
     */
    private Object clickCoin(User user, JSONObject in) {
        user.rollStepDay();
        int type = in.getIntValue("type");
        int award;
        if (type == 1) {
            award = stepCoinsEarned(user) - user.stepCoinsClaimed;
            if (award <= 0) {
                throw new StandinServer.Refusal(REFUSED, "没有可领取的步数金币");
            }
            user.stepCoinsClaimed += award;
        } else {
            String coinId = in.getString("coinId");
            Integer bubble = coinId == null ? null : config.getJSONObject("coinBubbles").getInteger(coinId);
            if (bubble == null) {
                throw new StandinServer.Refusal(REFUSED, "没有这个金币");
            }
            if (!user.bubblesClaimed.add(coinId)) {
                throw new StandinServer.Refusal(REFUSED, "今天已经领取过了");
            }
            award = bubble;
        }
        if (in.getIntValue("code") == 2) {
            award *= 2;
        }
        user.addCoins(award);
        JSONObject out = object("awardCoin", award);
        out.put("coin", user.coins);
        out.put("todayCoin", user.coinsToday());
        return out;
    }

    private String money(int coins) {
        int perYuan = config.getIntValue("coinsPerYuan");
        return String.format("%.2f", coins / (double) perYuan);
    }

    private JSONObject userInfo(User user) {
        JSONObject out = new JSONObject(true);
        out.put("userId", user.id);
        out.put("nickName", user.nickName);
        out.put("avatar", user.avatar);
        out.put("coin", user.coins);
        out.put("todayCoin", user.coinsToday());
        out.put("money", money(user.coins));
        out.put("inviteCode", user.inviteCode);
        out.put("hasBindWechat", user.openId != null);
        out.put("hasInvited", user.invitedBy != null);
        user.rollStepDay();
        out.put("step", user.steps);
        return out;
    }

    /** WeChat login: the openid's account if there is one, else this device's user takes the openid. */
    private Object login(User deviceUser, JSONObject in) {
        String openId = in.getString("openid");
        if (openId == null || openId.isEmpty()) {
            throw new StandinServer.Refusal(REFUSED, "缺少微信授权信息");
        }
        List<User> accounts = accountsOf(openId);
        boolean isNew = accounts.isEmpty();
        User user = isNew ? deviceUser : accounts.contains(deviceUser) ? deviceUser : accounts.get(0);
        if (isNew) {
            user.openId = openId;
        }
        if (in.getString("name") != null) {
            user.nickName = in.getString("name");
        }
        if (in.getString("icon") != null) {
            user.avatar = in.getString("icon");
        }
        JSONObject out = userInfo(user);
        out.put("token", issueToken(user));
        out.put("isNewUser", isNew);
        String inviteCode = in.getString("inviteCode");
        if (isNew && inviteCode != null && !inviteCode.isEmpty()) {
            try {
                out.put("inviteResult", checkInvite(user, inviteCode));
            } catch (StandinServer.Refusal refusal) {
                out.put("inviteResult", object("code", refusal.code));
            }
        }
        return out;
    }

    private String issueToken(User user) {
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = "tk" + user.id + "-" + Long.toHexString(server.now()) + "-" + usersByToken.size();
        usersByToken.put(user.token, user);
        return user.token;
    }

    private List<User> accountsOf(String openId) {
        List<User> accounts = new ArrayList<>();
        for (User user : usersById.values()) {
            if (openId != null && openId.equals(user.openId)) {
                accounts.add(user);
            }
        }
        return accounts;
    }

    private Object usersOf(String openId) {
        JSONArray list = new JSONArray();
        for (User user : accountsOf(openId)) {
            JSONObject item = userInfo(user);
            item.put("deviceId", user.deviceId);
            list.add(item);
        }
        JSONObject out = object("userList", list);
        out.put("isMany", list.size() > 1);
        return out;
    }

    private Object selectUser(JSONObject in) {
        User user = usersById.get(in.getString("userId"));
        String openId = in.getString("openid");
        if (user == null || user.openId == null || (openId != null && !openId.equals(user.openId))) {
            throw new StandinServer.Refusal(REFUSED, "账号不存在");
        }
        JSONObject out = userInfo(user);
        out.put("token", issueToken(user));
        return out;
    }

    private Object logOut(User user) {
        if (user.token == null) {
            throw new StandinServer.Refusal(NOT_LOGGED_IN, "未登录");
        }
        usersByToken.remove(user.token);
        user.token = null;
        return object("userId", user.id);
    }

    /** data.code: 0 accepted (both get coins), 1 no such code, 2 own code, 3 already invited. */
    private JSONObject checkInvite(User user, String code) {
        User inviter = null;
        for (User candidate : usersById.values()) {
            if (candidate.inviteCode.equals(code)) {
                inviter = candidate;
            }
        }
        JSONObject out = new JSONObject(true);
        if (inviter == null) {
            out.put("code", 1);
            out.put("msg", "邀请码不存在");
        } else if (inviter == user) {
            out.put("code", 2);
            out.put("msg", "不能填写自己的邀请码");
        } else if (user.invitedBy != null) {
            out.put("code", 3);
            out.put("msg", "已经填写过邀请码");
        } else {
            user.invitedBy = inviter.id;
            int inviteeCoin = config.getIntValue("inviteeCoin");
            int inviterCoin = config.getIntValue("invitateCoin");
            user.addCoins(inviteeCoin);
            inviter.addCoins(inviterCoin);
            JSONObject record = object("nickName", user.nickName);
            record.put("avatarUrl", user.avatar);
            record.put("coin", inviterCoin);
            record.put("time", server.now());
            inviter.invitees.add(record);
            out.put("code", 0);
            out.put("msg", "");
            out.put("coin", inviteeCoin);
        }
        return out;
    }

    private Object inviteInfo(User user) {
        JSONObject out = new JSONObject(true);
        out.put("invitateCode", user.inviteCode);
        out.put("invitateCoin", config.getIntValue("invitateCoin"));
        out.put("inviteList", new JSONArray(new ArrayList<>(user.invitees)));
        int earned = 0;
        for (JSONObject record : user.invitees) {
            earned += record.getIntValue("coin");
        }
        out.put("inviteTotalCoin", earned);
        return out;
    }

    private Object withdrawPage(User user) {
        JSONObject out = new JSONObject(true);
        out.put("coin", user.coins);
        out.put("money", money(user.coins));
        JSONArray options = new JSONArray();
        for (Object item : config.getJSONArray("withdrawOptions")) {
            JSONObject option = (JSONObject) ((JSONObject) item).clone();
            option.put("coin", option.getIntValue("amount") * config.getIntValue("coinsPerYuan") / 100);
            option.put("canWithdraw", user.coins >= option.getIntValue("coin") && !usedOnce(user, option));
            options.add(option);
        }
        out.put("withdrawList", options);
        out.put("records", new JSONArray(new ArrayList<>(user.withdrawals)));
        return out;
    }

    private boolean usedOnce(User user, JSONObject option) {
        if (!option.getBooleanValue("once")) {
            return false;
        }
        for (JSONObject record : user.withdrawals) {
            if (record.getString("id").equals(option.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    /** Withdraws one option (amount in fen): needs WeChat login and enough coins; once-only options once. */
    private Object withdraw(User user, JSONObject in) {
        if (user.openId == null) {
            throw new StandinServer.Refusal(NOT_LOGGED_IN, "请先登录微信");
        }
        JSONObject option = null;
        for (Object item : ((JSONObject) withdrawPage(user)).getJSONArray("withdrawList")) {
            JSONObject candidate = (JSONObject) item;
            if (candidate.getString("id").equals(in.getString("id"))) {
                option = candidate;
            }
        }
        if (option == null) {
            throw new StandinServer.Refusal(REFUSED, "没有这个提现档位");
        }
        if (!option.getBooleanValue("canWithdraw")) {
            throw new StandinServer.Refusal(REFUSED, usedOnce(user, option) ? "该档位只能提现一次" : "金币不足");
        }
        user.coins -= option.getIntValue("coin");
        JSONObject record = new JSONObject(true);
        record.put("id", option.getString("id"));
        record.put("orderNo", "W" + server.today().toString().replace("-", "") + (nextOrder++));
        record.put("amount", option.getIntValue("amount"));
        record.put("time", server.now());
        user.withdrawals.add(record);
        JSONObject out = (JSONObject) record.clone();
        out.put("coin", user.coins);
        return out;
    }

    private static JSONObject object(String key, Object value) {
        JSONObject out = new JSONObject(true);
        out.put(key, value);
        return out;
    }
}
