/*
 * Carries one order record of 21 fields between Android components by implementing Parcelable.
 * writeToParcel writes the fields in a fixed sequence of strings and ints.
 * CREATOR.createFromParcel reads them back in that same sequence and passes them to the all-fields
 * constructor, and the protected Parcel constructor reads the same sequence into the fields
 * directly. A Parcel holds no field names, so the three sequences and the constructor's parameter
 * order must stay in step, or values land in the wrong fields. The remaining members are plain
 * getters, setters and a toString that lists every field.
 */
package com.renrelia.staff.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderList implements Parcelable {

    private String buName;
    private String cuName;
    /**
     * deviceId, isDevice, orderId, orderState and tokenId are the only ints; all other fields are
     * Strings. Each Parcel read and write must use the matching type for its field.
     */
    private int deviceId;
    private String disputeTime;
    private String floorName;
    private String handleUser;
    private String homeName;
    private String houseName;
    private int isDevice;
    private String orderContent;
    private int orderId;
    private String orderPic;
    private int orderState;
    private String orderTitle;
    private String orderType;
    private String typeName;
    private String unName;
    private String position;
    private int tokenId;
    private String orderCreatorMobile;
    private String orderCreatorName;

    /**
     * Leaves every int at 0 and every String null; callers fill the fields through the setters.
     */
    public OrderList() {
    }

    /**
     * Parameter order mirrors the field order used in writeToParcel, which createFromParcel relies
     * on when it passes its reads straight through as arguments.
     */
    public OrderList(String buName, String cuName, int deviceId, String disputeTime, String floorName, String handleUser, String homeName, String houseName, int isDevice, String orderContent, int orderId, String orderPic, int orderState, String orderTitle, String orderType, String typeName, String unName, String position, int tokenId, String orderCreatorMobile, String orderCreatorName) {
        this.buName = buName;
        this.cuName = cuName;
        this.deviceId = deviceId;
        this.disputeTime = disputeTime;
        this.floorName = floorName;
        this.handleUser = handleUser;
        this.homeName = homeName;
        this.houseName = houseName;
        this.isDevice = isDevice;
        this.orderContent = orderContent;
        this.orderId = orderId;
        this.orderPic = orderPic;
        this.orderState = orderState;
        this.orderTitle = orderTitle;
        this.orderType = orderType;
        this.typeName = typeName;
        this.unName = unName;
        this.position = position;
        this.tokenId = tokenId;
        this.orderCreatorMobile = orderCreatorMobile;
        this.orderCreatorName = orderCreatorName;
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it. For example, the third read is
     * readInt into deviceId because the third write is writeInt(deviceId). Moving or adding one
     * line here without the same change in writeToParcel shifts every later field.
     */
    protected OrderList(Parcel in) {
        buName = in.readString();
        cuName = in.readString();
        deviceId = in.readInt();
        disputeTime = in.readString();
        floorName = in.readString();
        handleUser = in.readString();
        homeName = in.readString();
        houseName = in.readString();
        isDevice = in.readInt();
        orderContent = in.readString();
        orderId = in.readInt();
        orderPic = in.readString();
        orderState = in.readInt();
        orderTitle = in.readString();
        orderType = in.readString();
        typeName = in.readString();
        unName = in.readString();
        position = in.readString();
        tokenId = in.readInt();
        orderCreatorMobile = in.readString();
        orderCreatorName = in.readString();
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getCuName() {
        return cuName;
    }

    public void setCuName(String cuName) {
        this.cuName = cuName;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDisputeTime() {
        return disputeTime;
    }

    public void setDisputeTime(String disputeTime) {
        this.disputeTime = disputeTime;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getIsDevice() {
        return isDevice;
    }

    public void setIsDevice(int isDevice) {
        this.isDevice = isDevice;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnName() {
        return unName;
    }

    public void setUnName(String unName) {
        this.unName = unName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getTokenId() {
        return tokenId;
    }

    public void setTokenId(int tokenId) {
        this.tokenId = tokenId;
    }

    public String getOrderCreatorMobile() {
        return orderCreatorMobile;
    }

    public void setOrderCreatorMobile(String orderCreatorMobile) {
        this.orderCreatorMobile = orderCreatorMobile;
    }

    public String getOrderCreatorName() {
        return orderCreatorName;
    }

    public void setOrderCreatorName(String orderCreatorName) {
        this.orderCreatorName = orderCreatorName;
    }

    /**
     * String fields are wrapped in single quotes and ints are printed bare. A null String prints
     * as 'null', so orderId 7 with no title gives ", orderId=7, ..., orderTitle='null'".
     */
    @Override
    public String toString() {
        return "OrderList{" +
                "buName='" + buName + '\'' +
                ", cuName='" + cuName + '\'' +
                ", deviceId=" + deviceId +
                ", disputeTime='" + disputeTime + '\'' +
                ", floorName='" + floorName + '\'' +
                ", handleUser='" + handleUser + '\'' +
                ", homeName='" + homeName + '\'' +
                ", houseName='" + houseName + '\'' +
                ", isDevice=" + isDevice +
                ", orderContent='" + orderContent + '\'' +
                ", orderId=" + orderId +
                ", orderPic='" + orderPic + '\'' +
                ", orderState=" + orderState +
                ", orderTitle='" + orderTitle + '\'' +
                ", orderType='" + orderType + '\'' +
                ", typeName='" + typeName + '\'' +
                ", unName='" + unName + '\'' +
                ", position='" + position + '\'' +
                ", tokenId=" + tokenId +
                ", orderCreatorMobile='" + orderCreatorMobile + '\'' +
                ", orderCreatorName='" + orderCreatorName + '\'' +
                '}';
    }

    /**
     * Returns 0, declaring that the written contents include no file descriptors needing special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted, so every call writes the same 21 values. Parcel
     * writes a null String in a form that readString later returns as null, so unset String fields
     * survive the trip as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The sequence is 2 strings, 1 int, 5 strings, 1 int, 1 string, 1 int, 1 string, 1 int, 5
        // strings, 1 int, 2 strings, and every reader must repeat it.
        parcel.writeString(buName);
        parcel.writeString(cuName);
        parcel.writeInt(deviceId);
        parcel.writeString(disputeTime);
        parcel.writeString(floorName);
        parcel.writeString(handleUser);
        parcel.writeString(homeName);
        parcel.writeString(houseName);
        parcel.writeInt(isDevice);
        parcel.writeString(orderContent);
        parcel.writeInt(orderId);
        parcel.writeString(orderPic);
        parcel.writeInt(orderState);
        parcel.writeString(orderTitle);
        parcel.writeString(orderType);
        parcel.writeString(typeName);
        parcel.writeString(unName);
        parcel.writeString(position);
        parcel.writeInt(tokenId);
        parcel.writeString(orderCreatorMobile);
        parcel.writeString(orderCreatorName);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling an
     * OrderList, so its name and modifiers must stay as they are.
     */
    public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {

        // Returns an array of the given size with every slot null; the caller fills it.
        @Override
        public OrderList[] newArray(int size) {
            return new OrderList[size];
        }

        // Java evaluates arguments left to right, so the 21 reads below happen in the order
        // written, which matches writeToParcel and the constructor's parameters. For example, the
        // 9th argument is a readInt that becomes isDevice, matching writeInt(isDevice) as the 9th
        // write.
        @Override
        public OrderList createFromParcel(Parcel parcel) {
            return new OrderList(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString());
        }
    };
}
