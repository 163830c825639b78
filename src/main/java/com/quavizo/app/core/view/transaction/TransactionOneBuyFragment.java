package com.quavizo.app.core.view.transaction;

/** The goods sold at one fixed price, with no bargaining (goods_type 2). */
public class TransactionOneBuyFragment extends TransactionMainFragment1 {

    @Override
    protected String getPageTitle() {
        return "一口价";
    }

    @Override
    protected String getGoodsType() {
        return "2";
    }
}
