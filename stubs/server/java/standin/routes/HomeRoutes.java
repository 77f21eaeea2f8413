/* Part of the stand-in for the app's backend server: endpoints of area B. */
package standin.routes;

import com.brinozo.spayh.net.UrlAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.ApiError;
import standin.Handler;
import standin.Request;
import standin.StandInServer;
import standin.State;

/** Area B – home data, cities, technician lists and details, shops, projects, dictionaries, reviews, qualification picture code. */
public class HomeRoutes {

    /** Page size of the technician list. */
    static final int PAGE_SIZE = 10;

    public static void register(StandInServer server) {
        // HomeBean: banners, red-card technicians of the city ("" = whole country), city lists.
        server.route(UrlAddress.HOMEDATA, new Handler() {
            @Override
            public Object handle(Request r) {
                State s = r.state();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bannerList", s.banners);
                m.put("mechanicList", technicianJson(r, homeList(s, r.str("city"), "1"), r.str("lnglat")));
                m.put("openingCityList", s.openingCities);
                m.put("hotCityList", s.hotCities);
                return m;
            }
        });
        // The other home lists: type "2" by orders (most first), type "0" by distance (nearest first).
        server.route(UrlAddress.PROMOTEDLIST, new Handler() {
            @Override
            public Object handle(Request r) {
                String type = r.need("type");
                final String lnglat = r.str("lnglat");
                List<State.Technician> list = homeList(r.state(), r.str("city"), type);
                if ("0".equals(type)) {
                    sortByDistance(list, lnglat);
                } else {
                    Collections.sort(list, new Comparator<State.Technician>() {
                        @Override
                        public int compare(State.Technician a, State.Technician b) {
                            return Integer.compare(b.orderNumber, a.orderNumber);
                        }
                    });
                }
                return technicianJson(r, list, lnglat);
            }
        });
        // Shops of a city (form field "param"; "" = all).
        server.route(UrlAddress.LISTBYCITY, new Handler() {
            @Override
            public Object handle(Request r) {
                String city = r.str("param");
                List<Object> out = new ArrayList<>();
                for (State.Shop shop : r.state().shops.values()) {
                    if (isEmpty(city) || city.equals(shop.city)) {
                        out.add(shop.toJson());
                    }
                }
                return out;
            }
        });
        server.route(UrlAddress.GETDICTLISTBYTYPE, new Handler() {
            @Override
            public Object handle(Request r) {
                List<Object> out = new ArrayList<>();
                for (State.Dict d : r.state().dict(r.need("type"))) {
                    out.add(d.toJson());
                }
                return out;
            }
        });
        // Projects by category label, city, shops (companyId, comma-joined), sort (0 recommended,
        // 1 most sold, 2 nearest shop to "lnglat"); size -1 = all.
        server.route(UrlAddress.MESSAGEITEMLIST, new Handler() {
            @Override
            public Object handle(Request r) {
                final State s = r.state();
                String category = r.str("category");
                String city = r.str("city");
                List<String> companyIds = r.list("companyId");
                List<State.Project> list = new ArrayList<>();
                for (State.Project p : s.projects.values()) {
                    if ((isEmpty(category) || category.equals(p.category))
                            && (isEmpty(city) || city.equals(p.city))
                            && (companyIds.isEmpty() || companyIds.contains(p.companyId))) {
                        list.add(p);
                    }
                }
                int sort = r.integer("sort", 0);
                final String lnglat = r.str("lnglat");
                if (sort == 1) {
                    Collections.sort(list, new Comparator<State.Project>() {
                        @Override
                        public int compare(State.Project a, State.Project b) {
                            return Integer.compare(b.orderNumber, a.orderNumber);
                        }
                    });
                } else if (sort == 2) {
                    Collections.sort(list, new Comparator<State.Project>() {
                        @Override
                        public int compare(State.Project a, State.Project b) {
                            return Double.compare(far(State.distanceKm(lnglat, shopPosition(s, a))),
                                    far(State.distanceKm(lnglat, shopPosition(s, b))));
                        }
                    });
                }
                int size = r.integer("size", -1);
                List<Object> out = new ArrayList<>();
                for (State.Project p : list) {
                    if (size >= 0 && out.size() >= size) {
                        break;
                    }
                    out.add(p.toJson());
                }
                return out;
            }
        });
        // Technicians: name search (query), shops (brandIds), orderType 0 rating / 1 distance from
        // "location" / 2 lowest project price, sortType 0 descending / 1 ascending; pageIndex from 1
        // (pages of PAGE_SIZE), below 1 the whole list.
        server.route(UrlAddress.MECHANICLIST, new Handler() {
            @Override
            public Object handle(Request r) {
                final State s = r.state();
                String query = r.str("query");
                List<String> brandIds = r.list("brandIds");
                final String location = r.str("location");
                List<State.Technician> list = new ArrayList<>();
                for (State.Technician t : s.technicians.values()) {
                    if ((isEmpty(query) || t.nickname.contains(query.trim()))
                            && (brandIds.isEmpty() || brandIds.contains(t.merchantId))) {
                        list.add(t);
                    }
                }
                final int orderType = r.integer("orderType", 0);
                final int sign = r.integer("sortType", 0) == 1 ? 1 : -1;
                Collections.sort(list, new Comparator<State.Technician>() {
                    @Override
                    public int compare(State.Technician a, State.Technician b) {
                        if (orderType == 1) {
                            return sign * Double.compare(far(State.distanceKm(location, a.position)),
                                    far(State.distanceKm(location, b.position)));
                        } else if (orderType == 2) {
                            return sign * Double.compare(lowestPrice(s, a), lowestPrice(s, b));
                        }
                        return sign * Double.compare(a.star, b.star);
                    }
                });
                int page = r.integer("pageIndex", 0);
                if (page >= 1) {
                    int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
                    list = list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
                }
                return technicianJson(r, list, location);
            }
        });
        server.route(UrlAddress.MECHANICDETAILS, new Handler() {
            @Override
            public Object handle(Request r) {
                return r.state().technician(r.need("id")).toJson(r.str("lnglat"), r.userOrNull());
            }
        });
        server.route(UrlAddress.MECHANICITEMS, new Handler() {
            @Override
            public Object handle(Request r) {
                State s = r.state();
                List<Object> out = new ArrayList<>();
                for (State.Project p : s.projectsOf(s.technician(r.need("mechanicId")))) {
                    out.add(p.toJson());
                }
                return out;
            }
        });
        // follow "true" follows, "false" unfollows; answers the new state.
        server.route(UrlAddress.FOLLOWMECHANIC, new Handler() {
            @Override
            public Object handle(Request r) {
                State.User u = r.user();
                String id = r.state().technician(r.need("mechanicId")).id;
                String follow = r.need("follow");
                if ("true".equalsIgnoreCase(follow)) {
                    u.followTechnicians.add(id);
                } else if ("false".equalsIgnoreCase(follow)) {
                    u.followTechnicians.remove(id);
                } else {
                    throw new ApiError(400, "参数格式错误 follow");
                }
                return u.followTechnicians.contains(id);
            }
        });
        // {serviceCommentNum: counts, labelList: the review labels of the technician with their numbers}.
        server.route(UrlAddress.COMMENTNUMS, new Handler() {
            @Override
            public Object handle(Request r) {
                State s = r.state();
                List<State.Review> reviews = s.reviewsOf(s.technician(r.need("mechanicId")).id);
                int content = 0;
                int positive = 0;
                int negative = 0;
                Map<String, Integer> labels = new LinkedHashMap<>();
                for (State.Dict d : s.dict("comment_label")) {
                    labels.put(d.label, 0);
                }
                for (State.Review review : reviews) {
                    content += isKind(review, "1") ? 1 : 0;
                    positive += isKind(review, "2") ? 1 : 0;
                    negative += isKind(review, "3") ? 1 : 0;
                    for (String label : review.labels) {
                        Integer n = labels.get(label);
                        labels.put(label, n == null ? 1 : n + 1);
                    }
                }
                Map<String, Object> nums = new LinkedHashMap<>();
                nums.put("total", reviews.size());
                nums.put("content", content);
                nums.put("positive", positive);
                nums.put("negative", negative);
                List<Object> labelList = new ArrayList<>();
                for (Map.Entry<String, Integer> e : labels.entrySet()) {
                    if (e.getValue() > 0) {
                        Map<String, Object> label = new LinkedHashMap<>();
                        label.put("name", e.getKey());
                        label.put("nums", String.valueOf(e.getValue()));
                        labelList.add(label);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("serviceCommentNum", nums);
                m.put("labelList", labelList);
                return m;
            }
        });
        // Reviews newest first: kind ""/"1" with content/"2" positive (4-5 stars)/"3" negative
        // (1-2 stars), tagName a label, then skip and size.
        server.route(UrlAddress.COMMENTLIST, new Handler() {
            @Override
            public Object handle(Request r) {
                State s = r.state();
                String kind = r.str("kind");
                String tag = r.str("tagName");
                int size = r.integer("size", PAGE_SIZE);
                int skip = r.integer("skip", 0);
                if (size < 1 || skip < 0) {
                    throw new ApiError(400, "分页参数错误");
                }
                List<Object> out = new ArrayList<>();
                int seen = 0;
                for (State.Review review : s.reviewsOf(s.technician(r.need("mechanicId")).id)) {
                    if (isKind(review, kind) && (isEmpty(tag) || review.labels.contains(tag))) {
                        if (seen++ >= skip && out.size() < size) {
                            out.add(review.toJson());
                        }
                    }
                }
                return out;
            }
        });
        server.route(UrlAddress.IMGVALIDCODE, new Handler() {
            @Override
            public Object handle(Request r) {
                State.PicCode c = r.state().newPicCode(r.integer("width", 80), r.integer("height", 30));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("url", c.url);
                return m;
            }
        });
        server.route(UrlAddress.VALIDIMGVALIDCODE, new Handler() {
            @Override
            public Object handle(Request r) {
                return r.state().checkPicCode(r.need("id"), r.str("validCode"));
            }
        });
        // A chat message from the logged-in user.
        server.route(UrlAddress.IMMESSAGE, new Handler() {
            @Override
            public Object handle(Request r) {
                r.user();
                r.need("to");
                r.need("content");
                return true;
            }
        });
    }

    /** Technicians of a home list type in the city ("" or absent = all cities). */
    static List<State.Technician> homeList(State s, String city, String type) {
        List<State.Technician> out = new ArrayList<>();
        for (State.Technician t : s.technicians.values()) {
            if (t.inHomeList(type) && (isEmpty(city) || city.equals(t.city))) {
                out.add(t);
            }
        }
        return out;
    }

    static List<Object> technicianJson(Request r, List<State.Technician> list, String lnglat) {
        State.User viewer = r.userOrNull();
        List<Object> out = new ArrayList<>();
        for (State.Technician t : list) {
            out.add(t.toJson(lnglat, viewer));
        }
        return out;
    }

    static void sortByDistance(List<State.Technician> list, final String lnglat) {
        Collections.sort(list, new Comparator<State.Technician>() {
            @Override
            public int compare(State.Technician a, State.Technician b) {
                return Double.compare(far(State.distanceKm(lnglat, a.position)), far(State.distanceKm(lnglat, b.position)));
            }
        });
    }

    static boolean isKind(State.Review review, String kind) {
        if ("1".equals(kind)) {
            return review.content != null && !review.content.trim().isEmpty();
        } else if ("2".equals(kind)) {
            return review.star >= 4;
        } else if ("3".equals(kind)) {
            return review.star <= 2;
        }
        return true;
    }

    /** An unknown distance (negative) sorts last. */
    static double far(double km) {
        return km < 0 ? Double.MAX_VALUE : km;
    }

    static String shopPosition(State s, State.Project p) {
        State.Shop shop = s.shops.get(p.companyId);
        return shop == null ? null : shop.position;
    }

    static double lowestPrice(State s, State.Technician t) {
        double min = Double.MAX_VALUE;
        for (State.Project p : s.projectsOf(t)) {
            min = Math.min(min, p.price);
        }
        return min;
    }

    static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
