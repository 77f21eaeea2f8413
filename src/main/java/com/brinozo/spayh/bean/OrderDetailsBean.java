/*
 * Holds one order as shown in its detail view. The top-level fields are followed by three nested
 * objects, for the technician, the project and the shop, and by a list of log steps. None of these
 * classes is Parcelable, and none derives one field from another, so each value is exactly what
 * was set. The nested objects and the log list stay null until set, so callers must check them
 * before reading their fields.
 */
package com.brinozo.spayh.bean;

import java.util.List;

/**
 * An order with its technician, project, shop and log.
 * status is a double because the screens tell 2, 2.5 and 2.6 apart.
 * mechanicPosition is "lng,lat"; countdown is in seconds; fare is a decimal number as text.
 */
public class OrderDetailsBean {

    /**
     * Two separate identifiers. This class neither derives one from the other nor checks that they
     * belong together.
     */
    private String id;
    private String no;
    /**
     * A double parsed from the text 2.6 by Double.parseDouble equals the Java literal 2.6, so
     * exact comparisons against 2, 2.5 and 2.6 match whenever the number arrives written in those
     * forms.
     */
    private double status;
    /**
     * A String, so compare it with equals rather than ==.
     */
    private String serviceType;
    private String name;
    /**
     * Date and time of the booking are two separate strings. Nothing here joins them or parses
     * them.
     */
    private String resvDate;
    private String resvTime;
    private String remarks;
    /**
     * One string rather than two doubles, so a caller has to split it on the comma and parse both
     * parts before using them as coordinates.
     */
    private String mechanicPosition;
    private String mechanicPositionName;
    /**
     * itemPrice, itemNumber, payAmount and fare are stored independently. payAmount is not
     * recomputed from the others, so changing price or count leaves it as it was.
     */
    private double itemPrice;
    private int itemNumber;
    private double payAmount;
    /**
     * Unlike the double amounts beside it, fare is text, so it must be parsed before any
     * arithmetic with them.
     */
    private String fare;
    /**
     * Seconds as a long. Multiply by 1000 for a millisecond timer, so 900 becomes 900000 ms, or 15
     * minutes.
     */
    private long countdown;
    private MechanicBean mechanic;
    private MassageItemBean massageItem;
    private MerchantBean merchant;
    /**
     * Steps keep the order of the list that was set. This class does not sort them by createDate.
     */
    private List<OrderLogListBean> orderLogList;

    public OrderDetailsBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResvDate() {
        return resvDate;
    }

    public void setResvDate(String resvDate) {
        this.resvDate = resvDate;
    }

    public String getResvTime() {
        return resvTime;
    }

    public void setResvTime(String resvTime) {
        this.resvTime = resvTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMechanicPosition() {
        return mechanicPosition;
    }

    public void setMechanicPosition(String mechanicPosition) {
        this.mechanicPosition = mechanicPosition;
    }

    public String getMechanicPositionName() {
        return mechanicPositionName;
    }

    public void setMechanicPositionName(String mechanicPositionName) {
        this.mechanicPositionName = mechanicPositionName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public MechanicBean getMechanic() {
        return mechanic;
    }

    public void setMechanic(MechanicBean mechanic) {
        this.mechanic = mechanic;
    }

    public MassageItemBean getMassageItem() {
        return massageItem;
    }

    public void setMassageItem(MassageItemBean massageItem) {
        this.massageItem = massageItem;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public List<OrderLogListBean> getOrderLogList() {
        return orderLogList;
    }

    public void setOrderLogList(List<OrderLogListBean> orderLogList) {
        this.orderLogList = orderLogList;
    }

    /**
     * The order's technician; serviceType as in HomeBean.MechanicListBean.
     */
    public static class MechanicBean {

        /**
         * A smaller technician record than HomeBean.MechanicListBean, holding only these four
         * fields. It is not Parcelable and shares no type with that class, so neither can stand in
         * for the other.
         */
        private String id;
        private String avatar;
        private String nickname;
        private String serviceType;

        public MechanicBean() {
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

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
    }

    /**
     * The order's project; length in minutes.
     */
    public static class MassageItemBean {

        private String id;
        private String name;
        private String photo;
        /**
         * An int count of minutes. For example, 90 means an hour and a half.
         */
        private int length;
        /**
         * Null until set. The getter returns the stored list itself, not a copy.
         */
        private List<String> partList;

        public MassageItemBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public List<String> getPartList() {
            return partList;
        }

        public void setPartList(List<String> partList) {
            this.partList = partList;
        }
    }

    /**
     * The order's shop.
     */
    public static class MerchantBean {

        private String id;
        private String name;
        /**
         * Kept as text, so leading zeros and separators stay exactly as received, which a numeric
         * type would not preserve.
         */
        private String phone;

        public MerchantBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }

    /**
     * A step of the order's history.
     */
    public static class OrderLogListBean {

        private String content;
        /**
         * Text as received. Nothing here parses it or orders entries by it.
         */
        private String createDate;

        public OrderLogListBean() {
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
    }
}
