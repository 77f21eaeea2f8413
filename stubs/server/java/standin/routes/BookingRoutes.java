/* Part of the stand-in for the app's backend server: endpoints of area C. */
package standin.routes;

import com.brinozo.spayh.net.UrlAddress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.ApiError;
import standin.Handler;
import standin.Request;
import standin.StandInServer;
import standin.State;

/** Area C – booking: technicians of a project, free times, shop page, fare, order create, order pay, payment-gateway notices. */
public class BookingRoutes {

    public static void register(StandInServer server) {
        server.route(UrlAddress.MECHANICBYITEM, new Handler() {
            @Override
            public Object handle(Request r) {
                State.Project p = r.state().project(r.need("itemId"));
                List<Object> out = new ArrayList<>();
                for (State.Technician t : r.state().techniciansOffering(p.id)) {
                    out.add(t.toJson(r.str("lnglat"), r.userOrNull()));
                }
                return out;
            }
        });
        server.route(UrlAddress.MECHANICTIMES, new Handler() {
            @Override
            public Object handle(Request r) {
                return r.state().freeTimes(r.state().technician(r.need("mechanicId")).id);
            }
        });
        server.route(UrlAddress.MERCHANTDETAILS, new Handler() {
            @Override
            public Object handle(Request r) {
                State.Shop s = r.state().shop(r.need("merchantId"));
                Map<String, Object> m = s.toJson();
                List<Object> mechanics = new ArrayList<>();
                for (State.Technician t : r.state().techniciansOfShop(s.id)) {
                    mechanics.add(t.toJson(r.str("lnglat"), r.userOrNull()));
                }
                List<Object> items = new ArrayList<>();
                for (State.Project p : r.state().projectsOfShop(s.id)) {
                    items.add(p.toJson());
                }
                m.put("mechanicList", mechanics);
                m.put("massageItemList", items);
                return m;
            }
        });
        server.route(UrlAddress.ORDERFARE, new Handler() {
            @Override
            public Object handle(Request r) {
                State.Technician t = r.state().technician(r.need("mechanicId"));
                State.Address a = address(r.user(), r.str("addressId"));
                double km = State.distanceKm(t.position, a.gps);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fare", money(r.state().fare(km)));
                m.put("distance", State.kmText(km));
                return m;
            }
        });
        server.route(UrlAddress.ORDERCREATE, new Handler() {
            @Override
            public Object handle(Request r) {
                return create(r);
            }
        });
        server.route(UrlAddress.ORDERPAY, new Handler() {
            @Override
            public Object handle(Request r) {
                State.User u = r.user();
                State.Order o = r.state().orderOf(u, r.need("orderId"));
                if (o.status != State.UNPAID) {
                    throw new ApiError(400, "订单已支付或已取消");
                }
                int type = r.integer("type", -1);
                if (type == 0 || type == 1) {
                    return State.payInfo(r.state().newPayment(u, "ORDER", o.id, o.amount, type));
                }
                if (type != 2) {
                    throw new ApiError(400, "不支持的支付方式");
                }
                if (u.balance < o.amount) {
                    throw new ApiError(400, "余额不足，请充值或选择其他支付方式");
                }
                u.balance = State.round2(u.balance - o.amount);
                r.state().addBill(u, "订单支付", -o.amount, State.BILL_BALANCE);
                paid(o, type);
                return o.id;
            }
        });
        server.route("/gateway/notify", new Handler() {
            @Override
            public Object handle(Request r) {
                State.Payment p = r.state().paymentOfNotice(r.str("prepayId"), r.str("orderInfo"));
                if (p == null || p.paid) {
                    throw new ApiError(400, p == null ? "支付单不存在" : "支付单已支付");
                }
                State.User u = r.state().users.get(p.userId);
                if ("ORDER".equals(p.kind)) {
                    State.Order o = r.state().orders.get(p.refId);
                    if (o == null || o.status != State.UNPAID) {
                        throw new ApiError(400, "订单已支付或已取消");
                    }
                    r.state().addBill(u, "订单支付", -p.amount, State.BILL_BALANCE);
                    paid(o, p.channel);
                } else {
                    u.balance = State.round2(u.balance + p.amount);
                    r.state().addBill(u, "余额充值", p.amount, p.channel);
                }
                p.paid = true;
                return p.id;
            }
        });
    }

    private static Object create(Request r) {
        State state = r.state();
        State.User u = r.user();
        State.Project p = state.project(r.need("itemId"));
        State.Technician t = state.technician(r.need("mechanicId"));
        if (!t.itemIds.contains(p.id)) {
            throw new ApiError(400, "该技师不提供此项目");
        }
        String type = r.need("serviceType");
        if (!"0".equals(type) && !"1".equals(type) || !"2".equals(t.serviceType) && !type.equals(t.serviceType)) {
            throw new ApiError(400, "该技师不支持此服务方式");
        }
        String date = r.str("serviceDate");
        String time = r.str("serviceTime");
        if (date == null || date.isEmpty() || time == null || time.isEmpty()) {
            throw new ApiError(400, "请选择服务时间");
        }
        boolean free = false;
        for (State.TimesDay d : state.freeTimes(t.id)) {
            free |= d.date.equals(date) && d.startHour.contains(time);
        }
        if (!free) {
            throw new ApiError(400, "该时间不可预约，请重新选择");
        }
        int times = r.integer("times", 1);
        if (times < 1) {
            throw new ApiError(400, "服务次数至少为1");
        }
        double fare = 0;
        double km = 0;
        if ("0".equals(type)) {
            State.Address a = address(u, r.str("addressId"));
            km = State.distanceKm(t.position, a.gps);
            fare = state.fare(km);
        }
        double goods = State.round2(p.price * times);
        State.Coupon c = null;
        String couponId = r.str("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            c = u.coupon(couponId);
            if (c == null || c.used) {
                throw new ApiError(400, "优惠券不存在或已使用");
            }
            if (c.expired()) {
                throw new ApiError(400, "优惠券已过期");
            }
            if (goods < c.orderAmount) {
                throw new ApiError(400, "订单金额未满" + money(c.orderAmount) + "元，不能使用此优惠券");
            }
        }
        State.Order o = state.newOrder(u);
        o.itemId = p.id;
        o.itemPrice = p.price;
        o.itemNumber = times;
        o.mechanicId = t.id;
        o.merchantId = t.merchantId;
        o.serviceType = type;
        o.serviceDate = date;
        o.serviceTime = time;
        o.addressId = "0".equals(type) ? r.str("addressId") : null;
        o.fare = fare;
        o.distance = Math.max(0, State.round2(km));
        o.name = "1".equals(type) ? r.need("contactName") : r.str("contactName");
        o.mobile = "1".equals(type) ? r.need("mobile") : r.str("mobile");
        o.remarks = r.str("remark");
        if (c != null) {
            c.used = true;
            c.orderId = o.id;
            o.couponId = c.id;
            o.couponAmount = c.amount;
        }
        o.amount = Math.max(0, State.round2(goods + fare - o.couponAmount));
        o.log("订单已提交", "请在规定时间内完成支付");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("amount", o.amount);
        return m;
    }

    /** The user's address; ApiError(400, "请选择服务地址") when absent. */
    private static State.Address address(State.User u, String id) {
        State.Address a = id == null || id.isEmpty() ? null : u.address(id);
        if (a == null) {
            throw new ApiError(400, "请选择服务地址");
        }
        return a;
    }

    private static void paid(State.Order o, int channel) {
        o.status = State.PAID;
        o.payAmount = o.amount;
        o.payType = String.valueOf(channel);
        o.paidTime = State.now();
        o.log("订单已支付", "支付方式：" + (channel == 0 ? "微信" : channel == 1 ? "支付宝" : "余额") + "，金额" + money(o.amount) + "元");
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
