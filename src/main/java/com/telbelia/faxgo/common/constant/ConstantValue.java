/*
 * Shared compile-time constants, implicitly public static final because they are interface fields.
 * They hold string names, login types, fixed int codes for modes and sources, and fax page
 * geometry. Code that reads them gets the values inlined at compile time, so changing a value
 * means recompiling every user of it.
 */
package com.telbelia.faxgo.common.constant;

public interface ConstantValue {

    // debug
   boolean IS_DEBUG = true;

    // other
    String USER_NAME = "user_name";
    String USER_PASSWORD = "user_password";
    String CB_SAVESTATE = "cb_savestate";
    String DEVICE_TOKEN = "DEVICE_TOKEN";
    String SCREEN_ORIENTATION = "SCREEN_ORIENTATION";
    /**
     * Orientation codes are 0 for landscape and 1 for portrait.
     */
    int SCREEN_ORIENTATION_LANDSCAPE = 0;
    int SCREEN_ORIENTATION_PORTRAIT = 1;
    String SEND_FAX_QUALITY = "SEND_FAX_QUALITY";
    String SEND_FAX_PRIORITY = "SEND_FAX_PRIORITY";
    String SEND_TIME = "SEND_TIME";
    String MAX_DIALOG_TOTAL = "MAX_DIALOG_TOTAL";
    String RETRY_TIME = "RETRY_TIME";
    String RECEIVER = "RECEIVER";
    String SENDER = "SENDER";
    String USER = "USER";
    String CHARACTER_COMMA = ",";
    String SCANNED_RESULT = "scannedResult";
    String SELECTED_BITMAP = "selectedBitmap";
    String EDIT_RESULT = "editResult";

    // login type
    String EMAIL_LOGIN_TYPE = "email";
    String NUMBER_LOGIN_TYPE = "number";
    String NICKNAME_LOGIN_TYPE = "nickname";

    // encrypt username and pwd
    String ENCRYPT_EMAIL = "encryptemail";
    String ENCRYPT_USERNAME = "encryptusername";
    String ENCRYPT_PHONE_NUMBER = "encryptphonenumber";
    String SHOW_PRIVACY_AND_USER = "showPrivacyUserDialog";
    String IS_LOGIN = "isLogin";
    String EXIXT_LOGIN = "isClickExitLogin";

    // for intent
    String INTENT_EDITED_LIST = "editedList";
    String INTENT_DELETE_LIST = "deleteList";
    String INTENT_MODE = "mode";
    String INTENT_CONTACTS_LIST = "contactList";
    String INTENT_CONTACTS = "contacts";
    String INTENT_FAX = "fax";
    String INTENT_INDEX = "index";
    String INTENT_GROUP = "group";
    String INTENT_PREVIEW = "preview";
    String INTENT_START_LISTEN = "START_LISTEN";
    String INTENT_IMAGE_PATH = "imagePath";
    String INTENT_STATE = "state";
    String INTENT_TIFF_PATH = "tiffPath";
    String INTENT_PDF_PATH = "pdfPath";
    String INTENT_INFO = "info";
    String INTENT_FILE_PATH = "filePath";
    String INTENT_FILE_NAME = "fileName";
    String INTENT_TIF_PATH = "TIF_PATH";
    String INTENT_IMAGE_LIST = "imageList";
    String INTENT_MOVE_PAGE = "MOVE_PAGE";
    String INTENT_RECIPIENT_LIST = "RECIPIENT_LIST";
    String INTENT_NEW_FAX_TITLE_TEXT = "TITLE_TEXT";
    String INTENT_FAXNUMBER = "faxNumber";
    String INTENT_VISIBLE_TOOLBAR_TYPE = "VISIBLE_TOOLBAR_TYPE";
    String FAX_PATH = "FAX_PATH";
    /**
     * Crop styles start at 1, so an int left at its default 0 matches neither style.
     */
    int IMAGE_CROP_STYLE_CIRCLE = 1;
    int IMAGE_CROP_STYLE_RECTANGLE = 2;
    String IMAGE_CROP_TYPE = "cropType";
    String ALBUM_SELECTOR_INFO = "selectorInfo";
    String ALBUM_EXTRA_RESULT = "selectResult";

    /**
     * Box filter tags: 0 both, 1 received, 2 sent.
     */
    int TAG_RECV_SEND = 0;
    int TAG_RECV = 1;
    int TAG_SEND = 2;

    String INTENT_DELETE_TAG = "DELETE_TAG_FROM";

    String ACTION_TAG_DELETE = "DELETE";
    String ACTION_TAG_RESTORE = "RESTORE";
    /**
     * Consecutive codes 1001–1004. The same ints appear in ErrorCode, so a bare int does not show
     * which set it came from.
     */
    int COME_FROM_RECEIVE_BOX = 1001;
    int COME_FROM_SEND_BOX = 1002;
    int COME_FROM_DELETE_BOX = 1003;
    int COME_FROM_FAX_QUEUE = 1004;

    String FAX_COVER_SENDER_LIST = "FAX_COVER_SENDER_LIST";
    String FAX_COVER_SENDER_BEAN = "FAX_COVER_SENDER_BEAN";
    String FAX_COVER_COMPANY_LIST = "FAX_COVER_COMPANY_LIST";
    String FAX_COVER_ADDRESS_LIST = "FAX_COVER_ADDRESS_LIST";
    String FAX_COVER_EMAIL_LIST = "FAX_COVER_EMAIL_LIST";
    String FAX_COVER_TEMPLATE = "FAX_COVER_TEMPLATE";
    String FAX_COVER_PAGE = "FAX_COVER_PAGE";
    String FAX_COVERINFO = "fax_coverinfo";

    String DIS_SVR_HEADER = "DIS_SVR_HEADER";

    String DIS_DIAL_PREFIX = "DIS_DIAL_PREFIX";
    /**
     * Removal outcomes take the separate range 8001–8003.
     */
    int REMOVE_FAX_SUCCESS = 8001;
    int REMOVE_FAX_NO_PERMISSION = 8002;
    int REMOVE_FAX_FAILED = 8003;

    String FAXFOLDER_ROOTPATH = "telbelia";
    String INDEX_CHARACTER_ASTERISK = "☆"; // ☆
    String INDEX_CHARACTER_GROUP = "❖"; //❖
    String INDEX_CHARACTER_POUNDSIGN = "#"; // #
    // camera shade mode
    String CAMERA_SHADE_MODE = "CAMERA_MODE";
    /**
     * Shade modes run 0–5 in sequence. NONE is 99, outside that range, so a range check from 0 to
     * 5 excludes it.
     */
    int CAMERA_SHADE_MODE_A4 = 0;
    int CAMERA_SHADE_MODE_B5 = 1;
    int CAMERA_SHADE_MODE_RECEIPT = 2;
    int CAMERA_SHADE_MODE_INVOICE = 3;
    int CAMERA_SHADE_MODE_EXPRESSLIST = 4;
    int CAMERA_SHADE_MODE_SIGNATURE = 5;
    int CAMERA_SHADE_MODE_NONE = 99;
    // edit mode
    int FAX_EDIT_MODE_NORMAL = 0;
    /**
     * Edit modes are 0, 1, 2, 8, 10 and 12, with gaps, so they cannot be stepped through as a
     * range.
     */
    int FAX_EDIT_MODE_CAMERA = 1;
    int FAX_EDIT_MODE_ALBUM = 2;
    int FAX_EDIT_MODE_STAMP = 8;
    int FAX_EDIT_MODE_TRILOGY = 10;
    int FAX_EDIT_MODE_FAXPAGE = 12;
    // standard width and height
    int FAXPAPE_PIXEL_WIDTH = 1728;
    /**
     * Page pixels are 1728 x 2200 and the physical size is 210 x 297, which matches A4 in
     * millimetres.
     */
    int FAXPAPE_PIXEL_HEIGHT = 2200;
    int FAXPAPE_PHYSICAL_WIDTH = 210;
    int FAXPAPE_PHYSICAL_HEIGHT = 297;
    // resolution
    float FAXPAPE_RESOLUTION_WIDTH =(float) FAXPAPE_PIXEL_WIDTH / FAXPAPE_PHYSICAL_WIDTH;
    /**
     * Casting to float before dividing keeps the fraction: 1728/210 gives about 8.23 pixels per
     * mm, where integer division would give 8. Height gives 2200/297, about 7.41, so the two
     * densities differ.
     */
    float FAXPAPE_RESOLUTION_HEIGHT = (float)FAXPAPE_PIXEL_HEIGHT / FAXPAPE_PHYSICAL_HEIGHT;

    /**
     * A placeholder text, not a number, used for a page count.
     */
    String PAGECOUNT_NONE = "None";

    int ALBUM_MAX_IMAGE_COUNT = 9;
    // album
    String ALBUM_LOADER_MODE = "loadMode";
    /**
     * Album loader modes: 0 loads all, 1 loads by category.
     */
    int ALBUM_LOADER_ALL = 0;
    int ALBUM_LOADER_CATEGORY = 1;
    String ALBUM_SELECT_MODE = "selectMode";
    /**
     * Selection modes: 0 single, 1 multiple.
     */
    int ALBUM_SELECT_MODE_SINGLE = 0;
    int ALBUM_SELECT_MODE_MULTI = 1;

    // photo mode
    String CAMERA_PHOTO_MODE = "CAMERA_PHOTO_MODE";
    /**
     * Photo modes are 0, 1, 10 and 20, also with gaps.
     */
    int CAMERA_PHOTO_MODE_NORMAL = 0;
    int CAMERA_PHOTO_MODE_CONT = 1;
    int CAMERA_PHOTO_MODE_SIGNATURE = 10;
    int CAMERA_PHOTO_MODE_INK = 20;

    // camera
    String CAMERA_GRADIENTER = "CAMERA_GRADIENTER";
    String CAMERA_SHUTTER_SOUND = "CAMERA_SHUTTER_SOUND";
    String CAMERA_FLASHLIGHT_MODE = "CAMERA_FLASHLIGHT_MODE";
    /**
     * Flash modes run 0–3 in sequence, from off to torch.
     */
    int CAMERA_FLASHLIGHT_OFF = 0;
    int CAMERA_FLASHLIGHT_ON = 1;
    int CAMERA_FLASHLIGHT_AUTO = 2;
    int CAMERA_FLASHLIGHT_TORCH = 3;
    int CAMERA_FLASHLIGHT_TOTALTYPE = 3;
    String CAMERA_GRID_LINES = "CAMERA_GRID_LINES";

    String STICKER = "STICKER_LIST";
}
