#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1.

It answers the app's form POSTs (most carry one `data` field holding JSON) in the envelope that
BaseModel reads: {"code": "1" on success, "message": ..., "data": ...}, computing each answer
from its data (loaded from seed.json, then kept in memory) and the request. The app reaches it
through the base_url setting (relative paths) and, for the hosts the code spells out in full,
through the JVM's proxy settings: those requests arrive in absolute form and are routed by path.

Logging in sets the cookie SESSION, which later requests carry. Special codes: "102" session
invalid, "1091" WeChat user without a phone, "-2" course expired (message = expiry date).

Plain stand-ins inside it (services that are not rebuilt):
- SMS gateway: a code is issued per phone and type, valid smsValidSeconds and used once; the
  "sent" code is the last six digits of the phone number (also printed to stderr).
- WeChat sign-in: the code WeChat hands the app is taken as the user's openid (nothing to
  exchange it with); an openid without a user answers "1091" until a phone is bound.
- WeChat Pay: orders are created and pay parameters handed out, but nothing ever pays them:
  every order stays unpaid and payquery says so. The activation-code check always refuses.
- PK game server (WebSocket): every player is matched with the robot the app itself plays.

    python3 stubs/server/server.py [port]      (default 8080)
"""
import base64, datetime, hashlib, io, json, os, random, re, ssl, struct, subprocess, sys, threading, time, zipfile, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
    DB = json.load(f)
for key in ("progress",):
    DB.setdefault(key, {})
for key in ("learnRecords", "qtRecords", "errorQts", "collections", "pkWrong", "pkGroups", "orders", "activations"):
    DB.setdefault(key, [])
CONFIG = DB["config"]
LAWS = {law["id"]: law for law in DB["laws"]}
POINTS = {p["id"]: p for p in DB["points"]}
QUESTIONS = {q["id"]: q for q in DB["questions"]}
LEVELS = DB["levels"]
XZMS_NAMES = {"1": "单选题", "2": "多选题", "3": "不定项选择题", "4": "判断题"}
SESSIONS = {}   # cookie value -> {"user": id} or {"wx": openid} (WeChat user still without a phone)
SMS = {}        # (mobile, type) -> (code, expiry time)
UPLOADS = {}    # file name -> (bytes, content type)
COUNTER = [2000]
LOCK = threading.Lock()
ROUTES = {}


def route(*paths):
    """Registers a handler; a path ending in "/" also takes every longer path under it."""
    def register(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return register


class Fail(Exception):
    """Ends a request with a code other than "1"."""
    def __init__(self, message, code="0"):
        super().__init__(message)
        self.code, self.message = code, message


class Request:
    def __init__(self, path, form, cookies, host="127.0.0.1"):
        self.path, self.form, self.cookies, self.host = path, form, cookies, host
        raw = form.get("data")
        try:
            self.data = json.loads(raw) if raw else {}
        except ValueError:
            self.data = raw
        self.set_cookies = []

    def arg(self, name, default=None):
        """A value from the data JSON, else from the plain form fields."""
        if isinstance(self.data, dict) and name in self.data:
            return self.data[name]
        return self.form.get(name, default)


# ---------------------------------------------------------------------------------------------
# Helpers: ids, time, paging, links, session, questions
# ---------------------------------------------------------------------------------------------

def new_id(prefix=""):
    COUNTER[0] += 1
    return prefix + str(COUNTER[0])


def now_ms():
    return int(time.time() * 1000)


def today():
    return datetime.date.today()


def fmt_time(ms, pattern="%Y-%m-%d %H:%M:%S"):
    return datetime.datetime.fromtimestamp(ms / 1000).strftime(pattern)


def days_until(day):
    return max((day - today()).days, 0)


def page(items, req, num="pageNum", size="pageSize", default=10):
    n = max(int(req.arg(num, 1) or 1), 1)
    s = int(req.arg(size, default) or default)
    return items[(n - 1) * s: n * s]


def link(req, path):
    """Media paths in the seed ("files/...") as URLs on the host the request came to."""
    return "http://%s/%s" % (req.host, path) if path and path.startswith("files/") else path


def find(items, value, key="id"):
    return next((x for x in items if value is not None and x.get(key) == value), None)


def who(req):
    """The logged-in user, or None."""
    session = SESSIONS.get(req.cookies.get("SESSION"), {})
    return find(DB["users"], session.get("user"))


def me(req):
    user = who(req)
    if user is None:
        raise Fail("登录已失效，请重新登录", "102")
    return user


def start_session(req, value):
    token = hashlib.md5(("%s%s%s" % (value, time.time(), random.random())).encode()).hexdigest()
    SESSIONS.pop(req.cookies.get("SESSION"), None)
    SESSIONS[token] = value
    req.set_cookies.append("SESSION=%s; Path=/; HttpOnly" % token)


def user_info(user):
    return {k: user.get(k) for k in ("id", "mobile", "ncName", "loadImage", "wechatId", "wechatNc", "ztms", "tgZql")}


def score(q, given):
    """The user's answer as "A,B" and whether it equals the stored correct options (None if empty)."""
    picked = sorted({c for c in (given or "") if c in q["options"]})
    if not picked:
        return "", None
    return ",".join(picked), picked == sorted(q["answer"])


def collected(user, qid):
    return user is not None and any(c["userId"] == user["id"] and c["qtId"] == qid for c in DB["collections"])


def options(q):
    return [{"xh": k, "content": v, "sfda": "1" if k in q["answer"] else "0", "isSelect": False}
            for k, v in q["options"].items()]


def question_bean(q, user=None, answer="", right=None):
    """A question as QuestionDataBean; answer is the correct options, xzAnswer the user's."""
    return {"id": q["id"], "content": q["content"], "material": None, "answer": q["answer"], "answerStr": "",
            "wzjx": q["wzjx"], "xzms": q["xzms"], "xzAnswer": answer, "userAnswer": [], "isRight": right,
            "isCollect": "1" if collected(user, q["id"]) else "0", "ztType": "1", "year": q["year"],
            "volumeIdStr": "", "serialNumber": 0, "tkXxList": options(q),
            "lawId": POINTS[q["zhishiId"]]["lawId"], "zhishiId": q["zhishiId"]}


def book_question(q, user, entry_id, user_answer):
    """A question as QuestionBean (wrong-question book, collections, PK details)."""
    return {"id": entry_id, "questionsId": q["id"], "pkType": POINTS[q["zhishiId"]]["lawId"],
            "lawId": POINTS[q["zhishiId"]]["lawId"], "xzms": q["xzms"], "collection": 1 if collected(user, q["id"]) else 0,
            "answer": q["answer"], "userAnswer": user_answer, "questAnswer": "", "content": q["content"],
            "wzjx": q["wzjx"], "tkXxList": options(q)}


def point_questions(pid):
    return [q for q in DB["questions"] if q["zhishiId"] == pid]


def point_of(req):
    p = POINTS.get(req.arg("zhshiId") or req.arg("zhishiId"))
    if p is None:
        raise Fail("知识点不存在")
    return p


# ---------------------------------------------------------------------------------------------
# Helpers: roles, templates, progress and the unlock rules
# ---------------------------------------------------------------------------------------------

def held_roles(user):
    """The user's roles that have not expired."""
    day = today().isoformat()
    return [r for r in (user or {}).get("roles", []) if r["validTime"] >= day]


def paid(user):
    return any(r["roleId"] != CONFIG["trialRole"] for r in held_roles(user))


def trial_laws(user):
    return CONFIG["trialLaws"] if any(r["roleId"] == CONFIG["trialRole"] for r in held_roles(user)) else ""


def may_study(user, p):
    """Free points for everyone; the others with a bought role, or a trial covering their law."""
    return p["isFree"] == "1" or paid(user) or p["lawId"] in trial_laws(user).split(",")


def gate(user, p):
    if not may_study(user, p):
        raise Fail("当前知识点不在免费体验范围~")


def valid_date(user):
    return max((r["validTime"] for r in held_roles(user)), default="")


def exam_dates(user):
    """Objective and subjective exam days of the user's exam year, else the next ones to come."""
    year = (user or {}).get("year", "")
    days = []
    for key in ("objectiveExam", "subjectiveExam"):
        month, day = map(int, CONFIG[key].split("-"))
        d = datetime.date(int(year) if year.isdigit() else today().year, month, day)
        if not year.isdigit() and d < today():
            d = d.replace(year=d.year + 1)
        days.append(d)
    return days


def current_template(user):
    return next((t for t in (user or {}).get("templates", []) if t["state"] == "2"), None)


def template_of(t):
    return [p for p in DB["points"] if int(p["weight"]) >= int(t["minWeight"])]


def point_order(p):
    return list(LAWS).index(p["lawId"]), p["levelId"], p["sort"]


def template_points(user):
    """The points of the template in use, by law, level and sort; none without a template."""
    t = current_template(user)
    return sorted(template_of(t), key=point_order) if t else []


def progress(user, pid):
    """Flags per point: tested, testPassed, studied, practisePassed, passed, forced, learned."""
    return DB["progress"].setdefault(user["id"], {}).setdefault(pid, {})


def chain(user, law_id):
    """The points of a law that open one after another (了解 points are always open)."""
    return [p for p in template_points(user) if p["lawId"] == law_id and p["levelId"] != "50"]


def unlock_state(user, p):
    """"2" passed; "1" open: the first of its law, the one before it passed, or forced open; else "0"."""
    if progress(user, p["id"]).get("passed"):
        return "2"
    c = chain(user, p["lawId"])
    if p not in c or c.index(p) == 0 or progress(user, p["id"]).get("forced"):
        return "1"
    return "1" if progress(user, c[c.index(p) - 1]["id"]).get("passed") else "0"


def learn_state(user, p):
    pr = progress(user, p["id"])
    return "2" if pr.get("passed") else "1" if pr.get("learned") else "0"


def done(user, p, learn_type):
    """Finished: passed in pass mode ("1"), learned at all in free mode ("2")."""
    return learn_state(user, p) != "0" if learn_type == "2" else progress(user, p["id"]).get("passed", False)


def next_point(user, p):
    law_points = [x for x in template_points(user) if x["lawId"] == p["lawId"]]
    i = law_points.index(p) if p in law_points else -1
    return law_points[i + 1] if 0 <= i < len(law_points) - 1 else None


def learn_of(user, p):
    """A point as HomeBean.CurrentLearn, with its next point."""
    nxt = next_point(user, p)
    opens = nxt is not None and (user["ztms"] == "2" or unlock_state(user, nxt) != "0")
    return {"lawId": p["lawId"], "levelId": p["levelId"], "levelName": LEVELS[p["levelId"]], "zhishiId": p["id"],
            "zhishiName": p["name"], "nextZhishiId": nxt["id"] if nxt else "", "nextZhishiFree": nxt["isFree"] if nxt else "",
            "nextZhishiClick": "1" if opens else "0",
            "isfinish": "1" if nxt is not None and not point_questions(nxt["id"]) else "0",
            "passed": "1" if progress(user, p["id"]).get("passed") else "0"}


def current_point(user, pts):
    """The point last opened (learn/current), else the first open one that is not passed."""
    cur = POINTS.get((user.get("current") or {}).get("zhishiId"))
    if cur not in pts:
        cur = next((p for p in pts if unlock_state(user, p) == "1"), pts[0] if pts else None)
    return cur


def study_days(user):
    days = {r["day"] for r in DB["learnRecords"] if r["userId"] == user["id"]}
    return len(days | {fmt_time(r["createDate"], "%Y-%m-%d") for r in DB["qtRecords"] if r["userId"] == user["id"]})


def restart(user):
    """Drops the study progress (the answer records stay)."""
    DB["progress"].pop(user["id"], None)
    DB["learnRecords"][:] = [r for r in DB["learnRecords"] if r["userId"] != user["id"]]
    user["current"] = None


def record_passes(user, rec):
    """A test or practice record passes with tgZql percent right (100 without a rate)."""
    right = sum(1 for i in rec["items"] if i["isRight"])
    return right >= float(user.get("tgZql") or 100) / 100 * len(rec["items"])


# ---------------------------------------------------------------------------------------------
# App / system
# ---------------------------------------------------------------------------------------------

@route("api/sys/appinfo/anon/check/version/update")
def check_version(req):
    app = DB["apps"].get(req.arg("appCode", "hddf"))
    if app is None:
        raise Fail("未知的应用")
    version = int(req.arg("versionCode", -1))
    if version >= app["versionCode"]:
        code = 1
    elif version >= app["minVersionCode"]:
        code = 2
    else:
        code = 3
    answer = {"code": code, "remarks": app["remarks"] if code != 1 else ""}
    answer.update(app["markets"])
    return answer


@route("api/sys/file/upload")
def upload(req):
    """An uploaded image (form `file`, base64; `name`); answers its URL."""
    me(req)
    try:
        data = base64.b64decode(req.form.get("file", ""), validate=True)
    except ValueError:
        raise Fail("文件格式错误")
    if not data:
        raise Fail("文件不能为空")
    ext = os.path.splitext(req.form.get("name", ""))[1] or ".jpg"
    name = new_id("up") + ext
    UPLOADS[name] = (data, "image/png" if ext == ".png" else "image/jpeg")
    return link(req, "files/" + name)


# ---------------------------------------------------------------------------------------------
# Login / account
# ---------------------------------------------------------------------------------------------

MOBILE = re.compile(r"^1\d{10}$")


def check_code(mobile, kind, code):
    sent = SMS.get((mobile, kind))
    if sent is None or sent[1] < time.time() or sent[0] != code:
        raise Fail("验证码错误或已过期")
    del SMS[(mobile, kind)]


def new_user(mobile):
    user = {"id": new_id(), "mobile": mobile, "password": "", "ncName": "学员" + mobile[-4:], "loadImage": "",
            "wechatId": "", "wechatNc": "", "ztms": "1", "tgZql": "60", "year": "", "permissionFlag": 0,
            "roles": [], "unlockCount": CONFIG["forcedUnlocks"], "templates": [], "current": None}
    DB["users"].append(user)
    return user


@route("api/sys/pk/anon/v2/phone/code", "api/sys/pk/get/v2/phone/code")
def sms_code(req):
    """Issues a code for LOGIN, RESET, BIND or NEWBIND (the last for the logged-in user)."""
    mobile, kind = req.arg("mobile", ""), req.arg("type", "")
    if not MOBILE.match(mobile):
        raise Fail("手机号格式不正确")
    if kind not in ("LOGIN", "RESET", "BIND", "NEWBIND"):
        raise Fail("验证码类型错误")
    owner = find(DB["users"], mobile, "mobile")
    if kind == "RESET" and owner is None:
        raise Fail("该手机号未注册")
    if kind == "NEWBIND":
        me(req)
        if owner is not None:
            raise Fail("该手机号已被绑定")
    code = mobile[-6:]
    SMS[(mobile, kind)] = (code, time.time() + CONFIG["smsValidSeconds"])
    sys.stderr.write("stand-in: SMS %s code %s to %s\n" % (kind, code, mobile))
    return "验证码已发送"


@route("api/sys/pk/anon/login/password")
def login_password(req):
    user = find(DB["users"], req.arg("mobile"), "mobile")
    if user is None or not user["password"] or user["password"] != req.arg("password"):
        raise Fail("手机号或密码错误")
    start_session(req, {"user": user["id"]})
    return user_info(user)


@route("api/sys/pk/anon/login/code")
def login_code(req):
    """SMS-code login; a new phone number registers a new user."""
    mobile = req.arg("mobile", "")
    check_code(mobile, "LOGIN", req.arg("code"))
    user = find(DB["users"], mobile, "mobile") or new_user(mobile)
    start_session(req, {"user": user["id"]})
    return user_info(user)


@route("api/sys/pk/anon/login/wx")
def login_wx(req):
    openid = req.arg("code", "")
    if not openid:
        raise Fail("微信授权失败")
    user = find(DB["users"], openid, "wechatId")
    if user is None:
        start_session(req, {"wx": openid})
        raise Fail("请绑定手机", "1091")
    start_session(req, {"user": user["id"]})
    return user_info(user)


@route("api/sys/pk/anon/user/bind/phone2")
def bind_phone(req):
    """Binds a phone to the WeChat user of this session (an existing account or a new one)."""
    openid = SESSIONS.get(req.cookies.get("SESSION"), {}).get("wx")
    if not openid:
        raise Fail("请先使用微信登录")
    mobile = req.arg("mobile", "")
    check_code(mobile, "BIND", req.arg("code"))
    user = find(DB["users"], mobile, "mobile") or new_user(mobile)
    user["wechatId"], user["wechatNc"] = openid, user["wechatNc"] or "微信用户"
    start_session(req, {"user": user["id"]})
    return user_info(user)


@route("api/sys/pk/user/bind/wx")
def bind_wx(req):
    user, openid = me(req), req.arg("code", "")
    other = find(DB["users"], openid, "wechatId")
    if not openid or (other is not None and other is not user):
        raise Fail("该微信已绑定其他账号" if openid else "微信授权失败")
    user["wechatId"], user["wechatNc"] = openid, user["wechatNc"] or "微信用户"
    return {"uid": openid, "nickname": user["wechatNc"]}


@route("api/sys/pk/user/updatePhone")
def update_phone(req):
    user, phone = me(req), req.arg("phone", "")
    check_code(phone, "NEWBIND", req.arg("code"))
    if find(DB["users"], phone, "mobile") is not None:
        raise Fail("该手机号已被绑定")
    user["mobile"] = phone
    return "修改手机号成功"


@route("api/sys/pk/anon/user/reset/pwd")
def reset_password(req):
    mobile, password = req.arg("mobile", ""), req.arg("password", "")
    check_code(mobile, "RESET", req.arg("code"))
    if not re.match(r"^[0-9a-f]{32}$", password):
        raise Fail("密码格式不正确")
    find(DB["users"], mobile, "mobile")["password"] = password
    return "设置成功"


@route("api/sys/pk/user/update/deviceId")
def report_device(req):
    me(req)["deviceId"] = req.arg("deviceId", "")
    return ""


@route("api/sys/pk/anon/logout")
def logout(req):
    SESSIONS.pop(req.cookies.get("SESSION"), None)
    return "退出成功"


@route("api/sys/pk/logoff")
def cancel_account(req):
    user = me(req)
    DB["users"].remove(user)
    for token in [t for t, s in SESSIONS.items() if s.get("user") == user["id"]]:
        del SESSIONS[token]
    return "注销成功"


# ---------------------------------------------------------------------------------------------
# Profile
# ---------------------------------------------------------------------------------------------

@route("api/sys/pk/user/update/userinfo")
def update_userinfo(req):
    user = me(req)
    name, image = req.arg("ncName"), req.arg("loadImage")
    if name is None and image is None or name is not None and not name.strip():
        raise Fail("昵称不能为空" if name is not None else "没有要修改的内容")
    if name is not None:
        user["ncName"] = name.strip()
    if image is not None:
        user["loadImage"] = image
    return "修改成功"


@route("api/sys/pk/user/update/ztms")
def update_mode(req):
    user, ztms, rate = me(req), str(req.arg("ztms", "")), int(req.arg("tgZql", 0) or 0)
    if ztms not in ("1", "2") or not 0 <= rate <= 100:
        raise Fail("模式设置错误")
    user["ztms"], user["tgZql"] = ztms, str(rate)
    return "修改成功"


@route("api/doufa/pkUserYear/getYear")
def get_year(req):
    return me(req)["year"]


@route("api/doufa/pkUserYear/addYear")
def add_year(req):
    user, year = me(req), str(req.arg("year", ""))
    if year != "-1" and not re.match(r"^20\d\d$", year):
        raise Fail("年份不正确")
    user["year"] = year
    return "设置成功"


@route("api/sys/pk/pkUser/anon/get/sentence")
def sentences(req):
    return [{"content": s} for s in CONFIG["sentences"]]


# ---------------------------------------------------------------------------------------------
# Roles / permissions (the purchase state)
# ---------------------------------------------------------------------------------------------

def role_beans(user):
    names = {r["id"]: r["name"] for r in DB["roles"]}
    return [{"createTime": r["createTime"], "id": r["roleId"], "name": names.get(r["roleId"], ""), "validTime": r["validTime"]}
            for r in user["roles"]]


def staff(req):
    user = me(req)
    if user["permissionFlag"] != 1:
        raise Fail("无权限")
    return user


@route("api/doufa/role/get")
def role_get(req):
    return sorted({r["roleId"] for r in held_roles(me(req))})


@route("api/sys/pk/pkUser/getPermissionFlag")
def permission_flag(req):
    user = me(req)
    return {"permissionFlag": user["permissionFlag"], "roleList": DB["roles"] if user["permissionFlag"] == 1 else []}


@route("api/sys/pk/pkUser/anon/getPowerFlag")
def power_flag(req):
    """"1" when the user of this phone holds a bought role (资料/小测 beyond the free ones)."""
    return "1" if paid(find(DB["users"], req.arg("mobile"), "mobile")) else "0"


@route("api/sys/role/pkUserRole/savePermission")
def save_permission(req):
    staff(req)
    user = find(DB["users"], req.arg("phone"), "mobile")
    role_id, flag = req.arg("roleId"), req.arg("flag")
    if user is None or find(DB["roles"], role_id) is None:
        raise Fail("用户或权限不存在")
    user["roles"] = [r for r in user["roles"] if r["roleId"] != role_id]
    if flag == "open":
        start = today()
        user["roles"].append({"roleId": role_id, "createTime": start.isoformat(),
                              "validTime": (start + datetime.timedelta(days=365)).isoformat()})
    return "开通成功" if flag == "open" else "关闭成功"


@route("api/sys/role/pkUserRole/getUserPermissionList")
def my_permissions(req):
    return role_beans(me(req))


@route("api/sys/role/pkUserRole/getUserPermissionListByPhone")
def permissions_by_phone(req):
    staff(req)
    user = find(DB["users"], req.arg("phone"), "mobile")
    if user is None:
        raise Fail("该手机号未注册")
    return role_beans(user)


# ---------------------------------------------------------------------------------------------
# Home and learning data
# ---------------------------------------------------------------------------------------------

@route("api/doufa/aiclass/homepage/anon/get")
def home(req):
    user = who(req)
    carousel = [dict(c, imgUrl=link(req, c["imgUrl"])) for c in DB["carousel"]]
    exam, subjective = exam_dates(user)
    answer = {"topTitle": CONFIG["topTitle"], "middleTitle": CONFIG["middleTitle"], "currentTemplate": "",
              "currentTemplateId": "", "examDate": exam.isoformat(), "validDate": valid_date(user),
              "trialLaw": trial_laws(user), "examDay": days_until(exam), "zgExamDay": days_until(subjective),
              "studyDay": 0, "finishCount": 0, "allCount": 0, "carouselList": carousel, "currentLearn": {}}
    if user is not None:
        t, pts = current_template(user), template_points(user)
        learn_type = str(req.arg("learnType", user["ztms"]))
        answer.update(currentTemplate=t["name"] if t else "", currentTemplateId=t["id"] if t else "",
                      studyDay=study_days(user), finishCount=sum(done(user, p, learn_type) for p in pts),
                      allCount=len(pts), currentLearn=learn_of(user, current_point(user, pts)) if pts else {})
    return answer


@route("api/sys/article/anon/homePage")
def news(req):
    return [{"id": a["id"], "name": a["title"], "imgUrl": link(req, a["imgUrl"])} for a in DB["articles"] if a["news"]]


@route("api/doufa/aiclass/homepage/anon/my/guide")
def guide(req):
    return dict(CONFIG["guide"], imgUrl=link(req, CONFIG["guide"]["imgUrl"]))


@route("api/doufa/aiclass/homepage/anon/dy")
def mentoring(req):
    return CONFIG["dy"]


@route("api/doufa/aiclass/anon/knowledge/law/list")
def law_list(req):
    user = me(req)
    learn_type, pts = str(req.arg("learnType", user["ztms"])), template_points(user)
    cur = current_point(user, pts)
    answer = []
    for law in DB["laws"]:
        law_points = [p for p in pts if p["lawId"] == law["id"]]
        if not law_points:
            continue

        def percent(level):
            sel = [p for p in law_points if p["levelId"] == level]
            return round(100.0 * sum(done(user, p, learn_type) for p in sel) / len(sel), 1) if sel else None
        total = sum(done(user, p, learn_type) for p in law_points) * 100 // len(law_points)
        answer.append({"lawId": law["id"], "lawName": law["name"], "imgUrl": link(req, law["imgUrl"]),
                       "allPercent": "%d%%" % total, "percentLevel0": percent("10"), "percentLevel1": percent("20"),
                       "percentLevel2": percent("30"), "percentLevel3": percent("40"),
                       "selected": "1" if cur is not None and cur["lawId"] == law["id"] else "0"})
    return answer


@route("api/doufa/aiclass/anon/knowledge/point/list")
def point_list(req):
    """The knowledge-point directory of a law (KnowledgePointsBean), grouped by level."""
    user = me(req)
    pts = template_points(user)
    cur = current_point(user, pts)
    groups = {"10": "newList", "20": "mustMasterList", "30": "shouldMasterList", "40": "lostPropertyList",
              "50": "understandList"}
    answer = {name: [] for name in groups.values()}
    for p in pts:
        if p["lawId"] == req.arg("lawId"):
            answer[groups[p["levelId"]]].append({
                "id": p["id"], "lawId": p["lawId"], "levelId": p["levelId"], "sort": p["sort"],
                "sortName": "第%d节" % p["sort"], "weight": p["weight"], "unlockState": unlock_state(user, p),
                "learnState": learn_state(user, p), "zhishiId": p["id"], "zhishiName": p["name"], "isFree": p["isFree"],
                "state": unlock_state(user, p), "learnNow": p is cur, "years": ",".join(sorted(p["years"])),
                "type": p["levelId"]})
    shown = [name for name in groups.values() if answer[name]]
    cur_group = groups[cur["levelId"]] if cur is not None and cur["lawId"] == req.arg("lawId") else None
    answer.update(currentLvevlId=cur["levelId"] if cur else "", currentZhishiId=cur["id"] if cur else "",
                  showChildIndex=shown.index(cur_group) if cur_group in shown else 0)
    return answer


@route("api/doufa/aiclass/anon/learn/current")
def learn_current(req):
    user, p = me(req), point_of(req)
    user["current"] = {"lawId": p["lawId"], "levelId": p["levelId"], "zhishiId": p["id"]}
    return ""


@route("api/doufa/aiclass/anon/learn/record/add")
def learn_record(req):
    user, p = me(req), point_of(req)
    DB["learnRecords"].append({"userId": user["id"], "zhishiId": p["id"], "lawId": p["lawId"], "type": req.arg("type", ""),
                               "passed": req.arg("passed", ""), "day": today().isoformat()})
    progress(user, p["id"])["learned"] = True
    return "保存成功"


@route("api/doufa/aiclass/anon/learn/progress")
def learn_progress(req):
    user = me(req)
    learn_type, pts = str(req.arg("learnType", user["ztms"])), template_points(user)
    laws = []
    for law in DB["laws"]:
        row = {"lawName": law["name"]}
        for level in ("10", "20", "30", "40"):
            sel = [p for p in pts if p["lawId"] == law["id"] and p["levelId"] == level]
            row["level%sCount" % level] = len(sel)
            row["level%sfinishCount" % level] = sum(done(user, p, learn_type) for p in sel)
        if any(p["lawId"] == law["id"] for p in pts):
            laws.append(row)
    return {"studyDay": str(study_days(user)), "countDay": str(days_until(exam_dates(user)[0])),
            "finishCount": sum(done(user, p, learn_type) for p in pts), "allCount": len(pts), "learnLawList": laws}


def months_back(n):
    """The last n months as "YYYY-MM", newest first."""
    y, m, out = today().year, today().month, []
    for _ in range(n):
        out.append("%04d-%02d" % (y, m))
        y, m = (y, m - 1) if m > 1 else (y - 1, 12)
    return out


@route("api/doufa/aiclass/anon/learn/statistics")
def statistics(req):
    """Mastery per law for 必须掌握/要掌握/拾遗, answered questions and passed points per month."""
    user = me(req)
    learn_type, pts = str(req.arg("learnType", user["ztms"])), template_points(user)

    def mastery(level):
        out = []
        for law in DB["laws"]:
            sel = [p for p in pts if p["lawId"] == law["id"] and p["levelId"] == level]
            if sel:
                out.append({"lawId": law["id"], "percentage": sum(done(user, p, learn_type) for p in sel) / len(sel)})
        return out
    answered, mastered = {}, {}
    for rec in DB["qtRecords"]:
        if rec["userId"] == user["id"]:
            month = fmt_time(rec["createDate"], "%Y-%m")
            answered[month] = answered.get(month, 0) + sum(1 for i in rec["items"] if i["isRight"] is not None)
    for pr in DB["progress"].get(user["id"], {}).values():
        if pr.get("passedDay"):
            mastered[pr["passedDay"][:7]] = mastered.get(pr["passedDay"][:7], 0) + 1
    months = months_back(6)
    return {"mustMasterList": mastery("20"), "shouldMasterList": mastery("30"), "lostPropertyList": mastery("40"),
            "countMonth": [{"month": m, "count": str(answered.get(m, 0))} for m in months],
            "masteredMonth": [{"month": m, "count": str(mastered.get(m, 0))} for m in months]}


@route("api/doufa/aiclass/anon/learn/radar")
def radar(req):
    """Right answers per law in percent: the user's and all users' together."""
    user = me(req)

    def rates(records):
        out = []
        for law in DB["laws"]:
            items = [i for r in records if r["lawId"] == law["id"] for i in r["items"] if i["isRight"] is not None]
            out.append({"lawName": law["name"], "percent": str(100 * sum(i["isRight"] for i in items) // len(items) if items else 0)})
        return out
    return {"userRadar": rates([r for r in DB["qtRecords"] if r["userId"] == user["id"]]), "totalRadar": rates(DB["qtRecords"])}


@route("api/doufa/aiclass/anon/learn/learnStat")
def learn_stat(req):
    """How many users have passed how many points (all, pass mode, free mode) and the user's count."""
    user = me(req)
    counts = {u["id"]: sum(1 for pr in DB["progress"].get(u["id"], {}).values() if pr.get("passed")) for u in DB["users"]}

    def stat(users):
        return [{"zhishiCount": n, "userCount": float(sum(1 for u in users if counts[u["id"]] == n))}
                for n in range(len(DB["points"]) + 1)]
    return {"list": stat(DB["users"]), "myPassCount": counts[user["id"]],
            "passStat": stat([u for u in DB["users"] if u["ztms"] != "2"]),
            "passFreedomStat": stat([u for u in DB["users"] if u["ztms"] == "2"])}


@route("api/doufa/userTemplate/schedule")
def tips(req):
    """The daily tip of a user with a course; "-2" with the expiry date once every role expired."""
    user = me(req)
    if not user["roles"]:
        return ""
    if not held_roles(user):
        raise Fail(max(r["validTime"] for r in user["roles"]), "-2")
    return "您的课程有效期至%s，距离客观题考试还有%d天" % (valid_date(user), days_until(exam_dates(user)[0]))


@route("api/doufa/userTemplate/learnList")
def learn_menus(req):
    return [{"code": code, "value": value} for code, value in CONFIG["learnMenus"]]


@route("api/doufa/userTemplate/knowYear")
def know_year(req):
    return [{"year": y, "passesNum": n} for y, n in sorted(point_of(req)["years"].items())]


@route("api/doufa/knowledgenew/learn")
def handout_and_video(req):
    p = point_of(req)
    gate(who(req), p)
    return {"handoutPdf": link(req, p["handoutPdf"]), "sjVideo": link(req, p["video"]), "begin": p["begin"]}


@route("api/doufa/knowledgepointai/videoDot")
def video_dots(req):
    return [{"beginSec": float(sec), "beginSecString": "%02d:%02d" % divmod(sec, 60), "contentNormal": text}
            for sec, text in point_of(req)["dots"]]


@route("api/doufa/knowledge/tkLawLibrary/anon/getListByLawId")
def regulations(req):
    return [{"id": r["id"], "name": r["name"], "url": link(req, r["url"])}
            for r in DB["regulations"] if r["lawId"] == req.arg("lawId")]


# ---------------------------------------------------------------------------------------------
# Unlocking
# ---------------------------------------------------------------------------------------------

@route("api/doufa/unlock/type/list/new", "api/doufa/unlock/type/list/v2",
       "api/doufa/unlock/type/list/zyms/new", "api/doufa/unlock/type/list/zyms/v2")
def study_types(req):
    """Unlock state of test ("1"), study ("2") and practice ("3") of a point. In pass mode the test
    is open once the point is, study after a test, practice after studying; free mode (zyms) opens
    all. "2" marks a type done."""
    user, p = me(req), point_of(req)
    gate(user, p)
    pr = progress(user, p["id"])
    test, study, practice = ("2" if pr.get("testPassed") else "1", "2" if pr.get("studied") else "1",
                             "2" if pr.get("practisePassed") else "1")
    if "/zyms/" not in req.path and p["levelId"] != "50":
        if unlock_state(user, p) == "0":
            test = study = practice = "0"
        else:
            study = study if pr.get("tested") or pr.get("passed") else "0"
            practice = practice if pr.get("studied") or pr.get("passed") else "0"
    learn = learn_of(user, p)
    return {"hasQuestion": "1" if point_questions(p["id"]) else "0", "zhshiLevelId": p["levelId"], "newType": p["newType"],
            "nextZhshiId": learn["nextZhishiId"], "nextZhshiFree": learn["nextZhishiFree"],
            "nextZhshiClick": learn["nextZhishiClick"], "name": p["name"], "finishState": learn["isfinish"],
            "typeList": [{"type": "1", "unlockState": test}, {"type": "2", "unlockState": study},
                         {"type": "3", "unlockState": practice}]}


@route("api/doufa/unlock/qt/list")
def unlock_questions(req):
    user, p = me(req), point_of(req)
    gate(user, p)
    return [question_bean(q, user) for q in point_questions(p["id"])]


@route("api/doufa/unlock/ptzl/list")
def study_cards(req):
    """The study cards of a point; data may also come as `<zhishiId>"}`, as the app builds it."""
    user = me(req)
    raw = req.data.split('"')[0] if isinstance(req.data, str) else None
    p = POINTS.get(raw) or point_of(req)
    gate(user, p)
    return [{"id": "%s-%d" % (p["id"], i), "content": text, "material": None, "answer": "", "answerStr": "", "wzjx": "",
             "xzms": "5", "xzAnswer": "", "userAnswer": [], "isRight": None, "isCollect": "0", "ztType": "2", "year": "",
             "volumeIdStr": "", "serialNumber": i, "tkXxList": []} for i, text in enumerate(p["cards"])]


@route("api/doufa/unlock/complete/new", "api/doufa/unlock/complete/v2")
def complete(req):
    """Marks a test/study/practice done; a point passes only when the user's latest record of that
    type reaches the pass rate (whatever `passed` the request claims)."""
    user, p = me(req), point_of(req)
    kind, pr = str(req.arg("type", "")), progress(user, p["id"])
    if kind == "2":
        pr["studied"] = True
    elif kind in ("1", "3"):
        records = [r for r in DB["qtRecords"] if r["userId"] == user["id"] and r["zhishiId"] == p["id"] and r["type"] == kind]
        ok = bool(records) and record_passes(user, records[-1])
        if kind == "1":
            pr["tested"], pr["testPassed"] = True, pr.get("testPassed") or ok
        else:
            pr["practisePassed"] = pr.get("practisePassed") or ok
        if ok and not pr.get("passed"):
            pr["passed"], pr["passedDay"] = True, today().isoformat()
    else:
        raise Fail("类型错误")
    nxt = next_point(user, p)
    return {"zhshiId": p["id"], "passed": "1" if pr.get("passed") else "0", "nextZhshiId": nxt["id"] if nxt else ""}


@route("api/doufa/userTemplate/unlockCount")
def unlock_count(req):
    user = who(req)
    return user["unlockCount"] if user else 0


@route("api/doufa/userTemplate/unlock")
def force_unlock(req):
    """Opens the point after the current one; false once the user's forced unlocks are used up."""
    user = me(req)
    pts = template_points(user)
    cur = current_point(user, pts)
    nxt = next_point(user, cur) if cur else None
    if nxt is None:
        raise Fail("已是最后一个知识点")
    if user["unlockCount"] <= 0:
        return False
    user["unlockCount"] -= 1
    progress(user, nxt["id"])["forced"] = True
    return True


# ---------------------------------------------------------------------------------------------
# Templates
# ---------------------------------------------------------------------------------------------

def newest_system_template():
    return max(DB["systemTemplates"], key=lambda t: t["year"])


def template_bean(user, t):
    pts = template_of(t)
    levels = ["%s %d个" % (LEVELS[lv], sum(p["levelId"] == lv for p in pts)) for lv in ("10", "20", "30", "40")]
    return {"aiUserTemplateDetails": [], "createDate": t["createDate"], "id": t["id"], "level1": levels[0],
            "level2": levels[1], "level3": levels[2], "level4": levels[3], "name": t["name"], "page": "", "remark": "",
            "state": t["state"], "type": t["type"], "updateDate": t["createDate"], "userId": user["id"],
            "veidoo": t["veidoo"], "templateId": t["templateId"]}


@route("api/doufa/userTemplate/sysTemplate")
def assign_system_template(req):
    """Gives a user without a template in use a copy of the newest system template."""
    user = me(req)
    if current_template(user) is None:
        t = newest_system_template()
        user["templates"].append({"id": new_id("t"), "name": t["name"], "veidoo": t["veidoo"], "minWeight": t["minWeight"],
                                  "state": "2", "type": "3", "templateId": t["id"], "createDate": now_ms()})
    return current_template(user)["id"]


@route("api/doufa/userTemplate/newTemp")
def new_template_available(req):
    """True when the template in use was copied from an older system template than the newest."""
    t = current_template(me(req))
    source = find(DB["systemTemplates"], t and t["templateId"])
    return source is not None and source["year"] < newest_system_template()["year"]


@route("api/doufa/userTemplate/findUserTemplate")
def user_templates(req):
    user = me(req)
    return [template_bean(user, t) for t in user["templates"]]


@route("api/doufa/userTemplate/templateSwitch")
def switch_template(req):
    """Puts a template in use; type "3" starts the study over, "2" keeps the records."""
    user = me(req)
    t = find(user["templates"], req.arg("id"))
    if t is None:
        raise Fail("模板不存在")
    for other in user["templates"]:
        other["state"] = "2" if other is t else "1"
    if req.arg("type") == "3":
        restart(user)
    return "切换成功"


@route("api/doufa/userTemplate/deleteTemplate")
def delete_templates(req):
    user, ids = me(req), str(req.arg("ids", "")).split(",")
    if any(t["id"] in ids and t["state"] == "2" for t in user["templates"]):
        raise Fail("使用中的模板不能删除")
    user["templates"] = [t for t in user["templates"] if t["id"] not in ids]
    return "删除成功"


@route("api/doufa/userTemplate/deleteAllTemplate")
def delete_all_templates(req):
    """Drops every template; type "1" drops the study records too, "2" keeps them."""
    user = me(req)
    user["templates"] = []
    if req.arg("type") == "1":
        restart(user)
    return "删除成功"


def template_weight(data):
    """A new template's lowest point weight: minWeight, or the lowest weightScore it lists."""
    scores = [int(w.get("weightScore", 0)) for w in data.get("weightList", []) if isinstance(w, dict)]
    return int(data.get("minWeight", min(scores, default=0)))


@route("api/doufa/userTemplate/templateAdd")
def add_template(req):
    user = me(req)
    data = req.data if isinstance(req.data, dict) else {}
    t = {"id": new_id("t"), "name": data.get("name") or "我的模板%d" % (len(user["templates"]) + 1),
         "veidoo": str(data.get("veidoo", "2")), "minWeight": template_weight(data),
         "state": "1" if current_template(user) else "2", "type": "1", "templateId": "", "createDate": now_ms()}
    user["templates"].append(t)
    return t["id"]


@route("api/doufa/userTemplate/addKnowledgeWeight")
def preview_template(req):
    """How many points of each weight per law a template with these settings would hold."""
    data = req.data if isinstance(req.data, dict) else {}
    pts = template_of({"minWeight": template_weight(data)})
    answer = []
    for law in DB["laws"]:
        weights = sorted({p["weight"] for p in pts if p["lawId"] == law["id"]}, reverse=True)
        answer.append({"lawName": law["name"], "isShowChild": False, "list": [
            {"weight": w, "knowCount": str(sum(p["lawId"] == law["id"] and p["weight"] == w for p in pts))} for w in weights]})
    return answer


@route("api/doufa/userTemplate/weightList")
def template_weights(req):
    return sorted({p["weight"] for p in DB["points"]}, reverse=True)


# ---------------------------------------------------------------------------------------------
# Question records, wrong-question books, collections
# ---------------------------------------------------------------------------------------------

@route("api/doufa/fkmjQtRecord/add")
def add_record(req):
    """Scores a test or practice against the stored correct options; answers the record id."""
    user, p = me(req), point_of(req)
    items = []
    for qt in req.arg("qtList") or []:
        q = QUESTIONS.get(qt.get("qtId"))
        if q is not None:
            answer, right = score(q, qt.get("xzAnswer"))
            items.append({"qtId": q["id"], "xzAnswer": answer, "isRight": right})
    if not items:
        raise Fail("没有可提交的题目")
    rec = {"id": new_id("r"), "userId": user["id"], "zhishiId": p["id"], "lawId": p["lawId"],
           "type": str(req.arg("type", "")), "createDate": now_ms(), "items": items}
    DB["qtRecords"].append(rec)
    progress(user, p["id"])["learned"] = True
    return rec["id"]


@route("api/doufa/fkmjQtRecord/get")
def get_record(req):
    user = me(req)
    rec = find(DB["qtRecords"], req.arg("recordId"))
    if rec is None or rec["userId"] != user["id"]:
        raise Fail("记录不存在")
    return [question_bean(QUESTIONS[i["qtId"]], user, i["xzAnswer"], i["isRight"]) for i in rec["items"]]


@route("api/doufa/fkmjQtRecord/list")
def list_records(req):
    user, p = me(req), point_of(req)
    records = [r for r in DB["qtRecords"] if r["userId"] == user["id"] and r["zhishiId"] == p["id"] and r["type"] == str(req.arg("type"))]
    return {"zhshiId": p["id"], "qtRecordList": [{"createDate": fmt_time(r["createDate"]), "id": r["id"]} for r in reversed(records)]}


def book_tabs(qids):
    """Questions grouped by law and point (CSQuestionBean)."""
    answer = []
    for law in DB["laws"]:
        points = []
        for p in sorted((p for p in DB["points"] if p["lawId"] == law["id"]), key=point_order):
            n = sum(1 for qid in qids if QUESTIONS[qid]["zhishiId"] == p["id"])
            if n:
                points.append({"qtNum": n, "zhshiId": p["id"], "zhshiName": p["name"]})
        if points:
            answer.append({"lawId": law["id"], "lawName": law["name"], "qtNum": sum(z["qtNum"] for z in points),
                           "showChild": False, "zhshiList": points})
    return answer


def error_entries(user):
    return [e for e in DB["errorQts"] if e["userId"] == user["id"]]


@route("api/doufa/aiUserErrorQt/add")
def add_errors(req):
    """Puts the wrongly answered questions (scored here) into the wrong-question book."""
    user = me(req)
    for qt in req.arg("qtList") or []:
        q = QUESTIONS.get(qt.get("qtId"))
        answer, right = score(q, qt.get("xzAnswer")) if q else ("", None)
        if right is False and not any(e["qtId"] == q["id"] for e in error_entries(user)):
            DB["errorQts"].append({"userId": user["id"], "qtId": q["id"], "ztType": qt.get("ztType", "1"), "xzAnswer": answer})
    return True


@route("api/doufa/aiUserErrorQt/delete")
def delete_error(req):
    user = me(req)
    entry = next((e for e in error_entries(user) if e["qtId"] == req.arg("qtId")), None)
    if entry is None:
        raise Fail("该题不在错题本中")
    DB["errorQts"].remove(entry)
    return "已移出错题本"


@route("api/doufa/aiUserErrorQt/tab/list")
def error_tabs(req):
    return book_tabs([e["qtId"] for e in error_entries(me(req))])


@route("api/doufa/aiUserErrorQt/list")
def error_list(req):
    user = me(req)
    return [question_bean(QUESTIONS[e["qtId"]], user, e["xzAnswer"], False) for e in error_entries(user)
            if QUESTIONS[e["qtId"]]["zhishiId"] == req.arg("zhshiId")]


def collection_ids(user):
    return [c["qtId"] for c in DB["collections"] if c["userId"] == user["id"]]


def collect(req):
    user, q = me(req), QUESTIONS.get(req.arg("qtId"))
    if q is None:
        raise Fail("题目不存在")
    if q["id"] not in collection_ids(user):
        DB["collections"].append({"userId": user["id"], "qtId": q["id"], "createDate": now_ms()})
    return "收藏成功"


def uncollect(req):
    user = me(req)
    DB["collections"][:] = [c for c in DB["collections"] if not (c["userId"] == user["id"] and c["qtId"] == req.arg("qtId"))]
    return "已取消收藏"


route("api/sys/khlx/collection/qt/add", "api/doufa/aiUserCollectionsQt/add")(collect)
route("api/sys/khlx/collection/qt/cancel", "api/doufa/aiUserCollectionsQt/delete")(uncollect)


@route("api/doufa/aiUserCollectionsQt/tab/list")
def collection_tabs(req):
    return book_tabs(collection_ids(me(req)))


@route("api/doufa/aiUserCollectionsQt/list")
def collection_list(req):
    user = me(req)
    return [question_bean(QUESTIONS[qid], user) for qid in collection_ids(user) if QUESTIONS[qid]["zhishiId"] == req.arg("zhshiId")]


@route("api/sys/khlx/collection/qt/tab/list")
def collection_laws(req):
    """Collected questions per law, counted per question type."""
    qids = collection_ids(me(req))
    answer = []
    for law in DB["laws"]:
        qs = [QUESTIONS[qid] for qid in qids if POINTS[QUESTIONS[qid]["zhishiId"]]["lawId"] == law["id"]]
        if qs:
            kinds = sorted({q["xzms"] for q in qs})
            answer.append({"lawId": law["id"], "lawName": law["name"], "qtNum": len(qs), "qtTypeList": [
                {"id": k, "name": XZMS_NAMES[k], "qtNum": sum(q["xzms"] == k for q in qs)} for k in kinds]})
    return answer


@route("api/sys/khlx/collection/qt/page/list")
def collection_page(req):
    qs = [QUESTIONS[qid] for qid in collection_ids(me(req))]
    qs = [q for q in qs if POINTS[q["zhishiId"]]["lawId"] == req.arg("lawId") and q["xzms"] == str(req.arg("qtType"))]
    return {"qtList": [{"questionId": q["id"], "content": q["content"]} for q in page(qs, req)]}


def pk_wrong(user):
    return [e for e in DB["pkWrong"] if e["userId"] == user["id"]]


@route("api/doufa/wrongQuestionBook/get/pkTypes")
def pk_wrong_laws(req):
    entries = pk_wrong(me(req))
    return [{"pkName": law["name"], "count": sum(e["lawId"] == law["id"] for e in entries), "pkType": law["id"]}
            for law in DB["laws"] if any(e["lawId"] == law["id"] for e in entries)]


@route("api/doufa/wrongQuestionBook/get/getTg")
def pk_wrong_page(req):
    entries = [e for e in pk_wrong(me(req)) if e["lawId"] == req.arg("pkType")]
    return [{"id": e["id"], "questionsId": e["qtId"], "qid": e["qtId"], "pkType": e["lawId"],
             "content": QUESTIONS[e["qtId"]]["content"]} for e in page(entries, req)]


@route("api/doufa/wrongQuestionBook/get/getQuestion")
def pk_wrong_question(req):
    user = me(req)
    entry = find(pk_wrong(user), req.arg("id"))
    if entry is None:
        raise Fail("题目不存在")
    return book_question(QUESTIONS[entry["qtId"]], user, entry["id"], entry["answer"])


@route("api/doufa/wrongQuestionBook/get/getQuestionTwo")
def collected_question(req):
    user, q = me(req), QUESTIONS.get(req.arg("questionId"))
    if q is None:
        raise Fail("题目不存在")
    return book_question(q, user, q["id"], "")


@route("api/doufa/wrongQuestionBook/delete")
def pk_wrong_delete(req):
    entry = find(pk_wrong(me(req)), req.arg("id"))
    if entry is None:
        raise Fail("题目不存在")
    DB["pkWrong"].remove(entry)
    return "删除成功"


@route("api/sys/coursework/courseQuestion/anon/list")
def course_questions(req):
    """The judgement questions of a class quiz (小测)."""
    test = next((t for c in DB["classes"] for t in c["tests"] if t["id"] == req.arg("videoId")), None)
    if test is None:
        raise Fail("小测不存在")
    return {"qtList": [{"content": content, "wzjx": QUESTIONS[qid]["wzjx"], "answer": answer, "isRight": None,
                        "opList": [{"xh": "A", "content": "正确"}, {"xh": "B", "content": "错误"}]}
                       for qid, content, answer in test["questions"]]}


# ---------------------------------------------------------------------------------------------
# Free classes and media
# ---------------------------------------------------------------------------------------------

def media_video(req, owner_id, i, chapter, name, seconds):
    return {"id": "%s-%d" % (owner_id, i), "name": name, "video": link(req, "files/%s-%d.mp4" % (owner_id, i)),
            "sjVideo": link(req, "files/%s-%d.mp4" % (owner_id, i)), "zhangName": chapter, "videoTime": seconds,
            "isSelect": False}


def class_of(req, key="classId"):
    c = find(DB["classes"], req.arg(key))
    if c is None:
        raise Fail("班级不存在")
    return c


@route("api/doufa/freeclass/anon/getId")
def teacher_id(req):
    t = find(DB["teachers"], req.arg("lawId"), "lawId")
    if t is None:
        raise Fail("该法暂无课堂")
    return t["id"]


@route("api/other/freeclass/anon/object/tab/list")
def teacher_intro(req):
    t = find(DB["teachers"], req.arg("teacherId"))
    if t is None:
        raise Fail("老师不存在")
    years = sorted({c["year"] for c in DB["classes"] if c["teacherId"] == t["id"]}, reverse=True)
    return {"teacher": {"appImg": link(req, t["appImg"]), "name": t["name"], "description": t["description"]},
            "yearList": [{"year": y} for y in years]}


@route("api/other/freeclass/anon/phase/video/list")
def teacher_classes(req):
    classes = [c for c in DB["classes"] if c["teacherId"] == req.arg("teacherId") and c["year"] == req.arg("year")
               and c["courseType"] == str(req.arg("courseType", "1"))]
    return [{"classId": c["id"], "lawId": c["lawId"], "year": c["year"], "phaseName": c["phaseName"],
             "classImage": link(req, c["classImage"]), "videoNum": str(len(c["videos"])), "mediaId": c["id"] + "-0",
             "mediaName": c["videos"][0][1]} for c in classes]


@route("api/doufa/freeclass/anon/tab")
def class_menus(req):
    return [{"id": i, "isShow": "1", "name": name, "sort": n} for n, (i, name) in enumerate(CONFIG["mediaMenus"], 1)]


@route("api/other/freeclassvideo/anon/get/details/new")
def class_videos(req):
    c = class_of(req)
    return {"phaseName": c["phaseName"], "videoList": [media_video(req, c["id"], i, *v) for i, v in enumerate(c["videos"])]}


@route("api/doufa/userTemplate/handoutList")
def class_handouts(req):
    c = next((c for c in DB["classes"] if c["lawId"] == req.form.get("lawId") and c["year"] == req.form.get("year")
              and c["phaseName"] == req.form.get("phaseName")), None)
    if c is None:
        raise Fail("班级不存在")
    return [{"title": title, "pdfUrl": link(req, "files/%s-h%d.pdf" % (c["id"], i)), "lawId": c["lawId"]}
            for i, title in enumerate(c["handouts"])]


@route("api/other/freeclassvideo/anon/get/details/zl")
def class_materials(req):
    c = class_of(req)
    return {"appletId": CONFIG["appletId"], "appletLink": CONFIG["appletLink"],
            "zlList": [{"title": title, "downLoadUrl": link(req, "files/%s-z%d.pdf" % (c["id"], i))}
                       for i, title in enumerate(c["materials"])]}


@route("api/other/freeclassvideo/anon/get/details/test")
def class_tests(req):
    c = class_of(req)
    return {"appletId": CONFIG["appletId"], "appletLink": CONFIG["appletLink"],
            "videoList": [{"id": t["id"], "name": t["name"], "zhangName": t["zhangName"], "testLink": link(req, t.get("testLink"))} for t in c["tests"]]}


@route("api/doufa/lsxyFreeClass/anon/video")
def phase_videos(req):
    ph = find(DB["phases"], req.arg("phaseId"))
    if ph is None:
        raise Fail("课程不存在")
    return [media_video(req, ph["id"], i, *v) for i, v in enumerate(ph["videos"])]


@route("api/doufa/lsxyFreeClass/anon/phase")
def phases(req):
    items = [ph for ph in DB["phases"] if ph["code"] == req.arg("code")]
    return [{"id": ph["id"], "image": link(req, ph["image"]), "name": ph["name"], "videoCount": len(ph["videos"]),
             "videoTime": sum(v[2] for v in ph["videos"]), "videoUrl": None} for ph in page(items, req, default=20)]


@route("api/doufa/share/video/anon/tab")
def share_tabs(req):
    return DB["shareTabs"]


@route("api/doufa/share/video/anon/list")
def share_videos(req):
    items = [v for v in DB["shareVideos"] if v["code"] == req.arg("code")]
    return [{"id": v["id"], "image": link(req, v["image"]), "name": v["name"], "videoCount": 1, "videoTime": v["videoTime"],
             "videoUrl": link(req, "files/%s.mp4" % v["id"])} for v in page(items, req, default=20)]


# ---------------------------------------------------------------------------------------------
# PK (the game itself is the WebSocket at the end of the file)
# ---------------------------------------------------------------------------------------------

@route("api/doufa/pkStatistics/userToken")
def pk_token(req):
    user = me(req)
    if req.arg("jyId"):
        # SelectQuestionActivity asks here for the questions of a handout ("<classId>-h<n>"): its law's.
        c = find(DB["classes"], str(req.arg("jyId")).split("-h")[0])
        if c is None:
            raise Fail("讲义不存在")
        return [question_bean(q, user) for q in DB["questions"] if POINTS[q["zhishiId"]]["lawId"] == c["lawId"]]
    user.setdefault("pkToken", hashlib.md5(("pk%s%s" % (user["id"], random.random())).encode()).hexdigest())
    return user["pkToken"]


@route("api/doufa/pkSocketGroup/get/list")
def pk_results(req):
    user = me(req)
    groups = [g for g in reversed(DB["pkGroups"]) if g["userId"] == user["id"]]
    return [{"pkName": g["pkName"], "win": g["win"], "createStr": fmt_time(g["createDate"]), "isWin": g["isWin"],
             "groupId": g["id"]} for g in page(groups, req, default=20)]


@route("api/doufa/pkSocketGroupDetail/get/list")
def pk_details(req):
    user = me(req)
    g = find(DB["pkGroups"], req.arg("groupId"))
    if g is None or g["userId"] != user["id"]:
        raise Fail("对局不存在")
    # The list comes as the app shows it: questAnswer the right answer, answer the user's.
    return [dict(book_question(QUESTIONS[d["qtId"]], user, d["qtId"], d["answer"]), questAnswer=QUESTIONS[d["qtId"]]["answer"],
                 answer=d["answer"]) for d in g["details"]]


def save_pk(user, law_id, end):
    """Stores a finished PK (PkEndMsgBean): the answers scored here, wrong ones into the PK book."""
    details = []
    for msg in end.get("userMsg") or []:
        q = QUESTIONS.get(msg.get("questionId"))
        if q is not None:
            answer, right = score(q, msg.get("answer"))
            details.append({"qtId": q["id"], "answer": answer, "isRight": right})
            if right is False and not any(e["qtId"] == q["id"] for e in pk_wrong(user)):
                DB["pkWrong"].append({"id": new_id("w"), "userId": user["id"], "qtId": q["id"], "lawId": law_id, "answer": answer})
    winner = end.get("winner")
    is_win = 4 if not details else 1 if winner == end.get("username") else 0 if winner else 2
    DB["pkGroups"].append({"id": end.get("groupId") or new_id("g"), "userId": user["id"], "lawId": law_id,
                           "pkName": LAWS[law_id]["name"] + "PK", "win": {1: "胜利", 0: "失败", 2: "平局", 4: "未答题"}[is_win],
                           "isWin": is_win, "createDate": now_ms(), "details": details})


# ---------------------------------------------------------------------------------------------
# Forum / articles / AI answers
# ---------------------------------------------------------------------------------------------

def article_bean(req, a, user):
    author = find(DB["users"], a["userId"]) or {}
    return {"id": a["id"], "userId": a["userId"], "ncName": author.get("ncName", "已注销用户"),
            "loadImage": author.get("loadImage") or None, "type": a["type"], "title": a["title"],
            "shortContent": a["content"][:60], "publishDate": a["publishDate"], "likeNum": len(a["likes"]),
            "commentNum": str(len(a["comments"])), "isLike": "1" if user and user["id"] in a["likes"] else "0",
            "imageList": [link(req, i) for i in a["imageList"]]}


def article_of(req):
    a = find(DB["articles"], req.arg("id") or req.arg("articleId"))
    if a is None:
        raise Fail("文章不存在")
    return a


@route("api/sys/article/tab/anon/list")
def forum_tabs(req):
    return DB["forumTabs"]


@route("api/sys/article/anon/list")
def articles(req):
    items = sorted((a for a in DB["articles"] if a["type"] == str(req.arg("type"))), key=lambda a: -a["publishDate"])
    return [article_bean(req, a, who(req)) for a in page(items, req)]


@route("api/sys/article/anon/search")
def search_articles(req):
    word = str(req.arg("keyword", "")).strip()
    if not word:
        raise Fail("请输入关键词")
    items = sorted((a for a in DB["articles"] if word in a["title"] or word in a["content"]), key=lambda a: -a["publishDate"])
    return [article_bean(req, a, who(req)) for a in page(items, req)]


@route("api/sys/article/anon/get")
def article_details(req):
    a, user = article_of(req), who(req)
    answer = article_bean(req, a, user)
    answer["content"] = a["content"]
    answer["commentList"] = [{"id": c["id"], "userId": c["userId"], "content": c["content"], "createDate": c["createDate"],
                              "ncName": (find(DB["users"], c["userId"]) or {}).get("ncName", "已注销用户"),
                              "like": "1" if user and user["id"] in c["likes"] else "0", "likeNum": len(c["likes"])}
                             for c in a["comments"]]
    return answer


@route("api/sys/article/add")
def publish_article(req):
    user = me(req)
    content = str(req.arg("content", "")).strip()
    if not content:
        raise Fail("内容不能为空")
    a = {"id": new_id("a"), "userId": user["id"], "type": str(req.arg("type", "2")), "title": req.arg("title", ""),
         "content": content, "publishDate": now_ms(), "imageList": req.arg("imageList") or [], "likes": [], "comments": [],
         "news": False, "imgUrl": ""}
    DB["articles"].append(a)
    return a["id"]


@route("api/sys/article/anon/delete")
def delete_article(req):
    user, a = me(req), article_of(req)
    if a["userId"] != user["id"]:
        raise Fail("只能删除自己的文章")
    DB["articles"].remove(a)
    return "删除成功"


@route("api/sys/article/like/anon/like")
def like(req):
    """Toggles the user's like on an article (type "1") or a comment (type "2")."""
    user, target = me(req), req.arg("targetId")
    if str(req.arg("type")) == "1":
        item = find(DB["articles"], target)
    else:
        item = next((c for a in DB["articles"] for c in a["comments"] if c["id"] == target), None)
    if item is None:
        raise Fail("内容不存在")
    if user["id"] in item["likes"]:
        item["likes"].remove(user["id"])
    else:
        item["likes"].append(user["id"])
    return {"isLike": "1" if user["id"] in item["likes"] else "0", "likeNum": len(item["likes"])}


@route("api/sys/article/comment/add")
def add_comment(req):
    user, a = me(req), article_of(req)
    content = str(req.arg("content", "")).strip()
    if not content:
        raise Fail("评论不能为空")
    a["comments"].append({"id": new_id("m"), "userId": user["id"], "content": content, "createDate": now_ms(), "likes": []})
    return "评论成功"


@route("api/sys/article/comment/delete")
def delete_comment(req):
    user = me(req)
    for a in DB["articles"]:
        c = find(a["comments"], req.arg("id"))
        if c is not None:
            if c["userId"] != user["id"] and a["userId"] != user["id"]:
                raise Fail("只能删除自己的评论")
            a["comments"].remove(c)
            return "删除成功"
    raise Fail("评论不存在")


@route("api/repository/v2/anon/doufa/get/")
def ai_answer(req):
    """AI answer details; the problem id is the last part of the path."""
    item = find(DB["aiAnswers"], req.path.rsplit("/", 1)[-1])
    if item is None:
        raise Fail("问题不存在")
    return {"name": item["name"], "id": item["id"], "answer": item["answer"]}


@route("api/repository/v2/anon/doufa/list")
def ai_answers(req):
    word = str(req.arg("keyword", "") or "")
    items = [a for a in DB["aiAnswers"] if word in a["name"] or word in a["answer"]]
    return {"list": [{"name": a["name"], "source": {"id": a["id"], "answner": a["answer"]}} for a in page(items, req)]}


# ---------------------------------------------------------------------------------------------
# Messages / feedback
# ---------------------------------------------------------------------------------------------

FEEDBACK_KINDS = {"suggestion": "建议", "complaint": "投诉", "failure": "故障", "other": "其他", "expand": "知识点拓展",
                  "video": "视频", "handout": "讲义", "exercise": "习题"}


@route("api/sys/systemmessage/anon/list")
def system_messages(req):
    items = sorted(DB["messages"], key=lambda m: -m["releaseTime"])
    return [{"briefIntroduce": m["briefIntroduce"], "content": m["content"], "id": m["id"],
             "ifDetails": "1" if m["details"] else "0", "releaseTime": fmt_time(m["releaseTime"]), "title": m["title"]}
            for m in page(items, req, default=20)]


@route("api/sys/systemmessage/anon/get")
def system_message(req):
    m = find(DB["messages"], req.arg("messageId"))
    if m is None:
        raise Fail("消息不存在")
    t = m["releaseTime"]
    return {"activityLink": "", "briefIntroduce": m["briefIntroduce"], "content": m["content"], "createDate": t,
            "details": m["details"], "id": m["id"], "imgUrl": "", "page": "", "recipientIds": "", "releaseTime": t,
            "sendDate": t, "sendFlag": "1", "sendType": "1", "title": m["title"], "type": "1", "updateDate": t,
            "useable": "1", "userId": ""}


@route("api/sys/feedback/anon/list")
def feedback_list(req):
    user = me(req)
    state = str(req.arg("state", ""))
    items = [f for f in reversed(DB["feedback"]) if f["userId"] == user["id"] and (state not in ("0", "1", "2") or f["state"] == state)]
    return [{"code": f["code"], "codeName": FEEDBACK_KINDS.get(f["code"]), "content": f["content"], "createDate": f["submitDate"],
             "id": f["id"], "image": f["image"], "messageId": "", "page": "", "questionId": f["questionId"], "source": "app",
             "state": f["state"], "submitDate": f["submitDate"], "updateDate": f["submitDate"], "userId": user["id"],
             "userName": user["ncName"], "userPhone": user["mobile"], "zhishiId": f["zhishiId"]}
            for f in page(items, req, default=20)]


@route("api/sys/feedback/anon/add")
def add_feedback(req):
    user = me(req)
    content = str(req.arg("content", "") or "").strip()
    if req.arg("code") not in FEEDBACK_KINDS or not content:
        raise Fail("请选择反馈类型并填写内容")
    DB["feedback"].append({"id": new_id("f"), "userId": user["id"], "code": req.arg("code"), "content": content,
                           "image": req.arg("image", "") or "", "zhishiId": req.arg("zhishiId", "") or "",
                           "questionId": req.arg("questionId", "") or "", "state": "0", "submitDate": now_ms()})
    return "提交成功，感谢您的反馈"


# ---------------------------------------------------------------------------------------------
# Products / orders / pay (billing stand-in: never paid) / activation (always refused)
# ---------------------------------------------------------------------------------------------

def product_of(value):
    p = find(DB["products"], value) or find(DB["products"], value, "roleId")
    if p is None:
        raise Fail("商品不存在")
    return p


@route("api/doufa/role/anon/product/list")
def products(req):
    return [{"id": p["id"], "name": p["name"], "price": ("%.2f" % p["yhPrice"]).rstrip("0").rstrip("."), "productImg": link(req, p["productImg"]),
             "saleFlag": p["saleFlag"], "appId": CONFIG["appletId"] if p["saleFlag"] == "3" else "",
             "appUrl": CONFIG["appletLink"] if p["saleFlag"] == "3" else "", "tmUrl": p.get("tmUrl", "")}
            for p in page(DB["products"], req, "pageNo", default=20)]


@route("api/doufa/role/anon/product/get")
def product(req):
    p = product_of(req.arg("id"))
    role = find(DB["roles"], p["roleId"]) or {}
    return {"createDate": "", "dxTemplate": "", "id": p["id"], "imageUrl": link(req, p["productImg"]),
            "productImg": link(req, p["productImg"]), "infoCplb": "会员" if role else "图书", "infoPxcpId": p["roleId"],
            "infoPxcpName": role.get("name", ""), "infoYear": str(today().year), "infoZxfx": "", "name": p["name"],
            "page": "", "price": p["price"], "remarks": p["remarks"], "tmUrl": p.get("tmUrl", ""), "updateDate": "",
            "useable": "1", "yhPrice": p["yhPrice"]}


@route("api/doufa/order/anon/add")
def add_order(req):
    """Creates an unpaid order for a product sold in the app (`roleId` holds the product id)."""
    user, p = me(req), product_of(req.arg("roleId") or req.arg("productId"))
    if p["saleFlag"] != "1":
        raise Fail("该商品不在本店销售")
    order = {"tid": "PK%s%s" % (datetime.datetime.now().strftime("%Y%m%d%H%M%S"), new_id()), "userId": user["id"],
             "productId": p["id"], "roleId": p["roleId"], "roleName": p["name"], "rolePrice": str(p["price"]),
             "sfMoney": str(p["yhPrice"]), "createDate": now_ms(), "status": "1"}
    DB["orders"].append(order)
    return order["tid"]


def own_order(req):
    user = me(req)
    order = find(DB["orders"], req.arg("orderNo"), "tid")
    if order is None or order["userId"] != user["id"]:
        raise Fail("订单不存在")
    return order


@route("api/doufa/pay/anon/v1/pay")
def pay(req):
    """WeChat Pay parameters for an unpaid order; no payment ever reaches this stand-in."""
    order = own_order(req)
    if order["status"] != "1":
        raise Fail("订单状态不可支付")
    fields = {"appid": CONFIG["wechatAppId"], "mch_id": CONFIG["mchId"], "nonce_str": new_id("n"),
              "package": "Sign=WXPay", "prepay_id": "wx" + order["tid"], "timestamp": str(int(time.time()))}
    text = "&".join("%s=%s" % kv for kv in sorted(fields.items()))
    return dict(fields, sign=hashlib.md5(text.encode()).hexdigest().upper())


@route("api/doufa/pay/anon/v1/payquery")
def pay_query(req):
    order = own_order(req)
    if order["status"] != "2":
        raise Fail("订单未支付")
    return "支付成功"


@route("api/doufa/order/anon/list")
def orders(req):
    user = me(req)
    items = [o for o in reversed(DB["orders"]) if o["userId"] == user["id"]]
    return [{k: o[k] for k in ("roleName", "tid", "rolePrice", "sfMoney", "createDate", "status", "roleId")}
            for o in page(items, req, "pageNo", default=50)]


@route("api/doufa/jhm/jhmLog/jh")
def activate(req):
    """The activation-code check: a licence check, so this stand-in refuses every code."""
    me(req)
    raise Fail("激活码无效")


@route("api/doufa/jhm/jhmLog/getJhList")
def activations(req):
    user = me(req)
    return [{"createDate": a["createDate"], "roleName": a["roleName"]} for a in DB["activations"] if a["userId"] == user["id"]]


# ---------------------------------------------------------------------------------------------
# Files (uploads, placeholder images and PDFs) and the PK WebSocket
# ---------------------------------------------------------------------------------------------

def placeholder_png(w=64, h=64, rgb=(0x21, 0x7f, 0xf3)):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\0" + bytes(rgb) * w for _ in range(h))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def placeholder_apk(name):
    """The app's update package: an archive holding only its name (nothing to install)."""
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.writestr("assets/update.txt", name)
    return out.getvalue()


def placeholder_pdf(title):
    text = "BT /F1 18 Tf 50 760 Td (%s) Tj ET" % re.sub(r"[^A-Za-z0-9._ -]", "", title)
    objects = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
               "<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text), "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = "%PDF-1.4\n", []
    for i, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (i, body)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1) + "".join("%010d 00000 n \n" % o for o in offsets)
    return (out + "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)).encode()


def file_answer(name):
    if name in UPLOADS:
        return UPLOADS[name]
    if name.endswith(".png"):
        return placeholder_png(), "image/png"
    if name.endswith(".pdf"):
        return placeholder_pdf(name), "application/pdf"
    if name.endswith(".apk"):
        return placeholder_apk(name), "application/vnd.android.package-archive"
    if name.endswith(".html"):
        return ("<html><body><h1>%s</h1></body></html>" % name).encode(), "text/html; charset=utf-8"
    return None, None


def ws_read(rfile):
    """One client frame: (opcode, payload), or (None, b"") when the connection ended."""
    head = rfile.read(2)
    if len(head) < 2:
        return None, b""
    n = head[1] & 127
    if n == 126:
        n = struct.unpack(">H", rfile.read(2))[0]
    elif n == 127:
        n = struct.unpack(">Q", rfile.read(8))[0]
    mask = rfile.read(4) if head[1] & 128 else b"\0\0\0\0"
    return head[0] & 15, bytes(b ^ mask[i % 4] for i, b in enumerate(rfile.read(n)))


def ws_send(wfile, payload, opcode=1):
    n = len(payload)
    size = bytes([n]) if n < 126 else bytes([126]) + struct.pack(">H", n) if n < 65536 else bytes([127]) + struct.pack(">Q", n)
    wfile.write(bytes([0x80 | opcode]) + size + payload)
    wfile.flush()


def pk_socket(handler, path):
    """api/socket/anon/websocket/{token}/{lawId}/{client}: the player meets the robot (toType "2"),
    gets the questions, "100" starts, each "101" goes to its `to` (the robot's answers come back to
    the player), "3" stores the result and ends the PK (close 1001)."""
    key = handler.headers.get("Sec-WebSocket-Key", "")
    accept = base64.b64encode(hashlib.sha1((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
    handler.send_response(101)
    for name, value in (("Upgrade", "websocket"), ("Connection", "Upgrade"), ("Sec-WebSocket-Accept", accept)):
        handler.send_header(name, value)
    handler.end_headers()
    handler.close_connection = True
    parts = path.split("/")
    with LOCK:
        user = find(DB["users"], parts[4] if len(parts) > 5 else None, "pkToken")
        law_id = parts[5] if len(parts) > 5 else ""
        qs = [q for q in DB["questions"] if POINTS[q["zhishiId"]]["lawId"] == law_id and q["xzms"] in ("1", "2", "3", "4")]
    if user is None or not qs:
        ws_send(handler.wfile, struct.pack(">H", 4001) + ("登录已失效" if user is None else "该法暂无题目").encode(), 8)
        return
    random.shuffle(qs)
    with LOCK:
        group_id = new_id("g")
    match = {"pkState": "2", "from": user["id"], "to": "robot", "toType": "2", "precision": "60", "countDown": "10",
             "username": user["id"], "groupId": group_id, "loadImage": user["loadImage"] or None, "loadImageTo": None,
             "ncName": user["ncName"], "ncNameTo": "PK机器人",
             "questions": [{"ID": q["id"], "CONTENT": q["content"], "ANSWER": q["answer"], "XZMS": q["xzms"],
                            "tkXxList": options(q)} for q in qs[:5]]}
    ws_send(handler.wfile, json.dumps(match, ensure_ascii=False).encode())
    while True:
        opcode, payload = ws_read(handler.rfile)
        if opcode in (None, 8):
            ws_send(handler.wfile, payload[:2] or struct.pack(">H", 1000), 8)
            return
        if opcode == 9:
            ws_send(handler.wfile, payload, 10)
            continue
        try:
            msg = json.loads(payload.decode("utf-8"))
        except ValueError:
            continue
        state = msg.get("pkState")
        if state == "100":
            ws_send(handler.wfile, b'{"pkState":"100"}')
        elif state == "101" and msg.get("to") == user["id"]:
            ws_send(handler.wfile, json.dumps(dict(msg, **{"from": "robot"}), ensure_ascii=False).encode())
        elif state == "3":
            with LOCK:
                save_pk(user, law_id, msg)
            ws_send(handler.wfile, struct.pack(">H", 1001) + "PK结束".encode(), 8)
            return


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.answer(form)

    def do_GET(self):
        path = urlsplit(self.path).path.lstrip("/")
        if self.headers.get("Upgrade", "").lower() == "websocket" and path.startswith("api/socket/anon/websocket/"):
            return pk_socket(self, path)
        if path.startswith("files/"):
            with LOCK:
                data, kind = file_answer(path[len("files/"):])
            if data is not None:
                # A download in parts (UpdateService2) asks for "Range: bytes=start-end".
                part = re.match(r"bytes=(\d+)-(\d*)$", self.headers.get("Range", ""))
                if part:
                    data = data[int(part.group(1)):int(part.group(2) or len(data) - 1) + 1]
                self.send_response(206 if part else 200)
                self.send_header("Content-Type", kind)
                self.send_header("Content-Length", str(len(data)))
                self.end_headers()
                self.wfile.write(data)
                return
        self.answer({k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()})

    def answer(self, form):
        path = urlsplit(self.path).path.lstrip("/")
        cookies = {}
        for part in (self.headers.get("Cookie") or "").split(";"):
            if "=" in part:
                k, v = part.strip().split("=", 1)
                cookies[k] = v
        fn = ROUTES.get(path) or next((f for p, f in ROUTES.items() if p.endswith("/") and path.startswith(p)), None)
        host = urlsplit(self.path).netloc or self.headers.get("Host") or "127.0.0.1"
        req = Request(path, form, cookies, host)
        if fn is None:
            envelope = {"code": "404", "message": "没有这个接口: " + path, "data": None}
        else:
            try:
                with LOCK:
                    envelope = {"code": "1", "message": "成功", "data": fn(req)}
            except Fail as e:
                envelope = {"code": e.code, "message": e.message, "data": None}
        out = json.dumps(envelope, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        for c in req.set_cookies:
            self.send_header("Set-Cookie", c)
        self.end_headers()
        self.wfile.write(out)

    def do_CONNECT(self):
        """A tunnel that the test JVM's proxy settings open to a host the code spells out with https
        or wss: the stand-in answers inside it itself, under the certificate of tls_context()."""
        self.send_response(200, "Connection established")
        self.end_headers()
        Handler(TLS.wrap_socket(self.connection, server_side=True), self.client_address, self.server)
        self.close_connection = True

    def log_message(self, fmt, *args):
        sys.stderr.write("stand-in: " + fmt % args + "\n")


def tls_context():
    """The stand-in's certificate for the https/wss hosts the code names, made once with openssl,
    and a trust store holding it (target/stand-in/trust.p12) that surefire's argLine names."""
    d = os.path.join(os.path.dirname(os.path.dirname(HERE)), "target", "stand-in")
    key, cert, store = (os.path.join(d, n) for n in ("key.pem", "cert.pem", "trust.p12"))
    if not os.path.exists(store):
        os.makedirs(d, exist_ok=True)
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-subj", "/CN=stand-in", "-addext", "subjectAltName=DNS:api.service.example,DNS:pk.example",
                        "-keyout", key, "-out", cert], check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stand-in", "-file", cert, "-keystore", store,
                        "-storepass", "stand-in", "-storetype", "PKCS12"], check=True, capture_output=True)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    return context


TLS = tls_context()

if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
