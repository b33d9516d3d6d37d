package com.briviza.zhongbanglian.model;

/**
 * 服务器返回数据的统一格式
 */
public class HttpResult<T> {

    /**
     * The one code the server sends on success; any other code is a failure.
     */
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;
    private T data;
    private boolean is_end;
    private String token;
    private JumpData jump;

    public boolean isOk() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True on the last page of a paged list.
     */
    public boolean is_end() {
        return is_end;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }
}
