package com.lorsator.update;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_new_available_update_download = 0x7f0800c8;

    public static int ic_new_available_update_intro_mandatory = 0x7f0800c9;

    public static int ic_new_available_update_intro_optional = 0x7f0800ca;

    public static int ic_new_available_update_permission = 0x7f0800cb;
  }

  public static final class string {
    private string() {
    }

    public static int global_content_description_icon = 0x7f12007e;

    public static int new_update_available_download_button_cancel = 0x7f1200f6;

    public static int new_update_available_download_message = 0x7f1200f7;

    public static int new_update_available_download_title = 0x7f1200f8;

    public static int new_update_available_error = 0x7f1200f9;

    public static int new_update_available_intro_mandatory_button_update = 0x7f1200fa;

    public static int new_update_available_intro_mandatory_message = 0x7f1200fb;

    public static int new_update_available_intro_mandatory_title = 0x7f1200fc;

    public static int new_update_available_intro_optional_button_cancel = 0x7f1200fd;

    public static int new_update_available_intro_optional_button_update = 0x7f1200fe;

    public static int new_update_available_intro_optional_message = 0x7f1200ff;

    public static int new_update_available_intro_optional_title = 0x7f120100;

    public static int new_update_available_permission_button_cancel = 0x7f120101;

    public static int new_update_available_permission_button_grant = 0x7f120102;

    public static int new_update_available_permission_message = 0x7f120103;

    public static int new_update_available_permission_title = 0x7f120104;

    public static int update_progress_bytes = 0x7f12012b;

    public static int update_progress_unknown = 0x7f12012c;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_Update_NewAvailableUpdate = 0x7f1302b7;
  }
}
