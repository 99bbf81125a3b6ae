/*
 * Defines a contract for storing and reading web-view resources by string key. Each setter and
 * getter pair handles one kind of value: text, bitmap file paths, drawables, colors or native
 * integer resource ids. onResourcesChanged passes in a new scale value. The int constants give
 * codes for those kinds and for an invalid id, while the many String constants are ready-made keys
 * for the resId parameter. Two String arrays at the end group keys into lists callers can iterate
 * over, and the interface itself holds no state, leaving storage to each implementation.
 */
package com.MelvaLor.Public.Interface;

import android.graphics.drawable.Drawable;

import com.MelvaLor.Public.Annotation.Reflection;

/*
    [iWebResources]
    相关资源存取接口
*/

@Reflection

public interface IWebResources
{
    /**
     * Kind codes, one per accessor pair below: 0 text, 1 bitmap path, 2 drawable, 3 color, 4
     * native resource id. Like every field in an interface these are implicitly public static
     * final. As compile-time constants their values are copied into the code that uses them, so
     * changing a number needs those users recompiled too.
     */
    int RESOURCE_TYPE_TEXT = 0;
    int RESOURCE_TYPE_BITMAP_PATH = 1;
    int RESOURCE_TYPE_DRAWABLE = 2;
    int RESOURCE_TYPE_COLOR = 3;
    int RESOURCE_TYPE_RESOURCE_ID = 4;
    /**
     * -1 sits outside the 0 to 4 range of real kinds, so a code matching none of the five can be
     * told apart.
     */
    int RESOURCE_TYPE_UNKOWN = -1;

    /**
     * Integer value meaning no native id, for use with setResourceId and getResourceId. It equals
     * RESOURCE_TYPE_UNKOWN numerically, so a bare -1 alone does not show which of the two is
     * meant.
     */
    int INVALID_RESOURCE_ID = -1;

    /**
     * Stores a file path string under the key, not decoded pixels. getBitmap's return type is
     * String too, so turning a path into an image happens outside this interface.
     */
    void setBitmap(String resId, String path);

    String getBitmap(String resId);

    /**
     * Unlike setBitmap, this pair carries a ready Drawable object rather than a path.
     */
    void setDrawable(String resId, Drawable drawable);

    Drawable getDrawable(String resId);

    /**
     * Two overloads write text: this one takes an integer string id, the next a literal String.
     * getText(String) is the only reader for both, so its String return covers either way the text
     * was set.
     */
    void setText(String resId, int stringId);

    void setText(String resId, String text);

    String getText(String resId);

    /**
     * Colors travel as a plain int, the form Android uses for packed ARGB values, for example
     * 0xFF000000 for opaque black.
     */
    void setColor(String resId, int color);

    int getColor(String resId);

    /**
     * Maps a string key to a native integer id, so code holding only a key such as
     * RESOURCEID_STRING_OK can reach an int id through getResourceId.
     */
    void setResourceId(String resId, int nativeId);

    int getResourceId(String resId);

    /**
     * Single notification taking one int scale value. No key is passed, so it concerns the
     * resource set as a whole rather than one entry.
     */
    void onResourcesChanged(int newScaleValue);

    /**
     * Stands apart from the TEXT_, COLOR_, DRAWABLE_ and RESOURCEID_ groups below by its DIR_
     * prefix.
     */
    String DIR_THIRD_PARTY_CODE = "dir_third_party_code";

    /**
     * Keys for the accessors above. Most RESOURCEID_ constants hold strings shaped like
     * android.internal.R.<type>.<name>, mirroring Android resource names, while TEXT_, COLOR_ and
     * DRAWABLE_ constants hold short plain names. The value is what reaches resId, not the
     * constant's name.
     */
    String RESOURCEID_STRING_OK = "android.internal.R.string.ok";
    String TEXT_COPY = "copy";
    String TEXT_PASTE = "paste";
    String RESOURCEID_STRING_JS_DIALOG_TITLE = "android.internal.R.string.js_dialog_title";
    /**
     * Separate from RESOURCEID_STRING_JS_DIALOG_TITLE above; the two keys differ only by the
     * _default suffix.
     */
    String RESOURCEID_STRING_JS_DIALOG_TITLE_DEFAULT =
            "android.internal.R.string.js_dialog_title_default";
    String RESOURCEID_LAYOUT_JS_PROMPT = "android.internal.R.layout.js_prompt";
    String RESOURCEID_STRING_CANCEL = "android.internal.R.string.cancel";
    String RESOURCEID_STRING_JS_DIALOG_BEFORE_UNLOAD =
            "android.internal.R.string.js_dialog_before_unload";
    /**
     * Keys of type R.id name view ids rather than strings or layouts.
     */
    String RESOURCEID_LAYOUT_ID_MESSAGE = "android.internal.R.id.message";
    String RESOURCEID_LAYOUT_ID_VALUE = "android.internal.R.id.value";
    String TEXT_EXPAND_SELECTION = "expand_selection";
    String RESOURCEID_ID_ZOOMMAGNIFY = "android.internal.R.id.zoomMagnify";
    String RESOURCEID_STRING_TEXT_COPIED = "android.internal.R.string.text_copied";
    String RESOURCEID_ID_ZOOMCONTROLS = "android.internal.R.id.zoomControls";
    String RESOURCEID_LAYOUT_ZOOM_MAGNIFY = "android.internal.R.layout.zoom_magnify";
    String RESOURCEID_STRING_TODAY = "android.internal.R.string.today";
    String RESOURCEID_STRING_YESTERDAY = "android.internal.R.string.yesterday";
    String RESOURCEID_STRING_LAST_MONTH = "android.internal.R.string.last_month";
    String RESOURCEID_STRING_OLDER = "android.internal.R.string.older";
    /**
     * A plurals key names a quantity-dependent string in Android terms, not a single fixed string.
     */
    String RESOURCEID_PLURALS_LAST_NUM_DAYS =
            "android.internal.R.plurals.last_num_days";
    String RESOURCEID_ARD_INTER_R_DRAWABLE_BTN_CHECK_OFF =
            "android.internal.R.drawable.btn_check_off";
    String RESOURCEID_LAYOUT_SELECT_DIALOG =
            "android.internal.R.layout.select_dialog";
    String TEXT_UPLOAD_CONTROL_PHOTO = "upload_control_photo";
    String TEXT_UPLOAD_CONTROL_FILE = "upload_control_file";
    String TEXT_UPLOAD_CONTROL_PIC = "upload_control_pic";
    String TEXT_UPLOAD_CONTROL_DELETE = "upload_control_delete";
    String TEXT_BTN_DEFAULT_PHOTO_UPLOAD_FILE = "photo_upload_file";
    String TEXT_BTN_DEFAULT_FILE_CHOOSE = "file_choose";
    String TEXT_BTN_DEFAULT_FILE_NO_SELECTED = "file_no_selected";
    String TEXT_BTN_DEFAULT_SUBMIT = "submit";
    String TEXT_BTN_DEFAULT_RESET = "reset";
    String RESOURCEID_STRING_HTTPERROR =
        "android.internal.R.string.httpError";
    String RESOURCEID_STRING_HTTPERRORBADURL =
        "android.internal.R.string.httpErrorBadUrl";
    String RESOURCEID_STRING_HTTPERRORFILENOTFOUND =
        "android.internal.R.string.httpErrorFileNotFound";
    String RESOURCEID_STRING_HTTPERRORTOOMANYREQUESTS =
        "android.internal.R.string.httpErrorTooManyRequests";
    String RESOURCEID_STRING_HTTPERRORUNSUPPORTEDSCHEME =
        "android.internal.R.string.httpErrorUnsupportedScheme";
    String RESOURCEID_STRING_HTTPERRORREDIRECTLOOP =
        "android.internal.R.string.httpErrorRedirectLoop";
    String RESOURCEID_LAYOUT_SELECT_DIALOG_MULTICHOICE =
        "android.internal.R.layout.select_dialog_multichoice";
    String RESOURCEID_LAYOUT_SELECT_DIALOG_SINGLECHOICE =
        "android.internal.R.layout.select_dialog_singlechoice";
    /**
     * COLOR_ keys use camelCase values while most TEXT_ and DRAWABLE_ keys use snake_case, so copy
     * the value exactly when adding a matching entry elsewhere.
     */
    String DRAWABLE_INPUT_RANGE_SLIDER_THUMB = "input_range_slider_thumb";
    String COLOR_FOCUS_FRAME_FILLED = "focusFrameFilled";
    String COLOR_FOCUS_FRAME_BORDER = "focusFrameBorder";
    String COLOR_FOCUS_FRAME_FILLED_GREY = "focusFrameFilledGrey";
    String COLOR_FOCUS_FRAME_BORDER_GREY = "focusFrameBorderGrey";
    String COLOR_TEXT_SEARCH_FILLED = "textSearchFilled";
    String COLOR_TEXT_SEARCH_BORDER = "textSearchBorder";
    String COLOR_SCROLLBAR_THUMB = "scrollbarThumb";
    String COLOR_SCROLLBAR_BG = "scrollbarBg";
    String COLOR_WEB_VIEW_BG = "webviewBg";
    String DRAWABLE_PAGE_SCROLLBAR = "page_scrollbar";
    String COLOR_CONTENT_EDITABLE_TEXT_SEL_BG = "contentEditableTextSelBg";
    String COLOR_CONTENT_EDITABLE_TEXT_SEL_FG = "contentEditableTextSelFg";
    String TEXT_DEFAULT_DETAILS_SUMMARY_TEXT = "default_details_summary_text";
    /**
     * These six keys carry a full file name ending in .9.png, Android's nine-patch naming, unlike
     * the bare names of the other DRAWABLE_ keys.
     */
    String DRAWABLE_FREECOPY_UPWARD_BG_LEFT = "freemenu_upward_bg_left.9.png";
    String DRAWABLE_FREECOPY_UPWARD_BG_MIDDLE = "freemenu_upward_bg_middle.9.png";
    String DRAWABLE_FREECOPY_UPWARD_BG_RIGHT = "freemenu_upward_bg_right.9.png";
    String DRAWABLE_FREECOPY_DOWNWARD_BG_LEFT = "freemenu_downward_bg_left.9.png";
    String DRAWABLE_FREECOPY_DOWNWARD_BG_MIDDLE = "freemenu_downward_bg_middle.9.png";
    String DRAWABLE_FREECOPY_DOWNWARD_BG_RIGHT = "freemenu_downward_bg_right.9.png";
    String COLOR_FREECOPYMENU_TEXT = "freecopymenu_textcolor";
    String COLOR_TEXT_SELECTION_BG = "textSelectionBg";
    String COLOR_TEXT_SELECTION_FG = "textSelectionFg";
    String COLOR_TEXT_SELECTION_CARET_START = "textSelectionCaretStart";
    String COLOR_TEXT_SELECTION_CARET_END = "textSelectionCaretEnd";
    String COLOR_TEXT_SELECTION_CARET_SHADOW_START = "textSelectionCaretShadowStart";
    String COLOR_TEXT_SELECTION_CARET_SHADOW_END = "textSelectionCaretShadowEnd";
    String RESOURCEID_STRING_UPLOAD_FILE = "android.internal.R.string.upload_file";
    String DRAWABLE_TEXT_SELECTION_LEFT_HANDLE = "drawable_text_selection_left_handle";
    String DRAWABLE_TEXT_SELECTION_RIGHT_HANDLE = "drawable_text_selection_right_handle";
    String DRAWABLE_TEXT_SELECTION_LOCATOR = "drawable_text_selection_locator";
    String DRAWABLE_TEXT_SELECTION_MAGNIFIER = "drawable_text_selection_magnifier";
    String DRAWABLE_TEXT_SELECTION_MAGNIFIER_MASK = "drawable_text_selection_magnifier_mask";
    String DRAWABLE_CALL_MASTER = "drawable_call_master";

    /**
     * R.raw keys name raw resource files rather than strings, layouts or drawables.
     */
    String RESOURCEID_ARD_INTER_R_RAW_LOADERROR = "android.internal.R.raw.loaderror";
    String RESOURCEID_ARD_INTER_R_RAW_NODOMAIN = "android.internal.R.raw.nodomain";

    /**
     * Text keys for form validation messages, all sharing the validation_message_ value prefix.
     */
    String TEXT_VALIDATION_MESSAGE_TOO_LONG = "validation_message_too_long";
    String TEXT_VALIDATION_MESSAGE_MISSING_SELECT = "validation_message_missing_select";
    String TEXT_VALIDATION_MESSAGE_TYPE_MISMATCH_EMAIL = "validation_message_type_mismatch_email";
    String TEXT_VALIDATION_MESSAGE_TYPE_MISMATCH_URL = "validation_message_type_mismatch_url";
    String TEXT_VALIDATION_MESSAGE_TYPE_MISMATCH_MULTIPLE_EMAIL = "validation_message_type_mismatch_multiple_email";
    String TEXT_VALIDATION_MESSAGE_RANGE_OVERFLOW = "validation_message_range_overflow";
    String TEXT_VALIDATION_MESSAGE_RANGE_UNDERFLOW = "validation_message_range_underflow";
    String TEXT_VALIDATION_MESSAGE_MISSING_TEST = "validation_message_missing_text";
    String TEXT_VALIDATION_MESSAGE_PATTERN_MISMATCH = "validation_message_pattern_mismatch";
    String TEXT_POST_REDIRECT_CONFIRM = "post_redirect_confirm";
    String TEXT_SEARCH = "search";
    String TEXT_SHARE = "share";
    String RESOURCEID_STRING_SAVE_PASSWORD_LABEL = "android.internal.R.string.save_password_label";
    String RESOURCEID_STRING_SAVE_PASSWORD_MESSAGE = "android.internal.R.string.save_password_message";
    String RESOURCEID_STRING_SAVE_PASSWORD_REMEMBER = "android.internal.R.string.save_password_remember";
    String RESOURCEID_STRING_SAVE_PASSWORD_NEVER = "android.internal.R.string.save_password_never";
    String RESOURCEID_STRING_SAVE_PASSWORD_NOTNOW = "android.internal.R.string.save_password_notnow";
    String RESOURCEID_STRING_RESET = "android.internal.R.string.reset";
    String RESOURCEID_STRING_SUBMIT = "android.internal.R.string.submit";
    String RESOURCEID_STRING_WEBCORETHREAD_WATCHDOG_ALERT_TITLE = "android.internal.R.string.webcorethread_watchdog_alert_title";
    String RESOURCEID_STRING_WEBCORETHREAD_WATCHDOG_FORCE_CLOSE = "android.internal.R.string.webcorethread_watchdog_force_close";
    String RESOURCEID_STRING_WEBCORETHREAD_WATCHDOG_WAIT = "android.internal.R.string.webcorethread_watchdog_wait";
    String TEXT_PROMPT_MSG_FAILED_TO_OPEN_FILE = "prompt_msg_failed_to_open_file";
    String TEXT_PROMPT_MSG_FAILED_TO_READ_FILE = "prompt_msg_failed_to_read_file";
    String TEXT_PROMPT_MSG_FILE_NOT_EXIST = "prompt_msg_file_not_exist";
    String TEXT_PROMPT_MSG_MEMORY_ALLOC_FAILURE = "prompt_msg_memory_alloc_failure";
    String TEXT_PROMPT_MSG_ERROR_LOAD_URL = "prompt_msg_error_load_url";
    String TEXT_PROMPT_MSG_ERROR_LOAD_FILE = "prompt_msg_error_load_file";
    String TEXT_PROMPT_MSG_DATA_ERROR = "prompt_msg_data_error";
    String TEXT_TIP_CAPTURE_RESOLUTION = "tip_capture_resolution";
    String TEXT_TIP_CAPTURE_SIZE = "tip_capture_size";
    String TEXT_TIP_CAPTURE_UPLOAD = "tip_capture_upload";
    String TEXT_TIP_CAPTURE_FAIL = "tip_capture_fail";
    String DRAWABLE_BTN_BG_CAMERA_CAPTURE = "btn_bg_camera_capture";
    String DRAWABLE_BTN_BG_CAMERA_CANCEL = "btn_bg_camera_cancel";
    String DRAWABLE_BTN_BG_CAMERA_CONFIRM = "btn_bg_camera_confirm";
    String TEXT_FLASH_APP_NOT_ISNTALLED= "flash_app_not_installed";
    /**
     * Despite its RESOURCEID_ prefix this value is a short plain name, not of the
     * android.internal.R form.
     */
    String RESOURCEID_NOTIFICATION_ICON = "notification_icon";
    String TEXT_PLUGIN_APP_DOWNLOADING = "plugin_app_downloading";
    String TEXT_PLUGIN_APP_INSTALLING = "plugin_app_installing";
    String DRAWABLE_DIVIDER_HORIZONTAL_BRIGHT = "divider_horizontal_bright";
    String DRAWABLE_RESOLUTION_ITEM_BG_NORMAL = "resolution_item_bg_normal";
    String DRAWABLE_RESOLUTION_ITEM_BG_PRESS = "resolution_item_bg_press";
    String TEXT_FLASH_DATA_LOADING = "flash_data_loading";
    String TEXT_FLASH_DATA_LOAD_FAILED = "flash_data_load_failed";
    String TEXT_FLASH_DATA_LOADING_CANCLE = "flash_data_loading_cancle";
    String TEXT_FLASH_DATA_VALID = "flash_data_valid";
    String TEXT_FLASH_DATA_MISSING = "flash_data_missing";
    String DRAWABLE_MENU_SUBMENU_BACKGROUND = "menu_submenu_background";
    String TEXT_NOTIFICATION_PERMISSION_DENY = "permission_deny";
    String TEXT_NOTIFICATION_PERMISSION_ALLOW = "permission_allow";
    String TEXT_SPEECH_DELETE = "speech_delete";
    String TEXT_NOTIFICATION_PERMISSION_ALLOW_ONCE = "permission_allow_once";
    String TEXT_NOTIFICATION_PERMISSION_MESSAGE = "permission_message";
    String RESOURCEID_STRING_OPEN_PERMISSION_DENY = "android.internal.R.string.open_permission_deny";
    /**
     * An R.attr key names a theme attribute, a different Android resource type from the string and
     * layout keys.
     */
    String RESOURCEID_ATTR_WEBVIEWSTYLE = "android.internal.R.attr.webViewStyle";
    String TEXT_FLSASH_APP_DISABLED = "flash_app_disabled";
    String DRAWABLE_SCROLLBAR_HANDLE_ACCELERATED_ANIM2 = "scrollbar_handle_accelerated_anim2";
    /**
     * These seekbar and media keys carry no TEXT_, COLOR_ or DRAWABLE_ prefix, so their value kind
     * cannot be read from the name alone.
     */
    String SEEKBAR_SCRUBBER_CONTROL = "seekbar_scrubber_control";
    String SEEKBAR_SCRUBBER_BACKGROUND = "seekbar_scrubber_background";
    String SEEKBAR_SCRUBBER_PRIMARY = "seekbar_scrubber_primary";
    String MEDIA_PLAY_BUTTON = "media_play_button";
    String MEDIA_PAUSE_BUTTON = "media_pause_button";
    String TEXT_UC_CALLMASTER_USE_APP = "uc_callmaster_use_app";
    String DRAWABLE_DEFAULT_VIDEO_POSTER = "default_video_poster";
    String MEDIA_EXITFULL_BUTTON = "media_exitfull_button";
    String MEDIA_ENTERFULL_BUTTON = "media_enterfull_button";
    String TEXT_SMARTREADER_HIDE_FOOTER = "smartreader_hide_footer";
    String TEXT_SMARTREADER_SHOW_FOOTER = "smartreader_show_footer";
    String TEXT_SMARTREADER_NOMORE_TOP = "smartreader_nomore_top";
    String TEXT_SMARTREADER_NOMORE_BOTTOM = "smartreader_nomore_bottom";
    String TEXT_SMARTREADER_LOADING = "smartreader_loading";
    String TEXT_SMARTREADER_FAILED = "smartreader_failed";
    String TEXT_SMARTREADER_CANCELED = "smartreader_canceled";

    String TEXT_CANNOT_SUPPORT_FLASH_FILE = "cannotSupportFlashFile";

    /**
     * List of keys, mixing literal names with references to constants above. A referenced
     * constant's value is copied in when the array is built, so editing that constant keeps the
     * list in step. Order follows source order, and the array is created once when the interface
     * is initialized.
     */
    String[] BITMAP_RESOURCES = new String[]
    {
        IWebResources.TEXT_FLSASH_APP_DISABLED,
        IWebResources.TEXT_FLASH_APP_NOT_ISNTALLED,
        IWebResources.TEXT_FLASH_DATA_LOADING,
        IWebResources.TEXT_FLASH_DATA_VALID,

        "plugin_waitfor_load",
        "plugin_app_disabled",
        "plugin_app_not_installed",
        "flash_app_downloading_btn",
        IWebResources.TEXT_PLUGIN_APP_DOWNLOADING,

        "pic_none",
        "pic_fail",
        "pic_loading",
        "pic_none_hint",
        "radio_normal",
        "radio_selected",
        "check_normal",
        "check_selected",

        IWebResources.DRAWABLE_INPUT_RANGE_SLIDER_THUMB,
        "media_btn_play",
        "media_btn_pause",
        "media_btn_forward",
        "media_btn_back",
        "media_slider_left",
        "media_slider_right",
        "media_slider_middle",
        "media_slider_cursor",
        "media_slider_passed",
        "media_normalscreen_play_normal",

        "core_upload_control_photo",
        "core_upload_control_pic",
        "core_upload_control_file",
        "core_speech_input_button",
        "core_speech_input_button_focused",

        "ac_progress_blue",
        "ac_pause_normal",
        "ac_play_normal",
        "ic_media_mute",
        "ic_media_rew",
        "ic_media_ff",
        "ac_enter_fullscreen_normal",
        "ac_download_normal",
        "ac_underplay",
        "ac_underpause",
        "spinner_76_outer_holo",
        "spinner_76_inner_holo",
        "ic_media_video_poster",
        "media_controller_bg_bottom",
        "ac_progress_bg",
        "ac_progress_slider",

        "freemenu_upward_bg_left_9",
        "freemenu_upward_bg_middle_9",
        "freemenu_upward_bg_right_9",
        "freemenu_downward_bg_left_9",
        "freemenu_downward_bg_middle_9",
        "freemenu_downward_bg_right_9"

    };

    /**
     * A second, shorter key list kept apart from BITMAP_RESOURCES. Neither array refers to the
     * other, so a key meant for both must be written into each.
     */
    String[] LANGUAGE_RELATED_BITMAP_RESOURCES = new String[]
    {
        "ucplugin_icon",
        "ucplugin_app_not_installed"
    };
}
