#!/usr/bin/env bash
# Rebuilds the placeholder content served by ContentServer (stubs/contentserver/content/) with
# ImageMagick `convert`. Frames get transparent windows over the cells of their DefineFrame style:
# the cells are computed by compiling the project's util/DefineFrame.java (with a throw-away
# ItemFrame) at each frame's pixel size. Run from anywhere; needs javac and convert.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
project=$(cd "$here/../.." && pwd)
out=$here/content
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

mkdir -p "$tmp/src/com/teldanix/framephoto/util"
cp "$project/src/main/java/com/teldanix/framephoto/util/DefineFrame.java" "$tmp/src/com/teldanix/framephoto/util/"
cat > "$tmp/src/com/teldanix/framephoto/util/ItemFrame.java" <<'JAVA'
package com.teldanix.framephoto.util;
public class ItemFrame {
    public final float x, y, w, h;
    public ItemFrame(int index, float x, float y, float w, float h) { this.x = x; this.y = y; this.w = w; this.h = h; }
}
JAVA
cat > "$tmp/src/Cells.java" <<'JAVA'
import com.teldanix.framephoto.util.DefineFrame;
import com.teldanix.framephoto.util.ItemFrame;
// Prints one "x y w h" line (rounded pixels) per cell of a style at a given size.
public class Cells {
    public static void main(String[] a) {
        for (ItemFrame f : new DefineFrame().getFrame(Integer.parseInt(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2])))
            System.out.println(Math.round(f.x) + " " + Math.round(f.y) + " " + Math.round(f.w) + " " + Math.round(f.h));
    }
}
JAVA
javac -nowarn -d "$tmp/classes" $(find "$tmp/src" -name '*.java')

rm -rf "$out"
mkdir -p "$out/content/happybirthday/frame" "$out/app/happybirthday/frame" \
         "$out/content/happybirthday/background" "$out/files/happybirthday/background" \
         "$out/PhotoCollage/filter"

# frame <file name> <style> <width> <height> <colour>: an opaque frame in <colour>, with a
# transparent window inset by 8 px inside every cell of the style.
frame() {
    local name=$1 style=$2 w=$3 h=$4 colour=$5 m=8 draw=""
    while read -r x y cw ch; do
        draw+="rectangle $((x + m)),$((y + m)) $((x + cw - m - 1)),$((y + ch - m - 1)) "
    done < <(java -cp "$tmp/classes" Cells "$style" "$w" "$h")
    convert -size "${w}x${h}" "xc:$colour" \
        \( -size "${w}x${h}" xc:white -fill black -draw "$draw" \) \
        -alpha off -compose CopyOpacity -composite -strip "PNG32:$out/app/happybirthday/frame/$name"
}
# The app listing has more frames than the first-launch download takes; the first five are also
# the content listing (the menu takes links 0..4, the parent link included, "download more" the
# links after the 5th).
frame 1-1-rose.png      1 360 450 '#E91E63'
frame 2-2-sky.png       2 360 360 '#1E88E5'
frame 2-3-grass.png     3 360 360 '#43A047'
frame 3-16-sun.png     16 360 360 '#FDD835'
frame 4-30-orange.png  30 360 360 '#FB8C00'
frame 5-49-violet.png  49 360 360 '#8E24AA'
frame 6-58-teal.png    58 360 360 '#00897B'
frame 7-72-brown.png   72 360 450 '#6D4C41'
frame 9-87-navy.png    87 360 360 '#283593'
for f in $(ls "$out/app/happybirthday/frame" | sort | head -5); do
    cp "$out/app/happybirthday/frame/$f" "$out/content/happybirthday/frame/$f"
done

# Backgrounds: a solid colour with a white disc. The first three are also the first-launch listing.
background() {
    convert -size 360x360 "xc:$2" -fill white -draw "circle 180,180 180,270" -strip "PNG24:$out/files/happybirthday/background/$1"
}
background bg01-pink.png   '#F48FB1'
background bg02-blue.png   '#90CAF9'
background bg03-green.png  '#A5D6A7'
background bg04-yellow.png '#FFF59D'
background bg05-orange.png '#FFCC80'
background bg06-purple.png '#CE93D8'
background bg07-grey.png   '#B0BEC5'
for f in bg01-pink.png bg02-blue.png bg03-green.png; do
    cp "$out/files/happybirthday/background/$f" "$out/content/happybirthday/background/$f"
done

# Filters filter1..4.png: solid colours laid over the photo.
i=1
for colour in '#FF8A65' '#4FC3F7' '#AED581' '#BA68C8'; do
    convert -size 200x200 "xc:$colour" -strip "PNG24:$out/PhotoCollage/filter/filter$i.png"
    i=$((i + 1))
done

# Stickers: two per folder, a disc and a triangle in the folder's colour on transparency.
sticker() {
    local folder=$1 colour=$2 dir=$out/PhotoCollage/sticker/$1 lower
    lower=$(echo "$folder" | tr 'A-Z' 'a-z')
    mkdir -p "$dir"
    convert -size 128x128 xc:none -fill "$colour" -draw "circle 64,64 64,8" -strip "PNG32:$dir/${lower}_1.png"
    convert -size 128x128 xc:none -fill "$colour" -draw "polygon 64,8 120,120 8,120" -strip "PNG32:$dir/${lower}_2.png"
}
sticker Catface '#FF7043'
sticker Ear     '#8D6E63'
sticker flush   '#EC407A'
sticker Glass   '#26C6DA'
sticker bowknot '#AB47BC'
sticker heart   '#E53935'
sticker props   '#7CB342'
sticker Sun     '#FFB300'
sticker Text    '#3949AB'
echo "content written to $out"
