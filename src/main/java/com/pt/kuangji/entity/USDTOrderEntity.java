package com.pt.kuangji.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of USDT offers with its paging counters and the payment time limit shown above
 * the list.
 */
public class USDTOrderEntity {

    private int curr_page;
    /**
     * 1 on the last page, 0 while more pages follow.
     */
    private int is_end;
    private String pay_time;
    private List<ListBean> list;

    public int getCurr_page() {
        return curr_page;
    }

    public int getIs_end() {
        return is_end;
    }

    public String getPay_time() {
        return pay_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One offer; Serializable because it is handed to the order screen as an intent extra.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        /**
         * Decimal text, read with BigDecimal.
         */
        private String goods_price;
        private String min_price;
        private String max_price;
        private String max_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getMax_num() {
            return max_num;
        }
    }
}
