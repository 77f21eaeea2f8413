/*
 * One review record with a nested CreateByBean for the reviewer. It holds plain fields with
 * getters and setters and no logic. star is a float, so a value such as 4.5 is kept exactly. The
 * anonymous flag travels alongside createBy, and nothing here hides the reviewer.
 */
package com.brinozo.spayh.bean;

/**
 * A review of a technician.
 */
public class CommentContentBean {

    private String id;
    /**
     * A float rating, for example 4.5.
     */
    private float star;
    private String content;
    private String createDate;
    private boolean anonymous;
    /**
     * Null until it is set or parsed.
     */
    private CreateByBean createBy;

    public CommentContentBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public CreateByBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(CreateByBean createBy) {
        this.createBy = createBy;
    }

    /**
     * The reviewing user.
     */
    public static class CreateByBean {

        private String id;
        private String avatar;
        private String nickname;

        public CreateByBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
