#!/usr/bin/env python3
"""Stand-in for the member-account sign-in server (the OAuth authorization and token endpoints
that model/Auth.kt names), which can't be had here.

It answers the two steps AppAuth takes, on 127.0.0.1:

  GET  /app/v1/authorization  what the browser opens: the member is taken as signed in (sign-up,
                              `signup=true`, ends the same way), and it redirects to redirect_uri
                              with a one-time code and the request's state. With --deny it
                              redirects with error=access_denied instead.
  POST /app/v1/token          exchanges that code (redirect_uri, client_id and the PKCE
                              code_verifier must match the authorization request) for a JSON
                              token response: access_token, token_type, expires_in, scope and an
                              unsigned id_token whose sub is the member number, aud the client id,
                              nonce the request's nonce and iss this server's https URL.

The member is the one in stubs/backend/data.json (its "name" is the member number), so the
backend stand-in's login session belongs to the same member.

    python3 stubs/signin/signin.py [--port 8090] [--tls-dir DIR] [--deny]

AppAuth's default connection builder allows only https for the token request, and Auth.kt has no
hook for another one, so run it with --tls-dir: it then serves https with a self-signed
certificate for 127.0.0.1/localhost kept in DIR (made with openssl on first use), and writes
DIR/truststore.p12 (password "changeit", made with keytool) for the JVM that runs the app:
-Djavax.net.ssl.trustStore=DIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
Point the app at it with -Dtaldato.memberAccount.baseUrl=https://127.0.0.1:8090 or
TALDATO_MEMBER_ACCOUNT_BASE_URL=https://127.0.0.1:8090.
"""
import argparse
import base64
import hashlib
import json
import os
import secrets
import ssl
import subprocess
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "backend", "data.json")
MEMBER = json.load(open(DATA_FILE, encoding="utf-8"))["member"]
OPTS = argparse.Namespace(deny=False)
LOCK = threading.Lock()
CODES = {}  # code -> the authorization request it answers
TOKEN_LIFETIME = 3600


def b64url(raw):
    return base64.urlsafe_b64encode(raw).rstrip(b"=").decode()


def one(q, key):
    values = q.get(key)
    return values[0] if values else None


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def send(self, status, body=None, headers=()):
        data = json.dumps(body).encode() if body is not None else b""
        self.send_response(status)
        for k, v in headers:
            self.send_header(k, v)
        if body is not None:
            self.send_header("Content-Type", "application/json")
        self.send_header("Cache-Control", "no-store")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def oauth_error(self, status, error, description):
        self.send(status, {"error": error, "error_description": description})

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path != "/app/v1/authorization":
            return self.send(404, {"error": "not_found"})
        q = parse_qs(url.query)
        redirect_uri, state = one(q, "redirect_uri"), one(q, "state")
        if not redirect_uri or not one(q, "client_id"):
            return self.oauth_error(400, "invalid_request", "client_id and redirect_uri are required")
        if one(q, "response_type") != "code":
            answer = {"error": "unsupported_response_type"}
        elif OPTS.deny:
            answer = {"error": "access_denied"}
        else:
            code = secrets.token_urlsafe(24)
            with LOCK:
                CODES[code] = {
                    "client_id": one(q, "client_id"),
                    "redirect_uri": redirect_uri,
                    "scope": one(q, "scope") or "",
                    "nonce": one(q, "nonce"),
                    "code_challenge": one(q, "code_challenge"),
                    "code_challenge_method": one(q, "code_challenge_method") or "plain",
                    "signup": one(q, "signup") == "true",
                    "expires": time.time() + 600,
                }
            answer = {"code": code}
        if state is not None:
            answer["state"] = state
        sep = "&" if "?" in redirect_uri else "?"
        self.send(302, headers=[("Location", redirect_uri + sep + urlencode(answer))])

    def do_POST(self):
        url = urlsplit(self.path)
        if url.path != "/app/v1/token":
            return self.send(404, {"error": "not_found"})
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode())
        if one(form, "grant_type") != "authorization_code":
            return self.oauth_error(400, "unsupported_grant_type", "only authorization_code is served")
        with LOCK:
            req = CODES.pop(one(form, "code") or "", None)
        if req is None or req["expires"] < time.time():
            return self.oauth_error(400, "invalid_grant", "unknown, used or expired code")
        if one(form, "redirect_uri") != req["redirect_uri"] or one(form, "client_id") != req["client_id"]:
            return self.oauth_error(400, "invalid_grant", "redirect_uri or client_id differ from the authorization request")
        if req["code_challenge"]:
            verifier = one(form, "code_verifier") or ""
            made = b64url(hashlib.sha256(verifier.encode()).digest()) if req["code_challenge_method"] == "S256" else verifier
            if made != req["code_challenge"]:
                return self.oauth_error(400, "invalid_grant", "code_verifier does not match the code_challenge")
        now = int(time.time())
        claims = {
            "iss": "https://" + (self.headers.get("Host") or "127.0.0.1"),
            "sub": MEMBER["name"],
            "aud": req["client_id"],
            "iat": now,
            "exp": now + TOKEN_LIFETIME,
        }
        if req["nonce"]:
            claims["nonce"] = req["nonce"]
        id_token = ".".join([b64url(json.dumps({"alg": "none", "typ": "JWT"}).encode()),
                             b64url(json.dumps(claims).encode()), ""])
        self.send(200, {
            "access_token": secrets.token_urlsafe(32),
            "token_type": "Bearer",
            "expires_in": TOKEN_LIFETIME,
            "scope": req["scope"],
            "id_token": id_token,
        })


def tls_context(directory):
    """A server context for a self-signed 127.0.0.1/localhost certificate kept in directory."""
    os.makedirs(directory, exist_ok=True)
    cert, key = os.path.join(directory, "cert.pem"), os.path.join(directory, "key.pem")
    trust = os.path.join(directory, "truststore.p12")
    if not (os.path.exists(cert) and os.path.exists(key)):
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-keyout", key, "-out", cert, "-subj", "/CN=127.0.0.1",
                        "-addext", "subjectAltName=IP:127.0.0.1,DNS:localhost"],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if os.path.exists(trust):
            os.remove(trust)
    if not os.path.exists(trust):
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "signin-stand-in", "-file", cert,
                        "-keystore", trust, "-storetype", "PKCS12", "-storepass", "changeit"],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    return ctx


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=int(os.environ.get("TALDATO_SIGNIN_PORT", "8090")))
    parser.add_argument("--tls-dir", help="serve https with a self-signed certificate kept here")
    parser.add_argument("--deny", action="store_true", help="answer every authorization with access_denied")
    args = parser.parse_args()
    OPTS.deny = args.deny
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    if args.tls_dir:
        server.socket = tls_context(args.tls_dir).wrap_socket(server.socket, server_side=True)
    print(f"sign-in stand-in on {'https' if args.tls_dir else 'http'}://127.0.0.1:{args.port}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
