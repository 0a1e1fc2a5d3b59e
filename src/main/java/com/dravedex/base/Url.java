/*
 * Builds and holds, in one shared instance, the server and web-page addresses the app requests.
 * Callers take the instance from getInstance and pass a business id and three base addresses to
 * init. init hands off to setAttributeValue, which assigns each endpoint field by joining a base,
 * a path root and a fixed path. Until init runs, those fields keep their declared initial values
 * rather than full addresses, so init must come before any of them is read. A later init call
 * rebuilds every derived field from the new arguments. All fields are public and writable, so any
 * holder of the instance can read or replace them.
 */
package com.dravedex.base;

import android.os.Environment;
import android.text.TextUtils;

/**
 * Fields are grouped by app area. Each endpoint field gets its real address only inside
 * setAttributeValue, so its declared value matters only before init has run.
 */
public class Url {
    /**
     * The single shared instance is static, so every caller of getInstance sees the same endpoint
     * values. It is created on the first call and never replaced afterwards.
     */
    private static Url url;

    /**
     * The folder is appended to the external storage root. It is read once, when DEFAULT_CACHE_DIR
     * is initialised, so changing it later does not move the cache directory.
     */
    public String FOLDERNAME = "/uquan";
    /**
     * Instance initialisers run in declaration order, so FOLDERNAME is already set here.
     * Concatenation turns the storage File into its path string, so a root of /sdcard gives
     * /sdcard/uquan. The value is fixed at construction and later feeds the local web-page
     * fallback in setAttributeValue.
     */
    public String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory() + FOLDERNAME;

    /**
     * Set only by init. It prefixes the API endpoints (together with PROJECTROOT) and the template
     * pages (on its own).
     */
    public String BASEURL = "";//Api基础地址
    /**
     * Set by init. It becomes the numeric segment of PROJECTROOT, so each business id gets its own
     * API path.
     */
    public int BIZID = 0;
    /**
     * Prefix for the in-app web routes. If init passes null or a zero-length value,
     * setAttributeValue replaces it with a page inside the local cache directory.
     */
    public String BASE_HTML_URL = "";
    /**
     * Read only by the four BDQ_ endpoints that use PROJECTROOT2. It is never joined with BIZID.
     */
    public String BASE_EXPRESS = "";//快递基础地址

    /**
     * 测试环境
     */
    public String TEST_BASEURL = "https://express-api.example/api/mobile/bdq/";

    /**
     * 地址
     */
    public String TEAM_OIL = "";

    /**
     * Holds "/api/" followed by BIZID. It sits between BASEURL and most API paths, so those
     * addresses change when the business id changes.
     */
    public String PROJECTROOT = "";
    /**
     * Root for the express endpoints. It ends in a slash, so the paths joined after it start
     * without one.
     */
    public String PROJECTROOT2 = "";

    /**
     * Assigned BASEURL + PROJECTROOT + "/amoy/log/addlog" in setAttributeValue, the same pattern
     * used by the account and home endpoints.
     */
    public String LOGURL = "";

    /**
     * account
     */
    //登录
    public String PHONE_LOGIN = "";
    //注册
    public String REGISTER = "";
    //用户信息
    public String USER_INFO = "";
    //发送验证码
    public String VERIFYCODE = "";
    //重置密码
    public String RESETPWD = "";

    /**
     * 首页
     */
    //首页频道
    public String CHANNEL = "";
    //首页二级分类
    public String CATEGORY = "";
    //首页二级分类商品列表
    public String GOODS = "";
    /*--首页新接口  --*/
    public String GOODS_NEW = "";

    /**
     * 搜索、好货
     */
    public String TASK_COLLECTION = "";
    /**
     * Search and goods-detail endpoints. After init, each one is BASEURL + PROJECTROOT + its own
     * "/amoy/..." path.
     */
    public String OPGOODS_OPTIONAL_GOODS = "";
    public String SEARCH_TAOBAO = "";
    public String SEARCH_TAOBAO_QUANWANG = "";
    public String SEARCH_TAOBAO_ZHANNEI = "";
    public String SEARCH_ISYOUHUIQUAN = "";
    public String SEARCH_JD = "";
    public String SEARCH_PDD = "";
    public String SEARCH_VIP = "";
    public String GOODS_ITEM = "";
    public String GOODS_TB_DETAIL = "";
    public String GOODS_TB_DETALL_NEW = "";
    public String GOODS_JD_DETAIL = "";
    public String GOODS_JD_NEW_DETAIL = "";
    public String MATERIAL_DETAIL = "";
    public String HAO_KEYWORD_ITEMS = "";
    public String SHIPPING_DATA = "";
    public String GET_ELEMA_DATA = "";
    public String PDD_TOP = "";
    public String JD_TOP = "";
    //首页最新公告
    public String SYSTEM_NOTICE = "";
    //首页分享商品粘贴校验
    public String GOODS_CLIPBOARDDATA_CHECK = "";
    //商品详情
    public String GOODS_PDD_DETAIL = "";
    /**
     * Detail endpoints for other shops, built from the same API root as the search endpoints
     * above.
     */
    public String GOODS_WPH_DETAIL = "";
    public String GOODS_JD_SHOPNAME = "";
    //淘宝商品弹幕
    public String GOODS_BARRAGE = "";
    //猜你喜欢
    public String GUESS_LIKE = "";

    /**
     * 收藏
     */
    //收藏产品列表
    public String COLLECTION = "";
    /**
     * Paired with COLLECTION: both are under "/amoy/user/", one for listing and one for deleting.
     */
    public String USER_DELETE_COLLECTION = "";

    /**
     * 热搜
     */
    public String SEARCH_HOT = "";
    /**
     * APP设计
     */
    public String APP_DESIGN = "";
    /**
     * Home slides and announcements share the "/amoy/home/" path with the channel and goods
     * endpoints.
     */
    public String HOME_SLIDES = "";
    public String ANNOUNCEMENT = "";
    /**
     * 消息
     */
    //公告
    public String MESSAGE_LIST = "";
    //通知接口
    public String MSG_NOTICE = "";
    //公告详情接口
    public String MSG_NOTICE_DETAIL_LIST = "";
    //消息是否阅读
    public String MSG_CHANGE_STATUS = "";
    /**
     * 任务
     */
    //获取任务列表
    public String TASKINFP = "";
    //任务签到
    public String TASKSIGN = "";
    //签到任务打卡
    public String GETTASK = "";
    //任务中心领取
    public String TASK_DRAW = "";
    /**
     * 素材
     */
    //素材分类
    public String MATERIAL_CATE = "";
    //素材内容
    public String MATERIAL_DATA = "";
    /**
     * Article material uses its own path next to MATERIAL_DATA under "/amoy/material/".
     */
    public String MATERIAL_ARTICLE_DATA = "";
    /**
     * 我的
     */
    public String UPDATE_NICK = "";
    //我的 账户明细
    public String TOTAL_INCOME = "";
    //账户明细 详细列表
    public String MY_PROFIT = "";
    //新用户开启状态
    public String USER_USERNEW = "";
    //账户明细我的收益
    public String MY_PROFIT_DAILY_MONTHLY = "";
    //我的收益接口
    public String USER_INCOME_DETAIL = "";
    //配置、提现
    public String GET_CONFIG = "";
    /**
     * Withdrawal endpoints come in two variants: the plain ones sit under "/amoy/user/" and the
     * _TASK ones under "/amoy/task/".
     */
    public String WITHDRAW = "";
    public String WITHDRAW_TASK = "";
    public String USER_WITHDRAW_LIST = "";
    public String WITHDRAW_LIST_TASK = "";
    public String USER_REBATE = "";
    //京东推广链接
    public String JD_PROMOTION_URL = "";
    //绑定支付宝
    public String BIND_INFO_ZFB = "";
    /**
     * Assigned under "/amoy/auth/" in setAttributeValue, alongside login and register, although it
     * is declared among the account-binding fields.
     */
    public String WE_LOGIN = "";
    //分享小程序
    public String SHARE_IAMGE = "";
    public String SHARE_IAMGE_PIC = "";
    //我的收藏
    public String MYFOOD_URL = "";
    //我的邀请
    public String INVITATION_URL = "";
    //我的邀请二维码
    public String INVITATION_POSTER_URL = "";
    /**
     * Preview form of the invite poster, with its own path next to INVITATION_POSTER_URL.
     */
    public String INVITE_POSTER_PRE = "";
    //个人中心
    public String USER_TEAM = "";
    //个人粉丝详情
    public String USER_FANS_DETAIL = "";
    //订单列表
    public String ORDER_LIST = "";
    //排行榜举
    public String RANKING_LIST = "";
    //升级代理
    public String UPGRADE_AGENT = "";
    //客服二维码
    public String USER_SERVICE_QRCODE = "";
    //申请权限状态
    public String USER_SEE_ORDER = "";
    /**
     * Shares "/amoy/user/" with USER_SEE_ORDER. The two are separate endpoints, not a base and a
     * suffix.
     */
    public String USER_SEARCH_ORDER = "";
    //爆品榜
    public String HOME_BOBAO_LIST = "";
    //首页 帮助指引
    public String HOME_SEARCH_GUIDE = "";
    //购物车
    public String TB_SHOP_CAR = "";
    //app更新
    public String UPDATEAPP = "";
    //申请全网权限
    public String USER_APPLINGQUAN = "";
    //首页推荐列表
    public String HOME_RECOMMENDLIST = "";
    /**
     * Separate from GUESS_LIKE: it is assigned a "/amoy/taobao/" path rather than a "/amoy/hao/"
     * one.
     */
    public String TAOBAO_GUESS_LIKE = "";
    //绑定or解绑 微信
    public String MY_BIND_UNBIND_WX = "";
    //绑定淘宝
    public String TB_AUTH_STATUS = "";
    //微信公众号关注广告
    public String MEMBER_ADVERTISEMENT = "";
    /**
     * A second advertisement endpoint with its own path next to MEMBER_ADVERTISEMENT.
     */
    public String MEMBER_ADVERTISEMENT2 = "";
    //我的设置点击领卡弹窗
    public String GET_IMG = "";
    //免单接口
    public String FREE_ORDER = "";
    /**
     * Both of these, like FREE_ORDER, are under "/amoy/home/".
     */
    public String FREE_GET = "";
    public String TLJ_ORDER = "";
    //推送设置极光id
    public String SET_ALIAS = "";
    /**
     * 抖音
     */
    public String TIK_TOK_DATA = "";//抖音数据
    /**
     * Short-video category, comment feed and short-link endpoints. All are built from the same API
     * root as the goods endpoints.
     */
    public String TIK_TOK_CATEGORY = "";//抖音分类
    public String DOU_BARRAGE = "";//抖音弹幕
    public String DOU_SHORT_URL = "";// 短链接
    //结算记录
    public String SETTLEMENT_LOG_URL = "";
    //拉新
    public String LAXIN_DETAIL = "";
    /**
     * These two, with LAXIN_DETAIL, are all under "/amoy/user/".
     */
    public String LAXIN_GET_PRICE = "";
    public String LAXIN_INVITE_LIST = "";
    //双十一热销商品
    public String HOT_SALE_GOODS = "";
    //获取单据余额
    public String GET_BALANCE = "";
    //视频导购
    public String VIDEO_LIST = "";
    /**
     * Video like and download-count endpoints sit beside VIDEO_LIST under "/amoy/user/".
     */
    public String VIDEO_LIKE = "";
    public String VIDEO_DOWN_NUM = "";

    /**
     * H5
     */
    //网址头
    public String HTTP = "http:";
    //会员协议
    public String AGREEMENT = "";
    //关于我们
    public String ABOUTUS = "";
    //服务协议
    public String SERVICEAGEREEMENT = "";
    //信息授权服务
    public String PROTOCOL = "";
    //视频导购
    public String VIDEO_COUPON = "";
    //红包活动
    public String ORDER_RED_BAG = "";
    //兮用卡
    public String XIYONGKA = "";
    /**
     * These four are declared among the web entries, but setAttributeValue assigns them API
     * addresses (BASEURL + PROJECTROOT), not BASE_HTML_URL routes.
     */
    public String TAOBAO_ACTIVITY = "";
    public String PDD_CHANNEL = "";
    public String PDD_THEME = "";
    public String PDD_MARKETING = "";
    //好货卷-折扣
    public String GOODS_REBATE = "";
    //拉新
    public String PULLNEW = "";
    //交流群
    public String WEIGHTING = "";
    //权限弹窗
    public String TICKETEXIST = "";
    //打卡
    public String CLOCKIN_URL = "";
    //大盈中心
    public String CLASSIFY_SD = "";
    //大盈单页
    public String SINGLE = "";
    //视频首页
    public String VIDEOHOME = "";
    //视频分类
    public String VIDEOLIST = "";
    //权益中心
    public String RIGHTSCONTER = "";
    //商城首页
    public String MALL_HOME = "";
    /**
     * Nested route: it joins "/mall/underShop" to BASE_HTML_URL.
     */
    public String MALL_UNDERSHOP = "";
    //爆品榜
    public String BLOCK = "";

    //新手引导
    public String BEGINNERGUIDER = "";
    //品牌好货
    public String Brand_HAO = "";
    /**
     * Declared among the web entries but built as API addresses from BASEURL + PROJECTROOT.
     */
    public String Brand_All = "";
    public String Brand_MAIN = "";

    //帮助中心h5
    public String HELPCENTER = "";
    //新增H5
    public String UPGRADEOPERATOR = "";
    /**
     * Routes appended to BASE_HTML_URL. They follow whichever web base, remote or local fallback,
     * is in effect when setAttributeValue runs.
     */
    public String UPGRADEAGENCY = "";
    public String PARTNERSHIP = "";
    public String FREEUPGRADE = "";
    public String PERSONSPEAK = "";
    public String NEWFREE = "";
    public String NEWACTIVITIES = "";
    public String BUSINESSPAGES = "";
    //视频导购
    public String VODELBUGURL = "";

    /**
     * The welcome and guide pages are API addresses under "/amoy/app/". The three user entries
     * below are assigned in the account part of setAttributeValue.
     */
    public String ENTER_WELCOME_PAGE = "";
    public String ENTER_GUIDE_PAGE = "";
    public String USER_SECRET = "";
    public String USER_GET_USER_AGREEMENT = "";
    public String USER_PRIVACY_UPDATE = "";
    /**
     * 便单券
     */
    public String BDQ_PERSON_TICKET = "";
    /**
     * Each is joined as BASE_EXPRESS + PROJECTROOT2 + a relative path, so none of them depends on
     * BIZID.
     */
    public String BDQ_SIGN_TICKET = "";
    public String BDQ_DATA_DETAIL = "";
    public String BDQ_EXPRESS_QUERY = "";
    //双单电子
    public String XBD_DOUBLE_SIGN = "";

    /**
     * 新版接口
     */
    public String BDQ_getGroupTicket = "";
    /**
     * Built from TEST_BASEURL alone, so these keep the same values whatever init receives.
     */
    public String BDQ_QuJianTicket = "";
    public String BDQ_Send_Code = "";
    public String BDQ_AddFamilyMember = "";
    public String BDQ_getGroupDataDetail = "";

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private Url() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * object it returns has its endpoint fields unassigned until init is called.
     */
    public static Url getInstance() {
        if (Url.url == null) {
            Url.url = new Url();
        }
        return (Url.url);
    }

    /**
     * Stores the four settings, then derives every endpoint from them. String arguments are stored
     * as given. A null BASEURL or BASE_EXPRESS is written into addresses as the text "null" by
     * Java string concatenation. BASE_HTML_URL instead gets the local-page fallback.
     */
    public void init(int bizId, String baseurl, String basehtmlurl, String base_express) {
        BIZID = bizId;
        BASEURL = baseurl;
        BASE_HTML_URL = basehtmlurl;
        BASE_EXPRESS = base_express;
        // Must follow the four assignments above, because every derived address reads them.
        setAttributeValue();
    }

    private void setAttributeValue() {
        // For example, bizId 7 gives "/api/7", so PHONE_LOGIN becomes BASEURL +
        // "/api/7/amoy/auth/login".
        PROJECTROOT = "/api/"+BIZID;
        // A fixed value, unlike PROJECTROOT, which is why the express endpoints keep the same path
        // for every business id.
        PROJECTROOT2 = "/api/mobile/";
        //log
        LOGURL = BASEURL + PROJECTROOT + "/amoy/log/addlog";
        //account
        PHONE_LOGIN = BASEURL + PROJECTROOT + "/amoy/auth/login";
        REGISTER = BASEURL + PROJECTROOT + "/amoy/auth/register";
        USER_INFO = BASEURL + PROJECTROOT + "/amoy/user/user-info";
        VERIFYCODE = BASEURL + PROJECTROOT + "/amoy/auth/sms-verifycode";
        RESETPWD = BASEURL + PROJECTROOT + "/amoy/auth/reset";
        //首页
        CHANNEL = BASEURL + PROJECTROOT + "/amoy/home/channel";
        // Assigned under "/amoy/user/" although it belongs to the home group.
        CATEGORY = BASEURL + PROJECTROOT + "/amoy/user/get-category";
        GOODS = BASEURL + PROJECTROOT + "/amoy/home/goods-list";
        GOODS_NEW = BASEURL + PROJECTROOT + "/amoy/hao/miaosha";
        //搜索
        TASK_COLLECTION = BASEURL + PROJECTROOT + "/amoy/task/collection";
        OPGOODS_OPTIONAL_GOODS = BASEURL + PROJECTROOT + "/amoy/opgoods/optional-goods";
        SEARCH_TAOBAO = BASEURL + PROJECTROOT + "/amoy/taobao/search";
        SEARCH_TAOBAO_QUANWANG = BASEURL + PROJECTROOT + "/amoy/taobao/quanwang";
        SEARCH_TAOBAO_ZHANNEI = BASEURL + PROJECTROOT + "/amoy/taobao/zhannei";
        SEARCH_ISYOUHUIQUAN = BASEURL + PROJECTROOT + "/amoy/home/isyouhuiquan";
        SEARCH_JD = BASEURL + PROJECTROOT + "/amoy/jd/search";
        SEARCH_PDD = BASEURL + PROJECTROOT + "/amoy/pdd/search";
        // The remaining search and detail endpoints follow the same join. Only the shop segment
        // and action name after "/amoy/" differ.
        SEARCH_VIP = BASEURL + PROJECTROOT + "/amoy/wph/goods-search";
        GOODS_ITEM = BASEURL + PROJECTROOT + "/amoy/taobao/goods-item";
        GOODS_TB_DETAIL = BASEURL + PROJECTROOT + "/amoy/taobao/goods-detail";
        GOODS_TB_DETALL_NEW = BASEURL + PROJECTROOT + "/amoy/taobao/goods-detail-url";
        GOODS_JD_DETAIL = BASEURL + PROJECTROOT + "/amoy/jd/detail";
        GOODS_JD_NEW_DETAIL = BASEURL + PROJECTROOT + "/amoy/jd/new-detail";
        MATERIAL_DETAIL = BASEURL + PROJECTROOT + "/amoy/material/material-click";
        HAO_KEYWORD_ITEMS = BASEURL + PROJECTROOT + "/amoy/hao/keyword-items";
        SHIPPING_DATA = BASEURL + PROJECTROOT + "/amoy/home/shipping-data";
        GOODS_PDD_DETAIL = BASEURL + PROJECTROOT + "/amoy/pdd/goods-detail";
        GOODS_WPH_DETAIL = BASEURL + PROJECTROOT + "/amoy/wph/goods-detail";
        GOODS_JD_SHOPNAME = BASEURL + PROJECTROOT + "/amoy/jd/shop-name";
        //收藏
        COLLECTION = BASEURL + PROJECTROOT + "/amoy/user/collection";
        USER_DELETE_COLLECTION = BASEURL + PROJECTROOT + "/amoy/user/delete-collection";
        GOODS_BARRAGE = BASEURL + PROJECTROOT + "/amoy/taobao/barrage";
        GUESS_LIKE = BASEURL + PROJECTROOT + "/amoy/hao/guess-like";
        //热搜
        SEARCH_HOT = BASEURL + PROJECTROOT + "/amoy/home/search-hot";
        //APP设计
        APP_DESIGN = BASEURL + PROJECTROOT + "/amoy/app/design";
        HOME_SLIDES = BASEURL + PROJECTROOT + "/amoy/home/slides";
        ANNOUNCEMENT = BASEURL + PROJECTROOT + "/amoy/home/announcement";
        //消息
        MESSAGE_LIST = BASEURL + PROJECTROOT + "/amoy/user/message-list";
        MSG_NOTICE = BASEURL + PROJECTROOT + "/amoy/user/messages";
        MSG_NOTICE_DETAIL_LIST = BASEURL + PROJECTROOT + "/amoy/user/message-notice";
        MSG_CHANGE_STATUS = BASEURL + PROJECTROOT + "/amoy/user/update-status-message";
        //任务
        TASKINFP = BASEURL + PROJECTROOT + "/amoy/task/index";
        TASKSIGN = BASEURL + PROJECTROOT + "/amoy/task/sign";
        GETTASK = BASEURL + PROJECTROOT + "/amoy/task/sprog";
        TASK_DRAW = BASEURL + PROJECTROOT + "/amoy/task/draw";
        //素材
        MATERIAL_CATE = BASEURL + PROJECTROOT + "/amoy/material/material-cate";
        MATERIAL_DATA = BASEURL + PROJECTROOT + "/amoy/material/material-data";
        MATERIAL_ARTICLE_DATA = BASEURL + PROJECTROOT + "/amoy/material/material-artcle-data";
        //我的
        UPDATE_NICK = BASEURL + PROJECTROOT + "/amoy/user/update-nick";
        TOTAL_INCOME = BASEURL + PROJECTROOT + "/amoy/user/total-income";
        MY_PROFIT = BASEURL + PROJECTROOT + "/amoy/user/my-income";
        USER_USERNEW = BASEURL + PROJECTROOT + "/amoy/user/user-new";
        MY_PROFIT_DAILY_MONTHLY = BASEURL + PROJECTROOT + "/amoy/user/report";
        USER_INCOME_DETAIL = BASEURL + PROJECTROOT + "/amoy/user/income-detail";
        WITHDRAW = BASEURL + PROJECTROOT + "/amoy/user/withdraw";
        WITHDRAW_TASK = BASEURL + PROJECTROOT + "/amoy/task/withdraw";
        USER_WITHDRAW_LIST = BASEURL + PROJECTROOT + "/amoy/user/withdraw-list";
        WITHDRAW_LIST_TASK = BASEURL + PROJECTROOT + "/amoy/task/withdraw-list";
        USER_REBATE = BASEURL + PROJECTROOT + "/amoy/user/rebate";
        JD_PROMOTION_URL = BASEURL + PROJECTROOT + "/amoy/jd/promotion-url";
        BIND_INFO_ZFB = BASEURL + PROJECTROOT + "/amoy/user/bind-info";
        WE_LOGIN = BASEURL + PROJECTROOT + "/amoy/auth/we-login";
        SHARE_IAMGE = BASEURL + PROJECTROOT + "/amoy/user/create-share-two";
        SHARE_IAMGE_PIC = BASEURL + PROJECTROOT + "/amoy/user/share-pic";
        MYFOOD_URL = BASEURL + PROJECTROOT + "/amoy/user/collection-list";
        INVITATION_URL = BASEURL + PROJECTROOT + "/amoy/user/invite";
        INVITATION_POSTER_URL = BASEURL + PROJECTROOT + "/amoy/user/invite-poster";
        INVITE_POSTER_PRE = BASEURL + PROJECTROOT + "/amoy/user/invite-poster-pre";
        // These three use the "amoy_v2" segment instead of "amoy", so they sit on a different path
        // tree under the same business root.
        USER_TEAM = BASEURL + PROJECTROOT + "/amoy_v2/user/team";
        USER_FANS_DETAIL = BASEURL + PROJECTROOT + "/amoy_v2/user/team-user";
        ORDER_LIST = BASEURL + PROJECTROOT + "/amoy_v2/user/order-list";
        UPGRADE_AGENT = BASEURL + PROJECTROOT + "/amoy/user/upgrade-agent";
        RANKING_LIST = BASEURL + PROJECTROOT + "/amoy/taobao/get-ranking-list";
        USER_SERVICE_QRCODE = BASEURL + PROJECTROOT + "/amoy/user/service-qrcode";
        USER_SEE_ORDER = BASEURL + PROJECTROOT + "/amoy/user/see-order";
        USER_SEARCH_ORDER = BASEURL + PROJECTROOT + "/amoy/user/search-order";
        HOME_BOBAO_LIST = BASEURL + PROJECTROOT + "/amoy/home/bobao-list";
        HOME_SEARCH_GUIDE = BASEURL + PROJECTROOT + "/amoy/home/search-guide";
        TB_SHOP_CAR = BASEURL + PROJECTROOT + "/amoy/taobao/tb-shop-car";
        UPDATEAPP = BASEURL + PROJECTROOT + "/amoy/app/bdq-version";
        USER_APPLINGQUAN = BASEURL + PROJECTROOT + "/amoy/user/applingquan";
        // Gets the "guess-like1" path, distinct from GUESS_LIKE's "guess-like", though both are
        // under "/amoy/hao/".
        HOME_RECOMMENDLIST = BASEURL + PROJECTROOT + "/amoy/hao/guess-like1";
        TAOBAO_GUESS_LIKE = BASEURL + PROJECTROOT + "/amoy/taobao/guess-like";
        MY_BIND_UNBIND_WX = BASEURL + PROJECTROOT + "/amoy/user/bind-wx";
        TB_AUTH_STATUS = BASEURL + PROJECTROOT + "/amoy/user/tb-auth-status";
        USER_SECRET = BASEURL + PROJECTROOT + "/amoy/user/secret";
        USER_GET_USER_AGREEMENT = BASEURL + PROJECTROOT + "/amoy/user/get-user-agreement";
        USER_PRIVACY_UPDATE = BASEURL + PROJECTROOT + "/amoy/user/privacy-update";
        //配置
        GET_CONFIG = BASEURL + PROJECTROOT + "/amoy/config/get-config";
        //淘宝
        TAOBAO_ACTIVITY = BASEURL + PROJECTROOT + "/amoy_v2/taobao/activity";
        // Assigned here alongside TAOBAO_ACTIVITY, which uses the "amoy_v2" segment, while these
        // use "amoy".
        PDD_CHANNEL = BASEURL + PROJECTROOT + "/amoy/pdd/resource-url";
        PDD_THEME = BASEURL + PROJECTROOT + "/amoy/pdd/theme";
        PDD_MARKETING = BASEURL + PROJECTROOT + "/amoy/pdd/yin-xiao";
        GET_ELEMA_DATA = BASEURL + PROJECTROOT + "/amoy/taobao/activety";
        PDD_TOP = BASEURL + PROJECTROOT + "/amoy/pdd/top-good";
        JD_TOP = BASEURL + PROJECTROOT + "/amoy/jd/goods-rand";
        //消息
        SYSTEM_NOTICE = BASEURL + PROJECTROOT + "/amoy/home/system-notice";
        //粘贴板接口
        GOODS_CLIPBOARDDATA_CHECK = BASEURL + PROJECTROOT + "/amoy/home/url-search";
        // Built as an API address even though its field is declared in the web section.
        GOODS_REBATE = BASEURL + PROJECTROOT + "/amoy/home/rebate";
        //公众号广告
        MEMBER_ADVERTISEMENT = BASEURL + PROJECTROOT + "/amoy/user/advertisement";
        MEMBER_ADVERTISEMENT2 = BASEURL + PROJECTROOT + "/amoy/user/new-advertisement";
        GET_IMG = BASEURL + PROJECTROOT + "/amoy/home/get-img";
        FREE_ORDER = BASEURL + PROJECTROOT + "/amoy/home/freeorder";
        //领取券接口
        FREE_GET = BASEURL + PROJECTROOT + "/amoy/home/tljget";
        //0元购
        TLJ_ORDER = BASEURL + PROJECTROOT + "/amoy/home/tljorder";
        //设置极光id
        SET_ALIAS = BASEURL + PROJECTROOT + "/amoy/user/set-alias";

        //抖音 分类 数据
        TIK_TOK_DATA = BASEURL + PROJECTROOT + "/amoy/home/trill-data";
        //抖音 分类 列表
        TIK_TOK_CATEGORY = BASEURL + PROJECTROOT + "/amoy/home/trill-category";
        //抖音商品详情弹幕
        DOU_BARRAGE = BASEURL + PROJECTROOT + "/amoy/taobao/dou-barrage";
        // A short-link endpoint under the same "/amoy/taobao/" path as DOU_BARRAGE.
        DOU_SHORT_URL = BASEURL + PROJECTROOT + "/amoy/taobao/dou-short-url";
        //结算记录
        SETTLEMENT_LOG_URL = BASEURL + PROJECTROOT + "/amoy/user/settlement";
        //拉新
        LAXIN_DETAIL = BASEURL + PROJECTROOT + "/amoy/user/la-xin-detail";
        LAXIN_GET_PRICE = BASEURL + PROJECTROOT + "/amoy/user/get-price";
        LAXIN_INVITE_LIST = BASEURL + PROJECTROOT + "/amoy/user/invite-list";
        //双十一热销
        HOT_SALE_GOODS = BASEURL + PROJECTROOT + "/amoy/home/hot-good";
        //获取单据余额
        GET_BALANCE = BASEURL + PROJECTROOT + "/amoy/home/get-balence";
        //视频导购
        VIDEO_LIST = BASEURL + PROJECTROOT + "/amoy/user/video-list";
        VIDEO_LIKE = BASEURL + PROJECTROOT + "/amoy/user/like-video";
        VIDEO_DOWN_NUM = BASEURL + PROJECTROOT + "/amoy/user/down-num";
        //双单电子
        XBD_DOUBLE_SIGN = BASEURL + PROJECTROOT + "/amoy/xbd/double-sign";

        // Reassigned to the same value it was declared with.
        HTTP = "http:";
        //未配置H5地址时使用本地缓存目录中的页面
        if (TextUtils.isEmpty(BASE_HTML_URL)) {
            BASE_HTML_URL = "file://" + DEFAULT_CACHE_DIR + "/dist/index.html#";
        }

        //协议、关于我们
        AGREEMENT = BASEURL + "/uquanW/templates/agreement.html";
        // Template pages hang directly off BASEURL, without PROJECTROOT, so they do not vary with
        // BIZID.
        ABOUTUS = BASEURL + "/uquanW/templates/aboutUs.html";
        SERVICEAGEREEMENT = BASEURL + "/uquanW/templates/serviceAgereement.html";
        PROTOCOL = BASEURL + "/uquanW/templates/protocol.html";
        // Also relative to BASEURL, but under a different web folder from the four template pages
        // above.
        VIDEO_COUPON = BASEURL + "/uqWeb/html/video_coupon.html";
        //红包活动
        ORDER_RED_BAG = BASEURL + "/uqWeb/html/order_red_bag/order_red_bag.html";
        //兮用卡
        XIYONGKA = BASEURL + "/uqWeb/html/credit_card/credit_card_main_body.html";

        //拉新
        PULLNEW = BASE_HTML_URL + "/pullNew";
        //交流群
        WEIGHTING = BASE_HTML_URL + "/weighting";
        //获取权益
        TICKETEXIST = BASE_HTML_URL + "/ticketexist";
        //打卡
        CLOCKIN_URL = BASE_HTML_URL + "/clockIn";
        //大盈中心
        CLASSIFY_SD = BASE_HTML_URL + "/dayingList";
        //大盈单页
        SINGLE = BASE_HTML_URL + "/single";

        //视频首页
        VIDEOHOME = BASE_HTML_URL + "/videoHome";

        //视频分类
        VIDEOLIST = BASE_HTML_URL + "/videoList";
        //权益中心
        RIGHTSCONTER = BASE_HTML_URL + "/rightsConter";
        // Two-level routes: "/mall/..." is appended to BASE_HTML_URL like the single-segment
        // routes.
        MALL_HOME = BASE_HTML_URL + "/mall/home";
        MALL_UNDERSHOP = BASE_HTML_URL + "/mall/underShop";
        //爆品榜
        BLOCK = BASE_HTML_URL + "/block";
        //新手引导
        BEGINNERGUIDER = BASE_HTML_URL + "/beginnerGuider";

        //品牌好货
        Brand_HAO = BASEURL + PROJECTROOT + "/amoy/hao/brand";
        // The brand entries use the API root rather than a BASE_HTML_URL route.
        Brand_All = BASEURL + PROJECTROOT + "/amoy/user/super-enter";
        Brand_MAIN = BASEURL + PROJECTROOT + "/amoy/hao/brand-info";

        //帮助中心h5
        HELPCENTER = BASE_HTML_URL + "/helpCenter";
        //新增H5
        UPGRADEOPERATOR = BASE_HTML_URL + "/upgradeOperator";
        // Each of these is BASE_HTML_URL plus one route segment. Setting BASE_HTML_URL directly
        // after init does not update them until setAttributeValue runs again.
        UPGRADEAGENCY = BASE_HTML_URL + "/upgradeAgency";
        PARTNERSHIP = BASE_HTML_URL + "/partnership";
        FREEUPGRADE = BASE_HTML_URL + "/freeUpgrade";
        PERSONSPEAK = BASE_HTML_URL + "/personSpeak";
        NEWFREE = BASE_HTML_URL + "/newFree";
        NEWACTIVITIES = BASE_HTML_URL + "/newactivities";
        BUSINESSPAGES = BASE_HTML_URL + "/BusinessPages";
        //视频导购
        VODELBUGURL = BASE_HTML_URL + "/classify?title=视频导购&type=hdk_10";

        //欢迎页
        ENTER_WELCOME_PAGE = BASEURL + PROJECTROOT + "/amoy/app/info";
        //引导页
        ENTER_GUIDE_PAGE = BASEURL + PROJECTROOT + "/amoy/app/guide";

        /**
         * 车主联盟
         */
        TEAM_OIL = "https://open.czb365.com/redirection/todo/?platformType=YOUR_PLATFORM_TYPE";

        /**
         * 便单券
         */
        //个人单据
        BDQ_PERSON_TICKET = BASE_EXPRESS + PROJECTROOT2 + "bdq/personTicket";
        //签收
        BDQ_SIGN_TICKET = BASE_EXPRESS + PROJECTROOT2 + "bdq/signTicket";
        //详情
        BDQ_DATA_DETAIL = BASE_EXPRESS + PROJECTROOT2 + "bdq/dataDetail";
        // This one appends "kuaidi/query" after PROJECTROOT2 rather than a "bdq/" path. If
        // BASE_EXPRESS ends with a slash, the joined address contains a double slash.
        BDQ_EXPRESS_QUERY = BASE_EXPRESS + PROJECTROOT2 + "kuaidi/query";

        /*==========测试新版接口==========*/
        BDQ_getGroupTicket = TEST_BASEURL + "getGroupTicket";
        // TEST_BASEURL already ends with a slash, so each name is appended directly. These five
        // ignore BASE_EXPRESS and every init argument. This one reuses the "signTicket" name of
        // BDQ_SIGN_TICKET but on a different base.
        BDQ_QuJianTicket = TEST_BASEURL + "signTicket";
        BDQ_Send_Code = TEST_BASEURL + "sendCode";
        BDQ_AddFamilyMember = TEST_BASEURL + "addFamilyMember";
        BDQ_getGroupDataDetail = TEST_BASEURL + "getGroupDataDetail";
    }
}
