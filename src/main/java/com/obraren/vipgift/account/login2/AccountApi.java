/*
 * Sends account-related calls to the server as asynchronous POST requests. Each request method
 * builds a URL with ApiRequestHelper.getUrl and starts from the common header fields that
 * getPostDataWithPhead returns. It then adds its own keys, wraps the body with getParamJsonObject
 * and adds an ApiRequest to a queue. Methods return before any reply arrives, and the caller's
 * Listener or ErrorListener later gets the JSON result or the failure. Numeric endpoint codes are
 * resolved against getServerName, path-style endpoints against getNewerServerName, and two calls
 * name a task-center server literally. Only postClientSlowLogging uses a separate queue, and the
 * methods that return CancellableRequest let the caller cancel their request.
 */
package com.obraren.vipgift.account.login2;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obraren.vipgift.business.account.social.AccountInfo;
import com.obraren.vipgift.business.account.model.ClientSlowLoggingRequest;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.net.RequestQueues;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.stepcounter.StepCounter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于与服务器通讯的网络请求接口
 */
public class AccountApi extends BaseNetApi
{
	/**
	 * context and requestQueue, used by every request method below, are inherited from BaseNetApi,
	 * which receives the Context here.
	 */
	public AccountApi(Context context)
	{
		super(context);
	}

	/**
	 * 手机号登录
	 * @param loginName 手机号
	 * @param scode 验证码
	 */
	public void loginByPhone(String loginName,String scode,Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// The same encrypt flag goes to getUrl here and to getParamJsonObject below, so the
		// address and the body are built in the same mode. For example, encrypt=true gives
		// getUrl(10001, "quAccount", true) and a body built with the same true flag. Keep the two
		// calls in step when editing any method.
		String url = ApiRequestHelper.getUrl(10001, getServerName(),encrypt);
		// Starts from the shared header fields supplied by getPostDataWithPhead, and the login
		// keys are added on top. A key put later under the same name as a header field replaces
		// it, since JSONObject.put overwrites.
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("loginName", loginName);
		// loginType picks the login route on the shared code 10001. It is 0 here, 1 in
		// loginByWeixin, 3 in loginByTaobao and 4 in loginByJiGuangVerificaiton, and each route
		// sends its own credential keys alongside it.
		params.put("loginType", 0);
		params.put("scode", scode);

		// Every login route also sends the stored sex value from PersonalUtils, read at call time
		// rather than passed in by the caller.
		params.put("sex", PersonalUtils.getPersonalNoDefault(context));//性别
		// A JSONException from any put above leaves the method through throws Exception before
		// this line, so a failed parameter build queues nothing.
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		// Queueing returns at once. The server's JSON reply or the failure arrives later through
		// listener or errorListener, not through a return value.
		requestQueue.add(request);
	}

	/**
	 * 极光verify验证token登录
	 * @param jiguangVerificaiton 极光认证token
	 * @param listener
	 * @param errorListener
	 * @param encrypt
	 * @throws Exception
	 */
	public void loginByJiGuangVerificaiton(String jiguangVerificaiton,Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// Same endpoint and encrypt handling as loginByPhone; only the credential differs.
		String url = ApiRequestHelper.getUrl(10001, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("jiguangToken", jiguangVerificaiton);
		// loginType 4 marks the token route. No loginName or scode keys are sent, so the token is
		// the only credential in this body.
		params.put("loginType", 4);
		params.put("sex", PersonalUtils.getPersonalNoDefault(context));//性别
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 淘宝登录
	 * @param authCode 授权码
	 * @param tbId 淘宝id
	 * @param tbHeadImgUrl 淘宝头像
	 * @param tbNickName 淘宝昵称
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void loginByTaobao(String authCode,final String tbId, String tbNickName,String tbHeadImgUrl, Listener<JSONObject> listener,
							  ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// The authorization code and the three profile fields are all sent as given. None of them
		// is checked for null or empty here.
		String url = ApiRequestHelper.getUrl(10001, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("auth_code", authCode);
		params.put("tb_id", tbId);
		params.put("tb_nick_name", tbNickName);
		params.put("tb_head_img_url", tbHeadImgUrl);
		// loginType 3 sets this route apart from the other three that share code 10001.
		params.put("loginType", 3);

		params.put("sex", PersonalUtils.getPersonalNoDefault(context));//性别
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 微信登录
	 * @param accountInfo wx用户信息
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void loginByWeixin(AccountInfo accountInfo, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// accountInfo must be non-null. Reading its fields below otherwise throws a
		// NullPointerException before anything is queued.
		String url = ApiRequestHelper.getUrl(10001, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);

		params.put("loginType", 1);
		params.put("nickName", accountInfo.name);
		params.put("headImgUrl", accountInfo.iconUrl);
		// unionId is filled from accountInfo.uid and openId from accountInfo.openid. The server
		// keys and the AccountInfo field names differ, so keep this mapping when renaming either
		// side.
		params.put("unionId", accountInfo.uid);
		params.put("openId", accountInfo.openid);
		params.put("sex", PersonalUtils.getPersonalNoDefault(context));//性别

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 注销
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void getLoginOffFromNet(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// Uses code 10003 with the access token ApiRequestHelper holds at the moment of the call.
		String url = ApiRequestHelper.getUrl(10003, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("accessToken",ApiRequestHelper.getAccessToken());
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 绑定设备clientId到用户
	 * @param clientId 设备clientId
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void bindClientIdForUser(String clientId, final String accessToken, final Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10004, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// The other token-bearing calls read ApiRequestHelper.getAccessToken. This one sends the
		// accessToken argument instead, so the caller decides which token the clientId is bound
		// to.
		params.put("accessToken", accessToken);
		params.put("clientId", clientId);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取短信验证码
	 * @param mobnum 手机号
	 * @throws Exception
	 */
	public void getScodeFromNet(String mobnum, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10008, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// Only the phone number is added, and it is sent as given with no format check here.
		params.put("mobnum", mobnum);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户信息
	 * @throws Exception
	 */
	public void getUserInfoFromNet(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10006, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// The stored access token is the only key added, so the user is identified by it alone.
		params.put("accessToken",ApiRequestHelper.getAccessToken());
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 领取新用户礼包
	 * @throws Exception
	 */
	public void getNewUserGift(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// This method and preLoadNewUserGift target the literal "quTaskCenter" server instead of
		// getServerName. Overriding getServerName therefore does not move them.
		String url = ApiRequestHelper.getUrl(40202, "quTaskCenter",encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("accessToken",ApiRequestHelper.getAccessToken());
		// isClient is sent as the integer 1, not as a boolean.
		params.put("isClient",1);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 保存用户信息
	 * @throws Exception
	 */
	public void saveUserInfo(String headImgUrl, String nickName,int sex, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// Shares code 10007 with saveUserHeadImgUrl. This variant sends the head image, nickname
		// and sex together, while the other sends only the head image URL.
		String url = ApiRequestHelper.getUrl(10007, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("accessToken",ApiRequestHelper.getAccessToken());
		params.put("headImgUrl",headImgUrl);
		params.put("nickName",nickName);
		params.put("sex",sex);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}
	/**
	 * 保存用户头像
	 * @throws Exception
	 */
	public void saveUserHeadImgUrl(String headImgUrl, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10007, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("accessToken",ApiRequestHelper.getAccessToken());
		// Only headImgUrl is sent with the token, so nickName and sex are absent from this body.
		params.put("headImgUrl",headImgUrl);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取七牛云token
	 * @throws Exception
	 */
	public void getQiNiuToken(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10014, getServerName(),encrypt);
		// The method adds no keys beyond the common header fields.
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}


	/**
	 * 新用户礼包预加载
	 * @throws Exception
	 */
	public void preLoadNewUserGift(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(40207, "quTaskCenter",encrypt);
		// No access token is added here, unlike getNewUserGift on the same server.
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}
	/**
	 * 提交邀请码
	 * @throws Exception
	 */
	public void commitInviteCode(String inviteCode,Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10002, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// The invite code is sent without an accessToken key, so this body carries the code and
		// the common header fields only.
		params.put("inviteCode",inviteCode);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取输入邀请码相关信息
	 * @throws Exception
	 */
	public void getInputInviteTitle(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10041, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 上传设备唯一id
	 * @param duid
	 * @param listener
	 * @param errorListener
	 * @param encrypt
	 * @throws Exception
	 */
	public void uploadDigitalUnionId(String duid,Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10046, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// The duid string is sent unchanged under the key duid.
		params.put("duid",duid);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Unlike its neighbours, this method declares no checked exception. That compiles only because
	 * it makes no JSONObject.put call, so adding a put here would need a throws clause or a try
	 * block.
	 */
	public void uploadDeviceActivate(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt)
	{
		String url = ApiRequestHelper.getUrl(4, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/** 获取微信公众号 */
	public void getWeixinNumber(int tabId, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10080, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// tabId is sent as an int.
		params.put("tabId",tabId);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取abTest配置
	 * @param listener
	 * @param errorListener
	 * @param encrypt
	 * @throws Exception
	 */
	public void getABTestConfig(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(12001, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 上传复制信息
	 * @param copyContent
	 * @param listener
	 * @param errorListener
	 * @param encrypt
	 * @throws Exception
	 */
	public void uploadCopyContent(String copyContent, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(11116, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// Beyond the copied content, this call reports the channel, the two AppHelper install
		// checks and StepCounter's support flag. All four are evaluated at the moment of the call.
		params.put("channel", AppSettings.getInstance().getChannel()); //渠道号
		params.put("content",copyContent);
		params.put("installTbApp", AppHelper.isTaobaoInstall());//是否安装手机淘宝
		params.put("installPddApp", AppHelper.isPddInstall());//是否安装拼多多
		params.put("isSupportStepCounter", StepCounter.isSupportStepCounter(context));//是否有计步器
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	public void clearData(Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(11115, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// The phone key is added only when getPhoneNum returns non-null. Otherwise the body
		// carries only the header fields.
		String phone =ApiRequestHelper.getPhoneNum(context);
		if(phone!=null){
			params.put("phone",phone);
		}
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/** 上传性别 */
	public void uploadDeviceSex(int sex, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(6, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// The sex argument is sent directly, unlike the login calls, which read it from
		// PersonalUtils.
		params.put("sex", sex);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 绑定淘宝id（该接口已经弃用，不用了）
	 * @param tbId 淘宝id
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	@Deprecated
	public void bindTaobaoId(String tbId,String tbNickName,String tbHeadImgUrl, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// Code 10054 sends the profile fields without an auth code. The overload below uses 10057
		// and adds auth_code. Java tells the two apart by parameter count, six here versus seven
		// there.
		String url = ApiRequestHelper.getUrl(10054, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("tb_id", tbId);
		params.put("tb_nick_name", tbNickName);
		params.put("tb_head_img_url", tbHeadImgUrl);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 使用authCode绑定到淘宝id
	 * @param authCode 淘宝授权码
	 * @param tbId 淘宝id
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void bindTaobaoId(String authCode,String tbId,String tbNickName,String tbHeadImgUrl, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10057, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// auth_code is the only key this overload adds beyond the deprecated overload's fields.
		params.put("auth_code", authCode);

		params.put("tb_id", tbId);
		params.put("tb_nick_name", tbNickName);
		params.put("tb_head_img_url", tbHeadImgUrl);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 绑定手机号到用户
	 * @param phoneNum 手机号码
	 * @param scode 验证码
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void bindPhone(String phoneNum, String scode, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		// Shares code 10055 with the single-token overload. This one sends phone and scode, the
		// other only jiguangToken, so the two bodies differ only in which keys are present.
		String url = ApiRequestHelper.getUrl(10055, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("phone",phoneNum);
		params.put("scode", scode);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 绑定手机号到用户2
	 * @param jiguangTokenNum 极光认证token
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 * @param encrypt 数据是否加密
	 * @throws Exception
	 */
	public void bindPhone(String jiguangTokenNum, Listener<JSONObject> listener, ErrorListener errorListener, boolean encrypt) throws Exception
	{
		String url = ApiRequestHelper.getUrl(10055, getServerName(),encrypt);
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("jiguangToken",jiguangTokenNum);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, encrypt), listener, errorListener);
		requestQueue.add(request);
	}
	/**
	 * 判断是否展示让用户选择性别的弹框
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 */
	public void queryIsShowSexDialog(Listener<JSONObject> listener, ErrorListener errorListener)
	{
		// From this method onward, the encrypt mode is not a parameter. DebugConfig.isDebug() is
		// passed to both getUrl and getParamJsonObject, so these calls switch mode with the debug
		// setting.
		String url = ApiRequestHelper.getUrl(11118, getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 打开app回调接口
	 * @param listener
	 * @param errorListener
	 */
	public void openApp(Listener<JSONObject> listener, ErrorListener errorListener)
	{
		String url = ApiRequestHelper.getUrl(11119, getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

    /**
     * 绑定到一个特殊的淘宝id
     * @param tbId 淘宝授权id
     * @param authCode 淘宝授权码
     * @param listener
     * @param errorListener
     * @throws Exception
     */
	public void bindTaobaoSpecialId(String tbId,String authCode, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception
	{
		// Code 10056 sends only tb_id and auth_code, without the nickname and head image keys that
		// the bindTaobaoId overloads send.
		String url = ApiRequestHelper.getUrl(10056, getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("tb_id",tbId);
		params.put("auth_code",authCode);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取活动渠道信息
	 * @param listener
	 * @param errorListener
	 */
	public void getActivityChannel(Listener<JSONObject> listener, ErrorListener errorListener)
	{
		String url = ApiRequestHelper.getUrl(10095, getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 上传客户端慢日志，使用数据采集专用的请求队列
	 * @param clientSlowLoggingRequest
	 * @param listener
	 * @param errorListener
	 * @throws Exception
	 */
	public void postClientSlowLogging(ClientSlowLoggingRequest clientSlowLoggingRequest, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception
	{
		String url = ApiRequestHelper.getUrl(14001, getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// clientSlowLogDto is taken from the request object and put as it is, so JSONObject
		// serializes whatever value that field holds.
		params.put("clientSlowLogDto",clientSlowLoggingRequest.clientSlowLogDto);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		// This request goes to the data-collection queue from RequestQueues rather than the
		// inherited requestQueue, so it does not share a queue with the account calls.
		RequestQueues.getReqQueueForDataCollection().add(request);
	}

	/**
	 * 获取设备类型
	 * @param listener 请求成功监听器
	 * @param errorListener 请求失败监听器
	 */
	public void getDeviceType(Listener<JSONObject> listener, ErrorListener errorListener)
	{
		String url = ApiRequestHelper.getUrl(10098, getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

	public CancellableRequest getQualification(Listener<JSONObject> listener, ErrorListener errorListener){
		// Path-style endpoints resolve against getNewerServerName ("qu_account") instead of
		// getServerName ("quAccount").
		String url = ApiRequestHelper.getUrl("/api/pushremind/qualification", getNewerServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		// The content type is set before the request is added. Once queued, Volley may start
		// dispatching it on another thread, so a later change could miss the request.
		request.setContentType(true);
		requestQueue.add(request);
		// The returned handle wraps the same request that was just queued, letting the caller
		// cancel it later.
		return CancellableRequest.newInstance(request);
	}

	/**
	 * 登录有赞账号
	 * @param listener
	 * @param errorListener
	 * @return
	 */
	public CancellableRequest postYouzanLogin(Listener<JSONObject> listener, ErrorListener errorListener)
	{
		// No keys beyond the common header fields are added.
		String url = ApiRequestHelper.getUrl("/api/youzan/login",getNewerServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		request.setContentType(true);
		requestQueue.add(request);
		return CancellableRequest.newInstance(request);
	}

	/**
	 * 有赞结算
	 * @param sourceId
	 * @param listener
	 * @param errorListener
	 * @return
	 */
	public CancellableRequest postYouzanOrder(String sourceId, String skuId, long num, Listener<JSONObject> listener,
											  ErrorListener errorListener)
	{
		String url = ApiRequestHelper.getUrl("/api/youzan/orderSettle",getNewerServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		try
		{
			// sourceType 5 and productType 1 are fixed. Only sourceId, skuId and num vary per
			// call.
			params.put("sourceType", 5);
			params.put("productType", 1);
			params.put("sourceId", sourceId);
			params.put("skuId", skuId);
			params.put("num", num);
		}
		catch (JSONException e)
		{
			// The JSONException is only printed. The request is still built and queued with
			// whichever keys were put before the failure, and the caller still gets a handle.
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		request.setContentType(true);
		requestQueue.add(request);
		return CancellableRequest.newInstance(request);
	}

	/**
	 * 离开app
	 * @param listener 请求成功监听器
	 * @param  errorListener 请求失败监听器
	 */
	public void leaveApp(Listener<JSONObject> listener, ErrorListener errorListener) {
		// Uses numeric code 14002 on getServerName, and no keys beyond the header fields.
		String url = ApiRequestHelper.getUrl(14002, getServerName(), DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取认证token
	 * @param listener 请求成功监听器
	 * @param  errorListener 请求失败监听器
	 */
	 public void describeVerifyToken(int bizType,Listener<JSONObject> listener, ErrorListener errorListener)throws JSONException {
	 	String url = ApiRequestHelper.getUrl("/api/aliyun/describeVerify/describeVerifyToken", getNewerServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		// bizType is the only key added. The request comes from the newInstanceForJsonContentType
		// factory rather than from the constructor plus setContentType.
		params.put("bizType",bizType);

		 ApiRequest request = ApiRequest.newInstanceForJsonContentType(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		 // Nothing is returned, so this request cannot be cancelled through a CancellableRequest
		 // handle, unlike postYouzanLogin and the other path-style calls that return one.
		 requestQueue.add(request);
	}

	/**
	 * 获取认证结果
	 * @param listener 请求成功监听器
	 * @param  errorListener 请求失败监听器
	 */
	public void describeVerifyResult(int bizType,int optType,String bizId,Listener<JSONObject> listener, ErrorListener errorListener)throws JSONException {
		String url = ApiRequestHelper.getUrl("/api/aliyun/describeVerify/describeVerifyResult", getNewerServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		params.put("bizType",bizType);
		params.put("optType",optType);
		// bizId is not checked for null or empty. A JSONException from these puts propagates to
		// the caller as declared, and nothing is then queued.
		params.put("bizId",bizId);

		ApiRequest request = ApiRequest.newInstanceForJsonContentType(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 有赞领券
	 * @param sourceId
	 * @param couponGroupId
	 * @param listener
	 * @param errorListener
	 * @return
	 */
	public CancellableRequest postYouzanTakeCoupon(String sourceId, long couponGroupId, Listener<JSONObject> listener,
												   ErrorListener errorListener)
	{
		String url = ApiRequestHelper.getUrl("/api/youzan/coupon/take",getNewerServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);
		try
		{
			params.put("sourceId", sourceId);
			params.put("couponGroupId", couponGroupId);
		}
		catch (JSONException e)
		{
			// Handled like postYouzanOrder: a failed put is printed, and the request is still
			// queued with the keys already set.
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		request.setContentType(true);
		requestQueue.add(request);
		return CancellableRequest.newInstance(request);
	}

	/**
	 * 注销账号
	 * @param listener
	 * @param errorListener
	 * @return
	 */
	public CancellableRequest logOutUserAccount(Listener<JSONObject> listener,
												ErrorListener errorListener) throws JSONException {
		// Code 7 adds no keys and no stored access token. It returns a cancel handle but, unlike
		// the path-style calls, does not set the content type.
		String url = ApiRequestHelper.getUrl(7,getServerName(),DebugConfig.isDebug());
		JSONObject params = ApiRequestHelper.getPostDataWithPhead(context);

		ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(params, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(request);
		return CancellableRequest.newInstance(request);
	}

	/**
	 * Server name for the path-style URLs passed to getUrl. Overriding it moves every path-style
	 * call in this class at once.
	 */
	@Override
	protected String getNewerServerName() {
		return "qu_account";
	}

	/**
	 * Server name for every numeric-code call except the two literal "quTaskCenter" ones. Each
	 * request method calls it again, so an override takes effect on the next request.
	 */
	@Override
	protected String getServerName()
	{
		return "quAccount";
	}

}
