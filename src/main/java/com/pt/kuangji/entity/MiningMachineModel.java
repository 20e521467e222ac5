/*
 * Holds a list of ListBean rows plus an is_old int. Each row bundles nineteen values in a mix of
 * int, double and String fields. Getters return fields as stored, and no value is computed,
 * converted or checked, so every parse or unit choice is left to callers.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class MiningMachineModel {

    /**
     * An int, not a boolean; the class attaches no meaning to its values, and it defaults to 0.
     */
    private int is_old;
    /**
     * Null until setList runs, and getList returns this exact reference rather than a copy.
     */
    private List<ListBean> list;

    public int getIs_old() {
        return is_old;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setIs_old(int is_old) {
        this.is_old = is_old;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * all_number is a String while mine_number below is an int, so the two cannot be compared
         * without parsing all_number first.
         */
        private String all_number;
        private int can_buy;
        private String created_at;
        /**
         * deleted_at reads null both when never set and when set to null, so null alone does not
         * show which happened.
         */
        private String deleted_at;
        private int display;
        private int id;
        private String last_draw;
        private String last_draw_datetime;
        private int mine_number;
        /**
         * now_display_gra, output_s, power_percent and reap_limit are doubles and default to 0.0.
         * Binary doubles cannot hold most decimal fractions exactly, so sums of them may show
         * rounding error, such as 0.1 + 0.2 giving 0.30000000000000004.
         */
        private double now_display_gra;
        /**
         * output is kept as text beside the numeric output_s, and nothing keeps the two
         * consistent.
         */
        private String output;
        private double output_s;
        private String power;
        private double power_percent;
        private double reap_limit;
        private int status;
        private String title;
        /**
         * unit_price is a String, so multiplying it by mine_number needs a parse; for example,
         * "2.5" with 4 gives 10.0.
         */
        private String unit_price;
        private String updated_at;

        public String getAll_number() {
            return all_number;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public int getDisplay() {
            return display;
        }

        public int getId() {
            return id;
        }

        public String getLast_draw() {
            return last_draw;
        }

        public String getLast_draw_datetime() {
            return last_draw_datetime;
        }

        public int getMine_number() {
            return mine_number;
        }

        public double getNow_display_gra() {
            return now_display_gra;
        }

        public String getOutput() {
            return output;
        }

        public double getOutput_s() {
            return output_s;
        }

        public String getPower() {
            return power;
        }

        public double getPower_percent() {
            return power_percent;
        }

        public double getReap_limit() {
            return reap_limit;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setAll_number(String all_number) {
            this.all_number = all_number;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLast_draw(String last_draw) {
            this.last_draw = last_draw;
        }

        public void setLast_draw_datetime(String last_draw_datetime) {
            this.last_draw_datetime = last_draw_datetime;
        }

        public void setMine_number(int mine_number) {
            this.mine_number = mine_number;
        }

        public void setNow_display_gra(double now_display_gra) {
            this.now_display_gra = now_display_gra;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setOutput_s(double output_s) {
            this.output_s = output_s;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setPower_percent(double power_percent) {
            this.power_percent = power_percent;
        }

        public void setReap_limit(double reap_limit) {
            this.reap_limit = reap_limit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
