/*
 * Holds a response with an int code, a message and a data object whose three lists, named one, two
 * and three, each carry entries with an id and a created_at string. The classes only store values
 * through plain getters and setters. Field names such as created_at are used as they stand, so
 * renaming one changes the name that any reflection-based mapper looks for.
 */
package com.pt.kuangji.moudle;

import java.util.List;

public class PowerRecordResponse {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reading the lists.
     */
    private DateBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DateBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DateBean data) {
        this.data = data;
    }

    /**
     * Each getter returns the stored list reference itself, or null if that list was never set.
     */
    public static class DateBean {
        private List<DateBeanDetail> one;
        private List<DateBeanDetail> three;
        private List<DateBeanDetail> two;

        public List<DateBeanDetail> getOne() {
            return one;
        }

        public List<DateBeanDetail> getThree() {
            return three;
        }

        public List<DateBeanDetail> getTwo() {
            return two;
        }

        public void setOne(List<DateBeanDetail> one) {
            this.one = one;
        }

        public void setThree(List<DateBeanDetail> three) {
            this.three = three;
        }

        public void setTwo(List<DateBeanDetail> two) {
            this.two = two;
        }
    }

    /**
     * Both values are kept as strings, so any parsing of created_at is left to the caller.
     */
    public static class DateBeanDetail {
        private String id;
        private String created_at;

        public String getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
