// Stand-in for the xiaopo "sticker" library's DeleteIconEvent (not served): the icon event that deletes the sticker.
package com.xiaopo.flying.sticker;

public class DeleteIconEvent implements StickerIconEvent {
}
