#!/usr/bin/env bash
# Debian packages the Maven build needs: aapt (1), the framework resources it links
# against, and unzip (used to open AARs). No Android SDK. Idempotent; run as root.
set -euo pipefail
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ "${#need[@]}" -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
