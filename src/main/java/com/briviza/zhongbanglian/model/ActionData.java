package com.briviza.zhongbanglian.model;

/**
 * An order action button or the shipping row of an order: type, name and where it leads.
 */
public class ActionData {

    private String type;
    private String name;
    private JumpData jump;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }
}
