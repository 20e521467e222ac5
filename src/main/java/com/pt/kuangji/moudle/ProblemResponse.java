package com.pt.kuangji.moudle;

import java.util.List;

/**
 * Reply of the common-questions request, in its own envelope: code 200 means success. data holds
 * one group per question type.
 */
public class ProblemResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private List<InfoBean> info;

        public String getType() {
            return type;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
