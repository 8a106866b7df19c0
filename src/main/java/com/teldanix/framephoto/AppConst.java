/*
 * Holds the app's shared constants: download counts, storage and asset folder names, file
 * extensions, intent-bundle keys, zoom limits and server download URLs. Most are compile-time
 * literals, but a few paths and URLs are built from other fields once, when the class is first
 * initialized, and keep that value afterwards.
 */
package com.teldanix.framephoto;

import android.os.Environment;

public class AppConst {
    public static final int NUMBER_PIC_BACKGROUND_DOWNLOAD_FIRSTTIME = 2;
    public static final int NUMBER_PIC_FRAME_DOWNLOAD_FIRSTTIME = 4;

    public static final String EMAIL_FEEDBACK = "feedback@example.com";
    public static final String FOLDER_APP = "Pictures/BirthdayPhotoCollage/";




    public static final String ASSET_FOLDER_FILTER_NAME = "filter";
    public static final String FULL_ASSET_FOLDER_STICKER = AppConst.ASSETS + "/" + AppConst.FOLDER_STICKER;
    public static final String URL_STICKER = "App/PhotoEditor/Stickers/PhotoCollagePhotoEditor_BESTPHOTOEDITOR_Stickers.php";

    /**
     * Built once at class load from the public Pictures directory; the trailing slash lets callers
     * append a file name directly.
     */
    public static String PATH_FILE_SAVE_PHOTO = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "BirthdayPhotoCollage" + "/";

    public static String PATH_FILE_SAVE_SHARE_PHOTO = "mnt/sdcard/.Share/";

    public static    String destinationFileNameImageBackground = "ImageBackground.jpg";
    public static final String NAME_PHOTO_SHARE              = ".share.png";

    public static final String FORMAT_FILTER = ".png";

    public static final String FOLDER_FILTER       = "filter";
    public static final String FOLDER_STICKER      = "sticker";
    public static final String FILE_PATH_FRAME     = "FILE_PATH_FRAME";
    public static final String BUNDLE_KEY_URL_STICKER     = "BUNDLE_KEY_URL_STICKER";
    public static final String BUNDLE_KEY_STICKER_PATH = "BUNDLE_KEY_STICKER_PATH";

    /**
     * Zoom limits are scale factors: 0.1 shrinks to a tenth and 5 enlarges fivefold.
     */
    public static final float ZOOM_MIN = 0.1F;
    public static final float ZOOM_MAX = 5F;


    public static final String FORMAT_FRAME = ".png";


    // assets
    public static final String ASSETS = "file:///android_asset";
    public static final String FORMAT_FILE_SAVE = ".jpg";
    public static final String DOT = ".";
    public static final String NUMBER_CLIP = "NUMBER_CLIP";
    public static final String FOLDER_FRAME_INTERNAL = "frame";
    public static final String FOLDER_BACKGROUND_INTERNAL = "background";
    /**
     * Taken from the system property "framephoto.server" at class load, with the literal as the
     * fallback. The two URL constants below copy this value during initialization, so assigning
     * SERVER later does not change them.
     */
    public static String SERVER = System.getProperty("framephoto.server", "http://203.0.113.10:855");
    public static final String URL_DOWNLOAD_FRAME = AppConst.SERVER + "/app/happybirthday/frame/";

    public static final String URL_DOWNLOAD_BACKGROUND = AppConst.SERVER + "/app/happybirthday/background/";

    /**
     * Computed from PATH_FILE_SAVE_PHOTO during class initialization, giving the Pictures path
     * plus "BirthdayPhotoCollage/.Fonts". Reassigning PATH_FILE_SAVE_PHOTO afterwards does not
     * move this folder.
     */
    public static final String FOLDER_SAVE_FONT_EXTRACT = PATH_FILE_SAVE_PHOTO + ".Fonts";

}
