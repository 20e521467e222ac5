/*
 * Holds a response with an int code, a message and a data object that splits records into an in
 * list and an out list. Each in entry has a number, a created_at string and an int status. Each
 * out entry has a reason, a wallet, a status, a deduct value, a created_at string and a get value.
 * Apart from the statuses, every value is kept as a string, so callers parse any amounts or times
 * themselves. All the types are passive holders: setters store values and getters return them
 * unchanged.
 */
package com.pt.kuangji.moudle;

import java.util.List;

public class UsdtRecordResponse {
    private int code;
    private String msg;
    private BeanData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BeanData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(BeanData data) {
        this.data = data;
    }

    /**
     * Either list is null until its setter runs; the getters hand back the stored reference, not a
     * copy.
     */
    public static class BeanData {
        private List<InData> in;
        private List<OutData> out;

        public List<InData> getIn() {
            return in;
        }

        public List<OutData> getOut() {
            return out;
        }

        public void setIn(List<InData> in) {
            this.in = in;
        }

        public void setOut(List<OutData> out) {
            this.out = out;
        }
    }

    public static class InData {
        private String number;
        private String created_at;
        /**
         * As a primitive it defaults to 0 when never set, so an absent status cannot be told apart
         * from a real 0.
         */
        private int status;

        public String getNumber() {
            return number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Its status defaults to 0 when never set, as in InData.
     */
    public static class OutData {
        private String reason;
        private String wallet;
        private int status;
        private String deduct;
        private String created_at;
        /**
         * The field is named get, so its accessors read as getGet and setGet.
         */
        private String get;

        public String getReason() {
            return reason;
        }

        public String getWallet() {
            return wallet;
        }

        public int getStatus() {
            return status;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGet() {
            return get;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGet(String get) {
            this.get = get;
        }
    }
}
