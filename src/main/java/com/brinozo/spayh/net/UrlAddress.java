/*
 * Holds the server's base address and the addresses of its pages and endpoints as string
 * constants. Page addresses and VERSIONLATEST join URL with a path, so they are absolute. The
 * endpoint constants are bare paths starting with "/", which RetrofitClient's Retrofit resolves
 * against its base URL (URL plus "/") when BaseApiService passes them to its @Url parameters. All
 * values are fixed once, when the class is first loaded.
 */
package com.brinozo.spayh.net;

/**
 * Server addresses. URL is the server's base address, taken from the setting (Java system
 * property) "spayh.url"; the default is the stand-in server on this machine. Endpoint paths are
 * relative to URL; page addresses are whole URLs.
 */
public class UrlAddress {

    public static final String URL = System.getProperty("spayh.url", "http://127.0.0.1:8765");

    /**
     * 网页
     */
    public static final String FUWUXIEYI = URL + "/page/fuwuxieyi";
    public static final String YINSIZHENGCE = URL + "/page/yinsizhengce";
    public static final String SHANGHUXIEYI = URL + "/page/shanghuxieyi";
    public static final String LUOBOTU_01 = URL + "/page/luobotu01";
    public static final String LUOBOTU_02 = URL + "/page/luobotu02";
    public static final String LUOBOTU_03 = URL + "/page/luobotu03";
    /**
     * Unlike the pages around it, this is a bare path without URL, so whoever loads it must first
     * join it with a base address.
     */
    public static final String NONGBUWEB = "/page/nongbuweb";
    /**
     * Absolute, so it can go where a full URL is parsed, such as HttpUrl.get in
     * OKHttpUpdateHttpService, which accepts only complete http or https addresses.
     */
    public static final String VERSIONLATEST = URL + "/api/version/latest";

    /**
     * 登录
     */
    public static final String CHANNEL = "/api/user/channel";
    /**
     * From here on every path is relative and goes through RetrofitClient, whose interceptor adds
     * the stored token header to each of these requests.
     */
    public static final String CAPTCHAGET = "/api/captcha/get";
    public static final String CAPTCHACHECK = "/api/captcha/check";
    public static final String SENDCODE = "/api/sms/send";
    public static final String LOGIN = "/api/user/login";
    public static final String ONEPASSLOGIN = "/api/user/onepass";
    public static final String onewxLogin = "/api/user/wxlogin";
    public static final String oneqqLogin = "/api/user/qqlogin";
    public static final String USERINFO = "/api/user/info";

    /**
     * 首页、技师
     */
    public static final String HOMEDATA = "/api/home/index";
    public static final String PROMOTEDLIST = "/api/mechanic/promoted";
    public static final String LISTBYCITY = "/api/merchant/listByCity";
    public static final String GETDICTLISTBYTYPE = "/api/dict/listByType";
    public static final String MESSAGEITEMLIST = "/api/massageItem/list";
    public static final String MECHANICLIST = "/api/mechanic/list";
    public static final String MECHANICDETAILS = "/api/mechanic/details";
    public static final String MECHANICITEMS = "/api/mechanic/items";
    public static final String MECHANICBYITEM = "/api/mechanic/listByItem";
    public static final String MECHANICLISTBYRADIUS = "/api/mechanic/listByRadius";
    public static final String MECHANICTIMES = "/api/mechanic/times";
    public static final String FOLLOWMECHANIC = "/api/follow/mechanic";
    public static final String COMMENTNUMS = "/api/comment/nums";
    public static final String COMMENTLIST = "/api/comment/list";
    public static final String COMMENT = "/api/comment/add";
    public static final String IMGVALIDCODE = "/api/validCode/img";
    public static final String VALIDIMGVALIDCODE = "/api/validCode/check";
    public static final String IMMESSAGE = "/api/im/message";
    public static final String MERCHANTDETAILS = "/api/merchant/details";

    /**
     * 下单、订单
     */
    public static final String ORDERFARE = "/api/order/fare";
    public static final String ORDERCREATE = "/api/order/create";
    public static final String ORDERPAY = "/api/order/pay";
    public static final String ORDERLIST = "/api/order/list";
    public static final String ORDERDETAILS = "/api/order/details";
    public static final String ORDERDELETE = "/api/order/delete";
    public static final String ORDERCANCEL = "/api/order/cancel";
    public static final String ORDERFINISH = "/api/order/finish";

    /**
     * 我的
     */
    public static final String ADDRESS = "/api/address";
    public static final String GETDEFAULTADDRESS = "/api/address/default";
    public static final String DEFAULTADDRESS = "/api/address/setDefault";
    public static final String DELETEADDRESS = "/api/address/delete";
    public static final String USERCOUPONLIST = "/api/coupon/list";
    public static final String BALANCE = "/api/user/balance";
    public static final String RECHARGELIST = "/api/recharge/options";
    public static final String RECHARGE = "/api/recharge/create";
    public static final String PAYBILL = "/api/bill/list";
    public static final String FOLLOWMECHANICLIST = "/api/follow/mechanicList";
    public static final String FOLLOWMERCHANTLIST = "/api/follow/merchantList";
    public static final String UPLOADIMAGE = "/api/upload/image";
    public static final String FEEDBACK = "/api/feedback/add";
    public static final String AWARDLIST = "/api/award/list";
    public static final String AWARDBONUSLOG = "/api/award/bonusLog";
    public static final String AWARDMOREONE = "/api/award/moreOne";
    public static final String AWARDTIMES = "/api/award/times";
    public static final String AWARDBONUS = "/api/award/draw";
    public static final String AWARDIMG = "/api/award/shareImg";
    public static final String AWARDUSEDTIMES = "/api/award/usedTimes";

    /**
     * 返利中心
     */
    public static final String SHAREHOME = "/api/share/home";
    public static final String SHAREMY = "/api/share/my";
    public static final String SHARERANK = "/api/share/rank";
    public static final String PAYWITHDRAW = "/api/share/withdrawable";
    public static final String PAYSHOWLOG = "/api/share/log";
    public static final String WISHDRAWSHARE = "/api/share/withdraw";
    public static final String ACCOUNTLIST = "/api/account/list";
    public static final String ACCOUNTSAVE = "/api/account/save";
}
