/* Part of the stand-in for the app's backend server: endpoints of area D. */
package standin.routes;

import com.brinozo.spayh.net.UrlAddress;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.ApiError;
import standin.Handler;
import standin.Request;
import standin.StandInServer;
import standin.State;

/** Area D – orders: list, details, cancel, delete, finish, comment; technicians near a point on the map. */
public class OrderRoutes {

    /** An unpaid order's time to pay, from its creation. */
    private static final long PAY_WINDOW_MS = 15 * 60 * 1000L;

    public static void register(StandInServer server) {
        server.route(UrlAddress.ORDERLIST, new Handler() {
            @Override
            public Object handle(Request r) {
                return list(r);
            }
        });
        server.route(UrlAddress.ORDERDETAILS, new Handler() {
            @Override
            public Object handle(Request r) {
                return details(r.state(), r.state().orderOf(r.user(), r.need("id")));
            }
        });
        server.route(UrlAddress.ORDERDELETE, new Handler() {
            @Override
            public Object handle(Request r) {
                State.Order o = r.state().orderOf(r.user(), r.need("id"));
                if (o.status != State.CANCELLED && o.status != State.FINISHED) {
                    throw new ApiError(400, "只能删除已取消或已完成的订单");
                }
                o.deleted = true;
                return null;
            }
        });
        server.route(UrlAddress.ORDERCANCEL, new Handler() {
            @Override
            public Object handle(Request r) {
                return cancel(r);
            }
        });
        server.route(UrlAddress.ORDERFINISH, new Handler() {
            @Override
            public Object handle(Request r) {
                State.Order o = r.state().orderOf(r.user(), r.need("id"));
                if (o.status < State.PAID || o.status >= State.FINISHED) {
                    throw new ApiError(400, "该订单当前不能结束服务");
                }
                o.status = State.FINISHED;
                o.log("服务完成", "用户确认结束服务");
                return null;
            }
        });
        server.route(UrlAddress.COMMENT, new Handler() {
            @Override
            public Object handle(Request r) {
                return comment(r);
            }
        });
        server.route(UrlAddress.MECHANICLISTBYRADIUS, new Handler() {
            @Override
            public Object handle(Request r) {
                return nearby(r);
            }
        });
    }

    /** status "" all, "0" unpaid, "1" paid and not finished (1 to 3), others that status exactly; newest first. */
    private static Object list(Request r) {
        State state = r.state();
        String status = r.str("status");
        int size = r.integer("size", 10);
        int skip = r.integer("skip", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        int index = 0;
        boolean all = status == null || status.trim().isEmpty();
        double want = all ? 0 : r.number("status", 0);
        for (State.Order o : state.ordersOf(r.user())) {
            boolean match = all || (want == State.PAID ? o.status >= State.PAID && o.status < State.FINISHED : o.status == want);
            if (match && index++ >= skip && out.size() < size) {
                out.add(listItem(state, o));
            }
        }
        return out;
    }

    /** OrderListBean. */
    private static Map<String, Object> listItem(State state, State.Order o) {
        State.Technician t = state.technicians.get(o.mechanicId);
        State.Project p = state.projects.get(o.itemId);
        State.Shop s = state.shops.get(o.merchantId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("no", o.no);
        m.put("status", o.status);
        m.put("comment", o.comment);
        m.put("amount", o.amount);
        m.put("mechanicAvatar", t == null ? null : t.avatar);
        m.put("mechanicName", t == null ? null : t.nickname);
        m.put("itemName", p == null ? null : p.name);
        m.put("itemPhoto", p == null ? null : p.photo);
        m.put("merchantName", s == null ? null : s.name);
        m.put("resvDate", o.serviceDate);
        m.put("resvTime", o.serviceTime);
        return m;
    }

    /** OrderDetailsBean. */
    private static Map<String, Object> details(State state, State.Order o) {
        State.Technician t = state.technicians.get(o.mechanicId);
        State.Project p = state.projects.get(o.itemId);
        State.Shop s = state.shops.get(o.merchantId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("no", o.no);
        m.put("status", o.status);
        m.put("serviceType", o.serviceType);
        m.put("name", o.name);
        m.put("resvDate", o.serviceDate);
        m.put("resvTime", o.serviceTime);
        m.put("remarks", o.remarks);
        m.put("mechanicPosition", t != null && t.position != null ? t.position : s == null ? null : s.position);
        m.put("mechanicPositionName", t != null && t.positionName != null ? t.positionName : s == null ? null : s.positionName);
        m.put("itemPrice", o.itemPrice);
        m.put("itemNumber", o.itemNumber);
        m.put("payAmount", o.amount);
        m.put("fare", String.format(Locale.ROOT, "%.2f", o.fare));
        m.put("countdown", countdown(o, p));
        Map<String, Object> mechanic = new LinkedHashMap<>();
        if (t != null) {
            mechanic.put("id", t.id);
            mechanic.put("avatar", t.avatar);
            mechanic.put("nickname", t.nickname);
            mechanic.put("serviceType", t.serviceType);
        }
        m.put("mechanic", mechanic);
        Map<String, Object> item = new LinkedHashMap<>();
        if (p != null) {
            item.put("id", p.id);
            item.put("name", p.name);
            item.put("photo", p.photo);
            item.put("length", p.length);
            item.put("partList", p.partList);
        }
        m.put("massageItem", item);
        Map<String, Object> merchant = new LinkedHashMap<>();
        if (s != null) {
            merchant.put("id", s.id);
            merchant.put("name", s.name);
            merchant.put("phone", s.phone);
        }
        m.put("merchant", merchant);
        List<Map<String, Object>> logs = new ArrayList<>();
        for (State.OrderLog l : o.logs) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("content", l.content == null || l.content.isEmpty() ? l.title : l.title + "：" + l.content);
            log.put("createDate", l.createDate);
            logs.add(log);
        }
        m.put("orderLogList", logs);
        return m;
    }

    /**
     * Seconds left: to pay, for an unpaid order (15 minutes from creation); to the end of the
     * booked service (start plus the project's length per unit), for a paid or running order.
     */
    private static long countdown(State.Order o, State.Project p) {
        long end = 0;
        if (o.status == State.UNPAID) {
            end = o.createTime + PAY_WINDOW_MS;
        } else if (o.status >= State.PAID && o.status < State.FINISHED && o.serviceDate != null && o.serviceTime != null) {
            try {
                LocalDateTime start = LocalDateTime.parse(o.serviceDate + " " + o.serviceTime,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                long minutes = (p == null ? 0 : p.length) * (long) Math.max(1, o.itemNumber);
                end = start.plusMinutes(minutes).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                end = 0;
            }
        }
        return Math.max(0, (end - State.now()) / 1000);
    }

    /** Unpaid or paid (not yet taken) orders only; a paid one is refunded to the balance. */
    private static Object cancel(Request r) {
        State.User u = r.user();
        State.Order o = r.state().orderOf(u, r.need("id"));
        if (o.status != State.UNPAID && o.status != State.PAID) {
            throw new ApiError(400, "技师已接单，订单不能取消");
        }
        if (o.status == State.PAID) {
            double refund = o.payAmount > 0 ? o.payAmount : o.amount;
            u.balance = State.round2(u.balance + refund);
            r.state().addBill(u, "订单退款", refund, State.BILL_REFUND);
            o.log("订单取消", "已退款" + State.round2(refund) + "元至余额");
        } else {
            o.log("订单取消", "");
        }
        o.status = State.CANCELLED;
        return null;
    }

    /** A rating of a finished order of the user, once. */
    private static Object comment(Request r) {
        State.User u = r.user();
        State.Order o = r.state().orderOf(u, r.need("orderId"));
        if (o.status != State.FINISHED) {
            throw new ApiError(400, "订单完成后才能评价");
        }
        if (o.comment) {
            throw new ApiError(400, "该订单已评价");
        }
        int star = r.integer("star", 5);
        if (star < 1 || star > 5) {
            throw new ApiError(400, "请选择1到5星");
        }
        State.Review review = new State.Review();
        review.id = State.newId();
        review.orderId = o.id;
        review.mechanicId = o.mechanicId;
        review.userId = u.id;
        review.nickname = u.nickname;
        review.avatar = u.avatar;
        review.star = star;
        review.content = r.str("content") == null ? "" : r.str("content");
        review.labels.addAll(r.list("label"));
        review.anonymous = r.bool("anonymous", false);
        review.createDate = State.formatTime(State.now());
        r.state().reviews.add(review);
        o.comment = true;
        o.log("已评价", star + "星");
        return null;
    }

    /** Technicians within {@code radius} km of {@code userPosition} ("lng,lat"), nearest first. */
    private static Object nearby(Request r) {
        final String centre = r.str("userPosition");
        if (State.lngLat(centre) == null) {
            throw new ApiError(400, "暂未获取到位置信息");
        }
        double radius = r.number("radius", 30);
        List<State.Technician> found = new ArrayList<>();
        for (State.Technician t : r.state().technicians.values()) {
            double km = State.distanceKm(centre, t.position);
            if (km >= 0 && km <= radius) {
                found.add(t);
            }
        }
        found.sort(new Comparator<State.Technician>() {
            @Override
            public int compare(State.Technician a, State.Technician b) {
                return Double.compare(State.distanceKm(centre, a.position), State.distanceKm(centre, b.position));
            }
        });
        State.User viewer = r.userOrNull();
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Technician t : found) {
            out.add(t.toJson(centre, viewer));
        }
        return out;
    }
}
