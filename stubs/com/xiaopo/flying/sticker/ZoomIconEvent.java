// Stand-in for the xiaopo "sticker" library's ZoomIconEvent (not served): the icon event that zooms the sticker.
package com.xiaopo.flying.sticker;

public class ZoomIconEvent implements StickerIconEvent {
}
