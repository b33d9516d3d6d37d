/*
 * Carries one points-ledger entry as text only, with a plain getter and setter per field and no
 * logic. Amounts, balances and times are all strings, so any sum, comparison or sort must parse
 * them first, and a field the response leaves out stays null.
 */
package com.briviza.zhongbanglian.model;

/**
 * One line of the points ledger. The points-arriving list uses type, point, origin, state and add_time.
 */
public class IntegralData {

    private String point_type_text;
    /**
     * Amount of this entry, kept as text as the server sends it.
     */
    private String num;
    private String origin_text;
    /**
     * balance and before are strings, so comparing them as text misleads: "12.5" sorts before "9"
     * because '1' is less than '9'.
     */
    private String balance;
    private String before;
    private String create_time;
    private String state_text;
    /**
     * Raw value kept beside the *_text label fields; the class maps neither to the other, so a
     * screen must choose which one it shows.
     */
    private String type;
    private String point;
    private String origin;
    private String state;
    private String add_time;

    public String getPoint_type_text() {
        return point_type_text;
    }

    public void setPoint_type_text(String point_type_text) {
        this.point_type_text = point_type_text;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrigin_text() {
        return origin_text;
    }

    public void setOrigin_text(String origin_text) {
        this.origin_text = origin_text;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
