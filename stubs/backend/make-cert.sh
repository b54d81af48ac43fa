#!/bin/bash
# Makes the backend stand-in's self-signed certificate (SAN = the hosts in stubs/backend/hosts) and a trust store
# holding it for the app's JVM. Usage: make-cert.sh TARGET_DIR
set -e
dir=$1
[ -f "$dir/backend.jks" ] && [ -f "$dir/trust.jks" ] && exit 0
mkdir -p "$dir"
san=$(grep -v localhost "$(dirname "$0")/hosts" | tr ' ' '\n' | grep '\.example$' | sed 's/^/dns:/' | paste -sd,)
rm -f "$dir/backend.jks" "$dir/trust.jks"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app.example \
  -ext "SAN=$san" -keystore "$dir/backend.jks" -storetype JKS -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias backend -keystore "$dir/backend.jks" -storepass changeit -file "$dir/backend.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias backend -file "$dir/backend.cer" -keystore "$dir/trust.jks" -storetype JKS \
  -storepass changeit >/dev/null 2>&1
