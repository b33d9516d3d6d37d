/*
 * Holds the logged-in user's profile: the auth value, id, nickname, avatar, balances, stars, a
 * city-manager flag, the parent's id, nickname and phone, and the old account found at
 * registration in OldListBean. Counts are kept as strings, so they are shown as given and must be
 * parsed before any arithmetic. toString lists every field in declaration order.
 */
package com.briviza.zhongbanglian.model;

/**
 * The logged-in user. auth identifies the user on every authenticated call.
 */
public class UserData {

    /**
     * Stays null until set, so it has to be filled before any authenticated call is made with it.
     */
    private String auth;
    private String uid;
    private String nick_name;
    private String face_img;
    /**
     * points, ecoins and stars are text, so add or compare them only after parsing: as strings
     * "120" sorts before "99".
     */
    private String points;
    private String ecoins;
    private String stars;
    /**
     * A primitive, so it is false when the response leaves it out; its getter is named
     * getIsCityManager.
     */
    private boolean isCityManager;
    /**
     * Kept apart from old_list.parent_phone; the class syncs neither with the other.
     */
    private String parentId;
    private String parentNickName;
    private String parentPhone;
    /**
     * Null unless the response includes an old account.
     */
    private OldListBean old_list;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFace_img() {
        return face_img;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getEcoins() {
        return ecoins;
    }

    public void setEcoins(String ecoins) {
        this.ecoins = ecoins;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public boolean getIsCityManager() {
        return isCityManager;
    }

    public void setIsCityManager(boolean isCityManager) {
        this.isCityManager = isCityManager;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public OldListBean getOld_list() {
        return old_list;
    }

    public void setOld_list(OldListBean old_list) {
        this.old_list = old_list;
    }

    @Override
    public String toString() {
        // old_list prints through Object's default toString, since OldListBean does not override
        // it, so its fields do not show here.
        return "UserData{" +
                "auth='" + auth + '\'' +
                ", uid='" + uid + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", face_img='" + face_img + '\'' +
                ", points='" + points + '\'' +
                ", ecoins='" + ecoins + '\'' +
                ", stars='" + stars + '\'' +
                ", isCityManager=" + isCityManager +
                ", parentId='" + parentId + '\'' +
                ", parentNickName='" + parentNickName + '\'' +
                ", parentPhone='" + parentPhone + '\'' +
                ", old_list=" + old_list +
                '}';
    }

    /**
     * The old account found for a phone number at registration.
     */
    public static class OldListBean {

        private String name;
        private String phone;
        private String parent_phone;
        /**
         * A String here while UserData.isCityManager is a boolean; the class converts neither, so
         * comparing them needs an explicit mapping.
         */
        private String city_manager;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getParent_phone() {
            return parent_phone;
        }

        public void setParent_phone(String parent_phone) {
            this.parent_phone = parent_phone;
        }

        public String getCity_manager() {
            return city_manager;
        }

        public void setCity_manager(String city_manager) {
            this.city_manager = city_manager;
        }
    }
}
