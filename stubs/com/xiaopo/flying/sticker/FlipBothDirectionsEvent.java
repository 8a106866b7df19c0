// Stand-in for the xiaopo "sticker" library's FlipBothDirectionsEvent (not served): the icon event that flips the sticker both ways.
package com.xiaopo.flying.sticker;

public class FlipBothDirectionsEvent implements StickerIconEvent {
}
