package com.pt.kuangji.moudle;

import java.util.List;

/**
 * One page of withdrawal records (GRA and USDT alike). Every row field is text, since the detail
 * dialogs hand them straight to TextView.setText.
 */
public class GraMarketBackResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String num;
        private String get_num;
        private String addr;
        private String created_at;
        private String status;

        public String getNum() {
            return num;
        }

        public String getGet_num() {
            return get_num;
        }

        public String getAddr() {
            return addr;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus() {
            return status;
        }
    }
}
