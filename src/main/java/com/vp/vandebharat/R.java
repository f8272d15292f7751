package com.vp.vandebharat;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int background_gradient_end = 0x7f040002;
    public static int background_gradient_start = 0x7f040003;
    public static int default_background = 0x7f040004;
    public static int fastlane_background = 0x7f040005;
    public static int search_opaque = 0x7f04003f;
    public static int selected_background = 0x7f040041;
  }

  public static final class drawable {
    private drawable() {}

    public static int background = 0x7f060000;
    public static int logo = 0x7f060033;
    public static int tv_banner = 0x7f060040;
  }

  public static final class layout {
    private layout() {}

    public static int activity_splash = 0x7f0a0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0b0000;
    public static int ic_launcher_background = 0x7f0b0001;
    public static int ic_launcher_foreground = 0x7f0b0002;
    public static int ic_launcher_monochrome = 0x7f0b0003;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0d0000;
  }

  public static final class style {
    private style() {}

    public static int Theme_VandeBharatNews = 0x7f0e002d;
  }
}
