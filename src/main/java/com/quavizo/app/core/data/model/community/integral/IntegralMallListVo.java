package com.quavizo.app.core.data.model.community.integral;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The points mall's products.
 */
public class IntegralMallListVo extends BaseVo {
    private List<ProductsListVo> data;

    public List<ProductsListVo> getData() {
        return data;
    }

    public static class ProductsListVo {
        private int price;
        private String product_name;
        private String product_pic;

        public int getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_pic() {
            return product_pic;
        }
    }
}
