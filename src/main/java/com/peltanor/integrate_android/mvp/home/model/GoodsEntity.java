package com.peltanor.integrate_android.mvp.home.model;

/**
 * A goods item of user/rechargGoods or user/exchangeGoods, shown in the goods spinner.
 */
public class GoodsEntity {

    /**
     * Identifies the chosen goods item; goodsName is only shown.
     */
    private int goodsId;
    private String goodsName;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
