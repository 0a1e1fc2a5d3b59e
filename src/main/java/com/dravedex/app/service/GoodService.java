/*
 * Turns screen-level requests for goods lists, searches, item details, rankings, favourites and
 * share images into string parameter maps and hands each map, with a ServiceCallBack, to a request
 * helper inherited from BaseServiceImp. Most methods read the stored "TOKEN" preference on every
 * call and use callAsToken when it holds text, or call when it is empty, so results can differ
 * between a logged-in and a logged-out session. Results come back only through the callbacks.
 * Every request method returns void, and the share-image URL builders return a String. The main
 * exceptions to this flow are getTb_PlDataInfo, which goes straight through HttpUitl and strips a
 * JSONP wrapper itself, and one getShareImage overload, which fetches a bitmap on its own thread.
 * Callers get the shared instance from getInstance, and the methods keep no request state between
 * calls.
 */
package com.dravedex.app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dravedex.base.AppUtils;
import com.dravedex.base.HttpUitl;
import com.dravedex.base.JsonUtils;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Everything sent here, except getTb_PlDataInfo and the hand-built share-image URLs, goes through
 * helpers inherited from BaseServiceImp: call, callAsToken, callNoToast, callAsTokenNoToast,
 * callGetAsToken and callGetAllToString. The context those helpers and the preference reads use is
 * also inherited.
 */
public class GoodService extends BaseServiceImp {

    /**
     * The single shared instance. It stays null until the first getInstance call creates it.
     */
    private static GoodService goodservice;

    private GoodService(Context context) {
        super(context);
    }

    /**
     * Creates the instance lazily, on the first call, from the context given then. Later calls
     * return that same object and ignore their context argument, so every preference read and
     * request goes through the first caller's context.
     */
    public static GoodService getInstance(Context context) {
        if (goodservice == null) {
            goodservice = new GoodService(context);
        }
        return goodservice;
    }

    /**
     * 淘宝渠道ID
     *
     * @param type
     * @param serviceCallBack
     */
    public void getGoodChannel(String type, ServiceCallBack serviceCallBack) {
        // The type value is sent unchanged. This request always goes through the plain call
        // helper, whatever TOKEN holds.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        call(Url.getInstance().CHANNEL, params, serviceCallBack);
    }

    /**
     * 分类信息
     *
     * @param cid
     * @param serviceCallBack
     */
    public void getGoodCategory(String cid,
                                ServiceCallBack serviceCallBack) {
        // The cid is sent unchanged, and the plain call helper is used with no token check.
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        call(Url.getInstance().CATEGORY, params, serviceCallBack);
    }

    /**
     * 搜索热词
     *
     * @param serviceCallBack
     */
    public void getSearchHot(ServiceCallBack serviceCallBack) {
        // The map is left empty because this endpoint gets no arguments. The plain call helper is
        // used whatever the stored token.
        Map<String, String> params = new HashMap<>();
        call(Url.getInstance().SEARCH_HOT, params, serviceCallBack);
    }

    /*获取推荐商品*/
    public void getGoodsList(int page, String type,
                             ServiceCallBack serviceCallBack) {
        // The page number is sent as text, so page 2 becomes "2". GOODS is shared by several
        // methods here, which differ only in the keys they put into the map.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        // TOKEN is read fresh on every request, with "" as the default, so a login or logout
        // between two calls changes which helper is used. Empty text selects call, and any other
        // text selects callAsToken. Most methods below repeat this same check.
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    /*获取消息内容*/
    public void getMsgList(ServiceCallBack serviceCallBack) {
        // callAsToken is used unconditionally. Unlike the list methods, this one has no fallback
        // to call when no token is stored.
        Map<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().MSG_NOTICE, params, serviceCallBack);

    }

    /**
     * 首次加载的推荐页
     *
     * @param page
     * @param serviceCallBack
     */
    public void getHomeRecommendList(int page, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The page is the only parameter sent to HOME_RECOMMENDLIST. It uses the usual TOKEN
        // switch between call and callAsToken.
        params.put("page", String.valueOf(page));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().HOME_RECOMMENDLIST, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().HOME_RECOMMENDLIST, params, serviceCallBack);
        }
    }

    public void getTaobao_guess_like(ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The os key is fixed to "android" on every call.
        params.put("os", "android");
        // The imei key is added only when AppUtils.getIMEI returns non-empty text. It is queried
        // twice, once for the test and once for the value.
        if (!TextUtils.isEmpty(AppUtils.getIMEI(context)))
            params.put("imei", AppUtils.getIMEI(context));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().TAOBAO_GUESS_LIKE, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().TAOBAO_GUESS_LIKE, params, serviceCallBack);
        }
    }

    public void getTaobaoActivity(String id, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The id is sent unchanged to TAOBAO_ACTIVITY, using the usual TOKEN switch.
        params.put("id", id);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().TAOBAO_ACTIVITY, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().TAOBAO_ACTIVITY, params, serviceCallBack);
        }
    }

    public void getPddTheme(String gid, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Wraps the single id in square brackets as text, so a gid of "57" is sent as "[57]". The
        // gid itself is not checked, so whatever text it holds goes between the brackets as given.
        params.put("theme_id", "[" + gid + "]");
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().PDD_THEME, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().PDD_THEME, params, serviceCallBack);
        }
    }

    public void getPddChannel(String resourceType, ServiceCallBack serviceCallBack) {
        // The key and value match getPddMarketing exactly. Only the endpoint, PDD_CHANNEL,
        // differs.
        Map<String, String> params = new HashMap<>();
        params.put("resource_type", resourceType);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().PDD_CHANNEL, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().PDD_CHANNEL, params, serviceCallBack);
        }
    }

    public void getPddMarketing(String resourceType, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The parameters are the same as in getPddChannel, but the request goes to PDD_MARKETING.
        params.put("resource_type", resourceType);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().PDD_MARKETING, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().PDD_MARKETING, params, serviceCallBack);
        }
    }

    /*获取秒杀商品商品*/
    public void getMiaoshaGoodsList(String hourType, String page,
                                    ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Both hourType and page arrive as strings and are passed through unchanged, unlike the
        // int page taken by most list methods. The request goes to GOODS_NEW.
        params.put("hour_type", hourType);
        params.put("page", page);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS_NEW, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS_NEW, params, serviceCallBack);
        }
    }

    /**
     * 获取商品信息
     */
    public void getGoodsList(int pageNum, String cid, int sortType,
                             ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // When cid is null or empty the key is left out altogether, so the server receives no cid
        // rather than an empty one.
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }
        params.put("page", String.valueOf(pageNum));
        // The sort code is always sent, converted from int, so 0 becomes "0".
        params.put("sort", String.valueOf(sortType));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    public void getGoodsList2(int pageNum, String cid, int sortType,
                              ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }
        params.put("page", String.valueOf(pageNum));
        params.put("sort", String.valueOf(sortType));
        // Apart from this fixed type of "1", the request matches the four-argument getGoodsList
        // overload exactly, including the optional cid.
        params.put("type", "1");
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    public void getGoodsListPddTop(String pageNum, int sortType, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The page arrives as a string and is sent as is, with the sort converted from int. The
        // request goes to PDD_TOP.
        params.put("page", pageNum);
        params.put("sort", String.valueOf(sortType));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().PDD_TOP, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().PDD_TOP, params, serviceCallBack);
        }
    }

    /*获取优选爆款商品*/
    public void getGoodsListOne(int pageNum, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        // The price_max key is always "2". Apart from it, only the page is sent to GOODS.
        params.put("price_max", "2");
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    /*获取低价促销商品*/
    public void getGoodsListDEQ(int pageNum, String coupon_min,
                                ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The coupon_min value is passed through without checking, together with the page.
        params.put("coupon_min", coupon_min);
        params.put("page", String.valueOf(pageNum));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    public void getHao_keyword_items(int pageNum, String keyword, String cid, String sort,
                                     ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only the page is always sent. The cid, sort and keyword keys are each added only when
        // their text is non-empty. For example, keyword "shoes" with an empty cid and an empty
        // sort sends just page and keyword.
        params.put("page", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(cid))
            params.put("cid", cid);
        if (!TextUtils.isEmpty(sort))
            params.put("sort", String.valueOf(sort));
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().HAO_KEYWORD_ITEMS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().HAO_KEYWORD_ITEMS, params, serviceCallBack);
        }
    }

    /**
     * 获取商品信息
     */
    public void getGoodsList(int pageNum, String cid, String sort, String type, String keyword,
                             ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Follows the same optional-key rule as getHao_keyword_items and adds an optional type,
        // but the request goes to GOODS instead of HAO_KEYWORD_ITEMS.
        params.put("page", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(cid))
            params.put("cid", cid);
        if (!TextUtils.isEmpty(sort))
            params.put("sort", String.valueOf(sort));
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        if (!TextUtils.isEmpty(type))
            params.put("type", String.valueOf(type));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    /**
     * 京东信息
     */
    public void getGoodsListJD(int pageNum, String cid, String sort, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(cid))
            params.put("cid", cid);
        if (!TextUtils.isEmpty(sort))
            params.put("sort", String.valueOf(sort));
        // The isCoupon key is always "1" and the eliteId key is always the empty string. Both are
        // sent even when cid and sort are left out.
        params.put("isCoupon", "1");
        params.put("eliteId", "");
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().JD_TOP, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().JD_TOP, params, serviceCallBack);
        }
    }

    /**
     * 搜索
     *
     * @param type            1为淘宝，2为京东,3为拼多多,4为唯品会
     * @param page
     * @param shopType
     * @param sort
     * @param keyword
     * @param serviceCallBack
     */
    public void searchGoods(int type, int page, String sort, String shopType,
                            String keyword, String tag,
                            ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The page is always sent. The sort and keyword keys are added only when their text is
        // non-empty.
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("isCoupon", tag);
        // 是否只搜索优惠券商品
        if ((Boolean) SharedPreferencesUtils.get(context, "showyouhuiquan", false)) {
            params.put("isCoupon", String.valueOf(1));
        } else {
            params.put("isCoupon", String.valueOf(0));
        }
        if (!TextUtils.isEmpty(shopType)) {
            // The shopType argument is sent under the key "cid", and only when it is non-empty.
            params.put("cid", shopType);
        }
        // The type picks the endpoint: 1 gives SEARCH_TAOBAO, 2 gives SEARCH_JD, 3 gives
        // SEARCH_PDD and 4 gives SEARCH_VIP. Any other value, such as 0 or 9, falls through to the
        // default, SEARCH_TAOBAO. Every branch repeats the same TOKEN check on the shared map.
        switch (type) {
            case 1:
                Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
                if (TextUtils.isEmpty(String.valueOf(token))) {
                    call(Url.getInstance().SEARCH_TAOBAO, params, serviceCallBack);
                } else {
                    callAsToken(Url.getInstance().SEARCH_TAOBAO, params, serviceCallBack);
                }
                break;
            case 2:
                Object tokenJD = SharedPreferencesUtils.get(context, "TOKEN", "");
                if (TextUtils.isEmpty(String.valueOf(tokenJD))) {
                    call(Url.getInstance().SEARCH_JD, params, serviceCallBack);
                } else {
                    callAsToken(Url.getInstance().SEARCH_JD, params, serviceCallBack);
                }
                break;
            case 3:
                Object tokenPDD = SharedPreferencesUtils.get(context, "TOKEN", "");
                if (TextUtils.isEmpty(String.valueOf(tokenPDD))) {
                    call(Url.getInstance().SEARCH_PDD, params, serviceCallBack);
                } else {
                    callAsToken(Url.getInstance().SEARCH_PDD, params, serviceCallBack);
                }
                break;
            case 4:
                Object tokenVIP = SharedPreferencesUtils.get(context, "TOKEN", "");
                if (TextUtils.isEmpty(String.valueOf(tokenVIP))) {
                    call(Url.getInstance().SEARCH_VIP, params, serviceCallBack);
                } else {
                    callAsToken(Url.getInstance().SEARCH_VIP, params, serviceCallBack);
                }
                break;

            // Mirrors case 1, so an unknown type searches the same endpoint that type 1 does.
            default: {
                Object token1 = SharedPreferencesUtils.get(context, "TOKEN", "");
                if (TextUtils.isEmpty(String.valueOf(token1))) {
                    call(Url.getInstance().SEARCH_TAOBAO, params, serviceCallBack);
                } else {
                    callAsToken(Url.getInstance().SEARCH_TAOBAO, params, serviceCallBack);
                }
                break;
            }

        }
    }

    public void searchGoodsVip(int type, int page, String sort, String shopType,
                               String keyword, String tag, String start,
                               String end, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The page is always sent. The other keys depend on the sort code and the keyword below.
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(sort)) {
            //综合排序排序字段：1:商品id
            //(拼接 keyword 使用)销量字段：2:商品销量   order=1：降序order=0：升序
            //折扣字段：3:商品折扣   order=1：降序order=0：升序
            //新品字段：4:更新时间   order=1：降序order=0：升序
            if (sort.equals("0")) {
                params.put("fieldName", "1");
            } else if (sort.equals("5")) {//折扣降序
                params.put("fieldName", "3");
                params.put("order", "1");
            } else if (sort.equals("8")) {//折扣升序
                params.put("fieldName", "3");
                params.put("order", "0");
            } else if (sort.equals("7")) {//新品降序
                params.put("fieldName", "4");
                params.put("order", "1");
            } else if (sort.equals("4")) {//新品升序
                params.put("fieldName", "4");
                params.put("order", "0");
            } else if (sort.equals("2")) {//销量降序
                params.put("fieldName", "2");
                params.put("order", "1");
            } else if (sort.equals("")) {//销量升序
                params.put("fieldName", "2");
                params.put("order", "0");
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Both start and end are always sent. String.valueOf turns a null into the four-letter
        // text "null" rather than leaving the key out.
        params.put("start", String.valueOf(start));
        params.put("end", String.valueOf(end));

        // Only type 4 sends a request, to SEARCH_VIP. For any other type the method returns
        // without ever calling serviceCallBack.
        switch (type) {
            case 4:
                Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
                if (TextUtils.isEmpty(String.valueOf(token))) {
                    call(Url.getInstance().SEARCH_VIP, params, serviceCallBack);
                } else {
                    callAsToken(Url.getInstance().SEARCH_VIP, params, serviceCallBack);
                }
                break;
        }
    }

    /*搜索拼多多商品*/
    public void searchPDDGoods(int pageNum, int sort, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        // The int sort is sent under the key sort_type, not sort.
        params.put("sort_type", String.valueOf(sort));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().SEARCH_PDD, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().SEARCH_PDD, params, serviceCallBack);
        }
    }

    /*搜索拼多多商品*/
    public void searchPDDGoodsOne(int pageNum, int sort, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("sort_type", String.valueOf(sort));
        // A fixed JSON array, written as text, holding one range object (id 1, from 0, to 100),
        // sent as a single string value. Apart from this key, the request matches searchPDDGoods
        // exactly.
        params.put("range_list", "[{\"range_id\":1,\"range_from\":0,\"range_to\":100}]");
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().SEARCH_PDD, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().SEARCH_PDD, params, serviceCallBack);
        }
    }

    public void getTaobaoDataForm_znOrqw(boolean flag, int page, String keyword,
                                         int sort, String price_min, String price_max, String tag,
                                         ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Every value here goes through String.valueOf, so a null keyword, price_min or price_max
        // is sent as "null" instead of being left out. The int sort 1 becomes "1".
        params.put("keyword", String.valueOf(keyword));
        params.put("sort", String.valueOf(sort));
        params.put("price_min", String.valueOf(price_min));
        params.put("price_max", String.valueOf(price_max));
        //是否只搜索优惠券商品
        if ((Boolean) SharedPreferencesUtils.get(context, "showyouhuiquan", false)) {
            params.put("isCoupon", String.valueOf(1));
        } else {
            params.put("isCoupon", String.valueOf(0));
        }
        // When flag is true the request goes to SEARCH_TAOBAO_QUANWANG, and when it is false it
        // goes to SEARCH_TAOBAO_ZHANNEI. Both branches run the same TOKEN check on the same map.
        if (flag) {
            Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
            if (TextUtils.isEmpty(String.valueOf(token))) {
                call(Url.getInstance().SEARCH_TAOBAO_QUANWANG, params, serviceCallBack);
            } else {
                callAsToken(Url.getInstance().SEARCH_TAOBAO_QUANWANG, params, serviceCallBack);
            }
        } else {
            Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
            if (TextUtils.isEmpty(String.valueOf(token))) {
                call(Url.getInstance().SEARCH_TAOBAO_ZHANNEI, params, serviceCallBack);
            } else {
                callAsToken(Url.getInstance().SEARCH_TAOBAO_ZHANNEI, params, serviceCallBack);
            }
        }
    }

    /**
     * 精选商品
     *
     * @param page
     * @param type            精选方式
     * @param sort            排序方式
     * @param serviceCallBack
     */
    public void getZixuanGoodsList(int page, String type, String sort,
                                   ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The type and sort pass through String.valueOf, so a null is sent as "null". The request
        // goes to the shared GOODS endpoint.
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        params.put("sort", String.valueOf(sort));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS, params, serviceCallBack);
        }
    }

    /**
     * 商品详情
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getGoodsInfoFromId(String goodId,
                                   ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The goods id is sent under the key item_id to GOODS_ITEM, using the usual TOKEN switch.
        params.put("item_id", goodId);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS_ITEM, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS_ITEM, params, serviceCallBack);
        }
    }

    public void getTb_PlDataInfo(String url, ServiceCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Requests the given URL directly through HttpUitl, not through BaseServiceImp. A network
        // failure, an HTTP error or a body too short for the JSONP wrapper reports an empty map to
        // fail, with no error detail.
        HttpUitl.get(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.fail(new HashMap<String, Object>());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into json before the status check. An OkHttp body can be
                // consumed only once, so any later code must use json rather than reading
                // response.body() again.
                String json = response.body().string();
                if (!response.isSuccessful() || json.length() < 12) {
                    callBack.fail(new HashMap<String, Object>());
                    return;
                }
                // strip the JSONP wrapper around the payload
                String results = json.substring(11, json.length() - 1);
                HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.stringToJsonObject(results);
                callBack.success(map);
            }
        });
    }

    /**
     * 淘宝商品详情
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getGoodsDetailFromId(String goodId,
                                     ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Uses the NoToast helper variants, callNoToast and callAsTokenNoToast, with the usual
        // TOKEN switch between them.
        params.put("item_id", goodId);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            callNoToast(Url.getInstance().GOODS_TB_DETAIL, params, serviceCallBack);
        } else {
            callAsTokenNoToast(Url.getInstance().GOODS_TB_DETAIL, params, serviceCallBack);
        }
    }

    public void getInfoFromUrlToString(String url, ServiceCallBack serviceCallBack) {
        // Passes the URL straight to callGetAllToString, with no parameter map and no token check.
        callGetAllToString(url, serviceCallBack);
    }

    /**
     * 淘宝商品详情
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getTaobaoGoodsDetailUrlInfo(String goodId, String shopname,
                                             ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Both item_id and shopname are always sent, with no empty check, to GOODS_TB_DETALL_NEW.
        params.put("item_id", goodId);
        params.put("shopname", shopname);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            callNoToast(Url.getInstance().GOODS_TB_DETALL_NEW, params, serviceCallBack);
        } else {
            callAsTokenNoToast(Url.getInstance().GOODS_TB_DETALL_NEW, params, serviceCallBack);
        }
    }

    /**
     * 京东商品详情
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getGoods_jd_DetailFromId(String goodId,
                                         ServiceCallBack serviceCallBack) {
        // TOKEN is read before any map is built. Each branch then builds the same one-key item_id
        // map for its own NoToast helper.
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", goodId);
            callNoToast(Url.getInstance().GOODS_JD_DETAIL, params, serviceCallBack);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", goodId);
            callAsTokenNoToast(Url.getInstance().GOODS_JD_DETAIL, params, serviceCallBack);
        }
    }

    /**
     * 官方返利
     *
     * @param serviceCallBack
     */
    public void getGoodsRebate(ServiceCallBack serviceCallBack) {
        // No parameters are sent. The TOKEN switch picks between the two NoToast helpers.
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            Map<String, String> params = new HashMap<>();
            callNoToast(Url.getInstance().GOODS_REBATE, params, serviceCallBack);
        } else {
            Map<String, String> params = new HashMap<>();
            callAsTokenNoToast(Url.getInstance().GOODS_REBATE, params, serviceCallBack);
        }
    }

    /**
     * 京东商品详情(新)
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getGoods_jd_new_DetailFromId(String goodId,
                                             ServiceCallBack serviceCallBack) {
        // This matches getGoods_jd_DetailFromId in every way except the endpoint,
        // GOODS_JD_NEW_DETAIL.
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", goodId);
            callNoToast(Url.getInstance().GOODS_JD_NEW_DETAIL, params, serviceCallBack);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", goodId);
            callAsTokenNoToast(Url.getInstance().GOODS_JD_NEW_DETAIL, params, serviceCallBack);
        }
    }

    public void getmaterial_detail(String fromId, String goodsId,
                                   ServiceCallBack serviceCallBack) {
        // Both from_id and goods_id are sent, and callAsToken is always used with no stored-token
        // check.
        Map<String, String> params = new HashMap<>();
        params.put("from_id", fromId);
        params.put("goods_id", goodsId);
        callAsToken(Url.getInstance().MATERIAL_DETAIL, params, serviceCallBack);
    }

    public void getJdUri(String goodsId, String url,
                         ServiceCallBack serviceCallBack) {
        // With no stored token the method returns at once and serviceCallBack is never invoked, so
        // a caller waiting on it gets no success and no fail.
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("item_id", goodsId);
        // The item_id key is always sent. The coupon_url key is added only when the url is
        // non-empty.
        if (!TextUtils.isEmpty(url)) {
            params.put("coupon_url", url);
        }
        callAsToken(Url.getInstance().JD_PROMOTION_URL, params, serviceCallBack);
    }

    /**
     * 拼多多商品详情
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getGoods_pdd_DetailFromId(String goodId,
                                          ServiceCallBack serviceCallBack) {
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        // The test is inverted compared with the methods above, checking the non-empty token
        // first. The mapping is still the same: a token selects callAsTokenNoToast, and no token
        // selects callNoToast.
        if (!TextUtils.isEmpty(String.valueOf(token))) {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", goodId);
            callAsTokenNoToast(Url.getInstance().GOODS_PDD_DETAIL, params, serviceCallBack);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", goodId);
            callNoToast(Url.getInstance().GOODS_PDD_DETAIL, params, serviceCallBack);
        }

    }

    public void getGoodsWphDetailFromId(String goodId, String keywords,
                                        ServiceCallBack serviceCallBack) {
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (!TextUtils.isEmpty(String.valueOf(token))) {
            // The goods id is sent under the key "id", not item_id, together with keywords. Both
            // branches build the same two-key map.
            Map<String, String> params = new HashMap<>();
            params.put("id", goodId);
            params.put("keywords", keywords);
            callAsTokenNoToast(Url.getInstance().GOODS_WPH_DETAIL, params, serviceCallBack);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", goodId);
            params.put("keywords", keywords);
            callNoToast(Url.getInstance().GOODS_WPH_DETAIL, params, serviceCallBack);
        }
    }

    /**
     * 京东商家详情
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void get_jd_ShopNameFromId(String goodId,
                                      ServiceCallBack serviceCallBack) {
        // The item_id is always sent through the plain call helper, whatever TOKEN holds.
        Map<String, String> params = new HashMap<>();
        params.put("item_id", goodId);
        call(Url.getInstance().GOODS_JD_SHOPNAME, params, serviceCallBack);
    }

    /*获取排行榜详情*/
    public void getRankingList(ServiceCallBack serviceCallBack) {
        // No parameters are sent, and callAsToken is always used. The overload below reaches the
        // same endpoint with an added type key.
        Map<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().RANKING_LIST, params, serviceCallBack);
    }

    /*按类型获取排行榜详情*/
    public void getRankingList(String type, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The type is sent unchanged to RANKING_LIST, and callAsToken is always used.
        params.put("type", type);
        callAsToken(Url.getInstance().RANKING_LIST, params, serviceCallBack);
    }

    /**
     * 猜你喜欢
     *
     * @param goodId          商品Id
     * @param serviceCallBack
     */
    public void getGuessLikeFromId(String goodId,
                                   ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The goods id is sent under the key "id" to GUESS_LIKE, using the usual TOKEN switch.
        params.put("id", goodId);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GUESS_LIKE, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GUESS_LIKE, params, serviceCallBack);
        }
    }

    public String getShareImageLogo(String image) {
        Map<String, String> params = new HashMap<>();
        params.put("thumb", image);
        // Builds a GET URL by hand rather than sending a request. For image "a.png" the result is
        // SHARE_IAMGE_PIC + "?1=1&thumb=a.png". The value is URL-encoded.
        StringBuffer urlBuffer = new StringBuffer(Url.getInstance().SHARE_IAMGE_PIC);
        urlBuffer.append("?1=1");
        // The map has a single entry, so the loop appends exactly one pair and HashMap ordering
        // makes no difference here.
        for (Map.Entry<String, String> item : params.entrySet()) {
            urlBuffer.append("&");
            urlBuffer.append(item.getKey());
            urlBuffer.append("=");
            urlBuffer.append(Uri.encode(item.getValue()));
        }
        return urlBuffer.toString();
    }

    public void getShareImage(String numIidPara, String itemUrl, String typePara,
                              String titlePara, String image, String couponPricePara,
                              String couponPara, String orginalPricePara, String id,
                              final LoadImageCallBack callBack) {
        // The argument names and keys do not line up one to one: couponPricePara is sent as
        // coupon_money, couponPara as coupon_price, orginalPricePara as origin_price and id as
        // uid. All nine keys are always present, even when a value is null.
        Map<String, String> params = new HashMap<>();
        params.put("num_iid", numIidPara);
        params.put("item_url", itemUrl);
        params.put("type", typePara);
        params.put("title", titlePara);
        params.put("thumb", image);
        params.put("coupon_money", couponPricePara);
        params.put("coupon_price", couponPara);
        params.put("origin_price", orginalPricePara);
        params.put("uid", id);

        // The "?1=1" seed lets every real parameter be appended with a leading "&". Values are
        // appended URL-encoded, and HashMap iteration order is unspecified, so parameter
        // order in the URL can vary.
        StringBuffer urlBuffer = new StringBuffer(Url.getInstance().SHARE_IAMGE);
        urlBuffer.append("?1=1");
        for (Map.Entry<String, String> item : params.entrySet()) {
            urlBuffer.append("&");
            urlBuffer.append(item.getKey());
            urlBuffer.append("=");
            urlBuffer.append(Uri.encode(item.getValue()));
        }
        // Logs the full URL, with every parameter value, at info level under the tag "HttpUitl".
        Log.i("HttpUitl", "" + urlBuffer.toString());
        final String image_url = urlBuffer.toString();
        // Connecting and decoding run on a new plain Thread, so this method returns before the
        // image arrives. callBack.callback then runs on that worker thread, not on the caller's,
        // so any UI work inside the callback has to be posted to the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                InputStream is = null;
                URL url = null;
                try {
                    url = new URL(image_url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection urlConn = null;
                try {
                    urlConn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    is = urlConn.getInputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Receives whatever BitmapFactory decodes from the stream. The connection, and
                // its stream with it, is released afterwards.
                callBack.callback(BitmapFactory.decodeStream(is));
                urlConn.disconnect();
            }
        }.start();
    }

    public String getShareImage(String numIidPara, String itemUrl, String typePara,
                                String titlePara, String image, String couponPricePara,
                                String couponPara, String orginalPricePara, String volume,
                                String id) {
        Map<String, String> params = new HashMap<>();
        // Uses the same keys as the callback overload, plus volume. It only returns the built URL
        // and never fetches it, so the caller decides how to load the image.
        params.put("num_iid", numIidPara);
        params.put("item_url", itemUrl);
        params.put("type", typePara);
        params.put("title", titlePara);
        params.put("thumb", image);
        params.put("coupon_money", couponPricePara);
        params.put("coupon_price", couponPara);
        params.put("origin_price", orginalPricePara);
        params.put("volume", volume);
        params.put("uid", id);
        StringBuffer urlBuffer = new StringBuffer(Url.getInstance().SHARE_IAMGE);
        urlBuffer.append("?1=1");
        for (Map.Entry<String, String> item : params.entrySet()) {
            urlBuffer.append("&");
            urlBuffer.append(item.getKey());
            urlBuffer.append("=");
            urlBuffer.append(Uri.encode(item.getValue()));
        }
        return urlBuffer.toString();
    }

    public String getShareImage2(String numIidPara, String itemUrl, String typePara,
                                 String titlePara, String image, String couponPricePara,
                                 String orginalPricePara, String goodsId, String id, String spread) {
        Map<String, String> params = new HashMap<>();
        // The keys differ from getShareImage: itemUrl is sent as "url" rather than item_url,
        // spread as "zk", and goodsId as "goodsId". couponPricePara goes to coupon_price, and
        // there is no coupon_money key.
        params.put("num_iid", numIidPara);
        params.put("url", itemUrl);
        params.put("type", typePara);
        params.put("title", titlePara);
        params.put("thumb", image);
        params.put("coupon_price", couponPricePara);
        params.put("origin_price", orginalPricePara);
        params.put("uid", id);
        params.put("goodsId", goodsId);
        params.put("zk", spread);
        StringBuffer urlBuffer = new StringBuffer(Url.getInstance().SHARE_IAMGE);
        urlBuffer.append("?1=1");
        for (Map.Entry<String, String> item : params.entrySet()) {
            urlBuffer.append("&");
            urlBuffer.append(item.getKey());
            urlBuffer.append("=");
            urlBuffer.append(Uri.encode(item.getValue()));
        }
        return urlBuffer.toString();
    }

    /**
     * Receives the result of BitmapFactory.decodeStream, which Android returns as null when the
     * stream cannot be decoded as an image.
     */
    public interface LoadImageCallBack {
        void callback(Bitmap bitmap);
    }

    public void getTbAuth(ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // TOKEN is read as text. When it is non-empty it is also sent as the "token" parameter,
        // through callGetAsToken. When it is empty, nothing is sent and serviceCallBack is never
        // invoked.
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
            callGetAsToken(Url.getInstance().TB_AUTH_STATUS, params, serviceCallBack);
        }
    }


    /**
     * 商品收藏
     *
     * @param numIid
     * @param commissionRate
     * @param status
     * @param couponPricePara
     * @param image
     * @param monthSalesPara
     * @param itemUrl
     * @param couponPara
     * @param orginalPricePara
     * @param selfCommission
     * @param commissionMoney
     * @param title
     * @param type
     * @param serviceCallBack
     */
    public void collection(String numIid, String commissionRate, String status,
                           String couponPricePara, String image, String monthSalesPara,
                           String itemUrl, String couponPara, String orginalPricePara,
                           String selfCommission, String commissionMoney,
                           String title, String type,
                           ServiceCallBack serviceCallBack) {

        // With no stored token the method returns without sending anything and without invoking
        // serviceCallBack.
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            // Thirteen keys are sent, and several are renamed from their arguments. For example,
            // numIid becomes origin_id, image becomes good_image, monthSalesPara becomes
            // sales_num, couponPricePara becomes coupon_money, couponPara becomes coupon_price and
            // selfCommission becomes level_commission_money.
            params.put("origin_id", numIid);
            params.put("status", status);
            params.put("coupon_money", couponPricePara);
            params.put("good_image", image);
            params.put("sales_num", monthSalesPara);
            params.put("coupon_price", couponPara);
            params.put("origin_price", orginalPricePara);
            params.put("level_commission_money", selfCommission);
            params.put("commission_money", commissionMoney);
            params.put("title", title);
            params.put("type", type);
            params.put("commission_rate", commissionRate);
            params.put("item_url", itemUrl);
            callAsToken(Url.getInstance().COLLECTION, params, serviceCallBack);
        }
    }

    /*优选精品变，联盟精选商品获取*/
    public void opgoods_optional_goods(int page,
                                       ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only the page is sent, to OPGOODS_OPTIONAL_GOODS, using the usual TOKEN switch.
        params.put("page", String.valueOf(page));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().OPGOODS_OPTIONAL_GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().OPGOODS_OPTIONAL_GOODS, params, serviceCallBack);
        }
    }

    /*商品变半查询*/
    public void tb_shop_car(String shop, String title, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // Both shop and title are sent unchanged, and callAsToken is always used.
        params.put("shop", shop);
        params.put("title", title);
        callAsToken(Url.getInstance().TB_SHOP_CAR, params, serviceCallBack);
    }

    public void shareCallback(ServiceCallBack serviceCallBack) {
        // The map is empty, and callAsToken is always used for TASK_COLLECTION.
        Map<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().TASK_COLLECTION, params, serviceCallBack);
    }

    public void getImg(String tag, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The tag is sent under the key "type", through the plain call helper, whatever TOKEN
        // holds.
        params.put("type", tag);
        call(Url.getInstance().GET_IMG, params, serviceCallBack);
    }

    /*0元免单订单*/
    public void freeOrder(ServiceCallBack serviceCallBack) {
        // No parameters are sent, and callAsToken is always used.
        Map<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().TLJ_ORDER, params, serviceCallBack);
    }

    public void greeGet(String activtyId, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The activity id is sent under the key active_id, and callAsToken is always used.
        params.put("active_id", activtyId);
        callAsToken(Url.getInstance().FREE_GET, params, serviceCallBack);
    }

    public void getTikTokData(String cid, int page, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        // The sort key is fixed to "1". Only cid and page vary between calls.
        params.put("sort", "1");
        params.put("page", String.valueOf(page));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().TIK_TOK_DATA, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().TIK_TOK_DATA, params, serviceCallBack);
        }
    }

    public void getTiktokCategory(ServiceCallBack serviceCallBack) {
        // No parameters are sent. Only the TOKEN switch decides which helper is used.
        Map<String, String> params = new HashMap<>();
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().TIK_TOK_CATEGORY, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().TIK_TOK_CATEGORY, params, serviceCallBack);
        }
    }

    /*抖音弹幕信息*/
    public void getTiktokBarrage(ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // No parameters are sent, and the plain call helper is used whatever TOKEN holds.
        call(Url.getInstance().DOU_BARRAGE, params, serviceCallBack);
    }

    public void getDouShortUrl(String numIid, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The item id is sent under num_iid, using the usual TOKEN switch.
        params.put("num_iid", numIid);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().DOU_SHORT_URL, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().DOU_SHORT_URL, params, serviceCallBack);
        }
    }

    public void getBalance(ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // No parameters are sent. The plain call helper is always used, even when a token is
        // stored.
        call(Url.getInstance().GET_BALANCE, params, serviceCallBack);
    }

    /*获取热销列表*/
    public void getHotList(int typeTb, int page, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The int typeTb is sent as the type key, so 1 becomes "1", together with the page.
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(typeTb));
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().HOT_SALE_GOODS, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().HOT_SALE_GOODS, params, serviceCallBack);
        }
    }

    public void getShippingData(int pageNum, String keyword, String order, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        // The type key is fixed to "0". The order and keyword keys are added only when their text
        // is non-empty.
        params.put("type", "0");
        if (!TextUtils.isEmpty(order)) {
            params.put("order", String.valueOf(order));
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().SHIPPING_DATA, params, serviceCallBack);
            return;
        } else {
            callAsToken(Url.getInstance().SHIPPING_DATA, params, serviceCallBack);
        }
    }

    public void getElemaData(ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // No parameters are sent, and callAsToken is always used.
        callAsToken(Url.getInstance().GET_ELEMA_DATA, params, serviceCallBack);
    }

    public void checkCBGoods(String url, ServiceCallBack serviceCallBack) {
        Map<String, String> params = new HashMap<>();
        // The url is sent unchanged as a parameter, using the usual TOKEN switch.
        params.put("url", url);
        Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
        if (TextUtils.isEmpty(String.valueOf(token))) {
            call(Url.getInstance().GOODS_CLIPBOARDDATA_CHECK, params, serviceCallBack);
        } else {
            callAsToken(Url.getInstance().GOODS_CLIPBOARDDATA_CHECK, params, serviceCallBack);
        }
    }

}
