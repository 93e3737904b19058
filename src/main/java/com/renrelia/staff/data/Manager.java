/*
 * Builds and sends the staff app's HTTP requests, one public method per server call, each turning
 * its arguments into a JSON body, form fields or a URL path and handing the request to OkGo with
 * the caller's StringCallback. No method returns a result; responses arrive asynchronously through
 * the callback. The only shared state is the token read from shared preferences when a Manager is
 * constructed, which most requests send as a "token" header. Endpoint strings all come from
 * UrlAddress, so a Manager needs no setup beyond construction, but a token stored after
 * construction is only picked up by a new instance.
 */
package com.renrelia.staff.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renrelia.staff.base.App;
import com.renrelia.staff.pojo.StaffLogin;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manager {

    /**
     * Read once in the constructor and never refreshed, so it holds whatever token was stored at
     * that moment, and that value is sent by every request here that attaches the header.
     */
    private final String token;
    /**
     * Header name under which token is sent; every request that carries the token uses this one
     * constant.
     */
    private final String tokenHeader = "token";
    public Manager() {
        // Uses the application-wide context from App, so construction needs no caller context; the
        // "" default means an absent stored token yields an empty header value rather than null.
        token = SharedPrefsStrListUtil.getStringValue(App.getContext(),"token","");
    }
    /**
     * 获取token值
     */
    public void getToken(Context context, String username, String password, String si, StringCallback callback) {
        // Sends the credentials without a token header; the si value is passed through unchanged
        // alongside username and password.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username",username);
        jsonObject.put("password",password);
        jsonObject.put("si",si);
        // tag(context) groups the request under the caller's context so OkGo can cancel it by that
        // tag, and NO_CACHE makes each call go to the network; every other method repeats these
        // two settings.
        OkGo.<String>post(UrlAddress.GETTOKEN)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }

    /**
     * 获取验证码接口
     */
    public void getVerifyCode(Context context, String mobile, int code, StringCallback callback) {
        // Fields go into a HashMap that is then wrapped, which yields the same JSON object as
        // putting them directly; code goes out as a JSON number here, whereas register sends its
        // code as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.GETVERIFYCODE)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toString())
                .execute(callback);
    }

    /**
     * 注册
     */
    public void register(Context context, String mobile, String password, String code, String si, StringCallback callback) {
        // Sent without the token header, like getToken and forgetPassword.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",mobile);
        jsonObject.put("password",password);
        jsonObject.put("code",code);
        jsonObject.put("si",si);
        OkGo.<String>post(UrlAddress.REGISTER)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }

    /**
     * 登录
     */
    public void login(Context context, String mobile, String password, String si, StringCallback callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",mobile);
        jsonObject.put("password",password);
        jsonObject.put("si",si);
        // Unlike getToken and register, login attaches the stored token header; with no stored
        // token the header value is the empty string.
        OkGo.<String>post(UrlAddress.LOGIN)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }

    /**
     * 修改密码
     */

    public void updatePassword(Context context, String mobile, String oldPassword, String newPassword, StringCallback callback) {
    }

    /**
     * 忘记密码
     */

    public void forgetPassword(Context context, String mobile, String password, String code, StringCallback callback) {
        // Sends mobile, new password and verification code as JSON; no token header is attached.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",mobile);
        jsonObject.put("password",password);
        jsonObject.put("code",code);
        OkGo.<String>post(UrlAddress.FORGETPASSWORD)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }
    /**
     * 根据id返回个人信息
     */
    public void getUserInfo(Context context, int id, StringCallback callback) {
        // The id becomes a path segment, e.g. id 42 gives GETUSERINFO + "/42"; the request is a
        // GET with no body and no token header.
        OkGo.<String>get(UrlAddress.GETUSERINFO+"/"+id)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }
    /**
     * 返回小区列表
     */
    public void communityList(Context context, String next_id,int pageSize ,StringCallback callback) {
        // next_id and pageSize go out as form fields rather than JSON, and isMultipart(true)
        // forces multipart encoding even though no file is attached.
        OkGo.<String>post(UrlAddress.COMMUNITYLIST)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .params("next_id", next_id)
                .params("pageSize", pageSize)
                .isMultipart(true)
                .execute(callback);
    }
    /**
     * 绑定小区
     */

    public void bind(Context context, int communityId, int employeeId, String employeeName,StringCallback callback) {
        // The body has three keys; the two ids go out as JSON numbers and employeeName as a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("employeeId", employeeId);
        map.put("employeeName", employeeName);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.BIND)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }

    /**
     * 修改个人信息
     */
    public void update(Context context, int id, String mobile, String birthday, int sex, String userName,StringCallback callback) {
        // All five fields are always sent; birthday is forwarded as the caller's string with no
        // formatting or checking here.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("mobile", mobile);
        map.put("birthday", birthday);
        map.put("sex", sex);
        map.put("userName", userName);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.UPDATE)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 主页返回相应模块
     */
    public void getmodulelist(Context context, StringCallback callback) {
        // GET with no parameters, so the token header is the only caller-specific input.
        OkGo.<String>get(UrlAddress.GETMODULELIST)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .execute(callback);
    }
    /**
     * 获取巡更计划
     */
    public void getPatrolPlan(Context context,int employeeId,int communityId,StringCallback callback) {
        // Both ids go in a JSON body posted with the token header; getOrderList builds the same
        // two-key body for a different endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        map.put("communityId", communityId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.GETPATROLPLAN)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
               .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 获取工单列表
     */
    public void getOrderList(Context context, int employeeId, int communityId, StringCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        map.put("communityId",communityId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.GETORDERLIST)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 获取未处理巡更
     */
    public void getUnsolvedPatrol(Context context, int employeeId, int patrolReportIsException, int patrolIsSolve, StringCallback callback) {
        // The two int flags are forwarded as given with no range check here, so their valid values
        // are decided by the server.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        map.put("patrolReportIsException", patrolReportIsException);
        map.put("patrolIsSolve", patrolIsSolve);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.GETUNSOLVEDPATROL)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 获取未处理巡更详细信息
     */
    public void getUnsolvedPatrolinfo(Context context, int patrolReportId, StringCallback callback) {
        // Body is a single key, e.g. patrolReportId 7 gives {"patrolReportId":7}; solvedException
        // builds the same body for its own endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("patrolReportId", patrolReportId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.GETUNSOLVEDPATROLINFO)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 巡更异常上报
     */
    public void patrolReport(Context context, int patrolId, int patrolReportIsException, int patrolEmployeeId, String patrolReportDescription, StringCallback callback) {
        // patrolReportIsException is the same kind of int flag that getUnsolvedPatrol filters on,
        // sent here together with the report text.
        Map<String, Object> map = new HashMap<>();
        map.put("patrolId", patrolId);
        map.put("patrolReportIsException", patrolReportIsException);
        map.put("patrolEmployeeId", patrolEmployeeId);
        map.put("patrolReportDescription", patrolReportDescription);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.PATROLREPORT)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 处理巡更异常
     */

    public void solvedException(Context context, int patrolReportId, StringCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("patrolReportId", patrolReportId);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlAddress.SOLVEDEXCEPTION)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toString())
                .execute(callback);
    }
    /**
     * 返回工单类型
     */

    public void getServType(Context context, StringCallback callback) {
        // GET with no body, only the token header.
        OkGo.<String>get(UrlAddress.GETSERVTYPE)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .execute(callback);
    }
    /**
     * 上传图片
     */
    public void uploadPicture(Context context, List<File> files, StringCallback callback) {
        // Files are sent as multipart parts that all share the single part name "fileList".
        OkGo.<String>post(UrlAddress.UPLOADPICTURE)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .addFileParams("fileList", files)
                .execute(callback);
    }
    /**
     * 获取登录账户的权限
     */
    public void getPrivilege(Context context, String mobile, List<StaffLogin.DataBean.TenantsBean> tenants, StringCallback callback) {
        // The tenants list of bean objects is serialized by fastjson when toJSONString runs, so
        // each bean's properties become a nested JSON object in the tenants array.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tenants",tenants);
        jsonObject.put("mobile",mobile);
        OkGo.<String>post(UrlAddress.GETPRIVILEGE)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }

    /**
     * 获取登录账户的资源
     */
    public void getResources(Context context, int accountId, List<String> privileges, StringCallback callback) {
        // privileges become a JSON array of strings, e.g. ["a","b"], next to accountId as a
        // number.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountId",accountId);
        jsonObject.put("privileges",privileges);
        OkGo.<String>post(UrlAddress.GETRESOURCES)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }
    /**
     * 提交工单
     */

    public void submitOrder(Context context, int orderId, int accountId, int tokenId, int orderType, int orderPayType, double orderPayMoney, StringCallback callback) {
        // orderPayMoney is a double and goes out as a JSON number; xunjianSubmitOrder posts to the
        // same endpoint with only orderId, tokenId, accountId and orderType.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId",orderId);
        jsonObject.put("accountId",accountId);
        jsonObject.put("tokenId",tokenId);
        jsonObject.put("orderType",orderType);
        jsonObject.put("orderPayType",orderPayType);
        jsonObject.put("orderPayMoney",orderPayMoney);
        OkGo.<String>post(UrlAddress.SUBMITORDER)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }
    /**
     * 报修，图片路径以"|"拼接，无图片时传"1"
     */
    public void reportRepair(Context context, String idserv,String orderContent,String position,List<String> picPathList,List<String> picPathListSuolv, String linkMenName, String linkMenMobile, int accountId,StringCallback callback) {
        // Joins picture paths with "|" between entries and none at the end: ["a","b","c"] gives
        // "a|b|c", ["a"] gives "a", and an empty list gives the marker "1". A null list throws
        // before any request is sent.
        String piclist = "";
        // This single-item branch only appends that one item, the same result the general loop
        // below would give.
        if(picPathList.size() ==1){
            for (int i = 0;i < picPathList.size();i++){
                piclist = piclist+picPathList.get(i);
            }
        }else if(picPathList.size() == 0){
            piclist="1";
        }else {
            // The last index skips the separator, so the joined string never ends with "|".
            for (int i = 0;i<picPathList.size();i++){
                if(i== picPathList.size()-1){
                    piclist = piclist+picPathList.get(i);
                }else {
                    piclist = piclist+picPathList.get(i)+"|";
                }
            }
        }
        // Same join and "1" marker, applied independently to the second list, so the two strings
        // need not hold the same number of paths.
        String piclistsuolv = "";
        if(picPathListSuolv.size() ==1){
            for (int i = 0;i < picPathListSuolv.size();i++){
                piclistsuolv = piclistsuolv+picPathListSuolv.get(i);
            }
        }else if(picPathListSuolv.size() ==0 ){
            piclistsuolv = "1";
        }else {
            for (int i = 0;i<picPathListSuolv.size();i++){
                if(i== picPathListSuolv.size()-1){
                    piclistsuolv = piclistsuolv+picPathListSuolv.get(i);
                }else {
                    piclistsuolv = piclistsuolv+picPathListSuolv.get(i)+"|";
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idserv",idserv);
        jsonObject.put("orderContent",orderContent);
        jsonObject.put("position",position);
        // The two joined strings go under orderPic and compressPic; the remaining values are
        // copied straight from the arguments.
        jsonObject.put("orderPic",piclist);
        jsonObject.put("compressPic",piclistsuolv);
        jsonObject.put("linkMenName",linkMenName);
        jsonObject.put("linkMenMobile",linkMenMobile);
        jsonObject.put("accountId",accountId);
        OkGo.<String>post(UrlAddress.REPORTREPAIR)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }
    /**
     * 登出
     */
    public void logout(Context context,StringCallback callback) {
        // GET carrying only the token header; nothing here clears the stored token, and since the
        // field is final this instance keeps sending the same value afterwards.
        OkGo.<String>get(UrlAddress.LOGOUT)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .execute(callback);
    }
    /**
     * 取消工单
     */


    public void cancelOrder(Context context, int orderId,int tokenId,StringCallback callback) {
        // tokenId is an int body field, separate from the token header that is also attached.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId",orderId);
        jsonObject.put("tokenId",tokenId);
        OkGo.<String>post(UrlAddress.CANCELORDER)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }
    /**
     * 巡更提交工单
     */
    public void xunjianSubmitOrder(Context context, int orderId,int tokenId,int accountId,int orderType,StringCallback callback) {
        // Posts to SUBMITORDER, the same endpoint as submitOrder, but without orderPayType and
        // orderPayMoney, so those keys are absent from the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId",orderId);
        jsonObject.put("tokenId",tokenId);
        jsonObject.put("accountId",accountId);
        jsonObject.put("orderType",orderType);
        OkGo.<String>post(UrlAddress.SUBMITORDER)
                .tag(context)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(tokenHeader, token)
                .upJson(jsonObject.toJSONString())
                .execute(callback);
    }


}
