/* Part of the stand-in for the app's backend server: endpoints of area E. */
package standin.routes;

import java.util.ArrayList;
import java.util.List;

import standin.ApiError;
import standin.Request;
import standin.StandInServer;
import standin.State;

/** Area E – mine: profile, addresses, balance and top-up, bills, coupons, follows, feedback and uploads, lottery. */
public class MineRoutes {

    /** Lottery coupons are valid for 24 hours (the app's rules text). */
    private static final long PRIZE_COUPON_MS = 24L * 3600 * 1000;

    public static void register(StandInServer server) {
        server.route("/api/user/info", r -> r.user().toJson());

        server.route("/api/address", r -> "GET".equalsIgnoreCase(r.method) ? addresses(r.user()) : saveAddress(r));
        server.route("/api/address/default", r -> {
            State.Address a = r.user().defaultAddress();
            return a == null ? null : a.toJson();
        });
        server.route("/api/address/setDefault", r -> {
            State.User u = r.user();
            State.Address a = address(u, r.need("id"));
            for (State.Address other : u.addresses) {
                other.isDefault = other == a;
            }
            return null;
        });
        server.route("/api/address/delete", r -> {
            State.User u = r.user();
            u.addresses.remove(address(u, r.need("id")));
            return null;
        });

        server.route("/api/coupon/list", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Coupon c : r.user().coupons) {
                if (!c.used) {
                    out.add(c.toJson());
                }
            }
            return out;
        });

        server.route("/api/user/balance", r -> String.format(java.util.Locale.ROOT, "%.2f", r.user().balance));
        server.route("/api/recharge/options", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Recharge o : r.state().recharges) {
                out.add(o.toJson());
            }
            return out;
        });
        server.route("/api/recharge/create", r -> {
            State.User u = r.user();
            String id = r.need("id");
            int type = r.integer("type", -1);
            if (type != 0 && type != 1) {
                throw new ApiError(400, "不支持的支付方式");
            }
            for (State.Recharge o : r.state().recharges) {
                if (o.id.equals(id)) {
                    return State.payInfo(r.state().newPayment(u, "RECHARGE", o.id, o.amount, type));
                }
            }
            throw new ApiError(404, "充值选项不存在");
        });
        server.route("/api/bill/list", r -> {
            List<String> channels = r.list("channelList");
            List<Object> out = new ArrayList<>();
            for (State.Bill b : r.user().bills) {
                if (channels.isEmpty() || channels.contains(String.valueOf(b.channel))) {
                    out.add(b.toJson());
                }
            }
            return page(out, r);
        });

        server.route("/api/follow/mechanicList", r -> {
            State.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String id : u.followTechnicians) {
                State.Technician t = r.state().technicians.get(id);
                if (t != null) {
                    out.add(t.toJson(r.str("lnglat"), u));
                }
            }
            return page(out, r);
        });
        server.route("/api/follow/merchantList", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.user().followShops) {
                State.Shop s = r.state().shops.get(id);
                if (s != null) {
                    out.add(s.toJson());
                }
            }
            return page(out, r);
        });

        server.route("/api/upload/image", r -> {
            r.user();
            if (r.files().isEmpty()) {
                throw new ApiError(400, "请选择图片");
            }
            List<String> paths = new ArrayList<>();
            for (Request.FilePart f : r.files()) {
                paths.add(r.state().storeUpload(f.fileName, f.contentType, f.bytes));
            }
            return paths;
        });
        server.route("/api/feedback/add", r -> {
            State.User u = r.user();
            State.Feedback f = new State.Feedback();
            f.contact = r.need("contact");
            f.content = r.need("content");
            for (String path : r.list("imgUrls")) {
                if (!r.state().uploads.containsKey(path)) {
                    throw new ApiError(400, "图片不存在");
                }
                f.images.add(path);
            }
            f.id = State.newId();
            f.userId = u.id;
            f.createDate = State.formatTime(State.now());
            r.state().feedbacks.add(f);
            return null;
        });

        server.route("/api/award/list", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Prize p : r.state().prizes) {
                out.add(p.toJson());
            }
            return out;
        });
        server.route("/api/award/bonusLog", r -> {
            List<Object> out = new ArrayList<>();
            List<State.LotteryWin> wins = r.state().lotteryWins;
            for (int i = wins.size() - 1; i >= 0 && out.size() < 50; i--) {
                out.add(wins.get(i).toJson());
            }
            return out;
        });
        server.route("/api/award/times", r -> r.state().lotteryDay(r.user()).remaining());
        server.route("/api/award/usedTimes", r -> r.state().lotteryDay(r.user()).used);
        server.route("/api/award/shareImg", r -> "/img/award/share.png");
        server.route("/api/award/moreOne", r -> {
            State.LotteryDay d = r.state().lotteryDay(r.user());
            if (d.allowed + d.extra >= r.state().lotteryMaxPerDay) {
                throw new ApiError(400, "今日分享次数已用完");
            }
            d.extra++;
            return d.remaining();
        });
        server.route("/api/award/draw", r -> {
            State.User u = r.user();
            State.LotteryDay d = r.state().lotteryDay(u);
            if (d.remaining() <= 0) {
                throw new ApiError(400, "没有抽奖次数了");
            }
            State.Prize p = r.state().drawPrize();
            d.used++;
            if (p.couponAmount > 0) {
                r.state().grantCoupon(u, p.name, p.couponAmount, p.couponOrderAmount, State.now() + PRIZE_COUPON_MS);
            }
            State.LotteryWin w = new State.LotteryWin();
            w.userId = u.id;
            w.username = State.maskMobile(u.mobile);
            w.awardName = p.name;
            w.createDate = State.formatTime(State.now());
            r.state().lotteryWins.add(w);
            return p.toJson();
        });
    }

    private static List<Object> addresses(State.User u) {
        List<Object> out = new ArrayList<>();
        for (State.Address a : u.addresses) {
            out.add(a.toJson());
        }
        return out;
    }

    /** New when id is empty, else an edit; the saved address moves to the top of the list. */
    private static Object saveAddress(Request r) {
        State.User u = r.user();
        String id = r.str("id");
        State.Address a;
        if (id == null || id.trim().isEmpty()) {
            a = new State.Address();
            a.id = State.newId();
        } else {
            a = address(u, id.trim());
        }
        String gps = r.need("gps");
        if (State.lngLat(gps) == null) {
            throw new ApiError(400, "位置格式错误");
        }
        a.name = r.need("name");
        a.mobile = r.need("mobile");
        a.gps = gps;
        a.area = r.str("area") == null ? "" : r.str("area");
        a.detail = r.str("detail") == null ? "" : r.str("detail");
        a.isDefault = r.bool("default", false);
        u.addresses.remove(a);
        u.addresses.add(0, a);
        if (a.isDefault) {
            for (State.Address other : u.addresses) {
                other.isDefault = other == a;
            }
        }
        return a.toJson();
    }

    private static State.Address address(State.User u, String id) {
        State.Address a = u.address(id);
        if (a == null) {
            throw new ApiError(404, "地址不存在");
        }
        return a;
    }

    /** The part of the list given by the "skip" and "size" parameters (size 10 when absent). */
    private static List<Object> page(List<Object> all, Request r) {
        int skip = Math.max(0, r.integer("skip", 0));
        int size = Math.max(0, r.integer("size", 10));
        return new ArrayList<>(all.subList(Math.min(skip, all.size()), Math.min(skip + size, all.size())));
    }
}
