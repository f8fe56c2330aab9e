#!/usr/bin/env bash
# Builds the JNI libraries into <outdir>: libfaxDisposer.so (src/main/cpp, on Debian's OpenCV 4),
# libtiffHelper.so (stubs/native/tiffHelper.c, on Debian's libtiff), libopencv_java3.so (an empty
# stand-in) and a libtiff.so symlink to Debian's libtiff so System.loadLibrary("tiff") works.
# Usage: bash build/native.sh <basedir> <outdir>. A library is rebuilt only when a source is newer.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
out=${2:-$base/target/native}
mkdir -p "$out"
out=$(cd "$out" && pwd)
if [ -z "${JAVA_HOME:-}" ]; then JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")"); fi
jni=(-I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux")
flags=(-shared -fPIC -O2 -Wl,--as-needed)

# build <lib> <compiler> <sources...> -- <extra flags...>
build() {
  local lib=$out/lib$1.so cc=$2; shift 2
  local srcs=() s stale=0
  while [ $# -gt 0 ] && [ "$1" != -- ]; do srcs+=("$1"); shift; done
  [ $# -gt 0 ] && shift
  [ -f "$lib" ] || stale=1
  for s in "${srcs[@]}" "$base/build/native.sh"; do [ "$s" -nt "$lib" ] && stale=1; done
  if [ $stale = 1 ]; then
    echo "native: building $lib"
    "$cc" "${flags[@]}" "${jni[@]}" -o "$lib" "${srcs[@]}" "$@"
  fi
}

build faxDisposer g++ "$base/src/main/cpp/"*.cpp -- -std=c++14 $(pkg-config --cflags --libs opencv4)
build tiffHelper gcc "$base/stubs/native/tiffHelper.c" -- $(pkg-config --cflags --libs libtiff-4)
build opencv_java3 gcc "$base/stubs/native/opencv_java3.c" --
ln -sfn "$(readlink -f "$(pkg-config --variable=libdir libtiff-4)/libtiff.so")" "$out/libtiff.so"
