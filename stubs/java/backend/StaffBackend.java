/*
 * Serves the app's calls over HTTP on a loopback port under /employee/, routing each request by
 * its path while holding the lock on the whole object, so requests are handled one at a time. Each
 * reply is a JSON object whose code is 10000 on success, or 10001 or 10002 with a message on
 * refusal, and any RuntimeException inside routing becomes a 10001 refusal; uploaded files are
 * read back by GET under /employee/files/. An account exists only after getVerifyCode with purpose
 * 1 and a register call that carries the code it sent. From then on, every /api/ path except
 * getVerifyCode, register and forgetPassword needs a token from register or getToken in the token
 * header. Patrol reports, work orders and stored pictures are kept in memory and take their ids
 * from one shared counter, and a report marked as an exception also opens a work order. Submitting
 * or cancelling an order needs the order's current tokenId, and each successful submit gives the
 * order a new one.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the staff app's backend service, which can't be had: a small HTTP server on a loopback port. It
 * serves each call the app makes (token, logout, SMS code, register, login, forgotten password, community list, bind,
 * privileges and resources, home modules, work orders, patrol plans and reports, repairs, picture upload, payment
 * and cancel) from the state it keeps in memory and the data file backend/data.json (communities, employee roster,
 * home modules, patrol points, service types). The SMS codes it "sends" are printed on its console, and tests read
 * them with sentCode.
 */
public class StaffBackend {

    static final int OK = 10000;
    static final int REFUSED = 10001;
    static final int NO_TOKEN = 10002;
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    static final String[] TABS = {"全部", "已派单", "未入账", "待评价", "已完成"};

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final JSONObject data;
    /** Accounts by mobile: mobile, password text (as the app sends it), employeeId, cuId, username. */
    private final Map<String, JSONObject> accounts = new HashMap<>();
    /** Token to mobile. */
    private final Map<String, String> tokens = new HashMap<>();
    /** SMS codes by purpose + mobile: code and when it was sent. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    public StaffBackend(int port) throws IOException {
        try (InputStream in = StaffBackend.class.getResourceAsStream("/backend/data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/employee/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StaffBackend backend = new StaffBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        backend.start();
        System.out.println("Backend stand-in at " + backend.address() + " (set -Dstaff.service to it)");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The service address the app's UrlAddress setting takes. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SMS code last sent to this mobile, as its owner would read it on the phone. */
    public synchronized String sentCode(String mobile) {
        for (Object[] sent : codes.values()) {
            if (mobile.equals(sent[2])) {
                return (String) sent[0];
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath().substring("/employee".length());
        if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring("/files/".length()));
            }
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        JSONObject reply;
        try {
            synchronized (this) {
                reply = route(exchange, path, body);
            }
        } catch (RuntimeException e) {
            reply = refuse(REFUSED, "请求有误: " + e.getMessage());
        }
        // rows that stand in several tabs are written out each time, not as references
        send(exchange, 200, JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject route(HttpExchange exchange, String path, byte[] body) {
        String token = exchange.getRequestHeaders().getFirst("token");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean open = path.equals("/api/account/getVerifyCode") || path.equals("/api/account/register")
                || path.equals("/api/account/forgetPassword");
        if (path.startsWith("/api/") && !open && (token == null || !tokens.containsKey(token))) {
            return refuse(NO_TOKEN, "登录已失效，请重新登录");
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            Map<String, List<Part>> form = Part.parse(contentType, body);
            switch (path) {
                case "/api/account/communityList":
                    return communityList(form.get("next_id").get(0).text(), Integer.parseInt(form.get("pageSize").get(0).text()));
                case "/api/order/uploadPicture":
                    return uploadPicture(exchange, form.get("fileList"));
            }
        }
        JSONObject in = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        switch (path) {
            case "/auth/getToken":
                return getToken(in.getString("username"), in.getString("password"), in.getString("si"));
            case "/auth/logout":
                return token != null && tokens.remove(token) != null ? ok("已退出", null) : refuse(NO_TOKEN, "登录已失效");
            case "/api/account/getVerifyCode":
                return getVerifyCode(in.getString("mobile"), in.getIntValue("code"));
            case "/api/account/register":
                return register(in);
            case "/api/account/login":
                return login(tokens.get(token), in.getString("mobile"));
            case "/api/account/forgetPassword":
                return forgetPassword(in);
            case "/api/account/getPrivilege":
                return ok("成功", new JSONObject().fluentPut("privileges", employee(in.getString("mobile")).getJSONArray("privileges")));
            case "/api/account/getResources":
                return getResources(in.getIntValue("accountId"), in.getJSONArray("privileges"));
            case "/api/account/bind":
                return bind(in.getIntValue("communityId"), in.getIntValue("employeeId"), in.getString("employeeName"));
            case "/api/home/getModuleList":
                return ok("成功", data.getJSONArray("modules"));
            case "/api/patrol/getPatrolPlan":
                return getPatrolPlan(in.getIntValue("communityId"));
            case "/api/patrol/patrolReport":
                return patrolReport(in);
            case "/api/patrol/getUnsolvedPatrol":
                return getUnsolvedPatrol(in.getIntValue("employeeId"), in.getIntValue("patrolReportIsException"), in.getIntValue("patrolIsSolve"));
            case "/api/patrol/getUnsolvedInfo":
                JSONObject report = find(reports, "patrolReportId", in.getIntValue("patrolReportId"));
                return report == null ? refuse(REFUSED, "没有这条汇报") : ok("成功", new JSONObject()
                        .fluentPut("patrolTitle", report.getString("patrolTitle"))
                        .fluentPut("patrolReportDescription", report.getString("patrolReportDescription")));
            case "/api/patrol/solvedException":
                JSONObject solved = find(reports, "patrolReportId", in.getIntValue("patrolReportId"));
                if (solved == null) {
                    return refuse(REFUSED, "没有这条汇报");
                }
                solved.put("patrolIsSolve", 1);
                return ok("已解决", null);
            case "/api/reportRepair/getServType":
                return ok("成功", data.getJSONArray("servTypes"));
            case "/api/reportRepair/reportRepair":
                return reportRepair(in);
            case "/api/order/submitOrder":
                return submitOrder(in);
            case "/api/order/cancelOrder":
                return cancelOrder(in.getIntValue("orderId"), in.getIntValue("tokenId"));
        }
        return refuse(REFUSED, "没有这个接口: " + path);
    }

    // ---- accounts

    private JSONObject getToken(String mobile, String password, String si) {
        JSONObject account = accounts.get(mobile);
        if (account == null || !account.getString("password").equals(password)) {
            return refuse(REFUSED, "账号或密码错误");
        }
        return newToken(mobile, si);
    }

    private JSONObject newToken(String mobile, String si) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        String expires = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        return ok("成功", new JSONObject().fluentPut("token", token).fluentPut("exipreAt", expires).fluentPut("si", si));
    }

    private JSONObject getVerifyCode(String mobile, int purpose) {
        if (purpose == 1 && accounts.containsKey(mobile)) {
            return refuse(REFUSED, "该手机号已注册");
        }
        if (purpose == 4 && !accounts.containsKey(mobile)) {
            return refuse(REFUSED, "该手机号未注册");
        }
        if (purpose != 1 && purpose != 4) {
            return refuse(REFUSED, "验证码类型有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, new Object[]{code, System.currentTimeMillis(), mobile});
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return ok("验证码已发送", null);
    }

    /** Takes the code sent to this mobile for this purpose if it matches and has not expired. */
    private boolean takeCode(int purpose, String mobile, String code) {
        Object[] sent = codes.get(purpose + ":" + mobile);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - (Long) sent[1] > CODE_LIFETIME_MS) {
            return false;
        }
        codes.remove(purpose + ":" + mobile);
        return true;
    }

    private JSONObject register(JSONObject in) {
        String mobile = in.getString("mobile");
        JSONObject employee = employee(mobile);
        if (accounts.containsKey(mobile)) {
            return refuse(REFUSED, "该手机号已注册");
        }
        if (!takeCode(1, mobile, in.getString("code"))) {
            return refuse(REFUSED, "验证码错误或已过期");
        }
        if (employee == null) {
            return refuse(REFUSED, "该手机号不是本公司员工");
        }
        accounts.put(mobile, new JSONObject().fluentPut("mobile", mobile).fluentPut("password", in.getString("password"))
                .fluentPut("employeeId", employee.getIntValue("employeeId"))
                .fluentPut("cuId", employee.getIntValue("cuId"))
                .fluentPut("username", employee.getString("username")));
        return newToken(mobile, in.getString("si"));
    }

    private JSONObject forgetPassword(JSONObject in) {
        String mobile = in.getString("mobile");
        if (!accounts.containsKey(mobile) || !takeCode(4, mobile, in.getString("code"))) {
            return refuse(REFUSED, "验证码错误或已过期");
        }
        accounts.get(mobile).put("password", in.getString("password"));
        return ok("密码已更新", null);
    }

    private JSONObject login(String tokenMobile, String mobile) {
        if (!mobile.equals(tokenMobile)) {
            return refuse(NO_TOKEN, "登录已失效，请重新登录");
        }
        JSONObject account = accounts.get(mobile);
        JSONObject employee = employee(mobile);
        JSONObject community = find(data.getJSONArray("communities"), "cuId", account.getIntValue("cuId"));
        JSONArray tenants = new JSONArray();
        tenants.add(new JSONObject().fluentPut("name", community.getString("cuName")));
        return ok("登录成功", new JSONObject()
                .fluentPut("accountId", account.getIntValue("employeeId"))
                .fluentPut("mobile", mobile)
                .fluentPut("username", account.getString("username"))
                .fluentPut("cuId", account.getIntValue("cuId"))
                .fluentPut("deptName", employee.getString("deptName"))
                .fluentPut("postName", employee.getString("postName"))
                .fluentPut("tenants", tenants));
    }

    private JSONObject communityList(String nextId, int pageSize) {
        JSONArray all = data.getJSONArray("communities");
        JSONArray page = new JSONArray();
        int after = nextId == null || nextId.isEmpty() ? 0 : Integer.parseInt(nextId);
        for (int i = 0; i < all.size() && page.size() < pageSize; i++) {
            if (all.getJSONObject(i).getIntValue("cuId") > after) {
                page.add(all.getJSONObject(i));
            }
        }
        String last = page.isEmpty() ? nextId : page.getJSONObject(page.size() - 1).getString("cuId");
        return ok("成功", new JSONObject().fluentPut("next_id", last).fluentPut("pageSize", pageSize)
                .fluentPut("totalPage", (all.size() + pageSize - 1) / pageSize).fluentPut("totalRecord", all.size())
                .fluentPut("data", page));
    }

    private JSONObject bind(int communityId, int employeeId, String employeeName) {
        JSONObject community = find(data.getJSONArray("communities"), "cuId", communityId);
        JSONObject account = account(employeeId);
        if (community == null || account == null || employeeName == null || employeeName.trim().isEmpty()) {
            return refuse(REFUSED, "绑定失败，请检查公司和姓名");
        }
        account.put("cuId", communityId);
        account.put("username", employeeName);
        return ok("绑定成功", null);
    }

    // ---- patrol

    private JSONObject getPatrolPlan(int communityId) {
        List<JSONObject> today = todaysReports(communityId);
        JSONArray points = new JSONArray();
        int reported = 0;
        for (Object o : data.getJSONArray("patrolPoints")) {
            JSONObject point = (JSONObject) o;
            if (point.getIntValue("cuId") == communityId) {
                boolean done = false;
                for (JSONObject report : today) {
                    done |= report.getIntValue("patrolId") == point.getIntValue("patrolId");
                }
                reported += done ? 1 : 0;
                points.add(pointRow(point, points.size() + 1).fluentPut("patrolState", done ? 1 : 0));
            }
        }
        int exceptions = 0;
        for (JSONObject report : today) {
            exceptions += report.getIntValue("patrolReportIsException");
        }
        return ok("成功", new JSONObject().fluentPut("incoPatrolDTOList", points)
                .fluentPut("patrolTaskState", points.isEmpty() ? 0.0 : (double) reported / points.size())
                .fluentPut("patrolExceptionState", today.isEmpty() ? 0.0 : (double) exceptions / today.size()));
    }

    private List<JSONObject> todaysReports(int communityId) {
        long startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JSONObject> today = new ArrayList<>();
        for (JSONObject report : reports) {
            if (report.getIntValue("patrolCommunityId") == communityId && report.getLongValue("createTime") >= startOfDay) {
                today.add(report);
            }
        }
        return today;
    }

    private static JSONObject pointRow(JSONObject point, int index) {
        return new JSONObject().fluentPut("patrolId", point.getIntValue("patrolId"))
                .fluentPut("index", String.valueOf(index))
                .fluentPut("patrolCommunityId", point.getIntValue("cuId"))
                .fluentPut("patrolHomeId", point.getIntValue("patrolHomeId"))
                .fluentPut("patrolTitle", point.getString("patrolTitle"))
                .fluentPut("patrolContent", point.getString("patrolContent"))
                .fluentPut("createTime", System.currentTimeMillis())
                .fluentPut("handleEmployeeId", 0);
    }

    private JSONObject patrolReport(JSONObject in) {
        JSONObject point = find(data.getJSONArray("patrolPoints"), "patrolId", in.getIntValue("patrolId"));
        JSONObject reporter = account(in.getIntValue("patrolEmployeeId"));
        if (point == null || reporter == null) {
            return refuse(REFUSED, "没有这个巡检点或员工");
        }
        int exception = in.getIntValue("patrolReportIsException") == 1 ? 1 : 0;
        JSONObject report = pointRow(point, 0).fluentPut("patrolReportId", nextId++)
                .fluentPut("patrolReportIsException", exception).fluentPut("patrolIsSolve", 0)
                .fluentPut("handleEmployeeId", reporter.getIntValue("employeeId")).fluentPut("patrolState", 1)
                .fluentPut("patrolReportDescription", in.getString("patrolReportDescription") == null ? "" : in.getString("patrolReportDescription"));
        reports.add(report);
        if (exception == 1) {
            newOrder(point.getIntValue("cuId"), reporter, "巡检", "2", point.getString("patrolTitle"),
                    report.getString("patrolReportDescription"), point.getString("patrolTitle"), "", 1, point.getIntValue("patrolId"));
        }
        return ok("提交成功", null);
    }

    private JSONObject getUnsolvedPatrol(int employeeId, int isException, int isSolve) {
        JSONArray rows = new JSONArray();
        for (JSONObject report : reports) {
            if (report.getIntValue("handleEmployeeId") == employeeId && report.getIntValue("patrolReportIsException") == isException
                    && report.getIntValue("patrolIsSolve") == isSolve) {
                rows.add(report);
            }
        }
        return ok("成功", rows);
    }

    // ---- work orders

    private JSONObject reportRepair(JSONObject in) {
        JSONObject type = find(data.getJSONArray("servTypes"), "idserv", in.getString("idserv"));
        JSONObject creator = account(in.getIntValue("accountId"));
        if (type == null || creator == null) {
            return refuse(REFUSED, "报修类型或账号有误");
        }
        JSONObject order = newOrder(creator.getIntValue("cuId"), creator, "报修", "1", type.getString("servtype"),
                in.getString("orderContent"), in.getString("position"), in.getString("orderPic"), 0, 0);
        order.put("compressPic", in.getString("compressPic"));
        if (in.getString("linkMenName") != null && !in.getString("linkMenName").isEmpty()) {
            order.put("orderCreatorName", in.getString("linkMenName"));
            order.put("orderCreatorMobile", in.getString("linkMenMobile"));
        }
        return ok("报修成功", null);
    }

    private JSONObject newOrder(int cuId, JSONObject creator, String typeName, String orderType, String title,
                                String content, String position, String pictures, int isDevice, int deviceId) {
        JSONObject community = find(data.getJSONArray("communities"), "cuId", cuId);
        JSONObject order = new JSONObject(new LinkedHashMap<String, Object>())
                .fluentPut("orderId", nextId++).fluentPut("tokenId", random.nextInt(1000000))
                .fluentPut("orderState", 2).fluentPut("typeName", typeName).fluentPut("orderType", orderType)
                .fluentPut("orderTitle", title).fluentPut("orderContent", content == null ? "" : content)
                .fluentPut("position", position == null ? "" : position).fluentPut("orderPic", pictures == null ? "" : pictures)
                .fluentPut("isDevice", isDevice).fluentPut("deviceId", deviceId)
                .fluentPut("disputeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .fluentPut("cuId", cuId).fluentPut("cuName", community.getString("cuName"))
                .fluentPut("buName", "").fluentPut("unName", "").fluentPut("floorName", "").fluentPut("homeName", "")
                .fluentPut("houseName", "").fluentPut("handleUser", "")
                .fluentPut("orderCreatorName", creator.getString("username"))
                .fluentPut("orderCreatorMobile", creator.getString("mobile"))
                .fluentPut("orderPayType", 0).fluentPut("orderPayMoney", 0.0);
        orders.add(order);
        return order;
    }

    private JSONObject getResources(int accountId, JSONArray privileges) {
        JSONObject resources = new JSONObject(new LinkedHashMap<String, Object>());
        JSONObject account = account(accountId);
        if (account != null && privileges != null && privileges.contains("工单")) {
            JSONObject tabs = new JSONObject(new LinkedHashMap<String, Object>());
            for (String tab : TABS) {
                JSONArray rows = new JSONArray();
                for (JSONObject order : orders) {
                    if (order.getIntValue("cuId") == account.getIntValue("cuId") && inTab(tab, order.getIntValue("orderState"))) {
                        rows.add(order);
                    }
                }
                tabs.put(tab, rows);
            }
            resources.put("工单", tabs);
        }
        return ok("成功", resources);
    }

    private static boolean inTab(String tab, int state) {
        switch (tab) {
            case "已派单":
                return state == 1 || state == 2;
            case "未入账":
                return state == 5;
            case "待评价":
                return state == 3;
            case "已完成":
                return state == 4;
            default:
                return true;
        }
    }

    private JSONObject submitOrder(JSONObject in) {
        JSONObject order = find(orders, "orderId", in.getIntValue("orderId"));
        if (order == null || order.getIntValue("tokenId") != in.getIntValue("tokenId")) {
            return refuse(REFUSED, "工单已变更，请刷新后重试");
        }
        double money = in.getDoubleValue("orderPayMoney");
        if (money > 0) {
            order.put("orderState", 5);
            order.put("orderPayType", in.getIntValue("orderPayType"));
            order.put("orderPayMoney", money);
        } else {
            order.put("orderState", 3);
        }
        order.put("tokenId", random.nextInt(1000000));
        return ok("提交成功", null);
    }

    private JSONObject cancelOrder(int orderId, int tokenId) {
        JSONObject order = find(orders, "orderId", orderId);
        if (order == null || order.getIntValue("tokenId") != tokenId) {
            return refuse(REFUSED, "工单已变更，请刷新后重试");
        }
        if (order.getIntValue("orderState") != 2) {
            return refuse(REFUSED, "只有待办理的工单可以取消");
        }
        order.put("orderState", 0);
        return ok("已取消", null);
    }

    private JSONObject uploadPicture(HttpExchange exchange, List<Part> parts) {
        JSONArray rows = new JSONArray();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/employee/files/";
        for (Part part : parts == null ? new ArrayList<Part>() : parts) {
            BufferedImage image;
            try {
                image = ImageIO.read(new ByteArrayInputStream(part.content));
            } catch (IOException e) {
                image = null;
            }
            if (image == null) {
                return refuse(REFUSED, "只能上传图片: " + part.filename);
            }
            String name = (nextId++) + "_" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, part.content);
            files.put("small_" + name, smaller(image));
            rows.add(new JSONObject().fluentPut("httpUrl", base + name).fluentPut("compressPic", base + "small_" + name));
        }
        return ok("上传成功", rows);
    }

    /** A PNG copy no larger than 160 pixels a side. */
    private static byte[] smaller(BufferedImage image) {
        double scale = Math.min(1.0, 160.0 / Math.max(image.getWidth(), image.getHeight()));
        BufferedImage small = new BufferedImage(Math.max(1, (int) (image.getWidth() * scale)),
                Math.max(1, (int) (image.getHeight() * scale)), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(image, 0, 0, small.getWidth(), small.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(small, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers

    private JSONObject employee(String mobile) {
        return find(data.getJSONArray("employees"), "mobile", mobile);
    }

    private JSONObject account(int employeeId) {
        return find(new ArrayList<>(accounts.values()), "employeeId", employeeId);
    }

    private static JSONObject find(List<?> rows, String key, Object value) {
        for (Object row : rows) {
            JSONObject object = (JSONObject) row;
            if (String.valueOf(value).equals(object.getString(key))) {
                return object;
            }
        }
        return null;
    }

    private static JSONObject ok(String message, Object data) {
        return new JSONObject().fluentPut("code", OK).fluentPut("message", message).fluentPut("data", data);
    }

    private static JSONObject refuse(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 && bytes.length > 0 && bytes[0] == '{'
                ? "application/json;charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String filename;
        byte[] content;

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }

        static Map<String, List<Part>> parse(String contentType, byte[] body) {
            byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, List<Part>> parts = new HashMap<>();
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int next = indexOf(body, boundary, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                Part part = new Part();
                String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                part.filename = headers.contains("filename=\"") ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
                part.content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                parts.computeIfAbsent(name, k -> new ArrayList<>()).add(part);
                start = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
