/*
 * Stand-in for the coupon mall's backend (<service>/common?funid=N and the path-style qu_* services):
 * accounts and tokens, main tabs and pages, a small product catalogue with search, suggestions, categories,
 * rankings and recommendations, collections, browsing and coupon history, flash-sale reminders and rebate
 * red packets, all from standin-data.json and the request. Answers are {"result":{"status":1,"msg":""},
 * "data":{...}}; a refusal has another status and its message.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class MallBackend {

    static final int NOT_LOGGED_IN = -1;
    static final int BAD_REQUEST = -2;
    static final int UNKNOWN = -3;
    private static final int FLOW_PAGE_SIZE = 10;

    private final StandinServer server;
    private final JSONObject config;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    /** Category id to its node (any level) and to its root. */
    private final Map<Integer, JSONObject> categories = new HashMap<>();
    private final Map<Integer, JSONObject> rootOf = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextUserId = 1;

    MallBackend(StandinServer server, JSONObject config) {
        this.server = server;
        this.config = config;
        for (Object item : config.getJSONArray("categories")) {
            index((JSONObject) item, (JSONObject) item);
        }
        for (Object item : config.getJSONArray("products")) {
            JSONObject product = (JSONObject) item;
            products.put(product.getString("sourceId"), product);
        }
    }

    private void index(JSONObject node, JSONObject root) {
        categories.put(node.getInteger("id"), node);
        rootOf.put(node.getInteger("id"), root);
        JSONArray children = node.getJSONArray("leafCategories");
        if (children != null) {
            for (Object child : children) {
                index((JSONObject) child, root);
            }
        }
    }

    /** One mall user: a device until it logs in, then an account with a token and maybe a phone. */
    private final class User {
        final String id = String.valueOf(nextUserId++);
        String token;
        String phone;
        String nickName;
        String avatar;
        String openId;
        int sex;
        long createTime = server.now();
        final List<String> collected = new ArrayList<>();
        /** Newest first; type 0 viewed, type 1 took the coupon. */
        final List<JSONObject> records = new ArrayList<>();
        final Map<String, String> reminders = new LinkedHashMap<>();
        final List<JSONObject> redpacks = new ArrayList<>();
        boolean fourGiftOpened;
        String invitedBy;
        /** Committed Taobao orders, oldest first: {orderId, sourceId, time}. */
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> bought = new ArrayList<>();
        final List<JSONObject> joined = new ArrayList<>();
        final List<String> takenCoupons = new ArrayList<>();
        final List<JSONObject> youzanOrders = new ArrayList<>();
        boolean browseTaskTaken;
        java.time.LocalDate browseTaskDone;

        String inviteCode() {
            return "M" + (Integer.parseInt(id) * 7919 + 100003) % 1000000;
        }
    }

    String answer(StandinServer.Call call, String service, String path) {
        JSONObject answer = new JSONObject(true);
        JSONObject result = new JSONObject(true);
        try {
            JSONObject in = call.fields();
            Object data;
            if ("common".equals(path.replaceFirst("^/", ""))) {
                String funid = call.query.get("funid");
                if (funid == null || !funid.matches("\\d+")) {
                    throw new StandinServer.Refusal(BAD_REQUEST, "funid missing");
                }
                data = fun(Integer.parseInt(funid), in);
            } else {
                data = path(service + path, in);
            }
            result.put("status", 1);
            result.put("msg", "");
            result.put("servertime", server.now());
            answer.put("result", result);
            answer.put("data", data);
        } catch (StandinServer.Refusal refusal) {
            result.put("status", refusal.code);
            result.put("msg", refusal.getMessage());
            answer.put("result", result);
        }
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** The caller: by phead.access_token, else by the device's phead.phoneid, else the shared guest. */
    private User user(JSONObject in) {
        JSONObject phead = in.getJSONObject("phead");
        String token = phead == null ? null : phead.getString("access_token");
        if (token == null || !usersByToken.containsKey(token)) {
            token = in.getString("accessToken");
        }
        if (token != null && usersByToken.containsKey(token)) {
            return usersByToken.get(token);
        }
        String device = phead == null ? null : phead.getString("phoneid");
        return usersByDevice.computeIfAbsent(device == null || device.isEmpty() ? "guest" : device, key -> new User());
    }

    private User loggedIn(JSONObject in) {
        User user = user(in);
        if (user.token == null) {
            throw new StandinServer.Refusal(NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    private Object fun(int funid, JSONObject in) {
        switch (funid) {
            case 10001: return login(in);
            case 7:
            case 10003: return logOut(in);
            case 4: return object("activated", true);
            case 10002: return fillInviteCode(user(in), in.getString("inviteCode"));
            case 10006: return withUserInfo(accountInfo(loggedIn(in)));
            case 10007: return saveUserInfo(loggedIn(in), in);
            case 10095: return object("activityChannel", config.getString("activityChannel"));
            case 11119:
            case 14002: return object("userId", user(in).id);
            case 12002: return apkUpdate(in);
            case 1: return object("data", config.getJSONObject("commonConfig").get(in.getString("key")));
            case 10008: return sendCode(in.getString("mobnum"));
            case 10041: return inviteTitle();
            case 10055: return bindPhone(loggedIn(in), in.getString("phone"), in.getString("scode"));
            case 14000: return mineInfo(user(in));
            case 35000: return page(in.getIntValue("tabId"), in);
            case 35001: return withMallProductInfoList(personalRecommend(user(in), in));
            case 30000: return tabs(in);
            case 30001: return page(in.getIntValue("tabId"), in);
            case 30002: return flow(in.getIntValue("moduleId"), in);
            case 30005: return object("adList", pageOf(new ArrayList<>(config.getJSONArray("ads").toJavaList(JSONObject.class)), 1, 20));
            case 30300: return detail(in);
            case 30101: return commitOrder(loggedIn(in), in.getString("orderId"), in.getString("source_id"));
            case 32001: return uploadOrders(loggedIn(in), in.getString("orders"));
            case 33005: return boughtList(user(in));
            case 33006: return addBought(user(in), in.getString("source_id"));
            case 35002: return selfDetail(user(in), in.getString("sourceId"));
            case 31011: return pddRoute(product(in.getString("sourceId")));
            case 35003: return object("inventory", sku(in.getString("sourceId"), in.getString("skuId")).getIntValue("inventory"));
            case 50141: return joinActivity(user(in), in);
            case 30307: return topicList(in);
            case 30310: return object("data", suggestions(in.getString("keyword")));
            case 30309:
            case 30324: return search(in);
            case 30325: return object("data", search(in));
            case 30311: return object("included", products.containsKey(in.getString("sourceId")));
            case 30313: return hints();
            case 30314: return hotKeywordAnswer();
            case 30315: return collectList(loggedIn(in), in);
            case 30316: return object("data", toggleCollect(loggedIn(in), in.getString("productSourceId")));
            case 30319: return object("isCollection", user(in).collected.contains(in.getString("productSourceId")));
            case 30317: return similar(in.getString("sourceId"), in);
            case 30330: return rankingOf(rootIdOf(product(in.getString("sourceId"))), 3, in.getString("sourceId"));
            case 30321: return searchRecommend(in);
            case 30508: return shareCode(user(in), product(in.getString("productId")));
            case 30322: return personalRecommend(user(in), in);
            case 30329: return in.containsKey("categoryId") ? categoryRecommend(in) : personalRecommend(user(in), in);
            case 30328: return categoryTree();
            case 30337: return categoryList(in);
            case 30604: return rankingPage(in);
            case 30608: return topicInit();
            case 30607: return topicProducts(in);
            case 30601: return addRecord(user(in), in.getString("source_id"), in.getIntValue("type"));
            case 30602: return recordList(user(in), in);
            case 30904: return remind(loggedIn(in), in);
            case 30905: return remindList(user(in));
            case 33007: return redpackList(user(in));
            case 33003:
            case 33008: return openRedpack(loggedIn(in), in.getString("order_id"));
            case 33009: return object("rebateMoney", view(product(in.getString("source_id"))).getDoubleValue("mallRebateMoney"));
            case 30210: return checkRedpackCoupon(user(in), in.getString("productId"));
            case 30108: return useRedpack(loggedIn(in), in);
            case 30531: return object("opStatus", user(in).token != null && !user(in).fourGiftOpened ? 1 : 0);
            case 30530: return openFourGift(loggedIn(in));
            case 40304: return takeBrowseTask(user(in));
            case 40305: return finishBrowseTask(user(in));
            case 50106:
            case 50123: return zeroBuyList(in);
            case 50081: return object("floatIcon", config.getJSONObject("floatIcon"));
            case 50124: return remaining(user(in));
            case 50125: return takeNewcomerRedpack(user(in));
            case 50131:
            case 50132: return rebateRedpacks(user(in));
            case 50147: return newcomerSpike(in);
            case 30502: return articles(in);
            case 50021: return redpacketActivity(in.getIntValue("activityId"));
            case 50150: return newUserGold(user(in));
            case 50090: return zeroFission(user(in));
            default:
                throw new StandinServer.Refusal(UNKNOWN, "unknown funid " + funid);
        }
    }

    private Object path(String path, JSONObject in) {
        switch (path) {
            case "qu_account/api/pushremind/qualification":
                User user = user(in);
                return object("qualification", user.token != null && !user.collected.isEmpty());
            case "qu_activity/api/v1/activityMain/list":
                return activityList(in);
            case "qu_account/api/youzan/login":
                return youzanLogin(loggedIn(in));
            case "qu_account/api/youzan/orderSettle":
                return youzanOrder(loggedIn(in), in);
            case "qu_account/api/youzan/coupon/take":
                return takeSelfCoupon(loggedIn(in), in.getString("sourceId"), in.getLongValue("couponGroupId"));
            default:
                throw new StandinServer.Refusal(UNKNOWN, "no such endpoint: " + path);
        }
    }

    // ---- accounts

    /**
     * loginType 0: phone and the code sent by 10008; 1: WeChat openId. Same phone or openId, same account. A new
     * phone takes the device's user while that has no phone (the device's first login), else an account of its own.
     */
    private Object login(JSONObject in) {
        User device = user(in);
        int type = in.getIntValue("loginType");
        User account;
        if (type == 0) {
            String phone = in.getString("loginName");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(in.getString("scode"))) {
                throw new StandinServer.Refusal(-4, "验证码错误");
            }
            smsCodes.remove(phone);
            account = usersByPhone.computeIfAbsent(phone, key -> device.phone == null ? device : new User());
            account.phone = phone;
        } else if (type == 1) {
            String openId = in.getString("openId");
            if (openId == null || openId.isEmpty()) {
                throw new StandinServer.Refusal(BAD_REQUEST, "缺少微信授权信息");
            }
            account = null;
            for (User candidate : usersByToken.values()) {
                if (openId.equals(candidate.openId)) {
                    account = candidate;
                }
            }
            if (account == null) {
                account = device;
                account.openId = openId;
                account.nickName = in.getString("nickName");
                account.avatar = in.getString("headImgUrl");
            }
        } else {
            throw new StandinServer.Refusal(BAD_REQUEST, "不支持的登录方式");
        }
        if (account.token == null) {
            account.token = "mt" + account.id + "-" + Long.toHexString(server.now());
            usersByToken.put(account.token, account);
        }
        JSONObject out = withUserInfo(accountInfo(account));
        out.put("accessToken", account.token);
        out.put("access_token", account.token);
        return out;
    }

    private Object logOut(JSONObject in) {
        User user = loggedIn(in);
        usersByToken.remove(user.token);
        user.token = null;
        return object("userId", user.id);
    }

    private JSONObject accountInfo(User user) {
        JSONObject out = new JSONObject(true);
        out.put("id", user.id);
        out.put("userId", user.id);
        out.put("phone", user.phone);
        out.put("nickName", user.nickName == null ? "用户" + user.id : user.nickName);
        out.put("headImgUrl", user.avatar);
        out.put("sex", user.sex);
        out.put("createTime", user.createTime);
        out.put("unionId", user.openId);
        out.put("inviteCode", user.inviteCode());
        return out;
    }

    /** Stores what the profile sends (the head image alone, or nickname, head image and sex); answers the account. */
    private Object saveUserInfo(User user, JSONObject in) {
        if (in.containsKey("nickName")) {
            user.nickName = in.getString("nickName");
        }
        if (in.containsKey("headImgUrl")) {
            user.avatar = in.getString("headImgUrl");
        }
        if (in.containsKey("sex")) {
            user.sex = in.getIntValue("sex");
        }
        return withUserInfo(accountInfo(user));
    }

    /** The account's fields, also nested under "userInfo" (account beans read either). */
    private static JSONObject withUserInfo(JSONObject info) {
        JSONObject out = (JSONObject) info.clone();
        out.put("userInfo", info);
        return out;
    }

    /** opStatus 1 with updateData when the data names a newer mall version than phead.cversion. */
    private Object apkUpdate(JSONObject in) {
        JSONObject latest = config.getJSONObject("apkVersion");
        JSONObject phead = in.getJSONObject("phead");
        int current = phead == null ? 0 : phead.getIntValue("cversion");
        boolean newer = latest.getIntValue("versionCode") > current;
        JSONObject out = object("opStatus", newer ? 1 : 0);
        if (newer) {
            // The data names the package by its path on this server.
            JSONObject update = (JSONObject) latest.clone();
            update.put("downUrl", server.getBaseUrl() + latest.getString("downUrl"));
            out.put("updateData", update);
        }
        return out;
    }

    /** result: 1 accepted, 0 no such code, 2 own code, 3 a code was filled before. */
    private Object fillInviteCode(User user, String code) {
        User inviter = null;
        List<User> candidates = new ArrayList<>(usersByDevice.values());
        candidates.addAll(usersByPhone.values());
        for (User candidate : candidates) {
            if (candidate.inviteCode().equals(code)) {
                inviter = candidate;
            }
        }
        int result = inviter == null ? 0 : inviter == user ? 2 : user.invitedBy != null ? 3 : 1;
        if (result == 1) {
            user.invitedBy = inviter.id;
        }
        JSONObject out = object("status", result);
        out.put("result", result);
        out.put("msg", new String[]{"邀请码不存在", "填写成功", "不能填写自己的邀请码", "已经填写过邀请码"}[result]);
        return out;
    }

    private Object inviteTitle() {
        JSONObject invite = config.getJSONObject("invite");
        JSONObject out = object("title", invite.getString("title"));
        out.put("content", invite.getString("content"));
        return out;
    }

    /** The stand-in sends no SMS: the code is the phone's last four digits reversed. */
    private Object sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StandinServer.Refusal(BAD_REQUEST, "手机号格式错误");
        }
        String code = new StringBuilder(phone.substring(7)).reverse().toString();
        smsCodes.put(phone, code);
        return object("sent", true);
    }

    /** The code 10008 last sent to a phone (the stand-in sends no SMS), null when none is pending. */
    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** result: 1 bound, -4 wrong code, -2 this account has another phone, 2 the phone has another account. */
    private Object bindPhone(User user, String phone, String code) {
        JSONObject out = object("phone", phone);
        User owner = usersByPhone.get(phone);
        if (code == null || !code.equals(smsCodes.get(phone))) {
            out.put("result", -4);
        } else if (user.phone != null && !user.phone.equals(phone)) {
            out.put("result", -2);
        } else if (owner != null && owner != user) {
            out.put("result", 2);
        } else {
            smsCodes.remove(phone);
            user.phone = phone;
            usersByPhone.put(phone, user);
            out.put("result", 1);
        }
        out.put("status", out.get("result"));
        return out;
    }

    /** The mine page's head: the account and its money (rebates of committed orders, red packets used). */
    private Object mineInfo(User user) {
        JSONObject info = new JSONObject(true);
        info.put("nickName", user.token == null ? null : accountInfo(user).getString("nickName"));
        info.put("headImgUrl", user.avatar);
        info.put("phone", user.phone);
        double rebate = 0;
        for (JSONObject order : user.orders) {
            rebate += view(product(order.getString("sourceId"))).getDoubleValue("mallRebateMoney");
        }
        double cash = 0;
        for (JSONObject redpack : user.redpacks) {
            if (redpack.getIntValue("status") == 2) {
                cash += redpack.getDoubleValue("receivedValue");
            }
        }
        JSONObject assets = new JSONObject(true);
        assets.put("coinCount", user.browseTaskDone == null ? 0 : config.getIntValue("browseTaskCoin"));
        assets.put("cashMoney", round(cash));
        assets.put("rebateMoney", round(rebate));
        JSONObject out = object("toastContent", "");
        out.put("account", user.token == null ? null : info);
        out.put("userInfo", user.token == null ? null : info);
        out.put("assets", assets);
        return out;
    }

    // ---- tabs and pages

    /** Tabs that need the Taobao app or a step counter show only when the device has it. */
    private Object tabs(JSONObject in) {
        JSONArray list = new JSONArray();
        for (Object item : config.getJSONArray("tabs")) {
            JSONObject tab = (JSONObject) ((JSONObject) item).clone();
            boolean needsTaobao = tab.getBooleanValue("needTaobao");
            boolean needsStepCounter = tab.getBooleanValue("needStepCounter");
            tab.remove("needTaobao");
            tab.remove("needStepCounter");
            if ((needsTaobao && !in.getBooleanValue("installTbApp"))
                    || (needsStepCounter && !in.getBooleanValue("isSupportStepCounter"))) {
                continue;
            }
            list.add(tab);
        }
        JSONObject out = object("tabList", list);
        out.put("tabThemeBgImg", config.getString("tabThemeBgImg"));
        return out;
    }

    /** A page's modules with their products filled in; the info flow is the tab's best sellers. */
    private Object page(int tabId, JSONObject in) {
        if (in.getIntValue("isFlashSale") == 1) {
            return flashSale();
        }
        JSONObject page = config.getJSONObject("pages").getJSONObject(String.valueOf(tabId));
        if (page == null) {
            throw new StandinServer.Refusal(BAD_REQUEST, "no page for tab " + tabId);
        }
        JSONObject out = new JSONObject(true);
        out.put("tabId", tabId);
        out.put("bgImg", page.getString("bgImg"));
        out.put("backgroundImg", page.getString("backgroundImg"));
        out.put("topicModuleDto", page.getJSONObject("topicModuleDto"));
        JSONArray modules = new JSONArray();
        for (Object item : page.getJSONArray("moduleList")) {
            JSONObject module = (JSONObject) ((JSONObject) item).clone();
            JSONArray ids = (JSONArray) module.remove("productIds");
            if (ids != null) {
                JSONArray infos = new JSONArray();
                JSONArray items = new JSONArray();
                for (Object id : ids) {
                    JSONObject product = view(product((String) id));
                    infos.add(product);
                    items.add(item(product, module));
                }
                module.put("productInfoList", infos);
                module.put("items", items);
            }
            module.put("tabId", tabId);
            if (module.getIntValue("type") == 25 || module.getIntValue("type") == 32 || module.getIntValue("type") == 46) {
                JSONObject session = currentSession();
                module.put("flashSaleStartTime", session.getString("startTime"));
                module.put("flashSaleEndTime", session.getString("endTime"));
            }
            modules.add(module);
        }
        out.put("moduleList", modules);
        if (!page.containsKey("flowModuleId")) {
            // A page without a flow shows its topic goods or its articles below the modules.
            return out;
        }
        Integer flowCategory = page.getInteger("flowCategory");
        JSONObject flow = new JSONObject(true);
        flow.put("moduleId", page.getIntValue("flowModuleId"));
        flow.put("type", 105);
        JSONArray flowItems = new JSONArray();
        // A page with a topic section lists its goods there (funid 30307 by topic), not in the info flow.
        for (JSONObject product : page.containsKey("topicModuleDto") ? new ArrayList<JSONObject>() : pageOf(sorted(inCategory(flowCategory), 1, 1), 1, FLOW_PAGE_SIZE)) {
            JSONObject item = item(product, flow);
            // The first flow row is a large single image, the rest goods rows.
            item.put("advShowType", flowItems.isEmpty() ? 1 : 5);
            flowItems.add(item);
        }
        // The page's own info-flow rows (articles with three images or one on the right, ads) follow the goods.
        if (page.containsKey("flowItems")) {
            flowItems.addAll(page.getJSONArray("flowItems"));
        }
        flow.put("items", flowItems);
        out.put("infoFlowList", flow);
        return out;
    }

    /** The flash-sale session on now, else the next one. */
    private JSONObject currentSession() {
        return flashSale().getJSONArray("flashSaleModuleDtoList").getJSONObject(0);
    }

    /**
     * The flash-sale sessions in order of start, each with its goods; a session is on while now is in its
     * window, and one that has ended today comes again tomorrow (the page has no state for an ended one).
     */
    private JSONObject flashSale() {
        JSONArray sessions = new JSONArray();
        java.time.LocalDateTime now = java.time.LocalDateTime.ofInstant(
                java.time.Instant.ofEpochMilli(server.now()), java.time.ZoneId.systemDefault());
        for (Object item : config.getJSONArray("flashSales")) {
            JSONObject session = (JSONObject) ((JSONObject) item).clone();
            java.time.LocalDateTime start = server.today().atTime(java.time.LocalTime.parse(session.getString("startTime")));
            java.time.LocalDateTime end = server.today().atTime(java.time.LocalTime.parse(session.getString("endTime")));
            if (!now.isBefore(end)) {
                start = start.plusDays(1);
                end = end.plusDays(1);
            }
            session.put("startTime", start.toString().replace('T', ' ') + ":00");
            session.put("endTime", end.toString().replace('T', ' ') + ":00");
            session.put("flashSaleStartTime", session.get("startTime"));
            session.put("flashSaleEndTime", session.get("endTime"));
            session.put("status", now.isBefore(start) ? 0 : 1);
            JSONArray goods = new JSONArray();
            for (Object id : (JSONArray) session.remove("productIds")) {
                goods.add(view(product((String) id)));
            }
            session.put("productInfoList", goods);
            sessions.add(session);
        }
        sessions.sort(java.util.Comparator.comparing(session -> ((JSONObject) session).getString("startTime")));
        JSONObject out = object("moduleDtoList", new JSONArray());
        out.put("flashSaleModuleDtoList", sessions);
        return out;
    }

    private JSONObject item(JSONObject product, JSONObject module) {
        JSONObject item = new JSONObject(true);
        item.put("id", product.getString("id"));
        item.put("sourceId", product.getString("sourceId"));
        item.put("moduleId", module.getInteger("moduleId"));
        item.put("title", product.getString("title"));
        item.put("img", product.getString("img"));
        item.put("action", product.getString("action"));
        item.put("originPrice", product.getDouble("reservePrice"));
        item.put("salePrice", product.getDouble("couponFinalPrice"));
        item.put("mallRebateMoney", product.getDouble("mallRebateMoney"));
        item.put("sellAmounts", product.getInteger("sellAmounts"));
        item.put("advShowType", 5);
        item.put("tags", product.getBooleanValue("hasCoupon")
                ? new JSONArray(List.of(tag(product.getIntValue("couponPrice") + "元券"))) : new JSONArray());
        item.put("newTagList", item.get("tags"));
        return item;
    }

    private static JSONObject tag(String name) {
        JSONObject tag = object("name", name);
        tag.put("type", 1);
        tag.put("position", 0);
        return tag;
    }

    /** The flow of a module: its products where the page lists them, else the whole catalogue. */
    private Object flow(int moduleId, JSONObject in) {
        List<JSONObject> list = null;
        for (Object pageItem : config.getJSONObject("pages").values()) {
            JSONObject page = (JSONObject) pageItem;
            if (page.getIntValue("flowModuleId") == moduleId) {
                list = sorted(inCategory(page.getInteger("flowCategory")), 1, 1);
                // A page's info flow goes on in pages of the size its first page (in the page's answer) has.
                in.put("pageSize", FLOW_PAGE_SIZE);
            }
            for (Object item : page.getJSONArray("moduleList")) {
                JSONObject module = (JSONObject) item;
                if (module.getIntValue("moduleId") == moduleId && module.containsKey("productIds")) {
                    list = new ArrayList<>();
                    for (Object id : module.getJSONArray("productIds")) {
                        list.add(view(product((String) id)));
                    }
                }
            }
        }
        List<JSONObject> session = sessionGoods("moduleId", moduleId);
        if (session != null) {
            list = session;
        }
        for (JSONObject node : categories.values()) {
            if (list == null && node.getIntValue("topicId") == moduleId) {
                list = sorted(inCategory(node.getInteger("id")), 1, 1);
            }
        }
        JSONObject out = paged(list == null ? sorted(all(), 1, 1) : list, in, "pageNum", "pageSize");
        out.put("mallProductInfoList", out.get("productList"));
        JSONObject flashSession = sessionWith("moduleId", moduleId);
        JSONArray entries = new JSONArray();
        for (Object product : (List<?>) out.get("productList")) {
            JSONObject entry = item((JSONObject) product, object("moduleId", moduleId));
            if (flashSession != null) {
                // A session's goods carry the share of its stock sold so far (1 = sold out).
                entry.put("endProgress", String.valueOf(Math.min(1.0,
                        round(entry.getDoubleValue("sellAmounts") / flashSession.getDoubleValue("stock")))));
            }
            entries.add(entry);
        }
        out.put("entranceItemDtoList", entries);
        return out;
    }

    /** The goods of the flash-sale session whose key (moduleId or topicPageId) has this value, else null. */
    private List<JSONObject> sessionGoods(String key, int value) {
        JSONObject session = sessionWith(key, value);
        if (session == null) {
            return null;
        }
        List<JSONObject> goods = new ArrayList<>();
        for (Object id : session.getJSONArray("productIds")) {
            goods.add(view(product((String) id)));
        }
        return goods;
    }

    /** The flash-sale session whose key (moduleId or topicPageId) has this value, else null. */
    private JSONObject sessionWith(String key, int value) {
        for (Object item : config.getJSONArray("flashSales")) {
            JSONObject session = (JSONObject) item;
            if (session.getIntValue(key) == value) {
                return session;
            }
        }
        return null;
    }

    // ---- catalogue

    private JSONObject product(String sourceId) {
        JSONObject product = sourceId == null ? null : products.get(sourceId);
        if (product == null) {
            throw new StandinServer.Refusal(BAD_REQUEST, "商品不存在");
        }
        return product;
    }

    /** A product as the app reads it: stored fields plus prices, rebate, category names and route. */
    private JSONObject view(JSONObject stored) {
        JSONObject product = (JSONObject) stored.clone();
        double price = stored.getDoubleValue("reservePrice");
        double coupon = stored.getDoubleValue("couponPrice");
        double afterCoupon = Math.max(0, price - coupon);
        product.put("id", stored.getString("sourceId"));
        product.put("finalPrice", price);
        product.put("couponFinalPrice", round(afterCoupon));
        product.put("realPayPrice", round(afterCoupon));
        product.put("hasCoupon", coupon > 0);
        product.put("mallRebateMoney", round(afterCoupon * config.getDoubleValue("rebateRate")));
        product.put("valid", true);
        String id = stored.getString("sourceId");
        product.put("clickUrl", "https://item.taobao.example/item.htm?id=" + id);
        product.put("couponClickUrl", coupon > 0 ? "https://uland.taobao.example/coupon?itemId=" + id : null);
        product.put("detailImgList", new JSONArray());
        product.put("bannerImgList", new JSONArray(List.of(stored.getString("img"))));
        JSONObject leaf = categories.get(stored.getInteger("categoryId"));
        JSONObject root = rootOf.get(stored.getInteger("categoryId"));
        product.put("catLeafName", leaf == null ? null : leaf.getString("categoryName"));
        product.put("catRootName", root == null ? null : root.getString("categoryName"));
        String shopParams = "{\"id\":\"" + stored.getString("sourceId") + "\"}";
        int shop = stored.getIntValue("sourceShop");
        String page = shop == 2 ? "SelfProductDetailActivity" : shop == 1 ? "ProductJumpPddAppActivity" : "ProductDetailActivity";
        product.put("action", "vipgift://com.obraren.vipgift/mall/" + page + "?shopParams="
                + URLEncoder.encode(shopParams, StandardCharsets.UTF_8));
        return product;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private List<JSONObject> all() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject product : products.values()) {
            list.add(view(product));
        }
        return list;
    }

    private List<JSONObject> where(Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject product : all()) {
            if (test.test(product)) {
                list.add(product);
            }
        }
        return list;
    }

    /** Products whose category is the given one or lies under it; all products for null. */
    private List<JSONObject> inCategory(Integer categoryId) {
        if (categoryId == null || categoryId == 0) {
            return all();
        }
        return where(product -> isUnder(product.getInteger("categoryId"), categoryId));
    }

    private boolean isUnder(Integer categoryId, int ancestor) {
        if (categoryId == null) {
            return false;
        }
        if (categoryId == ancestor) {
            return true;
        }
        JSONObject node = categories.get(ancestor);
        JSONArray children = node == null ? null : node.getJSONArray("leafCategories");
        if (children != null) {
            for (Object child : children) {
                if (isUnder(categoryId, ((JSONObject) child).getIntValue("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private int rootIdOf(JSONObject product) {
        JSONObject root = rootOf.get(product.getInteger("categoryId"));
        return root == null ? 0 : root.getIntValue("id");
    }

    /**
     * The search page's sorts: 0 catalogue order; 1 sales; 2 price after coupon; 3 discount rate
     * (coupon over price). desc 1 puts the largest first, 0 the smallest.
     */
    private List<JSONObject> sorted(List<JSONObject> list, int sort, int desc) {
        Comparator<JSONObject> order = null;
        if (sort == 1) {
            order = Comparator.comparingInt(p -> p.getIntValue("sellAmounts"));
        } else if (sort == 2) {
            order = Comparator.comparingDouble(p -> p.getDoubleValue("couponFinalPrice"));
        } else if (sort == 3) {
            order = Comparator.comparingDouble(p -> p.getDoubleValue("couponPrice") / p.getDoubleValue("reservePrice"));
        }
        if (order != null) {
            list.sort(desc == 1 ? order.reversed() : order);
        }
        return list;
    }

    private static List<JSONObject> pageOf(List<JSONObject> list, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JSONObject paged(List<JSONObject> list, JSONObject in, String pageKey, String sizeKey) {
        int pageSize = in.getIntValue(sizeKey) <= 0 ? 20 : in.getIntValue(sizeKey);
        int pageNum = in.getIntValue(pageKey);
        JSONObject out = new JSONObject(true);
        List<JSONObject> page = pageOf(list, pageNum, pageSize);
        out.put("productList", page);
        out.put("pageTotalCount", (list.size() + pageSize - 1) / pageSize);
        out.put("total", list.size());
        out.put("hasMore", Math.max(pageNum, 1) * pageSize < list.size());
        return out;
    }

    /** {"productInfo": the product with the user's collect and remind state, null for an unknown id}. */
    private Object detail(JSONObject in) {
        JSONObject out = new JSONObject(true);
        String sourceId = in.getString("sourceId");
        JSONObject product = sourceId == null || !products.containsKey(sourceId) ? null : view(products.get(sourceId));
        if (product != null) {
            User user = user(in);
            product.put("isCollection", user.collected.contains(sourceId));
            product.put("remind", user.reminders.containsKey(sourceId));
        }
        out.put("productInfo", product);
        out.put("jumpH5Taobao", false);
        return out;
    }

    /** A self-operated product with its specs and SKUs; its inventory is the SKUs' sum. */
    private Object selfDetail(User user, String sourceId) {
        JSONObject product = view(product(sourceId));
        JSONArray skus = product.getJSONArray("skuList");
        if (skus == null) {
            throw new StandinServer.Refusal(BAD_REQUEST, "不是自营商品");
        }
        int inventory = 0;
        double minPrice = Double.MAX_VALUE;
        for (Object item : skus) {
            JSONObject sku = (JSONObject) item;
            inventory += sku.getIntValue("inventory");
            minPrice = Math.min(minPrice, sku.getDoubleValue("sourcePrice") - sku.getDoubleValue("couponPrice"));
        }
        product.put("inventory", inventory);
        product.put("minSkuPrice", round(minPrice));
        product.put("couponIsTake", user.takenCoupons.contains(sourceId) ? 1 : 0);
        return object("productInfo", product);
    }

    /** A product's SKU by its source id (what the spec picker hands on) or its id. */
    private JSONObject sku(String sourceId, String skuId) {
        JSONArray skus = product(sourceId).getJSONArray("skuList");
        for (Object item : skus == null ? new JSONArray() : skus) {
            JSONObject sku = (JSONObject) item;
            if (sku.getString("sourceId").equals(skuId) || sku.getString("id").equals(skuId)) {
                return (JSONObject) item;
            }
        }
        throw new StandinServer.Refusal(BAD_REQUEST, "规格不存在");
    }

    /** topicId names a category's topic (see categories' topicId); category narrows it further. */
    private Object topicList(JSONObject in) {
        int topicId = in.getIntValue("topicId");
        Integer categoryId = null;
        for (JSONObject node : categories.values()) {
            if (topicId != 0 && node.getIntValue("topicId") == topicId) {
                categoryId = node.getInteger("id");
            }
        }
        if (in.getInteger("category") != null) {
            categoryId = in.getInteger("category");
        }
        List<JSONObject> session = sessionGoods("topicPageId", topicId);
        List<JSONObject> list = session != null ? session : sorted(inCategory(categoryId), 1, 1);
        JSONObject out = paged(list, in, "pageNum", "pageSize");
        out.put("topProductList", pageOf(list, 1, 3));
        insertModules(topicId, list.size(), out, in);
        return out;
    }

    /**
     * A topic's modules among its goods (topicInserts): each at its index of the first page; the newcomer red
     * envelope ends the last page while the user has not taken it.
     */
    private void insertModules(int topicId, int total, JSONObject out, JSONObject in) {
        JSONArray inserts = config.getJSONObject("topicInserts").getJSONArray(String.valueOf(topicId));
        if (inserts == null) {
            return;
        }
        User user = user(in);
        List<Object> page = new ArrayList<>((List<?>) out.get("productList"));
        int pageNum = Math.max(1, in.getIntValue("pageNum"));
        int pageSize = in.getIntValue("pageSize") <= 0 ? 20 : in.getIntValue("pageSize");
        for (Object item : inserts) {
            JSONObject insert = (JSONObject) item;
            if (insert.getBooleanValue("oneRedEnvelope")) {
                if ((pageNum - 1) * pageSize < total && pageNum * pageSize >= total
                        && user.redpacks.stream().noneMatch(r -> "newcomer".equals(r.getString("order_id")))) {
                    page.add(insert);
                }
            } else if (pageNum == 1) {
                page.add(Math.min(insert.getIntValue("index"), page.size()), insert);
            }
        }
        out.put("productList", page);
    }

    /** The topic pages' tabs (the root categories) and sort options. */
    private Object topicInit() {
        JSONArray tabs = new JSONArray();
        for (Object item : config.getJSONArray("categories")) {
            JSONObject root = (JSONObject) item;
            JSONObject tab = object("categoryId", root.getString("id"));
            tab.put("categoryName", root.getString("categoryName"));
            tab.put("bigImg", root.getString("img"));
            tabs.add(tab);
        }
        JSONArray dtos = new JSONArray();
        dtos.add(object("categories", tabs));
        JSONObject out = object("showPositionCategoryDtoList", dtos);
        out.put("sortEnums", config.getJSONArray("topicSortEnums"));
        return out;
    }

    /** One topic tab's goods: sortId is "<sort>_<desc>" as the search sorts; best sellers on top of page 1. */
    private Object topicProducts(JSONObject in) {
        String[] sort = in.getString("sortId").split("_");
        List<JSONObject> list = inCategory(in.getInteger("categoryId"));
        JSONObject out = paged(sorted(list, Integer.parseInt(sort[0]), Integer.parseInt(sort[1])), in, "pageNum", "pageSize");
        out.put("topProductList", in.getIntValue("pageNum") <= 1 ? pageOf(sorted(inCategory(in.getInteger("categoryId")), 1, 1), 1, 3) : new JSONArray());
        return out;
    }

    private Object categoryList(JSONObject in) {
        List<JSONObject> list = inCategory(in.getInteger("curCategoryId"));
        JSONObject out = paged(sorted(list, in.getIntValue("sortType"), in.getIntValue("direction")), in, "pageNum", "pageSize");
        out.put("sortList", config.getJSONArray("sortList"));
        return out;
    }

    private Object categoryTree() {
        JSONObject out = object("categoryNewList", config.getJSONArray("categories"));
        out.put("bannerList", new JSONArray());
        return out;
    }

    /** Best sellers of one category (the second-level category page's recommendation). */
    private Object categoryRecommend(JSONObject in) {
        return paged(sorted(inCategory(in.getInteger("categoryId")), 1, 1), in, "pageNum", "pageSize");
    }

    /** Best sellers of a category (all categories for 0), without the excluded product. */
    private JSONObject rankingOf(int categoryId, int size, String excluded) {
        List<JSONObject> list = sorted(where(product -> !product.getString("sourceId").equals(excluded)
                && (categoryId == 0 || isUnder(product.getInteger("categoryId"), categoryId))), 1, 1);
        List<JSONObject> top = pageOf(list, 1, size);
        for (int rank = 0; rank < top.size(); rank++) {
            top.get(rank).put("rank", rank + 1);
        }
        return object("productList", top);
    }

    /** A category's goods ranked by sales (the leaderboard's rule 1, and the topic pages' empty rule). */
    private Object rankingPage(JSONObject in) {
        List<JSONObject> list = sorted(inCategory(in.getInteger("categoryId")), 1, 1);
        for (int index = 0; index < list.size(); index++) {
            list.get(index).put("rank", index + 1);
        }
        JSONObject out = paged(list, in, "pageNum", "pageSize");
        JSONArray others = new JSONArray();
        for (Object item : config.getJSONArray("categories")) {
            JSONObject root = (JSONObject) item;
            if (root.getIntValue("id") != in.getIntValue("categoryId")) {
                JSONObject other = object("categoryId", root.getInteger("id"));
                other.put("categoryName", root.getString("categoryName"));
                other.put("bigImg", root.getString("img"));
                others.add(other);
            }
        }
        out.put("categories", others);
        return out;
    }

    /** Same leaf category first, then the same root category; never the product itself. */
    private Object similar(String sourceId, JSONObject in) {
        JSONObject product = product(sourceId);
        int leaf = product.getIntValue("categoryId");
        int root = rootIdOf(product);
        List<JSONObject> list = sorted(where(other -> !other.getString("sourceId").equals(sourceId)
                && isUnder(other.getInteger("categoryId"), root)), 1, 1);
        list.sort(Comparator.comparingInt(other -> other.getIntValue("categoryId") == leaf ? 0 : 1));
        return paged(list, in, "pageNum", "pageSize");
    }

    /** Products of the categories the user collected or viewed come first, best sellers after. */
    private JSONObject personalRecommend(User user, JSONObject in) {
        Map<Integer, Integer> interest = new HashMap<>();
        for (String id : user.collected) {
            interest.merge(rootIdOf(product(id)), 2, Integer::sum);
        }
        for (JSONObject record : user.records) {
            interest.merge(rootIdOf(product(record.getString("sourceId"))), 1, Integer::sum);
        }
        String excluded = in.getString("sourceId");
        List<JSONObject> list = sorted(where(p -> !p.getString("sourceId").equals(excluded)
                && !user.collected.contains(p.getString("sourceId"))), 1, 1);
        list.sort(Comparator.comparingInt(p -> -interest.getOrDefault(rootIdOf(p), 0)));
        return paged(list, in, in.containsKey("pageNo") ? "pageNo" : "pageNum", "pageSize");
    }

    /** The mine page's flow reads its page of products as mallProductInfoList. */
    private static JSONObject withMallProductInfoList(JSONObject page) {
        page.put("mallProductInfoList", page.remove("productList"));
        return page;
    }

    // ---- search

    private static List<String> words(String keyword) {
        List<String> words = new ArrayList<>();
        for (String word : (keyword == null ? "" : keyword).toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private boolean matches(JSONObject product, List<String> words) {
        String text = (product.getString("title") + " " + product.getString("catLeafName") + " "
                + product.getString("catRootName")).toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return !words.isEmpty();
    }

    /**
     * keyword (all words must match title or category), sort/desc as in sorted(), isMall 1 for Tmall
     * only, startPrice/endPrice on the price after coupon; searchType 1 keeps products with a coupon.
     */
    private Object search(JSONObject in) {
        String keyword = in.getString("keyword");
        List<String> words = words(keyword);
        if (words.isEmpty()) {
            throw new StandinServer.Refusal(BAD_REQUEST, "请输入搜索词");
        }
        searchCounts.merge(keyword.trim(), 1, Integer::sum);
        for (Object item : config.getJSONArray("hotKeys")) {
            JSONObject hot = (JSONObject) item;
            if (hot.getString("keyword").equals(keyword.trim()) && hot.getString("routeUrl") != null && !hot.getString("routeUrl").isEmpty()) {
                return object("action", hot.getString("routeUrl"));
            }
        }
        double low = in.getDoubleValue("startPrice");
        double high = in.getDoubleValue("endPrice");
        boolean tmallOnly = in.getIntValue("isMall") == 1;
        boolean couponOnly = in.getIntValue("searchType") == 1;
        List<JSONObject> found = sorted(where(product -> matches(product, words)
                && (!tmallOnly || "天猫".equals(product.getString("sourceType")))
                && (!couponOnly || product.getBooleanValue("hasCoupon"))
                && product.getDoubleValue("couponFinalPrice") >= low
                && (high <= 0 || product.getDoubleValue("couponFinalPrice") <= high)), in.getIntValue("sort"), in.getIntValue("desc"));
        JSONObject out = paged(found, in, "pageNum", "pageSize");
        out.put("mallProductInfos", out.remove("productList"));
        if (found.isEmpty()) {
            out.put("recommendInfos", pageOf(sorted(all(), 1, 1), 1, 6));
        } else {
            // The other hot keywords as one row above the results (the list places no row of words beside its empty view).
            JSONArray keys = new JSONArray();
            for (JSONObject hot : hotKeys()) {
                if (!hot.getString("keyword").equals(keyword.trim())) {
                    keys.add(hot);
                }
            }
            JSONObject recommendKeys = object("insertPosition", 0);
            recommendKeys.put("keywords", keys);
            out.put("recommendKeywords", new JSONArray(List.of(recommendKeys)));
        }
        return out;
    }

    /**
     * The keyword's matches first, then the other best sellers of the root categories they belong to;
     * best sellers overall if none match.
     */
    private Object searchRecommend(JSONObject in) {
        List<String> words = words(in.getString("keyword"));
        List<Integer> roots = new ArrayList<>();
        for (JSONObject product : where(product -> matches(product, words))) {
            roots.add(rootIdOf(product));
        }
        List<JSONObject> list = sorted(where(product -> roots.isEmpty() || roots.contains(rootIdOf(product))), 1, 1);
        list.sort(Comparator.comparingInt(product -> matches(product, words) ? 0 : 1));
        return paged(list, in, "pageNum", "pageSize");
    }

    /** Hot keywords, most searched here first, then in the data's order. */
    private List<JSONObject> hotKeys() {
        List<JSONObject> list = new ArrayList<>();
        for (Object item : config.getJSONArray("hotKeys")) {
            JSONObject hot = (JSONObject) ((JSONObject) item).clone();
            hot.put("searchCount", searchCounts.getOrDefault(hot.getString("keyword"), 0));
            list.add(hot);
        }
        list.sort(Comparator.comparingInt((JSONObject hot) -> hot.getIntValue("searchCount")).reversed());
        for (int index = 0; index < list.size(); index++) {
            list.get(index).put("isHot", index < 3);
            list.get(index).putIfAbsent("routeUrl", "");
        }
        return list;
    }

    private Object hotKeywordAnswer() {
        List<JSONObject> hot = hotKeys();
        JSONObject out = object("hotKeywordList", hot);
        out.put("hotKeywords", hot);
        return out;
    }

    private Object hints() {
        JSONArray keywords = new JSONArray();
        for (JSONObject hot : hotKeys()) {
            keywords.add(hot.getString("keyword"));
        }
        return object("keywords", keywords);
    }

    /** Hot keywords and product titles that contain the typed text, at most ten. */
    private Object suggestions(String keyword) {
        String typed = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        List<String> candidates = new ArrayList<>();
        for (JSONObject hot : hotKeys()) {
            candidates.add(hot.getString("keyword"));
        }
        for (JSONObject product : products.values()) {
            candidates.add(product.getString("title"));
        }
        for (String candidate : candidates) {
            if (!typed.isEmpty() && candidate.toLowerCase(Locale.ROOT).contains(typed) && !seen.contains(candidate) && seen.size() < 10) {
                seen.add(candidate);
                JSONObject key = object("keyword", candidate);
                key.put("isHot", hotKeys().stream().anyMatch(hot -> hot.getBooleanValue("isHot") && hot.getString("keyword").equals(candidate)));
                key.put("routeUrl", "");
                list.add(key);
            }
        }
        return object("mallSearchSuggestionList", list);
    }

    // ---- collections, history, reminders

    /** Newest first: {"productList":[{"mallProductInfo":product}],"pageBean":{"totalPage","currentPage"}}. */
    private Object collectList(User user, JSONObject in) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : user.collected) {
            list.add(object("mallProductInfo", view(product(id))));
        }
        JSONObject out = paged(list, in, "pageNo", "pageSize");
        JSONObject pageBean = object("totalPage", out.remove("pageTotalCount"));
        pageBean.put("currentPage", Math.max(in.getIntValue("pageNo"), 1));
        out.put("pageBean", pageBean);
        return out;
    }

    private Object toggleCollect(User user, String sourceId) {
        product(sourceId);
        boolean collected = !user.collected.remove(sourceId);
        if (collected) {
            user.collected.add(0, sourceId);
        }
        JSONObject out = object("isCollection", collected);
        out.put("collectCount", user.collected.size());
        return out;
    }

    private Object addRecord(User user, String sourceId, int type) {
        product(sourceId);
        user.records.removeIf(record -> record.getString("sourceId").equals(sourceId) && record.getIntValue("type") == type);
        JSONObject record = object("sourceId", sourceId);
        record.put("type", type);
        record.put("time", server.now());
        record.put("dateStr", server.today().toString());
        user.records.add(0, record);
        return object("count", user.records.stream().filter(r -> r.getIntValue("type") == type).count());
    }

    private Object recordList(User user, JSONObject in) {
        int type = in.getIntValue("type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : user.records) {
            if (record.getIntValue("type") == type) {
                JSONObject product = view(product(record.getString("sourceId")));
                product.put("dateStr", record.getString("dateStr"));
                product.put("viewTime", record.getLongValue("time"));
                list.add(product);
            }
        }
        return paged(list, in, "page_num", "page_size");
    }

    /** isRemind "1" sets a reminder for the sale start, anything else clears it; status 1 = done. */
    private Object remind(User user, JSONObject in) {
        String productId = in.getString("productId");
        product(productId);
        if ("1".equals(in.getString("isRemind"))) {
            user.reminders.put(productId, in.getString("startTime"));
        } else {
            user.reminders.remove(productId);
        }
        JSONObject out = object("status", 1);
        out.put("productId", productId);
        return out;
    }

    private Object remindList(User user) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> reminder : user.reminders.entrySet()) {
            JSONObject product = view(product(reminder.getKey()));
            product.put("productId", reminder.getKey());
            product.put("startTime", reminder.getValue());
            list.add(product);
        }
        return object("buyList", list);
    }

    // ---- orders and rebate red packets

    /** A committed Taobao order earns a red packet to open; the same order id counts once. */
    private Object commitOrder(User user, String orderId, String sourceId) {
        if (orderId == null || orderId.trim().isEmpty()) {
            throw new StandinServer.Refusal(BAD_REQUEST, "订单号不能为空");
        }
        for (JSONObject order : user.orders) {
            if (order.getString("orderId").equals(orderId.trim())) {
                throw new StandinServer.Refusal(BAD_REQUEST, "订单号已提交过");
            }
        }
        JSONObject order = object("orderId", orderId.trim());
        order.put("sourceId", sourceId != null && products.containsKey(sourceId) ? sourceId : null);
        order.put("time", server.now());
        user.orders.add(order);
        JSONObject templates = (JSONObject) config.getJSONArray("redpacks").get((user.orders.size() - 1) % config.getJSONArray("redpacks").size());
        JSONObject redpack = (JSONObject) templates.clone();
        redpack.put("id", user.orders.size());
        redpack.put("order_id", order.getString("orderId"));
        redpack.put("status", 0);
        user.redpacks.add(redpack);
        return order;
    }

    /** Order ids uploaded after login (comma separated) join the committed ones; all are answered. */
    private Object uploadOrders(User user, String orders) {
        for (String orderId : (orders == null ? "" : orders).split(",")) {
            if (!orderId.trim().isEmpty() && user.orders.stream().noneMatch(o -> o.getString("orderId").equals(orderId.trim()))) {
                commitOrder(user, orderId.trim(), null);
            }
        }
        JSONArray ids = new JSONArray();
        for (JSONObject order : user.orders) {
            ids.add(order.getString("orderId"));
        }
        return object("orders", ids);
    }

    private Object addBought(User user, String sourceId) {
        product(sourceId);
        JSONObject record = object("sourceId", sourceId);
        record.put("time", server.now());
        user.bought.add(0, record);
        return object("count", user.bought.size());
    }

    private Object boughtList(User user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : user.bought) {
            list.add(view(product(record.getString("sourceId"))));
        }
        JSONObject out = object("productList", list);
        out.put("hasBuyRecord", !list.isEmpty());
        return out;
    }

    private Object joinActivity(User user, JSONObject in) {
        JSONObject record = object("sourceId", in.getString("sourceId"));
        record.put("activityId", in.getString("activityId"));
        boolean first = user.joined.stream().noneMatch(r -> r.equals(record));
        if (first) {
            user.joined.add(record);
        }
        return object("joined", first);
    }

    /** Orders whose red packet is still closed, and the opened red packets not used yet. */
    private Object redpackList(User user) {
        JSONArray orders = new JSONArray();
        JSONArray opened = new JSONArray();
        for (JSONObject redpack : user.redpacks) {
            if (redpack.getIntValue("status") == 0) {
                orders.add(object("order_id", redpack.getString("order_id")));
            } else if (redpack.getIntValue("status") == 1) {
                opened.add(redpack);
            }
        }
        JSONObject out = object("orders", orders);
        out.put("rebateRedpacks", opened);
        return out;
    }

    /** Opens the red packet of an order. */
    private Object openRedpack(User user, String orderId) {
        for (JSONObject redpack : user.redpacks) {
            if (redpack.getString("order_id").equals(orderId)) {
                if (redpack.getIntValue("status") != 0) {
                    throw new StandinServer.Refusal(BAD_REQUEST, "红包已经打开过了");
                }
                redpack.put("status", 1);
                return redpack;
            }
        }
        throw new StandinServer.Refusal(BAD_REQUEST, "这个订单没有红包");
    }

    /** Opened, unused red packets whose threshold the product's price after coupon reaches. */
    private JSONArray usableRedpacks(User user, JSONObject product) {
        JSONArray list = new JSONArray();
        for (JSONObject redpack : user.redpacks) {
            if (redpack.getIntValue("status") == 1
                    && product.getDoubleValue("couponFinalPrice") >= redpack.getDoubleValue("lowPrice")) {
                list.add(redpack);
            }
        }
        return list;
    }

    private Object checkRedpackCoupon(User user, String productId) {
        JSONArray usable = usableRedpacks(user, view(product(productId)));
        JSONObject out = object("hasCoupon", !usable.isEmpty());
        out.put("couponList", usable);
        return out;
    }

    /** Uses an opened red packet on an order of a product whose price reaches its threshold. */
    private Object useRedpack(User user, JSONObject in) {
        JSONObject product = view(product(in.getString("sourceId")));
        for (Object item : usableRedpacks(user, product)) {
            JSONObject redpack = (JSONObject) item;
            if (redpack.getIntValue("id") == in.getIntValue("couponId")) {
                redpack.put("status", 2);
                redpack.put("usedOrderId", in.getString("orderId"));
                return redpack;
            }
        }
        throw new StandinServer.Refusal(BAD_REQUEST, "红包不可用");
    }

    /** The code a product's share link carries: the sharing user's and the product's. */
    private Object shareCode(User user, JSONObject product) {
        return object("securityCode", Integer.toHexString((user.id + ":" + product.getString("sourceId")).hashCode()));
    }

    /** Where a Pinduoduo product opens: the Pinduoduo app's link, and its short web link. */
    private Object pddRoute(JSONObject product) {
        if (product.getIntValue("sourceShop") != 1) {
            throw new StandinServer.Refusal(BAD_REQUEST, "不是拼多多商品");
        }
        String id = product.getString("sourceId");
        JSONObject out = object("jump_url", "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=" + id);
        out.put("mobile_short_url", "https://mobile.yangkeduo.example/goods.html?goods_id=" + id);
        return out;
    }

    /** The shop's sign-in for a logged-in account (the Youzan SDK reads these three). */
    private Object youzanLogin(User user) {
        JSONObject out = object("access_token", "yz-" + user.token);
        out.put("cookie_key", "yz_user");
        out.put("cookie_value", user.id);
        return out;
    }

    /** An unpaid self-operated order: the SKU must have the count in stock and at least its minimum. */
    private Object youzanOrder(User user, JSONObject in) {
        String sourceId = in.getString("sourceId");
        JSONObject sku = sku(sourceId, in.getString("skuId"));
        long count = in.getLongValue("num");
        if (count < Math.max(1, sku.getIntValue("minimum"))) {
            throw new StandinServer.Refusal(BAD_REQUEST, "购买数量不足起购数");
        }
        if (count > sku.getIntValue("inventory")) {
            throw new StandinServer.Refusal(BAD_REQUEST, "库存不足");
        }
        double price = sku.getDoubleValue("sourcePrice") - (user.takenCoupons.contains(sourceId) ? product(sourceId).getDoubleValue("selfCouponPrice") : 0);
        JSONObject order = object("orderNo", "Y" + user.id + "-" + (user.youzanOrders.size() + 1));
        order.put("sourceId", sourceId);
        order.put("skuId", sku.getString("id"));
        order.put("num", count);
        order.put("payMoney", round(price * count));
        order.put("orderUrl", "https://shop.youzan.example/cashier?orderNo=" + order.getString("orderNo"));
        user.youzanOrders.add(order);
        return order;
    }

    /** status 1 when the product's coupon is taken now, 0 when this user took it before. */
    private Object takeSelfCoupon(User user, String sourceId, long couponGroupId) {
        JSONObject product = product(sourceId);
        if (product.getLongValue("couponGroupId") != couponGroupId) {
            throw new StandinServer.Refusal(BAD_REQUEST, "优惠券不存在");
        }
        boolean first = !user.takenCoupons.contains(sourceId);
        if (first) {
            user.takenCoupons.add(sourceId);
        }
        JSONObject out = object("status", first ? 1 : 0);
        out.put("msg", first ? "领取成功" : "已经领取过了");
        return out;
    }

    /** Opened, unused red packets: the rebate list and pop of every page. */
    private Object rebateRedpacks(User user) {
        JSONArray usable = new JSONArray();
        for (JSONObject redpack : user.redpacks) {
            if (redpack.getIntValue("status") == 1) {
                usable.add(redpack);
            }
        }
        JSONObject out = object("rebateRedpacks", usable);
        out.put("redpacks", usable);
        out.put("withdrawGuide", !usable.isEmpty() && user.token != null);
        return out;
    }

    /** What opened, unused red packets are worth (fen), and the most a balance takes. */
    private Object remaining(User user) {
        double total = 0;
        for (JSONObject redpack : user.redpacks) {
            if (redpack.getIntValue("status") == 1) {
                total += redpack.getDoubleValue("receivedValue");
            }
        }
        JSONObject out = object("remaining", Math.round(total * 100));
        out.put("max", config.getLongValue("balanceMaxFen"));
        return out;
    }

    /** The newcomer red envelope, once per user: it joins the opened red packets. */
    private Object takeNewcomerRedpack(User user) {
        if (user.redpacks.stream().anyMatch(r -> "newcomer".equals(r.getString("order_id")))) {
            throw new StandinServer.Refusal(BAD_REQUEST, "已经领取过了");
        }
        JSONObject redpack = (JSONObject) config.getJSONObject("newcomerRedpack").clone();
        redpack.put("id", user.redpacks.size() + 1);
        redpack.put("order_id", "newcomer");
        redpack.put("status", 1);
        user.redpacks.add(redpack);
        return redpack;
    }

    /** The newcomer flash-sale goods: those under the limit amount, cheapest first. */
    private Object newcomerSpike(JSONObject in) {
        double limit = config.getDoubleValue("newcomerSpikeLimit");
        List<JSONObject> list = sorted(where(p -> p.getDoubleValue("couponFinalPrice") <= limit), 2, 0);
        int size = in.getIntValue("productPageSize") <= 0 ? 10 : in.getIntValue("productPageSize");
        JSONObject out = object("showProductInfoList", pageOf(list, in.getIntValue("productPageNo"), size));
        out.put("limitAmount", limit);
        return out;
    }

    /** New-user gold: the coins of the browse task once done; closable once there are any. */
    private Object newUserGold(User user) {
        int gold = user.browseTaskDone == null ? 0 : config.getIntValue("browseTaskCoin");
        JSONObject out = object("goldCount", gold);
        out.put("canClose", gold > 0);
        return out;
    }

    /** Activities of a type (e.g. "zeroBuy") with their goods; zero-buy goods are those the rebate covers. */
    private Object activityList(JSONObject in) {
        JSONArray list = new JSONArray();
        for (Object item : config.getJSONArray("activities")) {
            JSONObject activity = (JSONObject) ((JSONObject) item).clone();
            if (in.getString("type") != null && !in.getString("type").equals(activity.getString("type"))) {
                continue;
            }
            double limit = activity.getDoubleValue("maxPrice");
            activity.put("productList", pageOf(sorted(where(p -> p.getDoubleValue("couponFinalPrice") <= limit), 2, 0), 1, 10));
            list.add(activity);
        }
        return object("activityList", pageOf(list.toJavaList(JSONObject.class), in.getIntValue("pageNo"), in.getIntValue("pageSize")));
    }

    /** A page's article labels and, 10 a page, the articles under one label (none given: the first). */
    private Object articles(JSONObject in) {
        JSONArray labels = new JSONArray();
        List<JSONObject> list = new ArrayList<>();
        Integer label = in.getInteger("label");
        for (Object item : config.getJSONArray("articleLabels")) {
            JSONObject one = (JSONObject) item;
            if (one.getIntValue("tabId") == in.getIntValue("tabId")) {
                labels.add(one);
                label = label == null ? one.getInteger("id") : label;
            }
        }
        for (Object item : config.getJSONArray("articles")) {
            if (label != null && label.equals(((JSONObject) item).getInteger("labelId"))) {
                list.add((JSONObject) item);
            }
        }
        JSONObject out = object("labels", labels);
        out.put("articleList", pageOf(list, in.getIntValue("pageNum"), in.getIntValue("pageSize")));
        return out;
    }

    /** The red-packet rain of today: not started (status 0, counting down to startTime) or started (1). */
    private Object redpacketActivity(int activityId) {
        JSONObject activity = config.getJSONObject("redpacketActivity");
        if (activity.getIntValue("id") != activityId) {
            return object("isOnLine", 0);
        }
        java.time.LocalDateTime start = server.today().atTime(java.time.LocalTime.parse(activity.getString("startTime")));
        java.time.LocalDateTime now = java.time.LocalDateTime.ofInstant(
                java.time.Instant.ofEpochMilli(server.now()), java.time.ZoneId.systemDefault());
        JSONObject shop = object("status", now.isBefore(start) ? 0 : 1);
        shop.put("totalMoney", activity.getIntValue("totalMoney"));
        JSONObject out = object("isOnLine", 1);
        out.put("activityShop", shop);
        out.put("startTime", start.toString().replace('T', ' ') + ":00");
        return out;
    }

    /** The new-user four-gift coupons, once per account; 30531 says whether they can still be opened. */
    private Object openFourGift(User user) {
        if (user.fourGiftOpened) {
            throw new StandinServer.Refusal(BAD_REQUEST, "已经领取过了");
        }
        user.fourGiftOpened = true;
        return object("shopping52RebateEnvelopes", object("couponList", config.getJSONArray("fourGiftCoupons")));
    }

    /** opStatus 1 when the new-user browse task is taken now, 0 when it was taken before. */
    private Object takeBrowseTask(User user) {
        boolean first = !user.browseTaskTaken;
        user.browseTaskTaken = true;
        return object("opStatus", first ? 1 : 0);
    }

    /** opStatus 1 when today's browse is done now, 0 without the task or when done already today. */
    private Object finishBrowseTask(User user) {
        boolean done = user.browseTaskTaken && !server.today().equals(user.browseTaskDone);
        if (done) {
            user.browseTaskDone = server.today();
        }
        return object("opStatus", done ? 1 : 0);
    }

    /**
     * The new-user zero-buy fission: how many friends filled the user's invite code (0: never took part);
     * with one, the cheapest zero-buy product can be bought.
     */
    private Object zeroFission(User user) {
        java.util.Set<User> users = new java.util.HashSet<>(usersByDevice.values());
        users.addAll(usersByToken.values());
        long invited = users.stream().filter(u -> user.id.equals(u.invitedBy)).count();
        double limit = config.getDoubleValue("zeroBuyAmount");
        List<JSONObject> goods = sorted(where(product -> product.getDoubleValue("couponFinalPrice") <= limit), 2, 0);
        boolean canBuy = invited > 0 && !goods.isEmpty();
        JSONObject out = object("fissionCount", invited);
        out.put("buyAvailableCount", canBuy ? 1 : 0);
        out.put("buyAvailablePid", canBuy ? goods.get(0).getIntValue("sourceId") : 0);
        return out;
    }

    /** Zero-buy goods: those whose price after coupon the new-user rebate covers. */
    private Object zeroBuyList(JSONObject in) {
        double limit = config.getDoubleValue("zeroBuyAmount");
        List<JSONObject> list = sorted(where(product -> product.getDoubleValue("couponFinalPrice") <= limit), 2, 0);
        return paged(list, in, in.containsKey("pageNo") ? "pageNo" : "pageNum", "pageSize");
    }

    private static JSONObject object(String key, Object value) {
        JSONObject out = new JSONObject(true);
        out.put(key, value);
        return out;
    }
}
