#!/usr/bin/env python3
"""Stand-in for the Toadstool server: a small working replacement that serves, in memory, the calls the
app makes (pairing, items, file upload and download, FCM token). It sends no FCM messages.

    python3 stubs/toadstool_server.py [--port 8787] [--code CODE]
"""
import argparse
import json
import secrets
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

devices = {}  # token -> device {"deviceId", "deviceName", "fcmToken"}
items = []  # newest first
files = {}  # item id -> (content type, bytes)


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, content_type="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length", 0)))

    def device(self):
        auth = self.headers.get("Authorization", "")
        return devices.get(auth[len("Bearer "):]) if auth.startswith("Bearer ") else None

    def add(self, item):
        item.update(id=str(len(items) + 1), created_at=time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()))
        items.insert(0, item)
        return item

    def do_GET(self):
        if not self.device():
            return self.answer(401, {"error": "Not paired"})
        parts = self.path.strip("/").split("/")
        if self.path == "/api/items":
            return self.answer(200, {"items": items})
        if len(parts) == 4 and parts[:2] == ["api", "items"] and parts[3] == "file" and parts[2] in files:
            content_type, data = files[parts[2]]
            return self.answer(200, data, content_type)
        self.answer(404, {"error": "Not found"})

    def do_POST(self):
        if self.path == "/api/pair":
            try:
                request = json.loads(self.body())
                code, name = request["code"], request["deviceName"]
            except (ValueError, KeyError, TypeError):
                return self.answer(400, {"error": "code and deviceName are required"})
            if code != self.server.code:
                return self.answer(403, {"error": "Wrong pairing code"})
            token = secrets.token_hex(16)
            devices[token] = {"deviceId": str(len(devices) + 1), "deviceName": name}
            return self.answer(200, {"deviceId": devices[token]["deviceId"], "token": token})
        if not self.device():
            return self.answer(401, {"error": "Not paired"})
        parts = self.path.strip("/").split("/")
        if self.path == "/api/items":
            request = json.loads(self.body())
            if request.get("type") == "text" and request.get("body"):
                return self.answer(200, self.add({"type": "text", "body": request["body"]}))
            if request.get("type") == "link" and request.get("url"):
                return self.answer(200, self.add({"type": "link", "url": request["url"]}))
            return self.answer(400, {"error": "A text item needs body, a link item needs url"})
        if self.path == "/api/items/file":
            content_type = self.headers.get("Content-Type", "application/octet-stream")
            name = self.headers.get("X-File-Name") or "file"
            item = self.add({"type": "image" if content_type.startswith("image/") else "file", "file_name": name, "mime_type": content_type})
            files[item["id"]] = (content_type, self.body())
            return self.answer(200, item)
        if len(parts) == 4 and parts[:2] == ["api", "devices"] and parts[3] == "fcm-token":
            device = next((d for d in devices.values() if d["deviceId"] == parts[2]), None)
            if device is None:
                return self.answer(404, {"error": "No such device"})
            device["fcmToken"] = json.loads(self.body())["fcmToken"]
            print(f"device {parts[2]} fcm token {device['fcmToken']}", flush=True)
            return self.answer(200, {})
        self.answer(404, {"error": "Not found"})


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8787)
    parser.add_argument("--code", default=str(secrets.randbelow(900000) + 100000))
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.code = args.code
    print(f"Toadstool stub server on port {server.server_address[1]}, pairing code {args.code}", flush=True)
    server.serve_forever()
