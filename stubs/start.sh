#!/usr/bin/env bash
# Starts the outside stand-ins (web API + push service, game servers) on 127.0.0.1, points the
# mod at them in <game-folder>/mcf/config.cfg, and opens the game stand-in with the mod.
# Usage: bash stubs/start.sh [game-folder]   (default: run/)
set -e
cd "$(dirname "$0")/.."
GAME=$(realpath -m "${1:-run}")
API_PORT=${API_PORT:-8190}
PUSH_PORT=${PUSH_PORT:-8191}
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
CP="target/classes:$(cat target/cp.txt)"
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -cp "$CP" stubs.WebApiStub "$API_PORT" "$PUSH_PORT" &
java -cp "$CP" stubs.GamePingServer "25565:A friendly survival world:3:20" "25566:Creative builders:0:10" &
mkdir -p "$GAME/mcf"
CFG="$GAME/mcf/config.cfg"
touch "$CFG"
sed -i '/^apiUrl=/d;/^pushUrl=/d' "$CFG"
printf 'apiUrl=http\\://127.0.0.1\\:%s/\npushUrl=http\\://127.0.0.1\\:%s\n' "$API_PORT" "$PUSH_PORT" >> "$CFG"
sleep 1
RUN=(java -Djava.library.path=/usr/lib/jni -cp "$CP" net.minecraft.client.Minecraft
	--gameDir "$GAME" --username "${PLAYER:-Player}" --mod com.solterel.minecraftclient.FFM)
if [ -n "${DISPLAY:-}" ]; then "${RUN[@]}"; else xvfb-run -a -s "-screen 0 1024x768x24" "${RUN[@]}"; fi
