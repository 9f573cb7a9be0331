#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1.

It answers the app's form POSTs (most carry one `data` field holding JSON) in the envelope that
BaseModel reads: {"code": "1" on success, "message": ..., "data": ...}, computing each answer
from its data (loaded from seed.json, then kept in memory) and the request. The app reaches it
through the base_url setting (relative paths) and, for the hosts the code spells out in full,
through the JVM's proxy settings: those requests arrive in absolute form and are routed by path.

    python3 stubs/server/server.py [port]      (default 8080)
"""
import json, os, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
    DB = json.load(f)
LOCK = threading.Lock()
ROUTES = {}


def route(*paths):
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
    def __init__(self, path, form, cookies):
        self.path, self.form, self.cookies = path, form, cookies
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


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.answer(form)

    def do_GET(self):
        self.answer({k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()})

    def answer(self, form):
        path = urlsplit(self.path).path.lstrip("/")
        cookies = {}
        for part in (self.headers.get("Cookie") or "").split(";"):
            if "=" in part:
                k, v = part.strip().split("=", 1)
                cookies[k] = v
        fn = ROUTES.get(path)
        req = Request(path, form, cookies)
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

    def log_message(self, fmt, *args):
        sys.stderr.write("stand-in: " + fmt % args + "\n")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
