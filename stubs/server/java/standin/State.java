/* Part of the stand-in for the app's backend server: all its data, in memory. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's data: the catalogue read from the seed, users with their own data, orders, reviews
 * and the sign-in state (SMS codes, slider puzzles, picture codes). Plain public fields; the
 * entities' {@code toJson()} use the app's bean field names as JSON keys. Route handlers run one
 * at a time (the server serialises them), so nothing here is synchronised.
 */
public class State {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final AtomicLong IDS = new AtomicLong(10000);

    // Order statuses (OrderDetailsBean.status is a double).
    public static final double CANCELLED = -2;
    public static final double UNPAID = 0;
    /** Paid, to be used. */
    public static final double PAID = 1;
    /** In service; 2.5 and 2.6 are the later service stages the app labels separately. */
    public static final double IN_SERVICE = 2;
    /** The technician ended the service; the customer confirms. */
    public static final double SERVICE_ENDED = 3;
    public static final double FINISHED = 4;

    // Bill channels (PayBillBean.channel; the bill tabs ask for "3", "0,1", "2").
    public static final int BILL_WECHAT = 0;
    public static final int BILL_ALIPAY = 1;
    /** Consumption: paid from the balance, or an order payment whatever paid it. */
    public static final int BILL_BALANCE = 2;
    public static final int BILL_REFUND = 3;

    // ---- catalogue (seed) ----
    public final List<String> openingCities = new ArrayList<>();
    public final List<String> hotCities = new ArrayList<>();
    public final List<String> banners = new ArrayList<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Technician> technicians = new LinkedHashMap<>();
    public final Map<String, Project> projects = new LinkedHashMap<>();
    /** Dictionary lists by type: massage_item_category, comment_label, bank. */
    public final Map<String, List<Dict>> dicts = new LinkedHashMap<>();
    public final List<Prize> prizes = new ArrayList<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<CouponTemplate> couponTemplates = new ArrayList<>();
    /** Start hours offered each day ("HH:mm"). */
    public final List<String> startHours = new ArrayList<>();
    public Version version;
    public FareRule fareRule;
    public double rewardPerInvite;
    public int lotteryFreePerDay;
    public int lotteryMaxPerDay;

    // ---- users and sign-in ----
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** Last SMS code per mobile. */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    public final Map<String, Puzzle> puzzles = new HashMap<>();
    /** Captcha verifications that passed the puzzle and are not used yet. */
    public final Set<String> captchaVerifications = new LinkedHashSet<>();
    public final Map<String, PicCode> picCodes = new HashMap<>();
    /** One-click login: the carrier's token -> the mobile it stands for (as the carrier knows it). */
    public final Map<String, String> carrierNumbers = new HashMap<>();

    // ---- activity ----
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Review> reviews = new ArrayList<>();
    /** Lottery wins of everybody, newest last. */
    public final List<LotteryWin> lotteryWins = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Uploaded or generated files by path ("/upload/..."). */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Payments handed to WeChat/Alipay, by id, until the gateway reports them paid. */
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final List<ChannelReport> channelReports = new ArrayList<>();

    public final Random random = new Random(20240501L);
    /** The time of day by which today's begun start hours are left out of the free times; a test may set it. */
    public Clock clock = Clock.systemDefaultZone();

    public State(JsonObject seed) {
        JsonObject cities = seed.getAsJsonObject("cities");
        openingCities.addAll(list(cities.get("opening"), String.class));
        hotCities.addAll(list(cities.get("hot"), String.class));
        banners.addAll(list(seed.get("banners"), String.class));
        startHours.addAll(list(seed.get("startHours"), String.class));
        for (Shop s : list(seed.get("shops"), Shop.class)) {
            shops.put(s.id, s);
        }
        for (Technician t : list(seed.get("technicians"), Technician.class)) {
            Shop s = shops.get(t.merchantId);
            if (s != null) {
                t.merchantName = t.merchantName != null ? t.merchantName : s.name;
                t.merchantUserMobile = t.merchantUserMobile != null ? t.merchantUserMobile : s.phone;
            }
            technicians.put(t.id, t);
        }
        for (Project p : list(seed.get("projects"), Project.class)) {
            Shop s = shops.get(p.companyId);
            if (s != null) {
                p.companyName = p.companyName != null ? p.companyName : s.name;
                p.companyUserId = p.companyUserId != null ? p.companyUserId : s.userId;
                p.city = p.city != null ? p.city : s.city;
            }
            projects.put(p.id, p);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dicts").entrySet()) {
            List<Dict> items = list(e.getValue(), Dict.class);
            for (Dict d : items) {
                d.type = e.getKey();
                d.value = d.value != null ? d.value : d.label;
                d.id = d.id != null ? d.id : newId();
            }
            dicts.put(e.getKey(), items);
        }
        prizes.addAll(list(seed.get("prizes"), Prize.class));
        recharges.addAll(list(seed.get("recharges"), Recharge.class));
        couponTemplates.addAll(list(seed.get("couponTemplates"), CouponTemplate.class));
        reviews.addAll(list(seed.get("reviews"), Review.class));
        for (Review r : reviews) {
            r.id = r.id != null ? r.id : newId();
        }
        for (LotteryWin w : list(seed.get("lotteryWins"), LotteryWin.class)) {
            w.createDate = w.createDate != null ? w.createDate : formatTime(now());
            lotteryWins.add(w);
        }
        fareRule = GSON.fromJson(seed.get("fare"), FareRule.class);
        rewardPerInvite = seed.getAsJsonObject("rebate").get("rewardPerInvite").getAsDouble();
        lotteryFreePerDay = seed.getAsJsonObject("lottery").get("freePerDay").getAsInt();
        lotteryMaxPerDay = seed.getAsJsonObject("lottery").get("maxPerDay").getAsInt();
        version = GSON.fromJson(seed.get("version"), Version.class);
        byte[] apk = ("stand-in package of spayh " + version.versionName + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        version.downloadUrl = storeUpload("spayh-" + version.versionName + ".apk", "application/vnd.android.package-archive", apk);
        version.md5 = md5(apk);
        version.size = Math.max(1, apk.length / 1024);
    }

    private static <T> List<T> list(JsonElement e, Class<T> type) {
        if (e == null || e.isJsonNull()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(e, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    // ---- helpers: ids, time, distance ----

    public static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long ms) {
        return DAY.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /** Today plus the given days, "yyyy-MM-dd". */
    public static String day(int plusDays) {
        return DAY.format(LocalDate.now().plusDays(plusDays));
    }

    /** Haversine distance in km between two "lng,lat" points; -1 when either is empty or unreadable. */
    public static double distanceKm(String lngLatA, String lngLatB) {
        double[] a = lngLat(lngLatA);
        double[] b = lngLat(lngLatB);
        if (a == null || b == null) {
            return -1;
        }
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** {lng, lat} of "lng,lat", or null. */
    public static double[] lngLat(String s) {
        if (s == null || !s.contains(",")) {
            return null;
        }
        try {
            String[] p = s.split(",");
            return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A distance as the app shows it ("1.23"), "" when unknown (negative). */
    public static String kmText(double km) {
        return km < 0 ? "" : String.format(java.util.Locale.ROOT, "%.2f", km);
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- helpers: users and sign-in ----

    /** The user with this mobile; when absent and {@code create}, registers one (with a token and the new-user coupons). */
    public User userByMobile(String mobile, boolean create) {
        for (User u : users.values()) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        if (!create) {
            return null;
        }
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.nickname = "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        u.avatar = "/img/avatar/default.png";
        u.rongcloudToken = "rc-" + u.id;
        u.createDate = formatTime(now());
        u.inviteCode = "Y" + u.id;
        users.put(u.id, u);
        issueToken(u);
        for (CouponTemplate t : couponTemplates) {
            grantCoupon(u, t.name, t.amount, t.orderAmount, now() + t.validDays * 86400000L);
        }
        return u;
    }

    /** Gives the user a new token (the old one stops working). */
    public String issueToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = "tk" + u.id + "-" + Long.toHexString(random.nextLong() & 0xFFFFFFFFFFFFL);
        tokens.put(u.token, u);
        return u.token;
    }

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    public User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode != null && u.inviteCode.equals(code)) {
                return u;
            }
        }
        return null;
    }

    /** Records that {@code newUser} came through {@code inviteCode}; the inviter earns {@link #rewardPerInvite}. */
    public User registerInvite(User newUser, String inviteCode) {
        User inviter = userByInviteCode(inviteCode);
        if (inviter == null || inviter == newUser || newUser.invitedBy != null) {
            return null;
        }
        newUser.invitedBy = inviter.id;
        Income in = new Income();
        in.id = newId();
        in.type = "REGISTER";
        in.amount = rewardPerInvite;
        in.createDate = formatTime(now());
        in.fromUserId = newUser.id;
        inviter.incomes.add(in);
        inviter.withdrawable = round2(inviter.withdrawable + rewardPerInvite);
        return inviter;
    }

    /** "Sends" a 6-digit code (logged to System.out) and remembers it as the mobile's last code. */
    public SmsCode sendSms(String mobile) {
        SmsCode c = new SmsCode();
        c.mobile = mobile;
        c.code = digits(6);
        c.codeId = newId();
        c.sentAt = now();
        smsCodes.put(mobile, c);
        System.out.println("[stand-in] SMS code for " + mobile + ": " + c.code + " (codeId " + c.codeId + ")");
        return c;
    }

    /** The last code sent to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        SmsCode c = smsCodes.get(mobile);
        return c == null ? null : c.code;
    }

    /** True when code and codeId match the mobile's last code (valid 10 minutes); a match uses it up. */
    public boolean checkSms(String mobile, String code, String codeId) {
        SmsCode c = smsCodes.get(mobile);
        boolean ok = c != null && c.code.equals(code) && (codeId == null || c.codeId.equals(codeId))
                && now() - c.sentAt < 600000L;
        if (ok) {
            smsCodes.remove(mobile);
        }
        return ok;
    }

    /** Issues a slider puzzle: its images are stored as uploads; the answer is {@code x}. */
    public Puzzle newPuzzle() {
        Puzzle p = new Puzzle();
        p.token = "pz" + newId();
        p.width = 310;
        p.height = 155;
        p.size = 47;
        p.x = 60 + random.nextInt(p.width - p.size - 70);
        p.y = 10 + random.nextInt(p.height - p.size - 20);
        p.backgroundPath = storeUpload(p.token + "-bg.png", "image/png", Images.puzzleBackground(p.width, p.height, p.x, p.y, p.size));
        p.piecePath = storeUpload(p.token + "-piece.png", "image/png", Images.puzzlePiece(p.size));
        puzzles.put(p.token, p);
        return p;
    }

    /** Checks a slide to {@code x} (±5 px); on success returns a captcha verification for one later use, else null. */
    public String verifyPuzzle(String token, double x) {
        Puzzle p = puzzles.remove(token);
        if (p == null || Math.abs(p.x - x) > 5) {
            return null;
        }
        String v = p.token + "---" + newId();
        captchaVerifications.add(v);
        return v;
    }

    /** Uses up a captcha verification; false when unknown or used. */
    public boolean useCaptcha(String verification) {
        return verification != null && captchaVerifications.remove(verification);
    }

    /** A 4-digit picture code; its image is stored as an upload at {@code url}. */
    public PicCode newPicCode(int width, int height) {
        PicCode c = new PicCode();
        c.id = newId();
        c.code = digits(4);
        c.url = storeUpload("code-" + c.id + ".png", "image/png", Images.code(c.code, width, height));
        picCodes.put(c.id, c);
        return c;
    }

    /** True when the code matches; the code is used up either way. */
    public boolean checkPicCode(String id, String code) {
        PicCode c = picCodes.remove(id);
        return c != null && code != null && c.code.equalsIgnoreCase(code.trim());
    }

    /** Stores bytes under "/upload/&lt;id&gt;-&lt;fileName&gt;" and returns that path. */
    public String storeUpload(String fileName, String contentType, byte[] bytes) {
        Upload u = new Upload();
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        u.path = "/upload/" + newId() + "-" + safe;
        u.fileName = fileName;
        u.contentType = contentType != null ? contentType : "application/octet-stream";
        u.bytes = bytes;
        uploads.put(u.path, u);
        return u.path;
    }

    // ---- helpers: catalogue ----

    /** The technician; ApiError(404, "技师不存在") when unknown. */
    public Technician technician(String id) {
        Technician t = id == null ? null : technicians.get(id);
        if (t == null) {
            throw new ApiError(404, "技师不存在");
        }
        return t;
    }

    /** The project; ApiError(404, "项目不存在") when unknown. */
    public Project project(String id) {
        Project p = id == null ? null : projects.get(id);
        if (p == null) {
            throw new ApiError(404, "项目不存在");
        }
        return p;
    }

    /** The shop; ApiError(404, "商户不存在") when unknown. */
    public Shop shop(String id) {
        Shop s = id == null ? null : shops.get(id);
        if (s == null) {
            throw new ApiError(404, "商户不存在");
        }
        return s;
    }

    public List<Technician> techniciansOfShop(String shopId) {
        List<Technician> out = new ArrayList<>();
        for (Technician t : technicians.values()) {
            if (t.merchantId != null && t.merchantId.equals(shopId)) {
                out.add(t);
            }
        }
        return out;
    }

    public List<Project> projectsOfShop(String shopId) {
        List<Project> out = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.companyId != null && p.companyId.equals(shopId)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Technicians who offer the project. */
    public List<Technician> techniciansOffering(String itemId) {
        List<Technician> out = new ArrayList<>();
        for (Technician t : technicians.values()) {
            if (t.itemIds.contains(itemId)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Projects the technician offers. */
    public List<Project> projectsOf(Technician t) {
        List<Project> out = new ArrayList<>();
        for (String id : t.itemIds) {
            if (projects.containsKey(id)) {
                out.add(projects.get(id));
            }
        }
        return out;
    }

    /** The dictionary list of a type (empty when unknown). */
    public List<Dict> dict(String type) {
        List<Dict> d = dicts.get(type);
        return d == null ? new ArrayList<>() : d;
    }

    public List<Review> reviewsOf(String mechanicId) {
        List<Review> out = new ArrayList<>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (mechanicId == null || mechanicId.equals(reviews.get(i).mechanicId)) {
                out.add(reviews.get(i));
            }
        }
        return out;
    }

    /** Fare for a distance: {@code base} up to {@code baseKm}, then {@code perKm} per started km. */
    public double fare(double km) {
        if (km <= 0) {
            return fareRule.base;
        }
        return round2(fareRule.base + Math.ceil(Math.max(0, km - fareRule.baseKm)) * fareRule.perKm);
    }

    /** Free start hours of the technician for today and the next 2 days (seed hours minus booked slots and, today, hours begun). */
    public List<TimesDay> freeTimes(String mechanicId) {
        String[] labels = {"今天", "明天", "后天"};
        List<TimesDay> out = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TimesDay d = new TimesDay();
            d.date = day(i);
            d.weekLabel = labels[i];
            for (String h : startHours) {
                if ((i > 0 || LocalTime.parse(h).isAfter(LocalTime.now(clock))) && !slotTaken(mechanicId, d.date, h)) {
                    d.startHour.add(h);
                }
            }
            out.add(d);
        }
        return out;
    }

    /** True when an order that is not cancelled holds the technician at that date and time. */
    public boolean slotTaken(String mechanicId, String date, String time) {
        for (Order o : orders.values()) {
            if (o.status != CANCELLED && mechanicId != null && mechanicId.equals(o.mechanicId)
                    && date.equals(o.serviceDate) && time.equals(o.serviceTime)) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers: orders, money, lottery ----

    /** A new unpaid order of the user with id, no and createTime set, stored in {@link #orders}. */
    public Order newOrder(User u) {
        Order o = new Order();
        o.id = newId();
        o.userId = u.id;
        o.createTime = now();
        o.no = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                .format(Instant.ofEpochMilli(o.createTime).atZone(ZoneId.systemDefault())) + o.id;
        o.status = UNPAID;
        orders.put(o.id, o);
        return o;
    }

    /** The user's orders that are not deleted, newest first. */
    public List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (u.id.equals(o.userId) && !o.deleted) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** The user's order; ApiError(404, "订单不存在") when unknown, deleted or someone else's. */
    public Order orderOf(User u, String id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null || o.deleted || !u.id.equals(o.userId)) {
            throw new ApiError(404, "订单不存在");
        }
        return o;
    }

    public Coupon grantCoupon(User u, String name, double amount, double orderAmount, long deadLine) {
        Coupon c = new Coupon();
        c.id = newId();
        c.name = name;
        c.amount = amount;
        c.orderAmount = orderAmount;
        c.deadLine = deadLine;
        u.coupons.add(c);
        return c;
    }

    /** Adds a bill line (amount signed: + into the balance, - out of it); the balance itself is not changed. */
    public Bill addBill(User u, String bizName, double amount, int channel) {
        Bill b = new Bill();
        b.id = newId();
        b.bizName = bizName;
        b.amount = round2(amount);
        b.date = formatTime(now());
        b.channel = channel;
        u.bills.add(0, b);
        return b;
    }

    /** A payment waiting for the WeChat/Alipay gateway. kind "ORDER" (refId = order id) or "RECHARGE" (refId = recharge option id). */
    public Payment newPayment(User u, String kind, String refId, double amount, int channel) {
        Payment p = new Payment();
        p.id = "pay" + newId();
        p.userId = u.id;
        p.kind = kind;
        p.refId = refId;
        p.amount = round2(amount);
        p.channel = channel;
        p.createTime = now();
        payments.put(p.id, p);
        return p;
    }

    /**
     * What the app hands to the payment channel for this payment: WeChat (0) gets the pay
     * parameters as JSON with prepayid = payment id; Alipay (1) gets an order string whose
     * out_trade_no is the payment id. The gateway's notice names the payment the same way.
     */
    public static String payInfo(Payment p) {
        if (p.channel == 0) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appid", "wx-standin");
            m.put("partnerid", "standin");
            m.put("prepayid", p.id);
            m.put("noncestr", md5(p.id.getBytes(StandardCharsets.UTF_8)).substring(0, 16));
            m.put("timestamp", String.valueOf(p.createTime / 1000));
            m.put("package", "Sign=WXPay");
            m.put("sign", md5((p.id + p.amount).getBytes(StandardCharsets.UTF_8)));
            return GSON.toJson(m);
        }
        return "app_id=standin&out_trade_no=" + p.id + "&total_amount=" + p.amount
                + "&subject=" + p.kind + "&sign=" + md5((p.id + p.amount).getBytes(StandardCharsets.UTF_8));
    }

    /** The payment a gateway notice names (prepayId from WeChat, out_trade_no in Alipay's orderInfo), or null. */
    public Payment paymentOfNotice(String prepayId, String orderInfo) {
        String id = prepayId;
        if ((id == null || id.isEmpty()) && orderInfo != null) {
            for (String part : orderInfo.split("&")) {
                if (part.startsWith("out_trade_no=")) {
                    id = part.substring("out_trade_no=".length());
                }
            }
        }
        return id == null ? null : payments.get(id);
    }

    /** Today's lottery counters of the user (created on first use). */
    public LotteryDay lotteryDay(User u) {
        String today = day(0);
        LotteryDay d = u.lottery.get(today);
        if (d == null) {
            d = new LotteryDay();
            d.date = today;
            d.allowed = lotteryFreePerDay;
            u.lottery.put(today, d);
        }
        return d;
    }

    /** A prize picked at random by weight. */
    public Prize drawPrize() {
        int total = 0;
        for (Prize p : prizes) {
            total += Math.max(0, p.weight);
        }
        int r = random.nextInt(Math.max(1, total));
        for (Prize p : prizes) {
            r -= Math.max(0, p.weight);
            if (r < 0) {
                return p;
            }
        }
        return prizes.get(0);
    }

    /** A mobile masked as "138****0000". */
    public static String maskMobile(String m) {
        return m == null || m.length() < 7 ? m : m.substring(0, 3) + "****" + m.substring(m.length() - 4);
    }

    // ---- entities ----

    public static class User {
        public String id;
        public String mobile;
        public String nickname;
        public String avatar;
        public String token;
        public String rongcloudToken;
        public String createDate;
        public double balance;
        public String inviteCode;
        /** Id of the user whose invite code was used at registration. */
        public String invitedBy;
        public String channel;
        public String wxOpenId;
        public String qqOpenId;
        public final List<Address> addresses = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        /** Newest first. */
        public final List<Bill> bills = new ArrayList<>();
        public final Set<String> followTechnicians = new LinkedHashSet<>();
        public final Set<String> followShops = new LinkedHashSet<>();
        /** Lottery counters by day ("yyyy-MM-dd"). */
        public final Map<String, LotteryDay> lottery = new HashMap<>();
        /** Rebate income log (REGISTER, WITHDRAW), oldest first. */
        public final List<Income> incomes = new ArrayList<>();
        /** Rebate money that can be withdrawn. */
        public double withdrawable;
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<Account> accounts = new ArrayList<>();

        /** UserBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("mobile", mobile);
            m.put("nickname", nickname);
            m.put("avatar", avatar);
            m.put("token", token);
            m.put("rongcloudToken", rongcloudToken);
            m.put("createDate", createDate);
            m.put("balance", balance);
            m.put("inviteCode", inviteCode);
            return m;
        }

        public Address address(String id) {
            for (Address a : addresses) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
            return null;
        }

        public Address defaultAddress() {
            for (Address a : addresses) {
                if (a.isDefault) {
                    return a;
                }
            }
            return addresses.isEmpty() ? null : addresses.get(0);
        }

        public Coupon coupon(String id) {
            for (Coupon c : coupons) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
            return null;
        }

        /** The withdrawal account of a type (1 Alipay, 2 bank), or null. */
        public Account account(int type) {
            for (Account a : accounts) {
                if (a.type == type) {
                    return a;
                }
            }
            return null;
        }
    }

    public static class Address {
        public String id;
        public String name;
        public String mobile;
        public String area;
        public String detail;
        /** "lng,lat". */
        public String gps;
        public boolean isDefault;

        /** AddressBean (its "default" key). */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("mobile", mobile);
            m.put("area", area);
            m.put("detail", detail);
            m.put("gps", gps);
            m.put("default", isDefault);
            return m;
        }
    }

    public static class Coupon {
        public String id;
        public String name;
        public double amount;
        public double orderAmount;
        /** Epoch ms. */
        public long deadLine;
        public boolean used;
        /** The order it was used on. */
        public String orderId;

        public boolean expired() {
            return deadLine < now();
        }

        /** YouHuiJuanBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("amount", amount);
            m.put("orderAmount", orderAmount);
            m.put("deadLine", deadLine);
            m.put("used", used);
            return m;
        }
    }

    public static class Bill {
        public String id;
        public String bizName;
        public double amount;
        public String date;
        /** {@link #BILL_WECHAT}, {@link #BILL_ALIPAY}, {@link #BILL_BALANCE}, {@link #BILL_REFUND}. */
        public int channel;

        /** PayBillBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("bizName", bizName);
            m.put("amount", amount);
            m.put("date", date);
            m.put("channel", channel);
            return m;
        }
    }

    public static class Shop {
        public String id;
        public String name;
        public String logo;
        public String phone;
        public String startTime;
        public String endTime;
        public String city;
        /** "lng,lat". */
        public String position;
        public String positionName;
        public String address;
        /** The merchant's user id (IM chat target). */
        public String userId;

        /** ShopDetailsBean (ShopContentBean adds mechanicList and massageItemList). */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("logo", logo);
            m.put("phone", phone);
            m.put("startTime", startTime);
            m.put("endTime", endTime);
            m.put("city", city);
            m.put("position", position);
            m.put("positionName", positionName);
            m.put("address", address);
            m.put("userId", userId);
            return m;
        }
    }

    public static class Technician {
        public String id;
        public String nickname;
        public String avatar;
        public String merchantId;
        public String merchantName;
        public String merchantUserMobile;
        public String jobTitle;
        public String introduction;
        public List<String> tagList = new ArrayList<>();
        public List<String> albumList = new ArrayList<>();
        /** "lng,lat". */
        public String position;
        public String positionName;
        public String city;
        /** "0" visits only, "1" in the shop only, "2" both. */
        public String serviceType;
        public int orderNumber;
        /** Bookable now. */
        public boolean resv;
        /** Home lists the technician appears in: "1" red-card recommended (home data), "2" the second tab, "0" the nearby-shops tab. */
        public List<String> homeTypes = new ArrayList<>();
        public double star;
        /** Certificate image path (JSON key "qualification", as in MechanicListBean). */
        public String zizhiPath;
        /** Video path, optional. */
        public String video;
        /** Ids of the projects offered. */
        public List<String> itemIds = new ArrayList<>();

        public boolean inHomeList(String type) {
            return homeTypes.contains(type);
        }

        /** HomeBean.MechanicListBean; distanceKm from {@code lnglat} ("" when unknown), favor for {@code viewer} (may be null). */
        public Map<String, Object> toJson(String lnglat, User viewer) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("nickname", nickname);
            m.put("avatar", avatar);
            m.put("merchantId", merchantId);
            m.put("merchantName", merchantName);
            m.put("merchantUserMobile", merchantUserMobile);
            m.put("jobTitle", jobTitle);
            m.put("introduction", introduction);
            m.put("tagList", tagList);
            m.put("albumList", albumList);
            m.put("position", position);
            m.put("positionName", positionName);
            m.put("city", city);
            m.put("serviceType", serviceType);
            m.put("orderNumber", orderNumber);
            m.put("resv", resv);
            m.put("star", star);
            m.put("qualification", zizhiPath);
            m.put("video", video);
            m.put("distanceKm", kmText(distanceKm(lnglat, position)));
            m.put("favor", viewer != null && viewer.followTechnicians.contains(id));
            return m;
        }
    }

    public static class Project {
        public String id;
        public String name;
        /** A label of the massage_item_category dictionary. */
        public String category;
        public String photo;
        public double price;
        /** Minutes. */
        public int length;
        public int orderNumber;
        public List<String> partList = new ArrayList<>();
        public String desc;
        public String companyId;
        public String companyName;
        public String companyUserId;
        public String city;

        /** ProjectBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("category", category);
            m.put("photo", photo);
            m.put("price", price);
            m.put("length", length);
            m.put("orderNumber", orderNumber);
            m.put("partList", partList);
            m.put("desc", desc);
            m.put("companyId", companyId);
            m.put("companyName", companyName);
            m.put("companyUserId", companyUserId);
            m.put("city", city);
            return m;
        }
    }

    public static class Dict {
        public String id;
        public String type;
        public String label;
        public String value;
        /** For massage_item_category: the icon path. */
        public String remarks;

        /** DictListByTypeBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", type);
            m.put("label", label);
            m.put("value", value);
            m.put("remarks", remarks);
            return m;
        }
    }

    public static class Prize {
        public String id;
        /** Contains "恭喜" or "元" (the win dialog needs one). */
        public String name;
        public String image;
        public int weight;
        /** When > 0 the prize is a coupon of this amount... */
        public double couponAmount;
        /** ...for orders of at least this amount. */
        public double couponOrderAmount;

        /** AwardListBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("image", image);
            return m;
        }
    }

    public static class Recharge {
        public String id;
        public double amount;

        /** RechargeBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("amount", amount);
            return m;
        }
    }

    public static class CouponTemplate {
        public String id;
        public String name;
        public double amount;
        public double orderAmount;
        /** Days from registration; negative = already expired. */
        public int validDays;
    }

    public static class Version {
        public int versionCode;
        public String versionName;
        public String content;
        /** Server-relative path of the package (stored as an upload). */
        public String downloadUrl;
        public String md5;
        /** KB. */
        public long size;
        public boolean force;
    }

    public static class FareRule {
        public double base;
        public double baseKm;
        public double perKm;
    }

    public static class TimesDay {
        public String weekLabel;
        public String date;
        public List<String> startHour = new ArrayList<>();
    }

    public static class SmsCode {
        public String mobile;
        public String code;
        public String codeId;
        public long sentAt;
    }

    public static class Puzzle {
        public String token;
        public int width;
        public int height;
        /** Side of the square piece. */
        public int size;
        /** The answer: the hole's left edge. */
        public int x;
        public int y;
        public String backgroundPath;
        public String piecePath;
    }

    public static class PicCode {
        public String id;
        public String code;
        /** Path of the image ("/upload/..."). */
        public String url;
    }

    public static class Upload {
        public String path;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public static class Order {
        public String id;
        public String no;
        public String userId;
        /** {@link #CANCELLED}, {@link #UNPAID}, {@link #PAID}, {@link #IN_SERVICE} (then 2.5, 2.6), {@link #SERVICE_ENDED}, {@link #FINISHED}. */
        public double status;
        /** To pay: itemPrice * itemNumber + fare - coupon. */
        public double amount;
        /** Paid so far (0 until paid). */
        public double payAmount;
        public double itemPrice;
        public int itemNumber;
        public double fare;
        public double distance;
        public String couponId;
        public double couponAmount;
        public String mechanicId;
        public String merchantId;
        public String itemId;
        public String addressId;
        /** "yyyy-MM-dd". */
        public String serviceDate;
        /** "HH:mm". */
        public String serviceTime;
        /** "0" visit, "1" in the shop. */
        public String serviceType;
        public String name;
        public String mobile;
        public String remarks;
        /** "0" WeChat, "1" Alipay, "2" balance; null until paid. */
        public String payType;
        public long createTime;
        public long paidTime;
        public boolean comment;
        public boolean deleted;
        public final List<OrderLog> logs = new ArrayList<>();

        public OrderLog log(String title, String content) {
            OrderLog l = new OrderLog();
            l.title = title;
            l.content = content;
            l.createDate = formatTime(now());
            logs.add(l);
            return l;
        }
    }

    public static class OrderLog {
        public String title;
        public String content;
        public String createDate;
    }

    public static class Review {
        public String id;
        public String orderId;
        public String mechanicId;
        public String userId;
        /** Snapshot of the author at writing time. */
        public String nickname;
        public String avatar;
        public int star;
        public String content;
        public List<String> labels = new ArrayList<>();
        public boolean anonymous;
        public String createDate;

        /** CommentContentBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("orderId", orderId);
            m.put("star", star);
            m.put("content", content);
            m.put("labels", labels);
            m.put("anonymous", anonymous);
            m.put("createDate", createDate);
            Map<String, Object> by = new LinkedHashMap<>();
            by.put("id", userId);
            by.put("nickname", nickname);
            by.put("avatar", avatar);
            m.put("createBy", by);
            return m;
        }
    }

    public static class LotteryDay {
        public String date;
        /** Free draws of the day. */
        public int allowed;
        public int used;
        /** Draws added by sharing. */
        public int extra;

        public int remaining() {
            return Math.max(0, allowed + extra - used);
        }
    }

    public static class LotteryWin {
        public String userId;
        /** Shown name (masked mobile). */
        public String username;
        public String awardName;
        public String createDate;

        /** AwardBoundsLogBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", username);
            m.put("awardName", awardName);
            m.put("createDate", createDate);
            return m;
        }
    }

    public static class Feedback {
        public String id;
        public String userId;
        public String contact;
        public String content;
        public List<String> images = new ArrayList<>();
        public String createDate;
    }

    public static class Income {
        public String id;
        /** "REGISTER" (reward for an invited user) or "WITHDRAW". */
        public String type;
        /** Positive for REGISTER, negative for WITHDRAW. */
        public double amount;
        public String createDate;
        public String fromUserId;

        /** PayShowLogBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", type);
            m.put("amount", amount);
            m.put("createDate", createDate);
            return m;
        }
    }

    public static class Withdrawal {
        public String id;
        /** 1 Alipay, 2 bank. */
        public int accountType;
        public double amount;
        public String accountId;
        public String createDate;
    }

    public static class Account {
        public String id;
        /** 1 Alipay, 2 bank. */
        public int type;
        public String name;
        /** Alipay account or bank card number. */
        public String account;
        public String province;
        public String city;
        public String bank;
        public String branchBank;
        public String mobile;

        /** AccountBankBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", type);
            m.put("name", name);
            m.put("account", account);
            m.put("province", province);
            m.put("city", city);
            m.put("bank", bank);
            m.put("branchBank", branchBank);
            return m;
        }
    }

    public static class Payment {
        public String id;
        public String userId;
        /** "ORDER" or "RECHARGE". */
        public String kind;
        /** Order id, or recharge option id. */
        public String refId;
        public double amount;
        /** 0 WeChat, 1 Alipay. */
        public int channel;
        public long createTime;
        public boolean paid;
    }

    public static class ChannelReport {
        public String channel;
        public String userId;
        public String createDate;
    }
}
