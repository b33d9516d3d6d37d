/*
 * Holds an order's shipping details: the carrier name and icon, the tracking number, the status
 * text and an ordered list of log entries. Each entry is a time string with its text.
 */
package com.briviza.zhongbanglian.model;

import java.util.List;

/**
 * Shipping information of an order: carrier, tracking number, status and the tracking log.
 */
public class ExpressData {

    private String name;
    private String number;
    private String status;
    private String icon;
    /**
     * Null until set; the list holds the entries in the order they were given.
     */
    private List<ExpressLog> logs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<ExpressLog> getLogs() {
        return logs;
    }

    public void setLogs(List<ExpressLog> logs) {
        this.logs = logs;
    }

    /**
     * One step of the tracking log.
     */
    public static class ExpressLog {

        /**
         * Kept as the string received; it is not parsed.
         */
        private String time;
        private String text;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
