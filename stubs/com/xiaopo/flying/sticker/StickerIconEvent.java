// Stand-in for the xiaopo "sticker" library's StickerIconEvent (not served): what a sticker's corner icon does.
package com.xiaopo.flying.sticker;

public interface StickerIconEvent {
}
