package com.pt.kuangji.moudle;

/**
 * Asset change records; only the row type is used.
 */
public class AssetsRecordResponse {

    public static class ListData {

        private String number;
        /**
         * 1 for GRA, 2 for USDT.
         */
        private int money;
        private String type;
        private String created_at;

        public String getNumber() {
            return number;
        }

        public int getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
