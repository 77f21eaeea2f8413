/* Part of the stand-in for the app's backend server: endpoints of area A. */
package standin.routes;

import com.brinozo.spayh.net.UrlAddress;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.ApiError;
import standin.Handler;
import standin.Request;
import standin.StandInServer;
import standin.State;

/** Area A – start, login (SMS code, slider captcha, one-click, WeChat/QQ), app version, install channel. */
public class StartRoutes {

    public static void register(StandInServer server) {
        server.route(UrlAddress.CAPTCHAGET, new Handler() {
            @Override
            public Object handle(Request r) {
                State.Puzzle p = r.state().newPuzzle();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("token", p.token);
                m.put("backgroundImage", p.backgroundPath);
                m.put("pieceImage", p.piecePath);
                m.put("width", p.width);
                m.put("height", p.height);
                m.put("size", p.size);
                m.put("y", p.y);
                return m;
            }
        });
        server.route(UrlAddress.CAPTCHACHECK, new Handler() {
            @Override
            public Object handle(Request r) {
                String verification = r.state().verifyPuzzle(r.need("token"), r.number("x", -1000));
                if (verification == null) {
                    throw new ApiError(400, "验证失败，请重新拖动滑块");
                }
                return verification;
            }
        });
        server.route(UrlAddress.SENDCODE, new Handler() {
            @Override
            public Object handle(Request r) {
                String mobile = r.need("mobile");
                if (!r.state().useCaptcha(r.str("captchaVerification"))) {
                    throw new ApiError(400, "请先完成滑块验证");
                }
                return r.state().sendSms(mobile).codeId;
            }
        });
        server.route(UrlAddress.LOGIN, new Handler() {
            @Override
            public Object handle(Request r) {
                String mobile = r.need("mobile");
                if (!r.state().checkSms(mobile, r.need("code"), r.str("codeId"))) {
                    throw new ApiError(400, "验证码错误或已失效");
                }
                State.User u = r.state().userByMobile(mobile, true);
                String channel = r.str("channel");
                if (u.channel == null && channel != null && !channel.isEmpty()) {
                    u.channel = channel;
                }
                return u.toJson();
            }
        });
        server.route(UrlAddress.ONEPASSLOGIN, new Handler() {
            @Override
            public Object handle(Request r) {
                String mobile = r.state().carrierNumbers.get(r.need("token"));
                if (mobile == null) {
                    throw new ApiError(401, "一键登录失败，请使用验证码登录");
                }
                return r.state().userByMobile(mobile, true).toJson();
            }
        });
        server.route(UrlAddress.onewxLogin, new Handler() {
            @Override
            public Object handle(Request r) {
                return byOpenId(r.state(), true, r.need("openid"), r.str("nickname"), r.str("avatar")).toJson();
            }
        });
        server.route(UrlAddress.oneqqLogin, new Handler() {
            @Override
            public Object handle(Request r) {
                r.need("accessToken");
                return byOpenId(r.state(), false, r.need("openid"), null, null).toJson();
            }
        });
        server.route(UrlAddress.CHANNEL, new Handler() {
            @Override
            public Object handle(Request r) {
                State.ChannelReport report = new State.ChannelReport();
                report.channel = r.need("channel");
                State.User u = r.userOrNull();
                report.userId = u == null ? null : u.id;
                report.createDate = State.formatTime(State.now());
                r.state().channelReports.add(report);
                return null;
            }
        });
        server.route(UrlAddress.VERSIONLATEST.substring(UrlAddress.URL.length()), new Handler() {
            @Override
            public Object handle(Request r) {
                return r.state().version;
            }
        });
    }

    /** The user signed in with this WeChat (wx) or QQ openid; a new user (token, new-user coupons) on first sign-in. */
    private static State.User byOpenId(State s, boolean wx, String openid, String nickname, String avatar) {
        for (State.User u : s.users.values()) {
            if (openid.equals(wx ? u.wxOpenId : u.qqOpenId)) {
                return u;
            }
        }
        State.User u = new State.User();
        u.id = State.newId();
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname : (wx ? "微信用户" : "QQ用户") + u.id;
        u.avatar = avatar != null && !avatar.isEmpty() ? avatar : "/img/avatar/default.png";
        u.rongcloudToken = "rc-" + u.id;
        u.createDate = State.formatTime(State.now());
        u.inviteCode = "Y" + u.id;
        if (wx) {
            u.wxOpenId = openid;
        } else {
            u.qqOpenId = openid;
        }
        s.users.put(u.id, u);
        s.issueToken(u);
        for (State.CouponTemplate t : s.couponTemplates) {
            s.grantCoupon(u, t.name, t.amount, t.orderAmount, State.now() + t.validDays * 86400000L);
        }
        return u;
    }
}
