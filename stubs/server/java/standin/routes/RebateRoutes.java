/* Part of the stand-in for the app's backend server: endpoints of area E. */
package standin.routes;

import com.brinozo.spayh.net.UrlAddress;

import java.util.ArrayList;
import java.util.Collections;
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

/** Area E – rebate centre: summary, promotion stats and ranking, income log, withdrawals and withdrawal accounts. */
public class RebateRoutes {

    public static void register(StandInServer server) {
        server.route(UrlAddress.SHAREHOME, new Handler() {
            @Override
            public Object handle(Request r) {
                State.User u = r.user();
                String yesterday = State.day(-1);
                double amountYesterday = 0;
                for (State.Income in : u.incomes) {
                    if ("REGISTER".equals(in.type) && in.createDate.startsWith(yesterday)) {
                        amountYesterday += in.amount;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userNumber", invitees(r.state(), u).size());
                m.put("amountYesterday", State.round2(amountYesterday));
                m.put("amountAll", String.format(Locale.ROOT, "%.2f", earned(u)));
                return m;
            }
        });
        server.route(UrlAddress.SHAREMY, new Handler() {
            @Override
            public Object handle(Request r) {
                State.User u = r.user();
                List<Object> users = new ArrayList<>();
                int valid = 0;
                for (State.User invitee : invitees(r.state(), u)) {
                    int orders = paidOrders(r.state(), invitee);
                    if (orders > 0) {
                        valid++;
                    }
                    double reward = 0;
                    for (State.Income in : u.incomes) {
                        if ("REGISTER".equals(in.type) && invitee.id.equals(in.fromUserId)) {
                            reward += in.amount;
                        }
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", invitee.id);
                    row.put("mobile", State.maskMobile(invitee.mobile));
                    row.put("orderNumber", orders);
                    row.put("reward", State.round2(reward));
                    row.put("createDate", invitee.createDate);
                    users.add(row);
                }
                int all = users.size();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("allNumber", all);
                m.put("validNumber", valid);
                m.put("validPercent", (all == 0 ? 0 : Math.round(valid * 100.0 / all)) + "%");
                m.put("amountAll", State.round2(earned(u)));
                m.put("rank", ranking(r.state()).indexOf(u) + 1);
                m.put("shareUserList", users);
                return m;
            }
        });
        server.route(UrlAddress.SHARERANK, new Handler() {
            @Override
            public Object handle(Request r) {
                r.user();
                List<Object> out = new ArrayList<>();
                List<State.User> ranking = ranking(r.state());
                for (int i = 0; i < ranking.size(); i++) {
                    State.User p = ranking.get(i);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("rank", i + 1);
                    row.put("mobile", State.maskMobile(p.mobile));
                    row.put("orderNumber", invitees(r.state(), p).size());
                    row.put("reward", State.round2(earned(p)));
                    out.add(row);
                }
                return out;
            }
        });
        server.route(UrlAddress.PAYWITHDRAW, new Handler() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("valid", r.user().withdrawable);
                return m;
            }
        });
        server.route(UrlAddress.PAYSHOWLOG, new Handler() {
            @Override
            public Object handle(Request r) {
                List<Object> out = new ArrayList<>();
                List<State.Income> incomes = r.user().incomes;
                for (int i = incomes.size() - 1; i >= 0; i--) {
                    out.add(incomes.get(i).toJson());
                }
                return out;
            }
        });
        server.route(UrlAddress.WISHDRAWSHARE, new Handler() {
            @Override
            public Object handle(Request r) {
                State.User u = r.user();
                int type = r.integer("accountType", 0);
                if (type != 1 && type != 2) {
                    throw new ApiError(400, "请选择提现账户");
                }
                State.Account account = u.account(type);
                if (account == null) {
                    throw new ApiError(400, type == 1 ? "请先设置支付宝账户" : "请先设置银行卡");
                }
                double amount = State.round2(r.number("amount", 0));
                if (amount <= 0) {
                    throw new ApiError(400, "提现金额必须大于0");
                }
                if (amount > u.withdrawable) {
                    throw new ApiError(400, "可提现余额不足");
                }
                State.Withdrawal w = new State.Withdrawal();
                w.id = State.newId();
                w.accountType = type;
                w.amount = amount;
                w.accountId = account.id;
                w.createDate = State.formatTime(State.now());
                u.withdrawals.add(w);
                State.Income in = new State.Income();
                in.id = State.newId();
                in.type = "WITHDRAW";
                in.amount = -amount;
                in.createDate = w.createDate;
                u.incomes.add(in);
                u.withdrawable = State.round2(u.withdrawable - amount);
                return null;
            }
        });
        server.route(UrlAddress.ACCOUNTLIST, new Handler() {
            @Override
            public Object handle(Request r) {
                List<Object> out = new ArrayList<>();
                for (State.Account a : r.user().accounts) {
                    out.add(a.toJson());
                }
                return out;
            }
        });
        server.route(UrlAddress.ACCOUNTSAVE, new Handler() {
            @Override
            public Object handle(Request r) {
                State.User u = r.user();
                int type = r.integer("type", 0);
                if (type != 1 && type != 2) {
                    throw new ApiError(400, "账户类型错误");
                }
                String name = r.need("name");
                String number = r.need("account");
                String province = type == 2 ? r.need("province") : null;
                String city = type == 2 ? r.need("city") : null;
                String bank = type == 2 ? r.need("bank") : null;
                String branchBank = type == 2 ? r.need("branchBank") : null;
                String mobile = r.need("mobile");
                if (!mobile.equals(u.mobile)) {
                    throw new ApiError(400, "手机号与当前账号不符");
                }
                if (!r.state().checkSms(mobile, r.need("code"), r.str("codeId"))) {
                    throw new ApiError(400, "验证码错误或已失效");
                }
                State.Account a = u.account(type);
                if (a == null) {
                    a = new State.Account();
                    a.id = State.newId();
                    a.type = type;
                    u.accounts.add(a);
                }
                a.name = name;
                a.account = number;
                a.province = province;
                a.city = city;
                a.bank = bank;
                a.branchBank = branchBank;
                a.mobile = mobile;
                return null;
            }
        });
    }

    /** Users registered with the user's invite code, oldest first. */
    private static List<State.User> invitees(State s, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User other : s.users.values()) {
            if (u.id.equals(other.invitedBy)) {
                out.add(other);
            }
        }
        return out;
    }

    /** All invite rewards the user has earned (withdrawals not subtracted). */
    private static double earned(State.User u) {
        double sum = 0;
        for (State.Income in : u.incomes) {
            if ("REGISTER".equals(in.type)) {
                sum += in.amount;
            }
        }
        return sum;
    }

    /** Orders of the user that were paid and not cancelled. */
    private static int paidOrders(State s, State.User u) {
        int n = 0;
        for (State.Order o : s.orders.values()) {
            if (u.id.equals(o.userId) && o.status >= State.PAID) {
                n++;
            }
        }
        return n;
    }

    /** Users who invited anyone, most invited users first, then most earned. */
    private static List<State.User> ranking(final State s) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : s.users.values()) {
            if (!invitees(s, u).isEmpty()) {
                out.add(u);
            }
        }
        Collections.sort(out, new Comparator<State.User>() {
            @Override
            public int compare(State.User a, State.User b) {
                int byCount = Integer.compare(invitees(s, b).size(), invitees(s, a).size());
                return byCount != 0 ? byCount : Double.compare(earned(b), earned(a));
            }
        });
        return out;
    }
}
