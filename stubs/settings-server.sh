#!/bin/sh
# Stand-in for the online settings server (outside, not rebuilt): serves each part of the
# settings as stubs/settings/<part>.json on this machine, at the MB_SETTINGS_URL of strings.xml.
# Usage: sh stubs/settings-server.sh [port]   (default 8765)
exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1 --directory "$(dirname "$0")/settings"
