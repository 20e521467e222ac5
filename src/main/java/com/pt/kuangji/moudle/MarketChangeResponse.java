package com.pt.kuangji.moudle;

/**
 * Market change summary; only the title/value rows of the recent trend list are used.
 */
public class MarketChangeResponse {

    public static class DataBean {

        public static class ChangePercentBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
