package us.normenix.toadstool;

public final class R {
  private R() {}

  public static final class array {
    public static int send_types = 2130903040;

    private array() {}
  }

  public static final class color {
    public static int app_background = 2131099677;

    public static int app_on_primary = 2131099678;

    public static int app_outline = 2131099679;

    public static int app_primary = 2131099680;

    public static int app_primary_variant = 2131099681;

    public static int app_surface = 2131099682;

    public static int app_surface_variant = 2131099683;

    public static int app_text_primary = 2131099684;

    public static int app_text_secondary = 2131099685;

    private color() {}
  }

  public static final class id {
    public static int code = 2131296363;

    public static int content = 2131296368;

    public static int deviceName = 2131296390;

    public static int feedButton = 2131296422;

    public static int list = 2131296476;

    public static int navigation = 2131296538;

    public static int pair = 2131296572;

    public static int pickImages = 2131296583;

    public static int refresh = 2131296594;

    public static int result = 2131296596;

    public static int selectedImages = 2131296626;

    public static int send = 2131296628;

    public static int sendButton = 2131296629;

    public static int settingsButton = 2131296630;

    public static int status = 2131296659;

    public static int text = 2131296680;

    public static int title = 2131296697;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131492892;

    public static int feed = 2131492909;

    public static int send = 2131492972;

    public static int setup = 2131492973;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    private mipmap() {}
  }

  public static final class string {
    public static int gcm_defaultSenderId = 2131820614;

    public static int google_api_key = 2131820615;

    public static int google_app_id = 2131820616;

    public static int google_crash_reporting_api_key = 2131820617;

    public static int google_storage_bucket = 2131820618;

    public static int project_id = 2131820727;

    private string() {}
  }

  public static final class style {
    public static int Theme_Toadstool = 2131886708;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 2132017152;

    private xml() {}
  }
}
