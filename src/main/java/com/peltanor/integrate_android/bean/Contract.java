/*
 * Shared constants: a software-type tag, a crash-cache folder name, a page size, cache settings,
 * and integer type codes that views compare in callbacks, as MainActivity.toEntity does with
 * GET_BASEINFO, to tell which result arrived.
 */
package com.peltanor.integrate_android.bean;

public class Contract {

    public static final String SOFT_WARE_TYPE = "buluo";
    public static final String APP_CACH_FILE_PATH = "buluoCrash";

    public static final int PAGE_SIZE = 10;

    /**
     * Request codes run from 100 to 123 without gaps; callers dispatch on equality, so each new
     * code needs a value not yet used here.
     */
    public static final int UPDATE_TYPE_RESETPASSWORD = 100;//重置密码
    public static final int UPDATE_TYPE_UPDATEPASSWORD = 101;//修改密码
    public static final int REGISTER = 102;//用户注册


    public static final int GET_CITY_LIST = 103;//获取城市列表
    public static final int GET_BASEINFO = 104;//获取基本信息
    public static final int GET_USERINTEGRATE = 105;//获取可用积分详情
    public static final int GET_USERBANKINFO = 106;//获取零钱通基本信息
    public static final int GET_APPVERSION = 107;//获取版本更新信息
    public static final int GET_ORDERFORM = 108;//获取订单表单信息
    public static final int GET_AREARECHARGE = 109;//获取区域充值信息
    public static final int BIND_CARD = 110;//绑定银行卡
    public static final int UPDATE_CARD = 111;//更新银行卡信息
    public static final int GET_CARD_INFO = 112;//获取银行卡信息
    public static final int GET_RECHARGE_GOODS_INFO = 113;//获取充值商品
    public static final int GET_EXCHANGE_GOODS_INFO = 114;//获取兑换商品信息
    public static final int GET_WITHDRAWALS = 115;//申请提现
    public static final int GET_RECORD = 116;//获取充值记录
    public static final int GET_TN = 117;//获取交易编号
    public static final int GET_QUERY = 118;//获取我的积分信息
    public static final int USERORDERSTOTAL = 119;//用户订单《信息总数
    public static final int PROXYLIST = 120;//代理列表
    public static final int BANKLIST = 121;//银行列表
    public static final int GET_TOTAL_MANEY = 122;
    public static final int GET_IMAGE = 123;//获取图形验证码




    /**
     * At 222 and 333 these sit well clear of the 100–123 request range, so they cannot be mistaken
     * for a request code.
     */
    public static final int LOGIN_REQUESET = 222;//切换用户
    public static final int LOGOUT_REQUESET = 333;//切换用户


    public static final String CACHE_AREA = "CACHE_AREA";
    public static final int CACHE_SIZE = 200;
}
