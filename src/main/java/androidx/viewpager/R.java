package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130968620;

    public static int font = 2130969060;

    public static int fontProviderAuthority = 2130969062;

    public static int fontProviderCerts = 2130969063;

    public static int fontProviderFetchStrategy = 2130969065;

    public static int fontProviderFetchTimeout = 2130969066;

    public static int fontProviderPackage = 2130969067;

    public static int fontProviderQuery = 2130969068;

    public static int fontStyle = 2130969070;

    public static int fontVariationSettings = 2130969071;

    public static int fontWeight = 2130969072;

    public static int ttcIndex = 2130969716;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 2131100417;

    public static int notification_icon_bg_color = 2131100418;

    public static int ripple_material_light = 2131100428;

    public static int secondary_text_default_material_light = 2131100430;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165270;

    public static int compat_button_inset_vertical_material = 2131165271;

    public static int compat_button_padding_horizontal_material = 2131165272;

    public static int compat_button_padding_vertical_material = 2131165273;

    public static int compat_control_corner_material = 2131165274;

    public static int compat_notification_large_icon_max_height = 2131165275;

    public static int compat_notification_large_icon_max_width = 2131165276;

    public static int notification_action_icon_size = 2131165964;

    public static int notification_action_text_size = 2131165965;

    public static int notification_big_circle_margin = 2131165966;

    public static int notification_content_margin_start = 2131165967;

    public static int notification_large_icon_height = 2131165968;

    public static int notification_large_icon_width = 2131165969;

    public static int notification_main_column_padding_top = 2131165970;

    public static int notification_media_narrow_margin = 2131165971;

    public static int notification_right_icon_size = 2131165972;

    public static int notification_right_side_padding_top = 2131165973;

    public static int notification_small_icon_background_padding = 2131165974;

    public static int notification_small_icon_size_as_large = 2131165975;

    public static int notification_subtext_size = 2131165976;

    public static int notification_top_pad = 2131165977;

    public static int notification_top_pad_large_text = 2131165978;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 2131230953;

    public static int notification_bg = 2131230954;

    public static int notification_bg_low = 2131230955;

    public static int notification_bg_low_normal = 2131230956;

    public static int notification_bg_low_pressed = 2131230957;

    public static int notification_bg_normal = 2131230958;

    public static int notification_bg_normal_pressed = 2131230959;

    public static int notification_icon_background = 2131230960;

    public static int notification_template_icon_bg = 2131230962;

    public static int notification_template_icon_low_bg = 2131230963;

    public static int notification_tile_bg = 2131230964;

    public static int notify_panel_notification_icon_bg = 2131230965;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 2131296311;

    public static int action_divider = 2131296313;

    public static int action_image = 2131296314;

    public static int action_text = 2131296320;

    public static int actions = 2131296321;

    public static int async = 2131296334;

    public static int blocking = 2131296343;

    public static int chronometer = 2131296357;

    public static int forever = 2131296435;

    public static int icon = 2131296451;

    public static int icon_group = 2131296452;

    public static int info = 2131296459;

    public static int italic = 2131296463;

    public static int line1 = 2131296473;

    public static int line3 = 2131296474;

    public static int normal = 2131296549;

    public static int notification_background = 2131296550;

    public static int notification_main_column = 2131296551;

    public static int notification_main_column_container = 2131296552;

    public static int right_icon = 2131296600;

    public static int right_side = 2131296601;

    public static int tag_transition_group = 2131296676;

    public static int tag_unhandled_key_event_manager = 2131296677;

    public static int tag_unhandled_key_listeners = 2131296678;

    public static int text = 2131296680;

    public static int text2 = 2131296681;

    public static int time = 2131296696;

    public static int title = 2131296697;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131361860;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 2131492963;

    public static int notification_action_tombstone = 2131492964;

    public static int notification_template_custom_big = 2131492965;

    public static int notification_template_icon_group = 2131492966;

    public static int notification_template_part_chronometer = 2131492967;

    public static int notification_template_part_time = 2131492968;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131820734;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131886531;

    public static int TextAppearance_Compat_Notification_Info = 2131886532;

    public static int TextAppearance_Compat_Notification_Line2 = 2131886533;

    public static int TextAppearance_Compat_Notification_Time = 2131886534;

    public static int TextAppearance_Compat_Notification_Title = 2131886535;

    public static int Widget_Compat_NotificationActionContainer = 2131886896;

    public static int Widget_Compat_NotificationActionText = 2131886897;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] ColorStateListItem = new int[]{
      16843173,
      16843551,
      16844359,
      2130968620,
      2130969161
    };

    public static int[] FontFamily = new int[]{
      2130969062,
      2130969063,
      2130969064,
      2130969065,
      2130969066,
      2130969067,
      2130969068,
      2130969069
    };

    public static int[] FontFamilyFont = new int[]{
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969060,
      2130969070,
      2130969071,
      2130969072,
      2130969716
    };

    public static int[] GradientColor = new int[]{
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };

    public static int[] GradientColorItem = new int[]{16843173, 16844052};

    private styleable() {}
  }
}
