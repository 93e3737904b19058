/*
 * Holds the server endpoint strings that Manager posts and gets against, each built once at class
 * initialization by appending a path to a base address. The staff base is read from a system
 * property with a fallback, extended with "/employee", and then extended again with each endpoint
 * path.
 */
package com.renrelia.staff.data;

public class UrlAddress {

        // The setting staff.service (a Java system property) points the app at another service, such as a local one.
        public static String IIOT_STAFF_SERVICE_HTTP_IP = System.getProperty("staff.service", "http://micro.staff-service.example:8000");

       public static String IIOT_INCO_SERVICE_HTTP_IP = "http://192.168.1.105:8091";

    /**
     * Concatenation happens when the class is initialized, so assigning a new value to
     * IIOT_STAFF_SERVICE_HTTP_IP later changes neither this field nor any endpoint built from it.
     */
    public static String STAFF_ADDRESS_IP = IIOT_STAFF_SERVICE_HTTP_IP +"/employee";
    public static String ACOUNT_ADDRESS_IP = IIOT_STAFF_SERVICE_HTTP_IP +"/account";


    /**
     * With staff.service set to a base B, GETTOKEN is B + "/employee/auth/getToken" and LOGIN is B
     * + "/employee/api/account/login".
     */
    public static String GETTOKEN = STAFF_ADDRESS_IP+ "/auth/getToken";
    public static String GETVERIFYCODE = STAFF_ADDRESS_IP+ "/api/account/getVerifyCode";
    public static String REGISTER = STAFF_ADDRESS_IP+ "/api/account/register";
    public static String LOGIN = STAFF_ADDRESS_IP+ "/api/account/login";
    public static String UPDATEPASSWORD = STAFF_ADDRESS_IP+ "/api/account/updatePassword";
    public static String FORGETPASSWORD = STAFF_ADDRESS_IP+ "/api/account/forgetPassword";
    /**
     * No trailing slash here because getUserInfo appends "/" and the id itself.
     */
    public static String GETUSERINFO = STAFF_ADDRESS_IP+ "/employeeInfo/get";
    public static String COMMUNITYLIST = STAFF_ADDRESS_IP+ "/api/account/communityList";
    public static String BIND = STAFF_ADDRESS_IP+ "/api/account/bind";
    public static String UPDATE = STAFF_ADDRESS_IP+ "/employeeInfo/update";
    public static String GETMODULELIST = STAFF_ADDRESS_IP+ "/api/home/getModuleList";
    public static String GETPATROLPLAN = STAFF_ADDRESS_IP+ "/api/patrol/getPatrolPlan";
    public static String GETORDERLIST = STAFF_ADDRESS_IP+ "/api/order/getOrderList";
    public static String GETUNSOLVEDPATROL = STAFF_ADDRESS_IP+ "/api/patrol/getUnsolvedPatrol";
    public static String GETUNSOLVEDPATROLINFO = STAFF_ADDRESS_IP+ "/api/patrol/getUnsolvedInfo";
    public static String PATROLREPORT = STAFF_ADDRESS_IP+ "/api/patrol/patrolReport";
    public static String SOLVEDEXCEPTION = STAFF_ADDRESS_IP+ "/api/patrol/solvedException";
    public static String GETSERVTYPE = STAFF_ADDRESS_IP+ "/api/reportRepair/getServType";
    public static String UPLOADPICTURE = STAFF_ADDRESS_IP+ "/api/order/uploadPicture";
    public static String GETPRIVILEGE = STAFF_ADDRESS_IP+ "/api/account/getPrivilege";
    public static String GETRESOURCES = STAFF_ADDRESS_IP+ "/api/account/getResources";
    /**
     * Used by both submitOrder and xunjianSubmitOrder in Manager.
     */
    public static String SUBMITORDER = STAFF_ADDRESS_IP+ "/api/order/submitOrder";
    public static String REPORTREPAIR = STAFF_ADDRESS_IP+ "/api/reportRepair/reportRepair";
    public static String LOGOUT = STAFF_ADDRESS_IP+ "/auth/logout";
    public static String CANCELORDER = STAFF_ADDRESS_IP+ "/api/order/cancelOrder";
}
