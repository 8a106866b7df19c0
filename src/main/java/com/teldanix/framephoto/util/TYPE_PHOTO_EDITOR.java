/*
 * Lists three editor modes: single-photo editing, collage and frame.
 */
package com.teldanix.framephoto.util;

public enum TYPE_PHOTO_EDITOR
{
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME;
    private TYPE_PHOTO_EDITOR()
    {
    }
}
