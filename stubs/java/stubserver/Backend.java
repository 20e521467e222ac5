/*
 * Part of the replacement server that stands in for the app's backend, which can't be had (see
 * ReplacementServer). This class holds the whole state in memory, the seed it starts from, and
 * one handler per endpoint the app calls. Every reply is computed from the state.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

class Backend {

    // ---- seed ---------------------------------------------------------------------------------

    /** Machine kinds: id, title, unit price (GRA), most one user may hold, GRA per machine per
     *  second, cap on unclaimed GRA, power per machine, status (-1 disabled), offline ("old"). */
    final List<Kind> kinds = Arrays.asList(
            new Kind(1, "免费广告机", "0", 1, "0.0001", "5", "1", 1, false),
            new Kind(2, "初级广告机", "100", 10, "0.0005", "50", "10", 1, false),
            new Kind(3, "高级广告机", "1000", 5, "0.006", "600", "120", 1, false),
            new Kind(4, "线下矿机", "500", 3, "0.003", "300", "60", 1, true));
    /** USDT offers of the merchants: id, name, CNY per USDT, CNY limits, most USDT, payee. */
    final List<Offer> offers = new ArrayList<>(Arrays.asList(
            new Offer(1, "币商A", "7.00", "100", "5000", "700", "张三", "pay-a@example.com"),
            new Offer(2, "币商B", "6.95", "500", "20000", "2800", "李四", "pay-b@example.com")));
    static final int PAY_MINUTES = 15;
    static final String KEFU = "kuangji-kf";
    /** The user's menu: id, title, sub_title, page of this server ("" = dispatched by id). */
    static final String[][] MENU = {
            {"HLDFGX", "", "", ""}, {"ZCBHJL", "资产变化记录", "", ""}, {"YQHY", "邀请好友", "", ""},
            {"SMRZ", "实名认证", "", ""}, {"TDGL", "团队管理", "", ""}, {"TXYQM", "填写邀请码", "", ""},
            {"XGMM", "修改密码", "", ""}, {"CJWT", "常见问题", "", ""}, {"KFWX", "客服微信", KEFU, ""},
            {"BBGX", "版本更新", "", ""}, {"SQCWBS", "申请成为币商", "", "merchant"}, {"TCDL", "退出登录", "", ""}};
    /** menuInit's is_hidden: "1" hides the mall and game tabs, "0" shows them. */
    String hideMallAndGame = "0";
    /** Pages this server serves as plain HTML at /page/NAME: title and text. */
    static final Map<String, String[]> PAGES = new LinkedHashMap<>();
    static {
        PAGES.put("mall", new String[]{"商城", "商城暂未开放。"});
        PAGES.put("game", new String[]{"游戏", "游戏暂未开放。"});
        PAGES.put("gra-rule", new String[]{"GRA提币规则", "提币需短信验证码，数量不超过可用GRA，提交后进入审核。"});
        PAGES.put("usdt-rule", new String[]{"USDT提币规则", "单笔不少于0.05 USDT，不超过可用USDT，提交后进入审核。"});
        PAGES.put("mining-rule", new String[]{"矿机规则", "每台矿机按产出速度累积GRA，未领取的GRA不超过领取上限，领取后重新累积。"});
        PAGES.put("merchant", new String[]{"申请成为币商", "请联系客服微信 " + KEFU + " 申请。"});
        PAGES.put("invite", new String[]{"邀请好友", "注册后在“填写邀请码”中填写邀请码。"});
        PAGES.put("download", new String[]{"版本更新", "当前已是最新版本。"});
    }
    static final String[] VERSION = {"1.0", "首个版本", "2019-05-01", "0"};
    static final String[][][] FAQ = {
            {{"账户问题"}, {"如何注册？", "填写手机号，获取验证码后设置密码即可注册。"}, {"忘记密码怎么办？", "在登录页点击忘记密码，通过短信验证码重置。"}},
            {{"挖矿问题"}, {"如何获得GRA？", "领取免费广告机或购买矿机，按时领取产出的GRA。"}, {"为什么产出停止了？", "未领取的GRA达到上限后停止累积，领取后继续。"}},
            {{"交易问题"}, {"如何购买USDT？", "在购买USDT页面选择币商下单，按提示付款。"}}};
    /** The GRA price (USDT) before the first trade, and the band around the last price. */
    static final BigDecimal START_PRICE = new BigDecimal("0.5"), BAND = new BigDecimal("0.1");
    static final BigDecimal CNY_PER_USDT = new BigDecimal("7"), ETH_PER_USDT = new BigDecimal("0.0005");
    static final int PAGE_SIZE = 10;

    // ---- state --------------------------------------------------------------------------------

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<UsdtOrder> usdtOrders = new ArrayList<>();
    final List<byte[]> uploads = new ArrayList<>();
    final Random random = new Random();
    final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    long seq;

    static class Kind {
        final int id, canBuy, status; final String title, created = now(); final boolean old;
        final BigDecimal price, outputS, reapLimit, power;
        Kind(int id, String title, String price, int canBuy, String outputS, String reapLimit, String power, int status, boolean old) {
            this.id = id; this.title = title; this.price = new BigDecimal(price); this.canBuy = canBuy;
            this.outputS = new BigDecimal(outputS); this.reapLimit = new BigDecimal(reapLimit);
            this.power = new BigDecimal(power); this.status = status; this.old = old;
        }
    }

    static class Holding {
        int count; BigDecimal carried = BigDecimal.ZERO, lastDraw = BigDecimal.ZERO;
        long since = System.currentTimeMillis(); String lastDrawAt = "";
        final List<Map<String, Object>> draws = new ArrayList<>(), powerLog = new ArrayList<>();
    }

    static class Offer {
        final int id; final String name, alipayName, alipayAccount; final BigDecimal price, min, max, maxNum;
        Offer(int id, String name, String price, String min, String max, String maxNum, String alipayName, String alipayAccount) {
            this.id = id; this.name = name; this.price = new BigDecimal(price); this.min = new BigDecimal(min);
            this.max = new BigDecimal(max); this.maxNum = new BigDecimal(maxNum);
            this.alipayName = alipayName; this.alipayAccount = alipayAccount;
        }
    }

    /** A market order: a sell listing holds the owner's GRA, a buy request the owner's USDT. */
    static class Order {
        final String id, created = now(); final User owner; final boolean sell; final BigDecimal price;
        final int all; final long seq; int remain; boolean cancelled;
        Order(String id, User owner, boolean sell, BigDecimal price, int num, long seq) {
            this.id = id; this.owner = owner; this.sell = sell; this.price = price; this.all = num; this.remain = num; this.seq = seq;
        }
        boolean open() { return !cancelled && remain > 0; }
    }

    static class Trade {
        final Order order; final User seller, buyer; final int num; final long seq;
        final String created = now(); final LocalDate day = LocalDate.now();
        Trade(Order order, User seller, User buyer, int num, long seq) {
            this.order = order; this.seller = seller; this.buyer = buyer; this.num = num; this.seq = seq;
        }
        BigDecimal cost() { return order.price.multiply(BigDecimal.valueOf(num)); }
    }

    /** A USDT purchase from a merchant: 0 unpaid, 1 paid, 2 released, 3 cancelled by the user,
     *  4 cancelled by the merchant, 5 timed out. */
    static class UsdtOrder {
        final int id, checkCode; final String orderId, created = now(); final Offer offer; final User user;
        final BigDecimal num; final long deadline; long seq; int status; String memo = "", updated = created;
        UsdtOrder(int id, String orderId, Offer offer, User user, BigDecimal num, int checkCode, long seq) {
            this.id = id; this.orderId = orderId; this.offer = offer; this.user = user; this.num = num;
            this.checkCode = checkCode; this.seq = seq;
            this.deadline = System.currentTimeMillis() + PAY_MINUTES * 60_000L;
        }
        BigDecimal total() { return num.multiply(offer.price); }
        String totalText() { return total().setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    }

    /** One request: its parameters (query string, or the JSON body's top-level strings), the
     *  user of its Token, the base URL it came in on, and an uploaded file part. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        User user; String base; byte[] file;

        String str(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Refused("缺少参数 " + name);
            return v.trim();
        }
        String opt(String name) { return params.getOrDefault(name, "").trim(); }
        BigDecimal num(String name) {
            try { return new BigDecimal(str(name)); } catch (NumberFormatException e) { throw new Refused("参数 " + name + " 格式错误"); }
        }
        int integer(String name) {
            BigDecimal v = num(name).stripTrailingZeros();
            if (v.scale() > 0) throw new Refused("参数 " + name + " 须为整数");
            try { return v.intValueExact(); } catch (ArithmeticException e) { throw new Refused("参数 " + name + " 过大"); }
        }
        int page() { return params.containsKey("page") ? Math.max(1, integer("page")) : 1; }
    }

    /** A refusal the screen shows: code 0 with this message. */
    static class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    Backend() {
        routes.put("api/common/sendForReg", this::sendForReg);
        routes.put("api/common/register", this::register);
        routes.put("api/common/login", this::login);
        routes.put("api/common/sendForForgot", this::sendForForgot);
        routes.put("api/common/resetpwd", this::resetByCode);
        routes.put("api/common/checkVersion", r -> ok("获取成功", m("newversion", VERSION[0], "downloadurl", r.base + "/page/download",
                "content", VERSION[1], "updatetime", VERSION[2], "packagesize", VERSION[3], "enforce", 0)));
        routes.put("api/common/menuInit", r -> ok("获取成功",
                m("shop", r.base + "/page/mall", "game", r.base + "/page/game", "is_hidden", hideMallAndGame)));
        routes.put("api/common/gragzsm", r -> ok("获取成功", m("url", r.base + "/page/gra-rule")));
        routes.put("api/common/usdtgzsm", r -> ok("获取成功", m("url", r.base + "/page/usdt-rule")));
        routes.put("api/common/kqgzsm", r -> ok("获取成功", m("url", r.base + "/page/mining-rule")));
        routes.put("user/register", this::accountCheck);
        routes.put("api/market_get_common_question", this::faq);
        routes.put("api/user/init", this::userInit);
        routes.put("api/user/logout", this::logout);
        routes.put("api/user/resetpwd", this::changePassword);
        routes.put("api/user/setInviteCode", this::setInviteCode);
        routes.put("api/user/myGroup", this::myGroup);
        routes.put("api/user/myInvite", r -> ok("获取成功", m("invite_code", r.user.inviteCode,
                "url", r.base + "/page/invite?code=" + r.user.inviteCode, "list", List.of(r.base + "/img/poster.png"))));
        routes.put("api/user_common/upload", this::upload);
        routes.put("api/user/getUserAuth", r -> ok("获取成功", m("is_auth", r.user.isAuth, "real_name", r.user.realName,
                "id_card", r.user.idCard, "front", r.user.front, "back", r.user.back, "auth_msg", r.user.authMsg)));
        routes.put("api/user/userAuth", this::userAuth);
        routes.put("api/user_common/sendForGetGra", r -> issue("gra", r.user.mobile));
        routes.put("api/user_common/sendForGetUsdt", r -> issue("usdt", r.user.mobile));
        routes.put("api/user/applyGraToMoney", r -> withdraw(r, false));
        routes.put("api/user/applyUsdtToMoney", r -> withdraw(r, true));
        routes.put("api/log/graOutLog", r -> ok("获取成功", page(r.user.graOut, r.page())));
        routes.put("api/log/usdtOutLog", r -> ok("获取成功", page(r.user.usdtOut, r.page())));
        routes.put("api/mine/init", r -> mines(r.user, false));
        routes.put("api/mine/initOld", r -> mines(r.user, true));
        routes.put("api/mine/buyMine", this::buyMine);
        routes.put("api/mine/getGra", this::getGra);
        routes.put("api/mine/computingPowerLog", r -> ok("获取成功", page(holding(r).powerLog, r.page())));
        routes.put("api/mine/getLog", r -> ok("获取成功", page(holding(r).draws, r.page())));
        routes.put("api/log/graBuyMineLog", r -> ok("获取成功", page(r.user.mineBuys, r.page())));
        routes.put("api/market/wantSellDo", r -> post(r, true));
        routes.put("api/market/wantBuyDo", r -> post(r, false));
        routes.put("api/market/wantSellList", r -> list(r, true));
        routes.put("api/market/wantBuyList", r -> list(r, false));
        routes.put("api/market/wantSellTrade", r -> trade(r, true));
        routes.put("api/market/wantBuyTrade", r -> trade(r, false));
        routes.put("api/market/cancelOrder", this::cancelMarketOrder);
        routes.put("api/market/runChart", this::runChart);
        routes.put("api/user_common/getLastGraAndUsdt", this::lastGraAndUsdt);
        routes.put("api/log/graBuyLog", r -> graLog(r, false));
        routes.put("api/log/graSellLog", r -> graLog(r, true));
        routes.put("api/log/usdtInLog", this::usdtInLog);
        routes.put("api/mm/init", r -> {
            Map<String, Object> p = page(offerRows(), r.page());
            p.put("pay_time", PAY_MINUTES + "分钟");
            return ok("获取成功", p);
        });
        routes.put("api/mm/orderConfirm", this::orderConfirm);
        routes.put("api/mm/orderDetail", r -> ok("获取成功", detail(usdtOrder(r), r.base)));
        routes.put("api/mm/payConfirm", this::payConfirm);
        routes.put("api/mm/cancelOrder", this::cancelUsdtOrder);
        routes.put("api/mm/myOrders", this::myOrders);
    }

    /** Paths answered without a Token. */
    static boolean isPublic(String path) {
        return path.startsWith("api/common/") || path.equals("api/market_get_common_question") || path.equals("user/register");
    }

    // ---- accounts -----------------------------------------------------------------------------

    Map<String, Object> issue(String purpose, String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(purpose + ":" + mobile, code);
        lastCode.put(mobile, code);
        // Codes are not texted to the phone as a real backend would. This server prints them to
        // its console, and `checkCode` later reads them back from memory, so the console is the
        // only place to read a code while testing.
        System.out.println("[stubserver] verification code for " + mobile + " (" + purpose + "): " + code);
        return ok("验证码已发送", null);
    }

    /** Checks a code issued for this purpose and mobile, and uses it up. */
    void checkCode(String purpose, String mobile, String code) {
        if (!code.equals(codes.get(purpose + ":" + mobile))) throw new Refused("验证码错误");
        codes.remove(purpose + ":" + mobile);
    }

    Map<String, Object> sendForReg(Req r) {
        String mobile = r.str("mobile");
        if (users.containsKey(mobile)) throw new Refused("该手机号已注册");
        return issue("reg", mobile);
    }

    Map<String, Object> register(Req r) {
        String mobile = r.str("mobile"), password = r.str("password"), captcha = r.str("captcha");
        if (users.containsKey(mobile)) throw new Refused("该手机号已注册");
        checkCode("reg", mobile, captcha);
        User u = new User(users.size() + 1, mobile, password, now());
        do u.inviteCode = randomCode(); while (byInviteCode(u.inviteCode) != null);
        users.put(mobile, u);
        return ok("注册成功", userInfo(u));
    }

    Map<String, Object> login(Req r) {
        User u = users.get(r.str("account"));
        if (u == null || !u.password.equals(r.str("password"))) throw new Refused("账号或密码错误");
        return ok("登录成功", userInfo(u));
    }

    /** The user's session: the current token, or a fresh one after logout. */
    Map<String, Object> userInfo(User u) {
        if (u.token == null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(u.token, u);
        }
        return m("token", u.token, "mobile", u.mobile, "is_old", u.isOld, "notify", u.notify);
    }

    Map<String, Object> sendForForgot(Req r) {
        String mobile = r.str("mobile");
        if (!users.containsKey(mobile)) throw new Refused("该手机号未注册");
        return issue("forgot", mobile);
    }

    Map<String, Object> resetByCode(Req r) {
        User u = users.get(r.str("mobile"));
        String password = r.str("newpassword");
        if (u == null) throw new Refused("该手机号未注册");
        checkCode("forgot", u.mobile, r.str("captcha"));
        u.password = password;
        return ok("密码已重置", null);
    }

    /** The app's change-password screen sends the new password and its repeat as oldpwd and
     *  newpwd; the Token names the user. */
    Map<String, Object> changePassword(Req r) {
        if (!r.str("oldpwd").equals(r.str("newpwd"))) throw new Refused("两次输入的密码不一致");
        r.user.password = r.str("newpwd");
        return ok("密码修改成功", null);
    }

    /** The JSON post of AccountApi.register: answers whether name and password match a user. */
    Map<String, Object> accountCheck(Req r) {
        User u = users.get(r.str("UserName"));
        if (u == null || !u.password.equals(r.str("PassWord"))) throw new Refused("账号或密码错误");
        return ok("账号已同步", null);
    }

    Map<String, Object> logout(Req r) {
        tokens.remove(r.user.token);
        r.user.token = null;
        return ok("已退出登录", null);
    }

    Map<String, Object> setInviteCode(Req r) {
        User inviter = byInviteCode(r.str("code").toUpperCase());
        if (inviter == null) throw new Refused("邀请码不存在");
        if (r.user.inviter != null) throw new Refused("已填写过邀请码");
        for (User u = inviter; u != null; u = u.inviter)
            if (u == r.user) throw new Refused("不能填写自己或下级的邀请码");
        r.user.inviter = inviter;
        return ok("邀请码填写成功", null);
    }

    Map<String, Object> myGroup(Req r) {
        int level = r.integer("level");
        if (level < 1 || level > 3) throw new Refused("层级须为1到3");
        List<User> generation = List.of(r.user);
        for (int i = 0; i < level; i++) {
            List<User> next = new ArrayList<>();
            for (User u : users.values()) if (u.inviter != null && generation.contains(u.inviter)) next.add(u);
            generation = next;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : generation) rows.add(m("mobile", u.mobile, "created_at", u.createdAt));
        return ok("获取成功", page(rows, r.page()));
    }

    Map<String, Object> upload(Req r) {
        if (r.file == null) throw new Refused("请选择文件");
        uploads.add(r.file);
        return ok("上传成功", m("url", r.base + "/uploads/" + uploads.size()));
    }

    Map<String, Object> userAuth(Req r) {
        String name = r.str("real_name"), idCard = r.str("id_card"), front = r.str("front"), back = r.str("back");
        if (r.user.isAuth == 1) throw new Refused("实名认证已通过");
        if (r.user.isAuth == 3) throw new Refused("实名认证审核中");
        r.user.realName = name; r.user.idCard = idCard; r.user.front = front; r.user.back = back;
        r.user.isAuth = 3; r.user.authMsg = "";
        return ok("提交成功，请等待审核", null);
    }

    Map<String, Object> userInit(Req r) {
        User u = r.user;
        BigDecimal value = u.gra.add(u.graFrozen).multiply(lastPrice()).add(u.usdt).add(u.usdtFrozen).multiply(CNY_PER_USDT);
        List<Map<String, Object>> menu = new ArrayList<>();
        for (String[] e : MENU) menu.add(m("id", e[0], "title", e[1], "sub_title", e[2], "url", e[3].isEmpty() ? "" : r.base + "/page/" + e[3]));
        return ok("获取成功", m("mobile", u.mobile, "invite_code", u.inviteCode, "gra", s(u.gra), "usdt", s(u.usdt),
                "new_deal_price", s(u.usdt.multiply(ETH_PER_USDT)), "money", s(value.setScale(2, RoundingMode.DOWN)),
                "pid", u.inviter == null ? 0 : u.inviter.id, "is_auth", u.isAuth, "menu", menu));
    }

    Map<String, Object> faq(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[][] group : FAQ) {
            List<Map<String, Object>> info = new ArrayList<>();
            for (int i = 1; i < group.length; i++) info.add(m("question", group[i][0], "answer", group[i][1]));
            data.add(m("type", group[0][0], "info", info));
        }
        return m("code", 200, "msg", "获取成功", "data", data);
    }

    // ---- withdrawals --------------------------------------------------------------------------

    Map<String, Object> withdraw(Req r, boolean usdt) {
        User u = r.user;
        String addr = r.str("addr");
        BigDecimal num = r.num("num"), balance = usdt ? u.usdt : u.gra;
        if (num.signum() <= 0) throw new Refused("请输入提币数量");
        if (usdt && num.compareTo(new BigDecimal("0.05")) < 0) throw new Refused("提现数量不能小于0.05个");
        if (num.compareTo(balance) > 0) throw new Refused(usdt ? "USDT余额不足" : "GRA余额不足");
        checkCode(usdt ? "usdt" : "gra", u.mobile, r.str("captcha"));
        if (usdt) u.usdt = u.usdt.subtract(num); else u.gra = u.gra.subtract(num);
        (usdt ? u.usdtOut : u.graOut).add(0, m("num", s(num), "get_num", s(num), "addr", addr, "created_at", now(), "status", "审核中"));
        return ok("申请成功", null);
    }

    // ---- mining -------------------------------------------------------------------------------

    Kind kind(String id) {
        for (Kind k : kinds) if (String.valueOf(k.id).equals(id)) return k;
        throw new Refused("矿机不存在");
    }

    Holding holding(Req r) {
        return r.user.holdings.computeIfAbsent(kind(r.str("mine_id")).id, k -> new Holding());
    }

    /** Adds what the machines mined since the last settlement, up to the kind's limit. */
    static void settle(Holding h, Kind k) {
        long now = System.currentTimeMillis();
        BigDecimal seconds = BigDecimal.valueOf(now - h.since).divide(BigDecimal.valueOf(1000));
        BigDecimal mined = k.outputS.multiply(BigDecimal.valueOf(h.count)).multiply(seconds);
        h.carried = h.carried.add(mined).min(k.reapLimit).setScale(8, RoundingMode.DOWN);
        h.since = now;
    }

    Map<String, Object> mines(User u, boolean old) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Kind k : kinds) {
            if (k.old != old) continue;
            Holding h = u.holdings.computeIfAbsent(k.id, x -> new Holding());
            settle(h, k);
            int all = 0;
            for (User o : users.values()) {
                Holding oh = o.holdings.get(k.id);
                if (oh != null) all += oh.count;
            }
            // The user's share of all power of this kind, as a fraction.
            double percent = all == 0 ? 0 : h.count / (double) all;
            list.add(m("id", k.id, "title", k.title, "unit_price", s(k.price), "can_buy", k.canBuy, "mine_number", h.count,
                    "power", s(k.power), "power_percent", percent, "now_display_gra", h.carried.doubleValue(),
                    "output_s", k.outputS.doubleValue(), "reap_limit", k.reapLimit.doubleValue(), "last_draw_datetime", h.lastDrawAt,
                    "status", k.status, "all_number", String.valueOf(all), "display", 1, "last_draw", s(h.lastDraw),
                    "output", s(k.outputS.multiply(BigDecimal.valueOf(86400))), "created_at", k.created, "updated_at", k.created, "deleted_at", ""));
        }
        return ok("获取成功", m("is_old", u.isOld, "list", list));
    }

    Map<String, Object> buyMine(Req r) {
        Kind k = kind(r.str("mine_id"));
        int n = r.integer("mine_number");
        Holding h = holding(r);
        if (k.status == -1) throw new Refused("该矿机已停售");
        if (n < 1 || h.count + n > k.canBuy) throw new Refused("最多还可购买" + (k.canBuy - h.count) + "台");
        BigDecimal cost = k.price.multiply(BigDecimal.valueOf(n));
        if (cost.compareTo(r.user.gra) > 0) throw new Refused("GRA余额不足");
        settle(h, k);
        r.user.gra = r.user.gra.subtract(cost);
        h.count += n;
        r.user.mineBuys.add(0, m("created_at", now(), "title", k.title, "mine_number", n, "price", s(cost)));
        h.powerLog.add(0, m("created_at", now(), "title", k.title + " ×" + n, "mobile", r.user.mobile,
                "power", s(k.power.multiply(BigDecimal.valueOf(n)))));
        return ok(cost.signum() == 0 ? "领取成功" : "购买成功", null);
    }

    Map<String, Object> getGra(Req r) {
        Kind k = kind(r.str("mine_id"));
        Holding h = holding(r);
        if (h.count == 0) throw new Refused("您还没有该矿机");
        settle(h, k);
        if (h.carried.signum() <= 0) throw new Refused("暂无可领取的GRA");
        BigDecimal got = h.carried;
        r.user.gra = r.user.gra.add(got);
        h.carried = BigDecimal.ZERO;
        h.lastDraw = got;
        h.lastDrawAt = now();
        h.draws.add(0, m("created_at", h.lastDrawAt, "number", s(got), "title", k.title));
        return ok("领取成功，获得" + s(got) + " GRA", null);
    }

    // ---- market -------------------------------------------------------------------------------

    BigDecimal lastPrice() {
        return trades.isEmpty() ? START_PRICE : trades.get(trades.size() - 1).order.price;
    }

    BigDecimal band(int sign) {
        return lastPrice().multiply(BigDecimal.ONE.add(BAND.multiply(BigDecimal.valueOf(sign)))).setScale(6, RoundingMode.HALF_UP);
    }

    Map<String, Object> post(Req r, boolean sell) {
        User u = r.user;
        BigDecimal price = r.num("unit_price");
        int num = r.integer("num");
        if (num < 1) throw new Refused("请输入数量");
        if (price.compareTo(band(-1)) < 0 || price.compareTo(band(1)) > 0)
            throw new Refused("交易单价须在" + s(band(-1)) + "到" + s(band(1)) + "之间");
        BigDecimal cost = price.multiply(BigDecimal.valueOf(num));
        if (sell) {
            if (u.gra.compareTo(BigDecimal.valueOf(num)) < 0) throw new Refused("GRA余额不足");
            u.gra = u.gra.subtract(BigDecimal.valueOf(num));
            u.graFrozen = u.graFrozen.add(BigDecimal.valueOf(num));
        } else {
            if (u.usdt.compareTo(cost) < 0) throw new Refused("USDT余额不足");
            u.usdt = u.usdt.subtract(cost);
            u.usdtFrozen = u.usdtFrozen.add(cost);
        }
        orders.add(new Order((sell ? "S" : "B") + (1000 + orders.size()), u, sell, price, num, ++seq));
        return ok(sell ? "挂单成功" : "求购发布成功", null);
    }

    Map<String, Object> list(Req r, boolean sell) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.sell != sell || !o.open()) continue;
            rows.add(m("order_id", o.id, "is_me", o.owner == r.user ? 1 : 0, "mobile", mask(o.owner.mobile), "created_at", o.created,
                    "type", sell ? 1 : 2, "unit_price", s(o.price), "all_number", o.all, "remain_number", o.remain));
        }
        return ok("获取成功", page(rows, r.page()));
    }

    Order order(Req r) {
        String id = r.str("order_id");
        for (Order o : orders) if (o.id.equals(id)) return o;
        throw new Refused("订单不存在");
    }

    /** Fills part of another user's order: buying from a sell listing, or selling into a buy request. */
    Map<String, Object> trade(Req r, boolean fromSellOrder) {
        Order o = order(r);
        int num = r.integer("num");
        if (o.sell != fromSellOrder) throw new Refused(o.sell ? "这是出售订单" : "这是求购订单");
        if (!o.open()) throw new Refused("订单已结束");
        if (o.owner == r.user) throw new Refused("不能与自己的订单交易");
        if (num < 1 || num > o.remain) throw new Refused("数量须在1到" + o.remain + "之间");
        BigDecimal n = BigDecimal.valueOf(num), cost = o.price.multiply(n);
        User me = r.user, other = o.owner;
        if (fromSellOrder) {
            if (me.usdt.compareTo(cost) < 0) throw new Refused("USDT余额不足");
            me.usdt = me.usdt.subtract(cost); other.usdt = other.usdt.add(cost);
            other.graFrozen = other.graFrozen.subtract(n); me.gra = me.gra.add(n);
        } else {
            if (me.gra.compareTo(n) < 0) throw new Refused("GRA余额不足");
            me.gra = me.gra.subtract(n); other.gra = other.gra.add(n);
            other.usdtFrozen = other.usdtFrozen.subtract(cost); me.usdt = me.usdt.add(cost);
        }
        o.remain -= num;
        trades.add(new Trade(o, fromSellOrder ? other : me, fromSellOrder ? me : other, num, ++seq));
        return ok(fromSellOrder ? "购买成功" : "出售成功", null);
    }

    Map<String, Object> cancelMarketOrder(Req r) {
        Order o = order(r);
        if (o.owner != r.user) throw new Refused("只能撤销自己的订单");
        if (!o.open()) throw new Refused("订单已结束");
        BigDecimal rest = BigDecimal.valueOf(o.remain);
        if (o.sell) {
            o.owner.graFrozen = o.owner.graFrozen.subtract(rest); o.owner.gra = o.owner.gra.add(rest);
        } else {
            BigDecimal back = o.price.multiply(rest);
            o.owner.usdtFrozen = o.owner.usdtFrozen.subtract(back); o.owner.usdt = o.owner.usdt.add(back);
        }
        o.cancelled = true;
        return ok("撤单成功", null);
    }

    Map<String, Object> lastGraAndUsdt(Req r) {
        return ok("获取成功", m("eth", s(r.user.usdt.multiply(ETH_PER_USDT)), "usdt", s(r.user.usdt), "gra", s(r.user.gra),
                "usdt_scale_max", band(1).doubleValue(), "usdt_scale_min", band(-1).doubleValue(),
                "new_deal_price", s(r.user.usdt.multiply(ETH_PER_USDT)), "cny", s(lastPrice())));
    }

    /** One point a day, oldest first: the day's last trade price, carried forward. */
    Map<String, Object> runChart(Req r) {
        int days = Math.max(1, Math.min(365, r.integer("days")));
        List<Map<String, Object>> points = new ArrayList<>();
        for (LocalDate d = LocalDate.now().minusDays(days - 1); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            BigDecimal price = START_PRICE;
            for (Trade t : trades) if (!t.day.isAfter(d)) price = t.order.price;
            points.add(m("date", d.toString(), "val", s(price)));
        }
        return ok("获取成功", points);
    }

    /** GRA sales (sales = true: own sell listings and fills into buy requests) or purchases. */
    Map<String, Object> graLog(Req r, boolean sales) {
        User u = r.user;
        List<Object[]> rows = new ArrayList<>();
        for (Order o : orders)
            if (o.owner == u && o.sell == sales)
                rows.add(new Object[]{o.seq, m("created_at", o.created, "gra", String.valueOf(o.all),
                        "status", o.cancelled ? "已撤销" : o.remain == 0 ? "已完成" : "交易中")});
        for (Trade t : trades)
            if ((sales ? t.seller : t.buyer) == u && t.order.owner != u)
                rows.add(new Object[]{t.seq, m("created_at", t.created, "gra", String.valueOf(t.num), "status", "已成交")});
        return ok("获取成功", page(newestFirst(rows), r.page()));
    }

    /** USDT that came in or went out: market fills and released merchant orders. */
    Map<String, Object> usdtInLog(Req r) {
        List<Object[]> rows = new ArrayList<>();
        for (Trade t : trades) {
            if (t.buyer == r.user) rows.add(new Object[]{t.seq, usdtRow("买入GRA", "-" + s(t.cost()), t.created)});
            if (t.seller == r.user) rows.add(new Object[]{t.seq, usdtRow("卖出GRA", "+" + s(t.cost()), t.created)});
        }
        for (UsdtOrder o : usdtOrders)
            if (o.user == r.user && o.status == 2) rows.add(new Object[]{o.seq, usdtRow("购买USDT", "+" + s(o.num), o.updated)});
        return ok("获取成功", page(newestFirst(rows), r.page()));
    }

    static Map<String, Object> usdtRow(String title, String number, String createdAt) {
        return m("title", title, "number", number, "created_at", createdAt, "status", 1);
    }

    // ---- USDT from merchants ------------------------------------------------------------------

    List<Map<String, Object>> offerRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Offer o : offers)
            rows.add(m("id", o.id, "name", o.name, "goods_price", o.price.toPlainString(),
                    "min_price", s(o.min), "max_price", s(o.max), "max_num", s(o.maxNum)));
        return rows;
    }

    Map<String, Object> orderConfirm(Req r) {
        int id = r.integer("goods_id");
        BigDecimal num = r.num("goods_num");
        Offer offer = offers.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> new Refused("币商不存在"));
        if (num.signum() <= 0) throw new Refused("请输入购买数量");
        if (num.compareTo(offer.maxNum) > 0) throw new Refused("最多可购买" + s(offer.maxNum) + " USDT");
        BigDecimal total = num.multiply(offer.price);
        if (total.compareTo(offer.min) < 0 || total.compareTo(offer.max) > 0)
            throw new Refused("单笔金额须在" + s(offer.min) + "到" + s(offer.max) + " CNY之间");
        String orderId = "C" + LocalDate.now().toString().replace("-", "") + String.format("%06d", usdtOrders.size() + 1);
        UsdtOrder o = new UsdtOrder(usdtOrders.size() + 1, orderId, offer, r.user, num, 100000 + random.nextInt(900000), ++seq);
        usdtOrders.add(o);
        return ok("下单成功", detail(o, r.base));
    }

    /** The caller's order, marked timed out once its payment time has passed unpaid. */
    UsdtOrder usdtOrder(Req r) {
        String id = r.str("order_id");
        for (UsdtOrder o : usdtOrders) if (o.orderId.equals(id) && o.user == r.user) return expire(o);
        throw new Refused("订单不存在");
    }

    static UsdtOrder expire(UsdtOrder o) {
        if (o.status == 0 && System.currentTimeMillis() > o.deadline) { o.status = 5; o.updated = now(); }
        return o;
    }

    Map<String, Object> detail(UsdtOrder o, String base) {
        long left = o.status == 0 ? Math.max(0, (o.deadline - System.currentTimeMillis()) / 1000) : 0;
        return m("order_id", o.orderId, "goods_name", "USDT", "goods_price", o.offer.price.toPlainString(), "goods_num", s(o.num),
                "order_price", o.totalText(), "status", o.status, "check_code", String.valueOf(o.checkCode), "countdown", (int) left,
                "alipay_name", o.offer.alipayName, "alipay_account", o.offer.alipayAccount,
                "payment_alipay", base + "/img/alipay-" + o.offer.id + ".png", "kefuhao", KEFU, "kefuqr", base + "/img/kefu.png",
                "created_at", o.created);
    }

    Map<String, Object> payConfirm(Req r) {
        UsdtOrder o = usdtOrder(r);
        String memo = r.str("memo");
        if (o.status != 0) throw new Refused(o.status == 5 ? "订单已超时" : "订单状态已变更");
        o.memo = memo; o.status = 1; o.updated = now();
        return ok("已确认付款，等待币商放币", null);
    }

    Map<String, Object> cancelUsdtOrder(Req r) {
        UsdtOrder o = usdtOrder(r);
        if (o.status != 0) throw new Refused("订单当前状态不能取消");
        o.status = 3; o.updated = now();
        return ok("订单已取消", null);
    }

    /** type "" all, "1" unpaid (0), "2" paid (1), "3" released (2). */
    Map<String, Object> myOrders(Req r) {
        String type = r.opt("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = usdtOrders.size() - 1; i >= 0; i--) {
            UsdtOrder o = expire(usdtOrders.get(i));
            if (o.user != r.user || !type.isEmpty() && !type.equals(String.valueOf(o.status + 1))) continue;
            rows.add(m("id", o.id, "order_id", o.orderId, "goods_id", o.offer.id, "goods_name", "USDT", "goods_num", s(o.num),
                    "goods_price", o.offer.price.toPlainString(), "order_price", o.totalText(), "check_code", o.checkCode,
                    "check_cert", "", "memo", o.memo, "status", o.status, "created_at", o.created, "updated_at", o.updated));
        }
        return ok("获取成功", page(rows, r.page()));
    }

    /** The merchant's side: releases a paid order, crediting the buyer's USDT. */
    void release(String orderId) {
        for (UsdtOrder o : usdtOrders) {
            if (!o.orderId.equals(orderId)) continue;
            if (o.status != 1) throw new IllegalStateException("order " + orderId + " is not paid (status " + o.status + ")");
            o.status = 2; o.updated = now(); o.seq = ++seq;
            o.user.usdt = o.user.usdt.add(o.num);
            return;
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    // ---- helpers ------------------------------------------------------------------------------

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One page of rows, with the page fields the app's entities read (is_end 1 = last page). */
    static Map<String, Object> page(List<?> rows, int page) {
        int total = rows.size(), max = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(total, (page - 1) * PAGE_SIZE), to = Math.min(total, from + PAGE_SIZE);
        return m("total", total, "max_page", max, "curr_page", page, "page_size", PAGE_SIZE,
                "is_end", page >= max ? 1 : 0, "list", new ArrayList<>(rows.subList(from, to)));
    }

    static List<Object> newestFirst(List<Object[]> rows) {
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows) out.add(row[1]);
        return out;
    }

    static String s(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (code.equals(u.inviteCode)) return u;
        return null;
    }

    String randomCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }
}
