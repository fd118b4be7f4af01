#!/usr/bin/env python3
"""Stand-in for the app's backend API (the app service that TaldatoAppServiceApi calls).

The real backend can't be had here, so this small server answers the same JSON/HTTP endpoints
the app's client calls, on 127.0.0.1, computed from data.json beside this file (plans, bases,
areas, leisures, location tags, spots, announcements, campaign, holidays, one member).
Login sessions, favourites and viewed history are kept in memory per member; the member of a
call is the one whose session the `msid` cookie names (set by POST /v1/loginSessions).
Bad input answers 4xx with a google.rpc.Status body. The data's images are served from here too
(/img/…: a small solid PNG each), so nothing is fetched from elsewhere.

    python3 stubs/backend/server.py [--port 8089] [--maintenance URL] [--min-version N]

The port may also come from TALDATO_API_PORT. With --maintenance every call answers 503 with a
SERVICE_MAINTENANCE ErrorInfo whose metadata.maintenance is URL.
Point the app at it with -Dtaldato.api.baseUrl=http://127.0.0.1:8089 or
TALDATO_API_BASE_URL=http://127.0.0.1:8089.
"""
import argparse
import hashlib
import datetime
import json
import math
import os
import re
import secrets
import struct
import sys
import threading
import time
import zlib
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
IMG_HOST = "https://img.leisure.example/"
OPTS = argparse.Namespace(maintenance=None, min_version=1)
LOCK = threading.Lock()
SESSIONS = {}   # msid -> {"member", "taldatoId", "accessToken"}
FAVORITES = {}  # member name -> [plan name], newest first
VIEWED = {}     # member name -> {plan name: viewedAt}

# google.rpc.Code numbers by HTTP status
CODES = {400: 3, 401: 16, 404: 5, 503: 14}


class ApiError(Exception):
    def __init__(self, http, message, violations=None):
        super().__init__(message)
        self.http, self.message = http, message
        self.details = [{"@type": "type.googleapis.com/google.rpc.BadRequest",
                         "fieldViolations": [{"field": f, "description": d} for f, d in violations]}] if violations else []


def bad(field, description):
    return ApiError(400, f"invalid {field}: {description}", [(field, description)])


def index(nodes, parent=None, out=None):
    """Flattens a destination or leisure tree into name -> node, each node knowing its parent."""
    out = {} if out is None else out
    for n in nodes:
        n["parent"] = parent
        out[n["name"]] = n
        index(n["children"], n["name"], out)
    return out


DEST, LEISURE = index(DATA["destinations"]), index(DATA["leisures"])
BASES = {b["name"]: b for b in DATA["bases"]}
PLANS = {p["name"]: p for p in DATA["plans"]}
SPOTS = {s["name"]: s for s in DATA["spots"]}
TAGS = {t["name"]: t for t in DATA["locationTags"]}
HOLIDAYS = {h["date"] for h in DATA["holidays"]}
MEMBER = DATA["member"]


def today():
    return datetime.date.today()


def lineage(index_, name):
    """The name and its ancestors, nearest first."""
    out = []
    while name:
        out.append(name)
        name = index_[name]["parent"]
    return out


def path_name(area):
    """Prefecture and area display names, e.g. 神奈川県｜横浜."""
    return "｜".join(DEST[n]["displayName"] for n in reversed(lineage(DEST, area)[:2]))


def distance_km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 12742 * math.asin(math.sqrt(a))


# ---- query parameters -------------------------------------------------------------------------

def q_str(q, name):
    v = q.get(name)
    return v[-1] if v and v[-1] != "" else None


def q_int(q, name, lo, hi, default=None):
    v = q_str(q, name)
    if v is None:
        return default
    if not re.fullmatch(r"-?\d+", v) or not lo <= int(v) <= hi:
        raise bad(name, f"must be an integer from {lo} to {hi}")
    return int(v)


def q_float(q, name, lo, hi):
    v = q_str(q, name)
    try:
        f = None if v is None else float(v)
    except ValueError:
        f = math.nan
    if f is not None and not lo <= f <= hi:
        raise bad(name, f"must be a number from {lo} to {hi}")
    return f


def q_date(q, name):
    v = q_str(q, name)
    try:
        return None if v is None else datetime.date.fromisoformat(v)
    except ValueError:
        raise bad(name, "must be a date like 2026-01-31")


def q_list(q, name):
    return [x for v in q.get(name, []) for x in v.split(",") if x]


def q_page(q, size_name, default, hi):
    size = q_int(q, size_name, 1, hi, default)
    token = q_str(q, "pageToken")
    if token is not None and not re.fullmatch(r"\d+", token):
        raise bad("pageToken", "is not a token this server gave")
    return size, int(token or 0)


def page(items, size, offset):
    nxt = offset + size
    return items[offset:nxt], (str(nxt) if nxt < len(items) else None)


def masked(obj, mask):
    if mask is None or mask == "*":
        return obj
    keys = {k.strip() for k in mask.split(",")}
    return {k: v for k, v in obj.items() if k in keys}


# ---- plan search ------------------------------------------------------------------------------

def conditions(q, leisure_name="leisureLevelName", date_name="date"):
    """Reads the search conditions shared by the plan lists and the faceted navigation."""
    c = {"lat": q_float(q, "destinationLatitude", -90, 90), "lng": q_float(q, "destinationLongitude", -180, 180),
         "destination": q_str(q, "destination"), "leisure": q_str(q, leisure_name), "date": q_date(q, date_name),
         "adults": q_int(q, "adultCount", 0, 99, 0), "minors": q_int(q, "minorsCount", 0, 99, 0),
         "minorsAge": q_int(q, "minorsAgeAverage", 0, 20), "tag": q_str(q, "locationTagName"),
         "related": q_list(q, "relatedTags")}
    if c["destination"] and c["destination"] not in DEST and c["destination"] not in SPOTS:
        raise bad("destination", "unknown destination")
    if c["leisure"] and c["leisure"] not in LEISURE:
        raise bad(leisure_name, "unknown leisure")
    if c["tag"] and c["tag"] != "all" and c["tag"] not in TAGS and c["tag"] not in DEST:
        raise bad("locationTagName", "unknown tag")
    for t in c["related"]:
        if t not in {f["name"] for f in DATA["searchFilters"]}:
            raise bad("relatedTags", f"unknown tag {t}")
    return c


def area_of(plan):
    return BASES[plan["base"]]["area"]


def within(area, destination):
    if destination in SPOTS:
        destination = SPOTS[destination]["area"]
    return destination in lineage(DEST, area)


def has_filter(plan, name):
    return {"SPECIAL_DISCOUNT": "specialDiscount" in plan, "WAKUWARI": plan["wakuwari"], "GOTO_COUPON": plan["couponDiscount"]}[name]


def on_sale(plan, day=None):
    return (day or today()).isoformat() <= plan["salesEnd"]


def matches(plan, c, skip=()):
    if not on_sale(plan):
        return False
    if c["destination"] and "destination" not in skip and not within(area_of(plan), c["destination"]):
        return False
    if c["leisure"] and "leisure" not in skip and c["leisure"] not in lineage(LEISURE, plan["leisure"]):
        return False
    if c["date"]:
        weekday = 7 if c["date"].isoformat() in HOLIDAYS else c["date"].isoweekday()
        if weekday not in plan["openWeekdays"] or not on_sale(plan, c["date"]):
            return False
    if c["adults"] + c["minors"] > plan["capacity"]:
        return False
    if c["minors"] and c["minorsAge"] is not None and c["minorsAge"] < plan["minimumAge"]:
        return False
    tag = c["tag"]
    if tag and tag != "all" and "tag" not in skip:
        if (tag in TAGS and tag not in plan["tags"]) or (tag in DEST and not within(area_of(plan), tag)):
            return False
    if "related" not in skip and not all(has_filter(plan, t) for t in c["related"]):
        return False
    return True


def search(c, skip=()):
    found = [p for p in DATA["plans"] if matches(p, c, skip)]
    if c["lat"] is not None and c["lng"] is not None and not c["destination"]:
        found.sort(key=lambda p: distance_km(c["lat"], c["lng"], BASES[p["base"]]["latitude"], BASES[p["base"]]["longitude"]))
    return found


# ---- plan JSON, one shape per model -----------------------------------------------------------

def prices(p):
    out = {"sellingPrice": p["sellingPrice"]}
    if "regularPrice" in p:
        out["regularPrice"] = p["regularPrice"]
        out["discountRate"] = round((p["regularPrice"] - p["sellingPrice"]) * 100 / p["regularPrice"])
    return out


def plan_json(p, member, shape):
    out = {"name": p["name"], "planName": p["planName"]}
    if shape != "base":
        out["baseName"] = BASES[p["base"]]["baseName"]
    out.update(prices(p))
    out["favorite"] = p["name"] in FAVORITES.get(member, [])
    if shape in ("single", "base", "location"):
        out["couponDiscount"] = p["couponDiscount"]
    if shape == "single":  # ListPlans, favourites, viewed history: one image and the review summary
        out.update(imageUrl=p["imageUrls"][0], outsideSalesPeriod=not on_sale(p), skipLine=p["skipLine"],
                   reviewCount=str(p["reviewCount"]), rating=p["rating"])
    else:
        out["imageUrls"] = p["imageUrls"]
    if shape == "base":
        out["leisureName"] = LEISURE[p["leisure"]]["displayName"]
    if shape == "special":
        out["soldCount"] = str(p["specialDiscount"]["soldCount"])
    return out


# ---- handlers ---------------------------------------------------------------------------------

def member_of(h, required=True):
    cookie = SimpleCookie(h.headers.get("Cookie", ""))
    session = SESSIONS.get(cookie["msid"].value) if "msid" in cookie else None
    if session is None and required:
        raise ApiError(401, "login required")
    return session and session["member"]


def get_version(h, q):
    return {"androidMinimumVersion": str(OPTS.min_version)}


def list_announcements(h, q):
    shown = sorted((a for a in DATA["announcements"] if a["publishedOn"] <= today().isoformat()), key=lambda a: a["publishedOn"], reverse=True)
    return {"announcements": [{"title": a["title"], "text": a["text"]} for a in shown]}


def get_campaign(h, q):
    def live(items):
        return [{k: i[k] for k in ("name", "title", "imageUrl", "url")} for i in items if i["endDate"] >= today().isoformat()]
    return {"brandBanners": live(DATA["campaign"]["brandBanners"]), "pickups": live(DATA["campaign"]["pickups"])}


def list_holidays(h, q):
    start = (q_date(q, "startDate") or today()).isoformat()
    size = q_int(q, "pageSize", 1, 1000, 1000)
    return {"holidays": [x for x in DATA["holidays"] if x["date"] >= start][:size]}


def list_spots(h, q):
    destination = q_str(q, "destination")
    if destination is None:
        raise bad("destination", "is required")
    if destination not in DEST and destination not in SPOTS:
        raise bad("destination", "unknown destination")
    spots = [s for s in DATA["spots"] if s["name"] == destination or within(s["area"], destination)]
    return {"spots": [{"name": s["name"], "spotName": s["spotName"], "locationName": path_name(s["area"]), "imageUrls": s["imageUrls"]} for s in spots]}


def counted_tree(nodes, counts):
    return [{"name": n["name"], "displayName": n["displayName"], "children": counted_tree(n["children"], counts),
             "count": counts.get(n["name"], 0)} for n in nodes]


def counts_by(plans, index_, key):
    counts = {}
    for p in plans:
        for name in lineage(index_, key(p)):
            counts[name] = counts.get(name, 0) + 1
    return counts


def get_faceted_navigation(h, q):
    c = conditions(q)
    n_dest = q_int(q, "popularDestinationsCount", 0, 50, 8)
    n_leis = q_int(q, "popularLeisuresCount", 0, 50, 8)
    found = search(c)
    dest_counts = counts_by(search(c, skip=("destination",)), DEST, area_of)
    leis_counts = counts_by(search(c, skip=("leisure",)), LEISURE, lambda p: p["leisure"])
    prefectures = [n for n in DEST.values() if n["parent"] and n["parent"].startswith("region:")]
    leaves = [n for n in LEISURE.values() if n["parent"]]
    popular = lambda nodes, counts, k: [{"name": n["name"], "displayName": n["displayName"], "imageUrl": n["imageUrl"]}
                                        for n in sorted(nodes, key=lambda n: -counts.get(n["name"], 0)) if counts.get(n["name"])][:k]
    sc = {k: v for k, v in {"destination": c["destination"], "leisure": c["leisure"], "experienceDate": q_str(q, "date"),
                            "adultQuantity": c["adults"] or None, "childQuantity": c["minors"] or None}.items() if v is not None}
    areas = [n for n in DEST.values() if n["name"].startswith("area:") and n["name"] != c["destination"]
             and any(area_of(p) == n["name"] for p in found)]
    unfiltered = search(c, skip=("related",))
    top_leisures = [n for n in DATA["leisures"] if any(n["name"] in lineage(LEISURE, p["leisure"]) and "specialDiscount" in p for p in found)]
    destination = DEST.get(c["destination"]) or SPOTS.get(c["destination"])
    out = {
        "destinationDisplayName": destination and destination.get("displayName", destination.get("spotName")),
        "leisureDisplayName": c["leisure"] and LEISURE[c["leisure"]]["displayName"],
        "popularDestinations": popular(prefectures, dest_counts, n_dest),
        "popularLeisures": popular(leaves, leis_counts, n_leis),
        "planTags": [{"name": t["name"], "displayName": t["displayName"], "searchCondition": sc}
                     for t in DATA["locationTags"] if any(t["name"] in p["tags"] for p in found)],
        "baseTags": ([{"name": "all", "displayName": "すべて"}] if found else []) + [{"name": n["name"], "displayName": n["displayName"]} for n in areas],
        "specialDiscountPlanTags": [{"name": "all", "displayName": "すべて"}] + [{"name": n["name"], "displayName": n["displayName"]} for n in top_leisures],
        "locations": counted_tree(DATA["destinations"], dest_counts),
        "leisures": counted_tree(DATA["leisures"], leis_counts),
        "searchFilters": [f for f in DATA["searchFilters"] if any(has_filter(p, f["name"]) for p in unfiltered)],
        "spotTags": [{"name": "spot", "displayName": "スポット"}] if c["destination"] and any(within(s["area"], c["destination"]) for s in DATA["spots"]) else [],
    }
    return masked(out, q_str(q, "readMask"))


def list_search_suggested_keywords(h, q):
    keyword = q_str(q, "keyword")
    if keyword is None or len(keyword) > 50:
        raise bad("keyword", "is required, at most 50 characters")
    k = keyword.lower()
    out = [{"name": n["name"], "displayName": n["displayName"], "imageUrl": n.get("imageUrl") or DEST[lineage(DEST, n["name"])[-1]]["imageUrl"],
            "type": "LEISURE_OR_DESTINATION_TYPE_DESTINATION", "locationGuide": "｜".join(DEST[a]["displayName"] for a in reversed(lineage(DEST, n["name"])[1:]))}
           for n in DEST.values() if k in n["displayName"].lower()]
    out += [{"name": s["name"], "displayName": s["spotName"], "imageUrl": s["imageUrls"][0], "type": "LEISURE_OR_DESTINATION_TYPE_DESTINATION",
             "locationGuide": path_name(s["area"])} for s in DATA["spots"] if k in s["spotName"].lower()]
    if q_str(q, "includeLeisures") == "true":
        out += [{"name": n["name"], "displayName": n["displayName"], "imageUrl": n["imageUrl"], "type": "LEISURE_OR_DESTINATION_TYPE_LEISURE"}
                for n in LEISURE.values() if k in n["displayName"].lower()]
    return masked({"keywords": out[:10]}, q_str(q, "readMask"))


def set_favorite(h, q, plan_id, favorite):
    member = member_of(h)
    if plan_id not in PLANS:
        raise ApiError(404, f"plan {plan_id} not found")
    with LOCK:
        favorites = [p for p in FAVORITES.get(member, []) if p != plan_id]
        FAVORITES[member] = [plan_id] + favorites if favorite else favorites
    return {"favorite": favorite}


def list_favorite_plans(h, q):
    member = member_of(h)
    size, offset = q_page(q, "pageSize", 20, 100)
    plans, token = page(FAVORITES.get(member, []), size, offset)
    out = {"plans": [plan_json(PLANS[p], member, "single") for p in plans]}
    if token:
        out["nextPageToken"] = token
    return out


def get_member(h, q, name):
    member = member_of(h)
    if name not in ("me", member):
        raise ApiError(404, f"member {name} not found")
    return masked({k: v for k, v in MEMBER.items() if k != "taldatoId"}, q_str(q, "readMask"))


def create_login_session(h, q):
    body = h.json_body()
    token, expires = body.get("accessToken"), body.get("accessTokenExpirationTime")
    if not token:
        raise bad("accessToken", "is required")
    if expires and re.fullmatch(r"\d+", expires) and int(expires) < time.time() * 1000:
        raise bad("accessTokenExpirationTime", "the access token has expired")
    msid = secrets.token_hex(16)
    with LOCK:
        SESSIONS[msid] = {"member": MEMBER["name"], "taldatoId": MEMBER["taldatoId"], "accessToken": token}
    h.cookie = f"msid={msid}; Path=/; Max-Age=15552000; HttpOnly"
    return {"taldatoId": MEMBER["taldatoId"], "msid": msid}


def get_login_session_status(h, q, taldato_id):
    return {"isActive": any(s["taldatoId"] == taldato_id for s in SESSIONS.values())}


def logout(h, q):
    token = h.json_body().get("token")
    cookie = SimpleCookie(h.headers.get("Cookie", ""))
    msid = cookie["msid"].value if "msid" in cookie else None
    if not token and not msid:
        raise bad("token", "is required without a session cookie")
    with LOCK:
        for k in [k for k, s in SESSIONS.items() if k == msid or (token and s["accessToken"] == token)]:
            del SESSIONS[k]
    h.cookie = "msid=; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT"
    return {}


def list_viewed_history(h, q):
    member = member_of(h)
    viewed = sorted(VIEWED.get(member, {}).items(), key=lambda kv: kv[1], reverse=True)
    return {"plans": [plan_json(PLANS[p], member, "single") for p, _ in viewed]}


def create_viewed_history(h, q):
    member = member_of(h)
    about = h.json_body().get("aboutPlans") or []
    if not about:
        raise bad("aboutPlans", "is required")
    for i, a in enumerate(about):
        if a.get("planCode") not in PLANS:
            raise bad(f"aboutPlans[{i}].planCode", "unknown plan")
        if not re.fullmatch(r"\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d", a.get("viewedAt") or ""):
            raise bad(f"aboutPlans[{i}].viewedAt", "must be like 2026-01-31T12:00:00")
    with LOCK:
        viewed = VIEWED.setdefault(member, {})
        for a in about:
            viewed[a["planCode"]] = max(viewed.get(a["planCode"], ""), a["viewedAt"])
        for p, _ in sorted(viewed.items(), key=lambda kv: kv[1], reverse=True)[40:]:
            del viewed[p]
    return {}


def list_plans(h, q):
    ids = q_list(q, "planIds")
    if not ids or len(ids) > 100:
        raise bad("planIds", "1 to 100 plan ids are required")
    member = member_of(h, required=False)
    return {"plans": [plan_json(PLANS[i], member, "single") for i in ids if i in PLANS]}


def paged(key, items, token):
    return {key: items, **({"nextPageToken": token} if token else {})}


def list_special_discount_plans(h, q):
    c, (size, offset) = conditions(q), q_page(q, "maxResults", 10, 50)
    found = sorted((p for p in search(c) if "specialDiscount" in p), key=lambda p: -p["specialDiscount"]["soldCount"])
    plans, token = page(found, size, offset)
    return paged("specialDiscountPlans", [plan_json(p, member_of(h, False), "special") for p in plans], token)


def list_wakuwari_plans(h, q):
    c, (size, offset) = conditions(q), q_page(q, "maxResults", 10, 50)
    found = sorted((p for p in search(c) if p["wakuwari"]), key=lambda p: -prices(p).get("discountRate", 0))
    plans, token = page(found, size, offset)
    return paged("wakuwariPlans", [plan_json(p, member_of(h, False), "wakuwari") for p in plans], token)


def list_location_plans(h, q):
    c, (size, offset) = conditions(q, "leisureName", "experiencedOn"), q_page(q, "maxResults", 5, 50)
    groups = {}
    for p in search(c):
        groups.setdefault(area_of(p), []).append(p)
    here = c["lat"] is not None and c["lng"] is not None and not c["destination"]
    dist = {a: distance_km(c["lat"], c["lng"], DEST[a]["latitude"], DEST[a]["longitude"]) if here else None for a in groups}
    locations, token = page(sorted(groups, key=lambda a: dist[a] or 0), size, offset)
    member = member_of(h, False)
    return paged("locations", [{"name": a, "locationName": path_name(a), "distance": f"{dist[a]:.1f}km" if here else "",
                                "plans": [plan_json(p, member, "location") for p in groups[a][:10]]} for a in locations], token)


def list_base_plans(h, q):
    c, (size, offset) = conditions(q), q_page(q, "maxResults", 20, 50)
    groups = {}
    for p in search(c):
        groups.setdefault(p["base"], []).append(p)
    order = list(groups) if c["lat"] is not None and not c["destination"] else sorted(groups, key=lambda b: -BASES[b]["rating"])
    bases, token = page(order, size, offset)
    member = member_of(h, False)
    return paged("bases", [{"name": b, "baseName": BASES[b]["baseName"], "location": path_name(BASES[b]["area"]),
                            "rating": BASES[b]["rating"], "reviewCount": str(BASES[b]["reviewCount"]),
                            "plans": [plan_json(p, member, "base") for p in groups[b][:5]], "allPlanCount": len(groups[b])}
                           for b in bases], token)


ROUTES = [
    ("GET", r"/v1/version", get_version),
    ("GET", r"/v1/announcements", list_announcements),
    ("GET", r"/v1/campaign", get_campaign),
    ("GET", r"/v1/holidays", list_holidays),
    ("GET", r"/v1/spots", list_spots),
    ("GET", r"/v1/facetedNavigation", get_faceted_navigation),
    ("GET", r"/v1/searchSuggestedKeywords", list_search_suggested_keywords),
    ("PUT", r"/v1/favoritePlans/([^/]+)", lambda h, q, p: set_favorite(h, q, p, True)),
    ("DELETE", r"/v1/favoritePlans/([^/]+)", lambda h, q, p: set_favorite(h, q, p, False)),
    ("GET", r"/v1/favoritePlans", list_favorite_plans),
    ("GET", r"/v1/members/([^/]+)", get_member),
    ("POST", r"/v1/loginSessions", create_login_session),
    ("GET", r"/v1/loginSessions/([^/]+)", get_login_session_status),
    ("POST", r"/v1/logout", logout),
    ("GET", r"/v1/viewedHistory", list_viewed_history),
    ("POST", r"/v1/viewedHistory", create_viewed_history),
    ("GET", r"/v1/plans", list_plans),
    ("GET", r"/v1/specialDiscountPlans", list_special_discount_plans),
    ("GET", r"/v1/wakuwariPlans", list_wakuwari_plans),
    ("GET", r"/v1/locationPlans", list_location_plans),
    ("GET", r"/v1/basePlans", list_base_plans),
]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def json_body(self):
        try:
            body = json.loads(self.raw or b"{}")
        except ValueError:
            raise ApiError(400, "the body is not JSON")
        if not isinstance(body, dict):
            raise ApiError(400, "the body must be a JSON object")
        return body

    def handle_call(self):
        self.cookie = None
        self.raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        url = urlsplit(self.path)
        if url.path.startswith("/img/"):
            return self.send_image(url.path)
        try:
            if OPTS.maintenance:
                raise ApiError(503, "the service is under maintenance")
            for method, pattern, fn in ROUTES:
                m = re.fullmatch(pattern, url.path)
                if m and method == self.command:
                    answer = fn(self, parse_qs(url.query, keep_blank_values=True), *map(unquote, m.groups()))
                    return self.send(200, answer)
            raise ApiError(404, f"no such call: {self.command} {url.path}")
        except ApiError as e:
            details = e.details
            if OPTS.maintenance:
                details = [{"@type": "type.googleapis.com/google.rpc.ErrorInfo", "reason": "SERVICE_MAINTENANCE",
                            "domain": "app-service", "metadata": {"maintenance": OPTS.maintenance}}]
            self.send(e.http, {"code": CODES.get(e.http, 2), "message": e.message, "details": details})

    do_GET = do_POST = do_PUT = do_DELETE = handle_call

    def send_image(self, path):
        """The data's images (img host) are served from here: a small solid PNG, its colour from the path."""
        r, g, b = hashlib.md5(path.encode()).digest()[:3]
        chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
        rows = b"".join(b"\0" + bytes([r, g, b]) * 16 for _ in range(12))
        body = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 12, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))
        self.send_response(200)
        self.send_header("Content-Type", "image/png")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send(self, status, obj):
        body = json.dumps(obj, ensure_ascii=False).replace(IMG_HOST, f"http://{self.headers.get('Host')}/img/").encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        if self.cookie:
            self.send_header("Set-Cookie", self.cookie)
        self.end_headers()
        self.wfile.write(body)


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend API.")
    parser.add_argument("--port", type=int, default=int(os.environ.get("TALDATO_API_PORT", "8089")))
    parser.add_argument("--maintenance", metavar="URL", help="answer every call 503 SERVICE_MAINTENANCE pointing at URL")
    parser.add_argument("--min-version", type=int, default=1, help="androidMinimumVersion the version call answers")
    parser.parse_args(namespace=OPTS)
    server = ThreadingHTTPServer(("127.0.0.1", OPTS.port), Handler)
    print(f"backend stand-in listening on http://127.0.0.1:{OPTS.port}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
