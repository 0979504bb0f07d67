#!/usr/bin/env python3
"""Stand-in for the list server and the shop page, which can't be had here; for this machine only.

GET .../NaverTvCast.php?page=N answers one line of JSON: the Nth page (10 items a page) of the
items in the JSON data file, with totalpage computed from their count. Any other path is served
as a file from data/ (the shop page and the thumbnails).

    python3 stubs/server.py [port] [items.json]      (defaults: 18080, stubs/data/list.json)
"""
import json
import os
import sys
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
PAGE_SIZE = 10
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
ITEMS = sys.argv[2] if len(sys.argv) > 2 else os.path.join(DATA, 'list.json')


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=DATA, **kwargs)

    def do_GET(self):
        url = urlparse(self.path)
        if not url.path.endswith('/NaverTvCast.php'):
            return super().do_GET()
        with open(ITEMS, encoding='utf-8') as f:
            items = json.load(f)
        page = int(parse_qs(url.query).get('page', ['1'])[0])
        total = (len(items) + PAGE_SIZE - 1) // PAGE_SIZE
        body = json.dumps({'data': items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE], 'totalpage': str(total)})
        body = (body + '\n').encode('ascii')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    print('stub server on http://localhost:%d/' % PORT, flush=True)
    HTTPServer(('localhost', PORT), Handler).serve_forever()
